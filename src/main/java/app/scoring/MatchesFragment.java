/*
 * Shows the match being scored on the device and a list of matches already uploaded, and starts
 * background uploads of the current match. onResume loads the current match rows into rows, fills
 * the summary fields through showMatchSummary, then rebuilds the uploaded-matches list through
 * showMatches. The upload button calls uploadUpdate when the time field has text and uploadNew
 * when it is empty. Both fill the shared taskParams list and syncMode, then start a MatchTask
 * built with this fragment. Tapping a list row calls onListClick, which reads that match's stored
 * score text and shows its stats in a dialog. Match rows are pipe-separated strings read by fixed
 * field positions, and the summary, the stats dialog and the upload all use the same positions.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import com.telmerex.www.sportsallfree.R;

import model.GameModel;
import base.BaseFragment;
import host.HostActivity;

/**
 * Implements ListClickListener so that showMatches can register this fragment on each new
 * MatchAdapter; taps on uploaded matches then arrive in onListClick.
 */
public class MatchesFragment extends BaseFragment implements ListClickListener {
    public View rootView;
    public RecyclerView matchList;
    public MatchAdapter matchAdapter;
    public HostActivity activity;
    public DatabaseHelper dbHelper;
    public Resources resources;
    public GameModel matchHelper;
    /**
     * Current match rows loaded in onResume, ordered by autoid, one pipe-separated string per
     * entry; showMatchSummary reads up to index 2 and uploadNew attaches stats only when exactly 2
     * or 4 entries are present.
     */
    public ArrayList rows = new ArrayList();
    /**
     * Only uploadNew and uploadUpdate set this, each just before its task is started.
     */
    public int syncMode = 0;     // 0-upload new  , 1-Update existing
    public ProgressBar progressBar;
    public ConnectivityManager connectivityManager;
    /**
     * Final, so the same list instance is cleared and refilled on each upload. Both upload methods
     * add exactly nine entries, with the progress flag at index 7 and the active flag at index 8.
     */
    public final ArrayList taskParams = new ArrayList();
    public EditText timeText;
    public EditText playersText;
    public EditText commentsText;
    public CheckBox progressCheckBox;
    public CheckBox activeCheckBox;
    public CheckBox statsCheckBox;
    public EditText idCodeText;
    /**
     * Starts as "tennisfree" and is replaced by field 61 of the first current row when the summary
     * is filled; uploadNew sends whatever value it holds at that moment.
     */
    public String sportType = "tennisfree";

    /**
     * One listener class serves three buttons, selected by which: 0 for upload, 1 for refresh and
     * 2 for help, as wired in onCreateView.
     */
    class ButtonClickListener2 implements View.OnClickListener {
        final int which;

        ButtonClickListener2(MatchesFragment fragment, int which) {
            super();
            this.which = which;
        }

        public final void onClick(final View view) {
            switch (which) {
                case 2:
                    // Shows the same lb_upload help text as the help menu item.
                    MatchesFragment.this.showHelpDialog(MatchesFragment.this.resources.getString(R.string.lb_upload));
                    break;
                case 1:
                    // Refresh rebuilds the list, then shows the first stored id code. If no id
                    // code is stored, get(0) throws and the catch leaves the field unchanged.
                    try {
                        MatchesFragment.this.showMatches();
                        ArrayList idCodes = MatchesFragment.this.dbHelper.getValues("id_code");
                        MatchesFragment.this.idCodeText.setText(((String) idCodes.get(0)));
                    } catch (Exception e) {
                    }
                    break;
                case 0:
                    // Upload needs loaded current match rows. The choice depends on the time
                    // field, which showMatchSummary fills from field 23 of the first row, so only
                    // a field left empty or cleared by the user leads to uploadNew.
                    if (MatchesFragment.this.rows.size() > 0) {
                        if (MatchesFragment.this.timeText.getText().toString().length() > 0) {
                            MatchesFragment.this.uploadUpdate();
                        } else {
                            MatchesFragment.this.uploadNew();
                        }
                    } else {
                        MatchesFragment.this.showError("No Current Match Data");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public MatchesFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Only the help item is handled here; returning false for any other item leaves it to
        // other handlers.
        if (id != R.id.action_help) {
            return false;
        } else {
            this.showHelpDialog(this.resources.getString(R.string.lb_upload));
            return true;
        }
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            View view = inflater.inflate(R.layout.fragment_fragmatch, container, false);
            this.rootView = view;
            enableOptionsMenu();
            this.activity = this.getHostActivity();
            this.dbHelper = new DatabaseHelper(this.activity);
            this.resources = this.getAppResources();
            this.matchHelper = new GameModel(23);
            this.progressBar = (rootView.findViewById(R.id.progressBar1));
            // Kept for the network check that both upload methods make before they start a task.
            this.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.matchList = rootView.findViewById(R.id.rvmatches);
            // matchAdapter is still null on first creation; showMatches installs a filled adapter
            // once uploaded matches exist.
            this.matchList.setAdapter(this.matchAdapter);
            ((Button) this.rootView.findViewById(R.id.btn_upload)).setOnClickListener(new ButtonClickListener2(this,0));
            ((Button) this.rootView.findViewById(R.id.btn_refresh)).setOnClickListener(new ButtonClickListener2(this,1));
            ((Button) this.rootView.findViewById(R.id.btn_info)).setOnClickListener(new ButtonClickListener2(this,2));
            // These views must be found here, because every later method reads them without a null
            // check of its own; a failure inside the try leaves them null.
            this.timeText = rootView.findViewById(R.id.txt_time);
            this.playersText = rootView.findViewById(R.id.txt_players);
            this.commentsText = rootView.findViewById(R.id.textcomments);
            this.progressCheckBox = rootView.findViewById(R.id.chk_prog);
            this.activeCheckBox = rootView.findViewById(R.id.chk_active);
            this.idCodeText = rootView.findViewById(R.id.txt_id_code);
            this.statsCheckBox = rootView.findViewById(R.id.chk_stats);
        } catch (Exception e) {
            this.showError("Start Error");
        }
        return this.rootView;
    }


    @Override
    public final void onResume() {
        called = true;
        try {
            // Ascending autoid fixes the order of the per-side rows, which showMatchSummary and
            // uploadNew rely on when they pick rows by index.
            String orderBy = " order by autoid asc ";
            String from = " vwtblinplayexport ";
            rows = this.dbHelper.getRows(16, orderBy, from, 0);
            // showMatchSummary(false) does nothing, so with no current rows the fields keep
            // whatever text they already had.
            if (!rows.isEmpty()) {
                this.showMatchSummary(true);    //  true -match data
            } else {
                this.showMatchSummary(false);
            }
            // Clears the status line before the list is rebuilt, so afterwards only a message from
            // showMatches can be visible.
            this.showError("");
            this.showMatches();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a dialog from the view_txt_info layout with the given text and a single ok button;
     * any failure only writes "Error Help!!" to the status line.
     */
    public final void showHelpDialog(final String info) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            dialog.setTitle("Help Notes :");
            final View messageView = this.activity.getLayoutInflater().inflate(R.layout.view_txt_info, null);
            final TextView infoView = messageView.findViewById(R.id.txt_inst_details1);
            infoView.setText(info);
            dialog.setView(messageView).setPositiveButton("ok", new CancelClickListener(16));
            dialog.create();
            dialog.show();
        } catch (final Exception e) {
            this.showError("Error Help!!");
        }
    }


    /**
     * Reloads all uploaded matches and replaces the list adapter. sys_id must stay the first
     * selected column, because onListClick splits an item on "|" and uses its first field as the
     * sys_id in its query.
     */
    public final void showMatches() {
        try {
            ArrayList matchData = new ArrayList();
            final ArrayList rows = this.dbHelper.getRows(25, " order by id_audtoid asc ", "select sys_id,m_date,m_id_code,m_players,m_completed,m_description,id_audtoid from tbl_upd_matches ", 0);
            // When no rows come back, the list, its visibility and any existing adapter are left
            // as they were.
            if (rows.size() > 0) {
                if (!this.matchList.isShown()) {
                    this.matchList.setVisibility(View.VISIBLE);
                }
                // The old adapter is detached and its views removed before a fresh adapter is
                // built from the new rows.
                if (this.matchAdapter!=null) {
                    this.matchList.removeAllViewsInLayout();
                    this.matchList.setAdapter(null);
                }
                this.matchList.setLayoutManager(new GridLayoutManager(this.activity, 1));
                this.matchAdapter = new MatchAdapter(this.activity, rows);
                // Without this assignment, taps on the new adapter's rows would not reach
                // onListClick.
                this.matchAdapter.clickListener = this;
                this.matchList.setAdapter(this.matchAdapter);
            }
        } catch (final Exception e) {
            this.showError("Error display data!");
        }
    }


    // current match
    public final void showMatchSummary(final boolean valid) {
        // Acts only for valid true. Any exception in the parsing below, such as a missing row or
        // field, ends with "Error fill txt" on the status line.
        if (valid) {
            try  {
                ArrayList idCodes = new ArrayList();
                idCodes = this.dbHelper.getValues("id_code");
                this.idCodeText.setText((CharSequence) idCodes.get(0));
                // Field positions used from this row: 23 for time, 61 for the sport code, 41 for
                // the set count, 25 for games, 5 selects one name or two names per side, 49 and 6
                // are the side-one names, and 48 and 47 are the side-two names.
                String[] scoreData_ = ((String) this.rows.get(0)).split("\\|");
                final String time = scoreData_[23];
                this.timeText.setText(time);
                this.sportType = scoreData_[61];
                String sportName = "";
                // Each pro/free code pair maps to one display name; an unknown code leaves the
                // name empty, so the line starts with "  Sets:".
                switch (this.sportType) {
                    case "tennispro":
                    case "tennisfree":
                        sportName = "Tennis";
                        break;
                    case  "badminpro":
                    case  "badminfree":
                        sportName = "Badminton";
                        break;
                    case  "squashpro":
                    case  "squashfree":
                        sportName = "Squash";
                        break;
                    case "tbltennispro":
                    case "tbltennisfree":
                        sportName = "Table Tennis";
                        break;
                    case "picklepro":
                    case "picklefree":
                        sportName = "PickleBall";
                        break;
                }
                String txtScore = sportName+"  Sets: " + scoreData_[41] + "\r\n";
                String P1_games = scoreData_[25];
                String P2_games = "";
                String players = "";
                // When field 5 is "0", the second side's games come from rows[1]; otherwise they
                // come from rows[2]. For example, with four rows, P2_games is field 25 of rows[2].
                // A row list that is too short throws into the catch.
                if (scoreData_[5].equals("0")) {
                    players = scoreData_[49] + " Vs " + scoreData_[48];
                    String scoreData2 = ((String) this.rows.get(1));
                    String[] scoreData2_ = scoreData2.split("\\|");
                    P2_games = scoreData2_[25];
                } else {
                    players = scoreData_[49] + "/" + scoreData_[6] + " Vs " + scoreData_[48] + "/" + scoreData_[47];
                    String scoreData3 = ((String) this.rows.get(2));
                    String[] scoreData3_ = scoreData3.split("\\|");
                    P2_games = scoreData3_[25];
                }
                this.playersText.setText(players);
                String setScore_Final = "";
                String setScore_Progress = "";
                ArrayList finalScore_ = new ArrayList();
                // Both entries of the split set score are used below: index 0 for side one and
                // index 1 for side two.
                finalScore_ = this.dbHelper.splitSetScores(scoreData_[7]);
                // A field 8 value of "-99" builds the progress text. Any other value builds the
                // final score, with "1" naming side one (field 49) as winner and every other value
                // naming side two (field 48).
                if (!scoreData_[8].equals("-99")) {
                    setScore_Final = "Final Score:\r\n";
                    setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Sets:") + finalScore_.get(0) + "\r\n";
                    setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Sets:") + finalScore_.get(1) + "\r\n";
                    if (scoreData_[8].equals("1")) {
                        if (scoreData_[5].equals("0")) {
                            setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Winning Player : ") + scoreData_[49] + "\r\n";
                        } else {
                            setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Winning Team : ") + scoreData_[49] + "/" + scoreData_[6] + "\r\n";
                        }
                    } else if (scoreData_[5].equals("0")) {
                        setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Winning Player : ") + scoreData_[48] + "\r\n";
                    } else {
                        setScore_Final = setScore_Final +  this.dbHelper.padLabel(22,"Winning Team : ") + scoreData_[48] + "/" + scoreData_[47] + "\r\n";
                    }

                } else {
                    // Only tennis adds games to the progress line; the other listed sports show
                    // sets and points, and an unknown code gets just the heading.
                    switch (this.sportType) {
                        case "tennispro":
                        case "tennisfree":
                            setScore_Progress = "Progress Score:\r\n";
                            setScore_Progress = setScore_Progress +  this.dbHelper.padLabel(22, "Sets:") + finalScore_.get(0) + " Games: " + P1_games + " Points: " + scoreData_[27] + "\r\n";
                            setScore_Progress = setScore_Progress +  this.dbHelper.padLabel(22, "Sets:") + finalScore_.get(1) + " Games: " + P2_games + " Points: " + scoreData_[50] + "\r\n";
                            break;
                        case "squashpro":
                        case "squashfree":
                        case "badminpro":
                        case "badminfree":
                        case "tbltennispro":
                        case "tbltennisfree":
                        case "picklepro":
                        case "picklefree":
                            setScore_Progress = "Progress Score:\r\n";
                            setScore_Progress = setScore_Progress +  this.dbHelper.padLabel(22, "Sets:") + finalScore_.get(0) + " Points: " + scoreData_[27] + "\r\n";
                            setScore_Progress = setScore_Progress +  this.dbHelper.padLabel(22, "Sets:") + finalScore_.get(1) + " Points: " + scoreData_[50] + "\r\n";
                            break;
                        default:
                            setScore_Progress = "Progress Score:\r\n";
                            break;
                    }
                }
                txtScore = txtScore + " " + setScore_Final + setScore_Progress;
                // Field 31 is appended as comments with every literal "null" removed, so the
                // stored text "null" shows as nothing.
                txtScore = txtScore + " " + scoreData_[31].replace("null", "");
                this.commentsText.setText(txtScore);
            } catch (final Exception e) {
                this.showError("Error fill txt");
            }
        }
    }




    @Override
    public final void onListClick(View view, int position) {
        // The first "|" field of the adapter item is the sys_id, because showMatches selects
        // sys_id first.
        String matchID_ = this.matchAdapter.items.get(position).toString();
        String[] MatchIDCodes = matchID_.split("\\|");
        final String matchID = MatchIDCodes[0];
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
        dialog.setTitle("Match Stats:");
        final View messageView3 = this.activity.getLayoutInflater().inflate(R.layout.statsmatchview, null);
        TextView matchStatsTxt = messageView3.findViewById(R.id.tvt_item);
        StringBuilder builder = new StringBuilder();
        try {
            // The id is placed into the where clause exactly as taken from the item text.
            String whereClause = " where sys_id = " + matchID;
            ArrayList MatchRowList = this.dbHelper.getRows( 41, whereClause, "select m_contact,m_score from tbl_upd_matches ", 0);
            if (!MatchRowList.isEmpty()) {
                // The returned row is split on "@". The first part is shown as is, and the second
                // part, when present, holds the stored score text; with no second part, the dialog
                // shows only the first part and a no-data line.
                String[] scoreData_ = ((String) MatchRowList.get(0)).split("\\@");
                builder.append(scoreData_[0]).append("\r\n");
                if (scoreData_.length > 1) {
                    // Splits the score into per-player rows on "$", the separator uploadNew uses
                    // to join current rows into statsData. The stats loop below then handles 2 or
                    // 4 rows in the same way.
                    String[] data_ = scoreData_[1].split("\\$");
                    String[] team1Data = data_[0].split("\\|");
                    final String txtDate = team1Data[23];
                    builder.append("Match Date : ").append(txtDate).append("\r\n");
                    // Same name mapping as the summary, except that an unknown code is shown as
                    // its raw text here instead of being dropped.
                    switch (team1Data[61]) {
                        case "tennispro":
                        case "tennisfree":
                            builder.append("Match Type : ").append("Tennis").append("\r\n");
                            break;
                        case  "badminpro":
                        case  "badminfree":
                            builder.append("Match Type : ").append("Badminton").append("\r\n" );
                            break;
                        case "picklepro":
                        case "picklefree":
                            builder.append("Match Type : ").append("PickleBall").append("\r\n" );
                            break;
                        case  "squashpro":
                        case  "squashfree":
                            builder.append("Match Type : ").append("Squash").append("\r\n" );
                            break;
                        case "tbltennispro":
                        case "tbltennisfree":
                            builder.append("Match Type : ").append("Table Tennis").append("\r\n" );
                            break;
                        default:
                            builder.append("Match Type : ").append(team1Data[61]).append("\r\n" );
                            break;
                    }
                    builder.append("Match Duration : ").append(this.dbHelper.formatDuration(team1Data[28])).append("\r\n" );
                    builder.append("Match Best of Sets : ").append(team1Data[41]).append("\r\n");
                    String players = "";
                    ArrayList finalScore_ = new ArrayList();
                    String P1_games = team1Data[25];
                    String P2_games = "";
                    // Picks side two's games from row 1 in the "0" case or row 2 otherwise,
                    // matching how showMatchSummary indexes rows.
                    if (team1Data[5].equals("0")) {
                        players = "Team 1 :" + team1Data[49] + " Vs Team 2 : " + team1Data[48];
                        P2_games = data_[1].split("\\|")[25];
                    } else {
                        players = "Team 1 :" + team1Data[49] + "/" + team1Data[6] + " Vs Team 2 : " + team1Data[48] + "/" + team1Data[47];
                        P2_games = data_[2].split("\\|")[25];
                    }
                    builder.append("Players : ").append(players).append("\r\n");

                    finalScore_ = this.dbHelper.splitSetScores(team1Data[7]);
                    // The non-tennis codes fall through to default, so every sport other than
                    // tennis prints sets and points without games.
                    if (team1Data[8].equals("-99")) {
                        switch (team1Data[61]) {
                            case "tbltennisfree":
                            case "tbltennispro":
                            case "picklepro":
                            case "picklefree":
                            case "badminpro":
                            case "badminfree":
                            case "squashpro":
                            case "squashfree":
                            default:
                                builder.append(this.dbHelper.padLabel(22," Score Sets Team1:")).append(finalScore_.get(0)).append(" Points: ").append(team1Data[27]).append("\r\n");
                                builder.append(this.dbHelper.padLabel(22," Score Sets Team2:")).append(finalScore_.get(1)).append(" Points: ").append(team1Data[50]).append("\r\n");
                                break;
                            case "tennispro":
                            case "tennisfree":
                                builder.append(this.dbHelper.padLabel(22," Score Sets Team1:")).append(finalScore_.get(0)).append(" Games: ").append(P1_games).append(" Points: ").append(team1Data[27]).append("\r\n");
                                builder.append(this.dbHelper.padLabel(22," Score Sets Team2:")).append(finalScore_.get(1)).append(" Games: ").append(P2_games).append(" Points: ").append(team1Data[50]).append("\r\n");
                                break;
                        }
                    } else {
                        builder.append(this.dbHelper.padLabel(22,"Final Score Sets Team1 :")).append(finalScore_.get(0)).append("\r\n");
                        builder.append(this.dbHelper.padLabel(22,"Final Score Sets Team2 :")).append(finalScore_.get(1)).append("\r\n");
                        // Uses the same winner rule as the summary: "1" names side one (49, plus 6
                        // for pairs), and any other non "-99" value names side two (48, plus 47).
                        if (team1Data[8].equals("1")) {
                            if (team1Data[5].equals("0")) {
                                builder.append(this.dbHelper.padLabel(22,"Winning Player :")).append(team1Data[49]).append("\r\n");
                            } else {
                                builder.append(this.dbHelper.padLabel(22,"Winning Team : ")).append(team1Data[49]).append("/").append(team1Data[6]).append("\r\n");
                            }
                        } else if (team1Data[5].equals("0")) {
                            builder.append(this.dbHelper.padLabel(22,"Winning Player : ")).append(team1Data[48]).append("\r\n");
                        } else {
                            builder.append(this.dbHelper.padLabel(22,"Winning Team : ")).append(team1Data[48]).append("/").append(team1Data[47]).append("\r\n");
                        }
                    }
                    final String statTxt = team1Data[31].replace("null", "");
                    builder.append("Comments : ").append(statTxt).append("\r\n");
                    builder.append("Stats - \r\n");
                    // Each row gets its own block; its index picks the name field. For four rows
                    // this gives 49, 6, 48 and 47, which are the two side-one names and then the
                    // two side-two names, in the same order as the players line.
                    for (int i = 0; i < data_.length; i++) {
                        String[] statsData1 = data_[i].split("\\|");
                        if (statsData1.length > 0) {
                            switch (i) {
                                case 0:
                                    builder.append("Player :").append(statsData1[49]).append("\r\n");
                                    break;
                                case 2:
                                    builder.append("Player :").append(statsData1[48]).append("\r\n");
                                    break;
                                case 1:
                                    // Row 1 belongs to side two when its field 5 is "0" (one name
                                    // per side) and to the second side-one player otherwise.
                                    if (statsData1[5].equals("0")) {
                                        builder.append("Player :").append(statsData1[48]).append("\r\n");
                                    } else {
                                        builder.append("Player :").append(statsData1[6]).append("\r\n");
                                    }
                                    break;
                                case 3:
                                    builder.append("Player :").append(statsData1[47]).append("\r\n");
                                    break;
                            }
                            builder.append(this.dbHelper.padLabel(22,"Total 1st Serves : ")).append(statsData1[45]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"Aces Against :")).append(statsData1[18]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"Aces : ")).append(statsData1[9]).append("\r\n");
                            // Second-serve lines are added for tennis only; the empty default adds
                            // nothing for the other sports.
                            switch (team1Data[61]) {
                                case "tennisfree":
                                case "tennispro":
                                    builder.append(this.dbHelper.padLabel(22,"Ace 2nd Serve : ")).append(statsData1[43]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Total 2nd Serves : ")).append(statsData1[46]).append("\r\n");
                                default:
                            }
                            builder.append(this.dbHelper.padLabel(22,"Faults : ")).append(statsData1[12]).append("\r\n");
                            // Field 52 is printed under a different label depending on the sport:
                            // FH volley errors for tennis, let serves for pickleball and table
                            // tennis, and let wins for squash.
                            switch (team1Data[61]) {
                                case "badminfree":
                                case "badminpro":
                                    builder.append(this.dbHelper.padLabel(22,"Winners FH Volley : ")).append(statsData1[32]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners BH Volley : ")).append(statsData1[33]).append("\r\n");
                                    break;
                                case "tennisfree":
                                case "tennispro":
                                    builder.append(this.dbHelper.padLabel(22,"Double Faults : ")).append(statsData1[13]).append("\r\n");
                                    // break points as total~won~saved
                                    final String[] breakPoints;
                                    // Text without "~" is shown as zeros. Note the output order:
                                    // "5~2~1" prints Won 2, Saved 1, then Total 5.
                                    if (statsData1[55].contains("~")) {
                                        breakPoints = statsData1[55].split("~");
                                    } else {
                                        breakPoints = new String[]{"0.0", "0.0", "0.0"};
                                    }
                                    // Fewer than three parts, such as "5~2", prints no break-point
                                    // lines at all.
                                    if (breakPoints.length > 2) {
                                        builder.append(this.dbHelper.padLabel(22,"Break Points Won:")).append(breakPoints[1]).append("\r\n");
                                        builder.append(this.dbHelper.padLabel(22,"Break Points Saved:")).append(breakPoints[2]).append("\r\n");
                                        builder.append(this.dbHelper.padLabel(22,"Total Break Points:")).append(breakPoints[0]).append("\r\n");
                                    }
                                    builder.append(this.dbHelper.padLabel(22,"Errors FH volley: ")).append(statsData1[52]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Errors BH volley: ")).append(statsData1[53]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners FH Volley : ")).append(statsData1[32]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners BH Volley : ")).append(statsData1[33]).append("\r\n");
                                    break;
                                case "picklefree":
                                case "picklepro":
                                    builder.append(this.dbHelper.padLabel(22,"Let Serves: ")).append(statsData1[52]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners FH Volley : ")).append(statsData1[32]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners BH Volley : ")).append(statsData1[33]).append("\r\n");
                                    break;
                                case "tbltennispro":
                                case "tbltennisfree":
                                    builder.append(this.dbHelper.padLabel(22,"Let Serves: ")).append(statsData1[52]).append("\r\n");
                                    break;
                                case "squashpro":
                                case "squashfree":
                                    builder.append(this.dbHelper.padLabel(22,"Let Wins: ")).append(statsData1[52]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners FH Volley : ")).append(statsData1[32]).append("\r\n");
                                    builder.append(this.dbHelper.padLabel(22,"Winners BH Volley : ")).append(statsData1[33]).append("\r\n");
                                    break;
                            }
                            builder.append(this.dbHelper.padLabel(22,"Winners FH : ")).append(statsData1[14]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"Winners BH : ")).append(statsData1[15]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"UnForced Error FH :")).append(statsData1[10]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"UnForced Error BH :")).append(statsData1[11]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"Error FH :")).append(statsData1[34]).append("\r\n");
                            builder.append(this.dbHelper.padLabel(22,"Error BH :")).append(statsData1[35]).append("\r\n");
                        }
                        // A blank line is added after every row, including one whose stats block
                        // was skipped.
                        builder.append("\r\n");
                    }
                } else {
                    builder.append("No Existing Match Data!");
                }
            }
        } catch (final Exception ex) {
            // whatever was collected so far is still shown below
        }
        String matchData = builder.toString();
        // Text of 10 characters or fewer counts as nothing to show. For example, an empty builder
        // after a query with no rows leads to the status line message instead of a dialog.
        if (matchData.length() > 10) {
            matchStatsTxt.setText(matchData);
            dialog.setView(messageView3).setPositiveButton("ok", new CancelClickListener(17));
            dialog.create();
            dialog.show();
        } else {
            this.showError("Start Error display");
        }
    }

    /**
     * Looks up the status view on each call; a null rootView throws inside the try, and the
     * message is then silently dropped.
     */
    public final void showError(final String nIssue) {
        try {
            TextView txt = this.rootView.findViewById(R.id.txtissue);
            if (txt != null) {
                txt.setText(nIssue);
            }
        } catch (final Exception e) {
        }
    }


    // update existing match
    public final void uploadUpdate() {
        // Only the shared id code and the two check boxes carry data for an update; the other
        // positions are placeholders.
        ArrayList data = this.taskParams;
        try {
            // The task object is created before the network check but is executed only when an
            // active network is reported.
            AsyncTask task = new MatchTask(this, 2);
            if (this.connectivityManager != null && this.connectivityManager.getActiveNetworkInfo() != null) {
                this.syncMode = 1;
                // The list is cleared only after the network check passes, so with no network the
                // previous parameters stay in place.
                data.clear();
                String IDCode = this.idCodeText.getText().toString();
                // Stores the entered id code locally, so later runs can show it again through
                // getValues("id_code").
                this.dbHelper.setIdCode(IDCode);
                data.add(IDCode);
                // Six "0" entries fill positions 1 to 6, so the progress and active flags land at
                // indexes 7 and 8, as in uploadNew.
                data.add("0");
                data.add("0");
                data.add("0");
                data.add("0");
                data.add("0");
                data.add("0");
                if (this.progressCheckBox.isChecked()) { //  progress check
                    data.add("1");
                } else {
                    data.add("0");
                }
                if (this.activeCheckBox.isChecked()) {
                    data.add("1"); //  active check
                } else {
                    data.add("0");
                }
                task.execute(new String[0]);
            } else {
                this.showError("No Network found");
            }
        } catch (final Exception e) {
        }
    }

    public final void uploadNew() {
        ArrayList data = this.taskParams;
        try {
            AsyncTask task = new MatchTask(this, 2);
            if (this.connectivityManager != null && this.connectivityManager.getActiveNetworkInfo() != null) {
                this.syncMode = 0;
                data.clear();
                // The sum is in the range 11 to 159. For example, draws of 20 and 35 give 20 + 35
                // + 11 = 66.
                String IDCode_ = Integer.toString(new Random().nextInt(50) + new Random().nextInt(100) + 11);
                // Every user text field has "$" removed, which keeps the separator used to join
                // rows in statsData out of the other parameters.
                String IDCode = this.idCodeText.getText().toString().replace("$", "");
                // An empty id code is sent as "Open" and is also stored locally under that value.
                if (IDCode.length() == 0) {
                    IDCode = "Open";
                }
                this.dbHelper.setIdCode(IDCode);
                String dateData = this.timeText.getText().toString().replace("$", "");
                if (dateData.length() == 0) {
                    // An empty time field falls back to today's date in yyyy-MM-dd form, formatted
                    // with the default locale.
                    dateData = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                }
                String HeaderData = this.playersText.getText().toString().replace("$", "");
                if (HeaderData.length() == 0) {
                    HeaderData = "Player 1 Vs Player 2";
                }
                String statsData = "";    // empty
                // Stats are attached only when the box is checked and exactly 2 or 4 rows are
                // loaded; any other count, such as 3, sends an empty stats entry.
                if (this.statsCheckBox.isChecked()) {
                    if (this.rows.size() == 2) {
                        statsData = ((String) this.rows.get(0)) + "$" + ((String) this.rows.get(1));
                    } else if (this.rows.size() == 4) {
                        statsData = ((String) this.rows.get(0)) + "$" + ((String) this.rows.get(1)) + "$" + ((String) this.rows.get(2)) + "$" + ((String) this.rows.get(3));
                    }
                }
                String ments = this.commentsText.getText().toString().replace("$", "");
                if (ments.length() == 0) {
                    ments = "No Match Comments!";
                }
                // Parameters are sent in this fixed order: id code, random number, date, sport
                // code, players line, stats, comments, progress flag, active flag.
                data.add(IDCode);
                data.add(IDCode_);
                data.add(dateData);
                data.add(this.sportType);
                data.add(HeaderData);
                data.add(statsData); // stats only
                data.add(ments); // comment only
                if (this.progressCheckBox.isChecked()) { //  progress
                    data.add("1");
                } else {
                    data.add("0");
                }
                if (this.activeCheckBox.isChecked()) { // active check
                    data.add("1");
                } else {
                    data.add("0");
                }
                // Executed only after all nine entries are in taskParams and syncMode is set to 0.
                task.execute(new String[0]);
            } else {
                this.showError("No Network found");
            }
        } catch (Exception e) {
        }
    }

}
