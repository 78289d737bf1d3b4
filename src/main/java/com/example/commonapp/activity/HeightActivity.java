/*
 * Shows one person's height record and two chart pages, a week page and a month page, for the user
 * id passed in the "userpk" intent extra. initDate builds two WeightFragment pages in a
 * non-swipeable pager and calls getDate, which posts a queryBodyData request whose reply comes
 * back as message 101 to handlMessage and fills the summary views. The tab row and calendar button
 * switch pages or open other screens, passing the same user id along. Otto events trigger a full
 * refresh or pass a chosen date to the visible page, and both rely on fragment index matching
 * pager position.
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
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View fields are filled by HeightActivity_ViewBinding, so they are null before binding and after
 * unbind.
 */
public class HeightActivity extends BaseActivity {
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.lin_pop)
    LinearLayout linPop;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.line_day)
    View lineDay;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.line_week)
    View lineWeek;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.img_rili)
    ImageView imgRili;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_range)
    TextView tvRange;
    /**
     * Index 0 is the week page (type 1) and index 1 the month page (type 2); the casts in the
     * event handlers assume this order and that both entries are WeightFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Read from the "bodytype" extra in initDate and handed to both fragments; the history and
     * input screens are sent a fixed string instead.
     */
    private String bodyType;
    /**
     * One title per fragment, in the same order as mFragments, for MyPagerAdapter.
     */
    private final String[] mTitles = {
            "周"
            , "月"
    };

    /**
     * Tab indices passed to change are offset from pager positions: the week tab calls change(1)
     * and selects page 0, the month tab calls change(2) and selects page 1.
     */
    @OnClick({R.id.btn_left_1, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.img_rili, R.id.tv_more, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.lin_week:
                change(1);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.lin_month:
                change(2);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.img_rili:
                // The calendar screen follows the visible page: page 0 opens the week calendar,
                // page 1 the year calendar, both with type 1 and the user id under "id".
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 1).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 1).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                }
                break;
            case R.id.tv_more:
                // History and input screens receive the user id under "userpk", the same key this
                // activity reads.
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "身高").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.tv_input:
                startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "身高").putExtra("userpk", getIntent().getStringExtra("userpk")));

                break;
        }
    }

    /**
     * Highlights tab i with blue text and a visible underline and resets the other two; INVISIBLE
     * keeps the underlines' space so the row does not shift. For example, change(2) colours the
     * month label blue and shows only lineMonth; any i outside 0 to 2 changes nothing.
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

    @Override
    public int getLayoutID() {
        return R.layout.activity_height;
    }

    @Override
    public void initDate() {
        bodyType = getIntent().getStringExtra("bodytype");
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(false);
        mViewPager.setOffscreenPageLimit(2);
        getDate();
    }

    /**
     * With no network only a toast is shown and no request is made; otherwise the reply is parsed
     * as a WeightBean and delivered through basehandler as message 101.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap hashMap = new HashMap();
            hashMap.put("userPk", getIntent().getStringExtra("userpk"));
            hashMap.put("type", 1);
            new AsyncTaskForPost("queryBodyData"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(101)
                    , WeightBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void handlMessage(Message msg) {
        // The base handling runs first and the loading dialog is dismissed for every message,
        // before the switch on msg.what.
        super.handlMessage(msg);
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101:
                // arg1 of 1 means success with a WeightBean in obj; any other value means obj
                // holds an error whose text is toasted.
                if (msg.arg1 == 1) {
                    WeightBean weightBean = (WeightBean) msg.obj;
                    try {
                        // The arc is always filled to its maximum; any exception is ignored so the
                        // text fields below are still updated.
                        arcProgress.setProgress(arcProgress.getMax());
                    } catch (Exception e) {

                    }
                    // An empty uploadTime leaves the time label blank instead of formatting it.
                    tvTime.setText(!TextUtils.isEmpty(weightBean.uploadTime) ? DateUtil.descripeData6(weightBean.uploadTime) + "更新" : "");
                    tvCurrent.setText(Constant.getEmptyTv(weightBean.height));
                    tvBottom.setText("平均数：" + Constant.getEmptyTv(weightBean.median) + "cm");
                    // Sex "0" and "1" map to two fixed labels; null or any other value shows "--".
                    tvSex.setText("0".equals(weightBean.sex) ? "女" : "1".equals(weightBean.sex) ? "男" : "--");
                    tvAge.setText(Constant.getEmptyTv(weightBean.age));
                    tvRange.setText(Constant.getEmptyTv(weightBean.intervalValue));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                // On success the data is fetched again through getDate, which posts a new message
                // 101.
                if (msg.arg1 == 1) {
                    Constant.showToast("修改成功");
                    getDate();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Runs only while this activity is on top, then reloads the summary and calls shuaxin with
        // an empty string on both pages.
        if (isActivityTop()) {
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        String date = event.getDate();
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date + "-01");
                break;
        }
    }
}
