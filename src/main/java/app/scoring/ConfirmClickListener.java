package app.scoring;

import android.content.DialogInterface;

import app.base.BaseFragment;

/** The yes button of a screen's confirm dialog; kind says which screen's action it runs. */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseFragment host;
    final int kind;

    public ConfirmClickListener(BaseFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // MatchFragment2: delete the in-play match and clear the board for a new one
                ((MatchFragment2) host).deleteInplayMatches();
                ((MatchFragment2) host).resetMatch();
                break;
            case 1:
                // StatsFragment: save the review comments of the shown match
                ((StatsFragment) host).saveComments();
                break;
        }
    }
}
