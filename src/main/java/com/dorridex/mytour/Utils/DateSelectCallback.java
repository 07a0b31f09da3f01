/*
 * One-method listener, where days is 0 for today and negative for past days.
 */
package com.dorridex.mytour.Utils;

/**
 * DateRangeDialog 选好日期后回调，days 为所选日期距今天的天数。
 */
public interface DateSelectCallback {
    void toShow(Long days);
}
