/*
 * Runs a background job for one of three host types chosen by mode, passing results back mostly
 * through the host's public fields. For Games hosts, onPreExecute shows progressBar,
 * doInBackground picks a gameServer call from serverAction and gameCode and stores the reply in
 * serverAnswer, and onPostExecute reads those fields again to clear uploadRows, report the reply
 * and load pendingGame. For MatchFragment hosts the background step runs settings.transfer and
 * onPostExecute reloads matches. The MusicService branch returns the first line read from infoUrl,
 * or "error". serverAction and gameCode are read in both phases, so they should stay fixed until
 * onPostExecute has run.
 */
package app.scoring;

import android.content.ComponentCallbacks;
import android.os.AsyncTask;
import android.view.View;

import com.telmerex.www.tennis.MusicService;
import com.telmerex.www.tennis.ui.Games;
import com.telmerex.www.tennis.ui.MatchFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Background task shared by several screens; {@code mode} selects the host and the work done.
 */
public final class MatchTask extends AsyncTask {
    /**
     * Selects both the cast of target and the branch in every callback. In doInBackground and
     * onPreExecute, 0 and 3 are Games, 1 is MusicService, 2 and
     * any other value is MatchFragment. A target of the wrong type fails with ClassCastException
     * on the first callback.
     */
    public final int mode;
    /**
     * Held for the whole run. Its fields feed doInBackground on the worker thread and carry
     * results to onPostExecute on the main thread, so both threads touch the same object.
     */
    public final ComponentCallbacks target;

    public MatchTask(ComponentCallbacks target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void clearState() {
    }

    /**
     * Only mode 1 returns a value: the first line read from infoUrl, or "error". Every other
     * branch returns null and leaves its outcome in the host's fields for onPostExecute.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.mode) {
            // Modes 0 and 3 run identical code here and in onPostExecute, and mode 2 matches the
            // default branch here. A change to one copy needs the same change in its twin.
            case 0:
                Games game = (Games) this.target;
                // All branches below share one catch, so a failure in the version query or in any
                // server call ends up as an "error: " reply.
                try {
                    // serverAction picks the work. 0 uploads what gameCode chooses. 1
                    // downloads puzzles or words. 3 only runs the version query. 4 uploads a
                    // word. 2 and any other value do nothing. A gameCode other than "0", "3" or
                    // "4" leaves serverAnswer unchanged.
                    int i = game.serverAction;
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 3) {
                                if (i == 4) {
                                    // serverAction 4 sends uploadRows without appending markers.
                                    // onPostExecute does not clear the list for this action, so
                                    // the rows stay for the next run.
                                    game.serverAnswer = game.gameServer.uploadWord(game.activity, game.uploadRows);
                                }
                            } else {
                                ArrayList ret = game.database.query(38, "", "select extra from tbl_dbversion ", 0);
                                if (!ret.isEmpty()) {
                                    ret.get(0).toString();
                                }
                            }
                        } else if (game.gameCode.equals("0")) {
                            // An "error: " reply from this call is stored but not shown, since the
                            // serverAction 1 path of onPostExecute only opens the load dialog.
                            game.serverAnswer = game.gameServer.downloadPuzzles(game.activity, game.loadKey);
                        } else if (game.gameCode.equals("4")) {
                            // The version is the first row of tbl_dbversion, or "0" when the table
                            // is empty. gameCode "4" passes 2 with it and "3" passes 1.
                            ArrayList ret = game.database.query(38, "", "select extra from tbl_dbversion ", 0);
                            String dbVersion = "0";
                            if (!ret.isEmpty()) {
                                dbVersion = ret.get(0).toString();
                            }
                            game.serverAnswer = game.gameServer.downloadWords(game.activity, dbVersion, 2);
                        } else if (game.gameCode.equals("3")) {
                            ArrayList ret = game.database.query(38, "", "select extra from tbl_dbversion ", 0);
                            String dbVersion = "0";
                            if (!ret.isEmpty()) {
                                dbVersion = ret.get(0).toString();
                            }
                            game.serverAnswer = game.gameServer.downloadWords(game.activity, dbVersion, 1);
                        }
                    } else if (game.gameCode.equals("0")) {
                        // The rows go out as they stand; only the word uploads below append the
                        // two marker entries first.
                        game.serverAnswer = game.gameServer.uploadPuzzle(game.activity, game.uploadRows);
                    } else if (game.gameCode.equals("4")) {
                        // Both entries are appended to the shared uploadRows before the word
                        // upload. onPostExecute clears the list for counts 0 and 3.
                        game.uploadRows.add("-99");
                        // For uploadRows holding [a, b], gameCode "4" sends [a, b, -99, 2] and
                        // gameCode "3" sends [a, b, -99, 1].
                        game.uploadRows.add("2");
                        game.serverAnswer = game.gameServer.uploadWord(game.activity, game.uploadRows);
                    } else if (game.gameCode.equals("3")) {
                        game.uploadRows.add("-99");
                        game.uploadRows.add("1");
                        game.serverAnswer = game.gameServer.uploadWord(game.activity, game.uploadRows);
                    }
                } catch (Exception e) {
                    // Any failure lands here, including a null field on the host. An exception
                    // without a message gives "error: null", and both forms still contain "error"
                    // for onPostExecute's check.
                    game.serverAnswer = "error: " + e.getMessage();
                }
                return null;
            case 1:
                // Stays "error" when the URL is malformed or the stream cannot be opened. readLine
                // returns null for an empty stream, so the result can also be null.
                String textValue = "error";
                try {
                    URL infoUrl = new URL(((MusicService) this.target).infoUrl);
                    // Only the first line is read. try-with-resources closes the reader, and with
                    // it the stream, whether readLine succeeds or throws.
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(infoUrl.openStream()))) {
                        textValue = in.readLine();
                    }
                } catch (Exception e) {
                    // Failures are only logged. If closing fails after a line was read, textValue
                    // already holds that line and it is still returned.
                    e.printStackTrace();
                }
                // In this class onPostExecute sends mode 1 to its default branch, so this value is
                // handed to the base AsyncTask implementation.
                return textValue;
            case 2:
                MatchFragment matchesFragment = (MatchFragment) this.target;
                try {
                    // uploadtype 0 uploads and 1 downloads; any other value returns without a
                    // transfer. showStatus is called here on the worker thread, not the main
                    // thread.
                    if (matchesFragment.uploadtype != 0) {
                        if (matchesFragment.uploadtype == 1) {
                            try {
                                matchesFragment.settings.transfer("matchdownload", matchesFragment.activity, matchesFragment.uploadParams);
                            } catch (Exception e) {
                                matchesFragment.showStatus("Error Uploading/Downloading");
                                return null;
                            }
                        }
                        // Reached after a successful download and for any uploadtype other than 0
                        // or 1, which transfers nothing. In either case onPostExecute then reloads
                        // matches.
                        return null;
                    }
                    try {
                        // uploadtype 0 uses the same activity and uploadParams as the download,
                        // under the "matchupload" name.
                        matchesFragment.settings.transfer("matchupload", matchesFragment.activity, matchesFragment.uploadParams);
                    } catch (Exception e) {
                        matchesFragment.showStatus("Error Uploading/Downloading");
                        return null;
                    }
                } catch (Exception e) {
                    // The outer catch covers failures outside the inner ones, then tries
                    // showStatus again. Examples are reading uploadtype on a null target, or
                    // showStatus itself throwing inside an inner catch.
                    matchesFragment.showStatus("Error Uploading/Downloading");
                    return null;
                }
                return null;
            case 3:
                Games games = (Games) this.target;
                try {
                    // Mirrors mode 0 field for field on Games: serverAction, gameCode, gameServer and
                    // serverAnswer.
                    int i = games.serverAction;
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 3) {
                                if (i == 4) {
                                    games.serverAnswer = games.gameServer.uploadWord(games.activity, games.uploadRows);
                                }
                            } else {
                                ArrayList ret = games.database.query(38, "", "select extra from tbl_dbversion ", 0);
                                if (!ret.isEmpty()) {
                                    ret.get(0).toString();
                                }
                            }
                        } else if (games.gameCode.equals("0")) {
                            games.serverAnswer = games.gameServer.downloadPuzzles(games.activity, games.loadKey);
                        } else if (games.gameCode.equals("4")) {
                            ArrayList ret = games.database.query(38, "", "select extra from tbl_dbversion ", 0);
                            String dbVersion = "0";
                            if (!ret.isEmpty()) {
                                dbVersion = ret.get(0).toString();
                            }
                            games.serverAnswer = games.gameServer.downloadWords(games.activity, dbVersion, 2);
                        } else if (games.gameCode.equals("3")) {
                            ArrayList ret = games.database.query(38, "", "select extra from tbl_dbversion ", 0);
                            String dbVersion = "0";
                            if (!ret.isEmpty()) {
                                dbVersion = ret.get(0).toString();
                            }
                            games.serverAnswer = games.gameServer.downloadWords(games.activity, dbVersion, 1);
                        }
                    } else if (games.gameCode.equals("0")) {
                        games.serverAnswer = games.gameServer.uploadPuzzle(games.activity, games.uploadRows);
                    } else if (games.gameCode.equals("4")) {
                        games.uploadRows.add("-99");
                        games.uploadRows.add("2");
                        games.serverAnswer = games.gameServer.uploadWord(games.activity, games.uploadRows);
                    } else if (games.gameCode.equals("3")) {
                        games.uploadRows.add("-99");
                        games.uploadRows.add("1");
                        games.serverAnswer = games.gameServer.uploadWord(games.activity, games.uploadRows);
                    }
                } catch (Exception e) {
                    // Same mapping as mode 0: the reply becomes "error: " plus the message.
                    games.serverAnswer = "error: " + e.getMessage();
                }
                return null;
            default:
                // Reached for every mode except 0 to 3. It mirrors mode 2 using
                // MatchFragment.uploadtype, settings and showStatus.
                MatchFragment matchFragment = (MatchFragment) this.target;
                // Modes above 4 or below 0 run this transfer but take the default branch of
                // onPostExecute, so loadMatches is not called and the bar shown in onPreExecute
                // stays. Only mode 4 has a matching post step.
                try {
                    if (matchFragment.uploadtype != 0) {
                        if (matchFragment.uploadtype == 1) {
                            try {
                                matchFragment.settings.transfer("matchdownload", matchFragment.activity, matchFragment.uploadParams);
                            } catch (Exception e) {
                                matchFragment.showStatus("Error Uploading/Downloading");
                                return null;
                            }
                        }
                        return null;
                    }
                    try {
                        matchFragment.settings.transfer("matchupload", matchFragment.activity, matchFragment.uploadParams);
                    } catch (Exception e) {
                        matchFragment.showStatus("Error Uploading/Downloading");
                        return null;
                    }
                } catch (Exception e) {
                    matchFragment.showStatus("Error Uploading/Downloading");
                    return null;
                }
                return null;
        }
    }

    /**
     * Runs on the main thread after doInBackground. Modes 0, 2, 3 and 4 cast the result to Void,
     * which holds because their background branches always return null.
     */
    @Override
    public void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                Void gameResult = (Void) obj;
                Games game = (Games) this.target;
                // Exceptions are discarded. For example, a null serverAnswer throws at contains
                // after the bar is hidden and uploadRows is cleared, so neither dialog nor status
                // text appears and pendingGame is not loaded.
                try {
                    game.progressBar.setVisibility(View.GONE);
                    // serverAction 3, and serverAction 0 with gameCode "3" or "4", end in the same
                    // notice-then-start sequence. serverAction 0 with gameCode "0" loads through
                    // confirmLoad instead, and any other gameCode only clears uploadRows.
                    int i = game.serverAction;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 3) {
                                // doInBackground does not assign serverAnswer for serverAction 3
                                // unless the query threw, so the text checked here is whatever the
                                // host held before this run.
                                game.uploadRows.clear();
                                // An "error" substring in serverAnswer chooses a status line
                                // instead of the notice dialog.
                                if (!game.serverAnswer.contains("error")) {
                                    Games.showSendNoticeDialog(game, game.serverAnswer);
                                } else {
                                    game.setIssueText(game.serverAnswer);
                                }
                                // A pendingGame value of "-99" means no game is pending. Otherwise
                                // gameCode "3" starts a new game and every other mode creates one.
                                if (!game.pendingGame.equals("-99")) {
                                    if (game.gameCode.equals("3")) {
                                        game.startWordGame("", true, game.pendingGame);
                                    } else {
                                        game.startNewGame("", true, game.pendingGame);
                                    }
                                    // Set after the start call, so it overwrites the error text
                                    // chosen above when the reply held "error".
                                    game.setIssueText("Selected Game Loaded!");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Count 1 shows the load dialog without looking at serverAnswer. Counts 2,
                        // 4 and others only hide the progress bar.
                        Games.showLoadGameDialog(game);
                        return;
                    }
                    // Clearing here drops the rows just sent, including the two entries appended
                    // for gameCode "3" or "4", so the next upload starts from an empty list.
                    game.uploadRows.clear();
                    if (game.gameCode.equals("0")) {
                        if (!game.serverAnswer.contains("error")) {
                            Games.showSendNoticeDialog(game, game.serverAnswer);
                        } else {
                            game.setIssueText(game.serverAnswer);
                        }
                        if (!game.pendingGame.equals("-99")) {
                            // The "0" path hands pendingGame to confirmLoad and, unlike the word
                            // paths, sets no status text itself.
                            game.confirmLoad(game.pendingGame);
                        }
                    } else if (game.gameCode.equals("4") || game.gameCode.equals("3")) {
                        if (!game.serverAnswer.contains("error")) {
                            Games.showSendNoticeDialog(game, game.serverAnswer);
                        } else {
                            game.setIssueText(game.serverAnswer);
                        }
                        // A pendingGame of "-99" skips the load, leaving only the notice or error
                        // text from above.
                        if (!game.pendingGame.equals("-99")) {
                            if (game.gameCode.equals("3")) {
                                game.startWordGame("", true, game.pendingGame);
                            } else {
                                game.startNewGame("", true, game.pendingGame);
                            }
                            game.setIssueText("Selected Game Loaded!");
                        }
                    }
                } catch (Exception e) {
                }
                return;
            case 2:
                Void matchesResult = (Void) obj;
                MatchFragment matchesFragment = (MatchFragment) this.target;
                try {
                    // loadMatches runs before the bar is hidden. If it throws, the exception is
                    // discarded and the bar stays visible.
                    matchesFragment.loadMatches();
                    // This host's bar may be null, so it is checked here as in onPreExecute; the
                    // Games bar is used without a check.
                    if (matchesFragment.progressBar != null) {
                        matchesFragment.progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                return;
            case 3:
                Void gamesResult = (Void) obj;
                Games games = (Games) this.target;
                try {
                    games.progressBar.setVisibility(View.GONE);
                    // Same dispatch as mode 0, keyed on serverAction with pendingGame as the pending
                    // marker.
                    int i = games.serverAction;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 3) {
                                games.uploadRows.clear();
                                if (!games.serverAnswer.contains("error")) {
                                    Games.showSendNoticeDialog(games, games.serverAnswer);
                                } else {
                                    games.setIssueText(games.serverAnswer);
                                }
                                if (!games.pendingGame.equals("-99")) {
                                    if (games.gameCode.equals("3")) {
                                        games.startWordGame("", true, games.pendingGame);
                                    } else {
                                        games.startNewGame("", true, games.pendingGame);
                                    }
                                    games.setIssueText("Selected Game Loaded!");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        Games.showLoadGameDialog(games);
                        return;
                    }
                    games.uploadRows.clear();
                    if (games.gameCode.equals("0")) {
                        if (!games.serverAnswer.contains("error")) {
                            Games.showSendNoticeDialog(games, games.serverAnswer);
                        } else {
                            games.setIssueText(games.serverAnswer);
                        }
                        if (!games.pendingGame.equals("-99")) {
                            games.confirmLoad(games.pendingGame);
                        }
                    } else if (games.gameCode.equals("4") || games.gameCode.equals("3")) {
                        if (!games.serverAnswer.contains("error")) {
                            Games.showSendNoticeDialog(games, games.serverAnswer);
                        } else {
                            games.setIssueText(games.serverAnswer);
                        }
                        if (!games.pendingGame.equals("-99")) {
                            if (games.gameCode.equals("3")) {
                                games.startWordGame("", true, games.pendingGame);
                            } else {
                                games.startNewGame("", true, games.pendingGame);
                            }
                            games.setIssueText("Selected Game Loaded!");
                        }
                    }
                } catch (Exception e) {
                }
                return;
            // Mode 4 repeats mode 2. It is the only mode above 3 with a post step, which pairs it
            // with the MatchFragment default of doInBackground.
            case 4:
                Void matchResult = (Void) obj;
                MatchFragment matchFragment = (MatchFragment) this.target;
                try {
                    matchFragment.loadMatches();
                    if (matchFragment.progressBar != null) {
                        matchFragment.progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                return;
            default:
                // Mode 1's string and any mode below 0 or above 4 land here, in the base AsyncTask
                // implementation.
                super.onPostExecute(obj);
                return;
        }
    }

    /**
     * Runs on the main thread before doInBackground. Game modes show the bar without a null check,
     * so a null progressBar throws before the job starts; match modes check first.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((Games) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Mode 1 shows nothing; break leaves the switch and the method ends.
                break;
            case 2:
                if (((MatchFragment) this.target).progressBar != null) {
                    ((MatchFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                ((Games) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                if (((MatchFragment) this.target).progressBar != null) {
                    ((MatchFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * These cases only cast to Void[], which throws ClassCastException if a non-Void array is ever
     * published. doInBackground here never calls publishProgress.
     */
    @Override
    public void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 0:
                Void[] gameValues = (Void[]) values;
                return;
            case 2:
                Void[] matchesValues = (Void[]) values;
                return;
            case 3:
                Void[] gamesValues = (Void[]) values;
                return;
            case 4:
                Void[] matchValues = (Void[]) values;
                return;
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
