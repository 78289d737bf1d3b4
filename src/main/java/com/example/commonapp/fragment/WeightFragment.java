/*
 * Shows one kind of body measurement for one user over a period picked by an integer offset. Data
 * comes from a background POST and is drawn in a line chart or, for the "血压" kind, a bar chart.
 * newInstance stores the user key, period type and measurement label as arguments; initDate reads
 * them, shows the rows, labels and chart that fit the label, fetches the first page and wires
 * swipe paging on the line chart. getDate builds each request from the shared fields timeStamp,
 * riliDate, status, type and bodyType, and handlMessage takes the reply as message 101, derives
 * the y-axis bounds, fills the summary views and hands the bean to a chart manager. Most arrow and
 * segment clicks change timeStamp or status and then call getDate again.
 */
package com.example.commonapp.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.NiaoSuanActivity;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.chart.HealthDayChartManager;
import com.example.commonapp.chart.XueyaChartManager;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.HashMap;

public class WeightFragment extends BaseFragment {
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_low_remark)
    TextView tvLowRemark;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_high_remark)
    TextView tvHighRemark;
    @BindView(R.id.tv_middle_remark)
    TextView tvMiddleRemark;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lin_middle)
    LinearLayout linMiddle;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * User key from the arguments, sent unchanged as "userPk" in every request.
     */
    private String userPk;
    /**
     * Period type from the arguments; sent as "timeType" and also passed to the chart managers'
     * init and setDate.
     */
    private int type;
    /**
     * Segment chosen with tv_one, tv_two or tv_three (0, 1 or 2); starts at 0 and is only sent for
     * the "心率", "血糖" and "血脂" kinds.
     */
    private int status;
    /**
     * Period offset where 0 is the newest page the right arrow can reach. The left arrow lowers it
     * without limit, and each successful reply overwrites it with bean.timeStamp.
     */
    private int timeStamp;
    /**
     * Last successful reply; its minY and maxY, and for "尿酸" its exerciseList data, are rewritten
     * here before charting.
     */
    private WeightBean bean;
    /**
     * Measurement label from the arguments that every switch in this class keys on. A value
     * matching no case leaves layout, request code and chart untouched, and null makes the String
     * switch throw.
     */
    private String bodyType;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.lin_bottom2)
    LinearLayout linBottom2;
    @BindView(R.id.barchart)
    BarChart barchart;
    @BindView(R.id.tv_low2)
    TextView tvLow2;
    @BindView(R.id.tv_high2)
    TextView tvHigh2;
    @BindView(R.id.lin_xueya)
    LinearLayout linXueya;
    @BindView(R.id.lin_xuezhi)
    LinearLayout linXuezhi;
    /**
     * Date set through shuaxin; while non-empty it replaces timeStamp in the request, and both
     * arrows clear it.
     */
    private String riliDate;

    /**
     * The argument keys written here are the ones initDate reads back, so renaming one side alone
     * leaves the field null or 0.
     */
    public static WeightFragment newInstance(String userpk, int type, String bodytype) {
        WeightFragment weightFragment = new WeightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("bodytype", bodytype);
        bundle.putString("userpk", userpk);
        weightFragment.setArguments(bundle);
        return weightFragment;
    }

    /**
     * Handles the reply to getDate, where what 101 matches the message obtained there. With arg1
     * == 1, obj is a WeightBean; any other arg1 shows obj's text as a toast and leaves the chart
     * as it was.
     */
    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        switch (message.what) {
            case 101:
                if (message.arg1 == 1) {
                    bean = (WeightBean) message.obj;
                    // Taking the reply's timeStamp keeps later arrow clicks relative to the page
                    // actually shown, even when the request was made by localTime.
                    timeStamp = bean.timeStamp;
                    tvDate.setText(bean.statisticsTime);
                    switch (bodyType) {
                        case "身高":
                            // A fixed 0 to 200 axis with no summary text filled in.
                            bean.minY = 0;
                            bean.maxY = 200;
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "体重":
                            // Bounds come from the data only when both strings are present and not
                            // both "0". For example, "62.8" and "70.3" give minY 62 - 5 = 57 and
                            // maxY 70 + 5 = 75; a non-numeric string makes Float.parseFloat throw.
                            if (!TextUtils.isEmpty(bean.minimumWeight) && !TextUtils.isEmpty(bean.highestWeight)
                                    && (!"0".equals(bean.minimumWeight) || !"0".equals(bean.highestWeight))) {
                                bean.minY = (int) Float.parseFloat(bean.minimumWeight);
                                // The 5-unit margin below is only taken when it cannot push minY
                                // under 0; a minimum of "3.2" keeps minY at 3.
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(bean.highestWeight) + 5;
                            } else {
                                // Fallback for missing or all-zero data: only maxY is set, so minY
                                // keeps whatever value the bean already holds.
                                bean.maxY = 60;
                            }
                            tvLow.setText(Constant.getEmptyTv(bean.minimumWeight));
                            tvHigh.setText(Constant.getEmptyTv(bean.highestWeight));
                            tvMiddle.setText(Constant.getEmptyTv(bean.averageWeight));
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "心率":
                            // Same bound rule as "体重" with 120 as the fallback top; no middle
                            // value is set because initDate hides that row for this kind.
                            if (!TextUtils.isEmpty(bean.minHeartRate) && !TextUtils.isEmpty(bean.maxHeartRate)
                                    && (!"0".equals(bean.minHeartRate) || !"0".equals(bean.maxHeartRate))) {
                                bean.minY = (int) Float.parseFloat(bean.minHeartRate);
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(bean.maxHeartRate) + 5;
                            } else {
                                bean.maxY = 120;
                            }
                            // Empty values show "--" here directly rather than going through
                            // Constant.getEmptyTv.
                            tvLow.setText(TextUtils.isEmpty(bean.minHeartRate) ? "--" : bean.minHeartRate);
                            tvHigh.setText(TextUtils.isEmpty(bean.maxHeartRate) ? "--" : bean.maxHeartRate);
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "血氧":
                            // Same bound rule again, with a fallback top of 100.
                            if (!TextUtils.isEmpty(bean.minBloodOxygen) && !TextUtils.isEmpty(bean.maxBloodOxygen)
                                    && (!"0".equals(bean.minBloodOxygen) || !"0".equals(bean.maxBloodOxygen))) {
                                bean.minY = (int) Float.parseFloat(bean.minBloodOxygen);
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(bean.maxBloodOxygen) + 5;
                            } else {
                                bean.maxY = 100;
                            }
                            tvLow.setText(Constant.getEmptyTv(bean.minBloodOxygen));
                            tvHigh.setText(Constant.getEmptyTv(bean.maxBloodOxygen));
                            tvMiddle.setText(Constant.getEmptyTv(bean.averageBloodOxygen));
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "血糖":
                            // Same bound rule, with a fallback top of 15.
                            if (!TextUtils.isEmpty(bean.minBloodGlucose) && !TextUtils.isEmpty(bean.maxBloodGlucose)
                                    && (!"0".equals(bean.minBloodGlucose) || !"0".equals(bean.maxBloodGlucose))) {
                                bean.minY = (int) Float.parseFloat(bean.minBloodGlucose);
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(bean.maxBloodGlucose) + 5;
                            } else {
                                bean.maxY = 15;
                            }
                            tvLow.setText(Constant.getEmptyTv(bean.minBloodGlucose));
                            tvHigh.setText(Constant.getEmptyTv(bean.maxBloodGlucose));
                            tvMiddle.setText(Constant.getEmptyTv(bean.averageBloodGlucose));
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "尿酸":
                            // The emptiness and zero checks use the raw strings, but the bounds
                            // are parsed from NiaoSuanActivity.getData's output, so the axis
                            // follows whatever that conversion returns.
                            if (!TextUtils.isEmpty(bean.minUricAcid) && !TextUtils.isEmpty(bean.maxUricAcid)
                                    && (!"0".equals(bean.minUricAcid) || !"0".equals(bean.maxUricAcid))) {
                                bean.minY = (int) Float.parseFloat(NiaoSuanActivity.getData(bean.minUricAcid));
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(NiaoSuanActivity.getData(bean.maxUricAcid)) + 5;
                            } else {
                                // The fallback top depends on NiaoSuanActivity.getUnit: 650 when
                                // it is exactly "μmol/L", otherwise 11.
                                if ("μmol/L".equals(NiaoSuanActivity.getUnit())) {
                                    bean.maxY = 650;
                                } else {
                                    bean.maxY = 11;
                                }
                            }
                            // Unit labels are set again on each reply, not only in initDate, so
                            // they follow the unit current at load time.
                            tvUnit.setText("单位：" + NiaoSuanActivity.getUnit());
                            tvLowRemark.setText("最低/" + NiaoSuanActivity.getUnit());
                            tvHighRemark.setText("最高/" + NiaoSuanActivity.getUnit());
                            tvMiddleRemark.setText("平均/" + NiaoSuanActivity.getUnit());
                            tvLow.setText(Constant.getEmptyTv(NiaoSuanActivity.getData(bean.minUricAcid)));
                            tvHigh.setText(Constant.getEmptyTv(NiaoSuanActivity.getData(bean.maxUricAcid)));
                            tvMiddle.setText(Constant.getEmptyTv(NiaoSuanActivity.getData(bean.averageUricAcid)));
                            // Each point's data is converted in place before charting, so
                            // afterwards the bean no longer holds the raw values; a null
                            // exerciseList would throw here.
                            for (HealthDetailBean temp : bean.exerciseList) {
                                temp.data = NiaoSuanActivity.getData(temp.data);
                            }
                            HealthDayChartManager.setDate(mContext, chart, type, bodyType, bean);
                            break;
                        case "血压":
                            // Starts from 0 to 300 and narrows only when both strings are
                            // non-empty, with no all-zero check. The axis runs from minHypotension
                            // to maxHypertension, so "72" and "138" give 67 to 143.
                            bean.minY = 0;
                            bean.maxY = 300;
                            if (!TextUtils.isEmpty(bean.minHypotension) && !TextUtils.isEmpty(bean.maxHypertension)) {
                                bean.minY = (int) Float.parseFloat(bean.minHypotension);
                                if (bean.minY >= 5) {
                                    bean.minY -= 5;
                                }
                                bean.maxY = (int) Float.parseFloat(bean.maxHypertension) + 5;
                            }
                            // The first row shows the hypotension minimum and maximum and the
                            // second row the hypertension ones.
                            tvLow.setText(Constant.getEmptyTv(bean.minHypotension));
                            tvHigh.setText(Constant.getEmptyTv(bean.maxHypotension));
                            tvLow2.setText(Constant.getEmptyTv(bean.minHypertension));
                            tvHigh2.setText(Constant.getEmptyTv(bean.maxHypertension));
                            // This kind draws into barchart, which initDate showed in place of
                            // chart.
                            XueyaChartManager.setDate(mContext, barchart, type, bodyType, bean);
                            break;
                        case "血脂":
                            // Keeps a fixed 0 to 30 axis and uses the separate setXuezhiDate
                            // drawing path.
                            bean.minY = 0;
                            bean.maxY = 30;
                            HealthDayChartManager.setXuezhiDate(mContext, chart, type, bodyType, bean);
                            break;
                    }
                    Constant.print("得到" + timeStamp);
                    // Dims the right arrow at offset 0 or above, where onViewClicked refuses to
                    // move further; timeStamp -2 keeps it fully opaque.
                    if (timeStamp >= 0) {
                        imgRight.setAlpha(0.5f);
                    } else {
                        imgRight.setAlpha(1.0f);
                    }
                } else {
                    Constant.showToast(message.obj.toString());
                }

                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_weight_fragment;
    }

    /**
     * Every case uses the bound views, so this relies on them being bound first. The first fetch
     * uses timeStamp and status as they stand, 0 on a fresh instance.
     */
    @Override
    public void initDate() {
        userPk = getArguments().getString("userpk");
        type = getArguments().getInt("type");
        bodyType = getArguments().getString("bodytype");
        Constant.print(bodyType + "获取" + type);
        switch (bodyType) {
            case "身高":
                linTop.setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                tvUnit.setText("单位：cm");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "体重":
                linTop.setVisibility(View.GONE);
                linBottom.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：kg");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "心率":
                // Shows the segment row but hides the middle value row.
                linTop.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：次/分");
                linMiddle.setVisibility(View.GONE);
                tvLowRemark.setText("最低心率/次/分");
                tvHighRemark.setText("最高心率/次/分");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "血氧":
                linTop.setVisibility(View.GONE);
                linBottom.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：%");
                linMiddle.setVisibility(View.VISIBLE);
                tvLowRemark.setText("最低血氧/%");
                tvHighRemark.setText("最高血氧/%");
                tvMiddleRemark.setText("平均血氧/%");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "血糖":
                linTop.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：mmol/L");
                tvOne.setText("空腹");
                tvTwo.setText("餐前");
                tvThree.setText("餐后");
                tvLowRemark.setText("最低/mmol/L");
                tvHighRemark.setText("最高/mmol/L");
                tvMiddleRemark.setText("平均/mmol/L");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "尿酸":
                linTop.setVisibility(View.GONE);
                linBottom.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：" + NiaoSuanActivity.getUnit());
                tvLowRemark.setText("最低/" + NiaoSuanActivity.getUnit());
                tvHighRemark.setText("最高/" + NiaoSuanActivity.getUnit());
                tvMiddleRemark.setText("平均/" + NiaoSuanActivity.getUnit());
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
            case "血压":
                // Swaps the line chart for barchart and shows the second low and high row. The
                // swipe listener below stays on the hidden chart, so swipe paging does not apply
                // to this kind.
                chart.setVisibility(View.GONE);
                barchart.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：mmHg");
                linTop.setVisibility(View.GONE);
                linBottom.setVisibility(View.VISIBLE);
                linBottom2.setVisibility(View.VISIBLE);
                linMiddle.setVisibility(View.GONE);
                linXueya.setVisibility(View.VISIBLE);

                tvLowRemark.setText("最低舒张压/mmHg");
                tvHighRemark.setText("最高舒张压/mmHg");
                XueyaChartManager.init(mContext, barchart, bodyType, type);
                break;
            case "血脂":
                // Shows the segment row, hides the bottom summary and sets no remark labels.
                linTop.setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                tvOne.setText("空腹");
                tvTwo.setText("餐前");
                tvThree.setText("餐后");
                linXuezhi.setVisibility(View.VISIBLE);
                tvUnit.setText("单位：μmol/L");
                HealthDayChartManager.init(mContext, chart, bodyType, type);
                break;
        }

        // The first fetch comes after the chart manager has set up the chart it will draw into.
        getDate();
        // Only the start and end callbacks have code: together they detect a fling that ends with
        // the chart already scrolled to an edge.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Start position of the gesture, compared with the end position in
                // onChartGestureEnd.
                x1 = me.getX();
                y1 = me.getY();
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                x2 = me.getX();
                y2 = me.getY();
                // Visible x range at the end of the gesture, tested against the chart's x limits
                // below.
                leftX = chart.getLowestVisibleX();
                rightX = chart.getHighestVisibleX();
                Constant.print("滑动" + lastPerformedGesture);
                // Only flings page; a slow drag that ends at an edge does not.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.FLING) {
                    Constant.print(rightX + "哈哈" + chart.getXChartMax());
                    Constant.print(leftX + "哈哈2" + chart.getXChartMin());
                    Constant.print(x1 + "哈哈333哈" + x2);
                    // A fling past either end of the chart pages to the neighbouring period
                    if (x1 - x2 > 50 && (0<=chart.getXChartMax() - rightX&&chart.getXChartMax() - rightX<=0.1)) {
                        Constant.print((x1 - x2) + "滑到最右端");
                        // For example, x1 400 and x2 300 is a 100-pixel leftward fling. With
                        // XChartMax 24 and rightX 23.95 the gap of 0.05 is within 0.1, so the next
                        // period loads. performClick runs onViewClicked, so the clamp at 0 still
                        // applies.
                        imgRight.performClick();
                    } else if (x2 - x1 > 50 && (0<=leftX - chart.getXChartMin()&&leftX - chart.getXChartMin()<=0.1)) {
                        Constant.print((x2 - x1) + "滑到最左端");
                        // The mirror case: a rightward fling of more than 50 with the left edge
                        // within 0.1 of XChartMin opens the previous period.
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
     * Gesture coordinates shared by the two listener callbacks and overwritten at each start and
     * end.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    float leftX, rightX;

    /**
     * Loads the page for a chosen date; riliDate takes precedence over timeStamp in getDate until
     * an arrow click clears it.
     */
    public void shuaxin(String date) {
        riliDate = date;
        getDate();
    }

    /**
     * Without a network it only shows a toast and leaves the current chart. Otherwise the request
     * carries localTime or timeStamp but never both. It adds a code from 1 to 8 for bodyType and,
     * for three kinds, the selected status.
     */
    public void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("timeType", type);
            if (!TextUtils.isEmpty(riliDate)) {
                params.put("localTime", riliDate);
            } else {
                params.put("timeStamp", timeStamp);
            }
            params.put("userPk", userPk);
            switch (bodyType) {
                case "身高":
                    params.put("type", 1);
                    break;
                case "体重":
                    params.put("type", 2);
                    break;
                case "心率":
                    params.put("type", 3);
                    params.put("status", status);
                    break;
                case "血氧":
                    params.put("type", 4);
                    break;
                case "血糖":
                    params.put("type", 5);
                    params.put("status", status);
                    break;
                case "尿酸":
                    params.put("type", 6);
                    break;
                case "血压":
                    params.put("type", 7);
                    break;
                case "血脂":
                    params.put("type", 8);
                    params.put("status", status);
                    break;
            }
            String json = toJson(params);
            // The message passed in comes from basehandler with what 101, the value handlMessage
            // switches on. Each call starts a new task on Constant.threadPoolExecutor.
            new AsyncTaskForPost("queryBodyDataByDate", json,
                    basehandler.obtainMessage(101), WeightBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Arrow clicks clear riliDate so the request uses timeStamp again. Segment clicks set status,
     * highlight only the chosen segment, then fetch again. tv_date is bound here but has no case,
     * so this method does nothing for it.
     */
    @OnClick({R.id.img_left, R.id.img_right, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                riliDate = "";
                // No lower bound: each click moves one period further back.
                timeStamp--;
                getDate();
                break;
            case R.id.img_right:
                riliDate = "";
                // From -1 a click reaches 0 and fetches. From 0 it would reach 1, so it is reset
                // to 0 and the method returns without a request.
                timeStamp++;
                if (timeStamp > 0) {
                    timeStamp = 0;
                    return;
                }
                getDate();
                break;
            case R.id.tv_one:
                // Status 0, 1 and 2 map to tv_one, tv_two and tv_three, but getDate sends status
                // only for "心率", "血糖" and "血脂". For other kinds the click still fetches again with
                // unchanged parameters.
                status = 0;
                tvOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_yellow_20r));
                tvTwo.setBackground(null);
                tvThree.setBackground(null);
                tvOne.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                tvTwo.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvThree.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                getDate();
                break;
            case R.id.tv_two:
                status = 1;
                tvOne.setBackground(null);
                tvTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_yellow_20r));
                tvThree.setBackground(null);
                tvOne.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvTwo.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                tvThree.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                getDate();
                break;
            case R.id.tv_three:
                status = 2;
                tvOne.setBackground(null);
                tvTwo.setBackground(null);
                tvThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_yellow_20r));
                tvOne.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvTwo.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvThree.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                getDate();
                break;
        }
    }
}
