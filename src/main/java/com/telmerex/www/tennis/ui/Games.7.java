package com.telmerex.www.tennis.ui;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.z0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b1.y0_2;
import b1.y_2;

import h.h_2;

import java.util.ArrayList;

import l4.d_2;

import app.scoring.DatabaseHelper;
import app.scoring.InfoClickListener;
import app.games.clicks.TennisViewModel;

/**
 * Holds a 3x3 board of strings, with "y" for free cells. It picks moves and checks wins on that
 * board, and saves settings and progress through db.
 */
public class Games extends y_2 implements InfoClickListener {

    // "y" marks a board cell that is still free
    private static final String yellow = "y";

    /**
     * The last three are category keys read by getImageName; the first three are fallback words
     * for pickWord.
     */
    public static final String whale = "whales", similar = "similar", words = "words", fruits = "fruits",
            animals = "animals", flags = "flags";

    public SwipeRefreshLayout refreshLayout;
    public DatabaseHelper db;
    public h_2 activity;
    public h.x_2 dialog;
    public Spinner spinner;

    public String curr = "";

    public final ArrayList<String> activeRows = new ArrayList<>();
    public final ArrayList<String> cellFlags = new ArrayList<>();

    public final Boolean checkEnabled = defaultCheckEnabled;

    public Integer elapsedTime;

    public int rNum;
    public int rCount;
    public int blockRows;
    public int blockCols;
    public int blockSize;

    public String category;

    public final ContentValues values;
    public final String[] selectionArgs;
    public final String[] board;
    public final String[] boardCells;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // A failure in resizing is swallowed so that it cannot end the configuration change.
            resizeGameViews(true);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void t() {
        super.t();
        z0_2 store = e();
        w0_2 factory = c();
        f1.e extras = d();
        d_2.e("factory", factory);
        y0_2 provider = new y0_2(store, factory, extras);
        l4.b_2 kClass = l4.i.a(TennisViewModel.class);
        String name = android.support.v4.media.session.a_2.A(kClass);
        // A null name leaves no key to store the model under, so this fails at once.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the androidx default-key prefix followed by the name, so one instance is kept
        // per name in this store.
        TennisViewModel viewModel = (TennisViewModel) provider.l(kClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
    }

    public void saveSettings(String level, String gameControl) {
        String[] args = selectionArgs;
        ContentValues values = this.values;
        // An exception in the first update skips the second, and nothing is reported.
        try {
            // values and selectionArgs are shared fields. Clearing first keeps the level column
            // out of the second update, and args[0] picks which setting row is changed.
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            db.update("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            db.update("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception ignore) {
        }
    }

    public void saveNumbers() {

        StringBuilder temp = new StringBuilder();

        // cellFlags is read by the index of activeRows, so it must be at least as long as
        // activeRows. An out-of-range read is not caught here.
        for (int i = 0; i < activeRows.size(); i++) {
            temp.append(cellFlags.get(i)).append(",");
        }

        // With no active rows, nothing is written.
        if (temp.length() > 0) {
            // Drops the trailing comma, so flags 1, 0, 1 give "1,0,1".
            temp = new StringBuilder(temp.substring(0, temp.length() - 1));
            ContentValues values = this.values;
            values.clear();
            values.put("cnumbers", temp.toString());
            // elapsedTime must be set before this call.
            values.put("elapsedtime", elapsedTime.toString());
            selectionArgs[0] = "";

            if (!db.update("tbl_suokudosln", values, "", selectionArgs))
                setIssueText("Error saving user info!");
        }
    }

    public void setCellImage(TextView textView, String str) {

        int resourceId;

        try {
            str = getImageName(str);
            // getIdentifier gives 0 for an unknown name, and a background resource of 0 clears the
            // background.
            resourceId = n().getIdentifier(str, "drawable", activity.getPackageName());
            textView.setBackgroundResource(resourceId);
            // Colour 0 is fully transparent, so the cell's text stays hidden under the image.
            textView.setTextColor(0);
        } catch (Exception ignore) {
        }
    }

    public String getImageName(String key) {

        // A null category throws here, and setCellImage catches it. Any other category, such as
        // words, returns "".
        switch (category) {
            case flags:
                // Keys "1" to "9" map to drawable names. A key with no match falls through to the
                // next category's table, which does not match it either, so it ends at "".
                switch (key) {
                    case "1":
                        return "australia";
                    case "2":
                        return "canada";
                    case "3":
                        return "brazil";
                    case "4":
                        return "beliguim";
                    case "5":
                        return "italy";
                    case "6":
                        return "uk";
                    case "7":
                        return "germany";
                    case "8":
                        return "japn";
                    case "9":
                        return "usa";
                }
            case animals:
                switch (key) {
                    case "1":
                        return "cheetah";
                    case "2":
                        return "cowh";
                    case "3":
                        return "dogh";
                    case "4":
                        return "frogh";
                    case "5":
                        return "horseh";
                    case "6":
                        return "lionh";
                    case "7":
                        return "monh";
                    case "8":
                        return "snakeh";
                    case "9":
                        return "tigerh";

                }
            case fruits:
                switch (key) {
                    case "1":
                        return "watermelon";
                    case "2":
                        return "cherry";
                    case "3":
                        return "orange";
                    case "4":
                        return "plum";
                    case "5":
                        return "peach";
                    case "6":
                        return "kiwi";
                    case "7":
                        return "apple";
                    case "8":
                        return "pineapple";
                    case "9":
                        return "banana";

                }

        }

        return "";

    }

    public boolean setCell(int i, String val) {

        try {
            if (i == 0) {
                // A cell is written only while it holds "y", so a taken cell is never overwritten.
                // An index outside 0 to 8, or a null entry, returns false.
                if (board[0].equals(yellow)) {
                    board[0] = val;
                    return true;
                }
            } else if (i == 1) {
                if (board[1].equals(yellow)) {
                    board[1] = val;
                    return true;
                }
            } else if (i == 2) {
                if (board[2].equals(yellow)) {
                    board[2] = val;
                    return true;
                }
            } else if (i == 3) {
                if (board[3].equals(yellow)) {
                    board[3] = val;
                    return true;
                }
            } else if (i == 4) {
                if (board[4].equals(yellow)) {
                    board[4] = val;
                    return true;
                }
            } else if (i == 5) {
                if (board[5].equals(yellow)) {
                    board[5] = val;
                    return true;
                }
            } else if (i == 6) {
                if (board[6].equals(yellow)) {
                    board[6] = val;
                    return true;
                }
            } else if (i == 7) {
                if (board[7].equals(yellow)) {
                    board[7] = val;
                    return true;
                }
            } else if (i == 8) {
                if (board[8].equals(yellow)) {
                    board[8] = val;
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public String pickWord(String len) {

        Integer ans = 0;
        ArrayList<Object> res = db.fetchList(38, " where wlegth = " + len, "select gword from tbl_wordguess ", 0);

        // fallback words when the table has none of this length
        if (res.isEmpty()) {
            switch (len) {
                // Each fallback has the requested length: "words" has 5 letters, "whales" 6 and
                // "similar" 7. Any other length gives "".
                case "5":
                    return words;
                case "6":
                    return whale;
                case "7":
                    return similar;
                default:
                    return "";
            }
        }

        // One matching row is picked at random.
        ans = db.randomIndex(res.size());
        return res.get(ans).toString();
    }

    // the first pattern found in x decides which cell to answer with, if A offers it
    public Integer computeMove(int l, String x, String A) {

        Integer i = 0;

        try {
            // Stops at the first boardCells entry that x contains. If no entry matches, i ends
            // equal to l.
            while (i < l) {
                if (!x.contains(boardCells[i])) {
                    i++;
                } else {
                    break;
                }
            }

            // Each pattern index maps to one fixed answer cell. A match at index 1 answers 6 when
            // A contains "6"; if A lacks that digit, the method returns -99.
            switch (i) {

                case 0:
                    if (A.contains("2")) {
                        return 2;
                    }
                    break;
                case 1:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 2:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 3:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 4:
                    if (A.contains("7")) {
                        return 7;
                    }
                    break;
                case 5:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 6:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 7:
                    if (A.contains("5")) {
                        return 5;
                    }
                    break;
                case 8:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 9:
                    if (A.contains("3")) {
                        return 3;
                    }
                    break;
                case 10:
                    if (A.contains("2")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (A.contains("1")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (A.contains("0")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (A.contains("8")) {
                        return 8;
                    }
                    break;
                case 14:
                    if (A.contains("6")) {
                        return 6;
                    }
                    break;
                case 15:
                    if (A.contains("1")) {
                        return 1;
                    }
                    break;
                case 16:
                    if (A.contains("3")) {
                        return 3;
                    }
                    break;
                case 17:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 18:
                    if (A.contains("5")) {
                        return 5;
                    }
                    break;
                case 19:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 20:
                    if (A.contains("4")) {
                        return 4;
                    }
                    break;
                case 21:
                    if (A.contains("7")) {
                        return 7;
                    }
                    break;
            }
        } catch (Exception ignore) {
            // An exception, such as l exceeding boardCells.length or a null x, returns 0.
            return 0;
        }

        return -99;
    }

    // returns the winning cell for A among the cells in x, else the last cell next to A, else -99
    public Integer checkWin(String x, String A) {

        Integer i = -99;

        try {

            // An empty x skips the scan and returns -99.
            if (x.length() > 0) {

                String[] temp = x.split(",");

                // Items are taken in the order given. With x = "0,4" and A on cells 1 and 2, 0 is
                // returned before 4 is reached.
                for (String item : temp) {
                    switch (item) {
                        // A corner cell also records itself as a fallback when any of its
                        // neighbours holds A. A later corner in x overwrites an earlier one.
                        case "0":

                            // Board indices run row by row: 0-1-2 on top, 3-4-5 in the middle and
                            // 6-7-8 at the bottom. Each case tests the lines through its own cell.
                            if (board[1].equals(A) || board[3].equals(A) || board[4].equals(A)) {
                                i = 0;
                            }

                            if ((board[4].equals(A) && board[8].equals(A)) || (
                                    board[3].equals(A) && board[6].equals(A)) || (board[1].equals(A)
                                    && board[2].equals(A))) {
                                return 0;
                            }

                            break;

                        case "1":

                            if ((board[0].equals(A) && board[2].equals(A)) || (
                                    board[4].equals(A) && board[7].equals(A))) {
                                return 1;
                            }

                            break;

                        case "2":

                            if (board[1].equals(A) || board[4].equals(A) || board[5].equals(A)) {
                                i = 2;
                            }

                            if ((board[0].equals(A) && board[1].equals(A)) || (
                                    board[4].equals(A) && board[6].equals(A)) || (board[5].equals(A)
                                    && board[8].equals(A))) {
                                return 2;
                            }

                            break;

                        case "3":
                            if ((board[0].equals(A) && board[6].equals(A)) || (
                                    board[4].equals(A) && board[5].equals(A))) {
                                return 3;
                            }
                            break;
                        case "4":
                            // The centre is returned as soon as it appears in x, without looking
                            // at the board.
                            return 4;

                        case "5":
                            if ((board[2].equals(A) && board[8].equals(A)) || (
                                    board[3].equals(A) && board[4].equals(A))) {
                                return 5;
                            }

                            break;
                        case "6":
                            if (board[3].equals(A) || board[4].equals(A) || board[7].equals(A)) {
                                i = 6;
                            }
                            if ((board[0].equals(A) && board[3].equals(A)) || (
                                    board[4].equals(A) && board[2].equals(A)) || (board[7].equals(A)
                                    && board[8].equals(A))) {
                                return 6;
                            }
                            break;
                        case "7":
                            if ((board[8].equals(A) && board[6].equals(A)) || (
                                    board[1].equals(A) && board[4].equals(A))) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (board[7].equals(A) || board[4].equals(A) || board[5].equals(A)) {
                                i = 8;
                            }

                            if ((board[0].equals(A) && board[4].equals(A)) || (
                                    board[6].equals(A) && board[7].equals(A)) || (board[5].equals(A)
                                    && board[2].equals(A))) {
                                return 8;
                            }
                            break;
                    }
                }
            }
        } catch (Exception ignore) {
            // Any exception returns 0, which is the same value as cell 0.
            return 0;
        }

        return i;
    }
}
