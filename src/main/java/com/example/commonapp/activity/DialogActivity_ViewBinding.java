/*
 * Connects DialogActivity to its layout. Each annotated field is looked up by id and cast to its
 * declared type. The close image gets a debounced click listener that calls onViewClicked.
 * unbind() nulls every field and detaches that listener, and a second call throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View view7f090184;

  public DialogActivity_ViewBinding(DialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent from the
    // layout or the view has a different type.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.tvTempTip = Utils.findRequiredViewAsType(source, R.id.tv_temp_tip, "field 'tvTempTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The close view is fetched once and reused three ways: cast into the field, remembered for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090184 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.tvTempTip = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.imgClose = null;
    target.linAll = null;

    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
