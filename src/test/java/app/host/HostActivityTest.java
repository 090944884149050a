package app.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.PopupMenu;

import com.telmerex.www.sportsallfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void startsWithItsContainerAndScreenEntries() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        assertNotNull(activity.findViewById(R.id.container));
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int entry : new int[] {R.id.screen_scoring, R.id.screen_games, R.id.screen_radio,
                R.id.screen_stats, R.id.screen_matches}) {
            assertTrue(menu.findItem(entry).isVisible());
        }
    }
}
