/*
 * Converts between date string formats and epoch milliseconds, and tests how much time lies
 * between two instants. UTC output comes from a SimpleDateFormat set to the UTC zone, and local
 * output from the device's default zone; each call builds its own formatter. The day and month
 * checks also record today's timestamp through PrefUtils whenever they return true, so calling
 * them changes stored state.
 */
package com.telbeza.testzapp.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

  /**
   * funtion to get the current date in UTC format
   */
  public static String getCurrentDateInUTC() {
    // Includes milliseconds, unlike getDateInUTC; e.g. the output ends in ".500" for an instant
    // half a second past a whole second.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(new Date());
  }

  /**
   * converts date in timestamp format to UTC format
   */
  public static String getDateInUTC(String timeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    // timeStamp must be epoch milliseconds as decimal digits; Long.parseLong throws
    // NumberFormatException for anything else, including null.
    return sdf.format(new Date(Long.parseLong(timeStamp)));
  }

  /**
   * converts date in mm/dd/yyyy format to UTC format
   */
  public static String getDateInUTCStudyGoalFormat(String date) throws ParseException {
    SimpleDateFormat form = new SimpleDateFormat("MM/dd/yyyy");
    Calendar calendar = Calendar.getInstance();

    // Parsed in the default time zone, so the result is local midnight; formatting it in UTC can
    // move the date a day back in zones east of UTC.
    Date dateObj = form.parse(date);
    calendar.setTime(dateObj);
    long dateTime = calendar.getTimeInMillis();
    return getDateInUTC(String.valueOf(dateTime));
  }

  public static String convertDateToLocal(String date) throws ParseException {

    SimpleDateFormat localDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    // parse(String) reads from the start and ignores any text after the seconds. Shown in the
    // default zone, a value made by getDateInUTCStudyGoalFormat returns to its original calendar
    // day.
    long time = utcDateFormat.parse(date).getTime();

    localDateFormat.setTimeZone(TimeZone.getDefault());
    return localDateFormat.format(new Date(time));
  }

  /**
   * Convert 12 hour format to 24 hour format
   *
   * @param twelveHrDateInput in hh:mm a (format)
   * @throws ParseException date parse exception
   */
  public static Calendar convert12HrTo24Hr(String twelveHrDateInput) throws ParseException {
    SimpleDateFormat twelveHourDateFormat = new SimpleDateFormat("hh:mm a");

    // Only hour, minute and AM/PM are parsed, so the Calendar's date fields fall on the epoch day,
    // not today; e.g. "02:30 PM" gives HOUR_OF_DAY 14 and MINUTE 30. The AM/PM text is read in the
    // default locale.
    long time = twelveHourDateFormat.parse(twelveHrDateInput).getTime();

    twelveHourDateFormat.setTimeZone(TimeZone.getDefault());
    Date parsedTime = new Date(time);
    Calendar twentyFourHrsCalendar = Calendar.getInstance();
    twentyFourHrsCalendar.setTime(parsedTime);

    return twentyFourHrsCalendar;
  }

  /**
   * check whether one day elapsed from current time
   */
  public static boolean isOneDayElapsed(Date startDate, Date endDate) {
    //milliseconds
    long different = endDate.getTime() - startDate.getTime();
    System.out.println("startDate : " + startDate);
    System.out.println("endDate : " + endDate);
    System.out.println("different : " + different);
    long secondsInMilli = 1000;
    long minutesInMilli = secondsInMilli * 60;
    long hoursInMilli = minutesInMilli * 60;
    long daysInMilli = hoursInMilli * 24;
    // The difference is split into whole days plus hours, minutes and seconds; e.g. 86399000 ms
    // gives 0 days and 23:59:59, which also counts as a day.
    long elapsedDays = different / daysInMilli;
    different = different % daysInMilli;
    long elapsedHours = different / hoursInMilli;
    different = different % hoursInMilli;
    long elapsedMinutes = different / minutesInMilli;
    different = different % minutesInMilli;
    long elapsedSeconds = different / secondsInMilli;

    if ((elapsedHours == 23 && elapsedMinutes == 59 && elapsedSeconds == 59) || (elapsedDays >= 1)) {
      PrefUtils.setTodaysTimestamp();
      return true;
    } else {
      return false;
    }
  }

  /**
   * check whether one Month elapsed from current time
   */
  public static boolean isOneMonthElapsed(Date startDate, Date endDate) {
    //milliseconds
    long different = endDate.getTime() - startDate.getTime();
    System.out.println("startDate : " + startDate);
    System.out.println("endDate : " + endDate);
    System.out.println("different : " + different);
    long secondsInMilli = 1000;
    long minutesInMilli = secondsInMilli * 60;
    long hoursInMilli = minutesInMilli * 60;
    long daysInMilli = hoursInMilli * 24;
    long elapsedDays = different / daysInMilli;
    // Thirty whole days stand for a month, whatever the calendar month's length.
    if (elapsedDays >= 30) {
      PrefUtils.setTodaysTimestamp();
      return true;
    } else {
      return false;
    }
  }

  public static boolean isTimeElapsed(String date1, String date2, int intervalInMinutes) {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    Date d1 = null;
    Date d2 = null;

    try {
      d1 = format.parse(date1);
      d2 = format.parse(date2);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // An unparseable first date makes the method report true.
    if (d1 == null) {
      return true;
    }


    long diff = d2.getTime() - d1.getTime();

    long diffSeconds = diff / 1000 % 60;
    long diffMinutes = diff / (60 * 1000) % 60;
    long diffHours = diff / (60 * 60 * 1000) % 24;
    long diffDays = diff / (24 * 60 * 60 * 1000);


    long min = 0;

    // Only whole minutes count: e.g. 1 day 2 h 5 min 40 s gives 1440 + 120 + 5 = 1565 minutes. A
    // negative gap skips the day and hour terms and yields negative minutes, so the result is
    // false for any positive interval.
    if (diffDays > 0) {
      min = min + (diffDays * 24 * 60);
    }
    if (diffHours > 0) {
      min = min + (diffHours * 60);
    }

    min = min + diffMinutes;


    long sec = 0;
    if (diffSeconds > 0) {
      sec = sec + diffSeconds;
    }

    Log.i("BackupManager::", "BackupInterval:" + d1);
    Log.i("BackupManager::", "BackupInterval:" + d2);
    Log.i("BackupManager::", "BackupInterval:" + intervalInMinutes);
    Log.i("BackupManager::", "BackupInterval:" + min);
    boolean status = true;

    if (min < intervalInMinutes) {
      status = false;
    }

    return status;
  }

  /**
   * Check whether seven days elapsed from the current time
   * @param startDate start date
   * @param endDate end date
   * @return true if seven days elapsed otherwise false
   */
  public static boolean isSevenDaysElapsed(Date startDate, Date endDate) {
    long difference = endDate.getTime() - startDate.getTime();
    // 1000*60*60*24 is 86400000, within int range; unlike the day and month checks, this one
    // writes nothing to preferences.
    long daysInMilli = 1000 * 60 * 60 * 24;
    long elapsedDays = difference / daysInMilli;
    return elapsedDays >= 7;
  }
}
