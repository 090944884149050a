/*
 * Runs the host Radio's station search when Enter is released in a view this is attached to, and
 * both kinds behave alike.
 */
package app.scoring;

import android.view.KeyEvent;
import android.view.View;

import com.telmerex.www.tennis.ui.Radio;

import app.base.BaseFragment;

/**
 * Every kind searches a Radio when Enter is released. Returning false leaves the key to default
 * handling.
 */
public final class EnterKeyListener implements View.OnKeyListener {

	public final int kind;
	public final BaseFragment host;

	public EnterKeyListener(int kind, BaseFragment host) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final boolean onKey(View view1, int keyCode, KeyEvent keypressed) {
		switch (kind) {
		case 0:
			// host must be a Radio, or the first key throws ClassCastException.
			Radio target = (Radio) host;
			// Testing ACTION_UP makes one press run one search, not one on down and another on up.
			if ((keypressed.getAction() == KeyEvent.ACTION_UP)
					&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					target.searchStations();
			}
			return false;
		default:
			Radio target1 = (Radio) host;
			if ((keypressed.getAction() == KeyEvent.ACTION_UP)
					&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
				target1.searchStations();
			}
			return false;
		}
	}

}
