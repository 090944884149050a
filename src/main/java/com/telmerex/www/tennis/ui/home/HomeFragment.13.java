/*
 * Keeps score for racket-sport matches on screen, using tagged TextViews inside scrollView as the
 * live score and the string array stats as counters and result flags. recordStat handles each
 * point: it updates serve and shot counters, adds the point to the receiving team's view, and then
 * calls adjustScore2 to decide deuce, game win or match win. After that it persists the stats and
 * clears the score range. resetScores zeroes the point views between games and, for tennis,
 * rotates the servers and refreshes the serve buttons; updateBoxes restyles the serve and mode
 * buttons from stored settings. The shared fields textView, deuce and gameWon carry state between
 * these calls, so adjustScore2 must run only after the new point has been written into its view.
 */
package com.telmerex.www.tennis.ui.home;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import b1.y_2;
import com.telmerex.www.sportsallfree.R;
import dialogs.DialogCancelListener;
import h.h_2;
import java.util.ArrayList;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

/**
 * Holds the whole match state in public fields, so its methods pass results to each other through
 * those fields rather than through parameters or return values.
 */
public class HomeFragment extends y_2 implements ItemClickListener, MatchCallbacks {

    /**
     * Root searched by tag, for example "score_team1", "set_team2" or "game_team1"; the text of
     * those views is the score itself and is read back with Integer.parseInt, so it must always
     * hold digits.
     */
    public ScrollView scrollView;
    public DatabaseHelper dbh;
    public Resources resources;
    public h_2 activity;
    public Button serveButton;
    /**
     * Scratch reference reassigned by every lookup; after adjustScore2 returns, it points at
     * whichever view that method looked up last.
     */
    public TextView textView;
    public ListView listView;
    public Button button;
    /**
     * Player number, 1 to 4, of the current server; recordStat and resetScores branch on it, and
     * it is unboxed, so a null value throws and is logged.
     */
    public Integer currentServerOne;
    public Integer currentServerTwo;
    /**
     * A match ends when a team's set view count plus one equals this value.
     */
    public Integer setsToWin;
    /**
     * Once true, adjustScore2 only awards the set on a lead of more than one point or on reaching
     * "30".
     */
    public boolean deuce;
    public String gameId;
    public Boolean advantageFinalSet;
    /**
     * Counters and flags at fixed positions, stored as strings and incremented by parsing them, so
     * every position touched must already hold a number.
     */
    public final String[] stats;
    /**
     * Selects the counting and serve-rotation branches: 0 and 1 have their own serve counters, and
     * in resetScores 1 to 3 and 0, 4 and 5 rotate differently.
     */
    public int gameMode2;
    /**
     * When false, recordStat still counts and scores, but skips serve adjustment, saving and the
     * game-won cleanup.
     */
    public boolean active;
    /**
     * Parsed as the point target in adjustScore2, for example "21".
     */
    public String matchNotes;
    /**
     * Loaded from the stored "basicmode" value in updateBoxes; it only chooses the mode button
     * icon.
     */
    public int gameMode;
    /**
     * Chooses in resetScores whether games are cleared and servers rotated; only the two tennis
     * keys do either.
     */
    public String sportType;
    /**
     * Set by adjustScore2 when a game is won without ending the match, then consumed and cleared
     * by recordStat.
     */
    public boolean gameWon;
    /**
     * Copied from stats[120] each time recordStat sees a won game while active.
     */
    public String courtLabel;
    public int numberOfRows;
    /**
     * "0" gives the serve buttons image backgrounds with no text; any other value gives coloured
     * boxes labelled "SF" and "Ace".
     */
    public String lastSportKey;
    public String keepScreen;
    public final String[] labels;
    public String lastDate;

    /**
     * Checks the score after a point has already been added to the toTag team, and decides whether
     * that team has won the set, the match, or has brought the score to deuce. The team digits
     * come from the last character of each tag. On a match win it records the score line, saves
     * the stats and calls endGame; on a set win it records the score line and sets gameWon.
     */
    public final void adjustScore2(final String fromTag, final String toTag) {
        try {
            // For example "score_team2" gives "2"; an empty tag throws and the call is logged as
            // an error.
            String fromTeam = fromTag.substring(fromTag.length() - 1);
            String toTeam = toTag.substring(toTag.length() - 1);
            String message = "";
            String separator = "^";
            textView = scrollView.findViewWithTag("score_team" + fromTeam);
            String fromScore = textView.getText().toString();
            textView = scrollView.findViewWithTag("set_team" + fromTeam);
            textView.getText().toString();
            textView = scrollView.findViewWithTag("game_team" + fromTeam);
            textView.getText().toString();
            textView = scrollView.findViewWithTag("set_team" + toTeam);
            String toSets = textView.getText().toString();
            textView = scrollView.findViewWithTag("game_team" + toTeam);
            String toGames = textView.getText().toString();
            textView = scrollView.findViewWithTag("score_team" + toTeam);
            String toScore = textView.getText().toString();
            String scoreLine;
            // In deuce, a one-point lead changes nothing; the method returns without touching any
            // view.
            if (deuce) {
                // A set is won on a lead of more than one point or at 30: 22-20 gives a difference
                // of 2 and wins, and 30-29 wins because toScore is "30".
                if (Integer.parseInt(toScore) - Integer.parseInt(fromScore) > 1 || toScore.equals("30")) {
                    textView = scrollView.findViewWithTag("set_team" + toTeam);
                    textView.setText(String.valueOf(Integer.parseInt(toSets) + 1));
                    // Uses the old toSets text, so with toSets "1" and setsToWin 2 the test is 1+1
                    // == 2 and the match ends.
                    if (Integer.parseInt(toSets) + 1 == setsToWin) {
                        int mode = gameMode2;
                        // Mode 0 writes one winner flag per team and names one player; mode 1 also
                        // sets the partner flags and names both partners; any other mode leaves
                        // the message empty and the flags untouched.
                        if (mode != 0) {
                            if (mode == 1) {
                                if (toTeam.equals("1")) {
                                    // The winner's flags become "1" and the loser's "0", and
                                    // stats[16] and stats[46] supply the names shown in the
                                    // message.
                                    stats[47] = "1";
                                    stats[17] = "1";
                                    stats[76] = "0";
                                    stats[105] = "0";
                                    message = stats[16] + "/" + stats[46] + " Wins Match!!";
                                } else {
                                    stats[17] = "0";
                                    stats[47] = "0";
                                    stats[76] = "1";
                                    stats[105] = "1";
                                    message = stats[75] + "/" + stats[104] + " Wins Match!!";
                                }
                            }
                        } else if (toTeam.equals("1")) {
                            stats[17] = "1";
                            stats[76] = "0";
                            message = stats[16] + " Wins Match!!";
                        } else {
                            stats[17] = "0";
                            stats[76] = "1";
                            message = stats[75] + " Wins Match!!";
                        }
                        // The score line always puts team 1 first, whichever team won, each side
                        // formatted by DatabaseHelper.formatScore with width argument 2 and joined
                        // by "^".
                        if (toTeam.equals("1")) {
                            scoreLine = DatabaseHelper.formatScore(2, toScore) + separator + DatabaseHelper.formatScore(2, fromScore);
                        } else {
                            scoreLine = DatabaseHelper.formatScore(2, fromScore) + separator + DatabaseHelper.formatScore(2, toScore);
                        }
                        // The score is recorded, then saved with true, then the match is ended;
                        // the return keeps gameWon from being set.
                        recordScore(scoreLine);
                        saveMatchStats(true);
                        endGame(message, true);
                        return;
                    }
                    // Only the deuce path also increments the game view; the non-deuce set win
                    // below changes only the set view.
                    textView = scrollView.findViewWithTag("game_team" + toTeam);
                    textView.setText(String.valueOf(Integer.parseInt(toGames) + 1));
                    if (toTeam.equals("1")) {
                        scoreLine = DatabaseHelper.formatScore(2, toScore) + separator + DatabaseHelper.formatScore(2, fromScore);
                    } else {
                        scoreLine = DatabaseHelper.formatScore(2, fromScore) + separator + DatabaseHelper.formatScore(2, toScore);
                    }
                    recordScore(scoreLine);
                    // recordStat reads this flag right after this call to clear the score range.
                    gameWon = true;
                    return;
                }
                return;
            }
            // Without deuce, the team wins once it passes target minus one while the other is
            // below it: with matchNotes "21", 21-19 passes because 21 > 20 and 19 < 20, while
            // 21-20 does not.
            if (Integer.parseInt(toScore) > Integer.parseInt(matchNotes) - 1 && Integer.parseInt(fromScore) < Integer.parseInt(matchNotes) - 1) {
                textView = scrollView.findViewWithTag("set_team" + toTeam);
                textView.setText(String.valueOf(Integer.parseInt(toSets) + 1));
                // The same match test as in the deuce branch, reached here without a two-point
                // rule.
                if (Integer.parseInt(toSets) + 1 == setsToWin.intValue()) {
                    int mode = gameMode2;
                    if (mode != 0) {
                        if (mode == 1) {
                            if (toTeam.equals("1")) {
                                stats[47] = "1";
                                stats[17] = "1";
                                stats[76] = "0";
                                stats[105] = "0";
                                message = stats[16] + "/" + stats[46] + " Wins Match!!";
                            } else {
                                stats[17] = "0";
                                stats[47] = "0";
                                stats[76] = "1";
                                stats[105] = "1";
                                message = stats[75] + "/" + stats[104] + " Wins Match!!";
                            }
                        }
                    } else if (toTeam.equals("1")) {
                        stats[17] = "1";
                        stats[76] = "0";
                        message = stats[16] + " Wins Match!!";
                    } else {
                        stats[17] = "0";
                        stats[76] = "1";
                        message = stats[75] + " Wins Match!!";
                    }
                    if (toTeam.equals("1")) {
                        scoreLine = DatabaseHelper.formatScore(2, toScore) + separator + DatabaseHelper.formatScore(2, fromScore);
                    } else {
                        scoreLine = DatabaseHelper.formatScore(2, fromScore) + separator + DatabaseHelper.formatScore(2, toScore);
                    }
                    recordScore(scoreLine);
                    saveMatchStats(true);
                    endGame(message, true);
                    return;
                }
                // The set is won but the match goes on; the score line is recorded and gameWon
                // tells recordStat to reset.
                if (toTeam.equals("1")) {
                    scoreLine = DatabaseHelper.formatScore(2, toScore) + separator + DatabaseHelper.formatScore(2, fromScore);
                } else {
                    scoreLine = DatabaseHelper.formatScore(2, fromScore) + separator + DatabaseHelper.formatScore(2, toScore);
                }
                recordScore(scoreLine);
                gameWon = true;
                return;
            }
            // Deuce starts only when both teams sit exactly at target minus one, for example 20-20
            // when matchNotes is "21".
            String deucePoint = String.valueOf(Integer.parseInt(matchNotes) - 1);
            if (toScore.equals(deucePoint) && fromScore.equals(deucePoint)) {
                deuce = true;
            }
        } catch (Exception ex) {
            // Any parse failure or missing view stops the method here; views already updated keep
            // their new values.
            ErrorLogger.logError(ex, dbh, "badmin_adjust_score", activity);
        }
    }

    /**
     * Zeroes both point views at the start of every new game, whatever the sport. For tennis keys
     * it also optionally zeroes the game views, hands the serve to the next player, and redraws
     * the serve buttons. The server numbers are mirrored into stats so they are saved with the
     * match.
     */
    public final void resetScores(final boolean clearGames) {
        int mode;
        try {
            textView = scrollView.findViewWithTag("score_team1");
            textView.setText("0");
            textView = scrollView.findViewWithTag("score_team2");
            textView.setText("0");

            // Only tennis variants reset games and rotate the servers here.
            switch (sportType) {
                // For these sports only the point views are zeroed; games and server are left as
                // they are.
                case "badminfree":
                case "badminpro":
                case "picklepro":
                case "picklefree":
                case "squashpro":
                case "squashfree":
                    return;
                case "tennispro":
                case "tennisfree":
                    // Game counts are cleared only when the caller asks for it, for example at a
                    // set boundary, while points are always cleared.
                    if (clearGames) {
                        textView = scrollView.findViewWithTag("game_team1");
                        textView.setText("0");
                        textView = scrollView.findViewWithTag("game_team2");
                        textView.setText("0");
                    }
                    mode = gameMode2;
                    // Doubles-style rotation: the serve passes to the other team, and within each
                    // team the two partners take turns across that team's service games.
                    if (mode == 1 || mode == 2 || mode == 3) {
                        int intValue = currentServerOne;
                        if (intValue != 1 && intValue != 2) {
                            if (intValue == 3 || intValue == 4) {
                                // Team two served last, so team one serves next; stats[124] holds
                                // which of players 1 and 2 served team one's previous game, and
                                // the other now serves, so "1" gives server 2 to receiver 3.
                                if (stats[124].equals("1")) {
                                    currentServerOne = 2;
                                    currentServerTwo = 3;
                                    stats[124] = "2";
                                    stats[127] = "3";
                                } else {
                                    currentServerOne = 1;
                                    currentServerTwo = 4;
                                    stats[124] = "1";
                                    stats[127] = "4";
                                }
                            }
                        } else if (stats[126].equals("3")) {
                            // Team one served last, so team two serves; stats[126] "3" hands the
                            // serve to player 4 to receive 1, otherwise player 3 serves to 2.
                            currentServerOne = 4;
                            currentServerTwo = 1;
                            stats[126] = "4";
                            stats[125] = "1";
                        } else {
                            currentServerOne = 3;
                            currentServerTwo = 2;
                            stats[126] = "3";
                            stats[125] = "2";
                        }
                    } else if (mode == 0 || mode == 4 || mode == 5) {
                        // Two-player rotation: player 1 goes to 3 with receiver 1, and any other
                        // server goes back to 1 with receiver 2.
                        if (currentServerOne == 1) {
                            currentServerOne = 3;
                            currentServerTwo = 1;
                        } else {
                            currentServerOne = 1;
                            currentServerTwo = 2;
                        }
                        // Kept in stats so the server is stored with the match and not only in
                        // fields.
                        stats[122] = String.valueOf(currentServerOne);
                        stats[123] = String.valueOf(currentServerTwo);
                    }
                    // Runs after the server fields are final so the buttons match the new server.
                    setServeButtons();
                    return;
                // An unrecognised sport key only gets the point views zeroed.
                default:
                    return;
            }
        } catch (Exception ex) {
            // A null sportType or a null server field throws here and is logged; the point views
            // may already have been zeroed.
            ErrorLogger.logError(ex, dbh, "zero_scores", activity);
        }
    }

    /**
     * Records one point: statIndex is the counter for the shot, toTag names the score view of the
     * team that gets the point, and side chooses between two per-server counter pairs. Serve
     * counters are updated first, then the shot counter, then the score, and only then the serve
     * adjustment, saving and reset, in that order.
     */
    public final void recordStat(int statIndex, final String fromTag, final String toTag, final String shot, final int side) {
        try {
            int server;
            // Only modes 0 and 1 keep per-server counters; other modes fall straight through to
            // the shot counter.
            switch (gameMode2) {
                case 0:
                    // In mode 0 only servers 1 and 3 are counted; servers 2 and 4 add nothing
                    // here.
                    server = currentServerOne;
                    if (server != 1) {
                        if (server == 3) {
                            stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                            // For server 3, side 2 goes to one counter pair and any other side to
                            // the second pair; for server 1 it is side 1 that picks the first
                            // pair.
                            if (side == 2) {
                                stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                                stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                            } else {
                                stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                                stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                            }
                        }
                    } else {
                        stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                        if (side == 1) {
                            stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                            stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);
                        } else {
                            stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                            stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                        }
                    }
                    break;
                // Mode 1 keeps a total and two side pairs for each of the four servers: totals at
                // 12, 42, 71 and 102.
                case 1:
                    server = currentServerOne;
                    if (server == 1) {
                        stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                        if (side == 1) {
                            stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                            stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);
                        } else {
                            stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                            stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                        }
                    } else if (server == 2) {
                        stats[42] = String.valueOf(Integer.parseInt(stats[42]) + 1);
                        if (side == 1) {
                            stats[219] = String.valueOf(Integer.parseInt(stats[219]) + 1);
                            stats[231] = String.valueOf(Integer.parseInt(stats[231]) + 1);
                        } else {
                            stats[221] = String.valueOf(Integer.parseInt(stats[221]) + 1);
                            stats[233] = String.valueOf(Integer.parseInt(stats[233]) + 1);
                        }
                    } else if (server == 3) {
                        stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                        if (side == 2) {
                            stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                            stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                        } else {
                            stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                            stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                        }
                    } else if (server == 4) {
                        stats[102] = String.valueOf(Integer.parseInt(stats[102]) + 1);
                        if (side == 2) {
                            stats[223] = String.valueOf(Integer.parseInt(stats[223]) + 1);
                            stats[235] = String.valueOf(Integer.parseInt(stats[235]) + 1);
                        } else {
                            stats[225] = String.valueOf(Integer.parseInt(stats[225]) + 1);
                            stats[237] = String.valueOf(Integer.parseInt(stats[237]) + 1);
                        }
                    }
                    break;
            }
            // Aces and double faults are credited to the current server's slot, 202 to 205, and
            // statIndex is ignored for them.
            if (shot.equals("ace") || shot.equals("doublefault")) {
                server = currentServerOne;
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
                // statIndex must be a valid index whose entry holds a number, or the whole point
                // is lost to the catch below.
                stats[statIndex] = String.valueOf(Integer.parseInt(stats[statIndex]) + 1);
            }
            // Both branches add one to the toTag view before adjustScore2 reads it, so
            // adjustScore2 always sees the new total.
            if (deuce) {
                textView = scrollView.findViewWithTag(toTag);
                textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                adjustScore2(fromTag, toTag);
            } else {
                textView = scrollView.findViewWithTag(toTag);
                textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                adjustScore2(fromTag, toTag);
            }
            if (active) {
                // The value passed is the text of the view adjustScore2 looked up last: the team's
                // score on a plain point, but the set or game view when a set was just won.
                adjustServeAfterPoint2(toTag, String.valueOf(Integer.valueOf(textView.getText().toString())));
                saveMatchStats(false);
                // The game-won flag from adjustScore2 clears the scores and takes the court label
                // for the next game.
                if (gameWon) {
                    clearScoreRange();
                    courtLabel = stats[120];
                }
                // Cleared on every active point so the flag never carries over to the next call.
                gameWon = false;
            }
            // Runs on every point, including when active is false.
            resetScoreTotals();
        } catch (Exception ex) {
            // A failure anywhere leaves counters and views updated up to that step.
            ErrorLogger.logError(ex, dbh, "Scoring_badmin", activity);
        }
    }

    /**
     * Restyles the eight serve buttons, two per player, as pictures or as labelled boxes. It then
     * reloads the stored mode to pick the mode button icon and applies the scoring style. Errors
     * are logged under "basic_mode".
     */
    public final void updateBoxes() {
        try {
            if (lastSportKey.equals("0")) {
                serveButton = scrollView.findViewById(R.id.btn_fault);
                // Drawables are found by name, and getIdentifier returns 0 when the name is not
                // found.
                serveButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_ace);
                serveButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_fault2);
                serveButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_ace2);
                serveButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_faultt);
                serveButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_acet);
                serveButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_faultt2);
                serveButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                serveButton.setText("");
                serveButton = scrollView.findViewById(R.id.btn_acet2);
                serveButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                serveButton.setText("");
            } else {
                // Each player's fault and ace pair shares one colour, box_play1 to box_play4, in
                // the order fault/ace, fault2/ace2, faultt/acet, faultt2/acet2.
                serveButton = scrollView.findViewById(R.id.btn_fault);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play1", "drawable", activity.getPackageName()));
                serveButton.setText("SF");
                serveButton = scrollView.findViewById(R.id.btn_ace);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play1", "drawable", activity.getPackageName()));
                serveButton.setText("Ace");
                serveButton = scrollView.findViewById(R.id.btn_fault2);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play2", "drawable", activity.getPackageName()));
                serveButton.setText("SF");
                serveButton = scrollView.findViewById(R.id.btn_ace2);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play2", "drawable", activity.getPackageName()));
                serveButton.setText("Ace");
                serveButton = scrollView.findViewById(R.id.btn_faultt);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play3", "drawable", activity.getPackageName()));
                serveButton.setText("SF");
                serveButton = scrollView.findViewById(R.id.btn_acet);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play3", "drawable", activity.getPackageName()));
                serveButton.setText("Ace");
                serveButton = scrollView.findViewById(R.id.btn_faultt2);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play4", "drawable", activity.getPackageName()));
                serveButton.setText("SF");
                serveButton = scrollView.findViewById(R.id.btn_acet2);
                serveButton.setBackgroundResource(resources.getIdentifier("box_play4", "drawable", activity.getPackageName()));
                serveButton.setText("Ace");
            }
            // Only the first stored value is used; with no stored value the mode falls back to 0.
            ArrayList modes = dbh.queryValues("basicmode");
            if (modes.size() > 0) {
                gameMode = Integer.parseInt((String) modes.get(0));
            } else {
                gameMode = 0;
            }
            serveButton = scrollView.findViewById(R.id.btn_mode_1);
            int mode = gameMode;
            // Modes 0, 1 and 2 each have their own icon; any other value leaves the button's
            // background unchanged.
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        serveButton.setBackgroundResource(R.drawable.mmode);
                    }
                } else {
                    serveButton.setBackgroundResource(R.drawable.basicm);
                }
            } else {
                serveButton.setBackgroundResource(R.drawable.avamode);
            }
            // Receives gameMode2, the scoring mode, not the gameMode just loaded.
            applyGameStyle(gameMode2);
            return;
        } catch (Exception ex) {
            ErrorLogger.logError(ex, dbh, "basic_mode", activity);
            return;
        }
    }

    /**
     * Shows str in a modal dialog with a single "ok" button. Unlike the other methods, any
     * exception is swallowed without logging, so a failure shows nothing.
     */
    public final void showHelp(final String str) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Help Notes :");
            View view = activity.getLayoutInflater().inflate(R.layout.view_txt_info, null);
            ((TextView) view.findViewById(R.id.txt_inst_details1)).setText(str);
            builder.setView(view).setPositiveButton("ok", new DialogCancelListener(1));
            builder.create();
            // show() builds and displays the dialog from the builder.
            builder.show();
        } catch (Exception exception) {
        }
    }
}
