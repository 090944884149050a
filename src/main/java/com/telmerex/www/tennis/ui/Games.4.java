package com.telmerex.www.tennis.ui;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import b1.BaseFragment;

import com.telmerex.www.sportsallfree.R;

import h.HostActivity;
import h.TimeTickReceiver;

import java.util.ArrayList;
import app.scoring.DatabaseHelper;
import app.scoring.InfoClickListener;
import app.scoring.GameAdapter;

public class Games extends BaseFragment implements InfoClickListener {
    public HostActivity activity;
    public TextView currentCell;
    public RecyclerView recyclerView;
    public String[] choices;
    public GameAdapter gameAdapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView issueText;
    public int screenWidth;
    public boolean isLandscape;
    public TimeTickReceiver timeTickReceiver;

    public String category, gameSize;
    public Boolean gameRestarted;
    public final String[] board;
    public final ArrayList<String> moves = new ArrayList<>();
    public final ArrayList<Integer> activeRows = new ArrayList<>();
    public final ArrayList<String> cellFlags = new ArrayList<>();
    public int blockRows;
    public final ArrayList<String> answers = new ArrayList<>();

    public final Boolean flagDefault = Boolean.TRUE;
    public Boolean flag = flagDefault;
    public final ContentValues values;
    public final String[] emptyRow;
    public DatabaseHelper database;
    public Resources resources;

    public ArrayList<String> savedGames = new ArrayList<>();
    public String statusText = "";

    // Returns the winning cells followed by "|x" or "|0", "99" for a full board
    // without a winner and "-99" while the game goes on.
    public final String checkWinner() {
        int avail = 0;
        String winId = "0,1,2|0";

        // Any exception in this block ends up as "-99", so a board shorter than nine cells, or a
        // null cell reached by an equals call, is reported as a game still in progress rather than
        // failing.
        try {
            winId.split("\\|");
            // x wins: mark the three cells
            if (board[0].equals("x") && board[1].equals("x") && board[2].equals("x")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                // Every finished outcome sets gameRestarted to TRUE; only the "-99" result leaves
                // it unchanged.
                gameRestarted = Boolean.TRUE;
                return "0,1,2|x";
            } else if (board[0].equals("x") && board[4].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin",
                                "drawable", activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "0,4,8|x";
            } else if (board[0].equals("x") && board[3].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "0,3,6|x";
            } else if (board[3].equals("x") && board[4].equals("x") && board[5].equals("x")) {
                ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "3,4,5|x";
            } else if (board[1].equals("x") && board[4].equals("x") && board[7].equals("x")) {
                ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "1,4,7|x";
            } else if (board[2].equals("x") && board[5].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,5,8|x";
            } else if (board[2].equals("x") && board[4].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,4,6|x";
            } else if (board[6].equals("x") && board[7].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("xwin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "6,7,8|x";
            }

            // o wins: mark the three cells, reported with "|0"
            else if (board[0].equals("o") && board[1].equals("o") && board[2].equals("o")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                // The o lines are tested only after all eight x lines fail, so a board holding
                // both an x line and an o line reports x. Cell indexes run row by row: 0,1,2 is
                // the top row, 0,3,6 the left column, and 0,4,8 and 2,4,6 the diagonals.
                gameRestarted = Boolean.TRUE;
                return "0,1,2|0";
            } else if (board[0].equals("o") && board[4].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "0,4,8|0";
            } else if (board[0].equals("o") && board[3].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "0,3,6|0";
            } else if (board[3].equals("o") && board[4].equals("o") && board[5].equals("o")) {
                ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "3,4,5|0";
            } else if (board[1].equals("o") && board[4].equals("o") && board[7].equals("o")) {
                ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "1,4,7|0";
            } else if (board[2].equals("o") && board[5].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "2,5,8|0";
            } else if (board[2].equals("o") && board[4].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin", "drawable",
                                activity.getPackageName()));

                gameRestarted = Boolean.TRUE;
                return "2,4,6|0";
            } else if (board[6].equals("o") && board[7].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text))
                        .setBackgroundResource(getFragmentResources().getIdentifier("owin",
                                "drawable", activity.getPackageName()));
                gameRestarted = Boolean.TRUE;
                return "6,7,8|0";
            } else {
                // No winner: the game is over once no free ("y") cell is left
                for (String cell : board) {
                    // Every cell except "y" counts as taken. A null cell throws here, and the
                    // catch turns that into "-99".
                    if (cell.equals("y")) {
                        avail++;
                    }
                }
                // No winning line and no free cell is a draw. For example, nine cells with no "y"
                // give "99", while one "y" left gives "-99".
                if (avail == 0) {
                    gameRestarted = Boolean.TRUE;
                    winId = "99";
                } else {
                    winId = "-99";
                }
            }
        } catch (Exception e) {
            // If highlighting a winning line throws part way through, the win is lost, some cells
            // may keep the win background, and gameRestarted is not set.
            winId = "-99";
        }

        return winId;
    }

    public final void resetGame() {
        setIssueText("");
        resetBoard();
        savedGames.clear();
        // An empty array rather than null, so later code reading choices sees length 0.
        choices = new String[]{};
        cellFlags.clear();
        moves.clear();
        activeRows.clear();
        releaseReceiver();
        ((TextView) refreshLayout.findViewById(R.id.txt_timer)).setText(R.string.lb_timer);

    }

    // Builds a new adapter for the chosen game type and attaches it to the grid
    public final void startGame(String[] cards, String[] cardWords, String noughtscrosses, String sSeconds) {

        // The old adapter is detached and cleared before any branch builds a new one. An unknown
        // type code therefore leaves the grid with no adapter.
        if (gameAdapter != null) {
            recyclerView.removeAllViewsInLayout();
            recyclerView.setAdapter(null);
            gameAdapter.clear();
        }

        // gameSize is parsed before the switch, so even types "1" and "2", which always use three
        // columns, need a numeric gameSize. A NumberFormatException is not caught here and reaches
        // the caller.
        int gameGrid = Integer.parseInt(gameSize);

        setIssueText("");
        switch (noughtscrosses) {
            case "0":
            {
                // A size of 2 is laid out four columns wide
                recyclerView.setLayoutManager(new GridLayoutManager(gameGrid == 2 ? 4 : gameGrid));
                gameAdapter = new GameAdapter(activity, cards, cardWords, category, gameSize,
                        activeRows, screenWidth, isLandscape);
                gameAdapter.listener = this;
                recyclerView.setAdapter(gameAdapter);
                // sSeconds is parsed only for this type, so it may hold anything for the other
                // codes.
                startTimer(Integer.parseInt(sSeconds));
                try {
                    // Only type "0" registers a tick receiver. The system sends TIME_TICK once a
                    // minute and delivers it only to receivers registered at runtime. If
                    // registration fails, the failure is swallowed and the game runs with no
                    // ticks.
                    timeTickReceiver = new TimeTickReceiver(3, this);
                    activity.registerReceiver(timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
                } catch (Exception e) {
                }
                break;
            }
            case "1":
            case "2":
                {
                    // Lay out a 3 x 3 grid
                    recyclerView.setLayoutManager(new GridLayoutManager(3));
                    gameAdapter = new GameAdapter(activity, cards, cardWords, category, gameSize,
                            activeRows, screenWidth, isLandscape);
                    gameAdapter.listener = this;
                    recyclerView.setAdapter(gameAdapter);
                    break;
                }
            case "3":
            {
                recyclerView.setLayoutManager(new GridLayoutManager(gameGrid));
                // Types "3" and "4" pass a fixed category to the adapter instead of the category
                // field.
                gameAdapter = new GameAdapter(activity, cards, cardWords, "word",
                        gameSize, activeRows, screenWidth, isLandscape);
                gameAdapter.listener = this;
                recyclerView.setAdapter(gameAdapter);
                // Only types "3" and "4" save their size and type code.
                saveSettings(gameSize, noughtscrosses);
                break;
            }
            case "4":
            {
                recyclerView.setLayoutManager(new GridLayoutManager(gameGrid));
                gameAdapter = new GameAdapter(activity, cards, cardWords, "guessnum",
                        gameSize, activeRows, screenWidth, isLandscape);
                gameAdapter.listener = this;
                recyclerView.setAdapter(gameAdapter);
                saveSettings(gameSize, noughtscrosses);
                break;
            }
        }

        // Runs for every type code, including one that matched no case.
        resizeGameViews(Boolean.FALSE);
    }

    public final void setIssueText(String lbl) {

        // Look the view up only once
        if (issueText == null) {
            // refreshLayout must be set before the first call. After that the cached view is
            // reused even if refreshLayout changes.
            issueText = refreshLayout.findViewById(R.id.txt_issue);
        }

        issueText.setText(lbl);
    }

    public final ArrayList<String> loadSettings() {

        ArrayList<String> results = new ArrayList<>();

        try  {
            // Rows come back ordered by setting name, and the a/b/c/d prefixes fix the order as
            // level, size, spin style, then game control. The defaults below follow the same
            // order.
            results = database.query(31, "", "select valuetxt from tbl_settings where " +
                    "settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') " +
                    "order by settingname ", 0);

            // Create the settings rows when none exist yet
            if (results.isEmpty()) {
                // The new rows are not read back. This call returns the hard-coded defaults, and
                // only later calls read the stored values.
                database.execute("addsettings");
                results.add("fair");
                results.add("3x3");
                results.add("Numbers");
                results.add("0");
            }

        } catch (Exception e) {
            // If the query throws, results is still the empty list, so the caller gets the single
            // entry "No good". If the query succeeds but addsettings throws, the empty query
            // result gets that entry instead. Callers can only tell failure by this entry.
            results.add("No good");
        }

        return results;
    }

    public final void saveSolution(String sGame) {

        ArrayList<String> games = new ArrayList<>();

        try  {
            // sGame is parsed to an int before it is put into the SQL text, so only a number ever
            // reaches the where clause. Non-numeric input throws, the catch below swallows it, and
            // nothing is saved.
            games = database.query(37, " where isolution = " + Integer.parseInt(sGame) + " Limit " + 1,
                    "select snumbers,rownumber,game_type,game_size,compnumids," +
                            "gamelevel,slnnumbers from tbl_suokudo ", 0);
            if (!games.isEmpty()) {
                // values is a shared field, so it is cleared first to stop keys left over from
                // other uses reaching this insert.
                values.clear();
                String[] attrs;

                for (int index = 0; index < games.size(); index++) {
                    // Fields follow the select order: 0 snumbers, 1 rownumber, 2 game_type, 3
                    // game_size, 4 compnumids, 5 gamelevel, 6 slnnumbers. String.split drops
                    // trailing empty strings, so a row whose last field is empty gives only six
                    // parts. attrs[6] then throws, and the catch swallows it.
                    attrs = games.get(index).split("\\^");

                    values.put("snumbers", attrs[0]);
                    // sGame has already parsed above, so this conversion succeeds.
                    values.put("isolution", Integer.valueOf(sGame));
                    values.put("rownumber", attrs[1]);
                    values.put("compnumids", attrs[4]);
                    values.put("slnnumbers", attrs[6]);
                    values.put("gametype", attrs[5]);

                    // A failed insert shows the message and stops the loop, but resumeSavedGame
                    // below still runs.
                    if (!database.insert("tbl_suokudosln", values)) {
                        setIssueText("Error creating solution!");
                        break;
                    }
                }

                // Reached only when the query found a row. With no matching solution nothing is
                // inserted and nothing is resumed.
                resumeSavedGame();
            }

        } catch (Exception e) {
        }
    }
}
