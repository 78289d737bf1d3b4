/*
 * Shows a body-temperature dashboard with a row of recent dates, a row of family members, the
 * chosen member's latest reading with battery and alert state, and that day's readings as a bar or
 * line chart. Requests go out through AsyncTaskForPost, each carrying a reply Message whose what
 * code (101 to 106) routes the result back into handlMessage on basehandler. Startup fetches dates
 * and families. Choosing a family fetches its members, and choosing a member or a date reloads
 * readings for the pair held in selectMembersPos and selectDate. A measure request starts a
 * countdown that disables the measure button, which the click and item-click guards check. When
 * the countdown ends, it clicks the first date item so fresh readings are fetched.
 */
package com.example.commonapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.MembersAdapter;
import com.example.commonapp.adapter.PopFamilysAdapter;
import com.example.commonapp.adapter.TemDateAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.bean.TemDate;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.chart.BarChartManager;
import com.example.commonapp.chart.LinChartManager;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 体温报
 */
public class TwbActivity extends BaseActivity {

    @BindView(R.id.icon_fresh)
    ImageView iconFresh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.tv_choicename)
    TextView tvChoicename;
    @BindView(R.id.chart)
    BarChart barchart;
    @BindView(R.id.linchart)
    LineChart linchart;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.btn_tem_measure)
    Button btnTemMeasure;
    @BindView(R.id.img_chart_change)
    ImageView imgChartChange;
    @BindView(R.id.btn_tempset)
    Button btnTempset;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_temp_tip)
    TextView tvTempTip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.txt_right_1)
    TextView txtRight1;
    private PopupWindow popupWindow;
    private View view;
    private String name;
    private int familyType;

    private TimeChangedReceiver timeChangedReceiver;
    /**
     * Index of the highlighted date in temDateList, or -1 before any list exists; it is kept in
     * step with each TemDate.isSelect flag so the previously chosen item can be cleared on the
     * next choice.
     */
    private int selectDatePos = -1;
    /**
     * Index used for every member lookup (requests, labels, buttons), so it must be valid whenever
     * membersBeanList is non-empty; -1 only until the first member reply arrives.
     */
    private int selectMembersPos = -1;
    /**
     * Day sent as localTime in the reading requests, in sdf's yyyy-MM-dd form; it is set from the
     * server's first date, from a date tap, from the today button, or from getTemDateList.
     */
    private String selectDate;
    /**
     * The same list object is handed to temDateAdapter in initDate, so it is always refilled in
     * place rather than replaced.
     */
    private List<TemDate> temDateList = new ArrayList<>();
    private List<MembersBean> membersBeanList = new ArrayList<>();
    private List<FamilyBean> familyBeanList = new ArrayList<>();
    private FamilyBean selectFamily;
    private TemDateAdapter temDateAdapter;
    private MembersAdapter membersAdapter;
    /**
     * Runs 10020 ms with a tick every 1000 ms; onTick shows millisUntilFinished / 1000 with
     * integer division, so the first tick shows 10020 / 1000 = 10 and the label counts down from
     * there.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(10020, 1000);
    /**
     * Set by each countdown tick and cleared after every 104 or 105 reply, so only the reading
     * reply that follows a measurement shows the wear-state warnings.
     */
    private boolean isMeasure;//是否点按过按钮
    private boolean mIsCanLoad = false;
    /**
     * Shared formatter for the yyyy-MM-dd strings stored in selectDate and TemDate.date;
     * getDayofWeek parses the same pattern back.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("MM.dd");
    /**
     * Reused by getTemDateList, which resets it to the current time on each pass before shifting
     * it.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public int getLayoutID() {
        return R.layout.activity_twb;
    }

    /**
     * Receives the reply of every request below by its what code; the handler treats arg1 == 1 as
     * success with the parsed object in obj, and any other value as failure whose obj text is
     * shown as a toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101://获取日期与周
                if (msg.arg1 == 1) {
                    TemDate temDate = (TemDate) msg.obj;
                    // The server's dates replace the list in place, and its first entry becomes
                    // both the highlighted item and the query date.
                    temDateList.clear();
                    temDateList.addAll(temDate.pastWeek);
                    if (temDateList.size() > 0) {
                        selectDatePos = 0;
                        selectDate = temDateList.get(0).date;
                        temDateList.get(0).isSelect = true;
                    }
                    temDateAdapter.notifyDataSetChanged();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102://获取家庭成员
                if (msg.arg1 == 1) {
                    // Selection resets to the first member on every reload, and changePart then
                    // updates the buttons and requests that member's readings; with an empty reply
                    // nothing is fetched and selectMembersPos keeps its previous value.
                    membersBeanList.clear();
                    membersBeanList.addAll((List<MembersBean>) msg.obj);
                    if (membersBeanList.size() > 0) {
                        selectMembersPos = 0;
                        membersBeanList.get(0).isSelect = true;
                        // userType "0" labels the data as the user's own; any other type, null
                        // included, labels it with the member's name.
                        if ("0".equals(membersBeanList.get(selectMembersPos).userType)) {
                            tvChoicename.setText("我的测温数据");
                        } else {
                            tvChoicename.setText(membersBeanList.get(selectMembersPos).userName + "的测温数据");
                        }
                    }
                    membersAdapter.setNewData(membersBeanList);
                    if (membersBeanList.size() > 0) {
                        changePart();
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103://获取家庭数据
                if (msg.arg1 == 1) {
                    familyBeanList.clear();
                    familyBeanList.addAll((List<FamilyBean>) msg.obj);
                    // Every family whose groupType is "0" is selected in turn and sends its own
                    // member request, so with several such families the last one stays in
                    // selectFamily; familyType 2 matches what the popup sets for that type.
                    for (FamilyBean familyBean : familyBeanList) {
                        if ("0".equals(familyBean.groupType)) {//默认选择我的
                            selectFamily = familyBean;
                            setTitle(selectFamily.groupName);
                            familyType = 2;
                            getMembers();
                        }
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 104://测量数据列表
                if (msg.arg1 == 1) {
                    // The reply list is reversed in place before charting; a null or empty list
                    // skips the reverse and goes straight to changeChart.
                    List<TempBean> dataList = ((TempBean) msg.obj).dataList;
                    if (dataList != null && dataList.size() > 0) {
                        Collections.reverse(dataList);
                    }
                    // Visibility is reapplied before each redraw so only the chart matching the
                    // stored flag is shown, even if the flag changed while the request was out.
                    barchart.setVisibility(AppCache.getBoolean("charttype", false) ? View.GONE : View.VISIBLE);
                    linchart.setVisibility(AppCache.getBoolean("charttype", false) ? View.VISIBLE : View.GONE);
                    changeChart(dataList);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                isMeasure = false;
                break;
            case 105://所选日期测量数据
                if (msg.arg1 == 1) {
                    TempBean tempBean = (TempBean) msg.obj;
                    // The reading views are first made visible and are then hidden again only by
                    // the NO_TEMP branch, so each reply fully resets the card left by the previous
                    // one.
                    tvNodate.setVisibility(View.GONE);
                    imgStatus.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvTemp.setVisibility(View.VISIBLE);
                    tvTemp.setText(tempBean.localTemp);
                    tvTime.setText(DateUtil.descripeData3(tempBean.localTime));
                    if ("NO_BATTERYLEVEL".equals(tempBean.localBatteryLevel)) {//无电量信息
                        tvBattery.setVisibility(View.GONE);
                    } else {
                        tvBattery.setVisibility(View.VISIBLE);
                        tvBattery.setText(tempBean.localBatteryLevel + "%");
                    }
                    // Any localTempStatus other than the three handled values, null included,
                    // falls to the last branch and hides only the status icon while keeping the
                    // temperature shown.
                    if ("1".equals(tempBean.localTempStatus)) {//低温报警
                        imgStatus.setImageResource(R.drawable.icon_warn_tip);
                    } else if ("2".equals(tempBean.localTempStatus)) {//发烧警报
                        imgStatus.setImageResource(R.drawable.icon_high_tip);
                    } else if ("NO_TEMP".equals(tempBean.localTempStatus)) {//无温度数据
                        imgStatus.setVisibility(View.INVISIBLE);
                        tvUnit.setVisibility(View.INVISIBLE);
                        tvTemp.setVisibility(View.INVISIBLE);
                        tvNodate.setVisibility(View.VISIBLE);
                        tvNodate.setText("暂无数据");
                    } else {//非异常
                        imgStatus.setVisibility(View.INVISIBLE);
                    }

                    // isMeasure is true only when a countdown has ticked since the last reply, so
                    // these warnings appear only for the reading fetched after a measurement; a
                    // wearState of "1" or any other value shows nothing.
                    if (isMeasure) {//是否点击按钮
                        if ("0".equals(tempBean.wearState)) {//未佩戴
                            Constant.showToast("请检查设备佩戴状态是否正确");
                        } else if ("2".equals(tempBean.wearState)) {//信号不佳
                            Constant.showToast("物联网网络信号不佳！\n请设备佩戴人员移动所在位置或拨打电信物联网客服4008285656说明信号问题！");
                        }
                    }
                    List<TempBean> tempDataList = tempBean.tempDataList;

                    barchart.setVisibility(AppCache.getBoolean("charttype",false)?View.GONE:View.VISIBLE);
                    linchart.setVisibility(AppCache.getBoolean("charttype",false)?View.VISIBLE:View.GONE);
                    changeChart(tempDataList);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                isMeasure = false;
                break;
            case 106://检测体温
                if (msg.arg1 == 1) {
                    UserBean userBean = (UserBean) msg.obj;
                    // A true response only starts the countdown; the measure button is disabled by
                    // the timer's ticks, not here.
                    if (userBean.response) {//检测体温中
                        myCountDownTimer.start();
                    } else {
                        Constant.showToast("设备异常,请检查!");
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Draws the list on whichever chart the stored flag selects; the line-chart update is posted
     * to basehandler with zero delay, so it runs after the current message is done rather than
     * inline, while the bar chart is drawn at once with a 1500 ms vertical animation.
     */
    private void changeChart(List<TempBean> list) {
        if (AppCache.getBoolean("charttype", false)) {
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinChartManager.setDate(mContext, linchart, list);
                }
            }, 0);

        } else {
            barchart.animateY(1500);
            BarChartManager.setDate(mContext, barchart, list);
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    /**
     * Sets views up for the stored chart flag, wires both horizontal lists to this activity's
     * onItemClick, starts the date and family requests, and registers the date-change receiver
     * that onDestroy unregisters.
     */
    @Override
    public void initDate() {
        barchart.setVisibility(AppCache.getBoolean("charttype", false) ? View.GONE : View.VISIBLE);
        linchart.setVisibility(AppCache.getBoolean("charttype", false) ? View.VISIBLE : View.GONE);
        imgChartChange.setImageResource(AppCache.getBoolean("charttype", false) ? R.drawable.icon_chart_zhu : R.drawable.icon_chart_zhe);
        // The down arrow drawn to the right of the title marks it as the control that opens the
        // family popup.
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down), null);
        txtTitle.setCompoundDrawablePadding(5);
        setRight2Btn(R.drawable.icon_help);

        // Dates use getManager(0), which lays items out right to left so position 0 sits at the
        // right end; members use getManager(1), which keeps left-to-right order.
        rvDate.setLayoutManager(getManager(0));
        temDateAdapter = new TemDateAdapter(R.layout.item_temdate);
        rvDate.setAdapter(temDateAdapter);
        temDateAdapter.setNewData(temDateList);
        temDateAdapter.setOnItemClickListener(this);
        rvMembers.setLayoutManager(getManager(1));
        membersAdapter = new MembersAdapter(R.layout.item_members);
        rvMembers.setAdapter(membersAdapter);
        membersAdapter.setOnItemClickListener(this);

        BarChartManager.init(mContext, barchart);
        LinChartManager.init(mContext, linchart);

        getDates();
        getFamilys();

        timeChangedReceiver = new TimeChangedReceiver();
        registTimerReceiver();

        // The listener keeps no data in step with the chart: beyond clearing mIsCanLoad when a
        // touch starts, it only logs the zoom scale and whether a drag ended at either edge of the
        // x range.
        linchart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mIsCanLoad = false;//按下操作
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // 当执行了缩放操作
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.X_ZOOM) {
                    Constant.print("缩放" + linchart.getScaleX());
                }
                // 现在的坐标轴上最低点
                float lowestVisibleX = linchart.getLowestVisibleX();
                // 现在坐标轴上的最高点
                float highestVisibleX = linchart.getHighestVisibleX();
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    Constant.print("位置" + selectDatePos);
                    if (lowestVisibleX == linchart.getXChartMin()) {
                        Constant.print("滑到最左端");
                    } else if (highestVisibleX == linchart.getXChartMax()) {
                        Constant.print("滑到最右端");
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * Builds seven local dates, today first and then one day further back per entry, and returns
     * the temDateList field itself; entry 0 is marked selected and selectDate becomes today. For i
     * = 3 the entry is the day three days before today, with its weekday label from getWeek.
     */
    public List<TemDate> getTemDateList() {
        temDateList.clear();
        selectDate = sdf.format(new Date());
        for (int i = 0; i < 7; i++) {
            // Resetting to now before each add keeps the offsets from accumulating; without it the
            // third pass would land 0 + 1 + 2 = 3 days back instead of 2.
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -i);
            Date d = calendar.getTime();
            String day = sdf.format(d);//年月日
            sdf2.format(d);
            TemDate temDate = new TemDate();
            temDate.week = getWeek(day);
            temDate.date = day;
            if (i == 0) {
                temDate.isSelect = true;
                selectDatePos = 0;
            }
            temDateList.add(temDate);
        }
        return temDateList;
    }

    /**
     * While the countdown has the measure button disabled, every listed click is refused with a
     * toast, including closing the alert bar and opening the family popup.
     */
    @OnClick({R.id.txt_title, R.id.btn_tem_measure, R.id.btn_tempset, R.id.tv_choicename, R.id.img_close, R.id.tv_date, R.id.img_chart_change, R.id.icon_fresh})
    public void onViewClicked(View view) {
        if (!btnTemMeasure.isEnabled()) {
            Constant.showToast("测温中...请稍后操作");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_tem_measure://开始测温
                // Measuring and threshold settings need a loaded member whose bindingStatus is
                // true; with no members the click does nothing, and an unbound device only shows a
                // toast.
                if (membersBeanList.size() == 0) {
                    return;
                }
                if (!membersBeanList.get(selectMembersPos).bindingStatus) {
                    Constant.showToast(membersBeanList.get(selectMembersPos).userName + "设备未绑定");
                    return;
                }
                measureTemp();
                break;
            case R.id.btn_tempset:
                if (membersBeanList.size() == 0) {
                    return;
                }
                if (!membersBeanList.get(selectMembersPos).bindingStatus) {
                    Constant.showToast(membersBeanList.get(selectMembersPos).userName + "设备未绑定");
                    return;
                }
                startActivity(new Intent(mContext, TempNotifySetActivity.class).putExtra("id", membersBeanList.get(selectMembersPos).userPk));
                break;
            case R.id.img_chart_change://切换图表
                // The stored flag is flipped and then read back, so the icon and the reload both
                // follow the new value: true now means line chart via getDetailTemp, false means
                // bar chart via getDayTemp.
                AppCache.save("charttype", !AppCache.getBoolean("charttype", false));
                imgChartChange.setImageResource(AppCache.getBoolean("charttype", false) ? R.drawable.icon_chart_zhu : R.drawable.icon_chart_zhe);
                if (AppCache.getBoolean("charttype", false)) {//现在折线图
                    getDetailTemp();
                } else {//现在柱状图
                    getDayTemp();
                }
                break;
            case R.id.tv_choicename://查看历史
                if (membersBeanList.size() == 0) {
                    return;
                }
                // Opens the history list for the selected member, passing its userPk under
                // "userpk" and the current selectDate under "time".
                startActivity(new Intent(mContext, TempListActivity.class).putExtra("userpk", membersBeanList.get(selectMembersPos).userPk).putExtra("time", selectDate));
                break;
            case R.id.tv_date://回到今天
                // Returning to today clears the highlighted date item but leaves selectDatePos
                // pointing at it, so the next item tap can still clear that item; the query date
                // becomes today's yyyy-MM-dd string.
                tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue2));
                viewLine.setVisibility(View.VISIBLE);
                if (selectDatePos != -1) {
                    temDateList.get(selectDatePos).isSelect = false;
                    temDateAdapter.notifyItemChanged(selectDatePos);
                }
                selectDate = sdf.format(new Date());
                if (AppCache.getBoolean("charttype", false)) {
                    getDetailTemp();
                } else {
                    getDayTemp();
                }
                break;
            case R.id.img_close:
                linAll.setVisibility(View.GONE);
                break;
            case R.id.txt_title:
                showPop();
                break;
        }
    }

    /**
     * Does nothing while the alert bar is already showing; type 2 picks the high-temperature
     * background, threshold and strings, and any other type picks the warning ones.
     */
    private void showWarnLayout(int type) {
        if (linAll.getVisibility() == View.VISIBLE) {
            return;
        }
        linAll.setVisibility(View.VISIBLE);
        linAll.setBackgroundResource(type == 2 ? R.drawable.bg_dialog_high : R.drawable.bg_dialog_warn);
        tvTempTip.setText(type == 2 ? "38.5" : "37.8");
        tvStatus.setText(type == 2 ? R.string.msg_high_temp : R.string.msg_low_temp);
        tvContent.setText(type == 2 ? String.format(getResources().getString(R.string.tip_high), "张三") : String.format(getResources().getString(R.string.tip_warn), "王五"));
    }

    /**
     * Handles taps in both horizontal lists, told apart by adapter identity; each list refuses
     * taps while the countdown has the measure button disabled.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (adapter == temDateAdapter) {
            if (!btnTemMeasure.isEnabled()) {
                Constant.showToast("测温中...请稍后操作");
                return;
            }
            // Only the previous item and the tapped one change flag; tapping the already chosen
            // item, or any item while nothing is chosen, just sets its flag, which also restores a
            // highlight the today button cleared.
            if (selectDatePos != -1 && selectDatePos != position) {
                temDateList.get(selectDatePos).isSelect = false;
                temDateList.get(position).isSelect = true;
            } else {
                temDateList.get(position).isSelect = true;
            }
            // Greying the today label and hiding its underline shows that a list date, not the
            // today button, now drives selectDate.
            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_gray2));
            viewLine.setVisibility(View.INVISIBLE);
            selectDatePos = position;
            selectDate = temDateList.get(position).date;
            adapter.notifyDataSetChanged();

            if (AppCache.getBoolean("charttype", false)) {//现在折线图
                getDetailTemp();
            } else {//现在柱状图
                getDayTemp();
            }
        } else if (adapter == membersAdapter) {
            if (!btnTemMeasure.isEnabled()) {
                Constant.showToast("测温中...请稍后操作");
                return;
            }
            if (selectMembersPos != -1 && selectMembersPos != position) {
                membersBeanList.get(selectMembersPos).isSelect = false;
                membersBeanList.get(position).isSelect = true;
            } else {
                membersBeanList.get(position).isSelect = true;
            }
            selectMembersPos = position;
            if ("0".equals(membersBeanList.get(position).userType)) {
                tvChoicename.setText("我的测温数据");
            } else {
                tvChoicename.setText(membersBeanList.get(selectMembersPos).userName + "的测温数据");
            }
            // changePart updates the buttons and requests the new member's readings before the row
            // redraws, and the scroll then uses the fixed timing from getManager.
            changePart();//切换部分视图新数据
            adapter.notifyDataSetChanged();
            rvMembers.smoothScrollToPosition(position);
        }

    }

    /**
     * Index of the family flagged as selected in the popup list, or -1; it is seeded from
     * selectFamily when the popup is first built.
     */
    private int prePositon = -1;

    //家庭选择弹窗
    private void showPop() {
        if (selectFamily == null) {
            return;
        }
        if (popupWindow == null) {
            view = View.inflate(mContext, R.layout.pop_mine_layout, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();//恢复背景
                }
            });
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside, or the back key, dismiss the popup, which then runs lighton.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_anim);

            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            PopFamilysAdapter adapter = new PopFamilysAdapter(R.layout.item_pop_familys);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(familyBeanList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a family moves the selection flag, retitles the screen, sets
                    // familyType and requests that family's members, and that 102 reply in turn
                    // resets the member selection and reloads readings.
                    if (prePositon != -1) {
                        familyBeanList.get(prePositon).isSelect = false;
                    }
                    prePositon = position;
                    familyBeanList.get(position).isSelect = true;
                    selectFamily = familyBeanList.get(position);
                    name = selectFamily.groupName;
                    setTitle(name);
                    popupWindow.dismiss();
                    adapter.notifyDataSetChanged();
                    if ("0".equals(selectFamily.groupType)) {//我的
                        familyType = 2;
                    } else {
                        familyType = !selectFamily.groupCreated ? 1 : 0;//创建者0，否则1
                    }
                    getMembers();//获取家庭成员
                }
            });
            name = selectFamily.groupName;
            selectFamily.isSelect = true;
            // indexOf gives -1 if selectFamily is not found in the list, and in that case the
            // first pick clears no earlier flag.
            prePositon = familyBeanList.indexOf(selectFamily);
            adapter.notifyDataSetChanged();
        }
        Constant.print("头像" + AppCache.get("photo"));
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        // The header photo is the selected member's avatar only for a groupType "0" family with
        // loaded members; in every other case GlideUtil receives null.
        if ("0".equals(selectFamily.groupType) && membersBeanList.size() > 0) {
            GlideUtil.loadImage(mContext, membersBeanList.get(selectMembersPos).userAvatar, (ImageView) view.findViewById(R.id.img_photo));
        } else {
            GlideUtil.loadImage(mContext, null, (ImageView) view.findViewById(R.id.img_photo));
        }
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff();//背景变暗
    }

    @Override
    protected void doTxtRight1() {
        super.doTxtRight1();
        jumpToActivity(FriendsActivity.class);
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        DialogUtil.showTempNotifyDialog(mContext);
    }

    /**
     * Runs after the member selection changes, sets the buttons from the member's userType and
     * reloads readings for selectDate. The right text button is hidden in every branch, and the
     * threshold button is hidden only for userType "2" and shown for an empty or any other type.
     */
    private void changePart() {//切换家庭成员后更新按钮并重新加载数据
        Constant.print("类型" + familyType);
        txtRight1.setVisibility(View.GONE);//移除朋友扫码
        if (TextUtils.isEmpty(membersBeanList.get(selectMembersPos).userType)) {
            btnTempset.setVisibility(View.VISIBLE);//门槛设置
        } else {
            if ("2".equals(membersBeanList.get(selectMembersPos).userType)) {//2为设备佩戴人，隐藏设置按钮
                txtRight1.setVisibility(View.GONE);//移除朋友扫码
                btnTempset.setVisibility(View.GONE);
            } else {//1为朋友列表人
                txtRight1.setVisibility(View.GONE);
                btnTempset.setVisibility(View.VISIBLE);
            }
        }

        // If the 101 reply has not filled any dates yet, the local seven-day list is built first
        // so that selectDate and selectDatePos are set before the request; otherwise the current
        // selectDate is kept.
        if (temDateList != null && temDateList.size() != 0) {
            if (AppCache.getBoolean("charttype", false)) {//现在折线图
                getDetailTemp();
            } else {//现在柱状图
                getDayTemp();
            }
        } else {
            getTemDateList();
            if (AppCache.getBoolean("charttype", false)) {//现在折线图
                getDetailTemp();
            } else {//现在柱状图
                getDayTemp();
            }
        }

    }

    //获取日期与周
    private void getDates() {
        // Each request method checks connectivity first and only shows a no-network toast when
        // offline; otherwise the reply arrives in handlMessage under the what code of the obtained
        // Message.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            // The body is an empty JSON map, and the reply is parsed as TemDate and handled under
            // 101.
            new AsyncTaskForPost("getDateAndWeekCollection", toJson(map), basehandler.obtainMessage(101), TemDate.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * The bar-chart request asks showTempList for the selected member's readings on selectDate;
     * its reply comes back under 105 like the line-chart request, so one branch fills the card for
     * both styles.
     */
    private void getDayTemp() {
        if (membersBeanList.size() == 0) {
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", membersBeanList.get(selectMembersPos).userPk);
            map.put("localTime", selectDate);
            new AsyncTaskForPost("showTempList", toJson(map), basehandler.obtainMessage(105), TempBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void getDetailTemp() {
        if (membersBeanList.size() == 0) {
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // The line chart is emptied before the request so the previous member's or day's line
            // is not left on screen while the reply is pending.
            LinChartManager.showEmpty(linchart, null);
            Map<String, String> map = new HashMap<>();
            map.put("userPk", membersBeanList.get(selectMembersPos).userPk);
            map.put("localTime", selectDate);
            new AsyncTaskForPost("showTempListByLineChar", toJson(map), basehandler.obtainMessage(105), TempBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //获取家庭成员
    private void getMembers() {
        // Needs selectFamily set, which both callers ensure; the TypeToken carries the generic
        // List<MembersBean> type that a plain class literal cannot express.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("groupId", selectFamily.groupId);
            new AsyncTaskForPost("showUserList", toJson(map), basehandler.obtainMessage(102), new TypeToken<List<MembersBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //获取家庭列表
    private void getFamilys() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            // The family list uses the same TypeToken approach for List<FamilyBean> and is handled
            // under 103.
            new AsyncTaskForPost("showGroupList", toJson(map), basehandler.obtainMessage(103), new TypeToken<List<FamilyBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //测温
    private void measureTemp() {
        // Asks for a new reading from the selected member's device; the UserBean reply under 106
        // decides whether the countdown starts.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", membersBeanList.get(selectMembersPos).userPk);
            new AsyncTaskForPost("takeATest", toJson(map), basehandler.obtainMessage(106), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    //横向列表，orientation为0时从右向左排列
    private LinearLayoutManager getManager(int orientation) {
        return new LinearLayoutManager(TwbActivity.this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    //返回：滑过dx像素所需的时间(ms)
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        Constant.print("当前的" + dx);
                        // The real distance is replaced before timing: any dx up to 3000 px is
                        // timed as 2000 px and anything longer as 3000 px, so a 40 px scroll and a
                        // 2500 px one take the same time.
                        if (dx <= 3 * 1000) {
                            dx = 2 * 1000;
                        } else {
                            dx = 3 * 1000;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

            @Override
            protected boolean isLayoutRTL() {
                return orientation == 0;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its ticks and its onFinish click from reaching views after
        // destroy; the receiver registered once in initDate is released here.
        myCountDownTimer.cancel();
        unregisterReceiver(timeChangedReceiver);
    }

    /**
     * 用来监听日期改变的广播接收者
     */
    public class TimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {//监听到日期改变
                temDateAdapter.getViewByPosition(rvDate, 0, R.id.item_layout).performClick();
            }
        }
    }

    /**
     * Drives the measuring countdown on the measure button: each tick sets isMeasure, shows the
     * whole seconds left and keeps the button disabled, which every click guard checks; finishing
     * restores the label and enables the button.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isMeasure = true;
            btnTemMeasure.setText(String.format(mContext.getString(R.string.measure_temp), millisUntilFinished / 1000));
            btnTemMeasure.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnTemMeasure.setText("点一点");
            btnTemMeasure.setEnabled(true);
            // Clicking the first date item refetches readings while isMeasure is still true, so
            // that reply shows any wear-state warning and then clears the flag.
            temDateAdapter.getViewByPosition(rvDate, 0, R.id.item_layout).performClick();
        }
    }

    private void registTimerReceiver() {
        // Only ACTION_DATE_CHANGED is registered, and onDestroy pairs this with
        // unregisterReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);// 日期改变
        registerReceiver(timeChangedReceiver, intentFilter);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a Chinese weekday label, where 1 is Sunday through 7 Saturday,
     * so a date falling on a Wednesday gives 4 and that day's label; any other value gives an
     * empty string.
     */
    private String getWeek(String str) {
        String returnStr = "";
        int weekNum = getDayofWeek(str);
        switch (weekNum) {
            case 2:
                returnStr = "周一";
                break;
            case 3:
                returnStr = "周二";
                break;
            case 4:
                returnStr = "周三";
                break;
            case 5:
                returnStr = "周四";
                break;
            case 6:
                returnStr = "周五";
                break;
            case 7:
                returnStr = "周六";
                break;
            case 1:
                returnStr = "周日";
                break;

            default:
                break;
        }
        return returnStr;
    }

    /**
     * Parses a yyyy-MM-dd string and returns its DAY_OF_WEEK; an empty string, or one that fails
     * to parse, leaves cal at the current time, so today's weekday is returned.
     */
    private int getDayofWeek(String date) {
        Calendar cal = Calendar.getInstance();
        if (date.equals("")) {
            //如果传入的时间为空则使用当前时间
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date myDate = null;
            try {
                myDate = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (myDate != null) {
                cal.setTime(new Date(myDate.getTime()));
            }
        }

        return cal.get(Calendar.DAY_OF_WEEK);
    }
}
