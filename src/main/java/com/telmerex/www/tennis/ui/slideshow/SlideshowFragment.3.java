/*
 * Builds a plain-text report of match statistics from database rows and passes it to sendEmail
 * with a subject built by the data source. It also fills two spinners: one with players, and one
 * with the selected player's matches headed by a "Career Stats" entry. Control runs loadUsers,
 * then populateUsers, then loadUserStats, then loadStats, which sets matchName and fileName.
 * exportMatches reads those fields together with matchId, playerAutoId, appName and the selected
 * indices. The query fields whereClause, tableName, matchRows and pendingRows are shared scratch
 * state that each method overwrites before use.
 */
package com.telmerex.www.tennis.ui.slideshow;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import b1.y_2;

import h.h_2;

import java.util.ArrayList;

import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.PositiveClickListener;

public class SlideshowFragment extends y_2 {

    /**
     * Filter and table text handed to runQuery, reassigned before every query, so their value only
     * reflects the most recent call.
     */
    public DatabaseHelper dataSource;
    public String whereClause = "";
    public String tableName = "";

    public ArrayList matchRows = new ArrayList();
    public ArrayList pendingRows = new ArrayList();

    public h_2 activity;
    public String fileName = "", matchName = "";
    public NestedScrollView scrollView;

    public Spinner dataSpinner, matchSpinner;
    /**
     * -99 is a sentinel in both ids: while matchId is -99, exportMatches reports every match of
     * playerAutoId instead of one match.
     */
    public int playerAutoId = -99;

    public Integer matchId = -99;
    public String appName = "";

    /**
     * Each array starts with a single null slot until populateUsers or loadUserStats replaces it
     * with the query results.
     */
    public String[] firstSpinnerItems = new String[1];
    public String[] secondSpinnerItems = new String[1];

    public int selectedFirstIndex = 0, selectedSecondIndex = 0;

    /**
     * Collects stat lines into one CRLF-separated string, appends the on-screen comments, then
     * emails it under a subject built from the match name and the winner, loser and score fields.
     */
    public final void exportMatches() {
        StringBuilder stringBuilder = new StringBuilder();
        String lWinner = "", lLoser = "", lLScore = "";
        try {
            // The spinner selections are used only when no name was already set, so values set by
            // loadUserStats take priority.
            if (matchName.equals(""))
                matchName = firstSpinnerItems[selectedFirstIndex];
            if (fileName.equals(""))
                fileName = secondSpinnerItems[selectedSecondIndex];

            matchRows.clear();
            if (matchId == -99) {
                // Rows whose result is -99 are excluded.
                whereClause = " where pautoid = " + playerAutoId + " and result <> -99";
                tableName = " tblmatches ";
                // Only the two listed app names use query 27; every other appName uses query 19.
                switch (appName) {
                    case "sportsallfree":
                    case "sportsallpro":
                        matchRows = dataSource.runQuery(27, whereClause, tableName, 0);
                        break;
                    default:
                        matchRows = dataSource.runQuery(19, whereClause, tableName, 0);
                        break;
                }
                for (int matchIter = 0; matchIter < matchRows.size(); matchIter++) {
                    // Rows are pipe-delimited strings; the pipe is escaped because split takes a
                    // regular expression.
                    String[] match = matchRows.get(matchIter).toString().split("\\|");
                    if (match.length > 0) {
                        // Rows whose first field is "0" add nothing to the report.
                        if (!match[0].equals("0")) {
                            ArrayList statsList = buildStatsList(match);
                            for (int i = 0; i < statsList.size(); i++) {
                                stringBuilder.append(statsList.get(i).toString()).append("\r\n");
                            }
                            stringBuilder.append("===========================\r\n");
                        }
                    }
                }
            } else {
                // Ordering by teamno fixes which team's row lands at each index used below.
                whereClause = " where matches = " + matchId + " order by teamno asc";
                tableName = " tblmatches ";
                switch (appName) {
                    case "sportsallfree":
                    case "sportsallpro":
                        matchRows = dataSource.runQuery(28, whereClause, tableName, 0);
                        break;
                    default:
                        matchRows = dataSource.runQuery(20, whereClause, tableName, 0);
                        break;
                }
                // The row count picks the layout: 2 rows give one stats block and 4 rows give two.
                // Any other count adds no stats, but the comments are still appended and the email
                // is still sent.
                switch (matchRows.size()) {
                    case 2: // single
                        String[] match1 = matchRows.get(0).toString().split("\\|");
                        String[] match2 = matchRows.get(1).toString().split("\\|");
                        if (match1.length > 0) {
                            matchRows.clear();
                            // Fields 27 and 39 of the first row are passed straight to buildStats,
                            // together with the true flag that the second doubles block does not
                            // use.
                            matchRows = buildStats(match1, match2, match1[27], match1[39], true);
                            for (int i = 0; i < matchRows.size(); i++) {
                                stringBuilder.append(matchRows.get(i).toString()).append("\r\n");
                            }
                        }
                        break;
                    case 4: // doubles
                        // Row 0 is paired with row 2 and row 1 with row 3, so each buildStats call
                        // compares rows two places apart in teamno order.
                        String[] match3 = matchRows.get(0).toString().split("\\|");
                        String[] match4 = matchRows.get(2).toString().split("\\|");
                        String[] match5 = matchRows.get(1).toString().split("\\|");
                        String[] match6 = matchRows.get(3).toString().split("\\|");
                        matchRows.clear();
                        if (match3.length > 0) {
                            matchRows = buildStats(match3, match4, match3[27], match3[39], true);
                            // Only the doubles branch fills lWinner, lLoser and lLScore (fields
                            // 27, 37 and 38 of the first row); after a single match buildSubject
                            // gets empty strings for all three.
                            lWinner = match3[27];
                            for (int i = 0; i < matchRows.size(); i++) {
                                stringBuilder.append(matchRows.get(i).toString()).append("\r\n");
                            }
                        }
                        matchRows.clear();
                        matchRows = buildStats(match5, match6, match3[37], match3[38], false);
                        lLoser = match3[37];
                        lLScore = match3[38];
                        stringBuilder.append("\r\n");
                        for (int i = 0; i < matchRows.size(); i++) {
                            stringBuilder.append(matchRows.get(i).toString()).append("\r\n");
                        }
                        break;
                }
            }
            TextView textComments = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.textcomments);
            TextView textComments2 = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.tvt_match_comments);
            // Only the textcomments view's text goes into the report, followed by a blank line.
            stringBuilder.append(textComments.getText().toString()).append("\r\n").append("\r\n");
            String subject = dataSource.buildSubject(matchName, lWinner, lLoser, lLScore);
            sendEmail(stringBuilder, fileName, subject);
            return;
        } catch (
                Exception e) {
            // Any failure, such as a row with too few fields for the indices above, stops the
            // export before sendEmail and shows the message instead.
            showError("Error in export!" + e.getMessage());
        }
    }

    /**
     * Copies each entry's toString into the player spinner, then selects index 1, not 0, and loads
     * that player's matches.
     */
    public final void populateUsers(ArrayList tennisUsersArray) {
        try {
            if (!tennisUsersArray.isEmpty()) {
                firstSpinnerItems = new String[tennisUsersArray.size()];
                for (int usersIter = 0; usersIter < tennisUsersArray.size(); usersIter++) {
                    firstSpinnerItems[usersIter] = tennisUsersArray.get(usersIter).toString();
                }
                matchName = firstSpinnerItems[1];
                ArrayAdapter dataAdapter = new ArrayAdapter(activity, com.telmerex.www.sportsallfree.R.layout.spinner_txt_2, firstSpinnerItems);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                dataSpinner.setAdapter(dataAdapter);
                // The stored index is kept in step with the spinner so that exportMatches falls
                // back to the same player.
                selectedFirstIndex = 1;
                dataSpinner.setSelection(1, true);
                loadUserStats(firstSpinnerItems[1]);
            }
            return;
        } catch (
                Exception e) {
            showError("Error on Filling spinners!");
        }
    }

    /**
     * A subquery maps the display name to its userkey, so rows are matched by key and listed
     * newest match number first.
     */
    public final void loadUserStats(String player) {
        try {
            tableName = " tblmatches ";
            // quotes are doubled so the name stays a single SQL string literal
            String safePlayer = player == null ? null : player.replace("'", "''");
            whereClause = " where pautoid = (select userkey from tblusernames where displayname = '" + safePlayer + "') and result <> -99 order by matches desc";
            pendingRows.clear();
            pendingRows = dataSource.runQuery(21, whereClause, tableName, 0);
            // "Career Stats" is inserted at position 0; for example, 3 match rows give a 4-entry
            // spinner whose first item is the career entry.
            pendingRows.add(0, "Career Stats");
            secondSpinnerItems = new String[pendingRows.size()];
            for (int i = 0; i < pendingRows.size(); i++) {
                secondSpinnerItems[i] = pendingRows.get(i).toString();
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(activity, com.telmerex.www.sportsallfree.R.layout.spinner_txt_2, secondSpinnerItems);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            matchSpinner.setAdapter(dataAdapter);

            // The career entry is loaded by default and also becomes fileName, which exportMatches
            // then uses as the file name.
            loadStats(secondSpinnerItems[0]);
            fileName = secondSpinnerItems[0];
            return;
        } catch (
                Exception e) {
            showError("Error on Setting up Stats!!");
        }
    }

    /**
     * Shows a yes/no prompt; "yes" hands this fragment to PositiveClickListener with code 3, and
     * "No" uses CancelClickListener with code 7.
     */
    public final void showDialog(String specifiedMessage) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setMessage(specifiedMessage);
            builder1.setPositiveButton(
                    "yes",
                    new PositiveClickListener(3, this));
            builder1.setNegativeButton(
                    "No",
                    new CancelClickListener(7));
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
            showError("Error on Dialog Display!");
        }
    }

    public final void loadUsers() {
        try {
            // Players come from vwtblusernames sorted by display name; an empty result leaves both
            // spinners unchanged, and any exception is swallowed without a message.
            ArrayList tennisUsersArray = dataSource.runQuery(17, "  order by displayname asc ", " vwtblusernames ", 3);
            if (!tennisUsersArray.isEmpty()) {
                populateUsers(tennisUsersArray);
            }
            return;
        } catch (
                Exception e) {
        }
    }
}
