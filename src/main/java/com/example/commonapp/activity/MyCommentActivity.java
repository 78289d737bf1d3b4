/*
 * Lists the user's own posts with pull-to-refresh, paging and delete. getDate and delete build
 * JSON maps and run AsyncTaskForPost on the shared thread pool, against "myArticle" and
 * "deleteArticle". Each reply lands in basehandler as what 101 or what 102. handlMessage fills or
 * extends the adapter, and after a successful delete it removes the row stored in selectPosition.
 * Tapping a row opens the post's comment thread.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.MyCommentAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态
 */
public class MyCommentActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MyCommentAdapter adapter;
    /**
     * The row chosen for deletion, set just before the request so that the 102 reply knows which
     * row to drop. A second delete started before the first reply arrives overwrites it.
     */
    private int selectPosition;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Every reply ends the refresh spinner.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // Success is marked by arg1 == 1, and arg2 is the total post count used to
                    // find the last page.
                    count = msg.arg2;

                    List<TalkBean> list = (List<TalkBean>) msg.obj;
                    // Page 1 replaces the rows, while later pages are appended and the load-more
                    // footer is closed.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                    // Goes through the override below, so the empty view uses this screen's own
                    // image.
                    setEmptyView();
                } else {
                    failLoadMore(adapter);
                    setErrorListView(adapter);
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // The stored position decides which row goes, because this reply's arg2 is not
                    // read.
                    adapter.remove(selectPosition);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the foreground screen reloads. Unlike the message lists, the spinner is not
        // switched on first.
        if (isActivityTop()) {
            onRefresh();
        }
    }

    @Override
    public void setEmptyView() {
        // Runs the base behaviour first, then puts this list's empty image on the adapter.
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_empty_mycomment, false);
    }


    @Override
    public void initDate() {
        setTitle("我的动态");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyCommentAdapter(R.layout.item_my_comment);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Taps in quick succession are ignored, so the thread is not opened twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        startActivity(new Intent(mContext, TalkCommentActivity.class)
                .putExtra("id", ((TalkBean) adapter.getData().get(position)).id)
                .putExtra("type", 1));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.tv_delete:
                DialogUtil.showMessageConfirm(mContext,"",
                        new SpannableString("确定删除这条动态吗?"), mContext.getString(R.string.cancel),
                        mContext.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set only on confirm, so cancelling the dialog leaves the earlier
                                // value in place.
                                selectPosition = position;
                                delete(((TalkBean) adapter.getData().get(position)).id);
                            }
                        });

                break;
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
        // The last page is count/pageSize rounded up. For count 21 and pageSize 10, 20/10+1 gives
        // 3, so load-more ends once page 3 is shown.
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
        } else {
            page = page + 1;
            getDate();
        }
    }

    private void getDate() {
        // With no network no request is sent: a toast is shown and a pending load-more is undone.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            // The server pages by pageNum and pageSize. The TypeToken tells the task to parse the
            // reply as a list of TalkBean.
            map.put("pageSize", pageSize);
            map.put("pageNum", page);
            new AsyncTaskForPost("myArticle", toJson(map), basehandler.obtainMessage(101)
                    , new TypeToken<List<TalkBean>>() {
            }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            failLoadMore(adapter);
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void delete(String id) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("articleId", id);
            // No result type is passed, since handlMessage reads only success or failure for a
            // delete.
            new AsyncTaskForPost("deleteArticle", toJson(map), basehandler.obtainMessage(102), null)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            // When offline nothing is sent, so no row is removed even though selectPosition is
            // already set.
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_comment;
    }

}
