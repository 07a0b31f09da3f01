/*
 * A plain holder that findPrice matches on year, month and day. Its price string is shown as
 * given, under the day number.
 */
package com.dorridex.mytour.Utils.datepicker;

/**
 * 日历上一天显示的价格。month 为 1-12。
 */
public class DayPrice {
    public String price;
    public int year;
    public int month;
    public int day;

    public DayPrice(String price, int year, int month, int day) {
        this.price = price;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
