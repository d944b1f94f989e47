/*
 * Formats message times, given in seconds, as chat labels and elapsed-time text. Each call creates
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.bramemex.ziya.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times are in seconds since 1970.
 */
public class TimeUtil {

    /**
     * A message still sending after five minutes has failed.
     */
    public static boolean MsgSendStatus(long timestamp) {
        // Example: a message sent 301 s ago gives true; one sent 300 s ago gives false.
        return System.currentTimeMillis() / 1000 - timestamp > 60 * 5;
    }

    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm"; this year: "MM-dd HH:mm"; else "yyyy-MM-dd HH:mm".
     */
    public static String getChatTimeStr(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        // The timestamp is in seconds, so it is multiplied by 1000 for Calendar.
        msg.setTimeInMillis(timestamp * 1000);
        Date date = msg.getTime();
        if (now.get(Calendar.YEAR) == msg.get(Calendar.YEAR)) {
            // Days are counted only within the same calendar year. A message sent on 31 Dec and
            // read on 1 Jan gets the full date, and a future day in this year gets the MM-dd form.
            int days = now.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * How long ago: "刚刚", "n分钟前", "n小时前", "n天前", or the date.
     */
    public static String getFriendlyTimeSpanByNow(long timestamp) {
        // Examples: 59 gives 刚刚, 125 gives 2分钟前, 7 200 gives 2小时前, 29 days gives 29天前, and 30 days
        // or more gives the date. A negative span (a future time) gives 刚刚.
        long span = System.currentTimeMillis() / 1000 - timestamp;
        if (span < 60) {
            return "刚刚";
        } else if (span < 3600) {
            return span / 60 + "分钟前";
        } else if (span < 86400) {
            return span / 3600 + "小时前";
        } else if (span < 86400 * 30) {
            return span / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestamp * 1000));
    }

    /**
     * Seconds as mm:ss.
     */
    public static String get_minute_second_foramt(long seconds) {
        // Minutes are not capped, so 125 gives 02:05 and 3 725 gives 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeStr(long millis) {
        // Takes milliseconds, unlike the other formatters in this class.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Seconds since 1970 as a chat time.
     */
    public static String second2String(long seconds) {
        // Same result as getChatTimeStr.
        return getChatTimeStr(seconds);
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }
}
