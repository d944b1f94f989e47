// Stand-in for AndroidPicker's (cn.qqtheme.framework) DatePicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

// Year-month-day wheels on android.widget.DatePicker in spinner mode; the picked month and day are given as
// two-digit strings.
public class DatePicker extends WheelPicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar start = date(1970, 1, 1);
    private final Calendar end = date(2050, 12, 31);
    private final Calendar selected = Calendar.getInstance();
    private OnDatePickListener listener;
    private android.widget.DatePicker datePicker;

    /**
     * Only the year-month-day mode exists here; AndroidPicker's DatePicker also takes a mode
     * (year-month, month-day) in a second constructor and calls the listener that matches it.
     */
    public DatePicker(Activity activity) {
        super(activity);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public void setRangeStart(int year, int month, int day) {
        start.setTimeInMillis(date(year, month, day).getTimeInMillis());
    }

    public void setRangeEnd(int year, int month, int day) {
        end.setTimeInMillis(date(year, month, day).getTimeInMillis());
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.setTimeInMillis(date(year, month, day).getTimeInMillis());
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        datePicker = new android.widget.DatePicker(activity);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());
        Calendar shown = selected;
        if (shown.before(start)) {
            shown = start;
        } else if (shown.after(end)) {
            shown = end;
        }
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        return datePicker;
    }

    @Override
    protected void onSubmit() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        selected.setTimeInMillis(date(year, month, day).getTimeInMillis());
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                    String.format(Locale.US, "%02d", month), String.format(Locale.US, "%02d", day));
        }
    }
}
