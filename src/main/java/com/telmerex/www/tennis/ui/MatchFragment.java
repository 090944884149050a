/*
 * Shows the match currently held in the local play view, lets the user upload it or update its
 * flags on the server, and lists matches already recorded in a local table. onCreateView finds the
 * views and creates the database helper, and onResume then loads the current match records into
 * matchdata, fills the form from them with showMatchDetails, and rebuilds the list in loadMatches.
 * The upload buttons lead to uploadNewMatch or updateMatch, which put nine values into the shared
 * uploadParams list and the mode into uploadtype before running a MatchTask built with this
 * fragment. Clicking a listed match calls onListClick, which reads that match's stored text and
 * shows a stats dialog.
 */
package com.telmerex.www.tennis.ui;

import app.model.GameModel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import app.host.HostActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.ListClickListener;
import app.scoring.MatchAdapter;
import app.scoring.MatchTask;

import app.games.clicks.ListViewModel;
import app.games.clicks.MatchClickListener;

public class MatchFragment extends BaseFragment implements ListClickListener {
    /**
     * Replaced by loadMatches each time rows are found; onListClick reads the clicked row from its
     * items, so it must be set before any list click can happen.
     */
    public MatchAdapter adapter;
    /**
     * Filled by showMatchDetails and read back by the two upload methods, so text the user edits
     * in the form is what gets sent.
     */
    public EditText txtTime, txtPlayers, txtComments, txtCode;
    /**
     * Their checked states become the "1" or "0" flags that close the upload parameters; chkStats
     * decides whether the raw match records are sent at all.
     */
    public CheckBox chkProg, chkActive, chkStats;
    /**
     * The root view returned by onCreateView; showStatus looks up the status text inside it, so
     * nothing can be shown before the view is created.
     */
    public RelativeLayout tempLayout;
    /**
     * The hosting activity, taken in onCreateView; it is used as the context for the database
     * helper, the dialog and the list adapter.
     */
    public HostActivity activity;
    /**
     * Pipe-separated match records, 2 for singles and 4 for doubles, in the order described at onResume.
     */
    public ArrayList<String> matchdata = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Null when the system service is not available, and the upload methods check for that before
     * they read the active network.
     */
    public ConnectivityManager connectivityManager;
    public RecyclerView rvmatches;
    /**
     * Created in onCreateView from the activity; every read of local match data in this fragment
     * goes through it.
     */
    public DatabaseHelper dbworker;
    /**
     * Starts as "tennisfree" and is replaced by field 61 of the first match record in
     * showMatchDetails; uploadNewMatch sends whatever value it holds at that moment.
     */
    public String sportCode = "tennisfree";
    public Resources resources;
    public GameModel settings;
    /**
     * Set to 0 by uploadNewMatch and to 1 by updateMatch just before the task runs, so it tells
     * the two kinds of request apart.
     */
    public int uploadtype = 0;
    /**
     * Cleared and refilled on every upload, always with nine entries: both methods put the
     * progress flag at index 7 and the active flag at index 8.
     */
    public final ArrayList uploadParams = new ArrayList<>();

    /**
     * Any exception, for example from tempLayout still being null, is swallowed so that a status
     * message can never stop the caller.
     */
    public final void showStatus(String display) {
        try {
            TextView tempStatus=(TextView)tempLayout.findViewById(R.id.txtissue);
            // A layout without the status view simply shows nothing.
            if(tempStatus!=null) {
                tempStatus.setText(display);
            }

        } catch (Exception E) {

        }

    }

    /**
     * Fills the form from matchdata, reading fields by fixed position in the pipe-split records:
     * 23 date, 61 sport code, 41 sets, 5 singles flag, 49, 6, 48 and 47 player names, 7 set
     * scores, 8 result, 25 games, 27 and 50 points, 31 comments. With startupview false it does
     * nothing, so the form keeps whatever it showed before.
     */
    public final void showMatchDetails(boolean startupview) {
        ArrayList idCode = new ArrayList<>();
        String formatteddetails = "";
        String intext = "";
        String side2Games = "";
        ArrayList matchsets;
        String[] datarow;
        String players,proffree;

        if(startupview==true) {
            try {
                // The saved id code fills the code box first, so the user sees the value that the
                // upload methods will save again.
                idCode = dbworker.getSettingValues("id_code");
                txtCode.setText((String)idCode.get(0));
                proffree = matchdata.get(0);

                // The split pattern is escaped because split takes a regular expression and a bare
                // pipe would match the empty string.
                datarow = proffree.split("\\|");
                intext = datarow[23];
                txtTime.setText(intext);
                sportCode = datarow[61];
                // The free and pro variants of each sport map to the same display name; an unknown
                // code gives an empty name but still goes into sportCode.
                switch (sportCode) {
                    case "tennisfree":
                        intext = "Tennis";
                        break;
                    case "tennispro":
                        intext = "Tennis";
                        break;
                    case "badminfree":
                        intext = "Badminton";
                        break;
                    case "badminpro":
                        intext = "Badminton";
                        break;
                    case "picklefree":
                        intext = "PickleBall";
                        break;
                    case "picklepro":
                        intext = "PickleBall";
                        break;
                    case "squashfree":
                        intext = "Squash";
                        break;
                    case "squashpro":
                        intext = "Squash";
                        break;
                    case "tbltennisfree":
                        intext = "Table Tennis";
                        break;
                    case "tbltennispro":
                        intext = "Table Tennis";
                        break;
                    default:
                        intext = "";
                }
                // With datarow[41] equal to "3" and a tennis code the heading reads "Tennis  Sets:
                // 3" followed by a line break.
                intext = intext + "  Sets: " + datarow[41] + "\r\n";

                formatteddetails = formatteddetails + intext + " ";

                // Side one's game total comes from the first record; side two's comes from another
                // record picked below.
                proffree = datarow[25]; //p1games tot
                String[] loot;

                // "0" in field 5 means singles, where the second side's record is at index 1;
                // otherwise it is doubles and the second side's record is at index 2, since index
                // 1 then holds side one's partner.
                if (datarow[5].equals("0")) {
                    //singles
                    players = datarow[49] + " Vs " + datarow[48];
                    loot=matchdata.get(1).split("\\|");
                } else {
                    players = datarow[49] + "/" + datarow[6] + " Vs " + datarow[48] + "/" + datarow[47];
                    loot=matchdata.get(2).split("\\|");
                }
                side2Games=loot[25];
                txtPlayers.setText(players);

                // splitSets turns field 7 into a list, and entries 0 and 1 are read as the set
                // scores of side one and side two.
                matchsets = dbworker.splitSets(datarow[7]);
                // "-99" in field 8 marks a match still in play, so the progress score with points
                // is shown instead of a final score.
                if (datarow[8].equals("-99")) {
                    formatteddetails = formatteddetails + "Progress Score:" + "\r\n";
                    switch (sportCode) {

                        // Only tennis adds a games count between sets and points; the other sports
                        // listed below show sets and points only.
                        case "tennisfree":
                        case "tennispro":
                            //track games
                            formatteddetails = formatteddetails +
                                    dbworker.padLabel(22, "Sets:") + matchsets.get(0) + " Games: " + proffree + " Points: " + datarow[27] + "\r\n";
                            formatteddetails = formatteddetails +
                                    dbworker.padLabel(22, "Sets:") + matchsets.get(1) + " Games: " + side2Games + " Points: " + datarow[50] + "\r\n";
                            break;
                        case "badminfree":
                        case "badminpro":
                        case "picklefree":
                        case "picklepro":
                        case "squashfree":
                        case "squashpro":
                        case "tbltennisfree":
                        case "tbltennispro":
                            formatteddetails = formatteddetails +
                                    dbworker.padLabel(22, "Sets:") + matchsets.get(0) + " Points: " + datarow[27] + "\r\n";
                            formatteddetails = formatteddetails +
                                    dbworker.padLabel(22, "Sets:") + matchsets.get(1) + " Points: " + datarow[50] + "\r\n";
                            break;
                    }

                } else {
                    formatteddetails = formatteddetails + "Final Score:" + "\r\n";
                    formatteddetails = formatteddetails + dbworker.padLabel(22, "Sets:") + matchsets.get(0) + "\r\n";
                    formatteddetails = formatteddetails + dbworker.padLabel(22, "Sets:") + matchsets.get(1) + "\r\n";
                    // For a finished match "1" in field 8 names side one as winner, and any other
                    // value names side two.
                    if (datarow[8].equals("1")) {
                        if (datarow[5].equals("0")) {
                            formatteddetails = formatteddetails + dbworker.padLabel(22, "Winning Player : ") + datarow[49] + "\r\n";
                        } else {
                            formatteddetails = formatteddetails + dbworker.padLabel(22, "Winning Team : ") + datarow[49] + "/" + datarow[6] + "\r\n";
                        }
                    } else {
                        if (datarow[5].equals("0")) {
                            formatteddetails = formatteddetails + dbworker.padLabel(22, "Winning Player : ") + datarow[48] + "\r\n";
                        } else {
                            formatteddetails = formatteddetails + dbworker.padLabel(22, "Winning Team : ") + datarow[48] + "/" + datarow[47] + "\r\n";
                        }
                    }
                }
                // Every occurrence of the text "null" is removed, so a comment stored as "null"
                // shows as nothing.
                formatteddetails = formatteddetails + " " + datarow[31].replace("null", "");
                txtComments.setText(formatteddetails);

            } catch (Exception e) {

                showStatus("Error fill txt");
            }
        }
    }

    /**
     * Runs each time the fragment comes back to the front, so the form and the list always show
     * the latest local data.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Sorting by autoid ascending fixes which record sits at index 0, 1, 2 and 3, and both
            // showMatchDetails and uploadNewMatch read the records by those positions.
            matchdata = dbworker.getRows(16, " order by autoid asc ", " vwtblinplayexport ", 0);

            if (!matchdata.isEmpty()) {
                showMatchDetails(true);

            } else {
                showMatchDetails(false);
            }
            // Clears the status line after the form is filled, which also removes an error that
            // showMatchDetails has just shown.
            showStatus("");
            loadMatches();
        } catch (Exception e) {
        }

    }

    /**
     * Shows a dialog with the details and per-player stats of the clicked match. The stored text
     * is split on "@" into a first line and a stats part, and the stats part is split on "$" into
     * records, in the same layout uploadNewMatch builds when it joins records with "$".
     */
    @Override
    public final void onListClick(View view, int pos) {
        // The first pipe field of a list row is sys_id, because loadMatches selects that column
        // first.
        String matchid = adapter.items.get(pos).toString().split("\\|")[0];
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Match Stats:");
        View layoutView = activity.getLayoutInflater().inflate(R.layout.statsmatchview, null);
        TextView mstats = (TextView) layoutView.findViewById(R.id.tvt_item);
        String sets;
        StringBuilder sbuilder = new StringBuilder();
        String[] loot;
        Integer colw = 22;
        try {

            // matchid is placed directly into the where clause of the query.
            ArrayList stats = dbworker.getRows(41, " where sys_id = " +
                    matchid, "select m_contact,m_score from tbl_upd_matches ", 0);
            if (!stats.isEmpty()) {
                // parts[0] is always printed; when there is no "@" the whole stored text is that
                // one part and the "no data" line follows.
                String[] parts = ((String) stats.get(0)).split("\\@");
                sbuilder.append(parts[0]);
                sbuilder.append("\r\n");
                try {
                    //if stats exist
                    if (parts.length <= 1) {
                        sbuilder.append("No Existing Match Data!");
                    } else {
                        String[] records = parts[1].split("\\$");
                        loot = records[0].split("\\|");//s0
                        sets = loot[23];
                        sbuilder.append("Match Date : ");
                        sbuilder.append(sets);
                        sbuilder.append("\r\n");
                        // The record fields have the same positions as in showMatchDetails, so
                        // index 61 is the sport code and 23 the date.
                        String sporttype = loot[61];
                        // unknown sport codes are shown as they are
                        sets = sporttype;

                        // Unlike showMatchDetails there is no default branch, so an unknown code
                        // keeps its raw value as the match type.
                        switch (sporttype) {
                            case "tennisfree":
                                sets = "Tennis";
                                break;
                            case "tennispro":
                                sets = "Tennis";
                                break;
                            case "badminfree":
                                sets = "Badminton";
                                break;
                            case "badminpro":
                                sets = "Badminton";
                                break;
                            case "picklefree":
                                sets = "PickleBall";
                                break;
                            case "picklepro":
                                sets = "PickleBall";
                                break;
                            case "squashfree":
                                sets = "Squash";
                                break;
                            case "squashpro":
                                sets = "Squash";
                                break;
                            case "tbltennisfree":
                                sets = "Table Tennis";
                                break;
                            case "tbltennispro":
                                sets = "Table Tennis";
                                break;
                        }
                        sbuilder.append("Match Type : ");
                        sbuilder.append(sets);
                        sbuilder.append("\r\n");

                        sbuilder.append("Match Duration : ");
                        // Field 28 is passed to formatDuration, which returns the text shown after
                        // "Match Duration".
                        sbuilder.append(dbworker.formatDuration(loot[28]));
                        sbuilder.append("\r\n");

                        sbuilder.append("Match Best of Sets : ");
                        sbuilder.append(loot[41]);
                        sbuilder.append("\r\n");

                        String otherName;
                        String p2games;
                        String players = loot[49];
                        sets = loot[25];//set1 p1 games

                        if (loot[5].equals("0")) {
                            //singles
                            otherName = loot[48];
                            players = "Team 1 :" + players +
                                    " Vs Team 2 : " + otherName;
                            // The second side's games come from record 1 for singles and record 2
                            // for doubles, the same choice showMatchDetails makes.
                            p2games = records[1].split("\\|")[25];
                        } else {
                            otherName = loot[6];
                            players = "Team 1 :" + players + "/" + otherName + " Vs Team 2 : " + loot[48] + "/" + loot[47];
                            p2games = records[2].split("\\|")[25];
                        }

                        sbuilder.append("Players : ");
                        sbuilder.append(players);
                        sbuilder.append("\r\n");

                        ArrayList matchsets = dbworker.splitSets(loot[7]);

                        // The in-play and final layouts follow showMatchDetails, but an unknown
                        // sport falls through to the sets-and-points layout through the default
                        // label.
                        if (loot[8].equals("-99")) {
                            //inprogress
                            switch (sporttype) {
                                case "tennisfree":
                                case "tennispro":
                                    //check games
                                    sbuilder.append(dbworker.padLabel(colw, " Score Sets Team1:"));
                                    sbuilder.append(matchsets.get(0));
                                    sbuilder.append(" Games: ");
                                    sbuilder.append(sets);
                                    sbuilder.append(" Points: ");
                                    sbuilder.append(loot[27]);
                                    sbuilder.append("\r\n");

                                    sbuilder.append(dbworker.padLabel(colw, " Score Sets Team2:"));
                                    sbuilder.append(matchsets.get(1));
                                    sbuilder.append(" Games: ");
                                    sbuilder.append(p2games);
                                    sbuilder.append(" Points: ");
                                    sbuilder.append(loot[50]);
                                    sbuilder.append("\r\n");
                                    break;
                                case "squashfree":
                                case "squashpro":
                                case "picklefree":
                                case "picklepro":
                                case "tbltennisfree":
                                case "tbltennispro":

                                case "badminfree":
                                case "badminpro":
                                default:
                                    sbuilder.append(dbworker.padLabel(colw, " Score Sets Team1:"));
                                    sbuilder.append(matchsets.get(0));
                                    sbuilder.append(" Points: ");
                                    sbuilder.append(loot[27]);
                                    sbuilder.append("\r\n");

                                    sbuilder.append(dbworker.padLabel(colw, " Score Sets Team2:"));
                                    sbuilder.append(matchsets.get(1));
                                    sbuilder.append(" Points: ");
                                    sbuilder.append(loot[50]);
                                    sbuilder.append("\r\n");
                                    break;
                            }

                        } else {
                            //finished
                            sbuilder.append(dbworker.padLabel(colw, "Final Score Sets Team1 :"));
                            sbuilder.append(matchsets.get(0));
                            sbuilder.append("\r\n");
                            sbuilder.append(dbworker.padLabel(colw, "Final Score Sets Team2 :"));
                            sbuilder.append(matchsets.get(1));
                            sbuilder.append("\r\n");

                            // Field 8 decides the winner here as well: "1" names side one,
                            // anything else side two.
                            if (loot[8].equals("1")) {
                                if (loot[5].equals("0")) {
                                    sbuilder.append(dbworker.padLabel(colw, "Winning Player :"));
                                    sbuilder.append(loot[49]);
                                    sbuilder.append("\r\n");

                                } else {
                                    sbuilder.append(dbworker.padLabel(colw, "Winning Team : "));
                                    sbuilder.append(loot[49]);
                                    sbuilder.append("/");
                                    sbuilder.append(loot[6]);
                                    sbuilder.append("\r\n");
                                }
                            } else {
                                if (loot[5].equals("0")) {
                                    sbuilder.append(dbworker.padLabel(colw, "Winning Player : "));
                                    sbuilder.append(loot[48]);
                                    sbuilder.append("\r\n");

                                } else {
                                    sbuilder.append(dbworker.padLabel(colw, "Winning Team : "));
                                    sbuilder.append(loot[48]);
                                    sbuilder.append("/");
                                    sbuilder.append(loot[47]);
                                    sbuilder.append("\r\n");
                                }
                            }

                        }

                        // "null" is removed from the comment text here too, so an empty comment
                        // does not print the literal word.
                        sets = loot[31].replace("null", "");

                        sbuilder.append("Comments : ");
                        sbuilder.append(sets);
                        sbuilder.append("\r\n");

                        sbuilder.append("Stats - ");
                        sbuilder.append("\r\n");

                        // One block per record; the name line depends on the record's position: 0
                        // uses field 49, 1 uses field 48 in singles or field 6 in doubles, 2 uses
                        // 48 and 3 uses 47.
                        for (int p = 0; p < records.length; p++) {

                            String[] matchstats = records[p].split("\\|");
                            // split never returns an empty array for these strings, so this check
                            // does not stop a short record; a missing field throws and ends the
                            // dialog text at that point.
                            if (matchstats.length > 0) {
                                switch (p) {
                                    case 0:
                                        sbuilder.append("Player :");
                                        sbuilder.append(matchstats[49]);
                                        sbuilder.append("\r\n");
                                        break;
                                    case 1:
                                        if (matchstats[5].equals("0")) {
                                            sbuilder.append("Player :");
                                            sbuilder.append(matchstats[48]);
                                            sbuilder.append("\r\n");
                                        } else {
                                            sbuilder.append("Player :");
                                            sbuilder.append(matchstats[6]);
                                            sbuilder.append("\r\n");
                                        }
                                        break;
                                    case 2:
                                        sbuilder.append("Player :");
                                        sbuilder.append(matchstats[48]);
                                        sbuilder.append("\r\n");
                                        break;
                                    case 3:
                                        sbuilder.append("Player :");
                                        sbuilder.append(matchstats[47]);
                                        sbuilder.append("\r\n");
                                        break;
                                }

                                sbuilder.append(dbworker.padLabel(colw, "Total 1st Serves : "));
                                sbuilder.append(matchstats[45]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "Aces Against :"));
                                sbuilder.append(matchstats[18]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "Aces : "));
                                sbuilder.append(matchstats[9]);
                                sbuilder.append("\r\n");

                                // Only tennis adds the second serve lines; the other listed sports
                                // add nothing at this point.
                                switch (sporttype) {
                                    case "tennisfree":
                                    case "tennispro":
                                        sbuilder.append(dbworker.padLabel(colw, "Ace 2nd Serve : "));
                                        sbuilder.append(matchstats[43]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Total 2nd Serves : "));
                                        sbuilder.append(matchstats[46]);
                                        sbuilder.append("\r\n");
                                        break;
                                    case "badminfree":
                                    case "badminpro":
                                    case "picklefree":
                                    case "picklepro":
                                    case "squashfree":
                                    case "squashpro":
                                    case "tbltennisfree":
                                    case "tbltennispro":
                                        break;
                                }

                                sbuilder.append(dbworker.padLabel(colw, "Faults : "));
                                sbuilder.append(matchstats[12]);
                                sbuilder.append("\r\n");

                                // Each sport adds its own lines here, and field 52 is labelled
                                // differently by sport: let serves, let wins, or forehand volley
                                // errors in tennis.
                                switch (sporttype) {
                                    case "badminfree":
                                    case "badminpro":
                                        sbuilder.append(dbworker.padLabel(colw, "Winners FH Volley : "));
                                        sbuilder.append(matchstats[32]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners BH Volley : "));
                                        sbuilder.append(matchstats[33]);
                                        sbuilder.append("\r\n");

                                        break;
                                    case "picklefree":
                                    case "picklepro":
                                        sbuilder.append(dbworker.padLabel(colw, "Let Serves: "));
                                        sbuilder.append(matchstats[52]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners FH Volley : "));
                                        sbuilder.append(matchstats[32]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners BH Volley : "));
                                        sbuilder.append(matchstats[33]);
                                        sbuilder.append("\r\n");

                                        break;
                                    case "squashfree":
                                    case "squashpro":
                                        sbuilder.append(dbworker.padLabel(colw, "Let Wins: "));
                                        sbuilder.append(matchstats[52]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners FH Volley : "));
                                        sbuilder.append(matchstats[32]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners BH Volley : "));
                                        sbuilder.append(matchstats[33]);
                                        sbuilder.append("\r\n");

                                        break;
                                    case "tbltennisfree":
                                    case "tbltennispro":
                                        sbuilder.append(dbworker.padLabel(colw, "Let Serves: "));
                                        sbuilder.append(matchstats[52]);
                                        sbuilder.append("\r\n");

                                        break;
                                    case "tennisfree":
                                    case "tennispro":
                                        sbuilder.append(dbworker.padLabel(colw, "Double Faults : "));
                                        sbuilder.append(matchstats[13]);
                                        sbuilder.append("\r\n");

                                        String[] breakPoints;

                                        // Field 55 holds three values joined by "~", read as
                                        // total, won and saved at positions 0, 1 and 2; without a
                                        // "~" all three show as "0.0".
                                        if (matchstats[55].contains("~")) {
                                            breakPoints = matchstats[55].split("~");
                                        } else {
                                            breakPoints = new String[]{"0.0", "0.0", "0.0"};
                                        }
                                        // A value such as "4~2" has only two parts, so the break
                                        // point lines are skipped rather than failing.
                                        if (breakPoints.length > 2) {
                                            sbuilder.append(dbworker.padLabel(colw, "Break Points Won:"));
                                            sbuilder.append(breakPoints[1]);
                                            sbuilder.append("\r\n");

                                            sbuilder.append(dbworker.padLabel(colw, "Break Points Saved:"));
                                            sbuilder.append(breakPoints[2]);
                                            sbuilder.append("\r\n");

                                            sbuilder.append(dbworker.padLabel(colw, "Total Break Points:"));
                                            sbuilder.append(breakPoints[0]);
                                            sbuilder.append("\r\n");
                                        }


                                        sbuilder.append(dbworker.padLabel(colw, "Errors FH volley: "));
                                        sbuilder.append(matchstats[52]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Errors BH volley: "));
                                        sbuilder.append(matchstats[53]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners FH Volley : "));
                                        sbuilder.append(matchstats[32]);
                                        sbuilder.append("\r\n");

                                        sbuilder.append(dbworker.padLabel(colw, "Winners BH Volley : "));
                                        sbuilder.append(matchstats[33]);
                                        sbuilder.append("\r\n");

                                        break;
                                }

                                sbuilder.append(dbworker.padLabel(colw, "Winners FH : "));
                                sbuilder.append(matchstats[14]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "Winners BH : "));
                                sbuilder.append(matchstats[15]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "UnForced Error FH :"));
                                sbuilder.append(matchstats[10]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "UnForced Error BH :"));
                                sbuilder.append(matchstats[11]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "Error FH :"));
                                sbuilder.append(matchstats[34]);
                                sbuilder.append("\r\n");

                                sbuilder.append(dbworker.padLabel(colw, "Error BH :"));
                                sbuilder.append(matchstats[35]);
                                sbuilder.append("\r\n");

                            }
                            sbuilder.append("\r\n");
                        }

                    }

                } catch (Exception exx) {

                }
            }
        } catch (Exception s) {

        }
        // The dialog opens only when more than ten characters were collected, so an empty result
        // from a failed query shows a status message instead.
        if (sbuilder.toString().length() > 10) {
            mstats.setText(sbuilder.toString());
            dialogBuilder.setView(layoutView).setPositiveButton("ok", new CancelClickListener(22));
            dialogBuilder.create();
            dialogBuilder.show();

        } else {
            showStatus("Start Error display");
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The model is taken from a provider scoped to this fragment.
        super.onActivityCreated(savedInstanceState);
        // obtain the list view model through the default provider key
        ListViewModel vmMatches = new ViewModelProvider(this).get(ListViewModel.class);
    }

    /**
     * Inflates the layout and checks for each required view by id, stopping at the first one
     * missing; only when every id is found are the fields set and the root returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        // every view of the layout must be present, else the first missing id is reported
        int missingId;
        // A break out of this labelled block skips all field setup and goes straight to the
        // exception that names the missing view.
        findViews:
        {
            missingId = R.id.btn_info;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.btn_refresh;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.btn_upload;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.chk_active;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.chk_prog;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.chk_stats;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.detailsinfo;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.match_id_code;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.match_place;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.match_players;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.match_score;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.match_time;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.options;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.progressBar1;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.rvmatches;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.tbl_app_brain;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.tbl_data;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.tbl_filter;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.tbl_filter1;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.tbl_start;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.textcomments;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txt_id_code;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txt_place;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txt_players;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txt_score;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txt_time;
            if (view.findViewById(missingId) == null) break findViews;
            missingId = R.id.txtissue;
            if (view.findViewById(missingId) == null) break findViews;

            // The root view is cast to RelativeLayout, so the layout's root must be of that type.
            tempLayout = (RelativeLayout) view;
            activity = (HostActivity) requireActivity();
            // The database helper is created here, before onResume, which uses it to load the
            // match data.
            dbworker = new DatabaseHelper(activity);
            resources = getResources();
            settings = new GameModel(23);
            progressBar = (ProgressBar) tempLayout.findViewById(R.id.progressBar1);
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            rvmatches = (RecyclerView) tempLayout.findViewById(R.id.rvmatches);
            // On first creation adapter is still null, so the list stays empty until loadMatches
            // builds an adapter from the stored rows.
            rvmatches.setAdapter(adapter);
            ((Button) tempLayout.findViewById(R.id.btn_upload)).setOnClickListener(new MatchClickListener(this, 0));
            ((Button) tempLayout.findViewById(R.id.btn_refresh)).setOnClickListener(new MatchClickListener(this, 1));
            ((Button) tempLayout.findViewById(R.id.btn_info)).setOnClickListener(new MatchClickListener(this, 2));
            txtTime = (EditText) tempLayout.findViewById(R.id.txt_time);
            EditText txtPlace = (EditText) tempLayout.findViewById(R.id.txt_place);
            txtPlayers = (EditText) tempLayout.findViewById(R.id.txt_players);
            EditText txtScore = (EditText) tempLayout.findViewById(R.id.txt_score);
            txtComments = (EditText) tempLayout.findViewById(R.id.textcomments);
            chkProg = (CheckBox) tempLayout.findViewById(R.id.chk_prog);
            chkActive = (CheckBox) tempLayout.findViewById(R.id.chk_active);
            txtCode = (EditText) tempLayout.findViewById(R.id.txt_id_code);
            chkStats = (CheckBox) tempLayout.findViewById(R.id.chk_stats);
            return tempLayout;
        }
        // The resource name turns the numeric id into a readable view name in the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the nine values for a new match upload and runs the task when a network is active;
     * without one it only shows a status message.
     */
    public final void uploadNewMatch() {
        try {
            // The task is built before the network check but runs only in the branch that has a
            // network.
            MatchTask task = new MatchTask(this,4);
            if (connectivityManager != null) {

                // A null active network means no network is connected, so nothing is sent.
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    uploadtype=0;
                    uploadParams.clear();
                    Random ran1 = new Random();
                    Random ran2 = new Random();
                    // ran2 gives 0 to 49 and ran1 gives 0 to 99, so the sum plus 11 lies from 11
                    // to 159; for example 20 + 30 + 11 gives 61.
                    int randomNumber = ran2.nextInt(50) + ran1.nextInt(100) + 11;
                    String randomText = Integer.toString(randomNumber);
                    // "$" is removed from each text the user typed because "$" separates the
                    // records in the stats text, and a stray one would split them wrongly when the
                    // stats are read back.
                    String idCode = txtCode.getText().toString().replace("$", "");
                    if (idCode.length() == 0)
                        idCode = "Open";

                    // The code is saved locally before the upload, so the next call to
                    // showMatchDetails shows it again even if the upload fails.
                    dbworker.saveIdCode(idCode);
                    String matchdate = txtTime.getText().toString().replace("$", "");
                    if (matchdate.length() == 0)
                        matchdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                    String players = txtPlayers.getText().toString().replace("$", "");
                    if (players.length() == 0)
                        players = "Player 1 Vs Player 2";

                    String matchstats = "";
                    if (chkStats.isChecked()) {
                        // Only two or four records are joined; any other count sends an empty
                        // stats string.
                        int recordCount = matchdata.size(); //singles 2,doubles 4
                        switch (recordCount) {
                            case 2:
                                matchstats = matchdata.get(0) + "$" + matchdata.get(1);
                                break;
                            case 4:
                                matchstats = matchdata.get(0) + "$" + matchdata.get(1) + "$" +
                                        matchdata.get(2) + "$" + matchdata.get(3);
                                break;

                        }
                    }

                    String comments = txtComments.getText().toString().replace("$", "");
                    if (comments.length() == 0)
                        comments = "No Match Comments!";

                    uploadParams.add(idCode);
                    uploadParams.add(randomText);
                    uploadParams.add(matchdate);
                    uploadParams.add(sportCode);
                    uploadParams.add(players);

                    uploadParams.add(matchstats);
                    uploadParams.add(comments);

                    if (chkProg.isChecked()) {
                        // The progress and active flags are sent as "1" or "0" and always come
                        // last, at indices 7 and 8.
                        uploadParams.add("1");
                    } else {
                        uploadParams.add("0");
                    }

                    if (chkActive.isChecked()) {
                        uploadParams.add("1");

                    } else {
                        uploadParams.add("0");
                    }

                    // uploadType and uploadParams must be set before this call, since the task is
                    // built with this fragment and these are the values set for it here.
                    task.execute();

                } else {
                    showStatus("No Network found");
                }
            } else {
                showStatus("No Network found");
            }

        } catch (Exception exx) {

        }
    }

    /**
     * Sends an update for the current id code and its two flags, keeping the same nine-value
     * layout as a new upload.
     */
    public final void updateMatch() {
        try {
            MatchTask task = new MatchTask(this,4);
            if (connectivityManager != null) {

                if (connectivityManager.getActiveNetworkInfo() != null) {
                        uploadtype=1;
                        uploadParams.clear();

                            // This id code is saved and sent as typed, without the "$" removal and
                            // the "Open" default that a new upload applies.
                            String idCode = txtCode.getText().toString();
                        dbworker.saveIdCode(idCode);
                        uploadParams.add(idCode);
                            uploadParams.add("0");
                        uploadParams.add("0"); //results placeholders
                        uploadParams.add("0");

                        uploadParams.add("0");
                        uploadParams.add("0");
                        uploadParams.add("0");
                            // The flags land at indices 7 and 8, the same positions they have in
                            // uploadNewMatch.
                            if (chkProg.isChecked()) {
                                uploadParams.add("1");
                            } else {
                                uploadParams.add("0");
                            }

                            if (chkActive.isChecked()) {
                                uploadParams.add("1");

                            } else {
                                uploadParams.add("0");
                            }
                    task.execute();

                } else {
                    showStatus("No Network found");
                }
            } else {
                showStatus("No Network found");
            }

        } catch (Exception exx) {

        }
    }

    /**
     * Rebuilds the list of recorded matches from the local table; when the query finds no rows the
     * current list and adapter stay as they were.
     */
    public final void loadMatches() {
        try {
            //filldata
            ArrayList rows=new ArrayList();
            // The column order matters: sys_id comes first, and onListClick reads the first pipe
            // field of a row as the match id.
            rows=dbworker.getRows(25," order by id_audtoid asc ", "select sys_id,m_date,m_id_code,m_players,m_completed,m_description,id_audtoid "+
                    "from tbl_upd_matches ",0);
            if(rows.size()>0){
                // isShown is also false when a parent view is hidden; in that case only this
                // list's own visibility is set.
                if(rvmatches.isShown()==false){
                    rvmatches.setVisibility(View.VISIBLE);
                }
                // The old adapter is detached and its child views removed before the new one is
                // attached, so no rows from the earlier list remain.
                if (adapter != null) {
                    rvmatches.removeAllViewsInLayout();
                    rvmatches.setAdapter(null);
                }
                // A grid with one column lays the matches out as a single vertical list.
                rvmatches.setLayoutManager(new GridLayoutManager(activity, 1));
                adapter = new MatchAdapter(activity, rows);
                // Setting this fragment as the listener sends row clicks to onListClick.
                adapter.clickListener = this;
                rvmatches.setAdapter(adapter);
            }

        } catch (Exception se) {
            // A failed query or a missing list view shows this message and leaves the list as it
            // was.
            showStatus("Error display data!");
        }
    }

}
