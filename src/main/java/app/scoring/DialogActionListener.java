package app.scoring;

import android.content.DialogInterface;

/** The OK button of the scoring screen's list dialogs; kind tells them apart. */
public class DialogActionListener implements DialogInterface.OnClickListener {
    final MatchFragment2 host;
    final int kind;

    public DialogActionListener(MatchFragment2 host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // the competition list: shows the match picked (ListItemClickListener kind 2)
                if (!host.pickedCompMatch.equals(""))
                    host.showLastOp(" " + host.pickedCompMatch);
                break;
        }
    }
}
