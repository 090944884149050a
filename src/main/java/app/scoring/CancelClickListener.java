/*
 * Cancels the dialog on a click, whichever button was pressed.
 */
package app.scoring;

import android.content.DialogInterface;

/** A dialog button that closes its dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    int option;
    public CancelClickListener(int option) {
        super();
        this.option = option;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        // Cancelling also runs the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
