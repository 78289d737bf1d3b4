/*
 * Shows a scrollable calendar of the current year and the two years before it, month by month, and
 * fills it with per-month temperature status fetched from the server. initDate builds the year and
 * month items and then calls getDate, which posts the request on a thread pool. The reply comes
 * back as message 101 to handlMessage. handlMessage gives the status list to the adapter and only
 * then hands the adapter the month grid.
 */
package com.example.commonapp.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.YearCalendarAdapter;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.bean.YearCalendar;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearCalendarActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<YearCalendar> list = new ArrayList<>();
    private YearCalendarAdapter adapter;
    /**
     * Value of the "type" intent extra, or -1 when it is absent; it is sent as the request's type
     * parameter.
     */
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                // An arg1 of 1 means the post succeeded and obj holds the parsed TemCalendarBean;
                // otherwise obj carries a message that is shown as a toast.
                if (msg.arg1 == 1) {
                    TemCalendarBean bean = (TemCalendarBean) msg.obj;
                    List<TemCalendarBean> datas = bean.temperatureStatusList;
                    // setDate runs before setNewData so the refresh that setNewData triggers
                    // already draws with the status data; the month grid reaches the adapter only
                    // on this success path.
                    adapter.setDate(datas);

                    adapter.setNewData(list);

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_year_calendar;
    }

    @Override
    public void initDate() {
        setTitle("日历");
        type = getIntent().getIntExtra("type", -1);
        adapter = new YearCalendarAdapter(R.layout.item_year_calendar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Builds three year items, newest first: with current year Y, cc values 0, 1 and 2 give Y,
        // Y-1 and Y-2.
        for (int cc = 0; cc < 3; cc++) {
            YearCalendar yearBean = new YearCalendar();
            yearBean.date = (year - cc) + "年";
            int mYear = cal.get(Calendar.YEAR); // 获取当前年份
            // mYear always equals year, so only the item for cc 0 is marked selected.
            if (mYear == (year - cc)) {
                yearBean.isSelect = true;
            }
            for (int i = 1; i < 13; i++) {
                YearCalendar bean = new YearCalendar();
                bean.date = i + "月";
                // Months are zero-padded, so month 3 of year Y gives "Y-03" and month 11 gives
                // "Y-11".
                bean.yearMonth = (year - cc) + "-" + (i < 10 ? ("0" + i) : i);

                // Calendar.MONTH is zero-based, hence the +1; if the current month is 5, month 5
                // of this year is selected and months 6 to 12 are disabled, while the two earlier
                // years stay fully enabled.
                int mMonth = cal.get(Calendar.MONTH) + 1;
                if (yearBean.isSelect && mMonth == i) {
                    bean.isSelect = true;
                }

                if (yearBean.isSelect && mMonth < i) {
                    bean.isEnable = false;
                }

                yearBean.months.add(bean);
            }
            list.add(yearBean);
        }

        getDate();
    }

    private void getDate() {
        // Without a network only a toast appears and no request is made, so message 101 never
        // arrives.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            map.put("timeType", "2");
            map.put("type", type);
            AsyncTaskForPost task = new AsyncTaskForPost("queryBodyDataMonths", toJson(map), basehandler.obtainMessage(101), TemCalendarBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
