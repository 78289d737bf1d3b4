/*
 * Connects DutieDetailActivity to its layout. It fills the recycler, the two text fields, the code
 * image and the done button. Clicks on both the done button and the QR code row go to the same
 * onViewClicked, which receives the clicked view and switches on its id. unbind() clears the
 * fields and removes both listeners, and may run once only.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.MaxHeightRecyclerView;

public class DutieDetailActivity_ViewBinding implements Unbinder {
  private DutieDetailActivity target;

  private View view7f09008b;

  private View view7f090207;

  public DutieDetailActivity_ViewBinding(DutieDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DutieDetailActivity_ViewBinding(final DutieDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxHeightRecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    // btn_done is both a field and a click target, so this single lookup serves the cast, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked tell the two click sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // lin_dutie_code has no field in the activity. It is kept only in view7f090207 so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.lin_dutie_code, "method 'onViewClicked'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DutieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws through the check above.
    this.target = null;

    target.recyclerView = null;
    target.etName = null;
    target.etDate = null;
    target.imgCode = null;
    target.btnDone = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
