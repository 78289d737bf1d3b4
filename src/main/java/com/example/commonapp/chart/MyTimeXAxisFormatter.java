package com.example.commonapp.chart;

import com.example.commonapp.bean.HealthDetailBean;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X labels of the activity bar charts and the hourly temperature charts. The x value is the index
 * of the bar: the hour for a day, the item of the list for a week or a month.
 */
public class MyTimeXAxisFormatter extends ValueFormatter {

    /**
     * Index i labels the hour starting at i, "00:00" to "23:00". Callers pair dates[i] with
     * dates[i + 1] for i up to 22 and look up DateUtil.getH(now), which gives "HH:00".
     */
    public static String[] dates = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /**
     * Hours of the sleep day, from 20 in the evening to 20 the next evening: sleep bar i covers
     * sleepDays[i] to sleepDays[i + 1], so up to 24 bars.
     */
    public static String[] sleepDays = {"20", "21", "22", "23", "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};

    /** Week labels used while there is no list. */
    private static String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final BarLineChartBase<?> chart;
    /** 0 day, 1 week, 2 month. */
    private final int type;
    /** 0 steps, 1 sleep, 2 sedentary, 3 activity. */
    private final int bodyType;
    /** The items behind the bars, in bar order; may be null. */
    private final List<HealthDetailBean> list;

    public MyTimeXAxisFormatter(BarLineChartBase<?> chart, int type, int bodyType, List<HealthDetailBean> list) {
        this.chart = chart;
        this.type = type;
        this.bodyType = bodyType;
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value) {
        int i = (int) value;
        if (i < 0) {
            return "";
        }
        switch (type) {
            case 0:
                // The day chart has one bar per hour, as the bar marker reads it.
                if (bodyType == 1) {
                    return i < sleepDays.length ? sleepDays[i] + ":00" : "";
                }
                return i < dates.length ? dates[i] : "";
            case 1:
                // The week marker shows this label too. Without a list, the weekday of bar i.
                if (list == null) {
                    return weekDays[i % weekDays.length];
                }
                return i < list.size() && list.get(i).time != null ? list.get(i).time : "";
            case 2:
                // Like the month marker: displayTime, or the day number x + 1 without a list.
                if (list == null) {
                    return String.valueOf(i + 1);
                }
                return i < list.size() && list.get(i).displayTime != null ? list.get(i).displayTime : "";
            default:
                return "";
        }
    }
}
