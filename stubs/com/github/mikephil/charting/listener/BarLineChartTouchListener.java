// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Touch handling of bar and line charts: a tap highlights the nearest value, a drag scrolls along
 * x when zoomed in, a fling keeps scrolling and slows down, two fingers zoom x, a double tap zooms
 * in.
 */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private final float mTouchSlop;
    private int mTouchMode = MODE_NONE;
    private float mTouchStartX;
    private float mLastX;
    private float mZoomStartDistance;
    private float mDecelerationVelocityX;
    private long mDecelerationLastTime;

    public BarLineChartTouchListener(BarLineChartBase<?> chart) {
        super(chart);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                startAction(event);
                mTouchMode = MODE_NONE;
                mTouchStartX = event.getX();
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && mChart.isScaleXEnabled()) {
                    mZoomStartDistance = Math.abs(event.getX(0) - event.getX(1));
                    mTouchMode = MODE_ZOOM;
                    disallowParentIntercept(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MODE_ZOOM) {
                    if (event.getPointerCount() >= 2) {
                        float distance = Math.abs(event.getX(0) - event.getX(1));
                        if (mZoomStartDistance > 10f && distance > 10f) {
                            float scale = distance / mZoomStartDistance;
                            // Pinching zooms only along x here, with the y scale fixed at 1; the
                            // library's pinch can also zoom along y when y scaling is enabled.
                            mChart.zoom(scale, 1f, (event.getX(0) + event.getX(1)) / 2f, 0f);
                            mZoomStartDistance = distance;
                            mLastGesture = ChartGesture.X_ZOOM;
                            if (l != null) {
                                l.onChartScale(event, scale, 1f);
                            }
                        }
                    }
                } else {
                    if (mTouchMode == MODE_NONE && Math.abs(event.getX() - mTouchStartX) > mTouchSlop
                            && mChart.isDragEnabled() && !mChart.isFullyZoomedOut()) {
                        mTouchMode = MODE_DRAG;
                        mLastGesture = ChartGesture.DRAG;
                        disallowParentIntercept(v);
                    }
                    if (mTouchMode == MODE_DRAG) {
                        float dX = event.getX() - mLastX;
                        translate(dX);
                        if (l != null) {
                            // Drags here move only along x and always report a dY of 0, while the
                            // library also drags along y.
                            l.onChartTranslate(event, dX, 0f);
                        }
                    }
                    mLastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mTouchMode == MODE_ZOOM) {
                    mTouchMode = MODE_NONE;
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    mTouchStartX = event.getX(remaining);
                    mLastX = mTouchStartX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = MODE_NONE;
                endAction(event);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        // This stub highlights on every single tap; the library first checks
        // isHighlightPerTapEnabled and skips the highlight when it is off.
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()));
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled() && mChart.isScaleXEnabled() && !mChart.isEmpty()) {
            // The double tap here zooms only along x and requires x scaling; the library zooms
            // each axis whose scaling is enabled.
            mChart.zoom(1.4f, 1f, e.getX(), e.getY());
            if (l != null) {
                l.onChartScale(e, 1.4f, 1f);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        if (mTouchMode == MODE_DRAG) {
            mDecelerationVelocityX = velocityX;
            mDecelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
            mChart.postInvalidateOnAnimation();
        }
        return true;
    }

    /** Called by the chart on each frame: moves by the fling velocity, which fades out. */
    public void computeScroll() {
        if (mDecelerationVelocityX == 0f) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        mDecelerationVelocityX *= 0.9f;
        translate(mDecelerationVelocityX * (now - mDecelerationLastTime) / 1000f);
        mDecelerationLastTime = now;
        if (Math.abs(mDecelerationVelocityX) < 1f) {
            stopDeceleration();
        } else {
            mChart.postInvalidateOnAnimation();
        }
    }

    /** Ends a fling that is still scrolling. */
    private void stopDeceleration() {
        mDecelerationVelocityX = 0f;
    }

    /** Moves the visible range so the content follows a finger that moved dX pixels. */
    private void translate(float dX) {
        float width = mChart.getViewPortHandler().getContentRect().width();
        if (width <= 0f) {
            return;
        }
        float lowest = mChart.getLowestVisibleX();
        float range = mChart.getHighestVisibleX() - lowest;
        mChart.moveViewToX(lowest - dX / width * range);
    }

    private static void disallowParentIntercept(View v) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
