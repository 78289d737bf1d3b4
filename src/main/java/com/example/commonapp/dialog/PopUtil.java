/*
 * Builds PopupWindows for sharing, alerts and delete confirmation. showPop, showDeletePop,
 * showLinkPop and showLinkPop2 inflate a bottom sheet, show it at once and dim the host window
 * with lightoff. Each registers a dismiss listener that calls lighton, so the Context passed in
 * must be an Activity. showTemp and showBatteryPop build full-screen popups and return them
 * unshown, without dimming, so the caller decides when to show them. Share actions hand the chosen
 * platform name and content to Constant.showShare or Constant.shareLink.
 */
package com.example.commonapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.commonapp.R;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;

import java.util.HashMap;

/**
 * <p>Title: PopUtil</p>
 * <p>Description:弹窗工具类</p>
 */

public class PopUtil {
    /**
     * 分享弹窗
     *
     * @param mContext
     * @param code      二维码数据
     * @param shareBitmap      保存图片，没有二维码
     */
    public static void showPop(final Context mContext, final String code, String title, String content, final Bitmap shareBitmap) {
        // Inflating with a null root gives a parentless view; the popup spans the full width and
        // wraps its height.
        View view = View.inflate(mContext, R.layout.pop_share_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismissal path, whether a button, an outside tap or the back key, passes through
        // this listener, so the window brightness is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton(mContext);
            }
        });

        // For the friend share, encoding and sharing run on Constant.threadPoolExecutor, and the
        // popup is dismissed right away without waiting for them.
        view.findViewById(R.id.tv_wechat_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The QR image of code is 210dp square converted to pixels; a non-null
                        // shareBitmap takes priority over it.
                        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(code, Constant.dipTopx(mContext, 210f));
                        if (shareBitmap!=null){
                            Constant.showShare(Wechat.NAME,shareBitmap);
                        }else {
                            Constant.showShare(Wechat.NAME,mBitmap);
                        }

                    }
                });
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the moments share, the encoding runs directly in the click handler before
                // the popup is dismissed, with the same rule that shareBitmap takes priority.
                Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(code, Constant.dipTopx(mContext, 210f));
                if (shareBitmap!=null){
                    Constant.showShare(WechatMoments.NAME,shareBitmap);
                }else {
                    Constant.showShare(WechatMoments.NAME,mBitmap);
                }
                popupWindow.dismiss();
            }
        });
        // With a background drawable set, focusable and outside-touchable let a tap outside or the
        // back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // The popup is pinned to bottom centre. lightoff then lowers the window alpha to 0.5,
        // which the dismiss listener undoes.
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff(mContext);
    }

    /**
     * 体温异常弹窗
     */
    public static PopupWindow showTemp(final Context context, HashMap<String, String> map) {
        // The map is read for the keys userAccountAvatar, temperature, type and userRealName.
        PopupWindow popupWindow;
        View view = View.inflate(context, R.layout.activity_dialog, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView img_photo = view.findViewById(R.id.img_photo);
        TextView tv_tip = view.findViewById(R.id.tv_temp_tip);
        TextView tv_status = view.findViewById(R.id.tv_status);
        TextView tv_content = view.findViewById(R.id.tv_content);
        LinearLayout lin_all = (LinearLayout) view.findViewById(R.id.lin_all);
        GlideUtil.loadImage(context, map.get("userAccountAvatar"), img_photo);
        tv_tip.setText(map.get("temperature"));
        // Only type "2" selects the high-temperature title, background and text. Any other value,
        // including a missing one, selects the warning variant.
        if ("2".equals(map.get("type"))) {
            tv_status.setText("高温提示");
        } else {
            tv_status.setText("预警提示");
        }
        lin_all.setBackgroundResource("2".equals(map.get("type")) ? R.drawable.bg_dialog_high : R.drawable.bg_dialog_warn);
        // The user's real name is filled into the chosen string resource through String.format.
        tv_content.setText("2".equals(map.get("type")) ? String.format(context.getResources().getString(R.string.tip_high),map.get("userRealName")) :
                String.format(context.getResources().getString(R.string.tip_warn),map.get("userRealName")));
        // With clipping disabled, the full-screen popup may extend past the screen limits, such as
        // over the status bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is returned unshown, with no dimming and no dismiss listener; the caller must
        // show it.
        return popupWindow;
    }

    /**
     * 设备电量低提示
     */
    public static PopupWindow showBatteryPop(final Context context, HashMap<String, String> map) {
        PopupWindow popupWindow;
        View view = View.inflate(context, R.layout.dialog_batterylow_tip, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Outside taps do not close this popup; the OK button does.
        popupWindow.setOutsideTouchable(false);
        TextView tv_battery = view.findViewById(R.id.tv_battery);
        // The battery line appears only for a non-empty electricity value, for example "35" gives
        // "还剩 35% 电量". Otherwise the view keeps the visibility set in its layout.
        if (!TextUtils.isEmpty(map.get("electricity"))) {
            tv_battery.setVisibility(View.VISIBLE);
            tv_battery.setText("还剩 " + map.get("electricity") + "% 电量");
        }

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    //删除提示弹窗
    public static void showDeletePop(final Context mContext, final View.OnClickListener doneListener) {
        View view = View.inflate(mContext, R.layout.pop_delete, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton(mContext);
            }
        });

        // The caller's listener runs first with the clicked view, and the popup closes afterwards.
        // Cancel only closes the popup.
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneListener.onClick(v);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff(mContext);
    }

    /**
     * 分享链接到微信弹窗
     *
     * @param mContext
     * @param title    标题
     * @param content  内容
     * @param imgUrl   图片url
     * @param shareUrl 分享网页的url
     */
    public static void showLinkPop(final Context mContext, final String title, final String content, final String imgUrl, final String shareUrl) {
        // This reuses the share layout, but both buttons pass the link's title, content, image URL
        // and page URL to Constant.shareLink instead of sharing a bitmap.
        View view = View.inflate(mContext, R.layout.pop_share_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton(mContext);
            }
        });

        view.findViewById(R.id.tv_wechat_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.shareLink(Wechat.NAME, title, content, imgUrl, shareUrl);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.shareLink(WechatMoments.NAME, title, content, imgUrl, shareUrl);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff(mContext);
    }
    /**
     * 分享链接到微信弹窗
     * @param mContext
     * @param title    标题
     * @param content  内容
     * @param imgUrl   图片url
     * @param shareUrl 分享网页的url
     */
    public static void showLinkPop2(final Context mContext, final String title, final String content, final String imgUrl, final String shareUrl) {
        // Works exactly like showLinkPop: same layout, same shareLink calls, same dimming.
        View view = View.inflate(mContext, R.layout.pop_share_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton(mContext);
            }
        });

        view.findViewById(R.id.tv_wechat_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.shareLink(Wechat.NAME, title, content, imgUrl, shareUrl);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.shareLink(WechatMoments.NAME, title, content, imgUrl, shareUrl);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff(mContext);
    }



    /**
     * popwindow背景变暗
     *
     * @param mContext
     */
    private static void lightoff(Context mContext) {
        // The cast requires an Activity context, or it throws ClassCastException. Alpha 0.5 fades
        // the whole activity window; the popup has its own window and stays fully opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * popwindow背景变亮
     *
     * @param mContext
     */
    private static void lighton(Context mContext) {
        // Alpha 1.0 returns the activity window to full opacity after a popup closes.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
