package app.scoring;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import logging.ErrorLogger;

public class MatchFragment2 extends BaseFragment implements ScoreListener, ActionListener {

    public View rootView;

    public HostActivity activity;

    public DatabaseHelper database;

    public TextView scoreView; // holds the score TextView last looked up

    public Integer serverNumber; // holds the current server number
    public Integer team2State; // holds the current team2 state info

    public ArrayList eventLog;

    /**
     * Fixed-slot stat strings; slots 122 to 127 carry the serve state that resetScores reads and
     * rewrites.
     */
    public final String[] statValues;

    public int mode; // holds the current Match Mode

    public String gameType;

    public int gamesPlayed;

    public boolean isPaused;

    public final void showHelpNotes (String content) {

        try {

            AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(activity);
            myAlertDialogBuilder.setTitle("Help Notes :");

            // Display a message on screen.
            LayoutInflater li = activity.getLayoutInflater();
            View layout = li.inflate(R.layout.view_txt_info, null);
            TextView tv1 = (TextView) layout.findViewById(R.id.txt_inst_details1);
            tv1.setText(content);
            myAlertDialogBuilder.setView(layout).setPositiveButton("ok", new CancelClickListener (8));
            myAlertDialogBuilder.create();
            myAlertDialogBuilder.show();
        } catch (Exception e) {

        }
    }

    // to reset the scores of the current game and the management of the server
    public final void resetScores (boolean isGamePointsToo) {

        try {
            // Both point counters are zeroed before gameType is checked, so every game type keeps
            // them cleared, even a null gameType that throws at the switch below.
            scoreView = (TextView) rootView.findViewWithTag ("score_team1");
            scoreView.setText("0");

            scoreView = (TextView) rootView.findViewWithTag ("score_team2");
            scoreView.setText("0");

            // Only tennis types go on to the game counters and server rotation; the other sports
            // and unknown types return with just the points reset.
            switch (gameType) {

                case "squashpro":
                case "squashfree":
                case "badminpro":
                case "badminfree":
                case "picklepro":
                case "picklefree":
                    return;

                case "tennispro":
                case "tennisfree":

                    if (isGamePointsToo) {

                        scoreView = (TextView) rootView.findViewWithTag ("game_team1");
                        scoreView.setText("0");

                        scoreView = (TextView) rootView.findViewWithTag ("game_team2");
                        scoreView.setText("0");
                    }
                    break;

                default:
                    return;
            }

            switch (mode) {

                case 1:
                case 2:
                case 3:

                    // only the serving player of the team and the server number change here
                    int serviceTeamOrder = serverNumber;

                    if (serviceTeamOrder == 1 || serviceTeamOrder == 2) {

                        // Team 1 served, so service passes to whichever team-2 player did not
                        // serve last. Slot 126 "3" gives server 4; any other value gives 3.
                        if (statValues[126].equals("3")) {

                            serverNumber = 4;
                            team2State = 1;
                            statValues[126] = "4";
                            statValues[125] = "1";
                        }
                        else {

                            serverNumber = 3;
                            team2State = 2;
                            statValues[126] = "3";
                            statValues[125] = "2";
                        }
                    }
                    else if (serviceTeamOrder == 3 || serviceTeamOrder == 4) {

                        // Mirror case for team 2 serving: slot 124 "1" gives server 2; any other
                        // value gives 1.
                        if (statValues[124].equals("1")) {

                            serverNumber = 2;
                            team2State = 3;
                            statValues[124] = "2";
                            statValues[127] = "3";
                        }
                        else {

                            serverNumber = 1;
                            team2State = 4;
                            statValues[124] = "1";
                            statValues[127] = "4";
                        }
                    }
                    break;

                case 0:
                case 4:
                case 5:

                    // alternate service across sides
                    if (serverNumber == 1) {

                        serverNumber = 3;
                        team2State = 1;
                    }
                    else {

                        serverNumber = 1;
                        team2State = 3;
                    }

                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                    break;
            }

            // Reached only on the tennis path, after serverNumber, team2State and the stat slots
            // hold their new values. Modes outside 0 to 5 reach it with nothing changed.
            setServeButtons ();

        } catch (Exception e) {

            ErrorLogger.logError(e, database, "zero_scores", activity);
        }
    }
}
