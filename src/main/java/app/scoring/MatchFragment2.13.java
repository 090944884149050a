package app.scoring;

import android.content.res.Configuration;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import logging.ErrorLogger;

/**
 * Fragment that drives live scoring: button taps are routed by their view tag, and serve/return
 * taps update the server and receiver numbers and the shared dbValues slots.
 */
public class MatchFragment2 extends BaseFragment implements ActionListener, ScoreListener {

    public ItemAdapter itemAdapter;
    public RecyclerView recyclerView;
    public View rootView;
    public HostActivity activity;
    public GameDatabase db;
    public Button startButton;
    public TextView textView;
    public TextView lastOpText;
    public Integer serverNumber;
    public Integer receiverNumber;
    public ArrayList entries;
    public Integer storedIndex;
    public boolean stateFlag;
    public Boolean optionEnabled;
    public String currentLabel;
    public Boolean settingEnabled;
    public final String[] dbValues;
    public String currentText;
    public Boolean isPaused2;
    public int mode;
    public boolean isRunning;
    public String lastMessage;
    public int basicModeIndex;
    public String gameType;
    public int gameIndex;
    public int gameCount;
    public int gamesPlayed;
    public final StringBuilder messageBuilder;
    public boolean loaded;
    public String currentSet;
    public String extraText;
    public final String[] labels;

    /**
     * The view must carry a tag. getTag() is called before the try, so a missing tag throws out of
     * this method instead of reaching the catch.
     */
    public final void onButtonClick2(View view) {
        String tag = view.getTag().toString();
        try {
            switch (tag) {
                case "btn_reset_1":
                    showMessage("Delete inplay match ?");
                    break;

                case "btn_mode_1":
                    // Cycles 0 → 1 → 2 → 0. Any value of 2 or more wraps to 0, so this button
                    // never produces 3.
                    if (basicModeIndex < 3 && basicModeIndex != 2) {
                        basicModeIndex++;
                    } else {
                        basicModeIndex = 0;
                    }
                    saveBasicMode();
                    refreshButtons();
                    break;

                case "btn_start_1":
                    Button btnStart = rootView.findViewById(R.id.btn_start);
                    // While a match runs, this button only toggles pause and resume. The game is
                    // started only when no match is running.
                    if (isRunning) {  //if running set to p or r button
                        if (isPaused2) {
                            isPaused2 = false;
                            btnStart.setBackgroundResource(R.drawable.pause2);
                            btnStart.setText("");
                        } else {
                            isPaused2 = true;
                            btnStart.setBackgroundResource(R.drawable.restart);
                            btnStart.setText("");
                        }
                    } else {
                        loadGameSettings();
                        loadMatchData();
                        // mode is read only after both loads have run. A non-numeric labels[8]
                        // throws and ends in the catch below.
                        mode = Integer.parseInt(labels[8]);

                        boolean started = startGame(false, 0);
                        // Cleared whether or not the start succeeded, so a later start never
                        // begins paused.
                        isPaused2=false;

                        if (started) {
                            isRunning = true;

                            btnStart.setBackgroundResource(R.drawable.pause2);
                            btnStart.setText("");
                        } else {
                            isRunning = false;
                            btnStart.setBackgroundResource(R.drawable.box_rect2);
                            btnStart.setText("Play");
                            break;
                        }
                    }
                    break;

                case "btn_changescore_1":

                    if (!isRunning) {
                        showLastOp("No current Match,can't change score!");
                        return;
                    }
                    openDialog(0, "Change Game Score");

                    break;

                case "btn_endmatch_1":
                    if (!isRunning) {
                        showLastOp("No current Match,can't change score!");
                        return;
                    }
                    openDialog(1, "End the Match ?");

                    break;

                case "btn_undo_1":
                    if (!isRunning) {
                        showLastOp("No current Match,can't undo");
                        return;
                    }
                    boolean undone=  restoreSavedState();
                    if(!undone){
                        showLastOp("Nothing to undo.");
                    }
                    break;

                case "btn_openstats_1":
                    openDialog(2, "Current Stats : ");

                    break;

                case "btn_settings_1":
                    showSettingsDialog();


                    break;
            }

        } catch (Exception e) {

            // Every branch shares this one message, whatever the cause.
            showHelpNotes("Error! restart app. btnstarts func down!");

        }
    }


    /**
     * In basic mode 2 a tap only moves the highlight and records currentSet. In all other modes it
     * reassigns server and receiver, writes dbValues, and refreshes the sport's serve display. The
     * tag is read before the try.
     */
    public final void onServeButtonClick(View view) {
        // The shared builder is reset with setLength(0) before each use, so no earlier text is
        // carried over.
        StringBuilder sb = messageBuilder;
        String tag = view.getTag().toString();
        try {


            String lastOp = "";
            if (basicModeIndex == 2) {
                // The touched view is restyled even when its tag matches no case below.
                view.setBackground(a_2.D(activity, R.drawable.singlems));

                // highlight the touched player, clear the other three
                switch (tag) {
                    case "btn_set_serve_1":
                        textView = rootView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        currentSet = "1";

                        break;
                    case "btn_set_serve_2":
                        textView = rootView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        currentSet = "2";

                        break;
                    case "btn_set_serve_3":
                        textView = rootView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        currentSet = "3";

                        break;
                    case "btn_set_serve_4":
                        textView = rootView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        textView = rootView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackground(a_2.D(activity, R.drawable.nonreturnserve));
                        currentSet = "4";

                        break;
                }

            } else {


                textView = rootView.findViewById(R.id.score_team1);
                // Team 1's score decides the side for badminton, and for player 1 in squash: even
                // is "rights", odd is "lefts", so 4 gives rights and 7 gives lefts. A non-numeric
                // score throws and ends in the catch.
                String score1 = textView.getText().toString();
                textView = rootView.findViewById(R.id.score_team2);
                textView.getText().toString();


                // stats is the same array as dbValues, so these writes land in dbValues. Mode 0
                // uses only slots 122 (server) and 123 (receiver). Mode 1 writes pairs among slots
                // 124 to 127.
                String[] stats = dbValues;
                // -99 means no server has been chosen yet
                int current;

                switch (tag) {
                    case "btn_set_serve_1":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 1;
                            if (mode == 0) {
                                receiverNumber = 3;
                                stats[122] = "1";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                // Keeps receiver 3 if it is already 3, otherwise uses 4. For
                                // example, a receiver of 1 becomes 4.
                                receiverNumber = receiverNumber == 3 ? 3 : 4;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 1) {
                            if (mode == 0) {
                                serverNumber = 3;
                                receiverNumber = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                // The new server is taken from the old receiver before the
                                // receiver is overwritten. Swapping these two lines would lose
                                // that value.
                                serverNumber = receiverNumber == 3 ? 3 : 4;
                                receiverNumber = 1;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 2 || current == 3 || current == 4) {
                            if (mode == 0) {
                                receiverNumber = 3;
                                serverNumber = 1;
                                stats[122] = "1";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                // Reads the old server before it is replaced. A previous server of
                                // 3 gives receiver 3, and a previous server of 2 gives receiver 4.
                                receiverNumber = serverNumber == 3 ? 3 : 4;
                                serverNumber = 1;
                                stats[124] = "1";
                                stats[127] = String.valueOf(receiverNumber);
                            }
                        }

                        // An unrecognised gameType matches no branch, so no serve display is
                        // refreshed.
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            // Pickleball always uses "rights", whatever the score.
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        lastOp = "Set Serve/return Player1";
                        break;
                    case "btn_set_serve_2":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 2;
                            if (mode == 0) {
                                receiverNumber = 3;
                                stats[122] = "2";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                receiverNumber = receiverNumber == 3 ? 3 : 4;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 2) {
                            if (mode == 1) {
                                serverNumber = receiverNumber == 3 ? 3 : 4;
                                receiverNumber = 2;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 1 || current == 3 || current == 4) {
                            if (mode == 1) {
                                receiverNumber = serverNumber == 3 ? 3 : 4;
                                serverNumber = 2;
                                stats[124] = "2";
                                stats[127] = String.valueOf(receiverNumber);
                            }
                        }

                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        }
                        lastOp = "Set serve/return Player2";
                        break;
                    case "btn_set_serve_3":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 3;
                            if (mode == 0) {
                                receiverNumber = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                receiverNumber = receiverNumber == 1 ? 1 : 2;
                                stats[124] = String.valueOf(serverNumber);
                                stats[127] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 3) {
                            // Set before the mode check, so the receiver becomes 3 even when mode
                            // is neither 0 nor 1.
                            receiverNumber = 3;
                            if (mode == 0) {
                                serverNumber = 1;
                                stats[122] = "1";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                serverNumber = 2;
                                stats[124] = "2";
                                stats[127] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 1 || current == 2 || current == 4) {
                            if (mode == 0) {
                                serverNumber = 3;
                                receiverNumber = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(receiverNumber);
                            } else if (mode == 1) {
                                receiverNumber = serverNumber == 1 ? 1 : 2;
                                serverNumber = 3;
                                stats[126] = "3";
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        }
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();
                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        lastOp = "Set serve/return Player3";
                        break;
                    case "btn_set_serve_4":
                        current = serverNumber;
                        // Player 4 can take the serve only in mode 1. In mode 0 the numbers stay
                        // as they were.
                        if (current == -99) {
                            if (mode == 1) {
                                receiverNumber = receiverNumber == 1 ? 1 : 2;
                                serverNumber = 4;
                                stats[126] = "4";
                                stats[125] = String.valueOf(receiverNumber);
                            }
                        } else if (current == 1 || current == 2 || current == 3) {
                            if (mode == 1) {
                                receiverNumber = serverNumber == 1 ? 1 : 2;
                                serverNumber = 4;
                                stats[126] = "4";
                                stats[125] = String.valueOf(receiverNumber);
                            }
                            // lastOp is set only on this path. Player 4 taps from -99, or on
                            // player 4 itself, show no message.
                            lastOp = "Set serve/return Player4";
                        } else if (current == 4 && mode == 1) {
                            serverNumber = receiverNumber == 1 ? 1 : 2;
                            receiverNumber = 4;
                            stats[124] = String.valueOf(serverNumber);
                            stats[127] = String.valueOf(receiverNumber);
                        }
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            int s3 = Integer.parseInt(score1);
                            if (s3 % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        break;
                    default:
                        lastOp = "";

                        break;


                }
                // Any non-basic serve tap resets both counters to -99, including taps with an
                // unknown tag.
                gameCount = -99;
                gamesPlayed = -99;

                if (!lastOp.equals("")) {
                    // The view is looked up once and then kept in the field.
                    if (lastOpText == null) {
                        lastOpText = rootView.findViewById(R.id.last_op);
                    }
                    CharSequence s4 = lastOpText.getText();
                    String score5 = s4.toString();
                    score5 = score5.toLowerCase();
                    // Skips the message when the current text mentions "match" in any case, so a
                    // match-level notice such as "No current Match..." is not overwritten.
                    if (!score5.contains("match")) {
                        sb.setLength(0);
                        sb.append(" ");
                        sb.append(lastOp);
                        showLastOp(sb.toString());
                    }
                }

            }


        } catch (Exception e) {
            showHelpNotes("Error! restart app." + e.getMessage());

        }
    }

    public final void clearServeSlots() {
        // Sets these four slots to "0". The other dbValues slots are left as they are.
        dbValues[1] = "0";
        dbValues[31] = "0";
        dbValues[60] = "0";
        dbValues[90] = "0";

    }

    public final void clearScoreSlots() {
        // Covers slots 159 to 209 (51 slots) and then 226 to 241 (16 slots). Both upper bounds are
        // exclusive.
        for (int i = 159; i < 210; i++) {
            dbValues[i] = "0";
        }
        for (int i = 226; i < 242; i++) {
            dbValues[i] = "0";
        }
    }


    public final boolean deleteInplayMatches() {
        try {
            // Called with an empty where clause and a one-element argument array.
            return db.delete("tblinplaymatches", "", new String[1]);
        } catch (Exception e) {
            // Callers see false both for a failed delete and for an exception. Only the exception
            // is logged.
            ErrorLogger.log(e, db, "Deleting inplay match", activity);
            return false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        // super runs first. Any exception from resizing is dropped so the configuration change
        // still completes.
        super.onConfigurationChanged(config);
        try {
            resizeButtons(true);
        } catch (Exception e) {
        }
    }

    /**
     * With confirmedEnd true, shows the reason, stops the match and resets the start button to
     * "Play". With false, clears the message and keeps the match running, leaving the start
     * button's pause or resume icon unchanged.
     */
    public final void endGame(String reason, boolean confirmedEnd) {
        StringBuilder sb = messageBuilder;
        try {

            if (confirmedEnd) {
                sb.setLength(0);
                sb.append(reason);
                showLastOp(sb.toString());
                isRunning = false;

                startButton = rootView.findViewById(R.id.btn_start);
                startButton.setBackgroundResource(R.drawable.box_rect2);
                startButton.setText("Play");
            } else {
                showLastOp("");
                isRunning = true;

            }


        } catch (Exception e) {
            // The failure is only logged. The user sees no message.
            ErrorLogger.log(e, db, "End_of_game", activity);
        }
    }

}
