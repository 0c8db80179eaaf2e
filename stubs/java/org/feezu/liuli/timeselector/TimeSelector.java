/* Stand-in for the org.feezu.liuli.timeselector library: a dialog that picks a date within a range. */
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a date picker that allows the days from startDate to endDate (both "yyyy-MM-dd HH:mm") and
 * opens on today, or on the nearer end of the range when today lies outside it. Setting the date
 * hands "yyyy-MM-dd 00:00" to the ResultHandler; cancelling hands nothing.
 */
public class TimeSelector {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        /** Year, month and day only; the time of the result is 00:00. */
        YMD
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private MODE mode = MODE.YMD;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        long now = System.currentTimeMillis();
        Calendar initial = Calendar.getInstance();
        initial.setTimeInMillis(Math.max(start.getTime(), Math.min(end.getTime(), now)));
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth, 0, 0);
                handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(picked.getTime()));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTime());
        dialog.getDatePicker().setMaxDate(end.getTime());
        dialog.show();
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a \"" + FORMAT + "\" date: " + date, e);
        }
    }
}
