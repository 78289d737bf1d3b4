/*
 * Shows one user's blood pressure summary and day, week and month history pages, and lets the user
 * edit target systolic and diastolic values. The user key from the launching Intent's "userpk"
 * extra drives every request, fragment and launched screen. getDate posts a "queryBodyData"
 * request whose reply comes back as message 101 and fills the two arcs and the text fields. The
 * edit dialog validates input and calls motify, whose reply (message 103) triggers getDate again.
 * Otto events refresh the fragments, and the tab handlers keep the tab styling and the pager index
 * in step.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

//血压
public class XueYaActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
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
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_rili)
    ImageView imgRili;
    @BindView(R.id.lin_pop)
    LinearLayout linPop;
    /**
     * Holds the three pages in tab order: index 0 is day, 1 is week, 2 is month. The event
     * handlers cast entries by these indices, so the order built in initDate must stay the same.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Page titles handed to the pager adapter, in the same day, week, month order as mFragments.
     */
    private final String[] mTitles = {
            "日", "周", "月"
    };
    /**
     * Read from the "bodytype" Intent extra in initDate and passed unchanged to each of the three
     * fragments.
     */
    private String bodyType;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.tv_tizhi)
    TextView tvTizhi;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.arc_progress2)
    ArcProgress arcProgress2;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Acts only while this screen is on top. When it does, it reloads the summary and resets
        // all three pages with an empty date string, which relies on initDate having already
        // filled mFragments.
        if (isActivityTop()) {
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
            ((WeightFragment) mFragments.get(2)).shuaxin("");
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        // Only the page currently shown gets the new date; the other two keep what they had.
        String date = event.getDate();
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(date);
                break;
            // The month page gets the date with "-01" appended, while the day and week pages get
            // it unchanged.
            case 2:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(
                        date + "-01");
                break;
        }
    }


    @Override
    protected void handlMessage(android.os.Message msg) {
        super.handlMessage(msg);
        // The base class's loading dialog is dismissed for every message, whatever its what code,
        // before the result is handled.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101:
                // An arg1 of 1 is treated as success, with obj holding the parsed WeightBean. Any
                // other arg1 shows obj's text as a toast.
                if (msg.arg1 == 1) {
                    WeightBean b = (WeightBean) msg.obj;
                    try {
                        // Readings are scaled by value / 300 * 45, so 300 mmHg maps to 45. For
                        // example, systolic "120" gives 120 / 300 * 45 = 18, and diastolic "80"
                        // gives 12. A null or non-numeric reading throws inside the try, so both
                        // arcs keep their old progress, yet the text fields below are still
                        // updated.
                        float s1 = (	Float.parseFloat(b.hypertension)/300f)*45;
                        float s2 = (	Float.parseFloat(b.hypotension)/300f)*45;
                        // When the scaled systolic value is above the arc's maximum, the maximum
                        // is passed in its place and the diastolic value goes through unchanged.
                        if (s1>arcProgress.getMax()){
                            arcProgress.setProgress(arcProgress.getMax(),s2);
                        }else{
                            arcProgress.setProgress(s1,s2);
                        }
                        if (s2>arcProgress.getMax()){
                            arcProgress2.setProgress(arcProgress2.getMax());
                        }else{
                            arcProgress2.setProgress(s2);
                        }
                    } catch (Exception e) {
                    }
                    // An empty upload time clears the label. Otherwise the formatted time is shown
                    // followed by "更新".
                    tvTime.setText(TextUtils.isEmpty(b.uploadTime)?"":(DateUtil.descripeData6(b.uploadTime)+"更新"));
                    // Shows "diastolic/systolic", for example "80/120", or "--" when either
                    // reading is empty.
                    tvCurrent.setText((TextUtils.isEmpty(b.hypotension) || TextUtils.isEmpty(b.hypertension)) ? "--" : (b.hypotension+"/"+b.hypertension));
                    // tvOne shows the diastolic target and tvThree the systolic target. In the
                    // edit dialog the first field is systolic, and motify sends it as
                    // targetHypertension.
                    tvOne.setText((TextUtils.isEmpty(b.targetHypotension)?"--":b.targetHypotension));
                    tvThree.setText((TextUtils.isEmpty(b.targetHypertension)?"--":b.targetHypertension));

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    Constant.showToast("修改成功");
                    // A successful save reloads the summary, so the new targets come back through
                    // message 101.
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

    @Override
    public int getLayoutID() {
        return R.layout.activity_xueya;
    }

    @Override
    public void initDate() {
        Constant.print("啦啦啦"+getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(false);
        // A limit of 3 covers both neighbours of any of the three pages, so none of them is
        // dropped while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        getDate();

    }

    @OnClick({R.id.btn_left_1, R.id.img_help, R.id.tv_input, R.id.lin_day, R.id.lin_week,
            R.id.lin_month, R.id.tv_more, R.id.img_rili,R.id.lin_three,R.id.lin_one, R.id.lin_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_one:
                showHealthDialog();
                break;
            case R.id.lin_three:
                showHealthDialog();
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.img_help:
                DialogUtil.showHelpDialog(mContext, "血压说明","高血压诊断主要根据诊室测量的血压值，采用经核准的水银柱或电子血压计，测量安静休息坐位时上臂肱动脉部位血压，一般需非同日测量三次血压值收缩压均≥140mmHg和舒张压均≥90mmHg可诊断高血压。");
                break;
            case R.id.tv_input:
                Constant.print("2啦啦啦"+getIntent().getStringExtra("userpk"));
                // Opens the input screen with the body type fixed to "血压" and the same user key
                // passed along.
                startActivity(new Intent(mContext, HealthInputActivity.class)
                        .putExtra("bodytype", "血压")
                        .putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_day:
                // change(i) followed by setCurrentItem(i) keeps the highlighted tab and the
                // visible page on the same index. Both must use the mFragments order.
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
            case R.id.tv_more:
                startActivity(new Intent(mContext, HealthHistoryActivity.class)
                        .putExtra("bodytype", "血压")
                        .putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.img_rili:
                // Picks a calendar screen that matches the visible page: a day calendar, a week
                // calendar or a year calendar. Each gets type 7, the same type getDate sends, and
                // the user key under "id".
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 7).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 7).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 7).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                }
                break;
        }
    }

    /**
     * Colours the selected tab's label blue and shows its underline, then colours the other two
     * labels black1 and hides their underlines. Tags 0 to 2 match the pager indices, and any other
     * tag changes nothing.
     */
    private void change(int tag) {
        switch (tag) {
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

    private void showHealthDialog() {
        // Uses the shared health input layout, made to take two numbers, systolic first and
        // diastolic second, each limited to two decimals by setInputDecimals.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);
            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            layoutParams.gravity = Gravity.CENTER; // 居中显示
            dialog.getWindow().setAttributes(layoutParams);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText("请输入");
            ((LinearLayout) dialog.findViewById(R.id.lin_bottom)).setVisibility(View.VISIBLE);
            final EditText et_input = dialog.findViewById(R.id.et_input);
            final EditText et_input2 = dialog.findViewById(R.id.et_input2);
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_input2.setInputType(InputType.TYPE_CLASS_NUMBER);
            setInputDecimals(et_input, 2);
            setInputDecimals(et_input2, 2);
            TextView et_unit = dialog.findViewById(R.id.et_unit);
            TextView et_unit2 = dialog.findViewById(R.id.et_unit2);
            et_unit.setText("收缩压(mmHg)");
            et_unit2.setText("舒张压(mmHg)");
            et_input.setSelection(getTv(et_input).length());
            // The keyboard is requested 200 ms after setup through basehandler, not at once.
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showKeyboard(et_input);
                }
            }, 200);

            ((Button) dialog.findViewById(R.id.btn_cancle))
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();

                        }
                    });

            ((Button) dialog.findViewById(R.id.btn_done))
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The checks run in order, and the first one that fails shows a toast
                            // and keeps the dialog open. The empty checks come first so that
                            // parseFloat never sees an empty field. A value of 0 or less clears
                            // that field. Systolic must be at most 300 and diastolic at most 200.
                            // Systolic must be strictly greater than diastolic, so 120/80 passes
                            // while 80/80 is rejected.
                            if (TextUtils.isEmpty(getTv(et_input))) {
                                Constant.showToast(mContext, "请输入您的收缩压");
                                return;
                            } else if (TextUtils.isEmpty(getTv(et_input2))) {
                                Constant.showToast(mContext, "请输入您的舒张压");
                                return;
                            } else if (Float.parseFloat(getTv(et_input)) <= 0) {
                                Constant.showToast(mContext, "输入数值不能为0");
                                et_input.setText("");
                                return;
                            } else if (Float.parseFloat(getTv(et_input2)) <= 0) {
                                Constant.showToast(mContext, "输入数值不能为0");
                                et_input2.setText("");
                                return;
                            } else if (Float.parseFloat(getTv(et_input)) > 300f) {
                                Constant.showToast(mContext, "收缩压不能大于300");
                                return;
                            } else if (Float.parseFloat(getTv(et_input2)) > 200f) {
                                Constant.showToast(mContext, "舒张压不能大于200");
                                return;
                            } else if(Float.parseFloat(getTv(et_input))<=Float.parseFloat(getTv(et_input2))){
                                Constant.showToast(mContext, "收缩压不能低于舒张压");
                                return;
                            }
                            dialog.dismiss();
                            motify(getTv(et_input), getTv(et_input2));
                        }

                    });
            // With both cancel options off, only the two buttons can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            // If building the dialog throws, the stack trace is printed and the dialog may never
            // be shown.
            e.printStackTrace();
        }
    }

    private void getDate() {
        // With no network, a toast is the only result and no request is sent.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            // Type 7 selects blood pressure data here, and the calendar screens launched from
            // onViewClicked receive the same value.
            map.put("type", 7);
            // The reply is parsed into WeightBean and delivered to handlMessage as message 101.
            new AsyncTaskForPost("queryBodyData", toJson(map), basehandler.obtainMessage(101), WeightBean.class).executeOnExecutor(
                    Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
    /**
     * s is the systolic text and s2 the diastolic text, both already validated by the dialog. They
     * are sent as targetHypertension and targetHypotension.
     */
    private void motify(String s, String s2) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("targetHypertension", s);
            map.put("targetHypotension", s2);
            // No result class is passed, and handlMessage only reads arg1 and, on failure, obj's
            // text for message 103.
            new AsyncTaskForPost("updateBloodPressureData", toJson(map), basehandler.obtainMessage(103), null).executeOnExecutor(
                    Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

}
