/*
 * Draws each day cell of a month calendar as a subclass of the library's MonthView. It paints the
 * day number, or a "today" label, and an optional colored bar with scheme text under it.
 * onPreviewHook sizes the today circle from the cell size, onDrawText then does all per-cell
 * drawing, and onDrawScheme and onDrawSelected paint nothing.
 */
package com.example.commonapp.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthViewOld extends MonthView {

    private static final int TEXT_SIZE = 15;

    /**
     * 圆形半径
     */
    private int mRadius;
    private boolean firstFlag;


    private Paint mSchemeBasicPaint = new Paint();
    private Paint mCurrentDaybgPaint = new Paint();
    private int mPadding;
    private int mH;
    private int mW;
    private Context mContent;

    public SimpleMonthViewOld(Context context) {
        super(context);
        this.mContent = context;
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);  //字体宽度 如果为true 可以让字体宽一点
        // These dp sizes shape the scheme bar in onDrawText: mW is half its width, mH its height,
        // and mPadding lifts it off the cell bottom.
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
    }


    @Override
    protected void onPreviewHook() {
        // Integer math: a cell 100 pixels wide and 120 high gives 100 / 5 = 20, times 2 = 40
        // pixels of radius.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Only logs the day; the scheme mark is drawn in onDrawText.
        Constant.print(" "+calendar.getDay());
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;

    }



    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is relative to the cell, so adding the cell's top y gives the absolute
        // baseline.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Sizes are reset on every call because the scheme text paint is shrunk to 11 dp below for
        // the label; without this, later day numbers would be drawn small.
        mCurDayTextPaint.setTextSize(dipToPx(mContent, 15));
        mCurMonthTextPaint.setTextSize(dipToPx(mContent, 15));
        mOtherMonthTextPaint.setTextSize(dipToPx(mContent, 15));
        mSchemeTextPaint.setTextSize(dipToPx(mContent, 15));

        if (hasScheme) {
            mCurDayTextPaint.setColor(calendar.getSchemeColor());
            mSchemeTextPaint.setColor(calendar.getSchemeColor());
            mOtherMonthTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx, baselineY, calendar.isCurrentDay() ? mSchemeTextPaint
                            : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // The circle is drawn before the text so the label sits on top of it.
            if (calendar.isCurrentDay()) {
                mCurrentDaybgPaint.setColor(0xFFf3f3f3);
                canvas.drawCircle(cx, cy, mRadius, mCurrentDaybgPaint);
            }
            mCurDayTextPaint.setColor(0xFF222222);
            // Days outside the base view's range get a paler text color.
            mCurMonthTextPaint.setColor(isInRange(calendar) ? 0xFF222222 : 0xFFe1e1e1);
            mOtherMonthTextPaint.setColor(isInRange(calendar) ? 0xFF222222 : 0xFFe1e1e1);
            canvas.drawText(calendar.isCurrentDay() ? "今天" : String.valueOf(calendar.getDay()),
                    cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        // With mH 2 dp and mPadding 4 dp, the bar is 16 dp wide and 2 dp high with its bottom 13
        // dp above the cell bottom, and the text baseline lands 1 dp above the cell bottom.
        if (!TextUtils.isEmpty(calendar.getScheme())) {
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            canvas.drawRect(x + mItemWidth / 2 - mW, y + mItemHeight - mH * 2-mPadding*2- dipToPx(mContent,3), x + mItemWidth / 2 + mW, y + mItemHeight - mH-mPadding*2- dipToPx(mContent,3), mSchemeBasicPaint);
            mSchemeTextPaint.setTextSize(dipToPx(mContent, 11));
            mSchemeTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight + mH - dipToPx(mContent,3), mSchemeTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    /**
     * Draws nothing for the selected day, and onDrawText ignores isSelected.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }


    private static int dipToPx(Context cx, float value) {
        float density = cx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 4 dp at density 2.75 gives 11.5, cast to
        // 11.
        return (int) (value * density + 0.5f);
    }


}
