/*
 * Builds the home screen's match summary text from database rows, stores serve settings, and
 * resets stored and on-screen scores so a new match can start. getMatchSummary reads the
 * vwtblinplayexport view through dbHelper, where each row is a pipe-delimited string for one
 * player. It switches on sportType to decide which score and stat lines apply. resetMatch calls
 * resetScoreSettings and then rebuilds the controls from views found under scrollView, so
 * scrollView, dbHelper and history must be set before it runs. onResume reloads state through
 * loadMatchState, and onPause unregisters the time-tick receiver.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.ContentValues;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import b.ErrorLogger;
import b1.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import h.HostActivity;
import h.TimeTickReceiver;
import java.util.ArrayList;

import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import app.scoring.QueryBuilder;

public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {
    /**
     * Unregistered in onPause when non-null; null means there is nothing to unregister.
     */
    public TimeTickReceiver broadcastReceiver;
    public Spinner matchSpinner;
    public CheckBox checkBox;
    public TextView statusTextView;
    public EditText commentEdit;
    /**
     * Root view: resetMatch finds the start button and time text under it, and resetScoreSettings
     * passes it to DatabaseHelper.setValue.
     */
    public ScrollView scrollView;
    /**
     * Handles every database read and write here, including the summary rows and the tbl_settings
     * updates; it is also passed to ErrorLogger.logError.
     */
    public DatabaseHelper dbHelper;
    public HostActivity activity;
    public Button startButton;
    public TextView matchTimeText;
    public Spinner matchTypeSpinner;
    /**
     * Cleared by resetMatch when a new match begins.
     */
    public ArrayList history;
    public boolean deuce;
    public Boolean matchFinished;
    /**
     * Scratch ContentValues reused by saveServeSettings and cleared before every put.
     */
    public final ContentValues values;
    public int elapsedSeconds;
    public boolean active;
    public int gameMode;
    /**
     * Switch key for the summary's sport-specific lines; it must be non-null when getMatchSummary
     * runs.
     */
    public String sportType;
    public int gameId;
    /**
     * Set to 99 along with secondServer by resetMatch.
     */
    public int firstServer;
    public int secondServer;
    public boolean paused;
    public String lastDate;
    public String ballLabel;

    /**
     * Builds a plain-text summary of the current match: header, scores and per-player stats.
     */
    public final String getMatchSummary() {
        // Every label lookup in the summary passes this same id along with its default English
        // text.
        Integer labelId = 22;
        // Starts as a fallback message; if the query returns no rows, this text is returned
        // unchanged.
        StringBuilder builder = new StringBuilder("No Existing Match Data!");
        ArrayList stats = new ArrayList<>();
        // Rows come back in autoid order, one per player; row 0 supplies the match-wide header
        // fields used below.
        ArrayList rows = this.dbHelper.getRows(16, " order by autoid asc ", " vwtblinplayexport ", 0);
        if (!rows.isEmpty()) {
            // The pipe is escaped because split takes a regex, where a bare "|" is alternation and
            // would split between every character.
            String[] fields = ((String) rows.get(0)).split("\\|");
            String matchDate = fields[23];
            builder = new StringBuilder(ErrorLogger.concat("Match Date : ", matchDate, "\r\n"));
            String matchType = sportName();
            builder.append("Match Type : ");
            builder.append(matchType);
            builder.append("\r\nMatch Duration : ");
            builder.append(DatabaseHelper.formatDuration(fields[28]));
            builder.append("\r\nMatch Best of Sets : ");
            builder.append(fields[41]);
            builder.append("\r\nPlayers : ");
            // Team 1's game count comes from row 0; team 2's is read from a later row chosen by
            // the format test below.
            String team1Games = fields[25];
            String players;
            String team2Games;
            // When fields[5] is "0", each team has one name and team 2's row is index 1. Otherwise
            // names are paired and team 2's row is index 2. The query must return at least two
            // rows, or three in the paired case, or get throws IndexOutOfBoundsException.
            if (fields[5].equals("0")) {
                players = "Team 1 :" + fields[49] + " Vs Team 2 : " + fields[48];
                team2Games = ((String) rows.get(1)).split("\\|")[25];
            } else {
                players = "Team 1 :" + fields[49] + "/" + fields[6] + " Vs Team 2 : " + fields[48] + "/" + fields[47];
                team2Games = ((String) rows.get(2)).split("\\|")[25];
            }
            builder.append(players);
            builder.append("\r\n");
            // The first two entries of setScores are used as team 1's and team 2's set text in
            // both branches below.
            ArrayList setScores = DatabaseHelper.parseSetScores(fields[7]);
            // "-99" marks a match that is still in progress
            if (fields[8].equals("-99")) {
                // A switch on a String throws NullPointerException if sportType is null. Any type
                // not listed here adds no in-progress score lines.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                    case "picklepro":
                    case "picklefree":
                    case "tbltennisfree":
                    case "tbltennispro":
                    case "squashpro":
                    case "squashfree":
                        // For these types, in-progress lines show sets and current points only.
                        // Points come from fields[27] for team 1 and fields[50] for team 2.
                        QueryBuilder.appendLabel(this.dbHelper, "Progress Score Sets Team1:", labelId, builder);
                        builder.append((String) setScores.get(0));
                        builder.append(" Points: ");
                        builder.append(fields[27]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Progress Score Sets Team1:");
                        QueryBuilder.appendLabel(this.dbHelper, "Progress Score Sets Team2:", labelId, builder);
                        builder.append((String) setScores.get(1));
                        builder.append(" Points: ");
                        builder.append(fields[50]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Progress Score Sets Team2:");
                        break;
                    case "tennispro":
                    case "tennisfree":
                        // Tennis adds the game count between sets and points. For example, sets
                        // "1", games "3" and points "30" read "1 Games: 3 Points: 30" after the
                        // label.
                        QueryBuilder.appendLabel(this.dbHelper, "Progress Score Sets Team1:", labelId, builder);
                        QueryBuilder.appendAll(builder, (String) setScores.get(0), " Games: ", team1Games, " Points: ");
                        builder.append(fields[27]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Progress Score Sets Team1:");
                        QueryBuilder.appendLabel(this.dbHelper, "Progress Score Sets Team2:", labelId, builder);
                        QueryBuilder.appendAll(builder, (String) setScores.get(1), " Games: ", team2Games, " Points: ");
                        builder.append(fields[50]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Progress Score Sets Team2:");
                        break;
                    default:
                        break;
                }
            } else {
                // Final results list both teams' set text for every sport; the winner is then
                // chosen from fields[8].
                QueryBuilder.appendLabel(this.dbHelper, "Final Score Sets Team1 :", labelId, builder);
                builder.append((String) setScores.get(0));
                builder.append("\r\n");
                StringBuilder team1Line = new StringBuilder();
                QueryBuilder.appendLabel(this.dbHelper, "Final Score Sets Team1 : ", labelId, team1Line);
                team1Line.append((String) setScores.get(0)).append("\r\n");
                QueryBuilder.appendLabel(this.dbHelper, "Final Score Sets Team2 :", labelId, builder);
                builder.append((String) setScores.get(1));
                builder.append("\r\n");
                DatabaseHelper.getLabel(labelId, "Final Score Sets Team1 : ");
                // "1" means team 1 won the match
                if (fields[8].equals("1")) {
                    if (fields[5].equals("0")) {
                        QueryBuilder.appendLabel(this.dbHelper, "Winning Player :", labelId, builder);
                        builder.append(fields[49]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Winning Player : ");
                    } else {
                        QueryBuilder.appendLabel(this.dbHelper, "Winning Team : ", labelId, builder);
                        builder.append(fields[49]);
                        builder.append("/");
                        builder.append(fields[6]);
                        builder.append("\r\n");
                        DatabaseHelper.getLabel(labelId, "Winning Team : ");
                    }
                } else if (fields[5].equals("0")) {
                    QueryBuilder.appendLabel(this.dbHelper, "Winning Player : ", labelId, builder);
                    builder.append(fields[48]);
                    builder.append("\r\n");
                    DatabaseHelper.getLabel(labelId, "Winning Player : ");
                } else {
                    QueryBuilder.appendLabel(this.dbHelper, "Winning Team : ", labelId, builder);
                    builder.append(fields[48]);
                    builder.append("/");
                    builder.append(fields[47]);
                    builder.append("\r\n");
                    DatabaseHelper.getLabel(labelId, "Winning Team : ");
                }
            }
            // Comments come from row 0 only; a per-player stats block then follows for every row.
            String comments = fields[31];
            builder.append("Comments : ");
            builder.append(comments);
            builder.append("\r\nStats - \r\n");
            for (int row = 0; row < rows.size(); row++) {
                String[] playerFields = ((String) rows.get(row)).split("\\|");
                // Cleared on each row so that a row past index 3, which gets no name and no new
                // list, is printed against an empty stats list instead of the previous player's.
                stats.clear();
                // split drops trailing empty strings, so a row made only of separators gives a
                // zero-length array and yields just the blank line.
                if (playerFields.length > 0) {
                    // The row index decides whose name heads the block and which number goes to
                    // getPlayerStats. Row 0 uses fields[49] and 1. Row 1 uses fields[48] and 3 for
                    // single names, or fields[6] and 2 for pairs. Row 2 uses fields[48] and 3, and
                    // row 3 uses fields[47] and 4.
                    if (row != 0) {
                        if (row != 1) {
                            if (row != 2) {
                                if (row == 3) {
                                    builder.append("Player :");
                                    builder.append(playerFields[47]);
                                    builder.append("\r\n");
                                    stats = getPlayerStats(4);
                                }
                            } else {
                                builder.append("Player :");
                                builder.append(playerFields[48]);
                                builder.append("\r\n");
                                stats = getPlayerStats(3);
                            }
                        } else if (playerFields[5].equals("0")) {
                            builder.append("Player :");
                            builder.append(playerFields[48]);
                            builder.append("\r\n");
                            stats = getPlayerStats(3);
                        } else {
                            builder.append("Player :");
                            builder.append(playerFields[6]);
                            builder.append("\r\n");
                            stats = getPlayerStats(2);
                        }
                    } else {
                        builder.append("Player :");
                        builder.append(playerFields[49]);
                        builder.append("\r\n");
                        stats = getPlayerStats(1);
                    }
                    // These first counters print as plain values. The later counters also pass
                    // stats and a fixed per-category index to appendWithListItem and end with ")".
                    QueryBuilder.appendLabel(this.dbHelper, "Total 1st Serves : ", labelId, builder);
                    builder.append(playerFields[45]);
                    builder.append("\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "Aces Against :", labelId, builder);
                    builder.append(playerFields[18]);
                    builder.append("\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "Aces : ", labelId, builder);
                    builder.append(playerFields[9]);
                    builder.append("\r\n");
                    // Second-serve stats are only kept for tennis
                    if (sportType.equals("tennispro") || sportType.equals("tennisfree")) {
                        QueryBuilder.appendLabel(this.dbHelper, "Ace 2nd Serve : ", labelId, builder);
                        builder.append(playerFields[43]);
                        builder.append("\r\n");
                        QueryBuilder.appendLabel(this.dbHelper, "Total 2nd Serves : ", labelId, builder);
                        builder.append(playerFields[46]);
                        builder.append("\r\n");
                    }
                    QueryBuilder.appendLabel(this.dbHelper, "Faults : ", labelId, builder);
                    // appendWithListItem receives builder itself, and the string it returns is
                    // appended as well, followed by the closing parenthesis. The final argument
                    // differs per category, for example faults 12, double faults 13 and forehand
                    // winners 6.
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[12], "(", stats, 12));
                    builder.append(")\r\n");
                    // Sport-specific counters: the tennis types add double faults, break points
                    // and volley errors and winners. The badmin, pickle and squash types add
                    // volley winners. The pickle and tbltennis types print let serves and the
                    // squash types let wins, all read from the same fields[52].
                    switch (sportType) {
                        case "badminfree":
                        case "badminpro":
                            QueryBuilder.appendLabel(this.dbHelper, "Winners FH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[32], "(", stats, 3));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners BH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[33], "(", stats, 4));
                            builder.append(")\r\n");
                            break;
                        case "tennispro":
                        case "tennisfree":
                            QueryBuilder.appendLabel(this.dbHelper, "Double Faults : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[13], "(", stats, 13));
                            builder.append(")\r\n");
                            String[] breakPoints;
                            // fields[55] is read as total~won~saved; for example, "5~2~1" prints
                            // won 2, saved 1 and total 5. Without a "~", all three default to
                            // "0.0".
                            if (playerFields[55].contains("~")) {
                                breakPoints = playerFields[55].split("~");
                            } else {
                                breakPoints = new String[]{"0.0", "0.0", "0.0"};
                            }
                            // A value such as "5~2" splits into only two parts and prints no
                            // break-point lines.
                            if (breakPoints.length > 2) {
                                QueryBuilder.appendLabel(this.dbHelper, "Break Points Won:", labelId, builder);
                                builder.append(breakPoints[1]);
                                builder.append("\r\n");
                                QueryBuilder.appendLabel(this.dbHelper, "Break Points Saved:", labelId, builder);
                                builder.append(breakPoints[2]);
                                builder.append("\r\n");
                                QueryBuilder.appendLabel(this.dbHelper, "Total Break Points:", labelId, builder);
                                builder.append(breakPoints[0]);
                                builder.append("\r\n");
                            }
                            QueryBuilder.appendLabel(this.dbHelper, "Errors FH volley: ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[52], "(", stats, 1));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Errors BH volley: ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[53], "(", stats, 2));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners FH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[32], "(", stats, 3));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners BH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[33], "(", stats, 4));
                            builder.append(")\r\n");
                            break;
                        case "picklepro":
                        case "picklefree":
                            QueryBuilder.appendLabel(this.dbHelper, "Let Serves: ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[52], "(", stats, 5));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners FH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[32], "(", stats, 3));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners BH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[33], "(", stats, 4));
                            builder.append(")\r\n");
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                            QueryBuilder.appendLabel(this.dbHelper, "Let Serves: ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[52], "(", stats, 5));
                            builder.append(")\r\n");
                            break;
                        case "squashpro":
                        case "squashfree":
                            QueryBuilder.appendLabel(this.dbHelper, "Let Wins: ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[52], "(", stats, 5));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners FH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[32], "(", stats, 3));
                            builder.append(")\r\n");
                            QueryBuilder.appendLabel(this.dbHelper, "Winners BH Volley : ", labelId, builder);
                            builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[33], "(", stats, 4));
                            builder.append(")\r\n");
                            break;
                        default:
                            break;
                    }
                    // The shared forehand and backhand winner and error lines are printed for
                    // every sport type, including types not listed in the switch.
                    QueryBuilder.appendLabel(this.dbHelper, "Winners FH : ", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[14], "(", stats, 6));
                    builder.append(")\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "Winners BH : ", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[15], "(", stats, 7));
                    builder.append(")\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "UnForced Error FH :", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[10], "(", stats, 8));
                    builder.append(")\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "UnForced Error BH :", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[11], "(", stats, 9));
                    builder.append(")\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "Error FH :", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[34], "(", stats, 10));
                    builder.append(")\r\n");
                    QueryBuilder.appendLabel(this.dbHelper, "Error BH :", labelId, builder);
                    builder.append((String) QueryBuilder.appendWithListItem(builder, playerFields[35], "(", stats, 11));
                    builder.append(")\r\n");
                }
                // Appended even for rows skipped by the length check, so every row adds at least
                // one blank line.
                builder.append("\r\n");
            }
        }
        return builder.toString();
    }

    @Override
    public final void onPause() {
        called = true;
        try {
            // Copied to a local before the null check; a null receiver means no unregister is
            // attempted.
            TimeTickReceiver receiver = broadcastReceiver;
            if (receiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example on a second pause; the catch ignores that case.
                activity.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final void saveServeSettings(int firstServe, int secondServe, int gameNumber) {
        // The shared values field is reused for all three writes, so it is cleared before each put
        // to leave only valuetxt.
        ContentValues values = this.values;
        // Any exception is swallowed, so a failure in one update skips the later ones without any
        // report.
        try {
            // One args array is reused; each update changes the tbl_settings row whose settingname
            // equals args[0].
            String[] args = new String[1];
            values.clear();
            args[0] = "ai_p_ser_1";
            values.put("valuetxt", Integer.valueOf(firstServe));
            dbHelper.update("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "bi_p_ser_2";
            values.put("valuetxt", Integer.valueOf(secondServe));
            dbHelper.update("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "i_f_n_g";
            values.put("valuetxt", Integer.valueOf(gameNumber));
            dbHelper.update("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        called = true;
        try {
            // loadMatchState restores the screen each time the fragment resumes. Failures are
            // logged under "OnResume_issue" instead of propagating.
            loadMatchState();
        } catch (Exception e) {
            ErrorLogger.logError(e, dbHelper, "OnResume_issue", activity);
        }
    }

    public final void resetScoreSettings() {
        // Writes "0" to the set, game, score and completion keys of both teams through scrollView.
        // resetMatch calls this after blanking the date and time keys.
        DatabaseHelper.setValue("set_team1", "0", scrollView);
        DatabaseHelper.setValue("game_team1", "0", scrollView);
        DatabaseHelper.setValue("score_team1", "0", scrollView);
        DatabaseHelper.setValue("score_complete", "0", scrollView);
        DatabaseHelper.setValue("set_team2", "0", scrollView);
        DatabaseHelper.setValue("game_team2", "0", scrollView);
        DatabaseHelper.setValue("score_team2", "0", scrollView);
        DatabaseHelper.setValue("score_complete1", "0", scrollView);
    }

    public final void resetMatch() {
        try {
            // Date and time keys are set to an empty string rather than "0", unlike the score
            // keys.
            DatabaseHelper.setValue("game_date", "", scrollView);
            DatabaseHelper.setValue("match_time", "", scrollView);
            resetScoreSettings();
            // Both server slots go back to 99 and gameId to 0, the values a new match starts from.
            firstServer = 99;
            secondServer = 99;
            gameId = 0;
            deuce = false;
            // finished holds the same Boolean.FALSE and is passed to updateControls at the end.
            Boolean finished = matchFinished = Boolean.FALSE;
            active = false;
            showStatus(" Start match,Press Play!");
            // history must be non-null; a null here would throw and, through the catch, skip the
            // button and time resets that follow.
            history.clear();
            resetGameStats();
            // The button and time views are looked up again from scrollView on every reset and
            // stored back into their fields.
            startButton = (Button) scrollView.findViewById(R.id.btn_start);
            startButton.setBackgroundResource(R.drawable.box_rect2);
            startButton.setText("Play");
            matchTimeText = (TextView) scrollView.findViewById(R.id.match_time);
            matchTimeText.setText("");
            updateControls(finished);
        } catch (Exception e) {
            // Any failure is logged under "Resettings". Steps after the failing one do not run, so
            // a reset can be left partial.
            ErrorLogger.logError(e, this.dbHelper, "Resettings", activity);
        }
    }

    @Override
    public final void onStart() {
        called = true;
    }
}
