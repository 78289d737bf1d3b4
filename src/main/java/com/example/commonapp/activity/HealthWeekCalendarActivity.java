/*
 * Lists a user's body-data records grouped by remark so that a week can be picked, with the month
 * calendar widget hidden. initDate reads the "type" extra, sets up the list adapter and calls
 * getDate. getDate posts a "queryBodyDataMonths" request whose reply arrives in handlMessage as
 * message 101. On success the response list is regrouped into sortList, one TemCalendarBean per
 * remark, and handed to the adapter; on failure the message object's text is shown as a toast.
 */
package com.example.commonapp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthWeekCalendarAdapter;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthWeekCalendarActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    HealthWeekCalendarAdapter adapter;
    /**
     * Used only as a set of the remarks already seen in the current response; the stored value is
     * always true.
     */
    private HashMap hashMap;
    private List<TemCalendarBean> sortList = new ArrayList<>();
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // An arg1 of 1 takes the success path; any other value is shown as a toast using msg.obj's
        // text.
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                // Clearing the list and recreating the seen-set makes a repeated response replace
                // the groups instead of appending to them.
                sortList.clear();
                TemCalendarBean temCalendarBean = (TemCalendarBean) msg.obj;
                List<TemCalendarBean> list = temCalendarBean.temperatureStatusList;
                hashMap = new HashMap();
                TemCalendarBean bean = null;
                // group consecutive entries by their remark
                for (TemCalendarBean tetnow : list) {
                    if (!hashMap.containsKey(tetnow.remark)) {
                        hashMap.put(tetnow.remark, true);
                        // The first entry with a new remark opens a group that carries the remark
                        // and holds that entry.
                        bean = new TemCalendarBean();
                        bean.remark = tetnow.remark;
                        bean.temperatureStatusList.add(tetnow);
                        sortList.add(bean);
                    } else {
                        bean.temperatureStatusList.add(tetnow);

                    }
                }
                // The adapter receives the same sortList instance that the next response will
                // clear and refill.
                adapter.setNewData(sortList);

            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_tem_calendar;
    }

    @Override
    public void initDate() {
        calendarView.setVisibility(View.GONE);
        // Falls back to -1 when the caller passed no "type". The same value drives both the
        // adapter's display and the request.
        type = getIntent().getIntExtra("type", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthWeekCalendarAdapter(R.layout.item_week_calendar);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        setTitle("选择日期");
        getDate();

    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            // The request always asks for timeType "1", whatever screen opened this one.
            map.put("timeType", "1");
            map.put("type", type);
            // The reply is delivered through basehandler as message 101, which ties it to
            // handlMessage.
            new AsyncTaskForPost("queryBodyDataMonths", toJson(map), basehandler.obtainMessage(101), TemCalendarBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            // With no network no request is sent, and the list stays empty.
            Constant.showToast(R.string.no_netwowk);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
