/*
 * Opens a DatePickerDialog, writes the chosen day into an EditText as yyyy-MM-dd and, if a
 * callback is set, reports how many days that day lies from today. With an offset, the picker
 * opens on the first allowed day and blocks earlier ones. The static helpers convert between
 * server timestamps in seconds and formatted strings, using the device's locale and time zone.
 */
package com.dorridex.mytour.Utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框，选中的日期以 yyyy-MM-dd 写入输入框。
 * 另有服务器时间戳（秒，字符串）的格式化方法。
 */
public class DateRangeDialog {

    private Activity activity;
    private String title;
    /**
     * Optional; when it is null, the picked date is only written into the box.
     */
    private DateSelectCallback callback;

    /**
     * @param title 对话框标题，null 时不设标题
     */
    public DateRangeDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void setCallback(DateSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * 任意日期。
     */
    public void show2(EditText editText) {
        // A null offset means no minimum date, and the picker opens on today.
        show(editText, null);
    }

    /**
     * 只能选今天 offset 天以后的日期。
     */
    public void showWithOffset(EditText editText, int offset) {
        // offset may be 0, which still allows today, or negative; for example, 3 opens on the day
        // three days ahead and disables every day before it.
        show(editText, offset);
    }

    private void show(final EditText editText, Integer offset) {
        Calendar calendar = Calendar.getInstance();
        if (offset != null) {
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            // the first allowed day from its start, as the picker's dates are days without a time
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar.MONTH, so they pass straight
                // through; clear() zeroes the time fields, so selected is local midnight.
                Calendar selected = Calendar.getInstance();
                selected.clear();
                selected.set(year, month, dayOfMonth);
                editText.setText(new SimpleDateFormat("yyyy-MM-dd").format(selected.getTime()));
                if (callback != null) {
                    Calendar now = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    today.clear();
                    today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    // Both values are local midnights, so the difference is whole days except
                    // across a daylight-saving change, which rounding absorbs: for example, 47
                    // hours is 1.96 days, which rounds to 2. Today gives 0 and past days give
                    // negative values.
                    callback.toShow(Math.round((selected.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (offset != null) {
            // The minimum is the midnight computed above, so the offset day itself stays
            // selectable.
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    /**
     * yyyy-MM-dd 转成时间戳（秒）。
     */
    public static String dateToTimestamp(String date) {
        try {
            // The date is parsed in the device time zone, so the result is that local midnight in
            // seconds; any parse failure returns the string "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /** yyyy-MM-dd */
    public static String formatDate(String time) {
        // formatDate and formatGoTime produce the same output, as do the three HH:mm helpers; each
        // names its own pattern, so one can be changed without affecting the others.
        return format("yyyy-MM-dd", time);
    }

    /** 出发日期 yyyy-MM-dd */
    public static String formatGoTime(String time) {
        return format("yyyy-MM-dd", time);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateMinutes(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 创建时间 yyyy-MM-dd HH:mm */
    public static String formatCreateTime(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatTime(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTimeSeconds(String time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** MM-dd HH:mm */
    public static String formatShortDateTime(String time) {
        return format("MM-dd HH:mm", time);
    }

    /** 毫秒时间戳 → yyyy-MM-dd HH:mm */
    public static String formatDateTime(long millis) {
        // Takes milliseconds as a long, unlike the other helpers, which take seconds as text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String format(String pattern, String seconds) {
        // seconds is parsed as a long and scaled to milliseconds; for example, "3600" is one hour
        // after the epoch, shown in the device time zone. Null or non-numeric text throws
        // NumberFormatException to the caller.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
