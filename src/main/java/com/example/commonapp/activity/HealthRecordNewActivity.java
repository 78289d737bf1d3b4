/*
 * Shows one user's health file: a temperature chart, a grid of body readings, and two lists of
 * past-condition entries that the user can tick and save. initDate builds both lists and asks the
 * server for the condition tree once, while onResume reloads the body readings each time the
 * screen comes to the front. Every request runs as an AsyncTaskForPost on
 * Constant.threadPoolExecutor and answers through basehandler with a what code (101 to 105) that
 * handlMessage handles. Tapping a multilayer entry fetches its options and opens a popup.
 * Confirming the popup writes the choice into that entry's children and popList, and the done
 * button gathers all of them into submitBeanList and posts it. The userpk intent extra keys every
 * request and is passed on to each screen started from here.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthReportAdapter;
import com.example.commonapp.adapter.PopHealthAdapter;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.bean.HealthSubmitBean;
import com.example.commonapp.chart.HealthRecordChartManager;
import com.example.commonapp.event.HealthPopEvent;
import com.example.commonapp.event.HealthSubmitAddEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.LineChart;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordNewActivity extends BaseActivity {
    @BindView(R.id.linchart)
    LineChart linchart;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    /**
     * Each reading uses four views: a value TextView, a "yes" layout shown when the value is
     * present, a "no" TextView shown when it is empty, and a clickable row. changeShow switches
     * each yes/no pair from the matching field of bean.
     */
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.view_height_yes)
    LinearLayout viewHeightYes;
    @BindView(R.id.view_height_no)
    TextView viewHeightNo;
    @BindView(R.id.lin_height)
    LinearLayout linHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.view_weight_yes)
    LinearLayout viewWeightYes;
    @BindView(R.id.view_weight_no)
    TextView viewWeightNo;
    @BindView(R.id.lin_weight)
    LinearLayout linWeight;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.view_sleep_yes)
    LinearLayout viewSleepYes;
    @BindView(R.id.view_sleep_no)
    TextView viewSleepNo;
    @BindView(R.id.lin_sleep)
    LinearLayout linSleep;
    @BindView(R.id.tv_xinlv)
    TextView tvXinlv;
    @BindView(R.id.view_xinlv_yes)
    LinearLayout viewXinlvYes;
    @BindView(R.id.view_xinlv_no)
    TextView viewXinlvNo;
    @BindView(R.id.lin_xinlv)
    LinearLayout linXinlv;
    @BindView(R.id.tv_xueya_high)
    TextView tvXueyaHigh;
    @BindView(R.id.tv_xueya_low)
    TextView tvXueyaLow;
    @BindView(R.id.view_xueya_yes)
    LinearLayout viewXueyaYes;
    @BindView(R.id.view_xueya_no)
    TextView viewXueyaNo;
    @BindView(R.id.lin_xueya)
    LinearLayout linXueya;
    @BindView(R.id.tv_xueyang)
    TextView tvXueyang;
    @BindView(R.id.view_xueyang_yes)
    LinearLayout viewXueyangYes;
    @BindView(R.id.view_xueyang_no)
    TextView viewXueyangNo;
    @BindView(R.id.lin_xueyang)
    LinearLayout linXueyang;
    @BindView(R.id.tv_xuetang)
    TextView tvXuetang;
    @BindView(R.id.view_xuetang_yes)
    LinearLayout viewXuetangYes;
    @BindView(R.id.view_xuetang_no)
    TextView viewXuetangNo;
    @BindView(R.id.lin_xuetang)
    LinearLayout linXuetang;
    @BindView(R.id.tv_niaosuan)
    TextView tvNiaosuan;
    @BindView(R.id.view_niaosuan_yes)
    LinearLayout viewNiaosuanYes;
    @BindView(R.id.view_niaosuan_no)
    TextView viewNiaosuanNo;
    @BindView(R.id.lin_niaosuan)
    LinearLayout linNiaosuan;
    @BindView(R.id.tv_tizhi)
    TextView tvTizhi;
    @BindView(R.id.view_tizhi_yes)
    LinearLayout viewTizhiYes;
    @BindView(R.id.view_tizhi_no)
    TextView viewTizhiNo;
    @BindView(R.id.lin_tizhi)
    LinearLayout linTizhi;
    @BindView(R.id.tv_xuezhi)
    TextView tvXuezhi;
    @BindView(R.id.view_xuezhi_yes)
    LinearLayout viewXuezhiYes;
    @BindView(R.id.view_xuezhi_no)
    TextView viewXuezhiNo;
    @BindView(R.id.lin_xuezhi)
    LinearLayout linXuezhi;
    @BindView(R.id.tv_danguchun)
    TextView tvDanguchun;
    @BindView(R.id.view_danguchun_yes)
    LinearLayout viewDanguchunYes;
    @BindView(R.id.view_danguchun_no)
    TextView viewDanguchunNo;
    @BindView(R.id.lin_danguchun)
    LinearLayout linDanguchun;
    @BindView(R.id.tv_foot)
    TextView tvFoot;
    @BindView(R.id.view_foot_yes)
    LinearLayout viewFootYes;
    @BindView(R.id.view_foot_no)
    TextView viewFootNo;
    @BindView(R.id.lin_foot)
    LinearLayout linFoot;
    @BindView(R.id.tv_sit)
    TextView tvSit;
    @BindView(R.id.view_sit_yes)
    LinearLayout viewSitYes;
    @BindView(R.id.view_sit_no)
    TextView viewSitNo;
    @BindView(R.id.lin_sit)
    LinearLayout linSit;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_activity_yes)
    LinearLayout viewActivityYes;
    @BindView(R.id.view_activity_no)
    TextView viewActivityNo;
    @BindView(R.id.lin_activity)
    LinearLayout linActivity;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * list holds the entries whose whetherMultilayer is exactly "Y" and is shown by adapter (type
     * 1); list2 holds all other entries and is shown by adapter2 (type 2). Both are refilled in
     * place when a 103 response arrives.
     */
    private List<HealthReportBean> list = new ArrayList<>();
    private List<HealthReportBean> list2 = new ArrayList<>();
    /**
     * Body data from the last 101 response. changeShow, changeConfirm and motifyData all read or
     * write its fields, so they need a successful 101 first; until then it is null.
     */
    private HealthReportBean bean;
    private HealthReportAdapter adapter;
    private HealthReportAdapter adapter2;
    /**
     * Index into adapter's data of the entry whose popup is open. The popup's OK handler writes
     * the chosen option back into that row.
     */
    private int checkedPosition;
    /**
     * Seeded with the tapped entry's current remark when a row is tapped, copied into every shown
     * child by showPop, and rebuilt from the selected names when the popup's OK is pressed.
     */
    StringBuilder remarks;
    /**
     * Body of the saveHistoricalConditionsUser request. The done button clears it and rebuilds it
     * before each submit.
     */
    private List<HealthSubmitBean> submitBeanList = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Each what code matches the request method that set it: 101 getDate, 102 motifyData, 103
        // getDate2, 104 getPopDate, 105 submitDate.
        switch (msg.what) {
            case 101:
                // An arg1 of 1 is taken as success. Any other value shows msg.obj's text as a
                // toast, so a failed response must carry a non-null obj.
                if (msg.arg1 == 1) {
                    bean = (HealthReportBean) msg.obj;
                    if (bean != null) {
                        // changeShow runs before the temperature and chart updates because it sets
                        // every reading from the new bean.
                        changeShow();
                        tvTemp.setText(TextUtils.isEmpty(bean.highestTemperature) ? "" : bean.highestTemperature);
                        // The chart is redrawn from the tempDataList of this response only, so
                        // each reload replaces the previous curve.
                        HealthRecordChartManager.setDate(mContext, linchart, bean.tempDataList);
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // The message goes out on the bus and the screen then finishes, so a
                    // successful 102 always closes this screen.
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103://过往病史
                if (msg.arg1 == 1) {
                    // Both lists are cleared first so that a repeated 103 response does not add
                    // its entries twice.
                    list.clear();
                    list2.clear();
                    HealthReportBean bean2 = (HealthReportBean) msg.obj;
                    if (bean2 != null) {
                        // Top-level entries are split on whetherMultilayer. For example, children
                        // A ("Y"), B (null) and C ("N") give list = [A] and list2 = [B, C]. Only
                        // the exact string "Y" counts.
                        for (HealthReportBean bean : bean2.children
                                ) {
                            if ("Y".equals(bean.whetherMultilayer)) {
                                list.add(bean);
                            } else {
                                list2.add(bean);
                            }
                        }
                        // Each multilayer entry's popList is filled from the children the server
                        // already marks "Y", so a save with no popup edits still sends those
                        // choices again.
                        for (HealthReportBean bean0 : list
                                ) {
                            for (HealthReportBean bean1 : bean0.children
                                    ) {
                                if ("Y".equals(bean1.whetherSelected)) {
                                    bean0.popList.add(new HealthSubmitBean(bean1.id, bean1.remark));
                                }
                            }
                        }
                        // The adapters get the same list objects again, which tells them the
                        // contents have been replaced.
                        adapter.setNewData(list);
                        adapter2.setNewData(list2);
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 104:
                if (msg.arg1 == 1) {
                    HealthReportBean bean = (HealthReportBean) msg.obj;
                    if (bean != null) {
                        // The popup is built from the options returned for the entry tapped in
                        // onItemClick, which used checkedPosition and remarks already set there.
                        showPop(bean.children);
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    Constant.showToast("保存成功");
                    // After a successful save the lists are only redrawn; unlike 102, the screen
                    // stays open.
                    adapter.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_record_new;
    }

    @Override
    public void initDate() {
        setTitle("健康档案");
        setRight2Txt("健康报告");
        // The chart must be set up before any 101 response calls HealthRecordChartManager.setDate
        // on it.
        HealthRecordChartManager.init(mContext, linchart);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HealthReportAdapter(R.layout.item_health_record);
        // The type value given to each adapter selects how it draws rows; adapter gets type 1 and
        // adapter2 gets type 2.
        adapter.setType(1);
        adapter.setNewData(list);
        // Both adapters send clicks to this activity, and onItemClick tells them apart by
        // identity.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        adapter2 = new HealthReportAdapter(R.layout.item_health_record2);
        adapter2.setType(2);
        adapter2.setNewData(list2);
        adapter2.setOnItemClickListener(this);
        recyclerView2.setAdapter(adapter2);

        // The condition tree is loaded only here, once per creation; the body readings are loaded
        // in onResume.
        getDate2();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(this.adapter, view, position);
        // Taps that come too quickly after the previous one are dropped before any state changes.
        if (ClickUtil.isFastClick()) return;
        // The passed adapter is compared by reference with the two fields, because both lists
        // share this one listener.
        if (adapter == this.adapter) {
            checkedPosition = position;
            // remarks is reset and seeded before the request is sent, so that showPop finds it
            // when the 104 response arrives. A null remark becomes "".
            remarks = new StringBuilder();
            String remark = this.adapter.getData().get(position).remark;
            remarks.append(remark == null ? "" : remark);
            Constant.print("得到"+remarks.toString());
            // The entry's id is sent as historicalConditionsId, and the answer comes back as what
            // 104.
            getPopDate(this.adapter.getData().get(position).id);
        } else if (adapter == adapter2) {
            // Taps on the single-layer list only scroll to the tapped row.
            recyclerView2.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after initDate on first display and again on every return, including from the
        // reading screens started in onViewClicked, so the body readings are fetched again each
        // time.
        getDate();
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // The report screen gets the same userpk that this screen received.
        startActivity(new Intent(mContext, HealthBaogaoActivity.class).putExtra("userpk", getIntent().getStringExtra("userpk")));
    }

    @OnClick({R.id.lin_height, R.id.lin_weight, R.id.lin_sleep, R.id.lin_xinlv, R.id.lin_xueya, R.id.lin_xueyang, R.id.lin_xuetang,
            R.id.lin_niaosuan, R.id.lin_tizhi, R.id.lin_xuezhi, R.id.lin_danguchun, R.id.lin_foot, R.id.lin_sit, R.id.lin_activity, R.id.btn_done})
    public void onViewClicked(View view) {
        // Each handled row starts its own screen with a bodytype label and the userpk extra.
        // btn_done builds and sends the save request.
        switch (view.getId()) {
            case R.id.lin_height:
                startActivity(new Intent(mContext, HeightActivity.class).putExtra("bodytype", "身高").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_weight:
                startActivity(new Intent(mContext, WeightActivity.class).putExtra("bodytype", "体重").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_xinlv:
                startActivity(new Intent(mContext, HeartRateActivity.class).putExtra("bodytype", "心率").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_xueya:
                startActivity(new Intent(mContext, XueYaActivity.class).putExtra("bodytype", "血压").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_xueyang:
                startActivity(new Intent(mContext, XueYangActivity.class).putExtra("bodytype", "血氧").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_xuetang:
                startActivity(new Intent(mContext, XueTangActivity.class).putExtra("bodytype", "血糖").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_niaosuan:
                startActivity(new Intent(mContext, NiaoSuanActivity.class).putExtra("bodytype", "尿酸").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.lin_xuezhi:
                startActivity(new Intent(mContext, XueZhiActivity.class).putExtra("bodytype", "血脂").putExtra("userpk", getIntent().getStringExtra("userpk")));
                break;
            case R.id.btn_done:
                // The payload is rebuilt from scratch on each press. Multilayer entries add their
                // whole popList, and single-layer entries add each child marked "Y" as its id and
                // remark.
                submitBeanList.clear();
                for (HealthReportBean bean : adapter.getData()
                        ) {
                    submitBeanList.addAll(bean.popList);
                }
                // For example, a single-layer entry with children X ("Y") and Y ("N") adds only
                // X's id and remark.
                for (HealthReportBean bean : adapter2.getData()
                        )
                    for (HealthReportBean child : bean.children
                            ) {
                        if ("Y".equals(child.whetherSelected)) {
                            submitBeanList.add(new HealthSubmitBean(child.id, child.remark));
                        }
                    }
                // The result arrives as what 105, which shows a toast and redraws the lists.
                submitDate();
                break;
        }
    }

    @Subscribe
    public void onHealthSubmitAddEvent(HealthSubmitAddEvent event) {
        // Appends the event bean's id and remark to submitBeanList.
        submitBeanList.add(new HealthSubmitBean(event.getBean().id, event.getBean().remark));
    }

    /**
     * Popup state: parentList holds the options of the tapped entry, and childList holds the
     * children of whichever parent is currently shown. Both are reused across popups and filled in
     * place.
     */
    List<HealthReportBean> parentList = new ArrayList<>();
    List<HealthReportBean> childList = new ArrayList<>();
    PopHealthAdapter parentAdapter;
    PopHealthAdapter childAdaper;

    @Subscribe
    public void onHealthPopEvent(HealthPopEvent event) {
        // Replaces the shown children with those of the parent at the event's position. It relies
        // on showPop having filled parentList and created childAdaper; before that childAdaper is
        // null.
        childList.clear();
        childList.addAll(parentList.get(event.getPosition()).children);
        childAdaper.notifyDataSetChanged();
    }

    private void showPop(List<HealthReportBean> list) {
        // The options are copied into the shared field so that onHealthPopEvent and the OK handler
        // see the same parents.
        parentList.clear();
        parentList.addAll(list);
        childList.clear();
        popCheckList.clear();
        // The first parent is always given isFriend "Y", so the loop stops on its first pass and
        // loads only parent 0's children. For example, with parents [P0, P1] where P1 already has
        // "Y", P0's children are still the ones shown.
        for (HealthReportBean bean : parentList
                ) {
            if (parentList.indexOf(bean) == 0) {
                bean.isFriend = "Y";
            }
            if ("Y".equals(bean.isFriend)) {
                childList.addAll(bean.children);
                for (HealthReportBean child : childList
                        ) {
                    Constant.print("子类" + bean.remark);
                    // Every shown child's remark is overwritten with remarks, which is the tapped
                    // entry's earlier remark. The log line prints the parent's remark, not the
                    // child's.
                    child.remark = remarks.toString();
                }
                break;
            }
        }
        View view = View.inflate(mContext, R.layout.pop_health_layout, null);
        // The popup covers the whole window and is shown centred over the decor view further down.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rvParent = (RecyclerView) view.findViewById(R.id.rv_parent);
        rvParent.setLayoutManager(new LinearLayoutManager(mContext));
        parentAdapter = new PopHealthAdapter(R.layout.item_pop_health);
        parentAdapter.setType(1);
        parentAdapter.setNewData(parentList);
        Constant.print(toJson(parentList));
        rvParent.setAdapter(parentAdapter);
        rvParent.setNestedScrollingEnabled(false);

        RecyclerView rvChild = (RecyclerView) view.findViewById(R.id.rv_child);
        // The span count equals the number of children (at least one), which lays them all out in
        // one row.
        rvChild.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, childList.size())));
        // The child adapter keeps the default type, unlike parentAdapter, which is set to 1.
        childAdaper = new PopHealthAdapter(R.layout.item_pop_health);
        childAdaper.setNewData(childList);
        rvChild.setAdapter(childAdaper);

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no selection is written back and remarks keeps its seeded
                // value.
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // remarks is cleared even if the handler then returns early because no parent is
                // selected.
                remarks = new StringBuilder();
                HealthReportBean outBean = null;
                // The last parent whose whetherSelected is "Y" wins. If there is none, nothing is
                // written back and the method returns.
                for (HealthReportBean bean : parentList) {
                    if ("Y".equals(bean.whetherSelected)) {
                        outBean = bean;
                    }
                }
                if (outBean == null) {
                    return;
                }
                // Selected names are taken from the children of childList's items, each followed
                // by "/". For example, selected "a" and "c" give "a/c/", which is trimmed to "a/c"
                // below.
                for (HealthReportBean bean : childList) {
                    for (HealthReportBean child : bean.children) {
                        if ("Y".equals(child.whetherSelected)) {
                            remarks.append(child.name + "/");
                        }
                    }
                }
                // The contains check keeps an empty builder from being shortened to a negative
                // length; any append leaves a trailing slash to remove.
                if (remarks.toString().contains("/")) {
                    remarks.setLength(remarks.length() - 1);
                }
                Constant.print("外层" + remarks.toString());
                //重新判定已经选中的点
                for (HealthReportBean bean : adapter.getData().get(checkedPosition).children
                        ) {
                    if (bean.id.equals(outBean.id)) {
                        bean.whetherSelected = "Y";
                        bean.remark = TextUtils.isEmpty(remarks.toString()) ? outBean.name : remarks.toString();
                        adapter.getData().get(checkedPosition).popList.clear();
                        adapter.getData().get(checkedPosition).popList.add(new HealthSubmitBean(bean.id, bean.remark));
                        Constant.print("最后" + toJson(bean.popList));
                    } else {
                        bean.whetherSelected = "N";
                    }
                }
                Constant.print("2外层" + toJson(adapter.getData()));
                // Redraws the row so that its new remark and selection show at once.
                adapter.notifyDataSetChanged();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复透明度
                lighton();
            }
        });
        // A background drawable together with setFocusable(true) gives the popup focus and key
        // events. setOutsideTouchable(false) keeps taps outside it from closing it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The lightoff here is paired with the lighton in the dismiss listener, so any dismissal,
        // by either button or otherwise, undoes it.
        lightoff();
    }

    private PopupWindow popupWindow;

    /**
     * Cleared each time showPop runs.
     */
    private List<HealthSubmitBean> popCheckList = new ArrayList<>();

    /**
     * type selects both the limit checks and the bean field written by changeConfirm (0 to 9).
     * Type 3 is the two-field case that uses tvXueyaHigh and tvXueyaLow instead of tv.
     */
    private void showHealthDialog(String title, String unit, TextView tv, int type) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);
            WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
            lay.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lay);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
            // The title row is hidden when the title is empty. The same title text is also the
            // toast shown for an empty entry.
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            txtTitle.setText(title);
            LinearLayout hidden = dialog.findViewById(R.id.lin_bottom);
            EditText etInput = (EditText) dialog.findViewById(R.id.et_input);
            EditText etInput2 = (EditText) dialog.findViewById(R.id.et_input2);
            // changeInput sets the keyboard kind before the fields are filled.
            changeInput(type, etInput, etInput2);
            TextView tvUnit = dialog.findViewById(R.id.et_unit);
            tvUnit.setText(unit);
            // For every type except 3, the second row is hidden and the dialog starts with tv's
            // current text. Type 3 shows both rows, filled from the two blood fields.
            if (type != 3) {
                hidden.setVisibility(View.GONE);
                etInput.setText(getTv(tv));
            } else {
                hidden.setVisibility(View.VISIBLE);
                etInput.setText(getTv(tvXueyaHigh));
                etInput2.setText(getTv(tvXueyaLow));
            }
            // Puts the cursor after the prefilled text.
            etInput.setSelection(getTv(etInput).length());
            etInput.requestFocus();
            // The keyboard is requested 200 ms later through basehandler, and it runs whatever
            // happens to the dialog in the meantime.
            basehandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Constant.showKeyboard(etInput);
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
                    //其他校验

                    if (type != 3) {
                        if (TextUtils.isEmpty(getTv(etInput))) {
                            Constant.showToast(mContext, title);
                            return;
                        } else {
                            switch (type) {
                                case 0:
                                    if (Integer.parseInt(getTv(etInput)) > 250) {
                                        Constant.showToast(mContext, "输入的数值不能大于250");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 1:
                                    if (Integer.parseInt(getTv(etInput)) > 200) {
                                        Constant.showToast(mContext, "输入的数值不能大于200");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 2:
                                    if (Integer.parseInt(getTv(etInput)) > 240) {
                                        Constant.showToast(mContext, "输入的数值不能大于240");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 4:
                                    if (Integer.parseInt(getTv(etInput)) > 100) {
                                        Constant.showToast(mContext, "输入的数值不能大于100");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 5:
                                    if (Integer.parseInt(getTv(etInput)) > 50) {
                                        Constant.showToast(mContext, "输入的数值不能大于50");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 6:
                                    if (Integer.parseInt(getTv(etInput)) > 5000) {
                                        Constant.showToast(mContext, "输入的数值不能大于5000");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 7:
                                    if (Integer.parseInt(getTv(etInput)) > 100) {
                                        Constant.showToast(mContext, "输入的数值不能大于100");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 8:
                                    if (Integer.parseInt(getTv(etInput)) > 200) {
                                        Constant.showToast(mContext, "输入的数值不能大于200");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                                case 9:
                                    if (Integer.parseInt(getTv(etInput)) > 30) {
                                        Constant.showToast(mContext, "输入的数值不能大于30");
                                        etInput.setText("");
                                        return;
                                    }
                                    break;
                            }
                            // On success the value goes to tv, is copied into bean by
                            // changeConfirm, and every reading is redrawn. Nothing is sent to the
                            // server here.
                            dialog.dismiss();
                            tv.setText(getTv(etInput));
                            changeConfirm(type, tv);
                            changeShow();
                        }
                    } else {
                        // Type 3 checks in order: the high value is present and at most 300, the
                        // low value is present and at most 200, and the high value is strictly
                        // above the low one. For example, 120/80 passes and 80/80 is rejected.
                        if (TextUtils.isEmpty(getTv(etInput))) {
                            Constant.showToast(mContext, "请输入您的高压值");
                            return;
                        } else if (Integer.parseInt(getTv(etInput)) > 300) {
                            Constant.showToast(mContext, "输入的数值不能大于300");
                            etInput.setText("");
                            return;
                        } else if (TextUtils.isEmpty(getTv(etInput2))) {
                            Constant.showToast(mContext, "请输入您的低压值");
                            return;
                        } else if (Integer.parseInt(getTv(etInput2)) > 200) {
                            Constant.showToast(mContext, "输入的数值不能大于200");
                            etInput.setText("");
                            return;
                        } else if (Integer.parseInt(getTv(etInput)) <= Integer.parseInt(getTv(etInput2))) {
                            Constant.showToast(mContext, "低压值不能高于高压值");
                            return;
                        }
                        dialog.dismiss();
                        tvXueyaHigh.setText(getTv(etInput));
                        tvXueyaLow.setText(getTv(etInput2));
                        changeConfirm(type, tv);
                        changeShow();
                    }
                    // The qualified this reaches the activity's btnDone, because the dialog's
                    // local btnDone hides the field in this scope.
                    HealthRecordNewActivity.this.btnDone.setEnabled(true);
                }
            });
            // With both set to false, the dialog closes only through its cancel or done button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void getDate() {
        // When the network check fails, only a toast is shown and no request or handler message
        // follows.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            // The answer is parsed as HealthReportBean and arrives as what 101.
            new AsyncTaskForPost("electronicHealthFile", toJson(map), basehandler.obtainMessage(101), HealthReportBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void getDate2() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            // The answer is the condition tree whose top-level children are split into list and
            // list2 under what 103.
            new AsyncTaskForPost("getHistoricalConditions", toJson(map), basehandler.obtainMessage(103), HealthReportBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void getPopDate(String historicalConditionsId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("historicalConditionsId", historicalConditionsId);
            // The userPk and the tapped entry's id are both sent, and the answer arrives as what
            // 104.
            new AsyncTaskForPost("getHistoricalConditionsByParentId", toJson(map), basehandler.obtainMessage(104), HealthReportBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void submitDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("list", submitBeanList);
            // The serialized body is sent as is. A null result class means only success or failure
            // comes back.
            new AsyncTaskForPost("saveHistoricalConditionsUser", toJson(map), basehandler.obtainMessage(105), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Posts the editable readings from bean, taking recordPk and userPk from bean rather than from
     * the intent, so it needs a 101 response first. A successful answer (102) finishes the screen.
     */
    private void motifyData() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("recordPk", bean.recordPk);
            map.put("userPk", bean.userPk);
            map.put("userStature", bean.userStature);
            map.put("userWeight", bean.userWeight);
            map.put("bloodGlucose", bean.bloodGlucose);
            map.put("lithicAcid", bean.lithicAcid);
            map.put("bodyFat", bean.bodyFat);
            map.put("bloodFat", bean.bloodFat);
            map.put("cholesterol", bean.cholesterol);
            map.put("heartTate", bean.heartTate);
            map.put("bloodOxygen", bean.bloodOxygen);
            map.put("hypertension", bean.hypertension);
            map.put("hypotension", bean.hypotension);
            new AsyncTaskForPost("modifyBodyData", toJson(map), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * Copies the dialog's result into the bean field for the type. Type 3 ignores tv and reads
     * both blood fields; a type outside 0 to 9 changes nothing.
     */
    private void changeConfirm(int type, TextView tv) {
        switch (type) {
            case 0:
                bean.userStature = getTv(tv);
                break;
            case 1:
                bean.userWeight = getTv(tv);
                break;
            case 2:
                bean.heartTate = getTv(tv);
                break;
            case 3:
                bean.hypertension = getTv(tvXueyaHigh);
                bean.hypotension = getTv(tvXueyaLow);
                break;
            case 4:
                bean.bloodOxygen = getTv(tv);
                break;
            case 5:
                bean.bloodGlucose = getTv(tv);
                break;
            case 6:
                bean.lithicAcid = getTv(tv);
                break;
            case 7:
                bean.bodyFat = getTv(tv);
                break;
            case 8:
                bean.bloodFat = getTv(tv);
                break;
            case 9:
                bean.cholesterol = getTv(tv);
                break;
        }
    }

    /**
     * For every reading, a null or empty field shows the "no" view and hides the "yes" layout;
     * otherwise the reverse, and the value text is set either way. sleepTime, stepNumber,
     * sedentaryTime and activityTime come only from the server, since changeConfirm never writes
     * them.
     */
    private void changeShow() {
        //身高
        viewHeightYes.setVisibility(TextUtils.isEmpty(bean.userStature) ? View.GONE : View.VISIBLE);
        viewHeightNo.setVisibility(TextUtils.isEmpty(bean.userStature) ? View.VISIBLE : View.GONE);
        tvHeight.setText(bean.userStature);
        //体重
        viewWeightYes.setVisibility(TextUtils.isEmpty(bean.userWeight) ? View.GONE : View.VISIBLE);
        viewWeightNo.setVisibility(TextUtils.isEmpty(bean.userWeight) ? View.VISIBLE : View.GONE);
        tvWeight.setText(bean.userWeight);
        //睡眠时长
        viewSleepYes.setVisibility(TextUtils.isEmpty(bean.sleepTime) ? View.GONE : View.VISIBLE);
        viewSleepNo.setVisibility(TextUtils.isEmpty(bean.sleepTime) ? View.VISIBLE : View.GONE);
        tvSleep.setText(bean.sleepTime);
        //心率
        viewXinlvYes.setVisibility(TextUtils.isEmpty(bean.heartTate) ? View.GONE : View.VISIBLE);
        viewXinlvNo.setVisibility(TextUtils.isEmpty(bean.heartTate) ? View.VISIBLE : View.GONE);
        tvXinlv.setText(bean.heartTate);
        //血压
        viewXueyaYes.setVisibility(TextUtils.isEmpty(bean.hypertension) ? View.GONE : View.VISIBLE);
        viewXueyaNo.setVisibility(TextUtils.isEmpty(bean.hypertension) ? View.VISIBLE : View.GONE);
        tvXueyaHigh.setText(bean.hypertension);
        tvXueyaLow.setText(bean.hypotension);
        //血氧
        viewXueyangYes.setVisibility(TextUtils.isEmpty(bean.bloodOxygen) ? View.GONE : View.VISIBLE);
        viewXueyangNo.setVisibility(TextUtils.isEmpty(bean.bloodOxygen) ? View.VISIBLE : View.GONE);
        tvXueyang.setText(bean.bloodOxygen);
        //血糖
        viewXuetangYes.setVisibility(TextUtils.isEmpty(bean.bloodGlucose) ? View.GONE : View.VISIBLE);
        viewXuetangNo.setVisibility(TextUtils.isEmpty(bean.bloodGlucose) ? View.VISIBLE : View.GONE);
        tvXuetang.setText(bean.bloodGlucose);
        //尿酸
        viewNiaosuanYes.setVisibility(TextUtils.isEmpty(bean.lithicAcid) ? View.GONE : View.VISIBLE);
        viewNiaosuanNo.setVisibility(TextUtils.isEmpty(bean.lithicAcid) ? View.VISIBLE : View.GONE);
        tvNiaosuan.setText(bean.lithicAcid);
        //体脂
        viewTizhiYes.setVisibility(TextUtils.isEmpty(bean.bodyFat) ? View.GONE : View.VISIBLE);
        viewTizhiNo.setVisibility(TextUtils.isEmpty(bean.bodyFat) ? View.VISIBLE : View.GONE);
        tvTizhi.setText(bean.bodyFat);
        //血脂
        viewXuezhiYes.setVisibility(TextUtils.isEmpty(bean.bloodFat) ? View.GONE : View.VISIBLE);
        viewXuezhiNo.setVisibility(TextUtils.isEmpty(bean.bloodFat) ? View.VISIBLE : View.GONE);
        tvXuezhi.setText(bean.bloodFat);
        //胆固醇
        viewDanguchunYes.setVisibility(TextUtils.isEmpty(bean.cholesterol) ? View.GONE : View.VISIBLE);
        viewDanguchunNo.setVisibility(TextUtils.isEmpty(bean.cholesterol) ? View.VISIBLE : View.GONE);
        tvDanguchun.setText(bean.cholesterol);
        //步数
        viewFootYes.setVisibility(TextUtils.isEmpty(bean.stepNumber) ? View.GONE : View.VISIBLE);
        viewFootNo.setVisibility(TextUtils.isEmpty(bean.stepNumber) ? View.VISIBLE : View.GONE);
        tvFoot.setText(bean.stepNumber);
        //静坐
        viewSitYes.setVisibility(TextUtils.isEmpty(bean.sedentaryTime) ? View.GONE : View.VISIBLE);
        viewSitNo.setVisibility(TextUtils.isEmpty(bean.sedentaryTime) ? View.VISIBLE : View.GONE);
        tvSit.setText(bean.sedentaryTime);
        //活动量
        viewActivityYes.setVisibility(TextUtils.isEmpty(bean.activityTime) ? View.GONE : View.VISIBLE);
        viewActivityNo.setVisibility(TextUtils.isEmpty(bean.activityTime) ? View.VISIBLE : View.GONE);
        tvActivity.setText(bean.activityTime);
    }

    /**
     * Types 0, 2, 3, 4 and 6 allow whole numbers only, on both fields. All other types allow
     * decimals on the first field, and the second field keeps its layout input type.
     */
    private void changeInput(int type, EditText etInput, EditText etInput2) {
        switch (type) {
            case 0:
            case 6:
            case 2:
            case 3:
            case 4:
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                etInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }
}
