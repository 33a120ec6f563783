/*
 * Receives the date picked in DatePickerDialog2 as a yyyy-MM-dd string and writes it into the
 * fragment twice: reformatted with a time part into the birthday field, and as a year-month-day
 * label.
 */
package app.login.ui;

import app.chat.util.DateUtils;
import app.ui.dialog.DatePickerDialog2;

public class BirthdayPickListener implements DatePickerDialog2.DateSelectListener {

    public final PerfectInfoFragment fragment;

    public BirthdayPickListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String birthStr) {
        fragment.birthday = DateUtils.convert(birthStr, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        // For example, 1995-03-08 is shown as 1995年03月08日.
        fragment.birthdayText.setText(DateUtils.convert(birthStr, "yyyy-MM-dd", "yyyy年MM月dd日"));
    }
}
