/*
 * Converts between formatted date strings and millisecond timestamps held as decimal strings, and
 * turns timestamps into short Chinese labels such as "昨天 09:30". The descripeData family and toYM
 * compare the calendar year and DAY_OF_YEAR of now and of the timestamp, both in the default time
 * zone, then choose a pattern and an optional word prefix and join them with a space. Every method
 * builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.example.commonapp.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    //将时间转换为时间戳
    public static String dateToStamp(String time) {
        // Parses in the default time zone, so the same text yields different millisecond values on
        // devices in different zones; unparseable text returns null after printing the stack
        // trace. SimpleDateFormat.parse(String) reads from the start and ignores trailing
        // characters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long ts = date.getTime();
        String str = String.valueOf(ts);
        return str;
    }

    public static String date2ToStamp(String time) {
        // Date-only parsing gives local midnight of that day; failure returns null as in
        // dateToStamp.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long ts = date.getTime();
        String str = String.valueOf(ts);
        return str;
    }
    //时间戳转换为时间
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // new Long(s) parses the decimal text and throws NumberFormatException for null or
        // non-numeric input; unlike dateToStamp there is no null result here.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    //时间戳转换为时间
    public static String stamp2ToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Same conversion as stampToDate, keeping only the date part of the local time.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }



    /**
     * 时间戳转换时间
     * @param time
     * @return
     */
    public static String getDate(String time) {
        // Minute precision: seconds and milliseconds in the timestamp are dropped, not rounded.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc = Long.valueOf(time);
        return sdr.format(new Date(lcc));
    }

    /**
     * 时间格式转换 xxxx-xx-xx xx:xx:xx  ---> xx:00
     * @param strDate
     * @return
     */
    public static String getH(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Minutes are replaced by a literal "00", so a time of 14:37:09 becomes "14:00"; on a
        // parse error s stays null and null is returned.
        SimpleDateFormat format = new SimpleDateFormat("HH:00");
        Date date = null;
        String s = null;
        try {
            date = simpleDateFormat.parse(strDate);
            s = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getHm(String time) {
        // Only hour and minute of the local time are kept, so timestamps on different days can
        // give the same text.
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(time);
        return sdr.format(new Date(lcc));
    }

    /**
     * Empty or null input returns "". temp is today's day-of-year minus the timestamp's: -1 gives
     * "明天 HH:mm", 0 just "HH:mm", 1 "昨天 HH:mm", other values "MM月dd日 HH:mm", and any other year
     * "yyyy-MM-dd". With today at day 100 and the timestamp at day 99, temp is 1 and the result
     * reads like "昨天 09:30".
     */
    public static String descripeData(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        // Non-numeric text throws NumberFormatException; only empty input is handled above.
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        int temp = 0;
        String dateFormat = "";
        String date = "";
        // Days are compared only within one year, so a timestamp from the last day of the previous
        // year, seen on the first day of this year, takes the year branch instead of "昨天".
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            temp = today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR);
            //无需显示当前年
            switch (temp) {
                case -1:
                    dateFormat = "HH:mm";
                    date = "明天";
                    break;
                case 0:
                    dateFormat = "HH:mm";
                    break;
                case 1:
                    dateFormat = "HH:mm";
                    date = "昨天";
                    break;
                default:
                    dateFormat = "MM月dd日 HH:mm";
                    break;
            }
        }else{
            dateFormat = "yyyy-MM-dd";
        }

        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String res = dateFormater.format(otherDay.getTime());
        // The prefix is joined with a single space only when one was chosen.
        if (!TextUtils.isEmpty(date)){
            return date+" "+res;
        }else{
            return res ;
        }
    }

    /**
     * Same day-difference rules as descripeData, but the same-day case returns Android's relative
     * span text instead of a clock time, other days this year use "MM-dd", and other years
     * "yyyy-MM-dd " with a trailing space.
     */
    public static String descripeData2(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        int temp = 0;
        String dateFormat = "";
        // Starts as null rather than ""; TextUtils.isEmpty treats both alike, so the prefix test
        // still works.
        String date = null;
        String res = "";
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            temp = today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR);
            //无需显示当前年
            switch (temp) {
                case -1:
                    dateFormat = "HH:mm";
                    date = "明天";
                    break;
                case 0:
                    // getRelativeTimeSpanString(long) measures against the current time with
                    // minute resolution and returns localized text for the gap.
                    res = (DateUtils.getRelativeTimeSpanString(timeLong)).toString();
                    // Matching is on the exact Chinese strings, so under other locales a
                    // zero-minute span is returned as the system text rather than "刚刚".
                    if ("0分钟前".equals(res) || "0分钟后".equals(res)) {
                        return "刚刚";
                    }
                    return res;
                case 1:
                    dateFormat = "HH:mm";
                    date = "昨天";
                    break;
                default:
                    dateFormat = "MM-dd";
                    break;
            }
        }else{
            dateFormat = "yyyy-MM-dd ";
        }
        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
         res = dateFormater.format(otherDay.getTime());

        if (!TextUtils.isEmpty(date)){
            return date+" "+res;
        }else{
            return res ;
        }
    }

    /**
     * Adds two labels to the descripeData rules: 0 gives "今天" and 2 gives "前天", each followed by
     * HH:mm, so temp 2 yields text like "前天 18:05". Other days this year use "MM/dd HH:mm" and
     * other years "yyyy/MM/dd HH:mm".
     */
    public static String descripeData3(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        int temp = 0;
        String dateFormat = "";
        String date = "";
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            temp = today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR);
            //无需显示当前年
            switch (temp) {
                case -1:
                    dateFormat = "HH:mm";
                    date = "明天";
                    break;
                case 0:
                    dateFormat = "HH:mm";
                    date = "今天";
                    break;
                case 1:
                    dateFormat = "HH:mm";
                    date = "昨天";
                    break;
                case 2:
                    dateFormat = "HH:mm";
                    date = "前天";
                    break;
                default:
                    dateFormat = "MM/dd HH:mm";
                    break;
            }
        }else{
            dateFormat = "yyyy/MM/dd HH:mm";
        }

        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String res = dateFormater.format(otherDay.getTime());
        if (!TextUtils.isEmpty(date)){
            return date+" "+res;
        }else{
            return res ;
        }
    }


    /**
     * Same-day timestamps show "HH:mm" and other years "yyyy/MM/dd HH:mm"; for earlier days this
     * year only the prefix gets a value, "昨天" for a one-day gap and a day count otherwise, while
     * the pattern stays as initialised.
     */
    public static String descripeData5(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        String dateFormat = "";
        String beforeDay = "";
        String dateTime = "";
        //无需显示当前年
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            // The gap is today's day-of-year minus the timestamp's, computed in this switch and
            // again for the default label.
            switch (today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR)) {
                case 0:
                    dateFormat = "HH:mm";
                    break;
                case 1:
                    beforeDay = "昨天";
                    break;
                default:
                    // The count is the gap minus one: a gap of 5 days produces "4天前".
                    beforeDay = (today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR) - 1) + "天前";
            }
        }else{
            dateFormat = "yyyy/MM/dd HH:mm";
        }
        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateTime = dateFormater.format(otherDay.getTime());

        if (!TextUtils.isEmpty(beforeDay)){
            return beforeDay+" "+dateTime;
        }else{
            return dateTime ;
        }
    }


    /**
     * Like descripeData5, except a one-day gap gives "昨日" followed by HH:mm.
     */
    public static String descripeData6(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        String dateFormat = "";
        String beforeDay = "";
        String dateTime = "";
        //无需显示当前年
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            switch (today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR)) {
                case 0:
                    dateFormat = "HH:mm";
                    break;
                case 1:
                    beforeDay = "昨日";
                    dateFormat = "HH:mm";
                    break;
                default:
                    // Gap minus one, as in descripeData5: a gap of 3 gives "2天前".
                    beforeDay = (today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR) - 1) + "天前";
                    break;
            }
        }else{
            dateFormat = "yyyy/MM/dd HH:mm";
        }
        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateTime = dateFormater.format(otherDay.getTime());

        if (!TextUtils.isEmpty(beforeDay)){
            return beforeDay+" "+dateTime;
        }else{
            return dateTime ;
        }
    }

    /**
     * Shows month and day only for the current year and adds the year for any other, so the output
     * is either "MM-dd" or "yyyy-MM-dd" text.
     */
    public static String toYM(String time){
        if (TextUtils.isEmpty(time)){
            return "";
        }
        // Non-numeric input throws NumberFormatException; only empty input is handled above.
        long timeLong = Long.parseLong(time); //要转换的时间戳
        //获取今天的时间
        Calendar today = Calendar.getInstance();

        //要转换的时间
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(timeLong);

        String dateFormat = "";
        String date = "";
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            //无需显示当前年
            dateFormat = "MM-dd";
        }else{
            dateFormat = "yyyy-MM-dd";
        }

        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String res = dateFormater.format(otherDay.getTime());
        if (!TextUtils.isEmpty(date)){
            return date+" "+res;
        }else{
            return res ;
        }
    }
}
