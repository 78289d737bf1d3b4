/*
 * Shows a refreshable list of members for the device group stored in AppCache under "devicetype".
 * The user can select one member who is not already bound to equipment. That member's userPk and
 * the incoming "num" extra are then passed to DeviceVerfyActivity. Network calls run as
 * AsyncTaskForPost on Constant.threadPoolExecutor and reply through basehandler messages, which
 * handlMessage handles: 101 for the member list and 102 for binding. selectMembersPos is the state
 * that onItemClick, handlMessage and the done button share, and it decides whether the button is
 * enabled.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.DeviceAddUsersAdapter;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.event.ContactInfoEvent;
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

public class DeviceAddUsersActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_right_2)
    ImageView btnRight2;
    DeviceAddUsersAdapter adapter;
    private List<MembersBean> membersBeanList = new ArrayList<>();
    /**
     * Index of the one selected member in membersBeanList, or -1 when nothing is selected. It is
     * reset whenever the list is reloaded.
     */
    private int selectMembersPos = -1;


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Dismissed for every reply, because bind shows this dialog before posting.
        mProgressLoadingDialog.dismiss();
        Constant.print("步骤2");
        // Stops the swipe spinner whichever request replied.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // The old selection is cleared with the list: a stale index would point at a
                    // different member in the new data.
                    membersBeanList.clear();
                    selectMembersPos = -1;
                    btnDone.setEnabled(false);
                    // arg1 == 1 marks success, and obj then holds the List<MembersBean> parsed
                    // with the TypeToken passed in getDate.
                    membersBeanList.addAll((List<MembersBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                } else
                    setErrorListView(adapter);
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // After a successful bind, this opens QrResultActivity with type 1 and status
                    // 0, then closes this screen.
                    startActivity(new Intent(mContext, QrResultActivity.class).putExtra("type", 1).putExtra("status", 0));
                    finish();
                } else if (msg.arg1 == 1111) {
                    Constant.showToast(msg.obj.toString());
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }

    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads only while this activity is in front, so screens further back do not all refresh
        // at once.
        if (isActivityTop())
            getDate();
    }

    @Subscribe
    public void onContactInfoEvent(ContactInfoEvent event) {
        getDate();
    }

    @Override
    public void initDate() {
        setTitle("选择被添加人员");
        setRight2Btn(R.drawable.icon_friends_add);
        btnRight2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.font_color_blue)));
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceAddUsersAdapter(R.layout.item_friends);
        // The adapter is given the same list instance, so the later clear/addAll plus
        // notifyDataSetChanged updates it in place.
        adapter.setNewData(membersBeanList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // First load goes through onRefresh, so it follows the same path as a swipe.
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Members already bound to equipment cannot be selected and leave the selection unchanged.
        if (membersBeanList.get(position).izBindEquipment)
            return;
        // Single-choice toggle. With member 2 selected, tapping 5 deselects 2 and selects 5.
        // Tapping 5 again turns it off and sets the index back to -1.
        if (selectMembersPos != -1) {
            if (selectMembersPos != position) {
                membersBeanList.get(selectMembersPos).isSelect = false;
                membersBeanList.get(position).isSelect = true;
                selectMembersPos = position;
            } else {
                membersBeanList.get(position).isSelect = !membersBeanList.get(position).isSelect;
                selectMembersPos = -1;
            }
        } else {
            membersBeanList.get(position).isSelect = true;
            selectMembersPos = position;
        }
        adapter.notifyDataSetChanged();
        // Done is enabled only while a member is selected, which keeps selectMembersPos valid in
        // onViewClicked.
        btnDone.setEnabled(selectMembersPos >= 0);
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
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            // The group key comes from the app-wide cache and must be set before this screen
            // loads.
            params.put("equipmentGroupingPk", AppCache.get("devicetype"));
            // The reply is parsed as List<MembersBean> and delivered as message 101.
            new AsyncTaskForPost("selectUserBindEquipmentByAccountId",
                    toJson(params), basehandler.obtainMessage(101), new TypeToken<List<MembersBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    private void bind() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("equipmentImei", getIntent().getStringExtra("num"));
            // Needs a selection: it reads the member at selectMembersPos.
            params.put("userPk", membersBeanList.get(selectMembersPos).userPk);
            params.put("equipmentGroupingPk", AppCache.get("devicetype"));
            // No result type is given; the reply arrives as message 102.
            new AsyncTaskForPost("bindingEquipment",
                    toJson(params), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else
            Constant.showToast(R.string.no_netwowk);
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        // The top-right button opens the user creation screen.
        jumpToActivity(CreatUserActivity.class);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_device_add_users;
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // Repeated taps within ClickUtil's interval are ignored.
        if (ClickUtil.isFastClick())
            return;
        // Forwards the selected userPk and the device number this screen received in "num".
        startActivity(new Intent(mContext, DeviceVerfyActivity.class)
                .putExtra("userpk", membersBeanList.get(selectMembersPos).userPk).putExtra("num", getIntent().getStringExtra("num")));
    }
}
