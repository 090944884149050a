package com.telmerex.www.tennis.ui;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import app.scoring.DatabaseHelper;
import app.scoring.InfoClickListener;
import model.GameModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Fragment that sets up one game board from the chosen level, size, style and control. The board,
 * tables and buttons all live under rootLayout.
 */
public class Games extends BaseFragment implements InfoClickListener {
    public GameModel gameModel;
    public RecyclerView recyclerView;
    public ImageView imageView;
    public SwipeRefreshLayout rootLayout;
    public DatabaseHelper database;
    public String[] rowParts;
    public String whereClause = "";
    public final ArrayList<String> revealedCells = new ArrayList<>();
    public ArrayList<String> puzzleRows = new ArrayList<>();
    public final ArrayList<String> cellValues = new ArrayList<>();
    public String level = "";
    public final ArrayList<String> cellStates = new ArrayList<>();
    public final Boolean defaultFlag = Boolean.TRUE;
    public Integer moveCount;
    public int boxSize;
    public int lastBandOffset;
    public int middleBandOffset;
    public int rowCount;
    public int groupsPerRow;
    public int cellCount;
    public String gameType;
    public String gridSize;
    public final ContentValues contentValues;
    public final String[] whereArgs;
    public int selectedPosition;
    public final String[] moveOptions;
    public Integer difficulty;

    /**
     * control picks the game: "0" is the grid puzzle, "1" and "2" the cross game (against Android,
     * or two players), "3" the word game and "4" guessnum. An unknown control changes only the
     * shared views, but the settings below are still saved. isRestoring is only read by "3" and
     * "4".
     */
    public final void loadGame(String level, String size, String style, String control, boolean isRestoring) {
        clearBoard();
        TableLayout timerTable = (TableLayout) rootLayout.findViewById(R.id.tbl_timer);
        // Nine empty cells and nine empty revealed ids are passed for the cross games, which start
        // blank.
        String[] emptyCells = new String[9];
        String[] emptyRevealed = new String[9];
        timerTable.setVisibility(View.VISIBLE);
        ((TableLayout) rootLayout.findViewById(R.id.tblselect)).setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        ((TextView) rootLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
        ((TextView) rootLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
        TableLayout gamesTable = (TableLayout) rootLayout.findViewById(R.id.tbl_games);
        gamesTable.setVisibility(View.VISIBLE);
        TableLayout wordTable = (TableLayout) rootLayout.findViewById(R.id.tbl_games_alf);
        wordTable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // args and values are the shared whereArgs and contentValues, not copies. whereArgs needs
        // at least one slot, and every use overwrites args[0].
        String[] args = whereArgs;
        ContentValues values = contentValues;
        switch (control) {
            case "0": {
                gamesTable.setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_undo)).setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_check)).setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_reveal)).setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((Button) rootLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txt_timer)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txtent)).setVisibility(View.GONE);
                ((TextView) rootLayout.findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                ((TextView) rootLayout.findViewById(R.id.txt_0)).setVisibility(View.GONE);
                // Stored so the solution rows record the level in their gametype column.
                this.level = level;
                switch (size) {
                    case "2x2":
                        boxSize = 2;
                        middleBandOffset = 1;
                        rowCount = 4;
                        groupsPerRow = 2;
                        cellCount = 16;
                        gridSize = "2";
                        break;
                    case "2x3":
                        boxSize = 2;
                        // lastBandOffset is only read by the row swap, which runs for "9" alone,
                        // so "2x2" leaves it unchanged.
                        lastBandOffset = 3;
                        middleBandOffset = 1;
                        rowCount = 6;
                        groupsPerRow = 2;
                        cellCount = 36;
                        gridSize = "6";
                        break;
                    case "3x3":
                        boxSize = 3;
                        lastBandOffset = 6;
                        middleBandOffset = 3;
                        rowCount = 9;
                        groupsPerRow = 3;
                        cellCount = 81;
                        gridSize = "9";
                        break;
                    default:
                        break;
                }
                // Locale.US keeps the lower-casing independent of the device language. For
                // example, Turkish rules would turn "FAIR" into a string that matches no case.
                switch (style.toLowerCase(Locale.US)) {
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
                // Number of cells shown at the start, by level and grid size
                int revealCount = 0;
                // Cells shown at the start for 2/6/9 grids: ok 8/22/36, fair 9/26/40, mild
                // 6/20/30, hard 5/18/25, tough 3/14/18 (or the stored value). For example, fair on
                // 3x3 shows 40 of 81 cells.
                switch (level.toLowerCase(Locale.US)) {
                    case "ok":
                        switch (gridSize) {
                            case "2":
                                revealCount = 8;
                                break;
                            case "6":
                                revealCount = 22;
                                break;
                            case "9":
                                revealCount = 36;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "fair":
                        switch (gridSize) {
                            case "2":
                                revealCount = 9;
                                break;
                            case "6":
                                revealCount = 26;
                                break;
                            case "9":
                                revealCount = 40;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "hard":
                        switch (gridSize) {
                            case "2":
                                revealCount = 5;
                                break;
                            case "6":
                                revealCount = 18;
                                break;
                            case "9":
                                revealCount = 25;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "mild":
                        switch (gridSize) {
                            case "2":
                                revealCount = 6;
                                break;
                            case "6":
                                revealCount = 20;
                                break;
                            case "9":
                                revealCount = 30;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "tough":
                        switch (gridSize) {
                            case "2":
                                revealCount = 3;
                                break;
                            case "6":
                                revealCount = 14;
                                break;
                            case "9": {
                                // A stored "suotough" setting overrides the default of 18
                                ArrayList<String> settings = database.fetchRows(13, "", "", 0);
                                String toughCount = "";
                                for (int i = 0; i < settings.size(); i++) {
                                    String[] parts = settings.get(i).split("\\^");
                                    if (parts.length > 1 && "suotough".equals(parts[0])) {
                                        toughCount = parts[1];
                                    }
                                }
                                // The last "suotough" row wins. Its value must be an integer: this
                                // parse happens before the try below, so a bad value throws out of
                                // loadGame.
                                revealCount = Integer.parseInt(toughCount.equals("") ? "18" : toughCount);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                ((TextView) rootLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_3)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_4)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_5)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_6)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_7)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_8)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_9)).setEnabled(true);
                // A new puzzle starts with no moves counted.
                moveCount = 0;
                buildBoard(gridSize);
                try {
                    cellValues.clear();
                    Random random = new Random();
                    switch (gameType) {
                        case "fruits":
                        case "number":
                        case "animals":
                        case "flags":
                            // The four picture and number styles draw from one shared pool of
                            // puzzles. The others only match their own game_type.
                            whereClause = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            whereClause = " where game_type = '" + gameType + "'";
                            break;
                    }
                    puzzleRows = database.fetchRows(9, whereClause + " and game_size = '" + gridSize + "'", "", 0);
                    values.clear();
                    // puzzleRows must hold at least one row, or get(0) throws into the catch
                    // below. Field 1 is the isolution of the first puzzle fetched, and its
                    // game_type is set to the current style.
                    String[] firstRow = puzzleRows.get(0).split("\\^");
                    values.put("game_type", gameType);
                    args[0] = firstRow[1];
                    if (!database.updateRows("tbl_suokudo", values, "isolution = ?", args)) {
                        showMessage("Error saving user info!");
                    }
                    if (gridSize.equals("9")) {
                        // Swap two random rows inside each band of the grid
                        int first = random.nextInt(boxSize);
                        int second = random.nextInt(boxSize);
                        cellValues.add(puzzleRows.get(first));
                        puzzleRows.set(first, puzzleRows.get(second));
                        puzzleRows.set(second, cellValues.get(0));
                        int target = random.nextInt(boxSize) + lastBandOffset;
                        int source = lastBandOffset + first;
                        cellValues.clear();
                        cellValues.add(puzzleRows.get(source));
                        puzzleRows.set(source, puzzleRows.get(target));
                        puzzleRows.set(target, cellValues.get(0));
                        target = random.nextInt(boxSize) + middleBandOffset;
                        source = first + middleBandOffset;
                        cellValues.clear();
                        cellValues.add(puzzleRows.get(source));
                        puzzleRows.set(source, puzzleRows.get(target));
                        puzzleRows.set(target, cellValues.get(0));
                    }
                    cellValues.clear();
                    // The solution table holds only the current game, so it is wiped before the
                    // rows below are inserted.
                    database.deleteRows("tbl_suokudosln", "", null);
                    cellValues.clear();
                    // Each stored row is "groups^isolution^rownumber", with groups split on "|"
                    // and cells on ",". The flattened count must equal cellCount: 4×2×2=16 for
                    // "2", 6×2×3=36 for "6" and 9×3×3=81 for "9".
                    for (int row = 0; row < rowCount; row++) {
                        rowParts = new String[0];
                        rowParts = puzzleRows.get(row).split("\\^");
                        String[] groups = rowParts[0].split("\\|");
                        for (int group = 0; group < groupsPerRow; group++) {
                            String[] cells = groups[group].split("\\,");
                            cellValues.add(cells[0]);
                            cellValues.add(cells[1]);
                            cellStates.add("y");
                            cellStates.add("y");
                            // Only the 2x2 grid has two cells per group; the others read a third
                            // one.
                            if (gridSize.equals("9") || gridSize.equals("6")) {
                                cellValues.add(cells[2]);
                                cellStates.add("y");
                            }
                        }
                    }
                    revealedCells.clear();
                    Random picker = new Random();
                    StringBuilder picked = new StringBuilder();
                    int pickedCount = 0;
                    // Exactly revealCount distinct indices are kept. A duplicate steps i back so
                    // it doesn't use up a slot, and the break ends the loop once the last distinct
                    // cell is added.
                    for (int i = 0; i < revealCount; i++) {
                        int index = picker.nextInt(cellCount);
                        // Spread the picked cells over the regions of the smaller grids
                        if (gridSize.equals("6")) {
                            // The ranges overlap at their bounds, so the first matching branch
                            // wins; for example, 8 is handled by the 4..8 branch. Every remapped
                            // index stays below cellCount.
                            if (index >= 4 && index <= 8) {
                                index = picker.nextInt(8);
                            } else if (index >= 8 && index <= 17) {
                                index = picker.nextInt(7) + 10;
                            } else if (index >= 17 && index <= 26) {
                                index = picker.nextInt(16) + 15;
                            } else if (index >= 26 && index <= 30) {
                                index = picker.nextInt(20) + 8;
                            } else if (index >= 30 && index <= 36) {
                                index = picker.nextInt(7) + 18;
                            }
                        } else if (gridSize.equals("2")) {
                            if (index >= 0 && index <= 4) {
                                index = picker.nextInt(4);
                            } else if (index >= 4 && index <= 8) {
                                index = picker.nextInt(4) + 3;
                            } else if (index >= 8 && index <= 12) {
                                index = picker.nextInt(6) + 8;
                            } else if (index >= 12 && index <= 16) {
                                index = picker.nextInt(5) + 10;
                            }
                        }
                        boolean isNew = true;
                        // picked holds entries like "3,17,". It has no comma before the first
                        // pick, so that pick is always new.
                        if (picked.toString().contains(",")) {
                            for (String previous : picked.toString().split(",")) {
                                if (previous.equals(Integer.toString(index))) {
                                    isNew = false;
                                    break;
                                }
                            }
                        }
                        if (isNew) {
                            revealedCells.add(String.valueOf(index));
                            picked.append(Integer.toString(index));
                            picked.append(",");
                            if (pickedCount == revealCount - 1) {
                                break;
                            }
                            pickedCount++;
                        } else {
                            // Retry this pick
                            i--;
                            if (i < 0) {
                                i = 0;
                            }
                        }
                    }
                    StringBuilder solutionBuilder = new StringBuilder();
                    for (int i = 0; i < cellValues.size(); i++) {
                        solutionBuilder.append(cellValues.get(i));
                        solutionBuilder.append(",");
                    }
                    // Drops the trailing comma. This needs at least one value; an empty list makes
                    // substring(0, -1) throw.
                    String solution = solutionBuilder.substring(0, solutionBuilder.length() - 1);
                    StringBuilder revealedBuilder = new StringBuilder();
                    for (int i = 0; i < revealedCells.size(); i++) {
                        revealedBuilder.append(revealedCells.get(i));
                        revealedBuilder.append(",");
                    }
                    // revealedCells must not be empty. If the level or size matched no case,
                    // revealCount stays 0 and this substring throws, so the load ends in the catch
                    // below.
                    String revealed = revealedBuilder.substring(0, revealedBuilder.length() - 1);
                    String[] revealedIds = revealed.split(",");
                    Integer.parseInt(gridSize);
                    // Every cell starts hidden as "y". Only the revealed indices are replaced with
                    // their values below.
                    String[] board = new String[cellStates.size()];
                    for (int i = 0; i < cellStates.size(); i++) {
                        board[i] = "y";
                    }
                    values.clear();
                    // One row per puzzle row, in order after the swap. Each row carries its own
                    // snumbers, isolution and rownumber, plus the same whole-grid compnumids and
                    // slnnumbers. An insert failure stops the remaining inserts.
                    for (int i = 0; i < puzzleRows.size(); i++) {
                        rowParts = new String[0];
                        rowParts = puzzleRows.get(i).split("\\^");
                        values.put("snumbers", rowParts[0]);
                        values.put("isolution", Integer.valueOf(rowParts[1]));
                        values.put("rownumber", rowParts[2]);
                        values.put("compnumids", revealed);
                        values.put("slnnumbers", solution);
                        values.put("gametype", this.level);
                        if (!database.insertRow("tbl_suokudosln", values)) {
                            showMessage("Error creating solution!");
                            break;
                        }
                    }
                    // cellStates and board both get the real value at each revealed index.
                    // cellStates must already hold cellCount entries for these indices to exist.
                    for (int i = 0; i < revealedCells.size(); i++) {
                        int index = Integer.parseInt(revealedCells.get(i));
                        cellStates.set(index, cellValues.get(index));
                        board[index] = cellValues.get(index);
                    }
                    startTimer();
                    showBoard(board, revealedIds, "0", "0");
                } catch (RuntimeException e) {
                    showMessage("Error! on Load");
                }
                break;
            }
            case "1": {
                switch (level.toLowerCase(Locale.US)) {
                    case "medium":
                        difficulty = 17;
                        break;
                    case "easy":
                        difficulty = 10;
                        break;
                    case "hard":
                        // "hard" uses every entry of moveOptions, while the other levels use fixed
                        // counts. Any other level keeps the previous difficulty.
                        difficulty = moveOptions.length;
                        break;
                    default:
                        break;
                }
                gridSize = "10";
                ((TextView) rootLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_2)).setEnabled(true);
                TextView instructions = (TextView) rootLayout.findViewById(R.id.txt_inst);
                instructions.setVisibility(View.VISIBLE);
                instructions.setText("Start Game or Choose player");
                TextView possibleValues = (TextView) rootLayout.findViewById(R.id.txt_possiblevalues);
                possibleValues.setVisibility(View.VISIBLE);
                possibleValues.setText("X Human player, O Android.");
                gameType = "cross";
                buildBoard(gridSize);
                gamesTable.setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                showBoard(emptyCells, emptyRevealed, "1", "0");
                break;
            }
            case "2": {
                gridSize = "10";
                ((TextView) rootLayout.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) rootLayout.findViewById(R.id.txt_2)).setEnabled(false);
                TextView instructions = (TextView) rootLayout.findViewById(R.id.txt_inst);
                instructions.setVisibility(View.VISIBLE);
                instructions.setText("Start Game");
                gameType = "cross";
                buildBoard(gridSize);
                gamesTable.setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                TextView possibleValues = (TextView) rootLayout.findViewById(R.id.txt_possiblevalues);
                possibleValues.setVisibility(View.VISIBLE);
                possibleValues.setText("X Player 1, O Player 2.");
                showBoard(emptyCells, emptyRevealed, "2", "0");
                break;
            }
            case "3":
                wordTable.setVisibility(View.VISIBLE);
                // For the word and guessnum games, level carries the grid size.
                gridSize = level;
                ((TextView) rootLayout.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) rootLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) rootLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                gameType = "word";
                gamesTable.setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                // When restoring, the saved board is kept, so no new word game is generated.
                if (!isRestoring) {
                    loadWordGame(gridSize, false, "");
                }
                break;
            case "4":
                gridSize = level;
                ((TextView) rootLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) rootLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                gameType = "guessnum";
                ((Button) rootLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) rootLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                ((TextView) rootLayout.findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                ((TextView) rootLayout.findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                buildBoard("11");
                // When restoring, the saved board is kept, so no new number game is generated.
                if (!isRestoring) {
                    loadNumberGame(gridSize, false, "");
                }
                break;
            default:
                break;
        }
        // Remember the chosen options; failures here are ignored
        try {
            // The four choices are saved under the keys astr_level, bstr_size, cstr_spin_style and
            // dstr_game_control for every control value. Each write only updates an existing row,
            // so a missing settings row is not created.
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "bstr_size";
            values.put("valuetxt", size);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "cstr_spin_style";
            values.put("valuetxt", style);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", control);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception e) {
        }
    }
}
