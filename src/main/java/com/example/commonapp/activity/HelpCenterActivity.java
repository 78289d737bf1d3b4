/*
 * Shows the help-center list. initDate sets the title and attaches a vertical RecyclerView with
 * HelpCenterAdapter. It then calls getDate, which, when the network check passes, sends the
 * "problemCenterList" request with an empty map. That request carries a basehandler message with
 * what 101 and a TypeToken for List<HelpCenterBean>. handlMessage handles the same code: it fills
 * the adapter when arg1 is 1 and shows the error list view otherwise. The adapter must exist
 * before getDate runs, because handlMessage uses it.
 */
package com.example.commonapp.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HelpCenterAdapter;
import com.example.commonapp.bean.HelpCenterBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {


    /**
     * Assigned by HelpCenterActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HelpCenterAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // The cast matches the List<HelpCenterBean> TypeToken passed in getDate.
                    adapter.setNewData((List<HelpCenterBean>) msg.obj);
                    setEmptyView();
                } else {
                    // Any arg1 other than 1 leaves the old adapter data and shows the error view
                    // instead.
                    setErrorListView(adapter);
                }
                break;
        }
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initDate() {
        setTitle("帮助中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelpCenterAdapter(R.layout.item_help_center);
        recyclerView.setAdapter(adapter);
        getDate();
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map map = new HashMap();
            new AsyncTaskForPost("problemCenterList", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<HelpCenterBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            // Without network no request is made, so handlMessage never runs and the list stays as
            // created.
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
