/*
 * Handles the serve/return selection and end-of-game state on a scoring screen for tennis, table
 * tennis, badminton, squash and pickleball variants. onServeClick reads the clicked button's tag.
 * When gameMode is 2 it only restyles the four serve buttons and records currentSide. Otherwise it
 * rotates currentServerOne and currentServerTwo, copies them into slots 122 to 127 of the shared
 * stats array, calls a routine chosen by sportType, and posts a last-operation message. The
 * remaining methods zero fixed stats slots, make one delete call on tblinplaymatches, switch the
 * active flag and btn_start button, and call Z on a configuration change. scrollView, resources,
 * activity and stats must be set before any of these run.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import base.BaseFragment;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import errors.ErrorLogger;
import host.HostActivity;

/**
 * All match state lives in public mutable fields, so any code holding this fragment can change it
 * between clicks, and each method reads whatever values are current.
 */
public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {
    public ScrollView scrollView;
    public DatabaseHelper database;
    public Resources resources;
    public HostActivity activity;
    public Button serveButton;
    public TextView textView;
    /**
     * Looked up from scrollView on first need in onServeClick and then kept for later clicks.
     */
    public TextView lastOpView;
    /**
     * -99 means no server has been chosen yet; otherwise it holds a player number from 1 to 4
     * matching btn_set_serve_1 to btn_set_serve_4. Because it is unboxed for a switch, a null here
     * throws inside onServeClick and is reported through i0.
     */
    public Integer currentServerOne;
    /**
     * Holds the partner or opponent number paired with currentServerOne; in gameMode2 1 it is kept
     * on the other pair, 3 or 4 when currentServerOne is 1 or 2, and 1 or 2 when it is 3 or 4.
     */
    public Integer currentServerTwo;
    public Boolean deuceRule;
    public Integer setsToWin;
    public boolean gameWon;
    public Boolean optionFlag;
    public String bestOfSets;
    /**
     * onServeClick mirrors the server pair into index pairs 122/123, 124/127 or 126/125, depending
     * on the case, and the reset methods write "0" to fixed indices up to 241, so the array needs
     * at least 242 entries.
     */
    public final String[] stats;
    /**
     * Only 0 and 1 are acted on in onServeClick; with any other value most server cases change
     * nothing.
     */
    public int gameMode2;
    /**
     * Set false by endGame when a game ends and true when it does not.
     */
    public boolean active;
    /**
     * A value of 2 makes serve clicks only restyle buttons and set currentSide, with no server
     * bookkeeping.
     */
    public int gameMode;
    public String sportType;
    public String ballLabel;
    public boolean deuce;
    public String courtLabel;
    /**
     * Set back to -99 after every serve click outside gameMode 2.
     */
    public int firstServer;
    public int game2;
    /**
     * Shared by onServeClick and endGame; each clears it with setLength(0) before building a new
     * message, so no text carries over.
     */
    public final StringBuilder messageBuilder;
    /**
     * Set to "1" to "4" from the clicked button only in gameMode 2.
     */
    public String currentSide;
    public String lastAction;
    /**
     * Drawable name for the selected serve button, chosen from sportType in gameMode 2.
     */
    public String lastDate;
    /**
     * Drawable name given to the three serve buttons that were not clicked in gameMode 2.
     */
    public String nonReturnCode;

    /**
     * Any failure after the tag is read is caught and shown through i0, including a non-numeric
     * team-one score passed to Integer.parseInt.
     */
    public final void onServeClick(View view) {
        Integer one = 1;
        Integer two = 2;
        Integer three = 3;
        Integer four = 4;

        // This read sits outside the try, so a view with no tag throws out of the method instead
        // of reaching the error message.
        String iDVar = view.getTag().toString();

        try {
            String currentServer = "";
            if (gameMode == 2) {

                // Set initial background to 'serve' image
                switch (sportType) {
                    case "tennispro":
                    case "tennisfree":
                        lastDate = "singlems";
                        nonReturnCode = "nonreturnserve";
                        break;
                    case "tbltennispro":
                    case "tbltennisfree":
                        lastDate = "singlemstb";
                        nonReturnCode = "nonreturnservetb";
                        break;
                    case "badminpro":
                    case "badminfree":
                        lastDate = "singlemsba";
                        nonReturnCode = "nonreturnserveba";
                        break;
                    case "squashpro":
                    case "squashfree":
                        lastDate = "singlemssq";
                        nonReturnCode = "nonreturnservesq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        lastDate = "singlemspi";
                        nonReturnCode = "nonreturnservepi";
                        break;
                }
                // Set the clicked button's background to 'serve'
                view.setBackgroundResource(resources.getIdentifier(lastDate, "drawable", activity.getPackageName()));

                // Every case returns straight away, so gameMode 2 clicks never reset firstServer
                // and game2 or post a last-operation message. A tag outside the four cases
                // restyles only the clicked view.
                switch (iDVar) {
                    case "btn_set_serve_1":
                        // Set all others to 'return'
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        currentSide = "1";
                        return;
                    case "btn_set_serve_2":
                        // Set all others to 'return'
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        currentSide = "2";
                        return;
                    case "btn_set_serve_3":
                        // Set all others to 'return'
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_4);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        currentSide = "3";
                        return;
                    case "btn_set_serve_4":
                        // Set all others to 'return'
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_1);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_2);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        textView = (TextView) scrollView.findViewById(R.id.btn_set_serve_3);
                        textView.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
                        currentSide = "4";
                        return;
                }
            } else {
                // The team-one score is kept only for its parity, which later picks "rights" or
                // "lefts" for N0.
                textView = (TextView) scrollView.findViewById(R.id.score_team1);
                String stOne = textView.getText().toString();
                textView = (TextView) scrollView.findViewById(R.id.score_team2);
                // The team-two text is read and then discarded.
                textView.getText().toString();

                switch (iDVar) {

                    case "btn_set_serve_1":
                        currentServer = "Set Serve/return Player1";
                        // Clicking player 1 again while player 1 serves swaps the pair. In
                        // gameMode2 0, (1,3) becomes (3,1), and the next click on player 1 lands
                        // in case 3 and restores (1,3).
                        switch (currentServerOne) {
                            case (-99):
                                currentServerOne = one;
                                if (gameMode2 == 0) {
                                    currentServerTwo = three;
                                    stats[122] = String.valueOf(one);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    // Keeps 3 if currentServerTwo already holds 3 and otherwise
                                    // forces 4, so the paired slot always ends on the other pair.
                                    currentServerTwo = (currentServerTwo == 3) ? three : four;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 2: case 3: case 4:
                                if (gameMode2 == 0) {
                                    currentServerOne = one; currentServerTwo = three;
                                    stats[122] = String.valueOf(currentServerOne);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    // The old currentServerOne is read before it is overwritten,
                                    // so this order matters: an old value of 3 gives (1,3), while
                                    // 2 or 4 gives (1,4).
                                    currentServerTwo = (currentServerOne == 3) ? three : four;
                                    currentServerOne = one;
                                    stats[124] = String.valueOf(currentServerOne);
                                    stats[127] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 1:
                                if (gameMode2 == 0) {
                                    // The two players trade places. In gameMode2 1,
                                    // currentServerOne takes the old partner, so (1,4) becomes
                                    // (4,1).
                                    currentServerOne = three; currentServerTwo = one;
                                    stats[122] = String.valueOf(currentServerOne);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    currentServerOne = (currentServerTwo == 3) ? three : four;
                                    currentServerTwo = one;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                        }

                        switch (sportType) {
                            case "tennisfree":
                            case "tennispro":
                                P0();
                                break;
                            case "squashfree":
                            case "squashpro":
                                R0();
                                // Only a player 1 click in squash also calls N0. For example, a
                                // team-one score of "4" passes "rights" and "7" passes "lefts".
                                N0((Integer.parseInt(stOne) % 2 == 0) ? "rights" : "lefts");
                                break;
                            case "picklefree":
                            case "picklepro":
                                O0("rights");
                                break;
                            case "badminfree":
                            case "badminpro":
                                N0((Integer.parseInt(stOne) % 2 == 0) ? "rights" : "lefts");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                S0();
                                break;
                        }
                        break;

                    case "btn_set_serve_2":
                        currentServer = "Set serve/return Player2";
                        // In gameMode2 0, only the unset case changes anything for player 2; cases
                        // 1 to 4 leave the pair untouched.
                        switch (currentServerOne) {
                            case (-99):
                                currentServerOne = two;
                                if (gameMode2 == 0) {
                                    currentServerTwo = three;
                                    stats[122] = String.valueOf(two);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    // With no server chosen, player 2 serves and the partner stays
                                    // 3 if it was 3, otherwise 4.
                                    currentServerTwo = (currentServerTwo == 3) ? three : four;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 1: case 3: case 4:
                                if (gameMode2 == 1) {
                                    currentServerTwo = (currentServerOne == 3) ? three : four;
                                    currentServerOne = two;
                                    stats[124] = String.valueOf(two);
                                    stats[127] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 2:
                                if (gameMode2 == 1) {
                                    currentServerOne = (currentServerTwo == 3) ? three : four;
                                    currentServerTwo = two;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                        }

                        switch (sportType) {
                            case "tennisfree":
                            case "tennispro":
                                P0();
                                break;
                            case "squashfree":
                            case "squashpro":
                                R0();
                                break;
                            case "picklefree":
                            case "picklepro":
                                O0("rights");
                                break;
                            case "badminfree":
                            case "badminpro":
                                N0((Integer.parseInt(stOne) % 2 == 0) ? "rights" : "lefts");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                S0();
                                break;
                        }
                        break;

                    case "btn_set_serve_3":
                        currentServer = "Set serve/return Player3";
                        switch (currentServerOne) {
                            case (-99):
                                currentServerOne = three;
                                if (gameMode2 == 0) {
                                    currentServerTwo = one;
                                    stats[122] = String.valueOf(currentServerOne);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    // For player 3 the paired slot is drawn from 1 and 2: it keeps
                                    // 1 if currentServerTwo is already 1, otherwise 2.
                                    currentServerTwo = (currentServerTwo == 1) ? one : two;
                                    stats[124] = String.valueOf(currentServerOne);
                                    stats[127] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 3:
                                // This assignment comes before the mode check, so a repeat click
                                // on player 3 sets currentServerTwo to 3 even when gameMode2 is
                                // neither 0 nor 1.
                                Integer previousPartner = currentServerTwo;
                                currentServerTwo = three;
                                if (gameMode2 == 0) {
                                    currentServerOne = one;
                                    stats[122] = String.valueOf(currentServerOne);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    currentServerOne = (previousPartner == 1) ? one : two;
                                    stats[124] = String.valueOf(currentServerOne);
                                    stats[127] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 1: case 2: case 4:
                                if (gameMode2 == 0) {
                                    currentServerOne = three; currentServerTwo = one;
                                    stats[122] = String.valueOf(currentServerOne);
                                    stats[123] = String.valueOf(currentServerTwo);
                                } else if (gameMode2 == 1) {
                                    // As above, the old currentServerOne decides the partner
                                    // before player 3 takes its place: an old value of 1 gives
                                    // (3,1), and 2 or 4 gives (3,2).
                                    currentServerTwo = (currentServerOne == 1) ? one : two;
                                    currentServerOne = three;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                        }

                        switch (sportType) {
                            case "tennisfree":
                            case "tennispro":
                                P0();
                                break;
                            case "squashfree":
                            case "squashpro":
                                R0();
                                break;
                            case "picklefree":
                            case "picklepro":
                                O0("rights");
                                break;
                            case "badminfree":
                            case "badminpro":
                                N0((Integer.parseInt(stOne) % 2 == 0) ? "rights" : "lefts");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                S0();
                                break;
                        }
                        break;

                    case "btn_set_serve_4":
                        // Player 4 is acted on only when gameMode2 is 1; in gameMode2 0 this click
                        // changes no server fields.
                        switch (currentServerOne) {
                            case (-99):
                                if (gameMode2 == 1) {
                                    currentServerTwo = (currentServerTwo == 1) ? one : two;
                                    currentServerOne = four;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                break;
                            case 1: case 2: case 3:
                                if (gameMode2 == 1) {
                                    currentServerTwo = (currentServerOne == 1) ? one : two;
                                    currentServerOne = four;
                                    stats[126] = String.valueOf(currentServerOne);
                                    stats[125] = String.valueOf(currentServerTwo);
                                }
                                // currentServer is set only in this case, so a player 4 click
                                // posts a message only when the previous server was 1, 2 or 3.
                                currentServer = "Set serve/return Player4";
                                break;
                            case 4:
                                if (gameMode2 == 1) {
                                    // A repeat click on player 4 moves the old partner, 1 or 2, to
                                    // serve and puts 4 in the paired slot.
                                    currentServerOne = (currentServerTwo == 1) ? one : two;
                                    currentServerTwo = four;
                                    stats[124] = String.valueOf(currentServerOne);
                                    stats[127] = String.valueOf(currentServerTwo);
                                }
                                break;
                        }

                        switch (sportType) {
                            case "tennisfree":
                            case "tennispro":
                                P0();
                                break;
                            case "squashfree":
                            case "squashpro":
                                R0();
                                break;
                            case "picklefree":
                            case "picklepro":
                                O0("rights");
                                break;
                            case "badminfree":
                            case "badminpro":
                                N0((Integer.parseInt(stOne) % 2 == 0) ? "rights" : "lefts");
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                S0();
                                break;
                        }
                        break;
                }

                // Common logic for last operation text update
                firstServer = -99;
                // Both sentinels go back to -99 after any click outside gameMode 2, even one whose
                // tag matched no case.
                game2 = -99;

                // An empty currentServer means no case set a label, so the last-operation text
                // stays as it is.
                if (!currentServer.equals("")) {
                    if (lastOpView == null) {
                        lastOpView = (TextView) scrollView.findViewById(R.id.last_op);
                    }
                    // The lowercase check keeps any text containing "match", in any letter case,
                    // from being overwritten by a serve message.
                    if (!lastOpView.getText().toString().toLowerCase().contains("match")) {
                        messageBuilder.setLength(0);
                        // The message always starts with a single space before the label, for
                        // example " Set serve/return Player2".
                        y0(messageBuilder.append(" ").append(currentServer).toString());
                    }
                }
            }
        } catch (Exception e) {
            // The exception message is appended with no separator, and a null message appears as
            // "null".
            i0("Error! restart app." + e.getMessage());
        }
    }

    /**
     * Writes "0" into stats slots 1, 31, 60 and 90 and leaves every other slot as it was.
     */
    public final void resetScoreTotals() {
        String[] stats = this.stats;
        stats[1] = "0";
        stats[31] = "0";
        stats[60] = "0";
        stats[90] = "0";
    }

    /** Resets the stat slots 159-209 and 226-241 to "0". */
    public final void clearScoreRange() {
        // Clear score range [159, 209]
        for (int i = 159; i < 210; i++) {
            // The bound is exclusive, so this loop clears 51 slots, 159 through 209.
            stats[i] = "0";
        }
        // Clear second score range [226, 241]
        for (int i = 226; i < 242; i++) {
            // This loop clears 16 slots, 226 through 241, so stats must have at least 242 entries.
            stats[i] = "0";
        }
    }

    /**
     * Returns the boolean from the delete call on tblinplaymatches instead of querying the table.
     */
    public final boolean hasInPlayMatch() {
        boolean inMatch = false;
        try {
            // The arguments are an empty where string and a one-element array whose only entry is
            // null.
            inMatch = database.delete("tblinplaymatches", "", new String[1]);
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "Deleting inplay match", activity);
            // A failure is logged and reported as false, so callers cannot tell it apart from a
            // false result from delete.
            return false;
        }
        return inMatch;
    }

    /**
     * When ending is true, it shows the message, clears active and resets btn_start to the
     * box_rect2 background with the text "Play". When false, it clears the message and sets
     * active.
     */
    public final void endGame(String message, boolean ending) {
        try {
            if (ending) {
                messageBuilder.setLength(0);
                y0(messageBuilder.append(message).toString());
                active = false;
                // The button is looked up again on every call, and serveButton always ends up
                // pointing at btn_start.
                serveButton = (Button) scrollView.findViewById(R.id.btn_start);
                serveButton.setBackgroundResource(R.drawable.box_rect2);
                serveButton.setText("Play");
            } else {
                // An empty string is passed to y0 without touching messageBuilder.
                y0("");
                active = true;
            }
        } catch (Exception e) {
            // Errors are logged under the context "End_of_game" and never rethrown, so active may
            // be left unchanged if the lookup fails.
            ErrorLogger.logError(e, database, "End_of_game", activity);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The called flag is set first, so it is true even if Z then throws.
        called = true;
        try {
            // Any exception from Z is swallowed, so a configuration change never surfaces an error
            // from here.
            Z(Boolean.TRUE);
        } catch (Exception ignored) {}
    }

}
