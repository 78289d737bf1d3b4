/*
 * Drives real-name verification end to end under Robolectric: the profile's card entry, an ID card
 * photo or a typed card, then the face liveness check, and afterwards the backend user, the cached
 * "authentication" flag and the profile's rows. card turns a name and number into a QR image, and
 * image writes any bitmap as a PNG file. photograph and faceCheck each start the next screen from
 * the exact intent its caller started. They then hand that screen's result back to the caller by
 * hand, because the test builds every screen itself. Each test signs in and grants camera and
 * storage before opening the screens.
 */
package com.example.commonapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.example.commonapp.AppCache;
import com.example.commonapp.R;
import com.example.commonapp.activity.AcountInfoActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.OauthIdcardInputActivity;
import com.example.commonapp.face.FaceOnlineVerifyActivity;
import com.example.commonapp.face.OfflineFaceLivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.StandInBackend;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.baidu.ocr.ui.camera.CameraActivity;

/** Real-name verification: ID card photo or typed, then the live face check (C4). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest extends MineTestBase {

    /** A photo of an ID card: here the card's fields as a QR code, which the OCR stand-in reads. */
    static File card(String name, String idNumber) throws Exception {
        // The QR text carries the name and the number on two labelled lines. The file name
        // includes the number, so two cards with different numbers never overwrite each other in
        // the cache directory.
        return image("card" + idNumber + ".png", QRCodeEncoder.syncEncodeQRCode("姓名:" + name + "\n公民身份号码:" + idNumber, 400));
    }

    /**
     * Writes the bitmap as a lossless PNG at quality 100 into the app's cache directory and
     * replaces any earlier file of the same name. The try-with-resources block closes the stream
     * before the file is returned, so a reader never sees a half-written image.
     */
    static File image(String name, Bitmap bitmap) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the card photo and picks the image in the camera screen's album. */
    static void photograph(OauthIdcardActivity oauth, File picked) {
        // The camera screen is built from the very intent the card screen started. This lets the
        // result be matched to that request when it is handed back.
        tap(oauth, R.id.img_photo);
        Intent cameraIntent = started(oauth, CameraActivity.class);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        // The camera screen is expected to open the album picker at once, with ACTION_PICK.
        // Answering that pick with the file's URI stands for choosing the photo.
        Intent album = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(camera.isFinishing());
        // The camera's own result code and data are handed to the card screen under the original
        // camera intent. Without this step the card screen would never learn of the photo.
        shadowOf(oauth).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The face screen opened from the activity, its liveness capture done. */
    static FaceOnlineVerifyActivity faceCheck(Activity from) throws Exception {
        // Same pattern as photograph. Whatever result the liveness screen has set once setup
        // finishes is handed to the face screen under the intent that started it.
        FaceOnlineVerifyActivity face = next(from, FaceOnlineVerifyActivity.class);
        Intent liveIntent = started(face, OfflineFaceLivenessActivity.class);
        OfflineFaceLivenessActivity live = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, liveIntent).setup().get();
        shadowOf(face).receiveResult(liveIntent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        return face;
    }

    /**
     * The same three steps that verifyByCardPhotoAndFace takes inline: open the profile, tap the
     * card row, then take the card screen it started.
     */
    static OauthIdcardActivity oauthFromProfile() {
        AcountInfoActivity info = AccountTest.profile();
        tap(info, R.id.lin_card);
        return next(info, OauthIdcardActivity.class);
    }

    /** C4: a photo that is no ID card is refused; the card's photo and the face check verify the account. */
    @Test
    public void verifyByCardPhotoAndFace() throws Exception {
        StandInBackend.User me = loggedIn();
        grantCameraAndStorage();
        AcountInfoActivity info = AccountTest.profile();
        tap(info, R.id.lin_card);
        OauthIdcardActivity oauth = next(info, OauthIdcardActivity.class);
        // A blank 200×200 ARGB bitmap holds no QR code, so no card fields can be read from it. The
        // toast and the disabled next button show that the photo was refused.
        photograph(oauth, image("plain.png", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(toastIs("请上传身份证照片"));
        assertFalse(oauth.findViewById(R.id.btn_next).isEnabled());

        String id = idCard("44030519851231002");
        photograph(oauth, card("李四", id));
        assertTrue(oauth.findViewById(R.id.btn_next).isEnabled());
        tap(oauth, R.id.btn_next);
        FaceOnlineVerifyActivity face = faceCheck(oauth);
        // The verification result arrives asynchronously, so the test polls until the success
        // panel is visible before it checks the backend.
        assertTrue(waitFor(() -> face.findViewById(R.id.lin_verfy_yes).getVisibility() == View.VISIBLE));
        assertTrue(me.userAuthenticationStatus);
        assertEquals("李四", backend.personOf(me).userRealName);
        assertEquals(id, backend.personOf(me).userIdentityCard);
        // The backend has stored the gender as "0" for this card's number.
        assertEquals("0", backend.personOf(me).userGender);
        assertTrue(AppCache.getBoolean("authentication", false));
        // info was opened before verification and is still alive. Here it has hidden the card
        // entry and shown the info and code rows, so the profile reflects the new state without
        // being reopened.
        assertEquals(View.GONE, info.findViewById(R.id.lin_card).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.lin_info).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.lin_code).getVisibility());
    }

    /** C4 typed: a malformed number and a card another account verified with are refused before the face check. */
    @Test
    public void verifyByTypedCard() throws Exception {
        // Another account is made verified with the card number used later, so that number already
        // counts as taken when this test types it.
        StandInBackend.User other = backend.addUser(newPhone(), "x", "别人");
        String taken = idCard("11010519800101001");
        other.userAuthenticationStatus = true;
        backend.personOf(other).userIdentityCard = taken;
        loggedIn();
        grantCameraAndStorage();
        OauthIdcardActivity oauth = oauthFromProfile();
        tap(oauth, R.id.tv_input);
        OauthIdcardInputActivity input = next(oauth, OauthIdcardInputActivity.class);
        type(input, R.id.et_name, "王五");
        // Picks whichever of two fixed 18-digit strings differs from the taken number. This way
        // the malformed-number check can never be confused with the duplicate check.
        type(input, R.id.et_idcard, "110105198001010010".equals(taken) ? "110105198001010011" : "110105198001010010");
        tap(input, R.id.btn_next);
        // The format check toasts at once, with no wait, while the duplicate check below needs a
        // backend round trip and so is polled.
        assertTrue(toastIs(string(R.string.idcard_error)));
        type(input, R.id.et_idcard, taken);
        tap(input, R.id.btn_next);
        assertTrue(waitFor(() -> toastIs("该身份证已被其他账号认证")));
        // After both refusals no screen has been started, so the face check never opens for a
        // rejected card.
        nothingStarted(input);

        type(input, R.id.et_idcard, idCard("11010519800101002"));
        tap(input, R.id.btn_next);
        FaceOnlineVerifyActivity face = faceCheck(input);
        assertTrue(waitFor(() -> face.findViewById(R.id.lin_verfy_yes).getVisibility() == View.VISIBLE));
    }

    /** The face check fails for a name that is no real name; the account stays unverified and may retry. */
    @Test
    public void faceCheckRefusesMismatch() throws Exception {
        StandInBackend.User me = loggedIn();
        grantCameraAndStorage();
        OauthIdcardActivity oauth = oauthFromProfile();
        // The card is well formed, but "Tom" does not pass the name check, so the face step ends
        // in refusal.
        photograph(oauth, card("Tom", idCard("31010419920202003")));
        tap(oauth, R.id.btn_next);
        FaceOnlineVerifyActivity face = faceCheck(oauth);
        assertEquals(View.VISIBLE, face.findViewById(R.id.lin_verfy_no).getVisibility());
        assertEquals(View.VISIBLE, face.findViewById(R.id.retry_btn).getVisibility());
        assertTrue(toastIs("身份证号码与姓名不匹配"));
        // The backend flag and the cached flag both stay false, so the account remains unverified
        // and can retry.
        assertFalse(me.userAuthenticationStatus);
        assertFalse(AppCache.getBoolean("authentication", false));
    }
}
