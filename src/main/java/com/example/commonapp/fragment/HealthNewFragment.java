/*
 * Drives a health home screen: it fetches a wearer's latest temperature reading and body data and
 * shows them with an animated arc, a line chart, battery and activity figures, and lets the user
 * switch family groups in a drawer and members in a scrolling picker. Every network call is an
 * AsyncTaskForPost whose reply comes back as a Message with a fixed what code (101 measure, 102
 * latest reading, 103 groups, 105 members, 106 save), handled in handlMessage. The drawer
 * selection (checkedPosition) and the picker selection (currentPosition) together decide the user
 * key that getUpk puts into each request. A measurement runs as measure, then a countdown during
 * which isMeasure blocks picker scrolling and refreshes, then a reading fetch whose reply clears
 * the flag.
 */
package com.example.commonapp.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.DeviceListDetailActivity;
import com.example.commonapp.activity.HealthDetailActivity;
import com.example.commonapp.activity.HealthSetActivity;
import com.example.commonapp.activity.HeartRateActivity;
import com.example.commonapp.activity.HeightActivity;
import com.example.commonapp.activity.NiaoSuanActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.TempListActivity;
import com.example.commonapp.activity.WeightActivity;
import com.example.commonapp.activity.XueTangActivity;
import com.example.commonapp.activity.XueYaActivity;
import com.example.commonapp.activity.XueYangActivity;
import com.example.commonapp.activity.XueZhiActivity;
import com.example.commonapp.adapter.HealthInfoAdapter;
import com.example.commonapp.adapter.HealthMembersAdapter;
import com.example.commonapp.adapter.MenuFamilysAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.chart.FirstPageLinChartManager;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.otto.Subscribe;
import com.yarolegovich.discretescrollview.DSVScrollConfig;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own adapters' item clicks and to the member picker's scroll and item-change
 * events; one onItemClick serves both the drawer group list and the health row list, told apart by
 * comparing the adapter instance.
 */
public class HealthNewFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener {


    /**
     * Family groups shown in the drawer, handed to familysAdapter in initMenu; case 103 and
     * onItemClick change its contents and isSelect flags, then notify that adapter.
     */
    private List<FamilyBean> familyBeanList = new ArrayList<>();
    /**
     * Members of the selected group, handed to membersAdapter in initDate; getUpk indexes it by
     * currentPosition whenever a drawer group other than the first is checked, so it must then
     * hold at least currentPosition + 1 entries.
     */
    private List<MembersBean> membersBeanList = new ArrayList<>();
    /**
     * Group the user last tapped in the drawer; after the group list reloads in case 103 it is
     * matched by groupId and groupType to highlight the same row again.
     */
    private FamilyBean checkedBean;
    //当前切换健康检测人的position
    private int currentPosition;
    //当前健康家庭组的position
    private int checkedPosition;
    //当前健康家庭组的type---家庭组或者个人组
    private int familyType;
    /**
     * uploadTime of the reading last animated; together with lastUserPk it lets case 102 tell a
     * repeat of the same reading for the same user from a new one, so the arc animation and chart
     * update run only for new data.
     */
    private String lastTime;
    /**
     * userPk paired with lastTime; starts as an empty string rather than null because case 102
     * calls equals on it.
     */
    private String lastUserPk = "";
    private HealthMembersAdapter membersAdapter;
    private HealthInfoAdapter healthInfoAdapter;
    /**
     * Display value for each health row, one string per row, handed to healthInfoAdapter in
     * initDate; initDate seeds ten blanks, case 102 rebuilds it, and the edit dialog reads and
     * writes it by row index. Blood pressure is kept as one "high/low" string such as "120/80".
     */
    private List<String> healthList = new ArrayList<>();
    //是否正在执行测量操作
    private boolean isMeasure;
    private MenuFamilysAdapter familysAdapter;
    // 底部详细信息---数据
    private HealthReportBean reportBean;

    /**
     * Shows the text of each ToastEvent received from the Otto bus, such as the one posted after a
     * successful save in case 106.
     */
    @Subscribe
    public void onToastEvent(ToastEvent baseEvent) {
        toastAlert(baseEvent.getContent());
    }

    /**
     * Receives the replies of the AsyncTaskForPost requests built with basehandler.obtainMessage;
     * arg1 == 1 is treated as success with msg.obj holding the parsed reply, and any other value
     * shows msg.obj as an error text.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // Reply to measure(): only an accepted request whose response is true starts the
            // countdown; every other outcome clears isMeasure so the dial can be tapped again.
            case 101:
                //测量
                if (msg.arg1 == 1) {
                    UserBean userBean = (UserBean) msg.obj;
                    if (userBean.response) {
                        myCountDownTimer.start();
                    } else {
                        Constant.showToast("设备异常,请检查!");
                        isMeasure = false;
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                    isMeasure = false;
                }
                break;
            // Latest reading for the getUpk user. The wear-state hints below appear only while
            // isMeasure is still set, that is for the fetch that the countdown's onFinish issues
            // after a measurement.
            case 102:
                //获取最新温度数据
                if (msg.arg1 == 1) {
                    TempBean tempBean = (TempBean) msg.obj;
                    if ("0".equals(tempBean.wearState) && isMeasure) {
                        //设备佩戴状态0未佩戴
                        Constant.showToast("请检查设备佩戴状态是否正确");
                    } else if ("2".equals(tempBean.wearState) && isMeasure) {
                        //信号不佳
                        switch (AppCache.getInt("toastcount")) {
                            // Escalating hint keyed by how many weak-signal hints were shown
                            // today: a count of 0 gives the first text, 1 the second, 2 or more
                            // the third. initDate resets the counter to 0 on the first launch of a
                            // new day.
                            case 0:
                                Constant.showToast("当前信号较弱，请稍后尝试");
                                break;
                            case 1:
                                Constant.showToast("请尝试移动到信号较强的场地使用");
                                break;
                            default:
                                Constant.showToast("移动物联网信号不佳\n可拨打电话400-000-0000帮助");

                                break;
                        }
                        // Read-then-save increments the day's counter, so the next weak signal
                        // shows the next hint text.
                        AppCache.save("toastcount", AppCache.getInt("toastcount") + 1);

                    }
                    // Cleared here, after the wear hints above, so those hints fire only for the
                    // first reply after a measurement.
                    isMeasure = false;
                    //问候语tip
                    tvTip.setText(tempBean.greetings);
                    //步数
                    tvFoot.setText(tempBean.stepNumber);
                    //睡眠
                    tvSleep.setText(tempBean.sleepTime);
                    //静止
                    tvSet.setText(tempBean.sedentaryTime);
                    //活动
                    tvMove.setText(tempBean.activityTime);
                    //底部详细信息---数据
                    reportBean = tempBean.userPhysicalData;
                    // Cleared first so each reading replaces the rows rather than appending to
                    // them. With a report eight values are added; without one, one blank per entry
                    // in healthInfoAdapter.names.
                    healthList.clear();
                    if (reportBean != null) {
                        // 依次准备item所需数据
                        // 身高 体重 心率 高压 血氧
                        healthList.add(reportBean.userStature);
                        healthList.add(reportBean.userWeight);
                        healthList.add(reportBean.heartTate);
                        // Blood pressure becomes one "high/low" string only when both parts exist,
                        // e.g. 130 and 85 give "130/85"; otherwise a blank keeps the later values
                        // at their positions.
                        if (!TextUtils.isEmpty(reportBean.hypertension) && !TextUtils.isEmpty(reportBean.hypotension)) {
                            healthList.add(reportBean.hypertension + "/" + reportBean.hypotension);
                        } else {
                            healthList.add("");
                        }
                        healthList.add(reportBean.bloodOxygen);
                        // 血糖 尿酸 血脂
                        healthList.add(reportBean.bloodGlucose);
                        healthList.add(reportBean.lithicAcid);
                        healthList.add(reportBean.bloodFat);

                        if (!TextUtils.isEmpty(reportBean.updateTime)) {
                            tvRecordTime.setVisibility(View.VISIBLE);
                            tvRecordTime.setText("记录时间:  " + DateUtil.stampToDate(reportBean.updateTime));
                        } else {
                            tvRecordTime.setVisibility(View.GONE);
                            tvRecordTime.setText("");
                        }
                    } else {
                        // No report in the reply: one blank per adapter name, so every row still
                        // has a value.
                        for (int i = 0; i < healthInfoAdapter.names.length; i++) {
                            healthList.add("");
                        }
                    }
                    // Passes whether the edit icon is visible (it is hidden for members of
                    // userType "2") to the adapter before the rows refresh.
                    healthInfoAdapter.setMotify(imgHealth.getVisibility() == View.VISIBLE);
                    healthInfoAdapter.notifyDataSetChanged();
                    //电量
                    if (!TextUtils.isEmpty(tempBean.batteryLevel)) {
                        linBattery.setVisibility(View.VISIBLE);
                        tvBattery.setText(tempBean.batteryLevel + "%");
                        setBattery(Integer.parseInt(tempBean.batteryLevel));
                    } else {
                        linBattery.setVisibility(View.GONE);
                    }
                    //上传时间
                    if (!TextUtils.isEmpty(tempBean.uploadTime)) {
                        linTime.setVisibility(View.VISIBLE);
                        tvTime.setText(DateUtil.descripeData5(tempBean.uploadTime));
                    } else {
                        // INVISIBLE rather than GONE keeps the time row's space in the layout when
                        // there is no upload time.
                        linTime.setVisibility(View.INVISIBLE);
                        tvTime.setText("");
                    }
                    // Status "0", "1" and "2" pick the text color and the arc's finished color
                    // together, the second argument to setFinishedStrokeColor being that same
                    // status as a number. Any other status falls back to the raw temperature,
                    // where above 39 is treated like status 2: "39.2" gives the high colors,
                    // "38.9" the normal ones.
                    switch (tempBean.temperatureStatus) {
                        case "1":
                            tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_warn));
                            arcProgress.setFinishedStrokeColor(Color.parseColor("#FFC90E"), 1);
                            break;
                        case "2":
                            tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_high));
                            arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), 2);
                            break;
                        case "0":
                            tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_nm));
                            arcProgress.setFinishedStrokeColor(Color.parseColor("#85F4BB"), 0);
                            break;
                        default:
                            if (!TextUtils.isEmpty(tempBean.temperature) && Float.parseFloat(tempBean.temperature) > 39f) {
                                tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_high));
                                arcProgress.setFinishedStrokeColor(Color.parseColor("#FF6D40"), 2);
                            } else {
                                tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_nm));
                                arcProgress.setFinishedStrokeColor(Color.parseColor("#85F4BB"), 0);
                            }
                            break;
                    }
                    // A reply with the same uploadTime and userPk as the last animated one only
                    // re-renders the text. The return for an empty or "0" temperature leaves
                    // handlMessage before the logged-out check at the end of this case.
                    if (lastTime != null && lastTime.equals(tempBean.uploadTime) && lastUserPk.equals(tempBean.userPk)) {
                        Constant.print("相等");
                        if (TextUtils.isEmpty(tempBean.temperature) || "0".equals(tempBean.temperature)) {
                            tvTemp.setText(("--"));
                            tvTemp.setTextColor(Color.parseColor("#FFFF8F17"));
                            return;
                        } else {
                            formatTemp(Float.parseFloat(tempBean.temperature));

                        }
                    } else {
                        // New reading or new user: animate, record the pair so the next identical
                        // reply takes the text-only branch above, and redraw the chart from this
                        // reading's tempDataList.
                        progressAnimator(tempBean);
                        lastTime = tempBean.uploadTime;
                        lastUserPk = tempBean.userPk;
                        changeChart(tempBean.tempDataList);
                    }
                } else {
                    // Failed fetch: clear the flag and put the temperature, battery and time views
                    // back to their empty state.
                    isMeasure = false;
                    Constant.showToast(msg.obj.toString());
                    linBattery.setVisibility(View.GONE);
                    tvTemp.setText(("--"));
                    tvTemp.setTextColor(Color.parseColor("#FFFF8F17"));
                    linTime.setVisibility(View.INVISIBLE);
                    tvTime.setText("");
                }
                // Logged-out users never see the member picker or battery, whichever branch ran
                // above.
                if (!isLogin()) {
                    linPicker.setVisibility(View.GONE);
                    linBattery.setVisibility(View.GONE);
                }
                break;
            // Group list reply from getFamilys, which runs each time the drawer opens.
            case 103:
                //获取家庭组
                if (msg.arg1 == 1) {
                    familyBeanList.clear();
                    familyBeanList.addAll((List<FamilyBean>) msg.obj);
                    // One row is marked at most: the first group matching the remembered
                    // selection, or row 0 while nothing has been chosen yet. If the remembered
                    // group is no longer in the list, no row is marked.
                    if (familyBeanList.size() > 0) {
                        if (checkedBean != null) {
                            for (FamilyBean familyBean : familyBeanList) {
                                if (familyBean.groupId.equals(checkedBean.groupId) && familyBean.groupType.equals(checkedBean.groupType)) {
                                    familyBean.isSelect = true;
                                    break;
                                }
                            }
                        } else {
                            familyBeanList.get(0).isSelect = true;
                        }
                    }
                    familysAdapter.notifyDataSetChanged();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Member list reply for the group tapped in the drawer: the selection resets to the
            // first member and the adapter is set again so the picker starts at position 0 of the
            // new list.
            case 105:
                //获取家庭组用户列表
                if (msg.arg1 == 1) {
                    membersBeanList.clear();
                    membersBeanList.addAll((List<MembersBean>) msg.obj);
                    currentPosition = 0;
                    picker.setAdapter(membersAdapter);
                    picker.scrollToPosition(0);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Save reply from motifyData. healthList and reportBean were already changed locally
            // before the request, so success only refreshes the rows and shows the returned
            // updateTime; on failure the local edits stay as they are.
            case 106:
                //修改 健康数据
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    healthInfoAdapter.notifyDataSetChanged();
                    HealthReportBean bean = ((HealthReportBean) msg.obj);
                    tvRecordTime.setVisibility(View.VISIBLE);
                    tvRecordTime.setText("记录时间:  " + DateUtil.stampToDate(bean.updateTime));
                } else {
                    Constant.showToast(msg.obj.toString());

                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the reading's history points to the chart helper; called only when case 102 sees a new
     * reading.
     */
    private void changeChart(List<TempBean> tempBeans) {
        FirstPageLinChartManager.setDate(mContext, linchart, tempBeans);
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static HealthNewFragment newInstance() {
        HealthNewFragment fragment = new HealthNewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_health_new;
    }

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_health_name)
    TextView tvHealthName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_chizi)
    ImageView imgChizi;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.lin_device)
    LinearLayout linDevice;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_battery_percent)
    TextView tvBatteryPercent;
    @BindView(R.id.lin_battery)
    LinearLayout linBattery;
    @BindView(R.id.linchart)
    LineChart linchart;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.tv_foot)
    TextView tvFoot;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.img_yuanpan)
    ImageView imgYuanpan;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.picker)
    DiscreteScrollView picker;
    @BindView(R.id.tv_foot_nodata)
    TextView tvFootNodata;
    @BindView(R.id.tv_foot_unit)
    TextView tvFootUnit;
    @BindView(R.id.tv_sleep_nodata)
    TextView tvSleepNodata;
    @BindView(R.id.tv_sleep_unit)
    TextView tvSleepUnit;
    @BindView(R.id.tv_set_nodata)
    TextView tvSetNodata;
    @BindView(R.id.tv_set_unit)
    TextView tvSetUnit;
    @BindView(R.id.tv_move_nodata)
    TextView tvMoveNodata;
    @BindView(R.id.tv_move_unit)
    TextView tvMoveUnit;
    @BindView(R.id.lin_foot)
    LinearLayout linFoot;
    @BindView(R.id.lin_sleep)
    LinearLayout linSleep;
    @BindView(R.id.lin_set)
    LinearLayout linSet;
    @BindView(R.id.lin_move)
    LinearLayout linMove;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_menu_tip)
    TextView tvMenuTip;
    @BindView(R.id.img_menu_photo)
    YLCircleImageView imgMenuPhoto;
    @BindView(R.id.rv_family)
    RecyclerView rvFamily;
    @BindView(R.id.lin_picker)
    LinearLayout linPicker;
    //修改数据的图标
    @BindView(R.id.img_health)
    ImageView imgHealth;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * One-time setup of the status bar, the daily hint counter, the member picker, the chart, the
     * drawer and the health list. The lists handed to the adapters here are the same fields that
     * handlMessage later refills.
     */
    @Override
    public void initDate() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
        // Resets the weak-signal hint counter once per calendar day: the stored day string is
        // compared with today's from DateUtil.stamp2ToDate, and a mismatch stores today and sets
        // the count back to 0.
        if (!AppCache.get("toastday").equals(DateUtil.stamp2ToDate(System.currentTimeMillis() + ""))) {
            AppCache.save("toastday", DateUtil.stamp2ToDate(System.currentTimeMillis() + ""));
            AppCache.save("toastcount", 0);
        }
        picker.setSlideOnFling(true);
        membersAdapter = new HealthMembersAdapter(R.layout.item_health_members);
        picker.setAdapter(membersAdapter);
        picker.addOnItemChangedListener(this);
        picker.addScrollStateChangeListener(this);
        // Items away from the center shrink down to 80% of full size.
        picker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        membersAdapter.setNewData(membersBeanList);
        FirstPageLinChartManager.init(mContext, linchart);
        initMenu();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        healthInfoAdapter = new HealthInfoAdapter(R.layout.item_health_info);
        recyclerView.setAdapter(healthInfoAdapter);
        // Ten blank rows so the list has content before the first reading arrives; case 102
        // replaces them.
        for (int i = 0; i < 10; i++) {
            healthList.add("");
        }
        healthInfoAdapter.setNewData(healthList);
        healthInfoAdapter.setOnItemClickListener(this);
    }

    /**
     * Each time the screen returns: reload the avatar, show either the activity figures or their
     * no-data placeholders depending on login plus the "authentication" flag, and fetch a fresh
     * reading unless a measurement countdown is running, since that countdown fetches one itself
     * when it ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        Constant.print("11健康首页onResume");
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        if (isLogin() && AppCache.getBoolean("authentication", false)) {
            tvFootNodata.setVisibility(View.GONE);
            tvFoot.setVisibility(View.VISIBLE);
            tvFootUnit.setVisibility(View.VISIBLE);
            tvSleepNodata.setVisibility(View.GONE);
            tvSleep.setVisibility(View.VISIBLE);
            tvSleepUnit.setVisibility(View.VISIBLE);
            tvSetNodata.setVisibility(View.GONE);
            tvSet.setVisibility(View.VISIBLE);
            tvSetUnit.setVisibility(View.VISIBLE);
            tvMoveNodata.setVisibility(View.GONE);
            tvMove.setVisibility(View.VISIBLE);
            tvMoveUnit.setVisibility(View.VISIBLE);
            linBattery.setVisibility(View.VISIBLE);
        } else {
            tvFootNodata.setVisibility(View.VISIBLE);
            tvFoot.setVisibility(View.GONE);
            tvFootUnit.setVisibility(View.GONE);
            tvSleepNodata.setVisibility(View.VISIBLE);
            tvSleep.setVisibility(View.GONE);
            tvSleepUnit.setVisibility(View.GONE);
            tvSetNodata.setVisibility(View.VISIBLE);
            tvSet.setVisibility(View.GONE);
            tvSetUnit.setVisibility(View.GONE);
            tvMoveNodata.setVisibility(View.VISIBLE);
            tvMove.setVisibility(View.GONE);
            tvMoveUnit.setVisibility(View.GONE);
            linBattery.setVisibility(View.GONE);

        }
        if (isMeasure) {
            Constant.print("onResume方法2");
        } else {
            getDetailTemp();
        }
    }

    /**
     * The drawer cannot be swiped open: it stays locked closed until code opens it (avatar or
     * greeting tap), is unlocked while open so it can be dragged shut, and is locked again once
     * closed.
     */
    private void initMenu() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // While sliding, the drawer header copies the current avatar and greeting text
                // from the main screen.
                GlideUtil.loadImage(mContext, AppCache.get("photo"), imgMenuPhoto);
                tvMenuTip.setText(Constant.getTv(tvTip));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Opening the drawer always reloads the group list, handled as code 103.
                getFamilys();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        rvFamily.setLayoutManager(new LinearLayoutManager(mContext));
        familysAdapter = new MenuFamilysAdapter(R.layout.item_menu_family);
        rvFamily.setAdapter(familysAdapter);
        familysAdapter.setNewData(familyBeanList);
        familysAdapter.setOnItemClickListener(this);
    }

    /**
     * Scroll feedback for the member picker: the item being left loses its name label and drops to
     * 70% opacity; onCurrentItemChanged restores both on the item that lands in the center.
     * Ignored while measuring.
     */
    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        Constant.print("当前滑动");
        if (isMeasure) {
            return;
        }
        if (currentItemHolder != null) {
            BaseViewHolder holder = (BaseViewHolder) currentItemHolder;
            holder.setGone(R.id.tv_name, false);
            holder.getView(R.id.img_photo).setAlpha(0.7f);
        }
    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float position, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

    }

    /**
     * Runs when a member settles in the center. It sets the titles (userType "0" reads as the
     * user's own data, any other uses the member's name), hides the edit icon for userType "2",
     * stores the position that getUpk reads and fetches that member's reading. Skipped during a
     * measurement, when the countdown also disables picker scrolling.
     */
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        Constant.print("当前" + adapterPosition);
        if (isMeasure) {
            return;
        }
        if (viewHolder != null) {
            tvName.setText("0".equals(membersBeanList.get(adapterPosition).userType) ? "我的温度" : (membersBeanList.get(adapterPosition).userName + "的温度"));
            tvHealthName.setText("0".equals(membersBeanList.get(adapterPosition).userType) ? "我的健康信息" : "TA的健康信息");
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            holder.setGone(R.id.tv_name, true);
            holder.getView(R.id.img_photo).setAlpha(1);
            if ("2".equals(membersBeanList.get(adapterPosition).userType)) {
                imgHealth.setVisibility(View.INVISIBLE);
            } else {
                imgHealth.setVisibility(View.VISIBLE);
            }
            currentPosition = adapterPosition;
            getDetailTemp();

        }
    }

    /**
     * Shared click handler. For the drawer, every group is unmarked, the tapped one is marked and
     * stored for getUpk, and group type "1" shows the picker and loads its members while any other
     * type hides the picker and fetches the reading directly. Health rows first require login and
     * identity verification.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (adapter == familysAdapter) {
            for (FamilyBean familyBean : familyBeanList) {
                familyBean.isSelect = false;
            }
            checkedBean = familyBeanList.get(position);
            checkedPosition = position;
            familyBeanList.get(position).isSelect = true;
            familysAdapter.notifyDataSetChanged();
            if ("1".equals(familyBeanList.get(position).groupType)) {
                linPicker.setVisibility(View.VISIBLE);
                getMembers(familyBeanList.get(position).groupId);
            } else {
                linPicker.setVisibility(View.GONE);
                imgHealth.setVisibility(View.VISIBLE);
                tvName.setText("我的温度");
                getDetailTemp();
            }
        } else if (adapter == healthInfoAdapter) {
            if (!isLogin()) {
                jumptoLogin();
                return;
            }
            if (!AppCache.getBoolean("authentication", false)) {
                startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
            } else {
                // Each of these eight row names opens its own history screen with the row name and
                // the centered member's userPk, or an empty key when no members are loaded; any
                // other row name opens the inline edit dialog. Every branch does nothing while the
                // edit icon is hidden.
                switch (healthInfoAdapter.names[position]) {
                    case "身高":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, HeightActivity.class).putExtra("bodytype", "身高").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "体重":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, WeightActivity.class).putExtra("bodytype", "体重").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "心率":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, HeartRateActivity.class).putExtra("bodytype", "心率").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "血氧":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, XueYangActivity.class).putExtra("bodytype", "血氧").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "血糖":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, XueTangActivity.class).putExtra("bodytype", "血糖").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "尿酸":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, NiaoSuanActivity.class).putExtra("bodytype", "尿酸").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "血压":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, XueYaActivity.class).putExtra("bodytype", "血压").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    case "血脂":
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            startActivity(new Intent(mContext, XueZhiActivity.class).putExtra("bodytype", "血脂").putExtra("userpk", membersBeanList.size() > 0 ? membersBeanList.get(picker.getCurrentItem()).userPk : ""));
                        }
                        break;
                    default:
                        if (imgHealth.getVisibility() == View.VISIBLE) {
                            showHealthDialog(healthInfoAdapter.names[position], healthInfoAdapter.units[position], position);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Animates the temperature text and arc from 0 to the reading over 500 ms at a constant rate.
     * The arc shows temperature minus 8, capped at its maximum: a reading of 36.5 ends at progress
     * 28.5. An empty or "0" temperature skips the animation and shows "--" with an empty arc.
     */
    private void progressAnimator(TempBean tempBean) {
        if (TextUtils.isEmpty(tempBean.temperature) || "0".equals(tempBean.temperature)) {
            tvTemp.setText(("--"));
            tvTemp.setTextColor(Color.parseColor("#FFFF8F17"));
            arcProgress.setProgress(0);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, Float.parseFloat(tempBean.temperature));
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float temp = (float) animation.getAnimatedValue();
            if (temp - 8 > arcProgress.getMax()) {
                arcProgress.setProgress(arcProgress.getMax());
            } else {
                arcProgress.setProgress(temp - 8);
            }
            formatTemp(temp);
        });
        animator.start();

    }

    /**
     * Formats the value with Constant.df00 and appends ℃; the size span runs from length - 1 to
     * length, so only the ℃ sign is drawn at 15 dp while the digits keep the view's text size.
     */
    private void formatTemp(float temp) {
        String str = Constant.df00.format(temp) + "℃";
        SpannableString spannableString = new SpannableString(str);

        spannableString.setSpan(new AbsoluteSizeSpan(Constant.dp2px(15), false), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTemp.setText(spannableString);
    }

    /**
     * Taps on the header, dial, activity tiles, device row, detail link and greeting. Rapid
     * repeats are dropped, logged-out users go to login, and unverified users are sent to identity
     * verification instead of the target. The dial starts a measurement only when none is running;
     * the sedentary tile also passes the member's userType, or an empty string while the first
     * drawer group is selected.
     */
    @OnClick({R.id.img_health, R.id.img_photo, R.id.img_yuanpan, R.id.lin_foot, R.id.lin_sleep, R.id.lin_set, R.id.lin_move, R.id.lin_device, R.id.tv_detail, R.id.tv_tip})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!isLogin()) {
            jumptoLogin();
            return;
        }
        if (!AppCache.getBoolean("authentication", false)) {
            startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
        } else {
            switch (view.getId()) {
                case R.id.img_health:
                    startActivity(new Intent(mContext, HealthSetActivity.class).putExtra("userpk", getUpk()));
                    break;
                case R.id.img_photo:
                case R.id.tv_tip:
                    drawerLayout.openDrawer(Gravity.START);
                    break;
                case R.id.img_yuanpan:
                    Constant.print("测量" + isMeasure);
                    if (!isMeasure) {
                        measure();
                    }
                    break;
                case R.id.lin_device:
                    jumpToActivity(DeviceListDetailActivity.class);
                    break;
                case R.id.lin_foot:
                    startActivity(new Intent(mContext, HealthDetailActivity.class).putExtra("type", 0).putExtra("userpk", getUpk()));
                    break;
                case R.id.lin_sleep:
                    startActivity(new Intent(mContext, HealthDetailActivity.class).putExtra("type", 1).putExtra("userpk", getUpk()));

                    break;
                case R.id.lin_set:
                    startActivity(new Intent(mContext, HealthDetailActivity.class).putExtra("type", 2).putExtra("userpk", getUpk()).putExtra("usertype", checkedPosition == 0 ? "" : membersBeanList.get(currentPosition).userType));
                    break;
                case R.id.lin_move:
                    startActivity(new Intent(mContext, HealthDetailActivity.class).putExtra("type", 3).putExtra("userpk", getUpk()));
                    break;
                case R.id.tv_detail:
                    startActivity(new Intent(mContext, TempListActivity.class).putExtra("userpk", getUpk()));
                    break;
            }
        }
    }

    /**
     * Asks the server to take a measurement for the getUpk user; the reply is handled as code 101,
     * which starts the countdown on success. Nothing is sent without a network.
     */
    private void measure() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("userPk", getUpk());
            params.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost("twbTakeATestV", toJson(params), basehandler.obtainMessage(101), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Requests the latest reading for the getUpk user, handled as code 102. Called from onResume,
     * member and group changes, and the end of the countdown.
     */
    private void getDetailTemp() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("userPk", getUpk());
            params.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost("healthFileDataV", toJson(params), basehandler.obtainMessage(102), TempBean.class).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * User key for requests: empty while the first drawer group is selected, which includes the
     * state before any selection since checkedPosition starts at 0; otherwise the userPk of the
     * member at currentPosition.
     */
    private String getUpk() {
        if (checkedPosition == 0) {
            return "";
        } else {
            return membersBeanList.get(currentPosition).userPk;
        }
    }

    /**
     * Loads all groups with an empty parameter map; the reply, code 103, is parsed as a
     * List<FamilyBean> through a TypeToken.
     */
    private void getFamilys() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> params = new HashMap<>();
            new AsyncTaskForPost("showGroupList", toJson(params), basehandler.obtainMessage(103), new TypeToken<List<FamilyBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * Loads the members of one group by groupId; the reply, code 105, is parsed as a
     * List<MembersBean>.
     */
    private void getMembers(String groupId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("groupId", groupId);
            new AsyncTaskForPost("showUserList", toJson(params), basehandler.obtainMessage(105), new TypeToken<List<MembersBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Sends every editable field of reportBean, not only the one just changed, so the request
     * carries the whole current record; the reply is code 106. reportBean must be non-null here,
     * which changeConfirm ensures before this runs.
     */
    private void motifyData() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("recordPk", reportBean.recordPk);
            params.put("userPk", reportBean.userPk);
            params.put("userStature", reportBean.userStature);
            params.put("userWeight", reportBean.userWeight);
            params.put("bloodGlucose", reportBean.bloodGlucose);
            params.put("lithicAcid", reportBean.lithicAcid);
            params.put("bodyFat", reportBean.bodyFat);
            params.put("bloodFat", reportBean.bloodFat);
            params.put("cholesterol", reportBean.cholesterol);
            params.put("heartTate", reportBean.heartTate);
            params.put("bloodOxygen", reportBean.bloodOxygen);
            params.put("hypertension", reportBean.hypertension);
            params.put("hypotension", reportBean.hypotension);
            new AsyncTaskForPost("modifyBodyData", toJson(params), basehandler.obtainMessage(106), HealthReportBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Drives the measuring state. Each tick re-asserts isMeasure, disables picker scrolling and
     * shows the measuring text and pressed dial; onFinish restores scrolling, the dial image and
     * the text color, then fetches the reading whose reply clears isMeasure.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isMeasure = true;
            picker.setScrollConfig(DSVScrollConfig.DISABLED);
            tvTemp.setTextColor(Color.parseColor("#FF8F17"));
            tvTemp.setText("测量中...");
            tvTime.setText("");
            imgYuanpan.setImageResource(R.drawable.icon_yuanpan_pre);
        }

        @Override
        public void onFinish() {
            picker.setScrollConfig(DSVScrollConfig.ENABLED);
            imgYuanpan.setImageResource(R.drawable.icon_yuanpan_nm);
            tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.temp_nm));
            tvTemp.setText("");
            getDetailTemp();
        }
    }

    /**
     * One instance is reused for every measurement: 3 * 3340 + 20 = 10040 ms in total, with a tick
     * every 1000 ms.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(3 * 3340 + 20, 1000);

    /**
     * Cancels the countdown so no pending tick or finish touches the views or starts a fetch after
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 以下是添加健康信息的弹窗
     */
    private void showHealthDialog(String name, String unit, int type) {
        // Modal edit dialog for health row type, an index into healthList and
        // healthInfoAdapter.names. Row 3 shows a second field for the low value; every other row
        // uses the single field.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        try {
            dialog.setContentView(R.layout.dialog_health_input);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            TextView txtTitle = dialog.findViewById(R.id.txt_title);
            if (!TextUtils.isEmpty(name)) {
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            txtTitle.setText("请输入您的" + name);
            LinearLayout linBottom = dialog.findViewById(R.id.lin_bottom);
            final EditText etInput = dialog.findViewById(R.id.et_input);
            final EditText etInput2 = dialog.findViewById(R.id.et_input2);
            changeInput(type, etInput, etInput2);
            TextView etUnit = dialog.findViewById(R.id.et_unit);
            etUnit.setText(unit);
            if (type == 3) {
                linBottom.setVisibility(View.VISIBLE);
                // A blank stored value leaves both fields empty; otherwise the text before the
                // slash fills the high field and the text after it the low field.
                if (!TextUtils.isEmpty(healthList.get(type))) {
                    etInput.setText(healthList.get(type).split("/")[0]);
                    etInput2.setText(healthList.get(type).split("/")[1]);
                }
            } else {
                linBottom.setVisibility(View.GONE);
                etInput.setText(healthList.get(type));
            }
            // Cursor goes to the end of any prefilled text.
            etInput.setSelection(Constant.getTv(etInput).length());
            // The keyboard is raised after 200 ms through basehandler, since dialog.show() is only
            // called at the end of this method.
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showKeyboard(etInput);
                }
            }, 200);
            Button btnCancle = dialog.findViewById(R.id.btn_cancle);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnDone = dialog.findViewById(R.id.btn_done);
            // Validation on Done: an empty field is refused, and each listed row name has an upper
            // limit, e.g. a height above 250 is rejected and the field cleared; names not listed
            // pass unchecked. Only a value that passes closes the dialog and goes to healthList,
            // reportBean and the server, in that order.
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type != 3) {
                        if (TextUtils.isEmpty(Constant.getTv(etInput))) {
                            Constant.showToast(mContext, "请输入您的" + name);
                            return;
                        }
                        switch (healthInfoAdapter.names[type]) {
                            case "身高":
                                if (Integer.parseInt(Constant.getTv(etInput)) > 250) {
                                    Constant.showToast(mContext, "输入的数值不能大于250");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "体重":
                            case "血脂":
                                if (Float.parseFloat(Constant.getTv(etInput)) > 200) {
                                    Constant.showToast(mContext, "输入的数值不能大于200");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "心率":
                                if (Integer.parseInt(Constant.getTv(etInput)) > 240) {
                                    Constant.showToast(mContext, "输入的数值不能大于240");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "血糖":
                                if (Float.parseFloat(Constant.getTv(etInput)) > 50) {
                                    Constant.showToast(mContext, "输入的数值不能大于50");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "尿酸":
                                if (Integer.parseInt(Constant.getTv(etInput)) > 5000) {
                                    Constant.showToast(mContext, "输入的数值不能大于5000");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "体脂":
                            case "血氧":
                                if (Float.parseFloat(Constant.getTv(etInput)) > 100) {
                                    Constant.showToast(mContext, "输入的数值不能大于100");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                            case "总胆固醇":
                                if (Float.parseFloat(Constant.getTv(etInput)) > 30) {
                                    Constant.showToast(mContext, "输入的数值不能大于30");
                                    etInput.setText("");
                                    return;
                                }
                                break;
                        }
                        // Dismissed only after validation, so a refused value leaves the dialog
                        // open for correction.
                        dialog.dismiss();
                        healthList.set(type, Constant.getTv(etInput));
                        changeConfirm(type, Constant.getTv(etInput));
                        motifyData();
                    } else {
                        // Blood pressure: high must be present and at most 300, low present and at
                        // most 200, and high strictly above low, so 120/80 passes while 90/95 and
                        // 90/90 are refused. The pair is stored as "high/low".
                        if (TextUtils.isEmpty(Constant.getTv(etInput))) {
                            Constant.showToast(mContext, "请输入您的高压值");
                            return;
                        }
                        if (Integer.parseInt(Constant.getTv(etInput)) > 300) {
                            Constant.showToast(mContext, "输入的数值不能大于300");
                            etInput.setText("");
                            return;
                        }
                        if (TextUtils.isEmpty(Constant.getTv(etInput2))) {
                            Constant.showToast(mContext, "请输入您的低压值");
                            return;
                        }
                        if (Integer.parseInt(Constant.getTv(etInput2)) > 200) {
                            Constant.showToast(mContext, "输入的数值不能大于200");
                            etInput2.setText("");
                            return;
                        }
                        if (Integer.parseInt(Constant.getTv(etInput)) <= Integer.parseInt(Constant.getTv(etInput2))) {
                            Constant.showToast(mContext, "低压值不能高于高压值");
                            return;
                        }
                        dialog.dismiss();
                        healthList.set(type, Constant.getTv(etInput) + "/" + Constant.getTv(etInput2));
                        changeConfirm(type, Constant.getTv(etInput) + "/" + Constant.getTv(etInput2));
                        motifyData();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);// 点击其他地方无影响
            dialog.setCancelable(false);// false点击其他部分或返回键无影响，true有影响
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows 0, 2, 3, 4 and 6 take whole numbers in both fields; every other row allows a decimal
     * point in the first field, and its second field keeps the input type from the layout.
     */
    private void changeInput(int type, EditText etInput, EditText etInput2) {
        switch (type) {
            case 0: // 身高
            case 2: // 心率
            case 3: // 血压
            case 4: // 血氧
            case 6: // 尿酸
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
    }

    /**
     * 修改数据弹窗数据变化
     *
     * @param index 字段下标
     * @param info  修改数据
     */
    private void changeConfirm(int index, String info) {
        // Creates a blank report when the last reading had none, so motifyData always has an
        // object to read. For index 3 the "high/low" text is split back into its two fields, e.g.
        // "120/80" gives 120 and 80.
        if (reportBean == null) {
            reportBean = new HealthReportBean();
        }
        switch (index) {
            case 0:
                //身高
                reportBean.userStature = info;
                break;
            case 1:
                //体重
                reportBean.userWeight = info;
                break;
            case 2:
                //心率
                reportBean.heartTate = info;
                break;
            case 3:
                //血压
                reportBean.hypertension = info.split("/")[0];
                reportBean.hypotension = info.split("/")[1];
                break;
            case 4:
                //血氧
                reportBean.bloodOxygen = info;
                break;
            case 5:
                //血糖
                reportBean.bloodGlucose = info;
                break;
            case 6:
                //尿酸
                reportBean.lithicAcid = info;
                break;
            case 7:
                //体脂
                reportBean.bodyFat = info;
                break;
            case 8:
                //血脂
                reportBean.bloodFat = info;
                break;
            case 9:
                //胆固醇
                reportBean.cholesterol = info;
                break;
            default:
                break;

        }
    }

    /**
     * Scales the fill bar to the battery percentage of a 15 dp track, rounding up: if dp2px(15)
     * returns 45, then 37% gives ceil(16.65) = 17 px. Levels of 50% and above, 20 to 49%, and
     * below 20% each get their own fill color.
     */
    private void setBattery(int battery) {
        Constant.print(Math.ceil(Constant.dp2px(15) * battery / 100.0) + "电量" + battery);
        ViewGroup.LayoutParams layoutParams = tvBatteryPercent.getLayoutParams();
        layoutParams.width = (int) Math.ceil(Constant.dp2px(15) * battery / 100.0);
        tvBatteryPercent.setLayoutParams(layoutParams);
        tvBattery.setText(battery + "%");
        if (battery >= 50) {
            tvBatteryPercent.setBackgroundColor(Color.parseColor("#FF50CC50"));
        } else if (battery >= 20) {
            tvBatteryPercent.setBackgroundColor(Color.parseColor("#FFFFC031"));
        } else {
            tvBatteryPercent.setBackgroundColor(Color.parseColor("#FFFF8938"));
        }
    }

}
