/*
 * Restores the saved state of the current match from the database into the shared `stats` array
 * and the scoreboard views. It then sets the serve side, the start button and the status text,
 * depending on whether the match is still in play. `loadMatchState` reads pipe-delimited rows from
 * the in-play view: row 0 fills the first side, the second side comes from a row chosen by game
 * mode, and mode 1 also reads rows 1 and 3 into two more slot blocks. `stats` is shared state:
 * `getPlayerFields` reads it by fixed position and `saveScores` writes label text into it, so the
 * index layout is the contract between these methods. `saveSetting` writes one checkbox as "1" or
 * "0" into `tbl_settings`, and failures everywhere are logged through `ErrorLogger` rather than
 * thrown.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.ContentValues;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import logging.ErrorLogger;
import b1.y_2;

import h.h_2;
import java.util.ArrayList;

public class HomeFragment extends y_2 implements MatchCallbacks, ItemClickListener {

    public Spinner spinner;
    public TextView statusText;
    public EditText commentEdit;
    public ScrollView scrollView;
    public DatabaseHelper dbHelper;
    public h_2 activity;
    public Button serveButton;
    public TextView textView;
    public Spinner matchSpinner;
    /**
     * Parsed from column 21 of row 0; in badminton a value of 1 or 2 makes the first score decide
     * the court side, and 3 or 4 makes the second score decide it.
     */
    public Integer currentServerOne;
    public Integer currentServerTwo;
    /**
     * True only when column 51 of row 0 is exactly "1".
     */
    public boolean deuce;
    public String bestOfSets;
    /**
     * Positional store of match values kept as strings; `loadMatchState` writes up to index 246,
     * so the array needs at least 247 slots or the active-match block throws and is logged.
     */
    public final String[] stats;
    /**
     * Every slot is reset to an empty string on each successful load.
     */
    public final String[] cachedValues;
    /**
     * Reused for every settings update; `saveSetting` clears it first so only `valuetxt` is
     * written.
     */
    public final ContentValues values;
    /**
     * Parsed from column 5 of row 0; 0 and 1 choose which rows supply the other sides.
     */
    public int gameMode2;
    /**
     * Set true when `stats[17]` is "-99" and false otherwise; it gates the extra stats loading at
     * the end of `loadMatchState`.
     */
    public boolean active;
    public String matchLabel;
    public String matchNotes;
    public String sportType;
    public int faultCount;
    public int rallyCount;
    public String lastAction;
    public boolean gameWon;
    public String lastDate;
    public int gameId;
    public int firstServer;
    public int game2;
    /**
     * Shared builder for status messages; each use clears it with `setLength(0)` so earlier text
     * does not carry over.
     */
    public final StringBuilder messageBuilder;
    public int prevEntry;
    /**
     * Holds the first value of the `ops_letters` setting list, and `saveSetting` case 2 overwrites
     * it with the checkbox value.
     */
    public String lastSportKey;
    public String ballLabel;
    public String courtLabel;

    /* ==========================================================
     * LOAD MATCH STATE (OnResume)
     * ========================================================== */

    public final void loadMatchState() {

        // `parts` is reassigned as each row is parsed, so after the mode handling it holds the
        // last row read (row 1 in mode 0, row 3 in mode 1, row 0 otherwise), and the active block
        // later reads columns 69..73 from that row.
        String[] parts;
        String scoreComTxt_sqs;
        String scoreComTxt_sqs_mode0;
        // Declared outside the first `try` so the second block can read it; it is always assigned
        // before use because the first catch returns.
        boolean matchInPlay;

        // Parsing and UI setup sit in separate `try` blocks: a parse failure is logged and
        // returns, so the serve and button logic never runs on a half-filled `stats`.
        try {

            // ===============================
            // Settings
            // ===============================

            ArrayList<String> sp_list =
                    dbHelper.queryList("ops_letters");

            // Guarded because `get(0)` on an empty list would throw; with no rows, `lastSportKey`
            // keeps its previous value.
            if (sp_list.size() > 0)
                lastSportKey = sp_list.get(0);


            // ===============================
            // Last Match
            // ===============================

            ArrayList<String> matchArray =
                    dbHelper.queryMatches(
                            16,
                            " order by autoid ",
                            " vwtblinplaymatchesall ",
                            0
                    );

            // ===============================
            // No Match Case
            // ===============================

            if (matchArray.isEmpty()) {

                // No in-play rows means no match to restore, so only players and an empty layout
                // are shown and `stats` is left untouched.
                loadPlayers();

                applyScoreLayout(false);
                updateBoxes();

                return;
            }

            // ===============================
            // Reset Stats
            // ===============================

            for (int i = 0; i < stats.length; i++) {
                // Every slot goes back to "0" before parsing, so fields this row does not set
                // cannot keep values from an earlier match.
                stats[i] = "0";
            }

            resetScoreSettings();

            // ===============================
            // Parse Match Row 0
            // ===============================

            parts =
                    matchArray.get(0).split("\\|");

            // Rows are split on a literal pipe, escaped because `split` takes a regex, and `split`
            // drops trailing empty strings. A row whose last columns are blank is therefore
            // shorter, and a high index such as `parts[68]` throws, which is caught and logged.
            stats[19]  = parts[1];
            stats[26]  = parts[18];

            stats[2]   = parts[9];
            stats[8]   = parts[10];
            stats[9]   = parts[11];

            stats[20]  = parts[12];
            stats[21]  = parts[13];
            stats[11]  = parts[14];
            stats[10]  = parts[15];

            stats[3]   = parts[16];
            stats[3]   = parts[17];

            stats[3]   = parts[19];

            stats[4]   = parts[32];
            stats[5]   = parts[33];

            courtLabel = stats[120] = parts[42];
            stats[25]  = parts[43];

            stats[22]  = parts[44];
            stats[12]  = parts[45];
            stats[13]  = parts[46];

            stats[6]   = parts[34];
            stats[7]   = parts[35];

            stats[17]  = parts[8];

            // Column 7 goes into both slot 18 and slot 121, and slot 18 is also passed to
            // `showStatus` for display.
            stats[18] = parts[7];
            stats[121] = parts[7];
            DatabaseHelper.showStatus(
                    scrollView,
                    stats[18]
            );

            stats[136] = parts[28];

            // `Integer.valueOf` throws `NumberFormatException` on non-numeric text, which ends the
            // load through the outer catch.
            currentServerOne = Integer.valueOf(parts[21]);
            currentServerTwo = Integer.valueOf(parts[22]);

            deuce = parts[51].equals("1");

            bestOfSets = parts[41];

            stats[28] = matchLabel = parts[54];
            stats[29] = matchNotes = parts[67];

            if (parts[68] != null) {

                // Values under two characters fall back to "sportsallfree". For example, "" or "x"
                // becomes "sportsallfree", which matches no case in the serve-side switch, so no
                // serve side is set.
                sportType =
                        parts[68].length() < 2
                                ? "sportsallfree".toLowerCase()
                                : parts[68];
            }

            // Column 55 is split on a literal '~' and applied only when there are at least three
            // pieces; otherwise slots 57, 58 and 154 keep the "0" from the reset.
            String[] oddsParts =
                    parts[55].split("\\~");

            if (oddsParts.length > 2) {

                stats[57] = oddsParts[0];
                stats[58] = oddsParts[1];
                stats[154] = oddsParts[2];
            }

            // The first side's set and game texts stay in locals until the second side is parsed,
            // and then both are written to the scoreboard together.
            String p1setTxt =
                    parts[24];

            String p1gameTxt =
                    parts[25];

            scoreComTxt_sqs =
                    parts[27];

            scoreComTxt_sqs_mode0 =
                    parts[50];

            stats[128] = parts[36];
            stats[129] = parts[37];
            stats[130] = parts[38];
            stats[131] = parts[39];
            stats[132] = parts[40];

            // ===============================
            // UI Update
            // ===============================

            textView = scrollView.findViewById(
                    R.id.game_date
            );

            textView.setText(parts[23]);

            stats[133] = parts[20];
            stats[134] = parts[5];

            textView = scrollView.findViewById(
                    R.id.txt_comments
            );

            textView.setText(parts[31]);

            stats[46] = parts[6];

            stats[104] = parts[47];
            stats[75]  = parts[48];
            stats[16]  = parts[49];

            stats[150] = parts[52];

            // Empty text or the literal string "null" is stored as "0", so slot 146 always holds
            // either "0" or the column's text.
            if (parts[53].equals("") ||
                    parts[53].equals("null")) {
                stats[146] = "0";
            }
            else {
                stats[146] = parts[53];
            }

            // ===============================
            // Game Mode
            // ===============================

            gameMode2 =
                    Integer.parseInt(parts[5]);

            // The layout is applied once the mode is known and before the second side's rows are
            // read.
            applyScoreLayout(false);

            // Row used for the second side depends on the game mode
            switch (gameMode2) {

                // Mode 0 reads the second side from row 1 and mode 1 from row 2. Any other mode
                // leaves `parts` as row 0, so the second-side slots repeat the first side's
                // values. A missing row throws `IndexOutOfBoundsException`, which is caught and
                // logged.
                case 0:

                    parts =
                            matchArray.get(1)
                                    .split("\\|");

                    break;

                case 1:

                    parts =
                            matchArray.get(2)
                                    .split("\\|");

                    break;
            }

            // The same column layout as row 0 is mapped into the second side's block of slots.
            stats[78] = parts[1];
            stats[85] = parts[18];

            stats[61] = parts[9];
            stats[67] = parts[10];
            stats[68] = parts[11];

            stats[79] = parts[12];
            stats[80] = parts[13];

            stats[70] = parts[14];
            stats[69] = parts[15];

            stats[3]  = parts[16];

            stats[62] = parts[17];

            stats[3]  = parts[19];

            stats[63] = parts[32];
            stats[64] = parts[33];

            stats[84] = parts[43];

            stats[81] = parts[44];
            stats[71] = parts[45];
            stats[72] = parts[46];

            stats[65] = parts[34];
            stats[66] = parts[35];

            stats[76] = parts[8];
            stats[77] = parts[7];

            stats[152] = parts[52];

            // Same rule as for slot 146: blank or "null" becomes "0" in slot 148.
            if (parts[53].equals("") ||
                    parts[53].equals("null")) {
                stats[148] = "0";
            }
            else {
                stats[148] = parts[53];
            }

            String[] p1_oddsParts =
                    parts[55].split("\\~");

            // Applied only when column 55 has at least three '~' pieces; otherwise slots 82, 83
            // and 156 stay "0".
            if (p1_oddsParts.length > 2) {

                stats[82] = p1_oddsParts[0];
                stats[83] = p1_oddsParts[1];
                stats[156] = p1_oddsParts[2];
            }

            String p2setTxt =
                    parts[24];

            String p2gameTxt =
                    parts[25];

            // ===============================
            // Mode 1: rows 1 and 3
            // ===============================

            if (gameMode2 == 1) {

                // In mode 1, rows 1 and 3 fill two further slot blocks with the same column
                // layout, so a mode-1 match needs at least four rows.
                parts =
                        matchArray.get(1)
                                .split("\\|");

                stats[49] = parts[1];
                stats[56] = parts[18];

                stats[32] = parts[9];
                stats[38] = parts[10];
                stats[39] = parts[11];

                stats[50] = parts[12];
                stats[51] = parts[13];

                stats[41] = parts[14];
                stats[40] = parts[15];

                stats[33] = parts[17];

                stats[3]  = parts[19];

                stats[34] = parts[32];
                stats[35] = parts[33];

                stats[55] = parts[43];

                stats[52] = parts[44];
                stats[42] = parts[45];
                stats[43] = parts[46];

                stats[36] = parts[34];
                stats[37] = parts[35];

                stats[47] = parts[8];
                stats[48] = parts[7];

                stats[151] = parts[52];

                // Blank or "null" becomes "0" in slot 147, matching the other sides.
                if (parts[53].equals("") ||
                        parts[53].equals("null")) {
                    stats[147] = "0";
                }
                else {
                    stats[147] = parts[53];
                }

                String[] p2_oddsParts =
                        parts[55].split("\\~");

                if (p2_oddsParts.length > 2) {

                    stats[73] = p2_oddsParts[0];
                    stats[74] = p2_oddsParts[1];
                    stats[155] = p2_oddsParts[2];
                }

                // Row 3 is read only in mode 1; after this, `parts` holds row 3 for the rest of
                // the method.
                parts =
                        matchArray.get(3)
                                .split("\\|");

                stats[107] = parts[1];
                stats[115] = parts[18];

                stats[91] = parts[9];
                stats[97] = parts[10];
                stats[98] = parts[11];

                stats[109] = parts[12];
                stats[110] = parts[13];

                stats[100] = parts[14];
                stats[99]  = parts[15];

                stats[3]   = parts[16];

                stats[92]  = parts[17];

                stats[3]   = parts[19];

                stats[93]  = parts[32];
                stats[94]  = parts[33];

                stats[114] = parts[43];

                stats[111] = parts[44];
                stats[102] = parts[45];
                stats[101] = parts[46];

                stats[95]  = parts[34];
                stats[96]  = parts[35];

                stats[105] = parts[8];
                stats[106] = parts[7];

                stats[153] = parts[52];

                // Blank or "null" becomes "0" in slot 149.
                if (parts[53].equals("") ||
                        parts[53].equals("null")) {
                    stats[149] = "0";
                }
                else {
                    stats[149] = parts[53];
                }

                String[] p2b_oddsParts =
                        parts[55].split("\\~");

                if (p2b_oddsParts.length > 2) {

                    stats[86] = p2b_oddsParts[0];
                    stats[87] = p2b_oddsParts[1];
                    stats[157] = p2b_oddsParts[2];
                }
            }

            // ===============================
            // Scoreboard UI
            // ===============================

            textView = (TextView) scrollView.findViewWithTag(
                    "score_team1"
            );
            // The scoreboard labels are found by tag; the two point scores come from row 0 columns
            // 27 and 50, and the set and game texts come from the first-side and second-side rows.
            textView.setText(scoreComTxt_sqs);

            textView = (TextView) scrollView.findViewWithTag(
                    "set_team1"
            );
            textView.setText(p1setTxt);

            textView = (TextView) scrollView.findViewWithTag(
                    "game_team1"
            );
            textView.setText(p1gameTxt);

            textView = (TextView) scrollView.findViewWithTag(
                    "set_team2"
            );
            textView.setText(p2setTxt);

            textView = (TextView) scrollView.findViewWithTag(
                    "game_team2"
            );
            textView.setText(p2gameTxt);

            textView = (TextView) scrollView.findViewWithTag(
                    "score_team2"
            );
            textView.setText(scoreComTxt_sqs_mode0);

            updateBoxes();

            // `stats[17]` holds row 0 column 8; the marker "-99" means the match is still in play.
            matchInPlay = stats[17].equals("-99");


        } catch (Exception e) {
            // Logged under the same key as the second block, then returns so none of the in-play
            // UI is applied.
            ErrorLogger.logError(e, dbHelper, "OnResume_issue", activity);
            return;
        }

        try {

            // =====================================================
            // MATCH ACTIVE UI
            // =====================================================

            if (matchInPlay) {

                // Set before the sport switch so the stats block further down runs for every
                // in-play match.
                active = true;

                updateMatchTime();

                // =====================================================
                // SERVE SIDE LOGIC BY SPORT
                // =====================================================

                switch (sportType) {

                    case "tennispro":
                    case "tennisfree":

                        setServeButtons();

                        break;

                    case "squashpro":
                    case "squashfree":

                        updateSquashServeButtons();

                        break;

                    case "picklepro":
                    case "picklefree":

                        setServeSideByScore("rights");

                        break;

                    case "tbltennispro":
                    case "tbltennisfree":

                        updateTableTennisServeButtons();

                        break;

                    case "badminpro":
                    case "badminfree":

                        // Court side follows score parity
                        String playSide;
                        // Badminton court side follows the parity of the serving side's point
                        // score. For example, score "5" is odd, giving "lefts", while "0" or "4"
                        // gives "rights". Non-numeric score text throws and is caught by the
                        // second catch.
                        if (currentServerOne == 1 ||
                                currentServerOne == 2) {

                            int score =
                                    !scoreComTxt_sqs.equals("0")
                                            ? Integer.parseInt(scoreComTxt_sqs)
                                            : 0;

                            playSide =
                                    (score % 2 == 0)
                                            ? "rights"
                                            : "lefts";
                        } else if (currentServerOne == 3 ||
                                currentServerOne == 4) {

                            int score =
                                    !scoreComTxt_sqs_mode0.equals("0")
                                            ? Integer.parseInt(scoreComTxt_sqs_mode0)
                                            : 0;

                            playSide =
                                    (score % 2 == 0)
                                            ? "rights"
                                            : "lefts";
                        } else {
                            // Server values outside 1..4 default to the right side.
                            playSide = "rights";
                        }


                        setServeSide(playSide);

                        break;
                }

                // =====================================================
                // SAVE CURRENT SCORES
                // =====================================================

                saveScores();

                // =====================================================
                // START / PLAY BUTTONS
                // =====================================================

                serveButton = scrollView
                        .findViewById(R.id.btn_start);

                // An in-play match shows the pause image with no text on the start button.
                serveButton.setBackgroundResource(
                        R.drawable.pause2
                );

                serveButton.setText("");

                // Clears the shared builder before composing the status line.
                messageBuilder.setLength(0);

                setLastOpText(
                        messageBuilder.append("Current Match ")
                                .append(getSportName())
                                .toString()
                );
            }
            // =====================================================
            // MATCH COMPLETED / INACTIVE UI
            // =====================================================

            else {

                serveButton = scrollView
                        .findViewById(R.id.btn_start);

                // A finished or inactive match shows the box background with the text "Play".
                serveButton.setBackgroundResource(
                        R.drawable.box_rect2
                );

                serveButton.setText("Play");

                // Cleared here so the stats block below is skipped for completed matches.
                active = false;

                messageBuilder.setLength(0);

                setLastOpText(
                        messageBuilder.append("Match ")
                                .append(getSportName())
                                .append(" Completed.")
                                .toString()
                );

            }

            // =====================================================
            // CLEAR CACHED VALUES
            // =====================================================

            for (int i = 0; i < cachedValues.length; i++) {
                // Cache slots are emptied on every load whatever the match state, so stale cached
                // text never survives a resume.
                cachedValues[i] = "";
            }

            // =====================================================
            // PLAYER NAMES
            // =====================================================

            textView = scrollView.findViewById(R.id.lb_pl_1);
            // The four name labels take slots 16, 46, 75 and 104 in that order.
            textView.setText(stats[16]);

            textView = scrollView.findViewById(R.id.lb_pl_2);
            textView.setText(stats[46]);

            textView = scrollView.findViewById(R.id.lb_pl_3);
            textView.setText(stats[75]);

            textView = scrollView.findViewById(R.id.lb_pl_4);
            textView.setText(stats[104]);

            // =====================================================
            // ACTIVE MATCH GLOBAL STATS
            // =====================================================

            if (active) {

                // Last of columns 69..73 holding a '^' list wins
                int active_gp_cnt = -99;

                // Columns 69..73 are checked in order and the last one containing '^' wins. For
                // example, if 70 and 72 both contain '^', 72 is used; -99 means none was found.
                if (parts[69].contains("^")) active_gp_cnt = 69;
                if (parts[70].contains("^")) active_gp_cnt = 70;
                if (parts[71].contains("^")) active_gp_cnt = 71;
                if (parts[72].contains("^")) active_gp_cnt = 72;
                if (parts[73].contains("^")) active_gp_cnt = 73;

                if (active_gp_cnt > 0) {

                    // The '^' list fills slots 159..209 (51 values) and then 226..241 (16 values),
                    // so it needs 67 entries. A shorter list throws partway through, leaving the
                    // earlier slots filled, and is logged.
                    String[] vals = parts[active_gp_cnt].split("\\^");

                    int i2 = 0;

                    for (int uu = 159; uu < 210; uu++)
                        stats[uu] = vals[i2++];

                    for (int uu = 226; uu < 242; uu++)
                        stats[uu] = vals[i2++];
                }

                // The five raw columns are kept whether or not any of them held a '^' list.
                stats[242] = parts[69];
                stats[243] = parts[70];
                stats[244] = parts[71];
                stats[245] = parts[72];
                stats[246] = parts[73];

                // Each setting list must have at least one numeric entry; an empty list or
                // non-numeric text throws and is logged, and the remaining values keep their old
                // contents.
                ArrayList<String> t_list =
                        dbHelper.queryList("ai_p_ser_1");

                firstServer =
                        Integer.parseInt(t_list.get(0));

                t_list.clear();

                t_list = dbHelper.queryList("bi_p_ser_2");

                game2 =
                        Integer.parseInt(t_list.get(0));

                t_list.clear();

                t_list =
                        dbHelper.queryList("i_f_n_g");

                gameId =
                        Integer.parseInt(t_list.get(0));

                t_list.clear();
            }

        } catch (Exception e) {
            // Logged under the same key as the parsing block, so both failure paths report alike.
            ErrorLogger.logError(
                    e,
                    dbHelper,
                    "OnResume_issue",
                    activity
            );
        }
    }

    /* ==========================================================
     * GET PLAYER FIELDS
     * ========================================================== */

    public final ArrayList<String> getPlayerFields(int gps_plc) {

        // Builds a 14-value list for player position 1..4, and any other position returns an empty
        // list. Each position reads parallel slots that step by one per position; for example,
        // position 1 reads 182, 178 and 190, while position 2 reads 183, 179 and 191.
        final ArrayList<String> playerList =
                new ArrayList<>();

        // The first entry and the last two come from the per-side blocks filled by
        // `loadMatchState`; the rest come from the range filled from the '^' list.
        switch (gps_plc) {

            case 1:

                playerList.add(stats[12]);
                playerList.add(stats[182]);
                playerList.add(stats[178]);
                playerList.add(stats[190]);
                playerList.add(stats[186]);
                playerList.add(stats[182]);
                playerList.add(stats[198]);
                playerList.add(stats[194]);
                playerList.add(stats[167]);
                playerList.add(stats[159]);
                playerList.add(stats[163]);
                playerList.add(stats[171]);
                playerList.add(stats[20]);
                playerList.add(stats[21]);

                break;

            case 2:

                playerList.add(stats[42]);
                playerList.add(stats[183]);
                playerList.add(stats[179]);
                playerList.add(stats[191]);
                playerList.add(stats[187]);
                playerList.add(stats[183]);
                playerList.add(stats[199]);
                playerList.add(stats[195]);
                playerList.add(stats[168]);
                playerList.add(stats[160]);
                playerList.add(stats[164]);
                playerList.add(stats[172]);
                playerList.add(stats[50]);
                playerList.add(stats[51]);

                break;

            case 3:

                playerList.add(stats[71]);
                playerList.add(stats[184]);
                playerList.add(stats[180]);
                playerList.add(stats[192]);
                playerList.add(stats[188]);
                playerList.add(stats[184]);
                playerList.add(stats[200]);
                playerList.add(stats[196]);
                playerList.add(stats[169]);
                playerList.add(stats[161]);
                playerList.add(stats[165]);
                playerList.add(stats[173]);
                playerList.add(stats[79]);
                playerList.add(stats[80]);

                break;

            case 4:

                playerList.add(stats[102]);
                playerList.add(stats[185]);
                playerList.add(stats[181]);
                playerList.add(stats[193]);
                playerList.add(stats[189]);
                playerList.add(stats[185]);
                playerList.add(stats[201]);
                playerList.add(stats[197]);
                playerList.add(stats[170]);
                playerList.add(stats[162]);
                playerList.add(stats[166]);
                playerList.add(stats[174]);
                playerList.add(stats[109]);
                playerList.add(stats[110]);

                break;
        }

        return playerList;
    }




    /* ==========================================================
	 * SAVE SCORE (copy live score labels into stats[])
	 * ========================================================== */


    public final void saveScores() {

        // Copies the current text of eight score labels, found by view id, into slots 138..145. A
        // missing view throws, the error is logged under "save_score", and slots after the failing
        // one keep their old values.
        try {

            textView = scrollView.findViewById(R.id.score_team1);
            stats[138] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.set_team1);
            stats[139] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.game_team1);
            stats[140] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.score_team2);
            stats[141] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.set_team2);
            stats[142] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.game_team2);
            stats[143] = textView.getText().toString();

            textView = scrollView.findViewById(R.id.score_complete);
            // All spaces are removed from both complete-score texts; for example, "6-4 3-6" is
            // stored as "6-43-6".
            stats[144] = textView.getText().toString().replace(" ", "");

            textView = scrollView.findViewById(R.id.score_complete1);
            stats[145] = textView.getText().toString().replace(" ", "");

        } catch (Exception e) {

            ErrorLogger.logError(e, dbHelper, "save_score", activity);

        }

    }


    /*
     * saveSetting : stores a checkbox state in tbl_settings
     */
    public final void saveSetting(int val, CheckBox checkBox) {

        // The checkbox state is stored as text: "1" when checked, otherwise "0".
        String checkVal = checkBox.isChecked() ? "1" : "0";
        String[] toupdate = new String[1];
        // The `where` clause matches one row by setting name, with the name bound through
        // `toupdate`.
        String STable = "settingname = ? ";
        values.clear();
        try {
            switch (val) {
                // Case 0 picks the setting name by sport family, so the same checkbox maps to a
                // different row for tennis, squash and pickleball.
                case 0:
                    switch (sportType) {
                        case "tennispro":
                        case "tennisfree":
                            toupdate[0] = "tiebreak";
                            break;

                        case "squashpro":
                        case "squashfree":
                            toupdate[0] = "squashnonpar";
                            break;

                        case "picklepro":
                        case "picklefree":
                            toupdate[0] = "picklenonpar";
                            break;

                        default:
                            STable = "";
                            break;
                    }
                    break;

                case 1:
                    toupdate[0] = "gamesadvfinalset";
                    break;

                case 2:
                    toupdate[0] = "ops_letters";
                    // The in-memory copy is updated too, so it matches the value `loadMatchState`
                    // would read from `ops_letters` on the next load.
                    lastSportKey = checkVal;
                    break;

                default:
                    STable = "";
                    break;
            }
            // Only `valuetxt` is written, because `values` was cleared at the start of the method.
            values.put("valuetxt", checkVal);
            dbHelper.updateTable("tbl_settings", values, STable, toupdate);
        } catch (Exception e) {
            // Any failure in choosing the setting or in the update is logged under "gen_settings"
            // and not rethrown.
            ErrorLogger.logError(e, dbHelper, "gen_settings", activity);
        }
    }

}
