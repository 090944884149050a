/*
 * Pull-to-refresh handler for the Games screen: a refresh clears the issue text and restarts the
 * default game, and the swipe is allowed only when the scroll view is already at its top.
 */
package app.games.clicks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.tennis.ui.Games;

public final class GamesRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {

    public final Games games;

    public GamesRefreshListener(Games games) {
        this.games = games;
    }

    @Override
    public void onRefresh() {
        gameAgain();
        // This runs even when the restart fails, because gameAgain swallows exceptions, so the
        // spinner always stops.
        games.gameSwipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return games.scrollView.canScrollVertically(-1);
    }

    private void gameAgain() {
        try {
            games.setIssueText("");
            games.startDefaultGame();
        } catch (Exception ex) {
            // refresh errors are ignored
        }
    }
}
