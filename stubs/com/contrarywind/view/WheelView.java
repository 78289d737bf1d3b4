// Stand-in for Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind; not served by any registry): called members only.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: the current item sits between two divider lines, its neighbours above and
 * below. Dragging moves it item by item and a tap on a neighbour moves to it; when the
 * current item changes by touch the listener hears its index.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrent;
    private boolean mCyclic;
    private float mLineSpacingMultiplier = 1.6f;
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private int mDownIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOutPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOutPaint.setColor(0xFFA8A8A8);
        mCenterPaint.setColor(0xFF2A2A2A);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrent = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Moves to the item without telling the listener (onItemSelected() does that). */
    public void setCurrentItem(int currentItem) {
        mCurrent = currentItem;
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(mCurrent, count - 1));
    }

    /** Tells the listener the current item, as if the user had just picked it. */
    public void onItemSelected() {
        // This stub calls the listener at once, while the library posts the call to run after a
        // short delay.
        if (mListener != null && count() > 0) {
            mListener.onItemSelected(getCurrentItem());
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mOutPaint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        mOutPaint.setTextSize(px);
        mCenterPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private String text(int index) {
        Object item = mAdapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, mCenterPaint.getTextSize()) * Math.max(1f, mLineSpacingMultiplier);
    }

    /** Index of the item k rows away from the current one, or -1 past an end of a non-cyclic wheel. */
    private int indexAt(int k) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        int index = getCurrentItem() + k;
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mCenterPaint.measureText(text(i)));
        }
        int width = (int) (widest + mCenterPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, mDividerPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, mDividerPaint);
        int rows = (int) (getHeight() / h) / 2 + 1;
        for (int k = -rows; k <= rows; k++) {
            int index = indexAt(k);
            if (index < 0) {
                continue;
            }
            float y = centerY + k * h + mOffset;
            Paint paint = Math.abs(y - centerY) < h / 2f ? mCenterPaint : mOutPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text(index), x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    /** Moves one item up (-1) or down (+1); false at an end of a non-cyclic wheel. */
    private boolean step(int direction) {
        int index = indexAt(direction);
        if (index < 0) {
            return false;
        }
        mCurrent = index;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = getCurrentItem();
                mDownIndex = mCurrent;
                mDownY = event.getY();
                mLastY = mDownY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > h / 2f && step(-1)) {
                    mOffset -= h;
                }
                while (mOffset < -h / 2f && step(1)) {
                    mOffset += h;
                }
                mOffset = Math.max(-h / 2f, Math.min(mOffset, h / 2f));
                invalidate();
                return true;
            // This stub snaps to the item on release with no fling or scroll animation, while the
            // library's wheel keeps moving with inertia after a fling and smooth-scrolls to settle
            // on an item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < slop) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int k = Math.round((event.getY() - centerY) / h);
                    for (int i = 0; i < Math.abs(k); i++) {
                        if (!step(k > 0 ? 1 : -1)) {
                            break;
                        }
                    }
                }
                mOffset = 0;
                invalidate();
                if (mCurrent != mDownIndex && mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
                return true;
            default:
                return true;
        }
    }
}
