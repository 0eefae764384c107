/*
 * Static date and time helpers built on SimpleDateFormat and Calendar, with no shared state; each
 * call creates its own formatter, then either reads the current time or parses a given string.
 */
package com.lantelio.base.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {


    public static long getCurTimeMilisec() {
        return System.currentTimeMillis();
    }

    public static long getTimeMilisec(final String time) throws ParseException {
        // No Locale is passed, so parsing uses the device's default locale and time zone; the
        // input must start in the dd-MM-yyyy HH:mm:ss form or a ParseException is thrown.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = sdf.parse(time);
        return date.getTime();
    }

    public static String getCurDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getCurDateTime1() {
        // Same as getCurDateTime but with dashes, matching the pattern that getTimeMilisec parses.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.UK);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getCurMonth() {
        final Calendar cal = Calendar.getInstance();
        // MMMM with Locale.UK yields the full English month name, such as "March".
        final DateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.UK);
        return dateFormat.format(cal.getTime());
    }

    public static int getCurMonthNumber() {
        final Calendar cal = Calendar.getInstance();
        final DateFormat dateFormat = new SimpleDateFormat("MM", Locale.UK);
        return Integer.parseInt(dateFormat.format(cal.getTime())) + 3;
    }

    public static int getCurYearNumber() {
        final Calendar cal = Calendar.getInstance();
        final DateFormat dateFormat = new SimpleDateFormat("YY", Locale.UK);
        return Integer.parseInt(dateFormat.format(cal.getTime())) + 1;
    }

    public static String beautifyDate(final String date) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        Date parsedDate = simpleDateFormat.parse(date);
        // Reformats a dd-MM-yyyy string with the month spelled out, so month 01 becomes "January"
        // between the day and the four-digit year.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMMM yyyy", Locale.UK);
        return simpleDateFormat1.format(parsedDate);
    }

    public static int getDayOfMonth(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.MONTH is zero-based: January returns 0 and December returns 11.
     */
    public static int getMonthOfYear(){
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
