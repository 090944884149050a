/*
 * Seeds matches in tblmatches through MatchRows, opens the stats screen in HostActivity, and
 * drives it as a user would: picking a player and then a match in two spinners, typing comments
 * and pressing the export and save buttons. The checks read the three side-by-side text columns,
 * the ACTION_SEND that the export offers, and the reviewcomments column. Each test seeds its rows,
 * and edits any e-mail or set columns, before calling open(), so the screen loads the changed
 * data. The player must be picked before the match, because the match spinner is filled from the
 * picked player.
 */
package app.scoring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import app.host.HostActivity;
import app.host.Screens;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stats screen, opened from HostActivity, on matches saved in tblmatches. */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

    /**
     * Set only by open(); every helper below reads it, so a test calls open() before using any of
     * them.
     */
    private HostActivity activity;

    private void open() {
        activity = Screens.open(R.id.screen_stats);
    }

    /** Selects the spinner entry that starts with the text, as a tap in its list does. */
    private void pick(int spinner, String entry) {
        // The spinner is looked up fresh on each call, so the helper still works after the screen
        // refills its adapters.
        Spinner view = activity.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            // This is a prefix match, and the first hit in adapter order wins: "1-" selects
            // "1-Alex v Sam 2024-05-01", and "Career" selects the career entry that sits ahead of
            // the matches.
            if (view.getItemAtPosition(i).toString().startsWith(entry)) {
                view.setSelection(i);
                // Idling lets the selection listener fill the columns before the caller asserts on
                // them.
                Screens.idle();
                return;
            }
        }
        // A missing entry fails the test and names the text that was sought, rather than silently
        // leaving the old selection in place.
        throw new AssertionError("no entry " + entry);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without idling; the value is read only later, by the click handler that
     * exports or saves it.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posts, such as the confirmation dialog or the chooser, before
        // the test goes on.
        Screens.idle();
    }

    /** The e-mail the export offers: the ACTION_SEND inside the chooser. */
    private Intent exported() {
        // getNextStartedActivity removes the intent it returns, so each export can be unwrapped
        // only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    private static String line(String... columns) {
        StringBuilder line = new StringBuilder();
        for (String column : columns) {
            // Pads each column with the screen's own padColumn, so the expected rows follow any
            // change in column width.
            line.append(StatsFragment.padColumn(column));
        }
        return line.append("\r\n").toString();
    }

    private static void setEmail(String player, String email) {
        ContentValues values = new ContentValues();
        values.put("email", email);
        // The match is on displayname; a name with no row updates nothing and raises no error.
        MatchRows.db().update("tbluserdetails", values, "displayname = ?", new String[] {player});
    }

    private static void setColumns(String assignments) {
        // The SQL has no where clause, so every tblmatches row is changed; callers pass fixed
        // literals only.
        MatchRows.db().getWritableDatabase().execSQL("update tblmatches set " + assignments);
    }

    private static ArrayList<String> reviewComments(int match) {
        ArrayList<String> comments = new ArrayList<>();
        // Ordering by autoid keeps the list in insert order; a seeded singles match gives two rows
        // here, hence the two-entry lists below.
        try (Cursor cursor = MatchRows.db().getReadableDatabase().rawQuery(
                "select reviewcomments from tblmatches where matches = ? order by autoid", new String[] {String.valueOf(match)})) {
            while (cursor.moveToNext()) {
                comments.add(cursor.getString(0));
            }
        }
        return comments;
    }

    @Test
    public void pickingAPlayerShowsCareerTotalsAndPickingAMatchItsStats() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        open();
        pick(R.id.spn_spendataselect, "Alex");

        Spinner matches = activity.findViewById(R.id.spn_spnmatch);
        // One career entry at position 0, plus the single seeded match.
        assertEquals(2, matches.getCount());
        assertEquals("1-Alex v Sam 2024-05-01", matches.getItemAtPosition(1));
        // career: type, played 1, won 1 (100 %), aces 4 + 1 of 50 serves
        assertTrue(text(R.id.tvt_item).startsWith("Match Type: \r\nMatches Played: \r\nMatches Won: \r\nNumber of Aces: \r\n"));
        assertTrue(text(R.id.tvt_value).startsWith("Tennis\r\n1\r\n1\r\n5\r\n"));
        assertTrue(text(R.id.tvt_percentage).startsWith("  \r\n % \r\n100.0\r\n10.0\r\n"));
        // The general text stays empty for career totals and is filled only once a match is
        // picked.
        assertEquals("", text(R.id.tvt_general));

        pick(R.id.spn_spnmatch, "1-");
        // Date, time and set scores come first, then a blank line, then the match comment.
        assertEquals("Date:2024-05-01 Time:62:05\r\nScore: 6 - 4,3 - 6,6 - 2\r\n\r\nwindy", text(R.id.tvt_general));
        // this side's values, the labels, the other side's values, line by line
        assertTrue(text(R.id.tvt_item).startsWith("Match Type\r\nAlex\r\nWin\r\n40(80.0%)\r\n5(10.0%)\r\n"));
        assertTrue(text(R.id.tvt_value).startsWith("Tennis\r\nPlayers\r\nWin/Loss\r\nTotal 1st Serves: \r\nAces: \r\n"));
        assertTrue(text(R.id.tvt_percentage).startsWith(" \r\nSam\r\nLoss\r\n40(80.0%)\r\n6(12.0%)\r\n"));
        // per set: the two saved sets, none for the empty third
        assertTrue(text(R.id.tvt_value).contains("First Set Stats:"));
        assertTrue(text(R.id.tvt_value).contains("Second Set Stats:"));
        assertFalse(text(R.id.tvt_value).contains("Third Set Stats:"));
        // Equal line counts keep each label level with both sides' values.
        assertEquals(text(R.id.tvt_item).split("\r\n").length, text(R.id.tvt_value).split("\r\n").length);
        assertEquals("windy", text(R.id.tvt_match_comments));
        assertEquals("", text(R.id.textcomments));
        // An empty txtissue means the screen reported no problem while building the view.
        assertEquals("", text(R.id.txtissue));
    }

    @Test
    public void exportSendsTheShownMatchAsPaddedTextByEmail() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        setEmail("Alex", "alex@example.org");
        setEmail("Sam", "sam@example.org");
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        type(R.id.textcomments, "serve needs work");
        click(R.id.btn_filebtm);

        Intent send = exported();
        // the picked player's address; the others are sent only for doubles
        assertArrayEquals(new String[] {"alex@example.org"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Match : 1-Alex v Sam 2024-05-01. Sports All App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Match : 1-Alex v Sam 2024-05-01\r\n" + line("Match Date : ", "2024-05-01", "")));
        assertTrue(text.contains(line("Alex", "Players", "Sam") + line("Win", "Win/Loss", "Loss")));
        assertTrue(text.contains(line("5(10.0%)", "Aces:", "6(12.0%)")));
        // The typed review comment closes the mail body, followed by two CRLFs.
        assertTrue(text.endsWith("serve needs work\r\n\r\n"));
    }

    @Test
    public void reviewCommentsAreSavedWithTheMatchOnYes() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        type(R.id.textcomments, "good serve");
        // The save button only asks for confirmation; until Yes is pressed both rows still hold
        // empty comments.
        click(R.id.btn_deletebtm);
        assertEquals(Arrays.asList("", ""), reviewComments(1));
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        // Yes writes the comment to both rows of match 1.
        assertEquals(Arrays.asList("good serve", "good serve"), reviewComments(1));
        // Leaving the match and picking it again reloads the field, which shows the comment came
        // back from the database rather than staying in the text box.
        pick(R.id.spn_spnmatch, "Career");
        pick(R.id.spn_spnmatch, "1-");
        assertEquals("good serve", text(R.id.textcomments));
    }

    @Test
    public void helpFromTheMenuExplainsTheScreen() {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_help);
        // Idling lets the menu handler build and show the help dialog.
        Screens.idle();
        AlertDialog help = Screens.dialog();
        assertEquals(activity.getString(R.string.lb_equationsinstru),
                ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(help.isShowing());
    }

    @Test
    public void careerTotalsComeOnePerSportAndExportAsPlayerSummaries() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        MatchRows.singles("tblmatches", 2, "squashfree", 0);
        open();
        // the second player is picked first: Casey has no match
        assertEquals("Casey", ((Spinner) activity.findViewById(R.id.spn_spendataselect)).getSelectedItem());
        assertEquals("No Player Match Data Exists. Player must complete a match.", text(R.id.tvt_item));
        // Only the career entry is listed, because this player has no match.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spn_spnmatch)).getCount());

        pick(R.id.spn_spendataselect, "Alex");
        Spinner matches = activity.findViewById(R.id.spn_spnmatch);
        assertEquals("2-Alex v Sam 2024-05-02", matches.getItemAtPosition(1));
        // Match 2 is listed ahead of match 1.
        assertEquals("1-Alex v Sam 2024-05-01", matches.getItemAtPosition(2));
        String values = text(R.id.tvt_value);
        assertTrue(values.contains("Squash\r\n1\r\n0\r\n"));
        assertTrue(values.contains("Tennis\r\n1\r\n1\r\n"));
        // Each sport's career block adds one "=====" separator, so two sports give two.
        assertEquals(2, values.split("=====").length - 1);

        click(R.id.btn_filebtm);
        String text = exported().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Match : Career Stats\r\n"));
        // The career export repeats a Player row for each sport block: two blocks give two.
        assertEquals(2, text.split(java.util.regex.Pattern.quote(line("Player: ", "Alex", " "))).length - 1);
        // A match played and lost gives 0.0, against 100.0 for tennis, which was won.
        assertTrue(text.contains(line("Match Type: ", "Squash", " ") + line("Matches Played: ", "1", " % ") + line("Matches Won: ", "0", "0.0")));
        assertTrue(text.contains(line("Match Type: ", "Tennis", " ") + line("Matches Played: ", "1", " % ") + line("Matches Won: ", "1", "100.0")));
    }

    @Test
    public void aDoublesMatchShowsAndExportsBothPairs() {
        MatchRows.doubles("tblmatches", 1, "tennisfree", 0);
        for (String player : new String[] {"Alex", "Jordan", "Casey", "Sam"}) {
            // Each player's address is the lowercased name at the same domain, so the recipients
            // can be matched below.
            setEmail(player, player.toLowerCase() + "@example.org");
        }
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");

        // the partners follow the pair's columns after a blank line, headed by their names
        assertTrue(text(R.id.tvt_item).startsWith("Match Type\r\nAlex\r\nLoss\r\n"));
        assertTrue(text(R.id.tvt_percentage).startsWith(" \r\nSam\r\nWin\r\n"));
        assertTrue(text(R.id.tvt_item).contains("\r\nMatch Type\r\nJordan\r\nLoss\r\n"));
        assertTrue(text(R.id.tvt_percentage).contains("\r\n \r\nCasey\r\nWin\r\n"));
        assertEquals(text(R.id.tvt_item).split("\r\n").length, text(R.id.tvt_value).split("\r\n").length);

        click(R.id.btn_filebtm);
        Intent send = exported();
        // A doubles export goes to three addresses, in this order: the picked player, the partner,
        // then the first opponent.
        assertEquals(Arrays.asList("alex@example.org", "jordan@example.org", "casey@example.org"),
                Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(line("Alex", "Players", "Sam")));
        assertTrue(text.contains(line("Jordan", "Players", "Casey")));
    }

    @Test
    public void commentsAreNotSavedForCareerStatsNorOnNo() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        open();
        pick(R.id.spn_spendataselect, "Alex");
        type(R.id.textcomments, "career note");
        click(R.id.btn_deletebtm);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("", ""), reviewComments(1));

        pick(R.id.spn_spnmatch, "1-");
        type(R.id.textcomments, "not kept");
        click(R.id.btn_deletebtm);
        AlertDialog ask = Screens.dialog();
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList("", ""), reviewComments(1));
    }

    @Test
    public void aFifthSetIsShownAndExported() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        // Copying the first set's stats gives the match a non-empty fifth set.
        setColumns("fifthsetstats = firstsetstats");
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        assertTrue(text(R.id.tvt_value).contains("Fifth Set Stats:"));

        click(R.id.btn_filebtm);
        // The export heading reads "Fifth Sets Stats:", while the screen shows "Fifth Set Stats:".
        assertTrue(exported().getStringExtra(Intent.EXTRA_TEXT).contains("Fifth Sets Stats:"));
    }

    @Test
    public void aProKeyedMatchShowsTheTennisRowsOfItsFreeKey() {
        // Seeded under the tennispro key instead of tennisfree.
        MatchRows.singles("tblmatches", 1, "tennispro", 1);
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        // Second-serve totals are tennis rows, so the pro key still maps to the tennis layout.
        assertTrue(text(R.id.tvt_value).contains("Total 2nd Serves: \r\n"));
    }

    @Test
    public void emptyTrailingSetColumnsStillShowAndExportThePlayedSets() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        // Only the first two sets keep data; the three later columns are blanked.
        setColumns("thirdsetstats = '', fourthsetstats = '', fifthsetstats = ''");
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        assertTrue(text(R.id.tvt_value).contains("Second Set Stats:"));

        click(R.id.btn_filebtm);
        assertTrue(exported().getStringExtra(Intent.EXTRA_TEXT).contains("Second Sets Stats:"));
        // Blank set columns leave txtissue empty on both the view and the export.
        assertEquals("", text(R.id.txtissue));
    }

    @Test
    public void aMatchWithoutBreakPointsExportsThemAsZero() {
        MatchRows.singles("tblmatches", 1, "tennisfree", 1);
        // Break points of zero give a ratio with nothing to divide by.
        setColumns("breakptsset1 = '0'");
        open();
        pick(R.id.spn_spendataselect, "Alex");
        pick(R.id.spn_spnmatch, "1-");
        click(R.id.btn_filebtm);

        String text = exported().getStringExtra(Intent.EXTRA_TEXT);
        // Both sides print 0.0(0.0%) for that ratio.
        assertTrue(text.contains(line("0.0(0.0%)", "Break Points Won ", "0.0(0.0%)")));
        // The per-set section is still written after the zero break-point row.
        assertTrue(text.contains("First Sets Stats:"));
    }
}
