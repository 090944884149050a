/*
 * Builds and shows the scoring settings dialog for the current sport, and restyles the on-screen
 * serve buttons to match that sport. The dialog view is inflated from display_sets. The match-type
 * spinner gets an option list chosen by DatabaseHelper.getSportKey(), while the points, tie-break
 * and final-set controls are laid out according to the sportType field. Stored settings from the
 * database, each a key and a value joined by a caret, then preset the email field, checkboxes and
 * spinners. The OK and Cancel buttons hand the inflated view to DialogViewClickListener and
 * DialogCancelListener. Both methods read sportType, resources, activity and database, so those
 * fields must be set before either runs.
 */
package com.telmerex.www.tennis.ui.home;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import b1.y_2;
import com.telmerex.www.sportsallfree.R;
import dialog.DialogCancelListener;
import dialog.DialogViewClickListener;
import h.h_2;
import java.util.ArrayList;
import app.scoring.DatabaseHelper;
import app.scoring.GameSpinnerListener;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;
import app.scoring.PlayerAdapter;

/**
 * Acts as MatchCallbacks and ItemClickListener, and passes itself to GameSpinnerListener and
 * DialogViewClickListener when the settings dialog is built.
 */
public class HomeFragment extends y_2 implements MatchCallbacks, ItemClickListener {

    /**
     * Sport code compared against values such as "tennisfree" or "squashpro". The settings dialog
     * rewrites "nothing" to "tennisfree". A null value throws inside the dialog's try, so no
     * dialog appears.
     */
    public String sportType;

    /**
     * Drawable resource name picked by updateServeButtons. It keeps its previous value when
     * sportType matches none of the listed codes.
     */
    public String nonReturnCode;
    public DatabaseHelper database;
    public Button serveButton;
    public Resources resources;
    /**
     * Zero selects the first entry of the spindbls spinner in the settings dialog; any other value
     * selects the second.
     */
    public int gameMode2;
    public ScrollView scrollView;
    public h_2 activity;
    /**
     * Compared with "0" to decide whether chk_img_mode starts unchecked; every other value starts
     * it checked.
     */
    public String lastSportKey;
    public final StringBuilder messageBuilder = new StringBuilder();
    /**
     * matchTypeSpinner is reused for several spinners, so after showSettingsDialog returns it
     * refers to the spindecs spinner, not the match-type one.
     */
    public Spinner matchTypeSpinner, matchSpinner;
    /**
     * Reassigned to several dialog checkboxes in turn, so once the dialog is built it holds
     * whichever one was looked up last; statusText below behaves the same way.
     */
    public CheckBox checkBox;
    public EditText commentEdit;
    public TextView statusText;
    public PlayerAdapter playerAdapter;
    public String textValue;

    /**
     * 	Description		:	This function is used to display the settings dialog
     *  Function Name	: 	showSettingsDialog
     * Input            :   NA
     * Output           :   Show dialog
     */
    public final void showSettingsDialog() {
        try {
            // activity serves as the dialog context and the source of the layout inflater, so it
            // must be set before this runs.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Settings:");
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with a null parent; this same view is handed to the spinner listener and
            // both button listeners below.
            final View cdView = inflater.inflate(R.layout.display_sets, null);
            ArrayAdapter<CharSequence> adapter;
            Spinner spinnerPicker;

            checkBox = cdView.findViewById(R.id.chk_img_mode);
            // A null lastSportKey throws here, and the catch then abandons the whole dialog.
            if (lastSportKey.equals("0"))
                checkBox.setChecked(false);
            else
                checkBox.setChecked(true);

            matchTypeSpinner = cdView.findViewById(R.id.spingtype);

            // The option list follows the static sport key from DatabaseHelper, which can differ
            // from the sportType field used further down. The pro and free codes of each sport
            // share one array.
            final String temp = DatabaseHelper.getSportKey();
            switch (temp) {
                case "picklepro":
                case "picklefree":
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_pickle, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);
                    break;
                case "squashpro":
                case "squashfree":
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_squash, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);
                    break;
                case "badminpro":
                case "badminfree":
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_badmin, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);
                    break;
                case "tennispro":
                case "tennisfree":
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_tennis, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);
                    break;
                case "tbltennispro":
                case "tbltennisfree":
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_tbltennis, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);
                    break;

                // Any key not listed above uses select_match, and only this branch configures the
                // points spinner and the tie-break and final-set rows.
                default:
                    adapter = ArrayAdapter.createFromResource(activity,
                            R.array.select_match, R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    matchTypeSpinner.setAdapter(adapter);

                    // The per-sport options are only prepared when the sport key is not recognised
                    matchSpinner = cdView.findViewById(R.id.spinpoints);
                    statusText = cdView.findViewById(R.id.textView1);
                    // "nothing" is treated as the free tennis code, so it falls to the default
                    // case of the switch below.
                    if (sportType.equals("nothing")) {
                        sportType = "tennisfree";
                    }
                    // The index passed to setSelection picks an entry of select_match: picklepro
                    // and picklefree use 4, badminfree 3, tbltennisfree 2, squashfree 1, and every
                    // other code 0. The default label sits before squashfree, but Java still
                    // matches squashfree by value, so the order of the cases does not change the
                    // result.
                    switch (sportType) {
                        case "picklepro":
                        case "picklefree":
                            // Shows the points spinner and textView1, relabels the tie-break row
                            // with the lb_squash string and hides the final-set row. The points
                            // spinner gets sq_sets_points, like the other point-based codes.
                            matchTypeSpinner.setSelection(4, true);
                            matchSpinner.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.VISIBLE);
                            statusText = cdView.findViewById(R.id.lb_tie_break_per_set);
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(resources.getString(R.string.lb_squash));
                            checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                            checkBox.setVisibility(View.VISIBLE);
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            checkBox.setVisibility(View.GONE);
                            statusText = cdView.findViewById(R.id.lb_games_break_final_set);
                            statusText.setVisibility(View.GONE);
                            adapter = ArrayAdapter.createFromResource(activity,
                                    R.array.sq_sets_points, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            matchSpinner.setAdapter(adapter);
                            break;
                        // Shows the points spinner and textView1 but hides both the tie-break and
                        // final-set rows together with their checkboxes.
                        case "badminfree":
                            matchTypeSpinner.setSelection(3, true);
                            matchSpinner.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.VISIBLE);
                            statusText = cdView.findViewById(R.id.lb_games_break_final_set);
                            statusText.setVisibility(View.GONE);
                            statusText = cdView.findViewById(R.id.lb_tie_break_per_set);
                            statusText.setVisibility(View.GONE);
                            adapter = ArrayAdapter.createFromResource(activity,
                                    R.array.sq_sets_points, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            matchSpinner.setAdapter(adapter);
                            checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                            checkBox.setVisibility(View.GONE);
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            checkBox.setVisibility(View.GONE);
                            break;
                        // Same layout as badminfree; only the selected index, 2, differs.
                        case "tbltennisfree":
                            matchTypeSpinner.setSelection(2, true);
                            matchSpinner.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.VISIBLE);
                            statusText = cdView.findViewById(R.id.lb_games_break_final_set);
                            statusText.setVisibility(View.GONE);
                            statusText = cdView.findViewById(R.id.lb_tie_break_per_set);
                            statusText.setVisibility(View.GONE);
                            adapter = ArrayAdapter.createFromResource(activity,
                                    R.array.sq_sets_points, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            matchSpinner.setAdapter(adapter);
                            checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                            checkBox.setVisibility(View.GONE);
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            checkBox.setVisibility(View.GONE);
                            break;
                        default:
                            // Tennis layout: textView1 and the points spinner are hidden, while
                            // the tie-break and final-set rows are shown and the tie-break label
                            // is set to lb_tie_break_per_set.
                            matchTypeSpinner.setSelection(0, true);
                            statusText.setVisibility(View.GONE);
                            statusText = cdView.findViewById(R.id.lb_tie_break_per_set);
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(resources.getString(R.string.lb_tie_break_per_set));
                            checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                            checkBox.setVisibility(View.VISIBLE);
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            checkBox.setVisibility(View.VISIBLE);
                            statusText = cdView.findViewById(R.id.lb_games_break_final_set);
                            statusText.setVisibility(View.VISIBLE);
                            matchSpinner.setVisibility(View.GONE);
                            break;
                        case "squashfree":
                            // Same layout as the pickle branch; only the selected index, 1,
                            // differs.
                            matchTypeSpinner.setSelection(1, true);
                            matchSpinner.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.VISIBLE);
                            statusText = cdView.findViewById(R.id.lb_tie_break_per_set);
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(resources.getString(R.string.lb_squash));
                            checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                            checkBox.setVisibility(View.VISIBLE);
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            checkBox.setVisibility(View.GONE);
                            statusText = cdView.findViewById(R.id.lb_games_break_final_set);
                            statusText.setVisibility(View.GONE);
                            adapter = ArrayAdapter.createFromResource(activity,
                                    R.array.sq_sets_points, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            matchSpinner.setAdapter(adapter);
                            break;
                    }
                    break;

            }

            // Each entry is split on a literal caret, escaped for the regex. For example,
            // "matchsets^3" gives key "matchsets" and value "3". An entry with no caret makes
            // settingItem[1] throw, and the catch then ends the dialog.
            ArrayList<String> settingsList = database.getSettingValues(13, "", "", 0);

            if (!settingsList.isEmpty()) {
                for (int i = 0; i < settingsList.size(); ++i) {
                    String[] settingItem = settingsList.get(i).split("\\" + "^");

                    // Unknown keys are ignored. A repeated key overrides the earlier one, because
                    // each entry simply sets the control again.
                    switch (settingItem[0]) {
                        case "emaildefault":
                            commentEdit = cdView.findViewById(R.id.txt_emails);
                            // The text null, in any letter case, is treated as no stored address
                            // and leaves the field empty.
                            if (!settingItem[1].toLowerCase().equals("null"))
                                commentEdit.setText(settingItem[1]);
                            break;
                        case "tiebreak":
                            // The tiebreak value applies only to tennisfree, because for squash
                            // and pickle codes the same checkbox carries the squashnonpar or
                            // picklenonpar value.
                            if (("tennisfree").equals(sportType)) {
                                checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                                // Only "0" unchecks the box; any other value, such as "1", checks
                                // it. The other checkbox settings below follow the same rule.
                                if (settingItem[1].equals("0"))
                                    checkBox.setChecked(false);
                                else
                                    checkBox.setChecked(true);
                            }
                            break;
                        case "gamesadvfinalset":
                            // Applied for every sport, including those where the final-set
                            // checkbox was hidden above.
                            checkBox = cdView.findViewById(R.id.chk_games_break_final_set);
                            if (settingItem[1].equals("0"))
                                checkBox.setChecked(false);
                            else
                                checkBox.setChecked(true);
                            break;
                        case "setpoints":
                            // Stored points map to spinner positions: 7 to 0, 9 to 1, 11 to 2, 15
                            // to 3 and 21 to 4. Tennis codes and any other value leave the
                            // selection unchanged.
                            switch (sportType) {
                                case "picklepro":
                                case "picklefree":
                                case "tbltennisfree":
                                case "badminfree":
                                case "squashfree":
                                    spinnerPicker = cdView.findViewById(R.id.spinpoints);
                                    switch (settingItem[1]) {
                                        case "7":
                                            spinnerPicker.setSelection(0);
                                            break;
                                        case "9":
                                            spinnerPicker.setSelection(1);
                                            break;
                                        case "11":
                                            spinnerPicker.setSelection(2);
                                            break;
                                        case "15":
                                            spinnerPicker.setSelection(3);
                                            break;
                                        case "21":
                                            spinnerPicker.setSelection(4);
                                            break;
                                    }
                                    break;
                            }

                            break;
                        case "matchsets":
                            spinnerPicker = cdView.findViewById(R.id.spindecs);
                            // A value of 1, 3 or 5 maps to position 0, 1 or 2 of spindecs; any
                            // other value is ignored.
                            switch (settingItem[1]) {
                                case "1":
                                    spinnerPicker.setSelection(0);
                                    break;
                                case "3":
                                    spinnerPicker.setSelection(1);
                                    break;
                                case "5":
                                    spinnerPicker.setSelection(2);
                                    break;
                            }
                            break;
                        case "squashnonpar":
                            // squashnonpar and picklenonpar both write to chk_tie_break_per_set,
                            // so for pickle codes whichever of the two comes later in the list
                            // decides the state.
                            switch (sportType) {
                                case "picklepro":
                                case "picklefree":
                                case "squashfree":
                                    checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                                    if (settingItem[1].equals("0"))
                                        checkBox.setChecked(false);
                                    else
                                        checkBox.setChecked(true);
                                    break;
                            }
                            break;
                        case "picklenonpar":
                            switch (sportType) {
                                case "picklepro":
                                case "picklefree":
                                    checkBox = cdView.findViewById(R.id.chk_tie_break_per_set);
                                    if (settingItem[1].equals("0"))
                                        checkBox.setChecked(false);
                                    else
                                        checkBox.setChecked(true);
                                    break;
                            }
                            break;
                    }
                }
            }
            // The listener is given this fragment, the dialog view and the value 3. From here on,
            // matchTypeSpinner is reused for the doubles and sets spinners.
            matchTypeSpinner.setOnItemSelectedListener(new GameSpinnerListener(this, cdView, 3));
            matchTypeSpinner = cdView.findViewById(R.id.spindbls);

            adapter = ArrayAdapter.createFromResource(activity,
                    R.array.sets_players, R.layout.spinner_txt_1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            matchTypeSpinner.setAdapter(adapter);

            if (gameMode2 == 0)
                matchTypeSpinner.setSelection(0, true);
            else
                matchTypeSpinner.setSelection(1, true);

            matchTypeSpinner = cdView.findViewById(R.id.spindecs);
            adapter = ArrayAdapter.createFromResource(activity,
                    R.array.sets_array, R.layout.spinner_txt_1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            matchTypeSpinner.setAdapter(adapter);
            // OK passes this fragment and the inflated view, with code 0, to
            // DialogViewClickListener; Cancel uses DialogCancelListener with code 0.
            builder.setView(cdView).setPositiveButton("ok", new DialogViewClickListener(this, cdView, 0))
                    .setNegativeButton("Cancel", new DialogCancelListener(0));

            builder.create();
            // show() builds and displays a dialog from the builder by itself.
            builder.show();
        } catch (Exception e) {
            Log.e("HomeFragment", "Could not build settings dialog", e);
        }
    }

    /**
     * Description	: This function is called to update type of serve buttons as per sport
     * Function Name: updateServeButtons
     * Input        : Nil
     * Output       : Nil
     */
    public final void updateServeButtons() {
        // Maps the pro and free codes of each sport to one serve drawable name; any unlisted code
        // keeps the previous nonReturnCode.
        switch (sportType) {
            case "tennisfree":
            case "tennispro":
                nonReturnCode = "nonreturnserve";
                break;
            case "tbltennisfree":
            case "tbltennispro":
                nonReturnCode = "nonreturnservetb";
                break;
            case "squashfree":
            case "squashpro":
                nonReturnCode = "nonreturnservesq";
                break;
            case "badminfree":
            case "badminpro":
                nonReturnCode = "nonreturnserveba";
                break;
            case "picklefree":
            case "picklepro":
                nonReturnCode = "nonreturnservepi";
                break;
        }

        // Serve buttons are found by tag under scrollView, so scrollView must already hold the
        // scoring layout. A missing tag makes findViewWithTag return null, and the next line then
        // throws to the caller, since this method has no catch.
        serveButton = scrollView.findViewWithTag("btn_set_serve_1");
        // getIdentifier resolves the name at runtime in the app package; for example, squashfree
        // looks up "nonreturnservesq". A name with no matching drawable yields 0.
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton.setText("");
        serveButton = scrollView.findViewWithTag("btn_set_serve_2");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton.setText("");
        serveButton = scrollView.findViewWithTag("btn_set_serve_3");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton.setText("");
        serveButton = scrollView.findViewWithTag("btn_set_serve_4");
        serveButton.setBackgroundResource(resources.getIdentifier(nonReturnCode, "drawable", activity.getPackageName()));
        serveButton.setText("");
        // The ace and fault buttons for all four positions are passed true for every sport, each
        // named by its tag under scrollView.
        database.setButtonEnabled("btn_ace_1", scrollView, true);
        database.setButtonEnabled("btn_ace_2", scrollView, true);
        database.setButtonEnabled("btn_ace_3", scrollView, true);
        database.setButtonEnabled("btn_ace_4", scrollView, true);
        database.setButtonEnabled("btn_fault_1", scrollView, true);
        database.setButtonEnabled("btn_fault_2", scrollView, true);
        database.setButtonEnabled("btn_fault_3", scrollView, true);
        database.setButtonEnabled("btn_fault_4", scrollView, true);
        // Only the pickle codes also pass true for the bve buttons; for other sports those buttons
        // are left untouched.
        switch (sportType) {
            case "picklefree":
            case "picklepro":
                database.setButtonEnabled("btn_bve_1", scrollView, true);
                database.setButtonEnabled("btn_bve_2", scrollView, true);
                database.setButtonEnabled("btn_bve_3", scrollView, true);
                database.setButtonEnabled("btn_bve_4", scrollView, true);
                break;
        }
    }

}
