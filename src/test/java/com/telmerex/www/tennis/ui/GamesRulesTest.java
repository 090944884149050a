/*
 * Drives the games screen through helpers inherited from GamesScreen, where the first argument to
 * start picks the game: a puzzle grid, tic-tac-toe against Android or a second person, a word
 * guess and a number guess. Each test plays moves through taps and keys, then checks the board
 * arrays, the issue text, dialogs and the saved tables. Reopening HostActivity with Screens.open,
 * or recreating it through its controller, shows that games are rebuilt from saved data. The
 * upload test runs AsyncTasks inline against a local HTTP server, then stops the server and
 * removes the network to reach the error paths.
 */
package com.telmerex.www.tennis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import app.host.HostActivity;
import app.host.Screens;
import app.model.GameModel;
import app.scoring.DatabaseHelper;

import com.sun.net.httpserver.HttpServer;
import com.telmerex.www.sportsallfree.R;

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

/** The rules, branches and error paths the games screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GamesRulesTest extends GamesScreen {

    @Test
    public void puzzleCellsKeepGivenValuesShowTilesAndAskToCheckAWrongBoard() {
        start(0, 0, 0, 1);
        // revealedCells holds cell indices as strings; the first one is a given cell.
        int given = Integer.parseInt(games.revealedCells.get(0));
        String value = cell(given).getText().toString();
        // Picks a value that surely differs: "2" if the cell shows "1", otherwise "1".
        enter(given, value.equals("1") ? "2" : "1");
        assertEquals("Default Solution value!", issue());
        assertEquals(value, cell(given).getText().toString());
        // A rejected entry on a given cell is not recorded as a move.
        assertTrue(games.moves.isEmpty());

        // A fruit entered shows its tile.
        int hidden = games.answerList.indexOf("y");
        enter(hidden, "2");
        assertEquals("", cell(hidden).getText().toString());
        // The value "2" is drawn as the cherry tile instead of as text.
        assertEquals(R.drawable.cherry, shadowOf(cell(hidden).getBackground()).getCreatedFromResId());

        // A full board with one wrong value stops the timer and asks to check.
        for (int i = 0; i < cells(); i++) {
            // Fills every "y" cell with its solution value, except the first one, which gets a
            // wrong value, so the board ends full with exactly one error.
            if (games.answerList.get(i).equals("y") || i == hidden) {
                String right = games.solution.get(i);
                enter(i, i == hidden ? (right.equals("1") ? "2" : "1") : right);
            }
        }
        assertEquals("Incorrect values in Solution, Do you want to check values ?", shadowOf(Screens.dialog()).getMessage().toString());
        // A stopped timer means the timeTickReceiver is no longer registered with the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver == games.timeTickReceiver));
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Incorrect values Yellow squares!", issue());
    }

    @Test
    public void toughPuzzlesShowTheStoredNumberOfCells() {
        // The stored suotough value sets how many cells this level reveals.
        Screens.setting("suotough", "24");
        start(0, 4, 2, 0);
        assertEquals(24, games.revealedCells.size());
        assertEquals(24, board().stream().filter(t -> !t.isEmpty()).count());
    }

    @Test
    public void androidBlocksTheHumansLineAndCompletesItsOwn() {
        start(1, 2, 0, 0);
        key("n1");
        // Human X at 0; Android answers in the centre, 4.
        tap(0);
        assertEquals("o", games.board[4]);
        // X at 0 and 1 threatens the top row, so Android blocks at 2.
        tap(1);
        assertEquals("o", games.board[2]);
        assertEquals("Player X turn", text(R.id.txt_possiblevalues));
        // With O on 2 and 4, Android completes the diagonal at 6.
        tap(8);
        assertEquals("o", games.board[6]);
        assertEquals("O Player Wins Game !", text(R.id.txt_possiblevalues));
        assertEquals(R.drawable.owin, shadowOf(cell(6).getBackground()).getCreatedFromResId());
        // Once a move is made the keys no longer pick who starts.
        key("n2");
        // The board still holds its three empty "y" cells, so n2 neither cleared nor replayed it.
        assertEquals(3, Arrays.stream(games.board).filter("y"::equals).count());
    }

    @Test
    public void androidOpensWhenItIsChosenToStart() {
        start(1, 0, 0, 0);
        // n2 makes Android open as X, and the human plays O.
        key("n2");
        assertEquals("X Android, O Human player.", text(R.id.txt_possiblevalues));
        assertEquals(1, Arrays.stream(games.board).filter("x"::equals).count());
        int human = Arrays.asList(games.board).indexOf("y");
        tap(human);
        assertEquals("o", games.board[human]);
        assertEquals(2, Arrays.stream(games.board).filter("x"::equals).count());
    }

    @Test
    public void twoPlayersTakeTurnsToADraw() {
        start(2, 0, 0, 0);
        // Alternating X and O over 0,1,2,4,3,5,7,6 leaves only 8; X there gives "xoxxoooxx" with
        // no line.
        for (int position : new int[] {0, 1, 2, 4, 3, 5, 7, 6}) tap(position);
        assertEquals("Player X turn", text(R.id.txt_possiblevalues));
        tap(8);
        assertEquals("Drawn Game!", text(R.id.txt_possiblevalues));
        assertEquals("xoxxoooxx", String.join("", games.board));
        // A tap on the full board asks for a restart instead of placing a mark.
        tap(8);
        assertEquals("Restart Game!", text(R.id.txt_possiblevalues));
    }

    @Test
    public void guessesEraseWithBackspaceAndEndWithTheAnswerShown() {
        start(3, 0, 0, 0);
        // The target word is the gtype saved for the current game.
        String word = rows("select gtype from tbl_wordguesssave1").get(0).toUpperCase();
        type("ab");
        // Backspace clears only the last letter, B.
        key("nbs");
        assertEquals("A", cell(0).getText().toString());
        assertEquals("", cell(1).getText().toString());
        key("nbs");
        // A guess that is surely wrong, since it differs from the target.
        String other = word.equals("APPLE") ? "BEACH" : "APPLE";
        // Six wrong rows use up every row, ending the game.
        for (int row = 0; row < 6; row++) {
            type(other);
            key("nenter");
        }
        assertEquals("InCorrect ! Word is :" + word, issue());
        // Cell 29 is the last cell of the grid, and it is locked once the game ends.
        assertFalse(cell(29).isEnabled());

        start(4, 0, 0, 0);
        String number = rows("select gtype from tbl_numberguesssave1").get(0);
        // A guess whose first digit surely differs from the answer.
        String wrong = number.startsWith("1") ? "22222" : "11111";
        type("1");
        key("txtbsn");
        assertEquals("", cell(0).getText().toString());
        for (int row = 0; row < 6; row++) {
            type(wrong);
            key("txtent");
        }
        assertEquals("InCorrect ! Number is :" + number, issue());
        // Guesses are saved joined by "^", one per wg column.
        assertEquals(Arrays.asList(wrong + "^" + wrong + "^" + wrong), rows("select wg1, wg2, wg6 from tbl_numberguesssave1"));
    }

    @Test
    public void wordAndNumberGamesResumeWithTheirGuesses() {
        start(3, 2, 0, 0);
        String word = rows("select gtype from tbl_wordguesssave1").get(0).toUpperCase();
        type(word);
        key("nenter");
        // Reopening the screen must rebuild the word game from its saved row.
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        assertEquals("3", games.gameCode);
        assertEquals(56, cells());
        // The submitted guess row is restored, and the next row stays empty.
        assertEquals(String.valueOf(word.charAt(6)), cell(6).getText().toString());
        assertEquals("", cell(7).getText().toString());

        start(4, 1, 0, 0);
        type("123456");
        key("txtent");
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        assertEquals("4", games.gameCode);
        assertEquals(42, cells());
        assertEquals("123456", board().subList(0, 6).stream().reduce("", String::concat));
    }

    @Test
    public void loadsAskOnlyForNewGamesAndUploadsNeedSomethingToSendAServerAndANetwork() throws Exception {
        // Runs AsyncTasks inline, so load and upload results arrive before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HttpServer server = Screens.startServer();
        try {
            // Nothing uploaded yet: the first load asks for every game above 499.
            click(R.id.txt_upload);
            assertEquals("No Uploaded Game Exists!", issue());
            assertEquals("499", games.loadKey);
            // The first empty load also stores "1" under the delete_one setting.
            assertEquals("1", new DatabaseHelper(activity).getValues("delete_one").get(0));
            // Later loads ask only for games above the newest one held.
            ArrayList<String> upload = new DatabaseHelper(activity).selectRecords(37, "", "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber", 0);
            upload.add("9^number");
            // Uploads the current puzzle's rows as a game, so the next load has a newest-held key
            // to start from.
            new GameModel(5).uploadPuzzle(activity, upload);
            click(R.id.txt_upload);
            assertEquals("12", games.loadKey);
            Screens.press(AlertDialog.BUTTON_NEGATIVE);
            click(R.id.txt_upload);
            assertEquals("500", games.loadKey);
            assertEquals(2, ((Spinner) Screens.dialog().findViewById(R.id.spinload)).getCount());
            Screens.press(AlertDialog.BUTTON_NEGATIVE);

            // A number shorter than five digits is not sent.
            start(4, 0, 0, 0);
            click(R.id.txt_upload);
            ((TextView) Screens.dialog().findViewById(R.id.txtnum)).setText("1234");
            ((CheckBox) Screens.dialog().findViewById(R.id.chk_upload)).setChecked(true);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            // A four-digit number closes no dialog with a send, and nothing reaches tbl_wordguess.
            assertNull(Screens.dialog());
            assertTrue(rows("select svalue from tbl_wordguess where gword = '1234'").isEmpty());
        } finally {
            // Stopped in finally, so the later checks always run with no server.
            server.stop(0);
        }
        // The server gone: the list is the one held, and an upload shows the error.
        start(3, 0, 0, 0);
        click(R.id.txt_upload);
        ((TextView) Screens.dialog().findViewById(R.id.txtword)).setText("zebra");
        ((CheckBox) Screens.dialog().findViewById(R.id.chk_upload)).setChecked(true);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // The issue text is passed as the failure message, so a wrong error shows in the report.
        assertTrue(issue(), issue().startsWith("error"));

        // No network: nothing is asked of the server.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.txt_upload);
        assertEquals("No Network found!", issue());
        assertNull(Screens.dialog());
    }

    @Test
    public void opensTheDefaultPuzzleWhenASettingRowIsMissing() {
        games.database.getWritableDatabase().execSQL("delete from tbl_settings where settingname = 'dstr_game_control'");
        games.database.getWritableDatabase().execSQL("delete from tbl_suokudosln");
        // Reopening without the setting row and puzzle rows falls back to the 81-cell puzzle.
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        assertEquals(81, cells());
    }

    @Test
    public void goAsksBeforeReplacingAResumedGameAndCancelStartsTheDefaultOne() {
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
        List<String> board = board();
        click(R.id.txt_go);
        assertEquals("Game in Progress, Delete Game to Proceed ?", shadowOf(Screens.dialog()).getMessage().toString());
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        // No leaves the resumed board and its nine saved rows untouched.
        assertEquals(board, board());
        assertEquals(9, rows("select rownumber from tbl_suokudosln").size());

        click(R.id.txt_go);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // Yes deletes the saved rows, and a second dialog follows.
        assertTrue(rows("select rownumber from tbl_suokudosln").isEmpty());
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        // No on that second dialog starts the default puzzle: nine rows and 40 revealed cells.
        assertEquals(9, rows("select rownumber from tbl_suokudosln").size());
        assertEquals(40, games.revealedCells.size());
    }

    @Test
    public void turningThePhoneRebuildsTheScreenWithTheSavedGame() {
        // A controller is needed so the same activity can be recreated below.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        activity.showScreen(R.id.screen_games);
        Screens.idle();
        games = Screens.screen(activity);
        int hidden = games.answerList.indexOf("y");
        enter(hidden, "3");

        RuntimeEnvironment.setQualifiers("+land");
        // Recreation replaces the activity and its screen, so both fields are read again.
        controller.recreate();
        Screens.idle();
        activity = controller.get();
        games = Screens.screen(activity);
        assertTrue(games.isLandscape);
        assertEquals("3", cell(hidden).getText().toString());
        // A given cell is still drawn in black after the rebuild.
        assertEquals(Color.BLACK, cell(Integer.parseInt(games.revealedCells.get(0))).getCurrentTextColor());
    }
}
