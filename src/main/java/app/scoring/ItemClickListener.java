/*
 * Callback for a click on an item cell, with its adapter position.
 */
package app.scoring;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
