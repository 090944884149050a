package app.scoring;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import logging.ErrorLogger;

public class MatchFragment2 extends BaseFragment implements ScoreListener,ActionListener {
    public String gameType;

    public HostActivity activity;
    public DatabaseHelper database;

    public boolean gameEnded;

    public String lastError, matchId, ballServe;
    public String lastMessage, lastLabel, serve, currentGame;

    public final StringBuilder messageBuilder;
    /**
     * Values sit at fixed indexes up to 246, so the array must have at least 247 slots.
     */
    public final String[] statValues;
    /**
     * loadMatch clears every entry to an empty string after restoring a match.
     */
    public final String[] columns;
    public ArrayList eventLog;

    public Integer serverNumber;

    public String gamesPerSet;

    public View rootView;

    public int gamesPlayed, count4, count3;

    public int firstServerIndex, gameCount;
    public int mode;
    public Integer team2State;
    public Boolean isPaused2;
    public boolean isPaused;
    public boolean isRunning;
    public boolean deuceMode;
    public PlayerAdapter leftTeamState,rightTeamState;
    public Button actionButton;
    public TextView headerView;
    public TextView scoreView;
    public EditText commentsInput;
    public final ContentValues values;

    /**
     * Clears the match screen and state so a new match can be started.
     */
    public final void resetMatch(){
        try {
            DatabaseHelper.setTextByName("game_date", "", rootView);
            DatabaseHelper.setTextByName("match_time", "", rootView);
            resetTeamViews();
            // These 99 values stay in place until loadMatch restores a running match from the
            // stored settings.
            gameCount = 99;
            gamesPlayed = 99;
            firstServerIndex = 0;
            deuceMode = false;
            isPaused2 = Boolean.FALSE;
            isRunning = false;
            showLastOp(" Start match,Press Play!");
            // The log is cleared before refreshing so the list on screen shows empty.
            eventLog.clear();
            refreshEventLog();
            // The start button goes back to its "Play" state, the one loadMatch uses for a match
            // that is not running.
            actionButton = rootView.findViewById(R.id.btn_start);
            actionButton.setBackgroundResource(R.drawable.box_rect2);
            actionButton.setText("Play");
            (scoreView = rootView.findViewById(R.id.match_time)).setText("");
            resizeButtons(Boolean.FALSE);
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "Resettings", activity);
        }
    }

    /**
     * Restores the in-play match (players, statistics, scores and serve) from the database.
     */
    public final void loadMatch(){
        try {

            // Only the first value is used. An empty result leaves currentGame unchanged.
            ArrayList<String> matchData = database.getSetting("ops_letters");
            if (matchData.size() > 0) {
                currentGame=matchData.get(0);
            }

            // Rows come back in autoid order, so a row's position decides which player it
            // describes. An empty result means no match is in play, and the screen is built fresh.
            ArrayList<String> summary= database.getRows(16," order by autoid "," vwtblinplaymatchesall ",0);
            if(summary.isEmpty()) {
                loadMatchData();
                resizeButtons(false);
                refreshButtons();
            }else{
                String[] data;
                // Every slot is reset to "0" so that fields absent from the stored rows do not
                // carry over from the previous match.
                for(int o=0;o<statValues.length;o++){
                    statValues[o]="0";
                }
                resetTeamViews();


                // The first row is split on '|'; String.split drops trailing empty strings, so a
                // row ending in empty columns gives fewer fields. Any missing index throws into
                // the catch below and the restore stops partway.
                data = (summary.get(0)).split("\\|");
                statValues[19] = data[1];
                statValues[26] = data[18];
                statValues[2] = data[9];
                statValues[8] = data[10];
                statValues[9] = data[11];
                statValues[20] = data[12];
                statValues[21] = data[13];
                statValues[11] = data[14];
                statValues[10] = data[15];
                statValues[3] = data[16];
                statValues[3] = data[17];
                statValues[3] = data[19];
                statValues[4] = data[32];
                statValues[5] = data[33];
                statValues[120] = data[42];
                statValues[25] = data[43];
                statValues[22] = data[44];
                statValues[12] = data[45];
                statValues[13] = data[46];
                statValues[6] = data[34];
                statValues[7] = data[35];
                statValues[17] = data[8];
                statValues[18] = statValues[121] = data[7];
                DatabaseHelper.updateView(rootView, statValues[18]);
                statValues[136] = data[28];
                serverNumber = Integer.valueOf(data[21]);
                team2State = Integer.valueOf(data[22]);
                // Only the text "1" turns deuce mode on; any other stored value leaves it off.
                deuceMode = !data[51].equals("1") ? false : true;
                matchId = data[41];
                lastMessage = statValues[28] = data[54];
                gamesPerSet = statValues[29] = data[67];
                if (data[68] != null) {
                    // A stored game type shorter than two characters falls back to
                    // "sportsallfree".
                    if (data[68].length() < 2) {
                        gameType =("sportsallfree").toLowerCase();
                    }else {
                        gameType =data[68];
                    }
                }
                // The '~' field is used only when it has at least three parts. Otherwise these
                // slots keep the "0" set above.
                String[] pfs_pl1 = data[55].split("\\~");
                if (pfs_pl1.length > 2) {
                    statValues[57] = pfs_pl1[0];
                    statValues[58] = pfs_pl1[1];
                    statValues[154] = pfs_pl1[2];
                }



                // Team 1's set and game, and both point scores, come from the first row. Team 2's
                // set and game come from the second player's row below.
                String set_team1 = data[24];
                String game_team1 =data[25];
                String score_team1 = data[27];
                String score_team2 = data[50];

                statValues[128] = data[36];
                statValues[129] = data[37];
                statValues[130] = data[38];
                statValues[131] = data[39];
                statValues[132] = data[40];
                (scoreView = rootView.findViewById(R.id.game_date)).setText(data[23]);
                statValues[133] = data[20];
                statValues[134] = data[5];
                (scoreView = rootView.findViewById(R.id.txt_comments)).setText(data[31]);
                statValues[46] = data[6];
                statValues[104] = data[47];
                statValues[75] = data[48];
                statValues[16] = data[49];
                statValues[150] = data[52];
                // An empty field and the literal text "null" are both stored as "0".
                if (data[53].equals("") || data[53].equals("null")) {
                    statValues[146] = "0";
                } else {
                    statValues[146] = data[53];
                }

                // This field is also kept in statValues[134]. A non-numeric value throws
                // NumberFormatException into the catch.
                mode = Integer.parseInt(data[5]);
                resizeButtons(false);
                // The mode picks the row that holds the second player: mode 0 uses row 1 and mode
                // 1 uses row 2. Any other mode keeps the first row, so its fields are copied a
                // second time into the second player's slots.
                data = switch (mode) {
                    case 0 ->   (summary.get(1)).split("\\|");
                    case 1 ->   (summary.get(2)).split("\\|");
                    default -> data;
                };

                statValues[78] = data[1];
                statValues[85] = data[18];
                statValues[61] = data[9];
                statValues[67] = data[10];
                statValues[68] = data[11];
                statValues[79] = data[12];
                statValues[80] = data[13];
                statValues[70] = data[14];
                statValues[69] = data[15];
                statValues[3] = data[16];
                statValues[62] = data[17];
                statValues[3] = data[19];
                statValues[63] = data[32];
                statValues[64] = data[33];
                statValues[84] = data[43];
                statValues[81] = data[44];
                statValues[71] = data[45];
                statValues[72] = data[46];
                statValues[65] = data[34];
                statValues[66] = data[35];
                statValues[76] = data[8];
                statValues[77] = data[7];
                statValues[152] = data[52];
                if (data[53].equals("") || data[53].equals("null") ) {
                    statValues[148] = "0";
                } else {
                    statValues[148] = data[53];
                }
                String[] pfs_pl2 = data[55].split("\\~");
                if (pfs_pl2.length > 2) {
                    statValues[82] = pfs_pl2[0];
                    statValues[83] = pfs_pl2[1];
                    statValues[156] = pfs_pl2[2];
                }

                String set_team2 = data[24];
                String game_team2 = data[25];


                // Mode 1 reads rows 1 to 3 and so needs at least four rows in the summary. Mode 0
                // needs two.
                if (mode == 1) {
                    String[] us = (summary.get(1)).split("\\|");
                    statValues[49] = us[1];
                    statValues[56] = us[18];
                    statValues[32] = us[9];
                    statValues[38] = us[10];
                    statValues[39] = us[11];
                    statValues[50] = us[12];
                    statValues[51] = us[13];
                    statValues[41] = us[14];
                    statValues[40] = us[15];

                    statValues[33] = us[17];
                    statValues[3] = us[19];
                    statValues[34] = us[32];
                    statValues[35] = us[33];
                    statValues[55] = us[43];
                    statValues[52] = us[44];
                    statValues[42] = us[45];
                    statValues[43] = us[46];
                    statValues[36] = us[34];
                    statValues[37] = us[35];
                    statValues[47] = us[8];
                    statValues[48] = us[7];
                    statValues[151] = us[52];
                    if (us[53].equals("") || us[53].equals("null")) {
                        statValues[147] = "0";
                    } else {
                        statValues[147] = us[53];
                    }
                    String[] pfs_pl3 = us[55].split("\\~");
                    if (pfs_pl3.length > 2) {
                        statValues[73] = pfs_pl3[0];
                        statValues[74] = pfs_pl3[1];
                        statValues[155] = pfs_pl3[2];
                    }

                    data = (summary.get(3)).split("\\|");
                    statValues[107] = data[1];
                    statValues[115] = data[18];
                    statValues[91] = data[9];
                    statValues[97] = data[10];
                    statValues[98] = data[11];
                    statValues[109] = data[12];
                    statValues[110] = data[13];
                    statValues[100] = data[14];
                    statValues[99] = data[15];
                    statValues[3] = data[16];
                    statValues[92] = data[17];
                    statValues[3] = data[19];
                    statValues[93] = data[32];
                    statValues[94] = data[33];
                    statValues[114] = data[43];
                    statValues[111] = data[44];
                    statValues[102] = data[45];
                    statValues[101] = data[46];
                    statValues[95] = data[34];
                    statValues[96] = data[35];
                    statValues[105] = data[8];
                    statValues[106] = data[7];
                    statValues[153] = data[52];

                    if (data[53].equals("") || data[53].equals("null")) {
                        statValues[149] = "0";
                    } else {
                        statValues[149] = data[53];
                    }
                    String[] pfs_pl4 = data[55].split("\\~");
                    if (pfs_pl4.length > 2) {
                        statValues[86] = pfs_pl4[0];
                        statValues[87] = pfs_pl4[1];
                        statValues[157] = pfs_pl4[2];
                    }
                }
                (scoreView = (TextView) rootView.findViewWithTag("score_team1")).setText(score_team1);
                (scoreView = (TextView) rootView.findViewWithTag("set_team1")).setText(set_team1);
                (scoreView = (TextView) rootView.findViewWithTag("game_team1")).setText(game_team1);
                (scoreView = (TextView) rootView.findViewWithTag("set_team2")).setText(set_team2);
                (scoreView = (TextView) rootView.findViewWithTag("game_team2")).setText(game_team2);
                (scoreView = (TextView) rootView.findViewWithTag("score_team2")).setText(score_team2);
                refreshButtons();
                // "-99" marks a match that is still in play
                if (statValues[17].equals("-99")) {
                    isRunning = true;
                    updateMatchTimer();

                    // A null gameType makes this String switch throw NullPointerException, which
                    // ends the restore in the catch. Game types not listed set no serve.
                    switch (gameType) {
                        case "badminpro":
                        case "badminfree":
                        {
                            String serve = "rights";
                            // Servers 1 and 2 take their side from team 1's score, and servers 3
                            // and 4 from team 2's. An odd score serves from the left, while an
                            // even score or 0 stays on the right; for example 7 % 2 = 1 gives
                            // "lefts".
                            if (serverNumber == 1 || serverNumber == 2) {
                                if (!score_team1.equals("0")) {
                                    int stest = Integer.parseInt(score_team1) % 2;
                                    if (stest != 0) {
                                        serve = "lefts";
                                    }
                                }
                            } else if (serverNumber == 3 || serverNumber == 4) {
                                if (!score_team2.equals("0")) {
                                    int stest = Integer.parseInt(score_team2) % 2;
                                    if (stest != 0) {
                                        serve = "lefts";
                                    }
                                }
                            }
                            setBadmintonServe(serve);
                            break;
                        }
                        case "squashpro":
                        case "squashfree":
                            setSquashServe();
                            break;
                        case "tennispro":
                        case "tennisfree":
                            setServeButtons();
                            break;
                        case "picklepro":
                        case "picklefree":
                            setPickleServe("rights");
                            break;
                        case "tbltennispro":
                        case "tbltennisfree":
                            setTableTennisServe();
                            break;
                    }
                    saveScores();
                    // The pause2 background with no text marks a running match. The "Play" text in
                    // the else branch marks a stopped or completed one.
                    actionButton = rootView.findViewById(R.id.btn_start);
                    actionButton.setBackgroundResource(R.drawable.pause2);
                    actionButton.setText("");
                    // The shared builder is emptied before each message so earlier text is not
                    // repeated.
                    messageBuilder.setLength(0);
                    showLastOp(messageBuilder.append("Current Match ").append(getMatchType()).toString());
                } else {
                    actionButton = rootView.findViewById(R.id.btn_start);
                    actionButton.setBackgroundResource(R.drawable.box_rect2);
                    actionButton.setText("Play");
                    isRunning = false;
                    messageBuilder.setLength(0);
                    showLastOp(messageBuilder.append("Match ").append(getMatchType()).append(" Completed.").toString());
                }

                for(int o=0;o<columns.length;o++){
                    columns[o]="";
                }
                (scoreView = rootView.findViewById(R.id.lb_pl_1)).setText(statValues[16]);
                (scoreView = rootView.findViewById(R.id.lb_pl_2)).setText(statValues[46]);
                (scoreView = rootView.findViewById(R.id.lb_pl_3)).setText(statValues[75]);
                (scoreView = rootView.findViewById(R.id.lb_pl_4)).setText(statValues[104]);
                // -99 means no column holds '^'. Later checks overwrite earlier ones, so column 73
                // beats column 69.
                int location = -99;
                if (isRunning) {
                    // Here data is the last row read: row 3 in mode 1, row 1 in mode 0, and the
                    // first row for any other mode.
                    if (data[69].contains("^")) {
                        location = 69;
                    }
                    if (data[70].contains("^")) {
                        location = 70;
                    }
                    if (data[71].contains("^")) {
                        location = 71;
                    }
                    if (data[72].contains("^")) {
                        location = 72;
                    }
                    if (data[73].contains("^")) {
                        location = 73;
                    }

                    // the last column holding '^'-separated values carries the stored statistics
                    if (location > 0) {
                        String[] us_store_stat = data[location].split("\\^");
                        int j = 0;
                        // The stored statistics fill slots 159 to 209 (51 values) and then 226 to
                        // 241 (16 values). The '^' column must therefore split into at least 67
                        // parts.
                        for (int o = 159; o < 210; o++) {
                            statValues[o] = us_store_stat[j];
                            j++;
                        }
                        for (int p = 226; p < 242; p++) {
                            statValues[p] = us_store_stat[j];
                            j++;
                        }
                    }

                    statValues[242] = data[69];
                    statValues[243] = data[70];
                    statValues[244] = data[71];
                    statValues[245] = data[72];
                    statValues[246] = data[73];

                    // Each of these settings must return at least one value that parses as an int,
                    // or the catch is reached. They replace the 99 placeholders set by resetMatch,
                    // but only for a running match.
                    ArrayList<String> store_value = database.getSetting("ai_p_ser_1");
                    gameCount = Integer.parseInt(store_value.get(0));
                    store_value.clear();

                    store_value = database.getSetting("bi_p_ser_2");
                    gamesPlayed = Integer.parseInt(store_value.get(0));
                    store_value.clear();

                    store_value = database.getSetting("i_f_n_g");
                    firstServerIndex = Integer.parseInt(store_value.get(0));
                    store_value.clear();
                }
            }
            }catch (Exception e) {
            ErrorLogger.logError(e, database, "OnResume_issue", activity);
        }

    }

    /**
     * Collects the statistics of one player (1 to 4); any other value gives an empty list.
     */
    public final ArrayList buildStatLists(final int value){
        final ArrayList<String> list=new ArrayList<>();
        // Each player's entry in a statistics block sits at that block's base plus (player - 1).
        // For example, 159, 160, 161 and 162 belong to players 1 to 4.
        final  String[] table=  switch (value) {
            case 1 -> new String[]{
                    statValues[12], statValues[182], statValues[178], statValues[190], statValues[186], statValues[182],
                    statValues[198], statValues[194], statValues[167], statValues[159], statValues[163], statValues[171],
                    statValues[20], statValues[21]
            };
            case 2 -> new String[]{
                    statValues[42], statValues[183], statValues[179], statValues[191], statValues[187], statValues[183],
                    statValues[199], statValues[195], statValues[168], statValues[160], statValues[164], statValues[172],
                    statValues[50], statValues[51]
            };
            case 3 -> new String[]{
                    statValues[71], statValues[184], statValues[180], statValues[192], statValues[188], statValues[184],
                    statValues[200], statValues[196], statValues[169], statValues[161], statValues[165], statValues[173],
                    statValues[79], statValues[80]
            };
            case 4 -> new String[]{
                    statValues[102], statValues[185], statValues[181], statValues[193], statValues[189], statValues[185],
                    statValues[201], statValues[197], statValues[170], statValues[162], statValues[166], statValues[174],
                    statValues[109], statValues[110]
            };
            // Any player number outside 1 to 4 returns an empty list rather than throwing.
            default -> new String[0];
        };

        for (String value2 : table) {
            list.add(value2);

        }

        return list;
    }

    /**
     * Save comments.
     *
     * @param comment the comment
     * @param id      the id
     */
    public final void saveComments(final String comment,final String id){
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("comments", comment);
            database.update( " tblinplaymatches ", contentValues, "", new String[1]);
            String[] mWhereE = new String[1];
            mWhereE[0] = id;
            // The row in tblmatches is matched on the "matches" column equal to id.
            database.update( "tblmatches", contentValues, "matches = ? ", mWhereE);
        } catch (Exception e) {
            // Failures here are only shown on screen and not passed to ErrorLogger, unlike the
            // other methods.
            showLastOp("Error Saving Comments!Check App access.");
        }

    }


    /**
     * Save scores.
     */
    public final void saveScores(){
        try {
            // Each lookup also leaves scoreView pointing at the view just read.
            statValues[138]=   (scoreView = rootView.findViewById(R.id.score_team1)).getText().toString();
            statValues[139]=   (scoreView = rootView.findViewById(R.id.set_team1)).getText().toString();
            statValues[140]=   (scoreView = rootView.findViewById(R.id.game_team1)).getText().toString();
            statValues[141]=   (scoreView = rootView.findViewById(R.id.score_team2)).getText().toString();
            statValues[142]=   (scoreView = rootView.findViewById(R.id.set_team2)).getText().toString();
            statValues[143]=   (scoreView = rootView.findViewById(R.id.game_team2)).getText().toString();
            // Spaces are removed from the full score text, so "6-4, 3-6" is stored as "6-4,3-6".
            statValues[144]=   (scoreView = rootView.findViewById(R.id.score_complete)).getText().toString().replace(" ", "");
            statValues[145]=   (scoreView = rootView.findViewById(R.id.score_complete1)).getText().toString().replace(" ", "");
        } catch (Exception ex) {
            ErrorLogger.logError(ex, database, "save_score", activity);
        }


    }


    /**
     * Save settings.
     *
     * @param value    which setting: 0 the game type's rule, 1 final set advantage, 2 ops letters
     * @param setting1 the check box holding the new value
     */
    public final void saveSetting(int value, CheckBox setting1){
        // The check box state is stored as the text "1" or "0".
        String newRule = (setting1.isChecked()) ? "1" : "0";
        String[] fields=new String[1];
        String whereClause="settingname = ? ";
            // The shared ContentValues is cleared so keys from an earlier call do not go into this
            // upsert.
            ContentValues cv = this.values;
            cv.clear();
        try {
            if (value == 0){
                switch (gameType){
                    case "tennispro":
                    case "tennisfree":
                        fields[0] = "tiebreak";
                        break;
                    case "squashpro":
                    case "squashfree":
                        fields[0] = "squashnonpar";
                        break;
                    case "picklepro":
                    case "picklefree":
                        fields[0] = "picklenonpar";
                        break;
                    default:
                        // Game types without a rule setting leave the where clause empty and
                        // fields[0] null.
                        whereClause = "";
                        break;
                }


            }else if(value == 1) {
                fields[0] = "gamesadvfinalset";

            }
            else if(value == 2){
                fields[0] = "ops_letters";
                // currentGame is updated in memory too, so it matches what loadMatch later reads
                // from "ops_letters".
                currentGame = newRule;
            } else {
                // For an unknown setting number the where clause is empty and fields[0] is null.
                whereClause = "";
            }

            cv.put("valuetxt", newRule);
            database.upsert("tbl_settings", cv, whereClause, fields);
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "gen_settings", activity);
        }
    }
}
