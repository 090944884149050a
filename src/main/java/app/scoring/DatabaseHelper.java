package app.scoring;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The app database: schema, views and seed rows come from the scripts in assets/database. Rows
 * are read by a query code (see {@link #query}); the screens call the same operations under
 * several names, which all hand on to one body.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /** Media read by the radio's phone scan; index 1 is checked on Android 13 and later. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] permissions = PERMISSIONS;

    private static final Random RANDOM = new Random();

    /** The per-player stat fields of tblmatches, in the order the stats screen reads them. */
    private static final String STAT_FIELDS = "aces, acesagainst, acessecondserve, returnwinners, "
            + "winforehand, winbackhand, returnsofserve, returnfails, unfforehand, unfbackhand, "
            + "faults, doublefaults, returnofsecondserve, winfvolley, winbvolley, errorforehand, "
            + "errorbackhand, totfirstserves, totsecondserves, totfirstserves + totsecondserves, "
            + "aces + acessecondserve, faults + doublefaults, winforehand + winbackhand, "
            + "unfforehand + unfbackhand, errorforehand + errorbackhand";

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "sportsall.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String script : new String[] {"create", "addsettings", "setdelete", "addcompsidscol",
                "updatewords", "updwords5"}) {
            runScript(db, script);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs assets/database/NAME.sql: statements end with ";" at a line end, "--" lines are notes. */
    private void runScript(SQLiteDatabase db, String name) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("database/" + name + ".sql"), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().startsWith("--")) continue;
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new SQLException("database script " + name, e);
        }
    }

    /**
     * The command scripts: "addsettings" (games settings), "setdelete" (delete_one),
     * "addcompsidscol" (radio durationtime), "updatewords" and "updwords5" (word lists).
     */
    public void execute(String name) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            runScript(db, name);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void applyUpdate(String name) {
        execute(name);
    }

    public void recordEvent(String name) {
        execute(name);
    }

    /**
     * Rows for a query code. Codes 16, 17, 19, 20, 21, 24, 27 and 28 read the table or view named
     * by {@code source}, the others run {@code source} as a whole select; {@code clause} (where,
     * order, limit) follows. Fields are joined by "|", by "^" for 9, 12, 13, 31 and 37 and by "@"
     * for 41; 17 and 24 give only field {@code column}, 21, 26 and 38 only the first field. Codes 9
     * (a random puzzle, where clause given), 12 (the saved puzzle) and 13 (the settings that have a
     * value) hold their own select. 19/27 are a player's career totals (27 one row per sport),
     * 20/28 the player rows of a match.
     * A NULL field reads as "null".
     */
    public ArrayList<String> query(int code, String clause, String source, int column) {
        switch (code) {
            case 9:
                return readRows("select snumbers, isolution, rownumber from tbl_suokudo" + clause
                        + " and isolution = (select isolution from tbl_suokudo" + clause
                        + " order by random() limit 1) order by rownumber", null, "^", -1);
            case 12:
                return readRows("select s.compnumids, s.slnnumbers, s.cnumbers, s.gametype,"
                        + " ifnull(s.elapsedtime, 0), p.game_type, p.game_size from tbl_suokudosln s"
                        + " join tbl_suokudo p on p.isolution = s.isolution order by s.rownumber"
                        + " limit 1", null, "^", -1);
            case 13:
                return readRows("select settingname, valuetxt from tbl_settings where valuetxt <> ''",
                        null, "^", -1);
            case 16:
                return readRows("select * from " + source + " " + clause, null, "|", -1);
            case 17:
            case 24:
                return readRows("select * from " + source + " " + clause, null, "|", column);
            case 19:
            case 27:
                return readRows("select count(*), sum(case when result = 1 then 1 else 0 end), sum("
                        + TextUtils.join("), sum(", STAT_FIELDS.split(", ")) + "), sum(errorfvolley),"
                        + " sum(errorbvolley), sum(errorfvolley + errorbvolley),"
                        + " sum(winfvolley + winbvolley), max(match_type) from " + source + " " + clause
                        + (code == 27 ? " group by match_type" : ""), null, "|", -1);
            case 20:
            case 28:
                return readRows("select autoid, pautoid, " + STAT_FIELDS + ", player0,"
                        + " replace(replace(completedscore, ' ', ''), '^', 'to'),"
                        + " case when result = 1 then 'Win' else 'Loss' end, comments, reviewcomments,"
                        + " dateofmatch, matchtime, errorfvolley, errorbvolley,"
                        + " errorfvolley + errorbvolley, teamplayer, opponent2, opponent3,"
                        + " winfvolley + winbvolley, breakptsset1, match_type, firstsetstats,"
                        + " secondsetstats, thirdsetstats, fourthsetstats, fifthsetstats from " + source
                        + " " + clause, null, "|", -1);
            case 21:
                return readRows("select matches || '-' || ifnull(player0, '') || ' v '"
                        + " || ifnull(opponent3, '') || ' ' || ifnull(dateofmatch, '') from " + source
                        + " " + clause, null, "|", 0);
            case 25:
                return readRows(source + " " + clause, null, "|", -1);
            case 26:
            case 38:
                return readRows(source + " " + clause, null, "|", 0);
            case 31:
            case 37:
                return readRows(source + " " + clause, null, "^", -1);
            case 41:
                return readRows(source + " " + clause, null, "@", -1);
            default:
                return new ArrayList<>();
        }
    }

    private ArrayList<String> readRows(String sql, String[] args, String separator, int column) {
        ArrayList<String> rows = new ArrayList<>();
        try (Cursor cursor = getWritableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                if (column >= 0) {
                    rows.add(String.valueOf(cursor.getString(column)));
                    continue;
                }
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (i > 0) row.append(separator);
                    row.append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    public ArrayList<String> select(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> getRows(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> queryRows(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> fetchRows(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> fetchRecords(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> runQuery(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> selectRecords(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> selectList(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> queryList(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> getLatestgames(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList<String> queryColumn(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    /** Raw list: its callers keep the words as a list of Object. */
    public ArrayList getList(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    public ArrayList fetchList(int code, String clause, String source, int column) {
        return query(code, clause, source, column);
    }

    /**
     * The values stored under a setting name. The empty name gives the players on court as
     * "playerN^userkey^name" and the singles (0) or doubles (1) mode as "singles^N".
     */
    public ArrayList<String> getSettingValues(String name) {
        if (name.isEmpty()) {
            return readRows("select s.settingname || '^' || n.userkey || '^' || n.displayname"
                    + " from tbl_settings s join tblusernames n on n.userkey = s.valuetxt where"
                    + " s.settingname in ('player1', 'player2', 'player3', 'player4') union all"
                    + " select settingname || '^' || valuetxt from tbl_settings where settingname"
                    + " = 'singles'", null, "|", 0);
        }
        return readRows("select valuetxt from tbl_settings where settingname = ?",
                new String[] {name}, "|", 0);
    }

    public ArrayList<String> selectValues(String name) {
        return getSettingValues(name);
    }

    public ArrayList<String> getSetting(String name) {
        return getSettingValues(name);
    }

    public ArrayList<String> getValues(String name) {
        return getSettingValues(name);
    }

    public ArrayList<String> query(String name) {
        return getSettingValues(name);
    }

    public void saveIdCode(String idCode) {
        ContentValues values = new ContentValues();
        values.put("valuetxt", idCode);
        update("tbl_settings", values, "settingname = ? ", new String[] {"id_code"});
    }

    public boolean insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values) != -1;
    }

    public boolean insertValues(String table, ContentValues values) {
        return insert(table, values);
    }

    public boolean insertRow(String table, ContentValues values) {
        return insert(table, values);
    }

    /** True when a row changed. An empty where clause changes every row (its arguments unused). */
    public boolean update(String table, ContentValues values, String where, String[] args) {
        boolean all = TextUtils.isEmpty(where);
        try {
            return getWritableDatabase().update(table, values, all ? null : where, all ? null : args) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean updateRows(String table, ContentValues values, String where, String[] args) {
        return update(table, values, where, args);
    }

    public boolean updateTable(String table, ContentValues values, String where, String[] args) {
        return update(table, values, where, args);
    }

    public boolean updateRecords(String table, ContentValues values, String where, String[] args) {
        return update(table, values, where, args);
    }

    public boolean upsert(String table, ContentValues values, String where, String[] args) {
        return update(table, values, where, args);
    }

    /** True unless the delete failed. An empty where clause deletes every row. */
    public boolean delete(String table, String where, String[] args) {
        boolean all = TextUtils.isEmpty(where);
        try {
            getWritableDatabase().delete(table, all ? null : where, all ? null : args);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean deleteRows(String table, String where, String[] args) {
        return delete(table, where, args);
    }

    public boolean deleteRecords(String table, String where, String[] args) {
        return delete(table, where, args);
    }

    public boolean deleteFrom(String table, String where, String[] args) {
        return delete(table, where, args);
    }

    /** The app's key: this build is the all-sports free app. */
    public static String getAppVariant() {
        return "sportsallfree";
    }

    public String getAppKey() {
        return getAppVariant();
    }

    /** The e-mail addresses of the named players and the default address, joined by ",". */
    public String getEmailList(String player1, String player2, String player3, String player4) {
        return TextUtils.join(",", readRows("select u.email from tbluserdetails u join tblusernames n"
                + " on n.userkey = u.userkey where n.displayname in (?, ?, ?, ?) and u.email <> ''"
                + " union all select valuetxt from tbl_settings where settingname = 'emaildefault'"
                + " and valuetxt <> ''", new String[] {player1, player2, player3, player4}, "|", 0));
    }

    /** A score right-aligned in {@code width} characters. */
    public static String formatScore(int width, String score) {
        return String.format(Locale.US, "%" + width + "s", score.trim());
    }

    /** Seconds as "m:ss". */
    public static String formatDuration(String seconds) {
        int total = Integer.parseInt(seconds.trim());
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    public String formatTime(String seconds) {
        return formatDuration(seconds);
    }

    /** Today in a {@link DateFormat} style (1 = LONG). */
    public String formatDate(int style) {
        return DateFormat.getDateInstance(style).format(new Date());
    }

    /** Two digits, for dates and times. */
    public static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** A label left-aligned in {@code width} characters. */
    public static String padLabel(int width, String label) {
        return String.format(Locale.US, "%-" + width + "s", label);
    }

    /**
     * The set history "t1^t2~t1^t2~" (scores as formatScore pads them) as the two sides' set
     * scores, each side's sets separated by a space: [team 1, team 2]. Entries without "^" (the
     * "0" of a match with no set yet) are skipped.
     */
    public static ArrayList<String> parseSetScores(String history) {
        StringBuilder team1 = new StringBuilder();
        StringBuilder team2 = new StringBuilder();
        for (String set : history.split("~")) {
            String[] scores = set.split("\\^");
            if (scores.length < 2) continue;
            team1.append(scores[0].replace(" ", "")).append(' ');
            team2.append(scores[1].replace(" ", "")).append(' ');
        }
        ArrayList<String> sides = new ArrayList<>();
        sides.add(team1.toString().trim());
        sides.add(team2.toString().trim());
        return sides;
    }

    public ArrayList<String> splitSets(String history) {
        return parseSetScores(history);
    }

    /** A ratio as a percentage with one decimal. */
    public Double toPercent(double ratio) {
        return Math.round(ratio * 1000) / 10.0;
    }

    public String formatValue(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** 0 to n - 1. */
    public static int random(int n) {
        return RANDOM.nextInt(n);
    }

    public int randomIndex(int n) {
        return random(n);
    }

    /** 0 to n, both included. */
    public int randomInt(int n) {
        return random(n + 1);
    }

    /** low to high, both included. */
    public int randomBetween(int low, int high) {
        return low + random(high - low + 1);
    }

    /** Enables or disables the view tagged {@code tag} under {@code root}. */
    public static void setButtonState(String tag, View root, boolean enabled) {
        root.findViewWithTag(tag).setEnabled(enabled);
    }

    public static void enableByTag(String tag, View root, boolean enabled) {
        setButtonState(tag, root, enabled);
    }

    public static void toggleButton(String tag, View root, boolean enabled) {
        setButtonState(tag, root, enabled);
    }

    /** Shows or removes the tagged view; {@code kind} ("btn" or "textv") names its widget. */
    public static void toggleView(String tag, View root, boolean visible, String kind) {
        root.findViewWithTag(tag).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setTextByTag(String tag, String text, View root) {
        ((TextView) root.findViewWithTag(tag)).setText(text);
    }

    public static void setTextByName(String tag, String text, View root) {
        setTextByTag(tag, text, root);
    }

    public static void setTaggedText(String tag, String text, View root) {
        setTextByTag(tag, text, root);
    }

    /** Shows each side's set scores from the set history in score_complete and score_complete1. */
    public static void showSetScores(View root, String history) {
        ArrayList<String> sides = parseSetScores(history);
        setTextByTag("score_complete", sides.get(0), root);
        setTextByTag("score_complete1", sides.get(1), root);
    }

    public static void updateView(View root, String history) {
        showSetScores(root, history);
    }
}
