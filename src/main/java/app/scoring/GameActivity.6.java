/*
 * Sets up one round of a game screen from the chosen difficulty, board size, style and control
 * mode, then saves those four choices back to the settings table. Mode "0" builds a grid puzzle.
 * It loads stored puzzle rows, shuffles rows within bands on the 9-wide board, flattens the rows
 * into a solution list and reveals a random set of distinct cells. It writes the solution and the
 * revealed-cell list to a table, then hands the board to startGame. Modes "1" and "2" start a
 * cross game, and modes "3" and "4" start word and number-guess games through startNewGame and
 * createGame. The method shares its board geometry, type, size and the reusable
 * ContentValues/whereArgs through fields, so later calls and other members see what the last setup
 * left there.
 */
package app.scoring;

import android.content.ContentValues;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionTarget;
import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Screen controller whose public fields hold the current board's geometry, puzzle rows, solution
 * and cell states between setupGame and the game methods it calls.
 */
public class GameActivity extends ActionTarget implements InfoClickListener {

    /**
     * Grid that setupGame makes visible for every mode.
     */
    public RecyclerView boardView;
    public ImageView imageView;
    public View rootView;
    public DatabaseHelper database;
    public TextView statusText;
    /**
     * Last puzzle row split on "^": index 0 is the cell groups, 1 is the solution id, 2 is the row
     * number.
     */
    public String[] rowParts;
    /**
     * SQL filter on game_type, built by setupGame before the puzzle rows are loaded.
     */
    public String whereClause = "";
    /**
     * Indexes of the revealed cells, kept as strings and without repeats, in the order they were
     * picked.
     */
    public final ArrayList givenCellIds = new ArrayList<>();
    /**
     * Raw puzzle rows as loaded, in the form "groups^solutionId^rowNumber"; setupGame shuffles
     * them in place on the 9-wide board.
     */
    public ArrayList puzzleRows = new ArrayList<>();
    /**
     * Holds one row while two rows are swapped, then the flat, row-by-row list of every cell's
     * solution value.
     */
    public final ArrayList solutionValues = new ArrayList<>();
    public String gameLevel = "";
    /**
     * One entry per cell: "y" for a hidden cell, or the solution value for a revealed one.
     */
    public final ArrayList cellStates = new ArrayList<>();
    public Boolean stateFlag = trueValue;
    /**
     * Seconds or ticks of play, reset to 0 each time a grid puzzle is set up.
     */
    public Integer elapsedTime;
    /**
     * Rows per band and swap range for the row shuffle: 2 for the 2x2 and 2x3 sizes, 3 for 3x3.
     */
    public int blockSize;
    /**
     * Index of the first row of the bottom band (6 on the 9-wide board), used by the row shuffle.
     */
    public int lastBandOffset;
    /**
     * Index of the first row of the middle band (3 on the 9-wide board), used by the row shuffle.
     */
    public int middleBandOffset;
    public int rowCount;
    /**
     * Comma-separated groups read from each row; each group holds 2 cells on the 4-wide board and
     * 3 cells otherwise.
     */
    public int groupsPerRow;
    /**
     * Total cells, and the exclusive bound for random reveal picks: 16, 36 or 81.
     */
    public int cellCount;
    public String gameType;
    /**
     * Board width as text ("2", "6", "9" or "10"); for modes 3 and 4 it is the level string.
     */
    public String gameSize;
    /**
     * Reused for every insert and update, so each use clears it first to keep columns from an
     * earlier write out of the next one.
     */
    public final ContentValues values = new ContentValues();
    /**
     * Single bound argument for the "= ?" update clauses, overwritten before each update.
     */
    public final String[] whereArgs = new String[1];
    public String currentEntry;
    public ArrayList entryItems;
    /**
     * Twenty-two pairs of cell indexes from 0 to 8; the length of this array is the move limit for
     * the "hard" level of mode 1.
     */
    public final String[] movePositions = {"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
    public Integer moveLimit;
    /**
     * Fades a view in from fully transparent to opaque.
     */
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);

    // Lays out the screen for the chosen game control, starts the game from the chosen
    // difficulty, size and style, then saves these choices as settings.
    public final void setupGame(String level, String size, String style, String gameControl, boolean keepBoard) {
        // Clears the previous board before any view or field is set for the new round.
        resetBoard();
        TableLayout timerTable = (TableLayout) rootView.findViewById(R.id.tbl_timer);
        // Empty 9-slot arrays passed to startGame by the two cross modes, which start with no
        // cells or names filled.
        String[] emptyCells = new String[9];
        String[] emptyNames = new String[9];
        Integer zero = 0;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; each mode below then shows or hides its
        // own controls.
        timerTable.setVisibility(0);
        ((TableLayout) rootView.findViewById(R.id.tblselect)).setVisibility(8);
        imageView.setVisibility(8);
        ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setVisibility(8);
        ((TextView) rootView.findViewById(R.id.txt_inst)).setVisibility(8);
        // The number pad table starts visible here; modes 1 to 3 hide it again.
        TableLayout gamesTable = (TableLayout) rootView.findViewById(R.id.tbl_games);
        gamesTable.setVisibility(0);
        TableLayout alphabetTable = (TableLayout) rootView.findViewById(R.id.tbl_games_alf);
        alphabetTable.setVisibility(8);
        boardView.setVisibility(0);

        // Control mode "0" is the grid puzzle, "1" is cross against the device, "2" is cross for
        // two players, "3" is the word game and "4" is number guessing. Any other value lays out
        // no game and only saves the settings.
        switch (gameControl) {
            case "0": {
                gamesTable.setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_undo)).setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_check)).setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_reveal)).setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_hint)).setVisibility(0);
                ((Button) rootView.findViewById(R.id.txt_upload)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txt_timer)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txt_hint)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txtent)).setVisibility(8);
                ((TextView) rootView.findViewById(R.id.txtbsn)).setVisibility(8);
                ((TextView) rootView.findViewById(R.id.txt_0)).setVisibility(8);
                // Stored later in each solution row's gametype column.
                gameLevel = level;
                // Sets the board geometry. For example, "2x3" gives 6 rows of 2 groups of 3 cells,
                // which is 36 cells. An unknown size leaves the previous geometry in place.
                switch (size) {
                    case "2x2":
                        blockSize = 2;
                        middleBandOffset = 1;
                        rowCount = 4;
                        groupsPerRow = 2;
                        cellCount = 16;
                        gameSize = "2";
                        break;
                    case "2x3":
                        blockSize = 2;
                        lastBandOffset = 3;
                        middleBandOffset = 1;
                        rowCount = 6;
                        groupsPerRow = 2;
                        cellCount = 36;
                        gameSize = "6";
                        break;
                    case "3x3":
                        blockSize = 3;
                        lastBandOffset = 6;
                        middleBandOffset = 3;
                        rowCount = 9;
                        groupsPerRow = 3;
                        cellCount = 81;
                        gameSize = "9";
                        break;
                    default:
                        break;
                }
                // Locale.US keeps the lower-casing of the style and level the same on every device
                // locale.
                Locale locale = Locale.US;
                // Maps the style to the game_type value used in the puzzle table. "numbers"
                // becomes "number" and "roman" becomes "roman no". An unknown style keeps the
                // previous gameType.
                switch (style.toLowerCase(locale)) {
                    case "numbers":
                        gameType = "number";
                        break;
                    case "fruits":
                        gameType = "fruits";
                        break;
                    case "animals":
                        gameType = "animals";
                        break;
                    case "letters":
                        gameType = "letters";
                        break;
                    case "faces":
                        gameType = "faces";
                        break;
                    case "flags":
                        gameType = "flags";
                        break;
                    case "roman":
                        gameType = "roman no";
                        break;
                    default:
                        break;
                }

                // number of cells shown at the start, by difficulty and board size
                int givenCount = 0;
                // An unknown level, or a size outside "2", "6" and "9", leaves givenCount at 0.
                switch (level.toLowerCase(locale)) {
                    case "ok":
                        switch (gameSize) {
                            case "2":
                                givenCount = 8;
                                break;
                            case "6":
                                givenCount = 22;
                                break;
                            case "9":
                                givenCount = 36;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "fair":
                        switch (gameSize) {
                            case "2":
                                givenCount = 9;
                                break;
                            case "6":
                                givenCount = 26;
                                break;
                            case "9":
                                givenCount = 40;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "hard":
                        switch (gameSize) {
                            case "2":
                                givenCount = 5;
                                break;
                            case "6":
                                givenCount = 18;
                                break;
                            case "9":
                                givenCount = 25;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "mild":
                        switch (gameSize) {
                            case "2":
                                givenCount = 6;
                                break;
                            case "6":
                                givenCount = 20;
                                break;
                            case "9":
                                givenCount = 30;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "tough":
                        switch (gameSize) {
                            case "2":
                                givenCount = 3;
                                break;
                            case "6":
                                givenCount = 14;
                                break;
                            case "9": {
                                // The 9-wide "tough" count comes from settings rows of the form
                                // "name^value". If several rows are named "suotough", the last one
                                // wins, and with none the count is 18.
                                ArrayList settingsRows = database.getRecords(13, "", "", zero);
                                String toughCount = "";
                                if (settingsRows.size() > 0) {
                                    for (int index = 0; index < settingsRows.size(); index++) {
                                        String[] setting = ((String) settingsRows.get(index)).split("\\^");
                                        if (setting.length > 1 && "suotough".equals(setting[0])) {
                                            toughCount = setting[1];
                                        }
                                    }
                                }
                                // This runs before the try block below, so a non-numeric stored
                                // value ends the method with a NumberFormatException.
                                givenCount = Integer.parseInt(toughCount.equals("") ? "18" : toughCount);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_3)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_4)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_5)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_6)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_7)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_8)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_9)).setEnabled(true);
                // Starts the round's timer at zero before the level is applied.
                elapsedTime = zero;
                setLevel(gameSize);
                try {
                    // Empties the list first, because it serves as the swap holder in the shuffle
                    // below.
                    solutionValues.clear();
                    Random random = new Random();
                    // The animals, number, fruits and flags styles share one pool of puzzles,
                    // while letters, faces and roman only draw from their own type.
                    switch (gameType) {
                        case "fruits":
                        case "number":
                        case "animals":
                        case "flags":
                            whereClause = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            whereClause = " where game_type = '" + gameType + "'";
                            break;
                    }
                    // Loads the rows for this type and size. The code below reads row 0 and then
                    // rows 0 to rowCount-1, so it expects at least rowCount rows, and fewer end in
                    // the "Error! on Load" status.
                    puzzleRows = database.getRecords(9, whereClause + " and game_size = '" + gameSize + "'", "", zero);
                    values.clear();
                    // Takes the solution id from the first row as loaded, before any shuffle, and
                    // tags that solution with the chosen style.
                    String[] firstRowParts = ((String) puzzleRows.get(0)).split("\\^");
                    values.put("game_type", gameType);
                    whereArgs[0] = firstRowParts[1];
                    if (!database.updateRecord("tbl_suokudo", values, "isolution = ?", whereArgs)) {
                        setStatus("Error saving user info!");
                    }
                    // swap rows inside each band so the 9x9 board varies
                    if (gameSize.equals("9")) {
                        int firstRow = random.nextInt(blockSize);
                        int secondRow = random.nextInt(blockSize);
                        solutionValues.add((String) puzzleRows.get(firstRow));
                        puzzleRows.set(firstRow, (String) puzzleRows.get(secondRow));
                        puzzleRows.set(secondRow, (String) solutionValues.get(0));
                        // The bottom and middle band swaps reuse firstRow as their source, so the
                        // same row within each band moves.
                        int lastTarget = random.nextInt(blockSize) + lastBandOffset;
                        int lastSource = lastBandOffset + firstRow;
                        solutionValues.clear();
                        solutionValues.add((String) puzzleRows.get(lastSource));
                        puzzleRows.set(lastSource, (String) puzzleRows.get(lastTarget));
                        puzzleRows.set(lastTarget, (String) solutionValues.get(0));
                        int middleTarget = random.nextInt(blockSize) + middleBandOffset;
                        int middleSource = firstRow + middleBandOffset;
                        solutionValues.clear();
                        solutionValues.add((String) puzzleRows.get(middleSource));
                        puzzleRows.set(middleSource, (String) puzzleRows.get(middleTarget));
                        puzzleRows.set(middleTarget, (String) solutionValues.get(0));
                    }
                    solutionValues.clear();
                    // Clears every stored solution row, so the table only holds this round's rows
                    // after the inserts below.
                    database.deleteRecords("tbl_suokudosln", "", null);
                    solutionValues.clear();

                    // Flattens rows in reading order. For example, on the 9-wide board the row
                    // "1,2,3|4,5,6|7,8,9^..." adds nine values. Each value also adds a hidden "y"
                    // state.
                    for (int row = 0; row < rowCount; row++) {
                        rowParts = new String[0];
                        // Keeps the split parts in rowParts and splits part 0 on "|" into the
                        // row's cell groups.
                        String[] groups = (rowParts = ((String) puzzleRows.get(row)).split("\\^"))[0].split("\\|");
                        for (int group = 0; group < groupsPerRow; group++) {
                            String[] cells = groups[group].split("\\,");
                            solutionValues.add(cells[0]);
                            solutionValues.add(cells[1]);
                            cellStates.add("y");
                            cellStates.add("y");
                            // Groups on the 6 and 9 boards hold a third cell; the 4-wide board
                            // uses only two.
                            if (gameSize.equals("9") || gameSize.equals("6")) {
                                solutionValues.add(cells[2]);
                                cellStates.add("y");
                            }
                        }
                    }

                    // pick distinct cells to reveal
                    givenCellIds.clear();
                    Random cellRandom = new Random();
                    StringBuilder builder = new StringBuilder();
                    int picked = 0;
                    // Each new cell counts as one pick. A repeat moves attempt back one, so the
                    // loop ends after exactly givenCount distinct cells, by the break below.
                    for (int attempt = 0; attempt < givenCount; attempt++) {
                        int cell = cellRandom.nextInt(cellCount);
                        // On the 16-cell board, a first draw of 0 to 4 becomes 0 to 3, 5 to 8
                        // becomes 3 to 6, 9 to 12 becomes 8 to 13, and 13 to 15 becomes 10 to 14.
                        // The 36-cell board remaps its draws in the same way, and the 81-cell
                        // board keeps the draw as it is.
                        switch (gameSize) {
                            case "2":
                                if (cell >= 0 && cell <= 4) {
                                    cell = cellRandom.nextInt(4);
                                } else if (cell >= 4 && cell <= 8) {
                                    cell = cellRandom.nextInt(4) + 3;
                                } else if (cell >= 8 && cell <= 12) {
                                    cell = cellRandom.nextInt(6) + 8;
                                } else if (cell >= 12 && cell <= 16) {
                                    cell = cellRandom.nextInt(5) + 10;
                                }
                                break;
                            case "6":
                                if (cell >= 4 && cell <= 8) {
                                    cell = cellRandom.nextInt(8);
                                } else if (cell >= 8 && cell <= 17) {
                                    cell = cellRandom.nextInt(7) + 10;
                                } else if (cell >= 17 && cell <= 26) {
                                    cell = cellRandom.nextInt(16) + 15;
                                } else if (cell >= 26 && cell <= 30) {
                                    cell = cellRandom.nextInt(20) + 8;
                                } else if (cell >= 30 && cell <= 36) {
                                    cell = cellRandom.nextInt(7) + 18;
                                }
                                break;
                            default:
                                break;
                        }
                        boolean isNew;
                        // builder holds the picks so far as "a,b,c,". A comma means at least one
                        // cell is already taken, so the new cell is checked against each of them.
                        if (builder.toString().contains(",")) {
                            String[] usedCells = builder.toString().split(",");
                            isNew = false;
                            for (int index = 0; index < usedCells.length; index++) {
                                if (usedCells[index].equals(Integer.toString(cell))) {
                                    isNew = false;
                                    break;
                                }
                                isNew = true;
                            }
                        } else {
                            isNew = true;
                        }
                        if (isNew) {
                            givenCellIds.add(String.valueOf(cell));
                            builder.append(Integer.toString(cell));
                            builder.append(",");
                            // Stops as soon as the givenCount-th distinct cell is stored, so
                            // picked never needs to reach givenCount.
                            if (picked == givenCount - 1) {
                                break;
                            }
                            picked++;
                        } else {
                            // Moving back one cancels the loop's increment, so the same attempt
                            // runs again with a new draw.
                            attempt--;
                            if (attempt < 0) {
                                attempt = 0;
                            }
                        }
                    }
                    StringBuilder solutionBuilder = new StringBuilder();
                    for (int index = 0; index < solutionValues.size(); index++) {
                        solutionBuilder.append((String) solutionValues.get(index));
                        solutionBuilder.append(",");
                    }
                    // Drops the trailing comma. For example, "5,3,8," becomes "5,3,8".
                    StringBuilder solutionText = new StringBuilder(solutionBuilder.substring(0, solutionBuilder.length() - 1));
                    StringBuilder givenBuilder = new StringBuilder();
                    for (int index = 0; index < givenCellIds.size(); index++) {
                        givenBuilder.append((String) givenCellIds.get(index));
                        givenBuilder.append(",");
                    }
                    // If givenCount is 0, no cell was picked, substring(0, -1) throws, and the
                    // catch below sets "Error! on Load".
                    StringBuilder givenText = new StringBuilder(givenBuilder.substring(0, givenBuilder.length() - 1));
                    String[] givenIds = givenText.toString().split(",");
                    Integer.parseInt(gameSize);
                    // The board array starts with every cell hidden ("y"), matching the length of
                    // cellStates.
                    String[] boardCells = new String[cellStates.size()];
                    for (int index = 0; index < cellStates.size(); index++) {
                        boardCells[index] = "y";
                    }
                    values.clear();
                    // Inserts one row per puzzle row. Each carries that row's cells, solution id
                    // and row number, plus the full revealed list and the full solution. The first
                    // failed insert stops the loop after setting an error status.
                    for (int index = 0; index < puzzleRows.size(); index++) {
                        rowParts = new String[0];
                        values.put("snumbers", (rowParts = ((String) puzzleRows.get(index)).split("\\^"))[0]);
                        values.put("isolution", Integer.valueOf(rowParts[1]));
                        values.put("rownumber", rowParts[2]);
                        values.put("compnumids", givenText.toString());
                        values.put("slnnumbers", solutionText.toString());
                        values.put("gametype", gameLevel);
                        if (!database.insertRecord("tbl_suokudosln", values)) {
                            setStatus("Error creating solution!");
                            break;
                        }
                    }
                    // Copies each revealed cell's solution value into both its state and the board
                    // passed to startGame.
                    for (int index = 0; index < givenCellIds.size(); index++) {
                        int position = Integer.parseInt((String) givenCellIds.get(index));
                        cellStates.set(position, (String) solutionValues.get(position));
                        boardCells[position] = (String) solutionValues.get(position);
                    }
                    saveUserInfo();
                    // Starts the grid puzzle with the board, the revealed indexes and mode "0".
                    startGame(boardCells, givenIds, "0", "0");
                } catch (RuntimeException e) {
                    setStatus("Error! on Load");
                }
                break;
            }
            case "1": {
                // Sets the move limit to 10 for easy, 17 for medium and 22 for hard. Any other
                // level keeps the earlier limit.
                switch (level.toLowerCase(Locale.US)) {
                    case "medium":
                        moveLimit = 17;
                        break;
                    case "easy":
                        moveLimit = 10;
                        break;
                    case "hard":
                        moveLimit = movePositions.length;
                        break;
                    default:
                        break;
                }
                // Both cross modes use size "10" for setLevel instead of a grid width.
                gameSize = "10";
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(true);
                TextView instructionText = (TextView) rootView.findViewById(R.id.txt_inst);
                instructionText.setVisibility(0);
                instructionText.setText("Start Game or Choose player");
                TextView possibleValuesText = (TextView) rootView.findViewById(R.id.txt_possiblevalues);
                possibleValuesText.setVisibility(0);
                possibleValuesText.setText("X Human player, O Android.");
                gameType = "cross";
                setLevel(gameSize);
                gamesTable.setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_undo)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_check)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_reveal)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hint)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_upload)).setVisibility(8);
                // Mode "1" starts the cross game empty, with the human as X and the device as O.
                startGame(emptyCells, emptyNames, "1", "0");
                break;
            }
            case "2": {
                // Same layout as mode 1, but the two player buttons are disabled and the text
                // names two human players.
                gameSize = "10";
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(false);
                TextView instructionText = (TextView) rootView.findViewById(R.id.txt_inst);
                instructionText.setVisibility(0);
                instructionText.setText("Start Game");
                gameType = "cross";
                setLevel(gameSize);
                gamesTable.setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_undo)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_check)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_reveal)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hint)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_upload)).setVisibility(8);
                TextView possibleValuesText = (TextView) rootView.findViewById(R.id.txt_possiblevalues);
                possibleValuesText.setVisibility(0);
                possibleValuesText.setText("X Player 1, O Player 2.");
                startGame(emptyCells, emptyNames, "2", "0");
                break;
            }
            // Word game: the level string becomes the size. Only the upload button stays visible,
            // and the alphabet table replaces the number pad.
            case "3":
                alphabetTable.setVisibility(0);
                gameSize = level;
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_inst)).setVisibility(8);
                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setVisibility(8);
                gameType = "word";
                gamesTable.setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_undo)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_check)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_reveal)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hint)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_upload)).setVisibility(0);
                // With keepBoard set, the current word board stays and no new game starts.
                if (!keepBoard) {
                    startNewGame(gameSize, false, "");
                }
                break;
            // Number guessing: the level string becomes the size, the timer is hidden and the
            // entry views are shown. The level passed to setLevel is fixed at "11".
            case "4":
                gameSize = level;
                ((TextView) rootView.findViewById(R.id.txt_inst)).setVisibility(8);
                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setVisibility(8);
                gameType = "guessnum";
                ((Button) rootView.findViewById(R.id.txt_undo)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_check)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_reveal)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_hint)).setVisibility(8);
                ((Button) rootView.findViewById(R.id.txt_upload)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txt_timer)).setVisibility(8);
                ((TextView) rootView.findViewById(R.id.txtent)).setVisibility(0);
                ((TextView) rootView.findViewById(R.id.txtbsn)).setVisibility(0);
                setLevel("11");
                if (!keepBoard) {
                    // As in mode 3, keepBoard keeps the current game instead of creating a new
                    // one.
                    createGame(gameSize, false, "");
                }
                break;
            default:
                break;
        }

        // saving the chosen settings is best effort
        try {
            // Stores the level, size, style and control mode as four rows keyed by settingname in
            // tbl_settings. Any exception is ignored, so a failed save never undoes the round just
            // set up.
            values.clear();
            whereArgs[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRecord("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "bstr_size";
            values.put("valuetxt", size);
            database.updateRecord("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "cstr_spin_style";
            values.put("valuetxt", style);
            database.updateRecord("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            database.updateRecord("tbl_settings", values, "settingname = ? ", whereArgs);
        } catch (Exception e) {
        }
    }
}
