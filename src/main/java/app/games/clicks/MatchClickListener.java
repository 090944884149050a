/*
 * Click handler for the match screen, and the constructor type picks the action. Type 0 uploads a
 * new match, type 1 updates the match, and any other type shows a help dialog with the upload
 * notes. Failures in each branch are caught and shown through fragment.showStatus instead of
 * escaping the click.
 */
package app.games.clicks;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.scoring.CancelClickListener;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.MatchFragment;

public final class MatchClickListener implements View.OnClickListener {

    public final int type;
    public final MatchFragment fragment;

    public MatchClickListener(MatchFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {

                try {
                    fragment.uploadNewMatch();
                } catch (Exception ex) {
                    fragment.showStatus("Error Uploading .... ");
                }
                break;
            }
            case 1: {

                try {
                    fragment.updateMatch();
                } catch (Exception ex) {
                    fragment.showStatus("Error Downloading .... ");
                }
                break;
            }
            default: {

                String mExtraInfo;
                // The help text comes from the lb_upload string resource and is placed in the
                // view_txt_info layout.
                mExtraInfo = fragment.resources.getString(R.string.lb_upload);

                try {
                    AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(fragment.activity);
                    // define a builder dialog

                    mAlertBuilder.setTitle("Help Notes :");
                    LayoutInflater inflater = (fragment.activity).getLayoutInflater();
                    // The view is inflated with no parent, and setView attaches it to the dialog.
                    View view = inflater.inflate(R.layout.view_txt_info, null);

                    ((TextView) view.findViewById(R.id.txt_inst_details1)).setText(mExtraInfo);

                    mAlertBuilder.setView(view)
                            .setPositiveButton("ok", new CancelClickListener(23));
                    mAlertBuilder.create();
                    mAlertBuilder.show();

                } catch (Exception ex) {
                    fragment.showStatus("Error Help!!");
                }
                break;
            }
        }
    }
}
