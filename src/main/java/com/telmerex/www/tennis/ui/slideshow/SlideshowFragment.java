/*
 * Shows a player's match statistics in a scrolling table, either career totals for the player
 * named in mMatchName or the figures for one chosen match. loadStats builds a table list and where
 * clause, queries DatabaseHelper for player rows, then queries again for match rows, passes those
 * rows to buildStatsColumns and writes three text columns and two comment fields into TextViews
 * found under scrollView. buildStatsList turns one row of string fields into lines of three
 * fixed-width cells: label, value and percentage. Which lines appear depends on the sport name
 * read from the row or from the helper. The public fields carry state between these steps, so
 * dataSource, scrollView and mMatchName must be set before loadStats runs.
 */
package com.telmerex.www.tennis.ui.slideshow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.telmerex.www.sportsallfree.R;

import fragment.BaseFragment;

import activity.HostActivity;

import java.util.ArrayList;
import app.scoring.DatabaseHelper;

import dialog.DialogCancelListener;

public class SlideshowFragment extends BaseFragment  {

    /**
     * Host used only as the context and inflater source for the help dialog.
     */
    public HostActivity activity;
    /**
     * Source of every query and of the percent, rounding and time formatting used below; it must
     * be set before loadStats or buildStatsList runs.
     */
    public DatabaseHelper dataSource;
    public Spinner spinnerDates;
    public Spinner spinnerMatches;
    /**
     * Picks the query variant in loadStats; the initial empty value falls to the default branch of
     * both switches there.
     */
    public String appName = "";
    public String[] spinnerDateItems = new String[1];
    public String[] spinnerMatchesItems = new String[1];
    public int selectedDatePosition = 0;
    public int selectedMatchPosition = 0;
    /**
     * Overwritten on each query in loadStats, so after a call it holds the clause of the last
     * query built.
     */
    public String mWhereClause = "";
    public String mTableName = "";
    /**
     * Stays -99 until loadStats reads a player row, and keeps the last value read between calls.
     */
    public int mPlayerUserKey = -99;
    public String mUserName = "";
    public String mMatchName = "";
    /**
     * Holds -99 for the career view or the match number parsed from the spinner text.
     */
    public Integer passMatchNo = -99;
    /**
     * Rows of the most recent query, each a single string of '|'-separated fields.
     */
    public ArrayList<String> mData = new ArrayList<String>();
    public ArrayList<String > mParseData = new ArrayList<String >();
    /**
     * When non-empty, entries 0, 1 and 2 are appended under the item, value and percent columns in
     * loadStats.
     */
    public ArrayList<String > mReturnData = new ArrayList<String >();
    /**
     * Root view under which loadStats finds the stats table and all of its TextViews.
     */
    public NestedScrollView scrollView;

    /**
     * Width of every cell, so the three columns of each stats line line up when shown in a
     * fixed-width font.
     */
    private static final int PAD = 30;

    // Pads the value on the right to PAD characters; a longer value gets a single trailing space.
    public static String returnFixedLengthString(String someValue) {

        StringBuilder sb = new StringBuilder();
        // Example: "Player: " has 8 characters, so nPad is 22 and the result is 30 characters
        // long. A value of exactly 30 characters gives nPad 0 and also takes the one-space branch.
        int nPad = PAD - someValue.length();
        if(nPad > 0 ) {
            for (int i = 0; i < nPad; i++) {
                sb.append(" ");
            }
        }else {
            sb = new StringBuilder(" ");
        }
        // The spaces are built first and the value is inserted in front, so the padding ends up on
        // the right.
        sb.insert(0, someValue);
        return sb.toString();
    }

    @Override
    public final void onFragmentPause(){
        // Resume sets this inherited flag as well.
        called = true;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item){
        switch (item.getItemId()){
            // Opens a help dialog showing the instructions string inside the view_txt_info layout.
            case R.id.action_help:
                try {
                    AlertDialog.Builder resultBuilder = new AlertDialog.Builder(activity);
                    resultBuilder.setTitle("Help Notes :");
                    LayoutInflater inflaterTwo = activity.getLayoutInflater();
                    // Inflated with no parent because the view is handed to the dialog, which is
                    // why the lint warning is suppressed.
                    @SuppressLint("InflateParams") View layoutTwo = inflaterTwo.inflate(R.layout.view_txt_info, null);

                    TextView tvTwo = layoutTwo.findViewById(R.id.txt_inst_details1);
                    tvTwo.setText(R.string.lb_equationsinstru);
                    resultBuilder.setView(layoutTwo).setPositiveButton("ok", new DialogCancelListener(5));

                    resultBuilder.create();
                    resultBuilder.show();
                } catch (Exception ignore) {
                }
                // The item counts as handled even when building the dialog threw, because the
                // exception is swallowed above.
                return true;

            default:
                // Any other menu id is left for other handlers.
                return false;        //return false if you have not consumed the event
        }
    }

    @Override
    public final void onFragmentResume(){
        called = true;
        try {
            // Exceptions from loadUsers are dropped without a message, unlike loadStats, which
            // shows an error.
            loadUsers();
        } catch (Exception ignore) {
        }
    }

    /**
     * passWhere is either text containing "Career Stats" or spinner text that starts with a match
     * number followed by '-'. Any exception from parsing, a query, a missing view or a short list
     * goes to the catch at the end, so the TextViews set before the failure keep their new text
     * and the rest keep their old text.
     */
    public final void loadStats(String passWhere){

        String[] passSpinnerStringData;
        try {
            if(passWhere.contains("Career Stats")){
                // -99 marks the career stats view instead of a single match
                passMatchNo = -99;
                mTableName = " tbluserdetails u , tblusernames n";
                // Single quotes in the display name are doubled for SQL, so O'Neil becomes O''Neil
                // inside the quoted literal.
                mWhereClause = " where u.userkey = n.userkey and n.userkey = "
                        + "(select userkey from tblusernames where displayname = '"
                        + String.valueOf(mMatchName).replace("'", "''") + "')";
            }else{
                // Example: "12-Smith v Jones" splits into "12" and "Smith v Jones", giving
                // passMatchNo 12. Text with no leading number makes Integer.valueOf throw.
                passSpinnerStringData = passWhere.split("\\-");
                passMatchNo = Integer.valueOf(passSpinnerStringData[0]);
                mTableName = " tbluserdetails u , tblmatches n";
                mWhereClause = " where u.userkey = n.pautoid and n.pautoid = "
                        + "(select pautoid from tblmatches where matchno = '"
                        +  passSpinnerStringData[0] + "') order by u.username ";
            }

            mData = dataSource.query(16,mWhereClause,mTableName,0);
            // Each row must have at least ten '|'-separated fields, with a numeric first and tenth
            // field, or the parse throws and the error is shown.
            if(mData.size() > 0) {
                String[] dataRow;
                for(int i=0;i<mData.size();i++){
                    dataRow = mData.get(i).split("\\|");
                    if(!(dataRow.length <= 0)) {
                        // Only the last row's key is kept. With no rows, the key from an earlier
                        // call, or -99 on the first call, is used by the career query below.
                        mPlayerUserKey = Integer.parseInt(dataRow[0]);
                        int mPlayerGames = Integer.parseInt(dataRow[9]);
                    }
                }
            }

            mData.clear();
            if(passMatchNo == -99) {

                // Example: key 7 gives " where pautoid = 7 and result <> -99", which leaves out
                // rows whose result is -99.
                mWhereClause = " where pautoid = " + mPlayerUserKey + " and result <> -99";
                mTableName = " tblmatches ";
                // Both sportsall names use one pair of query numbers and every other app name uses
                // the other pair, in both the career and single-match branches.
                switch(appName){
                    case "sportsallpro":
                    case "sportsallfree":
                        mData = dataSource.query(27,mWhereClause,mTableName,0);
                        break;
                    default:
                        mData = dataSource.query(19,mWhereClause,mTableName,0);
                        break;
                }
            }else{
                // Rows for one match come back ordered by autoid and then teamno.
                mWhereClause = " where matches = " + passMatchNo + " order by autoid,teamno asc";
                mTableName = " tblmatches ";
                switch(appName){
                    case "sportsallpro":
                    case "sportsallfree":
                        mData = dataSource.query(28,mWhereClause,mTableName,0);
                        break;
                    default:
                        mData = dataSource.query(20,mWhereClause,mTableName,0);
                        break;
                }
            }

            StringBuilder stringBuilderItem = new StringBuilder();
            StringBuilder stringBuilderValue = new StringBuilder();
            StringBuilder stringBuilderPercent = new StringBuilder();
            StringBuilder stringBuilderComment = new StringBuilder();
            String tsOne ="";
            String tsTwo ="";
            // Cleared here, so the check further down only sees entries added during this call.
            mReturnData.clear();

            if (!mData.isEmpty()) {

                TableLayout tblStats = scrollView.findViewById(R.id.tbl_main_stats);
                tblStats.setVisibility(View.VISIBLE);
                // The table is made visible before parsing, so it stays visible even if parsing
                // fails.
                ArrayList<String> parsedData = buildStatsColumns(mData);
                if (!parsedData.isEmpty()) {
                    if(passMatchNo == -99) {
                        // parsedData is read as consecutive triples of item, value and percent.
                        for(int i=0;i<parsedData.size();i+=3){
                            String strVal = parsedData.get(i + 1);
                            // Only the first character is tested: a value of 0 is skipped, while
                            // 10 is kept. Every kept triple adds the same separator to all three
                            // columns, so their lines stay aligned.
                            if(!(strVal.startsWith("0") || strVal.equals(""))){
                                stringBuilderItem.append(parsedData.get(i));
                                stringBuilderValue.append(parsedData.get(i+1));
                                stringBuilderPercent.append(parsedData.get(i+2));
                                stringBuilderItem.append("=====\r\n");
                                stringBuilderValue.append("=====\r\n");
                                stringBuilderPercent.append("=====\r\n");
                            }
                        }
                    }else{
                        // A single match shows only the first triple, plus a header built from
                        // entries 3, 5, 6 and 7, so the list needs at least eight entries.
                        stringBuilderItem = new StringBuilder(parsedData.get(0));
                        stringBuilderValue = new StringBuilder(parsedData.get(1));
                        stringBuilderPercent = new StringBuilder(parsedData.get(2));
                        String mGame = dataSource.formatTime(parsedData.get(6));
                        // The header reads "Date:<entry 5> Time:<formatted entry 6>", followed by
                        // entry 7 and entry 3 on their own lines.
                        mGame = "Date:"+parsedData.get(5) + " Time:" + mGame + "\r\n";
                        mGame = mGame + parsedData.get(7) + "\r\n";
                        mGame = mGame + parsedData.get(3);
                        stringBuilderComment = new StringBuilder(mGame);
                    }
                    // Entries 3 and 4 are read in both branches, so a career list also needs at
                    // least five entries.
                    tsOne = parsedData.get(3);
                    tsTwo = parsedData.get(4);

                    TextView txtGeneral = scrollView.findViewById(R.id.tvt_general);
                    // In the career branch the comment builder is still empty, so this clears any
                    // header left from a single-match view.
                    txtGeneral.setText(stringBuilderComment.toString());

                }
                if(!mReturnData.isEmpty()){
                    stringBuilderItem.append("\r\n");
                    stringBuilderItem.append(mReturnData.get(0));
                    stringBuilderValue.append("\r\n");
                    stringBuilderValue.append(mReturnData.get(1));
                    stringBuilderPercent.append("\r\n");
                    stringBuilderPercent.append(mReturnData.get(2));
                }
                // Catches the case where every career triple was filtered out, or parsedData was
                // empty, and no extra lines were appended.
                if(stringBuilderItem.length() < 2){

                    stringBuilderItem = new StringBuilder(
                            "No Player Match Data Exists. Player must complete a match.");
                }
            } else {
                stringBuilderItem = new StringBuilder(
                        "No Player Match Data Exists. Player must complete a match.");
            }
            // All five TextViews are written on every successful pass, so text from a previous
            // selection is replaced. When nothing was parsed, tsOne and tsTwo are empty and clear
            // their views.
            TextView tsItem = scrollView.findViewById(R.id.tvt_item);
            tsItem.setText(stringBuilderItem.toString());

            TextView tsValue = scrollView.findViewById(R.id.tvt_value);
            tsValue.setText(stringBuilderValue.toString());

            TextView tsPercentage = scrollView.findViewById(R.id.tvt_percentage);
            tsPercentage.setText(stringBuilderPercent.toString());

            TextView tsOneJc = scrollView.findViewById(R.id.tvt_match_comments);
            tsOneJc.setText(tsOne);

            TextView ts = scrollView.findViewById(R.id.textcomments);
            ts.setText(tsTwo);

        }catch(Exception ignored){
            // Errors are reported with one generic message, whatever the cause.
            showError("Error on Accessing Stats!");
        }

    }

    /**
     * sData must hold at least 32 fields, because index 31 is read first. Each percentage divides
     * one field by another as doubles, so a zero divisor gives NaN or Infinity, not an exception.
     * A non-numeric field throws; lines built before that point are still returned, and if index
     * 31 is out of range the list comes back empty.
     */
    public final ArrayList<String> buildStatsList(String[] sData) {
        ArrayList<String> sTypes = new ArrayList<>();

        try {
            // column 31 holds the app name when it is long enough, else the current app name is used
            String appNameTwo;
            if (sData[31].length() > 5) {
                appNameTwo = sData[31];
            } else {
                appNameTwo = dataSource.getAppName();
            }
            // A pro name shows the same rows as its free name.
            appNameTwo = appNameTwo.replace("pro", "free");

            // Names that match no case keep the Tennis label.
            String strAppName = "Tennis";
            switch(appNameTwo){
                case "tennisfree":
                case "tennispro":
                    strAppName = "Tennis";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    strAppName = "Table Tennis";
                    break;
                case "squashfree":
                case "squashpro":
                    strAppName = "Squash";
                    break;
                case "badminfree":
                case "badminpro":
                    strAppName = "Badminton";
                    break;
                case "picklefree":
                case "picklepro":
                    strAppName = "Pickle Ball";
                    break;
            }


            String vsItem1 = mMatchName;
            // Every line is three 30-character cells: label, value, then percent or a filler such
            // as " " or "N/A".
            sTypes.add(returnFixedLengthString("Player: ")
                    + returnFixedLengthString(vsItem1)
                    + returnFixedLengthString(" "));

            sTypes.add(returnFixedLengthString("Match Type: ")
                    + returnFixedLengthString(strAppName)
                    + returnFixedLengthString(" "));

            String vsItem4 = sData[0];
            sTypes.add(returnFixedLengthString("Matches Played: ")
                    + returnFixedLengthString(vsItem4)
                    + returnFixedLengthString(" % "));

            String vsItem = sData[1];
            // Example: 6 wins from 10 matches gives 0.6, which is rounded and then formatted by
            // the helper.
            String vsItemPercent = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem)
                            / Double.parseDouble(sData[0])));
            sTypes.add(returnFixedLengthString("Matches Won: ")
                    + returnFixedLengthString(vsItem)
                    + returnFixedLengthString(vsItemPercent));

            String vsItem20 = sData[22];
            String vsItemPercent20 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem20)
                            / Double.parseDouble(sData[21])));
            sTypes.add(returnFixedLengthString("Number of Aces: ")
                    + returnFixedLengthString(vsItem20)
                    + returnFixedLengthString(vsItemPercent20));

            String vsItem10 = sData[19];
            String vsItemPercent10 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem10)
                            / Double.parseDouble(sData[21])));
            sTypes.add(returnFixedLengthString("Total 1st Serves: ")
                    + returnFixedLengthString(vsItem10)
                    + returnFixedLengthString(vsItemPercent10));

            String vsItem1v1 = sData[2];
            String vsItemPercent1v1 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem1v1)
                            / Double.parseDouble(sData[19])));
            sTypes.add(returnFixedLengthString("First Serve Aces: ")
                    + returnFixedLengthString(vsItem1v1)
                    + returnFixedLengthString(vsItemPercent1v1));

            // These sport-specific blocks match the exact app name; a pro name was made free
            // above, so it shows the same rows as its free name.
            switch (appNameTwo) {
                case "tennisfree":
                    String vsItem2v2 = sData[20];
                    String vsItemPercent2v2 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem2v2)
                                    / Double.parseDouble(sData[21])));
                    sTypes.add(returnFixedLengthString("Total 2nd Serves: ")
                            + returnFixedLengthString(vsItem2v2)
                            + returnFixedLengthString(vsItemPercent2v2));

                    String vsItem2 = sData[4];
                    String vsItemPercent2 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem2)
                                    / Double.parseDouble(sData[20])));
                    sTypes.add(returnFixedLengthString("Second Serve Aces: ")
                            + returnFixedLengthString(vsItem2)
                            + returnFixedLengthString(vsItemPercent2));
                    break;
            }

            String vsItem3 = sData[3];
            // No ratio is computed for aces against, so its third cell is the fixed "N/A".
            sTypes.add(returnFixedLengthString("Total Aces Against: ")
                    + returnFixedLengthString(vsItem3)
                    + returnFixedLengthString("N/A"));

            String vsItem30 = sData[23];
            String vsItemPercent30 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem30)
                            / Double.parseDouble(sData[21])));
            sTypes.add("" + returnFixedLengthString("Faults: ")
                    + returnFixedLengthString(vsItem30)
                    + returnFixedLengthString(vsItemPercent30));


            switch (appNameTwo) {
                case "tennisfree":
                    String vsItem3v3 = sData[12];
                    String vsItemPercent3v3 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem3v3)
                                    / Double.parseDouble(sData[19])));
                    sTypes.add("" + returnFixedLengthString("First Serve Faults: ")
                            + returnFixedLengthString(vsItem3v3)
                            + returnFixedLengthString(vsItemPercent3v3));

                    String vsItem4v4 = sData[13];
                    String vsItemPercent4v4 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem4v4)
                                    / Double.parseDouble(sData[20])));
                    sTypes.add("" + returnFixedLengthString("Second Serve Faults: ")
                            + returnFixedLengthString(vsItem4v4)
                            + returnFixedLengthString(vsItemPercent4v4));
                    break;
            }

            String vsItem3v3v3 = sData[6];
            String vsItemPercent3v3v3 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem3v3v3)
                            / Double.parseDouble(sData[24])));
            sTypes.add("" + returnFixedLengthString("Winners FH: ")
                    + returnFixedLengthString(vsItem3v3v3)
                    + returnFixedLengthString(vsItemPercent3v3v3));

            String vsItem311v311 = sData[7];
            String vsItemPercent311v311 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem311v311)
                            / Double.parseDouble(sData[24])));
            sTypes.add("" + returnFixedLengthString("Winners BH: ")
                    + returnFixedLengthString(vsItem311v311)
                    + returnFixedLengthString(vsItemPercent311v311));


            // Because pro names were rewritten above, squash arrives here as "squashfree". Each
            // listed name adds its own lines, all divided by index 30, and any other name adds
            // nothing here.
            switch (appNameTwo) {
                case "squash":
                case "squashfree":
                case "squashpro":
                    String vsItem5v5 = sData[15];
                    String vsItemPercent5v5 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem5v5)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Let Wins: ")
                            + returnFixedLengthString(vsItem5v5)
                            + returnFixedLengthString(vsItemPercent5v5));

                    String vsItem900 = sData[15];
                    String vsItemPercent900 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem900)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Winners FV: ")
                            + returnFixedLengthString(vsItem900)
                            + returnFixedLengthString(vsItemPercent900));

                    String vsItem1000 = sData[16];
                    String vsItemPercent1000 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem1000)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Winners BV: ")
                            + returnFixedLengthString(vsItem1000)
                            + returnFixedLengthString(vsItemPercent1000));
                    break;
                case "badminfree":
                case "picklefree":
                case "tennisfree":

                    String vsItem900Two = sData[15];
                    String vsItemPercent900Two = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem900Two)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Winners FV: ")
                            + returnFixedLengthString(vsItem900Two)
                            + returnFixedLengthString(vsItemPercent900Two));

                    String vsItem1000Two = sData[16];
                    String vsItemPercent1000Two = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem1000Two)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Winners BV: ")
                            + returnFixedLengthString(vsItem1000Two)
                            + returnFixedLengthString(vsItemPercent1000Two));
                    break;
                case "tbltennisfree":
                    // Table tennis adds only the let serves line from this switch.
                    String vsItem5v5Two = sData[15];
                    String vsItemPercent5v5Two = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem5v5Two)
                                    / Double.parseDouble(sData[30])));
                    sTypes.add("" + returnFixedLengthString("Let Serves: ")
                            + returnFixedLengthString(vsItem5v5Two)
                            + returnFixedLengthString(vsItemPercent5v5Two));
                    break;
            }

            // From here on the lines are shown for every sport. With no parse failure, a tennis
            // row yields 23 lines, squash 18, badminton and pickle ball 17, table tennis 16 and an
            // unrecognised name 15.
            String vsItem12 = sData[17];
            String vsItemPercent12 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem12)
                            / Double.parseDouble(sData[26])));
            sTypes.add("" + returnFixedLengthString("Errors FH:")
                    + returnFixedLengthString(vsItem12)
                    + returnFixedLengthString(vsItemPercent12));


            String vsItem12vs = sData[18];
            String vsItemPercent12vs = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem12vs)
                            / Double.parseDouble(sData[26])));
            sTypes.add(returnFixedLengthString("Errors BH:")
                    + returnFixedLengthString(vsItem12vs)
                    + returnFixedLengthString(vsItemPercent12vs));


            String vsItem13 = sData[10];
            String vsItemPercent13 = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem13)
                            / Double.parseDouble(sData[25])));
            sTypes.add(returnFixedLengthString("Unforced ForeHand:")
                    + returnFixedLengthString(vsItem13)
                    + returnFixedLengthString(vsItemPercent13));


            String vsItem13vs = sData[11];
            String vsItemPercent13vs = dataSource.formatPercent(
                    dataSource.roundValue(Double.parseDouble(vsItem13vs)
                            / Double.parseDouble(sData[25])));
            sTypes.add(returnFixedLengthString("Unforced BackHand:")
                    + returnFixedLengthString(vsItem13vs)
                    + returnFixedLengthString(vsItemPercent13vs));


            switch (appNameTwo) {
                case "tennisfree":
                    // Volley errors are shown only for tennis and are divided by index 29.
                    String vsItem14 = sData[27];
                    String vsItemPercent14 = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem14)
                                    / Double.parseDouble(sData[29])));
                    sTypes.add(returnFixedLengthString("Error ForeHand Volley:")
                            + returnFixedLengthString(vsItem14)
                            + returnFixedLengthString(vsItemPercent14));


                    String vsItem14a = sData[28];
                    String vsItemPercent14a = dataSource.formatPercent(
                            dataSource.roundValue(Double.parseDouble(vsItem14a)
                                    / Double.parseDouble(sData[29])));
                    sTypes.add(returnFixedLengthString("Error BackHand Volley:")
                            + returnFixedLengthString(vsItem14a)
                            + returnFixedLengthString(vsItemPercent14a));
                    break;
            }

        }catch(Exception ignore){
            // The error is shown but the lines built so far are still returned.
            showError("Error on Accessing Stats!");
        }

        return sTypes;
    }


}
