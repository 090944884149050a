/*
 * Holds one MediaPlayer that plays a station address looked up by id in vw_station, and exposes
 * its progress through public fields that bound clients poll. Playback is asynchronous:
 * startPlayback resets the player and prepares it, and onPrepared starts it and applies any
 * position queued by seekTo. Until then prepared is false, and pause, seek and position calls
 * leave the player alone. playNext and playPrevious walk playlist through currentIndex, and
 * completion moves to the next station when continuous play is on. Audio focus is requested on
 * each start and released on stop.
 */
package com.telmerex.www.tennis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Random;

import app.scoring.AudioFocusListener;
import app.scoring.DatabaseHelper;

/**
 * Plays stations (stream or file addresses) with one MediaPlayer. Radio starts it in the
 * foreground and binds to it; the screen reads playerState and nowPlaying. States: 0 stopped,
 * 1 playing, 2 connecting, 3 paused, 4 buffering, 5 ended (the screen then stops the player).
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
	public MediaPlayer mediaPlayer;
	public boolean isVideo = false;
	/**
	 * duration is 0 until preparation and then holds what getDuration reports, in milliseconds.
	 */
	public int duration = 0, playerState = 0, currentIndex = 0;
	public String nowPlaying = "Select a station", playbackSource = "", infoUrl = "";
	/** Station ids (vw_station field 4), in the order of the screen's list. */
	public ArrayList<String> playlist = new ArrayList<>();
	/** Random play (randomplay) and continuous play (contplay). */
	public Boolean randomPlay = false, continuousPlay = false;
	/**
	 * stationInfo stays empty until a station is found, and currentStationInfo relies on that to
	 * answer "".
	 */
	private String stationInfo = "", title = "";
	private boolean prepared = false;
	/**
	 * A position is held here until onPrepared. startPlayback clears it, so a seek asked for
	 * before a new start is dropped.
	 */
	private int pendingSeek = 0;
	private DatabaseHelper dbHelper;
	private AudioManager audioManager;
	private final AudioFocusListener focusListener = new AudioFocusListener(this, 1);
	private final IBinder binder = new MusicBinder();

	/**
	 * onBind returns this binder, so a client in the same process can cast it and call getService.
	 */
	public class MusicBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dbHelper = new DatabaseHelper(this);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// MatchTask mode 1 reads the first line of infoUrl
		ArrayList server = dbHelper.select(26, "", "Select valuetxt from tbl_settings where settingname = 'server_address'", 0);
		// Only the first row is used; with no row, infoUrl keeps its initial value.
		if (!server.isEmpty()) {
			infoUrl = (String) server.get(0);
		}
		initMediaPlayer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Notification channels exist only from Android 8 on, and creating the same channel id
		// again on a later start is allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("radio", getString(R.string.screen_radio), NotificationManager.IMPORTANCE_LOW));
		}
		// The notification shows nowPlaying as it is at start time; updateStatus only sets the
		// field and does not refresh the notification.
		startForeground(1, new NotificationCompat.Builder(this, "radio").setSmallIcon(R.drawable.start_play)
				.setContentTitle(getString(R.string.screen_radio)).setContentText(nowPlaying).build());
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// stopPlayback resets the player and gives up focus before release. mediaPlayer is null
		// afterwards, so no playback call may follow.
		stopPlayback();
		mediaPlayer.release();
		mediaPlayer = null;
		super.onDestroy();
	}

	public void initMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
	}

	/** Plays the station whose vw_station field 4 is id (fields: 0 title, 1 address, 2 country, 3 category). */
	public boolean playStation(String id) {
		// Each call scans every station row, and the first row whose field 4 matches wins. Rows
		// with fewer than five fields are skipped.
		ArrayList rows = dbHelper.select(16, "", " vw_station ", 0);
		for (Object row : rows) {
			String[] fields = ((String) row).split("\\|");
			if (fields.length > 4 && fields[4].trim().equals(id)) {
				title = fields[0].trim();
				stationInfo = id + "|" + fields[1].trim() + "|" + title + "|" + fields[2].trim() + "|" + fields[3].trim();
				return startPlayback(fields[1].trim());
			}
		}
		updateStatus("Station not found");
		return false;
	}

	public boolean playNext() {
		if (playlist.isEmpty()) {
			return false;
		}
		// With 3 stations and currentIndex 2, the next index wraps to 0. Random play may pick the
		// current index again.
		currentIndex = randomPlay ? new Random().nextInt(playlist.size()) : (currentIndex + 1) % playlist.size();
		return playStation(playlist.get(currentIndex));
	}

	public boolean playPrevious() {
		if (playlist.isEmpty()) {
			return false;
		}
		// Adding the size before subtracting keeps the index non-negative, so index 0 of 3 goes to
		// 2.
		currentIndex = randomPlay ? new Random().nextInt(playlist.size()) : (currentIndex + playlist.size() - 1) % playlist.size();
		return playStation(playlist.get(currentIndex));
	}

	/** Connects to source and plays it once prepared; a position given to seekTo meanwhile is applied then. */
	public boolean startPlayback(String source) {
		try {
			playbackSource = source;
			prepared = false;
			isVideo = false;
			duration = 0;
			pendingSeek = 0;
			// reset returns the player to the idle state, which setDataSource requires whatever
			// state the player was in.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(source);
			setPlaybackState(2);
			updateStatus("Connecting .... " + title);
			audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			mediaPlayer.prepareAsync();
			return true;
		} catch (Exception e) {
			setPlaybackState(0);
			updateStatus("Cannot play " + title);
			return false;
		}
	}

	public boolean pausePlayback() {
		// Only a prepared player that is playing can pause; otherwise false is returned and the
		// state is unchanged.
		if (!prepared || !mediaPlayer.isPlaying()) {
			return false;
		}
		mediaPlayer.pause();
		setPlaybackState(3);
		updateStatus("Paused : " + title);
		return true;
	}

	public boolean stopPlayback() {
		try {
			// stop is called only after preparation; before that, reset alone is enough.
			if (prepared) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
		} catch (Exception e) {
			return false;
		}
		prepared = false;
		audioManager.abandonAudioFocus(focusListener);
		setPlaybackState(0);
		updateStatus("Stopped");
		return true;
	}

	public void seekTo(int position) {
		if (prepared) {
			mediaPlayer.seekTo(position);
		} else {
			pendingSeek = position;
		}
	}

	public int getCurrentPosition() {
		// The position reads 0 while connecting, while stopped and after an error.
		return prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	/** "id|address|title|country|category|state|index|duration|address"; "" before any station. */
	public String currentStationInfo() {
		if (stationInfo.equals("")) {
			return "";
		}
		// A playing station at index 2 with duration 0 gets "|1|2|0|" and its address appended.
		return stationInfo + "|" + playerState + "|" + currentIndex + "|" + duration + "|" + playbackSource;
	}

	public void setPlaybackState(int state) {
		playerState = state;
	}

	public void updateStatus(String text) {
		nowPlaying = text;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		prepared = true;
		duration = player.getDuration();
		// The queued seek is applied after start. pendingSeek 0 means no seek is queued, so a seek
		// to 0 cannot be queued.
		player.start();
		if (pendingSeek > 0) {
			player.seekTo(pendingSeek);
		}
		setPlaybackState(1);
		updateStatus("Playing : " + title);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// continuous play goes on with the next station
		if (continuousPlay && playNext()) {
			return;
		}
		// This is also reached when continuous play is on but playNext failed: an empty playlist,
		// a station not found, or an address that setDataSource rejected.
		setPlaybackState(5);
		updateStatus("Finished : " + title);
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not call onCompletion
		// afterwards.
		prepared = false;
		setPlaybackState(0);
		updateStatus("Cannot play " + title);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		// Buffering moves the state to 4 and back to 1, and ProgressUpdater counts ticks in state
		// 4 toward its connection timeout.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			setPlaybackState(4);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setPlaybackState(1);
		}
		return false;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		// A 0x0 size, as reported for audio-only sources, gives false.
		isVideo = width > 0 && height > 0;
	}
}
