/*
 * Adds no behaviour of its own: both constructors pass straight to CustomViewPager, so all gesture
 * handling is inherited.
 */
package com.example.commonapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可禁止手势滑动的 ViewPager，同 CustomViewPager
 */
public class SetTouchScrollViewPager extends CustomViewPager {

    public SetTouchScrollViewPager(Context context) {
        super(context);
    }

    public SetTouchScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
