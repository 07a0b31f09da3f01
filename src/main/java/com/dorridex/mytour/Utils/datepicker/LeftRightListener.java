/*
 * Each callback runs after changeMonth has already redrawn the new month.
 */
package com.dorridex.mytour.Utils.datepicker;

/**
 * 日历翻到上个月 / 下个月之后回调。
 */
public interface LeftRightListener {
    void onLeftOnClick();

    void onRightOnClic();
}
