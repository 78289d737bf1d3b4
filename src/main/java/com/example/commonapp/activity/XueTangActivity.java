/*
 * Shows a user's latest blood glucose reading and target range on an arc gauge above three day,
 * week and month chart pages, and lets the user edit the target range. The user key and body type
 * from the launching Intent feed both the three WeightFragment pages and every network request.
 * getDate posts a query whose reply comes back to handlMessage as message 101 and fills the header
 * views. The target dialog calls motify, whose reply comes back as message 103 and triggers
 * getDate again. Otto events refresh all pages, reload the visible page for a picked date, or show
 * a toast, and each tab tap calls change before setCurrentItem so the tab headers match the page.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.ButterKnife;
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

public class XueTangActivity extends BaseActivity {

    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.lin_pop)
    LinearLayout linPop;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.img_rili)
    ImageView imgRili;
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
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    /**
     * Holds three pages after initDate: index 0 for day, 1 for week, 2 for month. The event and
     * click handlers index it by pager position and cast each entry to WeightFragment, so its
     * order must match mTitles and the tab positions used in change.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * Page titles handed to the adapter, in the same order as mFragments.
     */
    private final String[] mTitles = {
            "日", "周", "月"

    };
    /**
     * Read from the Intent in initDate and passed unchanged to each of the three fragments.
     */
    private String bodyType;

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Acts only when isActivityTop reports this activity as the top one. It reloads the header
        // through getDate and then calls shuaxin with an empty string on all three pages.
        if (isActivityTop()) {
            //刷新数据
            getDate();
            ((WeightFragment) mFragments.get(0)).shuaxin("");
            ((WeightFragment) mFragments.get(1)).shuaxin("");
            ((WeightFragment) mFragments.get(2)).shuaxin("");
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        String date = event.getDate();
        // Only the page currently shown is reloaded. Day and week pages get the event date as it
        // is, while the month page gets "-01" appended. Any other position does nothing.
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

        // The loading dialog is dismissed before the message code is checked, so replies, failures
        // and unknown codes all close it.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            // Reply to getDate's query. When arg1 is 1, obj is the parsed WeightBean; otherwise
            // obj holds error text that is shown as a toast.
            case 101:
                if (msg.arg1 == 1) {
                    WeightBean entity = (WeightBean) msg.obj;

                    // Empty fields show "--" for the current and target values and an empty string
                    // for the update time.
                    tvTime.setText(!TextUtils.isEmpty(entity.uploadTime) ? DateUtil.descripeData6(entity.uploadTime) + "更新" : "");
                    tvCurrent.setText(!TextUtils.isEmpty(entity.bloodGlucose) ? entity.bloodGlucose : "--");
                    tvTarget.setText(!TextUtils.isEmpty(entity.targetBloodGlucose) ? entity.targetBloodGlucose : "--");

                    // The status picks both the label and the threshold for the first colour band.
                    // "0" and "1" use 6.16 and "2" uses 7. Any other status only sets the generic
                    // label and leaves the gauge as it was.
                    switch (entity.status) {
                        case "0":
                            tvStatus.setText("空腹血糖(mmol/L)");
                            //正常 3.9-6.16
                            if (!TextUtils.isEmpty(entity.bloodGlucose)) {
                                float value = Float.parseFloat(entity.bloodGlucose);
                                if (value <= 6.16) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),0);
                                } else if (value < 20) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),4);
                                } else {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"),-1);
                                }
                                // The reading is scaled so that 20 maps to 45. For example, 8.0
                                // gives 8 / 20 * 45 = 18.0, and 30 gives 67.5, which is then
                                // capped at the arc's maximum if it is larger.
                                float p = value / 20 * 45;
                                arcProgress.setProgress(p > arcProgress.getMax() ? arcProgress.getMax() : p);
                            }
                            break;
                        case "1":
                            tvStatus.setText("餐前血糖(mmol/L)");
                            if (!TextUtils.isEmpty(entity.bloodGlucose)) {
                                float value = Float.parseFloat(entity.bloodGlucose);
                                if (value <= 6.16) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),0);
                                } else if (value < 20) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),4);
                                } else {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"),-1);
                                }
                                float p = value / 20 * 45;
                                arcProgress.setProgress(p > arcProgress.getMax() ? arcProgress.getMax() : p);
                            }
                            break;
                        case "2":
                            tvStatus.setText("餐后血糖(mmol/L)");
                            if (!TextUtils.isEmpty(entity.bloodGlucose)) {
                                float value = Float.parseFloat(entity.bloodGlucose);
                                // The threshold here is 7 rather than 6.16, so a reading of 6.5
                                // lands in the first band for this status but in the second band
                                // for "0" and "1".
                                if (value <= 7f) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),0);
                                } else if (value < 20) {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"),4);
                                } else {
                                    arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"),-1);
                                }
                                float p = value / 20 * 45;
                                arcProgress.setProgress(p > arcProgress.getMax() ? arcProgress.getMax() : p);
                            }
                            break;
                        default:
                            tvStatus.setText("血糖(mmol/L)");
                            break;
                    }

                } else {
                    //失败只能showToast
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Reply to motify. On success it toasts and calls getDate, so the target text shows
            // the saved range. On failure obj holds the message to toast.
            case 103:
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

    @Override
    public void initDate() {

        // Logs the user key taken from the Intent.
        Constant.print("啦啦啦" + getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");
        // Each fragment gets the same user key and body type plus its own position, 0, 1 or 2,
        // matching the tab order.
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(false);
        // An offscreen limit of 3 covers all three pages, so all of them stay available for the
        // shuaxin calls in onRefreshEvent.
        mViewPager.setOffscreenPageLimit(3);
        // Initial header load. The same request is repeated after a refresh event and after a
        // successful target update.
        getDate();
    }

    /**
     * One handler serves all the clickable ids listed. Tab clicks run change before setCurrentItem
     * so the highlighted tab matches the shown page.
     */
    @OnClick({R.id.btn_left_1, R.id.lin_target, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.tv_more, R.id.tv_input, R.id.img_help, R.id.img_rili})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                DialogUtil.showHelpDialog(mContext, "血糖说明", "血液中的葡萄糖称为血糖（Glu）。葡萄糖是人体的重要组成成分，也是能量的重要来源。正常人体每天需要很多的糖来提供能量，为各种组织、器官的正常运作提供动力。\n" +
                        "\n" +
                        "血糖正常值参考范围\n" +
                        "氧化酶法或己糖激酶法测定\n" +
                        "空腹：3.92~6.16mmol/L\n" +
                        "餐后1小时：6.7~9.4mmol/L\n" +
                        "餐后2小时：≤7.8mmol/L\n" +
                        "餐后3小时：恢复正常值\n" +
                        "\n" +
                        "随着年龄的增加，人体经过生长发育期平稳期和逐渐衰弱期，\n" +
                        "需要针对不同的标准和血糖范围来规划人的健康指数。");
                break;
            case R.id.img_rili:
                // The calendar opened depends on the current page: position 0 opens the day
                // calendar, 1 the week calendar and 2 the year calendar. All three get type 5, the
                // same type number getDate sends in its query.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        startActivity(new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 5).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 5).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, YearCalendarActivity.class).putExtra("type", 5).putExtra("id", getIntent().getStringExtra("userpk")));
                        break;
                }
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
            case R.id.lin_target:
                showHealthDialog();
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_more:
                // The history and input screens receive the fixed body type "血糖" rather than the
                // bodyType field, along with the user key.
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "血糖").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.tv_input:
                startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "血糖").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;

        }
    }

    /**
     * Colours one tab label blue, sets the other two labels to the black font colour, and shows
     * only the chosen tab's underline. Positions outside 0 to 2 leave every view unchanged.
     */
    private void change(int position) {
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
     * Builds a centred dialog with two decimal number fields, the minimum and the maximum. Any
     * exception during setup is printed and the dialog is not shown.
     */
    private void showHealthDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);
            WindowManager.LayoutParams windowparas = dialog.getWindow().getAttributes();
            windowparas.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(windowparas);
            TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
            txt_title.setText("请输入");
            LinearLayout lin_bottom = (LinearLayout) dialog.findViewById(R.id.lin_bottom);
            lin_bottom.setVisibility(View.VISIBLE);
            final EditText etInput1 = dialog.findViewById(R.id.et_input);
            final EditText etInput2 = dialog.findViewById(R.id.et_input2);
            // Both fields accept numbers with a decimal point, and setInputDecimals is applied to
            // each with 2.
            etInput1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etInput2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setInputDecimals(etInput1, 2);
            setInputDecimals(etInput2, 2);

            TextView etUnit1 = dialog.findViewById(R.id.et_unit);
            etUnit1.setText("最低值(mmol/L)");
            TextView et_unit2 = dialog.findViewById(R.id.et_unit2);
            et_unit2.setText("最高值(mmol/L)");
            // Moves the cursor to the end of the first field's text.
            etInput1.setSelection(getTv(etInput1).length());
            // Opens the keyboard on the first field 200 ms later, posted through basehandler
            // rather than called at once.
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showKeyboard(etInput1);
                }
            }, 200);
            Button btnCancle = (Button) dialog.findViewById(R.id.btn_cancle);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order and stop at the first failure. Empty or non-numeric
                    // input is checked first, then values at or below 0, which clear that field,
                    // then values above 50. For example, a minimum of 60 with a maximum of 7 gives
                    // one toast and clears only the minimum. Only input that passes every check
                    // closes the dialog and goes to motify as the raw text.
                    if (TextUtils.isEmpty(getTv(etInput1)) || Constant.isNotNumber(getTv(etInput1))) {
                        Constant.showToast(mContext, "请输入最低值");
                    } else if (TextUtils.isEmpty(getTv(etInput2)) || Constant.isNotNumber(getTv(etInput2))) {
                        Constant.showToast(mContext, "请输入最高值");
                    } else if (Float.parseFloat(getTv(etInput1)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        etInput1.setText("");
                    } else if (Float.parseFloat(getTv(etInput2)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        etInput2.setText("");
                    } else if (Float.parseFloat(getTv(etInput1)) > 50 || Float.parseFloat(getTv(etInput2)) > 50) {
                        Constant.showToast(mContext, "输入的数值不能大于50");
                        if (Float.parseFloat(getTv(etInput1)) > 50) {
                            etInput1.setText("");
                        }
                        if (Float.parseFloat(getTv(etInput2)) > 50) {
                            etInput2.setText("");
                        }
                    } else {
                        dialog.dismiss();
                        motify(getTv(etInput1), getTv(etInput2));
                    }
                }
            });
            // Both outside touches and the back key are blocked, so the dialog closes only through
            // cancel or a valid done.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network it only shows a toast and sends nothing. Otherwise it posts
     * "queryBodyData" with the user key and type 5, and the reply is parsed as a WeightBean and
     * returned as message 101.
     */
    private void getDate() {
        // Network check comes before any request is built.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("type", 5);

            AsyncTaskForPost task = new AsyncTaskForPost("queryBodyData", toJson(params), basehandler.obtainMessage(101), WeightBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Sends the range as one string joined by "-". For example, "3.9" and "6.1" become "3.9-6.1".
     * No result class is given, and the reply returns as message 103.
     */
    private void motify(String min, String max) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("targetBloodGlucose", min + "-" + max);
            // The reply goes to basehandler as message 103, which handlMessage uses to toast and
            // reload.
            AsyncTaskForPost task = new AsyncTaskForPost("updateBloodGlucoseData", toJson(params), basehandler.obtainMessage(103), null);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xuetang;
    }
}
