/*
 * Runs a word- and number-guessing game screen as a fragment: it stores game state through a
 * database helper, starts new word games, sizes the on-screen keys and manages broadcast receivers
 * across the lifecycle. startNewGame picks a word, refills the shared `values` buffer and
 * `columnsInt` argument array, and writes them through saveWordGame in replace mode before calling
 * startGame with game type "3". applyKeyLayout measures the display, applies one key size to the
 * key views for the current gameType, then may call loadGame. onResume registers a fresh time-tick
 * receiver, while onPause and onStop release the network receiver. Most failures are caught
 * locally and either shown through setStatus or ignored.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import model.GameModel;
import base.BaseFragment;
import ui.HostActivity;
import ui.TimeTickReceiver;

import java.util.ArrayList;

public class GameActivity extends BaseFragment implements GameListener {

    public GameModel gameStore;
    public ConnectivityManager connectivityManager;
    public Resources res;
    public View rootView;
    public HostActivity activity;
    public DatabaseHelper myDB;
    public TextView statusText;
    public TimeTickReceiver timeTickReceiver;
    public Spinner dialogSpinner;
    /**
     * Set once from defaultFlag when the instance is built and never reassigned.
     */
    public final Boolean currentFlag = defaultFlag;
    public int boardSize;
    public int duplicateTracker;
    public int guessCount;
    public String wordLengthText;
    /**
     * Shared row buffer, cleared and refilled by startNewGame on each new game, so its contents
     * only hold the latest game written.
     */
    public final ContentValues values = new ContentValues();
    /**
     * Single-slot selection-argument array passed as `symbols` to the save methods; startNewGame
     * sets slot 0 to an empty string before saving.
     */
    public final String[] columnsInt = new String[1];
    public int gameIndex;
    public ArrayList wordList;
    public String gameType;
    public int screenWidth;
    public boolean landscape;
    /**
     * Fades from alpha 0 (transparent) to alpha 1 (opaque).
     */
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);

    /**
     * boolTrigger 0 replaces the saved number game by deleting rows of tbl_numberguesssave1 and
     * then inserting val, while any other value, for example 1, updates the existing rows in
     * place. Both paths pass an empty selection with `symbols` as its arguments, and exception
     * messages go to the status line.
     */
    public final void saveNumberGame(int boolTrigger, ContentValues val,String[] symbols)
    {
        try
        {
            switch (boolTrigger)
            {
                case 0:
                    // The insert depends on the delete: when deleteRows returns false nothing is
                    // written and only the error status is shown.
                    if (myDB.deleteRows("tbl_numberguesssave1","",symbols))
                    {

                        myDB.insertRow("tbl_numberguesssave1",val);
                    }
                    else
                        setStatus("Error saving number game!");
                    break;
                default:
                    if (!myDB.updateRows("tbl_numberguesssave1",val,"",symbols))
                        setStatus("Error saving number game!");
            }

        }catch(Exception ex)
        {
            setStatus(ex.getMessage());
        }
    }

    /**
     * Only R.id.action_help is handled and returns true, while any other item id falls through and
     * returns false. The help dialog inflates view_txt_info, puts the lb_sud_game text in its
     * message view and closes through CancelClickListener(5).
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        boolean boolReturn = false;
        switch (item.getItemId()) {
            case R.id.action_help:
            {
                try{
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setTitle("Help Notes" + " :");
                    LayoutInflater li2 = activity.getLayoutInflater();
                    View view2 = li2.inflate(R.layout.view_txt_info, null);
                    TextView txtMessage = (TextView) view2.findViewById(R.id.txt_inst_details1);

                    txtMessage.setText(R.string.lb_sud_game);
                    // Add the buttons

                    builder.setView(view2).setPositiveButton("ok", new CancelClickListener(5));

                    // Create the AlertDialog object and show it
                    builder.create();
                    // show() builds and displays the dialog itself.
                    builder.show();
                }
                catch (Exception ex)
                {
                    setStatus("Error on Btn Options!");
                }
            }
            // Set after the try/catch, so the help item counts as handled even when building the
            // dialog threw.
            boolReturn = true;
            break;
        }
        return boolReturn;
    }

    /**
     * Same replace-or-update rule as saveNumberGame, applied to tbl_wordguesssave1.
     */
    public final void saveWordGame(int boolTrigger, ContentValues val,String[] symbols)
    {
        try
        {
            switch (boolTrigger)
            {
                case 0:
                    if (myDB.deleteRows("tbl_wordguesssave1","",symbols))
                    {

                        myDB.insertRow("tbl_wordguesssave1",val);
                    }
                    else
                        setStatus("Error saving word game!");
                    break;
                default:
                    if (!myDB.updateRows("tbl_wordguesssave1",val,"",symbols))
                        setStatus("Error saving word game!");
            }

        }catch(Exception ex)
        {
            setStatus(ex.getMessage());
        }
    }

    /**
     * saveUserInfo runs before the network receiver is released; both calls share one try, so an
     * exception while saving skips the unregister.
     */
    @Override
    public final void onPause() {
        called = true;
        try{
            saveUserInfo();

            unregisterNetworkReceiver();
        }catch(Exception ex){
        }
    }

    /**
     * fromSystem looks up a stored word by its svalue, otherwise pickWord chooses one for
     * lengthChoice. The row is then reset with every guess slot and extra set to "*", saved in
     * replace mode (trigger 0), and the board opens with one mask cell per letter.
     */
    public final void startNewGame(String lengthChoice, boolean fromSystem, String wordValue)
    {
        try
        {
            String pickedWord;
            String wordLength;
            if (fromSystem)
            {
                // Look up a stored system word; fall back to a default one
                ArrayList list = myDB.queryList(38, " where ssytem = 1 and svalue = '" + String.valueOf(wordValue).replace("'", "''") + "'",
                        "select gword from tbl_wordguess ", 0);
                if (!list.isEmpty())
                {
                    // Only the first returned row is used; the status shows the chosen label only
                    // when a row was found.
                    pickedWord = list.get(0).toString();
                    setStatus(wordValue + "-Word Game");
                }
                else
                    pickedWord = "whales";
                wordLength = String.valueOf(pickedWord.length());
            }
            else
            {
                pickedWord = pickWord(lengthChoice);
                // Here the length is the caller's choice rather than one measured from pickedWord,
                // and parseNumber of it sizes the arrays below.
                wordLength = lengthChoice;
            }
            values.clear();
            values.put("gtype", pickedWord);
            values.put("wlength", wordLength);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");
            wordLengthText = wordLength;
            // symbols is the shared columnsInt array itself, so this write also changes the field.
            String[] symbols = columnsInt;
            symbols[0] = "";
            saveWordGame(0, values, symbols);
            int length = parseNumber(wordLength);
            String[] newClues = new String[length];
            String[] oldClues = new String[length];
            // Game type "3" is the one applyKeyLayout treats as the letter keyboard.
            startGame(createMaskArray(length), oldClues, "3", "");
        }catch(Exception ex)
        {
        }
    }

    @Override
    public final void onResume() {
        called = true;
        try {

            try {
                // A new receiver is built on every resume, after the one still registered (for
                // example by startGame) is released.
                unregisterTimeTick();
                // ACTION_TIME_TICK is sent once a minute and can only be received by a receiver
                // registered in code like this one.
                timeTickReceiver = new TimeTickReceiver(1, this);
                activity.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

            }
            catch (Exception ex)
            {
            }
            // The status line is cleared on every resume, after the receiver is set up.
            setStatus("");
        }
        catch(Exception ex){
        }
    }

    /**
     * The same unregister already runs in onPause; any exception from repeating it here is
     * swallowed.
     */
    @Override
    public final void onStop() {
        called = true;
        try {
            unregisterNetworkReceiver();
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Derives one key size from the screen width and orientation and applies it to the key views
     * for gameType: "0" and "4" use the digit keys and "3" the letter keyboard, while any other
     * value leaves the layout untouched. A null gameType throws inside the try, so both the resize
     * and loadGame are skipped.
     */
    public final void applyKeyLayout(Boolean boolTrigger) {
        try
        {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            this.screenWidth = size.x;
            this.landscape = false;
            // 2 is Configuration.ORIENTATION_LANDSCAPE.
            if(this.res.getConfiguration().orientation == 2) {
                this.landscape = true;
            }

            // Key size follows the screen width; keys are shorter in landscape
            int newWeight = (int)(this.screenWidth / 8.2 - 10.0);
            // Continuing the example, portrait gives 0.9 × 121 = 108.9, cast to 108, and landscape
            // gives 0.6 × 121 = 72.6, cast to 72.
            int newHeight = landscape ? (int)((double)newWeight * 0.6) : (int)(0.9 * (double)newWeight);
            TextView layoutTxt = (TextView) rootView.findViewById(R.id.txt_1);
            // One LayoutParams object is shared by every key below, so all keys get exactly the
            // same width and height.
            ViewGroup.LayoutParams params = layoutTxt.getLayoutParams();
            params.width = newWeight;
            params.height = newHeight;

            switch(this.gameType){
                case "0":{
                    layoutTxt.setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_2)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_3)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_4)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_5)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_6)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_7)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_8)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_9)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_hidecounts)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_hint)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_timer)).setLayoutParams(params);
                    break;
                }
                // Letter keyboard for the word game, including backspace and enter keys.
                case "3":{
                    ((TextView) rootView.findViewById(R.id.txt_q)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_w)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_e)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_r)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_t)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_y)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_u)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_i)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_o)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_p)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_a)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_s)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_d)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_f)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_g)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_h)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_j)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_k)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_l)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_z)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_x)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_c)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_v)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_b)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_n)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_m)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_bs)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_enter)).setLayoutParams(params);
                    break;
                }
                // Ten digit keys plus two action keys.
                case "4":
                    layoutTxt.setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_2)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_3)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_4)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_5)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_6)).setLayoutParams(params);

                    ((TextView) rootView.findViewById(R.id.txt_7)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_8)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_9)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txt_0)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txtbsn)).setLayoutParams(params);
                    ((TextView) rootView.findViewById(R.id.txtent)).setLayoutParams(params);
                    break;
            }


        // The saved game is reloaded only after the keys are sized, and only when the caller asks
        // for it; a null Boolean throws on unboxing and is swallowed.
        if (boolTrigger)
            loadGame();
        }catch (Exception ex)
        {
        }

    }
}
