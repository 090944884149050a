/*
 * Turns every tap on the game screen into changes on one shared Games object. The action value
 * fixed at construction picks a handler. Handlers keep no state of their own; they read and write
 * the game's answer list, move list, board, recycler cells, ContentValues and whereArgs, and
 * report back through setIssueText or showConfirmDialog. Cell input branches again on
 * game.gameCode into an X/O board game, a word guess, a number guess, or a number picker. Recycler
 * cells are fetched by adapter position, so the handlers that touch cells expect those positions
 * to be laid out when the click arrives.
 */
package app.games.clicks;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.scoring.AnimationStopTask;
import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.MatchTask;
import app.scoring.QueryBuilder;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View.OnClickListener used by the game's main screen. 'action' names
 * the control the listener is registered on and selects the handler
 * that runs in onClick; several handlers further switch on the view's
 * tag (and, where relevant, its text).
 */
public final class GameClickListener implements View.OnClickListener {

    /** Values of 'action', one per control handled in onClick. */

private static final int ACTION_REVEAL_SOLUTION = 0;
    /**
     * onClick matches the values 0 to 9; any other action value falls to the default branch, which
     * opens the "Check entered values ?" confirmation.
     */
    private static final int ACTION_REVEAL_CHANGE_VALUE = 1;

private static final int ACTION_REVEAL_VALUE = 2;
    private static final int ACTION_SAVE_VALUES = 3;

private static final int ACTION_START_GAME = 4;
    /**
     * Cell input is the only action that branches again on game.gameCode, and then on the tapped
     * view's tag.
     */
    private static final int ACTION_CELL_INPUT = 5;

private static final int ACTION_RESUME_GAME = 6;
    private static final int ACTION_CLEAR_GAME = 7;

private static final int ACTION_UNDO_MOVE = 8;
    private static final int ACTION_PLAY_ANIMATION = 9;

/**
 * Every handler works through this reference, so the listener reflects whatever state the game
 * holds at the moment of the click.
 */
public final Games game;
    /**
     * Fixed for the listener's lifetime; to react differently, a control needs another instance.
     * Cell input tells keys apart by tag, so one instance can serve a whole keypad.
     */
    public final int action;

/**
 * Both arguments are stored unchecked; a null game fails only on the first click.
 */
public GameClickListener(Games game, int action) {
        this.game = game;
        this.action = action;
    }

/**
 * Each case ends in break, so exactly one handler runs per click.
 */
@Override
    public void onClick(View view) {
        // Dispatch on the control this listener was registered for
        switch (action) {
            case ACTION_REVEAL_SOLUTION:
                // Only opens the dialog with code 2; nothing is revealed in this listener.
                game.showConfirmDialog(2, "REVEAL Game Solution ?");
                break;
            case ACTION_REVEAL_CHANGE_VALUE: {
                // The same list object as the game's answers, read in place; counting does not
                // change it.
                List<String> currentData = game.answerList;
                // Digits and letters share counters, so the number and letter categories are
                // counted the same way: "3" and "c" both add to cnt3.
                int cnt9 = 0, cnt8 = 0, cnt7 = 0, cnt6 = 0, cnt5 = 0, cnt4 = 0, cnt3 = 0, cnt2 = 0, cnt1 = 0;
                String data;
                // The following code populates the
                // variables with counters for each type of count based on the cell data entered by the user.
                for (int a = 0; a < currentData.size(); a++) {
                    data = currentData.get(a);
                    // Entries other than "1"–"9" and "a"–"i", such as the "y" that undo writes for
                    // an empty cell, hit default and are not counted. Example: ["1","a","3","y"]
                    // gives cnt1 = 2, cnt3 = 1 and 0 for the other seven counters.
                    switch (data) {
                        case "1":
                        case "a":
                            cnt1 += 1;
                            break;
                        case "2":
                        case "b":
                            cnt2 += 1;
                            break;
                        case "3":
                        case "c":
                            cnt3 += 1;
                            break;
                        case "4":
                        case "d":
                            cnt4 += 1;
                            break;
                        case "5":
                        case "e":
                            cnt5 += 1;
                            break;
                        case "6":
                        case "f":
                            cnt6 += 1;
                            break;
                        case "7":
                        case "g":
                            cnt7 += 1;
                            break;
                        case "8":
                        case "h":
                            cnt8 += 1;
                            break;
                        case "9":
                        case "i":
                            cnt9 += 1;
                            break;
                        default:
                            break;
                    }
                }
                // The loop variable data is reused here to hold cnt1's text; data1 to data8 carry
                // cnt2 to cnt9.
                data = String.valueOf(cnt1);
                String data1 = String.valueOf(cnt2);
                String data2 = String.valueOf(cnt3);
                String data3 = String.valueOf(cnt4);
                String data4 = String.valueOf(cnt5);

                String data5 = String.valueOf(cnt6);
                String data6 = String.valueOf(cnt7);
                String data7 = String.valueOf(cnt8);
                String data8 = String.valueOf(cnt9);
                StringBuilder msg = new StringBuilder();
                // Create a Message to show the user
                switch (game.gameSize) {
                    case "2":
                        switch (game.category) {
                            case "number":
                                // Labels and their counts are passed to QueryBuilder.appendPairs
                                // in display order, two pairs per call, and the closing bracket is
                                // appended after the last pair.
                                QueryBuilder.appendPairs(msg, "1(", data, "), 2(", data1);
                                QueryBuilder.appendPairs(msg, "), 3(", data2, "), 4(", data3);
                                msg.append(")");
                                break;
                            case "flags":
                                QueryBuilder.appendPairs(msg, "Australia(", data, "),Canada(", data1);
                                QueryBuilder.appendPairs(msg, "), Brazil(", data2, "), Beliguim(", data3);
                                msg.append(")");
                                break;
                            case "letters":
                                QueryBuilder.appendPairs(msg, "a(", data, "), b(", data1);
                                QueryBuilder.appendPairs(msg, "), c(", data2, "), d(", data3);
                                msg.append(")");
                                break;
                            case "fruits":
                                QueryBuilder.appendPairs(msg, "watermelon(", data, "),cherry(", data1);
                                QueryBuilder.appendPairs(msg, "),orange(", data2, "), plum(", data3);
                                msg.append(")");
                                break;
                            case "animals":
                                QueryBuilder.appendPairs(msg, "cheeta(", data, "), cow(", data1);
                                QueryBuilder.appendPairs(msg, "), dog(", data2, "), frog(", data3);
                                msg.append(")");
                                break;
                        }
                        break;
                    case "6":
                        // Six-symbol boards use cnt1 to cnt6 only; cnt7 to cnt9 are computed but
                        // not shown at this size.
                        switch (game.category) {
                            case "number":
                                QueryBuilder.appendPairs(msg, "1(", data, "),2(", data1);
                                QueryBuilder.appendPairs(msg, "),3(", data2, "), 4(", data3);
                                QueryBuilder.appendPairs(msg, "), 5(", data4, "), 6(", data5);
                                msg.append("), ");
                                break;
                            case "flags":
                                QueryBuilder.appendPairs(msg, "Australia(", data, "),Canada(", data1);
                                QueryBuilder.appendPairs(msg, "),Brazil(", data2, "), Beliguim(", data3);
                                QueryBuilder.appendPairs(msg, "),Italy(", data4, "),UK(", data5);
                                msg.append(")");
                                break;
                            case "letters":
                                QueryBuilder.appendPairs(msg, "a(", data, "),b(", data1);
                                QueryBuilder.appendPairs(msg, "),c(", data2, "), d(", data3);
                                QueryBuilder.appendPairs(msg, "), e(", data4, "), f(", data5);
                                msg.append("), ");
                                break;
                            case "fruits":
                                QueryBuilder.appendPairs(msg, "watermelon(", data, "),cherry(", data1);
                                QueryBuilder.appendPairs(msg, "), orange(", data2, "), plum(", data3);
                                QueryBuilder.appendPairs(msg, "), peach(", data4, "),kiwi(", data5);
                                msg.append(")");
                                break;
                            case "animals":
                                QueryBuilder.appendPairs(msg, "cheeta(", data, "),cow(", data1);
                                QueryBuilder.appendPairs(msg, "),dog(", data2, "), frog(", data3);
                                QueryBuilder.appendPairs(msg, "), horse(", data4, "), lion(", data5);
                                msg.append("), ");
                                break;
                        }
                        break;
                    case "9":
                        switch (game.category) {
                            case "number":
                                QueryBuilder.appendPairs(msg, "1(", data, "),2(", data1);
                                QueryBuilder.appendPairs(msg, "),3(", data2, "),4(", data3);
                                QueryBuilder.appendPairs(msg, "),5(", data4, "), 6(", data5);
                                QueryBuilder.appendPairs(msg, "), 7(", data6, "),8(", data7);
                                // Nine is an odd count, so after four calls the ninth label and
                                // count are appended directly.
                                msg.append("), 9(").append(data8);
                                msg.append(")");
                                break;
                            case "flags":
                                QueryBuilder.appendPairs(msg, "Australia(", data, "),Canada(", data1);
                                QueryBuilder.appendPairs(msg, "),Brazil(", data2, "), Beliguim(", data3);
                                QueryBuilder.appendPairs(msg, "),Italy(", data4, "), UK(", data5);
                                QueryBuilder.appendPairs(msg, "), Germany(", data6, "),Japan(", data7);
                                msg.append("), USA(").append(data8);
                                msg.append("),");
                                break;
                            case "letters":
                                QueryBuilder.appendPairs(msg, "a(", data, "), b(", data1);
                                QueryBuilder.appendPairs(msg, "), c(", data2, "), d(", data3);
                                QueryBuilder.appendPairs(msg, "), e(", data4, "), f(", data5);
                                QueryBuilder.appendPairs(msg, "), g(", data6, "), h(", data7);
                                msg.append("), i(").append(data8);
                                msg.append(")");
                                break;
                            case "fruits":
                                QueryBuilder.appendPairs(msg, "watermelon(", data, "),cherry(", data1);
                                QueryBuilder.appendPairs(msg, "), orange(", data2, "), plum(", data3);
                                QueryBuilder.appendPairs(msg, "),peach(", data4, "), kiwi(", data5);
                                QueryBuilder.appendPairs(msg, "), apple(", data6, "),pineapple(", data7);
                                msg.append("), bananas(").append(data8);
                                msg.append("),");
                                break;
                            case "animals":
                                QueryBuilder.appendPairs(msg, "cheeta(", data, "),cow(", data1);
                                QueryBuilder.appendPairs(msg, "),dog(", data2, "), frog(", data3);
                                QueryBuilder.appendPairs(msg, "),horse(", data4, "), lion(", data5);
                                QueryBuilder.appendPairs(msg, "), monkey(", data6, "),snake(", data7);
                                msg.append("),tiger(").append(data8);
                                msg.append(")");
                                break;
                            default:
                                break;
                        }
                }

                // Display the message in a popup
                String message = "Current counts : " + msg.toString();
                // Code 4 tells showConfirmDialog that this is the counts popup.
                game.showConfirmDialog(4, message);
                break;
            }
            case ACTION_REVEAL_VALUE:
                // Code 3 only opens the confirmation; no value is revealed here.
                game.showConfirmDialog(3, "Reveal a value to help solve the game.?");
                break;
            case ACTION_SAVE_VALUES: {
                // Reset the delete setting, then start the match task when a network is available
                String[] vls = game.whereArgs;
                ContentValues values = game.values;
                List<String> numberlist = new ArrayList<>();

                try {
                    switch (game.gameCode) {
                        case "0":
                            // loadKey becomes the first value of this query only when
                            // 'delete_one' exists, is not "0", and the query returned a row. Every
                            // other case uses "499".
                            numberlist = game.database.query(38, "", "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
                            List<String> vlss;
                            // The delete_one setting decides both which loadKey is used and
                            // whether the setting is written below.
                            vlss = game.database.query(31, "", "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ", 0);
                            if (vlss.isEmpty()) {
                                // With no delete_one row, the event is recorded and "0" is added
                                // so that the check below treats the setting as unset and writes
                                // it.
                                game.database.recordEvent("setdelete");
                                vlss.add("0");
                                game.loadKey = "499";
                            } else if ((vlss.get(0)).equals("0")) {
                                game.loadKey = "499";
                            } else {
                                if (numberlist.isEmpty()) {
                                    game.loadKey = "499";
                                } else {
                                    game.loadKey = numberlist.get(0);
                                }
                            }
                            // Example: a first save with no setting row gives loadKey "499" and
                            // then writes valuetxt "1"; a later save, once the setting reads "1"
                            // and the top query returns a row, takes that row's first value as
                            // loadKey.
                            if ((vlss.get(0)).equals("0")) {
                                values.clear();
                                // whereArgs and contentValues are shared with the game. The values
                                // are cleared and element 0 is overwritten with the selection
                                // argument before use.
                                vls[0] = "delete_one";
                                // Setting valuetxt to "1" sends later saves to the numberlist
                                // branch above whenever the update finds the row.
                                values.put("valuetxt", "1");
                                game.database.update("tbl_settings", values, "settingname = ? ", vls);
                            }
                            // Codes "0", "3" and "4" set serverAction to 1; any other code leaves
                            // serverAction as it was.
                            game.serverAction = 1;
                            break;
                        case "3":
                        case "4":
                            game.serverAction = 1;
                            break;
                    }

                    // Built with mode 3 before the network check but executed only on the
                    // connected path; on the other paths the object is dropped unused.
                    MatchTask downloadTask = new MatchTask(game, 3);
                    ConnectivityManager manager = game.connectivityManager;
                    // A missing ConnectivityManager gets the same "No Network found!" message as
                    // having no active network.
                    if (manager != null) {
                        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                        // isConnectedOrConnecting also accepts a connection that is still being
                        // set up, so the task may start before traffic can flow.
                        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                            // An exception anywhere in this block ends the handler through the
                            // empty catch below, with no message to the user.
                            downloadTask.execute();
                        } else {
                            game.setIssueText("No Network found!");
                        }
                    } else {
                        game.setIssueText("No Network found!");
                    }
                } catch (Exception ignored) {
                }
                break;
            }

            case ACTION_START_GAME:
                // Verify there is no previous loaded game
                if (game.savedGames.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(game.activity);
                    builder.setMessage("Game in Progress, Delete Game to Proceed ?");
                    // Yes hands control to GamesDialogListener with code 0; Cancel uses
                    // CancelClickListener with code 6.
                    builder.setPositiveButton("Yes", new GamesDialogListener(game, 0));
                    builder.setNegativeButton("Cancel", new CancelClickListener(6));
                    builder.create().show();
                } else { // Start the new game
                    // Codes "1" and "2" reset the game before the start dialog; code "0" and any
                    // unlisted code keep the current state.
                    switch (game.gameCode) {
                        case "2":
                        case "1":
                            game.resetGame();
                            break;
                        case "0":
                            break;
                    }
                    game.showStartGameDialog();
                }
                break;

            case ACTION_RESUME_GAME:
                // Resuming calls straight into the game with no confirmation.
                game.startDefaultGame();
                break;

            case ACTION_CLEAR_GAME: {
                // The view must carry a tag; only "cleargame" opens the clear confirmation, and
                // any other tag makes the click do nothing.
                String tag = view.getTag().toString();
                // Check if Clear Button is retagged to ClearAll
                if ("cleargame".equals(tag)) {
                    // Code 0 selects the clear confirmation; clearing itself is left to the
                    // dialog's handling.
                    game.showConfirmDialog(0, "Do you Really want to clear the Game ?");
                }
                break;
            }
            case ACTION_UNDO_MOVE: {

                // Get the position from the Moves
                List<String> mvs = game.moves;
                try {
                    // rcount is taken once and used for both the empty check and the choice
                    // between clear() and remove(k).
                    int rcount = mvs.size();
                    if (rcount > 0) {
                        // k is the newest move. Its cell is looked up by adapter position, and
                        // findViewHolderForAdapterPosition gives null for a position with no bound
                        // view, so the lookup throws and the catch below runs.
                        int k = rcount - 1;
                        // Each move is stored as "cellIndex=value", and the last entry is the one
                        // undone. An empty list shows "Nothing to Undo!".
                        String[] data = mvs.get(k).split("=");

                        // Get the chosen cell from the moves
                        game.currentCell = (TextView) game.recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(data[0])).itemView.findViewById(R.id.info_text);

                        // populate with value from user moves
                        if (data.length > 1) {
                            // Example: "40=7" puts "7" back into cell 40; "40=99" splits to "40"
                            // and "99", which becomes "" so the cell is emptied.
                            if (data[1].equals("99")) { // Verify the clear square choice
                                data[1] = "";
                            }

                            // The text is restored in every category; image categories keep it but
                            // hide it with a transparent color.
                            game.currentCell.setText(data[1]);
                            // Only image categories need their background redrawn; number and
                            // letter cells show the restored text directly.
                            if (game.category.equals("animals") || game.category.equals("fruits") || game.category.equals("flags")) { // Verify the active category
                                game.currentCell.setTextColor(Color.TRANSPARENT); // Hide the text so only the image shows
                                // An empty value restores the plain box background; any other
                                // value shows the matching image instead.
                                if (data[1].equals("")) { // Restore the empty cell background

                                    // Cells form a 9×9 grid by index (row = index / 9, column =
                                    // index % 9), and the background alternates by 3×3 box: boxes
                                    // 0, 5 and 7 use box_rect, boxes 1, 3 and 8 box_rect2, boxes
                                    // 2, 4 and 6 box_rect1. Example: index 40 is row 4, column 4,
                                    // the centre box 4, so box_rect1. An index outside 0–80
                                    // matches no case and keeps its background.
                                    switch (Integer.parseInt(data[0])) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 18:
                                        case 19:
                                        case 20:
                                        case 33:
                                        case 34:
                                        case 35:
                                        case 42:
                                        case 43:
                                        case 44:
                                        case 51:
                                        case 52:
                                        case 53:
                                        case 57:
                                        case 58:
                                        case 59:
                                        case 66:
                                        case 67:
                                        case 68:
                                        case 75:
                                        case 76:
                                        case 77:
                                            game.currentCell.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect));
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 12:
                                        case 13:
                                        case 14:
                                        case 21:
                                        case 22:
                                        case 23:
                                        case 27:
                                        case 28:
                                        case 29:
                                        case 36:
                                        case 37:
                                        case 38:
                                        case 45:
                                        case 46:
                                        case 47:
                                        case 60:
                                        case 61:
                                        case 62:
                                        case 69:
                                        case 70:
                                        case 71:
                                        case 78:
                                        case 79:
                                        case 80:
                                            game.currentCell.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect2));
                                            break;
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 15:
                                        case 16:
                                        case 17:
                                        case 24:
                                        case 25:
                                        case 26:
                                        case 30:
                                        case 31:
                                        case 32:
                                        case 39:
                                        case 40:
                                        case 41:
                                        case 48:
                                        case 49:
                                        case 50:
                                        case 54:
                                        case 55:
                                        case 56:
                                        case 63:
                                        case 64:
                                        case 65:
                                        case 72:
                                        case 73:
                                        case 74:
                                            game.currentCell.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect1));
                                            break;
                                    }
                                } else {

                                    // Show the chosen graphics in the square
                                    Resources res = game.getResources();
                                    // getImageName gives the drawable name for the symbol,
                                    // resolved by name at run time; a name with no drawable
                                    // resolves to id 0.
                                    @SuppressLint("DiscouragedApi") int resId = res.getIdentifier(game.getImageName(data[1]), "drawable", game.activity.getPackageName());
                                    game.currentCell.setBackgroundResource(resId);
                                }
                            }
                            // The saved answers get the old value back too ("y" for an empty cell)
                            game.answerList.set(Integer.parseInt(data[0]), data[1].equals("") ? "y" : data[1]);
                            // Remove the selected Move from Moves array
                            if (rcount == 1) {
                                // Either branch drops only the newest entry, so earlier moves stay
                                // available for further undos.
                                mvs.clear();
                            } else {
                                mvs.remove(k);
                            }

                            // Save the updated game
                            game.saveNumbers();
                        }

                    } else {
                        // Display warning to user
                        game.setIssueText("Nothing to Undo!");
                    }  // end if
                } catch (Exception ignored) {
                    // The move stays in the list so it can be undone once its cell is shown
                    game.setIssueText("Unable to Undo, scroll to the last move and try again!");
                }

                break;
            }
            case ACTION_PLAY_ANIMATION:
                // Verify if to run an animation
                try {
                    // Timer runs its tasks on its own background thread; here it only carries the
                    // optional stop task.
                    Timer timer = new Timer();
                    // The spinner is looked up on every click so the current selection is read.
                    game.spinner = game.refreshLayout.findViewById(R.id.spn_animate);
                    // The selection is lowercased to match the case labels, and game.gameTitle is
                    // reused as the drawable name built below.
                    game.gameTitle = game.spinner.getSelectedItem().toString().toLowerCase(Locale.US);
                    if (!game.gameTitle.equals("none")) {
                        String animation = game.gameTitle.toLowerCase(Locale.US);
                        int rm = 0;
                        // stops stays true unless the animation keeps running; coin and prsissors
                        // clear it, so they are never stopped here.
                        boolean stops = true;
                        switch (animation) {
                            case "coin":
                                // rm picks a numbered variant. Example: "coin" with rm = 3 gives
                                // drawable "coin3", and "cards-kings" with rm = 2 gives "cards2",
                                // since the card cases rename the base first.
                                rm = DatabaseHelper.random(7);
                                stops = false;
                                break;
                            case "prsissors":
                                rm = DatabaseHelper.random(6);
                                stops = false;
                                break;
                            case "cards-kings":
                                rm = DatabaseHelper.random(6);
                                game.gameTitle = "cards";
                                break;
                            case "cards-queens":
                                rm = DatabaseHelper.random(6);
                                game.gameTitle = "cardsqueens";
                                break;
                            case "cards-aces":
                                rm = DatabaseHelper.random(6);
                                game.gameTitle = "cardsaces";
                                break;
                            case "cards-mix":
                                rm = DatabaseHelper.random(6);
                                game.gameTitle = "cardsmixs";
                                break;
                            case "ballerina":
                                // ballerina keeps its own name as the base and is still stopped
                                // after the delay.
                                rm = DatabaseHelper.random(2);
                                break;
                            case "dice":
                            case "cash":
                            case "spin":
                            // These keep rm at 0 and stops true, so they play the drawable with
                            // the plain spinner name and stop after the delay.
                            case "random":
                            case "onetoten":
                            case "slot machine":
                            default:
                                break;
                        }
                        // Animations with variants use a numbered drawable; 0 keeps the plain name
                        if (rm != 0) {
                            game.gameTitle = game.gameTitle + rm;
                        }

                        // getIdentifier returns 0 when no drawable has this name; the background
                        // is then cleared, the cast or start() fails, and the catch ends the
                        // handler with nothing played.
                        @SuppressLint("DiscouragedApi") int resId = game.getResources().getIdentifier(game.gameTitle, "drawable", game.activity.getPackageName());
                        game.imageView.setBackgroundResource(resId);
                        // The cast works only if the drawable is an animation-list; any other type
                        // throws ClassCastException into the catch below.
                        AnimationDrawable frameAnimation = (AnimationDrawable) game.imageView.getBackground();

                        frameAnimation.start();

                        // Pick a random run time
                        int n = DatabaseHelper.random(11);
                        int delay;
                        switch (n) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                delay = 3000;
                                break;
                            case 4:
                                delay = 4000;
                                break;
                            case 6:
                                delay = 6000;
                                break;
                            case 7:
                                delay = 7000;
                                break;

                            case 8:
                                delay = 8000;
                                break;
                            case 9:
                                delay = 9000;
                                break;
                            case 10:
                                delay = 10000;
                                break;
                            default:
                                delay = 5000;
                        }
                        // Run the animation for a set period of time

                        if (stops) {
                            // Stop the animation loop
                            TimerTask stopTask = new AnimationStopTask(frameAnimation, 1);
                            // The stop task runs once, delay milliseconds from now, on the timer
                            // thread; the timer is not cancelled afterwards.
                            timer.schedule(stopTask, delay);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            case ACTION_CELL_INPUT: {
                String inputValue;
                // The tag gives the key's meaning in every branch below, so each tappable cell or
                // key must carry one.
                String tag = view.getTag().toString();
                // Clears any earlier message so that only this tap's outcome is shown.
                game.setIssueText("");
                if (view instanceof TextView) {
                    TextView txview = (TextView) view;
                    // The game's shared fade animation gets its duration and offset reset on every
                    // tap before it is started.
                    game.fadeIn.setDuration(50);
                    game.fadeIn.setStartOffset(20);
                    view.startAnimation(game.fadeIn); // View, which the animation will be applied to
                    // A TextView key supplies its own text as the value to enter; any other view
                    // enters "".
                    inputValue = (txview.getText().toString());
                } else {
                    inputValue = "";
                }
                switch (game.gameCode) {
                    case "1": {
                        // Choose the players only while every board cell is still "y"
                        boolean started;
                        try {
                            int i;
                            for (i = 0; i < game.board.length; i++) {
                                if (!game.board[i].equals("y")) {
                                    break;
                                }
                            }
                            // The loop stops at the first cell that is not "y". Example:
                            // ["y","x","y",…] stops at i = 1, so started is true; an all-"y" board
                            // runs to i == board.length, so started is false.
                            started = i < game.board.length;
                        } catch (Exception ignored) {
                            // A missing or failing board counts as not started, so the player
                            // choice stays open.
                            started = false;
                        }
                        if (!started) {
                            // Tag "n1" gives the human X with no move made; any other tag makes
                            // the computer X and plays its first move at once.
                            if (tag.equals("n1")) {
                                ((TextView) game.refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("X Human player, O Android.");
                                // currentPlayer and moveValue are set in opposite pairs here and
                                // in the other branch, so one is always "x" and the other "o".
                                game.currentPlayer = "x";
                                game.moveValue = "o";
                            } else {
                                // Let the computer take a turn
                                game.currentPlayer = "o";
                                game.moveValue = "x";
                                // The computed index is used both as the board slot and as the
                                // adapter position, so that cell has to be laid out.
                                int cell = game.computeMove("x");
                                game.board[cell] = game.moveValue;
                                TextView cellView = (TextView) game.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                                if (game.moveValue.equals("x")) {
                                    Resources res = game.getResources();
                                    String name = game.moveValue;
                                    // The drawable is looked up by the mark's own name, so "x" and
                                    // "o" need drawables with those names.
                                    @SuppressLint("DiscouragedApi") int resId = res.getIdentifier(name, "drawable", game.activity.getPackageName());
                                    cellView.setBackground(ContextCompat.getDrawable(game.activity, resId));
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_1)).setText("");
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_2)).setText("*");
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                } else {
                                    Resources res = game.getResources();
                                    String name = game.moveValue;
                                    @SuppressLint("DiscouragedApi") int resId = res.getIdentifier(name, "drawable", game.activity.getPackageName());
                                    cellView.setBackground(ContextCompat.getDrawable(game.activity, resId));
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_1)).setText("*");
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_2)).setText("");
                                    ((TextView) game.refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                }
                                ((TextView) game.refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("X Android, O Human player.");
                            }
                        } else {
                            ((TextView) game.refreshLayout.findViewById(R.id.txt_1)).setEnabled(false);
                            ((TextView) game.refreshLayout.findViewById(R.id.txt_2)).setEnabled(false);
                        }
                        ((TextView) game.refreshLayout.findViewById(R.id.txt_inst)).setText("");
                        break;
                    }
                    // Code "2" disables both choice controls and clears the instruction and counts
                    // on every cell tap.
                    case "2":
                        ((TextView) game.refreshLayout.findViewById(R.id.txt_1)).setEnabled(false);
                        ((TextView) game.refreshLayout.findViewById(R.id.txt_2)).setEnabled(false);
                        ((TextView) game.refreshLayout.findViewById(R.id.txt_inst)).setText("");
                        ((TextView) game.refreshLayout.findViewById(R.id.txt_numscounts)).setText("");
                        break;
                    case "3": {
                        // requireNonNull fails at once if the recycler has no adapter; rcount is
                        // the total cell count, guesses included.
                        int rcount = Objects.requireNonNull(game.recyclerView.getAdapter()).getItemCount();
                        switch (tag) {
                            // Perform the enter word
                            case "nbs":
                                // Backspace

                                for (int j = 0; j < rcount; j++) {
                                    // Backspace walks the enabled cells in order. The first empty
                                    // one after position 0 clears the cell before it if that cell
                                    // is still enabled; if every enabled cell up to the last is
                                    // filled, the last cell is cleared. Example: cells 0–2 filled
                                    // and 3 empty clears cell 2. Cells of scored rows are disabled
                                    // and skipped, so they are never erased.
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);

                                    if ((txt != null ? txt.isEnabled() : false)) {
                                        // The j > 0 check keeps position 0 from reaching j - 1; an
                                        // empty first cell just moves the scan on.
                                        if (txt.getText().equals("") && j > 0) {
                                            txt = game.recyclerView.findViewHolderForAdapterPosition(j - 1).itemView.findViewById(R.id.info_text);
                                            if (txt.isEnabled()) {
                                                txt.setText("");
                                            }
                                            break;
                                        } else if (j == rcount - 1) {
                                            txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);
                                            if (txt.isEnabled()) {
                                                txt.setText("");
                                            }
                                            break;

                                        }
                                    }
                                }
                                break;
                            case "nenter":
                                // One slot per cell, filled from the cell texts below and read as
                                // guess rows.
                                String[] rval = new String[rcount];
                                // Load the word to guess

                                List<String> gtyps = game.database.query(38, " limit 1", "select gtype from tbl_wordguesssave1 ", 0);
                                String word;
                                if (!gtyps.isEmpty()) {
                                    // Get the Word to guess
                                    word = gtyps.get(0).toString();
                                } else {
                                    word = "whales";
                                }
                                // Uppercasing makes the comparisons below match on the word's side
                                // whatever case it was saved in.
                                word = word.toUpperCase(Locale.US);

                                // A cell whose view is not found leaves its slot null.
                                for (int j = 0; j < rcount; j++) {
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);
                                    if (txt != null) {
                                        rval[j] = txt.getText().toString();
                                    }
                                }
                                int chnc = word.length();
                                // One row of cells per guess, word length + 1 guesses
                                int wl = chnc + 1;
                                // stps starts at -chnc so the first += moves it to 0, and row l
                                // covers cells l*chnc to l*chnc + chnc - 1. Example: "WHALES" has
                                // 6 letters, so 7 rows, and row 2 covers cells 12–17.
                                int stps = -chnc;
                                String vls;
                                String[] gusswords = Games.createStarArray(8);

                                // Every row from the first is walked again on each Enter; earlier
                                // rows are disabled by then, so only the newest complete row is
                                // recolored.
                                for (int l = 0; l < wl; l++) {
                                    stps += chnc;
                                    int[] poss = new int[chnc];
                                    vls = "";
                                    int k;
                                    int solve;
                                    // The first empty cell ends the row; since letters fill the
                                    // cells in order, an incomplete row also ends the scan of
                                    // later rows.
                                    for (int n = 0; n < chnc; n++) {
                                        k = n + stps;
                                        if (rval[k].equals("")) {
                                            break;
                                        }
                                        poss[n] = k;
                                        vls = vls + rval[k];
                                    }
                                    if (vls.length() < chnc) {
                                        break;
                                    } else {
                                        // Each complete row is stored by row number for saving,
                                        // including rows scored on earlier Enters.
                                        gusswords[l] = vls;

                                        Boolean pass = false;
                                        int wlen = vls.length();
                                        try {
                                            // Verify the word is in the dictionary
                                            gtyps = game.database.query(38, " where wlegth = " + wlen + " and upper(gword) = '" + vls.replace("'", "''") + "'", "select gword from tbl_wordguess ", 0);
                                            if (!gtyps.isEmpty()) {
                                                pass = true;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                        if (pass) {
                                            // Set the text colors
                                            int verify = 0;
                                            for (k = 0; k < chnc; k++) {
                                                solve = poss[k];
                                                if (!rval[solve].equals("")) {
                                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(solve).itemView.findViewById(R.id.info_text);
                                                    if (txt.isEnabled()) {
                                                        // indexOf checks for the letter anywhere in the
                                                        // word, substring(k, k + 1) at the same position.
                                                        // Example: word WHALES, guess SHELLS: H, L at 3 and
                                                        // S at 5 are green; S at 0, E and L at 4 are blue;
                                                        // verify ends at 3.
                                                        if (word.indexOf(rval[solve]) == -1) {
                                                            // Set txt red
                                                            txt.setTextColor(Color.RED);
                                                            txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect2));

                                                        } else if (word.substring(k, k + 1).equals(rval[solve])) {
                                                            txt.setTextColor(Color.GREEN);
                                                            txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_opts));
                                                            verify += 1;

                                                        } else {
                                                            // Letter in the word but at another place
                                                            txt.setTextColor(Color.BLUE);
                                                            txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect1));
                                                        }
                                                    }
                                                    // Every cell of a scored row is disabled, so typing
                                                    // and backspace skip it, and on later Enters it adds
                                                    // nothing to verify and cannot trigger a win again.
                                                    txt.setEnabled(false); // Disable the word from choosing anymore

                                                }
                                            }
                                            // Only when every letter of the row is green does the
                                            // guess count as right, and the scan stops.
                                            if (verify == chnc) {
                                                // correct word
                                                game.setIssueText("Correct ! Good Guessing!");
                                                break;
                                            }
                                        } else {
                                            // Set error message about the word choice not being correct
                                            game.setIssueText("Word not in List!");
                                            // A word not in the list stops the scan before any
                                            // cell is disabled, so the row stays editable for
                                            // correction.
                                            break;

                                        }

                                        // The loss message needs the last cell filled and the
                                        // current row reaching the end of the grid. Example: with
                                        // 42 cells and a 6-letter word, row 6 has stps = 36 and 36
                                        // + 6 ≥ 42.
                                        if (!rval[rcount - 1].equals("")) {
                                            if (stps + chnc >= rcount) {
                                                game.setIssueText("InCorrect ! Word is :" + word);
                                            }
                                        }
                                    }
                                }
                                // All eight guess slots are saved after every Enter; slots for
                                // rows not yet reached keep the values createStarArray gave them.
                                String[] vls1 = game.whereArgs;
                                ContentValues values = game.values;
                                values.clear();
                                values.put("wg1", gusswords[0]);
                                values.put("wg2", gusswords[1]);
                                values.put("wg3", gusswords[2]);
                                values.put("wg4", gusswords[3]);
                                values.put("wg5", gusswords[4]);
                                values.put("wg6", gusswords[5]);
                                values.put("wg7", gusswords[6]);
                                values.put("wg8", gusswords[7]);
                                // The first selection argument is blanked before saving; whereArgs
                                // is the game's shared array, so the change stays after the call.
                                vls1[0] = "";
                                game.saveWordGame(1, values, vls1);
                                break;
                            default:
                                // Any other key types its value into the first enabled empty cell;
                                // when there is none the tap does nothing.
                                for (int k = 0; k < game.recyclerView.getAdapter().getItemCount(); k++) {
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.info_text);
                                    if ((txt != null ? txt.isEnabled() : false) && txt.getText().equals("")) {
                                        txt.setText(inputValue);
                                        break;
                                    }
                                }
                                break;
                        }
                        break;
                    }
                    case "4": {
                        int rcount = Objects.requireNonNull(game.recyclerView.getAdapter()).getItemCount(); // Get the total items in the list

                        // Same flow as the word game, but with the tags "txtbsn" and "txtent", the
                        // number save table, and no dictionary check.
                        switch (tag) {
                            // Perform the enter word
                            case "txtbsn":
                                // Backspace

                                for (int j = 0; j < rcount; j++) {
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);

                                    if ((txt != null ? txt.isEnabled() : false)) {
                                        if (txt.getText().equals("") && j > 0) {
                                            txt = game.recyclerView.findViewHolderForAdapterPosition(j - 1).itemView.findViewById(R.id.info_text);
                                            if (txt.isEnabled()) {
                                                txt.setText("");
                                            }
                                            break;
                                        } else if (j == rcount - 1) {
                                            txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);
                                            if (txt.isEnabled()) {
                                                txt.setText("");
                                            }
                                            break;

                                        }
                                    }
                                }

                                break;
                            case "txtent":
                                String[] rval = new String[rcount]; // Create a temp array holding guess value to confirm correct or not correct
                                // Load the number to guess

                                List<String> gtyps = game.database.query(38, " limit 1", "select gtype from tbl_numberguesssave1 ", 0);
                                String word;

                                if (!gtyps.isEmpty()) {
                                    // Get the Word to guess
                                    word = gtyps.get(0).toString();
                                } else {
                                    word = "100000";
                                }
                                word = word.toUpperCase(Locale.US);
                                // A cell whose view is not found leaves its slot null.
                                for (int j = 0; j < rcount; j++) {
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.info_text);
                                    if (txt != null) {
                                        rval[j] = txt.getText().toString();
                                    }
                                }
                                int chnc = word.length();
                                // One row of cells per guess, number length + 1 guesses
                                int wl = chnc + 1;
                                String vls;
                                String[] gusswords = Games.createStarArray(8);
                                int stps = -chnc;

                                // With no dictionary check, every complete row is scored and
                                // disabled as soon as Enter is pressed.
                                for (int l = 0; l < wl; l++) {
                                    stps += chnc;
                                    int[] poss = new int[chnc];
                                    vls = "";
                                    int k;
                                    int solve1;
                                    for (int n = 0; n < chnc; n++) {
                                        k = n + stps;
                                        if (rval[k].equals("")) {
                                            break;
                                        }
                                        poss[n] = k;
                                        vls = vls + rval[k];
                                    }
                                    if (vls.length() < chnc) {
                                        break;
                                    } else {
                                        gusswords[l] = vls; // Save value for database later

                                        // Set the text colors
                                        int verify = 0;
                                        for (k = 0; k < chnc; k++) {
                                            solve1 = poss[k];
                                            if (!rval[solve1].equals("")) {
                                                TextView txt = game.recyclerView.findViewHolderForAdapterPosition(solve1).itemView.findViewById(R.id.info_text);
                                                if (txt.isEnabled()) {
                                                    // Example: number 100000, guess 111111: position 0
                                                    // matches and is green; every other 1 is in the
                                                    // number but not at its place, so blue; verify is 1.
                                                    if (word.indexOf(rval[solve1]) == -1) {
                                                        // Set txt red
                                                        txt.setTextColor(Color.RED);
                                                        txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect2));

                                                    } else if (word.substring(k, k + 1).equals(rval[solve1])) {
                                                        txt.setTextColor(Color.GREEN);
                                                        txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_opts));
                                                        verify += 1;

                                                    } else {
                                                        // Digit in the number but at another place
                                                        txt.setTextColor(Color.BLUE);
                                                        txt.setBackground(ContextCompat.getDrawable(game.activity, R.drawable.box_rect1));
                                                    }
                                                }
                                                txt.setEnabled(false); // Disable the word from choosing anymore

                                            }
                                        }
                                        // A win needs all positions green in the newest row; rows
                                        // scored earlier are disabled and add nothing to verify.
                                        if (verify == chnc) {
                                            // correct word
                                            game.setIssueText("Correct ! Good Guessing!");
                                            break;
                                        }

                                        // Same loss test as in the word game: the last cell is
                                        // filled and the current row reaches the end of the grid.
                                        if (!rval[rcount - 1].equals("")) {
                                            if (stps + chnc >= rcount) {
                                                game.setIssueText("InCorrect ! Number is :" + word);
                                            }
                                        }
                                    }
                                }
                                String[] vls1 = game.whereArgs;
                                ContentValues values = game.values;
                                values.clear();
                                values.put("wg1", gusswords[0]);
                                values.put("wg2", gusswords[1]);
                                values.put("wg3", gusswords[2]);
                                values.put("wg4", gusswords[3]);
                                values.put("wg5", gusswords[4]);
                                values.put("wg6", gusswords[5]);
                                values.put("wg7", gusswords[6]);
                                values.put("wg8", gusswords[7]);
                                // The first selection argument is blanked before saveNumberGame
                                // with mode 1, as for the word game.
                                vls1[0] = "";
                                game.saveNumberGame(1, values, vls1);
                                break;

                            default:
                                // Enters the key's value into the first enabled empty cell; a full
                                // grid ignores the tap.
                                for (int k = 0; k < game.recyclerView.getAdapter().getItemCount(); k++) {
                                    TextView txt = game.recyclerView.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.info_text);
                                    if ((txt != null ? txt.isEnabled() : false) && txt.getText().equals("")) {
                                        txt.setText(inputValue);
                                        break;
                                    }
                                }
                                break;
                        }
                        break;
                    }
                    default:

                        // Any other game code uses the number picker; flag is set to true on every
                        // tap, even when the tag matches no case.
                        NumberPicker numberPicker = game.refreshLayout.findViewById(R.id.numpick);
                        game.flag = true;
                        // Tags "n1" to "n9" set the picker to that number; any other tag leaves
                        // its value unchanged.
                        switch (tag) {
                            case "n1":
                                numberPicker.setValue(1);
                                break;
                            case "n2":
                                numberPicker.setValue(2);
                                break;
                            case "n3":
                                numberPicker.setValue(3);
                                break;
                            case "n4":
                                numberPicker.setValue(4);
                                break;
                            case "n5":
                                numberPicker.setValue(5);
                                break;
                            case "n6":
                                numberPicker.setValue(6);
                                break;
                            case "n7":
                                numberPicker.setValue(7);
                                break;
                            case "n8":
                                numberPicker.setValue(8);
                                break;
                            case "n9":
                                numberPicker.setValue(9);
                                break;
                        }
                        break;
                }
                break;
            }
            default:
                // Reached only for action values outside 0–9; code 1 selects the check-values
                // confirmation.
                game.showConfirmDialog(1, "Check entered values ?");
                break;
        }
    }
}
