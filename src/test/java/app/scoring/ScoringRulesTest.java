/*
 * Rule tests for each sport: how points, games, sets and matches are counted, and who serves after
 * each rally. Also the rules other jobs rely on: reopened matches, doubles, settings rows, and
 * presses made with no match. start() writes the sport, points and sets settings before opening
 * the screen and starting play. holdServe() and alexWinsGames() replay whole games point by point.
 * Before each press, they read serverNumber from the screen, because the serve changes between
 * games.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import app.host.Screens;

import com.telmerex.www.sportsallfree.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scoring in each sport: points, games, sets, matches and whose serve it is; then
 * the rules the other jobs rest on: a reopened match, doubles, the settings rows and presses
 * without a match.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {

    /** Starts a singles match of the sport with the given points per game and sets. */
    private static ScoringScreen start(String sport, String points, String sets) {
        Screens.setting("gametyp", sport);
        Screens.setting("setpoints", points);
        Screens.setting("matchsets", sets);
        return ScoringScreen.open().tap("btn_start_1");
    }

    /** Tennis: the server wins every point of the next games (aces, or the receiver's errors). */
    private static void holdServe(ScoringScreen scoring, int games) {
        // A game won to love takes four points. The server is read again before each tap because
        // it changes when a game ends.
        for (int i = 0; i < 4 * games; i++) {
            scoring.tap(scoring.screen.serverNumber == 1 ? "btn_ace_1" : "btn_ace_3");
        }
    }

    /**
     * Player 1 wins every point of the given number of games, four points a game.
     */
    private static void alexWinsGames(ScoringScreen scoring, int games) {
        for (int i = 0; i < 4 * games; i++) {
            // On player 1's serve the point is an ace. Otherwise it is player 3's unforced
            // forehand error on btn_fu_3, which also scores for player 1.
            if (scoring.screen.serverNumber == 1) {
                scoring.tap("btn_ace_1");
            } else {
                scoring.cell("btn_fu_3");
            }
        }
    }

    @Test
    public void tennisCountsFifteenThirtyFortyDeuceAndAdvantage() {
        ScoringScreen scoring = start("tennisfree", "11", "3");
        scoring.tap("btn_ace_1");
        assertEquals("15-0 0-0 0-0", scoring.score());
        // One point to player 3, then two to player 1, gives 40-15.
        scoring.cell("btn_fw_3").cell("btn_fw_1").cell("btn_fw_1");
        assertEquals("40-15 0-0 0-0", scoring.score());
        // Two more to player 3 make 40-40, shown as DUCE on both sides.
        scoring.cells("btn_fw_3", 2);
        assertEquals("DUCE-DUCE 0-0 0-0", scoring.score());
        // A backhand winner by the receiver gives the receiver the advantage.
        scoring.cell("btn_bw_3");
        assertEquals("DUCE-AD 0-0 0-0", scoring.score());
        // A backhand error by player 3 takes the game back to deuce.
        scoring.cell("btn_be_3");
        assertEquals("DUCE-DUCE 0-0 0-0", scoring.score());
        scoring.tap("btn_ace_1");
        assertEquals("AD-DUCE 0-0 0-0", scoring.score());
        // Advantage to the server plus player 3's unforced backhand error wins the game.
        scoring.cell("btn_bu_3");
        // game to the server; the receiver serves the next game
        assertEquals("0-0 1-0 0-0", scoring.score());
        assertEquals(3, (int) scoring.screen.serverNumber);
        assertEquals(R.drawable.server, scoring.background("btn_set_serve_3"));
        // Player 1: one game, two aces, two forehand winners. Player 3: three forehand winners,
        // one each of the backhand winner, backhand error and unforced backhand error.
        assertEquals(Arrays.asList("1|2|2|0|0|0", "0|0|3|1|1|1"), Screens.rows("select gamesgame, aces, winforehand,"
                + " winbackhand, errorbackhand, unfbackhand from tblinplaymatches order by autoid"));
    }

    @Test
    public void tennisFirstFaultThenDoubleFaultAndSecondServeAce() {
        // A first fault loses no point.
        ScoringScreen scoring = start("tennisfree", "11", "3").tap("btn_fault_1");
        assertEquals("Fault : Alex", scoring.lastOp());
        assertEquals("0-0 0-0 0-0", scoring.score());
        // A second fault in a row is a double fault, and the point goes to the receiver: 0-15.
        scoring.tap("btn_fault_1");
        assertEquals("Double Fault: Alex", scoring.lastOp());
        assertEquals("0-15 0-0 0-0", scoring.score());
        // A fault and then an ace counts as a second-serve ace. It goes into acessecondserve, not
        // aces.
        scoring.tap("btn_fault_1").tap("btn_ace_1");
        assertEquals("15-15 0-0 0-0", scoring.score());
        assertEquals("2|1|0|1", Screens.rows(
                "select faults, doublefaults, aces, acessecondserve from tblinplaymatches where pautoid = 1").get(0));
    }

    @Test
    public void tennisTieBreakAtSixAllDecidesTheSet() {
        ScoringScreen scoring = start("tennisfree", "11", "3");
        // Twelve held games alternate the serve, giving 6-6, and the serve is back with player 1.
        holdServe(scoring, 12);
        assertEquals("0-0 6-6 0-0", scoring.score());
        assertEquals(1, (int) scoring.screen.serverNumber);

        // tie-break points count one by one; the serve changes after the first point, then every two
        int[] servers = {3, 3, 1, 1, 3, 3};
        for (int server : servers) {
            scoring.cell("btn_fw_1");
            assertEquals(server, (int) scoring.screen.serverNumber);
        }
        assertEquals("6-0 6-6 0-0", scoring.score());
        scoring.cell("btn_fw_1");
        // The seventh point wins the tie-break 7-0. The set goes 1-0 and both points and games
        // reset.
        assertEquals("0-0 0-0 1-0", scoring.score());
        // The completed set shows games with the tie-break points in brackets. In the stored form
        // the points are padded and the sides are joined by "^".
        assertEquals("7(7)", scoring.text("score_complete"));
        assertEquals("6(0)", scoring.text("score_complete1"));
        assertEquals("7( 7)^6( 0)", Screens.rows("select set1score from tblinplaymatches where pautoid = 1").get(0));
    }

    @Test
    public void tennisWithoutTieBreakPlaysTheSetOnToTwoGamesClear() {
        // With gamesadvfinalset "1", the final set has no tie-break and runs until one side leads
        // by two games.
        Screens.setting("gamesadvfinalset", "1");
        ScoringScreen scoring = start("tennisfree", "11", "1");
        holdServe(scoring, 12);
        // the only set is the final set, played on with advantage
        alexWinsGames(scoring, 1);
        // 7-6 does not finish the set or the match.
        assertEquals("0-0 7-6 0-0", scoring.score());
        assertTrue(scoring.screen.isRunning);
        alexWinsGames(scoring, 1);
        // 8-6 is two clear and ends the one-set match.
        assertEquals("Alex Wins Match !!", scoring.lastOp());
        assertEquals(" 8^ 6~", Screens.rows("select completedscore from tblmatches where pautoid = 1").get(0));
    }

    @Test
    public void tennisMatchEndsWithTheWinnerAndItsStatsSaved() {
        ScoringScreen scoring = start("tennisfree", "11", "1");
        // Six games to love end a one-set match.
        alexWinsGames(scoring, 6);

        assertEquals("Alex Wins Match !!", scoring.lastOp());
        assertEquals("0-0 0-0 1-0", scoring.score());
        assertFalse(scoring.screen.isRunning);
        assertEquals("Play", scoring.text("btn_start_1"));
        // Player 1 serves three games with 4 aces each, 12 aces. In player 3's three service
        // games, 12 unforced forehand errors are recorded against player 3.
        assertEquals(Arrays.asList("1|1| 6^ 0~| 6^ 0|12|0", "3|0| 6^ 0~| 6^ 0|0|12"), Screens.rows(
                "select pautoid, result, completedscore, set1score, aces, unfforehand from tblmatches order by autoid"));
        // nothing counts once the match is over
        scoring.tap("btn_ace_1");
        assertEquals("0-0 0-0 1-0", scoring.score());
    }

    @Test
    public void squashScoresEveryRallyToElevenAndNeedsTwoClearAtTenAll() {
        ScoringScreen scoring = start("squashfree", "11", "3");
        // Alternating rallies bring both sides to 10.
        for (int i = 0; i < 10; i++) {
            scoring.cell("btn_fw_1").cell("btn_fw_3");
        }
        assertEquals("10-10 0-0 0-0", scoring.score());
        // the rally winner serves
        assertEquals(3, (int) scoring.screen.serverNumber);
        // The rally winner takes the serve back.
        scoring.cell("btn_fw_1");
        assertEquals(1, (int) scoring.screen.serverNumber);
        assertEquals("11-10 0-0 0-0", scoring.score());
        // At 10-10 a game needs two clear points, so 12-10 wins it and play goes on.
        scoring.cell("btn_fw_1");
        assertEquals("0-0 1-0 1-0", scoring.score());
        assertEquals("11(12)", scoring.text("score_complete"));
        assertEquals("10(10)", scoring.text("score_complete1"));
        assertTrue(scoring.screen.isRunning);
    }

    @Test
    public void squashServeOnlyScoringCountsOnlyTheServersRallies() {
        // squashnonpar "1" turns on serve-only scoring.
        Screens.setting("squashnonpar", "1");
        ScoringScreen scoring = start("squashfree", "11", "3");
        // When the receiver wins the rally, the serve passes and no point is scored.
        scoring.cell("btn_fw_3");
        // hand-out: the serve passes, no point
        assertEquals("0-0 0-0 0-0", scoring.score());
        assertEquals(3, (int) scoring.screen.serverNumber);
        // Now the server wins the rally, and only then does a point count.
        scoring.cell("btn_fw_3");
        assertEquals("0-1 0-0 0-0", scoring.score());
    }

    @Test
    public void tableTennisServeChangesEveryTwoPointsAndEveryPointAtDeuce() {
        ScoringScreen scoring = start("tbltennisfree", "11", "3");
        // Servers after each of the first four points: 1, 3, 3, 1. The serve changes every two
        // points.
        int[] servers = {1, 3, 3, 1};
        for (int server : servers) {
            scoring.cell("btn_fw_1");
            assertEquals(server, (int) scoring.screen.serverNumber);
        }
        // Player 1 reaches 10, then player 3 catches up to 10-10.
        for (int i = 0; i < 6; i++) {
            scoring.cell("btn_fw_1");
        }
        for (int i = 0; i < 10; i++) {
            scoring.cell("btn_fw_3");
        }
        assertEquals("10-10 0-0 0-0", scoring.score());
        int server = scoring.screen.serverNumber;
        scoring.cell("btn_fw_1");
        // At 10-10 the serve changes after every point. 4 - server swaps players 1 and 3.
        assertEquals(4 - server, (int) scoring.screen.serverNumber);
        scoring.cell("btn_fw_3");
        assertEquals(server, (int) scoring.screen.serverNumber);
        // Two more points to player 3 make 11-13, which wins the game.
        scoring.cells("btn_fw_3", 2);
        assertEquals("10(11)", scoring.text("score_complete"));
        assertEquals("11(13)", scoring.text("score_complete1"));
    }

    @Test
    public void badmintonRallyWinnerServesFromTheSideOfTheScore() {
        ScoringScreen scoring = start("badminfree", "21", "3");
        // The side letter follows the server's score: R on even, L on odd. At 0 it shows R, at 1
        // it shows L.
        assertEquals("R", scoring.text("btn_fve_1"));
        scoring.cell("btn_fw_1");
        assertEquals("1-0 0-0 0-0", scoring.score());
        assertEquals("L", scoring.text("btn_fve_1"));
        // Player 3 wins the rally and the serve, and serves from L at a score of 1.
        scoring.cell("btn_fw_3");
        assertEquals(3, (int) scoring.screen.serverNumber);
        assertEquals("L", scoring.text("btn_fve_3"));
        // At 2 the side turns to R.
        scoring.cell("btn_fw_3");
        assertEquals("R", scoring.text("btn_fve_3"));
        assertEquals(R.drawable.server, scoring.background("btn_set_serve_3"));
        // undo gives back the score, the server and the side
        scoring.tap("btn_undo_1");
        // Undo puts back 1-1, and L for player 3.
        assertEquals("1-1 0-0 0-0", scoring.score());
        assertEquals("L", scoring.text("btn_fve_3"));
    }

    @Test
    public void badmintonGameAtTwentyAllNeedsTwoClearOrThirty() {
        ScoringScreen scoring = start("badminfree", "21", "3");
        // Twenty rallies each bring the game to 20-20.
        for (int i = 0; i < 20; i++) {
            scoring.cell("btn_fw_1").cell("btn_fw_3");
        }
        scoring.cell("btn_fw_1");
        assertEquals("21-20 0-0 0-0", scoring.score());
        // 22-20 is two clear and wins the first game.
        scoring.cell("btn_fw_1");
        assertEquals("0-0 1-0 1-0", scoring.score());
        for (int i = 0; i < 20; i++) {
            scoring.cell("btn_fw_1").cell("btn_fw_3");
        }
        // Nine more pairs take the second game to 29-29.
        for (int i = 0; i < 9; i++) {
            scoring.cell("btn_fw_3").cell("btn_fw_1");
        }
        assertEquals("29-29 1-0 1-0", scoring.score());
        // The 30th point wins even though it is only one clear.
        scoring.cell("btn_fw_3");
        assertEquals("0-0 1-1 1-1", scoring.score());
        assertEquals("22 29", scoring.text("score_complete"));
        assertEquals("20 30", scoring.text("score_complete1"));
    }

    @Test
    public void pickleballLetIsReplayedAndAFaultLosesTheRally() {
        ScoringScreen scoring = start("picklefree", "11", "3");
        // The let button is enabled only for the server.
        assertFalse(scoring.view("btn_bve_3").isEnabled());
        // A let is replayed: no point is scored.
        scoring.tap("btn_bve_1");
        assertEquals("Let serve,Serve again", scoring.lastOp());
        assertEquals("0-0 0-0 0-0", scoring.score());
        // A fault loses the rally. The point and the serve go to the receiver.
        scoring.tap("btn_fault_1");
        assertEquals("Fault: point loss: Alex", scoring.lastOp());
        assertEquals("0-1 0-0 0-0", scoring.score());
        assertEquals(3, (int) scoring.screen.serverNumber);
        // The fault is counted both in errorfvolley and in faults.
        assertEquals("1|1", Screens.rows("select errorfvolley, faults from tblinplaymatches where pautoid = 1").get(0));
    }

    @Test
    public void pickleballServeOnlyScoringPassesToTheSecondServerThenOver() {
        // Doubles with picklenonpar "1": only the serving side can score, and each team has two
        // servers.
        Screens.setting("singles", "1");
        Screens.setting("picklenonpar", "1");
        ScoringScreen scoring = start("picklefree", "11", "3");
        // Traced: the server's side wins, 1-0. Then a lost rally passes the serve to 2, and
        // another passes it over to 4. Player 4 wins, 1-1. Two lost rallies pass the serve to 3
        // and then back to 1. Player 1 wins, 2-1.
        String[] rallies = {"btn_fw_1", "btn_fw_3", "btn_fw_3", "btn_fw_3", "btn_fw_1", "btn_fw_1", "btn_fw_1"};
        String[] scores = {"1-0", "1-0", "1-0", "1-1", "1-1", "1-1", "2-1"};
        int[] servers = {1, 2, 4, 4, 3, 1, 1};
        for (int i = 0; i < rallies.length; i++) {
            scoring.cell(rallies[i]);
            assertEquals(rallies[i], scores[i] + " 0-0 0-0", scoring.score());
            assertEquals(rallies[i], servers[i], (int) scoring.screen.serverNumber);
        }
    }

    @Test
    public void pickleballRallyScoringMatchEndsWithTheWinnerAndStatsSaved() {
        ScoringScreen scoring = start("picklefree", "11", "1");
        // Rally scoring: two points to player 3, then eleven to player 1, end the one-set match
        // 11-2.
        scoring.cells("btn_fw_3", 2).cells("btn_fw_1", 11);

        assertEquals("Alex Wins Match!!", scoring.lastOp());
        assertEquals("11", scoring.text("score_complete"));
        assertEquals("2", scoring.text("score_complete1"));
        // Both rows store the same completed score, 11^ 2~. The forehand winners are 11 for player
        // 1 and 2 for player 3.
        assertEquals(Arrays.asList("1|1|11^ 2~|11|0", "3|0|11^ 2~|2|0"), Screens.rows(
                "select pautoid, result, completedscore, winforehand, squashpar from tblmatches order by autoid"));
        assertFalse(scoring.screen.isRunning);
    }

    @Test
    public void doublesNamesEachPlayerOnTheirOwnTeam() {
        Screens.setting("singles", "1");
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1");
        assertTrue(scoring.view("btn_set_serve_2").isShown() && scoring.view("btn_set_serve_4").isShown());
        // A winner by player 2 scores for team 1, and the message names player 2.
        scoring.cell("btn_fw_2");
        assertEquals("Forehand Winner Sam", scoring.lastOp());
        assertEquals("15-0 0-0 0-0", scoring.score());
        scoring.cell("btn_fw_3");
        assertEquals("Forehand Winner Jordan", scoring.lastOp());
        assertEquals("15-15 0-0 0-0", scoring.score());
        // Each of the four rows holds its own pautoid and team number, along with all four names.
        assertEquals(Arrays.asList("1|1|Alex|Sam|Jordan|Casey", "2|1|Alex|Sam|Jordan|Casey", "3|2|Alex|Sam|Jordan|Casey",
                "4|2|Alex|Sam|Jordan|Casey"), Screens.rows(
                "select pautoid, teamno, player0, teamplayer, opponent3, opponent2 from tblinplaymatches order by autoid"));
    }

    @Test
    public void reopenedMatchKeepsItsFormatClockAndComments() {
        // One set. Then five games, one clock tick and one more point are stored before the screen
        // is reopened.
        Screens.setting("matchsets", "1");
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1");
        alexWinsGames(scoring, 5);
        scoring.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Screens.idle();
        scoring.cell("btn_fu_3");

        scoring.menu(R.id.screen_scoring);
        // A reopened match comes back with an empty comment box and the stored clock time.
        assertEquals("", ((TextView) scoring.screen.rootView.findViewById(R.id.txt_comments)).getText().toString());
        assertEquals("1:00", scoring.clock());
        // best of one set: the sixth game still ends the match
        alexWinsGames(scoring, 1);
        assertEquals("Alex Wins Match !!", scoring.lastOp());
    }

    @Test
    public void reopenedDoublesMatchKeepsItsBestOfSets() {
        Screens.setting("singles", "1");
        // Each of the four doubles rows stores bestofsets 3.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").cell("btn_fw_1");
        assertEquals(Arrays.asList("3", "3", "3", "3"), Screens.rows("select bestofsets from tblinplaymatches"));

        scoring.menu(R.id.screen_scoring).tap("btn_openstats_1");
        String stats = scoring.<TextView>inDialog(R.id.tvt_item).getText().toString();
        // The reopened doubles match reports its best-of-sets value and both pairs of names.
        assertTrue(stats, stats.contains("Match Best of Sets : 3\r\nPlayers : Team 1 :Alex/Sam Vs Team 2 : Jordan/Casey"));
    }

    @Test
    public void aNewMatchAfterAnotherSportPlaysToItsOwnPoints() {
        // A tennis match is ended first. The settings are then switched to squash, with the first
        // points and sets choices.
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_endmatch_1");
        scoring.<Spinner>inDialog(R.id.spn_who_1).setSelection(1);
        scoring.press(AlertDialog.BUTTON_POSITIVE).tap("btn_settings_1");
        scoring.<Spinner>inDialog(R.id.spingtype).setSelection(1);
        Screens.idle();
        scoring.<Spinner>inDialog(R.id.spinpoints).setSelection(0);
        scoring.<Spinner>inDialog(R.id.spindecs).setSelection(0);
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        // the finished tennis match is on screen again when the app comes back
        scoring.menu(R.id.screen_scoring);
        // The ended tennis match is what shows when the screen is reopened.
        assertEquals("Match Tennis Completed.", scoring.lastOp());
        // Seven winners end the new squash match in one set, so it plays to the new settings, not
        // tennis's.
        scoring.tap("btn_start_1").cells("btn_fw_1", 7);
        assertEquals("Alex Wins Match!!", scoring.lastOp());
        // The in-play rows now carry match number 2 and the squash type.
        assertEquals(Arrays.asList("2|squashfree| 7^ 0~", "2|squashfree| 7^ 0~"), Screens.rows(
                "select matches, match_type, completedscore from tblinplaymatches"));
    }

    @Test
    public void withoutAMatchThePressesChangeNothing() {
        ScoringScreen scoring = ScoringScreen.open();
        // The ace is clicked directly, without the tap used elsewhere, with no match started.
        scoring.screen.rootView.findViewWithTag("btn_ace_1").performClick();
        assertEquals("0-0 0-0 0-0", scoring.score());
        scoring.tap("btn_changescore_1");
        assertEquals("No current Match,can't change score!", scoring.lastOp());
        scoring.tap("btn_undo_1");
        assertEquals("No current Match,can't undo", scoring.lastOp());
        scoring.tap("btn_openstats_1");
        assertEquals("No Existing Match Data!", scoring.<TextView>inDialog(R.id.tvt_item).getText().toString());
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        scoring.menu(R.id.action_email);
        assertEquals("No Game to Export!", scoring.lastOp());
        scoring.menu(R.id.action_Open);
        assertEquals("No Game Comp!Start Comp", scoring.lastOp());
        // None of these presses leaves a dialog open, and none writes an in-play row.
        assertNull(scoring.dialog());
        assertTrue(Screens.rows("select * from tblinplaymatches").isEmpty());
    }

    @Test
    public void endingAMatchNeedsAWinnerOrAbandoned() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_start_1").tap("btn_endmatch_1");
        // Confirming with no winner chosen is refused, and the match keeps running.
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Select who won, or Abandoned.", scoring.lastOp());
        assertTrue(scoring.screen.isRunning);

        scoring.tap("btn_endmatch_1");
        // Position 3 of the winner spinner is Abandoned. It stores result 0 for both players.
        scoring.<Spinner>inDialog(R.id.spn_who_1).setSelection(3);
        scoring.<TextView>inDialog(R.id.txt_problem).setText("Rain");
        scoring.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Abandoned Rain", scoring.lastOp());
        assertEquals(Arrays.asList("0", "0"), Screens.rows("select result from tblmatches"));
    }

    @Test
    public void badmintonSettingsLeaveTheOtherSettingsAlone() {
        ScoringScreen scoring = ScoringScreen.open().tap("btn_settings_1");
        // Position 3 of the sport spinner is badminton, and points position 4 saves 21.
        scoring.<Spinner>inDialog(R.id.spingtype).setSelection(3);
        Screens.idle();
        scoring.<Spinner>inDialog(R.id.spinpoints).setSelection(4);
        scoring.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("badminfree", Screens.setting("gametyp"));
        assertEquals("21", Screens.setting("setpoints"));
        // Only the sport and points change. tiebreak, player3 and server_address are checked
        // against the values the test expects to be left untouched.
        assertEquals("1", Screens.setting("tiebreak"));
        assertEquals("3", Screens.setting("player3"));
        assertEquals("http://localhost:8642", Screens.setting("server_address"));
        scoring.tap("btn_settings_1");
        // Reopening the dialog shows the saved points and the sets choice of 3.
        assertEquals("21", scoring.<Spinner>inDialog(R.id.spinpoints).getSelectedItem());
        assertEquals("3", scoring.<Spinner>inDialog(R.id.spindecs).getSelectedItem());
    }
}
