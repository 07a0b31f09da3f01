/*
 * Single forwarder to DateRangeDialog.formatShortDateTime, which takes seconds as text.
 */
package com.dorridex.mytour.Utils;

/**
 * 时间戳（秒）格式化，与 DateRangeDialog 相同。
 */
public class DateUtils {

    public static String formatShortDateTime(String time) {
        return DateRangeDialog.formatShortDateTime(time);
    }
}
