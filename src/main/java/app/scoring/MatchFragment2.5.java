package app.scoring;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import util.ErrorLogger;

public class MatchFragment2 extends BaseFragment  implements ScoreListener, ActionListener { 

    public HostActivity activity;
    public View rootView;

    public Button actionButton;

    public Resources resources;

    public TextView scoreView;

    public DatabaseHelper database;
    public int basicModeIndex;

    public String comment;
    public boolean pendingUpdate;
    public final StringBuilder messageBuilder;
    public int firstServerIndex;
    public boolean finishPending;

    public boolean deuceMode;

    public String lastError;

    public int gameCount;
    public final String[] statValues;

    public MatchState leftTeamState;
    public MatchState bottomAdapter;

    public Integer team2State;
    public int mode;
    public Integer serverNumber;
    public Spinner spinner;
    public int gamesPlayed;

    public final void setBadmintonServe(String serve) {

        try {

            // Nothing is drawn when basicModeIndex is 2.
            if (basicModeIndex != 2) {
                // The reset runs before any label or background is set, so what follows is the
                // final state. An exception after it leaves the buttons reset with no markers.
                resetServeButtons2();

                String serveCode = "1";
                // Unboxing serverNumber throws on null, which is logged. A value outside 1 to 4
                // sets no labels and keeps serveCode "1".
                switch (serverNumber){
                    case 1:
                        serveCode = "1";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);

                        // Any serve other than "rights" counts as left.
                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        // When mode is 1 the partner button (btn_fve_2) gets the opposite label.
                        // Otherwise btn_fve_3 gets the same label as the server.
                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("L");
                            } else {
                                actionButton.setText("R");}

                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 2:
                        serveCode = "2";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        actionButton.setText(serve.equals("rights") ? "L" : "R");
                        actionButton = rootView.findViewById(R.id.btn_fve_2);
                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        break;
                    case 3:
                        serveCode = "3";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}
                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_4);
                            actionButton.setText(serve.equals("rights") ? "L" : "R");
                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_1);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 4:
                        serveCode = "4";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText(serve.equals("rights") ? "L" : "R");
                        actionButton = rootView.findViewById(R.id.btn_fve_4);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        break;
                }

                // findViewWithTag returns whatever view has the tag. If it is not a TextView the
                // assignment throws and is logged.
                scoreView = rootView.findViewWithTag("btn_set_serve_" + serveCode);

                scoreView.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));

                scoreView.setVisibility(View.VISIBLE);
                scoreView.setEnabled(true);
                database.setButtonState("btn_ace_" + serveCode, rootView, true);
                database.setButtonState("btn_fault_" + serveCode, rootView, true);

                // If team2State is outside 1 to 4, serveCode keeps the server's value. The server
                // button is then repainted with the return background.
                switch (team2State) {
                    case 1:
                        serveCode = "1";
                        break;
                    case 2:
                        serveCode = "2";
                        break;
                    case 3:
                        serveCode = "3";
                        break;
                    case 4:
                        serveCode = "4";
                        break;
                }
                // This must come after the server button is painted, so that when both codes match
                // the return background is the one that stays.
                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));

            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "badmin_set_ser_rtns",activity);

        }
    }

    public final void setPickleServe( String serve) {

        try {

            if (basicModeIndex != 2) {
                resetServeButtons2();
                scoreView = rootView.findViewById(R.id.score_team1);

                String coachPos =  scoreView.getText().toString();
                scoreView = rootView.findViewById(R.id.score_team2);

                String teamPos  = scoreView.getText().toString();


                switch (serverNumber){
                    case 1:
                    case 2:
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        // Even score shows "R" and odd shows "L", so score 4 gives "R" and 7 gives
                        // "L". The text must parse as an integer; empty or other text throws, is
                        // logged, and no server marker is drawn. The switch below writes these
                        // buttons again for most server numbers, and its labels win.
                        if (Integer.parseInt(coachPos) % 2 == 0) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");
                        }
                        break;
                    case 3:
                    case 4:
                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        if (Integer.parseInt(teamPos) % 2 == 0) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}
                        break;
                }
                String serveCode = "1";
                switch (serverNumber){
                    case 1:
                        serveCode = "1";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("L");
                            } else {
                                actionButton.setText("R");}
                            actionButton = rootView.findViewById(R.id.btn_fve_3);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_4);
                            actionButton.setText("R");

                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 2:
                        serveCode = "2";
                        // While pendingUpdate is set, fixed labels are used instead of ones taken
                        // from serve.
                        if (!pendingUpdate) {
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText(serve.equals("rights") ? "L" : "R");

                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }else{
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText("R");
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            actionButton.setText("L");
                        }

                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText("L");

                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        actionButton.setText("R");


                        break;
                    case 3:
                        serveCode = "3";
                        // When mode is 1, all four buttons get labels; otherwise only btn_fve_3
                        // and btn_fve_1 do.
                        if (mode == 1) {
                            if (!pendingUpdate) {
                                actionButton = rootView.findViewById(R.id.btn_fve_3);

                                if (serve.equals("rights")) {
                                    actionButton.setText("R");
                                } else {
                                    actionButton.setText("L");}
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                    actionButton.setText(serve.equals("rights") ? "L" : "R");

                            }else{
                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setText("L");
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setText("R");
                            }
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText("R");


                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_1);

                            actionButton.setText("R");
                        }
                        break;
                    case 4:
                        serveCode = "4";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText("L");
                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        actionButton.setText("R");
                        actionButton = rootView.findViewById(R.id.btn_fve_2);
                        actionButton.setText("L");
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        actionButton.setText("R");

                        break;
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveCode, rootView, true);
                database.setButtonState("btn_fault_" + serveCode, rootView, true);
                // Pickleball also enables btn_bve_ for the server, which the other sports leave
                // alone.
                database.setButtonState("btn_bve_" + serveCode, rootView, true);
                switch (team2State) {
                    case 1:
                        serveCode = "1";
                        break;
                    case 2:
                        serveCode = "2";
                        break;
                    case 3:
                        serveCode = "3";
                        break;
                    case 4:
                        serveCode = "4";
                        break;
                }
                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));

            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"pickle_set_ser_rtns",activity);

        }

    }


    public final void setServeButtons() {

        try {

            if (basicModeIndex != 2) {
                resetServeButtons2();

                String serveIndex;
                // Without a known receiver the server button gets the server background again
                String colour = "server";

                // A serverNumber outside 1 to 4 falls back to button 1.
                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        break;
                    case 2:
                        serveIndex = "2";
                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveIndex);

                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex, rootView, true);
                database.setButtonState("btn_fault_" + serveIndex, rootView, true);

                // Without a case match colour stays "server". The server button, or button 1, is
                // painted again with the server background.
                switch (team2State) {
                    case 1:
                        serveIndex = "1";
                        colour = "returnserve";

                        break;
                    case 2:
                        serveIndex = "2";
                        colour = "returnserve";

                        break;
                    case 3:
                        serveIndex = "3";
                        colour = "returnserve";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour = "returnserve";

                        break;
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_ser_rtns",activity);
        }

    }

    public final void recordScore(String wins){

        try {

              // statValues[120] counts finished games and must hold digits. resetGameStats leaves
              // it "0", so the first call makes it "1". A non-numeric value throws before anything
              // is changed.
              int gameNumber = Integer.parseInt(statValues[120]) + 1;
            statValues[120] = String.valueOf(gameNumber);

            // Only games 1 to 5 get their own slot (128 to 132). From game 6 the result goes only
            // into the running list below.
            switch (statValues[120]) {
                case "1":
                    statValues[128] = wins;
                    break;
                case "2":
                    statValues[129] = wins;
                    break;
                case "3":
                    statValues[130] = wins;
                    break;
                case "4":
                    statValues[131] = wins;
                    break;
                case "5":
                    statValues[132] = wins;
                    break;
            }

            // "0" is the value resetGameStats leaves, so it is cleared before the first append.
            // Otherwise the list would start with "0".
            if (statValues[121].equals("0")) {
                statValues[121] = "";
            }
            // Results build a "~"-terminated list. For example "21-15" then "18-21" gives
            // "21-15~18-21~".
            statValues[121] = statValues[121] + wins+"~";

            // Mode 0 copies the list into two slots and mode 1 into four. Any other mode leaves
            // those slots unchanged.
            switch (mode) {
                case 0:
                    statValues[18] = statValues[121];
                    statValues[77] =  statValues[121];
                    break;
                case 1:
                    statValues[48] = statValues[121];
                    statValues[18] = statValues[121];
                    statValues[77] = statValues[121];
                    statValues[106] = statValues[121];
                    break;
            }
            database.showSetScores(rootView, statValues[121]);
            deuceMode = false;
            firstServerIndex=0;
            // Set flags are cleared and the list is shown before the scores are reset.
            resetScores(true);

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_set_scores",activity);
        }
    }

    public final void setSquashServe() {

        try {

            if (basicModeIndex != 2) {
                resetServeButtons2();

                String serveIndex;
                // With serverNumber outside 1 to 4, colour stays "". getIdentifier then returns 0,
                // and setBackgroundResource(0) removes the background of button 1.
                String colour="";

                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        colour="server";
                        break;
                    case 2:
                        serveIndex = "2";
                        colour="server";
                        break;
                    case 3:
                        serveIndex = "3";
                        colour="server";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour="server";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton =rootView.findViewWithTag("btn_set_serve_" + serveIndex);

                actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex,rootView, true);
                database.setButtonState("btn_fault_" + serveIndex,rootView, true);

                // If team2State is outside 1 to 4, serveIndex and colour stay as set above.
                switch (team2State) {

                    case 1:
                        serveIndex = "1";
                        colour="returnserve";

                        break;
                    case 2:
                        serveIndex = "2";
                        colour="returnserve";

                        break;
                    case 3:
                        serveIndex = "3";
                        colour="returnserve";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour="returnserve";

                        break;
                }


                 actionButton =rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                 actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "squash_set_ser_rtns",activity);
        }

    }

    public final void setTableTennisServe() {

        try {

            if (basicModeIndex != 2) {
                resetServeButtons2();

                String serveIndex;

                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        break;
                    case 2:
                        serveIndex = "2";
                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex, rootView, true);
                database.setButtonState("btn_fault_" + serveIndex, rootView, true);

                // No colour fallback here. If team2State is outside 1 to 4, the server's button is
                // repainted with the return background.
                switch (team2State) {
                    case 1:
                        serveIndex = "1";

                        break;
                    case 2:
                        serveIndex = "2";

                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";

                        break;
                }

                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "tbltennis_set_ser_rtns",activity);
        }
    }

    public final void resetGameStats() {

        try {

            // Every slot becomes "0", including the game counter (120) and result list (121) that
            // recordScore relies on.
            for (int i = 0; i < statValues.length; i++) {
                statValues[i]= "0";
            }

            // Always "0" here, because it is read right after the loop.
            comment =  statValues[120];

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_up_game_stats",activity);
        }

    }


    public final void adjustServeAfterPoint() {

        // Modes 0, 4 and 5 keep one server per side. Server 1 stays 1 and receives from 3; any
        // other server, 2 and 4 included, becomes 3 and receives from 1. Modes 1, 2 and 3 keep the
        // server and swap only the receiver. Other modes change nothing but still repaint.
        try {

            switch (mode) {
                case 0:
                case 4:
                case 5:

                    if(serverNumber==1){
                        serverNumber = 1;
                        team2State = 3;
                    } else{
                        serverNumber = 3;
                        team2State = 1;}
                    // Save server + return numbers
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123]  = String.valueOf(team2State);
                    break;

                case 1:
                case 2:
                case 3:
                    switch (serverNumber) {
                        case 1:
                        case 2:
                            // Receiver toggles between 3 and 4. Any value other than 3, such as 1
                            // or null-free 2, becomes 3. A null serverNumber or team2State throws
                            // on unboxing and is logged, and the repaint is skipped.
                            if (team2State == 3) {
                                team2State = 4;
                            } else {
                                team2State = 3;
                            }
                            // Save return player number
                            statValues[127] = String.valueOf(team2State);


                            break;
                        case 3:
                        case 4:
                            if (team2State == 1) {
                                team2State = 2;
                            } else {
                                team2State = 1;
                            }
                            // Save return player number
                            statValues[125] =  String.valueOf(team2State);

                            break;
                    }
                    break;

            }

            // Repaints from the numbers just updated. It must stay after the switch, or the
            // buttons show the previous receiver.
            setServeButtons();

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"adjust_serve_after_pt",activity);
        }

    }

}
