package app.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.base.BaseFragment;

import app.scoring.MatchFragment2;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;

import java.util.Locale;

/** Receives ACTION_TIME_TICK each minute for a screen's clock; kind says which screen holds it. */
public class TimeTickReceiver extends BroadcastReceiver {
    final int kind;
    final BaseFragment host;

    public TimeTickReceiver(int kind, BaseFragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
            case 3:
                // The games screen's puzzle timer: one minute more on each tick.
                Games games = (Games) host;
                games.updateTimerDisplay(games.elapsedTime += 60);
                break;
            case 2:
            case 4:
                // The scoring screen's match clock, while a match runs unpaused.
                MatchFragment2 match = (MatchFragment2) host;
                if (match.isRunning && !match.isPaused) {
                    match.elapsedSeconds += 60;
                    match.statValues[136] = String.valueOf(match.elapsedSeconds);
                    ((TextView) match.rootView.findViewById(R.id.match_time)).setText(String.format(Locale.US, "%d:%02d", match.elapsedSeconds / 60, match.elapsedSeconds % 60));
                }
                break;
            default:
                break;
        }
    }
}
