package app.scoring;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseFragment;
import app.host.HostActivity;
import app.host.TimeTickReceiver;
import app.util.ErrorLogger;
import com.telmerex.www.sportsallfree.R;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The scoring screen: point-by-point scoring of tennis, squash, table tennis, badminton and
 * pickleball matches, with serve rotation, per-player stats, the match clock and e-mail export.
 * The match state lives in the text of the views tagged score_teamN, game_teamN and set_teamN
 * (N is 1 or 2) and in the fixed slots of statValues, saved to tblinplaymatches and tblmatches.
 */
public class MatchFragment2 extends BaseFragment
        implements MatchCallbacks, ItemClickListener {

    public TimeTickReceiver receiver;
    public Spinner pointsSpinner;
    public CheckBox checkBox;
    public TextView infoText;
    public EditText commentsInput;
    public Resources resources;
    public PlayerAdapter teamOneAdapter;
    public PlayerAdapter teamTwoAdapter;
    public RecyclerView teamOneList;
    public RecyclerView teamTwoList;
    public View rootView;
    public TextView lastOpText;
    public HostActivity activity;
    public DatabaseHelper database;
    public Button actionButton;
    public TextView scoreView;
    public ListView listView;
    public Button actionButton2;
    public TextView pointsLabel;
    public Spinner spinner;
    public TableLayout scoreTable;
    public Integer serverNumber;
    public Integer team2State;
    public ArrayList eventLog;
    public Boolean hasUndoSnapshot;
    public Integer setsToWin;
    public boolean deuceMode;
    public Boolean tieBreakPerSet;
    public String bestOfSets;
    public Boolean advantageFinalSet;
    public final String[] statValues;
    public final String[] savedStatValues;
    public String currentMatchKey;
    public String lastAction;
    public Boolean isPaused;
    public final ContentValues values;
    public int mode;
    public boolean isRunning;
    public String nonPar;
    public String gamesPerSet;
    public int basicModeIndex;
    public int advancedModeIndex;
    public String gameType;
    // screen width in pixels
    public int screenWidth;
    public int pointsPlayed;
    public String serveSide;
    public String url;
    public boolean gameEnded;
    public String matchStatus;
    public int firstServerIndex;
    public int team1ServeTurn;
    public int team2ServeTurn;
    public boolean pendingUpdate;
    public final StringBuilder messageBuilder;
    public int selectedPosition;
    // true while the device is in landscape orientation
    public boolean isLandscape;
    public String selectedPlayer;
    public String labelMode;
    public String lastScore;
    public final String[] labels;
    public final AlphaAnimation fadeAnimation;
    public Button setServeBtn;
    /** The competition match picked in the action_Open list (ListItemClickListener). */
    public String pickedCompMatch;
    public String savedServeSide;
    /** team2State and serverNumber as they were before the most recent press (undo). */
    public int savedReceiver, savedServer;
    /** Elapsed match time in seconds, shown as m:ss in match_time. */
    public int elapsedSeconds;

    /**
     * Server fields start at -99 (no server chosen yet). isActiveTeam treats -99 as no serving
     * team, and adjustPickleServeAfterPoint in modes 1-3 treats it like a fresh serve. team1ServeTurn and
     * team2ServeTurn use 99 and -99 as their own sentinel states.
     */
    public MatchFragment2() {
        new ArrayList<>();
        team2State = serverNumber = -99;
        eventLog = new ArrayList<>();
        hasUndoSnapshot = Boolean.FALSE;
        setsToWin = 2;
        deuceMode = false;
        tieBreakPerSet = Boolean.FALSE;
        bestOfSets = "5";
        advantageFinalSet = Boolean.FALSE;
        // Both arrays hold 250 slots, and this class reads and writes indexes up to 127.
        statValues = new String[250];
        savedStatValues = new String[250];
        currentMatchKey = "";
        lastAction = "";
        isPaused = Boolean.FALSE;
        values = new ContentValues();
        mode = 0;
        isRunning = false;
        nonPar = "0";
        // This is the per-game point target that adjustScore compares against, so "21" means a
        // game is won at 21.
        gamesPerSet = "21";
        basicModeIndex = 0;
        advancedModeIndex = 0;
        gameType = "nothing";
        screenWidth = 0;
        pointsPlayed = 0;
        serveSide = "rights";
        url = "";
        gameEnded = false;
        matchStatus = "0";
        firstServerIndex = 0;
        team1ServeTurn = 99;
        team2ServeTurn = 99;
        pendingUpdate = false;
        messageBuilder = new StringBuilder();
        selectedPosition = 0;
        isLandscape = false;
        selectedPlayer = "1";
        labelMode = "0";
        lastScore = "";
        labels = new String[10];
        fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
    }

    /**
     * Writes one spinner choice to tbl_settings, keyed by game type and by which spinner sent it.
     * Any failure is ignored and leaves the stored setting as it was.
     */
    public final void saveSetting(String value, String spinnerTag) {
        try {
            String[] whereArgs = new String[1];
            // values is one shared field, so it must be cleared each call or values from
            // the last call would be written again.
            values.clear();
            // "Select" is the spinner's placeholder entry and is never stored.
            if (!value.equals("Select")) {
                switch (gameType) {
                    // For these types the "spin_sets" spinner sets the match set count and every
                    // other spinner sets the points per set. Tennis types always set the match set
                    // count.
                    case "badminpro", "badminfree", "tbltennispro", "picklepro", "tbltennisfree", "picklefree",
                            "squashfree", "squashpro" -> {
                        if (spinnerTag.equals("spin_sets")) whereArgs[0] = "matchsets";
                        else whereArgs[0] = "setpoints";
                    }
                    case "tennisfree", "tennispro" -> whereArgs[0] = "matchsets";
                    default -> {
                    }
                }
                values.put("valuetxt", value);
                database.updateTable("tbl_settings",
                        values,
                        "settingname = ? ",
                        whereArgs);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tells whether the tag belongs to the team now serving. A null tag or null serverNumber is
     * logged and gives FALSE.
     */
    public final Boolean checkTag(String tag) {
        try {
            switch (mode) {
                case 0, 4, 5 -> {
                    // In modes 0, 4 and 5 only servers 1 and 3 exist. Server 1 means team one
                    // serves, and server 3 means any tag other than team one's.
                    switch (serverNumber) {
                        case 1:
                            return tag.equals("score_team1");
                        case 3:
                            return !tag.equals("score_team1");
                        // -99 and any other value mean no serving team yet.
                        default:
                            return false;
                    }
                }
                case 1, 2, 3 -> {
                    // Modes 1-3 have two servers per side: 1 and 2 for team one, 3 and 4 for team
                    // two.
                    switch (serverNumber) {
                        case 1, 2:
                            return tag.equals("score_team1");
                        case 3, 4:
                            return tag.equals("score_team2");
                        default:
                            return false;
                    }
                }
                default -> {
                    return false;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e, database, "pickle_non_par", activity);
            return Boolean.FALSE;
        }
    }

    /**
     * Moves the serve after a rally, mirrors the new state into statValues, saves it, then updates
     * the shown serve side. A non-numeric score is logged and changes nothing, since parsing runs
     * first.
     */
    public final void adjustPickleServeAfterPoint(String scoredTag, String scoreAfterPoint) {
        try {
            // The serve side follows the server's score parity: 4 gives "rights", 7 gives "lefts".
            if (Integer.parseInt(scoreAfterPoint) % 2 == 0) serveSide = "rights";
            else serveSide = "lefts";
            // pendingUpdate is true only between the switch and the final reset, so only
            // saveSettings and setPickleServe can see it set.
            pendingUpdate = false;
            switch (mode) {
                case 0, 4, 5 -> {
                    // One server per side: whoever won the rally serves, and team2State holds the
                    // other side's server.
                    if (serverNumber == 1 || serverNumber == 3) {
                        if (scoredTag.equals("score_team1")) {
                            serverNumber = 1;
                            team2State = 3;
                        } else {
                            serverNumber = 3;
                            team2State = 1;
                        }
                    }
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                }
                // Two servers per side. If the serving side wins the rally, its server keeps
                // serving and only team2State toggles, e.g. 3 becomes 4.
                case 1, 2, 3 -> {
                    int server = serverNumber;
                    if (server == 1 || server == 2) {
                        if (scoredTag.equals("score_team1")) {
                            if (team2State == 3) team2State = 4;
                            else team2State = 3;
                            statValues[127] = String.valueOf(team2State);
                            statValues[124] = String.valueOf(serverNumber);
                        } else {
                            // With firstServerIndex 0, a lost rally goes straight to the other
                            // side's server, with no second server on this side.
                            if (firstServerIndex == 0) {
                                team1ServeTurn = 99;
                                serverNumber = 4;
                                team2State = 1;
                            } else if (team1ServeTurn != -99) {
                                if (team1ServeTurn == 99 || team1ServeTurn == 1) {
                                    serverNumber = 2;
                                    team1ServeTurn = 2;
                                    team2State = 3;
                                    pendingUpdate = true;
                                } else if (team1ServeTurn == 2) {
                                    team1ServeTurn = 99;
                                    serverNumber = 4;
                                    team2State = 1;
                                }
                            } else if (serverNumber == -99 || serverNumber == 1) {
                                serverNumber = 2;
                                team1ServeTurn = 2;
                                team2State = 3;
                                pendingUpdate = true;
                            } else if (serverNumber == 2) {
                                team1ServeTurn = -99;
                                serverNumber = 4;
                                team2State = 1;
                            }
                            statValues[125] = String.valueOf(team2State);
                            statValues[126] = String.valueOf(serverNumber);
                        }
                    } else if (server == 3 || server == 4) {
                        if (scoredTag.equals("score_team2")) {
                            if (team2State == 1) team2State = 2;
                            else team2State = 1;
                            statValues[125] = String.valueOf(team2State);
                            statValues[126] = String.valueOf(serverNumber);
                        } else {
                            if (firstServerIndex == 0) {
                                serverNumber = 1;
                                team2State = 4;
                                team2ServeTurn = 99;
                            } else if (team2ServeTurn != -99) {
                                if (team2ServeTurn == 3) {
                                    serverNumber = 1;
                                    team2ServeTurn = 99;
                                    team2State = 4;
                                } else if (team2ServeTurn == 99 || team2ServeTurn == 4) {
                                    serverNumber = 3;
                                    team2ServeTurn = 3;
                                    team2State = 2;
                                    pendingUpdate = true;
                                }
                            } else if (serverNumber == 3) {
                                serverNumber = 1;
                                team2ServeTurn = -99;
                                team2State = 4;
                            } else if (serverNumber == -99 || serverNumber == 4) {
                                serverNumber = 3;
                                team2ServeTurn = 3;
                                team2State = 2;
                                pendingUpdate = true;
                            }
                            statValues[127] = String.valueOf(team2State);
                            statValues[124] = String.valueOf(serverNumber);
                        }
                    }
                }
                default -> {
                }
            }

            // Saved after every rally, whichever branch ran, so the rotation state persists.
            saveSettings(team1ServeTurn,
                    team2ServeTurn,
                    firstServerIndex);

            setPickleServe(serveSide);

            pendingUpdate = false;
        } catch (Exception e) {
            ErrorLogger.log(e, database, "pickle_adj_serve_return_after_pt", activity);
        }
    }


    /**
     * Checks whether the team whose tag ends in secondTag has won the game or the match. The tags
     * are cut to their last character, e.g. "score_team2" becomes "2". Non-numeric score text is
     * logged and stops the check.
     */
    public final void adjustScore(String firstTag, String secondTag) {

        try {
            firstTag = firstTag.substring(firstTag.length() - 1);
            secondTag = secondTag.substring(secondTag.length() - 1);
            String score_team1 = (scoreView = (TextView) rootView.findViewWithTag("score_team" + firstTag))
                    .getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("set_team" + firstTag))
                    .getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("game_team" + firstTag))
                    .getText().toString();
            String set_team2 = (scoreView = (TextView) rootView.findViewWithTag("set_team" + secondTag))
                    .getText().toString();
            String game_team2 = (scoreView = (TextView) rootView.findViewWithTag("game_team" + secondTag))
                    .getText().toString();
            String score_team2 = (scoreView = (TextView) rootView.findViewWithTag("score_team" + secondTag))
                    .getText().toString();
            // Stays empty for modes other than 0 and 1, since only those write win flags and a
            // winner message.
            String saveWinner = "";
            if (deuceMode) {
                // in deuce a game needs a two point lead, or 30 points
                if (Integer.parseInt(score_team2) - Integer.parseInt(score_team1) > 1
                        || (score_team2.equals("30"))) {
                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + secondTag))
                            .setText(String.valueOf(Integer.parseInt(set_team2) + 1));
                    // set_team counts toward setsToWin. When it reaches the target the match ends,
                    // and game_team is not incremented on that path.
                    if ((Integer.parseInt(set_team2) + 1) == setsToWin) {
                        // Mode 0 names one player per side (slots 16 and 75). Mode 1 adds partners
                        // (46 and 104) and win flags for all four slots.
                        switch (mode) {
                            case 0 -> {
                                if (secondTag.equals("1")) {

                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    saveWinner = statValues[16] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[76] = "1";
                                    saveWinner = statValues[75] + " Wins Match!!";
                                }
                            }
                            case 1 -> {
                                if (secondTag.equals("1")) {
                                    statValues[47] = "1";
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    statValues[105] = "0";
                                    saveWinner = statValues[16]
                                            + "/"
                                            + statValues[46]
                                            + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[47] = "0";
                                    statValues[76] = "1";
                                    statValues[105] = "1";
                                    saveWinner = statValues[75]
                                            + "/"
                                            + statValues[104]
                                            + " Wins Match!!";
                                }
                            }
                        }
                        // Team one's score always comes first in the "^" pair, whichever team won.
                        if (secondTag.equals("1"))
                            recordScore(DatabaseHelper.formatScore(2, score_team2)
                                    + "^"
                                    + DatabaseHelper.formatScore(2, score_team1));
                        else
                            recordScore(DatabaseHelper.formatScore(2, score_team1)
                                    + "^"
                                    + DatabaseHelper.formatScore(2, score_team2));
                        // The score is recorded before stats are saved and the match is closed.
                        saveStats(true);
                        endGame(saveWinner, true);
                        return;
                    }

                    (scoreView = (TextView) rootView.findViewWithTag("game_team" + secondTag)).setText(
                            String.valueOf(Integer.parseInt(game_team2) + 1));
                    if (secondTag.equals("1"))
                        recordScore(DatabaseHelper.formatScore(2, score_team2) +
                                "^" +
                                DatabaseHelper.formatScore(2, score_team1));
                    else
                        recordScore(DatabaseHelper.formatScore(2, score_team1) + "^" +
                                DatabaseHelper.formatScore(2, score_team2));

                    // Only a game ended here; the caller sees gameEnded and the match goes on.
                    gameEnded = true;
                    return;

                }
            } else {

                // With gamesPerSet "21": 21-19 wins the game, but 21-20 does not, because the
                // loser is not below 20. That case is left to deuce rules.
                if ((Integer.parseInt(score_team2) > Integer.parseInt(gamesPerSet) - 1)
                        && (Integer.parseInt(score_team1) < Integer.parseInt(gamesPerSet) - 1)) {
                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + secondTag))
                            .setText(String.valueOf(Integer.parseInt(set_team2) + 1));
                    if ((Integer.parseInt(set_team2) + 1)
                            == setsToWin) {
                        switch (mode) {
                            case 0 -> {
                                if (secondTag.equals("1")) {

                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    saveWinner = statValues[16] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[76] = "1";
                                    saveWinner = statValues[75] + " Wins Match!!";
                                }
                            }
                            case 1 -> {
                                if (secondTag.equals("1")) {
                                    statValues[47] = "1";
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    statValues[105] = "0";
                                    saveWinner = statValues[16]
                                            + "/"
                                            + statValues[46]
                                            + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[47] = "0";
                                    statValues[76] = "1";
                                    statValues[105] = "1";
                                    saveWinner = statValues[75]
                                            + "/"
                                            + statValues[104]
                                            + " Wins Match!!";
                                }
                            }
                        }

                        if (secondTag.equals("1"))
                            recordScore(DatabaseHelper.formatScore(2, score_team2) +
                                    "^" +
                                    DatabaseHelper.formatScore(2, score_team1));
                        else
                            recordScore(DatabaseHelper.formatScore(2, score_team1) +
                                    "^" +
                                    DatabaseHelper.formatScore(2, score_team2));

                        saveStats(true);
                        endGame(saveWinner,
                                true);
                        return;

                    }

                    if (secondTag.equals("1")) recordScore(DatabaseHelper.formatScore(2, score_team2) + "^" + DatabaseHelper.formatScore(2, score_team1));
                    else recordScore(DatabaseHelper.formatScore(2, score_team1) + "^" + DatabaseHelper.formatScore(2, score_team2));

                    gameEnded = true;
                    return;

                }

                // both sides one point short of the target: switch to deuce rules
                String deucePoint = String.valueOf(Integer.parseInt(gamesPerSet) - 1);
                // With gamesPerSet "21" this is a 20-20 tie. From then on a game needs a two-point
                // lead or 30 points.
                if (score_team2.equals(deucePoint) && score_team1.equals(deucePoint)) {
                    deuceMode = true;
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e, database, "badmin_adjust_score", activity);
        }
    }

    /**
     * Returns true for handled items and false for unknown ids, so other handlers still get those.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            //actionbar
            case R.id.action_Delete -> {
                // Menu actions that match on-screen buttons call the same click handler with the
                // button found in the layout, so both paths behave the same.
                actionButton = rootView.findViewById(R.id.btn_reset);
                onControlButtonClick(actionButton);
            }
            case R.id.action_web -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(resources.getString(R.string.lb_sud_site)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                } catch (Exception ignored) {
                }
            }
            case R.id.action_email -> {
                try {
                    String problem = "", matchid = "";
                    // Each row comes back as "problem|matchid". A row without a match id throws,
                    // and the menu action then does nothing.
                    ArrayList<String> temp = database.queryList(16, "", " vwinplaycommentsmain ", 0);
                    if (!temp.isEmpty()) {
                        String[] splt = temp.get(0).split("\\|");
                        // The literal text "null" is removed so an empty comment does not show as
                        // "null".
                        problem = splt[0].replace("null", "");
                        matchid = splt[1];
                    }
                    // With no match to export, the dialog never opens.
                    if (matchid.equals("")) {
                        showLastOp("No Game to Export!");
                        return true;
                    }

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Comments/Export:");
                    // inflate the comments layout
                    final View dialogLayout = activity.getLayoutInflater()
                            .inflate(R.layout.comments, null);
                    ((TextView) dialogLayout.findViewById(R.id.txt_problem)).setText(problem);
                    ((TextView) dialogLayout.findViewById(R.id.matchno)).setText(matchid);
                    // The listener's last argument tells the buttons apart: 0 for ok, 1 for
                    // cancel.
                    builder.setView(dialogLayout)
                            .setPositiveButton("ok",
                                    new OkClickListener(this, dialogLayout, 0))
                            .setNegativeButton("Cancel", new OkClickListener(this, dialogLayout, 1));
                    // create dialog box
                    builder.create();
                    // show the message
                    builder.show();
                } catch (Exception ignored) {
                }
            }
            case R.id.action_pri -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(resources.getString(R.string.lb_link_pri)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                } catch (Exception ignored) {
                }
            }
            case R.id.action_help ->
                    showHelpNotes(resources.getString(R.string.lb_instructions));
            case R.id.action_score -> {
                actionButton = rootView.findViewById(R.id.btn_changescore);
                onControlButtonClick(actionButton);
            }
            case R.id.action_Open ->
                    openDialog(3, "Select Match");
            case R.id.action_endmatch -> {
                actionButton = rootView.findViewById(R.id.btn_endmatch);
                onControlButtonClick(actionButton);
            }
            case R.id.action_aus -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(resources.getString(R.string.lb_nzlausl)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                } catch (Exception ignored) {
                }
            }
            case R.id.action_viewer -> {
                actionButton = rootView.findViewById(R.id.btn_openstats_1);
                onControlButtonClick(actionButton);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Records one point. It first bumps the per-server counters for the current mode. If the point
     * counts, it then bumps the action stat and the tagged score view. While isRunning, it also
     * updates the serve and saves the stats.
     */
    public final void recordPicklePoint(int statIndex, String side, String playerTag, String action, int team) {
        try {
            // Mode 0 handles only servers 1 and 3, and mode 1 handles servers 1 to 4. Any other
            // mode or server number leaves these counters unchanged. A null serverNumber fails to
            // unbox, and the catch below logs it.
            switch (mode) {
                case 0:
                    switch (serverNumber) {
                        case 1:
                            // Each increment parses the slot, adds one and stores it back as text.
                            // A non-numeric slot throws NumberFormatException, and any increments
                            // made before the throw stay in place.
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            // Servers 1 and 2 test team == 1, while servers 3 and 4 test team ==
                            // 2. Any other team value takes the else pair.
                            if (team == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;
                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (team == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;
                    }
                    break;

                case 1:
                    switch (serverNumber) {
                        case 1:
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            if (team == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;
                        case 2:
                            statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                            if (team == 1) {
                                statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                                statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                            } else {
                                statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                                statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                            }
                            break;
                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (team == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;
                        case 4:
                            statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                            if (team == 2) {
                                statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                                statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                            } else {
                                statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                                statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                            }
                            break;
                    }
                    break;
            }

            // When nonPar is "0", isActiveTeam is not called at all. A null nonPar, or a
            // null result from isActiveTeam, throws here and is logged by the catch.
            Boolean switchedServer = nonPar.equals("0") || isActiveTeam(playerTag);
            // scoreView is looked up even when the point does not count, because the isRunning
            // block below reads it either way. If no view has this tag, the later getText call
            // throws and is logged.
            scoreView = rootView.findViewWithTag(playerTag);
            if (switchedServer) {
                firstServerIndex = 99;
                // "doublefault" and "ace" go to the per-server slots 202 to 205, chosen by
                // serverNumber, and statIndex is ignored. Every other action bumps
                // statValues[statIndex], so statIndex must be a valid slot.
                switch (action) {
                    case "doublefault":
                        switch (serverNumber) {
                            case 1:
                                statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                                break;
                            case 2:
                                statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                                break;
                            case 3:
                                statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                                break;
                            case 4:
                                statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                                break;
                        }
                        break;
                    case "ace":
                        switch (serverNumber) {
                            case 1:
                                statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                                break;
                            case 2:
                                statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                                break;
                            case 3:
                                statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                                break;
                            case 4:
                                statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                                break;
                        }
                        break;
                    default:
                        statValues[statIndex] = String.valueOf(Integer.parseInt(statValues[statIndex]) + 1);
                        break;
                }
                ;

                if (deuceMode) {
                    // The tagged view must show a plain integer. One is added to it before
                    // adjustScore runs, so adjustScore sees the new score.
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustScore(side, playerTag);
                } else {
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustScore(side, playerTag);
                }
            }
            // gameEnded is read only after adjustPickleServeAfterPoint and saveStats, so this check sees
            // any change those calls make. It is reset on every running call, so the score slots
            // are cleared once per ended game.
            if (isRunning) {
                // Passing the text through Integer.valueOf normalises it, so "07" is sent as "7".
                adjustPickleServeAfterPoint(playerTag, String.valueOf(Integer.valueOf(scoreView.getText().toString())));
                saveStats(false);
                if (gameEnded) {
                    clearScoreSlots();
                    matchStatus = statValues[120];
                }
                gameEnded = false;
            }
            // Runs on every call that gets this far, whether or not the point counted and whether
            // or not isRunning is set.
            clearServeSlots();
        } catch (Exception e) {
            // All failures are logged under this tag and swallowed. Stats incremented before the
            // failure are not rolled back.
            ErrorLogger.logError(e, database, "Scoring_pickle", activity);
        }
    }

    /**
     * Stops the match clock: unregisters receiver after super.onPause(). The field is not cleared
     * afterwards, so a second call makes unregisterReceiver throw IllegalArgumentException, which
     * the empty catch discards.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            // The ticks count only in memory, so the clock is saved for the screen that reopens.
            values.clear();
            values.put("matchtime", statValues[136]);
            database.update(" tblinplaymatches ", values, "", new String[1]);
            // Copied to a local so that the null check and the unregister call use the same
            // reference.
            TimeTickReceiver tmpreceiver = receiver;
            // Unregister receiver if not null; an unregistered receiver is ignored
            if (tmpreceiver != null) {
                activity.unregisterReceiver(tmpreceiver);
            }
        } catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Builds a plain-text summary with CRLF line endings from the rows of vwtblinplayexport,
     * ordered by autoid. Each row is a '|'-separated string read by fixed column index up to 55. A
     * row with too few columns throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public final String buildMatchSummary() {

        StringBuilder sb = new StringBuilder();
        ArrayList emptyList = new ArrayList();
        String command;
        // This text is returned only when the query yields no rows; otherwise sb is replaced
        // below.
        sb.append("No Existing Match Data!");
        ArrayList pList = database.queryRows(16, " order by autoid asc ", " vwtblinplayexport ", 0);
        if (!pList.isEmpty()) {
            // The pipe is escaped because split takes a regex. String.split drops trailing empty
            // fields, so a row ending in empty columns comes back shorter than its column count.
            String[] matchRow = ((String) pList.get(0)).split("\\|");
            String matchDate = matchRow[23];
            sb = new StringBuilder(ErrorLogger.concat("Match Date : ", matchDate, "\r\n"));
            String matchType = getMatchType();
            sb.append("Match Type : ").append(matchType).append("\r\n").append("Match Duration : ");
            String matchDuration = matchRow[28];
            sb.append(DatabaseHelper.formatDuration(matchDuration)).append("\r\n").append("Match Best of Sets : ").append(matchRow[41]);

            sb.append("\r\n").append("Players : ");
            Integer count = 22;

            String team1Games, team2Games;
            // When matchRow[5] is "0", the opponent's row is at index 1. Any other value puts it
            // at index 2, so pList must then hold at least three rows. Column 25 of each side's
            // row is shown as "Games" in the tennis progress lines.
            if (matchRow[5].equals("0")) {
                sb.append("Team 1 :" + matchRow[49] + " Vs Team 2 : " + matchRow[48]);
                team1Games = matchRow[25];
                team2Games = ((String) pList.get(1)).split("\\|")[25];
            } else {
                sb.append("Team 1 :" + matchRow[49] + "/" + matchRow[6] + " Vs Team 2 : " + matchRow[48] + "/" + matchRow[47]);
                team1Games = matchRow[25];
                team2Games = ((String) pList.get(2)).split("\\|")[25];
            }
            sb.append("\r\n");
            // At least two entries are expected: index 0 for team 1 and index 1 for team 2.
            ArrayList list = DatabaseHelper.parseSetScores(matchRow[7]);

            // "-99" in column 8 selects the progress lines, which show current points from columns
            // 27 and 50. Any other value gives the final lines. A gameType outside the listed
            // cases adds no progress lines, and a null gameType throws.
            if (matchRow[8].equals("-99")) {
                switch (gameType) {
                    case "badminfree":
                    case "badminpro":
                    case "picklepro":
                    case "picklefree":
                    case "tbltennisfree":
                    case "tbltennispro":
                    case "squashpro":
                    case "squashfree": {
                        command = "Progress Score Sets Team1:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append((String) list.get(0)).append(" Points: ").append(matchRow[27]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        command = "Progress Score Sets Team2:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append((String) list.get(1)).append(" Points: ").append(matchRow[50]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        break;
                    }
                    case "tennisfree":
                    case "tennispro": {
                        command = "Progress Score Sets Team1:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        QueryBuilder.appendParts(sb, (String) list.get(0), " Games: ", team1Games, " Points: ");
                        sb.append(matchRow[27]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        command = "Progress Score Sets Team2:";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        QueryBuilder.appendParts(sb, (String) list.get(1), " Games: ", team2Games, " Points: ");
                        sb.append(matchRow[50]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, command);
                        break;
                    }
                }
            } else {
                command = "Final Score Sets Team1 :";
                QueryBuilder.appendLabel(database, command, count, sb);
                sb.append((String) list.get(0));

                sb.append("\r\n");
                StringBuilder sb1 = new StringBuilder();
                QueryBuilder.appendLabel(database, "Final Score Sets Team1 : ", count, sb1);
                sb1.append((String) list.get(0)).append("\r\n");

                command = "Final Score Sets Team2 :";
                QueryBuilder.appendLabel(database, command, count, sb);
                sb.append((String) list.get(1));
                sb.append("\r\n");
                DatabaseHelper.padLabel(count, "Final Score Sets Team1 : ");
                String matchR8 = matchRow[8];
                boolean matchWinner = false;
                // Only "1" names team 1 (columns 49 and 6) as winner. Every other value names team
                // 2 (columns 48 and 47).
                if (matchR8.equals("1")) {
                    matchWinner = true;
                }
                if (matchWinner) {
                    if (matchRow[5].equals("0")) {
                        command = "Winning Player :";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[49]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Player : ");
                        String winPlayer = matchRow[49];
                    } else {
                        command = "Winning Team : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[49]).append ("/").append(matchRow[6]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Team : ");
                        String winPlayer = matchRow[49];
                        String winPartner = matchRow[6];
                    }
                } else {
                    if (matchRow[5].equals("0")) {
                        command = "Winning Player : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[48]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Player : ");
                        String winPlayer = matchRow[48];
                    } else {
                        command = "Winning Team : ";
                        QueryBuilder.appendLabel(database, command, count, sb);
                        sb.append(matchRow[48]).append ("/").append(matchRow[47]);
                        sb.append("\r\n");
                        DatabaseHelper.padLabel(count, "Winning Team : ");
                        String winPlayer = matchRow[48];
                        String winPartner = matchRow[47];
                    }
                }
            }

            // count is reused here as the column index of the comments field.
            count = 31;
            String comments = matchRow[count];
            sb.append("Comments : ").append(comments).append("\r\n");
            sb.append("Stats - \r\n");
            // Row 0 pairs with stat list 1. Row 1 pairs with list 3 when column 5 is "0" and with
            // list 2 otherwise. Rows 2 and 3 pair with lists 3 and 4. Any row past index 3 gets no
            // "Player" line and keeps the list cleared just above.
            for (int i = 0; i < pList.size(); i++) {
                matchRow = ((String) pList.get(i)).split("\\|");
                emptyList.clear();
                // String.split returns an empty array only when the row is nothing but '|'
                // characters; an empty row still gives one element.
                if (matchRow.length > 0) {
                    switch (i) {
                        case 0:
                            sb.append("Player :").append(matchRow[49]).append("\r\n");
                            emptyList = buildStatLists(1);
                            break;
                        case 1:
                            if (matchRow[5].equals("0")) {
                                sb.append("Player :").append(matchRow[48]).append("\r\n");
                                emptyList = buildStatLists( 3 );
                            } else {
                                sb.append("Player :").append(matchRow[6]).append("\r\n");
                                emptyList = buildStatLists(2);
                            }
                            break;
                        case 2:
                            sb.append("Player :").append(matchRow[48]).append("\r\n");
                            emptyList = buildStatLists(3);
                            break;
                        case 3:
                            sb.append("Player :").append(matchRow[47]).append("\r\n");
                            emptyList = buildStatLists(4);
                            break;
                    }

                    String totFirstServe = "Total 1st Serves : ";
                    String firstServePoints = matchRow[45];
                    QueryBuilder.appendLabel(database, totFirstServe, 22, sb);
                    sb.append(firstServePoints);
                    sb.append("\r\n");

                    String acesAgainst = "Aces Against :";
                    String againstAcePoints = matchRow[18];
                    QueryBuilder.appendLabel(database, acesAgainst, 22, sb);
                    sb.append(againstAcePoints);
                    sb.append("\r\n");

                    String aces = "Aces : ";
                    String acePoints = matchRow[9];
                    QueryBuilder.appendLabel(database, aces, 22, sb);
                    sb.append(acePoints);
                    sb.append("\r\n");

                    // Only the tennis types add second-serve lines. The other listed types, and
                    // any unlisted type, add nothing here.
                    switch (gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree": {
                            break;
                        }
                        case "tennispro":
                        case "tennisfree": {
                            String aces2ndServe = "Ace 2nd Serve : ";
                            String secondServePoints = matchRow[43];
                            QueryBuilder.appendLabel(database, aces2ndServe, 22, sb);
                            sb.append(secondServePoints);
                            sb.append("\r\n");
                            String totSecondServe = "Total 2nd Serves : ";
                            String totalSecondServePoints = matchRow[46];
                            QueryBuilder.appendLabel(database, totSecondServe, 22, sb);
                            sb.append(totalSecondServePoints);
                            sb.append("\r\n");
                            break;
                        }
                    }

                    String faults = "Faults : ";
                    QueryBuilder.appendLabel(database, faults, 22, sb);
                    // Each stat line reads label, column value, then the text from appendWithStat
                    // inside parentheses, built from the list for this row and the given index.
                    String tmpFaultPoints = (String) QueryBuilder.appendWithStat(sb, matchRow[12], "(", emptyList, 12);
                    sb.append(tmpFaultPoints).append(")\r\n");

                    switch (gameType) {
                        case "badminfree":
                        case "badminpro": {
                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");
                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "tennispro":
                        case "tennisfree": {
                            String dblFaults = "Double Faults : ";
                            String dblFaultPoints = matchRow[13];
                            QueryBuilder.appendLabel(database, dblFaults, 22, sb);
                            dblFaultPoints = (String) QueryBuilder.appendWithStat(sb, dblFaultPoints, "(", emptyList, 13);
                            sb.append(dblFaultPoints).append(")\r\n");

                            String[] breakPoints;
                            // Column 55 holds total, won and saved separated by '~', but they are
                            // printed in the order won, saved, total. For example, "5~2~1" prints
                            // won 2, saved 1, total 5. Without a '~' all three lines show "0.0".
                            if (matchRow[55].contains("~")) {
                                breakPoints = matchRow[55].split("~");
                            } else {
                                breakPoints = new String[]{"0.0", "0.0", "0.0"};
                            }

                            // A value with fewer than three parts, such as "5~2", skips all three
                            // break-point lines.
                            if (breakPoints.length > 2) {
                                String brkPtWon = "Break Points Won:";
                                QueryBuilder.appendLabel(database, brkPtWon, 22, sb);
                                sb.append(breakPoints[1]);
                                sb.append("\r\n");

                                String brkPtSaved = "Break Points Saved:";
                                QueryBuilder.appendLabel(database, brkPtSaved, 22, sb);
                                sb.append(breakPoints[2]);
                                sb.append("\r\n");

                                String brkPts = "Total Break Points:";
                                QueryBuilder.appendLabel(database, brkPts, 22, sb);
                                sb.append(breakPoints[0]);
                                sb.append("\r\n");
                            }

                            String errFHVolley = "Errors FH volley: ";
                            String errFHVolleyPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, errFHVolley, 22, sb);
                            errFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, errFHVolleyPoints, "(", emptyList, 1);
                            sb.append(errFHVolleyPoints).append(")\r\n");

                            String errBHVolley = "Errors BH volley: ";
                            String errBHVolleyPoints = matchRow[53];
                            QueryBuilder.appendLabel(database, errBHVolley, 22, sb);
                            errBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, errBHVolleyPoints, "(", emptyList, 2);
                            sb.append(errBHVolleyPoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "picklefree":
                        case "picklepro": {
                            String letServes = "Let Serves: ";
                            // Column 52 means different things by game type: FH volley errors for
                            // tennis, let serves for pickleball and table tennis, and let wins for
                            // squash.
                            String letServesPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letServes, 22, sb);
                            letServesPoints = (String) QueryBuilder.appendWithStat(sb, letServesPoints, "(", emptyList, 5);
                            sb.append(letServesPoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                        case "tbltennispro":
                        case "tbltennisfree": {
                            String letServes = "Let Serves: ";
                            String letServesPoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letServes, 22, sb);
                            letServesPoints = (String) QueryBuilder.appendWithStat(sb, letServesPoints, "(", emptyList, 5);
                            sb.append(letServesPoints).append(")\r\n");
                            break;
                        }
                        case "squashpro":
                        case "squashfree": {
                            String letService = "Let Wins: ";
                            String letServicePoints = matchRow[52];
                            QueryBuilder.appendLabel(database, letService, 22, sb);
                            letServicePoints = (String) QueryBuilder.appendWithStat(sb, letServicePoints, "(", emptyList, 5);
                            sb.append(letServicePoints).append(")\r\n");

                            String winnersFHVolley = "Winners FH Volley : ";
                            String winnerFHVolleyPoints = matchRow[32];
                            QueryBuilder.appendLabel(database, winnersFHVolley, 22, sb);
                            winnerFHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHVolleyPoints, "(", emptyList, 3);
                            sb.append(winnerFHVolleyPoints).append(")\r\n");

                            String winnersBHVolley = "Winners BH Volley : ";
                            String winnerBHVolleyPoints = matchRow[33];
                            QueryBuilder.appendLabel(database, winnersBHVolley, 22, sb);
                            winnerBHVolleyPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHVolleyPoints, "(", emptyList, 4);
                            sb.append(winnerBHVolleyPoints).append(")\r\n");
                            break;
                        }
                    }

                    String winnersFH = "Winners FH : ";
                    String winnerFHPoints = matchRow[14];
                    QueryBuilder.appendLabel(database, winnersFH, 22, sb);
                    winnerFHPoints = (String) QueryBuilder.appendWithStat(sb, winnerFHPoints, "(", emptyList, 6);
                    sb.append(winnerFHPoints).append(")\r\n");

                    String winnersBH = "Winners BH : ";
                    String winnerBHPoints = matchRow[15];
                    QueryBuilder.appendLabel(database, winnersBH, 22, sb);
                    winnerBHPoints = (String) QueryBuilder.appendWithStat(sb, winnerBHPoints, "(", emptyList, 7);
                    sb.append(winnerBHPoints).append(")\r\n");

                    String errFH = "UnForced Error FH :";
                    String errFHPoints = matchRow[10];
                    QueryBuilder.appendLabel(database, errFH, 22, sb);
                    errFHPoints = (String) QueryBuilder.appendWithStat(sb, errFHPoints, "(", emptyList, 8);
                    sb.append(errFHPoints).append(")\r\n");

                    String errBH = "UnForced Error BH :";
                    String errBHPoints = matchRow[11];
                    QueryBuilder.appendLabel(database, errBH, 22, sb);
                    errBHPoints = (String) QueryBuilder.appendWithStat(sb, errBHPoints, "(", emptyList, 9);
                    sb.append(errBHPoints).append(")\r\n");

                    String errFH2 = "Error FH :";
                    String errFH2Points = matchRow[34];
                    QueryBuilder.appendLabel(database, errFH2, 22, sb);
                    errFH2Points = (String) QueryBuilder.appendWithStat(sb, errFH2Points, "(", emptyList, 10);
                    sb.append(errFH2Points).append(")\r\n");

                    String errBH2 = "Error BH :";
                    String errBH2Points = matchRow[35];
                    QueryBuilder.appendLabel(database, errBH2, 22, sb);
                    errBH2Points = (String) QueryBuilder.appendWithStat(sb, errBH2Points, "(", emptyList, 11);
                    sb.append(errBH2Points).append(")\r\n");
                }

                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * Calls super.onResume(), then reloads the match. A failure in loadMatch is logged under
     * "OnResume_issue" and swallowed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            loadMatch();

        } catch (Exception e) {
            ErrorLogger.logError(e, database, "OnResume_issue", activity);
        }
    }

    /**
     * Writes three integers to the valuetxt column of tbl_settings, one setting name per update.
     * The shared ContentValues is cleared before each put, so each update writes only valuetxt.
     * Failures are swallowed silently, and updates that ran before a failure stay applied.
     */
    public final void saveSettings(int team1ServeTurn, int team2ServeTurn, int firstServerIndex) {
        try {
            String[] whereArgs = new String[1];
            values.clear();
            whereArgs[0] = "ai_p_ser_1";
            values.put("valuetxt", team1ServeTurn);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "bi_p_ser_2";
            values.put("valuetxt", team2ServeTurn);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "i_f_n_g";
            values.put("valuetxt", firstServerIndex);
            database.update("tbl_settings", values, "settingname = ? ", whereArgs);

        } catch (Exception e) {
        }
    }

    /**
     * Sets all eight set, game and score views of both teams to "0" by tag.
     */
    public final void resetTeamViews() {
        DatabaseHelper.setTextByTag("set_team1", "0", rootView);
        DatabaseHelper.setTextByTag("game_team1", "0", rootView);
        DatabaseHelper.setTextByTag("score_team1", "0", rootView);
        DatabaseHelper.setTextByTag("score_complete", "0", rootView);

        DatabaseHelper.setTextByTag("set_team2", "0", rootView);
        DatabaseHelper.setTextByTag("game_team2", "0", rootView);
        DatabaseHelper.setTextByTag("score_team2", "0", rootView);
        DatabaseHelper.setTextByTag("score_complete1", "0", rootView);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Clears the match screen and state so a new match can be started.
     */
    public final void resetMatch(){
        try {
            DatabaseHelper.setTextByName("game_date", "", rootView);
            DatabaseHelper.setTextByName("match_time", "", rootView);
            resetTeamViews();
            // These 99 values stay in place until loadMatch restores a running match from the
            // stored settings.
            team1ServeTurn = 99;
            team2ServeTurn = 99;
            firstServerIndex = 0;
            deuceMode = false;
            isPaused = Boolean.FALSE;
            isRunning = false;
            showLastOp(" Start match,Press Play!");
            // The log and every stat slot are cleared so nothing carries over to the new match.
            eventLog.clear();
            resetGameStats();
            // The start button goes back to its "Play" state, the one loadMatch uses for a match
            // that is not running.
            actionButton = rootView.findViewById(R.id.btn_start);
            actionButton.setBackgroundResource(R.drawable.box_rect2);
            actionButton.setText("Play");
            (scoreView = rootView.findViewById(R.id.match_time)).setText("");
            resizeButtons(Boolean.FALSE);
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "Resettings", activity);
        }
    }

    /**
     * Restores the in-play match (players, statistics, scores and serve) from the database.
     */
    public final void loadMatch(){
        try {

            // Only the first value is used. An empty result leaves labelMode unchanged.
            ArrayList<String> matchData = database.getSetting("ops_letters");
            if (matchData.size() > 0) {
                labelMode=matchData.get(0);
            }

            // Rows come back in autoid order, so a row's position decides which player it
            // describes. An empty result means no match is in play, and the screen is built fresh.
            ArrayList<String> summary= database.getRows(16," order by autoid "," vwtblinplaymatchesall ",0);
            if(summary.isEmpty()) {
                loadMatchData();
                resizeButtons(false);
                refreshButtons();
            }else{
                // the sets to win and tie-break rules, which the rows do not hold
                loadGameSettings();
                String[] data;
                // Every slot is reset to "0" so that fields absent from the stored rows do not
                // carry over from the previous match.
                for(int o=0;o<statValues.length;o++){
                    statValues[o]="0";
                }
                resetTeamViews();


                // The first row is split on '|'; String.split drops trailing empty strings, so a
                // row ending in empty columns gives fewer fields. Any missing index throws into
                // the catch below and the restore stops partway.
                data = (summary.get(0)).split("\\|");
                statValues[19] = data[1];
                statValues[26] = data[18];
                statValues[2] = data[9];
                statValues[8] = data[10];
                statValues[9] = data[11];
                statValues[20] = data[12];
                statValues[21] = data[13];
                statValues[11] = data[14];
                statValues[10] = data[15];
                statValues[3] = data[16];
                statValues[3] = data[17];
                statValues[3] = data[19];
                statValues[4] = data[32];
                statValues[5] = data[33];
                matchStatus = statValues[120] = data[42];
                statValues[25] = data[43];
                statValues[22] = data[44];
                statValues[12] = data[45];
                statValues[13] = data[46];
                statValues[6] = data[34];
                statValues[7] = data[35];
                statValues[17] = data[8];
                statValues[18] = statValues[121] = data[7];
                DatabaseHelper.updateView(rootView, statValues[18]);
                statValues[136] = data[28];
                serverNumber = Integer.valueOf(data[21]);
                team2State = Integer.valueOf(data[22]);
                // Only the text "1" turns deuce mode on; any other stored value leaves it off.
                deuceMode = !data[51].equals("1") ? false : true;
                bestOfSets = data[41];
                nonPar = statValues[28] = data[54];
                gamesPerSet = statValues[29] = data[67];
                if (data[68] != null) {
                    // A stored game type shorter than two characters falls back to
                    // "sportsallfree".
                    if (data[68].length() < 2) {
                        gameType =("sportsallfree").toLowerCase();
                    }else {
                        gameType =data[68];
                    }
                }
                // The '~' field is used only when it has at least three parts. Otherwise these
                // slots keep the "0" set above.
                String[] pfs_pl1 = data[55].split("\\~");
                if (pfs_pl1.length > 2) {
                    statValues[57] = pfs_pl1[0];
                    statValues[58] = pfs_pl1[1];
                    statValues[154] = pfs_pl1[2];
                }



                // Team 1's set and game, and both point scores, come from the first row. Team 2's
                // set and game come from the second player's row below.
                String set_team1 = data[24];
                String game_team1 =data[25];
                String score_team1 = data[27];
                String score_team2 = data[50];

                statValues[128] = data[36];
                statValues[129] = data[37];
                statValues[130] = data[38];
                statValues[131] = data[39];
                statValues[132] = data[40];
                (scoreView = rootView.findViewById(R.id.game_date)).setText(data[23]);
                statValues[133] = data[20];
                statValues[134] = data[5];
                (scoreView = rootView.findViewById(R.id.txt_comments)).setText(data[31]);
                statValues[46] = data[6];
                statValues[104] = data[47];
                statValues[75] = data[48];
                statValues[16] = data[49];
                statValues[150] = data[52];
                // An empty field and the literal text "null" are both stored as "0".
                if (data[53].equals("") || data[53].equals("null")) {
                    statValues[146] = "0";
                } else {
                    statValues[146] = data[53];
                }

                // This field is also kept in statValues[134]. A non-numeric value throws
                // NumberFormatException into the catch.
                mode = Integer.parseInt(data[5]);
                resizeButtons(false);
                // The mode picks the row that holds the second player: mode 0 uses row 1 and mode
                // 1 uses row 2. Any other mode keeps the first row, so its fields are copied a
                // second time into the second player's slots.
                data = switch (mode) {
                    case 0 ->   (summary.get(1)).split("\\|");
                    case 1 ->   (summary.get(2)).split("\\|");
                    default -> data;
                };

                statValues[78] = data[1];
                statValues[85] = data[18];
                statValues[61] = data[9];
                statValues[67] = data[10];
                statValues[68] = data[11];
                statValues[79] = data[12];
                statValues[80] = data[13];
                statValues[70] = data[14];
                statValues[69] = data[15];
                statValues[3] = data[16];
                statValues[62] = data[17];
                statValues[3] = data[19];
                statValues[63] = data[32];
                statValues[64] = data[33];
                statValues[84] = data[43];
                statValues[81] = data[44];
                statValues[71] = data[45];
                statValues[72] = data[46];
                statValues[65] = data[34];
                statValues[66] = data[35];
                statValues[76] = data[8];
                statValues[77] = data[7];
                statValues[152] = data[52];
                if (data[53].equals("") || data[53].equals("null") ) {
                    statValues[148] = "0";
                } else {
                    statValues[148] = data[53];
                }
                String[] pfs_pl2 = data[55].split("\\~");
                if (pfs_pl2.length > 2) {
                    statValues[82] = pfs_pl2[0];
                    statValues[83] = pfs_pl2[1];
                    statValues[156] = pfs_pl2[2];
                }

                String set_team2 = data[24];
                String game_team2 = data[25];


                // Mode 1 reads rows 1 to 3 and so needs at least four rows in the summary. Mode 0
                // needs two.
                if (mode == 1) {
                    String[] us = (summary.get(1)).split("\\|");
                    statValues[49] = us[1];
                    statValues[56] = us[18];
                    statValues[32] = us[9];
                    statValues[38] = us[10];
                    statValues[39] = us[11];
                    statValues[50] = us[12];
                    statValues[51] = us[13];
                    statValues[41] = us[14];
                    statValues[40] = us[15];

                    statValues[33] = us[17];
                    statValues[3] = us[19];
                    statValues[34] = us[32];
                    statValues[35] = us[33];
                    statValues[55] = us[43];
                    statValues[52] = us[44];
                    statValues[42] = us[45];
                    statValues[43] = us[46];
                    statValues[36] = us[34];
                    statValues[37] = us[35];
                    statValues[47] = us[8];
                    statValues[48] = us[7];
                    statValues[151] = us[52];
                    if (us[53].equals("") || us[53].equals("null")) {
                        statValues[147] = "0";
                    } else {
                        statValues[147] = us[53];
                    }
                    String[] pfs_pl3 = us[55].split("\\~");
                    if (pfs_pl3.length > 2) {
                        statValues[73] = pfs_pl3[0];
                        statValues[74] = pfs_pl3[1];
                        statValues[155] = pfs_pl3[2];
                    }

                    data = (summary.get(3)).split("\\|");
                    statValues[107] = data[1];
                    statValues[115] = data[18];
                    statValues[91] = data[9];
                    statValues[97] = data[10];
                    statValues[98] = data[11];
                    statValues[109] = data[12];
                    statValues[110] = data[13];
                    statValues[100] = data[14];
                    statValues[99] = data[15];
                    statValues[3] = data[16];
                    statValues[92] = data[17];
                    statValues[3] = data[19];
                    statValues[93] = data[32];
                    statValues[94] = data[33];
                    statValues[114] = data[43];
                    statValues[111] = data[44];
                    statValues[102] = data[45];
                    statValues[101] = data[46];
                    statValues[95] = data[34];
                    statValues[96] = data[35];
                    statValues[105] = data[8];
                    statValues[106] = data[7];
                    statValues[153] = data[52];

                    if (data[53].equals("") || data[53].equals("null")) {
                        statValues[149] = "0";
                    } else {
                        statValues[149] = data[53];
                    }
                    String[] pfs_pl4 = data[55].split("\\~");
                    if (pfs_pl4.length > 2) {
                        statValues[86] = pfs_pl4[0];
                        statValues[87] = pfs_pl4[1];
                        statValues[157] = pfs_pl4[2];
                    }
                }
                (scoreView = (TextView) rootView.findViewWithTag("score_team1")).setText(score_team1);
                (scoreView = (TextView) rootView.findViewWithTag("set_team1")).setText(set_team1);
                (scoreView = (TextView) rootView.findViewWithTag("game_team1")).setText(game_team1);
                (scoreView = (TextView) rootView.findViewWithTag("set_team2")).setText(set_team2);
                (scoreView = (TextView) rootView.findViewWithTag("game_team2")).setText(game_team2);
                (scoreView = (TextView) rootView.findViewWithTag("score_team2")).setText(score_team2);
                refreshButtons();
                // "-99" marks a match that is still in play
                if (statValues[17].equals("-99")) {
                    isRunning = true;
                    updateMatchTimer();

                    // A null gameType makes this String switch throw NullPointerException, which
                    // ends the restore in the catch. Game types not listed set no serve.
                    switch (gameType) {
                        case "badminpro":
                        case "badminfree":
                        {
                            String serve = "rights";
                            // Servers 1 and 2 take their side from team 1's score, and servers 3
                            // and 4 from team 2's. An odd score serves from the left, while an
                            // even score or 0 stays on the right; for example 7 % 2 = 1 gives
                            // "lefts".
                            if (serverNumber == 1 || serverNumber == 2) {
                                if (!score_team1.equals("0")) {
                                    int stest = Integer.parseInt(score_team1) % 2;
                                    if (stest != 0) {
                                        serve = "lefts";
                                    }
                                }
                            } else if (serverNumber == 3 || serverNumber == 4) {
                                if (!score_team2.equals("0")) {
                                    int stest = Integer.parseInt(score_team2) % 2;
                                    if (stest != 0) {
                                        serve = "lefts";
                                    }
                                }
                            }
                            setBadmintonServe(serve);
                            break;
                        }
                        case "squashpro":
                        case "squashfree":
                            setSquashServe();
                            break;
                        case "tennispro":
                        case "tennisfree":
                            setServeButtons();
                            break;
                        case "picklepro":
                        case "picklefree":
                            setPickleServe("rights");
                            break;
                        case "tbltennispro":
                        case "tbltennisfree":
                            setTableTennisServe();
                            break;
                    }
                    saveScores();
                    // The pause2 background with no text marks a running match. The "Play" text in
                    // the else branch marks a stopped or completed one.
                    actionButton = rootView.findViewById(R.id.btn_start);
                    actionButton.setBackgroundResource(R.drawable.pause2);
                    actionButton.setText("");
                    // The shared builder is emptied before each message so earlier text is not
                    // repeated.
                    messageBuilder.setLength(0);
                    showLastOp(messageBuilder.append("Current Match ").append(getMatchType()).toString());
                } else {
                    actionButton = rootView.findViewById(R.id.btn_start);
                    actionButton.setBackgroundResource(R.drawable.box_rect2);
                    actionButton.setText("Play");
                    isRunning = false;
                    messageBuilder.setLength(0);
                    showLastOp(messageBuilder.append("Match ").append(getMatchType()).append(" Completed.").toString());
                }

                for(int o=0;o<savedStatValues.length;o++){
                    savedStatValues[o]="";
                }
                (scoreView = rootView.findViewById(R.id.lb_pl_1)).setText(statValues[16]);
                (scoreView = rootView.findViewById(R.id.lb_pl_2)).setText(statValues[46]);
                (scoreView = rootView.findViewById(R.id.lb_pl_3)).setText(statValues[75]);
                (scoreView = rootView.findViewById(R.id.lb_pl_4)).setText(statValues[104]);
                // singles has no partners to name, as startGame left the labels
                rootView.findViewById(R.id.lb_pl_2).setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
                rootView.findViewById(R.id.lb_pl_4).setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
                // -99 means no column holds '^'. Later checks overwrite earlier ones, so column 73
                // beats column 69.
                int location = -99;
                if (isRunning) {
                    // Here data is the last row read: row 3 in mode 1, row 1 in mode 0, and the
                    // first row for any other mode.
                    if (data[69].contains("^")) {
                        location = 69;
                    }
                    if (data[70].contains("^")) {
                        location = 70;
                    }
                    if (data[71].contains("^")) {
                        location = 71;
                    }
                    if (data[72].contains("^")) {
                        location = 72;
                    }
                    if (data[73].contains("^")) {
                        location = 73;
                    }

                    // the last column holding '^'-separated values carries the stored statistics
                    if (location > 0) {
                        String[] storedStats = data[location].split("\\^");
                        int j = 0;
                        // The stored statistics fill slots 159 to 209 (51 values) and then 226 to
                        // 241 (16 values). The '^' column must therefore split into at least 67
                        // parts.
                        for (int o = 159; o < 210; o++) {
                            statValues[o] = storedStats[j];
                            j++;
                        }
                        for (int p = 226; p < 242; p++) {
                            statValues[p] = storedStats[j];
                            j++;
                        }
                    }

                    statValues[242] = data[69];
                    statValues[243] = data[70];
                    statValues[244] = data[71];
                    statValues[245] = data[72];
                    statValues[246] = data[73];

                    // Each of these settings must return at least one value that parses as an int,
                    // or the catch is reached. They replace the 99 placeholders set by resetMatch,
                    // but only for a running match.
                    ArrayList<String> store_value = database.getSetting("ai_p_ser_1");
                    team1ServeTurn = Integer.parseInt(store_value.get(0));
                    store_value.clear();

                    store_value = database.getSetting("bi_p_ser_2");
                    team2ServeTurn = Integer.parseInt(store_value.get(0));
                    store_value.clear();

                    store_value = database.getSetting("i_f_n_g");
                    firstServerIndex = Integer.parseInt(store_value.get(0));
                    store_value.clear();
                }
            }
            }catch (Exception e) {
            ErrorLogger.logError(e, database, "OnResume_issue", activity);
        }

    }

    /**
     * Collects the statistics of one player (1 to 4); any other value gives an empty list.
     */
    public final ArrayList buildStatLists(final int player){
        final ArrayList<String> list=new ArrayList<>();
        // Each player's entry in a statistics block sits at that block's base plus (player - 1).
        // For example, 159, 160, 161 and 162 belong to players 1 to 4.
        final  String[] table=  switch (player) {
            case 1 -> new String[]{
                    statValues[12], statValues[182], statValues[178], statValues[190], statValues[186], statValues[182],
                    statValues[198], statValues[194], statValues[167], statValues[159], statValues[163], statValues[171],
                    statValues[20], statValues[21]
            };
            case 2 -> new String[]{
                    statValues[42], statValues[183], statValues[179], statValues[191], statValues[187], statValues[183],
                    statValues[199], statValues[195], statValues[168], statValues[160], statValues[164], statValues[172],
                    statValues[50], statValues[51]
            };
            case 3 -> new String[]{
                    statValues[71], statValues[184], statValues[180], statValues[192], statValues[188], statValues[184],
                    statValues[200], statValues[196], statValues[169], statValues[161], statValues[165], statValues[173],
                    statValues[79], statValues[80]
            };
            case 4 -> new String[]{
                    statValues[102], statValues[185], statValues[181], statValues[193], statValues[189], statValues[185],
                    statValues[201], statValues[197], statValues[170], statValues[162], statValues[166], statValues[174],
                    statValues[109], statValues[110]
            };
            // Any player number outside 1 to 4 returns an empty list rather than throwing.
            default -> new String[0];
        };

        for (String stat : table) {
            list.add(stat);

        }

        return list;
    }

    /**
     * Save comments.
     *
     * @param comment the comment
     * @param id      the id
     */
    public final void saveComments(final String comment,final String id){
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("comments", comment);
            database.update( " tblinplaymatches ", contentValues, "", new String[1]);
            String[] mWhereE = new String[1];
            mWhereE[0] = id;
            // The row in tblmatches is matched on the "matches" column equal to id.
            database.update( "tblmatches", contentValues, "matches = ? ", mWhereE);
        } catch (Exception e) {
            // Failures here are only shown on screen and not passed to ErrorLogger, unlike the
            // other methods.
            showLastOp("Error Saving Comments!Check App access.");
        }

    }


    /**
     * Save scores.
     */
    public final void saveScores(){
        try {
            // Each lookup also leaves scoreView pointing at the view just read.
            statValues[138]=   (scoreView = rootView.findViewById(R.id.score_team1)).getText().toString();
            statValues[139]=   (scoreView = rootView.findViewById(R.id.set_team1)).getText().toString();
            statValues[140]=   (scoreView = rootView.findViewById(R.id.game_team1)).getText().toString();
            statValues[141]=   (scoreView = rootView.findViewById(R.id.score_team2)).getText().toString();
            statValues[142]=   (scoreView = rootView.findViewById(R.id.set_team2)).getText().toString();
            statValues[143]=   (scoreView = rootView.findViewById(R.id.game_team2)).getText().toString();
            // Spaces are removed from the full score text, so "6-4, 3-6" is stored as "6-4,3-6".
            statValues[144]=   (scoreView = rootView.findViewById(R.id.score_complete)).getText().toString().replace(" ", "");
            statValues[145]=   (scoreView = rootView.findViewById(R.id.score_complete1)).getText().toString().replace(" ", "");
        } catch (Exception ex) {
            ErrorLogger.logError(ex, database, "save_score", activity);
        }


    }


    /**
     * Save settings.
     *
     * @param which    the setting: 0 the game type's rule, 1 final set advantage, 2 ops letters
     * @param checkBox the check box holding the new value
     */
    public final void saveSetting(int which, CheckBox checkBox){
        // The check box state is stored as the text "1" or "0".
        String newRule = (checkBox.isChecked()) ? "1" : "0";
        String[] fields=new String[1];
        String whereClause="settingname = ? ";
            // The shared ContentValues is cleared so keys from an earlier call do not go into this
            // upsert.
            values.clear();
        try {
            if (which == 0){
                switch (gameType){
                    case "tennispro":
                    case "tennisfree":
                        fields[0] = "tiebreak";
                        break;
                    case "squashpro":
                    case "squashfree":
                        fields[0] = "squashnonpar";
                        break;
                    case "picklepro":
                    case "picklefree":
                        fields[0] = "picklenonpar";
                        break;
                    default:
                        // Game types without a rule setting leave fields[0] null, which matches
                        // no setting, so nothing is stored.
                        break;
                }


            }else if(which == 1) {
                fields[0] = "gamesadvfinalset";

            }
            else if(which == 2){
                fields[0] = "ops_letters";
                // labelMode is updated in memory too, so it matches what loadMatch later reads
                // from "ops_letters".
                labelMode = newRule;
            } else {
                // For an unknown setting number fields[0] is null and nothing is stored.
            }

            values.put("valuetxt", newRule);
            database.upsert("tbl_settings", values, whereClause, fields);
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "gen_settings", activity);
        }
    }

  /**
   * Sends the match report as plain text through a chooser. emailTxt may hold one address or a
   * comma-separated list.
   */
  public final void shareScore(StringBuilder sb, String comments, String scoreSummary, String emailTxt, String subject)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
      String[] addresses = emailTxt.split(",");
      // A list containing a comma is passed as an array of addresses, and a single address as a
      // one-entry array, since EXTRA_EMAIL takes an array. A trailing comma adds no empty
      // address, since split drops trailing empty strings.
      if (emailTxt.contains(",")) {
          intent.putExtra(Intent.EXTRA_EMAIL, addresses);
      }
      else {
          intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTxt});
      }
      // The app name is appended to the subject after ". ".
      intent.putExtra(Intent.EXTRA_SUBJECT,subject+". "+resources.
          getString(com.telmerex.www.sportsallfree.R.string.app_name));
          StringBuilder body = new StringBuilder();
    QueryBuilder.appendParts(body, scoreSummary, "\r\n Comments : ", comments, "\r\n");
    // The body holds the score summary, then the comments line, then the report text from sb last.
    intent.putExtra(Intent.EXTRA_TEXT, body.toString() + sb);
    try
    {
      // An ActivityNotFoundException from this call is caught and shown as a message. Other
      // exceptions reach the caller.
      startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
      return;
    }
    catch (ActivityNotFoundException ex)
    {
      showLastOp("no email clients installed!");
    }


  }

  /**
   * Records one point for the sport named in gameType. For tennis it updates the per-server serve
   * counters, applies the action to the counter at index, and advances the on-screen scores found
   * by opponentTag and scorerTag. It then saves the stats. playerSide picks which pair of serve
   * counters is bumped.
   */
  public final void recordPoint(int index, String opponentTag, String scorerTag, String action, int playerSide)
  {
    // Everything below runs in one try. Any of these ends the point early: a cell that is not
    // numeric text (parseInt fails), an index past the array end, a null gameType, a null
    // serverNumber or team2State (the switches unbox them) or a tag with no view (findViewWithTag
    // gives null). Counters already changed stay changed in statValues, but saveStats, the
    // game-end handling and clearServeSlots are skipped for that point.
    try {
      String scorerScore;
      int increment;
      String opponentScore;
      switch (gameType) {
        case "tennispro":
        case "tennisfree":

          // In mode 0 only servers 1 and 3 are counted here, and servers 2 and 4 record nothing in
          // this block. Mode 1 handles all four servers, and any other mode skips the block.
          switch (mode) {
            case 0:
              switch (serverNumber) {
                case 1:
                  // The cells statValues[1], [31], [60] and [90] act as per-server flags. The
                  // value "1" picks one group of counters and anything else picks the other. Each
                  // branch bumps a pair of counters together, so the two stay in step.
                  if (statValues[1].equals("1")) {
                    statValues[13] = String.valueOf(Integer.parseInt(statValues[13]) + 1);
                    if (playerSide == 1) {
                      statValues[210] = String.valueOf(Integer.parseInt(statValues[210]) + 1);
                      statValues[238] = String.valueOf(Integer.parseInt(statValues[238]) + 1);
                    } else {
                      statValues[212] = String.valueOf(Integer.parseInt(statValues[212]) + 1);
                      statValues[240] = String.valueOf(Integer.parseInt(statValues[240]) + 1);
                    }
                  } else {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if (playerSide == 1) {
                      statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                      statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    } else {
                      statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                      statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[72] = String.valueOf(Integer.parseInt(statValues[72]) + 1);
                    // Servers 3 and 4 take the first counter pair when playerSide is 2. Servers 1
                    // and 2 take it when playerSide is 1.
                    if (playerSide == 2) {
                      statValues[214] = String.valueOf(Integer.parseInt(statValues[214]) + 1);
                      statValues[226] = String.valueOf(Integer.parseInt(statValues[226]) + 1);
                    } else {
                      statValues[216] = String.valueOf(Integer.parseInt(statValues[216]) + 1);
                      statValues[228] = String.valueOf(Integer.parseInt(statValues[228]) + 1);
                    }
                  } else {
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if (playerSide == 2) {
                      statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                      statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    } else {
                      statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                      statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                  }
                  break;
              }

                  break;

            case 1:
              switch (serverNumber) {
                case 1:
                  if (statValues[1].equals("1")) {
                    statValues[13] = String.valueOf(Integer.parseInt(statValues[13]) + 1);
                    if (playerSide == 1) {

                      statValues[210] = String.valueOf(Integer.parseInt(statValues[210]) + 1);
                      statValues[238] = String.valueOf(Integer.parseInt(statValues[238]) + 1);
                    } else {
                      statValues[212] = String.valueOf(Integer.parseInt(statValues[212]) + 1);
                      statValues[240] = String.valueOf(Integer.parseInt(statValues[240]) + 1);
                    }
                  } else {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if (playerSide == 1) {
                      statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                      statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    } else {
                      statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                      statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                  }
                  break;
                case 2:
                  if (statValues[31].equals("1")) {
                    statValues[43] = String.valueOf(Integer.parseInt(statValues[43]) + 1);
                    if (playerSide == 1) {

                      statValues[218] = String.valueOf(Integer.parseInt(statValues[218]) + 1);
                      statValues[230] = String.valueOf(Integer.parseInt(statValues[230]) + 1);
                    } else {
                      statValues[220] = String.valueOf(Integer.parseInt(statValues[220]) + 1);
                      statValues[232] = String.valueOf(Integer.parseInt(statValues[232]) + 1);
                    }
                  } else {
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if (playerSide == 1) {
                      statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                      statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    } else {
                      statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                      statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[72] = String.valueOf(Integer.parseInt(statValues[72]) + 1);
                    if (playerSide == 2) {
                      statValues[214] = String.valueOf(Integer.parseInt(statValues[214]) + 1);
                      statValues[226] = String.valueOf(Integer.parseInt(statValues[226]) + 1);
                    } else {
                      statValues[216] = String.valueOf(Integer.parseInt(statValues[216]) + 1);
                      statValues[228] = String.valueOf(Integer.parseInt(statValues[228]) + 1);
                    }
                  } else {
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if (playerSide == 2) {
                      statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                      statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    } else {
                      statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                      statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                  }
                  break;
                case 4:
                  if (statValues[90].equals("1")) {
                    statValues[101] = String.valueOf(Integer.parseInt(statValues[101]) + 1);
                    if (playerSide == 2) {

                      statValues[222] = String.valueOf(Integer.parseInt(statValues[222]) + 1);
                      statValues[234] = String.valueOf(Integer.parseInt(statValues[234]) + 1);
                    } else {
                      statValues[224] = String.valueOf(Integer.parseInt(statValues[224]) + 1);
                      statValues[236] = String.valueOf(Integer.parseInt(statValues[236]) + 1);
                    }
                  } else {
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if (playerSide == 2) {
                      statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                      statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    } else {
                      statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                      statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }
                  }
                  break;
              }

              break;
          }
          switch (action) {
            case "doublefault":
              // A double fault sets the cell at index back to "0" instead of adding to it.
              statValues[index] = "0";
              break;
            case "ace":
              // An ace bumps only the server's own counter, chosen by the same flag. The cell at
              // index is not touched.
              switch (serverNumber) {
                case 1:
                  if (statValues[1].equals("1")) {
                    statValues[206] = String.valueOf(Integer.parseInt(statValues[206]) + 1);
                  } else {
                    statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                  }
                  break;
                case 2:
                  if (statValues[31].equals("1")) {
                    statValues[207] = String.valueOf(Integer.parseInt(statValues[207]) + 1);
                  } else {
                    statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[208] = String.valueOf(Integer.parseInt(statValues[208]) + 1);
                  } else {
                    statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                  }
                  break;
                case 4:
                  if (statValues[90].equals("1")) {
                    statValues[209] = String.valueOf(Integer.parseInt(statValues[209]) + 1);
                  } else {
                    statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                  }
                  break;
              }
              break;
            default:
              statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
              break;
          }

          scoreView = (TextView)rootView.findViewWithTag(opponentTag);
          opponentScore = scoreView.getText().toString();
          // In deuceMode the scorer's text is treated as a plain integer and bumped, so it must
          // hold digits. This path does not call adjustTennisServeAfterPoint.
          if (deuceMode)
          {
            scoreView = (TextView)rootView.findViewWithTag(scorerTag);
            scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
            adjustTennisScore(opponentTag, scorerTag);
          }
          else
          {
            // The opponent texts "DUCE" and "AD" are handled first. Any other opponent text falls
            // through to the scorer's own progression of 0, 15, 30, 40 and then game.
            switch (opponentScore) {
              case "DUCE":
                scoreView = (TextView)rootView.findViewWithTag(scorerTag);
                // The scorer already has the advantage while the opponent shows deuce, so this
                // point wins the game. Otherwise the scorer takes the advantage.
                if (scoreView.getText().equals("AD")) {
                  switch (scorerTag) {
                    case "score_team1":
                      // Game counters are keyed on team2State, not serverNumber. Team 1 counts
                      // only for states 1 and 2, and team 2 only for states 3 and 4. Any other
                      // state records nothing.
                      switch (team2State) {
                        case 1:
                          statValues[58] = String.valueOf(Integer.parseInt(statValues[58]) + 1);
                          break;
                        case 2:
                          statValues[74] = String.valueOf(Integer.parseInt(statValues[74]) + 1);
                          break;
                      }
                      break;
                    case "score_team2":
                      switch (team2State) {
                        case 3:
                          statValues[83] = String.valueOf(Integer.parseInt(statValues[83]) + 1);
                          break;
                        case 4:
                          statValues[87] = String.valueOf(Integer.parseInt(statValues[87]) + 1);
                          break;
                      }
                      break;
                  }
                  adjustTennisScore(opponentTag, scorerTag);
                } else {
                  scoreView.setText("AD");
                  switch (scorerTag) {
                    case "score_team1":
                      switch (team2State) {
                        case 1:
                          statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + 1);
                          break;
                        case 2:
                          statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + 1);
                          break;
                      }
                      break;
                    case "score_team2":
                      switch (team2State) {
                        case 3:
                          statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + 1);
                          break;
                        case 4:
                          statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + 1);
                          break;
                      }
                      break;
                  }
                }
                break;
              // Here scoreView still refers to the opponent's view, looked up before the deuce
              // check. The reset below changes the opponent's text and leaves the scorer's text as
              // it was.
              case "AD":
                // the opponent loses the advantage: back to deuce
                scoreView.setText("DUCE");

                switch (scorerTag) {
                  case "score_team1":
                    // The counters 154 to 157 are keyed on serverNumber. Servers 1 and 2 count for
                    // team 1 and servers 3 and 4 count for team 2. Any other server records
                    // nothing.
                    switch (serverNumber) {
                      case 1:
                        statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                        break;
                      case 2:
                        statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                        break;
                    }
                    break;
                  case "score_team2":
                    switch (serverNumber) {
                      case 3:
                        statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                        break;
                      case 4:
                        statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                        break;
                    }
                    break;
                }

                break;
              default:
                scoreView = (TextView)rootView.findViewWithTag(scorerTag);
                scorerScore = scoreView.getText().toString();
                switch (scorerScore) {
                  case "0":
                    scoreView.setText("15");
                    if (opponentScore.equals("40")) {
                      switch (scorerTag) {
                        case "score_team1":
                          switch (serverNumber) {
                            case 1:
                              statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                              break;
                            case 2:
                              statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                              break;
                          }
                          break;
                        case "score_team2":
                          switch (serverNumber) {
                            case 3:
                              statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                              break;
                            case 4:
                              statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                              break;
                          }
                          break;
                      }

                    }
                    break;
                  case "15":
                    scoreView.setText("30");
                    if (opponentScore.equals("40")) {
                      switch (scorerTag) {
                        case "score_team1":
                          switch (serverNumber) {
                            case 1:
                              statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                              break;
                            case 2:
                              statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                              break;
                          }
                          break;
                        case "score_team2":
                          switch (serverNumber) {
                            case 3:
                              statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                              break;
                            case 4:
                              statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                              break;
                          }
                          break;
                      }
                    }
                    break;
                  case "40":
                  // A scorer on 40 or on the advantage wins the game here, whatever the opponent
                  // shows outside deuce.
                  case "AD":
                    // the scorer wins the game
                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[58] = String.valueOf(Integer.parseInt(statValues[58]) + 1);
                            break;
                          case 2:
                            statValues[74] = String.valueOf(Integer.parseInt(statValues[74]) + 1);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[83] = String.valueOf(Integer.parseInt(statValues[83]) + 1);
                            break;
                          case 4:
                            statValues[87] = String.valueOf(Integer.parseInt(statValues[87]) + 1);
                            break;
                        }
                        break;
                    }
                    adjustTennisScore(opponentTag, scorerTag);
                    break;
                  case "DUCE":
                    scoreView.setText("AD");
                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + 1);
                            break;
                          case 2:
                            statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + 1);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + 1);
                            break;
                          case 4:
                            statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + 1);
                            break;
                        }
                        break;
                    }
                    break;
                  case "30":
                    // Reaching 40 against 40 sets both sides to deuce. The break then leaves case
                    // "30", so the 40 text and the lead counter below are not applied.
                    if (opponentScore.equals("40")) {
                      scoreView.setText("DUCE");
                      ((TextView)rootView.findViewWithTag(opponentTag)).setText("DUCE");

                      if (opponentScore.equals("40")) {
                        switch (scorerTag) {
                          case "score_team1":
                            switch (serverNumber) {
                              case 1:
                                statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                                break;
                              case 2:
                                statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                                break;
                            }
                            break;
                          case "score_team2":
                            switch (serverNumber) {
                              case 3:
                                statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                                break;
                              case 4:
                                statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                                break;
                            }
                            break;
                        }
                      }
                      break;
                    }



                    scoreView.setText("40");
                    // increment is the scorer's lead in points on reaching 40, added in one step.
                    // Against 0 it adds 3, against 15 it adds 2 and against 30 it adds 1. Any
                    // other opponent text adds 0.
                    increment = 0;
                    switch (opponentScore) ///comparing opponents score
                    {
                      case "0":
                        increment = 3;
                        break;
                      case "15":
                        increment = 2;
                        break;
                      case "30":
                        increment = 1;
                        break;
                    }

                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + increment);
                            break;
                          case 2:
                            statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + increment);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + increment);
                            break;
                          case 4:
                            statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + increment);
                            break;
                        }
                        break;
                    }

                    break;
                }
                break;
            }

            // Serve handling runs only outside deuceMode.
            adjustTennisServeAfterPoint();
          }

          // Stats are saved before the score and serve slots are cleared.
          saveStats(false);

          if (gameEnded) {
            clearScoreSlots();
            // matchStatus is taken from statValues[120] only when a game has ended.
            matchStatus=statValues[120];
          }
          // gameEnded is cleared after every tennis point, so a true value only affects the point
          // during which it is seen.
          gameEnded=false;

          clearServeSlots();
          break;


        // Other sports hand off to their own recorders. A gameType that matches no case records
        // nothing.
        case "tbltennisfree":
        case "tbltennispro":
          recordTableTennisStat(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "badminpro":
        case "badminfree":
          recordBadmintonStat(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "squashfree":
        case "squashpro":
          recordSquashPoint(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "picklepro":
        case "picklefree":
          recordPicklePoint(index, opponentTag, scorerTag, action, playerSide);
          break;
      }

    } catch (Exception e) {
      ErrorLogger.log(e,database,"scoring",activity);
    }

    }

    public final void setBadmintonServe(String serve) {

        try {

            // Nothing is drawn when basicModeIndex is 2.
            if (basicModeIndex != 2) {
                // The reset runs before any label or background is set, so what follows is the
                // final state. An exception after it leaves the buttons reset with no markers.
                resetAndDisableServeButtons();

                String serveCode = "1";
                // Unboxing serverNumber throws on null, which is logged. A value outside 1 to 4
                // sets no labels and keeps serveCode "1".
                switch (serverNumber){
                    case 1:
                        serveCode = "1";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);

                        // Any serve other than "rights" counts as left.
                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        // When mode is 1 the partner button (btn_fve_2) gets the opposite label.
                        // Otherwise btn_fve_3 gets the same label as the server.
                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("L");
                            } else {
                                actionButton.setText("R");}

                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 2:
                        serveCode = "2";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        actionButton.setText(serve.equals("rights") ? "L" : "R");
                        actionButton = rootView.findViewById(R.id.btn_fve_2);
                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        break;
                    case 3:
                        serveCode = "3";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}
                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_4);
                            actionButton.setText(serve.equals("rights") ? "L" : "R");
                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_1);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 4:
                        serveCode = "4";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText(serve.equals("rights") ? "L" : "R");
                        actionButton = rootView.findViewById(R.id.btn_fve_4);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        break;
                }

                // findViewWithTag returns whatever view has the tag. If it is not a TextView the
                // assignment throws and is logged.
                scoreView = rootView.findViewWithTag("btn_set_serve_" + serveCode);

                scoreView.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));

                scoreView.setVisibility(View.VISIBLE);
                scoreView.setEnabled(true);
                database.setButtonState("btn_ace_" + serveCode, rootView, true);
                database.setButtonState("btn_fault_" + serveCode, rootView, true);

                // If team2State is outside 1 to 4, serveCode keeps the server's value. The server
                // button is then repainted with the return background.
                switch (team2State) {
                    case 1:
                        serveCode = "1";
                        break;
                    case 2:
                        serveCode = "2";
                        break;
                    case 3:
                        serveCode = "3";
                        break;
                    case 4:
                        serveCode = "4";
                        break;
                }
                // This must come after the server button is painted, so that when both codes match
                // the return background is the one that stays.
                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));

            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "badmin_set_ser_rtns",activity);

        }
    }

    public final void setPickleServe( String serve) {

        try {

            if (basicModeIndex != 2) {
                resetAndDisableServeButtons();
                scoreView = rootView.findViewById(R.id.score_team1);

                String team1Score =  scoreView.getText().toString();
                scoreView = rootView.findViewById(R.id.score_team2);

                String team2Score  = scoreView.getText().toString();


                switch (serverNumber){
                    case 1:
                    case 2:
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        // Even score shows "R" and odd shows "L", so score 4 gives "R" and 7 gives
                        // "L". The text must parse as an integer; empty or other text throws, is
                        // logged, and no server marker is drawn. The switch below writes these
                        // buttons again for most server numbers, and its labels win.
                        if (Integer.parseInt(team1Score) % 2 == 0) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");
                        }
                        break;
                    case 3:
                    case 4:
                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        if (Integer.parseInt(team2Score) % 2 == 0) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}
                        break;
                }
                String serveCode = "1";
                switch (serverNumber){
                    case 1:
                        serveCode = "1";
                        actionButton = rootView.findViewById(R.id.btn_fve_1);

                        if (serve.equals("rights")) {
                            actionButton.setText("R");
                        } else {
                            actionButton.setText("L");}

                        if (mode == 1) {
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("L");
                            } else {
                                actionButton.setText("R");}
                            actionButton = rootView.findViewById(R.id.btn_fve_3);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_4);
                            actionButton.setText("R");

                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);

                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }
                        break;
                    case 2:
                        serveCode = "2";
                        // While pendingUpdate is set, fixed labels are used instead of ones taken
                        // from serve.
                        if (!pendingUpdate) {
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText(serve.equals("rights") ? "L" : "R");

                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            if (serve.equals("rights")) {
                                actionButton.setText("R");
                            } else {
                                actionButton.setText("L");}
                        }else{
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText("R");
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            actionButton.setText("L");
                        }

                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText("L");

                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        actionButton.setText("R");


                        break;
                    case 3:
                        serveCode = "3";
                        // When mode is 1, all four buttons get labels; otherwise only btn_fve_3
                        // and btn_fve_1 do.
                        if (mode == 1) {
                            if (!pendingUpdate) {
                                actionButton = rootView.findViewById(R.id.btn_fve_3);

                                if (serve.equals("rights")) {
                                    actionButton.setText("R");
                                } else {
                                    actionButton.setText("L");}
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                    actionButton.setText(serve.equals("rights") ? "L" : "R");

                            }else{
                                actionButton = rootView.findViewById(R.id.btn_fve_3);
                                actionButton.setText("L");
                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setText("R");
                            }
                            actionButton = rootView.findViewById(R.id.btn_fve_2);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_1);
                            actionButton.setText("R");


                        } else {
                            actionButton = rootView.findViewById(R.id.btn_fve_3);
                            actionButton.setText("L");
                            actionButton = rootView.findViewById(R.id.btn_fve_1);

                            actionButton.setText("R");
                        }
                        break;
                    case 4:
                        serveCode = "4";
                        actionButton = rootView.findViewById(R.id.btn_fve_3);
                        actionButton.setText("L");
                        actionButton = rootView.findViewById(R.id.btn_fve_4);
                        actionButton.setText("R");
                        actionButton = rootView.findViewById(R.id.btn_fve_2);
                        actionButton.setText("L");
                        actionButton = rootView.findViewById(R.id.btn_fve_1);
                        actionButton.setText("R");

                        break;
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveCode, rootView, true);
                database.setButtonState("btn_fault_" + serveCode, rootView, true);
                // Pickleball also enables btn_bve_ for the server, which the other sports leave
                // alone.
                database.setButtonState("btn_bve_" + serveCode, rootView, true);
                switch (team2State) {
                    case 1:
                        serveCode = "1";
                        break;
                    case 2:
                        serveCode = "2";
                        break;
                    case 3:
                        serveCode = "3";
                        break;
                    case 4:
                        serveCode = "4";
                        break;
                }
                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveCode);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));

            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"pickle_set_ser_rtns",activity);

        }

    }


    public final void setServeButtons() {

        try {

            if (basicModeIndex != 2) {
                resetAndDisableServeButtons();

                String serveIndex;
                // Without a known receiver the server button gets the server background again
                String colour = "server";

                // A serverNumber outside 1 to 4 falls back to button 1.
                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        break;
                    case 2:
                        serveIndex = "2";
                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveIndex);

                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex, rootView, true);
                database.setButtonState("btn_fault_" + serveIndex, rootView, true);

                // Without a case match colour stays "server". The server button, or button 1, is
                // painted again with the server background.
                switch (team2State) {
                    case 1:
                        serveIndex = "1";
                        colour = "returnserve";

                        break;
                    case 2:
                        serveIndex = "2";
                        colour = "returnserve";

                        break;
                    case 3:
                        serveIndex = "3";
                        colour = "returnserve";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour = "returnserve";

                        break;
                }

                actionButton =  rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_ser_rtns",activity);
        }

    }

    public final void recordScore(String wins){

        try {

              // statValues[120] counts finished games and must hold digits. resetGameStats leaves
              // it "0", so the first call makes it "1". A non-numeric value throws before anything
              // is changed.
              int gameNumber = Integer.parseInt(statValues[120]) + 1;
            statValues[120] = String.valueOf(gameNumber);

            // Only games 1 to 5 get their own slot (128 to 132). From game 6 the result goes only
            // into the running list below.
            switch (statValues[120]) {
                case "1":
                    statValues[128] = wins;
                    break;
                case "2":
                    statValues[129] = wins;
                    break;
                case "3":
                    statValues[130] = wins;
                    break;
                case "4":
                    statValues[131] = wins;
                    break;
                case "5":
                    statValues[132] = wins;
                    break;
            }

            // "0" is the value resetGameStats leaves, so it is cleared before the first append.
            // Otherwise the list would start with "0".
            if (statValues[121].equals("0")) {
                statValues[121] = "";
            }
            // Results build a "~"-terminated list. For example "21-15" then "18-21" gives
            // "21-15~18-21~".
            statValues[121] = statValues[121] + wins+"~";

            // Mode 0 copies the list into two slots and mode 1 into four. Any other mode leaves
            // those slots unchanged.
            switch (mode) {
                case 0:
                    statValues[18] = statValues[121];
                    statValues[77] =  statValues[121];
                    break;
                case 1:
                    statValues[48] = statValues[121];
                    statValues[18] = statValues[121];
                    statValues[77] = statValues[121];
                    statValues[106] = statValues[121];
                    break;
            }
            database.showSetScores(rootView, statValues[121]);
            deuceMode = false;
            firstServerIndex=0;
            // Set flags are cleared and the list is shown before the scores are reset.
            resetScores(true);

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_set_scores",activity);
        }
    }

    public final void setSquashServe() {

        try {

            if (basicModeIndex != 2) {
                resetAndDisableServeButtons();

                String serveIndex;
                // With serverNumber outside 1 to 4, colour stays "". getIdentifier then returns 0,
                // and setBackgroundResource(0) removes the background of button 1.
                String colour="";

                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        colour="server";
                        break;
                    case 2:
                        serveIndex = "2";
                        colour="server";
                        break;
                    case 3:
                        serveIndex = "3";
                        colour="server";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour="server";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton =rootView.findViewWithTag("btn_set_serve_" + serveIndex);

                actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex,rootView, true);
                database.setButtonState("btn_fault_" + serveIndex,rootView, true);

                // If team2State is outside 1 to 4, serveIndex and colour stay as set above.
                switch (team2State) {

                    case 1:
                        serveIndex = "1";
                        colour="returnserve";

                        break;
                    case 2:
                        serveIndex = "2";
                        colour="returnserve";

                        break;
                    case 3:
                        serveIndex = "3";
                        colour="returnserve";
                        break;
                    case 4:
                        serveIndex = "4";
                        colour="returnserve";

                        break;
                }


                 actionButton =rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                 actionButton.setBackgroundResource(resources.getIdentifier(colour, "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "squash_set_ser_rtns",activity);
        }

    }

    public final void setTableTennisServe() {

        try {

            if (basicModeIndex != 2) {
                resetAndDisableServeButtons();

                String serveIndex;

                switch (serverNumber) {
                    case 1:
                        serveIndex = "1";
                        break;
                    case 2:
                        serveIndex = "2";
                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";
                        break;
                    default:
                        serveIndex = "1";
                }

                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier("server", "drawable", activity.getPackageName()));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                database.setButtonState("btn_ace_" + serveIndex, rootView, true);
                database.setButtonState("btn_fault_" + serveIndex, rootView, true);

                // No colour fallback here. If team2State is outside 1 to 4, the server's button is
                // repainted with the return background.
                switch (team2State) {
                    case 1:
                        serveIndex = "1";

                        break;
                    case 2:
                        serveIndex = "2";

                        break;
                    case 3:
                        serveIndex = "3";
                        break;
                    case 4:
                        serveIndex = "4";

                        break;
                }

                actionButton = rootView.findViewWithTag("btn_set_serve_" + serveIndex);
                actionButton.setBackgroundResource(resources.getIdentifier("returnserve", "drawable", activity.getPackageName()));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e,database, "tbltennis_set_ser_rtns",activity);
        }
    }

    public final void resetGameStats() {

        try {

            // Every slot becomes "0", including the game counter (120) and result list (121) that
            // recordScore relies on.
            for (int i = 0; i < statValues.length; i++) {
                statValues[i]= "0";
            }

            // Always "0" here, because it is read right after the loop.
            matchStatus =  statValues[120];

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"set_up_game_stats",activity);
        }

    }


    public final void adjustTennisServeAfterPoint() {

        // Modes 0, 4 and 5 keep one server per side. Server 1 stays 1 and receives from 3; any
        // other server, 2 and 4 included, becomes 3 and receives from 1. Modes 1, 2 and 3 keep the
        // server and swap only the receiver. Other modes change nothing but still repaint.
        try {

            switch (mode) {
                case 0:
                case 4:
                case 5:

                    if(serverNumber==1){
                        serverNumber = 1;
                        team2State = 3;
                    } else{
                        serverNumber = 3;
                        team2State = 1;}
                    // Save server + return numbers
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123]  = String.valueOf(team2State);
                    break;

                case 1:
                case 2:
                case 3:
                    switch (serverNumber) {
                        case 1:
                        case 2:
                            // Receiver toggles between 3 and 4. Any value other than 3, such as 1
                            // or null-free 2, becomes 3. A null serverNumber or team2State throws
                            // on unboxing and is logged, and the repaint is skipped.
                            if (team2State == 3) {
                                team2State = 4;
                            } else {
                                team2State = 3;
                            }
                            // Save return player number
                            statValues[127] = String.valueOf(team2State);


                            break;
                        case 3:
                        case 4:
                            if (team2State == 1) {
                                team2State = 2;
                            } else {
                                team2State = 1;
                            }
                            // Save return player number
                            statValues[125] =  String.valueOf(team2State);

                            break;
                    }
                    break;

            }

            // Repaints from the numbers just updated. It must stay after the switch, or the
            // buttons show the previous receiver.
            setServeButtons();

        } catch (Exception e) {
            ErrorLogger.logError(e,database,"adjust_serve_after_pt",activity);
        }

    }

    /** Shows the settings dialog, filled in from the current game type and the saved settings. **/
    public final void showSettingsDialog()
    {
        // Any failure while building the dialog, such as a null labelMode or a saved record
        // without '^', is logged, and the dialog is then not shown.
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Settings:");

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.display_sets, null);

            // the image mode check box shows the current setting
            checkBox = layout.findViewById(R.id.chk_img_mode);
            // Only the exact string "0" leaves the box unchecked; any other value checks it.
            if (labelMode.equals("0"))
                checkBox.setChecked(false);
            else
                checkBox.setChecked(true);

            // the game type spinner lists the types of the app's sport
            spinner = layout.findViewById(R.id.spingtype);
            // only an unknown app variant goes on to set up the points spinner and labels
            boolean knownVariant = false;
            ArrayAdapter<CharSequence> adapt;
            // Labels ending in ";" fall through to the next label, so the free and pro variants of
            // a sport share one adapter.
            switch (DatabaseHelper.getAppVariant())
            {
                case "tbltennisfree":;
                case "tbltennispro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tbltennis, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "tennisfree":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tennis, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "tennispro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tennis, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "squashfree":
                case "squashpro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_squash, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "picklefree":
                case "picklepro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_pickle, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "badminfree", "badminpro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_badmin, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
                    knownVariant = true;
                    break;
                default:
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_match, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapt);
            }

            // Only the default branch above leaves knownVariant false. This block therefore runs
            // only when the app variant is none of the listed ones and the game type spinner holds
            // select_match.
            if (!knownVariant)
            {
                // set the points spinner and the labels for the current game type
                pointsSpinner = (Spinner) layout.findViewById(R.id.spinpoints);
                pointsLabel = (TextView) layout.findViewById(R.id.textView1);
                // "nothing" is treated as tennisfree, which has no case below and takes the
                // default branch.
                if (gameType.equals("nothing"))
                    gameType = "tennisfree";
                switch (gameType)
                {
                    case "picklefree":
                    case "picklepro":
                        // The selection indexes (picklefree and picklepro 4, tbltennisfree 2,
                        // squashfree 1, badminfree 3, others 0) are positions in the select_match
                        // list and must follow its order.
                        spinner.setSelection(4, true);
                        pointsSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        // From here on, pointsLabel and checkBox are reused for each view looked
                        // up. After this block they refer to the last label and box touched, not
                        // to the points label or the image mode box.
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        // For this type the tie-break label and box are shown with the squash
                        // text. The same box later takes the saved squashnonpar and picklenonpar
                        // values.
                        pointsLabel.setText(resources.getString(R.string.lb_squash));
                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        pointsSpinner.setAdapter(adapt);
                        break;
                    case "tbltennisfree":
                        spinner.setSelection(2, true);
                        pointsSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        pointsSpinner.setAdapter(adapt);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.GONE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        break;
                    case "squashfree":
                        spinner.setSelection(1, true);
                        pointsSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel.setText(resources.getString(R.string.lb_squash));
                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        pointsSpinner.setAdapter(adapt);

                        break;
                    case "badminfree":
                        spinner.setSelection(3, true);
                        pointsSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        pointsSpinner.setAdapter(adapt);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.GONE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        break;
                    default: //tennis and any other type
                        spinner.setSelection(0, true);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel.setText(resources.getString(R.string.lb_tie_break_per_set));

                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.VISIBLE);
                        pointsSpinner.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                }
            }

            // This must be set while spinner still refers to the game type spinner, because
            // spinner is reused for the other two spinners below.
            spinner.setOnItemSelectedListener(new GameSpinnerListener(this, layout, 1));

            //number of sets spinner, filled before the saved matchsets selects its entry
            spinner = layout.findViewById(R.id.spindecs);
            // Application of the Array to the Spinner

            adapt = ArrayAdapter.createFromResource(activity, R.array.sets_array, R.layout.spinner_txt_1);

            adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(adapt);

            //the settings saved in the database override the defaults set above
            ArrayList<String> al = database.fetchRecords(13, "", "",
                    0);
            //update settings from current database only if we have at least one item in array list
            if (!al.isEmpty())
            {
                for (int i = 0; i < al.size(); i++)
                {
                    // The '^' is escaped because split takes a regex. Each record is "key^value",
                    // and a record without '^' makes values[1] fail. Records are applied in list
                    // order, so a later record with the same key overrides an earlier one.
                    String[] values = al.get(i).split("\\^");
                    switch (values[0])
                    {
                        case "tiebreak":
                            // The saved tiebreak flag is applied only for tennisfree. "0" unchecks
                            // the box and any other value checks it.
                            if ("tennisfree".equals(gameType))
                            {
                                checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                if (values[1].equals("0"))
                                    checkBox.setChecked(false);
                                else checkBox.setChecked(true);
                            }
                            break;
                        case "setpoints":
                            switch (gameType)
                            {
                                // The empty labels fall through, so these five types share the
                                // points lookup. Other game types ignore setpoints.
                                case "squashfree":;
                                case "badminfree":;
                                case "picklefree":;
                                case "picklepro":;
                                case "tbltennisfree":;
                                //position of selection is 0 for 7 points, 1 for 9 pts, 2 for 11, 3 for 15, 4 for 21
                                Spinner spiner = layout.findViewById(R.id.spinpoints);
                                // A value other than 7, 9, 11, 15 or 21 leaves the current
                                // selection as it is.
                                switch (values[1])
                                {

                                    case "7":
                                        spiner.setSelection(0);
                                        break;
                                    case "9":
                                        spiner.setSelection(1);
                                        break;
                                    case "11":
                                        spiner.setSelection(2);
                                        break;
                                    case "15":
                                        spiner.setSelection(3);
                                        break;
                                    case "21":
                                        spiner.setSelection(4);
                                        break;
                                }
                                break;
                            }
                            break;
                        case "matchsets":
                            //position of selection is 0 for one set, 1 for 3 sets, 2 for 5 sets
                            Spinner spiner = layout.findViewById(R.id.spindecs);
                            // A value other than 1, 3 or 5 leaves the selection unchanged.
                            switch (values[1])
                            {

                                case "1":
                                    spiner.setSelection(0);
                                    break;
                                case "3":
                                    spiner.setSelection(1);
                                    break;
                                case "5":
                                    spiner.setSelection(2);
                                    break;
                            }
                            break;
                        case "squashnonpar":
                            switch (gameType)
                            {
                                case "picklepro":;
                                case "picklefree":;
                                case "squashfree": ;
                                // squashnonpar and picklenonpar both write the tie-break box for
                                // the pickle types, so whichever record comes later in the list
                                // decides it.
                                checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                if (values[1].equals("0"))
                                    checkBox.setChecked(false);
                                else checkBox.setChecked(true);
                                break;
                            }
                            break;
                        case "gamesadvfinalset":
                            checkBox = layout.findViewById(R.id.chk_games_break_final_set);
                            if (values[1].equals("0"))
                                checkBox.setChecked(false);
                            else checkBox.setChecked(true);
                            break;
                        case "picklenonpar":
                            switch (gameType)
                            {
                                case "picklepro":;
                                case "picklefree":
                                    checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                    if (values[1].equals("0"))
                                        checkBox.setChecked(false);
                                    else checkBox.setChecked(true);
                                    break;
                            }
                            break;
                        case "emaildefault":
                            commentsInput = (EditText) layout.findViewById(R.id.txt_emails);
                            // The text "null", in any letter case, is treated as no value and
                            // leaves the field empty.
                            if (!values[1].toLowerCase().equals("null"))
                            {
                                commentsInput.setText(values[1]);
                            }
                            break;
                    }

                }
            }

            //singles or doubles spinner
            spinner = layout.findViewById(R.id.spindbls);
            // Application of the Array to the Spinner

            adapt = ArrayAdapter.createFromResource(activity, R.array.sets_players, R.layout.spinner_txt_1);

            adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapt);
            // Mode 0 selects the first entry. Every other mode, including 4 and 5, selects the
            // second.
            if (mode == 0)
                spinner.setSelection(0, true);
            else
                spinner.setSelection(1, true);

            builder.setView(layout)
                    .setPositiveButton("ok", new OkClickListener(this, layout, 4))
                    .setNegativeButton("Cancel", new CancelClickListener(12));

            builder.create();

            builder.show();
        }
        catch (Exception e)
        {
            ErrorLogger.log(e, database, "settings_dialog", activity);
        }
    }



    public final void adjustTiebreakPoints(boolean isPlusOne)
    {
        try
        {
            //updates the serve positions during a tie break, forwards when isPlusOne, else backwards
            switch (mode)
            {
                case 0: case 4: case 5:
                    // Modes 0, 4 and 5 use only positions 1 and 3. Going forward swaps the server:
                    // 1 becomes 3 with team2State 1, and any other value becomes 1 with team2State
                    // 3, so two points go 1, 3, 1.
                    if (isPlusOne)
                    {
                        if (serverNumber == 1)
                        {
                            //switch server and receiver
                            serverNumber = 3;
                            team2State = 1;
                        }
                        else
                        {
                            serverNumber = 1;
                            team2State = 3;
                        }
                    }
                    else
                    {
                        //minus
                        if (serverNumber == 1)
                        {
                            // Backwards keeps the server and only sets team2State to the opposite
                            // position: 3 for server 1, and 1 otherwise.
                            serverNumber = 1;
                            team2State = 3;
                        }
                        else
                        {
                            serverNumber = 3;
                            team2State = 1;
                        }
                    }
                    // Both values are written back as strings on every step in these modes.
                    // statValues needs at least 128 entries for these indexes, otherwise the
                    // exception is logged and the serve buttons are not refreshed.
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                    break;
                // Modes 1 to 3 track four serve positions: 1 and 2 belong to team one, 3 and 4 to
                // the other team. Going forward hands the serve to the other team and alternates
                // that team's two players, starting from the position it last served from:
                // statValues[124] for team one, statValues[126] for the other team.
                case 1: case 2, 3:
                    if (isPlusOne)
                    {
                        switch(serverNumber)
                        {
                            case 1:;
                            // For example, serverNumber 2 with statValues[126] "3" gives
                            // serverNumber 4 and team2State 1, and stores "4" in [126] and "1" in
                            // [125]. The other team's next turn then goes to position 3.
                            case 2:
                                //update team one
                                if (statValues[126].equals("3"))
                                {
                                    serverNumber = 4;
                                    team2State = 1;
                                }
                                else
                                {
                                    serverNumber = 3;
                                    team2State = 2;
                                }
                                statValues[126] = String.valueOf(serverNumber);
                                statValues[125] = String.valueOf(team2State);
                                break;
                            case 3:;
                            // This mirrors the team one branch. With statValues[124] "1" the serve
                            // goes to position 2 and team2State to 3; otherwise the serve goes to
                            // position 1 and team2State to 4, stored in [127].
                            case 4:
                                //update other team
                                if (statValues[124].equals("1")) {
                                    serverNumber = 2;
                                    team2State = 3;
                                }
                                else
                                {
                                    serverNumber = 1;
                                    team2State = 4;
                                }
                                statValues[124] = String.valueOf(serverNumber);
                                statValues[127] = String.valueOf(team2State);
                                break;
                        }

                    }
                    else {
                        //minus
                        switch(serverNumber) {
                            case 1:;
                            case 2:
                                if (team2State == 3)
                                {
                                    team2State = 4;
                                }
                                else
                                {
                                    team2State = 3;
                                }
                                statValues[127] = String.valueOf(team2State);
                                break;
                            case 3:;
                            case 4:
                                if (team2State == 1)
                                {
                                    team2State = 2;
                                }
                                else
                                {
                                    team2State = 1;
                                }
                                statValues[125] = String.valueOf(team2State);
                                break;
                        }
                    }

            }
            // This runs for every mode, also for modes outside 0 to 5 where no serve state
            // changes.
            setServeButtons();

        }
        catch (Exception e) {
            // A null serverNumber or a short statValues ends here. Any values already changed
            // before the failure stay changed.
            ErrorLogger.log(e, database, "adjust_pt_tiebr", activity);
        }
    }

    /**
     * Clears all four serve buttons to the nonreturnserve background with no text, and re-enables
     * the ace and fault buttons for every slot. All the tagged views must exist and gameType must
     * be non-null, since nothing here catches exceptions.
     */
    public final void resetServeButtons() {
        actionButton = rootView.findViewWithTag("btn_set_serve_1");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton.setText("");
        actionButton = rootView.findViewWithTag("btn_set_serve_2");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton.setText("");
        actionButton = rootView.findViewWithTag("btn_set_serve_3");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton.setText("");
        actionButton = rootView.findViewWithTag("btn_set_serve_4");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton.setText("");
        database.enableByTag("btn_ace_1", rootView, true);
        database.enableByTag("btn_ace_2", rootView, true);
        database.enableByTag("btn_ace_3", rootView, true);
        database.enableByTag("btn_ace_4", rootView, true);
        database.enableByTag("btn_fault_1", rootView, true);
        database.enableByTag("btn_fault_2", rootView, true);
        database.enableByTag("btn_fault_3", rootView, true);
        database.enableByTag("btn_fault_4", rootView, true);
        // The bve buttons are re-enabled only for "picklepro" and "picklefree". Other game types
        // leave them unchanged.
        if (gameType.equals("picklepro") || gameType.equals("picklefree")) {
            database.enableByTag("btn_bve_1", rootView, true);
            database.enableByTag("btn_bve_2", rootView, true);
            database.enableByTag("btn_bve_3", rootView, true);
            database.enableByTag("btn_bve_4", rootView, true);
        }
    }

    /**
     * Sizes the player labels, the four serve buttons and the numbered buttons of both point
     * tables from the screen width.
     */
    public final void resizeButtons(Boolean refresh) {
        try {
            int buttonSize = 0;
            int width = 0;
            int height = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            this.isLandscape = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.isLandscape = true;
            }
            // Integer division happens before scaling. For a 1080-pixel width, mode 0 gives 190
            // wide by 76 high (38 high in landscape). Modes 1 and 2 give 114 by 79, or 96 by 38 in
            // landscape.
            switch (mode) {
                case 0: {
                    width = (screenWidth / 6) + 10;
                    height = (int) ((double) width * 0.40);
                    if (this.isLandscape)
                        height = (int) ((double) width * 0.20);
                    buttonSize = height;
                    break;
                }
                case 1:
                case 2: {
                    width = (int) ((double) (screenWidth / 8) * 0.85);
                    height = (int) ((double) width * 0.7);
                    if (!this.isLandscape)
                        buttonSize = height;
                    else {
                        width = (int) ((double) width * 0.85);
                        height = (int) ((double) width * 0.4);
                        buttonSize = height;
                    }
                    break;
                }
                // Any other mode uses fixed 38-pixel squares.
                default: {
                    buttonSize = 38;
                    width = 38;
                    height = 38;
                    break;
                }
            }
            // buttonSize sets only the label height. lb_pl_2 to lb_pl_4 receive lb_pl_1's own
            // LayoutParams object, so all four share its width, margins and class.
            scoreView = rootView.findViewById(R.id.lb_pl_1);
            ViewGroup.LayoutParams params = scoreView.getLayoutParams();
            params.height = buttonSize;
            scoreView.setLayoutParams(params);
            scoreView = rootView.findViewById(R.id.lb_pl_2);
            scoreView.setLayoutParams(params);
            scoreView = rootView.findViewById(R.id.lb_pl_3);
            scoreView.setLayoutParams(params);
            scoreView = rootView.findViewById(R.id.lb_pl_4);
            scoreView.setLayoutParams(params);
            // The serve buttons share btn_set_serve_1's LayoutParams object the same way.
            setServeBtn = rootView.findViewById(R.id.btn_set_serve_1);
            params = setServeBtn.getLayoutParams();
            params.width = width;
            params.height = height;
            setServeBtn.setLayoutParams(params);
            setServeBtn = rootView.findViewById(R.id.btn_set_serve_2);
            setServeBtn.setLayoutParams(params);
            setServeBtn = rootView.findViewById(R.id.btn_set_serve_3);
            setServeBtn.setLayoutParams(params);
            setServeBtn = rootView.findViewById(R.id.btn_set_serve_4);
            setServeBtn.setLayoutParams(params);
            TableLayout tableLayout = rootView.findViewById(R.id.tbl_points_1);
            int i = 0;
            int j;
            ViewGroup.LayoutParams params_1;
            TableRow viewGroup;
            View child1;
            View child2;
            // Only Button children of the row tagged "tbl_row_numbers" are resized. Every TableRow
            // in this table must carry a tag. A missing tag throws, and the catch below ends the
            // resize with the earlier views already changed.
            while (i < tableLayout.getChildCount()) {
                View child = tableLayout.getChildAt(i);
                if (child instanceof TableRow) {
                    if ("tbl_row_numbers".equals(child.getTag().toString())) {
                        viewGroup = tableLayout.findViewWithTag(child.getTag().toString());
                        if (viewGroup != null) {
                            j = 0;
                            while (j < viewGroup.getChildCount()) {
                                child1 = viewGroup.getChildAt(j);
                                if (child1 instanceof Button) {
                                    setServeBtn = (Button) child1;
                                    params_1 = setServeBtn.getLayoutParams();
                                    params_1.width = width;
                                    params_1.height = height;
                                    setServeBtn.setLayoutParams(params_1);
                                }
                                j++;
                            }
                        }
                    }
                }
                i++;
            }
            // The second table matches its row on the tag "tbl_row_numberst21" instead.
            TableLayout tableLayout2 = rootView.findViewById(R.id.tbl_points_t2);
            i = 0;
            while (i < tableLayout2.getChildCount()) {
                child1 = tableLayout2.getChildAt(i);
                if (child1 instanceof TableRow) {
                    if ("tbl_row_numberst21".equals(child1.getTag().toString())) {
                        viewGroup = tableLayout2.findViewWithTag(child1.getTag().toString());
                        if (viewGroup != null) {
                            j = 0;
                            while (j < viewGroup.getChildCount()) {
                                child2 = viewGroup.getChildAt(j);
                                if (child2 instanceof Button) {
                                    setServeBtn = (Button) child2;
                                    params_1 = setServeBtn.getLayoutParams();
                                    params_1.width = width;
                                    params_1.height = height;
                                    setServeBtn.setLayoutParams(params_1);
                                }
                                j++;
                            }
                        }
                    }
                }
                i++;
            }
            // refresh is the parameter, not the landscape field set above. A null argument
            // throws on unboxing and the catch swallows it.
            if (refresh)
                refreshButtons();
        } catch (Exception e) {
        }
    }

    // Whether the team shown by the given score tag currently holds the serve.
    public final Boolean isActiveTeam(String teamName) {
        try {
            boolean hasService = false;
            // Modes 0, 4 and 5 use only server numbers 1 and 3, so 2 or 4 there answers false.
            // Modes 1 to 3 map 1 and 2 to team one and 3 and 4 to team two. Any other mode answers
            // false.
            switch (mode) {
                case 0:
                case 4:
                case 5: {
                    if (serverNumber == 1) {
                        hasService = teamName.equals("score_team1");
                    }
                    else if (serverNumber == 3) {
                        // With server 3, any tag other than "score_team1" counts as serving.
                        hasService = !teamName.equals("score_team1");
                    }
                    break;
                }
                case 1:
                case 2:
                case 3: {
                    if ((serverNumber == 1) || (serverNumber == 2)) {
                        hasService = teamName.equals("score_team1");
                    }
                    else if ((serverNumber == 3) || (serverNumber == 4)) {
                        hasService = teamName.equals("score_team2");
                    }
                    break;
                }
            }
            return hasService;
        } catch (Exception ex) {
            // A null serverNumber throws on unboxing. It is logged under "squash_non_par" and the
            // method answers false.
            ErrorLogger.logError(ex, database, "squash_non_par",
                    activity);
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A view tagged "rvplayers12" reads from teamOneList, and any other tag reads from
        // teamTwoList. The clicked view must carry a tag.
        if (view.getTag().equals("rvplayers12")) {
            infoText = teamOneList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
        } else {
            infoText = teamTwoList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
        }
        infoText.getTag().toString();
        onButtonClick(infoText);
    }

    /**
     * Called after a point to settle what the team named by opponentTag has won. Only the last
     * character of each tag is taken as the team number, so both tags must end in "1" or "2".
     */
    public final void adjustTennisScore(String playerTag, String opponentTag) {
        try {
            String pTeamNum = playerTag.substring(playerTag.length() - 1);
            String oTeamNum = opponentTag.substring(opponentTag.length() - 1);
            scoreView = rootView.findViewWithTag("score_" + "team" + pTeamNum);
            String pScore = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("set_" + "team" + pTeamNum);
            scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("game_" + "team" + pTeamNum);
            String pGames = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("set_" + "team" + oTeamNum);
            String oSets = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
            String oGames = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("score_" + "team" + oTeamNum);
            String oScore = scoreView.getText().toString();
            // In deuceMode the score texts are plain point counts. The team wins once it has at
            // least 7 points and leads by 2, so 7-5 or 9-7 wins and 7-6 does not.
            if (deuceMode) {
                if ((Integer.parseInt(oScore) - Integer.parseInt(pScore) > 1) &&
                        Integer.parseInt(oScore) > 6) {
                    // The set count is raised before the match check, so set_teamN already shows
                    // the final tally when endGame runs.
                    scoreView = rootView.findViewWithTag("set_" + "team" + oTeamNum);
                    scoreView.setText(String.valueOf(Integer.parseInt(oSets) + 1));
                    if (Integer.parseInt(oSets) + 1 == setsToWin) {
                        String message = "";
                        // Only modes 0 and 1 write win flags. Indices 17 and 76 (and 47 and 105 in
                        // mode 1) get "1" for the winning side and "0" for the other. The message
                        // uses the strings at 16 and 75 (with 46 and 104 in mode 1). Any other
                        // mode leaves statValues unchanged and passes an empty message.
                        switch (mode) {
                            case 0: {
                                if (oTeamNum.equals("1")) {
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    message = statValues[16] + " Wins Match !!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[76] = "1";
                                    message = statValues[75] + " Wins Match !!";
                                }
                                break;
                            }
                            case 1: {
                                if (oTeamNum.equals("1")) {
                                    statValues[47] = "1";
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    statValues[105] = "0";
                                    message = statValues[16] + "/" + statValues[46] +
                                            " Wins Match !!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[47] = "0";
                                    statValues[76] = "1";
                                    statValues[105] = "1";
                                    message = statValues[75] + "/" + statValues[104] +
                                            " Wins Match !!";
                                }
                                break;
                            }
                        }
                        // The tiebreak line always lists team one first, with each side's points
                        // in brackets. If team two wins 8-6, it reads 6(6)^7(8), each number
                        // passed through formatScore.
                        if (oTeamNum.equals("1")) {
                            pScore = "7(" + database.formatScore(2, oScore) + ")^6(" +
                                    database.formatScore(2, pScore) + ")";
                        } else {
                            pScore = "6(" + database.formatScore(2, pScore) + ")^7(" +
                                    database.formatScore(2, oScore) + ")";
                        }
                        // The flags in statValues are filled before saveStats(true) runs, and
                        // endGame comes last.
                        recordScore(pScore);
                        saveStats(true);
                        endGame(message, true);
                    } else {
                        // A tiebreak that does not end the match adds one game to the winner and
                        // sets gameEnded. resetScores is not called on this path.
                        scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
                        scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                        if (oTeamNum.equals("1")) {
                            pScore = "7(" + database.formatScore(2, oScore) + ")" + "^6(" +
                                    database.formatScore(2, pScore) + ")";
                        } else {
                            pScore = "6(" + database.formatScore(2, pScore) + ")" + "^7(" +
                                    database.formatScore(2, oScore) + ")";
                        }
                        recordScore(pScore);
                        gameEnded = true;
                    }
                } else {
                    // While the tiebreak goes on, the parity of the combined points picks the
                    // argument. At 3-2 (total 5) it passes true, and at 3-3 it passes false.
                    if (((Integer.parseInt(pScore) + Integer.parseInt(oScore)) % 2) == 0) {
                        adjustTiebreakPoints(false);
                    } else {
                        adjustTiebreakPoints(true);
                    }
                }
            } else {
                // Outside deuceMode the team takes the game when its text is "40" or "ad", case
                // ignored, and the other side is not on "ad".
                if (!pScore.toLowerCase().equals("ad") &&
                        (oScore.toLowerCase().equals("ad") || oScore.equals("40"))) {
                    // oGames is the winner's game count before this game. Counts of 0 to 4 just
                    // add one. From 5 on the set may end.
                    switch (Integer.parseInt(oGames)) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
                            scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                            break;
                        }
                        case 5: {
                            scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
                            scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                            String oTmpGames = scoreView.getText().toString();
                            // Reaching 6 games wins the set only while the other side has fewer
                            // than 5, as in 6-4. At 6-5 and 6-6 play goes on.
                            if (Integer.parseInt(pGames) < 5) {
                                scoreView = rootView.findViewWithTag("set_" + "team" + oTeamNum);
                                scoreView.setText(String.valueOf(Integer.parseInt(oSets) + 1));
                                if (Integer.parseInt(oSets) + 1 == setsToWin) {
                                    String endMsg = "";
                                    switch (mode) {
                                        case 0: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                endMsg = statValues[16] + " Wins Match !!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[76] = "1";
                                                endMsg = statValues[75] + " Wins Match !!";
                                            }
                                            break;
                                        }
                                        case 1: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[47] = "1";
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                statValues[105] = "0";
                                                endMsg = statValues[16] + "/" + statValues[46] +
                                                        " Wins Match !!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[47] = "0";
                                                statValues[76] = "1";
                                                statValues[105] = "1";
                                                endMsg = statValues[75] + "/" + statValues[104] +
                                                        " Wins Match !!";
                                            }
                                            break;
                                        }
                                    }
                                    // Set scores are recorded with team one first. If team two
                                    // takes a set 6-3, it reads 3^6, each number passed through
                                    // formatScore.
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    saveStats(true);
                                    endGame(endMsg, true);
                                } else {
                                    scoreView = rootView.findViewWithTag("set_" + "team" + pTeamNum);
                                    scoreView = rootView.findViewWithTag(("game_" + "team" +
                                            oTeamNum));
                                    oTmpGames = scoreView.getText().toString();
                                    scoreView = rootView.findViewWithTag(("game_" +
                                            "team" + pTeamNum));
                                    pGames = scoreView.getText().toString();
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    gameEnded = true;
                                }
                                // Every set result returns here and skips resetScores(false).
                                return;
                            } else {
                                // At 6-6 deuceMode starts in two cases. Either tieBreakPerSet is set
                                // and bestOfSets differs from statValues[120] plus one, or bestOfSets
                                // equals that value and advantageFinalSet is set.
                                if (Integer.parseInt(pGames) == 6) {
                                    if (tieBreakPerSet && !bestOfSets.equals(String.valueOf(Integer.parseInt
                                            (statValues[120]) + 1))) {
                                        deuceMode = true;
                                    } else if (bestOfSets.equals(String.valueOf(Integer.parseInt
                                            (statValues[120]) + 1)) && advantageFinalSet) {
                                        deuceMode = true;
                                    }
                                }
                            }
                            break;
                        }
                        case 6: {
                            scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
                            // From 6 games, a lead such as 7-5 ends the set. At 6-6 the rules
                            // above decide whether deuceMode starts. If neither applies, the game
                            // still counts, giving 7-6, and play continues under the two-game-lead
                            // rule below.
                            if (Integer.parseInt(pGames) < 6) {
                                scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                                String oTmpGames = scoreView.getText().toString();
                                scoreView = rootView.findViewWithTag("set_" + "team" + oTeamNum);
                                scoreView.setText(String.valueOf(Integer.parseInt(oSets) + 1));
                                if (Integer.parseInt(oSets) + 1 == setsToWin) {
                                    String endMsg = "";
                                    switch (mode) {
                                        case 0: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                endMsg = statValues[16] + " Wins Match !!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[76] = "1";
                                                endMsg = statValues[75] + " Wins Match !!";
                                            }
                                            break;
                                        }
                                        case 1: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[47] = "1";
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                statValues[105] = "0";
                                                endMsg = statValues[16] + "/" + statValues[46] +
                                                        " Wins Match !!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[47] = "0";
                                                statValues[76] = "1";
                                                statValues[105] = "1";
                                                endMsg = statValues[75] + "/" + statValues[104] +
                                                        " Wins Match !!";
                                            }
                                            break;
                                        }
                                    }
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    saveStats(true);
                                    endGame(endMsg, true);
                                } else {
                                    scoreView = rootView.findViewWithTag("set_" + "team" + pTeamNum);
                                    scoreView = rootView.findViewWithTag(("game_" + "team" +
                                            oTeamNum));
                                    oTmpGames = scoreView.getText().toString();
                                    scoreView = rootView.findViewWithTag(("game_" +
                                            "team" + pTeamNum));
                                    pGames = scoreView.getText().toString();
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    gameEnded = true;
                                }
                                return;
                            } else {
                                if (tieBreakPerSet && !bestOfSets.equals(String.valueOf(Integer.parseInt
                                        (statValues[120]) + 1))) {
                                    deuceMode = true;
                                } else if (bestOfSets.equals(String.valueOf(Integer.parseInt
                                        (statValues[120]) + 1)) && advantageFinalSet) {
                                    deuceMode = true;
                                } else {
                                    scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                                }
                            }
                            break;
                        }
                        // From 7 games on, the set ends only on a lead of more than one game. 8-6
                        // ends it and 8-7 does not.
                        default: {
                            scoreView = rootView.findViewWithTag("game_" + "team" + oTeamNum);
                            scoreView.setText(String.valueOf(Integer.parseInt(oGames) + 1));
                            String oTmpGames = scoreView.getText().toString();
                            if (Integer.parseInt(oTmpGames) - Integer.parseInt(pGames) > 1) {
                                scoreView = rootView.findViewWithTag("set_" + "team" + oTeamNum);
                                scoreView.setText(String.valueOf(Integer.parseInt(oSets) + 1));
                                if (Integer.parseInt(oSets) + 1 == setsToWin) {
                                    String endMsg = "";
                                    switch (mode) {
                                        case 0: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                endMsg = statValues[16] + " Wins Match !!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[76] = "1";
                                                endMsg = statValues[75] + " Wins Match!!";
                                            }
                                            break;
                                        }
                                        case 1: {
                                            if (oTeamNum.equals("1")) {
                                                statValues[47] = "1";
                                                statValues[17] = "1";
                                                statValues[76] = "0";
                                                statValues[105] = "0";
                                                endMsg = statValues[16] + "/" + statValues[46] +
                                                        " Wins Match!!";
                                            } else {
                                                statValues[17] = "0";
                                                statValues[47] = "0";
                                                statValues[76] = "1";
                                                statValues[105] = "1";
                                                endMsg = statValues[75] + "/" + statValues[104] +
                                                        " Wins Match!!";
                                            }
                                            break;
                                        }
                                    }
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    saveStats(true);
                                    endGame(endMsg, true);
                                } else {
                                    oSets = String.valueOf(Integer.parseInt(oSets) + 1);
                                    scoreView = rootView.findViewWithTag("set_" + "team" + pTeamNum);
                                    scoreView = rootView.findViewWithTag(("game_" + "team" +
                                            oTeamNum));
                                    oTmpGames = scoreView.getText().toString();
                                    scoreView = rootView.findViewWithTag(("game_" +
                                            "team" + pTeamNum));
                                    pGames = scoreView.getText().toString();
                                    if (oTeamNum.equals("1")) {
                                        pScore = database.formatScore(2, oTmpGames) + "^" + database.formatScore
                                                (2, pGames);
                                    } else {
                                        pScore = database.formatScore(2, pGames) + "^" + database.formatScore(2,
                                                oTmpGames);
                                    }
                                    recordScore(pScore);
                                    gameEnded = true;
                                }
                                return;
                            }
                            break;
                        }
                    }
                    // Reached only when a game ends without ending the set, including the game
                    // that brings 6-6 and may switch on deuceMode.
                    resetScores(false);
                }
            }
        } catch (Exception ex) {
            // Integer.parseInt throws on a text such as "ad" or an empty view. The catch logs it
            // under "adjust_score", and any view changes already made stay in place.
            ErrorLogger.logError(ex, database, "adjust_score",
                    activity);
        }
    }

    /**
     * Moves the serving and receiving positions after a rally won by the side of scoredTag.
     */
    public final void adjustSquashServeAfterPoint(String scoredTag) {
        try {
            // In these modes the rally winner takes serve from its first position (1 or 3), and
            // the other side receives from its first position. A serve value of 2 or 4 is left
            // unchanged. Any tag other than "score_team1" counts as team 2.
            if (mode == 0 || mode == 4 || mode == 5) {
                int serve = serverNumber;
                if (serve == 1 || serve == 3) {
                    if (scoredTag.equals("score_team1")) {
                        serverNumber = 1;
                        team2State = 3;
                    } else {
                        serverNumber = 3;
                        team2State = 1;
                    }
                }
                // Slots 122 and 123 mirror serve and receive only for these modes.
                statValues[122] = String.valueOf(serverNumber);
                statValues[123] = String.valueOf(team2State);
            } else if (mode == 1 || mode == 2 || mode == 3) {
                int serve = serverNumber;
                if (serve == 1 || serve == 2) {
                    if (scoredTag.equals("score_team1")) {
                        // Example: 1 serves to 3 and team 1 wins. The receiver becomes 4, slot 127
                        // becomes "4" and slot 124 stays "1".
                        if (team2State.intValue() == 3) {
                            team2State = 4;
                        } else {
                            team2State = 3;
                        }
                        statValues[127] = String.valueOf(team2State);
                        statValues[124] = String.valueOf(serverNumber);
                    } else {
                        // Team 2 takes serve. Any slot 125 value other than "1" gives receiver 1.
                        // A null slot throws here, before any field has changed.
                        if (statValues[125].equals("1")) {
                            team2State = 2;
                        } else {
                            team2State = 1;
                        }
                        statValues[125] = String.valueOf(team2State);
                        if (statValues[126].equals("3")) {
                            serverNumber = 4;
                        } else {
                            serverNumber = 3;
                        }
                        statValues[126] = String.valueOf(serverNumber);
                    }
                } else if (serve == 3 || serve == 4) {
                    if (scoredTag.equals("score_team2")) {
                        if (team2State.intValue() == 1) {
                            team2State = 2;
                        } else {
                            team2State = 1;
                        }
                        statValues[125] = String.valueOf(team2State);
                        statValues[126] = String.valueOf(serverNumber);
                    } else {
                        if (statValues[127].equals("3")) {
                            team2State = 4;
                        } else {
                            team2State = 3;
                        }
                        statValues[127] = String.valueOf(team2State);
                        if (statValues[124].equals("1")) {
                            serverNumber = 2;
                        } else {
                            serverNumber = 1;
                        }
                        statValues[124] = String.valueOf(serverNumber);
                    }
                }
            }
            // Views refresh after every branch, even when no position changed.
            setSquashServe();
        } catch (Exception ex) {
            ErrorLogger.log(ex, database, "squash_adj_serve_return_after_pt", activity);
        }
    }

    /**
     * Settles the game after the winner's score view has already been raised. Only the last
     * character of each team string is used as the team number, so both must end in the single
     * digit used in the view tags. A missing view or non-numeric text throws and is logged.
     */
    public final void adjustSquashScore(String teamToLose, String teamToGain) {

        try {
            String loserNo = teamToLose.substring(teamToLose.length() - 1);
            String gainerNo = teamToGain.substring(teamToGain.length() - 1);
            String teamLoser_Score_Str = (scoreView = (TextView) rootView.findViewWithTag("score_team" + loserNo)).getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("set_team" + loserNo)).getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("game_team" + loserNo)).getText().toString();
            String teamGainer_Set_Str = (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).getText().toString();
            String teamGainer_Game_Str = (scoreView = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).getText().toString();
            String teamGainer_Score_Str = (scoreView = (TextView) rootView.findViewWithTag("score_team" + gainerNo)).getText().toString();

            // Deuce-type games
            if (deuceMode) {

                // The gainer's score already includes this point. Example: 12-10 is a lead of 2
                // and ends the game, while 11-10 does not.
                if (Integer.parseInt(teamGainer_Score_Str) - Integer.parseInt(teamLoser_Score_Str) > 1) {    //Game Set

                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));

                    // The set view has already been raised before this check, and the game view is
                    // raised only when the match goes on. teamGainer_Set_Str holds the count
                    // before that raise, hence the +1.
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setsToWin) { //win the match
                        String matchWin = "";

                        // Only modes 0 and 1 set the win flags and names. Any other mode ends the
                        // match with an empty message and the flags untouched.
                        if (mode == 0) {
                            if (gainerNo.equals("1")) {
                                statValues[17] = "1";
                                statValues[76] = "0";
                                matchWin = statValues[16] + " Wins Match!!";
                            } else {
                                statValues[17] = "0";
                                statValues[76] = "1";
                                matchWin = statValues[75] + " Wins Match!!";
                            }
                        } else if (mode == 1) {                //Doubles Team Play
                            if (gainerNo.equals("1")) {
                                statValues[47] = "1";
                                statValues[17] = "1";
                                statValues[76] = "0";
                                statValues[105] = "0";
                                matchWin = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                            } else {
                                statValues[17] = "0";
                                statValues[47] = "0";
                                statValues[76] = "1";
                                statValues[105] = "1";
                                matchWin = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                            }
                        }

                        String completeGameScoreStg;
                        // Team 1's part is always left of '^', whichever side won, so stored
                        // strings keep a fixed team order.
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = "11(" + database.formatScore(2, teamGainer_Score_Str) + ")^10(" + database.formatScore(2, teamLoser_Score_Str) + ")";
                        } else {
                            completeGameScoreStg = "10(" + database.formatScore(2, teamLoser_Score_Str) + ")^11(" + database.formatScore(2, teamGainer_Score_Str) + ")";
                        }
                        // recordScore runs before saveStats(true) and endGame, so the final game
                        // is recorded before the match is closed.
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }

                    (scoreView = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Game_Str) + 1));
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = "11(" + database.formatScore(2, teamGainer_Score_Str) + ")^10(" + database.formatScore(2, teamLoser_Score_Str) + ")";
                    } else {
                        completeGameScoreStg = "10(" + database.formatScore(2, teamLoser_Score_Str) + ")^11(" + database.formatScore(2, teamGainer_Score_Str) + ")";
                    }
                    recordScore(completeGameScoreStg);
                    // Not cleared here. recordSquashPoint resets it after serve has moved and stats are
                    // saved.
                    gameEnded = true;
                    return;
                }
            } else {   //NO DEUCE Game

                // Example with gamesPerSet "11": 11-9 ends the game. At 10-10 the check below
                // switches to deuce mode instead.
                if (Integer.parseInt(teamGainer_Score_Str) > Integer.parseInt(gamesPerSet) - 1 && Integer.parseInt(teamLoser_Score_Str) < Integer.parseInt(gamesPerSet) - 1) { //Set Won
                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));

                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setsToWin) { //win the match
                        String matchWin = "";

                        if (mode == 0) {
                            if (gainerNo.equals("1")) {
                                statValues[17] = "1";
                                statValues[76] = "0";
                                matchWin = statValues[16] + " Wins Match!!";
                            } else {
                                statValues[17] = "0";
                                statValues[76] = "1";
                                matchWin = statValues[75] + " Wins Match!!";
                            }
                        } else if (mode == 1) {     //Doubles
                            if (gainerNo.equals("1")) {
                                statValues[47] = "1";
                                statValues[17] = "1";
                                statValues[76] = "0";
                                statValues[105] = "0";
                                matchWin = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                            } else {
                                statValues[17] = "0";
                                statValues[47] = "0";
                                statValues[76] = "1";
                                statValues[105] = "1";
                                matchWin = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                            }
                        }

                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            // Plain scores with no prefixes, team 1 first.
                            completeGameScoreStg = database.formatScore(2, teamGainer_Score_Str) + "^" + database.formatScore(2, teamLoser_Score_Str);
                        } else {
                            completeGameScoreStg = database.formatScore(2, teamLoser_Score_Str) + "^" + database.formatScore(2, teamGainer_Score_Str);
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }

                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = database.formatScore(2, teamGainer_Score_Str) + "^" + database.formatScore(2, teamLoser_Score_Str);
                    } else {
                        completeGameScoreStg = database.formatScore(2, teamLoser_Score_Str) + "^" + database.formatScore(2, teamGainer_Score_Str);
                    }
                    recordScore(completeGameScoreStg);
                    gameEnded = true;
                    return;
                }

                // This is a text comparison, so the score views must show bare numbers with no
                // padding or spaces. Example: gamesPerSet "11" gives "10", and from 10-10 on a
                // two-point lead is needed.
                String deuceScore = String.valueOf(Integer.parseInt(gamesPerSet) - 1);
                if (teamGainer_Score_Str.equals(deuceScore) && teamLoser_Score_Str.equals(deuceScore)) {
                    deuceMode = true;
                }
            }

        } catch (Exception ex) {
            ErrorLogger.log(ex, database, "squash_adjust_score", activity);
        }

    }

    /**
     * Counts the rally for the current server, then adds the point to the clicked score
     * and checks for a won game or match.
     */
    public final void recordSquashPoint(int databaseColumnIdx, String team, String clicked, String action, int idx) {

        try {

            // Server rally counters are raised before the point is judged, so they count even when
            // the point is not awarded below. Only modes 0 and 1 count here, and mode 0 only for
            // positions 1 and 3.
            switch (mode) {

                case 0:
                    switch (serverNumber) {
                        case 1:
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            // An idx equal to the serving team's number (1 for positions 1/2, 2
                            // for positions 3/4) picks the first pair of counters. Any other idx
                            // picks the second pair.
                            if (idx == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;

                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (idx == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;
                    }
                    break;

                case 1:
                    switch (serverNumber) {
                        case 1:
                            statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                            if (idx == 1) {
                                statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                                statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                            } else {
                                statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                                statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                            }
                            break;

                        case 2:
                            statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                            if (idx == 1) {
                                statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                                statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                            } else {
                                statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                                statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                            }
                            break;

                        case 3:
                            statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                            if (idx == 2) {
                                statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                                statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                            } else {
                                statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                                statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                            }
                            break;

                        case 4:
                            statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                            if (idx == 2) {
                                statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                                statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                            } else {
                                statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                                statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                            }
                            break;
                    }
                    break;
            }

            // With nonPar "0" every point counts; otherwise isActiveTeam(clicked) decides. A
            // null nonPar throws here, after the rally counters above have already changed.
            if ((nonPar.equals("0") ? true : isActiveTeam(clicked))) {

                // Aces and double faults go to the per-server slots 202–205 by serve position.
                // Other actions go to databaseColumnIdx, which must index an integer slot.
                if (action.equals("ace") || action.equals("doublefault")) {  //Serve Problem
                    switch (serverNumber) {
                        case 1:
                            statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                            break;
                        case 2:
                            statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                            break;
                        case 3:
                            statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                            break;
                        case 4:
                            statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                            break;
                    }
                } else {
                    statValues[databaseColumnIdx] = String.valueOf(Integer.parseInt(statValues[databaseColumnIdx]) + 1);
                }

                // Both branches raise the clicked score view by one before adjustSquashScore reads it.
                // clicked is the gaining team's tag and team is the losing one.
                if (deuceMode) {
                    scoreView = rootView.findViewWithTag(clicked);
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustSquashScore(team, clicked);
                } else {
                    scoreView = rootView.findViewWithTag(clicked);
                    scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
                    adjustSquashScore(team, clicked);
                }

            }

            // Runs even when the point was not awarded, so serve still moves. It is read after
            // adjustSquashScore, which may have ended the match. When isRunning is false, gameEnded
            // stays set.
            if (isRunning) {

                // clicked is a score tag, so "score_team1" means team 1 won the rally, and any
                // other tag counts for team 2.
                adjustSquashServeAfterPoint(clicked);

                saveStats(false);

                // clearScoreSlots runs only after serve has moved and stats are saved. gameEnded is
                // then reset for the next game.
                if (gameEnded) {
                    clearScoreSlots();
                    matchStatus = statValues[120];
                }

                gameEnded = false;
            }

            // Runs on every call that does not throw, whether or not isRunning is set.
            clearServeSlots();

        } catch (Exception ex) {
            ErrorLogger.log(ex, database, "Scoring_squash", activity);
        }

    }

    /**
     * Uses the same thresholds, flags and score strings as adjustSquashScore, written with switch
     * statements. A rule change has to be made in both for them to agree.
     */
    public final void adjustScoreLegacy(String teamToLose, String teamToGain) {
        try {
            String loserNo = teamToLose.substring(teamToLose.length() - 1);
            String gainerNo = teamToGain.substring(teamToGain.length() - 1);
            String teamLoser_Score_Str = (scoreView = (TextView) rootView.findViewWithTag("score_team" + loserNo)).getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("set_team" + loserNo)).getText().toString();
            (scoreView = (TextView) rootView.findViewWithTag("game_team" + loserNo)).getText().toString();
            String teamGainer_Set_Str = (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).getText().toString();
            String teamGainer_Game_Str = (scoreView = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).getText().toString();
            String teamGainer_Score_Str = (scoreView = (TextView) rootView.findViewWithTag("score_team" + gainerNo)).getText().toString();
            if (deuceMode) {
                if (Integer.parseInt(teamGainer_Score_Str) - Integer.parseInt(teamLoser_Score_Str) > 1) {
                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setsToWin) {
                        String matchWin = "";
                        switch (mode) {
                            case 0:
                                if (gainerNo.equals("1")) {
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    matchWin = statValues[16] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[76] = "1";
                                    matchWin = statValues[75] + " Wins Match!!";
                                }
                                break;
                            case 1:
                                if (gainerNo.equals("1")) {
                                    statValues[47] = "1";
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    statValues[105] = "0";
                                    matchWin = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[47] = "0";
                                    statValues[76] = "1";
                                    statValues[105] = "1";
                                    matchWin = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                                }
                                break;
                        }
                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = "11(" + database.formatScore(2, teamGainer_Score_Str) + ")^10(" + database.formatScore(2, teamLoser_Score_Str) + ")";
                        } else {
                            completeGameScoreStg = "10(" + database.formatScore(2, teamLoser_Score_Str) + ")^11(" + database.formatScore(2, teamGainer_Score_Str) + ")";
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }
                    (scoreView = (TextView) rootView.findViewWithTag("game_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Game_Str) + 1));
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = "11(" + database.formatScore(2, teamGainer_Score_Str) + ")^10(" + database.formatScore(2, teamLoser_Score_Str) + ")";
                    } else {
                        completeGameScoreStg = "10(" + database.formatScore(2, teamLoser_Score_Str) + ")^11(" + database.formatScore(2, teamGainer_Score_Str) + ")";
                    }
                    recordScore(completeGameScoreStg);
                    gameEnded = true;
                    return;
                }
            } else {
                if (Integer.parseInt(teamGainer_Score_Str) > Integer.parseInt(gamesPerSet) - 1 && Integer.parseInt(teamLoser_Score_Str) < Integer.parseInt(gamesPerSet) - 1) {
                    (scoreView = (TextView) rootView.findViewWithTag("set_team" + gainerNo)).setText(String.valueOf(Integer.parseInt(teamGainer_Set_Str) + 1));
                    if (Integer.parseInt(teamGainer_Set_Str) + 1 == setsToWin) {
                        String matchWin = "";
                        switch (mode) {
                            case 0:
                                if (gainerNo.equals("1")) {
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    matchWin = statValues[16] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[76] = "1";
                                    matchWin = statValues[75] + " Wins Match!!";
                                }
                                break;
                            case 1:
                                if (gainerNo.equals("1")) {
                                    statValues[47] = "1";
                                    statValues[17] = "1";
                                    statValues[76] = "0";
                                    statValues[105] = "0";
                                    matchWin = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                                } else {
                                    statValues[17] = "0";
                                    statValues[47] = "0";
                                    statValues[76] = "1";
                                    statValues[105] = "1";
                                    matchWin = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                                }
                                break;
                        }
                        String completeGameScoreStg;
                        if (gainerNo.equals("1")) {
                            completeGameScoreStg = database.formatScore(2, teamGainer_Score_Str) + "^" + database.formatScore(2, teamLoser_Score_Str);
                        } else {
                            completeGameScoreStg = database.formatScore(2, teamLoser_Score_Str) + "^" + database.formatScore(2, teamGainer_Score_Str);
                        }
                        recordScore(completeGameScoreStg);
                        saveStats(true);
                        endGame(matchWin, true);
                        return;
                    }
                    String completeGameScoreStg;
                    if (gainerNo.equals("1")) {
                        completeGameScoreStg = database.formatScore(2, teamGainer_Score_Str) + "^" + database.formatScore(2, teamLoser_Score_Str);
                    } else {
                        completeGameScoreStg = database.formatScore(2, teamLoser_Score_Str) + "^" + database.formatScore(2, teamGainer_Score_Str);
                    }
                    recordScore(completeGameScoreStg);
                    gameEnded = true;
                    return;
                }
                String deuceScore = String.valueOf(Integer.parseInt(gamesPerSet) - 1);
                if (teamGainer_Score_Str.equals(deuceScore) && teamLoser_Score_Str.equals(deuceScore)) {
                    deuceMode = true;
                }
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception, database, "squash_adjust_score", activity);
        }
    }

    /**
     * Records one table tennis point. It bumps the server's counters, adds the stat, raises the
     * tapped score by one, and saves when the match is running. Every statValues entry it touches
     * must hold a decimal integer. A bad entry throws part-way, and the increments already made
     * stay applied while the score update and save are skipped.
     */
    public final void recordTableTennisStat(int column, String side, String buttonLabel, String statType, int lastHomePlayer) {
        try{
            // add stats for mode 0
            if(mode == 0){
                // In mode 0 only servers 1 and 3 are counted, so servers 2 and 4 add nothing here.
                // Mode 1 counts all four.
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                }  else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    // For servers 3 and 4 the split tests lastHomePlayer against 2, while servers
                    // 1 and 2 test it against 1.
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }
                // add stats for mode 1
            }else if (mode == 1){
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                }  else if(serverNumber == 2){
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if(lastHomePlayer==1){
                        statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                        statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    }else{
                        statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                        statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }
                else if(serverNumber == 4){
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if(lastHomePlayer==2){
                        statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                        statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    }else{
                        statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                        statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }
                }
            }

            //for add ace and df stats
            switch (statType){
                case "ace":
                    if (serverNumber == 1 ) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    }  else if(serverNumber == 2){
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    }
                    else if(serverNumber == 3){
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    }
                    else if(serverNumber == 4){
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }
                    break;
                case "doublefault":
                    if (serverNumber == 1 ) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    }  else if(serverNumber == 2){
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    }
                    else if(serverNumber == 3){
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    }
                    else if(serverNumber == 4){
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }
                    break;
                default:
                    statValues[column] = String.valueOf(Integer.parseInt(statValues[column]) + 1);
                    break;
            }

            //update score
            if(deuceMode){
                // The score view is found by a tag equal to buttonLabel and must hold integer
                // text. For example, "14" becomes "15". A missing view throws and is logged.
                scoreView = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(scoreView.getText().toString());
                value = value + 1;
                scoreView.setText(String.valueOf(value));
                adjustSquashScore(side, buttonLabel);
            }else{
                scoreView = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(scoreView.getText().toString());
                value = value + 1;
                scoreView.setText(String.valueOf(value));
                adjustSquashScore(side, buttonLabel);
            }
            // The serve is adjusted before saving so that the saved row holds the new server. The
            // buttons are reset only after that save. The serve passes every second point.
            if (isRunning) {
                adjustTableTennisServeAfterPoint();
                saveStats(false);

                if (gameEnded) {
                    clearScoreSlots();
                    // After a game ends, matchStatus is reloaded from statValues[120] for the next
                    // game.
                    matchStatus=statValues[120];
                }

                // gameEnded is cleared only while running, so the next point does not reset the
                // buttons again.
                gameEnded = false;
            }

            // The selection is cleared whether or not the match is running.
            clearServeSlots();

        }catch (Exception e){
            ErrorLogger.logError(e,database,"Scoring_tbltennis",activity );
        }
    }

    /**
     * Records one badminton point. It follows the same counter, stat and save rules as the table
     * tennis version, but scores through adjustScore and adjustBadmintonServeAfterPoint. A
     * non-integer statValues entry stops the method part-way and is logged.
     */
    public final void recordBadmintonStat(int column, String side, String buttonLabel, String statType, int lastHomePlayer) {
        try{

            if(mode == 0)
            {
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }

                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                }

            } else if(mode == 1)
            {
                if (serverNumber == 1 ) {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if(lastHomePlayer==1){
                        statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                        statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    }else{
                        statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                        statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }

                }  else if(serverNumber == 2){
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if(lastHomePlayer==1){
                        statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                        statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    }else{
                        statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                        statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                }
                else if(serverNumber == 3){
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if(lastHomePlayer==2){
                        statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                        statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    }else{
                        statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                        statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }

                }
                else if(serverNumber == 4){
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if(lastHomePlayer==2){
                        statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                        statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    }else{
                        statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                        statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }

                }
            }

            switch (statType) {
                case "ace":

                    if (serverNumber == 1) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    } else if (serverNumber == 2) {
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    } else if (serverNumber == 3) {
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    } else if (serverNumber == 4) {
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }

                    break;
                case "doublefault":

                    if (serverNumber == 1) {
                        statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                    } else if (serverNumber == 2) {
                        statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                    } else if (serverNumber == 3) {
                        statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                    } else if (serverNumber == 4) {
                        statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                    }

                    break;
                default:

                    statValues[column] = String.valueOf(Integer.parseInt(statValues[column]) + 1);

                    break;
            }

            if(deuceMode){
                scoreView = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(scoreView.getText().toString());
                value = value + 1;
                scoreView.setText(String.valueOf(value));
                adjustScore(side, buttonLabel);
            }else{
                scoreView = rootView.findViewWithTag(buttonLabel);
                int value = Integer.parseInt(scoreView.getText().toString());
                value = value + 1;
                scoreView.setText(String.valueOf(value));
                adjustScore(side, buttonLabel);
            }

            if(isRunning)
            {
                // scoreView is a field, so this reads whichever view it refers to once
                // adjustScore returns. Parsing and reformatting turns text such as "07" into
                // "7", and non-numeric text throws.
                adjustBadmintonServeAfterPoint(buttonLabel,String.valueOf(Integer.valueOf(scoreView.getText().toString())));
                saveStats(false);

                if (gameEnded) {
                    clearScoreSlots();
                    matchStatus=statValues[120];
                }
                gameEnded = false;
            }

            clearServeSlots();

        }catch (Exception e){
            ErrorLogger.logError(e,database,"Scoring_badmin",activity );

        }
    }

    // Copies the saved match values back into the stats and score views, then clears them.
    public final boolean restoreSavedState() {
        boolean restored = false;
        try{
            // Restoring runs only when hasUndoSnapshot is set and the first saved column is non-empty,
            // so an empty savedStatValues[0] means there is no snapshot. A null hasUndoSnapshot throws on
            // unboxing, which makes the method return false.
            if(hasUndoSnapshot && !savedStatValues[0].equals(""))
            {
                // Copies the whole snapshot over statValues, so savedStatValues must be no longer than
                // statValues. A longer snapshot throws, and the method returns false with the
                // snapshot left in place.
                System.arraycopy(savedStatValues, 0, statValues, 0, savedStatValues.length);
                scoreView = rootView.findViewById(R.id.score_team1);
                // Snapshot slots 138 to 145 hold the score, set and game texts for both teams and
                // the two completion labels, in the same order as these views.
                scoreView.setText(savedStatValues[138]);
                scoreView = rootView.findViewById(R.id.set_team1);
                scoreView.setText(savedStatValues[139]);
                scoreView = rootView.findViewById(R.id.game_team1);
                scoreView.setText(savedStatValues[140]);
                scoreView = rootView.findViewById(R.id.score_team2);
                scoreView.setText(savedStatValues[141]);
                scoreView = rootView.findViewById(R.id.set_team2);
                scoreView.setText(savedStatValues[142]);
                scoreView = rootView.findViewById(R.id.game_team2);
                scoreView.setText(savedStatValues[143]);
                scoreView = rootView.findViewById(R.id.score_complete);
                scoreView.setText(savedStatValues[144]);
                scoreView = rootView.findViewById(R.id.score_complete1);
                scoreView.setText(savedStatValues[145]);

                //restore the serving state
                if (savedReceiver != 0 && savedServer != 0) {
                    team2State = savedReceiver;
                    serverNumber = savedServer;

                    // A gameType not listed here sets up no serve buttons. A null gameType throws,
                    // which returns false.
                    switch (gameType) {
                        case "tennisfree":
                            setServeButtons();
                            break;
                        case "tennispro":
                            setServeButtons();
                            break;
                        case "badminfree":
                            // Badminton and pickleball set the serve from savedServeSide only when it
                            // is longer than four characters. A shorter label leaves the serve
                            // buttons untouched, and a null label throws and returns false.
                            if(savedServeSide.length()>4)
                                setBadmintonServe(savedServeSide);
                            break;
                        case "badminpro":
                            if(savedServeSide.length()>4)
                                setBadmintonServe(savedServeSide);
                            break;
                        case "squashfree":
                            setSquashServe();
                            break;
                        case "squashpro":
                            setSquashServe();
                            break;
                        case "tbltennisfree":
                            setTableTennisServe();
                            break;
                        case "tbltennispro":
                            setTableTennisServe();
                            break;
                        case "picklefree":
                            if(savedServeSide.length()>4)
                                setPickleServe(savedServeSide);
                            break;
                        case "picklepro":
                            if(savedServeSide.length()>4)
                                setPickleServe(savedServeSide);
                            break;
                    }
                }

                //save stats to db
                saveStats(false);
                restored = true;
            }
        }catch (Exception e){
            // Returning here skips the clearing below, so savedStatValues keeps its values and hasUndoSnapshot
            // stays set. A later call will try the restore again.
            ErrorLogger.logError(e, database, "apply_score_update", activity);
            return false;
        }

        try{
            // Empties every saved column so the same snapshot is applied at most once. This only
            // runs when the first block's condition held, because that block changes neither
            // hasUndoSnapshot nor savedStatValues.
            if (hasUndoSnapshot && !savedStatValues[0].equals("")) {
                for (int i = 0; i < savedStatValues.length; i++) {
                    savedStatValues[i] = "";
                }
                restored = true;
            }
        }catch (Exception e){
            return restored;
        }

        // This is reached only if neither block threw. After it, later calls skip both blocks
        // until hasUndoSnapshot is set again.
        hasUndoSnapshot = Boolean.FALSE;

        return restored;
    }


    /**
     * Redraws the eight serve buttons for the current game, then the mode button, and then applies
     * the mode. Any exception, including a null labelMode, is logged and skips the remaining
     * steps, applyGameStyle among them.
     */
    public final void refreshButtons() {
        try {

            // When labelMode is "0" the buttons show icon drawables with no text. Otherwise each
            // player's pair gets its own box drawable with "SF" and "Ace" labels.
            if(labelMode.equals("0")) {
                actionButton = rootView.findViewById(R.id.btn_fault);
                // getIdentifier returns 0 when no drawable has that name. Passing 0 to
                // setBackgroundResource removes the background.
                actionButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_ace);
                actionButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_fault2);
                actionButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_ace2);
                actionButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_faultt);
                actionButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_acet);
                actionButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_faultt2);
                actionButton.setBackgroundResource(resources.getIdentifier("servicefault", "drawable", activity.getPackageName()));
                actionButton.setText("");

                actionButton = rootView.findViewById(R.id.btn_acet2);
                actionButton.setBackgroundResource(resources.getIdentifier("serviceace", "drawable", activity.getPackageName()));
                actionButton.setText("");

            }
            else
            {
                actionButton = rootView.findViewById(R.id.btn_fault);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play1", "drawable", activity.getPackageName()));
                actionButton.setText("SF");

                actionButton = rootView.findViewById(R.id.btn_ace);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play1",  "drawable", activity.getPackageName()));
                actionButton.setText("Ace");

                actionButton = rootView.findViewById(R.id.btn_fault2);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play2", "drawable", activity.getPackageName()));
                actionButton.setText("SF");

                actionButton = rootView.findViewById(R.id.btn_ace2);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play2",  "drawable", activity.getPackageName()));
                actionButton.setText("Ace");

                actionButton = rootView.findViewById(R.id.btn_faultt);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play3", "drawable", activity.getPackageName()));
                actionButton.setText("SF");

                actionButton = rootView.findViewById(R.id.btn_acet);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play3",  "drawable", activity.getPackageName()));
                actionButton.setText("Ace");

                actionButton = rootView.findViewById(R.id.btn_faultt2);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play4", "drawable", activity.getPackageName()));
                actionButton.setText("SF");

                actionButton = rootView.findViewById(R.id.btn_acet2);
                actionButton.setBackgroundResource(resources.getIdentifier("box_play4",  "drawable", activity.getPackageName()));
                actionButton.setText("Ace");

            }

            ArrayList element = database.getValues("basicmode");

            // The first stored basicmode value is used. With none stored, index 0 applies.
            if(element.size()>0)
            {
                // A stored value that is not an integer throws, and the mode button and
                // applyGameStyle are skipped.
                basicModeIndex=Integer.parseInt((String) element.get(0));
            }
            else
            {
                basicModeIndex=0;
            }
            actionButton = rootView.findViewById(R.id.btn_mode_1);
            // An index other than 0, 1 or 2 leaves the mode button's background unchanged.
            switch(basicModeIndex)
            {
                case 0:
                    actionButton.setBackgroundResource(R.drawable.avamode);
                    break;
                case 1:
                    actionButton.setBackgroundResource(R.drawable.basicm);
                    break;
                case 2:
                    actionButton.setBackgroundResource(R.drawable.mmode);
                    break;
            }

            // Runs after every button has been redrawn, so the state it sets is not overwritten by
            // the redraws above.
            applyGameStyle(mode);

        }catch(Exception er)
        {
            ErrorLogger.logError(er,database,"basic_mode",activity );
        }
    }

    /**
     * Saves the statistics of every player on court. The singles path writes two players and the
     * doubles path writes four. Each player always gets a tblinplaymatches update. When
     * finalResult is true, each player also gets a tblmatches row, updated if one exists for the
     * match number and inserted otherwise. Any exception ends the method at the catch, and the
     * writes already done before it are kept.
     */
    public void           saveStats(boolean finalResult) {
        String score1 = "";
        String set1 = "";
        String game1 = "";
        String set2 = "";
        String game2 = "";
        String score2 = "";
        String gameDate = "";

        try {

            // findViewWithTag returns null for a missing tag, so a missing view throws here and
            // nothing is written. scoreView is left pointing at the last view read, the game date.
            score1 = (scoreView = (TextView) rootView.findViewWithTag("score_team1")).getText().toString();
            set1 = (scoreView = (TextView) rootView.findViewWithTag("set_team1")).getText().toString();
            game1 = (scoreView = (TextView) rootView.findViewWithTag("game_team1")).getText().toString();
            set2 = (scoreView = (TextView) rootView.findViewWithTag("set_team2")).getText().toString();
            game2 = (scoreView = (TextView) rootView.findViewWithTag("game_team2")).getText().toString();
            score2 = (scoreView = (TextView) rootView.findViewWithTag("score_team2")).getText().toString();
            gameDate = (scoreView = (TextView) rootView.findViewWithTag("game_date")).getText().toString();

            // values is one shared instance for every write in this method, so keys left over from
            // an earlier call are removed first.
            values.clear();
            // A single-element argument array that every update reuses. Each player block must set
            // vals[0] again, because the tblmatches update path overwrites it with an autoid.
            String[] vals = new String[1];
            // lastAction and currentMatchKey are reassigned before each write so they match the
            // table and key of the step in progress.
            lastAction = " tblinplaymatches ";
            currentMatchKey = "pautoid = ? ";
        /*
                                                        * Join the stat values 159-209 and 226-241 into one "^"-separated string
                                                        */
            String setStats = "";
            // Appends 51 entries (159 to 209) and then 16 entries (226 to 241), each followed by
            // "^". That makes 67 values and 67 separators. A null entry is appended as the text
            // null.
            for (int i = 159; i < 210; i++) {
                setStats += statValues[i];
                setStats += "^";
            }
            for (int i = 226; i < 242; i++) {
                setStats += statValues[i];
                setStats += "^";
            }
            // Drops the trailing "^". The loops always append, so the string is never empty here.
            // For example, "4^0^2^" becomes "4^0^2".
            setStats = setStats.substring(0, setStats.length() - 1);

            // The set index selects the slot that receives the joined stats
            switch (matchStatus) {
                case "0":
                    statValues[242] = setStats;
                    break;
                case "1":
                    statValues[243] = setStats;
                    break;
                case "2":
                    statValues[244] = setStats;
                    break;
                case "3":
                    statValues[245] = setStats;
                    break;
                case "4":
                    statValues[246] = setStats;
                    break;
                default:
                    break;
            }

            // Singles: the team 1 player keyed by statValues[19] is written, then the team 2
            // player keyed by statValues[78].
            if (mode == 0) { // singles
                vals[0] = statValues[19];
                // All five set slots are written on every save, not only the slot filled above.
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);
                values.put("acesagainst", statValues[26]);
                values.put("aces", statValues[2]);
                values.put("unfforehand", statValues[8]);
                values.put("unfbackhand", statValues[9]);
                values.put("faults", statValues[20]);
                values.put("doublefaults", statValues[21]);
                values.put("winforehand", statValues[11]);
                values.put("winbackhand", statValues[10]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[3]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[4]);
                values.put("winbvolley", statValues[5]);
                // serverNumber and team2State are stored unchanged in every player's row.
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[6]);
                values.put("errorbackhand", statValues[7]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);
                values.put("acessecondserve", statValues[25]);
                values.put("returnofsecondserve", statValues[22]);
                values.put("totfirstserves", statValues[12]);
                values.put("totsecondserves", statValues[13]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                // Integer.valueOf throws on null or non-numeric text. In a later block this leaves
                // the earlier players' rows already written.
                values.put("result", Integer.valueOf(statValues[17]));
                values.put("completedscore", statValues[18]);
                // Three counters joined with "~". For example, 2, 4 and 1 become "2~4~1".
                values.put("breakptsset1", statValues[57] + "~" + statValues[58] + "~" + statValues[154]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);
                // Only team 1 rows carry team 2's game score and the tiebreak flag. The team 2
                // blocks never put these keys.
                values.put("gamescoret2", score2);
                // On a final save no tiebreak key is put. Because values was cleared, that column
                // is left untouched in both tables.
                if (finalResult)
                    ;
                else
                if (deuceMode)
                    values.put("tiebreak", 1);
                else
                    values.put("tiebreak", 0);
                values.put("errorfvolley", statValues[150]);
                values.put("errorbvolley", statValues[146]);

                /*
                 * Update or insert into player stats
                 */
                lastAction = " tblinplaymatches ";

                // Updates the in-play row whose pautoid equals the team 1 player's id.
                database.update(" tblinplaymatches ", values, currentMatchKey, vals);

                if (finalResult) {

                    // Selects this player's row for the match number held in statValues[133].
                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    // A non-empty result means the row exists. Its first element is used as that
                    // row's autoid.
                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0 );

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        // The same values as the in-play update go to tblmatches, so both tables
                        // receive identical statistic columns.
                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {

                        // The key and match columns are only needed when a new row is inserted.
                        // They stay in values until the clear below.
                        values.put("dateofmatch",gameDate);
                        values.put("pautoid", statValues[19]);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("matchno",statValues[133]);
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }
                // Clears team 1's columns so none of them reach team 2's rows.
                values.clear();
                // Reset because the update path above may have replaced vals[0] with an autoid.
                vals[0] = statValues[78];

                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[85]);
                values.put("aces", statValues[61]);
                values.put("unfforehand", statValues[67]);
                values.put("unfbackhand", statValues[68]);
                values.put("faults", statValues[79]);
                values.put("doublefaults", statValues[80]);
                values.put("winforehand", statValues[70]);
                values.put("winbackhand", statValues[69]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[62]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[63]);
                values.put("winbvolley", statValues[64]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // Team 2 rows take the team 2 set, game and score views.
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[65]);
                values.put("errorbackhand", statValues[66]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);
                values.put("acessecondserve", statValues[84]);
                values.put("returnofsecondserve", statValues[81]);
                values.put("totfirstserves", statValues[71]);
                values.put("totsecondserves", statValues[72]);
                values.put("errorfvolley", statValues[152]);
                values.put("errorbvolley", statValues[148]);
                values.put("result", Integer.valueOf(statValues[76]));
                values.put("completedscore", statValues[77]);
                values.put("breakptsset1", statValues[82] + "~" + statValues[83] + "~" + statValues[156]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);

                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";

                // Uses the literal key rather than currentMatchKey, which holds the same text at
                // this point.
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0 );

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                        // Ends the singles save once team 2's existing match row is updated.
                        return;
                    }

                    // teamno is "2" for team 2 players and "1" for team 1 players in every insert.
                    values.put("pautoid", statValues[78]);
                    values.put("dateofmatch",gameDate);
                    values.put("matches", Integer.valueOf(statValues[133]));
                    values.put("gametype",Integer.valueOf(statValues[134]));
                    values.put("matchno",statValues[133]);
                    values.put("teamno", "2");
                    lastAction = "tblmatches";
                    database.insert("tblmatches", values);
                }
                // Stops the singles path here so it never falls through into the doubles blocks.
                return;
            }

            // Doubles: team 1's players are keyed by statValues[19] and statValues[49], team 2's
            // by statValues[78] and statValues[107]. A mode other than 0 or 1 only updates the set
            // slots above and writes nothing.
            if (mode == 1) { // Doubles
                // A cleared values here matters for later edits. Nothing has been put since the
                // clear at the top, but keys must not carry over if the order of steps changes.
                values.clear();
                vals[0] = statValues[19];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);
                values.put("acesagainst", statValues[26]);
                values.put("aces", statValues[2]);
                values.put("unfforehand", statValues[8]);
                values.put("unfbackhand", statValues[9]);
                values.put("faults", statValues[20]);
                values.put("doublefaults", statValues[21]);
                values.put("winforehand", statValues[11]);
                values.put("winbackhand", statValues[10]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[3]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[4]);
                values.put("winbvolley", statValues[5]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[6]);
                values.put("errorbackhand", statValues[7]);
                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);
                values.put("acessecondserve", statValues[25]);
                values.put("returnofsecondserve", statValues[22]);
                values.put("totfirstserves", statValues[12]);
                values.put("totsecondserves", statValues[13]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("result", Integer.valueOf(statValues[17]));
                values.put("completedscore", statValues[18]);
                values.put("errorfvolley", statValues[150]);
                values.put("errorbvolley", statValues[146]);
                values.put("breakptsset1", statValues[57] + "~" + statValues[58] + "~" + statValues[154]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);

                // As in singles, only team 1's first player row records team 2's score and the
                // tiebreak flag.
                values.put("gamescoret2", score2);
                if (finalResult)
                    ;
                else
                if (deuceMode)
                    values.put("tiebreak", 1);
                else
                    values.put("tiebreak", 0);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    // Each player checks for an existing match row independently, so one player
                    // can be updated while another is inserted.
                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {
                        values.put("pautoid", statValues[19]);
                        values.put("dateofmatch", gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }
        /*
        **
                                                        * Insert second player stats in database
                                                        */

                values.clear();
                // Team 1's second player shares team 1's set, game and score but has its own
                // statistic indices.
                vals[0] = statValues[49];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[56]);
                values.put("aces", statValues[32]);
                values.put("unfforehand", statValues[38]);
                values.put("unfbackhand", statValues[39]);
                values.put("faults", statValues[50]);
                values.put("doublefaults", statValues[51]);
                values.put("winforehand", statValues[41]);
                values.put("winbackhand", statValues[40]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[33]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[34]);
                values.put("winbvolley", statValues[35]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // set1, game1 and score1 are team 1's view texts, read once at the start and
                // shared by both team 1 players.
                values.put("gameset", set1);
                values.put("gamesgame", game1);
                values.put("gamescore", score1);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[36]);
                values.put("errorbackhand", statValues[37]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);

                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);

                values.put("acessecondserve", statValues[55]);
                values.put("returnofsecondserve", statValues[52]);
                values.put("totfirstserves", statValues[42]);
                values.put("totsecondserves", statValues[43]);
                values.put("result", Integer.valueOf(statValues[47]));
                values.put("completedscore", statValues[48]);
                values.put("errorfvolley", statValues[151]);
                values.put("errorbvolley", statValues[147]);
                // This player's break-point counters come from indices 73, 74 and 155, not the
                // first player's.
                values.put("breakptsset1", statValues[73] + "~" + statValues[74] + "~" + statValues[155]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);


                /*
                 * Update or insert into player stats
                 */
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);
                // Each final-save branch works on vals[0] as set for this player. Moving the
                // update after the lookup would key it by an autoid instead of a pautoid.
                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {
                        values.put("dateofmatch",gameDate);
                        values.put("pautoid", statValues[49]);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "1");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }

                // Clears before team 2's first player. The previous insert path may have added
                // pautoid, teamno and match keys that must not carry over.
                values.clear();
                // Reassigned for team 2's first player, the same id used in the singles team 2
                // block.
                vals[0] = statValues[78];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[85]);
                values.put("aces", statValues[61]);
                values.put("unfforehand", statValues[67]);
                values.put("unfbackhand", statValues[68]);
                values.put("faults", statValues[79]);
                values.put("doublefaults", statValues[80]);
                values.put("winforehand", statValues[70]);
                values.put("winbackhand", statValues[69]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[62]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[63]);
                values.put("winbvolley", statValues[64]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                // Team 2's players use the team 2 view texts.
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[65]);
                values.put("errorbackhand", statValues[66]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);


                values.put("acessecondserve", statValues[84]);
                values.put("returnofsecondserve", statValues[81]);
                values.put("totfirstserves", statValues[71]);
                values.put("totsecondserves", statValues[72]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("errorfvolley", statValues[152]);
                values.put("errorbvolley", statValues[148]);
                values.put("breakptsset1", statValues[82] + "~" + statValues[83] + "~" + statValues[156]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);
                values.put("result", Integer.valueOf(statValues[76]));
                values.put("completedscore", statValues[77]);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";

                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);
                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));

                        database.update( lastAction,values,currentMatchKey,vals);
                    }else {

                        values.put("pautoid", statValues[78]);
                        values.put("dateofmatch",gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype",Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "2");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                    }
                }                  /*
                     * Insert stats of team 2's second player in database
                       */
                values.clear();
                // Team 2's second player. This is the last write of the doubles save.
                vals[0] = statValues[107];
                values.put("firstsetstats", statValues[242]);
                values.put("secondsetstats", statValues[243]);
                values.put("thirdsetstats", statValues[244]);
                values.put("fourthsetstats", statValues[245]);
                values.put("fifthsetstats", statValues[246]);

                values.put("acesagainst", statValues[115]);
                values.put("aces", statValues[91]);
                values.put("unfforehand", statValues[97]);
                values.put("unfbackhand", statValues[98]);
                values.put("faults", statValues[109]);
                values.put("doublefaults", statValues[110]);
                values.put("winforehand", statValues[100]);
                values.put("winbackhand", statValues[99]);
                values.put("returnwinners", statValues[3]);
                values.put("returnsofserve", statValues[92]);
                values.put("returnfails", statValues[3]);
                values.put("winfvolley", statValues[93]);
                values.put("winbvolley", statValues[94]);
                values.put("playerserving", serverNumber);
                values.put("playerreceiving", team2State);
                values.put("gameset", set2);
                values.put("gamesgame", game2);
                values.put("gamescore", score2);
                values.put("matchtime", statValues[136]);
                values.put("errorforehand", statValues[95]);
                values.put("errorbackhand", statValues[96]);

                values.put("set1score", statValues[128]);
                values.put("set2score", statValues[129]);
                values.put("set3score", statValues[130]);
                values.put("set4score", statValues[131]);
                values.put("set5score", statValues[132]);
                values.put("bestofsets", bestOfSets);
                values.put("gamessetsplayed", statValues[120]);


                values.put("acessecondserve", statValues[114]);
                values.put("returnofsecondserve", statValues[111]);
                values.put("totfirstserves", statValues[102]);
                // Total second serves come from index 101 and total first serves from index 102.
                values.put("totsecondserves", statValues[101]);
                values.put("teamplayer", statValues[46]);
                values.put("opponent2", statValues[104]);
                values.put("opponent3", statValues[75]);
                values.put("player0", statValues[16]);
                values.put("errorfvolley", statValues[153]);
                values.put("errorbvolley", statValues[149]);
                values.put("breakptsset1", statValues[86] + "~" + statValues[87] + "~" + statValues[157]);
                values.put("squashpar", nonPar);
                values.put("squashsetpoints", gamesPerSet);
                values.put("result", Integer.valueOf(statValues[105]));
                values.put("completedscore", statValues[106]);
                currentMatchKey = "pautoid = ? ";
                lastAction = " tblinplaymatches ";
                // The shared set columns are written again for this player, so every row ends up
                // with the same five set strings.
                database.update(" tblinplaymatches ", values, "pautoid = ? ", vals);

                if (finalResult) {

                    currentMatchKey = " where pautoid = " + vals[0] + " and matchno = '" + statValues[133] + "'";

                    ArrayList matchesExist = database.query(17, currentMatchKey, " tblmatches ",0);

                    if (!matchesExist.isEmpty()) {
                        lastAction = "tblmatches";
                        currentMatchKey = "autoid = ? ";
                        vals[0] =   String.valueOf(matchesExist.get(0));
                        database.update( lastAction,values,currentMatchKey,vals);
                        return;
                    }else {
                        // Insert path for the last player. pautoid is taken from statValues[107]
                        // again rather than from vals[0].
                        values.put("pautoid", statValues[107]);
                        values.put("dateofmatch",gameDate);
                        values.put("matches", Integer.valueOf(statValues[133]));
                        values.put("gametype", Integer.valueOf(statValues[134]));
                        values.put("matchno", statValues[133]);
                        values.put("teamno", "2");
                        lastAction = "tblmatches";
                        database.insert("tblmatches", values);
                        return;
                    }
                }
            }
        }catch (Exception e) {
            // Every failure, whether a missing view, a bad number or a database error, lands here
            // and is logged. Rows written before the failure are not rolled back.
            ErrorLogger.logError(e, database, "update_db", activity);
        }
    }

    public final void showHelpNotes (String content) {

        try {

            AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(activity);
            myAlertDialogBuilder.setTitle("Help Notes :");

            // Display a message on screen.
            LayoutInflater li = activity.getLayoutInflater();
            View layout = li.inflate(R.layout.view_txt_info, null);
            TextView tv1 = (TextView) layout.findViewById(R.id.txt_inst_details1);
            tv1.setText(content);
            myAlertDialogBuilder.setView(layout).setPositiveButton("ok", new CancelClickListener (8));
            myAlertDialogBuilder.create();
            myAlertDialogBuilder.show();
        } catch (Exception e) {

        }
    }

    // to reset the scores of the current game and the management of the server
    public final void resetScores (boolean isGamePointsToo) {

        try {
            // Both point counters are zeroed before gameType is checked, so every game type keeps
            // them cleared, even a null gameType that throws at the switch below.
            scoreView = (TextView) rootView.findViewWithTag ("score_team1");
            scoreView.setText("0");

            scoreView = (TextView) rootView.findViewWithTag ("score_team2");
            scoreView.setText("0");

            // Only tennis types go on to the game counters and server rotation; the other sports
            // and unknown types return with just the points reset.
            switch (gameType) {

                case "squashpro":
                case "squashfree":
                case "badminpro":
                case "badminfree":
                case "picklepro":
                case "picklefree":
                    return;

                case "tennispro":
                case "tennisfree":

                    if (isGamePointsToo) {

                        scoreView = (TextView) rootView.findViewWithTag ("game_team1");
                        scoreView.setText("0");

                        scoreView = (TextView) rootView.findViewWithTag ("game_team2");
                        scoreView.setText("0");
                    }
                    break;

                default:
                    return;
            }

            switch (mode) {

                case 1:
                case 2:
                case 3:

                    // only the serving player of the team and the server number change here
                    int serviceTeamOrder = serverNumber;

                    if (serviceTeamOrder == 1 || serviceTeamOrder == 2) {

                        // Team 1 served, so service passes to whichever team-2 player did not
                        // serve last. Slot 126 "3" gives server 4; any other value gives 3.
                        if (statValues[126].equals("3")) {

                            serverNumber = 4;
                            team2State = 1;
                            statValues[126] = "4";
                            statValues[125] = "1";
                        }
                        else {

                            serverNumber = 3;
                            team2State = 2;
                            statValues[126] = "3";
                            statValues[125] = "2";
                        }
                    }
                    else if (serviceTeamOrder == 3 || serviceTeamOrder == 4) {

                        // Mirror case for team 2 serving: slot 124 "1" gives server 2; any other
                        // value gives 1.
                        if (statValues[124].equals("1")) {

                            serverNumber = 2;
                            team2State = 3;
                            statValues[124] = "2";
                            statValues[127] = "3";
                        }
                        else {

                            serverNumber = 1;
                            team2State = 4;
                            statValues[124] = "1";
                            statValues[127] = "4";
                        }
                    }
                    break;

                case 0:
                case 4:
                case 5:

                    // alternate service across sides
                    if (serverNumber == 1) {

                        serverNumber = 3;
                        team2State = 1;
                    }
                    else {

                        serverNumber = 1;
                        team2State = 3;
                    }

                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                    break;
            }

            // Reached only on the tennis path, after serverNumber, team2State and the stat slots
            // hold their new values. Modes outside 0 to 5 reach it with nothing changed.
            setServeButtons ();

        } catch (Exception e) {

            ErrorLogger.logError(e, database, "zero_scores", activity);
        }
    }

    /**
     * Android button action will execute here
     */
    public final void onButtonClick(View button) {
        // Local aliases of final fields. bak1 and statValues are the same array, so the snapshot
        // and the updates act on one array.
        final StringBuilder sb1 = this.messageBuilder;
        final Animation buttonClick1 = this.fadeAnimation;
        final String[] bak1 = this.statValues;

        // Read before the try, so a view without a tag throws out of this handler instead of being
        // logged. Every button wired here needs a tag of the form prefix_number or
        // prefix_number_off.
        String tag = button.getTag().toString();
        try {
            // Returning here skips the animation, the snapshot and saveScores, so presses while
            // stopped or paused leave no trace.
            if (!this.isRunning || this.isPaused) return;
            // The shared animation is set up again on every press: it starts after 20 ms and lasts
            // 50 ms.
            buttonClick1.setDuration(50L);
            buttonClick1.setStartOffset(20L);
            button.startAnimation(buttonClick1);
            if (this.basicModeIndex == 2) {
                // Replaces only the last character of the tag with selectedPlayer. For example,
                // "btn_ace_3" with selectedPlayer "1" becomes "btn_ace_1". This runs before the split,
                // so both the player number and the matched case come from selectedPlayer. A
                // selectedPlayer of two or more characters gives a tag no case matches, which ends
                // with an empty message.
                tag = tag.substring(0, tag.length() - 1) + this.selectedPlayer;
            }
            // keep a copy of the values as they were before this press
            for (int i = 0; i < bak1.length; i++) {
                // The copy runs before any counter changes, so savedStatValues, savedReceiver, savedServer and
                // savedServeSide describe the state just before this press. With an empty statValues the
                // body never runs, and the three scalars keep their older values.
                this.savedStatValues[i] = bak1[i];
                this.savedReceiver = this.team2State;
                this.savedServer = this.serverNumber;
                this.savedServeSide = this.serveSide;
            }
            // Set on every press that passes the guard, before the tag is examined, so unknown
            // tags set it too.
            this.hasUndoSnapshot = true;
            // The escaped pattern matches a literal underscore, so "btn_fault_3" splits into
            // "btn", "fault" and "3".
            String[] words = tag.split("\\_");

            // the last part of the tag is the player number, or the part before a trailing "off"
            int player = Integer.parseInt(words[tag.endsWith("_off") ? words.length - 2 : words.length - 1]);
            String message;
            switch (tag) {
                case "btn_fault_1":
                case "btn_fault_2":
                case "btn_fault_3":
                case "btn_fault_4": {
                    if (this.basicModeIndex == 2) {
                        // In basic mode 2 the pressing player becomes the server, and serverNumber
                        // stays changed after the press.
                        this.serverNumber = player;
                    }
                    String name;
                    String first;
                    String second = "score_team2";
                    int team = 2;
                    int index;
                    int faultIndex;
                    int doubleFaultIndex;
                    // Servers 1 and 2 belong to team 1, servers 3 and 4 to team 2. The slot choice
                    // follows serverNumber, not the pressed button.
                    switch (this.serverNumber) {
                        case 1:
                            // Slots 16, 46, 75 and 104 supply the player names shown in messages;
                            // every button reads names from these four slots.
                            name = statValues[16]; faultIndex = 20; doubleFaultIndex = 21; team = 1; first = "score_team1"; index = 1;
                            break;
                        case 2:
                            name = statValues[46]; faultIndex = 50; doubleFaultIndex = 51; team = 1; index = 31; first = "score_team1";
                            break;
                        case 3:
                            name = statValues[75]; index = 60; faultIndex = 79; doubleFaultIndex = 80; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104]; index = 90; faultIndex = 109; doubleFaultIndex = 110; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            // A server number outside 1 to 4 falls back to slot 0 for all three
                            // counters and an empty name, so a rally-game fault increments slot 0
                            // twice.
                            team = 1; name = ""; first = "score_team1"; index = 0; faultIndex = 0; doubleFaultIndex = 0;
                            break;
                    }
                    // In the rally games listed here a single fault loses the point at once. In
                    // tennis the first fault only increments counters, and the second records the
                    // point. Any other gameType changes nothing and logs nothing.
                    switch (this.gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree":
                            statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                            statValues[faultIndex] = String.valueOf(Integer.parseInt(statValues[faultIndex]) + 1);
                            message = "Fault: point loss: " + name;
                            // first names the team that pays for the press; here that is the
                            // server's own team. The error buttons (fu, be, bu, fe, bve, fve) also
                            // pass the player's own team. Ace and winner buttons (fv, fw, point,
                            // bv, bw) pass the opposing team instead. team is always the acting
                            // player's team.
                            this.recordPoint(index, first, second, "doublefault", team);
                            break;
                        case "tennispro":
                        case "tennisfree":
                            // index is the slot the first branch increments. While it reads 0, the
                            // press counts as the first fault; from then on each press records a
                            // double fault.
                            if (Integer.parseInt(statValues[index]) == 0) {
                                statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                statValues[faultIndex] = String.valueOf(Integer.parseInt(statValues[faultIndex]) + 1);
                                message = "Fault : " + name;
                            } else {
                                this.recordPoint(index, first, second, "doublefault", team);
                                statValues[doubleFaultIndex] = String.valueOf(Integer.parseInt(statValues[doubleFaultIndex]) + 1);
                                message = "Double Fault: " + name;
                            }
                            break;
                        default:
                            message = "";
                            break;
                    }
                    break;
                }
                case "btn_serve_1_off":
                case "btn_serve_2_off":
                case "btn_serve_3_off":
                case "btn_serve_4_off":
                    switch (this.serverNumber) {
                        // Counts a let against the current server: slots 0, 30, 59 and 89 for
                        // servers 1 to 4. A server number outside 1 to 4 changes nothing but still
                        // logs "Service Let".
                        case 1: statValues[0] = String.valueOf(Integer.parseInt(statValues[0]) + 1); break;
                        case 2: statValues[30] = String.valueOf(Integer.parseInt(statValues[30]) + 1); break;
                        case 3: statValues[59] = String.valueOf(Integer.parseInt(statValues[59]) + 1); break;
                        case 4: statValues[89] = String.valueOf(Integer.parseInt(statValues[89]) + 1); break;
                        default: break;
                    }
                    message = "Service Let";
                    break;
                case "btn_return_1_off":
                case "btn_return_2_off":
                case "btn_return_3_off":
                case "btn_return_4_off": {
                    int otherIndex;
                    int flaggedIndex;
                    // Receiver-side slots follow the button's player number, while the server-side
                    // slots below follow serverNumber.
                    switch (player) {
                        case 1: flaggedIndex = 22; otherIndex = 3; break;
                        case 2: otherIndex = 33; flaggedIndex = 52; break;
                        case 3: otherIndex = 62; flaggedIndex = 81; break;
                        case 4: otherIndex = 92; flaggedIndex = 111; break;
                        default: otherIndex = 0; flaggedIndex = 0; break;
                    }
                    switch (this.serverNumber) {
                        case 1:
                            // statValues[20] is the slot the fault branch increments as server 1's
                            // faultIndex. Exactly "1" sends the return to slot 24 and
                            // flaggedIndex; anything else goes to slot 23 and otherIndex. Servers
                            // 2 to 4 follow the same rule with slots 50, 79 and 109.
                            if (statValues[20].equals("1")) {
                                statValues[24] = String.valueOf(Integer.parseInt(statValues[24]) + 1);
                                statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                            } else {
                                statValues[23] = String.valueOf(Integer.parseInt(statValues[23]) + 1);
                                statValues[otherIndex] = String.valueOf(Integer.parseInt(statValues[otherIndex]) + 1);
                            }
                            break;
                        case 2:
                            if (statValues[50].equals("1")) {
                                statValues[54] = String.valueOf(Integer.parseInt(statValues[54]) + 1);
                                statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                            } else {
                                statValues[53] = String.valueOf(Integer.parseInt(statValues[53]) + 1);
                                statValues[otherIndex] = String.valueOf(Integer.parseInt(statValues[otherIndex]) + 1);
                            }
                            break;
                        case 3:
                            if (statValues[79].equals("1")) {
                                statValues[83] = String.valueOf(Integer.parseInt(statValues[83]) + 1);
                                statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                            } else {
                                statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + 1);
                                statValues[otherIndex] = String.valueOf(Integer.parseInt(statValues[otherIndex]) + 1);
                            }
                            break;
                        case 4:
                            if (statValues[109].equals("1")) {
                                statValues[113] = String.valueOf(Integer.parseInt(statValues[113]) + 1);
                                statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                            } else {
                                statValues[112] = String.valueOf(Integer.parseInt(statValues[112]) + 1);
                                statValues[otherIndex] = String.valueOf(Integer.parseInt(statValues[otherIndex]) + 1);
                            }
                            break;
                        default:
                            break;
                    }
                    message = "Return of serve";
                    break;
                }
                case "btn_reset_1":
                    // The guard at the top already returned unless isRunning, so this always
                    // prompts. The press still takes the snapshot and calls saveScores.
                    if (this.isRunning) this.showMessage("Delete current match and reset settings ?");
                    message = "";
                    break;
                case "btn_fu_1":
                case "btn_fu_2":
                case "btn_fu_3":
                case "btn_fu_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[167] = String.valueOf(Integer.parseInt(statValues[167]) + 1);
                            index = 8; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[168] = String.valueOf(Integer.parseInt(statValues[168]) + 1);
                            index = 38; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[169] = String.valueOf(Integer.parseInt(statValues[169]) + 1);
                            index = 67; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[170] = String.valueOf(Integer.parseInt(statValues[170]) + 1);
                            index = 97; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "fu", team);
                    message = "Forehand Unforced error " + name;
                    break;
                }
                case "btn_fv_1":
                case "btn_fv_2":
                case "btn_fv_3":
                case "btn_fv_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[190] = String.valueOf(Integer.parseInt(statValues[190]) + 1);
                            index = 4; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[191] = String.valueOf(Integer.parseInt(statValues[191]) + 1);
                            index = 34; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[192] = String.valueOf(Integer.parseInt(statValues[192]) + 1);
                            index = 63; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[193] = String.valueOf(Integer.parseInt(statValues[193]) + 1);
                            index = 93; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "fv", team);
                    message = "Forehand Volley Winner " + name;
                    break;
                }
                case "btn_fw_1":
                case "btn_fw_2":
                case "btn_fw_3":
                case "btn_fw_4":
                case "btn_point_1":
                case "btn_point_2":
                case "btn_point_3":
                case "btn_point_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[198] = String.valueOf(Integer.parseInt(statValues[198]) + 1);
                            index = 11; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[199] = String.valueOf(Integer.parseInt(statValues[199]) + 1);
                            index = 41; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[200] = String.valueOf(Integer.parseInt(statValues[200]) + 1);
                            index = 70; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[201] = String.valueOf(Integer.parseInt(statValues[201]) + 1);
                            index = 100; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "fw", team);
                    // the basic "point" buttons count as forehand winners
                    message = (tag.startsWith("btn_point_") ? "Winner " : "Forehand Winner ") + name;
                    break;
                }
                case "btn_ace_1":
                case "btn_ace_2":
                case "btn_ace_3":
                case "btn_ace_4": {
                    if (this.basicModeIndex == 2) {
                        // Same as for faults: in basic mode 2 the button's player becomes the
                        // server before the slots are chosen.
                        this.serverNumber = player;
                    }
                    String name;
                    String first;
                    String second = "score_team2";
                    int team;
                    int index;
                    int flaggedIndex;
                    int flagIndex;
                    switch (this.serverNumber) {
                        case 1:
                            // flagIndex is the slot the fault branch uses as index for this server
                            // (1, 31, 60, 90). When it reads exactly "1", the ace follows one
                            // fault and is counted in flaggedIndex instead of index.
                            name = statValues[16]; flaggedIndex = 25; index = 2; flagIndex = 1; team = 1;
                            first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = statValues[46]; flaggedIndex = 55; flagIndex = 31; index = 32; team = 1;
                            first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = statValues[75]; index = 61; flaggedIndex = 84; flagIndex = 60; team = 2;
                            first = "score_team1";
                            break;
                        case 4:
                            name = statValues[104]; index = 91; flaggedIndex = 114; flagIndex = 90; team = 2;
                            first = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; index = 0; flaggedIndex = 0; flagIndex = 0;
                            break;
                    }
                    // In basic mode 2 an ace only records the point; no ace counters change.
                    if (this.basicModeIndex != 2) {
                        // The team counter pair (26/27, 56/44, 85/88, 115/116) is picked by
                        // team2State; 57 and 86 hold the break points. flagIndex and index follow serverNumber, so the two can
                        // refer to different players.
                        switch (this.team2State) {
                            case 1:
                                if (statValues[flagIndex].equals("1")) {
                                    statValues[27] = String.valueOf(Integer.parseInt(statValues[27]) + 1);
                                    statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                                } else {
                                    statValues[26] = String.valueOf(Integer.parseInt(statValues[26]) + 1);
                                    statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                }
                                break;
                            case 2:
                                if (statValues[flagIndex].equals("1")) {
                                    statValues[44] = String.valueOf(Integer.parseInt(statValues[44]) + 1);
                                    statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                                } else {
                                    statValues[56] = String.valueOf(Integer.parseInt(statValues[56]) + 1);
                                    statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                }
                                break;
                            case 3:
                                if (statValues[flagIndex].equals("1")) {
                                    statValues[88] = String.valueOf(Integer.parseInt(statValues[88]) + 1);
                                    statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                                } else {
                                    statValues[85] = String.valueOf(Integer.parseInt(statValues[85]) + 1);
                                    statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                }
                                break;
                            case 4:
                                if (statValues[flagIndex].equals("1")) {
                                    statValues[116] = String.valueOf(Integer.parseInt(statValues[116]) + 1);
                                    statValues[flaggedIndex] = String.valueOf(Integer.parseInt(statValues[flaggedIndex]) + 1);
                                } else {
                                    statValues[115] = String.valueOf(Integer.parseInt(statValues[115]) + 1);
                                    statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    this.recordPoint(index, first, second, "ace", team);
                    message = "Service Ace " + name;
                    break;
                }
                case "btn_bve_1":
                case "btn_bve_2":
                case "btn_bve_3":
                case "btn_bve_4": {
                    // Outside pickleball this records a backhand volley error. The break inside
                    // the if leaves the outer switch, so the code below runs only for pickleball.
                    if (!this.gameType.equals("picklepro") && !this.gameType.equals("picklefree")) {
                        String name;
                        String first;
                        String second;
                        int index;
                        int team;
                        switch (player) {
                            case 1:
                                name = statValues[16];
                                statValues[178] = String.valueOf(Integer.parseInt(statValues[178]) + 1);
                                index = 146; team = 1; first = "score_team1"; second = "score_team2";
                                break;
                            case 2:
                                name = statValues[46];
                                statValues[179] = String.valueOf(Integer.parseInt(statValues[179]) + 1);
                                index = 147; team = 1; first = "score_team1"; second = "score_team2";
                                break;
                            case 3:
                                name = statValues[75];
                                statValues[180] = String.valueOf(Integer.parseInt(statValues[180]) + 1);
                                index = 148; team = 2; first = "score_team2"; second = "score_team1";
                                break;
                            case 4:
                                name = statValues[104];
                                statValues[181] = String.valueOf(Integer.parseInt(statValues[181]) + 1);
                                index = 149; team = 2; first = "score_team2"; second = "score_team1";
                                break;
                            default:
                                team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                                break;
                        }
                        this.recordPoint(index, first, second, "bve", team);
                        message = "Backhand Volley error " + name;
                        break;
                    }
                    // pickleball: counted as a let on the server's side
                    int index;
                    // Uses the same slots (182 to 185, 150 to 153) as the fve buttons, so in
                    // pickleball both buttons feed the same counters.
                    switch (player) {
                        case 1:
                            statValues[182] = String.valueOf(Integer.parseInt(statValues[182]) + 1);
                            index = 150;
                            break;
                        case 2:
                            statValues[183] = String.valueOf(Integer.parseInt(statValues[183]) + 1);
                            index = 151;
                            break;
                        case 3:
                            statValues[184] = String.valueOf(Integer.parseInt(statValues[184]) + 1);
                            index = 152;
                            break;
                        case 4:
                            statValues[185] = String.valueOf(Integer.parseInt(statValues[185]) + 1);
                            index = 153;
                            break;
                        default:
                            index = 0;
                            break;
                    }
                    // serverNumber is unboxed here, so the comparison is by value, and a null
                    // throws. Only the server's press counts a let and logs a message. A
                    // non-server press still increments its 182 to 185 slot but leaves the last-op
                    // text alone.
                    if (player == this.serverNumber) {
                        statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                        message = "Let serve,Serve again";
                    } else {
                        message = "";
                    }
                    break;
                }
                case "btn_fve_1":
                case "btn_fve_2":
                case "btn_fve_3":
                case "btn_fve_4": {
                    String name;
                    String first;
                    String second = "score_team2";
                    int index;
                    int team = 2;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[182] = String.valueOf(Integer.parseInt(statValues[182]) + 1);
                            index = 150; team = 1; first = "score_team1";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[183] = String.valueOf(Integer.parseInt(statValues[183]) + 1);
                            index = 151; team = 1; first = "score_team1";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[184] = String.valueOf(Integer.parseInt(statValues[184]) + 1);
                            index = 152; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[185] = String.valueOf(Integer.parseInt(statValues[185]) + 1);
                            index = 153; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; index = 0;
                            break;
                    }
                    // Squash and tennis record a point; the squash message says "Let" but the
                    // point is still recorded. Table tennis and pickleball never call recordPoint
                    // here and only count a let for the server. Other types keep just the 182 to
                    // 185 increment.
                    switch (this.gameType) {
                        case "squashpro":
                        case "squashfree":
                            this.recordPoint(index, first, second, "fve", team);
                            message = "Player Fault(Let) " + name;
                            break;
                        case "tennispro":
                        case "tennisfree":
                            this.recordPoint(index, first, second, "fve", team);
                            message = "Forehand Volley error " + name;
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "picklepro":
                        case "picklefree":
                            if (player == this.serverNumber) {
                                statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
                                message = "Let serve,Serve again";
                            } else {
                                message = "";
                            }
                            break;
                        default:
                            message = "";
                            break;
                    }
                    break;
                }
                case "btn_be_1":
                case "btn_be_2":
                case "btn_be_3":
                case "btn_be_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[171] = String.valueOf(Integer.parseInt(statValues[171]) + 1);
                            index = 7; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[172] = String.valueOf(Integer.parseInt(statValues[172]) + 1);
                            index = 37; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[173] = String.valueOf(Integer.parseInt(statValues[173]) + 1);
                            index = 66; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[174] = String.valueOf(Integer.parseInt(statValues[174]) + 1);
                            index = 96; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "be", team);
                    message = "Backhand Forced error " + name;
                    break;
                }
                case "btn_bu_1":
                case "btn_bu_2":
                case "btn_bu_3":
                case "btn_bu_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[159] = String.valueOf(Integer.parseInt(statValues[159]) + 1);
                            index = 9; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[160] = String.valueOf(Integer.parseInt(statValues[160]) + 1);
                            index = 39; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[161] = String.valueOf(Integer.parseInt(statValues[161]) + 1);
                            index = 68; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[162] = String.valueOf(Integer.parseInt(statValues[162]) + 1);
                            index = 98; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "bu", team);
                    message = "Backhand Unforced error " + name;
                    break;
                }
                case "btn_bv_1":
                case "btn_bv_2":
                case "btn_bv_3":
                case "btn_bv_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[186] = String.valueOf(Integer.parseInt(statValues[186]) + 1);
                            index = 5; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[187] = String.valueOf(Integer.parseInt(statValues[187]) + 1);
                            index = 35; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[188] = String.valueOf(Integer.parseInt(statValues[188]) + 1);
                            index = 64; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[189] = String.valueOf(Integer.parseInt(statValues[189]) + 1);
                            index = 94; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "bv", team);
                    message = "Backhand Volley Winner " + name;
                    break;
                }
                case "btn_bw_1":
                case "btn_bw_2":
                case "btn_bw_3":
                case "btn_bw_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[194] = String.valueOf(Integer.parseInt(statValues[194]) + 1);
                            index = 10; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[195] = String.valueOf(Integer.parseInt(statValues[195]) + 1);
                            index = 40; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[196] = String.valueOf(Integer.parseInt(statValues[196]) + 1);
                            index = 69; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[197] = String.valueOf(Integer.parseInt(statValues[197]) + 1);
                            index = 99; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "bw", team);
                    message = "Backhand Winner " + name;
                    break;
                }
                case "btn_fe_1":
                case "btn_fe_2":
                case "btn_fe_3":
                case "btn_fe_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = statValues[16];
                            statValues[163] = String.valueOf(Integer.parseInt(statValues[163]) + 1);
                            index = 6; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = statValues[46];
                            statValues[164] = String.valueOf(Integer.parseInt(statValues[164]) + 1);
                            index = 36; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = statValues[75];
                            statValues[165] = String.valueOf(Integer.parseInt(statValues[165]) + 1);
                            index = 65; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = statValues[104];
                            statValues[166] = String.valueOf(Integer.parseInt(statValues[166]) + 1);
                            index = 95; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint(index, first, second, "fe", team);
                    message = "Forehand Forced error " + name;
                    break;
                }
                default:
                    message = "";
                    break;
            }
            if (!message.equals("") && this.isRunning) { /*write last operation log*/
                // Looked up once and cached in lastOpText for later presses.
                if (lastOpText == null) lastOpText = (TextView) rootView.findViewById(com.telmerex.www.sportsallfree.R.id.last_op);
                // Locale.US makes the lowercasing independent of the device language, so the
                // "error" and "fault" checks cannot be upset by locale-specific case rules such as
                // the Turkish dotted i.
                String tt = message.toLowerCase(Locale.US);
                // Red for any message containing "error" or "fault", such as "Double Fault" or
                // "Player Fault(Let)". Green for winners, aces, lets and "Return of serve".
                if (tt.contains("error") || tt.contains("fault"))
                    lastOpText.setTextColor(Color.RED);
                else
                    lastOpText.setTextColor(Color.GREEN);
                // messageBuilder is shared between presses, so it is cleared before reuse; the shown
                // text starts with one space.
                sb1.setLength(0);
                this.showLastOp(sb1.append(" ").append(message).toString());
            }
            // Runs after every press that passes the guard without throwing, including unknown
            // tags and presses that changed no counter.
            this.saveScores();
        } catch (Exception e1) {
            // Every exception in a press ends up here. Causes include a null isPaused,
            // serverNumber or team2State failing to unbox, a null gameType in a string switch, and
            // a slot or tag suffix that is not a number. Counters changed before the throw stay
            // changed, and saveScores is skipped.
            ErrorLogger.log(e1, this.database, "btn_option", this.activity);
        }
    }

    /**
     * The view must carry a tag. getTag() is called before the try, so a missing tag throws out of
     * this method instead of reaching the catch.
     */
    public final void onControlButtonClick(View view) {
        String tag = view.getTag().toString();
        try {
            switch (tag) {
                case "btn_reset_1":
                    showMessage("Delete inplay match ?");
                    break;

                case "btn_mode_1":
                    // Cycles 0 → 1 → 2 → 0. Any value of 2 or more wraps to 0, so this button
                    // never produces 3.
                    if (basicModeIndex < 3 && basicModeIndex != 2) {
                        basicModeIndex++;
                    } else {
                        basicModeIndex = 0;
                    }
                    saveBasicMode();
                    refreshButtons();
                    break;

                case "btn_start_1":
                    Button btnStart = rootView.findViewById(R.id.btn_start);
                    // While a match runs, this button only toggles pause and resume. The game is
                    // started only when no match is running.
                    if (isRunning) {  //if running set to p or r button
                        if (isPaused) {
                            isPaused = false;
                            btnStart.setBackgroundResource(R.drawable.pause2);
                            btnStart.setText("");
                        } else {
                            isPaused = true;
                            btnStart.setBackgroundResource(R.drawable.restart);
                            btnStart.setText("");
                        }
                    } else {
                        // the sport of the settings, which startGame plays, not that of the
                        // finished match still on screen
                        loadGameType();
                        loadGameSettings();
                        loadMatchData();
                        // mode is read only after both loads have run. A non-numeric labels[8]
                        // throws and ends in the catch below.
                        mode = Integer.parseInt(labels[8]);

                        boolean started = startGame(false, 0);
                        // Cleared whether or not the start succeeded, so a later start never
                        // begins paused.
                        isPaused=false;

                        if (started) {
                            isRunning = true;

                            btnStart.setBackgroundResource(R.drawable.pause2);
                            btnStart.setText("");
                        } else {
                            isRunning = false;
                            btnStart.setBackgroundResource(R.drawable.box_rect2);
                            btnStart.setText("Play");
                            break;
                        }
                    }
                    break;

                case "btn_changescore_1":

                    if (!isRunning) {
                        showLastOp("No current Match,can't change score!");
                        return;
                    }
                    openDialog(0, "Change Game Score");

                    break;

                case "btn_endmatch_1":
                    if (!isRunning) {
                        showLastOp("No current Match,can't change score!");
                        return;
                    }
                    openDialog(1, "End the Match ?");

                    break;

                case "btn_undo_1":
                    if (!isRunning) {
                        showLastOp("No current Match,can't undo");
                        return;
                    }
                    boolean undone=  restoreSavedState();
                    if(!undone){
                        showLastOp("Nothing to undo.");
                    }
                    break;

                case "btn_openstats_1":
                    openDialog(2, "Current Stats : ");

                    break;

                case "btn_settings_1":
                    showSettingsDialog();


                    break;
            }

        } catch (Exception e) {

            // Every branch shares this one message, whatever the cause.
            showHelpNotes("Error! restart app. btnstarts func down!");

        }
    }


    /**
     * In basic mode 2 a tap only moves the highlight and records selectedPlayer. In all other modes it
     * reassigns server and receiver, writes statValues, and refreshes the sport's serve display.
     * The tag is read before the try.
     */
    public final void onServeButtonClick(View view) {
        // The shared builder is reset with setLength(0) before each use, so no earlier text is
        // carried over.
        StringBuilder sb = messageBuilder;
        String tag = view.getTag().toString();
        try {


            String lastOp = "";
            if (basicModeIndex == 2) {
                // The touched view is restyled even when its tag matches no case below.
                view.setBackground(ContextCompat.getDrawable(activity, R.drawable.singlems));

                // highlight the touched player, clear the other three
                switch (tag) {
                    case "btn_set_serve_1":
                        scoreView = rootView.findViewById(R.id.btn_set_serve_2);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_3);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_4);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        selectedPlayer = "1";

                        break;
                    case "btn_set_serve_2":
                        scoreView = rootView.findViewById(R.id.btn_set_serve_1);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_3);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_4);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        selectedPlayer = "2";

                        break;
                    case "btn_set_serve_3":
                        scoreView = rootView.findViewById(R.id.btn_set_serve_1);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_2);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_4);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        selectedPlayer = "3";

                        break;
                    case "btn_set_serve_4":
                        scoreView = rootView.findViewById(R.id.btn_set_serve_1);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_2);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        scoreView = rootView.findViewById(R.id.btn_set_serve_3);
                        scoreView.setBackground(ContextCompat.getDrawable(activity, R.drawable.nonreturnserve));
                        selectedPlayer = "4";

                        break;
                }

            } else {


                scoreView = rootView.findViewById(R.id.score_team1);
                // Team 1's score decides the side for badminton, and for player 1 in squash: even
                // is "rights", odd is "lefts", so 4 gives rights and 7 gives lefts. A non-numeric
                // score throws and ends in the catch.
                String score1 = scoreView.getText().toString();
                scoreView = rootView.findViewById(R.id.score_team2);
                scoreView.getText().toString();


                // stats is the same array as statValues, so these writes land in statValues. Mode 0
                // uses only slots 122 (server) and 123 (receiver). Mode 1 writes pairs among slots
                // 124 to 127.
                String[] stats = statValues;
                // -99 means no server has been chosen yet
                int current;

                switch (tag) {
                    case "btn_set_serve_1":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 1;
                            if (mode == 0) {
                                team2State = 3;
                                stats[122] = "1";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                // Keeps receiver 3 if it is already 3, otherwise uses 4. For
                                // example, a receiver of 1 becomes 4.
                                team2State = team2State == 3 ? 3 : 4;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(team2State);
                            }
                        } else if (current == 1) {
                            if (mode == 0) {
                                serverNumber = 3;
                                team2State = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                // The new server is taken from the old receiver before the
                                // receiver is overwritten. Swapping these two lines would lose
                                // that value.
                                serverNumber = team2State == 3 ? 3 : 4;
                                team2State = 1;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(team2State);
                            }
                        } else if (current == 2 || current == 3 || current == 4) {
                            if (mode == 0) {
                                team2State = 3;
                                serverNumber = 1;
                                stats[122] = "1";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                // Reads the old server before it is replaced. A previous server of
                                // 3 gives receiver 3, and a previous server of 2 gives receiver 4.
                                team2State = serverNumber == 3 ? 3 : 4;
                                serverNumber = 1;
                                stats[124] = "1";
                                stats[127] = String.valueOf(team2State);
                            }
                        }

                        // An unrecognised gameType matches no branch, so no serve display is
                        // refreshed.
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            // Pickleball always uses "rights", whatever the score.
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        lastOp = "Set Serve/return Player1";
                        break;
                    case "btn_set_serve_2":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 2;
                            if (mode == 0) {
                                team2State = 3;
                                stats[122] = "2";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                team2State = team2State == 3 ? 3 : 4;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(team2State);
                            }
                        } else if (current == 2) {
                            if (mode == 1) {
                                serverNumber = team2State == 3 ? 3 : 4;
                                team2State = 2;
                                stats[126] = String.valueOf(serverNumber);
                                stats[125] = String.valueOf(team2State);
                            }
                        } else if (current == 1 || current == 3 || current == 4) {
                            if (mode == 1) {
                                team2State = serverNumber == 3 ? 3 : 4;
                                serverNumber = 2;
                                stats[124] = "2";
                                stats[127] = String.valueOf(team2State);
                            }
                        }

                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }

                        }
                        lastOp = "Set serve/return Player2";
                        break;
                    case "btn_set_serve_3":
                        current = serverNumber;
                        if (current == -99) {
                            serverNumber = 3;
                            if (mode == 0) {
                                team2State = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                team2State = team2State == 1 ? 1 : 2;
                                stats[124] = String.valueOf(serverNumber);
                                stats[127] = String.valueOf(team2State);
                            }
                        } else if (current == 3) {
                            // Set before the mode check, so the receiver becomes 3 even when mode
                            // is neither 0 nor 1.
                            int oldReceiver = team2State;
                            team2State = 3;
                            if (mode == 0) {
                                serverNumber = 1;
                                stats[122] = "1";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                serverNumber = oldReceiver == 1 ? 1 : 2;
                                stats[124] = String.valueOf(serverNumber);
                                stats[127] = String.valueOf(team2State);
                            }
                        } else if (current == 1 || current == 2 || current == 4) {
                            if (mode == 0) {
                                serverNumber = 3;
                                team2State = 1;
                                stats[122] = "3";
                                stats[123] = String.valueOf(team2State);
                            } else if (mode == 1) {
                                team2State = serverNumber == 1 ? 1 : 2;
                                serverNumber = 3;
                                stats[126] = "3";
                                stats[125] = String.valueOf(team2State);
                            }
                        }
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();
                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        lastOp = "Set serve/return Player3";
                        break;
                    case "btn_set_serve_4":
                        current = serverNumber;
                        // Player 4 can take the serve only in mode 1. In mode 0 the numbers stay
                        // as they were.
                        if (current == -99) {
                            if (mode == 1) {
                                team2State = team2State == 1 ? 1 : 2;
                                serverNumber = 4;
                                stats[126] = "4";
                                stats[125] = String.valueOf(team2State);
                            }
                        } else if (current == 1 || current == 2 || current == 3) {
                            if (mode == 1) {
                                team2State = serverNumber == 1 ? 1 : 2;
                                serverNumber = 4;
                                stats[126] = "4";
                                stats[125] = String.valueOf(team2State);
                            }
                            // lastOp is set only on this path. Player 4 taps from -99, or on
                            // player 4 itself, show no message.
                            lastOp = "Set serve/return Player4";
                        } else if (current == 4 && mode == 1) {
                            serverNumber = team2State == 1 ? 1 : 2;
                            team2State = 4;
                            stats[124] = String.valueOf(serverNumber);
                            stats[127] = String.valueOf(team2State);
                        }
                        if (gameType.equals("tennispro")) {
                            setServeButtons();

                        } else if (gameType.equals("tennisfree")) {
                            setServeButtons();

                        } else if (gameType.equals("squashpro")) {
                            setSquashServe();

                        } else if (gameType.equals("squashfree")) {
                            setSquashServe();

                        } else if (gameType.equals("tbltennisfree") || gameType.equals("tbltennispro")) {
                            setTableTennisServe();

                        } else if (gameType.equals("picklepro")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("picklefree")) {
                            setPickleServe("rights");
                        } else if (gameType.equals("badminfree") || gameType.equals("badminpro")) {
                            if (Integer.parseInt(score1) % 2 == 0) {
                                setBadmintonServe("rights");
                            } else {
                                setBadmintonServe("lefts");
                            }
                        }
                        break;
                    default:
                        lastOp = "";

                        break;


                }
                // Any non-basic serve tap resets both counters to -99, including taps with an
                // unknown tag.
                team1ServeTurn = -99;
                team2ServeTurn = -99;

                if (!lastOp.equals("")) {
                    // The view is looked up once and then kept in the field.
                    if (lastOpText == null) {
                        lastOpText = rootView.findViewById(R.id.last_op);
                    }
                    String shown = lastOpText.getText().toString().toLowerCase();
                    // Skips the message when the current text mentions "match" in any case, so a
                    // match-level notice such as "No current Match..." is not overwritten.
                    if (!shown.contains("match")) {
                        sb.setLength(0);
                        sb.append(" ");
                        sb.append(lastOp);
                        showLastOp(sb.toString());
                    }
                }

            }


        } catch (Exception e) {
            showHelpNotes("Error! restart app." + e.getMessage());

        }
    }

    public final void clearServeSlots() {
        // Sets these four slots to "0". The other statValues slots are left as they are.
        statValues[1] = "0";
        statValues[31] = "0";
        statValues[60] = "0";
        statValues[90] = "0";

    }

    public final void clearScoreSlots() {
        // Covers slots 159 to 209 (51 slots) and then 226 to 241 (16 slots). Both upper bounds are
        // exclusive.
        for (int i = 159; i < 210; i++) {
            statValues[i] = "0";
        }
        for (int i = 226; i < 242; i++) {
            statValues[i] = "0";
        }
    }


    public final boolean deleteInplayMatches() {
        try {
            // Called with an empty where clause and a one-element argument array.
            return database.delete("tblinplaymatches", "", new String[1]);
        } catch (Exception e) {
            // Callers see false both for a failed delete and for an exception. Only the exception
            // is logged.
            ErrorLogger.log(e, database, "Deleting inplay match", activity);
            return false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        // super runs first. Any exception from resizing is dropped so the configuration change
        // still completes.
        super.onConfigurationChanged(config);
        try {
            resizeButtons(true);
        } catch (Exception e) {
        }
    }

    /**
     * With confirmedEnd true, shows the reason, stops the match and resets the start button to
     * "Play". With false, clears the message and keeps the match running, leaving the start
     * button's pause or resume icon unchanged.
     */
    public final void endGame(String reason, boolean confirmedEnd) {
        StringBuilder sb = messageBuilder;
        try {

            if (confirmedEnd) {
                sb.setLength(0);
                sb.append(reason);
                showLastOp(sb.toString());
                isRunning = false;

                actionButton = rootView.findViewById(R.id.btn_start);
                actionButton.setBackgroundResource(R.drawable.box_rect2);
                actionButton.setText("Play");
            } else {
                showLastOp("");
                isRunning = true;

            }


        } catch (Exception e) {
            // The failure is only logged. The user sees no message.
            ErrorLogger.log(e, database, "End_of_game", activity);
        }
    }

    // Shows and hides the score tables and buttons for the current display mode and game.
    public final void applyGameStyle(int playerMode) {
        // Any exception in the restyle is caught and logged under "Game_Style_Off", and the rest
        // of the method is skipped. A null gameType or labelMode, a missing view, or a failed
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
                    // The mode-2 branches below hide btn_fve_3, btn_fve_4, btn_bve_4 and the team-2
                    // fault and ace buttons, so they are made visible again before each restyle.
                    actionButton = rootView.findViewById(R.id.btn_fve_3);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton = rootView.findViewById(R.id.btn_fve_4);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton = rootView.findViewById(R.id.btn_bve_4);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton = rootView.findViewById(R.id.btn_faultt2);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton = rootView.findViewById(R.id.btn_acet2);
                    actionButton.setVisibility(View.VISIBLE);
                    resetServeButtons();
                    // A non-null teamOneAdapter means teamTwoAdapter is set too, because every
                    // branch that assigns teamOneAdapter also assigns teamTwoAdapter. Rows and
                    // adapters are detached here so that no cells from the previous layout remain
                    // when new adapters are attached below.
                    if (teamOneAdapter != null) {
                        teamOneList.removeAllViewsInLayout();
                        teamOneList.setAdapter(null);
                        teamTwoList.removeAllViewsInLayout();
                        teamTwoList.setAdapter(null);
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
                                // mode 0 labels button 3 "R", and any other value labels it
                                // "L".
                                if (mode == 0) {
                                    actionButton.setText("R");
                                } else {
                                    actionButton.setText("L");
                                }

                                actionButton = rootView.findViewById(R.id.btn_fve_4);
                                actionButton.setBackgroundResource(R.drawable.box_play4);
                                actionButton.setText("R");

                                // labelMode "0" gives the icon backgrounds with no text. Any
                                // other value gives the numbered boxes with "LET" labels.
                                if (labelMode.equals("0")) {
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
                            if (labelMode.equals("0")) {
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
                            // For tennis, labelMode "0" gives the per-player icon backgrounds.
                            // Any other value gives the box backgrounds with "FVE"/"BVE" text on
                            // all eight buttons.
                            if (labelMode.equals("0")) {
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
                                if (mode == 0) {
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
                    // All eight fv/bv buttons are enabled first, and the playerMode-specific calls below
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

                    // playerMode picks the list layout. 0 builds two 4-column lists and disables the
                    // controls for players 2 and 4. 1 builds two 8-column lists and enables them.
                    // Any other value builds no adapters, so the lists cleared above stay empty.
                    switch (playerMode) {
                        case 0:
                            String[] playerList;
                            // Eight entries are shown in a 4-column grid. The playerMode 1 layout doubles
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
                            // bottom. playerMode is passed as a string.
                            adapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(playerMode), screenWidth,
                                    isLandscape, labelMode, 0);
                            teamOneAdapter = adapter;
                            adapter.clickListener = this;
                            teamOneList.setAdapter(adapter);

                            teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                            teamTwoAdapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(playerMode), screenWidth, isLandscape, labelMode, 1);
                            teamTwoAdapter.setClickListener(this);
                            teamTwoList.setAdapter(teamTwoAdapter);

                            // In playerMode 0 only serve buttons 2 and 4 are hidden. Buttons 1 and 3 stay
                            // for the mode-2 setup or the sport's serve helper below.
                            database.toggleView("btn_set_serve_2", rootView, false, "btn");
                            database.toggleView("btn_set_serve_4", rootView, false, "btn");
                            database.toggleView("btn_set_serve_2", rootView, false, "btn");
                            database.toggleView("btn_set_serve_4", rootView, false, "btn");
                            // Mode 2 sets the serve icons directly and fixes selectedPlayer to "1"
                            // instead of calling the sport-specific serve setup. This is the only
                            // place in this method that assigns selectedPlayer.
                            if (basicModeIndex == 2) {
                                actionButton = (Button) rootView.findViewWithTag("btn_set_serve_1");
                                actionButton.setBackgroundResource(R.drawable.singlems);
                                this.selectedPlayer = "1";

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
                            // playerMode 1 re-enables the player 2 and 4 controls that playerMode 0 disables, and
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
                                    // In playerMode 1, pickleball shows all four back buttons, while playerMode 0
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
                                adapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(playerMode), screenWidth, isLandscape, labelMode, 0);
                                teamOneAdapter = adapter;
                                adapter.clickListener = this;
                                teamOneList.setAdapter(adapter);

                                teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 8));
                                teamTwoAdapter = new PlayerAdapter(activity, playerList, gameType, String.valueOf(playerMode), screenWidth, isLandscape, labelMode, 1);
                                teamTwoAdapter.setClickListener(this);
                                teamTwoList.setAdapter(teamTwoAdapter);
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
                                // In mode 2, playerMode 1 rebuilds only the bottom list, with 8 entries in
                                // 4 columns. It passes "0" rather than playerMode, so that adapter is
                                // configured as it is for playerMode 0. teamOneList gets no new adapter on
                                // this path.
                                playerList = new String[8];
                                teamTwoList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                                teamTwoAdapter = new PlayerAdapter(activity, playerList, gameType, "0", screenWidth, isLandscape, labelMode, 1);
                                teamTwoAdapter.setClickListener(this);
                                teamTwoList.setAdapter(teamTwoAdapter);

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
    /**
     * Reads the stored player rows into labels, statValues and the four player name labels. Each
     * row is "key^first^second". The second field is the name shown on screen.
     */
    public final void loadMatchData() {
        try {
            ArrayList result = new ArrayList();
            result = database.selectValues("");
            if (result.size() <= 0) return;
            String[] strValues;
            for (int k = 0; k < result.size(); k++) {
                try {
                    // split takes a regular expression, so the "^" separator has to be escaped.
                    strValues = ((String) result.get(k)).split("\\^");
                    switch (strValues[0]) {
                        case "player1":
                            // Player n uses labels[2(n-1)] and labels[2(n-1)+1]. For player 1 that
                            // is 0 and 1, for player 4 it is 6 and 7.
                            labels[0] = strValues[1];
                            statValues[16] = labels[1] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_1);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player2":
                            labels[2] = strValues[1];
                            statValues[46] = labels[3] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_2);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player3":
                            labels[4] = strValues[1];
                            statValues[75] = labels[5] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_3);
                            scoreView.setText(strValues[2]);
                            break;
                        case "player4":
                            labels[6] = strValues[1];
                            statValues[104] = labels[7] = strValues[2];
                            scoreView = rootView.findViewById(R.id.lb_pl_4);
                            scoreView.setText(strValues[2]);
                            break;
                        case "singles":
                            // The singles row keeps its raw value in labels[8] and its parsed form
                            // in mode. A non-numeric value throws and ends the loop.
                            labels[(8)] = strValues[1];
                            mode = Integer.parseInt(labels[8]);
                            break;
                    }
                } catch (Exception e) {
                    // A bad row, such as one with fewer than three fields, stops the loop. Rows
                    // after it are not applied, but rows already read stay in effect.
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure reading the rows is dropped silently, and the screen keeps whatever
            // labels it already had.
            ;
        }
    }
    /**
     * Settles gameType from the stored "gametyp" row, or "tennisfree" when there is none (as in
     * the HomeFragment copy). loadGameSettings switches on gameType, so it runs after this.
     */
    public final void loadGameType() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList = database.query("gametyp");

        if (!arrayList.isEmpty()) {
            // Only the first row is used; any further rows are ignored.
            gameType = arrayList.get(0);
        } else {
            String packageName = "sportsallfree";
            // The name "sportsallfree" matches none of the cases below, so this branch always
            // yields "tennisfree".
            packageName = packageName.toLowerCase(Locale.US);
            switch (packageName) {
                case "tennispro":
                case "tennisfree":
                    gameType = "tennisfree";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    gameType = "tbltennisfree";
                    break;
                case "badminfree":
                case "badminpro":
                    gameType = "badminfree";
                    break;
                case "picklefree":
                case "picklepro":
                    gameType = "picklefree";
                    break;
                case "squashfree":
                case "squashpro":
                    gameType = "squashfree";
                    break;
                default:
                    gameType = "tennisfree";
                    break;
            }
        }
        // Clears whatever list the query returned; gameType already holds its own String
        // reference, so it keeps its value.
        arrayList.clear();
    }
    /**
     * Loads the match format and the sport-specific options for gameType. A missing row usually
     * falls back to a default. A non-numeric value or a null gameType lands in the catch, which
     * shows a help note and skips the rest.
     */
    public final void loadGameSettings() {
        try {
            ArrayList result = new ArrayList();
            String queryType = "matchsets";
            result = database.selectValues(queryType);

            if (result.size() > 0) {
                bestOfSets = (String) result.get(0);
                // The stored "1", "3" or "5" sets need 1, 2 or 3 sets to win, a majority of the
                // total. Any other value leaves setsToWin unchanged, while bestOfSets keeps the raw
                // value.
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
            result.clear();

            // An unknown gameType loads nothing beyond the sets setting.
            switch (gameType) {
                case "tennisfree":
                    queryType = "gamesadvfinalset";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // A stored 1 turns advantageFinalSet off. 0, any other number or a missing
                        // row leaves it on.
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                advantageFinalSet = true;
                                break;
                            case 1:
                                advantageFinalSet = false;
                                break;
                            default:
                                advantageFinalSet = true;
                                break;
                        }
                    } else {
                        advantageFinalSet = true;
                    }
                    result.clear();
                    queryType = "tiebreak";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // Only a stored 0 clears tieBreakPerSet. 1, any other number or a missing row
                        // sets it.
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                tieBreakPerSet = false;
                                break;
                            case 1:
                                tieBreakPerSet = true;
                                break;
                            default:
                                tieBreakPerSet = true;
                                break;
                        }
                    } else {
                        tieBreakPerSet = true;
                    }
                    break;
                case "tennispro":
                    queryType = "gamesadvfinalset";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                advantageFinalSet = true;
                                break;
                            case 1:
                                advantageFinalSet = false;
                                break;
                            default:
                                advantageFinalSet = true;
                                break;
                        }
                    } else {
                        advantageFinalSet = true;
                    }
                    result.clear();
                    queryType = "tiebreak";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch (Integer.parseInt((String) result.get(0))) {
                            case 0:
                                tieBreakPerSet = false;
                                break;
                            case 1:
                                tieBreakPerSet = true;
                                break;
                            default:
                                tieBreakPerSet = true;
                                break;
                        }
                    } else {
                        tieBreakPerSet = true;
                    }
                    break;
                case "badminfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        // The cases only accept the five known point targets. Anything else
                        // becomes "21" for badminton. With no row at all, gamesPerSet keeps its
                        // previous value.
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    // Badminton and table tennis always reset nonPar to "0". Only pickleball
                    // and squash read a stored flag for it.
                    nonPar = "0";
                    break;
                case "badminpro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    nonPar = "0";
                    break;
                case "picklefree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // unknown values leave the current setting unchanged
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "picklenonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // nonPar becomes "1" only when the stored value is exactly "1". Any
                        // other value or a missing row gives "0".
                        if (result.get(0).equals("1")) {
                            nonPar = "1";
                        } else {
                            nonPar = "0";
                        }
                    } else {
                        nonPar = "0";
                    }
                    break;
                case "picklepro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "picklenonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            nonPar = "1";
                        } else {
                            nonPar = "0";
                        }
                    } else {
                        nonPar = "0";
                    }
                    break;
                case "tbltennisfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            // Table tennis falls back to "11" rather than badminton's "21".
                            default:
                                gamesPerSet = "11";
                                break;
                        }
                    }
                    nonPar = "0";
                    break;
                case "tbltennispro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        gamesPerSet = (String) result.get(0);
                        switch (gamesPerSet) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                            default:
                                gamesPerSet = "11";
                                break;
                        }
                    }
                    nonPar = "0";
                    break;
                case "squashfree":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        // As with pickleball, squash leaves gamesPerSet unchanged for an unlisted
                        // value.
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "squashnonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            nonPar = "1";
                        } else {
                            nonPar = "0";
                        }
                    } else {
                        nonPar = "0";
                    }
                    break;
                case "squashpro":
                    queryType = "setpoints";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        switch ((String) result.get(0)) {
                            case "7":
                                gamesPerSet = "7";
                                break;
                            case "9":
                                gamesPerSet = "9";
                                break;
                            case "11":
                                gamesPerSet = "11";
                                break;
                            case "15":
                                gamesPerSet = "15";
                                break;
                            case "21":
                                gamesPerSet = "21";
                                break;
                        }
                    }
                    result.clear();
                    queryType = "squashnonpar";
                    result = database.selectValues(queryType);
                    if (result.size() > 0) {
                        if (result.get(0).equals("1")) {
                            nonPar = "1";
                        } else {
                            nonPar = "0";
                        }
                    } else {
                        nonPar = "0";
                    }
                    break;
            }

        } catch (Exception e) {
            // The help note covers every failure in this method, including one raised partway
            // through. Settings read before the failure stay set.
            showHelpNotes("Error in input data, recheck and try again." + " " + "(gen_settings)");
        }
    }
    /**
     * Puts all four serve buttons back to the non-returning background and passes false for every
     * ace and fault button. Pickleball also has four bve buttons that get the same treatment.
     * Nothing here catches a missing tag, so that failure reaches the caller.
     */
    public final void resetAndDisableServeButtons(){
        actionButton = rootView.findViewWithTag("btn_set_serve_1");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_2");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_3");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        actionButton = rootView.findViewWithTag("btn_set_serve_4");
        actionButton.setBackgroundResource(R.drawable.nonreturnserve);
        database.setButtonState("btn_ace_1", rootView, false);
        database.setButtonState("btn_ace_2", rootView, false);
        database.setButtonState("btn_ace_3", rootView, false);
        database.setButtonState("btn_ace_4", rootView, false);
        database.setButtonState("btn_fault_1", rootView, false);
        database.setButtonState("btn_fault_2", rootView, false);
        database.setButtonState("btn_fault_3", rootView, false);
        database.setButtonState("btn_fault_4", rootView, false);
        switch (gameType){
            case "picklepro":
            case "picklefree":
                database.setButtonState("btn_bve_1", rootView, false);
                database.setButtonState("btn_bve_2", rootView, false);
                database.setButtonState("btn_bve_3", rootView, false);
                database.setButtonState("btn_bve_4", rootView, false);
                break;
        }
    }
    /**
     * Starts or restarts a match. For a fresh match it writes one row per player to
     * tblinplaymatches and tblmatches. In both cases it resets the per-match slots, records ids,
     * match number and mode, and sets the sport's serve display. team1id2 and team2id2 are only
     * written to rows in doubles (mode 1).
     */
    public final void insertNewMatch(String team1id1,String team1id2,String team2id1,String team2id2,Boolean restart,int appmatchno){
        try {
            // The date text follows the device's default locale and is stored as-is in
            // dateofmatch.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            Date date = new Date();
            String formattedDate = dateFormat.format(date);
            database.setTaggedText("game_date", formattedDate, rootView);
            // Existing in-play matches are removed only for a fresh match. A restart keeps its
            // rows and reuses appmatchno.
            if(!restart) deleteInplayMatches();
            Integer currentmatchno = 0;
            // Slot 17 is the one just after player 1's name at 16. The other
            // three resets follow the same one-past-the-name pattern.
            statValues[17] = "-99";
            statValues[76] = "-99";
            statValues[47] = "-99";
            statValues[105] = "-99";
            // reset default serve
            if(serverNumber==0 || team2State == 0) {
                serverNumber = -99;
                team2State = -99;
            }

            switch(mode) {
                case 0:
                    // singles: one player per team
                    serverNumber = 1;
                    team2State = 3;
                    // 122 and 123 are the singles serve slots. Doubles
                    // uses 124 and 127 instead, so each mode leaves the other's slots untouched.
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                    if(!restart){
                        lastAction = "tblinplaymatches";
                        values.clear();
                        values.put("pautoid", team1id1);
                        eventLog.clear();
                        // The next match number is the first value returned for column 17 of
                        // vwnextmatchgame. An empty result or a non-numeric value throws, and no
                        // rows are written for this match.
                        eventLog = database.queryColumn(17, "", " vwnextmatchgame ", currentmatchno);
                        currentmatchno = Integer.valueOf((String) eventLog.get(0));
                        values.put("matches", currentmatchno);
                        eventLog.clear();
                        values.put("matchno", currentmatchno);
                        // Every player row in both modes carries the same match number, mode,
                        // date, names and serve pair. Only pautoid, teamno and agteamplayers
                        // differ.
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", team2id1);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        // Each row goes into both tblinplaymatches and tblmatches with identical
                        // values.
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);

                        // values is reused for every row and cleared first, so no column from the
                        // previous player carries over.
                        values.clear();
                        values.put("pautoid", team2id1);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);
                    }
                    break;
                case 1:
                    // doubles: two players per team
                    serverNumber = 1;
                    team2State = 4;
                    statValues[124] = String.valueOf(serverNumber);
                    statValues[127] = String.valueOf(team2State);
                    if(!restart){
                        lastAction = "tblinplaymatches";
                        values.clear();
                        values.put("pautoid", team1id1);
                        eventLog.clear();
                        eventLog = database.queryColumn(17, "", " vwnextmatchgame ", currentmatchno);
                        currentmatchno = Integer.valueOf((String) eventLog.get(0));
                        values.put("matches", currentmatchno);
                        eventLog.clear();
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        // In doubles, the opposing ids are joined with "^", the same separator
                        // loadMatchData splits on.
                        values.put("agteamplayers", team2id1 + "^" + team2id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team1id2);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "1");
                        values.put("agteamplayers", team2id1 + "^" + team2id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team2id1);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1 + "^" + team1id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);

                        values.clear();
                        values.put("pautoid", team2id2);
                        values.put("matches", currentmatchno);
                        values.put("matchno", currentmatchno);
                        values.put("gametype", mode);
                        values.put("teamno", "2");
                        values.put("agteamplayers", team1id1 + "^" + team1id2);
                        values.put("dateofmatch", formattedDate);
                        values.put("teamplayer", statValues[46]);
                        values.put("opponent2", statValues[104]);
                        values.put("opponent3", statValues[75]);
                        values.put("player0", statValues[16]);
                        values.put("result", "-99");
                        values.put("playerserving", serverNumber);
                        values.put("playerreceiving", team2State);
                        values.put("match_type", gameType);
                        database.insertValues(lastAction, values);
                        database.insertValues("tblmatches", values);
                    }
                    break;
            }

            // A restart writes no rows and leaves currentmatchno at 0, so the caller's appmatchno
            // is stored in slot 133 instead. Slot 134 holds the mode.
            if(!restart){
                statValues[133] =String.valueOf(currentmatchno);
                statValues[134] =String.valueOf(mode);
            }else{
                statValues[133] = String.valueOf(appmatchno);
                statValues[134] = String.valueOf(mode);
            }

            statValues[19] =team1id1;
            statValues[49] =team1id2;
            statValues[78] =team2id1;
            statValues[107] =team2id2;

            // A gameType shorter than two characters becomes "sportsallfree". That value matches
            // no case below, so no serve buttons are set up. Locale.US keeps the lowercasing
            // independent of the device locale. A null gameType throws here and is logged.
            if(gameType.length()<2) gameType="sportsallfree".toLowerCase(Locale.US);
            switch(gameType){
                case "tennisfree":
                    setServeButtons();
                    break;
                case "tennispro":
                    setServeButtons();
                    break;
                case "badminfree":
                    // Badminton and pickleball start serving from the "rights" side. Table tennis
                    // and squash take no side.
                    setBadmintonServe("rights");
                    break;
                case "badminpro":
                    setBadmintonServe("rights");
                    break;
                case "picklefree":
                    setPickleServe("rights");
                    break;
                case "picklepro":
                    setPickleServe("rights");
                    break;
                case "tbltennisfree":
                    setTableTennisServe();
                    break;
                case "tbltennispro":
                    setTableTennisServe();
                    break;
                case "squashfree":
                    setSquashServe();
                    break;
                case "squashpro":
                    setSquashServe();
                    break;
            }

        } catch (Exception e) {
            // Any failure above stops the remaining setup. It is logged under "insert_new_match"
            // and nothing is shown to the user.
            ErrorLogger.log(e, database, "insert_new_match", activity);
        }
    }
    /**
     * Display name for the sport. The free and pro variants share a name, and an unknown gameType
     * gives "". Switching on a null String throws.
     */
    public final String getMatchType(){
        switch (gameType) {
            case "tennisfree":
            case "tennispro":
                return "Tennis";
            case "badminfree":
            case "badminpro":
                return "Badminton";
            case "tbltennisfree":
            case "tbltennispro":
                return "Table Tennis";
            case "squashfree":
            case "squashpro":
                return "Squash";
            case "picklefree":
            case "picklepro":
                return "PickleBall";
            default: return "";
        }
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }
    /**
     * Yes/No confirmation dialog. "yes" goes to ConfirmClickListener and "No" to
     * CancelClickListener. A failure to build or show it is logged under "Open Message".
     */
    public final void showMessage (String message) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage(message);
            dialog.setPositiveButton("yes", new ConfirmClickListener(this, 0));
            dialog.setNegativeButton("No", new CancelClickListener(7));
            dialog.create().show();
        }catch(Exception ex){
            ErrorLogger.log(ex, database, "Open Message", activity);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen has an options menu (menu_main, onCreateOptionsMenu).
        setHasOptionsMenu(true);
        // Any exception in the setup below is logged at the end and rootView is still returned, so
        // the screen can appear with only part of its buttons wired. A row without a tag, for
        // example, makes getTag().toString() throw.
        try {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            activity = (HostActivity) requireActivity();
            database = new DatabaseHelper(activity);
            resources = getResources();
            tasks.TaskRunner.execute(new jobs.ActivityJob(activity, 0));
            rootView.findViewById(R.id.tbl_app_brain).setVisibility(View.VISIBLE);
            teamOneList = rootView.findViewById(R.id.rvplayers12);
            teamOneList.setAdapter(teamOneAdapter);
            teamTwoList = rootView.findViewById(R.id.rvplayers34);
            teamTwoList.setAdapter(teamTwoAdapter);

            scoreTable = rootView.findViewById(R.id.tbl_team1);
            Button button1;
            //<editor-fold defaultstate="collapsed" desc="all rows 1">
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow && "r1".equals(rowView.getTag().toString())) {
                    // The row is looked up again by its tag across the whole root view. If several
                    // views share that tag, the first one found is the one wired, not necessarily
                    // rowView.
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                // Team-table buttons pass 0, start-table buttons pass 2 and the
                                // point buttons below pass 1. ButtonClickListener tells the groups
                                // apart by this number.
                                button1.setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="All Rows 2edit">
            scoreTable = rootView.findViewById(R.id.tbl_team2);
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow && "r1tbl_team2".equals(rowView.getTag().toString())) {
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                button1.setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="All Rows Start">
            scoreTable = rootView.findViewById(R.id.tbl_start);
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow) {
                    // Unlike the two team tables, every TableRow in tbl_start is wired regardless
                    // of tag, so each row there must carry a non-null tag.
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                button1.setOnClickListener(new ButtonClickListener(this, 2));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Point Buttons">
            button1  = rootView.findViewById(R.id.btn_point_2_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_1_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_3_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_4_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fault);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_ace);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_1);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_1);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fault2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_ace2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_faultt);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_acet);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_3);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_3);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_faultt2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_acet2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_4);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_4);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            //</editor-fold>

            lastOpText = rootView.findViewById(R.id.last_op);
            loadMatchData();
            // the stored sport, so that the screen keeps the one last picked in the settings
            loadGameType();
            // An empty result means no match is in play. Only then is the game type saved and the
            // stats reset, so an ongoing match keeps its state.
            ArrayList<String> dataArray = database.query(
                    16, " order by autoid ", " vwtblinplaymatchesall ", 0);

            // no match in play: store the game type setting
            if (dataArray.isEmpty()) {
                // gameType must be non-null here, or equals throws and the outer catch skips the
                // settings update and resetGameStats.
                if (gameType.equals("nothing")) {
                    // The switch tests the fixed literal "sportsallfree", which matches none of
                    // the cases, so the default always applies and an unset game type ("nothing")
                    // becomes "tennisfree".
                    switch ("sportsallfree".toLowerCase(Locale.US)) {
                        case "squashpro":
                        case "squashfree":
                            gameType = "squashfree";
                            break;
                        case "tbltennispro":
                        case "tbltennisfree":
                            gameType = "tbltennisfree";
                            break;
                        case "tennispro":
                        case "tennisfree":
                            gameType = "tennisfree";
                            break;
                        case "badminpro":
                        case "badminfree":
                            gameType = "badminfree";
                            break;
                        case "picklepro":
                        case "picklefree":
                            gameType = "picklefree";
                            break;
                        default:
                            gameType = "tennisfree";
                            break;
                    }
                }
                try {
                    values.clear();
                    String[] argsUpdate = {"gametyp"};
                    values.put("valuetxt", gameType);
                    // A failed settings update is swallowed so that the game stats are still
                    // reset.
                    database.update("tbl_settings", values, "settingname = ? ", argsUpdate);
                } catch (Exception er) {
                }
                resetGameStats();
            }
        } catch (Exception er) {
            ErrorLogger.logError(er, database, "Oncreate", activity);
        }
        return rootView;
    }
    public final void openDialog(int option, String message) {
        String query;
        ArrayList<String> dataArray;

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(message);
            LayoutInflater inflater = activity.getLayoutInflater();

            switch (option) {
                case 0: //change score
                    final View viewSetScore = inflater.inflate(R.layout.change_score, null);
                    String team1Label;
                    String team2Label;
                    String score1;
                    String score2;

                    scoreView = rootView.findViewById(R.id.score_team1);
                    score1 = scoreView.getText().toString();

                    // Mode 0 shows one name per side. Any other mode adds the partner name as
                    // "name/partner".
                    if (mode == 0) {
                        team1Label = statValues[16];
                        team2Label = statValues[75];
                    } else {
                        team1Label = statValues[16] + "/" + statValues[46];
                        team2Label = statValues[75] + "/" + statValues[104];
                    }
                    scoreView = viewSetScore.findViewById(R.id.txt_team_1_score);
                    messageBuilder.setLength(0);
                    messageBuilder.append(team1Label).append(":").append(score1);
                    scoreView.setText(messageBuilder);

                    scoreView = rootView.findViewById(R.id.score_team2);
                    score2 = scoreView.getText().toString();
                    scoreView = viewSetScore.findViewById(R.id.txt_team_2_score);
                    messageBuilder.setLength(0);
                    messageBuilder.append(team2Label).append(":").append(score2);
                    scoreView.setText(messageBuilder);
                    String[] sets;

                    // Set scores are stored as "team1^team2". For example, "6^4" fills the two
                    // cells with "6" and "4". A value without "^" leaves both cells as laid out. A
                    // value ending in "^", such as "6^", splits into one part because trailing
                    // empty strings are dropped. Then sets[1] throws, and the outer catch logs it
                    // without showing the dialog.
                    if (statValues[128].contains("^")) {
                        sets = statValues[128].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set1_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set1_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[129].contains("^")) {
                        sets = statValues[129].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set2_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set2_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[130].contains("^")) {
                        sets = statValues[130].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set3_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set3_2);
                        scoreView.setText(sets[1]);

                    }
                    if (statValues[131].contains("^")) {
                        sets = statValues[131].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set4_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set4_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[132].contains("^")) {
                        sets = statValues[132].split("\\^");

                        scoreView = viewSetScore.findViewById(R.id.tbl_set5_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set5_2);
                        scoreView.setText(sets[1]);
                    }

                    // Team
                    spinner = viewSetScore.findViewById(R.id.spn_team_1);
                    // This adapter is used only for tennis. The other racket games replace it with
                    // squash_score_list. An unrecognised game type leaves both team spinners
                    // without an adapter.
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.score_list, R.layout.spinner_txt_1);
// Specify the layout to use when the list of choices appears
                    switch (gameType) {
                        case "squashpro":
                        case "squashfree":
                        case "tbltennispro":
                        case "tbltennisfree":
                        case "picklepro":
                        case "picklefree":
                        case "badminpro":
                        case "badminfree":
                            adapter = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1
                            );
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner = viewSetScore.findViewById(R.id.spn_team_2);
                            adapter = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1
                            );
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            break;
                        case "tennispro":
                        case "tennisfree":
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner = viewSetScore.findViewById(R.id.spn_team_2);
                            adapter = ArrayAdapter.createFromResource(activity, R.array.score_list, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            break;
                        default:
                            break;
                    }
                    spinner = viewSetScore.findViewById(R.id.spnmode);
                    ArrayAdapter<CharSequence> adapterFault = ArrayAdapter.createFromResource(activity, R.array.setsmode, R.layout.spinner_txt_1);
                    adapterFault.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapterFault);
                    // basicModeIndex must be a valid position in the setsmode array, or
                    // setSelection fails.
                    spinner.setSelection(basicModeIndex);
                    TextView statsItemView = viewSetScore.findViewById(R.id.tvt_item);
                    String statsTextChange = buildMatchSummary();
                    // A summary of 10 characters or fewer counts as no stats.
                    if (statsTextChange.length() > 10) {
                        statsItemView.setText(statsTextChange);
                    } else {
                        statsItemView.setText("No Game Stats! Start game!");
                    }
                    // Apply change
                    dialog.setView(viewSetScore).setPositiveButton("ok", new OkClickListener(this,viewSetScore,2)).setNegativeButton("Cancel", new CancelClickListener(9));
                    // The score dialog's OK applies the change through OkClickListener with code
                    // 2, and Cancel uses CancelClickListener 9.
                    dialog.create();
                    dialog.show();
                    break;

                case 1: // Comment

                    query = " vwinplaycomments ";
                    dataArray = database.query(17, "",query, 0);
                    String txt = "";

                    // Only the first row of the comments view is shown. With no rows the problem
                    // text is empty.
                    if (!dataArray.isEmpty()) {txt = dataArray.get(0);}

                    // Inflate the layout
                    final View viewComEOF = activity.getLayoutInflater().inflate(R.layout.comments_eof_game, null);

                    // Problem description
                    ((TextView) viewComEOF.findViewById(R.id.txt_problem)).setText(txt);

                    // Team/Player who didn't finish
                    spinner = viewComEOF.findViewById(R.id.spn_who_1);
                    ArrayList<String> list = new ArrayList<>();
                    String score1ForComment = statValues[16];
                    String score2ForComment = statValues[75];
                    // Order fixes the spinner positions: 0 is the placeholder, 1 and 2 are the two
                    // sides, and 3 is "Abandoned".
                    list.add("-- Select --");

                    if (this.mode == 0) {
                        list.add(score1ForComment);
                        list.add(score2ForComment);
                    } else {
                        String score1Player2 = score1ForComment + "/" + statValues[46];
                        String score2Player2 = score2ForComment + "/" + statValues[104];
                        list.add(score1Player2);
                        list.add(score2Player2);
                    }

                    list.add("Abandoned");
                    ArrayAdapter<String> adapterComment = new ArrayAdapter<>(activity, R.layout.spinner_txt_1, list);
                    adapterComment.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    spinner.setAdapter(adapterComment);

                    // OK hands this view to OkClickListener with code 3, which reads the spinner
                    // and text from it.
                    dialog.setView(viewComEOF).setPositiveButton("ok", new OkClickListener(this,viewComEOF,3)).setNegativeButton("Cancel", new CancelClickListener(10));
                    dialog.create();
                    dialog.show();
                    break;

                case 2: // Stats
                    // Inflate the layout
                    final View viewStats = activity.getLayoutInflater().inflate(R.layout.statsmatchview, null);
                    TextView statsView = viewStats.findViewById(R.id.tvt_item);

                    String statsText = buildMatchSummary();
                    if (statsText.length() > 10) {
                        statsView.setText(statsText);
                    } else {
                        showLastOp("No Game Stats!" + "Start game");
                        // This break leaves the switch, so no dialog is shown and only the
                        // last-operation text changes.
                        break;
                    }
                    dialog.setView(viewStats).setPositiveButton("ok", new CancelClickListener(11));
                    dialog.create();
                    dialog.show();
                    break;

                case 3: // Matches
                    dataArray = database.query(24, "",  " vwcompmatchesselect ", 0);

                    if (!dataArray.isEmpty()) {
                        View comVIEWres = activity.getLayoutInflater().inflate(R.layout.comp_display, null);
                        // on below line we are initializing our variable.
                        pickedCompMatch = ("");
                        listView = comVIEWres.findViewById(R.id.lst_res);
                        // Item clicks are routed back here through ListItemClickListener with code
                        // 2. The list allows one choice at a time.
                        listView.setOnItemClickListener(new ListItemClickListener(2, this));
                        // on below line we are creating a new array adapter.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.list_players1, dataArray);
                        listView.setAdapter(arrayAdapter);
                        listView.setItemsCanFocus(false);
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        dialog.setView(comVIEWres).setPositiveButton("ok", new DialogActionListener(this, 1));
                        dialog.create();
                        dialog.show();
                    } else {
                        showLastOp( "No Game Comp!" + "Start Comp");
                    }
                    break;
                // Options other than 0 to 3 do nothing.
                default:
            }
        } catch (Exception er) {
            // Any failure while building a dialog is logged and no dialog appears.
            ErrorLogger.logError(er, database, "open_dialog", activity);
        }
    }

    public final void onStop2() {
        // Called before unregistering, so it has run even if unregistering throws.
        super.onStop();
        try {
            if (receiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Only that case is absorbed here, so a second stop is harmless.
                activity.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            // Receiver not registered
        }
    }

    public final void showLastOp(String message) {
        // only re-look-up if null
        if (lastOpText == null) {
            // This needs rootView, so it works only after onCreateView has inflated the layout.
            lastOpText = rootView.findViewById(R.id.last_op);
        }
        lastOpText.setText(message);
    }

    /**
     * Builds a CRLF text export of the current match: header, score lines, winner, comments, then
     * a stats block per player row. It hands the text to shareScore. With no rows it only shows a
     * notice.
     */
    public final void exportMatch() {
        // The same value goes to every padLabel call in this method, so changing it affects every label
        // at once.
        Integer integer = 38;
        String nP1;
        String nP2;
        String allScoreSet;
        // Starts empty, so an unfinished match with an unlisted game type shares no score summary.
        String scores2 = "";

        try {
            ArrayList<String> dataList = database.getRows(16, " order by autoid asc ", " vwtblinplayexport ", 0);
            if (!dataList.isEmpty()) {
                // The pipe is escaped because split takes a regex. split also drops trailing empty
                // fields, so a row with an empty tail makes a high index such as 55 throw, which
                // is caught below.
                String[] data = dataList.get(0).split("\\|");
                // Slashes and colons become underscores, e.g. "01/02 03:04" becomes "01_02 03_04".
                String matchdate = data[23].replace("/", "_").replace(":", "_");
                StringBuilder exportText = new StringBuilder("Match Date : " + matchdate + "\r\n");
                String friendlyMatchType = getMatchType();
                exportText.append("Match Type : ").append(friendlyMatchType).append("\r\n");
                exportText.append("Match Duration : ").append(DatabaseHelper.formatDuration(data[28])).append("\r\n");
                exportText.append("Match Best of Sets : ").append(data[41]).append("\r\n");
                String scores1 = data[25];
                boolean isSingle = data[5].equals("0");
                if (isSingle) {
                    nP1 = "Team 1 :" + data[49] + " Vs Team 2 : " + data[48];
                    // With fewer rows than expected, get throws IndexOutOfBoundsException. That
                    // lands in the catch and shows the error message, not a partial export.
                    String[] team2Row = dataList.get(1).split("\\|");
                    nP2 = team2Row[25];
                } else {
                    nP1 = "Team 1 :" + data[49] + "/" + data[6] + " Vs Team 2 : " + data[48] + "/" + data[47];
                    // Rows come back by autoid. Doubles rows run team 1 first player, team 1
                    // partner, team 2 first player, team 2 partner, so index 2 is the first team 2
                    // row. Singles has only two rows, and index 1 is team 2.
                    String[] team2Row = dataList.get(2).split("\\|");
                    nP2 = team2Row[25];
                }
                exportText.append("Players : ").append(nP1).append("\r\n");
                ArrayList<String> scoresDisplay = DatabaseHelper.parseSetScores(data[7]);
                // "-99" marks a match that has not finished yet
                boolean inProgress = data[8].equals("-99");
                if (inProgress) {
                    // A null gameType makes the string switch throw NullPointerException, which
                    // ends in the error message. An unlisted type adds no score lines and leaves
                    // scores2 empty.
                    switch (gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree":
                            // Each score line is written twice: once to the full export text, and
                            // once to scores2, which holds only the score summary passed to
                            // shareScore. Both copies must change together.
                            exportText.append(DatabaseHelper.padLabel(integer, "Progress Score Sets Team1 : ")).append(scoresDisplay.get(0)).append(" Points: ").append(data[27]).append("\r\n");
                            allScoreSet = DatabaseHelper.padLabel(integer, "Progress Score Sets Team1 : ") + scoresDisplay.get(0) + " Points: " + data[27] + "\r\n";
                            exportText.append(DatabaseHelper.padLabel(integer, "Progress Score Sets Team2 : ")).append(scoresDisplay.get(1)).append(" Points: ").append(data[50]).append("\r\n");
                            scores2 = allScoreSet + DatabaseHelper.padLabel(integer, "Progress Score Sets Team2 : ") + scoresDisplay.get(1) + " Points: " + data[50] + "\r\n";
                            break;
                        case "tennispro":
                        case "tennisfree":
                            exportText.append(DatabaseHelper.padLabel(integer, "Progress Score Sets Team1 : ")).append(scoresDisplay.get(0)).append(" Games: ").append(scores1).append(" Points: ").append(data[27]).append("\r\n");
                            allScoreSet = DatabaseHelper.padLabel(integer, "Progress Score Sets Team1 : ") + scoresDisplay.get(0) + " Games: " + scores1 + " Points: " + data[27] + "\r\n";
                            // nP2 is column 25 of the first team 2 row, used here as team 2's
                            // games. scores1 is the same column from the first row.
                            exportText.append(DatabaseHelper.padLabel(integer, "Progress Score Sets Team2 : ")).append(scoresDisplay.get(1)).append(" Games: ").append(nP2).append(" Points: ").append(data[50]).append("\r\n");
                            scores2 = allScoreSet + DatabaseHelper.padLabel(integer, "Progress Score Sets Team2 : ") + scoresDisplay.get(1) + " Games: " + nP2 + " Points: " + data[50] + "\r\n";
                            break;
                        default:
                            break;
                    }

                } else {
                    exportText.append(DatabaseHelper.padLabel(integer, "Final Score Sets Team1 : ")).append(scoresDisplay.get(0)).append("\r\n");
                    allScoreSet = DatabaseHelper.padLabel(integer, "Final Score Sets Team1 : ") + scoresDisplay.get(0) + "\r\n";
                    exportText.append(DatabaseHelper.padLabel(integer, "Final Score Sets Team2 : ")).append(scoresDisplay.get(1)).append("\r\n");
                    scores2 = allScoreSet + DatabaseHelper.padLabel(integer, "Final Score Sets Team2 : ") + scoresDisplay.get(1) + "\r\n";
                    // Any value other than "1" and "-99" in column 8 is reported as a team 2 win.
                    if (data[8].equals("1")) {
                        if (data[5].equals("0")) {
                            exportText.append(DatabaseHelper.padLabel(integer, "Winning Player : ")).append(data[49]).append("\r\n");
                            scores2 += DatabaseHelper.padLabel(integer, "Winning Player : ") + data[49] + "\r\n";
                        } else {
                            exportText.append(DatabaseHelper.padLabel(integer, "Winning Team : ")).append(data[49]).append("/").append(data[6]).append("\r\n");
                            scores2 += DatabaseHelper.padLabel(integer, "Winning Team : ") + data[49] + "/" + data[6] + "\r\n";
                        }
                    } else {
                        if (data[5].equals("0")) {
                            exportText.append(DatabaseHelper.padLabel(integer, "Winning Player : ")).append(data[48]).append("\r\n");
                            scores2 += DatabaseHelper.padLabel(integer, "Winning Player : ") + data[48] + "\r\n";
                        } else {
                            exportText.append(DatabaseHelper.padLabel(integer, "Winning Team : ")).append(data[48]).append("/").append(data[47]).append("\r\n");
                            scores2 += DatabaseHelper.padLabel(integer, "Winning Team : ") + data[48] + "/" + data[47] + "\r\n";
                        }
                    }
                }
                String comments = data[31];
                exportText.append("Comments : ").append(comments).append("\r\n");
                exportText.append("Stats - \r\n");
                // This loop reassigns data, so after it ends data holds the last row, not the
                // first. The names passed to database.M on the share call therefore come from the
                // last player's row.
                for (int j = 0; j < dataList.size(); j++) {
                    data = dataList.get(j).split("\\|");
                    if (data.length > 0) {
                        // The name column depends on row position and mirrors the row order above.
                        // In singles, row 1 uses column 48 (team 2). In doubles, row 1 uses column
                        // 6 (team 1 partner).
                        switch (j) {
                            case 0:
                                exportText.append("Player :").append(data[49]).append("\r\n");
                                break;
                            case 1:
                                if (data[5].equals("0")) {
                                    exportText.append("Player :").append(data[48]).append("\r\n");
                                } else {
                                    exportText.append("Player :").append(data[6]).append("\r\n");
                                }
                                break;
                            case 2:
                                exportText.append("Player :").append(data[48]).append("\r\n");
                                break;
                            case 3:
                                exportText.append("Player :").append(data[47]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.padLabel(integer, "Aces Against :")).append(data[18]).append("\r\n");
                        exportText.append(DatabaseHelper.padLabel(integer, "Aces : ")).append(data[9]).append("\r\n");
                        // Stat lines differ by sport, and some columns carry a different label per
                        // sport. Column 52 prints as a let count for squash, table tennis and
                        // pickleball, and as forehand volley errors for tennis.
                        switch (gameType) {
                            case "squashfree":
                            case "squashpro":
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Let Wins : ")).append(data[52]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Let serves : ")).append(data[52]).append("\r\n");
                                break;
                            case "picklefree":
                            case "picklepro":
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Let Serves : ")).append(data[52]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "tennisfree":
                            case "tennispro":
                                exportText.append(DatabaseHelper.padLabel(integer, "Ace 2nd Serve : ")).append(data[43]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 2nd Serves : ")).append(data[46]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Double Faults : ")).append(data[13]).append("\r\n");
                                // Column 55 holds total~won~saved break points, e.g. "5~2~1"
                                // prints won 2, saved 1, total 5. Without a tilde all three print
                                // as 0, and fewer than three parts prints none.
                                String[] breakPoints = data[55].contains("~") ? data[55].split("~") : new String[]{"0", "0", "0"};
                                if (breakPoints.length > 2) {
                                    exportText.append(DatabaseHelper.padLabel(integer, "Break Points Won : ")).append(breakPoints[1]).append("\r\n");
                                    exportText.append(DatabaseHelper.padLabel(integer, "Break Points Saved : ")).append(breakPoints[2]).append("\r\n");
                                    exportText.append(DatabaseHelper.padLabel(integer, "Total Break Points : ")).append(breakPoints[0]).append("\r\n");
                                }
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                            case "badminfree":
                            case "badminpro":
                                exportText.append(DatabaseHelper.padLabel(integer, "Total 1st Serves : ")).append(data[45]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Faults : ")).append(data[12]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners ForeHand Volley : ")).append(data[32]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Winners BackHand Volley : ")).append(data[33]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.padLabel(integer, "Winners ForeHand : ")).append(data[14]).append("\r\n");
                        exportText.append(DatabaseHelper.padLabel(integer, "Winners BackHand : ")).append(data[15]).append("\r\n");
                        exportText.append(DatabaseHelper.padLabel(integer, "UnForced Error ForeHand : ")).append(data[10]).append("\r\n");
                        exportText.append(DatabaseHelper.padLabel(integer, "UnForced Error BackHand : ")).append(data[11]).append("\r\n");
                        switch (gameType) {
                            case "tennispro":
                            case "tennisfree":
                                exportText.append(DatabaseHelper.padLabel(integer, "Errors ForeHand volley : ")).append(data[52]).append("\r\n");
                                exportText.append(DatabaseHelper.padLabel(integer, "Errors BackHand volley  : ")).append(data[53]).append("\r\n");
                                break;
                        }
                        exportText.append(DatabaseHelper.padLabel(integer, "Error ForeHand : ")).append(data[34]).append("\r\n");
                        exportText.append(DatabaseHelper.padLabel(integer, "Error BackHand : ")).append(data[35]).append("\r\n");
                    }
                    exportText.append("\r\n");
                }
                // nP1 doubles as the share title, prefixed with "Match : ".
                shareScore(exportText, comments, scores2, database.getEmailList(data[49], data[6], data[48], data[47]), "Match : " + nP1);
            } else
                showLastOp("No game to Export!");
        } catch (Exception e) {
            showLastOp("Error Export Data!Check App access.");
        }
    }

    /** Writes the basic scoring mode to {@code tbl_settings}. */
    public final void saveBasicMode() {
        ContentValues cv = new ContentValues();
        // A failed update is only logged. The caller gets no signal and the stored mode stays as
        // it was.
        try {
            cv.put("valuetxt", basicModeIndex);
            database.update("tbl_settings", cv,
                    "settingname = ? ", new String[]{"basicmode"});
        } catch (Exception e) {
            ErrorLogger.log(e, database, "gen_settings", activity);
        }
    }

    /** Starts a new match: resets the board, shows the players and starts the match timer. */
    public final boolean startGame(Boolean fromSavedState, int resumeId) {
        // Even label slots hold the values stored with the match, and odd slots hold the text
        // shown on the four player labels.
        String p1 = labels[0], p2 = labels[2], p3 = labels[4], p4 = labels[6];
        try {
            // Reset before updateMatchTimer, so that a larger stored value in slot 136 wins over
            // zero.
            elapsedSeconds = 0;
            resetMatch();
            ArrayList letters = database.getValues("ops_letters");
            // If no letters come back, labelMode keeps its previous value.
            if (letters.size() > 0) labelMode = (String) letters.get(0);
            letters.clear();
            // An empty result throws here. The catch then logs it and startGame returns false.
            gameType = database.getValues("gametyp").get(0);
            refreshButtons();

            String s1 = labels[1], s2 = labels[3], s3 = labels[5], s4 = labels[7];
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_1)).setText(s1);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_2)).setText(s2);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_3)).setText(s3);
            (scoreView = (TextView) rootView.findViewById(R.id.lb_pl_4)).setText(s4);

            // Mode 0 is played with one player per side, so players 2 and 4 and their serve
            // buttons are hidden. Other modes besides 0 and 1 leave visibility as it was.
            if (mode == 0) {
                statValues[16] = s1; statValues[75] = s3;
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_2)).setVisibility(View.GONE);
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_4)).setVisibility(View.GONE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_2")).setVisibility(View.GONE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_4")).setVisibility(View.GONE);
            } else if (mode == 1) {
                statValues[16] = s1; statValues[75] = s3;
                statValues[46] = s2; statValues[104] = s4;
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_2)).setVisibility(View.VISIBLE);
                (scoreView = (TextView)  rootView.findViewById(R.id.lb_pl_4)).setVisibility(View.VISIBLE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_2")).setVisibility(View.VISIBLE);
                (actionButton = (Button) rootView.findViewWithTag("btn_set_serve_4")).setVisibility(View.VISIBLE);
            }

            String today = database.formatDate(DateFormat.LONG);
            DatabaseHelper.setTaggedText("game_date", today, rootView);
            DatabaseHelper.setTaggedText("match_time", "", rootView);

            insertNewMatch(p1, p2, p3, p4, fromSavedState, resumeId);

            (scoreView = (TextView) rootView.findViewById(R.id.match_time)).setText("00:00");

            endGame("", false);

            // Unregister the old receiver before updateMatchTimer registers a new one. Otherwise
            // ticks would arrive twice.
            try {
                if (receiver != null) {
                    activity.unregisterReceiver(receiver);
                }
            } catch (IllegalArgumentException ex) {
                // The receiver was not registered.
            }
            updateMatchTimer();

            messageBuilder.setLength(0);
            String title;
            // Any other gameType is titled Tennis. A null gameType throws and is logged, and
            // startGame returns false.
            switch (gameType) {
                case "badminfree": case "badminpro": title = "Badminton";  break;
                case "squashfree":  case "squashpro": title = "Squash";     break;
                case "tbltennisfree": case "tbltennispro": title = "TableTennis"; break;
                case "picklefree":  case "picklepro": title = "PickleBall"; break;
                default:                              title = "Tennis";     break;
            }
            showLastOp(messageBuilder.append(title).append(" Match ").append(" Started").toString());
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e, database, "Start_game", activity);
            return false;
        }
    }

    /** Registers the time-tick receiver and shows the elapsed match time. */
    public final void updateMatchTimer() {
        // Each call registers a new receiver. startGame unregisters the previous one before
        // calling this.
        receiver = new TimeTickReceiver(2, this);
        activity.registerReceiver(receiver,
                new IntentFilter(Intent.ACTION_TIME_TICK));
        scoreView = rootView.findViewById(R.id.match_time);

        // An empty or "null" slot is treated as 0 so that parseInt cannot throw.
        if (statValues[136].equals("") || statValues[136].equals("null"))
            statValues[136] = "0";
        // Keeps the larger of the running count and the stored value, so a resumed match does not
        // restart from zero.
        if (elapsedSeconds > Integer.parseInt(statValues[136])) {
            statValues[136] = String.valueOf(elapsedSeconds);
        } else {
            elapsedSeconds = Integer.parseInt(statValues[136]);
        }
        // The count is shown as m:ss. For example, 125 becomes "2:05".
        int totalSeconds = elapsedSeconds;
        int minutes = totalSeconds  / 60;
        int seconds = totalSeconds % 60;
        scoreView.setText(
                String.format(Locale.US, "%d:%02d", minutes, seconds));
    }

    /** Moves the badminton server and receiver after a point. */
    public final void adjustBadmintonServeAfterPoint(String scorer, String score) {
        try {
            // With basicModeIndex 2 nothing moves, not even serveSide.
            if (basicModeIndex != 2) {
                // An even score gives "rights" and an odd one gives "lefts". A non-numeric score
                // throws, and nothing is changed.
                if (Integer.parseInt(score) % 2 == 0) {
                    serveSide = "rights";
                } else {
                    serveSide = "lefts";
                }
                String[] sv = statValues;
                if (mode == 0) {
                    // The side that won the rally serves. A serverNumber other than 1 or 3 is
                    // stored unchanged.
                    if (serverNumber == 1 || serverNumber == 3) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    }
                    sv[122] = String.valueOf(serverNumber);
                    sv[123] = String.valueOf(team2State);
                } else if (mode == 1 || mode == 2 || mode == 3) {
                    // If the serving team wins the rally, the server stays and the receiver swaps
                    // within team 2 (3↔4). If the rally is lost, the serve moves to the other
                    // team.
                    if (serverNumber == 1 || serverNumber == 2) {
                        if (scorer.equals("score_team1")) {
                            team2State = (team2State == 3) ? 4 : 3;
                            sv[127] = String.valueOf(team2State);
                            sv[124] = String.valueOf(serverNumber);
                        } else {
                            // Slots 124 and 126 keep the last server of each team, and 125 and 127
                            // keep the last receiver. When a side regains the serve, it alternates
                            // from its previous holder. For example, if slot 126 is "3", team 2's
                            // next server is 4.
                            team2State = sv[125].equals("1") ? 2 : 1;
                            sv[125] = String.valueOf(team2State);
                            // Any scorer other than "score_team1" counts as team 2 here.
                            serverNumber = sv[126].equals("3") ? 4 : 3;
                            sv[126] = String.valueOf(serverNumber);
                        }
                    } else if (serverNumber == 3 || serverNumber == 4) {
                        // Any scorer other than "score_team2" counts as team 1 here.
                        if (scorer.equals("score_team2")) {
                            team2State = (team2State == 1) ? 2 : 1;
                            sv[125] = String.valueOf(team2State);
                            sv[126] = String.valueOf(serverNumber);
                        } else {
                            team2State = sv[127].equals("3") ? 4 : 3;
                            sv[127] = String.valueOf(team2State);
                            serverNumber = sv[124].equals("1") ? 2 : 1;
                            sv[124] = String.valueOf(serverNumber);
                        }
                    }
                } else if (mode == 4 || mode == 5) {
                    // Modes 4 and 5 follow the same rule as mode 0.
                    if (serverNumber == 1) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    } else if (serverNumber == 3) {
                        if (scorer.equals("score_team1")) {
                            serverNumber = 1; team2State = 3;
                        } else {
                            serverNumber = 3; team2State = 1;
                        }
                    }
                    sv[122] = String.valueOf(serverNumber);
                    sv[123] = String.valueOf(team2State);
                }
                setBadmintonServe(serveSide);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, database, "badmin_adj_serve_return_after_pt", activity);
        }
    }

    /** Moves the server and receiver after a point, based on the total points played. */
    public final void adjustTableTennisServeAfterPoint() {
        try {
            scoreView = rootView.findViewWithTag("score_team1");
            String p1Score = scoreView.getText().toString();
            scoreView = rootView.findViewWithTag("score_team2");
            String p2Score = scoreView.getText().toString();
            // Empty score text throws here, and no serve is moved.
            int total = Integer.parseInt(p1Score) + Integer.parseInt(p2Score);
            // The serve passes after every second point, and after every point in deuce.
            boolean serveChanges = (total % 2 == 0) || deuceMode;
            String[] sv = statValues;
            if (mode == 0) {
                if (serverNumber == 1) {
                    if (serveChanges) {
                        serverNumber = 3; team2State = 1;
                    } else {
                        serverNumber = 1; team2State = 3;
                    }
                } else if (serverNumber == 3) {
                    if (serveChanges) {
                        serverNumber = 1; team2State = 3;
                    } else {
                        serverNumber = 3; team2State = 1;
                    }
                }
                sv[122] = String.valueOf(serverNumber);
                sv[123] = String.valueOf(team2State);
            } else if (mode == 1 || mode == 2 || mode == 3) {
                if (serverNumber == 1 || serverNumber == 2) {
                    // When the serve does not pass, the server stays and only the receiver swaps.
                    // When it does pass, the same alternation through slots 124 to 127 as in
                    // badminton applies.
                    if (!serveChanges) {
                        team2State = (team2State == 3) ? 4 : 3;
                        sv[127] = String.valueOf(team2State);
                        sv[124] = String.valueOf(serverNumber);
                    } else {
                        team2State = sv[125].equals("1") ? 2 : 1;
                        sv[125] = String.valueOf(team2State);
                        serverNumber = sv[126].equals("3") ? 4 : 3;
                        sv[126] = String.valueOf(serverNumber);
                    }
                } else if (serverNumber == 3 || serverNumber == 4) {
                    if (!serveChanges) {
                        team2State = (team2State == 1) ? 2 : 1;
                        sv[125] = String.valueOf(team2State);
                        sv[126] = String.valueOf(serverNumber);
                    } else {
                        team2State = sv[127].equals("3") ? 4 : 3;
                        sv[127] = String.valueOf(team2State);
                        serverNumber = sv[124].equals("1") ? 2 : 1;
                        sv[124] = String.valueOf(serverNumber);
                    }
                }
            } else if (mode == 4 || mode == 5) {
                if (serverNumber == 1) {
                    if (serveChanges) {
                        serverNumber = 3; team2State = 1;
                    } else {
                        serverNumber = 1; team2State = 3;
                    }
                } else if (serverNumber == 3) {
                    if (serveChanges) {
                        serverNumber = 1; team2State = 3;
                    } else {
                        serverNumber = 3; team2State = 1;
                    }
                }
                sv[122] = String.valueOf(serverNumber);
                sv[123] = String.valueOf(team2State);
            }
            setTableTennisServe();
        } catch (Exception e) {
            ErrorLogger.log(e, database, "squash_adj_serve_return_after_pt", activity);
        }
    }

    /** Closes a game or the match when a side has won it, and switches to deuce scoring when due. */
    public final void adjustBadmintonScore(String scorerTag, String pointsTag) {
        try {
            // Only the last character of each tag is used, so side ids are single digits.
            // pointsTag names the side whose score is tested for winning the game.
            String idStr   = scorerTag.substring(scorerTag.length() - 1);
            String ptsId   = pointsTag.substring(pointsTag.length() - 1);
            String setResult = "";
            scoreView      = rootView.findViewWithTag("score_team" + idStr);
            String curScore = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("set_team" + idStr);
            scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("game_team" + idStr);
            scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("set_team" + ptsId);
            String otherSet  = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("game_team" + ptsId);
            String otherGame = scoreView.getText().toString();
            scoreView      = rootView.findViewWithTag("score_team" + ptsId);
            String otherScore = scoreView.getText().toString();

            // In deuce, a side closes the game on a two-point lead or on reaching 30. For example,
            // 22-20 and 30-29 both end the game, while 21-20 does not.
            if (deuceMode) {
                if (Integer.parseInt(otherScore) - Integer.parseInt(curScore) > 1
                        || otherScore.equals("30")) {
                    // The set counter on screen is raised before the match test. The test uses the
                    // value read earlier plus one.
                    scoreView = rootView.findViewWithTag("set_team" + ptsId);
                    scoreView.setText(String.valueOf(Integer.parseInt(otherSet) + 1));
                    // setsToWin is unboxed here, so a null throws. Modes other than 0 and 1 end
                    // the match with an empty result text.
                    if (Integer.parseInt(otherSet) + 1 == setsToWin) {
                        if (mode == 0) {
                            if (ptsId.equals("1")) {
                                statValues[17] = "1"; statValues[76] = "0";
                                setResult = statValues[16] + " Wins Match!!";
                            } else {
                                statValues[17] = "0"; statValues[76] = "1";
                                setResult = statValues[75] + " Wins Match!!";
                            }
                        } else if (mode == 1) {
                            if (ptsId.equals("1")) {
                                statValues[47] = "1"; statValues[17] = "1";
                                statValues[76] = "0"; statValues[105] = "0";
                                setResult = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                            } else {
                                statValues[17] = "0"; statValues[47] = "0";
                                statValues[76] = "1"; statValues[105] = "1";
                                setResult = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                            }
                        }
                        // The score is always written team 1 first, whichever side won.
                        // formatScore is used to pad both numbers in the same way.
                        String matchScore = ptsId.equals("1")
                                ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                                : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                        recordScore(matchScore);
                        saveStats(Boolean.TRUE);
                        endGame(setResult, Boolean.TRUE);
                    } else {
                        scoreView = rootView.findViewWithTag("game_team" + ptsId);
                        scoreView.setText(String.valueOf(Integer.parseInt(otherGame) + 1));
                        String set = ptsId.equals("1")
                                ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                                : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                        recordScore(set);
                        gameEnded = true;
                    }
                }
            } else if (Integer.parseInt(otherScore) > Integer.parseInt(gamesPerSet) - 1
                    && Integer.parseInt(curScore) < Integer.parseInt(gamesPerSet) - 1) {
                // This branch is reached when the tested side has at least gamesPerSet points and
                // the other has at most gamesPerSet − 2. With 21, a score of 21-19 ends the game,
                // while 21-20 does not.
                scoreView = rootView.findViewWithTag("set_team" + ptsId);
                scoreView.setText(String.valueOf(Integer.parseInt(otherSet) + 1));
                if (Integer.parseInt(otherSet) + 1 == setsToWin) {
                    if (mode == 0) {
                        if (ptsId.equals("1")) {
                            statValues[17] = "1"; statValues[76] = "0";
                            setResult = statValues[16] + " Wins Match!!";
                        } else {
                            statValues[17] = "0"; statValues[76] = "1";
                            setResult = statValues[75] + " Wins Match!!";
                        }
                    } else if (mode == 1) {
                        if (ptsId.equals("1")) {
                            statValues[47] = "1"; statValues[17] = "1";
                            statValues[76] = "0"; statValues[105] = "0";
                            setResult = statValues[16] + "/" + statValues[46] + " Wins Match!!";
                        } else {
                            statValues[17] = "0"; statValues[47] = "0";
                            statValues[76] = "1"; statValues[105] = "1";
                            setResult = statValues[75] + "/" + statValues[104] + " Wins Match!!";
                        }
                    }
                    String matchScore = ptsId.equals("1")
                            ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                            : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                    recordScore(matchScore);
                    saveStats(Boolean.TRUE);
                    endGame(setResult, Boolean.TRUE);
                } else {
                    String set = ptsId.equals("1")
                            ? database.formatScore(2, otherScore) + "^" + database.formatScore(2, curScore)
                            : database.formatScore(2, curScore)   + "^" + database.formatScore(2, otherScore);
                    recordScore(set);
                    gameEnded = true;
                }
            } else {
                // Deuce starts when both sides stand at gamesPerSet − 1. With 21, this is 20-20.
                // This method never clears deuceMode.
                String deuceCheck = String.valueOf(Integer.parseInt(gamesPerSet)-1);
                if (otherScore.equals(deuceCheck) && curScore.equals(deuceCheck))
                    this.deuceMode = true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e, database, "badmin_adjust_score", activity);
        }
    }
}
