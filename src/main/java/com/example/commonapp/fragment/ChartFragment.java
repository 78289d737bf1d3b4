/*
 * Shows statistics for one user in a bar chart for a day, week or month period, with summary texts
 * beneath it and arrow buttons or edge flings that page between periods. Two arguments fixed at
 * creation drive everything: type picks the Day, Week or Month chart manager and is sent as
 * timeType, and bodyType picks the server endpoint, the visible panels and the bean fields that
 * fill the summary. initDate sets up the chart and panels and sends the first request. getDate
 * posts asynchronously, and the reply comes back as message 101 to handlMessage, which redraws.
 * timeStamp is the shared period offset that the arrows change before each new request.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.SitSetActivity;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.chart.DayChartManager;
import com.example.commonapp.chart.MonthChartManager;
import com.example.commonapp.chart.WeekChartManager;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.HashMap;

public class ChartFragment extends BaseFragment {

    /**
     * Period selector read from the arguments: 0, 1 and 2 choose the Day, Week and Month chart
     * managers. It is also sent as timeType and decides the unit label for the last two metrics.
     */
    private int type;
    private int bodyType;
    /**
     * Period offset sent with every request. It starts at 0; the left arrow lowers it and the
     * right arrow raises it but never past 0, so it stays at or below zero.
     */
    private int timeStamp;
    /**
     * x1 and y1 hold the touch point at gesture start and x2 and y2 the point at gesture end;
     * leftX and rightX hold the chart's visible x range at gesture end, used by the edge-fling
     * test.
     */
    float x1, x2, y1, y2, leftX, rightX;
    private HealthDetailBean bean;
    private String userPk;

    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.lin_sleep_remark)
    LinearLayout linSleepRemark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_reliang)
    TextView tvReliang;
    @BindView(R.id.lin_route)
    LinearLayout linRoute;
    @BindView(R.id.tv_qianshui)
    TextView tvQianshui;
    @BindView(R.id.tv_shenshui)
    TextView tvShenshui;
    @BindView(R.id.lin_sleep)
    LinearLayout linSleep;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.lin_sit)
    LinearLayout linSit;


    /**
     * Packs the arguments that initDate reads back, so the keys must match exactly; usertype is
     * read again later for the sit panel and the settings screen.
     */
    public static ChartFragment newInstance(String pk, int chartType, int exerciseType, String userType) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", chartType);
        bundle.putInt("bodytype", exerciseType);
        bundle.putString("userpk", pk);
        bundle.putString("usertype", userType);
        ChartFragment chartFragment = new ChartFragment();
        chartFragment.setArguments(bundle);
        Constant.print("获取的" + userType);
        return chartFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_chart_fragment;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // getDate hands message 101 to the request. An arg1 of 1 means obj holds the parsed
        // HealthDetailBean; any other arg1 means obj carries text that is shown as a toast.
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                bean = (HealthDetailBean) msg.obj;
                tvDate.setText(bean.statisticsTime);
                // Uses the same type switch as initDate, so the manager that fills the chart is
                // the one that configured it.
                switch (type) {
                    case 0:
                        DayChartManager.setDate(mContext, chart, bodyType, bean.exerciseList);
                        break;
                    case 1:
                        WeekChartManager.setDate(mContext, chart, bodyType, bean.exerciseList);
                        break;
                    case 2:
                        MonthChartManager.setDate(mContext, chart, bodyType, bean.exerciseList);
                        break;
                }
                // Each bodyType fills the total and its unit label, plus only the detail views of
                // the panel that initDate made visible for it.
                switch (bodyType) {
                    case 0:
                        tvTotal.setText(bean.totalSteps);
                        tvUnit.setText("步");
                        tvTime.setText(bean.statisticsTime + "数据");
                        tvDistance.setText(bean.distance);
                        tvReliang.setText(bean.calories);
                        break;
                    case 1:
                        tvTotal.setText(bean.sleepTime);
                        tvUnit.setText("小时");
                        tvTime.setText(bean.statisticsTime + "数据");
                        tvQianshui.setText(bean.lightSleepTime);
                        tvShenshui.setText(bean.deepSleepTime);
                        break;
                    case 2:
                        tvTotal.setText(bean.sedentaryTime);
                        // For these two metrics the unit label depends on the period: the type 0
                        // view uses one label and the week and month views use another.
                        tvUnit.setText(type == 0 ? "分钟" : "小时");
                        tvTime.setText(bean.statisticsTime + "数据");
                        break;
                    case 3:
                        tvTotal.setText(bean.totalActivity);
                        tvUnit.setText(type == 0 ? "分钟" : "小时");
                        tvTime.setText(bean.statisticsTime + "数据");
                        break;
                }
                // Dims the right arrow at offset 0 (the latest period) as a cue that onViewClicked
                // will not move further right.
                if (timeStamp >= 0) {
                    imgRight.setAlpha(0.5f);
                } else {
                    imgRight.setAlpha(1);
                }
            } else {
                Constant.showToast(msg.obj.toString());
            }


        }
    }


    @Override
    public void initDate() {
        // getInt returns 0 for an absent key, which selects the first chart and the first metric.
        userPk = getArguments().getString("userpk");
        type = getArguments().getInt("type");
        bodyType = getArguments().getInt("bodytype");
        Constant.print("获取" + type);
        switch (type) {
            case 0:
                DayChartManager.init(mContext, chart, bodyType);
                break;
            case 1:
                WeekChartManager.init(mContext, chart, bodyType);
                break;
            case 2:
                MonthChartManager.init(mContext, chart, bodyType);
                break;
        }
        // Panels are only shown or hidden here, so any panel a case does not touch keeps the
        // visibility set in the layout.
        switch (bodyType) {
            case 0:
                linRoute.setVisibility(View.VISIBLE);
                break;
            case 1:
                linSleep.setVisibility(View.VISIBLE);
                linSleepRemark.setVisibility(View.VISIBLE);
                break;
            case 2:
                // When the usertype argument is "2", the sit panel that holds the settings icon
                // stays hidden.
                if ("2".equals(getArguments().getString("usertype"))) {
                    linSit.setVisibility(View.GONE);
                } else {
                    linSit.setVisibility(View.VISIBLE);
                }
                linRoute.setVisibility(View.GONE);
                break;
            case 3:
                linRoute.setVisibility(View.GONE);
                break;
        }
        // The first request uses timeStamp 0, the current period.
        getDate();

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                x1 = event.getX();
                y1 = event.getY();
            }

            @Override
            public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                x2 = event.getX();
                y2 = event.getY();
                // Visible x range in chart units, used to tell whether the user has scrolled to an
                // edge.
                leftX = chart.getLowestVisibleX();
                rightX = chart.getHighestVisibleX();
                Constant.print("滑动" + lastPerformedGesture);
                // Paging happens only on a fling. Example: the finger moves left more than 50 px
                // while the highest visible x is 5.95 and getXChartMax is 6.0, a gap of 0.05 that
                // is within 0.1, so the right arrow is clicked. The mirror case at the left edge
                // clicks the left arrow.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.FLING) {
                    Constant.print(rightX + "哈哈" + chart.getXChartMax());
                    Constant.print(leftX + "哈2哈" + chart.getXChartMin());
                    Constant.print(x1 + "哈333哈" + x2);
                    // A fling past either edge of the chart pages to the next or previous period
                    if ((x1 - x2 > 50) && (chart.getXChartMax() - rightX >= 0 && chart.getXChartMax() - rightX <= 0.1)) {
                        Constant.print(x1 - x2 + "滑到最右端");
                        // performClick goes through the same click listener as a tap, so the clamp
                        // at offset 0 in onViewClicked also applies to flings.
                        imgRight.performClick();
                    } else if ((x2 - x1 > 50) && (leftX - chart.getXChartMin() >= 0 && leftX - chart.getXChartMin() <= 0.1)) {
                        Constant.print(x2 - x1 + "滑到最左端");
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


    /**
     * Posts the query for the current type, offset and user to the endpoint chosen by getUrl,
     * running on the shared thread pool. The UI changes only later, when message 101 reaches
     * handlMessage. Without a network connection only a toast is shown and the chart keeps its
     * previous data.
     */
    public void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("timeType", type);
            map.put("timeStamp", timeStamp);
            map.put("userPk", userPk);
            map.put("equipmentGroupingPk", "1");
            new AsyncTaskForPost(getUrl(), toJson(map), basehandler.obtainMessage(101), HealthDetailBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Maps bodyType to the relative endpoint name passed to the request.
     */
    private String getUrl() {
        switch (bodyType) {
            case 0:
                return "stepCount";
            case 1:
                return "querySleepTime";
            case 2:
                return "querySedentaryTime";
            case 3:
                return "queryActivityDuration";
        }
        return null;
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.tv_date, R.id.img_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Going back has no lower limit; each click requests the period one step earlier.
                timeStamp--;
                getDate();
                break;
            case R.id.img_right:
                // At offset 0, a right click raises it to 1, resets it to 0 and returns without a
                // request, so the current period is not fetched again.
                timeStamp++;
                if (timeStamp > 0) {
                    timeStamp = 0;
                    return;
                }
                getDate();
                break;
            case R.id.img_set:
                // Opens the settings screen for the same user and passes the usertype argument
                // through unchanged.
                startActivity(new Intent(mContext, SitSetActivity.class).putExtra("userpk", userPk)
                        .putExtra("usertype", getArguments().getString("usertype")));
                break;
            // The date label is bound to this handler, but clicking it does nothing.
            case R.id.tv_date:
                break;
        }
    }
}
