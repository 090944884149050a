/*
 * Carries the choices made in the scoring screen's dialogs back into MatchFragment2. The text and
 * picked helpers read widgets from the dialog's own view. The results go into match.statValues,
 * tbl_settings rows or the score views. The fragment is then asked to save and refresh.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import java.util.Locale;

/**
 * The buttons of the scoring screen's dialogs; kind tells them apart: 0 OK of the comments dialog
 * (save the comments, then export), 1 its Cancel, 2 OK of change_score, 3 OK of comments_eof_game
 * (end the match), 4 OK of the settings dialog display_sets.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    final MatchFragment2 match;
    /**
     * This is the dialog's inflated layout. Every lookup in text and picked searches only this
     * view, so the ids used by a kind must belong to that kind's dialog.
     */
    final View view;
    final int kind;

    public OkClickListener(MatchFragment2 match, View view, int kind) {
        this.match = match;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                match.saveComments(text(R.id.txt_problem), text(R.id.matchno));
                match.exportMatch();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2: {
                // the points picked for each side, the set scores ("6" and "4" give "6^4") and the
                // display mode
                ((TextView) match.rootView.findViewWithTag("score_team1")).setText(picked(R.id.spn_team_1));
                ((TextView) match.rootView.findViewWithTag("score_team2")).setText(picked(R.id.spn_team_2));
                // The cells come in pairs per set: index 2*set holds team 1's games and 2*set+1
                // holds team 2's. statValues 128 to 132 hold sets 1 to 5. A set with either side
                // empty keeps its old value, so set 3 with "6" and "" leaves statValues[130]
                // unchanged.
                int[] cells = {R.id.tbl_set1_1, R.id.tbl_set1_2, R.id.tbl_set2_1, R.id.tbl_set2_2, R.id.tbl_set3_1,
                        R.id.tbl_set3_2, R.id.tbl_set4_1, R.id.tbl_set4_2, R.id.tbl_set5_1, R.id.tbl_set5_2};
                for (int set = 0; set < 5; set++) {
                    if (!text(cells[2 * set]).isEmpty() && !text(cells[2 * set + 1]).isEmpty())
                        match.statValues[128 + set] = text(cells[2 * set]) + "^" + text(cells[2 * set + 1]);
                }
                match.basicModeIndex = ((Spinner) view.findViewById(R.id.spnmode)).getSelectedItemPosition();
                match.saveBasicMode();
                match.refreshButtons();
                match.saveScores();
                match.saveStats(false);
                break;
            }
            case 3: {
                // spn_who_1: 1 team 1 won, 2 team 2 won, 3 abandoned; 0 is the placeholder
                Spinner who = view.findViewById(R.id.spn_who_1);
                int won = who.getSelectedItemPosition();
                // With the placeholder still selected, only a hint is shown and nothing is saved.
                if (won == 0) {
                    match.showLastOp("Select who won, or Abandoned.");
                    break;
                }
                // Indexes 17 and 47 carry team 1's win flag, and 76 and 105 carry team 2's. An
                // abandoned match (3) sets all four to "0".
                match.statValues[17] = match.statValues[47] = won == 1 ? "1" : "0";
                match.statValues[76] = match.statValues[105] = won == 2 ? "1" : "0";
                // The comments are stored under the id held in statValues[133], and the stats are
                // saved before endGame runs.
                match.saveComments(text(R.id.txt_problem), match.statValues[133]);
                match.saveStats(true);
                // The message is the picked row's text, then " Wins Match!! " (or a single space
                // when abandoned), then the comments. A row reading "Team 1" gives "Team 1 Wins
                // Match!! " followed by the comments.
                match.endGame(who.getSelectedItem() + (won == 3 ? " " : " Wins Match!! ") + text(R.id.txt_problem), true);
                break;
            }
            case 4: {
                // The sport first, so that the other settings go to the rows of the sport picked.
                String sport = picked(R.id.spingtype).toLowerCase(Locale.US);
                // Table tennis, badminton and pickleball map to their own names. Any other sport
                // becomes its lower-case name plus "free", so "Tennis" gives "tennisfree".
                save(match, "gametyp", sport.equals("table tennis") ? "tbltennisfree" : sport.equals("badminton")
                        ? "badminfree" : sport.equals("pickleball") ? "picklefree" : sport + "free");
                match.loadGameType();
                // The points setting is saved only while its spinner is shown, so a hidden spinner
                // leaves the stored value as it was.
                if (view.findViewById(R.id.spinpoints).getVisibility() == View.VISIBLE)
                    match.saveSetting(picked(R.id.spinpoints), "spin_points");
                match.saveSetting(picked(R.id.spindecs), "spin_sets");
                match.saveSetting(0, (CheckBox) view.findViewById(R.id.chk_tie_break_per_set));
                match.saveSetting(1, (CheckBox) view.findViewById(R.id.chk_games_break_final_set));
                match.saveSetting(2, (CheckBox) view.findViewById(R.id.chk_img_mode));
                save(match, "emaildefault", text(R.id.txt_emails));
                // The setting holds the spinner position as text; position 1 stores "1".
                save(match, "singles", String.valueOf(((Spinner) view.findViewById(R.id.spindbls)).getSelectedItemPosition()));
                match.refreshButtons();
                break;
            }
        }
    }

    /**
     * The id must name a TextView inside view; a missing one makes findViewById return null, and
     * the call throws a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The spinner must have a selection, because getSelectedItem returns null for an empty spinner
     * and toString would then throw.
     */
    private String picked(int id) {
        return ((Spinner) view.findViewById(id)).getSelectedItem().toString();
    }

    /** Writes one tbl_settings row. */
    private static void save(MatchFragment2 match, String name, String value) {
        // values is the fragment's shared ContentValues, and clearing it first keeps keys from
        // earlier writes out of this update.
        match.values.clear();
        match.values.put("valuetxt", value);
        match.database.update("tbl_settings", match.values, "settingname = ? ", new String[]{name});
    }
}
