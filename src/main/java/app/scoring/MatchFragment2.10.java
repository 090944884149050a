package app.scoring;
import android.content.ContentValues;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import java.util.ArrayList;
import base.BaseFragment;
import util.ErrorLogger;
import host.HostActivity;

/**
 * Match scoring screen. Keeps the scores of team 1 and team 2 and writes the collected
 * player statistics to the database.
 */
public class MatchFragment2 extends BaseFragment
        implements MatchCallbacks,ItemClickListener {

    public View rootView;
    public HostActivity activity;
    public DatabaseHelper database;
    public TextView scoreView;

    public Integer serverNumber;
    public Integer team2State;
    public boolean      deuceMode;
    public String matchId;

    /**
     * Must hold at least 247 entries, because the set slots 242 to 246 are written and read below.
     */
    public final String[] statValues;
    public String       currentMatchKey;
    public String       lastAction;
    public final ContentValues values;
    public int           mode;
    public String lastMessage;
    public String gamesPerSet;
    public String comment;
    public boolean isPaused;
    public final AlphaAnimation     fadeAnimation;

    /**
     * Saves the statistics of every player on court. The singles path writes two players and the
     * doubles path writes four. Each player always gets a tblinplaymatches update. When
     * finalResult is true, each player also gets a tblmatches row, updated if one exists for the
     * match number and inserted otherwise. Any exception ends the method at the catch, and the
     * writes already done before it are kept.
     */
    public void           saveStats(boolean finalResult) {
        String score1 = "";
        String set1 = "";
        String game1 = "";
        String set2 = "";
        String game2 = "";
        String score2 = "";
        String gameDate = "";

        try {

            // findViewWithTag returns null for a missing tag, so a missing view throws here and
            // nothing is written. scoreView is left pointing at the last view read, the game date.
            score1 = (scoreView = (TextView) rootView.findViewWithTag("score_team1")).getText().toString();
            set1 = (scoreView = (TextView) rootView.findViewWithTag("set_team1")).getText().toString();
            game1 = (scoreView = (TextView) rootView.findViewWithTag("game_team1")).getText().toString();
            set2 = (scoreView = (TextView) rootView.findViewWithTag("set_team2")).getText().toString();
            game2 = (scoreView = (TextView) rootView.findViewWithTag("game_team2")).getText().toString();
            score2 = (scoreView = (TextView) rootView.findViewWithTag("score_team2")).getText().toString();
            gameDate = (scoreView = (TextView) rootView.findViewWithTag("game_date")).getText().toString();

            // values is one shared instance for every write in this method, so keys left over from
            // an earlier call are removed first.
            values.clear();
            // A single-element argument array that every update reuses. Each player block must set
            // vals[0] again, because the tblmatches update path overwrites it with an autoid.
            String[] vals = new String[1];
            // lastAction and currentMatchKey are reassigned before each write so they match the
            // table and key of the step in progress.
            lastAction = " tblinplaymatches ";
            currentMatchKey = "pautoid = ? ";
        /*
                                                        * Join the stat values 159-209 and 226-241 into one "^"-separated string
                                                        */
            String setStats = "";
            // Appends 51 entries (159 to 209) and then 16 entries (226 to 241), each followed by
            // "^". That makes 67 values and 67 separators. A null entry is appended as the text
            // null.
            for (int i = 159; i < 210; i++) {
                setStats += statValues[i];
                setStats += "^";
            }
            for (int i = 226; i < 242; i++) {
                setStats += statValues[i];
                setStats += "^";
            }
            // Drops the trailing "^". The loops always append, so the string is never empty here.
            // For example, "4^0^2^" becomes "4^0^2".
            setStats = setStats.substring(0, setStats.length() - 1);

            // The set index selects the slot that receives the joined stats
            switch (comment) {
                case "0":
                    statValues[242] = setStats;
                    break;
                case "1":
                    statValues[243] = setStats;
                    break;
                case "2":
                    statValues[244] = setStats;
                    break;
                case "3":
                    statValues[245] = setStats;
                    break;
                case "4":
                    statValues[246] = setStats;
                    break;
                default:
                    break;
            }

            // Singles: the team 1 player keyed by statValues[19] is written, then the team 2
            // player keyed by statValues[78].
            if (mode == 0) { // singles
                vals[0] = statValues[19];
                // All five set slots are written on every save, not only the slot filled above.
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);
                values.put("acesagainst", statValues[26]);
                values.put("aces", statValues[2]);
                values.put("unfforehand", statValues[8]);
                values.put("unfbackhand", statValues[9]);
                values.put("faults", statValues[20]);
                values.put("doublefaults", statValues[21]);
                values.put("winforehand", statValues[11]);
                values.put("winbackhand", statValues[10]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[3]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[4]);
                values.put("winbvolley", statValues[5]);
                // serverNumber and team2State are stored unchanged in every player's row.
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[6]);
                values.put("errorbackhand", statValues[7]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", matchId);
                values.put("gamessetsplayed", statValues[120]);
                values.put("acessecondserve", statValues[25]);
                values.put("returnofsecondserve", statValues[22]);
                values.put("totfirstserves", statValues[12]);
                values.put("totsecondserves", statValues[13]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                // Integer.valueOf throws on null or non-numeric text. In a later block this leaves
                // the earlier players' rows already written.
                values.put("result", Integer.valueOf(statValues[17]));
                values.put("completedscore", statValues[18]);
                // Three counters joined with "~". For example, 2, 4 and 1 become "2~4~1".
                values.put("breakptsset1", statValues[57] + "~" + statValues[58] + "~" + statValues[154]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);
                // Only team 1 rows carry team 2's game score and the tiebreak flag. The team 2
                // blocks never put these keys.
                values.put("gamescoret2", score2);
                // On a final save no tiebreak key is put. Because values was cleared, that column
                // is left untouched in both tables.
                if (finalResult)
                    ;
                else
                if (deuceMode)
                    values.put("tiebreak", 1);
                else
                    values.put("tiebreak", 0);
                values.put("errorfvolley", statValues[150]);
                values.put("errorbvolley", statValues[146]);

                /*
                 * Update or insert into player stats
                 */
                lastAction = " tblinplaymatches ";

                // Updates the in-play row whose pautoid equals the team 1 player's id.
                database.update(" tblinplaymatches ", values, currentMatchKey, vals);

                if (finalResult) {

                    // Selects this player's row for the match number held in statValues[133].
                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    // A non-empty result means the row exists. Its first element is used as that
                    // row's autoid.
                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0 );

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        // The same values as the in-play update go to tblmatches, so both tables
                        // receive identical statistic columns.
                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {

                        // The key and match columns are only needed when a new row is inserted.
                        // They stay in values until the clear below.
                        values.put("dateofmatch",gameDate);
                        values.put("pautoid", statValues[19]);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("matchno",statValues[133]);
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }
                // Clears team 1's columns so none of them reach team 2's rows.
                values.clear();
                // Reset because the update path above may have replaced vals[0] with an autoid.
                vals[0] = statValues[78];

                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[85]);
                values.put("aces", statValues[61]);
                values.put("unfforehand", statValues[67]);
                values.put("unfbackhand", statValues[68]);
                values.put("faults", statValues[79]);
                values.put("doublefaults", statValues[80]);
                values.put("winforehand", statValues[70]);
                values.put("winbackhand", statValues[69]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[62]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[63]);
                values.put("winbvolley", statValues[64]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // Team 2 rows take the team 2 set, game and score views.
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[65]);
                values.put("errorbackhand", statValues[66]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", matchId);
                values.put("gamessetsplayed", statValues[120]);
                values.put("acessecondserve", statValues[84]);
                values.put("returnofsecondserve", statValues[81]);
                values.put("totfirstserves", statValues[71]);
                values.put("totsecondserves", statValues[72]);
                values.put("errorfvolley", statValues[152]);
                values.put("errorbvolley", statValues[148]);
                values.put("result", Integer.valueOf(statValues[76]));
                values.put("completedscore", statValues[77]);
                values.put("breakptsset1", statValues[82] + "~" + statValues[83] + "~" + statValues[156]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);

                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";

                // Uses the literal key rather than currentMatchKey, which holds the same text at
                // this point.
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0 );

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                        // Ends the singles save once team 2's existing match row is updated.
                        return;
                    }

                    // teamno is "2" for team 2 players and "1" for team 1 players in every insert.
                    values.put("pautoid", statValues[78]);
                    values.put("dateofmatch",gameDate);
                    values.put("matches", Integer.valueOf(statValues[133]));
                    values.put("gametype",Integer.valueOf(statValues[134]));
                    values.put("matchno",statValues[133]);
                    values.put("teamno", "2");
                    lastAction = "tblmatches";
                    database.insert("tblmatches", values);
                }
                // Stops the singles path here so it never falls through into the doubles blocks.
                return;
            }

            // Doubles: team 1's players are keyed by statValues[19] and statValues[49], team 2's
            // by statValues[78] and statValues[107]. A mode other than 0 or 1 only updates the set
            // slots above and writes nothing.
            if (mode == 1) { // Doubles
                // A cleared values here matters for later edits. Nothing has been put since the
                // clear at the top, but keys must not carry over if the order of steps changes.
                values.clear();
                vals[0] = statValues[19];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);
                values.put("acesagainst", statValues[26]);
                values.put("aces", statValues[2]);
                values.put("unfforehand", statValues[8]);
                values.put("unfbackhand", statValues[9]);
                values.put("faults", statValues[20]);
                values.put("doublefaults", statValues[21]);
                values.put("winforehand", statValues[11]);
                values.put("winbackhand", statValues[10]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[3]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[4]);
                values.put("winbvolley", statValues[5]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[6]);
                values.put("errorbackhand", statValues[7]);
                values.put("acessecondserve", statValues[25]);
                values.put("returnofsecondserve", statValues[22]);
                values.put("totfirstserves", statValues[12]);
                values.put("totsecondserves", statValues[13]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("result", Integer.valueOf(statValues[17]));
                values.put("completedscore", statValues[18]);
                values.put("errorfvolley", statValues[150]);
                values.put("errorbvolley", statValues[146]);
                values.put("breakptsset1", statValues[57] + "~" + statValues[58] + "~" + statValues[154]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);

                // As in singles, only team 1's first player row records team 2's score and the
                // tiebreak flag.
                values.put("gamescoret2", score2);
                if (finalResult)
                    ;
                else
                if (deuceMode)
                    values.put("tiebreak", 1);
                else
                    values.put("tiebreak", 0);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    // Each player checks for an existing match row independently, so one player
                    // can be updated while another is inserted.
                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {
                        values.put("pautoid", statValues[19]);
                        values.put("dateofmatch", gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }
        /*
        **
                                                        * Insert second player stats in database
                                                        */

                values.clear();
                // Team 1's second player shares team 1's set, game and score but has its own
                // statistic indices.
                vals[0] = statValues[49];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[56]);
                values.put("aces", statValues[32]);
                values.put("unfforehand", statValues[38]);
                values.put("unfbackhand", statValues[39]);
                values.put("faults", statValues[50]);
                values.put("doublefaults", statValues[51]);
                values.put("winforehand", statValues[41]);
                values.put("winbackhand", statValues[40]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[33]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[34]);
                values.put("winbvolley", statValues[35]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // set1, game1 and score1 are team 1's view texts, read once at the start and
                // shared by both team 1 players.
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[36]);
                values.put("errorbackhand", statValues[37]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", matchId);
                values.put("gamessetsplayed", statValues[120]);

                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);

                values.put("acessecondserve", statValues[55]);
                values.put("returnofsecondserve", statValues[52]);
                values.put("totfirstserves", statValues[42]);
                values.put("totsecondserves", statValues[43]);
                values.put("result", Integer.valueOf(statValues[47]));
                values.put("completedscore", statValues[48]);
                values.put("errorfvolley", statValues[151]);
                values.put("errorbvolley", statValues[147]);
                // This player's break-point counters come from indices 73, 74 and 155, not the
                // first player's.
                values.put("breakptsset1", statValues[73] + "~" + statValues[74] + "~" + statValues[155]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);


                /*
                 * Update or insert into player stats
                 */
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);
                // Each final-save branch works on vals[0] as set for this player. Moving the
                // update after the lookup would key it by an autoid instead of a pautoid.
                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {
                        values.put("dateofmatch",gameDate);
                        values.put("pautoid", statValues[49]);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }

                // Clears before team 2's first player. The previous insert path may have added
                // pautoid, teamno and match keys that must not carry over.
                values.clear();
                // Reassigned for team 2's first player, the same id used in the singles team 2
                // block.
                vals[0] = statValues[78];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[85]);
                values.put("aces", statValues[61]);
                values.put("unfforehand", statValues[67]);
                values.put("unfbackhand", statValues[68]);
                values.put("faults", statValues[79]);
                values.put("doublefaults", statValues[80]);
                values.put("winforehand", statValues[70]);
                values.put("winbackhand", statValues[69]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[62]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[63]);
                values.put("winbvolley", statValues[64]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // Team 2's players use the team 2 view texts.
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[65]);
                values.put("errorbackhand", statValues[66]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", matchId);
                values.put("gamessetsplayed", statValues[120]);


                values.put("acessecondserve", statValues[84]);
                values.put("returnofsecondserve", statValues[81]);
                values.put("totfirstserves", statValues[71]);
                values.put("totsecondserves", statValues[72]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("errorfvolley", statValues[152]);
                values.put("errorbvolley", statValues[148]);
                values.put("breakptsset1", statValues[82] + "~" + statValues[83] + "~" + statValues[156]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);
                values.put("result", Integer.valueOf(statValues[76]));
                values.put("completedscore", statValues[77]);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";

                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);
                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {

                        values.put("pautoid", statValues[78]);
                        values.put("dateofmatch",gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "2");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }                  /*
                     * Insert stats of team 2's second player in database
                       */
                values.clear();
                // Team 2's second player. This is the last write of the doubles save.
                vals[0] = statValues[107];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[115]);
                values.put("aces", statValues[91]);
                values.put("unfforehand", statValues[97]);
                values.put("unfbackhand", statValues[98]);
                values.put("faults", statValues[109]);
                values.put("doublefaults", statValues[110]);
                values.put("winforehand", statValues[100]);
                values.put("winbackhand", statValues[99]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[92]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[93]);
                values.put("winbvolley", statValues[94]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[95]);
                values.put("errorbackhand", statValues[96]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", matchId);
                values.put("gamessetsplayed", statValues[120]);


                values.put("acessecondserve", statValues[114]);
                values.put("returnofsecondserve", statValues[111]);
                values.put("totfirstserves", statValues[102]);
                // Total second serves come from index 101 and total first serves from index 102.
                values.put("totsecondserves", statValues[101]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("errorfvolley", statValues[153]);
                values.put("errorbvolley", statValues[149]);
                values.put("breakptsset1", statValues[86] + "~" + statValues[87] + "~" + statValues[157]);
                values.put("squashpar", lastMessage);
                values.put("squashsetpoints", gamesPerSet);
                values.put("result", Integer.valueOf(statValues[105]));
                values.put("completedscore", statValues[106]);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                // The shared set columns are written again for this player, so every row ends up
                // with the same five set strings.
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));
                        database.update( lastAction,values,currentMatchKey,vals);
                        return;
                    }else {
                        // Insert path for the last player. pautoid is taken from statValues[107]
                        // again rather than from vals[0].
                        values.put("pautoid", statValues[107]);
                        values.put("dateofmatch",gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype", Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "2");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                        return;
                    }
                }
            }
        }catch (Exception e) {
            // Every failure, whether a missing view, a bad number or a database error, lands here
            // and is logged. Rows written before the failure are not rolled back.
            ErrorLogger.logError(e, database, "update_db", activity);
        }
    }
}
