/*
 * Binds AboutActivity's views and click handlers and undoes that binding. The constructor looks up
 * four fields and four clickable views in a root view, and unbind clears them. Every click goes
 * through a DebouncingOnClickListener to target.onViewClicked, which tells the rows apart by view
 * id. The clickable views are held in fields so that unbind can remove their listeners, and unbind
 * may run only once per binding.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewVersionDec;
  private View viewVersionUpdate;
  private View viewXieyi;
  private View viewCeshi;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // has another type, rather than leaving the field null.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_dec, "method 'onViewClicked'");
    viewVersionDec = view;
    // The debouncing listener filters a repeated tap that arrives before its reset, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "method 'onViewClicked'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ceshi, "method 'onViewClicked'");
    viewCeshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws, because the reference is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.imgLogo = null;
    target.tvPro = null;
    target.imgNew = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    viewVersionDec.setOnClickListener(null);
    viewVersionDec = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewCeshi.setOnClickListener(null);
    viewCeshi = null;
  }
}
