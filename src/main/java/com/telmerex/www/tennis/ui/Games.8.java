package com.telmerex.www.tennis.ui;

import a2.GameModel;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import b1.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import h.HostActivity;

import java.util.ArrayList;
import java.util.Locale;
import q1.ViewFinder;
import app.scoring.DatabaseHelper;
import app.scoring.GameAdapter;
import app.scoring.InfoClickListener;
import app.games.clicks.GameClickListener;
import app.games.clicks.GamesRefreshListener;

/**
 * Fragment for the games screen. It checks its layout, sets up the number picker and the word
 * database, wires every button and key cell to a GameClickListener, and then loads the games. It
 * also serves as the InfoClickListener for that interface.
 */
public class Games extends BaseFragment implements InfoClickListener {
    public GameModel gameModel;
    public ConnectivityManager connectivityManager;
    public ProgressBar progressBar;
    public GameAdapter numbersAdapter;
    public RecyclerView numbersView;
    public ImageView imageView;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout rootLayout;
    public SwipeRefreshLayout swipeRefresh;
    public DatabaseHelper dbHelper;
    public TextView issueText;
    public Resources resources;
    public HostActivity activity;
    public TextView currentText;
    /**
     * Each instance starts from defaultMode, so a new fragment does not carry over a mode changed
     * on an earlier one.
     */
    public Boolean mode = defaultMode;
    public String primaryText;
    public String secondaryText;
    public String levelCode;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_games2, group, false);
        // Before each check this holds the ID being checked, so when the block is left early it
        // names the view that was not found.
        int missingId;
        // Every view below must be present in the layout; the first one missing is reported.
        bind: {
            // Checks run in this order and stop at the first missing view. If several are missing,
            // only the first in this order is reported.
            missingId = R.id.btn_go;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.img_view_vw1;
            if ((ImageView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.numpick;
            if ((NumberPicker) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.progressBar1;
            if ((ProgressBar) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.row_controls;
            if ((TableRow) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.rvNumbers;
            if ((RecyclerView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.spn_animate;
            if ((Spinner) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            // The root of fragment_games2 must itself be a SwipeRefreshLayout. Any other root type
            // fails this cast with a ClassCastException before the remaining views are checked.
            SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
            missingId = R.id.tbl_app_brain;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_games;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_games2;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_games_alf;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_img_view_vw1;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_options;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_options_1;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_row12;
            if ((TableRow) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tbl_timer;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tblr_btn;
            if ((TableRow) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tblr_btn_1;
            if ((TableRow) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.tblselect;
            if ((TableLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_0;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_1;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_2;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_3;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_4;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_5;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_6;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_7;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_8;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_9;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_a;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_autochk;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_b;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_bs;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_c;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_check;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_clear;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_d;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_download;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_e;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_enter;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_f;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_g;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_go;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_h;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_hidecounts;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_hint;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_i;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_inst;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_issue;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_j;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_k;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_l;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_m;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_n;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_newgame;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_numscounts;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_o;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_p;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_possiblevalues;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_q;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_r;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_reveal;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_s;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_t;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_think;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_timer;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_u;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_undo;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_upload;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_v;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_w;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_x;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_y;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txt_z;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txtbsn;
            if ((Button) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.txtent;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.vscroll;
            if ((NestedScrollView) ViewFinder.findChildViewById(view, missingId) == null) break bind;

            // Fields are assigned only after every check has passed. When a view is missing,
            // rootLayout and the other fields stay unset and the method throws below.
            rootLayout = layout;
            activity = getActivityHost();
            dbHelper = new DatabaseHelper(activity);
            resources = getHostResources();
            // The picker is already known to exist from the check above, so this lookup is not
            // null-checked.
            NumberPicker picker = (NumberPicker) rootLayout.findViewById(R.id.numpick);
            // The picker covers 1 to 9 and starts at 1. The maximum is raised before the minimum
            // is set, so the range never has a minimum above its maximum.
            picker.setMaxValue(9);
            picker.setMinValue(1);
            picker.setValue(1);
            // Scaling shrinks the picker as drawn, 80% wide and 65% tall. It does not change the
            // space the picker takes in the layout.
            picker.setScaleX(0.8F);
            picker.setScaleY(0.65F);
            issueText = (TextView) rootLayout.findViewById(R.id.txt_issue);
            TableLayout optionsTable = (TableLayout) rootLayout.findViewById(R.id.tbl_options);
            gameModel = new GameModel(23);
            // Older word databases get the pending word updates applied.
            ArrayList list = dbHelper.runQuery(38, "", "select ifnull(extra,'0') from tbl_dbversion ", 0);
            // An empty result means no version row exists, and then no update is applied.
            if (!list.isEmpty()) {
                // A value that is not a plain integer makes parseInt throw a
                // NumberFormatException, which aborts view creation.
                int version = Integer.parseInt((String) list.get(0));
                // The two checks are independent, not else-if. Version 0 or 1 gets both updates,
                // in this order. Version 2 gets only updwords5. Version 3 or higher gets neither.
                if (version < 2) {
                    dbHelper.applyUpdate("updatewords");
                }
                if (version < 3) {
                    dbHelper.applyUpdate("updwords5");
                }
            }
            progressBar = (ProgressBar) rootLayout.findViewById(R.id.progressBar1);
            // "connectivity" is the system service name behind Context.CONNECTIVITY_SERVICE, which
            // is why the result can be cast to ConnectivityManager.
            connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
            // In the wiring that follows, the second GameClickListener argument selects the
            // action. Every digit, letter, backspace and enter cell shares action 5. Each lookup
            // overwrites currentText, so after the wiring it refers to txt_m.
            imageView = (ImageView) rootLayout.findViewById(R.id.img_view_vw1);
            ((Button) rootLayout.findViewById(R.id.txt_go)).setOnClickListener(new GameClickListener(this, 4));
            ((Button) rootLayout.findViewById(R.id.txt_newgame)).setOnClickListener(new GameClickListener(this, 6));
            ((Button) rootLayout.findViewById(R.id.txt_clear)).setOnClickListener(new GameClickListener(this, 7));
            ((Button) rootLayout.findViewById(R.id.txt_undo)).setOnClickListener(new GameClickListener(this, 8));
            ((Button) rootLayout.findViewById(R.id.txt_check)).setOnClickListener(new GameClickListener(this, 10));
            ((Button) rootLayout.findViewById(R.id.txt_reveal)).setOnClickListener(new GameClickListener(this, 0));
            ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setOnClickListener(new GameClickListener(this, 1));
            ((Button) rootLayout.findViewById(R.id.txt_hint)).setOnClickListener(new GameClickListener(this, 2));
            ((Button) rootLayout.findViewById(R.id.txt_upload)).setOnClickListener(new GameClickListener(this, 3));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_1)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_2)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_3)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_4)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_5)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_6)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_7)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_8)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_9)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_0)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_bs)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_enter)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txtbsn)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txtent)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_q)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_w)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_a)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_e)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_r)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_t)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_y)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_u)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_i)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_o)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_p)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_s)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_d)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_f)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_g)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_h)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_j)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_k)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_l)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_z)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_x)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_c)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_v)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_b)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_n)).setOnClickListener(new GameClickListener(this, 5));
            (currentText = (TextView) rootLayout.findViewById(R.id.txt_m)).setOnClickListener(new GameClickListener(this, 5));
            (numbersView = (RecyclerView) rootLayout.findViewById(R.id.rvNumbers)).setAdapter(numbersAdapter);
            ((Button) rootLayout.findViewById(R.id.btn_go)).setOnClickListener(new GameClickListener(this, 9));
            (swipeRefresh = (SwipeRefreshLayout) rootLayout.findViewById(R.id.swipeRefresh))
                    .setColorSchemeResources(android.R.color.holo_green_light,
                            android.R.color.holo_blue_bright,
                            android.R.color.holo_orange_light,
                            android.R.color.holo_red_light);
            // The same GamesRefreshListener type handles both the pull-to-refresh event and the
            // child scroll check.
            swipeRefresh.setOnRefreshListener(new GamesRefreshListener(this));
            // scrollView is assigned before the scroll-up callback is registered on the next line.
            scrollView = (NestedScrollView) rootLayout.findViewById(R.id.vscroll);
            // SwipeRefreshLayout starts a refresh only when this callback reports that the content
            // cannot scroll further up. Without it, a pull inside the nested scroll view would be
            // judged only by the layout's direct child.
            swipeRefresh.setOnChildScrollUpCallback(new GamesRefreshListener(this));
            // Index 3 of the settings holds the level. With four or fewer entries the block is
            // skipped and levelCode keeps its previous value, which is null on a new fragment.
            ArrayList settings = loadSettings();
            if (settings.size() > 3) {
                String level = (String) settings.get(3);
                // Only "3" and "4" are kept as given. Any other string becomes "0". A null entry
                // makes the String switch throw a NullPointerException.
                switch (level) {
                    case "3":
                        levelCode = "3";
                        break;
                    case "4":
                        levelCode = "4";
                        break;
                    default:
                        levelCode = "0";
                        break;
                }
            }
            // These calls run only after all views, listeners and levelCode have been set up
            // above.
            updateState(Boolean.FALSE);
            loadGames();
            return rootLayout;
        }
        // getResourceName returns the fully qualified name, package, type and entry, so the
        // message shows exactly which ID the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        // This is reached only through a break from the check block. A layout missing any required
        // view therefore fails fast here rather than later in a listener.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows seconds as minutes:seconds with two-digit seconds. For example, 125 shows "2:05" and
     * 59 shows "0:59". Minutes are not wrapped into hours, so 3600 shows "60:00".
     */
    public final void updateTimerDisplay(int seconds) {
        TextView timerView = currentText = (TextView) rootLayout.findViewById(R.id.txt_timer);
        // Locale.US keeps the digits ASCII whatever the device locale. A negative input keeps its
        // sign in the seconds part: -5 shows "0:-5".
        timerView.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        // Leaves currentText pointing at the timer view after the update.
        currentText = (TextView) rootLayout.findViewById(R.id.txt_timer);
    }

    /**
     * Empties only the cells txt_1 to txt_9. txt_0 and the letter cells keep their text.
     */
    public final void clearCells() {
        ((TextView) rootLayout.findViewById(R.id.txt_1)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_2)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_3)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_4)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_5)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_6)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_7)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_8)).setText("");
        ((TextView) rootLayout.findViewById(R.id.txt_9)).setText("");
    }
}
