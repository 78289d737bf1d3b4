// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** Month view for range selection: a first tap starts the range, a second one ends it. */
public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /** isSelectPre / isSelectNext tell whether the day before / after is in the range too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectPre, boolean isSelectNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        onLoopStart(x, y);
        boolean isSelected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean drawScheme = hasScheme;
        if (isSelected) {
            boolean pre = isSelected(CalendarView.shift(calendar, -1));
            boolean next = isSelected(CalendarView.shift(calendar, 1));
            drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next) && hasScheme;
        }
        if (drawScheme) {
            if (calendar.getSchemeColor() != 0) {
                mSchemePaint.setColor(calendar.getSchemeColor());
            }
            onDrawScheme(canvas, calendar, x, y, isSelected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
