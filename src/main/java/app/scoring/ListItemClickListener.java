package app.scoring;

import android.view.View;
import android.widget.AdapterView;

import app.base.BaseFragment;

/** A tap on a row of a dialog's list; kind tells the lists apart. */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final int kind;
    final BaseFragment host;

    public ListItemClickListener(int kind, BaseFragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                // the scoring screen's competition list: the row picked
                ((MatchFragment2) host).pickedCompMatch = parent.getItemAtPosition(position).toString();
                break;
        }
    }
}
