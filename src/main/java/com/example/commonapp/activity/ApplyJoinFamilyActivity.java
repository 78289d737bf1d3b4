/*
 * Lets the user pick members to add to a family identified by a scanned QR code, then submits the
 * request. initDate sets up the list and calls onRefresh, which posts the scan result from the
 * launching intent as request 101; handlMessage then fills the list from the returned FamilyBean.
 * Item taps toggle members into choiceList, skipping members who have already joined, and the done
 * button is enabled only while something is selected. The done button posts the selected userPks
 * with bean.familyPk as request 102, and on success opens the result screen and finishes. Request
 * 102 relies on bean having been set by a successful 101.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.ApplyJoinFamilyAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyJoinFamilyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Backing list handed to the adapter in initDate; it is cleared and refilled in place so the
     * adapter keeps the same list reference.
     */
    private List<MembersBean> membersBeanList = new ArrayList<>();
    /**
     * Members currently ticked, in tap order; it decides whether the done button is enabled and
     * which array familyJoin sends.
     */
    private List<MembersBean> choiceList = new ArrayList<>();
    ApplyJoinFamilyAdapter adapter;
    private FamilyBean bean;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Stops the refresh spinner for every reply, whether it succeeded or failed.
        swipe.setRefreshing(false);
        switch (msg.what) {
            case 101:
                // An arg1 of 1 marks success; otherwise obj carries a message that is shown as a
                // toast.
                if (msg.arg1 == 1) {
                    bean = (FamilyBean) msg.obj;
                    tvName.setText("申请加入【" + bean.familyName + "】\n请选择需要加入的成员");
                    membersBeanList.clear();
                    // Selections are dropped on every reload, and the button is disabled to match
                    // the now empty choiceList.
                    choiceList.clear();
                    btnDone.setEnabled(false);
                    membersBeanList.addAll(bean.userList);
                    adapter.notifyDataSetChanged();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // The family name comes from bean, which was loaded by request 101; type and
                    // status are extras read by QrResultActivity.
                    startActivity(new Intent(mContext, QrResultActivity.class)
                            .putExtra("type", 2)
                            .putExtra("status", 0)
                            .putExtra("name", bean.familyName));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle("申请加入");
        initSwipe(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ApplyJoinFamilyAdapter(R.layout.item_friends);
        adapter.setNewData(membersBeanList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Triggers the first load without a swipe gesture.
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Members who have already joined can't be toggled, so they never enter choiceList.
        if (membersBeanList.get(position).hasJoined) {
            return;
        }
        membersBeanList.get(position).isSelect = !membersBeanList.get(position).isSelect;
        if (membersBeanList.get(position).isSelect) {
            choiceList.add(membersBeanList.get(position));
        } else {
            // Removes the same instance that was added when it was ticked; the isSelect flag keeps
            // list membership and the flag in step.
            choiceList.remove(membersBeanList.get(position));
        }
        adapter.notifyDataSetChanged();
        // For example, ticking two members and then unticking one leaves a size of 1, so the
        // button stays enabled.
        btnDone.setEnabled(choiceList.size()>0);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDate();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_apply_join_family;
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("familyQrCode", getIntent().getStringExtra("scanResult"));
            new AsyncTaskForPost("scanTheQRCodeToJoinTheFamily", toJson(map), basehandler.obtainMessage(101),
                    FamilyBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // Returns early when ClickUtil reports a fast repeat tap, so a burst of taps sends only
        // one request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        familyJoin();
    }

    private void familyJoin() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Copies each selected member's userPk into an array in selection order; for example,
            // two picks give a two-element peopleList.
            String[] ss=new String[choiceList.size()];
            for (int i = 0; i < choiceList.size(); i++) {
                ss[i] = choiceList.get(i).userPk;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("familyPk",bean.familyPk);
            map.put("peopleList", ss);
            // Passes null as the result class because reply 102 is read only through arg1 and the
            // message.
            new AsyncTaskForPost("applyToJoinTheFamily", toJson(map), basehandler.obtainMessage(102), null)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
