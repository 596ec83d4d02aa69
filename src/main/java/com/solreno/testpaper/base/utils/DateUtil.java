/*
 * Static helpers that turn date strings into epoch milliseconds or day counts, and epoch
 * milliseconds into formatted strings, using the device's default time zone. The string helpers
 * build a new SimpleDateFormat on each call. When text does not match the pattern, the parsing
 * helpers return -1 or 0 instead of throwing. formatDuring splits a millisecond span into padded
 * day, hour, minute and second strings, and the current-year and current-month helpers read the
 * system clock.
 */
package com.solreno.testpaper.base.utils;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateUtil {

    /**
     * Days between two yyyy-MM-dd dates, or -1 if either cannot be parsed.
     */
    public static int getDaysBetween(String start_time, String end_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        int result = -1;
        try {
            d1 = sdf.parse(start_time);
            d2 = sdf.parse(end_time);
            // Integer division by 86,400,000 ms truncates toward zero: two days apart gives 2, a
            // reversed pair gives -2, and a span of less than a full day gives 0.
            result = (int) ((d2.getTime() - d1.getTime()) / (24 * 3600 * 1000));
        } catch (ParseException e) {
            return result;
        }
        return result;
    }

    /**
     * Returns the milliseconds from now until endDay, parsed with the caller's pattern, which is
     * negative once that moment has passed; on a parse failure the result stays -1.
     */
    public static long getTimeFormDate(String endDay, String format){
        long resultTime = -1;
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date endDate = null;
        try {
            endDate = df.parse(endDay);
            Date now = new Date();
            resultTime = endDate.getTime() - now.getTime();
        } catch (ParseException e) {
        }
        return resultTime;
    }
    public static String getToday() {
        // The pattern ends with a space, so the returned text carries a trailing space after the
        // day.
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd ");
        return formatdate.format(new Date());

    }

    /**
     * dateTime is unboxed for new Date, so a null argument throws NullPointerException; the same
     * holds for the other Long formatters.
     */
    public static String getTime(Long dateTime) {
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatdate.format(new Date(dateTime));

    }

    public static String getExpireTime(Long dateTime) {
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
        return formatdate.format(new Date(dateTime));

    }

    public static String getEndTime(Long dateTime) {
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy年MM月dd日");
        return formatdate.format(new Date(dateTime));

    }

    public static String getMothDays(Long dateTime) {
        SimpleDateFormat formatdate = new SimpleDateFormat("MM月dd日");
        return formatdate.format(new Date(dateTime));

    }

    //获取星期一零点时间
    public static Date getTimesWeekmorning() {
        // Setting DAY_OF_WEEK stays within the current week as the locale defines it: on a Sunday
        // the result is the next day where weeks start on Sunday, but six days earlier where they
        // start on Monday.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTime();
    }

    //获取当前年时间戳
    public static Long getThisYearTime(String d) {
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyyMMdd");
        Long s = 0L;
        try {
            s = formatdate.parse(getCurrentYear() + d).getTime();
        } catch (ParseException e) {
        }

        return s;
    }


    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String w = "" + year;
        return Integer.parseInt(w);
    }


    /**
     * Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, giving day "1" and hour,
     * minute and second "01"; days are never padded and leftover milliseconds are dropped.
     */
    public static Map<String, String> formatDuring(long mss) {
        Map map = new HashMap();
        int days = (int) (mss / (1000 * 60 * 60 * 24));
        int hours = (int) ((mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int minutes = (int) ((mss % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((mss % (1000 * 60)) / 1000);
        String dayStr;
        String hourStr;
        String minuteStr;
        String secondStr;
        dayStr = "" + days;//天
        hourStr = "" + hours;//时
        minuteStr = "" + minutes;//分
        secondStr = "" + seconds;//秒
        map.put("day", dayStr);
        if (hours == 0) {
            map.put("hour", "00");
        } else if (hours < 10) {
            map.put("hour", "0" + hours);
        } else {
            map.put("hour", hourStr);
        }
        if (minutes == 0) {
            map.put("minute", "00");
        } else if (minutes < 10) {
            map.put("minute", "0" + minutes);
        } else {
            map.put("minute", minuteStr);
        }
        if (seconds == 0) {
            map.put("second", "00");
        } else if (seconds < 10) {
            map.put("second", "0" + seconds);
        } else {
            map.put("second", secondStr);
        }
        return map;
    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        int currentMonth;
        // LocalDate exists only from API 26 (O), so older devices use Calendar, whose MONTH is
        // zero-based and therefore needs the +1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate localDate = LocalDate.now();
            currentMonth = localDate.getMonthValue();
        } else {
            // 获取Calendar实例
            Calendar cal = Calendar.getInstance();
            currentMonth = cal.get(Calendar.MONTH) + 1;
        }
        return currentMonth;
    }

}
