/*
 * Shows the square screen as one scrolling list: the followed and recommended topic strips, the
 * feed title and the error panel live in a header view inflated in initDate and attached to the
 * feed adapter, so they scroll with the feed. Background POST requests report to handlMessage by
 * code: 101 and 102 fill the strips, 103 a feed page, 105 a like, 106 a follow. onRefresh reloads
 * everything with the shared page field reset to 1, and load-more advances it. A successful like
 * updates the liked row in place instead of reloading the feed.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.adapter.TalkAttentionAdapter;
import com.example.commonapp.adapter.TalkRecommondAdapter;
import com.example.commonapp.adapter.TalkTalkAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.event.AttentionEvent;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

/*
 * 碎片广场
 */
public class SquareFragment2 extends BaseFragment {
    /**
     * These header views are not bound; initDate looks them up by hand in the inflated header,
     * since they are not part of the fragment's own layout.
     */
    TextView tvAttentionTitle;
    TextView tvAttentionMore;
    RecyclerView rvAttention;
    LinearLayout linAttention;
    TextView tvRecommondTitle;
    TextView tvRecommondMore;
    RecyclerView rvRecommond;
    LinearLayout linRecommond;
    TextView tvTalkTitle;
    /**
     * Only the feed list and the swipe layout are bound from fragment_square2.
     */
    @BindView(R.id.rv_talk)
    RecyclerView rvTalk;
    LinearLayout linTalk;
    TextView tvRefresh;
    LinearLayout linError;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Created in initDate; handlMessage writes replies into them and onItemClick compares its
     * adapter argument by identity against these fields.
     */
    private TalkAttentionAdapter attentionAdapter;
    private TalkRecommondAdapter recommondAdapter;
    private TalkTalkAdapter talkAdapter;

    /**
     * Creates the fragment with an empty argument Bundle; no argument is read anywhere in this
     * class.
     */
    public static SquareFragment2 newInstance() {
        Bundle args = new Bundle();
        SquareFragment2 fragment = new SquareFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constant.print("碎片SquareFragment" + getUserVisibleHint());
        // On each resume while the visible hint is set, only the two topic strips are reloaded;
        // the feed keeps its current page and items.
        if (getUserVisibleHint()) {
            getTalk(1);
            getTalk(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_square2;
    }

    @Override
    public void initDate() {
        //添加头部
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_square_talk,null);
        // The header is inflated from foot_square_talk without a parent, so every strip and error
        // view must be found inside it before the adapters below touch them.
        tvAttentionTitle=view.findViewById(R.id.tv_attention_title);
        tvAttentionMore=view.findViewById(R.id.tv_attention_more);
        // The more links get plain listeners here because the header lies outside the bound
        // layout; type 1 opens followed topics, 2 recommended.
        tvAttentionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TalkRecommondListActivity.class)
                        .putExtra("type", 1));
            }
        });
        rvAttention=view.findViewById(R.id.rv_attention);
        linAttention=view.findViewById(R.id.lin_attention);
        tvRecommondTitle=view.findViewById(R.id.tv_recommond_title);
        tvRecommondMore=view.findViewById(R.id.tv_recommond_more);
        tvRecommondMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TalkRecommondListActivity.class)
                        .putExtra("type", 2));
            }
        });
        rvRecommond=view.findViewById(R.id.rv_recommond);
        linRecommond=view.findViewById(R.id.lin_recommond);
        tvTalkTitle=view.findViewById(R.id.tv_talk_title);
        linTalk=view.findViewById(R.id.lin_talk);
        tvRefresh=view.findViewById(R.id.tv_refresh);
        linError=view.findViewById(R.id.lin_error);
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        rvAttention.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        attentionAdapter = new TalkAttentionAdapter(R.layout.item_square_attention);
        rvAttention.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(this);
        rvRecommond.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommondAdapter = new TalkRecommondAdapter(R.layout.item_square_recommond);
        rvRecommond.setAdapter(recommondAdapter);
        recommondAdapter.setOnItemClickListener(this);
        recommondAdapter.setOnItemChildClickListener(this);
        rvTalk.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        talkAdapter = new TalkTalkAdapter(R.layout.item_square_talk);
        talkAdapter.setType(1);
        rvTalk.setAdapter(talkAdapter);
        talkAdapter.setOnItemClickListener(this);
        talkAdapter.setOnLoadMoreListener(this, rvTalk);
        talkAdapter.setOnItemChildClickListener(this);
        // Attaching the header puts the strips, feed title and error panel above the feed items
        // inside the same scrolling list.
        talkAdapter.addHeaderView(view);
        // onRefresh runs last, after every adapter and header view exists, because its replies
        // write into them.
        onRefresh();
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Runs for every reply, so the first of the three parallel replies from onRefresh stops
        // the spinner. arg1 == 1 marks success; on success obj holds the parsed list, and in the
        // like and follow branches a failure's obj is text shown as a toast.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101://关注的
                // A failed or empty strip is hidden entirely rather than shown blank.
                if (msg.arg1 == 1) {
                    List<TalkBean> datas = (List<TalkBean>) msg.obj;
                    if (datas.size() > 0) {
                        linAttention.setVisibility(View.VISIBLE);
                        attentionAdapter.setNewData(datas);
                    } else {
                        linAttention.setVisibility(View.GONE);
                    }
                } else {
                    linAttention.setVisibility(View.GONE);
                }

                break;
            case 102://推荐的
                if (msg.arg1 == 1) {
                    List<TalkBean> datas = (List<TalkBean>) msg.obj;
                    if (datas.size() > 0) {
                        linRecommond.setVisibility(View.VISIBLE);
                        recommondAdapter.setNewData(datas);
                    } else {
                        linRecommond.setVisibility(View.GONE);
                    }
                } else {
                    linRecommond.setVisibility(View.GONE);
                }
                break;
            case 103://谈的内容
                if (msg.arg1 == 1) {
                    linError.setVisibility(View.GONE);
                    // arg2 carries the server's total item count, which onLoadMoreRequested uses
                    // to find the last page.
                    count = msg.arg2;
                    List<TalkBean> datas = (List<TalkBean>) msg.obj;
                    // Page 1 comes from onRefresh, so it replaces the list; later pages append and
                    // close the pending load-more.
                    if (page == 1) {
                        talkAdapter.setNewData(datas);
                    } else {
                        talkAdapter.addData(datas);
                        talkAdapter.loadMoreComplete();
                    }
                    // Visibility follows the whole list, not only the items in this reply.
                    if (talkAdapter.getData().size() > 0) {
                        linTalk.setVisibility(View.VISIBLE);
                    } else {
                        linTalk.setVisibility(View.GONE);
                    }
                } else {
                    // The error panel sits in the header, so it shows above the emptied feed area,
                    // and its refresh text reloads the whole screen.
                    linTalk.setVisibility(View.GONE);
                    linError.setVisibility(View.VISIBLE);
                    failLoadMore(talkAdapter);
                    tvRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    });
                }
                break;
            case 105://点赞后的更新
                if (msg.arg1 == 1) {
                    // Success marks the row with the liked article id as liked and redraws it
                    // locally, without reloading the feed.
                    talkAdapter.markLiked(msg.getData().getString("articleId"));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 106://关注后的回调
                if (msg.arg1 == 1) {
                    // A confirmed follow changes both strips, so both are reloaded.
                    getTalk(1);
                    getTalk(2);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    //登录回调
    @Subscribe
    public void onLogInEvent(LogInEvent logInEvent) {
        // Login and logout both reload the whole screen, resetting the feed to page 1.
        onRefresh();
    }

    //退出登录回调
    @Subscribe
    public void onLogOutEvent(LogOutEvent logOutEvent) {
        onRefresh();
    }

    //获取话题
    private void getTalk(int type) {
        // Type 1 fills the followed strip through code 101; any other value fills the recommended
        // strip through 102. Without a network only a toast is shown.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap params = new HashMap();
            params.put("type", type + "");
            // executeOnExecutor runs the task on the shared pool instead of AsyncTask's default
            // serial executor.
            new AsyncTaskForPost("getEngeleyeTopic", toJson(params), basehandler.obtainMessage(type == 1 ? 101 : 102), new TypeToken<List<TalkBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //获取评论
    private void getCommend() {
        // Requests whatever page the shared page field holds, so callers set it first.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap params = new HashMap();
            params.put("pageSize", pageSize);
            params.put("pageNum", page);
            new AsyncTaskForPost("selectAllHot", toJson(params), basehandler.obtainMessage(103), new TypeToken<List<TalkBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
            // Offline, besides the toast, the feed's pending load-more is marked failed here,
            // which is why onLoadMoreRequested has no network check of its own.
            failLoadMore(talkAdapter);
        }
    }

    //关注取消关注
    private void attention(int position, int type) {//1关注
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap params = new HashMap();
            // position indexes the recommended strip's data, whose item id is sent as topicId;
            // type 1 means follow.
            params.put("topicId", recommondAdapter.getData().get(position).id);
            params.put("type", type + "");
            // arg1 starts at -1, so the 106 success branch runs only if the task sets it to 1;
            // arg2 carries the tapped position.
            new AsyncTaskForPost("concern", toJson(params), basehandler.obtainMessage(106, -1, position), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //刷新的时候需要刷新三个列表
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before getCommend makes the 103 reply replace the feed instead of
        // appending to it.
        page = 1;
        getTalk(1);
        getTalk(2);
        getCommend();
    }

    //谈吐的加载更多
    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        Constant.print(count + "数量" + ((count - 1) / pageSize + 1));
        // (count - 1) / pageSize + 1 is the page count rounded up: with count 30 and pageSize 10
        // it gives 29 / 10 + 1 = 3, so load-more ends once page reaches 3. With count 0 the result
        // is 1, so an empty feed never pages.
        if (page >= ((count - 1) / pageSize + 1)) {
            talkAdapter.loadMoreEnd();
        } else {
            // page is advanced before the request is sent, even offline; getCommend then reports
            // the offline failure to the adapter itself.
            page++;
            getCommend();
        }
    }

    //RecyclerView的item点击事件回调
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Taps repeated within ClickUtil's window are dropped so one tap opens one screen.
        if (ClickUtil.isFastClick()) return;
        // Both strips hold topics and open the topic detail screen by item id; feed items open the
        // comment screen.
        if (adapter == attentionAdapter || adapter == recommondAdapter) {
            startActivity(new Intent(mContext, TalkDetailActivity.class)
                    .putExtra("id", ((TalkBean) adapter.getData().get(position)).id));
        } else if (adapter == talkAdapter) {
            startActivity(new Intent(mContext, TalkCommentActivity.class)
                    .putExtra("id", talkAdapter.getData().get(position).id));
        }
    }

    //RecyclerView的Child点击事件回调
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Child views are told apart by id alone, whichever adapter reported them; the like and
        // follow cases send a logged-out user to login and stop.
        switch (view.getId()) {
            case R.id.item_layout:
                startActivity(new Intent(mContext, TalkCommentActivity.class)
                        .putExtra("id", talkAdapter.getData().get(position).id));
                break;
            case R.id.lin_collect:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                zan(talkAdapter.getData().get(position).id);
                break;
            case R.id.tv_attention:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                attention(position, 1);

                break;
            case R.id.tv_talk_name:
                // The topic name opens the topic by the item's topicId, not the item's own id.
                startActivity(new Intent(mContext, TalkDetailActivity.class)
                        .putExtra("id", ((TalkBean) adapter.getData().get(position)).topicId));
                break;
        }
    }
    //点赞
    private void zan(String articleId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap params = new HashMap();
            params.put("articleId", articleId);
            params.put("type", 1);
            // The article id rides in the reply Message's data Bundle, so the 105 branch knows
            // which row to mark liked without keeping it in a field; type 1 is sent as a number.
            Message zanMsg = basehandler.obtainMessage(105);
            zanMsg.getData().putString("articleId", articleId);
            new AsyncTaskForPost("editArticle", toJson(params), zanMsg, new TypeToken<List<TalkBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //关注成功的回调
    @Subscribe
    public void onAttentionEvent(AttentionEvent attentionEvent) {
        // Bus event for a completed follow; reloads both strips the same way the 106 reply does.
        Constant.print("关注的回调");
        getTalk(1);
        getTalk(2);
    }
}
