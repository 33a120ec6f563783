/*
 * Shows a centered birth-date picker built from three wheels, with years from 1950 up to eighteen
 * years before the current year. onCreate fills the wheels and attaches the Year/Month/Day change
 * listeners, which reach back through the static accessors to resize the day wheel and refresh the
 * date label. It then preselects initialDate or the stored user's birthday. On confirm the wheel
 * indices become a yyyy-MM-dd string, which is validated and passed to DateSelectListener.
 * setListener and initialDate must be set before onCreate, and getSelectedDate returns an empty
 * string while no listener is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.model.User;
import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.NumberPickerView;

public class DatePickerDialog2 extends BottomDialog implements View.OnClickListener {
    public String tag = "DatePickerDlg";

    //选中出生日期后的监听
    public DateSelectListener listener;

    public void setListener(DateSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_picker_dialog;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams attrs) {
        super.applyLayoutParams(attrs);
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();

        attrs.width = (int) (displayMetrics.widthPixels * 0.8);
    }

    /**
     * Gravity ends up CENTER, since the second setGravity call replaces the BOTTOM set just before
     * it.
     */
    @Override
    public void applyWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setGravity(Gravity.CENTER);
    }


    public  TextView dateView;
    public  NumberPickerView yearPicker;
    public  NumberPickerView monthPicker;
    public  NumberPickerView dayPicker;

    public  TextView confirmButton;
    public  TextView cancelButton;


    public DatePickerDialog2(Context context) {
        super(context);
    }

    public static NumberPickerView getYearPicker(DatePickerDialog2 dialog) {
        return dialog.yearPicker;
    }

    public static NumberPickerView getMonthPicker(DatePickerDialog2 dialog) {
        return dialog.monthPicker;
    }

    public static String getSelectedDateString(DatePickerDialog2 dialog) {
        return dialog.getSelectedDate();
    }

    public static TextView getDateView(DatePickerDialog2 dialog) {
        return dialog.dateView;
    }

    public static void setDayCount(DatePickerDialog2 dialog, int count) {
        dialog.updateDayCount(count);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelButton) {
            dismiss();
        } else if (id == R.id.confirmButton) {
            String date = getSelectedDate();
            Logger.logError(tag, "selectDate = " + date);
            // An invalid date shows a toast and leaves the dialog open so the wheels can be
            // adjusted.
            if(DateUtils.isValidDate(date)){
                if(listener!=null)listener.onDateSelected(date);
                dismiss();
            }else{
                ToastUtils.show(R.string.date_disqualification);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yearPicker = findViewById(R.id.year_picker);
        monthPicker = findViewById(R.id.month_picker);
        dayPicker = findViewById(R.id.day_picker);

        confirmButton = findViewById(R.id.confirmButton);
        cancelButton = findViewById(R.id.cancelButton);
        dateView = findViewById(R.id.dateView);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Wheels stop at their ends instead of wrapping, so scrolling past the last year does not
        // jump back to 1950.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(false);
        dayPicker.setWrapSelectorWheel(false);

        //设置当前选中日期
        dateView.setText(DateUtils.getCurrentDate());

        //设置所有年份
        int yearCount = DateUtils.getCurrentYear() - 18 - 1950 + 1;
        // For a current year Y the list holds Y−1967 entries, 1950 through Y−18.
        String[] years = new String[yearCount];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(i + 1950);
        }
        yearPicker.setDisplayedValues(years);
        yearPicker.setMaxValue(yearCount - 1);
        yearPicker.setMinValue(0);
        // Index 49 exists only while the list holds at least 50 years; the birthday or initialDate
        // applied below may replace it.
        yearPicker.setValue(49);//选中1999年

        //设置所有月份
        String[] months;
        months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = (i + 1) + ApiClient.getString(R.string.month);
        }
        monthPicker.setDisplayedValues(months);
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setMinValue(0);
        monthPicker.setValue(0);//选中1月

        /*设置所有天*/
        String[] days;
        // All 31 days are offered at first; the month and year listeners shrink this to the real
        // month length once those wheels move.
        days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + ApiClient.getString(R.string.day);
        }
        dayPicker.setDisplayedValues(days);
        dayPicker.setMaxValue(days.length - 1);
        dayPicker.setMinValue(0);
        dayPicker.setValue(0);//选中1日


        monthPicker.setOnValueChangedListener(new MonthChangeListener(this));
        yearPicker.setOnValueChangedListener(new YearChangeListener(this));
        dayPicker.setOnValueChangedListener(new DayChangeListener(this));


        //设置已选日期
        if (TextUtils.isEmpty(initialDate)) {
            User owner = AppServices.getInstance().store;
            if (owner != null) {
                String d = DateUtils.formatDate(owner.getBirthday(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                setInitDate(d);
            }
        }else {
            String d = DateUtils.formatDate(initialDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            setInitDate(d);
        }


    }

    public final String getSelectedDate() {
        //获取已选日期
        int selectedYear = yearPicker.getValue() + 1950;
        int selectedMonth = monthPicker.getValue() + 1;
        int selectedDay = dayPicker.getValue() + 1;

        String sDate = "";
        // With no listener the result stays empty, and the wheel listeners then pass that empty
        // string on to the date label too.
        if (listener != null) {
            String m = "-";
            String d = "-";
            // Values below 10 take a "-0" prefix and the rest "-", padding month and day to two
            // digits for the yyyy-MM-dd form the listeners parse.
            if (selectedMonth < 10)
                m = StringHelpers.concatStringInt("-0", selectedMonth);
            else
                m = StringHelpers.concatStringInt(m, selectedMonth);

            if (selectedDay < 10)
                d = StringHelpers.concatStringInt("-0", selectedDay);
             else
                d = StringHelpers.concatStringInt(d, selectedDay);

            sDate = selectedYear + m + d;
        }

        return sDate;
    }

    public final void updateDayCount(int dayCount) {
        String[] newDays = new String[dayCount];
        for (int i = 0; i < newDays.length; i++) {
            newDays[i] = (i + 1) + ApiClient.getString(R.string.day);
        }
        //天数增加时先设置显示值，减少时先设置最大值
        if (dayPicker.getMaxValue() < newDays.length) {
            dayPicker.setDisplayedValues(newDays);
            dayPicker.setMaxValue(dayCount - 1);
            dayPicker.setMinValue(0);
            dayPicker.setValue(0);
        } else {
            dayPicker.setMaxValue(dayCount - 1);
            dayPicker.setMinValue(0);
            dayPicker.setDisplayedValues(newDays);
            dayPicker.setValue(0);
        }
    }


    public String initialDate;//初始日期

    public void setInitDate(String initDate) {
        //初始化出生年月日

        Log.e(tag,"initDate-date = "+initDate);

        if (TextUtils.isEmpty(initDate))
            return;

        // Input such as 1999/3/7 yields three parts; fewer parts are ignored, and a non-numeric
        // part makes Integer.parseInt throw NumberFormatException.
        String date[] = initDate.split("/");
        if (date.length >= 3) {
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            Log.e(tag,"initDate-year = "+year);
            Log.e(tag,"initDate-day = "+day);
            Log.e(tag,"initDate-month = "+month);

            int yearIndex = year - 1950;
            int monthIndex = month - 1;
            int dayIndex = day - 1;



            Log.e(tag,"initDate-yearIndex = "+yearIndex);
            Log.e(tag,"initDate-monthIndex = "+monthIndex);
            Log.e(tag,"initDate-dayIndex = "+dayIndex);
            // A year before 1950 leaves all three wheels unchanged; a year past the last entry
            // still sets day and month but not year. The day is checked against the day wheel's
            // current range.
            if (dayIndex >= 0 && monthIndex >= 0 && yearIndex >= 0) {
                if (dayIndex <= dayPicker.getMaxValue()) {
                    dayPicker.setValue(dayIndex);
                }
                if (monthIndex <= monthPicker.getMaxValue()) {
                    monthPicker.setValue(monthIndex);
                }
                if (yearIndex <= yearPicker.getMaxValue()) {
                    yearPicker.setValue(yearIndex);
                }
            }
        }
    }


    /**
     * 确定事件
     */
    public interface DateSelectListener {
        void onDateSelected(String date);
    }

}
