package com.example.commonapp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.GuideActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MsgTempActivity;
import com.example.commonapp.activity.MsgZanActivity;
import com.example.commonapp.event.PushEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.fragment.DuTieAllFragment;
import com.example.commonapp.utils.RomUtil;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Model;
import backend.StandInBackend;

/** Start and shell (jobs A2-A7): badge, update offer, notification check, push and its routing, intro. */
public class ShellTest extends ShellTestBase {

    /**
     * Builds a push message with fixed title and content plus extras. A null pushType leaves that
     * key out entirely, which is how a notification without a type is made.
     */
    private static MobPushNotifyMessage push(String pushType, String type) {
        Map<String, String> extras = new HashMap<>();
        if (pushType != null) {
            extras.put("pushType", pushType);
        }
        extras.put("type", type);
        return new MobPushNotifyMessage("title", "content", extras);
    }

    private static Dialog dialogTitled(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and its tv_title matches. This lets it
        // be polled inside waitFor and asserted null when no such dialog is up.
        return d != null && d.isShowing() && title.equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString()) ? d : null;
    }

    /** A2: unread messages show the badge (the duty tab caps it at 99+); none unread hides it. */
    @Test
    public void unreadMessagesShowBadgeAndNoneHideIt() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "badge");
        login(user);
        List<Model.Message> unread = new ArrayList<>();
        // 100 unread messages, one more than the 99 the duty tab shows before it switches to 99+.
        for (int i = 0; i < 100; i++) {
            unread.add(backend.addMessage(user.userAccountPk, "2", "1", "m" + i));
        }
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.rel_dutie).findViewById(R.id.tv_msg_count);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE));

        click(main.findViewById(R.id.rel_dutie));
        TextView tabBadge = page(main, DuTieAllFragment.class).findViewById(R.id.tv_msg_count);
        assertTrue(waitFor(() -> "99+".equals(tabBadge.getText().toString()) && tabBadge.getVisibility() == View.VISIBLE));

        // Marks every message read on the backend. Switching to Health and back to duty then makes
        // the counts load again, and both badges must hide.
        for (Model.Message m : unread) {
            m.read = true;
        }
        click(main.findViewById(R.id.rel_health));
        click(main.findViewById(R.id.rel_dutie));
        assertTrue(waitFor(() -> badge.getVisibility() == View.GONE && tabBadge.getVisibility() == View.GONE));
    }

    /**
     * A3: without the storage permission nothing is checked; once the user grants it, the check runs:
     * a newer optional release offers a dialog whose button downloads, a forced one downloads silently.
     */
    @Test
    public void newerReleaseIsOfferedOnceStorageIsGranted() throws Exception {
        StandInBackend.Release release = backend.release;
        // The release is shared backend state, so the finally block resets it to version 1, not
        // forced, with an empty URL for the tests that follow.
        try {
            release.appVersionNumber = 2;
            release.versionNumberName = "2.0";
            release.imprint = "修复若干问题";
            release.downloadUrl = "http://127.0.0.1/app-2.apk";
            // Counts calls recorded before start; the calls after it must not include the version
            // check while storage is not granted.
            int calls = backend.calls.size();
            MainActivity main = startMain();
            // Waits 300 ms, so a version check would be recorded if one ran.
            waitFor(() -> false, 300);
            assertFalse(backend.calls.subList(calls, backend.calls.size()).contains("selectVersionNumber"));

            grantAsked();
            // The offer's title carries the version name 2.0, and its body carries the notes from
            // imprint.
            assertTrue(waitFor(() -> dialogTitled("发现新版本2.0") != null));
            Dialog offer = dialogTitled("发现新版本2.0");
            assertEquals("修复若干问题", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
            click(offer.findViewById(R.id.tv_ok));
            // The offer's button hands the download URL to the version checker, which records it
            // as its latest mission.
            assertEquals("http://127.0.0.1/app-2.apk", last(AllenVersionChecker.getMissions()));

            release.forcedUpdating = "Y";
            release.downloadUrl = "http://127.0.0.1/app-2-forced.apk";
            // With forcedUpdating set to Y, tapping agree again runs the check, and the forced URL
            // becomes the latest mission without any offer being tapped.
            click(main.findViewById(R.id.view_permission_agree));
            assertTrue(waitFor(() -> "http://127.0.0.1/app-2-forced.apk".equals(last(AllenVersionChecker.getMissions()))));

            // the installed version (1) is not newer than itself: nothing is offered
            release.appVersionNumber = 1;
            release.downloadUrl = "http://127.0.0.1/app-1.apk";
            click(main.findViewById(R.id.view_permission_agree));
            waitFor(() -> false, 500);
            // The latest mission is still the forced URL, so version 1 started no download.
            assertEquals("http://127.0.0.1/app-2-forced.apk", last(AllenVersionChecker.getMissions()));
        } finally {
            backend.release.appVersionNumber = 1;
            backend.release.forcedUpdating = "N";
            backend.release.downloadUrl = "";
        }
    }

    private static String last(List<String> list) {
        // Returns null for an empty list, so the comparisons polled above stay false instead of
        // throwing.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A4: with notifications off the app asks to switch them on and opens their settings; with them on it asks nothing. */
    @Test
    public void notificationsOffAsksToSwitchThemOn() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        startMain();
        // Notifications are still enabled here, so starting the app shows no prompt.
        assertNull(dialogTitled("开启通知"));

        shadowOf(nm).setNotificationsEnabled(false);
        startMain();
        Dialog ask = dialogTitled("开启通知");
        assertNotNull(ask);
        started(Object.class);
        click(ask.findViewById(R.id.tv_ok));
        // The tap starts the system's app-notification settings for this app's package.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /**
     * Otto subscriber that keeps each PushEvent posted while it is registered. The test
     * unregisters it in finally, so it does not outlive the test.
     */
    public static class PushLog {
        final List<PushEvent> events = new ArrayList<>();

        @Subscribe
        public void onPushEvent(PushEvent event) {
            events.add(event);
        }
    }

    /**
     * A5: at start after push was stopped (a logout), push restarts with the account as alias and
     * a temperature push reaches the app once; a notification without a type is ignored.
     */
    @Test
    public void pushesReachTheLoggedInAccount() throws Exception {
        StandInBackend.User user = backend.addUser(newPhone(), "pw123456", "push");
        login(user);
        // Stops push as a logout does, so startMain has to restart it and set the account as the
        // alias.
        MobPush.stopPush();
        startMain();
        assertFalse(MobPush.isPushStopped());
        assertEquals(user.userAccountPk, MobPush.getAlias());

        PushLog log = new PushLog();
        BusProvider.getInstance().register(log);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // deliverNotify returns how many receivers got the message; exactly one means the
            // restart registered no second receiver.
            assertEquals("one receiver after the restart", 1, MobPush.deliverNotify(context, push("1", "2")));
            assertTrue(waitFor(() -> !log.events.isEmpty()));
            // The event carries the push's extras, and the type extra "2" comes through unchanged.
            assertEquals("2", log.events.get(0).getPushEvent().get("type"));

            log.events.clear();
            // Without pushType the app posts no event; 200 ms is left for one to arrive before the
            // list is checked.
            MobPush.deliverNotify(context, push(null, "1"));
            waitFor(() -> false, 200);
            assertTrue(log.events.isEmpty());
        } finally {
            BusProvider.getInstance().unregister(log);
        }
    }

    /**
     * A6: a tapped notification opens the screen of its push type, online (receiver) and offline (launch intent
     * with status 2); an unknown type lands on the Health tab.
     */
    @Test
    public void tappedNotificationOpensScreenOfItsType() throws Exception {
        login(backend.addUser(newPhone(), "pw123456", "tap"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Context context = RuntimeEnvironment.getApplication();
        started(Object.class);

        MobPush.deliverNotifyOpened(context, push("1", "2"));
        // pushType 1 opens MsgTempActivity, with the type extra "2" passed on as the int 2.
        Intent temp = started(MsgTempActivity.class);
        assertEquals(2, temp.getIntExtra("type", -1));
        MobPush.deliverNotifyOpened(context, push("7", "1"));
        assertNotNull(started(MsgZanActivity.class));
        MobPush.deliverNotifyOpened(context, push("12", "1"));
        // pushType 12 opens MsgSystemActivity with type "6", while pushType 0 and 8 below give "4"
        // and "0". The type passed on is therefore chosen by pushType, not copied from the push's
        // type extra.
        assertEquals("6", started(MsgSystemActivity.class).getStringExtra("type"));

        // Moves to Mine first, so that landing on page 1 afterwards shows the tapped notification
        // moved the pager.
        click(main.findViewById(R.id.rel_mine));
        MobPush.deliverNotifyOpened(context, push("2", "1"));
        Intent back = started(MainActivity.class);
        assertNotNull(back);
        // Delivers the started intent to the running activity as a new intent, which selects page
        // 1.
        controller.newIntent(back);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.view_pager2)).getCurrentItem());

        // offline: the system launches the app with the push in the intent
        Intent offline = new Intent(context, MainActivity.class).putExtra("status", 2).putExtra("pushType", "0").putExtra("type", "1");
        startMainWith(offline);
        assertEquals("4", started(MsgSystemActivity.class).getStringExtra("type"));
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("status", 2).putExtra("pushType", "8").putExtra("type", "4")).setup();
        assertEquals("0", started(MsgSystemActivity.class).getStringExtra("type"));
        // turned: the screen is made again from its saved state, and the push is not opened twice
        launched.recreate();
        assertNull(started(MsgSystemActivity.class));
    }

    private static void startMainWith(Intent intent) {
        // Creates, starts and resumes MainActivity with the given intent, then drops the
        // controller.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** A7: the first launch shows the three-page intro; its last page reports the install and enters the app. */
    @Test
    public void firstLaunchShowsIntroThenEntersApp() throws Exception {
        // With the cache cleared the intro flag is unset, so MainActivity finishes at once and
        // starts GuideActivity.
        AppCache.clearAllData();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent guideIntent = started(GuideActivity.class);
        assertNotNull(guideIntent);

        GuideActivity guide = open(GuideActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(3, pager.getAdapter().getCount());
        int installs = backend.installs.size();
        // The enter button stays hidden on the middle page and shows only on the last one, index
        // 2.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Reaching the last page reports one install, carrying the string RomUtil.getPhone
        // returns.
        assertTrue(waitFor(() -> backend.installs.size() == installs + 1));
        assertEquals(RomUtil.getPhone(), backend.installs.get(installs));

        click(enter);
        assertTrue(guide.isFinishing());
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        MainActivity next = open(MainActivity.class, main);
        // After the intro, the new MainActivity stays open and shows its three pages.
        assertFalse(next.isFinishing());
        assertEquals(3, ((ViewPager2) next.findViewById(R.id.view_pager2)).getAdapter().getItemCount());
    }
}
