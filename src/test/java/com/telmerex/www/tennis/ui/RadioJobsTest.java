/*
 * Drives the radio screen in HostActivity through the work a user does: opening it, playing
 * stations, searching, marking favourites, importing phone media, saving settings, and surviving
 * pause and audio-focus changes. Before each test a music service is bound and station media are
 * added, and only then is the screen opened. Each step clicks or types into the screen's views or
 * dialog. It then advances the main looper and checks the bound MusicService, the view texts and
 * the database rows. The static helpers at the end are shared with RadioRulesTest.
 */
package com.telmerex.www.tennis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.HostActivity;
import app.host.Screens;
import app.scoring.DatabaseHelper;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.MusicService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The radio screen's jobs, each driven from HostActivity through the screen's views and dialog. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {

    /**
     * Tests compare this service's playerState with the values each action should leave, and read
     * the player position from it.
     */
    private MusicService service;

    @Before
    public void setUp() {
        // The service is bound before any screen opens, because the opening test expects the
        // screen to hold this same instance.
        service = Screens.bindMusicService();
        // The tests below expect five stations on opening, and a 3:00 length for the first one.
        Screens.addStationMedia();
    }

    @Test
    public void openingListsTheStationsAndStartsAndBindsTheService() {
        HostActivity activity = Screens.open(R.id.screen_radio);
        Radio radio = Screens.screen(activity);
        // On opening, the full list comes in alphabetical order.
        assertEquals(Arrays.asList("Jazz Lounge", "Local News", "Pop Hits", "Rock Classics", "Sports Talk"), titles(radio));
        // Opening must start the service as well as bind it.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        assertTrue(radio.bound);
        assertSame(service, radio.musicService);
        assertEquals("Select a station", text(radio, R.id.txt_try));
        // Opening asks only for the notification permission.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void tappedStationPlaysAndTheControlsDriveIt() {
        Radio radio = Screens.screen(Screens.open(R.id.screen_radio));
        // Row 0 is Jazz Lounge, the first title alphabetically.
        tapRow(radio, 0);
        tick(10);
        assertEquals(1, service.playerState);
        assertEquals("Playing : Jazz Lounge", text(radio, R.id.txt_try));
        // Either 0:09 or 0:10 is accepted, since the player clock and the 1 s display tick may
        // land on either side of the tenth second.
        assertTrue(text(radio, R.id.txt_elasped).matches("0:(09|10)"));
        assertEquals("3:00", text(radio, R.id.txt_total));
        // 9 to 10 s of 180 s is 5.0 % to 5.6 %, which comes out as 5 when kept as a whole percent.
        assertEquals(5, radio.playbackSeekBar.getProgress());
        assertEquals(icon(radio, "pause1"), shadowOf(button(radio, R.id.btn_play).getBackground()).getCreatedFromResId());

        // The same button toggles: the first press pauses and swaps the icon to start_play, and
        // the next press resumes.
        click(radio, R.id.btn_play);
        assertEquals(3, service.playerState);
        assertEquals(icon(radio, "start_play"), shadowOf(button(radio, R.id.btn_play).getBackground()).getCreatedFromResId());
        click(radio, R.id.btn_play);
        // One more second lets the resumed position pass 10 s.
        tick(1);
        assertEquals(1, service.playerState);
        assertTrue(service.getCurrentPosition() >= 10000);

        // A forward skip moves at least 5 s, and two back skips bring the position below 10 s
        // again.
        click(radio, R.id.btn_nextf);
        assertTrue(service.getCurrentPosition() >= 15000);
        click(radio, R.id.btn_prevf);
        click(radio, R.id.btn_prevf);
        assertTrue(service.getCurrentPosition() < 10000);

        // Half of the 180 s length is 90 s.
        drag(radio.playbackSeekBar, 0.5f);
        assertEquals(90, service.getCurrentPosition() / 1000);

        // Next goes from Jazz Lounge (index 0) to Local News (index 1). Two presses of previous go
        // back to Jazz Lounge and then wrap to the last row, Sports Talk.
        click(radio, R.id.btn_next);
        tick(1);
        assertEquals("Playing : Local News", text(radio, R.id.txt_try));
        click(radio, R.id.btn_previous);
        click(radio, R.id.btn_previous);
        tick(1);
        assertEquals("Playing : Sports Talk", text(radio, R.id.txt_try));

        // The service state drops to 0 at once, but the status text only changes after a tick.
        click(radio, R.id.btn_stop);
        assertEquals(0, service.playerState);
        assertFalse(service.mediaPlayer.isPlaying());
        tick(1);
        assertEquals("Stopped", text(radio, R.id.txt_try));
    }

    @Test
    public void searchClearAllAndFavourites() {
        Radio radio = Screens.screen(Screens.open(R.id.screen_radio));
        // Upper-case input still finds "Rock Classics", so the search ignores case.
        type(radio, "ROCK");
        click(radio, R.id.btn_search);
        assertEquals(Arrays.asList("Rock Classics"), titles(radio));
        click(radio, R.id.btn_clear);
        assertEquals("", text(radio, R.id.txt_search));
        assertEquals(5, titles(radio).size());

        // Every title contains an "o". Pressing Enter in the box searches just as the button does,
        // and the result comes back in a different order from the opening list.
        type(radio, "o");
        View search = radio.getView().findViewById(R.id.txt_search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("Local News", "Pop Hits", "Rock Classics", "Jazz Lounge", "Sports Talk"), titles(radio));
        type(radio, "news");
        click(radio, R.id.btn_search);
        assertEquals(Arrays.asList("Local News"), titles(radio));
        click(radio, R.id.btn_get_allfiles);
        assertEquals(5, titles(radio).size());

        // Saving marks the station that is playing as a favourite, and the list then shows only
        // favourites.
        tapRow(radio, 2);
        tick(1);
        click(radio, R.id.btn_save1);
        assertEquals(Arrays.asList("Pop Hits"), titles(radio));
        assertEquals("1", column(radio, "select favorite from tbl_radio where location = 'Pop Hits'"));
    }

    @Test
    public void phoneMediaAreImportedOnceThePermissionIsGranted() {
        // The provider is registered before the screen opens so that the screen's resolver finds
        // it.
        ShadowContentResolver.registerProviderInternal("media", new PhoneMedia(new Object[][] {PhoneMedia.SONG}, new Object[][] {PhoneMedia.CLIP}));
        HostActivity activity = Screens.open(R.id.screen_radio);
        Radio radio = Screens.screen(activity);
        click(radio, R.id.btn_get_files);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(DatabaseHelper.PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Until the request is answered, the list is unchanged.
        assertEquals(5, titles(radio).size());

        // The shadow application must hold the permissions before the result arrives; the result
        // array holds one answer for each of two requested permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DatabaseHelper.PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        // After the import, the list holds only the imported media, in alphabetical order.
        assertEquals(Arrays.asList("Holiday clip", "Morning song"), titles(radio));
        assertEquals("5^8", column(radio, "select country || '^' || category from tbl_radio where station = '/sdcard/Music/morning.mp3'"));
        assertEquals("musvid", radio.stationAdapter.country);
    }

    @Test
    public void settingsDialogSavesAndAppliesEverySetting() {
        Radio radio = Screens.screen(Screens.open(R.id.screen_radio));
        tapRow(radio, 0);
        tick(1);
        click(radio, R.id.btn_settings);
        AlertDialog dialog = Screens.dialog();
        // The dialog shows the address of the station that is playing.
        assertEquals("http://localhost:8642/radio/jazz", text(dialog, R.id.txt_station));
        ((CheckBox) dialog.findViewById(R.id.chk_unq1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.chk_auto)).setChecked(true);
        // The spinner is matched by item text, so the test does not depend on positions.
        select(dialog, R.id.spn_duration, "30");
        select(dialog, R.id.spn_country, "USA");
        select(dialog, R.id.spn_category, "All");
        ((TextView) dialog.findViewById(R.id.txt_station)).setText("http://localhost:8642/radio/JAZZ2");
        ((TextView) dialog.findViewById(R.id.txt_new_cat)).setText("Peru");
        ((TextView) dialog.findViewById(R.id.txt_new_sub)).setText("Salsa");
        ((TextView) dialog.findViewById(R.id.txt_new_stat_name)).setText("Blues FM");
        ((TextView) dialog.findViewById(R.id.txt_direct)).setText("http://localhost:8642/radio/blues");
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        // chk_unq1 sets random play, chk_popup1 sets continuous play, and chk_auto sets autostart.
        assertTrue(radio.randomPlay);
        assertFalse(radio.continuousPlay);
        assertEquals(1, radio.autoStart);
        // The chosen 30 s is kept as 30000 ms.
        assertEquals(30000L, radio.connectDuration);
        // The CASE ordering fixes the order in which group_concat joins the values. The chosen
        // country and category are stored as numbers, here 4 and 6.
        assertEquals("1|0|1|30|4|6", column(radio, "select group_concat(valuetxt, '|') from (select valuetxt from tbl_settings where settingname"
                + " in ('randomplay', 'contplay', 'sautostartrad', 'conect_duration', 'usr_fil_country', 'usr_fil_cat') order by"
                + " case settingname when 'randomplay' then 1 when 'contplay' then 2 when 'sautostartrad' then 3"
                + " when 'conect_duration' then 4 when 'usr_fil_country' then 5 else 6 end)"));
        // Editing the address overwrites the address of the station that is playing, and its
        // upper-case letters are kept.
        assertEquals("http://localhost:8642/radio/JAZZ2", column(radio, "select station from tbl_radio where location = 'Jazz Lounge'"));
        assertEquals("1", column(radio, "select count(*) from tbl_country where country = 'Peru'"));
        assertEquals("1", column(radio, "select count(*) from tbl_categories where category = 'Salsa'"));
        // The new station takes the country and category chosen in the same dialog.
        assertEquals("4^6", column(radio, "select country || '^' || category from tbl_radio where location = 'Blues FM'"));
        // The list is then filtered by the saved country and category, and the new station sorts
        // first.
        assertEquals(Arrays.asList("Blues FM", "Jazz Lounge", "Pop Hits"), titles(radio));
        assertEquals("Successfully Saved!!", text(radio, R.id.txt_issue));
    }

    @Test
    public void anAddedStationKeepsTheCaseOfItsAddressAndPlays() {
        // Media is registered only for this exact mixed-case address, with a 180 s length and no
        // preparation delay. If the address were stored in another case, the player would find no
        // media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8642/radio/Blues"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Radio radio = Screens.screen(Screens.open(R.id.screen_radio));
        click(radio, R.id.btn_settings);
        AlertDialog dialog = Screens.dialog();
        ((TextView) dialog.findViewById(R.id.txt_new_stat_name)).setText("Blues FM");
        ((TextView) dialog.findViewById(R.id.txt_direct)).setText("http://localhost:8642/radio/Blues");
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        // "Blues FM" sorts before every other station, so it is row 0.
        tapRow(radio, 0);
        tick(1);
        assertEquals("Playing : Blues FM", text(radio, R.id.txt_try));
    }

    @Test
    public void pauseSavesResumeRestoresAndFocusLossPausesOrStops() {
        // The controller is built here, rather than through Screens.open, so the test can pause
        // and resume the activity.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        controller.get().showScreen(R.id.screen_radio);
        Screens.idle();
        Radio radio = Screens.screen(controller.get());
        tapRow(radio, 1);
        // Seven seconds into Local News, the position saved on pause is 7000.
        tick(7);
        controller.pause();
        // Sorted by name in descending order, the settings come as player_status, then
        // currposition, then current_display.
        assertEquals("1|7000|Playing : Local News", column(radio, "select group_concat(valuetxt, '|') from (select valuetxt from tbl_settings"
                + " where settingname in ('player_status', 'current_display', 'currposition') order by settingname desc)"));

        // These are written while the activity is paused, so resume has to read them back from the
        // database.
        Screens.setting("randomplay", "1");
        Screens.setting("contplay", "0");
        Screens.setting("usr_fil_country", "3");
        Screens.setting("usr_fil_cat", "2");
        controller.resume();
        Screens.idle();
        assertTrue(radio.randomPlay);
        assertFalse(radio.continuousPlay);
        // The saved filters 3 and 2 leave only Local News.
        assertEquals(Arrays.asList("Local News"), titles(radio));

        // The listener is taken from the last audio-focus request, so these calls reach the screen
        // exactly as system focus changes would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(radio.activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A transient loss pauses playback, and the play button can then resume it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        tick(1);
        assertEquals(3, service.playerState);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("Audio focus loss.Player paused to resume..", text(radio, R.id.txt_try));
        click(radio, R.id.btn_play);
        tick(1);
        assertTrue(service.mediaPlayer.isPlaying());
        // a short duck restarts nothing: the state stays playing past the connect timeout
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        tick(20);
        assertEquals(1, service.playerState);
        assertTrue(service.mediaPlayer.isPlaying());
        // A permanent loss stops playback instead of pausing it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        tick(1);
        assertEquals(0, service.playerState);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("Audio focus loss.Player Stopped", text(radio, R.id.txt_try));
    }

    // ---- helpers

    static List<String> titles(Radio radio) {
        // Each adapter item's text starts with the title, followed by other fields after '^'; only
        // the first part is kept.
        List<String> titles = new ArrayList<>();
        for (Object item : radio.stationAdapter.items) {
            titles.add(item.toString().split("\\^")[0]);
        }
        return titles;
    }

    static String text(Radio radio, int id) {
        // The view is looked up in the fragment's current layout, so this returns whatever the
        // screen has written so far.
        return ((TextView) radio.getView().findViewById(id)).getText().toString();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static View button(Radio radio, int id) {
        return radio.getView().findViewById(id);
    }

    static int icon(Radio radio, String name) {
        // Looks up a drawable id by name in the app's package, so it can be compared with the id a
        // shadow drawable was created from. It gives 0 when no drawable has that name.
        return radio.getResources().getIdentifier(name, "drawable", radio.activity.getPackageName());
    }

    static void click(Radio radio, int id) {
        // Idling afterwards runs the work the click posted, before the test checks anything.
        radio.getView().findViewById(id).performClick();
        Screens.idle();
    }

    /**
     * Only sets the box text; nothing is searched until a button or key is used.
     */
    static void type(Radio radio, String text) {
        ((TextView) radio.getView().findViewById(R.id.txt_search)).setText(text);
    }

    /** Taps the list row at a position (the list shows it first when needed). */
    static void tapRow(Radio radio, int position) {
        RecyclerView list = radio.getView().findViewById(R.id.rvMusic);
        // A RecyclerView only creates holders for rows it has laid out, so the row is scrolled
        // into view first; otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        Screens.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    /** Lets seconds pass on the main looper (the player's clock and the 1 s tick). */
    static void tick(int seconds) {
        // Advances the main looper's clock, running everything due in that time, including the
        // media player's progress and completion.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Drags the seek bar's thumb to a fraction of its width with real touch events. */
    static void drag(SeekBar bar, float fraction) {
        // All three events share one down time, as one gesture must.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The target x lies within the track between the paddings. For example, a width of 200
        // with no padding and a fraction of 0.5 gives x = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // The press starts near the right end of the bar, so the move to x is a real drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    static void select(AlertDialog dialog, int spinnerId, String item) {
        Spinner spinner = dialog.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        // An item that is missing fails the test at once, instead of leaving the previous
        // selection in place.
        throw new AssertionError("no " + item);
    }

    static String column(Radio radio, String sql) {
        // Returns the first entry of the list that the screen's database helper gives back for the
        // query.
        return radio.dbHelper.select(26, "", sql, 0).get(0);
    }

}
