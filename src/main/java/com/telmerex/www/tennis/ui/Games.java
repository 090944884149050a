package com.telmerex.www.tennis.ui;

import model.GameModel;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import base.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import host.HostActivity;
import host.TimeTickReceiver;

import java.util.ArrayList;

import app.scoring.DialogClickListener;
import common.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.GameSpinnerListener;
import app.scoring.InfoClickListener;
import app.scoring.GameAdapter;

import app.games.clicks.GamesDialogListener;
import app.games.clicks.GamesUploadListener;

/**
 * Fragment state is kept in public fields, which the static dialog helpers below read and write
 * through the Games instance passed in.
 */
public class Games extends BaseFragment implements InfoClickListener {
	public ProgressBar progressBar;
	public Resources resources;
	public TextView issueText;
	public Spinner spinner;
	public Spinner optionSpinner;
	public NestedScrollView scrollView;
	public SwipeRefreshLayout gameSwipeRefresh;
	public SwipeRefreshLayout refreshLayout;
	public String statusText = "";
	public DatabaseHelper database;
	public HostActivity activity;
	public TimeTickReceiver timeTickReceiver;
	public GameAdapter gameAdapter;
	public final ArrayList answers = new ArrayList();
	public ArrayList savedGames = new ArrayList();
	public RecyclerView recyclerView;
	public final ArrayList moves = new ArrayList();
	public final ArrayList activeRows = new ArrayList();
	public int screenWidth = 0;
	public boolean isLandscape = false;
	public GameModel adManager;
	public String gameStatus = "";
	public final ArrayList cellFlags = new ArrayList();

	public final Boolean flag = Boolean.valueOf(true), checkEnabled = flag;
	public Boolean activeFlag = flag;
	public Integer elapsedTime = 0;

	public int gridSide = 3, blockRows = 0, blockCols = 0;
	public int cellCount = 9, blockSize = 3, maxValue = 81;

	//Initialize empty string
	public String category = "";
	public String selectedOption = "";

	public final ContentValues values = new ContentValues();
	public final String[] emptyRow = new String[1];

	public String currentGameName = "";
	public ImageView imageView;
	public int flagCount = 2;

	public ArrayList gameList = new ArrayList();

	public String boardLimit = "499", gameCode = "0";

	//Initialize game board
	public final String[] board = new String[9];

	//Default move values
	public String currentPlayer  = "x", moveValue = "o";

	public Integer boardSize = 0;
	public TextView currentCell;

	public String[] choices;
	public String gameTitle;

	public final String[] boardCells = {"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};

	public String pendingGame = "-99";

	public Boolean gameRestarted = false;
	public ConnectivityManager connectivityManager;

	public final AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);

	/**
	 * Returns an array of the given length with every slot set to "*"; a length of 0 gives an
	 * empty array, and a negative length throws NegativeArraySizeException.
	 */
	public static String[] createStarArray(int length){
		String[] stars = new String[length];

		for (int length2 = 0; length2 < length; length2++)
			stars[length2] = "*";

		return stars;
	}

	/**
	 * Only "6" and "7" have their own sizes; any other string, including an empty one, falls to
	 * 30. A null argument throws NullPointerException from the string switch.
	 */
	public static int getGridSize(String gameSize) {
        switch (gameSize) {
            case "6":
                return 42;
            case "7":
                return 56;
            default:
                return 30;
        }
	}

	/**
	 * Any exception while building or showing the dialog is swallowed, so the caller gets no
	 * dialog and no error.
	 */
	public static void showSendNoticeDialog(Games games, String message) {
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(games.activity);

			builder.setMessage("Send game notice to friend ?")
					.setPositiveButton("Yes",
							new DialogClickListener(games, message,
									6))
					.setNegativeButton("Cancel",
							new CancelClickListener(6));

			builder.create().show();
		}catch(Exception e){}
	}

	public static void showLoadGameDialog(Games games) {
		try {
			ArrayList spinList = new ArrayList();

			AlertDialog.Builder builder = new AlertDialog.Builder(games.activity);
			builder.setTitle("Start Game:");

			LayoutInflater inflater = games.layoutInflater;
			// The inflater is created once and stored on the fragment, so later calls reuse it.
			if (inflater == null) {
				inflater = games.performGetLayoutInflater(null);
				games.layoutInflater = inflater;
			}
			View mainView = inflater.inflate(R.layout.load_game, null);

			games.spinner = mainView.findViewById(R.id.spinload);
			// gameCode picks both the query and which text views are hidden; a code other than
			// "0", "3" or "4" leaves spinList empty and all views visible.
			switch (games.gameCode) {
				case "0":
					// Each entry reads as isolution, level, type and "Size" plus the size, joined
					// by dashes.
					spinList = games.database.queryList(26, " where gamecreate = 'usercreated' order by isolution asc", "select distinct isolution || '-' || gamelevel || '-' || game_type || '-Size ' || game_size,isolution from tbl_suokudo ", 0);
					((TextView) mainView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txtword)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);
					break;
				case "3":
					spinList = games.database.queryList(26, " where ssytem = '1' order by svalue asc", "select distinct svalue || '- Word No. ' from tbl_wordguess ", 0);
					((TextView) mainView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);
					break;
				case "4":
					spinList = games.database.queryList(26, " where ssytem = '2' order by svalue asc", "select distinct svalue || '- Number No. ' from tbl_wordguess ", 0);
					((TextView) mainView.findViewById(R.id.txtword)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);
					break;
			}
			// The prompt is placed at index 0, so the first spinner item is a placeholder and
			// stored games start at index 1.
			spinList.add(0, "Select Download Game ");
			if (spinList.size() == 0) {
				games.setIssueText("No Uploaded Game Exists!");
			} else {
				ArrayAdapter adapter = new ArrayAdapter(games.activity, R.layout.spinner_txt_1, spinList);
				adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
				games.spinner.setAdapter(adapter);
				// The same listener class serves both dialogs and is told apart by its last
				// argument: 1 here, 0 in showStartGameDialog.
				builder.setView(mainView)
						.setPositiveButton("Ok:", new GamesUploadListener(games, mainView, 1))
						.setNegativeButton("Cancel", new CancelClickListener(6));

				builder.create();
				builder.show();
			}
		} catch (Exception exception) {
		}
	}

	public final void showStartGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Start Game:");

		LayoutInflater inflater = activity.getLayoutInflater();

		View mainView = inflater.inflate(R.layout.start_layout,null);

		// The spinner field is reassigned for each of the four spinners. After this method it
		// refers to the style spinner, and only the game type spinner gets a selection listener.
		spinner = mainView.findViewById(R.id.spingame);

		ArrayAdapter<CharSequence> gameAdapter =
				ArrayAdapter.createFromResource(activity,R.array.game_types,
						R.layout.spinner_txt_1);

		gameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(gameAdapter);
		spinner.setOnItemSelectedListener(new GameSpinnerListener(this,mainView,2));

		spinner = mainView.findViewById(R.id.spindecs);

		ArrayAdapter<CharSequence> levelAdapter = ArrayAdapter.createFromResource(activity,R.array.game_levels,
				R.layout.spinner_txt_1);

		levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(levelAdapter);

		spinner = mainView.findViewById(R.id.spinsize);

		ArrayAdapter<CharSequence> sizeAdapter = ArrayAdapter.createFromResource(activity, R.array.size_values,
				R.layout.spinner_txt_2);

		sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(sizeAdapter);

		spinner = mainView.findViewById(R.id.spinstyle);

		ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(activity,R.array.style_values,
				R.layout.spinner_txt_3);

		styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(styleAdapter);
		builder.setView(mainView)
				.setPositiveButton("Select Game:",new GamesUploadListener(this,mainView,0))
				.setNegativeButton("Cancel",new GamesDialogListener(this,1));

		builder.create();
		builder.show();
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 * Catching it makes repeat calls harmless, since the field is never cleared here.
	 */
	public final void releaseReceiver(){
		try {
			if(timeTickReceiver != null) {

				activity.unregisterReceiver(timeTickReceiver);
			}
		}catch(IllegalArgumentException ex){}
	}

}
