package app.scoring;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * Both kinds forward the touch to the detector. The result is true, consuming the event,
 * unless the detector is null or throws; then false lets the event pass on.
 */
public final class GestureTouchListener implements View.OnTouchListener {

	public final int kind;
	public final GestureDetectorCompat detector;

	public GestureTouchListener(GestureDetectorCompat detector, int kind) {
		this.kind = kind;
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent touchEvent) {
		switch (kind) {
		case 0:
			boolean result = true;
			try {
				detector.onTouchEvent(touchEvent);
			} catch (Exception e) {
				result = false;
			}
			return result;
		default:
			boolean result1 = true;
			try {
				detector.onTouchEvent(touchEvent);
			} catch (Exception e1) {
				result1 = false;
			}
			return result1;
		}
	}

}
