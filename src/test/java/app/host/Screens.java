package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import app.scoring.DatabaseHelper;

import com.sun.net.httpserver.HttpServer;
import com.telmerex.www.tennis.MusicService;

import gameserver.GameServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opens the app's screens in HostActivity under Robolectric, for the tests and the start runner. */
public final class Screens {

    private Screens() {
    }

    /** Starts HostActivity and shows the screen of a menu entry (R.id.screen_*). */
    public static HostActivity open(int entry) {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        activity.showScreen(entry);
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T> T screen(HostActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(com.telmerex.www.sportsallfree.R.id.container);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last (null when none is open). */
    public static AlertDialog dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE …) of the open dialog. */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Starts the stand-in game server on a free port and points the server_address setting at it. */
    public static HttpServer startServer() throws IOException {
        HttpServer server = GameServer.start(0);
        setting("server_address", "http://localhost:" + server.getAddress().getPort());
        return server;
    }

    /** Stores a tbl_settings value, as an earlier run of the app would have left it. */
    public static void setting(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("valuetxt", value);
        try (DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication())) {
            database.update("tbl_settings", values, "settingname = ?", new String[] {name});
        }
    }

    public static String setting(String name) {
        return rows("select valuetxt from tbl_settings where settingname = ?", name).get(0);
    }

    /** The rows of a query, fields joined by "|". */
    public static List<String> rows(String sql, String... args) {
        List<String> rows = new ArrayList<>();
        try (DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
                Cursor cursor = database.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i > 0 ? "|" : "").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Binds the music service in process (Robolectric creates no service on bindService). */
    public static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** Gives Robolectric's media player a three-minute stream for each station address. */
    public static void addStationMedia() {
        try (DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
                Cursor stations = database.getReadableDatabase().rawQuery("select station from tbl_radio", null)) {
            while (stations.moveToNext()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stations.getString(0)), new ShadowMediaPlayer.MediaInfo(180000, 0));
            }
        }
    }
}
