/*
 * Loads the account's device groups by posting "selectEquipmentsCount" with empty parameters and
 * shows them in a swipe-refreshable list. handlMessage fills the list from reply message 101.
 * Tapping a row opens DeviceListDetailActivity with the group's equipmentGroupingPk and a type
 * code. The list reloads on swipe, on RefreshEvent while this activity is on top, and on any
 * device bind or unbind event.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.DeviceListAdapter;
import com.example.commonapp.bean.DeviceBean;
import com.example.commonapp.event.DeviceBindEvent;
import com.example.commonapp.event.DeviceUnbindEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Backing data for the adapter; row positions in onItemClick index into it.
     */
    private List<DeviceBean> list = new ArrayList<>();
    private DeviceListAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    list.clear();
                    list.addAll((List<DeviceBean>) msg.obj);
                    // arg1 == 1 marks success. The same list instance is handed back to the
                    // adapter after being refilled.
                    adapter.setNewData(list);
                } else {
                    setErrorListView(adapter);
                }
                break;
        }

    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the activity in front reacts to the general refresh event.
        if (isActivityTop())
            getDate();
    }

    @Subscribe
    public void onDeviceBindEvent(DeviceBindEvent event) {
        // A bind elsewhere changes device counts, so the groups are reloaded.
        getDate();
    }

    @Subscribe
    public void onDeviceUnbindEvent(DeviceUnbindEvent event) {
        // DeviceListDetailActivity posts this event after a successful unbind, which triggers a
        // reload here.
        getDate();
    }

    @Override
    public void initDate() {
        setTitle(R.string.device_list_title);
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        adapter = new DeviceListAdapter(R.layout.item_device_list);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Initial load runs through onRefresh, the same path as a swipe.
        onRefresh();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_device_list;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    private void getDate() {

        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            // Sends no parameters; the reply is parsed as List<DeviceBean> and delivered as
            // message 101.
            new AsyncTaskForPost("selectEquipmentsCount",
                    toJson(params), basehandler.obtainMessage(101), new TypeToken<List<DeviceBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtil.isFastClick())
            return;
        // The first row gets type 2 and every other row gets type 3, so the third row passes 3.
        // The detail screen forwards this type to QRActivity.
        startActivity(new Intent(mContext, DeviceListDetailActivity.class).putExtra("id", list.get(position).equipmentGroupingPk).putExtra("type", position == 0 ? 2 : 3));
    }
}
