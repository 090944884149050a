/*
 * Builds the text rows of a match statistics screen from two parallel string arrays, one for each
 * side, and returns them as a list in display order. First it picks a sport key, from index 42 of
 * the left array or from the data source. That key chooses a label and which sport-specific rows
 * are added. Each row is three padRight pieces: the left side's value, a label, and the right
 * side's value. Most values are a count followed by a percentage of a total. When both arrays
 * carry set strings at indices 43 to 47, a block of rows for each available set follows. Any
 * exception stops the build, shows an error message and returns the rows added so far.
 */
package com.telmerex.www.tennis.ui.slideshow;

import androidx.core.widget.NestedScrollView;
import base.BaseFragment;

import java.util.ArrayList;
import app.scoring.DatabaseHelper;

/**
 * Fragment holding the data source and view state for the stats screen; the shown logic is the
 * pure row builder below, which reads the dataSource field and calls the padRight and showError
 * helpers.
 */
public class SlideshowFragment extends BaseFragment {
    /**
     * Used by buildStats for the fallback sport key (getPackName), the match duration text, and
     * the toPercent and formatNumber steps behind every percentage. It must be assigned before
     * buildStats runs. If it is null, the first call on it throws, and the catch block returns
     * whatever rows exist by then.
     */
    public DatabaseHelper dataSource;
    public NestedScrollView scrollView;

    public ArrayList<String> hiddenArray = new ArrayList<String>();
    public Integer matchId = -99;

    /**
     * Builds the rows comparing the stats of one side (left column) with the other side (right column),
     * followed by the per-set stats when they are available.
     */
    public final ArrayList<String> buildStats(String[] TemphArrayRA, String[] TemphArrayOP, String varOne, String varTwo, Boolean detailedstats) {
        // Declared outside the try so that the catch block can return the rows built before a
        // failure instead of an empty list.
        ArrayList<String> messages = new ArrayList<String>();
        try {
            String surtype;
            String word;
            // Index 42 holds a sport key only when it is longer than five characters; shorter text
            // falls back to the data source's pack name. If the array has fewer than 43 entries,
            // or this entry is null, this line throws, and the method returns an empty list after
            // showing the error.
            if (TemphArrayRA[42].length() > 5) {
                surtype = TemphArrayRA[42].toString();
            } else {
                surtype = dataSource.getPackName();
            }
            // A pro key shows the same rows as its free key.
            surtype = surtype.replace("pro", "free");
            // This switch only picks the label, and several keys share the same word; any unknown
            // key is labelled Tennis. The later per-sport switches match only keys ending in free,
            // so any other key, apart from the pro ones made free above, gets no sport rows.
            switch (surtype) {
                case "badminfree":
                    word = "Badminton";
                    break;
                case "badminpro":
                    word = "Badminton";
                    break;
                case "tennispro":
                    word = "Tennis";
                    break;
                case "picklepro":
                    word = "Pickle Ball";
                    break;
                case "picklefree":
                    word = "Pickle Ball";
                    break;
                case "tbltennisfree":
                    word = "Table Tennis";
                    break;
                case "tbltennispro":
                    word = "Table Tennis";
                    break;
                case "tennisfree":
                    word = "Tennis";
                    break;
                case "squashpro":
                    word = "Squash";
                    break;
                case "squashfree":
                    word = "Squash";
                    break;
                default:
                    word = "Tennis";
            }
            {

                // detailedstats is a boxed Boolean, so a null value throws on unboxing here; the
                // catch block then returns an empty list.
                if (detailedstats == true) {
                    // The first header rows pass an empty string as the third piece, so only the
                    // left and middle columns show text. Index 32 is shown as the match date
                    // exactly as stored.
                    messages.add(padRight("Match Date : ") + padRight(TemphArrayRA[32])+padRight(""));
                    messages.add(padRight("Match Type : ") + padRight(word)+padRight(""));
                    // Index 33 is not shown raw; it goes through the data source's duration
                    // formatter first.
                    messages.add(padRight("Match Duration : ") + padRight(dataSource.formatDuration(TemphArrayRA[33]))+padRight(""));
                    // Index 28 holds the score as games joined by "to" within a set and by "~"
                    // between sets. Trace: "6to4~3to6~" becomes "6-4~3-6~" and then "6-4, 3-6, ".
                    // Note that replace swaps every "to" in the string, not only the separator.
                    String scorex = TemphArrayRA[28];
                    String scorechange1 = scorex.replace("to", "-");
                    String scorechange2 = scorechange1.replace("~", ", ");
                    String scorechange;
                    // A trailing "~" leaves a final ", ". trim removes the space, and substring
                    // drops the comma that remains. In the trace above, "6-4, 3-6, " becomes "6-4,
                    // 3-6," and then "6-4, 3-6". A score with no trailing separator is used as it
                    // is.
                    if (scorechange2.endsWith(", ")) {
                        scorechange2=scorechange2.trim();
                        scorechange = scorechange2.substring(0, scorechange2.length() - 1);
                    } else {
                        scorechange=scorechange2;
                    }
                    messages.add(padRight("Score :") + padRight(scorechange)+padRight(""));
                }
                // The names in varOne and varTwo label the left and right columns. Every row after
                // this keeps that order: the left array feeds the first piece and the right array
                // feeds the third.
                messages.add(padRight(varOne) + padRight("Players")+padRight(varTwo));
                // Index 29 is shown raw on both sides with no percentage.
                messages.add(padRight(TemphArrayRA[29]) + padRight("Win/Loss") + padRight(TemphArrayOP[29]));
                // Shared pattern for the percentage rows: the raw count string, then "(" plus the
                // formatted percentage plus "%)". Here aces at index 22 are divided by index 21.
                // With "5" and "40", the ratio passed to toPercent is 0.125. The division is on
                // doubles, so a "0" total gives Infinity or NaN rather than an exception. Text
                // that is not a number throws NumberFormatException, and the catch returns the
                // rows so far.
                String num1 = TemphArrayRA[22];
                double Zdouble=dataSource.toPercent(Double.parseDouble(TemphArrayRA[22]) / Double.parseDouble(TemphArrayRA[21]));
                String numPErc = num1 + "(" + dataSource.formatNumber(Zdouble) + "%)";
                String num2 = TemphArrayOP[22];
                double Zdoubleop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[22]) / Double.parseDouble(TemphArrayOP[21]));
                String numPErcOP = num2 + "(" + dataSource.formatNumber(Zdoubleop) + "%)";
                messages.add(padRight(numPErc) + padRight("Aces: ") + padRight(numPErcOP));
                // First serves at index 19 use the same total at index 21 as the aces row. Index
                // 19 is also the denominator for the first-serve ace and fault rows further down.
                String numDef = TemphArrayRA[19];
                double Zdoubledef =dataSource.toPercent(Double.parseDouble(TemphArrayRA[19]) / Double.parseDouble(TemphArrayRA[21]));
                String numPErcDef = numDef + "(" + dataSource.formatNumber(Zdoubledef) + "%)";
                String numDefOp = TemphArrayOP[19];
                double Zdoubledefop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[19]) / Double.parseDouble(TemphArrayOP[21]));
                String numPErcDefop = numDefOp + "(" + dataSource.formatNumber(Zdoubledefop) + "%)";
                messages.add(padRight(numPErcDef) + padRight("Total 1st Serves: ") + padRight(numPErcDefop));

                // Only tennisfree adds a second-serve row, index 20 over index 21. The other
                // listed keys add nothing, and any key outside the cases falls through the switch
                // with no row.
                switch (surtype) {
                    case "tennisfree":
                        String num3 = TemphArrayRA[20];
                        double Zdoubledeftwo =dataSource.toPercent(Double.parseDouble(TemphArrayRA[20]) / Double.parseDouble(TemphArrayRA[21]));
                        String numPErctwo = num3 + "(" + dataSource.formatNumber(Zdoubledeftwo) + "%)";
                        String num4 = TemphArrayOP[20];
                        double Zdoubledeftwoop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[20]) / Double.parseDouble(TemphArrayOP[21]));
                        String numPErctwoop = num4 + "(" + dataSource.formatNumber(Zdoubledeftwoop) + "%)";
                        messages.add(padRight(numPErctwo) + padRight("Total 2nd Serves: ") + padRight(numPErctwoop));
                        break;
                    case "badminfree":
                        break;
                    case "squashfree":
                        break;
                    case "picklefree":
                        break;
                    case "tbltennisfree":
                        break;
                }
                // First-serve aces at index 2 are taken as a share of first serves (index 19), not
                // of the index-21 total used above.
                String num5 = TemphArrayRA[2];
                double Zdouble1staces =dataSource.toPercent(Double.parseDouble(TemphArrayRA[2]) / Double.parseDouble(TemphArrayRA[19]));
                String numPErc1staces = num5 + "(" + dataSource.formatNumber(Zdouble1staces) + "%)";
                String num6 = TemphArrayOP[2];
                double Zdouble2staces =dataSource.toPercent(Double.parseDouble(TemphArrayOP[2]) / Double.parseDouble(TemphArrayOP[19]));
                String numPErc2staces2 = num6 + "(" + dataSource.formatNumber(Zdouble2staces) + "%)";
                messages.add(padRight(numPErc1staces) + padRight("1st Serve Aces: ") + padRight(numPErc2staces2));
                // For tennis only, second-serve aces at index 4 are divided by second serves at
                // index 20.
                switch (surtype) {
                    case "tennisfree":
                        String num7 = TemphArrayRA[4];
                        double Zdouble2stsrvace =dataSource.toPercent(Double.parseDouble(TemphArrayRA[4]) / Double.parseDouble(TemphArrayRA[20]));
                        String numPErc1st2staces = num7 + "(" + dataSource.formatNumber(Zdouble2stsrvace) + "%)";
                        String num8 = TemphArrayOP[4];
                        double Zdouble2op2stsrvace =dataSource.toPercent(Double.parseDouble(TemphArrayOP[4]) / Double.parseDouble(TemphArrayOP[20]));
                        String numPErc2st2staces = num8 + "(" + dataSource.formatNumber(Zdouble2op2stsrvace) + "%)";
                        messages.add(padRight(numPErc1st2staces) + padRight("2nd Serve Aces: ") + padRight(numPErc2st2staces));
                        break;
                    case "badminfree":
                        break;
                    case "squashfree":
                        break;
                    case "picklefree":
                        break;
                    case "tbltennisfree":
                        break;
                }
                // Index 3 has no matching total, so the literal "(N/A%)" is appended and no
                // division or parsing happens for this row.
                String num13 = TemphArrayRA[3] + "(N/A%)";
                String num14 = TemphArrayOP[3] + "(N/A%)";
                messages.add(padRight(num13) + padRight("Aces Against: ") + padRight(num14));

                // Faults at index 23 use the same total at index 21 as the serve rows.
                String num71 = TemphArrayRA[23];
                double Zdouble2stsrvace1 =dataSource.toPercent(Double.parseDouble(TemphArrayRA[23]) / Double.parseDouble(TemphArrayRA[21]));
                String numPErc1st2staces1 = num71 + "(" + dataSource.formatNumber(Zdouble2stsrvace1) + "%)";
                String num81 = TemphArrayOP[23];
                double Zdouble2op2stsrvace1 =dataSource.toPercent(Double.parseDouble(TemphArrayOP[23]) / Double.parseDouble(TemphArrayOP[21]));
                String numPErc2st2staces2 = num81 + "(" + dataSource.formatNumber(Zdouble2op2stsrvace1) + "%)";
                messages.add(padRight(numPErc1st2staces1) + padRight("Faults: ") + padRight(numPErc2st2staces2));
                // First-serve faults at index 12 are divided by first serves at index 19. This
                // mirrors the first-serve ace row.
                String num9 = TemphArrayRA[12];
                double Zdouble1st =dataSource.toPercent(Double.parseDouble(TemphArrayRA[12]) / Double.parseDouble(TemphArrayRA[19]));
                String numPErc1st = num9 + "(" + dataSource.formatNumber(Zdouble1st) + "%)";
                String num10 = TemphArrayOP[12];
                double Zdoubleop1st =dataSource.toPercent(Double.parseDouble(TemphArrayOP[12]) / Double.parseDouble(TemphArrayOP[19]));
                String numPErcop1st = num10 + "(" + dataSource.formatNumber(Zdoubleop1st) + "%)";
                messages.add(padRight(numPErc1st) + padRight("1st Serve Faults: ") + padRight(numPErcop1st));
                switch (surtype) {
                    case "tennisfree":
                        // Second-serve faults at index 13 are divided by second serves at index
                        // 20, the same denominator as the second-serve ace row.
                        String num11 = TemphArrayRA[13];
                        double Zdoubleerr =dataSource.toPercent(Double.parseDouble(TemphArrayRA[13]) / Double.parseDouble(TemphArrayRA[20]));
                        String numPErcerr1 = num11 + "(" + dataSource.formatNumber(Zdoubleerr) + "%)";
                        String num12 = TemphArrayOP[13];
                        double Zdoubleerrop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[13]) / Double.parseDouble(TemphArrayOP[20]));
                        String numPErcerr2 = num12 + "(" + dataSource.formatNumber(Zdoubleerrop) + "%)";
                        messages.add(padRight(numPErcerr1) + padRight("2nd Serve Faults: ") + padRight(numPErcerr2));
                        String split1op;
                        String split1;
                        // Index 41 packs three values separated by "~"; the labels below read
                        // position 0 as total, position 1 as won and position 2 as saved. A string
                        // with no "~" is replaced by "NA~NA~NA", so the three positions exist and
                        // the percentage is skipped.
                        if(TemphArrayRA[41].contains("~")){split1=TemphArrayRA[41];}
                        else{split1="NA~NA~NA";}
                        // String.split drops trailing empty strings, so a value such as "4~3~"
                        // yields only two parts. Reading position 2 below then throws, and the
                        // method returns the rows built so far.
                        String[] arreps = split1.split("~");
                        // When the total is "NA", NaN is used and neither field is parsed.
                        // Otherwise won is divided by total; "4~3~1" gives 3/4 = 0.75 for
                        // toPercent. Only position 0 is checked, so an "NA" in position 1 with a
                        // numeric total still throws on parsing.
                        double Zdouble1stserv = arreps[0].equals("NA") ? Double.NaN : dataSource.toPercent(Double.parseDouble(arreps[1]) / Double.parseDouble(arreps[0]));
                        String num111 = arreps[1];
                        String numPErcerrw = num111 + "(" + dataSource.formatNumber(Zdouble1stserv) + "%)";
                        if(TemphArrayOP[41].contains("~")){split1op=TemphArrayOP[41];}
                        else{split1op="NA~NA~NA";}
                        String[] arrepsop = split1op.split("~");
                        double Zdouble1stservop = arrepsop[0].equals("NA") ? Double.NaN : dataSource.toPercent(Double.parseDouble(arrepsop[1]) / Double.parseDouble(arrepsop[0]));
                        String num112 = arrepsop[1];
                        String numPErcerrwop = num112 + "(" + dataSource.formatNumber(Zdouble1stservop) + "%)";
                        // The won row carries a percentage; the saved and total rows below show
                        // their parts as plain text.
                        messages.add(padRight(numPErcerrw) + padRight("Break Points Won ") + padRight(numPErcerrwop));
                        messages.add(padRight(arreps[2]) + padRight("Break Points Saved:") + padRight(arrepsop[2]));
                        messages.add(padRight(arreps[0]) + padRight("Total Break Points:") + padRight(arrepsop[0]));
                        break;
                    case "badminfree":
                        break;
                    case "squashfree":
                        break;
                    case "picklefree":
                        break;
                    case "tbltennisfree":
                        break;
                }
                // Forehand winners at index 6 and backhand winners at index 7 share the index-24
                // denominator, so the two percentages are parts of the same total.
                String num15 = TemphArrayRA[6];
                double Zdoublefh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[6]) / Double.parseDouble(TemphArrayRA[24]));
                String numPErcfh = num15 + "(" + dataSource.formatNumber(Zdoublefh) + "%)";
                String num16 = TemphArrayOP[6];
                double Zdoubleopfh =dataSource.toPercent(Double.parseDouble(TemphArrayOP[6]) / Double.parseDouble(TemphArrayOP[24]));
                String numPErcopfh = num16 + "(" + dataSource.formatNumber(Zdoubleopfh) + "%)";
                messages.add(padRight(numPErcfh) + padRight("WinnersFH: ") + padRight(numPErcopfh));
                String num17 = TemphArrayRA[7];
                double Zdoublebh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[7]) / Double.parseDouble(TemphArrayRA[24]));
                String numPErcbh = num17 + "(" + dataSource.formatNumber(Zdoublebh) + "%)";
                String num18 = TemphArrayOP[7];
                double Zdoublebhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[7]) / Double.parseDouble(TemphArrayOP[24]));
                String numPErcopbh = num18 + "(" + dataSource.formatNumber(Zdoublebhop) + "%)";
                messages.add(padRight(numPErcbh) + padRight("WinnersBH: ") + padRight(numPErcopbh));
                switch (surtype) {
                    // Tennis and badminton add identical volley winner rows: index 15 and index
                    // 16, each over index 40.
                    case "tennisfree": {
                        String num19 = TemphArrayRA[15];
                        double Zdoublefv =dataSource.toPercent(Double.parseDouble(TemphArrayRA[15]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv = num19 + "(" + dataSource.formatNumber(Zdoublefv) + "%)";
                        String num20 = TemphArrayOP[15];
                        double Zdoublefvop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[15]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop = num20 + "(" + dataSource.formatNumber(Zdoublefvop) + "%)";
                        messages.add(padRight(numPErcfv) + padRight("WinnersFV: ") + padRight(numPErcfvop));
                        String num201 = TemphArrayRA[16];
                        double Zdoublefv1 =dataSource.toPercent(Double.parseDouble(TemphArrayRA[16]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv1 = num201 + "(" + dataSource.formatNumber(Zdoublefv1) + "%)";
                        String num202 = TemphArrayOP[16];
                        double Zdoublefvop1 =dataSource.toPercent(Double.parseDouble(TemphArrayOP[16]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop1 = num202 + "(" + dataSource.formatNumber(Zdoublefvop1) + "%)";
                        messages.add(padRight(numPErcfv1) + padRight("WinnersBV: ") + padRight(numPErcfvop1));
                        break;
                    }
                    case "badminfree": {
                        String num19 = TemphArrayRA[15];
                        double Zdoublefv =dataSource.toPercent(Double.parseDouble(TemphArrayRA[15]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv = num19 + "(" + dataSource.formatNumber(Zdoublefv) + "%)";
                        String num20 = TemphArrayOP[15];
                        double Zdoublefvop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[15]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop = num20 + "(" + dataSource.formatNumber(Zdoublefvop) + "%)";
                        messages.add(padRight(numPErcfv) + padRight("WinnersFV: ") + padRight(numPErcfvop));
                        String num201 = TemphArrayRA[16];
                        double Zdoublefv1 =dataSource.toPercent(Double.parseDouble(TemphArrayRA[16]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv1 = num201 + "(" + dataSource.formatNumber(Zdoublefv1) + "%)";
                        String num202 = TemphArrayOP[16];
                        double Zdoublefvop1 =dataSource.toPercent(Double.parseDouble(TemphArrayOP[16]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop1 = num202 + "(" + dataSource.formatNumber(Zdoublefvop1) + "%)";
                        messages.add(padRight(numPErcfv1) + padRight("WinnersBV: ") + padRight(numPErcfvop1));
                        break;
                    }
                    // Squash puts index 34 over index 36 under "Let Wins" before the same volley
                    // winner rows used for tennis. The same index pair gets a different label for
                    // other sports.
                    case "squashfree": {
                        String numLet = TemphArrayRA[34];
                        double Zdoublelet =dataSource.toPercent(Double.parseDouble(TemphArrayRA[34]) / Double.parseDouble(TemphArrayRA[36]));
                        String numPErclet = numLet + "(" + dataSource.formatNumber(Zdoublelet) + "%)";
                        String numLetOp = TemphArrayOP[34];
                        double Zdoubleletop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[34]) / Double.parseDouble(TemphArrayOP[36]));
                        String numPErcletop = numLetOp + "(" + dataSource.formatNumber(Zdoubleletop) + "%)";
                        messages.add(padRight(numPErclet) + padRight("Let Wins:") + padRight(numPErcletop));
                        String num203 = TemphArrayRA[15];
                        double Zdoublefv =dataSource.toPercent(Double.parseDouble(TemphArrayRA[15]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv = num203 + "(" + dataSource.formatNumber(Zdoublefv) + "%)";
                        String num204 = TemphArrayOP[15];
                        double Zdoublefvop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[15]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop = num204 + "(" + dataSource.formatNumber(Zdoublefvop) + "%)";
                        messages.add(padRight(numPErcfv) + padRight("WinnersFV: ") + padRight(numPErcfvop));
                        String num205 = TemphArrayRA[16];
                        double Zdoublefv1 =dataSource.toPercent(Double.parseDouble(TemphArrayRA[16]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv1 = num205 + "(" + dataSource.formatNumber(Zdoublefv1) + "%)";
                        String num206 = TemphArrayOP[16];
                        double Zdoublefvop1 =dataSource.toPercent(Double.parseDouble(TemphArrayOP[16]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop1 = num206 + "(" + dataSource.formatNumber(Zdoublefvop1) + "%)";
                        messages.add(padRight(numPErcfv1) + padRight("WinnersBV: ") + padRight(numPErcfvop1));
                        break;
                    }
                    // Pickle ball uses the same index 34 over 36 calculation as squash, labelled
                    // "Let Serves", followed by the volley winner rows.
                    case "picklefree": {
                        String numLet = TemphArrayRA[34];
                        double Zdoublelet =dataSource.toPercent(Double.parseDouble(TemphArrayRA[34]) / Double.parseDouble(TemphArrayRA[36]));
                        String numPErclet = numLet + "(" + dataSource.formatNumber(Zdoublelet) + "%)";
                        String numLetOp = TemphArrayOP[34];
                        double Zdoubleletop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[34]) / Double.parseDouble(TemphArrayOP[36]));
                        String numPErcletop = numLetOp + "(" + dataSource.formatNumber(Zdoubleletop) + "%)";
                        messages.add(padRight(numPErclet) + padRight("Let Serves:") + padRight(numPErcletop));
                        String num21 = TemphArrayRA[15];
                        double Zdoublefv =dataSource.toPercent(Double.parseDouble(TemphArrayRA[15]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv = num21 + "(" + dataSource.formatNumber(Zdoublefv) + "%)";
                        String num22 = TemphArrayOP[15];
                        double Zdoublefvop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[15]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop = num22 + "(" + dataSource.formatNumber(Zdoublefvop) + "%)";
                        messages.add(padRight(numPErcfv) + padRight("WinnersFV: ") + padRight(numPErcfvop));
                        String num221 = TemphArrayRA[16];
                        double Zdoublefv1 =dataSource.toPercent(Double.parseDouble(TemphArrayRA[16]) / Double.parseDouble(TemphArrayRA[40]));
                        String numPErcfv1 = num221 + "(" + dataSource.formatNumber(Zdoublefv1) + "%)";
                        String num222 = TemphArrayOP[16];
                        double Zdoublefvop1 =dataSource.toPercent(Double.parseDouble(TemphArrayOP[16]) / Double.parseDouble(TemphArrayOP[40]));
                        String numPErcfvop1 = num222 + "(" + dataSource.formatNumber(Zdoublefvop1) + "%)";
                        messages.add(padRight(numPErcfv1) + padRight("WinnersBV: ") + padRight(numPErcfvop1));
                        break;
                    }
                    // Table tennis adds only the let row, with no volley winner rows.
                    case "tbltennisfree": {
                        String numLet = TemphArrayRA[34];
                        double Zdoublelet =dataSource.toPercent(Double.parseDouble(TemphArrayRA[34]) / Double.parseDouble(TemphArrayRA[36]));
                        String numPErclet = numLet + "(" + dataSource.formatNumber(Zdoublelet) + "%)";
                        String numLetOp = TemphArrayOP[34];
                        double Zdoubleletop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[34]) / Double.parseDouble(TemphArrayOP[36]));
                        String numPErcletop = numLetOp + "(" + dataSource.formatNumber(Zdoubleletop) + "%)";
                        messages.add(padRight(numPErclet) + padRight("Let Serves:") + padRight(numPErcletop));
                        break;
                    }
                }
                // Forehand errors at index 17 and backhand errors at index 18 are both divided by
                // index 26.
                String num23 = TemphArrayRA[17];
                double Zdoublefherr =dataSource.toPercent(Double.parseDouble(TemphArrayRA[17]) / Double.parseDouble(TemphArrayRA[26]));
                String numPErcfherr = num23 + "(" + dataSource.formatNumber(Zdoublefherr) + "%)";
                String num24 = TemphArrayOP[17];
                double Zdoublefherrop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[17]) / Double.parseDouble(TemphArrayOP[26]));
                String numPErcfherrop = num24 + "(" + dataSource.formatNumber(Zdoublefherrop) + "%)";
                messages.add(padRight(numPErcfherr) + padRight("ErrorsFH:") + padRight(numPErcfherrop));
                String num25 = TemphArrayRA[18];
                double Zdoublefherrbh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[18]) / Double.parseDouble(TemphArrayRA[26]));
                String numPErcfherrbh = num25 + "(" + dataSource.formatNumber(Zdoublefherrbh) + "%)";
                String num26 = TemphArrayOP[18];
                double Zdoublefherbhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[18]) / Double.parseDouble(TemphArrayOP[26]));
                String numPErcfherbhop = num26 + "(" + dataSource.formatNumber(Zdoublefherbhop) + "%)";
                messages.add(padRight(numPErcfherrbh) + padRight("ErrorsBH:") + padRight(numPErcfherbhop));
                // The rows labelled "Uf" use indices 10 and 11 over index 25, a separate
                // denominator from the index-26 error rows above.
                String num27 = TemphArrayRA[10];
                double Zdoubleufh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[10]) / Double.parseDouble(TemphArrayRA[25]));
                String numPErcufh = num27 + "(" + dataSource.formatNumber(Zdoubleufh) + "%)";
                String num28 = TemphArrayOP[10];
                double Zdoubleufhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[10]) / Double.parseDouble(TemphArrayOP[25]));
                String numPErcufhop = num28 + "(" + dataSource.formatNumber(Zdoubleufhop) + "%)";
                messages.add(padRight(numPErcufh) + padRight("Uf FH:") + padRight(numPErcufhop));
                String num29 = TemphArrayRA[11];
                double Zdoubleufbh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[11]) / Double.parseDouble(TemphArrayRA[25]));
                String numPErcufbh = num29 + "(" + dataSource.formatNumber(Zdoubleufbh) + "%)";
                String num30 = TemphArrayOP[11];
                double Zdoubleufbhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[11]) / Double.parseDouble(TemphArrayOP[25]));
                String numPErcufbhop = num30 + "(" + dataSource.formatNumber(Zdoubleufbhop) + "%)";
                messages.add(padRight(numPErcufbh) + padRight("Uf BH:") + padRight(numPErcufbhop));
                // For tennis, indices 34 and 35 over index 36 appear as volley error rows. Other
                // sports show index 34 as a let count, so the meaning of these slots depends on
                // the sport key.
                switch (surtype) {
                    case "tennisfree":
                        String num31 = TemphArrayRA[34];
                        double Zdoubleerrfh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[34]) / Double.parseDouble(TemphArrayRA[36]));
                        String numPErcerrfh = num31 + "(" + dataSource.formatNumber(Zdoubleerrfh) + "%)";
                        String num32 = TemphArrayOP[34];
                        double Zdoubleerfhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[34]) / Double.parseDouble(TemphArrayOP[36]));
                        String numPErcerfhop = num32 + "(" + dataSource.formatNumber(Zdoubleerfhop) + "%)";
                        messages.add(padRight(numPErcerrfh) + padRight("Error FHV:") + padRight(numPErcerfhop));
                        String num33 = TemphArrayRA[35];
                        double Zdoubleerrbh =dataSource.toPercent(Double.parseDouble(TemphArrayRA[35]) / Double.parseDouble(TemphArrayRA[36]));
                        String numPErcerrbh = num33 + "(" + dataSource.formatNumber(Zdoubleerrbh) + "%)";
                        String num34 = TemphArrayOP[35];
                        double Zdoubleerbhop =dataSource.toPercent(Double.parseDouble(TemphArrayOP[35]) / Double.parseDouble(TemphArrayOP[36]));
                        String numPErcerbhop = num34 + "(" + dataSource.formatNumber(Zdoubleerbhop) + "%)";
                        messages.add(padRight(numPErcerrbh) + padRight("Error BHV:") + padRight(numPErcerbhop));
                        break;
                    case "badminfree":
                        break;
                    case "squashfree":
                        break;
                    case "picklefree":
                        break;
                    case "tbltennisfree":
                        break;
                }
                // These 70-slot arrays are only placeholders; the set branches below replace them
                // with the split results, whose length comes from the stored string.
                String sets[] = new String[70];
                String setsOP[] = new String[70];
                Boolean setavail = false;
                // Index 42 was already read when the sport key was picked, so the left array
                // reaching this point has at least 43 entries. The per-set checks below test each
                // higher index on both arrays before reading it.
                if(TemphArrayRA.length>42) {
                    // There are five passes, one for each set slot from 43 to 47. A set is shown
                    // only when both sides reach it with more than two characters. setavail is
                    // reset on every pass, so a skipped set adds no heading and never reuses the
                    // previous set's split.
                    for (int s = 0; s < 5; ++s) {
                        switch (s) {
                            case 0:
                                if (TemphArrayRA.length > 43 && TemphArrayOP.length > 43 && TemphArrayRA[43].length() > 2 && TemphArrayOP[43].length() > 2) {
                                    setavail = true;
                                    messages.add("First Sets Stats:");
                                    // "^" is a regex anchor, so it is escaped to split on the
                                    // literal character. A set string becomes a list of numeric
                                    // fields read by fixed position below.
                                    sets = TemphArrayRA[43].split("\\^");
                                    setsOP = TemphArrayOP[43].split("\\^");
                                } else {
                                    setavail = false;
                                }
                                break;
                            case 1:
                                if (TemphArrayRA.length > 44 && TemphArrayOP.length > 44 && TemphArrayRA[44].length() > 2 && TemphArrayOP[44].length() > 2) {
                                    setavail = true;
                                    messages.add("Second Sets Stats:");
                                    sets = TemphArrayRA[44].split("\\^");
                                    setsOP = TemphArrayOP[44].split("\\^");
                                } else {
                                    setavail = false;
                                }
                                break;
                            case 2:
                                if (TemphArrayRA.length > 45 && TemphArrayOP.length > 45 && TemphArrayRA[45].length() > 2 && TemphArrayOP[45].length() > 2) {
                                    setavail = true;
                                    messages.add("Third Sets Stats:");
                                    sets = TemphArrayRA[45].split("\\^");
                                    setsOP = TemphArrayOP[45].split("\\^");
                                } else {
                                    setavail = false;
                                }
                                break;
                            case 3:
                                if (TemphArrayRA.length > 46 && TemphArrayOP.length > 46 && TemphArrayRA[46].length() > 2 && TemphArrayOP[46].length() > 2) {
                                    setavail = true;
                                    messages.add("Fourth Sets Stats:");
                                    sets = TemphArrayRA[46].split("\\^");
                                    setsOP = TemphArrayOP[46].split("\\^");
                                } else {
                                    setavail = false;
                                }
                                break;
                            case 4:
                                if (TemphArrayRA.length > 47 && TemphArrayOP.length > 47 && TemphArrayRA[47].length() > 2 && TemphArrayOP[47].length() > 2) {
                                    setavail = true;
                                    messages.add("Fifth Sets Stats:");
                                    sets = TemphArrayRA[47].split("\\^");
                                    setsOP = TemphArrayOP[47].split("\\^");
                                } else {
                                    setavail = false;
                                }
                                break;
                        }
                        // The set fields form blocks of four positions, for example 0 to 3 or 43
                        // to 46. The detailed branch reads the first position of a block for the
                        // left side and the third for the right side. The other branch reads the
                        // second and fourth positions. A short split, for instance from trailing
                        // empty fields, throws and ends the build after the set heading was added.
                        if (setavail == true) {
                            if (detailedstats == true) {
                                // Total serves are the sum of four fields. The left side uses
                                // positions 63 to 66 and the right side uses 51 to 54, so the left
                                // split needs at least 67 fields. Integer.parseInt throws on empty
                                // or decimal text.
                                int srvs = Integer.parseInt(sets[63]) + Integer.parseInt(sets[64]) + Integer.parseInt(sets[65]) + Integer.parseInt(sets[66]);
                                int srvsOP = Integer.parseInt(setsOP[51]) + Integer.parseInt(setsOP[52]) + Integer.parseInt(setsOP[53]) + Integer.parseInt(setsOP[54]);
                                messages.add(padRight(String.valueOf(srvs)) + padRight("Total Serves:") + padRight(String.valueOf(srvsOP)));
                                int firstSrv = Integer.parseInt(sets[63]) + Integer.parseInt(sets[66]);
                                // The first-serve count is positions 63 and 66 added together, and
                                // the win share is position 63 over that sum. With 12 and 4, the
                                // count is 16 and 12/16 = 0.75 goes to toPercent. The parsed
                                // double divided by the int sum is floating division, so a zero
                                // sum gives NaN, not an exception.
                                String firstSrvset = firstSrv + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(sets[63]) / firstSrv)) + "%)";
                                // The right side's first serves are positions 52 and 54, with
                                // position 52 as the numerator. These are separate positions from
                                // those used for its serve total above.
                                int firstSrvReceived = Integer.parseInt(setsOP[52]) + Integer.parseInt(setsOP[54]);
                                String firstSrvsetop = firstSrvReceived + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(setsOP[52]) / firstSrvReceived)) + "%)";
                                messages.add(padRight(firstSrvset) + padRight("1st Serves(%Win):") + padRight(firstSrvsetop));
                                switch (surtype) {
                                    case "tennisfree":
                                        // For tennis, second serves are positions 64 and 65 on the
                                        // left, with 65 as the numerator. On the right they are
                                        // positions 51 and 53, with 51 as the numerator.
                                        int srvsTwo = Integer.parseInt(sets[64]) + Integer.parseInt(sets[65]);
                                        String srvsTwoset = srvsTwo + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(sets[65]) / srvsTwo)) + "%)";
                                        int srvsReceivedTwo = Integer.parseInt(setsOP[51]) + Integer.parseInt(setsOP[53]);
                                        String srvsTwoop = srvsReceivedTwo + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(setsOP[51]) / srvsReceivedTwo)) + "%)";
                                        messages.add(padRight(srvsTwoset) + padRight("2nd Serves(%Win):") + padRight(srvsTwoop));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                // From here the set rows show raw fields with no percentage. Each
                                // row takes the left value at a block's first position and the
                                // right value at that block's third.
                                messages.add(padRight(sets[43]) + padRight("1st Serve Aces:") + padRight(setsOP[45]));
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[47]) + padRight("2st Serve Aces:") + padRight(setsOP[49]));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                messages.add(padRight(sets[39]) + padRight("WinnersFH:") + padRight(setsOP[41]));
                                messages.add(padRight(sets[35]) + padRight("WinnersBH:") + padRight(setsOP[37]));
                                // The per-set winner rows follow the same sport split as the match
                                // rows: tennis and badminton show volley winners. Squash and
                                // pickle ball show a let row at position 23 and then volley
                                // winners, and table tennis shows only the let row.
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[31]) + padRight("WinnersFV:") + padRight(setsOP[33]));
                                        messages.add(padRight(sets[27]) + padRight("WinnersBV:") + padRight(setsOP[29]));
                                        break;
                                    case "badminfree":
                                        messages.add(padRight(sets[31]) + padRight("WinnersFV:") + padRight(setsOP[33]));
                                        messages.add(padRight(sets[27]) + padRight("WinnersBV:") + padRight(setsOP[29]));
                                        break;
                                    case "squashfree":
                                        messages.add(padRight(sets[23]) + padRight("Let Serves:") + padRight(setsOP[25]));
                                        messages.add(padRight(sets[31]) + padRight("WinnersFV:") + padRight(setsOP[33]));
                                        messages.add(padRight(sets[27]) + padRight("WinnersBV:") + padRight(setsOP[29]));
                                        break;
                                    case "picklefree":
                                        messages.add(padRight(sets[23]) + padRight("Let Serves:") + padRight(setsOP[25]));
                                        messages.add(padRight(sets[31]) + padRight("WinnersFV:") + padRight(setsOP[33]));
                                        messages.add(padRight(sets[27]) + padRight("WinnersBV:") + padRight(setsOP[29]));
                                        break;
                                    case "tbltennisfree":
                                        messages.add(padRight(sets[23]) + padRight("Let Serves:") + padRight(setsOP[25]));
                                        break;
                                }
                                // Only tennis shows volley error rows. They read position 23, the
                                // same slot the other sports show as a let count, and position 19.
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[23]) + padRight("ErrorsFV:") + padRight(setsOP[25]));
                                        messages.add(padRight(sets[19]) + padRight("ErrorsBV:") + padRight(setsOP[21]));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                // These four error rows are shown for every sport and are the
                                // fields summed into the error points below.
                                messages.add(padRight(sets[4]) + padRight("ErrorsFH:") + padRight(setsOP[6]));
                                messages.add(padRight(sets[12]) + padRight("ErrorsBH:") + padRight(setsOP[14]));
                                messages.add(padRight(sets[8]) + padRight("Uf FH:") + padRight(setsOP[10]));
                                messages.add(padRight(sets[0]) + padRight("Uf BH:") + padRight(setsOP[2]));
                                // Win points add the back volley, forehand volley, backhand and
                                // forehand winner fields. The same four fields are added for every
                                // sport, including those that do not show volley rows.
                                int winptA = Integer.parseInt(sets[27]) + Integer.parseInt(sets[31]) + Integer.parseInt(sets[35]) + Integer.parseInt(sets[39]);
                                int winptOP = Integer.parseInt(setsOP[29]) + Integer.parseInt(setsOP[33]) + Integer.parseInt(setsOP[37]) + Integer.parseInt(setsOP[41]);
                                messages.add(padRight(String.valueOf(winptA)) + padRight("Win Points:") + padRight(String.valueOf(winptOP)));
                                // The base error sum adds the unforced and forced forehand and
                                // backhand fields. For a non-tennis sport, this is the final value
                                // shown.
                                int errorptA = Integer.parseInt(sets[0]) + Integer.parseInt(sets[8]) + Integer.parseInt(sets[12]) + Integer.parseInt(sets[4]);
                                int errorptOP = Integer.parseInt(setsOP[2]) + Integer.parseInt(setsOP[10]) + Integer.parseInt(setsOP[14]) + Integer.parseInt(setsOP[6]);

                                // Tennis alone adds the two volley error fields, positions 19 and
                                // 23, to match the extra rows it showed above.
                                switch (surtype) {
                                    case "tennisfree":
                                        errorptA = errorptA + Integer.parseInt(sets[19]) + Integer.parseInt(sets[23]);
                                        errorptOP = errorptOP + Integer.parseInt(setsOP[21]) + Integer.parseInt(setsOP[25]);
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                messages.add(padRight(String.valueOf(errorptA)) + padRight("Error Points:") + padRight(String.valueOf(errorptOP)));
                                // Java evaluates the + operators from left to right, so the two
                                // ints are added before the "(" makes the expression a string.
                                // With 10 winners and 15 errors, the text starts "25(" and 10/25 =
                                // 0.4 goes to toPercent. The double cast prevents integer
                                // division; both being zero gives NaN.
                                String ptsA = winptA + errorptA + "(" + dataSource.formatNumber(dataSource.toPercent(winptA / ((double) winptA + errorptA))) + "%)";
                                String ptsOP = winptOP + errorptOP + "(" + dataSource.formatNumber(dataSource.toPercent(winptOP / ((double) winptOP + errorptOP))) + "%)";
                                messages.add(padRight(ptsA) + padRight("Total Points(%Win)") + padRight(ptsOP));
                            } else {
                                // The non-detailed branch reads the second and fourth positions of
                                // each block. For serves, the left side uses 55 to 58 and the
                                // right side uses 59 to 62, so the right split needs at least 63
                                // fields.
                                int srvs = Integer.parseInt(sets[55]) + Integer.parseInt(sets[56]) + Integer.parseInt(sets[57]) + Integer.parseInt(sets[58]);
                                int srvsOP = Integer.parseInt(setsOP[59]) + Integer.parseInt(setsOP[60]) + Integer.parseInt(setsOP[61]) + Integer.parseInt(setsOP[62]);
                                messages.add(padRight(String.valueOf(srvs)) + padRight("Total Serves:") + padRight(String.valueOf(srvsOP)));
                                // First serves are positions 56 and 58 with 56 as the numerator.
                                // In the detailed branch, the first position of the pair is used
                                // for the second-serve numerator instead.
                                int firstSrv = Integer.parseInt(sets[56]) + Integer.parseInt(sets[58]);
                                String firstSrvset = firstSrv + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(sets[56]) / firstSrv)) + "%)";
                                int firstSrvReceived = Integer.parseInt(setsOP[60]) + Integer.parseInt(setsOP[62]);
                                String firstSrvsetop = firstSrvReceived + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(setsOP[60]) / firstSrvReceived)) + "%)";
                                messages.add(padRight(firstSrvset) + padRight("1st Serves(%Win):") + padRight(firstSrvsetop));
                                switch (surtype) {
                                    case "tennisfree":
                                        // For tennis, second serves are positions 55 and 57, with
                                        // 55 as the numerator. On the right they are positions 59
                                        // and 61, with 59 as the numerator.
                                        int srvsTwo = Integer.parseInt(sets[55]) + Integer.parseInt(sets[57]);
                                        String srvsTwoset = srvsTwo + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(sets[55]) / srvsTwo)) + "%)";
                                        int srvsReceivedTwo = Integer.parseInt(setsOP[59]) + Integer.parseInt(setsOP[61]);
                                        String srvsTwoop = srvsReceivedTwo + "(" + dataSource.formatNumber(dataSource.toPercent(Double.parseDouble(setsOP[59]) / srvsReceivedTwo)) + "%)";
                                        messages.add(padRight(srvsTwoset) + padRight("2nd Serves(%Win):") + padRight(srvsTwoop));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                // Ace rows read one position higher than in the detailed branch:
                                // 44 and 46, and for tennis 48 and 50.
                                messages.add(padRight(sets[44]) + padRight("1st Serve Aces:") + padRight(setsOP[46]));
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[48]) + padRight("2st Serve Aces:") + padRight(setsOP[50]));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                messages.add(padRight(sets[40]) + padRight("WinnersFH:") + padRight(setsOP[42]));
                                messages.add(padRight(sets[36]) + padRight("WinnersBH:") + padRight(setsOP[38]));
                                // Same per-sport winner and let rows as the detailed branch, each
                                // read one position higher.
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[32]) + padRight("WinnersFV:") + padRight(setsOP[34]));
                                        messages.add(padRight(sets[28]) + padRight("WinnersBV:") + padRight(setsOP[30]));
                                        break;
                                    case "badminfree":
                                        messages.add(padRight(sets[32]) + padRight("WinnersFV:") + padRight(setsOP[34]));
                                        messages.add(padRight(sets[28]) + padRight("WinnersBV:") + padRight(setsOP[30]));
                                        break;
                                    case "squashfree":
                                        messages.add(padRight(sets[24]) + padRight("Let Serves:") + padRight(setsOP[26]));
                                        messages.add(padRight(sets[32]) + padRight("WinnersFV:") + padRight(setsOP[34]));
                                        messages.add(padRight(sets[28]) + padRight("WinnersBV:") + padRight(setsOP[30]));
                                        break;
                                    case "picklefree":
                                        messages.add(padRight(sets[24]) + padRight("Let Serves:") + padRight(setsOP[26]));
                                        messages.add(padRight(sets[32]) + padRight("WinnersFV:") + padRight(setsOP[34]));
                                        messages.add(padRight(sets[28]) + padRight("WinnersBV:") + padRight(setsOP[30]));
                                        break;
                                    case "tbltennisfree":
                                        messages.add(padRight(sets[24]) + padRight("Let Serves:") + padRight(setsOP[26]));
                                        break;
                                }
                                switch (surtype) {
                                    case "tennisfree":
                                        messages.add(padRight(sets[24]) + padRight("ErrorsFV:") + padRight(setsOP[26]));
                                        messages.add(padRight(sets[20]) + padRight("ErrorsBV:") + padRight(setsOP[22]));
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                // Error rows mirror the detailed branch one position higher: 5 and
                                // 7, 13 and 15, 9 and 11, 1 and 3.
                                messages.add(padRight(sets[5]) + padRight("ErrorsFH:") + padRight(setsOP[7]));
                                messages.add(padRight(sets[13]) + padRight("ErrorsBH:") + padRight(setsOP[15]));
                                messages.add(padRight(sets[9]) + padRight("Uf FH:") + padRight(setsOP[11]));
                                messages.add(padRight(sets[1]) + padRight("Uf BH:") + padRight(setsOP[3]));
                                // Same winner sum as the detailed branch, one position higher, but
                                // labelled "Total Winners" rather than "Win Points".
                                int winptA = Integer.parseInt(sets[28]) + Integer.parseInt(sets[32]) + Integer.parseInt(sets[36]) + Integer.parseInt(sets[40]);
                                int winptOP = Integer.parseInt(setsOP[30]) + Integer.parseInt(setsOP[34]) + Integer.parseInt(setsOP[38]) + Integer.parseInt(setsOP[42]);
                                messages.add(padRight(String.valueOf(winptA)) + padRight("Total Winners:") + padRight(String.valueOf(winptOP)));
                                int errorptA = Integer.parseInt(sets[1]) + Integer.parseInt(sets[9]) + Integer.parseInt(sets[13]) + Integer.parseInt(sets[5]);
                                int errorptOP = Integer.parseInt(setsOP[3]) + Integer.parseInt(setsOP[11]) + Integer.parseInt(setsOP[15]) + Integer.parseInt(setsOP[7]);

                                // For tennis, positions 20 and 24 on the left and 22 and 26 on the
                                // right are added, matching the volley error rows of this branch.
                                switch (surtype) {
                                    case "tennisfree":
                                        errorptA = errorptA + Integer.parseInt(sets[20]) + Integer.parseInt(sets[24]);
                                        errorptOP = errorptOP + Integer.parseInt(setsOP[26]) + Integer.parseInt(setsOP[22]);
                                        break;
                                    case "badminfree":
                                        break;
                                    case "squashfree":
                                        break;
                                    case "picklefree":
                                        break;
                                    case "tbltennisfree":
                                        break;
                                }
                                messages.add(padRight(String.valueOf(errorptA)) + padRight("Total Errors:") + padRight(String.valueOf(errorptOP)));

                                // Built the same way as the detailed total row: the int sum comes
                                // first in the string, then the win share of that sum.
                                String ptsA = winptA + errorptA + "(" + dataSource.formatNumber(dataSource.toPercent(winptA / ((double) winptA + errorptA))) + "%)";
                                String ptsOP = winptOP + errorptOP + "(" + dataSource.formatNumber(dataSource.toPercent(winptOP / ((double) winptOP + errorptOP))) + "%)";
                                messages.add(padRight(ptsA) + padRight("Total Points(%Win)") + padRight(ptsOP));
                            }
                        }
                    }
                }
            }
            // Rows are returned in the order added: header rows, match totals, sport rows, then
            // each available set's heading and rows.
            return messages;
        } catch (Exception e) {
            // Any exception ends up here, whether from a bad index, a parse failure or a null
            // value. The user sees the error text, and the partial list is still returned, so the
            // caller can get a list that ends mid-section, or even right after a set heading.
            showError("Error on Accessing Stats!");
            return messages;
        }
    }

}
