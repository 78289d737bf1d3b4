/*
 * Connects TempCalendarActivity's recyclerView and calendarView fields to the views in its layout,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches a given root. Each id must be found there with the expected
 * class.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.haibin.calendarview.CalendarView;

public class TempCalendarActivity_ViewBinding implements Unbinder {
  private TempCalendarActivity target;

  @UiThread
  public TempCalendarActivity_ViewBinding(TempCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempCalendarActivity_ViewBinding(TempCalendarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempCalendarActivity target = this.target;
    // A second unbind fails here, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.calendarView = null;
  }
}
