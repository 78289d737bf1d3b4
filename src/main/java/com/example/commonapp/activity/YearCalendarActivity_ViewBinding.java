/*
 * Binds YearCalendarActivity's single RecyclerView field from the layout and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and a missing or wrongly
 * typed view makes the lookup throw.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class YearCalendarActivity_ViewBinding implements Unbinder {
    private YearCalendarActivity target;

    public YearCalendarActivity_ViewBinding(YearCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YearCalendarActivity_ViewBinding(YearCalendarActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * target is nulled on the first call, so a second unbind throws.
     */
    @Override
    public void unbind() {
        YearCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
