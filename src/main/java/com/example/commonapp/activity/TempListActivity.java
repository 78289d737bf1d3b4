/*
 * Shows one page of a user's temperature readings as a line chart in a list header, with the same
 * readings listed newest first below it. A page is addressed by timeStamp, where 0 is the latest
 * and older pages are negative, or by a date string when one is set. Refreshes, bus events, the
 * arrow buttons and edge drags on the chart all end in getDate. getDate's reply arrives in
 * handlMessage as message 101, which updates timeStamp, the chart, the header texts and
 * bottomList. The adapter holds bottomList by reference.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.TempListAdapter;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.chart.TempListChartManager;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TempListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    View view;

    ImageView imgLeft;
    TextView tvDate;
    TextView tvTime;
    LineChart chart;

    private TempListAdapter adapter;
    private List<TempBean> list = new ArrayList<>();
    /**
     * The adapter receives this same list instance in initDate, so handlMessage refills it in
     * place instead of replacing it.
     */
    private List<TempBean> bottomList = new ArrayList<>();


    ImageView imgRight;
    TextView tvLow;
    TextView tvHigh;

    /**
     * Records which arrow was used last; handlMessage uses it to choose which end of the new page
     * the chart is moved toward.
     */
    private boolean isLeft = true;

    float leftX;
    float rightX;

    /**
     * Start and end touch points of the last chart gesture, compared in onChartGestureEnd to tell
     * the swipe direction.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Page offset from the last successful reply. getDate's argument is not stored here, so a
     * failed request leaves it unchanged.
     */
    private int timeStamp;
    /**
     * When non-empty, getDate requests this date and ignores the offset; the arrow buttons clear
     * it so paging goes by offset.
     */
    private String date;
    private int loadType;
    private boolean upFlag = false;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stops the refresh spinner on any message, error replies included.
        swipe.setRefreshing(false);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                TempBean obj = (TempBean) msg.obj;
                tvDate.setText(obj.localTime);
                tvTime.setText(obj.localTime + "数据");
                tvLow.setText(obj.lowestTemperature);
                tvHigh.setText(obj.maximumTemperature);
                timeStamp = obj.timeStamp;
                list.clear();
                list.addAll(obj.tempDataList);
                Constant.print("步骤2" + list.size());
                TempListChartManager.setDate(mContext, chart, list);
                // After paging back, the chart is moved using the entry count, and after paging
                // forward using 0, so each direction starts the view at a different end.
                if (isLeft) {
                    if (chart.getData() != null) {
                        TempListChartManager.chartMove2(chart, chart.getData().getEntryCount());
                    }
                } else {
                    TempListChartManager.chartMove2(chart, 0);
                }
                bottomList.clear();
                bottomList.addAll(list);
                // The chart keeps the server's order, while the list below shows the readings
                // reversed.
                Collections.reverse(bottomList);
                adapter.notifyDataSetChanged();
            } else {
                setErrorListView(adapter);
                Constant.showToast(msg.obj.toString());
            }
            // The right arrow is dimmed when timeStamp is 0 or more, because onClick refuses to go
            // newer from there; at -1 it stays opaque.
            if (timeStamp >= 0) {
                imgRight.setAlpha(0.5f);
            } else {
                imgRight.setAlpha(1.0f);
            }
            loadType = 0;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the visible activity reloads, so a refresh broadcast does not fire requests from
        // screens further down the stack.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        // Unlike refresh events, a date change is applied even when this screen is not on top.
        date = event.getDate();
        onRefresh();
    }


    @Override
    public void setEmptyView() {
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_empty_nodata, false);
    }

    @Override
    public void initDate() {
        toolbar.setBackgroundResource(R.color.font_color_blue);
        setTitle("体温记录");
        setRight2Btn(R.drawable.icon_calendar);
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Rows follow bottomList order, which handlMessage has already reversed.
        manager.setReverseLayout(false);
        recyclerView.setLayoutManager(manager);
        adapter = new TempListAdapter(R.layout.item_templist);
        adapter.setNewData(bottomList);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderFooterEmpty(true, true);
        addHead();

        TempListChartManager.init(mContext, chart);

        // The first load is by the date in the intent's time extra; timeStamp is still 0 at this
        // point.
        date = getIntent().getStringExtra("time");
        tvDate.setText(date);
        onRefresh();
    }

    private void addHead() {
        // The header holds the date line, arrows, range texts and chart. It is inflated without a
        // parent and added as the adapter header, so those fields exist only after this runs and
        // before any reply is handled.
        view = LayoutInflater.from(mContext).inflate(R.layout.head_activity_temp, null);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);
        tvDate = view.findViewById(R.id.tv_date);
        tvTime = view.findViewById(R.id.tv_time);
        tvLow = view.findViewById(R.id.tv_low);
        tvHigh = view.findViewById(R.id.tv_high);
        chart = view.findViewById(R.id.chart);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        adapter.addHeaderView(view);

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                x1 = me.getX();
                y1 = me.getY();
                upFlag = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                x2 = me.getX();
                y2 = me.getY();
                upFlag = true;
                Constant.print("滑动" + lastPerformedGesture);
                ChartTouchListener.ChartGesture test1 = ChartTouchListener.ChartGesture.X_ZOOM;
                leftX = chart.getLowestVisibleX();
                rightX = chart.getHighestVisibleX();
                // A drag that ends at either edge of the chart loads the neighbouring page
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    Constant.print(rightX + "哈哈" + chart.getXChartMax());
                    Constant.print(leftX + "哈2哈" + chart.getXChartMin());
                    Constant.print(x1 + "哈333哈" + x2);
                    // A leftward drag of more than 45 pixels, with the visible right edge within
                    // 0.1 of the chart's maximum x, loads the newer page. For example, x1 300, x2
                    // 240, maximum 23.0 and rightX 22.95 pass. The mirror test below loads the
                    // older page.
                    if ((x1 - x2) > 45 && 0 <= (chart.getXChartMax() - rightX) && (chart.getXChartMax() - rightX) <= 0.1) {
                        Constant.print((x1 - x2) + "滑到最右端" + upFlag);
                        loadType = 2;
                        // The gesture goes through onClick, so it follows the same path as tapping
                        // the arrow, including its latest-page check.
                        imgRight.performClick();
                    } else if ((x2 - x1) > 45 && 0 <= (leftX - chart.getXChartMin()) && (leftX - chart.getXChartMin()) <= 0.1) {
                        Constant.print((x2 - x1) + "滑到最左端" + upFlag);
                        loadType = 1;
                        imgLeft.performClick();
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

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the current page: the date if one is set, otherwise the last timeStamp.
        getDate(timeStamp);
    }

    private void getDate(int stamp) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            map.put("equipmentGroupingPk", "1");
            // The date takes precedence; the offset is sent only when date is null or empty.
            if (!TextUtils.isEmpty(date)) {
                map.put("localTime", date);
            } else {
                map.put("timeStamp", stamp);
            }
            new AsyncTaskForPost("showTempListByUser", toJson(map), basehandler.obtainMessage(101), TempBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        // Opens the calendar for this user with no type extra, so it fetches data rather than
        // offering a date picker.
        startActivity(new Intent(mContext, TempCalendarActivity.class)
                .putExtra("id", getIntent().getStringExtra("userpk")));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_left:
                isLeft = true;
                date = "";
                // Requests one page older; timeStamp itself changes only when the reply arrives.
                getDate(timeStamp - 1);
                break;

            case R.id.img_right:
                isLeft = false;
                date = "";
                // On the latest page, timeStamp 0 gives 0+1 > 0, so no request is made and
                // timeStamp stays 0. From -1, the request is for page 0.
                if (timeStamp + 1 > 0) {
                    timeStamp = 0;
                    return;
                }
                getDate(timeStamp + 1);
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_temp_list;
    }
}
