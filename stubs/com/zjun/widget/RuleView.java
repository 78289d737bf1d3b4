// Stand-in for RuleView (com.zjun.widget, not served by any registry): called members only.
package com.zjun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * A horizontal ruler under a fixed centre mark. Dragging it moves the value in steps of
 * perValue between the minimum and maximum; each change is told to the listener.
 */
public class RuleView extends View {

    /**
     * Keeps two values: a snapped value and an unsnapped drag position. Drawing follows the drag
     * position, the listener gets each change of the snapped value, and lifting the finger moves
     * the drawing back to the snapped value.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mGap;
    private float mMinValue = 0;
    private float mMaxValue = 100;
    private float mPerValue = 1;
    private int mPerCount = 10;
    private float mValue;
    private float mExact;
    private float mLastX;
    private OnValueChangedListener mListener;

    public RuleView(Context context) {
        this(context, null);
    }

    /**
     * Colours and sizes are fixed here, and the attributes go only to the super constructor; the
     * library's RuleView instead reads its colours and sizes from XML attributes.
     */
    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mGap = 10 * density;
        mLinePaint.setColor(0xFFBBBBBB);
        mLinePaint.setStrokeWidth(density);
        mMarkPaint.setColor(0xFFFFC90E);
        mMarkPaint.setStrokeWidth(3 * density);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
    }

    /**
     * The range, the value shown, the step between two gradations and the number of gradations
     * between two numbered (long) ones.
     */
    public void setValue(float minValue, float maxValue, float currentValue, float perValue, int perCount) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mPerValue = perValue > 0 ? perValue : 1;
        mPerCount = Math.max(1, perCount);
        setCurrentValue(currentValue);
    }

    /** Moves to the value (kept in range, on a step) and tells the listener. */
    public void setCurrentValue(float currentValue) {
        mValue = snap(currentValue);
        mExact = mValue;
        invalidate();
        if (mListener != null) {
            mListener.onValueChanged(mValue);
        }
    }

    public float getMinValue() {
        return mMinValue;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    private float low() {
        return Math.min(mMinValue, mMaxValue);
    }

    private float high() {
        return Math.max(mMinValue, mMaxValue);
    }

    /** The nearest step from the minimum, kept in range, without float noise (0.1 steps give 36.3, not 36.300003). */
    private float snap(float value) {
        float clamped = Math.max(low(), Math.min(value, high()));
        long steps = Math.round((clamped - low()) / mPerValue);
        BigDecimal result = new BigDecimal(Float.toString(low()))
                .add(new BigDecimal(Float.toString(mPerValue)).multiply(BigDecimal.valueOf(steps)));
        return Math.min(result.floatValue(), high());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        int total = Math.round((high() - low()) / mPerValue);
        float labelWidth = mTextPaint.measureText(Float.toString(high())) + mGap;
        int labelEvery = mPerCount * (int) Math.ceil(labelWidth / (mGap * mPerCount));
        for (int i = 0; i <= total; i++) {
            float x = centre + (low() + i * mPerValue - mExact) / mPerValue * mGap;
            if (x < -mGap || x > getWidth() + mGap) {
                continue;
            }
            boolean isLong = i % mPerCount == 0;
            canvas.drawLine(x, 0, x, height * (isLong ? 0.45f : 0.25f), mLinePaint);
            if (i % labelEvery == 0) {
                canvas.drawText(new BigDecimal(Float.toString(low()))
                        .add(new BigDecimal(Float.toString(mPerValue)).multiply(BigDecimal.valueOf(i)))
                        .stripTrailingZeros().toPlainString(), x, height * 0.8f, mTextPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.55f, mMarkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mExact = Math.max(low(), Math.min(mExact - (event.getX() - mLastX) / mGap * mPerValue, high()));
                mLastX = event.getX();
                moveTo(snap(mExact));
                invalidate();
                return true;
            // A release stops at once on the snapped value, whereas the library's RuleView lets
            // the ruler fling on with the finger's speed before it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mExact = mValue;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float value) {
        if (value != mValue) {
            mValue = value;
            if (mListener != null) {
                mListener.onValueChanged(mValue);
            }
        }
    }
}
