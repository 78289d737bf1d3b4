/*
 * Connects SettingActivity to its layout. It looks up the seven views the activity uses and
 * assigns them to its fields. It also attaches debounced click listeners to five views, all of
 * which forward to the activity's onViewClicked. unbind() reverses this: it nulls the fields and
 * removes the listeners. Because it also drops the target reference, it can run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBtnExit;

  private View viewLinSetpwd;

  private View viewLinNotify;

  private View viewLinAbout;

  private View viewLinBind;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.imgSoundSwitch = Utils.findRequiredViewAsType(source, R.id.img_sound_switch, "field 'imgSoundSwitch'", Switch.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'ivWave1'", ImageView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'ivWave2'", ImageView.class);
    target.ivWave3 = Utils.findRequiredViewAsType(source, R.id.iv_wave_3, "field 'ivWave3'", ImageView.class);
    target.imgRouteSwitch = Utils.findRequiredViewAsType(source, R.id.img_route_switch, "field 'imgRouteSwitch'", Switch.class);
    // btn_exit is both a field and a click source. The same View is stored in btnExit and kept in
    // viewBtnExit so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked, so one
    // tap cannot open the exit dialog twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row views are kept only in this class, because the activity needs their clicks and not
    // the views themselves.
    view = Utils.findRequiredView(source, R.id.lin_setpwd, "method 'onViewClicked'");
    viewLinSetpwd = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_notify, "method 'onViewClicked'");
    viewLinNotify = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about, "method 'onViewClicked'");
    viewLinAbout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bind, "method 'onViewClicked'");
    viewLinBind = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSoundSwitch = null;
    target.ivWave = null;
    target.ivWave1 = null;
    target.ivWave2 = null;
    target.ivWave3 = null;
    target.imgRouteSwitch = null;
    target.btnExit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and the saved
    // view references are cleared after them.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewLinSetpwd.setOnClickListener(null);
    viewLinSetpwd = null;
    viewLinNotify.setOnClickListener(null);
    viewLinNotify = null;
    viewLinAbout.setOnClickListener(null);
    viewLinAbout = null;
    viewLinBind.setOnClickListener(null);
    viewLinBind = null;
  }
}
