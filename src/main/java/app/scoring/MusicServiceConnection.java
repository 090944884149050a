/*
 * Links a Radio screen to its bound MusicService. On connection it stores the service, marks the
 * screen bound, attaches the video surface if it is already ready, refreshes the player display
 * and may start the first station. On disconnection only bound is cleared, and musicService keeps
 * its reference.
 */
package app.scoring;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telmerex.www.tennis.MusicService;
import com.telmerex.www.tennis.ui.Radio;

/** Binds Radio to MusicService: sets musicService and bound, hands over the video surface, autostarts. */
public final class MusicServiceConnection implements ServiceConnection {
	public final int kind;
	public final Radio radio;

	public MusicServiceConnection(int kind, Radio radio) {
		this.kind = kind;
		this.radio = radio;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		radio.musicService = ((MusicService.MusicBinder) binder).getService();
		radio.bound = true;
		if (radio.surfaceReady) {
			radio.musicService.mediaPlayer.setDisplay(radio.surfaceHolder);
		}
		radio.refreshPlayerState();
		// autostart (sautostartrad) plays the first listed station
		if (radio.autoStart == 1 && radio.musicService.playerState != 1 && radio.stationAdapter != null
				&& radio.stationAdapter.getItemCount() > 0) {
			// This is skipped when the service already plays (state 1) or the list is empty, so a
			// reconnect does not restart a playing station.
			radio.playStation(0, radio.stationAdapter.getSongId(0));
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		radio.bound = false;
	}
}
