package app.scoring;

import android.content.ContentValues;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import b1.y_2;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import util.ErrorLogger;

// This file is one section of a larger class that handles a match screen. This section covers
// recording points and stats, building the match summary, saving settings and resetting team views.
// Members used here but declared in other sections:
// public final Boolean checkTag(String playerTag)
// public final void adjustServeAfterPoint(String playerTag, String value)
// public final void adjustScore(String side, String playerTag)
// public final void loadMatch()
// public final ArrayList buildStatLists(int player)
// public final void saveStats(boolean enabled)
// public final void clearServeSlots()
// public final void clearScoreSlots()
// public final String getMatchType()
public class MatchFragment2 extends y_2 implements MatchCallbacks, ItemClickListener {
    public HostActivity activity;
    public DatabaseHelper database;
    public String comment;
    public boolean deuceMode;
    public boolean gameEnded;
    public TextView scoreView;
    public String gameType;
    public Integer serverNumber;
    public int firstServerIndex;
    public View rootView;
    public CheckBox checkBox;
    public boolean isRunning;
    public boolean isPaused;
    public String lastMessage;
    public String lastError;
    public Boolean hasPending;
    public String matchId;
    public final ContentValues values;
    public TimeTickReceiver receiver;
    public TextView pointsLabel;
    public Spinner modeSpinner;
    public int basicModeIndex;
    public int mode;
    public int count2;
    public int count3;
    public int count4;
    /**
     * Holds each stat as a decimal integer string at a fixed slot. This section writes slots up to
     * 241, so the array needs at least 242 entries.
     */
    public final String[] statValues;
    public final AlphaAnimation fadeAnimation;

    /**
     * Records one point. It first bumps the per-server counters for the current mode. If the point
     * counts, it then bumps the action stat and the tagged score view. While isRunning, it also
     * updates the serve and saves the stats.
     */
    public final void recordPoint(int statIndex, String side, String playerTag, String action, int team) {
        try {
            // Mode 0 handles only servers 1 and 3, and mode 1 handles servers 1 to 4. Any other
            // mode or server number leaves these counters unchanged. A null serverNumber fails to
            // unbox, and the catch below logs it.
            switch (mode) {
                case 0:
                    switch (serverNumber) {
                        case 1:
                            // Each increment parses the slot, adds one and stores it back as text.
                            // A non-numeric slot throws NumberFormatException, and any increments
                            // made before the throw stay in place.
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            // Servers 1 and 2 test team == 1, while servers 3 and 4 test team ==
                            // 2. Any other team value takes the else pair.
                            if (team == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;
                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (team == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;
                    }
                    break;

                case 1:
                    switch (serverNumber) {
                        case 1:
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            if (team == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;
                        case 2:
                            statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                            if (team == 1) {
                                statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                                statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                            } else {
                                statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                                statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                            }
                            break;
                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (team == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;
                        case 4:
                            statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                            if (team == 2) {
                                statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                                statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                            } else {
                                statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                                statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                            }
                            break;
                    }
                    break;
            }

            // When lastMessage is "0", checkTag is not called at all. A null lastMessage, or a
            // null result from checkTag, throws here and is logged by the catch.
            Boolean switchedServer = lastMessage.equals("0") || checkTag(playerTag);
            // scoreView is looked up even when the point does not count, because the isRunning
            // block below reads it either way. If no view has this tag, the later getText call
            // throws and is logged.
            scoreView = rootView.findViewWithTag(playerTag);
            if (switchedServer) {
                firstServerIndex = 99;
                // "doublefault" and "ace" go to the per-server slots 202 to 205, chosen by
                // serverNumber, and statIndex is ignored. Every other action bumps
                // statValues[statIndex], so statIndex must be a valid slot.
                switch (action) {
                    case "doublefault":
                        switch (serverNumber) {
                            case 1:
                                statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                                break;
                            case 2:
                                statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                                break;
                            case 3:
                                statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                                break;
                            case 4:
                                statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                                break;
                        }
                        break;
                    case "ace":
                        switch (serverNumber) {
                            case 1:
                                statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                                break;
                            case 2:
                                statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                                break;
                            case 3:
                                statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                                break;
                            case 4:
                                statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                                break;
                        }
                        break;
                    default:
                        statValues[statIndex] = String.valueOf(Integer.parseInt(statValues[statIndex]) + 1);
                        break;
                }
                ;

                if (deuceMode) {
                    // The tagged view must show a plain integer. One is added to it before
                    // adjustScore runs, so adjustScore sees the new score.
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustScore(side, playerTag);
                } else {
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustScore(side, playerTag);
                }
            }
            // gameEnded is read only after adjustServeAfterPoint and saveStats, so this check sees
            // any change those calls make. It is reset on every running call, so the score slots
            // are cleared once per ended game.
            if (isRunning) {
                // Passing the text through Integer.valueOf normalises it, so "07" is sent as "7".
                adjustServeAfterPoint(playerTag, String.valueOf(Integer.valueOf(scoreView.getText().toString())));
                saveStats(false);
                if (gameEnded) {
                    clearScoreSlots();
                    comment = statValues[120];
                }
                gameEnded = false;
            }
            // Runs on every call that gets this far, whether or not the point counted and whether
            // or not isRunning is set.
            clearServeSlots();
        } catch (Exception e) {
            // All failures are logged under this tag and swallowed. Stats incremented before the
            // failure are not rolled back.
            ErrorLogger.logError(e, database, "Scoring_pickle", activity);
        }
    }

    /**
     * Sets F, then unregisters receiver. The field is not cleared afterwards, so a second call
     * makes unregisterReceiver throw IllegalArgumentException, which the empty catch discards.
     */
    @Override
    public final void F() {
        F = true;
        try {
            // Copied to a local so that the null check and the unregister call use the same
            // reference.
            TimeTickReceiver tmpreceiver = receiver;
            // Unregister receiver if not null; an unregistered receiver is ignored
            if (tmpreceiver != null) {
                activity.unregisterReceiver(tmpreceiver);
            }
        } catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Builds a plain-text summary with CRLF line endings from the rows of vwtblinplayexport,
     * ordered by autoid. Each row is a '|'-separated string read by fixed column index up to 55. A
     * row with too few columns throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public final String buildMatchSummary() {

        StringBuilder sb = new StringBuilder();
        ArrayList emptyList = new ArrayList();
        String command;
        // This text is returned only when the query yields no rows; otherwise sb is replaced
        // below.
        sb.append("No Existing Match Data!");
        ArrayList pList = database.queryRows(16, " order by autoid asc ", " vwtblinplayexport ", 0);
        if (!pList.isEmpty()) {
            // The pipe is escaped because split takes a regex. String.split drops trailing empty
            // fields, so a row ending in empty columns comes back shorter than its column count.
            String[] matchRow = ((String) pList.get(0)).split("\\|");
            String matchDate = matchRow[23];
            sb = new StringBuilder(ErrorLogger.concat("Match Date : ", matchDate, "\r\n"));
            String matchType = getMatchType();
            sb.append("Match Type : ").append(matchType).append("\r\n").append("Match Duration : ");
            String matchDuration = matchRow[28];
            sb.append(DatabaseHelper.formatDuration(matchDuration)).append("\r\n").append("Match Best of Sets : ").append(matchRow[41]);

            sb.append("\r\n").append("Players : ");
            Integer count = 22;

            String tmp1, tmp2;
            // When matchRow[5] is "0", the opponent's row is at index 1. Any other value puts it
            // at index 2, so pList must then hold at least three rows. Column 25 of each side's
            // row is shown as "Games" in the tennis progress lines.
            if (matchRow[5].equals("0")) {
                sb.append("Team 1 :" + matchRow[49] + " Vs Team 2 : " + matchRow[48]);
                tmp1 = matchRow[25];
                tmp2 = ((String) pList.get(1)).split("\\|")[25];
            } else {
                sb.append("Team 1 :" + matchRow[49] + "/" + matchRow[6] + " Vs Team 2 : " + matchRow[48] + "/" + matchRow[47]);
                tmp1 = matchRow[25];
                tmp2 = ((String) pList.get(2)).split("\\|")[25];
            }
            sb.append("\r\n");
            // At least two entries are expected: index 0 for team 1 and index 1 for team 2.
            ArrayList list = DatabaseHelper.parseSetScores(matchRow[7]);

            // "-99" in column 8 selects the progress lines, which show current points from columns
            // 27 and 50. Any other value gives the final lines. A gameType outside the listed
            // cases adds no progress lines, and a null gameType throws.
            if (matchRow[8].equals("-99")) {
                switch (gameType) {
                    case "badminfree":
                    case "badminpro":
                    case "picklepro":
                    case "picklefree":
                    case "tbltennisfree":
                    case "tbltennispro":
                    case "squashpro":
                    case "squashfree": {
                        command = "Progress Score Sets Team1:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append((String) list.get(0)).append(" Points: ").append(matchRow[27]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        command = "Progress Score Sets Team2:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append((String) list.get(1)).append(" Points: ").append(matchRow[50]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        break;
                    }
                    case "tennisfree":
                    case "tennispro": {
                        command = "Progress Score Sets Team1:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        QueryBuilder.appendParts(sb, (String) list.get(0), " Games: ", tmp1, " Points: ");
                        sb.append(matchRow[27]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        command = "Progress Score Sets Team2:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        QueryBuilder.appendParts(sb, (String) list.get(1), " Games: ", tmp2, " Points: ");
                        sb.append(matchRow[50]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        break;
                    }
                }
            } else {
                command = "Final Score Sets Team1 :";
                QueryBuilder.appendLabel(database, command, count, sb);
                sb.append((String) list.get(0));

                sb.append("\r\n");
                StringBuilder sb1 = new StringBuilder();
                QueryBuilder.appendLabel(database, "Final Score Sets Team1 : ", count, sb1);
                sb1.append((String) list.get(0)).append("\r\n");

                command = "Final Score Sets Team2 :";
                QueryBuilder.appendLabel(database, command, count, sb);
                sb.append((String) list.get(1));
                sb.append("\r\n");
                DatabaseHelper.padLabel(count, "Final Score Sets Team1 : ");
                String matchR8 = matchRow[8];
                boolean matchWinner = false;
                // Only "1" names team 1 (columns 49 and 6) as winner. Every other value names team
                // 2 (columns 48 and 47).
                if (matchR8.equals("1")) {
                    matchWinner = true;
                }
                if (matchWinner) {
                    if (matchRow[5].equals("0")) {
                        command = "Winning Player :";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[49]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Player : ");
                        String winPlayer = matchRow[49];
                    } else {
                        command = "Winning Team : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[49]).append ("/").append(matchRow[6]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Team : ");
                        String winPlayer = matchRow[49];
                        String winPartner = matchRow[6];
                    }
                } else {
                    if (matchRow[5].equals("0")) {
                        command = "Winning Player : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[48]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Player : ");
                        String winPlayer = matchRow[48];
                    } else {
                        command = "Winning Team : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[48]).append ("/").append(matchRow[47]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Team : ");
                        String winPlayer = matchRow[48];
                        String winPartner = matchRow[47];
                    }
                }
            }

            // count is reused here as the column index of the comments field.
            count = 31;
            String comments = matchRow[count];
            sb.append("Comments : ").append(comments).append("\r\n");
            sb.append("Stats - \r\n");
            // Row 0 pairs with stat list 1. Row 1 pairs with list 3 when column 5 is "0" and with
            // list 2 otherwise. Rows 2 and 3 pair with lists 3 and 4. Any row past index 3 gets no
            // "Player" line and keeps the list cleared just above.
            for (int i = 0; i < pList.size(); i++) {
                matchRow = ((String) pList.get(i)).split("\\|");
                emptyList.clear();
                // String.split returns an empty array only when the row is nothing but '|'
                // characters; an empty row still gives one element.
                if (matchRow.length > 0) {
                    switch (i) {
                        case 0:
                            sb.append("Player :").append(matchRow[49]).append("\r\n");
                            emptyList = buildStatLists(1);
                            break;
                        case 1:
                            if (matchRow[5].equals("0")) {
                                sb.append("Player :").append(matchRow[48]).append("\r\n");
                                emptyList = buildStatLists( 3 );
                            } else {
                                sb.append("Player :").append(matchRow[6]).append("\r\n");
                                emptyList = buildStatLists(2);
                            }
                            break;
                        case 2:
                            sb.append("Player :").append(matchRow[48]).append("\r\n");
                            emptyList = buildStatLists(3);
                            break;
                        case 3:
                            sb.append("Player :").append(matchRow[47]).append("\r\n");
                            emptyList = buildStatLists(4);
                            break;
                    }

                    String totFirstServe = "Total 1st Serves : ";
                    String firstServePoints = matchRow[45];
                    QueryBuilder.appendLabel(database, totFirstServe, 22, sb);
                    sb.append(firstServePoints);
                    sb.append("\r\n");

                    String acesAgainst = "Aces Against :";
                    String againstAcePoints = matchRow[18];
                    QueryBuilder.appendLabel(database, acesAgainst, 22, sb);
                    sb.append(againstAcePoints);
                    sb.append("\r\n");

                    String aces = "Aces : ";
                    String acePoints = matchRow[9];
                    QueryBuilder.appendLabel(database, aces, 22, sb);
                    sb.append(acePoints);
                    sb.append("\r\n");

                    // Only the tennis types add second-serve lines. The other listed types, and
                    // any unlisted type, add nothing here.
                    switch (gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree": {
                            break;
                        }
                        case "tennispro":
                        case "tennisfree": {
                            String aces2ndServe = "Ace 2nd Serve : ";
                            String secondServePoints = matchRow[43];
                            QueryBuilder.appendLabel(database, aces2ndServe, 22, sb);
                            sb.append(secondServePoints);
                            sb.append("\r\n");
                            String totSecondServe = "Total 2nd Serves : ";
                            String totalSecondServePoints = matchRow[46];
                            QueryBuilder.appendLabel(database, totSecondServe, 22, sb);
                            sb.append(totalSecondServePoints);
                            sb.append("\r\n");
                            break;
                        }
                    }

                    String faults = "Faults : ";
                    QueryBuilder.appendLabel(database, faults, 22, sb);
                    // Each stat line reads label, column value, then the text from appendWithStat
                    // inside parentheses, built from the list for this row and the given index.
                    String tmpFaultPoints = (String) QueryBuilder.appendWithStat(sb, matchRow[12], "(", emptyList, 12);
                    sb.append(tmpFaultPoints).append(")\r\n");

                    switch (gameType) {
                        case "badminfree":
                        case "badminpro": {
                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");
                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "tennispro":
                        case "tennisfree": {
                            String dblFaults = "Double Faults : ";
                            String dblFaultPoints = matchRow[13];
                            QueryBuilder.appendLabel(database, dblFaults, 22, sb);
                            dblFaultPoints = (String) QueryBuilder.appendWithStat(sb, dblFaultPoints, "(", emptyList, 13);
                            sb.append(dblFaultPoints).append(")\r\n");

                            String[] breakPoints;
                            // Column 55 holds total, won and saved separated by '~', but they are
                            // printed in the order won, saved, total. For example, "5~2~1" prints
                            // won 2, saved 1, total 5. Without a '~' all three lines show "0.0".
                            if (matchRow[55].contains("~")) {
                                breakPoints = matchRow[55].split("~");
                            } else {
                                breakPoints = new String[]{"0.0", "0.0", "0.0"};
                            }

                            // A value with fewer than three parts, such as "5~2", skips all three
                            // break-point lines.
                            if (breakPoints.length > 2) {
                                String brkPtWon = "Break Points Won:";
                                QueryBuilder.appendLabel(database, brkPtWon, 22, sb);
                                sb.append(breakPoints[1]);
                                sb.append("\r\n");

                                String brkPtSaved = "Break Points Saved:";
                                QueryBuilder.appendLabel(database, brkPtSaved, 22, sb);
                                sb.append(breakPoints[2]);
                                sb.append("\r\n");

                                String brkPts = "Total Break Points:";
                                QueryBuilder.appendLabel(database, brkPts, 22, sb);
                                sb.append(breakPoints[0]);
                                sb.append("\r\n");
                            }

                            String errFHVolley = "Errors FH volley: ";
                            String errFHVolleyPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, errFHVolley, 22, sb);
                            errFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, errFHVolleyPoints, "(", emptyList, 1);
                            sb.append(errFHVolleyPoints).append(")\r\n");

                            String errBHVolley = "Errors BH volley: ";
                            String errBHVolleyPoints = matchRow[53];
                            QueryBuilder.appendLabel(database, errBHVolley, 22, sb);
                            errBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, errBHVolleyPoints, "(", emptyList, 2);
                            sb.append(errBHVolleyPoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "picklefree":
                        case "picklepro": {
                            String letServes = "Let Serves: ";
                            // Column 52 means different things by game type: FH volley errors for
                            // tennis, let serves for pickleball and table tennis, and let wins for
                            // squash.
                            String letServesPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letServes, 22, sb);
                            letServesPoints = (String) QueryBuilder.appendWithStat(sb, letServesPoints, "(", emptyList, 5);
                            sb.append(letServesPoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "tbltennispro":
                        case "tbltennisfree": {
                            String letServes = "Let Serves: ";
                            String letServesPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letServes, 22, sb);
                            letServesPoints = (String) QueryBuilder.appendWithStat(sb, letServesPoints, "(", emptyList, 5);
                            sb.append(letServesPoints).append(")\r\n");
                            break;
                        }
                        case "squashpro":
                        case "squashfree": {
                            String letService = "Let Wins: ";
                            String letServicePoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letService, 22, sb);
                            letServicePoints = (String) QueryBuilder.appendWithStat(sb, letServicePoints, "(", emptyList, 5);
                            sb.append(letServicePoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                    }

                    String winnersFH = "Winners FH : ";
                    String winnerFHPoints = matchRow[14];
                    QueryBuilder.appendLabel(database, winnersFH, 22, sb);
                    winnerFHPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHPoints, "(", emptyList, 6);
                    sb.append(winnerFHPoints).append(")\r\n");

                    String winnersBH = "Winners BH : ";
                    String winnerBHPoints = matchRow[15];
                    QueryBuilder.appendLabel(database, winnersBH, 22, sb);
                    winnerBHPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHPoints, "(", emptyList, 7);
                    sb.append(winnerBHPoints).append(")\r\n");

                    String errFH = "UnForced Error FH :";
                    String errFHPoints = matchRow[10];
                    QueryBuilder.appendLabel(database, errFH, 22, sb);
                    errFHPoints = (String) QueryBuilder.appendWithStat(sb, errFHPoints, "(", emptyList, 8);
                    sb.append(errFHPoints).append(")\r\n");

                    String errBH = "UnForced Error BH :";
                    String errBHPoints = matchRow[11];
                    QueryBuilder.appendLabel(database, errBH, 22, sb);
                    errBHPoints = (String) QueryBuilder.appendWithStat(sb, errBHPoints, "(", emptyList, 9);
                    sb.append(errBHPoints).append(")\r\n");

                    String errFH2 = "Error FH :";
                    String errFH2Points = matchRow[34];
                    QueryBuilder.appendLabel(database, errFH2, 22, sb);
                    errFH2Points = (String) QueryBuilder.appendWithStat(sb, errFH2Points, "(", emptyList, 10);
                    sb.append(errFH2Points).append(")\r\n");

                    String errBH2 = "Error BH :";
                    String errBH2Points = matchRow[35];
                    QueryBuilder.appendLabel(database, errBH2, 22, sb);
                    errBH2Points = (String) QueryBuilder.appendWithStat(sb, errBH2Points, "(", emptyList, 11);
                    sb.append(errBH2Points).append(")\r\n");
                }

                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * Sets F, then reloads the match. A failure in loadMatch is logged under "OnResume_issue" and
     * swallowed.
     */
    @Override
    public final void G() {
        F = true;

        try {
            loadMatch();

        } catch (Exception e) {
            ErrorLogger.logError(e, database, "OnResume_issue", activity);
        }
    }

    /**
     * Writes three integers to the valuetxt column of tbl_settings, one setting name per update.
     * The shared ContentValues is cleared before each put, so each update writes only valuetxt.
     * Failures are swallowed silently, and updates that ran before a failure stay applied.
     */
    public final void saveSettings(int value1, int value2, int value3) {
        try {
            String[] whereArgs = new String[1];
            values.clear();
            whereArgs[0] = "ai_p_ser_1";
            values.put("valuetxt", value1);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "bi_p_ser_2";
            values.put("valuetxt", value2);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "i_f_n_g";
            values.put("valuetxt", value3);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);

        } catch (Exception e) {
        }
    }

    /**
     * Sets all eight set, game and score views of both teams to "0" by tag.
     */
    public final void resetTeamViews() {
        DatabaseHelper.setTextByTag("set_team1", "0", rootView);
        DatabaseHelper.setTextByTag("game_team1", "0", rootView);
        DatabaseHelper.setTextByTag("score_team1", "0", rootView);
        DatabaseHelper.setTextByTag("score_complete", "0", rootView);

        DatabaseHelper.setTextByTag("set_team2", "0", rootView);
        DatabaseHelper.setTextByTag("game_team2", "0", rootView);
        DatabaseHelper.setTextByTag("score_team2", "0", rootView);
        DatabaseHelper.setTextByTag("score_complete1", "0", rootView);
    }

    @Override
    public final void I() {
        F = true;
    }
}
