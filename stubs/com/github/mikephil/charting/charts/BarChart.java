// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

/** Bars from 0 to each entry's y, barWidth wide around its x; stacked entries draw their segments. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Stored only: values are drawn above the bars. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Draws a grey column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** The x range is widened by half a bar on each side, and the y range always includes 0. */
    @Override
    protected void calcMinMax() {
        if (mData == null) {
            super.calcMinMax();
            return;
        }
        float half = mData.getBarWidth() / 2f;
        // The x range is always widened by half a bar here; MPAndroidChart does that only after
        // setFitBars(true) and otherwise uses the bare data x range.
        setRanges(mData.getXMin() - half, mData.getXMax() + half,
                Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                if (right < content.left || left > content.right) {
                    continue;
                }
                if (mDrawBarShadow) {
                    mRenderPaint.setShader(null);
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // The shadow grey is fixed in this stub, while MPAndroidChart takes each data
                    // set's getBarShadowColor().
                    mRenderPaint.setColor(Color.rgb(235, 235, 235));
                    canvas.drawRect(left, content.top, right, content.bottom, mRenderPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    drawBar(canvas, set.getFill(i), set.getColor(i), left, right, 0f, e.getY());
                } else {
                    float from = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        drawBar(canvas, null, set.getColor(k), left, right, from, from + vals[k]);
                        from += vals[k];
                    }
                }
            }
        }
    }

    private void drawBar(Canvas canvas, Fill fill, int color, float left, float right, float from, float to) {
        float top = pixelY(Math.max(from, to));
        float bottom = pixelY(Math.min(from, to));
        if (fill != null) {
            fill.fillRect(canvas, mRenderPaint, left, top, right, bottom);
        } else {
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(color);
            canvas.drawRect(left, top, right, bottom, mRenderPaint);
        }
    }
}
