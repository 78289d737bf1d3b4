/*
 * Lets the user choose how often readings are reported for three temperature bands (normal,
 * warning and high), each on its own wheel picker, and returns the choice to the calling screen.
 * initDate configures the wheels, then getRate posts a request whose reply arrives in handlMessage
 * as message 102 and fills the three option lists. The wheel listeners copy the centered entry
 * into the selectItems fields. Tapping done copies those picks into a TempSetBean and sends it
 * back as the "data" result.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.RateBean;
import com.example.commonapp.bean.TempSetBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上报频率设置
 */
public class RateActivity extends BaseActivity {
    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right_1)
    TextView txtRight1;
    @BindView(R.id.txt_right_2)
    TextView txtRight2;
    @BindView(R.id.btn_right_1)
    ImageView btnRight1;
    @BindView(R.id.btn_right_2)
    ImageView btnRight2;
    @BindView(R.id.img_right_2)
    ImageView imgRight2;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.wheelview)
    WheelView wheelView;
    @BindView(R.id.wheelview1)
    WheelView wheelView1;
    @BindView(R.id.wheelview2)
    WheelView wheelView2;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.txt_warn_temp)
    TextView txtWarnTemp;
    @BindView(R.id.txt_high_temp)
    TextView txtHighTemp;

    /**
     * Display text and send value of the entry currently picked on each wheel, in wheel order
     * normal, warning, high; they stay null until a listener fires.
     */
    private String selectItems, selectItems1, selectItems2;
    private String selectItemsSend, selectItemsSend1, selectItemsSend2;
    /**
     * Each display list pairs by index with the send list on the next line: both are appended
     * together, so index i on a wheel maps to the same bean's display and send values.
     */
    private List<String> mOptionsItems = new ArrayList<>(), mOptionsItems1 = new ArrayList<>(), mOptionsItems2 = new ArrayList<>();
    private List<String> mOptionsItemsSend = new ArrayList<>(), mOptionsItemsSend1 = new ArrayList<>(), mOptionsItemsSend2 = new ArrayList<>();
    /**
     * Settings passed in under "data"; when present they decide the wheels' starting positions,
     * and this object is the one returned on done.
     */
    private TempSetBean setBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_rate;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The loading dialog is dismissed for every message, success or failure, before the
        // switch.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            // A success here stores the warning and high temperatures from the intent extras with
            // the degree sign removed, so "37.5℃" becomes "37.5", then shows a toast and closes; a
            // failure shows the error text carried in msg.obj.
            case 101:
                if (msg.arg1 == 1) {
                    AppCache.save("temperatureWarning", getIntent().getStringExtra("warnTemp").replace("℃", ""));
                    AppCache.save("temperatureHigh", getIntent().getStringExtra("highTemp").replace("℃", ""));
                    BusProvider.getInstance().post(new ToastEvent("已设置"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Reply to getRate: when arg1 is 1, obj is the parsed RateBean list; any other arg1
            // means obj holds an error to show.
            case 102:
                if (msg.arg1 == 1) {
                    List<RateBean> list = (List<RateBean>) msg.obj;
                    // The display lists are emptied in place rather than replaced, keeping the
                    // same list objects that initWheelView handed to the wheel adapters.
                    mOptionsItems.clear();
                    mOptionsItems1.clear();
                    mOptionsItems2.clear();

                    // animalHeatStatus picks the wheel: "0" is normal, "1" is warning, "2" is
                    // high; beans with any other value are dropped.
                    for (RateBean bean : list) {
                        if ("0".equals(bean.animalHeatStatus)) {
                            mOptionsItems.add(bean.twbFrequency);
                            mOptionsItemsSend.add(bean.twbFrequencySend);
                        } else if ("1".equals(bean.animalHeatStatus)) {
                            mOptionsItems1.add(bean.twbFrequency);
                            mOptionsItemsSend1.add(bean.twbFrequencySend);
                        } else if ("2".equals(bean.animalHeatStatus)) {
                            mOptionsItems2.add(bean.twbFrequency);
                            mOptionsItemsSend2.add(bean.twbFrequencySend);
                        }
                    }
                    if (setBean != null) {
                        // Each wheel starts on the entry whose display text equals the value saved
                        // in setBean, found by indexOf on that wheel's list.
                        wheelView.setCurrentItem(mOptionsItems.indexOf(setBean.normalFrequency));
                        wheelView1.setCurrentItem(mOptionsItems1.indexOf(setBean.warningFrequency));
                        wheelView2.setCurrentItem(mOptionsItems2.indexOf(setBean.hyperthermyFrequency));
                    } else {
                        wheelView.setCurrentItem(0);
                        wheelView1.setCurrentItem(0);
                        wheelView2.setCurrentItem(0);
                    }
                    // Firing the selection callback for the current item makes each listener
                    // record its starting pick, so done returns values even if the user never
                    // scrolls.
                    wheelView.onItemSelected();
                    wheelView1.onItemSelected();
                    wheelView2.onItemSelected();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.settings_rate_set);
        setRight2Btn(R.drawable.icon_help);
        // Read before getRate is sent, so the reply handler can use it to position the wheels.
        setBean = (TempSetBean) getIntent().getSerializableExtra("data");
        ImageView imgRight2 = findViewById(R.id.btn_right_2);
        // Adds 12 dp of padding on each side of the help button, converted to pixels for this
        // screen's density.
        imgRight2.setPadding(Constant.dipTopx(this, 12.0F), Constant.dipTopx(this, 12.0F), Constant.dipTopx(this, 12.0F), Constant.dipTopx(this, 12.0F));

        txtWarnTemp.setText(getIntent().getStringExtra("warnTemp"));
        txtHighTemp.setText(getIntent().getStringExtra("highTemp"));

        // The wheels get their adapters and listeners before the request starts, so the reply
        // finds them ready.
        initWheelView();

        getRate();
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        // The help button opens a dialog explaining the rate settings.
        DialogUtil.showRateDialog(this, R.string.tip_rate_title, R.string.tip_rate_content);
    }

    /**
     * All three wheels get the same look: non-cyclic with a highlighted center row. Each wheel's
     * listener reads its own pair of lists at the picked index.
     */
    private void initWheelView() {
        wheelView.setCyclic(false);
        wheelView.setTextColorOut(Color.parseColor("#999999"));
        wheelView.setTextSize(22f);
        wheelView.setDividerColor(Color.parseColor("#DCDCDC"));
        wheelView.setTextColorCenter(Color.parseColor("#FFC90E"));
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectItems = mOptionsItems.get(index);
                selectItemsSend = mOptionsItemsSend.get(index);
            }
        });
        wheelView1.setCyclic(false);
        wheelView1.setTextColorOut(Color.parseColor("#999999"));
        wheelView1.setTextSize(22f);
        wheelView1.setDividerColor(Color.parseColor("#DCDCDC"));
        wheelView1.setTextColorCenter(Color.parseColor("#FFC90E"));
        wheelView1.setLineSpacingMultiplier(2);
        wheelView1.setAdapter(new ArrayWheelAdapter<>(mOptionsItems1));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                selectItems1 = mOptionsItems1.get(index);
                selectItemsSend1 = mOptionsItemsSend1.get(index);
            }
        });

        wheelView2.setCyclic(false);
        wheelView2.setTextColorOut(Color.parseColor("#999999"));
        wheelView2.setTextSize(22f);
        wheelView2.setDividerColor(Color.parseColor("#DCDCDC"));
        wheelView2.setTextColorCenter(Color.parseColor("#FFC90E"));
        wheelView2.setLineSpacingMultiplier(2);
        wheelView2.setAdapter(new ArrayWheelAdapter<>(mOptionsItems2));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectItems2 = mOptionsItems2.get(index);
                selectItemsSend2 = mOptionsItemsSend2.get(index);
            }
        });

    }

    /**
     * Without a network only a toast is shown, and no request or loading dialog starts. Otherwise
     * the result is posted to basehandler as message 102 and parsed as a list of RateBean through
     * the TypeToken.
     */
    public void getRate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, String> map = new HashMap<>();
            // The request always asks for equipment group "1".
            map.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost("selectReportTimeSetList", toJson(map), basehandler.obtainMessage(102), new TypeToken<List<RateBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked(View view) {
        // Copies the six picked values into the bean received as "data", or into a new bean when
        // none was passed, and returns it to the caller under the same key.
        if (setBean == null) {
            setBean = new TempSetBean();
        }
        // Each field takes the last value a wheel listener stored, so it is null when that wheel
        // never reported a selection.
        setBean.normalFrequency = selectItems;
        setBean.normalFrequencySend = selectItemsSend;
        setBean.warningFrequency = selectItems1;
        setBean.warningFrequencySend = selectItemsSend1;
        setBean.hyperthermyFrequency = selectItems2;
        setBean.hyperthermyFrequencySend = selectItemsSend2;
        setResult(RESULT_OK, new Intent().putExtra("data", setBean));
        finish();
    }
}
