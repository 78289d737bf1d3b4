/*
 * Looks up the two views of MsgSystemActivity and stores them in its fields, and later sets them
 * back to null. A binder instance may be unbound only once.
 */
package com.example.commonapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MsgSystemActivity_ViewBinding implements Unbinder {
    private MsgSystemActivity target;

    public MsgSystemActivity_ViewBinding(MsgSystemActivity target) {
        // With no root view given, the views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MsgSystemActivity_ViewBinding(MsgSystemActivity target, View source) {
        this.target = target;

        target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mainViewPager'", SetTouchScrollViewPager.class);
    }

    @Override
    public void unbind() {
        MsgSystemActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl2 = null;
        target.mainViewPager = null;
    }
}
