/*
 * Reconfigures a scrollable scoring screen for the current sport and layout. applyGameStyle picks
 * which score tables, text labels and player buttons are shown, enabled and styled, then rebuilds
 * the two RecyclerView grids with new PlayerAdapter instances. Its choices come from shared fields
 * (gameMode, sportType, lastSportKey, gameMode2) plus the mode argument, and it hands the final
 * serve setup to a sport-specific routine on the fragment. scrollView, database, activity,
 * resources, sportType and lastSportKey must all be set before calling, since the branches read
 * them. Any exception is caught and reported through ErrorLogger, and view changes made before it
 * stay in place.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

import b.ErrorLogger;
import b1.BaseFragment;
import h.HostActivity;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import app.scoring.PlayerAdapter;

/**
 * Registers itself as the click listener of every PlayerAdapter that applyGameStyle builds, so
 * taps in either grid are delivered back to this fragment.
 */
public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {

    /**
     * firstGridAdapter feeds firstGrid and matchList is fed by playerAdapter2. applyGameStyle
     * clears and replaces them on each run, so a reference held elsewhere goes stale after each
     * call.
     */
    public PlayerAdapter firstGridAdapter, playerAdapter2;
    /**
     * Scratch reference that applyGameStyle reassigns for almost every button it touches, so after
     * a call it points at whichever button was styled last, not at any particular serve button.
     */
    public Button serveButton;
    public RecyclerView firstGrid, matchList;
    public DatabaseHelper database;
    public Boolean advantageFinalSet;
    /**
     * Also scratch, reassigned to each table whose visibility applyGameStyle changes.
     */
    public TableLayout scoreTable;
    public ScrollView scrollView;
    /**
     * sportType is matched against pro/free key pairs such as "tennispro" and "tennisfree", and
     * unmatched values fall to default branches that change nothing sport-specific. lastSportKey
     * equal to "0" selects image backgrounds with empty text; any other value selects numbered box
     * backgrounds with text labels. lastDate and nonReturnCode hold drawable names that are
     * resolved by name at runtime, and currentSide is set to "1" in one singles path.
     */
    public String sportType, lastSportKey, lastAction, currentSide, courtLabel, lastDate, nonReturnCode, ballLabel;
    public HostActivity activity;
    public Resources resources;
    /**
     * gameMode chooses the table layout: 1 is handled alone, 0 and 2 share the detailed path, and
     * any other value leaves the screen untouched. gameMode2 picks the label of the third btn_fve
     * button for the pickle and badmin keys, and pendingCount is passed to every adapter built
     * here.
     */
    public int gameMode, game2, gameMode2, firstServer, pendingCount;
    /**
     * isDoubles is forwarded unchanged to every PlayerAdapter constructor.
     */
    public boolean isDoubles, gameWon;

    /**
     * The mode argument is read only after the gameMode checks. With gameMode 1 it has no effect.
     * With gameMode 0 or 2 it picks between the 8-slot grid setup (mode 0) and the 16-slot one
     * (mode 1). Any other mode value stops after the step that enables the btn_fv and btn_bv tags.
     */
    public final void applyGameStyle(int mode) {
        try {
            // gameMode 1 shows only the two basic points tables and hides the player and detailed
            // points tables. It then returns from inside the switch, so no button styling or
            // adapter rebuilding happens in this mode.
            if (gameMode == 1) {
                scoreTable = scrollView.findViewById(R.id.tbl_players12);
                scoreTable.setVisibility(View.GONE);
                scoreTable = scrollView.findViewById(R.id.tbl_players34);
                scoreTable.setVisibility(View.GONE);

                scoreTable = scrollView.findViewById(R.id.tbl_points_1_basic);
                scoreTable.setVisibility(View.VISIBLE);
                scoreTable = scrollView.findViewById(R.id.tbl_points_2_basic);
                scoreTable.setVisibility(View.VISIBLE);

                scoreTable = scrollView.findViewById(R.id.tbl_points_1);
                scoreTable.setVisibility(View.GONE);
                scoreTable = scrollView.findViewById(R.id.tbl_points_t2);
                scoreTable.setVisibility(View.GONE);

                // The non-tennis keys hide the game and set labels. The default branch shows them,
                // which covers both tennis keys and any unrecognised sportType. The fourth
                // argument is "textv" for these labels and "btn" for the buttons handled later.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                    case "picklepro":
                    case "picklefree":
                    case "tbltennisfree":
                    case "tbltennispro":
                    case "squashpro":
                    case "squashfree":
                        database.setVisibleByTag("game_team1", scrollView, false, "textv");
                        database.setVisibleByTag("game_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_team1", scrollView, false, "textv");
                        database.setVisibleByTag("set_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_sets", scrollView, false, "textv");
                        database.setVisibleByTag("game_games", scrollView, false, "textv");
                        return;
                    default:
                        database.setVisibleByTag("game_team1", scrollView, true, "textv");
                        database.setVisibleByTag("game_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_team1", scrollView, true, "textv");
                        database.setVisibleByTag("set_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_sets", scrollView, true, "textv");
                        database.setVisibleByTag("game_games", scrollView, true, "textv");
                        return;
                }
            }
            // Only modes 0 and 2 continue past this point
            if (gameMode != 0 && gameMode != 2) {
                return;
            }

            // Modes 0 and 2 both hide the basic tables that gameMode 1 shows, so switching away
            // from gameMode 1 does not leave those tables on screen.
            scoreTable = scrollView.findViewById(R.id.tbl_points_1_basic);
            scoreTable.setVisibility(View.GONE);
            scoreTable = scrollView.findViewById(R.id.tbl_points_2_basic);
            scoreTable.setVisibility(View.GONE);

            // gameMode 0 shows the first players table and its points table. gameMode 2 hides
            // them, leaving only the second pair, tbl_players34 and tbl_points_t2, which are shown
            // just after.
            if (gameMode == 0) {
                scoreTable = scrollView.findViewById(R.id.tbl_players12);
                scoreTable.setVisibility(View.VISIBLE);
                scoreTable = scrollView.findViewById(R.id.tbl_points_1);
                scoreTable.setVisibility(View.VISIBLE);
            } else {
                scoreTable = scrollView.findViewById(R.id.tbl_players12);
                scoreTable.setVisibility(View.GONE);
                scoreTable = scrollView.findViewById(R.id.tbl_points_1);
                scoreTable.setVisibility(View.GONE);
            }
            scoreTable = scrollView.findViewById(R.id.tbl_players34);
            scoreTable.setVisibility(View.VISIBLE);
            scoreTable = scrollView.findViewById(R.id.tbl_points_t2);
            scoreTable.setVisibility(View.VISIBLE);

            // btn_fve_3, btn_fve_4, btn_bve_4 and the t2 fault and ace buttons are made visible
            // on every call because the singles paths below hide them; without this, moving from
            // a singles layout back to another layout would keep them hidden. updateServeButtons
            // runs at this point, before the sport-specific styling
            // that follows.
            serveButton = scrollView.findViewById(R.id.btn_fve_3);
            serveButton.setVisibility(View.VISIBLE);
            serveButton = scrollView.findViewById(R.id.btn_fve_4);
            serveButton.setVisibility(View.VISIBLE);
            serveButton = scrollView.findViewById(R.id.btn_bve_4);
            serveButton.setVisibility(View.VISIBLE);
            serveButton = scrollView.findViewById(R.id.btn_faultt2);
            serveButton.setVisibility(View.VISIBLE);
            serveButton = scrollView.findViewById(R.id.btn_acet2);
            serveButton.setVisibility(View.VISIBLE);
            updateServeButtons();

            // Clear adapters to force a full re-render
            if (firstGridAdapter != null) {
                // This runs only when an earlier call has already built adapters. The old item
                // views are dropped from both grids, and the adapters are detached and emptied
                // before their replacements are created below.
                firstGrid.removeAllViewsInLayout();
                firstGrid.setAdapter(null);
                firstGridAdapter.clearItems();
                matchList.removeAllViewsInLayout();
                matchList.setAdapter(null);
                playerAdapter2.clearItems();
            }

            // The squash keys give all four btn_fve buttons the sqinterfere background with no
            // text, whatever gameMode or lastSportKey is. An unmatched sportType keeps whatever
            // styling the buttons already had.
            switch (sportType) {
                case "squashpro":
                case "squashfree":
                    serveButton = scrollView.findViewById(R.id.btn_fve_1);
                    serveButton.setBackgroundResource(R.drawable.sqinterfere);
                    serveButton.setText("");
                    serveButton = scrollView.findViewById(R.id.btn_fve_2);
                    serveButton.setBackgroundResource(R.drawable.sqinterfere);
                    serveButton.setText("");
                    serveButton = scrollView.findViewById(R.id.btn_fve_3);
                    serveButton.setBackgroundResource(R.drawable.sqinterfere);
                    serveButton.setText("");
                    serveButton = scrollView.findViewById(R.id.btn_fve_4);
                    serveButton.setBackgroundResource(R.drawable.sqinterfere);
                    serveButton.setText("");
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    // The tbltennis keys restyle only outside gameMode 2, labelling the four
                    // btn_fve buttons R, L, L, R. In gameMode 2 the buttons keep their previous
                    // look.
                    if (gameMode != 2) {
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setBackgroundResource(R.drawable.box_play1);
                        serveButton.setText("R");
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setBackgroundResource(R.drawable.box_play2);
                        serveButton.setText("L");
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        serveButton.setText("L");
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setBackgroundResource(R.drawable.box_play4);
                        serveButton.setText("R");
                    }
                    break;
                case "picklepro":
                case "picklefree":
                    if (gameMode != 2) {
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setBackgroundResource(R.drawable.box_play1);
                        serveButton.setText("R");
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setBackgroundResource(R.drawable.box_play2);
                        serveButton.setText("L");

                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        // Only the third label depends on gameMode2. A value of 0 gives R, so the
                        // row reads R, L, R, R; any other value gives L, so it reads R, L, L, R.
                        if (gameMode2 == 0)
                            serveButton.setText("R");
                        else
                            serveButton.setText("L");

                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setBackgroundResource(R.drawable.box_play4);
                        serveButton.setText("R");

                        // With lastSportKey "0", btn_bve buttons 1, 2 and 4 show the servicelet
                        // image with no text; otherwise they take the numbered box backgrounds
                        // labelled LET. btn_bve_3 is styled by the same rule after this if/else,
                        // so it is restyled in gameMode 2 as well.
                        if (lastSportKey.equals("0")) {
                            serveButton = scrollView.findViewById(R.id.btn_bve_1);
                            serveButton.setBackgroundResource(R.drawable.servicelet);
                            serveButton.setText("");
                            serveButton = scrollView.findViewById(R.id.btn_bve_2);
                            serveButton.setBackgroundResource(R.drawable.servicelet);
                            serveButton.setText("");
                            serveButton = scrollView.findViewById(R.id.btn_bve_4);
                            serveButton.setBackgroundResource(R.drawable.servicelet);
                            serveButton.setText("");
                        } else {
                            serveButton = scrollView.findViewById(R.id.btn_bve_1);
                            serveButton.setBackgroundResource(R.drawable.box_play1);
                            serveButton.setText("LET");
                            serveButton = scrollView.findViewById(R.id.btn_bve_2);
                            serveButton.setBackgroundResource(R.drawable.box_play2);
                            serveButton.setText("LET");
                            serveButton = scrollView.findViewById(R.id.btn_bve_4);
                            serveButton.setBackgroundResource(R.drawable.box_play4);
                            serveButton.setText("LET");
                        }
                    } else {
                        // In gameMode 2 the pickle keys hide btn_fve_3, btn_fve_4, btn_bve_4 and
                        // the t2 fault and ace buttons instead of restyling them. Buttons 1 and 2
                        // keep their earlier look.
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setVisibility(View.GONE);
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setVisibility(View.GONE);
                        serveButton = scrollView.findViewById(R.id.btn_bve_4);
                        serveButton.setVisibility(View.GONE);
                        serveButton = scrollView.findViewById(R.id.btn_faultt2);
                        serveButton.setVisibility(View.GONE);
                        serveButton = scrollView.findViewById(R.id.btn_acet2);
                        serveButton.setVisibility(View.GONE);
                    }

                    if (lastSportKey.equals("0")) {
                        serveButton = scrollView.findViewById(R.id.btn_bve_3);
                        serveButton.setBackgroundResource(R.drawable.servicelet);
                        serveButton.setText("");
                    } else {
                        serveButton = scrollView.findViewById(R.id.btn_bve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        serveButton.setText("LET");
                    }
                    break;
                case "tennispro":
                case "tennisfree":
                    // The tennis keys restyle all eight btn_fve and btn_bve buttons in every
                    // gameMode. lastSportKey "0" gives per-player images with no text; any other
                    // value gives box_play1 to box_play4 with FVE or BVE text.
                    if (lastSportKey.equals("0")) {
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setBackgroundResource(R.drawable.player1_fve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setBackgroundResource(R.drawable.player2_fve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setBackgroundResource(R.drawable.player3_fve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setBackgroundResource(R.drawable.player4_fve);
                        serveButton.setText("");

                        serveButton = scrollView.findViewById(R.id.btn_bve_1);
                        serveButton.setBackgroundResource(R.drawable.player1_bve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_bve_2);
                        serveButton.setBackgroundResource(R.drawable.player2_bve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_bve_3);
                        serveButton.setBackgroundResource(R.drawable.player3_bve);
                        serveButton.setText("");
                        serveButton = scrollView.findViewById(R.id.btn_bve_4);
                        serveButton.setBackgroundResource(R.drawable.player4_bve);
                        serveButton.setText("");
                    } else {
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setBackgroundResource(R.drawable.box_play1);
                        serveButton.setText("FVE");
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setBackgroundResource(R.drawable.box_play2);
                        serveButton.setText("FVE");
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        serveButton.setText("FVE");
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setBackgroundResource(R.drawable.box_play4);
                        serveButton.setText("FVE");

                        serveButton = scrollView.findViewById(R.id.btn_bve_1);
                        serveButton.setBackgroundResource(R.drawable.box_play1);
                        serveButton.setText("BVE");
                        serveButton = scrollView.findViewById(R.id.btn_bve_2);
                        serveButton.setBackgroundResource(R.drawable.box_play2);
                        serveButton.setText("BVE");
                        serveButton = scrollView.findViewById(R.id.btn_bve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        serveButton.setText("BVE");
                        serveButton = scrollView.findViewById(R.id.btn_bve_4);
                        serveButton.setBackgroundResource(R.drawable.box_play4);
                        serveButton.setText("BVE");
                    }
                    break;
                case "badminfree":
                case "badminpro":
                    // The badmin keys follow the pickle pattern for the btn_fve row only. They set
                    // no LET buttons and change nothing in gameMode 2.
                    if (gameMode != 2) {
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setBackgroundResource(R.drawable.box_play1);
                        serveButton.setText("R");
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setBackgroundResource(R.drawable.box_play2);
                        serveButton.setText("L");
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setBackgroundResource(R.drawable.box_play3);
                        if (gameMode2 == 0)
                            serveButton.setText("R");
                        else
                            serveButton.setText("L");
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setBackgroundResource(R.drawable.box_play4);
                        serveButton.setText("R");
                    }
                    break;
                default:
                    break;
            }

            // All eight btn_fv and btn_bv tags are enabled first. This gives a known starting
            // state that the mode branches below then partly disable.
            database.setEnabledByTag("btn_fv_1", scrollView, true);
            database.setEnabledByTag("btn_bv_1", scrollView, true);
            database.setEnabledByTag("btn_fv_2", scrollView, true);
            database.setEnabledByTag("btn_bv_2", scrollView, true);
            database.setEnabledByTag("btn_fv_3", scrollView, true);
            database.setEnabledByTag("btn_bv_3", scrollView, true);
            database.setEnabledByTag("btn_fv_4", scrollView, true);
            database.setEnabledByTag("btn_bv_4", scrollView, true);

            // Mode 0 disables the _2 and _4 fault, ace, btn_fve and btn_bve tags. The mode 1
            // branch enables them again.
            if (mode == 0) {
                // Both adapters created below share this one array instance of 8 null entries.
                final String[] tags = new String[8];

                database.setEnabledByTag("btn_fault_2", scrollView, false);
                database.setEnabledByTag("btn_ace_2", scrollView, false);
                database.setEnabledByTag("btn_fve_2", scrollView, false);
                database.setEnabledByTag("btn_bve_2", scrollView, false);
                database.setEnabledByTag("btn_fault_4", scrollView, false);
                database.setEnabledByTag("btn_ace_4", scrollView, false);
                database.setEnabledByTag("btn_fve_4", scrollView, false);
                database.setEnabledByTag("btn_bve_4", scrollView, false);

                // The non-tennis, non-pickle keys disable all four btn_bve tags. The pickle keys
                // keep btn_bve_1 and btn_bve_3 enabled. The tennis keys change visibility instead,
                // hiding btn_bve_2 and btn_bve_4 and showing 1 and 3. Only the tennis keys leave
                // the game and set labels visible.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                    case "squashpro":
                    case "squashfree":
                    case "tbltennisfree":
                    case "tbltennispro":
                        database.setEnabledByTag("btn_bve_1", scrollView, false);
                        database.setEnabledByTag("btn_bve_3", scrollView, false);
                        database.setEnabledByTag("btn_bve_2", scrollView, false);
                        database.setEnabledByTag("btn_bve_4", scrollView, false);
                        database.setVisibleByTag("game_team1", scrollView, false, "textv");
                        database.setVisibleByTag("game_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_team1", scrollView, false, "textv");
                        database.setVisibleByTag("set_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_sets", scrollView, false, "textv");
                        database.setVisibleByTag("game_games", scrollView, false, "textv");
                        break;
                    case "picklepro":
                    case "picklefree":
                        database.setEnabledByTag("btn_bve_1", scrollView, true);
                        database.setEnabledByTag("btn_bve_3", scrollView, true);
                        database.setEnabledByTag("btn_bve_2", scrollView, false);
                        database.setEnabledByTag("btn_bve_4", scrollView, false);
                        database.setVisibleByTag("game_team1", scrollView, false, "textv");
                        database.setVisibleByTag("game_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_team1", scrollView, false, "textv");
                        database.setVisibleByTag("set_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_sets", scrollView, false, "textv");
                        database.setVisibleByTag("game_games", scrollView, false, "textv");
                        break;
                    case "tennispro":
                    case "tennisfree":
                        database.setVisibleByTag("btn_bve_2", scrollView, false, "btn");
                        database.setVisibleByTag("btn_bve_4", scrollView, false, "btn");
                        database.setVisibleByTag("btn_bve_1", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_3", scrollView, true, "btn");
                        database.setVisibleByTag("game_team1", scrollView, true, "textv");
                        database.setVisibleByTag("game_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_team1", scrollView, true, "textv");
                        database.setVisibleByTag("set_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_sets", scrollView, true, "textv");
                        database.setVisibleByTag("game_games", scrollView, true, "textv");
                        break;
                    default:
                        break;
                }

                // Both grids use 4 columns here, against 8 in mode 1. The two adapters differ only
                // in their last argument, 0 for firstGrid and 1 for matchList, and both receive
                // mode as the string "0".
                firstGrid.setLayoutManager(new GridLayoutManager(activity, 4));
                firstGridAdapter = new PlayerAdapter(activity, tags, sportType, String.valueOf(mode), pendingCount, isDoubles, lastSportKey, 0);
                firstGridAdapter.clickListener = HomeFragment.this;
                firstGrid.setAdapter(firstGridAdapter);

                matchList.setLayoutManager(new GridLayoutManager(activity, 4));
                playerAdapter2 = new PlayerAdapter(activity, tags, sportType, String.valueOf(mode), pendingCount, isDoubles, lastSportKey, 1);
                playerAdapter2.setClickListener(HomeFragment.this);
                matchList.setAdapter(playerAdapter2);

                // The serve buttons for sides 2 and 4 are hidden in mode 0. The mode 1 branch
                // shows them again.
                database.setVisibleByTag("btn_set_serve_2", scrollView, false, "btn");
                database.setVisibleByTag("btn_set_serve_4", scrollView, false, "btn");
                database.setVisibleByTag("btn_set_serve_2", scrollView, false, "btn");
                database.setVisibleByTag("btn_set_serve_4", scrollView, false, "btn");

                // gameMode 2 ends the mode 0 branch here, without calling a sport serve routine.
                // btn_set_serve_1 gets the lastDate drawable and btn_set_serve_3 gets the
                // nonReturnCode one, currentSide becomes "1", and the side 3 ace and fault tags
                // are enabled. For example, sportType "squashfree" sets lastDate to "singlemssq"
                // and nonReturnCode to "nonreturnservesq".
                if (gameMode == 2) {
                    serveButton = scrollView.findViewWithTag("btn_set_serve_1");
                    // An unmatched sportType leaves lastDate and nonReturnCode unchanged, so the
                    // lookups below reuse whatever names they held before.
                    switch (sportType) {
                        case "tennisfree":
                        case "tennispro":
                            this.lastDate = "singlems";
                            nonReturnCode = "nonreturnserve";
                            break;

                        case "badminfree":
                        case "badminpro":
                            this.lastDate = "singlemsba";
                            nonReturnCode = "nonreturnserveba";
                            break;

                        case "squashpro":
                        case "squashfree":
                            this.lastDate = "singlemssq";
                            nonReturnCode = "nonreturnservesq";
                            break;

                        case "picklefree":
                        case "picklepro":
                            this.lastDate = "singlemspi";
                            nonReturnCode = "nonreturnservepi";
                            break;

                        case "tbltennisfree":
                        case "tbltennispro":
                            this.lastDate = "singlemstb";
                            nonReturnCode = "nonreturnservetb";
                            break;

                        default:
                            break;
                    }
                    // getIdentifier finds the drawable by name in this app's package and returns 0
                    // when no drawable of that name exists; setBackgroundResource(0) then removes
                    // the background.
                    serveButton.setBackgroundResource(resources.getIdentifier(this.lastDate, "drawable", activity.getPackageName()));
                    this.currentSide = "1";

                    serveButton = scrollView.findViewWithTag("btn_set_serve_3");
                    serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));

                    database.setEnabledByTag("btn_ace_3", scrollView, true);
                    database.setEnabledByTag("btn_fault_3", scrollView, true);
                    return;
                }

                // Outside gameMode 2 the final serve setup is delegated. The badmin keys call
                // setServeSide and the pickle keys call setServeSideByScore, both with "rights".
                // The tennis keys call setServeButtons, and the tbltennis and squash keys call
                // their own update routines. The mode 1 branch repeats the same table.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                        setServeSide("rights");
                        break;
                    case "tennispro":
                    case "tennisfree":
                        setServeButtons();
                        break;
                    case "picklepro":
                    case "picklefree":
                        setServeSideByScore("rights");
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        updateTableTennisServeButtons();
                        break;
                    case "squashpro":
                    case "squashfree":
                        updateSquashServeButtons();
                        break;
                    default:
                        break;
                }
            } else if (mode == 1) {
                // Mode 1 uses a shared array of 16 null entries, twice the size used in mode 0.
                final String[] tags = new String[16];

                // Mode 1 enables the _2 and _4 tags that mode 0 disables, and it shows the serve
                // buttons for sides 2 and 4.
                database.setEnabledByTag("btn_fault_2", scrollView, true);
                database.setEnabledByTag("btn_ace_2", scrollView, true);
                database.setEnabledByTag("btn_fve_2", scrollView, true);
                database.setEnabledByTag("btn_bve_2", scrollView, true);
                database.setEnabledByTag("btn_fault_4", scrollView, true);
                database.setEnabledByTag("btn_ace_4", scrollView, true);
                database.setEnabledByTag("btn_fve_4", scrollView, true);
                database.setEnabledByTag("btn_bve_4", scrollView, true);
                database.setVisibleByTag("btn_set_serve_2", scrollView, true, "btn");
                database.setVisibleByTag("btn_set_serve_4", scrollView, true, "btn");

                // In mode 1 the pickle and tennis keys show all four btn_bve buttons. The other
                // keys disable them, as in mode 0.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                    case "squashpro":
                    case "squashfree":
                    case "tbltennisfree":
                    case "tbltennispro":
                        database.setEnabledByTag("btn_bve_1", scrollView, false);
                        database.setEnabledByTag("btn_bve_3", scrollView, false);
                        database.setEnabledByTag("btn_bve_2", scrollView, false);
                        database.setEnabledByTag("btn_bve_4", scrollView, false);
                        database.setVisibleByTag("game_team1", scrollView, false, "textv");
                        database.setVisibleByTag("game_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_team1", scrollView, false, "textv");
                        database.setVisibleByTag("set_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_sets", scrollView, false, "textv");
                        database.setVisibleByTag("game_games", scrollView, false, "textv");
                        break;
                    case "picklepro":
                    case "picklefree":
                        database.setVisibleByTag("btn_bve_2", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_4", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_1", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_3", scrollView, true, "btn");
                        database.setVisibleByTag("game_team1", scrollView, false, "textv");
                        database.setVisibleByTag("game_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_team1", scrollView, false, "textv");
                        database.setVisibleByTag("set_team2", scrollView, false, "textv");
                        database.setVisibleByTag("set_sets", scrollView, false, "textv");
                        database.setVisibleByTag("game_games", scrollView, false, "textv");
                        break;
                    case "tennispro":
                    case "tennisfree":
                        database.setVisibleByTag("btn_bve_2", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_4", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_1", scrollView, true, "btn");
                        database.setVisibleByTag("btn_bve_3", scrollView, true, "btn");
                        database.setVisibleByTag("game_team1", scrollView, true, "textv");
                        database.setVisibleByTag("game_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_team1", scrollView, true, "textv");
                        database.setVisibleByTag("set_team2", scrollView, true, "textv");
                        database.setVisibleByTag("set_sets", scrollView, true, "textv");
                        database.setVisibleByTag("game_games", scrollView, true, "textv");
                        break;
                    default:
                        break;
                }

                // Outside gameMode 2, both grids are rebuilt with 8 columns, the 16-entry array
                // and mode passed as "1". The same sport serve dispatch as in mode 0 then runs,
                // and the method returns.
                if (gameMode != 2) {
                    firstGrid.setLayoutManager(new GridLayoutManager(activity, 8));
                    firstGridAdapter = new PlayerAdapter(activity, tags, sportType, String.valueOf(mode), pendingCount, isDoubles, lastSportKey, 0);
                    firstGridAdapter.clickListener = HomeFragment.this;
                    firstGrid.setAdapter(firstGridAdapter);

                    matchList.setLayoutManager(new GridLayoutManager(activity, 8));
                    playerAdapter2 = new PlayerAdapter(activity, tags, sportType, String.valueOf(mode), pendingCount, isDoubles, lastSportKey, 1);
                    playerAdapter2.setClickListener(HomeFragment.this);
                    matchList.setAdapter(playerAdapter2);

                    switch (sportType) {
                        case "badminfree":
                        case "badminpro":
                            setServeSide("rights");
                            break;
                        case "tennispro":
                        case "tennisfree":
                            setServeButtons();
                            break;
                        case "picklepro":
                        case "picklefree":
                            setServeSideByScore("rights");
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                            updateTableTennisServeButtons();
                            break;
                        case "squashpro":
                        case "squashfree":
                            updateSquashServeButtons();
                            break;
                        default:
                            break;
                    }
                    return;
                }

                // gameMode 2 under mode 1 rebuilds only matchList, with a new 8-entry array, 4
                // columns and mode passed as "0", so it matches the mode 0 layout. firstGrid is
                // given no adapter in this path.
                final String[] singleTags = new String[8];
                matchList.setLayoutManager(new GridLayoutManager(activity, 4));
                playerAdapter2 = new PlayerAdapter(activity, singleTags, sportType, "0", pendingCount, isDoubles, lastSportKey, 1);
                playerAdapter2.setClickListener(HomeFragment.this);
                matchList.setAdapter(playerAdapter2);

                // This uses the same name table as the mode 0 singles path, with a different
                // result. Here btn_set_serve_1 takes lastDate and btn_set_serve_2 to _4 all take
                // nonReturnCode. currentSide is not changed.
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        this.lastDate = "singlems";
                        nonReturnCode = "nonreturnserve";
                        break;

                    case "badminfree":
                    case "badminpro":
                        this.lastDate = "singlemsba";
                        nonReturnCode = "nonreturnserveba";
                        break;

                    case "squashpro":
                    case "squashfree":
                        this.lastDate = "singlemssq";
                        nonReturnCode = "nonreturnservesq";
                        break;

                    case "picklefree":
                    case "picklepro":
                        this.lastDate = "singlemspi";
                        nonReturnCode = "nonreturnservepi";
                        break;

                    case "tbltennisfree":
                    case "tbltennispro":
                        this.lastDate = "singlemstb";
                        nonReturnCode = "nonreturnservetb";
                        break;

                    default:
                        break;
                }

                serveButton = scrollView.findViewWithTag("btn_set_serve_1");
                serveButton.setBackgroundResource(resources.getIdentifier(this.lastDate, "drawable", activity.getPackageName()));

                serveButton = scrollView.findViewWithTag("btn_set_serve_2");
                serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));

                serveButton = scrollView.findViewWithTag("btn_set_serve_3");
                serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));

                serveButton = scrollView.findViewWithTag("btn_set_serve_4");
                serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));

                // Squash keeps the third front button in singles
                switch (sportType) {
                    case "squashpro":
                    case "squashfree":
                        break;
                    default:
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setVisibility(View.GONE);
                }

                // For every sport key in this path, btn_fve_4, btn_bve_4 and the t2 fault and ace
                // buttons are hidden, matching what the pickle keys did earlier in gameMode 2.
                serveButton = scrollView.findViewById(R.id.btn_fve_4);
                serveButton.setVisibility(View.GONE);
                serveButton = scrollView.findViewById(R.id.btn_bve_4);
                serveButton.setVisibility(View.GONE);

                serveButton = scrollView.findViewById(R.id.btn_faultt2);
                serveButton.setVisibility(View.GONE);

                serveButton = scrollView.findViewById(R.id.btn_acet2);
                serveButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is logged with the "Game_Style_Off" label, the database helper and the
            // activity. For example, a layout lacking one of the looked-up views makes
            // findViewById return null. Nothing is undone, so views changed before the failure
            // keep their new state.
            ErrorLogger.logError(e, this.database, "Game_Style_Off", activity);
        }
    }
}
