package app.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseFragment;

import com.telmerex.www.tennis.ui.Games;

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
            default:
                break;
        }
    }
}
