/*
 * Starts or restores a match for a racket sport and opens the match dialogs on the home screen.
 * insertNewMatch draws the next match number from a database view and writes one row per player
 * into both the in-play and the match tables. It then records player ids in the shared scoreArray
 * and calls the setup routine for the current sportType. openDialog builds alert dialogs by mode,
 * filling them from scoreArray, the visible score views and database queries. All of this works
 * through public fields that the rest of the fragment reads and writes.
 */
package com.telmerex.www.tennis.ui.home;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import base.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import dialogs.DialogCancelListener;
import dialogs.DialogViewClickListener;
import dialogs.OkClickListener;

import host.HostActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lists.ListItemClickListener;

import logging.ErrorLogger;

import scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import scoring.ScoreListener;

/**
 * Fragment that acts as its own ScoreListener and ItemClickListener, and passes itself to the
 * dialog and list listeners it creates so their callbacks come back into this object.
 */
public class HomeFragment extends BaseFragment implements ScoreListener, ItemClickListener {
    public ScrollView scrollView;
    public DatabaseHelper database;
    public HostActivity activity;
    /**
     * Scratch reference that is pointed at one TextView after another; after openDialog runs it
     * holds whichever view was looked up last.
     */
    public TextView tvt;
    public ListView lst_Res;
    public Spinner spn_Team1;
    public TableLayout scoreTable;
    public Integer playerServes1, playerReceives1;
    /**
     * Raw list that is replaced by the result of each database.query call and cleared before and
     * after use, so it does not keep data between calls.
     */
    public ArrayList history;
    public Boolean match_started;
    /**
     * Shared positional score state, used as a fixed-index slot table: players, serve order, set
     * scores and match number each live at fixed indexes that this class and its collaborators
     * read and write.
     */
    public final String[] scoreArray;
    public String tableName;
    public Boolean deuce_rule;
    /**
     * One ContentValues reused for every row insert; it must be cleared before each row so columns
     * from the previous player do not leak into the next.
     */
    public final ContentValues values;
    public int gameMode;
    public int setsMode;
    public int firstServer;
    public String sportType;
    public String last_action;
    public boolean switchCourt;
    public String positionsToSwitch;
    public int gamesSet1;
    public int gamesSet2;
    /**
     * Reused builder for dialog labels, reset with setLength(0) before each label is assembled.
     */
    public final StringBuilder sbl;
    public String selectedComp;

    /**
     * Creates the match rows and primes scoreArray. With skipsave true nothing is inserted and the
     * caller's matchNoSave is used instead. Any exception, such as an empty or non-numeric match
     * number query result, is caught and logged, so callers get no error back.
     */
    public final void insertNewMatch(String fspid, String fspid2, String sspid1, String sspid2, Boolean skipsave, int matchNoSave){
        String datetime;
        Integer newMatchNo = 0;

        try {
            // Get current date and time
            datetime = DateFormat.getDateTimeInstance().format(new Date());
            // Save date value to database
            database.saveValue("game_date", datetime, scrollView);
            //Check if there is Game in play
            if (!skipsave) {
                // Runs only for a real save, before the new match rows are written.
                hasInPlayMatch();
            }
            // These four slots are reset to the same -99 value later stored in each row's result
            // column, before the player ids are written to their own slots further down.
            scoreArray[17]="-99";
            scoreArray[76] = "-99";
            scoreArray[47] = "-99";
            scoreArray[105] = "-99";
            // A zero in either serve field marks both as -99; for gameMode 0 and 1 the switch
            // below overwrites them straight away, so the -99 values only remain for other modes.
            if (playerServes1 == 0 || playerReceives1 == 0) {
                playerServes1 = -99;
                playerReceives1 = -99;
            }
            //Save match values to database
            switch (gameMode) {
                // Singles: one player per side, and serve order 1 then 3 is stored in scoreArray
                // slots 122 and 123.
                case 0:
                    playerServes1 = 1;
                    playerReceives1 = 3;
                    scoreArray[122] = String.valueOf(playerServes1);
                    scoreArray[123] = String.valueOf(playerReceives1);
                    if (!skipsave) {
                        tableName = "tblinplaymatches";
                        // Cleared so that no columns are left over from any earlier insert.
                        values.clear();
                        values.put("pautoid", fspid);
                        history.clear();
                        // Query code 17 on vwnextmatchgame returns the next match number as a
                        // string in position 0; an empty result throws on get(0) and skips all
                        // inserts.
                        history = database.query(17, "", " vwnextmatchgame ", newMatchNo);
                        newMatchNo = Integer.valueOf((String) history.get(0));
                        values.put("matches", newMatchNo);
                        history.clear();
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", sspid1);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        // The same row goes into both tables, so the in-play table and tblmatches
                        // always receive identical player rows.
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                        values.clear();
                        // Mirror row for the opposing player: teamno 2, with the first player's id
                        // as the opponent.
                        values.put("pautoid", sspid1);
                        values.put("matches", newMatchNo);
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", fspid);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                    }
                    break;
                // Doubles: serve order 1 then 4, and four rows are written, one per player. The
                // opponent pair is joined with a caret, so with sspid1 "7" and sspid2 "9",
                // agteamplayers becomes "7^9".
                case 1:
                    playerServes1 = 1;
                    playerReceives1 = 4;
                    scoreArray[124] = String.valueOf(playerServes1);
                    scoreArray[127] = String.valueOf(playerReceives1);
                    if (!skipsave) {
                        tableName = "tblinplaymatches";
                        values.clear();
                        values.put("pautoid", fspid);
                        history.clear();
                        history = database.query(17, "", " vwnextmatchgame ", newMatchNo);
                        newMatchNo = Integer.valueOf((String) history.get(0));
                        values.put("matches", newMatchNo);
                        history.clear();
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", sspid1 + "^" + sspid2);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                        values.clear();
                        // The partner of fspid gets the same teamno 1 and the same opponent pair
                        // as the first row.
                        values.put("pautoid", fspid2);
                        values.put("matches", newMatchNo);
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", sspid1 + "^" + sspid2);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                        values.clear();
                        // Team 2 rows list the first side's pair, fspid and fspid2 joined by a
                        // caret, as their opponents.
                        values.put("pautoid", sspid1);
                        values.put("matches", newMatchNo);
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", fspid + "^" + fspid2);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                        values.clear();
                        values.put("pautoid", sspid2);
                        values.put("matches", newMatchNo);
                        values.put("matchno", newMatchNo);
                        values.put("gametype", gameMode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", fspid + "^" + fspid2);
                        values.put("dateofmatch", datetime);
                        values.put("teamplayer", scoreArray[46]);
                        values.put("opponent2", scoreArray[104]);
                        values.put("opponent3", scoreArray[75]);
                        values.put("player0", scoreArray[16]);
                        values.put("result", "-99");
                        values.put("playerserving", playerServes1);
                        values.put("playerreceiving", playerReceives1);
                        values.put("match_type", sportType);
                        database.insert(tableName, values);
                        database.insert("tblmatches", values);

                    }
                    break;
            }
            // On a save the freshly drawn number is recorded; it stays 0 if gameMode was neither 0
            // nor 1, because the query only runs inside those cases. When restoring, the caller
            // supplies the number.
            if (!skipsave) {
                scoreArray[133]= String.valueOf(newMatchNo);
                scoreArray[134]= String.valueOf(gameMode);
            }else{
                scoreArray[133]= String.valueOf(matchNoSave);
                scoreArray[134]= String.valueOf(gameMode);
            }

            // Player ids are stored whatever skipsave is; for singles fspid2 and sspid2 are stored
            // as given.
            scoreArray[19] = fspid;
            scoreArray[49] = fspid2;
            scoreArray[78] = sspid1;
            scoreArray[107] = sspid2;

            // fall back to the general sport type when none is set
            if (sportType.length() < 2) {
                // This fallback matches none of the cases below, so no sport setup runs for it.
                sportType = "sportsallfree".toLowerCase(Locale.US);
            }
            // Free and pro variants share one setup routine; badminton and pickleball receive the
            // "rights" argument, while the others take none.
            switch (sportType) {
                case "badminfree", "badminpro" -> setupBadminton("rights");
                case "tennisfree", "tennispro" -> setupTennis();
                case "picklefree", "picklepro" -> setupPickleball("rights");
                case "tbltennisfree", "tbltennispro" -> setupTableTennis();
                case "squashfree", "squashpro" -> setupSquash();
                default -> {
                }
            }


        } catch (Exception e) {
            ErrorLogger.logError(e, database, "insert_new_match", activity);
        }
    }
    /**
     * Maps both the free and pro sportType codes of each sport to its display name; any other
     * value, including the fallback set in insertNewMatch, gives an empty string.
     */
    public final String getSportName(){
        switch (sportType) {
            case "tennisfree", "tennispro" -> {
                return "Tennis";
            }
            case "tbltennisfree", "tbltennispro" -> {
                return "Table Tennis";
            }
            case "squashfree", "squashpro" -> {
                return "Squash";
            }
            case "badminfree", "badminpro" -> {
                return "Badminton";
            }
            case "picklefree", "picklepro" -> {
                return "PickleBall";
            }
            default ->{
                return"";
            }
        }
    }
    /**
     * Shows a yes/no prompt. Yes goes to OkClickListener with code 0 and this fragment, and No
     * goes to CancelClickListener with code 7; the listeners decide what happens next.
     */
    public final void showMessage(String m) {
        try {
            AlertDialog.Builder alert1 = new AlertDialog.Builder(activity);
            alert1.setMessage(m);
            alert1.setPositiveButton("yes", new OkClickListener(this,0));
            alert1.setNegativeButton("No", new CancelClickListener(7));
            alert1.create().show();
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "Open Message", activity);
        }
    }
    /**
     * Builds one of four dialogs chosen by mode. Modes 2 and 3 can return early without showing
     * anything when they have no data, and any other mode returns at once. Exceptions are logged
     * under open_dialog and no dialog appears.
     */
    public final void openDialog(int mode, String title) {
        String data_item;
        View view;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            LayoutInflater inflater = activity.getLayoutInflater();

            // Locals declared inside one case, such as tvt_item and the opponent names, are in
            // scope for the whole switch, which is why later cases assign and use them without
            // declaring them again.
            switch (mode) {
                case 0: // change score

                    view = inflater.inflate(R.layout.change_score, null);
                    TextView tvt_item;
                    String m_teamopponent1, m_teamopponent2;
                    // The current game scores are read from the fragment's own score views, not
                    // from scoreArray.
                    tvt = scrollView.findViewById(R.id.score_team1);
                    String score_team1 = tvt.getText().toString();
                    // gameMode 0 is singles, 1 is doubles
                    if (gameMode == 0) {
                        m_teamopponent1 = scoreArray[16];
                        m_teamopponent2 = scoreArray[75];
                    }
                    else {
                        m_teamopponent1 = scoreArray[16] + "/" + scoreArray[46];
                        m_teamopponent2 = scoreArray[75] + "/" + scoreArray[104];
                    }
                    tvt = view.findViewById(R.id.txt_team_1_score);
                    sbl.setLength(0);
                    sbl.append(m_teamopponent1).append(":").append(score_team1);
                    tvt.setText(sbl);
                    tvt = scrollView.findViewById(R.id.score_team2);
                    String score_team2 = tvt.getText().toString();
                    tvt = view.findViewById(R.id.txt_team_2_score);

                    sbl.setLength(0);
                    sbl.append(m_teamopponent2).append(":").append(score_team2);
                    tvt.setText(sbl);
                    // Slots 128 to 132 hold up to five set scores as "left^right", so "6^4" puts 6
                    // in the team 1 cell and 4 in the team 2 cell; a slot without a caret leaves
                    // that set row empty.
                    if (scoreArray[128].contains("^")) {
                        String[] score_item = scoreArray[128].split("\\^");
                        tvt = view.findViewById(R.id.tbl_set1_1);
                        tvt.setText(score_item[0]);
                        tvt = view.findViewById(R.id.tbl_set1_2);
                        tvt.setText(score_item[1]);
                    }
                    if (scoreArray[129].contains("^")) {
                        String[] score_item = scoreArray[129].split("\\^");
                        tvt = view.findViewById(R.id.tbl_set2_1);
                        tvt.setText(score_item[0]);
                        tvt = view.findViewById(R.id.tbl_set2_2);
                        tvt.setText(score_item[1]);
                    }
                    if (scoreArray[130].contains("^")) {
                        String[] score_item = scoreArray[130].split("\\^");
                        tvt = view.findViewById(R.id.tbl_set3_1);
                        tvt.setText(score_item[0]);
                        tvt = view.findViewById(R.id.tbl_set3_2);
                        tvt.setText(score_item[1]);
                    }
                    if (scoreArray[131].contains("^")) {
                        String[] score_item = scoreArray[131].split("\\^");
                        tvt = view.findViewById(R.id.tbl_set4_1);
                        tvt.setText(score_item[0]);
                        tvt = view.findViewById(R.id.tbl_set4_2);
                        tvt.setText(score_item[1]);
                    }
                    if (scoreArray[132].contains("^")) {
                        String[] score_item = scoreArray[132].split("\\^");
                        tvt = view.findViewById(R.id.tbl_set5_1);
                        tvt.setText(score_item[0]);
                        tvt = view.findViewById(R.id.tbl_set5_2);
                        tvt.setText(score_item[1]);
                    }
                    // spn_Team1 is reused for three spinners in turn: team 1 score, team 2 score,
                    // then the mode spinner, so after this dialog is built it refers to the mode
                    // spinner.
                    spn_Team1 = view.findViewById(R.id.spn_team_1);
                    //scores list
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                            activity,
                            R.array.score_list,
                            R.layout.spinner_txt_1);
                    // Tennis uses score_list and the other listed sports use squash_score_list;
                    // each spinner gets its own adapter. For an unknown sportType neither score
                    // spinner gets an adapter.
                    switch (sportType) {
                        case "tennisfree", "tennispro" -> {
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spn_Team1.setAdapter(adapter);
                            spn_Team1 = view.findViewById(R.id.spn_team_2);
                            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.score_list,
                                    R.layout.spinner_txt_1);
                            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spn_Team1.setAdapter(adapter3);
                        }
                        case "badminfree", "badminpro", "picklefree", "picklepro", "tbltennisfree", "tbltennispro",
                                "squashfree", "squashpro" -> {
                            adapter = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spn_Team1.setAdapter(adapter);
                            spn_Team1 = view.findViewById(R.id.spn_team_2);
                            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1);
                            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spn_Team1.setAdapter(adapter3);
                        }
                        default -> {
                        }
                    }
                    //mode spinner
                    spn_Team1 = view.findViewById(R.id.spnmode);
                    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                            activity,
                            R.array.setsmode,
                            R.layout.spinner_txt_1);

                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spn_Team1.setAdapter(adapter2);
                    // setsMode is used directly as the spinner position, so it has to be a valid
                    // index into the setsmode array.
                    spn_Team1.setSelection(setsMode);
                    tvt_item = view.findViewById(R.id.tvt_item);
                    data_item = getMatchSummary();
                    // A summary of 10 characters or fewer is treated as no stats, and a prompt is
                    // shown instead.
                    if (data_item.length() > 10) {
                        tvt_item.setText(data_item);
                    } else {
                        tvt_item.setText("No Game Stats! Start game!");
                    }
                    builder.setView(view)

                            // Add action buttons
                            .setPositiveButton("ok", new DialogViewClickListener(this, view, 1))
                            .setNegativeButton("Cancel", new DialogCancelListener(2));
                    break;
                case 1: // end of game comments
                    // End-of-game comments: any saved comment text is loaded first, and an empty
                    // result leaves the field blank.
                    view = inflater.inflate(R.layout.comments_eof_game, null);

                    ArrayList tvt_item_1 = database.query(17, "", " vwinplaycomments ", 0);
                    data_item = "";
                    if (!tvt_item_1.isEmpty()) {
                        data_item = (String) tvt_item_1.get(0);
                    }
                    tvt_item = view.findViewById(R.id.txt_problem);
                    tvt_item.setText(data_item);
                    spn_Team1 = view.findViewById(R.id.spn_who_1);
                    // The winner choices have fixed positions: 0 is the placeholder, 1 is team 1,
                    // 2 is team 2 and 3 is Abandoned.
                    List<String> list = new ArrayList<String>();
                    list.add("-- Select --");
                    // gameMode 0 is singles, 1 is doubles
                    if (gameMode == 0) {
                        m_teamopponent1 = scoreArray[16];
                        m_teamopponent2 = scoreArray[75];
                    } else {
                        m_teamopponent1 = scoreArray[16] + "/" + scoreArray[46];
                        m_teamopponent2 = scoreArray[75] + "/" + scoreArray[104];
                    }
                    list.add(m_teamopponent1);
                    list.add(m_teamopponent2);
                    list.add("Abandoned");
                    ArrayAdapter<String> adapt_scr = new ArrayAdapter<String>(
                            activity,
                            R.layout.spinner_txt_1,
                            list);
                    adapt_scr.setDropDownViewResource(android.R.layout.simple_list_item_1);

                    spn_Team1.setAdapter(adapt_scr);
                    builder.setView(view)

                            // Add action buttons
                            .setPositiveButton("ok", new DialogViewClickListener(this, view, 2))
                            .setNegativeButton("Cancel", new DialogCancelListener(3));
                    break;
                // Stats view: with no usable summary, only the status text is set and the method
                // returns before any dialog is built.
                case 2: // view match stats
                    view = activity.getLayoutInflater()
                            .inflate(R.layout.statsmatchview, null);
                    tvt_item = view.findViewById(R.id.tvt_item);
                    data_item = getMatchSummary();
                    if (data_item.length() > 10) {
                        tvt_item.setText(data_item);
                    } else {
                        setLastOpText("No Game Stats!Start game");
                        return;
                    }
                    // Add action buttons
                    builder.setView(view)
                            .setPositiveButton("ok", new DialogCancelListener(4));
                    break;
                case 3: // view comp
                    // Query code 24 lists the competition matches; with no rows the status text is
                    // set instead of showing a dialog.
                    ArrayList tvt_item_2 = database.query(24, "", " vwcompmatchesselect ", 0);
                    if (!tvt_item_2.isEmpty()) {
                        view = activity.getLayoutInflater()
                                .inflate(R.layout.comp_display, null);
                        // Cleared each time the list opens, so a choice from an earlier opening is
                        // not carried over to the OK handler.
                        selectedComp = "";
                        lst_Res = view.findViewById(R.id.lst_res);
                        lst_Res.setOnItemClickListener(new ListItemClickListener(4, this));
                        ArrayAdapter<String> adapt_listItems = new ArrayAdapter<String>(
                                activity, R.layout.list_players1, tvt_item_2);
                        lst_Res.setAdapter(adapt_listItems);
                        lst_Res.setItemsCanFocus(false);
                        // Single-choice mode lets the list keep one highlighted row at a time.
                        lst_Res.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        builder.setView(view)
                                .setPositiveButton("ok", new OkClickListener(this,1));
                    } else {
                        setLastOpText("No Game Comp!Start Comp");
                        return;
                    }
                    break;
                default:
                    return;
            }

            builder.create();
            // show() builds the dialog from the configured builder and displays it.
            builder.show();
        } catch (Exception e) {
            // Any exception from inflating views, running queries or parsing set scores ends here,
            // and no dialog is shown.
            ErrorLogger.logError(e, database, "open_dialog", activity);
        }

    }
}
