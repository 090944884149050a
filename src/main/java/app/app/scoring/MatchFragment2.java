package app.scoring;

import android.content.ContentValues;
import android.content.res.Resources;
import base.ActionTarget;
import java.util.ArrayList;

public class MatchFragment2 extends ActionTarget implements MatchCallbacks, ItemClickListener {

    public Resources resources;
    public DatabaseHelper database;
    public final String[] columns;
    public final ContentValues values;
    public String lastMessage;
    public String gameType;
    public boolean isPaused;

    /**
     * Builds a CRLF text export of the current match: header, score lines, winner, comments, then
     * a stats block per player row. It hands the text to shareScore. With no rows it only shows a
     * notice.
     */
    public final void exportMatch() {
        // The same value goes to every K call in this method, so changing it affects every label
        // at once.
        Integer integer = 38;
        String nP1;
        String nP2;
        String allScoreSet;
        // Starts empty, so an unfinished match with an unlisted game type shares no score summary.
        String scores2 = "";

        try {
            ArrayList<String> dataList = database.E(16, " order by autoid asc ", " vwtblinplayexport ", 0);
            if (!dataList.isEmpty()) {
                // The pipe is escaped because split takes a regex. split also drops trailing empty
                // fields, so a row with an empty tail makes a high index such as 55 throw, which
                // is caught below.
                String[] data = dataList.get(0).split("\\|");
                // Slashes and colons become underscores, e.g. "01/02 03:04" becomes "01_02 03_04".
                String matchdate = data[23].replace("/", "_").replace(":", "_");
                StringBuilder exportText = new StringBuilder("Match Date : " + matchdate + "\r\n");
                String friendlyMatchType = getMatchType();
                exportText.append("Match Type : ").append(friendlyMatchType).append("\r\n");
                exportText.append("Match Duration : ").append(DatabaseHelper.R(data[28])).append("\r\n");
                exportText.append("Match Best of Sets : ").append(data[41]).append("\r\n");
                String scores1 = data[25];
                boolean isSingle = data[5].equals("0");
                if (isSingle) {
                    nP1 = "Team 1 :" + data[49] + " Vs Team 2 : " + data[48];
                    // With fewer rows than expected, get throws IndexOutOfBoundsException. That
                    // lands in the catch and shows the error message, not a partial export.
                    String[] p2dataD = dataList.get(1).split("\\|");
                    nP2 = p2dataD[25];
                } else {
                    nP1 = "Team 1 :" + data[49] + "/" + data[6] + " Vs Team 2 : " + data[48] + "/" + data[47];
                    // Rows come back by autoid. Doubles rows run team 1 first player, team 1
                    // partner, team 2 first player, team 2 partner, so index 2 is the first team 2
                    // row. Singles has only two rows, and index 1 is team 2.
                    String[] p2dataD = dataList.get(2).split("\\|");
                    nP2 = p2dataD[25];
                }
                exportText.append("Players : ").append(nP1).append("\r\n");
                ArrayList<String> scoresDisplay = DatabaseHelper.V(data[7]);
                // "-99" marks a match that has not finished yet
                boolean abandoned = data[8].equals("-99");
                if (abandoned) {
                    // A null gameType makes the string switch throw NullPointerException, which
                    // ends in the error message. An unlisted type adds no score lines and leaves
                    // scores2 empty.
                    switch (gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree":
                            // Each score line is written twice: once to the full export text, and
                            // once to scores2, which holds only the score summary passed to
                            // shareScore. Both copies must change together.
                            exportText.append(DatabaseHelper.K(integer, "Progress Score Sets Team1 : ")).append(scoresDisplay.get(0)).append(" Points: ").append(data[27]).append("\r\n");
                            allScoreSet = DatabaseHelper.K(integer, "Progress Score Sets Team1 : ") + scoresDisplay.get(0) + " Points: " + data[27] + "\r\n";
                            exportText.append(DatabaseHelper.K(integer, "Progress Score Sets Team2 : ")).append(scoresDisplay.get(1)).append(" Points: ").append(data[50]).append("\r\n");
                            scores2 = allScoreSet + DatabaseHelper.K(integer, "Progress Score Sets Team2 : ") + scoresDisplay.get(1) + " Points: " + data[50] + "\r\n";
                            break;
                        case "tennispro":
                        case "tennisfree":
                            exportText.append(DatabaseHelper.K(integer, "Progress Score Sets Team1 : ")).append(scoresDisplay.get(0)).append(" Games: ").append(scores1).append(" Points: ").append(data[27]).append("\r\n");
                            allScoreSet = DatabaseHelper.K(integer, "Progress Score Sets Team1 : ") + scoresDisplay.get(0) + " Games: " + scores1 + " Points: " + data[27] + "\r\n";
                            // nP2 is column 25 of the first team 2 row, used here as team 2's
                            // games. scores1 is the same column from the first row.
                            exportText.append(DatabaseHelper.K(integer, "Progress Score Sets Team2 : ")).append(scoresDisplay.get(1)).append(" Games: ").append(nP2).append(" Points: ").append(data[50]).append("\r\n");
                            scores2 = allScoreSet + DatabaseHelper.K(integer, "Progress Score Sets Team2 : ") + scoresDisplay.get(1) + " Games: " + nP2 + " Points: " + data[50] + "\r\n";
                            break;
                        default:
                            break;
                    }

                } else {
                    exportText.append(DatabaseHelper.K(integer, "Final Score Sets Team1 : ")).append(scoresDisplay.get(0)).append("\r\n");
                    allScoreSet = DatabaseHelper.K(integer, "Final Score Sets Team1 : ") + scoresDisplay.get(0) + "\r\n";
                    exportText.append(DatabaseHelper.K(integer, "Final Score Sets Team2 : ")).append(scoresDisplay.get(1)).append("\r\n");
                    scores2 = allScoreSet + DatabaseHelper.K(integer, "Final Score Sets Team2 : ") + scoresDisplay.get(1) + "\r\n";
                    // Any value other than "1" and "-99" in column 8 is reported as a team 2 win.
                    if (data[8].equals("1")) {
                        if (data[5].equals("0")) {
                            exportText.append(DatabaseHelper.K(integer, "Winning Player : ")).append(data[49]).append("\r\n");
                            scores2 += DatabaseHelper.K(integer, "Winning Player : ") + data[49] + "\r\n";
                        } else {
                            exportText.append(DatabaseHelper.K(integer, "Winning Team : ")).append(data[49]).append("/").append(data[6]).append("\r\n");
                            scores2 += DatabaseHelper.K(integer, "Winning Team : ") + data[49] + "/" + data[6] + "\r\n";
                        }
                    } else {
                        if (data[5].equals("0")) {
                            exportText.append(DatabaseHelper.K(integer, "Winning Player : ")).append(data[48]).append("\r\n");
                            scores2 += DatabaseHelper.K(integer, "Winning Player : ") + data[48] + "\r\n";
                        } else {
                            exportText.append(DatabaseHelper.K(integer, "Winning Team : ")).append(data[48]).append("/").append(data[47]).append("\r\n");
                            scores2 += DatabaseHelper.K(integer, "Winning Team : ") + data[48] + "/" + data[47] + "\r\n";
                        }
                    }
                }
                String comments = data[31];
                exportText.append("Comments : ").append(comments).append("\r\n");
                exportText.append("Stats - \r\n");
                // This loop reassigns data, so after it ends data holds the last row, not the
                // first. The names passed to database.M on the share call therefore come from the
                // last player's row.
                for (int j = 0; j < dataList.size(); j++) {
                    data = dataList.get(j).split("\\|");
                    if (data.length > 0) {
                        // The name column depends on row position and mirrors the row order above.
                        // In singles, row 1 uses column 48 (team 2). In doubles, row 1 uses column
                        // 6 (team 1 partner).
                        switch (j) {
                            case 0:
                                exportText.append("Player :").append(data[49]).append("\r\n");
                                break;
                            case 1:
                                if (data[5].equals("0")) {
                                    exportText.append("Player :").append(data[48]).append("\r\n");
                                } else {
                                    exportText.append("Player :").append(data[6]).append("\r\n");
                                }
                                break;
                            case 2:
                                exportText.append("Player :").append(data[48]).append("\r\n");
                                break;
                            case 3:
                                exportText.append("Player :").append(data[47]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.K(integer, "Aces Against :")).append(data[18]).append("\r\n");
                        exportText.append(DatabaseHelper.K(integer, "Aces : ")).append(data[9]).append("\r\n");
                        // Stat lines differ by sport, and some columns carry a different label per
                        // sport. Column 53 prints as a let count for squash, table tennis and
                        // pickleball, and as backhand volley errors for tennis.
                        switch (gameType) {
                            case "squashfree":
                            case "squashpro":
                                exportText.append(DatabaseHelper.K(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Let Wins : ")).append(data[53]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                exportText.append(DatabaseHelper.K(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Let serves : ")).append(data[53]).append("\r\n");
                                break;
                            case "picklefree":
                            case "picklepro":
                                exportText.append(DatabaseHelper.K(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Let Serves : ")).append(data[53]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "tennisfree":
                            case "tennispro":
                                exportText.append(DatabaseHelper.K(integer, "Ace 2nd Serve : ")).append(data[43]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Total 2nd Serves : ")).append(data[46]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Double Faults : ")).append(data[13]).append("\r\n");
                                // Column 55 holds total~won~saved break points, e.g. "5~2~1"
                                // prints won 2, saved 1, total 5. Without a tilde all three print
                                // as 0, and fewer than three parts prints none.
                                String[] bP = data[55].contains("~") ? data[55].split("~") : new String[]{"0", "0", "0"};
                                if (bP.length > 2) {
                                    exportText.append(DatabaseHelper.K(integer, "Break Points Won : ")).append(bP[1]).append("\r\n");
                                    exportText.append(DatabaseHelper.K(integer, "Break Points Saved : ")).append(bP[2]).append("\r\n");
                                    exportText.append(DatabaseHelper.K(integer, "Total Break Points : ")).append(bP[0]).append("\r\n");
                                }
                                exportText.append(DatabaseHelper.K(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "badminfree":
                            case "badminpro":
                                exportText.append(DatabaseHelper.K(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.K(integer, "Winners ForeHand : ")).append(data[14]).append("\r\n");
                        exportText.append(DatabaseHelper.K(integer, "Winners BackHand : ")).append(data[15]).append("\r\n");
                        exportText.append(DatabaseHelper.K(integer, "UnForced Error ForeHand : ")).append(data[10]).append("\r\n");
                        exportText.append(DatabaseHelper.K(integer, "UnForced Error BackHand : ")).append(data[11]).append("\r\n");
                        switch (gameType) {
                            case "tennispro":
                            case "tennisfree":
                                exportText.append(DatabaseHelper.K(integer, "Errors ForeHand volley : ")).append(data[52]).append("\r\n");
                                exportText.append(DatabaseHelper.K(integer, "Errors BackHand volley  : ")).append(data[53]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.K(integer, "Error ForeHand : ")).append(data[34]).append("\r\n");
                        exportText.append(DatabaseHelper.K(integer, "Error BackHand : ")).append(data[35]).append("\r\n");
                    }
                    exportText.append("\r\n");
                }
                // nP1 doubles as the share title, prefixed with "Match : ".
                shareScore(exportText, comments, scores2, database.M(data[49], data[6], data[48], data[47]), "Match : " + nP1);
            } else
                showLastOp("No game to Export!");
        } catch (Exception e) {
            showLastOp("Error Export Data!Check App access.");
        }
    }
}
