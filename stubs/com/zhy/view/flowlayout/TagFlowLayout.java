// Stand-in for FlowLayout / TagFlowLayout (com.zhy.view.flowlayout, not served by any registry): called members only.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A click toggles the tag's selection (within the
 * maximum count; with a maximum of 1 the new tag replaces the old one, -1 means no limit) and then
 * calls the OnTagClickListener. A selected tag view gets state_checked and state_selected.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Lays out one TagView wrapper per adapter item and keeps the selected positions in step with
     * the adapter's set and with clicks. The listener runs after each click has changed the
     * selection.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to the super constructor. The library's TagFlowLayout reads
     * max_select from XML here, but in this stub the limit can be set only through
     * setMaxSelectCount.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams params = tag.getLayoutParams();
            holder.setLayoutParams(params != null ? generateLayoutParams(params) : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((TagView) v, position);
                }
            });
            addView(holder);
        }
        onSelectionSet(adapter.selected());
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    void onSelectionSet(Set<Integer> positions) {
        mSelected.clear();
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount()) {
                mSelected.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(mSelected.contains(i));
        }
    }

    private void onTagClicked(TagView view, int position) {
        if (view.isChecked()) {
            view.setChecked(false);
            mSelected.remove(position);
        } else if (mMaxSelectCount == 1 && mSelected.size() == 1) {
            for (Integer old : mSelected) {
                ((TagView) getChildAt(old)).setChecked(false);
            }
            mSelected.clear();
            view.setChecked(true);
            mSelected.add(position);
        } else if (mMaxSelectCount <= 0 || mSelected.size() < mMaxSelectCount) {
            view.setChecked(true);
            mSelected.add(position);
        }
        if (mListener != null) {
            mListener.onTagClick(view.getChildAt(0), position, this);
        }
    }
}
