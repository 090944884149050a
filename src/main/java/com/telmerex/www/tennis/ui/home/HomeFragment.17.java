/*
 * Loads player names and match settings for a racket-sport scoring screen from DatabaseHelper
 * queries into public fields, then resets the serve controls inside the scroll view. loadGameType
 * settles sportType first, from the stored "gametyp" row or, if that query is empty, from a fixed
 * name that falls through to "tennisfree". loadSettings and updateServeButtons2 both switch on
 * sportType, so they must run after it: a switch on a null String throws a NullPointerException.
 * loadPlayers splits caret-delimited rows into the labels and stats arrays and the player name
 * views. Every method expects database, scrollView, resources and activity to be assigned before
 * it is called.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import java.util.Locale;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

/**
 * Holds the loaded match state in public fields, so other code reads the results straight from the
 * fields rather than from return values.
 */
public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {

    public ScrollView scrollView;
    public DatabaseHelper database;
    public Resources resources;
    public HostActivity activity;
    public Button serveButton;
    public TextView textView;
    public Integer numericSetting;
    /**
     * Number of sets needed to win, taken from bestOfSets: 1 of 1, 2 of 3, 3 of 5; any other
     * stored value leaves it unchanged.
     */
    public Integer setsToWin;
    public Boolean deuceRule;
    public String bestOfSets;
    /**
     * Set to false only when the stored "gamesadvfinalset" value parses to 1; any other number, or
     * no row, gives true.
     */
    public Boolean advantageFinalSet;
    /**
     * Receives player names at indexes 16, 46, 75 and 104 for players 1 to 4; the array must be at
     * least 105 long or loadPlayers stops at player 4.
     */
    public final String[] stats;
    public final String[] cachedValues;
    public String infoText;
    public String detailText;
    public int gameMode;
    /**
     * Holds "1" or "0" as text; only the pickleball and squash settings can set "1", and the other
     * sports force "0".
     */
    public String nonParSetting;
    /**
     * Holds the points-per-set value as text, one of "7", "9", "11", "15" or "21".
     */
    public String matchNotes;
    public String sportType;
    /**
     * Slots 0 to 7 hold field 1 and field 2 of each player row, two per player; slot 8 holds the
     * "singles" value.
     */
    public final String[] labels;
    /**
     * Name of the drawable that updateServeButtons2 looks up for all four serve buttons; it keeps
     * its previous value if sportType matches no case.
     */
    public String nonReturnCode;

    // LOAD PLAYER NAMES
    public final void loadPlayers() {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            // The fresh list made on the line above is replaced straight away by the query result;
            // each row is expected as caret-separated fields.
            arrayList = database.query("");

            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // The caret is escaped because split takes a regular expression, where a bare
                    // ^ means start of input. For example, "player1^x^Ann" gives {"player1", "x",
                    // "Ann"}.
                    String[] parts = arrayList.get(i).split("\\^");

                    switch (parts[0]) {
                        case "player1":
                            // Player rows need at least three fields; a shorter row throws
                            // ArrayIndexOutOfBoundsException, the empty catch ends the loop, and
                            // rows already handled keep their values.
                            labels[0] = String.valueOf(parts[1]);
                            labels[1] = String.valueOf(parts[2]);
                            stats[16] = String.valueOf(parts[2]);
                            // textView is reused for each player label, so after the loop it
                            // points at the last name view that was set.
                            textView = scrollView.findViewById(R.id.lb_pl_1);
                            textView.setText(parts[2]);
                            break;
                        case "player2":
                            labels[2] = String.valueOf(parts[1]);
                            labels[3] = String.valueOf(parts[2]);
                            stats[46] = String.valueOf(parts[2]);
                            textView = scrollView.findViewById(R.id.lb_pl_2);
                            textView.setText(parts[2]);
                            break;
                        case "player3":
                            labels[4] = String.valueOf(parts[1]);
                            labels[5] = String.valueOf(parts[2]);
                            stats[75] = String.valueOf(parts[2]);
                            textView = scrollView.findViewById(R.id.lb_pl_3);
                            textView.setText(parts[2]);
                            break;
                        case "player4":
                            labels[6] = String.valueOf(parts[1]);
                            labels[7] = String.valueOf(parts[2]);
                            stats[104] = String.valueOf(parts[2]);
                            textView = scrollView.findViewById(R.id.lb_pl_4);
                            textView.setText(parts[2]);
                            break;
                        case "singles":
                            labels[8] = String.valueOf(parts[1]);
                            // A non-numeric value throws NumberFormatException, which is caught
                            // silently after labels[8] has already been written.
                            gameMode = Integer.parseInt(parts[1]);
                            break;
                        default:
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void loadGameType() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList = database.query("gametyp");

        if (!arrayList.isEmpty()) {
            // Only the first row is used; any further rows are ignored.
            sportType = arrayList.get(0);
        } else {
            String packageName = "sportsallfree";
            // The name "sportsallfree" matches none of the cases below, so this branch always
            // yields "tennisfree".
            packageName = packageName.toLowerCase(Locale.US);
            switch (packageName) {
                case "tennispro":
                case "tennisfree":
                    sportType = "tennisfree";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    sportType = "tbltennisfree";
                    break;
                case "badminfree":
                case "badminpro":
                    sportType = "badminfree";
                    break;
                case "picklefree":
                case "picklepro":
                    sportType = "picklefree";
                    break;
                case "squashfree":
                case "squashpro":
                    sportType = "squashfree";
                    break;
                default:
                    sportType = "tennisfree";
                    break;
            }
        }
        // Clears whatever list the query returned; sportType already holds its own String
        // reference, so it keeps its value.
        arrayList.clear();
    }

    // LOAD GENERIC SETTINGS
    public final void loadSettings() {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            // ===== MATCH SETS
            arrayList = database.query("matchsets");
            if (arrayList.size() > 0) {
                // Only "1", "3" and "5" change setsToWin; other values are still kept in
                // bestOfSets.
                bestOfSets = arrayList.get(0);

                switch (bestOfSets) {
                    case "1":
                        setsToWin = 1;
                        break;
                    case "3":
                        setsToWin = 2;
                        break;
                    case "5":
                        setsToWin = 3;
                        break;
                }
            }
            arrayList.clear();

            // Throws NullPointerException if loadGameType has not run; the catch below then shows
            // the help message rather than crashing.
            switch (sportType) {
                case "tennisfree":
                case "tennispro":

                    arrayList = database.query("gamesadvfinalset");
                    if (arrayList.size() > 0) {
                        String test4 = arrayList.get(0);
                        // Integer.parseInt throws on text such as "" or "yes", which also lands in
                        // the catch and shows the help message.
                        if (Integer.parseInt(test4) == 1) advantageFinalSet = false;
                        else
                            advantageFinalSet = true;
                    } else
                        advantageFinalSet = true;

                    arrayList.clear();
                    // ===== TENNIS TIE BREAK ====
                    arrayList = database.query("tiebreak");

                    if (arrayList.size() > 0) {
                        String test = arrayList.get(0);
                        // deuceRule is true for any stored number other than 0, such as "2".
                        if (Integer.parseInt(test) == 0) deuceRule = false;
                        else
                            deuceRule = true;
                    } else
                        deuceRule = true;

                    break;
                case "picklefree":
                case "picklepro":

                    // PICKLEBALL POINTS PER SET
                    arrayList = database.query("setpoints");
                    if (arrayList.size() > 0) {
                        String points = arrayList.get(0);

                        // There is no default case, so a stored value such as "13" leaves
                        // matchNotes at whatever it held before; badminton and table tennis differ
                        // by supplying a fallback.
                        switch (points) {
                            case "7":
                                matchNotes = "7";
                                break;
                            case "9":
                                matchNotes = "9";
                                break;
                            case "11":
                                matchNotes = "11";
                                break;
                            case "15":
                                matchNotes = "15";
                                break;
                            case "21":
                                matchNotes = "21";
                                break;
                        }
                    }
                    arrayList.clear();

                    // PICKLEBALL - NON-PAR SETTING
                    arrayList = database.query("picklenonpar");
                    // Only an exact "1" selects non-par; "01" or " 1" give "0".
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0).equals("1")) // Non-Par
                            nonParSetting = "1";
                        else nonParSetting = "0";
                    } else
                        nonParSetting = "0";

                    break;
                case "badminfree":
                case "badminpro":
                    // BADMINTON POINTS PER SET
                    arrayList = database.query("setpoints");
                    if (arrayList.size() > 0) {
                        String points = arrayList.get(0);

                        switch (points) {
                            case "7":
                                matchNotes = "7";
                                break;
                            case "9":
                                matchNotes = "9";
                                break;
                            case "11":
                                matchNotes = "11";
                                break;
                            case "15":
                                matchNotes = "15";
                                break;
                            case "21":
                                matchNotes = "21";
                                break;
                            default:
                                // Unlisted badminton values fall back to 21 points, while table
                                // tennis falls back to 11.
                                matchNotes = "21";
                                break;
                        }
                    }
                    nonParSetting = "0";

                    break;
                case "squashpro":
                case "squashfree":
                    arrayList = database.query("setpoints"); // SQUASH SETTINGS
                    if (arrayList.size() > 0) {
                        String points = arrayList.get(0);
                        // As with pickleball, there is no default, so unlisted values leave
                        // matchNotes unchanged.
                        switch (points) {
                            case "7":
                                matchNotes = "7";
                                break;
                            case "9":
                                matchNotes = "9";
                                break;
                            case "11":
                                matchNotes = "11";
                                break;
                            case "15":
                                matchNotes = "15";
                                break;
                            case "21":
                                matchNotes = "21";
                                break;
                        }
                    }
                    arrayList.clear();

                    // SQUASH - NON-PAR SETTING
                    arrayList = database.query("squashnonpar");
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0).equals("1")) // Non-Par
                            nonParSetting = "1";
                        else nonParSetting = "0";
                    } else
                        nonParSetting = "0";

                    break;
                case "tbltennispro":
                case "tbltennisfree":
                    // TABLE TENNIS POINTS PER SET
                    arrayList = database.query("setpoints");
                    if (arrayList.size() > 0) {
                        String points = arrayList.get(0);

                        switch (points) {
                            case "7":
                                matchNotes = "7";
                                break;
                            case "9":
                                matchNotes = "9";
                                break;
                            case "11":
                                matchNotes = "11";
                                break;
                            case "15":
                                matchNotes = "15";
                                break;
                            case "21":
                                matchNotes = "21";
                                break;
                            default:
                                matchNotes = "11";
                                break;
                        }
                    }
                    nonParSetting = "0";
                    break;
            }
        } catch (Exception err) {
            // Any exception in the block lands here, including a missing sportType, after the
            // fields set before the failure have already been kept.
            showHelp("Error in input data, recheck and try again. (gen_settings)");
        }
    }

    public final void updateServeButtons2() {
        // Maps each sport to its drawable name; free and pro names share the same drawable.
        switch (sportType) {
            case "tennisfree":
            case "tennispro":
                nonReturnCode = "nonreturnserve"; // Tennis
                break;
            case "tbltennisfree":
            case "tbltennispro":
                nonReturnCode = "nonreturnservetb";
                break; // Table Tennis
            case "badminfree":
            case "badminpro":
                nonReturnCode = "nonreturnserveba";
                break;
            case "picklefree":
            case "picklepro":
                nonReturnCode = "nonreturnservepi";
                break;
            case "squashfree":
            case "squashpro":
                nonReturnCode = "nonreturnservesq";
                break;
        }
        // findViewWithTag returns null when no view carries the tag, and the next call would then
        // throw; all four serve tags must exist in the layout.
        serveButton = scrollView.findViewWithTag("btn_set_serve_1");
        serveButton.setText("");
        // getIdentifier returns 0 when no drawable has that name in the app package, and
        // setBackgroundResource(0) removes the background.
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton = scrollView.findViewWithTag("btn_set_serve_2");
        serveButton.setText("");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton = scrollView.findViewWithTag("btn_set_serve_3");
        serveButton.setText("");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton = scrollView.findViewWithTag("btn_set_serve_4");
        serveButton.setText("");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        // Passes false for the ace and fault controls of all four players, by tag within
        // scrollView.
        DatabaseHelper.setViewState("btn_ace_1", scrollView, false);
        DatabaseHelper.setViewState("btn_ace_2", scrollView, false);
        DatabaseHelper.setViewState("btn_ace_3", scrollView, false);
        DatabaseHelper.setViewState("btn_ace_4", scrollView, false);
        DatabaseHelper.setViewState("btn_fault_1", scrollView, false);
        DatabaseHelper.setViewState("btn_fault_2", scrollView, false);
        DatabaseHelper.setViewState("btn_fault_3", scrollView, false);
        DatabaseHelper.setViewState("btn_fault_4", scrollView, false);

        // Only the pickleball sports have "btn_bve" controls; for the other sports they are left
        // as they were.
        switch (sportType) { // Pickleball only
            case "picklefree":
            case "picklepro":
                DatabaseHelper.setViewState("btn_bve_1", scrollView, false);
                DatabaseHelper.setViewState("btn_bve_2", scrollView, false);
                DatabaseHelper.setViewState("btn_bve_3", scrollView, false);
                DatabaseHelper.setViewState("btn_bve_4", scrollView, false);
                break;
        }
    }

}
