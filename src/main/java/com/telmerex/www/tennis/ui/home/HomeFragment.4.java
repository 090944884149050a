/*
 * Scores one rally from the fragment's match screen and books it into a flat table of counters
 * kept as decimal strings. Squash, pickleball, table tennis and badminton are passed to their own
 * handlers. Tennis is handled inline: serve counters first, then a counter chosen by the event
 * name, then the game score shown in views found by tag in the scroll view. Only the tennis path
 * goes on to save the stats, handle a finished game and reset totals. Any exception on the way is
 * logged, not thrown.
 */
package com.telmerex.www.tennis.ui.home;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import host.HostActivity;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

/**
 * Holds the live match state as public fields that the scoring code reads and mutates in place, so
 * every step of a point sees the changes made by the steps before it.
 */
public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener{
    public RecyclerView matchList;
    /**
     * Score views are found in this view by their tag (the pl and team strings), so a tag missing
     * from its hierarchy leaves textView null and fails the point.
     */
    public ScrollView scrollView;
    public DatabaseHelper database;
    public HostActivity activity;
    /**
     * Scratch reference reused during a point: it is pointed first at the pl view and then at the
     * team view, and later steps depend on which one it holds.
     */
    public TextView textView;
    public Button pointButton;
    /**
     * Server number 1 to 4 that picks the serve, ace and deuce-return counters; a null value makes
     * the switch on it throw, which ends up in the error log.
     */
    public Integer currentServerOne;
    /**
     * Server number 1 to 4 that picks the counters touched when a side moves to 40, to AD or wins
     * the game; team1 only matches 1 and 2, team2 only 3 and 4, other pairs change no counter.
     */
    public Integer currentServerTwo;
    public Integer setsToWin;
    /**
     * When true, tennis points are added to the team view as integers instead of walking 0, 15,
     * 30, 40, AD.
     */
    public boolean deuce;
    /**
     * Counters addressed by fixed index, each a decimal string parsed, incremented and written
     * back; entries 1, 31, 60 and 90 act as flags compared with "1" that choose between two
     * counters per server.
     */
    public final String[] stats;
    /**
     * Selects the serve-stat branch: 1 covers servers 1 to 4, 0 covers only servers 1 and 3, and
     * any other value skips serve stats.
     */
    public int gameMode2;
    public int gameMode;
    /**
     * Dispatch key for recordPoint2; an unknown value returns without touching any state.
     */
    public String sportType;
    public String gameSide;
    /**
     * Read after a tennis point and then cleared, so a true value triggers the finished-game
     * cleanup at most once.
     */
    public boolean gameWon;
    /**
     * Takes the value of stats[120] each time a tennis point ends with gameWon set.
     */
    public String courtLabel;
    public String currentSide;

    /**
     * Records one point: idx is the counter for the event, pl and team are view tags, evt names
     * the event, and side picks which side-specific serve counters move; for tennis, side 1 or 2
     * is compared directly with no other values checked.
     */
    public final void recordPoint2(int idx,String pl,String team,String evt, int side) {
        // Everything, including parse errors, null lookups and handler failures, is caught below,
        // so changes made to stats before the failure stay in place and the save step is skipped.
        try{
        // Every non-tennis sport returns from its case, so only tennis falls through to the save
        // and reset steps after the switch.
        switch (sportType){
            // Both squash variants share one handler and return right away.
            case "squashpro":
                recordScoringPoint(idx, pl, team,  evt,side);
                return;
            case "squashfree":
                recordScoringPoint(idx,pl,team,evt,side);
                return;
            // Both pickleball variants share one handler.
            case "picklepro":
                recordPoint(idx,pl,team,evt,side);
                return;
            case  "picklefree":
                recordPoint(idx,pl,team,evt,side);
                return;
            // Both tennis variants share the inline scoring below; the case ends with break, not
            // return, so the save step after the switch runs.
            case "tennispro":
            case "tennisfree":
                // serve stats
                if(gameMode2==1){
                    // Servers 3 and 4 take their first side branch when side is 2, while servers 1
                    // and 2 take it when side is 1.
                    switch(currentServerOne){
                        case 3:
                            // The flag decides which counter pair moves; for example with
                            // stats[60] equal to "1" and side 2, stats[72], stats[214] and
                            // stats[226] each go up by one.
                            if(stats[60].equals("1")){
                                stats[72]= String.valueOf(Integer.parseInt(stats[72])+1);
                                if(side==2){
                                    stats[214]= String.valueOf(Integer.parseInt(stats[214])+1);
                                    stats[226]= String.valueOf(Integer.parseInt(stats[226])+1);
                                }else{
                                    stats[216]= String.valueOf(Integer.parseInt(stats[216])+1);
                                    stats[228]= String.valueOf(Integer.parseInt(stats[228])+1);
                                }
                            }else{
                                stats[71]= String.valueOf(Integer.parseInt(stats[71])+1);
                                if(side==2){
                                    stats[215]= String.valueOf(Integer.parseInt(stats[215])+1);
                                    stats[227]= String.valueOf(Integer.parseInt(stats[227])+1);
                                }else{
                                    stats[217]= String.valueOf(Integer.parseInt(stats[217])+1);
                                    stats[229]= String.valueOf(Integer.parseInt(stats[229])+1);
                                }
                            }
                            break;
                        // Server 4 uses flag stats[90] and counters 101/102 and 222 to 237, which
                        // no other case touches.
                        case 4:
                            if(stats[90].equals("1")){
                                stats[101]= String.valueOf(Integer.parseInt(stats[101])+1);
                                if(side==2){
                                    stats[222]= String.valueOf(Integer.parseInt(stats[222])+1);
                                    stats[234]= String.valueOf(Integer.parseInt(stats[234])+1);
                                }else{
                                    stats[224]= String.valueOf(Integer.parseInt(stats[224])+1);
                                    stats[236]= String.valueOf(Integer.parseInt(stats[236])+1);
                                }
                            }else{
                                stats[102]= String.valueOf(Integer.parseInt(stats[102])+1);
                                if(side==2){
                                    stats[223]= String.valueOf(Integer.parseInt(stats[223])+1);
                                    stats[235]= String.valueOf(Integer.parseInt(stats[235])+1);
                                }else{
                                    stats[225]= String.valueOf(Integer.parseInt(stats[225])+1);
                                    stats[237]= String.valueOf(Integer.parseInt(stats[237])+1);
                                }
                            }
                            break;
                        // Server 1 uses flag stats[1]; with "1" and side 1 it moves stats[13],
                        // stats[210] and stats[238].
                        case 1:
                            if(stats[1].equals("1")){
                                stats[13]= String.valueOf(Integer.parseInt(stats[13])+1);
                                if(side==1){
                                    stats[210]= String.valueOf(Integer.parseInt(stats[210])+1);
                                    stats[238]= String.valueOf(Integer.parseInt(stats[238])+1);
                                }else{
                                    stats[212]= String.valueOf(Integer.parseInt(stats[212])+1);
                                    stats[240]= String.valueOf(Integer.parseInt(stats[240])+1);
                                }
                            }else{
                                stats[12]= String.valueOf(Integer.parseInt(stats[12])+1);
                                if(side==1){
                                    stats[211]= String.valueOf(Integer.parseInt(stats[211])+1);
                                    stats[239]= String.valueOf(Integer.parseInt(stats[239])+1);
                                }else{
                                    stats[213]= String.valueOf(Integer.parseInt(stats[213])+1);
                                    stats[241]= String.valueOf(Integer.parseInt(stats[241])+1);
                                }
                            }
                            break;
                        // Server 2 uses flag stats[31] with counters 42/43 and 218 to 233.
                        case 2:
                            if(stats[31].equals("1")){
                                stats[43]= String.valueOf(Integer.parseInt(stats[43])+1);
                                if(side==1){
                                    stats[218]= String.valueOf(Integer.parseInt(stats[218])+1);
                                    stats[230]= String.valueOf(Integer.parseInt(stats[230])+1);
                                }else{
                                    stats[220]= String.valueOf(Integer.parseInt(stats[220])+1);
                                    stats[232]= String.valueOf(Integer.parseInt(stats[232])+1);
                                }
                            }else{
                                stats[42]= String.valueOf(Integer.parseInt(stats[42])+1);
                                if(side==1){
                                    stats[219]= String.valueOf(Integer.parseInt(stats[219])+1);
                                    stats[231]= String.valueOf(Integer.parseInt(stats[231])+1);
                                }else{
                                    stats[221]= String.valueOf(Integer.parseInt(stats[221])+1);
                                    stats[233]= String.valueOf(Integer.parseInt(stats[233])+1);
                                }
                            }
                            break;
                    }
                }else if(gameMode2==0){
                    // Same bookkeeping as the branch above for servers 3 and 1; a point served by
                    // 2 or 4 adds no serve stats in this mode.
                    switch(currentServerOne){
                        case 3:
                            if(stats[60].equals("1")){
                                stats[72]= String.valueOf(Integer.parseInt(stats[72])+1);
                                if(side==2) {
                                    stats[214] = String.valueOf(Integer.parseInt(stats[214]) + 1);
                                    stats[226] = String.valueOf(Integer.parseInt(stats[226]) + 1);
                                }else{
                                    stats[216] = String.valueOf(Integer.parseInt(stats[216]) + 1);
                                    stats[228] = String.valueOf(Integer.parseInt(stats[228]) + 1);
                                }
                            }else{
                                stats[71]= String.valueOf(Integer.parseInt(stats[71])+1);
                                if(side==2) {
                                    stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                                    stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                                }else{
                                    stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                                    stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                                }
                            }
                            break;
                        case 1:
                            if(stats[1].equals("1")){
                                stats[13]= String.valueOf(Integer.parseInt(stats[13])+1);
                                if(side==1){
                                    stats[210]= String.valueOf(Integer.parseInt(stats[210])+1);
                                    stats[238]= String.valueOf(Integer.parseInt(stats[238])+1);
                                }else{
                                    stats[212]= String.valueOf(Integer.parseInt(stats[212])+1);
                                    stats[240]= String.valueOf(Integer.parseInt(stats[240])+1);
                                }
                            }else{
                                stats[12]= String.valueOf(Integer.parseInt(stats[12])+1);
                                if(side==1){
                                    stats[211]= String.valueOf(Integer.parseInt(stats[211])+1);
                                    stats[239]= String.valueOf(Integer.parseInt(stats[239])+1);
                                }else{
                                    stats[213]= String.valueOf(Integer.parseInt(stats[213])+1);
                                    stats[241]= String.valueOf(Integer.parseInt(stats[241])+1);
                                }
                            }
                            break;
                    }
                }
                // result mapping
                switch(evt){
                    // An ace adds to a per-server counter (202 to 209 by server and flag) and
                    // leaves stats[idx] unchanged.
                    case "ace":
                        // With a server outside 1 to 4 the ace changes no counter at all, yet
                        // scoring still goes ahead.
                        switch (currentServerOne){
                            case 1:
                                if(stats[1].equals("1")){
                                    stats[206] = String.valueOf(Integer.parseInt(stats[206])+1);
                                }else{
                                    stats[202] = String.valueOf(Integer.parseInt(stats[202])+1);
                                }
                                break;
                            case 2:
                                if(stats[31].equals("1")){
                                    stats[207] = String.valueOf(Integer.parseInt(stats[207])+1);
                                }else{
                                    stats[203] = String.valueOf(Integer.parseInt(stats[203])+1);
                                }
                                break;
                            case 3:
                                if(stats[60].equals("1")){
                                    stats[208] = String.valueOf(Integer.parseInt(stats[208])+1);
                                }else{
                                    stats[204] = String.valueOf(Integer.parseInt(stats[204])+1);
                                }
                                break;
                            case 4:
                                if(stats[90].equals("1")){
                                    stats[209] = String.valueOf(Integer.parseInt(stats[209])+1);
                                }else{
                                    stats[205] = String.valueOf(Integer.parseInt(stats[205])+1);
                                }
                                break;
                        }
                        break;
                    case "doublefault":
                        // A double fault resets stats[idx] to "0" instead of adding to it.
                        stats[idx]="0";
                        break;
                    // Any other event name increments the counter at idx, so idx must point at a
                    // numeric entry inside the array.
                    default: stats[idx]= String.valueOf(Integer.parseInt(stats[idx])+1);
                }
                // point increment scoring
                textView = scrollView.findViewWithTag(pl);
                String scorePlayer = textView.getText().toString();
                // In this mode the tennis score words and the game-point counters are skipped
                // entirely and adjustScore is called for every point.
                if(deuce){
                    // points counted as plain numbers on the team's score
                    textView = scrollView.findViewWithTag(team);
                    // The team view must hold plain digits here; a word such as "AD" makes
                    // parseInt throw.
                    textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                    adjustScore(pl,team);
                }else{
                // Branches on the pl side's score; the team side's score is read inside each case
                // to decide the new state.
                switch(scorePlayer){
                    // pl shows "DUCE": a team at AD takes the game and is counted in 58/74/83/87,
                    // otherwise the team moves to AD and is counted in 57/73/82/86.
                    case "DUCE":
                        textView = scrollView.findViewWithTag(team);
                        // getText returns a CharSequence, so this compares it with the String
                        // literal through equals on that object, not through toString as the other
                        // reads do.
                        if(textView.getText().equals("AD")){
                            switch (team){
                                case "score_team1":
                                    switch (currentServerTwo){
                                        case 1:stats[58]=String.valueOf(Integer.parseInt(stats[58])+1);break;
                                        case 2:stats[74]=String.valueOf(Integer.parseInt(stats[74])+1);break;
                                    }
                                    break;
                                case "score_team2":
                                    switch (currentServerTwo){
                                        case 3: stats[83]=String.valueOf(Integer.parseInt(stats[83])+1);break;
                                        case 4:stats[87]=String.valueOf(Integer.parseInt(stats[87])+1);break;
                                    }
                                    break;
                            }
                            // Called only once the game is decided; the finished-game handling
                            // depends on it.
                            adjustScore(pl,team);
                        }else{
                            // The pl view stays at "DUCE" while the team view shows "AD".
                            textView.setText("AD");
                            switch (team){
                                case "score_team1":
                                    switch (currentServerTwo){
                                        case 1:stats[57]=String.valueOf(Integer.parseInt(stats[57])+1);break;
                                        case 2:stats[73]=String.valueOf(Integer.parseInt(stats[73])+1);break;
                                    }
                                    break;
                                case "score_team2":
                                    switch (currentServerTwo){
                                        case 3: stats[82]=String.valueOf(Integer.parseInt(stats[82])+1);break;
                                        case 4:stats[86]=String.valueOf(Integer.parseInt(stats[86])+1);break;
                                    }
                                    break;
                            }

                        }
                        break;
                    // pl had the advantage, so the team's point brings the game back to deuce.
                    case "AD":
                        // textView still holds the pl view from above, so it is the pl side, not
                        // the team, that drops from "AD" to "DUCE".
                        textView.setText("DUCE");
                        switch (team){
                            case "score_team1":
                                // This counter is chosen by currentServerOne, not
                                // currentServerTwo; team1 matches servers 1 or 2 (stats 154, 155),
                                // team2 matches 3 or 4 (156, 157).
                                switch (currentServerOne){
                                    case 1:stats[154] = String.valueOf(Integer.parseInt(stats[154])+1); break;
                                    case 2:stats[155]=String.valueOf(Integer.parseInt(stats[155])+1);break;
                                }
                                break;
                            case "score_team2":
                                switch (currentServerOne){
                                    case 3: stats[156]=String.valueOf(Integer.parseInt(stats[156])+1);break;
                                    case 4:stats[157]=String.valueOf(Integer.parseInt(stats[157])+1);break;
                                }
                                break;
                        }
                        break;
                    // pl shows a plain number (0, 15, 30 or 40), so the team's own score drives
                    // the step.
                    default:
                        textView = scrollView.findViewWithTag(team);
                        // Team scores other than AD, DUCE, 40, 30, 15 and 0 fall through without
                        // changes, but rotateService still runs.
                        switch(textView.getText().toString()){
                            // A team already at AD wins the game; the win counters move and
                            // adjustScore runs.
                            case "AD":
                                switch (team){
                                    case "score_team1":
                                        switch (currentServerTwo){
                                            case 1:stats[58]=String.valueOf(Integer.parseInt(stats[58])+1);break;
                                            case 2:stats[74]=String.valueOf(Integer.parseInt(stats[74])+1);break;
                                        }
                                        break;
                                    case "score_team2":
                                        switch (currentServerTwo){
                                            case 3: stats[83]=String.valueOf(Integer.parseInt(stats[83])+1);break;
                                            case 4:stats[87]=String.valueOf(Integer.parseInt(stats[87])+1);break;
                                        }
                                        break;
                                }
                                adjustScore(pl,team);
                                break;
                            // From DUCE the team moves to AD and the same counters as any other
                            // step to AD go up by one.
                            case "DUCE":
                                textView.setText("AD");
                                switch (team){
                                    case "score_team1":
                                        switch (currentServerTwo){
                                            case 1:stats[57]=String.valueOf(Integer.parseInt(stats[57])+1);break;
                                            case 2:stats[73]=String.valueOf(Integer.parseInt(stats[73])+1);break;
                                        }
                                        break;
                                    case "score_team2":
                                        switch (currentServerTwo){
                                            case 3: stats[82]=String.valueOf(Integer.parseInt(stats[82])+1);break;
                                            case 4:stats[86]=String.valueOf(Integer.parseInt(stats[86])+1);break;
                                        }
                                        break;
                                }
                                break;
                            // At 40 the team wins outright whatever number pl shows, so 40 against
                            // 40 is also scored as a game won.
                            case "40":
                                switch (team){
                                    case "score_team1":
                                        switch (currentServerTwo){
                                            case 1:stats[58]=String.valueOf(Integer.parseInt(stats[58])+1);break;
                                            case 2:stats[74]=String.valueOf(Integer.parseInt(stats[74])+1);break;
                                        }
                                        break;
                                    case "score_team2":
                                        switch (currentServerTwo){
                                            case 3: stats[83]=String.valueOf(Integer.parseInt(stats[83])+1);break;
                                            case 4:stats[87]=String.valueOf(Integer.parseInt(stats[87])+1);break;
                                        }
                                        break;
                                }
                                adjustScore(pl,team);
                                break;
                            // The step from 30 to 40 turns into deuce when pl already shows 40,
                            // setting both views to "DUCE".
                            case "30":
                                if(scorePlayer.equals("40")){
                                    textView.setText("DUCE");
                                    ((TextView) scrollView.findViewWithTag(pl)).setText("DUCE");
                                    if(scorePlayer.equals("40")){
                                        switch (team){
                                            case "score_team1":
                                                switch (currentServerOne){
                                                    case 1:stats[154] = String.valueOf(Integer.parseInt(stats[154])+1); break;
                                                    case 2:stats[155]=String.valueOf(Integer.parseInt(stats[155])+1);break;
                                                }
                                                break;
                                            case "score_team2":
                                                switch (currentServerOne){
                                                    case 3: stats[156]=String.valueOf(Integer.parseInt(stats[156])+1);break;
                                                    case 4:stats[157]=String.valueOf(Integer.parseInt(stats[157])+1);break;
                                                }
                                                break;
                                        }
                                    }
                                }else {
                                    textView.setText("40");
                                    int z = 0;
                                     switch (scorePlayer){
                                         case "30": z = 1;break;
                                         case "15": z = 2;break;
                                         case "0": z = 3;break;
                                     }
                                    // z is added instead of 1, so from 30 against 0 served by 1,
                                    // stats[57] grows by 3.
                                    switch (team){
                                        case "score_team1":
                                            switch (currentServerTwo){
                                                case 1:stats[57]=String.valueOf(Integer.parseInt(stats[57])+z);break;
                                                case 2:stats[73]=String.valueOf(Integer.parseInt(stats[73])+z);break;
                                            }
                                            break;
                                        case "score_team2":
                                            switch (currentServerTwo){
                                                case 3: stats[82]=String.valueOf(Integer.parseInt(stats[82])+z);break;
                                                case 4:stats[86]=String.valueOf(Integer.parseInt(stats[86])+z);break;
                                            }
                                            break;
                                    }
                                }
                                break;
                            // Reaching 30 while pl holds 40 moves the same counters (154 to 157)
                            // as the AD back to DUCE step.
                            case "15":
                                textView.setText("30");
                                if(scorePlayer.equals("40")){
                                    switch (team){
                                        case "score_team1":
                                            switch (currentServerOne){
                                                case 1:stats[154] = String.valueOf(Integer.parseInt(stats[154])+1); break;
                                                case 2:stats[155]=String.valueOf(Integer.parseInt(stats[155])+1);break;
                                            }
                                            break;
                                        case "score_team2":
                                            switch (currentServerOne){
                                                case 3: stats[156]=String.valueOf(Integer.parseInt(stats[156])+1);break;
                                                case 4:stats[157]=String.valueOf(Integer.parseInt(stats[157])+1);break;
                                            }
                                            break;
                                    }
                                }
                                break;
                            // From 0 the team goes to 15, with the same check on pl holding 40.
                            case "0":
                                textView.setText("15");
                                if(scorePlayer.equals("40")){
                                    switch (team){
                                        case "score_team1":
                                            switch (currentServerOne){
                                                case 1:stats[154] = String.valueOf(Integer.parseInt(stats[154])+1); break;
                                                case 2:stats[155]=String.valueOf(Integer.parseInt(stats[155])+1);break;
                                            }
                                            break;
                                        case "score_team2":
                                            switch (currentServerOne){
                                                case 3: stats[156]=String.valueOf(Integer.parseInt(stats[156])+1);break;
                                                case 4:stats[157]=String.valueOf(Integer.parseInt(stats[157])+1);break;
                                            }
                                            break;
                                    }
                                }
                                break;
                        }
                        break;
                }
                // Runs only on the non-deuce path, after the score views have been updated.
                rotateService();
                }
                break;
            // Both table tennis variants go to recordPoint3.
            case "tbltennisfree":
                recordPoint3(idx,pl,team,evt,side);
                return;
            case "tbltennispro":
                recordPoint3(idx,pl,team,evt,side);
                return;
            // Both badminton variants go to recordStat.
            case "badminpro":
                recordStat(idx,pl,team,evt,side);
                return;
            case "badminfree":
                recordStat(idx,pl,team,evt,side);
                return;
            // Unknown sport: nothing is recorded, saved or reset.
            default:
                return;
        }
        // Reached only by tennis; stats are saved after all counters and score views for the point
        // have been updated.
        saveMatchStats(false);
        // When the flag is set, clearScoreRange runs before courtLabel is copied, and that copy
        // happens only in this branch.
        if(gameWon){
            clearScoreRange();
            courtLabel=stats[120];
        }
        // Cleared every time, so each true value is acted on once.
        gameWon = false;
        // Runs after every tennis point, whether or not a game was won.
        resetScoreTotals();
        } catch (Exception e) {
        // Logged under the "scoring" label with the database and activity; the exception is not
        // thrown again, so the caller does not learn the point failed.
        ErrorLogger.logError(e,database, "scoring", activity);
    }
    }


}
