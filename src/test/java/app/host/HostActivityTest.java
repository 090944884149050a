/*
 * Builds HostActivity under Robolectric and checks that it starts with its container view and all
 * five screen entries visible in its options menu, and that clicking its floating action button
 * puts a snackbar with the placeholder action text into the window.
 */
package app.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.telmerex.www.sportsallfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void startsWithItsContainerAndScreenEntries() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        assertNotNull(activity.findViewById(R.id.container));
        // A PopupMenu only supplies an empty Menu, so onCreateOptionsMenu can be called directly
        // and its entries read back.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int entry : new int[] {R.id.screen_scoring, R.id.screen_games, R.id.screen_radio,
                R.id.screen_stats, R.id.screen_matches}) {
            assertTrue(menu.findItem(entry).isVisible());
        }
    }

    @Test
    public void fabShowsItsSnackbar() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        activity.findViewById(R.id.fab).performClick();
        // Robolectric's paused main looper runs posted work only when idled, so the snackbar is
        // searched for after the click's queued work has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Replace with your own action", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match: a missing snackbar and a duplicate both fail.
        assertEquals(1, found.size());
    }
}
