/*
 * Loads the whole organisation list in one request, with no paging, and shows it in a
 * pull-to-refresh list whose rows open OrgInfoActivity. getDate posts an empty JSON body to
 * selectOrganizationList. The reply reaches handlMessage as message 101, holding the parsed
 * OrgBean list, which replaces all rows. Refreshes come from the swipe gesture, initDate, a
 * RefreshEvent while the activity is on top, and OrgInfoEvent.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.OrgInfoActivity;
import com.example.commonapp.adapter.OrgAdapter;
import com.example.commonapp.bean.OrgBean;
import com.example.commonapp.event.OrgInfoEvent;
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
import java.util.Map;

public class OrgFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private List<OrgBean> list = new ArrayList<>();
    private OrgAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stops the spinner for any result, success or failure.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // Each success replaces the whole list, since there are no later pages to
                    // append.
                    list.clear();
                    list.addAll((List<OrgBean>) msg.obj);
                    adapter.setNewData(list);
                    setEmptyView();
                } else {
                    setErrorListView(adapter);
                }
                break;
        }
    }

    @Subscribe
    public void onOrgInfoEvent(OrgInfoEvent orgInfoEvent) {
        // Refetches without starting the spinner, and without the isActivityTop check that
        // onRefreshEvent makes.
        getDate();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Use this to create the fragment, since initDate reads "type" from the arguments and passes
     * it to OrgAdapter.
     */
    public static OrgFragment newInstance(int type) {
        OrgFragment fragment = new OrgFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initDate() {
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrgAdapter(R.layout.item_myorg, getArguments().getInt("type"));
        recyclerView.setAdapter(adapter);
        onRefresh();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setEmptyView() {
        // Also stops the spinner, then runs the base version before setting the organisation empty
        // image.
        swipe.setRefreshing(false);
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_org_empty, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemClick(baseQuickAdapter, view, position);
        // Repeated taps within ClickUtil's interval are dropped, so one tap opens one detail
        // screen.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The detail screen receives the row's comId under "id".
        startActivity(new Intent(mContext, OrgInfoActivity.class)
                .putExtra("id", list.get(position).comId));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    private void getDate() {
        // When offline, only a toast is shown and no request is sent.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            new AsyncTaskForPost("selectOrganizationList",
                    toJson(map),
                    basehandler.obtainMessage(101),
                    new TypeToken<List<OrgBean>>() {
                    }.getType()).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
