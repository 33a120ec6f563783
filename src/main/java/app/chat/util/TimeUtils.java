/*
 * Formats timestamps as clock times for chat display, picking the today, yesterday or month-day
 * form by comparing local calendar days.
 */
package app.chat.util;

import android.widget.TextView;

import com.milavia.coverface.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtils extends BaseUtils {

    public static DateFormat monthDayTime = new SimpleDateFormat("MM-dd HH:mm");
    public static DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static DateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd");

    static {
        new SimpleDateFormat("昨天 HH:mm");
        new SimpleDateFormat("MM/dd/yyyy HH:mm");
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long time) {
        // A time of 0 stands for now, so it formats the current clock time.
        long millis = time == 0 ? System.currentTimeMillis() : time;
        return timeFormat.format(millis);
    }

    public static void setRelativeTime(TextView textView, long timeMillis) {
        DateFormat dateFormat = monthDayTime;

        long curTime = System.currentTimeMillis();
        // Days become local day numbers since the epoch, so offset is a count of calendar days,
        // also across month and year ends.
        long mDay = (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / 86400000L;
        long cDay = (curTime + TimeZone.getDefault().getOffset(curTime)) / 86400000L;
        long offset = cDay - mDay;
        // For example, a message at 23:30 viewed at 00:10 the next day gives offset 1 and shows
        // the yesterday string followed by 23:30; future times give a negative offset and use the
        // month-day form.
        if (offset == 0) {
            textView.setText(formatTime(timeMillis));
        } else if (offset == 1) {
            textView.setText(textView.getContext().getString(R.string.yesterday)+formatTime(timeMillis));
        } else {
            // timeMillis 0 lands here because its day number is far in the past, and it then shows
            // the current time in month-day form.
            textView.setText(dateFormat.format(timeMillis == 0 ? System.currentTimeMillis() : timeMillis));
        }
    }
}
