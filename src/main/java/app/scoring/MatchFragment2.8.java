package app.scoring;

import activity.HostActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;
import base.BaseFragment;
import logging.ErrorLogger;

/**
 * Scoring fragment whose match state lives mostly in the string slots of arr. Counters there are
 * kept as decimal text and parsed on every update. Each public step catches and logs its own
 * exceptions, so a failure part way through leaves earlier slot updates in place.
 */
public class MatchFragment2 extends BaseFragment implements MatchCallbacks, ItemClickListener {

    public View rootView;
    public TextView infotext;
    public HostActivity host_act;
    public DatabaseHelper db;
    public Button button;
    public TextView clicked_textview;

    // Serving position: 1/2 = team 1 players, 3/4 = team 2 players
    public Integer Team_1_First_Serve;
    // Receiving position, numbered like the serving position
    public Integer receivePosition;
    /**
     * Compared by unboxing against the winner's new set count, so a null here throws inside the
     * scoring step.
     */
    public Integer setstowin;
    /**
     * When true, a game ends only on a lead of two or more. It is set once both scores reach
     * gamesPerSet minus one.
     */
    public boolean deuceMode;
    public Boolean loading;
    public String matchId;
    /**
     * Slots up to 241 are written, so arr needs at least 242 entries. Every counter slot touched
     * must already hold an integer string, or the update throws and is logged.
     */
    public final String[] arr;
    // Scoring mode: 0 = singles, 1 = doubles
    public int risMode;
    public boolean running;
    public String lastWon;
    /**
     * Held as text and parsed on each check, so it must be an integer string.
     */
    public String gamesPerSet;
    public boolean gameover;
    public String lastMessage;
    public boolean wait_for_gameover;
    public final StringBuilder sb;
    public int playpos;
    public boolean isBackPressed;
    public final AlphaAnimation fadeAnimation;

    /**
     * Moves the serving and receiving positions after a rally won by the side of scoredTag.
     */
    public final void adjustServeAfterPoint(String scoredTag) {
        try {
            // In these modes the rally winner takes serve from its first position (1 or 3), and
            // the other side receives from its first position. A serve value of 2 or 4 is left
            // unchanged. Any tag other than "score_team1" counts as team 2.
            if (risMode == 0 || risMode == 4 || risMode == 5) {
                int serve = Team_1_First_Serve;
                if (serve == 1 || serve == 3) {
                    if (scoredTag.equals("score_team1")) {
                        Team_1_First_Serve = 1;
                        receivePosition = 3;
                    } else {
                        Team_1_First_Serve = 3;
                        receivePosition = 1;
                    }
                }
                // Slots 122 and 123 mirror serve and receive only for these modes.
                arr[122] = String.valueOf(Team_1_First_Serve);
                arr[123] = String.valueOf(receivePosition);
            } else if (risMode == 1 || risMode == 2 || risMode == 3) {
                int serve = Team_1_First_Serve;
                if (serve == 1 || serve == 2) {
                    if (scoredTag.equals("score_team1")) {
                        // Example: 1 serves to 3 and team 1 wins. The receiver becomes 4, slot 127
                        // becomes "4" and slot 124 stays "1".
                        if (receivePosition.intValue() == 3) {
                            receivePosition = 4;
                        } else {
                            receivePosition = 3;
                        }
                        arr[127] = String.valueOf(receivePosition);
                        arr[124] = String.valueOf(Team_1_First_Serve);
                    } else {
                        // Team 2 takes serve. Any slot 125 value other than "1" gives receiver 1.
                        // A null slot throws here, before any field has changed.
                        if (arr[125].equals("1")) {
                            receivePosition = 2;
                        } else {
                            receivePosition = 1;
                        }
                        arr[125] = String.valueOf(receivePosition);
                        if (arr[126].equals("3")) {
                            Team_1_First_Serve = 4;
                        } else {
                            Team_1_First_Serve = 3;
                        }
                        arr[126] = String.valueOf(Team_1_First_Serve);
                    }
                } else if (serve == 3 || serve == 4) {
                    if (scoredTag.equals("score_team2")) {
                        if (receivePosition.intValue() == 1) {
                            receivePosition = 2;
                        } else {
                            receivePosition = 1;
                        }
                        arr[125] = String.valueOf(receivePosition);
                        arr[126] = String.valueOf(Team_1_First_Serve);
                    } else {
                        if (arr[127].equals("3")) {
                            receivePosition = 4;
                        } else {
                            receivePosition = 3;
                        }
                        arr[127] = String.valueOf(receivePosition);
                        if (arr[124].equals("1")) {
                            Team_1_First_Serve = 2;
                        } else {
                            Team_1_First_Serve = 1;
                        }
                        arr[124] = String.valueOf(Team_1_First_Serve);
                    }
                }
            }
            // Views refresh after every branch, even when no position changed.
            updateServeViews();
        } catch (Exception ex) {
            ErrorLogger.log(ex, db, "squash_adj_serve_return_after_pt", host_act);
        }
    }

    /**
     * Settles the game after the winner's score view has already been raised. Only the last
     * character of each team string is used as the team number, so both must end in the single
     * digit used in the view tags. A missing view or non-numeric text throws and is logged.
     */
    public final void adjustScore3(String teamToLose, String teamToGain) {

        try {
            String loserNo = teamToLose.substring(teamToLose.length() - 1);
            String gainerNo = teamToGain.substring(teamToGain.length() - 1);
            String teamLoser_Score_Str = (clicked_textview = (TextView) rootView.findViewWithTag("score_team" + loserNo)).getText().toString();
            (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + loserNo)).getText().toString();
            (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + loserNo)).getText().toString();
            String teamGainer_Set_Str = (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).getText().toString();
            String teamGainer_Game_Str = (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).getText().toString();
            String teamGainer_Score_Str = (clicked_textview = (TextView) rootView.findViewWithTag("score_team" + gainerNo)).getText().toString();

            // Deuce-type games
            if (deuceMode) {

                // The gainer's score already includes this point. Example: 12-10 is a lead of 2
                // and ends the game, while 11-10 does not.
                if (Integer.parseInt(teamGainer_Score_Str) - Integer.parseInt(teamLoser_Score_Str) > 1) {    //Game Set

                    (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));

                    // The set view has already been raised before this check, and the game view is
                    // raised only when the match goes on. teamGainer_Set_Str holds the count
                    // before that raise, hence the +1.
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setstowin) { //win the match
                        String matchWin = "";

                        // Only modes 0 and 1 set the win flags and names. Any other mode ends the
                        // match with an empty message and the flags untouched.
                        if (risMode == 0) {
                            if (gainerNo.equals("1")) {
                                arr[17] = "1";
                                arr[76] = "0";
                                matchWin = arr[16] + " Wins Match!!";
                            } else {
                                arr[17] = "0";
                                arr[76] = "1";
                                matchWin = arr[75] + " Wins Match!!";
                            }
                        } else if (risMode == 1) {                //Doubles Team Play
                            if (gainerNo.equals("1")) {
                                arr[47] = "1";
                                arr[17] = "1";
                                arr[76] = "0";
                                arr[105] = "0";
                                matchWin = arr[16] + "/" + arr[46] + " Wins Match!!";
                            } else {
                                arr[17] = "0";
                                arr[47] = "0";
                                arr[76] = "1";
                                arr[105] = "1";
                                matchWin = arr[75] + "/" + arr[104] + " Wins Match!!";
                            }
                        }

                        String completeGameScoreStg;
                        // Team 1's part is always left of '^', whichever side won, so stored
                        // strings keep a fixed team order.
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = "11(" + db.formatScore(2, teamGainer_Score_Str) + ")^10(" + db.formatScore(2, teamLoser_Score_Str) + ")";
                        } else {
                            completeGameScoreStg = "10(" + db.formatScore(2, teamLoser_Score_Str) + ")^11(" + db.formatScore(2, teamGainer_Score_Str) + ")";
                        }
                        // recordScore runs before saveStats(true) and endGame, so the final game
                        // is recorded before the match is closed.
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }

                    (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Game_Str) + 1));
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = "11(" + db.formatScore(2, teamGainer_Score_Str) + ")^10(" + db.formatScore(2, teamLoser_Score_Str) + ")";
                    } else {
                        completeGameScoreStg = "10(" + db.formatScore(2, teamLoser_Score_Str) + ")^11(" + db.formatScore(2, teamGainer_Score_Str) + ")";
                    }
                    recordScore(completeGameScoreStg);
                    // Not cleared here. recordPoint3 resets it after serve has moved and stats are
                    // saved.
                    gameover = true;
                    return;
                }
            } else {   //NO DEUCE Game

                // Example with gamesPerSet "11": 11-9 ends the game. At 10-10 the check below
                // switches to deuce mode instead.
                if (Integer.parseInt(teamGainer_Score_Str) > Integer.parseInt(gamesPerSet) - 1 && Integer.parseInt(teamLoser_Score_Str) < Integer.parseInt(gamesPerSet) - 1) { //Set Won
                    (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));

                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setstowin) { //win the match
                        String matchWin = "";

                        if (risMode == 0) {
                            if (gainerNo.equals("1")) {
                                arr[17] = "1";
                                arr[76] = "0";
                                matchWin = arr[16] + " Wins Match!!";
                            } else {
                                arr[17] = "0";
                                arr[76] = "1";
                                matchWin = arr[75] + " Wins Match!!";
                            }
                        } else if (risMode == 1) {     //Doubles
                            if (gainerNo.equals("1")) {
                                arr[47] = "1";
                                arr[17] = "1";
                                arr[76] = "0";
                                arr[105] = "0";
                                matchWin = arr[16] + "/" + arr[46] + " Wins Match!!";
                            } else {
                                arr[17] = "0";
                                arr[47] = "0";
                                arr[76] = "1";
                                arr[105] = "1";
                                matchWin = arr[75] + "/" + arr[104] + " Wins Match!!";
                            }
                        }

                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            // Plain scores with no prefixes, team 1 first.
                            completeGameScoreStg = db.formatScore(2, teamGainer_Score_Str) + "^" + db.formatScore(2, teamLoser_Score_Str);
                        } else {
                            completeGameScoreStg = db.formatScore(2, teamLoser_Score_Str) + "^" + db.formatScore(2, teamGainer_Score_Str);
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }

                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = db.formatScore(2, teamGainer_Score_Str) + "^" + db.formatScore(2, teamLoser_Score_Str);
                    } else {
                        completeGameScoreStg = db.formatScore(2, teamLoser_Score_Str) + "^" + db.formatScore(2, teamGainer_Score_Str);
                    }
                    recordScore(completeGameScoreStg);
                    gameover = true;
                    return;
                }

                // This is a text comparison, so the score views must show bare numbers with no
                // padding or spaces. Example: gamesPerSet "11" gives "10", and from 10-10 on a
                // two-point lead is needed.
                String deuceScore = String.valueOf(Integer.parseInt(gamesPerSet) - 1);
                if (teamGainer_Score_Str.equals(deuceScore) && teamLoser_Score_Str.equals(deuceScore)) {
                    deuceMode = true;
                }
            }

        } catch (Exception ex) {
            ErrorLogger.log(ex, db, "squash_adjust_score", host_act);
        }

    }

    /**
     * Counts the rally for the current server, then adds the point to the clicked score
     * and checks for a won game or match.
     */
    public final void recordPoint3(int databaseColumnIdx, String team, String clicked, String action, int idx) {

        try {

            // Server rally counters are raised before the point is judged, so they count even when
            // the point is not awarded below. Only modes 0 and 1 count here, and mode 0 only for
            // positions 1 and 3.
            switch (risMode) {

                case 0:
                    switch (Team_1_First_Serve) {
                        case 1:
                            arr[12] = String.valueOf(Integer.parseInt(arr[12]) + 1);
                            // An idx equal to the serving team's number (1 for positions 1/2, 2
                            // for positions 3/4) picks the first pair of counters. Any other idx
                            // picks the second pair.
                            if (idx == 1) {
                                arr[211] = String.valueOf(Integer.parseInt(arr[211]) + 1);
                                arr[239] = String.valueOf(Integer.parseInt(arr[239]) + 1);
                            } else {
                                arr[213] = String.valueOf(Integer.parseInt(arr[213]) + 1);
                                arr[241] = String.valueOf(Integer.parseInt(arr[241]) + 1);
                            }
                            break;

                        case 3:
                            arr[71] = String.valueOf(Integer.parseInt(arr[71]) + 1);
                            if (idx == 2) {
                                arr[215] = String.valueOf(Integer.parseInt(arr[215]) + 1);
                                arr[227] = String.valueOf(Integer.parseInt(arr[227]) + 1);
                            } else {
                                arr[217] = String.valueOf(Integer.parseInt(arr[217]) + 1);
                                arr[229] = String.valueOf(Integer.parseInt(arr[229]) + 1);
                            }
                            break;
                    }
                    break;

                case 1:
                    switch (Team_1_First_Serve) {
                        case 1:
                            arr[12] = String.valueOf(Integer.parseInt(arr[12]) + 1);
                            if (idx == 1) {
                                arr[211] = String.valueOf(Integer.parseInt(arr[211]) + 1);
                                arr[239] = String.valueOf(Integer.parseInt(arr[239]) + 1);
                            } else {
                                arr[213] = String.valueOf(Integer.parseInt(arr[213]) + 1);
                                arr[241] = String.valueOf(Integer.parseInt(arr[241]) + 1);
                            }
                            break;

                        case 2:
                            arr[42] = String.valueOf(Integer.parseInt(arr[42]) + 1);
                            if (idx == 1) {
                                arr[219] = String.valueOf(Integer.parseInt(arr[219]) + 1);
                                arr[231] = String.valueOf(Integer.parseInt(arr[231]) + 1);
                            } else {
                                arr[221] = String.valueOf(Integer.parseInt(arr[221]) + 1);
                                arr[233] = String.valueOf(Integer.parseInt(arr[233]) + 1);
                            }
                            break;

                        case 3:
                            arr[71] = String.valueOf(Integer.parseInt(arr[71]) + 1);
                            if (idx == 2) {
                                arr[215] = String.valueOf(Integer.parseInt(arr[215]) + 1);
                                arr[227] = String.valueOf(Integer.parseInt(arr[227]) + 1);
                            } else {
                                arr[217] = String.valueOf(Integer.parseInt(arr[217]) + 1);
                                arr[229] = String.valueOf(Integer.parseInt(arr[229]) + 1);
                            }
                            break;

                        case 4:
                            arr[102] = String.valueOf(Integer.parseInt(arr[102]) + 1);
                            if (idx == 2) {
                                arr[223] = String.valueOf(Integer.parseInt(arr[223]) + 1);
                                arr[235] = String.valueOf(Integer.parseInt(arr[235]) + 1);
                            } else {
                                arr[225] = String.valueOf(Integer.parseInt(arr[225]) + 1);
                                arr[237] = String.valueOf(Integer.parseInt(arr[237]) + 1);
                            }
                            break;
                    }
                    break;
            }

            // With lastWon "0" every point counts; otherwise isActiveTeam(clicked) decides. A null
            // lastWon throws here, after the rally counters above have already changed.
            if ((lastWon.equals("0") ? true : isActiveTeam(clicked))) {

                // Aces and double faults go to the per-server slots 202–205 by serve position.
                // Other actions go to databaseColumnIdx, which must index an integer slot.
                if (action.equals("ace") || action.equals("doublefault")) {  //Serve Problem
                    switch (Team_1_First_Serve) {
                        case 1:
                            arr[202] = String.valueOf(Integer.parseInt(arr[202]) + 1);
                            break;
                        case 2:
                            arr[203] = String.valueOf(Integer.parseInt(arr[203]) + 1);
                            break;
                        case 3:
                            arr[204] = String.valueOf(Integer.parseInt(arr[204]) + 1);
                            break;
                        case 4:
                            arr[205] = String.valueOf(Integer.parseInt(arr[205]) + 1);
                            break;
                    }
                } else {
                    arr[databaseColumnIdx] = String.valueOf(Integer.parseInt(arr[databaseColumnIdx]) + 1);
                }

                // Both branches raise the clicked score view by one before adjustScore3 reads it.
                // clicked is the gaining team's tag and team is the losing one.
                if (deuceMode) {
                    clicked_textview = rootView.findViewWithTag(clicked);
                    clicked_textview.setText(String.valueOf(Integer.parseInt(clicked_textview.getText().toString()) + 1));
                    adjustScore3(team, clicked);
                } else {
                    clicked_textview = rootView.findViewWithTag(clicked);
                    clicked_textview.setText(String.valueOf(Integer.parseInt(clicked_textview.getText().toString()) + 1));
                    adjustScore3(team, clicked);
                }

            }

            // Runs even when the point was not awarded, so serve still moves. It is read after
            // adjustScore3, which may have ended the match. When running is false, gameover stays
            // set.
            if (running) {

                // clicked is a score tag, so "score_team1" means team 1 won the rally, and any
                // other tag counts for team 2.
                adjustServeAfterPoint(clicked);

                saveStats(false);

                // clearScoreSlots runs only after serve has moved and stats are saved. gameover is
                // then reset for the next game.
                if (gameover) {
                    clearScoreSlots();
                    lastMessage = arr[120];
                }

                gameover = false;
            }

            // Runs on every call that does not throw, whether or not running is set.
            clearServeSlots();

        } catch (Exception ex) {
            ErrorLogger.log(ex, db, "Scoring_squash", host_act);
        }

    }

    /**
     * Uses the same thresholds, flags and score strings as adjustScore3, written with switch
     * statements. A rule change has to be made in both for them to agree.
     */
    public final void adjustScoreLegacy(String teamToLose, String teamToGain) {
        try {
            String loserNo = teamToLose.substring(teamToLose.length() - 1);
            String gainerNo = teamToGain.substring(teamToGain.length() - 1);
            String teamLoser_Score_Str = (clicked_textview = (TextView) rootView.findViewWithTag("score_team" + loserNo)).getText().toString();
            (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + loserNo)).getText().toString();
            (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + loserNo)).getText().toString();
            String teamGainer_Set_Str = (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).getText().toString();
            String teamGainer_Game_Str = (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).getText().toString();
            String teamGainer_Score_Str = (clicked_textview = (TextView) rootView.findViewWithTag("score_team" + gainerNo)).getText().toString();
            if (deuceMode) {
                if (Integer.parseInt(teamGainer_Score_Str) - Integer.parseInt(teamLoser_Score_Str) > 1) {
                    (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setstowin) {
                        String matchWin = "";
                        switch (risMode) {
                            case 0:
                                if (gainerNo.equals("1")) {
                                    arr[17] = "1";
                                    arr[76] = "0";
                                    matchWin = arr[16] + " Wins Match!!";
                                } else {
                                    arr[17] = "0";
                                    arr[76] = "1";
                                    matchWin = arr[75] + " Wins Match!!";
                                }
                                break;
                            case 1:
                                if (gainerNo.equals("1")) {
                                    arr[47] = "1";
                                    arr[17] = "1";
                                    arr[76] = "0";
                                    arr[105] = "0";
                                    matchWin = arr[16] + "/" + arr[46] + " Wins Match!!";
                                } else {
                                    arr[17] = "0";
                                    arr[47] = "0";
                                    arr[76] = "1";
                                    arr[105] = "1";
                                    matchWin = arr[75] + "/" + arr[104] + " Wins Match!!";
                                }
                                break;
                        }
                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = "11(" + db.formatScore(2, teamGainer_Score_Str) + ")^10(" + db.formatScore(2, teamLoser_Score_Str) + ")";
                        } else {
                            completeGameScoreStg = "10(" + db.formatScore(2, teamLoser_Score_Str) + ")^11(" + db.formatScore(2, teamGainer_Score_Str) + ")";
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }
                    (clicked_textview = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Game_Str) + 1));
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = "11(" + db.formatScore(2, teamGainer_Score_Str) + ")^10(" + db.formatScore(2, teamLoser_Score_Str) + ")";
                    } else {
                        completeGameScoreStg = "10(" + db.formatScore(2, teamLoser_Score_Str) + ")^11(" + db.formatScore(2, teamGainer_Score_Str) + ")";
                    }
                    recordScore(completeGameScoreStg);
                    gameover = true;
                    return;
                }
            } else {
                if (Integer.parseInt(teamGainer_Score_Str) > Integer.parseInt(gamesPerSet) - 1 && Integer.parseInt(teamLoser_Score_Str) < Integer.parseInt(gamesPerSet) - 1) {
                    (clicked_textview = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setstowin) {
                        String matchWin = "";
                        switch (risMode) {
                            case 0:
                                if (gainerNo.equals("1")) {
                                    arr[17] = "1";
                                    arr[76] = "0";
                                    matchWin = arr[16] + " Wins Match!!";
                                } else {
                                    arr[17] = "0";
                                    arr[76] = "1";
                                    matchWin = arr[75] + " Wins Match!!";
                                }
                                break;
                            case 1:
                                if (gainerNo.equals("1")) {
                                    arr[47] = "1";
                                    arr[17] = "1";
                                    arr[76] = "0";
                                    arr[105] = "0";
                                    matchWin = arr[16] + "/" + arr[46] + " Wins Match!!";
                                } else {
                                    arr[17] = "0";
                                    arr[47] = "0";
                                    arr[76] = "1";
                                    arr[105] = "1";
                                    matchWin = arr[75] + "/" + arr[104] + " Wins Match!!";
                                }
                                break;
                        }
                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = db.formatScore(2, teamGainer_Score_Str) + "^" + db.formatScore(2, teamLoser_Score_Str);
                        } else {
                            completeGameScoreStg = db.formatScore(2, teamLoser_Score_Str) + "^" + db.formatScore(2, teamGainer_Score_Str);
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = db.formatScore(2, teamGainer_Score_Str) + "^" + db.formatScore(2, teamLoser_Score_Str);
                    } else {
                        completeGameScoreStg = db.formatScore(2, teamLoser_Score_Str) + "^" + db.formatScore(2, teamGainer_Score_Str);
                    }
                    recordScore(completeGameScoreStg);
                    gameover = true;
                    return;
                }
                String deuceScore = String.valueOf(Integer.parseInt(gamesPerSet) - 1);
                if (teamGainer_Score_Str.equals(deuceScore) && teamLoser_Score_Str.equals(deuceScore)) {
                    deuceMode = true;
                }
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception, db, "squash_adjust_score", host_act);
        }
    }
}
