/*
 * Fills an MPAndroidChart marker for a health-value chart and places it next to the highlighted
 * point. The constructor fixes the body type, which picks the unit suffix, and a type code, which
 * picks which time field to show. setMonthMarker can later supply a list of HealthDetailBean
 * indexed by entry x. On each highlight, the chart calls refreshContent to build the "value unit |
 * time" text. It then calls draw, which moves the marker and swaps its arrow background so the
 * marker stays inside the chart.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonapp.R;
import com.example.commonapp.activity.NiaoSuanActivity;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Marker view showing a health value with its unit and time.
 */
public class MyHealthMarkerView extends MarkerView {

    /**
     * tvContent shows the marker text. linAll is the container whose background arrow draw swaps
     * between left- and right-pointing.
     */
    private TextView tvContent;
    private LinearLayout linAll;
    /**
     * Indexed by the entry's x value, so position i must hold the bean for the point drawn at x =
     * i. While it is null, the label falls back to a 1-based index.
     */
    private List<HealthDetailBean> beanList;
    /**
     * Time field selector: 0 and 1 read bean.time, 2 reads bean.displayTime, and any other value
     * leaves the previous text in place.
     */
    private int type;
    /**
     * Selects the unit in refreshContent's switch. It must be non-null, because switching on a
     * null String throws NullPointerException. A value that matches no case leaves the text
     * unchanged.
     */
    private String bodyType;

    private BarLineChartBase<?> chart;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public MyHealthMarkerView(Context context, int layoutResource, BarLineChartBase<?> chart,
                              int type, String bodyType) {
        // The superclass inflates layoutResource into this view, so the findViewById calls below
        // can only run after it.
        super(context, layoutResource);
        this.type = type;
        this.bodyType = bodyType;
        linAll = (LinearLayout) findViewById(R.id.lin_all);
        tvContent = (TextView) findViewById(R.id.tv_content);
        this.chart = chart;
    }

    /**
     * Until this is called, labels show x + 1 instead of a time from the bean list.
     */
    public void setMonthMarker(List<HealthDetailBean> beanList) {
        this.beanList = beanList;
    }


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)

    @Override
    public void refreshContent(final Entry e, Highlight highlight) {

        // Candle entries show only their high value, formatted with zero decimals, and skip the
        // unit and time.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            Constant.print(bodyType + "哈哈" + type);
            // Every case builds the same shape of text: the entry's data object, a unit suffix, "
            // | ", then either the bean's time field or the 1-based index.
            switch (bodyType) {
                //设置单位
                case "血压":
                    if (type == 0) {
                        // Example: with no bean list and x = 4.0, the label part is (int)(4.0 + 1)
                        // = "5". With a list, it is beanList.get(4).time, which throws if the list
                        // has fewer than five items.
                        tvContent.setText(e.getData() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "血氧":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "% | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "% | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "% | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "血糖":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "mmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "mmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "mmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "尿酸":
                    if (type == 0) {
                        // This unit is not a literal; it is read from NiaoSuanActivity.getUnit()
                        // on every refresh.
                        tvContent.setText(e.getData() + NiaoSuanActivity.getUnit() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + NiaoSuanActivity.getUnit() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + NiaoSuanActivity.getUnit() + " | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "心率":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "次/分 | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "次/分 | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "次/分 | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "体重":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "KG | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "KG | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "KG | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "血脂":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "μmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "μmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "μmol/L | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
                case "身高":
                    if (type == 0) {
                        tvContent.setText(e.getData() + "cm | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "cm | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).time));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + "cm | " + (beanList == null ? (int) (e.getX() + 1) + "" : beanList.get((int) e.getX()).displayTime));
                    }
                    break;
            }
        }
        // Called after the text is set, so that the base class measures and lays out the view with
        // the new content. The getWidth and getHeight values used in draw depend on it.
        super.refreshContent(e, highlight);

    }

    ////默认位置在图表的右下
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // posX and posY are the highlighted point's pixel position. The offset is chosen per axis
        // below, and then the canvas is shifted by posX/posY plus the offset.
        MPPointF offset = new MPPointF();

        Chart chart = getChartView();
        //////pop宽高
        float w = getWidth();
        float h = getHeight();
        ////图表宽高
        float width = chart.getWidth();
        chart.getHeight();
        // Example: chart width 1000, marker width 200, posX 850 gives 1050 > 1000, so the marker
        // shifts left by 200 and starts at 650, with the right-pointing background.
        if (width < w + posX) {  ////超出范围往左偏移pop宽度
            offset.x = -getWidth();
            linAll.setBackgroundResource(R.drawable.icon_marker_pop_right);
        } else {
            offset.x = 0;
            linAll.setBackgroundResource(R.drawable.icon_marker_pop_left);
        }

        Constant.print(posY + "超出" + h);
        // Example: marker height 120 and posY 80 means there is too little room above, so offset.y
        // stays 0 and the marker hangs below the point. With posY 300, it moves up to 180.
        if (posY <= h) {   ///上方空间不足时向下显示，否则往上偏移pop高度
            Constant.print("超出1");
            offset.y = 0;
        } else {
            offset.y = -getHeight();
            Constant.print("超出2");
        }

        Constant.print("超出3");
        // The save and restoreToCount pair undoes the translate, so the chart's later drawing is
        // not shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // The one-argument View.draw renders this marker's own view tree at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * dateShow has 25 labels: "23" followed by "0" through "23". dateShow2 has 25 labels, "0"
     * through "24".
     */
    public static String[] dateShow = {"23", "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
            "20", "21", "22", "23"};
    public static String[] dateShow2 = {"0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
            "20", "21", "22", "23", "24"};
}
