/*
 * A chart marker that shows the touched entry as text in a layout inflated from the given
 * resource. refreshContent sets the text before each draw, and draw places the layout centered
 * horizontally above the touched point on a translated canvas.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.example.commonapp.R;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class FirstMarkerView extends MarkerView {

    private TextView tvContent;
    private LineChart chart;

    public FirstMarkerView(Context context, LineChart lineChart, int layoutResource) {
        super(context, layoutResource);
        this.chart = lineChart;
        // find your layout components
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show their high with no decimals; every other entry must carry data,
        // since toString is called on it.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));

        } else {

            tvContent.setText(e.getData().toString());

        }
        // This needs at least one data set. When the chart already draws values, the text is
        // emptied so the value is not shown twice.
        ILineDataSet set = chart.getData().getDataSets().get(0);
                if(set.isDrawValuesEnabled()){  // 是否绘制数值
            tvContent.setText("");
        }
        super.refreshContent(e,highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {


        // A fresh offset is made on each draw, so nothing carries over between calls.
        MPPointF mpPointF = new MPPointF();
        MPPointF  mOffset=mpPointF;
      // 图表的空间布置   宽高
        Chart chart = getChartView();
        int mWidth = getWidth();
        int mHeight = getHeight();


        int chartWidth = chart.getWidth();
        int chartHeight = chart.getHeight();

        Constant.print(posX+"超出"+mOffset.x);
        // A point within one marker height of the top moves the marker 10 pixels lower: with
        // height 60 and posY 40, the offset is -50, so the top lands at -10.
        if (posY<=mHeight) {
            Constant.print("超出1");
            mOffset.y = -getHeight()+10;
        } else {

            mOffset.y = -getHeight() ;
            Constant.print("超出2");
        }

        Constant.print("超出3");
        // Save and restore keep the translation out of later chart drawing; subtracting half the
        // width centers the marker on posX.
        int saveId = canvas.save();
        canvas.translate(posX - getWidth() / 2, posY +
                 mOffset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
