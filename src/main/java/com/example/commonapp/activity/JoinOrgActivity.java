/*
 * Lets the user join an organization found from a scanned QR code. The code in the "scanResult"
 * extra is posted to the server, and the reply sets orgId and starts two more lookups, one for the
 * job list and one for the organization tree. All replies arrive in handlMessage keyed by message
 * code, and they fill jobList and roleList, which the job popup and the tree picker screen read.
 * The user picks a job in the popup, then a department set in TreeNodeActivity, whose result fills
 * roleId. The done button then posts orgId, roleId and jobId as a join application.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.PopRoleAdapter;
import com.example.commonapp.bean.AddUserBean;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.OrgBean;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinOrgActivity extends BaseActivity {

    @BindView(R.id.tv_org_type)
    TextView tvOrgType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.lin_role)
    LinearLayout linRole;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.btn_done)
    Button btnDone;
    private View view;
    private PopupWindow popupWindow;
    /**
     * Organization tree from message 103, passed whole to TreeNodeActivity; each reply replaces
     * the reference.
     */
    private List<AddUserBean> roleList = new ArrayList<>();
    /**
     * Jobs from message 105; lin_role refuses to open the popup while this is empty.
     */
    private List<OrgBean> jobList = new ArrayList<>();
    /**
     * Department ids returned by TreeNodeActivity under "ids"; null until that screen returns with
     * RESULT_OK.
     */
    private List<String> roleId;
    /**
     * Post id of the selected job; empty until the popup first opens, which then defaults it to
     * the first job.
     */
    private String jobId;
    private String jobName;
    private String orgId;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Each case matches the code that one request method passed to obtainMessage. An arg1 of 1
        // is taken as success; any other value shows obj as a toast.
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    OrgBean orgBean = (OrgBean) msg.obj;
                    tvName.setText(orgBean.companyName);
                    tvOrgName.setText("[" + orgBean.companyName + "]");
                    orgId = orgBean.comId;
                    // Both lookups put orgId in their request, so it must be set before they
                    // start; their replies may arrive in either order.
                    getJob();
                    getRole();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 104:
                if (msg.arg1 == 1) {
                    // The message is sent as a bus event, not shown directly, because this
                    // activity finishes on the next line.
                    BusProvider.getInstance().post(new ToastEvent("发送申请成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    jobList.clear();
                    jobList.addAll((List<OrgBean>) msg.obj);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    // Unlike jobList, which is cleared and refilled, the reference is replaced;
                    // the tree screen gets whichever list is current when it opens.
                    roleList = (List<AddUserBean>) msg.obj;
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle("加入组织");
        getDate();
    }

    @OnClick({R.id.btn_done, R.id.lin_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                joinOrg();
                break;
            case R.id.lin_role:
                // On first show the popup reads jobList.get(0), so it must never open with no
                // jobs.
                if (jobList == null || jobList.size() == 0) {
                    Constant.showToast("获取角色失败,请重新扫码");
                } else {
                    showPop();
                }
                break;
        }
    }

    /**
     * 选择职位pop
     */
    private void showPop() {
        // The popup, its adapter and its listeners are built only on the first call; later calls
        // just show it again.
        if (popupWindow == null) {
            view = View.inflate(mContext, R.layout.pop_role_layout, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_anim);
            // tv_next closes the popup and opens the tree picker with request code 1, passing the
            // org tree and the chosen job name.
            view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    startActivityForResult(new Intent(mContext, TreeNodeActivity.class)
                                    .putExtra("data", (Serializable) roleList)
                                    .putExtra("name", jobName)
                            , 1);
                }
            });
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            PopRoleAdapter adapter = new PopRoleAdapter(R.layout.item_pop_role);
            recyclerView.setAdapter(adapter);
            // On first show with no job chosen, the first job is preselected; for jobs [A, B], A
            // is marked and jobId becomes A's postId.
            if (TextUtils.isEmpty(jobId)) {
                jobList.get(0).isSelect = true;
                jobId = jobList.get(0).postId;
                jobName = jobList.get(0).postName;
            }

            adapter.setNewData(jobList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Single selection: every item is cleared, only the tapped one is marked, then
                    // the whole list is redrawn.
                    for (OrgBean bean : jobList) {
                        bean.isSelect = false;
                    }
                    jobList.get(i).isSelect = true;
                    jobId = jobList.get(i).postId;
                    jobName = jobList.get(i).postName;
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Anchored at the bottom centre of the window; lightoff here is paired with lighton in the
        // dismiss listener.
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled; a cancelled tree picker leaves roleId and the
        // role text unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Shows the job name and the returned name separated by three spaces, e.g. "Driver
                // Sales".
                tvRole.setText( jobName + "   " + data.getStringExtra("name"));
                roleId = (List<String>) data.getSerializableExtra("ids");
                btnDone.setEnabled(!TextUtils.isEmpty(getTv(tvRole)));
            }
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Sends the scanned QR text under "organizationQrcode"; the reply is parsed as one
            // OrgBean and comes back as message 101.
            Map map = new HashMap();
            map.put("organizationQrcode", getIntent().getStringExtra("scanResult"));
            new AsyncTaskForPost("selectOrganizationByQrcode", toJson(map),
                    basehandler.obtainMessage(101), OrgBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void joinOrg() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // deptId carries the list from the tree picker and postId the job from the popup; the
            // reply returns as message 104 with no body type.
            Map<String, Object> map = new HashMap<>();
            map.put("comId", orgId);
            map.put("deptId", roleId);
            map.put("postId", jobId);
            new AsyncTaskForPost("applyToJoinTheOrganization", toJson(map), basehandler.obtainMessage(104), null)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Posts orgId and asks for a ContactBean list, delivered as message 102.
     */
    private void getMembers() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("comId", orgId);
            new AsyncTaskForPost("queryNotJoinedTheOrganizationUser", toJson(map),
                    basehandler.obtainMessage(102),
                    new TypeToken<List<ContactBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Fetches the organization tree for orgId as a list of AddUserBean, delivered as message 103.
     */
    private void getRole() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("comId", orgId);
            new AsyncTaskForPost("queryTheOrganizationTree", toJson(map),
                    basehandler.obtainMessage(103),
                    new TypeToken<List<AddUserBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Fetches the job list for orgId as OrgBean items, delivered as message 105.
     */
    private void getJob() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("comId", orgId);
            new AsyncTaskForPost("queryOrganizationJobList", toJson(map),
                    basehandler.obtainMessage(105),
                    new TypeToken<List<OrgBean>>() {
                    }.getType())
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_join_org;
    }
}
