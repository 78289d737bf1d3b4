/*
 * Shows one user's daily movement track as a list, one day at a time, with the user's photo or a
 * fixed image above it. Each load goes through getDate, which posts either a calendar date or an
 * integer offset. handlMessage applies the reply to the header date, the list and the right
 * arrow's opacity. Arrow taps move the offset, a DateChangeEvent jumps to a chosen date, and
 * pull-to-refresh or a RefreshEvent reload the current selection.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.RouteAdapter;
import com.example.commonapp.bean.RouteBean;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

public class RouteActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.img_photo2)
    ImageView imgPhoto2;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Offset sent when no date is set; the right arrow never moves it above 0, and each successful
     * reply overwrites it.
     */
    private int timeStamp;
    /**
     * Date chosen through a DateChangeEvent; while non-empty it is sent instead of timeStamp, and
     * arrow taps clear it.
     */
    private String date;
    private RouteAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The refresh spinner stops for every reply, whatever its result.
        swipe.setRefreshing(false);

        switch (msg.what) {
            case 101:
                // On success the header shows the server's date and the offset is replaced by the
                // server's, so later arrow steps count from the day actually shown.
                if (msg.arg1 == 1) {
                    RouteBean bean = (RouteBean) msg.obj;
                    tvDate.setText(bean.localTime);
                    timeStamp = bean.timeStamp;
                    List<RouteBean> list = bean.list;
                    adapter.setNewData(list);
                    setEmptyView();
                } else if (msg.arg1 == 1111) {
                    Constant.showToast(msg.obj.toString());
                } else {
                    setErrorListView(adapter);
                }
                // The right arrow is dimmed at offset 0 or above, where tapping it loads nothing.
                if (timeStamp >= 0) {
                    imgRight.setAlpha(0.5f);
                } else {
                    imgRight.setAlpha(1f);
                }
                break;
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        date = event.getDate();
        onRefresh();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the activity on top reloads, so screens underneath don't each send a request.
        if (isActivityTop()) {
            swipe.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        setEmptyView(adapter, R.drawable.icon_empty_nodata, false);
    }

    @Override
    public void initDate() {
        // Type 1 shows the fixed image; otherwise the circle image loads the "photo" extra.
        if (getIntent().getIntExtra("type", -1) == 1) {
            imgPhoto2.setVisibility(View.VISIBLE);
            imgPhoto.setVisibility(View.GONE);
        } else {
            imgPhoto2.setVisibility(View.GONE);
            imgPhoto.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, getIntent().getStringExtra("photo"), imgPhoto);
        }
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RouteAdapter(R.layout.item_route2);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // The first load starts here, after the adapter exists, because the reply handler writes
        // into it.
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    @OnClick({R.id.img_more, R.id.btn_left_1, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.img_more:
                startActivity(new Intent(mContext, TempCalendarActivity.class).putExtra("type", 1));
                break;
            case R.id.img_left:
                // Clearing date makes getDate send the offset, so the arrows step from the last
                // day loaded.
                date = "";
                timeStamp--;
                getDate();
                break;
            case R.id.img_right:
                date = "";
                // At offset 0 a tap only resets to 0 and sends no request; from -2, for example,
                // it moves to -1 and loads that day.
                if ((timeStamp + 1) > 0) {
                    timeStamp = 0;
                } else {
                    timeStamp++;
                    getDate();
                }
                break;
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(date)) {
                map.put("localTime", date);
            } else {
                map.put("timeStamp", timeStamp);
            }
            // The user key comes from the "userpk" extra on every request.
            map.put("userPk", getIntent().getStringExtra("userpk"));

            new AsyncTaskForPost("queryActionTrack", toJson(map), basehandler.obtainMessage(101), RouteBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
