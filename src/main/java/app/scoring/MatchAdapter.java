package app.scoring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.host.HostActivity;

/**
 * List of uploaded matches, one ListViewHolder row per tbl_upd_matches record
 * "sys_id|m_date|m_id_code|m_players|m_completed|m_description|id_audtoid".
 */
public class MatchAdapter extends RecyclerView.Adapter<ListViewHolder> {
    public final HostActivity activity;
    public final ArrayList items;
    /**
     * The screen that receives row taps; it must implement ListClickListener.
     */
    public BaseFragment clickListener;

    public MatchAdapter(HostActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.list_match_row, parent, false);
        return new ListViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        String[] fields = items.get(position).toString().split("\\|");
        // players as the title, then the id code and the date; the image tells a completed match
        // (m_completed "1") from one still in play
        holder.titleView.setText(fields[3]);
        holder.titleIdView.setText(fields[2] + "  " + fields[1]);
        holder.imageView.setImageResource(fields[4].equals("1") ? R.drawable.match_done : R.drawable.match_open);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
