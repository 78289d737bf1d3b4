/*
 * Screen where the user sets two temperature thresholds, a warn value and a high value, on two
 * RuleView rulers and sends them to the server. initDate starts a chain of requests whose replies
 * arrive in handlMessage by message code: 101 loads the allowed temperatures and sets each ruler's
 * range, then requests 102, which loads the user's saved settings into setBean and moves both
 * rulers to the saved values. Pressing done sends 103 with setBean's fields plus the two displayed
 * values, and a positive reply closes the screen. RateActivity can hand back an edited setBean,
 * which the next save uses.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.bean.TempSetBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.zjun.widget.RuleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TempNotifySetActivity extends BaseActivity {
    //预警
    @BindView(R.id.tv_warn_value)
    TextView tvWarnValue;
    @BindView(R.id.ruleview_warn)
    RuleView ruleviewWarn;
    //高温
    @BindView(R.id.tv_high_value)
    TextView tvHighValue;
    @BindView(R.id.ruleview_high)
    RuleView ruleviewHigh;

    /**
     * Entries whose status is "1" feed the warn ruler. The first and last entries give the ruler's
     * start and end, so the order the server returns them in decides the range.
     */
    private List<TempBean> warnList = new ArrayList<>();
    /**
     * Entries whose status is "2" feed the high ruler, handled the same way as warnList.
     */
    private List<TempBean> highList = new ArrayList<>();

    /**
     * Saved settings from reply 102, or the copy returned by RateActivity. set() does nothing
     * while this is null.
     */
    private TempSetBean setBean;
    /**
     * While true, moving the warn ruler does not drag the high ruler along. This keeps the saved
     * high value from being overwritten while the initial values are applied. It is cleared 500 ms
     * after reply 102 is handled.
     */
    private boolean firstFlag = true;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    List<TempBean> list = (List<TempBean>) msg.obj;
                    // Both lists are rebuilt from scratch on each reply, and entries with any
                    // other status are dropped.
                    warnList.clear();
                    highList.clear();
                    for (TempBean tempBean : list) {
                        if ("1".equals(tempBean.status)) {
                            warnList.add(tempBean);
                        } else if ("2".equals(tempBean.status)) {
                            highList.add(tempBean);
                        }
                    }

                    // An empty list leaves that ruler untouched. The first entry's temperature is
                    // passed both as the start and as the initial current value, and the last
                    // entry's as the end.
                    if (!warnList.isEmpty())
                        ruleviewWarn.setValue(Float.parseFloat(warnList.get(0).twbTemperature), Float.parseFloat(warnList.get(warnList.size() - 1).twbTemperature), Float.parseFloat(warnList.get(0).twbTemperature), 0.1f, 1);
                    if (!highList.isEmpty())
                        ruleviewHigh.setValue(Float.parseFloat(highList.get(0).twbTemperature), Float.parseFloat(highList.get(highList.size() - 1).twbTemperature), Float.parseFloat(highList.get(0).twbTemperature), 0.1f, 1);

                    // The saved values are requested only after the ranges are set, so they land
                    // on rulers that already have their bounds.
                    getHistoryDate();

                } else {
                    // On failure msg.obj carries the message text, which is shown as a toast.
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                // 获取默认值
                if (msg.arg1 == 1) {
                    setBean = (TempSetBean) msg.obj;
                    ruleviewWarn.setCurrentValue(Float.parseFloat(setBean.userTemperatureZero));
                    ruleviewHigh.setCurrentValue(Float.parseFloat(setBean.userTemperatureWarningZero));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                // The flag is cleared whether or not loading succeeded, so from then on the warn
                // ruler always pushes the high ruler.
                basehandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstFlag = false;
                    }
                }, 500);
                break;
            case 103:
                if (msg.arg1 == 1) {
                    UserBean userBean = (UserBean) msg.obj;
                    // A reply can arrive successfully yet still report response false. That case
                    // keeps the screen open and shows an error toast.
                    if (userBean.response) {
                        // The confirmation is posted on the bus before finishing, so a subscriber
                        // such as onToastEvent shows it.
                        BusProvider.getInstance().post(new ToastEvent("已设置"));
                        finish();
                    } else {
                        Constant.showToast("设备异常,请检查!");
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_temp_notify_set;
    }

    @Subscribe
    public void onToastEvent(ToastEvent bean) {
        toastAlert(bean.getContent());
    }

    @Override
    public void initDate() {
        setTitle(R.string.tempset_title);
        setRight2Btn(R.drawable.icon_help);

        getDate();

        ruleviewWarn.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float currentValue) {
                // The label always mirrors the ruler. set() and the RateActivity extras read the
                // label, not the ruler.
                tvWarnValue.setText(Float.toString(currentValue));
                try {
                    if (!firstFlag) {
                        Constant.print(currentValue + "数值" + ruleviewHigh.getMinValue());
                        // Keeps the high value 0.3 above the warn value. For example, warn 37.3
                        // gives 37.6, formatted through Constant.df0 and parsed back. Any
                        // exception here is swallowed and the high ruler stays where it was.
                        ruleviewHigh.setCurrentValue(Float.parseFloat(Constant.df0.format(currentValue + 0.3f)));
                    }
                } catch (Exception e) {

                }
            }
        });

        ruleviewHigh.setOnValueChangedListener(currentValue -> {
            tvHighValue.setText(Float.toString(currentValue));
        });
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        DialogUtil.showTempNotifyDialog(mContext);
    }

    @OnClick({R.id.lin_rate, R.id.btn_done})
    public void onViewClicked(View view) {
        // Repeated taps within ClickUtil's fast-click window are ignored for both buttons.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_rate:
                // Sends the current setBean and both displayed thresholds to RateActivity. Request
                // code 101 is matched in onActivityResult and is separate from handler message
                // 101.
                startActivityForResult(new Intent(mContext, RateActivity.class).putExtra("data", setBean)
                        .putExtra("warnTemp", getTv(tvWarnValue)).putExtra("highTemp", getTv(tvHighValue)), 101);
                break;
            case R.id.btn_done:
                set();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Only a RESULT_OK reply replaces setBean, so cancelling keeps the previous settings.
            setBean = (TempSetBean) data.getSerializableExtra("data");
        }
    }

    //获取预警阈值
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            // Both lookups use the fixed grouping key "1".
            map.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost("selectTemperatureSetList", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<TempBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    //设定预警阈值,频率
    private void set() {
        if (setBean == null) {
            return;
        }
        // Without a network only a toast is shown, and no request starts.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            map.put("userHistoricalData", setBean.userHistoricalData);
            map.put("equipmentImei", setBean.equipmentImei);
            map.put("userPk", setBean.userPk);
            map.put("equipmentBindingStatus", setBean.equipmentBindingStatus);
            map.put("equipmentGroupingPk", setBean.equipmentGroupingPk);
            // The two thresholds come from the labels. Every other field is echoed from setBean
            // unchanged.
            map.put("userTemperatureZero", getTv(tvWarnValue));
            map.put("userTemperatureWarningZero", getTv(tvHighValue));
            map.put("normalFrequency", setBean.normalFrequency);
            map.put("warningFrequency", setBean.warningFrequency);
            map.put("hyperthermyFrequency", setBean.hyperthermyFrequency);
            map.put("normalFrequencySend", setBean.normalFrequencySend);
            map.put("warningFrequencySend", setBean.warningFrequencySend);
            map.put("hyperthermyFrequencySend", setBean.hyperthermyFrequencySend);
            map.put("createTime", setBean.createTime);

            new AsyncTaskForPost("temperatureMeasurementFrequencySetting", toJson(map), basehandler.obtainMessage(103), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    //获取当前历史阈值
    private void getHistoryDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            // The user key comes from the "id" extra of the launching intent. If that extra is
            // missing, null is sent.
            map.put("userPk", getIntent().getStringExtra("id"));
            map.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost("selectUserHistoricalData", toJson(map), basehandler.obtainMessage(102), TempSetBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }
}
