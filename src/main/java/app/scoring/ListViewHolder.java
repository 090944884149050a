/*
 * Binds an image and two text views of one list row and turns a click anywhere on the row into
 * onListClick on the MatchAdapter's clickListener, with the row's current adapter position.
 */
package app.scoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

public final class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView titleIdView;
    public final MatchAdapter adapter;

    public ListViewHolder(MatchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.list_image);
        titleView = itemView.findViewById(R.id.title);
        titleIdView = itemView.findViewById(R.id.titleid);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener object must implement ListClickListener, or this cast throws
        // ClassCastException when clicked.
        if (adapter.clickListener != null) {
            ((ListClickListener) adapter.clickListener).onListClick(view, getAdapterPosition());
        }
    }


}
