package app.scoring;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telmerex.www.sportsallfree.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import b1.BarManager;
import w1.AccessibilityHelper;
import x3.AnchorTracker;
import x3.ManagerCallback;
import x3.MessageBar;
import x3.SnackbarRecord;

/**
 * Each click builds a snackbar anchored to the fab and queues it with the bar manager. It throws
 * IllegalArgumentException when no parent group or no fab is found.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        View parent = v;
        int[] styleAttrs = MessageBar.STYLE_ATTRS;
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
                if (parent.getId() == 16908290) {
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
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(MessageBar.STYLE_ATTRS);
        // -1 means the theme lacks the attribute. If either attribute is missing, the design
        // layout is inflated instead of the mtrl one.
        int snackLayout = a.getResourceId(0, -1);
        int actionLayout = a.getResourceId(1, -1);
        a.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate((snackLayout == -1 || actionLayout == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        MessageBar snackbar = new MessageBar(context, viewGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getMessageView().setText("Replace with your own action");
        View actionView = ((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getActionView();
        // The result is discarded. The action view is hidden and hasAction is false, so the
        // snackbar carries only a message.
        TextUtils.isEmpty("Action");
        actionView.setVisibility(8);
        actionView.setOnClickListener(null);
        boolean isNext = false;
        snackbar.hasAction = false;
        // The fab is searched for only inside the group chosen by the walk.
        View anchorView = viewGroup.findViewById(R.id.fab);
        if (anchorView != null) {
            // The old anchor is detached first, so its listeners are not left registered alongside
            // the new ones.
            AnchorTracker oldAnchor = snackbar.anchor;
            if (oldAnchor != null) {
                oldAnchor.detach();
            }
            AnchorTracker anchor = new AnchorTracker(snackbar, anchorView);
            // The global-layout listener is added only when the view is attached. The attach-state
            // listener handles attachment that happens later.
            if (anchorView.isAttachedToWindow()) {
                anchorView.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
            }
            anchorView.addOnAttachStateChangeListener(anchor);
            snackbar.anchor = anchor;
            BarManager barManager = BarManager.getInstance();
            int duration = 0;
            AccessibilityManager accessibilityManager = snackbar.accessibilityManager;
            // From API 29 the timeout comes from the accessibility manager, with flags that depend
            // on hasAction. Below 29 it stays 0 unless there is an action and touch exploration is
            // on.
            if (Build.VERSION.SDK_INT >= 29) {
                duration = AccessibilityHelper.getRecommendedTimeout(accessibilityManager, (snackbar.hasAction ? 4 : 0) | 3);
            } else if (snackbar.hasAction) {
                if (accessibilityManager.isTouchExplorationEnabled()) {
                    duration = -2;
                }
            }
            ManagerCallback callback = snackbar.managerCallback;
            // The manager's records are changed only under its lock. If this snackbar is already
            // current, only its timeout is restarted. Otherwise it becomes the next record, and
            // the current one is cancelled. If nothing is shown, or the cancel does not go
            // through, the next record is shown at once.
            synchronized (barManager.lock) {
                if (barManager.isCurrent(callback)) {
                    SnackbarRecord current = (SnackbarRecord) barManager.currentRecord;
                    current.duration = duration;
                    ((Handler) barManager.handler).removeCallbacksAndMessages(current);
                    barManager.scheduleTimeout((SnackbarRecord) barManager.currentRecord);
                } else {
                    SnackbarRecord next = (SnackbarRecord) barManager.nextRecord;
                    if (next != null && next.callback.get() == callback) {
                        isNext = true;
                    }
                    if (isNext) {
                        ((SnackbarRecord) barManager.nextRecord).duration = duration;
                    } else {
                        barManager.nextRecord = new SnackbarRecord(duration, callback);
                    }
                    SnackbarRecord shown = (SnackbarRecord) barManager.currentRecord;
                    if (shown == null || !barManager.cancelRecord(shown, 4)) {
                        barManager.currentRecord = null;
                        barManager.showNext();
                    }
                }
            }
            return;
        }
        throw new IllegalArgumentException("Unable to find anchor view with id: 2131296558");
    }
}
