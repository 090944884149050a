/*
 * Holds the info_text view of one row and makes the whole row clickable. Each click is forwarded
 * with the row's current adapter position to the GameAdapter's infoClickListener, which is read at
 * click time so a later listener still applies.
 */
package app.scoring;

import android.view.View;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import androidx.recyclerview.widget.RecyclerView;

public final class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView infoText;
    public final GameAdapter adapter;

    public InfoViewHolder(GameAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        infoText = view.findViewById(R.id.info_text);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ignored while no listener is set.
        if (adapter.infoClickListener != null) {
            adapter.infoClickListener.onInfoClick(view, getAdapterPosition());
        }
    }

}
