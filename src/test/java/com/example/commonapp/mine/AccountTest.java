/*
 * Robolectric tests that walk through the profile screens reached from the Mine tab, each acting
 * as its own freshly logged-in account on the shared backend. A test opens MainActivity at the
 * Mine tab and taps through to the screen under test. It then checks what that screen shows, and
 * also what the backend records and AppCache now hold. Navigation relies on next(), which takes
 * the intent the previous screen started and builds that activity, so each next() call must follow
 * the tap that started it. Helpers here open the profile screen, write picked files into the cache
 * directory, answer the gallery request, add temperature readings and open the health-code screen.
 */
package com.example.commonapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.AcountInfoActivity;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.activity.MyHealthCodeActivity;
import com.example.commonapp.activity.MyQrCodeActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.PersonalInfoActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import backend.StandInBackend;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/** My profile screens: avatar, nickname, real-name details, QR code, health code (C2, C3, C5-C8). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends MineTestBase {

    /**
     * Opens the account-info screen as a user would: the Mine tab, then the info row, then the
     * activity that tap started.
     */
    static AcountInfoActivity profile() {
        MainActivity main = mineTab();
        tap(main, R.id.lin_info);
        return next(main, AcountInfoActivity.class);
    }

    /**
     * Writes the bytes to a file of that name in the application's cache directory, overwriting
     * any earlier file with the same name, and returns that file for a gallery pick.
     */
    static File file(String name, byte[] bytes) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /**
     * Encodes an 8 by 8 bitmap of a single colour as PNG, so the upload gets a real picture rather
     * than the text file used for the refusal case.
     */
    static File png(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return file(name, out.toByteArray());
    }

    /** Picks the file in the gallery the screen opened. */
    static void pick(Activity from, File picked) {
        // Takes the intent the screen started for the gallery; it must name the picture selector's
        // activity, otherwise the result below would answer the wrong request.
        Intent gallery = shadowOf(from).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        LocalMedia m = new LocalMedia();
        m.setPath(picked.getAbsolutePath());
        m.setRealPath(picked.getAbsolutePath());
        // Sends back one LocalMedia whose path and real path are both the file, wrapped by
        // PictureSelector.putIntentResult, as a RESULT_OK reply to that gallery intent.
        shadowOf(from).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /** C2: the picked picture goes up as Base64 and the backend keeps it; a file that isn't a picture is refused. */
    @Test
    public void changeAvatar() throws Exception {
        StandInBackend.User me = loggedIn();
        AcountInfoActivity info = profile();
        tap(info, R.id.lin_photo);
        grantAsked(); // the picker opens once the user grants camera and storage
        pick(info, file("notes.txt", "not a picture".getBytes("UTF-8")));
        assertTrue(waitFor(() -> toastIs("图片格式不正确")));
        // The refused file must leave the account's avatar unset on the backend.
        assertEquals(null, me.accountAvatar);

        Thread.sleep(850); // the gallery opens once in 800 ms
        tap(info, R.id.lin_photo);
        pick(info, png("me.png"));
        assertTrue(waitFor(() -> toastIs("修改成功")));
        // The saved avatar is a PNG data URL, and the same string must be in the local cache and
        // on the person record, so all three copies agree.
        assertTrue(me.accountAvatar.startsWith("data:image/png;base64,"));
        assertEquals(me.accountAvatar, AppCache.get("photo"));
        assertEquals(me.accountAvatar, backend.personOf(me).userAccountAvatar);
    }

    /** C3: a new nickname is saved and shown; the done button is off while the field is empty. */
    @Test
    public void changeNickname() throws Exception {
        StandInBackend.User me = loggedIn();
        AcountInfoActivity info = profile();
        tap(info, R.id.lin_nick);
        InfoMotifyActivity edit = next(info, InfoMotifyActivity.class);
        assertEquals("小明", text(edit, R.id.et_name));
        // Clearing the field is what turns the done button off; the check comes right after it.
        type(edit, R.id.et_name, "");
        assertFalse(edit.findViewById(R.id.txt_right_2).isEnabled());
        type(edit, R.id.et_name, "大明");
        tap(edit, R.id.txt_right_2);
        // Waiting until the edit screen finishes ensures the save reply has arrived before the
        // backend and cache are read.
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("大明", me.accountNickName);
        assertEquals("大明", AppCache.get("nickname"));
        // The info screen built before the edit must already show the new name, without being
        // rebuilt.
        assertEquals("大明", text(info, R.id.tv_nick));
    }

    /** C5, C6: my real-name details; the emergency phone is edited, a malformed number refused. */
    @Test
    public void detailsAndEmergencyPhone() throws Exception {
        StandInBackend.User me = loggedIn();
        // Marks the account verified with a checksum-valid ID number, made by idCard, before the
        // profile screen opens.
        verified(me, "张三", idCard("11010119900101123"));
        AcountInfoActivity info = profile();
        // Once the account is verified, the lin_card row on the profile screen is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.lin_card).getVisibility());
        tap(info, R.id.lin_info);
        PersonalInfoActivity details = next(info, PersonalInfoActivity.class);
        // The details load after the screen opens, so the name is polled first and the other
        // fields are read only once it has arrived.
        assertTrue(waitFor(() -> "张三".equals(text(details, R.id.et_name))));
        assertEquals("男", text(details, R.id.et_sex));
        assertEquals(idCard("11010119900101123"), text(details, R.id.et_idcard));
        assertEquals("北京", text(details, R.id.et_city));

        tap(details, R.id.lin_phone);
        InfoMotifyActivity edit = next(details, InfoMotifyActivity.class);
        // A seven-digit number must be refused with the register_phone_error message; no wait is
        // needed because the check happens on the screen itself.
        type(edit, R.id.et_name, "1234567");
        tap(edit, R.id.txt_right_2);
        assertTrue(toastIs(string(R.string.register_phone_error)));
        type(edit, R.id.et_name, "13800001111");
        tap(edit, R.id.txt_right_2);
        assertTrue(waitFor(() -> "13800001111".equals(text(details, R.id.et_contact_phone))));
        // The new number is stored on the backend in the details record keyed by the account's pk.
        assertEquals("13800001111", store.details.get(me.userAccountPk).emergencyContactPhone);
    }

    /** C7: my QR code carries my code; it is shared to Moments and saved once storage may be written. */
    @Test
    public void myQrCode() throws Exception {
        StandInBackend.User me = loggedIn();
        verified(me, "张三", idCard("11010119900101123"));
        AcountInfoActivity info = profile();
        tap(info, R.id.lin_code);
        MyQrCodeActivity qr = next(info, MyQrCodeActivity.class);
        // Lets 400 ms of main-looper time pass so the QR image is in place before its bitmap is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        // Copies every pixel as an ARGB int, the form RGBLuminanceSource takes; ZXing then decodes
        // the image, and the text must equal the QR code that loggedIn saved.
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(me.userQrCode, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText());

        tap(qr, R.id.tv_share);
        // The share menu is a PopupWindow, taken as the latest one the application shadow
        // recorded.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_wechat_circle));
        // The last entry in the ShareSDK log is the share just made; it must target WechatMoments
        // and carry image data.
        HashMap<String, Object> shared = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
        assertEquals(WechatMoments.NAME, shared.get("platform"));
        assertNotNull(shared.get("imageData"));

        tap(qr, R.id.tv_download);
        // Before storage may be written, the download must not report a save.
        assertFalse(toastIs("已保存至相册"));
        grantCameraAndStorage();
        tap(qr, R.id.tv_download);
        assertTrue(toastIs("已保存至相册"));
    }

    /**
     * Records a temperature for the user, dated agoMillis before now; for example, 3600 * 1000
     * dates it one hour ago.
     */
    static void reading(StandInBackend.User u, String temperature, long agoMillis) {
        reading(u.userPk, "temperature", System.currentTimeMillis() - agoMillis, "temperature", temperature);
    }

    static String healthStatus() throws Exception {
        // Builds a fresh health-code screen on each call, so the status reflects the readings
        // present at that moment; it waits for the name to load before reading the status.
        MyHealthCodeActivity code = org.robolectric.Robolectric.buildActivity(MyHealthCodeActivity.class).setup().get();
        assertTrue(waitFor(() -> "张三".equals(text(code, R.id.tv_name))));
        return text(code, R.id.tv_status);
    }

    /** The health code's levels: no readings, readings older than its days only, normal, warning. */
    @Test
    public void healthCodeLevels() throws Exception {
        StandInBackend.User me = loggedIn();
        verified(me, "张三", idCard("11010119900101123"));
        // With no readings at all, the status shows the no-data text.
        assertEquals("暂无数据", healthStatus());
        // 20L * 24 * 3600 * 1000 is twenty days in milliseconds (1,728,000,000); a 39.0 reading
        // that old must still count as no data.
        reading(me, "39.0", 20L * 24 * 3600 * 1000);
        assertEquals("暂无数据", healthStatus());
        // An hour-old 36.8 gives the normal status even though the older 39.0 reading is still
        // stored.
        reading(me, "36.8", 3600 * 1000);
        assertEquals("未见异常", healthStatus());
        // A 37.5 reading from a minute ago moves the status to the warning level.
        reading(me, "37.5", 60 * 1000);
        assertEquals("体温预警", healthStatus());
    }

    /** C8: the health code follows my temperatures; unverified, the entry asks for verification first. */
    @Test
    public void healthCode() throws Exception {
        StandInBackend.User me = loggedIn();
        MainActivity main = mineTab();
        tap(main, R.id.tv_health_code);
        // While unverified, the health-code entry starts the ID verification screen instead of the
        // health code.
        started(main, OauthIdcardActivity.class);

        verified(me, "张三", idCard("11010119900101123"));
        // A 38.6 reading dated now must show the high-temperature status, with a visible tip
        // ending in that value.
        reading(me, "38.6", 0);
        tap(main, R.id.tv_health_code);
        MyHealthCodeActivity code = next(main, MyHealthCodeActivity.class);
        assertTrue(waitFor(() -> "体温高温".equals(text(code, R.id.tv_status))));
        assertEquals("张三", text(code, R.id.tv_name));
        assertTrue(text(code, R.id.tv_tip).endsWith("测得体温38.6℃"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.lin_tip).getVisibility());
    }
}
