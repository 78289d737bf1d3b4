/*
 * Shows a paged list of posts of one kind, chosen by the "type" argument, with pull to refresh,
 * load more and a pin toggle on each row. getDate, DuTieTop and DuTieBottom post requests on
 * Constant.threadPoolExecutor. Each passes a basehandler message with its own what code: 101 for
 * the list, 102 for pin and 103 for unpin. handlMessage turns each reply into adapter changes.
 * page and count are shared between the list request, its reply and onLoadMoreRequested, while
 * selectPosition links a row tap to the pin reply.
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
import com.example.commonapp.activity.CreatDutieActivity;
import com.example.commonapp.activity.DutieMsgActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.adapter.DuTieAdapter;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.event.DutieEvent;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

public class DuTieFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private DuTieAdapter adapter;
    /**
     * Row index from the latest onItemChildClick; the 102 and 103 reply branches read it back to
     * find the row to move.
     */
    private int selectPosition;
    /**
     * Read from the arguments in initDate, sent as the request's "type" field, and used in
     * setEmptyView to choose which empty view to show.
     */
    private int type;

    @Override
    public void onResume() {
        super.onResume();
        Constant.print("碎片DuTieFragment");
    }

    /**
     * Every reply stops the refresh spinner first. For 101, arg1 1 means success with the total
     * count in arg2, 1111 means a server message shown as a toast, and any other value shows the
     * error view.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // Stores the server's total row count, which onLoadMoreRequested uses to work
                    // out the last page.
                    count = msg.arg2;
                    // Page 1 comes from a refresh and replaces all rows; later pages append and
                    // close the loading footer.
                    if (page == 1) {
                        adapter.setNewData((List<DuTieBean>) msg.obj);
                    } else {
                        adapter.addData((List<DuTieBean>) msg.obj);
                        adapter.loadMoreComplete();
                    }
                    setEmptyView();
                } else if (msg.arg1 == 1111) {
                    Constant.showToast(msg.obj.toString());
                } else {
                    setErrorListView(adapter);
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // Pinning marks the row izTop "1", moves it to index 0 and scrolls up so the
                    // moved row is in view.
                    DuTieBean bean = adapter.getData().get(selectPosition);
                    bean.izTop = "1";
                    adapter.remove(selectPosition);
                    adapter.addData(0, bean);
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    // Unpinning marks the row izTop "0" and moves it to the end of the list.
                    DuTieBean bean = adapter.getData().get(selectPosition);
                    bean.izTop = "0";
                    adapter.remove(selectPosition);
                    adapter.addData(bean);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Acts only when isActivityTop() is true, and turns on the spinner itself because no swipe
     * started this refresh.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe
    public void onDutieCreatEvent(DutieEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Subscribe
    public void onLogInEvent(LogInEvent event) {
        onRefresh();
    }

    /**
     * Logout empties the rows in place without sending a request.
     */
    @Subscribe
    public void onLogOutEvent(LogOutEvent event) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dutie;
    }

    public static DuTieFragment newInstance(int type) {
        DuTieFragment fragment = new DuTieFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initDate() {
        // type must be read before onRefresh at the end of this method, because getDate sends it.
        type = getArguments().getInt("type");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DuTieAdapter(R.layout.item_dutie);
        // This fragment acts as the refresh, load-more and child-click listener through the
        // callbacks overridden below.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        selectPosition = position;
        DuTieBean bean = (DuTieBean) adapter.getData().get(selectPosition);
        if (view.getId() == R.id.lin_item) {
            startActivity(new Intent(mContext, DutieMsgActivity.class).putExtra("id", bean.postBarId).putExtra("name", bean.postBarName));
        } else if (view.getId() == R.id.tv_top) {
            if (bean.izTop.equals("0"))
                DuTieTop(bean.postBarId);
            else DuTieBottom(bean.postBarId);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getDate();
    }

    /**
     * Last page = (count - 1) / pageSize + 1, using integer division. With pageSize 10 and count
     * 25 that is 24/10 + 1 = 3, so loading stops once page is 3. With count 0, -1/10 is 0, so the
     * result is 1 and the first page already ends loading.
     */
    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
        } else {
            page++;
            getDate();
        }
    }

    /**
     * A logged-out or unverified user gets no request, only the empty view. Otherwise the body
     * carries type, pageSize and pageNum, and the TypeToken tells AsyncTaskForPost to parse the
     * reply into List<DuTieBean>.
     */
    private void getDate() {
        if (!isLogin()) {
            swipe.setRefreshing(false);
            setEmptyView();
            return;
        }
        if (!AppCache.getBoolean("authentication",false)){
            swipe.setRefreshing(false);
            setEmptyView();
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> headerMap = new HashMap<>();
            headerMap.put("type", type + "");
            headerMap.put("pageSize", pageSize);
            headerMap.put("pageNum", page);
            new AsyncTaskForPost("selectJoinList",
                    toJson(headerMap), basehandler.obtainMessage(101), new TypeToken<List<DuTieBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
            swipe.setRefreshing(false);
            failLoadMore(adapter);
        }
    }

    /**
     * No result type is given because the 102 branch uses only arg1 and the message text; the row
     * moved is the one at selectPosition.
     */
    private void DuTieTop(String postBarId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> headerMap = new HashMap<>();
            headerMap.put("postBarId", postBarId);
            new AsyncTaskForPost("topPostBar",
                    toJson(headerMap), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void DuTieBottom(String postBarId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> headerMap = new HashMap<>();
            headerMap.put("postBarId", postBarId);
            new AsyncTaskForPost("cancelTopPostBar",
                    toJson(headerMap), basehandler.obtainMessage(103), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * The empty view depends on type. Type 0 shows only an image. Type 1 adds a button to the
     * create screen. Type 2's button checks login and then the authentication flag before opening
     * the create screen. Any other type gets only the base class behaviour.
     */
    @Override
    public void setEmptyView() {
        super.setEmptyView();
        switch (type) {
            case 0:
                setEmptyView(adapter, R.drawable.icon_dutiejoin_empty, false);
                break;
            case 1:
                setEmptyViewTwo(adapter, R.drawable.icon_dutiecreat_empty, "创建", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(CreatDutieActivity.class);
                    }
                });
                break;
            case 2:
                setEmptyView(adapter, R.drawable.icon_dutie_empty, "建立度贴", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            if (AppCache.getBoolean("authentication", false))
                                jumpToActivity(CreatDutieActivity.class);
                            else {
                                startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                            }
                        } else jumptoLogin();
                    }
                });
                break;
        }
    }
}
