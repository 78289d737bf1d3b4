/*
 * Binds FamilyMembersFragment's list and side bar from the inflated view, and each view must exist
 * with the right class. unbind nulls those fields and may run only once per binding.
 */
package com.example.commonapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class FamilyMembersFragment_ViewBinding implements Unbinder {
  private FamilyMembersFragment target;

  @UiThread
  public FamilyMembersFragment_ViewBinding(FamilyMembersFragment target, View source) {
    this.target = target;

    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMembersFragment target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.sideBar = null;
  }
}
