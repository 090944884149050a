/*
 * Exercises the matches screen from HostActivity: the in-play match saved by MatchRows shown in
 * its boxes, uploads and refreshes against an HTTP server started before each test, the list of
 * uploaded matches, the stats dialog of a row, help, defaults for empty boxes, and the cases with
 * no network or no server. setUp makes MatchTask finish within a click followed by Screens.idle().
 * Results are read from the views, from tbl_upd_matches through Screens.rows, and from the id_code
 * setting.
 */
package com.telmerex.www.tennis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.HostActivity;
import app.host.Screens;
import app.scoring.DatabaseHelper;
import app.scoring.MatchRows;

import com.sun.net.httpserver.HttpServer;
import com.telmerex.www.sportsallfree.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The matches screen, opened from HostActivity: the match in play, its upload
 * through MatchTask and GameModel to the stand-in server, the uploaded list and its stats dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {
    /**
     * The server is started before each test and stopped after it. One test also stops it partway
     * through, to act without a server.
     */
    private HttpServer server;
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // MatchTask's background work runs at once on the calling thread; idle() then runs
        // onPostExecute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void open() {
        activity = Screens.open(R.id.screen_matches);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void tick(int id, boolean checked) {
        ((CheckBox) activity.findViewById(id)).setChecked(checked);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvmatches);
    }

    /** Title, id code and date, and the image of each listed match. */
    private List<String> listed() {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            // A row's state is taken from the drawable its image was created from: match_done
            // gives done, match_open gives open, and anything else gives "?".
            int image = shadowOf(((ImageView) row.findViewById(R.id.list_image)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.titleid)).getText()
                    + " | " + (image == R.drawable.match_done ? "done" : image == R.drawable.match_open ? "open" : "?"));
        }
        return rows;
    }

    /**
     * Tapping row number row opens the stats dialog, and this returns the dialog's text.
     */
    private String statsDialog(int row) {
        list().getChildAt(row).performClick();
        Screens.idle();
        return ((TextView) Screens.dialog().findViewById(R.id.tvt_item)).getText().toString();
    }

    @Test
    public void showsTheMatchInPlayWithItsIdCode() {
        MatchRows.db().saveIdCode("CLUB7");
        MatchRows.singles("tblinplaymatches", 1, "tennisfree", -99);
        // The id box is filled from the saved id code, and the in-play match fills the date,
        // players and description. The list is empty because nothing has been uploaded.
        open();
        assertEquals("CLUB7", text(R.id.txt_id_code));
        assertEquals("2024-05-01", text(R.id.txt_time));
        assertEquals("Alex Vs Sam", text(R.id.txt_players));
        // The score lines use labels padded by DatabaseHelper.padLabel to 22, one line for each
        // side, and the comment follows after a space.
        assertEquals("Tennis  Sets: 3\r\n Progress Score:\r\n"
                + DatabaseHelper.padLabel(22, "Sets:") + "6 3 6 Games: 2 Points: 15\r\n"
                + DatabaseHelper.padLabel(22, "Sets:") + "4 6 2 Games: 2 Points: 30\r\n"
                + " windy", text(R.id.textcomments));
        assertEquals("", text(R.id.txtissue));
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void uploadSendsTheMatchAsNewAndListsIt() {
        MatchRows.singles("tblinplaymatches", 1, "tennisfree", -99);
        open();
        type(R.id.txt_id_code, "CLUB7");
        tick(R.id.chk_prog, true);
        // Both the progress and the stats checkboxes start unticked, so this upload sends the
        // match with progress ticked only.
        click(R.id.btn_upload);

        // stored back from the server under the id it gave
        assertEquals(Arrays.asList("500|CLUB7|2024-05-01|Alex Vs Sam|0|" + text(R.id.textcomments)),
                Screens.rows("select sys_id, m_id_code, m_date, m_players, m_completed, m_description from tbl_upd_matches"));
        // The row is stored under the server's id, 500, with m_completed 0, and the typed id code
        // is saved to settings.
        assertEquals(Arrays.asList("CLUB7"), MatchRows.db().getSettingValues("id_code"));
        assertEquals(Arrays.asList("Alex Vs Sam | CLUB7  2024-05-01 | open"), listed());
        // The progress bar is hidden again once the task has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void updateSendsTheTicksAndBringsBackTheMatchesOfTheIdCode() {
        MatchRows.singles("tblinplaymatches", 1, "tennisfree", -99);
        open();
        type(R.id.txt_id_code, "OTHER");
        // The first upload goes under OTHER and gets id 500. The second goes under CLUB7 and gets
        // 501, so the list holds two rows.
        click(R.id.btn_upload);
        type(R.id.txt_id_code, "CLUB7");
        tick(R.id.chk_prog, true);
        click(R.id.btn_upload);
        assertEquals(2, listed().size());
        // another phone: none of them stored here
        MatchRows.db().delete("tbl_upd_matches", "", null);

        tick(R.id.chk_prog, false);
        // With progress unticked, the refresh brings back only the CLUB7 match, id 501, now
        // completed (1) and shown as done.
        click(R.id.btn_refresh);
        assertEquals(Arrays.asList("501|CLUB7|1"), Screens.rows("select sys_id, m_id_code, m_completed from tbl_upd_matches"));
        assertEquals(Arrays.asList("Alex Vs Sam | CLUB7  2024-05-01 | done"), listed());
    }

    @Test
    public void tappingAnUploadedMatchShowsItsStats() {
        MatchRows.singles("tblinplaymatches", 1, "tennisfree", -99);
        open();
        tick(R.id.chk_stats, true);
        click(R.id.btn_upload);

        // Uploading with stats ticked is what gives the stats dialog the match details and each
        // player's figures.
        String stats = statsDialog(0);
        assertTrue(stats.startsWith("Alex Vs Sam 2024-05-01\r\nMatch Date : 2024-05-01\r\nMatch Type : Tennis\r\n"
                + "Match Duration : 62:05\r\nMatch Best of Sets : 3\r\nPlayers : Team 1 :Alex Vs Team 2 : Sam\r\n"
                + DatabaseHelper.padLabel(22, " Score Sets Team1:") + "6 3 6 Games: 2 Points: 15\r\n"
                + DatabaseHelper.padLabel(22, " Score Sets Team2:") + "4 6 2 Games: 2 Points: 30\r\n"
                + "Comments : windy\r\nStats - \r\nPlayer :Alex\r\n"));
        assertTrue(stats.contains("Player :Sam\r\n" + DatabaseHelper.padLabel(22, "Total 1st Serves : ") + "40\r\n"
                + DatabaseHelper.padLabel(22, "Aces Against :") + "2\r\n" + DatabaseHelper.padLabel(22, "Aces : ") + "5\r\n"));
        assertTrue(stats.contains(DatabaseHelper.padLabel(22, "Break Points Won:") + "2\r\n"));
        AlertDialog dialog = Screens.dialog();
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // The positive button closes the stats dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpExplainsTheScreen() {
        open();
        click(R.id.btn_info);
        assertEquals(activity.getString(R.string.lb_upload),
                ((TextView) Screens.dialog().findViewById(R.id.txt_inst_details1)).getText().toString());
    }

    @Test
    public void aFinishedDoublesMatchShowsTheWinnersAndUploadsAllFourPlayers() {
        // The last argument differs from the singles tests, and here the match reads as finished:
        // a final score and a winning team.
        MatchRows.doubles("tblinplaymatches", 1, "tennisfree", 1);
        open();
        assertEquals("Alex/Jordan Vs Sam/Casey", text(R.id.txt_players));
        assertEquals("Tennis  Sets: 3\r\n Final Score:\r\n"
                + DatabaseHelper.padLabel(22, "Sets:") + "6 3 6\r\n"
                + DatabaseHelper.padLabel(22, "Sets:") + "4 6 2\r\n"
                + DatabaseHelper.padLabel(22, "Winning Team : ") + "Alex/Jordan\r\n"
                + " windy", text(R.id.textcomments));

        tick(R.id.chk_stats, true);
        click(R.id.btn_upload);
        String stats = statsDialog(0);
        assertTrue(stats.contains("Players : Team 1 :Alex/Jordan Vs Team 2 : Sam/Casey\r\n"));
        assertTrue(stats.contains(DatabaseHelper.padLabel(22, "Winning Team : ") + "Alex/Jordan\r\n"));
        int alex = stats.indexOf("Player :Alex\r\n");
        int jordan = stats.indexOf("Player :Jordan\r\n");
        int sam = stats.indexOf("Player :Sam\r\n");
        int casey = stats.indexOf("Player :Casey\r\n");
        // alex > 0 places the header before the players, and the remaining checks require the
        // stats in the order Alex, Jordan, Sam, Casey.
        assertTrue(alex > 0 && alex < jordan && jordan < sam && sam < casey);
    }

    @Test
    public void emptyBoxesUploadDefaultsAndTextLosesItsDollarSigns() {
        open();
        assertEquals("", text(R.id.txt_id_code));
        tick(R.id.chk_stats, true);
        click(R.id.btn_upload);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Empty boxes upload Open as the id code, today's date, Player 1 Vs Player 2, No Match
        // Comments! and an empty score.
        assertEquals(Arrays.asList("Open|" + today + "|Player 1 Vs Player 2|No Match Comments!|"),
                Screens.rows("select m_id_code, m_date, m_players, m_description, m_score from tbl_upd_matches"));
        // no stats were sent with it
        assertEquals("Player 1 Vs Player 2 " + today + "\r\nNo Existing Match Data!", statsDialog(0));
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        // Each "$" is removed from the typed boxes before upload. The second upload gets id 501.
        type(R.id.txt_id_code, "CL$UB");
        type(R.id.txt_players, "Ann $Vs Bo");
        type(R.id.textcomments, "rain$ delay");
        click(R.id.btn_upload);
        assertEquals(Arrays.asList("CLUB|Ann Vs Bo|rain delay"),
                Screens.rows("select m_id_code, m_players, m_description from tbl_upd_matches where sys_id = 501"));
    }

    @Test
    public void withoutANetworkOrServerNothingIsSent() {
        MatchRows.singles("tblinplaymatches", 1, "tennisfree", -99);
        open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is set to null. The real network is kept so it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(R.id.txt_id_code, "CLUB7");
        click(R.id.btn_upload);
        assertEquals("No Network found", text(R.id.txtissue));
        // The notice is cleared so the check below shows that the refresh sets it again.
        type(R.id.txtissue, "");
        click(R.id.btn_refresh);
        assertEquals("No Network found", text(R.id.txtissue));
        // The id code is not saved, so the setting keeps Open.
        assertEquals(Arrays.asList("Open"), MatchRows.db().getSettingValues("id_code"));

        // a network but no server: the code is kept, the list stays empty
        shadowOf(connectivity).setActiveNetworkInfo(network);
        server.stop(0);
        click(R.id.btn_upload);
        // Without a server the typed code is still saved, but nothing is listed and the progress
        // bar ends hidden.
        assertEquals(Arrays.asList("CLUB7"), MatchRows.db().getSettingValues("id_code"));
        assertEquals(0, listed().size());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }
}
