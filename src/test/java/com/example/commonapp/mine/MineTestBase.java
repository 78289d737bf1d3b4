package com.example.commonapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import backend.MineApi;
import backend.Model;
import backend.StandInBackend;

/** Helpers of the Mine area's tests: users of their own, the Mine tab, the next screen started. */
abstract class MineTestBase extends AppTestBase {

    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    static final MineApi.Store store = backend.mine;

    /** A phone number no other test uses. */
    static String newPhone() {
        return String.format("1376%07d", phones.incrementAndGet() % 10000000);
    }

    /** A new account, logged in as the app's login does (the QR code too, which login keeps). */
    static StandInBackend.User loggedIn() {
        StandInBackend.User u = backend.addUser(newPhone(), "pwd123", "小明");
        login(u);
        AppCache.save("qrcode", u.userQrCode);
        return u;
    }

    /** Marks the account verified as a passed real-name verification leaves it. */
    static void verified(StandInBackend.User u, String name, String idCard) {
        Model.Person p = backend.personOf(u);
        p.userRealName = name;
        p.userIdentityCard = idCard;
        u.userAuthenticationStatus = true;
        AppCache.save("authentication", true);
    }

    /** A valid ID number (checksum computed) of the given first 17 digits. */
    static String idCard(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** The app opened at the Mine tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rel_mine));
        return main;
    }

    /** A tap as a user makes it, after the app's own double-tap guard has let time pass. */
    static void tap(View view) {
        try {
            Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        click(view);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The screen the activity started last, checked to be cls, started as Android would start it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The screen started next (waiting for the replies that start it), checked to be cls. Permission requests
     * (the system's dialog, e.g. the storage request MainActivity makes at start) are passed over.
     */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        try {
            waitFor(() -> {
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (!asksPermission(i)) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Intent intent = found[0];
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(String.valueOf(intent), cls.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** No screen was started (permission requests aside). */
    static void nothingStarted(Activity from) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            assertTrue("started " + i, asksPermission(i));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Whether the latest toast (shown once the main looper has run) says text. */
    static boolean toastIs(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
