/*
 * Connects OauthIdcardActivity's annotated fields to the views of its layout and sends clicks on
 * the photo, the next button and the manual-input text to onViewClicked. The constructor looks up
 * each required view by id under source, casts it and stores it on the target. It keeps the three
 * clickable views so that unbind can later detach their listeners. unbind works once: it clears
 * the target's view fields and listeners, and a second call throws IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class OauthIdcardActivity_ViewBinding implements Unbinder {
  private OauthIdcardActivity target;

  /**
   * The clickable views are held here as well, because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View imgPhotoView;

  private View btnNextView;

  private View tvInputView;

  @UiThread
  public OauthIdcardActivity_ViewBinding(OauthIdcardActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OauthIdcardActivity_ViewBinding(final OauthIdcardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    imgPhotoView = view;
    // The debouncing listener filters rapid repeat clicks on top of the ClickUtil check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvHint and linBottom are bound without listeners; the activity only reads or shows and hides
    // them.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OauthIdcardActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.btnNext = null;
    target.tvInput = null;
    target.tvHint = null;
    target.linBottom = null;

    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
  }
}
