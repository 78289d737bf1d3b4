/*
 * Shows the signed-in user's own profile inside one organization, identified by the "id" intent
 * extra, and lets them change department and post, open the remark editor, view the organization
 * QR code or leave. Each server call runs an AsyncTaskForPost on the shared executor and reports
 * back through a basehandler message whose what code (101 to 105) is handled in handlMessage,
 * where arg1 == 1 means success and otherwise msg.obj holds the error text. Changing the structure
 * is a chain: a click on the department field requests posts (105) and the organization tree
 * (104), the post reply opens the popup, its next button sends the tree to TreeNodeActivity, and
 * the ids that come back are posted with the chosen post (102), which reloads the details. An
 * OrgInfoEvent on the bus also reloads the details.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.PopRoleAdapter;
import com.example.commonapp.bean.AddUserBean;
import com.example.commonapp.bean.OrgBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.OrgInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrgInfoActivity extends BaseActivity {

    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.et_org_jiegou)
    TextView etOrgJiegou;
    @BindView(R.id.img_code)
    ImageView imgCode;
    /**
     * Details from the last successful 101 reply; null until then, which is why the handlers that
     * read comId from it check for null first.
     */
    private OrgBean bean;
    /**
     * Organization tree from reply 104, replaced as a whole on each reply and read only when the
     * popup's next button is pressed, so a tree that arrives after the popup opens is still the
     * one sent.
     */
    private List<AddUserBean> roleList = new ArrayList<>();
    /**
     * Department ids chosen in TreeNodeActivity, sent as deptId by update.
     */
    private List<String> roleId;
    /**
     * Currently chosen post; empty until the popup is first built, then defaulted to the first
     * post in the list.
     */
    private String jobId, jobName;
    /**
     * Filled in place on each 105 reply rather than replaced, so this list stays the same object
     * that was given to the popup's adapter.
     */
    private List<OrgBean> jobList = new ArrayList<>();
    /**
     * Built on the first showPop and reused afterwards.
     */
    private PopupWindow popupWindow;

    /**
     * Otto calls this for each OrgInfoEvent posted while this object is registered, including the
     * one this screen posts itself just before it closes after leaving.
     */
    @Subscribe
    public void onOrgInfoEvent(OrgInfoEvent event) {
        getDate();
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);

        // Each case handles the reply to the request that obtained a message with that what code.
        switch (msg.what) {
            case 101://获取详情
                if (msg.arg1 == 1) {
                    // Kept so that later post and tree requests and the QR screen can read comId
                    // and the QR value from it.
                    bean = (OrgBean) msg.obj;
                    GlideUtil.loadImage(mContext, bean.avatar, imgPhoto);
                    tvOrgName.setText(bean.companyName);
                    etName.setText(bean.userRealName);
                    etPhone.setText(bean.userPhoneNumber);
                    etRemark.setText(bean.remark);
                    etOrgJiegou.setText(bean.deptName);

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102://修改组织架构
                if (msg.arg1 == 1) {
                    Constant.showToast("修改成功");
                    // Reloads the details so the department field shows the saved value.
                    getDate();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103://退出组织
                if (msg.arg1 == 1) {
                    // The toast goes through the bus, and OrgInfoEvent and FamilyInfoEvent let
                    // subscribed screens refresh before this one finishes.
                    BusProvider.getInstance().post(new ToastEvent("已退出"));
                    BusProvider.getInstance().post(new OrgInfoEvent());
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 104://获取组织架构部门
                if (msg.arg1 == 1) {
                    roleList = (List<AddUserBean>) msg.obj;
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 105://获取岗位
                if (msg.arg1 == 1) {
                    jobList.clear();
                    jobList.addAll((List<OrgBean>) msg.obj);
                    // The popup is opened only once posts have arrived, not when the click
                    // happens.
                    showPop();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.org_info);
        // First load of the details when the screen starts.
        getDate();
    }

    /**
     * Builds the popup only on the first call; later calls skip the setup, including the default
     * post choice, and only show and dim again.
     */
    private void showPop() {
        if (popupWindow == null) {
            View contentView = View.inflate(mContext, R.layout.pop_role_layout, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the dimming that lightoff applies when the popup is shown.
                    lighton();
                }
            });

            // A background together with focusable and outside-touchable lets a tap outside or the
            // back key dismiss the window, which then runs the dismiss listener.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_anim);
            contentView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Request code 1 is the one onActivityResult waits for; type 1 is passed to
                    // TreeNodeActivity with the tree.
                    startActivityForResult(new Intent(mContext, TreeNodeActivity.class)
                            .putExtra("type", 1)
                            .putExtra("data", (Serializable) roleList), 1);
                }
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            PopRoleAdapter adapter = new PopRoleAdapter(R.layout.item_pop_role);
            recyclerView.setAdapter(adapter);
            // Chooses the first post only when none is chosen yet; with posts [A, B] and jobId
            // empty, A is flagged and jobId becomes A's postId, while an empty list leaves jobId
            // null.
            if (TextUtils.isEmpty(jobId) && !jobList.isEmpty()) {
                jobList.get(0).isSelect = true;
                jobId = jobList.get(0).postId;
                jobName = jobList.get(0).postName;
            }
            adapter.setNewData(jobList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Constant.print(toJson(jobList) + "点击" + position);
                    // Single choice: every flag is cleared before the tapped one is set, so
                    // tapping position 1 in [A selected, B] leaves only B selected and jobId set
                    // to B's postId.
                    for (OrgBean job : jobList) {
                        job.isSelect = false;
                    }
                    jobList.get(position).isSelect = true;
                    jobId = jobList.get(position).postId;
                    jobName = jobList.get(position).postName;
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Runs on every call: shows the window at the bottom centre of the screen and dims the
        // screen behind it.
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the department tree is acted on; a cancelled result leaves
        // roleId and the server unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            roleId = (List<String>) data.getSerializableExtra("ids");
            update();
        }
    }

    /**
     * Saves the chosen departments and post for this organization; reply 102 reloads the details
     * on success.
     */
    private void update() {
        // Every request method here checks the network first and only shows a toast when it is
        // offline.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            // comId comes from the launching intent, not from bean, so this works even before the
            // details have loaded.
            map.put("comId", getIntent().getStringExtra("id"));
            map.put("deptId", roleId);
            map.put("postId", jobId);
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("updatePersonalInformation",
                    toJson(map), basehandler.obtainMessage(102), null);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Leaves the organization; reply 103 notifies other screens and closes this one.
     */
    private void exitOrg() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", getIntent().getStringExtra("id"));
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("leaveTheOrganization",
                    toJson(map), basehandler.obtainMessage(103), null);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Loads the details as an OrgBean; reply 101 fills the views.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", getIntent().getStringExtra("id"));
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("institutionDetailsHome",
                    toJson(map), basehandler.obtainMessage(101), OrgBean.class);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Reads comId from bean, so it must only be called after the details have loaded.
     */
    private void getRole() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", bean.comId);
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("queryTheOrganizationTree",
                    toJson(map), basehandler.obtainMessage(104), new TypeToken<List<AddUserBean>>() {
            }.getType());
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Same shape as getRole; its reply 105 is what opens the popup.
     */
    private void getJob() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", bean.comId);
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("queryOrganizationJobList",
                    toJson(map), basehandler.obtainMessage(105), new TypeToken<List<OrgBean>>() {
            }.getType());
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @OnClick({R.id.et_org_jiegou, R.id.tv_delete, R.id.et_remark, R.id.img_code})
    public void onViewClicked(View view) {
        // Drops a tap that comes too soon after the previous one, so a double tap cannot send two
        // requests.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.et_org_jiegou:
                if (bean == null) break;
                // Both requests run on the pool and either reply may arrive first.
                getJob();
                getRole();
                break;
            case R.id.et_remark:
                // Type 3 with the current remark text as the starting value.
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 3)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etRemark)));
                break;
            case R.id.img_code://组织二维码
                if (bean == null) break;
                startActivity(new Intent(this, MyQrCodeActivity.class)
                        .putExtra("type", 3)
                        .putExtra("qrcode", bean.organizationQrcode)
                        .putExtra("name", getTv(tvOrgName)));
                break;
            case R.id.tv_delete:
                // Leaving is only sent from the dialog's listener; the organization name is set in
                // blue in the prompt.
                DialogUtil.showExitDialog(mContext, "退出组织", Html.fromHtml("确定退出组织<br><font color='#0064ff'>[" + getTv(tvOrgName) + "]</font>"),
                        "继续留下", "确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitOrg();
                            }
                        });

                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_org_info;
    }
}
