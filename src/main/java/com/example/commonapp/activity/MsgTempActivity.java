/*
 * Lists warning messages of the kind given by the "type" extra, with pull-to-refresh, paging and
 * per-row delete. Refresh and load-more set the inherited page counter and call getDate, which
 * asks UrlRequest.getMessage to report to basehandler. handlMessage then fills or extends the
 * adapter on what 101, and removes a row on what 105 after a delete is confirmed in a dialog.
 * Tapping a row opens a screen chosen by the message's messageType.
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
import com.example.commonapp.adapter.MsgTempAdapter;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 温度警告
 */
public class MsgTempActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MsgTempAdapter adapter;
    /**
     * initDate overwrites this value. An extra missing from the intent gives -1, which leaves the
     * title unset and is still sent to getMessage.
     */
    private int type = 1;
    /**
     * Backs the adapter after a first-page load, and is the list from which a delete reads the
     * message id by row position.
     */
    private List<MsgBean> list = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Every reply, whether success or failure, ends the refresh spinner.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // An arg1 of 1 marks success, and arg2 carries the total message count that
                    // onLoadMoreRequested uses to find the last page.
                    count = msg.arg2;

                    // Page 1 replaces all rows, while later pages are appended and close the
                    // load-more footer.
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
                    // arg2 is used as the row index to drop. The empty view is then reapplied in
                    // case the last row is gone.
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
        // Only the screen in the foreground reloads on a RefreshEvent.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }


    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            setTitle("预警消息");
        } else if (type == 2) {
            setTitle("高温消息");

        }
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MsgTempAdapter(R.layout.item_msg_temp);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        // Taps in quick succession are ignored, so a target screen is not opened twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_item:
                // messageType "2" opens the duty detail with the applicant's name. "1" or "10"
                // opens the temperature list for the proposer. Any other type does nothing.
                if ("2".equals(((MsgBean) adapter.getData().get(position)).messageType)) {
                    //跳转到值班详情
                    startActivity(new Intent(mContext, DutieMsgActivity.class)
                            .putExtra("id", ((MsgBean) adapter.getData().get(position)).messageAlternateParameters)
                            .putExtra("name", ((MsgBean) adapter.getData().get(position)).informationOfApplicant)
                    );
                } else if ("1".equals(((MsgBean) adapter.getData().get(position)).messageType)||"10".equals(((MsgBean) adapter.getData().get(position)).messageType)) {
                    Intent intent = new Intent(mContext, TempListActivity.class);
                    intent.putExtra("userpk", ((MsgBean) adapter.getData().get(position)).proposerPk);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                DialogUtil.showExitDialog(mContext, "提示", Html.fromHtml("确认删除此条消息吗?")
                        , "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Runs only after the confirm button is pressed. The position is
                                // the one captured when the row was clicked.
                                UrlRequest.deleteMessage(mContext, basehandler, list.get(position).id, position);
                            }
                        });
                break;
            default:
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
        // The last page is count/pageSize rounded up, done in integer math. For count 25 and
        // pageSize 10, 24/10+1 gives 3, so the footer ends at page 3. For count 0, -1/10 truncates
        // to 0, giving 1.
        if (page >= (count - 1) / pageSize + 1) {
            adapter.loadMoreEnd();
        } else {
            page = page + 1;
            getDate();
        }
    }

    private void getDate() {
        UrlRequest.getMessage(mContext, basehandler, type, pageSize, page);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_temp;
    }


}
