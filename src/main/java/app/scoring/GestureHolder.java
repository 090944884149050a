package app.scoring;

import android.content.Context;
import android.view.GestureDetector;

/** Holds the GestureDetector that GestureTouchListener feeds. */
public final class GestureHolder {
	public final GestureDetector detector;

	public GestureHolder(Context context, GestureDetector.OnGestureListener listener) {
		detector = new GestureDetector(context, listener);
	}
}
