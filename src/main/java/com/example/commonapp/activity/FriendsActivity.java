/*
 * Shows a member list with pull-to-refresh and load-more, where the user ticks members and the
 * confirm text is enabled only while at least one is ticked. A refresh resets paging and
 * selections, then fills the list with six placeholder members. handlMessage applies a server page
 * for message 101: page 1 replaces the data and later pages are appended. The inherited page,
 * count and pageSize fields decide when load-more stops.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.FriendsAdapter;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.utils.ClickUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈可见朋友列表
 */
public class FriendsActivity extends BaseActivity {


    @BindView(R.id.txt_right_2)
    TextView txtRight2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Becomes the adapter's data through setNewData, and onItemClick indexes this list by adapter
     * position.
     */
    private List<MembersBean> membersBeanList = new ArrayList<>();//所有成员list
    /**
     * Holds the members ticked since the last refresh; onRefresh clears it so earlier choices do
     * not outlive a reload.
     */
    private List<MembersBean> choiceList = new ArrayList<>();//被选中的成员list

    FriendsAdapter adapter;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Any result stops the spinner, whether the request succeeded or failed.
        swipe.setRefreshing(false);
        switch (message.what) {
            case 101:

                // arg1 of 1 means success. arg2 then carries the total member count that
                // onLoadMoreRequested uses for its last-page test.
                if (message.arg1 == 1) {
                    count = message.arg2;
                    // Page 1 replaces the rows so a refresh does not stack onto old data; any
                    // other page is appended and the load-more footer is reset.
                    if (page == 1) {
                        membersBeanList.clear();
                        membersBeanList.addAll((List<MembersBean>) message.obj);
                        adapter.setNewData(membersBeanList);
                    } else {
                        adapter.addData((List<MembersBean>) message.obj);
                        adapter.loadMoreComplete();
                    }
                } else {
                    setErrorListView(adapter);
                }

                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the activity on top reacts, so a broadcast refresh does not reload this screen
        // while it is hidden behind another.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();//刷新
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.who_see_title);
        setRight2Txt(R.string.confirm);
        // Confirm starts disabled because nothing has been chosen yet.
        txtRight2.setEnabled(false);

        initSwipe(swipe);
        swipe.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FriendsAdapter(R.layout.item_friends);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The first load runs through the same path as a swipe, so page, selections and the
        // confirm state start reset.
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Rapid repeat taps are dropped so one tap cannot toggle a row twice.
        if (ClickUtil.isFastClick()) return;

        // The model flag is flipped first; the icon and choiceList then follow its new value.
        membersBeanList.get(position).isSelect = !membersBeanList.get(position).isSelect;

        // Only this row's icon is changed, with no full adapter refresh.
        if (membersBeanList.get(position).isSelect) {
            ((ImageView) adapter.getViewByPosition(position, R.id.img_choice)).setImageResource(R.drawable.icon_circle_select);
            choiceList.add(membersBeanList.get(position));
        } else {
            ((ImageView) adapter.getViewByPosition(position, R.id.img_choice)).setImageResource(R.drawable.icon_circle_unselect);
            choiceList.remove(membersBeanList.get(position));
        }

        // Example: tick two members and untick one, size is 1 and confirm stays enabled; untick
        // the last, size is 0 and confirm is disabled.
        txtRight2.setEnabled(choiceList.size() > 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_friends;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        choiceList.clear();
        txtRight2.setEnabled(false);
        getDate();
        // The spinner is cleared after 2000 ms even if no result message arrives.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The last-page decision runs 2000 ms later on basehandler, the same handler that delivers
        // results.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page count is count / pageSize rounded up with integer math. With count 25 and
                // pageSize 10, (24)/10+1 = 3, so page 3 ends loading. With count 0, (-1)/10+1 = 1,
                // because Java division truncates toward zero.
                if (page >= (count - 1) / pageSize + 1) {//已是最后一页
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    adapter.addData(membersBeanList);
                    adapter.loadMoreComplete();
                }
            }
        }, 2000);
    }

    /**
     * The list is built here rather than requested: six new MembersBean go into membersBeanList,
     * which then becomes the adapter data.
     */
    private void getDate() {
        membersBeanList.clear();
        membersBeanList.add(new MembersBean());
        membersBeanList.add(new MembersBean());
        membersBeanList.add(new MembersBean());
        membersBeanList.add(new MembersBean());
        membersBeanList.add(new MembersBean());
        membersBeanList.add(new MembersBean());

        adapter.setNewData(membersBeanList);
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // Confirm just closes the screen; choiceList is not handed on from here.
        finish();
    }
}
