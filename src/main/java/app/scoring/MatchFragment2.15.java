package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import util.ErrorLogger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Scoring screen for several racket sports. It reads player names and per-sport settings through
 * DatabaseHelper, writes the rows for a new match, and sets up the serve and stat buttons.
 * Behaviour is chosen by gameType, a "<sport>free" or "<sport>pro" string.
 */
public class MatchFragment2 extends BaseFragment implements MatchCallbacks,ItemClickListener {
    public HostActivity activity;
    public Boolean hasPending;
    public Boolean isPaused2;
    public DatabaseHelper database;
    public ArrayList eventLog;
    public TextView scoreView; public Button actionButton; public Spinner spinner;
    /**
     * statValues is indexed by fixed slots. 16, 46, 75 and 104 hold the names of players 1 to 4.
     * One slot past each name (17, 47, 76, 105) is reset to "-99" for a new match, and three past
     * it (19, 49, 78, 107) holds the player id. 122 to 127 hold the serve pair and 133/134 the
     * match number and mode, so the array needs at least 135 entries. labels keeps two fields per
     * player at 2i and 2i+1, plus the singles flag at 8.
     */
    public View rootView; public int mode; public final String[] statValues; public final String[] labels;
    public boolean isPaused; public MatchState leftTeamState;
    public String gameType; public Integer team2State; public Integer serverNumber;
    public int gamesPlayed; public final ContentValues values; public String matchId;
    public Integer setsToWin; public String gamesPerSet; public int gameCount;
    public Boolean advantageFinalSet; public final StringBuilder messageBuilder;
    public String lastMessage; public String entityName; public int firstServerIndex;
    public String lastError; public TableLayout scoreTable;
    /**
     * Reads the stored player rows into labels, statValues and the four player name labels. Each
     * row is "key^first^second". The second field is the name shown on screen.
     */
    public final void loadMatchData() {
        try {
            ArrayList result = new ArrayList();
            result = database.selectValues("");
            if (result.size() <= 0) return;
            String[] strValues;
            for (int k = 0; k < result.size(); k++) {
                try {
                    // split takes a regular expression, so the "^" separator has to be escaped.
                    strValues = ((String) result.get(k)).split("\\^");
                    switch (strValues[0]) {
                        case "player1":
                            // Player n uses labels[2(n-1)] and labels[2(n-1)+1]. For player 1 that
                            // is 0 and 1, for player 4 it is 6 and 7.
                            labels[(2 * 0)] = strValues[1];
                            statValues[16] = labels[(2 * 0) + 1] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_1);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player2":
                            labels[(2 * 1)] = strValues[1];
                            statValues[46] = labels[(2 * 1) + 1] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_2);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player3":
                            labels[(2 * 2)] = strValues[1];
                            statValues[75] = labels[(2 * 2) + 1] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_3);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player4":
                            labels[(2 * 3)] = strValues[1];
                            statValues[104] = labels[(2 * 3) + 1] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_4);
                            scoreView.setText(strValues[2]);
                            break;
                        case "singles":
                            // The singles row keeps its raw value in labels[8] and its parsed form
                            // in mode. A non-numeric value throws and ends the loop.
                            labels[(8)] = strValues[1];
                            mode = Integer.parseInt(labels[8]);
                            break;
                    }
                } catch (Exception e) {
                    // A bad row, such as one with fewer than three fields, stops the loop. Rows
                    // after it are not applied, but rows already read stay in effect.
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure reading the rows is dropped silently, and the screen keeps whatever
            // labels it already had.
            ;
        }
    }
    /**
     * Loads the match format and the sport-specific options for gameType. A missing row usually
     * falls back to a default. A non-numeric value or a null gameType lands in the catch, which
     * shows a help note and skips the rest.
     */
    public final void loadGameSettings() {
        try {
            ArrayList result = new ArrayList();
            String queryType = "matchsets";
            result = database.selectValues(queryType);

            if (result.size() > 0) {
                matchId = (String) result.get(0);
                // The stored "1", "3" or "5" sets need 1, 2 or 3 sets to win, a majority of the
                // total. Any other value leaves setsToWin unchanged, while matchId keeps the raw
                // value.
                switch (matchId) {
                    case "1":
                        setsToWin = 1;
                        break;
                    case "3":
                        setsToWin = 2;
                        break;
                    case "5":
                        setsToWin = 3;
                        break;
                }
            }
            result.clear();

            // An unknown gameType loads nothing beyond the sets setting.
            switch (gameType) {
                case "tennisfree":
                    queryType = "gamesadvfinalset";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // A stored 1 turns advantageFinalSet off. 0, any other number or a missing
                        // row leaves it on.
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                advantageFinalSet = true;
                                break;
                            case 1:
                                advantageFinalSet = false;
                                break;
                            default:
                                advantageFinalSet = true;
                                break;
                        }
                    } else {
                        advantageFinalSet = true;
                    }
                    result.clear();
                    queryType = "tiebreak";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // Only a stored 0 clears hasPending. 1, any other number or a missing row
                        // sets it.
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                hasPending = false;
                                break;
                            case 1:
                                hasPending = true;
                                break;
                            default:
                                hasPending = true;
                                break;
                        }
                    } else {
                        hasPending = true;
                    }
                    break;
                case "tennispro":
                    queryType = "gamesadvfinalset";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                advantageFinalSet = true;
                                break;
                            case 1:
                                advantageFinalSet = false;
                                break;
                            default:
                                advantageFinalSet = true;
                                break;
                        }
                    } else {
                        advantageFinalSet = true;
                    }
                    result.clear();
                    queryType = "tiebreak";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                hasPending = false;
                                break;
                            case 1:
                                hasPending = true;
                                break;
                            default:
                                hasPending = true;
                                break;
                        }
                    } else {
                        hasPending = true;
                    }
                    break;
                case "badminfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        // The cases only accept the five known point targets. Anything else
                        // becomes "21" for badminton. With no row at all, gamesPerSet keeps its
                        // previous value.
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    // Badminton and table tennis always reset lastMessage to "0". Only pickleball
                    // and squash read a stored flag for it.
                    lastMessage = "0";
                    break;
                case "badminpro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    lastMessage = "0";
                    break;
                case "picklefree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // unknown values leave the current setting unchanged
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "picklenonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // lastMessage becomes "1" only when the stored value is exactly "1". Any
                        // other value or a missing row gives "0".
                        if (result.get(0).equals("1")) {
                            lastMessage = "1";
                        } else {
                            lastMessage = "0";
                        }
                    } else {
                        lastMessage = "0";
                    }
                    break;
                case "picklepro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "picklenonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            lastMessage = "1";
                        } else {
                            lastMessage = "0";
                        }
                    } else {
                        lastMessage = "0";
                    }
                    break;
                case "tbltennisfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            // Table tennis falls back to "11" rather than badminton's "21".
                            default:
                                gamesPerSet = "11";
                                break;
                        }
                    }
                    lastMessage = "0";
                    break;
                case "tbltennispro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "11";
                                break;
                        }
                    }
                    lastMessage = "0";
                    break;
                case "squashfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // As with pickleball, squash leaves gamesPerSet unchanged for an unlisted
                        // value.
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "squashnonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            lastMessage = "1";
                        } else {
                            lastMessage = "0";
                        }
                    } else {
                        lastMessage = "0";
                    }
                    break;
                case "squashpro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "squashnonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            lastMessage = "1";
                        } else {
                            lastMessage = "0";
                        }
                    } else {
                        lastMessage = "0";
                    }
                    break;
            }

        } catch (Exception e) {
            // The help note covers every failure in this method, including one raised partway
            // through. Settings read before the failure stay set.
            showHelpNotes("Error in input data, recheck and try again." + " " + "(gen_settings)");
        }
    }
    /**
     * Puts all four serve buttons back to the non-returning background and passes false for every
     * ace and fault button. Pickleball also has four bve buttons that get the same treatment.
     * Nothing here catches a missing tag, so that failure reaches the caller.
     */
    public final void resetServeButtons2(){
        actionButton = rootView.findViewWithTag("btn_set_serve_1");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_2");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_3");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_4");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        database.setButtonState("btn_ace_1", rootView, false);
        database.setButtonState("btn_ace_2", rootView, false);
        database.setButtonState("btn_ace_3", rootView, false);
        database.setButtonState("btn_ace_4", rootView, false);
        database.setButtonState("btn_fault_1", rootView, false);
        database.setButtonState("btn_fault_2", rootView, false);
        database.setButtonState("btn_fault_3", rootView, false);
        database.setButtonState("btn_fault_4", rootView, false);
        switch (gameType){
            case "picklepro":
            case "picklefree":
                database.setButtonState("btn_bve_1", rootView, false);
                database.setButtonState("btn_bve_2", rootView, false);
                database.setButtonState("btn_bve_3", rootView, false);
                database.setButtonState("btn_bve_4", rootView, false);
                break;
        }
    }
    /**
     * Starts or restarts a match. For a fresh match it writes one row per player to
     * tblinplaymatches and tblmatches. In both cases it resets the per-match slots, records ids,
     * match number and mode, and sets the sport's serve display. team1id2 and team2id2 are only
     * written to rows in doubles (mode 1).
     */
    public final void insertNewMatch(String team1id1,String team1id2,String team2id1,String team2id2,Boolean restart,int appmatchno){
        try {
            // The date text follows the device's default locale and is stored as-is in
            // dateofmatch.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            Date date = new Date();
            String formattedDate = dateFormat.format(date);
            database.setTaggedText("game_date", formattedDate, rootView);
            // Existing in-play matches are removed only for a fresh match. A restart keeps its
            // rows and reuses appmatchno.
            if(!restart) deleteInplayMatches();
            Integer currentmatchno = 0;
            // (7 + 1) * (2 * 1) + 2 - 1 = 17, the slot just after player 1's name at 16. The other
            // three resets follow the same one-past-the-name pattern.
            statValues[(7 + 1) * (2 * 1) + 2 - 1] = "-99";
            statValues[76] = "-99";
            statValues[47] = "-99";
            statValues[105] = "-99";
            // reset default serve
            if(serverNumber==0 || team2State == 0) {
                serverNumber = -99;
                team2State = -99;
            }

            switch(mode) {
                case 0:
                    // singles: one player per team
                    serverNumber = 1;
                    team2State = 3;
                    // (7 + 1) * 15 + 2 = 122 and + 3 = 123 are the singles serve slots. Doubles
                    // uses 124 and 127 instead, so each mode leaves the other's slots untouched.
                    statValues[(7+1) * (15) + 2] = String.valueOf(serverNumber);
                    statValues[(7+1) * (15) + 3] = String.valueOf(team2State);
                    if(!restart){
                        entityName = "tblinplaymatches";
                        values.clear();
                        values.put("pautoid", team1id1);
                        eventLog.clear();
                        // The next match number is the first value returned for column 17 of
                        // vwnextmatchgame. An empty result or a non-numeric value throws, and no
                        // rows are written for this match.
                        eventLog = database.queryColumn(17, "", " vwnextmatchgame ", currentmatchno);
                        currentmatchno = Integer.valueOf((String) eventLog.get(0));
                        values.put("matches", currentmatchno);
                        eventLog.clear();
                        values.put("matchno", currentmatchno);
                        // Every player row in both modes carries the same match number, mode,
                        // date, names and serve pair. Only pautoid, teamno and agteamplayers
                        // differ.
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", team2id1);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        // Each row goes into both tblinplaymatches and tblmatches with identical
                        // values.
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);

                        // values is reused for every row and cleared first, so no column from the
                        // previous player carries over.
                        values.clear();
                        values.put("pautoid", team2id1);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);
                    }
                    break;
                case 1:
                    // doubles: two players per team
                    serverNumber = 1;
                    team2State = 4;
                    statValues[(7+1) * (15) + 4] = String.valueOf(serverNumber);
                    statValues[(7+1) * (15) + 7] = String.valueOf(team2State);
                    if(!restart){
                        entityName = "tblinplaymatches";
                        values.clear();
                        values.put("pautoid", team1id1);
                        eventLog.clear();
                        eventLog = database.queryColumn(17, "", " vwnextmatchgame ", currentmatchno);
                        currentmatchno = Integer.valueOf((String) eventLog.get(0));
                        values.put("matches", currentmatchno);
                        eventLog.clear();
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        // In doubles, the opposing ids are joined with "^", the same separator
                        // loadMatchData splits on.
                        values.put("agteamplayers", team2id1 + "^" + team2id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team1id2);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", team2id1 + "^" + team2id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team2id1);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1 + "^" + team1id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team2id2);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1 + "^" + team1id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(entityName, values);
                        database.insertValues("tblmatches", values);
                    }
                    break;
            }

            // A restart writes no rows and leaves currentmatchno at 0, so the caller's appmatchno
            // is stored in slot 133 instead. (7 + 1) * 16 + 5 = 133 and + 6 = 134.
            if(!restart){
                statValues[(7+1) * (16) + 5] =String.valueOf(currentmatchno);
                statValues[(7+1) * (16) + 6] =String.valueOf(mode);
            }else{
                statValues[(7+1) * (16) + 5] = String.valueOf(appmatchno);
                statValues[(7+1) * (16) + 6] = String.valueOf(mode);
            }

            statValues[19] =team1id1;
            statValues[49] =team1id2;
            statValues[78] =team2id1;
            statValues[107] =team2id2;

            // A gameType shorter than two characters becomes "sportsallfree". That value matches
            // no case below, so no serve buttons are set up. Locale.US keeps the lowercasing
            // independent of the device locale. A null gameType throws here and is logged.
            if(gameType.length()<2) gameType="sportsallfree".toLowerCase(Locale.US);
            switch(gameType){
                case "tennisfree":
                    setServeButtons();
                    break;
                case "tennispro":
                    setServeButtons();
                    break;
                case "badminfree":
                    // Badminton and pickleball start serving from the "rights" side. Table tennis
                    // and squash take no side.
                    setBadmintonServe("rights");
                    break;
                case "badminpro":
                    setBadmintonServe("rights");
                    break;
                case "picklefree":
                    setPickleServe("rights");
                    break;
                case "picklepro":
                    setPickleServe("rights");
                    break;
                case "tbltennisfree":
                    setTableTennisServe();
                    break;
                case "tbltennispro":
                    setTableTennisServe();
                    break;
                case "squashfree":
                    setSquashServe();
                    break;
                case "squashpro":
                    setSquashServe();
                    break;
            }

        } catch (Exception e) {
            // Any failure above stops the remaining setup. It is logged under "insert_new_match"
            // and nothing is shown to the user.
            ErrorLogger.log(e, database, "insert_new_match", activity);
        }
    }
    /**
     * Display name for the sport. The free and pro variants share a name, and an unknown gameType
     * gives "". Switching on a null String throws.
     */
    public final String getMatchType(){
        switch (gameType) {
            case "tennisfree":
            case "tennispro":
                return "Tennis";
            case "badminfree":
            case "badminpro":
                return "Badminton";
            case "tbltennisfree":
            case "tbltennispro":
                return "Table Tennis";
            case "squashfree":
            case "squashpro":
                return "Squash";
            case "picklefree":
            case "picklepro":
                return "PickleBall";
            default: return "";
        }
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }
    /**
     * Yes/No confirmation dialog. "yes" goes to ConfirmClickListener and "No" to
     * CancelClickListener. A failure to build or show it is logged under "Open Message".
     */
    public final void showMessage (String message) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage(message);
            dialog.setPositiveButton("yes", new ConfirmClickListener(this, 0));
            dialog.setNegativeButton("No", new CancelClickListener(7));
            dialog.create().show();
        }catch(Exception ex){
            ErrorLogger.log(ex, database, "Open Message", activity);
        }
    }
}
