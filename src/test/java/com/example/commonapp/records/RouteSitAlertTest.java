/*
 * Covers one day's route, the sedentary reminder settings, the alerts that pushes pop up with
 * their sounds, and the full-screen alert activity. Tests seed temperature readings or push
 * extras, then drive the screens with taps and wheel pickers. They read results from views,
 * adapter data, the backend's call log and Robolectric's SoundPool shadow. push() builds the
 * extras map a delivered notification carries, and chosen() reads which adapter items are flagged
 * Y.
 */
package com.example.commonapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.DialogActivity;
import com.example.commonapp.activity.RouteActivity;
import com.example.commonapp.activity.SitSetActivity;
import com.example.commonapp.activity.TempCalendarActivity;
import com.example.commonapp.bean.SitSetBean;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StandInBackend;

/** E10–E14: a day's route, sedentary reminders, the pop-ups of pushes and the full-screen alert. */
public class RouteSitAlertTest extends RecordsBase {

    /**
     * Seeds five temperatures: three today, two with a place and one without; one yesterday; one
     * three days ago. The route lists only readings that have a location.
     */
    @Test
    public void routeFromMyHealthCodeShowsPlacesAndPagesDays() throws Exception {
        StandInBackend.User me = me("郑九");
        LocalDate earlier = LocalDate.now().minusDays(3);
        temp(me.userPk, day(0, 8, 0), "36.5", "location", "家");
        temp(me.userPk, day(0, 12, 0), "37.5", "location", "公司");
        temp(me.userPk, day(0, 13, 0), "36.6");
        temp(me.userPk, day(-1, 18, 0), "36.4", "location", "超市");
        temp(me.userPk, earlier.atTime(10, 0), "38.6", "location", "医院");

        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rel_mine));
        click(main.findViewById(R.id.tv_health_code));
        Activity code = follow(main);
        click(code.findViewById(R.id.lin_route));
        RouteActivity route = (RouteActivity) follow(code);
        RecyclerView places = route.findViewById(R.id.recyclerView);
        // Today's route has two places, because the 13:00 reading has no location.
        assertTrue(waitFor(() -> places.getAdapter().getItemCount() == 2));
        assertEquals(LocalDate.now().toString(), text(route.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("家", text(row(places, 0), R.id.tv_name));
        assertEquals("体温： 37.5℃", text(row(places, 1), R.id.tv_temp));
        // The row for the 37.5 reading shows its status image.
        assertEquals(View.VISIBLE, row(places, 1).findViewById(R.id.img_status2).getVisibility());

        // Paging right from today must not query the backend, which the call count before and
        // after proves.
        int calls = backend.calls.size();
        click(route.findViewById(R.id.img_right));
        assertEquals(calls, backend.calls.size());
        click(route.findViewById(R.id.img_left));
        // Paging left loads yesterday, whose single place is the place of yesterday's reading.
        assertTrue(waitFor(() -> places.getAdapter().getItemCount() == 1 && "超市".equals(text(row(places, 0), R.id.tv_name))));

        click(route.findViewById(R.id.img_more));
        // The calendar icon opens a month picker. tapDay lays out the right month row and taps the
        // cell for the date three days ago.
        TempCalendarActivity picker = (TempCalendarActivity) follow(route);
        tapDay(picker.findViewById(R.id.recyclerView), earlier);
        // Picking a date brings the route back, reloaded for that day.
        assertTrue(waitFor(() -> earlier.toString().equals(text(route.getWindow().getDecorView(), R.id.tv_date))
                && "医院".equals(text(row(places, 0), R.id.tv_name))));
    }

    /**
     * The taps below show that days 0 to 4 start chosen. Turning all five off disables saving, and
     * turning on day 5 enables it again, leaving day 5 as the only chosen day.
     */
    @Test
    public void sedentaryRemindersAreChosenAndSaved() throws Exception {
        StandInBackend.User me = me("冯十");
        // Starts with an empty pk and user type. The reopened screen below is given the user's pk
        // and shows what was saved here.
        SitSetActivity sit = start(SitSetActivity.class, new Intent().putExtra("userpk", "").putExtra("usertype", ""));
        RecyclerView days = sit.findViewById(R.id.rv_date);
        RecyclerView times = sit.findViewById(R.id.rv_time);
        RecyclerView rates = sit.findViewById(R.id.rv_rate);
        View done = sit.findViewById(R.id.btn_done);
        // Seven weekdays and four rates must be loaded before any row can be tapped.
        assertTrue(waitFor(() -> days.getAdapter().getItemCount() == 7 && rates.getAdapter().getItemCount() == 4));
        assertTrue(done.isEnabled());

        // With no weekday left the reminder can't be saved.
        for (int i = 0; i < 5; i++) {
            click(row(days, i));
        }
        assertFalse(done.isEnabled());
        click(row(days, 5));
        assertTrue(done.isEnabled());

        // Row 0 of the times list is tapped. The footer then adds an interval through a popup with
        // a start wheel and an end wheel.
        click(row(times, 0));
        ((BaseQuickAdapter) times.getAdapter()).getFooterLayout().performClick();
        View pop = popup().getContentView();
        WheelView from = pop.findViewById(R.id.wheelview);
        // Each wheel needs onItemSelected after setCurrentItem for the popup to read the new
        // index.
        from.setCurrentItem(3);
        from.onItemSelected();
        WheelView to = pop.findViewById(R.id.wheelview1);
        to.setCurrentItem(1);
        to.onItemSelected();
        // Confirming adds the interval that shows as the second row after saving.
        click(pop.findViewById(R.id.tv_ok));
        click(row(rates, 0));
        // Waits past the double-tap guard so the save tap is not dropped after the rate tap.
        pause();
        click(done);
        // A successful save finishes the screen.
        assertTrue(waitFor(sit::isFinishing));

        SitSetActivity again = start(SitSetActivity.class, new Intent().putExtra("userpk", me.userPk));
        RecyclerView days2 = again.findViewById(R.id.rv_date);
        RecyclerView times2 = again.findViewById(R.id.rv_time);
        RecyclerView rates2 = again.findViewById(R.id.rv_rate);
        assertTrue(waitFor(() -> days2.getAdapter().getItemCount() == 7));
        // Only the sixth day stays chosen, and only the first rate.
        assertEquals(listOf("周六"), chosen(days2, true));
        assertEquals("14:00-18:00", text(row(times2, 0), R.id.tv_name));
        assertEquals("11:00-13:00", text(row(times2, 1), R.id.tv_name));
        assertEquals(listOf("30分钟"), chosen(rates2, false));
    }

    /**
     * A high-temperature push pops up an alert with its sound. A warning that arrives while that
     * alert is open is not shown, and a warning after it closes pops up a new alert without sound.
     */
    @Test
    public void warningAndHighPushesPopUpWithSound() throws Exception {
        me("陈一");
        // no alert sound is still resting from an earlier test's push
        java.lang.reflect.Field resting = com.example.commonapp.receiver.MyPushReceiver.class.getDeclaredField("isSoundPoolPlaying");
        // The flag is private and static. setBoolean with a null target writes the class's single
        // copy.
        resting.setAccessible(true);
        resting.setBoolean(null, false);
        MainActivity main = start(MainActivity.class, new Intent());
        // pushType 1 with type 2 gives the high-temperature alert and type 1 the warning, as the
        // popup texts below confirm.
        Map<String, String> high = push("1", "2");
        high.put("temperature", "38.6");
        high.put("userRealName", "张三");
        // deliverNotify hands the message and its extras to the app as a received push would.
        MobPush.deliverNotify(main, new MobPushNotifyMessage("高温提示", "张三 38.6℃", high));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        PopupWindow shown = popup();
        View pop = shown.getContentView();
        assertEquals("高温提示", text(pop, R.id.tv_status));
        assertEquals("38.6", text(pop, R.id.tv_temp_tip));
        assertEquals("张三 体温过高，请及时处理！", text(pop, R.id.tv_content));
        // The SoundPool shadow records each resource played, so the high-temperature sound can be
        // checked directly.
        assertTrue(shadowOf(Constant.getSoundPool(main)).wasResourcePlayed(R.raw.temp_high));

        // A second alert while one is open is not stacked on it.
        MobPush.deliverNotify(main, new MobPushNotifyMessage("预警提示", "李四", push("1", "1")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After idling, the latest popup is still the first one, so no second alert was shown.
        assertSame(shown, popup());
        click(pop.findViewById(R.id.img_close));
        assertFalse(shown.isShowing());

        Map<String, String> warn = push("1", "1");
        warn.put("userRealName", "李四");
        MobPush.deliverNotify(main, new MobPushNotifyMessage("预警提示", "李四", warn));
        // A new popup, not the closed one, must be showing.
        assertTrue(waitFor(() -> popup() != shown && popup().isShowing()));
        assertEquals("李四 体温已达预警值，请注意观察。", text(popup().getContentView(), R.id.tv_content));
        // The alert sound then rests for 12 seconds, so this warning plays none.
        assertFalse(shadowOf(Constant.getSoundPool(main)).wasResourcePlayed(R.raw.temp_warn));
    }

    @Test
    public void lowBatteryPushPopsUpWithAlarm() throws Exception {
        // A battery push uses pushType 8 with type 4 and carries the level in electricity. Its
        // alert plays the alarm and closes on OK.
        me("陈二");
        MainActivity main = start(MainActivity.class, new Intent());
        Map<String, String> battery = push("8", "4");
        battery.put("electricity", "15");
        MobPush.deliverNotify(main, new MobPushNotifyMessage("电量低", "体温贴电量低", battery));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        PopupWindow shown = popup();
        assertEquals("还剩 15% 电量", text(shown.getContentView(), R.id.tv_battery));
        assertTrue(shadowOf(Constant.getSoundPool(main)).wasResourcePlayed(R.raw.alarm));
        click(shown.getContentView().findViewById(R.id.tv_ok));
        assertFalse(shown.isShowing());
    }

    @Test
    public void fullScreenAlertShowsHighTemperatureAndCloses() throws Exception {
        // Type 2 picks the high-temperature alert. No temperature extra is passed, so the 38.5
        // checked below is whatever the screen shows without one.
        DialogActivity alert = start(DialogActivity.class, new Intent().putExtra("type", 2));
        View root = alert.getWindow().getDecorView();
        assertEquals(alert.getString(R.string.msg_high_temp), text(root, R.id.tv_status));
        assertEquals("38.5", text(root, R.id.tv_temp_tip));
        click(alert.findViewById(R.id.img_close));
        // Closing finishes the whole activity.
        assertTrue(alert.isFinishing());
    }

    /**
     * Builds the extras of a push. pushType and type select the alert, and callers add values such
     * as temperature, electricity or userRealName.
     */
    static Map<String, String> push(String pushType, String type) {
        Map<String, String> extras = new HashMap<>();
        extras.put("pushType", pushType);
        extras.put("type", type);
        return extras;
    }

    /**
     * Returns the latest popup recorded for the application. It may already be dismissed, which is
     * why callers check isShowing or compare instances.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static List<String> listOf(String... items) {
        return java.util.Arrays.asList(items);
    }

    /** The names of the chosen (acquiesce "Y") days or intervals. */
    @SuppressWarnings("unchecked")
    static List<String> chosen(RecyclerView list, boolean days) {
        // The days flag picks the weekday label, otherwise the interval label. Names keep the
        // order of the adapter's data.
        List<String> names = new ArrayList<>();
        for (SitSetBean bean : ((BaseQuickAdapter<SitSetBean, ?>) list.getAdapter()).getData()) {
            if ("Y".equals(bean.acquiesce)) {
                names.add(days ? bean.weekReveal : bean.sedentaryTimeShow);
            }
        }
        return names;
    }
}
