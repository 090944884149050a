package app.scoring;

import d.ResultCallback;
import d2.StateListener;

public final class NoOpCallback implements StateListener, ResultCallback {
    /**
     * The result must be a Boolean, or the cast throws ClassCastException. The value is ignored
     * either way.
     */
    @Override
    public void onResult(Object result) {
        ((Boolean) result).booleanValue();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onCompleted() {
    }
}
