package app.scoring;

/**
 * The scoring screen's callbacks from its player grids: InfoRowHolder and Player34ViewHolder pass
 * a tapped cell on through onItemClick(View, int).
 */
public interface MatchCallbacks extends ItemClickListener {
}
