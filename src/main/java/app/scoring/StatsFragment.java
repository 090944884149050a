/*
 * Displays and emails racket-sport statistics for one player, either career totals or one singles
 * or doubles match, built from rows that DatabaseHelper returns as pipe-delimited strings. On each
 * resume, loadPlayers fills the player spinner. fillPlayerSpinner then calls loadMatches, which
 * renders the leading "Career Stats" entry through loadStats into the item, value and percentage
 * text views. These steps share mutable fields: a matchNo of -99 marks career mode, playerAutoId
 * names the player, and each query overwrites whereClause, fromClause and rows, so exportStats and
 * saveComments act on whatever the last loadStats left behind. buildStatsRows and buildStatsReport
 * produce the on-screen columns, while buildPlayerSummary and buildMatchComparison produce
 * 30-character padded lines for the email that exportStats sends through an ACTION_SEND chooser.
 * Most methods catch every exception and report it as text through showError instead of throwing.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import app.host.HostActivity;

import java.util.ArrayList;

/**
 * Holds all selection and query state in public fields, and assigns every view and database member
 * in onCreateView. Methods that read rootView, db, activity or the spinners therefore only work
 * after that call; onResume, which starts the load chain, comes after it in the fragment
 * lifecycle.
 */
public class StatsFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Assigned only in onCreateView, and every view lookup below goes through it.
     */
    public View rootView;

    /**
     * Set once in onCreateView by casting requireActivity(). It is the Context for both spinner
     * adapters, every AlertDialog and the DatabaseHelper, so it must be in place before
     * loadPlayers or showAlert runs.
     */
    public HostActivity activity;

    /**
     * Created in onCreateView from the host activity. Every query, app-key lookup, percentage
     * conversion (toPercent then formatValue), duration format, email lookup and update in this
     * class goes through this one helper.
     */
    public DatabaseHelper db;

    /**
     * Player list spinner. fillPlayerSpinner gives it a new adapter over playerNames on each
     * player load, and onCreateView creates its listener with 0.
     */
    public Spinner playerSpinner;

    /**
     * Match list spinner. loadMatches binds it to matchNames, whose first entry is the Career
     * Stats item, and onCreateView creates its listener with 1.
     */
    public Spinner matchSpinner;

    /**
     * Result list shared by loadStats and exportStats. Each reassigns it to the list returned by
     * its latest getRows call, so its contents belong to whichever of them ran last.
     * buildStatsRows declares a local list with the same name and never touches this field.
     */
    public ArrayList rows = new ArrayList();

    /**
     * Match entries for the selected player, with "Career Stats" inserted at index 0 by
     * loadMatches; their text is copied into matchNames for the spinner.
     */
    public ArrayList matchList = new ArrayList();

    /**
     * Partner-pair columns for a doubles match. buildStatsRows assigns it as a side effect when it
     * gets four rows. loadStats clears it before each build and, when it is not empty, appends its
     * first three entries under the main columns.
     */
    public ArrayList extraRows = new ArrayList();

    /**
     * SQL condition text for the next db.getRows or db.update call. Every method that queries
     * writes it immediately before use, so nothing relies on a value left from an earlier call.
     */
    public String whereClause = "";

    /**
     * Table list paired with whereClause and overwritten together with it before each query, e.g.
     * " tblmatches " for stats or a two-table join for the lookup in loadStats.
     */
    public String fromClause = "";

    /**
     * Player key used in the career query. loadStats sets it from column 0 of each lookup row, so
     * the last row wins; it stays -99 until the first successful lookup.
     */
    public int playerAutoId = -99;

    /**
     * Display text of the chosen match entry. exportStats puts it in the email subject and falls
     * back to matchNames[matchIndex] when it is empty; loadMatches sets it to the Career Stats
     * entry.
     */
    public String selectedMatch = "";

    /**
     * Display name of the chosen player. The career lookup in loadStats, the player line of
     * buildPlayerSummary and the recipient lookup in exportStats all read it, and
     * fillPlayerSpinner sets it to the second name.
     */
    public String selectedPlayer = "";

    /**
     * Holds both the career-mode marker and the match number. -99 selects career queries and
     * output everywhere; any other value is the number parsed from the match entry and filters the
     * match queries and saveComments. It is compared as an unboxed int.
     */
    public Integer matchNo = -99;

    /**
     * App key read from db.getAppKey at the end of the try block in onCreateView. The query
     * switches compare it with two app ids to choose the first getRows argument.
     */
    public String appId = "";

    /**
     * Player names shown in the spinner, one per row from the player query. The starting array has
     * a single null element, so exportStats's fallback reads null if it runs before any load.
     */
    public String[] playerNames = new String[1];

    /**
     * Match entry texts for the spinner, rebuilt by loadMatches with the career entry at index 0;
     * the starting array is one element holding null.
     */
    public String[] matchNames = new String[1];

    /**
     * Position used by exportStats when selectedPlayer is empty. fillPlayerSpinner sets it to 1
     * together with the spinner selection, so both point to the same name.
     */
    public int playerIndex = 0;

    /**
     * Position used by exportStats when selectedMatch is empty; 0 is the Career Stats entry that
     * loadMatches places first.
     */
    public int matchIndex = 0;

    public StatsFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds a plain-text report for the current selection and passes it to sendEmail. It relies
     * on state left by loadStats: matchNo chooses career or match mode, and playerAutoId chooses
     * whose career rows are read. Career mode writes one buildPlayerSummary block per row whose
     * first column is not "0", each closed by a separator line. Match mode writes one comparison
     * for two rows, two for four rows and none for other counts. The review text box is appended
     * last; any exception before sendEmail shows "Error in export!" with the message and sends
     * nothing.
     */
    public final void exportStats() {

        StringBuilder sb = new StringBuilder();

        // Boxed zero passed as the last argument of every stats getRows call in this method, the
        // same 0 that loadStats passes.
        Integer intZero = 0;

        String player2Name = "";

        String player3Name = "";

        String player4Name = "";

        try {

            // An empty selection falls back to the spinner arrays by index, e.g. playerIndex 1
            // gives playerNames[1], the name fillPlayerSpinner selected. The value assigned here
            // stays in the field for later exports.
            if (selectedPlayer.equals("")) {
                selectedPlayer = playerNames[playerIndex];
            }

            if (selectedMatch.equals("")) {
                selectedMatch = matchNames[matchIndex];
            }

            //process selected match
            rows.clear();

            // loadStats sets -99 for the Career Stats entry, so this branch exports every career
            // row for playerAutoId and skips rows whose result column is -99.
            if (matchNo == -99) {
                //player work
                whereClause = " where pautoid = " + playerAutoId + " and result <> -99";
                fromClause = " tblmatches ";

                // Both listed app ids select row id 27, and any other key uses 19. That includes
                // the empty appId left when onCreateView stops before reading it. The match branch pairs 28
                // and 20 the same way.
                switch (appId) {

                    case "sportsallfree":
                        rows = db.getRows(27, whereClause, fromClause, intZero);
                        break;
                    case "sportsallpro":
                        rows = db.getRows(27, whereClause, fromClause, intZero);
                        break;
                    default:
                        rows = db.getRows(19, whereClause, fromClause, intZero);
                        break;
                }

                for (int x = 0; x < rows.size(); x++) {

                    // The pipe must be escaped because split takes a regular expression; a bare
                    // "|" is an empty alternation and would split between every character.
                    String[] vals = rows.get(x).toString().split("\\|");

                    //skip empty matches
                    if (vals.length > 0 && !vals[0].equals("0")) {
                        // Column 0 is printed as Matches Played and is the divisor for Matches Won
                        // inside buildPlayerSummary, so skipping "0" rows also avoids a 0.0
                        // divisor there. Each returned line is written with a CRLF ending.
                        ArrayList xRows = buildPlayerSummary(vals);

                        //write the data into output
                        for (int y = 0; y < xRows.size(); y++) {
                            sb.append(xRows.get(y).toString());
                            sb.append("\r\n");
                        }

                        // The separator follows every exported career block, including the last
                        // one.
                        sb.append("===========================\r\n");
                    }
                }

            } else {

                //match stats summary work
                whereClause = " where matches = " + matchNo + " order by teamno asc";
                // The match rows are sorted by team number, and the four-row case below pairs them
                // by position only.
                fromClause = " tblmatches ";

                switch (appId) {
                    case "sportsallfree":
                        rows = db.getRows(28, whereClause, fromClause, intZero);
                        break;
                    case "sportsallpro":
                        rows = db.getRows(28, whereClause, fromClause, intZero);
                        break;
                    default:
                        rows = db.getRows(20, whereClause, fromClause, intZero);
                        break;
                }


                // The row count decides the layout: two rows are a singles match and four a
                // doubles match. Any other count writes no statistics, so the email carries only
                // sendEmail's header line and the review comments.
                switch (rows.size()) {

                    case 2: {

                        // Row 0 is this side and row 1 the other side. Both are split before the
                        // list is cleared, so the arrays stay usable.
                        String[] vals = rows.get(0).toString().split("\\|");

                        String[] otherVals = rows.get(1).toString().split("\\|");

                        if (vals.length > 0) {

                            // rows is cleared and then reassigned, so after this branch the field
                            // holds the comparison lines rather than the query result.
                            rows.clear();

                            // Passing true adds the date, type, duration and score header lines.
                            // This side's name comes from column 27 of row 0 and the other side's
                            // name from column 39 of the same row, not from row 1.
                            rows = buildMatchComparison(vals, otherVals, vals[27], vals[39], true);

                            //write rows to sb
                            for (int x = 0; x < rows.size(); x++) {
                                sb.append(rows.get(x).toString());
                                sb.append("\r\n");
                            }
                        }

                        break;
                    }

                    case 4: {

                        // With the rows sorted by team number, row 0 is compared with row 2 for
                        // the first pair and row 1 with row 3 for the partner pair.
                        String[] vals = rows.get(0).toString().split("\\|");

                        String[] otherVals = rows.get(2).toString().split("\\|");

                        String[] pairedValues = rows.get(1).toString().split("\\|");

                        String[] pairedOtherVals = rows.get(3).toString().split("\\|");

                        rows.clear();

                        // The first pair gets the header lines because true is passed. Its names
                        // come from the same columns 27 and 39 used for singles.
                        if (vals.length > 0) {

                            //doubles summary
                            rows = buildMatchComparison(vals, otherVals, vals[27], vals[39], true);

                            // player2Name, player3Name and player4Name are set only on the doubles
                            // path. For singles and career exports, getEmailList receives them
                            // empty.
                            player2Name = vals[27];

                            //write row to sb
                            for (int x = 0; x < rows.size(); x++) {
                                sb.append(rows.get(x).toString());
                                sb.append("\r\n");
                            }
                        }

                        // Cleared before reuse. The partner comparison then replaces the list, and
                        // a blank line separates its lines from the first pair's.
                        rows.clear();

                        //doubles players
                        rows = buildMatchComparison(pairedValues, pairedOtherVals, vals[37], vals[38], false);

                        // The partner names come from columns 37 and 38 of row 0, not from rows 1
                        // or 3. Passing false leaves out the header and switches the set sections
                        // to the partner slots.
                        player3Name = vals[37];

                        player4Name = vals[38];

                        //write rows to the sb
                        sb.append("\r\n");

                        for (int x = 0; x < rows.size(); x++) {
                            sb.append(rows.get(x).toString());
                            sb.append("\r\n");
                        }

                        break;
                    }

                    default:
                        break;
                }
            }

            TextView comment = (TextView) rootView.findViewById(R.id.tvt_match_comments);

            // The review text comes from the on-screen box, so text typed but not yet saved
            // through saveComments still goes into the email.
            TextView reviewComments = (TextView) rootView.findViewById(R.id.textcomments);

            // append returns the same builder, so exportText and sb are one object; the comments
            // are followed by two CRLF line endings.
            StringBuilder exportText = sb.append(reviewComments.getText().toString()).append("\r\n").append("\r\n");

            //send email
            String emailList = db.getEmailList(selectedPlayer, player2Name, player3Name, player4Name);

            // selectedMatch becomes the subject and the first body line; in career mode it is the
            // Career Stats entry text. The recipients come from db.getEmailList for the selected
            // player and any doubles names.
            sendEmail(exportText, selectedMatch, emailList);

        } catch (Exception ex) {

            // getMessage can return null, which string concatenation prints as "null" after the
            // fixed text.
            showError("Error in export!" + ex.getMessage());
        }

    }

    /**
     * Reloads the player names on every resume. The query passes an order-by clause in the where
     * position, a view name as the table list and 3 as the last argument, not the 0 used by the
     * stats queries. An empty list leaves both spinners and all stats as they were, and any
     * exception is dropped with no message.
     */
    public final void loadPlayers() {

        try {

            //load the users
            ArrayList otherList = db.getRows(17, "  order by displayname asc ", " vwtblusernames ", 3);

            if (!otherList.isEmpty()) {
                //fill the player spinner with values even empty ones
                fillPlayerSpinner(otherList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies each row's text into playerNames, binds it to playerSpinner, selects position 1 and
     * loads that player's matches. Position 1 is used without a size check, so a one-name list
     * throws ArrayIndexOutOfBoundsException before the adapter is replaced. The catch then shows
     * "Error on Filling spinners!" and the spinner keeps its old list.
     */
    public final void fillPlayerSpinner(ArrayList listPlayers) {

        try {
            if (!listPlayers.isEmpty()) {

                // Each load makes a new array sized to the list, so names from an earlier load
                // never remain; each row's toString is the displayed text.
                playerNames = new String[listPlayers.size()];
                for (int i = 0; i < listPlayers.size(); i++) {
                    playerNames[i] = listPlayers.get(i).toString();
                }

                // the second entry is selected by default
                selectedPlayer = playerNames[1];
                // The closed spinner uses the app's spinner_txt_2 layout and the drop-down uses
                // the platform's simple_list_item_1. The adapter reads its items straight from
                // playerNames.
                ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_txt_2, playerNames);

                adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                playerSpinner.setAdapter(adapter);
                // playerIndex is kept equal to the spinner position so that exportStats's fallback
                // picks the same name as the screen.
                playerIndex = 1;
                playerSpinner.setSelection(1, true);

                // selectedPlayer is set two statements earlier because loadStats, reached through
                // loadMatches, builds its career lookup from selectedPlayer and not from the name
                // passed here.
                loadMatches(playerNames[1]);
            }
        } catch (Exception ex) {

            showError("Error on Filling spinners!");
        }

    }

    /**
     * Lists the given player's matches newest first, puts "Career Stats" in front, binds the list
     * to matchSpinner and renders the career entry through loadStats. A subquery finds the player
     * by display name. An exception before setAdapter leaves the old match list in place, and any
     * exception shows "Error on Setting up Stats!!".
     */
    public final void loadMatches(String playerName) {

        try {
            //load players matches

            fromClause = " tblmatches ";

            // Single quotes in the name are doubled so they stay inside the SQL string literal,
            // e.g. a'b becomes a''b. String.valueOf turns a null name into the text "null". Rows
            // with result -99 are left out, as in the career queries.
            whereClause = " where pautoid = (select userkey from tblusernames where displayname = '" + String.valueOf(playerName).replace("'", "''") + "')" + " and result <> -99 order by matches desc";

            //get the list of matches
            matchList.clear();
            // getRows returns a list that replaces matchList, so the clear() above only empties
            // the list object from the previous load.
            matchList = db.getRows(21, whereClause, fromClause, 0);

            // The career entry is inserted at index 0 after the query, so it is first in the
            // spinner, and both matchIndex 0 and matchNames[0] mean career.
            matchList.add(0, "Career Stats");

            //load into spinner
            matchNames = new String[matchList.size()];
            // Each entry's toString becomes the spinner text and, later, the string that loadStats
            // parses, so its format decides whether the match number can be read.
            for (int i = 0; i < matchList.size(); i++) {
                matchNames[i] = matchList.get(i).toString();
            }

            ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_txt_2, matchNames);

            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            matchSpinner.setAdapter(adapter);

            //load default match stats
            loadStats(matchNames[0]);
            // loadStats does not read selectedMatch, so setting it after the call does not change
            // what is shown; it only affects the next export subject. loadStats catches its own
            // errors, so this line runs even when rendering fails.
            selectedMatch = matchNames[0];

        } catch (Exception ex) {

            showError("Error on Setting up Stats!!");
        }

    }

    /**
     * Shows a yes/no dialog with msg. The positive button is wired to a ConfirmClickListener built
     * with this fragment and 1, and the negative button to a CancelClickListener built with 7; the
     * actions belong to those listener classes. A failure while building or showing the dialog is
     * reported as "Error on Dialog Display!".
     */
    public final void showAlert(String msg) {

        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setPositiveButton("yes", new ConfirmClickListener(this, 1));
            alertDialogBuilder.setNegativeButton("No", new CancelClickListener(7));

            alertDialogBuilder.create().show();

        } catch (Exception ex) {

            showError("Error on Dialog Display!");
        }
    }

    /**
     * Renders one match-spinner entry into the stats views in three steps. A lookup query sets
     * matchNo and playerAutoId, a stats query runs with a first getRows argument that depends on
     * appId, and buildStatsRows produces entries that fill the item, value and percentage views
     * and the summary and comment boxes. Text containing "Career Stats" selects career mode;
     * otherwise the part before the first hyphen must be an integer, e.g. "42-..." gives matchNo
     * 42. Any exception stops rendering at that point and shows "Error on Accessing Stats!".
     */
    public final void loadStats(String matchDetails) {

        Integer intZero = 0;

        try {

            // The text before the first hyphen becomes the match number in the else branch; for
            // the career entry the split result is not used.
            String[] strMatch = matchDetails.split("\\-");

            //check if career stats was selected
            if (matchDetails.contains("Career Stats")) {
                //work stats for all matches by player
                matchNo = -99;

                // The career lookup joins user details to user names on userkey, restricted to the
                // selected player, who is found by display name with quotes doubled as in
                // loadMatches.
                fromClause = " tbluserdetails u , tblusernames n";

                whereClause = " where u.userkey = n.userkey and n.userkey = (select userkey from tblusernames where displayname = '" + String.valueOf(selectedPlayer).replace("'", "''") + "')";

            } else {

                //single match selected
                matchNo = Integer.valueOf(strMatch[0]);

                // The match lookup joins user details to match rows on pautoid, restricted to the
                // player of the row whose matchno equals the parsed number, and sorts by username.
                fromClause = " tbluserdetails u , tblmatches n";

                whereClause = " where u.userkey = n.pautoid and n.pautoid = (select pautoid from tblmatches where matchno = '" + strMatch[0] + "') order by u.username ";
            }

            // This lookup only feeds playerAutoId and the column 9 parse below. In match mode the
            // stats query that follows filters on matchNo, not playerAutoId.
            rows = db.getRows(16, whereClause, fromClause, intZero);

            if (rows.size() > 0) {

                for (int x = 0; x < rows.size(); x++) {

                    String[] vals = rows.get(x).toString().split("\\|");

                    if (vals.length > 0) {

                        // Each row overwrites playerAutoId, so column 0 of the last row wins. A
                        // non-numeric column 0 or 9 throws NumberFormatException, which ends in
                        // the error message with the previous stats still on screen.
                        playerAutoId = Integer.parseInt(vals[0]);

                        // the member type is only validated here
                        Integer.parseInt(vals[9]);
                    }
                }
            }

            // The lookup rows are emptied here, and the field is then reassigned to the result of
            // the stats query below.
            rows.clear();

            if (matchNo == -99) {
                //get player statistic
                whereClause = " where pautoid = " + playerAutoId + " and result <> -99";
                // Career statistics come from the tblmatches rows of playerAutoId whose result is
                // not -99, the same filter exportStats uses.
                fromClause = " tblmatches ";

                switch (appId) {
                    case "sportsallfree":
                        rows = db.getRows(27, whereClause, fromClause, intZero);
                        break;
                    case "sportsallpro":
                        rows = db.getRows(27, whereClause, fromClause, intZero);
                        break;
                    default:
                        rows = db.getRows(19, whereClause, fromClause, intZero);
                        break;
                }
            } else {
                //get match statistic
                whereClause = " where matches = " + matchNo + " order by autoid,teamno asc";
                // Match rows come back ordered by autoid and then teamno. buildStatsRows pairs
                // them by position only, so this order decides which rows face each other.
                fromClause = " tblmatches ";

                switch (appId) {
                    case "sportsallfree":
                        rows = db.getRows(28, whereClause, fromClause, intZero);
                        break;
                    case "sportsallpro":
                        rows = db.getRows(28, whereClause, fromClause, intZero);
                        break;
                    default:
                        rows = db.getRows(20, whereClause, fromClause, intZero);
                        break;
                }
            }

            // Three parallel builders feed the item, value and percentage views line by line. In
            // match mode they are replaced, not appended to.
            StringBuilder sbType = new StringBuilder();
            StringBuilder sbValue = new StringBuilder();
            StringBuilder sbPer = new StringBuilder();
            // Cleared before buildStatsRows so that partner columns from an earlier doubles match
            // never appear under a later selection.
            extraRows.clear();

            String matchComments = "";
            String reviewComments;

            // With no stats rows, the main table's visibility is left unchanged and the no-data
            // message is shown with empty value and percentage views.
            if (!rows.isEmpty()) {
                TableLayout mainTab = (TableLayout) rootView.findViewById(R.id.tbl_main_stats);

                // The table is made visible whenever rows exist, even if the build below returns
                // nothing usable.
                mainTab.setVisibility(View.VISIBLE);

                // Career mode returns six entries per played row, the last three empty. Match mode
                // returns the eight entries from buildStatsReport, and other row counts give an
                // empty list.
                ArrayList statRows = buildStatsRows(rows);

                if (!statRows.isEmpty()) {

                    String summary = "";

                    if (matchNo == -99) {

                        // Stepping by 3 across six-entry groups reads the real triple at x and
                        // then the empty triple at x + 3, which the empty-value test drops. E.g.
                        // with one played row, x = 0 shows that row, and x = 3 reads "" and is
                        // skipped. Values beginning with "0" are skipped as well.
                        for (int x = 0; x < statRows.size(); x += 3) {

                            //row | value | %
                            String value = statRows.get(x + 1).toString();

                            //check if value is greater than zero
                            if (!value.startsWith("0") && !value.equals("")) {

                                // Each kept triple is appended and closed by a "=====" line in all
                                // three views, so the career blocks stay aligned.
                                sbType.append(statRows.get(x).toString());
                                sbValue.append(value);
                                sbPer.append(statRows.get(x + 2).toString());

                                sbType.append("=====\r\n");
                                sbValue.append("=====\r\n");
                                sbPer.append("=====\r\n");
                            }
                        }

                    } else {

                        // In match mode the first three entries are used whole: this side's column
                        // goes to the item view, the labels to the value view and the other side's
                        // column to the percentage view.
                        sbType = new StringBuilder(statRows.get(0).toString());

                        sbValue = new StringBuilder(statRows.get(1).toString());

                        sbPer = new StringBuilder(statRows.get(2).toString());

                        //summary match details
                        String duration = db.formatTime(statRows.get(6).toString());

                        // Entry 5 is the date column and entry 6 the raw duration column, which
                        // db.formatTime formats. Entry 7 is the score line, and entry 3 is the
                        // match comments, which also fill the comments box below.
                        summary = "Date:" + statRows.get(5).toString() + " Time:" + duration + "\r\n"
                                + statRows.get(7).toString() + "\r\n"
                                + statRows.get(3).toString();
                    }

                    // In career mode entries 3 and 4 are the empty padding strings, so both
                    // comment boxes are cleared. In match mode they are columns 30 and 31 of the
                    // first row.
                    matchComments = statRows.get(3).toString();

                    reviewComments = statRows.get(4).toString();

                    //update summary box
                    TextView tvComment = (TextView) rootView.findViewById(R.id.tvt_general);

                    // summary is still empty in career mode, so the general box is cleared there.
                    tvComment.setText(summary);

                } else {
                    // statRows is empty when the row count is neither two nor four or a match
                    // build failed, which leaves all three builders empty.
                    reviewComments = "";
                }

                // Only a four-row match fills extraRows. Each view gets a blank line and then the
                // matching partner column, so the partner stats sit under the first pair.
                if (!extraRows.isEmpty()) {

                    //doubles partner details
                    sbType.append("\r\n");
                    sbType.append(extraRows.get(0).toString());

                    sbValue.append("\r\n");
                    sbValue.append(extraRows.get(1).toString());

                    sbPer.append("\r\n");
                    sbPer.append(extraRows.get(2).toString());
                }

                // Fewer than two characters means nothing useful reached the item column. The
                // placeholder then replaces it, while the value and percentage views keep whatever
                // they hold.
                if (sbType.length() < 2) {

                    sbType = new StringBuilder("No Player Match Data Exists. Player must complete a match.");
                }

            } else {

                sbType = new StringBuilder("No Player Match Data Exists. Player must complete a match.");
                reviewComments = "";
            }

            TextView tvItem = (TextView) rootView.findViewById(R.id.tvt_item);

            tvItem.setText(sbType.toString());

            TextView tvi = (TextView) rootView.findViewById(R.id.tvt_value);

            tvi.setText(sbValue.toString());

            TextView tvp = (TextView) rootView.findViewById(R.id.tvt_percentage);

            tvp.setText(sbPer.toString());

            //load match information into box
            TextView tvMs = (TextView) rootView.findViewById(R.id.tvt_match_comments);

            // matchComments and reviewComments go to separate boxes. The review box is also the
            // text that saveComments writes back and exportStats appends.
            tvMs.setText(matchComments);

            TextView tvGc = (TextView) rootView.findViewById(R.id.textcomments);

            tvGc.setText(reviewComments);

        } catch (Exception ex) {

            showError("Error on Accessing Stats!");
        }

    }

    /**
     * Writes the review comments box back through db.update to the tblmatches rows whose matches
     * column equals matchNo, passing the number as the bound ? argument. In career mode (matchNo
     * -99) nothing is written and no message appears. Failures show "Error on Saving comments!".
     */
    public final void saveComments() {

        try {

            ContentValues pairs = new ContentValues();

            fromClause = "tblmatches";

            whereClause = "matches = ? ";

            if (matchNo != -99) {
                // matchNo is converted to text for the single placeholder, e.g. 42 becomes "42".
                String[] whereValue = {String.valueOf(matchNo)};

                TextView tvGc = (TextView) rootView.findViewById(R.id.textcomments);

                pairs.put("reviewcomments", tvGc.getText().toString());

                db.update(fromClause, pairs, whereClause, whereValue);
            }
        } catch (Exception ex) {
            showError("Error on Saving comments!");
        }

    }

    /**
     * Builds an ACTION_SEND intent of type text/plain and opens the system chooser. A comma in
     * emaillist splits it into several EXTRA_EMAIL entries without trimming, so "a, b" gives "a"
     * and " b". Without a comma, the whole string, even an empty one, becomes a one-element array.
     * Subject and body both begin with "Match : " and headerMsg, and the body then carries the
     * report text.
     */
    public final void sendEmail(StringBuilder commentValues, String headerMsg, String emaillist) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (emaillist.contains(",")) {
            intent.putExtra(Intent.EXTRA_EMAIL, emaillist.split("\\,"));
        } else {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emaillist});
        }
        // The subject ends with the app name from string resources; getResources requires the
        // fragment to be attached to its host.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Match : " + headerMsg + ". " + getResources().getString(R.string.app_name) + " App");
        // Concatenation calls toString on the builder, so later changes to commentValues do not
        // affect the intent.
        intent.putExtra(Intent.EXTRA_TEXT, "Match : " + headerMsg + "\r\n" + commentValues);

        try {
            // Only ActivityNotFoundException is handled here. Any other exception propagates to
            // the caller, where exportStats's catch reports it.
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            showError("There are no email clients installed!");
        }

    }

    /**
     * Turns stats query rows into display entries. Career mode builds a type, value and percentage
     * column for each row whose column 0 is not "0", and pads each group to six entries. Match
     * mode delegates to buildStatsReport for two or four rows and returns an empty list for other
     * counts; with four rows it also assigns the partner report to the extraRows field. Any
     * exception shows an error and returns the entries gathered so far.
     */
    public final ArrayList buildStatsRows(ArrayList xValues) {

        // This local list hides the rows field, so the field holding the query result is left
        // untouched.
        ArrayList rows = new ArrayList();
        StringBuilder sbType = new StringBuilder();
        StringBuilder sbValue = new StringBuilder();
        StringBuilder sbPer = new StringBuilder();

        try {

            if (matchNo == -99) {
                //career stats
                String playerType = "";
                // vals is declared outside the loop and replaced by each row's split.
                String[] vals;
                for (int x = 0; x < xValues.size(); x++) {

                    vals = xValues.get(x).toString().split("\\|");

                    //check for empty match
                    if (vals.length > 0 && !vals[0].equals("0")) {

                        // Column 0 is shown as Matches Played and is the divisor for Matches Won,
                        // so rows with "0" produce no entries at all.
                        String keyVal = "";

                        // A key in column 31 longer than five characters is used. A shorter one,
                        // including "", falls back to the app-wide key from db.getAppKey.
                        if (vals[31].length() > 5) {
                            keyVal = vals[31];
                        } else {
                            keyVal = db.getAppKey();
                        }

                        // A pro key shows the same rows as its free key: it becomes that key
                        // here, and the later switches test the free keys alone.
                        keyVal = keyVal.replace("pro", "free");
                        // After the replace only the free cases can match. An unknown key leaves
                        // playerType empty here, whereas buildStatsReport, buildPlayerSummary and
                        // buildMatchComparison fall back to Tennis.
                        switch (keyVal) {

                            case "tennisfree":
                                playerType = "Tennis";
                                break;

                            case "tennispro":
                                playerType = "Tennis";
                                break;

                            case "squashfree":
                                playerType = "Squash";
                                break;

                            case "squashpro":
                                playerType = "Squash";
                                break;

                            case "picklefree":
                                playerType = "Pickle Ball";
                                break;

                            case "picklepro":
                                playerType = "Pickle Ball";
                                break;

                            case "tbltennisfree":
                                playerType = "Table Tennis";
                                break;

                            case "tbltennispro":
                                playerType = "Table Tennis";
                                break;

                            case "badminfree":
                                playerType = "Badminton";
                                break;

                            case "badminpro":
                                playerType = "Badminton";
                                break;
                        }

                        // The three builders grow in lockstep: each stat adds one label line, one
                        // value line and one percentage line, so the three views line up row by
                        // row.
                        sbType.append("Match Type: \r\n");
                        sbValue.append(playerType);
                        sbValue.append("\r\n");
                        sbPer.append("  \r\n");

                        //matches played
                        sbType.append("Matches Played: \r\n");
                        sbValue.append(vals[0]);
                        sbValue.append("\r\n");
                        // The played count has no ratio, so its percentage line is a bare % sign.
                        sbPer.append(" % \r\n");

                        //matches won
                        sbType.append("Matches Won: \r\n");
                        sbValue.append(vals[1]);
                        sbValue.append("\r\n");
                        // Ratios are computed as doubles and passed through db.toPercent and then
                        // db.formatValue, e.g. 7 won of 10 played passes 0.7. A zero divisor gives
                        // Infinity or NaN, not an exception.
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[1]) / Double.parseDouble(vals[0]))));
                        sbPer.append("\r\n");

                        sbType.append("Number of Aces: \r\n");
                        sbValue.append(vals[22]);
                        sbValue.append("\r\n");
                        // Aces, total first serves and faults all divide by column 21; first serve
                        // aces divide by column 19, the first serve count.
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[22]) / Double.parseDouble(vals[21]))));
                        sbPer.append("\r\n");

                        sbType.append("Total 1st Serves: \r\n");
                        sbValue.append(vals[19]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[19]) / Double.parseDouble(vals[21]))));
                        sbPer.append("\r\n");

                        sbType.append("First Serve Aces: \r\n");
                        sbValue.append(vals[2]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[2]) / Double.parseDouble(vals[19]))));
                        sbPer.append("\r\n");

                        // Only tennis adds the second serve rows, dividing by column 21 and then
                        // by column 20; the other sports add nothing here.
                        switch (keyVal) {

                            case "tbltennisfree":
                                break;

                            case "badminfree":
                                break;

                            //tennis
                            case "tennisfree":

                                sbType.append("Total 2nd Serves: \r\n");
                                sbValue.append(vals[20]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[20]) / Double.parseDouble(vals[21]))));
                                sbPer.append("\r\n");

                                sbType.append("Second Serve Aces: \r\n");
                                sbValue.append(vals[4]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[4]) / Double.parseDouble(vals[20]))));
                                sbPer.append("\r\n");

                                break;

                            case "picklefree":
                                break;

                            case "squashfree":
                                break;

                            default:
                                break;
                        }

                        sbType.append("Total Aces Against: \r\n");
                        sbValue.append(vals[3]);
                        sbValue.append("\r\n");
                        // Aces against show N/A instead of a ratio, so they need no divisor.
                        sbPer.append("N/A");
                        sbPer.append("\r\n");

                        sbType.append("Faults: \r\n");
                        sbValue.append(vals[23]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[23]) / Double.parseDouble(vals[21]))));
                        sbPer.append("\r\n");

                        // Only tennis adds serve faults: first serve faults over column 19 and
                        // second serve faults over column 20.
                        switch (keyVal) {

                            case "tbltennisfree":
                                break;

                            case "badminfree":
                                break;

                            //tennis
                            case "tennisfree":

                                sbType.append("First Serve Faults: \r\n");
                                sbValue.append(vals[12]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[12]) / Double.parseDouble(vals[19]))));
                                sbPer.append("\r\n");

                                sbType.append("Second Serve Faults: \r\n");
                                sbValue.append(vals[13]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[13]) / Double.parseDouble(vals[20]))));
                                sbPer.append("\r\n");

                                break;

                            case "picklefree":
                                break;

                            case "squashfree":
                                break;

                            default:
                                break;
                        }

                        sbType.append("Winners FH: \r\n");
                        sbValue.append(vals[6]);
                        sbValue.append("\r\n");
                        // Forehand and backhand winners share column 24 as divisor, e.g. 6 and 4
                        // winners over 20 give 0.3 and 0.2.
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[6]) / Double.parseDouble(vals[24]))));
                        sbPer.append("\r\n");

                        sbType.append("Winners BH: \r\n");
                        sbValue.append(vals[7]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[7]) / Double.parseDouble(vals[24]))));
                        sbPer.append("\r\n");

                        // Table tennis adds Let Serves from column 27 over 29. Badminton, tennis
                        // and pickle ball add volley winners over column 30, and squash adds Let
                        // Wins from column 27 plus both volley rows.
                        switch (keyVal) {

                            case "tbltennisfree":
                                //tabletennis stats
                                sbType.append("Let Serves:\r\n");
                                sbValue.append(vals[27]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29]))));
                                sbPer.append("\r\n");

                                break;

                            case "badminfree":
                            case "tennisfree":
                            case "picklefree":

                                sbType.append("Winners FV: \r\n");
                                sbValue.append(vals[15]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[30]))));
                                sbPer.append("\r\n");

                                sbType.append("Winners BV: \r\n");
                                sbValue.append(vals[16]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[30]))));
                                sbPer.append("\r\n");

                                break;

                            case "squashfree":

                                sbType.append("Let Wins:\r\n");
                                sbValue.append(vals[27]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29]))));
                                sbPer.append("\r\n");

                                sbType.append("Winners FV: \r\n");
                                sbValue.append(vals[15]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[30]))));
                                sbPer.append("\r\n");

                                sbType.append("Winners BV: \r\n");
                                sbValue.append(vals[16]);
                                sbValue.append("\r\n");
                                sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[30]))));
                                sbPer.append("\r\n");

                                break;

                            default:
                                break;
                        }

                        sbType.append("Errors FH:\r\n");
                        sbValue.append(vals[17]);
                        sbValue.append("\r\n");
                        // For every sport, forced errors divide by column 26 and unforced errors
                        // by column 25.
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[17]) / Double.parseDouble(vals[26]))));
                        sbPer.append("\r\n");

                        sbType.append("Errors BH:\r\n");
                        sbValue.append(vals[18]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[18]) / Double.parseDouble(vals[26]))));
                        sbPer.append("\r\n");

                        sbType.append("Unf FH:\r\n");
                        sbValue.append(vals[10]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[10]) / Double.parseDouble(vals[25]))));
                        sbPer.append("\r\n");

                        sbType.append("Unf BH:\r\n");
                        sbValue.append(vals[11]);
                        sbValue.append("\r\n");
                        sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[11]) / Double.parseDouble(vals[25]))));
                        sbPer.append("\r\n");

                        //volley part for tennis stats
                        if ("tennisfree".equals(keyVal)) {
                            // Tennis shows volley errors from columns 27 and 28 over 29, the same
                            // columns that table tennis and squash show as lets.
                            sbType.append("Error FHV:\r\n");
                            sbValue.append(vals[27]);
                            sbValue.append("\r\n");
                            sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29]))));
                            sbPer.append("\r\n");

                            sbType.append("Error BHV:\r\n");
                            sbValue.append(vals[28]);
                            sbValue.append("\r\n");
                            sbPer.append(db.formatValue(db.toPercent(Double.parseDouble(vals[28]) / Double.parseDouble(vals[29]))));
                            sbPer.append("\r\n");
                        }

                        // each player row fills six entries: type, value, %, and three empty ones
                        rows.add(sbType.toString());
                        // loadStats depends on this order: index 0 type, 1 value, 2 percentage,
                        // then the three padding strings.
                        rows.add(sbValue.toString());
                        rows.add(sbPer.toString());
                        rows.add("");
                        rows.add("");
                        rows.add("");

                        // Fresh builders start the next row's group, so each group holds only its
                        // own row's stats.
                        sbType = new StringBuilder();
                        sbValue = new StringBuilder();
                        sbPer = new StringBuilder();
                    }
                }
            } else {
                //single match stats

                switch (xValues.size()) {
                    // Two rows are a singles match: row 0 faces row 1, with both names taken from
                    // columns 27 and 39 of row 0.
                    case 2: {

                        String[] vals = xValues.get(0).toString().split("\\|");

                        String[] otherVals = xValues.get(1).toString().split("\\|");

                        if (vals.length > 0) {
                            // The eight-entry report is returned directly. If row 0 split to no
                            // columns, the case breaks out and the empty list is returned.
                            return buildStatsReport(vals, otherVals, vals[27], vals[39], true);
                        }

                        break;
                    }

                    // Four rows are a doubles match: row 0 faces row 2 and row 1 faces row 3. The
                    // first report is returned, and the partner report, built with false to select
                    // the partner set slots, goes to the extraRows field.
                    case 4: {
                        //doubles match

                        String[] vals = xValues.get(0).toString().split("\\|");

                        String[] otherVals = xValues.get(2).toString().split("\\|");

                        String[] pairedVals = xValues.get(1).toString().split("\\|");

                        String[] pairedOtherVals = xValues.get(3).toString().split("\\|");

                        if (vals.length > 0) {
                            //doubles summary
                            rows = buildStatsReport(vals, otherVals, vals[27], vals[39], true);
                        }

                        //doubles players
                        extraRows = buildStatsReport(pairedVals, pairedOtherVals, vals[37], vals[38], false);

                        // The caller must read extraRows after this return. loadStats clears it
                        // before calling, so a stale partner report cannot remain.
                        return rows;
                    }

                    default:
                        break;
                }
            }

            // Career results and unmatched row counts return here; the empty list for an unmatched
            // count makes loadStats show the no-data text.
            return rows;

        } catch (Exception ex) {
            showError("Error on Accessing Stats!");
            // On failure, the career groups completed so far are still returned.
            return rows;
        }
    }

    /**
     * Builds the match view for two sides and returns eight entries: this side's column, the label
     * column, the other side's column, columns 30 to 33 of vals and a score line. Overall stats
     * show a count with a percentage, followed by up to five set sections. singleMatch true reads
     * the main set slots and false the partner slots. Entries are added only at the end, so any
     * exception yields an empty list after showError.
     */
    public final ArrayList buildStatsReport(String[] vals, String[] otherVals, String pName, String pAm, boolean singleMatch) {

        ArrayList xrows = new ArrayList();

        try {

            String playerType;

            String keyVal = "";

            // In match rows, column 42 carries the sport key. A value of five characters or fewer
            // falls back to db.getAppKey, e.g. an empty column uses the app's own key.
            if (vals[42].length() > 5) {
                keyVal = vals[42];
            } else {
                keyVal = db.getAppKey();
            }
            // A pro key shows the same rows as its free key.
            keyVal = keyVal.replace("pro", "free");

            // Unlike in buildStatsRows, an unknown key defaults to Tennis here, although the later
            // switches still add no sport-specific rows for it.
            switch (keyVal) {

                case "tennisfree":
                    playerType = "Tennis";
                    break;

                case "tennispro":
                    playerType = "Tennis";
                    break;

                case "squashfree":
                    playerType = "Squash";
                    break;

                case "squashpro":
                    playerType = "Squash";
                    break;

                case "picklefree":
                    playerType = "Pickle Ball";
                    break;

                case "picklepro":
                    playerType = "Pickle Ball";
                    break;

                case "tbltennisfree":
                    playerType = "Table Tennis";
                    break;

                case "tbltennispro":
                    playerType = "Table Tennis";
                    break;

                case "badminfree":
                    playerType = "Badminton";
                    break;

                case "badminpro":
                    playerType = "Badminton";
                    break;

                default:
                    playerType = "Tennis";
                    break;
            }

            // columns: this side's values, the row labels, the other side's values
            StringBuilder sbReport = new StringBuilder("Match Type\r\n");
            // Each column starts with one line to keep the three aligned: the "Match Type" caption
            // in this side's column, the sport name in the label column and a space in the other
            // side's column.
            StringBuilder sbLabels = new StringBuilder(playerType + "\r\n");
            StringBuilder sbOtherReport = new StringBuilder(" \r\n");

            sbReport.append(pName);
            sbReport.append("\r\n");
            sbLabels.append("Players\r\n");
            sbOtherReport.append(pAm);
            sbOtherReport.append("\r\n");

            // Column 29 is shown as each side's Win/Loss text, without a percentage.
            sbReport.append(vals[29]);
            sbReport.append("\r\n");
            sbLabels.append("Win/Loss\r\n");
            sbOtherReport.append(otherVals[29]);
            sbOtherReport.append("\r\n");

            sbLabels.append("Total 1st Serves: \r\n");
            // From here each stat adds one label and one "count(percent%)" line per side, e.g. 30
            // first serves of 50 shows 30 followed by the formatted ratio 0.6.
            sbReport.append(vals[19]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[19]) / Double.parseDouble(vals[21]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[19]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[19]) / Double.parseDouble(otherVals[21]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("Aces: \r\n");
            sbReport.append(vals[22]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[22]) / Double.parseDouble(vals[21]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[22]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[22]) / Double.parseDouble(otherVals[21]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("1st Serve Aces: \r\n");
            sbReport.append(vals[2]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[2]) / Double.parseDouble(vals[19]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[2]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[2]) / Double.parseDouble(otherVals[19]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            // Only tennis adds second serve totals and second serve aces, over columns 21 and 20.
            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":
                    sbLabels.append("Total 2nd Serves: \r\n");
                    sbReport.append(vals[20]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[20]) / Double.parseDouble(vals[21]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[20]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[20]) / Double.parseDouble(otherVals[21]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("2nd Serve Aces: \r\n");
                    sbReport.append(vals[4]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[4]) / Double.parseDouble(vals[20]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[4]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[4]) / Double.parseDouble(otherVals[20]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            // Aces against print the count with a literal "(N/A%)".
            sbLabels.append("Aces Against: \r\n");
            sbReport.append(vals[3]);
            sbReport.append("(");
            sbReport.append("N/A");
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[3]);
            sbOtherReport.append("(");
            sbOtherReport.append("N/A");
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            // Like aces, faults divide by column 21 for both sides.
            sbLabels.append("Faults: \r\n");
            sbReport.append(vals[23]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[23]) / Double.parseDouble(vals[21]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[23]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[23]) / Double.parseDouble(otherVals[21]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            // Only tennis adds serve faults and the break point rows.
            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                case "tennisfree":

                    sbLabels.append("1st Serve Faults: \r\n");
                    sbReport.append(vals[12]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[12]) / Double.parseDouble(vals[19]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[12]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[12]) / Double.parseDouble(otherVals[19]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("2nd Serve Faults: \r\n");
                    sbReport.append(vals[13]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[13]) / Double.parseDouble(vals[20]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[13]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[13]) / Double.parseDouble(otherVals[20]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    //break points: total~won~saved
                    sbLabels.append("BreakPtsWon: \r\n");

                    String[] pArray = null;

                    // Without a tilde the field becomes three "0.0" parts, so the won ratio is
                    // 0.0/0.0, which is NaN. A two-part field such as "5~2" passes here but throws
                    // at index 2 below, which empties the whole report.
                    if (vals[41].contains("~")) {
                        pArray = vals[41].split("~");
                    } else {
                        pArray = new String[]{"0.0", "0.0", "0.0"};
                    }

                    // Part 1 is shown as won and part 0 divides it, e.g. "8~3~2" shows 3 with the
                    // ratio 0.375.
                    sbReport.append(pArray[1]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(pArray[1]) / Double.parseDouble(pArray[0]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    String[] oPArray = null;

                    if (otherVals[41].contains("~")) {
                        oPArray = otherVals[41].split("~");
                    } else {
                        oPArray = new String[]{"0.0", "0.0", "0.0"};
                    }

                    sbOtherReport.append(oPArray[1]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(oPArray[1]) / Double.parseDouble(oPArray[0]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    // Saved (part 2) and total (part 0) are shown as bare counts.
                    sbLabels.append("BreakPts Saved:\r\n");
                    sbReport.append(pArray[2]);
                    sbReport.append("\r\n");

                    sbOtherReport.append(oPArray[2]);
                    sbOtherReport.append("\r\n");

                    sbLabels.append("Total BreakPts:\r\n");
                    sbReport.append(pArray[0]);
                    sbReport.append("\r\n");

                    sbOtherReport.append(oPArray[0]);
                    sbOtherReport.append("\r\n");

                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            // As in the career view, forehand and backhand winners divide by column 24.
            sbLabels.append("WinnersFH: \r\n");
            sbReport.append(vals[6]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[6]) / Double.parseDouble(vals[24]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[6]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[6]) / Double.parseDouble(otherVals[24]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("WinnersBH: \r\n");
            sbReport.append(vals[7]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[7]) / Double.parseDouble(vals[24]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[7]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[7]) / Double.parseDouble(otherVals[24]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            // Sport-specific rows: table tennis shows Let Serves from column 34 over 36, and
            // badminton and tennis show volley winners over column 40. Pickle ball shows lets and
            // volley winners, and squash shows Let Wins and volley winners. These columns differ
            // from the ones the career rows use.
            switch (keyVal) {

                case "tbltennisfree":
                    //tabletennis stats
                    sbLabels.append("Let Serves:\r\n");
                    sbReport.append(vals[34]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[34]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    break;

                case "badminfree":
                case "tennisfree":

                    sbLabels.append("WinnersFV: \r\n");
                    sbReport.append(vals[15]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[15]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("WinnersBV: \r\n");
                    sbReport.append(vals[16]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[16]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    break;

                case "picklefree":
                    sbLabels.append("Let serves:\r\n");
                    sbReport.append(vals[34]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[34]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("WinnersFV: \r\n");
                    sbReport.append(vals[15]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[15]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("WinnersBV: \r\n");
                    sbReport.append(vals[16]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[16]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");
                    break;

                case "squashfree":

                    sbLabels.append("Let Wins:\r\n");
                    sbReport.append(vals[34]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[34]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("WinnersFV: \r\n");
                    sbReport.append(vals[15]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[15]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");

                    sbLabels.append("WinnersBV: \r\n");
                    sbReport.append(vals[16]);
                    sbReport.append("(");
                    sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]))));
                    sbReport.append("%)");
                    sbReport.append("\r\n");

                    sbOtherReport.append(otherVals[16]);
                    sbOtherReport.append("(");
                    sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]))));
                    sbOtherReport.append("%)");
                    sbOtherReport.append("\r\n");
                    break;

                default:
                    break;
            }

            sbLabels.append("ErrorsFH:\r\n");
            // Forced errors divide by column 26 and unforced errors by column 25.
            sbReport.append(vals[17]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[17]) / Double.parseDouble(vals[26]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[17]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[17]) / Double.parseDouble(otherVals[26]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("ErrorsBH:\r\n");
            sbReport.append(vals[18]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[18]) / Double.parseDouble(vals[26]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[18]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[18]) / Double.parseDouble(otherVals[26]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("Uf FH:\r\n");
            sbReport.append(vals[10]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[10]) / Double.parseDouble(vals[25]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[10]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[10]) / Double.parseDouble(otherVals[25]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            sbLabels.append("Uf BH:\r\n");
            sbReport.append(vals[11]);
            sbReport.append("(");
            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[11]) / Double.parseDouble(vals[25]))));
            sbReport.append("%)");
            sbReport.append("\r\n");

            sbOtherReport.append(otherVals[11]);
            sbOtherReport.append("(");
            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[11]) / Double.parseDouble(otherVals[25]))));
            sbOtherReport.append("%)");
            sbOtherReport.append("\r\n");

            //volley part for tennis stats
            if ("tennisfree".equals(keyVal)) {
                // Tennis volley errors come from columns 34 and 35 over 36, the columns other
                // sports show as lets.
                sbLabels.append("Error FHV:\r\n");
                sbReport.append(vals[34]);
                sbReport.append("(");
                sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]))));
                sbReport.append("%)");
                sbReport.append("\r\n");

                sbOtherReport.append(otherVals[34]);
                sbOtherReport.append("(");
                sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]))));
                sbOtherReport.append("%)");
                sbOtherReport.append("\r\n");

                sbLabels.append("Error BHV:\r\n");
                sbReport.append(vals[35]);
                sbReport.append("(");
                sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(vals[35]) / Double.parseDouble(vals[36]))));
                sbReport.append("%)");
                sbReport.append("\r\n");

                sbOtherReport.append(otherVals[35]);
                sbOtherReport.append("(");
                sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherVals[35]) / Double.parseDouble(otherVals[36]))));
                sbOtherReport.append("%)");
                sbOtherReport.append("\r\n");
            }

            //do the sections for each set
            String[] setVals = new String[70];
            // These placeholders are replaced by the split set column for each active set. The
            // split length depends on the stored text, and a short set column makes a later slot
            // read throw.
            String[] otherSetVals = new String[70];
            // Recomputed for every set index, so a missing set skips only its own section and
            // later sets still print.
            boolean sectionActive = false;

            // Rows of 42 or fewer columns carry no set data and get no sections.
            if (vals.length > 42) {

                // Visits x = 0 to 4, which covers set columns 43 to 47.
                for (int x = 0; x < 5; x++) {

                    switch (x) {
                        case 0:
                            //1st set
                            if (setColumn(vals, 43).length() > 2 && setColumn(otherVals, 43).length() > 2) {
                                // A set prints only when both sides' set columns are longer than
                                // two characters. setColumn turns a column that split dropped into
                                // "", so the test fails instead of throwing.
                                sectionActive = true;

                                // Each section starts with a "*****" marker in both value columns
                                // and its heading in the label column.
                                sbReport.append("*****\r\n");
                                sbLabels.append("First Set Stats:\r\n");
                                sbOtherReport.append("*****\r\n");
                                // Set columns are split on "^", which is escaped because "^" is a
                                // regex anchor.
                                setVals = vals[43].split("\\^");
                                otherSetVals = otherVals[43].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 1:
                            //2nd set
                            if (setColumn(vals, 44).length() > 2 && setColumn(otherVals, 44).length() > 2) {
                                sectionActive = true;

                                sbReport.append("*****\r\n");
                                sbLabels.append("Second Set Stats:\r\n");
                                sbOtherReport.append("*****\r\n");
                                setVals = vals[44].split("\\^");
                                otherSetVals = otherVals[44].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 2:
                            //3rd set
                            if (setColumn(vals, 45).length() > 2 && setColumn(otherVals, 45).length() > 2) {
                                sectionActive = true;

                                sbReport.append("*****\r\n");
                                sbLabels.append("Third Set Stats:\r\n");
                                sbOtherReport.append("*****\r\n");
                                setVals = vals[45].split("\\^");
                                otherSetVals = otherVals[45].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 3:
                            //4th set
                            if (setColumn(vals, 46).length() > 2 && setColumn(otherVals, 46).length() > 2) {
                                sectionActive = true;

                                sbReport.append("*****\r\n");
                                sbLabels.append("Fourth Set Stats:\r\n");
                                sbOtherReport.append("*****\r\n");
                                setVals = vals[46].split("\\^");
                                otherSetVals = otherVals[46].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 4:
                            if (setColumn(vals, 47).length() > 2 && setColumn(otherVals, 47).length() > 2) {
                                sectionActive = true;

                                sbReport.append("*****\r\n");
                                sbLabels.append("Fifth Set Stats:\r\n");
                                sbOtherReport.append("*****\r\n");
                                setVals = vals[47].split("\\^");
                                otherSetVals = otherVals[47].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        default:
                            break;
                    }

                    if (sectionActive) {
                        //write the section

                        sbLabels.append("Total Serves:\r\n");

                        // The main pair reads this side's stat at a slot and the other side's stat
                        // two slots higher, e.g. Uf BH from 0 and 2; the partner branch reads one
                        // slot higher on each side, 1 and 3. Serve counts use slots 63 to 66 and
                        // 51 to 54 here, and 55 to 58 and 59 to 62 in the partner branch.
                        if (singleMatch) {

                            // Total serves add four slots. A missing or non-numeric slot throws
                            // and empties the whole report.
                            sbReport.append(Integer.parseInt(setVals[63]) + Integer.parseInt(setVals[64]) + Integer.parseInt(setVals[65]) + Integer.parseInt(setVals[66]));
                            sbReport.append("\r\n");

                            sbOtherReport.append(Integer.parseInt(otherSetVals[51]) + Integer.parseInt(otherSetVals[52]) + Integer.parseInt(otherSetVals[53]) + Integer.parseInt(otherSetVals[54]));
                            sbOtherReport.append("\r\n");

                            sbLabels.append("1st Serves(%Win):\r\n");

                            // First serves are slots 63 and 66, and the won share is 63 over their
                            // sum, e.g. 12 and 8 give 20 and 0.6. A sum of 0 gives NaN, not an
                            // exception.
                            int fServes = (Integer.parseInt(setVals[63]) + Integer.parseInt(setVals[66]));
                            sbReport.append(fServes);
                            sbReport.append("(");
                            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(setVals[63]) / fServes)));
                            sbReport.append("%)");
                            sbReport.append("\r\n");

                            // The other side's first serves are slots 52 and 54, with 52 as the
                            // won count.
                            int fServesEnemey = (Integer.parseInt(otherSetVals[52]) + Integer.parseInt(otherSetVals[54]));
                            sbOtherReport.append(fServesEnemey);
                            sbOtherReport.append("(");
                            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[52]) / fServesEnemey)));
                            sbOtherReport.append("%)");
                            sbOtherReport.append("\r\n");

                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("2nd Serves(%Win):\r\n");

                                // Tennis second serves are slots 64 and 65, with 65 as won; the
                                // other side uses 51 and 53, with 51 as won.
                                int sServes = (Integer.parseInt(setVals[64]) + Integer.parseInt(setVals[65]));
                                sbReport.append(sServes);
                                sbReport.append("(");
                                sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(setVals[65]) / sServes)));
                                sbReport.append("%)");
                                sbReport.append("\r\n");

                                int sServesEnemey = (Integer.parseInt(otherSetVals[51]) + Integer.parseInt(otherSetVals[53]));
                                sbOtherReport.append(sServesEnemey);
                                sbOtherReport.append("(");
                                sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[51]) / sServesEnemey)));
                                sbOtherReport.append("%)");
                                sbOtherReport.append("\r\n");
                            }

                            // From here on, set stats are bare counts without percentages.
                            sbLabels.append("1st Serve Aces:\r\n");
                            sbReport.append(setVals[43]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[45]);
                            sbOtherReport.append("\r\n");

                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("2st Serve Aces:\r\n");
                                sbReport.append(setVals[47]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[49]);
                                sbOtherReport.append("\r\n");
                            }

                            sbLabels.append("WinnersFH:\r\n");
                            sbReport.append(setVals[39]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[41]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("WinnersBH:\r\n");
                            sbReport.append(setVals[35]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[37]);
                            sbOtherReport.append("\r\n");

                            // Table tennis shows Let Serves from slot 23, and badminton, tennis
                            // and pickle ball show volley winners from slots 31 and 27. Squash
                            // shows Let Wins from slot 23 and both volley rows.
                            switch (keyVal) {

                                case "tbltennisfree":
                                    sbLabels.append("Let Serves:\r\n");
                                    sbReport.append(setVals[23]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[25]);
                                    sbOtherReport.append("\r\n");
                                    break;

                                case "badminfree":
                                case "tennisfree":
                                case "picklefree":
                                    sbLabels.append("WinnersFV:\r\n");
                                    sbReport.append(setVals[31]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[33]);
                                    sbOtherReport.append("\r\n");

                                    sbLabels.append("WinnersBV:\r\n");
                                    sbReport.append(setVals[27]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[29]);
                                    sbOtherReport.append("\r\n");
                                    break;

                                case "squashfree":
                                    sbLabels.append("Let Wins:\r\n");
                                    sbReport.append(setVals[23]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[25]);
                                    sbOtherReport.append("\r\n");

                                    sbLabels.append("WinnersFV:\r\n");
                                    sbReport.append(setVals[31]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[33]);
                                    sbOtherReport.append("\r\n");

                                    sbLabels.append("WinnersBV:\r\n");
                                    sbReport.append(setVals[27]);
                                    sbReport.append("\r\n");
                                    sbOtherReport.append(otherSetVals[29]);
                                    sbOtherReport.append("\r\n");
                                    break;

                                default:
                                    break;
                            }

                            // Tennis volley errors use slots 23 and 19; other sports label slot 23
                            // as lets.
                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("ErrorsFV:\r\n");
                                sbReport.append(setVals[23]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[25]);
                                sbOtherReport.append("\r\n");

                                sbLabels.append("ErrorsBV:\r\n");
                                sbReport.append(setVals[19]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[21]);
                                sbOtherReport.append("\r\n");
                            }

                            sbLabels.append("ErrorsFH:\r\n");
                            sbReport.append(setVals[4]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[6]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("ErrorsBH:\r\n");
                            sbReport.append(setVals[12]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[14]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Uf FH:\r\n");
                            sbReport.append(setVals[8]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[10]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Uf BH:\r\n");
                            sbReport.append(setVals[0]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[2]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Win Points:\r\n");

                            // Win points add the four winner slots 27, 31, 35 and 39, e.g. 3, 1, 4
                            // and 2 give 10.
                            int winP = Integer.parseInt(setVals[27]) + Integer.parseInt(setVals[31]) + Integer.parseInt(setVals[35]) + Integer.parseInt(setVals[39]);
                            sbReport.append(winP);
                            sbReport.append("\r\n");

                            int oWp = Integer.parseInt(otherSetVals[29]) + Integer.parseInt(otherSetVals[33]) + Integer.parseInt(otherSetVals[37]) + Integer.parseInt(otherSetVals[41]);
                            sbOtherReport.append(oWp);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Error Points:\r\n");

                            // Error points add slots 0, 4, 8 and 12; tennis also adds the volley
                            // error slots 19 and 23.
                            int eP = Integer.parseInt(setVals[0]) + Integer.parseInt(setVals[8]) + Integer.parseInt(setVals[12]) + Integer.parseInt(setVals[4]);
                            if (keyVal.equals("tennisfree")) {
                                eP = Integer.parseInt(setVals[23]) + Integer.parseInt(setVals[19]) + eP;
                            }
                            sbReport.append(eP);
                            sbReport.append("\r\n");

                            int oeP2 = Integer.parseInt(otherSetVals[2]) + Integer.parseInt(otherSetVals[10]) + Integer.parseInt(otherSetVals[14]) + Integer.parseInt(otherSetVals[6]);
                            if (keyVal.equals("tennisfree")) {
                                oeP2 = Integer.parseInt(otherSetVals[25]) + Integer.parseInt(otherSetVals[21]) + oeP2;
                            }
                            sbOtherReport.append(oeP2);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Total Points(%Win)\r\n");

                            // Total points are wins plus errors, and the win share is wins over
                            // that total, e.g. 10 and 15 give 25 and 0.4. The cast keeps the
                            // division in doubles, so 0 of 0 gives NaN.
                            int toP = winP + eP;
                            sbReport.append(toP);
                            sbReport.append("(");
                            sbReport.append(db.formatValue(db.toPercent((double) winP / toP)));
                            sbReport.append("%)");
                            sbReport.append("\r\n");

                            // The other side's total and share are computed inline with the same
                            // formula.
                            sbOtherReport.append(oWp + oeP2);
                            sbOtherReport.append("(");
                            sbOtherReport.append(db.formatValue(db.toPercent((double) oWp / (oWp + oeP2))));
                            sbOtherReport.append("%)");
                            sbOtherReport.append("\r\n");

                        } else {
                            //doubles partner set stats use shifted columns

                            sbReport.append(Integer.parseInt(setVals[55]) + Integer.parseInt(setVals[56]) + Integer.parseInt(setVals[57]) + Integer.parseInt(setVals[58]));
                            sbReport.append("\r\n");

                            // Partner serve totals use slots 55 to 58 for this side and 59 to 62
                            // for the other.
                            sbOtherReport.append(Integer.parseInt(otherSetVals[59]) + Integer.parseInt(otherSetVals[60]) + Integer.parseInt(otherSetVals[61]) + Integer.parseInt(otherSetVals[62]));
                            sbOtherReport.append("\r\n");

                            sbLabels.append("1st Serves(%Win):\r\n");

                            // Partner first serves are slots 56 and 58, with 56 as won. Tennis
                            // second serves are 55 and 57, with 55 as won, and the other side uses
                            // 60/62 and 59/61.
                            int fServes = (Integer.parseInt(setVals[56]) + Integer.parseInt(setVals[58]));
                            sbReport.append(fServes);
                            sbReport.append("(");
                            sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(setVals[56]) / fServes)));
                            sbReport.append("%)");
                            sbReport.append("\r\n");

                            int fServesEnemey = (Integer.parseInt(otherSetVals[60]) + Integer.parseInt(otherSetVals[62]));
                            sbOtherReport.append(fServesEnemey);
                            sbOtherReport.append("(");
                            sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[60]) / fServesEnemey)));
                            sbOtherReport.append("%)");
                            sbOtherReport.append("\r\n");

                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("2nd Serves(%Win):\r\n");

                                int sServes = (Integer.parseInt(setVals[55]) + Integer.parseInt(setVals[57]));
                                sbReport.append(sServes);
                                sbReport.append("(");
                                sbReport.append(db.formatValue(db.toPercent(Double.parseDouble(setVals[55]) / sServes)));
                                sbReport.append("%)");
                                sbReport.append("\r\n");

                                int sServesEnemey = (Integer.parseInt(otherSetVals[59]) + Integer.parseInt(otherSetVals[61]));
                                sbOtherReport.append(sServesEnemey);
                                sbOtherReport.append("(");
                                sbOtherReport.append(db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[59]) / sServesEnemey)));
                                sbOtherReport.append("%)");
                                sbOtherReport.append("\r\n");
                            }

                            sbLabels.append("1st Serve Aces:\r\n");
                            sbReport.append(setVals[44]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[46]);
                            sbOtherReport.append("\r\n");

                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("2st Serve Aces:\r\n");
                                sbReport.append(setVals[48]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[50]);
                                sbOtherReport.append("\r\n");
                            }

                            sbLabels.append("WinnersFH:\r\n");
                            sbReport.append(setVals[40]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[42]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("WinnersBH:\r\n");
                            sbReport.append(setVals[36]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[38]);
                            sbOtherReport.append("\r\n");

                            // Unlike the main pair, the partner section shows volley winners for
                            // every sport and has no let row.
                            sbLabels.append("WinnersFV:\r\n");
                            sbReport.append(setVals[32]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[34]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("WinnersBV:\r\n");
                            sbReport.append(setVals[28]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[30]);
                            sbOtherReport.append("\r\n");

                            if ("tennisfree".equals(keyVal)) {
                                sbLabels.append("ErrorsFV:\r\n");
                                sbReport.append(setVals[24]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[26]);
                                sbOtherReport.append("\r\n");

                                sbLabels.append("ErrorsBV:\r\n");
                                sbReport.append(setVals[20]);
                                sbReport.append("\r\n");
                                sbOtherReport.append(otherSetVals[22]);
                                sbOtherReport.append("\r\n");
                            }

                            sbLabels.append("ErrorsFH:\r\n");
                            sbReport.append(setVals[5]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[7]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("ErrorsBH:\r\n");
                            sbReport.append(setVals[13]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[15]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Uf FH:\r\n");
                            sbReport.append(setVals[9]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[11]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Uf BH:\r\n");
                            sbReport.append(setVals[1]);
                            sbReport.append("\r\n");
                            sbOtherReport.append(otherSetVals[3]);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Total Winners:\r\n");

                            // Total winners add slots 28, 32, 36 and 40, the main pair's winner
                            // slots shifted by one.
                            int tW = Integer.parseInt(setVals[28]) + Integer.parseInt(setVals[32]) + Integer.parseInt(setVals[36]) + Integer.parseInt(setVals[40]);
                            sbReport.append(tW);
                            sbReport.append("\r\n");

                            int otW = Integer.parseInt(otherSetVals[30]) + Integer.parseInt(otherSetVals[34]) + Integer.parseInt(otherSetVals[38]) + Integer.parseInt(otherSetVals[42]);
                            sbOtherReport.append(otW);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Total Errors:\r\n");

                            // Total errors add slots 1, 5, 9 and 13, plus 20 and 24 for tennis.
                            int tE = Integer.parseInt(setVals[1]) + Integer.parseInt(setVals[9]) + Integer.parseInt(setVals[13]) + Integer.parseInt(setVals[5]);
                            if (keyVal.equals("tennisfree")) {
                                tE = Integer.parseInt(setVals[20]) + Integer.parseInt(setVals[24]) + tE;
                            }
                            sbReport.append(tE);
                            sbReport.append("\r\n");

                            int otE = Integer.parseInt(otherSetVals[3]) + Integer.parseInt(otherSetVals[11]) + Integer.parseInt(otherSetVals[15]) + Integer.parseInt(otherSetVals[7]);
                            if (keyVal.equals("tennisfree")) {
                                otE = Integer.parseInt(otherSetVals[22]) + Integer.parseInt(otherSetVals[26]) + otE;
                            }
                            sbOtherReport.append(otE);
                            sbOtherReport.append("\r\n");

                            sbLabels.append("Total Points(%Win)\r\n");

                            // Uses the main pair's total and share formula with the shifted
                            // counts.
                            int toP = tE + tW;
                            sbReport.append(toP);
                            sbReport.append("(");
                            sbReport.append(db.formatValue(db.toPercent((double) tW / toP)));
                            sbReport.append("%)");
                            sbReport.append("\r\n");

                            sbOtherReport.append(otW + otE);
                            sbOtherReport.append("(");
                            sbOtherReport.append(db.formatValue(db.toPercent((double) otW / (otW + otE))));
                            sbOtherReport.append("%)");
                            sbOtherReport.append("\r\n");
                        }
                    }
                }
            }

            // Entries 0 to 2 are the columns. Entries 3 to 6 are columns 30 to 33 of vals, which
            // loadStats uses as match comments, review text, date and duration.
            xrows.add(sbReport.toString());

            xrows.add(sbLabels.toString());

            xrows.add(sbOtherReport.toString());

            xrows.add(vals[30]);
            xrows.add(vals[31]);
            xrows.add(vals[32]);
            xrows.add(vals[33]);

            //score details
            String scoreLine = "Score: " + vals[28].replace("to", " - ").replace("~", ",");

            // The score maps "to" to " - " and "~" to ",", e.g. "6to4~3to6~" becomes "Score: 6 -
            // 4,3 - 6,", and the trailing comma is removed.
            if (scoreLine.endsWith(",")) {

                // trim only removes surrounding whitespace, so the comma stays last and the
                // substring cuts exactly that one character.
                scoreLine = scoreLine.trim();

                scoreLine = scoreLine.substring(0, scoreLine.length() - 1);
            }

            scoreLine = scoreLine + "\r\n";

            // The score line is entry 7, which loadStats reads for the summary box.
            xrows.add(scoreLine);

            return xrows;

        } catch (Exception ex) {
            showError("Error on Accessing Stats!");
            return xrows;
        }
    }

    /**
     * Formats one career row as export lines of three 30-character padded cells: label, value and
     * percentage. The player line uses selectedPlayer, not a column of the row. The sport key and
     * sport-specific rows follow the same rules as buildStatsRows, except that an unknown key
     * shows as Tennis. Lines built before a failure are returned after showError.
     */
    public final ArrayList buildPlayerSummary(String[] vals) {

        ArrayList xrows = new ArrayList();
        try {
            String keyVal = "";

            if (vals[31].length() > 5) {
                keyVal = vals[31];
            } else {
                keyVal = db.getAppKey();
            }
            // A pro key shows the same rows as its free key.
            keyVal = keyVal.replace("pro", "free");

            // Starts as Tennis, so an unknown key still gets a type.
            String playerType = "Tennis";

            switch (keyVal) {

                case "tennisfree":
                    playerType = "Tennis";
                    break;

                case "tennispro":
                    playerType = "Tennis";
                    break;

                case "squashfree":
                    playerType = "Squash";
                    break;

                case "squashpro":
                    playerType = "Squash";
                    break;

                case "picklefree":
                    playerType = "Pickle Ball";
                    break;

                case "picklepro":
                    playerType = "Pickle Ball";
                    break;

                case "tbltennisfree":
                    playerType = "Table Tennis";
                    break;

                case "tbltennispro":
                    playerType = "Table Tennis";
                    break;

                case "badminfree":
                    playerType = "Badminton";
                    break;

                case "badminpro":
                    playerType = "Badminton";
                    break;
            }

            String playerName = selectedPlayer;

            // Each line is three padColumn cells, e.g. "Faults: " gets 22 spaces to reach 30
            // characters.
            xrows.add(padColumn("Player: ") + padColumn(playerName) + padColumn(" "));
            xrows.add(padColumn("Match Type: ") + padColumn(playerType) + padColumn(" "));
            xrows.add(padColumn("Matches Played: ") + padColumn(vals[0]) + padColumn(" % "));
            // The ratios match the on-screen career view, e.g. 7 won of 10 played gives 0.7 before
            // toPercent and formatValue.
            xrows.add(padColumn("Matches Won: ") + padColumn(vals[1]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[1]) / Double.parseDouble(vals[0])))));
            xrows.add(padColumn("Number of Aces: ") + padColumn(vals[22]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[22]) / Double.parseDouble(vals[21])))));
            xrows.add(padColumn("Total 1st Serves: ") + padColumn(vals[19]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[19]) / Double.parseDouble(vals[21])))));
            xrows.add(padColumn("First Serve Aces: ") + padColumn(vals[2]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[2]) / Double.parseDouble(vals[19])))));

            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":
                    // Only tennis adds second serve lines, over column 21 and then column 20.
                    xrows.add(padColumn("Total 2nd Serves: ") + padColumn(vals[20]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[20]) / Double.parseDouble(vals[21])))));
                    xrows.add(padColumn("Second Serve Aces: ") + padColumn(vals[4]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[4]) / Double.parseDouble(vals[20])))));
                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            // Aces against have no ratio, so the third cell is N/A.
            xrows.add(padColumn("Total Aces Against: ") + padColumn(vals[3]) + padColumn("N/A"));
            xrows.add(padColumn("Faults: ") + padColumn(vals[23]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[23]) / Double.parseDouble(vals[21])))));

            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":
                    // Only tennis adds serve fault lines, over columns 19 and 20.
                    xrows.add(padColumn("First Serve Faults: ") + padColumn(vals[12]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[12]) / Double.parseDouble(vals[19])))));
                    xrows.add(padColumn("Second Serve Faults: ") + padColumn(vals[13]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[13]) / Double.parseDouble(vals[20])))));
                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            xrows.add(padColumn("Winners FH: ") + padColumn(vals[6]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[6]) / Double.parseDouble(vals[24])))));
            xrows.add(padColumn("Winners BH: ") + padColumn(vals[7]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[7]) / Double.parseDouble(vals[24])))));

            // Follows the same sport rules as buildStatsRows: lets from column 27 over 29 and
            // volley winners over column 30.
            switch (keyVal) {

                case "tbltennisfree":
                    xrows.add(padColumn("Let Serves: ") + padColumn(vals[27]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29])))));
                    break;

                case "badminfree":
                case "tennisfree":
                case "picklefree":
                    xrows.add(padColumn("Winners FV: ") + padColumn(vals[15]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[30])))));
                    xrows.add(padColumn("Winners BV: ") + padColumn(vals[16]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[30])))));
                    break;

                case "squashfree":
                    xrows.add(padColumn("Let Wins: ") + padColumn(vals[27]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29])))));
                    xrows.add(padColumn("Winners FV: ") + padColumn(vals[15]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[30])))));
                    xrows.add(padColumn("Winners BV: ") + padColumn(vals[16]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[30])))));
                    break;

                default:
                    break;
            }

            // Forced errors divide by column 26 and unforced errors by column 25.
            xrows.add(padColumn("Errors FH:") + padColumn(vals[17]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[17]) / Double.parseDouble(vals[26])))));
            xrows.add(padColumn("Errors BH:") + padColumn(vals[18]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[18]) / Double.parseDouble(vals[26])))));
            xrows.add(padColumn("Unforced ForeHand:") + padColumn(vals[10]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[10]) / Double.parseDouble(vals[25])))));
            xrows.add(padColumn("Unforced BackHand:") + padColumn(vals[11]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[11]) / Double.parseDouble(vals[25])))));

            //volley part for tennis stats
            if ("tennisfree".equals(keyVal)) {
                // Tennis volley errors reuse columns 27 and 28 over 29.
                xrows.add(padColumn("Error ForeHand Volley:") + padColumn(vals[27]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[27]) / Double.parseDouble(vals[29])))));
                xrows.add(padColumn("Error BackHand Volley:") + padColumn(vals[28]) + padColumn(db.formatValue(db.toPercent(Double.parseDouble(vals[28]) / Double.parseDouble(vals[29])))));
            }

            return xrows;

        } catch (Exception ex) {

            showError("Error on Accessing Stats!");
            return xrows;
        }
    }

    /**
     * Export counterpart of buildStatsReport. It returns whole lines of this side's value, the
     * label and the other side's value, with each cell padded to 30 characters. singleMatch true
     * adds date, type, duration and score lines first and reads the main set slots; false omits
     * them and reads the partner slots. The sport key comes from column 42, with db.getAppKey as
     * fallback. Unlike buildStatsReport, lines added before a failure stay in the returned list.
     */
    public final ArrayList buildMatchComparison(String[] vals, String[] otherVals, String pName, String pAm, Boolean singleMatch) {

        ArrayList xrows = new ArrayList();

        try {

            String playerType;

            String keyVal = "";

            // Column 42 holds the sport key in match rows; a value of five characters or fewer
            // falls back to the app key.
            if (vals[42].length() > 5) {
                keyVal = vals[42];
            } else {
                keyVal = db.getAppKey();
            }
            // A pro key shows the same rows as its free key.
            keyVal = keyVal.replace("pro", "free");

            switch (keyVal) {

                case "tennisfree":
                    playerType = "Tennis";
                    break;

                case "tennispro":
                    playerType = "Tennis";
                    break;

                case "squashfree":
                    playerType = "Squash";
                    break;

                case "squashpro":
                    playerType = "Squash";
                    break;

                case "picklefree":
                    playerType = "Pickle Ball";
                    break;

                case "picklepro":
                    playerType = "Pickle Ball";
                    break;

                case "tbltennisfree":
                    playerType = "Table Tennis";
                    break;

                case "tbltennispro":
                    playerType = "Table Tennis";
                    break;

                case "badminfree":
                    playerType = "Badminton";
                    break;

                case "badminpro":
                    playerType = "Badminton";
                    break;

                default:
                    playerType = "Tennis";
                    break;
            }

            // Only the main pair gets the header, so a doubles export shows it once, above the
            // first comparison.
            if (singleMatch) {
                // Columns 32 and 33 hold the date and the raw duration, which db.formatTime
                // converts.
                String matchDate = vals[32];

                xrows.add(padColumn("Match Date : ") + padColumn(matchDate) + padColumn(""));
                xrows.add(padColumn("Match Type : ") + padColumn(playerType) + padColumn(""));

                String duration = db.formatTime(vals[33]);

                xrows.add(padColumn("Match Duration : ") + padColumn(duration) + padColumn(""));
                // E.g. "6to4~3to6~" becomes "6-4, 3-6, ". trim drops the trailing space so the
                // substring removes the comma, giving "6-4, 3-6".
                String scoreValue = vals[28].replace("to", "-").replace("~", ", ");

                if (scoreValue.endsWith(", ")) {

                    String trimmed = scoreValue.trim();

                    scoreValue = trimmed.substring(0, trimmed.length() - 1);
                }

                xrows.add(padColumn("Score :") + padColumn(scoreValue) + padColumn(""));
            }

            // The names sit in the outer cells and the label in the middle, unlike
            // buildPlayerSummary's label-first lines.
            xrows.add(padColumn(pName) + padColumn("Players") + padColumn(pAm));

            xrows.add(padColumn(vals[29]) + padColumn("Win/Loss") + padColumn(otherVals[29]));

            // ret is reused for every ratio, and each side divides by its own columns, e.g. aces
            // over column 21.
            double ret = db.toPercent(Double.parseDouble(vals[22]) / Double.parseDouble(vals[21]));
            String now = vals[22] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[22]) / Double.parseDouble(otherVals[21]));
            String oth = otherVals[22] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("Aces: ") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[19]) / Double.parseDouble(vals[21]));
            now = vals[19] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[19]) / Double.parseDouble(otherVals[21]));
            oth = otherVals[19] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("Total 1st Serves: ") + padColumn(oth));

            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":

                    ret = db.toPercent(Double.parseDouble(vals[20]) / Double.parseDouble(vals[21]));
                    now = vals[20] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[20]) / Double.parseDouble(otherVals[21]));
                    oth = otherVals[20] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("Total 2nd Serves: ") + padColumn(oth));

                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            ret = db.toPercent(Double.parseDouble(vals[2]) / Double.parseDouble(vals[19]));
            now = vals[2] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[2]) / Double.parseDouble(otherVals[19]));
            oth = otherVals[2] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("1st Serve Aces: ") + padColumn(oth));

            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":

                    ret = db.toPercent(Double.parseDouble(vals[4]) / Double.parseDouble(vals[20]));
                    now = vals[4] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[4]) / Double.parseDouble(otherVals[20]));
                    oth = otherVals[4] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("2nd Serve Aces: ") + padColumn(oth));

                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            now = vals[3] + "(N/A%)";
            oth = otherVals[3] + "(N/A%)";

            xrows.add(padColumn(now) + padColumn("Aces Against: ") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[23]) / Double.parseDouble(vals[21]));
            now = vals[23] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[23]) / Double.parseDouble(otherVals[21]));
            oth = otherVals[23] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("Faults: ") + padColumn(oth));

            // Here first serve faults are listed for every sport, over column 19.
            ret = db.toPercent(Double.parseDouble(vals[12]) / Double.parseDouble(vals[19]));
            now = vals[12] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[12]) / Double.parseDouble(otherVals[19]));
            oth = otherVals[12] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("1st Serve Faults: ") + padColumn(oth));

            switch (keyVal) {

                case "tbltennisfree":
                    break;

                case "badminfree":
                    break;

                //tennis
                case "tennisfree":

                    // Only tennis adds second serve faults and the break point lines.
                    ret = db.toPercent(Double.parseDouble(vals[13]) / Double.parseDouble(vals[20]));
                    now = vals[13] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[13]) / Double.parseDouble(otherVals[20]));
                    oth = otherVals[13] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("2nd Serve Faults: ") + padColumn(oth));

                    //break points: total~won~saved
                    String[] bArr;
                    // As in buildStatsReport, a field without a tilde gives three "0.0" parts and
                    // a NaN ratio. A two-part field throws at index 2 below, leaving the lines
                    // built so far.
                    if (vals[41].contains("~")) {
                        bArr = vals[41].split("~");
                    } else {
                        bArr = new String[]{"0.0", "0.0", "0.0"};
                    }

                    ret = db.toPercent(Double.parseDouble(bArr[1]) / Double.parseDouble(bArr[0]));
                    now = bArr[1] + "(" + db.formatValue(ret) + "%)";

                    //other player
                    String[] obArr;
                    if (otherVals[41].contains("~")) {
                        obArr = otherVals[41].split("~");
                    } else {
                        obArr = new String[]{"0.0", "0.0", "0.0"};
                    }

                    ret = db.toPercent(Double.parseDouble(obArr[1]) / Double.parseDouble(obArr[0]));
                    oth = obArr[1] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("Break Points Won ") + padColumn(oth));

                    // Saved is part 2 and total is part 0, both shown as bare counts.
                    xrows.add(padColumn(bArr[2]) + padColumn("Break Points Saved:") + padColumn(obArr[2]));
                    xrows.add(padColumn(bArr[0]) + padColumn("Total Break Points:") + padColumn(obArr[0]));

                    break;

                case "picklefree":
                    break;

                case "squashfree":
                    break;

                default:
                    break;
            }

            // Winners divide by column 24.
            ret = db.toPercent(Double.parseDouble(vals[6]) / Double.parseDouble(vals[24]));
            now = vals[6] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[6]) / Double.parseDouble(otherVals[24]));
            oth = otherVals[6] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("WinnersFH: ") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[7]) / Double.parseDouble(vals[24]));
            now = vals[7] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[7]) / Double.parseDouble(otherVals[24]));
            oth = otherVals[7] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("WinnersBH: ") + padColumn(oth));

            // Table tennis shows Let Serves from column 34 over 36, and badminton and tennis show
            // volley winners over column 40. Pickle ball adds lets before its volley winners, and
            // squash shows Let Wins and volley winners.
            switch (keyVal) {

                case "tbltennisfree":

                    ret = db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]));
                    now = vals[34] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]));
                    oth = otherVals[34] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("Let Serves:") + padColumn(oth));

                    break;

                case "badminfree":
                case "tennisfree":

                    ret = db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]));
                    now = vals[15] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[15] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersFV: ") + padColumn(oth));

                    ret = db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]));
                    now = vals[16] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[16] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersBV: ") + padColumn(oth));
                    break;

                case "picklefree":

                    ret = db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]));
                    now = vals[34] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]));
                    oth = otherVals[34] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("Let Serves:") + padColumn(oth));

                    ret = db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]));
                    now = vals[15] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[15] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersFV: ") + padColumn(oth));

                    ret = db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]));
                    now = vals[16] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[16] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersBV: ") + padColumn(oth));

                    break;

                case "squashfree":

                    ret = db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]));
                    now = vals[34] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]));
                    oth = otherVals[34] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("Let Wins:") + padColumn(oth));

                    ret = db.toPercent(Double.parseDouble(vals[15]) / Double.parseDouble(vals[40]));
                    now = vals[15] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[15]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[15] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersFV: ") + padColumn(oth));

                    ret = db.toPercent(Double.parseDouble(vals[16]) / Double.parseDouble(vals[40]));
                    now = vals[16] + "(" + db.formatValue(ret) + "%)";
                    ret = db.toPercent(Double.parseDouble(otherVals[16]) / Double.parseDouble(otherVals[40]));
                    oth = otherVals[16] + "(" + db.formatValue(ret) + "%)";

                    xrows.add(padColumn(now) + padColumn("WinnersBV: ") + padColumn(oth));

                    break;

                default:
                    break;
            }

            // Forced errors divide by column 26 and unforced errors by column 25.
            ret = db.toPercent(Double.parseDouble(vals[17]) / Double.parseDouble(vals[26]));
            now = vals[17] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[17]) / Double.parseDouble(otherVals[26]));
            oth = otherVals[17] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("ErrorsFH:") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[18]) / Double.parseDouble(vals[26]));
            now = vals[18] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[18]) / Double.parseDouble(otherVals[26]));
            oth = otherVals[18] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("ErrorsBH:") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[10]) / Double.parseDouble(vals[25]));
            now = vals[10] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[10]) / Double.parseDouble(otherVals[25]));
            oth = otherVals[10] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("Uf FH:") + padColumn(oth));

            ret = db.toPercent(Double.parseDouble(vals[11]) / Double.parseDouble(vals[25]));
            now = vals[11] + "(" + db.formatValue(ret) + "%)";
            ret = db.toPercent(Double.parseDouble(otherVals[11]) / Double.parseDouble(otherVals[25]));
            oth = otherVals[11] + "(" + db.formatValue(ret) + "%)";

            xrows.add(padColumn(now) + padColumn("Uf BH:") + padColumn(oth));

            //volley part for tennis stats
            if ("tennisfree".equals(keyVal)) {
                // Tennis volley errors use columns 34 and 35 over 36.
                ret = db.toPercent(Double.parseDouble(vals[34]) / Double.parseDouble(vals[36]));
                now = vals[34] + "(" + db.formatValue(ret) + "%)";
                ret = db.toPercent(Double.parseDouble(otherVals[34]) / Double.parseDouble(otherVals[36]));
                oth = otherVals[34] + "(" + db.formatValue(ret) + "%)";

                xrows.add(padColumn(now) + padColumn("Error FHV:") + padColumn(oth));

                ret = db.toPercent(Double.parseDouble(vals[35]) / Double.parseDouble(vals[36]));
                now = vals[35] + "(" + db.formatValue(ret) + "%)";
                ret = db.toPercent(Double.parseDouble(otherVals[35]) / Double.parseDouble(otherVals[36]));
                oth = otherVals[35] + "(" + db.formatValue(ret) + "%)";

                xrows.add(padColumn(now) + padColumn("Error BHV:") + padColumn(oth));
            }

            //do the sections for each set
            String[] setVals = new String[70];
            String[] otherSetVals = new String[70];
            boolean sectionActive = false;

            // Rows of 42 or fewer columns give no set sections.
            if (vals.length > 42) {

                for (int x = 0; x < 5; x++) {

                    switch (x) {
                        case 0:
                            //1st set
                            if (setColumn(vals, 43).length() > 2 && setColumn(otherVals, 43).length() > 2) {
                                // A set prints only when both sides' set columns exceed two
                                // characters; each heading is a bare string, not padded cells.
                                sectionActive = true;

                                xrows.add("First Sets Stats:");
                                setVals = vals[43].split("\\^");
                                otherSetVals = otherVals[43].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 1:
                            //2nd set
                            if (setColumn(vals, 44).length() > 2 && setColumn(otherVals, 44).length() > 2) {
                                sectionActive = true;

                                xrows.add("Second Sets Stats:");
                                setVals = vals[44].split("\\^");
                                otherSetVals = otherVals[44].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 2:
                            //3rd set
                            if (setColumn(vals, 45).length() > 2 && setColumn(otherVals, 45).length() > 2) {
                                sectionActive = true;

                                xrows.add("Third Sets Stats:");
                                setVals = vals[45].split("\\^");
                                otherSetVals = otherVals[45].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 3:
                            //4th set
                            if (setColumn(vals, 46).length() > 2 && setColumn(otherVals, 46).length() > 2) {
                                sectionActive = true;

                                xrows.add("Fourth Sets Stats:");
                                setVals = vals[46].split("\\^");
                                otherSetVals = otherVals[46].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        case 4:
                            if (setColumn(vals, 47).length() > 2 && setColumn(otherVals, 47).length() > 2) {
                                sectionActive = true;

                                xrows.add("Fifth Sets Stats:");
                                setVals = vals[47].split("\\^");
                                otherSetVals = otherVals[47].split("\\^");
                            } else {
                                sectionActive = false;
                            }
                            break;

                        default:
                            break;
                    }

                    if (sectionActive) {
                        //write the section

                        if (singleMatch) {

                            // As in buildStatsReport, the main pair totals use slots 63 to 66 for
                            // this side and 51 to 54 for the other.
                            String t1 = String.valueOf(Integer.parseInt(setVals[63]) + Integer.parseInt(setVals[64]) + Integer.parseInt(setVals[65]) + Integer.parseInt(setVals[66]));
                            String t2 = String.valueOf(Integer.parseInt(otherSetVals[51]) + Integer.parseInt(otherSetVals[52]) + Integer.parseInt(otherSetVals[53]) + Integer.parseInt(otherSetVals[54]));
                            xrows.add(padColumn(t1) + padColumn("Total Serves:") + padColumn(t2));

                            // First serves are slots 63 and 66, with 63 as won, e.g. 12 and 8 give
                            // 20 and 0.6.
                            int fServes = (Integer.parseInt(setVals[63]) + Integer.parseInt(setVals[66]));
                            now = fServes + "(" + db.formatValue(db.toPercent(Double.parseDouble(setVals[63]) / fServes)) + "%)";

                            int fServesEnemey = (Integer.parseInt(otherSetVals[52]) + Integer.parseInt(otherSetVals[54]));
                            oth = fServesEnemey + "(" + db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[52]) / fServesEnemey)) + "%)";

                            xrows.add(padColumn(now) + padColumn("1st Serves(%Win):") + padColumn(oth));

                            if ("tennisfree".equals(keyVal)) {
                                int sServes = (Integer.parseInt(setVals[64]) + Integer.parseInt(setVals[65]));
                                now = sServes + "(" + db.formatValue(db.toPercent(Double.parseDouble(setVals[65]) / sServes)) + "%)";

                                int sServesEnemey = (Integer.parseInt(otherSetVals[51]) + Integer.parseInt(otherSetVals[53]));
                                oth = sServesEnemey + "(" + db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[51]) / sServesEnemey)) + "%)";

                                xrows.add(padColumn(now) + padColumn("2nd Serves(%Win):") + padColumn(oth));
                            }

                            // Aces, winners and errors are bare counts; this side reads a slot and
                            // the other side reads the slot two higher.
                            xrows.add(padColumn(setVals[43]) + padColumn("1st Serve Aces:") + padColumn(otherSetVals[45]));

                            if ("tennisfree".equals(keyVal)) {
                                xrows.add(padColumn(setVals[47]) + padColumn("2st Serve Aces:") + padColumn(otherSetVals[49]));
                            }

                            xrows.add(padColumn(setVals[39]) + padColumn("WinnersFH:") + padColumn(otherSetVals[41]));
                            xrows.add(padColumn(setVals[35]) + padColumn("WinnersBH:") + padColumn(otherSetVals[37]));

                            // Pickle ball and squash share a case here and both show Let Serves
                            // from slot 23 plus volley winners; badminton and tennis show only the
                            // volley winners.
                            switch (keyVal) {

                                case "tbltennisfree":
                                    xrows.add(padColumn(setVals[23]) + padColumn("Let Serves:") + padColumn(otherSetVals[25]));
                                    break;

                                case "badminfree":
                                case "tennisfree":
                                    xrows.add(padColumn(setVals[31]) + padColumn("WinnersFV:") + padColumn(otherSetVals[33]));
                                    xrows.add(padColumn(setVals[27]) + padColumn("WinnersBV:") + padColumn(otherSetVals[29]));
                                    break;

                                case "picklefree":
                                case "squashfree":
                                    xrows.add(padColumn(setVals[23]) + padColumn("Let Serves:") + padColumn(otherSetVals[25]));
                                    xrows.add(padColumn(setVals[31]) + padColumn("WinnersFV:") + padColumn(otherSetVals[33]));
                                    xrows.add(padColumn(setVals[27]) + padColumn("WinnersBV:") + padColumn(otherSetVals[29]));
                                    break;

                                default:
                                    break;
                            }

                            if ("tennisfree".equals(keyVal)) {
                                xrows.add(padColumn(setVals[23]) + padColumn("ErrorsFV:") + padColumn(otherSetVals[25]));
                                xrows.add(padColumn(setVals[19]) + padColumn("ErrorsBV:") + padColumn(otherSetVals[21]));
                            }

                            xrows.add(padColumn(setVals[4]) + padColumn("ErrorsFH:") + padColumn(otherSetVals[6]));
                            xrows.add(padColumn(setVals[12]) + padColumn("ErrorsBH:") + padColumn(otherSetVals[14]));
                            xrows.add(padColumn(setVals[8]) + padColumn("Uf FH:") + padColumn(otherSetVals[10]));
                            xrows.add(padColumn(setVals[0]) + padColumn("Uf BH:") + padColumn(otherSetVals[2]));

                            // Win points are slots 27, 31, 35 and 39; error points are slots 0, 4,
                            // 8 and 12, plus 19 and 23 for tennis.
                            int winP = Integer.parseInt(setVals[27]) + Integer.parseInt(setVals[31]) + Integer.parseInt(setVals[35]) + Integer.parseInt(setVals[39]);
                            int oWp = Integer.parseInt(otherSetVals[29]) + Integer.parseInt(otherSetVals[33]) + Integer.parseInt(otherSetVals[37]) + Integer.parseInt(otherSetVals[41]);
                            xrows.add(padColumn(String.valueOf(winP)) + padColumn("Win Points:") + padColumn(String.valueOf(oWp)));

                            int eP = Integer.parseInt(setVals[0]) + Integer.parseInt(setVals[8]) + Integer.parseInt(setVals[12]) + Integer.parseInt(setVals[4]);
                            if (keyVal.equals("tennisfree")) {
                                eP = Integer.parseInt(setVals[19]) + Integer.parseInt(setVals[23]) + eP;
                            }

                            int oeP2 = Integer.parseInt(otherSetVals[2]) + Integer.parseInt(otherSetVals[10]) + Integer.parseInt(otherSetVals[14]) + Integer.parseInt(otherSetVals[6]);
                            if (keyVal.equals("tennisfree")) {
                                oeP2 = Integer.parseInt(otherSetVals[21]) + Integer.parseInt(otherSetVals[25]) + oeP2;
                            }
                            xrows.add(padColumn(String.valueOf(eP)) + padColumn("Error Points:") + padColumn(String.valueOf(oeP2)));

                            // E.g. 10 wins and 15 errors give 25 points and the ratio 0.4; 0 of 0
                            // gives NaN.
                            int toP = eP + winP;
                            now = toP + "(" + db.formatValue(db.toPercent((double) winP / toP)) + "%)";

                            int oToP = oWp + oeP2;
                            oth = oToP + "(" + db.formatValue(db.toPercent((double) oWp / oToP)) + "%)";

                            xrows.add(padColumn(now) + padColumn("Total Points(%Win)") + padColumn(oth));

                        } else {
                            //doubles partner set stats use shifted columns

                            String t1 = String.valueOf(Integer.parseInt(setVals[55]) + Integer.parseInt(setVals[56]) + Integer.parseInt(setVals[57]) + Integer.parseInt(setVals[58]));
                            // Partner totals use slots 55 to 58 and 59 to 62, and every stat below
                            // reads one slot higher than the main pair.
                            String t2 = String.valueOf(Integer.parseInt(otherSetVals[59]) + Integer.parseInt(otherSetVals[60]) + Integer.parseInt(otherSetVals[61]) + Integer.parseInt(otherSetVals[62]));
                            xrows.add(padColumn(t1) + padColumn("Total Serves:") + padColumn(t2));

                            int fServes = (Integer.parseInt(setVals[56]) + Integer.parseInt(setVals[58]));
                            now = fServes + "(" + db.formatValue(db.toPercent(Double.parseDouble(setVals[56]) / fServes)) + "%)";

                            int fServesEnemey = (Integer.parseInt(otherSetVals[60]) + Integer.parseInt(otherSetVals[62]));
                            oth = fServesEnemey + "(" + db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[60]) / fServesEnemey)) + "%)";

                            xrows.add(padColumn(now) + padColumn("1st Serves(%Win):") + padColumn(oth));

                            if ("tennisfree".equals(keyVal)) {
                                int sServes = (Integer.parseInt(setVals[55]) + Integer.parseInt(setVals[57]));
                                now = sServes + "(" + db.formatValue(db.toPercent(Double.parseDouble(setVals[55]) / sServes)) + "%)";

                                int sServesEnemey = (Integer.parseInt(otherSetVals[59]) + Integer.parseInt(otherSetVals[61]));
                                oth = sServesEnemey + "(" + db.formatValue(db.toPercent(Double.parseDouble(otherSetVals[59]) / sServesEnemey)) + "%)";

                                xrows.add(padColumn(now) + padColumn("2nd Serves(%Win):") + padColumn(oth));
                            }

                            xrows.add(padColumn(setVals[44]) + padColumn("1st Serve Aces:") + padColumn(otherSetVals[46]));

                            if ("tennisfree".equals(keyVal)) {
                                xrows.add(padColumn(setVals[48]) + padColumn("2st Serve Aces:") + padColumn(otherSetVals[50]));
                            }

                            xrows.add(padColumn(setVals[40]) + padColumn("WinnersFH:") + padColumn(otherSetVals[42]));
                            xrows.add(padColumn(setVals[36]) + padColumn("WinnersBH:") + padColumn(otherSetVals[38]));

                            // The partner sport rows read slots 24, 32 and 28 for this side and
                            // 26, 34 and 30 for the other.
                            switch (keyVal) {

                                case "tbltennisfree":
                                    xrows.add(padColumn(setVals[24]) + padColumn("Let Serves:") + padColumn(otherSetVals[26]));
                                    break;

                                case "badminfree":
                                case "tennisfree":
                                    xrows.add(padColumn(setVals[32]) + padColumn("WinnersFV:") + padColumn(otherSetVals[34]));
                                    xrows.add(padColumn(setVals[28]) + padColumn("WinnersBV:") + padColumn(otherSetVals[30]));
                                    break;

                                case "picklefree":
                                case "squashfree":
                                    xrows.add(padColumn(setVals[24]) + padColumn("Let Serves:") + padColumn(otherSetVals[26]));
                                    xrows.add(padColumn(setVals[32]) + padColumn("WinnersFV:") + padColumn(otherSetVals[34]));
                                    xrows.add(padColumn(setVals[28]) + padColumn("WinnersBV:") + padColumn(otherSetVals[30]));
                                    break;

                                default:
                                    break;
                            }

                            if ("tennisfree".equals(keyVal)) {
                                xrows.add(padColumn(setVals[24]) + padColumn("ErrorsFV:") + padColumn(otherSetVals[26]));
                                xrows.add(padColumn(setVals[20]) + padColumn("ErrorsBV:") + padColumn(otherSetVals[22]));
                            }

                            xrows.add(padColumn(setVals[5]) + padColumn("ErrorsFH:") + padColumn(otherSetVals[7]));
                            xrows.add(padColumn(setVals[13]) + padColumn("ErrorsBH:") + padColumn(otherSetVals[15]));
                            xrows.add(padColumn(setVals[9]) + padColumn("Uf FH:") + padColumn(otherSetVals[11]));
                            xrows.add(padColumn(setVals[1]) + padColumn("Uf BH:") + padColumn(otherSetVals[3]));

                            // Total winners are slots 28, 32, 36 and 40; total errors are 1, 5, 9
                            // and 13, plus 20 and 24 for tennis.
                            int tW = Integer.parseInt(setVals[28]) + Integer.parseInt(setVals[32]) + Integer.parseInt(setVals[36]) + Integer.parseInt(setVals[40]);
                            int otW = Integer.parseInt(otherSetVals[30]) + Integer.parseInt(otherSetVals[34]) + Integer.parseInt(otherSetVals[38]) + Integer.parseInt(otherSetVals[42]);
                            xrows.add(padColumn(String.valueOf(tW)) + padColumn("Total Winners:") + padColumn(String.valueOf(otW)));

                            int tE = Integer.parseInt(setVals[1]) + Integer.parseInt(setVals[9]) + Integer.parseInt(setVals[13]) + Integer.parseInt(setVals[5]);
                            if (keyVal.equals("tennisfree")) {
                                tE += Integer.parseInt(setVals[20]) + Integer.parseInt(setVals[24]);
                            }

                            int otE = Integer.parseInt(otherSetVals[3]) + Integer.parseInt(otherSetVals[11]) + Integer.parseInt(otherSetVals[15]) + Integer.parseInt(otherSetVals[7]);
                            if (keyVal.equals("tennisfree")) {
                                otE += Integer.parseInt(otherSetVals[26]) + Integer.parseInt(otherSetVals[22]);
                            }
                            xrows.add(padColumn(String.valueOf(tE)) + padColumn("Total Errors:") + padColumn(String.valueOf(otE)));

                            // Uses the same share formula: the total is errors plus winners, and
                            // the share is winners over that total.
                            int toP = tE + tW;
                            now = toP + "(" + db.formatValue(db.toPercent((double) tW / toP)) + "%)";

                            int oToP = otE + otW;
                            oth = oToP + "(" + db.formatValue(db.toPercent((double) otW / oToP)) + "%)";

                            xrows.add(padColumn(now) + padColumn("Total Points(%Win)") + padColumn(oth));
                        }
                    }
                }
            }

            return xrows;

        } catch (Exception ex) {
            showError("Error on Accessing Stats!");
            // Lines added before the failure are returned, so a broken set section still leaves
            // the overall lines in the export.
            return xrows;
        }
    }

    // returns the column at index, or "" when split dropped it
    private static String setColumn(String[] values, int index) {
        // E.g. index 43 on a 43-element array gives "", which the length > 2 test reads as no set.
        return values.length > index ? values[index] : "";
    }

    // pads the text with spaces to a 30 character column
    public static String padColumn(String valText) {

        StringBuilder sb = new StringBuilder();

        // Text of 30 characters or more gets one space instead, e.g. a 35-character value becomes
        // 36 characters and pushes the next cell right.
        int lineQty = 30 - valText.length();

        if (lineQty > 0) {

            for (int y = 0; y < lineQty; y++) {

                sb.append(" ");
            }
        } else {

            sb = new StringBuilder(" ");
        }

        // Inserting at 0 puts the text before the padding, so cells are left-aligned.
        sb.insert(0, valText);

        return sb.toString();
    }

    /**
     * Shows msg in the txtissue view, replacing the previous message, and skips a missing view.
     * Any exception, including a null rootView before onCreateView, is swallowed, so reporting an
     * error does not itself throw.
     */
    public final void showError(String msg) {

        try {
            TextView xTv = (TextView) rootView.findViewById(R.id.txtissue);

            if (xTv != null) {
                xTv.setText(msg);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Inflates the layout, stores the host activity and creates the DatabaseHelper, then wires the
     * buttons and spinners. The cast and helper creation are outside the try, so a host that is
     * not a HostActivity makes this method throw ClassCastException. Failures inside the try are
     * dropped silently and leave the later fields unset.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_stats, container, false);

        // Needed so that onCreateOptionsMenu is called and the help item appears.
        setHasOptionsMenu(true);

        activity = (HostActivity) requireActivity();

        db = new DatabaseHelper(activity);

        try {

            final Button btnexport = (Button) rootView.findViewById(R.id.btn_filebtm);

            // The export and save buttons each get a separate StatsClickListener bound to this
            // fragment.
            btnexport.setOnClickListener(new StatsClickListener(this));

            final Button saveCommentsButton = (Button) rootView.findViewById(R.id.btn_deletebtm);

            saveCommentsButton.setOnClickListener(new StatsClickListener(this));

            //spinners for the list of players and the matches
            playerSpinner = (Spinner) rootView.findViewById(R.id.spn_spendataselect);
            matchSpinner = (Spinner) rootView.findViewById(R.id.spn_spnmatch);

            // The second argument tells the two SpinnerSelectListener instances apart: 0 for
            // players, 1 for matches.
            playerSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
            matchSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

            NestedScrollView svStats = (NestedScrollView) rootView.findViewById(R.id.scl_results);

            appId = db.getAppKey();

        } catch (Exception ex) {
        }
        return rootView;
    }

    /**
     * Adds menu_info, whose help item onOptionsItemSelected handles.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_info, menu);
    }

    /**
     * Returns true for the help item even when the dialog fails, so the event counts as handled;
     * other items return false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_help:
                try {
                    AlertDialog.Builder infobuilder = new AlertDialog.Builder(activity);
                    infobuilder.setTitle("Help Notes :");

                    // A null root is passed because setView makes the dialog the view's parent.
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.view_txt_info, null);
                    TextView helpText = (TextView) dialogView.findViewById(R.id.txt_inst_details1);
                    helpText.setText(R.string.lb_equationsinstru);

                    infobuilder.setView(dialogView)
                            .setPositiveButton("ok", new CancelClickListener(15));

                    infobuilder.create();

                    infobuilder.show();

                } catch (Exception ex) {
                }

                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Each resume reloads the players, which resets the selection to the second name and the stats
     * to that player's career view; loadPlayers catches its own errors.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            loadPlayers();
        } catch (Exception ex) {
        }
    }
}
