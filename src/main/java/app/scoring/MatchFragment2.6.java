package app.scoring;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import host.HostActivity;
import java.util.ArrayList;
import util.ErrorLogger;

public class MatchFragment2 extends BaseFragment implements ScoreListener, ActionListener
{
    public String currentGame;
    public String gameType;
    public boolean newGame;
    public DatabaseHelper db;
    public HostActivity activity;
    public int gamesPlayed;

    public Resources resources;
    public Spinner spin;
    public RecyclerView teamOneList;



    //current server and other team's server
    public Integer serverNumber, team2State;
    public final String[] statValues;

    public Spinner modeSpinner;

    public int mode;
    public EditText commentsInput;
    public CheckBox checkBox;
    public TextView pointsLabel;

    /** Shows the settings dialog, filled in from the current game type and the saved settings. **/
    public final void showSettingsDialog()
    {
        // Any failure while building the dialog, such as a null currentGame or a saved record
        // without '^', is swallowed. The dialog is then not shown and nothing is logged.
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Settings:");

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.display_sets, null);

            // the image mode check box shows the current setting
            checkBox = layout.findViewById(R.id.chk_img_mode);
            // Only the exact string "0" leaves the box unchecked; any other value checks it.
            if (currentGame.equals("0"))
                checkBox.setChecked(false);
            else
                checkBox.setChecked(true);

            // the game type spinner lists the types of the app's sport
            spin = layout.findViewById(R.id.spingtype);
            // only an unknown app variant goes on to set up the points spinner and labels
            boolean knownVariant = false;
            ArrayAdapter<CharSequence> adapt;
            // Labels ending in ";" fall through to the next label, so the free and pro variants of
            // a sport share one adapter.
            switch (DatabaseHelper.getAppVariant())
            {
                case "tbltennisfree":;
                case "tbltennispro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tbltennis, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "tennisfree":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tennis, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "tennispro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_tennis, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "squashfree":
                case "squashpro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_squash, R.layout.spinner_txt_1);

                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "picklefree":
                case "picklepro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_pickle, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                case "badminfree", "badminpro":
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_badmin, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
                    knownVariant = true;
                    break;
                default:
                    adapt = ArrayAdapter.createFromResource(activity, R.array.select_match, R.layout.spinner_txt_1);
                    adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin.setAdapter(adapt);
            }

            // Only the default branch above leaves knownVariant false. This block therefore runs
            // only when the app variant is none of the listed ones and the game type spinner holds
            // select_match.
            if (!knownVariant)
            {
                // set the points spinner and the labels for the current game type
                modeSpinner = (Spinner) layout.findViewById(R.id.spinpoints);
                pointsLabel = (TextView) layout.findViewById(R.id.textView1);
                // "nothing" is treated as tennisfree, which has no case below and takes the
                // default branch.
                if (gameType.equals("nothing"))
                    gameType = "tennisfree";
                switch (gameType)
                {
                    case "picklefree":
                    case "picklepro":
                        // The selection indexes (picklefree and picklepro 4, tbltennisfree 2,
                        // squashfree 1, badminfree 3, others 0) are positions in the select_match
                        // list and must follow its order.
                        spin.setSelection(4, true);
                        modeSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        // From here on, pointsLabel and checkBox are reused for each view looked
                        // up. After this block they refer to the last label and box touched, not
                        // to the points label or the image mode box.
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        // For this type the tie-break label and box are shown with the squash
                        // text. The same box later takes the saved squashnonpar and picklenonpar
                        // values.
                        pointsLabel.setText(resources.getString(R.string.lb_squash));
                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        modeSpinner.setAdapter(adapt);
                        break;
                    case "tbltennisfree":
                        spin.setSelection(2, true);
                        modeSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        modeSpinner.setAdapter(adapt);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.GONE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        break;
                    case "squashfree":
                        spin.setSelection(1, true);
                        modeSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel.setText(resources.getString(R.string.lb_squash));
                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        modeSpinner.setAdapter(adapt);

                        break;
                    case "badminfree":
                        spin.setSelection(3, true);
                        modeSpinner.setVisibility(View.VISIBLE);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.GONE);
                        adapt = ArrayAdapter.createFromResource(activity, R.array.sq_sets_points, R.layout.spinner_txt_1);
                        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        modeSpinner.setAdapter(adapt);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.GONE);
                        checkBox = (CheckBox) layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.GONE);
                        break;
                    default: //tennis and any other type
                        spin.setSelection(0, true);
                        pointsLabel.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_tie_break_per_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                        pointsLabel.setText(resources.getString(R.string.lb_tie_break_per_set));

                        checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox = layout.findViewById(R.id.chk_games_break_final_set);
                        checkBox.setVisibility(View.VISIBLE);
                        modeSpinner.setVisibility(View.GONE);
                        pointsLabel = (TextView) layout.findViewById(R.id.lb_games_break_final_set);
                        pointsLabel.setVisibility(View.VISIBLE);
                }
            }

            //the settings saved in the db override the defaults set above
            ArrayList<String> al = db.fetchRecords(13, "", "",
                    0);
            //update settings from current db only if we have at least one item in array list
            if (!al.isEmpty())
            {
                for (int i = 0; i < al.size(); i++)
                {
                    // The '^' is escaped because split takes a regex. Each record is "key^value",
                    // and a record without '^' makes values[1] fail. Records are applied in list
                    // order, so a later record with the same key overrides an earlier one.
                    String[] values = al.get(i).split("\\^");
                    switch (values[0])
                    {
                        case "tiebreak":
                            // The saved tiebreak flag is applied only for tennisfree. "0" unchecks
                            // the box and any other value checks it.
                            if ("tennisfree".equals(gameType))
                            {
                                checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                if (values[1].equals("0"))
                                    checkBox.setChecked(false);
                                else checkBox.setChecked(true);
                            }
                            break;
                        case "setpoints":
                            switch (gameType)
                            {
                                // The empty labels fall through, so these five types share the
                                // points lookup. Other game types ignore setpoints.
                                case "squashfree":;
                                case "badminfree":;
                                case "picklefree":;
                                case "picklepro":;
                                case "tbltennisfree":;
                                //position of selection is 0 for 7 points, 1 for 9 pts, 2 for 11, 3 for 15, 4 for 21
                                Spinner spiner = layout.findViewById(R.id.spinpoints);
                                // A value other than 7, 9, 11, 15 or 21 leaves the current
                                // selection as it is.
                                switch (values[1])
                                {

                                    case "7":
                                        spiner.setSelection(0);
                                        break;
                                    case "9":
                                        spiner.setSelection(1);
                                        break;
                                    case "11":
                                        spiner.setSelection(2);
                                        break;
                                    case "15":
                                        spiner.setSelection(3);
                                        break;
                                    case "21":
                                        spiner.setSelection(4);
                                        break;
                                }
                                break;
                            }
                            break;
                        case "matchsets":
                            //position of selection is 0 for one set, 1 for 3 sets, 2 for 5 sets
                            Spinner spiner = layout.findViewById(R.id.spindecs);
                            // A value other than 1, 3 or 5 leaves the selection unchanged.
                            switch (values[1])
                            {

                                case "1":
                                    spiner.setSelection(0);
                                    break;
                                case "3":
                                    spiner.setSelection(1);
                                    break;
                                case "5":
                                    spiner.setSelection(2);
                                    break;
                            }
                            break;
                        case "squashnonpar":
                            switch (gameType)
                            {
                                case "picklepro":;
                                case "picklefree":;
                                case "squashfree": ;
                                // squashnonpar and picklenonpar both write the tie-break box for
                                // the pickle types, so whichever record comes later in the list
                                // decides it.
                                checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                if (values[1].equals("0"))
                                    checkBox.setChecked(false);
                                else checkBox.setChecked(true);
                                break;
                            }
                            break;
                        case "gamesadvfinalset":
                            checkBox = layout.findViewById(R.id.chk_games_break_final_set);
                            if (values[1].equals("0"))
                                checkBox.setChecked(false);
                            else checkBox.setChecked(true);
                            break;
                        case "picklenonpar":
                            switch (gameType)
                            {
                                case "picklepro":;
                                case "picklefree":
                                    checkBox = layout.findViewById(R.id.chk_tie_break_per_set);
                                    if (values[1].equals("0"))
                                        checkBox.setChecked(false);
                                    else checkBox.setChecked(true);
                                    break;
                            }
                            break;
                        case "emaildefault":
                            commentsInput = (EditText) layout.findViewById(R.id.txt_emails);
                            // The text "null", in any letter case, is treated as no value and
                            // leaves the field empty.
                            if (!values[1].toLowerCase().equals("null"))
                            {
                                commentsInput.setText(values[1]);
                            }
                            break;
                    }

                }
            }

            // This must be set while spin still refers to the game type spinner, because spin is
            // reused for the other two spinners below.
            spin.setOnItemSelectedListener(new GameTypeSelectedListener(this, layout, 1));

            //singles or doubles spinner
            spin = layout.findViewById(R.id.spindbls);
            // Application of the Array to the Spinner

            adapt = ArrayAdapter.createFromResource(activity, R.array.sets_players, R.layout.spinner_txt_1);

            adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapt);
            // Mode 0 selects the first entry. Every other mode, including 4 and 5, selects the
            // second.
            if (mode == 0)
                spin.setSelection(0, true);
            else
                spin.setSelection(1, true);

            //number of sets spinner
            spin = layout.findViewById(R.id.spindecs);
            // Application of the Array to the Spinner

            adapt = ArrayAdapter.createFromResource(activity, R.array.sets_array, R.layout.spinner_txt_1);

            adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spin.setAdapter(adapt);

            builder.setView(layout)
                    .setPositiveButton("ok", new OkClickListener(this, layout, 4))
                    .setNegativeButton("Cancel", new CancelClickListener(12));

            builder.create();

            builder.show();
        }
        catch (Exception e)
        {
            //the dialog is simply not shown
        }
    }



    public final void adjustTiebreakPoints(boolean isPlusOne)
    {
        try
        {
            //updates the serve positions during a tie break, forwards when isPlusOne, else backwards
            switch (mode)
            {
                case 0: case 4: case 5:
                    // Modes 0, 4 and 5 use only positions 1 and 3. Going forward swaps the server:
                    // 1 becomes 3 with team2State 1, and any other value becomes 1 with team2State
                    // 3, so two points go 1, 3, 1.
                    if (isPlusOne)
                    {
                        if (serverNumber == 1)
                        {
                            //switch server and receiver
                            serverNumber = 3;
                            team2State = 1;
                        }
                        else
                        {
                            serverNumber = 1;
                            team2State = 3;
                        }
                    }
                    else
                    {
                        //minus
                        if (serverNumber == 1)
                        {
                            // Backwards keeps the server and only sets team2State to the opposite
                            // position: 3 for server 1, and 1 otherwise.
                            serverNumber = 1;
                            team2State = 3;
                        }
                        else
                        {
                            serverNumber = 3;
                            team2State = 1;
                        }
                    }
                    // Both values are written back as strings on every step in these modes.
                    // statValues needs at least 128 entries for these indexes, otherwise the
                    // exception is logged and the serve buttons are not refreshed.
                    statValues[122] = String.valueOf(serverNumber);
                    statValues[123] = String.valueOf(team2State);
                    break;
                // Modes 1 to 3 track four serve positions: 1 and 2 belong to team one, 3 and 4 to
                // the other team. Going forward hands the serve to the other team and alternates
                // that team's two players, starting from the position it last served from:
                // statValues[124] for team one, statValues[126] for the other team.
                case 1: case 2, 3:
                    if (isPlusOne)
                    {
                        switch(serverNumber)
                        {
                            case 1:;
                            // For example, serverNumber 2 with statValues[126] "3" gives
                            // serverNumber 4 and team2State 1, and stores "4" in [126] and "1" in
                            // [125]. The other team's next turn then goes to position 3.
                            case 2:
                                //update team one
                                if (statValues[126].equals("3"))
                                {
                                    serverNumber = 4;
                                    team2State = 1;
                                }
                                else
                                {
                                    serverNumber = 3;
                                    team2State = 2;
                                }
                                statValues[126] = String.valueOf(serverNumber);
                                statValues[125] = String.valueOf(team2State);
                                break;
                            case 3:;
                            // This mirrors the team one branch. With statValues[124] "1" the serve
                            // goes to position 2 and team2State to 3; otherwise the serve goes to
                            // position 1 and team2State to 4, stored in [127].
                            case 4:
                                //update other team
                                if (statValues[124].equals("1")) {
                                    serverNumber = 2;
                                    team2State = 3;
                                }
                                else
                                {
                                    serverNumber = 1;
                                    team2State = 4;
                                }
                                statValues[124] = String.valueOf(serverNumber);
                                statValues[127] = String.valueOf(team2State);
                                break;
                        }

                    }
                    else {
                        //minus
                        switch(serverNumber) {
                            case 1:;
                            case 2:
                                if (team2State == 3)
                                {
                                    team2State = 4;
                                }
                                else
                                {
                                    team2State = 3;
                                }
                                statValues[127] = String.valueOf(team2State);
                                break;
                            case 3:;
                            case 4:
                                if (team2State == 1)
                                {
                                    team2State = 2;
                                }
                                else
                                {
                                    team2State = 1;
                                }
                                statValues[125] = String.valueOf(team2State);
                                break;
                        }
                    }

            }
            // This runs for every mode, also for modes outside 0 to 5 where no serve state
            // changes.
            setServeButtons();

        }
        catch (Exception e) {
            // A null serverNumber or a short statValues ends here. Any values already changed
            // before the failure stay changed.
            ErrorLogger.log(e, db, "adjust_pt_tiebr", activity);
        }
    }




}
