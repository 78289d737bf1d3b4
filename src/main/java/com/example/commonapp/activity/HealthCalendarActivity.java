/*
 * Loads calendar data for one kind of body measurement. initDate reads the "type" extra, gives it
 * to a vertical list adapter, and posts "queryBodyDataMonths" with the user from the "id" extra. A
 * successful 101 reply hands the returned temperatureStatusList to the adapter through setDate,
 * then appends three empty TemCalendarBean entries and rebinds the list. The calendarView field is
 * bound, but no code here uses it.
 */
package com.example.commonapp.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthCalendarAdapter;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthCalendarActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    HealthCalendarAdapter adapter;
    /**
     * Holds only empty placeholder beans. Each successful reply adds three more without clearing,
     * and the reply's data reaches the adapter through setDate instead.
     */
    private List<TemCalendarBean> list = new ArrayList<>();
    /**
     * The type defaults to -1 when the extra is missing, and the same value goes both to the
     * adapter and into the request body.
     */
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // A success reply is cast to TemCalendarBean, and only its
                    // temperatureStatusList is used.
                    List<TemCalendarBean> bean = ((TemCalendarBean) msg.obj).temperatureStatusList;
                    adapter.setDate(bean);
                    list.add(new TemCalendarBean());
                    list.add(new TemCalendarBean());
                    list.add(new TemCalendarBean());
                    adapter.setNewData(list);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tem_calendar;
    }

    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthCalendarAdapter(R.layout.item_tem_calendar);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        setTitle("选择日期");
        getDate();
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            // timeType is always sent as "0".
            map.put("timeType", "0");
            map.put("type", type);
            AsyncTaskForPost task = new AsyncTaskForPost("queryBodyDataMonths", toJson(map),
                    basehandler.obtainMessage(101), TemCalendarBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
