package app.scoring;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telmerex.www.sportsallfree.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Each click shows a snackbar anchored to the fab. It throws
 * IllegalArgumentException when no parent group or no fab is found.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        View parent = v;
        ViewGroup viewGroup = null;
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout seen.
        do {
            // A CoordinatorLayout ends the walk. The FrameLayout id checked below also ends it.
            // Other FrameLayouts are remembered while the walk continues, so the outermost one
            // wins when neither stopping case is met.
            if (parent instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) parent;
                break;
            }
            if (parent instanceof FrameLayout) {
                if (parent.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) parent;
                    break;
                }
                viewGroup = (ViewGroup) parent;
            }
            if (parent != null) {
                ViewParent p = parent.getParent();
                parent = p instanceof View ? (View) p : null;
            }
        } while (parent != null);
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = Snackbar.make(viewGroup, "Replace with your own action", Snackbar.LENGTH_LONG);
        // The action has no listener, so the snackbar hides its action view and carries only a message.
        snackbar.setAction("Action", null);
        // The fab is searched for only inside the group chosen by the walk.
        View anchorView = viewGroup.findViewById(R.id.fab);
        if (anchorView != null) {
            snackbar.setAnchorView(anchorView);
            snackbar.show();
            return;
        }
        throw new IllegalArgumentException("Unable to find anchor view with id: 2131296558");
    }
}
