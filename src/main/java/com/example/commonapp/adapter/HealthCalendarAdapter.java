/*
 * Each row is a month calendar marked with daily status text. Position 0 shows the current month,
 * limited from 2000-01-01 up to today. Positions 1 and 2 step back one and two months. setDate
 * must supply the status list before the first bind, because convert iterates it. Tapping a day
 * posts a DateChangeEvent on the bus and finishes the hosting Activity, so mContext must be an
 * Activity.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.Macro;
import com.example.commonapp.R;
import com.example.commonapp.activity.NiaoSuanActivity;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthCalendarAdapter extends BaseQuickAdapter<TemCalendarBean, BaseViewHolder> {
    private List<TemCalendarBean> list;
    private int type;

    public HealthCalendarAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * A null list is replaced by an empty one, so binding then marks no days.
     */
    public void setDate(List<TemCalendarBean> list) {
        this.list = list;
        if (list == null) {
            this.list = new ArrayList<>();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemCalendarBean item) {
        CalendarView calendarView = (CalendarView) helper.getView(R.id.calendarView);
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();
        calendarView.setMonthViewScrollable(false);
        // The old listener is cleared before scrolling and re-marking, so these changes run with
        // no selection listener attached.
        calendarView.setOnCalendarSelectListener(null);
        // Scrolling back to the current month first makes the later scrollToPre calls relative to
        // today, even on a recycled calendar left on another month.
        calendarView.scrollToCurrent();
        // Position 1 is one month back and position 2 is two months back. Position 0, or any other
        // position, stays on the current month with its range capped at today.
        if (helper.getAdapterPosition() == 1) {
            calendarView.scrollToPre();
        } else if (helper.getAdapterPosition() == 2) {
            calendarView.scrollToPre();
            calendarView.scrollToPre();
        } else {
            calendarView.setRange(2000, 1, 1, curYear, curMonth, calendarView.getCurDay());
        }
        // The month label is read after scrolling, so it matches the month that is now displayed.
        helper.setText(R.id.tv_date, calendarView.getSelectedCalendar().getMonth() + "月");
        // dateTime is parsed by position: characters 0-3 give the year, 5-6 the month, and the
        // last two the day. Only entries with a non-empty status are marked. The map key is the
        // built Calendar's toString(), so two entries for the same day keep only the last one.
        for (TemCalendarBean bean : list) {
            if (!TextUtils.isEmpty(bean.temperatureStatus)) {
                // For type 6, the status is passed through NiaoSuanActivity.getData before it
                // becomes the scheme text. Other types show the raw status.
                if (type != 6) {
                    map.put(getSchemeCalendar(Integer.parseInt(bean.dateTime.substring(0, 4)), Integer.parseInt(bean.dateTime.substring(5, 7)), Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)), ContextCompat.getColor(mContext, R.color.font_color_gray2), bean.temperatureStatus).toString(),
                            getSchemeCalendar(Integer.parseInt(bean.dateTime.substring(0, 4)), Integer.parseInt(bean.dateTime.substring(5, 7)), Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)), ContextCompat.getColor(mContext, R.color.font_color_gray2), bean.temperatureStatus));
                } else {
                    map.put(getSchemeCalendar(Integer.parseInt(bean.dateTime.substring(0, 4)), Integer.parseInt(bean.dateTime.substring(5, 7)), Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)), ContextCompat.getColor(mContext, R.color.font_color_gray2), NiaoSuanActivity.getData(bean.temperatureStatus)).toString(),
                            getSchemeCalendar(Integer.parseInt(bean.dateTime.substring(0, 4)), Integer.parseInt(bean.dateTime.substring(5, 7)), Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)), ContextCompat.getColor(mContext, R.color.font_color_gray2), NiaoSuanActivity.getData(bean.temperatureStatus)));
                }
            }
        }
        calendarView.setSchemeDate(map);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded to two digits, so year y, month 3, day 9 becomes
                // "y-03-09".
                String date = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? ("0" + calendar.getMonth()) : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? ("0" + calendar.getDay()) : calendar.getDay());
                BusProvider.getInstance().post(new DateChangeEvent(date));
                ((Activity) mContext).finish();
            }
        });
    }


    /**
     * Builds a marker-only Calendar for setSchemeDate. Every marker here gets the same grey scheme
     * colour.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    private int getTempretureClor(TemCalendarBean bean) {
        int color = 0;
        if (bean.temperatureStatus.equals("1")) {
            color = Macro.COLOR_ORANGE;
        } else if (bean.temperatureStatus.equals("2")) {
            color = Macro.COLOR_RED;
        } else {
            color = Macro.COLOR_GREEN;
        }
        return color;
    }

    private String getTempretureDes(TemCalendarBean bean) {
        String des = "";
        if (bean.temperatureStatus.equals("1")) {
            Constant.print("日期" + bean.dateTime);
            des = "预警";
        } else if (bean.temperatureStatus.equals("2")) {
            Constant.print("日期" + bean.dateTime);
            des = "高温";
        } else {
            des = "正常";
        }
        return des;
    }


}
