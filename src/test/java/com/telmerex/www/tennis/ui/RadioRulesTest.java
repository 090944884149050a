/*
 * Checks the rules behind the radio screen: saved filters and their edge cases, row icons, failing
 * and slow stations, continuous play, skip limits, autostart, the settings dialog, phone-media
 * import and the service lifecycle. Each test calls open(), which keeps the activity controller.
 * reopen() then pauses the activity, writes settings straight into the database and resumes it, so
 * the screen must reload them. Station setup and the view helpers come from Screens and
 * RadioJobsTest.
 */
package com.telmerex.www.tennis.ui;

import static com.telmerex.www.tennis.ui.RadioJobsTest.click;
import static com.telmerex.www.tennis.ui.RadioJobsTest.column;
import static com.telmerex.www.tennis.ui.RadioJobsTest.icon;
import static com.telmerex.www.tennis.ui.RadioJobsTest.tapRow;
import static com.telmerex.www.tennis.ui.RadioJobsTest.text;
import static com.telmerex.www.tennis.ui.RadioJobsTest.tick;
import static com.telmerex.www.tennis.ui.RadioJobsTest.titles;
import static com.telmerex.www.tennis.ui.RadioJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.HostActivity;
import app.host.Screens;
import app.scoring.DatabaseHelper;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.MusicService;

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

/** The rules, branches and error paths the radio screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RadioRulesTest {

    private MusicService service;
    /**
     * Set by open(); reopen() must only be called after open().
     */
    private ActivityController<HostActivity> controller;

    @Before
    public void setUp() {
        service = Screens.bindMusicService();
        Screens.addStationMedia();
    }

    private Radio open() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        controller.get().showScreen(R.id.screen_radio);
        Screens.idle();
        return Screens.screen(controller.get());
    }

    /** Writes settings straight into the database (as an earlier run of the app left them). */
    private static void settings(String... nameValue) {
        for (int i = 0; i < nameValue.length; i += 2) {
            Screens.setting(nameValue[i], nameValue[i + 1]);
        }
    }

    /**
     * Settings are written between pause and resume, so the resumed screen has to pick them up
     * from the database.
     */
    private void reopen(String... nameValue) {
        controller.pause();
        settings(nameValue);
        controller.resume();
        Screens.idle();
    }

    @Test
    public void savedFiltersPickCountryCategoryOrFavourites() {
        Radio radio = open();
        // Filters 4 and 6 keep the two stations whose rows show the usa icon and are filed under
        // that category.
        reopen("usr_fil_country", "4", "usr_fil_cat", "6");
        assertEquals(Arrays.asList("Jazz Lounge", "Pop Hits"), titles(radio));
        reopen("usr_fil_country", "1", "usr_fil_cat", "1");
        assertEquals(Arrays.asList("Sports Talk"), titles(radio));
        // 0 for both filters shows every station.
        reopen("usr_fil_country", "0", "usr_fil_cat", "0");
        assertEquals(5, titles(radio).size());

        // Rock Classics and Pop Hits are marked as favourites directly in the table.
        radio.dbHelper.getWritableDatabase().execSQL("update tbl_radio set favorite = 1 where location in ('Rock Classics', 'Pop Hits')");
        // With country 2, the list holds the favourite stations, still narrowed by category.
        reopen("usr_fil_country", "2", "usr_fil_cat", "6");
        assertEquals(Arrays.asList("Pop Hits", "Rock Classics"), titles(radio));
        reopen("usr_fil_cat", "4");
        assertEquals(Arrays.asList("Rock Classics"), titles(radio));

        // no station matches: the list stays and the screen says so
        reopen("usr_fil_country", "6", "usr_fil_cat", "13");
        // A filter that matches nothing leaves the previous list in place and shows "<No Data>".
        assertEquals(Arrays.asList("Rock Classics"), titles(radio));
        assertEquals("<No Data>", text(radio, R.id.txt_issue));
    }

    @Test
    public void aCountryNamedWithAQuoteCanBeChosenAsTheFilter() {
        Radio radio = open();
        click(radio, R.id.btn_settings);
        ((TextView) Screens.dialog().findViewById(R.id.txt_new_cat)).setText("Cote d'Ivoire");
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        click(radio, R.id.btn_settings);
        AlertDialog dialog = Screens.dialog();
        RadioJobsTest.select(dialog, R.id.spn_country, "Cote d'Ivoire");
        ((TextView) dialog.findViewById(R.id.txt_new_stat_name)).setText("Abidjan FM");
        ((TextView) dialog.findViewById(R.id.txt_direct)).setText("http://localhost:8642/radio/abidjan");
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Abidjan FM"), titles(radio));
    }

    @Test
    public void missingSettingsRowsStillRestoreTheFilters() {
        Radio radio = open();
        // Two settings rows are removed, yet the resume must still apply the filters.
        radio.dbHelper.getWritableDatabase().execSQL("delete from tbl_settings where settingname in ('conect_duration', 'sautostartrad')");
        reopen("usr_fil_country", "4", "usr_fil_cat", "6");
        assertEquals(Arrays.asList("Jazz Lounge", "Pop Hits"), titles(radio));
    }

    @Test
    public void rowsShowTheCountryAndCategoryIcons() {
        Radio radio = open();
        RecyclerView list = radio.getView().findViewById(R.id.rvMusic);
        // Each pair is {country icon, category icon} for the rows in alphabetical order.
        String[][] expected = {{"usa", "jazz"}, {"australia", "newspaper"}, {"usa", "pop"}, {"uk", "rock"}, {"australia", "sport"}};
        for (int i = 0; i < expected.length; i++) {
            list.scrollToPosition(i);
            Screens.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // list_image shows the category and list_image1 the country.
            assertEquals(icon(radio, expected[i][1]), image(row, R.id.list_image));
            assertEquals(icon(radio, expected[i][0]), image(row, R.id.list_image1));
        }
    }

    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unplayableSlowBufferingAndFailingStationsAreShown() {
        Radio radio = open();
        // This address has no registered media, so the player cannot open it; the "Aa" name sorts
        // it first.
        radio.dbHelper.getWritableDatabase().execSQL("insert into tbl_radio (device, country, category, location, station)"
                + " values ('web', 4, 3, 'Aardvark FM', 'http://localhost:8642/radio/none')");
        // The 60 s preparation delay keeps this station connecting far longer than the connect
        // timeout.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8642/radio/slow"), new ShadowMediaPlayer.MediaInfo(180000, 60000));
        radio.dbHelper.getWritableDatabase().execSQL("insert into tbl_radio (device, country, category, location, station)"
                + " values ('web', 4, 3, 'Aaron Slow', 'http://localhost:8642/radio/slow')");
        // 5 in the settings becomes 5000 ms on the screen.
        reopen("conect_duration", "5");
        assertEquals(5000L, radio.connectDuration);

        tapRow(radio, 0);
        tick(1);
        assertEquals(0, service.playerState);
        assertEquals("Cannot play Aardvark FM", text(radio, R.id.txt_try));

        tapRow(radio, 1);
        tick(1);
        // While preparing, the station stays in state 2 with a "Connecting" message.
        assertEquals(2, service.playerState);
        assertEquals("Connecting .... Aaron Slow", text(radio, R.id.txt_try));
        // After the 5 s timeout the attempt is abandoned.
        tick(5);
        assertEquals(0, service.playerState);
        assertEquals("Connection timed out", text(radio, R.id.txt_issue));
        // Even after the 60 s preparation delay has run out, the abandoned player does not start.
        tick(60);
        assertFalse(service.mediaPlayer.isPlaying());

        // Row 2 is now Jazz Lounge, after the two inserted stations.
        tapRow(radio, 2);
        tick(1);
        // Buffering events start and stop the animation; the connect icon comes back when
        // buffering ends.
        shadowOf(service.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        tick(1);
        assertEquals(4, service.playerState);
        AnimationDrawable buffering = (AnimationDrawable) radio.getView().findViewById(R.id.img_view_vw).getBackground();
        assertTrue(buffering.isRunning());
        shadowOf(service.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        tick(1);
        assertFalse(buffering.isRunning());
        assertEquals(icon(radio, "connect"), shadowOf(radio.getView().findViewById(R.id.img_view_vw).getBackground()).getCreatedFromResId());
        // A server error ends playback and shows that the station cannot be played.
        shadowOf(service.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        tick(1);
        assertEquals(0, service.playerState);
        assertEquals("Cannot play Jazz Lounge", text(radio, R.id.txt_try));
    }

    @Test
    public void theEndOfAStationGoesOnOnlyInContinuousPlay() {
        Radio radio = open();
        // Row 2 is Pop Hits; 181 s is past its 180 s length, so completion has happened.
        tapRow(radio, 2);
        tick(181);
        assertEquals("Playing : Rock Classics", text(radio, R.id.txt_try));

        // With continuous play off, the end of a station stops playback and the play icon returns.
        reopen("contplay", "0");
        tapRow(radio, 2);
        tick(181);
        assertEquals(0, service.playerState);
        assertEquals("Finished : Pop Hits", text(radio, R.id.txt_try));
        assertEquals(icon(radio, "start_play"), shadowOf(radio.getView().findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
    }

    @Test
    public void playButtonStartsTheFirstStationAndSkipsStayInsideIt() {
        // Continuous play is off so that reaching the end does not move on to the next station.
        settings("contplay", "0");
        Radio radio = open();
        // With nothing playing, a skip does nothing.
        click(radio, R.id.btn_nextf);
        assertEquals(0, service.getCurrentPosition());
        click(radio, R.id.btn_play);
        tick(2);
        assertEquals("Playing : Jazz Lounge", text(radio, R.id.txt_try));

        // A back skip at position 0 stays at 0.
        click(radio, R.id.btn_prevf);
        assertEquals(0, service.getCurrentPosition());
        // 0.99 of 180 s is about 178 s, so a forward skip runs into the end: the position stops at
        // 180000 and the station counts as finished.
        RadioJobsTest.drag(radio.playbackSeekBar, 0.99f);
        click(radio, R.id.btn_nextf);
        assertEquals(180000, service.mediaPlayer.getCurrentPosition());
        assertEquals("Finished : Jazz Lounge", service.nowPlaying);
    }

    @Test
    public void autostartPlaysTheFirstStationOnOpening() {
        // Written before the screen opens, so the first load picks it up.
        settings("sautostartrad", "1");
        Radio radio = open();
        tick(1);
        assertEquals(1, service.playerState);
        assertEquals("Playing : Jazz Lounge", text(radio, R.id.txt_try));
    }

    @Test
    public void settingsDialogShowsTheSettingsAndCancelKeepsThem() {
        settings("conect_duration", "25", "randomplay", "1", "contplay", "0");
        Radio radio = open();
        click(radio, R.id.btn_settings);
        AlertDialog dialog = Screens.dialog();
        assertTrue(((CheckBox) dialog.findViewById(R.id.chk_unq1)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.chk_popup1)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.chk_auto)).isChecked());
        // The duration spinner shows the saved "25".
        assertEquals("25", selected(dialog, R.id.spn_duration));
        assertEquals("All", selected(dialog, R.id.spn_category));
        Spinner countries = dialog.findViewById(R.id.spn_country);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            names.add(countries.getItemAtPosition(i).toString());
        }
        // The country list starts with three fixed entries, followed by country names.
        assertEquals(Arrays.asList("All", "Favorites", "MusicVideos", "Australia", "Austria"), names);
        assertEquals(36, countries.getCount());
        // No station is playing yet, so the address box is empty.
        assertEquals("", RadioJobsTest.text(dialog, R.id.txt_station));

        ((CheckBox) dialog.findViewById(R.id.chk_auto)).setChecked(true);
        // Cancel throws away the change to chk_auto, both on the screen and in the table.
        Screens.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, radio.autoStart);
        assertEquals("0", column(radio, "select valuetxt from tbl_settings where settingname = 'sautostartrad'"));
    }

    private static String selected(AlertDialog dialog, int id) {
        return ((Spinner) dialog.findViewById(id)).getSelectedItem().toString();
    }

    @Test
    public void settingsDialogAddsNoStationWithoutAnAddress() {
        Radio radio = open();
        click(radio, R.id.btn_settings);
        ((TextView) Screens.dialog().findViewById(R.id.txt_new_stat_name)).setText("Half Station");
        // A name without an address adds no station.
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("5", column(radio, "select count(*) from tbl_radio"));
        assertEquals(5, titles(radio).size());
    }

    @Test
    public void mediaImportNeedsThePermissionSkipsShortFilesAndReplacesTheLastImport() {
        // Its 500 ms duration is too short, so the import skips it.
        Object[] shortSound = {4, "Beep", "2001", "500", "Sounds", "Phone", "/sdcard/Notifications/beep.ogg"};
        ShadowContentResolver.registerProviderInternal("media",
                new PhoneMedia(new Object[][] {PhoneMedia.SONG, shortSound}, new Object[][] {PhoneMedia.CLIP}));
        Radio radio = open();
        HostActivity activity = controller.get();

        // After a refusal nothing is imported and the station list stays.
        answerPermission(activity, radio, PackageManager.PERMISSION_DENIED);
        assertEquals("0", column(radio, "select count(*) from tbl_radio where device = 'phone'"));
        assertEquals(5, titles(radio).size());

        answerPermission(activity, radio, PackageManager.PERMISSION_GRANTED);
        // A second import replaces the first, so there are still two phone rows and not four.
        answerPermission(activity, radio, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("Holiday clip", "Morning song"), titles(radio));
        assertEquals("2", column(radio, "select count(*) from tbl_radio where device = 'phone'"));
        // The song's non-numeric year is stored as 1900.
        assertEquals("1900", column(radio, "select year from tbl_radio where location = 'Morning song'"));
        assertEquals("Unknown Album|Unknown Artist", column(radio, "select album || '|' || artist from tbl_radio where location = 'Holiday clip'"));

        // with the permission held, a press imports at once
        radio.dbHelper.getWritableDatabase().execSQL("delete from tbl_radio where device = 'phone'");
        click(radio, R.id.btn_get_files);
        assertEquals("2", column(radio, "select count(*) from tbl_radio where device = 'phone'"));
    }

    /** Presses the phone button (permission revoked first) and answers the request. */
    private static void answerPermission(HostActivity activity, Radio radio, int answer) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are revoked first, so the press always has to ask.
        shadowOf(app).denyPermissions(DatabaseHelper.PERMISSIONS);
        click(radio, R.id.btn_get_files);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The shadow application is granted the permissions before the result is delivered, in
            // case the screen checks them again while handling it.
            shadowOf(app).grantPermissions(DatabaseHelper.PERMISSIONS);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer, answer});
        Screens.idle();
    }

    @Test
    public void searchWithAQuoteFindsNothingAndKeepsTheList() {
        Radio radio = open();
        type(radio, "rock");
        click(radio, R.id.btn_search);
        assertEquals(Arrays.asList("Rock Classics"), titles(radio));
        type(radio, "rock'n");
        click(radio, R.id.btn_search);
        assertEquals(Arrays.asList("Rock Classics"), titles(radio));
        // A quote in the search finds nothing, so the previous list stays and "<No Data>" is
        // shown.
        assertEquals("<No Data>", text(radio, R.id.txt_issue));

        // nothing played yet: no favourite is marked
        click(radio, R.id.btn_save1);
        // Nothing has played yet, so saving marks no favourite.
        assertEquals("0", column(radio, "select count(*) from tbl_radio where favorite = 1"));
    }

    @Test
    public void stopUnbindsAndStopsTheServiceAndStartBindsItAgain() {
        Radio radio = open();
        Application app = RuntimeEnvironment.getApplication();
        // Earlier starts are cleared so that the next check sees only the start caused by the
        // resume.
        shadowOf(app).clearStartedServices();
        // Stopping the activity unbinds the screen and stops the service.
        controller.pause().stop();
        assertFalse(radio.bound);
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.start().resume();
        Screens.idle();
        assertTrue(radio.bound);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());

        // started in the foreground, the service shows its notification at once
        MusicService foreground = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1).get();
        assertEquals("Select a station", shadowOf(shadowOf(foreground).getLastForegroundNotification()).getContentText());
    }

    @Test
    public void flingOnTheVideoSurfaceChangesStation() {
        Radio radio = open();
        tapRow(radio, 0);
        tick(1);
        // A leftward fling (-1) moves on to the next station, and a rightward one goes back.
        fling(radio.surfaceView, -1);
        tick(1);
        assertEquals("Playing : Local News", text(radio, R.id.txt_try));
        fling(radio.surfaceView, 1);
        tick(1);
        assertEquals("Playing : Jazz Lounge", text(radio, R.id.txt_try));
    }

    private static void fling(View view, int direction) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The touch starts 100 px off centre, against the fling direction, and moves 50 px every
        // 10 ms for 200 px in all. For example, with a width of 400 and direction -1, it goes from
        // 300 to 100.
        float from = view.getWidth() / 2f - direction * 100;
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, action, from + direction * i * 50, y, 0));
        }
        Screens.idle();
    }
}
