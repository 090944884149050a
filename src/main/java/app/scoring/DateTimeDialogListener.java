/*
 * Turns the date and time picked in a dialog into either text on a match form or a calendar event.
 * kind decides the host and the path, and choice decides which field gets the value. For the match
 * form, the picked values are written as day-month-year hour:minute. For the appointment, the date
 * and time fields are filled and a Calendar is built from them. An insert intent then carries the
 * fragment's comments, email, duration and eventId to startActivity. Both the dialog view and the
 * host's rootView must contain every id looked up, or the calls on the lookups throw.
 */
package app.scoring;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.AddplayerFragment;
import com.telmerex.www.tennis.ui.cpFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.base.BaseFragment;

/**
 * Positive-button handler for the date/time dialog. kind fixes the host type: 0 and 2 are
 * cpFragment (the match dates), 1 and any other value are AddplayerFragment (the appointment). A
 * host of another type throws ClassCastException, and choice selects which field receives the
 * result.
 */
public final class DateTimeDialogListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final BaseFragment host;
	public final View view;
	public final Integer choice;

	/**
	 * choice is unboxed when it is compared, so it must not be null.
	 */
	public DateTimeDialogListener(BaseFragment host, View view, Integer choice, int kind) {
		this.kind = kind;
		this.host = host;
		this.view = view;
		this.choice = choice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (kind) {
		case 0:
			cpFragment target = (cpFragment) host;
			DatePicker dlgDate = (DatePicker) view
					.findViewById(R.id.date_pick);
			// DatePicker months start at 0, which is why each text adds 1: a picked month of 0 is
			// shown as 1.
			int month = dlgDate.getMonth();
            int year = dlgDate.getYear();
            int day = dlgDate.getDayOfMonth();
			TimePicker dlgTime = (TimePicker) view
					.findViewById(R.id.time_pick);
            // getCurrentHour returns 0 to 23, so the text is in 24-hour form.
            int hour = dlgTime.getCurrentHour();
            int minute = dlgTime.getCurrentMinute();

			// The padded hour and minute are built once and shared by all three choices.
			String hours = DatabaseHelper.pad(hour);
			String minutes = DatabaseHelper.pad(minute);
			// choice 0, 1 and 2 fill the start, end and match-date fields; any other value writes
			// nothing.
			if (choice == 0) {
					target.dateText = (TextView) target.rootView.findViewById(R.id.txt_start_dates);
					target.dateText.setText(DatabaseHelper.pad(day) + "-"
						 + DatabaseHelper.pad((month + 1)) + "-" + year + " " + hours
								+ ":" + minutes);
				} else if (choice == 1) {
					target.dateText = (TextView) target.rootView.findViewById(R.id.txt_end_dates);
					target.dateText.setText(DatabaseHelper.pad(day) + "-"
							+ DatabaseHelper.pad(month + 1) + "-" + year + " " + hours
							+ ":" + minutes);
				} else if (choice == 2) {
					target.dateText = (TextView) target.rootView.findViewById(R.id.txt_match_Date);
					target.dateText.setText(DatabaseHelper.pad(day) + "-"
							+ DatabaseHelper.pad(month + 1) + "-" + year + " " + hours
							+ ":" + minutes);
				}
			return;
		case 1:
			AddplayerFragment target1 = (AddplayerFragment) host;
			DatePicker dlgDate1 = view
					.findViewById(R.id.date_pick);
			int month1 = dlgDate1.getMonth();
            int year1 = dlgDate1.getYear();
            int day1 = dlgDate1.getDayOfMonth();
			// For choice 0 or 1 the date is written here as month-day-year. The write after the
			// time is read repeats it for every choice and also fills the time field with
			// hour:minute.
			if (choice == 0 || choice == 1) {
					((TextView) target1.rootView.findViewById(R.id.txt_date_appoint)).setText(
							new StringBuilder().append(DatabaseHelper.pad(month1 + 1)).append("-")
								.append(DatabaseHelper.pad(day1)).append("-").append(year1).append(" "));
				}
			TimePicker dlgTime1 = view.findViewById(R.id.time_pick);
            int hour1 = dlgTime1.getCurrentHour();
            int minute1 = dlgTime1.getCurrentMinute();

				((TextView) target1.rootView.findViewById(R.id.txt_date_appoint)).setText(
						new StringBuilder().append(DatabaseHelper.pad(month1 + 1)).append("-")
								.append(DatabaseHelper.pad(day1)).append("-").append(year1).append(" "));
				// time
				String hoursList1 = DatabaseHelper.pad(hour1);
				String minutesList1 = DatabaseHelper.pad(minute1);
				((TextView) target1.rootView.findViewById(R.id.txt_time_appoint)).setText(hoursList1 + ":" + minutesList1);
				// convert string to integers
				// Remove blanks
				hoursList1 = hoursList1.replace(" ", "");
				// Spaces are stripped from both padded strings so that parseInt sees only digits.
				minutesList1 = minutesList1.replace(" ", "");
				int hoursDuration1 = Integer.parseInt(hoursList1);
				int minutesDuration1 = Integer.parseInt(minutesList1);

				// The calendar starts at midnight of the picked day. month1 stays zero-based here,
				// which is what GregorianCalendar expects.
				Calendar cal = new GregorianCalendar(year1, month1, day1);
			cal.set(Calendar.HOUR, hoursDuration1);
			cal.set(Calendar.MINUTE, minutesDuration1);
			// inputText is reused for two lookups: first the comments box, read as the event
			// description, then the email box.
			target1.inputText = target1.rootView.findViewById(R.id.textcomments);
			String strDescription = target1.inputText.getText().toString();
			target1.inputText = target1.rootView.findViewById(R.id.txt_email);
			String strEmail = target1.inputText.getText().toString();
			// The intent goes to startActivity, so another app shows the prefilled event and this
			// class gets no result back.
			Intent calIntent = new Intent(
					Intent.ACTION_INSERT,
					CalendarContract.Events.CONTENT_URI);
			calIntent.setData(CalendarContract.Events.CONTENT_URI);
            calIntent.putExtra(CalendarContract.Events.TITLE, "Tennis Appointment");
            calIntent.putExtra(CalendarContract.Events.DESCRIPTION, strDescription);
            calIntent.putExtra(CalendarContract.Events.HAS_ALARM, true);
            // The begin time is passed in epoch milliseconds.
            calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTime().getTime());

            // "All Day" sets the end six hours after the begin time, 21,600,000 ms. Any other
            // duration must read like "2 hour": stripping " hour" leaves 2, which puts the end
            // 7,200,000 ms after the start. Text that is not a number after stripping makes
            // parseInt throw NumberFormatException.
            if (target1.duration.equals("All Day")) {
				calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (cal.getTime().getTime() + (1000 * 3600 * 6)));
			} else {
				calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                int intDur = Integer.parseInt(target1.duration.replace(" hour", ""));
                // The product is int arithmetic, so durations up to 596 hours fit and 597 passes
                // Integer.MAX_VALUE.
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (cal.getTime().getTime() + (1000 * 3600 * intDur)));
			}
			// eventId is sent as a string under the _ID key.
			calIntent.putExtra(CalendarContract.Events._ID, String.valueOf(target1.eventId));
			// The email extra is added only when the text contains "@"; otherwise none is sent.
			if (strEmail.contains("@")) {
				calIntent.putExtra(Intent.EXTRA_EMAIL, strEmail);
			}
			target1.startActivity(calIntent);
			return;
		case 2:
			// Same steps as kind 0.
			cpFragment target2 = (cpFragment) host;
			DatePicker dlgDate2 = view
					.findViewById(R.id.date_pick);
			int month2 = dlgDate2.getMonth();
            int year2 = dlgDate2.getYear();
            int day2 = dlgDate2.getDayOfMonth();
			TimePicker dlgTime2 = view
					.findViewById(R.id.time_pick);
            int hour2 = dlgTime2.getCurrentHour();
            int minute2 = dlgTime2.getCurrentMinute();

			String hours2 = DatabaseHelper.pad(hour2);
			String minutes2 = DatabaseHelper.pad(minute2);
			if (choice == 0) {
					target2.dateText = target2.rootView.findViewById(R.id.txt_start_dates);
					target2.dateText.setText(DatabaseHelper.pad(day2) + "-"
						 + DatabaseHelper.pad((month2 + 1)) + "-" + year2 + " " + hours2
								+ ":" + minutes2);
				} else if (choice == 1) {
					target2.dateText = target2.rootView.findViewById(R.id.txt_end_dates);
					target2.dateText.setText(DatabaseHelper.pad(day2) + "-"
							+ DatabaseHelper.pad(month2 + 1) + "-" + year2 + " " + hours2
							+ ":" + minutes2);
				} else if (choice == 2) {
					target2.dateText = target2.rootView.findViewById(R.id.txt_match_Date);
					target2.dateText.setText(DatabaseHelper.pad(day2) + "-"
							+ DatabaseHelper.pad(month2 + 1) + "-" + year2 + " " + hours2
							+ ":" + minutes2);
				}
			return;
		default:
			// Same steps as kind 1.
			AddplayerFragment target3 = (AddplayerFragment) host;
			DatePicker dlgDate3 = view
					.findViewById(R.id.date_pick);
			int month3 = dlgDate3.getMonth();
            int year3 = dlgDate3.getYear();
            int day3 = dlgDate3.getDayOfMonth();
			if (choice == 0 || choice == 1) {
					((TextView) target3.rootView.findViewById(R.id.txt_date_appoint)).setText(
							new StringBuilder().append(DatabaseHelper.pad(month3 + 1)).append("-")
								.append(DatabaseHelper.pad(day3)).append("-").append(year3).append(" "));
                }
			TimePicker dlgTime3 = view.findViewById(R.id.time_pick);
            int hour3 = dlgTime3.getCurrentHour();
            int minute3 = dlgTime3.getCurrentMinute();

				((TextView) target3.rootView.findViewById(R.id.txt_date_appoint)).setText(
						new StringBuilder().append(DatabaseHelper.pad(month3 + 1)).append("-")
								.append(DatabaseHelper.pad(day3)).append("-").append(year3).append(" "));
				// time
				String hoursList2 = DatabaseHelper.pad(hour3);
				String minutesList2 = DatabaseHelper.pad(minute3);
				((TextView) target3.rootView.findViewById(R.id.txt_time_appoint)).setText(hoursList2 + ":" + minutesList2);
				// convert string to integers
				// Remove blanks
				hoursList2 = hoursList2.replace(" ", "");
				minutesList2 = minutesList2.replace(" ", "");
				int hoursDuration2 = Integer.parseInt(hoursList2);
				int minutesDuration2 = Integer.parseInt(minutesList2);

				Calendar cal1 = new GregorianCalendar(year3, month3, day3);
			cal1.set(Calendar.HOUR, hoursDuration2);
			cal1.set(Calendar.MINUTE, minutesDuration2);
			target3.inputText = target3.rootView.findViewById(R.id.textcomments);
			String strDescription1 = target3.inputText.getText().toString();
			target3.inputText = target3.rootView.findViewById(R.id.txt_email);
			String strEmail1 = target3.inputText.getText().toString();
			Intent calIntent1 = new Intent(
					Intent.ACTION_INSERT,
					CalendarContract.Events.CONTENT_URI);
			calIntent1.setData(CalendarContract.Events.CONTENT_URI);
            calIntent1.putExtra(CalendarContract.Events.TITLE, "Tennis Appointment");
            calIntent1.putExtra(CalendarContract.Events.DESCRIPTION, strDescription1);
            calIntent1.putExtra(CalendarContract.Events.HAS_ALARM, true);
            calIntent1.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal1.getTime().getTime());

            if (target3.duration.equals("All Day")) {
				calIntent1.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                calIntent1.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (cal1.getTime().getTime() + (1000 * 3600 * 6)));
			} else {
				calIntent1.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                // The same int limit applies here: 597 hours or more passes Integer.MAX_VALUE.
                int intDur2 = Integer.parseInt(target3.duration.replace(" hour", ""));
                calIntent1.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (cal1.getTime().getTime() + (1000 * 3600 * intDur2)));
			}
			calIntent1.putExtra(CalendarContract.Events._ID, String.valueOf(target3.eventId));
			if (strEmail1.contains("@")) {
				calIntent1.putExtra(Intent.EXTRA_EMAIL, strEmail1);
			}
			target3.startActivity(calIntent1);
			return;
		}
	}

}
