package com.example.commonapp.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Model;
import backend.StandInBackend;

/** Helpers of the records area's tests: people and readings in the stand-in backend, screens, rows. */
abstract class RecordsBase extends AppTestBase {

    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        // Screens stay on the app's bus until destroyed; later tests must not reach them.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** A new account, logged in and verified, with a real name. */
    static StandInBackend.User me(String name) {
        StandInBackend.User user = account(name);
        login(user);
        AppCache.save("authentication", true);
        return user;
    }

    static StandInBackend.User account(String name) {
        StandInBackend.User user = backend.addUser("139" + String.format("%08d", phones.incrementAndGet()), "pwd123", name);
        backend.personOf(user).userRealName = name;
        return user;
    }

    static Model.Person person(StandInBackend.User user) {
        return backend.personOf(user);
    }

    /** A reading as the health area stores it. */
    static Model.Reading reading(String userPk, String kind, LocalDateTime at, String... keyValues) {
        return reading(userPk, kind, at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), keyValues);
    }

    static Model.Reading temp(String userPk, LocalDateTime at, String celsius, String... more) {
        Model.Reading r = reading(userPk, "temperature", at, more);
        r.values.put("temperature", celsius);
        return r;
    }

    /** A time of the day so many days from today (0 today, -1 yesterday). */
    static LocalDateTime day(int offset, int hour, int minute) {
        return LocalDate.now().plusDays(offset).atTime(hour, minute);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the screen the activity just asked for, with the extras it put. */
    Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = next(from);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The next screen the activity started (system requests such as permission prompts skipped). */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && asksPermission(next)) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The row's view once the list has laid it out. */
    static View row(RecyclerView list, int position) throws Exception {
        View[] found = new View[1];
        boolean laidOut = waitFor(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                holder = list.findViewHolderForAdapterPosition(position);
            }
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        }, 3000);
        if (!laidOut) {
            throw new AssertionError("no row " + position);
        }
        return found[0];
    }

    /** Taps the day in the calendar list (row 0 this month, row 1 the month before, ...) as a finger would. */
    static void tapDay(RecyclerView months, LocalDate date) throws Exception {
        LocalDate today = LocalDate.now();
        int position = today.getYear() * 12 + today.getMonthValue() - date.getYear() * 12 - date.getMonthValue();
        ViewGroup calendar = row(months, position).findViewById(com.example.commonapp.R.id.calendarView);
        View grid = calendar.getChildAt(1);
        int index = date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth() - 1;
        float cellWidth = (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / 7f;
        float cellHeight = 56 * grid.getResources().getDisplayMetrics().density;
        float x = grid.getPaddingLeft() + (index % 7 + 0.5f) * cellWidth;
        float y = grid.getPaddingTop() + (index / 7 + 0.5f) * cellHeight;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the app's double-tap guard (ClickUtil, 500 ms) pass the next tap. */
    static void pause() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
