package com.telmerex.www.tennis.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.host.HostActivity;
import app.host.Screens;
import app.scoring.DatabaseHelper;

import com.telmerex.www.sportsallfree.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the games screen in HostActivity and works it through its own views, for the tests. */
public abstract class GamesScreen {
    HostActivity activity;
    Games games;

    @Before
    public void open() {
        activity = Screens.open(R.id.screen_games);
        games = Screens.screen(activity);
    }

    @After
    public void resetExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** Clicks the key with that tag (n1..n9, letters, nbs/nenter, txtbsn/txtent). */
    void key(String tag) {
        games.refreshLayout.findViewWithTag(tag).performClick();
        Screens.idle();
    }

    /** Types on the letter keys, or on the digit keys (n0..n9) in the number game. */
    void type(String text) {
        for (char c : text.toLowerCase().toCharArray()) {
            key((games.gameCode.equals("4") ? "n" : "") + c);
        }
    }

    TextView cell(int position) {
        return games.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
    }

    void tap(int position) {
        games.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    int cells() {
        return games.recyclerView.getAdapter().getItemCount();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String issue() {
        return text(R.id.txt_issue);
    }

    /** Go, then the start dialog: game, level, size and style by their spinner positions. */
    void start(int game, int level, int size, int style) {
        click(R.id.txt_go);
        if (Screens.dialog().findViewById(R.id.spingame) == null) {
            Screens.press(AlertDialog.BUTTON_POSITIVE);
        }
        AlertDialog dialog = Screens.dialog();
        select(dialog, R.id.spingame, game);
        select(dialog, R.id.spindecs, level);
        select(dialog, R.id.spinsize, size);
        select(dialog, R.id.spinstyle, style);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(String.valueOf(game), games.gameCode);
    }

    static void select(AlertDialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        Screens.idle();
    }

    /** Enters value into a puzzle cell: the key of its picker value, then the cell. */
    void enter(int position, String value) {
        key("n" + (value.matches("[a-i]") ? value.charAt(0) - 'a' + 1 : Integer.parseInt(value)));
        tap(position);
    }

    List<String> board() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells(); i++) {
            texts.add(cell(i).getText().toString());
        }
        return texts;
    }

    /** The rows of a select, fields joined by "^". */
    static List<String> rows(String sql) {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).queryList(37, "", sql, 0);
    }

    /**
     * Drags the board down by distance pixels and tells whether the layout took it as a refresh. Its notice to the listener waits for the spinner animation's end, which
     * Robolectric does not draw, so it is given here the way the layout gives it then.
     */
    boolean pull(int distance) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = games.gameSwipeRefresh;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 100 + distance; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
        if (!layout.isRefreshing()) {
            return false;
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Screens.idle();
        return true;
    }
}
