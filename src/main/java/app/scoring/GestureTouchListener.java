package app.scoring;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Both kinds forward the touch to the holder's detector. The result is true, consuming the event,
 * unless the detector is null or throws; then false lets the event pass on.
 */
public final class GestureTouchListener implements View.OnTouchListener {

	public final int kind;
	public final GestureHolder holder;

	public GestureTouchListener(GestureHolder h, int o) {
		kind = o;
		holder = h;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent touchEvent) {
		switch (kind) {
		case 0:
			GestureHolder target = holder;
			boolean result = true;
			try {
				GestureDetector callbackDetector = target.detector;
				callbackDetector.onTouchEvent(touchEvent);
			} catch (Exception e) {
				result = false;
			}
			return result;
		default:
			GestureHolder target1 = holder;
			boolean result1 = true;
			try {
				GestureDetector callbackDetector1 = target1.detector;
				callbackDetector1.onTouchEvent(touchEvent);
			} catch (Exception e1) {
				result1 = false;
			}
			return result1;
		}
	}

}
