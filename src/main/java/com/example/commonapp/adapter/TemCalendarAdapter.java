/*
 * Each row holds a CalendarView showing one month. Position 1 shows one month back, position 2 two
 * months back, and any other position the current month limited to the range from 2000-01-01 to
 * today. When type is not 1, days in the list from setDate with status "1" or "2" are marked with
 * a colored scheme and a label. Selecting a day posts a DateChangeEvent as yyyy-MM-dd through
 * BusProvider and then finishes the host Activity. So when type is not 1, setDate must supply a
 * non-null list before any row binds.
 */
package com.example.commonapp.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.Macro;
import com.example.commonapp.R;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemCalendarAdapter extends BaseQuickAdapter<TemCalendarBean, BaseViewHolder> {
    private int type;
    /**
     * convert iterates this when type is not 1, so it must be non-null by then.
     */
    private List<TemCalendarBean> list;

    public TemCalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setDate(List<TemCalendarBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemCalendarBean item) {

        CalendarView calendarView = helper.getView(R.id.calendarView);
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        Map<String, Calendar> map = new HashMap<>();
        calendarView.setMonthViewScrollable(false);
        // The listener is detached while the view is repositioned and attached again only at the
        // end of convert. Any selection change caused by the scrolling below therefore reaches no
        // listener.
        calendarView.setOnCalendarSelectListener(null);
        // Recycled views may show another month. Returning to the current month first makes the
        // following scrollToPre steps count back from now.
        calendarView.scrollToCurrent();

        // Each scrollToPre moves one month back, so position 1 ends one month before now and
        // position 2 two months before.
        if (helper.getAdapterPosition() == 1) {  //1:一月前
            if (type == 1) {
                calendarView.scrollToPre();
            } else {
                calendarView.scrollToPre();
            }
        } else if (helper.getAdapterPosition() == 2) {  //2:两个月前
            if (type == 1) {
                calendarView.scrollToPre();
                calendarView.scrollToPre();
            } else {
                calendarView.scrollToPre();
                calendarView.scrollToPre();

            }
        }else {
            // Days after today fall outside this range. Tapping them goes to onCalendarOutOfRange,
            // which does nothing, so no event is posted.
            calendarView.setRange(2000, 1, 1, calendarView.getCurYear(),
                    calendarView.getCurMonth(),
                    calendarView.getCurDay());
        }

        //将日历日期转为String
        int mon = calendarView.getSelectedCalendar().getMonth();
        // The month is zero-padded, so month 3 shows "-03" and month 11 shows "-11".
        helper.setText(R.id.tv_date,
                calendarView.getSelectedCalendar().getYear() + "-" +
                        (mon < 10 ? "0" + mon : mon));
        // With type 1, no days are marked and any scheme map set earlier is left in place.
        if (type != 1) {
            for (TemCalendarBean bean : list) {
                // Only statuses "1" and "2" are marked. Comparing with "1".equals keeps a null
                // status from throwing here.
                if ("1".equals(bean.temperatureStatus) || "2".equals(bean.temperatureStatus)) {
                    // dateTime is read as yyyy-MM-dd: characters 0 to 3 give the year, 5 and 6 the
                    // month, and the last two the day. A shorter or non-numeric string throws. The
                    // key is Calendar.toString(), so two beans giving the same key keep only the
                    // later one.
                    map.put(getSchemeCalendar(
                            Integer.parseInt(bean.dateTime.substring(0, 4)),
                            Integer.parseInt(bean.dateTime.substring(5, 7)),
                            Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)),
                            getTempretureClor(bean),
                            getTempretureDes(bean)).toString(),

                            getSchemeCalendar(
                                    Integer.parseInt(bean.dateTime.substring(0, 4)),
                                    Integer.parseInt(bean.dateTime.substring(5, 7)),
                                    Integer.parseInt(bean.dateTime.substring(bean.dateTime.length() - 2)),
                                    getTempretureClor(bean),
                                    getTempretureDes(bean)));
                }
            }
            // The map replaces the view's scheme dates. Days without a matching bean are left
            // unmarked.
            calendarView.setSchemeDate(map);
        }
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded, so month 3 and day 7 post "-03-07". mContext must
                // be an Activity for the cast and finish().
                BusProvider.getInstance().post(new DateChangeEvent(calendar.getYear() + "-"
                        + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" +
                        (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay())));
                ((Activity)mContext).finish();
            }
        });

    }


    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // The returned object carries only year, month, day, scheme color and scheme text. Its
        // only use is as the marker handed to setSchemeDate.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 将温度的高低设置不同的颜色
     */
    private int getTempretureClor(TemCalendarBean bean) {

        int clor;
        // "1" maps to orange, "2" to red and anything else to green. equals is called on
        // temperatureStatus, so it must be non-null.
        if (bean.temperatureStatus.equals("1")) {
            clor = Macro.COLOR_ORANGE;
        } else if (bean.temperatureStatus.equals("2")) {
            clor = Macro.COLOR_RED;
        } else {
            clor = Macro.COLOR_GREEN;
        }
        return clor;
    }

    /**
     * 获取不同体温状态的说明
     */
    private String getTempretureDes(TemCalendarBean bean) {
        String s;
        // Only the two alert statuses log their date through Constant.print.
        if (bean.temperatureStatus.equals("1")) {
            s = "预警";
            Constant.print("日期" + bean.dateTime);
        } else if (bean.temperatureStatus.equals("2")) {
            s = "高温";
            Constant.print("日期" + bean.dateTime);
        } else {
            s = "正常";
        }
        return s;
    }
}
