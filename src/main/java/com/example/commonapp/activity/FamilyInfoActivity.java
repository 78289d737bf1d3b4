/*
 * Shows one family's details and member grid, and lets the user edit the avatar, remove members,
 * leave the family, or, as administrator, close the family. Every server call is built as a map
 * keyed by the family id from the launching intent, serialised with toJson and run by
 * AsyncTaskForPost on a shared thread pool. Each call gets a basehandler message with its own what
 * code, and handlMessage dispatches on that code to update the views. Manage mode is held by
 * deleteFlag and choiceList, which onItemClick and the manage, remove and cancel buttons all
 * change. A successful reload in case 101 always resets that mode.
 */
package com.example.commonapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.FamilyInfoMembersAdapter;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.BasePojo;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.PhotoUtil;
import com.kenny.separatededittext.SeparatedEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：家庭信息
 */
public class FamilyInfoActivity extends BaseActivity {
    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.lin_remove)
    LinearLayout linRemove;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_family_name)
    TextView etFamilyName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.lin_device)
    LinearLayout linDevice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_code)
    ImageView imgCode;
    /**
     * Kept as a field so the confirm listener can find edt_input inside it, and so case 105 can
     * dismiss it after logout succeeds.
     */
    Dialog dialog;
    /**
     * The same list instance is given to the adapter, so changes here show after
     * notifyDataSetChanged. For administrators its last entry is the footer with itemType 2 added
     * by addFoot.
     */
    private List<MembersBean> membersBeanList = new ArrayList<>();
    /**
     * Members ticked in manage mode. Their userPk values are what delete() sends, and the list is
     * emptied on every successful reload and on cancel.
     */
    private List<MembersBean> choiceList = new ArrayList<>();
    private FamilyInfoMembersAdapter membersAdapter;
    /**
     * Last family loaded by case 101, and null until then. The administrator close action and the
     * QR code action both stop while it is null, because they read its phone number and family
     * code.
     */
    private FamilyBean bean;
    //1：管理员
    private int type;

    /**
     * Otto subscriber, so toasts posted on the bus by other screens are shown through this
     * activity's toastAlert.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    /**
     * Any FamilyInfoEvent on the bus triggers a full reload, including events posted when members
     * are added or names edited elsewhere.
     */
    @Subscribe
    public void onFamilyInfoEvent(FamilyInfoEvent event) {
        getDate();
    }

    /**
     * Runs on the handler thread for every reply from the requests below. msg.arg1 == 1 means
     * success, and otherwise msg.obj carries the error text shown in a toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Dismissed before the switch because updatePhoto shows it and any reply should end the
        // loading state.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            // Family info loaded. The whole view is rebuilt from the new FamilyBean.
            case 101:
                if (msg.arg1 == 1) {
                    // The member list is replaced below, so manage mode and any old selection are
                    // dropped to keep them in step with the new items.
                    deleteFlag = false;
                    tvManage.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
                    linRemove.setVisibility(View.GONE);
                    choiceList.clear();
                    bean = (FamilyBean) msg.obj;
                    GlideUtil.loadImage(mContext, bean.familyAvatar, imgPhoto, R.drawable.icon_default_family);
                    tvFamilyName.setText(bean.familyName);
                    etFamilyName.setText(type == 1 ? bean.familyName : bean.familyRemarks);
                    etName.setText(bean.accountNickName);
                    if (!TextUtils.isEmpty(bean.phoneNumber)) {
                        // Masks the middle four digits, so 13812345678 becomes 138****5678.
                        etPhone.setText(bean.phoneNumber.substring(0, 3) + "****" + bean.phoneNumber.substring(7, bean.phoneNumber.length()));
                    }
                    membersBeanList.clear();
                    membersBeanList.addAll(bean.userListInfo);
                    membersAdapter.notifyDataSetChanged();
                    // Counted before addFoot runs, so the footer is left out. Three members show
                    // as 成员：3/100, and the list then holds four entries.
                    tvCount.setText("成员：" + membersBeanList.size() + "/" + 100);
                    // A single member, only the viewer, leaves no one to remove, so the manage
                    // button is hidden.
                    if (membersBeanList.size() == 1)
                        tvManage.setVisibility(View.INVISIBLE);
                    if (type == 1) {
                        // The footer must go last, because the manage and cancel loops skip the
                        // final index.
                        addFoot();
                    }
                    tvTime.setText((type == 1 ? "创建时间：" : "加入时间：") + DateUtil.stamp2ToDate(bean.createTime));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Leaving the family succeeded. Other screens are told to refresh before this one
            // closes.
            case 102:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    BusProvider.getInstance().post(new ToastEvent("已退出"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Removal succeeded. The reload then rebuilds the list, which clears both the
            // selection and manage mode.
            case 103:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    Constant.showToast("移除成功");
                    getDate();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Avatar change succeeded. The response field of the reply is loaded straight into the
            // avatar view.
            case 106:
                if (msg.arg1 == 1) {
                    BasePojo basePojo = (BasePojo) msg.obj;
                    GlideUtil.loadImage(mContext, basePojo.response, imgPhoto);
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    Constant.showToast("修改成功");
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Opens the code-entry dialog for the family phone number. Its confirm button reads
            // the digits typed into the SeparatedEditText and passes them to logoutFamily.
            case 108:
                if (msg.arg1 == 1) {
                    dialog = DialogUtil.showPhoneVerfy(mContext, "输入验证码", Html.fromHtml(bean.phoneNumber), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SeparatedEditText edtCode = (SeparatedEditText) dialog.findViewById(R.id.edt_input);
                            logoutFamily(getTv(edtCode));
                        }
                    });
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Closing the family succeeded. The code dialog is closed if it is still showing, then
            // listeners are notified and the screen finishes.
            case 105:
                if (msg.arg1 == 1) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    BusProvider.getInstance().post(new ToastEvent("注销成功"));
                    finish();
                } else {
                    Constant.showToast(mContext, msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }


    /**
     * type falls back to -1 when the extra is missing, and that takes the non-administrator
     * branch.
     */
    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        // The members grid shows five entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        if (type == 1) {//管理员
            tvDelete.setText(R.string.zhuxiao);
            tvManage.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.family_name_title);
        } else {
            tvDelete.setText(R.string.exit);
            tvManage.setVisibility(View.INVISIBLE);
            tvStatus.setText(R.string.family_remark_title);
        }
        membersAdapter = new FamilyInfoMembersAdapter(membersBeanList);
        recyclerView.setAdapter(membersAdapter);
        // The activity is the click listener, so taps reach onItemClick below.
        membersAdapter.setOnItemClickListener(this);
        getDate();
    }

    /**
     * Adds a blank entry with itemType 2. onItemClick treats that type as the add-member tile.
     */
    private void addFoot() {
        MembersBean bean = new MembersBean();
        bean.itemType = 2;
        membersBeanList.add(bean);
    }

    /**
     * Fetches the family info. The reply is parsed as FamilyBean and handled in case 101.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> postMap = new HashMap<>();
            // Every request on this screen identifies the family by the launching intent's id
            // extra.
            postMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("queryFamilyGroupInfo",
                    toJson(postMap), basehandler.obtainMessage(101), FamilyBean.class);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Leaves the family. The null parse class means only success or failure is read in case 102.
     */
    private void exit() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> postMap = new HashMap<>();
            postMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("userExitsTheFamily",
                    toJson(postMap), basehandler.obtainMessage(102), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Sends the userPk of each entry in choiceList as an array, in selection order. The reply goes
     * to case 103.
     */
    private void delete() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            String[] deleteList = new String[choiceList.size()];
            for (int i = 0; i < choiceList.size(); i++) {
                deleteList[i] = choiceList.get(i).userPk;
            }
            HashMap<String, Object> postMap = new HashMap<>();
            postMap.put("userPks", deleteList);
            postMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("removeFamilyMembers",
                    toJson(postMap), basehandler.obtainMessage(103), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Closes the family, using the loaded phone number and the code the user entered. It needs
     * bean to be loaded, and the reply goes to case 105.
     */
    private void logoutFamily(String code) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> postMap = new HashMap<>();
            postMap.put("loginPhone", bean.phoneNumber);
            postMap.put("code", code);
            postMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("writeOffFamily",
                    toJson(postMap), basehandler.obtainMessage(105), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Rebuilt on each remove tap to hold the names listed in the confirm dialog.
     */
    StringBuilder choiceBuilder;

    /**
     * True while manage mode is on. In that mode member taps toggle selection instead of opening
     * member details.
     */
    private boolean deleteFlag = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_family_new_info;
    }

    /**
     * Taps on the footer open the add-member screen. Other tiles either toggle selection or open
     * the member's details.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Repeated fast taps are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (adapter.getItemViewType(position) == 2) {
            // The size includes the footer, so 100 members give a size of 101 and the limit dialog
            // is shown instead of the add screen.
            if (membersBeanList.size() > 100) {
                DialogUtil.showFamilyLimitDialog(mContext);
                return;
            }
            startActivity(new Intent(mContext, FamilyMembersAddActivity.class)
                    .putExtra("type", 1)
                    .putExtra("id", getIntent().getStringExtra("id")));
        } else {
            if (deleteFlag) {
                // The viewer's own entry can never be selected for removal.
                if (membersBeanList.get(position).isSelf) {
                    return;
                }
                // The flag and choiceList change together, so choiceList always holds exactly the
                // ticked entries.
                membersBeanList.get(position).isSelect = !membersBeanList.get(position).isSelect;
                if (membersBeanList.get(position).isSelect) {
                    choiceList.add(membersBeanList.get(position));
                } else {
                    choiceList.remove(membersBeanList.get(position));
                }
                adapter.notifyDataSetChanged();
            } else {
                // Both branches open member details with the same extras.
                if (membersBeanList.get(position).isSelf) {
                    startActivity(new Intent(mContext, FamilyMembersInfoActivity.class)
                            .putExtra("data", membersBeanList.get(position))
                            .putExtra("id", getIntent().getStringExtra("id")));
                } else {
                    startActivity(new Intent(mContext, FamilyMembersInfoActivity.class)
                            .putExtra("data", membersBeanList.get(position))
                            .putExtra("id", getIntent().getStringExtra("id")));
                }
            }
        }
    }

    /**
     * Handles the toolbar, header and manage-mode buttons. The actions change depending on whether
     * the viewer is the administrator.
     */
    @OnClick({R.id.btn_left_1, R.id.img_photo, R.id.tv_manage, R.id.tv_delete,
            R.id.tv_remove, R.id.tv_cancle, R.id.lin_device, R.id.lin_family_name, R.id.lin_family_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_delete:
                // The administrator's close flow needs bean.phoneNumber, so it does nothing before
                // the first load.
                if (type == 1) {
                    if (bean == null)
                        break;
                    DialogUtil.showExitDialog(mContext, "注销该家庭", Html.fromHtml("注销后您将无法及时获取<br>成员健康信息，而且当前家庭内数<br>据信息将被删除，不可恢复！"), "继续留下",
                            "确认注销", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Asks for a message code for the family phone, with
                                    // basehandler passed so the reply is delivered to
                                    // handlMessage.
                                    UrlRequest.getMessageCode(mContext, basehandler, bean.phoneNumber, "COMMON");
                                }
                            });
                } else {
                    DialogUtil.showExitDialog(mContext, "退出家庭", Html.fromHtml("退出后您将无法及时获取<br>成员健康信息"), "继续留下",
                            "确认退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exit();
                                }
                            });
                }
                break;
            case R.id.img_photo:
                if (type == 1) {
                    // Only the administrator can change the avatar, and the camera opens only
                    // after the storage and camera permission check passes.
                    if (Constant.checkPermisiion(imgPhoto, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                        new PhotoUtil().gotoSingleCamera(mContext);
                    }
                }
                break;
            case R.id.tv_manage:
                deleteFlag = true;
                tvManage.setVisibility(View.GONE);
                linRemove.setVisibility(View.VISIBLE);
                // Every entry except the last switches to itemType 3. The last index is skipped to
                // keep the footer's itemType 2.
                for (int i = 0; i < membersBeanList.size(); i++) {
                    if (i != membersBeanList.size() - 1)
                        membersBeanList.get(i).itemType = deleteFlag ? 3 : 1;
                }
                membersAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_remove:
                // Shows the confirm dialog only when at least one member is ticked. Otherwise it
                // asks the user to choose one.
                if (deleteFlag && choiceList.size() > 0) {
                    choiceBuilder = new StringBuilder();
                    for (int i = 0; i < choiceList.size(); i++) {
                        if (i != choiceList.size() - 1) {
                            // A remark takes priority over the nickname. Selecting A then B builds
                            // "A、B ?".
                            choiceBuilder.append(!TextUtils.isEmpty(choiceList.get(i).userComments) ? choiceList.get(i).userComments
                                    : choiceList.get(i).userNickName).append("、");
                        } else {
                            choiceBuilder.append(!TextUtils.isEmpty(choiceList.get(i).userComments) ? choiceList.get(i).userComments
                                    : choiceList.get(i).userNickName).append(" ?");
                        }
                    }
                    DialogUtil.showMessageConfirm(mContext, "删除成员", Html.fromHtml("确定要删除家庭成员<br>" + choiceBuilder.toString()), "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete();
                        }
                    });
                } else {
                    Constant.showToast(mContext, "请至少选择一位成员");
                }
                break;
            case R.id.tv_cancle:
                // Leaves manage mode: every tick is cleared and every entry except the last
                // returns to itemType 1.
                deleteFlag = false;
                tvManage.setVisibility(View.VISIBLE);
                linRemove.setVisibility(View.GONE);
                for (int i = 0; i < membersBeanList.size(); i++) {
                    membersBeanList.get(i).isSelect = false;
                    if (i != membersBeanList.size() - 1)
                        membersBeanList.get(i).itemType = deleteFlag ? 3 : 1;
                }
                choiceList.clear();
                membersAdapter.notifyDataSetChanged();
                break;
            case R.id.lin_device:
                jumpToActivity(DeviceListDetailActivity.class);
                break;
            case R.id.lin_family_name:
                // Type 1 edits the family name as administrator and type 2 edits the viewer's
                // remark. The current text is passed so the edit screen can prefill it.
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", type == 1 ? 1 : 2)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etFamilyName)));
                break;
            case R.id.lin_family_code:
                if (bean == null)
                    break;
                // Opens the QR screen with the family code and avatar from the last load.
                startActivity(new Intent(mContext, MyQrCodeActivity.class)
                        .putExtra("type", 2)
                        .putExtra("name", getTv(tvFamilyName))
                        .putExtra("qrcode", bean.familyCode)
                        .putExtra("photo", bean.familyAvatar));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the picker result. Only its first entry is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Uploads the new avatar as a string and shows the loading dialog, which handlMessage closes.
     * The reply is parsed as BasePojo in case 106.
     */
    private void updatePhoto(String photoUrl) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, Object> postMap = new HashMap<>();
            postMap.put("familyAvatar", photoUrl);
            postMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("changeFamilyPicture",
                    toJson(postMap), basehandler.obtainMessage(106), BasePojo.class);
            asyncTaskForPost.setLogNo();
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Uses the compressed file when the picker made one and the real path otherwise,
                // and uploads it Base64-encoded.
                if (selectList.get(0).isCompressed()) {
                    updatePhoto(GlideUtil.imageToBase64(selectList.get(0).getCompressPath()));
                } else {
                    updatePhoto(GlideUtil.imageToBase64(selectList.get(0).getRealPath()));
                }
                break;
        }
    }
}
