package app.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseFragment;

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
            default:
                break;
        }
    }
}
