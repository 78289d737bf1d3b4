/*
 * Shows a calendar grouped into blocks, each labelled by its remark and holding a nested
 * four-column grid of week cells drawn by HealthWeekCalendarAdapter2. Tapping a week posts a
 * DateChangeEvent with that week's value on the shared bus and then closes the screen, so the
 * chosen date reaches the bus subscribers.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.bus.BusProvider;

import java.util.List;

public class HealthWeekCalendarAdapter extends BaseQuickAdapter<TemCalendarBean, BaseViewHolder> {
    private List<TemCalendarBean> list;
    private int type;

    public HealthWeekCalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setDate(List<TemCalendarBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TemCalendarBean item) {
        holder.setText(R.id.tv_date, item.remark);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new inner adapter is built on each bind, because each row shows a different
        // temperatureStatusList.
        HealthWeekCalendarAdapter2 adapter2 = new HealthWeekCalendarAdapter2(R.layout.item_week_calendar2);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(adapter2);
        adapter2.setNewData(item.temperatureStatusList);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mContext must be an Activity, since it is cast in order to finish the screen
                // after the event is posted.
                BusProvider.getInstance().post(new DateChangeEvent(item.temperatureStatusList.get(position).value));
                ((Activity) mContext).finish();
            }
        });
    }
}
