package com.example.commonapp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Model;
import backend.StandInBackend;

public class HealthTabTest extends AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    static final long HOUR = 3600000L;

    /** A new account, logged in and verified. */
    static StandInBackend.User verifiedUser(String nick) {
        StandInBackend.User user = backend.addUser("137" + String.format("%08d", PHONES.incrementAndGet()), "pwd123", nick);
        login(user);
        AppCache.save("authentication", true);
        return user;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The tab's "whose temperature" title (member rows have a tv_name too). */
    static String shownName(android.app.Activity a) {
        return text((View) a.findViewById(R.id.tv_detail).getParent(), R.id.tv_name);
    }

    /** Runs the main looper's clock on, for animations and timers. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets animations run as the screen's frames would: the clock moves on and the window is drawn. */
    static void frames(android.app.Activity a, long millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            idleFor(16);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Like waitFor, with frames running between the checks. */
    static boolean waitFrames(android.app.Activity a, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            frames(a, 32);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The app from its launcher screen, on the Health tab (the permission request it makes at start is set aside). */
    static MainActivity startApp() throws Exception {
        // A fresh start has no earlier tap to debounce against (the tap time is kept in a static).
        java.lang.reflect.Field lastTap = com.example.commonapp.utils.ClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** D1 (and D4): the latest temperature, battery, greeting, day totals, 24-h curve and body values. */
    @Test
    public void healthTabShowsMyLatestTemperatureAndValues() throws Exception {
        StandInBackend.User me = verifiedUser("小明");
        long now = System.currentTimeMillis();
        reading(me.userPk, "temperature", now - 30 * HOUR, "temperature", "36.1");
        reading(me.userPk, "temperature", now - 2 * HOUR, "temperature", "36.6", "batteryLevel", "80", "wearState", "1");
        reading(me.userPk, "temperature", now - HOUR, "temperature", "38.0", "batteryLevel", "79", "wearState", "1");
        reading(me.userPk, "steps", now, "steps", "1234", "distance", "0.9", "calories", "40");
        reading(me.userPk, "height", now - 5 * HOUR, "height", "170");
        reading(me.userPk, "bloodPressure", now - 5 * HOUR, "hypertension", "120", "hypotension", "80");

        MainActivity a = startApp();
        assertTrue(waitFor(() -> text(a, R.id.tv_battery).equals("79%")));
        idleFor(600);
        assertEquals("38.00℃", text(a, R.id.tv_temp));
        assertTrue(text(a, R.id.tv_tip).endsWith("小明"));
        assertEquals("1234", text(a, R.id.tv_foot));
        // The last 24 hours: two of the three readings.
        assertEquals(2, ((LineChart) a.findViewById(R.id.linchart)).getData().getEntryCount());
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        assertEquals("170", text(rows.getChildAt(0), R.id.tv_data));
        assertEquals("120", text(rows.getChildAt(3), R.id.tv_xueya_high));
        assertEquals("80", text(rows.getChildAt(3), R.id.tv_xueya_low));
    }

    /** D1 logged out: the tab asks for no one's data and shows none. */
    @Test
    public void loggedOutTabShowsNoData() throws Exception {
        MainActivity a = startApp();
        assertTrue(waitFor(() -> !text(a, R.id.tv_tip).isEmpty()));
        assertEquals("--", text(a, R.id.tv_temp));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_foot_nodata).getVisibility());
    }

    /** D2: measuring now counts down, then shows the device's new reading; a device not worn gets the hint. */
    @Test
    public void measureNowShowsNewReadingAndWearHint() throws Exception {
        StandInBackend.User me = verifiedUser("小红");
        long before = System.currentTimeMillis() - 3 * HOUR;
        reading(me.userPk, "temperature", before, "temperature", "36.5", "batteryLevel", "60", "wearState", "0");
        MainActivity a = startApp();
        assertTrue(waitFor(() -> text(a, R.id.tv_battery).equals("60%")));
        int count = backend.readings.size();

        click(a.findViewById(R.id.img_yuanpan));
        assertTrue(waitFor(() -> text(a, R.id.tv_temp).equals("测量中...")));
        idleFor(10100);
        assertTrue(waitFor(() -> "请检查设备佩戴状态是否正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(count + 1, backend.readings.size());
        idleFor(600);
        assertEquals("36.50℃", text(a, R.id.tv_temp));
    }

    /** A family of the user with an added person (no account) and another account holder. */
    static Model.Family family(StandInBackend.User me, String name, String... memberPks) {
        Model.Family f = new Model.Family();
        f.familyPk = backend.newId();
        f.familyName = name;
        f.creatorAccountPk = me.userAccountPk;
        f.memberPks.add(me.userPk);
        f.memberPks.addAll(java.util.Arrays.asList(memberPks));
        backend.families.put(f.familyPk, f);
        return f;
    }

    static Model.Person addedPerson(StandInBackend.User by, String nick) {
        Model.Person p = new Model.Person();
        p.userPk = backend.newId();
        p.addedBy = by.userAccountPk;
        p.userNickName = nick;
        backend.people.put(p.userPk, p);
        return p;
    }

    /** D3 and D4: the drawer lists my groups; a family's picker switches whose data shows; rows open a member's metric. */
    @Test
    public void chooseFamilyAndMemberShowsTheirData() throws Exception {
        StandInBackend.User other = backend.addUser("136" + String.format("%08d", PHONES.incrementAndGet()), "pwd123", "老王");
        StandInBackend.User me = verifiedUser("小张");
        Model.Person grandma = addedPerson(me, "奶奶");
        Model.Family f = family(me, "张家", grandma.userPk, other.userPk);
        reading(grandma.userPk, "temperature", System.currentTimeMillis() - HOUR, "temperature", "37.9");
        MainActivity a = startApp();
        assertTrue(waitFrames(a, () -> !text(a, R.id.tv_tip).isEmpty()));

        click(a.findViewById(R.id.tv_tip));
        frames(a, 1000);
        RecyclerView groups = a.findViewById(R.id.rv_family);
        assertTrue(waitFrames(a, () -> groups.getAdapter().getItemCount() == 2 && groups.getChildCount() == 2));
        assertEquals("张家", text(groups.getChildAt(1), R.id.tv_name));
        click(groups.getChildAt(1));
        com.yarolegovich.discretescrollview.DiscreteScrollView picker = a.findViewById(R.id.picker);
        assertTrue(waitFrames(a, () -> picker.getAdapter().getItemCount() == 3 && shownName(a).equals("我的温度")));

        // a user picks the next member once the first one's data is shown
        java.util.concurrent.ThreadPoolExecutor pool = com.example.commonapp.utils.Constant.threadPoolExecutor;
        assertTrue(waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()));
        picker.scrollToPosition(1);
        assertTrue(waitFrames(a, () -> shownName(a).equals("奶奶的温度")));
        assertTrue(waitFor(() -> text(a, R.id.tv_temp).startsWith("37.9")));
        assertEquals("TA的健康信息", text(a, R.id.tv_health_name));
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        click(rows.getChildAt(0));
        android.content.Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(com.example.commonapp.activity.HeightActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grandma.userPk, started.getStringExtra("userpk"));

        // Another account holder's values can't be opened from here.
        picker.scrollToPosition(2);
        assertTrue(waitFrames(a, () -> shownName(a).equals("老王的温度")));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.img_health).getVisibility());
        click(rows.getChildAt(0));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // The family is dissolved meanwhile: choosing it again says so.
        f.writtenOff = true;
        click(groups.getChildAt(1));
        assertTrue(waitFor(() -> "家庭不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    /** Today at the given hour. */
    static long today(int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, 10);
        return c.getTimeInMillis();
    }

    /** Health > a tile: the detail screen as the tile starts it. */
    static com.example.commonapp.activity.HealthDetailActivity openDetail(int tile) throws Exception {
        MainActivity a = startApp();
        assertTrue(waitFor(() -> !text(a, R.id.tv_tip).isEmpty()));
        click(a.findViewById(tile));
        android.content.Intent intent = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(com.example.commonapp.activity.HealthDetailActivity.class, intent).setup().get();
    }

    /** The page of the detail screen for a day (0), week (1) or month (2). */
    static View page(androidx.fragment.app.FragmentActivity detail, int type) {
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().containsKey("bodytype") && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** D5: steps for today, an earlier day, this week and this month; the right arrow stops at today. */
    @Test
    public void stepsByDayWeekAndMonth() throws Exception {
        StandInBackend.User me = verifiedUser("步行者");
        reading(me.userPk, "steps", today(8), "steps", "1000", "distance", "0.7", "calories", "30");
        reading(me.userPk, "steps", today(9), "steps", "500", "distance", "0.4", "calories", "15");
        reading(me.userPk, "steps", today(9) - 24 * HOUR, "steps", "3000", "distance", "2", "calories", "90");
        com.example.commonapp.activity.HealthDetailActivity d = openDetail(R.id.lin_foot);
        View day = page(d, 0);
        assertTrue(waitFor(() -> text(day, R.id.tv_total).equals("1500")));
        assertEquals("1.1", text(day, R.id.tv_distance));
        assertEquals("45", text(day, R.id.tv_reliang));
        int calls = backend.calls.size();
        click(day.findViewById(R.id.img_right));
        assertEquals(calls, backend.calls.size());
        click(day.findViewById(R.id.img_left));
        assertTrue(waitFor(() -> text(day, R.id.tv_total).equals("3000")));

        click(d.findViewById(R.id.lin_week));
        int bar = ((android.graphics.drawable.ColorDrawable) d.findViewById(R.id.rel_top).getBackground()).getColor();
        for (int label : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) { // the chosen one and the others read on the bar
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) d.findViewById(label)).getCurrentTextColor(), bar) > 2.5);
        }
        boolean monday = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.MONDAY;
        assertTrue(waitFor(() -> text(page(d, 1), R.id.tv_total).equals(monday ? "1500" : "4500")));
        assertEquals(7, ((com.github.mikephil.charting.charts.BarChart) page(d, 1).findViewById(R.id.chart)).getData().getEntryCount());
        boolean first = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) == 1;
        assertTrue(waitFor(() -> text(page(d, 2), R.id.tv_total).equals(first ? "1500" : "4500")));
    }

    /** D6: sleep of the night (deep and light) and of the week. */
    @Test
    public void sleepByDayAndWeek() throws Exception {
        StandInBackend.User me = verifiedUser("睡眠者");
        reading(me.userPk, "sleep", today(2), "deepSleep", "60", "lightSleep", "30");
        com.example.commonapp.activity.HealthDetailActivity d = openDetail(R.id.lin_sleep);
        View day = page(d, 0);
        assertTrue(waitFor(() -> text(day, R.id.tv_total).equals("1.5")));
        assertEquals("1", text(day, R.id.tv_shenshui));
        assertEquals("0.5", text(day, R.id.tv_qianshui));
        assertEquals("小时", text(day, R.id.tv_unit));
        assertTrue(waitFor(() -> text(page(d, 1), R.id.tv_total).equals("1.5")));
    }

    /** D7: sedentary minutes of the day, hours of the week. */
    @Test
    public void sedentaryTimeByDayAndWeek() throws Exception {
        StandInBackend.User me = verifiedUser("久坐者");
        reading(me.userPk, "sedentary", today(10), "minutes", "45");
        com.example.commonapp.activity.HealthDetailActivity d = openDetail(R.id.lin_set);
        assertTrue(waitFor(() -> text(page(d, 0), R.id.tv_total).equals("45")));
        assertEquals("分钟", text(page(d, 0), R.id.tv_unit));
        assertTrue(waitFor(() -> text(page(d, 1), R.id.tv_total).equals("0.75")));
        assertEquals("小时", text(page(d, 1), R.id.tv_unit));
    }

    /** D8: activity minutes of the day, hours of the month. */
    @Test
    public void activityTimeByDayAndMonth() throws Exception {
        StandInBackend.User me = verifiedUser("运动者");
        reading(me.userPk, "activity", today(18), "minutes", "30");
        com.example.commonapp.activity.HealthDetailActivity d = openDetail(R.id.lin_move);
        assertTrue(waitFor(() -> text(page(d, 0), R.id.tv_total).equals("30")));
        assertTrue(waitFor(() -> text(page(d, 2), R.id.tv_total).equals("0.5")));
        assertEquals("活动时长", text(d, R.id.txt_title));
    }

    /** Monday to Sunday of the week holding the day, as "first-last" in the pattern. */
    static String weekOf(java.util.Calendar day, String pattern) {
        java.util.Calendar c = (java.util.Calendar) day.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
        String first = f.format(c.getTime());
        c.add(java.util.Calendar.DAY_OF_MONTH, 6);
        return first + "-" + f.format(c.getTime());
    }

    /** Statuses: 37.8 and over is a warning and 38.5 and over is high (no thresholds in the shared state); a reading's own status stands. */
    @Test
    public void temperatureColourFollowsItsStatus() throws Exception {
        String[][] cases = {{"36.9", null, "#FF43A047"}, {"37.5", null, "#FFFB8C00"}, {"38.6", null, "#FFE53935"}, {"38.6", "0", "#FF43A047"}};
        for (String[] c : cases) {
            StandInBackend.User me = verifiedUser("体温" + c[0]);
            Model.Reading r = reading(me.userPk, "temperature", System.currentTimeMillis() - HOUR, "temperature", c[0], "batteryLevel", "50");
            if (c[1] != null) {
                r.values.put("status", c[1]);
            }
            MainActivity a = startApp();
            assertTrue(waitFor(() -> text(a, R.id.tv_battery).equals("50%")));
            assertEquals(android.graphics.Color.parseColor(c[2]), ((TextView) a.findViewById(R.id.tv_temp)).getCurrentTextColor());
        }
    }

    /** Measuring for someone whose thermometer never reported: the device refuses and nothing is stored. */
    @Test
    public void measureWithoutDeviceIsRefused() throws Exception {
        verifiedUser("无设备");
        MainActivity a = startApp();
        assertTrue(waitFor(() -> !text(a, R.id.tv_tip).isEmpty()));
        int count = backend.readings.size();
        click(a.findViewById(R.id.img_yuanpan));
        assertTrue(waitFor(() -> "设备异常,请检查!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        idleFor(11000);
        assertEquals(count, backend.readings.size());
        assertEquals("--", text(a, R.id.tv_temp));
    }

    /** The tab's gates: logged out goes to login, logged in but unverified goes to verification (type 2). */
    @Test
    public void tilesNeedLoginThenVerification() throws Exception {
        MainActivity out = startApp();
        click(out.findViewById(R.id.lin_foot));
        assertEquals(com.example.commonapp.activity.LoginOtherActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login(backend.addUser("135" + String.format("%08d", PHONES.incrementAndGet()), "pwd123", "未认证"));
        MainActivity in = startApp();
        RecyclerView rows = in.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.getChildCount() == 8));
        idleFor(600);
        click(rows.getChildAt(1));
        android.content.Intent next = shadowOf(in).getNextStartedActivity();
        assertEquals(com.example.commonapp.activity.OauthIdcardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    /** A weak signal gives a hint per measurement that grows more specific through the day, then stays. */
    @Test
    public void weakSignalHintsStepThrough() throws Exception {
        StandInBackend.User me = verifiedUser("弱信号");
        reading(me.userPk, "temperature", System.currentTimeMillis() - HOUR, "temperature", "36.4", "batteryLevel", "40", "wearState", "2");
        MainActivity a = startApp();
        assertTrue(waitFor(() -> text(a, R.id.tv_battery).equals("40%")));
        String[] hints = {"当前信号较弱，请稍后尝试", "请尝试移动到信号较强的场地使用", "移动物联网信号不佳\n可拨打电话400-000-0000帮助",
                "移动物联网信号不佳\n可拨打电话400-000-0000帮助"};
        for (String hint : hints) {
            Thread.sleep(550); // the tab drops taps less than 500 ms apart
            click(a.findViewById(R.id.img_yuanpan));
            assertTrue(waitFor(() -> text(a, R.id.tv_temp).equals("测量中...")));
            idleFor(10100);
            assertTrue(waitFor(() -> hint.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        }
    }
}
