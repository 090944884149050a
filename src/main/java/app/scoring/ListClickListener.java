/*
 * Callback for a click on a list row, with its adapter position.
 */
package app.scoring;

import android.view.View;

public interface ListClickListener {
    void onListClick(View view, int position);
}
