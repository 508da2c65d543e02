/*
 * Calendar and Date helpers for week bounds, fixed-format and locale-aware text, day and month
 * comparison, whole-day differences and parsing of year-month-day strings. A new formatter is
 * created on each call, so no SimpleDateFormat instance is shared between callers. Locale-aware
 * methods use the first locale of the given context's resources and fall back to the JVM default
 * when the context is null, a default that LocaleUtils replaces when it applies a language.
 * Comparisons format both dates into zero-padded text and compare the strings.
 */
package com.obralix.app.dialogs;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Patterns for the short weekday and month-day formatters; the public ones can be passed to
     * formatDate by callers.
     */
    private static String weekdayPattern = "EEE";
    private static String monthDayPattern = "MMM dd";
    public static String weekdayShortPattern = "E";
    public static String fullDatePattern = "EEEE, dd MMMM";

    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static Calendar nextSunday(Calendar calendar) {
        // Works on a clone so the caller's calendar is untouched, and the time of day is kept. A
        // Sunday is returned as is, while a Wednesday moves forward four days; the loop never
        // needs more than six steps.
        Calendar calNext = (Calendar) calendar.clone();
        for (int i = 0; i < 7; i++) {
            if (calNext.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                break;
            }
            calNext.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calNext;
    }

    /**
     * Mirror of nextSunday moving backwards: a Wednesday goes back two days, a Monday stays where
     * it is.
     */
    public static Calendar previousMonday(Calendar calendar) {
        Calendar calPre = (Calendar) calendar.clone();
        for (int i = 0; i < 7; i++) {
            if (calPre.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                break;
            }
            calPre.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calPre;
    }

    public static String formatIsoDate(Calendar calendar) {
        // The fixed English locale makes the output independent of the device language.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.format(calendar.getTime());
    }

    public static String formatDayMonth(Date date, Context context) {
        if (context != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", LocaleUtils.getPrimaryLocale(context.getResources()));
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    public static String formatDayOfMonth(Date date, Context context) {
        if (context != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", LocaleUtils.getPrimaryLocale(context.getResources()));
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    public static String formatYear(Date date, Context context) {
        if (context != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", LocaleUtils.getPrimaryLocale(context.getResources()));
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    public static String formatMonthDay(Date date, Context context) {
        if (context != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(monthDayPattern, LocaleUtils.getPrimaryLocale(context.getResources()));
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(monthDayPattern, Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    public static String formatWeekdayShort(Date date, Context context) {
        if (context != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(weekdayPattern, LocaleUtils.getPrimaryLocale(context.getResources()));
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(weekdayPattern, Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    public static int compareMonths(Date date, Date otherDate) {
        // Zero-padded year-month text sorts in time order, so string comparison orders the months
        // while years have four digits; only the sign of the result matters, not its size.
        DateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        return monthFormat.format(date).compareTo(monthFormat.format(otherDate));
    }

    /**
     * Same approach per day: two times within one day compare as 0, and the default time zone
     * decides which day each Date falls on.
     */
    public static int compareDays(Date d1, Date d2) {
        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dayFormat.format(d1).compareTo(dayFormat.format(d2));
    }

    public static long daysBetween(Calendar fromDate, Calendar toDate) {
        // Daylight saving time is added back, so a day of 23 or 25 hours still counts as one.
        long diff = (toDate.getTimeInMillis() + toDate.get(Calendar.DST_OFFSET))
                - (fromDate.getTimeInMillis() + fromDate.get(Calendar.DST_OFFSET));
        // The absolute value makes argument order irrelevant, and toDays truncates, so 36 hours
        // count as 1 day.
        long days = TimeUnit.MILLISECONDS.toDays(Math.abs(diff));
        return days;
    }

    public static Calendar parseDate(String strDate) {
        Calendar calendar = Calendar.getInstance();
        // Expects at least three dash-separated integers, year, 1-based month and day; fewer parts
        // throw ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
        String[] split = strDate.trim().split("-");
        int month = Integer.parseInt(split[1]) - 1;
        // A month of 0 is clamped to January instead of rolling back into the previous year.
        if (month < 0) {
            month = 0;
        }
        // Only the date fields are set, so hour, minute and second keep the current time; the
        // lenient calendar rolls an out-of-range day or month forward, for example day 32 into the
        // next month.
        calendar.set(Integer.parseInt(split[0]), month, Integer.parseInt(split[2]));
        return calendar;
    }

    public static String formatTime(int hour, int min) {
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        // The other fields keep today's date; hour 7 and minute 5 give 07:05, and the lenient
        // calendar shows an hour of 25 as 01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        return timeFormat.format(calendar.getTime());
    }

    /**
     * General form of the formatters above, for any pattern.
     */
    public static String formatDate(Date date, String pattern, Context context) {
        if (context != null) {
            return new SimpleDateFormat(pattern, LocaleUtils.getPrimaryLocale(context.getResources())).format(date);
        } else {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
    }
}
