package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.host.HostActivity;
import app.scoring.DatabaseHelper;

/** Static helpers the screens share: error logging, string joining and game tiles. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** Logs an exception caught in a screen under the tag of the step that failed. */
    public static void logError(Exception e, DatabaseHelper database, String tag, Context context) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void log(Exception e, DatabaseHelper database, String tag, HostActivity activity) {
        logError(e, database, tag, activity);
    }

    public static void logException(Exception e, DatabaseHelper database, String tag, Context context) {
        logError(e, database, tag, context);
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Shows the drawable of that name (none when the name is unknown) as the view's background. */
    public static void setDrawable(HostActivity activity, Resources resources, String name, String type, TextView view) {
        view.setBackgroundResource(resources.getIdentifier(name, type, activity.getPackageName()));
    }

    /** Shows the last tile of a game's tile row and lets the picker choose among that many tiles. */
    public static void fillLastCell(HostActivity activity, int drawable, TextView view, NumberPicker picker, int tiles) {
        view.setBackground(ContextCompat.getDrawable(activity, drawable));
        picker.setMaxValue(tiles);
    }

    public static void setLastCell(HostActivity activity, int drawable, TextView view, NumberPicker picker, int tiles) {
        fillLastCell(activity, drawable, view, picker, tiles);
    }
}
