/*
 * Edits a user's sedentary reminder: which weekdays it is active, a list of start and end time
 * ranges, and one reminder interval. getSet() loads the stored setting from the server (what 101)
 * into three lists shown in grids. Taps toggle days, remove ranges or pick the interval, and a
 * popup with two wheels adds new ranges. After every change, isEnable() gathers the current
 * selections into dateChoices, timeChoices and rateBean and decides whether Done is enabled.
 * setNOtify() posts those gathered values (what 102); on success it posts a ToastEvent and closes
 * the screen.
 */
package com.example.commonapp.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.SitSetAdapter;
import com.example.commonapp.bean.SitSetBean;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SitSetActivity extends BaseActivity {

    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.rv_rate)
    RecyclerView rvRate;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * One adapter per grid. onItemClick tells them apart by reference.
     */
    private SitSetAdapter dateAdapter;
    private SitSetAdapter timeAdapter;
    private SitSetAdapter rateAdapter;
    private List<SitSetBean> dateList = new ArrayList<>();
    private List<SitSetBean> timeList = new ArrayList<>();
    private List<SitSetBean> rateList = new ArrayList<>();

    /**
     * Built by isEnable(): the weekSend values of the selected days, every time range, and the
     * chosen interval bean. setNOtify() sends these values and not the raw lists.
     */
    private List<String> dateChoices = new ArrayList<>();
    private List<SitSetBean> timeChoices = new ArrayList<>();
    SitSetBean rateBean;
    private PopupWindow popupWindow;
    /**
     * Start hours from 08:00 to 19:00, and end hours from 09:00 to 20:00. Both arrays have 12
     * entries, so the end value at each index is one hour after the start value at that index.
     */
    private String[] mOptionsItems = new String[]{"08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00"};
    private String[] mOptionsItems2 = new String[]{"09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00"};
    /**
     * The end hours currently offered by the second wheel. At first it holds all of
     * mOptionsItems2, and picking a start hour trims it.
     */
    private List<String> options2List = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_sit_set;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // The loaded setting fills all three lists. They are cleared and refilled rather than
            // reassigned, so the list objects given to the adapters in initDate stay the ones that
            // change.
            case 101:
                if (msg.arg1 == 1) {
                    SitSetBean obj = (SitSetBean) msg.obj;
                    dateList.clear();
                    dateList.addAll(obj.weekList);
                    dateAdapter.notifyDataSetChanged();
                    timeList.clear();
                    timeList.addAll(obj.timeList);
                    timeAdapter.notifyDataSetChanged();
                    rateList.clear();
                    rateList.addAll(obj.sedentaryTimeList);
                    rateAdapter.notifyDataSetChanged();
                    // Recomputes the selections and the Done button state from the loaded data.
                    isEnable();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // The success message goes out as a ToastEvent on the bus rather than a local
                    // toast, because this screen finishes immediately afterwards.
                    BusProvider.getInstance().post(new ToastEvent("设置成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle("久坐提醒设置");
        options2List.clear();
        // options2List starts with every end hour, so a range added without touching the start
        // wheel can use any end hour.
        options2List.addAll(Arrays.asList(mOptionsItems2));

        // Each grid shows four cells per row. The second argument to each SitSetAdapter is a
        // distinct 0, 1 or 2.
        rvDate.setLayoutManager(new GridLayoutManager(mContext, 4));
        dateAdapter = new SitSetAdapter(R.layout.item_sitset_layout, 0);
        rvDate.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(this);
        dateAdapter.setNewData(dateList);

        rvTime.setLayoutManager(new GridLayoutManager(mContext, 4));
        timeAdapter = new SitSetAdapter(R.layout.item_sitset_layout, 1);
        rvTime.setAdapter(timeAdapter);
        timeAdapter.setNewData(timeList);
        timeAdapter.setOnItemClickListener(this);
        // The time grid has a footer, laid out in the grid's flow, that opens the range picker. It
        // is removed once 12 ranges exist and added again after a removal.
        timeAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.foot_sit_add, null));
        timeAdapter.setFooterViewAsFlow(true);
        timeAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });


        rvRate.setLayoutManager(new GridLayoutManager(mContext, 4));
        rateAdapter = new SitSetAdapter(R.layout.item_sitset_layout, 2);
        rvRate.setAdapter(rateAdapter);
        rateAdapter.setOnItemClickListener(this);
        rateAdapter.setNewData(rateList);

        // Loading starts only after all three adapters exist, because the reply handler notifies
        // each of them.
        getSet();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        super.onItemClick(adapter, view, i);
        if (adapter == dateAdapter) {
            // Day cells toggle independently: "Y" becomes "N", and any other value, including
            // null, becomes "Y".
            if (!"Y".equals(((SitSetBean) adapter.getData().get(i)).acquiesce)) {
                ((SitSetBean) adapter.getData().get(i)).acquiesce = "Y";
            } else {
                ((SitSetBean) adapter.getData().get(i)).acquiesce = "N";
            }
            adapter.notifyDataSetChanged();

        } else if (adapter == timeAdapter) {
            // Tapping a time range deletes it. If an earlier add had reached 12 ranges and removed
            // the footer, the add footer is restored.
            adapter.remove(i);
            isEnable();
            if (adapter.getFooterLayoutCount() == 0) {
                timeAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.foot_sit_add, null));
            }
        } else if (adapter == rateAdapter) {
            // The interval is single-choice: every entry is cleared, and then only the tapped one
            // is marked "Y".
            for (SitSetBean str : rateList) {
                str.acquiesce = "N";
            }
            ((SitSetBean) adapter.getData().get(i)).acquiesce = "Y";
            adapter.notifyDataSetChanged();
        }
        // Runs after every branch, so Done always reflects the state after the tap.
        isEnable();

    }


    /**
     * Done is enabled only when at least one day is "Y", at least one range exists, and the chosen
     * interval has a non-empty sedentaryTimeShow. For example, two days, one range and an interval
     * marked "Y" enables it. Removing the last range disables it.
     */
    private void isEnable() {
        dateChoices.clear();
        timeChoices.clear();
        // rateBean is reset to an empty bean on each call, so with no interval marked "Y" its
        // sedentaryTimeShow is empty and Done stays disabled. If several are marked, the last one
        // wins.
        rateBean = new SitSetBean();
        for (SitSetBean date : dateList) {
            if ("Y".equals(date.acquiesce)) {
                dateChoices.add(date.weekSend);
            }
        }

        for (SitSetBean time : timeList) {
            timeChoices.add(time);
        }
        for (SitSetBean rate : rateList) {
            if ("Y".equals(rate.acquiesce)) {
                rateBean = rate;
            }
        }
        Constant.print(dateChoices.size() + "&" + timeChoices.size() + "&" + rateBean.sedentaryTimeShow);
        btnDone.setEnabled(dateChoices.size() > 0 && timeChoices.size() > 0 && !TextUtils.isEmpty(rateBean.sedentaryTimeShow));

    }

    @OnClick({R.id.btn_done})
    public void onViewClicked(View view) {
        // Taps arriving too quickly after the previous one are dropped, which prevents duplicate
        // submissions.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_done:
                setNOtify();
                break;
            default:
                break;
        }
    }

    private void showPop() {
        // The popup and its wheels are built only once and then reused, so the wheels keep their
        // last positions between openings.
        if (popupWindow == null) {
            View conentView = View.inflate(mContext, R.layout.pop_sit_timeset, null);
            popupWindow = new PopupWindow(conentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final WheelView wheelView = (WheelView) conentView.findViewById(R.id.wheelview);
            wheelView.setCyclic(false);//不循环滚动
            wheelView.setTextColorOut(Color.parseColor("#999999"));
            wheelView.setTextSize(22);//选项的文字大小
            wheelView.setDividerColor(Color.parseColor("#FFC90E"));//分割线颜色
            wheelView.setTextColorCenter(Color.parseColor("#222222"));//选项选中文字颜色
            wheelView.setLineSpacingMultiplier(2f);//间距倍数

            wheelView.setAdapter(new ArrayWheelAdapter(Arrays.asList(mOptionsItems)));
            final WheelView wheelView1 = (WheelView) conentView.findViewById(R.id.wheelview1);
            wheelView1.setCyclic(false);
            wheelView1.setTextColorOut(Color.parseColor("#999999"));
            wheelView1.setTextSize(22);//选项的文字大小
            wheelView1.setDividerColor(Color.parseColor("#FFC90E"));//分割线颜色
            wheelView1.setTextColorCenter(Color.parseColor("#222222"));//选项选中文字颜色
            wheelView1.setLineSpacingMultiplier(2f);//间距倍数

            wheelView1.setAdapter(new ArrayWheelAdapter(Arrays.asList(mOptionsItems2)));
            // Choosing start index i limits the end wheel to mOptionsItems2[i..11] and moves it
            // back to its first item. For example, i = 3 (start "11:00") leaves "12:00" through
            // "20:00", so the end always falls after the start.
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    Constant.print(i + "回调");
                    options2List.clear();
                    for (int j = i; j < mOptionsItems.length; j++) {
                        options2List.add(mOptionsItems2[j]);
                        wheelView1.setAdapter(new ArrayWheelAdapter(options2List));
                        wheelView1.setCurrentItem(0);
                    }
                }
            });
            conentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            conentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end hour is read from options2List rather than mOptionsItems2, because
                    // the end wheel's index counts from the trimmed list.
                    popupWindow.dismiss();
                    SitSetBean bean = new SitSetBean();
                    bean.startingTime = mOptionsItems[wheelView.getCurrentItem()];
                    bean.endTime = options2List.get(wheelView1.getCurrentItem());
                    timeList.add(bean);
                    timeAdapter.notifyDataSetChanged();
                    // At 12 or more ranges the add footer is removed, so no further ranges can be
                    // added.
                    if (timeAdapter.getData().size() >= 12) {
                        timeAdapter.removeAllFooterView();
                    }
                    isEnable();
                }
            });
            // lighton() on dismiss pairs with the lightoff() call made after the popup is shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // 　 设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // 设置PopupWindow是否能响应外部点击事件
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }
        // 　在中间显示
        popupWindow.showAtLocation(popupWindow.getContentView(),
                Gravity.CENTER, 0, 0);
        // Called on every showing, including reuse of the already-built popup.
        lightoff();
    }

    /*
   获取设置
    */
    public void getSet() {
        // Requests the stored setting for group "1" and the user passed in the "userpk" intent
        // extra. The reply is parsed as a SitSetBean and delivered as what 101.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("equipmentGroupingPk", "1");
            map.put("userPk", getIntent().getStringExtra("userpk"));
            new AsyncTaskForPost("querySedentaryTimeSetUpByUserPk", toJson(map), basehandler.obtainMessage(101), SitSetBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Sends the values gathered by the last isEnable() call: ranges as beans, days as weekSend
     * strings, and the chosen interval's sedentaryTimeSend. The reply comes back as what 102.
     */
    public void setNOtify() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("timeList", timeChoices);
            map.put("weekList", dateChoices);
            map.put("sedentaryTime", rateBean.sedentaryTimeSend);
            map.put("equipmentGroupingPk", "1");
            map.put("userPk", getIntent().getStringExtra("userpk"));
            new AsyncTaskForPost("sedentaryTimeSetUp", toJson(map), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
