/*
 * Screen that sends a single name to the server and then shows a confirmation state. Typing
 * enables the next button only while the name field has text. A click submits the name while the
 * card view is visible. The reply arrives on the base handler as message 101. On success, 101
 * hides the card, shows the confirmation text and posts a FamilyUpdateEvent. The next click then
 * closes the screen.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.FamilyUpdateEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.InputFilterUtil;
import com.example.commonapp.utils.TextChangedUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateFamilyActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    public int getLayoutID() {
        return R.layout.activity_update_family;
    }

    @Override
    protected void handlMessage(Message msg) {
        // Dismissed before the reply is inspected, since update() showed the dialog before
        // sending.
        mProgressLoadingDialog.dismiss();
        super.handlMessage(msg);
        if (msg.what == 101) {
            // arg1 == 1 means the request succeeded. Any other value is treated as failure, and
            // msg.obj carries the text to show.
            if (msg.arg1 == 1) {
                cardview.setVisibility(View.GONE);
                tvOk.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
                BusProvider.getInstance().post(new FamilyUpdateEvent());
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.org_update);
        etName.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Re-evaluated after each edit, so clearing the field disables the button again.
                btnNext.setEnabled(!TextUtils.isEmpty(getTv(etName)));
            }
        });
        InputFilterUtil.setInputSpace(etName,10);
    }


    @OnClick({R.id.btn_next})
    public void onViewClicked() {
        // Card visibility doubles as the screen's state: visible means not yet submitted, and
        // hidden means success has already been handled in handlMessage.
        if (cardview.getVisibility() == View.VISIBLE) {
            update();
        } else {
            finish();
        }
    }

    private void update() {
            if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
                mProgressLoadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("familyName", getTv(etName));
                // Sent as JSON {"familyName": <text>} with no result class. Only arg1 and obj of
                // message 101 are used afterwards.
                new AsyncTaskForPost("createFamily", Constant.g.toJson(map),
                        basehandler.obtainMessage(101), null)
                        .executeOnExecutor(Constant.threadPoolExecutor);
            } else {
                // Without a network the dialog is never shown and no message 101 arrives.
                Constant.showToast(R.string.no_netwowk);
            }
    }
}
