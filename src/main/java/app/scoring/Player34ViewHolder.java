package app.scoring;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

/**
 * Holder for lay_players34 cells. The whole item view takes clicks, so the view passed on is the
 * item, not the info text.
 */
public final class Player34ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView infoText;
    public final PlayerAdapter adapter;

    public Player34ViewHolder(PlayerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        infoText = itemView.findViewById(R.id.info_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are ignored; a set listener must implement
        // ItemClickListener.
        if (adapter.clickListener != null) {
            ((ItemClickListener) adapter.clickListener).onItemClick(view, getAdapterPosition());
        }
    }
}
