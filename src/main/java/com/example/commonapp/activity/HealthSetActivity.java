/*
 * Lets the user pick two temperature thresholds and three measurement frequencies on five
 * horizontal pickers, then sends them to the server. Loading is chained: initDate calls getDate
 * (message 101, temperature options), whose success calls getHistoryDate (102, the user's saved
 * settings), which calls getRate (103, frequency options) whatever its outcome. Each reply
 * positions the pickers at the saved values held in setBean. Picker listeners copy the centred
 * value into its TextView, and the frequency pickers also record display and send strings in the
 * selectItems fields. The done button copies those into setBean, and setNotify posts them (105); a
 * positive response posts a ToastEvent and closes the screen.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthSetAdapter;
import com.example.commonapp.bean.RateBean;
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthSetActivity extends BaseActivity {

    /**
     * Five adapters, each bound in initDate to one picker and backed by one of the option lists
     * below.
     */
    private HealthSetAdapter warnAdapter;
    private HealthSetAdapter highAdapter;
    private HealthSetAdapter rateNmAdapter;
    private HealthSetAdapter rateWarnAdapter;
    private HealthSetAdapter rateHighAdapter;
    @BindView(R.id.lin_warn)
    LinearLayout linWarn;
    @BindView(R.id.picker_warn)
    DiscreteScrollView pickerWarn;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_warn_unit)
    TextView tvWarnUnit;
    @BindView(R.id.lin_high)
    LinearLayout linHigh;
    @BindView(R.id.picker_high)
    DiscreteScrollView pickerHigh;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_high_unit)
    TextView tvHighUnit;
    @BindView(R.id.lin_rate_nm)
    LinearLayout linRateNm;
    @BindView(R.id.picker_rate_nm)
    DiscreteScrollView pickerRateNm;
    @BindView(R.id.tv_rate_nm)
    TextView tvRateNm;
    @BindView(R.id.tv_rate_nm_unit)
    TextView tvRateNmUnit;
    @BindView(R.id.lin_rate_warn)
    LinearLayout linRateWarn;
    @BindView(R.id.picker_rate_warn)
    DiscreteScrollView pickerRateWarn;
    @BindView(R.id.tv_rate_warn)
    TextView tvRateWarn;
    @BindView(R.id.tv_rate_warn_unit)
    TextView tvRateWarnUnit;
    @BindView(R.id.lin_rate_high)
    LinearLayout linRateHigh;
    @BindView(R.id.picker_rate_high)
    DiscreteScrollView pickerRateHigh;
    @BindView(R.id.tv_rate_high)
    TextView tvRateHigh;
    @BindView(R.id.tv_rate_high_unit)
    TextView tvRateHighUnit;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * warnList takes temperatures of status "1" and highList those of status "2" from reply 101.
     * Both are the adapters' backing lists and are only appended to, which holds because getDate
     * runs once, from initDate.
     */
    private List<String> warnList = new ArrayList<>();//体温
    private List<String> highList = new ArrayList<>();//体温

    /**
     * Starts empty, is replaced by the server record in reply 102 (possibly null), and is
     * recreated on done if null. setNotify echoes its server-filled fields, so they are set only
     * when the history load succeeded.
     */
    private TempSetBean setBean = new TempSetBean();
    /**
     * Display strings for frequency statuses "0", "1" and "2". The matching Send lists hold the
     * value to transmit at the same index, and each picker listener reads both lists at one
     * position.
     */
    private List<String> mOptionsItems = new ArrayList<>();
    private List<String> mOptionsItems1 = new ArrayList<>();
    private List<String> mOptionsItems2 = new ArrayList<>();

    private List<String> mOptionsItemsSend = new ArrayList<>();
    private List<String> mOptionsItemsSend1 = new ArrayList<>();
    private List<String> mOptionsItemsSend2 = new ArrayList<>();

    /**
     * Last centred value of each frequency picker; these stay null until the matching picker
     * reports a current item.
     */
    private String selectItems, selectItems1, selectItems2;

    private String selectItemsSend, selectItemsSend1, selectItemsSend2;

    /**
     * True while the initial positions are applied. It is cleared 500 ms after the history reply,
     * so the programmatic scroll of the warn picker does not also move the high picker.
     */
    private boolean firstFlag = true;


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Dismissed for every reply kind, although only setNotify shows it.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101://温度
                if (msg.arg1 == 1) {
                    List<TempBean> beans = (List<TempBean>) msg.obj;
                    for (TempBean bean : beans) {
                        if ("1".equals(bean.status)) {//告警
                            warnList.add(bean.twbTemperature);
                        } else if ("2".equals(bean.status)) {//高温
                            highList.add(bean.twbTemperature);
                        }
                    }

                    warnAdapter.notifyDataSetChanged();
                    highAdapter.notifyDataSetChanged();

                    // Guards against a status group with no entries, so an empty reply leaves the
                    // label unchanged instead of throwing.
                    if (!warnList.isEmpty())
                        tvWarn.setText(warnList.get(0));
                    if (!highList.isEmpty())
                        tvHigh.setText(highList.get(0));

                    tvWarnUnit.setText("℃");
                    tvHighUnit.setText("℃");

                    getHistoryDate();//获取体温记录
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102://获取历史记录
                if (msg.arg1 == 1) {
                    setBean = (TempSetBean) msg.obj;
                    if(setBean!=null) {
                        // Saved values are matched by exact string equality, so a saved
                        // temperature must be spelled exactly like an option to be found.
                        pickerWarn.scrollToPosition(warnList.indexOf(setBean.userTemperatureZero));
                        pickerHigh.scrollToPosition(highList.indexOf(setBean.userTemperatureWarningZero));
                    }
                } else if (msg.arg1 == 1111) {
                    Constant.showToast(msg.obj.toString());
                    btnDone.setEnabled(false);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                // Runs for every 102 outcome, as does getRate below, so the frequency options load
                // even when the history request fails.
                basehandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HealthSetActivity.this.firstFlag = false;
                    }
                }, 500);
                getRate();//获取频率
                break;
            case 103://频率
                if (msg.arg1 == 1) {
                    List<RateBean> beans = (List<RateBean>) msg.obj;
                    // Only the display lists are cleared here. The Send lists are appended to, and
                    // stay index-aligned only because this reply arrives once.
                    mOptionsItems.clear();
                    mOptionsItems1.clear();
                    mOptionsItems2.clear();
                    for (RateBean bean : beans) {
                        if ("0".equals(bean.animalHeatStatus)) {//正常
                            mOptionsItems.add(bean.twbFrequency);
                            mOptionsItemsSend.add(bean.twbFrequencySend);
                        } else if ("1".equals(bean.animalHeatStatus)) {//告警
                            mOptionsItems1.add(bean.twbFrequency);
                            mOptionsItemsSend1.add(bean.twbFrequencySend);
                        } else if ("2".equals(bean.animalHeatStatus)) {//高温
                            mOptionsItems2.add(bean.twbFrequency);
                            mOptionsItemsSend2.add(bean.twbFrequencySend);
                        }
                    }

                    rateNmAdapter.notifyDataSetChanged();
                    rateWarnAdapter.notifyDataSetChanged();
                    rateHighAdapter.notifyDataSetChanged();

                    // Unlike the temperature labels, these read index 0 without an empty check, so
                    // each of the three statuses needs at least one frequency option.
                    tvRateNm.setText(mOptionsItems.get(0));
                    tvRateNmUnit.setText("小时/次");
                    tvRateWarn.setText(mOptionsItems1.get(0));
                    tvRateWarnUnit.setText("分钟/次");
                    tvRateHigh.setText(mOptionsItems2.get(0));
                    tvRateHighUnit.setText("分钟/次");

                    if(setBean!=null) {
                        pickerRateNm.scrollToPosition(mOptionsItems.indexOf(setBean.normalFrequency));
                        pickerRateWarn.scrollToPosition(mOptionsItems1.indexOf(setBean.warningFrequency));
                        pickerRateHigh.scrollToPosition(mOptionsItems2.indexOf(setBean.hyperthermyFrequency));

                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 105://设置
                if (msg.arg1 == 1) {
                    UserBean bean = (UserBean) msg.obj;
                    // A subscriber of ToastEvent, such as HealthRecordUsersActivity.onToastEvent,
                    // can show the confirmation after this screen finishes.
                    if(bean.response){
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
    public void initDate() {
        setTitle(R.string.tempset_title);
        // The help button is handled by doRight2, which shows the notification dialog.
        setRight2Btn(R.drawable.icon_help);

        warnAdapter = new HealthSetAdapter(R.layout.item_health_set);
        highAdapter = new HealthSetAdapter(R.layout.item_health_set);
        rateNmAdapter = new HealthSetAdapter(R.layout.item_health_set);
        rateWarnAdapter = new HealthSetAdapter(R.layout.item_health_set);
        rateHighAdapter = new HealthSetAdapter(R.layout.item_health_set);

        pickerWarn.setAdapter(warnAdapter);
        pickerWarn.setSlideOnFling(true);
        pickerWarn.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                tvWarn.setText(warnList.get(i));
                Constant.print(warnList.get(i)+"当前1");
                tvWarnUnit.setText("℃");

                Constant.print("获取"+firstFlag);

                //告警+0.3
                if(!firstFlag) {
                    // Moves the high picker to the warning value plus 0.3, formatted by
                    // Constant.df0. For example, picking 37.3 looks for the string formatted from
                    // 37.6; an index of -1 leaves the high picker where it is.
                    int index = highList.indexOf(Constant.df0.format(Float.parseFloat(warnList.get(i)) + 0.3f));
                    if (index >= 0) {
                        pickerHigh.scrollToPosition(index);
                    }
                }
            }
        });
        // The list object is shared, so later appends in handlMessage reach the picker after
        // notifyDataSetChanged.
        warnAdapter.setNewData(warnList);
        pickerHigh.setAdapter(highAdapter);
        pickerHigh.setSlideOnFling(true);
        pickerHigh.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                tvHigh.setText(highList.get(i));
                tvHighUnit.setText("℃");
            }
        });
        highAdapter.setNewData(highList);
        pickerRateNm.setAdapter(rateNmAdapter);
        pickerRateNm.setSlideOnFling(true);
        pickerRateNm.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                tvRateNm.setText(mOptionsItems.get(i));
                tvRateNmUnit.setText("小时/次");

                // Display and send values are taken at the same index and later copied into
                // setBean when done is pressed.
                selectItems = mOptionsItems.get(i);
                selectItemsSend = mOptionsItemsSend.get(i);

            }
        });
        rateNmAdapter.setNewData(mOptionsItems);
        pickerRateWarn.setAdapter(rateWarnAdapter);
        pickerRateWarn.setSlideOnFling(true);
        pickerRateWarn.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                tvRateWarn.setText(mOptionsItems1.get(i));
                tvRateWarnUnit.setText("分钟/次");

                selectItems1 = mOptionsItems1.get(i);
                selectItemsSend1 = mOptionsItemsSend1.get(i);
            }
        });
        rateWarnAdapter.setNewData(mOptionsItems1);
        pickerRateHigh.setAdapter(rateHighAdapter);
        pickerRateHigh.setSlideOnFling(true);
        pickerRateHigh.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                tvRateHigh.setText(mOptionsItems2.get(i));
                tvRateHighUnit.setText("分钟/次");
                selectItems2 = mOptionsItems2.get(i);
                selectItemsSend2 = mOptionsItemsSend2.get(i);

            }
        });
        rateHighAdapter.setNewData(mOptionsItems2);

        // Starts the 101 → 102 → 103 loading chain.
        getDate();//获取温度

    }

    @Override
    protected void doRight2() {
        super.doRight2();
        DialogUtil.showTempNotifyDialog(mContext);
    }

    @OnClick({R.id.btn_done, R.id.tv_notify})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // tv_notify is registered for clicks but does nothing here.
            case R.id.tv_notify:
                break;
            case R.id.btn_done:
                // Reply 102 can leave setBean null, so a fresh one is made and its server fields
                // stay unset.
                if (setBean == null) {
                    setBean = new TempSetBean();
                }
                // Only the frequencies are copied. setNotify reads the temperatures from tvWarn
                // and tvHigh instead.
                setBean.normalFrequency = selectItems;
                setBean.normalFrequencySend = selectItemsSend;
                setBean.warningFrequency = selectItems1;
                setBean.warningFrequencySend = selectItemsSend1;
                setBean.hyperthermyFrequency = selectItems2;
                setBean.hyperthermyFrequencySend = selectItemsSend2;
                setNotify();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_set;
    }

    /**
     * 获取体温范围
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> param = new HashMap<>();
            // All three option queries send the same fixed grouping key "1".
            param.put("equipmentGroupingPk", "1");
            String json = toJson(param);

            AsyncTaskForPost asyn = new AsyncTaskForPost("selectTemperatureSetList",
                    json, basehandler.obtainMessage(101), new TypeToken<List<TempBean>>() {
            }.getType());
            asyn.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 获取历史记录
     */
    private void getHistoryDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> param = new HashMap<>();
            // The user key comes from the "userpk" extra that HealthRecordUsersActivity puts on
            // the intent.
            param.put("userPk", getIntent().getStringExtra("userpk"));
            param.put("equipmentGroupingPk", "1");
            String json = toJson(param);

            // Passing a class rather than a TypeToken parses the reply as a single TempSetBean
            // object.
            AsyncTaskForPost asyn = new AsyncTaskForPost("selectUserHistoricalData",
                    json, basehandler.obtainMessage(102), TempSetBean.class);
            asyn.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 获取频率
     */
    public void getRate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> param = new HashMap<>();
            param.put("equipmentGroupingPk", "1");
            String json = toJson(param);

            AsyncTaskForPost asyn = new AsyncTaskForPost("selectReportTimeSetList",
                    json, basehandler.obtainMessage(103), new TypeToken<List<RateBean>>() {
            }.getType());
            asyn.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 设置
     */
    private void setNotify() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Shown only here and dismissed by handlMessage when reply 105 arrives.
            mProgressLoadingDialog.show();
            Map<String, Object> param = new HashMap<>();
            // These record fields and createTime are echoed back from the history reply, together
            // with the newly chosen values.
            param.put("userHistoricalData", setBean.userHistoricalData);
            param.put("equipmentImei", setBean.equipmentImei);
            param.put("userPk", setBean.userPk);
            param.put("equipmentBindingStatus", setBean.equipmentBindingStatus);
            param.put("equipmentGroupingPk", setBean.equipmentGroupingPk);
            // Temperatures are taken from the label text, which the picker listeners keep in step
            // with the centred items.
            param.put("userTemperatureZero", getTv(tvWarn));
            param.put("userTemperatureWarningZero", getTv(tvHigh));
            param.put("normalFrequency", setBean.normalFrequency);
            param.put("warningFrequency", setBean.warningFrequency);
            param.put("hyperthermyFrequency", setBean.hyperthermyFrequency);
            param.put("normalFrequencySend", setBean.normalFrequencySend);
            param.put("warningFrequencySend", setBean.warningFrequencySend);
            param.put("hyperthermyFrequencySend", setBean.hyperthermyFrequencySend);
            param.put("createTime", setBean.createTime);
            String json = toJson(param);

            // The reply is parsed into a UserBean, and handlMessage checks its response flag under
            // message 105.
            AsyncTaskForPost asyn = new AsyncTaskForPost("temperatureMeasurementFrequencySetting",
                    json, basehandler.obtainMessage(105), UserBean.class);
            asyn.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


}
