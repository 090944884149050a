/*
 * Turns pipe-delimited stats rows into three aligned text columns (labels, values and percents),
 * saves review comments for one match, sends a match report by email and shows failures in an
 * issue text view. The matchId field steers both buildStats and saveComments: -99 selects a
 * summary of every stats row, and any other value selects per-match output and lets comments be
 * written. View lookups start from scrollView. Every catch block reports through showError, which
 * swallows its own failures, so error reporting never throws back into its callers.
 */
package com.telmerex.www.tennis.ui.slideshow;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.telmerex.www.sportsallfree.R;

import base.BaseFragment;
import app.scoring.DatabaseHelper;
import util.ErrorLogger;

import java.util.ArrayList;

public class SlideshowFragment extends BaseFragment {
    /**
     * Root view used by saveComments and showError to find the comments box and the issue text.
     */
    public NestedScrollView scrollView;
    /**
     * Store that saveComments writes through; nothing in this fragment assigns it.
     */
    public DatabaseHelper dataSource;
    /**
     * Second table of per-match output, written by buildStats only in the four-row case; otherwise
     * it keeps its earlier contents.
     */
    public ArrayList extraRows = new ArrayList<>();
    /**
     * Filled by saveComments just before an update and kept on the fragment afterwards.
     */
    public String whereClause = "";
    public String tableName = "";
    public int selectedPosition = -99;
    public String selectedText = "";
    public String selectedValue = "";
    // -99 means that no single match is selected
    public Integer matchId = -99;

    /**
     * Splits each string in list on the pipe character and builds column text from numbered
     * fields, returning the list of column strings or an empty list if nothing applies. Any
     * exception, such as a row with too few fields, ends the loop; the method then reports the
     * error and returns what was built so far.
     */
    public final ArrayList buildStats(ArrayList list) {
        StringBuilder labels = new StringBuilder();
        StringBuilder values = new StringBuilder();
        StringBuilder percents = new StringBuilder();
        ArrayList result = new ArrayList<>();
        try {
            // In summary mode each row adds six entries: its three columns followed by three empty
            // strings.
            if (this.matchId.intValue() == -99) {
                // Summary mode: every stats row becomes a block of label, value and percent columns
                String sportName = "";
                for (int i = 0; i < list.size(); i++) {
                    String[] fields = ((String) list.get(i)).split("\\|");
                    // A row whose first field is "0" (no matches played) is skipped, so the
                    // Matches Won ratio never divides by zero matches.
                    if (fields.length > 0 && !fields[0].equals("0")) {
                        String sportCode;
                        // Field 31 counts as a sport code only when it is longer than five
                        // characters; shorter values fall back to the default sport.
                        if (fields[31].length() > 5) {
                            sportCode = fields[31];
                        } else {
                            sportCode = DatabaseHelper.getDefaultSport();
                        }
                        // A pro code shows the same rows as its free code.
                        sportCode = sportCode.replace("pro", "free");
                        // sportName is declared outside the loop, so a code this switch does not
                        // match keeps the previous row's name, or the empty string on the first
                        // row.
                        switch (sportCode) {
                            case "badminfree":
                            case "badminpro":
                                sportName = "Badminton";
                                break;
                            case "tennisfree":
                            case "tennispro":
                                sportName = "Tennis";
                                break;
                            case "picklefree":
                            case "picklepro":
                                sportName = "Pickle Ball";
                                break;
                            case "tbltennisfree":
                            case "tbltennispro":
                                sportName = "Table Tennis";
                                break;
                            case "squashfree":
                            case "squashpro":
                                sportName = "Squash";
                                break;
                            default:
                                break;
                        }
                        // Each line of output appends to all three builders together, so line n of
                        // labels, values and percents always describes the same stat; any new row
                        // must append to all three.
                        labels.append("Match Type: \r\n");
                        values.append(sportName);
                        values.append("\r\n");
                        percents.append("  \r\n");
                        labels.append("Matches Played: \r\n");
                        values.append(fields[0]);
                        values.append("\r\n");
                        percents.append(" % \r\n");
                        labels.append("Matches Won: \r\n");
                        values.append(fields[1]);
                        values.append("\r\n");
                        // Percent cells are the raw quotient passed to roundValue and then
                        // formatNumber: for example, 4 wins in 10 matches gives 4 / 10 = 0.4.
                        // Double division by a zero field does not throw; it yields NaN or
                        // Infinity before rounding.
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[1]) / Double.parseDouble(fields[0])))));
                        percents.append("\r\n");
                        labels.append("Number of Aces: \r\n");
                        values.append(fields[22]);
                        values.append("\r\n");
                        // Field 21 is the denominator for aces, total first serves, second serves
                        // and faults.
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[22]) / Double.parseDouble(fields[21])))));
                        percents.append("\r\n");
                        labels.append("Total 1st Serves: \r\n");
                        values.append(fields[19]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[19]) / Double.parseDouble(fields[21])))));
                        percents.append("\r\n");
                        labels.append("First Serve Aces: \r\n");
                        values.append(fields[2]);
                        values.append("\r\n");
                        // First serve aces are counted over field 19, the first-serve total shown
                        // just above, not over field 21.
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[2]) / Double.parseDouble(fields[19])))));
                        percents.append("\r\n");
                        // Only the exact code tennisfree adds the second-serve rows; the other
                        // sports skip them.
                        if ("tennisfree".equals(sportCode)) {
                            labels.append("Total 2nd Serves: \r\n");
                            values.append(fields[20]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[20]) / Double.parseDouble(fields[21])))));
                            percents.append("\r\n");
                            labels.append("Second Serve Aces: \r\n");
                            values.append(fields[4]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[4]) / Double.parseDouble(fields[20])))));
                            percents.append("\r\n");
                        }
                        labels.append("Total Aces Against: \r\n");
                        values.append(fields[3]);
                        values.append("\r\n");
                        // Aces against have no ratio, so the percent column gets a fixed "N/A"
                        // line to stay aligned.
                        percents.append("N/A\r\n");
                        labels.append("Faults: \r\n");
                        values.append(fields[23]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[23]) / Double.parseDouble(fields[21])))));
                        percents.append("\r\n");
                        // Tennis serve faults are counted over their own serve totals: field 12
                        // over field 19 and field 13 over field 20.
                        if ("tennisfree".equals(sportCode)) {
                            labels.append("First Serve Faults: \r\n");
                            values.append(fields[12]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[12]) / Double.parseDouble(fields[19])))));
                            percents.append("\r\n");
                            labels.append("Second Serve Faults: \r\n");
                            values.append(fields[13]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[13]) / Double.parseDouble(fields[20])))));
                            percents.append("\r\n");
                        }
                        labels.append("Winners FH: \r\n");
                        values.append(fields[6]);
                        values.append("\r\n");
                        // Both winner rows use field 24 as the denominator; errors below use field
                        // 26 and unforced errors use field 25.
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[6]) / Double.parseDouble(fields[24])))));
                        percents.append("\r\n");
                        labels.append("Winners BH: \r\n");
                        values.append(fields[7]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[7]) / Double.parseDouble(fields[24])))));
                        percents.append("\r\n");
                        // Only the free codes match here; pro codes were made free above.
                        // Field 27 is counted over field 29 for let serves, let wins and, further
                        // down, forehand volley errors.
                        switch (sportCode) {
                            case "tbltennisfree":
                                labels.append("Let Serves:\r\n");
                                values.append(fields[27]);
                                values.append("\r\n");
                                percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[27]) / Double.parseDouble(fields[29])))));
                                percents.append("\r\n");
                                break;
                            case "squashfree":
                                labels.append("Let Wins:\r\n");
                                values.append(fields[27]);
                                values.append("\r\n");
                                percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[27]) / Double.parseDouble(fields[29])))));
                                percents.append("\r\n");
                                // falls through to the volley winners
                            case "badminfree":
                            case "picklefree":
                            case "tennisfree":
                                // Badminton, pickleball, tennis and, through the fall-through,
                                // squash add volley winners over field 30; table tennis stops
                                // after its let row, and an unknown code adds neither.
                                labels.append("Winners FV: \r\n");
                                values.append(fields[15]);
                                values.append("\r\n");
                                percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[15]) / Double.parseDouble(fields[30])))));
                                percents.append("\r\n");
                                labels.append("Winners BV: \r\n");
                                values.append(fields[16]);
                                values.append("\r\n");
                                percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[16]) / Double.parseDouble(fields[30])))));
                                percents.append("\r\n");
                                break;
                            default:
                                break;
                        }
                        labels.append("Errors FH:\r\n");
                        values.append(fields[17]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[17]) / Double.parseDouble(fields[26])))));
                        percents.append("\r\n");
                        labels.append("Errors BH:\r\n");
                        values.append(fields[18]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[18]) / Double.parseDouble(fields[26])))));
                        percents.append("\r\n");
                        labels.append("Unf FH:\r\n");
                        values.append(fields[10]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[10]) / Double.parseDouble(fields[25])))));
                        percents.append("\r\n");
                        labels.append("Unf BH:\r\n");
                        values.append(fields[11]);
                        values.append("\r\n");
                        percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[11]) / Double.parseDouble(fields[25])))));
                        percents.append("\r\n");
                        // Tennis volley errors reuse field 27, the same value shown as let serves
                        // or let wins for the other sports.
                        if ("tennisfree".equals(sportCode)) {
                            labels.append("Error FHV:\r\n");
                            values.append(fields[27]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[27]) / Double.parseDouble(fields[29])))));
                            percents.append("\r\n");
                            labels.append("Error BHV:\r\n");
                            values.append(fields[28]);
                            values.append("\r\n");
                            percents.append(DatabaseHelper.formatNumber(Double.valueOf(DatabaseHelper.roundValue(Double.parseDouble(fields[28]) / Double.parseDouble(fields[29])))));
                            percents.append("\r\n");
                        }
                        // The three empty strings after the columns give each block the same
                        // six-entry shape in the result list.
                        result.add(labels.toString());
                        result.add(values.toString());
                        result.add(percents.toString());
                        result.add("");
                        result.add("");
                        result.add("");
                        // New builders make each row's block stand alone, so later rows do not
                        // repeat earlier text.
                        labels = new StringBuilder();
                        values = new StringBuilder();
                        percents = new StringBuilder();
                    }
                }
            } else {
                // Per-match mode accepts only two or four rows; any other count leaves result
                // empty.
                int size = list.size();
                if (size != 2) {
                    if (size == 4) {
                        // Rows pair as 0 with 2 and 1 with 3; rows 2 and 3 are passed as the
                        // second argument of each buildMatchStats call.
                        String[] row0 = ((String) list.get(0)).split("\\|");
                        String[] row2 = ((String) list.get(2)).split("\\|");
                        String[] row1 = ((String) list.get(1)).split("\\|");
                        String[] row3 = ((String) list.get(3)).split("\\|");
                        if (row0.length > 0) {
                            // Fields 27 and 39 of row 0 go to the first pair, so row 0 needs at
                            // least 40 fields or the catch below returns an empty result.
                            result = buildMatchStats(row0, row2, row0[27], row0[39], true);
                        }
                        // Runs even without the check above and also reads row 0, taking fields 37
                        // and 38 for the second pair; its result goes to extraRows rather than
                        // being returned.
                        this.extraRows = buildMatchStats(row1, row3, row0[37], row0[38], false);
                        return result;
                    }
                } else {
                    // With two rows there is one pair, built and returned directly with the same
                    // row-0 fields as the first pair in the four-row case.
                    String[] row0 = ((String) list.get(0)).split("\\|");
                    String[] row1 = ((String) list.get(1)).split("\\|");
                    if (row0.length > 0) {
                        return buildMatchStats(row0, row1, row0[27], row0[39], true);
                    }
                }
            }
            return result;
        } catch (Exception ignored) {
            // After an exception the caller gets the partial result; in summary mode complete
            // earlier blocks remain in it.
            showError("Error on Accessing Stats!");
            return result;
        }
    }

    /**
     * Writes the comments box text into the reviewcomments column of the tblmatches row whose
     * matches value equals matchId.
     */
    public final void saveComments() {
        try {
            ContentValues contentValues = new ContentValues();
            // Table and where clause are set on the fragment before the matchId check, so they
            // change even when nothing is written.
            this.tableName = "tblmatches";
            this.whereClause = "matches = ? ";
            // With no single match selected (-99) the method writes nothing and reports nothing.
            if (this.matchId.intValue() != -99) {
                String[] whereArgs = {String.valueOf(this.matchId)};
                // A missing scrollView or comments box makes this line throw, and the catch turns
                // that into the saving error message.
                contentValues.put("reviewcomments", ((TextView) this.scrollView.findViewById(R.id.textcomments)).getText().toString());
                this.dataSource.updateRows(this.tableName, contentValues, this.whereClause, whereArgs);
            }
        } catch (Exception ignored) {
            showError("Error on Saving comments!");
        }
    }

    /**
     * Builds a plain-text send intent and opens a chooser; the body is prefixed with a "Match : "
     * line naming the match.
     */
    public final void sendEmail(StringBuilder body, String match, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A comma-separated list becomes several recipients without trimming, so "one, two" keeps
        // the leading space on "two"; a single address becomes a one-element array.
        if (email.contains(",")) {
            String[] recipients = email.split("\\,");
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        } else {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        // requireContext sits outside the try block, so calling this on a detached fragment throws
        // instead of reporting through showError.
        intent.putExtra(Intent.EXTRA_SUBJECT, ErrorLogger.concat("Match : ", match, ". ").append(requireContext().getString(R.string.app_name)).append(" App").toString());
        intent.putExtra(Intent.EXTRA_TEXT, "Match : " + match + "\r\n" + body);
        try {
            // Only a missing handling activity is caught; the chooser title is what the user sees
            // while picking an app.
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ignored) {
            showError("There are no email clients installed!");
        }
    }

    /**
     * Shared error sink for every method here; it shows message in the issue text view and never
     * throws.
     */
    public final void showError(String message) {
        try {
            TextView textView = (TextView) this.scrollView.findViewById(R.id.txtissue);
            // A layout without the issue view drops the message silently, and the catch also
            // covers a null scrollView.
            if (textView != null) {
                textView.setText(message);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the menu_info resource into the menu passed in.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_info, menu);
    }
}
