/*
 * Lists the messages of one DuTie entry page by page, with pull-to-refresh and load-more.
 * onRefresh resets page to 1, and getDate posts the page request, whose reply comes back as
 * message 101. There each message gets a date label only if it is the first of its day, and the
 * page either replaces or extends the adapter data. The count from the reply bounds how far
 * load-more goes. The right button opens the details screen, and a DutieEvent of type 2 closes
 * this one.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.DuTieMsgAdapter;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.event.DutieEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DutieMsgActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private DuTieMsgAdapter adapter;

    private List<DuTieBean> list = new ArrayList<>();
    private HashMap hashMap;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The refresh indicator stops on every reply, success or failure.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // arg2 carries the total message count that onLoadMoreRequested uses to find
                    // the last page.
                    count = msg.arg2;
                    list = (List<DuTieBean>) msg.obj;

                    // show each date only on the first message of that day
                    if (page == 1 || hashMap == null) {
                        hashMap = new HashMap();
                    }
                    // hashMap is rebuilt only for page 1. So on a later page, a day already shown
                    // earlier does not carry its date again.
                    for (DuTieBean bean : list) {
                        // For example, with two messages on the same day, the first keeps its date
                        // and records it, and the second has its date set to null.
                        bean.date = DateUtil.stamp2ToDate(bean.createTime);
                        if (hashMap.containsKey(bean.date)) {
                            bean.date = null;
                        } else {
                            hashMap.put(bean.date, true);
                        }
                    }

                    if (page == 1) {
                        // Page 1 replaces all rows. Later pages append and mark the load-more
                        // request complete.
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                } else {
                    Constant.showToast(msg.obj.toString());
                    failLoadMore(adapter);
                }
                break;
        }
    }

    @Subscribe
    public void onDutieEvent(DutieEvent event) {
        // Type 2 is posted by DutieDetailActivity after disbanding, so this list closes with the
        // entry.
        if (event.getType() == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dutie_msg;
    }

    @Override
    public void initDate() {
        setTitle(getIntent().getStringExtra("name"));
        setRight2Btn(R.drawable.icon_more);
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        adapter = new DuTieMsgAdapter(R.layout.item_dutie_msg);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // An empty list is shown until the first reply arrives.
        adapter.setNewData(list);
        onRefresh();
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
        // The page count is (count - 1) / pageSize + 1. With count 25 and pageSize 10 this gives
        // 24/10 + 1 = 3. With count 0 it gives 1, because -1/10 is 0 in Java, so load-more ends at
        // once.
        if (page >= ((count - 1) / pageSize + 1)) {
            adapter.loadMoreEnd();
        } else {
            // page is raised before the request, and the reply handler reads it to choose between
            // replacing and appending.
            page++;
            getDate();
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap params = new HashMap();
            params.put("pageSize", pageSize);
            params.put("pageNum", page);
            params.put("postBarId", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("postBarInfoList", toJson(params), basehandler.obtainMessage(101), new TypeToken<List<DuTieBean>>() {
            }.getType());
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});
        } else {
            // When offline, both a toast and failLoadMore run, the same as for a failed reply.
            Constant.showToast(R.string.no_netwowk);
            failLoadMore(adapter);
        }
    }


    @Override
    protected void doRight2() {
        super.doRight2();
        // The same "id" extra is forwarded so the details screen loads this entry.
        startActivity(new Intent(mContext, DutieDetailActivity.class).putExtra("id", getIntent().getStringExtra("id")));
    }


}
