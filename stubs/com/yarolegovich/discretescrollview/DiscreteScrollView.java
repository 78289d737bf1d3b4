// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by any registry): called members only.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal RecyclerView that snaps one item to its centre (the first and last items too).
 * The centred item is the current item; listeners hear when it changes, after the first layout,
 * scrollToPosition or a scroll that ends on another item.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends RecyclerView.ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final LinearLayoutManager mLayout;
    private final List<OnItemChangedListener> mItemListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> mScrollListeners = new ArrayList<>();
    private SnapHelper mSnapHelper;
    private DiscreteScrollItemTransformer mTransformer;
    private DSVScrollConfig mScrollConfig = DSVScrollConfig.ENABLED;
    private int mCurrent = NO_POSITION;
    private int mPending = NO_POSITION;
    private boolean mSettlePosted;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            mSettlePosted = false;
            settle();
        }
    };

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    /**
     * This constructor hands the XML attributes only to RecyclerView and always lays items out
     * horizontally, whereas the library's view also reads its own attributes, such as its
     * orientation, and can scroll vertically.
     */
    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayout);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
        addItemDecoration(new CenterEdges());
        addOnScrollListener(new ScrollWatcher());
    }

    /** true: a fling may move past several items; false: one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        mSnapHelper.attachToRecyclerView(null);
        mSnapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setScrollConfig(DSVScrollConfig config) {
        mScrollConfig = config;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        mItemListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        mScrollListeners.add(listener);
    }

    /** The centred item (or the one about to be centred). */
    public int getCurrentItem() {
        if (mPending != NO_POSITION) {
            return mPending;
        }
        return mCurrent == NO_POSITION ? 0 : mCurrent;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        mCurrent = NO_POSITION;
        mPending = NO_POSITION;
    }

    /** Centres the item; a position outside the list is ignored. */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || getAdapter() == null || position >= getAdapter().getItemCount()) {
            return;
        }
        mPending = position;
        super.scrollToPosition(position);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mScrollConfig == DSVScrollConfig.ENABLED && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every config other than ENABLED blocks all touch scrolling in this stub, while the
        // library's config also has forward-only and backward-only modes that block just one
        // direction.
        return mScrollConfig == DSVScrollConfig.ENABLED && super.onTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransform();
        if (!mSettlePosted) {
            mSettlePosted = true;
            post(mSettle);
        }
    }

    /** Centres the target item after a layout and reports it if it became current. */
    private void settle() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            mCurrent = NO_POSITION;
            mPending = NO_POSITION;
            return;
        }
        if (getWidth() == 0) {
            return;
        }
        int target = mPending != NO_POSITION && mPending < count ? mPending
                : mCurrent == NO_POSITION ? 0 : Math.min(mCurrent, count - 1);
        View view = mLayout.findViewByPosition(target);
        if (view == null) {
            mPending = target;
            mLayout.scrollToPositionWithOffset(target, 0);
            return;
        }
        int dx = offsetFromCentre(view);
        if (dx != 0) {
            scrollBy(dx, 0);
        }
        mPending = NO_POSITION;
        applyTransform();
        if (target != mCurrent) {
            mCurrent = target;
            notifyCurrentChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(mCurrent);
        for (OnItemChangedListener listener : new ArrayList<>(mItemListeners)) {
            listener.onCurrentItemChanged(holder, mCurrent);
        }
    }

    private int offsetFromCentre(View child) {
        int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        return (child.getLeft() + child.getRight()) / 2 - centre;
    }

    private void applyTransform() {
        if (mTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = child.getWidth() == 0 ? 0 : offsetFromCentre(child) / (float) child.getWidth();
            mTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private class ScrollWatcher extends OnScrollListener {
        private int mState = SCROLL_STATE_IDLE;

        @Override
        @SuppressWarnings("unchecked")
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_DRAGGING && mState == SCROLL_STATE_IDLE && mCurrent != NO_POSITION) {
                ViewHolder holder = findViewHolderForAdapterPosition(mCurrent);
                if (holder != null) {
                    for (ScrollStateChangeListener listener : new ArrayList<>(mScrollListeners)) {
                        listener.onScrollStart(holder, mCurrent);
                    }
                }
            } else if (newState == SCROLL_STATE_IDLE) {
                View snapped = mSnapHelper.findSnapView(mLayout);
                int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
                if (position != NO_POSITION) {
                    ViewHolder holder = findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        for (ScrollStateChangeListener listener : new ArrayList<>(mScrollListeners)) {
                            listener.onScrollEnd(holder, position);
                        }
                    }
                    if (position != mCurrent) {
                        mCurrent = position;
                        notifyCurrentChanged();
                    }
                }
            }
            mState = newState;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            applyTransform();
            if (mCurrent == NO_POSITION || mScrollListeners.isEmpty()) {
                return;
            }
            View current = mLayout.findViewByPosition(mCurrent);
            if (current == null || current.getWidth() == 0) {
                return;
            }
            float position = Math.max(-1f, Math.min(1f, -offsetFromCentre(current) / (float) current.getWidth()));
            int next = mCurrent + (position < 0 ? 1 : -1);
            ViewHolder currentHolder = findViewHolderForAdapterPosition(mCurrent);
            ViewHolder nextHolder = findViewHolderForAdapterPosition(next);
            for (ScrollStateChangeListener listener : new ArrayList<>(mScrollListeners)) {
                listener.onScroll(position, mCurrent, next, currentHolder, nextHolder);
            }
        }
    }

    /** Room before the first item and after the last one so that they too can be centred. */
    private static class CenterEdges extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            int available = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (position == NO_POSITION || available <= 0) {
                return;
            }
            int side = Math.max(0, (available - childWidth(view)) / 2);
            if (position == 0) {
                outRect.left = side;
            }
            if (position == state.getItemCount() - 1) {
                outRect.right = side;
            }
        }

        private static int childWidth(View view) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (params != null && params.width > 0) {
                return params.width + params.leftMargin + params.rightMargin;
            }
            if (view.getMeasuredWidth() == 0) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int margins = params == null ? 0 : params.leftMargin + params.rightMargin;
            return view.getMeasuredWidth() + margins;
        }
    }
}
