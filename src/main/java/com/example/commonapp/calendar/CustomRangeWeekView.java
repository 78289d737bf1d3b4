/*
 * Week-row counterpart of the range month view, using the same half-band-and-circle drawing to
 * join consecutive selected days. Cells here get only an x offset, so vertical centres come from
 * the cell height alone. onPreviewHook sets the radius and switches mSchemePaint to outline, which
 * onDrawScheme uses for its ring.
 */
package com.example.commonapp.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {
    private int mRadius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Same integer arithmetic as the month view: a 50px side gives 50/5*2 = 20.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectPre, boolean isSelectNext) {
        int cx = x + mItemWidth / 2;
        // With no y offset, the centre is half the cell height from the view's top.
        int cy = mItemHeight / 2;
        //前一天也被选中
        if (isSelectPre) {
            //前后两天都被选中
            if (isSelectNext) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }

        } else {
            if (isSelectNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    /**
     * 绘制标记数据，不建议重新这个，用这个之前的另一个方法
     * 值得注意的是 这个标记 在处于选择模式的时候 也会同时绘制
     *
     * @param x        月视图的位置为左上角   周视图显示的位置是左下角
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Drawn as a ring because onPreviewHook set mSchemePaint to STROKE.
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float cy = mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        // When onCalendarIntercept returns true, the day counts as blocked and drops to the
        // other-month paint below.
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selection wins over scheme. Otherwise a current-month day keeps its normal paint only
        // when it is also in range and not intercepted.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    ((calendar.isCurrentMonth() && isInRange && isEnable) ? mSchemeTextPaint : mOtherMonthTextPaint));

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    (calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }
}
