package com.example.commonapp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.commonapp.AppCache;
import com.example.commonapp.Macro;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.LoginActivity;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.PhoneBindActivity;
import com.example.commonapp.activity.PwdForgetActivity;
import com.example.commonapp.activity.SettingActivity;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.activity.XieYiActivity;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.network.UrlInterface;
import com.mob.pushsdk.MobPush;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StandInBackend;

/** Log in and out (jobs B1-B8). */
public class LoginTest extends ShellTestBase {

    private static final String TICK_AGREEMENT = "请勾选最下方惕温宝用户协议";

    private static StandInBackend.User account(String phone) {
        synchronized (backend.users) {
            for (StandInBackend.User u : backend.users.values()) {
                if (phone.equals(u.userPhoneNumber)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Asks for a code on a screen with edt_phone and btn_validate; returns the code "sent". */
    private static String askCode(android.app.Activity screen, String phone) throws Exception {
        backend.smsCodes.remove(phone);
        type(screen, R.id.edt_phone, phone);
        tap(screen.findViewById(R.id.btn_validate));
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(phone)));
        return backend.smsCodes.get(phone);
    }

    private static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    /** The session AppCache.saveInfo keeps, as the app reads it. */
    private static void assertSession(StandInBackend.User user) {
        assertEquals(user.token, AppCache.get(Macro.TOKEN));
        assertEquals(user.userAccountPk, AppCache.get(Macro.USEID));
        assertEquals(user.userPk, AppCache.get(Macro.USERPK));
        assertEquals(user.userPhoneNumber, AppCache.get(Macro.PHONE));
        assertEquals(user.accountNickName, AppCache.get(Macro.NICKNAME));
        assertEquals(user.userQrCode, AppCache.get(Macro.QRCODE));
        assertEquals(user.wechatBindStatus, AppCache.getBoolean(Macro.WEACHATBIND, !user.wechatBindStatus));
    }

    /**
     * B1 (code): Mine > log in opens LoginOtherActivity; a wrong code is refused, the right one makes the
     * account of a new phone, saves the session, posts LogInEvent (push alias set) and closes; a code works once.
     */
    @Test
    public void codeLoginFromMineMakesAccountOfNewPhone() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.rel_mine));
        tap(page(main, MineFragment.class).findViewById(R.id.btn_login));
        Intent intent = started(LoginOtherActivity.class);
        assertNotNull(intent);
        LoginOtherActivity screen = open(LoginOtherActivity.class, intent);

        String phone = newPhone();
        String code = askCode(screen, phone);
        assertFalse(screen.findViewById(R.id.btn_validate).isEnabled());
        type(screen, R.id.edt_validate_code, wrong(code));
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(toastShows("验证码错误"));
        assertNull(account(phone));

        type(screen, R.id.edt_validate_code, code);
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing));
        StandInBackend.User user = account(phone);
        assertNotNull(user);
        assertSession(user);
        assertEquals(user.userAccountPk, MobPush.getAlias());

        // the same code again: refused, the session stays
        LoginOtherActivity again = open(LoginOtherActivity.class, new Intent());
        type(again, R.id.edt_phone, phone);
        type(again, R.id.edt_validate_code, code);
        tap(again.findViewById(R.id.btn_login));
        assertTrue(toastShows("验证码错误"));
        assertEquals(user.token, AppCache.get(Macro.TOKEN));
    }

    /** B1 (password): a wrong password is refused; the right one logs the account in. */
    @Test
    public void passwordLoginLogsAccountIn() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "abc12345", "pwd");
        LoginOtherActivity screen = open(LoginOtherActivity.class, new Intent());
        tap(screen.findViewById(R.id.tv_change));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_pwd).getVisibility());
        type(screen, R.id.edt_phone, user.userPhoneNumber);
        type(screen, R.id.edt_pwd, "abc1234");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(toastShows("密码错误"));
        assertEquals("", AppCache.get(Macro.USEID));

        type(screen, R.id.edt_pwd, "abc12345");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing));
        assertSession(user);
    }

    /**
     * B2: one-tap login needs the agreement ticked; the SecVerify stand-in answers as a SIM without one-tap, so
     * nothing is logged in and the screen stays for another way.
     */
    @Test
    public void oneTapNeedsAgreementAndUnsupportedSimLogsNobodyIn() throws Exception {
        LoginActivity screen = open(LoginActivity.class, new Intent());
        int calls = backend.calls.size();
        tap(screen.findViewById(R.id.btn_login_speed));
        assertEquals(TICK_AGREEMENT, toast());

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        tap(screen.findViewById(R.id.btn_login_speed));
        waitFor(() -> false, 300);
        assertFalse(backend.calls.subList(calls, backend.calls.size()).contains("freeLogin"));
        assertFalse(screen.isFinishing());
        assertEquals("", AppCache.get(Macro.USEID));
    }

    /** B3: WeChat with no phone bound goes to binding (with the WeChat id); with one bound it logs that account in. */
    @Test
    public void wechatLoginBindsPhoneFirstThenLogsIn() throws Exception {
        String wechatId = "local-wechat"; // what the ShareSDK stand-in's showUser(null) reports
        synchronized (backend.users) {
            for (StandInBackend.User u : backend.users.values()) {
                if (wechatId.equals(u.wechatOpenId)) {
                    u.wechatOpenId = null;
                }
            }
        }
        LoginActivity screen = open(LoginActivity.class, new Intent());
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        tap(screen.findViewById(R.id.img_login_wx));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(wechatId, started(PhoneBindActivity.class).getStringExtra("id"));
        assertEquals("", AppCache.get(Macro.USEID));

        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "wx");
        user.wechatOpenId = wechatId;
        user.wechatBindStatus = true;
        LoginActivity again = open(LoginActivity.class, new Intent());
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        tap(again.findViewById(R.id.img_login_wx));
        assertTrue(waitFor(again::isFinishing));
        assertSession(user);
        assertNull(started(PhoneBindActivity.class));
    }

    /** B4: binding a phone to a WeChat id by SMS code (a wrong code is refused), then logging in. */
    @Test
    public void bindingPhoneToWechatLogsIn() throws Exception {
        String wechatId = "wx-" + newPhone();
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "bind");
        PhoneBindActivity screen = open(PhoneBindActivity.class, new Intent().putExtra("id", wechatId));
        String code = askCode(screen, user.userPhoneNumber);
        type(screen, R.id.edt_validate_code, wrong(code));
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(toastShows("验证码错误"));
        assertNull(user.wechatOpenId);

        type(screen, R.id.edt_validate_code, code);
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(wechatId, user.wechatOpenId);
        assertSession(user);
        assertTrue(AppCache.getBoolean(Macro.WEACHATBIND, false));
    }

    /** B5: from the password login, a forgotten password is reset by SMS code; mismatched passwords are refused. */
    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "old12345", "forget");
        ActivityController<LoginOtherActivity> back = Robolectric.buildActivity(LoginOtherActivity.class).setup();
        LoginOtherActivity login = back.get();
        tap(login.findViewById(R.id.tv_change));
        tap(login.findViewById(R.id.layout_pwd_forget));
        ActivityController<PwdForgetActivity> reset = Robolectric.buildActivity(PwdForgetActivity.class, started(PwdForgetActivity.class)).setup();
        PwdForgetActivity screen = reset.get();

        String code = askCode(screen, user.userPhoneNumber);
        type(screen, R.id.edt_validate_code, code);
        click(screen.findViewById(R.id.btn_next));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pwd_reset).getVisibility());
        type(screen, R.id.edt_pwd, "new12345");
        type(screen, R.id.edt_pwd_confirm, "new12346");
        click(screen.findViewById(R.id.btn_next));
        assertEquals(screen.getString(R.string.register_pwd_error), toast());
        assertEquals("old12345", user.password);

        type(screen, R.id.edt_pwd_confirm, "new12345");
        click(screen.findViewById(R.id.btn_next));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("new12345", user.password);
        reset.pause().stop().destroy();
        back.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("密码修改成功", toast());
    }

    /** B6: the agreement must be ticked to sign in; its link opens the agreement and privacy pages. */
    @Test
    public void agreementIsReadBeforeLoggingIn() throws Exception {
        LoginActivity screen = open(LoginActivity.class, new Intent());
        tap(screen.findViewById(R.id.img_login_wx));
        assertEquals(TICK_AGREEMENT, toast());
        assertFalse(screen.isFinishing());

        tap(screen.findViewById(R.id.tv_xieyi));
        XieYiActivity xieyi = open(XieYiActivity.class, started(XieYiActivity.class));
        click(xieyi.findViewById(R.id.tv_xieyi));
        WebViewActivity page = open(WebViewActivity.class, started(WebViewActivity.class));
        assertEquals(page.getString(R.string.web_xieyi), ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(UrlInterface.XIEYIURL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(xieyi.findViewById(R.id.tv_one));
        WebViewActivity privacy = open(WebViewActivity.class, started(WebViewActivity.class));
        assertEquals(UrlInterface.ZHENGCEURL, shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * B7: Mine > Settings > log out > confirm (cancel keeps the session): the backend drops the token, push
     * stops, the session is wiped but the intro and sound flags are kept, and Mine shows the login prompt.
     */
    @Test
    public void logoutFromSettings() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "out");
        login(user);
        MainActivity main = startMain();
        AppCache.save("soundswitch", false);
        click(main.findViewById(R.id.rel_mine));
        tap(page(main, MineFragment.class).findViewById(R.id.img_settings));
        SettingActivity settings = open(SettingActivity.class, started(SettingActivity.class));
        View exit = settings.findViewById(R.id.btn_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());

        click(exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertNotNull(user.token);
        click(exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_ok));
        assertTrue(waitFor(settings::isFinishing));
        assertNull(user.token);
        assertTrue(MobPush.isPushStopped());
        assertEquals("", AppCache.get(Macro.USEID));
        assertEquals("", AppCache.get(Macro.TOKEN));
        assertFalse(AppCache.getBoolean(Macro.IS_FIRST_FLAG, true));
        assertFalse(AppCache.getBoolean("soundswitch", true));
        assertEquals(View.VISIBLE, page(main, MineFragment.class).findViewById(R.id.rl_login_no).getVisibility());
    }

    /**
     * B8: a session ended elsewhere (the token no longer valid) answers 1002: the app wipes the session and
     * opens LoginOtherActivity; when the login screen is already on top it opens no second one.
     */
    @Test
    public void endedSessionLandsOnLogin() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "ended");
        login(user);
        MainActivity main = startMain();
        AppCache.save("soundswitch", false);
        started(Object.class);
        backend.issueToken(user); // logged in on another phone
        click(main.findViewById(R.id.rel_dutie));
        assertTrue(waitFor(() -> AppCache.get(Macro.USEID).isEmpty()));
        Intent login = started(LoginOtherActivity.class);
        assertNotNull(login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(MobPush.isPushStopped());
        assertFalse(AppCache.getBoolean(Macro.IS_FIRST_FLAG, true));
        assertFalse(AppCache.getBoolean("soundswitch", true));

        // again, with the login screen open on top: the session is wiped, no second login screen
        login(user);
        open(LoginOtherActivity.class, login);
        backend.issueToken(user);
        click(main.findViewById(R.id.rel_health));
        click(main.findViewById(R.id.rel_dutie));
        assertTrue(waitFor(() -> AppCache.get(Macro.USEID).isEmpty()));
        assertNull(started(LoginOtherActivity.class));
        assertFalse(AppCache.getBoolean(Macro.IS_FIRST_FLAG, true));
    }

    /**
     * The rules the logins rest on: the screen's own checks (phone format, empty code), an unregistered phone has
     * no password, a code login of a known phone opens that account (no second one), and a WeChat id bound to
     * one phone is not bound to another.
     */
    @Test
    public void loginRules() throws Exception {
        LoginOtherActivity screen = open(LoginOtherActivity.class, new Intent());
        type(screen, R.id.edt_phone, "1234");
        tap(screen.findViewById(R.id.btn_validate));
        assertEquals(screen.getString(R.string.register_phone_error), toast());
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "known");
        type(screen, R.id.edt_phone, user.userPhoneNumber);
        tap(screen.findViewById(R.id.btn_login));
        assertEquals(screen.getString(R.string.login_code_empty), toast());

        tap(screen.findViewById(R.id.tv_change));
        type(screen, R.id.edt_phone, newPhone());
        type(screen, R.id.edt_pwd, "pw123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(toastShows("该手机号未注册"));

        tap(screen.findViewById(R.id.tv_change));
        int accounts = backend.users.size();
        type(screen, R.id.edt_validate_code, askCode(screen, user.userPhoneNumber));
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing));
        assertSession(user);
        assertEquals(accounts, backend.users.size());

        user.wechatOpenId = "wx-" + user.userPhoneNumber;
        PhoneBindActivity bind = open(PhoneBindActivity.class, new Intent().putExtra("id", user.wechatOpenId));
        String other = newPhone();
        type(bind, R.id.edt_validate_code, askCode(bind, other));
        tap(bind.findViewById(R.id.btn_login));
        assertTrue(toastShows("该微信已绑定其他手机号"));
        assertNull(account(other));
    }
}
