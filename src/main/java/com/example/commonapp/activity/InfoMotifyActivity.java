/*
 * Edits one text value chosen by the int "type" extra. initDate sets the title, hint and input
 * limit for that type and prefills the field from the "name" extra, and checkStatus enables the
 * done button only for non-empty text. doTxtRight2 then sends the value through one of several
 * request methods. Each method checks the network, builds a map from the text plus ids read from
 * the intent, and starts an AsyncTaskForPost with a basehandler message whose what code, 101 to
 * 106, picks the branch in handlMessage. When arg1 is 1 that branch posts bus events and finishes;
 * otherwise it toasts msg.obj.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.ContactInfoEvent;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.MyInfoEvent;
import com.example.commonapp.event.OrgInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.UserInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.InputFilterUtil;
import com.example.commonapp.widget.CleanableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改信息（名称、备注、用户资料等）
 */
public class InfoMotifyActivity extends BaseActivity {


    /**
     * Single input shared by every type. handlMessage reads its text again when the reply arrives,
     * so events carry the text as it is at that moment.
     */
    @BindView(R.id.et_name)
    CleanableEditText etName;
    /**
     * Done button; checkStatus drives whether it is enabled.
     */
    @BindView(R.id.txt_right_2)
    TextView txtRight2;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Set in initDate from the "type" extra, or -1 when the extra is absent. doTxtRight2,
     * updateInfo and updateUseraddInfo read it again to pick fields and requests.
     */
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Runs for every reply, before the switch and whatever the what code.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            // 101 comes from updateName, updateRemark and setFamilyUserRemark, and each of them
            // gets a FamilyInfoEvent with the current text.
            case 101:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new FamilyInfoEvent(getTv(etName)));
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    // On failure msg.obj is shown as text and the screen stays open.
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // 102 comes only from setRemark (type 3); its OrgInfoEvent carries no text.
            case 102:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new OrgInfoEvent());
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // 103 comes only from updateMine (type 0).
            case 103:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new MyInfoEvent(getTv(etName)));
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());

                }
                break;
            // 104 comes from updateNick (type 7). The new nickname is stored in AppCache under
            // "nickname" before UserInfoEvent is posted.
            case 104:
                if (msg.arg1 == 1) {
                    AppCache.save("nickname", getTv(etName));
                    BusProvider.getInstance().post(new UserInfoEvent());
                    BusProvider.getInstance().post(new ToastEvent("昵称修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());

                }
                break;
            // 105 comes from updateInfo (types 4, 5 and 6). Success posts only the toast event,
            // with no info event.
            case 105:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());

                }
                break;
            // 106 is shared by setContactRemark (type 9) and updateUseraddInfo (types 10 and 11).
            case 106:
                if (msg.arg1 == 1) {
                    // The "position" extra maps to 0 or 1. A value of 0, or an absent extra
                    // through the default, gives 0; any other value, for example 3, gives 1.
                    BusProvider.getInstance().post(new ContactInfoEvent(getIntent().getIntExtra("position", 0) == 0 ? 0 : 1));
                    BusProvider.getInstance().post(new ToastEvent("修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());

                }
                break;
        }
    }


    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        // A type outside 0 to 11, such as the -1 default, matches no case and leaves the title,
        // hint and input limit unchanged.
        switch (type) {
            case 0://修改名称
                setTitle("修改名称");
                tvMine.setVisibility(View.VISIBLE);
                tvHint.setText("添加的文字长度为2~6位哦");
                // Each number passed to InputFilterUtil.setInputSpace matches the length quoted in
                // that type's hint, for example 6 here for a 2 to 6 character name.
                InputFilterUtil.setInputSpace(etName,6);
                break;
            case 1://家庭修改名称
                setTitle("设置家庭名称");
                tvHint.setText("家庭名称不能超过10位哦~");
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 2://家庭修改备注
                setTitle(R.string.family_remark_title);
                tvHint.setText("备注长度不能超过10位哦~");
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 3://组织备注
                setTitle("组织备注");
                // Type 3 sets only the title, with no hint and no setInputSpace call.
                break;
            case 4://修改住址
                setTitle(R.string.oauth_address);
                InputFilterUtil.setInputSpace(etName, 50);
                break;
            case 5://紧急联系人
                setTitle(R.string.oauth_contact);
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 6://紧急联系人电话
                InputFilterUtil.setInputSpace(etName, 11);
                setTitle(R.string.oauth_contact_phone);
                // Typing is limited to the digits 0 to 9, and doTxtRight2 checks the number's
                // format again on submit.
                etName.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case 7://设置昵称修改
                setTitle(R.string.nick_title);
                tvHint.setText("昵称长度不能超过10位哦~");
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 8://给用户备注
                setTitle(R.string.remark);
                tvHint.setText("备注长度不能超过10位哦~");
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 9://给联系人备注
                setTitle(R.string.remark);
                tvHint.setText("备注长度不能超过10位哦~");
                InputFilterUtil.setInputSpace(etName, 10);
                break;
            case 10://既往病史
            case 11://慢性病史
                // Types 10 and 11 take their title from the "title" extra instead of a fixed
                // string.
                setTitle(getIntent().getStringExtra("title"));
                InputFilterUtil.setInputSpace(etName, 100);
                break;
        }
        // The prefill runs after the per-type setup, for every type including unmatched ones.
        etName.setText(getIntent().getStringExtra("name"));
        setRight2Txt(R.string.done);
        addTextchange(etName);
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Done is enabled only while getTv returns non-empty text.
        txtRight2.setEnabled(!TextUtils.isEmpty(getTv(etName)));
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // Routes by type to a request method, and that method chooses the what code handlMessage
        // later switches on. With type -1 nothing is sent.
        switch (type) {
            case 0:
                updateMine();
                break;
            case 1:
                updateName();
                break;
            case 2:
                updateRemark();
                break;
            case 3:
                setRemark();
                break;
            case 4:
            case 5:
                updateInfo();
                break;
            case 6:
                // Only non-empty text is checked with Constant.isMobileNO. Text that fails gets an
                // error toast and returns before any request.
                if (!TextUtils.isEmpty(getTv(etName))&&!Constant.isMobileNO(getTv(etName))) {
                    Constant.showToast(R.string.register_phone_error);
                    return;
                }
                updateInfo();
                break;
            case 7:
                updateNick();
                break;
            case 8:
                setFamilyUserRemark();
                break;
            case 9:
                setContactRemark();
                break;
            case 10:
            case 11:
                updateUseraddInfo();
                break;
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_info_motify;
    }

    //修改模块名称
    private void updateMine() {
        // Every request method starts with this check. When it fails only a toast appears and no
        // message reaches handlMessage.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Map map = new HashMap();
            map.put("moduleName", getTv(etName));
            // The last argument is null here; the 103 branch reads msg.obj only on failure.
            new AsyncTaskForPost("changeUserModuleName", Constant.g.toJson(map), basehandler.obtainMessage(103), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //修改家庭名称
    private void updateName() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Map map = new HashMap();
            map.put("familyName", getTv(etName));
            // familyPk comes from the "id" extra here, while setFamilyUserRemark reads it from
            // "familyPk".
            map.put("familyPk", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("updateFamilyName", Constant.g.toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //修改家庭备注
    private void updateRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Map map = new HashMap();
            map.put("familyPk", getIntent().getStringExtra("id"));
            map.put("familyRemarks", getTv(etName));
            new AsyncTaskForPost("updateFamilyRemarks", Constant.g.toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //组织备注
    private void setRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Map map = new HashMap();
            // The "id" extra is sent as comId, and the reply comes back on 102.
            map.put("comId", getIntent().getStringExtra("id"));
            map.put("remark", getTv(etName));
            new AsyncTaskForPost("setNotes", toJson(map), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //修改用户昵称
    private void updateNick() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Map map = new HashMap();
            map.put("nickName", getTv(etName));
            new AsyncTaskForPost("changeUserNickname", toJson(map), basehandler.obtainMessage(104), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //修给家庭用户备注
    private void setFamilyUserRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map map = new HashMap();
            // Both ids come from separate intent extras, and the reply shares code 101 with the
            // family name and remark requests.
            map.put("userPk", getIntent().getStringExtra("userPk"));
            map.put("familyPk", getIntent().getStringExtra("familyPk"));
            map.put("userNotes", getTv(etName));
            new AsyncTaskForPost("updateUserNotes", toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    //修改联系人备注
    private void setContactRemark() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map map = new HashMap();
            map.put("userPk", getIntent().getStringExtra("userPk"));
            map.put("notes", getTv(etName));
            // Uses 106, the same code as updateUseraddInfo, so both replies go to the
            // ContactInfoEvent branch.
            new AsyncTaskForPost("setFriendNotes", toJson(map), basehandler.obtainMessage(106), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    //修改用户信息
    private void updateInfo() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map map = new HashMap();
            // Only the field for the current type is put, so one request changes just one of
            // detailedAddress, emergencyContact or emergencyContactPhone.
            switch (type) {
                case 4://地址
                    map.put("detailedAddress", getTv(etName));
                    break;
                case 5://紧急联系人
                    map.put("emergencyContact", getTv(etName));
                    break;
                case 6://紧急联系人电话
                    map.put("emergencyContactPhone", getTv(etName));
                    break;
            }
            // UserBean.class is given as the response type; the 105 branch uses msg.obj only on
            // failure.
            new AsyncTaskForPost("updateUserAccountInfo", toJson(map), basehandler.obtainMessage(105), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    //修改用户信息 既往、慢病
    private void updateUseraddInfo() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map map = new HashMap();
            map.put("userPk", getIntent().getStringExtra("userPk"));
            // Type 10 sends userExistingMedicalHistory and type 11 sends
            // userChronicDiseaseHistory, both alongside userPk from the intent.
            switch (type) {
                case 10://既往史
                    map.put("userExistingMedicalHistory", getTv(etName));
                    break;
                case 11://慢病史
                    map.put("userChronicDiseaseHistory", getTv(etName));
                    break;
            }
            new AsyncTaskForPost("updateVirtualUserInfo", toJson(map), basehandler.obtainMessage(106), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
