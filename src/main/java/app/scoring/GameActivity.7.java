/*
 * Runs a game screen around a nine-cell board whose cells hold "y" for free, "x" or "o", and also
 * sets up a number game whose starting row is saved through the database helper. computeMove scans
 * the answers array into lists of free, X and O cells. Once X holds two or more cells it checks
 * for a result, and otherwise it picks a cell from helper routines or fixed opening tables.
 * resetBoard must fill answers before computeMove runs, because a null cell throws inside the scan
 * and the move falls back to 0. requestLoad, startNewGame and showConfirmDialog share the
 * activity, database and values fields and hand choices to dialog listeners.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseFragment;
import ui.HostActivity;
import ui.TimeTickReceiver;

import java.util.ArrayList;

public class GameActivity extends BaseFragment implements GameCallbacks {
    public HostActivity activity;
    public DatabaseHelper database;
    public ConnectivityManager connectivityManager;
    /**
     * Board state, one entry per cell 0 to 8; resetBoard sets each to "y", and computeMove counts
     * only "x" and "o" as taken, so any other value is neither free nor taken.
     */
    public final String[] answers = new String[9];
    /**
     * One-element array handed to saveNumberGame; createGame sets its only slot to "" before each
     * save.
     */
    public final String[] blankSlots = new String[1];
    /**
     * Index pairs over cells 0 to 8; computeMove reads only the table's length, 22, and compares
     * it with boardCellCount to decide whether the fixed opening tables apply.
     */
    public final String[] adjacentPairs = new String[]{"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8",
        "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
    public String[] cellValues;
    /**
     * Digit count of the current number game, copied from the length chosen in createGame.
     */
    public String wordLengthText;
    public String currentPlayer;
    /**
     * Fourth stored setting, taken in startNewGame and also passed on to startGame.
     */
    public String gameMode;
    /**
     * Holds the type given to requestLoad, set before any dialog is shown.
     */
    public String noMove;
    public String player2Symbol;
    public int boardSize;
    public Boolean gameOver;
    /**
     * Read by computeMove as the board size; unboxing a null here throws, and the move then falls
     * back to 0.
     */
    public Integer boardCellCount;
    public final ArrayList players = new ArrayList();
    /**
     * A non-empty list makes requestLoad ask before loading.
     */
    public ArrayList solutions = new ArrayList();
    public final Boolean isLoggedIn = Boolean.valueOf(true);
    /**
     * Initialised from isLoggedIn, which is declared above and so already true; declared below it,
     * this would start as null, because a Boolean value is not a compile-time constant.
     */
    public Boolean goodGame = this.isLoggedIn;
    /**
     * Shared row buffer; createGame clears it before filling, so columns from an earlier save do
     * not carry over.
     */
    public final ContentValues values = new ContentValues();
    public Integer iNumberOfPairs;
    public String startTime = "";
    public final ArrayList aboutItems = new ArrayList();
    public final ArrayList homeItems = new ArrayList();
    public final ArrayList currentBoard = new ArrayList();
    public TextView statusText;
    public View rootView;
    public Spinner dialogSpinner;
    /**
     * Fades a view from fully transparent (0) to opaque (1).
     */
    public final AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
    public TimeTickReceiver timeTickReceiver;

    // Loads the selected game, asking first when a game is already in progress.
    public final void requestLoad(String type) {
        // Stored before branching, so the value stays on the instance after this method returns,
        // including while the dialog waits for an answer.
        noMove = type;

        try {

            // A non-empty solutions list counts as a game in progress.
            if (solutions.size() > 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage("Game in Progress, Load selected game ?");
                // Yes hands off to ConfirmDeleteListener with action code 2; in this branch the
                // method itself loads nothing.
                alertDialogBuilder.setPositiveButton("Yes",new ConfirmDeleteListener(GameActivity.this,2));
                alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener(6));
                AlertDialog dialog5 = alertDialogBuilder.create();
                dialog5.show();
            } else {
                // With nothing in progress the selection is saved at once, with no dialog.
                saveSolution(type);
            }
        } catch (Exception exception) {
            // Any exception ends the call silently with nothing loaded.
            return;
        }
    }

    public final void startNewGame() {
        try {
            ArrayList list;
            list = loadSettings();
            // With fewer than four settings (or only the error marker) the defaults replace them
            // and fill indices 0 to 3, which are read below.
            if (list.size() < 4) {
                list.clear();
                list.add("fair");
                list.add("3x3");
                list.add("Numbers");
                list.add("0");
            }
            // deleteRows and reset both run before startGame, so whatever they clear cannot carry
            // into the game that startGame sets up.
            database.deleteRows("tbl_suokudosln","",null);
            reset();
            // Index 3 is kept in gameMode as well as passed on; for example, with the defaults
            // startGame receives "fair", "3x3", "Numbers", "0" and false.
            gameMode = (String) list.get(3);
            startGame((String) list.get(0),(String)list.get(1),(String)list.get(2),gameMode,false);
        } catch (Exception exception) {
            return;
        }
    }

    // Sets up a number game: either the stored word for the given value, or a random
    // number with as many digits as slots ("5", "6" or "7").
    public final void createGame(String slots, boolean boolFlag,String value) {
        // data becomes the gtype column and length the wlength column of the saved row.
        String data;
        String length;
        // Labelled block: the stored-word path leaves it with break base, which skips the
        // random-number code and goes straight to saving.
        base:{
            try {
                if (boolFlag) {
                    ArrayList list;
                    // Single quotes in value are doubled so the SQL literal stays closed, e.g.
                    // it's becomes it''s; String.valueOf turns a null value into the text "null".
                    list = database.queryList(38,
                            " where ssytem = 2 and svalue = '" + String.valueOf(value).replace("'", "''") + "'",
                            "select gword from tbl_wordguess ", 0);
                    if (!list.isEmpty()) {
                        data = list.get(0).toString();
                        setStatus(value + "-Number Game");
                    }else{
                        // With no match a fixed seven-character string is used, so length becomes
                        // "7" and no status text is set.
                        data = "0000000";
                    }
                    // On this path length comes from the stored word itself, so slots is not used.
                    length = String.valueOf(data.length());
                    break base;
                }
                int iGameid;
                // Maps the slot count to a range index; any other text gives -1, which falls to
                // the default case below.
                switch (slots ) {
                    case "5":  iGameid = 0;break;
                    case "6":  iGameid = 1;break;
                    case "7":  iGameid = 2;break;
                    default: iGameid = -1;
                }

                switch (iGameid) {
                    case 0:
                        // Example: slots "6" picks case 1 and draws from 100000 to 999999, so data
                        // has six digits and matches length "6".
                        iGameid = database.randomBetween(10000,99999);
                        break;
                    case 1:
                        iGameid = database.randomBetween(100000,999999);
                        break;
                    case 2:
                        {
                            iGameid = database.randomBetween(1000000,9999999);
                            break;
                        }
                    default: {
                        // For an unrecognised slots value data becomes "0", while length keeps
                        // slots unchanged.
                        iGameid = 0;
                    }
                }
                data = String.valueOf(iGameid);
                length = slots;
            } catch (Exception exception) {
                return;
            }
        }
        try {


        // Every column is written on each call: gtype and wlength from above, and wg1 to wg12 plus
        // the two extra columns reset to "*".
        values.clear();
        values.put("gtype",data);
        values.put("wlength",length);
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
        wordLengthText = length;
        blankSlots[0] = "";
        // The row is saved with id 0 before the board is drawn.
        saveNumberGame(0, values,blankSlots);
        int size = GameActivity.boardSizeFor(length);
        String[] hArray = new String[size];
        String[] mArray = new String[size];
        // The board size is derived from the length text, and setupBoard receives the mask array
        // for that size, an empty array of the same size, "4" and "".
        setupBoard(GameActivity.createMaskArray(size),mArray,"4","");
    }catch (Exception exception) {
        // Any exception while saving or drawing ends the call silently.
        return;
    }
    }

    /**
     * Shows a yes/no dialog with title as its message; the Yes listener receives iAction and the
     * code 2, so the chosen action runs from that listener and not from this method.
     */
    public final void showConfirmDialog(Integer iAction,String title) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(title);
        alertDialogBuilder.setPositiveButton("yes",new DialogClickListener(GameActivity.this,iAction,2));
        alertDialogBuilder.setNegativeButton("No",new CancelClickListener(6));

        AlertDialog dialog2 = alertDialogBuilder.create();
        dialog2.show();
    }

    // Picks the next cell for the given player; -1 when a player has won, -2 on a draw,
    // -99 when no free cell is left.
    public final Integer computeMove(String player) {
            // iElement starts at 0, so any path that assigns nothing returns 0, for example X to
            // move with no X cells and two or more O cells.
            Integer iElement;
            // Labelled block: each early result leaves with break Max, and the value is returned
            // after it.
            Max:{
                String c;
                iElement = 0;
                try {
                    // The result text view is looked up on each call; win and draw messages are
                    // written to it.
                    TextView textView2 = (TextView) rootView.findViewById(com.telmerex.www.sportsallfree.R.id.txt_possiblevalues);

                    int iSize = boardCellCount;
                    String possible = "";
                    StringBuilder forddsaasss = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    String oString = "";
                    int selN = 0;
                    int selX = 0;
                    // One pass sorts the cells: free "y" indices go into forddsaasss, "x" indices
                    // into sb2 counted by selX, and "o" indices into possible counted by selN.
                    // Example: x at 0 and 4 with o at 8 gives "0,4,", "8," and free
                    // "1,2,3,5,6,7,".
                    for (int s = 0; s < answers.length; s = s + 1) {
                        if (answers[s].equals("y")) {
                            forddsaasss.append(s).append(",");
                        }
                        if (answers[s].equals("x")) {
                            sb2.append(s).append(",");
                            ++selX;
                        }
                        if (answers[s].equals("o")) {
                            possible += s + ",";
                            ++selN;
                        }
                    }
                    // The names swap here: oString takes the O list and possible takes the X list,
                    // and the later calls pass them as the player's or the opponent's cells.
                    oString = possible;
                    possible = sb2.toString();
                    // Trailing commas are cut, so a list reads "0,4" rather than "0,4," before it
                    // is split or passed on.
                    if (possible.endsWith(",")) {
                        possible = possible.substring(0, possible.length() - 1);
                    }
                    if (oString.endsWith(",")) {
                        oString = oString.substring(0, oString.length() - 1);
                    }
                    if (forddsaasss.toString().endsWith(",")) {
                        try {
                            forddsaasss = new StringBuilder(forddsaasss.substring(0, forddsaasss.length() - 1));
                        } catch (Exception exception) {
                            break Max;
                        }
                    }
                    // checkWinner runs only once X holds at least two cells; for a result
                    // containing "|" the text after the bar is shown uppercased as the winner,
                    // "99" means a draw, and any other result falls through to move selection.
                    if (selX > 1) {
                        c = checkWinner();
                        if ((c.contains("|")) || (c.equals("99"))) {
                            String res = "";
                            if (c.contains("|")) {
                                res = c.split("\\|")[1];
                            }
                            if (!c.equals("99")) {
                                textView2.setText(res.toUpperCase() + " Player Wins Game !");
                                iElement = -1;
                                break Max;
                            } else {
                                textView2.setText("Drawn game!");
                                iElement = -2;
                                break Max;
                            }
                        }
                    }
                    // A side with no cells keeps an array of nine nulls; a side's array is parsed
                    // only when that side holds exactly one cell, so the nulls are never parsed.
                    String[] xMoves = new String[9];
                    String[] oMoves = new String[9];


                    if (possible.length() > 0) {
                        xMoves = possible.split(",");
                    }
                    if (oString.length() > 0) {
                        oMoves = oString.split(",");
                    }
                    // For X each step runs only when the one before returned -99: matchDigit over
                    // X's own cells, then findMove on the free cells against "o", then matchDigit
                    // over O's cells, then the lowest free cell.
                    if (player.equals("x")) {
                        if (selX != 0) {
                            Integer iRet = matchDigit(iSize, possible, forddsaasss.toString());
                            if (iRet != -99) {
                                iElement = iRet;

                            } else {
                                iRet = findMove(forddsaasss.toString(), "o");
                                if (iRet != -99) {
                                    iElement = iRet;
                                } else {
                                    iRet = matchDigit(iSize, oString, forddsaasss.toString());
                                    iElement = iRet;
                                    // If every step returns -99 and no cell is free, -99 itself is
                                    // returned.
                                    if (iRet == -99) {
                                        for (int s = 0; s < answers.length; s++) {
                                            if (answers[s].equals("y")) {
                                                iElement = s;
                                                break Max;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (selN == 0) {
                            // first move of the game
                            if ((iSize == adjacentPairs.length)) {
                                int iSel = 4;
                                int iPos;
                                // When boardCellCount equals 22 the random index maps to a fixed
                                // cell: 0, 3 and 6 give cell 4; 2, 4 and 5 give cell 0; 1 gives 8;
                                // 7 gives 2; 8 gives 6. On other board sizes the random index is
                                // used as the cell.
                                iPos = database.randomInt(8);
                                switch (iPos) {
                                    case 0:
                                        iSel = 4;
                                        break;
                                    case 1:
                                        iSel = 8;
                                        break;
                                    case 2:
                                        iSel = 0;
                                        break;
                                    case 3:
                                        iSel = 4;
                                        break;
                                    case 4:
                                        iSel = 0;
                                        break;
                                    case 5:
                                        iSel = 0;
                                        break;
                                    case 6:
                                        iSel = 4;
                                        break;
                                    case 7:
                                        iSel = 2;
                                        break;
                                    case 8:
                                        iSel = 6;
                                        break;
                                    default:
                                        iSel = 0;
                                        break;
                                }
                                iElement = iSel;
                            } else {
                                iElement = database.randomInt(8);
                            }

                        } else if (selN == 1) {
                            // With one O cell and no X cell, X answers from a table: O at 0, 2, 6
                            // or 8 gives 4; 1 gives 2; 7 gives 6; 4 and 5 give 8; 3 gives 0.
                            if ((oMoves.length > 0)) {
                                int iSel = Integer.parseInt(oMoves[0]);
                                int iSel2 = 4;
                                if (iSize == adjacentPairs.length) {
                                    switch (iSel) {
                                        case 0:
                                            iSel2 = 4;
                                            break;
                                        case 1:
                                            iSel2 = 2;
                                            break;
                                        case 2:
                                            iSel2 = 4;
                                            break;
                                        case 6:
                                            iSel2 = 4;
                                            break;
                                        case 7:
                                            iSel2 = 6;
                                            break;
                                        case 8:
                                            iSel2 = 4;
                                            break;
                                        case 4:
                                            iSel2 = 8;
                                            break;
                                        case 5:
                                            iSel2 = 8;
                                            break;
                                        default:
                                            iSel2 = 0;
                                            break;
                                    }
                                } else {
                                    // On other board sizes the lowest free cell is returned at
                                    // once, and 0 is used only when no cell is free.
                                    for (int s = 0; s < answers.length; s++) {
                                        if (answers[s].equals("y")) {
                                            iElement = s;
                                            break Max;
                                        }
                                    }
                                    iSel2 = 0;
                                }
                                iElement = iSel2;
                            }
                        }
                    } else {
                        // Any player other than "x" is handled as O, with the same order mirrored:
                        // matchDigit over O's cells, findMove against "x", matchDigit over X's
                        // cells, then the lowest free cell.
                        if (selN != 0) {
                            Integer iRet = matchDigit(iSize, oString, forddsaasss.toString());
                            if (iRet != -99) {
                                iElement = iRet;
                            } else {
                                iRet = findMove(forddsaasss.toString(), "x");
                                if (iRet != -99) {
                                    iElement = iRet;
                                } else {
                                    iRet = matchDigit(iSize, possible, forddsaasss.toString());
                                    iElement = iRet;
                                    if (iRet == -99) {
                                        for (int s = 0; s < answers.length; s++) {
                                            if (answers[s].equals("y")) {
                                                iElement = s;
                                                break Max;
                                            }
                                        }
                                    }
                                }
                            }


                        } else {
                            // no previous selection
                            if ((selX == 0)) {
                                // An empty board gets the same opening table as for X.
                                if ((iSize == adjacentPairs.length)) {
                                    int iSel = 4;
                                    int iPos;
                                    iPos = database.randomInt(8);
                                    switch (iPos) {
                                        case 0:
                                            iSel = 4;
                                            break;
                                        case 1:
                                            iSel = 8;
                                            break;
                                        case 2:
                                            iSel = 0;
                                            break;
                                        case 3:
                                            iSel = 4;
                                            break;
                                        case 4:
                                            iSel = 0;
                                            break;
                                        case 5:
                                            iSel = 0;
                                            break;
                                        case 6:
                                            iSel = 4;
                                            break;
                                        case 7:
                                            iSel = 2;
                                            break;
                                        case 8:
                                            iSel = 6;
                                            break;
                                        default:
                                            iSel = 0;
                                            break;
                                    }
                                    iElement = iSel;
                                } else {
                                    iElement = database.randomInt(8);
                                }

                            } else if (selX == 1) {
                                // With exactly one X cell the reply uses the same table as X's
                                // reply to O, so an X cell at 3 gives 0. With no O cells and two
                                // or more X cells no branch assigns a cell, and the result stays
                                // 0.
                                if ((xMoves.length > 0)) {
                                    int iSel = Integer.parseInt(xMoves[0]);
                                    int iSel2 = 0;
                                    if (iSize == adjacentPairs.length) {

                                        switch (iSel) {
                                            case 0:
                                                iSel2 = 4;
                                                break;
                                            case 1:
                                                iSel2 = 2;
                                                break;
                                            case 2:
                                                iSel2 = 4;
                                                break;
                                            case 6:
                                                iSel2 = 4;
                                                break;
                                            case 7:
                                                iSel2 = 6;
                                                break;
                                            case 8:
                                                iSel2 = 4;
                                                break;
                                            case 4:
                                                iSel2 = 8;
                                                break;
                                            case 5:
                                                iSel2 = 8;
                                                break;
                                            default:
                                                iSel2 = 0;
                                                break;

                                        }
                                    } else {
                                        for (int s = 0; s < answers.length; s++) {
                                            if (answers[s].equals("y")) {

                                                iElement = s;
                                                break Max;
                                            }
                                        }
                                    }
                                    iElement = iSel2;
                                }
                            }
                        }
                    }


                } catch (Exception exception) {
                    // Any exception, including a null cell in answers or a null boardCellCount,
                    // gives 0, the same value as cell 0.
                    iElement = 0;
                }
            }
            return iElement;
    }

    /**
     * Sets X to move first with O as the second symbol, clears the game-over flag and marks all
     * nine cells "y", which computeMove reads as an empty board.
     */
    public final void resetBoard() {
        try {

            currentPlayer = "x";
            player2Symbol = "o";
            gameOver = false;
            for (int s = 0 ; s < answers.length; s++) {
                this.answers[s] = "y";
            }
        }catch (Exception exception) {
            }
    }


}
