package app.scoring;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telmerex.www.sportsallfree.R;
import logging.ErrorLogger;

/**
 * Scoring screen for two teams of one or two players. The match state lives in the text of the
 * views tagged score_teamN, game_teamN and set_teamN, where N is 1 or 2, and is read back from
 * those views on every point.
 */
public class MatchFragment2 extends b1.y_2 implements MatchCallbacks, ItemClickListener {
    public Resources resources;
    public RecyclerView teamOneList;
    public RecyclerView teamTwoList;
    public View rootView;
    public TextView infoText;
    public h.h_2 activity;
    public DatabaseHelper database;
    public Button actionButton;
    public TextView scoreView;
    public Button setServeBtn;
    /**
     * Serving slot from 1 to 4, as read by isActiveTeam.
     */
    public Integer serverNumber;
    public Integer server2Id;
    public Boolean doublesMode;
    /**
     * A team wins the match on the set that brings its set count to this value.
     */
    public Integer setsToWin;
    /**
     * While set, adjustScore2 reads score_teamN as numeric tiebreak points rather than "40" or
     * "ad".
     */
    public boolean deuceMode;
    public Boolean hasPending;
    public String matchId;
    public Boolean advantageFinalSet;
    /**
     * Indexed positions hold the win flags and side strings that adjustScore2 writes and reads
     * when the match ends.
     */
    public final String[] statValues;
    public int mode;
    public String gameType;
    /**
     * Set when a set or a tiebreak is won without the match ending.
     */
    public boolean gameEnded;
    public boolean pendingUpdate;
    // screen width in pixels
    public int pointsToWin;
    // true while the device is in landscape orientation
    public boolean isPaused;
    public String matchDetails;
    public String matchConfigInfo;
    public final AlphaAnimation fadeAnimation;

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
    public final void resizeButtons(Boolean isPaused) {
        try {
            int buttonSize = 0;
            int width = 0;
            int height = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            pointsToWin = size.x;
            this.isPaused = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.isPaused = true;
            }
            // Integer division happens before scaling. For a 1080-pixel width, mode 0 gives 190
            // wide by 76 high (38 high in landscape). Modes 1 and 2 give 114 by 79, or 96 by 38 in
            // landscape.
            switch (mode) {
                case 0: {
                    width = (int) ((pointsToWin / 6) + 10);
                    height = (int) ((double) width * 0.40);
                    if (this.isPaused)
                        height = (int) ((double) width * 0.20);
                    buttonSize = height;
                    break;
                }
                case 1:
                case 2: {
                    width = (int) ((double) (pointsToWin / 8) * 0.85);
                    height = (int) ((double) width * 0.7);
                    if (!this.isPaused)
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
            // This isPaused is the parameter, not the landscape field set above. A null argument
            // throws on unboxing and the catch swallows it.
            if (isPaused)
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
            infoText = teamOneList.E(position).a.findViewById(R.id.info_text);
        } else {
            infoText = teamTwoList.E(position).a.findViewById(R.id.info_text);
        }
        infoText.getTag().toString();
        onButtonClick(infoText);
    }

    /**
     * Called after a point to settle what the team named by opponentTag has won. Only the last
     * character of each tag is taken as the team number, so both tags must end in "1" or "2".
     */
    public final void adjustScore2(String playerTag, String opponentTag) {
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
                                // At 6-6 deuceMode starts in two cases. Either hasPending is set
                                // and matchId differs from statValues[120] plus one, or matchId
                                // equals that value and advantageFinalSet is set.
                                if (Integer.parseInt(pGames) == 6) {
                                    if (hasPending && !matchId.equals(String.valueOf(Integer.parseInt
                                            (statValues[120]) + 1))) {
                                        deuceMode = true;
                                    } else if (matchId.equals(String.valueOf(Integer.parseInt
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
                                if (hasPending && !matchId.equals(String.valueOf(Integer.parseInt
                                        (statValues[120]) + 1))) {
                                    deuceMode = true;
                                } else if (matchId.equals(String.valueOf(Integer.parseInt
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
}
