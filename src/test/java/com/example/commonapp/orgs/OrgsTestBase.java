package com.example.commonapp.orgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.yanzhenjie.permission.Permission;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.OrgApi;
import backend.StandInBackend;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Helpers of the organisation and duty-group tests: users, screens started as the app starts them, taps, scans. */
abstract class OrgsTestBase extends AppTestBase {

    private static final AtomicInteger SEQ = new AtomicInteger();
    private final List<ActivityController<?>> started = new ArrayList<>();

    static OrgApi orgs() {
        return OrgApi.of(backend);
    }

    /** A new account with a phone number of its own. */
    static StandInBackend.User user(String nick) {
        return backend.addUser(String.format("1366%07d", SEQ.incrementAndGet()), "pwd123", nick);
    }

    /** Logged in and real-name verified. */
    static StandInBackend.User signIn(StandInBackend.User u) {
        login(u);
        AppCache.save("authentication", true);
        return u;
    }

    /** Destroys the screens a test started, so their bus subscriptions end with it. */
    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused or destroyed by the test
            }
        }
    }

    /** Finishes and destroys a screen the test started, as Android does after finish(). */
    void close(Activity a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                started.remove(c);
                return;
            }
        }
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The app at its start, on the Mine tab. */
    MainActivity mine() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        tap(main.findViewById(R.id.rel_mine));
        settle();
        return main;
    }

    /** The screen the activity started next, started with the intent it was given. */
    <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** A user's tap: on an enabled view, past the app's 500 ms double-tap guard. */
    static void tap(View view) throws Exception {
        assertTrue("disabled: " + view, view.isEnabled());
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
    }

    /** Waits until every request sent has been answered and its answer handled (answers may send more). */
    static void settle() throws Exception {
        for (int quiet = 0; quiet < 3; ) {
            assertTrue(waitFor(() -> Constant.threadPoolExecutor.getActiveCount() == 0
                    && Constant.threadPoolExecutor.getQueue().isEmpty()));
            quiet = Constant.threadPoolExecutor.getActiveCount() == 0 ? quiet + 1 : 0;
            waitFor(() -> false, 30);
        }
    }

    /** The row view at an adapter position, after a layout pass for pending changes. */
    static View row(RecyclerView rv, int position) {
        if (rv.isLayoutRequested() || rv.hasPendingAdapterUpdates() || rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The latest toast (Constant.showToast posts it to the main looper first). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The toast a ToastEvent shows: the screen on top shows it half a second later. */
    static String busToast() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return toast();
    }

    /** Taps the button of the latest dialog that reads the given text. */
    static void answer(String button) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            TextView b = d.findViewById(id);
            if (b != null && button.contentEquals(b.getText())) {
                tap(b);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** Mine > Scan (logged in, verified, permissions granted). */
    Activity scanner(MainActivity main) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA);
        tap(main.findViewById(R.id.img_scan));
        return next(main, com.example.commonapp.activity.QRActivity.class);
    }

    /** The camera of the scanner sees a QR code holding the text. */
    static void scan(Activity qr, String text) throws Exception {
        ViewGroup rim = qr.findViewById(R.id.rim);
        RemoteView camera = null;
        for (int i = 0; i < rim.getChildCount(); i++) {
            if (rim.getChildAt(i) instanceof RemoteView) {
                camera = (RemoteView) rim.getChildAt(i);
            }
        }
        Bitmap frame = framed(QRCodeEncoder.syncEncodeQRCode(text, 300));
        assertTrue("no code in frame: " + text, ScanUtil.decodeWithBitmap(qr, frame, null).length == 1);
        assertTrue("camera not running", camera.feedFrame(frame));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code an image view shows. */
    static String decode(ImageView view) {
        Bitmap bitmap = framed(((BitmapDrawable) view.getDrawable()).getBitmap());
        return ScanUtil.decodeWithBitmap(view.getContext(), bitmap, null)[0].getOriginalValue();
    }

    /** The code as a camera sees it: with white around it (the encoder draws none). */
    static Bitmap framed(Bitmap code) {
        int w = code.getWidth(), h = code.getHeight(), m = 40;
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap frame = Bitmap.createBitmap(w + 2 * m, h + 2 * m, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFFFFFFFF);
        frame.setPixels(pixels, 0, w, m, m, w, h);
        return frame;
    }
}
