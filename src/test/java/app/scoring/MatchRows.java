package app.scoring;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

/**
 * Match rows as the scoring screen saves them (tblinplaymatches while a match is played,
 * tblmatches once it is over): one row per player on court, in the order team 1, its partner,
 * team 2, its partner. Seed players: 1 Alex, 2 Sam, 3 Jordan, 4 Casey.
 */
public final class MatchRows {

    private MatchRows() {
    }

    public static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Alex against Sam: two rows. result: 1 Alex won, 0 Sam won, -99 in play. */
    public static void singles(String table, int match, String sport, int result) {
        row(table, match, 1, "1", 0, result, sport, "Alex", "", "", "Sam");
        row(table, match, 2, "2", 0, other(result), sport, "Alex", "", "", "Sam");
    }

    /** Alex and Jordan against Sam and Casey: four rows. */
    public static void doubles(String table, int match, String sport, int result) {
        row(table, match, 1, "1", 1, result, sport, "Alex", "Jordan", "Casey", "Sam");
        row(table, match, 3, "1", 1, result, sport, "Alex", "Jordan", "Casey", "Sam");
        row(table, match, 2, "2", 1, other(result), sport, "Alex", "Jordan", "Casey", "Sam");
        row(table, match, 4, "2", 1, other(result), sport, "Alex", "Jordan", "Casey", "Sam");
    }

    private static int other(int result) {
        return result == -99 ? -99 : 1 - result;
    }

    /** Counts differ per player (aces = 3 + player), so the two columns of a match tell them apart. */
    private static void row(String table, int match, int player, String team, int doubles, int result,
            String sport, String player0, String teamplayer, String opponent2, String opponent3) {
        ContentValues v = new ContentValues();
        v.put("pautoid", player);
        v.put("matches", match);
        v.put("matchno", String.valueOf(match));
        v.put("teamno", team);
        v.put("gametype", doubles);
        v.put("match_type", sport);
        v.put("dateofmatch", "2024-05-0" + match);
        v.put("result", result);
        v.put("player0", player0);
        v.put("teamplayer", teamplayer);
        v.put("opponent2", opponent2);
        v.put("opponent3", opponent3);
        v.put("comments", "windy");
        v.put("completedscore", "6^4~3^6~6^2~");
        v.put("gamesgame", "2");
        v.put("gamescore", "15");
        v.put("gamescoret2", "30");
        v.put("bestofsets", "3");
        v.put("aces", 3 + player);
        v.put("acessecondserve", 1);
        v.put("acesagainst", 2);
        v.put("totfirstserves", 40);
        v.put("totsecondserves", 10);
        v.put("faults", 4);
        v.put("doublefaults", 2);
        v.put("winforehand", 7);
        v.put("winbackhand", 5);
        v.put("unfforehand", 6);
        v.put("unfbackhand", 4);
        v.put("errorforehand", 3);
        v.put("errorbackhand", 2);
        v.put("winfvolley", 2);
        v.put("winbvolley", 1);
        v.put("errorfvolley", 1);
        v.put("errorbvolley", 1);
        v.put("matchtime", "3725");
        v.put("breakptsset1", "5~2~1");
        v.put("firstsetstats", setStats(player));
        v.put("secondsetstats", setStats(player + 1));
        db().insert(table, v);
    }

    /** The 67 "^"-joined counts of one set. */
    private static String setStats(int base) {
        StringBuilder stats = new StringBuilder();
        for (int i = 0; i < 67; i++) {
            stats.append(i > 0 ? "^" : "").append((base + i) % 5 + 1);
        }
        return stats.toString();
    }
}
