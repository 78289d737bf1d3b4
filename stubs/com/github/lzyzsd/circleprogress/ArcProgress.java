// Stand-in for circleprogress (com.github.lzyzsd.circleprogress; the served 1.1.0 lacks members the app calls): called members only.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (a track of arc_angle degrees) with its finished part drawn over it. Layout
 * attributes, read when the app declares them: arc_max, arc_progress, arc_angle,
 * arc_stroke_width, arc_finished_color, arc_unfinished_color.
 */
public class ArcProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax;
    private float mFrom;
    private float mProgress;
    private float mArcAngle;
    private float mStartAngle;
    private float mStrokeWidth;
    private int mFinishedColor;
    private int mUnfinishedColor;
    private int mLevel;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMax = (int) Attrs.number(context, attrs, "arc_max", 100);
        mProgress = Attrs.number(context, attrs, "arc_progress", 0);
        mArcAngle = Attrs.number(context, attrs, "arc_angle", 288);
        mStrokeWidth = Attrs.dimension(context, attrs, "arc_stroke_width", 4 * density);
        mFinishedColor = Attrs.color(context, attrs, "arc_finished_color", 0xFF4CAF50);
        mUnfinishedColor = Attrs.color(context, attrs, "arc_unfinished_color", 0xFFE0E0E0);
        mStartAngle = 270 - mArcAngle / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMax() {
        return mMax;
    }

    /** The finished part runs from the start of the arc to progress. */
    public void setProgress(float progress) {
        setProgress(0, progress);
    }

    /** The finished part runs between the two values, e.g. a low and a high reading. */
    public void setProgress(float first, float second) {
        mFrom = clamp(Math.min(first, second));
        mProgress = clamp(Math.max(first, second));
        invalidate();
    }

    /** Colour of the finished part; level is the caller's status level for that colour. */
    public void setFinishedStrokeColor(int color, int level) {
        mFinishedColor = color;
        mLevel = level;
        invalidate();
    }

    /** Start angle of the arc in degrees, clockwise from 3 o'clock (taken modulo 360). */
    public void setStartPosition(int degrees) {
        mStartAngle = ((degrees % 360) + 360) % 360;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, mMax));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop();
        float half = mStrokeWidth / 2f;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mUnfinishedColor);
        canvas.drawArc(mRect, mStartAngle, mArcAngle, false, mPaint);
        if (mMax > 0 && mProgress > mFrom) {
            mPaint.setColor(mFinishedColor);
            canvas.drawArc(mRect, mStartAngle + mFrom / mMax * mArcAngle, (mProgress - mFrom) / mMax * mArcAngle, false, mPaint);
        }
    }
}
