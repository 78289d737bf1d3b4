/*
 * Plain month grid for the haibin CalendarView library whose look comes almost entirely from
 * onDrawText. onDrawSelected and onLoopStart draw nothing, and onDrawScheme only passes the day
 * number to Constant.print. onPreviewHook fixes the radius of today's background circle, which
 * onDrawText reads. onDrawText sets the sizes and colours of the inherited paints for every cell
 * and marks today with a yellow disc and 今 unless the day has a scheme. It also greys days outside
 * isInRange and writes the scheme label below the number.
 */
package com.example.commonapp.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 简约主题视图
 */
public class SimpleMonthView extends MonthView {
    private static final int TEXT_SIZE = 15;
    /**
     * Set in onPreviewHook to two-fifths of the shorter cell side and used only for today's disc.
     */
    private int mRadius;
    private boolean firstFlag;

    private int mPadding;
    private int mH;
    private int mW;
    /**
     * Kept so onDrawText can convert dp sizes.
     */
    private Context mContent;
    // 日历标记画笔
    private Paint mSchemeBasicPaint = new Paint();

    // 底部-当日背景
    private Paint mCurrentDaybgPaint = new Paint();

    public SimpleMonthView(Context context) {
        super(context);
        mContent = context;
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // This view paints no selected-day highlight.
        return false;
    }

    /**
     * 绘制标记数据，不建议重新这个，用这个之前的另一个方法
     * 值得注意的是 这个标记 在处于选择模式的时候 也会同时绘制
     *
     * @param x        月视图的位置为左上角
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Constant.print(" " + calendar.getDay());
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
    }

    @Override
    protected void onPreviewHook() {
        // Integer math: a 120 by 90 cell gives 90/5*2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        mCurDayTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        mCurMonthTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        mOtherMonthTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        // Reset on every call because the scheme label below leaves mSchemeTextPaint at 11dp.
        mSchemeTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));

        if (hasScheme) {
            mCurDayTextPaint.setColor(0xFF222222);
            mSchemeTextPaint.setColor(0xFF222222);
            mOtherMonthTextPaint.setColor(0xFF222222);
            // Today with a scheme shows its digit in the scheme paint, with no disc.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mSchemeTextPaint :
                            (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            //绘制本日的背景圆
            if (calendar.isCurrentDay()) {
                // Paint's default style fills, so this draws a solid disc behind the white 今.
                mCurrentDaybgPaint.setColor(0xFFFFC90E);
                canvas.drawCircle(cx, cy, mRadius, mCurrentDaybgPaint);
            }
            mCurDayTextPaint.setColor(0xFFFFFFFF);
            mCurMonthTextPaint.setColor(isInRange(calendar) ? 0xFF222222 : 0xFFE1E1E1);
            // Days outside isInRange get E1E1E1 grey, and others 222222.
            mOtherMonthTextPaint.setColor(isInRange(calendar) ? 0xFF222222 : 0xFFE1E1E1);
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
        //绘制标记内容
        if (!TextUtils.isEmpty(calendar.getScheme())) {
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            mSchemeTextPaint.setTextSize(dipToPx(mContent, 11));
            mSchemeTextPaint.setColor(calendar.getSchemeColor());
            // The baseline is mH minus 3dp below the cell bottom, so at density 2 it is 4 - 6 =
            // -2, which puts it 2px above.
            canvas.drawText(calendar.getScheme(),
                    cx,
                    y + mItemHeight + mH - dipToPx(mContent, 3),
                    mSchemeTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 then truncating: 11dp at density 3 gives 33.5, so
     * 33.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
