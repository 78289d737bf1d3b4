/*
 * Shows a temperature alert card whose background, value, status text and message all depend on
 * the "type" extra. A type of 2 selects the high-temperature style and any other value selects the
 * warning style. Tapping the close image finishes the activity.
 */
package com.example.commonapp.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;

public class DialogActivity extends BaseActivity {

    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_temp_tip)
    TextView tvTempTip;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.lin_all)
    LinearLayout linAll;

    private int type;

    @Override
    public int getLayoutID() {
        return R.layout.activity_dialog;
    }

    @Override
    public void initDate() {
        // A missing extra yields -1, which falls into the warning branch like every value other
        // than 2.
        type = getIntent().getIntExtra("type", -1);
        linAll.setBackgroundResource(type == 2 ? R.drawable.bg_dialog_high : R.drawable.bg_dialog_warn);
        tvTempTip.setText(type == 2 ? "38.5" : "37.8");
        tvStatus.setText(type == 2 ? R.string.msg_high_temp : R.string.msg_low_temp);
        // Both tip strings are format templates, each filled with a fixed name through
        // String.format.
        tvContent.setText(type == 2 ? String.format(getResources().getString(R.string.tip_high), "张三") : String.format(getResources().getString(R.string.tip_warn), "王五"));
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }
}
