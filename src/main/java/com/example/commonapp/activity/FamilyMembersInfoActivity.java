/*
 * Shows one member's profile from the "data" intent extra and lets the user edit the remark,
 * delete the member or open their route. initDate fills the views and calls UrlRequest.routeSee
 * with basehandler, so that reply comes back through handlMessage. Saving the remark and deleting
 * the member each send a post whose reply arrives as message 103 or 102. On success the screen
 * posts a FamilyInfoEvent on the bus and closes. The bean field is set in initDate, and the route
 * reply, both posts and the click handler read it, so initDate must run first.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class FamilyMembersInfoActivity extends BaseActivity {

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.lin_remark)
    LinearLayout linRemark;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.lin_route)
    LinearLayout linRoute;

    /**
     * Member shown on this screen; null until initDate reads the "data" extra.
     */
    private MembersBean bean;

    /**
     * Dispatches replies by msg.what. For 107, arg1 of 1 carries a UserBean whose response flag
     * decides the route row. For 102 (delete) and 103 (remark save), arg1 of 1 means success, and
     * otherwise msg.obj holds the text shown in the toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 107:
                if (msg.arg1 == 1) {
                    UserBean bean = (UserBean) msg.obj;
                    // The own profile never shows the route row, whatever the server answered; for
                    // anyone else the row appears only when response is true.
                    if (this.bean.isSelf) {
                        linRoute.setVisibility(View.GONE);
                    } else {
                        linRoute.setVisibility(bean.response ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // The toast and the refresh event go on the bus before finish, so subscribers
                    // that outlive this screen still get them.
                    BusProvider.getInstance().post(new ToastEvent("已删除"));
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }


    /**
     * An empty or null name leaves the current remark unchanged; any other name replaces the
     * remark text.
     */
    @Subscribe
    public void onFamilyInfoEvent(FamilyInfoEvent bean) {
        if (!TextUtils.isEmpty(bean.getName()))
            etRemark.setText(bean.getName());
    }

    @Subscribe
    public void onToastEvent(ToastEvent bean) {
        toastAlert(bean.getContent());
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_familymembers_info;

    }

    @Override
    public void initDate() {
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color_f3));
        // Callers must pass a MembersBean as the "data" extra, because the next lines read its
        // fields directly.
        bean = (MembersBean) getIntent().getSerializableExtra("data");
        if (bean.isSelf) {
            setTitle("我的信息");
            linRemark.setVisibility(View.GONE);
        } else {
            // Only izFriend equal to "Y" gives the friend title; any other value, including null,
            // gives the member title.
            setTitle("Y".equals(bean.izFriend) ? "好友信息" : "成员信息");
        }

        tvNick.setText(bean.userNickName);
        // Any gender other than "1", including null, is shown as female.
        etSex.setText("1".equals(bean.userGender) ? "男" : "女");
        // With no phone number, the phone row and its divider line are both hidden.
        if (!TextUtils.isEmpty(bean.phoneNumber)) {
            etPhone.setText(bean.phoneNumber);
        } else {
            linPhone.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        etRemark.setText(bean.userComments);
        etCity.setText(bean.localProvince);
        GlideUtil.loadImage(mContext, bean.userAccountAvatar, imgPhoto);
        // The reply goes to basehandler, and the 107 branch of handlMessage sets linRoute
        // visibility from it.
        UrlRequest.routeSee(mContext, basehandler, bean.userPk);
    }

    /**
     * Posts updateUserNotes with the member key, the family key from the "id" extra and the
     * current remark text. The reply comes back as message 103. Without network, only a toast is
     * shown.
     */
    private void setRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> childrenMap = new HashMap<>();
            childrenMap.put("userPk", bean.userPk);
            childrenMap.put("familyPk", getIntent().getStringExtra("id"));
            childrenMap.put("userNotes", getTv(etRemark));
            AsyncTaskForPost post = new AsyncTaskForPost("updateUserNotes", toJson(childrenMap), basehandler.obtainMessage(103),
                    null);
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * Posts removeFamilyMembers with userPks as a one-element array holding this member's key. The
     * reply comes back as message 102. Without network, only a toast is shown.
     */
    private void delete() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> childrenMap = new HashMap<>();
            childrenMap.put("userPks", new String[]{bean.userPk});
            childrenMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost post = new AsyncTaskForPost("removeFamilyMembers", toJson(childrenMap), basehandler.obtainMessage(102),
                    null);
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * The right text button saves the remark; an empty remark is refused with a toast and nothing
     * is sent.
     */
    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        if (TextUtils.isEmpty(getTv(etRemark))) {
            Constant.showToast("备注不能为空");
            return;
        }
        setRemark();
    }

    @OnClick({R.id.lin_remark, R.id.btn_delete, R.id.lin_route})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_remark:
                // Type 8 plus both keys and the current remark are passed to InfoMotifyActivity
                // for editing the note.
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 8)
                        .putExtra("userPk", bean.userPk)
                        .putExtra("familyPk", getIntent().getStringExtra("id"))
                        .putExtra("name",getTv(etRemark)));
                break;
            case R.id.btn_delete:
                // delete runs only when the dialog's confirm button is pressed; cancel sends
                // nothing.
                DialogUtil.showMessageDialog(mContext, "",
                        new SpannableString("确定要删除好友\n" + getTv(tvNick)),
                        mContext.getString(R.string.cancel),
                        mContext.getString(R.string.confirm1),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete();
                            }
                        });
                break;
            case R.id.lin_route:
                // The receiver must read the key "userpk" in lower case, unlike the "userPk"
                // passed to InfoMotifyActivity.
                startActivity(new Intent(mContext, RouteActivity.class)
                        .putExtra("userpk", bean.userPk)
                        .putExtra("photo",bean.userAccountAvatar));
                break;
        }
    }
}
