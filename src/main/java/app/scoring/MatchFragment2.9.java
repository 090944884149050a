package app.scoring;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import util.ErrorLogger;

// Match scoring screen: records point statistics, restores saved match state and sets up the
// serve buttons.
public class MatchFragment2 extends BaseFragment implements MatchCallbacks, ItemClickListener {
    public Resources resources;
    public PlayerAdapter listAdapter;
    public View rootView;
    public HostActivity activity;
    public DatabaseHelper myDb;
    public Button button;
    public TextView txtValue;
    public ListView listView;
    public Button buttonT;
    public TextView secondTextView;
    public Integer serverNumber;
    public Integer team2State;
    public Boolean doublesMode;
    public boolean deuceMode;
    public Boolean hasPending;
    public String comment;
    public final String[] statValues;
    public final String[] columns;
    public String matchId;
    public int mode;
    public boolean isRunning;
    public int basicModeIndex;
    public String gameType;
    public int count3;
    public int count4;
    public String lastLabel;
    public boolean gameEnded;
    public String playerName;
    public int gamesPlayed;
    public int gameCount;
    public int firstServerIndex;
    public final StringBuilder messageBuilder;
    public boolean isPaused;
    public String currentGame;
    public String lastError;
    public final String[] labels;
    public final AlphaAnimation buttonClick;

    /**
     * Records one table tennis point. It bumps the server's counters, adds the stat, raises the
     * tapped score by one, and saves when the match is running. Every statValues entry it touches
     * must hold a decimal integer. A bad entry throws part-way, and the increments already made
     * stay applied while the score update and save are skipped.
     */
    public final void recordTableTennisStat(int column, String side, String buttonLabel, String statType, int lastHomePlayer) {
        try{
            // add stats for mode 0
            if(mode == 0){
                // In mode 0 only servers 1 and 3 are counted, so servers 2 and 4 add nothing here.
                // Mode 1 counts all four.
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                }  else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    // For servers 3 and 4 the split tests lastHomePlayer against 2, while servers
                    // 1 and 2 test it against 1.
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }
                // add stats for mode 1
            }else if (mode == 1){
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                }  else if(serverNumber == 2){
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if(lastHomePlayer==1){
                        statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                        statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    }else{
                        statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                        statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }
                else if(serverNumber == 4){
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if(lastHomePlayer==2){
                        statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                        statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    }else{
                        statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                        statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }
                }
            }

            //for add ace and df stats
            switch (statType){
                case "ace":
                    if (serverNumber == 1 ) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    }  else if(serverNumber == 2){
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    }
                    else if(serverNumber == 3){
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    }
                    else if(serverNumber == 4){
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }
                    break;
                case "doublefault":
                    if (serverNumber == 1 ) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    }  else if(serverNumber == 2){
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    }
                    else if(serverNumber == 3){
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    }
                    else if(serverNumber == 4){
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }
                    break;
                default:
                    statValues[column] = String.valueOf(Integer.parseInt(statValues[column]) + 1);
                    break;
            }

            //update score
            if(deuceMode){
                // The score view is found by a tag equal to buttonLabel and must hold integer
                // text. For example, "14" becomes "15". A missing view throws and is logged.
                txtValue = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(txtValue.getText().toString());
                value = value + 1;
                txtValue.setText(String.valueOf(value));
                updateServingPlayer(side, buttonLabel);
            }else{
                txtValue = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(txtValue.getText().toString());
                value = value + 1;
                txtValue.setText(String.valueOf(value));
                updateServingPlayer(side, buttonLabel);
            }
            // The serve is adjusted before saving so that the saved row holds the new server. The
            // buttons are reset only after that save.
            if (isRunning) {
                adjustServeAfterPoint();
                saveStats(false);

                if (gameEnded) {
                    resetScoreButtons();
                    // After a game ends, playerName is reloaded from statValues[120] for the next
                    // game.
                    playerName=statValues[120];
                }

                // gameEnded is cleared only while running, so the next point does not reset the
                // buttons again.
                gameEnded = false;
            }

            // The selection is cleared whether or not the match is running.
            clearScoringSelection();

        }catch (Exception e){
            ErrorLogger.logError(e,myDb,"Scoring_tbltennis",activity );
        }
    }

    /**
     * Records one badminton point. It follows the same counter, stat and save rules as the table
     * tennis version, but scores through updateMatchScore and updateServeOnPoint. A non-integer
     * statValues entry stops the method part-way and is logged.
     */
    public final void recordBadmintonStat(int column, String side, String buttonLabel, String statType, int lastHomePlayer) {
        try{

            if(mode == 0)
            {
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }

                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }

            } else if(mode == 1)
            {
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }

                }  else if(serverNumber == 2){
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if(lastHomePlayer==1){
                        statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                        statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    }else{
                        statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                        statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }

                }
                else if(serverNumber == 4){
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if(lastHomePlayer==2){
                        statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                        statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    }else{
                        statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                        statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }

                }
            }

            switch (statType) {
                case "ace":

                    if (serverNumber == 1) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    } else if (serverNumber == 2) {
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    } else if (serverNumber == 3) {
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    } else if (serverNumber == 4) {
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }

                    break;
                case "doublefault":

                    if (serverNumber == 1) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    } else if (serverNumber == 2) {
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    } else if (serverNumber == 3) {
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    } else if (serverNumber == 4) {
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }

                    break;
                default:

                    statValues[column] = String.valueOf(Integer.parseInt(statValues[column]) + 1);

                    break;
            }

            if(deuceMode){
                txtValue = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(txtValue.getText().toString());
                value = value + 1;
                txtValue.setText(String.valueOf(value));
                updateMatchScore(side, buttonLabel);
            }else{
                txtValue = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(txtValue.getText().toString());
                value = value + 1;
                txtValue.setText(String.valueOf(value));
                updateMatchScore(side, buttonLabel);
            }

            if(isRunning)
            {
                // txtValue is a field, so this reads whichever view it refers to once
                // updateMatchScore returns. Parsing and reformatting turns text such as "07" into
                // "7", and non-numeric text throws.
                updateServeOnPoint(buttonLabel,String.valueOf(Integer.valueOf(txtValue.getText().toString())));
                saveStats(false);

                if (gameEnded) {
                    resetScoreButtons();
                    playerName=statValues[120];
                }
                gameEnded = false;
            }

            clearScoringSelection();

        }catch (Exception e){
            ErrorLogger.logError(e,myDb,"Scoring_badmin",activity );

        }
    }

    // Copies the saved match values back into the stats and score views, then clears them.
    public final boolean restoreSavedState() {
        boolean restored = false;
        try{
            // Restoring runs only when doublesMode is set and the first saved column is non-empty,
            // so an empty columns[0] means there is no snapshot. A null doublesMode throws on
            // unboxing, which makes the method return false.
            if(doublesMode && !columns[0].equals(""))
            {
                // Copies the whole snapshot over statValues, so columns must be no longer than
                // statValues. A longer snapshot throws, and the method returns false with the
                // snapshot left in place.
                System.arraycopy(columns, 0, statValues, 0, columns.length);
                txtValue = rootView.findViewById(R.id.score_team1);
                // Snapshot slots 138 to 145 hold the score, set and game texts for both teams and
                // the two completion labels, in the same order as these views.
                txtValue.setText(columns[138]);
                txtValue = rootView.findViewById(R.id.set_team1);
                txtValue.setText(columns[139]);
                txtValue = rootView.findViewById(R.id.game_team1);
                txtValue.setText(columns[140]);
                txtValue = rootView.findViewById(R.id.score_team2);
                txtValue.setText(columns[141]);
                txtValue = rootView.findViewById(R.id.set_team2);
                txtValue.setText(columns[142]);
                txtValue = rootView.findViewById(R.id.game_team2);
                txtValue.setText(columns[143]);
                txtValue = rootView.findViewById(R.id.score_complete);
                txtValue.setText(columns[144]);
                txtValue = rootView.findViewById(R.id.score_complete1);
                txtValue.setText(columns[145]);

                //restore the serving state
                if (count3 != 0 && count4 != 0) {
                    team2State = count3;
                    serverNumber = count4;

                    // A gameType not listed here sets up no serve buttons. A null gameType throws,
                    // which returns false.
                    switch (gameType) {
                        case "tennisfree":
                            setServeButtons();
                            break;
                        case "tennispro":
                            setServeButtons();
                            break;
                        case "badminfree":
                            // Badminton and pickleball set the serve from lastLabel only when it
                            // is longer than four characters. A shorter label leaves the serve
                            // buttons untouched, and a null label throws and returns false.
                            if(lastLabel.length()>4)
                                setBadmintonServe(lastLabel);
                            break;
                        case "badminpro":
                            if(lastLabel.length()>4)
                                setBadmintonServe(lastLabel);
                            break;
                        case "squashfree":
                            setSquashServe();
                            break;
                        case "squashpro":
                            setSquashServe();
                            break;
                        case "tbltennisfree":
                            setTableTennisServe();
                            break;
                        case "tbltennispro":
                            setTableTennisServe();
                            break;
                        case "picklefree":
                            if(lastLabel.length()>4)
                                setPickleServe(lastLabel);
                            break;
                        case "picklepro":
                            if(lastLabel.length()>4)
                                setPickleServe(lastLabel);
                            break;
                    }
                }

                //save stats to db
                saveStats(false);
                restored = true;
            }
        }catch (Exception e){
            // Returning here skips the clearing below, so columns keeps its values and doublesMode
            // stays set. A later call will try the restore again.
            return false;
        }

        try{
            // Empties every saved column so the same snapshot is applied at most once. This only
            // runs when the first block's condition held, because that block changes neither
            // doublesMode nor columns.
            if (doublesMode && !columns[0].equals("")) {
                for (int i = 0; i < columns.length; i++) {
                    columns[i] = "";
                }
                restored = true;
            }
        }catch (Exception e){
            return restored;
        }

        // This is reached only if neither block threw. After it, later calls skip both blocks
        // until doublesMode is set again.
        doublesMode = Boolean.FALSE;

        return restored;
    }


    /**
     * Redraws the eight serve buttons for the current game, then the mode button, and then applies
     * the mode. Any exception, including a null currentGame, is logged and skips the remaining
     * steps, applyMode among them.
     */
    public final void refreshButtons() {
        try {

            // When currentGame is "0" the buttons show icon drawables with no text. Otherwise each
            // player's pair gets its own box drawable with "SF" and "Ace" labels.
            if(currentGame.equals("0")) {
                button = rootView.findViewById(R.id.btn_fault);
                // getIdentifier returns 0 when no drawable has that name. Passing 0 to
                // setBackgroundResource removes the background.
                button.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_ace);
                button.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_fault2);
                button.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_ace2);
                button.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_faultt);
                button.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_acet);
                button.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_faultt2);
                button.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                button.setText("");

                button = rootView.findViewById(R.id.btn_acet2);
                button.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                button.setText("");

            }
            else
            {
                button = rootView.findViewById(R.id.btn_fault);
                button.setBackgroundResource(resources.getIdentifier("box_play1", "drawable", activity.getPackageName()));
                button.setText("SF");

                button = rootView.findViewById(R.id.btn_ace);
                button.setBackgroundResource(resources.getIdentifier("box_play1",  "drawable", activity.getPackageName()));
                button.setText("Ace");

                button = rootView.findViewById(R.id.btn_fault2);
                button.setBackgroundResource(resources.getIdentifier("box_play2", "drawable", activity.getPackageName()));
                button.setText("SF");

                button = rootView.findViewById(R.id.btn_ace2);
                button.setBackgroundResource(resources.getIdentifier("box_play2",  "drawable", activity.getPackageName()));
                button.setText("Ace");

                button = rootView.findViewById(R.id.btn_faultt);
                button.setBackgroundResource(resources.getIdentifier("box_play3", "drawable", activity.getPackageName()));
                button.setText("SF");

                button = rootView.findViewById(R.id.btn_acet);
                button.setBackgroundResource(resources.getIdentifier("box_play3",  "drawable", activity.getPackageName()));
                button.setText("Ace");

                button = rootView.findViewById(R.id.btn_faultt2);
                button.setBackgroundResource(resources.getIdentifier("box_play4", "drawable", activity.getPackageName()));
                button.setText("SF");

                button = rootView.findViewById(R.id.btn_acet2);
                button.setBackgroundResource(resources.getIdentifier("box_play4",  "drawable", activity.getPackageName()));
                button.setText("Ace");

            }

            ArrayList element = myDb.getValues("basicmode");

            // The first stored basicmode value is used. With none stored, index 0 applies.
            if(element.size()>0)
            {
                // A stored value that is not an integer throws, and the mode button and applyMode
                // are skipped.
                basicModeIndex=Integer.parseInt((String) element.get(0));
            }
            else
            {
                basicModeIndex=0;
            }
            button = rootView.findViewById(R.id.btn_mode_1);
            // An index other than 0, 1 or 2 leaves the mode button's background unchanged.
            switch(basicModeIndex)
            {
                case 0:
                    button.setBackgroundResource(R.drawable.avamode);
                    break;
                case 1:
                    button.setBackgroundResource(R.drawable.basicm);
                    break;
                case 2:
                    button.setBackgroundResource(R.drawable.mmode);
                    break;
            }

            // Runs after every button has been redrawn, so the state it sets is not overwritten by
            // the redraws above.
            applyMode(mode);

        }catch(Exception er)
        {
            ErrorLogger.logError(er,myDb,"basic_mode",activity );
        }
    }
}
