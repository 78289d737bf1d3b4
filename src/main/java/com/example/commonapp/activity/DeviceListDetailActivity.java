/*
 * Lists the account's bound devices by posting "selectAllEquipmentsByAccountId". A child click on
 * a row opens a confirmation dialog that unbinds that device through "unbundleEquipment". A
 * successful unbind reloads the list, posts DeviceUnbindEvent for other screens and shows a toast.
 * The done button checks storage and camera permissions and then opens QRActivity with the "type"
 * extra this screen received. Replies come back through basehandler as message 101 for the list
 * and 102 for an unbind.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.DeviceListDetailAdapter;
import com.example.commonapp.bean.DeviceBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.DeviceBindEvent;
import com.example.commonapp.event.DeviceUnbindEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceListDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * Rows in the adapter and positions in onItemChildClick index into this list.
     */
    private List<DeviceBean> list = new ArrayList<>();
    private DeviceListDetailAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Clears the swipe spinner for both list and unbind replies.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    list.clear();
                    list.addAll((List<DeviceBean>) msg.obj);
                    adapter.setNewData(list);
                    // The empty view is built after new data is set, so an empty result shows the
                    // device-empty layout instead of a blank list.
                    setEmptyView();
                } else
                    setErrorListView(adapter);
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // Reloads this list first, then notifies other screens such as
                    // DeviceListActivity.
                    getDate();
                    BusProvider.getInstance().post(new DeviceUnbindEvent());
                    Constant.showToast("已解绑");
                } else
                    Constant.showToast(msg.obj.toString());
                break;
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        // Shows content posted by other screens as an alert while this activity is subscribed.
        toastAlert(event.getContent());
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (isActivityTop())
            getDate();
    }

    @Subscribe
    public void onDeviceBindEvent(DeviceBindEvent event) {
        getDate();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_device_list_detail;
    }

    @Override
    public void initDate() {
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        adapter = new DeviceListDetailAdapter(R.layout.item_device_list_detail2);
        // Only child clicks are registered, so unbinding starts from whichever row child views the
        // adapter makes clickable, not from a tap on the row itself.
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        // Inflated without a parent; the adapter attaches it as the empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ((ImageView) view.findViewById(R.id.img_empty)).setImageResource(R.drawable.icon_device_empty);
        ((TextView) view.findViewById(R.id.tv_empty)).setVisibility(View.VISIBLE);
        // Hides the empty layout's own button, since this screen has its own done button for
        // adding devices.
        view.findViewById(R.id.btn_done).setVisibility(View.GONE);
        adapter.setEmptyView(view);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        // The dialog text fills the user's real name and IMEI into a resource string and renders
        // it as HTML. The confirm listener reads list.get(position) only when tapped, so it uses
        // whatever list is current at that moment.
        DialogUtil.showUnbindDeviceDialog(mContext, "解绑设备", Html.fromHtml(String.format(mContext.getString(R.string.device_unbind_tip), list.get(position).userRealName, list.get(position).equipmentImei)), getString(R.string.device_unbind_tip2), getString(R.string.device_unbind_tip1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbind(list.get(position));
            }
        });
    }

    @OnClick({R.id.btn_left_1, R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                // The back button closes only this screen.
                finish();
                break;
            case R.id.btn_done:
                if (ClickUtil.isFastClick())
                    return;
                // QRActivity starts only if checkPermisiion returns true for storage and camera.
                // The type comes from the launching intent, or -1 if it is missing.
                if (Constant.checkPermisiion(btnDone, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    startActivity(new Intent(mContext, QRActivity.class).putExtra("type", getIntent().getIntExtra("type", -1)));
                }

                break;
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            new AsyncTaskForPost("selectAllEquipmentsByAccountId",
                    toJson(params), basehandler.obtainMessage(101), new TypeToken<List<DeviceBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    private void unbind(DeviceBean deviceBean) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            // The binding to remove is identified by device IMEI, user and group together.
            params.put("equipmentImei", deviceBean.equipmentImei);
            params.put("userPk", deviceBean.userPk);
            params.put("equipmentGroupingPk", deviceBean.equipmentGroupingPk);
            // No result type is given; the outcome arrives as message 102.
            new AsyncTaskForPost("unbundleEquipment",
                    toJson(params), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

}
