/*
 * Binds FamilyUserAddActivity's five view fields by id and sends btn_done clicks to onViewClicked
 * through a debouncing listener. unbind nulls those fields and clears the listener, and it throws
 * if called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class FamilyUserAddActivity_ViewBinding implements Unbinder {
  private FamilyUserAddActivity target;

  /**
   * Kept only so unbind can clear the done button's listener.
   */
  private View btnDoneView;

  public FamilyUserAddActivity_ViewBinding(FamilyUserAddActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyUserAddActivity_ViewBinding(final FamilyUserAddActivity target, View source) {
    this.target = target;

    View view;
    // The id rv_choice fills the field rvSelect; a missing view throws with the quoted field name.
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, since btn_done is the only view that triggers it.
        target.onViewClicked();
      }
    });
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyUserAddActivity target = this.target;
    // Clearing twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
    target.btnDone = null;
    target.rvContact = null;
    target.sideBar = null;
    target.linSelect = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
