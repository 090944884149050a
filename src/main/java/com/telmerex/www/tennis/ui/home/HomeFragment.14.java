/*
 * Turns taps on a match screen's scoring buttons into updates of one shared string array of
 * counters, then shows a one-line result and saves. onButtonClick reads the tapped view's tag,
 * snapshots the counters, and routes on the tag to one block per action. Most blocks pick a
 * player's slot numbers, bump counters, and pass a point to recordPoint with two team keys, an
 * action tag and a team number. The server fields, gameMode and sportType decide which slots move
 * and whether a fault loses the point at once. A non-empty result is coloured and written to the
 * last-operation view, and saveScores then runs unless an exception was caught and logged.
 */
package com.telmerex.www.tennis.ui.home;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import fragment.BaseFragment;
import host.HostActivity;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import util.ErrorLogger;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Match state is kept in public fields that onButtonClick reads and writes directly, with no
 * copying between presses.
 */
public class HomeFragment extends BaseFragment implements MatchCallbacks, ItemClickListener {

    /**
     * Shown instead of a named message when a pickle or table-tennis serve error is counted for
     * the current server; it contains neither "error" nor "fault", so the last-operation view
     * turns green for it.
     */
    private static final String NEW_MATCH = "Let serve,Serve again";

    /**
     * Searched for the last-operation view the first time a message is shown; it must hold that
     * view by then.
     */
    public ScrollView scrollView;
    public ArrayList history;
    public TableLayout scoreTable;
    /**
     * Passed to ErrorLogger together with any exception caught in onButtonClick.
     */
    public DatabaseHelper database;
    /**
     * Receives lastEvent during the snapshot step, together with the two server copies below.
     */
    public String lastAction;

    /**
     * One shared instance, reconfigured and restarted on each tapped button, so its 50 ms duration
     * and 20 ms offset are reapplied on every press.
     */
    public final AlphaAnimation fadeAnimation;
    /**
     * Snapshot of stats taken at the start of each accepted press, before any counter changes. It
     * must be at least as long as stats, or the copy throws and the press is logged instead of
     * scored.
     */
    public final String[] cachedValues;
    /**
     * Looked up lazily on the first message, then reused for all later ones.
     */
    public TextView lastOpView;
    /**
     * Reused for every message and cleared before each build.
     */
    public final StringBuilder messageBuilder;
    public String statusText;
    /**
     * Handed to ErrorLogger together with database when a press fails.
     */
    public HostActivity activity;
    /**
     * Player number 1 to 4 of the server; it selects the slot block for faults, lets, returns and
     * aces. In mode 2 a fault or ace tap overwrites it with the tapped player's number. A null
     * value makes the switches on it throw, and that is logged.
     */
    public Integer currentServerOne;
    /**
     * Second server value. Only the ace block switches on it, and only outside mode 2, to choose
     * which pair of ace slots grows.
     */
    public Integer currentServerTwo;
    /**
     * rallyCount and faultCount receive currentServerTwo and currentServerOne in the snapshot
     * step.
     */
    public int rallyCount;
    public int faultCount;
    /**
     * Set to TRUE by every accepted press, even one whose tag matches no case.
     */
    public Boolean actionRecorded;
    /**
     * When TRUE, presses are ignored before any state is touched; a null value throws on unboxing
     * and is logged.
     */
    public Boolean matchFinished;
    /**
     * Checked first; when false, every press does nothing at all, including the save.
     */
    public boolean active;

    /**
     * lastEvent is copied into lastAction by the snapshot step.
     */
    public String lastDate, lastEvent;
    /**
     * A gameMode of 2 rewrites the tag's last character from currentSide and takes the server from
     * the tapped button. Any other value keeps both the tag and currentServerOne unchanged.
     */
    public int gameMode, gameMode2;
    /**
     * sportType chooses the fault and serve-error rules; currentSide supplies the player character
     * in mode 2.
     */
    public String sportType, currentSide;

    /**
     * Every counter and team name lives here as text. Counters are parsed, incremented and written
     * back as decimal strings, so a non-numeric entry throws and is logged. Team names sit at 16,
     * 46, 75 and 104. Shot counters come in runs of four, one per player: 159 bu, 163 fe, 167 fu,
     * 171 be, 178 bve, 182 fve, 186 bv, 190 fv, 194 bw, 198 fw.
     */
    public final String[] stats;

    /**
     * Entry point for all scoring buttons; the tag both names the action and ends in the player
     * number. Each accepted press snapshots stats, applies one action, updates the message and
     * saves. Any exception from parsing, indexing or recordPoint is caught and logged under
     * "btn_option", and counters already changed before the failure keep their new values.
     */
    public final void onButtonClick(View buttonView) {

        StringBuilder sb = messageBuilder;
        Animation anim = fadeAnimation;

        // An alias, not a copy: every write through allStats changes stats itself.
        final String[] allStats = stats;

        // Read before the try, so a button without a tag throws out of this method instead of
        // being logged.
        String label = buttonView.getTag().toString();
        try {
            if (!active) return;
            // A finished match ignores the press before the animation, snapshot or any counter is
            // touched.
            if (matchFinished) {
                matchFinished.getClass();
                return;
            }

// Animation
            anim.setDuration(50);
            anim.setStartOffset(20);
            // Started before any scoring, so the tap feedback shows even when the action later
            // throws.
            buttonView.startAnimation(anim);

// In mode 2 the last character of the tag is replaced by the current side
            if (gameMode == 2) {
                // Example: tag "btn_fault_1" with currentSide "3" becomes "btn_fault_3", so both
                // the case chosen and playerNo follow the side rather than the button pressed.
                label = label.substring(0, label.length() - 1) + currentSide;
            }

// Backup stats
            for (int i = 0; i < allStats.length; i++) {
                // The copy happens before any counter moves, so cachedValues holds the values from
                // before this press.
                cachedValues[i] = allStats[i];
                // These three copies sit inside the loop, so they run once per element, and not at
                // all when stats is empty.
                rallyCount = currentServerTwo;
                faultCount = currentServerOne;
                lastAction = lastEvent;
            }

            actionRecorded = Boolean.TRUE;

            String response = "";
// Player number is the last part of the tag, or the part before a trailing "off"
            String[] parts = label.split("\\_");
            // The tag is split on underscores; for example, "btn_fu_3" gives btn, fu and 3, so
            // playerNo is 3.
            int playerNo = Integer.parseInt(parts[label.endsWith("_off") ? parts.length - 2 : parts.length - 1]);

            // Defaults used when no player or server case matches: an empty team name, slot 0 and
            // team 1.
            String teamName = "";
            int index = 0;
            int faultIndex = 0;
            int played = 1;

// ===================== SWITCH ROUTING =====================
            switch (label) {
                case "btn_fault_1":
                case "btn_fault_2":
                case "btn_fault_3":
                case "btn_fault_4": {
// Which server?
                    if (gameMode == 2) currentServerOne = playerNo;
                    int doubleFaultIndex = 0;
                    String teamKey = "score_team1";
                    String otherTeamKey = "score_team2";
                    // Each server has its own flag slot, fault slot and double-fault slot. Servers
                    // 3 and 4 are team 2, so their team keys swap and played becomes 2.
                    switch (currentServerOne) {

                        case 1:
                            teamName = allStats[16];
                            index = 1;
                            faultIndex = 20;
                            doubleFaultIndex = 21;
                            played = 1;
                            break;

                        case 2:
                            teamName = allStats[46];
                            index = 31;
                            faultIndex = 50;
                            doubleFaultIndex = 51;
                            played = 1;
                            break;

                        case 3:
                            teamName = allStats[75];
                            index = 60;
                            faultIndex = 79;
                            doubleFaultIndex = 80;
                            played = 2;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;

                        case 4:
                            teamName = allStats[104];
                            index = 90;
                            faultIndex = 109;
                            doubleFaultIndex = 110;
                            played = 2;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;
                    }

                    switch (sportType) {
                        case "tennispro":
                        case "tennisfree":
                            // In tennis, the slot at index is a flag, and 0 means no earlier
                            // fault. Example for server 1: stats[1] "0" becomes "1", stats[20]
                            // grows, and the text reads "Fault : " plus stats[16]. A second tap,
                            // with stats[1] at "1", records a doublefault point and grows
                            // stats[21]. This block itself never sets the flag back to 0.
                            if (Integer.parseInt(allStats[index]) == 0) {
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                                response = "Fault : " + teamName;
                            } else {
                                currentServerOne.getClass();
                                // The server's own team key goes first, the same ordering every
                                // error action uses; winner actions put the other team first.
                                recordPoint(index, teamKey, otherTeamKey, "doublefault", played);
                                allStats[doubleFaultIndex] = String.valueOf(Integer.parseInt(allStats[doubleFaultIndex]) + 1);
                                response = "Double Fault: " + teamName;
                            }
                            break;
                        case "badminfree":
                        case "badminpro":
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
                        case "squashpro":
                        case "squashfree":
                            // In these sports any fault costs the point at once. The flag and
                            // fault slots both grow and the point is recorded in the same tap,
                            // with no first-fault state to consult.
                            allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                            response = "Fault: point loss: " + teamName;
                            currentServerOne.getClass();
                            recordPoint(index, teamKey, otherTeamKey, "doublefault", played);
                            break;
                        // For an unrecognised sport a fault tap changes no counter and shows no
                        // message, but it is still snapshotted and saved.
                        default:
                            break;
                    }
                    break;
                }

                case "btn_serve_1_off":
                case "btn_serve_2_off":
                case "btn_serve_3_off":
                case "btn_serve_4_off": {
                    // Only the current server's let slot (0, 30, 59 or 89) grows and no point is
                    // recorded. A server outside 1 to 4 changes nothing but still shows "Service
                    // Let".
                    switch (currentServerOne) {
                        case 1:
                            allStats[0] = String.valueOf(Integer.parseInt(allStats[0]) + 1);
                            break;
                        case 2:
                            allStats[30] = String.valueOf(Integer.parseInt(allStats[30]) + 1);
                            break;
                        case 3:
                            allStats[59] = String.valueOf(Integer.parseInt(allStats[59]) + 1);
                            break;
                        case 4:
                            allStats[89] = String.valueOf(Integer.parseInt(allStats[89]) + 1);
                            break;
                    }
                    response = "Service Let";
                    break;
                }

                case "btn_return_1_off":
                case "btn_return_2_off":
                case "btn_return_3_off":
                case "btn_return_4_off": {
                    // The tapped player is the returner, so index and faultIndex are that player's
                    // own pair of return slots. Any other number leaves both at 0.
                    switch (playerNo) {
                        case 1:
                            index = 3;
                            faultIndex = 22;
                            break;
                        case 2:
                            index = 33;
                            faultIndex = 52;
                            break;
                        case 3:
                            index = 62;
                            faultIndex = 81;
                            break;
                        case 4:
                            index = 92;
                            faultIndex = 111;
                            break;
                    }

                    // The branch depends on the server's fault slot (20, 50, 79 or 109) reading
                    // exactly "1". In that case the server's slot 24, 54, 83 or 113 and the
                    // returner's faultIndex grow; otherwise 23, 53, 82 or 112 and the returner's
                    // index grow. It is a string compare, so "2" or "01" take the else branch.
                    // Example: server 1 with stats[20] "1" and returner 3 grows stats[24] and
                    // stats[81].
                    switch (currentServerOne) {
                        case 1:
                            if (allStats[20].equals("1")) {
                                allStats[24] = String.valueOf(Integer.parseInt(allStats[24]) + 1);
                                allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                            } else {
                                allStats[23] = String.valueOf(Integer.parseInt(allStats[23]) + 1);
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            }
                            break;
                        case 2:
                            if (allStats[50].equals("1")) {
                                allStats[54] = String.valueOf(Integer.parseInt(allStats[54]) + 1);
                                allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                            } else {
                                allStats[53] = String.valueOf(Integer.parseInt(allStats[53]) + 1);
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            }
                            break;
                        case 3:
                            if (allStats[79].equals("1")) {
                                allStats[83] = String.valueOf(Integer.parseInt(allStats[83]) + 1);
                                allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                            } else {
                                allStats[82] = String.valueOf(Integer.parseInt(allStats[82]) + 1);
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            }
                            break;
                        case 4:
                            if (allStats[109].equals("1")) {
                                allStats[113] = String.valueOf(Integer.parseInt(allStats[113]) + 1);
                                allStats[faultIndex] = String.valueOf(Integer.parseInt(allStats[faultIndex]) + 1);
                            } else {
                                allStats[112] = String.valueOf(Integer.parseInt(allStats[112]) + 1);
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            }
                            break;
                    }
                    response = "Return of serve";
                    break;
                }

                // Only asks for confirmation; nothing here deletes or resets counters. The
                // response stays empty, so the last-operation text is untouched, though the save
                // still runs.
                case "btn_reset_1":
                    if (active) {
                        showMessage("Delete current match and reset settings ?");
                    }
                    break;

                case "btn_fu_1":
                case "btn_fu_2":
                case "btn_fu_3":
                case "btn_fu_4": {
                    // Unforced forehand error: the player's counter in the 167 run grows, then the
                    // point goes out with the player's own team key first.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[167] = String.valueOf(Integer.parseInt(allStats[167]) + 1);
                            recordPoint(8, "score_team1", "score_team2", "fu", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[168] = String.valueOf(Integer.parseInt(allStats[168]) + 1);
                            recordPoint(38, "score_team1", "score_team2", "fu", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[169] = String.valueOf(Integer.parseInt(allStats[169]) + 1);
                            recordPoint(67, "score_team2", "score_team1", "fu", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[170] = String.valueOf(Integer.parseInt(allStats[170]) + 1);
                            recordPoint(97, "score_team2", "score_team1", "fu", 2);
                            break;

                        default:
                            // Any other player number records against slot 0 and team 1, with an
                            // empty name in the message.
                            recordPoint(0, "score_team1", "score_team2", "fu", 1);
                            break;
                    }

                    response = "Forehand Unforced error " + teamName;
                    break;
                }

                case "btn_fv_1":
                case "btn_fv_2":
                case "btn_fv_3":
                case "btn_fv_4": {
                    // Winners put the opposing team key first, the reverse of the error blocks;
                    // for example, player 1 sends score_team2, then score_team1.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[190] = String.valueOf(Integer.parseInt(allStats[190]) + 1);
                            recordPoint(4, "score_team2", "score_team1", "fv", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[191] = String.valueOf(Integer.parseInt(allStats[191]) + 1);
                            recordPoint(34, "score_team2", "score_team1", "fv", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[192] = String.valueOf(Integer.parseInt(allStats[192]) + 1);
                            recordPoint(63, "score_team1", "score_team2", "fv", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[193] = String.valueOf(Integer.parseInt(allStats[193]) + 1);
                            recordPoint(93, "score_team1", "score_team2", "fv", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "fv", 1);
                            break;
                    }

                    response = "Forehand Volley Winner " + teamName;
                    break;
                }

                case "btn_fw_1":
                case "btn_fw_2":
                case "btn_fw_3":
                case "btn_fw_4": {
                    // Forehand winner: counters 198 to 201 and flag slots 11, 41, 70 and 100, with
                    // the winner key ordering.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[198] = String.valueOf(Integer.parseInt(allStats[198]) + 1);
                            recordPoint(11, "score_team2", "score_team1", "fw", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[199] = String.valueOf(Integer.parseInt(allStats[199]) + 1);
                            recordPoint(41, "score_team2", "score_team1", "fw", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[200] = String.valueOf(Integer.parseInt(allStats[200]) + 1);
                            recordPoint(70, "score_team1", "score_team2", "fw", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[201] = String.valueOf(Integer.parseInt(allStats[201]) + 1);
                            recordPoint(100, "score_team1", "score_team2", "fw", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "fw", 1);
                            break;
                    }

                    response = "Forehand Winner " + teamName;
                    break;
                }

                case "btn_point_1":
                case "btn_point_2":
                case "btn_point_3":
                case "btn_point_4": {
                    // Uses exactly the forehand-winner counters 198 to 201, the same slots and the
                    // "fw" tag, so these taps add to the forehand-winner totals; only the message
                    // text differs.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[198] = String.valueOf(Integer.parseInt(allStats[198]) + 1);
                            recordPoint(11, "score_team2", "score_team1", "fw", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[199] = String.valueOf(Integer.parseInt(allStats[199]) + 1);
                            recordPoint(41, "score_team2", "score_team1", "fw", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[200] = String.valueOf(Integer.parseInt(allStats[200]) + 1);
                            recordPoint(70, "score_team1", "score_team2", "fw", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[201] = String.valueOf(Integer.parseInt(allStats[201]) + 1);
                            recordPoint(100, "score_team1", "score_team2", "fw", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "fw", 1);
                            break;
                    }

                    response = "Winner " + teamName;
                    break;
                }

                case "btn_ace_1":
                case "btn_ace_2":
                case "btn_ace_3":
                case "btn_ace_4": {

// Which server?
                    if (gameMode == 2) currentServerOne = playerNo;

                    int flaggedIndex = 0;
                    int flagIndex = 0;
                    String teamKey = "score_team1";
                    String otherTeamKey = "score_team2";
                    // Servers 1 and 2 put score_team2 first, the winner ordering, while servers 3
                    // and 4 keep score_team1 first. flagIndex is the same flag slot the tennis
                    // fault block sets.
                    switch (currentServerOne) {

                        case 1:
                            teamName = allStats[16];
                            index = 2;
                            flaggedIndex = 25;
                            flagIndex = 1;
                            played = 1;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;

                        case 2:
                            teamName = allStats[46];
                            index = 32;
                            flaggedIndex = 55;
                            flagIndex = 31;
                            played = 1;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;

                        case 3:
                            teamName = allStats[75];
                            index = 61;
                            flaggedIndex = 84;
                            flagIndex = 60;
                            played = 2;
                            break;

                        case 4:
                            teamName = allStats[104];
                            index = 91;
                            flaggedIndex = 114;
                            flagIndex = 90;
                            played = 2;
                            break;
                    }

                    // Outside mode 2, the ace counters are split on the server's flag. "1" grows
                    // 27, 44, 88 or 116 plus flaggedIndex; anything else grows 26, 56, 85 or 115
                    // plus index. The pair is picked by currentServerTwo, while the three indexes
                    // come from currentServerOne. Example: both at 1 with stats[1] "0" grows
                    // stats[26] and stats[2].
                    if (gameMode != 2) {

                        switch (currentServerTwo) {

                            case 1:
                                if (allStats[flagIndex].equals("1")) {
                                    allStats[27] = String.valueOf(Integer.parseInt(allStats[27]) + 1);
                                    allStats[flaggedIndex] = String.valueOf(Integer.parseInt(allStats[flaggedIndex]) + 1);
                                } else {
                                    allStats[26] = String.valueOf(Integer.parseInt(allStats[26]) + 1);
                                    allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                }
                                break;

                            case 2:
                                if (allStats[flagIndex].equals("1")) {
                                    allStats[44] = String.valueOf(Integer.parseInt(allStats[44]) + 1);
                                    allStats[flaggedIndex] = String.valueOf(Integer.parseInt(allStats[flaggedIndex]) + 1);
                                } else {
                                    allStats[56] = String.valueOf(Integer.parseInt(allStats[56]) + 1);
                                    allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                }
                                break;

                            case 3:
                                if (allStats[flagIndex].equals("1")) {
                                    allStats[88] = String.valueOf(Integer.parseInt(allStats[88]) + 1);
                                    allStats[flaggedIndex] = String.valueOf(Integer.parseInt(allStats[flaggedIndex]) + 1);
                                } else {
                                    allStats[85] = String.valueOf(Integer.parseInt(allStats[85]) + 1);
                                    allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                }
                                break;

                            case 4:
                                if (allStats[flagIndex].equals("1")) {
                                    allStats[116] = String.valueOf(Integer.parseInt(allStats[116]) + 1);
                                    allStats[flaggedIndex] = String.valueOf(Integer.parseInt(allStats[flaggedIndex]) + 1);
                                } else {
                                    allStats[115] = String.valueOf(Integer.parseInt(allStats[115]) + 1);
                                    allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                }
                                break;
                        }
                    }

                    // Recorded in every mode, after the counters, with index from the server
                    // lookup, which is 0 if the server is outside 1 to 4.
                    recordPoint(index, teamKey, otherTeamKey, "ace", played);
                    response = "Service Ace " + teamName;
                    break;
                }

                case "btn_bve_1":
                case "btn_bve_2":
                case "btn_bve_3":
                case "btn_bve_4": {
                    // Outside pickleball this button is a backhand volley error. It grows the 178
                    // run and records a point with the player's own team key first.
                    if (!sportType.equals("picklepro") && !sportType.equals("picklefree")) {
                        switch (playerNo) {

                            case 1:
                                teamName = allStats[16];
                                allStats[178] = String.valueOf(Integer.parseInt(allStats[178]) + 1);
                                recordPoint(146, "score_team1", "score_team2", "bve", 1);
                                break;

                            case 2:
                                teamName = allStats[46];
                                allStats[179] = String.valueOf(Integer.parseInt(allStats[179]) + 1);
                                recordPoint(147, "score_team1", "score_team2", "bve", 1);
                                break;

                            case 3:
                                teamName = allStats[75];
                                allStats[180] = String.valueOf(Integer.parseInt(allStats[180]) + 1);
                                recordPoint(148, "score_team2", "score_team1", "bve", 2);
                                break;

                            case 4:
                                teamName = allStats[104];
                                allStats[181] = String.valueOf(Integer.parseInt(allStats[181]) + 1);
                                recordPoint(149, "score_team2", "score_team1", "bve", 2);
                                break;

                            default:
                                recordPoint(0, "score_team1", "score_team2", "bve", 1);
                                break;
                        }

                        response = "Backhand Volley error " + teamName;
                    } else {
                        // In pickleball this button uses the same slots as the fve button:
                        // counters 182 to 185 plus the flag slots 150 to 153. No point is
                        // recorded.
                        switch (playerNo) {

                            case 1:
                                teamName = allStats[16];
                                allStats[182] = String.valueOf(Integer.parseInt(allStats[182]) + 1);
                                index = 150;
                                break;

                            case 2:
                                teamName = allStats[46];
                                allStats[183] = String.valueOf(Integer.parseInt(allStats[183]) + 1);
                                index = 151;
                                break;

                            case 3:
                                teamName = allStats[75];
                                allStats[184] = String.valueOf(Integer.parseInt(allStats[184]) + 1);
                                index = 152;
                                break;

                            case 4:
                                teamName = allStats[104];
                                allStats[185] = String.valueOf(Integer.parseInt(allStats[185]) + 1);
                                index = 153;
                                break;
                        }

// Counted only when the player is the current server
                        if (playerNo == currentServerOne) {
                            // playerNo is compared with the unboxed server number. When they
                            // differ, response stays empty, so no text is shown, yet the 182 run
                            // has already grown.
                            allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                            response = NEW_MATCH;
                        }
                    }
                    break;
                }

                case "btn_fve_1":
                case "btn_fve_2":
                case "btn_fve_3":
                case "btn_fve_4": {
                    String teamKey = "score_team1";
                    String otherTeamKey = "score_team2";
                    // The tapped player chooses the counter, the slot at index and the team;
                    // players 3 and 4 swap the keys and use team 2.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[182] = String.valueOf(Integer.parseInt(allStats[182]) + 1);
                            index = 150;
                            played = 1;
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[183] = String.valueOf(Integer.parseInt(allStats[183]) + 1);
                            index = 151;
                            played = 1;
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[184] = String.valueOf(Integer.parseInt(allStats[184]) + 1);
                            index = 152;
                            played = 2;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[185] = String.valueOf(Integer.parseInt(allStats[185]) + 1);
                            index = 153;
                            played = 2;
                            teamKey = "score_team2";
                            otherTeamKey = "score_team1";
                            break;
                    }

                    // Tennis and squash record the point with the player's own team first and
                    // differ only in wording. Pickleball and table tennis use the server-only
                    // rule. Badminton and unknown sports keep only the counter grown above, with
                    // no point and no message.
                    switch (sportType) {
                        case "tennispro":
                        case "tennisfree":
                            recordPoint(index, teamKey, otherTeamKey, "fve", played);
                            response = "Forehand Volley error " + teamName;
                            break;
                        case "squashpro":
                        case "squashfree":
                            recordPoint(index, teamKey, otherTeamKey, "fve", played);
                            response = "Player Fault(Let) " + teamName;
                            break;
                        case "picklepro":
                        case "picklefree":
                        case "tbltennisfree":
                        case "tbltennispro":
// Counted only when the player is the current server
                            if (playerNo == currentServerOne) {
                                // Same server-only rule as the pickleball volley-error branch: a
                                // non-server tap grows only the 182 run and shows nothing.
                                allStats[index] = String.valueOf(Integer.parseInt(allStats[index]) + 1);
                                response = NEW_MATCH;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }

                case "btn_be_1":
                case "btn_be_2":
                case "btn_be_3":
                case "btn_be_4": {
                    // Backhand forced error: the 171 run grows and the point goes out with the
                    // player's own team first.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[171] = String.valueOf(Integer.parseInt(allStats[171]) + 1);
                            recordPoint(7, "score_team1", "score_team2", "be", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[172] = String.valueOf(Integer.parseInt(allStats[172]) + 1);
                            recordPoint(37, "score_team1", "score_team2", "be", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[173] = String.valueOf(Integer.parseInt(allStats[173]) + 1);
                            recordPoint(66, "score_team2", "score_team1", "be", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[174] = String.valueOf(Integer.parseInt(allStats[174]) + 1);
                            recordPoint(96, "score_team2", "score_team1", "be", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "be", 1);
                            break;
                    }

                    response = "Backhand Forced error " + teamName;
                    break;
                }

                case "btn_bu_1":
                case "btn_bu_2":
                case "btn_bu_3":
                case "btn_bu_4": {
                    // Backhand unforced error: the 159 run grows, with the error key ordering and
                    // slots 9, 39, 68 and 98.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[159] = String.valueOf(Integer.parseInt(allStats[159]) + 1);
                            recordPoint(9, "score_team1", "score_team2", "bu", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[160] = String.valueOf(Integer.parseInt(allStats[160]) + 1);
                            recordPoint(39, "score_team1", "score_team2", "bu", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[161] = String.valueOf(Integer.parseInt(allStats[161]) + 1);
                            recordPoint(68, "score_team2", "score_team1", "bu", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[162] = String.valueOf(Integer.parseInt(allStats[162]) + 1);
                            recordPoint(98, "score_team2", "score_team1", "bu", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "bu", 1);
                            break;
                    }

                    response = "Backhand Unforced error " + teamName;
                    break;
                }

                case "btn_bv_1":
                case "btn_bv_2":
                case "btn_bv_3":
                case "btn_bv_4": {
                    // Backhand volley winner: the 186 run grows, with the opposing team first and
                    // slots 5, 35, 64 and 94.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[186] = String.valueOf(Integer.parseInt(allStats[186]) + 1);
                            recordPoint(5, "score_team2", "score_team1", "bv", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[187] = String.valueOf(Integer.parseInt(allStats[187]) + 1);
                            recordPoint(35, "score_team2", "score_team1", "bv", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[188] = String.valueOf(Integer.parseInt(allStats[188]) + 1);
                            recordPoint(64, "score_team1", "score_team2", "bv", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[189] = String.valueOf(Integer.parseInt(allStats[189]) + 1);
                            recordPoint(94, "score_team1", "score_team2", "bv", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "bv", 1);
                            break;
                    }

                    response = "Backhand Volley Winner " + teamName;
                    break;
                }

                case "btn_bw_1":
                case "btn_bw_2":
                case "btn_bw_3":
                case "btn_bw_4": {
                    // Backhand winner: the 194 run grows, with the opposing team first and slots
                    // 10, 40, 69 and 99.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[194] = String.valueOf(Integer.parseInt(allStats[194]) + 1);
                            recordPoint(10, "score_team2", "score_team1", "bw", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[195] = String.valueOf(Integer.parseInt(allStats[195]) + 1);
                            recordPoint(40, "score_team2", "score_team1", "bw", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[196] = String.valueOf(Integer.parseInt(allStats[196]) + 1);
                            recordPoint(69, "score_team1", "score_team2", "bw", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[197] = String.valueOf(Integer.parseInt(allStats[197]) + 1);
                            recordPoint(99, "score_team1", "score_team2", "bw", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "bw", 1);
                            break;
                    }

                    response = "Backhand Winner " + teamName;
                    break;
                }

                case "btn_fe_1":
                case "btn_fe_2":
                case "btn_fe_3":
                case "btn_fe_4": {

                    // Forehand forced error: the 163 run grows, with the player's own team first
                    // and slots 6, 36, 65 and 95.
                    switch (playerNo) {

                        case 1:
                            teamName = allStats[16];
                            allStats[163] = String.valueOf(Integer.parseInt(allStats[163]) + 1);
                            recordPoint(6, "score_team1", "score_team2", "fe", 1);
                            break;

                        case 2:
                            teamName = allStats[46];
                            allStats[164] = String.valueOf(Integer.parseInt(allStats[164]) + 1);
                            recordPoint(36, "score_team1", "score_team2", "fe", 1);
                            break;

                        case 3:
                            teamName = allStats[75];
                            allStats[165] = String.valueOf(Integer.parseInt(allStats[165]) + 1);
                            recordPoint(65, "score_team2", "score_team1", "fe", 2);
                            break;

                        case 4:
                            teamName = allStats[104];
                            allStats[166] = String.valueOf(Integer.parseInt(allStats[166]) + 1);
                            recordPoint(95, "score_team2", "score_team1", "fe", 2);
                            break;

                        default:
                            recordPoint(0, "score_team1", "score_team2", "fe", 1);
                            break;
                    }

                    response = "Forehand Forced error " + teamName;
                    break;
                }

                default:
                    break;
            }
// =========================================================

            if (!response.equals("") && active) {

                // Found once and cached. If scrollView lacks the view, setTextColor below throws,
                // and the press is logged instead of saved.
                if (lastOpView == null) {
                    lastOpView = scrollView.findViewById(com.telmerex.www.sportsallfree.R.id.last_op);
                }

                // Locale.US keeps the lowercase match independent of the device language.
                String msg = response.toLowerCase(Locale.US);

                // The colour follows the text: "Double Fault", "Fault : ...", "Player Fault(Let)"
                // and any "... error" turn red, while "Service Let", winners, aces, returns and
                // NEW_MATCH turn green.
                if (msg.contains("error") || msg.contains("fault")) {
                    lastOpView.setTextColor(Color.RED);
                } else {
                    lastOpView.setTextColor(Color.GREEN);
                }

                // Clearing first keeps earlier messages out; the shown text is the response with
                // one leading space.
                sb.setLength(0);
                setLastOpText(sb.append(" ").append(response).toString());
            }
            // Runs after every accepted press, including ones with no message or no matching case.
            saveScores();

        } catch (Exception e) {
            // Logs under "btn_option". Counters changed before the failure stay changed in stats,
            // but this call does not save them.
            ErrorLogger.logError(e, database, "btn_option", activity);
        }
    }

}
