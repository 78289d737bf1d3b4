/*
 * Shows a user's health report history. On start it posts the userpk from the intent as request
 * 101, then fills the avatar, nickname and list from the returned BgHisBean. Tapping an entry
 * opens HealthBaogaoActivity with that entry and the same userpk. On failure the adapter shows its
 * error view and the server message is shown as a toast.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.BaogaoHistoryAdapter;
import com.example.commonapp.bean.BgHisBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;

import java.util.HashMap;

public class BaogaoHistoryActivity extends BaseActivity {

    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
/**
 * Created in initDate before the request starts, so handlMessage can rely on it being set.
 */
private BaogaoHistoryAdapter adapter;
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if(msg.what==101){
            if(msg.arg1 ==1){
                BgHisBean bgHisBean= (BgHisBean) msg.obj;
                GlideUtil.loadImage(mContext,bgHisBean.userAccountAvatar,imgPhoto);
                tvName.setText(bgHisBean.userNickName);
                // localTime holds the list entries; each item is later passed whole as the time
                // extra.
                adapter.setNewData(bgHisBean.localTime);
                // Called after setNewData so the empty-state view applies when the returned list
                // is empty.
                setEmptyView();
            }else {
                setErrorListView(adapter);
                Constant.showToast(msg.obj.toString());
            }
        }
    }
    @Override
    public void setEmptyView() {
        super.setEmptyView();
        // Uses the no-data drawable as the adapter's empty view.
        setEmptyView(adapter, R.drawable.icon_empty_nodata,false);
    }
    @Override
    public void initDate() {
        setTitle("历史健康报告");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BaogaoHistoryAdapter(R.layout.item_baogao_history);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        getDate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
       // Reads from this.adapter rather than the parameter; both refer to the adapter created in
       // initDate.
       Constant.print("数据"+this.adapter.getData().get(position));
        startActivity(new Intent(mContext, HealthBaogaoActivity.class)
                .putExtra("time",  this.adapter.getData().get(position))
                .putExtra("userpk", getIntent().getStringExtra("userpk")));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_baogao_history;
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userPk", getIntent().getStringExtra("userpk"));
            new AsyncTaskForPost("healthReportHistory", toJson(hashMap), basehandler.obtainMessage(101), BgHisBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
