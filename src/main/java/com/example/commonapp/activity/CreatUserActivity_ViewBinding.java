/*
 * Binds CreatUserActivity's twelve view fields from its layout. Five views, the two radio buttons,
 * the done button, the photo and the scan icon, are hooked to onViewClicked through
 * DebouncingOnClickListener. Each of these clicked views is held in its own field so unbind can
 * remove its listener later. unbind nulls every bound field, detaches all five listeners, and
 * throws IllegalStateException when called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;

public class CreatUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreatUserActivity target;

  private View view2131296675;

  private View view2131296395;

  private View view2131297006;

  private View view2131297007;

  private View view2131296684;

  public CreatUserActivity_ViewBinding(CreatUserActivity target) {
    // The activity window's decor view serves as the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public CreatUserActivity_ViewBinding(final CreatUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing view or a wrong class fails
    // with the quoted field description.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanableEditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", CleanableEditText.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.radio_boy, "field 'radioBoy' and method 'onViewClicked'");
    target.radioBoy = Utils.castView(view, R.id.radio_boy, "field 'radioBoy'", RadioButton.class);
    view2131297006 = view;
    // DebouncingOnClickListener passes the tapped view along, so onViewClicked can switch on its
    // id; the activity also runs its own ClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_girl, "field 'radioGirl' and method 'onViewClicked'");
    target.radioGirl = Utils.castView(view, R.id.radio_girl, "field 'radioGirl'", RadioButton.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // radioGroup is bound but gets no listener, so sex changes arrive only through the radio
    // buttons' own clicks.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", CleanableEditText.class);
    target.etSymptoms = Utils.findRequiredViewAsType(source, R.id.et_symptoms, "field 'etSymptoms'", CleanableEditText.class);
    target.etChronicIllness = Utils.findRequiredViewAsType(source, R.id.et_chronic_illness, "field 'etChronicIllness'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan icon has no field in the activity, so it is kept only here so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatUserActivity target = this.target;
    // Copying target into a local first lets this.target be cleared before the activity's fields
    // are nulled through the copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.radioBoy = null;
    target.radioGirl = null;
    target.radioGroup = null;
    target.etNickName = null;
    target.etSymptoms = null;
    target.etChronicIllness = null;
    target.btnDone = null;
    target.tvOk = null;
    target.contentLl = null;
    target.imgPhoto = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
