/*
 * Feedback screen that checks the text is non-empty and posts it as {"content": text} on the
 * shared thread pool. On reply 101 with arg1 1 it shows a thanks toast and closes; any other reply
 * shows the text of obj.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlInterface;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    private EditText etInfo;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                Constant.showToast(R.string.suggest_ok);
                finish();
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.suggest_title);
        etInfo = findViewById(R.id.et_info);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Other clicks go to the base handler before the fast-click check, so only the submit
        // button is debounced here.
        if (v.getId() != R.id.btn_done) {
            super.onClick(v);
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(getTv(etInfo))) {
            Constant.showToast(R.string.suggest_empty);
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", getTv(etInfo));
            // No result type is passed, because success depends only on arg1 and nothing is read
            // from obj.
            new AsyncTaskForPost(UrlInterface.SUGGEST, toJson(map), basehandler.obtainMessage(101), null)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_suggest;
    }
}
