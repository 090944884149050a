/*
 * Handles a tap on one board cell by branching on gameMode. Modes "1" and "2" run an x/o game over
 * the answers array: mode "1" pairs the player's tap with a reply from computeMove for
 * player2Symbol, and mode "2" alternates two players by counting the marks already placed. Modes
 * "3" and "4" only clear the status. Any other mode treats the board as a puzzle: it writes the
 * chosen value into answerList, saves it, and compares answerList with cellValues2 to either
 * praise the solution or open a confirmation dialog.
 */
package app.scoring;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionTarget;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import model.GameModel;
import util.ErrorLogger;

import java.util.ArrayList;

// This file is one section of a larger class. It holds the click handling for the game board:
// it reads a tapped cell, applies the current mode's rules, and updates the board and status text.
// Members declared in other sections that this code uses are listed below by signature:
//   public final void unregisterNetworkReceiver()
//   public final String checkWinner()
//   public final void setStatus(String s)
//   public final void startGame()
//   public final void showConfirmDialog(Integer integer, String s)
//   public final Integer computeMove(String s)
//   public final void saveUserInfo()
//   public final String getImageName(String s)
//   public final boolean markAnswer(int i, String s)
public class GameActivity extends ActionTarget implements InfoClickListener {

    public GameModel gameStore;
    public RecyclerView boardView;
    public View rootView;
    public HostActivity activity;
    public TextView statusText;
    /**
     * Holds cell positions as strings; in puzzle mode a tapped position that matches one of them
     * is reported as a default value and left unchanged.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Receives one "position=text" entry for each accepted puzzle tap, for example "5=99" for an
     * empty cell 5.
     */
    public final ArrayList answerLog = new ArrayList<>();
    /**
     * Expected value for each cell, by index; the puzzle path runs only when this list has more
     * than one entry.
     */
    public final ArrayList cellValues2 = new ArrayList<>();
    /**
     * Current value for each cell, indexed by adapter position; any entry equal to "y" holds back
     * the win/loss verdict.
     */
    public final ArrayList answerList = new ArrayList<>();
    public final Boolean trueValue = Boolean.TRUE;
    /**
     * When true, the puzzle value is taken from the NumberPicker instead of the cell's current
     * text.
     */
    public Boolean boolFlag = trueValue;
    public final Boolean autoSave = trueValue;
    public int cellCount;
    public int attempts;
    public int counter;
    public String category;
    public String gameMode;
    /**
     * Marks for each cell in the x/o modes; every element must be non-null because equals is
     * called on each one.
     */
    public final String[] answers;
    public String currentPlayer;
    public String player2Symbol;
    /**
     * Unboxed in modes "1" and "2", so it must be set before the first tap there.
     */
    public Boolean gameOver;
    public final AlphaAnimation fadeAnimation;

    // ══════════════════════════════════════════════════
    // ══════ Info Click Listener 
    // ══════════════════════════════════════════════════

    @Override
    public final void onInfoClick(View view, int position) {
        // Clears the status first so a message from an earlier tap does not carry over into this
        // one.
        setStatus("");
        View itemLayout = boardView.E(position).a;
        TextView tv = itemLayout.findViewById(R.id.info_text);
        // The cell's current text is only used by the puzzle branch, as the logged value and the
        // fallback value.
        String str = tv.getText().toString();
        // Used only to build the winner message in mode "2"; it is created fresh on every tap.
        StringBuilder sb = new StringBuilder();
        String sMode = gameMode;

        // Switching on a String throws if gameMode is null.
        switch (sMode) {
            case "1":
                if (!gameOver){
                    String strx="";
                    String stro="";
                    String retValue;
                    // markAnswer is called before computeMove is asked for a move for
                    // player2Symbol.
                    boolean userClickResult = markAnswer(position, currentPlayer);
                    Integer aPos = computeMove(player2Symbol);
                    // A result of -2 loads only the player's own symbol into the tapped cell and
                    // returns at once, so no reply is drawn and the status texts stay as they
                    // were.
                    if (aPos == -2) {
                        Resources resourcesx = n();
                        ErrorLogger.loadImage(activity, resourcesx, currentPlayer, "drawable", tv);
                        return ;
                    } else if (aPos != -1 && userClickResult) {
                        Resources resources = n();
                        ErrorLogger.loadImage(activity, resources, currentPlayer, "drawable", tv);

                        // aPos is used directly as an index, so computeMove must return a position
                        // inside answers.
                        answers[aPos] = player2Symbol;   // Mark Computer Position with its symbol

                        // Builds comma-separated index lists; with x at cells 0 and 4, strx
                        // becomes "0,4,".
                        for (int xx = 0; xx < answers.length; xx++) {
                            if (answers[xx].equals("x"))
                                strx += xx + ",";
                            if (answers[xx].equals("o"))
                                stro += xx + ",";
                        }

                        if (strx.endsWith(",")) {
                            strx.substring(0, strx.length() - 1);
                        }
                        if (stro.endsWith(",")) {
                            stro.substring(0, stro.length() - 1);
                        }

                        // Checked again so that no reply image or turn change is drawn once the
                        // game is over.
                        if (!gameOver) {
                            View itemLayout1 = boardView.E(aPos).a;
                            TextView tv1 = itemLayout1.findViewById(R.id.info_text);
                            // After the reply is drawn, the turn marker moves to the other side: a
                            // reply of x puts "*" in txt_2 and shows "Player O turn", and a reply
                            // of o does the reverse.
                            if (player2Symbol.equals("x")) {
                                Resources resources1 = n();
                                ErrorLogger.loadImage(activity, resources1, player2Symbol, "drawable", tv1);
                                ((TextView) rootView.findViewById(R.id.txt_1)).setText("");
                                ((TextView) rootView.findViewById(R.id.txt_2)).setText("*");
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                Resources resources1 = n();
                                ErrorLogger.loadImage(activity, resources1, player2Symbol, "drawable", tv1);
                                ((TextView) rootView.findViewById(R.id.txt_1)).setText("*");
                                ((TextView) rootView.findViewById(R.id.txt_2)).setText("");
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                            // Check whether the computer's move ended the game
                            retValue = checkWinner();
                            // checkWinner signals a win with a string containing "|" and a draw
                            // with "99"; the winner is named as player2Symbol because the reply
                            // was the last move.
                            if (retValue.contains("|") || retValue.equals("99")) {
                                if (retValue.equals("99")) {
                                    ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                } else {
                                    ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText(player2Symbol.toUpperCase() + " Player Wins Game !");
                                }
                            }
                        }
                    }
                    break;
                }else {
                    ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                    break;
                }
            case "2":
                if (!gameOver){
                    String strx="";
                    String stro="";
                    String retValue;
                    int turnCount=0;
                    // Counts every placed mark; an even total means x moves next, so 3 marks on
                    // the board make currentPlayer "o".
                    for(int xx=0;xx<answers.length;xx++) {
                        if (answers[xx].equals("x"))
                            turnCount +=1;
                        if (answers[xx].equals("o"))
                            turnCount +=1;
                    } 
                    //Get current player from last count
                    if(turnCount%2==0) {
                        currentPlayer="x";
                    }else {
                        currentPlayer="o";
                    }
                    boolean userClickResult = markAnswer(position, currentPlayer);
                    // Nothing below runs unless markAnswer accepts the tap.
                    if (userClickResult) { 
                        int xCount=0;
                        for(int xx=0;xx<answers.length;xx++) {
                            if (answers[xx].equals("x")){strx+=xx+",";xCount +=1;}

                            if (answers[xx].equals("o"))
                                stro +=xx+",";
                        }
                        if (strx.endsWith(","))  {
                            strx.substring(0, strx.length() - 1);
                        }
                        if(stro.endsWith(","))  {
                            stro.substring(0, stro.length() - 1);
                        }

                        // The winner check is skipped until at least two x marks exist; after one
                        // x and one o, xCount is 1 and checkWinner is not called.
                        if(xCount >1){
                            retValue = checkWinner();
                            // The winner is currentPlayer because that player has just moved.
                            if (retValue.contains("|")) {
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText(sb.append(currentPlayer.toUpperCase()).append(" Player Wins Game !"));
                            }
                            // On a draw the tapped cell's image is loaded here as well, using the
                            // same loadImage call as the turn block below.
                            if (retValue.equals("99")) {
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                Resources resources = n();
                                ErrorLogger.loadImage(activity, resources, currentPlayer, "drawable", tv);
                            }
                        }
                        // While play continues, the tapped cell gets currentPlayer's image and the
                        // turn marker and status switch to the other player.
                        if(!gameOver) {
                            if(currentPlayer.equals("x")) {
                                Resources resources = n();
                                ErrorLogger.loadImage(activity, resources, currentPlayer, "drawable", tv);
                                ((TextView) rootView.findViewById(R.id.txt_1)).setText("");
                                ((TextView) rootView.findViewById(R.id.txt_2)).setText("*");
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            }else {
                                Resources resources = n();
                                ErrorLogger.loadImage(activity, resources, currentPlayer, "drawable", tv);
                                ((TextView) rootView.findViewById(R.id.txt_1)).setText("*");
                                ((TextView) rootView.findViewById(R.id.txt_2)).setText("");
                                ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                        }
                    }
                    break;
                }else {
                    ((TextView) rootView.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                    break;
                }
            // Modes "3" and "4" do nothing more than clear the status.
            case "3":
            case "4":
                break;
            default:
                boolean found=false;
                // A tap on a cell listed in items sets a status message and skips saving.
                for (int p = 0; p < items.size(); p++) {
                    if (items.get(p).equals(String.valueOf(position))) {
                        setStatus("Default Solution value!");
                        found = true;
                        break;
                    }
                }

                if (autoSave && !found) {//No default solution found and try to auto-save

                    // Without more than one expected value, no answer is saved and the game is
                    // started instead.
                    if (cellValues2.size() > 1) {// Default solution is available
                        // An empty cell is recorded as "99", so a tap on empty cell 5 logs "5=99".
                        if (str.length() < 1) {
                            str = "99";
                        }
                        String nn = position + "=" + str;
                        answerLog.add(nn);

                        if (boolFlag) {//True for values in NumberPicker
                            // The picker value replaces the cell text, so answerList stores the
                            // picker value and not what was shown before the tap.
                            str = String.valueOf(((NumberPicker) rootView.findViewById(R.id.numpick)).getValue());

                            // Image categories look up a drawable name for the value, "letters"
                            // shows a letter, and any other category shows the raw number.
                            switch (category) {
                                case "fruits":
                                case "animals":
                                case "flags":
                                    String image_name = getImageName(str);
                                    Resources resources = n();
                                    ErrorLogger.loadImage(activity, resources, image_name, "drawable", tv);
                                    break;
                                case "letters":
                                    // Maps picker values 1 to 9 onto a to i; for example 3 becomes
                                    // "c", and that letter is what gets stored. Any other value,
                                    // such as "10", is kept unchanged.
                                    switch (str) {
                                        case "1":
                                            str = "a";
                                            break;
                                        case "2":
                                            str = "b";
                                            break;
                                        case "3":
                                            str = "c";
                                            break;
                                        case "4":
                                            str = "d";
                                            break;
                                        case "5":
                                            str = "e";
                                            break;
                                        case "6":
                                            str = "f";
                                            break;
                                        case "7":
                                            str = "g";
                                            break;
                                        case "8":
                                            str = "h";
                                            break;
                                        case "9":
                                            str = "i";
                                            break;
                                    }

                                    tv.setText(str);
                                    break;
                                default:
                                    tv.setText(str);
                                    break;
                            }

                        }

                        // position must be below answerList.size(), or set throws.
                        answerList.set(position, str);
                        // Saving happens before the verdict, so a partly filled board is stored as
                        // well.
                        saveUserInfo();

                        //   YOU WON SOLUTION
                        boolean flag = true;
                        // If any entry is "y", flag ends true and no verdict is given; with no
                        // "y", flag ends false. An empty answerList leaves flag true.
                        for (int p = 0; p < answerList.size(); p++) {
                            if (answerList.get(p).equals("y")) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        }

                        if (!flag) {
                            flag = false;
                            // Compares only the first cellValues2.size() entries, so answerList
                            // must be at least that long; any single mismatch sets flag.
                            for (int q = 0; q < cellValues2.size(); q++) {
                                if (!answerList.get(q).equals(cellValues2.get(q))) {
                                    flag = true;
                                }
                            }
                            if (flag) { // YOU LOST GAME
                                // The network receiver is unregistered before the dialog is shown.
                                unregisterNetworkReceiver();
                                // trueValue is always Boolean.TRUE, so the dialog is always shown
                                // on a mismatch.
                                if (trueValue) {
                                    showConfirmDialog(1, "Incorrect values in Solution, Do you want to check values ?");
                                }
                            } else {//YOU WON GAME
                                setStatus("Solution is CORRECT. Congratulations!");
                                // Colours every cell green, looping over the positions of
                                // answerList, so the board must hold that many items.
                                for (int zz = 0; zz < answerList.size(); zz++)//Loop to get element from all RecyclerView
                                {
                                    TextView tv1 = boardView.E(zz).a.findViewById(R.id.info_text);
                                    tv1.setTextColor(Color.GREEN);
                                }
                            }

                        }

                    } else {//No Default answer (Solution)
                        // startGame runs here when cellValues2 has one entry or none.
                        startGame();
                    }
                }
        }
    }

}
