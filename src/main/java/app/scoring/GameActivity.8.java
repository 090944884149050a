/*
 * Restores a saved puzzle from database rows, picks which board and labels to show for the saved
 * game type, and passes the parsed cells to startGame. loadGame reads the settings list first, and
 * its fourth entry selects a branch; saved rows are split on carets into fields and then on commas
 * into per-cell values. checkWinner and matchDigit search a 3x3 layout, either in the nine-slot
 * answers array or in the two-cell pairs of digitPatterns, for a position. pickWord draws a word
 * from a table, while saveSettings and saveUserInfo write back through the shared values and blank
 * fields.
 */
package app.scoring;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;
import java.util.Collections;

import fragments.BaseFragment;
import support.GameHandler;

/**
 * State lives in public mutable fields shared by every method, so a load fills cellValues2 and
 * ansMap before saveUserInfo has anything to write.
 */
public class GameActivity extends BaseFragment implements InfoClickListener{

    /**
     * Every view in loadGame is found through rootView, so it must be set before loadGame runs.
     */
    public View rootView;
    public DatabaseHelper db;
    public TextView statusText;
    public String[] masks;
    public GameHandler handler;
    public Spinner diflvlspinner;
    /**
     * Filled from field 0 of the saved row, and cleared just before refilling so keys from an
     * earlier load never remain.
     */
    public final ArrayList answerValues = new ArrayList<>();
    public ArrayList gamedata = new ArrayList<>();
    /**
     * Holds one entry per saved cell value, and its size sets how many ansMap entries saveUserInfo
     * writes, so the two lists must stay the same length.
     */
    public final ArrayList cellValues2 = new ArrayList<>();
    public String level = "";
    /**
     * Runs parallel to cellValues2 and holds either the saved answer for each cell or "y" when the
     * answer count did not match.
     */
    public final ArrayList ansMap = new ArrayList<>();
    public final Boolean autoSave = autoSaveDefault;
    /**
     * Written as elapsedtime by saveUserInfo through toString, so it must be non-null before that
     * call.
     */
    public Integer currentPlayer2;
    public int hoursInt;
    public int minutesInt;
    public int secondsInt;
    public int getit;
    public String category;
    public String hdr_w;
    /**
     * Reused by both save methods, and cleared before each group of puts so no earlier column is
     * written by accident.
     */
    public final ContentValues values = new ContentValues();
    /**
     * One-element argument array for the update where clauses; saveSettings writes into it through
     * the alias p1, so its content changes after that call.
     */
    public final String[] blank = new String[1];
    public String code;
    public String gamemode;
    /**
     * Nine board slots with indexes 0 to 8, read by checkWinner; a null slot makes equals throw,
     * and checkWinner then returns 0.
     */
    public final String[] answers = new String[9];
    /**
     * The 22 pairs are two cells of one row, column or diagonal of a 3x3 grid, and matchDigit maps
     * each index to the remaining cell; for example "0,1" gives 2 and "4,8" gives 0. Their order
     * matters because matchDigit stops at the first pair param contains.
     */
    public final String[] digitPatterns = {"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7", "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
    public AlphaAnimation am1;

    // Restores the saved game of the type stored in the settings row
    public final void loadGame(){
        String[] pzzwrds, swaps;
        // The settings list is read once; entry 3 picks the branch, and entries 0 to 3 are later
        // passed to prepareGame in the word and number branches.
        ArrayList resd = loadSettings();
        String pzzwrd;
        // Fewer than four entries or any type other than "3" or "4" gives "0", so a stored "7"
        // opens the default restore, and only "0", "3" and "4" ever reach the switch.
        if (resd.size() > 3) {
            String savedType = (String) resd.get(3);
            if (savedType.equals("3")) {
                pzzwrd = "3";
            } else if (savedType.equals("4")) {
                pzzwrd = "4";
            } else {
                pzzwrd = "0";
            }
        } else {
            pzzwrd = "0";
        }
        // Parse failures and out-of-range indexes from a malformed saved row are
        // RuntimeExceptions, so any of them ends the restore with the status message below.
        try {
            switch (pzzwrd){
                // Shows the timer, hint and count labels and hides the three number-entry labels,
                // the reverse of what the "4" branch sets.
                case "0":
                    ((TableLayout) rootView.findViewById(R.id.tbl_games_alf)).setVisibility(View.GONE);

                    TextView txt1 = (TextView) rootView.findViewById(R.id.txt_timer);
                    txt1.setVisibility(View.VISIBLE);
                    TextView txt2 = (TextView) rootView.findViewById(R.id.txt_hint);
                    txt2.setVisibility(View.VISIBLE);
                    TextView txt3 = (TextView) rootView.findViewById(R.id.txt_hidecounts);
                    txt3.setVisibility(View.VISIBLE);
                    TextView txt4 = (TextView) rootView.findViewById(R.id.txtent);
                    txt4.setVisibility(View.GONE);
                    TextView txt5 = (TextView) rootView.findViewById(R.id.txtbsn);
                    txt5.setVisibility(View.GONE);
                    TextView txt6 = (TextView) rootView.findViewById(R.id.txt_0);
                    txt6.setVisibility(View.GONE);

                    // Cleared before parsing so the lists never keep cells from an earlier load
                    // when the new row is added.
                    cellValues2.clear();
                    ansMap.clear();
                    gamedata.clear();
                    gamedata = db.query(12, "", "", 0);
                    loadSettings();
                    if (gamedata.size() > 0) {
                        // Field layout is 0 keys, 1 cell values, 2 answers, 3 level, 4 optional
                        // mode, 5 category, 6 header; field 5 is read unconditionally, so a row
                        // such as "a^b^c^d" gets mode "0" but then throws and reaches the catch.
                        pzzwrds = ((String) gamedata.get(0)).split("\\^");
                        String savedMode = pzzwrds.length > 4 ? pzzwrds[4] : "0";
                        category = pzzwrds[5];
                        // hdr_w is assigned inside the call, so setLevel and the later parse check
                        // see the same string.
                        setLevel(hdr_w = pzzwrds[6]);
                        String[] ansr = pzzwrds[2].split("\\,");
                        swaps = pzzwrds[1].split("\\,");
                        String[] slotAnswers = new String[swaps.length];
                        for (int i = 0; i < swaps.length; i++) {
                            cellValues2.add(swaps[i]);
                            // When the answer and cell counts differ, every slot gets "y"; for
                            // example 9 cells with 8 answers gives nine "y" entries.
                            if (ansr.length == swaps.length) {
                                ansMap.add(ansr[i]);
                                slotAnswers[i] = ansr[i];
                            } else {
                                ansMap.add("y");
                                slotAnswers[i] = "y";
                            }
                        }
                        // The same key array goes into answerValues and, unchanged, to startGame
                        // as its second argument.
                        String[] keys = pzzwrds[0].split("\\,");
                        answerValues.clear();
                        Collections.addAll(answerValues, keys);
                        // Fails on a malformed level so the error is reported below
                        Integer.parseInt(hdr_w);
                        // Assigned only after the header parses, so a bad header leaves level as
                        // it was.
                        level = pzzwrds[3];
                        // The saved mode travels as the fourth argument, and the third is fixed at
                        // "0".
                        startGame(slotAnswers, keys, "0", savedMode);
                        return;
                    }
                    // If no saved game - start a new one
                    startNewGame();
                    return;
                case "1":
                    break;
                case "2":
                    break;
                case "3": //guess word
                    ((TableLayout) rootView.findViewById(R.id.tbl_games)).setVisibility(View.GONE);

                    // Reads at most one saved word-guess row, whose fields are the game type, the
                    // word length, then guesses wg1 to wg12 and two extra values.
                    ArrayList data1 = db.query(37, " limit 1 ",  "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ", 0);
                    // An empty result becomes a single "Empty" row, which splits into one field,
                    // so the length check below fails and the method returns without starting a
                    // game.
                    if (data1.isEmpty()) {data1.add("Empty");}
                    if (!data1.isEmpty()) {
                        String []array_game1 = ((String) data1.get(0)).split("\\^");
                        if (array_game1.length > 1) {
                            // The loop visits wlength+1 guess fields starting at field 2; for
                            // example a length of 5 reads fields 2 to 7.
                            int magnet2 = Integer.parseInt(array_game1[1]); //get the length of the word
                            // xr sizes both the board array ltr2 and the mask array, so the
                            // guesses copied below must fit in xr slots.
                            int xr =  boardSizeFor(array_game1[1]);
                            String []rg1 =  new String[xr];
                            String[]ltr2 = createMaskArray(xr);
                            String[] mask1 = new String[xr];
                            int stg = 2,index2 = 0,charcnt;
                            magnet2 += 1;
                            // Each character of each guess goes into the next ltr2 slot, and
                            // index2 keeps counting across fields, so guesses lie end to end;
                            // "apple" then "berry" fill slots 0 to 9. Overrunning xr throws and is
                            // caught.
                            for (int i=0; i < magnet2; i++){
                                // split drops trailing empty fields, so guesses past the end are
                                // skipped while stg still advances.
                                if (array_game1.length > stg){
                                    charcnt = array_game1[stg].length();
                                    if (charcnt > 0) {
                                        for (int j = 0; j < charcnt; j++) {
                                            ltr2[index2] = array_game1[stg].substring(j,j+1);
                                            index2 +=1;
                                        }
                                    }
                                }
                                stg +=1;
                            }
                            hdr_w = array_game1[1];
                            category = "word";
                            gamemode = "3";
                            // Safe to read entries 0 to 3 here because this branch is chosen only
                            // when the settings list has more than three entries.
                            prepareGame((String) resd.get(0), (String) resd.get(1), (String) resd.get(2), (String) resd.get(3), true);
                            // Starts the board with the collected letters and a fresh mask array
                            // whose slots are all null.
                            startGame(ltr2, mask1,gamemode,"0");
                            return;
                        }
                        return;
                    }
                    return;
                // Same restore as the word branch, but from the number-guess table, and with the
                // label visibility set opposite to type "0".
                case "4": //guess number
                    ((TableLayout) rootView.findViewById(R.id.tbl_games_alf)).setVisibility(View.GONE);
                    ((TableLayout) rootView.findViewById(R.id.tbl_games)).setVisibility(View.VISIBLE);

                    TextView ttxt1 = (TextView) rootView.findViewById(R.id.txt_timer);
                    ttxt1.setVisibility(View.GONE);
                    TextView ttxt2 = (TextView) rootView.findViewById(R.id.txt_hint);
                    ttxt2.setVisibility(View.GONE);
                    TextView ttxt3 = (TextView) rootView.findViewById(R.id.txt_hidecounts);
                    ttxt3.setVisibility(View.GONE);
                    TextView ttxt4 = (TextView) rootView.findViewById(R.id.txtent);
                    ttxt4.setVisibility(View.VISIBLE);
                    TextView ttxt5 = (TextView) rootView.findViewById(R.id.txtbsn);
                    ttxt5.setVisibility(View.VISIBLE);
                    TextView ttxt6 = (TextView) rootView.findViewById(R.id.txt_0);
                    ttxt6.setVisibility(View.VISIBLE);

                    ArrayList data2 = db.query(37, " limit 1 ",  "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ", 0);
                    if (data2.isEmpty()) {data2.add("Empty");}
                    if (!data2.isEmpty()) {
                        String []array_game1 = ((String) data2.get(0)).split("\\^");
                        if (array_game1.length > 1) {
                            // Same layout as the word row: field 1 is the length and the digit
                            // guesses begin at field 2.
                            int magnet2 = Integer.parseInt(array_game1[1]); //get the length of the number
                            int xr =  boardSizeFor(array_game1[1]);
                            String []rg1 =  new String[xr];
                            String[]ltr2 = createMaskArray(xr);
                            String[] mask1 = new String[xr];
                            int stg = 2,index2 = 0,charcnt;
                            magnet2 += 1;
                            for (int i=0; i < magnet2; i++){
                                if (array_game1.length > stg){
                                    charcnt = array_game1[stg].length();
                                    if (charcnt > 0) {
                                        for (int j = 0; j < charcnt; j++) {
                                            ltr2[index2] = array_game1[stg].substring(j,j+1);
                                            index2 +=1;
                                        }
                                    }
                                }
                                stg +=1;
                            }
                            hdr_w = array_game1[1];
                            category = "guessnum";
                            gamemode = "4";
                            // prepareGame runs before startGame, as in the word branch, with the
                            // four settings entries checked at the top.
                            prepareGame((String) resd.get(0), (String) resd.get(1), (String) resd.get(2), (String) resd.get(3), true);
                            startGame(ltr2, mask1,gamemode,"0");
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
            startGame(new String[9],new String[9],"1","0");
        } catch (RuntimeException e) {
            setStatus("Error! Resume!");
        }
    }

    // Returns the board position that completes a line of str, -99 if none
    public final Integer checkWinner(String param, String str) {
        // Each comma-separated position in param is tried in order, and the first one that
        // completes a full line with str returns at once. Corners 0, 2, 6 and 8 also set win when
        // a single neighbour holds str, and a later position can overwrite it; case "4" returns
        // without checking answers. For example, with param "0" and answers[1] and answers[2]
        // equal to str the result is 0, and with only answers[3] equal to str win becomes 0 and is
        // returned at the end.
        try {
            int win = -99;
            if (param.length() > 0) {
                // Positions outside 0 to 8 match no case and are passed over.
                for (String s : param.split(",")) {
                    switch (s) {
                        case "0":
                            if (answers[1].equals(str) ||
                                    answers[3].equals(str) ||
                                    answers[4].equals(str)) {
                                win = 0;
                            }

                            if ((answers[4].equals(str) && answers[8].equals(str)) ||
                                    (answers[3].equals(str) && answers[6].equals(str)) ||
                                    (answers[1].equals(str) && answers[2].equals(str))) {
                                return 0;
                            }
                            break;
                        case "1":
                            if ((answers[0].equals(str) && answers[2].equals(str)) ||
                                    (answers[4].equals(str) && answers[7].equals(str))) {
                                return 1;
                            }
                            break;
                        case "2":
                            if (answers[1].equals(str) ||
                                    answers[4].equals(str) ||
                                    answers[5].equals(str)) {
                                win = 2;
                            }

                            if ((answers[0].equals(str) && answers[1].equals(str)) ||
                                    (answers[4].equals(str) && answers[6].equals(str)) ||
                                    (answers[5].equals(str) && answers[8].equals(str))) {
                                return 2;
                            }
                            break;
                        case "3":
                            if ((answers[0].equals(str) && answers[6].equals(str)) ||
                                    (answers[4].equals(str) && answers[5].equals(str))) {
                                return 3;
                            }
                            break;
                        case "4":
                            return 4;
                        case "5":
                            if ((answers[2].equals(str) && answers[8].equals(str)) ||
                                    (answers[3].equals(str) && answers[4].equals(str))) {
                                return 5;

                            }
                            break;
                        case "6":
                            if (answers[3].equals(str) ||
                                    answers[4].equals(str) ||
                                    answers[7].equals(str)) {
                                win = 6;
                            }

                            if ((answers[0].equals(str) && answers[3].equals(str)) ||
                                    (answers[4].equals(str) && answers[2].equals(str)) ||
                                    (answers[7].equals(str) && answers[8].equals(str))) {
                                return 6;
                            }
                            break;
                        case "7":
                            if ((answers[8].equals(str) && answers[6].equals(str)) ||
                                    (answers[1].equals(str) && answers[4].equals(str))) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (answers[7].equals(str) ||
                                    answers[4].equals(str) ||
                                    answers[5].equals(str)) {
                                win = 8;
                            }

                            if ((answers[0].equals(str) && answers[4].equals(str)) ||
                                    (answers[6].equals(str) && answers[7].equals(str)) ||
                                    (answers[5].equals(str) && answers[2].equals(str))) {
                                return 8;
                            }
                            break;
                    }
                }
            }
            return win;
        } catch (Exception exception){
            return 0;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The flag is set before the relayout is tried, so it stays set even if applyKeyLayout
        // throws, because that exception is swallowed.
        called = true;
        try {
            applyKeyLayout(true);
        } catch (Exception ignored){}
    }

    // Finds the first pattern contained in param and returns its digit if answer holds it, else -99
    public final Integer matchDigit(int len, String param, String answer){
        // The loop stops at the first index whose pattern is a substring of param, so earlier
        // patterns win; "4,5,3,4" contains "3,4" at index 7 before "4,5" at index 9 and yields 5.
        // Indexing past the 22 patterns throws and is caught, giving 0.
        int myInt = 0;
        try {
            for (; myInt < len; myInt++) {
                if (param.contains(digitPatterns[myInt])) {
                    break;
                }
            }
            // Each case returns the remaining cell of that pair's line only if answer holds its
            // digit; for example index 7 ("3,4") returns 5 when answer contains "5" and falls
            // through to -99 otherwise.
            switch (myInt) {
                case 19:
                    if (answer.contains("4")) {
                        return 4;
                    }
                    break;
                case 21:
                    if (answer.contains("7")) {
                        return 7;
                    }
                    break;
                case 11:
                    if (answer.contains("1")) {
                        return 1;
                    }
                    break;
                case 15:
                    if (answer.contains("1")) {
                        return 1;
                    }
                    break;
                case 5:
                    if (answer.contains("6")) {
                        return 6;
                    }
                    break;
                case 14:
                    if (answer.contains("6")) {
                        return 6;
                    }
                    break;
                case 0:
                    if (answer.contains("2")) {
                        return 2;
                    }
                    break;
                case 10:
                    if (answer.contains("2")) {
                        return 2;
                    }
                    break;
                case 3:
                    if (answer.contains("0")) {
                        return 0;
                    }
                    break;
                case 8:
                    if (answer.contains("0")) {
                        return 0;
                    }
                    break;
                case 12:
                    if (answer.contains("0")) {
                        return 0;
                    }
                    break;
                case 4:
                    if (answer.contains("7")) {
                        return 7;
                    }
                    break;
                case 20:
                    if (answer.contains("4")) {
                        return 4;
                    }
                    break;
                case 17:
                    if (answer.contains("4")) {
                        return 4;
                    }
                    break;
                case 18:
                    if (answer.contains("5")) {
                        return 5;
                    }
                    break;
                case 7:
                    if (answer.contains("5")) {
                        return 5;
                    }
                    break;
                case 9:
                    if (answer.contains("3")) {
                        return 3;
                    }
                    break;
                case 16:
                    if (answer.contains("3")) {
                        return 3;
                    }
                    break;
                case 1:
                    if (answer.contains("6")) {
                        return 6;
                    }
                    break;
                case 13:
                    if (answer.contains("8")) {
                        return 8;
                    }
                    break;
                case 6:
                    if (answer.contains("8")) {
                        return 8;
                    }
                    break;
                case 2:
                    if (answer.contains("8")) {
                        return 8;
                    }
                    break;
            }

        } catch (Exception ignore) {
            return 0;
        }
        return -99;
    }

    // Picks a random stored word of the given length, falling back to built-in words
    public final String pickWord(String len){
        String chck;
        chck = "";
        // The length is concatenated into the where clause on column wlegth, and each row holds
        // only the gword value.
        ArrayList data = db.query(38, StringHelper.combine(" where wlegth = ", len), "select gword from tbl_wordguess ", 0);
        if (!data.isEmpty()) {
            // randomIndex draws an index within the row count, and that row's string form is the
            // word returned.
            return data.get(DatabaseHelper.randomIndex(data.size())).toString();
        }
        else {
            // Built-in fallbacks exist only for lengths 5, 6 and 7; any other length with no
            // stored rows returns the empty chck, for example "8".
            switch (len) {
                case "5":
                    return "words";
                case "6":
                    return "whales";
                case "7":
                    return "similar";
            }
        }
        return chck;
    }

    /**
     * Stores param1 under the settings row astr_level and param2 under dstr_game_control. p1 is
     * the blank field itself, so blank[0] ends as "dstr_game_control", and any exception is
     * dropped without a status message.
     */
    public final void saveSettings(String param1,String param2){
        String[]p1 = blank;
        try {
            values.clear();
            p1[0] = "astr_level";
            values.put("valuetxt",param1);
            db.update("tbl_settings", values, "settingname = ? ", p1);
            values.clear();
            p1[0] = "dstr_game_control";
            values.put("valuetxt",param2);
            db.update("tbl_settings", values, "settingname = ? ", p1);
        } catch (Exception ignore) {
        }
    }

    /**
     * Joins ansMap with commas, one entry per cellValues2 cell, so ["3","y","5"] becomes "3,y,5".
     * ansMap needs at least as many entries as cellValues2 or get throws, and nothing catches it
     * here.
     */
    public final void saveUserInfo(){
        StringBuilder cnumbers = new StringBuilder();
        for (int qa=0; qa < cellValues2.size(); qa++){
            cnumbers.append((String) ansMap.get(qa));
            cnumbers.append(",");
        }
        // With no cells the builder stays empty and nothing is written.
        if (cnumbers.length() > 0) {
            // Drop the trailing comma
            cnumbers = new StringBuilder(cnumbers.substring(0, cnumbers.length() - 1));

            values.clear();
            values.put("cnumbers", cnumbers.toString());
            values.put("elapsedtime", currentPlayer2.toString());
            // The update has an empty where clause, and blank[0] is reset to "" for it,
            // overwriting whatever saveSettings left there.
            blank[0] = "";
            // A false return from update is reported through the status text, and the method
            // continues without retrying.
            if (!db.update("tbl_suokudosln", values, "", blank)) setStatus("Error saving user info!");
        }
    }

}
