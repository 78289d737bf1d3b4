/*
 * Shows topics in one of three modes set by the "type" extra: 1 for followed topics, 2 for
 * recommended ones, 3 for picking a topic for the caller. A refresh posts "getEngeleyeTopic", and
 * the parsed List<TalkBean> comes back through handlMessage as message 101. Follow and unfollow
 * post "concern"; on success (message 105) the list reloads and an AttentionEvent goes out. In
 * mode 3 a tap returns the topic to the caller, and in the other modes it opens
 * TalkDetailActivity.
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
import com.example.commonapp.adapter.TalkRecommondListAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.AttentionEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkRecommondListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private TalkRecommondListAdapter adapter;
    /**
     * Same list object that is given to the adapter, so the child-click handlers can index it by
     * adapter position.
     */
    private List<TalkBean> list = new ArrayList<>();
    /**
     * Mode from the launch intent; -1 when the extra is absent.
     */
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        // The refresh spinner stops for every reply, successful or not.
        swipe.setRefreshing(false);
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    list.clear();
                    // The list is cleared and refilled in place, so adapter and list keep sharing
                    // the same object.
                    list.addAll((List<TalkBean>) msg.obj);
                    adapter.setNewData(list);
                    setEmptyView();
                } else {
                    setErrorListView(adapter);

                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    // After a successful follow change the list reloads, so the follow buttons
                    // match the server.
                    getTalk(type);
                    //更新动态状态
                    BusProvider.getInstance().post(new AttentionEvent());
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the activity on top reacts to a RefreshEvent.
        if (isActivityTop())
            this.onRefresh();
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        // Only the followed-topics mode uses its own empty-state image.
        if (type==1){
            setEmptyView(adapter,R.drawable.icon_empty_talked,false);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_talk_recommond_list;
    }

    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {//已关注话题
            setTitle("已关注话题");
            adapter = new TalkRecommondListAdapter(R.layout.item_talk_recommondlist2);
        } else if (type == 2) {//推荐话题
            setTitle(R.string.talk_title);
            adapter = new TalkRecommondListAdapter(R.layout.item_talk_recommondlist);
        } else if (type == 3) {//选择话题
            setTitle(R.string.talk_choice);
            adapter = new TalkRecommondListAdapter(R.layout.item_talk_recommondlist2);
        }
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setType(type);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Loads the first page as soon as the screen opens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Mode 3 requests server type 1, the followed topics, as the set to choose from.
        if (type == 1) {
            getTalk(1);
        }else if (type==2){
            getTalk(2);
        }else if (type==3){
            getTalk(1);
        }
    }

    /**
     * 获取话题
     */
    private void getTalk(int index) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map param = new HashMap();
            // The server type is sent as a string.
            param.put("type", index + "");
            new AsyncTaskForPost("getEngeleyeTopic", toJson(param), basehandler.obtainMessage(101), new TypeToken<List<TalkBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 关注或者取消
     */
    private void attention(String topicId, int type) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map param = new HashMap();
            param.put("topicId", topicId);
            // Callers pass 1 to follow and 2 to unfollow.
            param.put("type", type + "");
            new AsyncTaskForPost("concern", toJson(param), basehandler.obtainMessage(105), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtil.isFastClick()) {
            return;
        }
        // In mode 3 the tapped TalkBean is returned as the Serializable "data" extra, which
        // TalkPushActivity reads in onActivityResult.
        if (type!=3){
            startActivity(new Intent(mContext, TalkDetailActivity.class).putExtra("id",((TalkBean)adapter.getData().get(position)).id));
        }else {
            setResult(RESULT_OK,new Intent().putExtra("data",(Serializable)adapter.getData().get(position)));
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_attention://加关注
                // Follow goes out at once; unfollow first asks for confirmation and shows the
                // topic's title.
                attention(list.get(position).id, 1);
                break;
            case R.id.tv_attentioned:
                DialogUtil.showExitDialog(mContext, getString(R.string.attention_cancle),
                        Html.fromHtml("确定取消关注<br><font color='#ffc90e'>[" + list.get(position).title + "]</font>"),
                        "继续关注", "确认取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                attention(list.get(position).id, 2);
                            }
                        }, null);
                break;
        }
    }
}
