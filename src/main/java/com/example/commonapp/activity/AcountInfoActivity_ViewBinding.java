/*
 * Binds the account-info screen's views from a root view into the activity's fields and routes
 * clicks on seven rows to one handler, then undoes all of it on unbind. The constructor looks up
 * each required view by id and casts it to the field's type. For each clickable row it also keeps
 * the view in a private field so the listener can be removed later. Every row's listener calls
 * target.onViewClicked with the clicked view, so the handler must tell rows apart by the view it
 * receives. unbind may run once; a second call throws because target is cleared first.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class AcountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  private AcountInfoActivity target;

  /**
   * Kept only so unbind can detach the photo row's listener; the other click-view fields below do
   * the same for their own rows.
   */
  private View photoClickView;

  private View nickClickView;

  private View phoneClickView;

  private View infoClickView;

  private View codeClickView;

  private View cardClickView;

  private View orgClickView;

  public AcountInfoActivity_ViewBinding(AcountInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AcountInfoActivity_ViewBinding(final AcountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    // One lookup serves both the field and the click binding; the description string is what the
    // library puts in its error if the id is not found.
    view = Utils.findRequiredView(source, R.id.lin_photo, "field 'linPhoto' and method 'onViewClicked'");
    target.linPhoto = Utils.castView(view, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    photoClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a rapid double tap on a row reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_nick, "field 'linNick' and method 'onViewClicked'");
    target.linNick = Utils.castView(view, R.id.lin_nick, "field 'linNick'", LinearLayout.class);
    nickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'linPhone' and method 'onViewClicked'");
    target.linPhone = Utils.castView(view, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_info, "field 'linInfo' and method 'onViewClicked'");
    target.linInfo = Utils.castView(view, R.id.lin_info, "field 'linInfo'", LinearLayout.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_code, "field 'linCode' and method 'onViewClicked'");
    target.linCode = Utils.castView(view, R.id.lin_code, "field 'linCode'", LinearLayout.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_card, "field 'linCard' and method 'onViewClicked'");
    target.linCard = Utils.castView(view, R.id.lin_card, "field 'linCard'", LinearLayout.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_org, "field 'linOrg' and method 'onViewClicked'");
    target.linOrg = Utils.castView(view, R.id.lin_org, "field 'linOrg'", LinearLayout.class);
    orgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is bound as a plain View, with no cast and no listener.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    AcountInfoActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.linPhoto = null;
    target.tvNick = null;
    target.linNick = null;
    target.tvPhone = null;
    target.linPhone = null;
    target.tvInfo = null;
    target.linInfo = null;
    target.imgCode = null;
    target.linCode = null;
    target.tvCard = null;
    target.linCard = null;
    target.tvOrg = null;
    target.linOrg = null;
    target.viewLine = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    nickClickView.setOnClickListener(null);
    nickClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    orgClickView.setOnClickListener(null);
    orgClickView = null;
  }
}
