/*
 * Binds the views of a HealthNewFragment from its root view and wires ten of them to the
 * fragment's single onViewClicked method. Each clickable view is looked up once, stored both in
 * the fragment field and in a private field of this binding, and given a debouncing listener. The
 * constructor must run on an inflated layout that has every id, because each lookup is required.
 * unbind clears all target fields and then detaches and forgets the ten stored click views, and a
 * second call throws.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HealthNewFragment_ViewBinding implements Unbinder {
  private HealthNewFragment target;

  /**
   * The ten ...ClickView fields exist only so that unbind can remove the listeners it attached;
   * the fragment's own fields may already be null by then.
   */
  private View imgHealthClickView;

  private View tvDetailClickView;

  private View linFootClickView;

  private View linSleepClickView;

  private View linSetClickView;

  private View linMoveClickView;

  private View tvTipClickView;

  private View imgYuanpanClickView;

  private View imgPhotoClickView;

  private View linDeviceClickView;

  /**
   * target is final because every anonymous listener below captures it to forward clicks.
   */
  public HealthNewFragment_ViewBinding(final HealthNewFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, then cast into the typed field,
    // then given a listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.img_health, "field 'imgHealth' and method 'onViewClicked'");
    // castView checks the view already found against ImageView rather than looking the id up
    // again.
    target.imgHealth = Utils.castView(view, R.id.img_health, "field 'imgHealth'", ImageView.class);
    imgHealthClickView = view;
    // DebouncingOnClickListener drops further clicks until it is re-enabled after the current one,
    // so a double tap triggers the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so the fragment must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are just looked up and cast in one call.
    target.imgChizi = Utils.findRequiredViewAsType(source, R.id.img_chizi, "field 'imgChizi'", ImageView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chart, progress arc and other display widgets are bound as plain fields; the fragment
    // sets their data itself.
    target.linchart = Utils.findRequiredViewAsType(source, R.id.linchart, "field 'linchart'", LineChart.class);
    // The foot, sleep, set and move blocks each repeat the same find, cast, store and listen steps
    // with their own id.
    view = Utils.findRequiredView(source, R.id.lin_foot, "field 'linFoot' and method 'onViewClicked'");
    target.linFoot = Utils.castView(view, R.id.lin_foot, "field 'linFoot'", LinearLayout.class);
    linFootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sleep, "field 'linSleep' and method 'onViewClicked'");
    target.linSleep = Utils.castView(view, R.id.lin_sleep, "field 'linSleep'", LinearLayout.class);
    linSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set, "field 'linSet' and method 'onViewClicked'");
    target.linSet = Utils.castView(view, R.id.lin_set, "field 'linSet'", LinearLayout.class);
    linSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_move, "field 'linMove' and method 'onViewClicked'");
    target.linMove = Utils.castView(view, R.id.lin_move, "field 'linMove'", LinearLayout.class);
    linMoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    // The tip text is clickable as well as displayed.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yuanpan, "field 'imgYuanpan' and method 'onViewClicked'");
    target.imgYuanpan = Utils.castView(view, R.id.img_yuanpan, "field 'imgYuanpan'", ImageView.class);
    imgYuanpanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Battery views have no listeners; only the image and device controls around them forward
    // clicks.
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'tvBatteryPercent'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.linBattery = Utils.findRequiredViewAsType(source, R.id.lin_battery, "field 'linBattery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    // Cast to YLCircleImageView, so the layout's img_photo must be that type or binding fails.
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    imgPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMenuPhoto = Utils.findRequiredViewAsType(source, R.id.img_menu_photo, "field 'imgMenuPhoto'", YLCircleImageView.class);
    target.tvMenuTip = Utils.findRequiredViewAsType(source, R.id.tv_menu_tip, "field 'tvMenuTip'", TextView.class);
    // Tenth and last clickable view; it has a matching ...ClickView field for teardown.
    view = Utils.findRequiredView(source, R.id.lin_device, "field 'linDevice' and method 'onViewClicked'");
    target.linDevice = Utils.castView(view, R.id.lin_device, "field 'linDevice'", LinearLayout.class);
    linDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer, the family list and the picker are bound by type only, and the fragment drives
    // them.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rvFamily'", RecyclerView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", DiscreteScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.linPicker = Utils.findRequiredViewAsType(source, R.id.lin_picker, "field 'linPicker'", LinearLayout.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.tvFootNodata = Utils.findRequiredViewAsType(source, R.id.tv_foot_nodata, "field 'tvFootNodata'", TextView.class);
    target.tvFootUnit = Utils.findRequiredViewAsType(source, R.id.tv_foot_unit, "field 'tvFootUnit'", TextView.class);
    target.tvSleepNodata = Utils.findRequiredViewAsType(source, R.id.tv_sleep_nodata, "field 'tvSleepNodata'", TextView.class);
    target.tvSleepUnit = Utils.findRequiredViewAsType(source, R.id.tv_sleep_unit, "field 'tvSleepUnit'", TextView.class);
    target.tvSetNodata = Utils.findRequiredViewAsType(source, R.id.tv_set_nodata, "field 'tvSetNodata'", TextView.class);
    target.tvSetUnit = Utils.findRequiredViewAsType(source, R.id.tv_set_unit, "field 'tvSetUnit'", TextView.class);
    target.tvMoveNodata = Utils.findRequiredViewAsType(source, R.id.tv_move_nodata, "field 'tvMoveNodata'", TextView.class);
    target.tvMoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_move_unit, "field 'tvMoveUnit'", TextView.class);
    target.tvHealthName = Utils.findRequiredViewAsType(source, R.id.tv_health_name, "field 'tvHealthName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Once the constructor ends, every listed field of the fragment is non-null.
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
  }

  /**
   * Clears all views in two stages: first the fragment's fields, then the listener fields that
   * this binding holds.
   */
  @Override
  public void unbind() {
    HealthNewFragment target = this.target;
    // Guards against a double unbind, which would otherwise dereference the ...ClickView fields
    // after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTime = null;
    target.imgHealth = null;
    target.imgChizi = null;
    target.arcProgress = null;
    target.tvDetail = null;
    target.linchart = null;
    target.linFoot = null;
    target.linSleep = null;
    target.linSet = null;
    target.linMove = null;
    target.tvTemp = null;
    target.tvFoot = null;
    target.tvSleep = null;
    target.tvSet = null;
    target.tvMove = null;
    target.tvTip = null;
    target.imgYuanpan = null;
    target.tvBatteryPercent = null;
    target.tvBattery = null;
    target.linBattery = null;
    target.imgPhoto = null;
    target.imgMenuPhoto = null;
    target.tvMenuTip = null;
    target.linDevice = null;
    target.drawerLayout = null;
    target.rvFamily = null;
    target.picker = null;
    target.tvName = null;
    target.linPicker = null;
    target.linTime = null;
    target.tvFootNodata = null;
    target.tvFootUnit = null;
    target.tvSleepNodata = null;
    target.tvSleepUnit = null;
    target.tvSetNodata = null;
    target.tvSetUnit = null;
    target.tvMoveNodata = null;
    target.tvMoveUnit = null;
    target.tvHealthName = null;
    target.recyclerView = null;
    target.tvRecordTime = null;

    // Removing each listener breaks the view's reference to the anonymous class, which captured
    // target, so the fragment is no longer reachable from those views.
    imgHealthClickView.setOnClickListener(null);
    imgHealthClickView = null;
    tvDetailClickView.setOnClickListener(null);
    tvDetailClickView = null;
    linFootClickView.setOnClickListener(null);
    linFootClickView = null;
    linSleepClickView.setOnClickListener(null);
    linSleepClickView = null;
    linSetClickView.setOnClickListener(null);
    linSetClickView = null;
    linMoveClickView.setOnClickListener(null);
    linMoveClickView = null;
    tvTipClickView.setOnClickListener(null);
    tvTipClickView = null;
    imgYuanpanClickView.setOnClickListener(null);
    imgYuanpanClickView = null;
    imgPhotoClickView.setOnClickListener(null);
    imgPhotoClickView = null;
    linDeviceClickView.setOnClickListener(null);
    linDeviceClickView = null;
  }
}
