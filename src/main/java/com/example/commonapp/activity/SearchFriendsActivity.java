/*
 * Finds a user by phone number and sends that user a friend request. Once the field holds 11
 * characters, checkStatus validates it and calls search, which posts findFriendByPhone with reply
 * code 101. handlMessage then replaces the list with the single returned MembersBean. Tapping a
 * child view in the row calls add, which posts addFriend with code 102; on success the first row
 * is marked as sent and a confirmation dialog opens. Both replies come back through basehandler,
 * and each one dismisses the loading dialog first.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.SearchFriendsAdapter;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 搜索
 */
public class SearchFriendsActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    CleanableEditText etPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list given to the adapter. After a successful search it holds exactly one member.
     */
    private List<MembersBean> list = new ArrayList<>();
    private SearchFriendsAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Dismissed on every reply. Only add shows this dialog; search does not.
        mProgressLoadingDialog.dismiss();

        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    MembersBean membersBean = (MembersBean) msg.obj;
                    list.clear();
                    list.add(membersBean);
                    adapter.setNewData(list);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // Only row 0 is marked, which matches the list holding the single search
                    // result.
                    adapter.getData().get(0).addfriendSend = true;
                    adapter.notifyDataSetChanged();
                    DialogUtil.showConfirmDialog(mContext, getString(R.string.empty),
                            getString(R.string.friends_add_tip), getString(R.string.d_i_know));

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchFriendsAdapter(R.layout.item_search_friends);
        recyclerView.setAdapter(adapter);
        // The activity itself is the child-click listener, so onItemChildClick below receives taps
        // on row children.
        adapter.setOnItemChildClickListener(this);

        setTitle(R.string.friends_add_title);
        addTextchange(etPhone);
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.showKeyboard(etPhone);
            }
        }, 200L);
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // A search fires only at exactly 11 characters, so a 10- or 12-character entry does
        // nothing. An 11-character value that fails isMobileNO shows an error toast instead of
        // searching.
        if (getTv(etPhone).length() == 11) {
            if (!Constant.isMobileNO(getTv(etPhone))) {
                Constant.showToast(R.string.register_phone_error);
                return;
            }
            search();
        }
    }

    private void search() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userPhoneNumber", getTv(etPhone));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("findFriendByPhone",
                    Constant.g.toJson(hashMap), basehandler.obtainMessage(101), MembersBean.class);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void add(String userPk) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userPk", userPk);
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("addFriend",
                    Constant.g.toJson(hashMap), basehandler.obtainMessage(102), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The position indexes list, which handlMessage filled with the single search result.
        add(list.get(position).userPk);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_friends;
    }
}
