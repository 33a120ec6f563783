package app.chat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date strings as the server sends them ("yyyy-MM-dd HH:mm:ss") and as the pickers build them
 * ("yyyy-MM-dd"), reformatted for display.
 */
public final class DateUtils {

    /**
     * Reformats date from the pattern from to the pattern to; "" when it can't be read.
     */
    public static String formatDate(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(date));
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    public static String format(String date, String from, String to) {
        return formatDate(date, from, to);
    }

    public static String convert(String date, String from, String to) {
        return formatDate(date, from, to);
    }

    public static String convertFormat(String date, String from, String to) {
        return formatDate(date, from, to);
    }

    /**
     * A server time as the lists show it: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier
     * this year, else "yyyy-MM-dd".
     */
    public static String formatTime(String createTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm").format(date);
    }

    public static String formatMinutes(int minutes) {
        return minutes >= 60 ? minutes / 60 + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getCurrentDate() {
        return getCurrentDate("yyyy-MM-dd");
    }

    public static String getTodayString(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String format(String pattern) {
        return getCurrentDate(pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getHour() {
        return getCurrentHour();
    }

    /**
     * month is 1-based.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * date is "yyyy-MM-dd".
     */
    public static boolean isToday(String date) {
        return getCurrentDate("yyyy-MM-dd").equals(date);
    }

    /**
     * True when the "yyyy-MM-dd" date lies more than one month after today.
     */
    public static boolean isMoreThanOneMonth(String date) {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, 1);
        return date != null && date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(limit.getTime())) > 0;
    }

    /**
     * A birthday ("yyyy-MM-dd") qualifies when it can be read and makes the user at least 18.
     */
    public static boolean isValidDate(String date) {
        return !formatDate(date, "yyyy-MM-dd", "yyyy-MM-dd").isEmpty() && ToastUtils.calculateAge(date) >= 18;
    }
}
