/*
 * Shows a paged pull-to-refresh list of information items whose rows open in WebViewActivity.
 * getDate posts pageSize and pageNum to selectPageInformation. The reply reaches handlMessage as
 * message 101, with a RecommendBean list in obj and the total count in arg2. The shared page and
 * count fields decide whether a result replaces or extends the list, and when loading more stops.
 * Refreshes come from the swipe gesture, initDate, a RefreshEvent while the activity is on top,
 * and ResumeEvent, LogInEvent and LogOutEvent.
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
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.adapter.RecommendAdapter;
import com.example.commonapp.bean.RecommendBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ResumeEvent;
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

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private List<RecommendBean> list = new ArrayList<>();
    private RecommendAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Logs a marker on every resume.
        Constant.print("碎片RecommendFragment");
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // Total row count, which onLoadMoreRequested uses to find the last page.
                    count = msg.arg2;
                    if (page == 1) {
                        list.clear();
                        list.addAll((List<RecommendBean>) msg.obj);
                        // Rows whose izTop is "1" are switched to itemType 2 before the adapter
                        // gets them. Only page 1 rows pass through this loop, so appended pages
                        // keep their parsed itemType.
                        for (RecommendBean data : list) {
                            if ("1".equals(data.izTop)) {
                                data.itemType = 2;
                            }
                        }
                        adapter.setNewData(list);
                    } else {
                        adapter.addData((List<RecommendBean>) msg.obj);
                        adapter.loadMoreComplete();
                    }
                    setEmptyView();
                } else {
                    // On failure, this ends any pending load-more and shows the error view.
                    failLoadMore(adapter);
                    setErrorListView(adapter);
                }
                break;
        }
    }

    @Subscribe
    public void onResumeEvent(ResumeEvent resumeEvent) {
        // ResumeEvent, LogInEvent and LogOutEvent all reload page 1 without starting the spinner
        // and without the isActivityTop check used for RefreshEvent.
        onRefresh();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe
    public void onLogInEvent(LogInEvent logInEvent) {
        onRefresh();
    }

    @Subscribe
    public void onLogOutEvent(LogOutEvent logOutEvent) {
        onRefresh();
    }

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initDate() {
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on list itself, so setNewData(list) on page 1 hands it the same
        // object.
        adapter = new RecommendAdapter(list);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemClick(baseQuickAdapter, view, position);
        // Repeated taps within ClickUtil's interval are dropped.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Opens with type 2, the row's informationHtml as the url, and the whole row under "data".
        startActivity(new Intent(mContext, WebViewActivity.class)
                .putExtra("type", 2)
                .putExtra("url", list.get(position).informationHtml)
                .putExtra("data", list.get(position)));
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
        // Uses the same page rule as the message list: 23 rows with pageSize 10 gives 22 / 10 + 1
        // = 3 pages. Once page 3 is reached, the footer ends with loadMoreEnd(true).
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd(true);
        } else {
            page++;
            getDate();
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageSize", pageSize);
            map.put("pageNum", page);
            new AsyncTaskForPost("selectPageInformation",
                    toJson(map),
                    basehandler.obtainMessage(101),
                    new TypeToken<List<RecommendBean>>() {
                    }.getType()).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
            // When offline, a toast is shown and any pending load-more is marked as failed, so the
            // footer stops waiting.
            failLoadMore(adapter);
        }
    }
}
