/*
 * Lets the user name a new post bar and submit it to the server, and pick a date through a
 * calendar screen. The name field feeds the base text-change handling, so checkStatus keeps the
 * done button enabled only while the name has text. Tapping done sends the name as JSON through
 * AsyncTaskForPost on the shared thread pool. The reply comes back through basehandler as message
 * 101. On success the screen posts a DutieEvent and a toast on the Otto bus and closes, while
 * DateChangeEvent posts update the date text.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.DateChangeEvent;
import com.example.commonapp.event.DutieEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.InputFilterUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class CreatDutieActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The loading dialog is dismissed before the result is checked, so it closes on success
        // and on failure alike.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101://创建度贴
                // An arg1 of 1 marks success; any other value carries the server's error text in
                // obj, which is shown as a toast.
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new DutieEvent(1));
                    BusProvider.getInstance().post(new ToastEvent("度贴创建成功"));
                    // Both events are posted before finish, so subscribers hear of the new post
                    // bar even though this screen closes.
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_creat_dutie;
    }

    @Override
    public void initDate() {
        setTitle(R.string.dutie_creat);
        addTextchange(etName);
        InputFilterUtil.setInputSpace(etName, 10);
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Only the name decides the button state; the date is not required to submit.
        if (!TextUtils.isEmpty(getTv(etName))) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_done, R.id.lin_date})
    public void onViewClicked(View view) {
        // A tap that follows the last one too closely is dropped, so a double tap cannot send two
        // create requests.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_done:
                creatDutie();
                break;
            case R.id.lin_date:
                // This screen learns of a chosen date only through onDateChangeEvent, not through
                // an activity result.
                startActivity(new Intent(mContext, TempCalendarActivity.class).putExtra("type", 1));
                break;
        }
    }

    private void creatDutie() {
        // Without a network nothing is sent and only a no-network toast appears; the loading
        // dialog is never shown.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, String> p = new HashMap<>();
            p.put("postBarName", getTv(etName));
            AsyncTaskForPost task = new AsyncTaskForPost("insertPostBar", toJson(p),
                    basehandler.obtainMessage(101), null);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Subscribe
    public void onDateChangeEvent(DateChangeEvent event) {
        tvDate.setText(event.getDate());
    }
}
