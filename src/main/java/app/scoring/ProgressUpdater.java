/*
 * Runs on radio.handler once a second and reposts itself at the end even after an exception. While
 * bound, it copies the service's position and state to the screen. idleCounter counts consecutive
 * ticks in state 2 or 4 and resets in any other state. Once the tick count times 1000 reaches
 * connectDuration, every further tick updates the play button and shows the issue.
 */
package app.scoring;

import com.telmerex.www.tennis.MusicService;
import com.telmerex.www.tennis.ui.Radio;

import java.util.Locale;

/**
 * The radio's 1 s tick: elapsed and total time, seek bar (0 to 100), saved position and player
 * state. A station still connecting or buffering after connectDuration is stopped.
 */
public final class ProgressUpdater implements Runnable {
	public final int kind;
	public final Radio radio;

	public ProgressUpdater(int kind, Radio radio) {
		this.kind = kind;
		this.radio = radio;
	}

	@Override
	public void run() {
		try {
			MusicService service = radio.musicService;
			if (radio.bound && service != null) {
				int position = service.getCurrentPosition();
				radio.elapsedText.setText(time(position));
				radio.totalText.setText(time(service.duration));
				if (service.duration > 0) {
					// The long arithmetic keeps position*100 from overflowing; position 90000 of
					// 180000 gives 50.
					radio.playbackSeekBar.setProgress((int) (position * 100L / service.duration));
				}
				Radio.saveCurrentPosition(radio);
				radio.refreshPlayerState();
				if (service.playerState == 2 || service.playerState == 4) {
					radio.idleCounter++;
					if (radio.idleCounter * 1000 >= radio.connectDuration) {
						radio.updatePlayButton();
						radio.showIssue("Connection timed out");
					}
				} else {
					radio.idleCounter = 0;
				}
			}
		} catch (Exception e) {
		}
		radio.handler.postDelayed(this, 1000);
	}

	private static String time(int ms) {
		// For example, 125000 ms shows as 2:05.
		return ms > 0 ? String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60) : "0:00";
	}
}
