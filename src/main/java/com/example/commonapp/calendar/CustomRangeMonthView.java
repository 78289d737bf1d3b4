/*
 * Range-selection month grid for the haibin CalendarView library, which calls these hooks for each
 * cell. onPreviewHook sets the circle radius that onDrawSelected and onDrawText both read.
 * onDrawSelected paints one yellow band per run of consecutive selected days, with circles
 * rounding its ends. onDrawText draws the day number and, for a day with no scheme, a filled
 * circle and 今 for today. It greys days that isInRange rejects and writes the scheme label under
 * the number, resizing and recolouring the inherited paints on every call.
 */
package com.example.commonapp.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 范围选择月视图
 */
public class CustomRangeMonthView extends RangeMonthView {
    private static final int TEXT_SIZE = 15;
    /**
     * Two-fifths of the shorter cell side, set in onPreviewHook and zero until then.
     */
    private int mRadius;

    private int mPadding;
    private int mH;
    private int mW;
    private Context mContent;
    // 日历标记画笔
    private Paint mSchemeBasicPaint = new Paint();

    // 底部-当日背景
    private Paint mCurrentDaybgPaint = new Paint();

    public CustomRangeMonthView(Context context) {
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
    protected void onPreviewHook() {
        // Dividing before multiplying truncates: a shorter side of 83px gives 83/5 = 16, then 32,
        // not 33.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectPre, boolean isSelectNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mSelectedPaint.setColor(Color.parseColor("#FFFFC90E"));
        //前一天也被选中
        if (isSelectPre) {
            //前后两天都被选中
            if (isSelectNext) {
                // Day inside a run: a full-width band joins both neighbours.
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                // Last day of a run: the left half band meets the previous cell and the circle
                // rounds the right end.
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }

        } else {
            // The first day of a run gets a right half band. A lone selected day gets only the
            // circle below.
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
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {

        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Sizes are reset on each call because the scheme branch below shrinks mSchemeTextPaint to
        // 11dp. Without this reset, a later scheme day's number would be drawn at 11dp.
        mCurDayTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        mCurMonthTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        mOtherMonthTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));
        mSchemeTextPaint.setTextSize(dipToPx(mContent, TEXT_SIZE));

        if (hasScheme) {
            mCurDayTextPaint.setColor(0xFF222222);
            mSchemeTextPaint.setColor(0xFF222222);
            mOtherMonthTextPaint.setColor(0xFF222222);
            // Today and the other current-month days both use mSchemeTextPaint here, so a scheme
            // day gets no today styling.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mSchemeTextPaint :
                            (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            //绘制本日的背景圆
            if (calendar.isCurrentDay()) {
                mCurrentDaybgPaint.setColor(0xFFFFC90E);
                canvas.drawCircle(cx, cy, mRadius, mCurrentDaybgPaint);
            }
            mCurDayTextPaint.setColor(0xFFFFFFFF);
            // Days for which isInRange is false are drawn light grey, and others dark.
            mCurMonthTextPaint.setColor(isInRange(calendar) ? 0xFF222222 : 0xFFE1E1E1);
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
            // The baseline is mH minus 3dp below the cell bottom: at density 2 that is 4 - 6 = -2,
            // so 2px above it.
            canvas.drawText(calendar.getScheme(),
                    cx,
                    y + mItemHeight + mH - dipToPx(mContent, 3),
                    mSchemeTextPaint);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25,
     * plus 0.5 gives 41.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
