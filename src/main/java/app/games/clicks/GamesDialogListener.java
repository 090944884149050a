/*
 * Handles a dialog button on the Games screen, and the type given at construction picks the
 * action. Type 0 clears tbl_suokudosln, resets the game and reopens the start dialog. Type 1
 * starts the default game. Any other type clears and resets the same way, then saves
 * games.pendingGame as the solution.
 */
package app.games.clicks;

import android.content.DialogInterface;

import com.telmerex.www.tennis.ui.Games;

public final class GamesDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Games games;

    public GamesDialogListener(Games games, int type) {
        this.type = type;
        this.games = games;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {

                games.database.deleteRecords("tbl_suokudosln", "", null);
                games.resetGame();
                games.showStartGameDialog();

                break;
            }
            case 1: {

                games.startDefaultGame();

                break;
            }
            default: {

                games.database.deleteRecords("tbl_suokudosln", "", null);
                games.resetGame();
                // pendingGame is the id that GamesUploadListener parses from the load spinner.
                games.saveSolution(games.pendingGame);

                break;
            }
        }
    }
}
