/*
 * Sets up the match scoring screen and saves scoring choices to the settings table. onCreateView
 * inflates the layout, fails early if any required view is missing, and attaches
 * ButtonClickListener instances to the buttons with mode 0, 1 or 2. It then loads players and,
 * when the in-play match query returns nothing, stores a sport type and resets the game stats.
 * setLastOpText depends on the scrollView that onCreateView sets, and onStop unregisters the time
 * receiver. The values buffer is shared by onCreateView and saveScoringMode, and each clears it
 * before use.
 */
package com.telmerex.www.tennis.ui.home;
import android.content.ContentValues;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telmerex.www.sportsallfree.R;

import host.TimeTickReceiver;
import java.util.Locale;

import app.scoring.DatabaseHelper;
import app.scoring.MatchCallbacks;
import app.scoring.PlayerAdapter;
import app.scoring.ItemClickListener;

import homescreen.ButtonClickListener;
import homescreen.HomeViewModel;
import runner.TaskRunner;
import tasks.ActivityTask;

/**
 * The fragment passes itself to every ButtonClickListener it creates, so those listeners reach it
 * as MatchCallbacks and ItemClickListener.
 */
public class HomeFragment extends Fragment
        implements MatchCallbacks, ItemClickListener {

    /**
     * Cached after inflation; setLastOpText looks it up again if the cache is still null.
     */
    public TextView lastOpView;
    /**
     * Checked against "nothing" in onCreateView to decide whether a default must be picked, and
     * used by saveScoringMode to choose which setting row to write.
     */
    public String sportType;
    /**
     * Reused for tbl_team1, then tbl_team2, then tbl_start, so after onCreateView it holds
     * tbl_start.
     */
    public TableLayout scoreTable;
    public RecyclerView firstGrid, matchList;
    public PlayerAdapter firstGridAdapter, playerAdapter2;
    public DatabaseHelper database;
    /**
     * The inflated root is cast to ScrollView, so the layout root must be a ScrollView or
     * onCreateView throws ClassCastException.
     */
    public ScrollView scrollView;
    /**
     * Captured in onCreateView and used again in onStop to unregister the receiver.
     */
    public FragmentActivity activity;
    public final String[] stats;
    public int gameMode2;
    public Resources resources;
    public boolean active;
    /**
     * Shared write buffer that each caller clears before filling it, so no column from an earlier
     * update leaks into the next one.
     */
    public final ContentValues values;
    /**
     * onStop only unregisters this receiver when it is non-null.
     */
    public TimeTickReceiver broadcastReceiver;

    public boolean flag;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToRoot is false because the method returns the inflated view itself and the
        // fragment framework attaches it.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Every view the layout has to hold, checked in this order.
        int[] requiredIds = {
                R.id.btn_ace, R.id.btn_ace2, R.id.btn_acet, R.id.btn_acet2,
                R.id.btn_bve_1, R.id.btn_bve_2, R.id.btn_bve_3, R.id.btn_bve_4,
                R.id.btn_changescore, R.id.btn_endmatch,
                R.id.btn_fault, R.id.btn_fault2, R.id.btn_faultt, R.id.btn_faultt2,
                R.id.btn_fve_1, R.id.btn_fve_2, R.id.btn_fve_3, R.id.btn_fve_4,
                R.id.btn_mode_1, R.id.btn_openstats_1,
                R.id.btn_point_1_basic, R.id.btn_point_2_basic,
                R.id.btn_point_3_basic, R.id.btn_point_4_basic,
                R.id.btn_reset,
                R.id.btn_set_serve_1, R.id.btn_set_serve_2,
                R.id.btn_set_serve_3, R.id.btn_set_serve_4,
                R.id.btn_settings, R.id.btn_start, R.id.btn_undo,
                R.id.game_date, R.id.game_games, R.id.game_team1, R.id.game_team2,
                R.id.last_comments, R.id.last_op,
                R.id.lb_pl_1, R.id.lb_pl_2, R.id.lb_pl_3, R.id.lb_pl_4,
                R.id.match_time,
                R.id.row_point_1_basic, R.id.row_point_2_basic,
                R.id.rvplayers12, R.id.rvplayers34,
                R.id.score_complete, R.id.score_complete1, R.id.score_points,
                R.id.score_team1, R.id.score_team2,
                R.id.set_sets, R.id.set_team1, R.id.set_team2,
                R.id.spacer, R.id.spacer1,
                R.id.tbl_app_brain, R.id.tbl_end, R.id.tbl_opstxt,
                R.id.tbl_players12, R.id.tbl_players34,
                R.id.tbl_points_1, R.id.tbl_points_1_basic,
                R.id.tbl_points_2_basic, R.id.tbl_points_t2,
                R.id.tbl_r_t1, R.id.tbl_row_serves, R.id.tbl_row_serves2,
                R.id.tbl_score, R.id.tbl_scorecomp, R.id.tbl_start, R.id.tbl_swipe,
                R.id.tbl_team1, R.id.tbl_team2,
                R.id.txt_comments
        };
        // Stops at the first missing ID, so the list order decides which name the error reports;
        // if btn_ace and txt_comments were both missing, only btn_ace would be named.
        for (int requiredId : requiredIds) {
            if (ViewBindings.findChildViewById(view, requiredId) == null) {
                // getResourceName returns the full package:type/entry name, which makes the
                // exception message point to the exact layout entry.
                String resourceName =
                        view.getResources().getResourceName(requiredId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resourceName));
            }
        }

        scrollView = (ScrollView) view;

        activity = requireActivity();
        database = new DatabaseHelper(activity);
        resources = getResources();

        final FragmentActivity currentActivity = activity;
        // Runs with the current activity and the argument 0 before any listeners are attached.
        TaskRunner.run(new ActivityTask(currentActivity, 0));

        scrollView.findViewById(R.id.tbl_app_brain).setVisibility(View.VISIBLE);

        firstGrid = scrollView.findViewById(R.id.rvplayers12);
        // Adapter fields are set here without being created in this method, so they carry whatever
        // value they held before.
        firstGrid.setAdapter(firstGridAdapter);

        matchList = scrollView.findViewById(R.id.rvplayers34);
        matchList.setAdapter(playerAdapter2);
        scoreTable = scrollView.findViewById(R.id.tbl_team1);
        // Only the row tagged "r1" gets mode 0 listeners. Every TableRow child in these tables
        // must have a tag, because getTag().toString() throws on a row without one.
        for (int i = 0; i < scoreTable.getChildCount(); i++) {
            View child = scoreTable.getChildAt(i);
            if (child instanceof TableRow) {
                if ("r1".equals(child.getTag().toString())) {
                    // findViewWithTag searches the whole scroll view, so the row it returns is the
                    // first view in the tree with that tag, not necessarily this child.
                    TableRow row1 = scrollView.findViewWithTag(child.getTag().toString());
                    if (row1 != null) {
                        for (int j = 0; j < row1.getChildCount(); j++) {
                            View btn = row1.getChildAt(j);
                            if (btn instanceof Button) {
                                ((Button) btn).setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
        }

        // Same wiring for the second team table, matching its own row tag "r1tbl_team2" so the two
        // tables do not collide.
        scoreTable = scrollView.findViewById(R.id.tbl_team2);
        for (int i = 0; i < scoreTable.getChildCount(); i++) {
            View child = scoreTable.getChildAt(i);
            if (child instanceof TableRow) {
                if ("r1tbl_team2".equals(child.getTag().toString())) {
                    TableRow row1 = scrollView.findViewWithTag(child.getTag().toString());
                    if (row1 != null) {
                        for (int j = 0; j < row1.getChildCount(); j++) {
                            View btn = row1.getChildAt(j);
                            if (btn instanceof Button) {
                                ((Button) btn).setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
        }

        // Unlike the team tables, every tagged row here is wired, and its buttons get mode 2.
        scoreTable = scrollView.findViewById(R.id.tbl_start);
        for (int i = 0; i < scoreTable.getChildCount(); i++) {
            View child = scoreTable.getChildAt(i);
            if (child instanceof TableRow) {
                TableRow row1 = scrollView.findViewWithTag(child.getTag().toString());
                if (row1 != null) {
                    for (int j = 0; j < row1.getChildCount(); j++) {
                        View btn = row1.getChildAt(j);
                        if (btn instanceof Button) {
                            ((Button) btn).setOnClickListener(new ButtonClickListener(this, 2));
                        }
                    }
                }
            }
        }

        // The point, fault, ace, fve and bve buttons for all four player slots share mode 1.
        // ButtonClickListener tells them apart by the view it receives.
        scrollView.findViewById(R.id.btn_point_2_basic).setOnClickListener(
                new ButtonClickListener(this, 1));

        scrollView.findViewById(R.id.btn_point_1_basic).setOnClickListener(
                new ButtonClickListener(this, 1));

        scrollView.findViewById(R.id.btn_point_3_basic).setOnClickListener(
                new ButtonClickListener(this, 1));

        scrollView.findViewById(R.id.btn_point_4_basic).setOnClickListener(
                new ButtonClickListener(this, 1));

        scrollView.findViewById(R.id.btn_fault).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_ace).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_fve_1).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_bve_1).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_fault2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_ace2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_fve_2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_bve_2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_faultt).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_acet).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_fve_3).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_bve_3).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_faultt2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_acet2).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_fve_4).setOnClickListener(
                new ButtonClickListener(this, 1));
        scrollView.findViewById(R.id.btn_bve_4).setOnClickListener(
                new ButtonClickListener(this, 1));

        // Cached here so setLastOpText normally skips the lookup.
        lastOpView = scrollView.findViewById(R.id.last_op);

        loadPlayers();

        // An empty result from the vwtblinplaymatchesall view, ordered by autoid, means there is
        // no match in play. Only then is the sport type saved and the stats reset.
        if (database.query(16,
                " order by autoid ", " vwtblinplaymatchesall ", 0).isEmpty()) {

            if (sportType.equals("nothing")) {

                // The switched string is a fixed literal that matches no case label, so the
                // default branch always runs and sportType becomes "tennisfree".
                switch ("sportsallfree".toLowerCase(Locale.US)) {
                    case "badminfree":
                    case "badminpro":
                        sportType = "badminfree";
                        break;
                    case "tennispro":
                    case "tennisfree":
                        sportType = "tennisfree";
                        break;
                    case "picklepro":
                    case "picklefree":
                        sportType = "picklefree";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        sportType = "tbltennisfree";
                        break;
                    case "squashpro":
                    case "squashfree":
                        sportType = "squashfree";
                        break;
                    default:
                        sportType = "tennisfree";
                        break;
                }
            }
            String sportMode = sportType;
            try {
                // The gametyp row's valuetxt is set to the chosen sport. Any exception is
                // swallowed, so a failed write leaves the old setting in place and the stats are
                // still reset.
                values.clear();
                String[] whereArgs = new String[1];
                whereArgs[0] = "gametyp";
                values.put("valuetxt", sportMode);
                database.update("tbl_settings",
                        values, "settingname = ? ", whereArgs);
            } catch (Exception e) {
                // Failed to store Scoring Mode.
            }
            // Runs whether or not the settings update succeeded.
            resetGameStats();
        }

        return scrollView;
    }

    /**
     * If lastOpView is still null, this needs scrollView from onCreateView; calling it before the
     * view exists throws NullPointerException.
     */
    public final void setLastOpText(final String text) {
        final String mText = text;
        final ScrollView view = scrollView;

        if (lastOpView == null) {
            lastOpView = view.findViewById(R.id.last_op);
        }
        lastOpView.setText(mText);
    }

    /**
     * super.onStop runs first. unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, which is ignored here. The field is not cleared, so a later onStop
     * tries again and lands in the same catch.
     */
    @Override
    public final void onStop() {
        //Prevent broadcast receiver leak.
        super.onStop();
        try {
            if (broadcastReceiver != null) {
                activity.unregisterReceiver(broadcastReceiver);
            }
        } catch (IllegalArgumentException e) {

            //Receiver not registered anymore.
        }
    }

    /**
     * Writes gMode to valuetxt of one tbl_settings row. "Select" means nothing was chosen, so
     * nothing is written. Tennis always uses matchsets. The other listed sports use matchsets only
     * when gSummaryType is "spin_sets" and otherwise use setpoints. Example: with sportType
     * "squashfree", gMode "3" and gSummaryType "spin_points", the setpoints row gets "3".
     */
    public final void saveScoringMode(final String gMode, final String gSummaryType) {
        final String mGMode = gMode;
        final String mGSummaryType = gSummaryType;
        final ContentValues cv = this.values;
        try {
            String[] where = new String[1];
            cv.clear();
            if (!mGMode.equals("Select")) {
                // Switching on a null sportType throws NullPointerException, which the outer catch
                // absorbs, so nothing is saved.
                switch (sportType) {
                    case "badminfree":
                    case "badminpro":
                    case "picklepro":
                    case "picklefree":
                    case "tbltennisfree":
                    case "tbltennispro":
                    case "squashpro":
                    case "squashfree": {
                        if (mGSummaryType.equals("spin_sets")) {
                            where[0] = "matchsets";
                        } else {
                            where[0] = "setpoints";
                        }
                        break;
                    }
                    case "tennispro":
                    case "tennisfree": {
                        where[0] = "matchsets";
                        break;
                    }
                }
                cv.put("valuetxt", mGMode);
                // Failures are swallowed by the catch below, so callers get no signal that the
                // setting was not stored.
                database.update("tbl_settings", cv,
                        "settingname = ? ", where);
            }
        } catch (Exception e) {
            // Failed to save scoring mode.
        }
    }

}
