/*
 * Butterknife binding that finds recyclerView by id under the given source, or the window's decor
 * view by default, and stores it in the activity; unbind clears it and throws if called a second
 * time.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class NeiCeActivity_ViewBinding implements Unbinder {
  private NeiCeActivity target;

  public NeiCeActivity_ViewBinding(NeiCeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeiCeActivity_ViewBinding(NeiCeActivity target, View source) {
    this.target = target;

    // Throws if no RecyclerView with this id exists under source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NeiCeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
