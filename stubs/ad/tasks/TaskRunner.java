// Stand-in for the ad service's task runner, which starts the ad SDK before the ad container
// (tbl_app_brain) is shown. There is no ad service here: the job runs at once and does nothing.
package tasks;

public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable job) {
        job.run();
    }
}
