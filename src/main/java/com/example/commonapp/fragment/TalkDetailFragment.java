/*
 * Shows one topic's articles in a paged, pull-to-refresh list, with a sideways-scrolling footer of
 * recommended topics. Each request hands a Message from basehandler, tagged with its own code (101
 * article page, 102 recommendations, 105 like), to a background post task, and the reply comes
 * back to handlMessage, where arg1 == 1 marks success. The page and count values tie onRefresh,
 * onLoadMoreRequested and getDate together: a refresh resets page to 1, and load-more advances it
 * until the last page computed from count. initDate must run first because it builds the adapters
 * and the footer that every reply handler uses.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.example.commonapp.adapter.TalkRecommondAdapter;
import com.example.commonapp.adapter.TalkTalkAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.event.AttentionEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    private TalkTalkAdapter talkAdapter;
    private View footView;
    private RecyclerView rvRecommond;
    private LinearLayout linRecommond;
    private TextView tvRecommondMore;
    private TalkRecommondAdapter recommondAdapter;
    private int pageSize = 8;
    private int type;
    private String id;

    public static TalkDetailFragment newInstance(int type, String id) {
        TalkDetailFragment fragment = new TalkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The spinner is stopped for every reply code, including recommendations and likes.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // arg2 holds the total article count; page 1 replaces the list data, while
                    // later pages append and close the current load-more.
                    count = msg.arg2;
                    List<TalkBean> appBean = (List<TalkBean>) msg.obj;
                    if (page == 1) {
                        talkAdapter.setNewData(appBean);
                    } else {
                        talkAdapter.addData(appBean);
                        talkAdapter.loadMoreComplete();

                    }
                    // A fresh empty view is inflated on every successful reply and replaces the
                    // previous one, with its done button hidden.
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
                    ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
                    imgEmpty.setImageResource(R.drawable.icon_empty_talked);
                    Button btnDone = (Button) emptyView.findViewById(R.id.btn_done);
                    btnDone.setVisibility(View.GONE);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    talkAdapter.setEmptyView(emptyView);
                    // show the recommendation footer once on the last page or when the list is empty
                    if ((page >= (count - 1) / pageSize + 1 || talkAdapter.getData().size() == 0)
                            && talkAdapter.getFooterLayoutCount() == 0

                    ) {
                        // The last page is (count - 1) / pageSize + 1: with count 17 and pageSize
                        // 8 that is 16 / 8 + 1 = 3, and with count 0 it is -1 / 8 + 1 = 1 because
                        // integer division truncates toward zero.
                        talkAdapter.addFooterView(footView);
                    }
                } else {
                    // A failure on any page, page 1 included, is handed to failLoadMore with the
                    // list adapter.
                    failLoadMore(talkAdapter);
                }

                break;
            case 102:
                if (msg.arg1 == 1) {
                    List<TalkBean> data = (List<TalkBean>) msg.obj;
                    // An empty or failed recommendation reply hides the whole recommendation block
                    // inside the footer instead of showing an empty row.
                    if (data.size() > 0) {
                        linRecommond.setVisibility(View.VISIBLE);
                        recommondAdapter.setNewData(data);

                    } else {
                        linRecommond.setVisibility(View.GONE);
                    }
                } else {
                    linRecommond.setVisibility(View.GONE);

                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    talkAdapter.markLiked(msg.getData().getString("articleId"));
                } else {
                    // On failure msg.obj is expected to hold the text to show.
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_talk_detail;
    }

    @Override
    public void initDate() {
        // Arguments come from newInstance; type is sent with each page request and id selects the
        // topic.
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        talkAdapter = new TalkTalkAdapter(R.layout.item_square_talk);
        talkAdapter.setType(2);

        recyclerView.setAdapter(talkAdapter);
        talkAdapter.setOnLoadMoreListener(this, recyclerView);
        talkAdapter.setOnItemChildClickListener(this);
        // With both flags set, the adapter shows the footer alongside the empty view, so
        // recommendations stay visible when a topic has no articles.
        talkAdapter.setHeaderFooterEmpty(true, true);




        // The footer is inflated once and reused; its views are held in fields because
        // handlMessage toggles them on later replies.
        footView = LayoutInflater.from(mContext).inflate(R.layout.fragment_talk_bottom, null);
        linRecommond = footView.findViewById(R.id.lin_recommond);
        tvRecommondMore = footView.findViewById(R.id.tv_recommond_more);
        rvRecommond = footView.findViewById(R.id.rv_recommond);
        rvRecommond.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommondAdapter = new TalkRecommondAdapter(R.layout.item_square_recommond);
        rvRecommond.setAdapter(recommondAdapter);
        recommondAdapter.setOnItemClickListener(this);
        // The "more" link opens the recommendation list with type 2, whatever this fragment's
        // type.
        tvRecommondMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TalkRecommondListActivity.class).putExtra("type", 2));
            }
        });
        // onRefresh loads page 1 of articles and getTalk loads the recommendations; both run on
        // the thread pool, so their replies may arrive in either order.
        onRefresh();

        getTalk();

    }

    private void getTalk() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            //封装要传的参数
            Map<String, String> maps = new HashMap<>();
            // Recommendations are requested with type 2, not the fragment's own type.
            maps.put("type", "2");
            new AsyncTaskForPost("getEngeleyeTopic", toJson(maps), basehandler.obtainMessage(102),
                    new TypeToken<List<TalkBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Subscribe
    public void onAttentionEvent(AttentionEvent attentionEvent) {
    // Any attention change reloads the articles from page 1.
    onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent;
        intent = new Intent(mContext, TalkDetailActivity.class);
        intent.putExtra("id", ((TalkBean) adapter.getData().get(position)).id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Both the item body and the lin_recyclerView area open the comment screen; the collect
        // view sends a like through zan.
        switch (view.getId()) {
            case R.id.item_layout:
                startActivity(new Intent(mContext, TalkCommentActivity.class)
                        .putExtra("id", ((TalkBean) adapter.getData().get(position)).id)
                );
                break;
            case R.id.lin_recyclerView:
                Constant.print("点击");
                startActivity(new Intent(mContext, TalkCommentActivity.class)
                        .putExtra("id", ((TalkBean) adapter.getData().get(position)).id)
                );
                break;
            case R.id.lin_collect:
                // Reads from talkAdapter rather than the adapter argument, which here is the same
                // list adapter.
                zan(talkAdapter.getData().get(position).id);
                break;

        }
    }

    private void zan(String topicId) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // The 105 reply carries the article id, which picks the row to mark as liked.
            Map<String, Object> maps = new HashMap<>();
            //添加要传的参数
            maps.put("articleId", topicId);
            // type 1 is sent as a number, unlike the string types in the other requests.
            maps.put("type", 1);

            Message zanMsg = basehandler.obtainMessage(105);
            zanMsg.getData().putString("articleId", topicId);
            new AsyncTaskForPost("editArticle", toJson(maps), zanMsg,
                    new TypeToken<List<TalkBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before getDate makes the 101 reply replace the data rather than append to
        // it.
        page = 1;
        getDate();

    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Same last-page formula as the footer check: with count 17 and pageSize 8, page 3 ends
        // loading, while page 2 moves to 3 and fetches.
        if (page >= (count - 1) / pageSize + 1) {
            talkAdapter.loadMoreEnd();
        } else {
            page++;
            getDate();
        }

    }


    private void getDate() { //封装要传的参数
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("pageSize", pageSize);
            maps.put("pageNum", page);
            maps.put("topicId", id);
            // type is converted to a string while pageSize and pageNum stay numbers in the JSON.
            maps.put("type", type + "");

            new AsyncTaskForPost("selectArticleAll", toJson(maps), basehandler.obtainMessage(101),
                    new TypeToken<List<TalkBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});
        } else {
            Constant.showToast(R.string.no_netwowk);
            // Without a network, failLoadMore is called just as for a failed reply, since no 101
            // message will arrive.
            failLoadMore(talkAdapter);
        }
    }

}
