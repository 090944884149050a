/*
 * Item-selection listener for the cpFragment screen, and the constructor type picks what a
 * selection does. Type 0 maps the chosen sport name to fragment.appName. Any other type hands the
 * chosen entry of fragment.choices to selectChoice. Clearing the selection does nothing.
 */
package app.games.clicks;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.tennis.ui.cpFragment;

import java.util.Locale;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int type;
    public final cpFragment fragment;

    public SpinnerListener(cpFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: {

                // The name is lowercased with Locale.US, so "Table Tennis" matches "table tennis";
                // a name that matches no case leaves appName unchanged.
                switch (parent.getSelectedItem().toString().toLowerCase(Locale.US)) {
                    case "badminton":
                        fragment.appName = "badminfree";
                        break;
                    case "pickleball":
                        fragment.appName = "picklefree";
                        break;
                    case "squash":
                        fragment.appName = "squashfree";
                        break;
                    case "table tennis":
                        fragment.appName = "tbltennisfree";
                        break;
                    case "tennis":
                        fragment.appName = "tennisfree";
                        break;
                }
                break;
            }
            default: {
                // position indexes fragment.choices directly, so the array must list its entries
                // in the spinner's order and be at least as long as the spinner's list.
                fragment.selectChoice(fragment.choices[position]);
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
