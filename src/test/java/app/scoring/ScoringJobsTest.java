/*
 * Robolectric tests that drive the scoring screen inside HostActivity the way a user does: tapping
 * tagged buttons, picking menu entries and pressing dialog buttons. Each test then checks what
 * shows on screen and what was stored. The visible score reads as three pairs: points, then games,
 * then sets, so "15-0 0-0 0-0" is one point to the first side. State passes between steps only
 * through the ScoringScreen and Screens objects and the database they read. Settings are written
 * before ScoringScreen.open(), and btn_start_1 is tapped before any scoring press.
 */
package app.scoring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.host.HostActivity;
import app.host.Screens;

/** The scoring screen's jobs, each driven from HostActivity as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class ScoringJobsTest {

    /**
     * Takes the table name through %s. Ordering by autoid keeps the row order stable, so a whole
     * list can be compared at once. Each row comes back as its columns joined by "|".
     */
    private static final String PLAYERS = "select pautoid, player0, opponent3, result, match_type from %s order by autoid";

    @Test
    public void restoresTheMatchInPlayWhenTheScreenIsOpenedAgain() {
        // Two aces by player 1 make 30-0 before the screen is left.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1", "btn_ace_1");

        // Scoring picked again from the menu: a new screen reads the match back from the database.
        ScoringScreen back = scoring.menu(R.id.screen_scoring);
        // The new screen must already be running, which shows the match was resumed and not
        // started again.
        assertTrue(back.screen != null && back.screen.isRunning);
        assertEquals("30-0 0-0 0-0", back.score());
        assertEquals("Alex", ((TextView) back.screen.rootView.findViewById(R.id.lb_pl_1)).getText().toString());
        // In singles the second player's label stays hidden.
        assertFalse(back.screen.rootView.findViewById(R.id.lb_pl_2).isShown());
        assertEquals("Current Match Tennis", back.lastOp());
        // pause2 is the start button's face while a match runs; restart is its face after a pause.
        assertEquals(R.drawable.pause2, back.background("btn_start_1"));
        // The serve roles are restored as well: player 1 serves and player 3 receives.
        assertEquals(R.drawable.server, back.background("btn_set_serve_1"));
        assertEquals(R.drawable.returnserve, back.background("btn_set_serve_3"));
        // Scoring carries on from the restored 30, so one more ace gives 40.
        back.tap("btn_ace_1");
        assertEquals("40-0 0-0 0-0", back.score());
    }

    @Test
    public void startsPausesAndResumesAMatchFromTheStartBar() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1");

        // The double space is part of the text the screen shows.
        assertEquals("Tennis Match  Started", scoring.lastOp());
        assertEquals("0:00", scoring.clock());
        assertEquals(R.drawable.pause2, scoring.background("btn_start_1"));
        // the players of the settings, one row each in the in-play and the match tables
        List<String> players = Arrays.asList("1|Alex|Jordan|-99|tennisfree", "3|Alex|Jordan|-99|tennisfree");
        // Before the match has any outcome, result holds -99. The same two player rows (pautoid 1
        // and 3) go into both tables.
        assertEquals(players, Screens.rows(String.format(PLAYERS, "tblinplaymatches")));
        assertEquals(players, Screens.rows(String.format(PLAYERS, "tblmatches")));

        // A second tap pauses the match.
        scoring.tap("btn_start_1");
        assertEquals(R.drawable.restart, scoring.background("btn_start_1"));
        // While paused, an ace and a minute tick must change nothing: the score stays 0-0 and the
        // clock stays 0:00.
        scoring.tap("btn_ace_1");
        // ACTION_TIME_TICK is the per-minute broadcast the match clock counts. The checks wait for
        // Screens.idle() so the broadcast has been handled first.
        scoring.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Screens.idle();
        assertEquals("0-0 0-0 0-0", scoring.score());
        assertEquals("0:00", scoring.clock());

        // A third tap resumes, and the next ace counts again.
        scoring.tap("btn_start_1").tap("btn_ace_1");
        assertEquals(R.drawable.pause2, scoring.background("btn_start_1"));
        assertEquals("15-0 0-0 0-0", scoring.score());
        assertEquals("Service Ace Alex", scoring.lastOp());
    }

    @Test
    public void choosesTheServerAndReceiverWithTheServeButtons() {
        // Tapping the receiver's serve button hands the serve to player 3.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_set_serve_3");

        assertEquals(R.drawable.server, scoring.background("btn_set_serve_3"));
        assertEquals(R.drawable.returnserve, scoring.background("btn_set_serve_1"));
        // only the server's ace and fault buttons can be pressed
        assertTrue(scoring.view("btn_ace_3").isEnabled());
        // Only the server's ace button is enabled, so player 1 cannot ace while receiving.
        assertFalse(scoring.view("btn_ace_1").isEnabled());
        // An ace by the server on the right-hand side scores for that side: 0-15.
        scoring.tap("btn_ace_3");
        assertEquals("0-15 0-0 0-0", scoring.score());
        assertEquals("Service Ace Jordan", scoring.lastOp());
    }

    @Test
    public void doublesServerTappedAgainPassesTheServeToItsReceiver() {
        // With singles set to "1", these tests play four players: the _2 and _4 buttons appear.
        Screens.setting("singles", "1");
        // The first tap makes player 3 the server. The second tap on the same button passes the
        // serve to player 3's receiver, player 1.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_set_serve_3", "btn_set_serve_3");

        assertEquals(R.drawable.server, scoring.background("btn_set_serve_1"));
        assertEquals(R.drawable.returnserve, scoring.background("btn_set_serve_3"));
    }

    @Test
    public void doublesAceOnASecondServeLeavesTheBreakPointsAlone() {
        Screens.setting("singles", "1");
        // player 4 serves to player 2, faults and then serves an ace
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1")
                .tap("btn_set_serve_3", "btn_set_serve_2", "btn_set_serve_4", "btn_fault_4", "btn_ace_4");

        assertEquals("0-15 0-0 0-0", scoring.score());
        // A point won on a second serve must not add to either side's break-point counts in
        // breakptsset1.
        assertEquals(Arrays.asList("0~0~0", "0~0~0"), Screens.rows("select breakptsset1 from tblinplaymatches where pautoid in (1, 4)"));
    }

    @Test
    public void aMatchReopenedInItsSecondSetKeepsTheFirstSetsStats() {
        // Each game takes four forehand winners, so 24 winners make six games, one set: sets 1-0
        // with points and games back to 0-0.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").cells("btn_fw_1", 24);
        assertEquals("0-0 0-0 1-0", scoring.score());
        String sets = "select firstsetstats, secondsetstats from tblinplaymatches where pautoid = 1";
        // firstsetstats is the first column of the "|"-joined row.
        String firstSet = Screens.rows(sets).get(0).split("\\|")[0];

        // Reopening reloads the match in its second set. One more winner then writes the second
        // set's stats.
        scoring.menu(R.id.screen_scoring).cell("btn_fw_1");
        assertEquals("15-0 0-0 1-0", scoring.score());
        String[] stored = Screens.rows(sets).get(0).split("\\|");
        // The first set's stats must survive the reload and the new point unchanged.
        assertEquals(firstSet, stored[0]);
        // The second set's stats column now holds data, with "^" in it.
        assertTrue(stored[1].contains("^"));
    }

    @Test
    public void doublesShowsPlayerFoursButtonsAgainAfterTheMinimalDisplayMode() {
        Screens.setting("singles", "1");
        // Three taps cycle the modes: basic, then minimal, then back to full. Player 4's buttons
        // must reappear after minimal mode.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_mode_1", "btn_mode_1", "btn_mode_1");

        assertTrue(scoring.view("btn_fve_4").isShown());
        assertTrue(scoring.view("btn_fault_4").isShown());
        assertTrue(scoring.view("btn_ace_4").isShown());
    }

    @Test
    public void undoesTheLastPress() {
        // Four aces win the first game: points 0-0, games 1-0.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1", "btn_ace_1", "btn_ace_1", "btn_ace_1");
        assertEquals("0-0 1-0 0-0", scoring.score());

        // Undo gives back the game's last point. It restores the server face and the stored
        // gamescore as well as the shown score.
        scoring.tap("btn_undo_1");
        assertEquals("40-0 0-0 0-0", scoring.score());
        assertEquals(R.drawable.server, scoring.background("btn_set_serve_1"));
        assertEquals("40", Screens.rows("select gamescore from tblinplaymatches where pautoid = 1").get(0));
        // one step only
        scoring.tap("btn_undo_1");
        // A second undo in a row is refused, and the score stays at 40-0.
        assertEquals("Nothing to undo.", scoring.lastOp());
        assertEquals("40-0 0-0 0-0", scoring.score());
    }

    @Test
    public void cyclesTheDisplayModeAndKeepsIt() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1");
        View grids = scoring.screen.rootView.findViewById(R.id.tbl_players12);
        View points = scoring.screen.rootView.findViewById(R.id.tbl_points_1_basic);
        // In full mode the player grids are shown.
        assertTrue(grids.isShown());

        // basic: the point buttons instead of the player grids
        scoring.tap("btn_mode_1");
        // Basic mode is kept as the setting "1", so it survives a reopened screen.
        assertEquals("1", Screens.setting("basicmode"));
        assertEquals(R.drawable.basicm, scoring.background("btn_mode_1"));
        assertFalse(grids.isShown());
        // In basic mode btn_point_3 scores one point for the receiving side.
        scoring.tap("btn_point_3");
        assertEquals("0-15 0-0 0-0", scoring.score());

        // minimal: one grid for the player picked with the serve buttons
        scoring.tap("btn_mode_1");
        assertEquals(R.drawable.mmode, scoring.background("btn_mode_1"));
        assertFalse(points.isShown());
        // In minimal mode the serve button picks whose grid is shown, so player 3's grid is the
        // one that holds btn_fw_3.
        scoring.tap("btn_set_serve_3").cell("btn_fw_3");
        assertEquals("0-30 0-0 0-0", scoring.score());
        assertEquals("Forehand Winner Jordan", scoring.lastOp());

        // The third tap returns to full mode and stores "0".
        scoring.tap("btn_mode_1");
        assertEquals("0", Screens.setting("basicmode"));
        assertEquals(R.drawable.avamode, scoring.background("btn_mode_1"));
        assertTrue(grids.isShown());
    }

    @Test
    public void changesTheScoreInTheScoreDialog() {
        // The dialog opens on the current point score, 15 for player 1.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1").tap("btn_changescore_1");
        assertEquals("Alex:15", scoring.<TextView>inDialog(R.id.txt_team_1_score).getText().toString());
        assertTrue(scoring.<TextView>inDialog(R.id.tvt_item).getText().toString().startsWith("Match Date : "));

        // Spinner positions 2 and 3 give the points 30 and 40, as the score after saving shows.
        scoring.<Spinner>inDialog(R.id.spn_team_1).setSelection(2);
        scoring.<Spinner>inDialog(R.id.spn_team_2).setSelection(3);
        scoring.<TextView>inDialog(R.id.tbl_set1_1).setText("6");
        scoring.<TextView>inDialog(R.id.tbl_set1_2).setText("4");
        // Nothing is stored until the positive button is pressed.
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("30-40 0-0 0-0", scoring.score());
        // The set score is stored as the two sides' games joined by "^": 6 and 4 give "6^4".
        assertEquals("30|40|6^4", Screens.rows("select gamescore, gamescoret2, set1score from tblinplaymatches where pautoid = 1").get(0));
        scoring.tap("btn_ace_1");
        // At 30-40, player 1's ace levels the game, shown as DUCE on both sides.
        assertEquals("DUCE-DUCE 0-0 0-0", scoring.score());
    }

    @Test
    public void endsTheMatchWithAReason() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1").tap("btn_endmatch_1");
        // Position 2 of the winner spinner is the second player, so player 3 wins.
        scoring.<Spinner>inDialog(R.id.spn_who_1).setSelection(2);
        scoring.<TextView>inDialog(R.id.txt_problem).setText("Retired hurt");
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Jordan Wins Match!! Retired hurt", scoring.lastOp());
        // Ending the match stops it, and the start button takes the box_rect2 face.
        assertFalse(scoring.screen.isRunning);
        assertEquals(R.drawable.box_rect2, scoring.background("btn_start_1"));
        // Both match rows get the result (1 for the winner, 0 for the loser) and the reason.
        // Joining on pautoid brings in each player's display name.
        assertEquals(Arrays.asList("Alex|0|Retired hurt|1", "Jordan|1|Retired hurt|0"), Screens.rows(
                "select n.displayname, m.result, m.comments, m.aces from tblmatches m join tblusernames n on n.userkey = m.pautoid order by m.autoid"));
        // Once the match is over an ace is ignored, and 15-0 stays on screen.
        scoring.tap("btn_ace_1");
        assertEquals("15-0 0-0 0-0", scoring.score());
    }

    @Test
    public void showsTheMatchStats() {
        // An ace and then player 3's unforced forehand error give player 1 two points, 30-0, both
        // on player 1's serve.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1").cell("btn_fu_3").tap("btn_openstats_1");

        String stats = scoring.<TextView>inDialog(R.id.tvt_item).getText().toString();
        assertTrue(stats, stats.contains("Players : Team 1 :Alex Vs Team 2 : Jordan"));
        assertTrue(stats, stats.contains("Progress Score Sets Team1: Games: 0 Points: 30"));
        // The stats text uses CRLF line ends and pads its labels with spaces, so the comparisons
        // must match that spacing exactly.
        assertTrue(stats, stats.contains("Player :Alex\r\nTotal 1st Serves :    2\r\nAces Against :        0\r\nAces :                1"));
        assertTrue(stats, stats.contains("Player :Jordan\r\n"));
        assertTrue(stats, stats.contains("UnForced Error FH :   1(1)"));
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        // The positive button closes the stats dialog.
        assertNull(scoring.dialog());
    }

    @Test
    public void deletesTheMatchInPlayAfterConfirming() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1").tap("btn_reset_1");
        // Cancelling the reset keeps both in-play rows.
        scoring.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, Screens.rows("select * from tblinplaymatches").size());

        // Confirming the reset deletes every in-play row, clears the score and message, and stops
        // the match.
        scoring.tap("btn_reset_1").press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, Screens.rows("select * from tblinplaymatches").size());
        assertEquals("0-0 0-0 0-0", scoring.score());
        assertEquals("Start match,Press Play!", scoring.lastOp());
        assertFalse(scoring.screen.isRunning);
    }

    @Test
    public void menuEntriesRunTheStartBarActions() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1");

        // Each menu entry opens the same dialog as its start-bar button, so the same checks apply.
        scoring.menu(R.id.action_score);
        assertEquals("Alex:15", scoring.<TextView>inDialog(R.id.txt_team_1_score).getText().toString());
        scoring.press(AlertDialog.BUTTON_NEGATIVE);
        scoring.menu(R.id.action_viewer);
        assertTrue(scoring.<TextView>inDialog(R.id.tvt_item).getText().toString().contains("Aces :                1"));
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        scoring.menu(R.id.action_endmatch);
        // Position 1 of the winner spinner is the first player.
        scoring.<Spinner>inDialog(R.id.spn_who_1).setSelection(1);
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Alex Wins Match!!", scoring.lastOp());
        // The delete entry asks for confirmation too; the positive button clears the in-play rows.
        scoring.menu(R.id.action_Delete).press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, Screens.rows("select * from tblinplaymatches").size());
    }

    @Test
    public void menuListsTheCompetitionMatches() {
        // A finished match is needed for the competition list to hold an entry.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_endmatch_1");
        scoring.<Spinner>inDialog(R.id.spn_who_1).setSelection(1);
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        scoring.menu(R.id.action_Open);
        ListView list = scoring.inDialog(R.id.lst_res);
        assertEquals(1, list.getCount());
        String match = (String) list.getItemAtPosition(0);
        // Each entry starts with the match number and the two names.
        assertTrue(match, match.startsWith("1-Alex v Jordan "));
        // Picking an entry and confirming puts that entry's text into the last-operation line.
        list.performItemClick(list.getChildAt(0), 0, 0);
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(match, scoring.lastOp());
    }

    @Test
    public void menuShowsHelpAndOpensTheWebLinks() {
        ScoringScreen scoring = ScoringScreen.open().menu(R.id.action_help);
        assertEquals(scoring.activity.getString(R.string.lb_instructions),
                scoring.<TextView>inDialog(R.id.txt_inst_details1).getText().toString());
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        // Each pair is a menu id and the string resource holding the address it opens.
        int[][] links = {{R.id.action_web, R.string.lb_sud_site}, {R.id.action_pri, R.string.lb_link_pri},
                {R.id.action_aus, R.string.lb_nzlausl}};
        for (int[] link : links) {
            scoring.menu(link[0]);
            // Each link opens a chooser wrapping an ACTION_VIEW intent for that address.
            Intent chooser = shadowOf(scoring.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(scoring.activity.getString(link[1])), view.getData());
        }
    }

    @Test
    public void menuExportsTheMatchByEmailAfterTheComments() {
        // The default recipient comes from the emaildefault setting.
        Screens.setting("emaildefault", "club@example.org");
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_ace_1").menu(R.id.action_email);
        // The export dialog shows the number of the match being sent.
        assertEquals("1", scoring.<TextView>inDialog(R.id.matchno).getText().toString());
        scoring.<TextView>inDialog(R.id.txt_problem).setText("Windy day");
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        // Before sending, the comment is written into both in-play rows.
        assertEquals(Arrays.asList("Windy day", "Windy day"), Screens.rows("select comments from tblinplaymatches"));
        Intent chooser = shadowOf(scoring.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The recipient list holds only the default address.
        assertArrayEquals(new String[] {"club@example.org"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Match : Team 1 :Alex Vs Team 2 : Jordan. " + scoring.activity.getString(R.string.app_name),
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body carries the comment and, after it, the match date.
        assertTrue(text, text.contains(" Comments : Windy day\r\nMatch Date : "));
        assertTrue(text, text.contains("Player :Alex\r\n"));
    }

    @Test
    public void matchClockTicksEachMinuteOnScreen() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1");
        // Each tick adds one minute, so three ticks show 3:00.
        for (int minute = 0; minute < 3; minute++) {
            scoring.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        Screens.idle();
        assertEquals("3:00", scoring.clock());
        // another screen and back, with no point saved since the ticks
        scoring.activity.showScreen(R.id.screen_stats);
        scoring.menu(R.id.screen_scoring);
        assertEquals("3:00", scoring.clock());
        scoring.tap("btn_ace_1");
        // matchtime is stored in seconds: 3 minutes × 60 = 180. It is written with the next point.
        assertEquals("180", Screens.rows("select matchtime from tblinplaymatches where pautoid = 1").get(0));
    }

    @Test
    public void rotationResizesTheButtonsAndKeepsTheMatch() {
        // The controller is built directly so a configuration change can be applied to the same
        // activity.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        Screens.idle();
        MatchFragment2 screen = Screens.screen(controller.get());
        View serve = screen.rootView.findViewById(R.id.btn_set_serve_1);
        // Start, then pause, so the test can check the paused state survives rotation.
        screen.rootView.findViewWithTag("btn_start_1").performClick();
        screen.rootView.findViewWithTag("btn_start_1").performClick();
        int portraitWidth = serve.getLayoutParams().width;

        // Adding the land qualifier and calling configurationChange makes the rotation.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        Screens.idle();

        assertTrue(screen.isLandscape);
        // In landscape the serve button gets wider, and its height drops below a third of its
        // width.
        assertTrue(serve.getLayoutParams().width > portraitWidth);
        assertTrue(serve.getLayoutParams().height < serve.getLayoutParams().width / 3);
        // the same screen, still paused
        assertTrue(screen == Screens.screen(controller.get()) && screen.isRunning && screen.isPaused);
    }

    @Test
    public void settingsDialogSavesTheSportAndItsRules() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_settings_1");
        // tennis: sets, tie-break and final-set options, no points
        assertEquals("3", scoring.<Spinner>inDialog(R.id.spindecs).getSelectedItem());
        assertTrue(scoring.<CheckBox>inDialog(R.id.chk_tie_break_per_set).isShown());
        assertTrue(scoring.<CheckBox>inDialog(R.id.chk_games_break_final_set).isShown());
        assertFalse(scoring.inDialog(R.id.spinpoints).isShown());
        scoring.<CheckBox>inDialog(R.id.chk_tie_break_per_set).setChecked(false);
        scoring.<CheckBox>inDialog(R.id.chk_games_break_final_set).setChecked(true);
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        // Checkboxes are saved as "0" or "1" settings.
        assertEquals("0", Screens.setting("tiebreak"));
        assertEquals("1", Screens.setting("gamesadvfinalset"));

        scoring.tap("btn_settings_1");
        // Reopening the dialog shows the saved choices.
        assertFalse(scoring.<CheckBox>inDialog(R.id.chk_tie_break_per_set).isChecked());
        assertTrue(scoring.<CheckBox>inDialog(R.id.chk_games_break_final_set).isChecked());
        // Position 1 of the sport spinner is squash, as the saved gametyp shows. Screens.idle()
        // lets the dialog change its fields first.
        scoring.<Spinner>inDialog(R.id.spingtype).setSelection(1);
        Screens.idle();
        // squash: points and the serve-only scoring option instead
        assertTrue(scoring.inDialog(R.id.spinpoints).isShown());
        assertEquals(scoring.activity.getString(R.string.lb_squash),
                scoring.<TextView>inDialog(R.id.lb_tie_break_per_set).getText().toString());
        assertFalse(scoring.<CheckBox>inDialog(R.id.chk_games_break_final_set).isShown());
        // Points position 3 saves 15 and sets position 2 saves 5, as the asserted settings show.
        scoring.<Spinner>inDialog(R.id.spinpoints).setSelection(3);
        scoring.<Spinner>inDialog(R.id.spindecs).setSelection(2);
        scoring.<CheckBox>inDialog(R.id.chk_tie_break_per_set).setChecked(true);
        scoring.<TextView>inDialog(R.id.txt_emails).setText("coach@example.org");
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("squashfree", Screens.setting("gametyp"));
        assertEquals("15", Screens.setting("setpoints"));
        assertEquals("5", Screens.setting("matchsets"));
        assertEquals("1", Screens.setting("squashnonpar"));
        assertEquals("coach@example.org", Screens.setting("emaildefault"));
        scoring.tap("btn_start_1");
        assertEquals("Squash Match  Started", scoring.lastOp());
    }
}
