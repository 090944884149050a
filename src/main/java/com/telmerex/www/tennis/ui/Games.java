package com.telmerex.www.tennis.ui;

import app.model.GameModel;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.base.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import app.host.HostActivity;
import app.host.TimeTickReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import app.scoring.DialogClickListener;
import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.GameSpinnerListener;
import app.scoring.InfoClickListener;
import app.scoring.GameAdapter;
import app.util.ErrorLogger;

import app.games.clicks.GameClickListener;
import app.games.clicks.GamesDialogListener;
import app.games.clicks.GamesRefreshListener;
import app.games.clicks.GamesUploadListener;
import app.games.clicks.TennisViewModel;

/**
 * Implements InfoClickListener so the GameAdapter can report cell taps. Each branch of
 * startGame(String[], …) sets the new adapter's infoClickListener to this fragment, and the taps
 * arrive in onInfoClick with the adapter position of the cell.
 */
public class Games extends BaseFragment implements InfoClickListener {
	public ProgressBar progressBar;
	public Resources resources;
	/**
	 * Status line under the grid. onCreateView assigns it directly, and setIssueText looks it up
	 * again only while it is still null, so every message path in the class writes to this one
	 * view.
	 */
	public TextView issueText;
	/**
	 * Scratch reference to whichever spinner a dialog built last. showStartGameDialog points it at
	 * four spinners in turn and leaves it on spinstyle; showLoadGameDialog points it at spinload
	 * before GamesUploadListener is created.
	 */
	public Spinner spinner;
	public Spinner pickerSpinner;
	/**
	 * Assigned in onCreateView from vscroll, after the swipe layout's refresh listener and scroll
	 * callback have been set.
	 */
	public NestedScrollView scrollView;
	/**
	 * The inner swipeRefresh view. Its refresh listener and its child scroll-up callback are two
	 * separate GamesRefreshListener instances created in onCreateView.
	 */
	public SwipeRefreshLayout gameSwipeRefresh;
	/**
	 * Root of the inflated layout and the view onCreateView returns. Every findViewById in this
	 * class starts here, so it must be set before any other method runs; it stays null when a
	 * required view is absent from the layout.
	 */
	public SwipeRefreshLayout refreshLayout;
	public String statusText = "";
	/**
	 * Created once in onCreateView with the host activity; every load and save in the class goes
	 * through it.
	 */
	public DatabaseHelper database;
	/**
	 * The host, cast from requireActivity in onCreateView. Dialog builders, drawable lookups, the
	 * window size and receiver registration all go through it, so it must be set before any of
	 * them.
	 */
	public HostActivity activity;
	/**
	 * The one tick receiver that may be registered at a time. Each path that registers a new one
	 * calls releaseReceiver first; onPause, onStop, resetGame and a full but wrong grid release
	 * it. The field keeps the old object after release.
	 */
	public TimeTickReceiver timeTickReceiver;
	/**
	 * Null until the first call to startGame(String[], …); each later call detaches and clears the
	 * old adapter before a new one replaces it.
	 */
	public GameAdapter gameAdapter;
	/**
	 * Adapter positions, as decimal strings, of the cells shown at the start of a grid puzzle.
	 * startGame fills it from its random picks and resumeSavedGame from saved field 0; onInfoClick
	 * refuses taps on these positions.
	 */
	public final ArrayList<String> revealedCells = new ArrayList<>();
	/**
	 * Rows read by resumeSavedGame, which replaces the list with a new one. confirmLoad asks for
	 * confirmation before loading only when it holds at least one row.
	 */
	public ArrayList<String> savedGames = new ArrayList<>();
	public RecyclerView recyclerView;
	/**
	 * Undo entries, one per accepted tap on a grid cell, in the form "position=previous text". A
	 * tap on the empty cell 12 adds "12=99", because an empty text is recorded as "99".
	 */
	public final ArrayList<String> moves = new ArrayList<>();
	/**
	 * The correct value of every grid cell in row order, one string per cell, so after a new
	 * puzzle its size equals cellCount. startGame also uses it briefly as a one-item buffer while
	 * swapping rows, then clears it before filling it.
	 */
	public final ArrayList<String> solution = new ArrayList<>();
	/**
	 * Set by resizeGameViews together with isLandscape; both are passed to every new GameAdapter.
	 */
	public int screenWidth = 0;
	public boolean isLandscape = false;
	public GameModel gameServer;
	/**
	 * Set from field 3 of the first saved grid row in resumeSavedGame.
	 */
	public String gameStatus = "";
	/**
	 * The player's current value for each grid cell, indexed like solution; "y" marks an empty
	 * cell. onInfoClick writes it, saveNumbers stores it, and a list with no "y" left triggers the
	 * comparison with solution.
	 */
	public final ArrayList<String> answerList = new ArrayList<>();

	/**
	 * Both names hold the same Boolean instance, true and final, so every branch in onInfoClick
	 * guarded by checkEnabled or confirmEnabled runs.
	 */
	public final Boolean confirmEnabled = Boolean.valueOf(true), checkEnabled = confirmEnabled;
	/**
	 * Starts true. While it is true, onInfoClick writes the number picker's value into the tapped
	 * grid cell; when false, the tap enters the cell's current text unchanged.
	 */
	public Boolean flag = confirmEnabled;
	/**
	 * Seconds played on the grid puzzle. startGame type "0" sets it from its sSeconds argument,
	 * the grid branch of startGame resets it to 0, and saveNumbers stores it with the cells.
	 */
	public Integer elapsedTime = 0;

	/**
	 * Used only by startGame's row shuffle for size "9": random rows are drawn from 0 to boxSize -
	 * 1 and shifted by each band's first row, 6 for the last band and 3 for the middle one. The
	 * "2x2" case sets no lastBandOffset, so it keeps its previous value.
	 */
	public int boxSize = 3, lastBandOffset = 0, middleBandOffset = 0;
	/**
	 * rowCount rows of puzzleRows are read, each split into groupsPerRow groups of two or three
	 * cells, and cellCount is the range of the random reveal picks. For "3x3": 9 rows × 3 groups ×
	 * 3 cells = 81.
	 */
	public int rowCount = 9, groupsPerRow = 3, cellCount = 81;

	//Initialize empty string
	public String category = "";
	/**
	 * Size code as text: "2", "6" or "9" for the grid puzzle, "10" for noughts and crosses, and
	 * the length for the word and number games. startGame(String[], …) parses it with
	 * Integer.parseInt, so it must be numeric by then.
	 */
	public String gameSize = "";

	/**
	 * One ContentValues shared by every insert and update in the class; each user clears it first.
	 * startGame, saveSettings, saveNumbers and startWordGame work on aliases of it, so a nested
	 * call reuses and clears the same object.
	 */
	public final ContentValues values = new ContentValues();
	/**
	 * One-slot argument array shared like values; each write sets slot 0 just before it is used.
	 */
	public final String[] whereArgs = new String[1];

	public String serverAnswer = "";
	public ImageView imageView;
	public int serverAction = 2;

	public ArrayList gameList = new ArrayList();

	/**
	 * gameCode selects the game family: "0" grid puzzle, "1" against the device, "2" two players,
	 * "3" word and "4" number. onCreateView, startDefaultGame and resumeSavedGame set it;
	 * onInfoClick, showLoadGameDialog and resizeGameViews branch on it.
	 */
	public String loadKey = "499", gameCode = "0";

	//Initialize game board
	public final String[] board = new String[9];

	//Default move values
	public String currentPlayer  = "x", moveValue = "o";

	/**
	 * How many boardCells pairs computeMove scans when the device looks for a reply: 10 for
	 * "easy", 17 for "medium" and all 22 for "hard". It starts at 0, and the opening tables in
	 * computeMove are used only when it equals boardCells.length.
	 */
	public Integer boardSize = 0;
	/**
	 * Scratch reference reused by setGridSize, onCreateView and updateTimerDisplay; after each of
	 * them it points at the last view they looked up.
	 */
	public TextView currentCell;

	/**
	 * Reset to an empty array by resetGame.
	 */
	public String[] choices;
	public String gameTitle;

	/**
	 * Pairs of cells on the 3 × 3 board, numbered 0 to 8 row by row. computeMove(int, String,
	 * String) finds the first pair inside a list of marks and answers with the third cell of that
	 * line: entry 0, "0,1", maps to cell 2, and entry 5, "2,4", to cell 6.
	 */
	public final String[] boardCells = {"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};

	/**
	 * The game chosen in the load dialog, stored by confirmLoad before it asks or loads; it starts
	 * as "-99".
	 */
	public String pendingGame = "-99";

	/**
	 * Set true by checkWinner when a line is found or the board is full, and cleared by
	 * resetBoard. While it is true, onInfoClick ignores noughts-and-crosses taps and shows
	 * "Restart Game!".
	 */
	public Boolean gameRestarted = false;
	/**
	 * Obtained from the system connectivity service in onCreateView.
	 */
	public ConnectivityManager connectivityManager;

	public final AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);

    /**
     * Scratch array for one "^"-separated puzzle row while startGame reads and inserts rows.
     */
    public String[] rowParts;
    /**
     * Filter built by startGame from the category; the size condition is appended before
     * puzzleRows is fetched.
     */
    public String whereClause = "";
    /**
     * Rows of the current puzzle, "^"-separated: field 0 holds the cell groups, field 1 the
     * isolution id and field 2 the row number. The size-9 shuffle reorders this list in place.
     */
    public ArrayList<String> puzzleRows = new ArrayList<>();
    public String level = "";
    /** Rows of the game to upload; MatchTask mode 3 sends them to the game server, then clears it. */
    public ArrayList<String> uploadRows = new ArrayList<>();

    // "y" marks a board cell that is still free
    private static final String FREE_CELL = "y";

    /**
     * Category names and fallback words: getImageName compares category with flags, animals and
     * fruits, and pickWord returns words, whale or similar for lengths 5, 6 and 7 when the table
     * has no word of that length.
     */
    public static final String whale = "whales", similar = "similar", words = "words", fruits = "fruits",
            animals = "animals", flags = "flags";

	/**
	 * Builds the blank board for the word and number games, one "*" per cell; a length of 0 gives
	 * an empty array and a negative length throws NegativeArraySizeException.
	 */
	public static String[] createStarArray(int length){
		String[] stars = new String[length];

		for (int length2 = 0; length2 < length; length2++)
			stars[length2] = "*";

		return stars;
	}

	/**
	 * Cell count of a word or number board from its length. Each value equals size × (size + 1),
	 * so "6" gives 6 × 7 = 42 and "7" gives 7 × 8 = 56; any other text, including "5", gets 30,
	 * which equals 5 × 6.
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
	 * Static helper that asks before a game notice is sent; the Yes button hands the fragment, the
	 * message and 6 to DialogClickListener. Any exception, such as a null activity, is swallowed
	 * and no dialog appears.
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

	/**
	 * Lists the stored games for the current gameCode in a spinner dialog. Codes other than "0",
	 * "3" and "4" leave the list empty, so they only show "No Uploaded Game Exists!". Exceptions
	 * are swallowed, so a failed query shows nothing at all.
	 */
	public static void showLoadGameDialog(Games games) {
		try {
			ArrayList spinList = new ArrayList();

			AlertDialog.Builder builder = new AlertDialog.Builder(games.activity);
			builder.setTitle("Start Game:");

			LayoutInflater inflater = games.getLayoutInflater();
			View mainView = inflater.inflate(R.layout.load_game, null);

			games.spinner = mainView.findViewById(R.id.spinload);
			switch (games.gameCode) {
				case "0":
					// Each entry reads id-level-type-Size n, so stored game 12 at level fair with
					// numbers of size 9 appears as "12-fair-number-Size 9". The grid code hides
					// both instruction pairs; the word and number codes each hide the pair of the
					// other game.
					spinList = games.database.queryList(26, " where gamecreate = 'usercreated' order by isolution asc", "select distinct isolution || '-' || gamelevel || '-' || game_type || '-Size ' || game_size,isolution from tbl_suokudo ", 0);
					((TextView) mainView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txtword)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);
					((TextView) mainView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);
					break;
				case "3":
					// Word games are the ssytem '1' rows and number games the ssytem '2' rows of
					// tbl_wordguess, the same split startWordGame and startNewGame use when they
					// look up a named game.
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
			// The placeholder is added only after this check, so an empty query is detected here
			// rather than by a one-item list.
			if (spinList.size() == 0) {
				games.setIssueText("No Uploaded Game Exists!");
			} else {
				// The prompt is placed at index 0 after the empty check, so the first spinner item
				// is a placeholder and stored games start at index 1.
				spinList.add(0, "Select Download Game ");
				ArrayAdapter adapter = new ArrayAdapter(games.activity, R.layout.spinner_txt_1, spinList);
				adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
				games.spinner.setAdapter(adapter);
				// The spinner view and buttons are attached only when entries exist;
				// GamesUploadListener receives mainView so it can read the chosen entry, together
				// with 1.
				builder.setView(mainView)
						.setPositiveButton("Ok:", new GamesUploadListener(games, mainView, 1))
						.setNegativeButton("Cancel", new CancelClickListener(6));

				builder.create();
				builder.show();
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Builds the new-game dialog from four spinners filled from array resources: game type, level,
	 * size and style. Only the game type spinner gets a selection listener, GameSpinnerListener,
	 * which receives mainView and 2; Select Game hands mainView to GamesUploadListener with 0, and
	 * Cancel uses GamesDialogListener with 1.
	 */
	public final void showStartGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Start Game:");

		LayoutInflater inflater = activity.getLayoutInflater();

		View mainView = inflater.inflate(R.layout.start_layout,null);

		spinner = mainView.findViewById(R.id.spingame);

		ArrayAdapter<CharSequence> gameAdapter =
				ArrayAdapter.createFromResource(activity,R.array.game_types,
						R.layout.spinner_txt_1);

		gameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(gameAdapter);
		// The listener is attached before the field moves on to the next spinner, so it stays on
		// the game type spinner.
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
	 * Can be called any number of times: unregistering a receiver that is not registered throws
	 * IllegalArgumentException, which is caught here. The field is not cleared, so a later call
	 * tries again with the same object and is caught again.
	 */
	public final void releaseReceiver(){
		try {
			if(timeTickReceiver != null) {

				activity.unregisterReceiver(timeTickReceiver);
			}
		}catch(IllegalArgumentException ex){}
	}



    // Shows as many cells as the grid size needs and fills them for the current category.
    public final void setGridSize(String value) {
        // The picker and all cells are found under refreshLayout. If any id is not a
        // descendant, findViewById returns null and the next call on it throws.
        NumberPicker np = refreshLayout.findViewById(R.id.numpick);
        // Labels left from a letters layout are removed first, so the number and picture layouts
        // show plain values; the letters branches set their own labels after the range is set.
        np.setDisplayedValues(null);
        // Size codes: "2" shows four symbol cells, "6" six, "9" nine, "10" the two
        // noughts-and-crosses cells and "11" the ten digits of the number game. Any other value
        // only clears the picker labels. Within a size, category chooses text labels or picture
        // backgrounds; a category not listed for a size leaves the cells as they were apart from
        // visibility.
        switch (value) {
            // For size "2", txt_3 and txt_4 are shown and txt_5 to txt_9 hidden; txt_1 and txt_2
            // keep whatever visibility they had.
            case "2":
                currentCell = refreshLayout.findViewById(R.id.txt_3);
                currentCell.setVisibility(View.VISIBLE);

                currentCell = refreshLayout.findViewById(R.id.txt_4);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_5);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_6);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_7);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_8);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_9);
                currentCell.setVisibility(View.GONE);

                switch (category) {
                    case "number":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("1");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("2");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell.setText("3");
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("4");
                        // The last visible cell is handed to ErrorLogger.fillLastCell with its
                        // drawable, the picker and the symbol count 4 instead of being styled
                        // here; the "9", "10" and "11" branches hand it to ErrorLogger.setLastCell
                        // the same way.
                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentCell, np, 4);
                        // Value 1 selects the first symbol; onInfoClick later reads the picker
                        // value and turns it into a digit, letter or picture name.
                        np.setMinValue(1);


                        np.setValue(1);
                        break;
                    // The cells show capitals while the picker shows lowercase labels over values
                    // 1 to 4; onInfoClick maps a value back to its letter, so value 2 becomes "b".
                    case "letters":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("A");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell.setText("B");
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("C");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("D");
                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentCell, np, 4);
                        np.setMinValue(1);

                        np.setValue(1);


                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d"});
                        break;

                    // clearCells runs first in the picture categories, so text left by a number or
                    // letter layout does not sit over the images; only backgrounds are set below.
                    case "flags":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.beliguim, currentCell, np, 4);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    case "animals":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));

                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.frogh, currentCell, np, 4);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;

                    case "fruits":


                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));

                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));

                        currentCell = refreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.plum, currentCell, np, 4);
                        np.setMinValue(1);

                        np.setValue(1);

                        break;
                }

                break;



            // Size "6" shows six cells and hides txt_7 to txt_9; each picture category uses the
            // first six of the nine images used for size "9", in the same order.
            case "6":
                currentCell = refreshLayout.findViewById(R.id.txt_3);

                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_4);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_5);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_6);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_7);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_8);

                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_9);
                currentCell.setVisibility(View.GONE);
                switch (category) {
                    case "number":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("1");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("2");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("3");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("4");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setText("5");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setText("6");

                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentCell, np, 6);

                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("A");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("B");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("C");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("D");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setText("E");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setText("F");

                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentCell, np, 6);
                        np.setMinValue(1);

                        np.setValue(1);

                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f"});
                        break;

                    case "flags":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.beliguim));

                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.italy));

                        currentCell = refreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.uk, currentCell, np, 6);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    case "animals":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));

                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.frogh));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.horseh));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.lionh, currentCell, np, 6);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;

                    case "fruits":


                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.plum));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.peach));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.kiwi, currentCell, np, 6);
                        np.setMinValue(1);
                        np.setValue(1);

                        break;

                }
                break;



            // Size "9" shows all nine cells. In each picture category cell txt_k shows the image
            // getImageName returns for key "k", so the picker value a player chooses and the
            // picture later drawn in the grid agree; for flags, key "1" is australia in both
            // places.
            case "9":
                currentCell = refreshLayout.findViewById(R.id.txt_3);

                currentCell.setVisibility(View.VISIBLE);

                currentCell = refreshLayout.findViewById(R.id.txt_4);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_5);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_6);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_7);
                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_8);

                currentCell.setVisibility(View.VISIBLE);
                currentCell = refreshLayout.findViewById(R.id.txt_9);
                currentCell.setVisibility(View.VISIBLE);

                switch (category) {
                    case "number":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("1");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));


                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("2");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("3");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("4");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setText("5");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setText("6");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setText("7");

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setText("8");

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_9);
                        currentCell.setText("9");
                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentCell, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                    case "fruits":


                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.plum));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.peach));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.kiwi));
                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.apple));
                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.pineapple));
                        currentCell = refreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.banana, currentCell, np, 9);
                        np.setMinValue(1);

                        np.setValue(1);

                        break;
                    case "animals":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));

                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));

                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.frogh));

                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.horseh));

                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.lionh));

                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.monh));

                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.snakeh));

                        currentCell = refreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.tigerh, currentCell, np, 9);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("A");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("B");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("C");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("D");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setText("E");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setText("F");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setText("G");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setText("H");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_9);
                        currentCell.setText("I");

                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentCell, np, 9);
                        np.setMinValue(1);

                        np.setValue(1);

                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
                        break;

                    case "flags":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.beliguim));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.italy));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.uk));
                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.germany));
                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.japn));
                        currentCell = refreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.usa, currentCell, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;


                }
                break;
            // Size "10" keeps only txt_1 and txt_2, the two-cell layout; startGame codes "1" and
            // "2" set category "cross" before calling here. The other categories in this switch
            // give those two cells their first two symbols.
            case "10":
                currentCell = refreshLayout.findViewById(R.id.txt_3);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_4);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_5);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_6);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_7);
                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_8);

                currentCell.setVisibility(View.GONE);
                currentCell = refreshLayout.findViewById(R.id.txt_9);
                currentCell.setVisibility(View.GONE);
                switch (category) {

                    case "number":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentCell, np, 2);

                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("A");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("B");

                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentCell, np, 2);
                        np.setMinValue(1);

                        np.setValue(1);

                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f"});
                        break;

                    case "flags":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.canada, currentCell, np, 2);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    // The animals branch sets the picker's maximum to 2 itself instead of passing
                    // the second cell to ErrorLogger.
                    case "animals":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));

                        // currentCell is looked up here but nothing is set on it. It stays pointing
                        // at txt_3 when the method returns.
                        currentCell = refreshLayout.findViewById(R.id.txt_3);

                        np.setMaxValue(2);
                        np.setMinValue(1);

                        np.setValue(1);
                        break;

                    case "fruits":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.cherry, currentCell, np, 2);
                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    // The two cells show the x and o images; this is the branch both
                    // noughts-and-crosses codes reach.
                    case "cross":
                        clearCells();
                        currentCell = refreshLayout.findViewById(R.id.txt_1);

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.x));

                        currentCell = refreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.o, currentCell, np, 2);


                        np.setMinValue(1);


                        np.setValue(1);
                        break;


                }
                break;

            // Size "11" is the number game keypad: all ten digit cells, including txt_0, are made
            // visible with their digit and a plain box. startGame code "4" sets category
            // "guessnum" before calling here, so the category switch below matches nothing and
            // only this first part applies.
            case "11":
                currentCell = refreshLayout.findViewById(R.id.txt_1);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("1");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_2);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("2");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_3);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("3");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_4);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("4");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_5);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("5");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_6);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("6");
                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_7);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("7");

                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                currentCell = refreshLayout.findViewById(R.id.txt_8);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("8");

                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                currentCell = refreshLayout.findViewById(R.id.txt_9);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("9");

                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                // txt_0 is touched only by this size; clearCells and the other sizes leave it
                // alone.
                currentCell = refreshLayout.findViewById(R.id.txt_0);
                currentCell.setVisibility(View.VISIBLE);
                currentCell.setText("0");

                currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                switch (category) {
                    case "number":
                        currentCell = refreshLayout.findViewById(R.id.txt_1);
                        currentCell.setText("1");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_2);
                        currentCell.setText("2");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_3);
                        currentCell.setText("3");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_4);
                        currentCell.setText("4");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_5);
                        currentCell.setText("5");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_6);
                        currentCell.setText("6");
                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_7);
                        currentCell.setText("7");

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));

                        currentCell = refreshLayout.findViewById(R.id.txt_8);
                        currentCell.setText("8");

                        currentCell.setBackground(ContextCompat.getDrawable(activity, R.drawable.box_rect2));
                        currentCell = refreshLayout.findViewById(R.id.txt_9);
                        currentCell.setText("9");
                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentCell, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                }

                break;

        }
        return;
    }


/**
 * Stores the number-game row in tbl_numberguesssave1, which resumeSavedGame case "4" reads back
 * with limit 1. With chk 0 the row is replaced: the insert runs only when deleteRows reports
 * success. Any other chk updates in place. A failure or exception only shows a message; nothing is
 * rethrown.
 */
public final void saveNumberGame(int chk,ContentValues values,String[] wparam){
    try{
        if (chk == 0) {
            if (database.deleteRows("tbl_numberguesssave1", "", wparam)) {
                database.insertRow("tbl_numberguesssave1", values);
            } else {
                setIssueText("Error saving number game!");
            }
        }else{
            if (!database.updateRows("tbl_numberguesssave1", values, "", wparam)){
                setIssueText("Error saving number game!");
            }
        }
    }catch (Exception e){
        setIssueText(e.getMessage());
    }
}

/**
 * Same as saveNumberGame for the word game, using tbl_wordguesssave1, which resumeSavedGame case
 * "3" reads back.
 */
public final void saveWordGame(int chk,ContentValues gvalues,String[] wparam){
    try{
        if (chk==0){
            if (database.deleteRows("tbl_wordguesssave1", "", wparam)){
                database.insertRow("tbl_wordguesssave1", gvalues);
            } else{
                setIssueText("Error saving word game!");
            }
        }else{
            if (!database.updateRows("tbl_wordguesssave1", gvalues, "",wparam)) {
                setIssueText("Error saving word game!");
            }
        }
    }catch (Exception e){
        setIssueText(e.getMessage());
    }
}


/**
 * The cells and time are saved before the receiver is released, so ticks stop while paused and
 * onResume registers a new one. If saveNumbers throws, the release on the next line is skipped and
 * onStop releases instead.
 */
@Override
public final void onPause() {
    try {
        // Each lifecycle override in this class calls super first.
        super.onPause();
        saveNumbers();
        releaseReceiver();
    } catch (Exception ff) {
    }
}

    /**
     * Starts a word game. With israndom the word is the stored one whose svalue equals wDiff among
     * the ssytem 1 rows; otherwise pickWord draws one of length wGridSize. The answer and fourteen
     * "*" columns are written through saveWordGame(0, …), which replaces the saved row, and a
     * blank board of getGridSize cells is shown. Exceptions are swallowed.
     */
    public final void startWordGame(String wGridSize,boolean israndom,String wDiff) {
        String Answer,gameSize;
        // gvalues is the shared values field, not a new object, so clearing it below also drops
        // anything a caller left in it.
        ContentValues gvalues = values;
        try {
            if (israndom) {
                // quotes are doubled so the difficulty cannot break out of the SQL literal
                String safeDiff = String.valueOf(wDiff).replace("'", "''");
                // Only the first matching row is used, and its text becomes the answer.
                ArrayList<Object> aplist = database.getList(38," where ssytem = 1 and svalue = '"+ safeDiff +"'","select gword from tbl_wordguess ",0);
                if (!aplist.isEmpty()) {
                    Answer = aplist.get(0).toString();
                    setIssueText(wDiff+"-Word Game");
                } else {
                    // The fallback word has six letters, so the length becomes "6" and the board
                    // gets getGridSize("6") = 42 cells.
                    Answer = "whales";
                } gameSize =  String.valueOf(Answer.length());
            } else {
                // gameSize stays the requested length even when pickWord returns "" because no
                // stored or fallback word exists for it.
                Answer = pickWord(wGridSize);
                gameSize = wGridSize;
            }
            gvalues.clear();
            gvalues.put("gtype",Answer);
            gvalues.put("wlength",gameSize);
            // Twelve guess columns and two extras all start as "*"; resumeSavedGame reads them
            // back in this column order after gtype and wlength.
            gvalues.put("wg1","*");gvalues.put("wg2","*");gvalues.put("wg3","*");gvalues.put("wg4","*");gvalues.put("wg5","*");gvalues.put("wg6","*");gvalues.put("wg7","*");
            gvalues.put("wg8","*");gvalues.put("wg9","*");gvalues.put("wg10","*");gvalues.put("wg11","*");gvalues.put("wg12","*");
            gvalues.put("extra1","*");gvalues.put("extra2","*");
            // The field is set before startGame, which parses this.gameSize for the number of grid
            // columns.
            this.gameSize = gameSize;
            // whereArgs supplies the where arguments for the delete and insert below.
            this.whereArgs[0] = "";
            // Mode 0 replaces the previous saved word game with this one.
            saveWordGame(0,gvalues,whereArgs);
            int gsize = getGridSize(gameSize);

            String[] y = new String[gsize];
            String[] z = new String[gsize];

            // Type "3" never parses sSeconds, so the empty string is allowed; cardWords is an
            // array of nulls of the same length as the board.
            startGame(createStarArray(gsize), z,"3","");
        } catch (Exception e) {
        }
    }


/**
 * Registers a fresh receiver on every resume, whichever game is shown, while startGame registers
 * one only for the grid puzzle. onCreateView runs before onResume, so refreshLayout is set when
 * setIssueText clears the status line.
 */
@Override
public final void onResume() {
    try {
        super.onResume();
        try {
            // A receiver still registered by startGame is released first, so only one ticks.
            releaseReceiver();
            timeTickReceiver = new TimeTickReceiver(3,this);
            activity.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        } catch (Exception e) {
        }
        setIssueText("");
    } catch (Exception e) {
    }
}


/**
 * After onPause has released the receiver, this second release throws IllegalArgumentException
 * inside releaseReceiver, which catches it.
 */
@Override
public final void onStop() {
    super.onStop();
    try {
        releaseReceiver();
    }catch (Exception e) {
    }

}

    /**
     * Sizes the keypad cells from the screen width: width = screenWidth / 8.2 - 10, height 0.6 of
     * that in landscape and 0.9 in portrait. For 1080 pixels, 1080 / 8.2 = 131.7, minus 10 gives
     * 121; portrait height is 108 and landscape 72. gameCode decides which cells are resized, and
     * codes "1" and "2" resize none. With startgame true the saved game is then rebuilt;
     * exceptions are swallowed.
     */
    public final void resizeGameViews(Boolean startgame) {
        try {
            Point size = new Point();
            // getSize reports the display size available to the app, in pixels.
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            isLandscape = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            }
            int pwidth = (int) ((screenWidth/8.2)-10);
            int pheight;
            if (isLandscape) {
                pheight = (int) (pwidth * .6);
            }else{
                pheight = (int) (pwidth * .9);
            }
            TextView txt1 = refreshLayout.findViewById(R.id.txt_1);
            // hlp is txt_1's own params object, changed in place; every cell set below receives
            // this same object, so all of them share one width and height.
            ViewGroup.LayoutParams hlp = txt1.getLayoutParams();
            hlp.width = pwidth;
            hlp.height  = pheight;
            // setLayoutParams also asks for a new layout, which is why each cell is set again even
            // though txt_1's object already holds the new size.
            switch (gameCode) {
                case "0":
                    txt1.setLayoutParams(hlp);
                    TextView txt2 = refreshLayout.findViewById(R.id.txt_2);
                    txt2.setLayoutParams(hlp);
                    TextView txt3 = refreshLayout.findViewById(R.id.txt_3);
                    txt3.setLayoutParams(hlp);
                    TextView txt4 = refreshLayout.findViewById(R.id.txt_4);
                    txt4.setLayoutParams(hlp);
                    TextView txt5 = refreshLayout.findViewById(R.id.txt_5);
                    txt5.setLayoutParams(hlp);
                    TextView txt6 = refreshLayout.findViewById(R.id.txt_6);
                    txt6.setLayoutParams(hlp);
                    TextView txt7 = refreshLayout.findViewById(R.id.txt_7);
                    txt7.setLayoutParams(hlp);
                    TextView txt8 = refreshLayout.findViewById(R.id.txt_8);
                    txt8.setLayoutParams(hlp);
                    TextView txt9 = refreshLayout.findViewById(R.id.txt_9);
                    txt9.setLayoutParams(hlp);
                    TextView txt_hidecounts = refreshLayout.findViewById(R.id.txt_hidecounts);
                    txt_hidecounts.setLayoutParams(hlp);
                    TextView txt_hint = refreshLayout.findViewById(R.id.txt_hint);
                    txt_hint.setLayoutParams(hlp);
                    TextView txt_timer = refreshLayout.findViewById(R.id.txt_timer);
                    txt_timer.setLayoutParams(hlp);
                    break;
                case "3":
                    TextView txt_q = refreshLayout.findViewById(R.id.txt_q);
                    txt_q.setLayoutParams(hlp);
                    TextView txt_w = refreshLayout.findViewById(R.id.txt_w);
                    txt_w.setLayoutParams(hlp);
                    TextView txt_e = refreshLayout.findViewById(R.id.txt_e);
                    txt_e.setLayoutParams(hlp);
                    TextView txt_r = refreshLayout.findViewById(R.id.txt_r);
                    txt_r.setLayoutParams(hlp);
                    TextView txt_t = refreshLayout.findViewById(R.id.txt_t);
                    txt_t.setLayoutParams(hlp);
                    TextView txt_y = refreshLayout.findViewById(R.id.txt_y);
                    txt_y.setLayoutParams(hlp);
                    TextView txt_u = refreshLayout.findViewById(R.id.txt_u);
                    txt_u.setLayoutParams(hlp);
                    TextView txt_i = refreshLayout.findViewById(R.id.txt_i);
                    txt_i.setLayoutParams(hlp);
                    TextView txt_o = refreshLayout.findViewById(R.id.txt_o);
                    txt_o.setLayoutParams(hlp);
                    TextView txt_p = refreshLayout.findViewById(R.id.txt_p);
                    txt_p.setLayoutParams(hlp);
                    TextView txt_a = refreshLayout.findViewById(R.id.txt_a);
                    txt_a.setLayoutParams(hlp);
                    TextView txt_s = refreshLayout.findViewById(R.id.txt_s);
                    txt_s.setLayoutParams(hlp);
                    TextView txt_d = refreshLayout.findViewById(R.id.txt_d);
                    txt_d.setLayoutParams(hlp);
                    TextView txt_f = refreshLayout.findViewById(R.id.txt_f);
                    txt_f.setLayoutParams(hlp);
                    TextView txt_g = refreshLayout.findViewById(R.id.txt_g);
                    txt_g.setLayoutParams(hlp);
                    TextView txt_h = refreshLayout.findViewById(R.id.txt_h);
                    txt_h.setLayoutParams(hlp);
                    TextView txt_j = refreshLayout.findViewById(R.id.txt_j);
                    txt_j.setLayoutParams(hlp);
                    TextView txt_k = refreshLayout.findViewById(R.id.txt_k);
                    txt_k.setLayoutParams(hlp);
                    TextView txt_l = refreshLayout.findViewById(R.id.txt_l);
                    txt_l.setLayoutParams(hlp);
                    TextView txt_z = refreshLayout.findViewById(R.id.txt_z);
                    txt_z.setLayoutParams(hlp);
                    TextView txt_x = refreshLayout.findViewById(R.id.txt_x);
                    txt_x.setLayoutParams(hlp);
                    TextView txt_c = refreshLayout.findViewById(R.id.txt_c);
                    txt_c.setLayoutParams(hlp);
                    TextView txt_v = refreshLayout.findViewById(R.id.txt_v);
                    txt_v.setLayoutParams(hlp);
                    TextView txt_b = refreshLayout.findViewById(R.id.txt_b);
                    txt_b.setLayoutParams(hlp);
                    TextView txt_n = refreshLayout.findViewById(R.id.txt_n);
                    txt_n.setLayoutParams(hlp);
                    TextView txt_m = refreshLayout.findViewById(R.id.txt_m);
                    txt_m.setLayoutParams(hlp);
                    TextView txt_bs = refreshLayout.findViewById(R.id.txt_bs);
                    txt_bs.setLayoutParams(hlp);
                    TextView txt_enter = refreshLayout.findViewById(R.id.txt_enter);
                    txt_enter.setLayoutParams(hlp);
                    break;
                case "4":
                    txt1.setLayoutParams(hlp);
                    txt2 = refreshLayout.findViewById(R.id.txt_2);
                    txt2.setLayoutParams(hlp);
                    txt3 = refreshLayout.findViewById(R.id.txt_3);
                    txt3.setLayoutParams(hlp);
                    txt4 = refreshLayout.findViewById(R.id.txt_4);
                    txt4.setLayoutParams(hlp);
                    txt5 = refreshLayout.findViewById(R.id.txt_5);
                    txt5.setLayoutParams(hlp);
                    txt6 = refreshLayout.findViewById(R.id.txt_6);
                    txt6.setLayoutParams(hlp);
                    txt7 = refreshLayout.findViewById(R.id.txt_7);
                    txt7.setLayoutParams(hlp);
                    txt8 = refreshLayout.findViewById(R.id.txt_8);
                    txt8.setLayoutParams(hlp);
                    txt9 = refreshLayout.findViewById(R.id.txt_9);
                    txt9.setLayoutParams(hlp);
                    TextView txt0 = refreshLayout.findViewById(R.id.txt_0);
                    txt0.setLayoutParams(hlp);
                    TextView txtbsn = refreshLayout.findViewById(R.id.txtbsn);
                    txtbsn.setLayoutParams(hlp);
                    TextView txtent = refreshLayout.findViewById(R.id.txtent);
                    txtent.setLayoutParams(hlp);
                    break;
            }
            // onCreateView and startGame pass false, onConfigurationChanged true. resumeSavedGame
            // calls startGame, which calls this method again with false, so the chain stops after
            // one resume.
            if (startgame) {
                resumeSavedGame();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles a tap on grid cell pos. gameCode picks the game: "1" plays the tap as x and lets
     * computeMove answer with o, "2" alternates x and o between two players, "3" and "4" do
     * nothing here, and any other code, including "0", enters a value into the grid puzzle and
     * compares the board with the solution once no cell is empty.
     */
    @Override
    public final void onInfoClick(View view, int pos) {
        int n,i,position;
        boolean exists = false;
        String ivalue,imgname,cmpstatus;
        setIssueText("");
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the chained call then throws; the method has no catch, so the exception reaches the
        // caller.
        final TextView textInfo = recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.info_text);
        // The cell's text before the tap; it becomes the old value in the undo entry and, while
        // flag is false, the value entered.
        ivalue = textInfo.getText().toString();
        StringBuilder sb = new StringBuilder();
        TextView t6;
        // -1 reaches the default branch, so gameCode "0" and any unlisted code take the grid
        // puzzle path.
        n = -1;
        switch (gameCode) {
            case "1":
                n = 0; break;
            case "2":
                n = 1; break;
            case "3":
                n = 2; break;
            case "4":
                n = 3; break;
        }
        switch (n) {
            case 0:
                // Against the device the human is always currentPlayer and the device moveValue,
                // "x" and "o" after resetBoard.
                if (!gameRestarted) {
                    boolean b = setCell(pos, currentPlayer);
                    // computeMove returns -2 for a full board with no winner and -1 when a line is
                    // found, having already written the result text; otherwise it returns the
                    // device's cell.
                    position = computeMove(moveValue);
                    if (position == -2) {
                        // On a draw only the tapped cell gets its image.
                        ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                    }else {
                        if (position != -1) {
                            if (b) {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                // The device's mark is stored in board before its cell's image is
                                // drawn below.
                                board[position] = moveValue;
                                StringBuilder sbx = new StringBuilder();
                                StringBuilder sbo = new StringBuilder();
                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("x")) {
                                        sbx.append(j).append(",");
                                    }
                                    if (board[j].equals("o")) {
                                        sbo.append(j).append(",");
                                    }
                                }
                                String xstatus = sbo.toString();
                                String ostatus = sbx.toString();
                                if (ostatus.endsWith(",")) {
                                    ostatus.substring(0, ostatus.length() - 1);
                                }
                                if (xstatus.endsWith(",")) {
                                    xstatus.substring(0, xstatus.length() - 1);
                                }

                                // checkWinner, called inside computeMove, may have set
                                // gameRestarted, so it is checked again before the turn labels
                                // change.
                                if (!gameRestarted) {
                                    // t6 is the view of the cell the device chose.
                                    t6 = recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
                                    if (moveValue.equals("x")) {
                                        ErrorLogger.setDrawable(activity, getResources(), moveValue, "drawable", t6);
                                        ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("*");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                    } else {
                                        ErrorLogger.setDrawable(activity, getResources(), moveValue, "drawable", t6);
                                        ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("*");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                    }
                                    // After both marks are placed, checkWinner returns the three
                                    // cells and "|" with the mark's letter for a line, "99" for a
                                    // full board and "-99" while play goes on.
                                    cmpstatus = checkWinner();
                                    if (cmpstatus.contains("|") || cmpstatus.equals("99")) {
                                        if (cmpstatus.equals("99")) {
                                            ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                        } else {
                                            ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText(moveValue.toUpperCase() + " Player Wins Game !");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                }
                break;
            case 1:
                // Crosses and Noughts
                if (!gameRestarted) {
                    int xrev = 0;
                    int orev = 0;
                    for (int k = 0; k < board.length; k++) {
                        if (board[k].equals("x")) {
                            xrev = xrev + 1;
                        }
                        if (board[k].equals("o")) {
                            orev = orev + 1;
                        }
                    }
                    // An even number of marks means x moves: two x and one o make 3, so this tap
                    // plays o.
                    if (((orev + xrev) % 2) == 0) {
                        currentPlayer = "x";
                    } else {
                        currentPlayer = "o";
                    }
                    // setCell refuses an occupied cell, and then nothing below runs.
                    boolean b = setCell(pos, currentPlayer);
                    if (b) {
                        StringBuilder sbx = new StringBuilder();
                        StringBuilder sbo = new StringBuilder();
                        int xc = 0;
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("x")) {
                                sbx.append(j).append(",");
                                xc = xc + 1;
                            }
                            if (board[j].equals("o")) {
                                sbo.append(j).append(",");
                            }
                        }
                        String xstatus = sbo.toString();
                        String ostatus = sbx.toString();
                        if (ostatus.endsWith(",")) {
                            ostatus.substring(0, ostatus.length() - 1);
                        }
                        if (xstatus.endsWith(",")) {
                            xstatus.substring(0, xstatus.length() - 1);
                        }
                        // A line needs three marks, and x moves first so it never has fewer marks
                        // than o; with one x or fewer no line can exist yet.
                        if (xc > 1) {
                            cmpstatus = checkWinner();
                            // sb is still empty here, so the message is only the mark and the
                            // text, "X Player Wins Game !".
                            if (cmpstatus.contains("|") ) {
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText(sb.append(currentPlayer.toUpperCase()).append(" Player Wins Game !"));
                            }
                            if (cmpstatus.equals("99")) {
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                            }
                        }
                        // If checkWinner ended the game above, the tapped cell's image and the
                        // turn labels are not updated here.
                        if (!gameRestarted) {
                            if (currentPlayer.equals("x")) {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("");
                                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("*");
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("*");
                                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("");
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                        }
                    }
                 }
                else{
                     ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                 }
                break;
            case 2:
            case 3:
                break;
            default:
                exists = false;
                // revealedCells holds the positions of given cells as strings. A tap on one of them only
                // reports it and changes nothing.
                for (i = 0; i < revealedCells.size(); i++) {
                    if (revealedCells.get(i).equals(String.valueOf(pos))) {
                        exists = true;
                        setIssueText( "Default Solution value!");
                        break;
                    }
                }
                if (checkEnabled) {
                    if (!exists) {
                        // Fewer than two solution entries means no puzzle is loaded, so the tap
                        // starts the default game instead.
                        if (solution.size() > 1) {
                            // An empty cell is recorded as "99" in the undo entry; tapping the
                            // empty cell 5 adds "5=99".
                            if (ivalue.length() < 1) {ivalue = "99";}
                            String toAdd = String.valueOf(pos) + "=" + ivalue;
                            this.moves.add(toAdd);
                            if (flag) {
                                // The picker value, from 1 to 9, replaces the old text as the
                                // value to enter.
                                ivalue = String.valueOf(((NumberPicker) refreshLayout.findViewById(R.id.numpick)).getValue());
                                switch (category) {
                                    case "fruits":
                                    case "animals":
                                    case "flags":
                                        // Picture categories draw the image for the value, while
                                        // answerList below stores the digit itself.
                                        imgname = getImageName(ivalue);
                                        ErrorLogger.setDrawable(activity,getResources(),imgname,"drawable",textInfo);
                                        break;
                                    case "letters":
                                        // Value 3 becomes "c", and that letter is what answerList
                                        // stores and what is compared with solution.
                                        switch (ivalue) {
                                            case "1":ivalue = "a";break;
                                            case "2":ivalue = "b";break;
                                            case "3":ivalue = "c";break;
                                            case "4":ivalue = "d";break;
                                            case "5":ivalue = "e";break;
                                            case "6":ivalue = "f";break;
                                            case "7":ivalue = "g";break;
                                            case "8":ivalue = "h";break;
                                            case "9":ivalue = "i";break;
                                            default:break;
                                        }
                                        textInfo.setText(ivalue);
                                        break;
                                    default:
                                        textInfo.setText(ivalue);
                                }
                            }
                            // answerList must already hold an entry at pos; set does not grow the
                            // list and throws for an index past its end.
                            this.answerList.set(pos, ivalue);
                            // The board is saved after every entry, before the completion check.
                            saveNumbers();
                            boolean nflag = true;
                            // Completion is checked only when no entry in answerList is "y". An
                            // empty answerList leaves nflag true, so nothing is checked.
                            for (i = 0; i < this.answerList.size(); i++) {
                                if (this.answerList.get(i).equals("y")) {
                                    nflag = true;
                                    break;
                                } else {
                                    nflag = false;
                                }
                            }
                            if (!nflag) {
                                // chk is set by any position whose entry differs from solution.
                                boolean chk = false;
                                // This compares answerList and solution index by index, up to the
                                // size of solution, so answerList must be at least that long.
                                for (i = 0; i < solution.size(); i++) {
                                    if (!answerList.get(i).equals(solution.get(i))) {
                                        chk = true; }
                                }
                                if (chk) {
                                    // A full but wrong board stops the clock and asks through
                                    // showConfirmDialog(1, …) whether the values should be
                                    // checked.
                                    releaseReceiver();
                                    if (confirmEnabled) {
                                        showConfirmDialog(1,"Incorrect values in Solution, Do you want to check values ?");
                                    }
                                } else {
                                    setIssueText( "Solution is CORRECT. Congratulations!");
                                    // The cell count comes from answerList, so every index up to
                                    // its size must have a matching row in the list.
                                    for (i = 0; i < answerList.size(); i++) {
                                        // Every cell's text turns green on a correct board.
                                        final TextView textInfo2 = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                        textInfo2.setTextColor(Color.GREEN);
                                    }
                                }
                            }
                        }else{startDefaultGame();}
                    }
                }
                break;
        }
    }

    // Returns the winning cells followed by "|x" or "|0", "99" for a full board
    // without a winner and "-99" while the game goes on.
    public final String checkWinner() {
        // The x lines are tested before the o lines, each in a fixed order, and the first full
        // line wins; its three cells get the xwin or owin background, looked up by name at
        // runtime.
        int avail = 0;
        String winId = "0,1,2|0";

        // If a winning cell's view is not laid out, the chained call throws, the catch returns
        // "-99", and gameRestarted stays unchanged because it is set only after the three
        // backgrounds.
        try {
            winId.split("\\|");
            // x wins: mark the three cells
            if (board[0].equals("x") && board[1].equals("x") && board[2].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                // From here on onInfoClick ignores noughts-and-crosses taps until resetBoard
                // clears this.
                gameRestarted = Boolean.TRUE;
                return "0,1,2|x";
            } else if (board[0].equals("x") && board[4].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "0,4,8|x";
            } else if (board[0].equals("x") && board[3].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "0,3,6|x";
            } else if (board[3].equals("x") && board[4].equals("x") && board[5].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "3,4,5|x";
            } else if (board[1].equals("x") && board[4].equals("x") && board[7].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "1,4,7|x";
            } else if (board[2].equals("x") && board[5].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,5,8|x";
            } else if (board[2].equals("x") && board[4].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,4,6|x";
            } else if (board[6].equals("x") && board[7].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "6,7,8|x";
            }

            // o wins: mark the three cells, reported with "|0"
            else if (board[0].equals("o") && board[1].equals("o") && board[2].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "0,1,2|0";
            } else if (board[0].equals("o") && board[4].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "0,4,8|0";
            } else if (board[0].equals("o") && board[3].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "0,3,6|0";
            } else if (board[3].equals("o") && board[4].equals("o") && board[5].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "3,4,5|0";
            } else if (board[1].equals("o") && board[4].equals("o") && board[7].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "1,4,7|0";
            } else if (board[2].equals("o") && board[5].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "2,5,8|0";
            } else if (board[2].equals("o") && board[4].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,4,6|0";
            } else if (board[6].equals("o") && board[7].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "6,7,8|0";
            } else {
                // No winner: the game is over once no free ("y") cell is left
                for (String cell : board) {
                    if (cell.equals("y")) {
                        avail++;
                    }
                }
                // No line and no free cell left means a draw, reported as "99" and also ending
                // play.
                if (avail == 0) {
                    gameRestarted = Boolean.TRUE;
                    winId = "99";
                } else {
                    winId = "-99";
                }
            }
        } catch (Exception e) {
            winId = "-99";
        }

        return winId;
    }

    /**
     * Clears the status text, the noughts board and the grid-puzzle lists, stops the clock and
     * resets the timer label. revealedCells, gameAdapter and the saved rows are left as they are.
     */
    public final void resetGame() {
        setIssueText("");
        resetBoard();
        savedGames.clear();
        choices = new String[]{};
        answerList.clear();
        moves.clear();
        solution.clear();
        releaseReceiver();
        ((TextView) refreshLayout.findViewById(R.id.txt_timer)).setText(R.string.lb_timer);

    }

    // Builds a new adapter for the chosen game type and attaches it to the grid
    public final void startGame(String[] cards, String[] cardWords, String noughtscrosses, String sSeconds) {

        // The old adapter's views and data are dropped before a new adapter is attached. cards are
        // the cell values and cardWords the second array GameAdapter receives; for the grid puzzle
        // that is the list of revealed positions.
        if (gameAdapter != null) {
            recyclerView.removeAllViewsInLayout();
            recyclerView.setAdapter(null);
            gameAdapter.clear();
        }

        // Throws NumberFormatException for a non-numeric gameSize; there is no catch here, so the
        // caller's catch decides what happens.
        int gameGrid = Integer.parseInt(gameSize);

        setIssueText("");
        // The type strings are "0" grid puzzle, "1" and "2" noughts and crosses, "3" word and "4"
        // number; any other leaves the recycler view without an adapter but still resizes.
        switch (noughtscrosses) {
            case "0":
            {
                // A size of 2 is laid out four columns wide
                recyclerView.setLayoutManager(new GridLayoutManager(activity, gameGrid == 2 ? 4 : gameGrid));
                gameAdapter = new GameAdapter(activity, cards, cardWords, category, gameSize,
                        solution, screenWidth, isLandscape);
                gameAdapter.infoClickListener = this;
                recyclerView.setAdapter(gameAdapter);
                // elapsedTime takes the parsed seconds and the timer shows them at once: "0" shows
                // "0:00", a saved "125" shows "2:05". A non-numeric sSeconds throws here.
                updateTimerDisplay(elapsedTime = Integer.parseInt(sSeconds));
                try {
                    // Only type "0" registers a tick receiver. The system sends TIME_TICK once a
                    // minute and delivers it only to receivers registered at runtime. If
                    // registration fails, the failure is swallowed and the game runs with no
                    // ticks. A receiver of the previous game is released first, so only one ticks.
                    releaseReceiver();
                    timeTickReceiver = new TimeTickReceiver(3, this);
                    activity.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
                } catch (Exception e) {
                }
                break;
            }
            case "1":
            case "2":
                {
                    // Lay out a 3 x 3 grid
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    // Both noughts modes use three columns whatever gameSize is, so the nine cells
                    // form a 3 × 3 board.
                    gameAdapter = new GameAdapter(activity, cards, cardWords, category, gameSize,
                            solution, screenWidth, isLandscape);
                    gameAdapter.infoClickListener = this;
                    recyclerView.setAdapter(gameAdapter);
                    break;
                }
            case "3":
            {
                // The word board has as many columns as letters: size "6" gives six columns, so
                // the 42 cells from getGridSize make seven rows.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, gameGrid));
                gameAdapter = new GameAdapter(activity, cards, cardWords, "word",
                        gameSize, solution, screenWidth, isLandscape);
                gameAdapter.infoClickListener = this;
                recyclerView.setAdapter(gameAdapter);
                // The length is stored as the level and "3" as the game control, which
                // onCreateView and resumeSavedGame read back on the next start.
                saveSettings(gameSize, noughtscrosses);
                break;
            }
            case "4":
            {
                // Same layout as the word board, with the number's digit count as the column
                // count.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, gameGrid));
                gameAdapter = new GameAdapter(activity, cards, cardWords, "guessnum",
                        gameSize, solution, screenWidth, isLandscape);
                gameAdapter.infoClickListener = this;
                recyclerView.setAdapter(gameAdapter);
                saveSettings(gameSize, noughtscrosses);
                break;
            }
        }

        // false, so resizing does not call resumeSavedGame, which would start a game again.
        resizeGameViews(Boolean.FALSE);
    }

    /**
     * Throws if refreshLayout is still null, as before onCreateView; every status message in the
     * class goes through here.
     */
    public final void setIssueText(String lbl) {

        // Look the view up only once
        if (issueText == null) {
            issueText = refreshLayout.findViewById(R.id.txt_issue);
        }

        issueText.setText(lbl);
    }

    /**
     * Returns level, size, style and game control in that order: the query sorts by settingname,
     * and the four names start with a, b, c and d. With no rows the "addsettings" command runs and
     * the same defaults the callers use are returned. Any exception leaves a single "No good"
     * entry, which callers treat as missing settings because they need four.
     */
    public final ArrayList<String> loadSettings() {

        ArrayList<String> results = new ArrayList<>();

        try  {
            results = database.query(31, "", "select valuetxt from tbl_settings where " +
                    "settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') " +
                    "order by settingname ", 0);

            // Create the settings rows when none exist yet
            if (results.isEmpty()) {
                database.execute("addsettings");
                results.add("fair");
                results.add("3x3");
                results.add("Numbers");
                results.add("0");
            }

        } catch (Exception e) {
            results.add("No good");
        }

        return results;
    }

    /**
     * Loads one stored puzzle, chosen by its isolution number, into tbl_suokudosln, with the cells
     * not listed in compnumids marked empty, and then rebuilds it through resumeSavedGame.
     */
    public final void saveSolution(String sGame) {

        ArrayList<String> games = new ArrayList<>();

        try  {
            // sGame is parsed to an int before it is put into the SQL text, so only a number ever
            // reaches the where clause. Non-numeric input throws, the catch below shows an error, and
            // nothing is saved.
            games = database.query(37, " where isolution = " + Integer.parseInt(sGame) + " Limit " + 1,
                    "select snumbers,rownumber,game_type,game_size,compnumids," +
                            "gamelevel,slnnumbers from tbl_suokudo ", 0);
            // An unknown number gives no rows, so nothing is written or resumed.
            if (!games.isEmpty()) {
                values.clear();
                String[] attrs;

                for (int index = 0; index < games.size(); index++) {
                    // Fields follow the select order: 0 snumbers, 1 rownumber, 2 game_type, 3
                    // game_size, 4 compnumids, 5 gamelevel, 6 slnnumbers. String.split drops
                    // trailing empty strings, so a row whose last field is empty gives only six
                    // parts. attrs[6] then throws, and the catch shows an error.
                    attrs = games.get(index).split("\\^");

                    values.put("snumbers", attrs[0]);
                    values.put("isolution", Integer.valueOf(sGame));
                    values.put("rownumber", attrs[1]);
                    values.put("compnumids", attrs[4]);
                    values.put("slnnumbers", attrs[6]);
                    // gametype takes the level, gamelevel, just as startGame stores the level in
                    // gametype.
                    values.put("gametype", attrs[5]);
                    // The board as startGame "0" saves it: the given cells (compnumids) hold
                    // their values, the others "y".
                    String[] board = attrs[6].split(",");
                    for (int i = 0; i < board.length; i++) {
                        // Wrapping both the list and the index in commas makes the test exact:
                        // with compnumids "15,20", index 5 looks for ",5," inside ",15,20," and
                        // fails, so 5 is not taken for 15, while index 15 finds ",15," and keeps
                        // its value.
                        if (!("," + attrs[4] + ",").contains("," + i + ",")) board[i] = "y";
                    }
                    // cnumbers is the column saveNumbers later rewrites with the player's
                    // progress.
                    values.put("cnumbers", TextUtils.join(",", board));

                    // The first failed insert stops the loop, but resumeSavedGame below still
                    // runs.
                    if (!database.insert("tbl_suokudosln", values)) {
                        setIssueText("Error creating solution!");
                        break;
                    }
                }

                // resumeSavedGame reads the rows back, but takes the grid path only while setting
                // 3 is neither "3" nor "4".
                resumeSavedGame();
            }

        } catch (Exception e) {
            setIssueText("Error creating solution!");
        }
    }

    /**
     * Prepares a game from the chosen options. control picks the family and matches gameCode: for
     * "0", size and style set the grid shape and category, the level sets how many cells are
     * shown, and a puzzle is built from stored rows; "1" and "2" set up noughts and crosses, "3"
     * and "4" the word and number games. With isRestoring true the word and number branches only
     * set up the views, so the caller can supply the saved board. The four options are stored as
     * settings at the end.
     */
    public final void startGame(String level, String size, String style, String control, boolean isRestoring) {
        // The noughts board is cleared for every control, so later code reads nine "y" cells.
        resetBoard();
        TableLayout timerTable = (TableLayout) refreshLayout.findViewById(R.id.tbl_timer);
        // Two arrays of nine nulls, passed as cards and cardWords by the noughts modes.
        String[] emptyCells = new String[9];
        String[] emptyRevealed = new String[9];
        timerTable.setVisibility(View.VISIBLE);
        ((TableLayout) refreshLayout.findViewById(R.id.tblselect)).setVisibility(View.GONE);
        // The image view is hidden for every control; nothing in this method shows it again.
        imageView.setVisibility(View.GONE);
        ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
        ((TextView) refreshLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
        TableLayout gamesTable = (TableLayout) refreshLayout.findViewById(R.id.tbl_games);
        gamesTable.setVisibility(View.VISIBLE);
        TableLayout wordTable = (TableLayout) refreshLayout.findViewById(R.id.tbl_games_alf);
        wordTable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // args and values are the shared whereArgs and values fields, not copies. whereArgs needs
        // at least one slot, and every use overwrites args[0].
        String[] args = whereArgs;
        ContentValues values = this.values;
        switch (control) {
            case "0": {
                gamesTable.setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_check)).setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((Button) refreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txt_timer)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txtent)).setVisibility(View.GONE);
                ((TextView) refreshLayout.findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                ((TextView) refreshLayout.findViewById(R.id.txt_0)).setVisibility(View.GONE);
                this.level = level;
                switch (size) {
                    // 4 rows × 2 groups × 2 cells = 16, the cellCount. lastBandOffset is not set
                    // here and keeps its previous value; the shuffle that reads it runs only for
                    // size "9".
                    case "2x2":
                        boxSize = 2;
                        middleBandOffset = 1;
                        rowCount = 4;
                        groupsPerRow = 2;
                        cellCount = 16;
                        gameSize = "2";
                        break;
                    // 6 rows × 2 groups × 3 cells = 36.
                    case "2x3":
                        boxSize = 2;
                        lastBandOffset = 3;
                        middleBandOffset = 1;
                        rowCount = 6;
                        groupsPerRow = 2;
                        cellCount = 36;
                        gameSize = "6";
                        break;
                    // 9 rows × 3 groups × 3 cells = 81, with bands of three rows starting at rows
                    // 0, 3 and 6.
                    case "3x3":
                        boxSize = 3;
                        lastBandOffset = 6;
                        middleBandOffset = 3;
                        rowCount = 9;
                        groupsPerRow = 3;
                        cellCount = 81;
                        gameSize = "9";
                        break;
                    // An unknown size keeps every shape field and gameSize from the previous game.
                    default:
                        break;
                }
                // The style is compared in lower case with Locale.US, so "Numbers" from the
                // defaults matches "numbers" and becomes category "number"; "roman" becomes "roman
                // no", and an unknown style keeps the previous category.
                switch (style.toLowerCase(Locale.US)) {
                    case "numbers":
                        category = "number";
                        break;
                    case "fruits":
                        category = "fruits";
                        break;
                    case "animals":
                        category = "animals";
                        break;
                    case "letters":
                        category = "letters";
                        break;
                    case "faces":
                        category = "faces";
                        break;
                    case "flags":
                        category = "flags";
                        break;
                    case "roman":
                        category = "roman no";
                        break;
                    default:
                        break;
                }
                // Number of cells shown at the start, by level and grid size
                int revealCount = 0;
                // For example "fair" with size "9" shows 40 of the 81 cells and "hard" 25. A level
                // or size outside this table leaves revealCount at 0.
                switch (level.toLowerCase(Locale.US)) {
                    case "ok":
                        switch (gameSize) {
                            case "2":
                                revealCount = 8;
                                break;
                            case "6":
                                revealCount = 22;
                                break;
                            case "9":
                                revealCount = 36;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "fair":
                        switch (gameSize) {
                            case "2":
                                revealCount = 9;
                                break;
                            case "6":
                                revealCount = 26;
                                break;
                            case "9":
                                revealCount = 40;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "hard":
                        switch (gameSize) {
                            case "2":
                                revealCount = 5;
                                break;
                            case "6":
                                revealCount = 18;
                                break;
                            case "9":
                                revealCount = 25;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "mild":
                        switch (gameSize) {
                            case "2":
                                revealCount = 6;
                                break;
                            case "6":
                                revealCount = 20;
                                break;
                            case "9":
                                revealCount = 30;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "tough":
                        switch (gameSize) {
                            case "2":
                                revealCount = 3;
                                break;
                            case "6":
                                revealCount = 14;
                                break;
                            case "9": {
                                // A stored "suotough" setting overrides the default of 18
                                ArrayList<String> settings = database.fetchRows(13, "", "", 0);
                                String toughCount = "";
                                for (int i = 0; i < settings.size(); i++) {
                                    String[] parts = settings.get(i).split("\\^");
                                    if (parts.length > 1 && "suotough".equals(parts[0])) {
                                        toughCount = parts[1];
                                    }
                                }
                                revealCount = Integer.parseInt(toughCount.equals("") ? "18" : toughCount);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_3)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_4)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_5)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_6)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_7)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_8)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_9)).setEnabled(true);
                // A new puzzle always starts its clock at zero.
                elapsedTime = 0;
                // Runs after category and gameSize are set above, so the keypad matches the new
                // game.
                setGridSize(gameSize);
                try {
                    solution.clear();
                    Random random = new Random();
                    // The number and three picture categories draw from one shared pool of stored
                    // rows; any other category filters on its own name.
                    switch (category) {
                        case "fruits":
                        case "number":
                        case "animals":
                        case "flags":
                            whereClause = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            whereClause = " where game_type = '" + category + "'";
                            break;
                    }
                    // The size condition is appended, so only rows of the chosen size are fetched.
                    puzzleRows = database.fetchRows(9, whereClause + " and game_size = '" + gameSize + "'", "", 0);
                    values.clear();
                    // With no rows, get(0) throws and the catch shows "Error! on Load".
                    String[] firstRow = puzzleRows.get(0).split("\\^");
                    values.put("game_type", category);
                    args[0] = firstRow[1];
                    // The first row's isolution record is relabelled with the chosen category; a
                    // failure only shows a message and the build goes on.
                    if (!database.updateRows("tbl_suokudo", values, "isolution = ?", args)) {
                        setIssueText("Error saving user info!");
                    }
                    // Only size "9" is shuffled. Rows first and second of the top band swap, then
                    // bottom-band row 6 + first swaps with a random row 6 to 8, then middle-band
                    // row 3 + first with a random row 3 to 5. With first 1 and second 2, rows 1
                    // and 2 swap, then row 7 and row 4 each swap with the drawn row of their band.
                    // solution holds the row being moved, and every swap stays inside one band of
                    // three.
                    if (gameSize.equals("9")) {
                        // Swap two random rows inside each band of the grid
                        int first = random.nextInt(boxSize);
                        int second = random.nextInt(boxSize);
                        solution.add(puzzleRows.get(first));
                        puzzleRows.set(first, puzzleRows.get(second));
                        puzzleRows.set(second, solution.get(0));
                        int target = random.nextInt(boxSize) + lastBandOffset;
                        int source = lastBandOffset + first;
                        solution.clear();
                        solution.add(puzzleRows.get(source));
                        puzzleRows.set(source, puzzleRows.get(target));
                        puzzleRows.set(target, solution.get(0));
                        target = random.nextInt(boxSize) + middleBandOffset;
                        source = first + middleBandOffset;
                        solution.clear();
                        solution.add(puzzleRows.get(source));
                        puzzleRows.set(source, puzzleRows.get(target));
                        puzzleRows.set(target, solution.get(0));
                    }
                    // solution is emptied after its use as a swap buffer, before it is filled with
                    // cell values.
                    solution.clear();
                    // deleteRows is called on tbl_suokudosln with an empty where clause before the
                    // new solution rows are inserted below.
                    database.deleteRows("tbl_suokudosln", "", null);
                    solution.clear();
                    // The cells and undo moves of the game before go too (Go resets only a
                    // resumed game).
                    answerList.clear();
                    moves.clear();
                    // Each row's field 0 holds groups split by "|" and cells split by ","; a
                    // size-9 row such as "1,2,3|4,5,6|7,8,9" adds nine values to solution and nine
                    // "y" entries to answerList, so both end with cellCount entries.
                    for (int row = 0; row < rowCount; row++) {
                        rowParts = new String[0];
                        rowParts = puzzleRows.get(row).split("\\^");
                        String[] groups = rowParts[0].split("\\|");
                        for (int group = 0; group < groupsPerRow; group++) {
                            // Groups hold two cells for size "2" and three for "6" and "9"; the
                            // third cell is read only for the larger sizes.
                            String[] cells = groups[group].split("\\,");
                            solution.add(cells[0]);
                            solution.add(cells[1]);
                            answerList.add("y");
                            answerList.add("y");
                            if (gameSize.equals("9") || gameSize.equals("6")) {
                                solution.add(cells[2]);
                                answerList.add("y");
                            }
                        }
                    }
                    revealedCells.clear();
                    // Reveal picks are drawn from 0 to cellCount - 1 and kept unique by the picked
                    // list.
                    Random picker = new Random();
                    StringBuilder picked = new StringBuilder();
                    int pickedCount = 0;
                    for (int i = 0; i < revealCount; i++) {
                        // For the smaller sizes the range tests below redraw the pick; the ranges
                        // overlap at their ends and the first matching test wins. For size "2", a
                        // pick of 5 falls in the 4 to 8 test and becomes a new draw from 3 to 6.
                        int index = picker.nextInt(cellCount);
                        // Spread the picked cells over the regions of the smaller grids
                        if (gameSize.equals("6")) {
                            if (index >= 4 && index <= 8) {
                                index = picker.nextInt(8);
                            } else if (index >= 8 && index <= 17) {
                                index = picker.nextInt(7) + 10;
                            } else if (index >= 17 && index <= 26) {
                                index = picker.nextInt(16) + 15;
                            } else if (index >= 26 && index <= 30) {
                                index = picker.nextInt(20) + 8;
                            } else if (index >= 30 && index <= 36) {
                                index = picker.nextInt(7) + 18;
                            }
                        } else if (gameSize.equals("2")) {
                            if (index >= 0 && index <= 4) {
                                index = picker.nextInt(4);
                            } else if (index >= 4 && index <= 8) {
                                index = picker.nextInt(4) + 3;
                            } else if (index >= 8 && index <= 12) {
                                index = picker.nextInt(6) + 8;
                            } else if (index >= 12 && index <= 16) {
                                index = picker.nextInt(5) + 10;
                            }
                        }
                        // picked holds the accepted positions as "a,b,c,", and a position already
                        // there is drawn again.
                        boolean isNew = true;
                        if (picked.toString().contains(",")) {
                            for (String previous : picked.toString().split(",")) {
                                if (previous.equals(Integer.toString(index))) {
                                    isNew = false;
                                    break;
                                }
                            }
                        }
                        if (isNew) {
                            revealedCells.add(String.valueOf(index));
                            picked.append(Integer.toString(index));
                            picked.append(",");
                            // pickedCount counts earlier unique picks, so the loop stops exactly
                            // when revealCount positions are in revealedCells: with revealCount 3,
                            // the third unique pick finds pickedCount 2 and breaks.
                            if (pickedCount == revealCount - 1) {
                                break;
                            }
                            pickedCount++;
                        } else {
                            // Retry this pick
                            i--;
                            if (i < 0) {
                                i = 0;
                            }
                        }
                    }
                    StringBuilder solutionBuilder = new StringBuilder();
                    for (int i = 0; i < solution.size(); i++) {
                        solutionBuilder.append(solution.get(i));
                        solutionBuilder.append(",");
                    }
                    // solutionText is the whole solution joined by commas without the trailing
                    // one, the form stored in slnnumbers.
                    String solutionText = solutionBuilder.substring(0, solutionBuilder.length() - 1);
                    StringBuilder revealedBuilder = new StringBuilder();
                    for (int i = 0; i < revealedCells.size(); i++) {
                        revealedBuilder.append(revealedCells.get(i));
                        revealedBuilder.append(",");
                    }
                    // With revealCount 0 the builder is empty and substring(0, -1) throws, which
                    // the catch turns into "Error! on Load".
                    String revealed = revealedBuilder.substring(0, revealedBuilder.length() - 1);
                    String[] revealedIds = revealed.split(",");
                    Integer.parseInt(gameSize);
                    // board starts with every cell empty and gets the revealed values below,
                    // matching answerList.
                    String[] board = new String[answerList.size()];
                    for (int i = 0; i < answerList.size(); i++) {
                        board[i] = "y";
                    }
                    values.clear();
                    // One row per puzzle row is inserted, each with that row's groups, isolution
                    // and row number plus the same reveal list, full solution and level; the first
                    // failed insert stops the loop.
                    for (int i = 0; i < puzzleRows.size(); i++) {
                        rowParts = new String[0];
                        rowParts = puzzleRows.get(i).split("\\^");
                        values.put("snumbers", rowParts[0]);
                        values.put("isolution", Integer.valueOf(rowParts[1]));
                        values.put("rownumber", rowParts[2]);
                        values.put("compnumids", revealed);
                        values.put("slnnumbers", solutionText);
                        // The level, not the category, goes into gametype.
                        values.put("gametype", this.level);
                        if (!database.insertRow("tbl_suokudosln", values)) {
                            setIssueText("Error creating solution!");
                            break;
                        }
                    }
                    // answerList and board both get the real value at each revealed index.
                    // answerList must already hold cellCount entries for these indices to exist.
                    for (int i = 0; i < revealedCells.size(); i++) {
                        int index = Integer.parseInt(revealedCells.get(i));
                        answerList.set(index, solution.get(index));
                        board[index] = solution.get(index);
                    }
                    // Saves answerList, now holding the revealed values, with elapsedTime 0 to the
                    // rows just inserted.
                    saveNumbers();
                    // Type "0" with time "0" builds the grid adapter, shows "0:00" and registers
                    // the tick receiver.
                    startGame(board, revealedIds, "0", "0");
                } catch (RuntimeException e) {
                    setIssueText("Error! on Load");
                }
                break;
            }
            case "1": {
                // The level picks how many boardCells patterns the device's reply scans; a level
                // outside these three keeps the previous boardSize.
                switch (level.toLowerCase(Locale.US)) {
                    case "medium":
                        boardSize = 17;
                        break;
                    case "easy":
                        boardSize = 10;
                        break;
                    case "hard":
                        // "hard" uses every entry of boardCells, while the other levels use fixed
                        // counts. Any other level keeps the previous boardSize.
                        boardSize = boardCells.length;
                        break;
                    default:
                        break;
                }
                // "10" selects the two-cell layout in setGridSize and is a number startGame can
                // parse.
                gameSize = "10";
                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setEnabled(true);
                TextView instructions = (TextView) refreshLayout.findViewById(R.id.txt_inst);
                instructions.setVisibility(View.VISIBLE);
                instructions.setText("Start Game or Choose player");
                TextView possibleValues = (TextView) refreshLayout.findViewById(R.id.txt_possiblevalues);
                possibleValues.setVisibility(View.VISIBLE);
                possibleValues.setText("X Human player, O Android.");
                category = "cross";
                setGridSize(gameSize);
                gamesTable.setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                // Cards and words are arrays of nulls; the noughts state lives in board, which
                // resetBoard cleared above.
                startGame(emptyCells, emptyRevealed, "1", "0");
                break;
            }
            case "2": {
                // Two players: txt_1 and txt_2 are disabled here, while the device mode leaves
                // them enabled.
                gameSize = "10";
                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setEnabled(false);
                TextView instructions = (TextView) refreshLayout.findViewById(R.id.txt_inst);
                instructions.setVisibility(View.VISIBLE);
                instructions.setText("Start Game");
                category = "cross";
                setGridSize(gameSize);
                gamesTable.setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                TextView possibleValues = (TextView) refreshLayout.findViewById(R.id.txt_possiblevalues);
                possibleValues.setVisibility(View.VISIBLE);
                possibleValues.setText("X Player 1, O Player 2.");
                startGame(emptyCells, emptyRevealed, "2", "0");
                break;
            }
            case "3":
                wordTable.setVisibility(View.VISIBLE);
                // For the word game the level carries the word length; startGame type "3" stores
                // gameSize as the level, so a restore passes it back here.
                gameSize = level;
                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) refreshLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                category = "word";
                gamesTable.setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                // With isRestoring false a new word of that length is drawn; resumeSavedGame
                // passes true and then builds the saved board itself.
                if (!isRestoring) {
                    startWordGame(gameSize, false, "");
                }
                break;
            case "4":
                // The level likewise carries the number's digit count, which startNewGame receives
                // as its group code: "6" asks for a number between 100000 and 999999.
                gameSize = level;
                ((TextView) refreshLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                category = "guessnum";
                ((Button) refreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) refreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                ((TextView) refreshLayout.findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                ((TextView) refreshLayout.findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                // The ten-digit keypad, with backspace and enter shown above.
                setGridSize("11");
                if (!isRestoring) {
                    startNewGame(gameSize, false, "");
                }
                break;
            default:
                break;
        }
        // Remember the chosen options; failures here are ignored
        try {
            // The options are stored under the four setting names; update results are ignored and
            // exceptions swallowed. These are the values loadSettings returns on the next start.
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "bstr_size";
            values.put("valuetxt", size);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "cstr_spin_style";
            values.put("valuetxt", style);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", control);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception e) {
        }
    }


    /**
     * pendingGame is stored before either branch, so it holds the chosen name while the dialog
     * is open. When saved games exist, loading waits for confirmation; with none, the puzzle in
     * play is cleared and saveSolution runs at once. Exceptions are swallowed.
     */
    public final void confirmLoad(String gametoLoad) {
        pendingGame = gametoLoad;
        try {
            int count = savedGames.size();
            if (count > 0) {

                final AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
                Builder.setMessage("Game in Progress, Load selected game ?");
                Builder.setPositiveButton("Yes", new GamesDialogListener(this, 2));

                Builder.setNegativeButton("Cancel", new CancelClickListener(6));
                AlertDialog alert = Builder.create();
                alert.show();
            } else {
                // With no saved game in memory the stored solution rows are cleared and the chosen
                // game is loaded at once.
                database.deleteRows("tbl_suokudosln", "", null);
                resetGame();
                saveSolution(gametoLoad);
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Fewer than four stored settings means the four defaults are used: fair, 3x3, Numbers and
     * group code "0". Index 3 is the group code that becomes gameCode.
     */
    public final void startDefaultGame() {
        try {

            ArrayList<String> loadcustomized = loadSettings();
            // startGame receives these four in settings order, so index 3, the game control, also
            // becomes gameCode and the two agree.
            if (loadcustomized.size() < 4) {
                loadcustomized.clear();
                loadcustomized.add("fair");
                loadcustomized.add("3x3");
                loadcustomized.add("Numbers");
                loadcustomized.add("0");
            }
            // deleteFrom runs on tbl_suokudosln before resetGame, so the new puzzle's rows are
            // inserted after it.
            database.deleteFrom("tbl_suokudosln", "", null);
            resetGame();
            String groupcode = loadcustomized.get(3);
            gameCode = groupcode;
            startGame(loadcustomized.get(0), loadcustomized.get(1), loadcustomized.get(2), groupcode, false);

        } catch (Exception ignored) {

        }
    }

    /**
     * Starts a number game. With customise, the number is the stored one whose svalue equals
     * contxtcost among the ssytem 2 rows, with "0000000" as fallback; otherwise groupcode "5", "6"
     * or "7" asks DatabaseHelper for a number in the five-, six- or seven-digit range and any
     * other code gives "0". The number and fourteen "*" columns replace the saved row, and a blank
     * board of getGridSize cells is shown. Exceptions are swallowed.
     */
    public final void startNewGame(String groupcode, boolean customise, String contxtcost) {

        String gameNo;
        String wordLength;

        try {
            if (customise) {
                String safeValue = String.valueOf(contxtcost).replace("'", "''");
                ArrayList<String> risetl = database.getLatestgames(38, " where ssytem = 2 and svalue = '" + safeValue + "'", "select gword from tbl_wordguess ", 0);
                if (!risetl.isEmpty()) {
                    String risettt = risetl.get(0);
                    gameNo = risettt.toString();
                    setIssueText(contxtcost + "-Number Game");
                } else {
                    gameNo = "0000000";
                }
                // The length comes from the number text: the fallback "0000000" gives "7" and a
                // 56-cell board.
                wordLength = String.valueOf(gameNo.length());
            } else {
                switch (groupcode) {

                    case "5":
                        // Every value from 10000 to 99999 has five digits, the same count as the
                        // group code.
                        gameNo = String.valueOf(database.randomBetween(10000, 99999));
                        break;
                    case "6":
                        gameNo = String.valueOf(database.randomBetween(100000, 999999));
                        break;
                    case "7":
                        gameNo = String.valueOf(database.randomBetween(1000000, 9999999));
                        break;
                    default:
                        gameNo = "0";
                        break;
                }
                // The length is the group code itself, so code "5" gives "5" and a board of 30
                // cells.
                wordLength = groupcode;

            }
            values.clear();
            values.put("gtype", gameNo);
            values.put("wlength", wordLength);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");
            gameSize = wordLength;
            whereArgs[0] = "";
            // Mode 0 replaces the saved number row with this one.
            saveNumberGame(0, values, whereArgs);
            int boardboardSizeConst = getGridSize(wordLength);

            // Type "4" never parses sSeconds, so the empty string is allowed.
            startGame(createStarArray(boardboardSizeConst), new String[boardboardSizeConst], "4", "");

        } catch (Exception ignored) {
        }
    }

    /**
     * Yes hands the fragment, position and 5 to DialogClickListener; No uses CancelClickListener
     * with 6, as the other dialogs do.
     */
    public final void showConfirmDialog(final Integer position, String messageText) {
        final AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
        Builder.setMessage(messageText);
        Builder.setPositiveButton("yes", new DialogClickListener(this, position, 5));
        Builder.setNegativeButton("No", new CancelClickListener(6));
        AlertDialog alert = Builder.create();
        alert.show();
    }

    // Main method to compute the best move
    public final Integer computeMove(String mark) {

        // Chooses the device's cell for mark. It returns -1 after a line is found and -2 for a
        // full board, each with the result already shown, or a cell from 0 to 8; a caught
        // exception gives 0. checkmatebox is board itself, so every read here sees the moves
        // already made.
        String[] checkmatebox = board;
        StringBuilder freeCells = new StringBuilder();
        StringBuilder instatebox3 = new StringBuilder();
        try {

            TextView txtNumber = refreshLayout.findViewById(R.id.txt_possiblevalues);

            // length is boardSize, so the pair search covers 10, 17 or all 22 boardCells entries
            // depending on the level.
            int length = boardSize;
            StringBuilder xCells = new StringBuilder();
            StringBuilder oCells = new StringBuilder();
            int xcounts = 0;
            int ocounts = 0;

            // Builds comma lists of free, x and o cells in ascending order, e.g. x at 0 and 4
            // gives "0,4", and counts each mark.
            for (int i = 0; i < checkmatebox.length; i++) {
                if (checkmatebox[i].equals("y")) {
                    freeCells.append(i).append(",");
                }
                if (checkmatebox[i].equals("x")) {
                    xCells.append(i).append(",");
                    xcounts++;
                }
                if (checkmatebox[i].equals("o")) {
                    oCells.append(i).append(",");
                    ocounts++;
                }
            }

            String oList = oCells.toString();
            String xList = xCells.toString();
            if (xList.endsWith(",")) {
                xList = xList.substring(0, xList.length() - 1);
            }
            if (oList.endsWith(",")) {
                oList = oList.substring(0, oList.length() - 1);
            }

            if (freeCells.toString().endsWith(",")) {
                try {
                    freeCells = new StringBuilder(freeCells.substring(0, freeCells.length() - 1));
                } catch (Exception x) {
                    return 0;
                }

            }

            // With fewer than two x marks no line can exist, so checkWinner is skipped.
            if (xcounts > 1) {
                String result = checkWinner();
                if (result.contains("|") || result.equals("99")) {
                    String winner = "";
                    if (result.contains("|")) {
                        winner = result.split("\\|")[1];
                    }
                    if (result.equals("99")) {

                        txtNumber.setText("Drawn game!");
                        return -2;
                    } else {

                        txtNumber.setText(instatebox3.append(winner.toUpperCase()).append(" Player Wins Game !"));

                        return -1;
                    }
                }
            }

            // Nine-null defaults, replaced by the split lists when the mark has any cells.
            String[] statelistx = new String[9];
            String[] statelisto = new String[9];

            if (xList.length() > 0) {
                statelistx = xList.split(",");
            }
            if (oList.length() > 0) {
                statelisto = oList.split(",");
            }

            String emptyCells = freeCells.toString();

            // When the device plays x, the opening and single-mark replies key on o's marks.
            if (mark.equals("x")) {
                if (xcounts == 0) {
                    if (ocounts == 0) {

                        // On "hard" the opening maps a random draw to a preferred cell: 0, 3 and 6
                        // give the centre 4, 1 gives 8, 7 gives 2, 8 gives 6 and anything else 0.
                        // Easier levels use the draw itself as the cell.
                        if (boardSize == boardCells.length) {
                            // Opening move: a random cell is mapped to a preferred one
                            switch (database.randomInt(8)) {
                                case 0:
                                case 3:
                                case 6:
                                    return 4;
                                case 1:
                                    return 8;
                                case 7:
                                    return 2;
                                case 8:
                                    return 6;
                                default:
                                    return 0;
                            }

                        } else {
                            return database.randomInt(8);
                        }
                    } else if (ocounts == 1 && statelisto.length > 0) {
                        // An opponent corner (0, 2, 6 or 8) gets the centre 4; an opponent at 4 or
                        // 5 gets 8, at 1 gets 2 and at 7 gets 6.
                        int opponentCell = Integer.parseInt(statelisto[0]);
                        if (boardSize == boardCells.length) {
                            // Answer to the opponent's single move
                            switch (opponentCell) {
                                case 0:
                                case 2:
                                case 6:
                                case 8:
                                    return 4;
                                case 1:
                                    return 2;
                                case 4:
                                case 5:
                                    return 8;
                                case 7:
                                    return 6;
                                default:
                                    return 0;
                            }
                        } else {

                            // Easier levels answer a single mark with the lowest free cell.
                            for (int i = 0; i < checkmatebox.length; i++) {
                                if (checkmatebox[i].equals("y")) {
                                    return i;
                                }
                            }

                            return 0;
                        }
                    } else {
                        // Any other count, such as two o marks and no x, gives cell 0.
                        return 0;
                    }


                } else {
                    // Order of attempts when mark is "x": a pair search over x's own cells, then
                    // checkWin on the empty cells for "o", then a pair search over o's cells, then
                    // the lowest empty cell. A -99 from a helper means nothing was found, so the
                    // next step is tried.
                    int responsegravity = computeMove(length, xList, emptyCells);

                    if (responsegravity != -99) {

                        return responsegravity;
                    } else {
                        // checkWin looks through the free cells for one that completes or extends
                        // an o pair, which blocks o.
                        int checkwinvalue = checkWin(emptyCells, "o");

                        if (checkwinvalue != -99) {

                            return checkwinvalue;
                        } else {
                            int responsematebreak = computeMove(length, oList, emptyCells);

                            if (responsematebreak != -99) {

                                return responsematebreak;
                            } else {
                                // The lowest free cell is the last resort; with none free, -99 is
                                // returned.
                                for (int i = 0; i < checkmatebox.length; i++) {
                                    if (checkmatebox[i].equals("y")) {
                                        return i;
                                    }
                                }
                                return responsematebreak;
                            }

                        }
                    }
                }


            } else if (ocounts != 0) {
                // Reached when mark is not "x" and o has marks. The order is the same as above
                // with the roles of x and o swapped.
                int responsegravity = computeMove(length, oList, emptyCells);

                if (responsegravity != -99) {

                    return responsegravity;
                } else {

                    // Same blocking step with x as the opponent.
                    int checkwinvalue = checkWin(emptyCells, "x");
                    if (checkwinvalue != -99) {

                        return checkwinvalue;
                    } else {

                        int responsematebreak = computeMove(length, xList, emptyCells);
                        if (responsematebreak != -99) {

                            return responsematebreak;
                        } else {
                            for (int i = 0; i < checkmatebox.length; i++) {
                                if (checkmatebox[i].equals("y")) {
                                    return i;
                                }
                            }
                            return responsematebreak;
                        }

                    }
                }

            } else {

                // Reached when mark is not "x" and o has no marks yet. The opening and
                // single-mark replies then key on x's marks instead of o's.
                if (xcounts == 0) {
                    if (boardSize == boardCells.length) {
                        // Opening move: a random cell is mapped to a preferred one
                        switch (database.randomInt(8)) {
                            case 0:
                            case 3:
                            case 6:
                                return 4;
                            case 1:
                                return 8;
                            case 7:
                                return 2;
                            case 8:
                                return 6;
                            default:
                                return 0;
                        }

                    } else {
                        return database.randomInt(8);
                    }
                } else if (xcounts == 1 && statelistx.length > 0) {
                    int opponentCell = Integer.parseInt(statelistx[0]);
                    if (boardSize == boardCells.length) {
                        // Answer to the opponent's single move
                        switch (opponentCell) {
                            case 0:
                            case 2:
                            case 6:
                            case 8:
                                return 4;
                            case 1:
                                return 2;
                            case 4:
                            case 5:
                                return 8;
                            case 7:
                                return 6;
                            default:
                                return 0;
                        }
                    } else {

                        for (int i = 0; i < checkmatebox.length; i++) {
                            if (checkmatebox[i].equals("y")) {
                                return i;
                            }
                        }

                        return 0;
                    }

                } else {
                    return 0;
                }

            }

        } catch (Exception e) {

        }
        return 0;
    }

    // Reset the board to its initial state
    public final void resetBoard() {

        try {
            // The human keeps x and the device o; every cell returns to "y", which setCell,
            // checkWinner and computeMove treat as free.
            currentPlayer = "x";
            moveValue = "o";
            gameRestarted = false;
            for (int i = 0; i < board.length; i++) {
                board[i] = "y";
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Settings entry 3 picks the resume path. Only "3" and "4" are kept; anything else, or fewer
     * than four settings, takes the saved-game path "0".
     */
    public final void resumeSavedGame() {

        String defaultCategory;
        // Settings are loaded first; only entry 3 is used to choose the path, and entries 0 to 3
        // are passed on to startGame in the word and number restores.
        ArrayList<String> loadcustomize = loadSettings();
        if (loadcustomize.size() > 3) {
            String contextCategory = loadcustomize.get(3);
            switch (contextCategory) {
                case "3":
                    defaultCategory = "3";
                    break;
                case "4":
                    defaultCategory = "4";
                    break;
                default:
                    defaultCategory = "0";
                    break;
            }
        } else {
            defaultCategory = "0";
        }
        try {
            switch (defaultCategory) {
                case "0":

                    // Grid path: shows the timer, hint and hide-count controls and hides the word
                    // keyboard and the number-only keys before the saved grid is rebuilt.
                    TableLayout tb = refreshLayout.findViewById(R.id.tbl_games_alf);
                    tb.setVisibility(View.GONE);

                    TextView txt_times = refreshLayout.findViewById(R.id.txt_timer);
                    txt_times.setVisibility(View.VISIBLE);

                    TextView txt_hint = refreshLayout.findViewById(R.id.txt_hint);
                    txt_hint.setVisibility(View.VISIBLE);

                    TextView txt_hideanswer = refreshLayout.findViewById(R.id.txt_hidecounts);
                    txt_hideanswer.setVisibility(View.VISIBLE);

                    TextView txtent = refreshLayout.findViewById(R.id.txtent);
                    txtent.setVisibility(View.GONE);

                    TextView txtbsns = refreshLayout.findViewById(R.id.txtbsn);
                    txtbsns.setVisibility(View.GONE);

                    TextView txtnums = refreshLayout.findViewById(R.id.txt_0);
                    txtnums.setVisibility(View.GONE);


                    // The lists are emptied so the saved row fills them from index 0.
                    solution.clear();
                    answerList.clear();
                    savedGames.clear();
                    // savedGames is replaced with the stored list. confirmLoad uses its size to
                    // decide whether to ask before loading.
                    savedGames = database.getLatestgames(12, "", "", 0);
                    loadSettings();
                    int listSize = savedGames.size();

                    if (listSize > 0) {
                        String[] stateWords;

                        // Only the first saved row is used. Its "^" fields, as read here: 0
                        // revealed positions, 1 solution, 2 current cells, 3 status, 4 elapsed
                        // seconds, 5 category, 6 size. Fewer than seven fields makes the reads
                        // below throw, which ends in "Error! Resume!".
                        stateWords = savedGames.get(0).split("\\^");
                        String retired = "0";
                        if (stateWords.length > 4) {
                            retired = stateWords[4];
                        }
                        category = stateWords[5];
                        gameSize = stateWords[6];
                        // Runs with the saved category and size before the board is built.
                        setGridSize(gameSize);


                        String[] checklist1 = stateWords[2].split("\\,");
                        String[] statt = stateWords[1].split("\\,");


                        String[] boards = new String[statt.length];
                        int length = statt.length;
                        for (int i = 0; i < length; i++) {
                            solution.add(statt[i]);

                            // When the saved cells and the solution differ in count, every cell
                            // restarts empty rather than taking values at shifted positions.
                            if (checklist1.length == statt.length) {
                                answerList.add(checklist1[i]);
                                boards[i] = checklist1[i];
                            } else {
                                answerList.add("y");
                                boards[i] = "y";
                            }
                        }


                        String[] currentValues = stateWords[0].split("\\,");

                        revealedCells.clear();
                        // The revealed positions are restored, so onInfoClick again refuses taps
                        // on them.
                        Collections.addAll(revealedCells, currentValues);
                        // a saved size that is not a number ends in the resume error
                        Integer.parseInt(gameSize);
                        gameStatus = stateWords[3];

                        // The saved seconds restart the timer where it stopped, e.g. "125" shows
                        // "2:05".
                        startGame(boards, currentValues, "0", retired);

                    } else {
                        // With no saved row a default game is started from the settings.
                        startDefaultGame();
                    }
                    break;
                case "1":
                case "2":
                    startGame(new String[9], new String[9], "1", "0");
                    break;
                case "3":
                    TableLayout tb2 = refreshLayout.findViewById(R.id.tbl_games);
                    tb2.setVisibility(View.GONE);
                    // The saved word row joins gtype, wlength, the twelve guesses and two extras
                    // with "^". An empty table gives the one-field text "Empty", so the length
                    // check below fails and nothing is rebuilt.
                    ArrayList<String> game1 = database.getLatestgames(37, " limit 1 ", "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ", 0);
                    int gameboardboardSizeConst;
                    if (game1.isEmpty()) {
                        game1.add("Empty");
                    }
                    if (!game1.isEmpty()) {
                        String game1value = game1.get(0);
                        String[] game1values = game1value.split("\\^");
                        if (game1values.length > 1) {

                            // wlength + 1 columns are read from field 2 on, and each character of
                            // a column goes into the next cell; for length 5 with wg1 "crane",
                            // cells 0 to 4 become c, r, a, n, e. Characters beyond the board's end
                            // throw, which ends in "Error! Resume!".
                            int boardboardSize = Integer.parseInt(game1values[1]);
                            gameboardboardSizeConst = getGridSize(game1values[1]);
                            String[] gtypeArr = createStarArray(gameboardboardSizeConst);
                            String[] words = new String[gameboardboardSizeConst];
                            int counter = 0;

                            // saved guesses start at the third column
                            for (int c = 0; c < boardboardSize + 1; c++) {
                                if (c + 2 < game1values.length) {
                                    String finalGtype = game1values[c + 2];
                                    int gsize = finalGtype.length();

                                    if (gsize > 0) {

                                        for (int i = 0; i < gsize; i++) {
                                            String currentChar = finalGtype.substring(i, i + 1);
                                            gtypeArr[counter] = currentChar;
                                            counter++;
                                        }
                                    }
                                }
                            }
                            // gameSize, category and gameCode are set before startGame, and
                            // the board is laid out after it, so the rebuilt cells are applied last.
                            gameSize = game1values[1];
                            category = "word";
                            gameCode = "3";
                            // The options call with isRestoring true sets up the word views
                            // without drawing a new word; the second call then shows the rebuilt
                            // board.
                            startGame(loadcustomize.get(0), loadcustomize.get(1), loadcustomize.get(2), loadcustomize.get(3), true);
                            startGame(gtypeArr, words, "3", "0");
                        }
                    }


                    break;
                case "4":
                    ((TableLayout) refreshLayout.findViewById(R.id.tbl_games_alf)).setVisibility(View.GONE);
                    ((TableLayout) refreshLayout.findViewById(R.id.tbl_games)).setVisibility(View.VISIBLE);
                    ((TextView) refreshLayout.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                    ((TextView) refreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                    ((TextView) refreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                    ((TextView) refreshLayout.findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                    ((TextView) refreshLayout.findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                    ((TextView) refreshLayout.findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);

                    // Same row layout as the word game, read from the number-game table.
                    ArrayList<String> game = database.getLatestgames(37, " limit 1 ", "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ", 0);

                    if (game.isEmpty()) {
                        game.add("Empty");
                    }
                    if (!game.isEmpty()) {
                        String gamevalue = game.get(0);
                        String[] gamevalues = gamevalue.split("\\^");
                        if (gamevalues.length > 1) {
                            int boardboardSize = Integer.parseInt(gamevalues[1]);
                            int boardboardSizeConst = getGridSize(gamevalues[1]);
                            String[] gtypeArr = createStarArray(boardboardSizeConst);
                            String[] words = new String[boardboardSizeConst];
                            int counter = 0;

                            // saved guesses start at the third column
                            for (int c = 0; c < boardboardSize + 1; c++) {
                                if (c + 2 < gamevalues.length) {
                                    final String finalGtype = gamevalues[c + 2];
                                    int gsize = finalGtype.length();

                                    if (gsize > 0) {

                                        for (int i = 0; i < gsize; i++) {
                                            String currentChar = finalGtype.substring(i, i + 1);
                                            gtypeArr[counter] = currentChar;
                                            counter++;
                                        }
                                    }
                                }
                            }


                            gameSize = gamevalues[1];
                            category = "guessnum";
                            gameCode = "4";
                            // Same two-step restore as the word game: views first, then the
                            // rebuilt number board.
                            startGame(loadcustomize.get(0), loadcustomize.get(1), loadcustomize.get(2), loadcustomize.get(3), true);
                            startGame(gtypeArr, words, "4", "0");

                        }

                    }
                    break;
                default:
                    break;

            }
        } catch (RuntimeException e) {

            setIssueText("Error! Resume!");
        }
    }



    /**
     * Runs for configuration changes the host handles itself, such as rotation when declared; the
     * cells are resized and, since true is passed, the saved game is rebuilt from the database.
     * Exceptions are swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            resizeGameViews(true);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One instance is kept per fragment in its ViewModelStore.
        TennisViewModel viewModel = new ViewModelProvider(this).get(TennisViewModel.class);
    }

    /**
     * Stores the level and the game control under astr_level and dstr_game_control; startGame
     * types "3" and "4" call it with the length as the level. Exceptions are swallowed.
     */
    public void saveSettings(String level, String gameControl) {
        String[] args = whereArgs;
        ContentValues values = this.values;
        try {
            // values and whereArgs are shared fields. Clearing first keeps the level column
            // out of the second update, and args[0] picks which setting row is changed.
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.update("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            database.update("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception ignore) {
        }
    }

    /**
     * Joins the first solution.size() answers with commas, e.g. ["5","y","3"] gives "5,y,3", and
     * writes them with elapsedTime to tbl_suokudosln through update with an empty where clause. An
     * empty solution writes nothing.
     */
    public void saveNumbers() {

        StringBuilder temp = new StringBuilder();

        // answerList is read by the index of solution, so it must be at least as long as
        // solution. An out-of-range read is not caught here.
        for (int i = 0; i < solution.size(); i++) {
            temp.append(answerList.get(i)).append(",");
        }

        // Drops the trailing comma before the text is stored.
        if (temp.length() > 0) {
            temp = new StringBuilder(temp.substring(0, temp.length() - 1));
            ContentValues values = this.values;
            values.clear();
            values.put("cnumbers", temp.toString());
            values.put("elapsedtime", elapsedTime.toString());
            whereArgs[0] = "";

            // A false result only shows a message.
            if (!database.update("tbl_suokudosln", values, "", whereArgs))
                setIssueText("Error saving user info!");
        }
    }

    /**
     * Maps a key to an image name and sets it as the cell's background; getIdentifier returns 0
     * for an unknown name, and a resource id of 0 removes the background. The text becomes
     * transparent so only the image shows. Exceptions are swallowed.
     */
    public void setCellImage(TextView textView, String str) {

        int resourceId;

        try {
            str = getImageName(str);
            resourceId = getResources().getIdentifier(str, "drawable", activity.getPackageName());
            textView.setBackgroundResource(resourceId);
            textView.setTextColor(Color.TRANSPARENT);
        } catch (Exception ignore) {
        }
    }

    /**
     * Maps keys "1" to "9" to drawable names for the flags, animals and fruits categories, in the
     * same order setGridSize lays the pictures out. Any other category or key returns "".
     */
    public String getImageName(String key) {

        switch (category) {
            case flags:
                switch (key) {
                    case "1":
                        return "australia";
                    case "2":
                        return "canada";
                    case "3":
                        return "brazil";
                    case "4":
                        return "beliguim";
                    case "5":
                        return "italy";
                    case "6":
                        return "uk";
                    case "7":
                        return "germany";
                    case "8":
                        return "japn";
                    case "9":
                        return "usa";
                }
            case animals:
                switch (key) {
                    case "1":
                        return "cheetah";
                    case "2":
                        return "cowh";
                    case "3":
                        return "dogh";
                    case "4":
                        return "frogh";
                    case "5":
                        return "horseh";
                    case "6":
                        return "lionh";
                    case "7":
                        return "monh";
                    case "8":
                        return "snakeh";
                    case "9":
                        return "tigerh";

                }
            case fruits:
                switch (key) {
                    case "1":
                        return "watermelon";
                    case "2":
                        return "cherry";
                    case "3":
                        return "orange";
                    case "4":
                        return "plum";
                    case "5":
                        return "peach";
                    case "6":
                        return "kiwi";
                    case "7":
                        return "apple";
                    case "8":
                        return "pineapple";
                    case "9":
                        return "banana";

                }

        }

        return "";

    }

    /**
     * Writes val only into a free cell from 0 to 8 and reports whether it did; an occupied cell or
     * a position outside that range, such as 9, returns false and leaves the board unchanged.
     */
    public boolean setCell(int i, String val) {

        try {
            if (i == 0) {
                if (board[0].equals(FREE_CELL)) {
                    board[0] = val;
                    return true;
                }
            } else if (i == 1) {
                if (board[1].equals(FREE_CELL)) {
                    board[1] = val;
                    return true;
                }
            } else if (i == 2) {
                if (board[2].equals(FREE_CELL)) {
                    board[2] = val;
                    return true;
                }
            } else if (i == 3) {
                if (board[3].equals(FREE_CELL)) {
                    board[3] = val;
                    return true;
                }
            } else if (i == 4) {
                if (board[4].equals(FREE_CELL)) {
                    board[4] = val;
                    return true;
                }
            } else if (i == 5) {
                if (board[5].equals(FREE_CELL)) {
                    board[5] = val;
                    return true;
                }
            } else if (i == 6) {
                if (board[6].equals(FREE_CELL)) {
                    board[6] = val;
                    return true;
                }
            } else if (i == 7) {
                if (board[7].equals(FREE_CELL)) {
                    board[7] = val;
                    return true;
                }
            } else if (i == 8) {
                if (board[8].equals(FREE_CELL)) {
                    board[8] = val;
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Draws a random stored word of length len; with none stored, lengths "5", "6" and "7" fall
     * back to "words", "whales" and "similar", and any other length gives "".
     */
    public String pickWord(String len) {

        Integer ans = 0;
        ArrayList<Object> res = database.fetchList(38, " where wlegth = " + len, "select gword from tbl_wordguess ", 0);

        // fallback words when the table has none of this length
        if (res.isEmpty()) {
            switch (len) {
                case "5":
                    return words;
                case "6":
                    return whale;
                case "7":
                    return similar;
                default:
                    return "";
            }
        }

        // The index is drawn over the size of the result, so every returned word is one of the
        // stored words of that length.
        ans = database.randomIndex(res.size());
        return res.get(ans).toString();
    }

    // the first pattern found in x decides which cell to answer with, if A offers it
    public Integer computeMove(int l, String x, String A) {

        // Scans the first l boardCells pairs for one inside x, a comma list of marks in ascending
        // order; a pair matches only as adjacent entries, so x "0,2,4" matches "2,4" at entry 5
        // and answers 6, and "0,2" at entry 15 is never reached. The answer is returned only if A,
        // the free-cell list, contains it, otherwise -99. Cells are single digits, so
        // A.contains("6") holds exactly when cell 6 is free.
        Integer i = 0;

        try {
            while (i < l) {
                if (!x.contains(boardCells[i])) {
                    i++;
                } else {
                    break;
                }
            }

            // If no pair matches, i ends at l; for l below 22 the case for index l still runs, and
            // with l = 0 case 0 is tested at once.
            switch (i) {

                case 0:
                    if (A.contains("2")) {
                        return 2;
                    }
                    break;
                case 1:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 2:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 3:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 4:
                    if (A.contains("7")) {
                        return 7;
                    }
                    break;
                case 5:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 6:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 7:
                    if (A.contains("5")) {
                        return 5;
                    }
                    break;
                case 8:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 9:
                    if (A.contains("3")) {
                        return 3;
                    }
                    break;
                case 10:
                    if (A.contains("2")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (A.contains("1")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 14:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 15:
                    if (A.contains("1")) {
                        return 1;
                    }
                    break;
                case 16:
                    if (A.contains("3")) {
                        return 3;
                    }
                    break;
                case 17:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 18:
                    if (A.contains("5")) {
                        return 5;
                    }
                    break;
                case 19:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 20:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 21:
                    if (A.contains("7")) {
                        return 7;
                    }
                    break;
            }
        } catch (Exception ignore) {
            return 0;
        }

        return -99;
    }

    // returns the winning cell for A among the cells in x, else the last cell next to A, else -99
    public Integer checkWin(String x, String A) {

        // Walks the free cells in x in order. A corner next to an A mark is remembered in i, and a
        // later corner overwrites it; a cell that completes two A marks in a line is returned at
        // once, and the centre 4 as soon as it is reached. With free "0,5" and o at 3 and 4, cell
        // 0 is remembered, then cell 5 completes 3-4-5 and is returned. A caught exception returns
        // 0.
        Integer i = -99;

        try {

            if (x.length() > 0) {

                String[] temp = x.split(",");

                for (String item : temp) {
                    switch (item) {
                        case "0":

                            if (board[1].equals(A) || board[3].equals(A) || board[4].equals(A)) {
                                i = 0;
                            }

                            if ((board[4].equals(A) && board[8].equals(A)) || (
                                    board[3].equals(A) && board[6].equals(A)) || (board[1].equals(A)
                                    && board[2].equals(A))) {
                                return 0;
                            }

                            break;

                        case "1":

                            if ((board[0].equals(A) && board[2].equals(A)) || (
                                    board[4].equals(A) && board[7].equals(A))) {
                                return 1;
                            }

                            break;

                        case "2":

                            if (board[1].equals(A) || board[4].equals(A) || board[5].equals(A)) {
                                i = 2;
                            }

                            if ((board[0].equals(A) && board[1].equals(A)) || (
                                    board[4].equals(A) && board[6].equals(A)) || (board[5].equals(A)
                                    && board[8].equals(A))) {
                                return 2;
                            }

                            break;

                        case "3":
                            if ((board[0].equals(A) && board[6].equals(A)) || (
                                    board[4].equals(A) && board[5].equals(A))) {
                                return 3;
                            }
                            break;
                        case "4":
                            // The centre is returned as soon as it appears in the list, without
                            // looking at its neighbours.
                            return 4;

                        case "5":
                            if ((board[2].equals(A) && board[8].equals(A)) || (
                                    board[3].equals(A) && board[4].equals(A))) {
                                return 5;
                            }

                            break;
                        case "6":
                            if (board[3].equals(A) || board[4].equals(A) || board[7].equals(A)) {
                                i = 6;
                            }
                            if ((board[0].equals(A) && board[3].equals(A)) || (
                                    board[4].equals(A) && board[2].equals(A)) || (board[7].equals(A)
                                    && board[8].equals(A))) {
                                return 6;
                            }
                            break;
                        case "7":
                            if ((board[8].equals(A) && board[6].equals(A)) || (
                                    board[1].equals(A) && board[4].equals(A))) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (board[7].equals(A) || board[4].equals(A) || board[5].equals(A)) {
                                i = 8;
                            }

                            if ((board[0].equals(A) && board[4].equals(A)) || (
                                    board[6].equals(A) && board[7].equals(A)) || (board[5].equals(A)
                                    && board[2].equals(A))) {
                                return 8;
                            }
                            break;
                    }
                }
            }
        } catch (Exception ignore) {
            return 0;
        }

        return i;
    }

    /**
     * Inflates the layout, confirms that every view this class uses exists, then sets up the
     * fields, listeners and keypad, picks gameCode from the settings and resumes the last game.
     * The root is inflated without attaching, because the fragment manager adds the returned view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_games2, group, false);
        int missingId;
        // Every view below must be present in the layout; the first one missing is reported.
        bind: {
            missingId = R.id.btn_go;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.img_view_vw1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.numpick;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.progressBar1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.row_controls;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.rvNumbers;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.spn_animate;
            if (view.findViewById(missingId) == null) break bind;
            // The root itself must be a SwipeRefreshLayout, or this cast throws
            // ClassCastException.
            SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
            missingId = R.id.tbl_app_brain;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_games;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_games2;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_games_alf;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_img_view_vw1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_options;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_options_1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_row12;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tbl_timer;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tblr_btn;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tblr_btn_1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.tblselect;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_0;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_1;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_2;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_3;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_4;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_5;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_6;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_7;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_8;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_9;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_a;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_autochk;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_b;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_bs;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_c;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_check;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_clear;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_d;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_download;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_e;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_enter;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_f;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_g;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_go;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_h;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_hidecounts;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_hint;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_i;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_inst;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_issue;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_j;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_k;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_l;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_m;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_n;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_newgame;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_numscounts;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_o;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_p;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_possiblevalues;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_q;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_r;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_reveal;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_s;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_t;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_think;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_timer;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_u;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_undo;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_upload;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_v;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_w;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_x;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_y;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txt_z;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txtbsn;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.txtent;
            if (view.findViewById(missingId) == null) break bind;
            missingId = R.id.vscroll;
            if (view.findViewById(missingId) == null) break bind;

            // Fields are assigned only after every check has passed. When a view is missing,
            // refreshLayout and the other fields stay unset and the method throws below.
            refreshLayout = layout;
            // requireActivity throws IllegalStateException when the fragment is not attached, and
            // a host that is not a HostActivity fails the cast.
            activity = (HostActivity) requireActivity();
            database = new DatabaseHelper(activity);
            resources = getResources();
            // The options menu holds the help entry (menu_info).
            setHasOptionsMenu(true);
            NumberPicker picker = (NumberPicker) refreshLayout.findViewById(R.id.numpick);
            // The picker starts with values 1 to 9; setGridSize sets its minimum and value again
            // for each size.
            picker.setMaxValue(9);
            picker.setMinValue(1);
            picker.setValue(1);
            // Shrinks the picker to 80% of its width and 65% of its height.
            picker.setScaleX(0.8F);
            picker.setScaleY(0.65F);
            issueText = (TextView) refreshLayout.findViewById(R.id.txt_issue);
            TableLayout optionsTable = (TableLayout) refreshLayout.findViewById(R.id.tbl_options);
            gameServer = new GameModel(23);
            // Older word databases get the pending word updates applied.
            ArrayList list = database.runQuery(38, "", "select ifnull(extra,'0') from tbl_dbversion ", 0);
            if (!list.isEmpty()) {
                int version = Integer.parseInt((String) list.get(0));
                if (version < 2) {
                    database.applyUpdate("updatewords");
                }
                if (version < 3) {
                    database.applyUpdate("updwords5");
                }
            }
            progressBar = (ProgressBar) refreshLayout.findViewById(R.id.progressBar1);
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // In the wiring that follows, the second GameClickListener argument selects the
            // action. Every digit, letter, backspace and enter cell shares action 5. Each lookup
            // overwrites currentCell, so after the wiring it refers to txt_m.
            imageView = (ImageView) refreshLayout.findViewById(R.id.img_view_vw1);
            ((Button) refreshLayout.findViewById(R.id.txt_go)).setOnClickListener(new GameClickListener(this, 4));
            ((Button) refreshLayout.findViewById(R.id.txt_newgame)).setOnClickListener(new GameClickListener(this, 6));
            ((Button) refreshLayout.findViewById(R.id.txt_clear)).setOnClickListener(new GameClickListener(this, 7));
            ((Button) refreshLayout.findViewById(R.id.txt_undo)).setOnClickListener(new GameClickListener(this, 8));
            ((Button) refreshLayout.findViewById(R.id.txt_check)).setOnClickListener(new GameClickListener(this, 10));
            ((Button) refreshLayout.findViewById(R.id.txt_reveal)).setOnClickListener(new GameClickListener(this, 0));
            ((Button) refreshLayout.findViewById(R.id.txt_hidecounts)).setOnClickListener(new GameClickListener(this, 1));
            ((Button) refreshLayout.findViewById(R.id.txt_hint)).setOnClickListener(new GameClickListener(this, 2));
            ((Button) refreshLayout.findViewById(R.id.txt_upload)).setOnClickListener(new GameClickListener(this, 3));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_1)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_2)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_3)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_4)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_5)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_6)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_7)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_8)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_9)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_0)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_bs)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_enter)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txtbsn)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txtent)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_q)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_w)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_a)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_e)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_r)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_t)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_y)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_u)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_i)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_o)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_p)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_s)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_d)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_f)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_g)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_h)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_j)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_k)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_l)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_z)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_x)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_c)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_v)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_b)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_n)).setOnClickListener(new GameClickListener(this, 5));
            (currentCell = (TextView) refreshLayout.findViewById(R.id.txt_m)).setOnClickListener(new GameClickListener(this, 5));
            (recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.rvNumbers)).setAdapter(gameAdapter);
            ((Button) refreshLayout.findViewById(R.id.btn_go)).setOnClickListener(new GameClickListener(this, 9));
            (gameSwipeRefresh = (SwipeRefreshLayout) refreshLayout.findViewById(R.id.swipeRefresh))
                    .setColorSchemeResources(android.R.color.holo_green_light,
                            android.R.color.holo_blue_bright,
                            android.R.color.holo_orange_light,
                            android.R.color.holo_red_light);
            // The child scroll-up callback decides whether the inner content can still scroll up,
            // which SwipeRefreshLayout checks before it starts a refresh gesture.
            gameSwipeRefresh.setOnRefreshListener(new GamesRefreshListener(this));
            scrollView = (NestedScrollView) refreshLayout.findViewById(R.id.vscroll);
            gameSwipeRefresh.setOnChildScrollUpCallback(new GamesRefreshListener(this));
            // Index 3 of the settings holds the game control. With fewer than four entries the block is
            // skipped and gameCode keeps its previous value, which is "0" on a new fragment.
            ArrayList settings = loadSettings();
            if (settings.size() > 3) {
                String level = (String) settings.get(3);
                switch (level) {
                    case "3":
                        gameCode = "3";
                        break;
                    case "4":
                        gameCode = "4";
                        break;
                    default:
                        gameCode = "0";
                        break;
                }
            }
            // These calls run only after all views, listeners and gameCode have been set up
            // above.
            resizeGameViews(Boolean.FALSE);
            // Rebuilds the last game from the database; with no saved grid row, the default game
            // starts.
            resumeSavedGame();
            return refreshLayout;
        }
        // Reached only through break bind; getResourceName puts the absent view's id name into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Formats seconds as minutes and zero-padded seconds: 125 gives "2:05", 59 gives "0:59" and
     * 3600 gives "60:00". Locale.US keeps ASCII digits whatever the device language.
     */
    public final void updateTimerDisplay(int seconds) {
        TextView timerView = currentCell = (TextView) refreshLayout.findViewById(R.id.txt_timer);
        timerView.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        // Leaves currentCell pointing at the timer view after the update.
        currentCell = (TextView) refreshLayout.findViewById(R.id.txt_timer);
    }

    /**
     * Empties the text of txt_1 to txt_9 only; backgrounds and txt_0 are left as they are, so
     * callers set the pictures after it.
     */
    public final void clearCells() {
        ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_3)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_4)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_5)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_6)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_7)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_8)).setText("");
        ((TextView) refreshLayout.findViewById(R.id.txt_9)).setText("");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called by the framework because onCreateView sets setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_info, menu);
    }

    /**
     * Only action_help is handled, by a help dialog showing lb_sud_game; the method returns true
     * for that item and false for any other, which leaves those to other handlers. An exception
     * while building the dialog shows "Error on Btn Options!".
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        boolean boolReturn = false;
        switch (item.getItemId()) {
            case R.id.action_help:
            {
                try{
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setTitle("Help Notes" + " :");
                    LayoutInflater li2 = activity.getLayoutInflater();
                    View view2 = li2.inflate(R.layout.view_txt_info, null);
                    TextView txtMessage = (TextView) view2.findViewById(R.id.txt_inst_details1);

                    txtMessage.setText(R.string.lb_sud_game);
                    // Add the buttons

                    builder.setView(view2).setPositiveButton("ok", new CancelClickListener(5));

                    // Create the AlertDialog object and show it
                    builder.create();
                    builder.show();
                }
                catch (Exception ex)
                {
                    setIssueText("Error on Btn Options!");
                }
            }
            boolReturn = true;
            break;
        }
        return boolReturn;
    }
}
