/*
 * Wraps one info row's text view and turns a click on the row into onItemClick on the adapter's
 * clickListener, passing the clicked view and the row's position.
 */
package app.scoring;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.telmerex.www.sportsallfree.R;

public final class InfoRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PlayerAdapter adapter;
    public final TextView infoText;

    public InfoRowHolder(PlayerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.infoText = (TextView) itemView.findViewById(R.id.info_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at each click, so a null listener skips the click. A listener that
        // is not a MatchCallbacks throws ClassCastException.
        BaseFragment actionTarget = this.adapter.clickListener;
        if (actionTarget != null) {
            ((MatchCallbacks) actionTarget).onItemClick(v, getPosition());
        }
    }
}
