package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telmerex.www.sportsallfree.R;
import fragments.BaseFragment;
import logging.ErrorLogger;
import host.HostActivity;
import host.TimeTickReceiver;
import java.util.ArrayList;
import java.util.Locale;
import listeners.ListItemClickListener;

/**
 * Match-scoring screen. It wires the score-table and point buttons to click listeners and opens
 * the score, comment, stats and match-list dialogs. Public fields such as scoreView and spinner
 * are reused as scratch references, so after a dialog opens they point at views inside that
 * dialog, not the main layout.
 */
public class MatchFragment2 extends BaseFragment implements MatchCallbacks, ItemClickListener {
    public RecyclerView teamOneList;
    public RecyclerView teamTwoList;
    public PlayerAdapter leftTeamState;
    public PlayerAdapter bottomAdapter;
    public TableLayout scoreTable;
    public int mode;
    public DatabaseHelper database;
    public String lastAction;
    public HostActivity activity;
    public String lastMessage;
    public String lastError;
    public boolean isRunning;
    public boolean isPaused;
    public TextView scoreView;
    public Spinner spinner;
    public int basicModeIndex;
    public final String[] statValues;
    public final StringBuilder messageBuilder; //used to build messages
    public ListView listView;
    public String gameType;
    public Spinner modeSpinner;
    public TextView lastOpText;

    public final ContentValues values;
    public View rootView;
    public Resources resources;
    public TimeTickReceiver receiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the layout is inflated, so rootView is not yet set by this call.
        restoreState(savedInstanceState);
        initialize();
        // Any exception in the setup below is logged at the end and rootView is still returned, so
        // the screen can appear with only part of its buttons wired. A row without a tag, for
        // example, makes getTag().toString() throw.
        try {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            activity = getHostActivity();
            database = new DatabaseHelper(activity);
            resources = getResources();
            tasks.TaskRunner.execute(new jobs.ActivityJob(activity, 0));
            rootView.findViewById(R.id.tbl_app_brain).setVisibility(View.VISIBLE);
            teamOneList = rootView.findViewById(R.id.rvplayers12);
            teamOneList.setAdapter(leftTeamState);
            teamTwoList = rootView.findViewById(R.id.rvplayers34);
            teamTwoList.setAdapter(bottomAdapter);

            scoreTable = rootView.findViewById(R.id.tbl_team1);
            Button button1;
            //<editor-fold defaultstate="collapsed" desc="all rows 1">
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow && "r1".equals(rowView.getTag().toString())) {
                    // The row is looked up again by its tag across the whole root view. If several
                    // views share that tag, the first one found is the one wired, not necessarily
                    // rowView.
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                // Team-table buttons pass 0, start-table buttons pass 2 and the
                                // point buttons below pass 1. ButtonClickListener tells the groups
                                // apart by this number.
                                button1.setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="All Rows 2edit">
            scoreTable = rootView.findViewById(R.id.tbl_team2);
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow && "r1tbl_team2".equals(rowView.getTag().toString())) {
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                button1.setOnClickListener(new ButtonClickListener(this, 0));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="All Rows Start">
            scoreTable = rootView.findViewById(R.id.tbl_start);
            for (int rowIndex = 0; rowIndex < scoreTable.getChildCount(); rowIndex++) {
                View rowView = scoreTable.getChildAt(rowIndex);
                if (rowView instanceof TableRow) {
                    // Unlike the two team tables, every TableRow in tbl_start is wired regardless
                    // of tag, so each row there must carry a non-null tag.
                    TableRow row = (TableRow) rootView.findViewWithTag(rowView.getTag().toString());
                    if (row != null) {
                        for (int cellIndex = 0; cellIndex < row.getChildCount(); cellIndex++) {
                            View cellView = row.getChildAt(cellIndex);
                            if (cellView instanceof Button) {
                                button1 = (Button) cellView;
                                button1.setOnClickListener(new ButtonClickListener(this, 2));
                            }
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Point Buttons">
            button1  = rootView.findViewById(R.id.btn_point_2_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_1_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_3_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_point_4_basic);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fault);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_ace);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_1);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_1);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fault2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_ace2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_faultt);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_acet);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_3);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_3);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_faultt2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_acet2);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_fve_4);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            button1 = rootView.findViewById(R.id.btn_bve_4);
            button1.setOnClickListener(new ButtonClickListener(this, 1));

            //</editor-fold>

            lastOpText = rootView.findViewById(R.id.last_op);
            loadMatchData();
            // An empty result means no match is in play. Only then is the game type saved and the
            // stats reset, so an ongoing match keeps its state.
            ArrayList<String> dataArray = database.query(
                    16, " order by autoid ", " vwtblinplaymatchesall ", 0);

            // no match in play: store the game type setting
            if (dataArray.isEmpty()) {
                // gameType must be non-null here, or equals throws and the outer catch skips the
                // settings update and resetGameStats.
                if (gameType.equals("nothing")) {
                    // The switch tests the fixed literal "sportsallfree", which matches none of
                    // the cases, so the default always applies and an unset game type ("nothing")
                    // becomes "tennisfree".
                    switch ("sportsallfree".toLowerCase(Locale.US)) {
                        case "squashpro":
                        case "squashfree":
                            gameType = "squashfree";
                            break;
                        case "tbltennispro":
                        case "tbltennisfree":
                            gameType = "tbltennisfree";
                            break;
                        case "tennispro":
                        case "tennisfree":
                            gameType = "tennisfree";
                            break;
                        case "badminpro":
                        case "badminfree":
                            gameType = "badminfree";
                            break;
                        case "picklepro":
                        case "picklefree":
                            gameType = "picklefree";
                            break;
                        default:
                            gameType = "tennisfree";
                            break;
                    }
                }
                String gtyp = gameType;
                try {
                    values.clear();
                    String[] argsUpdate = {"gametyp"};
                    values.put("valuetxt", gtyp);
                    // A failed settings update is swallowed so that the game stats are still
                    // reset.
                    database.update("tbl_settings", values, "settingname = ? ", argsUpdate);
                } catch (Exception er) {
                }
                resetGameStats();
            }
        } catch (Exception er) {
            ErrorLogger.logError(er, database, "Oncreate", activity);
        }
        return rootView;
    }
    public final void openDialog(int option, String message) {
        String query;
        ArrayList<String> dataArray;

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(message);
            LayoutInflater inflater = activity.getLayoutInflater();

            switch (option) {
                case 0: //change score
                    final View viewSetScore = inflater.inflate(R.layout.change_score, null);
                    String team1Label;
                    String team2Label;
                    String score1;
                    String score2;

                    scoreView = rootView.findViewById(R.id.score_team1);
                    score1 = scoreView.getText().toString();

                    // Mode 0 shows one name per side. Any other mode adds the partner name as
                    // "name/partner".
                    if (mode == 0) {
                        team1Label = statValues[16];
                        team2Label = statValues[75];
                    } else {
                        team1Label = statValues[16] + "/" + statValues[46];
                        team2Label = statValues[75] + "/" + statValues[104];
                    }
                    scoreView = viewSetScore.findViewById(R.id.txt_team_1_score);
                    messageBuilder.setLength(0);
                    messageBuilder.append(team1Label).append(":").append(score1);
                    scoreView.setText(messageBuilder);

                    scoreView = rootView.findViewById(R.id.score_team2);
                    score2 = scoreView.getText().toString();
                    scoreView = viewSetScore.findViewById(R.id.txt_team_2_score);
                    messageBuilder.setLength(0);
                    messageBuilder.append(team2Label).append(":").append(score2);
                    scoreView.setText(messageBuilder);
                    String[] sets;

                    // Set scores are stored as "team1^team2". For example, "6^4" fills the two
                    // cells with "6" and "4". A value without "^" leaves both cells as laid out. A
                    // value ending in "^", such as "6^", splits into one part because trailing
                    // empty strings are dropped. Then sets[1] throws, and the outer catch logs it
                    // without showing the dialog.
                    if (statValues[128].contains("^")) {
                        sets = statValues[128].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set1_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set1_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[129].contains("^")) {
                        sets = statValues[129].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set2_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set2_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[130].contains("^")) {
                        sets = statValues[130].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set3_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set3_2);
                        scoreView.setText(sets[1]);

                    }
                    if (statValues[131].contains("^")) {
                        sets = statValues[131].split("\\^");
                        scoreView = viewSetScore.findViewById(R.id.tbl_set4_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set4_2);
                        scoreView.setText(sets[1]);
                    }
                    if (statValues[132].contains("^")) {
                        sets = statValues[132].split("\\^");

                        scoreView = viewSetScore.findViewById(R.id.tbl_set5_1);
                        scoreView.setText(sets[0]);
                        scoreView = viewSetScore.findViewById(R.id.tbl_set5_2);
                        scoreView.setText(sets[1]);
                    }

                    // Team
                    spinner = viewSetScore.findViewById(R.id.spn_team_1);
                    // This adapter is used only for tennis. The other racket games replace it with
                    // squash_score_list. An unrecognised game type leaves both team spinners
                    // without an adapter.
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.score_list, R.layout.spinner_txt_1);
// Specify the layout to use when the list of choices appears
                    switch (gameType) {
                        case "squashpro":
                        case "squashfree":
                        case "tbltennispro":
                        case "tbltennisfree":
                        case "picklepro":
                        case "picklefree":
                        case "badminpro":
                        case "badminfree":
                            adapter = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1
                            );
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner = viewSetScore.findViewById(R.id.spn_team_2);
                            adapter = ArrayAdapter.createFromResource(
                                    activity,
                                    R.array.squash_score_list,
                                    R.layout.spinner_txt_1
                            );
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            break;
                        case "tennispro":
                        case "tennisfree":
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner = viewSetScore.findViewById(R.id.spn_team_2);
                            adapter = ArrayAdapter.createFromResource(activity, R.array.score_list, R.layout.spinner_txt_1);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            break;
                        default:
                            break;
                    }
                    spinner = viewSetScore.findViewById(R.id.spnmode);
                    ArrayAdapter<CharSequence> adapterFault = ArrayAdapter.createFromResource(activity, R.array.setsmode, R.layout.spinner_txt_1);
                    adapterFault.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapterFault);
                    // basicModeIndex must be a valid position in the setsmode array, or
                    // setSelection fails.
                    spinner.setSelection(basicModeIndex);
                    TextView statsItemView = viewSetScore.findViewById(R.id.tvt_item);
                    String statsTextChange = buildMatchSummary();
                    // A summary of 10 characters or fewer counts as no stats.
                    if (statsTextChange.length() > 10) {
                        statsItemView.setText(statsTextChange);
                    } else {
                        statsItemView.setText("No Game Stats! Start game!");
                    }
                    // Apply change
                    dialog.setView(viewSetScore).setPositiveButton("ok", new OkClickListener(this,viewSetScore,2)).setNegativeButton("Cancel", new DialogDismissListener(9));
                    // The score dialog's OK applies the change through OkClickListener with code
                    // 2, and Cancel uses DialogDismissListener 9.
                    dialog.create();
                    dialog.show();
                    break;

                case 1: // Comment

                    query = " vwinplaycomments ";
                    dataArray = database.query(17, "",query, 0);
                    String txt = "";

                    // Only the first row of the comments view is shown. With no rows the problem
                    // text is empty.
                    if (!dataArray.isEmpty()) {txt = dataArray.get(0);}

                    // Inflate the layout
                    final View viewComEOF = activity.getLayoutInflater().inflate(R.layout.comments_eof_game, null);

                    // Problem description
                    ((TextView) viewComEOF.findViewById(R.id.txt_problem)).setText(txt);

                    // Team/Player who didn't finish
                    spinner = viewComEOF.findViewById(R.id.spn_who_1);
                    ArrayList<String> list = new ArrayList<>();
                    String score1ForComment = statValues[16];
                    String score2ForComment = statValues[75];
                    // Order fixes the spinner positions: 0 is the placeholder, 1 and 2 are the two
                    // sides, and 3 is "Abandoned".
                    list.add("-- Select --");

                    if (this.mode == 0) {
                        list.add(score1ForComment);
                        list.add(score2ForComment);
                    } else {
                        String score1Player2 = score1ForComment + "/" + statValues[46];
                        String score2Player2 = score2ForComment + "/" + statValues[104];
                        list.add(score1Player2);
                        list.add(score2Player2);
                    }

                    list.add("Abandoned");
                    ArrayAdapter<String> adapterComment = new ArrayAdapter<>(activity, R.layout.spinner_txt_1, list);
                    adapterComment.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    spinner.setAdapter(adapterComment);

                    // OK hands this view to OkClickListener with code 3, which reads the spinner
                    // and text from it.
                    dialog.setView(viewComEOF).setPositiveButton("ok", new OkClickListener(this,viewComEOF,3)).setNegativeButton("Cancel", new DialogDismissListener(10));
                    dialog.create();
                    dialog.show();
                    break;

                case 2: // Stats
                    // Inflate the layout
                    final View viewStats = activity.getLayoutInflater().inflate(R.layout.statsmatchview, null);
                    TextView statsView = viewStats.findViewById(R.id.tvt_item);

                    String statsText = buildMatchSummary();
                    if (statsText.length() > 10) {
                        statsView.setText(statsText);
                    } else {
                        showLastOp("No Game Stats!" + "Start game");
                        // This break leaves the switch, so no dialog is shown and only the
                        // last-operation text changes.
                        break;
                    }
                    dialog.setView(viewStats).setPositiveButton("ok", new DialogDismissListener(11));
                    dialog.create();
                    dialog.show();
                    break;

                case 3: // Matches
                    dataArray = database.query(24, "",  " vwcompmatchesselect ", 0);

                    if (!dataArray.isEmpty()) {
                        View comVIEWres = activity.getLayoutInflater().inflate(R.layout.comp_display, null);
                        // on below line we are initializing our variable.
                        lastError = ("");
                        listView = comVIEWres.findViewById(R.id.lst_res);
                        // Item clicks are routed back here through ListItemClickListener with code
                        // 2. The list allows one choice at a time.
                        listView.setOnItemClickListener(new ListItemClickListener(2, this));
                        // on below line we are creating a new array adapter.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.list_players1, dataArray);
                        listView.setAdapter(arrayAdapter);
                        listView.setItemsCanFocus(false);
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        dialog.setView(comVIEWres).setPositiveButton("ok", new DialogActionListener(this, 1));
                        dialog.create();
                        dialog.show();
                    } else {
                        showLastOp( "No Game Comp!" + "Start Comp");
                    }
                    break;
                // Options other than 0 to 3 do nothing.
                default:
            }
        } catch (Exception er) {
            // Any failure while building a dialog is logged and no dialog appears.
            ErrorLogger.logError(er, database, "open_dialog", activity);
        }
    }

    @Override
    public final void onStop2() {
        // This is set before unregistering so that it stays set even if unregistering throws.
        called = true;
        try {
            if (receiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Only that case is absorbed here, so a second stop is harmless.
                activity.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            // Receiver not registered
        }
    }

    public final void showLastOp(String message) {
        // only re-look-up if null
        if (lastOpText == null) {
            // This needs rootView, so it works only after onCreateView has inflated the layout.
            lastOpText = rootView.findViewById(R.id.last_op);
        }
        lastOpText.setText(message);
    }
}
