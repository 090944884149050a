/*
 * Stops an AnimationDrawable when a java.util.Timer runs this task; mode is checked, but the value
 * 0 and every other value reach the same stop() call.
 */
package app.scoring;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

public final class AnimationStopTask extends TimerTask {
    public final AnimationDrawable animation;
    public final int mode;

    public AnimationStopTask(AnimationDrawable animation, int mode) {
        this.mode = mode;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.animation.stop();
                break;
            default:
                this.animation.stop();
        }

    }
}
