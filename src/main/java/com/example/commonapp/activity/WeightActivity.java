/*
 * Shows one user's weight summary and hosts three WeightFragment pages for day, week and month
 * views. initDate builds the pages and calls getDate, which posts "queryBodyData"; the reply comes
 * back to handlMessage as what 101 and fills the header from the WeightBean kept in bean: an arc
 * toward the target weight, current weight, body fat, initial, distance and target values, and a
 * marker on a four-segment BMI bar. Setting initial and target weight goes through
 * showHealthDialog, then motify ("updateWeightData", reply what 103), which re-queries on success.
 * Otto events either refresh all three pages or pass a new date to the visible page only.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
 * 体重
 */
public class WeightActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.line_day)
    View lineDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.line_week)
    View lineWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.lin_pop)
    LinearLayout linPop;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_tizhi)
    TextView tvTizhi;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.img_rili)
    ImageView imgRili;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Indices 0, 1 and 2 are the day, week and month pages; both event handlers cast entries to
     * WeightFragment by index, so this order and count must match the pager positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Passed to MyPagerAdapter as page titles, one per fragment, in the same order as mFragments.
     */
    private final String[] mTitles = {"日", "周", "月"};

    /**
     * Read from the "bodytype" intent extra in initDate and handed to each of the three fragments.
     */
    private String bodyType;

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {//进行界面刷新操作
        // Acts only while this activity is on top; it then re-queries the header data and calls
        // shuaxin("") on all three pages.
        if (isActivityTop()) {
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
            ((WeightFragment) mFragments.get(2)).shuaxin("");
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {//进行界面刷新操作
        String time = event.getDate();
        // Only the visible page gets the new date. The month page (position 2) gets the event
        // string with "-01" appended, while day and week pass it unchanged; any other position
        // does nothing.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time);
                break;
            case 2:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(time + "-01");
                break;
        }
    }


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The loading dialog is dismissed before any branch, so every reply, success or failure,
        // closes it.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101:
                // arg1 == 1 marks success with a WeightBean in obj; otherwise obj holds a message
                // that is shown as a toast.
                if (msg.arg1 == 1) {
                    bean = (WeightBean) msg.obj;
                    try {
                        // （初始-现在）/（初始-目标）*45
                        float bi = ((Float.parseFloat(bean.initialWeight) - Float.parseFloat(bean.bodyWeight)) / (Float.parseFloat(bean.initialWeight) - Float.parseFloat(bean.targetWeight))) * 45;

                        // A result above the arc's maximum is capped at the maximum so the arc
                        // never overflows.
                        if (bi > arcProgress.getMax()) {
                            arcProgress.setProgress(arcProgress.getMax());
                        } else {
                            arcProgress.setProgress(bi);
                        }
                    } catch (Exception e) {

                    }

                    // An empty upload time leaves the label blank instead of formatting it.
                    tvTime.setText(TextUtils.isEmpty(bean.uploadTime) ? "" : DateUtil.descripeData6(bean.uploadTime) + "更新");

                    tvCurrent.setText(bean.bodyWeight);

                    if (!TextUtils.isEmpty(bean.bodyFatPercentage)) {
                        tvTizhi.setText("体脂率： " + bean.bodyFatPercentage + "%");
                    } else {
                        tvTizhi.setText("体脂率： --");
                    }
                    tvOne.setText(Constant.getEmptyTv(bean.initialWeight));
                    tvTwo.setText(Constant.getEmptyTv(bean.distanceTarget));
                    tvThree.setText(Constant.getEmptyTv(bean.targetWeight));

                    // The BMI bar row is shown only when a BMI value is present; otherwise it is
                    // hidden in the else branch.
                    if (!TextUtils.isEmpty(bean.bmi)) {
                        tvBmi.setText(Constant.df.format(Float.parseFloat(bean.bmi)));
                        linBmi.setVisibility(View.VISIBLE);


                        // The placement below reads the widths of imgBmi, imgYuan and tvBmi. The
                        // 200 ms delay gives linBmi, just made visible, time to be measured before
                        // those widths are read.
                        tvBmi.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                float bmi = Float.parseFloat(bean.bmi);
                                // bmiType picks one of four equal segments of the bar image, each
                                // imgBmi width / 4 wide. Types "0" to "3" place the value label
                                // and colour it; "4" hides the bar; any other value changes
                                // nothing.
                                switch (bean.bmiType) {
                                    case "0":
                                        if (bmi > 18.4f) {
                                            bmi = 18.4f;
                                        }
                                        int total = imgBmi.getWidth() / 4;
                                        // Places the dot along the first segment, whose values run
                                        // up to 18.4. The label is then shifted left by half its
                                        // width so it centres over the dot. Example: bar 400 px so
                                        // total 100, dot 20, label 40, bmi 9.2 gives ceil(0.5*80)
                                        // - 20 + 10 = 30 px left padding. A negative result is
                                        // clamped to 0.
                                        int padding = (int) Math.ceil((bmi / 18.4f) * (total - imgYuan.getWidth())) - tvBmi.getWidth() / 2 + imgYuan.getWidth() / 2;
                                        Constant.print("" + padding + "进度" + total);
                                        linPop.setPadding(padding > 0 ? padding : 0, 0, 0, 0);

                                        tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color1)));
                                        imgYuan.setImageResource(R.drawable.circle_bim_one);
                                        break;
                                    case "1":
                                        if (bmi > 23.9f) {
                                            bmi = 23.9f;
                                        }
                                        int total2 = imgBmi.getWidth() / 4;
                                        // Second segment, values 18.5 to 23.9, offset by one
                                        // segment width. Example with the same widths and bmi
                                        // 21.2: ceil(0.5*80) + 100 - 20 + 10 = 130 px.
                                        int padding2 = (int) Math.ceil(((bmi - 18.5f) / (23.9f - 18.5f)) * (total2 - imgYuan.getWidth())) + total2 - tvBmi.getWidth() / 2 + imgYuan.getWidth() / 2;
                                        Constant.print("" + padding2 + "进度" + total2);
                                        linPop.setPadding(padding2 > 0 ? padding2 : 0, 0, 0, 0);

                                        tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color2)));
                                        imgYuan.setImageResource(R.drawable.circle_bim_two);
                                        break;
                                    case "2":
                                        if (bmi > 27) {
                                            bmi = 27;
                                        }
                                        int total3 = imgBmi.getWidth() / 4;
                                        // Third segment, values 24 to 27 (a span of 3), offset by
                                        // two segment widths; values above 27 are capped first.
                                        int padding3 = (int) Math.ceil(((bmi - 24) / 3) * (total3 - imgYuan.getWidth())) + total3 * 2 - tvBmi.getWidth() / 2 + imgYuan.getWidth() / 2;
                                        Constant.print("" + padding3 + "进度" + total3);
                                        linPop.setPadding(padding3 > 0 ? padding3 : 0, 0, 0, 0);

                                        tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color3)));
                                        imgYuan.setImageResource(R.drawable.circle_bim_three);
                                        break;
                                    case "3":
                                        if (bmi > 32) {
                                            bmi = 32;
                                        }
                                        int total4 = imgBmi.getWidth() / 4;
                                        // Fourth segment, values 28 to 32 (a span of 4), offset by
                                        // three segment widths. Here the usable width is total4
                                        // minus half the label and half the dot, rather than
                                        // total4 minus the dot.
                                        int padding4 = (int) Math.ceil(((bmi - 28) / 4) * (total4 - tvBmi.getWidth() / 2 - imgYuan.getWidth() / 2)) + total4 * 3 - tvBmi.getWidth() / 2 + imgYuan.getWidth() / 2;
                                        Constant.print("" + padding4 + "进度" + total4);
                                        linPop.setPadding(padding4 > 0 ? padding4 : 0, 0, 0, 0);

                                        tvBmi.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color4)));
                                        imgYuan.setImageResource(R.drawable.circle_bim_four);
                                        break;
                                    case "4":
                                        // For this type no marker is drawn; the whole BMI row is
                                        // hidden.
                                        linBmi.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }, 200);


                    } else {
                        linBmi.setVisibility(View.GONE);
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103://修改体重
                // On success the header is re-queried so it shows the new initial and target
                // weights.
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

    /**
     * Handles the back button, the input entry, the initial and target weight blocks, the
     * calendar, the three tabs and the history link.
     */
    @OnClick({R.id.btn_left_1, R.id.tv_input, R.id.lin_one, R.id.lin_three, R.id.img_rili, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.tv_more, R.id.lin_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_input:
                // If neither initial nor target weight has been set, the dialog to set them comes
                // first. Otherwise it opens the input screen with the same "userpk" this activity
                // received.
                if (TextUtils.isEmpty(bean.initialWeight) && TextUtils.isEmpty(bean.targetWeight)) {
                    showHealthDialog();
                } else {
                    startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "体重").putExtra("userpk", getIntent().getStringExtra("userpk")));
                }
                Constant.print("2" + "啦啦啦" + getIntent().getStringExtra("userpk"));
                break;
            case R.id.lin_one:
            case R.id.lin_three:
                showHealthDialog();
                break;
            case R.id.img_rili:
                // Opens the calendar that matches the visible page. Each gets type 2 and the user
                // key under "id".
                switch (mViewPager.getCurrentItem()) {
                    case 0://按日
                        startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 2).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1://按周
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 2).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 2://按月
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 2).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                }

                break;
            case R.id.lin_day:
                // For each tab, change() only recolours the tab row; setCurrentItem does the
                // actual page switch, so both calls are needed.
                change(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.lin_month:
                change(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.lin_week:
                change(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_more:
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "体重").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
        }
    }


    @Override
    public void initDate() {
        // Fragments are built from the launching intent's extras, so "userpk" and "bodytype" must
        // be present when this runs.
        Constant.print("啦啦啦" + getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");

        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setScanScroll(false);
        // A limit of 3 with three pages keeps every page's fragment alive, so the shuaxin calls in
        // the event handlers reach existing fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Starts the first header query; its result arrives in handlMessage as what 101.
        getDate();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_weight;
    }

    /**
     * 改变导航切换的颜色
     *
     * @param position 0 日、1 周、2 月
     */
    private void change(int position) {
        // Highlights the chosen tab's text in blue and shows only its underline. A position other
        // than 0 to 2 changes nothing.
        switch (position) {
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
     * Starts as an empty WeightBean so onViewClicked can read its fields before the first reply.
     * Each successful 101 reply replaces it.
     */
    WeightBean bean = new WeightBean();

    private void showHealthDialog() {
        // Builds a modal dialog with two decimal fields for initial and target weight. It can be
        // closed only through its cancel or done buttons. Any exception during setup is printed
        // and the dialog is not shown.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);// 设置窗口弹框的布局文件。
            WindowManager.LayoutParams ll = dialog.getWindow().getAttributes();
            ll.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(ll);
            TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
            txt_title.setText("请输入");

            LinearLayout lin_bottom = (LinearLayout) dialog.findViewById(R.id.lin_bottom);

            lin_bottom.setVisibility(View.VISIBLE);

            final EditText et_input = (EditText) dialog.findViewById(R.id.et_input);
            final EditText et_input2 = (EditText) dialog.findViewById(R.id.et_input2);

            et_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_input2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setInputDecimals(et_input, 2);
            setInputDecimals(et_input2, 2);

            TextView tv1 = (TextView) dialog.findViewById(R.id.et_unit);
            tv1.setText("初始体重(kg)");
            TextView tv2 = (TextView) dialog.findViewById(R.id.et_unit2);
            tv2.setText("目标体重(kg)");

            et_input.setSelection(getTv(et_input).length());
            // The delay lets the dialog appear before the keyboard is requested for the first
            // field.
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showKeyboard(et_input);
                }
            }, 200);

            Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
            btn_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure, leaving the dialog open.
                    // Empty or non-numeric input only shows a toast; the field is kept.
                    if (TextUtils.isEmpty(getTv(et_input)) || Constant.isNotNumber(getTv(et_input))) {
                        Constant.showToast(mContext, "请输入您的初始体重");
                        return;
                    }
                    if (TextUtils.isEmpty(getTv(et_input2)) || Constant.isNotNumber(getTv(et_input2))) {
                        Constant.showToast(mContext, "请输入您的目标体重");
                        return;
                    }
                    // Zero or negative values clear the offending field, so the user must retype
                    // it.
                    if (Float.parseFloat(getTv(et_input)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        et_input.setText("");
                        return;
                    }
                    if (Float.parseFloat(getTv(et_input2)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        et_input2.setText("");
                        return;
                    }

                    // Either value above 200 fails the save, but only a field that exceeds 200 is
                    // cleared. Example: 250 and 60 clears just the first field.
                    if (Float.parseFloat(getTv(et_input)) > 200 || Float.parseFloat(getTv(et_input2)) > 200) {
                        Constant.showToast(mContext, "输入的数值不能大于200");
                        if (Float.parseFloat(getTv(et_input)) > 200) {
                            et_input.setText("");
                        }
                        if (Float.parseFloat(getTv(et_input2)) > 200) {
                            et_input2.setText("");
                        }

                        return;
                    }
                    // The dialog closes only after every check passes; the values are then sent as
                    // entered text.
                    dialog.dismiss();
                    motify(getTv(et_input), getTv(et_input2));


                }
            });

            dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询
     */
    private void getDate() {
        // Without a network only a toast is shown and no request is made. The reply is parsed into
        // WeightBean and sent to the handler as what 101.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap param = new HashMap();
            param.put("userPk", getIntent().getStringExtra("userpk"));
            param.put("type", 2);
            new AsyncTaskForPost("queryBodyData", toJson(param), basehandler.obtainMessage(101), WeightBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 修改
     *
     * @param s  初始体重
     * @param s2 目标体重
     */
    private void motify(String s, String s2) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap param = new HashMap();
            param.put("userPk", getIntent().getStringExtra("userpk"));
            param.put("initialWeight", s);
            param.put("targetWeight", s2);
            // No response class is given because only success or failure is read; the reply
            // arrives as what 103.
            new AsyncTaskForPost("updateWeightData", toJson(param), basehandler.obtainMessage(103), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
