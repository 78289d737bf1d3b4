/*
 * Lists like and comment messages, always requested as message type 3, with pull-to-refresh,
 * paging and delete. onRefresh or onLoadMoreRequested sets the inherited page and calls getDate,
 * and UrlRequest reports to basehandler. handlMessage fills or extends the adapter on what 101 and
 * drops a deleted row on what 105. Tapping a row opens TalkCommentActivity on the related item,
 * and ToastEvent posts are shown as alerts.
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
import com.example.commonapp.adapter.MsgZanAdapter;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞消息
 */
public class MsgZanActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MsgZanAdapter adapter;
    /**
     * Holds the first page's rows and is the list from which a delete reads the message id by
     * position.
     */
    private List<MsgBean> list = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Every reply ends the refresh spinner.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // Success is marked by arg1 == 1. arg2 is the total count that limits
                    // load-more.
                    count = msg.arg2;

                    // Page 1 replaces the rows, while later pages are appended and the footer is
                    // closed.
                    if (page == 1) {
                        list.clear();
                        list.addAll((List<MsgBean>) msg.obj);
                        adapter.setNewData(list);
                    } else {
                        adapter.addData((List<MsgBean>) msg.obj);
                        adapter.loadMoreComplete();
                    }
                    setEmptyView(adapter, R.drawable.icon_msg_empty, false);
                } else {
                    failLoadMore(adapter);
                    setErrorListView(adapter);
                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    // arg2 is the row index to drop. The empty view is then reapplied in case no
                    // rows remain.
                    adapter.remove(msg.arg2);
                    setEmptyView(adapter, R.drawable.icon_msg_empty, false);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the foreground screen reloads.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }


    @Override
    public void initDate() {
        setTitle("点赞和评论");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MsgZanAdapter(R.layout.item_msg_zan);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.tv_delete:
                DialogUtil.showExitDialog(mContext, "提示", Html.fromHtml("确认删除此条消息吗?")
                        , "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Runs only after confirmation, using the position captured at
                                // click time.
                                UrlRequest.deleteMessage(mContext, basehandler, list.get(position).id, position);
                            }
                        });
                break;
            case R.id.lin_item:
                // The message's alternate parameter becomes the thread id, and type 1 matches what
                // MyCommentActivity sends for its rows.
                startActivity(new Intent(mContext, TalkCommentActivity.class)
                        .putExtra("id", ((MsgBean) adapter.getData().get(position)).messageAlternateParameters)
                        .putExtra("type", 1));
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
        // With count 7 and pageSize 10, 6/10+1 gives 1, so the footer ends right after the first
        // page.
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
        } else {
            page = page + 1;
            getDate();
        }
    }

    private void getDate() {
        // Type 3 is the fixed message kind this screen shows.
        UrlRequest.getMessage(mContext, basehandler, 3, pageSize, page);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_zan;
    }


}
