/*
 * Callback that hands an implementer a View plus an int index.
 */
package app.scoring;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(View view, int index);
}
