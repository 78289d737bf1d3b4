/*
 * Shows one contact's details and lets the user edit the remark, open the route screen or delete
 * the friend, all keyed by the "id" intent extra. Each server call replies to basehandler with its
 * own what code: 101 for details, 102 for delete and 103 for remark. handlMessage applies each
 * reply, and 107 carries a UserBean that shows or hides the route row. A successful delete or
 * remark posts a ContactInfoEvent before closing, and any ContactInfoEvent received reloads the
 * details.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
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
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.ContactInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 好友详情
 */
public class FriendsInfoActivity extends BaseActivity {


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
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.lin_route)
    LinearLayout linRoute;

    /**
     * Holds the last loaded details. It stays null until message 101 succeeds, and onViewClicked
     * allows for that when it passes the photo.
     */
    private ContactBean bean;


    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        switch (message.what) {
            case 101://查看联系人详情

                // On success obj is the ContactBean parsed by AsyncTaskForPost; on failure obj
                // holds text that is shown as a toast.
                if (message.arg1 == 1) {
                    bean = (ContactBean) message.obj;
                    tvNick.setText(bean.userNickName);
                    // Only "1" shows 男; any other value, including null, shows 女.
                    etSex.setText("1".equals(bean.userGender) ? "男" : "女");
                    // A null or empty phone hides the field instead of showing a blank.
                    if (!TextUtils.isEmpty(bean.userPhoneNumber)) {
                        etPhone.setText(bean.userPhoneNumber);
                    } else {
                        etPhone.setVisibility(View.GONE);
                    }
                    etRemark.setText(bean.userComments);
                    etCity.setText(bean.localProvince);
                    GlideUtil.loadImage(mContext, bean.userAccountAvatar, imgPhoto);
                } else {
                    Constant.showToast(message.obj.toString());
                }

                break;
            case 107://知晓UWB行程
                if (message.arg1 == 1) {
                    UserBean bean = (UserBean) message.obj;
                    // A response of true shows the route entry and false hides it. On failure the
                    // row keeps whatever visibility it already had.
                    linRoute.setVisibility(bean.response ? View.VISIBLE : View.GONE);
                }
                break;

            case 102://删除好友
                if (message.arg1 == 1) {
                    // The change is posted on the bus before the screen closes, so other
                    // subscribers can react.
                    BusProvider.getInstance().post(new ContactInfoEvent(0));
                    finish();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            case 103://设置好友备注
                if (message.arg1 == 1) {
                    BusProvider.getInstance().post(new ContactInfoEvent(0));
                    // The confirmation goes out as a ToastEvent rather than being shown here,
                    // because the activity finishes on the next line.
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    finish();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onContactInfoEvent(ContactInfoEvent event) {
        // Reloads on every ContactInfoEvent, whatever its code.
        getDate();//刷新详情
    }

    @Override
    public void initDate() {
        setTitle(R.string.friends_info_title);
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color_f3));
        getDate();//获取当前用户的详情
        //知晓TA的UWB行动
        UrlRequest.routeSee(mContext, basehandler, getIntent().getStringExtra("id"));
    }

    /**
     * 查看联系人详情
     */
    private void getDate() {
        // When offline, a toast is shown and no request is sent, so no 101 arrives and the fields
        // keep their previous values.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("userPk", getIntent().getStringExtra("id"));//uwb用户的唯一标识	string	不能为空

            // The arguments are the request name, the JSON body, the reply message already tagged
            // with what 101, and the class the reply is parsed into.
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("queryAddressBookUserInfo", toJson(hashMap),
                    basehandler.obtainMessage(101), ContactBean.class);
            // The task runs on the shared pool in Constant instead of AsyncTask's default serial
            // executor.
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * 设置好友备注
     */
    private void setRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("userPk", getIntent().getStringExtra("id"));//uwb用户的唯一标识	string	不能为空
            // getTv reads the current remark text; doTxtRight2 has already rejected an empty one.
            hashMap.put("notes", getTv(etRemark));//备注	string	不能为空

            // No result class is given, and handlMessage reads only arg1 and obj for 103.
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("setFriendNotes", toJson(hashMap), basehandler.obtainMessage(103), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * 删除好友
     */
    private void delete() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("userPk", getIntent().getStringExtra("id"));//uwb用户的唯一标识	string	不能为空

            // Same pattern as setRemark; the reply comes back as what 102 with no result class.
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("deleteFriend", toJson(hashMap), basehandler.obtainMessage(102), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // An empty remark stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(getTv(etRemark))) {
            Constant.showToast("备注不能为空");
            return;
        }
        setRemark();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_friends_info;
    }

    @OnClick({R.id.btn_delete, R.id.lin_remark, R.id.lin_route})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The route screen gets the user key and the avatar; the photo is null if the details
            // have not loaded yet.
            case R.id.lin_route://知晓TA的UWB行动
                startActivity(new Intent(mContext, RouteActivity.class)
                        .putExtra("userpk", getIntent().getStringExtra("id"))
                        .putExtra("photo", bean == null ? null : bean.userAccountAvatar)
                );
                break;
            case R.id.lin_remark://编辑备注
                // Remark editing goes to InfoMotifyActivity with type 9, position 0, the user key
                // and the current remark as the starting text.
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 9)
                        .putExtra("position", 0)
                        .putExtra("userPk", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etRemark))
                );
                break;
            case R.id.btn_delete://删除好友

                // htmlEncode escapes characters like < and & in the nickname so they show
                // literally inside the markup. delete runs only when the dialog's delete button is
                // pressed.
                DialogUtil.showMessageConfirm(mContext, "删除好友", Html.fromHtml("确定删除用户<font color='#ffc90e'>[" + TextUtils.htmlEncode(getTv(tvNick)) + "]</font><br>删除后将解除好友关系"),
                        mContext.getString(R.string.cancel),
                        mContext.getString(R.string.delete),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete();
                            }
                        });
                break;
        }
    }
}
