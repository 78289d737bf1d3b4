/*
 * Binds the activity's tv_ceshi view into its tvCeshi field and sends debounced clicks on it to
 * onViewClicked; unbind undoes both.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class CeshiActivity_ViewBinding implements Unbinder {
  private CeshiActivity target;

  private View tvCeshiView;

  public CeshiActivity_ViewBinding(CeshiActivity target) {
    // Uses the window's decor view as the root in which to look up the view.
    this(target, target.getWindow().getDecorView());
  }

  public CeshiActivity_ViewBinding(final CeshiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ceshi, "field 'tvCeshi' and method 'onViewClicked'");
    target.tvCeshi = Utils.castView(view, R.id.tv_ceshi, "field 'tvCeshi'", TextView.class);
    // Kept so unbind can remove the listener after the target reference is cleared.
    tvCeshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CeshiActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCeshi = null;

    tvCeshiView.setOnClickListener(null);
    tvCeshiView = null;
  }
}
