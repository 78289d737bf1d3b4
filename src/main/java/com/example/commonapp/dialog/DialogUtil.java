/*
 * Builds the app's common confirm and notice dialogs. Every public helper except load funnels into
 * one private show method, which sets a layout, fills the title, content and two buttons, wires
 * their clicks and shows the dialog. A null left-button text hides that button, giving a
 * single-button dialog. The left button always closes the dialog before its listener runs. The
 * right button does the same except in the verification-code dialog, which returns the dialog so
 * its caller decides when to close it.
 */
package com.example.commonapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.commonapp.R;

/**
 * 公共弹窗。两个按钮时，text1 为左侧按钮，text2 为右侧（确认）按钮
 */
public class DialogUtil {

    /**
     * Decodes the drawable resource as an animated GIF and plays it in the view, with the Glide
     * request scoped to the given context.
     */
    public static void load(Context context, ImageView imageView, int drawable) {
        Glide.with(context).asGif().load(drawable).into(imageView);
    }

    /**
     * 弹窗：title、content，按钮 text1（可空）与 text2；点按钮关闭弹窗后调用对应的监听
     */
    private static Dialog show(Context context, int layout, String title, CharSequence content, String text1, String text2,
                               final View.OnClickListener onText2, final View.OnClickListener onText1, boolean dismissOnText2) {
        // The layout must contain tv_title, tv_content, tv_cancel and tv_ok; if an id is missing,
        // its lookup below returns null and the call made on it throws.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(layout);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view entirely instead of showing it blank.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        // No left text means a single-button dialog; setText below still runs on the hidden view,
        // with null.
        if (text1 == null) {
            tvCancel.setVisibility(View.GONE);
        }
        tvCancel.setText(text1);
        tvOk.setText(text2);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog does so after this one is gone.
                dialog.dismiss();
                if (onText1 != null) {
                    onText1.onClick(v);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only showPhoneVerfy passes false, which keeps the dialog open after the confirm
                // click until its caller dismisses the returned Dialog.
                if (dismissOnText2) {
                    dialog.dismiss();
                }
                if (onText2 != null) {
                    onText2.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    private static void show(Context context, String title, CharSequence content, String text1, String text2,
                             View.OnClickListener onText2, View.OnClickListener onText1) {
        // Every helper below except showPhoneVerfy goes through here, so they all use the
        // dialog_common layout and close on either button.
        show(context, R.layout.dialog_common, title, content, text1, text2, onText2, onText1, true);
    }

    /**
     * Like each six-argument wrapper after it, up to showUnbindDeviceDialog, this passes no
     * left-button listener: the left button, when text1 is given, only closes the dialog, while
     * the right one closes it and then runs onText2.
     */
    public static void showAppUpdate(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    public static void showExitDialog(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    public static void showExitDialog(Context context, String title, CharSequence content, String text1, String text2,
                                      View.OnClickListener onText2, View.OnClickListener onText1) {
        // The only variant with two listeners; onText1 runs after the left button has closed the
        // dialog.
        show(context, title, content, text1, text2, onText2, onText1);
    }

    public static void showMessageConfirm(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    public static void showMessageDialog(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    public static void showUnbidWechatDialog(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    public static void showUnbindDeviceDialog(Context context, String title, CharSequence content, String text1, String text2, View.OnClickListener onText2) {
        show(context, title, content, text1, text2, onText2, null);
    }

    /**
     * 输入验证码弹窗；确定按钮不关闭弹窗，由调用方关闭
     */
    public static Dialog showPhoneVerfy(Context context, String title, CharSequence phone, String text, View.OnClickListener onClick) {
        // Shows phone as the content, with a single button since the left text is null; the
        // returned Dialog is the caller's to dismiss.
        return show(context, R.layout.dialog_phone_verfy, title, phone, null, text, onClick, null, false);
    }

    public static void showConfirmDialog(Context context, String title, String content, String text) {
        // One-button notice; with no listener passed, its button only closes the dialog.
        show(context, title, content, null, text, null, null);
    }

    public static void showKnowDialog(Context context, String title, CharSequence content) {
        // Same single close-only button, labelled with the d_i_know string resource.
        show(context, title, content, null, context.getString(R.string.d_i_know), null, null);
    }

    public static void showHelpDialog(Context context, String title, String content) {
        show(context, title, content, null, context.getString(R.string.d_i_know), null, null);
    }

    public static void showRateDialog(Activity activity, int title, int content) {
        // title and content are string resource ids, resolved through the activity before the
        // dialog is built.
        show(activity, activity.getString(title), activity.getString(content), null, activity.getString(R.string.d_i_know), null, null);
    }

    public static void showTempApplyDialog(Context context, String title, String content, String text, View.OnClickListener onClick) {
        // Single button that closes the dialog and then runs onClick.
        show(context, title, content, null, text, onClick, null);
    }

    public static void showTempNotifyDialog(Context context) {
        // All text comes from string resources, and the only button just closes the dialog.
        show(context, context.getString(R.string.temp_notify_title), context.getString(R.string.temp_notify_content), null,
                context.getString(R.string.d_i_know), null, null);
    }

    public static void showFamilyLimitDialog(Context context) {
        show(context, context.getString(R.string.family_limit_title), context.getString(R.string.family_limit_content), null,
                context.getString(R.string.d_i_know), null, null);
    }
}
