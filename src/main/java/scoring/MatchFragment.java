package scoring;

import android.content.ContentValues;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import java.util.Locale;
import util.ErrorLogger;

// Match fragment of the scoring screens: starting a match, saving settings, the match timer and
// the serve and score rules applied after each point.
public class MatchFragment extends BaseFragment
        implements MatchCallbacks, ItemClickListener {

    // ── DB / time ──
    public DatabaseHelper database;
    public TimeTickReceiver receiver;

    // ── mode ──
    public int mode, elapsedMinutes, firstServerIndex, basicModeIndex;
    /**
     * In the serve rules, 1 and 2 go with team 1 and 3 and 4 with team 2. These are Integer, so
     * comparing them with int literals unboxes them, and a null throws into the method's catch.
     */
    public Integer setsToWin, serverNumber, team2State;
    public String gameType, gamesPerSet, currentSet, currentGame;
    public String previousLabel, lastMessage, lastError;
    public boolean gameEnded, pendingUpdate, deuceMode, isPaused;

    // ── views ──
    public HostActivity activity;
    public View      rootView;
    public Button    actionButton, actionButton2;
    public TextView  scoreView;
    public TableLayout scoreTable;
    public EditText  commentsInput;
    public ListView  listView;
    public PlayerAdapter playerAdapter;
    public final AlphaAnimation fadeAnimation;

    // ── match data ──
    public final String[] labels;
    public final StringBuilder messageBuilder;
    /**
     * Slots used in this file: 16, 46, 75 and 104 hold player names, 17, 47, 76 and 105 hold
     * "1"/"0" win flags, 122 to 127 hold serve state, and 136 holds the elapsed match time.
     */
    public final String[] statValues;

    /** Writes the basic scoring mode to {@code tbl_settings}. */
    public final void saveBasicMode() {
        ContentValues cv = new ContentValues();
        // A failed update is only logged. The caller gets no signal and the stored mode stays as
        // it was.
        try {
            cv.put("valuetxt", basicModeIndex);
            database.update("tbl_settings", cv,
                    "settingname = ? ", new String[]{"basicmode"});
        } catch (Exception e) {
            ErrorLogger.log(e, database, "gen_settings", activity);
        }
    }

    /** Starts a new match: resets the board, shows the players and starts the match timer. */
    public final boolean startGame(Boolean fromSavedState, int resumeId) {
        // Even label slots hold the values stored with the match, and odd slots hold the text
        // shown on the four player labels.
        String p1 = labels[0], p2 = labels[2], p3 = labels[4], p4 = labels[6];
        try {
            // Reset before updateMatchTimer, so that a larger stored value in slot 136 wins over
            // zero.
            elapsedMinutes = 0;
            resetMatch();
            ArrayList letters = database.getValues("ops_letters");
            // If no letters come back, currentGame keeps its previous value.
            if (letters.size() > 0) currentGame = (String) letters.get(0);
            letters.clear();
            // An empty result throws here. The catch then logs it and startGame returns false.
            gameType = (String) database.getValues("gametyp").get(0);
            refreshButtons();

            String s1 = labels[1], s2 = labels[3], s3 = labels[5], s4 = labels[7];
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_1)).setText(s1);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_2)).setText(s2);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_3)).setText(s3);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_4)).setText(s4);

            // Mode 0 is played with one player per side, so players 2 and 4 and their serve
            // buttons are hidden. Other modes besides 0 and 1 leave visibility as it was.
            if (mode == 0) {
                statValues[16] = s1; statValues[75] = s3;
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_2)).setVisibility(View.GONE);
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_4)).setVisibility(View.GONE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_2")).setVisibility(View.GONE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_4")).setVisibility(View.GONE);
            } else if (mode == 1) {
                statValues[16] = s1; statValues[75] = s2;
                statValues[46] = s3; statValues[104] = s4;
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_2)).setVisibility(View.VISIBLE);
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_4)).setVisibility(View.VISIBLE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_2")).setVisibility(View.VISIBLE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_4")).setVisibility(View.VISIBLE);
            }

            DatabaseHelper db = database;
            String today = db.formatDate(1);
            db.setTaggedText("game_date", today, rootView);
            db = database;
            db.setTaggedText("match_time", "", rootView);

            insertNewMatch(p1, p2, p3, p4, fromSavedState, resumeId);

            (scoreView = (TextView) rootView.findViewById(R.id.match_time)).setText("00:00");

            endGame("", false);

            // Unregister the old receiver before updateMatchTimer registers a new one. Otherwise
            // ticks would arrive twice.
            try {
                if (receiver != null) {
                    activity.unregisterReceiver(receiver);
                }
            } catch (IllegalArgumentException ex) {
                // The receiver was not registered.
            }
            updateMatchTimer();

            messageBuilder.setLength(0);
            String title;
            // Any other gameType is titled Tennis. A null gameType throws and is logged, and
            // startGame returns false.
            switch (gameType) {
                case "badminfree": case "badminpro": title = "Badminton";  break;
                case "squashfree":  case "squashpro": title = "Squash";     break;
                case "tbltennisfree": case "tbltennispro": title = "TableTennis"; break;
                case "picklefree":  case "picklepro": title = "PickleBall"; break;
                default:                              title = "Tennis";     break;
            }
            showLastOp(messageBuilder.append(title).append(" Match ").append(" Started").toString());
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e, database, "Start_game", activity);
            return false;
        }
    }

    /** Registers the time-tick receiver and shows the elapsed match time. */
    public final void updateMatchTimer() {
        // Each call registers a new receiver. startGame unregisters the previous one before
        // calling this.
        receiver = new TimeTickReceiver(2, this);
        activity.registerReceiver(receiver,
                new IntentFilter("android.intent.action.TIME_TICK"));
        scoreView = rootView.findViewById(R.id.match_time);

        // An empty or "null" slot is treated as 0 so that parseInt cannot throw.
        if (statValues[136].equals("") || statValues[136].equals("null"))
            statValues[136] = "0";
        // Keeps the larger of the running count and the stored value, so a resumed match does not
        // restart from zero.
        if (elapsedMinutes > Integer.parseInt(statValues[136])) {
            statValues[136] = String.valueOf(elapsedMinutes);
        } else {
            elapsedMinutes = Integer.parseInt(statValues[136]);
        }
        // The count is shown as m:ss. For example, 125 becomes "2:05".
        int totalSeconds = elapsedMinutes;
        int minutes = totalSeconds  / 60;
        int seconds = totalSeconds % 60;
        scoreView.setText(
                String.format(Locale.US, "%d:%02d", minutes, seconds));
    }

    /** Moves the badminton server and receiver after a point. */
    public final void adjustBadmintonServeAfterPoint(String scorer, String side) {
        try {
            // With basicModeIndex 2 nothing moves, not even previousLabel.
            if (basicModeIndex != 2) {
                // An even side gives "rights" and an odd one gives "lefts". A non-numeric side
                // throws, and nothing is changed.
                if (Integer.parseInt(side) % 2 == 0) {
                    previousLabel = "rights";
                } else {
                    previousLabel = "lefts";
                }
                String[] sv = statValues;
                if (mode == 0) {
                    // The side that won the rally serves. A serverNumber other than 1 or 3 is
                    // stored unchanged.
                    if (serverNumber == 1 || serverNumber == 3) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    }
                    sv[122] = String.valueOf(serverNumber);
                    sv[123] = String.valueOf(team2State);
                } else if (mode == 1 || mode == 2 || mode == 3) {
                    // If the serving team wins the rally, the server stays and the receiver swaps
                    // within team 2 (3↔4). If the rally is lost, the serve moves to the other
                    // team.
                    if (serverNumber == 1 || serverNumber == 2) {
                        if (scorer.equals("score_team1")) {
                            team2State = (team2State == 3) ? 4 : 3;
                            sv[127] = String.valueOf(team2State);
                            sv[124] = String.valueOf(serverNumber);
                        } else {
                            // Slots 124 and 126 keep the last server of each team, and 125 and 127
                            // keep the last receiver. When a side regains the serve, it alternates
                            // from its previous holder. For example, if slot 126 is "3", team 2's
                            // next server is 4.
                            team2State = sv[125].equals("1") ? 2 : 1;
                            sv[125] = String.valueOf(team2State);
                            // Any scorer other than "score_team1" counts as team 2 here.
                            serverNumber = sv[126].equals("3") ? 4 : 3;
                            sv[126] = String.valueOf(serverNumber);
                        }
                    } else if (serverNumber == 3 || serverNumber == 4) {
                        // Any scorer other than "score_team2" counts as team 1 here.
                        if (scorer.equals("score_team2")) {
                            team2State = (team2State == 1) ? 2 : 1;
                            sv[125] = String.valueOf(team2State);
                            sv[126] = String.valueOf(serverNumber);
                        } else {
                            team2State = sv[127].equals("3") ? 4 : 3;
                            sv[127] = String.valueOf(team2State);
                            serverNumber = sv[124].equals("1") ? 2 : 1;
                            sv[124] = String.valueOf(serverNumber);
                        }
                    }
                } else if (mode == 4 || mode == 5) {
                    // Modes 4 and 5 follow the same rule as mode 0.
                    if (serverNumber == 1) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    } else if (serverNumber == 3) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    }
                    sv[122] = String.valueOf(serverNumber);
                    sv[123] = String.valueOf(team2State);
                }
                setBadmintonServe(previousLabel);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, database, "badmin_adj_serve_return_after_pt", activity);
        }
    }

    /** Moves the server and receiver after a point, based on the total points played. */
    public final void adjustSquashServeAfterPoint() {
        try {
            scoreView = rootView.findViewWithTag("score_team1");
            String p1Score = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("score_team2");
            String p2Score = scoreView.getText().toString();
            // Empty score text throws here, and no serve is moved.
            int total = Integer.parseInt(p1Score) + Integer.parseInt(p2Score);
            // The serve passes after every second point, and after every point in deuce.
            boolean serveChanges = (total % 2 == 0) || deuceMode;
            String[] sv = statValues;
            if (mode == 0) {
                if (serverNumber == 1) {
                    if (serveChanges) {
                        serverNumber = 3; team2State = 1;
                    } else {
                        serverNumber = 1; team2State = 3;
                    }
                } else if (serverNumber == 3) {
                    if (serveChanges) {
                        serverNumber = 1; team2State = 3;
                    } else {
                        serverNumber = 3; team2State = 1;
                    }
                }
                sv[122] = String.valueOf(serverNumber);
                sv[123] = String.valueOf(team2State);
            } else if (mode == 1 || mode == 2 || mode == 3) {
                if (serverNumber == 1 || serverNumber == 2) {
                    // When the serve does not pass, the server stays and only the receiver swaps.
                    // When it does pass, the same alternation through slots 124 to 127 as in
                    // badminton applies.
                    if (!serveChanges) {
                        team2State = (team2State == 3) ? 4 : 3;
                        sv[127] = String.valueOf(team2State);
                        sv[124] = String.valueOf(serverNumber);
                    } else {
                        team2State = sv[125].equals("1") ? 2 : 1;
                        sv[125] = String.valueOf(team2State);
                        serverNumber = sv[126].equals("3") ? 4 : 3;
                        sv[126] = String.valueOf(serverNumber);
                    }
                } else if (serverNumber == 3 || serverNumber == 4) {
                    if (!serveChanges) {
                        team2State = (team2State == 1) ? 2 : 1;
                        sv[125] = String.valueOf(team2State);
                        sv[126] = String.valueOf(serverNumber);
                    } else {
                        team2State = sv[127].equals("3") ? 4 : 3;
                        sv[127] = String.valueOf(team2State);
                        serverNumber = sv[124].equals("1") ? 2 : 1;
                        sv[124] = String.valueOf(serverNumber);
                    }
                }
            } else if (mode == 4 || mode == 5) {
                if (serverNumber == 1) {
                    if (serveChanges) {
                        serverNumber = 3; team2State = 1;
                    } else {
                        serverNumber = 1; team2State = 3;
                    }
                } else if (serverNumber == 3) {
                    if (serveChanges) {
                        serverNumber = 1; team2State = 3;
                    } else {
                        serverNumber = 3; team2State = 1;
                    }
                }
                sv[122] = String.valueOf(serverNumber);
                sv[123] = String.valueOf(team2State);
            }
            setTableTennisServe();
        } catch (Exception e) {
            ErrorLogger.log(e, database, "squash_adj_serve_return_after_pt", activity);
        }
    }

    /** Closes a game or the match when a side has won it, and switches to deuce scoring when due. */
    public final void adjustBadmintonScore(String scorerTag, String pointsTag) {
        try {
            // Only the last character of each tag is used, so side ids are single digits.
            // pointsTag names the side whose score is tested for winning the game.
            String idStr   = scorerTag.substring(scorerTag.length() - 1);
            String ptsId   = pointsTag.substring(pointsTag.length() - 1);
            String setResult = "";
            scoreView      = rootView.findViewWithTag("score_team" + idStr);
            String curScore = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("set_team" + idStr);
            scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("game_team" + idStr);
            scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("set_team" + ptsId);
            String otherSet  = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("game_team" + ptsId);
            String otherGame = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("score_team" + ptsId);
            String otherScore = scoreView.getText().toString();

            // In deuce, a side closes the game on a two-point lead or on reaching 30. For example,
            // 22-20 and 30-29 both end the game, while 21-20 does not.
            if (deuceMode) {
                if (Integer.parseInt(otherScore) - Integer.parseInt(curScore) > 1
                        || otherScore.equals("30")) {
                    // The set counter on screen is raised before the match test. The test uses the
                    // value read earlier plus one.
                    scoreView = rootView.findViewWithTag("set_team" + ptsId);
                    scoreView.setText(String.valueOf(Integer.parseInt(otherSet) + 1));
                    // setsToWin is unboxed here, so a null throws. Modes other than 0 and 1 end
                    // the match with an empty result text.
                    if (Integer.parseInt(otherSet) + 1 == setsToWin) {
                        if (mode == 0) {
                            if (ptsId.equals("1")) {
                                statValues[17] = "1"; statValues[76] = "0";
                                setResult = statValues[16] + " Wins Match!!";
                            } else {
                                statValues[17] = "0"; statValues[76] = "1";
                                setResult = statValues[75] + " Wins Match!!";
                            }
                        } else if (mode == 1) {
                            if (ptsId.equals("1")) {
                                statValues[47] = "1"; statValues[17] = "1";
                                statValues[76] = "0"; statValues[105] = "0";
                                setResult = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                            } else {
                                statValues[17] = "0"; statValues[47] = "0";
                                statValues[76] = "1"; statValues[105] = "1";
                                setResult = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                            }
                        }
                        // The score is always written team 1 first, whichever side won.
                        // formatScore is used to pad both numbers in the same way.
                        String matchScore = ptsId.equals("1")
                                ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                                : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                        recordScore(matchScore);
                        saveStats(Boolean.TRUE);
                        endGame(setResult, Boolean.TRUE);
                    } else {
                        scoreView = rootView.findViewWithTag("game_team" + ptsId);
                        scoreView.setText(String.valueOf(Integer.parseInt(otherGame) + 1));
                        String set = ptsId.equals("1")
                                ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                                : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                        recordScore(set);
                        gameEnded = true;
                    }
                }
            } else if (Integer.parseInt(otherScore) > Integer.parseInt(gamesPerSet) - 1
                    && Integer.parseInt(curScore) < Integer.parseInt(gamesPerSet) - 1) {
                // This branch is reached when the tested side has at least gamesPerSet points and
                // the other has at most gamesPerSet − 2. With 21, a score of 21-19 ends the game,
                // while 21-20 does not.
                scoreView = rootView.findViewWithTag("set_team" + ptsId);
                scoreView.setText(String.valueOf(Integer.parseInt(otherSet) + 1));
                if (Integer.parseInt(otherSet) + 1 == setsToWin) {
                    if (mode == 0) {
                        if (ptsId.equals("1")) {
                            statValues[17] = "1"; statValues[76] = "0";
                            setResult = statValues[16] + " Wins Match!!";
                        } else {
                            statValues[17] = "0"; statValues[76] = "1";
                            setResult = statValues[75] + " Wins Match!!";
                        }
                    } else if (mode == 1) {
                        if (ptsId.equals("1")) {
                            statValues[47] = "1"; statValues[17] = "1";
                            statValues[76] = "0"; statValues[105] = "0";
                            setResult = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                        } else {
                            statValues[17] = "0"; statValues[47] = "0";
                            statValues[76] = "1"; statValues[105] = "1";
                            setResult = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                        }
                    }
                    String matchScore = ptsId.equals("1")
                            ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                            : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                    recordScore(matchScore);
                    saveStats(Boolean.TRUE);
                    endGame(setResult, Boolean.TRUE);
                } else {
                    String set = ptsId.equals("1")
                            ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                            : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                    recordScore(set);
                    gameEnded = true;
                }
            } else {
                // Deuce starts when both sides stand at gamesPerSet − 1. With 21, this is 20-20.
                // This method never clears deuceMode.
                String deuceCheck = String.valueOf(Integer.parseInt(gamesPerSet)-1);
                if (otherScore.equals(deuceCheck) && curScore.equals(deuceCheck))
                    this.deuceMode = true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e, database, "badmin_adjust_score", activity);
        }
    }
}
