/*
 * Binds HealthCalendarActivity's recyclerView and calendarView by id into the activity's fields,
 * with no click handlers. unbind nulls both fields and throws if it is called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.haibin.calendarview.CalendarView;

public class HealthCalendarActivity_ViewBinding implements Unbinder {
  private HealthCalendarActivity target;

  /**
   * Looks up views under the window's decor view, so the layout must already be set.
   */
  public HealthCalendarActivity_ViewBinding(HealthCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthCalendarActivity_ViewBinding(HealthCalendarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    HealthCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.calendarView = null;
  }
}
