/*
 * Selects five screen entries in turn on a single activity and, after each, checks that the
 * fragment the container holds has the expected class, is resumed and has a view. Every check
 * reads whatever the container holds after the previous screens, so a selection that leaves the
 * earlier fragment in place fails as a class mismatch.
 */
package app.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.scoring.MatchFragment2;
import app.scoring.StatsFragment;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;
import com.telmerex.www.tennis.ui.MatchFragment;
import com.telmerex.www.tennis.ui.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen of the built app opens from its entry of HostActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class HostMenuTest {

    @Test
    public void eachMenuEntryOpensItsScreen() {
        // the radio binds the music service, which Robolectric does not start by itself
        Screens.bindMusicService();
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        // entries[i] pairs with screens[i], so both arrays must keep the same length and order.
        int[] entries = {R.id.screen_games, R.id.screen_radio, R.id.screen_stats, R.id.screen_matches, R.id.screen_scoring};
        Class<?>[] screens = {Games.class, Radio.class, StatsFragment.class, MatchFragment.class, MatchFragment2.class};
        for (int i = 0; i < entries.length; i++) {
            // True means the activity handled the item itself.
            assertTrue(activity.onOptionsItemSelected(menu.findItem(entries[i])));
            // Fragment transactions commit through the main looper, so the container is read only
            // after idling.
            Screens.idle();
            Fragment screen = Screens.screen(activity);
            assertEquals(screens[i], screen.getClass());
            assertTrue(screen.isResumed());
            assertNotNull(screen.getView());
        }
    }
}
