// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/** One week row (the week of the host's selected day) for range selection. */
public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectPre, boolean isSelectNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    List<Calendar> items() {
        // This stub draws one fixed week, the one holding the host's selected day (today's week,
        // with no schemes, when there is no host); the library's week view pages through weeks
        // inside CalendarView.
        Calendar anchor = mHost != null ? mHost.getSelectedCalendar() : CalendarView.today();
        return CalendarView.weekOf(anchor, mHost);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean drawScheme = hasScheme;
        if (isSelected) {
            boolean pre = isSelected(CalendarView.shift(calendar, -1));
            boolean next = isSelected(CalendarView.shift(calendar, 1));
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme, pre, next) && hasScheme;
        }
        if (drawScheme) {
            if (calendar.getSchemeColor() != 0) {
                mSchemePaint.setColor(calendar.getSchemeColor());
            }
            onDrawScheme(canvas, calendar, x, isSelected);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + mItemHeight;
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
