/*
 * Shows one contact's details for the user id passed in the "id" extra, and lets the contact's
 * notes be saved or the contact deleted. Each onResume reloads the profile and a route-visibility
 * flag. Replies reach handlMessage as numbered messages: 101 fills the views and stores the bean,
 * 102 handles deletion, 103 handles the notes save, and 107 shows or hides the route row. Row
 * clicks open edit, route or family screens with the same id. Deletion runs only after a
 * confirmation dialog.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import java.util.Map;

public class UserAddInfoActivity extends BaseActivity {


    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_symptoms)
    TextView etSymptoms;
    @BindView(R.id.et_chronic_illness)
    TextView etChronicIllness;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.lin_route)
    LinearLayout linRoute;
    @BindView(R.id.tv_family_count)
    TextView tvFamilyCount;
    @BindView(R.id.lin_family)
    LinearLayout linFamily;
    /**
     * Null until a successful 101 reply. The route click below checks for null, because it can
     * happen before loading finishes.
     */
    private ContactBean bean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_add_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields can be used only after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Message codes match the requests: 101 from getDate(), 102 from delete() and 103 from
        // setRemark(). 107 carries a UserBean.
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    bean = (ContactBean) msg.obj;
                    tvName.setText(bean.userNickName);
                    etNick.setText(bean.userRealName);
                    // Only the exact string "1" shows 男. Any other value, including null, shows 女.
                    etSex.setText("1".equals(bean.userGender) ? "男" : "女");
                    etRemark.setText(bean.userComments);
                    etCity.setText(bean.localProvince);
                    GlideUtil.loadImage(mContext, bean.userAccountAvatar, imgPhoto);
                    etSymptoms.setText(bean.userExistingMedicalHistory);
                    etChronicIllness.setText(bean.userChronicDiseaseHistory);
                    tvFamilyCount.setText(bean.familyCount);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    startActivity(new Intent(mContext, QrResultActivity.class).putExtra("type", 7));
                    BusProvider.getInstance().post(new ContactInfoEvent(1));
                    finish();
                } else if (msg.arg1 == 1111) {
                    DialogUtil.showKnowDialog(mContext, "无法删除", Html.fromHtml("用户<font color='#FFC90E'> 【" + getTv(etNick) + "】" + " </font>存在于其他家庭中<br>请先退出家庭再删除"));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ContactInfoEvent(1));
                    // A toast event is posted instead of a direct toast because finish() follows
                    // immediately.
                    BusProvider.getInstance().post(new ToastEvent("已保存"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 107:
                // A failed 107 reply is ignored, so the route row keeps its current visibility.
                if (msg.arg1 == 1) {
                    UserBean userBean= (UserBean) msg.obj;
                    linRoute.setVisibility(userBean.response?View.VISIBLE:View.GONE);
                }
        }
    }
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }


    @Override
    public void initDate() {
        setTitle(R.string.useradd_info_title);
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color_f3));
    }

    @Override
    public void onResume() {
        // Runs on every resume, so values edited in screens opened from here show up on return.
        super.onResume();
        getDate();
        UrlRequest.routeSee(mContext, basehandler, getIntent().getStringExtra("id"));
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            // Every request in this class uses the same "id" extra as userPk.
            map.put("userPk", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("queryAddressBookUserInfo", toJson(map),
                    basehandler.obtainMessage(101), ContactBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void setRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            map.put("notes", getTv(etRemark));
            new AsyncTaskForPost("setFriendNotes", toJson(map),
                    basehandler.obtainMessage(103), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void delete() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userPk", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("deleteFriend", toJson(map),
                    basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // Saving is refused with a toast when the notes text is empty, so setRemark() never sends
        // an empty value.
        if (TextUtils.isEmpty(getTv(etRemark))) {
            Constant.showToast("备注不能为空");
        } else {
            setRemark();
        }

    }

    @OnClick({R.id.btn_delete, R.id.lin_chronic_illness, R.id.lin_remark, R.id.lin_symptoms
            , R.id.lin_route
            , R.id.lin_family
    })
    public void onViewClicked(View v) {
        // The type extra (9 notes, 10 symptoms, 11 chronic illness) tells InfoMotifyActivity which
        // field to edit. The current text is passed along as "name".
        switch (v.getId()) {
            case R.id.lin_remark:
                startActivity(new Intent(mContext, InfoMotifyActivity.class).putExtra("type", 9)
                        .putExtra("position", 1).putExtra("userPk", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etRemark)));
                break;
            case R.id.lin_symptoms:
                startActivity(new Intent(mContext, InfoMotifyActivity.class).putExtra("type", 10)
                        .putExtra("position", 1).putExtra("userPk", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etSymptoms)).putExtra("title", getString(R.string.add_user_symptoms)));
                break;
            case R.id.btn_delete:
                // The request is not sent here. delete() runs only from the dialog's confirm
                // button.
                DialogUtil.showMessageConfirm(mContext, "删除家人",
                        Html.fromHtml("确定删除用户<font color='#ffc90e'>[" + getTv(etNick) + "]</font><br>删除后该用户信息将被清理")
                        , mContext.getString(R.string.cancel), mContext.getString(R.string.delete), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete();
                            }
                        });
                break;
            case R.id.lin_chronic_illness:
                startActivity(new Intent(mContext, InfoMotifyActivity.class).putExtra("type", 11)
                        .putExtra("position", 1).putExtra("userPk", getIntent().getStringExtra("id"))
                        .putExtra("name", getTv(etChronicIllness)).putExtra("title", getString(R.string.add_user_chronic_illness)));
                break;
            case R.id.lin_route:
                // If the profile has not loaded yet, the photo extra is null.
                startActivity(new Intent(mContext, RouteActivity.class).putExtra("userpk", getIntent().getStringExtra("id")).putExtra("photo", bean == null ? null : bean.userAccountAvatar));
                break;
            case R.id.lin_family:
                startActivity(new Intent(mContext, FamilyListActivity.class).putExtra("id", getIntent().getStringExtra("id")));
        }
    }
}
