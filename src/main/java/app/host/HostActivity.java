/*
 * Hosts every screen in one container and swaps the fragment when an options-menu entry is picked,
 * starting on the scoring screen. showScreen maps a menu id to a new fragment through newScreen
 * and commits the replacement at once. Ids with no screen fall through to the default menu
 * handling.
 */
package app.host;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telmerex.www.sportsallfree.R;

import com.telmerex.www.tennis.ui.Games;
import com.telmerex.www.tennis.ui.MatchFragment;
import com.telmerex.www.tennis.ui.Radio;

import app.scoring.MatchFragment2;
import app.scoring.SnackbarActionListener;
import app.scoring.StatsFragment;

/** The app's one activity: a container that shows one screen at a time, picked from the options menu. */
public class HostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        findViewById(R.id.fab).setOnClickListener(new SnackbarActionListener());
        // On a restore the fragment manager brings back the screen shown before, so the scoring
        // screen is only added on a first start; adding it again would replace the restored
        // screen.
        if (savedInstanceState == null) {
            showScreen(R.id.screen_scoring);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screens, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An id that is not a screen makes showScreen return false, so the superclass handles that
        // entry.
        return showScreen(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /** Shows the screen of a menu entry (R.id.screen_*); false for any other id. */
    public boolean showScreen(int entryId) {
        Fragment screen = newScreen(entryId);
        if (screen == null) {
            return false;
        }
        // commitNow applies the swap before returning, so the new screen is in place when this
        // reports true; each call builds a fresh fragment, so the shown screen starts anew.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commitNow();
        return true;
    }

    private static Fragment newScreen(int entryId) {
        if (entryId == R.id.screen_scoring) {
            return new MatchFragment2();
        } else if (entryId == R.id.screen_games) {
            return new Games();
        } else if (entryId == R.id.screen_radio) {
            return new Radio();
        } else if (entryId == R.id.screen_stats) {
            return new StatsFragment();
        } else if (entryId == R.id.screen_matches) {
            return new MatchFragment();
        }
        // Null tells showScreen that the id is no screen entry.
        return null;
    }
}
