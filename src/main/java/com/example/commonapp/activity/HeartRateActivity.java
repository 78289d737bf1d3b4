/*
 * Shows a user's latest heart rate plus three paged WeightFragment charts for day, week and month,
 * with links to input, history and calendar screens. initDate builds the fragments from the
 * "userpk" and "bodytype" extras and installs them in the pager. It then calls getDate, which
 * posts "queryBodyData" with type 3. The reply comes back as message 101 to handlMessage, which
 * fills the arc gauge and labels and places a tinted marker along a three-band bar. Otto events
 * reload the data, pass a picked date to the current page's fragment, or show a toast, and tab
 * clicks call change before switching pages.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import java.util.Map;

public class HeartRateActivity extends BaseActivity {


    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.img_rili)
    ImageView imgRili;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.line_week)
    View lineWeek;
    @BindView(R.id.line_day)
    View lineDay;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lin_pop)
    LinearLayout linPop;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The order day, week, month matches fragment indices 0, 1 and 2, the pager positions and the
     * cases of change.
     */
    private final String[] mTitles = {"日", "周", "月"};
    private String bodyType;

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the activity on top reloads. Every page's fragment gets an empty string, and the
        // summary is fetched again.
        if (isActivityTop()) {
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
            ((WeightFragment) mFragments.get(2)).shuaxin("");
        }

    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        // Only the visible page is told about the new date; the other two keep their current
        // state.
        String time = event.getDate();
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time);
                break;
            // The month page alone gets "-01" appended to the date; the day and week pages get it
            // unchanged.
            case 2:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time + "-" + "01");
                break;
            default:
                break;
        }

    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The loading dialog is dismissed for every message, including ones other than 101.
        mProgressLoadingDialog.dismiss();
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                final WeightBean bean = (WeightBean) msg.obj;
                boolean rateValid = false;
                try {
                    // Maps 0–240 beats onto a 0–45 arc; for example 120 gives 120/240*45 = 22.5. A
                    // null or non-numeric heartRate throws here, which leaves rateValid false and
                    // skips the gauge.
                    float progress = Float.parseFloat(bean.heartRate) / 240.0f * 45.0f;
                    rateValid = true;
                    if (progress > arcProgress.getMax()) {
                        arcProgress.setProgress(arcProgress.getMax());
                    } else {
                        arcProgress.setProgress(progress);

                    }
                } catch (Exception e) {

                }
                // An empty upload time clears the label, and an empty heart rate shows "--".
                tvTime.setText(!TextUtils.isEmpty(bean.uploadTime) ? DateUtil.descripeData6(bean.uploadTime) + "更新" : "");
                tvCurrent.setText(!TextUtils.isEmpty(bean.heartRate) ? bean.heartRate : "--");
                if (rateValid) {
                    tvBmi.setText(Constant.df.format(Float.parseFloat(bean.heartRate)) + "次/分");
                    linBmi.setVisibility(View.VISIBLE);
                    // The work is posted to the view's queue so the widths read inside are taken
                    // after layout has had a chance to run.
                    tvBmi.post(new Runnable() {
                        @Override
                        public void run() {
                            // The bar image is split into three equal bands: up to 59, up to 99,
                            // and up to 240. A value above 240 matches no branch, so the marker
                            // keeps its previous padding and tint.
                            float bmi = Float.parseFloat(bean.heartRate);
                            Constant.print("进度" + bmi);
                            if (bmi <= 59) {
                                // For example, with a bar 300 wide the band is 100, so a rate of
                                // 30 gives ceil(30/60*100) = 50. With a label 60 wide and a circle
                                // 20 wide, the padding is 50 - 30 - 10 = 10, and negative results
                                // are clamped to 0.
                                int length = (int) Math.ceil(bmi / 60f * (imgBmi.getWidth() / 3));
                                length = length - tvBmi.getWidth() / 2 - imgYuan.getWidth() / 2;
                                Constant.print(imgYuan.getWidth() + "进度" + tvBmi.getWidth());
                                linPop.setPadding(length <= 0 ? 0 : length, 0, 0, 0);
                                tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color1)));
                                imgYuan.setImageResource(R.drawable.circle_bim_one);

                            } else if (bmi <= 99) {
                                int width = imgBmi.getWidth() / 3;
                                // For example, with a band of 100, a rate of 80 gives
                                // ceil(20/40*100) = 50. With the same 60 and 20 widths, the
                                // padding is 50 + 100 - 30 - 10 + 20 = 130.
                                int length = (int) Math.ceil((bmi - 60) / 40f * (width));
                                length = length + width - tvBmi.getWidth() / 2 - imgYuan.getWidth() / 2 + imgYuan.getWidth();
                                Constant.print(length + "进度" + width);
                                linPop.setPadding(length <= 0 ? 0 : length, 0, 0, 0);
                                tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color2)));
                                imgYuan.setImageResource(R.drawable.circle_bim_two);


                            } else if (bmi <= 240) {
                                int width = imgBmi.getWidth() / 3;
                                // The offset scales with the band width minus half the label and
                                // half the circle. For example, a rate of 170 with a band of 100
                                // gives ceil(70/141*60) = 30, and then 30 + 200 - 30 + 10 = 210.
                                int length = (int) Math.ceil((bmi - 100) / 141f * (width - tvBmi.getWidth() / 2 - imgYuan.getWidth() / 2));
                                length = length + 2 * width - tvBmi.getWidth() / 2 + imgYuan.getWidth() / 2;
                                Constant.print(length + "进度" + width);
                                linPop.setPadding(length <= 0 ? 0 : length, 0, 0, 0);
                                tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color3)));
                                imgYuan.setImageResource(R.drawable.circle_bim_three);


                            }
                        }
                    });
                } else {

                    // When the rate could not be parsed, the whole marker row is hidden.
                    linBmi.setVisibility(View.GONE);
                }
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            // The user key comes from the "userpk" extra, and type 3 is also what the calendar
            // screens are opened with.
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("type", 3);
            new AsyncTaskForPost("queryBodyData", toJson(map), basehandler.obtainMessage(101), WeightBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }

    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_heart_rate;
    }

    @Override
    public void initDate() {
        Constant.print("啦啦啦" + getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");
        // Each fragment gets its page index (0 day, 1 week, 2 month) along with the same user key
        // and body type.
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(false);
        // A limit of 3 with three pages keeps every page retained, so the fragments in mFragments
        // stay alive while the events above call into them.
        mViewPager.setOffscreenPageLimit(3);
        getDate();
    }

    @OnClick({R.id.tv_input, R.id.tv_more, R.id.lin_day, R.id.lin_month, R.id.lin_week, R.id.img_rili,R.id.btn_left_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_input:
                Constant.print("2啦啦啦" + getIntent().getStringExtra("userpk"));
                // The input and history screens get a fixed body-type label rather than the
                // bodytype extra this screen received.
                startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "心率").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.tv_more:
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "心率").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            // change restyles the tab headers, and then the pager moves to the matching page.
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
                // The calendar picker follows the visible page: day opens HealthCalendarActivity,
                // week opens HealthWeekCalendarActivity and month opens YearCalendarActivity. Each
                // gets type 3 and the user key under "id".
                switch (mViewPager.getCurrentItem()) {

                    case 0:
                        startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 3).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 3).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 3).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab turns blue with its underline shown. The others turn black with their
     * underline set to INVISIBLE, which keeps their layout space. Values outside 0–2 change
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
            default:
                break;
        }
    }

}
