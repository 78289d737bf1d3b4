/*
 * Binds SearchFriendsActivity's phone field and result list by id and clears both in unbind. No
 * click listeners are attached, so target is the only reference it needs to track.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
  private SearchFriendsActivity target;

  public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target) {
    // Binding against the decor view searches the whole window for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFriendsActivity target = this.target;
    // A repeat unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.recyclerView = null;
  }
}
