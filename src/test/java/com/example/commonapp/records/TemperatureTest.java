package com.example.commonapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.R;
import com.example.commonapp.activity.HealthSetActivity;
import com.example.commonapp.activity.TempCalendarActivity;
import com.example.commonapp.activity.TempListActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import backend.StandInBackend;

/** E7–E9: thresholds and report frequencies, one day's temperatures, the three-month calendar. */
public class TemperatureTest extends RecordsBase {

    @Test
    public void thresholdsAndFrequenciesAreSetOnThePickers() throws Exception {
        StandInBackend.User me = me("钱一");
        // The Health tab passes "" for the signed-in user.
        HealthSetActivity set = start(HealthSetActivity.class, new Intent().putExtra("userpk", ""));
        View root = set.getWindow().getDecorView();
        // Before any save, the screen shows the defaults: warning 37.3, high 38.0 and frequency
        // 20.
        assertTrue(waitFor(() -> "37.3".equals(text(root, R.id.tv_warn)) && "38.0".equals(text(root, R.id.tv_high))
                && "20".equals(text(root, R.id.tv_rate_warn))));
        // Runs main-looper tasks due in the next 600 ms, so work the screen posted at start is
        // done before the pickers are moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Moving the warning threshold drags the high one to warning + 0.3.
        ((DiscreteScrollView) set.findViewById(R.id.picker_warn)).scrollToPosition(5);
        // Position 5 of the warning picker gives 37.5, and the high value follows to 37.5 + 0.3 =
        // 37.8.
        assertTrue(waitFor(() -> "37.5".equals(text(root, R.id.tv_warn)) && "37.8".equals(text(root, R.id.tv_high))));
        // A high threshold under the warning one is refused.
        ((DiscreteScrollView) set.findViewById(R.id.picker_high)).scrollToPosition(1);
        // Position 1 of the high picker gives 37.4, below the 37.5 warning. These values fit steps
        // of 0.1 from 37.3, as position 12 later gives 38.5.
        assertTrue(waitFor(() -> "37.4".equals(text(root, R.id.tv_high))));
        click(set.findViewById(R.id.btn_done));
        assertTrue(waitFor(() -> "设备异常,请检查!".equals(toast())));
        // The refused save leaves the person's warning threshold unset.
        assertEquals(null, person(me).warnTemperature);

        ((DiscreteScrollView) set.findViewById(R.id.picker_high)).scrollToPosition(12);
        ((DiscreteScrollView) set.findViewById(R.id.picker_rate_warn)).scrollToPosition(2);
        // The frequency picker at position 2 reads 30, up from the default 20.
        assertTrue(waitFor(() -> "38.5".equals(text(root, R.id.tv_high)) && "30".equals(text(root, R.id.tv_rate_warn))));
        pause();
        click(set.findViewById(R.id.btn_done));
        // A valid save closes the screen, and the person record then holds the new thresholds as
        // strings.
        assertTrue(waitFor(set::isFinishing));
        assertEquals("37.5", person(me).warnTemperature);
        assertEquals("38.5", person(me).highTemperature);

        // Opening again with the explicit userPk instead of "" must load the saved values rather
        // than the defaults.
        HealthSetActivity again = start(HealthSetActivity.class, new Intent().putExtra("userpk", me.userPk));
        View root2 = again.getWindow().getDecorView();
        assertTrue(waitFor(() -> "37.5".equals(text(root2, R.id.tv_warn)) && "30".equals(text(root2, R.id.tv_rate_warn))));
        click(again.findViewById(R.id.btn_right_2));
        assertEquals(again.getString(R.string.temp_notify_title),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void dayListShowsReadingsWithStatusAndPagesThroughDays() throws Exception {
        StandInBackend.User me = me("孙二");
        // One reading yesterday and three today. By the default thresholds, 36.5 is normal, 37.6 a
        // warning and 38.4 high.
        temp(me.userPk, day(-1, 9, 0), "36.4");
        temp(me.userPk, day(0, 8, 0), "36.5");
        temp(me.userPk, day(0, 12, 0), "37.6");
        temp(me.userPk, day(0, 18, 0), "38.4");

        TempListActivity list = start(TempListActivity.class, new Intent().putExtra("userpk", ""));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View head = row(rows, 0);
        // The header at row 0 holds today's highest and lowest readings; yesterday's 36.4 is not
        // counted.
        assertTrue(waitFor(() -> "38.4".equals(text(head, R.id.tv_high))));
        assertEquals("36.5", text(head, R.id.tv_low));
        assertEquals(LocalDate.now().toString(), text(head, R.id.tv_date));
        // The chart has one entry per reading of the shown day, three here.
        assertEquals(3, ((LineChart) head.findViewById(R.id.chart)).getData().getEntryCount());
        // Newest first, under the header.
        assertEquals("高温", text(row(rows, 1), R.id.tv_status));
        assertEquals("预警", text(row(rows, 2), R.id.tv_status));
        assertEquals("体温正常", text(row(rows, 3), R.id.tv_status));

        // There is no later day than today: the right arrow asks for nothing.
        int calls = backend.calls.size();
        click(head.findViewById(R.id.img_right));
        assertEquals(calls, backend.calls.size());

        click(head.findViewById(R.id.img_left));
        assertTrue(waitFor(() -> LocalDate.now().minusDays(1).toString().equals(text(head, R.id.tv_date))));
        // Yesterday has one reading, so the list is the header plus one row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("36.4", text(row(rows, 1), R.id.tv_temp));
        // Going right from yesterday returns to today and loads its readings again.
        click(head.findViewById(R.id.img_right));
        assertTrue(waitFor(() -> LocalDate.now().toString().equals(text(head, R.id.tv_date))));
    }

    @Test
    public void calendarMarksWarningAndHighDaysAndJumpsToTheDayPicked() throws Exception {
        StandInBackend.User me = me("吴三");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // A day in the middle of last month, nine days after that month's first.
        LocalDate lastMonth = first.minusMonths(1).plusDays(9);
        temp(me.userPk, first.atTime(9, 0), "36.6");
        // Two readings on the first of this month; the mark follows the worse one, 38.3, so high.
        temp(me.userPk, first.atTime(15, 0), "38.3");
        temp(me.userPk, lastMonth.atTime(9, 0), "37.4");
        // A reading three months back, outside the three months the calendar lists.
        temp(me.userPk, first.minusMonths(3).atTime(9, 0), "39.0");

        TempListActivity list = start(TempListActivity.class, new Intent().putExtra("userpk", me.userPk));
        // btn_right_2 on the list starts the calendar, which follow then returns as the started
        // activity.
        click(list.findViewById(R.id.btn_right_2));
        TempCalendarActivity calendar = (TempCalendarActivity) follow(list);
        RecyclerView months = calendar.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> months.getAdapter().getItemCount() == 3));
        // Row 0 is the current month and row 1 the month before, as this assert and the next one
        // show.
        assertEquals("高温", schemes(row(months, 0)).get(key(first)).getScheme());
        assertEquals("预警", schemes(row(months, 1)).get(key(lastMonth)).getScheme());
        assertFalse(schemes(row(months, 0)).containsKey(key(first.minusMonths(3))));

        // Tapping a day closes the calendar and makes the list show that day, here with its high
        // of 38.3.
        tapDay(months, first);
        assertTrue(calendar.isFinishing());
        View head = row(list.findViewById(R.id.recyclerView), 0);
        assertTrue(waitFor(() -> first.toString().equals(text(head, R.id.tv_date)) && "38.3".equals(text(head, R.id.tv_high))));
    }

    static String key(LocalDate d) {
        // Turns a date's ISO form yyyy-MM-dd into the yyyyMMdd key used by the calendar's marks
        // map.
        return d.toString().replace("-", "");
    }

    /** The marks a month of the calendar list shows, by yyyyMMdd. */
    @SuppressWarnings("unchecked")
    static Map<String, Calendar> schemes(View month) throws Exception {
        // Reads CalendarView's private field mSchemes by reflection. If the library renames the
        // field, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field f = CalendarView.class.getDeclaredField("mSchemes");
        f.setAccessible(true);
        // Reads the marks of the calendarView inside the given month row, one month per row.
        return (Map<String, Calendar>) f.get(month.findViewById(R.id.calendarView));
    }
}
