/*
 * Dialog button handler for a view that holds a time picker; for either type it finds the picker
 * by id and reads its current hour and minute.
 */
package app.games.clicks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import com.telmerex.www.sportsallfree.R;

public final class TimePickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final View view;

    public TimePickListener(View view, int type) {
        this.type = type;
        this.view = view;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {

                TimePicker timePicker = view.findViewById(R.id.time_pick);
                // getCurrentHour gives the hour on a 24-hour scale, 0 to 23, whether or not the
                // picker shows AM/PM.
                timePicker.getCurrentHour();
                timePicker.getCurrentMinute();

                break;
            }
            default: {

                TimePicker timePicker = view.findViewById(R.id.time_pick);
                timePicker.getCurrentHour();
                timePicker.getCurrentMinute();

                break;
            }
        }
    }
}
