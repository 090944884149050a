package app.scoring;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.host.HostActivity;
import app.host.Screens;

import com.telmerex.www.sportsallfree.R;



/** The scoring screen in HostActivity, worked the way a user works it: by tags, cells and dialogs. */
final class ScoringScreen {

    final HostActivity activity;
    MatchFragment2 screen;

    private ScoringScreen(HostActivity activity) {
        this.activity = activity;
        this.screen = Screens.screen(activity);
    }

    /** Opens HostActivity, where scoring is the first screen. */
    static ScoringScreen open() {
        return new ScoringScreen(Screens.open(R.id.screen_scoring));
    }

    View view(String tag) {
        return screen.rootView.findViewWithTag(tag);
    }

    /** Taps a button the user can see and press. */
    ScoringScreen tap(String tag) {
        View view = view(tag);
        assertTrue(tag + " shown", view.isShown());
        assertTrue(tag + " enabled", view.isEnabled());
        view.performClick();
        Screens.idle();
        return this;
    }

    ScoringScreen tap(String... tags) {
        for (String tag : tags) {
            tap(tag);
        }
        return this;
    }

    /** Taps the player-grid cell carrying a stat tag (btn_fw_1, btn_fu_3 …). */
    ScoringScreen cell(String tag) {
        View cell = screen.teamOneList.findViewWithTag(tag);
        if (cell == null) {
            cell = screen.teamTwoList.findViewWithTag(tag);
        }
        View item = (View) cell.getParent();
        assertTrue(tag + " shown", item.isShown());
        item.performClick();
        Screens.idle();
        return this;
    }

    ScoringScreen cells(String tag, int times) {
        for (int i = 0; i < times; i++) {
            cell(tag);
        }
        return this;
    }

    String text(String tag) {
        return ((TextView) view(tag)).getText().toString();
    }

    /** Points, games and sets as "points1-points2 games1-games2 sets1-sets2". */
    String score() {
        return text("score_team1") + "-" + text("score_team2") + " " + text("game_team1") + "-" + text("game_team2") + " "
                + text("set_team1") + "-" + text("set_team2");
    }

    String lastOp() {
        return ((TextView) screen.rootView.findViewById(R.id.last_op)).getText().toString().trim();
    }

    String clock() {
        return ((TextView) screen.rootView.findViewById(R.id.match_time)).getText().toString();
    }

    /** The drawable a view's background was loaded from (0 for none). */
    int background(String tag) {
        return view(tag).getBackground() == null ? 0 : shadowOf(view(tag).getBackground()).getCreatedFromResId();
    }

    /** Picks an entry of the activity's options menu. */
    ScoringScreen menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        Screens.idle();
        screen = Screens.screen(activity);
        return this;
    }

    AlertDialog dialog() {
        return Screens.dialog();
    }

    <T extends View> T inDialog(int id) {
        return Screens.dialog().findViewById(id);
    }

    ScoringScreen press(int button) {
        Screens.press(button);
        return this;
    }
}
