/*
 * Shows the users who have health records and opens one user's record on tap. Each time the screen
 * resumes, getUsers posts an empty query, and the reply returns through basehandler as message
 * 101. If arg1 is 1, handlMessage refills the list shared with the adapter. Otherwise the text in
 * obj is shown as a toast. Row clicks read the same list by position to get the user key passed to
 * HealthRecordNewActivity.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthRecordUsersAdapter;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:健康档案
 */
public class HealthRecordUsersActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HealthRecordUsersAdapter adapter;
    /**
     * Handed to the adapter once in initDate and never reassigned. handlMessage clears and refills
     * this same object, so notifyDataSetChanged shows the new rows and click positions index the
     * current data.
     */
    private List<HealthReportBean> list = new ArrayList<>();


    /**
     * Otto bus handler that shows the text of a ToastEvent, such as the one HealthSetActivity
     * posts after saving settings.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                list.clear();
                list.addAll((List<HealthReportBean>) msg.obj);
                adapter.notifyDataSetChanged();
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }


    @Override
    public void initDate() {
        setTitle("健康档案");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthRecordUsersAdapter(R.layout.item_health_record_users);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initDate reloads the list whenever the screen comes back
        // into view, including on return from a detail screen.
        getUsers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if(ClickUtil.isFastClick()){
            return;
        }
        // HealthSetActivity.getHistoryDate reads the same "userpk" key.
        startActivity(new Intent(mContext,HealthRecordNewActivity.class).putExtra("userpk",list.get(position).userPk));
    }

    /**
     * 获取档案列表
     */
    private void getUsers() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {

            Map<String, Object> param = new HashMap<>();
            String json = toJson(param);

            // obtainMessage(101) ties the reply to handlMessage, and the TypeToken supplies the
            // generic list type to parse into.
            AsyncTaskForPost asyn = new AsyncTaskForPost("electronicHealthFileQueryUser",
                    json, basehandler.obtainMessage(101), new TypeToken<List<HealthReportBean>>() {
            }.getType());
            asyn.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_record_users;
    }


}
