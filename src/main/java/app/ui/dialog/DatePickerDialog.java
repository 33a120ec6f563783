/*
 * Lets the user pick a date that is not before today and that DateUtils.isMoreThanOneMonth does
 * not reject. The date is written as yyyy-MM-dd into the date view of the PublishProgramActivity
 * reached through the listener. onActivityCreated starts the picker at today and stores
 * selectedDate. On API 23 and above onDateChanged keeps selectedDate current, while below 23 the
 * confirm click reads the picker itself. Clear and cancel both empty the date view. Each branch
 * casts the listener to PublishProgramStepListener.
 */
package app.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import app.chat.util.DateUtils;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.me.callback.PublishProgramStepListener;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

import common.util.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDialog2 implements View.OnClickListener, DatePicker.OnDateChangedListener {
    public DatePicker datePicker;
    public TextView clearView;
    public TextView cancelView;
    public TextView confirmView;

    /**
     * Holds a yyyy-MM-dd string once onActivityCreated has run; confirm validates it and then
     * publishes it.
     */
    public String selectedDate;
    public DateSelectListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.my_date_picker_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        // Passing this registers onDateChanged.
        datePicker.init(year, month, day, this);
        updateSelectedDate();
    }

    public final void updateSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Only the date fields are set, so the time stays at the current time; the format pattern
        // drops it anyway, and picker month 0 formats as 01.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        selectedDate = sdf.format(calendar.getTime());
    }

    @Override
    public void bindViews(View rootView) {
        datePicker = rootView.findViewById(R.id.tag_data_picker);
        clearView = rootView.findViewById(R.id.tv_clear);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);

        clearView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear: {
                if (listener != null) {
                    // Clear empties the date view instead of passing a value. With a null listener
                    // nothing changes except the dismiss.
                    PublishProgramActivity.getDateView(((PublishProgramStepListener) listener).activity).setText("");
                }
                dismiss();
            }
            break;
            case R.id.tv_confirm: {
                // Below API 23 the date is read from the picker here instead of in onDateChanged
                if (Build.VERSION.SDK_INT < 23) {
                    Calendar calender1 = Calendar.getInstance();
                    // The time is zeroed to midnight, although the formatted string keeps only the
                    // date.
                    calender1.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
                    calender1.set(Calendar.MILLISECOND, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    selectedDate = sdf.format(calender1.getTime());
                }
                Logger.logError("AbsDialogFragment", "onClick-dateTime = " + selectedDate);
                // Both strings use the yyyy-MM-dd pattern, so the comparison is between midnights,
                // and today itself does not count as before today.
                boolean isBeforeToday = isBeforeToday(selectedDate, DateUtils.getTodayString("yyyy-MM-dd"));
                boolean moreThanOneMon = DateUtils.isMoreThanOneMonth(selectedDate);
                Logger.logError("AbsDialogFragment", "onClick-isBeforeToday = " + isBeforeToday);
                Logger.logError("AbsDialogFragment", "onClick-moreThanOneMon = " + moreThanOneMon);
                if (isBeforeToday) {
                    ToastUtils.showToast(R.string.commit_date_can_before_today);
                    // Returning skips dismiss, so the dialog stays open for another pick.
                    return;
                }
                if (moreThanOneMon) {
                    ToastUtils.showToast(R.string.commit_date_can_more_one_month);
                    return;
                }
                Logger.logError("AbsDialogFragment", "onClick-dateTime2 = " + selectedDate);
                if (listener != null) {
                    PublishProgramActivity.getDateView(((PublishProgramStepListener) listener).activity).setText(selectedDate);
                }
                dismiss();
            }
            break;
            case R.id.tv_cancel: {
                if (listener != null) {
                    PublishProgramActivity.getDateView(((PublishProgramStepListener) listener).activity).setText("");
                }
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // This check pairs with the one in onClick: below API 23 the update is skipped here and
        // done on confirm instead.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        updateSelectedDate();
    }

    /**
     * Parses both strings with the same pattern and compares their millisecond values. If parsing
     * fails it prints the stack trace and returns false, so the date passes this check.
     */
    private boolean isBeforeToday(String date, String today) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateCurrent = df.parse(date);
            Date dateToday = df.parse(today);
            return dateCurrent.getTime() < dateToday.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Has no members; onClick casts implementations to PublishProgramStepListener to reach the
     * activity.
     */
    public interface DateSelectListener {
    }
}
