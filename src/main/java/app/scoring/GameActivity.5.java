/*
 * Runs a board game screen as a fragment, binding a RecyclerView grid to a GameAdapter and
 * reporting cell clicks back through InfoClickListener. startGame picks the grid width, adapter
 * category and timer from a mode letter, and reset clears that state and stops the minute-tick
 * receiver. For the nine-cell mode, checkWinner reads the shared answers array, highlights a
 * winning line on screen and sets gameOver. loadSettings and saveSolution read and write settings
 * and puzzle rows through DatabaseHelper, and saveSolution ends by reloading the game.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import host.TimeTickReceiver;
import model.GameModel;

import java.util.ArrayList;

public class GameActivity extends BaseFragment implements InfoClickListener {
    /**
     * Filled by code outside this document; reset replaces it with an empty array rather than
     * null.
     */
    public String[] cellValues;
    public String wordLengthText, category;
    /**
     * colStride and level are plain fields; level is passed to every GameAdapter built in
     * startGame.
     */
    public int colStride, level;
    public boolean landscape;

    /**
     * Rows of the current game, emptied on reset.
     */
    public ArrayList gameRows = new ArrayList<>();

    public RecyclerView boardView;
    /**
     * Set while a minute-tick receiver has been created, so unregisterTimeTick knows there is one
     * to remove.
     */
    public TimeTickReceiver timeTickReceiver;

    /**
     * Rebuilt on each startGame, and the previous one is detached first.
     */
    public GameAdapter boardAdapter;

    /**
     * Reused by saveSolution for every insert and cleared before it is filled.
     */
    public final ContentValues values2 = new ContentValues();

    public final AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
    public GameModel gameStore;

    public TextView issueText;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList answerLog = new ArrayList<>();
    public final ArrayList cellValues2 = new ArrayList<>();
    public final ArrayList answerList = new ArrayList<>();

    public HostActivity activity;

    /**
     * Has no initializer, so it stays null until checkWinner sets it true on a win or a full
     * board.
     */
    public Boolean gameOver;
    public Boolean boolFlag = initialFlag;
    public final Boolean autoSave = initialFlag;
    public View rootView;
    public DatabaseHelper database;
    public TextView statusText;
    /**
     * Nine board cells in row-major order: 0,1,2 is the top row and 0,3,6 the left column.
     * checkWinner reads "x" and "o" as marks and "y" as an open cell.
     */
    public final String[] answers = new String[9];

    // Returns the winning cells and mark ("i,j,k|x" or "i,j,k|0"), "99" when no cell is left, else "-99"
    public final String checkWinner() {
        // Any exception ends in "-99". For example, while an entry of answers is still null,
        // calling equals on it throws and is caught here.
        try {
            "-99".split("\\|");
            // Each winning test recolours its three cells with the drawable named "xwin", looked
            // up by name in the activity's package, and then returns. For answers
            // x,x,x,o,o,y,y,y,y this first test matches and the result is "0,1,2|x".
            if (answers[0].equals("x") && answers[1].equals("x") && answers[2].equals("x")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(1).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,1,2|x";
            }
            if (answers[0].equals("x") && answers[4].equals("x") && answers[8].equals("x")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,4,8|x";
            }
            if (answers[0].equals("x") && answers[3].equals("x") && answers[6].equals("x")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(3).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,3,6|x";
            }
            if (answers[3].equals("x") && answers[4].equals("x") && answers[5].equals("x")) {
                ((TextView) boardView.E(3).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(5).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "3,4,5|x";
            }
            if (answers[1].equals("x") && answers[4].equals("x") && answers[7].equals("x")) {
                ((TextView) boardView.E(1).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(7).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "1,4,7|x";
            }
            if (answers[2].equals("x") && answers[5].equals("x") && answers[8].equals("x")) {
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(5).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,5,8|x";
            }
            if (answers[2].equals("x") && answers[4].equals("x") && answers[6].equals("x")) {
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,4,6|x";
            }
            if (answers[6].equals("x") && answers[7].equals("x") && answers[8].equals("x")) {
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(7).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "6,7,8|x";
            }

            // All eight lines are checked for "x" before any is checked for "o", so "x" is
            // reported if both hold a line. An "o" win puts the digit 0 after the bar, not the
            // letter.
            if (answers[0].equals("o") && answers[1].equals("o") && answers[2].equals("o")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(1).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,1,2|0";
            }
            if (answers[0].equals("o") && answers[4].equals("o") && answers[8].equals("o")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,4,8|0";
            }
            if (answers[0].equals("o") && answers[3].equals("o") && answers[6].equals("o")) {
                ((TextView) boardView.E(0).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(3).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,3,6|0";
            }
            if (answers[3].equals("o") && answers[4].equals("o") && answers[5].equals("o")) {
                ((TextView) boardView.E(3).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(5).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "3,4,5|0";
            }
            if (answers[1].equals("o") && answers[4].equals("o") && answers[7].equals("o")) {
                ((TextView) boardView.E(1).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(7).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "1,4,7|0";
            }
            if (answers[2].equals("o") && answers[5].equals("o") && answers[8].equals("o")) {
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(5).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,5,8|0";
            }
            if (answers[2].equals("o") && answers[4].equals("o") && answers[6].equals("o")) {
                ((TextView) boardView.E(2).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(4).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,4,6|0";
            }
            if (answers[6].equals("o") && answers[7].equals("o") && answers[8].equals("o")) {
                ((TextView) boardView.E(6).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(7).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) boardView.E(8).a.findViewById(R.id.info_text)).setBackgroundResource(n().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "6,7,8|0";
            }

            // Runs only when no line was found: a board with no "y" left is full, which gives
            // "99".
            int ycount = 0;
            for (String str : answers) {
                if (str.equals("y")) ycount++;
            }
            if (ycount == 0) {
                gameOver = true;
                return "99";
            }
        } catch (Exception e) {
        }
        // Reached when the board still has an open cell or an exception was caught, so callers
        // treat "-99" as the game going on.
        return "-99";
    }

    /**
     * Clears the status text, the board and all per-game lists. It also stops both receivers and
     * puts the default label back on the timer.
     */
    public final void reset() {
        setStatus("");
        resetBoard();

        gameRows.clear();
        cellValues = new String[0];
        answerList.clear();
        answerLog.clear();
        cellValues2.clear();
        // Receivers are removed here so that a reset game gets no more broadcast callbacks.
        unregisterNetworkReceiver();
        unregisterTimeTick();

        ((TextView) rootView.findViewById(R.id.txt_timer)).setText(R.string.lb_timer);
    }

    /**
     * Safe to call more than once: after the first call the field is null and the method does
     * nothing.
     */
    private void unregisterTimeTick() {
        if (timeTickReceiver != null) {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // registration failed in startGame, so the error is ignored here.
            try {
                activity.unregisterReceiver(timeTickReceiver);
            } catch (Exception e) {
            }
            timeTickReceiver = null;
        }
    }

    /**
     * Builds a new board for mode letter "0" to "4" from rows and vals. Any other letter leaves
     * the grid with no adapter, but applyKeyLayout still runs.
     */
    public final void startGame(final String[] rows, final String[] vals, final String letter, final String levelSeconds) {
        // The old views and adapter are detached before anything else, so a failure further down
        // leaves an empty grid rather than the previous board.
        if (boardAdapter != null) {
            boardView.removeAllViewsInLayout();
            boardView.setAdapter(null);
            boardAdapter.d();
        }

        // wordLengthText must hold an integer, or a NumberFormatException ends the method here,
        // after the old board has already been removed.
        int spinNum = Integer.parseInt(wordLengthText);

        setStatus("");

        switch (letter) {
            case "0":
                // In mode "0" a length of 2 is shown four columns wide, and any other length uses
                // its own value as the column count.
                if (spinNum == 2) spinNum = 4;
                boardView.setLayoutManager(new GridLayoutManager(spinNum));

                boardAdapter = new GameAdapter(activity, rows, vals, category, wordLengthText, cellValues2, level, landscape);
                boardAdapter.infoClickListener = this;
                boardView.setAdapter(boardAdapter);

                updateTimer(Integer.parseInt(levelSeconds));
                // Refresh the timer on every minute tick
                unregisterTimeTick();
                // The old receiver is removed first so that a restart does not register a second
                // one. The system sends TIME_TICK once a minute, so the timer set from
                // levelSeconds advances in minute steps.
                try {
                    timeTickReceiver = new TimeTickReceiver(1, this);
                    activity.registerReceiver(timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
                } catch (Exception e) {
                }
                break;
            // Modes "1" and "2" always use a three-column grid and keep the category field.
            case "1":
            case "2":
                boardView.setLayoutManager(new GridLayoutManager(3));

                boardAdapter = new GameAdapter(activity, rows, vals, category, wordLengthText, cellValues2, level, landscape);
                boardAdapter.infoClickListener = this;
                boardView.setAdapter(boardAdapter);
                break;
            // Modes "3" and "4" set the category passed to the adapter to "word" or "guessnum" and
            // save the length and mode through saveSettings.
            case "3":
            case "4":
                boardView.setLayoutManager(new GridLayoutManager(spinNum));

                boardAdapter = new GameAdapter(activity, rows, vals, (letter.equals("3") ? "word" : "guessnum"), wordLengthText, cellValues2, level, landscape);
                boardAdapter.infoClickListener = this;
                boardView.setAdapter(boardAdapter);
                saveSettings(wordLengthText, letter);
                break;
        }
        // Runs for every mode, including letters that matched no case.
        applyKeyLayout(Boolean.FALSE);
    }

    /**
     * The status view is looked up on first use, so rootView must already be set the first time
     * this runs.
     */
    public final void setStatus(String msg){
        if(issueText==null){
            issueText = rootView.findViewById(R.id.txt_issue);
        }
        issueText.setText(msg);
    }

    /**
     * Returns the setting values ordered by setting name. The a, b, c and d prefixes fix the order
     * as level, size, spin style and game control.
     */
    public final ArrayList loadSettings() {
        ArrayList prizes = new ArrayList<>();
        try {
            // The numeric first argument to database.query is passed through as given.
            prizes = database.query(31,"","select valuetxt from tbl_settings where settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ",0);
            // An empty table is seeded through execute("addsettings"), and defaults are returned
            // in the same order as the query: "fair", "3x3", "Numbers", "0".
            if(prizes.isEmpty()){
                // Set default values
                database.execute("addsettings");
                prizes.add("fair");
                prizes.add("3x3");
                prizes.add("Numbers");
                prizes.add("0");
            }
        } catch (Exception e) {
            // If the query or seeding throws, the list is still empty, so the caller gets the
            // single entry "No good".
            prizes.add("No good");
        }
        return prizes;
    }

    /**
     * Copies the puzzle row for the given id into the solution table, then reloads the game. A
     * non-numeric id throws on parsing, an error status is shown, and nothing is copied. Parsing to an int
     * also keeps the where clause numeric.
     */
    public final void saveSolution(String mgameid) {
        // This is the shared field, not a copy, so values from an earlier call stay in it until
        // the clear below.
        ContentValues value4 = values2;
        ArrayList numbers = new ArrayList<>();
        try {
            numbers = database.query(37,
                    " where isolution = "+Integer.parseInt(mgameid)+" Limit 1"
                    ,"select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ",0);

            if (!numbers.isEmpty()) {
                // Cleared so no column from an earlier insert carries over into this one.
                value4.clear();

                for (int i = 0; i < numbers.size(); i++) {
                    // Each row comes back as one string joined by '^' in the order of the select
                    // list. Index 0 is snumbers, 1 rownumber, 4 compnumids, 5 gamelevel and 6
                    // slnnumbers. A row with fewer than seven fields throws, and the catch shows
                    // the error status.
                    String[] currentRow = ((String) numbers.get(i)).split("\\^");
                    value4.put("snumbers", currentRow[0]);
                    value4.put("isolution", Integer.valueOf(mgameid));
                    value4.put("rownumber", currentRow[1]);
                    value4.put("compnumids", currentRow[4]);
                    value4.put("slnnumbers", currentRow[6]);
                    value4.put("gametype", currentRow[5]);

                    // A failed insert shows the error and stops the loop, but loadGame below still
                    // runs.
                    if (!database.insert("tbl_suokudosln", value4)) {
                        setStatus("Error creating solution!");
                        break;
                    }
                }
                // Reloads only when the query found a row, so an id with no match changes nothing
                // on screen.
                loadGame();
            }
        } catch (Exception e) {
            setStatus("Error creating solution!");
        }

    }
}
