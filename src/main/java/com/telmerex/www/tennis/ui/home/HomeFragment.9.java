/*
 * Runs a racket-sport scoring screen. It starts a match, sends list taps on to a button handler,
 * moves game and set counts forward when one side wins a game, and keeps a running match clock.
 * Shared state is held in fields: the stats array holds player names and win flags at fixed
 * indexes, labels supplies names, gameMode2 picks singles (0) or doubles (1), and deuce switches
 * adjustScore between regular games and tiebreak point counting. adjustScore reads the current
 * scores back from TextViews found by tag in scrollView. startGame must run first, because it sets
 * sportType, names and the clock receiver.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

import base.BaseFragment;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import java.util.Locale;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import util.ErrorLogger;

public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {
    /**
     * Holds the receiver that updateMatchTime registered most recently; startGame unregisters it
     * before updateMatchTime registers a new one.
     */
    public TimeTickReceiver broadcastReceiver;
    public CheckBox checkBox;
    /**
     * onItemClick uses this list when the clicked view's tag is "rvplayers12", and matchList for
     * any other tag.
     */
    public RecyclerView firstGrid;
    public RecyclerView matchList;
    public ScrollView scrollView;
    /**
     * The info_text view found by the latest onItemClick; it is what gets passed to onButtonClick.
     */
    public TextView infoText;
    public DatabaseHelper database;
    public HostActivity activity;
    public Button button;
    public TextView textView;
    public Integer optionValue;
    public ArrayList items;
    /**
     * Unboxed when compared with an int sets count, so a null value throws inside adjustScore,
     * where the catch block logs it.
     */
    public Integer setsToWin;
    /**
     * When true, adjustScore reads the score fields as numeric tiebreak points instead of
     * 15/30/40/ad values. It is set at six games all when the tiebreak conditions hold.
     */
    public boolean deuce;
    /**
     * Turns on the tiebreak at six games all in any set that adjustScore does not treat as the
     * final set.
     */
    public Boolean deuceRule;
    /**
     * Compared as a string with stats[120] plus one; when they are equal, adjustScore applies the
     * final-set rule (advantageFinalSet) instead of deuceRule.
     */
    public String bestOfSets;
    /**
     * When true, the final set can also enter the tiebreak branch at six games all.
     */
    public Boolean advantageFinalSet;
    /**
     * Fixed slots: 16 and 75 hold the first player names of sides 1 and 2, 46 and 104 hold the
     * doubles partners, 17/47 and 76/105 hold "1"/"0" win flags, 120 is the count checked against
     * bestOfSets, and 136 holds the elapsed seconds as text.
     */
    public final String[] stats;
    public Boolean optionFlag;
    /**
     * 0 shows only players 1 and 3 (singles); 1 shows all four (doubles). Other values leave the
     * views unchanged.
     */
    public int gameMode2;
    public int elapsedSeconds;
    /**
     * First value stored under "gametyp"; it selects the sport word in the start message.
     */
    public String sportType;
    /**
     * Set by adjustScore when a set is won but the match is not over.
     */
    public boolean gameWon;
    public int selectionIndex;
    /**
     * Reused for every message, so it is cleared before each use.
     */
    public final StringBuilder stringBuilder;
    public int counter;
    /**
     * First value stored under "ops_letters"; it is left unchanged when that list is empty.
     */
    public String lastSportKey;
    /**
     * Even indexes 0, 2, 4 and 6 are passed to insertNewMatch, and odd indexes 1, 3, 5 and 7 are
     * shown as the player labels.
     */
    public final String[] labels;


    /**
     * Starts a new match: resets the elapsed time and the match data, reads the sport type,
     * shows the player names for singles or doubles, inserts the new match, restarts the
     * match clock and shows a "Match Started" message.
     *
     * @param manualOperations Passed on when the new match is inserted.
     * @param gameScore        Passed on when the new match is inserted.
     *
     * @return <code>true</code> if the game was successfully started, <code>false</code> otherwise.
     */
    public final boolean startGame(Boolean manualOperations, int gameScore) {

        // Read before the try block, so a labels array shorter than eight entries throws here,
        // outside the error logging below.
        String name1 = labels[0];
        String name2 = labels[2];
        String name3 = labels[4];
        String name4 = labels[6];

        try {
            // Zeroing the count here means updateMatchTime later shows stats[136] if that value is
            // larger, and 0:00 otherwise.
            elapsedSeconds = 0;
            resetMatch();
            // The value is only read when the list is non-empty, so an empty result keeps the
            // previous lastSportKey.
            ArrayList<String> list_info = database.getValues("ops_letters");
            if (list_info.size() > 0) {
                lastSportKey = list_info.get(0);
            }
            list_info.clear();

            // Retrieve game type
            list_info = database.getValues("gametyp");
            // There is no size check here; an empty result throws, the catch block logs it, and
            // the method returns false.
            sportType = list_info.get(0);

            updateBoxes();

            // Update player names in the UI
            (textView = (TextView) scrollView.findViewById(R.id.lb_pl_1)).setText(labels[1]);
            (textView = (TextView) scrollView.findViewById(R.id.lb_pl_2)).setText(labels[3]);
            (textView = (TextView) scrollView.findViewById(R.id.lb_pl_3)).setText(labels[5]);
            (textView = (TextView) scrollView.findViewById(R.id.lb_pl_4)).setText(labels[7]);

            // Singles fills only the two side names and hides the second player of each side and
            // their serve buttons. Doubles also fills the partner slots 46 and 104 and shows those
            // views again.
            switch (gameMode2) {
                case 0:
                    stats[16] = labels[1];
                    stats[75] = labels[5];
                    (textView = (TextView) scrollView.findViewById(R.id.lb_pl_2)).setVisibility(View.GONE);
                    (textView = (TextView) scrollView.findViewById(R.id.lb_pl_4)).setVisibility(View.GONE);
                    (button = (Button) scrollView.findViewWithTag("btn_set_serve_2")).setVisibility(View.GONE);
                    (button = (Button) scrollView.findViewWithTag("btn_set_serve_4")).setVisibility(View.GONE);
                    break;
                case 1:
                    stats[16] = labels[1];
                    stats[75] = labels[5];
                    stats[46] = labels[3];
                    stats[104] = labels[7];
                    (textView = (TextView) scrollView.findViewById(R.id.lb_pl_2)).setVisibility(View.VISIBLE);
                    (textView = (TextView) scrollView.findViewById(R.id.lb_pl_4)).setVisibility(View.VISIBLE);
                    (button = (Button) scrollView.findViewWithTag("btn_set_serve_2")).setVisibility(View.VISIBLE);
                    (button = (Button) scrollView.findViewWithTag("btn_set_serve_4")).setVisibility(View.VISIBLE);
                    break;
            }
            // The date and the blank match_time field are written before insertNewMatch runs.
            String gameDate = DatabaseHelper.getDateString(1);
            DatabaseHelper.setField("game_date", gameDate, scrollView);
            DatabaseHelper.setField("match_time", "", scrollView);
            insertNewMatch(name1, name2, name3, name4, manualOperations, gameScore); // Insert new match
            (textView = (TextView) scrollView.findViewById(R.id.match_time)).setText("00:00"); // Reset match time display

            // Called with empty text and false, while adjustScore calls it with the winner text
            // and true.
            endGame("", false);

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Ignoring it lets a start go ahead when the old receiver is already gone.
            try {
                if (broadcastReceiver != null) {
                    activity.unregisterReceiver(broadcastReceiver);
                }
            } catch (IllegalArgumentException ignored) {
            }
            // Registers a new tick receiver and replaces the "00:00" set just above with the
            // minutes:seconds format.
            updateMatchTime();

            // Set appropriate message based on sport type
            stringBuilder.setLength(0);
            String gameType = "Tennis";
            // Pro and free variants map to the same word, and any other type keeps "Tennis". For
            // example, "badminfree" gives "Badminton Match  Started", with two spaces because both
            // appended pieces carry one. A null sportType throws and is caught below.
            switch (sportType) {
                case "tbltennispro":
                case "tbltennisfree":
                    gameType = "TableTennis";
                    break;
                case "badminpro":
                case "badminfree":
                    gameType = "Badminton";
                    break;
                case "picklepro":
                case "picklefree":
                    gameType = "PickleBall";
                    break;
                case "squashpro":
                case "squashfree":
                    gameType = "Squash";
                    break;
            }
            setLastOpText(stringBuilder.append(gameType).append(" Match ").append(" Started").toString());

            return true;

        } catch (Exception e) {
            ErrorLogger.logError(e,
                    database,
                    "Start_game",
                    activity);
        }
        return false;
    }


    /**
     * Handles the click action for item views in the RecyclerView.
     * Looks up the {@code infoText} of the clicked item and invokes
     * {@link #onButtonClick(View)} for further actions.
     *
     * @param view     The clicked {@link View} in the RecyclerView.
     * @param position The position of the clicked item in the RecyclerView.
     *
     * <p>If the view's tag matches {@code rvplayers12}, the first grid
     * is used, otherwise the second list is used.</p>
     */
    @Override
    public final void onItemClick(View view, int position) {
        // The clicked view must carry a non-null tag; the match is an exact string comparison.
        if (view.getTag().equals("rvplayers12"))
            infoText = firstGrid.E(position).a.findViewById(R.id.info_text);
        else
            infoText = matchList.E(position).a.findViewById(R.id.info_text);
        infoText.getTag().toString();
        // Passes the item's info_text view, not the view that was clicked.
        onButtonClick(infoText);
    }
    /**
     * Adjusts the score between two teams based on the game rules and stats.
     * Handles both regular play and tiebreak scenarios.
     *
     * @param tag    The tag identifying the first team's score field.
     * @param tagRes The tag identifying the second team's score field.
     */
    public final void adjustScore(String tag, String tagRes) {
        // tag names the side that may hold "ad", and tagRes names the side whose game win is
        // checked. Only the last character of each tag is used.
        try {
            // Extract team numbers from tags
            String team1 = tag.substring(tag.length() - 1);
            // For example, tags "score_team1" and "score_team2" give team1 "1" and team2 "2",
            // which are used to look up the score_team, set_team and game_team views.
            String team2 = tagRes.substring(tagRes.length() - 1);

            // Retrieve current scores and stats
            String points1 = (textView = (TextView) scrollView.findViewWithTag("score_team" + team1)).getText().toString();
            (textView = (TextView) scrollView.findViewWithTag("set_team" + team1)).getText().toString();
            String games1 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team1)).getText().toString();

            String sets2 = (textView = (TextView) scrollView.findViewWithTag("set_team" + team2)).getText().toString();
            String games2 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).getText().toString();
            String points2 = (textView = (TextView) scrollView.findViewWithTag("score_team" + team2)).getText().toString();

            // Tiebreak scenario
            if (deuce) {
                // The tiebreak is won with a lead of two or more and at least seven points. For
                // example, 7-5 and 8-6 win, while 7-6 and 6-4 do not.
                if ((Integer.parseInt(points2) - Integer.parseInt(points1) > 1) && (Integer.parseInt(points2) > 6)) {
                    // Tiebreak win
                    (textView = (TextView) scrollView.findViewWithTag("set_team" + team2)).setText(String.valueOf(Integer.parseInt(sets2) + 1));
                    // Adds one to the sets count read before the update, so the match ends exactly
                    // when team2 reaches setsToWin.
                    if (Integer.parseInt(sets2) + 1 == setsToWin) {
                        String setWinText = "";

                        // Winner text for singles or doubles
                        switch (gameMode2) {
                            case 0:
                                if (team2.equals("1")) {
                                    stats[17] = "1";
                                    stats[76] = "0";
                                    setWinText = stats[16] + " Wins Match !!";
                                } else {
                                    stats[17] = "0";
                                    stats[76] = "1";
                                    setWinText = stats[75] + " Wins Match !!";
                                }
                                break;

                            case 1:
                                if (team2.equals("1")) {
                                    stats[47] = "1";
                                    stats[17] = "1";
                                    stats[76] = "0";
                                    stats[105] = "0";
                                    setWinText = stats[16] + "/" + stats[46] + " Wins Match !!";
                                } else {
                                    stats[17] = "0";
                                    stats[47] = "0";
                                    stats[76] = "1";
                                    stats[105] = "1";
                                    setWinText = stats[75] + "/" + stats[104] + " Wins Match !!";
                                }
                                break;
                        }

                        // Update match score and end game
                        String result = (team2.equals("1"))
                                ? "7(" + DatabaseHelper.formatScore(2, points2) + ")^6(" + DatabaseHelper.formatScore(2, points1) + ")"
                                : "6(" + DatabaseHelper.formatScore(2, points1) + ")^7(" + DatabaseHelper.formatScore(2, points2) + ")";

                        recordScore(result);

                        // Match stats are saved before endGame runs.
                        saveMatchStats(true);
                        endGame(setWinText, true);
                        return;
                    }
                    // Increment games and record score
                    (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).setText(String.valueOf(Integer.parseInt(games2) + 1));
                    String result = (team2.equals("1"))
                            ? "7(" + DatabaseHelper.formatScore(2, points2) + ")^6(" + DatabaseHelper.formatScore(2, points1) + ")"
                            : "6(" + DatabaseHelper.formatScore(2, points1) + ")^7(" + DatabaseHelper.formatScore(2, points2) + ")";

                    recordScore(result);
                    gameWon = true;
                } else {
                    // Tiebreak still open: the parity of the total points picks the argument. For
                    // example, 3+2=5 is odd, so true; 4+2 is even, so false.
                    if ((Integer.parseInt(points1) + Integer.parseInt(points2)) % 2 == 0) {
                        adjustPointTiebreak(false);
                    } else {
                        adjustPointTiebreak(true);
                    }
                }
            } else {
                // Regular play scenario
                if (!(points1.toLowerCase().equals("ad"))) {
                    // team2 takes the game when it holds "ad" or "40". The switch below reads
                    // games2 as the count before this game.
                    if ((points2.toLowerCase().equals("ad")) || (points2.equals("40"))) {
                        switch (Integer.parseInt(games2)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            // With four or fewer games before this one, team2 cannot reach six
                            // games with a lead, so only the game count goes up.
                            case 4:
                                (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).setText(String.valueOf(Integer.parseInt(games2) + 1));
                                break;
                            // team2 reaches six games. The set is won only when side 1 has at most
                            // four games, for example 6-4. At 6-5 no set is awarded and play goes
                            // on.
                            case 5: {
                                (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).setText(String.valueOf(Integer.parseInt(games2) + 1));
                                String game_team2 = textView.getText().toString();
                                if (Integer.parseInt(games1) < 5) {
                                    (textView = (TextView) scrollView.findViewWithTag("set_team" + team2)).setText(String.valueOf(Integer.parseInt(sets2) + 1));
                                    // If this set was not the last one needed, the set win is
                                    // recorded and the method returns early, skipping the
                                    // resetScores call below.
                                    if (Integer.parseInt(sets2) + 1 == setsToWin) {
                                        String setWinText = "";
                                        switch (gameMode2) {
                                            case 0:
                                                if (team2.equals("1")) {
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    setWinText = stats[16] + " Wins Match !!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[76] = "1";
                                                    setWinText = stats[75] + " Wins Match !!";
                                                }
                                                break;
                                            case 1:
                                                if (team2.equals("1")) {
                                                    stats[47] = "1";
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    stats[105] = "0";
                                                    setWinText = stats[16] + "/" + stats[46] + " Wins Match !!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[47] = "0";
                                                    stats[76] = "1";
                                                    stats[105] = "1";
                                                    setWinText = stats[75] + "/" + stats[104] + " Wins Match !!";
                                                }
                                                break;
                                        }

                                        // The score is recorded as game counts after
                                        // formatScore(2, …), with side 1's count first and "^" as
                                        // the separator.
                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, game_team2) + "^" + DatabaseHelper.formatScore(2, games1))
                                                : (DatabaseHelper.formatScore(2, games1) + "^" + DatabaseHelper.formatScore(2, game_team2));
                                        recordScore(finalScore);
                                        saveMatchStats(true);
                                        endGame(setWinText, true);
                                        return;
                                    } else {
                                        textView = (TextView) scrollView.findViewWithTag("set_team" + team1);
                                        String set_team2 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).getText().toString();
                                        String set_team1 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team1)).getText().toString();
                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, set_team2) + "^" + DatabaseHelper.formatScore(2, set_team1))
                                                : (DatabaseHelper.formatScore(2, set_team1) + "^" + DatabaseHelper.formatScore(2, set_team2));
                                        // This is the set result for a match that goes on; game
                                        // counts are read back from the views after the increment.
                                        recordScore(finalScore);
                                        gameWon = true;
                                        return;
                                    }
                                } else if (Integer.parseInt(games1) == 6) {
                                    // Example: bestOfSets "3" with stats[120] "2" counts as the
                                    // final set, so advantageFinalSet decides. For other sets,
                                    // deuceRule decides.
                                    if ((deuceRule) && !bestOfSets.equals(String.valueOf(Integer.parseInt(stats[120]) + 1))) {
                                        deuce = true;
                                    } else if (bestOfSets.equals(String.valueOf(Integer.parseInt(stats[120]) + 1)) && advantageFinalSet)
                                        deuce = true;
                                }
                                break;
                            }
                            // team2 had six games. Against five or fewer it goes to seven and
                            // takes the set, for example 7-5. Against six it either enters the
                            // tiebreak or goes up to seven games.
                            case 6:
                                textView = (TextView) scrollView.findViewWithTag("game_team" + team2);
                                if (Integer.parseInt(games1) < 6) {
                                    textView.setText(String.valueOf(Integer.parseInt(games2) + 1));
                                    String game_team2 = textView.getText().toString();
                                    (textView = (TextView) scrollView.findViewWithTag("set_team" + team2)).setText(String.valueOf(Integer.parseInt(sets2) + 1));
                                    if (Integer.parseInt(sets2) + 1 == setsToWin) {
                                        String setWinText = "";
                                        switch (gameMode2) {
                                            case 0:
                                                if (team2.equals("1")) {
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    setWinText = stats[16] + " Wins Match !!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[76] = "1";
                                                    setWinText = stats[75] + " Wins Match !!";
                                                }
                                                break;
                                            case 1:
                                                if (team2.equals("1")) {
                                                    stats[47] = "1";
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    stats[105] = "0";
                                                    setWinText = stats[16] + "/" + stats[46] + " Wins Match !!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[47] = "0";
                                                    stats[76] = "1";
                                                    stats[105] = "1";
                                                    setWinText = stats[75] + "/" + stats[104] + " Wins Match !!";
                                                }
                                                break;
                                        }

                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, game_team2) + "^" + DatabaseHelper.formatScore(2, games1))
                                                : (DatabaseHelper.formatScore(2, games1) + "^" + DatabaseHelper.formatScore(2, game_team2));
                                        recordScore(finalScore);
                                        saveMatchStats(true);
                                        endGame(setWinText, true);
                                        return;
                                    } else {
                                        textView = (TextView) scrollView.findViewWithTag("set_team" + team1);
                                        String set_team2 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).getText().toString();
                                        String set_team1 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team1)).getText().toString();
                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, set_team2) + "^" + DatabaseHelper.formatScore(2, set_team1))
                                                : (DatabaseHelper.formatScore(2, set_team1) + "^" + DatabaseHelper.formatScore(2, set_team2));
                                        recordScore(finalScore);
                                        gameWon = true;
                                        return;
                                    }
                                } else if ((deuceRule) && !bestOfSets.equals(String.valueOf(Integer.parseInt(stats[120]) + 1))) {
                                    deuce = true;
                                } else if (bestOfSets.equals(String.valueOf(Integer.parseInt(stats[120]) + 1)) && advantageFinalSet) {
                                    deuce = true;
                                } else {
                                    // With no tiebreak at six all, team2 moves to 7-6 and the set
                                    // continues. It can be won later in the default branch with a
                                    // two-game lead.
                                    textView.setText(String.valueOf(Integer.parseInt(games2) + 1));
                                }
                                break;
                            // team2 had seven or more games. The set is won only with a lead of at
                            // least two after the increment, for example 8-6. At 7-7 play goes on.
                            default: {
                                (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).setText(String.valueOf(Integer.parseInt(games2) + 1));
                                String game_team2 = textView.getText().toString();
                                if (Integer.parseInt(game_team2) - Integer.parseInt(games1) > 1) {
                                    (textView = (TextView) scrollView.findViewWithTag("set_team" + team2)).setText(String.valueOf(Integer.parseInt(sets2) + 1));
                                    if (Integer.parseInt(sets2) + 1 == setsToWin) {
                                        String setWinText = "";
                                        switch (gameMode2) {
                                            case 0:
                                                if (team2.equals("1")) {
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    setWinText = stats[16] + " Wins Match !!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[76] = "1";
                                                    setWinText = stats[75] + " Wins Match!!";
                                                }
                                                break;
                                            case 1:
                                                if (team2.equals("1")) {
                                                    stats[47] = "1";
                                                    stats[17] = "1";
                                                    stats[76] = "0";
                                                    stats[105] = "0";
                                                    setWinText = stats[16] + "/" + stats[46] + " Wins Match!!";
                                                } else {
                                                    stats[17] = "0";
                                                    stats[47] = "0";
                                                    stats[76] = "1";
                                                    stats[105] = "1";
                                                    setWinText = stats[75] + "/" + stats[104] + " Wins Match!!";
                                                }
                                                break;
                                        }

                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, game_team2) + "^" + DatabaseHelper.formatScore(2, games1))
                                                : (DatabaseHelper.formatScore(2, games1) + "^" + DatabaseHelper.formatScore(2, game_team2));
                                        recordScore(finalScore);
                                        saveMatchStats(true);
                                        endGame(setWinText, true);
                                        return;
                                    } else {
                                        String.valueOf(Integer.parseInt(sets2) + 1);
                                        textView = (TextView) scrollView.findViewWithTag("set_team" + team1);
                                        String set_team2 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team2)).getText().toString();
                                        String set_team1 = (textView = (TextView) scrollView.findViewWithTag("game_team" + team1)).getText().toString();
                                        String finalScore = (team2.equals("1"))
                                                ? (DatabaseHelper.formatScore(2, set_team2) + "^" + DatabaseHelper.formatScore(2, set_team1))
                                                : (DatabaseHelper.formatScore(2, set_team1) + "^" + DatabaseHelper.formatScore(2, set_team2));
                                        recordScore(finalScore);
                                        gameWon = true;
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                        // Reached only after a game is awarded without a set win, or when the
                        // tiebreak starts. Set wins return before this point.
                        resetScores(false);
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure on non-numeric view text, or a missing tagged view, is logged under
            // "adjust_score". Views updated before the failure keep their new values.
            ErrorLogger.logError(e,
                    database,
                    "adjust_score",
                    activity);
        }
    }

    /**
     * Updates the elapsed match time displayed in the UI.
     * Also registers a broadcast receiver for time updates.
     * The displayed time is formatted as "minutes:seconds".
     */
    public final void updateMatchTime() {
        // A new receiver is built on every call; startGame unregisters the previous one before
        // calling this method.
        broadcastReceiver = new TimeTickReceiver(4, this);
        // ACTION_TIME_TICK is sent by the system once a minute, and only to receivers registered
        // in code, as here.
        activity.registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        textView = scrollView.findViewById(R.id.match_time);
        // Both an empty string and the text "null" count as no stored time, so parseInt below gets
        // "0" instead of throwing.
        if ((stats[136].equals("")) || (stats[136].equals("null")))
        {
            stats[136] = "0";
        }
        // Keeps the larger of the two values in both places. For example, elapsedSeconds 0 and
        // stats[136] "125" give 125, which is shown as "2:05".
        if (elapsedSeconds > (Integer.parseInt(stats[136]))) {
            stats[136] = String.valueOf(elapsedSeconds); // Update elapsed seconds
        } else {
            elapsedSeconds = Integer.parseInt(stats[136]);
        }
        int minutes = elapsedSeconds / 60; // Calculate minutes
        int seconds = elapsedSeconds % 60; // Calculate remaining seconds
        // Locale.US keeps ASCII digits. Minutes are not padded and have no upper limit, so 3725
        // seconds shows as "62:05".
        textView.setText(String.format(Locale.US, "%d:%02d", minutes, seconds)); // Format time
    }
}
