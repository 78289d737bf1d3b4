// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week bar over a six-week month grid. The grid is drawn by the MonthView subclass named in the
 * layout attribute {@code month_view} (a class name string; a plain default view when absent).
 * Tapping a day selects it and calls the listener; a swipe changes month while the month view is
 * scrollable.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The week bar always starts on Sunday with these fixed labels; this stub ignores the
     * library's layout setting for the first day of the week.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final BaseMonthView mMonthView;
    private final List<Calendar> mItems = new ArrayList<>();
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    /**
     * These fixed bounds belong to this stub, which reads no year-range attributes from the
     * layout; the library takes its default range from its minimum-year and maximum-year layout
     * attributes.
     */
    private int mMinKey = 19000101;
    private int mMaxKey = 20991231;
    private boolean mMonthViewScrollable = true;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = today();
        mShowYear = today.getYear();
        mShowMonth = today.getMonth();
        addView(weekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = createMonthView(context, attributeValue(attrs, "month_view"));
        mMonthView.mHost = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rebuild();
        mSelected = find(today);
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Shows the previous month; the selection moves to its first day (or to today in the current month). */
    public void scrollToPre() {
        moveMonth(-1);
    }

    /** Shows the current month with today selected. */
    public void scrollToCurrent() {
        Calendar today = today();
        moveMonth((today.getYear() - mShowYear) * 12 + today.getMonth() - mShowMonth);
    }

    /** Whether a swipe changes month. Code can still move with scrollToPre. */
    public void setMonthViewScrollable(boolean monthViewScrollable) {
        mMonthViewScrollable = monthViewScrollable;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Days outside [min, max] are reported through onCalendarOutOfRange instead of being selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinKey = minYear * 10000 + minMonth * 100 + minDay;
        mMaxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        int showKey = mShowYear * 100 + mShowMonth;
        if (showKey < mMinKey / 100) {
            mShowYear = minYear;
            mShowMonth = minMonth;
        } else if (showKey > mMaxKey / 100) {
            mShowYear = maxYear;
            mShowMonth = maxMonth;
        }
        rebuild();
        mMonthView.invalidate();
    }

    /** Marks days: each value's scheme text and colour go to the day whose toString() is its key. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : new HashMap<>(schemes);
        rebuild();
        mMonthView.invalidate();
    }

    // ---- used by the day views ----

    List<Calendar> monthItems() {
        return mItems;
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.key();
        return key >= mMinKey && key <= mMaxKey;
    }

    boolean isSelected(Calendar calendar) {
        int key = calendar.key();
        if (mMonthView instanceof RangeMonthView) {
            if (mRangeStart == null) {
                return false;
            }
            return mRangeEnd == null ? key == mRangeStart.key() : key >= mRangeStart.key() && key <= mRangeEnd.key();
        }
        return mSelected != null && key == mSelected.key();
    }

    void onDayTapped(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        // This stub chooses range mode from the month view's type alone; the library switches to
        // range selection through its select-mode setting.
        if (mMonthView instanceof RangeMonthView) {
            if (mRangeStart == null || mRangeEnd != null || calendar.key() < mRangeStart.key()) {
                mRangeStart = calendar;
                mRangeEnd = null;
            } else {
                mRangeEnd = calendar;
            }
        }
        mSelected = calendar;
        if (!calendar.isCurrentMonth() && mMonthViewScrollable) {
            mShowYear = calendar.getYear();
            mShowMonth = calendar.getMonth();
            rebuild();
        }
        mMonthView.invalidate();
        // In range mode this stub still reports each accepted tap through onCalendarSelect; the
        // library reports range picks through its separate range-select listener.
        if (mListener != null) {
            mListener.onCalendarSelect(calendar, true);
        }
    }

    void swipe(int direction) {
        if (mMonthViewScrollable) {
            moveMonth(direction);
        }
    }

    // ---- internals ----

    private void moveMonth(int delta) {
        int index = mShowYear * 12 + (mShowMonth - 1) + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        int monthKey = year * 100 + month;
        if (monthKey < mMinKey / 100 || monthKey > mMaxKey / 100) {
            return;
        }
        mShowYear = year;
        mShowMonth = month;
        rebuild();
        Calendar today = today();
        if (today.getYear() == year && today.getMonth() == month) {
            mSelected = find(today);
        } else {
            Calendar first = new Calendar();
            first.setYear(year);
            first.setMonth(month);
            first.setDay(1);
            mSelected = find(first);
        }
        mMonthView.requestLayout();
        mMonthView.invalidate();
    }

    private Calendar find(Calendar date) {
        for (Calendar item : mItems) {
            if (item.key() == date.key()) {
                return item;
            }
        }
        return date;
    }

    private void rebuild() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        int todayKey = today().key();
        mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar day = of(c);
            day.setCurrentMonth(day.getYear() == mShowYear && day.getMonth() == mShowMonth);
            day.setCurrentDay(day.key() == todayKey);
            applyScheme(day);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void applyScheme(Calendar day) {
        Calendar mark = mSchemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
        }
    }

    private static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    private static java.util.Calendar toJava(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return c;
    }

    static Calendar today() {
        Calendar today = of(java.util.Calendar.getInstance());
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        return today;
    }

    /** The date that lies the given number of days from the day. */
    static Calendar shift(Calendar day, int days) {
        java.util.Calendar c = toJava(day);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c);
    }

    /** The Sunday-to-Saturday week holding the anchor day, with the host's schemes. */
    static List<Calendar> weekOf(Calendar anchor, CalendarView host) {
        java.util.Calendar c = toJava(anchor);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        int todayKey = today().key();
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar day = of(c);
            day.setCurrentMonth(day.getYear() == anchor.getYear() && day.getMonth() == anchor.getMonth());
            day.setCurrentDay(day.key() == todayKey);
            if (host != null) {
                host.applyScheme(day);
            }
            week.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private static String attributeValue(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static BaseMonthView createMonthView(Context context, String className) {
        if (className == null || className.trim().length() == 0) {
            return new DefaultMonthView(context);
        }
        try {
            Class<?> type = Class.forName(className.trim(), true, CalendarView.class.getClassLoader());
            return (BaseMonthView) type.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("month_view " + className + " is not a MonthView with a (Context) constructor", e);
        }
    }

    private static LinearLayout weekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#999999"));
            label.setPadding(0, padding, 0, padding);
            bar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return bar;
    }
}
