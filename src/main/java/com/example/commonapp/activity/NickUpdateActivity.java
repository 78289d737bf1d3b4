/*
 * Lets the user edit their nickname and save it to the server. initDate fills the field from
 * AppCache. checkStatus enables the done button only while the field has text. doTxtRight2 sends a
 * changeUserNickname post on the shared thread pool. The reply comes back as message 101 to
 * handlMessage, which either caches the name, posts events and closes, or shows the server's text.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.UserInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.CleanableEditText;

import java.util.HashMap;

public class NickUpdateActivity extends BaseActivity {
    @BindView(R.id.edt_nick)
    CleanableEditText edtNick;
    @BindView(R.id.txt_right_2)
    TextView txtRight2;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Runs for every message, not only 101.
        mProgressLoadingDialog.dismiss();
        if (msg.what == 101) {
            // arg1 1 marks success; any other value leaves the screen open and shows msg.obj as a
            // toast.
            if (msg.arg1 == 1) {
                AppCache.save("nickname", getTv(edtNick));
                // Posted on the bus so that other screens can refresh their copy of the user info.
                BusProvider.getInstance().post(new UserInfoEvent());
                BusProvider.getInstance().post(new ToastEvent("昵称修改成功"));
                finish();
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.nick_title);
        setRight2Txt(R.string.done);
        addTextchange(edtNick);
        edtNick.setText(AppCache.get("nickname"));
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Example: after the user clears the field, getTv is empty and the done button is
        // disabled.
        txtRight2.setEnabled(!TextUtils.isEmpty(getTv(edtNick)));
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
        // Checked again here so an empty name never reaches updateNick, even if the button was
        // pressed while enabled.
        if (TextUtils.isEmpty(getTv(edtNick))) {
            Constant.showToast(R.string.alert_nick_empty);
        } else {
            updateNick();
        }
    }

    private void updateNick() {
        // Without a network, only a toast is shown and the loading dialog is never opened.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("nickName", getTv(edtNick));
            AsyncTaskForPost apost = new AsyncTaskForPost("changeUserNickname", toJson(map),
                    basehandler.obtainMessage(101), null);
            apost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_nick_update;
    }
}
