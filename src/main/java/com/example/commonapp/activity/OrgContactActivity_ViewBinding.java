/*
 * Binds the member RecyclerView and WaveSideBar of OrgContactActivity, and sends clicks on the
 * search field to onViewClicked. The search field has no field of its own on the activity. unbind
 * clears both fields and the search listener, and throws IllegalStateException on a second call.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class OrgContactActivity_ViewBinding implements Unbinder {
  private OrgContactActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity holds no reference to the
   * search view.
   */
  private View etSearchView;

  @UiThread
  public OrgContactActivity_ViewBinding(OrgContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgContactActivity_ViewBinding(final OrgContactActivity target, View source) {
    this.target = target;

    View view;
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    // The description names only the method, because et_search is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrgContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.sideBar = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
