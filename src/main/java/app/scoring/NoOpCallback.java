package app.scoring;

import androidx.activity.result.ActivityResultCallback;

/** Receives a permission answer that is not acted on. */
public final class NoOpCallback implements ActivityResultCallback {
    /**
     * The result must be a Boolean, or the cast throws ClassCastException. The value is ignored
     * either way.
     */
    @Override
    public void onActivityResult(Object result) {
        ((Boolean) result).booleanValue();
    }
}
