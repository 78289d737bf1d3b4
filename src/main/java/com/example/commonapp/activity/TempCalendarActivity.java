/*
 * Shows a user's temperature calendar through TemCalendarAdapter, or a blank date-picking list
 * when started with type 1. initDate reads the mode from the intent and either fills three blank
 * rows at once or calls getTemp. getTemp posts the request on the shared thread pool with message
 * 101 from basehandler. handlMessage takes that reply, hands the status list to the adapter and
 * then sets the rows.
 */
package com.example.commonapp.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.TemCalendarAdapter;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TempCalendarActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    TemCalendarAdapter adapter;
    private int type;
    private List<TemCalendarBean> list = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Only the 101 message from getTemp is handled; arg1 of 1 marks a successful post, and any
        // other value carries an error text in obj.
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                TemCalendarBean obj = (TemCalendarBean) msg.obj;
                List<TemCalendarBean> temperatureStatusList = obj.temperatureStatusList;
                // The status list reaches the adapter before setNewData, so it is already in place
                // when the rows are redrawn.
                adapter.setDate(temperatureStatusList);
                list.add(new TemCalendarBean());
                list.add(new TemCalendarBean());
                list.add(new TemCalendarBean());
                adapter.setNewData(list);
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        // A missing extra yields -1, which takes the network branch; TempListActivity.doRight2
        // passes no type, so it lands there.
        type = getIntent().getIntExtra("type", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TemCalendarAdapter(R.layout.item_tem_calendar);
        if (type == 1) {
            adapter.setType(type);
        }
        recyclerView.setAdapter(adapter);


        if (type == 1) {
            setTitle("选择日期");
            list.add(new TemCalendarBean());
            list.add(new TemCalendarBean());
            list.add(new TemCalendarBean());
            adapter.setNewData(list);
        } else {
            setTitle("体温日历");
            getTemp();
        }
    }

    private void getTemp() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            // userPk comes from the id extra, which TempListActivity.doRight2 fills from its own
            // userpk extra.
            map.put("userPk", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("queryUserTemperatureStatusForThreeMonths", toJson(map),
                    basehandler.obtainMessage(101), TemCalendarBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tem_calendar;
    }
}
