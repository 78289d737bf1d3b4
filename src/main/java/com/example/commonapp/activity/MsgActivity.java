/*
 * Message-centre list that fetches one summary row per message category on every onResume and
 * shows each row's category name, its latest content rendered from HTML, and its unread count.
 * Rows are filled from message 101, which replaces the whole list. Tapping a row opens the screen
 * for that category and passes the category as the "type" extra.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlInterface;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 消息中心：每类消息一行（最新一条与未读数），点击进入该类消息
 */
public class MsgActivity extends BaseActivity {

    private BaseQuickAdapter<MsgBean, BaseViewHolder> adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                // arg1 == 1 means obj is the List<MsgBean> parsed from the response; setNewData
                // replaces rather than appends, so repeated resumes do not duplicate rows.
                adapter.setNewData((List<MsgBean>) msg.obj);
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.msg_title);
        final String[] names = getResources().getStringArray(R.array.msg_category);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_msg) {
            @Override
            protected void convert(BaseViewHolder helper, MsgBean item) {
                // messageCategory must be a decimal index inside the msg_category string array, so
                // "3" picks the fourth name; any other value throws while the row is bound.
                // Whether the badge shows depends on unreadQuantity being exactly the string "0".
                helper.setText(R.id.tv_title, names[Integer.parseInt(item.messageCategory)])
                        .setText(R.id.tv_content, Html.fromHtml(Constant.getEmptyTv(item.messageContent)))
                        .setText(R.id.tv_msg_count, item.unreadQuantity)
                        .setGone(R.id.tv_msg_count, !"0".equals(item.unreadQuantity));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Fetching in onResume refreshes the unread counts after returning from a category
            // screen; the request body is an empty JSON object.
            new AsyncTaskForPost(UrlInterface.GETMSGLIST, toJson(new HashMap<String, Object>()), basehandler.obtainMessage(101),
                    new TypeToken<List<MsgBean>>() {
                    }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 类别 1、2 为体温消息，3 为点赞评论，其余为系统消息
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String category = ((MsgBean) adapter.getData().get(position)).messageCategory;
        // Switching on a String throws NullPointerException if messageCategory is null. Categories
        // 1 and 2 are passed as an int extra and the others as the raw String, so each target
        // screen must read the matching type.
        switch (category) {
            case "1":
            case "2":
                startActivity(new Intent(mContext, MsgTempActivity.class).putExtra("type", Integer.parseInt(category)));
                break;
            case "3":
                jumpToActivity(MsgZanActivity.class);
                break;
            default:
                startActivity(new Intent(mContext, MsgSystemActivity.class).putExtra("type", category));
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg;
    }
}
