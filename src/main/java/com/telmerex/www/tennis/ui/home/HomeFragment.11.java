/*
 * Keeps a shared stats string array in step with a match: applyScoreUpdate copies a pending
 * snapshot from cachedValues into stats, shows eight of its slots in score views, refreshes the
 * serve indicators for the current sport, saves, and then blanks the cache. The caller must fill
 * cachedValues and set actionRecorded before calling it. adjustServeAfterPoint2 works out the
 * serving and receiving positions after a point from the side that scored and writes them into
 * stats. saveBasicMode stores gameMode in the settings table.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.ContentValues;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;
import host.HostActivity;
import logging.ErrorLogger;
import scoring.ActionListener;
import app.scoring.DatabaseHelper;
import scoring.ScoreListener;

public class HomeFragment extends BaseFragment implements ScoreListener, ActionListener {

    public HostActivity activity;
    public DatabaseHelper database;

    public final String[] stats;
    public final String[] cachedValues;
    public String sportType;
    public ScrollView scrollView;
    public TextView textView;
    public int gameCount;
    public int totalGameCount;
    public int rallyCount;
    public int faultCount;
    public Integer currentServerTwo;
    public Integer currentServerOne;
    public String lastEvent;
    public Boolean actionRecorded;              // indicates a pending update to process

    public int gameMode;
    public int gameMode2;
    public String lastSportKey;
    public String ballLabel;
    public boolean gameWon;
    public String lastAction;
    public Button serveButton;
    public String courtLabel;

    /**
     * Updates the tbl_settings row whose settingname is basicmode, putting gameMode in valuetxt as
     * an integer; any failure is logged under gen_settings and not rethrown.
     */
    public final void saveBasicMode() {
        ContentValues meterValues = new ContentValues();
        String whereClause = "settingname = ? ";
        String[] whereArgs = {"basicmode"};

        try {
            meterValues.put("valuetxt", gameMode);
            database.update("tbl_settings", meterValues, whereClause, whereArgs);

        } catch (Exception e) {
            ErrorLogger.logError(e, database, "gen_settings", activity);
        }
    }


    /**
     * Returns true only when a pending snapshot was applied, and false when nothing was pending or
     * an exception hit before the flag was set.
     */
    public final boolean applyScoreUpdate() {

        boolean indicator = false;

        try {

            // An empty first slot means no snapshot is waiting, so a set actionRecorded alone is
            // not enough.
            if( actionRecorded && !cachedValues[0].equals("")) {
                // Copies the whole cache, so stats must be at least as long as cachedValues.
                System.arraycopy(cachedValues, 0, stats, 0, cachedValues.length);

                // Slots 138 to 145 feed, in order, team1 score, set and game, then team2 score,
                // set and game, then the two score_complete views.
                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.score_team1);
                textView.setText(cachedValues[138]);
                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.set_team1);
                textView.setText(cachedValues[139]);

                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.game_team1);
                textView.setText(cachedValues[140]);
                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.score_team2);
                textView.setText(cachedValues[141]);
                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.set_team2);
                textView.setText(cachedValues[142]);
                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.game_team2);
                textView.setText(cachedValues[143]);

                textView = (TextView)scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.score_complete);
                textView.setText(cachedValues[144]);
                textView = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.score_complete1);
                textView.setText(cachedValues[145]);

                // Serve state is restored only when both counts are nonzero; with rallyCount 0 the
                // server fields keep their old values and no serve buttons are redrawn.
                if( rallyCount != 0 && faultCount != 0) {
                    currentServerTwo = rallyCount;
                    currentServerOne = faultCount;

                    switch (sportType) {
                        case "tennisfree":
                        case "tennispro":
                            setServeButtons();
                            break;
                        case "badminpro":
                        case "badminfree":
                            // For badminton and pickleball, lastAction is passed on only when it
                            // is longer than four characters; shorter values leave the serve side
                            // as it was.
                            if (lastAction.length() > 4)
                                setServeSide(lastAction);
                            break;
                        case "picklepro":
                        case "picklefree":
                            if (lastAction.length() > 4)
                                setServeSideByScore(lastAction);
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                            updateTableTennisServeButtons();
                            break;
                        case "squashpro":
                        case "squashfree":
                            updateSquashServeButtons();
                            break;
                    }

                }

                // Saves only after stats and the views hold the new snapshot.
                saveMatchStats(false);
                indicator = true;
            }

            // reset cached values once consumed
            if( actionRecorded && !cachedValues[0].equals("")) {
                // Blanking every slot leaves slot 0 empty, so the next call finds nothing pending
                // until a new snapshot is cached.
                for(int i=0; i<cachedValues.length; i++) {
                    cachedValues[i] = "";
                }
                indicator = true;
            }

            // Cleared on every call, so a recorded action that arrives with an empty cache is
            // dropped.
            actionRecorded = false;
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "apply_score_update", activity);
        }

        return indicator;
    }

    /**
     * viewSide is the id name of the side that scored, and lastIndexOf must parse as an integer;
     * nothing happens when gameMode is 2.
     */
    public final void adjustServeAfterPoint2(String viewSide, String lastIndexOf) {

        try {
            if(gameMode != 2) {

                // The parity sets the side passed to setServeSide: "14" gives rights and "7" gives
                // lefts. A non-numeric string throws before the switch, so the outer catch logs it
                // and the serve side is not set.
                if (Integer.parseInt(lastIndexOf) % 2 == 0)
                    lastEvent = "rights";
                else lastEvent = "lefts";

                try {
                    switch (gameMode2) {

                        case 1:
                        case 2:
                        case 3:
                            // In modes 1 to 3, the value of currentServerOne picks the branch: 1
                            // or 2 in the first, 3 or 4 in the second. Example: currentServerOne
                            // 1, currentServerTwo 3 and team1 scores, so currentServerTwo becomes
                            // 4, stats[127] becomes "4" and stats[124] becomes "1".
                            if (currentServerOne == 1 || currentServerOne == 2) {

                                if (viewSide.equals("score_team1")) {
                                    if (currentServerTwo == 3) currentServerTwo = 4;
                                    else currentServerTwo = 3;
                                    stats[127] = String.valueOf(currentServerTwo);
                                    stats[124] = String.valueOf(currentServerOne);
                                } else {
                                    // This branch toggles from the values stored in stats[125] and
                                    // stats[126], not from the fields, so those slots must already
                                    // hold "1" or "2" and "3" or "4".
                                    if (stats[125].equals("1")) currentServerTwo = 2;
                                    else currentServerTwo = 1;
                                    stats[125] = String.valueOf(currentServerTwo);
                                    if (stats[126].equals("3")) currentServerOne = 4;
                                    else currentServerOne = 3;
                                    stats[126] = String.valueOf(currentServerOne);
                                }
                            } else if (currentServerOne == 3 || currentServerOne == 4) {

                                if (viewSide.equals("score_team2")) {
                                    if (currentServerTwo == 1) currentServerTwo = 2;
                                    else currentServerTwo = 1;
                                    stats[125] = String.valueOf(currentServerTwo);
                                    stats[126] = String.valueOf(currentServerOne);
                                } else {
                                    if (stats[127].equals("3")) currentServerTwo = 4;
                                    else currentServerTwo = 3;
                                    stats[127] = String.valueOf(currentServerTwo);
                                    if (stats[124].equals("1")) currentServerOne = 2;
                                    else currentServerOne = 1;
                                    stats[124] = String.valueOf(currentServerOne);
                                }
                            }
                            break;
                        // mode 0 is handled like modes 4 and 5
                        case 0:
                        case 4:
                        case 5:
                            // In modes 0, 4 and 5 only positions 1 and 3 are used: a team1 point
                            // gives One 1 and Two 3, and a team2 point gives One 3 and Two 1. Any
                            // other prior value leaves both fields as they were.
                            if (currentServerOne == 1)
                            {
                                if (viewSide.equals("score_team1"))
                                {
                                    currentServerOne = 1;
                                    currentServerTwo = 3;
                                }
                                else
                                {
                                    currentServerOne = 3;
                                    currentServerTwo = 1;
                                }

                            }
                            else if (currentServerOne == 3)
                            {
                                if (viewSide.equals("score_team1"))
                                {
                                    currentServerOne = 1;
                                    currentServerTwo = 3;
                                }
                                else
                                {
                                    currentServerOne = 3;
                                    currentServerTwo = 1;
                                }
                            }
                            // Written even when neither branch matched, so slots 122 and 123
                            // always match the fields after this case.
                            stats[122] = String.valueOf(currentServerOne);
                            stats[123] = String.valueOf(currentServerTwo);
                            break;
                    }
                    // Runs for every gameMode2, including values no case lists; for those, only
                    // the rights or lefts side is applied.
                    setServeSide(lastEvent);
                } catch (Exception e) {
                    // The inner and outer catches log under the same tag, so the log entry alone
                    // does not show whether parsing or the serve switch failed.
                    ErrorLogger.logError(e, database, "badmin_adj_serve_return_after_pt", activity);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "badmin_adj_serve_return_after_pt", activity);
        }
    }

}
