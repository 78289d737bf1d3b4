/*
 * Runs a one-tap phone-number login through the SecVerify SDK, falling back to LoginOtherActivity
 * when the device lacks support or verification fails. jumptoActivity checks support and either
 * opens LoginOtherActivity or calls setUI. setUI registers the overlay views from buildCustomView
 * with a click listener, applies the portrait UiSettings from customizeUi, turns off automatic
 * closing of the authorization page and then starts verify. verify reports through the BusProvider
 * bus: an AutoLoginEvent carrying the VerifyResult on success, or a ToastEvent plus the fallback
 * screen on failure. preLogin runs the SDK's pre-verification on its own and only logs what
 * happens.
 */
package com.example.commonapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.commonapp.R;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.event.AutoLoginEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.widget.GradientColorTextView;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: <一键登录工具类>
 */
public class CustomizeUtils {

    public static boolean isPreVerifyDone = false;

    /**
     * 支持一键登录时打开授权页，否则跳转到其他登录方式
     * @param mContext
     */
    public static void jumptoActivity(Context mContext) {
        // Support is asked of the SDK on every call; when it says no, the user goes straight to
        // LoginOtherActivity and no custom UI is registered.
        boolean isVerifySupport = SecVerify.isVerifySupport();
        if (isVerifySupport) {
            setUI(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, LoginOtherActivity.class));
            // Asks the SDK to close its authorization page after the fallback screen has been
            // started; the same pair of calls appears in the click listener and in verify's
            // failure path.
            SecVerify.finishOAuthPage();

        }
    }

    /**
     * 预登录
     */
    public static void preLogin() {
        // The callback keeps no state and notifies nobody, so callers cannot learn from this
        // method whether pre-verification succeeded; only the log shows it.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Constant.print("222运营商");
            }

            @Override
            public void onFailure(VerifyException e) {
                // On pre-verification failure the exception's message and cause are logged and
                // nothing else is done.
                Constant.print(e.getMessage() + "运营商" + e.getCause());
            }
        });
    }

    /**
     * 一键登录设置
     * @param mContext
     */
    public static void setUI(Context mContext) {
        Constant.print("登陆验证");
        // Views are registered before the settings are applied and before verify is called, so
        // they are in place when verify opens the page. The listener captures mContext, which must
        // still be usable for starting activities while the page is shown.
        CustomUIRegister.addCustomizedUi(buildCustomView(mContext), new CustomViewClickListener() {
            @Override
            public void onClick(View v) {
                // Ids here must match those set in buildCustomView: customized_login_id starts
                // another verify round, customized_other_id leaves for LoginOtherActivity and
                // closes the page, and any other id, such as the two heading text views, does
                // nothing.
                switch (v.getId()) {
                    case R.id.customized_login_id:
                        verify(mContext);
                        break;
                    case R.id.customized_other_id:
                        mContext.startActivity(new Intent(mContext, LoginOtherActivity.class));
                        SecVerify.finishOAuthPage();
                        break;

                    default:
                        break;
                }
            }
        });
        SecVerify.setUiSettings(customizeUi(mContext));
        // No landscape settings are supplied; only the portrait UiSettings above are configured.
        SecVerify.setLandUiSettings(null);
        // With automatic closing off, the page stays open after a result, so this class closes it
        // itself with finishOAuthPage on the fallback paths.
        SecVerify.autoFinishOAuthPage(false);
        Constant.print("登陆111");
        //一键登录
        verify(mContext);
        Constant.print("登陆222");
    }

    /**
     * 一键登录
     * @param mContext
     */
    public static void verify(Context mContext) {
        // Results are not returned; success and failure are delivered as events on the BusProvider
        // bus, so whatever handles AutoLoginEvent must be subscribed before verification
        // completes.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                System.out.println(data.getToken() + "预登陆授权"+ Constant.g.toJson(data));
                // The whole VerifyResult, token included, travels in the event; the authorization
                // page is not closed on this path.
                BusProvider.getInstance().post(new AutoLoginEvent(data));
            }

            @Override
            public void onFailure(VerifyException e) {
                System.out.println("预登陆授权"+e);
                // On failure the user sees the login_phone_auto string through a toast event, is
                // then sent to LoginOtherActivity, and the page is closed.
                BusProvider.getInstance().post(new ToastEvent(mContext.getResources().getString(R.string.login_phone_auto)));
                mContext.startActivity(new Intent(mContext, LoginOtherActivity.class));
                SecVerify.finishOAuthPage();
            }

            // Only logged; neither this callback nor onUserCanceled navigates or closes the page.
            @Override
            public void onOtherLogin() {
                System.out.println("预登陆授权onOtherLogin");

            }

            @Override
            public void onUserCanceled() {
                System.out.println("预登陆授权onUserCanceled");
            }
        });
    }

    /**
     * The builder sets every page element in one chain: offsets, heights and some sizes go in as
     * plain numbers, while colours, drawables, strings and other text sizes go in as resource ids.
     * The built-in switch-account entry is hidden while buildCustomView adds its own text with the
     * same label at a 320 dp top margin, the same value given to setSwitchAccOffsetY here.
     */
    public static UiSettings customizeUi(Context mContext) {
        // Logo width and height, 45 each, are applied even though the logo is set hidden in the
        // chain below.
        int widthLength = 45;
        int heightLength = 45;

        // The agreement checkbox starts checked, and the agreement title for each of the three
        // carriers is set separately through the Cmcc, Cucc and Ctcc setters.
        return new UiSettings.Builder()
                .setBackgroundImgId(R.color.bg_white)   //设置授权页的背景图

                .setImmersiveStatusTextColorBlack(true)//沉浸式状态栏字体颜色
                .setImmersiveTheme(true) //沉浸式主题

                .setNavCloseImgId(R.drawable.icon_back)    //设置自定义的关闭按钮的资源id
                .setLogoHidden(true)  //设置LOGO为隐藏状态
                .setLogoWidth(widthLength)   //自定义登录页面上 logo 的宽高
                .setLogoHeight(heightLength)
                .setLogoOffsetY(10) //自定义logo上Y轴的偏移量

                .setNumberOffsetY(170) //手机号上Y轴的偏移量
                .setNumberSizeId(R.dimen.font_size_25)
                .setNumberColorId(R.color.font_color_black)
                .setNumberBold(false) //设置是否加粗 默认不加粗

                .setSloganHidden(true)  //设置隐藏二级文本
                .setSloganOffsetY(90)  //设置二级文本上Y轴的偏移量

                .setLoginBtnHidden(false)  //显示 登录/注册 按钮
                .setLoginBtnOffsetY(230)   // 登录按钮上Y轴的偏移量
                .setLoginBtnOffsetX(35)    //设置登录按钮左边偏移量
                .setLoginBtnOffsetRightX(35)  //设置登录按钮右边偏移量
                .setLoginBtnHeight(50)

                .setLoginBtnImgId(R.drawable.btn_login_selector)   //设置 登录/注册 按钮图片
                .setLoginBtnTextId(R.string.login_speed)
                .setLoginBtnTextColorId(R.color.font_color_white)
                .setLoginBtnTextSize(R.dimen.font_size_18)

                .setSwitchAccHidden(true)  //隐藏切换账号入口
                .setSwitchAccText("其他方式登录")
                .setSwitchAccOffsetY(320)
                .setSwitchAccTextSize(ResHelper.dipToPx(mContext, 5))  //切换账号文本大小
                .setSwitchAccColorId(R.color.font_color_blue)

                .setCheckboxHidden(false) //显示协议框
                .setCheckboxDefaultState(true)  //设置默认协议框为默认选中状态 默认未选中
                .setCheckboxImgId(R.drawable.checkbox_xieyi_style) //设置自定义的协议框图片资源

                .setAgreementOffsetBottomY(20)  //设置协议距底部的偏移量
                .setAgreementTextSize(14) //运营商协议的字体大小
                .setAgreementColorId(R.color.font_color_blue) //运营商协议字体颜色

                .setAgreementTextStart("我已阅读、理解并同意") //协议文本动态设置->协议头部自定义
                .setAgreementTextEnd("") //协议文本动态设置->协议尾部自定义
                .setAgreementCmccText("《移动统一认证服务条款》") //协议文本动态设置->中国移动协议内容自定义
                .setAgreementCuccText("《联通统一认证服务条款》") //协议文本动态设置->中国联通协议内容自定义
                .setAgreementCtccText("《电信统一认证服务条款》") //协议文本动态设置->中国电信协议内容自定义
                .build();
    }

    /**
     * Builds the overlay views for the authorization page, each with an id and
     * RelativeLayout.LayoutParams. The ids are what setUI's click listener switches on, and the
     * BELOW rule ties the second heading to the first heading's id.
     */
    public static List<View> buildCustomView(Context mContext) {
        List<View> viewList = new ArrayList<>();
        GradientColorTextView textView = new GradientColorTextView(mContext, null);
        // This id is the anchor of textView2's BELOW rule; without it the second heading loses its
        // position under the first.
        textView.setId(R.id.customized_hello_id);

        textView.setText(R.string.login_hint);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black));
        // TextView.setTextSize(float) treats its argument as sp, so the pixel value from dipToPx
        // is used as an sp size; at a density of 3, dipToPx(10) yields 30, shown as 30 sp.
        textView.setTextSize(ResHelper.dipToPx(mContext, 10));
        //加粗
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //设置文字间隔
        textView.setLetterSpacing(0.1f);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, so the dp values are converted first and cast to
        // int.
        textParams.leftMargin = (int) ResHelper.dipToPx(mContext, 20);
        textParams.topMargin = (int) ResHelper.dipToPx(mContext, 15);
        textView.setLayoutParams(textParams);
        viewList.add(textView);

        GradientColorTextView textView2 = new GradientColorTextView(mContext, null);
        textView2.setId(R.id.customized_hello2_id);
        textView2.setText(R.string.login_hint2);
        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black));
        textView2.setTextSize(ResHelper.dipToPx(mContext, 5));
        //设置文字间隔
        textView2.setLetterSpacing(0.1f);

        RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams2.leftMargin = (int) ResHelper.dipToPx(mContext, 20);
        textParams2.topMargin = (int) ResHelper.dipToPx(mContext, 10);
        textParams2.addRule(RelativeLayout.BELOW, R.id.customized_hello_id);  //在textView的下面
        textView2.setLayoutParams(textParams2);
        viewList.add(textView2);

        TextView textView3 = new TextView(mContext);
        // customized_other_id is the id setUI's listener maps to LoginOtherActivity, so this text
        // acts as the alternative-login link.
        textView3.setId(R.id.customized_other_id);
        textView3.setText("其他方式登录");
        textView3.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
        textView3.setTextSize(ResHelper.dipToPx(mContext, 5));

        RelativeLayout.LayoutParams textParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centred horizontally and placed 320 dp from the top of its container, matching the
        // switch-account offset in customizeUi.
        textParams3.topMargin = (int) ResHelper.dipToPx(mContext, 320);
        textView3.setLayoutParams(textParams3);
        viewList.add(textView3);

        Button button = new Button(mContext);
        // customized_login_id is the id setUI's listener maps to another verify call.
        button.setId(R.id.customized_login_id);
        button.setText(R.string.login_speed);
        button.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
        button.setTextSize(ResHelper.dipToPx(mContext, 5));
        button.setLetterSpacing(0.1f);
        button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_login_selector));

        // Full width less 35 dp on each side, the same values as the login-button X offsets in
        // customizeUi.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = (int) ResHelper.dipToPx(mContext, 35);
        buttonParams.rightMargin = (int) ResHelper.dipToPx(mContext, 35);
        buttonParams.topMargin = (int) ResHelper.dipToPx(mContext, 240);
        button.setLayoutParams(buttonParams);
        return viewList;
    }

}
