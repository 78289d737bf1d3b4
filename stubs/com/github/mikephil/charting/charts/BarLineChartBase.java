// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis and y axes. The y range is the left axis's; along x it shows a window:
 * the whole x range divided by the zoom, starting at the lowest visible x.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mPinchZoom;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDrawGridBackground;

    private float mScaleX = 1f;
    private float mLowestX;
    private float mVisibleXRangeMaximum = -1f;

    /** The window and y entries of the last prepare(), used to turn values into pixels. */
    private float mWindowLowestX;
    private float mWindowRange = 1f;
    private float[] mLeftEntries = new float[0];
    private float[] mRightEntries = new float[0];

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChartTouchListener = new BarLineChartTouchListener(this);
    }

    /** Draws the data sets; the canvas is clipped to the content area. */
    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            setRanges(0f, 0f, 0f, 0f);
        } else {
            setRanges(mData.getXMin(), mData.getXMax(), mData.getYMin(), mData.getYMax());
        }
    }

    protected final void setRanges(float xMin, float xMax, float yMin, float yMax) {
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        // Both y axes get the range of all the data here; MPAndroidChart gives each axis the range
        // of the data sets that depend on it.
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
        mLowestX = lowestX();
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Stored only: only x can be zoomed. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** Stored only: only x can be zoomed. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // ---- visible window ----

    private float visibleXRange() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float scale = mScaleX;
        if (mVisibleXRangeMaximum > 0f) {
            scale = Math.max(scale, range / mVisibleXRangeMaximum);
        }
        return range / scale;
    }

    private float lowestX() {
        float min = mXAxis.getAxisMinimum();
        return Math.max(min, Math.min(mLowestX, mXAxis.getAxisMaximum() - visibleXRange()));
    }

    public float getLowestVisibleX() {
        calcMinMax();
        return lowestX();
    }

    public float getHighestVisibleX() {
        calcMinMax();
        return Math.min(mXAxis.getAxisMaximum(), lowestX() + visibleXRange());
    }

    public boolean isFullyZoomedOut() {
        calcMinMax();
        return visibleXRange() >= (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * 0.9999f;
    }

    /**
     * Multiplies the x zoom by scaleX (the result is at least 1, the whole range) keeping the x
     * value under pixel x in place. scaleY is ignored.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        prepare();
        RectF c = mViewPortHandler.getContentRect();
        float fraction = c.width() > 0f ? Math.max(0f, Math.min(1f, (x - c.left) / c.width())) : 0f;
        float anchor = lowestX() + fraction * visibleXRange();
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mLowestX = anchor - fraction * visibleXRange();
        mLowestX = lowestX();
        invalidate();
    }

    /** Zooms all the way out. */
    public void fitScreen() {
        calcMinMax();
        mScaleX = 1f;
        mLowestX = mXAxis.getAxisMinimum();
        invalidate();
    }

    /** The window is never wider than maxXRange x units. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        calcMinMax();
        mLowestX = lowestX();
        invalidate();
    }

    /** Scrolls so the window starts at xValue (as far as the range allows). */
    public void moveViewToX(float xValue) {
        calcMinMax();
        mLowestX = xValue;
        mLowestX = lowestX();
        invalidate();
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // The yValue and axis arguments are ignored here; MPAndroidChart also scrolls along y so
        // that yValue is in the middle of the window's height.
        moveViewToX(xValue);
    }

    /** Moves at once to where the animation would end. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveViewToX(xValue);
    }

    /** Moves at once so xValue is in the middle of the window. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        calcMinMax();
        moveViewToX(xValue - visibleXRange() / 2f);
    }

    // ---- values to pixels ----

    /** Works out ranges, label positions, the content area and the window for drawing. */
    protected void prepare() {
        calcMinMax();
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        mLeftEntries = mAxisLeft.computeEntries(yMin, yMax);
        mRightEntries = mAxisRight.computeEntries(yMin, yMax);
        float pad = Utils.convertDpToPixel(4f);
        float left = pad;
        float right = pad;
        float top = pad + Utils.convertDpToPixel(8f);
        float bottom = pad + mExtraBottomOffset;
        if (mAxisLeft.isEnabled()) {
            left += labelWidth(mAxisLeft, mLeftEntries) + pad;
        }
        if (mAxisRight.isEnabled()) {
            right += labelWidth(mAxisRight, mRightEntries) + pad;
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += mXAxis.getTextSize() + pad;
            } else {
                top += mXAxis.getTextSize() + pad;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom, getWidth(), getHeight());
        mWindowLowestX = lowestX();
        mWindowRange = Math.max(visibleXRange(), 1e-6f);
    }

    private float labelWidth(AxisBase axis, float[] entries) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : entries) {
            width = Math.max(width, mAxisPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    protected float pixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mWindowLowestX) / mWindowRange * c.width();
    }

    protected float pixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float min = mAxisLeft.getAxisMinimum();
        return c.bottom - (y - min) / (mAxisLeft.getAxisMaximum() - min) * c.height();
    }

    /** Where an entry is drawn, in pixels of this view (for a bar: the middle of its top). */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        prepare();
        // The axis argument is ignored: y always maps onto the left axis's range here, where
        // MPAndroidChart uses the given axis.
        return new MPPointF(pixelX(e.getX()), pixelY(e.getY()));
    }

    /** The value nearest to the touch: nearest along x, then along y. Null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        prepare();
        // There is no distance limit in this stub, so a touch far from every entry still picks the
        // nearest one; MPAndroidChart gives no highlight beyond getMaxHighlightDistance().
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(pixelX(e.getX()) - x);
                float dy = Math.abs(pixelY(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    // ---- drawing ----

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mChartTouchListener instanceof BarLineChartTouchListener) {
            ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mRenderPaint);
        }
        drawXAxis(canvas, c);
        drawYAxis(canvas, c, mAxisLeft, mLeftEntries, true);
        drawYAxis(canvas, c, mAxisRight, mRightEntries, false);

        int saveId = canvas.save();
        canvas.clipRect(c);
        drawData(canvas, c);
        canvas.restoreToCount(saveId);

        drawValues(canvas, c);
        drawMarkers(canvas, c);
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        float[] entries = mXAxis.computeEntries(mWindowLowestX, mWindowLowestX + mWindowRange);
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float pad = Utils.convertDpToPixel(4f);
        float axisY = bottom ? c.bottom : c.top;
        mLinePaint.setColor(mXAxis.getGridColor());
        for (float v : entries) {
            float px = pixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, c.top, px, c.bottom, mLinePaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.left, axisY, c.right, axisY, mLinePaint);
        }
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        mAxisPaint.setColor(mXAxis.getTextColor());
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = bottom ? c.bottom + pad + mXAxis.getTextSize() : c.top - pad;
        for (float v : entries) {
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), pixelX(v), baseline, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, float[] entries, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float pad = Utils.convertDpToPixel(4f);
        mLinePaint.setColor(axis.getGridColor());
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? c.left - pad : c.right + pad;
        for (float v : entries) {
            float py = pixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(c.left, py, c.right, py, mLinePaint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, py + axis.getTextSize() / 3f, mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float lineX = left ? c.left : c.right;
            canvas.drawLine(lineX, c.top, lineX, c.bottom, mLinePaint);
        }
    }

    private void drawValues(Canvas canvas, RectF c) {
        float pad = Utils.convertDpToPixel(3f);
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mAxisPaint.setTextSize(set.getValueTextSize());
            mAxisPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX());
                if (px < c.left || px > c.right) {
                    continue;
                }
                // This stub asks getPointLabel for every chart, while MPAndroidChart's bar
                // renderer asks getBarLabel, so a formatter that overrides only getBarLabel shows
                // its own text in the library but not here.
                canvas.drawText(set.getValueFormatter().getPointLabel(e), px, pixelY(e.getY()) - pad, mAxisPaint);
            }
        }
    }

    /** Lets the marker show the highlighted entry, then draws it at the entry's position. */
    private void drawMarkers(Canvas canvas, RectF c) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float px = pixelX(e.getX());
            if (px < c.left || px > c.right) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, px, pixelY(e.getY()));
        }
    }
}
