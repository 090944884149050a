package com.telmerex.www.tennis.ui;

import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.sportsallfree.R;

import base.BaseFragment;

import host.HostActivity;
import host.TimeTickReceiver;

import java.util.ArrayList;

import app.scoring.DatabaseHelper;
import app.scoring.InfoClickListener;

import util.ErrorLogger;

/**
 * Fragment that hosts several grid games selected by gameCode and handles taps on grid cells
 * through InfoClickListener.
 */
public class Games extends BaseFragment implements InfoClickListener  {

    public ConnectivityManager connectivityManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public DatabaseHelper database;
    public Resources resources;
    public HostActivity activity;
    public TimeTickReceiver timeTickReceiver;
    public Spinner spinner;
    public String statusText = "";
    public final ArrayList answers = new ArrayList<>();
    public final ArrayList moves = new ArrayList<>();
    public final ArrayList activeRows = new ArrayList<>();
    public String gameName = "";
    public final ArrayList cellFlags = new ArrayList<>();
    public final Boolean confirmEnabled = Boolean.TRUE;
    public Boolean flag = confirmEnabled;
    public final Boolean checkEnabled = confirmEnabled;
    public Integer elapsedTime;
    public int gridSide;
    public int cellCount;
    public int blockSize;
    public int blockCols;
    public String category;
    public String gameSize;
    public final ContentValues values;
    public final String[] emptyRow;
    public String gameTitle;
    public int flagCount;
    public String gameCode;
    public final String[] board;
    public String currentPlayer;
    public String moveValue;
    public Boolean gameRestarted;
    public int screenWidth;
    public boolean isLandscape;

/**
 * A chk of 0 replaces the saved row: matching rows are deleted, then the values are inserted. The
 * insert runs only if the delete reports success. Any other chk updates the rows in place.
 * Failures and exceptions are reported through the issue text rather than thrown.
 */
public final void saveNumberGame(int chk,ContentValues values,String[] wparam){
    try{
        if (chk == 0) {
            if (database.deleteRows("tbl_numberguesssave1", "", wparam)) {
                database.insertRow("tbl_numberguesssave1", values);
            } else {
                setIssueText("Error saving number game!");
            }
        }else{
            if (!database.updateRows("tbl_numberguesssave1", values, "", wparam)){
                setIssueText("Error saving number game!");
            }
        }
    }catch (Exception e){
        setIssueText(e.getMessage());
    }
}

/**
 * Same replace-or-update rule as saveNumberGame, applied to the word game table.
 */
public final void saveWordGame(int chk,ContentValues gvalues,String[] wparam){
    try{
        if (chk==0){
            if (database.deleteRows("tbl_wordguesssave1", "", wparam)){
                database.insertRow("tbl_wordguesssave1", gvalues);
            } else{
                setIssueText("Error saving word game!");
            }
        }else{
            if (!database.updateRows("tbl_wordguesssave1", gvalues, "",wparam)) {
                setIssueText("Error saving word game!");
            }
        }
    }catch (Exception e){
        setIssueText(e.getMessage());
    }
}


/**
 * Numbers are saved before the receiver is released. Exceptions are swallowed so pausing never
 * fails.
 */
@Override
public final void onPause() {
    try {
        // Set at the start of the lifecycle overrides in this class.
        this.called = true;
        saveNumbers();
        releaseReceiver();
    } catch (Exception ff) {
    }
}

    /**
     * A random game picks a word of the given difficulty from tbl_wordguess, and its length sets
     * the size. Otherwise the word comes from pickWord and the given size is used unchanged.
     */
    public final void startWordGame(String wGridSize,boolean israndom,String wDiff) {
        String Answer,gameSize;
        ContentValues gvalues = values;
        try {
            if (israndom) {
                // quotes are doubled so the difficulty cannot break out of the SQL literal
                String safeDiff = String.valueOf(wDiff).replace("'", "''");
                ArrayList<Object> aplist = database.getList(38," where ssytem = 1 and svalue = '"+ safeDiff +"'","select gword from tbl_wordguess ",0);
                // Only the first returned row is used.
                if (!aplist.isEmpty()) {
                    Answer = aplist.get(0).toString();
                    setIssueText(wDiff+"-Word Game");
                } else {
                    // With no matching word, a fixed word is used, so the size becomes "6".
                    Answer = "whales";
                } gameSize =  String.valueOf(Answer.length());
            } else {
                Answer = pickWord(wGridSize);
                gameSize = wGridSize;
            }
            // values is a shared field, so it is cleared first to drop any columns left from a
            // previous save.
            gvalues.clear();
            gvalues.put("gtype",Answer);
            gvalues.put("wlength",gameSize);
            // Every guess slot and both extra columns start as the "*" placeholder.
            gvalues.put("wg1","*");gvalues.put("wg2","*");gvalues.put("wg3","*");gvalues.put("wg4","*");gvalues.put("wg5","*");gvalues.put("wg6","*");gvalues.put("wg7","*");
            gvalues.put("wg8","*");gvalues.put("wg9","*");gvalues.put("wg10","*");gvalues.put("wg11","*");gvalues.put("wg12","*");
            gvalues.put("extra1","*");gvalues.put("extra2","*");
            // The local gameSize shadows the field, so the field is assigned explicitly.
            this.gameSize = gameSize;
            // emptyRow supplies the where arguments for the delete and insert below.
            this.emptyRow[0] = "";
            saveWordGame(0,gvalues,emptyRow);
            int gsize = getGridSize(gameSize);

            String[] y = new String[gsize];
            String[] z = new String[gsize];

            // Code "3" starts the word game with a "*" array of the grid size.
            startGame(createStarArray(gsize), z,"3","");
        } catch (Exception e) {
        }
    }


/**
 * A new TimeTickReceiver is registered on every resume. TIME_TICK is delivered once a minute and
 * only to receivers registered at runtime.
 */
@Override
public final void onResume() {
    try {
        this.called = true;
        // The inner try keeps a failed registration from skipping the issue text reset.
        try {
            timeTickReceiver = new TimeTickReceiver(3,this);
            activity.registerReceiver(timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
        } catch (Exception e) {
        }
        setIssueText("");
    } catch (Exception e) {
    }
}


/**
 * In the normal lifecycle this runs after onPause, so releaseReceiver is reached a second time
 * here.
 */
@Override
public final void onStop() {
    this.called = true;
    try {
        releaseReceiver();
    }catch (Exception e) {
    }

}

    public final void resizeGameViews(Boolean startgame) {
        try {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            isLandscape = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            }
            // Key width is about one eighth of the screen less a margin. For example, 1080 px
            // gives 1080/8.2 - 10 = 121.7, cut to 121. The height is then 108 in portrait (0.9) or
            // 72 in landscape (0.6).
            int pwidth = (int) ((screenWidth/8.2)-10);
            int pheight;
            if (isLandscape) {
                pheight = (int) (pwidth * .6);
            }else{
                pheight = (int) (pwidth * .9);
            }
            TextView txt1 = refreshLayout.findViewById(R.id.txt_1);
            // A single LayoutParams object is shared by every key below, so they all get the same
            // size.
            ViewGroup.LayoutParams hlp = txt1.getLayoutParams();
            hlp.width = pwidth;
            hlp.height  = pheight;
            // A null gameCode throws here. The catch swallows it, so resumeSavedGame is then never
            // reached.
            switch (gameCode) {
                // Code "0" sizes the keys 1 to 9 plus the hide-count, hint and timer views. Code
                // "3" sizes the full letter keyboard with backspace and enter. Code "4" sizes the
                // digits 0 to 9 with backspace and enter.
                case "0":
                    txt1.setLayoutParams(hlp);
                    TextView txt2 = refreshLayout.findViewById(R.id.txt_2);
                    txt2.setLayoutParams(hlp);
                    TextView txt3 = refreshLayout.findViewById(R.id.txt_3);
                    txt3.setLayoutParams(hlp);
                    TextView txt4 = refreshLayout.findViewById(R.id.txt_4);
                    txt4.setLayoutParams(hlp);
                    TextView txt5 = refreshLayout.findViewById(R.id.txt_5);
                    txt5.setLayoutParams(hlp);
                    TextView txt6 = refreshLayout.findViewById(R.id.txt_6);
                    txt6.setLayoutParams(hlp);
                    TextView txt7 = refreshLayout.findViewById(R.id.txt_7);
                    txt7.setLayoutParams(hlp);
                    TextView txt8 = refreshLayout.findViewById(R.id.txt_8);
                    txt8.setLayoutParams(hlp);
                    TextView txt9 = refreshLayout.findViewById(R.id.txt_9);
                    txt9.setLayoutParams(hlp);
                    TextView txt_hidecounts = refreshLayout.findViewById(R.id.txt_hidecounts);
                    txt_hidecounts.setLayoutParams(hlp);
                    TextView txt_hint = refreshLayout.findViewById(R.id.txt_hint);
                    txt_hint.setLayoutParams(hlp);
                    TextView txt_timer = refreshLayout.findViewById(R.id.txt_timer);
                    txt_timer.setLayoutParams(hlp);
                    break;
                case "3":
                    TextView txt_q = refreshLayout.findViewById(R.id.txt_q);
                    txt_q.setLayoutParams(hlp);
                    TextView txt_w = refreshLayout.findViewById(R.id.txt_w);
                    txt_w.setLayoutParams(hlp);
                    TextView txt_e = refreshLayout.findViewById(R.id.txt_e);
                    txt_e.setLayoutParams(hlp);
                    TextView txt_r = refreshLayout.findViewById(R.id.txt_r);
                    txt_r.setLayoutParams(hlp);
                    TextView txt_t = refreshLayout.findViewById(R.id.txt_t);
                    txt_t.setLayoutParams(hlp);
                    TextView txt_y = refreshLayout.findViewById(R.id.txt_y);
                    txt_y.setLayoutParams(hlp);
                    TextView txt_u = refreshLayout.findViewById(R.id.txt_u);
                    txt_u.setLayoutParams(hlp);
                    TextView txt_i = refreshLayout.findViewById(R.id.txt_i);
                    txt_i.setLayoutParams(hlp);
                    TextView txt_o = refreshLayout.findViewById(R.id.txt_o);
                    txt_o.setLayoutParams(hlp);
                    TextView txt_p = refreshLayout.findViewById(R.id.txt_p);
                    txt_p.setLayoutParams(hlp);
                    TextView txt_a = refreshLayout.findViewById(R.id.txt_a);
                    txt_a.setLayoutParams(hlp);
                    TextView txt_s = refreshLayout.findViewById(R.id.txt_s);
                    txt_s.setLayoutParams(hlp);
                    TextView txt_d = refreshLayout.findViewById(R.id.txt_d);
                    txt_d.setLayoutParams(hlp);
                    TextView txt_f = refreshLayout.findViewById(R.id.txt_f);
                    txt_f.setLayoutParams(hlp);
                    TextView txt_g = refreshLayout.findViewById(R.id.txt_g);
                    txt_g.setLayoutParams(hlp);
                    TextView txt_h = refreshLayout.findViewById(R.id.txt_h);
                    txt_h.setLayoutParams(hlp);
                    TextView txt_j = refreshLayout.findViewById(R.id.txt_j);
                    txt_j.setLayoutParams(hlp);
                    TextView txt_k = refreshLayout.findViewById(R.id.txt_k);
                    txt_k.setLayoutParams(hlp);
                    TextView txt_l = refreshLayout.findViewById(R.id.txt_l);
                    txt_l.setLayoutParams(hlp);
                    TextView txt_z = refreshLayout.findViewById(R.id.txt_z);
                    txt_z.setLayoutParams(hlp);
                    TextView txt_x = refreshLayout.findViewById(R.id.txt_x);
                    txt_x.setLayoutParams(hlp);
                    TextView txt_c = refreshLayout.findViewById(R.id.txt_c);
                    txt_c.setLayoutParams(hlp);
                    TextView txt_v = refreshLayout.findViewById(R.id.txt_v);
                    txt_v.setLayoutParams(hlp);
                    TextView txt_b = refreshLayout.findViewById(R.id.txt_b);
                    txt_b.setLayoutParams(hlp);
                    TextView txt_n = refreshLayout.findViewById(R.id.txt_n);
                    txt_n.setLayoutParams(hlp);
                    TextView txt_m = refreshLayout.findViewById(R.id.txt_m);
                    txt_m.setLayoutParams(hlp);
                    TextView txt_bs = refreshLayout.findViewById(R.id.txt_bs);
                    txt_bs.setLayoutParams(hlp);
                    TextView txt_enter = refreshLayout.findViewById(R.id.txt_enter);
                    txt_enter.setLayoutParams(hlp);
                    break;
                case "4":
                    txt1.setLayoutParams(hlp);
                    txt2 = refreshLayout.findViewById(R.id.txt_2);
                    txt2.setLayoutParams(hlp);
                    txt3 = refreshLayout.findViewById(R.id.txt_3);
                    txt3.setLayoutParams(hlp);
                    txt4 = refreshLayout.findViewById(R.id.txt_4);
                    txt4.setLayoutParams(hlp);
                    txt5 = refreshLayout.findViewById(R.id.txt_5);
                    txt5.setLayoutParams(hlp);
                    txt6 = refreshLayout.findViewById(R.id.txt_6);
                    txt6.setLayoutParams(hlp);
                    txt7 = refreshLayout.findViewById(R.id.txt_7);
                    txt7.setLayoutParams(hlp);
                    txt8 = refreshLayout.findViewById(R.id.txt_8);
                    txt8.setLayoutParams(hlp);
                    txt9 = refreshLayout.findViewById(R.id.txt_9);
                    txt9.setLayoutParams(hlp);
                    TextView txt0 = refreshLayout.findViewById(R.id.txt_0);
                    txt0.setLayoutParams(hlp);
                    TextView txtbsn = refreshLayout.findViewById(R.id.txtbsn);
                    txtbsn.setLayoutParams(hlp);
                    TextView txtent = refreshLayout.findViewById(R.id.txtent);
                    txtent.setLayoutParams(hlp);
                    break;
            }
            // A saved game is resumed only after the keys are sized, and only when startgame is
            // true.
            if (startgame) {
                resumeSavedGame();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onInfoClick(View view, int pos) {
        int n,i,position;
        boolean exists = false;
        String ivalue,imgname,cmpstatus;
        setIssueText("");
        final TextView textInfo = recyclerView.E(pos).itemView.findViewById(R.id.info_text);
        ivalue = textInfo.getText().toString();
        StringBuilder sb = new StringBuilder();
        TextView t6;
        // Only game codes "1" to "4" map to a branch; any other code, "0" included, leaves n at -1
        // and falls to the default branch, the number puzzle.
        n = -1;
        switch (gameCode) {
            case "1":
                n = 0; break;
            case "2":
                n = 1; break;
            case "3":
                n = 2; break;
            case "4":
                n = 3; break;
        }
        switch (n) {
            case 0:
                if (!gameRestarted) {
                    boolean b = setCell(pos, currentPlayer);
                    position = computeMove(moveValue);
                    // A result of -2 only draws the current player on the tapped cell. A result of
                    // -1 skips the reply and the turn update entirely.
                    if (position == -2) {
                        ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                    }else {
                        if (position != -1) {
                            // The reply is drawn and stored only when setCell accepted the tap.
                            if (b) {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                // Board cells are compared with equals below, so every entry of
                                // board must be non-null.
                                board[position] = moveValue;
                                StringBuilder sbx = new StringBuilder();
                                StringBuilder sbo = new StringBuilder();
                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("x")) {
                                        sbx.append(j).append(",");
                                    }
                                    if (board[j].equals("o")) {
                                        sbo.append(j).append(",");
                                    }
                                }
                                String xstatus = sbo.toString();
                                String ostatus = sbx.toString();
                                if (ostatus.endsWith(",")) {
                                    ostatus.substring(0, ostatus.length() - 1);
                                }
                                if (xstatus.endsWith(",")) {
                                    xstatus.substring(0, xstatus.length() - 1);
                                }

                                if (!gameRestarted) {
                                    t6 = recyclerView.E(position).itemView.findViewById(R.id.info_text);
                                    // txt_1 and txt_2 act as turn markers: the side to move next
                                    // gets "*" and the other is cleared.
                                    if (moveValue.equals("x")) {
                                        ErrorLogger.setDrawable(activity, getResources(), moveValue, "drawable", t6);
                                        ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("*");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                    } else {
                                        ErrorLogger.setDrawable(activity, getResources(), moveValue, "drawable", t6);
                                        ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("*");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("");
                                        ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                    }
                                    // A result containing "|" is read as a win and "99" as a draw;
                                    // any other value leaves play going.
                                    cmpstatus = checkWinner();
                                    if (cmpstatus.contains("|") || cmpstatus.equals("99")) {
                                        if (cmpstatus.equals("99")) {
                                            ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                        } else {
                                            ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText(moveValue.toUpperCase() + " Player Wins Game !");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                }
                break;
            case 1:
                // Crosses and Noughts
                if (!gameRestarted) {
                    int xrev = 0;
                    int orev = 0;
                    for (int k = 0; k < board.length; k++) {
                        if (board[k].equals("x")) {
                            xrev = xrev + 1;
                        }
                        if (board[k].equals("o")) {
                            orev = orev + 1;
                        }
                    }
                    // The player is derived from the marks already on the board: an even total
                    // means x moves next. For example, 2 x and 1 o make 3, which is odd, so o
                    // moves.
                    if (((orev + xrev) % 2) == 0) {
                        currentPlayer = "x";
                    } else {
                        currentPlayer = "o";
                    }
                    boolean b = setCell(pos, currentPlayer);
                    if (b) {
                        StringBuilder sbx = new StringBuilder();
                        StringBuilder sbo = new StringBuilder();
                        int xc = 0;
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("x")) {
                                sbx.append(j).append(",");
                                xc = xc + 1;
                            }
                            if (board[j].equals("o")) {
                                sbo.append(j).append(",");
                            }
                        }
                        String xstatus = sbo.toString();
                        String ostatus = sbx.toString();
                        if (ostatus.endsWith(",")) {
                            ostatus.substring(0, ostatus.length() - 1);
                        }
                        if (xstatus.endsWith(",")) {
                            xstatus.substring(0, xstatus.length() - 1);
                        }
                        // xc counts x marks after this move, so no winner check is made until x
                        // has placed at least two.
                        if (xc > 1) {
                            cmpstatus = checkWinner();
                            if (cmpstatus.contains("|") ) {
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText(sb.append(currentPlayer.toUpperCase()).append(" Player Wins Game !"));
                            }
                            if (cmpstatus.equals("99")) {
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                            }
                        }
                        if (!gameRestarted) {
                            if (currentPlayer.equals("x")) {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("");
                                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("*");
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                ErrorLogger.setDrawable(activity, getResources(), currentPlayer, "drawable", textInfo);
                                ((TextView) refreshLayout.findViewById(R.id.txt_1)).setText("*");
                                ((TextView) refreshLayout.findViewById(R.id.txt_2)).setText("");
                                ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                        }
                    }
                 }
                else{
                     ((TextView) refreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                 }
                break;
            // Codes "3" and "4" ignore cell taps here.
            case 2:
            case 3:
                break;
            default:
                exists = false;
                // answers holds the positions of given cells as strings. A tap on one of them only
                // reports it and changes nothing.
                for (i = 0; i < answers.size(); i++) {
                    if (answers.get(i).equals(String.valueOf(pos))) {
                        exists = true;
                        setIssueText( "Default Solution value!");
                        break;
                    }
                }
                // checkEnabled is final and TRUE, so this branch always runs.
                if (checkEnabled) {
                    if (!exists) {
                        // Entries are accepted only when there is more than one active row;
                        // otherwise a default game is started instead.
                        if (activeRows.size() > 1) {
                            // An empty cell is recorded as "99" so the entry always has a value
                            // after the "=".
                            if (ivalue.length() < 1) {ivalue = "99";}
                            // Each entry records the cell and the text it held before this tap,
                            // e.g. "12=99" for an empty cell 12.
                            String toAdd = String.valueOf(pos) + "=" + ivalue;
                            this.moves.add(toAdd);
                            // flag starts out equal to confirmEnabled, which is TRUE. While it is
                            // true, the number picker's value replaces the cell text read above.
                            if (flag) {
                                ivalue = String.valueOf(((NumberPicker) refreshLayout.findViewById(R.id.numpick)).getValue());
                                switch (category) {
                                    case "fruits":
                                    case "animals":
                                    case "flags":
                                        imgname = getImageName(ivalue);
                                        ErrorLogger.setDrawable(activity,getResources(),imgname,"drawable",textInfo);
                                        break;
                                    case "letters":
                                        // Picker values 1 to 9 become the letters a to i; any
                                        // other value is shown as the digit itself.
                                        switch (ivalue) {
                                            case "1":ivalue = "a";break;
                                            case "2":ivalue = "b";break;
                                            case "3":ivalue = "c";break;
                                            case "4":ivalue = "d";break;
                                            case "5":ivalue = "e";break;
                                            case "6":ivalue = "f";break;
                                            case "7":ivalue = "g";break;
                                            case "8":ivalue = "h";break;
                                            case "9":ivalue = "i";break;
                                            default:break;
                                        }
                                        textInfo.setText(ivalue);
                                        break;
                                    default:
                                        textInfo.setText(ivalue);
                                }
                            }
                            // cellFlags must already hold an entry at pos; set does not grow the
                            // list and throws for an index past its end.
                            this.cellFlags.set(pos, ivalue);
                            saveNumbers();
                            boolean nflag = true;
                            // Completion is checked only when no entry in cellFlags is "y". An
                            // empty cellFlags leaves nflag true, so nothing is checked.
                            for (i = 0; i < this.cellFlags.size(); i++) {
                                if (this.cellFlags.get(i).equals("y")) {
                                    nflag = true;
                                    break;
                                } else {
                                    nflag = false;
                                }
                            }
                            if (!nflag) {
                                boolean chk = false;
                                // This compares cellFlags and activeRows index by index, up to the
                                // size of activeRows, so cellFlags must be at least that long.
                                for (i = 0; i < activeRows.size(); i++) {
                                    if (!cellFlags.get(i).equals(activeRows.get(i))) {
                                        chk = true; }
                                }
                                if (chk) {
                                    // Minute ticks stop while the confirm dialog is open.
                                    releaseReceiver();
                                    if (confirmEnabled) {
                                        showConfirmDialog(1,"Incorrect values in Solution, Do you want to check values ?");
                                    }
                                } else {
                                    setIssueText( "Solution is CORRECT. Congratulations!");
                                    // The cell count comes from cellFlags, so every index up to
                                    // its size must have a matching row in the list.
                                    for (i = 0; i < cellFlags.size(); i++) {
                                        final TextView textInfo2 = recyclerView.E(i).itemView.findViewById(R.id.info_text);
                                        textInfo2.setTextColor(Color.GREEN);
                                    }
                                }
                            }
                        }else{startDefaultGame();}
                    }
                }
                break;
        }
    }
}
