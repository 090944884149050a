package app.scoring;

import android.view.KeyEvent;
import android.view.View;

import com.telmerex.www.tennis.ui.Radio;

import app.base.BaseFragment;

/**
 * Every kind searches a Radio. Action 1 is ACTION_UP and code 66
 * is KEYCODE_ENTER. Returning false leaves the key to default handling.
 */
public final class EnterKeyListener implements View.OnKeyListener {

	public final int kind;
	public final BaseFragment host;

	public EnterKeyListener(int marker, BaseFragment target) {
		kind = marker;
		host = target;
	}

	@Override
	public final boolean onKey(View view1, int layoutresourceid, KeyEvent keypressed) {
		switch (kind) {
		case 0:
			Radio target = (Radio) host;
			if ((keypressed.getAction() == 1)
					&& (layoutresourceid == 66)) {
					target.searchStations();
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
