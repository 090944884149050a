package app.scoring;

import android.view.KeyEvent;
import android.view.View;

import com.telmerex.www.tennis.ui.Radio;

import b1.ActionTarget;

/**
 * kind 0 searches a StationFragment and any other kind a Radio. Action 1 is ACTION_UP and code 66
 * is KEYCODE_ENTER. Returning false leaves the key to default handling.
 */
public final class EnterKeyListener implements View.OnKeyListener {

	public final int kind;
	public final ActionTarget host;

	public EnterKeyListener(int marker, ActionTarget target) {
		kind = marker;
		host = target;
	}

	@Override
	public final boolean onKey(View view1, int layoutresourceid, KeyEvent keypressed) {
		switch (kind) {
		case 0:
			StationFragment target = (StationFragment) host;
			if ((keypressed.getAction() == 1)
					&& (layoutresourceid == 66)) {
					target.search();
			}
			return false;
		default:
			Radio target1 = (Radio) host;
			if ((keypressed.getAction() == 1)
					&& (layoutresourceid == 66)) {
				target1.searchStations();
			}
			return false;
		}
	}

}
