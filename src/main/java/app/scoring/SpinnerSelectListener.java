/*
 * Copies a spinner pick into StatsFragment. It stores the position and the name at that position
 * in playerNames or matchNames, then loads that player's matches or that match's stats. The
 * position indexes the name arrays directly, so each array must line up entry for entry with its
 * spinner.
 */
package app.scoring;

import android.view.View;
import android.widget.AdapterView;

/** StatsFragment's spinners: kind 0 picks a player (their matches and career stats), 1 a match. */
public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final StatsFragment host;
    final int kind;

    public SpinnerSelectListener(StatsFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                host.playerIndex = position;
                host.selectedPlayer = host.playerNames[position];
                host.loadMatches(host.selectedPlayer);
                break;
            case 1:
                host.matchIndex = position;
                host.selectedMatch = host.matchNames[position];
                host.loadStats(host.selectedMatch);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
