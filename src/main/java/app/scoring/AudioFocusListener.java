/*
 * Reacts to audio focus changes by driving the shared MusicService player: it pauses, stops,
 * restarts or ducks the player, sets the status text and sets a numeric playback state. The fixed
 * mode picks between two policies. Mode 0 pauses on a duckable loss and lets exceptions escape.
 * Every other mode lowers the volume instead, and catches and logs any exception in each branch.
 * Focus changes other than the four handled ones do nothing.
 */
package app.scoring;

import android.media.AudioManager;
import android.util.Log;

import com.telmerex.www.tennis.MusicService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Chosen once at construction; 0 selects the pausing policy, any other value the
     * volume-ducking one.
     */
    public final int mode;
    /**
     * Service whose mediaPlayer, playbackSource and state setters every branch reads and writes.
     */
    public final MusicService service;

    public AudioFocusListener(MusicService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (mode) {
            case 0:
                switch (focusChange) {
                    // Mode 0 treats a duckable loss like a pause but, unlike a transient loss,
                    // leaves the status text and playback state untouched.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
                            service.pausePlayback();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // A missing player is created rather than started; state 4 is set only
                        // when playback restarts.
                        if (service.mediaPlayer == null) {
                            service.initMediaPlayer();
                        } else if (!service.mediaPlayer.isPlaying()) {
                            service.startPlayback(service.playbackSource);
                            service.setPlaybackState(4);
                        }
                        break;
                    // State 3 and the status text are set whenever a player exists, even if it was
                    // already paused; nothing happens with no player.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (service.mediaPlayer != null) {
                            if (service.mediaPlayer.isPlaying()) {
                                service.pausePlayback();
                            }
                            service.updateStatus("Audio focus loss.Player paused to resume..");
                            service.setPlaybackState(3);
                        }
                        break;
                    // Stops rather than pauses and drops the state to 0; a later gain starts the
                    // still-existing player again with playbackSource.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (service.mediaPlayer != null) {
                            if (service.mediaPlayer.isPlaying()) {
                                service.stopPlayback();
                            }
                            service.updateStatus("Reconnecting...Audio focus loss.");
                            service.setPlaybackState(0);
                        }
                        break;
                }
                break;
            case 1:
            // Mode 1 and any unknown mode share this branch.
            default:
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // The player keeps running at one tenth volume; the gain branch below puts
                        // it back to full.
                        try {
                            if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
                                service.mediaPlayer.setVolume(0.1f, 0.1f);
                            }
                        } catch (Exception e) {
                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        try {
                            if (service.mediaPlayer == null) {
                                service.initMediaPlayer();
                            } else if (!service.mediaPlayer.isPlaying()) {
                                service.startPlayback(service.playbackSource);
                                service.setPlaybackState(4);
                            }
                            // Runs on every gain, whether the player was just created, restarted
                            // or already playing, undoing the 0.1 duck; if the player is still
                            // null here the NullPointerException lands in the catch below and is
                            // logged.
                            service.mediaPlayer.setVolume(1.0f, 1.0f);
                        } catch (Exception e) {
                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        try {
                            if (service.mediaPlayer != null) {
                                if (service.mediaPlayer.isPlaying()) {
                                    service.pausePlayback();
                                }
                                service.updateStatus("Audio focus loss.Player paused to resume..");
                                service.setPlaybackState(3);
                            }
                        } catch (Exception e) {
                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        try {
                            if (service.mediaPlayer != null) {
                                if (service.mediaPlayer.isPlaying()) {
                                    service.stopPlayback();
                                }
                                // The status text differs from mode 0's, which reports
                                // reconnecting.
                                service.updateStatus("Audio focus loss.Player Stopped");
                                service.setPlaybackState(0);
                            }
                        } catch (Exception e) {
                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                        }
                        break;
                }
                break;
        }
    }
}
