/*
 * Shows a list of stations and local media files read from a SQLite store, drives a bound playback
 * service, and mirrors that service's state in buttons, text, a seek bar and a video surface.
 * onStart binds and starts the service; while bound is true, onResume reloads saved settings,
 * refreshes the controls and restarts a one-second progress tick, and onPause saves settings and
 * drops the tick; onStop stops and unbinds the service. loadStations turns the country/category
 * filters or a search string into a SQL clause, and a row tap passes the station id and the list
 * of names to the service through playStation. Every database write reuses the one values object,
 * clearing it first.
 */
package com.telmerex.www.tennis.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.MusicService;

import app.scoring.MusicServiceConnection;

import app.host.HostActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.scoring.ProgressUpdater;

import app.scoring.NoOpCallback;

import app.scoring.PickerCallback;

import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.DialogClickListener;
import app.scoring.EnterKeyListener;
import app.scoring.GestureTouchListener;
import app.scoring.RowActionListener;
import app.scoring.SongListAdapter;
import app.scoring.ViewActionListener;

import app.games.clicks.PlayerViewModel;
import app.games.clicks.RadioClickListener;

/**
 * Acts as the seek bar listener, the video surface callback and the receiver of row taps from the
 * list adapter.
 */
public class Radio extends BaseFragment implements SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, ViewActionListener {
	public RelativeLayout rootLayout;
	public RecyclerView stationList;
	public HostActivity activity;
	public MusicService musicService;
	public MediaController mediaController;
	/**
	 * Shared by every write in this class; each writer clears it before filling it, so two writes
	 * must not interleave.
	 */
	public final ContentValues values = new ContentValues();
	/**
	 * country and category hold the active list filters, "All" meaning no filter; stationUrl and
	 * editUrl are filled by parseSelectedStation.
	 */
	public String lastTable = "", country = "All", category = "All", locationFilter = "", stationUrl = "", editUrl = "";
	public Intent serviceIntent;
	/**
	 * Holds the raw pipe-separated rows from the last loadStations, but showEditDialog overwrites
	 * it with country names.
	 */
	public ArrayList stations = new ArrayList<>();
	/**
	 * Location names in the same order as the list rows; playStation hands this same list object
	 * to the service as its playlist.
	 */
	public final ArrayList<String> stationNames = new ArrayList<>();
	/**
	 * stationId stays -99 until parseSelectedStation reads a numeric id; autoStart is 1 when the
	 * auto-start box should be ticked.
	 */
	public int stationId = -99, autoStart = 0;
	public EditText stationEdit;
	public Spinner spinner;
	public boolean bound = false;
	public Boolean randomPlay = false, continuousPlay = false;
	public ImageView imageView;
	public CheckBox checkBox;
	public ViewGroup.MarginLayoutParams recyclerLayoutParams;
	public DatabaseHelper dbHelper;
	/**
	 * connectDuration is in milliseconds (15000 unless a saved value is found); idleCounter is
	 * reset to 0 whenever playback starts or the tick is rescheduled.
	 */
	public long connectDuration = 15000L, idleCounter = 0L;
	public String savedPosition = "-99";
	public final Handler handler = new Handler();
	/**
	 * Loaded from the 'durationtime' setting in onCreateView, falling back to 1000, and
	 * overwritten row by row in scanMediaFiles.
	 */
	public long durationMs = 1000;
	public TextView tryText, totalText, elapsedText, issueText;
	public Button playButton;
	public SeekBar playbackSeekBar;
	public AnimationDrawable bufferAnimation;
	public SurfaceView surfaceView;
	public SurfaceHolder surfaceHolder;
	public SongListAdapter stationAdapter;
	public Boolean surfaceReady = false;
	/**
	 * The launchers are registered as field initialisers because AndroidX requires
	 * registerForActivityResult to run before the fragment is created.
	 */
	public final MusicServiceConnection serviceConnection = new MusicServiceConnection(2, this);
	public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NoOpCallback());
	public final ActivityResultLauncher<String[]> pickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PickerCallback(7, this));

	@Override
	public final void onResume() {
		try {
			super.onResume();
			// Runs even while unbound, so the list is rebuilt from saved filters on every resume.
			restoreSettings();
			// Player state is refreshed, and the 1 s tick that onPause dropped restarted, only once
			// the service is bound.
			if (bound) {
				refreshPlayerState();
				scheduleProgressUpdate();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// creates the player view model for this fragment
		new ViewModelProvider(this).get(PlayerViewModel.class);
	}

	@Override
	public final void onStart() {
		try {
			super.onStart();
			// The null check gives one bind-and-start per start cycle; onStop clears serviceIntent
			// so the next onStart repeats it.
			if (serviceIntent == null) {
				serviceIntent = new Intent(activity, MusicService.class);
				// BIND_AUTO_CREATE creates the service if needed; the explicit start below keeps
				// it running apart from the binding.
				activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					activity.startService(serviceIntent);
				} else {
					// From API 26 a background start must use startForegroundService, and the
					// service then has to call startForeground promptly or the system stops it.
					ContextCompat.startForegroundService(activity, serviceIntent); //ANDROID 8 +
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_radio2, container, false);
		// every view the layout must contain, checked in this order
		int[] requiredIds = {
				R.id.btn_clear, R.id.btn_get_allfiles, R.id.btn_get_files, R.id.btn_next, R.id.btn_nextf,
				R.id.btn_play, R.id.btn_play2, R.id.btn_prevf, R.id.btn_previous, R.id.btn_save1,
				R.id.btn_search, R.id.btn_settings, R.id.btn_sounddwn, R.id.btn_soundup, R.id.btn_stop,
				R.id.btn_stop2, R.id.content_frame, R.id.img_view_vw, R.id.progressBar1, R.id.rvMusic,
				R.id.seekBar, R.id.surfView, R.id.tbl_app_brain, R.id.tbl_row_users_search,
				R.id.tbl_users_search, R.id.tbllast, R.id.tblseek, R.id.tblselect, R.id.txt_elasped,
				R.id.txt_issue, R.id.txt_search, R.id.txt_total, R.id.txt_try};
		// Fails fast with the resource name of the first missing view, before any cast or listener
		// set-up below can meet a null.
		for (int requiredId : requiredIds) {
			if (rootView.findViewById(requiredId) == null) {
				String resourceName = rootView.getResources().getResourceName(requiredId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
		}
		// The layout root must be a RelativeLayout or this cast throws.
		rootLayout = (RelativeLayout) rootView;
		activity = (HostActivity) requireActivity();
		dbHelper = new DatabaseHelper(activity);
		getResources();
		try {
			// The notification permission only exists from API 33; the request result goes to the
			// callback given at registration, and any failure is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
					permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
				}
			}
		} catch (Exception e) {
		}

		stationList = rootLayout.findViewById(R.id.rvMusic);
		// On first creation stationAdapter is still null; loadStations at the end of this method
		// builds and sets the real adapter.
		stationList.setAdapter(stationAdapter);
		elapsedText = rootLayout.findViewById(R.id.txt_elasped);
		totalText = rootLayout.findViewById(R.id.txt_total);
		issueText = rootLayout.findViewById(R.id.txt_issue);
		// playButton is a scratch variable while wiring; after this block it points to
		// btn_get_allfiles, so later code looks up btn_play again before using it.
		playButton = rootLayout.findViewById(R.id.btn_prevf);
		// The same listener class is used with argument 0 for most buttons, 1 for search and 2 for
		// clear.
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_nextf);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_search);
		playButton.setOnClickListener(new RadioClickListener(this, 1));
		rootLayout.findViewById(R.id.txt_search).setOnKeyListener(new EnterKeyListener(1, this));
		playButton = rootLayout.findViewById(R.id.btn_clear);
		playButton.setOnClickListener(new RadioClickListener(this, 2));
		playButton = rootLayout.findViewById(R.id.btn_save1);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_previous);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_stop);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_play);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_next);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_sounddwn);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_soundup);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_get_files);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_settings);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playButton = rootLayout.findViewById(R.id.btn_get_allfiles);
		playButton.setOnClickListener(new RadioClickListener(this, 0));
		playbackSeekBar = rootLayout.findViewById(R.id.seekBar);
		playbackSeekBar.setOnSeekBarChangeListener(this);
		// When no 'durationtime' row exists the 'addcompsidscol' update is applied and durationMs
		// keeps its 1000 default; an unparsable value also gives 1000.
		ArrayList durationRows = dbHelper.select(26, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'", 0);
		if (durationRows.isEmpty()) {
			dbHelper.applyUpdate("addcompsidscol");
		} else {
			try {
				durationMs = Long.parseLong((String) durationRows.get(0));
			} catch (Exception e) {
				durationMs = 1000L;
			}
		}
		showNowPlaying("Waiting .... ");
		GestureDetectorCompat gest = new GestureDetectorCompat(activity, new RowActionListener(1, this));
		// Kept so adjustVideoLayout can set the list's bottom margin to the video height.
		recyclerLayoutParams = (ViewGroup.MarginLayoutParams) stationList.getLayoutParams();
		surfaceView = rootLayout.findViewById(R.id.surfView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceView.setOnTouchListener(new GestureTouchListener(gest, 1));
		// Uses the current filters, "All" and "All" on a fresh fragment, which selects every
		// station ordered by location.
		loadStations(category, country, "");
		return rootLayout;
	}

	public final void searchStations() {
		try {
			tryText = rootLayout.findViewById(R.id.txt_search);
			// Doubling quotes keeps the text inside the SQL literal: typing O'Neil yields "where
			// Location like '%o'neil%'" with the quote doubled; the search then ignores both
			// filters.
			String search = tryText.getText().toString().toLowerCase(Locale.US).replace("'", "''");
			loadStations("All", "All", "where Location like '%" + search + "%'");
		} catch (Exception e) {
		}
	}

	/**
	 * Sizes the video surface to fill the screen while keeping the video's aspect ratio; it does
	 * nothing unless the service is bound and playing video.
	 */
	public final void adjustVideoLayout() {
		Point screenSize;
		int screenWidth;
		int screenHeight;
		float screenRatio;
		float videoRatio;
		try {
			if (musicService == null || !bound || !musicService.isVideo) {
				return;
			}
			screenSize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
			videoRatio = (float) musicService.mediaPlayer.getVideoWidth() / musicService.mediaPlayer.getVideoHeight();
			screenRatio = (float) screenWidth / screenHeight;

			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();

			// Example: a 1080x1920 portrait screen has ratio 0.5625 and a 1920x1080 video has
			// ratio 1.78, so width becomes 1080 and height 1080/1.78 = 607; a narrower video
			// instead fills the height.
			if (videoRatio > screenRatio) {
				params.width = screenWidth;
				params.height = (int) ((float) screenWidth / videoRatio);
			} else {
				params.width = (int) (videoRatio * screenHeight);
				params.height = screenHeight;
			}
			surfaceView.setLayoutParams(params);
			recyclerLayoutParams.setMargins(0, 0, 0, params.height);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// Both orientations recompute the same way; any other orientation value leaves the
			// layout alone.
			if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
				adjustVideoLayout();
			} else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
				adjustVideoLayout();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		//SEEKING HAPPENS IN onStopTrackingTouch
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		try {
			// The tick is removed while the user drags; onStopTrackingTouch posts it again.
			handler.removeCallbacks(progressRunnable);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		try {
			handler.removeCallbacks(progressRunnable);

			int duration = musicService.duration;
			// Progress is a percentage applied to the duration in whole seconds: duration 245500
			// ms and progress 40 give 245 s * 0.4 = 98, so 98000 ms.
			int current = (int) (seekBar.getProgress() / 100.0 * (duration / 1000)) * 1000;
			// A zero or negative duration skips the seek, but the tick is still restarted a second
			// later.
			if (duration > 0) {
				musicService.seekTo(current);
			}
			handler.postDelayed(progressRunnable, 1000);
		} catch (Exception e) {
		}
	}

	/**
	 * The drawable is looked up by name and must be an AnimationDrawable, or the cast throws; this
	 * method catches nothing itself.
	 */
	public final void showBuffering() {
		imageView = rootLayout.findViewById(R.id.img_view_vw);
		imageView.setBackgroundResource(getResources().getIdentifier("buffer1", "drawable", activity.getPackageName()));
		bufferAnimation = (AnimationDrawable) imageView.getBackground();
		bufferAnimation.start();
	}

	public final void showNowPlaying(String message) {
		tryText = rootLayout.findViewById(R.id.txt_try);
		tryText.setText(message);
		// Selecting the TextView is what lets a marquee-ellipsized label scroll.
		tryText.setSelected(true);
	}

	public final void showIssue(String message) {
		// Looked up lazily so this can be called before onCreateView has stored the field.
		if (issueText == null) {
			issueText = rootLayout.findViewById(R.id.txt_issue);
		}
		issueText.setText(message);
	}

	public final void updatePlayButton() {
		try {
			// The icon and surface change only when stopPlayback returns true; a null service or
			// any other failure is swallowed.
			if (musicService.stopPlayback()) {
				playButton = rootLayout.findViewById(R.id.btn_play);
				playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
				if (musicService.isVideo) {
					surfaceView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Each post in this class first removes any pending copy of this runnable, so these paths
	 * never queue it twice.
	 */
	public final ProgressUpdater progressRunnable = new ProgressUpdater(5, this);

	public final void scheduleProgressUpdate() {
		try {
			idleCounter = 0;
			handler.removeCallbacks(progressRunnable);
			handler.postDelayed(progressRunnable, 1000);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the station-edit dialog in three guarded stages: a failure in the first abandons the
	 * dialog, a failure while filling the spinners still shows it, and the last stage shows it.
	 */
	public final void showEditDialog(int dialogKind, String title) {
		int index = 0;
		AlertDialog.Builder builder;
		View view;
		try {
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			final LayoutInflater inflater = activity.getLayoutInflater();
			// only the station edit dialog (id 3) is built here
			if (dialogKind != 3) {
				return;
			}
			view = inflater.inflate(R.layout.edit_station, null);
			checkBox = view.findViewById(R.id.chk_unq1);
			if (randomPlay) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			checkBox = view.findViewById(R.id.chk_popup1);
			if (continuousPlay) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			checkBox = view.findViewById(R.id.chk_auto);
			if (autoStart == 1) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			Spinner spDuration = view.findViewById(R.id.spn_duration);
			ArrayAdapter durationAdapter = ArrayAdapter.createFromResource(activity, R.array.conect_values, android.R.layout.simple_spinner_item);
			durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spDuration.setAdapter(durationAdapter);
			// Any duration not listed, 15000 included, selects index 2; for example 20000 selects
			// 3. The place of the default branch does not change matching.
			switch (String.valueOf(connectDuration)) {
				case "5000":
					index = 0;
					break;

				case "10000":
					index = 1;
					break;

				default:
					index = 2;
					break;

				case "20000":
					index = 3;
					break;

				case "25000":
					index = 4;
					break;

				case "30000":
					index = 5;
					break;
			}

			spDuration.setSelection(index, true);
		} catch (Exception e) {
			return;
		}
		// a failure while filling the spinners still shows the dialog
		try {
			spinner = (Spinner) view.findViewById(R.id.spn_country);
			// Country ids 1, 2 and 5 are excluded here and the three fixed choices are inserted at
			// the top; an empty result shows only "<No Data>".
			stations = dbHelper.select(26, "where iautoid not in (1,2,5) order by country asc", "select country,iautoid from tbl_country ", 0);
			if (stations.size() == 0) {
				stations.add("<No Data>");
			} else {
				//ADD DEFAULT VALUE
				stations.add(0, "All");
				stations.add(1, "Favorites");
				stations.add(2, "MusicVideos");
			}
			ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.spinner_txt_1, stations);
			index = 0;
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spinner.setAdapter(arrayAdapter);
			// The current country is matched case-insensitively; with no match the first item
			// stays selected.
			if (spinner.getAdapter().getCount() > 0) {
				while (index < spinner.getAdapter().getCount()) {
					if (spinner.getAdapter().getItem(index).toString().toLowerCase(Locale.US).equals(country.toLowerCase(Locale.US))) {
						spinner.setSelection(index, true);
						break;
					}
					index++;
				}
			}
			spinner = (Spinner) view.findViewById(R.id.spn_category);
			ArrayList<String> data = new ArrayList<>();
			data = dbHelper.select(17, "", " vw_categories ", 0);
			if (data.size() == 0) {
				data.add("<No Data>");
			}
			ArrayAdapter<String> ad = new ArrayAdapter<String>(activity, R.layout.spinner_txt_2, data);
			ad.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spinner.setAdapter(ad);
			if (spinner.getAdapter().getCount() > 0) {
				index = 0;
				while (index < spinner.getAdapter().getCount()) {
					if (spinner.getAdapter().getItem(index).toString().toLowerCase(Locale.US).equals(category.toLowerCase(Locale.US))) {
						spinner.setSelection(index, true);
						break;
					} else {
						index++;
					}
				}
			}
		} catch (Exception e) {
		}
		try {
			stationEdit = view.findViewById(R.id.txt_station);
			// Refreshes stationUrl and editUrl from the service before they are shown in the
			// dialog.
			parseSelectedStation();
			stationEdit.setText(stationUrl);
			tryText = view.findViewById(R.id.txt_stat_name);
			tryText.setText("Edit Url : " + editUrl);
			// The OK listener receives the dialog view so it can read the checkboxes, spinners and
			// text field.
			builder.setView(view).setPositiveButton("ok", new DialogClickListener(this, view, 7)).setNegativeButton("Cancel", new CancelClickListener(24));
			builder.create();
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Needs more than two pipe-separated fields: "12|u|x" gives stationId 12, stationUrl "u" and
	 * editUrl ""; editUrl is the ninth field when one exists. A non-numeric first field throws
	 * before anything changes, and the error is swallowed.
	 */
	public final void parseSelectedStation() {
		String station[];
		try {
			station = musicService.currentStationInfo().split("\\|");
			if (station.length > 2) {
				stationId = Integer.parseInt(station[0]);
				stationUrl = station[1];
				editUrl = station.length > 8 ? station[8] : "";
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the service's current position in the 'currposition' setting row; it does nothing
	 * unless bound with a non-null service.
	 */
	public static void saveCurrentPosition(Radio radio) {
		if (radio.bound && radio.musicService != null) {
			radio.values.clear();
			String[] whereArgs = new String[]{"currposition"};
			radio.values.put("valuetxt", radio.musicService.getCurrentPosition());
			radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", whereArgs);
		}
	}

	/**
	 * Index 0 inserts a country row, 1 a category row; any other index only clears lastTable and
	 * values.
	 */
	public final void saveFilterValue(int index, String data) {
		try {
			lastTable = "";
			values.clear();
			switch (index) {
				case 0:
					values.put("country", data);
					lastTable = "tbl_country";
					String.valueOf(stationId);
					dbHelper.insert(lastTable, values);
					break;

				case 1:
					values.put("category", data);
					lastTable = "tbl_categories";
					dbHelper.insert(lastTable, values);
					break;

				default:
					break;
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Imports device media in two passes, audio first, then video. Returns false if a query gives
	 * no cursor or anything throws; an empty audio result returns true at once, so the video pass
	 * runs only when audio had rows. The finally block closes a cursor left open by these early
	 * returns.
	 */
	public final Boolean scanMediaFiles() {
		ContentResolver contentResolver;
		Uri uri;
		Cursor cursor = null;
		int artistColumn;
		int albumColumn;
		int durationColumn;
		int yearColumn;
		int titleColumn;
		int dataColumn;
		int idColumn;
		int addedSongs;
		try {
			contentResolver = activity.getContentResolver();
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			addedSongs = 0;
			int index = 0;
			while (true) {
				// After both passes, if any row was inserted, the filters switch to "MusicVideos"
				// and the list reloads.
				if (index >= 2) {
					if (addedSongs > 0) {
						category = "MusicVideos";
						country = "MusicVideos";
						loadStations(category, country, "");
					}
					values.clear();
					break;
				}
				if (index > 0) {
					uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				cursor = contentResolver.query(uri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						if (index == 0) {
							titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
							idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
							yearColumn = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
							durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
							albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
							artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
							dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
							// remove the previously scanned phone media before adding it again
							String[] songColumn = new String[]{"phone", "5"};
							dbHelper.delete("tbl_radio", "device = ? and country = ?", songColumn);
						} else {
							titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
							idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
							// Video rows take the date-taken column as their year; the other
							// column names are the audio constants.
							yearColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_TAKEN);
							durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
							albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
							artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
							dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
						}
						while (true) {
							// moveToFirst succeeded, so this loop reads at least one row and ends
							// when moveToNext returns false.
							String thisId = String.valueOf(cursor.getLong(idColumn));
							String year = cursor.getString(yearColumn);
							// Null or "<unknown>" values become readable placeholders, here
							// "1900".
							if (year == null) {
								year = "1900";
							} else {
								year = year.replace("<unknown>", "1900");
							}
							String title = cursor.getString(titleColumn);
							if (title == null) {
								title = "Unknown Title";
							} else {
								title = title.replace("<unknown>", "Unknown Title");
							}
							String thisDuration = cursor.getString(durationColumn);
							if (thisDuration == null) {
								thisDuration = "Unknown Duration";
							} else {
								thisDuration = thisDuration.replace("<unknown>", "Unknown Duration");
								try {
									// A null duration leaves durationMs at the previous row's
									// value, or at the setting loaded in onCreateView for the
									// first row.
									durationMs = Long.parseLong(thisDuration);
								} catch (Exception e) {
									durationMs = 1000;
								}
							}
							String album = cursor.getString(albumColumn);
							if (album == null) {
								album = "Unknown Album";
							} else {
								album = album.replace("<unknown>", "Unknown Album");
							}
							String artist = cursor.getString(artistColumn);
							if (artist == null) {
								artist = "Unknown Artist";
							} else {
								artist = artist.replace("<unknown>", "Unknown Artist");
							}
							String data11 = cursor.getString(dataColumn);
							if (data11 == null) {
								data11 = "Unknown Location";
							} else {
								data11 = data11.replace("<unknown>", "Unknown Location");
							}
							values.clear();
							values.put("device", "phone");
							values.put("country", "5");
							values.put("category", "8");
							values.put("location", title);
							values.put("station", data11);
							values.put("year", year);
							values.put("duration", thisDuration);
							values.put("album", album);
							values.put("artist", artist);
							// only store entries whose last known duration exceeds 999 ms
							if (durationMs > 999) {
								// addedSongs counts only rows whose insert reported success; for
								// example a 500 ms clip is skipped and a 1000 ms clip is stored.
								if (dbHelper.insert("tbl_radio", values)) {
									addedSongs++;
								}
							}
							if (!cursor.moveToNext()) {
								break;
							}
						}
					} else {
						return true;
					}
				} else {
					return false;
				}
				// Each pass closes its cursor before the next query reuses the variable.
				cursor.close();
				index++;
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return true;
	}

	@Override
	public final void onViewAction(View itemView, int position) {
		// The adapter maps the tapped position to the id the service plays.
		playStation(position, stationAdapter.getSongId(position));
	}

	/**
	 * Builds the WHERE clause from the filters: both set filters on both, category "All" filters
	 * on country only, both "All" gives no filter, country "All" filters on category only. A
	 * non-empty filter_str replaces this, and country "Favorites" reads vw_station_fav with only
	 * the category filter. Example: ("Jazz", "All", "") gives " where category = (... 'Jazz')
	 * order by location asc".
	 */
	public final void loadStations(String cat, String country_str, String filter_str) {
		ArrayList<String> arrayList = new ArrayList<String>();
		int index = 0;
		try {
			// The filter fields change before the query, so they hold the new values even if the
			// query fails.
			country = country_str;
			category = cat;
			String countrySql = country.replace("'", "''");
			String catSql = cat.replace("'", "''");
			String offset = " where country = (Select iautoid from tbl_country where country = '" + countrySql + "') and category = (Select iautoid from tbl_categories where category = '" + catSql + "') order by location asc ";
			int offSet = 0;
			if (cat.toLowerCase(Locale.US).equals("all")) {
				offset = " where country = (Select iautoid from tbl_country where country = '" + countrySql + "') order by location asc ";
				offSet = 1;
			}
			if (country.toLowerCase(Locale.US).equals("all") && offSet == 1) {
				offset = " order by location asc ";
			}
			if (country.toLowerCase(Locale.US).equals("all") && offSet == 0) {
				offset = " where category = (Select iautoid from tbl_categories where category = '" + catSql + "') order by location asc ";
			}
			if (filter_str.length() > 0) {
				offset = filter_str;
			}
			if (country.toLowerCase(Locale.US).equals("favorites")) {
				offset = " where category = (Select iautoid from tbl_categories where category = '" + catSql + "') order by location asc ";
				if (offSet == 1) {
					offset = " order by location asc ";
				}
				stations = dbHelper.select(16, offset, " vw_station_fav ", 0);
			} else {
				stations = dbHelper.select(16, offset, " vw_station ", 0);
			}
			// With no rows the old adapter stays in place and only the issue text reports "<No
			// Data>".
			if (stations.size() == 0) {
				stations.add("<No Data>");
				showIssue("<No Data>");
				return;
			}
			stationNames.clear();
			for (index = 0; index < stations.size(); index++) {
				// Each row needs at least five pipe-separated fields; the displayed entry joins
				// fields 0, 4, 2 and 3 with '^', and field 4 is the playlist name.
				String[] parts = ((String) stations.get(index)).split("\\|");
				arrayList.add(parts[0].trim() + "^" + parts[4].trim() + "^" + parts[2].trim() + "^" + parts[3].trim());
				stationNames.add(parts[4].trim());
			}
			// The old adapter is detached before a new adapter and layout manager with one column
			// are set.
			if (stationAdapter != null) {
				stationList.removeAllViewsInLayout();
				stationList.setAdapter(null);
				stationAdapter.notifyDataSetChanged();
			}
			stationList.setLayoutManager(new GridLayoutManager(activity, 1));
			stationAdapter = new SongListAdapter(activity, arrayList);
			stationAdapter.listener = this;
			stationList.setAdapter(stationAdapter);
		} catch (Exception ex) {
		}
	}

	/**
	 * Copies the service's text and state into the controls: state 1 shows the pause icon and the
	 * connect image, stops the buffering animation and re-reads the station; state 4 starts the
	 * buffering animation; state 5 goes through updatePlayButton; states 2 and 3 only reset the
	 * icon; other states change only the text.
	 */
	public final void refreshPlayerState() {
		try {
			imageView = rootLayout.findViewById(R.id.img_view_vw);
			showNowPlaying(musicService.nowPlaying);
			switch (musicService.playerState) {
				case 5:
					playButton = rootLayout.findViewById(R.id.btn_play);
					playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
					updatePlayButton();
					break;

				case 1:
					playButton = rootLayout.findViewById(R.id.btn_play);
					playButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", activity.getPackageName()));
					imageView.setBackgroundResource(getResources().getIdentifier("connect", "drawable", activity.getPackageName()));
					if (bufferAnimation != null && bufferAnimation.isRunning()) {
						bufferAnimation.stop();
					}
					parseSelectedStation();
					break;

				case 4:
					playButton = rootLayout.findViewById(R.id.btn_play);
					playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
					parseSelectedStation();
					showBuffering();
					break;

				case 3:
					playButton = rootLayout.findViewById(R.id.btn_play);
					playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
					break;

				case 2:
					playButton = rootLayout.findViewById(R.id.btn_play);
					playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
					imageView.setBackgroundResource(getResources().getIdentifier("connect", "drawable", activity.getPackageName()));
					break;
			}

		} catch (Exception e) {
		}
	}

	@Override
	public final void onPause() {
		// Settings are saved only while bound; the tick is removed so nothing updates a paused
		// view.
		super.onPause();
		try {
			saveSettings();
			handler.removeCallbacks(progressRunnable);
		} catch (Exception e) {
		}
	}

	/**
	 * Always returns at least four values, which restoreSettings reads at indexes 2 and 3. No rows
	 * give the defaults "3","2","3","2" and keep connectDuration; one to four rows are padded with
	 * "-99" and set 15000; five or more read the fifth as seconds, so "20" becomes 20000. A
	 * non-numeric fifth value throws to the caller.
	 */
	public final ArrayList loadConnectionSettings() {
		ArrayList<String> connectionSettings = dbHelper.select(26, " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')", "select valuetxt from tbl_settings ", 0);
		if (connectionSettings.isEmpty()) {
			connectionSettings.add("3");
			connectionSettings.add("2");
			connectionSettings.add("3");
			connectionSettings.add("2");
			return connectionSettings;
		} else if (connectionSettings.size() > 4) {
			connectDuration = Long.parseLong(connectionSettings.get(4) + "000");
		} else {
			connectDuration = 15000;
			while (connectionSettings.size() < 4) {
				connectionSettings.add("-99");
			}
		}
		return connectionSettings;
	}

	public final void restoreSettings() {
		try {
			// Ordering by settingname puts one value per setting in this order when all seven
			// exist: contplay, current_display, player_status, randomplay, rcur_title,
			// rdcur_track, sautostartrad; a missing row shifts the later indexes.
			ArrayList settings = dbHelper.select(26, "", "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track','sautostartrad') order by settingname ", 0);
			if (!settings.isEmpty()) {
				// Padding adds two entries per loop, so a list of 4 grows to 8; padded values read
				// as "-99", which gives false flags and autoStart -99.
				while (settings.size() < 7) {
					settings.add("-99");
					settings.add("-99");
				}
				String playerState = (String) settings.get(5);
				savedPosition = (String) settings.get(4);
				if (((String) settings.get(3)).equals("1")) {
					randomPlay = true;
				} else {
					randomPlay = false;
				}
				if (((String) settings.get(0)).equals("1")) {
					continuousPlay = true;
				} else {
					continuousPlay = false;
				}
				autoStart = Integer.parseInt((String) settings.get(6));
				String items = (String) settings.get(2);
				switch (items) {
					case "1":
						break;

					case "4":
						break;
				}
				if (musicService != null) {
					showNowPlaying(musicService.nowPlaying);
				}
			}
			ArrayList<String> filter = loadConnectionSettings();
			ArrayList<String> names = new ArrayList<String>();
			// "-99" from padding or "0" means no saved country; otherwise the id is looked up, and
			// an unknown id also falls back to "All".
			if (filter.get(2).equals("-99") || filter.get(2).equals("0")) {
				country = "All";
			} else {
				names = dbHelper.select(26, "", "select country from tbl_country where iautoid = " + filter.get(2), 0);
				if (!names.isEmpty()) {
					country = names.get(0);
				} else {
					country = "All";
				}
			}
			if (filter.get(3).equals("-99") || filter.get(3).equals("0")) {
				category = "All";
			} else {
				names = dbHelper.select(26, "", "select category from tbl_categories where iautoid = " + filter.get(3), 0);
				if (!names.isEmpty()) {
					category = names.get(0);
				} else {
					category = "All";
				}
			}
			// The list is reloaded with the restored filters on every call.
			loadStations(category, country, "");
		} catch (Exception e) {
		}
	}

	/**
	 * true plays the next entry, false the previous one; the tick is rescheduled whenever bound,
	 * even if the service call returned false.
	 */
	public final void handlePlayback(Boolean next) {
		try {
			if (bound) {
				if (next) {
					if (musicService.playNext()) {
						idleCounter = 0;
					}
				} else if (musicService.playPrevious()) {
					idleCounter = 0;
				}
				scheduleProgressUpdate();
			}
		} catch (Exception e) {
		}
	}

	public final void saveSettings() {
		String[] parts;
		int playerState = 0;
		String displayText;
		// Writes the player state, the shown text and the playback position to their setting rows;
		// nothing is saved while unbound.
		if (bound) {
			playerState = musicService.playerState;
			tryText = rootLayout.findViewById(R.id.txt_try);
			displayText = tryText.getText().toString();
			values.clear();
			parts = new String[]{"player_status"};
			values.put("valuetxt", playerState);
			dbHelper.update("tbl_settings", values, "settingname = ? ", parts);
			values.clear();
			parts = new String[]{"current_display"};
			values.put("valuetxt", displayText);
			dbHelper.update("tbl_settings", values, "settingname = ? ", parts);
			values.clear();
			parts = new String[]{"currposition"};
			values.put("valuetxt", musicService.getCurrentPosition());
			dbHelper.update("tbl_settings", values, "settingname = ? ", parts);
		}
	}

	public final void playStation(int index, String songId) {
		Boolean success;
		try {
			// success only means the call did not throw: when the service returns false its
			// message is shown but the playlist and flags below are still updated.
			if (musicService.playStation(songId)) {
				idleCounter = 0;
			} else {
				showNowPlaying(musicService.nowPlaying);
			}
			success = true;
		} catch (Exception e) {
			success = false;
		}
		if (success) {
			// The service gets this fragment's list object, so a later loadStations that clears
			// and refills it also changes the service's playlist.
			musicService.playlist = stationNames;
			musicService.currentIndex = index;
			musicService.randomPlay = randomPlay;
			musicService.continuousPlay = continuousPlay;
			// The seek bar is reset to a 0 to 100 scale, the percentage that onStopTrackingTouch
			// converts back to milliseconds.
			playbackSeekBar.setProgress(0);
			playbackSeekBar.setMax(100);
		}
		scheduleProgressUpdate();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The display is attached only if a player already exists; surfaceReady records that the
		// surface can be used later.
		if (musicService != null && musicService.mediaPlayer != null) {
			musicService.mediaPlayer.setDisplay(surfaceHolder);
		}
		surfaceReady = true;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	@Override
	public final void onStop() {
		// The inner try keeps a failure while stopping the service from skipping the unbind below.
		try {
			super.onStop();
			try {
				if (serviceIntent != null) {
					activity.stopService(serviceIntent);
					// cleared so that the next onStart binds and starts the service again
					serviceIntent = null;
				}
				musicService.stopSelf();
			} catch (Exception ev) {
			}
			if (bound) {
				activity.unbindService(serviceConnection);
				bound = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true for any non-empty name of three or more characters ("abc" or "list.m3u"), and
	 * false for an empty name; a null name or one shorter than three characters throws inside and
	 * yields false.
	 */
	public static Boolean isPlayableFile(String name) {
		try {
			if (!name.toLowerCase(Locale.US).equals("")) {
				if (name.substring(name.length() - 3, name.length()).equals("m3u")) {
					return true;
				}
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
}
