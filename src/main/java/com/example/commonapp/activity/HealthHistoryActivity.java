/*
 * Shows a paged, pull-to-refresh list of one user's recorded measurements for a single body-data
 * type, chosen by the "bodytype" intent extra and sent to the server as a numeric code.
 * onRefresh() and onLoadMoreRequested() set the inherited page counter and call getDate().
 * getDate() posts a "queryBodyDataPage" request whose result comes back to handlMessage() as
 * message 101. handlMessage() stamps each record with a year-month label, blanks repeated months
 * through the shared hashMap, and then either replaces the adapter's data on page 1 or appends to
 * it. An Otto RefreshEvent triggers the same refresh while this screen is on top.
 */
package com.example.commonapp.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthHistoryAdapter;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HealthHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private HealthHistoryAdapter adapter;
    /**
     * Holds only the most recently received page; each successful response replaces it rather than
     * adding to it.
     */
    private List<WeightBean> list = new ArrayList<>();
    /**
     * Numeric body-data code sent as "type"; it stays 0 if the extra matches none of the labels in
     * initDate().
     */
    private int type;
    /**
     * Year-month strings already labelled, used as a set; the stored values are always true.
     */
    private HashMap hashMap;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stops the refresh spinner for every message, successful or not, before the result is
        // examined.
        swipe.setRefreshing(false);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                // arg2 is read as the total record count and drives the last-page test in
                // onLoadMoreRequested().
                count = msg.arg2;
                list = (List<WeightBean>) msg.obj;
                if (page == 1 || hashMap == null) {
                    hashMap=new HashMap();
                }
                // keep the month label only on the first entry of each month
                for (WeightBean b : list) {
                    // The map is rebuilt only on a refresh, so month labels are deduplicated
                    // across all loaded pages.
                    b.date = stamp2ToDate(b.uploadTime);
                    if (!hashMap.containsKey(b.date)) {
                        hashMap.put(b.date,true);
                    }else {
                        // A repeated month gets a null label; for example, three records from one
                        // month followed by one from the next month keep labels only on the first
                        // and the fourth.
                        b.date=null;
                    }
                }
                // Page 1 replaces all rows; later pages append their rows and release the
                // load-more footer so another page can be requested.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                setEmptyView();
            } else {
                // On failure the inherited helpers mark the load-more as failed and give the
                // adapter its error view.
                failLoadMore(adapter);
                setErrorListView(adapter);
            }
        }
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_empty_nodata, false);
    }

    /**
     * Parses a millisecond epoch string and formats it as year-month in the device's default time
     * zone; a non-numeric string throws NumberFormatException.
     */
    public static String stamp2ToDate(String ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Long aLong = new Long(ms);
        return format.format(new Date(aLong));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_history;
    }
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the foreground instance reloads, so an event posted while another screen is on top
        // sends no request from here.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void initDate() {
        setTitle("历史数据");
        // Each of the eight recognised labels maps, in order, to a code from 1 to 8; the same
        // label is also passed to the adapter below.
        switch (getIntent().getStringExtra("bodytype")) {
            case "身高":
                type = 1;
                break;
            case "体重":
                type = 2;
                break;
            case "心率":
                type = 3;
                break;
            case "血氧":
                type = 4;
                break;
            case "血糖":
                type = 5;
                break;
            case "尿酸":
                type = 6;
                break;
            case "血压":
                type = 7;
                break;
            case "血脂":
                type = 8;
                break;
        }
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        // The adapter is built before onRefresh() because the response handler writes into it.
        adapter = new HealthHistoryAdapter(R.layout.item_health_history);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setBodyType(getIntent().getStringExtra("bodytype"));
        onRefresh();
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap();
            map.put("userPk", getIntent().getStringExtra("userpk"));
            // Asks for 100 records per page; pageNum starts at the value onRefresh() sets, which
            // is 1.
            map.put("pageSize", 100);
            map.put("pageNum", page);
            map.put("type", type);
            // The message is pre-tagged 101 to match the check in handlMessage(), and the
            // TypeToken supplies the List<WeightBean> element type for the response.
            AsyncTaskForPost task = new AsyncTaskForPost("queryBodyDataPage",
                    toJson(map), basehandler.obtainMessage(101), new TypeToken<List<WeightBean>>() {
            }.getType());
            task.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            // With no network, a toast is shown and any pending load-more is marked failed.
            Constant.showToast(R.string.no_netwowk);
            failLoadMore(adapter);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Total pages is the ceiling of count divided by pageSize. With count 250 and pageSize
        // 100, (249 / 100) + 1 = 3, so a request while on page 3 ends loading. With count 0 the
        // result is 1, so nothing is fetched after the first page.
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
            return;
        }
        page++;
        getDate();
    }
}
