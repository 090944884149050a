package app.scoring;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import base.ActionTarget;
import host.HostActivity;
import java.util.Locale;
import logging.ErrorLogger;

// Match screen: handles the scoring buttons.
public class MatchFragment2 extends ActionTarget implements MatchCallbacks, ItemClickListener {
    public View rootView;
    public HostActivity activity;
    public DatabaseHelper database;
    public TextView lastOpText;
    /**
     * Expected to be 1 to 4. It picks the server's slots in fault, ace, return and let handling,
     * and a null value makes those presses throw.
     */
    public Integer serverNumber;
    public Integer team2State;
    public Boolean doublesMode;
    /**
     * Counters and names are stored as decimal text. Each update parses the slot, adds one and
     * writes it back, so non-numeric text in a counter slot makes parseInt throw. The highest slot
     * written here is 201, so the array needs at least 202 entries.
     */
    public final String[] bak;
    /**
     * Receives a copy of bak at the start of each press. It must be at least as long as bak, or
     * the copy loop throws partway through.
     */
    public final String[] columns;
    public Boolean isPaused2;
    public int mode;
    public boolean isRunning;
    public String comment;
    public int basicModeIndex;
    public String gameType;
    /**
     * team2State as it was before the most recent press.
     */
    public int count3;
    /**
     * serverNumber as it was before the most recent press.
     */
    public int count4;
    public String previousLabel;
    public String lastLabel;
    public String lastMessage;
    public final StringBuilder sb;
    public boolean isPaused;
    public String currentSet;
    public String lastError;
    public final AlphaAnimation buttonClick;

    /**
     * Android button action will execute here
     */
    public final void onButtonClick(View button) {
        // Local aliases of final fields. bak1 and bak are the same array, so the snapshot and the
        // updates act on one array.
        final StringBuilder sb1 = this.sb;
        final Animation buttonClick1 = this.buttonClick;
        final String[] bak1 = this.bak;

        // Read before the try, so a view without a tag throws out of this handler instead of being
        // logged. Every button wired here needs a tag of the form prefix_number.
        String tag = button.getTag().toString();
        try {
            // Returning here skips the animation, the snapshot and saveScores, so presses while
            // stopped or paused leave no trace.
            if (!this.isRunning || this.isPaused2) return;
            // The shared animation is set up again on every press: it starts after 20 ms and lasts
            // 50 ms.
            buttonClick1.setDuration(50L);
            buttonClick1.setStartOffset(20L);
            button.startAnimation(buttonClick1);
            if (this.basicModeIndex == 2) {
                // Replaces only the last character of the tag with currentSet. For example,
                // "btn_ace_3" with currentSet "1" becomes "btn_ace_1". This runs before the split,
                // so both the player number and the matched case come from currentSet. A
                // currentSet of two or more characters gives a tag no case matches, which ends
                // with an empty message.
                tag = tag.substring(0, tag.length() - 1) + this.currentSet;
            }
            // keep a copy of the values as they were before this press
            for (int i = 0; i < bak1.length; i++) {
                // The copy runs before any counter changes, so columns, count3, count4 and
                // lastLabel describe the state just before this press. With an empty bak the body
                // never runs, and the three scalars keep their older values.
                this.columns[i] = bak1[i];
                this.count3 = this.team2State;
                this.count4 = this.serverNumber;
                this.lastLabel = this.previousLabel;
            }
            // Set on every press that passes the guard, before the tag is examined, so unknown
            // tags set it too.
            this.doublesMode = true;
            // The escaped pattern matches a literal underscore, so "btn_fault_3" splits into
            // "btn", "fault" and "3".
            String[] words = tag.split("\\_");

            // the last part of the tag is the player number
            int player = Integer.parseInt(words[words.length - 1]);
            String message;
            switch (tag) {
                case "btn_fault_1":
                case "btn_fault_2":
                case "btn_fault_3":
                case "btn_fault_4": {
                    if (this.basicModeIndex == 2) {
                        // In basic mode 2 the pressing player becomes the server, and serverNumber
                        // stays changed after the press.
                        this.serverNumber = player;
                    }
                    String name;
                    String first;
                    String second = "score_team2";
                    int team = 2;
                    int index;
                    int faultIndex;
                    int doubleFaultIndex;
                    // Servers 1 and 2 belong to team 1, servers 3 and 4 to team 2. The slot choice
                    // follows serverNumber, not the pressed button.
                    switch (this.serverNumber) {
                        case 1:
                            // Slots 16, 46, 75 and 104 supply the player names shown in messages;
                            // every button reads names from these four slots.
                            name = bak[16]; faultIndex = 20; doubleFaultIndex = 21; team = 1; first = "score_team1"; index = 1;
                            break;
                        case 2:
                            name = bak[46]; faultIndex = 50; doubleFaultIndex = 51; team = 1; index = 31; first = "score_team1";
                            break;
                        case 3:
                            name = bak[75]; index = 60; faultIndex = 79; doubleFaultIndex = 80; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104]; index = 90; faultIndex = 109; doubleFaultIndex = 110; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            // A server number outside 1 to 4 falls back to slot 0 for all three
                            // counters and an empty name, so a rally-game fault increments slot 0
                            // twice.
                            team = 1; name = ""; first = "score_team1"; index = 0; faultIndex = 0; doubleFaultIndex = 0;
                            break;
                    }
                    // In the rally games listed here a single fault loses the point at once. In
                    // tennis the first fault only increments counters, and the second records the
                    // point. Any other gameType changes nothing and logs nothing.
                    switch (this.gameType) {
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree":
                            bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                            bak[faultIndex] = String.valueOf(Integer.parseInt(bak[faultIndex]) + 1);
                            message = "Fault: point loss: " + name;
                            // first names the team that pays for the press; here that is the
                            // server's own team. The error buttons (fu, be, bu, fe, bve, fve) also
                            // pass the player's own team. Ace and winner buttons (fv, fw, point,
                            // bv, bw) pass the opposing team instead. team is always the acting
                            // player's team.
                            this.recordPoint2(index, first, second, "doublefault", team);
                            break;
                        case "tennispro":
                        case "tennisfree":
                            // index is the slot the first branch increments. While it reads 0, the
                            // press counts as the first fault; from then on each press records a
                            // double fault.
                            if (Integer.parseInt(bak[index]) == 0) {
                                bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                bak[faultIndex] = String.valueOf(Integer.parseInt(bak[faultIndex]) + 1);
                                message = "Fault : " + name;
                            } else {
                                this.recordPoint2(index, first, second, "doublefault", team);
                                bak[doubleFaultIndex] = String.valueOf(Integer.parseInt(bak[doubleFaultIndex]) + 1);
                                message = "Double Fault: " + name;
                            }
                            break;
                        default:
                            message = "";
                            break;
                    }
                    break;
                }
                case "btn_serve_1_off":
                case "btn_serve_2_off":
                case "btn_serve_3_off":
                case "btn_serve_4_off":
                    switch (this.serverNumber) {
                        // Counts a let against the current server: slots 0, 30, 59 and 89 for
                        // servers 1 to 4. A server number outside 1 to 4 changes nothing but still
                        // logs "Service Let".
                        case 1: bak[0] = String.valueOf(Integer.parseInt(bak[0]) + 1); break;
                        case 2: bak[30] = String.valueOf(Integer.parseInt(bak[30]) + 1); break;
                        case 3: bak[59] = String.valueOf(Integer.parseInt(bak[59]) + 1); break;
                        case 4: bak[89] = String.valueOf(Integer.parseInt(bak[89]) + 1); break;
                        default: break;
                    }
                    message = "Service Let";
                    break;
                case "btn_return_1_off":
                case "btn_return_2_off":
                case "btn_return_3_off":
                case "btn_return_4_off": {
                    int otherIndex;
                    int flaggedIndex;
                    // Receiver-side slots follow the button's player number, while the server-side
                    // slots below follow serverNumber.
                    switch (player) {
                        case 1: flaggedIndex = 22; otherIndex = 3; break;
                        case 2: otherIndex = 33; flaggedIndex = 52; break;
                        case 3: otherIndex = 62; flaggedIndex = 81; break;
                        case 4: otherIndex = 92; flaggedIndex = 111; break;
                        default: otherIndex = 0; flaggedIndex = 0; break;
                    }
                    switch (this.serverNumber) {
                        case 1:
                            // bak[20] is the slot the fault branch increments as server 1's
                            // faultIndex. Exactly "1" sends the return to slot 24 and
                            // flaggedIndex; anything else goes to slot 23 and otherIndex. Servers
                            // 2 to 4 follow the same rule with slots 50, 79 and 109.
                            if (bak[20].equals("1")) {
                                bak[24] = String.valueOf(Integer.parseInt(bak[24]) + 1);
                                bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                            } else {
                                bak[23] = String.valueOf(Integer.parseInt(bak[23]) + 1);
                                bak[otherIndex] = String.valueOf(Integer.parseInt(bak[otherIndex]) + 1);
                            }
                            break;
                        case 2:
                            if (bak[50].equals("1")) {
                                bak[54] = String.valueOf(Integer.parseInt(bak[54]) + 1);
                                bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                            } else {
                                bak[53] = String.valueOf(Integer.parseInt(bak[53]) + 1);
                                bak[otherIndex] = String.valueOf(Integer.parseInt(bak[otherIndex]) + 1);
                            }
                            break;
                        case 3:
                            if (bak[79].equals("1")) {
                                bak[83] = String.valueOf(Integer.parseInt(bak[83]) + 1);
                                bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                            } else {
                                bak[82] = String.valueOf(Integer.parseInt(bak[82]) + 1);
                                bak[otherIndex] = String.valueOf(Integer.parseInt(bak[otherIndex]) + 1);
                            }
                            break;
                        case 4:
                            if (bak[109].equals("1")) {
                                bak[113] = String.valueOf(Integer.parseInt(bak[113]) + 1);
                                bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                            } else {
                                bak[112] = String.valueOf(Integer.parseInt(bak[112]) + 1);
                                bak[otherIndex] = String.valueOf(Integer.parseInt(bak[otherIndex]) + 1);
                            }
                            break;
                        default:
                            break;
                    }
                    message = "Return of serve";
                    break;
                }
                case "btn_reset_1":
                    // The guard at the top already returned unless isRunning, so this always
                    // prompts. The press still takes the snapshot and calls saveScores.
                    if (this.isRunning) this.showMessage("Delete current match and reset settings ?");
                    message = "";
                    break;
                case "btn_fu_1":
                case "btn_fu_2":
                case "btn_fu_3":
                case "btn_fu_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[167] = String.valueOf(Integer.parseInt(bak[167]) + 1);
                            index = 8; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = bak[46];
                            bak[168] = String.valueOf(Integer.parseInt(bak[168]) + 1);
                            index = 38; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = bak[75];
                            bak[169] = String.valueOf(Integer.parseInt(bak[169]) + 1);
                            index = 67; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104];
                            bak[170] = String.valueOf(Integer.parseInt(bak[170]) + 1);
                            index = 97; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "fu", team);
                    message = "Forehand Unforced error " + name;
                    break;
                }
                case "btn_fv_1":
                case "btn_fv_2":
                case "btn_fv_3":
                case "btn_fv_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[190] = String.valueOf(Integer.parseInt(bak[190]) + 1);
                            index = 4; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = bak[46];
                            bak[191] = String.valueOf(Integer.parseInt(bak[191]) + 1);
                            index = 34; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = bak[75];
                            bak[192] = String.valueOf(Integer.parseInt(bak[192]) + 1);
                            index = 63; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = bak[104];
                            bak[193] = String.valueOf(Integer.parseInt(bak[193]) + 1);
                            index = 93; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "fv", team);
                    message = "Forehand Volley Winner " + name;
                    break;
                }
                case "btn_fw_1":
                case "btn_fw_2":
                case "btn_fw_3":
                case "btn_fw_4":
                case "btn_point_1":
                case "btn_point_2":
                case "btn_point_3":
                case "btn_point_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[198] = String.valueOf(Integer.parseInt(bak[198]) + 1);
                            index = 11; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = bak[46];
                            bak[199] = String.valueOf(Integer.parseInt(bak[199]) + 1);
                            index = 41; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = bak[75];
                            bak[200] = String.valueOf(Integer.parseInt(bak[200]) + 1);
                            index = 70; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = bak[104];
                            bak[201] = String.valueOf(Integer.parseInt(bak[201]) + 1);
                            index = 100; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "fw", team);
                    // the basic "point" buttons count as forehand winners
                    message = (tag.startsWith("btn_point_") ? "Winner " : "Forehand Winner ") + name;
                    break;
                }
                case "btn_ace_1":
                case "btn_ace_2":
                case "btn_ace_3":
                case "btn_ace_4": {
                    if (this.basicModeIndex == 2) {
                        // Same as for faults: in basic mode 2 the button's player becomes the
                        // server before the slots are chosen.
                        this.serverNumber = player;
                    }
                    String name;
                    String first;
                    String second = "score_team2";
                    int team;
                    int index;
                    int flaggedIndex;
                    int flagIndex;
                    switch (this.serverNumber) {
                        case 1:
                            // flagIndex is the slot the fault branch uses as index for this server
                            // (1, 31, 60, 90). When it reads exactly "1", the ace follows one
                            // fault and is counted in flaggedIndex instead of index.
                            name = bak[16]; flaggedIndex = 25; index = 2; flagIndex = 1; team = 1;
                            first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = bak[46]; flaggedIndex = 55; flagIndex = 31; index = 32; team = 1;
                            first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = bak[75]; index = 61; flaggedIndex = 84; flagIndex = 60; team = 2;
                            first = "score_team1";
                            break;
                        case 4:
                            name = bak[104]; index = 91; flaggedIndex = 114; flagIndex = 90; team = 2;
                            first = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; index = 0; flaggedIndex = 0; flagIndex = 0;
                            break;
                    }
                    // In basic mode 2 an ace only records the point; no ace counters change.
                    if (this.basicModeIndex != 2) {
                        // The team counter pair (26/27, 56/57, 85/86, 115/116) is picked by
                        // team2State. flagIndex and index follow serverNumber, so the two can
                        // refer to different players.
                        switch (this.team2State) {
                            case 1:
                                if (bak[flagIndex].equals("1")) {
                                    bak[27] = String.valueOf(Integer.parseInt(bak[27]) + 1);
                                    bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                                } else {
                                    bak[26] = String.valueOf(Integer.parseInt(bak[26]) + 1);
                                    bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                }
                                break;
                            case 2:
                                if (bak[flagIndex].equals("1")) {
                                    bak[57] = String.valueOf(Integer.parseInt(bak[57]) + 1);
                                    bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                                } else {
                                    bak[56] = String.valueOf(Integer.parseInt(bak[56]) + 1);
                                    bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                }
                                break;
                            case 3:
                                if (bak[flagIndex].equals("1")) {
                                    bak[86] = String.valueOf(Integer.parseInt(bak[86]) + 1);
                                    bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                                } else {
                                    bak[85] = String.valueOf(Integer.parseInt(bak[85]) + 1);
                                    bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                }
                                break;
                            case 4:
                                if (bak[flagIndex].equals("1")) {
                                    bak[116] = String.valueOf(Integer.parseInt(bak[116]) + 1);
                                    bak[flaggedIndex] = String.valueOf(Integer.parseInt(bak[flaggedIndex]) + 1);
                                } else {
                                    bak[115] = String.valueOf(Integer.parseInt(bak[115]) + 1);
                                    bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    this.recordPoint2(index, first, second, "ace", team);
                    message = "Service Ace " + name;
                    break;
                }
                case "btn_bve_1":
                case "btn_bve_2":
                case "btn_bve_3":
                case "btn_bve_4": {
                    // Outside pickleball this records a backhand volley error. The break inside
                    // the if leaves the outer switch, so the code below runs only for pickleball.
                    if (!this.gameType.equals("picklepro") && !this.gameType.equals("picklefree")) {
                        String name;
                        String first;
                        String second;
                        int index;
                        int team;
                        switch (player) {
                            case 1:
                                name = bak[16];
                                bak[178] = String.valueOf(Integer.parseInt(bak[178]) + 1);
                                index = 146; team = 1; first = "score_team1"; second = "score_team2";
                                break;
                            case 2:
                                name = bak[46];
                                bak[179] = String.valueOf(Integer.parseInt(bak[179]) + 1);
                                index = 147; team = 1; first = "score_team1"; second = "score_team2";
                                break;
                            case 3:
                                name = bak[75];
                                bak[180] = String.valueOf(Integer.parseInt(bak[180]) + 1);
                                index = 148; team = 2; first = "score_team2"; second = "score_team1";
                                break;
                            case 4:
                                name = bak[104];
                                bak[181] = String.valueOf(Integer.parseInt(bak[181]) + 1);
                                index = 149; team = 2; first = "score_team2"; second = "score_team1";
                                break;
                            default:
                                team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                                break;
                        }
                        this.recordPoint2(index, first, second, "bve", team);
                        message = "Backhand Volley error " + name;
                        break;
                    }
                    // pickleball: counted as a let on the server's side
                    int index;
                    // Uses the same slots (182 to 185, 150 to 153) as the fve buttons, so in
                    // pickleball both buttons feed the same counters.
                    switch (player) {
                        case 1:
                            bak[182] = String.valueOf(Integer.parseInt(bak[182]) + 1);
                            index = 150;
                            break;
                        case 2:
                            bak[183] = String.valueOf(Integer.parseInt(bak[183]) + 1);
                            index = 151;
                            break;
                        case 3:
                            bak[184] = String.valueOf(Integer.parseInt(bak[184]) + 1);
                            index = 152;
                            break;
                        case 4:
                            bak[185] = String.valueOf(Integer.parseInt(bak[185]) + 1);
                            index = 153;
                            break;
                        default:
                            index = 0;
                            break;
                    }
                    // serverNumber is unboxed here, so the comparison is by value, and a null
                    // throws. Only the server's press counts a let and logs a message. A
                    // non-server press still increments its 182 to 185 slot but leaves the last-op
                    // text alone.
                    if (player == this.serverNumber) {
                        bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                        message = "Let serve,Serve again";
                    } else {
                        message = "";
                    }
                    break;
                }
                case "btn_fve_1":
                case "btn_fve_2":
                case "btn_fve_3":
                case "btn_fve_4": {
                    String name;
                    String first;
                    String second = "score_team2";
                    int index;
                    int team = 2;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[182] = String.valueOf(Integer.parseInt(bak[182]) + 1);
                            index = 150; team = 1; first = "score_team1";
                            break;
                        case 2:
                            name = bak[46];
                            bak[183] = String.valueOf(Integer.parseInt(bak[183]) + 1);
                            index = 151; team = 1; first = "score_team1";
                            break;
                        case 3:
                            name = bak[75];
                            bak[184] = String.valueOf(Integer.parseInt(bak[184]) + 1);
                            index = 152; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104];
                            bak[185] = String.valueOf(Integer.parseInt(bak[185]) + 1);
                            index = 153; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; index = 0;
                            break;
                    }
                    // Squash and tennis record a point; the squash message says "Let" but the
                    // point is still recorded. Table tennis and pickleball never call recordPoint2
                    // here and only count a let for the server. Other types keep just the 182 to
                    // 185 increment.
                    switch (this.gameType) {
                        case "squashpro":
                        case "squashfree":
                            this.recordPoint2(index, first, second, "fve", team);
                            message = "Player Fault(Let) " + name;
                            break;
                        case "tennispro":
                        case "tennisfree":
                            this.recordPoint2(index, first, second, "fve", team);
                            message = "Forehand Volley error " + name;
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "picklepro":
                        case "picklefree":
                            if (player == this.serverNumber) {
                                bak[index] = String.valueOf(Integer.parseInt(bak[index]) + 1);
                                message = "Let serve,Serve again";
                            } else {
                                message = "";
                            }
                            break;
                        default:
                            message = "";
                            break;
                    }
                    break;
                }
                case "btn_be_1":
                case "btn_be_2":
                case "btn_be_3":
                case "btn_be_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[171] = String.valueOf(Integer.parseInt(bak[171]) + 1);
                            index = 7; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = bak[46];
                            bak[172] = String.valueOf(Integer.parseInt(bak[172]) + 1);
                            index = 37; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = bak[75];
                            bak[173] = String.valueOf(Integer.parseInt(bak[173]) + 1);
                            index = 66; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104];
                            bak[174] = String.valueOf(Integer.parseInt(bak[174]) + 1);
                            index = 96; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "be", team);
                    message = "Backhand Forced error " + name;
                    break;
                }
                case "btn_bu_1":
                case "btn_bu_2":
                case "btn_bu_3":
                case "btn_bu_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[159] = String.valueOf(Integer.parseInt(bak[159]) + 1);
                            index = 9; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = bak[46];
                            bak[160] = String.valueOf(Integer.parseInt(bak[160]) + 1);
                            index = 39; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = bak[75];
                            bak[161] = String.valueOf(Integer.parseInt(bak[161]) + 1);
                            index = 68; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104];
                            bak[162] = String.valueOf(Integer.parseInt(bak[162]) + 1);
                            index = 98; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "bu", team);
                    message = "Backhand Unforced error " + name;
                    break;
                }
                case "btn_bv_1":
                case "btn_bv_2":
                case "btn_bv_3":
                case "btn_bv_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[186] = String.valueOf(Integer.parseInt(bak[186]) + 1);
                            index = 5; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = bak[46];
                            bak[187] = String.valueOf(Integer.parseInt(bak[187]) + 1);
                            index = 35; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = bak[75];
                            bak[188] = String.valueOf(Integer.parseInt(bak[188]) + 1);
                            index = 64; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = bak[104];
                            bak[189] = String.valueOf(Integer.parseInt(bak[189]) + 1);
                            index = 94; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "bv", team);
                    message = "Backhand Volley Winner " + name;
                    break;
                }
                case "btn_bw_1":
                case "btn_bw_2":
                case "btn_bw_3":
                case "btn_bw_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[194] = String.valueOf(Integer.parseInt(bak[194]) + 1);
                            index = 10; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 2:
                            name = bak[46];
                            bak[195] = String.valueOf(Integer.parseInt(bak[195]) + 1);
                            index = 40; team = 1; first = "score_team2"; second = "score_team1";
                            break;
                        case 3:
                            name = bak[75];
                            bak[196] = String.valueOf(Integer.parseInt(bak[196]) + 1);
                            index = 69; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        case 4:
                            name = bak[104];
                            bak[197] = String.valueOf(Integer.parseInt(bak[197]) + 1);
                            index = 99; team = 2; first = "score_team1"; second = "score_team2";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "bw", team);
                    message = "Backhand Winner " + name;
                    break;
                }
                case "btn_fe_1":
                case "btn_fe_2":
                case "btn_fe_3":
                case "btn_fe_4": {
                    String name;
                    String first;
                    String second;
                    int index;
                    int team;
                    switch (player) {
                        case 1:
                            name = bak[16];
                            bak[163] = String.valueOf(Integer.parseInt(bak[163]) + 1);
                            index = 6; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 2:
                            name = bak[46];
                            bak[164] = String.valueOf(Integer.parseInt(bak[164]) + 1);
                            index = 36; team = 1; first = "score_team1"; second = "score_team2";
                            break;
                        case 3:
                            name = bak[75];
                            bak[165] = String.valueOf(Integer.parseInt(bak[165]) + 1);
                            index = 65; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        case 4:
                            name = bak[104];
                            bak[166] = String.valueOf(Integer.parseInt(bak[166]) + 1);
                            index = 95; team = 2; first = "score_team2"; second = "score_team1";
                            break;
                        default:
                            team = 1; name = ""; first = "score_team1"; second = "score_team2"; index = 0;
                            break;
                    }
                    this.recordPoint2(index, first, second, "fe", team);
                    message = "Forehand Forced error " + name;
                    break;
                }
                default:
                    message = "";
                    break;
            }
            if (!message.equals("") && this.isRunning) { /*write last operation log*/
                // Looked up once and cached in lastOpText for later presses.
                if (lastOpText == null) lastOpText = (TextView) rootView.findViewById(com.telmerex.www.sportsallfree.R.id.last_op);
                // Locale.US makes the lowercasing independent of the device language, so the
                // "error" and "fault" checks cannot be upset by locale-specific case rules such as
                // the Turkish dotted i.
                String tt = message.toLowerCase(Locale.US);
                // Red for any message containing "error" or "fault", such as "Double Fault" or
                // "Player Fault(Let)". Green for winners, aces, lets and "Return of serve".
                if (tt.contains("error") || tt.contains("fault"))
                    lastOpText.setTextColor(Color.RED);
                else
                    lastOpText.setTextColor(Color.GREEN);
                // sb is shared between presses, so it is cleared before reuse; the shown text
                // starts with one space.
                sb1.setLength(0);
                this.showLastOp(sb1.append(" ").append(message).toString());
            }
            // Runs after every press that passes the guard without throwing, including unknown
            // tags and presses that changed no counter.
            this.saveScores();
        } catch (Exception e1) {
            // Every exception in a press ends up here. Causes include a null isPaused2,
            // serverNumber or team2State failing to unbox, a null gameType in a string switch, and
            // a slot or tag suffix that is not a number. Counters changed before the throw stay
            // changed, and saveScores is skipped.
            ErrorLogger.log(e1, this.database, "btn_option", this.activity);
        }
    }
}
