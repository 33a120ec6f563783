/*
 * Checks DateUtils.formatTime on times in the server's "yyyy-MM-dd HH:mm:ss" form and
 * DateUtils.isValidDate on "yyyy-MM-dd" birthdays. Every time is built from the current clock, so
 * the tests hold on any day.
 */
package app.chat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The times the message and notice lists show, and the birthday picker's age rule. */
public class DateUtilsTest {

    /**
     * Uses the default time zone and locale, as DateUtils must when it parses the same text.
     */
    private static String serverTime(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    @Test
    public void listTimeDependsOnHowLongAgo() {
        // A time earlier today (00:05) must show only the hour and minutes.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 5);
        assertEquals("00:05", DateUtils.formatTime(serverTime(time)));

        // A date in an earlier year must show the full date, such as YEAR-03-04.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 4);
        assertEquals(lastYear.get(Calendar.YEAR) + "-03-04", DateUtils.formatTime(serverTime(lastYear)));

        // Text that does not parse gives an empty string, not an exception.
        assertEquals("", DateUtils.formatTime("not a time"));
    }

    @Test
    public void birthdayMustMakeTheUserEighteen() {
        // A birth date exactly 18 years ago today is accepted; one day later, the user is not yet
        // 18 and the date is refused.
        Calendar eighteen = Calendar.getInstance();
        eighteen.add(Calendar.YEAR, -18);
        assertTrue(DateUtils.isValidDate(new SimpleDateFormat("yyyy-MM-dd").format(eighteen.getTime())));
        eighteen.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(DateUtils.isValidDate(new SimpleDateFormat("yyyy-MM-dd").format(eighteen.getTime())));
    }
}
