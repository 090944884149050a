package app.scoring;

/** Hears the states of a running job: started, enabled or not, a state code, stopped, completed. */
public interface StateListener {
    void onStarted();

    void onEnabledChanged(boolean enabled);

    void onStateChanged(int state);

    void onStopped();

    void onCompleted();
}
