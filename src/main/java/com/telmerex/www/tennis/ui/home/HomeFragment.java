/*
 * Runs point-by-point scoring for a rally sport on a scroll view of score, game and set text views
 * found by tag, with serve rotation for sides of one or two players. recordPoint is the entry
 * point: it bumps per-server counters in the shared stats array, asks isPickleScore whether the
 * rally winner may score, raises the tagged score and hands off to adjustGameScore.
 * adjustGameScore detects game, set and match wins and records results through the database
 * helper. When trackServe is set, adjustServeAfterPoint then moves the serve, writes the server
 * pair into stats and calls the serve-saving and side-setting helpers. All of these read and
 * rewrite shared fields such as currentServerOne, deuce, gameWon and the textView reference, so
 * they depend on the order recordPoint calls them in, and every failure is logged rather than
 * thrown.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.ContentValues;
import android.content.res.Resources;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import app.scoring.PlayerAdapter;
import b1.y_2;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import logging.ErrorLogger;

/**
 * Match state lives in public fields that the scoring methods below mutate in place, so a change
 * to one field's meaning affects every method that reads it.
 */
public class HomeFragment extends y_2 implements MatchCallbacks, ItemClickListener {
    public TimeTickReceiver broadcastReceiver;
    public Spinner spinner;
    public CheckBox checkBox;
    public TextView countText;
    public EditText editText;
    public PlayerAdapter firstAdapter;
    public PlayerAdapter secondAdapter;
    public RecyclerView firstRecycler;
    public RecyclerView secondRecycler;
    public ScrollView scrollView;
    public TextView tempText;
    public DatabaseHelper db;
    public Resources res;
    public HostActivity act;
    public Button button;
    public TextView textView;
    public ListView matchList;
    public Button playerButton;
    public TextView tView;
    public Spinner modeSpinner;
    public TableLayout scoreTable;
    /**
     * Number of the player now serving. 1 and 2 are team one and 3 and 4 are team two, one-server
     * modes use only 1 and 3, and -99 marks that no server is set yet.
     */
    public Integer currentServerOne;
    /**
     * Opposing player paired with the server. adjustServeAfterPoint toggles it between the
     * opponents' numbers, for example from 3 to 4 when team one keeps the serve in modes 1 to 3.
     */
    public Integer currentServerTwo;
    public ArrayList points;
    public Boolean fetchData;
    public Integer setsToWin;
    /**
     * Set once both sides reach matchNotes - 1. From then on adjustGameScore needs a lead of more
     * than one point, or a score of exactly 30, to end the game.
     */
    public boolean deuce;
    public Boolean actionRecorded;
    public String bestOfSets;
    public Boolean isMainPage;
    /**
     * Fixed-index slots holding counters, names and flags. Counters go through Integer.parseInt,
     * so a slot that is still null or not numeric makes recordPoint throw, log the error and
     * abandon the rest of the point.
     */
    public final String[] stats;
    public final String[] cachedValues;
    public String lastAction;
    public String ballLabel;
    public Boolean matchFinished;
    public final ContentValues values;
    /**
     * Modes 0, 4 and 5 use one server per side and modes 1 to 3 use two. Only modes 0 and 1 fill
     * the winner flags and the match message.
     */
    public int gameMode2;
    public boolean trackServe;
    /**
     * "0" lets either side score on every rally. Any other value limits scoring to the serving
     * side through isPickleScore.
     */
    public String matchStatus;
    /**
     * Game target kept as text and parsed by adjustGameScore. With "21", deuce starts at 20-20 and
     * a normal win needs at least 21 against at most 19.
     */
    public String matchNotes;
    public int rallyCount;
    public int faultCount;
    public String pendingAction;
    public int counter;
    public int resetMode;
    public String lastEvent;
    public String formName;
    /**
     * Set by adjustGameScore when a game ends without ending the match. recordPoint acts on it and
     * clears it inside its trackServe block.
     */
    public boolean gameWon;
    public String courtLabel;
    /**
     * Stays 0 until recordPoint first awards a point, which sets it to 99. While it is 0, a
     * side-out passes the serve straight to the other side's serving player.
     */
    public int gameId;
    /**
     * Second-server tracker for team one. With 99 or 1, the next lost rally hands the serve to
     * player 2; with 2, the serve leaves the team; with -99, the choice falls back to
     * currentServerOne.
     */
    public int firstServer;
    /**
     * Second-server tracker for team two, mirroring firstServer. With 99 or 4 the serve goes to
     * player 3 next, and with 3 the serve passes to team one.
     */
    public int game2;
    /**
     * True only after the serve has just moved to a team's second player. adjustServeAfterPoint
     * clears it once the two helper calls that follow have run.
     */
    public boolean flag;
    public final StringBuilder scoreLog;
    public int rallyIndex;
    public boolean active;
    public String currentSide;
    public String lastSportKey;
    public String countrySelected;
    public final String[] messages;
    public final AlphaAnimation fadeIn;
    public String fullName;
    public String fullName2;

    public HomeFragment() {
        new ArrayList<>();
        // -99 means no server yet. isPickleScore returns false for every column in that state, so
        // unless matchStatus is "0" no point can score until a server is set.
        currentServerTwo = currentServerOne = -99;
        points = new ArrayList<>();
        Boolean off = Boolean.FALSE;
        fetchData = off;
        setsToWin = 2;
        deuce = false;
        actionRecorded = off;
        bestOfSets = "5";
        isMainPage = off;
        // Slots start null and must hold numeric strings before recordPoint parses them.
        stats = new String[250];
        // The match setup and its dialogs read the same slot table as scoreArray.
        scoreArray = stats;
        cachedValues = new String[250];
        lastAction = "";
        ballLabel = "";
        matchFinished = off;
        values = new ContentValues();
        gameMode2 = 0;
        trackServe = false;
        // "0" selects rally scoring by default.
        matchStatus = "0";
        matchNotes = "21";
        rallyCount = 0;
        faultCount = 0;
        pendingAction = "nothing";
        counter = 0;
        resetMode = 0;
        lastEvent = "rights";
        formName = "";
        gameWon = false;
        courtLabel = "0";
        gameId = 0;
        // 99 means team one's next lost rally hands the serve to its second player.
        firstServer = 99;
        game2 = 99;
        flag = false;
        scoreLog = new StringBuilder();
        rallyIndex = 0;
        active = false;
        currentSide = "1";
        lastSportKey = "0";
        countrySelected = "";
        messages = new String[10];
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fullName = "";
        fullName2 = "";
    }

    @Override
    public final void A() {
        F = true;
    }

    // Only the serving side may score a point.
    public final Boolean isPickleScore(String scoreCol) {
        // Result depends only on gameMode2, currentServerOne and the scored column's tag.
        try {
            boolean inMatch = false;
            // One server per side: server 1 may score only into score_team1, and server 3 into any
            // other column.
            if (gameMode2 == 0 || gameMode2 == 4 || gameMode2 == 5) {
                if (currentServerOne == 1) {
                    inMatch = scoreCol.equals("score_team1");
                } else if (currentServerOne == 3) {
                    inMatch = !scoreCol.equals("score_team1");
                }
            } else if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {
                // Two servers per side: players 1 and 2 serve for team one and players 3 and 4 for
                // team two. For example, server 4 and column score_team2 gives true.
                if (currentServerOne == 1 || currentServerOne == 2) {
                    inMatch = scoreCol.equals("score_team1");
                } else if (currentServerOne == 3 || currentServerOne == 4) {
                    inMatch = scoreCol.equals("score_team2");
                }
            }
            // Any other mode or server number, such as the initial -99, leaves the answer false.
            return inMatch;
        } catch (Exception ex) {
            // A failure, such as a null column reaching equals, is logged and the point is
            // refused.
            ErrorLogger.logError(ex, db, "pickle_non_par", act);
            return Boolean.FALSE;
        }
    }

    public final void adjustServeAfterPoint(String scoreCol, String Svalue) {
        try {
            // Parsed first, so a non-numeric score aborts before any serve state changes. For
            // example, "7" gives lefts and "4" gives rights.
            int value = Integer.parseInt(Svalue);
            // an even score serves from the right side
            lastEvent = value % 2 == 0 ? "rights" : "lefts";
            // Cleared so that only the branches below that move the serve to a second player leave
            // it true for the two helper calls.
            flag = false;
            // One server per side: whichever side won the rally serves next. For example, with
            // server 3 and team one scoring, player 1 serves and 3 receives; a server value other
            // than 1 or 3 is left unchanged.
            if (gameMode2 == 0 || gameMode2 == 4 || gameMode2 == 5) {
                if (currentServerOne == 1) {
                    if (scoreCol.equals("score_team1")) {
                        currentServerOne = 1; currentServerTwo = 3;
                    } else {
                        currentServerOne = 3; currentServerTwo = 1;
                    }
                } else if (currentServerOne == 3) {
                    if (scoreCol.equals("score_team1")) {
                        currentServerOne = 1; currentServerTwo = 3;
                    } else {
                        currentServerOne = 3; currentServerTwo = 1;
                    }
                }
                // Written even when the pair did not change.
                stats[122] = String.valueOf(currentServerOne);
                stats[123] = String.valueOf(currentServerTwo);
            } else if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {
                if (currentServerOne == 1 || currentServerOne == 2) {
                    // Team one served and won the rally: the server stays and the receiver swaps
                    // between 3 and 4.
                    if (scoreCol.equals("score_team1")) {
                        if (currentServerTwo == 3) {
                            currentServerTwo = 4;
                        } else {
                            currentServerTwo = 3;
                        }
                        stats[127] = String.valueOf(currentServerTwo);
                        stats[124] = String.valueOf(currentServerOne);
                    } else {
                        // Team two won against team one's serve, so the serve moves on within team
                        // one or leaves it.
                        if (gameId == 0) {
                            firstServer = 99; currentServerOne = 4; currentServerTwo = 1;
                        } else {
                            // Example: firstServer 99 with player 1 serving and team two winning
                            // gives server 2, firstServer 2 and flag true. Team two winning the
                            // next rally gives server 4 receiving 1 and resets firstServer to 99.
                            if (firstServer == 99 || firstServer == 1) {
                                currentServerOne = 2; firstServer = 2; currentServerTwo = 3; flag = true;
                            } else if (firstServer == 2) {
                                firstServer = 99; currentServerOne = 4; currentServerTwo = 1;
                            } else if (firstServer == -99) {
                                if (currentServerOne == -99 || currentServerOne == 1) {
                                    currentServerOne = 2; firstServer = 2; currentServerTwo = 3; flag = true;
                                } else if (currentServerOne == 2) {
                                    firstServer = -99; currentServerOne = 4; currentServerTwo = 1;
                                }
                            }
                        }
                        stats[125] = String.valueOf(currentServerTwo);
                        stats[126] = String.valueOf(currentServerOne);
                    }
                } else if (currentServerOne == 3 || currentServerOne == 4) {
                    // Team two served and won the rally: the server stays and the receiver swaps
                    // between 1 and 2.
                    if (scoreCol.equals("score_team2")) {
                        if (currentServerTwo == 1) {
                            currentServerTwo = 2;
                        } else {
                            currentServerTwo = 1;
                        }
                        stats[125] = String.valueOf(currentServerTwo);
                        stats[126] = String.valueOf(currentServerOne);
                    } else {
                        // While gameId is still 0, team one winning against team two's serve gives
                        // the serve straight to player 1, with 4 receiving.
                        if (gameId == 0) {
                            currentServerOne = 1; currentServerTwo = 4; game2 = 99;
                        } else {
                            // Mirrors team one's rotation using game2: 99 or 4 moves the serve to
                            // player 3, and 3 passes it to player 1 and resets game2 to 99.
                            if (game2 == 99 || game2 == 4) {
                                currentServerOne = 3; game2 = 3; currentServerTwo = 2; flag = true;
                            } else if (game2 == 3) {
                                currentServerOne = 1; game2 = 99; currentServerTwo = 4;
                            } else if (game2 == -99) {
                                if (currentServerOne == -99 || currentServerOne == 4) {
                                    currentServerOne = 3; game2 = 3; currentServerTwo = 2; flag = true;
                                } else if (currentServerOne == 3) {
                                    currentServerOne = 1; game2 = -99; currentServerTwo = 4;
                                }
                            }
                        }
                        stats[127] = String.valueOf(currentServerTwo);
                        stats[124] = String.valueOf(currentServerOne);
                    }
                }
            }
            // Runs after every branch, even when nothing changed, so the stored trackers and
            // serving side always follow the latest parsed score.
            saveServeSettings(firstServer, game2, gameId);
            setServeSideByScore(lastEvent);
            // Cleared again so that flag is true only during the two calls above.
            flag = false;
        } catch (Exception e) {
            ErrorLogger.logError(e, db, "pickle_adj_serve_return_after_pt", act);
        }
    }

    public final void adjustGameScore(String fromSelector, String toSelector) {
        try {

            // Team numbers come from the last character of each tag, so selectors must end in the
            // team digit. For example, "score_team2" gives 2, and teamB is the side that just
            // scored.
            String teamA = fromSelector.substring(fromSelector.length() - 1);
            String teamB = toSelector.substring(toSelector.length() - 1);
            String msg = "";
            // Each lookup reassigns the shared textView field, so after this method returns, the
            // caller's textView points at whichever view was looked up last.
            textView = scrollView.findViewWithTag("score_team" + teamA);
            String gA = textView.getText().toString();
            textView = scrollView.findViewWithTag("set_team" + teamA);
            String sA = textView.getText().toString();
            textView = scrollView.findViewWithTag("game_team" + teamA);
            String gA2 = textView.getText().toString();
            textView = scrollView.findViewWithTag("set_team" + teamB);
            String sB = textView.getText().toString();
            textView = scrollView.findViewWithTag("game_team" + teamB);
            String gB2 = textView.getText().toString();
            textView = scrollView.findViewWithTag("score_team" + teamB);
            String gB = textView.getText().toString();
            if (deuce) {
                // Under deuce only the scorer can end the game, by leading by more than one or by
                // reaching exactly 30. For example, 21-20 continues, 22-20 wins and 30-29 wins.
                if ((Integer.parseInt(gB) - Integer.parseInt(gA) > 1) || gB.equals("30")) {
                    textView = scrollView.findViewWithTag("set_team" + teamB);
                    // A won game raises the scorer's shown set count, and reaching setsToWin ends
                    // the match. For example, with setsToWin 2 and sB at "1", this point wins the
                    // match.
                    textView.setText(String.valueOf(Integer.parseInt(sB) + 1));
                    if (Integer.parseInt(sB) + 1 == setsToWin) {
                        // Slots 17 and 76 flag which side won, and in mode 1 slots 47 and 105 do
                        // too. The message uses the names in slots 16 and 75, plus 46 and 104 in
                        // mode 1, and stays empty in other modes.
                        if (gameMode2 == 0) {
                            if (teamB.equals("1")) {
                                stats[17] = "1"; stats[76] = "0";
                                msg = stats[16] + " Wins Match!!";
                            } else {
                                stats[17] = "0"; stats[76] = "1";
                                msg = stats[75] + " Wins Match!!";
                            }
                        } else if (gameMode2 == 1 ) {
                            if (teamB.equals("1")) {
                                stats[47] = "1";stats[17] = "1";stats[76] = "0";stats[105] = "0";
                                msg = stats[16] + "/" + stats[46] + " Wins Match!!";
                            } else {
                                stats[17] = "0";stats[47] = "0";stats[76] = "1";stats[105] = "1";
                                msg = stats[75] + "/" + stats[104] + " Wins Match!!";
                            }
                        }
                        String res;
                        if (teamB.equals("1")) {
                            // The result string always puts team one's score first and team two's
                            // second, joined by ^, whichever side scored.
                            res = DatabaseHelper.formatScore(2, gB) + "^" + DatabaseHelper.formatScore(2, gA);
                        } else {
                            res = DatabaseHelper.formatScore(2, gA) + "^" + DatabaseHelper.formatScore(2, gB);
                        }

                        // The final score is recorded, then the stats are saved with true, and
                        // only then is the match ended.
                        recordScore(res);
                        saveMatchStats(true);
                        endGame(msg, true);
                    } else {
                        // Under deuce, a game that does not end the match also raises the scorer's
                        // game count.
                        textView = scrollView.findViewWithTag("game_team" + teamB);
                        textView.setText(String.valueOf(Integer.parseInt(gB2) + 1));
                        String res;
                        if (teamB.equals("1")) {
                            res = DatabaseHelper.formatScore(2, gB) + "^" + DatabaseHelper.formatScore(2, gA);
                        } else {
                            res = DatabaseHelper.formatScore(2, gA) + "^" + DatabaseHelper.formatScore(2, gB);
                        }

                        recordScore(res);
                        // Tells recordPoint to clear the score range and refresh courtLabel for
                        // the next game.
                        gameWon = true;
                    }

                }
            }  else if (Integer.parseInt(gB) > Integer.parseInt(matchNotes) - 1 && Integer.parseInt(gA) < Integer.parseInt(matchNotes) - 1) {
                // Normal win: the scorer is above matchNotes - 1 and the other side is below it.
                // With "21", 21-19 wins; 21-20 does not reach this branch, because 20-20 has
                // already set deuce.
                textView = scrollView.findViewWithTag("set_team" + teamB);
                textView.setText(String.valueOf(Integer.parseInt(sB) + 1));
                if (Integer.parseInt(sB) + 1 == setsToWin) {
                    if (gameMode2 == 0) {
                        if (teamB.equals("1")) {
                            stats[17] = "1"; stats[76] = "0";
                            msg = stats[16] + " Wins Match!!";
                        } else {
                            stats[17] = "0"; stats[76] = "1";
                            msg = stats[75] + " Wins Match!!";
                        }
                    } else if (gameMode2 == 1) {
                        if (teamB.equals("1")) {
                            stats[47] = "1"; stats[17] = "1"; stats[76] = "0"; stats[105] = "0";
                            msg = stats[16] + "/" + stats[46] + " Wins Match!!";
                        } else {
                            stats[17] = "0"; stats[47] = "0"; stats[76] = "1"; stats[105] = "1";
                            msg = stats[75] + "/" + stats[104] + " Wins Match!!";
                        }
                    }
                    String res;
                    if (teamB.equals("1")) {
                        res = DatabaseHelper.formatScore(2, gB) + "^" + DatabaseHelper.formatScore(2, gA);
                    } else {
                        res = DatabaseHelper.formatScore(2, gA) + "^" + DatabaseHelper.formatScore(2, gB);
                    }

                    recordScore(res);
                    saveMatchStats(true);
                    endGame(msg, true);
                } else {
                    String res;
                    if (teamB.equals("1")) {
                        res = DatabaseHelper.formatScore(2, gB) + "^" + DatabaseHelper.formatScore(2, gA);
                    } else {
                        res = DatabaseHelper.formatScore(2, gA) + "^" + DatabaseHelper.formatScore(2, gB);
                    }

                    recordScore(res);
                    gameWon = true;
                }
            } else {
                // both sides one point short of game: switch to deuce scoring
                String nums = String.valueOf(Integer.parseInt(matchNotes) - 1);
                // Compared as text, for example "20" and "20" when matchNotes is "21".
                if (gB.equals(nums) && gA.equals(nums)) {
                    deuce = true;
                }
            }
        } catch (Exception e) {
            // A parse failure or a missing tagged view is logged, and any views already changed
            // keep their new text.
            ErrorLogger.logError(e, db, "badmin_adjust_score", act);
        }
    }

    /**
     * gameStats is the stats slot bumped for a normal point. toSelector tags the scorer's score
     * view and fromSelector the other side's, and serverOne is compared with 1 or 2 to choose
     * which pair of counters to bump.
     */
    public final void recordPoint(int gameStats, String fromSelector, String toSelector, String pointType, int serverOne) {
        try {
            // These counters are bumped before the scoring check, so they count every rally,
            // including those that do not change the score.
            if (gameMode2 == 0) {
                if (currentServerOne == 1) {
                    stats[12]= String.valueOf(Integer.parseInt(stats[12])+1);
                    if (serverOne == 1) {
                        stats[211]= String.valueOf(Integer.parseInt(stats[211])+1);
                        stats[239]= String.valueOf(Integer.parseInt(stats[239])+1);
                    } else {
                        stats[213]= String.valueOf(Integer.parseInt(stats[213])+1);
                        stats[241]= String.valueOf(Integer.parseInt(stats[241])+1);
                    }
                } else if (currentServerOne == 3) {
                    stats[71]= String.valueOf(Integer.parseInt(stats[71])+1);
                    if (serverOne == 2) {
                        stats[215]= String.valueOf(Integer.parseInt(stats[215])+1);
                        stats[227]= String.valueOf(Integer.parseInt(stats[227])+1);
                    } else {
                        stats[217]= String.valueOf(Integer.parseInt(stats[217])+1);
                        stats[229]= String.valueOf(Integer.parseInt(stats[229])+1);
                    }
                }
            } else if (gameMode2 == 1) {
                if (currentServerOne == 1) {
                    // Each server number has its own rally counter (12, 42, 71 or 102) and its own
                    // two pairs of counters chosen by serverOne.
                    stats[12]= String.valueOf(Integer.parseInt(stats[12])+1);
                    if (serverOne == 1) {
                        stats[211]= String.valueOf(Integer.parseInt(stats[211])+1);
                        stats[239]= String.valueOf(Integer.parseInt(stats[239])+1);
                    } else {
                        stats[213]= String.valueOf(Integer.parseInt(stats[213])+1);
                        stats[241]= String.valueOf(Integer.parseInt(stats[241])+1);
                    }
                } else if (currentServerOne == 2) {
                    stats[42]= String.valueOf(Integer.parseInt(stats[42])+1);
                    if (serverOne == 1) {
                        stats[219]= String.valueOf(Integer.parseInt(stats[219])+1);
                        stats[231]= String.valueOf(Integer.parseInt(stats[231])+1);
                    } else {
                        stats[221]= String.valueOf(Integer.parseInt(stats[221])+1);
                        stats[233]= String.valueOf(Integer.parseInt(stats[233])+1);
                    }
                } else if (currentServerOne == 3) {
                    stats[71]= String.valueOf(Integer.parseInt(stats[71])+1);
                    if (serverOne == 2) {
                        stats[215]= String.valueOf(Integer.parseInt(stats[215])+1);
                        stats[227]= String.valueOf(Integer.parseInt(stats[227])+1);
                    } else {
                        stats[217]= String.valueOf(Integer.parseInt(stats[217])+1);
                        stats[229]= String.valueOf(Integer.parseInt(stats[229])+1);
                    }
                } else if (currentServerOne == 4) {
                    stats[102]= String.valueOf(Integer.parseInt(stats[102])+1);
                    if (serverOne == 2) {
                        stats[223]= String.valueOf(Integer.parseInt(stats[223])+1);
                        stats[235]= String.valueOf(Integer.parseInt(stats[235])+1);
                    } else {
                        stats[225]= String.valueOf(Integer.parseInt(stats[225])+1);
                        stats[237]= String.valueOf(Integer.parseInt(stats[237])+1);
                    }
                }
            }
            Boolean canScore;
            // Under rally scoring every point counts; otherwise only the serving side's column is
            // accepted.
            if (matchStatus.equals("0"))
                canScore = true;
            else
                canScore = isPickleScore(toSelector);
            // Looked up before the check because the trackServe block reads textView even when no
            // point was awarded.
            textView = scrollView.findViewWithTag(toSelector);
            if (canScore) {
                // Marks that a point has been scored, which ends the direct first side-out in
                // adjustServeAfterPoint.
                gameId = 99;
                // Aces and double faults go to the per-server slots 202 to 205 instead of
                // stats[gameStats].
                if (pointType.equals("ace") || pointType.equals("doublefault")) {
                    if (currentServerOne == 1) {
                        stats[202] = String.valueOf(Integer.parseInt(stats[202]) + 1);
                    } else if (currentServerOne == 2) {
                        stats[203] = String.valueOf(Integer.parseInt(stats[203]) + 1);
                    } else if (currentServerOne == 3) {
                        stats[204] = String.valueOf(Integer.parseInt(stats[204]) + 1);
                    } else if (currentServerOne == 4) {
                        stats[205] = String.valueOf(Integer.parseInt(stats[205]) + 1);
                    }
                } else {
                    stats[gameStats] = String.valueOf(Integer.parseInt(stats[gameStats]) + 1);
                }

                if (deuce) {
                    // The scorer's shown score is raised first, so adjustGameScore reads the new
                    // value.
                    textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                    adjustGameScore(fromSelector, toSelector);
                } else {
                    textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                    adjustGameScore(fromSelector, toSelector);
                }
            }

            // A rally the receiving side won leaves the score unchanged but still reaches
            // adjustServeAfterPoint, which carries out the side-out.
            if (trackServe) {
                int score1 = Integer.valueOf(textView.getText().toString());
                adjustServeAfterPoint(toSelector, String.valueOf(score1));
                saveMatchStats(false);
                if (gameWon) {
                    // After a won game, the score range is cleared and courtLabel is read from
                    // slot 120.
                    clearScoreRange();
                    courtLabel = stats[120];
                }
                gameWon = false;
            }
            // Runs for every rally unless an earlier step threw.
            resetScoreTotals();
        } catch (Exception e) {
            // Counters already incremented before the failure keep their new values.
            ErrorLogger.logError(e, db, "Scoring_pickle", act);
        }
    }
}
