/*
 * Reacts to a spinner selection by reshaping a settings screen, showing or hiding spinners, labels
 * and checkboxes and filling spinners from array resources. The type fixed at construction picks
 * the branch. Types 0 and 2 cast the host to Games and switch on the selected position. Type 1 and
 * any other value cast it to MatchFragment2, switch on the selected item's text, then restore
 * stored values from the host's database. Each branch writes the widgets it finds into public host
 * fields, which afterwards point at the widget looked up last.
 */
package app.scoring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.BaseFragment;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no selection state of its own; everything a call changes lives in the host's fields and
 * the widgets under view, so one instance can serve repeated selections.
 */
public final class GameSpinnerListener implements AdapterView.OnItemSelectedListener {
    // Selects which screen this listener serves: 0 and 2 Games (0 once GameActivity), 1 and else MatchFragment2
    public final int type;
    /**
     * Cast on every call to Games or MatchFragment2 according to type, so a host of the other
     * class throws ClassCastException; its public widget fields are overwritten each time.
     */
    public final BaseFragment host;
    /**
     * Root searched with findViewById for every widget the chosen branch touches; an id missing
     * under it gives null, and the following setVisibility, setAdapter or setChecked call throws.
     */
    public final View view;

    /**
     * Stores the three values as given with no checks, so a mismatched host or view only shows up
     * when the first selection arrives.
     */
    public GameSpinnerListener(BaseFragment host, View view, int type) {
        this.type = type;
        this.host = host;
        this.view = view;
    }


    private final void handleFirstSpinner(AdapterView adapterView) {
    }

    private final void handleSecondSpinner(AdapterView adapterView) {
    }

    private final void handleThirdSpinner(AdapterView adapterView) {
    }

    private final void handleFourthSpinner(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
        // Types 0 and 2 run the same position switch and differ only in which Games field holds
        // the spinners: spinner for 0 and pickerSpinner for 2.
        switch (this.type) {
            case 0:
                // Throws ClassCastException unless the host is a Games; game.activity supplies the
                // context for every adapter built in this branch.
                Games game = (Games) this.host;
                // Positions 0 to 4 each give one layout of the three option spinners and their
                // labels; the inner switch has no default, so any other position changes nothing.
                switch (position) {
                    case 0:
                        // game.spinner is reassigned to spindecs, spinsize and spinstyle in turn,
                        // so after this case it refers to spinstyle, not to the spinner that got
                        // the new adapter.
                        game.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        game.spinner.setVisibility(View.VISIBLE);
                        // createFromResource builds the items from the string array; spinner_txt_1
                        // draws the closed spinner and the platform layout set next draws the open
                        // list. Setting a new adapter starts spindecs at its first item, so a
                        // level picked earlier is not kept.
                        ArrayAdapter<CharSequence> levelsAdapter = ArrayAdapter.createFromResource(game.activity, R.array.game_levels, R.layout.spinner_txt_1);
                        levelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        game.spinner.setAdapter(levelsAdapter);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        game.spinner.setVisibility(View.VISIBLE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        game.spinner.setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.VISIBLE);
                        break;
                    // Position 1 keeps only spindecs and txt_level visible and fills spindecs from
                    // game_ti_tac_levels; the size and style spinners and their labels are hidden.
                    case 1:
                        game.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        game.spinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> ticTacAdapter = ArrayAdapter.createFromResource(game.activity, R.array.game_ti_tac_levels, R.layout.spinner_txt_1);
                        ticTacAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        game.spinner.setAdapter(ticTacAdapter);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        game.spinner.setVisibility(View.GONE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        game.spinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    // Position 2 hides all three spinners and all three labels and sets no
                    // adapter, so spindecs keeps the adapter from the last position that set one.
                    case 2:
                        game.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        game.spinner.setVisibility(View.GONE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        game.spinner.setVisibility(View.GONE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        game.spinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    // Position 3 shows only spindecs, filled from game_word_levels, and retitles
                    // txt_level for word length.
                    case 3:
                        game.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        game.spinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> wordAdapter = ArrayAdapter.createFromResource(game.activity, R.array.game_word_levels, R.layout.spinner_txt_1);
                        wordAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        game.spinner.setAdapter(wordAdapter);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        game.spinner.setVisibility(View.GONE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        game.spinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        TextView wordLengthLabel = (TextView) this.view.findViewById(R.id.txt_level);
                        wordLengthLabel.setVisibility(View.VISIBLE);
                        wordLengthLabel.setText("Word Length:");
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    // Position 4 builds its adapter from game_word_levels just as position 3 does,
                    // so the two lists hold the same items and only the txt_level text tells them
                    // apart.
                    case 4:
                        game.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        game.spinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> numberAdapter = ArrayAdapter.createFromResource(game.activity, R.array.game_word_levels, R.layout.spinner_txt_1);
                        numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        game.spinner.setAdapter(numberAdapter);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        game.spinner.setVisibility(View.GONE);
                        game.spinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        game.spinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        TextView numberLengthLabel = (TextView) this.view.findViewById(R.id.txt_level);
                        numberLengthLabel.setVisibility(View.VISIBLE);
                        numberLengthLabel.setText("Number Length:");
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                }
                // Leaves the outer switch so no Games case runs on into the MatchFragment2 code
                // below.
                break;
            case 1:
                // Throws ClassCastException unless the host is a MatchFragment2; its activity,
                // resources and database fields are read below.
                MatchFragment2 matchFragment = (MatchFragment2) this.host;
                // Lowercasing with Locale.US makes the text match the case labels on any device;
                // under a Turkish default locale, for example, "TENNIS" would lower with a dotless
                // i and miss "tennis". The item's toString() is what gets compared, so adapter
                // items must render as the sport names.
                String sport = parent.getSelectedItem().toString().toLowerCase(Locale.US);
                // pointsSpinner, pointsLabel and checkBox are host fields reused as cursors: each
                // later findViewById overwrites them, so their final values depend on the sport
                // and on the stored rows.
                matchFragment.pointsSpinner = (Spinner) this.view.findViewById(R.id.spinpoints);
                matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.textView1);
                matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_basic_mode);
                // Layout per sport: badminton and table tennis show the points spinner only;
                // pickleball and squash show it plus the tie-break-per-set checkbox under a squash
                // label; tennis hides it and shows both break checkboxes.
                switch (sport) {
                    // textView1 was just put in pointsLabel, so the first setVisibility shows that
                    // label; the field then moves to the two break labels to hide them.
                    case "badminton":
                    case "table tennis":
                        matchFragment.pointsSpinner.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        matchFragment.pointsLabel.setVisibility(View.GONE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        matchFragment.pointsLabel.setVisibility(View.GONE);
                        // The new adapter resets spinpoints to its first item, which is why the
                        // stored setpoints row is applied after this switch rather than before it.
                        ArrayAdapter<CharSequence> pointsAdapter = ArrayAdapter.createFromResource(matchFragment.activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        pointsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        matchFragment.pointsSpinner.setAdapter(pointsAdapter);
                        // Both break checkboxes are hidden here, so a stored gamesadvfinalset
                        // value applied below changes a box the user cannot see until another
                        // sport is chosen.
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        matchFragment.checkBox.setVisibility(View.GONE);
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        matchFragment.checkBox.setVisibility(View.GONE);
                        break;
                    // Both sports share one layout: lb_tie_break_per_set is retitled with the
                    // lb_squash string and chk_tie_break_per_set is shown, which the stored
                    // squashnonpar or picklenonpar row then ticks or clears.
                    case "pickleball":
                    case "squash":
                        matchFragment.pointsSpinner.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        matchFragment.pointsLabel.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel.setText(matchFragment.resources.getString(R.string.lb_squash));
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        matchFragment.checkBox.setVisibility(View.VISIBLE);
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        matchFragment.checkBox.setVisibility(View.GONE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        matchFragment.pointsLabel.setVisibility(View.GONE);
                        ArrayAdapter<CharSequence> squashAdapter = ArrayAdapter.createFromResource(matchFragment.activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        squashAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        matchFragment.pointsSpinner.setAdapter(squashAdapter);
                        break;
                    // Tennis uses no points spinner: textView1 and spinpoints are hidden, both
                    // break checkboxes and their labels are shown, and lb_tie_break_per_set gets
                    // back its own text, which a pickleball or squash selection may have replaced
                    // earlier.
                    case "tennis":
                        matchFragment.pointsLabel.setVisibility(View.GONE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        matchFragment.pointsLabel.setVisibility(View.VISIBLE);
                        matchFragment.pointsLabel.setText(matchFragment.resources.getString(R.string.lb_tie_break_per_set));
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        matchFragment.checkBox.setVisibility(View.VISIBLE);
                        matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        matchFragment.checkBox.setVisibility(View.VISIBLE);
                        matchFragment.pointsSpinner.setVisibility(View.GONE);
                        matchFragment.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        matchFragment.pointsLabel.setVisibility(View.VISIBLE);
                        break;
                    // An unmatched name, such as one with extra spaces, leaves every widget as it
                    // was, but the stored rows below are still applied.
                    default:
                        break;
                }

                // Stored settings come back as "key^value" rows
                ArrayList settings = matchFragment.database.query(13, "", "", 0);
                if (!settings.isEmpty()) {
                    // Rows are applied in list order, so if a key appears twice the later row
                    // wins; for example matchsets^3 followed by matchsets^5 leaves spindecs at
                    // position 2.
                    for (int index = 0; index < settings.size(); index++) {
                        // The caret is escaped because split takes a regular expression. Each row
                        // needs text after the caret: split drops trailing empty strings, so
                        // "tiebreak^" gives a one-element array and reading parts[1] would throw.
                        String[] parts = ((String) settings.get(index)).split("\\^");
                        String param = parts[0];
                        // Keys not listed fall to default and are ignored.
                        switch (param) {
                            // Applied for every sport, including those whose layout above hid
                            // chk_games_break_final_set.
                            case "gamesadvfinalset":
                                matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                                // Only the exact string "0" clears the box; any other value, such
                                // as "1" or "true", ticks it. The other checkbox keys follow the
                                // same rule.
                                if (parts[1].equals("0")) {
                                    matchFragment.checkBox.setChecked(false);
                                } else {
                                    matchFragment.checkBox.setChecked(true);
                                }
                                break;
                            // squashnonpar, picklenonpar and tiebreak all drive
                            // chk_tie_break_per_set, each only when its own sport is selected, so
                            // the one checkbox shows a different stored setting per sport.
                            case "squashnonpar":
                                if (sport.equals("squash")) {
                                    matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        matchFragment.checkBox.setChecked(false);
                                    } else {
                                        matchFragment.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            // Any other stored text replaces what txt_emails held, so an address
                            // typed before this selection is overwritten each time a sport is
                            // picked.
                            case "emaildefault":
                                matchFragment.commentsInput = (EditText) this.view.findViewById(R.id.txt_emails);
                                if (!parts[1].toLowerCase().equals("null")) {
                                    matchFragment.commentsInput.setText(parts[1]);
                                }
                                break;
                            // Stored set counts 1, 3 and 5 map to spindecs positions 0, 1 and 2;
                            // any other count keeps the current selection. This branch gives
                            // spindecs no new adapter, so the positions index whatever adapter it
                            // already has.
                            case "matchsets":
                                matchFragment.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                                switch (parts[1]) {
                                    case "1":
                                        matchFragment.spinner.setSelection(0);
                                        break;
                                    case "3":
                                        matchFragment.spinner.setSelection(1);
                                        break;
                                    case "5":
                                        matchFragment.spinner.setSelection(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            // Only the four sports that show spinpoints read this row; for tennis
                            // and any unmatched name it is ignored.
                            case "setpoints":
                                switch (sport) {
                                    case "badminton":
                                    case "pickleball":
                                    case "squash":
                                    case "table tennis":
                                        // spinner, not pointsSpinner, is used here, so after this
                                        // row both host fields refer to spinpoints. For example
                                        // setpoints^15 selects position 3, while a value such as
                                        // 10 matches no case and keeps the first item set by the
                                        // new adapter.
                                        matchFragment.spinner = (Spinner) this.view.findViewById(R.id.spinpoints);
                                        switch (parts[1]) {
                                            case "7":
                                                matchFragment.spinner.setSelection(0);
                                                break;
                                            case "9":
                                                matchFragment.spinner.setSelection(1);
                                                break;
                                            case "11":
                                                matchFragment.spinner.setSelection(2);
                                                break;
                                            case "15":
                                                matchFragment.spinner.setSelection(3);
                                                break;
                                            case "21":
                                                matchFragment.spinner.setSelection(4);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            // Reached only for pickleball; the same row is ignored when squash is
                            // selected, even though both sports show this checkbox.
                            case "picklenonpar":
                                if (sport.equals("pickleball")) {
                                    matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        matchFragment.checkBox.setChecked(false);
                                    } else {
                                        matchFragment.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            // For tennis this row sets chk_tie_break_per_set, which the tennis
                            // layout made visible above.
                            case "tiebreak":
                                if (sport.equals("tennis")) {
                                    matchFragment.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        matchFragment.checkBox.setChecked(false);
                                    } else {
                                        matchFragment.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Ends the MatchFragment2 branch; type 2 below repeats the Games layouts.
                break;
            // Same positions and layouts as type 0, but the spinners are written to pickerSpinner,
            // leaving the host's spinner field untouched.
            case 2:
                Games games = (Games) this.host;
                switch (position) {
                    case 0:
                        // pickerSpinner ends on spinstyle after any of cases 0 to 4, just as
                        // spinner does in type 0.
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> levelsAdapter = ArrayAdapter.createFromResource(games.activity, R.array.game_levels, R.layout.spinner_txt_1);
                        levelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        games.pickerSpinner.setAdapter(levelsAdapter);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> ticTacAdapter = ArrayAdapter.createFromResource(games.activity, R.array.game_ti_tac_levels, R.layout.spinner_txt_1);
                        ticTacAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        games.pickerSpinner.setAdapter(ticTacAdapter);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        games.pickerSpinner.setVisibility(View.GONE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        games.pickerSpinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    case 2:
                        // As in type 0, position 2 sets no adapter, so spindecs keeps its last
                        // list while hidden.
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        games.pickerSpinner.setVisibility(View.GONE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        games.pickerSpinner.setVisibility(View.GONE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        games.pickerSpinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_level)).setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    case 3:
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        // Positions 3 and 4 both read game_word_levels; only the txt_level text
                        // tells them apart.
                        ArrayAdapter<CharSequence> wordAdapter = ArrayAdapter.createFromResource(games.activity, R.array.game_word_levels, R.layout.spinner_txt_1);
                        wordAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        games.pickerSpinner.setAdapter(wordAdapter);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        games.pickerSpinner.setVisibility(View.GONE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        games.pickerSpinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        TextView wordLengthLabel = (TextView) this.view.findViewById(R.id.txt_level);
                        wordLengthLabel.setVisibility(View.VISIBLE);
                        wordLengthLabel.setText("Word Length:");
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                        break;
                    case 4:
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spindecs);
                        games.pickerSpinner.setVisibility(View.VISIBLE);
                        ArrayAdapter<CharSequence> numberAdapter = ArrayAdapter.createFromResource(games.activity, R.array.game_word_levels, R.layout.spinner_txt_1);
                        numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        games.pickerSpinner.setAdapter(numberAdapter);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinsize);
                        games.pickerSpinner.setVisibility(View.GONE);
                        games.pickerSpinner = (Spinner) this.view.findViewById(R.id.spinstyle);
                        games.pickerSpinner.setVisibility(View.GONE);
                        ((TextView) this.view.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                        TextView numberLengthLabel = (TextView) this.view.findViewById(R.id.txt_level);
                        numberLengthLabel.setVisibility(View.VISIBLE);
                        numberLengthLabel.setText("Number Length:");
                        ((TextView) this.view.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                }
                // Positions beyond 4 match no inner case and reach this break with every widget
                // unchanged.
                break;
            default:
                // Any type other than 0, 1 or 2 treats the host as MatchFragment2 (the HomeFragment
                // copy's type 3). This branch repeats the type 1 logic.
                MatchFragment2 hm = (MatchFragment2) this.host;
                String sportName = parent.getSelectedItem().toString().toLowerCase(Locale.US);
                // Before the stored rows run, checkBox ends on chk_games_break_final_set for every
                // named sport and stays on chk_basic_mode for an unmatched one; pointsLabel ends
                // on lb_tie_break_per_set for badminton and table tennis, on
                // lb_games_break_final_set for the other named sports, and stays on textView1
                // otherwise.
                hm.pointsSpinner = (Spinner) this.view.findViewById(R.id.spinpoints);
                hm.pointsLabel = (TextView) this.view.findViewById(R.id.textView1);
                hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_basic_mode);
                switch (sportName) {
                    // Worked case: "Table Tennis" lowers to "table tennis" and lands here, showing
                    // spinpoints and textView1 and hiding both break rows.
                    case "badminton":
                    case "table tennis":
                        hm.pointsSpinner.setVisibility(View.VISIBLE);
                        hm.pointsLabel.setVisibility(View.VISIBLE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        hm.pointsLabel.setVisibility(View.GONE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        hm.pointsLabel.setVisibility(View.GONE);
                        ArrayAdapter<CharSequence> pointsAdapter = ArrayAdapter.createFromResource(hm.activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        pointsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        hm.pointsSpinner.setAdapter(pointsAdapter);
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        hm.checkBox.setVisibility(View.GONE);
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        hm.checkBox.setVisibility(View.GONE);
                        break;
                    // Both sports get the same sq_sets_points list as badminton and table tennis,
                    // so one setpoints mapping below serves all four.
                    case "pickleball":
                    case "squash":
                        hm.pointsSpinner.setVisibility(View.VISIBLE);
                        hm.pointsLabel.setVisibility(View.VISIBLE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        hm.pointsLabel.setVisibility(View.VISIBLE);
                        hm.pointsLabel.setText(hm.resources.getString(R.string.lb_squash));
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        hm.checkBox.setVisibility(View.VISIBLE);
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        hm.checkBox.setVisibility(View.GONE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        hm.pointsLabel.setVisibility(View.GONE);
                        ArrayAdapter<CharSequence> squashAdapter = ArrayAdapter.createFromResource(hm.activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        squashAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        hm.pointsSpinner.setAdapter(squashAdapter);
                        break;
                    case "tennis":
                        // textView1 is hidden before pointsLabel moves on, since no other reference
                        // to it remains.
                        hm.pointsLabel.setVisibility(View.GONE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_tie_break_per_set);
                        hm.pointsLabel.setVisibility(View.VISIBLE);
                        hm.pointsLabel.setText(hm.resources.getString(R.string.lb_tie_break_per_set));
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                        hm.checkBox.setVisibility(View.VISIBLE);
                        hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                        hm.checkBox.setVisibility(View.VISIBLE);
                        // spinpoints is hidden, but pointsSpinner still refers to it, and a stored
                        // setpoints row is ignored for tennis.
                        hm.pointsSpinner.setVisibility(View.GONE);
                        hm.pointsLabel = (TextView) this.view.findViewById(R.id.lb_games_break_final_set);
                        hm.pointsLabel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                // Stored settings come back as "key^value" rows
                ArrayList storedSettings = hm.database.query(13, "", "", 0);
                // An empty result skips the loop and leaves the sport defaults in place.
                if (!storedSettings.isEmpty()) {
                    for (int index = 0; index < storedSettings.size(); index++) {
                        String[] parts = ((String) storedSettings.get(index)).split("\\^");
                        String param = parts[0];
                        switch (param) {
                            case "gamesadvfinalset":
                                // This box is set for every sport, even where the badminton or
                                // squash layouts hid it, so it already holds the stored state
                                // whenever it is shown.
                                hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_games_break_final_set);
                                if (parts[1].equals("0")) {
                                    hm.checkBox.setChecked(false);
                                } else {
                                    hm.checkBox.setChecked(true);
                                }
                                break;
                            case "squashnonpar":
                                // Checked against sportName, so the row applies only when the
                                // selected text lowers exactly to "squash".
                                if (sportName.equals("squash")) {
                                    hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        hm.checkBox.setChecked(false);
                                    } else {
                                        hm.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            case "emaildefault":
                                // The stored address goes into txt_emails through the commentsInput
                                // field. "null" in any case leaves the field unchanged.
                                hm.commentsInput = (EditText) this.view.findViewById(R.id.txt_emails);
                                if (!parts[1].toLowerCase().equals("null")) {
                                    hm.commentsInput.setText(parts[1]);
                                }
                                break;
                            case "matchsets":
                                // Example: a stored matchsets^3 selects position 1 of spindecs,
                                // while matchsets^2 matches no case and keeps the current
                                // selection.
                                hm.spinner = (Spinner) this.view.findViewById(R.id.spindecs);
                                switch (parts[1]) {
                                    case "1":
                                        hm.spinner.setSelection(0);
                                        break;
                                    case "3":
                                        hm.spinner.setSelection(1);
                                        break;
                                    case "5":
                                        hm.spinner.setSelection(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case "setpoints":
                                switch (sportName) {
                                    case "badminton":
                                    case "pickleball":
                                    case "squash":
                                    case "table tennis":
                                        // spinner is reused here for spinpoints, so the
                                        // field only tracks the last spinner touched. Points 7, 9,
                                        // 11, 15 and 21 select positions 0 to 4.
                                        hm.spinner = (Spinner) this.view.findViewById(R.id.spinpoints);
                                        switch (parts[1]) {
                                            case "7":
                                                hm.spinner.setSelection(0);
                                                break;
                                            case "9":
                                                hm.spinner.setSelection(1);
                                                break;
                                            case "11":
                                                hm.spinner.setSelection(2);
                                                break;
                                            case "15":
                                                hm.spinner.setSelection(3);
                                                break;
                                            case "21":
                                                hm.spinner.setSelection(4);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case "picklenonpar":
                                if (sportName.equals("pickleball")) {
                                    hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        hm.checkBox.setChecked(false);
                                    } else {
                                        hm.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            case "tiebreak":
                                // A stored tiebreak^0 clears the tennis box; tiebreak^1 or any
                                // other value that is not "0" ticks it.
                                if (sportName.equals("tennis")) {
                                    hm.checkBox = (CheckBox) this.view.findViewById(R.id.chk_tie_break_per_set);
                                    if (parts[1].equals("0")) {
                                        hm.checkBox.setChecked(false);
                                    } else {
                                        hm.checkBox.setChecked(true);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
        }

    }

    /**
     * Nothing is changed when the selection is lost, so the last layout and restored values stay
     * on screen.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
