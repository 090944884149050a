package app.scoring;

import android.view.MotionEvent;
import android.view.View;

/**
 * Both kinds forward the touch to the holder's detector. The result is true, consuming the event,
 * unless the detector is null or throws; then false lets the event pass on.
 */
public final class GestureTouchListener implements View.OnTouchListener {

	public final int kind;
	public final GestureHolder holder;

	public GestureTouchListener(GestureHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent touchEvent) {
		switch (kind) {
		case 0:
			boolean result = true;
			try {
				holder.detector.onTouchEvent(touchEvent);
			} catch (Exception e) {
				result = false;
			}
			return result;
		default:
			boolean result1 = true;
			try {
				holder.detector.onTouchEvent(touchEvent);
			} catch (Exception e1) {
				result1 = false;
			}
			return result1;
		}
	}

}
