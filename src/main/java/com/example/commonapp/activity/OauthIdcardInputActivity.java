/*
 * Lets the user type a name and an 18-character ID number instead of photographing the card. Both
 * text fields re-run checkStatus on every edit, so the next button is enabled only while the name
 * is non-empty and the number is 18 characters long. A click checks the name and then the number.
 * Only then does it post "whetherTheIDCardIsUsed", storing the values it sent in submittedName and
 * submittedIdcard. A success reply (message 101, arg1 1) with storage and camera permission opens
 * FaceOnlineVerifyActivity with those stored values.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.face.FaceOnlineVerifyActivity;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.IDCardUtil;
import com.example.commonapp.utils.TextChangedUtil;
import com.yanzhenjie.permission.Permission;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */

public class OauthIdcardInputActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Null until a request is actually sent; cardIsuse sets both, and gotoFace reads them.
     */
    private String submittedName;
    private String submittedIdcard;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Reply to the in-use check: arg1 of 1 continues to face verification, any other value
        // shows obj as the error.
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                if (Constant.checkPermisiion(btnNext, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    gotoFace();
                }
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }


    @Override
    public void initDate() {
        setTitle(R.string.oauth_title);
        // Both watchers call the same checkStatus, so editing either field re-evaluates the
        // button.
        etName.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
        etIdcard.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkStatus();
            }
        });
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Only the length is tested here, e.g. 17 characters keeps the button disabled; full
        // validation waits for the click.
        if (TextUtils.isEmpty(getTv(etName)) || etIdcard.length() != 18) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @OnClick({
            R.id.btn_next
    })
    public void onViewClicked() {
        // Fast repeat taps are only logged and ignored, so no duplicate request goes out.
        if (ClickUtil.isFastClick()){
            Constant.print("快速点击按钮");
            return;
        }
        //姓名校验
        if(!Constant.verifyName(getTv(etName))){
            Constant.showToast(getString(R.string.oauth_name_hint));
            return;
        }
        //身份证校验
        if (!IDCardUtil.IDCardValidate(getTv(etIdcard))) {
            Constant.showToast(getString(R.string.idcard_error));
            return;
        }
        cardIsuse();
    }

    private void gotoFace() {
        FamilyBean data = new FamilyBean();
        Intent intent = new Intent(mContext, FaceOnlineVerifyActivity.class);
        // The values are the ones captured when the request was sent, not the current field text.
        intent.putExtra("username", submittedName);
        intent.putExtra("idnumber", submittedIdcard);
        intent.putExtra("data", data);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    //验证身份证是否被使用
    private void cardIsuse() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Captured only after the network check passes, so a failed attempt leaves the
            // previous submission values unchanged.
            submittedName = getTv(etName);
            submittedIdcard = getTv(etIdcard);
            Map<String, String> map = new HashMap<>();
            map.put("userIdentityCard", submittedIdcard);
            map.put("userRealName", submittedName);
            new AsyncTaskForPost("whetherTheIDCardIsUsed", toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_oauth_idcard_input;
    }
}
