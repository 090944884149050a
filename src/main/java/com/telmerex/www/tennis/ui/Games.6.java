package com.telmerex.www.tennis.ui;

import app.model.GameModel;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.base.BaseFragment;

import app.host.HostActivity;
import app.host.TimeTickReceiver;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Collections;

import app.scoring.DialogClickListener;
import app.scoring.CancelClickListener;
import app.scoring.DatabaseHelper;
import app.scoring.InfoClickListener;

import app.games.clicks.GamesDialogListener;

public class Games extends BaseFragment implements InfoClickListener {
    public GameModel adManager;
    public SwipeRefreshLayout swipeRefreshLayoutalpha;
    public DatabaseHelper dbobj;
    public Resources rsc;
    public HostActivity activity;
    public TextView txtpossiblevalue;
    public String[] rowData;
    public TimeTickReceiver broadcastReceiver;
    public String messageToshow = "";
    public final ArrayList<String> state = new ArrayList<>();
    public ArrayList<String> savedgames = new ArrayList<>();
    public final ArrayList<String> listWords = new ArrayList<>();
    public final ArrayList<String> listGuess = new ArrayList<>();
    public String gamestatus = "";
    public final ArrayList<String> checklist = new ArrayList<>();
    public final Boolean AD_LOADED = Boolean.TRUE;
    public Boolean ad_load_state = AD_LOADED;
    public final Boolean adShowState = AD_LOADED;
    public Integer remotelength;
    public int boardSizeConst;
    public String gamecategory;
    public String gamesize;
    public final ContentValues values;
    public final String[] rowValues;
    public String previousBackground;
    public String gameCode;
    public final String[] board;
    public String currentPlayer;
    public String moveValue;
    public final String[] boardCells;
    public Integer boardSize;
    public String pendingGameName;
    public Boolean gameRestarted;


    /**
     * pendingGameName is stored before either branch, so it holds the chosen name while the dialog
     * is open. When saved games exist, loading waits for confirmation; with none, saveSolution
     * runs at once. Exceptions are swallowed.
     */
    public final void confirmLoad(String gametoLoad) {
        pendingGameName = gametoLoad;
        try {
            int count = savedgames.size();
            if (count > 0) {

                final AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
                Builder.setMessage("Game in Progress, Load selected game ?");
                Builder.setPositiveButton("Yes", new GamesDialogListener(this, 2));

                Builder.setNegativeButton("Cancel", new CancelClickListener(6));
                AlertDialog alert = Builder.create();
                alert.show();
            } else {
                saveSolution(gametoLoad);
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Fewer than two stored settings means four defaults are appended: fair, 3x3, Numbers and
     * group code "0". Index 3 is the group code that becomes gameCode.
     */
    public final void startDefaultGame() {
        try {

            ArrayList<String> loadcustomized = loadSettings();
            if (loadcustomized.size() < 2) {
                loadcustomized.add("fair");
                loadcustomized.add("3x3");
                loadcustomized.add("Numbers");
                loadcustomized.add("0");
            }
            // Rows in tbl_suokudosln are deleted and the game is reset before startGame runs, so
            // the new game starts without the old entries.
            dbobj.deleteFrom("tbl_suokudosln", "", null);
            resetGame();
            String groupcode = loadcustomized.get(3);
            gameCode = groupcode;
            startGame(loadcustomized.get(0), loadcustomized.get(1), loadcustomized.get(2), groupcode, false);

        } catch (Exception ignored) {

        }
    }

    /**
     * With customise, the value is looked up in tbl_wordguess. Otherwise groupcode "5", "6" or "7"
     * draws a random number in that many digits' range, and any other code stores "0" with the
     * code itself as the length.
     */
    public final void startNewGame(String groupcode, boolean customise, String contxtcost) {

        String gameNo;
        String wordLength;

        try {
            if (customise) {
                // Single quotes are doubled because the value is spliced into a SQL literal, e.g.
                // it's becomes it''s.
                String safeValue = String.valueOf(contxtcost).replace("'", "''");
                ArrayList<String> risetl = dbobj.getLatestgames(38, " where ssytem = 2 and svalue = '" + safeValue + "'", "select gword from tbl_wordguess ", 0);
                if (!risetl.isEmpty()) {
                    String risettt = risetl.get(0);
                    gameNo = risettt.toString();
                    setIssueText(contxtcost + "-Number Game");
                } else {
                    // With no match the placeholder has seven digits, so wordLength becomes "7".
                    gameNo = "0000000";
                }
                // The length is the digit count of the chosen number, e.g. "48213" gives "5".
                wordLength = String.valueOf(gameNo.length());
            } else {
                switch (groupcode) {

                    case "5":
                        gameNo = String.valueOf(dbobj.randomBetween(10000, 99999));
                        break;
                    case "6":
                        gameNo = String.valueOf(dbobj.randomBetween(100000, 999999));
                        break;
                    case "7":
                        gameNo = String.valueOf(dbobj.randomBetween(1000000, 9999999));
                        break;
                    default:
                        gameNo = "0";
                        break;
                }
                wordLength = groupcode;

            }
            // values is a reused field, so it is cleared before building the fresh row. All twelve
            // guess columns and both extras start as "*".
            values.clear();
            values.put("gtype", gameNo);
            values.put("wlength", wordLength);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");
            gamesize = wordLength;
            rowValues[0] = "";
            saveNumberGame(0, values, rowValues);
            // The grid is built from the same wordLength that was just saved, so the board and the
            // saved row use one size.
            int boardboardSizeConst = getGridSize(wordLength);

            loadBoard(createStarArray(boardboardSizeConst), new String[boardboardSizeConst], "4", "");

        } catch (Exception ignored) {
        }
    }

    public final void showConfirmDialog(final Integer position, String messageText) {
        final AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
        Builder.setMessage(messageText);
        Builder.setPositiveButton("yes", new DialogClickListener(this, position, 5));
        Builder.setNegativeButton("No", new CancelClickListener(6));
        AlertDialog alert = Builder.create();
        alert.show();
    }

    // Main method to compute the best move
    public final Integer computeMove(String state8) {

        // Cells hold "y" for empty, "x" or "o", and every cell must be non-null, since a null
        // makes equals throw and the method falls back to 0. It returns a cell index to play, -1
        // when a player has won, -2 for a drawn game, or -99 when no search finds a cell and no
        // cell is empty. Any exception also yields 0, which looks the same as choosing cell 0.
        String[] checkmatebox = board;
        StringBuilder instatebox6 = new StringBuilder();
        StringBuilder instatebox3 = new StringBuilder();
        try {

            TextView txtNumber = swipeRefreshLayoutalpha.findViewById(R.id.txt_possiblevalues);

            int length = boardSize;
            StringBuilder instatebox7 = new StringBuilder();
            StringBuilder instatebox8 = new StringBuilder();
            int xcounts = 0;
            int ocounts = 0;

            // Each side's cells become a comma list, e.g. x on 0 and 4 gives "0,4" and xcounts 2.
            // The trailing comma is cut below before splitting.
            for (int i = 0; i < checkmatebox.length; i++) {
                if (checkmatebox[i].equals("y")) {
                    instatebox6.append(i).append(",");
                }
                if (checkmatebox[i].equals("x")) {
                    instatebox7.append(i).append(",");
                    xcounts++;
                }
                if (checkmatebox[i].equals("o")) {
                    instatebox8.append(i).append(",");
                    ocounts++;
                }
            }

            String statestr1 = instatebox8.toString();
            String statestr = instatebox7.toString();
            if (statestr.endsWith(",")) {
                statestr = statestr.substring(0, statestr.length() - 1);
            }
            if (statestr1.endsWith(",")) {
                statestr1 = statestr1.substring(0, statestr1.length() - 1);
            }

            if (instatebox6.toString().endsWith(",")) {
                try {
                    instatebox6 = new StringBuilder(instatebox6.substring(0, instatebox6.length() - 1));
                } catch (Exception x) {
                    return 0;
                }

            }

            // The result check runs only once x has at least two marks. A "99" answer means drawn;
            // otherwise the part after "|" names the winner, so "...|o" shows "O Player Wins Game
            // !".
            if (xcounts > 1) {
                String state4 = checkAndSetboardCheckmate();
                if (state4.contains("|") || state4.equals("99")) {
                    String state11 = "";
                    if (state4.contains("|")) {
                        state11 = state4.split("\\|")[1];
                    }
                    if (state4.equals("99")) {

                        txtNumber.setText("Drawn game!");
                        return -2;
                    } else {

                        txtNumber.setText(instatebox3.append(state11.toUpperCase()).append(" Player Wins Game !"));

                        return -1;
                    }
                }
            }

            // With no marks these stay nine nulls, so their length is never 0. The mark counts,
            // not the length checks, keep parseInt away from a null entry.
            String[] statelistx = new String[9];
            String[] statelisto = new String[9];

            if (statestr.length() > 0) {
                statelistx = statestr.split(",");
            }
            if (statestr1.length() > 0) {
                statelisto = statestr1.split(",");
            }

            String emptyCells = instatebox6.toString();

            if (state8.equals("x")) {
                if (xcounts == 0) {
                    if (ocounts == 0) {

                        // The fixed opening table is used only when boardSize equals
                        // boardCells.length. On other sizes the random value itself is returned as
                        // the cell. In the table, any draw not listed falls to cell 0.
                        if (boardSize == boardCells.length) {
                            // Opening move: a random cell is mapped to a preferred one
                            switch (dbobj.randomInt(8)) {
                                case 0:
                                case 3:
                                case 6:
                                    return 4;
                                case 1:
                                    return 8;
                                case 7:
                                    return 2;
                                case 8:
                                    return 6;
                                default:
                                    return 0;
                            }

                        } else {
                            return dbobj.randomInt(8);
                        }
                    } else if (ocounts == 1 && statelisto.length > 0) {
                        int graval = Integer.parseInt(statelisto[0]);
                        // With one opposing mark on the full board, its cell picks the reply from
                        // a fixed table, and 3 or any unlisted cell falls to 0. On other sizes the
                        // reply is the lowest empty cell, or 0 if none is empty.
                        if (boardSize == boardCells.length) {
                            // Answer to the opponent's single move
                            switch (graval) {
                                case 0:
                                case 2:
                                case 6:
                                case 8:
                                    return 4;
                                case 1:
                                    return 2;
                                case 4:
                                case 5:
                                    return 8;
                                case 7:
                                    return 6;
                                default:
                                    return 0;
                            }
                        } else {

                            for (int i = 0; i < checkmatebox.length; i++) {
                                if (checkmatebox[i].equals("y")) {
                                    return i;
                                }
                            }

                            return 0;
                        }
                    } else {
                        return 0;
                    }


                } else {
                    // Order of attempts when state8 is "x": a pair search over x's own cells, then
                    // checkWin on the empty cells for "o", then a pair search over o's cells, then
                    // the lowest empty cell. A -99 from a helper means nothing was found, so the
                    // next step is tried.
                    int responsegravity = findPairMove(length, statestr, emptyCells);

                    if (responsegravity != -99) {

                        return responsegravity;
                    } else {
                        int checkwinvalue = checkWin(emptyCells, "o");

                        if (checkwinvalue != -99) {

                            return checkwinvalue;
                        } else {
                            int responsematebreak = findPairMove(length, statestr1, emptyCells);

                            if (responsematebreak != -99) {

                                return responsematebreak;
                            } else {
                                for (int i = 0; i < checkmatebox.length; i++) {
                                    if (checkmatebox[i].equals("y")) {
                                        return i;
                                    }
                                }
                                return responsematebreak;
                            }

                        }
                    }
                }


            } else if (ocounts != 0) {
                // Reached when state8 is not "x" and o has marks. The order is the same as above
                // with the roles of x and o swapped.
                int responsegravity = findPairMove(length, statestr1, emptyCells);

                if (responsegravity != -99) {

                    return responsegravity;
                } else {

                    int checkwinvalue = checkWin(emptyCells, "x");
                    if (checkwinvalue != -99) {

                        return checkwinvalue;
                    } else {

                        int responsematebreak = findPairMove(length, statestr, emptyCells);
                        if (responsematebreak != -99) {

                            return responsematebreak;
                        } else {
                            for (int i = 0; i < checkmatebox.length; i++) {
                                if (checkmatebox[i].equals("y")) {
                                    return i;
                                }
                            }
                            return responsematebreak;
                        }

                    }
                }

            } else {

                // Reached when state8 is not "x" and o has no marks yet. The opening and
                // single-mark replies then key on x's marks instead of o's.
                if (xcounts == 0) {
                    if (boardSize == boardCells.length) {
                        // Opening move: a random cell is mapped to a preferred one
                        switch (dbobj.randomInt(8)) {
                            case 0:
                            case 3:
                            case 6:
                                return 4;
                            case 1:
                                return 8;
                            case 7:
                                return 2;
                            case 8:
                                return 6;
                            default:
                                return 0;
                        }

                    } else {
                        return dbobj.randomInt(8);
                    }
                } else if (xcounts == 1 && statelistx.length > 0) {
                    int graval = Integer.parseInt(statelistx[0]);
                    if (boardSize == boardCells.length) {
                        // Answer to the opponent's single move
                        switch (graval) {
                            case 0:
                            case 2:
                            case 6:
                            case 8:
                                return 4;
                            case 1:
                                return 2;
                            case 4:
                            case 5:
                                return 8;
                            case 7:
                                return 6;
                            default:
                                return 0;
                        }
                    } else {

                        for (int i = 0; i < checkmatebox.length; i++) {
                            if (checkmatebox[i].equals("y")) {
                                return i;
                            }
                        }

                        return 0;
                    }

                } else {
                    return 0;
                }

            }

        } catch (Exception i) {

        }
        return 0;
    }

    // Reset the board to its initial state
    public final void resetBoard() {

        // "y" must match the empty marker that computeMove scans for. x moves first, and moveValue
        // starts as the other mark.
        try {
            currentPlayer = "x";
            moveValue = "o";
            gameRestarted = false;
            for (int i = 0; i < board.length; i++) {
                board[i] = "y";
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Settings entry 3 picks the resume path. Only "3" and "4" are kept; anything else, or fewer
     * than three settings, takes the saved-game path "0".
     */
    public final void resumeSavedGame() {

        String defaultCategory;
        ArrayList<String> loadcustomize = loadSettings();
        if (loadcustomize.size() > 2) {
            String contextCategory = loadcustomize.get(3);
            switch (contextCategory) {
                case "3":
                    defaultCategory = "3";
                    break;
                case "4":
                    defaultCategory = "4";
                    break;
                default:
                    defaultCategory = "0";
                    break;
            }
        } else {
            defaultCategory = "0";
        }
        try {
            switch (defaultCategory) {
                case "0":

                    TableLayout tb = swipeRefreshLayoutalpha.findViewById(R.id.tbl_games_alf);
                    tb.setVisibility(View.GONE);

                    TextView txt_times = swipeRefreshLayoutalpha.findViewById(R.id.txt_timer);
                    txt_times.setVisibility(View.VISIBLE);

                    TextView txt_hint = swipeRefreshLayoutalpha.findViewById(R.id.txt_hint);
                    txt_hint.setVisibility(View.VISIBLE);

                    TextView txt_hideanswer = swipeRefreshLayoutalpha.findViewById(R.id.txt_hidecounts);
                    txt_hideanswer.setVisibility(View.VISIBLE);

                    TextView txtent = swipeRefreshLayoutalpha.findViewById(R.id.txtent);
                    txtent.setVisibility(View.GONE);

                    TextView txtbsns = swipeRefreshLayoutalpha.findViewById(R.id.txtbsn);
                    txtbsns.setVisibility(View.GONE);

                    TextView txtnums = swipeRefreshLayoutalpha.findViewById(R.id.txt_0);
                    txtnums.setVisibility(View.GONE);


                    listGuess.clear();
                    checklist.clear();
                    savedgames.clear();
                    // savedgames is replaced with the stored list. confirmLoad uses its size to
                    // decide whether to ask before loading.
                    savedgames = dbobj.getLatestgames(12, "", "", 0);
                    loadSettings();
                    int listSize = savedgames.size();

                    if (listSize > 0) {
                        String[] stateWords;

                        // A saved record is "^"-separated: 0 current values, 1 guesses, 2 board
                        // marks, 3 status, 4 an optional retired flag, 5 category, 6 size. Each
                        // list inside is comma-separated.
                        stateWords = savedgames.get(0).split("\\^");
                        String retired = "0";
                        if (stateWords.length > 4) {
                            retired = stateWords[4];
                        }
                        gamecategory = stateWords[5];
                        gamesize = stateWords[6];
                        applyGameSize(gamesize);


                        String[] checklist1 = stateWords[2].split("\\,");
                        String[] statt = stateWords[1].split("\\,");


                        String[] boards = new String[statt.length];
                        int length = statt.length;
                        for (int i = 0; i < length; i++) {
                            listGuess.add(statt[i]);

                            // Saved marks are kept only when their count equals the guess count;
                            // otherwise every cell restarts as "y".
                            if (checklist1.length == statt.length) {
                                checklist.add(checklist1[i]);
                                boards[i] = checklist1[i];
                            } else {
                                checklist.add("y");
                                boards[i] = "y";
                            }
                        }


                        String[] currentValues = stateWords[0].split("\\,");

                        state.clear();
                        Collections.addAll(state, currentValues);
                        // a saved size that is not a number ends in the resume error
                        Integer.parseInt(gamesize);
                        gamestatus = stateWords[3];

                        loadBoard(boards, currentValues, "0", retired);

                    } else {
                        startDefaultGame();
                    }
                    break;
                case "1":
                case "2":
                    loadBoard(new String[9], new String[9], "1", "0");
                    break;
                case "3":
                    TableLayout tb2 = swipeRefreshLayoutalpha.findViewById(R.id.tbl_games);
                    tb2.setVisibility(View.GONE);
                    ArrayList<String> game1 = dbobj.getLatestgames(37, " limit 1 ", "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ", 0);
                    int gameboardboardSizeConst;
                    // An empty result becomes "Empty", which splits to one field, so the length
                    // check below skips the load without an error.
                    if (game1.isEmpty()) {
                        game1.add("Empty");
                    }
                    if (!game1.isEmpty()) {
                        String game1value = game1.get(0);
                        String[] game1values = game1value.split("\\^");
                        if (game1values.length > 1) {

                            int boardboardSize = Integer.parseInt(game1values[1]);
                            gameboardboardSizeConst = getGridSize(game1values[1]);
                            String[] gtypeArr = createStarArray(gameboardboardSizeConst);
                            String[] words = new String[gameboardboardSizeConst];
                            // counter runs across all columns, so each character fills the next
                            // cell. For example, length 5 with wg1 "12345" fills cells 0 to 4, and
                            // each "*" placeholder takes one cell. More characters than the grid
                            // holds make the write throw, which ends in the resume error.
                            int counter = 0;

                            // saved guesses start at the third column
                            for (int c = 0; c < boardboardSize + 1; c++) {
                                if (c + 2 < game1values.length) {
                                    String finalGtype = game1values[c + 2];
                                    int gsize = finalGtype.length();

                                    if (gsize > 0) {

                                        for (int i = 0; i < gsize; i++) {
                                            String currentChar = finalGtype.substring(i, i + 1);
                                            gtypeArr[counter] = currentChar;
                                            counter++;
                                        }
                                    }
                                }
                            }
                            // gamesize, category and gameCode are set before startGame, and
                            // loadBoard runs after it, so the rebuilt cells are applied last.
                            gamesize = game1values[1];
                            gamecategory = "word";
                            gameCode = "3";
                            startGame(loadcustomize.get(0), loadcustomize.get(1), loadcustomize.get(2), loadcustomize.get(3), true);
                            loadBoard(gtypeArr, words, "3", "0");
                        }
                    }


                    break;
                case "4":
                    ((TableLayout) swipeRefreshLayoutalpha.findViewById(R.id.tbl_games_alf)).setVisibility(View.GONE);
                    ((TableLayout) swipeRefreshLayoutalpha.findViewById(R.id.tbl_games)).setVisibility(View.VISIBLE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                    ((TextView) swipeRefreshLayoutalpha.findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);

                    // Same column layout as the word table. An empty result is replaced with
                    // "Empty" below and skipped.
                    ArrayList<String> game = dbobj.getLatestgames(37, " limit 1 ", "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ", 0);

                    if (game.isEmpty()) {
                        game.add("Empty");
                    }
                    if (!game.isEmpty()) {
                        String gamevalue = game.get(0);
                        String[] gamevalues = gamevalue.split("\\^");
                        if (gamevalues.length > 1) {
                            int boardboardSize = Integer.parseInt(gamevalues[1]);
                            int boardboardSizeConst = getGridSize(gamevalues[1]);
                            String[] gtypeArr = createStarArray(boardboardSizeConst);
                            String[] words = new String[boardboardSizeConst];
                            // This uses the same spreading as the word branch: characters from the
                            // columns at index 2 onward fill consecutive cells.
                            int counter = 0;

                            // saved guesses start at the third column
                            for (int c = 0; c < boardboardSize + 1; c++) {
                                if (c + 2 < gamevalues.length) {
                                    final String finalGtype = gamevalues[c + 2];
                                    int gsize = finalGtype.length();

                                    if (gsize > 0) {

                                        for (int i = 0; i < gsize; i++) {
                                            String currentChar = finalGtype.substring(i, i + 1);
                                            gtypeArr[counter] = currentChar;
                                            counter++;
                                        }
                                    }
                                }
                            }


                            gamesize = gamevalues[1];
                            gamecategory = "guessnum";
                            gameCode = "4";
                            startGame(loadcustomize.get(0), loadcustomize.get(1), loadcustomize.get(2), loadcustomize.get(3), true);
                            loadBoard(gtypeArr, words, "4", "0");

                        }

                    }
                    break;
                default:
                    break;

            }
        } catch (RuntimeException e) {

            // Only runtime exceptions land here, such as a size that is not a number or a cell
            // past the grid. The message replaces the issue text.
            setIssueText("Error! Resume!");
        }
    }


}
