package app.games.clicks;

import com.telmerex.www.tennis.ui.Games;

import u1.i;
import u1.j_2;

public final class GamesRefreshListener implements j_2, i {

    public final Games games;

    public GamesRefreshListener(Games games) {
        this.games = games;
    }

    @Override
    public void a() {
        gameAgain();
        // The refresh indicator is stopped even when restarting fails, because gameAgain swallows
        // every exception.
        games.gameSwipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean b() {
        // Returns true while the view can still scroll up, meaning it is not at its top.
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
