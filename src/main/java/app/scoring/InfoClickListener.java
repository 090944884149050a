/*
 * Callback for a click on an info cell, with its adapter position.
 */
package app.scoring;

import android.view.View;

public interface InfoClickListener {
    void onInfoClick(View view, int position);
}
