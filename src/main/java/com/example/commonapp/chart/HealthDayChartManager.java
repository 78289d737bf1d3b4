/*
 * Draws health readings from a WeightBean on an MPAndroidChart LineChart. init sets the chart up
 * once, including a MyHealthMarkerView and a MyHealthXAxisFormatter. setDate plots one series from
 * each item's data field, and setXuezhiDate plots four series from the totalCholesterol, hdl, ldl
 * and triglycerides fields. Both clear the chart through showEmpty, take the Y range from the
 * bean's minY and maxY, hand the item list to the marker and to a new X formatter, and place item
 * i at x = i. Both cast the chart's marker to MyHealthMarkerView, so init must have run on that
 * chart first.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.example.commonapp.R;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class HealthDayChartManager {

	/**
	 * Line colours for setXuezhiDate, picked as colors[j % 4] for series j.
	 */
	private static int[] colors = new int[]{Color.parseColor("#FFC90E"), Color.parseColor("#345E9E"),
			Color.parseColor("#FF8F17"),
			Color.parseColor("#4CD1A4")
	};

	public static void init(Context mContext, LineChart mChart, String markViewValue,int typeType) {

		mChart.getDescription().setEnabled(false);
		mChart.setNoDataText("暂无数据");

		Paint infoPaint = mChart
				.getPaint(Chart.PAINT_INFO);
		infoPaint.setTextSize(Utils
				.convertDpToPixel(15f));// 设置默认没有数据的字体大小

		mChart.setPinchZoom(false);
		mChart.setScaleYEnabled(false);
		mChart.setScaleXEnabled(true);

		YAxis mLeftAxis = mChart.getAxisLeft();
		mLeftAxis.setDrawGridLines(false);
		mLeftAxis.setDrawAxisLine(false);
		mLeftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		mLeftAxis.setAxisMinimum(0f);
		// Forces exactly five evenly spaced labels between the axis minimum and maximum.
		mLeftAxis.setLabelCount(5, true);

		// Labels show the integer part followed by six spaces, e.g. 72.6 becomes "72      ", which
		// widens the label text beside the plot.
		ValueFormatter formatter = new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return (int) value + "      ";
			}
		};
		mLeftAxis.setValueFormatter(formatter);

		MyHealthMarkerView myHealthMarkerView = new MyHealthMarkerView(mContext, R.layout.barchart_markview2, mChart, typeType, markViewValue);
		myHealthMarkerView.setChartView(mChart);
		mChart.setMarker(myHealthMarkerView);

		mLeftAxis.setTextColor(Color.parseColor("#999999"));
		mLeftAxis.setEnabled(true);

		mChart.setPinchZoom(false);

		mChart.setDrawGridBackground(false);
		final XAxis xAxis = mChart.getXAxis();

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.parseColor("#999999"));
		xAxis.setGridColor(Color.parseColor("#f2f2f2"));
		// This formatter has type 0 and a null list; setDate and setXuezhiDate replace it with one
		// built from their data.
		MyHealthXAxisFormatter iAxisValueFormatter = new MyHealthXAxisFormatter(mChart, 0, markViewValue, null);
		xAxis.setValueFormatter(iAxisValueFormatter);
		xAxis.setGranularity(1f);

		// draw points over time
		mChart.animateY(1500);
		mChart.getLegend().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);

		xAxis.setDrawGridLines(false);//设置竖向表格样式
		xAxis.setDrawAxisLine(false);
	}

	/**
	 * Removes values and data so each later call rebuilds the chart from scratch; the chart shows
	 * its no-data text until new data is set.
	 */
	public static void showEmpty(LineChart mChart1) {
		Constant.print("showEmpty");
		if (!mChart1.isEmpty()) {
			mChart1.clearValues();
		}
		mChart1.clear();
	}

	public static void setDate(Context mContext, LineChart mChart1, int typeType, String markViewValue, WeightBean weightBean) {
		showEmpty(mChart1);
		// A null or empty list stops right after the clear, so the chart stays empty.
		if (weightBean.exerciseList == null || weightBean.exerciseList.size() == 0) {

			return;
		}

        // Axis bounds come from the bean on each call; the clamp below reads the maximum back from
        // the axis.
        mChart1.getAxisLeft().setAxisMinimum(weightBean.minY);
        mChart1.getAxisLeft().setAxisMaximum(weightBean.maxY);


        ((MyHealthMarkerView)mChart1.getMarkerView()).setMonthMarker(weightBean.exerciseList);
        // The marker and the fresh X formatter get the same list, so marker text and axis labels
        // refer to the same item as each entry's x.
        MyHealthXAxisFormatter myXAxisFormatter = new MyHealthXAxisFormatter(mChart1, typeType, markViewValue, weightBean.exerciseList);
		mChart1.getXAxis().setValueFormatter(myXAxisFormatter);

		// 保存一个数据集
		ArrayList<Entry> values;
		values = new ArrayList<>();

		for (int i = 0; i < weightBean.exerciseList.size(); i++) {
			float content =  Float.parseFloat(weightBean.exerciseList.get(i).data);
			// Readings at or above maxY are drawn 0.1 below it so the point stays inside the plot
			// while its data keeps the true value; e.g. with maxY 80, "85.2" is drawn at 79.9 with
			// df.format(85.2) as data. Values below minY are not clamped, and data that is not a
			// number makes parseFloat throw.
			values.add(new Entry((float) i, content >= mChart1.getAxisLeft().getAxisMaximum()?mChart1.getAxisLeft().getAxisMaximum()-0.1f: content, Constant.df.format(content)));
		}

		// 创建一个数据集,并给它一个类型
		LineDataSet set1;
		// An existing first set is refilled; otherwise a blue, filled bezier line with hidden
		// values is created.
		if (mChart1.getData() != null &&
				mChart1.getData().getDataSetCount() > 0) {
			//不是第一次显示该图表,刷新显示数据
			set1 = (LineDataSet) mChart1.getData().getDataSetByIndex(0);
			set1.setValues(values);
			mChart1.getData().notifyDataChanged();
			mChart1.notifyDataSetChanged();
		} else {
			//第一次显示该图表,并设置样式
			set1 = new LineDataSet(values, "Data Set");
			String startColor = "#ffC90E";
			String endColor = "#ffC90E";
			int startIntColor = Color.parseColor(startColor);
			int endIntColor = Color.parseColor(endColor);
			set1.setColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
			set1.setCircleColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
			set1.setDrawValues(false);
			set1.setValueTextSize(Constant.dipTopx(mContext, 5));
			set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
			set1.setValueFormatter(new LineValueFormatter(values));
			//设置这项覆盖下方，形成渐变的像
			set1.setDrawFilled(true);
			set1.setFillDrawable(mContext.getDrawable(R.drawable.fade_chart));
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			// 创建一个数据集的数据对象
			ArrayList<ILineDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1); //添加数据集
			mChart1.setData(new LineData(dataSets));
		}


		//让图表刷新
		mChart1.invalidate();
	}

	/**
	 * Unlike setDate, the four sets are rebuilt and replace the chart's data on every call, so no
	 * styling carries over between calls.
	 */
	public static void setXuezhiDate(Context mContext, LineChart mChart1, int typeType, String markViewValue, WeightBean weightBean) {
		showEmpty(mChart1);
		if (weightBean.exerciseList == null || weightBean.exerciseList.size() == 0) {

			return;
		}

		mChart1.getAxisLeft().setAxisMinimum(weightBean.minY);
		mChart1.getAxisLeft().setAxisMaximum(weightBean.maxY);


		((MyHealthMarkerView)mChart1.getMarkerView()).setMonthMarker(weightBean.exerciseList);
		MyHealthXAxisFormatter myXAxisFormatter = new MyHealthXAxisFormatter(mChart1, typeType, markViewValue, weightBean.exerciseList);
		mChart1.getXAxis().setValueFormatter(myXAxisFormatter);

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		// j selects the field: 0 totalCholesterol, 1 hdl, 2 ldl, 3 triglycerides, each clamped
		// below maxY as in setDate.
		for (int j =0 ;j<4;j++){
			ArrayList<Entry> values = new ArrayList<>();

			for (int i = 0; i < weightBean.exerciseList.size(); i++) {
				if (j == 0){
					float content =  Float.parseFloat(weightBean.exerciseList.get(i).totalCholesterol);
					values.add(new Entry((float) i,content>= mChart1.getAxisLeft().getAxisMaximum()?mChart1.getAxisLeft().getAxisMaximum()-0.1f:content, Constant.df.format(content)));

				}else if (j==1){
					float content =  Float.parseFloat(weightBean.exerciseList.get(i).hdl);
					values.add(new Entry((float) i, content >= mChart1.getAxisLeft().getAxisMaximum()?mChart1.getAxisLeft().getAxisMaximum()-0.1f: content, Constant.df.format(content)));

				}else if (j == 2){
					float content =  Float.parseFloat(weightBean.exerciseList.get(i).ldl);
					values.add(new Entry((float) i, content >= mChart1.getAxisLeft().getAxisMaximum()?mChart1.getAxisLeft().getAxisMaximum()-0.1f: content, Constant.df.format(content)));

				}else if (j==3){
					float content =  Float.parseFloat(weightBean.exerciseList.get(i).triglycerides);
					values.add(new Entry((float) i,content>= mChart1.getAxisLeft().getAxisMaximum()?mChart1.getAxisLeft().getAxisMaximum()-0.1f:content, Constant.df.format(content)));

				}
			}

			// Sets are named DataSet 1 to DataSet 4; init turns the legend off, so the names are
			// not shown.
			LineDataSet set1 = new LineDataSet(values, "DataSet "+(j + 1));

			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			set1.setDrawValues(false);
			set1.setColor(colors[j%colors.length]);
			set1.setCircleColor(colors[j%colors.length]);
			dataSets.add(set1); //添加数据集

		}

		//让图表刷新
		mChart1.setData(new LineData(dataSets));
		mChart1.invalidate();
	}

}
