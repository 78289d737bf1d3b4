/*
 * Wraps a full-screen Dialog that cannot be cancelled and shows either a GIF image or an
 * AVLoadingIndicatorView, plus an optional message. Call createLoadingDialog before show or
 * setColor; until then the views and the dialog are null. show picks the GIF or the indicator from
 * gifFlag, which is cleared after one GIF show.
 */
package com.example.commonapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonapp.R;
import com.example.commonapp.utils.Constant;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * <p>Title: ProgressLoadingDialog</p>
 * <p>Description: 网络请求加载提示圈.</p>
 */

public class ProgressLoadingDialog {
    private Context context;
    private Dialog loadingDialog;
    ImageView gifImg;
    AVLoadingIndicatorView avloading;
    private TextView tvMsg;
    private String mMessageValue;
    private boolean gifFlag;
    public ProgressLoadingDialog(Context ct) {
        context = ct;
    }
    /**
     * Builds the dialog once; later calls only reset the indicator colour to white.
     */
    public void createLoadingDialog() {
        if (loadingDialog == null) {
            //加载dialog布局
            View v = LayoutInflater.from(context).inflate(R.layout.view_dialog_loading, null);
            gifImg = (ImageView) v.findViewById(R.id.img_gif);
            avloading = (AVLoadingIndicatorView) v.findViewById(R.id.avloading);
            tvMsg = (TextView) v.findViewById(R.id.txt_loading_message);
            loadingDialog = new Dialog(context, R.style.alert_dialog);
            loadingDialog.setCancelable(false);// 不能用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        } else {
            avloading.setIndicatorColor(context.getResources().getColor(R.color.bg_white));
        }

    }

    /**
     * 设置加载进度对话框的消息
     *
     * @param message
     * @return
     */
    public ProgressLoadingDialog setMessage(String message) {
        mMessageValue = message;
        // The message is always stored but reaches the view only if it is non-empty and the view
        // exists. A message set before createLoadingDialog is not applied later, and an empty one
        // leaves the old text showing.
        if (tvMsg != null && !TextUtils.isEmpty(mMessageValue)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(mMessageValue);
        }
        return this;
    }

    public void show() {
        if (!loadingDialog.isShowing()) {
            Constant.print("状态" + gifFlag);
            // The GIF choice lasts for one show: the flag is cleared, so the next show uses the
            // indicator unless setGif(true) is called again.
            if (gifFlag) {
                avloading.setVisibility(View.GONE);
                gifImg.setVisibility(View.VISIBLE);
                DialogUtil.load(context, gifImg, R.drawable.loading);
                gifFlag = false;
            } else {
                gifImg.setVisibility(View.GONE);
                avloading.setVisibility(View.VISIBLE);
            }
            loadingDialog.show();
        }
    }

    public void dismiss() {
        // Only the stored message is cleared; the TextView keeps its last text.
        mMessageValue = "";
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public ProgressLoadingDialog setGif(boolean isGif) {
        this.gifFlag = isGif;
        return this;
    }

    public ProgressLoadingDialog setColor(int color) {
        avloading.setIndicatorColor(context.getResources().getColor(color));
        return this;
    }

}
