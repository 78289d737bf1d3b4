// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** A month grid of six weeks, fed and driven by its CalendarView. */
public abstract class BaseMonthView extends BaseView {

    public BaseMonthView(Context context) {
        super(context);
    }

    /** Called for each cell before it is drawn; x and y are the cell's top left corner. */
    protected void onLoopStart(int x, int y) {
    }

    @Override
    List<Calendar> items() {
        return mHost == null ? Collections.<Calendar>emptyList() : mHost.monthItems();
    }

    @Override
    void onSwipe(int direction) {
        if (mHost != null) {
            mHost.swipe(direction);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int rows = Math.max(1, (items().size() + 6) / 7);
        int height = getPaddingTop() + getPaddingBottom() + rows * mItemHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }
}
