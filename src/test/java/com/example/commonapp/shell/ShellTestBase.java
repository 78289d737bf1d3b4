package com.example.commonapp.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.mob.pushsdk.MobPush;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the start, shell and login tests. */
public abstract class ShellTestBase extends AppTestBase {

    private static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 10000000));

    /** The push stand-in's state is static: each test's app registers its own receiver at start. */
    @After
    public void forgetPush() {
        MobPush.reset();
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        return String.format("137%08d", serial.incrementAndGet() % 100000000);
    }

    /** The app as a user opens it after the first launch. */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the home tab page showing this fragment. */
    static View page(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The last activity started for cls since the last call (started intents are read off as they go). */
    static Intent started(Class<?> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** Clicks a view whose handler drops taps within 500 ms of the last (ClickUtil). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(520);
        click(view);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static boolean toastShows(String text) throws Exception {
        return waitFor(() -> text.equals(toast()));
    }
}
