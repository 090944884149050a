/*
 * Exercises DatabaseHelper on the seeded database: settings, match rows written and read back
 * through its views, puzzle and word tables, radio stations, the success flags of insert, update
 * and delete, and the helpers that set text, enabled state and visibility of views found by tag. A
 * fresh helper is opened before each test and closed after it. Most assertions pick fields by
 * position out of "^"- or "|"-joined rows, so a column added to or moved within a view or query
 * shifts those indices.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Opened in open() and closed in close(), so no connection outlives a test.
     */
    private DatabaseHelper db;

    @Before
    public void open() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void seededSettingsComeBackInTheShapesTheirReadersTake() {
        // The four seeded players come back as "key^number^name", followed by a "singles^0" row,
        // in exactly this order.
        assertEquals(Arrays.asList("player1^1^Alex", "player2^2^Sam", "player3^3^Jordan",
                "player4^4^Casey", "singles^0"), db.selectValues(""));
        // Every row splits into exactly two "^" fields, so no seeded setting value may itself
        // contain "^".
        for (String row : db.query(13, "", "", 0)) assertEquals(row, 2, row.split("\\^").length);
        assertTrue(db.query(13, "", "", 0).contains("server_address^http://localhost:8642"));
        // The order by on settingname fixes the result order: the a, b, c and d prefixes sort the
        // four settings as level, size, spin style, control.
        assertEquals(Arrays.asList("fair", "3x3", "Numbers", "0"), db.query(31, "", "select valuetxt"
                + " from tbl_settings where settingname in ('astr_level','bstr_size',"
                + "'cstr_spin_style','dstr_game_control') order by settingname ", 0));
        // Radio reads these five by position, with no order by.
        assertEquals(Arrays.asList("1", "6", "1", "6", "15"), db.select(26, " where settingname in"
                + " ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                "select valuetxt from tbl_settings ", 0));
        // ifnull turns a null extra column into "0", so "3" shows a stored value.
        assertEquals("3", db.runQuery(38, "", "select ifnull(extra,'0') from tbl_dbversion ", 0).get(0));
        assertEquals("1000", db.getSetting("durationtime").get(0));
        assertEquals("0", db.getValues("delete_one").get(0));

        ContentValues values = new ContentValues();
        values.put("valuetxt", "squashfree");
        // update reports true because the gametyp row exists and matched.
        assertTrue(db.update("tbl_settings", values, "settingname = ? ", new String[] {"gametyp"}));
        assertEquals(Arrays.asList("squashfree"), db.getValues("gametyp"));
        db.saveIdCode("club7");
        assertEquals(Arrays.asList("club7"), db.getSettingValues("id_code"));
    }

    @Test
    public void matchRowsGiveTheFieldsTheirReadersTake() {
        // With no match stored, the next match number is "1"; after the rows below are inserted it
        // becomes "2".
        assertEquals("1", db.queryColumn(17, "", " vwnextmatchgame ", 0).get(0));
        // Two player rows for match 1: pautoid 1 on team 1 and pautoid 3 on team 2, each row's
        // agteamplayers holding the other's pautoid. Both rows go into both tables.
        for (String[] player : new String[][] {{"1", "1", "3"}, {"3", "2", "1"}}) {
            ContentValues values = new ContentValues();
            values.put("pautoid", player[0]);
            values.put("matches", 1);
            values.put("matchno", 1);
            values.put("gametype", 0);
            values.put("teamno", player[1]);
            values.put("agteamplayers", player[2]);
            values.put("dateofmatch", "5 May 2024");
            values.put("player0", "Alex");
            values.put("opponent3", "Jordan");
            values.put("result", "-99");
            values.put("playerserving", 1);
            values.put("playerreceiving", 3);
            values.put("match_type", "tennisfree");
            assertTrue(db.insertValues("tblinplaymatches", values));
            assertTrue(db.insertValues("tblmatches", values));
        }
        assertEquals("2", db.queryColumn(17, "", " vwnextmatchgame ", 0).get(0));
        // Only pautoid 1's rows receive these statistics, once through updateRows and once through
        // updateTable.
        ContentValues stats = new ContentValues();
        stats.put("aces", 3);
        stats.put("totfirstserves", 20);
        stats.put("totsecondserves", 5);
        stats.put("completedscore", "6^4~");
        stats.put("breakptsset1", "2~1~0");
        stats.put("squashsetpoints", "11");
        stats.put("firstsetstats", "1^2^3");
        stats.put("result", 1);
        stats.put("comments", "windy");
        assertTrue(db.updateRows(" tblinplaymatches ", stats, "pautoid = ? ", new String[] {"1"}));
        assertTrue(db.updateTable("tblmatches", stats, "pautoid = ? ", new String[] {"1"}));

        List<String> inPlay = db.getRows(16, " order by autoid ", " vwtblinplaymatchesall ", 0);
        String[] row = inPlay.get(0).split("\\|");
        // The in-play view gives 74 "|" fields per row; the positions below show stored values
        // coming back unchanged, e.g. "6^4~" at index 7 and the comment at 31.
        assertEquals(74, row.length);
        assertEquals(Arrays.asList("1", "0", "6^4~", "1", "3", "1", "1", "3", "5 May 2024", "windy",
                "Jordan", "Alex", "2~1~0", "11", "tennisfree", "1^2^3"), Arrays.asList(row[1], row[5],
                row[7], row[8], row[9], row[20], row[21], row[22], row[23], row[31], row[48], row[49],
                row[55], row[67], row[68], row[69]));
        // Ordered by autoid, the second row belongs to pautoid 3.
        assertEquals("3", inPlay.get(1).split("\\|")[1]);
        assertEquals("tennisfree", db.getRows(16, " order by autoid asc ", " vwtblinplayexport ", 0)
                .get(0).split("\\|")[61]);
        assertEquals("windy|1", db.queryList(16, "", " vwinplaycommentsmain ", 0).get(0));
        assertEquals("windy", db.query(17, "", " vwinplaycomments ", 0).get(0));
        assertEquals("1", db.query(17, " where pautoid = 1 and matchno = '1'", " tblmatches ", 0).get(0));

        // Display names come back sorted ascending as plain strings.
        assertEquals(Arrays.asList("Alex", "Casey", "Jordan", "Sam"),
                db.getRows(17, "  order by displayname asc ", " vwtblusernames ", 3));
        // result <> -99 leaves only finished matches; the entry starts with the match number
        // before "-", and the selection view yields this same single string.
        String entry = db.getRows(21, " where pautoid = (select userkey from tblusernames where"
                + " displayname = 'Alex') and result <> -99 order by matches desc", " tblmatches ", 0).get(0);
        assertEquals("1", entry.split("\\-")[0]);
        assertEquals(Arrays.asList(entry), db.query(24, "", " vwcompmatchesselect ", 0));
        String[] player = db.getRows(16, " where u.userkey = n.userkey and n.userkey = 1",
                " tbluserdetails u , tblusernames n", 0).get(0).split("\\|");
        assertEquals("1", player[0]);
        // parseInt throws if field 9 is not an integer, so this line is itself the check.
        Integer.parseInt(player[9]);

        String[] career = db.getRows(27, " where pautoid = 1 and result <> -99", " tblmatches ", 0)
                .get(0).split("\\|");
        // Index 21 is derived: totfirstserves 20 plus totsecondserves 5 gives 25.
        assertEquals(Arrays.asList("1", "1", "3", "20", "5", "25", "3", "tennisfree"), Arrays.asList(
                career[0], career[1], career[2], career[19], career[20], career[21], career[22], career[31]));
        // One row per player of match 1; in the first, the stored "6^4~" comes back as "6to4~",
        // result 1 as "Win", and the serve total 25 again at index 21.
        List<String> match = db.getRows(28, " where matches = 1 order by autoid,teamno asc", " tblmatches ", 0);
        assertEquals(2, match.size());
        String[] vals = match.get(0).split("\\|");
        assertEquals(Arrays.asList("3", "25", "Alex", "6to4~", "Win", "windy", "5 May 2024", "Jordan",
                "2~1~0", "tennisfree", "1^2^3"), Arrays.asList(vals[2], vals[21], vals[27], vals[28],
                vals[29], vals[30], vals[32], vals[39], vals[41], vals[42], vals[43]));
        assertEquals(48, vals.length);

        ContentValues uploaded = new ContentValues();
        uploaded.put("sys_id", 42);
        uploaded.put("m_date", "2024-05-05");
        uploaded.put("m_contact", "club7");
        // m_score holds both in-play rows joined by "$".
        uploaded.put("m_score", inPlay.get(0) + "$" + inPlay.get(1));
        assertTrue(db.insert("tbl_upd_matches", uploaded));
        // Columns left unset come back as the text "null", since the row builder appends the null
        // strings as they are.
        assertEquals("42|2024-05-05|null|null|null|null|null", db.getRows(25, " order by id_audtoid asc ",
                "select sys_id,m_date,m_id_code,m_players,m_completed,m_description,id_audtoid from tbl_upd_matches ", 0).get(0));
        // This query joins m_contact and m_score with "@" rather than "|".
        assertEquals("club7@" + inPlay.get(0) + "$" + inPlay.get(1), db.getRows(41, " where sys_id = 42",
                "select m_contact,m_score from tbl_upd_matches ", 0).get(0));
    }

    @Test
    public void gamesGetValidPuzzlesWordsAndTheSavedPuzzle() {
        // Each entry is game_size, grid size n, box rows, box columns: "2" is a 4x4 grid of 2x2
        // boxes, "6" a 6x6 grid of 2x3 boxes, "9" a 9x9 grid of 3x3 boxes.
        for (String[] size : new String[][] {{"2", "4", "2", "2"}, {"6", "6", "2", "3"}, {"9", "9", "3", "3"}}) {
            // The first filter groups four picture styles under one check; every style must give a
            // valid grid for each size.
            for (String style : new String[] {" in ('animals','number','fruits','flags')", " = 'letters'",
                    " = 'faces'", " = 'roman no'"}) {
                List<String> rows = db.fetchRows(9, " where game_type" + style + " and game_size = '"
                        + size[0] + "'", "", 0);
                int n = Integer.parseInt(size[1]), boxRows = Integer.parseInt(size[2]),
                        boxCols = Integer.parseInt(size[3]);
                assertEquals(n, rows.size());
                int[][] grid = new int[n][];
                for (int r = 0; r < n; r++) {
                    String[] parts = rows.get(r).split("\\^");
                    // Each row reads "cells^…^rownumber", and the rows must come back numbered 1
                    // to n in order.
                    assertEquals(String.valueOf(r + 1), parts[2]);
                    String[] groups = parts[0].split("\\|");
                    // Cells come in "|"-separated groups of boxCols, so a 6x6 row has 6 / 3 = 2
                    // groups.
                    assertEquals(n / boxCols, groups.length);
                    // Digits parse as numbers and letters map from 'a' as 1, so "c" counts as 3.
                    grid[r] = Arrays.stream(String.join(",", groups).split(",")).mapToInt(c -> "0123456789".contains(c) ? Integer.parseInt(c) : c.charAt(0) - 'a' + 1).toArray();
                }
                for (int i = 0; i < n; i++) {
                    HashSet<Integer> row = new HashSet<>(), column = new HashSet<>(), box = new HashSet<>();
                    for (int j = 0; j < n; j++) {
                        row.add(grid[i][j]);
                        column.add(grid[j][i]);
                        // Box i starts at row i / (n / boxCols) * boxRows and column i % (n /
                        // boxCols) * boxCols, and j walks its cells: for 6x6, box 3 starts at row
                        // 2, column 3, and j = 4 reaches row 3, column 4.
                        box.add(grid[i / (n / boxCols) * boxRows + j / boxCols][i % (n / boxCols) * boxCols + j % boxCols]);
                    }
                    for (HashSet<Integer> unit : Arrays.asList(row, column, box)) {
                        // n distinct values that include 1 and n in every row, column and box.
                        assertEquals(n, unit.size());
                        assertTrue(unit.contains(1) && unit.contains(n));
                    }
                }
            }
        }
        for (String length : new String[] {"5", "6", "7"}) {
            for (Object word : db.fetchList(38, " where wlegth = " + length, "select gword from tbl_wordguess ", 0)) {
                // Each word must be exactly its stated length in lowercase letters.
                assertTrue(word.toString(), word.toString().matches("[a-z]{" + length + "}"));
            }
        }
        assertFalse(db.getLatestgames(38, " where ssytem = 2 and svalue = '1'", "select gword from tbl_wordguess ", 0).isEmpty());

        ContentValues values = new ContentValues();
        values.put("snumbers", "1,2|3,4");
        values.put("isolution", 1);
        values.put("rownumber", "1");
        values.put("compnumids", "0,5");
        values.put("slnnumbers", "1,2,3,4");
        values.put("gametype", "fair");
        assertTrue(db.insertRow("tbl_suokudosln", values));
        // The first, second and fourth fields are the inserted compnumids, slnnumbers and
        // gametype; the last three are not taken from the inserted values.
        assertEquals(Arrays.asList("0,5^1,2,3,4^null^fair^0^number^2"), db.getLatestgames(12, "", "", 0));
    }

    @Test
    public void radioStationsCarryTheirCodes() {
        List<String> stations = db.select(16, " order by location asc ", " vw_station ", 0);
        // Five seeded stations, ordered by location; the first carries its stream address on the
        // local game server and two codes, and field 4 is the key used to mark it as a favourite.
        assertEquals(5, stations.size());
        String[] station = stations.get(0).split("\\|");
        assertEquals(Arrays.asList("Jazz Lounge", "http://localhost:8642/radio/jazz", "4", "13"),
                Arrays.asList(station[0], station[1], station[2], station[3]));
        ContentValues favorite = new ContentValues();
        favorite.put("favorite", 1);
        assertTrue(db.updateRecords("tbl_radio", favorite, "iautoid = ? ", new String[] {station[4]}));
        // The favourites view returns the same row with its favourite field turned from 0 to 1.
        assertEquals(stations.get(0).replace("|0|", "|1|"),
                db.select(16, " order by location asc ", " vw_station_fav ", 0).get(0));
        assertTrue(db.select(17, "", " vw_categories ", 0).contains("All"));
        assertEquals("1", db.selectList(17, "where country = 'All'", " tbl_country ", 0).get(0));
    }

    @Test
    public void insertUpdateAndDeleteReportSuccess() {
        ContentValues values = new ContentValues();
        values.put("gtype", "house");
        values.put("wlength", "5");
        assertTrue(db.insertRow("tbl_wordguesssave1", values));
        values.put("gtype", "plant");
        // An empty where clause updates every row and still reports true.
        assertTrue(db.updateRows("tbl_wordguesssave1", values, "", new String[] {""}));
        assertEquals("plant^5", db.query(37, " limit 1 ", "select gtype,wlength from tbl_wordguesssave1 ", 0).get(0));
        // False because no row still has gtype "house" after the update above.
        assertFalse(db.update("tbl_wordguesssave1", values, "gtype = ? ", new String[] {"house"}));
        // Both calls report true, the second even though the first has already emptied the table.
        assertTrue(db.deleteRows("tbl_wordguesssave1", "", new String[1]));
        assertTrue(db.deleteRows("tbl_wordguesssave1", "", null));
        assertTrue(db.query(37, "", "select gtype from tbl_wordguesssave1 ", 0).isEmpty());
    }

    @Test
    public void viewHelpersFindViewsByTag() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        for (String tag : new String[] {"score_complete", "score_complete1", "game_date"}) {
            TextView text = new TextView(root.getContext());
            text.setTag(tag);
            root.addView(text);
        }
        Button ace = new Button(root.getContext());
        ace.setTag("btn_ace_1");
        root.addView(ace);

        db.setTaggedText("game_date", "today", root);
        assertEquals("today", ((TextView) root.findViewWithTag("game_date")).getText().toString());
        db.setButtonState("btn_ace_1", root, false);
        assertFalse(ace.isEnabled());
        // Passing false hides the button as GONE, not INVISIBLE.
        db.toggleView("btn_ace_1", root, false, "btn");
        assertEquals(View.GONE, ace.getVisibility());
        // Sets are split by "~" and each "a^b" gives team 1 and team 2, with spaces dropped: " 6^
        // 4~7( 6)^6( 8)~" puts "6 7(6)" into score_complete and "4 6(8)" into score_complete1.
        DatabaseHelper.updateView(root, " 6^ 4~7( 6)^6( 8)~");
        assertEquals("6 7(6)", ((TextView) root.findViewWithTag("score_complete")).getText().toString());
        assertEquals("4 6(8)", ((TextView) root.findViewWithTag("score_complete1")).getText().toString());
    }
}
