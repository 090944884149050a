/*
 * Saves the live match's per-player statistics from the scoring screen into the local SQLite
 * tables. saveMatchStats reads the score, set, game and date strings from tagged TextViews inside
 * scrollView. It joins one range of the shared stats array into a '^'-separated set-stats string,
 * then builds one ContentValues row per player from fixed stats indices. Each row always updates
 * tblinplaymatches by player id; when asked, the same map also updates or creates that player's
 * tblmatches row for the current match number. The fields stats, values, selection, tablename and
 * textView are shared state that the method overwrites, so stats and the tagged views must be
 * ready before the call.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.ContentValues;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;
import host.HostActivity;
import java.util.ArrayList;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

/**
 * HomeFragment
 *
 * Live match scoring screen. Keeps the score boards and the per-player
 * statistics of the match in play and stores them in the local database.
 */

public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {

    /**
     * Root view searched by tag for the score, set, game and date TextViews. If a tag does not
     * resolve, getText fails, and the save is logged and abandoned.
     */
    public ScrollView scrollView;
    /**
     * Store used for every update, query and insert in saveMatchStats; it is also handed to the
     * error logger when the save fails.
     */
    public DatabaseHelper dbHelper;
    /**
     * Passed to ErrorLogger together with the helper when an exception ends the save.
     */
    public HostActivity hostActivity;
    /**
     * Scratch reference that is reassigned to each tagged view in turn; after the reads it points
     * at the date view.
     */
    public TextView textView;
    /**
     * Written as playerserving into every player's row, so both teams receive the same value.
     */
    public Integer currentServerOne;
    /**
     * Written as playerreceiving into every player's row, so both teams receive the same value.
     */
    public Integer currentServerTwo;
    /**
     * Chooses tiebreak 1 or 0 for the team 1 first player's in-play row, and only when
     * includeMatchNumber is false.
     */
    public boolean deuce;
    /**
     * Written unchanged as bestofsets into each row that carries that column.
     */
    public String bestOfSets;
    /**
     * Flat array of match statistics addressed by fixed indices. saveMatchStats reads up to index
     * 246, so the array needs at least 247 slots, and it writes only slots 242 to 246. The entries
     * it parses as ints (17, 47, 76, 105, 133, 134) must hold integer text.
     */
    public final String[] stats;
    /**
     * Overwritten with each selection as the save proceeds. The database calls pass their
     * selections as literals, so this field only mirrors the last one used.
     */
    public String selection;
    /**
     * Mirrors the table name most recently targeted. The update and insert calls read it, so each
     * branch sets it before writing.
     */
    public String tablename;
    /**
     * One map reused for every player's row. It is cleared before each player so that columns from
     * one player, such as the insert-only keys or the tiebreak flag, do not carry into the next.
     */
    public final ContentValues values;
    /**
     * 0 writes two player rows and 1 writes four. Any other value writes no rows, although the
     * set-stats string is still stored into stats.
     */
    public int gameMode2;
    /**
     * Written as squashpar into every player's row.
     */
    public String matchstatus;
    /**
     * Written as squashsetpoints into every player's row.
     */
    public String matchNotes;
    /**
     * Must be "0" to "4" to pick which slot from 242 to 246 receives the joined set string. Any
     * other label leaves those slots unchanged, and null makes the string switch throw, which ends
     * the save through the catch.
     */
    public String courtLabel;
    public String textValue;

    /**
     * Saves all match statistical data to the SQLite database.
     *
     * <p>This method packs the per-set statistics into the {@code stats} string
     * array and each player's values into the {@code values} ContentValues map.
     * Every player's row is written to {@code tblinplaymatches}; when
     * {@code includeMatchNumber} is set, the matching row of {@code tblmatches}
     * is updated, or inserted when none exists yet.</p>
     *
     * <p>Any failure is logged under "update_db".</p>
     *
     * @param includeMatchNumber If {@code true}, the stats are also written to
     * {@code tblmatches} for the current match number; if {@code false}, the
     * tiebreak flag is stored in the in-play rows.
     */
    public final void saveMatchStats(boolean includeMatchNumber) {
        // All steps share one try block. The first exception, whether from a missing view, a null
        // label, a non-numeric stat or a database error, skips every remaining write for this call
        // and is only logged. This method does not undo rows already written before the failure.
        try {
            // 1. Read the current score boards and the match date
            textView = (TextView) scrollView.findViewWithTag("score_team1");
            String score1 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("set_team1");
            String set1 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("game_team1");
            String game1 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("set_team2");
            String set2 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("game_team2");
            String game2 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("score_team2");
            String score2 = textView.getText().toString();
            textView = (TextView) scrollView.findViewWithTag("game_date");
            String matchDate = textView.getText().toString();

            // Clears whatever an earlier call left in the shared map. whereArgs holds the single
            // bound id for each update and is reassigned for every player.
            values.clear();
            String[] whereArgs = new String[1];
            // The table and selection fields are reset here and rewritten throughout. The update
            // calls below still pass their own literal arguments.
            tablename = " tblinplaymatches ";
            selection = "pautoid = ? ";

            // 2. Join the in-play stats with '^' and store them as the current set's stats
            StringBuilder sets = new StringBuilder();
            int ij;
            // Indices 159 to 209 (51 values) and then 226 to 241 (16 values) give 67 values, each
            // followed by '^'. For example, with stats[159]="3" and stats[160]="1" the text starts
            // "3^1^". Indices 210 to 225 are not included.
            for (ij = 159; ij < 210; ++ij) {
                sets.append(stats[ij]).append("^");
            }
            for (ij = 226; ij < 242; ++ij) {
                sets.append(stats[ij]).append("^");
            }
            // Drops the trailing '^' the loops leave, so 67 values end up with 66 separators. Both
            // loops always run, so the builder is never empty at this point.
            StringBuilder newStr = new StringBuilder(sets.substring(0, sets.length() - 1));

            // Picks the set slot. For example, courtLabel "2" stores the string in stats[244],
            // which every player's row then writes as thirdsetstats.
            switch (courtLabel) {
                case "0" -> stats[242] = newStr.toString();
                case "1" -> stats[243] = newStr.toString();
                case "2" -> stats[244] = newStr.toString();
                case "3" -> stats[245] = newStr.toString();
                case "4" -> stats[246] = newStr.toString();
            }

            // 3. Branch logic based on game mode (0: two players, 1: four players)
            switch (gameMode2) {
                // Singles writes two rows: team 1 keyed by stats[19], then team 2 keyed by
                // stats[78].
                case 0: // SINGLES MATCH

                    whereArgs[0] = stats[19]; // where clause: team 1 player id

                    // All five set-stats columns go into every row, so each player carries the
                    // same set strings, including the one just refreshed.
                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    // Team 1's counters come from the low block of indices. Most of team 2's sit
                    // 59 places higher: aces stats[2] versus stats[61], faults stats[20] versus
                    // stats[79], result stats[17] versus stats[76].
                    values.put("acesagainst", stats[26]);
                    values.put("aces", stats[2]);
                    values.put("unfforehand", stats[8]);
                    values.put("unfbackhand", stats[9]);
                    values.put("faults", stats[20]);
                    values.put("doublefaults", stats[21]);
                    values.put("winforehand", stats[11]);
                    values.put("winbackhand", stats[10]);
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[3]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[4]);
                    values.put("winbvolley", stats[5]);
                    // The server and receiver values are the same for every row, whatever team the
                    // row belongs to.
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    values.put("gameset", set1);
                    values.put("gamesgame", game1);
                    values.put("gamescore", score1);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[6]);
                    values.put("errorbackhand", stats[7]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);
                    values.put("acessecondserve", stats[25]);
                    values.put("returnofsecondserve", stats[22]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("totfirstserves", stats[12]);
                    values.put("totsecondserves", stats[13]);
                    // parseInt throws NumberFormatException on empty or non-numeric text, which
                    // ends the whole save through the catch. result is stored as an integer, while
                    // most other columns are stored as strings.
                    values.put("result", Integer.parseInt(stats[17]));
                    values.put("completedscore", stats[18]);
                    // Packs three break-point values with '~'. For example, stats[57]="2",
                    // stats[58]="5" and stats[154]="1" give "2~5~1".
                    values.put("breakptsset1", stats[57] + "~" + stats[58] + "~" + stats[154]);
                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);
                    values.put("gamescoret2", score2);
                    // The tiebreak column is added only when includeMatchNumber is false. The
                    // tblmatches writes happen only when it is true, so no tblmatches row ever
                    // receives tiebreak from this map.
                    if (!includeMatchNumber){
                        if (deuce){
                            values.put("tiebreak",1);
                        }else{
                            values.put("tiebreak",0);
                        }
                    }
                    values.put("errorfvolley", stats[150]);
                    values.put("errorbvolley", stats[146]);

                    // the in-play table is always updated
                    tablename = " tblinplaymatches ";
                    // The in-play row is updated first, and the same values map is then reused for
                    // the tblmatches update or insert.
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // When true, the player's tblmatches row for match number stats[133] is
                    // updated if it exists and inserted if not.
                    if (includeMatchNumber) {
                        // The lookup filter is built as text with the player id and match number
                        // inlined; matchno is quoted and pautoid is not. The same text is also
                        // copied into selection.
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        // The first element of the returned list is used as the autoid of the
                        // existing tblmatches row, and an empty list means no row exists yet.
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            // whereArgs[0] now holds the autoid rather than the player id. It is
                            // reassigned before the next player, so the next in-play update again
                            // binds a player id.
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            // The insert adds the identifying columns that the update path leaves
                            // alone: date, player id, match number (both as the integer matches
                            // and the text matchno), game type and team number. stats[133] and
                            // stats[134] must parse as ints here.
                            values.put("dateofmatch", matchDate);
                            values.put("pautoid", stats[19]);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("matchno", stats[133]);
                            values.put("gametype", Integer.parseInt(stats[134]));
                            // The team number is "1" for both team 1 players and "2" for both team
                            // 2 players.
                            values.put("teamno", "1");
                            tablename = "tblmatches";

                            dbHelper.insert(tablename,values);

                        }
                    }

                    // Removes team 1's columns, including any insert-only keys and the tiebreak
                    // flag, before team 2's row is built.
                    values.clear();

                    // Team 2's in-play row is keyed by its own player id in stats[78].
                    whereArgs[0] = stats[78]; // where clause: team 2 player id

                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    values.put("acesagainst", stats[85]);
                    values.put("aces", stats[61]);
                    values.put("unfforehand", stats[67]);
                    values.put("unfbackhand", stats[68]);
                    values.put("faults", stats[79]);
                    values.put("doublefaults", stats[80]);
                    values.put("winforehand", stats[70]);
                    values.put("winbackhand", stats[69]);
                    // returnwinners and returnfails take stats[3] in every player's row.
                    // returnsofserve uses a per-player index, here stats[62].
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[62]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[63]);
                    values.put("winbvolley", stats[64]);
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    // Team 2's rows take the team 2 board strings read at the start.
                    values.put("gameset", set2);
                    values.put("gamesgame", game2);
                    values.put("gamescore", score2);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[65]);
                    values.put("errorbackhand", stats[66]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);
                    values.put("acessecondserve", stats[84]);
                    values.put("returnofsecondserve", stats[81]);
                    values.put("totfirstserves", stats[71]);
                    values.put("totsecondserves", stats[72]);
                    values.put("errorfvolley", stats[152]);
                    values.put("errorbvolley", stats[148]);
                    // Team 2's result and completed score come from stats[76] and stats[77];
                    // stats[76] must hold integer text.
                    values.put("result", Integer.parseInt(stats[76]));
                    values.put("completedscore", stats[77]);
                    // Team 2's break points are packed from stats[82], stats[83] and stats[156].
                    values.put("breakptsset1", stats[82] + "~" + stats[83] + "~" + stats[156]);
                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);
                    selection = "pautoid = ? ";
                    tablename = " tblinplaymatches ";
                    // This in-play row carries neither gamescoret2 nor tiebreak; only the team 1
                    // first player's row receives those columns.
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // Runs the same update-or-insert as team 1, looked up by team 2's id in
                    // stats[78].
                    if (includeMatchNumber) {
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            values.put("pautoid", stats[78]);
                            values.put("dateofmatch", matchDate);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("gametype", Integer.parseInt(stats[134]));
                            values.put("matchno", stats[133]);
                            // A row inserted for team 2 is tagged with team number "2".
                            values.put("teamno", "2");
                            tablename = "tblmatches";
                            dbHelper.insert(tablename,values);

                        }
                    }

                    // Singles ends after two rows; doubles repeats the same pattern for four
                    // players.
                    break;

                // Doubles writes four rows in this order: team 1 first player (stats[19]), team 1
                // partner (stats[49]), team 2 first player (stats[78]) and team 2 partner
                // (stats[107]). Each row gets the in-play update followed by the optional
                // tblmatches step.
                case 1: // DOUBLES MATCH

                    /// --------------------------- TEAM 1, FIRST PLAYER --------------------------------------
                    values.clear();


                    // This row uses the same id and counter indices as team 1 in singles.
                    whereArgs[0] = stats[19];

                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    values.put("acesagainst", stats[26]);
                    values.put("aces", stats[2]);
                    values.put("unfforehand", stats[8]);
                    values.put("unfbackhand", stats[9]);
                    values.put("faults", stats[20]);
                    values.put("doublefaults", stats[21]);
                    values.put("winforehand", stats[11]);
                    values.put("winbackhand", stats[10]);
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[3]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[4]);
                    values.put("winbvolley", stats[5]);
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    values.put("gameset", set1);
                    values.put("gamesgame", game1);
                    values.put("gamescore", score1);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[6]);
                    values.put("errorbackhand", stats[7]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);

                    values.put("acessecondserve", stats[25]);
                    values.put("returnofsecondserve", stats[22]);
                    values.put("totfirstserves", stats[12]);
                    values.put("totsecondserves", stats[13]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("result", Integer.parseInt(stats[17]));
                    values.put("completedscore", stats[18]);
                    values.put("errorfvolley", stats[150]);
                    values.put("errorbvolley", stats[146]);
                    // The break points are packed with '~' exactly as in singles, from stats[57],
                    // stats[58] and stats[154].
                    values.put("breakptsset1", stats[57] + "~" + stats[58] + "~" + stats[154]);

                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);
                    values.put("gamescoret2", score2);

                    // As in singles, only this first player's in-play row receives the tiebreak
                    // flag.
                    if (!includeMatchNumber){
                        if (deuce){
                            values.put("tiebreak",1);
                        }else{
                            values.put("tiebreak",0);
                        }
                    }

                    selection = "pautoid = ? ";
                    tablename = " tblinplaymatches ";
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // The lookup and insert are keyed by stats[19], and the insert is tagged with
                    // team number "1".
                    if (includeMatchNumber) {
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            values.put("pautoid", stats[19]);
                            values.put("dateofmatch", matchDate);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("gametype", Integer.parseInt(stats[134]));
                            values.put("matchno", stats[133]);
                            values.put("teamno", "1");
                            tablename = "tblmatches";
                            dbHelper.insert(tablename,values);

                        }
                    }

                    // Clears the first player's columns, including the tiebreak flag and any
                    // insert-only keys, before the partner's row is built.
                    values.clear();

//--------------------------team 1, second player ---------------------------------------

                    whereArgs[0] = stats[49]; // where clause: team 1 partner id

                    // The partner's row uses team 1's board strings (set1, game1, score1) but its
                    // own block of counters: aces stats[32], faults stats[50], result stats[47].
                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    values.put("acesagainst", stats[56]);
                    values.put("aces", stats[32]);
                    values.put("unfforehand", stats[38]);
                    values.put("unfbackhand", stats[39]);
                    values.put("faults", stats[50]);
                    values.put("doublefaults", stats[51]);
                    values.put("winforehand", stats[41]);
                    values.put("winbackhand", stats[40]);
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[33]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[34]);
                    values.put("winbvolley", stats[35]);
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    values.put("gameset", set1);
                    values.put("gamesgame", game1);
                    values.put("gamescore", score1);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[36]);
                    values.put("errorbackhand", stats[37]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("acessecondserve", stats[55]);
                    values.put("returnofsecondserve", stats[52]);
                    values.put("totfirstserves", stats[42]);
                    values.put("totsecondserves", stats[43]);
                    // stats[47] must hold integer text, or parseInt ends the save before the team
                    // 2 rows are written.
                    values.put("result", Integer.parseInt(stats[47]));
                    values.put("completedscore", stats[48]);
                    values.put("errorfvolley", stats[151]);
                    values.put("errorbvolley", stats[147]);
                    // The partner's break points are packed from stats[73], stats[74] and
                    // stats[155].
                    values.put("breakptsset1", stats[73] + "~" + stats[74] + "~" + stats[155]);
                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);

                    selection = "pautoid = ? ";
                    tablename = " tblinplaymatches ";
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // The lookup uses stats[49], so the partner gets its own tblmatches row tagged
                    // with team number "1".
                    if (includeMatchNumber) {
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            values.put("dateofmatch", matchDate);
                            values.put("pautoid", stats[49]);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("gametype", Integer.parseInt(stats[134]));
                            values.put("matchno", stats[133]);
                            values.put("teamno", "1");
                            tablename = "tblmatches";
                            dbHelper.insert(tablename,values);
                        }
                    }
///--------- TEAM 2, FIRST PLAYER ----------------------
                    values.clear();

                    // The team 2 first player uses the same indices as team 2 in singles.
                    whereArgs[0] = stats[78]; // where clause: team 2 player id

                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    values.put("acesagainst", stats[85]);
                    values.put("aces", stats[61]);
                    values.put("unfforehand", stats[67]);
                    values.put("unfbackhand", stats[68]);
                    values.put("faults", stats[79]);
                    values.put("doublefaults", stats[80]);
                    values.put("winforehand", stats[70]);
                    values.put("winbackhand", stats[69]);
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[62]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[63]);
                    values.put("winbvolley", stats[64]);
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    values.put("gameset", set2);
                    values.put("gamesgame", game2);
                    values.put("gamescore", score2);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[65]);
                    values.put("errorbackhand", stats[66]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);
                    values.put("acessecondserve", stats[84]);
                    values.put("returnofsecondserve", stats[81]);
                    values.put("totfirstserves", stats[71]);
                    values.put("totsecondserves", stats[72]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("errorfvolley", stats[152]);
                    values.put("errorbvolley", stats[148]);
                    values.put("breakptsset1", stats[82] + "~" + stats[83] + "~" + stats[156]);
                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);
                    // The result is parsed from stats[76] and must be integer text.
                    values.put("result", Integer.parseInt(stats[76]));
                    values.put("completedscore", stats[77]);

                    selection = "pautoid = ? ";
                    tablename = " tblinplaymatches ";
                    // The in-play update binds stats[78], whatever id the team 1 partner's
                    // tblmatches step left in whereArgs.
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // The lookup uses stats[78]; a row inserted here is tagged with team number
                    // "2".
                    if (includeMatchNumber) {
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            values.put("pautoid", stats[78]);
                            values.put("dateofmatch", matchDate);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("gametype", Integer.parseInt(stats[134]));
                            values.put("matchno", stats[133]);
                            values.put("teamno", "2");
                            tablename = "tblmatches";
                            dbHelper.insert(tablename,values);

                        }
                    }



                    // Starts the team 2 partner from an empty map, so team 2 first player's
                    // insert-only keys are not carried over.
                    values.clear();
/// team 2, second player ----------------------------------------------

                    whereArgs[0] = stats[107]; // where clause: team 2 partner id
                    values.put("firstsetstats", stats[242]);
                    values.put("secondsetstats", stats[243]);
                    values.put("thirdsetstats", stats[244]);
                    values.put("fourthsetstats", stats[245]);
                    values.put("fifthsetstats", stats[246]);

                    // This partner's counters come from the block around indices 91 to 115: aces
                    // stats[91], faults stats[109], result stats[105]. The board strings are team
                    // 2's.
                    values.put("acesagainst", stats[115]);
                    values.put("aces", stats[91]);
                    values.put("unfforehand", stats[97]);
                    values.put("unfbackhand", stats[98]);
                    values.put("faults", stats[109]);
                    values.put("doublefaults", stats[110]);
                    values.put("winforehand", stats[100]);
                    values.put("winbackhand", stats[99]);
                    values.put("returnwinners", stats[3]);
                    values.put("returnsofserve", stats[92]);
                    values.put("returnfails", stats[3]);
                    values.put("winfvolley", stats[93]);
                    values.put("winbvolley", stats[94]);
                    values.put("playerserving", currentServerOne);
                    values.put("playerreceiving", currentServerTwo);
                    values.put("gameset", set2);
                    values.put("gamesgame", game2);
                    values.put("gamescore", score2);
                    values.put("matchtime", stats[136]);
                    values.put("errorforehand", stats[95]);
                    values.put("errorbackhand", stats[96]);
                    values.put("set1score", stats[128]);
                    values.put("set2score", stats[129]);
                    values.put("set3score", stats[130]);
                    values.put("set4score", stats[131]);
                    values.put("set5score", stats[132]);
                    values.put("bestofsets", bestOfSets);
                    values.put("gamessetsplayed", stats[120]);
                    values.put("acessecondserve", stats[114]);
                    values.put("returnofsecondserve", stats[111]);
                    values.put("totfirstserves", stats[102]);
                    values.put("totsecondserves", stats[101]);
                    values.put("teamplayer", stats[46]);
                    values.put("opponent2", stats[104]);
                    values.put("opponent3", stats[75]);
                    values.put("player0", stats[16]);
                    values.put("errorfvolley", stats[153]);
                    values.put("errorbvolley", stats[149]);
                    // The partner's break points are packed from stats[86], stats[87] and
                    // stats[157].
                    values.put("breakptsset1", stats[86] + "~" + stats[87] + "~" + stats[157]);
                    values.put("squashpar",matchstatus);
                    values.put("squashsetpoints",matchNotes);
                    values.put("result", Integer.parseInt(stats[105]));
                    values.put("completedscore", stats[106]);

                    selection = "pautoid = ? ";
                    tablename = " tblinplaymatches ";
                    dbHelper.update(tablename, values, "pautoid = ? ", whereArgs);

                    // The lookup is keyed by stats[107], and an insert gives this partner team
                    // number "2".
                    if (includeMatchNumber) {
                        String where = selection = " where pautoid = "+whereArgs[0] + " and matchno = '" + stats[133]+"'";
                        ArrayList<?> selectedMatches = dbHelper.query(17, where, " tblmatches ",0);
                        if (!selectedMatches.isEmpty()) {
                            tablename = "tblmatches";
                            selection = "autoid = ? ";
                            whereArgs[0] = String.valueOf(selectedMatches.get(0));
                            dbHelper.update(tablename, values, "autoid = ? ", whereArgs);
                        }else {
                            values.put("pautoid", stats[107]);
                            values.put("dateofmatch", matchDate);
                            values.put("matches", Integer.parseInt(stats[133]));
                            values.put("gametype", Integer.parseInt(stats[134]));
                            values.put("matchno", stats[133]);
                            values.put("teamno", "2");
                            tablename = "tblmatches";
                            dbHelper.insert(tablename,values);
                        }
                    }

/// ---------------------- end team 2, second player ------------
                    break;


                // Any other mode writes no rows, although stats[242] to stats[246] may already
                // hold the new set string.
                default:
                    break;
            }
        } catch (Exception e) {
            // Logs the exception under the "update_db" key with the helper and the host activity.
            // The exception is not rethrown, so the method returns normally whether or not every
            // row was saved.
            ErrorLogger.log(e, dbHelper, "update_db", hostActivity);
        }
    }


}
