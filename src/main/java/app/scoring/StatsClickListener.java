package app.scoring;

import android.view.View;

import com.telmerex.www.sportsallfree.R;

/** StatsFragment's buttons: btn_filebtm exports the shown stats by e-mail, btn_deletebtm asks to save the comments. */
public class StatsClickListener implements View.OnClickListener {
    final StatsFragment host;

    public StatsClickListener(StatsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_filebtm) {
            host.exportStats();
        } else {
            host.showAlert("Save the review comments of this match?");
        }
    }
}
