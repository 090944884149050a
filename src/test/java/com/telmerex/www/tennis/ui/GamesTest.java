/*
 * Drives the games screen in HostActivity through the helpers of GamesScreen, one test per job,
 * and reads the results back from the views, from the Games fields (revealedCells, solution,
 * answerList, moves, board) and from SQL selects through rows(). Each test starts from the screen
 * opened by the inherited @Before, so it begins with the default puzzle of a fresh install. The
 * tests cover resuming a saved puzzle, the start dialog, play to a result, the helper buttons, the
 * timer across pause and resume, loading and uploading through a local HTTP server, the animation
 * toy and the help menu. The server test runs AsyncTask work on the calling thread, and the
 * inherited @After undoes that.
 */
package com.telmerex.www.tennis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import app.host.HostActivity;
import app.host.Screens;
import app.model.GameModel;
import app.scoring.DatabaseHelper;

import com.sun.net.httpserver.HttpServer;
import com.telmerex.www.sportsallfree.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The jobs of the games screen, one test each, driven from HostActivity. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends GamesScreen {

    @Test
    public void opensWithADefaultPuzzleThenResumesTheSavedOne() {
        // New install: no saved game, so the default game of the settings (fair 3x3 numbers).
        assertEquals(81, cells());
        // The default puzzle gives 40 of its 81 cells, so the loop below stops at the lowest index
        // that is still blank.
        assertEquals(40, games.revealedCells.size());
        int hidden = 0;
        while (games.revealedCells.contains(String.valueOf(hidden))) hidden++;
        // enter() presses the picker key of the solution value and then taps the cell, so exactly
        // one more cell is filled.
        enter(hidden, games.solution.get(hidden));
        List<String> board = board();
        // One entry is enough to save the puzzle. The 81-cell board takes 9 rows here, while the
        // 16-cell board later in this file takes 4.
        assertEquals(9, rows("select rownumber from tbl_suokudosln").size());

        // Opening the screen again must bring back the saved board rather than a new default. 41
        // is the 40 given cells plus the one entered.
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        assertEquals(board, board());
        assertEquals(41, board.stream().filter(s -> !s.isEmpty()).count());
    }

    @Test
    public void startsEachGameFromTheStartDialog() {
        // The dialog is only inspected here and then dismissed with the negative button, so no
        // game starts yet.
        click(R.id.txt_go);
        AlertDialog dialog = Screens.dialog();
        // The game spinner shows the controls each game takes.
        select(dialog, R.id.spingame, 1);
        // Game 1 hides the size spinner and offers Easy first, game 2 hides the level spinner,
        // game 3 relabels the level as word length, and game 0 shows the style spinner again.
        assertEquals(View.GONE, dialog.findViewById(R.id.spinsize).getVisibility());
        assertEquals("Easy", ((Spinner) dialog.findViewById(R.id.spindecs)).getItemAtPosition(0));
        select(dialog, R.id.spingame, 2);
        assertEquals(View.GONE, dialog.findViewById(R.id.spindecs).getVisibility());
        select(dialog, R.id.spingame, 3);
        assertEquals("Word Length:", ((TextView) dialog.findViewById(R.id.txt_level)).getText().toString());
        select(dialog, R.id.spingame, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.spinstyle).getVisibility());
        Screens.press(AlertDialog.BUTTON_NEGATIVE);

        // Grid puzzle: every size at every level, and every style.
        int[] sizes = {16, 36, 81};
        // shown[level][size] is the number of given cells for each level (rows 0 to 4) and each
        // size of the sizes array (16, 36, 81). For example, level 1 at 81 cells gives 40, the
        // same as the default puzzle.
        int[][] shown = {{8, 22, 36}, {9, 26, 40}, {6, 20, 30}, {5, 18, 25}, {3, 14, 18}};
        for (int size = 0; size < 3; size++) {
            for (int level = 0; level < 5; level++) {
                // start() first accepts any dialog that lacks the game spinner, so a start made
                // while another puzzle is in play still reaches the start dialog.
                start(0, level, size, 0);
                assertEquals(sizes[size], cells());
                assertEquals(shown[level][size], board().stream().filter(s -> !s.isEmpty()).count());
            }
        }
        // Every style at every size, always at level 1. The first given cell must show its
        // solution value in that style.
        for (int style = 0; style < 7; style++) {
            for (int size = 0; size < 3; size++) {
                start(0, 1, size, style);
                assertEquals(sizes[size], cells());
                assertEquals(shown[1][size], games.revealedCells.size());
                int given = Integer.parseInt(games.revealedCells.get(0));
                assertEquals(games.solution.get(given), cell(given).getText().toString());
                // Style 3 writes the values as the letters a to i.
                if (style == 3) assertTrue(cell(given).getText().toString().matches("[a-i]"));
                if (style == 1 || style == 2 || style == 5) {
                    // Fruits, animals and flags show the tile of the value, its text hidden.
                    assertEquals(0, cell(given).getCurrentTextColor());
                    // The tile is the drawable whose name getImageName gives for the value,
                    // matched by the resource id that the background was created from.
                    assertEquals(activity.getResources().getIdentifier(games.getImageName(games.solution.get(given)), "drawable",
                            activity.getPackageName()), shadowOf(cell(given).getBackground()).getCreatedFromResId());
                }
            }
        }
        // The last start in the loop used level 1, size 2 and style 6, and loadSettings reads
        // these back as Fair, 3x3 and Roman.
        assertEquals(Arrays.asList("Fair", "3x3", "Roman", "0"), games.loadSettings());

        // Both noughts-and-crosses games use 9 cells, and the line under the board names the two
        // sides.
        start(1, 2, 0, 0);
        assertEquals(9, cells());
        assertEquals("X Human player, O Android.", text(R.id.txt_possiblevalues));
        start(2, 0, 0, 0);
        assertEquals(9, cells());
        assertEquals("X Player 1, O Player 2.", text(R.id.txt_possiblevalues));
        start(3, 1, 0, 0);
        assertEquals(42, cells());
        // rows() joins fields with "^", so the saved row is a six-letter word, then its length of
        // 6, for level 1 of game 3.
        String word = rows("select gtype, wlength from tbl_wordguesssave1").get(0);
        assertTrue(word, word.matches("[a-z]{6}\\^6"));
        start(4, 0, 0, 0);
        assertEquals(30, cells());
        // The secret number is saved as five digits with no leading zero.
        assertTrue(rows("select gtype from tbl_numberguesssave1").get(0).matches("[1-9][0-9]{4}"));
    }

    @Test
    public void playsEachGameToItsResult() {
        // Grid puzzle (letters): every hidden cell filled with its value.
        start(0, 0, 0, 3);
        // Every blank cell gets its solution value, so the last entry completes the board and it
        // is judged correct.
        for (int i = 0; i < cells(); i++) {
            if (!games.revealedCells.contains(String.valueOf(i))) enter(i, games.solution.get(i));
        }
        assertEquals("Solution is CORRECT. Congratulations!", issue());
        assertEquals(Color.GREEN, cell(0).getCurrentTextColor());

        // Two players: X takes the top row.
        start(2, 0, 0, 0);
        // Taps alternate X and O: X takes 0, 1 and 2 and O takes 3 and 4, so X completes the top
        // row on its third move.
        for (int position : new int[] {0, 3, 1, 4, 2}) tap(position);
        assertEquals("X Player Wins Game !", text(R.id.txt_possiblevalues));
        // A tap after the game has ended gives the restart notice instead of a move.
        tap(5);
        assertEquals("Restart Game!", text(R.id.txt_possiblevalues));

        // Against the phone: X plays, O answers at once, until a win or a draw.
        start(1, 2, 0, 0);
        key("n1");
        // Free cells of games.board hold "y", so each pass plays X on the first free cell, and O
        // answers within the same idle. The loop ends when the board is empty or gameRestarted is
        // set.
        while (games.board.length > 0 && !games.gameRestarted) {
            tap(Arrays.asList(games.board).indexOf("y"));
        }
        // O's replies decide the outcome, so any of the three endings is accepted.
        assertTrue(text(R.id.txt_possiblevalues), text(R.id.txt_possiblevalues).matches("(O Player Wins Game !|Drawn Game!|X Player Wins Game !)"));

        // Word guess: each row scored against the word, the guess checked against the list.
        start(3, 1, 0, 0);
        String word = rows("select gtype from tbl_wordguesssave1").get(0);
        // Six q's make no word in the list, so the row is refused, and six backspaces then clear
        // it.
        type("qqqqqq");
        key("nenter");
        assertEquals("Word not in List!", issue());
        for (int i = 0; i < 6; i++) key("nbs");
        // The second guess must differ from the secret word. Both candidate words are six letters
        // long, matching the length of the level.
        String other = word.equals("anchor") ? "bridge" : "anchor";
        type(other);
        key("nenter");
        for (int i = 0; i < 6; i++) {
            // Green means the right letter in the right place, red means a letter not in the word,
            // and blue means a letter found elsewhere. For example, with the word anchor and the
            // guess bridge: b is red, r is blue (anchor has r at index 5), and i, d, g and e are
            // red.
            int expected = other.charAt(i) == word.charAt(i) ? Color.GREEN : word.indexOf(other.charAt(i)) < 0 ? Color.RED : Color.BLUE;
            assertEquals(expected, cell(i).getCurrentTextColor());
        }
        type(word);
        key("nenter");
        assertEquals("Correct ! Good Guessing!", issue());
        // The saved row keeps each accepted guess in upper case in its own column, and the column
        // after the last guess holds "*".
        assertEquals(Arrays.asList(other.toUpperCase() + "^" + word.toUpperCase() + "^*"),
                rows("select wg1, wg2, wg3 from tbl_wordguesssave1"));

        // Number guess: rows scored with no list check.
        start(4, 0, 0, 0);
        String number = rows("select gtype from tbl_numberguesssave1").get(0);
        // The character class removes every digit of the number, so absent is the lowest digit it
        // lacks. For example, 12345 leaves "06789", which gives "0".
        String absent = "0123456789".replaceAll("[" + number + "]", "").substring(0, 1);
        // The guess swaps only the first digit for a missing one: 02345 against 12345 gives red at
        // cell 0 and green at cell 1. The number game's enter key is txtent, not nenter.
        type(absent + number.substring(1));
        key("txtent");
        assertEquals(Color.RED, cell(0).getCurrentTextColor());
        assertEquals(Color.GREEN, cell(1).getCurrentTextColor());
        type(number);
        key("txtent");
        assertEquals("Correct ! Good Guessing!", issue());
    }

    @Test
    public void helpsWithUndoCheckRevealHintClearCountsAndRefresh() throws Exception {
        start(0, 1, 0, 0);
        int hidden = 0;
        while (games.revealedCells.contains(String.valueOf(hidden))) hidden++;
        String right = games.solution.get(hidden);
        // wrong always differs from right: it is "2" when the right value is "1", and "1"
        // otherwise.
        String wrong = right.equals("1") ? "2" : "1";
        enter(hidden, wrong);
        assertEquals(wrong, cell(hidden).getText().toString());
        // Undo blanks the cell and puts "y" back in answerList. A second undo finds no move left.
        click(R.id.txt_undo);
        assertEquals("", cell(hidden).getText().toString());
        assertEquals("y", games.answerList.get(hidden));
        click(R.id.txt_undo);
        assertEquals("Nothing to Undo!", issue());

        enter(hidden, wrong);
        // Check asks first. After confirmation the wrong entry turns red and the notice is shown.
        click(R.id.txt_check);
        assertEquals("Check entered values ?", shadowOf(Screens.dialog()).getMessage().toString());
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Incorrect values Yellow squares!", issue());
        assertEquals(Color.RED, cell(hidden).getCurrentTextColor());

        click(R.id.txt_hidecounts);
        // The counts dialog starts with the number of "1" entries in answerList, followed by the
        // other values.
        long ones = games.answerList.stream().filter("1"::equals).count();
        assertTrue(shadowOf(Screens.dialog()).getMessage().toString().startsWith("Current counts : 1(" + ones + "), 2("));
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        // A hint fills the first free cell ("y") with its solution value, both in the view and in
        // answerList.
        int first = games.answerList.indexOf("y");
        click(R.id.txt_hint);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(games.solution.get(first), cell(first).getText().toString());
        assertEquals(games.solution.get(first), games.answerList.get(first));

        click(R.id.txt_reveal);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(games.solution, board());
        assertEquals(games.solution, games.answerList);

        // Clearing after confirmation empties the saved rows and resets the timer.
        click(R.id.txt_clear);
        assertEquals("Do you Really want to clear the Game ?", shadowOf(Screens.dialog()).getMessage().toString());
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(rows("select rownumber from tbl_suokudosln").isEmpty());
        assertEquals("0:00", text(R.id.txt_timer));
        // A cell tapped with no solution left starts a new game.
        tap(hidden);
        assertEquals(4, rows("select rownumber from tbl_suokudosln").size());

        // Pull to refresh: a new default game (fair 2x2 numbers, the settings of the last start).
        hidden = games.answerList.indexOf("y");
        enter(hidden, wrong);
        assertEquals(1, games.moves.size());
        // pull() drags 1400 px and, once the layout is refreshing, calls its listener directly.
        // The new game keeps the last start's settings: 16 cells and 9 given, as in shown[1][0].
        // The move list is emptied, and the spinner is turned off again.
        assertTrue(pull(1400));
        assertEquals(16, cells());
        assertEquals(9, board().stream().filter(t -> !t.isEmpty()).count());
        assertTrue(games.moves.isEmpty());
        assertFalse(games.gameSwipeRefresh.isRefreshing());
    }

    @Test
    public void timesThePuzzleSavesItOnPauseAndResumesIt() {
        // The controller is kept so the activity can be paused, stopped, started and resumed later
        // in the test.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        activity.showScreen(R.id.screen_games);
        Screens.idle();
        games = Screens.screen(activity);
        // Each ACTION_TIME_TICK broadcast adds one minute, so two ticks show 2:00.
        tick();
        tick();
        assertEquals("2:00", text(R.id.txt_timer));
        int hidden = games.answerList.indexOf("y");
        enter(hidden, "7");

        // Pausing saves the elapsed time as 120 seconds in every puzzle row. A tick while stopped
        // is not counted.
        controller.pause().stop();
        assertEquals(Arrays.asList("120"), rows("select distinct elapsedtime from tbl_suokudosln"));
        tick();
        assertEquals("2:00", text(R.id.txt_timer));
        // After resuming, ticks count again, so the timer moves on from 2:00 to 3:00.
        controller.start().resume();
        tick();
        assertEquals("3:00", text(R.id.txt_timer));

        // A fresh open reads the saved 120 seconds back as 2:00, together with the entered 7.
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        assertEquals("2:00", text(R.id.txt_timer));
        assertEquals("7", cell(hidden).getText().toString());
    }

    void tick() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Screens.idle();
    }

    @Test
    public void loadsAndUploadsGamesThroughTheGameServer() throws Exception {
        // With the executor replaced, upload and load tasks do their background work on the
        // calling thread, so a click followed by an idle finishes the round trip.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HttpServer server = Screens.startServer();
        try {
            // Another phone has uploaded its puzzle.
            ArrayList<String> upload = new DatabaseHelper(activity).selectRecords(37, "", "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber", 0);
            // The extra "^"-joined row is added after the puzzle rows, and the server's reply to
            // the upload is the new puzzle id, 500.
            upload.add("9^number");
            assertEquals("500", new GameModel(5).uploadPuzzle(activity, upload));
            start(0, 0, 0, 0);

            click(R.id.txt_upload);
            AlertDialog load = Screens.dialog();
            Spinner list = load.findViewById(R.id.spinload);
            // Position 0 of the load list is its prompt, so the upload appears at position 1,
            // labelled with its id, level, game and size.
            assertEquals("500-fair-number-Size 9", list.getItemAtPosition(1));
            list.setSelection(1);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(81, cells());
            // Loading gives an 81-cell puzzle whose rows all carry the loaded id in isolution.
            assertEquals(Arrays.asList("500"), rows("select distinct isolution from tbl_suokudosln"));
            int given = Integer.parseInt(games.revealedCells.get(0));
            assertEquals(games.solution.get(given), cell(given).getText().toString());

            // The puzzle in play goes up (the list left at its prompt) and is sent on.
            click(R.id.txt_upload);
            ((CheckBox) Screens.dialog().findViewById(R.id.chk_upload)).setChecked(true);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            assertEquals("Send game notice to friend ?", shadowOf(Screens.dialog()).getMessage().toString());
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            // The started activity carries the send intent in EXTRA_INTENT. The upload received
            // the next id, 501.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("Please try Sudoku Game No. 501", send.getStringExtra(Intent.EXTRA_TEXT));

            // A word of one's own goes up; the next load brings it into the word list.
            start(3, 0, 0, 0);
            click(R.id.txt_upload);
            load = Screens.dialog();
            ((TextView) load.findViewById(R.id.txtword)).setText("zebra");
            ((CheckBox) load.findViewById(R.id.chk_upload)).setChecked(true);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            // This closes the send-notice dialog without sending. The word was stored under id
            // 502.
            Screens.press(AlertDialog.BUTTON_NEGATIVE);
            click(R.id.txt_upload);
            list = Screens.dialog().findViewById(R.id.spinload);
            int mine = 1;
            while (mine < list.getCount() && !list.getItemAtPosition(mine).equals("502- Word No. ")) mine++;
            list.setSelection(mine);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            // The loaded word replaces the saved one together with its length, and the board
            // becomes 30 cells.
            assertEquals(Arrays.asList("zebra^5"), rows("select gtype, wlength from tbl_wordguesssave1"));
            assertEquals(30, cells());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void playsTheAnimationToyUntilItStops() throws InterruptedException {
        // Shown with a resumed puzzle (a new game hides it).
        activity = Screens.open(R.id.screen_games);
        // The toy table shows only with a resumed puzzle, so the screen is opened again instead of
        // starting a game.
        games = Screens.screen(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tblselect).getVisibility());
        Spinner toys = activity.findViewById(R.id.spn_animate);
        toys.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.animations)).indexOf("Dice"));
        click(R.id.btn_go);
        AnimationDrawable dice = (AnimationDrawable) games.imageView.getBackground();
        assertTrue(dice.isRunning());
        // AnimationStopTask ends it after 3 to 10 seconds.
        for (int i = 0; i < 120 && dice.isRunning(); i++) Thread.sleep(100);
        assertFalse(dice.isRunning());

        // A coin toss plays once through its frames and ends on its own.
        toys.setSelection(1);
        click(R.id.btn_go);
        AnimationDrawable coin = (AnimationDrawable) games.imageView.getBackground();
        assertTrue(coin.isRunning());
        // After five seconds of looper time, and at every later 70 ms step, the coin stays on its
        // last frame, so it played once through and stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 4; i++) {
            assertEquals(coin.getFrame(coin.getNumberOfFrames() - 1), coin.getCurrent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        }
    }

    @Test
    public void showsHelpFromTheOptionsMenu() {
        // The options menu is filled into a PopupMenu's menu, which lets the test check the help
        // item before clicking it.
        Menu menu = new PopupMenu(activity, games.getView()).getMenu();
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNotNull(menu.findItem(R.id.action_help));
        shadowOf(activity).clickMenuItem(R.id.action_help);
        AlertDialog help = Screens.dialog();
        // The help dialog shows the text of lb_sud_game.
        assertEquals(activity.getString(R.string.lb_sud_game), ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
    }
}
