/*
 * Shows a health summary for the current user. On start it loads the cached profile photo and
 * posts a "healthFile" request. The reply arrives in handlMessage() as message 101 and fills the
 * temperature, step, sleep, sedentary and activity text views, plus a last-update line. Tapping
 * the refresh icon repeats the request and spins the icon once. The back button closes the screen,
 * and the right icon opens a dialog.
 */
package com.example.commonapp.activity;

import android.animation.ObjectAnimator;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthRecord;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

import java.util.HashMap;

public class HealthRecordActivity extends BaseActivity {
    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.tv_zuo)
    TextView tvZuo;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.rel_temp)
    LinearLayout relTemp;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_foot)
    TextView tvFoot;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right_2)
    ImageView imgRight2;
    @BindView(R.id.img_fresh)
    ImageView imgFresh;
    /**
     * Rotation animation for imgFresh, created once in initDate() and restarted on each refresh
     * tap.
     */
    private ObjectAnimator animator;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            // arg1 == 1 means obj holds a parsed HealthRecord; otherwise obj's text is shown as a
            // toast.
            if (msg.arg1 == 1) {
                HealthRecord record = (HealthRecord) msg.obj;
                tvTemp.setText(record.temperature);
                tvFoot.setText(record.stepNumber);
                tvSleep.setText(record.sleepTime);
                tvZuo.setText(record.sedentaryTime);
                tvMove.setText(record.activityTime);
                // The upload time is turned into display text by DateUtil.descripeData2 and shown
                // after a fixed label.
                tvTime.setText("最近更新: " + DateUtil.descripeData2(record.uploadTime));
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_record;
    }

    @Override
    public void initDate() {
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        // Runs from 0 to 360 degrees, so each run is one full turn; the duration is set on each
        // tap.
        animator = ObjectAnimator.ofFloat(imgFresh, "rotation", 0f, 360f);
        getDate();
    }

    @OnClick({R.id.btn_left_1, R.id.img_fresh, R.id.img_right_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.img_fresh:
                // The request is sent before the animation starts, and the spin runs its full 1500
                // ms whenever the reply arrives.
                getDate();
                animator.setDuration(1500);
                animator.start();
                break;
            case R.id.img_right_2:
                DialogUtil.showRateDialog(this, R.string.tip_record_title, R.string.tip_record_content);
                break;
        }
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap();
            map.put("equipmentGroupingPk", "1");
            AsyncTaskForPost task = new AsyncTaskForPost("healthFile",
                    toJson(map), basehandler.obtainMessage(101), HealthRecord.class);
            task.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
