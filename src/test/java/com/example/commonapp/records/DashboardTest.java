package com.example.commonapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import com.contrarywind.view.WheelView;
import com.example.commonapp.AppCache;
import com.example.commonapp.R;
import com.example.commonapp.activity.RateActivity;
import com.example.commonapp.activity.TempListActivity;
import com.example.commonapp.activity.TempNotifySetActivity;
import com.example.commonapp.activity.TwbActivity;
import com.example.commonapp.bean.TempSetBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zjun.widget.RuleView;

import org.junit.Test;

import java.time.Duration;

import backend.Model;
import backend.StandInBackend;

/** E15–E18 (not reachable from the app's start): the thermometer dashboard, measuring, rulers and wheels. */
public class DashboardTest extends RecordsBase {

    @Test
    public void dashboardShowsTheChosenDayAsBarsOrLine() throws Exception {
        StandInBackend.User me = dashboardUser("卫一");
        TwbActivity twb = start(TwbActivity.class, new Intent());
        View root = twb.getWindow().getDecorView();
        assertTrue(waitFor(() -> "37.9".equals(text(root, R.id.tv_temp)) && "80%".equals(text(root, R.id.tv_battery))));
        assertEquals("我的测温数据", text(root, R.id.tv_choicename));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_status).getVisibility());
        BarChart bars = twb.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, bars.getVisibility());
        // The bar chart holds 24 entries, although only three readings were seeded for today.
        assertEquals(24, bars.getData().getEntryCount());

        // Row 1 of the date list is yesterday, as the history intent's time confirms further down;
        // 36.4 is the only reading seeded for that day.
        click(row(twb.findViewById(R.id.rv_date), 1));
        assertTrue(waitFor(() -> "36.4".equals(text(root, R.id.tv_temp))));
        // Switching to the line chart for yesterday gives exactly one entry, matching that single
        // reading.
        click(twb.findViewById(R.id.img_chart_change));
        LineChart line = twb.findViewById(R.id.linchart);
        assertTrue(waitFor(() -> line.getVisibility() == View.VISIBLE && line.getData() != null && line.getData().getEntryCount() == 1));

        click(twb.findViewById(R.id.tv_choicename));
        // Tapping the name opens the history list for the same user and for the day selected in
        // the date list.
        Intent history = next(twb);
        assertEquals(TempListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(me.userPk, history.getStringExtra("userpk"));
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(), history.getStringExtra("time"));
    }

    @Test
    public void measuringCountsDownAndRefreshesWithTheNewReading() throws Exception {
        StandInBackend.User me = dashboardUser("卫二");
        TwbActivity twb = start(TwbActivity.class, new Intent());
        View root = twb.getWindow().getDecorView();
        assertTrue(waitFor(() -> "37.9".equals(text(root, R.id.tv_temp))));
        // The count is taken before measuring, so the check below proves that the click stored
        // exactly one new reading.
        int readings = backend.readings.size();

        Button measure = twb.findViewById(R.id.btn_tem_measure);
        click(measure);
        assertTrue(waitFor(() -> !measure.isEnabled()));
        assertEquals(readings + 1, backend.readings.size());
        // Nothing else is taken while it measures.
        click(backToToday(twb));
        assertEquals("测温中...请稍后操作", toast());

        // This marks the latest refresh call made so far, so the final wait proves that a new
        // showTempList follows the countdown.
        int calls = backend.calls.lastIndexOf("showTempList");
        // Eleven seconds of main-looper time run the measuring countdown to its end, which
        // re-enables the button and restores its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(measure.isEnabled());
        assertEquals("点一点", measure.getText().toString());
        assertTrue(waitFor(() -> backend.calls.lastIndexOf("showTempList") > calls));
    }

    @Test
    public void rulersSetTheThresholds() throws Exception {
        StandInBackend.User me = me("卫三");
        TempNotifySetActivity set = start(TempNotifySetActivity.class, new Intent().putExtra("id", me.userPk));
        View root = set.getWindow().getDecorView();
        assertTrue(waitFor(() -> "37.3".equals(text(root, R.id.tv_warn_value)) && "38.0".equals(text(root, R.id.tv_high_value))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        ((RuleView) set.findViewById(R.id.ruleview_warn)).setCurrentValue(37.6f);
        // Only the warning ruler is moved, to 37.6, yet the high value changes from 38.0 to 37.9.
        assertEquals("37.9", text(root, R.id.tv_high_value));
        pause();
        click(set.findViewById(R.id.btn_done));
        assertTrue(waitFor(set::isFinishing));
        // The backend stores both thresholds as strings with one decimal.
        assertEquals("37.6", person(me).warnTemperature);
        assertEquals("37.9", person(me).highTemperature);
    }

    @Test
    public void wheelsSetTheReportFrequenciesHandedBackToTheRulers() throws Exception {
        StandInBackend.User me = me("卫四");
        TempNotifySetActivity set = start(TempNotifySetActivity.class, new Intent().putExtra("id", me.userPk));
        View root = set.getWindow().getDecorView();
        assertTrue(waitFor(() -> "38.0".equals(text(root, R.id.tv_high_value))));
        pause();
        click(set.findViewById(R.id.lin_rate));
        Intent toRate = next(set);
        RateActivity rate = start(RateActivity.class, toRate);
        assertEquals("37.3", text(rate.getWindow().getDecorView(), R.id.txt_warn_temp));
        assertEquals("38.0", text(rate.getWindow().getDecorView(), R.id.txt_high_temp));
        WheelView warning = rate.findViewById(R.id.wheelview1);
        // This waits until the saved frequency list has loaded and preselected item 1, so the
        // change below is not overwritten by a late answer.
        assertTrue(waitFor(() -> backend.calls.get(backend.calls.size() - 1).equals("selectReportTimeSetList") && warning.getCurrentItem() == 1));
        warning.setCurrentItem(2);
        // This fires the wheel's selection callback as a finger scroll would, so the screen
        // records item 2.
        warning.onItemSelected();
        click(rate.findViewById(R.id.btn_done));
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        TempSetBean back = (TempSetBean) shadowOf(rate).getResultIntent().getSerializableExtra("data");
        assertEquals("30", back.warningFrequency);
        // Item 2 comes back as "30" for display and as "0030" in the form that is sent.
        assertEquals("0030", back.warningFrequencySend);

        // The result is delivered to the thresholds screen as Android would, so its save includes
        // the new frequency.
        shadowOf(set).receiveResult(toRate, Activity.RESULT_OK, shadowOf(rate).getResultIntent());
        pause();
        click(set.findViewById(R.id.btn_done));
        assertTrue(waitFor(set::isFinishing));

        // A new screen must read the stored settings, and its wheel preselecting item 2 proves the
        // frequency was saved.
        TempNotifySetActivity again = start(TempNotifySetActivity.class, new Intent().putExtra("id", me.userPk));
        assertTrue(waitFor(() -> "38.0".equals(text(again.getWindow().getDecorView(), R.id.tv_high_value))));
        pause();
        click(again.findViewById(R.id.lin_rate));
        RateActivity rate2 = start(RateActivity.class, next(again));
        WheelView warning2 = rate2.findViewById(R.id.wheelview1);
        assertTrue(waitFor(() -> warning2.getCurrentItem() == 2));
    }

    /** The dashboard's "today" label (the date rows above it hold views of the same id). */
    static View backToToday(TwbActivity twb) {
        ViewGroup bar = (ViewGroup) twb.findViewById(R.id.rv_date).getParent();
        // This depends on the layout order: the group at index 1 under the date list's parent
        // holds the today label first.
        return ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
    }

    /** An account with a thermometer's readings: yesterday 36.4, today 36.6 and 37.9 (battery 80%). */
    StandInBackend.User dashboardUser(String name) throws Exception {
        StandInBackend.User me = me(name);
        // A stored false makes the dashboard open on the bar chart, which the first test expects.
        AppCache.save("charttype", false);
        temp(me.userPk, day(-1, 8, 0), "36.4");
        temp(me.userPk, day(0, 8, 0), "36.6", "batteryLevel", "85");
        // This reading is earlier than 08:00, so the latest reading, 37.9 at 10:30 with battery
        // 80, is the one the dashboard shows.
        temp(me.userPk, day(0, 0, 30), "36.5");
        temp(me.userPk, day(0, 10, 30), "37.9", "batteryLevel", "80", "wearState", "1");
        // The IMEI is derived from the user key, so each account gets its own number; for example,
        // userPk "5" gives "861000000000005". A non-numeric key would make parseLong throw.
        Model.Device thermometer = new Model.Device("86" + (1000000000000L + Long.parseLong(me.userPk)), "1", "123456", 80);
        thermometer.userPk = me.userPk;
        backend.devices.put(thermometer.equipmentImei, thermometer);
        return me;
    }
}
