/*
 * Shows one user's latest four readings (total cholesterol, triglycerides, LDL, HDL) and hosts
 * three WeightFragment pages whose indexes 0, 1 and 2 match the day, week and month tabs. initDate
 * builds the pages and calls getDate, which posts a request; the reply returns on the base handler
 * as message 101, and handlMessage uses it to fill the summary. Otto events re-run the request and
 * reload the pages, or pass a chosen date to the visible page. The intent's userpk extra is the
 * key for the request, for each page and for every activity this screen launches.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.fragment.WeightFragment;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.widget.CustomViewPager;
import com.example.commonapp.widget.MyPagerAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 血脂数据
 */

public class XueZhiActivity extends BaseActivity {
  @BindView(R.id.tv_total) TextView tvTotal;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.tv_low) TextView tvLow;
  @BindView(R.id.tv_more) TextView tvMore;
  @BindView(R.id.tv_day) TextView tvDay;
  @BindView(R.id.line_day) View lineDay;
  @BindView(R.id.lin_day) LinearLayout linDay;
  @BindView(R.id.tv_week) TextView tvWeek;
  @BindView(R.id.line_week) View lineWeek;
  @BindView(R.id.lin_week) LinearLayout linWeek;
  @BindView(R.id.tv_month) TextView tvMonth;
  @BindView(R.id.line_month) View lineMonth;
  @BindView(R.id.lin_month) LinearLayout linMonth;
  @BindView(R.id.img_rili) ImageView imgRili;
  @BindView(R.id.mViewPager) CustomViewPager mViewPager;
  @BindView(R.id.tv_input) TextView tvInput;
  @BindView(R.id.img_help) ImageView imgHelp;
  @BindView(R.id.tv_zhi) TextView tvZhi;
  @BindView(R.id.tv_high) TextView tvHigh;

  /**
   * Filled only in initDate, in page order; the event handlers cast entries to WeightFragment and
   * index them by page number, so they rely on all three being present.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  /**
   * Tab titles handed to the adapter, in the same order as mFragments.
   */
  private final String[] mTitles = {
    "日", "周", "月"
  };
  /**
   * Body-type extra from the launching intent, passed unchanged to each of the three pages.
   */
  private String bodyType;

  @Subscribe
  public void onRefreshEvent(RefreshEvent event) {
    // Only the activity on top of the stack reacts, so a refresh posted while another screen is in
    // front leaves this one stale until a later event; when on top, it reloads the summary and
    // each page with an empty date string.
    if (isActivityTop()) {
      getDate();
      ((WeightFragment) mFragments.get(0)).shuaxin("");
      ((WeightFragment) mFragments.get(1)).shuaxin("");
      ((WeightFragment) mFragments.get(2)).shuaxin("");
    }
  }

  @Subscribe
  public void onDateChangeEvent(DateChangeEvent event) {
    // Only the visible page receives the date: pages 0 and 1 get it as it is, while page 2 gets it
    // with "-01" appended, and any other page index is ignored.
    String date = event.getDate();
    switch (mViewPager.getCurrentItem()) {
      case 0:
        ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
        break;
      case 1:
        ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
        break;
      case 2:
        ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date + "-01");
        break;
    }
  }


  @Override
  protected void handlMessage(Message msg) {
    super.handlMessage(msg);
    // The loading dialog is dismissed for every message, whatever its what or arg1.
    mProgressLoadingDialog.dismiss();
    switch (msg.what) {
      case 101:
        // msg.obj is read as a WeightBean only when arg1 is 1; any other value leaves the
        // displayed readings unchanged.
        if (msg.arg1 == 1) {
          final WeightBean bean = (WeightBean) msg.obj;
          tvTotal.setText(Constant.getEmptyTv(bean.totalCholesterol));
          tvZhi.setText(Constant.getEmptyTv(bean.triglycerides));
          tvLow.setText(Constant.getEmptyTv(bean.ldl));
          tvHigh.setText(Constant.getEmptyTv(bean.hdl));
          // With an empty uploadTime the time label is cleared instead of showing a formatted date
          // with the suffix.
          tvTime.setText(!TextUtils.isEmpty(bean.uploadTime) ? DateUtil
            .descripeData6(bean.uploadTime) + "更新" : "");
        }
        break;
    }
  }

  @Subscribe
  public void onToastEvent(ToastEvent event) {
    toastAlert(event.getContent());
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_xuezhi;
  }

  @Override
  public void initDate() {
    Constant.print("啦啦啦" + getIntent().getStringExtra("userpk"));
    bodyType = getIntent().getStringExtra("bodytype");
    // Each page gets the same userpk and bodyType; the middle argument, 0, 1 or 2, is its page
    // index.
    mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
    mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
    mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));
    MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
    mViewPager.setAdapter(adapter);
    mViewPager.setScanScroll(false);
    // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
    // recreate the fragments.
    mViewPager.setOffscreenPageLimit(3);
    getDate();
  }

  /**
   * btn_left_1 closes the screen; each tab row restyles its tab through change before switching
   * the page, so the label and the page stay in step.
   */
  @OnClick({
    R.id.btn_left_1, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.img_rili,
    R.id.tv_input, R.id.tv_more, R.id.img_help
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_left_1:
        finish();
        break;
      case R.id.lin_day:
        change(0);
        mViewPager.setCurrentItem(0);
        break;
      case R.id.lin_week:
        change(1);
        mViewPager.setCurrentItem(1);
        break;
      case R.id.lin_month:
        change(2);
        mViewPager.setCurrentItem(2);
        break;
      case R.id.img_rili:
        // The calendar opened depends on the visible page: the day, week or year calendar
        // activity, each given type 8 (the same value getDate sends) and the userpk as id.
        switch (mViewPager.getCurrentItem()) {
          case 0:
            startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 8).putExtra("id", getIntent().getStringExtra("userpk")));
            break;
          case 1:
            startActivity(
              new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 8).putExtra("id", getIntent().getStringExtra("userpk")));
            break;
          case 2:
            startActivity(
              new Intent(mContext, YearCalendarActivity.class).putExtra("type", 8).putExtra("id", getIntent().getStringExtra("userpk")));
            break;
        }
        break;
      case R.id.tv_input:
        Constant.print("2啦啦啦" + getIntent().getStringExtra("userpk"));
        startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "血脂")
          .putExtra("userpk", getIntent().getStringExtra("userpk")));
        break;
      case R.id.tv_more:
        startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "血脂")
          .putExtra("userpk", getIntent().getStringExtra("userpk")));
        break;
      case R.id.img_help:
        DialogUtil.showHelpDialog(mContext, "血脂说明",
          "一般而言总胆固醇在2.8-5.17mmol/L就是正常的范围，甘油三酯一般会在0.56-1.7mmol/L"
            + "低密度脂蛋白一般要小于3.1mmol/L，高密度脂蛋白一般在1.04-1.55mmol/L。监测之后，如果血脂在这一范围，那就是正常的。");
        break;
    }
  }

  /**
   * Highlights tab i in blue and shows only its underline, turning the other two black with hidden
   * underlines; INVISIBLE keeps their space in the layout, and an i outside 0 to 2 changes
   * nothing.
   */
  private void change(int i) {
    switch (i) {
      case 0:
        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
        tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        lineDay.setVisibility(View.VISIBLE);
        lineWeek.setVisibility(View.INVISIBLE);
        lineMonth.setVisibility(View.INVISIBLE);
        break;
      case 1:
        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
        tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        lineDay.setVisibility(View.INVISIBLE);
        lineWeek.setVisibility(View.VISIBLE);
        lineMonth.setVisibility(View.INVISIBLE);
        break;
      case 2:
        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
        tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
        lineDay.setVisibility(View.INVISIBLE);
        lineWeek.setVisibility(View.INVISIBLE);
        lineMonth.setVisibility(View.VISIBLE);
        break;
    }

  }

  private void getDate() {
    // Without a network only a toast is shown, and no request or message 101 follows.
    if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("userPk", getIntent().getStringExtra("userpk"));
      map.put("type", 8);
      // The result comes back through basehandler as what 101, the case handlMessage handles; the
      // request runs on the shared Constant thread pool.
      new AsyncTaskForPost("queryBodyData", toJson(map), basehandler.obtainMessage(101),
        WeightBean.class).executeOnExecutor(Constant.threadPoolExecutor);
    } else {
      Constant.showToast(R.string.no_netwowk);
    }
  }
}
