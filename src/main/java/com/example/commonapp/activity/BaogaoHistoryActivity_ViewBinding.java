/*
 * Looks up the history screen's avatar, name text and list under a root view and assigns them to
 * the activity, with no click bindings. unbind nulls those three fields once and throws on a
 * repeat call.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class BaogaoHistoryActivity_ViewBinding implements Unbinder {
  private BaogaoHistoryActivity target;

  public BaogaoHistoryActivity_ViewBinding(BaogaoHistoryActivity target) {
    // Uses the decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaogaoHistoryActivity_ViewBinding(BaogaoHistoryActivity target, View source) {
    this.target = target;

    // Fails with the field description if the id is missing or the view has a different type.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaogaoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.tvName = null;
    target.recyclerView = null;
  }
}
