/*
 * Shows the latest blood-oxygen value for the user whose key arrives in the "userpk" intent extra,
 * above three WeightFragment pages for day, week and month. initDate builds the pages and calls
 * getDate, which posts a queryBodyData request with type 4. The reply returns through the base
 * handler as message 101, and handlMessage animates the arc, the wave bar and the percentage text
 * toward the new value. Tab clicks call change and switch the pager together, while event-bus
 * events reload the reading, refresh every page, or pass a picked date to the visible page. The
 * event handlers cast entries of mFragments, so they rely on initDate having filled it.
 */
package com.example.commonapp.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
import com.example.commonapp.widget.WaveProgressBar;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class XueYangActivity extends BaseActivity {
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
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
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.waveProgressbar)
    WaveProgressBar waveProgressbar;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.tv_input)
    TextView tvInput;

    /**
     * Page list in tab order: index 0 is day, 1 is week, 2 is month. The same index is passed to
     * WeightFragment.newInstance, used by onDateChangeEvent and matches the case numbers in
     * change.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles handed to MyPagerAdapter, in the same order as mFragments.
     */
    private final String[] mTitles = {
            "日", "周", "月"
    };
    /**
     * Acts only while isActivityTop() returns true. It then reloads the latest reading and
     * refreshes all three pages with an empty date string.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (isActivityTop()) {
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
            ((WeightFragment) mFragments.get(2)).shuaxin("");
        }
    }

    /**
     * Passes a picked date to the visible page only. Day and week pages get it unchanged, while
     * the month page gets "-01" appended, turning a year-month string into the first day of that
     * month. A current item outside 0 to 2 does nothing.
     */
    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        String date = event.getDate();
        int currentItem = mViewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
                break;
            case 2:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date+"-01");
                break;
        }
    }

    /**
     * Receives results for the requests sent from this screen, and dismisses the loading dialog
     * first whatever the message. An arg1 of 1 means success; otherwise obj carries an error text
     * that is shown as a toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            // Reply to getDate's queryBodyData request, with obj holding a WeightBean.
            case 101:
                if (msg.arg1 == 1) {
                    WeightBean bean = (WeightBean) msg.obj;
                    try {
                        // If bloodOxygen does not parse, for example when it is empty or not
                        // numeric, the exception is caught and ignored. That skips both the colour
                        // change and the animation, but the time and text below are still set.
                        float progress = Float.parseFloat(bean.bloodOxygen);
                        // Values of 50 or more use white text and lower ones use gray3; for
                        // example, 97 gives white and 40 gives gray.
                        tvCurrent.setTextColor(progress >= 50 ? ContextCompat.getColor(mContext, R.color.font_color_white) : ContextCompat.getColor(mContext, R.color.font_color_gray3));
                        tvInput.setTextColor(progress >= 50 ? ContextCompat.getColor(mContext, R.color.font_color_white) : ContextCompat.getColor(mContext, R.color.font_color_gray3));
                        progressAnimator(progress);
                    } catch (Exception e) {
                    }
                    // The label stays empty when descripeData5 yields an empty string for the
                    // upload time. Otherwise it shows descripeData6's text followed by "更新".
                    tvTime.setText(!TextUtils.isEmpty(DateUtil.descripeData5(bean.uploadTime)) ? DateUtil.descripeData6(bean.uploadTime) + "更新" : "");
                    // Shows the raw value, or "--" when it is empty. While the animation runs, its
                    // frames replace this with the formatted percentage.
                    tvCurrent.setText(!TextUtils.isEmpty(bean.bloodOxygen) ? bean.bloodOxygen : "--");
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Success reloads the reading through getDate, and failure shows obj's text.
            case 103:
                if (msg.arg1 == 1) {
                    Constant.showToast("修改成功");
                    getDate();
                } else Constant.showToast(msg.obj.toString());
                break;
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    /**
     * Body type from the "bodytype" extra. It is set in initDate and passed unchanged to each
     * page.
     */
    private String bodyType;

    @Override
    public void initDate() {
        Constant.print("啦啦啦"+getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");
        // Each page gets the same user key and body type and differs only by its index 0, 1 or 2.
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"),0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"),1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"),2, bodyType));
        MyPagerAdapter mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mMyPagerAdapter);
        mViewPager.setScanScroll(false);
        // A limit of 3 covers both neighbours of any of the three pages, so no page is torn down
        // when it goes off screen.
        mViewPager.setOffscreenPageLimit(3);
        // Fetches the latest reading once the pages are in place.
        getDate();
    }

    /**
     * Counts from 0 to progress linearly over 1000 ms. Each frame updates the wave bar, the arc
     * and the text, so all three finish on the same value.
     */
    private void progressAnimator(float progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            // Values from 90 up are shown 10 lower on the wave bar, so 95 becomes 85 while 89
            // stays 89. The arc and the text get the plain truncated value.
            waveProgressbar.setProgress((int) value >= 90 ? (int) (value - 10) : (int) value);
            Constant.print("进度" + (int) value);
            // The arc's start position is reapplied on every frame with the same value.
            arcProgress.setStartPosition(570);
            arcProgress.setProgress((int) value);
            formatTemp(value);
        });
        animator.start();
    }

    /**
     * Truncates value to an int, formats it with Constant.df and appends "%". Only that last
     * character is sized at 20 dp; dp2px has already converted to pixels, which is why the span's
     * dip flag is false.
     */
    private void formatTemp(float value) {
        String tempTxt = Constant.df.format((int) value) + "%";
        SpannableString spannableString = new SpannableString(tempTxt);
        spannableString.setSpan(new AbsoluteSizeSpan(Constant.dp2px(20), false),
                tempTxt.length() - 1, tempTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrent.setText(spannableString);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xueyang;
    }

    /**
     * One handler for every clickable view bound to this screen, branching on the view id. The
     * history and input screens both receive the fixed body type "血氧" along with the user key.
     */
    @OnClick({R.id.lin_one,R.id.tv_input,R.id.tv_more, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.img_rili,R.id.btn_left_1,R.id.lin_two,R.id.lin_three,R.id.img_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "血氧").putExtra("userpk",getIntent().getStringExtra("userpk")));
                break;
            // Each tab updates the highlight with change and then moves the pager to the same
            // index.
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
            // Opens the calendar that matches the visible page (day, week or month). It passes
            // type 4, the same type getDate queries, and the user key as "id".
            case R.id.img_rili:
                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 4).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 4).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 4).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                }
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_input:
                Constant.print("2啦啦啦"+getIntent().getStringExtra("userpk"));
                startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "血氧").putExtra("userpk",getIntent().getStringExtra("userpk")));
                break;
            case R.id.img_help:
                DialogUtil.showHelpDialog(mContext, "血氧说明", "血氧，是指血液中的氧气。人体正常血氧饱和度为95%以上。血液中含氧量越高，人的新陈代谢就越好。当然血氧含量高并不是一个好的现象，人体内的血氧都是有一定的饱和度，过低会造成机体供氧不足，过高会导致体内细胞老化。");
                break;
        }
    }

    /**
     * Colours the selected tab's text blue and the rest black1, and shows only the selected tab's
     * underline. INVISIBLE keeps the hidden lines' space, so the tab row does not shift. Any type
     * other than 0 to 2 changes nothing.
     */
    private void change(int type) {
        switch (type) {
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

    /**
     * Posts userPk and type 4 to queryBodyData on Constant.threadPoolExecutor. The reply comes
     * back through basehandler as message 101, which handlMessage reads as a WeightBean on
     * success. With no network only a toast appears and no request is sent.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("type", 4);
            new AsyncTaskForPost("queryBodyData", toJson(map), basehandler.obtainMessage(101), WeightBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
