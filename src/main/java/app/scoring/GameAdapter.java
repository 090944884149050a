package app.scoring;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.Games;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The board of the games screen: one InfoViewHolder cell (info_text) per entry of cells. Empty
 * marks ("y", "*", null) show as blank cells; the given cells (ids) show in black, the others in
 * blue. Grid puzzles shade their boxes in turn with box_rect, box_rect2 and box_rect1.
 */
public class GameAdapter extends RecyclerView.Adapter<InfoViewHolder> {
    /** Told of every cell tap; Games sets itself here. */
    public InfoClickListener infoClickListener;
    public String[] cells;
    public final ArrayList<String> ids;
    public final String category;
    public final String size;
    public final ArrayList solution;
    public final int cellSize;
    public final Context context;

    public GameAdapter(Context context, String[] cells, String[] ids, String category, String size, ArrayList solution, int screenWidth, boolean landscape) {
        this.context = context;
        this.cells = cells;
        this.ids = new ArrayList<>(Arrays.asList(ids));
        this.category = category;
        this.size = size;
        this.solution = solution;
        // The board takes the whole width in portrait and half of it in landscape.
        this.cellSize = (landscape ? screenWidth / 2 : screenWidth) / columns() - 4;
    }

    private int columns() {
        if (category.equals("cross")) {
            return 3;
        }
        return size.equals("2") ? 4 : Integer.parseInt(size);
    }

    /** Empties the board before the adapter is replaced. */
    public void clear() {
        cells = new String[0];
        notifyDataSetChanged();
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_cell, parent, false);
        view.getLayoutParams().width = cellSize;
        view.getLayoutParams().height = cellSize;
        return new InfoViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        String value = cells[position];
        if (value == null || value.equals("y") || value.equals("*")) {
            value = "";
        }
        holder.infoText.setText(value);
        holder.infoText.setEnabled(true);
        holder.infoText.setTextColor(ids.contains(String.valueOf(position)) ? Color.BLACK : Color.BLUE);
        holder.infoText.setBackgroundResource(R.drawable.box_rect);
        switch (category) {
            case "cross":
            case "word":
            case "guessnum":
                break;
            default:
                holder.infoText.setBackgroundResource(boxDrawable(position));
                if (!value.isEmpty() && (category.equals("fruits") || category.equals("animals") || category.equals("flags"))) {
                    ((Games) infoClickListener).setCellImage(holder.infoText, value);
                }
        }
    }

    /** The shade of the puzzle box that holds the cell: 3x3 boxes for 9, 2x3 for 6, 2x2 for 4 columns. */
    private int boxDrawable(int position) {
        int columns = columns();
        int boxRows = columns == 9 ? 3 : 2;
        int boxCols = columns == 4 ? 2 : 3;
        int box = position / columns / boxRows + position % columns / boxCols;
        return new int[]{R.drawable.box_rect, R.drawable.box_rect2, R.drawable.box_rect1}[box % 3];
    }

    @Override
    public int getItemCount() {
        return cells.length;
    }
}
