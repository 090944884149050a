/*
 * Builds a text comparison of two players' match statistics, laid out as three parallel columns: a
 * middle label column and one value column per player. buildMatchStats takes the sport from index
 * 42 of the first record, or from dataSource when that entry is too short. It appends whole-match
 * rows, many with a percentage worked out through dataSource.toPercent and formatPercent. For each
 * set string found at indices 43 to 47 of both records, it adds a per-set block whose field
 * positions depend on the testit flag. The three columns, four raw fields and a cleaned score line
 * are returned in one list, and any exception is caught and reported through showError.
 */
package com.telmerex.www.tennis.ui.slideshow;

import base.BaseFragment;

import app.scoring.DatabaseHelper;
import java.util.ArrayList;

public class SlideshowFragment extends BaseFragment {

    public String tableName="";
    /**
     * Supplies the fallback game type and the toPercent and formatPercent helpers that every
     * percentage row uses. It must be assigned before buildMatchStats is called. If it is null,
     * the first percentage row throws a NullPointerException, the catch block handles it, and the
     * method returns an empty list.
     */
    public DatabaseHelper dataSource;
    public Integer matchId = -99;

    /**
     * stats1 and stats2 are the split stat records of player1 and player2, read at the same
     * indices. The returned list holds, in order: the player1 column, the label column, the
     * player2 column, stats1[30] to stats1[33] unchanged, and a score line. testit switches which
     * of two field layouts is read inside each per-set string.
     */
    public final ArrayList buildMatchStats(String[] stats1, String[] stats2, String player1, String player2, boolean testit) {
        // Nothing is added until every row has been built, so an exception anywhere before the
        // final adds leaves this list empty.
        ArrayList retStats = new ArrayList();

        try {
            // get the game type
            String gameType;
            // A stored type longer than 5 characters wins. Otherwise the type comes from
            // dataSource, and stats1 must still have at least 43 entries or this line throws.
            if (stats1[42].length()>5) {
                gameType=stats1[42];
            } else {
                gameType=dataSource.getGameType();
            }
            // A pro key shows the same rows as its free key.
            gameType = gameType.replace("pro", "free");

            String gameName = "Tennis";
            // Only sets the display name. A type that matches no case keeps the default "Tennis"
            // name, yet none of the tennis-only rows below appear for it, because those test
            // gameType itself.
            switch(gameType) {
                case "badminpro":
                case "badminfree":
                    gameName = "Badminton";
                    break;

                case "tennispro":
                case "tennisfree":
                    gameName = "Tennis";
                    break;

                case "squashpro":
                case "squashfree":
                    gameName = "Squash";
                    break;
                case "picklepro":
                case "picklefree":
                    gameName = "Pickle Ball";
                    break;
                case "tbltennispro":
                case "tbltennisfree":
                    gameName = "Table Tennis";
                    break;
            }

            // Each builder is one column. Rows add one line to each of the three so the columns
            // stay aligned line for line, and any new row must do the same. The first row is the
            // exception: "Match Type" sits in the player1 column, the game name in the label
            // column and a blank in the player2 column.
            StringBuilder Body = new StringBuilder( "Match Type\r\n");
            StringBuilder Header = new StringBuilder( gameName + "\r\n");
            StringBuilder Body2 = new StringBuilder( " " + "\r\n");

            // Player names form the second row, under the label "Players".
            Body.append(player1); Body.append("\r\n");
            Header.append("Players"); Header.append("\r\n");
            Body2.append(player2);Body2.append("\r\n");

            // Index 29 is shown as the Win/Loss text without any parsing.
            Body.append(stats1[29]); Body.append("\r\n");
            Header.append("Win/Loss"); Header.append("\r\n");
            Body2.append(stats2[29]);Body2.append("\r\n");

            Header.append("Total 1st Serves: "); Header.append("\r\n");
            // Each percentage row divides a count by a total as doubles and passes the ratio to
            // toPercent. For example, stats1[19]="30" and stats1[21]="40" give a ratio of 0.75. A
            // total of "0" gives NaN or Infinity rather than an exception, and how that shows is
            // left to toPercent and formatPercent. Text that is not a number throws
            // NumberFormatException, which ends the whole build.
            Double Percent1 = dataSource.toPercent(Double.parseDouble(stats1[19]) / Double.parseDouble(stats1[21]));
            Body.append(stats1[19]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[19]) / Double.parseDouble(stats2[21]));
            Body2.append(stats2[19]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            Header.append("Aces: "); Header.append("\r\n");
            // Aces are measured against all serves at index 21, the same denominator as the
            // first-serve row.
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[22]) / Double.parseDouble(stats1[21]));
            Body.append(stats1[22]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[22]) / Double.parseDouble(stats2[21]));
            Body2.append(stats2[22]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            Header.append("1st Serve Aces: "); Header.append("\r\n");
            // First-serve aces are measured against first serves (index 19), not against all
            // serves.
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[2]) / Double.parseDouble(stats1[19]));
            Body.append(stats1[2]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[2]) / Double.parseDouble(stats2[19]));
            Body2.append(stats2[2]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            // Second-serve rows appear only for "tennisfree", which "tennispro" was made into
            // above.
            if ("tennisfree".equals(gameType)) {

                // Second serves at index 20 are measured against all serves at index 21. Index 20
                // then becomes the denominator for the second-serve aces row.
                Header.append("Total 2nd Serves: "); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[20]) / Double.parseDouble(stats1[21]));
                Body.append(stats1[20]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[20]) / Double.parseDouble(stats2[21]));
                Body2.append(stats2[20]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                Header.append("2nd Serve Aces: "); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[4]) / Double.parseDouble(stats1[20]));
                Body.append(stats1[4]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[4]) / Double.parseDouble(stats2[20]));
                Body2.append(stats2[4]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");
            }

            // No ratio is calculated for aces against; the literal "N/A" fills the brackets so the
            // row matches the "(…%)" format of its neighbours.
            Header.append("Aces Against: "); Header.append("\r\n");
            Body.append(stats1[3]); Body.append("("); Body.append("N/A"); Body.append("%)"); Body.append("\r\n");
            Body2.append(stats2[3]); Body2.append("("); Body2.append("N/A"); Body2.append("%)"); Body2.append("\r\n");

            // Faults use index 23 over all serves at index 21, for every sport.
            Header.append("Faults: "); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[23]) / Double.parseDouble(stats1[21]));
            Body.append(stats1[23]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[23]) / Double.parseDouble(stats2[21]));
            Body2.append(stats2[23]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            // Tennis only: first-serve faults (index 12) are divided by first serves (19), and
            // second-serve faults (13) by second serves (20), so each fault kind is compared with
            // its own serve count.
            if ("tennisfree".equals(gameType)) {
                Header.append("1st Serve Faults: "); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[12]) / Double.parseDouble(stats1[19]));
                Body.append(stats1[12]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[12]) / Double.parseDouble(stats2[19]));
                Body2.append(stats2[12]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                Header.append("2nd Serve Faults: "); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[13]) / Double.parseDouble(stats1[20]));
                Body.append(stats1[13]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[13]) / Double.parseDouble(stats2[20]));
                Body2.append(stats2[13]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                // break point fields are "total~won~saved"
                Header.append("BreakPtsWon: "); Header.append("\r\n");
                // split drops trailing empty strings, so "5~2~" yields only two parts. tmp11[2]
                // below then throws ArrayIndexOutOfBoundsException, which ends the build.
                String[] tmp11;
                // With no "~" at all, three "0.0" parts are used. The won-percentage then divides
                // 0.0 by 0.0 and gets NaN, instead of failing on the split.
                if(stats1[41].contains("~")) {
                    tmp11 = stats1[41].split("~");
                } else {
                    tmp11 = new String[] {"0.0","0.0","0.0"};
                }

                // Won is divided by total. For example, "10~4~3" shows 4 with the ratio 0.4 passed
                // to toPercent.
                Percent1 = dataSource.toPercent(Double.parseDouble(tmp11[1]) / Double.parseDouble(tmp11[0]));
                Body.append(tmp11[1]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");

                // The same parsing and fallback as for player1, done separately so each player's
                // break-point field is checked on its own.
                String[] tmp12;
                if(stats2[41].contains("~")) {
                    tmp12 = stats2[41].split("~");
                } else {
                    tmp12 = new String[] {"0.0","0.0","0.0"};
                }

                Percent1 = dataSource.toPercent(Double.parseDouble(tmp12[1]) / Double.parseDouble(tmp12[0]));
                Body2.append(tmp12[1]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                // Saved and total are shown as the raw split text, with no percentage.
                Header.append("BreakPts Saved:"); Header.append("\r\n");
                Body.append(tmp11[2]); Body.append("\r\n");
                Body2.append(tmp12[2]); Body2.append("\r\n");

                // Reuses the first part of the same split arrays, so these three break-point rows
                // must stay after the parsing above.
                Header.append("Total BreakPts:"); Header.append("\r\n");
                Body.append(tmp11[0]); Body.append("\r\n");
                Body2.append(tmp12[0]); Body2.append("\r\n");
            }

            // Forehand and backhand winners are both divided by the total at index 24.
            Header.append("WinnersFH: "); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[6]) / Double.parseDouble(stats1[24]));
            Body.append(stats1[6]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[6]) / Double.parseDouble(stats2[24]));
            Body2.append(stats2[6]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            Header.append("WinnersBH: "); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[7]) / Double.parseDouble(stats1[24]));
            Body.append(stats1[7]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[7]) / Double.parseDouble(stats2[24]));
            Body2.append(stats2[7]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            // Adds sport-specific rows. Tennis and badminton get the two volley-winner rows.
            // Pickle Ball gets let serves and then volley winners. Table tennis gets let serves
            // only. Squash gets let wins and then volley winners. Any other type adds nothing
            // here.
            switch (gameType) {
                case "badminfree":
                case "tennisfree":
                    Header.append("WinnersFV: "); Header.append("\r\n");
                    // Volley winners (15 and 16) share the total at index 40.
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[15]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[15]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[15]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[15]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    Header.append("WinnersBV: "); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[16]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[16]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[16]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[16]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    break;
                case "picklefree":
                    // Let serves read 34 over 36. These are the same indices that the tennis-only
                    // "Error FHV" row reads further down, because the sports that reach this case
                    // never reach that row.
                    Header.append("Let serves:"); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[34]) / Double.parseDouble(stats1[36]));
                    Body.append(stats1[34]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[34]) / Double.parseDouble(stats2[36]));
                    Body2.append(stats2[34]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    Header.append("WinnersFV: "); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[15]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[15]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[15]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[15]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    Header.append("WinnersBV: "); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[16]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[16]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[16]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[16]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    break;
                case "tbltennisfree":
                    // Table tennis shows only the let row from indices 34 and 36, and no volley
                    // rows.
                    Header.append("Let Serves:"); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[34]) / Double.parseDouble(stats1[36]));
                    Body.append(stats1[34]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[34]) / Double.parseDouble(stats2[36]));
                    Body2.append(stats2[34]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    break;

                case "squashfree":
                    // Squash labels indices 34 and 36 as let wins, then adds the same
                    // volley-winner rows as tennis.
                    Header.append("Let Wins:"); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[34]) / Double.parseDouble(stats1[36]));
                    Body.append(stats1[34]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[34]) / Double.parseDouble(stats2[36]));
                    Body2.append(stats2[34]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    Header.append("WinnersFV: "); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[15]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[15]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[15]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[15]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    Header.append("WinnersBV: "); Header.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats1[16]) / Double.parseDouble(stats1[40]));
                    Body.append(stats1[16]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                    Percent1 = dataSource.toPercent(Double.parseDouble(stats2[16]) / Double.parseDouble(stats2[40]));
                    Body2.append(stats2[16]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");
                    break;
            }

            // Forehand and backhand errors (17 and 18) share the total at index 26.
            Header.append("ErrorsFH:"); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[17]) / Double.parseDouble(stats1[26]));
            Body.append(stats1[17]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[17]) / Double.parseDouble(stats2[26]));
            Body2.append(stats2[17]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            Header.append("ErrorsBH:"); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[18]) / Double.parseDouble(stats1[26]));
            Body.append(stats1[18]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[18]) / Double.parseDouble(stats2[26]));
            Body2.append(stats2[18]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            // Unforced forehand and backhand errors (10 and 11) share a different total, index 25.
            Header.append("Uf FH:"); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[10]) / Double.parseDouble(stats1[25]));
            Body.append(stats1[10]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[10]) / Double.parseDouble(stats2[25]));
            Body2.append(stats2[10]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            Header.append("Uf BH:"); Header.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats1[11]) / Double.parseDouble(stats1[25]));
            Body.append(stats1[11]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
            Percent1 = dataSource.toPercent(Double.parseDouble(stats2[11]) / Double.parseDouble(stats2[25]));
            Body2.append(stats2[11]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

            // Tennis only: forehand and backhand volley errors (34 and 35) are divided by index
            // 36.
            if ("tennisfree".equals(gameType)) {
                Header.append("Error FHV:"); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[34]) / Double.parseDouble(stats1[36]));
                Body.append(stats1[34]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[34]) / Double.parseDouble(stats2[36]));
                Body2.append(stats2[34]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                Header.append("Error BHV:"); Header.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats1[35]) / Double.parseDouble(stats1[36]));
                Body.append(stats1[35]); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                Percent1 = dataSource.toPercent(Double.parseDouble(stats2[35]) / Double.parseDouble(stats2[36]));
                Body2.append(stats2[35]); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");
            }
            //**********************************************************************************************************************

            // Set Totals


            String[] Set1 = new String[70];
            // These 70-slot arrays are replaced by the split result whenever a set is present.
            // Their length says nothing about how many fields the split yields, and any index read
            // beyond the split length throws.
            String[] Set2 = new String[70];
            // Set by every switch case on every pass, so a missing set never reuses the previous
            // set's arrays.
            boolean bOk = false;
            // The set loop needs stats1 to reach index 43 or beyond. The length checks in each
            // case also cover stats2, which may be shorter.
            int count = stats1.length;
            // The loop visits the per-set strings at positions 43 to 47. A position is read only
            // when both records reach it.
            if(count > 42) {
                // go through the per-set stats
                for (int i = 0; i < 5; i++) {
                    // Case i handles index 43+i. A set is shown only when both players' strings
                    // are longer than 2 characters, so a set recorded for only one player is
                    // skipped entirely.
                    switch (i) {
                        case 0:

                            // first set
                            if (stats1.length > 43 && stats2.length > 43 && stats1[43].length() > 2 && stats2[43].length() > 2) {
                                Body.append("*****" + "\r\n");
                                Header.append("First Set Stats:" + "\r\n");
                                Body2.append("*****" + "\r\n");
                                // The caret is escaped because split takes a regex, where a bare
                                // "^" anchors to the start instead of splitting.
                                Set1 = stats1[43].split("\\^");
                                Set2 = stats2[43].split("\\^");
                                bOk=true;

                            } else {
                                bOk=false;
                            }
                            break;
                        case 1:
                            // Second Set
                            if (stats1.length > 44 && stats2.length > 44 && stats1[44].length() > 2 && stats2[44].length() > 2) {
                                Body.append("*****" + "\r\n");
                                Header.append("Second Set Stats:" + "\r\n");
                                Body2.append("*****" + "\r\n");
                                Set1 = stats1[44].split("\\^");
                                Set2 = stats2[44].split("\\^");
                                bOk=true;
                            } else {
                                bOk=false;
                            }
                            break;
                        case 2:

                            // Third Set
                            if (stats1.length > 45 && stats2.length > 45 && stats1[45].length() > 2 && stats2[45].length() > 2) {
                                Body.append("*****" + "\r\n");
                                Header.append("Third Set Stats:" + "\r\n");
                                Body2.append("*****" + "\r\n");
                                Set1 = stats1[45].split("\\^");
                                Set2 = stats2[45].split("\\^");
                                bOk=true;
                            } else {
                                bOk=false;
                            }
                            break;
                        case 3:
                            // Fourth Set
                            if (stats1.length > 46 && stats2.length > 46 && stats1[46].length() > 2 && stats2[46].length() > 2) {
                                Body.append("*****" + "\r\n");
                                Header.append("Fourth Set Stats:" + "\r\n");
                                Body2.append("*****" + "\r\n");
                                Set1 = stats1[46].split("\\^");
                                Set2 = stats2[46].split("\\^");
                                bOk=true;
                            } else {
                                bOk=false;
                            }
                            break;
                        case 4:
                            // Fifth Set
                            if (stats1.length > 47 && stats2.length > 47 && stats1[47].length() > 2 && stats2[47].length() > 2) {
                                Body.append("*****" + "\r\n");
                                Header.append("Fifth Set Stats:" + "\r\n");
                                Body2.append("*****" + "\r\n");
                                Set1 = stats1[47].split("\\^");
                                Set2 = stats2[47].split("\\^");
                                bOk=true;
                            } else {
                                bOk=false;
                            }
                            break;
                    }

                    // Most per-set stats sit in groups of four positions: player1 with testit,
                    // player1 without, player2 with testit, player2 without. For example, forehand
                    // winners are at 39, 40, 41 and 42. Serve counts are the exception, using 63
                    // to 66 and 51 to 54 with testit, and 55 to 58 and 59 to 62 without.
                    if (bOk) {
                        //Total Serves
                        Integer tf = 0;
                        Header.append("Total Serves:" + "\r\n");
                        // Set fields go through Integer.parseInt, so text such as "3.0" throws
                        // here, even though the whole-match fields above accept decimals. The four
                        // serve fields add up to the first-serve total plus the second-serve total
                        // that the rows below report.
                        if (testit) {
                            Body.append((Integer)(Integer.parseInt(Set1[63]) + Integer.parseInt(Set1[64]) + Integer.parseInt(Set1[65]) + Integer.parseInt(Set1[66])) + "\r\n");
                            Body2.append((Integer)(Integer.parseInt(Set2[51]) + Integer.parseInt(Set2[52]) + Integer.parseInt(Set2[53]) + Integer.parseInt(Set2[54])) + "\r\n");

                        } else {

                            Body.append((Integer)(Integer.parseInt(Set1[55]) + Integer.parseInt(Set1[56]) + Integer.parseInt(Set1[57]) + Integer.parseInt(Set1[58])) + "\r\n");
                            Body2.append((Integer)(Integer.parseInt(Set2[59]) + Integer.parseInt(Set2[60]) + Integer.parseInt(Set2[61]) + Integer.parseInt(Set2[62])) + "\r\n");

                        }

                        //1st Serves Total & Percent WON
                        Header.append("1st Serves(%Win):" + "\r\n");
                        // First serves are the sum of two of the four serve fields, and the
                        // percentage is one of them over that sum. For example, Set1[63]=12 and
                        // Set1[66]=4 show 16 with a ratio of 0.75. A sum of zero gives 0.0/0,
                        // which is NaN, without throwing.
                        int tmpInt = 0;

                        if (testit) {
                            tmpInt = Integer.parseInt(Set1[63]) + Integer.parseInt(Set1[66]);
                            tf = (int)(tmpInt);
                            Percent1 = dataSource.toPercent(Double.parseDouble(Set1[63]) / tmpInt);
                        } else {
                            tmpInt = Integer.parseInt(Set1[56]) + Integer.parseInt(Set1[58]);
                            tf = (int)(tmpInt);
                            Percent1 = dataSource.toPercent(Double.parseDouble(Set1[56]) / tmpInt);
                        }

                        Body.append(tf); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");

                        // Player2 reads its own pair: 52 and 54 with testit, 60 and 62 without.
                        // The shared tf and tmpInt variables are overwritten, which is why
                        // player1's value is appended first.
                        if (testit) {
                            tmpInt = Integer.parseInt(Set2[52]) + Integer.parseInt(Set2[54]);
                            tf = (int)(tmpInt);
                            Percent1 = dataSource.toPercent(Double.parseDouble(Set2[52]) / tmpInt);
                        } else {
                            tmpInt = Integer.parseInt(Set2[60]) + Integer.parseInt(Set2[62]);
                            tf = (int)(tmpInt);
                            Percent1 = dataSource.toPercent(Double.parseDouble(Set2[60]) / tmpInt);
                        }

                        Body2.append(tf); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                        // *************** tennis fields ******************************************
                        switch (gameType) {
                            // Second serves use the remaining two serve fields of each layout. The
                            // percentage comes from the one not used by the first-serve row: 65,
                            // 55, 51 or 59.
                            case "tennisfree":
                                //2nd Serves Total & Percent WON
                                Header.append("2nd Serves(%Win):" + "\r\n");
                                if (testit) {
                                    tmpInt = Integer.parseInt(Set1[64]) + Integer.parseInt(Set1[65]);
                                    tf = (int)(tmpInt);
                                    Percent1 = dataSource.toPercent(Double.parseDouble(Set1[65]) / tmpInt);
                                } else {
                                    tmpInt = Integer.parseInt(Set1[55]) + Integer.parseInt(Set1[57]);
                                    tf = (int)(tmpInt);
                                    Percent1 = dataSource.toPercent(Double.parseDouble(Set1[55]) / tmpInt);
                                }

                                Body.append(tf);
                                Body.append("(");
                                Body.append(dataSource.formatPercent(Percent1));
                                Body.append("%)");
                                Body.append("\r\n");

                                if (testit) {
                                    tmpInt = Integer.parseInt(Set2[51]) + Integer.parseInt(Set2[53]);
                                    tf = (int)(tmpInt);
                                    Percent1 = dataSource.toPercent(Double.parseDouble(Set2[51]) / tmpInt);
                                } else {
                                    tmpInt = Integer.parseInt(Set2[59]) + Integer.parseInt(Set2[61]);
                                    tf = (int)(tmpInt);
                                    Percent1 = dataSource.toPercent(Double.parseDouble(Set2[59]) / tmpInt);
                                }
                                Body2.append(tf); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");
                                break;
                        }
                        // *************** end tennis fields ******************************************

                        // 1st Serve AceS
                        Header.append("1st Serve Aces:" + "\r\n");
                        // Indices 43 to 50 here point into the split set string, not into the
                        // match records, even though they overlap the record's set positions
                        // numerically.
                        Body.append(testit ? Set1[43] : Set1[44]); Body.append( "\r\n");
                        Body2.append(testit ? Set2[45] : Set2[46]); Body2.append("\r\n");

                        // *************** tennis fields ******************************************
                        switch (gameType) {
                            case "tennisfree":

                                //2st Serve Aces
                                Header.append("2st Serve Aces:" + "\r\n");
                                // Second-serve aces use 47 to 50, following the usual pattern of
                                // four.
                                Body.append(testit ? Set1[47] : Set1[48]);  Body.append( "\r\n");
                                Body2.append(testit ? Set2[49] : Set2[50]); Body2.append( "\r\n");
                                break;
                        }

                        // Forehand winners come from 39 to 42 and backhand winners from 35 to 38.
                        // Both rows are shown for every sport.
                        Header.append("WinnersFH:" + "\r\n");
                        Body.append(testit ? Set1[39] : Set1[40]);  Body.append( "\r\n");
                        Body2.append(testit ? Set2[41] : Set2[42]); Body2.append("\r\n");

                        Header.append("WinnersBH:" + "\r\n");
                        Body.append(testit ? Set1[35] : Set1[36]);  Body.append( "\r\n");
                        Body2.append(testit ? Set2[37] : Set2[38]); Body2.append("\r\n");


                        // *************** doubles vs tennis fields ******************************************
                        if (testit) {
                            // With testit, which volley rows appear depends on the sport, and a
                            // type outside these cases adds no rows here. Tennis, Pickle Ball and
                            // badminton all read FV from 31 and 33 and BV from 27 and 29.
                            switch (gameType) {
                                case "tennisfree":
                                    Header.append("WinnersFV:" + "\r\n");
                                    Body.append(Set1[31]); Body.append( "\r\n");
                                    Body2.append(Set2[33]);

                                    Body2.append("\r\n");
                                    Header.append("WinnersBV:" + "\r\n");
                                    Body.append(Set1[27]); Body.append( "\r\n");
                                    Body2.append(Set2[29]);
                                    Body2.append("\r\n");
                                    break;

                                case "picklefree":
                                case "badminfree":
                                    Header.append("WinnersFV:" + "\r\n");
                                    Body.append(Set1[31]); Body.append( "\r\n");
                                    Body2.append(Set2[33]);

                                    Body2.append("\r\n");
                                    Header.append("WinnersBV:" + "\r\n");
                                    Body.append(Set1[27]); Body.append( "\r\n");
                                    Body2.append(Set2[29]);
                                    Body2.append("\r\n");
                                    break;
                                // Squash reads let wins from 23 and 25. Tennis uses those same
                                // positions for forehand volley errors, and the sports are kept
                                // apart by the game type.
                                case "squashfree":
                                    Header.append("Let Wins:" + "\r\n");
                                    Body.append(Set1[23]); Body.append( "\r\n");
                                    Body2.append(Set2[25]);

                                    Body2.append("\r\n");
                                    Header.append("WinnersFV:" + "\r\n");
                                    Body.append(Set1[31]); Body.append( "\r\n");
                                    Body2.append(Set2[33]);
                                    Body2.append("\r\n");

                                    Header.append("WinnersBV:" + "\r\n");
                                    Body.append(Set1[27]); Body.append( "\r\n");
                                    Body2.append(Set2[29]);
                                    Body2.append("\r\n");
                                    break;
                                // Table tennis shows only the let row in this block.
                                case "tbltennisfree":
                                    Header.append("Let Serves:" + "\r\n");
                                    Body.append(Set1[23]); Body.append( "\r\n");
                                    Body2.append(Set2[25]);
                                    Body2.append("\r\n");
                                    break;
                            }
                        } else {
                            // Without testit, the volley-winner rows (32 and 34, then 28 and 30)
                            // are added for every sport, including table tennis, and no let rows
                            // are added.
                            Header.append("WinnersFV:" + "\r\n");
                            Body.append(Set1[32]); Body.append( "\r\n");
                            Body2.append(Set2[34]);
                            Body2.append("\r\n");

                            Header.append("WinnersBV:" + "\r\n");
                            Body.append(Set1[28]); Body.append( "\r\n");
                            Body2.append(Set2[30]);
                            Body2.append("\r\n");
                        }



                        // *************** end tennis fields ******************************************

                        // *************** doubles vs tennis fields ******************************************
                        switch (gameType) {
                            // Volley errors are tennis-only: forehand from 23 to 26 and backhand
                            // from 19 to 22.
                            case "tennisfree":
                                Header.append("ErrorsFV:" + "\r\n");
                                Body.append(testit ? Set1[23] : Set1[24]);  Body.append("\r\n");
                                Body2.append(testit ? Set2[25] : Set2[26]); Body2.append("\r\n");

                                Header.append("ErrorsBV:" + "\r\n");
                                Body.append(testit ? Set1[19] : Set1[20]);  Body.append("\r\n");
                                Body2.append(testit ? Set2[21] : Set2[22]); Body2.append("\r\n");
                                break;
                        }
                        // *************** end tennis fields ******************************************

                        Header.append("ErrorsFH:" + "\r\n");
                        // Forehand errors come from 4 to 7 and backhand errors from 12 to 15.
                        Body.append(testit ? Set1[4] : Set1[5]);  Body.append("\r\n");
                        Body2.append(testit ? Set2[6] : Set2[7]); Body2.append("\r\n");

                        Header.append("ErrorsBH:" + "\r\n");
                        Body.append(testit ? Set1[12] : Set1[13]); Body.append("\r\n");
                        Body2.append(testit ? Set2[14] : Set2[15]); Body2.append("\r\n");

                        // Unforced forehand errors come from 8 to 11 and unforced backhand errors
                        // from 0 to 3.
                        Header.append("Uf FH:" + "\r\n");
                        Body.append(testit ? Set1[8] : Set1[9]);  Body.append("\r\n");
                        Body2.append(testit ? Set2[10] : Set2[11]); Body2.append("\r\n");

                        Header.append("Uf BH:" + "\r\n");
                        Body.append(testit ? Set1[0] : Set1[1]); Body.append("\r\n");
                        Body2.append(testit ? Set2[2] : Set2[3]); Body2.append("\r\n");

                        // The total adds the four winner kinds: backhand volley, forehand volley,
                        // backhand and forehand. For example, with testit, Set1[27]=1, [31]=2,
                        // [35]=3 and [39]=4 give 10. Only the label text changes with testit.
                        Header.append(testit ? "Win Points:" : "Total Winners:"); Header.append("\r\n");
                        int wins1 = testit ? (Integer.parseInt(Set1[27]) + Integer.parseInt(Set1[31]) + Integer.parseInt(Set1[35]) + Integer.parseInt(Set1[39])) : (Integer.parseInt(Set1[28]) + Integer.parseInt(Set1[32]) + Integer.parseInt(Set1[36]) + Integer.parseInt(Set1[40]));
                        Body.append(wins1);
                        Body.append("\r\n");
                        int wins2 = testit ? (Integer.parseInt(Set2[29]) + Integer.parseInt(Set2[33]) + Integer.parseInt(Set2[37]) + Integer.parseInt(Set2[41])) : (Integer.parseInt(Set2[30]) + Integer.parseInt(Set2[34]) + Integer.parseInt(Set2[38]) + Integer.parseInt(Set2[42]));
                        Body2.append(wins2);
                        Body2.append("\r\n");

                        // *************** tennis fields ******************************************
                        Header.append(testit ? "Error Points:" : "Total Errors:"); Header.append("\r\n");
                        // Errors add the unforced backhand, unforced forehand, backhand and
                        // forehand fields. tf is reused here and no longer holds the serve count.
                        tf = testit ? (Integer.parseInt(Set1[0]) + Integer.parseInt(Set1[8]) + Integer.parseInt(Set1[12]) + Integer.parseInt(Set1[4])) : (Integer.parseInt(Set1[1]) + Integer.parseInt(Set1[9]) + Integer.parseInt(Set1[13]) + Integer.parseInt(Set1[5]));

                        // Tennis also counts the two volley-error fields. Squash and table tennis
                        // do not, even though their position 23 or 24 holds a let value.
                        if("tennisfree".equals(gameType)) {
                            tf = (int) (tf + (testit ? Integer.parseInt(Set1[23]) + Integer.parseInt(Set1[19]) : Integer.parseInt(Set1[20]) + Integer.parseInt(Set1[24])));
                        }

                        Body.append(tf);
                        Body.append("\r\n");

                        // Player2's error total is built the same way from its own positions: 2,
                        // 10, 14 and 6 with testit, or 3, 11, 15 and 7 without.
                        int tf2 = testit ? (Integer.parseInt(Set2[2]) + Integer.parseInt(Set2[10]) + Integer.parseInt(Set2[14]) + Integer.parseInt(Set2[6])) : (Integer.parseInt(Set2[3]) + Integer.parseInt(Set2[11]) + Integer.parseInt(Set2[15]) + Integer.parseInt(Set2[7]));

                        if("tennisfree".equals(gameType)) {
                            tf2 = (int) (tf2 + (testit ? Integer.parseInt(Set2[25]) + Integer.parseInt(Set2[21]) : Integer.parseInt(Set2[22]) + Integer.parseInt(Set2[26])));}

                        Body2.append(tf2); Body2.append("\r\n");

                        // total points are winners plus errors
                        Header.append("Total Points(%Win)"); Header.append("\r\n");
                        // Total points are winners plus errors, and the percentage is winners over
                        // that sum. For example, wins1=7 and tf=13 show 20 with a ratio of 0.35. A
                        // set with no winners and no errors gives 0/0.0, which is NaN.
                        int total1 = wins1 + tf;
                        Percent1 = dataSource.toPercent((double) wins1 / total1);
                        Body.append(total1); Body.append("("); Body.append(dataSource.formatPercent(Percent1)); Body.append("%)"); Body.append("\r\n");
                        int total2 = wins2 + tf2;
                        Percent1 = dataSource.toPercent((double) wins2 / total2);
                        Body2.append(total2); Body2.append("("); Body2.append(dataSource.formatPercent(Percent1)); Body2.append("%)"); Body2.append("\r\n");

                    } // bOk


                }   // end for loop - sets

            } // end if

            // TOTAL List *****************************************************************************
            retStats.add(Body.toString());
            // The list order is fixed: player1 column, label column, player2 column. The caller
            // must read the entries by position.
            retStats.add(Header.toString());
            retStats.add(Body2.toString());
            // Indices 30 to 33 of the first record are passed through unchanged, and no matching
            // fields from stats2 are returned.
            retStats.add(stats1[30]);
            retStats.add(stats1[31]);
            retStats.add(stats1[32]);
            retStats.add(stats1[33]);
            // Every "to" becomes " - " and every "~" becomes ",". For example, "6to4~3to6~"
            // becomes "Score: 6 - 4,3 - 6,".
            String Score = "Score: " + stats1[28].replace("to", " - ").replace("~", ",");
            // A trailing comma left by a trailing "~" is removed, so the example above ends as
            // "Score: 6 - 4,3 - 6".
            if (Score.endsWith(",")) {
                Score = Score.trim();
                Score = Score.substring(0, Score.length() - 1);
            }
            retStats.add(Score + "\r\n");

        }catch (Exception e) {


            // Any parse, index or null failure ends up here, and the rows already built are
            // discarded.
            showError("Error on Accessing Stats!");

        }

        // The list is either complete or empty when the failure happens before the adds. The
        // caller must handle the empty case.
        return retStats;

    }
}
