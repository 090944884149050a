/*
 * Routes view clicks for two kinds of host fragment. Built with the scoring fragment, it hands
 * every click to one of three handlers chosen by kind. Built with the radio fragment, kind chooses
 * between stepping playback, a dispatch on the clicked view's tag, searching, and clearing the
 * search. The tag branch works directly on the radio fragment's public state: its music service,
 * play button, database helper, shared ContentValues and dialogs. Failures inside most tag actions
 * are caught and dropped, so the screen stays as it was.
 */
package app.scoring;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.MusicService;
import com.telmerex.www.tennis.ui.Radio;

import java.util.ArrayList;
import java.util.Locale;

public final class ButtonClickListener implements View.OnClickListener {

	public final int kind;
	public final Radio target;
	/** The scoring screen's buttons: kind 0 serve/return, 1 points and stats, 2 the start bar. */
	public MatchFragment2 match;

	/**
	 * Leaves match null, so onClick takes the radio branch.
	 */
	public ButtonClickListener(Radio fragment, int kind) {
		this.kind = kind;
		target = fragment;
	}

	/**
	 * target stays null here, and onClick checks match first, so this instance never reaches the
	 * radio branch.
	 */
	public ButtonClickListener(MatchFragment2 fragment, int kind) {
		this.kind = kind;
		target = null;
		match = fragment;
	}

	@Override
	public final void onClick(View control) {
		// match is public and not final; while it is set, the radio fields are never touched.
		if (match != null) {
			switch (kind) {
			case 0:
				match.onServeButtonClick(control);
				return;
			case 1:
				match.onButtonClick(control);
				return;
			default:
				match.onControlButtonClick(control);
				return;
			}
		}
		switch (kind) {
		case 0:
			// Makes the same call as the btn_previous tag, while kinds above 3 make the btn_next
			// call.
			target.handlePlayback(Boolean.parseBoolean("false"));
			return;
		case 1:
			// Tags are compared in lower case, so a tag of "BTN_PLAY" matches too. Every view
			// routed here needs a tag, since a null tag throws before any case runs.
			String switchValue = control.getTag().toString().toLowerCase(Locale.US);
			switch(switchValue) {
			case "btn_previous":
				target.handlePlayback(Boolean.parseBoolean("false"));
				break;
			case "btn_get_allfiles":
				target.loadStations("All", "All", "");
				break;
			case "btn_next":
				target.handlePlayback(Boolean.parseBoolean("true"));
				break;
			case "btn_nextf":
				try {
					// Steps forward 5000 ms, clamped to the track end: at position 12000 of 15000,
					// 17000 is past the end, so it seeks to 15000. With a duration of 0 nothing
					// moves.
					int currentPos = target.musicService.getCurrentPosition();
					MusicService musicService = target.musicService;
					int duration = musicService.duration;
					// check if seekforward time is lesser than song duration
					if (currentPos + 5000 <= duration) {
						// forward song
						musicService.seekTo(currentPos + 5000);
					} else {
						// forward to end position
						if (duration > 0)
							musicService.seekTo(duration);
					}
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			case "btn_prevf":
				try {
					// get current song position
					int currentPosition = target.musicService.getCurrentPosition();
					// Steps back 5000 ms, clamped to 0, so from 3000 it seeks to 0. Both paths
					// seek only when duration is above 0.
					MusicService musicService = target.musicService;
					int duration = musicService.duration;
					// check if seekBackward time is greater than 0 sec
					if (currentPosition - 5000 >= 0) {
						// rewind song
						if (duration > 0)
							musicService.seekTo(currentPosition - 5000);
					} else {
						// backward to starting position
						if (duration > 0)
							musicService.seekTo(0);
					}
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			case "btn_edit":
				target.showEditDialog(0, "Edit Station");
				break;
			case "btn_exit":
				target.showEditDialog(4, "Exit Radio?");
				break;
			case "btn_stop":
				target.updatePlayButton();
				break;
			case "btn_settings":
				target.showEditDialog(3, "Playing....");
				break;
			case "btn_add":
				target.showEditDialog(2, "Station Name:");
				break;
			case "btn_play":
				try {
					if (target.bound) {
						MusicService service = target.musicService;
						// the service is playing when it has a player in state 1
						boolean playing;
						try {
							playing = service.mediaPlayer != null && service.playerState == 1;
						} catch (Exception e) {
							playing = false;
						}
						if (playing) {
							// The icon flips to start_play only when the pause reports success.
							if (target.musicService.pausePlayback()) {
								target.playButton = (Button) target.rootLayout.findViewById(R.id.btn_play);
								target.playButton.setBackgroundResource(target.getResources().getIdentifier("start_play",
										"drawable", target.activity.getPackageName()));
							}
						} else {
							// The pause icon is set before playback starts, so it shows while the
							// station is still being resolved.
							target.playButton = (Button) target.rootLayout.findViewById(R.id.btn_play);
							target.playButton.setBackgroundResource(target.getResources().getIdentifier("pause1",
									"drawable", target.activity.getPackageName()));
							// parseSelectedStation runs before stationUrl is read. With an empty URL
							// the first station is played instead, and an empty station list does
							// nothing.
							target.parseSelectedStation();
							if (!target.stationUrl.equals("")) {
								if (target.musicService.startPlayback(target.musicService.playbackSource) == true) {
									int intCurrentPos = 0;
									try {
										if (target.bound) {
											// Resumes from a stored position by parsing the first
											// value of the currposition setting. A negative value
											// is clamped to 0, and a missing row or unparsable
											// text leaves 0.
											ArrayList<String> alSettings = target.dbHelper.query(26,
													"", "Select valuetxt from tbl_settings where settingname = 'currposition'", 0);
											if (!alSettings.isEmpty()) {
												String currpos = alSettings.get(0);
												intCurrentPos = Integer.parseInt(currpos);
												if (intCurrentPos < 0) {
													intCurrentPos = 0;
												}
											}
										}
									} catch (Exception e) {
										// method intentionally blank
									}
									target.musicService.seekTo(intCurrentPos);
									target.scheduleProgressUpdate();
									// A fresh start resets the idle count and starts the progress
									// updates again.
									target.idleCounter = 0;
								}
							} else {
								if (target.stationAdapter.items.size() > 0) {
									target.playStation(0, target.stationAdapter.getSongId(0));
								}
							}
						}
					}
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			case "btn_add_c":
				target.showEditDialog(1, "Add Categories");
				break;
			case "btn_save1":
				ContentValues cv = target.values;
				try {
					target.lastTable = "";
					// values is shared with the fragment, so it is cleared first to keep earlier
					// columns out of this update.
					cv.clear();
					cv.put("favorite", 1);
					target.lastTable = "tbl_radio";
					target.locationFilter = "iautoid = ? ";
					String[] arrWhere = {String.valueOf(target.stationId)};
					// Sets favorite = 1 on the row whose iautoid equals stationId, then reloads
					// the list filtered to favorites.
					target.dbHelper.update(target.lastTable, cv, target.locationFilter, arrWhere);
					target.loadStations("All", "Favorites", "");
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			case "btn_get_files":
				try {
					// From API 33 the second entry of DatabaseHelper.permissions is checked and
					// the whole array is requested. Older versions ask only for
					// READ_EXTERNAL_STORAGE. Nothing happens here when the permission is already
					// held.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						String AUDIO = DatabaseHelper.permissions[1];
						if (ContextCompat.checkSelfPermission(target.activity, AUDIO)
								!= PackageManager.PERMISSION_GRANTED) {
							target.pickerLauncher.launch(DatabaseHelper.permissions);
						}
					} else {
						if (ContextCompat.checkSelfPermission(target.activity,
								"android.permission.READ_EXTERNAL_STORAGE")
								!= PackageManager.PERMISSION_GRANTED) {
							target.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
						}
					}
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			case "btn_go":
				try {
					target.tryText = (TextView) target.rootLayout.findViewById(R.id.txt_direct);
				} catch (Exception e) {
					// method intentionally blank
				}
				break;
			default:
				// method intentionally blank
				break;
			}
			return;
		case 2:
			target.searchStations();
			return;
		case 3:
			try {
				// Empties the search box and reloads the unfiltered list.
				target.tryText = (TextView) target.rootLayout.findViewById(R.id.txt_search);
				target.tryText.setText("");
				target.loadStations("All", "All", "");
			} catch (Exception e) {
				// method intentionally blank
			}
			return;
		default:
			target.handlePlayback(Boolean.parseBoolean("true"));
			return;
		}
	}

}
