/*
 * Handles the OK button of the Games setup and load dialogs, reading choices from the spinners in
 * the given dialog view. Type 0 turns the game spinner's position into games.gameCode and starts a
 * game from the decs, size and style spinners. Any other type parses a game id from the load
 * spinner and opens that game according to gameCode. When the upload box is ticked, it also fills
 * games.uploadRows and runs a MatchTask of type 3 if a network is active. Shared fields on Games
 * carry these values between the dialogs and the task.
 */
package app.games.clicks;

import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.scoring.MatchTask;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;

public final class GamesUploadListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Games games;
    public final View view;

    public GamesUploadListener(Games games, View view, int type) {
        this.type = type;
        this.games = games;
        this.view = view;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {

                // gameCode holds the position as text, so the first entry gives "0"; the load
                // branch later switches on these strings.
                games.gameCode = String.valueOf((games.spinner = view.findViewById(R.id.spingame)).getSelectedItemPosition());
                // games.spinner is reassigned for each lookup and ends up pointing at the style
                // spinner.
                games.startGame((games.spinner = view.findViewById(R.id.spindecs)).getSelectedItem().toString(),
                        (games.spinner = view.findViewById(R.id.spinsize)).getSelectedItem().toString(),
                        (games.spinner = view.findViewById(R.id.spinstyle)).getSelectedItem().toString(),
                        games.gameCode, false);
                break;
            }
            default: {

                AsyncTask<String, ?, ?> uploadTask;

                CheckBox checkBox = view.findViewById(R.id.chk_upload);
                games.spinner = view.findViewById(R.id.spinload);

                // An entry like "12 - Name" yields "12", while an entry with no dash yields "-99",
                // which skips loading.
                games.pendingGame = games.spinner.getSelectedItem().toString();
                if (games.pendingGame.contains("-"))
                    games.pendingGame = games.pendingGame.split("\\-")[0].trim();
                else
                    games.pendingGame = "-99";
                if (!games.pendingGame.equals("-99"))
                    switch (games.gameCode) {
                        case "0":
                            games.confirmLoad(games.pendingGame);
                            break;
                        case "3":
                            games.startWordGame("", true, games.pendingGame);
                            break;
                        case "4":
                            games.startNewGame("", true, games.pendingGame);
                            break;
                    }

                if (checkBox.isChecked()) {
                    // These defaults are one character long, so they never pass the length check
                    // below unless the field text replaces them.
                    String mWord = "s";
                    String mNumbers = "0";
                    // only the field of the current game type is read
                    if (games.gameCode.equals("3"))
                        mWord = ((TextView) view.findViewById(R.id.txtword)).getText().toString();
                    else if (games.gameCode.equals("4"))
                        mNumbers = ((TextView) view.findViewById(R.id.txtnum)).getText().toString();

                    Boolean upload = false;
                    uploadTask = new MatchTask(games, 3);
                    // The list is cleared before filling so rows from an earlier upload are not
                    // sent again; the "0" case replaces the list outright.
                    games.uploadRows.clear();
                    switch (games.gameCode) {
                        case "3":
                            games.serverAction = 0;
                            // Only text longer than four characters is sent: "apple" passes, but
                            // "tree" does not.
                            if (mWord != null && mWord.length() > 4) {
                                games.uploadRows.add(mWord);
                                upload = true;
                            }
                            break;
                        case "4":
                            games.serverAction = 0;
                            if (mNumbers != null && mNumbers.length() > 4) {
                                games.uploadRows.add(mNumbers);
                                upload = true;
                            }
                            break;
                        case "0":
                            games.uploadRows = games.database.selectRecords(37, "", "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution" +
                                    " from tbl_suokudosln order by rownumber", 0);
                            if (!games.uploadRows.isEmpty()) {
                                // The final row joins gameSize and category with a caret, after
                                // the saved grid rows.
                                games.uploadRows.add(games.gameSize + "^" + games.category);
                                games.serverAction = 0;
                                upload = true;
                            } else
                                games.setIssueText("No current game to upload!");

                            break;
                    }
                    if (upload) {
                        // The task runs only when a network is active and connected or connecting;
                        // otherwise the issue text reports it and nothing is sent.
                        if (games.connectivityManager != null) {
                            NetworkInfo networkInfo = games.connectivityManager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                                uploadTask.execute();

                            else
                                games.setIssueText("No Network found.");
                        } else
                            games.setIssueText("No Network found.");

                    }

                }
                break;
            }
        }
    }
}
