package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import util.ErrorLogger;

public class MatchFragment2 extends BaseFragment
        implements MatchCallbacks, ItemClickListener {

    public TimeTickReceiver receiver;
    public Spinner modeSpinner;
    public CheckBox checkBox;
    public TextView infoText;
    public EditText commentsInput;
    public Resources res;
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
    public Boolean doublesMode;
    public Integer setsToWin;
    public boolean deuceMode;
    public Boolean hasPending;
    public String matchId;
    public Boolean advantageFinalSet;
    public final String[] statValues;
    public final String[] columns;
    public String currentMatchKey;
    public String lastAction;
    public Boolean isPaused2;
    public final ContentValues settingValues;
    public int mode;
    public boolean isRunning;
    public String lastMessage;
    public String gamesPerSet;
    public int basicModeIndex;
    public int advancedModeIndex;
    public String gameType;
    public int pointsToWin;
    public int pointsPlayed;
    public String previousLabel;
    public String url;
    public boolean gameEnded;
    public String matchStatus;
    public int firstServerIndex;
    public int gameCount;
    public int gamesPlayed;
    public boolean pendingUpdate;
    public final StringBuilder messageBuilder;
    public int selectedPosition;
    public boolean isPaused;
    public String setNumber;
    public String gameNumber;
    public String lastScore;
    public final String[] labels;
    public final AlphaAnimation fadeAnimation;

    /**
     * Server fields start at -99 (no server chosen yet). checkTag treats -99 as no serving team,
     * and adjustServeAfterPoint in modes 1-3 treats it like a fresh serve. gameCount and
     * gamesPlayed use 99 and -99 as their own sentinel states.
     */
    public MatchFragment2() {
        new ArrayList<>();
        team2State = serverNumber = -99;
        eventLog = new ArrayList<>();
        Boolean no = Boolean.FALSE;
        doublesMode = no;
        setsToWin = 2;
        deuceMode = false;
        hasPending = no;
        matchId = "5";
        advantageFinalSet = no;
        // Both arrays hold 250 slots, and this class reads and writes indexes up to 127.
        statValues = new String[250];
        columns = new String[250];
        currentMatchKey = "";
        lastAction = "";
        isPaused2 = no;
        settingValues = new ContentValues();
        mode = 0;
        isRunning = false;
        lastMessage = "0";
        // This is the per-game point target that adjustScore compares against, so "21" means a
        // game is won at 21.
        gamesPerSet = "21";
        basicModeIndex = 0;
        advancedModeIndex = 0;
        gameType = "nothing";
        pointsToWin = 0;
        pointsPlayed = 0;
        previousLabel = "rights";
        url = "";
        gameEnded = false;
        matchStatus = "0";
        firstServerIndex = 0;
        gameCount = 99;
        gamesPlayed = 99;
        pendingUpdate = false;
        messageBuilder = new StringBuilder();
        selectedPosition = 0;
        isPaused = false;
        setNumber = "1";
        gameNumber = "0";
        lastScore = "";
        labels = new String[10];
        fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
    }

    /**
     * Writes one spinner choice to tbl_settings, keyed by game type and by which spinner sent it.
     * Any failure is ignored and leaves the stored setting as it was.
     */
    public final void saveSetting(String value, String spinnerTag) {
        final ContentValues values = this.settingValues;
        try {
            String[] whereArgs = new String[1];
            // settingValues is one shared field, so it must be cleared each call or values from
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
    public final void adjustServeAfterPoint(String scoredTag, String scoreAfterPoint) {
        try {
            // The serve side follows the server's score parity: 4 gives "rights", 7 gives "lefts".
            if (Integer.parseInt(scoreAfterPoint) % 2 == 0) previousLabel = "rights";
            else previousLabel = "lefts";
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
                                gameCount = 99;
                                serverNumber = 4;
                                team2State = 1;
                            } else if (gameCount != -99) {
                                if (gameCount == 99 || gameCount == 1) {
                                    serverNumber = 2;
                                    gameCount = 2;
                                    team2State = 3;
                                    pendingUpdate = true;
                                } else if (gameCount == 2) {
                                    gameCount = 99;
                                    serverNumber = 4;
                                    team2State = 1;
                                }
                            } else if (serverNumber == -99 || serverNumber == 1) {
                                serverNumber = 2;
                                gameCount = 2;
                                team2State = 3;
                                pendingUpdate = true;
                            } else if (serverNumber == 2) {
                                gameCount = -99;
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
                                gamesPlayed = 99;
                            } else if (gamesPlayed != -99) {
                                if (gamesPlayed == 3) {
                                    serverNumber = 1;
                                    gamesPlayed = 99;
                                    team2State = 4;
                                } else if (gamesPlayed == 99 || gamesPlayed == 4) {
                                    serverNumber = 3;
                                    gamesPlayed = 3;
                                    team2State = 2;
                                    pendingUpdate = true;
                                }
                            } else if (serverNumber == 3) {
                                serverNumber = 1;
                                gamesPlayed = -99;
                                team2State = 4;
                            } else if (serverNumber == -99 || serverNumber == 4) {
                                serverNumber = 3;
                                gamesPlayed = 3;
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
            saveSettings(gameCount,
                    gamesPlayed,
                    firstServerIndex);

            setPickleServe(previousLabel);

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
                onButtonClick2(actionButton);
            }
            case R.id.action_web -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(res.getString(R.string.lb_sud_site)));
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

                    final AlertDialog.Builder xalerDialog = new AlertDialog.Builder(activity);
                    xalerDialog.setTitle("Comments/Export:");
                    // inflate the comments layout
                    final View dialogLayout = activity.getLayoutInflater()
                            .inflate(R.layout.comments, null);
                    ((TextView) dialogLayout.findViewById(R.id.txt_problem)).setText(problem);
                    ((TextView) dialogLayout.findViewById(R.id.matchno)).setText(matchid);
                    // The listener's last argument tells the buttons apart: 0 for ok, 1 for
                    // cancel.
                    xalerDialog.setView(dialogLayout)
                            .setPositiveButton("ok",
                                    new OkClickListener(this, dialogLayout, 0))
                            .setNegativeButton("Cancel", new OkClickListener(this, dialogLayout, 1));
                    // create dialog box
                    xalerDialog.create();
                    // show the message
                    xalerDialog.show();
                } catch (Exception ignored) {
                }
            }
            case R.id.action_pri -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(res.getString(R.string.lb_link_pri)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                } catch (Exception ignored) {
                }
            }
            case R.id.action_help ->
                    showHelpNotes(res.getString(R.string.lb_instructions));
            case R.id.action_score -> {
                actionButton = rootView.findViewById(R.id.btn_changescore);
                onButtonClick2(actionButton);
            }
            case R.id.action_Open ->
                    openDialog(3, "Select Match");
            case R.id.action_endmatch -> {
                actionButton = rootView.findViewById(R.id.btn_endmatch);
                onButtonClick2(actionButton);
            }
            case R.id.action_aus -> {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setData(Uri.parse(res.getString(R.string.lb_nzlausl)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                } catch (Exception ignored) {
                }
            }
            case R.id.action_viewer -> {
                actionButton = rootView.findViewById(R.id.btn_openstats_1);
                onButtonClick2(actionButton);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

}
