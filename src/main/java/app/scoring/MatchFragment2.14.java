package app.scoring;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.host.HostActivity;
import app.util.ErrorLogger;
import com.telmerex.www.sportsallfree.R;

/**
 * Scoring screen that lays out two player lists and their action buttons for the selected sport
 * and display mode. It receives item clicks from both list adapters.
 */
public class MatchFragment2 extends BaseFragment implements MatchCallbacks, ItemClickListener {
    public PlayerAdapter leftTeamState;
    public PlayerAdapter bottomAdapter;
    public RecyclerView teamOneList;
    public RecyclerView teamTwoList;
    public View rootView;
    public HostActivity activity;
    public DatabaseHelper database;
    public Button actionButton;
    public TableLayout scoreTable;
    public String matchLabel;
    /**
     * 0 selects the "R" label on button 3 for pickleball and badminton, and any other value
     * selects "L".
     */
    public int serveSide;
    /**
     * Display mode. 0, 1 and 2 are laid out by applyGameStyle, and any other value is ignored
     * there.
     */
    public int basicModeIndex;
    public String gameType;
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public final StringBuilder message;
    public int pointsToWin;
    public boolean isPaused;
    public String currentServe;
    /**
     * "0" selects the icon styling of the action buttons, and any other value selects
     * text-labelled boxes. Must be non-null when a styled sport is shown.
     */
    public String currentGame;
    public String infoText;

    // Shows and hides the score tables and buttons for the current display mode and game.
    public final void applyGameStyle(int DO) {
        // Any exception in the restyle is caught and logged under "Game_Style_Off", and the rest
        // of the method is skipped. A null gameType or currentGame, a missing view, or a failed
        // Button/TableLayout cast can each leave the screen partly restyled.
        try {
            // Display modes 0 and 2 share the player-list layout and differ only where
            // basicModeIndex is tested again. Mode 1 switches to the basic point tables. Any other
            // value changes nothing.
            switch (basicModeIndex) {
                case 0:
                case 2:
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_1_basic);
                    scoreTable.setVisibility(View.GONE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_2_basic);
                    scoreTable.setVisibility(View.GONE);
                    if (basicModeIndex == 0) {
                        scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_players12);
                        scoreTable.setVisibility(View.VISIBLE);
                        scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_1);
                        scoreTable.setVisibility(View.VISIBLE);
                    } else {
                        scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_players12);
                        scoreTable.setVisibility(View.GONE);
                        scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_1);
                        scoreTable.setVisibility(View.GONE);
                    }
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_players34);
                    scoreTable.setVisibility(View.VISIBLE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_t2);
                    scoreTable.setVisibility(View.VISIBLE);
                    // The mode-2 branches below hide btn_fve_3, so it is made visible again before
                    // each restyle.
                    actionButton = rootView.findViewById(R.id.btn_fve_3);
                    actionButton.setVisibility(View.VISIBLE);
                    resetServeButtons();
                    // A non-null leftTeamState means bottomAdapter is set too, because every
                    // branch that assigns leftTeamState also assigns bottomAdapter. Rows and
                    // adapters are detached and emptied here so that no cells from the previous
                    // layout remain when new adapters are attached below.
                    if (leftTeamState != null) {
                        teamOneList.removeAllViewsInLayout();
                        teamOneList.setAdapter(null);
                        leftTeamState.clearItems();
                        teamTwoList.removeAllViewsInLayout();
                        teamTwoList.setAdapter(null);
                        bottomAdapter.clearItems();
                    }
                    // This switch has no default, so an unlisted gameType leaves the four front
                    // buttons with whatever style they already had.
                    switch (gameType) {
                        case "squashpro":
                        case "squashfree":
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setBackgroundResource(R.drawable.sqinterfere);
                            actionButton.setText("");

                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            actionButton.setBackgroundResource(R.drawable.sqinterfere);
                            actionButton.setText("");

                            actionButton = rootView.findViewById(R.id.btn_fve_3);
                            actionButton.setBackgroundResource(R.drawable.sqinterfere);
                            actionButton.setText("");

                            actionButton = rootView.findViewById(R.id.btn_fve_4);
                            actionButton.setBackgroundResource(R.drawable.sqinterfere);
                            actionButton.setText("");
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                            // Mode 2 leaves the table tennis front buttons unstyled here.
                            if (basicModeIndex != 2) {
                                actionButton = rootView.findViewById(R.id.btn_fve_1);
                                actionButton.setBackgroundResource(R.drawable.box_play1);
                                actionButton.setText("R");

                                actionButton = rootView.findViewById(R.id.btn_fve_2);
                                actionButton.setBackgroundResource(R.drawable.box_play2);
                                actionButton.setText("L");

                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                actionButton.setText("L");

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("R");
                            }
                            break;
                        case "picklepro":
                        case "picklefree":
                            if (basicModeIndex != 2) {
                                actionButton = rootView.findViewById(R.id.btn_fve_1);
                                actionButton.setBackgroundResource(R.drawable.box_play1);
                                actionButton.setText("R");

                                actionButton = rootView.findViewById(R.id.btn_fve_2);
                                actionButton.setBackgroundResource(R.drawable.box_play2);
                                actionButton.setText("L");

                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                // serveSide 0 labels button 3 "R", and any other value labels it
                                // "L".
                                if (serveSide == 0) {
                                    actionButton.setText("R");
                                } else {
                                    actionButton.setText("L");
                                }

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("R");

                                // currentGame "0" gives the icon backgrounds with no text. Any
                                // other value gives the numbered boxes with "LET" labels.
                                if (currentGame.equals("0")) {
                                    actionButton = rootView.findViewById(R.id.btn_bve_1);
                                    actionButton.setBackgroundResource(R.drawable.servicelet);
                                    actionButton.setText("");

                                    actionButton = rootView.findViewById(R.id.btn_bve_2);
                                    actionButton.setBackgroundResource(R.drawable.servicelet);
                                    actionButton.setText("");

                                    actionButton = rootView.findViewById(R.id.btn_bve_4);
                                    actionButton.setBackgroundResource(R.drawable.servicelet);
                                    actionButton.setText("");
                                } else {
                                    actionButton = rootView.findViewById(R.id.btn_bve_1);
                                    actionButton.setBackgroundResource(R.drawable.box_play1);
                                    actionButton.setText("LET");

                                    actionButton = rootView.findViewById(R.id.btn_bve_2);
                                    actionButton.setBackgroundResource(R.drawable.box_play2);
                                    actionButton.setText("LET");

                                    actionButton = rootView.findViewById(R.id.btn_bve_4);
                                    actionButton.setBackgroundResource(R.drawable.box_play4);
                                    actionButton.setText("LET");
                                }
                            } else {
                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_bve_4);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_faultt2);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_acet2);
                                actionButton.setVisibility(View.GONE);
                            }
                            // This runs for pickleball in every mode, including mode 2, so
                            // btn_bve_3 is always restyled.
                            if (currentGame.equals("0")) {
                                actionButton = rootView.findViewById(R.id.btn_bve_3);
                                actionButton.setBackgroundResource(R.drawable.servicelet);
                                actionButton.setText("");
                            } else {
                                actionButton = rootView.findViewById(R.id.btn_bve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                actionButton.setText("LET");
                            }
                            break;
                        case "tennispro":
                        case "tennisfree":
                            // For tennis, currentGame "0" gives the per-player icon backgrounds.
                            // Any other value gives the box backgrounds with "FVE"/"BVE" text on
                            // all eight buttons.
                            if (currentGame.equals("0")) {
                                actionButton = rootView.findViewById(R.id.btn_fve_1);
                                actionButton.setBackgroundResource(R.drawable.player1_fve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_fve_2);
                                actionButton.setBackgroundResource(R.drawable.player2_fve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setBackgroundResource(R.drawable.player3_fve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.player4_fve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_bve_1);
                                actionButton.setBackgroundResource(R.drawable.player1_bve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_bve_2);
                                actionButton.setBackgroundResource(R.drawable.player2_bve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_bve_3);
                                actionButton.setBackgroundResource(R.drawable.player3_bve);
                                actionButton.setText("");

                                actionButton = rootView.findViewById(R.id.btn_bve_4);
                                actionButton.setBackgroundResource(R.drawable.player4_bve);
                                actionButton.setText("");
                            } else {
                                actionButton = rootView.findViewById(R.id.btn_fve_1);
                                actionButton.setBackgroundResource(R.drawable.box_play1);
                                actionButton.setText("FVE");

                                actionButton = rootView.findViewById(R.id.btn_fve_2);
                                actionButton.setBackgroundResource(R.drawable.box_play2);
                                actionButton.setText("FVE");

                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                actionButton.setText("FVE");

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("FVE");

                                actionButton = rootView.findViewById(R.id.btn_bve_1);
                                actionButton.setBackgroundResource(R.drawable.box_play1);
                                actionButton.setText("BVE");

                                actionButton = rootView.findViewById(R.id.btn_bve_2);
                                actionButton.setBackgroundResource(R.drawable.box_play2);
                                actionButton.setText("BVE");

                                actionButton = rootView.findViewById(R.id.btn_bve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                actionButton.setText("BVE");

                                actionButton = rootView.findViewById(R.id.btn_bve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("BVE");
                            }
                            break;
                        case "badminfree":
                        case "badminpro":
                            // As with pickleball, mode 2 skips the badminton button labels.
                            if (basicModeIndex != 2) {
                                actionButton = rootView.findViewById(R.id.btn_fve_1);
                                actionButton.setBackgroundResource(R.drawable.box_play1);
                                actionButton.setText("R");

                                actionButton = rootView.findViewById(R.id.btn_fve_2);
                                actionButton.setBackgroundResource(R.drawable.box_play2);
                                actionButton.setText("L");

                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setBackgroundResource(R.drawable.box_play3);
                                if (serveSide == 0) {
                                    actionButton.setText("R");
                                } else {
                                    actionButton.setText("L");
                                }

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("R");
                            }
                            break;
                    }
                    // All eight fv/bv buttons are enabled first, and the DO-specific calls below
                    // then turn some off again. Those calls must stay after this block, or they
                    // would be overridden.
                    database.toggleButton("btn_fv_1", rootView, true);
                    database.toggleButton("btn_bv_1", rootView, true);
                    database.toggleButton("btn_fv_2", rootView, true);
                    database.toggleButton("btn_bv_2", rootView, true);
                    database.toggleButton("btn_fv_3", rootView, true);
                    database.toggleButton("btn_bv_3", rootView, true);
                    database.toggleButton("btn_fv_4", rootView, true);
                    database.toggleButton("btn_bv_4", rootView, true);

                    // DO picks the list layout. 0 builds two 4-column lists and disables the
                    // controls for players 2 and 4. 1 builds two 8-column lists and enables them.
                    // Any other value builds no adapters, so the lists cleared above stay empty.
                    switch (DO) {
                        case 0:
                            String[] playerList;
                            // Eight entries are shown in a 4-column grid. The DO 1 layout doubles
                            // both, to 16 entries in 8 columns.
                            playerList = new String[8];
                            PlayerAdapter adapter;
                            database.toggleButton("btn_fault_2", rootView, false);
                            database.toggleButton("btn_ace_2", rootView, false);
                            database.toggleButton("btn_fve_2", rootView, false);
                            database.toggleButton("btn_bve_2", rootView, false);
                            database.toggleButton("btn_fault_4", rootView, false);
                            database.toggleButton("btn_ace_4", rootView, false);
                            database.toggleButton("btn_fve_4", rootView, false);
                            database.toggleButton("btn_bve_4", rootView, false);
                            // Tennis is the only sport that shows the game and set text views in
                            // this layout. Pickleball keeps back buttons 1 and 3, and badminton,
                            // squash and table tennis disable all four.
                            switch (gameType) {
                                case "badminfree":
                                case "badminpro":
                                case "squashfree":
                                case "squashpro":
                                    database.toggleButton("btn_bve_1", rootView, false);
                                    database.toggleButton("btn_bve_3", rootView, false);
                                    database.toggleButton("btn_bve_2", rootView, false);
                                    database.toggleButton("btn_bve_4", rootView, false);
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                                case "tennispro":
                                case "tennisfree":
                                    database.toggleView("btn_bve_2", rootView, false, "btn");
                                    database.toggleView("btn_bve_4", rootView, false, "btn");
                                    database.toggleView("btn_bve_1", rootView, true, "btn");
                                    database.toggleView("btn_bve_3", rootView, true, "btn");
                                    database.toggleView("game_team1", rootView, true, "textv");
                                    database.toggleView("game_team2", rootView, true, "textv");
                                    database.toggleView("set_team1", rootView, true, "textv");
                                    database.toggleView("set_team2", rootView, true, "textv");
                                    database.toggleView("set_sets", rootView, true, "textv");
                                    database.toggleView("game_games", rootView, true, "textv");
                                    break;
                                case "picklefree":
                                case "picklepro":
                                    database.toggleButton("btn_bve_1", rootView, true);
                                    database.toggleButton("btn_bve_3", rootView, true);
                                    database.toggleButton("btn_bve_2", rootView, false);
                                    database.toggleButton("btn_bve_4", rootView, false);
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    database.toggleButton("btn_bve_1", rootView, false);
                                    database.toggleButton("btn_bve_3", rootView, false);
                                    database.toggleButton("btn_bve_2", rootView, false);
                                    database.toggleButton("btn_bve_4", rootView, false);
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                            }
                            teamOneList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                            // The last argument marks the list: 0 for the top adapter, 1 for the
                            // bottom. DO is passed as a string.
                            adapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(DO), pointsToWin,
                                    isPaused, currentGame, 0);
                            leftTeamState = adapter;
                            adapter.clickListener = this;
                            teamOneList.setAdapter(adapter);

                            teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                            bottomAdapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(DO), pointsToWin, isPaused, currentGame, 1);
                            bottomAdapter.setClickListener(this);
                            teamTwoList.setAdapter(bottomAdapter);

                            // In DO 0 only serve buttons 2 and 4 are hidden. Buttons 1 and 3 stay
                            // for the mode-2 setup or the sport's serve helper below.
                            database.toggleView("btn_set_serve_2", rootView, false, "btn");
                            database.toggleView("btn_set_serve_4", rootView, false, "btn");
                            database.toggleView("btn_set_serve_2", rootView, false, "btn");
                            database.toggleView("btn_set_serve_4", rootView, false, "btn");
                            // Mode 2 sets the serve icons directly and fixes currentServe to "1"
                            // instead of calling the sport-specific serve setup. This is the only
                            // place in this method that assigns currentServe.
                            if (basicModeIndex == 2) {
                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_1");
                                actionButton.setBackgroundResource(R.drawable.singlems);
                                this.currentServe = "1";

                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_3");
                                actionButton.setBackgroundResource(R.drawable.nonreturnserve);

                                database.toggleButton("btn_ace_3", rootView, true);
                                database.toggleButton("btn_fault_3", rootView, true);
                            } else {
                                switch (gameType) {
                                    case "badminfree":
                                    case "badminpro":
                                        // Badminton and pickleball start their serve setup with
                                        // "rights".
                                        setBadmintonServe("rights");
                                        break;
                                    case "squashfree":
                                    case "squashpro":
                                        setSquashServe();
                                        break;
                                    case "tbltennisfree":
                                    case "tbltennispro":
                                        setTableTennisServe();
                                        break;
                                    case "picklefree":
                                    case "picklepro":
                                        setPickleServe("rights");
                                        break;
                                    case "tennisfree":
                                    case "tennispro":
                                        setServeButtons();
                                        break;
                                }
                            }
                            break;
                        case 1:
                            playerList = new String[16];
                            // DO 1 re-enables the player 2 and 4 controls that DO 0 disables, and
                            // shows serve buttons 2 and 4.
                            database.toggleButton("btn_fault_2", rootView, true);
                            database.toggleButton("btn_ace_2", rootView, true);
                            database.toggleButton("btn_fve_2", rootView, true);
                            database.toggleButton("btn_bve_2", rootView, true);
                            database.toggleButton("btn_fault_4", rootView, true);
                            database.toggleButton("btn_ace_4", rootView, true);
                            database.toggleButton("btn_fve_4", rootView, true);
                            database.toggleButton("btn_bve_4", rootView, true);
                            database.toggleView("btn_set_serve_2", rootView, true, "btn");
                            database.toggleView("btn_set_serve_4", rootView, true, "btn");
                            switch (gameType) {
                                case "badminfree":
                                case "badminpro":
                                case "squashfree":
                                case "squashpro":
                                    database.toggleButton("btn_bve_1", rootView, false);
                                    database.toggleButton("btn_bve_3", rootView, false);
                                    database.toggleButton("btn_bve_2", rootView, false);
                                    database.toggleButton("btn_bve_4", rootView, false);
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                                case "picklefree":
                                case "picklepro":
                                    // In DO 1, pickleball shows all four back buttons, while DO 0
                                    // shows only 1 and 3.
                                    database.toggleView("btn_bve_2", rootView, true, "btn");
                                    database.toggleView("btn_bve_4", rootView, true, "btn");
                                    database.toggleView("btn_bve_1", rootView, true, "btn");
                                    database.toggleView("btn_bve_3", rootView, true, "btn");
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    database.toggleButton("btn_bve_1", rootView, false);
                                    database.toggleButton("btn_bve_3", rootView, false);
                                    database.toggleButton("btn_bve_2", rootView, false);
                                    database.toggleButton("btn_bve_4", rootView, false);
                                    database.toggleView("game_team1", rootView, false, "textv");
                                    database.toggleView("game_team2", rootView, false, "textv");
                                    database.toggleView("set_team1", rootView, false, "textv");
                                    database.toggleView("set_team2", rootView, false, "textv");
                                    database.toggleView("set_sets", rootView, false, "textv");
                                    database.toggleView("game_games", rootView, false, "textv");
                                    break;
                                case "tennispro":
                                case "tennisfree":
                                    database.toggleView("btn_bve_2", rootView, true, "btn");
                                    database.toggleView("btn_bve_4", rootView, true, "btn");
                                    database.toggleView("btn_bve_1", rootView, true, "btn");
                                    database.toggleView("btn_bve_3", rootView, true, "btn");
                                    database.toggleView("game_team1", rootView, true, "textv");
                                    database.toggleView("game_team2", rootView, true, "textv");
                                    database.toggleView("set_team1", rootView, true, "textv");
                                    database.toggleView("set_team2", rootView, true, "textv");
                                    database.toggleView("set_sets", rootView, true, "textv");
                                    database.toggleView("game_games", rootView, true, "textv");
                                    break;
                            }
                            // Outside mode 2, both lists are rebuilt with 16 entries in 8 columns,
                            // and the sport's serve setup runs after the adapters are attached.
                            if (basicModeIndex != 2) {
                                teamOneList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 8));
                                adapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(DO), pointsToWin, isPaused, currentGame, 0);
                                leftTeamState = adapter;
                                adapter.clickListener = this;
                                teamOneList.setAdapter(adapter);

                                teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 8));
                                bottomAdapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(DO), pointsToWin, isPaused, currentGame, 1);
                                bottomAdapter.setClickListener(this);
                                teamTwoList.setAdapter(bottomAdapter);
                                switch (gameType) {
                                    case "tennisfree":
                                    case "tennispro":
                                        setServeButtons();
                                        break;
                                    case "squashfree":
                                    case "squashpro":
                                        setSquashServe();
                                        break;
                                    case "tbltennisfree":
                                    case "tbltennispro":
                                        setTableTennisServe();
                                        break;
                                    case "picklefree":
                                    case "picklepro":
                                        setPickleServe("rights");
                                        break;
                                    case "badminfree":
                                    case "badminpro":
                                        setBadmintonServe("rights");
                                        break;
                                }
                            } else {
                                // In mode 2, DO 1 rebuilds only the bottom list, with 8 entries in
                                // 4 columns. It passes "0" rather than DO, so that adapter is
                                // configured as it is for DO 0. teamOneList gets no new adapter on
                                // this path.
                                playerList = new String[8];
                                teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                                bottomAdapter = new PlayerAdapter(activity, playerList, gameType, "0", pointsToWin, isPaused, currentGame, 1);
                                bottomAdapter.setClickListener(this);
                                teamTwoList.setAdapter(bottomAdapter);

                                // In mode 2, serve button 1 gets the singles icon and buttons 2 to
                                // 4 get the non-returning icon.
                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_1");
                                actionButton.setBackgroundResource(R.drawable.singlems);

                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_2");
                                actionButton.setBackgroundResource(R.drawable.nonreturnserve);

                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_3");
                                actionButton.setBackgroundResource(R.drawable.nonreturnserve);

                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_4");
                                actionButton.setBackgroundResource(R.drawable.nonreturnserve);

                                // Squash keeps btn_fve_3 visible in this branch, and every other
                                // game hides it.
                                switch (gameType) {
                                    case "squashfree":
                                    case "squashpro":
                                        break;
                                    default:
                                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                                        actionButton.setVisibility(View.GONE);
                                        break;
                                }
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_bve_4);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_faultt2);
                                actionButton.setVisibility(View.GONE);
                                actionButton = rootView.findViewById(R.id.btn_acet2);
                                actionButton.setVisibility(View.GONE);
                            }

                            break;
                    }
                    break;
                // Mode 1 swaps in the basic point tables and hides the player tables. Adapters and
                // button styles are left untouched.
                case 1:
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_players12);
                    scoreTable.setVisibility(View.GONE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_players34);
                    scoreTable.setVisibility(View.GONE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_1_basic);
                    scoreTable.setVisibility(View.VISIBLE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_2_basic);
                    scoreTable.setVisibility(View.VISIBLE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_1);
                    scoreTable.setVisibility(View.GONE);
                    scoreTable = (TableLayout) rootView.findViewById(R.id.tbl_points_t2);
                    scoreTable.setVisibility(View.GONE);
                    switch (gameType) {
                        case "badminfree":
                        case "squashfree":
                        case "picklefree":
                        case "badminpro":
                        case "squashpro":
                        case "picklepro":
                        case "tbltennisfree":
                        case "tbltennispro":
                            database.toggleView("game_team1", rootView, false, "textv");
                            database.toggleView("game_team2", rootView, false, "textv");
                            database.toggleView("set_team1", rootView, false, "textv");
                            database.toggleView("set_team2", rootView, false, "textv");
                            database.toggleView("set_sets", rootView, false, "textv");
                            database.toggleView("game_games", rootView, false, "textv");
                            break;
                        // The default covers tennis and any other gameType string, which all show
                        // the game and set views.
                        default:
                            database.toggleView("game_team1", rootView, true, "textv");
                            database.toggleView("game_team2", rootView, true, "textv");
                            database.toggleView("set_team1", rootView, true, "textv");
                            database.toggleView("set_team2", rootView, true, "textv");
                            database.toggleView("set_sets", rootView, true, "textv");
                            database.toggleView("game_games", rootView, true, "textv");
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex, database, "Game_Style_Off", activity);
        }
    }

}
