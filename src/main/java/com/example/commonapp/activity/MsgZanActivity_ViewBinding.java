/*
 * Looks up the recycler view and the swipe layout of MsgZanActivity and stores them in its fields,
 * and later sets them back to null. A binder may be unbound only once.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class MsgZanActivity_ViewBinding implements Unbinder {
    private MsgZanActivity target;

    public MsgZanActivity_ViewBinding(MsgZanActivity target) {
        // With no root view given, the views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MsgZanActivity_ViewBinding(MsgZanActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MsgZanActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
    }
}
