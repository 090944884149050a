/*
 * Builds and runs a nine-tile game screen. The view-building method inflates the layout, runs
 * database updates when the stored version is old, and attaches a GameClickListener with an action
 * code to each button and key it finds. It also wires swipe-to-refresh through RefreshListener,
 * reads the game mode from saved settings, and then lays out the keys and loads the game.
 * getImageName turns tile indices "1" to "9" into drawable names per category, and setTileImage
 * shows that drawable behind a tile while hiding its digit. The answers array holds nine slots
 * that setDefault fills at most once each, and updateTimer and clearDigits read views through
 * myView, so they need the view to have been built first.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Locale;

import a2.e;
import b1.y_2;
import h.h_2;

/**
 * Game screen fragment - shows the board, the timer and the keyboard.
 */
public class GameActivity extends y_2 implements InfoClickListener {
    public e gameStore;
    public ConnectivityManager conMgr;
    public ProgressBar progressBar;
    public GameAdapter adapter;
    public RecyclerView rvNumbers;
    public ImageView imgPic;
    public Resources res;
    public NestedScrollView myNestedScrollView;
    /**
     * Root of the inflated layout, set when the view is built; updateTimer and clearDigits look
     * views up through it and throw a NullPointerException if it is still null.
     */
    public View myView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Obtained from i() during view creation; setTileImage uses its package name to resolve
     * drawables.
     */
    public h_2 act;
    public TextView txtIssue;
    public DatabaseHelper db;
    /**
     * Also used as a scratch holder while the keys are wired, so after view creation it refers to
     * the last key wired (txt_m) until updateTimer points it back at txt_timer.
     */
    public TextView txtTimer;
    public final ArrayList<String> appSettings = new ArrayList<>();
    public final Boolean initialState = defaultState;
    public int attempts;
    public int gridSize;
    /**
     * Chooses the drawable set in getImageName: "flags", "fruits" or "animals" give names, and any
     * other value gives none.
     */
    public String category;
    public String wordLenText;
    public final ContentValues values = new ContentValues();
    /**
     * Holds "3", "4" or "0" once settings are read, and stays null before that or when the
     * settings list has three or fewer entries.
     */
    public String gameMode;
    /**
     * Nine answer slots indexed 0 to 8; the literal "y" means a slot is still empty, and
     * setDefault only writes to empty slots.
     */
    public final String[] answers = {"y", "y", "y", "y", "y", "y", "y", "y", "y"};
    public AlphaAnimation aniFade;

    /**
     * Gets the drawable name for a tile in the current category.
     *
     * @param ick the index displayed on the tile
     * @return the drawable name, or an empty string if none matches
     */
    public final String getImageName(String ick) {
        // Starts empty, so an unknown category or an index outside "1" to "9" returns ""; for
        // example, category "fruits" with index "3" returns "orange".
        String ickey = "";
        // A switch on a String calls hashCode on it, so a null category throws a
        // NullPointerException here rather than returning "".
        switch (category) {
            case "flags":
                switch (ick) {
                    case "1":
                        ickey = "australia";
                        break;
                    case "2":
                        ickey = "canada";
                        break;
                    case "3":
                        ickey = "brazil";
                        break;
                    case "4":
                        ickey = "beliguim";
                        break;
                    case "5":
                        ickey = "italy";
                        break;
                    case "6":
                        ickey = "uk";
                        break;
                    case "7":
                        ickey = "germany";
                        break;
                    case "8":
                        ickey = "japn";
                        break;
                    case "9":
                        ickey = "usa";
                        break;
                }
                // Without this break, control would fall into the fruits case and overwrite the
                // name with a fruit.
                break;
            case "fruits":
                switch (ick) {
                    case "1":
                        ickey = "watermelon";
                        break;
                    case "2":
                        ickey = "cherry";
                        break;
                    case "3":
                        ickey = "orange";
                        break;
                    case "4":
                        ickey = "plum";
                        break;
                    case "5":
                        ickey = "peach";
                        break;
                    case "6":
                        ickey = "kiwi";
                        break;
                    case "7":
                        ickey = "apple";
                        break;
                    case "8":
                        ickey = "pineapple";
                        break;
                    case "9":
                        ickey = "banana";
                        break;
                }
                break;
            case "animals":
                switch (ick) {
                    case "1":
                        ickey = "cheetah";
                        break;
                    case "2":
                        ickey = "cowh";
                        break;
                    case "3":
                        ickey = "dogh";
                        break;
                    case "4":
                        ickey = "frogh";
                        break;
                    case "5":
                        ickey = "horseh";
                        break;
                    case "6":
                        ickey = "lionh";
                        break;
                    case "7":
                        ickey = "monh";
                        break;
                    case "8":
                        ickey = "snakeh";
                        break;
                    case "9":
                        ickey = "tigerh";
                        break;
                }
                break;
        }
        return ickey;
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        if (g != null) {
            g.getString("param1");
            g.getString("param2");
        }
    }

    /**
     * Stores the value in the given answer slot if that slot is still unset ("y").
     *
     * @return true if the slot was set
     */
    public final boolean setDefault(int position, String ickey) {
        // Positions below 0 or above 8 match no case and end at false. Example: the first
        // setDefault(2, "kiwi") stores it and returns true; a second call for slot 2 finds "kiwi"
        // instead of "y" and returns false.
        try {
            switch (position) {
                case 0:
                    if (answers[0].equals("y")) {
                        answers[0] = ickey;
                        return true;
                    }
                    break;
                case 1:
                    if (answers[1].equals("y")) {
                        answers[1] = ickey;
                        return true;
                    }
                    break;
                case 2:
                    if (answers[2].equals("y")) {
                        answers[2] = ickey;
                        return true;
                    }
                    break;
                case 3:
                    if (answers[3].equals("y")) {
                        answers[3] = ickey;
                        return true;
                    }
                    break;
                case 4:
                    if (answers[4].equals("y")) {
                        answers[4] = ickey;
                        return true;
                    }
                    break;
                case 5:
                    if (answers[5].equals("y")) {
                        answers[5] = ickey;
                        return true;
                    }
                    break;
                case 6:
                    if (answers[6].equals("y")) {
                        answers[6] = ickey;
                        return true;
                    }
                    break;
                case 7:
                    if (answers[7].equals("y")) {
                        answers[7] = ickey;
                        return true;
                    }
                    break;
                case 8:
                    if (answers[8].equals("y")) {
                        answers[8] = ickey;
                        return true;
                    }
                    break;
            }
        } catch (Exception ignored) {
        }

        // Reached when the slot is already filled or the position is out of range. It is also
        // reached when a slot holding null makes equals throw a NullPointerException, which the
        // catch swallows.
        return false;
    }

    @Override
    public final void x(Menu menu, MenuInflater inflater) {
        // Adds the entries of R.menu.menu_info to the given menu.
        inflater.inflate(R.menu.menu_info, menu);
    }

    /**
     * Sets the text view background image for a tile.
     *
     * @param rep the text view
     * @param com the tile index
     */
    public final void setTileImage(TextView rep, String com) {
        // Any exception, such as act still being null before view creation, is swallowed, and the
        // tile keeps whatever the steps before the failure did.
        try {
            String corr = getImageName(com);
            // The drawable is found by name at run time in the host's package; an empty or
            // unmatched name makes getIdentifier return 0, and setBackgroundResource(0) clears the
            // background instead of failing.
            rep.setBackgroundResource(n().getIdentifier(corr, "drawable", act.getPackageName()));
            // Keeps the index text in the view while only the picture shows.
            rep.setTextColor(Color.TRANSPARENT);
        } catch (Exception ignored) {
        }
    }


    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The false argument returns the layout root without adding it to container.
            myView = inflater.inflate(R.layout.fragment_games, container, false);
            act = i();

            db = new DatabaseHelper(act); // open db


            // Setup runs inside a RuntimeException catch, so a failure at any step, such as a view
            // id missing from the layout, stops the remaining wiring but the partly set-up view is
            // still returned.
            try {
                T();
                res = n();

                int savedVersion;

                // Limited to 1 through 9, starting at 1, and drawn at 80% width and 65% height.
                NumberPicker numpick = myView.findViewById(R.id.numpick);
                numpick.setMaxValue(9);
                numpick.setMinValue(1);
                numpick.setValue(1);
                numpick.setScaleX((float) 0.80);
                numpick.setScaleY((float) 0.65);

                txtIssue = myView.findViewById(R.id.txt_issue);
                TableLayout tlb = myView.findViewById(R.id.tbl_options);


                // Created anew on each view creation, replacing any earlier instance.
                gameStore = new e(23);

                // ifnull turns a NULL extra column into '0', so a version row without a value
                // counts as version 0 and gets both updates.
                ArrayList<String> myff = db.queryList(38, "", "select ifnull(extra,'0') from tbl_dbversion ", 0);
                if (!myff.isEmpty()) {
                    // A non-numeric value makes parseInt throw NumberFormatException, a
                    // RuntimeException, which skips all remaining setup.
                    savedVersion = Integer.parseInt(myff.get(0));
                    // The updates are cumulative and run in order: version 0 or 1 runs
                    // "updatewords" then "updwords5", version 2 runs only "updwords5", and 3 or
                    // more runs neither. An empty result list skips both.
                    if (savedVersion < 2) {
                        db.runUpdate("updatewords");
                    }
                    if (savedVersion < 3) {
                        db.runUpdate("updwords5");
                    }
                }

                progressBar = myView.findViewById(R.id.progressBar1);
                conMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
                imgPic = myView.findViewById(R.id.img_view_vw1);
                Button go = myView.findViewById(R.id.txt_go);
                // Each command button gets its own action code, passed to GameClickListener
                // together with this object; the replay button below uses code 1.
                go.setOnClickListener(new GameClickListener(this, 7));
                Button nw = myView.findViewById(R.id.txt_newgame);
                nw.setOnClickListener(new GameClickListener(this, 9));
                Button clr = myView.findViewById(R.id.txt_clear);
                clr.setOnClickListener(new GameClickListener(this, 10));
                Button und = myView.findViewById(R.id.txt_undo);
                und.setOnClickListener(new GameClickListener(this, 0));
                Button chk = myView.findViewById(R.id.txt_check);
                chk.setOnClickListener(new GameClickListener(this, 2));
                Button rev = myView.findViewById(R.id.txt_reveal);
                rev.setOnClickListener(new GameClickListener(this, 3));
                Button hid = myView.findViewById(R.id.txt_hidecounts);
                hid.setOnClickListener(new GameClickListener(this, 4));
                Button hnt = myView.findViewById(R.id.txt_hint);
                hnt.setOnClickListener(new GameClickListener(this, 5));
                Button upl = myView.findViewById(R.id.txt_upload);
                upl.setOnClickListener(new GameClickListener(this, 6));

                // Every digit and letter key, plus txt_bs, txt_enter, txtbsn and txtent, shares
                // code 8, so only the clicked view tells these clicks apart.
                txtTimer = myView.findViewById(R.id.txt_1);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_2);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_3);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_4);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_5);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_6);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_7);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_8);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_9);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_0);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_bs);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_enter);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));

                txtTimer = myView.findViewById(R.id.txtbsn);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txtent);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));

                txtTimer = myView.findViewById(R.id.txt_q);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_w);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_a);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_e);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_r);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_t);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_y);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_u);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_i);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_o);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_p);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_s);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_d);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_f);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_g);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_h);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_j);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_k);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_l);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_z);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_x);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_c);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_v);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_b);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_n);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                txtTimer = myView.findViewById(R.id.txt_m);
                txtTimer.setOnClickListener(new GameClickListener(this, 8));
                rvNumbers = myView.findViewById(R.id.rvNumbers);
                rvNumbers.setAdapter(adapter);
                Button replay = myView.findViewById(R.id.btn_go);
                replay.setOnClickListener(new GameClickListener(this, 1));
                // Swipe to refresh
                swipeRefreshLayout = myView.findViewById(R.id.swipeRefresh);
                // Colors used, in order, by the refresh progress animation.
                swipeRefreshLayout.setColorSchemeResources(
                        android.R.color.holo_green_light,
                        android.R.color.holo_blue_bright,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);

                // Separate RefreshListener instances handle the refresh gesture and the check of
                // whether the child can scroll up; each one is given this object.
                swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

                myNestedScrollView = myView.findViewById(R.id.vscroll);
                swipeRefreshLayout.setOnChildScrollUpCallback(new RefreshListener(this));


                // Entry 3 is read only when the list has at least four entries; a null entry would
                // throw in the switch and abort the rest of setup.
                ArrayList<String> settings = loadSettings();
                if (settings.size() > 3) {
                    switch (settings.get(3)) {
                        case "3":
                            gameMode = "3";
                            break;
                        case "4":
                            gameMode = "4";
                            break;
                        default:
                            gameMode = "0";
                            break;
                    }
                }
                // Both calls come after gameMode has been decided, so they run with the mode taken
                // from settings.
                applyKeyLayout(Boolean.FALSE);
                loadGame();
            } catch (RuntimeException ignored) {
            }
            return myView;
        } catch (Exception ex) {
            // Any other exception also returns myView, which is still null if inflation itself
            // failed.
            return myView;
        }
    }

    /**
     * Update the timer display.
     *
     * @param gameTime time in secs
     */
    public final void updateTimer(int gameTime) {

        // Requires myView from view creation, and leaves txtTimer referring to txt_timer after the
        // call.
        txtTimer = myView.findViewById(R.id.txt_timer);
        // Splits seconds into minutes and zero-padded seconds, with a fixed US locale so the
        // digits are ASCII. For example, 125 gives "2:05", 3600 gives "60:00" because minutes are
        // not capped, and -5 gives "0:-5".
        txtTimer.setText(String.format(Locale.US, "%d:%02d", gameTime / 60, gameTime % 60));
        txtTimer = myView.findViewById(R.id.txt_timer);
    }


    /**
     * Reset numeric tiles.
     */
    public final void clearDigits() {
        // Blanks only txt_1 to txt_9; txt_0 and any background set by setTileImage are left as
        // they are, and text made transparent by setTileImage stays transparent.
        TextView rep = myView.findViewById(R.id.txt_1);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_2);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_3);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_4);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_5);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_6);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_7);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_8);
        rep.setText("");
        rep = myView.findViewById(R.id.txt_9);
        rep.setText("");
    }


}
