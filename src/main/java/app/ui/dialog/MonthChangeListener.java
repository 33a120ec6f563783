/*
 * Keeps the day wheel in step with the chosen month. On each month change it reads the year and
 * month indices and turns them into a calendar year and month. It asks DateUtils for that month's
 * day count and rebuilds the day wheel, which resets it to day 1. It then refreshes the date
 * label.
 */
package app.ui.dialog;

import app.chat.util.DateUtils;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.NumberPickerView;

/**
 * 月份滑动监听器
 */
public class MonthChangeListener implements NumberPickerView.OnValueChangeListener {
    public final DatePickerDialog2 dialog;

    public MonthChangeListener(DatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        int year = DatePickerDialog2.getYearPicker(dialog).getValue() + 1950;
        int month = DatePickerDialog2.getMonthPicker(dialog).getValue() + 1;

        int dayCount = DateUtils.getDaysInMonth(year, month);

        DatePickerDialog2.setDayCount(dialog, dayCount);

        DatePickerDialog2.getDateView(dialog).setText(DateUtils.formatDate(DatePickerDialog2.getSelectedDateString(dialog), "yyyy-MM-dd",
                "yyyy" + ApiClient.getString(R.string.year)
                        + "MM" + ApiClient.getString(R.string.month)
                        + "dd" + ApiClient.getString(R.string.day)));
    }

}
