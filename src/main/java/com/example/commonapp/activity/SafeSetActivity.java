/*
 * Screen for setting a new password. Typing in edtPwd shows or hides the visibility toggle and
 * enables the done button. The toggle switches the field between masked and visible input. Done
 * posts the text to the securitySettings endpoint on Constant.threadPoolExecutor. The reply
 * returns through basehandler as message 101: on success handlMessage posts a ToastEvent and
 * finishes the screen, and otherwise it shows a toast of the returned text. A third click target
 * jumps to PhoneOldActivity.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;

import java.util.HashMap;

/*
 * 安全锁
 */
public class SafeSetActivity extends BaseActivity
{

    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    /**
     * Tracks whether the password is shown. It starts false to match a masked field and flips on
     * each img_pwd click.
     */
    private boolean isPwdOpen = false;

    @Override
    protected void handlMessage(Message msg)
    {
        super.handlMessage(msg);
        if (msg.what == 101)
        {
            // An arg1 of 1 takes the success path. Any other value shows msg.obj as text, so the
            // failure path expects obj to carry the message.
            if (msg.arg1 == 1)
            {
                BusProvider.getInstance().post(new ToastEvent("密码设置成功"));
                finish();
            } else
            {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate()
    {
        setTitle(R.string.settings_safe);
        edtPwd.addTextChangedListener(new TextChangedUtil()
        {

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (!TextUtils.isEmpty(getTv(edtPwd)))
                {
                    imgPwd.setVisibility(View.VISIBLE);
                } else
                {
                    imgPwd.setVisibility(View.INVISIBLE);
                }
                // Runs on every edit so that the done button follows whether the field is empty.
                checkStatus();
            }
        });
    }

    @OnClick({R.id.lin_update_phone, R.id.btn_done, R.id.img_pwd})
    public void onViewClicked(View view)
    {
        // Clicks that ClickUtil.isFastClick() flags are dropped before any branch runs, in
        // addition to the debouncing done by the binding's listeners.
        if (ClickUtil.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.lin_update_phone:
                jumpToActivity(PhoneOldActivity.class);
                break;
            case R.id.img_pwd:
                isPwdOpen = !isPwdOpen;
                if (isPwdOpen)
                {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgPwd.setImageResource(R.drawable.icon_eye_open);
                } else
                {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgPwd.setImageResource(R.drawable.icon_eye_close);
                }
                // Places the cursor after the last character once the input type has changed. For
                // the text "abc" the selection index becomes 3.
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.btn_done:
                setPwd();
                break;
        }
    }

    private void setPwd()
    {
        // With no network the request is skipped and only a toast is shown, so no 101 message ever
        // arrives.
        if (IsWebCanBeUse.isWebCanBeUse(mContext))
        {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("newPassword", getTv(edtPwd));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("securitySettings",
                    toJson(hashMap), basehandler.obtainMessage(101), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else
        {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void checkStatus()
    {
        super.checkStatus();
        if (!TextUtils.isEmpty(getTv(edtPwd)))
        {
            btnDone.setEnabled(true);
        } else
        {
            btnDone.setEnabled(false);
        }
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.activity_safe_set;
    }
}
