// Stand-in for circleprogress (com.github.lzyzsd.circleprogress; the served 1.1.0 lacks members the app calls): called members only.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A full ring with its finished part from 12 o'clock clockwise. The app only binds it, so its
 * state comes from the layout: donut_max, donut_progress, donut_finished_stroke_width,
 * donut_finished_color, donut_unfinished_color.
 */
public class DonutProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mMax;
    /**
     * These values are fixed once the view is built here, while the library's DonutProgress has
     * setters such as setProgress that change them and redraw.
     */
    private final float mProgress;
    private final float mStrokeWidth;
    private final int mFinishedColor;
    private final int mUnfinishedColor;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMax = Attrs.number(context, attrs, "donut_max", 100);
        mProgress = Attrs.number(context, attrs, "donut_progress", 0);
        mStrokeWidth = Attrs.dimension(context, attrs, "donut_finished_stroke_width", 10 * density);
        mFinishedColor = Attrs.color(context, attrs, "donut_finished_color", 0xFF4CAF50);
        mUnfinishedColor = Attrs.color(context, attrs, "donut_unfinished_color", 0xFFE0E0E0);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float half = mStrokeWidth / 2f;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mUnfinishedColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        if (mMax > 0 && mProgress > 0) {
            mPaint.setColor(mFinishedColor);
            canvas.drawArc(mRect, -90, Math.min(mProgress, mMax) / mMax * 360, false, mPaint);
        }
    }
}
