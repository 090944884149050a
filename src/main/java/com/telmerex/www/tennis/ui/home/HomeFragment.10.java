/*
 * Keeps a match score in two places: on screen, in TextViews found by tag inside scrollView, and
 * in the shared string array stats. recordPoint3 handles each rally. It adds to the serve and
 * outcome counters in stats and adds one to the scoring side's score view. It then calls
 * applyScoreAdjustment, which reads the score, game and set views and decides whether a game or
 * the match has ended. When active is true, adjustServeAfterPoint2 rotates server and receiver
 * from the new scores, and saveMatchStats runs. The methods pass state through the deuce, gameWon,
 * currentServerOne/Two and stats fields, and each one catches its own exceptions and hands them to
 * ErrorLogger.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Resources;
import android.widget.ScrollView;
import android.widget.TextView;

import b1.y_2;
import h.h_2;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

/**
 * Score state lives partly in the text of tagged views. Before any scoring method runs, scrollView
 * must contain TextViews tagged score_team1/2, game_team1/2 and set_team1/2, each holding integer
 * text.
 */
public class HomeFragment extends y_2 implements MatchCallbacks, ItemClickListener {

    /**
     * In the code shown, activity is only passed to ErrorLogger along with the failing exception.
     */
    public h_2 activity;
    /**
     * db formats recorded scores through formatScore and is handed to ErrorLogger when a step
     * fails.
     */
    public DatabaseHelper db;
    /**
     * Overwritten by every tag lookup, so after any method it holds the last TextView found, not
     * one fixed view.
     */
    public TextView textView;
    public ScrollView scrollView;
    /**
     * Compared with the set_team counter right after that counter is incremented; equality ends
     * the match. It is unboxed, so a null value throws and the failure is logged.
     */
    public Integer setsToWin;
    /**
     * Set once both scores reach one below the target. It switches the adjustment methods to the
     * win-by-two test and makes the serve change after every point. None of the methods here clear
     * it.
     */
    public boolean deuce;
    public Resources resources;
    public int gameId;
    /**
     * Set by the adjustment methods when a game ends but the match does not. recordPoint3 reads it
     * and clears it, but only inside its active branch.
     */
    public boolean gameWon;
    public String bestOfSets;
    /**
     * Refreshed from stats[120] in recordPoint3 after a point that won a game.
     */
    public String courtLabel;
    public boolean clearScore;
    public int game2;
    /**
     * Modes 0 and 1 choose the tallies and the winner labels. Serve rotation treats 0, 4 and 5 as
     * two-server modes and 1, 2 and 3 as four-position modes.
     */
    public int gameMode2;
    public String currentSide;
    /**
     * Position (1 to 4) of the current server. It chooses every per-server counter and the
     * rotation branch, and a null value throws on unboxing.
     */
    public Integer currentServerOne;
    /**
     * Paired position rotated together with currentServerOne.
     */
    public Integer currentServerTwo;
    /**
     * Parsed as an int on every call and used as the points target for a game. Non-numeric text
     * throws, so the adjustment is logged and skipped.
     */
    public String matchNotes;
    /**
     * Counters and names kept at fixed indices. Each counter is parsed, incremented and written
     * back as text, so every index touched must already hold integer text.
     */
    public final String[] stats;
    /**
     * Gates serve rotation, saving and the end-of-game reset in recordPoint3.
     */
    public boolean active;

    /**
     * Decides whether the latest point ended a game or the match, judged for the to side. Each
     * team number is the last character of its tag, so "score_team2" gives "2", and only
     * single-digit teams fit. It follows the same steps as applyScoreAdjustment, which is the one
     * recordPoint3 calls.
     */
    public final void recordScoreAdjustment(String from, String to) {
        Integer num = 2;
        try {
            // An empty tag makes substring(-1) throw, and the whole adjustment is logged and
            // skipped.
            String isTeam1 = from.substring(from.length() - 1);
            String receiveTeam = to.substring(to.length() - 1);

            // findViewWithTag returns null when no view has the tag, so the getText call throws
            // and the failure is logged.
            TextView view = (TextView) scrollView.findViewWithTag("score_team" + isTeam1);
            this.textView = view;
            String isTeam1Score = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("set_team" + isTeam1);
            this.textView = view;
            String isTeam1Set = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("game_team" + isTeam1);
            this.textView = view;
            String isTeam1Game = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
            this.textView = view;
            String receiveTeamSet = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("game_team" + receiveTeam);
            this.textView = view;
            String receiveTeamGame = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("score_team" + receiveTeam);
            this.textView = view;
            String receiveTeamScore = view.getText().toString();
            boolean romanNumeral;
            // Once deuce holds, a game needs a lead of two or more. For example, 12 against 10
            // gives a gap of 2, which is over 1, and ends the game; 11 against 10 leaves
            // everything unchanged.
            if (deuce) {
                if (Integer.parseInt(receiveTeamScore) - Integer.parseInt(isTeam1Score) > 1) {
                    view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
                    this.textView = view;
                    // set_team is incremented on every game won here and then compared with
                    // setsToWin. With setsToWin 3 and a set text of "2", the new value 3 ends the
                    // match.
                    view.setText(String.valueOf((Integer.parseInt(receiveTeamSet) + 1)));
                    romanNumeral = ((Integer.parseInt(receiveTeamSet) + 1) == setsToWin.intValue());
                    if (romanNumeral) {
                        String winnerText = "";
                        // Mode 0 writes the flag pair at indices 17 and 76 and takes the winner's
                        // name from stats[16] or stats[75]. Mode 1 also writes indices 47 and 105
                        // and joins two names with "/". Any other mode leaves the flags untouched
                        // and winnerText empty.
                        if (gameMode2 == 0) {
                            if (receiveTeam.equals("1")) {
                                stats[17] = "1";
                                stats[76] = "0";
                                winnerText = (stats[16] + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[76] = "1";
                                winnerText = ((stats[75]) + " Wins Match!!");
                            }
                        } else if (gameMode2 == 1) {
                            if (receiveTeam.equals("1")) {
                                stats[47] = "1";
                                stats[17] = "1";
                                stats[76] = "0";
                                stats[105] = "0";
                                winnerText = ((stats[16] + "/" + stats[46]) + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[47] = "0";
                                stats[76] = "1";
                                stats[105] = "1";
                                winnerText = ((stats[75] + "/" + stats[104]) + " Wins Match!!");
                            }
                        }

                        // Team 1's score always comes first. At deuce the winning side is wrapped
                        // as 11(...) and the other as 10(...), so a win by team 2 is recorded as
                        // "10(a)^11(b)", where a is team 1's formatted score.
                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = "11(" + db.formatScore(num, receiveTeamScore) + ")^10(" + db.formatScore(num, isTeam1Score) + ")";
                        } else {
                            adjustedScore = "10(" + db.formatScore(num, isTeam1Score) + ")^11(" + db.formatScore(num, receiveTeamScore) + ")";
                        }

                        // The final score is recorded before saveMatchStats(true) and endGame run,
                        // so the closing game is included when the match is saved and ended.
                        recordScore(adjustedScore);
                        saveMatchStats(true);
                        endGame(winnerText, true);
                    } else {
                        // The game is won but the match goes on. The receiver's game_team count
                        // goes up by one and gameWon tells recordPoint3 to clear the score.
                        view = (TextView) scrollView.findViewWithTag("game_team" + receiveTeam);
                        this.textView = view;
                        view.setText(String.valueOf((Integer.parseInt(receiveTeamGame) + 1)));

                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = "11(" + db.formatScore(num, receiveTeamScore) + ")^10(" + db.formatScore(num, isTeam1Score) + ")";
                        } else {
                            adjustedScore = "10(" + db.formatScore(num, isTeam1Score) + ")^11(" + db.formatScore(num, receiveTeamScore) + ")";
                        }

                        recordScore(adjustedScore);
                        gameWon = true;
                    }
                    return;
                }
            } else {
                // Outside deuce a game is won at or above the target with the other side at least
                // two short. With matchNotes "11", 11 against 9 wins, while 11 against 10 fails
                // the second test and falls through.
                if (Integer.parseInt(receiveTeamScore) > (Integer.parseInt(matchNotes) - 1) && Integer.parseInt(isTeam1Score) < (Integer.parseInt(matchNotes) - 1)) {
                    view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
                    this.textView = view;
                    view.setText(String.valueOf((Integer.parseInt(receiveTeamSet) + 1)));
                    romanNumeral = ((Integer.parseInt(receiveTeamSet) + 1) == setsToWin.intValue());
                    if (romanNumeral) {
                        String winnerText = "";
                        if (gameMode2 == 0) {
                            if (receiveTeam.equals("1")) {
                                stats[17] = "1";
                                stats[76] = "0";
                                winnerText = (stats[16] + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[76] = "1";
                                winnerText = ((stats[75]) + " Wins Match!!");
                            }
                        } else if (gameMode2 == 1) {
                            if (receiveTeam.equals("1")) {
                                stats[47] = "1";
                                stats[17] = "1";
                                stats[76] = "0";
                                stats[105] = "0";
                                winnerText = ((stats[16] + "/" + stats[46]) + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[47] = "0";
                                stats[76] = "1";
                                stats[105] = "1";
                                winnerText = ((stats[75] + "/" + stats[104]) + " Wins Match!!");
                            }
                        }

                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            // The score is recorded without wrappers, still with team 1 first, for
                            // example "a^b".
                            adjustedScore = db.formatScore(num, receiveTeamScore) + "^" + db.formatScore(num, isTeam1Score);
                        } else {
                            adjustedScore = db.formatScore(num, isTeam1Score) + "^" + db.formatScore(num, receiveTeamScore);
                        }

                        recordScore(adjustedScore);
                        saveMatchStats(true);
                        endGame(winnerText, true);
                    } else {
                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = db.formatScore(num, receiveTeamScore) + "^" + db.formatScore(num, isTeam1Score);
                        } else {
                            adjustedScore = db.formatScore(num, isTeam1Score) + "^" + db.formatScore(num, receiveTeamScore);
                        }

                        recordScore(adjustedScore);
                        gameWon = true;
                    }
                    return;
                }

                // both sides one point short of the target score: deuce
                String deuceScore = String.valueOf(Integer.parseInt(matchNotes) - 1);
                // The scores are compared as text with String.valueOf output, so a score shown
                // with leading zeros would never set deuce.
                if (receiveTeamScore.equals(deuceScore) && isTeam1Score.equals(deuceScore)) {
                    deuce = true;
                }
            }
        } catch (Exception e) {
            // Any failure is only logged: a missing view, non-numeric text, a null setsToWin or an
            // out-of-range stats index. Views already updated before the failure keep their new
            // text.
            ErrorLogger.logError(e, db, "squash_adjust_score", activity);
        }
    }

    /**
     * Called by recordPoint3 after the to side's score view has been incremented, so it judges the
     * score including the point just played. Team numbers come from the last character of each
     * tag.
     */
    public final void applyScoreAdjustment(String from, String to) {
        Integer num = 2;
        try {
            String isTeam1 = from.substring(from.length() - 1);
            String receiveTeam = to.substring(to.length() - 1);

            TextView view = (TextView) scrollView.findViewWithTag("score_team" + isTeam1);
            this.textView = view;
            String isTeam1Score = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("set_team" + isTeam1);
            this.textView = view;
            String isTeam1Set = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("game_team" + isTeam1);
            this.textView = view;
            String isTeam1Game = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
            this.textView = view;
            String receiveTeamSet = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("game_team" + receiveTeam);
            this.textView = view;
            String receiveTeamGame = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("score_team" + receiveTeam);
            this.textView = view;
            String receiveTeamScore = view.getText().toString();
            boolean romanNumeral;
            if (deuce) {
                // At deuce only a lead above 1 counts. With scores of 13 and 11 the game ends;
                // with 12 and 11 nothing changes and the method simply returns.
                if (Integer.parseInt(receiveTeamScore) - Integer.parseInt(isTeam1Score) > 1) {
                    view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
                    this.textView = view;
                    view.setText(String.valueOf((Integer.parseInt(receiveTeamSet) + 1)));
                    // The incremented set_team value decides the match. If it has not reached
                    // setsToWin, the game_team count goes up instead.
                    romanNumeral = ((Integer.parseInt(receiveTeamSet) + 1) == setsToWin.intValue());
                    if (romanNumeral) {
                        String winnerText = "";
                        // Winner flags and the announced name depend on gameMode2 in the same way
                        // as in recordScoreAdjustment.
                        if (gameMode2 == 0) {
                            if (receiveTeam.equals("1")) {
                                stats[17] = "1";
                                stats[76] = "0";
                                winnerText = (stats[16] + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[76] = "1";
                                winnerText = stats[75] + " Wins Match!!";
                            }
                        } else if (gameMode2 == 1) {
                            if (receiveTeam.equals("1")) {
                                stats[47] = "1";
                                stats[17] = "1";
                                stats[76] = "0";
                                stats[105] = "0";
                                winnerText = ((stats[16] + "/" + stats[46]) + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[47] = "0";
                                stats[76] = "1";
                                stats[105] = "1";
                                winnerText = (stats[75] + "/" + stats[104] + " Wins Match!!");
                            }
                        }

                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            // The deuce format keeps team 1 first and marks the winner with
                            // 11(...) and the loser with 10(...).
                            adjustedScore = ("11(" + db.formatScore(num, receiveTeamScore) + ")^10(" + db.formatScore(num, isTeam1Score) + ")");
                        } else {
                            adjustedScore = ("10(" + db.formatScore(num, isTeam1Score) + ")^11(" + db.formatScore(num, receiveTeamScore) + ")");
                        }

                        // Recording comes before saving and endGame, so the last game is part of
                        // the saved match.
                        recordScore(adjustedScore);
                        saveMatchStats(true);
                        endGame(winnerText, true);
                    } else {
                        view = (TextView) scrollView.findViewWithTag("game_team" + receiveTeam);
                        this.textView = view;
                        view.setText(String.valueOf((Integer.parseInt(receiveTeamGame) + 1)));

                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = ("11(" + db.formatScore(num, receiveTeamScore) + ")^10(" + db.formatScore(num, isTeam1Score) + ")");
                        } else {
                            adjustedScore = ("10(" + db.formatScore(num, isTeam1Score) + ")^11(" + db.formatScore(num, receiveTeamScore) + ")");
                        }

                        recordScore(adjustedScore);
                        // Picked up by recordPoint3, which clears the score view range and resets
                        // the flag when active is true.
                        gameWon = true;
                    }
                    return;
                }
            } else {
                // Example with matchNotes "11": 11 against 8 wins the game, while 10 against 10
                // skips this block and sets deuce below.
                if (Integer.parseInt(receiveTeamScore) > (Integer.parseInt(matchNotes) - 1) && Integer.parseInt(isTeam1Score) < (Integer.parseInt(matchNotes) - 1)) {
                    view = (TextView) scrollView.findViewWithTag("set_team" + receiveTeam);
                    this.textView = view;
                    view.setText(String.valueOf((Integer.parseInt(receiveTeamSet) + 1)));
                    romanNumeral = ((Integer.parseInt(receiveTeamSet) + 1) == setsToWin.intValue());
                    if (romanNumeral) {
                        String winnerText = "";
                        if (gameMode2 == 0) {
                            if (receiveTeam.equals("1")) {
                                stats[17] = "1";
                                stats[76] = "0";
                                winnerText = stats[16] + " Wins Match!!";
                            } else {
                                stats[17] = "0";
                                stats[76] = "1";
                                winnerText = stats[75] + " Wins Match!!";
                            }
                        } else if (gameMode2 == 1) {
                            if (receiveTeam.equals("1")) {
                                stats[47] = "1";
                                stats[17] = "1";
                                stats[76] = "0";
                                stats[105] = "0";
                                winnerText = (stats[16] + "/" + stats[46] + " Wins Match!!");
                            } else {
                                stats[17] = "0";
                                stats[47] = "0";
                                stats[76] = "1";
                                stats[105] = "1";
                                winnerText = (stats[75] + "/" + stats[104] + " Wins Match!!");
                            }
                        }

                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = (db.formatScore(num, receiveTeamScore) + "^" + db.formatScore(num, isTeam1Score));
                        } else {
                            adjustedScore = (db.formatScore(num, isTeam1Score) + "^" + db.formatScore(num, receiveTeamScore));
                        }

                        recordScore(adjustedScore);
                        saveMatchStats(true);
                        endGame(winnerText, true);
                    } else {
                        String adjustedScore;
                        if (receiveTeam.equals("1")) {
                            adjustedScore = (db.formatScore(num, receiveTeamScore) + "^" + db.formatScore(num, isTeam1Score));
                        } else {
                            adjustedScore = (db.formatScore(num, isTeam1Score) + "^" + db.formatScore(num, receiveTeamScore));
                        }

                        recordScore(adjustedScore);
                        gameWon = true;
                    }
                    return;
                }

                // both sides one point short of the target score: deuce
                String deuceScore = String.valueOf((Integer.parseInt(matchNotes) - 1));
                // Once set, deuce stays true in the shown code, and later calls use the win-by-two
                // branch.
                if (receiveTeamScore.equals(deuceScore) && isTeam1Score.equals(deuceScore)) {
                    deuce = true;
                }
            }
        } catch (Exception e) {
            // The same log tag as recordScoreAdjustment is used, so failures from the two methods
            // look alike in the log.
            ErrorLogger.logError(e, db, "squash_adjust_score", activity);
        }
    }

    /**
     * Handles one rally. result indexes the stats counter for a non-serve outcome, and who is
     * compared with the serving side. The order matters: tallies first, then score increment, then
     * adjustment, then serve rotation and saving.
     */
    public final void recordPoint3(int result, String scoreFromTag, String scoreToTag, String serveType, int who) {
        try {
            // Only modes 0 and 1 tally serve points. Mode 0 handles positions 1 and 3 only, and
            // other modes skip straight to the outcome counters.
            switch (gameMode2) {
                case 0: {
                    // A null currentServerOne throws here. Everything after it is skipped,
                    // including the score increment.
                    int server = currentServerOne;
                    if (server == 1) {
                        // Each position has its own serve counter: 12, 42, 71 and 102 for
                        // positions 1 to 4. who equal to the serving side (1 for positions 1 and
                        // 2, 2 for positions 3 and 4) bumps one counter pair, such as 211 and 239;
                        // any other value bumps the other pair.
                        stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                        if (who == 1) {
                            stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                            stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);
                        } else {
                            stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                            stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                        }
                    } else if (server == 3) {
                        stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                        if (who == 2) {
                            stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                            stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                        } else {
                            stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                            stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                        }
                    }
                    break;
                }
                case 1: {
                    int server = currentServerOne;
                    if (server == 1) {
                        stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                        if (who == 1) {
                            stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                            stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);
                        } else {
                            stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                            stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                        }
                    } else if (server == 2) {
                        stats[42] = String.valueOf(Integer.parseInt(stats[42]) + 1);
                        if (who == 1) {
                            stats[219] = String.valueOf(Integer.parseInt(stats[219]) + 1);
                            stats[231] = String.valueOf(Integer.parseInt(stats[231]) + 1);
                        } else {
                            stats[221] = String.valueOf(Integer.parseInt(stats[221]) + 1);
                            stats[233] = String.valueOf(Integer.parseInt(stats[233]) + 1);
                        }
                    } else if (server == 3) {
                        stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                        if (who == 2) {
                            stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                            stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                        } else {
                            stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                            stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                        }
                    } else if (server == 4) {
                        stats[102] = String.valueOf(Integer.parseInt(stats[102]) + 1);
                        if (who == 2) {
                            stats[223] = String.valueOf(Integer.parseInt(stats[223]) + 1);
                            stats[235] = String.valueOf(Integer.parseInt(stats[235]) + 1);
                        } else {
                            stats[225] = String.valueOf(Integer.parseInt(stats[225]) + 1);
                            stats[237] = String.valueOf(Integer.parseInt(stats[237]) + 1);
                        }
                    }
                    break;
                }
            }
            // The hash comparison is only a quick pre-check and equals decides. "doublefault" and
            // "ace" both increment the same per-server counter at indices 202 to 205, and every
            // other value increments stats[result]. A null serveType throws.
            if (serveType.hashCode() != -1611826959 || !serveType.equals("doublefault")) {
                if (serveType.hashCode() == 96387 && serveType.equals("ace")) {
                    int server = currentServerOne;
                    if (server == 1) {
                        stats[202] = String.valueOf(Integer.parseInt(stats[202]) + 1);
                    } else if (server == 2) {
                        stats[203] = String.valueOf(Integer.parseInt(stats[203]) + 1);
                    } else if (server == 3) {
                        stats[204] = String.valueOf(Integer.parseInt(stats[204]) + 1);
                    } else if (server == 4) {
                        stats[205] = String.valueOf(Integer.parseInt(stats[205]) + 1);
                    }
                } else {
                    // result must be a valid index whose entry holds integer text; otherwise the
                    // rally is logged and its score never changes.
                    stats[result] = String.valueOf(Integer.parseInt(stats[result]) + 1);
                }
            } else {
                int server = currentServerOne;
                if (server == 1) {
                    stats[202] = String.valueOf(Integer.parseInt(stats[202]) + 1);
                } else if (server == 2) {
                    stats[203] = String.valueOf(Integer.parseInt(stats[203]) + 1);
                } else if (server == 3) {
                    stats[204] = String.valueOf(Integer.parseInt(stats[204]) + 1);
                } else if (server == 4) {
                    stats[205] = String.valueOf(Integer.parseInt(stats[205]) + 1);
                }
            }

            // Both branches do the same thing. The score must be incremented before
            // applyScoreAdjustment runs, because the adjustment reads the updated view text.
            if (deuce) {
                TextView scoreView = (TextView) scrollView.findViewWithTag(scoreToTag);
                this.textView = scoreView;
                int score = Integer.parseInt(scoreView.getText().toString());
                scoreView.setText(String.valueOf(score + 1));
                applyScoreAdjustment(scoreFromTag, scoreToTag);
            } else {
                TextView scoreView = (TextView) scrollView.findViewWithTag(scoreToTag);
                this.textView = scoreView;
                int score = Integer.parseInt(scoreView.getText().toString());
                score += 1;
                scoreView.setText(String.valueOf(score));
                applyScoreAdjustment(scoreFromTag, scoreToTag);
            }

            // Serve rotation runs before clearScoreRange, so it sees the scores that ended the
            // game. gameWon is cleared only here, so a true value carries over while active is
            // false.
            if (active) {
                adjustServeAfterPoint2();
                saveMatchStats(false);

                if (gameWon) {
                    clearScoreRange();
                    courtLabel = stats[120];
                }
                gameWon = false;
            }
            // Runs whether or not active is set, but it is skipped if any earlier step threw.
            resetScoreTotals();
        } catch (Exception e) {
            // Failures in the tallies, the score update or the rotation all end up here. Steps
            // already completed are not undone.
            ErrorLogger.logError(e, db, "Scoring_tbltennis", activity);
        }
    }

    /**
     * Picks the next server and receiver from the current scores, keeps a copy in stats, then
     * refreshes the serve buttons. The Integer locals are the only position values assigned.
     */
    public final void adjustServeAfterPoint2() {
        Integer num = 1;
        Integer num2 = 2;
        Integer num3 = 3;
        Integer num4 = 4;
        try {
            TextView view = (TextView) scrollView.findViewWithTag("score_team1");
            textView = view;
            String isTeam1Score = view.getText().toString();
            view = (TextView) scrollView.findViewWithTag("score_team2");
            textView = view;
            String receiveTeamScore = view.getText().toString();
            // true at deuce or after an even number of points
            boolean total = deuce || (Integer.parseInt(isTeam1Score) + Integer.parseInt(receiveTeamScore)) % 2 == 0;
            switch (gameMode2) {
                case 0:
                case 4:
                case 5: {
                    int server = currentServerOne;
                    // Two-server modes. On a change, position 1 hands over to 3 and 3 to 1, with
                    // currentServerTwo taking the previous server. Otherwise the current pair is
                    // rewritten unchanged. Any other position leaves both fields as they are.
                    if (server == 1) {
                        if (total) {
                            currentServerOne = num3;
                            currentServerTwo = num;
                        } else {
                            currentServerOne = num;
                            currentServerTwo = num3;
                        }
                    } else if (server == 3) {
                        if (total) {
                            currentServerOne = num;
                            currentServerTwo = num3;
                        } else {
                            currentServerOne = num3;
                            currentServerTwo = num;
                        }
                    }
                    // Only the two-server modes mirror the pair into indices 122 and 123.
                    stats[122] = String.valueOf(currentServerOne);
                    stats[123] = String.valueOf(currentServerTwo);
                    break;
                }
                case 1:
                case 2:
                case 3: {
                    int server = currentServerOne;
                    // Four-position modes, with stats[124] to stats[127] remembering the last
                    // position used on each side. On a change with side 1/2 serving, the serve
                    // goes to 4 if stats[126] is "3" and to 3 otherwise, and the other slot goes
                    // to 2 if stats[125] is "1" and to 1 otherwise. For example, "3" and "1" give
                    // server 4 and receiver 2.
                    if (server == 1 || server == 2) {
                        if (total) {
                            if (stats[125].equals("1")) {
                                currentServerTwo = num2;
                            } else {
                                currentServerTwo = num;
                            }
                            stats[125] = String.valueOf(currentServerTwo);
                            if (stats[126].equals("3")) {
                                currentServerOne = num4;
                            } else {
                                currentServerOne = num3;
                            }
                            stats[126] = String.valueOf(currentServerOne);
                        } else {
                            // On an odd total the server stays, currentServerTwo alternates
                            // between 3 and 4, and both choices are stored.
                            if (currentServerTwo.intValue() == 3) {
                                currentServerTwo = num4;
                            } else {
                                currentServerTwo = num3;
                            }
                            stats[127] = String.valueOf(currentServerTwo);
                            stats[124] = String.valueOf(currentServerOne);
                        }
                    } else if (server == 3 || server == 4) {
                        // Mirror image for side 3/4: on a change the serve returns to 1 or 2,
                        // chosen against stats[124], and currentServerTwo to 3 or 4, chosen
                        // against stats[127].
                        if (total) {
                            if (stats[127].equals("3")) {
                                currentServerTwo = num4;
                            } else {
                                currentServerTwo = num3;
                            }
                            stats[127] = String.valueOf(currentServerTwo);
                            if (stats[124].equals("1")) {
                                currentServerOne = num2;
                            } else {
                                currentServerOne = num;
                            }
                            stats[124] = String.valueOf(currentServerOne);
                        } else {
                            // The server stays and currentServerTwo alternates between 1 and 2.
                            // stats[125] and stats[126] record the pair.
                            if (currentServerTwo.intValue() == 1) {
                                currentServerTwo = num2;
                            } else {
                                currentServerTwo = num;
                            }
                            stats[125] = String.valueOf(currentServerTwo);
                            stats[126] = String.valueOf(currentServerOne);
                        }
                    }
                    break;
                }
            }
            // Called only after the fields and stats are final, so the buttons match the new
            // serve. If an earlier step threw, the buttons are not refreshed.
            updateTableTennisServeButtons();
        } catch (Exception e) {
            // A null position or non-numeric score text lands here. Positions already reassigned
            // before the failure stay changed.
            ErrorLogger.logError(e, db, "squash_adj_serve_return_after_pt", activity);
        }
    }
}
