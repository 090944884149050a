package app.scoring;

import android.view.View;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import q1.BoardViewHolder;

/**
 * Holder for GameAdapter cells; the whole view takes clicks and forwards them with the adapter
 * position.
 */
public final class InfoViewHolder extends BoardViewHolder implements View.OnClickListener {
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
        // Ignored while no listener is set; a set listener must implement InfoClickListener.
        if (adapter.clickListener != null) {
            ((InfoClickListener) adapter.clickListener).onInfoClick(view, getAdapterPosition());
        }
    }

}
