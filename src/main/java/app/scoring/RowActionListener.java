package app.scoring;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telmerex.www.tennis.ui.Radio;

/** Gestures on the radio's video surface: a sideways fling plays the next (left) or previous (right) station. */
public final class RowActionListener extends GestureDetector.SimpleOnGestureListener {
	public final int kind;
	public final Radio radio;

	public RowActionListener(int kind, Radio radio) {
		this.kind = kind;
		this.radio = radio;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
		radio.handlePlayback(velocityX < 0);
		return true;
	}
}
