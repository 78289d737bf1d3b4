/*
 * Binds QRActivity's three annotated views and its done-button handler in the ButterKnife way. The
 * constructor looks up the views by ID in the given root (the window's decor view by default) and
 * fails if a required view is missing. It routes clicks on btn_done through a debouncing listener
 * to onViewClicked. unbind nulls the fields and the listener, and a second call throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View btnDoneView;

  public QRActivity_ViewBinding(QRActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    // Keeps the button so unbind can detach its listener after the target's field has been
    // cleared.
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgLineScan = Utils.findRequiredViewAsType(source, R.id.img_line_scan, "field 'imgLineScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRActivity target = this.target;
    // Target is nulled on the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.btnDone = null;
    target.imgLineScan = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
