/*
 * Shows the signed-in user's account details and lets the address and emergency contact be saved
 * back. initDate queries the account. handlMessage fills the views on reply 101 and records the
 * loaded address, contact name and phone as a baseline. checkStatus enables the save action only
 * while the current text differs from that baseline. Saving checks the phone, posts the three
 * values and, on reply 102, announces success on the bus and closes the screen. Each row opens an
 * edit screen for one value.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_contact_name)
    TextView etContactName;
    @BindView(R.id.et_contact_phone)
    TextView etContactPhone;
    @BindView(R.id.txt_right_2)
    TextView txtRight2;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Replies arrive on basehandler keyed by request: 101 for the account query and 102 for
        // the update. An arg1 of 1 is treated as success; any other value makes obj the text to
        // show.
        switch (message.what) {
            case 101:
                if (message.arg1 == 1) {
                    UserBean userBean = (UserBean) message.obj;

                    etName.setText(userBean.userRealName);
                    // A gender of "0" shows the female label. Any other value, null included,
                    // shows the male label.
                    etSex.setText("0".equals(userBean.userGender) ? "女" : "男");
                    etIdcard.setText(userBean.userIdentityCard);
                    etCity.setText(userBean.localProvince);
                    etAddress.setText(userBean.detailedAddress);
                    etContactName.setText(userBean.emergencyContact);
                    etContactPhone.setText(userBean.emergencyContactPhone);

                    // Nulls become empty strings so checkStatus can call equals on the baseline
                    // without a null check. The baseline must be set before checkStatus runs, or
                    // the button state would be compared against the previous load.
                    address = userBean.detailedAddress == null ? "" : userBean.detailedAddress;
                    name = userBean.emergencyContact == null ? "" : userBean.emergencyContact;
                    phone = userBean.emergencyContactPhone == null ? "" : userBean.emergencyContactPhone;
                    checkStatus();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            case 102:
                if (message.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
        }
    }

    /**
     * Otto delivers ToastEvents here. The method shows the text and queries the account again,
     * which refreshes both the fields and the baseline.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
        getInfo();
    }

    @Override
    public void initDate() {
        setTitle(R.string.my_info);
        getInfo();

        addTextchange(etAddress);
        addTextchange(etContactName);
        addTextchange(etContactPhone);
    }

    /**
     * Values from the last successful load. They stay empty until reply 101 arrives, so with all
     * three fields blank the save stays disabled.
     */
    private String address = "", name = "", phone = "";

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Example: the baseline address is "A" and the field still reads "A", with contact and
        // phone unchanged. All three match, so save is disabled; typing one character into any of
        // them enables it.
        if (address.equals(getTv(etAddress)) &&
                name.equals(getTv(etContactName)) &&
                phone.equals(getTv(etContactPhone))
                ) {
            txtRight2.setEnabled(false);
        } else {
            txtRight2.setEnabled(true);
        }
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();

        // An empty phone passes, so the contact phone can be cleared. Only a non-empty value must
        // satisfy isMobileNO.
        if (!TextUtils.isEmpty(getTv(etContactPhone)) && !Constant.isMobileNO(getTv(etContactPhone))) {
            Constant.showToast(R.string.register_phone_error);
            return;
        }

        updateInfo();
    }

    private void updateInfo() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Only the three editable values are sent. Name, gender, ID card and city are
            // display-only here.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("detailedAddress", getTv(etAddress));
            hashMap.put("emergencyContact", getTv(etContactName));
            hashMap.put("emergencyContactPhone", getTv(etContactPhone));

            // Runs on the shared executor. The reply reaches handlMessage as message 102.
            new AsyncTaskForPost("updateUserAccountInfo"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(102)
                    , UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void getInfo() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();

            // The query sends an empty JSON object. The reply is parsed as a UserBean and handled
            // as message 101.
            new AsyncTaskForPost("queryUserAccountInfo"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(101)
                    , UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_personal_info;
    }

    @OnClick({R.id.lin_address, R.id.lin_contact, R.id.lin_phone})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.lin_address:
                // Types 4, 5 and 6 tell the edit screen which value is being changed. The current
                // text is passed along as its starting value.
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 4)
                        .putExtra("name", getTv(etAddress)));
                break;
            case R.id.lin_contact:
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 5)
                        .putExtra("name", getTv(etContactName)));
                break;
            case R.id.lin_phone:
                startActivity(new Intent(mContext, InfoMotifyActivity.class)
                        .putExtra("type", 6)
                        .putExtra("name", getTv(etContactPhone)));
                break;
        }
    }
}
