/*
 * ButterKnife binding that finds recyclerView in the inflated source and assigns it to the
 * fragment's field. unbind clears that field and the stored target, so a second unbind throws.
 */
package com.example.commonapp.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class HealthServiceFragment_ViewBinding implements Unbinder {
  private HealthServiceFragment target;

  public HealthServiceFragment_ViewBinding(final HealthServiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
