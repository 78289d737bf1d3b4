/*
 * Looks up the recycler and calendar views of HealthWeekCalendarActivity into its fields, using
 * the window's decor view as the root when only the activity is given. Both lookups throw if an id
 * is missing or of the wrong class. unbind nulls both fields and throws IllegalStateException when
 * called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.haibin.calendarview.CalendarView;

public class HealthWeekCalendarActivity_ViewBinding implements Unbinder {
    private HealthWeekCalendarActivity target;

    public HealthWeekCalendarActivity_ViewBinding(HealthWeekCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthWeekCalendarActivity_ViewBinding(HealthWeekCalendarActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
        HealthWeekCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.calendarView = null;
    }
}
