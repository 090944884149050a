/*
 * Click handler for the radio player screen, working on the shared fields of the given Radio. Type
 * 0 dispatches on the clicked view's tag to play or pause, stop, move to the previous or next
 * station, open edit dialogs, request storage permission and scan media, load station lists, seek
 * five seconds, mark a favorite or exit. Types 1 to 3 search, clear the search and reload, and
 * move to the next station; any other type moves to the previous one. Several branches catch and
 * drop every exception, so a failed step leaves the screen as it stood at that point.
 */
package app.games.clicks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.scoring.DatabaseHelper;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Radio;

import java.util.ArrayList;
import java.util.Locale;

public final class RadioClickListener implements View.OnClickListener {

    public final Radio radio;
    public final int type;

    public RadioClickListener(Radio radio, int type) {
        this.type = type;
        this.radio = radio;

    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {

                // Every view wired to type 0 must have a tag. The tag is lowercased with Locale.US
                // so matching does not depend on the device language, and a tag that matches no
                // case does nothing.
                String tag = v.getTag().toString().toLowerCase(Locale.US);
                switch (tag) {
                    case "btn_play":
                        try {
                            // Nothing happens until the music service is bound.
                            if (radio.bound) {
                                Boolean playing;// checking if  already playing
                                try {
                                    // Playing means a media player exists and playerState equals
                                    // 1; any error while reading these counts as not playing.
                                    playing = radio.musicService.mediaPlayer != null && radio.musicService.playerState == 1;
                                } catch (Exception mEx) {
                                    playing = false;
                                }

                                if (!playing) {
                                    // The pause image is set before the station is parsed and
                                    // playback is requested.
                                    radio.playButton = radio.rootLayout.findViewById(R.id.btn_play);
                                    radio.playButton.setBackgroundResource(radio.getResources().getIdentifier("pause1", "drawable", radio.activity.getPackageName()));

                                    radio.parseSelectedStation();

                                    // stationUrl is checked right after parseSelectedStation, and
                                    // an empty value falls back to the first entry of the station
                                    // list.
                                    if (!radio.stationUrl.equals("")) {
                                        // startPlayback gets the service's own playbackSource, and
                                        // the saved position is restored only when it returns
                                        // true.
                                        if (radio.musicService.startPlayback(radio.musicService.playbackSource)) {
                                            int startPosition = 0;
                                            try {
                                                if (radio.bound) {
                                                    // This reads the saved currposition setting from
                                                    // tbl_settings. A missing row keeps 0, a negative
                                                    // value such as -300 is raised to 0, and an
                                                    // unparsable value also leaves 0 through the catch.
                                                    ArrayList<String> rows = radio.dbHelper.selectRecords(26,
                                                            "", "Select valuetxt from tbl_settings where settingname = 'currposition'", 0);
                                                    if (!rows.isEmpty()) {
                                                        startPosition = Integer.parseInt(rows.get(0));
                                                        if (startPosition < 0) startPosition = 0;
                                                    }
                                                }
                                            } catch (Exception mEx) {
                                                // start from the beginning
                                            }
                                            // The seek runs only after startPlayback succeeded.
                                            radio.musicService.seekTo(startPosition);
                                            // After seeking, progress updates are scheduled and
                                            // idleCounter is reset to 0.
                                            radio.scheduleProgressUpdate();
                                            radio.idleCounter = 0;
                                        }

                                    } else { // just get the top of list
                                        // The size check keeps an empty list from being indexed;
                                        // the first station is played with its own song id.
                                        if (radio.stationAdapter.items.size() > 0)
                                            radio.playStation(0, radio.stationAdapter.getSongId(0));

                                    }

                                } else {
                                    // paused, show the play button
                                    if (radio.musicService.pausePlayback()) {
                                        // If pausePlayback fails, the button keeps the pause image.
                                        radio.playButton = radio.rootLayout.findViewById(R.id.btn_play);
                                        radio.playButton.setBackgroundResource(radio.getResources().getIdentifier("start_play", "drawable", radio.activity.getPackageName()));
                                    }

                                }
                            }
                        } catch (Exception mEx) {
                        }

                        break;
                    case "btn_stop":
                        // Stop is handed over wholly to updatePlayButton.
                        radio.updatePlayButton();
                        break;
                    case "btn_previous":
                        // play previous station
                        radio.handlePlayback(false);
                        break;
                    case "btn_next":
                        // play next station
                        radio.handlePlayback(true);
                        break;
                    case "btn_add_c":
                        // add new category
                        radio.showEditDialog(1, "Add Categories");
                        break;
                    case "btn_add":
                        // add new station
                        radio.showEditDialog(2, "Station Name:");
                        break;
                    case "btn_edit":
                        // edit current station record
                        radio.showEditDialog(0, "Edit Station");
                        break;
                    case "btn_get_files":
                        // request storage permissions
                        try {
                            // From Android 13 the request is checked against the second entry of
                            // DatabaseHelper.PERMISSIONS. Earlier versions ask only for
                            // READ_EXTERNAL_STORAGE. When the permission is already granted, no
                            // request is made and the phone's media are scanned at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Only PERMISSIONS[1] is checked, but the whole array is passed,
                                // so pickerLauncher takes an array of permissions while
                                // permissionLauncher takes a single one.
                                if (ContextCompat.checkSelfPermission(radio.activity, DatabaseHelper.PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)
                                    radio.pickerLauncher.launch(DatabaseHelper.PERMISSIONS);
                                else radio.scanMediaFiles();

                            } else {
                                if (ContextCompat.checkSelfPermission(radio.activity,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                    radio.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                                else radio.scanMediaFiles();

                            }
                        } catch (Exception mEx) {
                            // ignore
                        }
                        break;
                    case "btn_get_allfiles":
                        // load all stations
                        radio.loadStations("All","All", "");
                        break;
                    case "btn_settings":
                        // change local settings
                        radio.showEditDialog(3, "Playing....");
                        break;
                    case "btn_nextf":
                        // advance streaming play
                        try {
                            // Position and duration both come from the service, and the step of
                            // 5000 is in the same units.
                            int mPos = radio.musicService.getCurrentPosition();// Position for current playing
                            int mDuration = radio.musicService.duration;// Duration for current playing
                            // Example: at 58000 of 60000 the target 63000 is past the end, so the
                            // seek goes to 60000; with a duration of 0 no seek is made.
                            mPos = mPos + 5000;// Move to next 5 seconds

                            if (mPos <= mDuration) radio.musicService.seekTo(mPos);
                            else if (mDuration > 0) radio.musicService.seekTo(mDuration);// exceed the limit value
                        } catch (Exception mEx) {
                        }
                        break;
                    case "btn_prevf":
                        // move back streaming play
                        try {
                            int mPos = radio.musicService.getCurrentPosition();
                            int mDuration = radio.musicService.duration;
                            // Example: at 3000 the target -2000 is below zero, so the seek goes to
                            // 0; in every case no seek is made unless the duration is above 0.
                            mPos = mPos - 5000;// move to previous 5 seconds
                            if (mPos >= 0) {
                                if (mDuration > 0) radio.musicService.seekTo(mPos);
                            } else if (mDuration > 0) radio.musicService.seekTo(0);
                        } catch (Exception mEx) {
                        }
                        break;
                    case "btn_save1":
                        // save current station as favorite
                        try {
                            radio.lastTable = "";
                            // values is cleared so only the favorite column is written, and the
                            // row is chosen by iautoid equal to the current stationId.
                            radio.values.clear();
                            radio.values.put("favorite", 1);
                            radio.lastTable = "tbl_radio";
                            radio.locationFilter = "iautoid = ? ";
                            String[] whereArgs = {
                                    String.valueOf(radio.stationId)
                            };
                            radio.dbHelper.updateRecords(radio.lastTable, radio.values, radio.locationFilter, whereArgs);
                            // The list is then reloaded with "Favorites" as the second filter.
                            radio.loadStations("All","Favorites", "");
                        } catch (Exception mEx) {
                        }
                        break;
                    case "btn_exit":
                        // if just want to exit
                        radio.showEditDialog(4, "Exit Radio?");
                        break;
                    case "btn_go":
                        try {
                            // This branch only looks up the direct-entry text field into
                            // radio.tryText.
                            radio.tryText = radio.rootLayout.findViewById(R.id.txt_direct);
                        } catch (Exception mEx) {
                        }
                        break;
                }
                break;
            }
            case 1: {

                // Type 1 runs the station search with no exception handling of its own.
                radio.searchStations(); // Search

                break;
            }
            case 2: {

                try {
                    // clean search criteria and load all records
                    radio.tryText = radio.rootLayout.findViewById(R.id.txt_search);
                    radio.tryText.setText("");
                    radio.loadStations("All","All", "");
                } catch (Exception mEx) {
                }

                break;
            }
            case 3: {

                radio.handlePlayback(true); // pass in true for next station

                break;
            }
            default: {

                radio.handlePlayback(false); // pass in false for previous station

                break;
            }
        }
    }
}
