/*
 * Builds the whole calendar in code: a title row with arrows, a weekday row and 42 reusable day
 * cells. refresh redraws every cell whenever the shown month, the selection or the price list
 * changes, and findPrice matches prices to each day. Only priced cells carry their day as a tag,
 * which makes them clickable. A click stores the selection, redraws and then notifies the
 * DateClickListener. An arrow changes the month and then notifies the LeftRightListener.
 */
package com.dorridex.mytour.Utils.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 价格日历：一个月一页，上面左右翻月，下面 6×7 个日期格。有价格的日期显示价格，可以点选。
 * setShowDay 和 DayPrice 的月份是 1-12，getSelectMonth 返回的月份同 Calendar.MONTH，是 0-11。
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private TextView titleView;
    /**
     * Six rows of seven cells cover any month, because at most six blank lead-in cells plus 31
     * days is 37.
     */
    private TextView[] dayViews = new TextView[42];
    private List<DayPrice> dayPrices = new ArrayList<DayPrice>();
    private int showYear;
    private int showMonth;
    /**
     * All selection fields start at 0. Day 0 never matches a cell, so nothing is highlighted until
     * a click or a call to setShowDay.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private DateClickListener dateClickListener;
    private LeftRightListener leftRightListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = addRow();
        TextView left = addCell(top, "<");
        titleView = addCell(top, "");
        TextView right = addCell(top, ">");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month changes before the callback runs, so the listener already sees the new
                // month.
                changeMonth(-1);
                if (leftRightListener != null) {
                    leftRightListener.onLeftOnClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
                if (leftRightListener != null) {
                    leftRightListener.onRightOnClic();
                }
            }
        });
        LinearLayout week = addRow();
        for (String name : WEEK) {
            addCell(week, name);
        }
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有有价格的日期带 tag
                if (v.getTag() == null) {
                    return;
                }
                // The selection is tied to the month shown at click time. After paging away, it is
                // highlighted again only when that month comes back.
                selectYear = showYear;
                selectMonth = showMonth;
                selectDay = (Integer) v.getTag();
                refresh();
                if (dateClickListener != null) {
                    dateClickListener.dateClick();
                }
            }
        };
        for (int row = 0; row < 6; row++) {
            LinearLayout line = addRow();
            for (int col = 0; col < 7; col++) {
                dayViews[row * 7 + col] = addCell(line, "");
                dayViews[row * 7 + col].setOnClickListener(dayClick);
            }
        }
        // Starts on the current month with no selection.
        Calendar now = Calendar.getInstance();
        showYear = now.get(Calendar.YEAR);
        showMonth = now.get(Calendar.MONTH);
        refresh();
    }

    /**
     * 显示 year 年 month 月（1-12），并选中 day 日。
     */
    public void setShowDay(int year, int month, int day) {
        showYear = year;
        // The month is stored 0-11, as Calendar expects; for example, month 12 becomes 11.
        showMonth = month - 1;
        selectYear = year;
        selectMonth = month - 1;
        selectDay = day;
        refresh();
    }

    /**
     * Keeps the caller's list itself. Later changes to that list appear only at the next refresh.
     * The list must not be null, because findPrice walks it.
     */
    public void setListDayAndPrice(List<DayPrice> list) {
        dayPrices = list;
        refresh();
    }

    public void setDateViewClick(DateClickListener listener) {
        dateClickListener = listener;
    }

    public void setLeftRightListener(LeftRightListener listener) {
        leftRightListener = listener;
    }

    public int getSelectYear() {
        return selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    private void changeMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // clear wipes the time fields and setting day 1 avoids clamping. Adding 1 to month 11
        // rolls over to month 0 of the next year.
        calendar.clear();
        calendar.set(showYear, showMonth, 1);
        calendar.add(Calendar.MONTH, offset);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH);
        refresh();
    }

    private void refresh() {
        titleView.setText(showYear + "年" + (showMonth + 1) + "月");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth, 1);
        // DAY_OF_WEEK is 1 for Sunday, so first is the number of blank cells under the
        // Sunday-first header. Example: a month starting on a Wednesday gives 4 - 1 = 3, so cell 3
        // shows day 1 and a 31-day month ends in cell 33.
        int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView dayView = dayViews[i];
            int day = i - first + 1;
            // Cells are reused across months, so the background and tag are reset before deciding
            // what each cell shows.
            dayView.setBackgroundColor(Color.TRANSPARENT);
            dayView.setTag(null);
            if (day < 1 || day > days) {
                dayView.setText("");
                continue;
            }
            DayPrice price = findPrice(day);
            if (price == null) {
                dayView.setText(String.valueOf(day));
                dayView.setTextColor(0xFF999999);
            } else {
                dayView.setText(day + "\n" + price.price);
                dayView.setTextColor(0xFFFF6600);
                // The click listener reads this tag; unpriced days keep a null tag and ignore
                // clicks.
                dayView.setTag(day);
            }
            // Highlights the selected day even when it has no price, for example one set through
            // setShowDay, and overrides its text color.
            if (showYear == selectYear && showMonth == selectMonth && day == selectDay) {
                dayView.setBackgroundColor(0xFF3399FF);
                dayView.setTextColor(Color.WHITE);
            }
        }
    }

    private DayPrice findPrice(int day) {
        for (DayPrice price : dayPrices) {
            // DayPrice.month is 1-12, hence showMonth + 1. If the list repeats a day, the first
            // matching entry wins.
            if (price.year == showYear && price.month == showMonth + 1 && price.day == day) {
                return price;
            }
        }
        return null;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(text);
        // A width of 0 with weight 1 gives each cell an equal share of its row.
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
