/*
 * Robolectric tests of the settings screen, the screens it opens, and the developer gallery
 * screen. Most tests reach settings through the Mine tab, change something through the UI, and
 * then check the device cache, the backend account or the next screen started. In the logged-out
 * cases, the settings screen is built before loggedIn is called, so the switch taps must start
 * login. checkForUpdate changes the shared backend release and restores it in finally.
 * wechatBinding first clears the fixed WeChat id from every user, because all tests share one
 * backend.
 */
package com.example.commonapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.AboutActivity;
import com.example.commonapp.activity.AccountBindctivity;
import com.example.commonapp.activity.CeshiActivity;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.NeiCeActivity;
import com.example.commonapp.activity.NotifySetActivity;
import com.example.commonapp.activity.PhoneOldActivity;
import com.example.commonapp.activity.PhoneUpdateActivity;
import com.example.commonapp.activity.SafeSetActivity;
import com.example.commonapp.activity.SettingActivity;
import com.example.commonapp.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

/** Settings and what it opens: switches, password, phone, WeChat, push, about (C9-C17), and C21. */
public class SettingsTest extends MineTestBase {

    /**
     * Opens settings from the Mine tab's settings icon, then builds the activity that tap started.
     */
    static SettingActivity settings() {
        MainActivity main = mineTab();
        tap(main, R.id.img_settings);
        return next(main, SettingActivity.class);
    }

    /** C9: the alert sound switch is kept on the device; logged out, it asks for login. */
    @Test
    public void soundSwitch() {
        SettingActivity out = settings();
        // Logged out, the sound switch starts the login screen and stays checked.
        tap(out, R.id.img_sound_switch);
        started(out, LoginOtherActivity.class);
        assertTrue(((Switch) out.findViewById(R.id.img_sound_switch)).isChecked());

        loggedIn();
        SettingActivity set = settings();
        assertTrue(((Switch) set.findViewById(R.id.img_sound_switch)).isChecked());
        tap(set, R.id.img_sound_switch);
        // The setting is kept under soundswitch in AppCache; the default of true means a missing
        // key would fail this check.
        assertFalse(AppCache.getBoolean("soundswitch", true));
    }

    /** C10: route recording is allowed on the backend, then off again; logged out, it asks for login. */
    @Test
    public void routeSwitch() throws Exception {
        SettingActivity out = settings();
        // Logged out, the route switch starts login and stays off.
        tap(out, R.id.img_route_switch);
        started(out, LoginOtherActivity.class);
        assertFalse(((Switch) out.findViewById(R.id.img_route_switch)).isChecked());

        StandInBackend.User me = loggedIn();
        SettingActivity set = settings();
        tap(set, R.id.img_route_switch);
        // Each tap toggles the setting, and both the cached routeswitch value and the account's
        // checkTrack on the backend move between Y and N together.
        assertTrue(waitFor(() -> "Y".equals(AppCache.get("routeswitch"))));
        assertEquals("Y", me.checkTrack);
        tap(set, R.id.img_route_switch);
        assertTrue(waitFor(() -> "N".equals(AppCache.get("routeswitch"))));
        assertEquals("N", me.checkTrack);
    }

    /** C11: a new password is set; with the field empty the button is off. */
    @Test
    public void newPassword() throws Exception {
        StandInBackend.User me = loggedIn();
        SettingActivity set = settings();
        tap(set, R.id.lin_setpwd);
        SafeSetActivity safe = next(set, SafeSetActivity.class);
        // Typing and then clearing the field checks that emptying it turns the done button off.
        type(safe, R.id.edt_pwd, "abc");
        type(safe, R.id.edt_pwd, "");
        assertFalse(safe.findViewById(R.id.btn_done).isEnabled());
        type(safe, R.id.edt_pwd, "n3wPass!");
        tap(safe, R.id.btn_done);
        // Polls the account's password until the backend holds the new one.
        assertTrue(waitFor(() -> "n3wPass!".equals(me.password)));
    }

    /** C12: a code to the old number, a code to the new one, then login again; a wrong code and a taken number are refused. */
    @Test
    public void changePhone() throws Exception {
        StandInBackend.User me = loggedIn();
        String old = me.userPhoneNumber;
        SettingActivity set = settings();
        tap(set, R.id.lin_bind);
        AccountBindctivity bind = next(set, AccountBindctivity.class);
        assertEquals(old, text(bind, R.id.tv_phone));
        tap(bind, R.id.lin_phone);
        PhoneOldActivity first = next(bind, PhoneOldActivity.class);
        assertEquals(old, text(first, R.id.edt_phone));
        tap(first, R.id.btn_validate);
        // The code sent to the old number appears in backend.smsCodes, keyed by that number.
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(old)));
        String code = backend.smsCodes.get(old);
        // Types a code sure to differ from the real one: if the real code is 123456 it types
        // 654321, otherwise it types 123456.
        type(first, R.id.edt_validate_code, code.equals("123456") ? "654321" : "123456");
        tap(first, R.id.btn_done);
        assertTrue(waitFor(() -> toastIs("验证码错误")));
        type(first, R.id.edt_validate_code, code);
        tap(first, R.id.btn_done);
        PhoneUpdateActivity second = next(first, PhoneUpdateActivity.class);

        // A number already registered to another account must be refused before any code is sent
        // to it.
        StandInBackend.User other = backend.addUser(newPhone(), "x", "别人");
        type(second, R.id.edt_phone, other.userPhoneNumber);
        tap(second, R.id.btn_validate);
        assertTrue(waitFor(() -> toastIs("该手机号已注册")));
        // A number no test has used is accepted, and its code is read back from smsCodes.
        String fresh = newPhone();
        type(second, R.id.edt_phone, fresh);
        tap(second, R.id.btn_validate);
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(fresh)));
        type(second, R.id.edt_validate_code, backend.smsCodes.get(fresh));
        tap(second, R.id.btn_done);
        // After the change the app returns to login; the account carries the new number, and the
        // cached userid is an empty string.
        started(second, LoginOtherActivity.class);
        assertEquals(fresh, me.userPhoneNumber);
        assertEquals("", AppCache.get("userid"));
    }

    /** C13: WeChat is bound and unbound; one bound to another account is refused. */
    @Test
    public void wechatBinding() throws Exception {
        synchronized (backend.users) { // the WeChat stand-in reports one id in every test
            // Any user left from another test holding that id would make my bind look taken, so
            // the id is cleared on each of them while holding the users lock.
            for (StandInBackend.User u : backend.users.values()) {
                if ("local-wechat".equals(u.wechatOpenId)) {
                    u.wechatOpenId = null;
                }
            }
        }
        StandInBackend.User other = backend.addUser(newPhone(), "x", "别人");
        // Another account holds the id, so my bind must be refused and my bind status stay false.
        other.wechatOpenId = "local-wechat";
        other.wechatBindStatus = true;
        StandInBackend.User me = loggedIn();
        SettingActivity set = settings();
        tap(set, R.id.lin_bind);
        AccountBindctivity bind = next(set, AccountBindctivity.class);
        tap(bind, R.id.lin_wechat);
        assertTrue(waitFor(() -> toastIs("该微信已绑定其他账号")));
        assertFalse(me.wechatBindStatus);

        // Freeing the id lets the same tap bind it to me.
        other.wechatOpenId = null;
        other.wechatBindStatus = false;
        tap(bind, R.id.lin_wechat);
        assertTrue(waitFor(() -> "已绑定".equals(text(bind, R.id.tv_status))));
        assertEquals("local-wechat", me.wechatOpenId);
        // Tapping a bound row opens a confirmation dialog; its ok button unbinds, clearing my id
        // and the cached weachatbind flag.
        tap(bind, R.id.lin_wechat);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_ok));
        assertTrue(waitFor(() -> "未绑定".equals(text(bind, R.id.tv_status))));
        assertEquals(null, me.wechatOpenId);
        assertFalse(AppCache.getBoolean("weachatbind", true));
    }

    /** C14: device and health push notices are turned off, each on its own. */
    @Test
    public void pushNotices() throws Exception {
        StandInBackend.User me = loggedIn();
        SettingActivity set = settings();
        tap(set, R.id.lin_notify);
        NotifySetActivity notify = next(set, NotifySetActivity.class);
        // The two switches act independently: turning off device push leaves health push at Y, and
        // turning off health push leaves device push at N.
        tap(notify, R.id.img_sound_switch);
        assertTrue(waitFor(() -> !AppCache.getBoolean("notifydeviceswitch", true)));
        assertEquals("N", me.equipmentPush);
        assertEquals("Y", me.healthInformationPush);
        tap(notify, R.id.img_sound_switch2);
        assertTrue(waitFor(() -> !AppCache.getBoolean("notifyhealthswitch", true)));
        assertEquals("N", me.equipmentPush);
        assertEquals("N", me.healthInformationPush);
    }

    /** C15, C17: the version, release notes, agreement and the internal-test list. */
    @Test
    public void about() {
        SettingActivity set = settings();
        tap(set, R.id.lin_about);
        AboutActivity about = next(set, AboutActivity.class);
        // The version line comes from the app itself, not from the backend release.
        assertEquals("当前版本：V1.0", text(about, R.id.txt_version));
        tap(about, R.id.tv_version_dec);
        // Release notes open WebViewActivity with type 6, and the agreement opens it with type 4.
        assertEquals(6, started(about, WebViewActivity.class).getIntExtra("type", 0));
        tap(about, R.id.tv_xieyi);
        Intent agreement = started(about, WebViewActivity.class);
        assertEquals(4, agreement.getIntExtra("type", 0));
        tap(about, R.id.ceshi);
        NeiCeActivity neice = next(about, NeiCeActivity.class);
        // The internal-test list shows ten items.
        assertEquals(10, ((RecyclerView) neice.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** C16: a check by hand finds this version the newest, then offers a newer release. */
    @Test
    public void checkForUpdate() throws Exception {
        SettingActivity set = settings();
        tap(set, R.id.lin_about);
        AboutActivity about = next(set, AboutActivity.class);
        // The release values are shared backend state, so they are saved here and put back in
        // finally, even when an assertion fails.
        int was = backend.release.appVersionNumber;
        String name = backend.release.versionNumberName;
        try {
            // With version number 1 the check reports the app as current; with 2 and the name 1.1
            // it must show an update dialog whose title carries that name.
            backend.release.appVersionNumber = 1;
            tap(about, R.id.tv_version_update);
            assertTrue(waitFor(() -> toastIs("当前已是最新版本")));
            backend.release.appVersionNumber = 2;
            backend.release.versionNumberName = "1.1";
            tap(about, R.id.tv_version_update);
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            assertEquals("发现新版本1.1", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        } finally {
            backend.release.appVersionNumber = was;
            backend.release.versionNumberName = name;
        }
    }

    /** C21: the developer scratch screen opens the gallery. */
    @Test
    public void galleryScratch() throws Exception {
        Thread.sleep(850); // the gallery opens once in 800 ms
        CeshiActivity ceshi = Robolectric.buildActivity(CeshiActivity.class).setup().get();
        tap(ceshi, R.id.tv_ceshi);
        // The scratch screen's tap must start the picture selector activity directly.
        Intent gallery = shadowOf(ceshi).getNextStartedActivity();
        assertNotEquals(null, gallery);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
    }

    /**
     * Reads a TextView's text from a dialog; it is used for the update dialog's title.
     */
    static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
