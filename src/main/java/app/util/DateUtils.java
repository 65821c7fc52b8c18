/*
 * Turns epoch-millisecond timestamps into day counts, fixed US-locale date and time strings, and
 * relative labels: today, yesterday, or a count of days, weeks, months or years followed by an ago
 * word. formatRelative picks either short English units or localized strings, then buckets the
 * count from daysAgo, which works in the device time zone. daysBetween instead cuts both ends to
 * midnight in Asia/Kolkata.
 */
package app.util;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import app.model2.Language;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Calendar days in the device's default time zone; both ends are cut to midnight, 86400000 ms
     * is one day, and the quotient is rounded to absorb daylight-saving shifts. Future timestamps
     * give negative values.
     */
    private static long daysAgo(long createdAt) {
        Date now = startOfDay(new Date());
        Date createdDate = startOfDay(new Date(createdAt));
        long diff = now.getTime() - createdDate.getTime();
        return Math.round(diff / 86400000.0);
    }

    /**
     * Whole days from cLong1 to cLong2, each cut to Kolkata midnight so the result does not depend
     * on the device zone; positive when cLong2 is later.
     */
    public static long daysBetween(long cLong1, long cLong2) {
        long d1 = startOfDayIst(cLong1);
        long d2 = startOfDayIst(cLong2);
        return daysDiffRaw(d1, d2);
    }

    private static String formatRelative(long createdAt, boolean useShort, Language language) {
        // Short English drops the space between number and unit, giving "3d ago" instead of "3
        // days ago"; the space before the ago word is kept in both modes.
        boolean hasSpace = !(useShort && language == Language.ENGLISH);
        String result = "";

        String space = hasSpace ? " " : "";
        InShortsApp context = InShortsApp.getInstance();
        String today;
        String yesterday;
        String ago;
        String yr;
        String yrs;
        String wk;
        String wks;
        String month;
        String months;
        String days;
        if (useShort && language == Language.ENGLISH) {
            today = "Today";
            yesterday = "Yesterday";
            ago = "ago";
            yr = "y";
            yrs = "y";
            wk = "w";
            wks = "w";
            month = "mo";
            months = "mo";
            days = "d";
        } else {
            // Every other case, including short mode in a non-English language, reads localized
            // strings for the given language through the app instance.
            today = Utilities.getTenantString(context, language, R.string.today);
            yesterday = Utilities.getTenantString(context, language, R.string.yesterday);
            ago = Utilities.getTenantString(context, language, R.string.ago);
            days = Utilities.getTenantString(context, language, R.string.days);
            wk = Utilities.getTenantString(context, language, R.string.week);
            wks = Utilities.getTenantString(context, language, R.string.weeks);
            month = Utilities.getTenantString(context, language, R.string.month);
            months = Utilities.getTenantString(context, language, R.string.months);
            yr = Utilities.getTenantString(context, language, R.string.year);
            yrs = Utilities.getTenantString(context, language, R.string.years);
        }


        long d = daysAgo(createdAt);

        // A future timestamp gives a negative count and so also reads as today.
        if (d < 1) {
            result = today;
        } else if (d < 2) {
            result = yesterday;
        } else {
            if (d < 7) {
                //in last 7 days
                result += d + space + days;
            } else if (d < 30) {
                //in last 30 days
                long week = d / 7;
                // Weeks are floored: 13 days gives 1 with the singular unit, 20 days gives 2 with
                // the plural.
                result += week + space + (week > 1 ? wks : wk);
            } else if (d < 365) {
                //in last 365 days
                long monthCount = d / 30;
                // Months count as 30 days, floored: 45 days gives 1, 364 days gives 12.
                result += monthCount + space
                        + (monthCount > 1 ? months : month);
            } else {
                //older
                long year = d / 365;
                // Years count as 365 days, floored: 800 days gives 2.
                result += year + space + (year > 1 ? yrs : yr);
            }
            result += " " + ago;
        }
        return result;
    }

    public static String formatDate(long date) {
        // A new formatter per call, using the device default zone; output has a two-digit day,
        // abbreviated English month and four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
        return sdf.format(new Date(date));
    }

    public static String formatTime(long time) {
        // Twelve-hour clock with no leading zero on the hour and an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        return sdf.format(new Date(time));
    }

    public static Date startOfDay(Date date) {
        // Uses the device's default zone, which daysAgo relies on for its calendar days.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private static long startOfDayIst(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long daysDiffRaw(long tsA, long tsB) {
        // Integer division truncates toward zero; with both inputs at Kolkata midnight, a zone
        // without daylight saving, the difference is a whole multiple of a day.
        return (tsB - tsA) / 86400000L;
    }

    public static String timeAgoLocalized(long createdAt, Language language) {
        return formatRelative(createdAt, false, language);
    }

    public static String timeAgoEnglish(long createdAt, Language language) {
        // Short units apply only when language is ENGLISH; for any other language this returns the
        // same text as timeAgoLocalized.
        return formatRelative(createdAt, true, language);
    }
}
