/*
 * Tracks who serves and who returns during a match, adds points to a shared array of string
 * counters, and sizes the score controls to the display. The fields currentServerOne and
 * currentServerTwo hold the server and returner codes. Modes 1 to 3 use four codes, where 1 and 2
 * count as the "score_team1" side and 3 and 4 as the other side; modes 0, 4 and 5 use only 1 and
 * 3. recordScoringPoint is the entry point for each point: it raises counters in stats, updates
 * the tapped score label and, while active, calls adjustServeReturnAfterPoint and saves. The serve
 * methods copy the new codes into fixed stats slots, so later calls can read which player of each
 * team last served or returned. Each method catches its own exceptions and logs most of them, so a
 * failure can leave the fields partly updated.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;
import base.BaseFragment;

import host.HostActivity;
import app.scoring.DatabaseHelper;
import app.scoring.MatchCallbacks;
import app.scoring.PlayerAdapter;
import app.scoring.ItemClickListener;

public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {

    public PlayerAdapter playerAdapter2;
    public RecyclerView matchList;
    public RecyclerView firstGrid;
    /**
     * Root view for every label and button lookup by tag or id. If a lookup finds nothing, the
     * next call on it throws, and the calling method's catch absorbs the exception.
     */
    public ScrollView scrollView;
    public DatabaseHelper database;
    public Resources resources;
    public HostActivity activity;
    /**
     * Scratch reference reused by each lookup. It ends up holding the last view touched, so its
     * value between calls has no fixed meaning.
     */
    public TextView textView;
    public Button pointButton;
    /**
     * Server code: 1 to 4 in modes 1 to 3, and 1 or 3 in modes 0, 4 and 5. It is boxed, so a null
     * value throws on the first comparison and the method ends in its catch.
     */
    public Integer currentServerOne;
    /**
     * Returner code, taken from the team opposite the server.
     */
    public Integer currentServerTwo;
    public Integer setsToWin;
    public boolean deuce;
    /**
     * Counters and positions stored as decimal strings. Every increment parses the slot, adds one
     * and writes it back, so a slot holding non-numeric text throws NumberFormatException. Slots
     * 122 to 127 mirror serve codes written by the serve methods.
     */
    public final String[] stats;
    /**
     * Selects the serve model: 1, 2 and 3 use four codes, while 0, 4 and 5 use two. Any other
     * value skips all serve logic.
     */
    public int gameMode2;
    /**
     * When false, recordScoringPoint still counts the point but leaves the serve and saved stats
     * unchanged.
     */
    public boolean active;
    /**
     * At "0", every tapped point is scored; otherwise only points by the serving side are scored.
     */
    public String matchStatus;
    /**
     * Read and then cleared by recordScoringPoint after saving, so it signals a single point only.
     */
    public boolean gameWon;
    public String courtLabel;
    public int firstServer;
    /**
     * Both screen fields are refreshed on every resizeScoreControls call from the current display
     * and configuration.
     */
    public int screenWidth;
    public boolean isLandscape;
    public String ballLabel;
    public String lastSportKey;
    public String lastDate;

    /**
     * Decides from the server code alone whether a point by scoringSide went to the serving team.
     * Example in mode 2: server 4 gives true only for "score_team2". An unknown mode or code gives
     * false. A null side throws, is logged, and also gives false.
     */
    public final Boolean isServingSide(String scoringSide) {
        try {
            if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {
                if (currentServerOne == 1 || currentServerOne == 2) {
                    return scoringSide.equals("score_team1");
                }
                if (currentServerOne == 3 || currentServerOne == 4) {
                    return scoringSide.equals("score_team2");
                }
                return false;
            }
            if (gameMode2 == 4 || gameMode2 == 5 || gameMode2 == 0) {
                if (currentServerOne == 1) {
                    return scoringSide.equals("score_team1");
                }
                // The test is negated, so any tag other than "score_team1", not only
                // "score_team2", counts as the serving side here.
                if (currentServerOne == 3) {
                    return !scoringSide.equals("score_team1");
                }
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "squash_non_par", activity);
            return false;
        }
    }

    /**
     * Rotates the returner after a point without moving the server, copies the codes into stats,
     * then calls setServeButtons.
     */
    public final void adjustServeAfterPoint() {
        try {
            if (gameMode2 == 4 || gameMode2 == 5 || gameMode2 == 0) {
                // Normalises the two-code modes. Server 1 keeps 1 with returner 3; any other code,
                // including 2 or 4, becomes server 3 with returner 1.
                if ((currentServerOne == 1)) {
                    currentServerOne = 1;
                    currentServerTwo = 3;

                } else {
                    currentServerOne = 3;
                    currentServerTwo = 1;
                }

                // Slots 122 and 123 hold the two-code server and returner, so other readers of
                // stats see the new codes.
                stats[122] = String.valueOf(currentServerOne);
                stats[123] = String.valueOf(currentServerTwo);
            }

            if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {
                // The server stays put and the returner alternates between 3 and 4, with slot 127
                // recording it. Example: returner 3 becomes 4, and any value other than 3 becomes
                // 3.
                if ((currentServerOne == 1) || (currentServerOne == 2)) {  // Team one serving
                    if (currentServerTwo == 3) {
                        currentServerTwo = 4;
                    } else {
                        currentServerTwo = 3;
                    }
                    stats[127] = String.valueOf(currentServerTwo);

                }

                // A plain if works here because the block above never changes currentServerOne, so
                // at most one branch runs.
                if ((currentServerOne == 3) || (currentServerOne == 4)) {
                    if (currentServerTwo == 1) {
                        currentServerTwo = 2;
                    } else {
                        currentServerTwo = 1;
                    }
                    stats[125] = String.valueOf(currentServerTwo);

                }
            }

            setServeButtons();

        } catch (Exception ex) {
            ErrorLogger.logError(ex, database, "adjust_serve_after_pt", activity);
        }

    }

    /**
     * Moves serve and return according to the scoring side, then calls updateSquashServeButtons.
     * In two-code modes the scorer takes the serve. In four-code modes a point won by the serving
     * team keeps the server and swaps returners. A point won by the receiving team hands over the
     * serve, using the last positions saved in slots 124 to 127.
     */
    public final void adjustServeReturnAfterPoint(String scoringSide) {

        try {
            if (gameMode2 == 4 || gameMode2 == 5 || gameMode2 == 0) {
                // Both outer branches give the same result, so the new server depends only on who
                // scored: team one scoring gives 1 and 3, anything else gives 3 and 1. A code
                // other than 1 or 3 is left as it is but is still written to slots 122 and 123.
                if ((currentServerOne == 1)) {
                    if (scoringSide.equals("score_team1")) {
                        currentServerOne = 1;
                        currentServerTwo = 3;
                    } else {
                        currentServerOne = 3;
                        currentServerTwo = 1;
                    }
                } else if ((currentServerOne == 3)) {
                    if (scoringSide.equals("score_team1")) {
                        currentServerOne = 1;
                        currentServerTwo = 3;
                    } else {
                        currentServerOne = 3;
                        currentServerTwo = 1;
                    }
                }

                stats[122] = String.valueOf(currentServerOne);
                stats[123] = String.valueOf(currentServerTwo);

            }

            if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {
                if ((currentServerOne == 1) || (currentServerOne == 2)) {  // Team one serving
                    // The serving team scored. The server keeps the serve and is saved in slot 124
                    // as team one's last server. The returner alternates between 3 and 4 in slot
                    // 127.
                    if (scoringSide.equals("score_team1")) {
                        if (currentServerTwo == 3) {
                            currentServerTwo = 4;
                        } else {
                            currentServerTwo = 3;
                        }
                        stats[127] = String.valueOf(currentServerTwo);
                        stats[124] = String.valueOf(currentServerOne);
                    } else {
                        // The receiving team scored, so the serve passes to team two. Slot 125
                        // holds team one's last returner and slot 126 team two's last server, and
                        // each is toggled. Example: server 1, slot 125 "1" and slot 126 "3" give
                        // returner 2 and server 4, stored back as "2" and "4".
                        if (stats[125].equals("1")) {
                            currentServerTwo = 2;
                        } else {
                            currentServerTwo = 1;
                        }
                        stats[125] = String.valueOf(currentServerTwo);
                        if (stats[126].equals("3")) {
                            currentServerOne = 4;
                        } else {
                            currentServerOne = 3;
                        }
                        stats[126] = String.valueOf(currentServerOne);
                    }
                } else if ((currentServerOne == 3) || (currentServerOne == 4)) {
                    // Mirror of the team-one case. Team two keeps the serve, slot 126 records its
                    // server, and the team-one returner alternates between 1 and 2 in slot 125.
                    if (scoringSide.equals("score_team2")) {
                        if (currentServerTwo == 1) {
                            currentServerTwo = 2;
                        } else {
                            currentServerTwo = 1;
                        }
                        stats[125] = String.valueOf(currentServerTwo);
                        stats[126] = String.valueOf(currentServerOne);
                    } else {
                        // Team one wins against the serve. Its next server toggles from slot 124
                        // (1 gives 2, else 1), and the team-two returner toggles from slot 127 (3
                        // gives 4, else 3).
                        if (stats[127].equals("3")) {
                            currentServerTwo = 4;
                        } else {
                            currentServerTwo = 3;
                        }
                        stats[127] = String.valueOf(currentServerTwo);
                        if (stats[124].equals("1")) {
                            currentServerOne = 2;
                        } else {
                            currentServerOne = 1;
                        }
                        stats[124] = String.valueOf(currentServerOne);
                    }
                }
            }

            updateSquashServeButtons();
        } catch (Exception ex) {
            ErrorLogger.logError(ex, database, "squash_adj_serve_return_after_pt", activity);
        }
    }

    /**
     * Applies a tiebreak point to the positions. With serveWon true the serve changes hands; with
     * false it keeps the server and alternates the returner, as adjustServeAfterPoint does. It
     * always ends by calling setServeButtons.
     */
    public final void adjustPointTiebreak(boolean serveWon) {
        // This is only to adjust server and returner location in tiebreak

        try {
            if (gameMode2 == 4 || gameMode2 == 5 || gameMode2 == 0) {
                // Two-code modes: true moves server 1 to 3 and any other code to 1, each with the
                // opposite code as returner. False keeps the current side and resets the returner
                // opposite it.
                if (serveWon) {
                    if ((currentServerOne == 1)) {
                        currentServerOne = 3;
                        currentServerTwo = 1;
                    } else {
                        currentServerOne = 1;
                        currentServerTwo = 3;
                    }

                } else {
                    if ((currentServerOne == 1)) {
                        currentServerOne = 1;
                        currentServerTwo = 3;
                    } else {
                        currentServerOne = 3;
                        currentServerTwo = 1;
                    }
                }

                stats[122] = String.valueOf(currentServerOne);
                stats[123] = String.valueOf(currentServerTwo);

            }

            if (gameMode2 == 1 || gameMode2 == 2 || gameMode2 == 3) {

                // The serve passes to the other team's next player by toggling that team's
                // last-server slot, and the new server fixes the returner: 4 pairs with 1, 3 with
                // 2, 2 with 3 and 1 with 4. Example: server 2 with slot 126 "3" gives server 4 and
                // returner 1, stored in slots 126 and 125.
                if (serveWon) {
                    if ((currentServerOne == 1) || (currentServerOne == 2)) {  // Team one serving
                        if (stats[126].equals("3")) {
                            currentServerOne = 4;
                            currentServerTwo = 1;
                        } else {
                            currentServerOne = 3;
                            currentServerTwo = 2;
                        }
                        stats[126] = String.valueOf(currentServerOne);
                        stats[125] = String.valueOf(currentServerTwo);
                    } else if ((currentServerOne == 3) || (currentServerOne == 4)) {  // Team Two is serving
                        if (stats[124].equals("1")) {
                            currentServerOne = 2;
                            currentServerTwo = 3;
                        } else {
                            currentServerOne = 1;
                            currentServerTwo = 4;
                        }
                        stats[124] = String.valueOf(currentServerOne);
                        stats[127] = String.valueOf(currentServerTwo);
                    }

                } else {
                    // The serve is kept, so only the returner alternates within the receiving
                    // team, using the same toggles as adjustServeAfterPoint.
                    if ((currentServerOne == 1) || (currentServerOne == 2)) {
                        if (currentServerTwo == 3) {
                            currentServerTwo = 4;
                        } else {
                            currentServerTwo = 3;
                        }

                        stats[127] = String.valueOf(currentServerTwo);
                    } else if ((currentServerOne == 3) || (currentServerOne == 4)) {
                        if (currentServerTwo == 1) {
                            currentServerTwo = 2;
                        } else {
                            currentServerTwo = 1;
                        }
                        stats[125] = String.valueOf(currentServerTwo);

                    }
                }
            }

            setServeButtons();

        } catch (Exception ex) {
            ErrorLogger.logError(ex, database, "adjust_pt_tiebr", activity);
        }

    }

    //this method is used for updating score at first and swap the serve between players
    public final void recordScoringPoint(int column, String side, String imgSide, String sce, int sid) {

        // column is the stats slot raised for ordinary points. side and imgSide go to
        // applyScoreAdjustment. imgSide also tags the score label and names the scoring team, and
        // sce picks the shot type. sid is compared with the serving team's number.
        try {
            // Serve counters are kept only in modes 1 and 0. Each server code has its own total
            // slot, plus two slots chosen by whether sid equals the serving team's number.
            // Example: mode 1, server 2 and sid 1 raise slots 42, 219 and 231.
            if (gameMode2 == 1) {
                if ((currentServerOne == 1)) {   //Team One is serving
                    stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                    if (sid == 1) {
                        stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                        stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);
                    } else {
                        stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                        stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                    }
                }

                if ((currentServerOne == 2)) {
                    stats[42] = String.valueOf(Integer.parseInt(stats[42]) + 1);
                    if (sid == 1) {
                        stats[219] = String.valueOf(Integer.parseInt(stats[219]) + 1);
                        stats[231] = String.valueOf(Integer.parseInt(stats[231]) + 1);
                    } else {
                        stats[221] = String.valueOf(Integer.parseInt(stats[221]) + 1);
                        stats[233] = String.valueOf(Integer.parseInt(stats[233]) + 1);
                    }
                }

                if ((currentServerOne == 3)) {   //Team Two is serving
                    stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                    if (sid == 2) {
                        stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                        stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                    } else {
                        stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                        stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                    }
                }

                if ((currentServerOne == 4)) {
                    stats[102] = String.valueOf(Integer.parseInt(stats[102]) + 1);
                    if (sid == 2) {
                        stats[223] = String.valueOf(Integer.parseInt(stats[223]) + 1);
                        stats[235] = String.valueOf(Integer.parseInt(stats[235]) + 1);
                    } else {
                        stats[225] = String.valueOf(Integer.parseInt(stats[225]) + 1);
                        stats[237] = String.valueOf(Integer.parseInt(stats[237]) + 1);
                    }
                }
            }

            // The same counters for mode 0, where only codes 1 and 3 occur.
            if (gameMode2 == 0) {
                if ((currentServerOne == 1)) {   //Team One is serving
                    stats[12] = String.valueOf(Integer.parseInt(stats[12]) + 1);
                    if (sid == 1) {
                        stats[211] = String.valueOf(Integer.parseInt(stats[211]) + 1);
                        stats[239] = String.valueOf(Integer.parseInt(stats[239]) + 1);

                    } else {
                        stats[213] = String.valueOf(Integer.parseInt(stats[213]) + 1);
                        stats[241] = String.valueOf(Integer.parseInt(stats[241]) + 1);
                    }
                }

                if ((currentServerOne == 3)) {   //Team Two is serving
                    stats[71] = String.valueOf(Integer.parseInt(stats[71]) + 1);
                    if (sid == 2) {
                        stats[215] = String.valueOf(Integer.parseInt(stats[215]) + 1);
                        stats[227] = String.valueOf(Integer.parseInt(stats[227]) + 1);
                    } else {
                        stats[217] = String.valueOf(Integer.parseInt(stats[217]) + 1);
                        stats[229] = String.valueOf(Integer.parseInt(stats[229]) + 1);
                    }
                }

            }

            // The point counts toward the score only while matchStatus is "0" or when
            // isServingSide accepts imgSide. A point that is not counted still reaches the serve
            // rotation below while active.
            if (matchStatus.equals("0") || isServingSide(imgSide)) {
                // Aces and double faults each raise the per-server slot, 202 to 205, and ignore
                // column. Any other sce raises stats[column], which must be a valid index holding
                // a number.
                switch (sce) {
                    case "ace":
                        if ((currentServerOne == 1)) {
                            stats[202] = String.valueOf(Integer.parseInt(stats[202]) + 1);

                        }
                        if ((currentServerOne == 2)) {
                            stats[203] = String.valueOf(Integer.parseInt(stats[203]) + 1);

                        }
                        if ((currentServerOne == 3)) {
                            stats[204] = String.valueOf(Integer.parseInt(stats[204]) + 1);

                        }
                        if ((currentServerOne == 4)) {
                            stats[205] = String.valueOf(Integer.parseInt(stats[205]) + 1);

                        }

                        break;

                    case "doublefault":
                        if ((currentServerOne == 1)) {
                            stats[202] = String.valueOf(Integer.parseInt(stats[202]) + 1);

                        }
                        if ((currentServerOne == 2)) {
                            stats[203] = String.valueOf(Integer.parseInt(stats[203]) + 1);

                        }
                        if ((currentServerOne == 3)) {
                            stats[204] = String.valueOf(Integer.parseInt(stats[204]) + 1);

                        }
                        if ((currentServerOne == 4)) {
                            stats[205] = String.valueOf(Integer.parseInt(stats[205]) + 1);

                        }
                        break;
                    default:
                        stats[column] = String.valueOf(Integer.parseInt(stats[column]) + 1);
                 }  //End of switch

                if (deuce) {
                    textView = (TextView) scrollView.findViewWithTag(imgSide);
                    // The label tagged imgSide is read as an integer, raised by one and written
                    // back before applyScoreAdjustment. A non-numeric label throws and skips the
                    // rest of the method.
                    int sc = Integer.parseInt(textView.getText().toString());
                    textView.setText(String.valueOf(sc + 1));
                    applyScoreAdjustment(side, imgSide);
                } else {
                    textView = (TextView) scrollView.findViewWithTag(imgSide);
                    int sc = Integer.parseInt(textView.getText().toString());
                    textView.setText(String.valueOf(sc + 1));
                    applyScoreAdjustment(side, imgSide);
                }
            }

            // Rotation and saving happen only while active. gameWon is consumed here, clearing the
            // score range and taking courtLabel from stats[120] once. It is then reset, so the
            // next point starts false.
            if (active) {
                adjustServeReturnAfterPoint(imgSide);
                saveMatchStats(false);

                if (gameWon) {
                    clearScoreRange();
                    courtLabel = stats[120];
                }
                gameWon = false;
            }

            // Runs after every point, counted or not, unless an earlier step threw.
            resetScoreTotals();
        } catch (Exception e) {
            ErrorLogger.logError(e, database, "Scoring_squash", activity);
        }

    }

    // Sizes the player labels and point buttons to the screen width and orientation
    public final void resizeScoreControls(Boolean refresh) {
        // Computes one label height and one button size from the screen width. It applies them to
        // four player labels, four serve buttons and the number row of each points table, then
        // optionally calls refreshScoreLayout.
        try {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            isLandscape = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            }
            double heightRatio = 0.4;
            int labelHeight;
            int buttonWidth;
            int buttonHeight;
            // Mode 0: the width is a sixth of the screen (integer division) plus 10, and the
            // height is 0.4 of that, or 0.2 in landscape. Example: width 1080 gives 180 + 10 =
            // 190, with height 76 in portrait or 38 in landscape.
            if (gameMode2 == 0) {
                buttonWidth = (int) (screenWidth / 6 + 10.0);
                if (isLandscape) {
                    heightRatio = 0.2;
                }
                buttonHeight = (int) (buttonWidth * heightRatio);
                labelHeight = buttonHeight;
            } else if (gameMode2 == 1 || gameMode2 == 2) {
                buttonWidth = (int) (screenWidth / 8 * 0.85);
                labelHeight = (int) (0.7 * buttonWidth);
                if (!isLandscape) {
                    buttonHeight = labelHeight;
                } else {
                    buttonWidth = (int) (buttonWidth * 0.85);
                    buttonHeight = (int) (buttonWidth * heightRatio);
                    labelHeight = buttonHeight;
                }
            } else {
                labelHeight = 38;
                buttonWidth = 38;
                buttonHeight = 38;
            }

            textView = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.lb_pl_1);
            // The first label's params are resized and reused for the other three, so all four
            // take that height along with the first label's width.
            ViewGroup.LayoutParams labelParams = textView.getLayoutParams();
            labelParams.height = labelHeight;
            textView.setLayoutParams(labelParams);
            textView = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.lb_pl_2);
            textView.setLayoutParams(labelParams);
            textView = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.lb_pl_3);
            textView.setLayoutParams(labelParams);
            textView = (TextView) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.lb_pl_4);
            textView.setLayoutParams(labelParams);

            pointButton = (Button) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.btn_set_serve_1);
            // The first serve button's params carry the computed size to all four serve buttons.
            ViewGroup.LayoutParams buttonParams = pointButton.getLayoutParams();
            buttonParams.width = buttonWidth;
            buttonParams.height = buttonHeight;
            pointButton.setLayoutParams(buttonParams);
            pointButton = (Button) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.btn_set_serve_2);
            pointButton.setLayoutParams(buttonParams);
            pointButton = (Button) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.btn_set_serve_3);
            pointButton.setLayoutParams(buttonParams);
            pointButton = (Button) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.btn_set_serve_4);
            pointButton.setLayoutParams(buttonParams);

            // Only the row tagged "tbl_row_numbers" in the first table has its buttons resized,
            // and each button keeps its own params. A TableRow without a tag makes
            // getTag().toString() throw, and the catch below ends sizing silently, leaving later
            // controls unchanged.
            TableLayout teamOneTable = (TableLayout) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.tbl_points_1);
            for (int row = 0; row < teamOneTable.getChildCount(); row++) {
                View child = teamOneTable.getChildAt(row);
                if (child instanceof TableRow && "tbl_row_numbers".equals(child.getTag().toString())) {
                    // findViewWithTag returns the first match in the table, which may be child
                    // itself.
                    ViewGroup numberRow = (TableRow) teamOneTable.findViewWithTag(child.getTag().toString());
                    if (numberRow != null) {
                        for (int col = 0; col < numberRow.getChildCount(); col++) {
                            View cell = numberRow.getChildAt(col);
                            if (cell instanceof Button) {
                                pointButton = (Button) cell;
                                ViewGroup.LayoutParams cellParams = pointButton.getLayoutParams();
                                cellParams.width = buttonWidth;
                                cellParams.height = buttonHeight;
                                pointButton.setLayoutParams(cellParams);
                            }
                        }
                    }
                }
            }

            // The same sizing for the second table, whose number row is tagged
            // "tbl_row_numberst21".
            TableLayout teamTwoTable = (TableLayout) scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.tbl_points_t2);
            for (int row = 0; row < teamTwoTable.getChildCount(); row++) {
                View child = teamTwoTable.getChildAt(row);
                if (child instanceof TableRow && "tbl_row_numberst21".equals(child.getTag().toString())) {
                    ViewGroup numberRow = (TableRow) teamTwoTable.findViewWithTag(child.getTag().toString());
                    if (numberRow != null) {
                        for (int col = 0; col < numberRow.getChildCount(); col++) {
                            View cell = numberRow.getChildAt(col);
                            if (cell instanceof Button) {
                                pointButton = (Button) cell;
                                ViewGroup.LayoutParams cellParams = pointButton.getLayoutParams();
                                cellParams.width = buttonWidth;
                                cellParams.height = buttonHeight;
                                pointButton.setLayoutParams(cellParams);
                            }
                        }
                    }
                }
            }

            // refresh is a Boolean, so a null argument throws on unboxing here after all sizing is
            // done, and the catch absorbs it.
            if (refresh) {
                refreshScoreLayout();
            }
        } catch (Exception e) {
            // Sizing failures are ignored
        }
    }
}
