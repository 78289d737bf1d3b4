/*
 * Lists entries that open either a family info screen or an organization info screen, fetched in
 * one unpaged request. getDate posts "selectOrganizationList" with an empty body, and the reply
 * arrives in handlMessage as what 101. handlMessage refills the list field and gives it to the
 * adapter. onItemClick reads that same field by position to choose a screen. Swipe refresh,
 * RefreshEvent, FamilyInfoEvent and FamilyUpdateEvent all lead to getDate.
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
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.FamilyInfoActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.OrgInfoActivity;
import com.example.commonapp.adapter.FamilyAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.FamilyUpdateEvent;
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

/**
 * 家庭
 */
public class FamilyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private FamilyAdapter adapter;
    /**
     * Holds the rows from the last successful reply; onItemClick indexes into it by adapter
     * position.
     */
    private List<FamilyBean> list = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                // arg1 1 means success. 1111 shows the empty view, and also opens ID verification
                // with "type" 2 only when the authentication flag is false. Any other value shows
                // the error view.
                if (msg.arg1 == 1) {
                    list.clear();
                    list.addAll((List<FamilyBean>) msg.obj);
                    adapter.setNewData(list);
                    setEmptyView();
                } else if (msg.arg1 == 1111) {
                    setEmptyView();
                    if (!AppCache.getBoolean("authentication", false))
                        startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                } else
                    setErrorListView(adapter);
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (isActivityTop()) {
            onRefresh();
        }
    }

    /**
     * Info and update events reload through getDate directly, so no spinner is shown for them.
     */
    @Subscribe
    public void onFamilyInfoEvent(FamilyInfoEvent event) {
        getDate();
    }

    @Subscribe
    public void onFamilyUpdateEvent(FamilyUpdateEvent event) {
        getDate();
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_recycleview;
    }

    public static FamilyFragment newInstance(int type) {
        FamilyFragment fragment = new FamilyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initDate() {
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The "type" argument goes only to the adapter; this fragment uses it nowhere else.
        adapter = new FamilyAdapter(R.layout.item_myfamily, getArguments().getInt("type"));
        recyclerView.setAdapter(adapter);
        onRefresh();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_family_empty, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // ClickUtil.isFastClick drops rapid repeat taps, so a double tap does not open two detail
        // screens.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Type 1 opens FamilyInfoActivity with "type" 1 when created is true, otherwise 2, plus
        // familyPk as "id". Type 0 opens OrgInfoActivity with comId. Any other type does nothing.
        if (list.get(position).type == 1)
            startActivity(new Intent(mContext, FamilyInfoActivity.class).
                    putExtra("type", list.get(position).created ? 1 : 2).putExtra("id", list.get(position).familyPk));
        else if (list.get(position).type == 0)
            startActivity(new Intent(mContext, OrgInfoActivity.class).putExtra("id", list.get(position).comId));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getDate();
    }

    /**
     * Sends no paging fields, so each call replaces the whole list instead of adding a page.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> headerMap = new HashMap<>();
            new AsyncTaskForPost("selectOrganizationList",
                    toJson(headerMap), basehandler.obtainMessage(101),
                    new TypeToken<List<FamilyBean>>() {
                    }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

}
