/*
 * Shows one kind of system message, chosen by the int type argument, as a paged pull-to-refresh
 * list whose rows can be confirmed, deleted or opened. Results come back as Messages handled in
 * handlMessage: 101 carries a page of MsgBean rows, 102 the outcome of a confirmation, and 105
 * removes a row. The list, page, count and selectPosition fields are shared between the click
 * handlers and handlMessage. The click handlers read rows from list by adapter position. Refreshes
 * come from the swipe gesture, from a RefreshEvent on the bus, and once from initDate.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.adapter.MsgSystemAdapter;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.DotEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSystemFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Handed to the adapter for page 1. Click handlers read rows from it by adapter position, so
     * it has to stay in step with what the adapter shows.
     */
    private List<MsgBean> list = new ArrayList<>();
    private MsgSystemAdapter adapter;
    /**
     * Read from the arguments in initDate and sent with every fetch, so each instance loads only
     * its own kind of message.
     */
    private int type;
    /**
     * Row of the most recently confirmed request. The 102 success branch marks and redraws this
     * row, so it must be set before the request is sent.
     */
    private int selectPosition;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stopped before the switch, so the spinner ends for every result, including confirmations
        // and deletes.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // arg2 carries the total row count that onLoadMoreRequested uses to detect the
                    // last page.
                    count = msg.arg2;
                    // Page 1 replaces all rows, which is a refresh. Any later page is appended and
                    // the load-more footer is released.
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
                    // On failure, this ends any pending load-more and also shows the error view.
                    failLoadMore(adapter);
                    setErrorListView(adapter);
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // On success the row's messageParameter is set to "1" and only that row is
                    // redrawn. Any arg1 other than 1 shows the text in obj as a toast.
                    list.get(selectPosition).messageParameter = "1";
                    adapter.notifyItemChanged(selectPosition);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    // arg2 is taken as the adapter position to remove. The empty view is checked
                    // again because this may have been the last row.
                    adapter.remove(msg.arg2);
                    setEmptyView(adapter, R.drawable.icon_msg_empty, false);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // Only the fragment whose activity is on top reacts. It starts the spinner itself because
        // onRefresh does not.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Use this to create the fragment, since initDate reads "type" from getArguments() and needs
     * that bundle to exist.
     */
    public static MsgSystemFragment newInstance(int type) {
        MsgSystemFragment fragment = new MsgSystemFragment();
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
        type = getArguments().getInt("type");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with the same type as the fetches. It is created before the first fetch so
        // handlMessage has an adapter when results arrive.
        adapter = new MsgSystemAdapter(R.layout.item_msg_system, type);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemClick(baseQuickAdapter, view, position);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.tv_click:
                // messageType must be a decimal integer string, or parseInt throws. Values 5, 4
                // and 3 open a confirm dialog leading to addFriend, dutieAgree and familyAgree
                // respectively; any other value does nothing.
                switch (Integer.parseInt(list.get(position).messageType)) {
                    case 5:
                        DialogUtil.showExitDialog(mContext,
                                "确认添加",
                                Html.fromHtml("<font color='#ffc90e'>" + list.get(position).userNickName + "</font>申请<br>添加你为好友"),
                                "同意", "取消",
                                view1 -> {
                                },
                                view1 -> {
                                    // Only the second listener acts. It records the row before the
                                    // request so the 102 reply can update it.
                                    selectPosition = position;
                                    addFriend(list.get(position).proposerPk, list.get(position).id);
                                });
                        break;
                    case 4:
                        DialogUtil.showExitDialog(mContext,
                                "确认添加",
                                Html.fromHtml("同意 " + list.get(position).userNickName + " 加入<br><font color='#ffc90e'>【" +
                                        list.get(position).informationOfApplicant + "】</font>"),
                                "同意", "取消",
                                view1 -> {
                                },
                                view1 -> {
                                    selectPosition = position;
                                    dutieAgree(list.get(position));
                                });
                        break;
                    case 3:
                        DialogUtil.showExitDialog(mContext,
                                "确认添加",
                                Html.fromHtml("<font color='#ffc90e'>" + list.get(position).userNickName + "</font>申请<br>加入您的家庭"),
                                "同意", "取消",
                                view1 -> {
                                },
                                view1 -> {
                                    selectPosition = position;
                                    familyAgree(list.get(position));
                                });
                        break;
                }
                break;
            case R.id.tv_delete:
                DialogUtil.showExitDialog(mContext, "提示",
                        Html.fromHtml("确认删除此条消息吗?"), "取消",
                        "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row position travels with the message id; the 105 branch of
                                // handlMessage removes the row at arg2.
                                UrlRequest.deleteMessage(mContext, basehandler, list.get(position).id, position);
                            }
                        });
                break;
            case R.id.lin_item:
                // Only lists of type 0 open a row, and only when messageParameter holds text. That
                // text is passed on as the url, with type 1.
                if (type == 0 && !TextUtils.isEmpty(list.get(position).messageParameter)) {
                    startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("type", 1)
                            .putExtra("url", list.get(position).messageParameter));
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes the next 101 result replace the list instead of appending to it.
        page = 1;
        getDate();
    }

    /**
     * Reloads the current page without resetting page, then posts a DotEvent carrying this list's
     * type on the bus.
     */
    public void onLoad() {
        getDate();
        BusProvider.getInstance().post(new DotEvent(type));
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The page total is (count - 1) / pageSize + 1 using integer division. With count 25 and
        // pageSize 10 that is 24 / 10 + 1 = 3, so on page 3 the footer reports no more data. Count
        // 0 gives -1 / 10 + 1 = 1, so loading stops at once.
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
        } else {
            page++;
            getDate();
        }
    }

    private void getDate() {
        // Every fetch goes through here, so page must already hold the wanted page number.
        UrlRequest.getMessage(mContext, basehandler, type, pageSize, page);
    }

    /**
     * 家庭成员同意加入家庭
     */
    private void familyAgree(MsgBean msgBean) {
        // Only sends when connected. Otherwise it shows a toast and sends nothing, so the row
        // stays unconfirmed. The reply is tagged 102, and null is passed where the list fetches
        // pass a TypeToken type.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("peopleId", msgBean.proposerPk);
            map.put("infoId", msgBean.id);
            // The family key comes from messageAlternateParameters, the applicant from proposerPk,
            // and the message from id.
            map.put("familyPk", msgBean.messageAlternateParameters);
            new AsyncTaskForPost("confirmPeopleJoin",
                    toJson(map),
                    basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 成员同意加入组织
     */
    private void dutieAgree(MsgBean msgBean) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            // Here messageAlternateParameters is sent as the member id, and the message id goes as
            // infoId.
            map.put("postBarMemberId", msgBean.messageAlternateParameters);
            map.put("infoId", msgBean.id);
            new AsyncTaskForPost("affirmJoin",
                    toJson(map),
                    basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 同意添加好友
     */
    private void addFriend(String userAccountPk, String id) {
        // Same pattern as the other confirmations: a connectivity check, a JSON body with the
        // applicant's account key and the message id, and a reply tagged 102.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("userAccountPk", userAccountPk);
            map.put("infoId", id);
            new AsyncTaskForPost("confirmFriendApplication",
                    toJson(map),
                    basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
