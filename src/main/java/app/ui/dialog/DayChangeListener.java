/*
 * Refreshes the dialog's date label when the day wheel moves, reformatting the yyyy-MM-dd
 * selection with the localized year, month and day suffixes; unlike the month and year listeners
 * it leaves the day count alone, since the day cannot change the month's length.
 */
package app.ui.dialog;

import app.chat.util.DateUtils;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.NumberPickerView;

/**
 * 天滑动监听器
 */
public class DayChangeListener implements NumberPickerView.OnValueChangeListener {

    public final DatePickerDialog2 dialog;

    public DayChangeListener(DatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        DatePickerDialog2.getDateView(dialog).setText(DateUtils.formatDate(DatePickerDialog2.getSelectedDateString(dialog), "yyyy-MM-dd",
                "yyyy" + ApiClient.getString(R.string.year)
                        + "MM" + ApiClient.getString(R.string.month)
                        + "dd" + ApiClient.getString(R.string.day)));
    }

}
