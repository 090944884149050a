/*
 * Holds the title and two icon views of one song row, and turns a click on the row into
 * onViewAction on the adapter's listener with the clicked view and the row's position.
 */
package app.scoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

import app.base.BaseFragment;

public final class SongRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final ImageView categoryIcon;
    public final ImageView countryIcon;
    public final TextView titleView;

    public SongRowHolder(SongListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // SongListAdapter fills list_image with the category drawable and list_image1 with the
        // country drawable.
        this.categoryIcon = (ImageView) itemView.findViewById(R.id.list_image);
        this.countryIcon = (ImageView) itemView.findViewById(R.id.list_image1);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set after binding still applies; a null listener
        // ignores the click.
        BaseFragment listener = this.adapter.listener;
        if (listener != null) {
            ((ViewActionListener) listener).onViewAction(view, getPosition());
        }
    }
}
