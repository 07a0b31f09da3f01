/*
 * A callback with no arguments, fired after the selection is stored and the calendar is redrawn.
 */
package com.dorridex.mytour.Utils.datepicker;

/**
 * 点了日历上有价格的一天。所选日期用 CalendarView.getSelectYear/Month/Day 取。
 */
public interface DateClickListener {
    void dateClick();
}
