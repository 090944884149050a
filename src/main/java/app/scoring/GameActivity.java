/*
 * Builds the start-game, load-game and send-notice dialogs for a board and word game screen, and
 * holds the screen's game state as public fields. The static helpers take the activity instance
 * and read its activity, database and gameMode fields. dialogSpinner is reused as the target while
 * each dialog is wired up. Button listeners receive the instance and the inflated dialog view, so
 * selections can be read once the user confirms. The receiver held in timeTickReceiver is released
 * through unregisterNetworkReceiver.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.net.ConnectivityManager;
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

import java.util.ArrayList;

import com.telmerex.www.sportsallfree.R;

public class GameActivity extends b1.y_2 implements InfoClickListener {

  public a2.e gameStore;
  public ConnectivityManager connectivityManager;
  public ProgressBar progressBar;
  public Spinner spinner;
  public GameAdapter boardAdapter;
  public RecyclerView boardView;
  public String gameTitle;
  public ImageView imageView;
  public Resources resources;
  public NestedScrollView scrollView;
  public View rootView;
  public SwipeRefreshLayout refreshLayout;
  public h.h_2 activity;
  public TextView issueText;
  public DatabaseHelper database;
  public TextView statusText;
  public String[] cellValues;
  public h.x_2 timeTickReceiver;
  /**
   * Reassigned by each dialog builder: after showStartGameDialog it points at the style spinner,
   * the last one wired, and after showLoadGameDialog at the saved-game spinner.
   */
  public Spinner dialogSpinner;
  public String extraInfo = "";
  public final ArrayList items = new ArrayList();
  public ArrayList gameRows = new ArrayList();
  public final ArrayList answerList = new ArrayList();
  public final ArrayList selectedGames = new ArrayList();
  public String currentInput = "";
  public final ArrayList hintList = new ArrayList();
  public final Boolean trueValue = true;
  /**
   * Starts as the same Boolean object as trueValue.
   */
  public Boolean boolFlag = trueValue;
  public final Boolean autoSave = trueValue;
  public Integer currentPlayer2 = 0;
  public int gameType = 3;
  public int boardSize = 0;
  public int colStride = 0;
  public int cellCount = 9;
  public int gridSize = 3;
  public int attempts = 81;
  public String category = "";
  public String wordLengthText = "";
  public final ContentValues values = new ContentValues();
  public final String[] blankSlots = new String[1];
  public String controlText = "";
  public int level = 2;
  public ArrayList gameList = new ArrayList();
  public String startSeed = "499";
  public String gameMode = "0";
  /**
   * Nine slots, one per cell of the 3 x 3 board whose indices 0 to 8 appear in adjacentPairs.
   */
  public final String[] answers = new String[9];
  public String currentPlayer = "x";
  public String player2Symbol = "o";
  /**
   * <div class="ja">３×３ボードのセル番号の組です。</div>
   * <div class="en">Pairs of cell indices on a 3 x 3 board.</div>
   */
  public final String[] adjacentPairs = new String[]{"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8",
      "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
  public Integer boardCellCount = 0;
  public String noMove = "-99";
  public Boolean gameOver = Boolean.FALSE;
  public int callCount = 0;
  public boolean highlight = false;
  /**
   * Fades from fully transparent (0) to fully opaque (1); no duration is set here.
   */
  public final AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);

  /**
   * <div class="ja">ゲーム選択機能です。</div>
   * <div class="en">The function select game.</div>
   * @param newg <div class="ja">ダイアログを表示する画面です。</div>
   * <div class="en">The screen that shows the dialog.</div>
   */
  public static void showLoadGameDialog(GameActivity newg) {
    // Starts empty, so a gameMode other than "0", "3" or "4" leaves it empty, and the method shows
    // the status message and returns.
    ArrayList catArray = new ArrayList();
    try {
      AlertDialog.Builder dialog = new AlertDialog.Builder(newg.activity);
      dialog.setTitle("Start Game:");
      // M is filled from C(null) only while it is null, so later calls reuse the same value.
      if (newg.M == null)
        newg.M = newg.C(null);
      View dialogView = newg.M.inflate(R.layout.load_game, null);
      newg.dialogSpinner = (Spinner) dialogView.findViewById(R.id.spinload);
      // Each mode picks its own query and hides the views that do not apply: mode "0" hides all
      // four number and word views, "3" hides the number ones, and "4" hides the word ones.
      switch (newg.gameMode) {
        case "0":
          // Joins the solution id, level, type and size with '-' into one display string per
          // user-created row, sorted by solution id.
          catArray = newg.database.E(26, " where gamecreate = 'usercreated' order by isolution asc", "select distinct isolution || '-' || gamelevel || '-' || game_type || '-Size ' || game_size,isolution from tbl_suokudo ", 0);
          TextView ssize1 = (TextView) dialogView.findViewById(R.id.txtnum);
          ssize1.setVisibility(View.GONE);
          ssize1 = (TextView) dialogView.findViewById(R.id.txtword);
          ssize1.setVisibility(View.GONE);
          ssize1 = (TextView) dialogView.findViewById(R.id.txt_inst_numb);
          ssize1.setVisibility(View.GONE);
          ssize1 = (TextView) dialogView.findViewById(R.id.txt_inst_word);
          ssize1.setVisibility(View.GONE);
          break;
        case "3":
          catArray = newg.database.E(26, " where ssytem = '1' order by svalue asc", "select distinct svalue || '- Word No. ' from tbl_wordguess ", 0);
          TextView word = (TextView) dialogView.findViewById(R.id.txtnum);
          word.setVisibility(View.GONE);
          word = (TextView) dialogView.findViewById(R.id.txt_inst_numb);
          word.setVisibility(View.GONE);
          break;
        case "4":
          catArray = newg.database.E(26, " where ssytem = '2' order by svalue asc", "select distinct svalue || '- Number No. ' from tbl_wordguess ", 0);
          TextView num = (TextView) dialogView.findViewById(R.id.txtword);
          num.setVisibility(View.GONE);
          num = (TextView) dialogView.findViewById(R.id.txt_inst_word);
          num.setVisibility(View.GONE);
          break;
      }
      // With no rows, a status message is shown and no dialog is built.
      if (catArray.size() == 0) {
        newg.setStatus("No Uploaded Game Exists!");
        return;
      }
      // The prompt is inserted at index 0, so the first real game sits at spinner position 1.
      catArray.add(0, "Select Download Game ");
      ArrayAdapter<String> adapter = new ArrayAdapter<>(newg.activity, R.layout.spinner_txt_1, catArray);
      adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
      newg.dialogSpinner.setAdapter(adapter);

      // Mode 1 passed here distinguishes the load dialog from the start dialog, which passes 0 to
      // the same listener type.
      dialog.setView(dialogView).setPositiveButton("Ok:", new GameSelectListener(newg, dialogView, 1)).
              setNegativeButton("Cancel", new CancelClickListener(6));
      dialog.create();
      dialog.show();
    } catch (Exception ignored) {
    }
  }

  /**
   * <div class="ja">ゲームのお知らせを友達に送るか確認します。</div>
   * <div class="en">Asks whether to send a game notice to a friend.</div>
   */
  public static void showSendNoticeDialog(GameActivity newg, String gid) {
    try {
      AlertDialog.Builder dialog = new AlertDialog.Builder(newg.activity);
      dialog.setMessage("Send game notice to friend ?");
      // The game id is handed to the Yes listener together with code 1; Cancel uses the same
      // cancel listener as the load dialog.
      dialog.setPositiveButton("Yes", new DialogClickListener(newg, gid, 1));
      dialog.setNegativeButton("Cancel", new CancelClickListener(6));
      AlertDialog alert = dialog.create();
      alert.show();
    } catch (Exception ignored) {
    }
  }

  /**
   * <div class="ja">"*" で埋めた配列を返します。</div>
   * <div class="en">Returns an array of the given size filled with "*".</div>
   */
  public static String[] createMaskArray(int size) {
    // For example, size 3 gives {"*", "*", "*"}; size 0 gives an empty array, and a negative size
    // throws NegativeArraySizeException.
    String[] arr = new String[size];
    for (int i = 0; i < size; i++) {
      arr[i] = "*";
    }
    return arr;
  }

  /**
   * <div class="ja">ゲームサイズを取得します。</div>
   * <div class="en">The get size of game.</div>
   * @return <div class="ja">サイズ</div>
   * <div class="en">The size.</div>
   */
  public static int boardSizeFor(String sizeStr) {
    // Each result equals n times (n + 1): "7" gives 7 x 8 = 56, "6" gives 6 x 7 = 42, and any
    // other string falls to 30, which is 5 x 6. A null argument throws NullPointerException from
    // the string switch.
    switch (sizeStr) {
      case "7":
        return 56;
      case "6":
        return 42;
      default:
        return 30;
    }
  }

  /**
   * <div class="ja">ゲーム開始ダイアログを表示します。</div>
   * <div class="en">Shows the dialog for starting a game.</div>
   */
  public final void showStartGameDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setTitle("Start Game:");
    View dialogView = activity.getLayoutInflater().inflate(R.layout.start_layout, null);
    // The game type spinner is the only one of the four that gets an item-selected listener; the
    // other spinners are only filled from their array resources.
    dialogSpinner = (Spinner) dialogView.findViewById(R.id.spingame);
    ArrayAdapter<CharSequence> versions = ArrayAdapter.createFromResource(activity, R.array.game_types, R.layout.spinner_txt_1);
    versions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dialogSpinner.setAdapter(versions);
    dialogSpinner.setOnItemSelectedListener(new GameSpinnerListener(this, dialogView, 0));
    // From here dialogSpinner is reassigned to each later spinner, so the game type spinner is
    // reachable only through dialogView afterward.
    dialogSpinner = (Spinner) dialogView.findViewById(R.id.spindecs);
    ArrayAdapter<CharSequence> difficulty = ArrayAdapter.createFromResource(activity, R.array.game_levels, R.layout.spinner_txt_1);
    difficulty.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dialogSpinner.setAdapter(difficulty);
    dialogSpinner = (Spinner) dialogView.findViewById(R.id.spinsize);
    ArrayAdapter<CharSequence> sizes = ArrayAdapter.createFromResource(activity, R.array.size_values, R.layout.spinner_txt_2);
    sizes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dialogSpinner.setAdapter(sizes);
    dialogSpinner = (Spinner) dialogView.findViewById(R.id.spinstyle);
    ArrayAdapter<CharSequence> scoring = ArrayAdapter.createFromResource(activity, R.array.style_values, R.layout.spinner_txt_3);
    scoring.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dialogSpinner.setAdapter(scoring);
    // Cancel goes to a ConfirmDeleteListener with code 1, not the CancelClickListener used by the
    // other dialogs.
    dialog.setView(dialogView).setPositiveButton("Select Game:", new GameSelectListener(this, dialogView, 0)).
            setNegativeButton("Cancel", new ConfirmDeleteListener(this, 1));
    dialog.create();
    dialog.show();
  }

  /**
   * <div class="ja">レシーバーが設定されていれば解除します。</div>
   * <div class="en">Unregisters the receiver if one is set.</div>
   */
  public final void unregisterNetworkReceiver() {
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
    // Catching it makes a repeat call harmless, since the field is not cleared after
    // unregistering.
    try {
      h.x_2 receiver = this.timeTickReceiver;
      if (receiver != null) {
        activity.unregisterReceiver(receiver);
      }
    } catch (IllegalArgumentException ignored) {
    }
  }
}
