/*
 * Shows the families a user has joined in a pull-to-refresh list and lets the user leave one. The
 * user key comes from the launching intent's "id" extra. Loading and leaving both post JSON
 * through AsyncTaskForPost with a message from basehandler. The reply comes back through
 * handlMessage, where what 101 is the list load, 102 is the leave request, and an arg1 of 1 marks
 * success. A RefreshEvent on the Otto bus reloads the list, but only while this activity is on
 * top.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.FamilyListAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭列表
 */

public class FamilyListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private FamilyListAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so positions in onItemChildClick index
     * straight into it.
     */
    private List<FamilyBean> list = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_family_list;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stopped before the switch so the spinner ends on any reply, whether success or failure.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    list.clear();
                    // Cleared and refilled in place rather than replaced, which keeps the
                    // reference the adapter already holds.
                    list.addAll((List<FamilyBean>) msg.obj);
                    adapter.setNewData(list);
                    setEmptyView();
                } else {
                    setErrorListView(adapter);
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // After leaving, the list is reloaded so the family disappears, then
                    // QrResultActivity opens with type 8.
                    getDate();
                    startActivity(new Intent(mContext, QrResultActivity.class).putExtra("type",8));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }


    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Ignored while another screen sits above this one.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_family_empty2, false);
    }

    @Override
    public void initDate() {
        setTitle("加入的家庭");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        // The adapter and listeners are wired before onRefresh, so the first reply has a list to
        // fill.
        adapter = new FamilyListAdapter(R.layout.item_family_list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a row opens the leave confirmation. The dialog shows the family name
        // in its highlighted line, and familyPk is read from list when Exit is pressed.
        super.onItemChildClick(adapter, view, position);
        //退出家庭
        DialogUtil.showMessageConfirm(mContext, "退出家庭", Html.fromHtml("确定退出家庭<br><font color='#ffc90e'>[" + list.get(position).familyName + "]</font><br>退出后将无法进行家庭监测"), getString(R.string.cancel), getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(list.get(position).familyPk);
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    //数据
    private void getDate() {
        // Without network only a toast appears, and no message reaches handlMessage.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            // The TypeToken carries List<FamilyBean>, matching the cast done for what 101.
            new AsyncTaskForPost("queryJoinedFamiliesList", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<FamilyBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    //退出
    private void exit(String familyPk) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            map.put("familyPk", familyPk);
            // No result type is passed here, since case 102 reads only arg1 and, on failure, obj
            // as text.
            new AsyncTaskForPost("leaveTheFamily", toJson(map), basehandler.obtainMessage(102),null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


}
