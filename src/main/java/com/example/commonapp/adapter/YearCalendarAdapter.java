/*
 * Binds each YearCalendar item to a row that shows its year label and a nested four-column grid of
 * its months. A YearCalendar2Adapter renders the grid and gets the same TemCalendarBean list that
 * was handed to setDate. Tapping an enabled month posts a DateChangeEvent carrying that month's
 * yearMonth on the shared bus, then closes the hosting Activity. Tapping a disabled month does
 * nothing.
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
import com.example.commonapp.bean.YearCalendar;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.bus.BusProvider;

import java.util.List;

public class YearCalendarAdapter extends BaseQuickAdapter<YearCalendar, BaseViewHolder> {

    private List<TemCalendarBean> list;

    public YearCalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Stores the list that each nested month adapter receives. Set it before rows are bound,
     * because convert reads the field on every bind.
     */
    public void setDate(List<TemCalendarBean> list) {
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, YearCalendar item) {
        holder.setText(R.id.tv_year, item.date);
        RecyclerView view = holder.getView(R.id.recyclerView);
        view.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new nested adapter is built on each bind, so a recycled row never keeps the months of
        // another year.
        YearCalendar2Adapter adapter = new YearCalendar2Adapter(R.layout.item_year_calendar2);
        adapter.setDate(list);
        view.setAdapter(adapter);
        adapter.setNewData(item.months);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (!item.months.get(position).isEnable) return;
                // The event is posted before the Activity finishes, so subscribers get the chosen
                // month. The cast needs the adapter's context to be an Activity.
                BusProvider.getInstance().post(new DateChangeEvent(item.months.get(position).yearMonth));
                ((Activity) mContext).finish();
            }
        });
    }
}
