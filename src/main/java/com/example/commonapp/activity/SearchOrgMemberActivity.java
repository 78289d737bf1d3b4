/*
 * Searches the members passed in through the intent's "data" extra by exact name and lets the user
 * send a friend request to a match. The search runs locally, with no request, when the keyboard's
 * search action fires; it fills searchList and hands it to the adapter. Tapping a row child stores
 * its position in selectPosition and posts addFriend with reply code 102. handlMessage then uses
 * that position to mark the row as sent and show a confirmation dialog.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.SearchOrgMemberAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 搜索
 */
public class SearchOrgMemberActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    CleanableEditText etPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * initDate replaces this with the intent's "data" extra, so the empty list is only the value
     * before setup.
     */
    private List<ContactBean> list = new ArrayList<>();
    /**
     * Holds the results of the last search. Tapped rows are looked up here by position.
     */
    private List<ContactBean> searchList = new ArrayList<>();

    private SearchOrgMemberAdapter adapter;
    /**
     * Set before add is called, so the 102 reply marks the same row that was tapped.
     */
    private int selectPosition;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        mProgressLoadingDialog.dismiss();

        switch (msg.what) {
            case 102:
                if (msg.arg1 == 1) {
                    adapter.getData().get(selectPosition).addfriendSend = true;
                    adapter.notifyDataSetChanged();
                    DialogUtil.showConfirmDialog(mContext, getString(R.string.empty),
                            getString(R.string.friends_add_tip), getString(R.string.confirm1));

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchOrgMemberAdapter(R.layout.item_search_orgmember);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        setTitle(R.string.mine_org);
        // Turns the shared layout's phone field into a plain-text name field with a search IME
        // action.
        etPhone.setHint("请输入姓名");
        etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        etPhone.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        list = (List<ContactBean>) getIntent().getSerializableExtra("data");
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getTv(etPhone))) {
                        Constant.showToast("请输入姓名");
                    } else {
                        searchList.clear();
                        for (ContactBean contactBean : list) {
                            // Matching is exact and case-sensitive on userRealName. A partial
                            // name, such as only the first character, finds nobody.
                            if (getTv(etPhone).equals(contactBean.userRealName)) {
                                searchList.add(contactBean);
                            }
                        }
                        adapter.setNewData(searchList);
                        // An empty result still clears the displayed rows through setNewData
                        // before the toast appears.
                        if(searchList.size()==0){
                            Constant.showToast("组织内暂无此人信息");
                        }
                    }
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.showKeyboard(etPhone);
            }
        }, 200L);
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
        selectPosition = position;
        add(searchList.get(position).userPk);
    }

    @Override
    public int getLayoutID() {
        // Reuses the friend-search layout, which is why initDate reconfigures etPhone for names.
        return R.layout.activity_search_friends;
    }
}
