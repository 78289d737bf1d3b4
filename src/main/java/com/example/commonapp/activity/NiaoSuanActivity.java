/*
 * Shows a user's uric acid readings. It fetches the latest record through the "queryBodyData"
 * request with type 6, writes the values into text views and an arc gauge, and hosts three
 * WeightFragment pages (day, week, month) in a CustomViewPager. The display unit is a boolean in
 * AppCache under "niaosuantype", where true means μmol/L; getUnit and getData both read it, so
 * every shown value follows the one setting. Changing the unit posts a RefreshEvent, which this
 * activity also subscribes to, so the header and all fragments reload. Editing the target range
 * sends "updateUricAcidData"; both network results come back as handler messages 101 and 103.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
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

public class NiaoSuanActivity extends BaseActivity {
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.img_rili)
    ImageView imgRili;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_chart_change)
    ImageView imgChartChange;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.lin_bmi)
    LinearLayout linBmi;
    @BindView(R.id.tv_one_unit)
    TextView tvOneUnit;
    @BindView(R.id.img_bmi)
    ImageView imgBmi;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.img_yuan)
    ImageView imgYuan;
    @BindView(R.id.tv_more)
    TextView tvMore;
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
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    /**
     * The pages are created in initDate with indexes 0, 1 and 2, matching mTitles. The event
     * handlers cast by index, so they rely on all three being WeightFragment in this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles passed to MyPagerAdapter, in the same order as mFragments.
     */
    private final String[] mTitles = {
            "日", "周", "月"
    };
    /**
     * Read from the "bodytype" intent extra in initDate and handed unchanged to each of the three
     * fragments.
     */
    private String bodyType;

    /**
     * Runs only when isActivityTop() is true, so the activity ignores the event while another
     * screen sits above it. Otherwise it reloads the header through getDate and calls shuaxin with
     * an empty string on every page.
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
     * Only the page now showing is reloaded with the chosen date. The month page (index 2) gets
     * "-01" appended to the event's date before it is passed on.
     */
    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        String data = event.getDate();
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(data);
                break;
            case 1:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(data);
                break;
            case 2:
                ((WeightFragment) mFragments.get(mViewPager.getCurrentItem())).shuaxin(data + "-01");
                break;
        }
    }


    /**
     * The progress dialog is dismissed before any case is checked, so every message closes it. In
     * both cases arg1 == 1 means success; any other value means obj carries text shown as a toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        mProgressLoadingDialog.dismiss();
        WeightBean bean0;
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    bean0 = (WeightBean) msg.obj;
                    // The upload time goes through DateUtil.descripeData6 and gets "更新" appended;
                    // when it is empty the label is cleared.
                    tvTime.setText(!TextUtils.isEmpty(bean0.uploadTime) ? DateUtil.descripeData6(bean0.uploadTime) + "更新" : "");
                    // getData converts the raw value to the selected unit. A missing reading shows
                    // "--".
                    tvCurrent.setText(!TextUtils.isEmpty(bean0.uricAcid) ? getData(bean0.uricAcid) : "--");
                    // The target range appears only when both ends are present, each converted on
                    // its own, for example "149-416" in μmol/L mode.
                    tvOne.setText(!TextUtils.isEmpty(bean0.minTargetUricAcid) && !TextUtils.isEmpty(bean0.maxTargetUricAcid) ? getData(bean0.minTargetUricAcid) + "-" + getData(bean0.maxTargetUricAcid) : "--");
                    tvOneUnit.setText("目标尿酸(" + getUnit() + ")");
                    tvUnit.setText("尿酸(" + getUnit() + ")");

                    // The variable named age actually holds bean0.sex. Only "0" and "1" are
                    // handled; any other value, or an empty uricAcid, leaves the gauge as it was.
                    String age = bean0.sex;
                    switch (age) {
                        case "0":
                            if (!TextUtils.isEmpty(bean0.uricAcid)) {
                                // The thresholds below compare the raw server value, not the
                                // converted display value, so the bands do not depend on the unit
                                // setting.
                                float fea = Float.parseFloat(bean0.uricAcid);
                                // Integer.parseInt throws NumberFormatException if age is empty or
                                // not a whole number. At age 60 or below the lower limit (357) is
                                // used; above 60 the limit is 434.
                                if (Integer.parseInt(bean0.age) <= 60) {
                                    if (fea <= 357) {
                                        // Three bands: up to the age limit, above it up to 700,
                                        // and above 700, which gets the "#FF6D40" colour. The
                                        // limits 357 and 434 match the women's upper limits in the
                                        // help text.
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 0);
                                    } else if (fea <= 700) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 4);
                                    } else {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), -1);
                                    }
                                } else {
                                    if (fea <= 434) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 0);
                                    } else if (fea <= 700) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 4);
                                    } else {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), -1);
                                    }
                                }
                                // The reading is scaled so that 700 maps to 45. For example, 350
                                // gives 22.5 and 700 gives 45. Anything larger is capped at the
                                // gauge's getMax().
                                float rate = (fea / 700) * 45;
                                arcProgress.setProgress(rate > arcProgress.getMax() ? arcProgress.getMax() : rate);
                            }
                            break;
                        case "1":
                            if (!TextUtils.isEmpty(bean0.uricAcid)) {
                                float mal = Float.parseFloat(bean0.uricAcid);
                                // Same banding as the "0" branch, but with limits 416 (age 60 or
                                // below) and 476 (above 60). These match the men's upper limits in
                                // the help text.
                                if (Integer.parseInt(bean0.age) <= 60) {
                                    if (mal <= 416) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 0);
                                    } else if (mal <= 700) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 4);
                                    } else {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), -1);
                                    }
                                } else {
                                    if (mal <= 476) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 0);
                                    } else if (mal <= 700) {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FFFFC90E"), 4);
                                    } else {
                                        arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), -1);
                                    }
                                }
                                // Same scaling as the "0" branch: mal / 700 * 45, capped at
                                // getMax().
                                float rate = (mal / 700) * 45;
                                arcProgress.setProgress(rate > arcProgress.getMax() ? arcProgress.getMax() : rate);
                            }
                            break;
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Result of motify. On success the record is fetched again so the new target range
            // shows at once.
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


    /**
     * The chart icon is set from the saved unit first, so it matches what getUnit will return. All
     * three fragments get the same "userpk" extra and bodyType and differ only by index. An
     * offscreen page limit of 3 keeps all three pages retained by the pager, so refreshes on every
     * index reach existing fragments. The header data is then loaded once.
     */
    @Override
    public void initDate() {
        imgChartChange.setImageResource(AppCache.getBoolean("niaosuantype", true) ? R.drawable.icon_niaosuan_u : R.drawable.icon_niaosuan_d);
        Constant.print("USERPK" + getIntent().getStringExtra("userpk"));
        bodyType = getIntent().getStringExtra("bodytype");
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType));
        mFragments.add(WeightFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setScanScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        getDate();
    }


    /**
     * Defaults to μmol/L when nothing has been saved, as getData and the icon logic do.
     */
    public static String getUnit() {
        return AppCache.getBoolean("niaosuantype", true) ? "μmol/L" : "mg/dL";
    }

    /**
     * Returns "" for empty input. In μmol/L mode the string comes back unchanged. In mg/dL mode it
     * is divided by 59.48 and formatted with Constant.df00; for example "5000" becomes about 84.06
     * before formatting. Text that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    public static String getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return (!AppCache.getBoolean("niaosuantype", true) ? Constant.df00.format(Double.parseDouble(data) / 59.48) : data);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_niaosuan;
    }


    /**
     * Dispatches clicks for all the listed views by id. Ids not matched by a case do nothing.
     */
    @OnClick({R.id.btn_left_1, R.id.tv_more, R.id.img_chart_change, R.id.lin_one, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.img_rili, R.id.tv_input, R.id.img_help})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.img_chart_change:
                // Flips the saved unit, then reads it back to pick the icon. The posted
                // RefreshEvent reaches onRefreshEvent here, which reformats the header and reloads
                // every page in the new unit.
                AppCache.save("niaosuantype", !AppCache.getBoolean("niaosuantype", true));
                imgChartChange.setImageResource(AppCache.getBoolean("niaosuantype", true) ? R.drawable.icon_niaosuan_u : R.drawable.icon_niaosuan_d);
                BusProvider.getInstance().post(new RefreshEvent());
                break;
            case R.id.lin_one:
                showHealthDialog();
                break;
            case R.id.img_help:
                // The ranges in this text are the same limits used for the gauge colours in
                // handlMessage.
                DialogUtil.showHelpDialog(mContext, "尿酸说明", "尿酸正常值：成人男性为149-416μmol/L ；\n" +
                        "女性为89-357μmol/L。\n" +
                        "年龄大于60岁的男性为：250-476μmol/L；\n" +
                        "女性为：190-434μmol/L。");
                break;
            case R.id.tv_more:
                // Opens the history screen with the label "尿酸" as bodytype and the same user id.
                startActivity(new Intent(mContext, HealthHistoryActivity.class).putExtra("bodytype", "尿酸").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            // The tab highlight is not tied to the pager, so change must be called with the same
            // index passed to setCurrentItem to keep them in step.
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
            // The calendar screen depends on the page now showing: day, week or year calendar.
            // Each is passed type 6, the same type used by getDate, and the user id under the key
            // "id".
            case R.id.img_rili:
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        intent = new Intent(mContext, HealthCalendarActivity.class).putExtra("type", 6).putExtra("id", getIntent().getStringExtra("userpk"));
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mContext, HealthWeekCalendarActivity.class).putExtra("type", 6).putExtra("id", getIntent().getStringExtra("userpk"));
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, YearCalendarActivity.class).putExtra("type", 6).putExtra("id", getIntent().getStringExtra("userpk"));
                        startActivity(intent);
                        break;
                }
                break;
            // Opens the input screen for a new reading, passing "尿酸" and the user id the same way
            // as tv_more.
            case R.id.tv_input:
                Constant.print("2啦啦啦" + getIntent().getStringExtra("userpk"));
                startActivity(new Intent(mContext, HealthInputActivity.class).putExtra("bodytype", "尿酸").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
        }
    }


    /**
     * Colours tab c blue and the other two black, and shows only tab c's underline. Values other
     * than 0, 1 or 2 change nothing.
     */
    private void change(int c) {
        switch (c) {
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
     * Builds a modal dialog for the target range. It cannot be dismissed by back or by touching
     * outside, so only its two buttons close it. Any exception while building it is printed, and
     * show() is then never reached.
     */
    private void showHealthDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            TextView txt_title = dialog.findViewById(R.id.txt_title);
            txt_title.setText("请输入");
            LinearLayout lin_bottom = dialog.findViewById(R.id.lin_bottom);
            final EditText et_input2 = dialog.findViewById(R.id.et_input2);
            final EditText et_input = dialog.findViewById(R.id.et_input);
            lin_bottom.setVisibility(View.VISIBLE);
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_input2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // Both fields accept decimals limited to two places, and their labels show the unit
            // currently in use.
            setInputDecimals(et_input, 2);
            setInputDecimals(et_input2, 2);

            TextView et_unit = dialog.findViewById(R.id.et_unit);
            et_unit.setText("最低值(" + getUnit() + ")");
            TextView et_unit2 = dialog.findViewById(R.id.et_unit2);
            et_unit2.setText("最高值(" + getUnit() + ")");

            // Puts the cursor at the end of any existing text in the first field.
            et_input.setSelection(getTv(et_input).length());
            // The keyboard is opened 200 ms later through basehandler, after the dialog has been
            // shown.
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showKeyboard(et_input);
                }
            }, 200);
            Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btn_done = dialog.findViewById(R.id.btn_done);
            btn_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here: emptiness and parseability are checked before any parseFloat, then
                    // positivity, then the ceiling, then min <= max. Each failed check keeps the
                    // dialog open, and a bad single value also clears its field.
                    if (TextUtils.isEmpty(getTv(et_input)) || Constant.isNotNumber(getTv(et_input))) {
                        Constant.showToast(mContext, "请输入最低值");
                        return;
                    } else if (TextUtils.isEmpty(getTv(et_input2)) || Constant.isNotNumber(getTv(et_input2))) {
                        Constant.showToast(mContext, "请输入最高值");
                        return;
                    } else if (Float.parseFloat(getTv(et_input)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        et_input.setText("");
                        return;
                    } else if (Float.parseFloat(getTv(et_input2)) <= 0) {
                        Constant.showToast(mContext, "输入数值不能为0");
                        et_input2.setText("");
                        return;
                    } else if (Float.parseFloat(getTv(et_input)) > Float.parseFloat(getData("5000"))) {
                        Constant.showToast(mContext, "尿酸值不能超过" + (int) Float.parseFloat(getData("5000")) + getUnit());
                        et_input.setText("");
                        return;
                    } else if (Float.parseFloat(getTv(et_input2)) > Float.parseFloat(getData("5000"))) {
                        Constant.showToast(mContext, "尿酸值不能超过" + (int) Float.parseFloat(getData("5000")) + getUnit());
                        et_input2.setText("");
                        return;
                    } else if (Float.parseFloat(getTv(et_input)) > Float.parseFloat(getTv(et_input2))) {
                        Constant.showToast(mContext, "最低值不能高于最高值");
                        return;
                    }
                    // The values are sent as typed, in the unit now selected; motify records which
                    // unit that is.
                    dialog.dismiss();
                    motify(getTv(et_input), getTv(et_input2));
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing but show a toast when IsWebCanBeUse reports no network. Otherwise the post runs
     * on Constant.threadPoolExecutor, and its reply is parsed as WeightBean and delivered as
     * message 101 to handlMessage.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> filedMap = new HashMap<>();
            filedMap.put("userPk", getIntent().getStringExtra("userpk"));
            filedMap.put("type", 6);
            AsyncTaskForPost task = new AsyncTaskForPost("queryBodyData", toJson(filedMap), basehandler.obtainMessage(101),
                    WeightBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * The status field tells which unit the two values are in: "1" for μmol/L, "0" for mg/dL. No
     * response class is given, and the reply arrives as message 103.
     */
    private void motify(String minTargetUricAcid, String maxTargetUricAcid) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> filedMap = new HashMap<>();
            filedMap.put("userPk", getIntent().getStringExtra("userpk"));
            filedMap.put("minTargetUricAcid", minTargetUricAcid);
            filedMap.put("maxTargetUricAcid", maxTargetUricAcid);
            filedMap.put("status", "μmol/L".equals(getUnit()) ? "1" : "0");
            AsyncTaskForPost task = new AsyncTaskForPost("updateUricAcidData", toJson(filedMap), basehandler.obtainMessage(103), null);
            task.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

}
