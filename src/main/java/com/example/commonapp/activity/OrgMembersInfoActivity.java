/*
 * Shows one organization member, passed as a ContactBean in the "data" extra, and loads the full
 * details from the server. Whether the member is a friend, read from the passed bean, decides
 * which rows and buttons are shown; a non-friend gets an add button that sends a friend request.
 * The save text in the title bar posts the remark field as the member's note in this organization,
 * then notifies other screens and closes. Replies arrive as basehandler messages 101 to 103, with
 * arg1 == 1 meaning success and msg.obj otherwise holding the error text.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.OrgInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;

import java.util.HashMap;

public class OrgMembersInfoActivity extends BaseActivity {
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.lin_sex)
    LinearLayout linSex;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.lin_city)
    LinearLayout linCity;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Comes from the intent and supplies comId and userPk to every request; the detail reply does
     * not replace it.
     */
    private ContactBean bean;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101://获取详情
                if (msg.arg1 == 1) {
                    // Held in a local, so bean keeps the values passed in by the caller.
                    ContactBean bean1 = (ContactBean) msg.obj;
                    GlideUtil.loadImage(mContext, bean1.userAccountAvatar, imgPhoto);
                    tvNick.setText(bean1.userNickName);
                    // Only the value "1" shows male; any other value, including null, shows
                    // female.
                    etSex.setText("1".equals(bean1.userGender) ? "男" : "女");
                    etContactPhone.setText(bean1.userPhoneNumber);
                    etRemark.setText(bean1.remark);
                    etInfo.setText(bean1.deptName);
                    etCity.setText(bean1.localProvince);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102://加好友
                if (msg.arg1 == 1) {
                    // A successful friend request only shows a notice; the screen stays open.
                    DialogUtil.showConfirmDialog(mContext, getString(R.string.empty), getString(R.string.friends_add_tip), getString(R.string.confirm1));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103://设置备注名
                if (msg.arg1 == 1) {
                    // Subscribers to OrgInfoEvent, such as the organization screen, reload before
                    // this one closes.
                    BusProvider.getInstance().post(new OrgInfoEvent());
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setRight2Txt(R.string.save);
        bean = (ContactBean) getIntent().getSerializableExtra("data");
        // Runs before the detail request because it only needs izFriend from the passed bean.
        change();
        getDate();
    }

    private void change() {
        // Only the exact value "N" counts as not a friend: the gender, phone and city rows are
        // hidden and the add button is shown, while any other value, including null, is treated as
        // a friend.
        if ("N".equals(bean.izFriend)) {//非好友
            setTitle("");
            linSex.setVisibility(View.GONE);
            linPhone.setVisibility(View.GONE);
            linCity.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        } else {//好友
            setTitle(R.string.friends_info_title);
            btnAdd.setVisibility(View.GONE);
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", bean.comId);
            map.put("userPk", bean.userPk);
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("queryOrganizationMemberInformation",
                    toJson(map), basehandler.obtainMessage(101), ContactBean.class);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        if (TextUtils.isEmpty(getTv(etRemark))) {
            Constant.showToast("备注不能为空");
            return;
        }
        setRemark();
    }

    /**
     * Only the add button is bound to this handler.
     */
    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                add();
                break;
        }
    }

    /**
     * Sends a friend request for this member using userPk alone; reply 102 shows the notice.
     */
    private void add() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", bean.userPk);
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("addFriend", Constant.g.toJson(map),
                    basehandler.obtainMessage(102), null);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Saves the remark for this member within this organization; reply 103 notifies and closes.
     */
    private void setRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comId", bean.comId);
            map.put("userPk", bean.userPk);
            // The remark is read again here, at send time, rather than carried over from the check
            // in doTxtRight2.
            map.put("remark", getTv(etRemark));
            AsyncTaskForPost taskForPost = new AsyncTaskForPost("setOrganizationUserNotes",
                    toJson(map), basehandler.obtainMessage(103), null);
            taskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_org_members_info;
    }
}
