// Stand-in for the ad service's start-up job for an activity; there is no ad service here, so it
// does nothing.
package jobs;

import android.app.Activity;

public final class ActivityJob implements Runnable {

    public ActivityJob(Activity activity, int kind) {
    }

    @Override
    public void run() {
    }
}
