// Stand-in for CalendarView (com.haibin.calendarview, not served by any registry): called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/** Shared state of the day views: cell sizes, paints and the hooks the app's subclasses override. */
public abstract class BaseView extends View {
    CalendarView mHost;

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mCurDayTextPaint = textPaint(0xFFE64A19);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mSchemePaint = fillPaint(0xFFFF9800);
    protected Paint mSelectedPaint = fillPaint(0xFF7FB2F0);

    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = 15 * density;
        mCurMonthTextPaint.setTextSize(textSize);
        mOtherMonthTextPaint.setTextSize(textSize);
        mCurDayTextPaint.setTextSize(textSize);
        mSchemeTextPaint.setTextSize(textSize);
        mSelectTextPaint.setTextSize(textSize);
        mItemHeight = (int) (56 * density);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /** Called before each drawing pass, once mItemWidth, mItemHeight and mTextBaseLine are known. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies in the range given by CalendarView.setRange. */
    protected boolean isInRange(Calendar calendar) {
        return mHost == null || mHost.isInRange(calendar);
    }

    /** Whether the day is blocked from selection; nothing is blocked here. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // The library passes this question to the intercept listener set on its CalendarView, so
        // days can be blocked there.
        return false;
    }

    /** The days this view shows, seven to a row. */
    abstract List<Calendar> items();

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y);

    /** A horizontal swipe: +1 to the next page, -1 to the previous one. */
    void onSwipe(int direction) {
    }

    boolean isSelected(Calendar calendar) {
        return mHost != null && mHost.isSelected(calendar);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> items = items();
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            drawDay(canvas, items.get(i), x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop * 4 && Math.abs(dx) > Math.abs(dy)) {
                    // In the library, months are turned by the CalendarView's own pager, not by a
                    // swipe this day view detects and forwards.
                    onSwipe(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop && mItemWidth > 0) {
                    int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    int row = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                    int index = row * 7 + col;
                    List<Calendar> items = items();
                    if (col >= 0 && col < 7 && row >= 0 && index < items.size() && mHost != null) {
                        Calendar calendar = items.get(index);
                        if (!onCalendarIntercept(calendar)) {
                            mHost.onDayTapped(calendar);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
