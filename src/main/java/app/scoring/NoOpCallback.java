package app.scoring;

import androidx.activity.result.ActivityResultCallback;

/** Receives a permission answer, or a job's states, that are not acted on. */
public final class NoOpCallback implements StateListener, ActivityResultCallback {
    /**
     * The result must be a Boolean, or the cast throws ClassCastException. The value is ignored
     * either way.
     */
    @Override
    public void onActivityResult(Object result) {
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
