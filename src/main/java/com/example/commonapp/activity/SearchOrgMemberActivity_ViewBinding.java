/*
 * Binds SearchOrgMemberActivity's input field and result list by id and clears both in unbind. The
 * et_phone and recyclerView ids apply here because the activity reuses the friend-search layout.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;

public class SearchOrgMemberActivity_ViewBinding implements Unbinder {
  private SearchOrgMemberActivity target;

  public SearchOrgMemberActivity_ViewBinding(SearchOrgMemberActivity target) {
    // The decor view gives the lookups the whole window to search.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrgMemberActivity_ViewBinding(SearchOrgMemberActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchOrgMemberActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.recyclerView = null;
  }
}
