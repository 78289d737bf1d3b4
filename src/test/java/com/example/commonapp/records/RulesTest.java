package com.example.commonapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.R;
import com.example.commonapp.activity.HealthBaogaoActivity;
import com.example.commonapp.activity.HealthRecordNewActivity;
import com.example.commonapp.activity.HealthSetActivity;
import com.example.commonapp.activity.RouteActivity;
import com.example.commonapp.activity.TempCalendarActivity;
import com.example.commonapp.activity.TempListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Model;
import backend.StandInBackend;

/** The rules the records screens rest on: temperature states, whose data a user may see, reports of a day. */
public class RulesTest extends RecordsBase {

    @Test
    public void temperatureStateFollowsEachPersonsThresholds() throws Exception {
        StandInBackend.User me = me("褚一");
        // Four readings today at 6, 7, 8 and 9 o'clock. One is below 35, one just under the
        // default warning threshold, one at it and one at the default high threshold. The asserts
        // below show those defaults are 37.3 and 38.0.
        temp(me.userPk, day(0, 6, 0), "34.8");
        temp(me.userPk, day(0, 7, 0), "37.2");
        temp(me.userPk, day(0, 8, 0), "37.3");
        temp(me.userPk, day(0, 9, 0), "38.0");
        TempListActivity list = start(TempListActivity.class, new Intent().putExtra("userpk", me.userPk));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Five items: the day header at position 0 plus one row per reading, newest first, so row
        // 1 is 38.0 and row 4 is 34.8.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 5));
        // At the threshold counts as reaching it; under 35 ℃ is an abnormal reading.
        assertEquals("高温", text(row(rows, 1), R.id.tv_status));
        // 37.3 equals the warning threshold, so it is a warning; 37.2, one step below, stays
        // normal.
        assertEquals("预警", text(row(rows, 2), R.id.tv_status));
        assertEquals("体温正常", text(row(rows, 3), R.id.tv_status));
        assertEquals("温度异常", text(row(rows, 4), R.id.tv_status));

        // The day's calendar state is its worst reading, by the person's own thresholds.
        person(me).warnTemperature = "37.5";
        // With thresholds 37.5 and 38.5, the 38.0 reading drops from high to warning and 37.3
        // drops from warning to normal, as the next two asserts check.
        person(me).highTemperature = "38.5";
        // Makes the list load again so the rows are worked out with the new thresholds.
        list.onRefresh();
        assertTrue(waitFor(() -> "预警".equals(text(row(rows, 1), R.id.tv_status))));
        assertEquals("体温正常", text(row(rows, 2), R.id.tv_status));
        TempCalendarActivity calendar = start(TempCalendarActivity.class, new Intent().putExtra("id", me.userPk));
        RecyclerView months = calendar.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> months.getAdapter().getItemCount() == 3));
        // Row 0 is the current month. Today's mark is the worst reading under the new thresholds:
        // 38.0 is at least 37.5 but under 38.5, so warning.
        assertEquals("预警", TemperatureTest.schemes(row(months, 0)).get(TemperatureTest.key(LocalDate.now())).getScheme());
    }

    @Test
    public void onlyMyselfMyFamilyAndPeopleIAddedCanBeSeen() throws Exception {
        StandInBackend.User me = me("褚二");
        StandInBackend.User stranger = account("陌生人");
        // A reading of the stranger's with a location, so there is a route that could be shown.
        temp(stranger.userPk, day(0, 8, 0), "36.5", "location", "车站");

        RouteActivity route = start(RouteActivity.class, new Intent().putExtra("userpk", stranger.userPk));
        assertTrue(waitFor(() -> "没有该用户的数据".equals(toast())));
        assertEquals(0, ((RecyclerView) route.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // No settings of someone else's thermometer: Done stays off.
        HealthSetActivity set = start(HealthSetActivity.class, new Intent().putExtra("userpk", stranger.userPk));
        assertTrue(waitFor(() -> !set.findViewById(R.id.btn_done).isEnabled()));

        // A family created by the stranger that lists me as a member links the two accounts. After
        // this, the record screen shows the stranger's 36.5.
        Model.Family family = new Model.Family();
        family.familyPk = backend.newId();
        family.creatorAccountPk = stranger.userAccountPk;
        family.memberPks.add(me.userPk);
        backend.families.put(family.familyPk, family);
        HealthRecordNewActivity record = start(HealthRecordNewActivity.class, new Intent().putExtra("userpk", stranger.userPk));
        assertTrue(waitFor(() -> "36.5".equals(text(record.getWindow().getDecorView(), R.id.tv_temp))));
        // A family that was written off no longer joins its members.
        family.writtenOff = true;
        // Clears the toast left by the first route visit, so the waitFor below can pass only on a
        // new toast.
        ShadowToast.reset();
        start(RouteActivity.class, new Intent().putExtra("userpk", stranger.userPk));
        assertTrue(waitFor(() -> "没有该用户的数据".equals(toast())));
    }

    @Test
    public void reportWithoutHeightOrWeightHasNoBmiAndADayWithoutReadingsHasNoReport() throws Exception {
        StandInBackend.User me = me("褚三");
        // The only reading is from a day back, and no height or weight is seeded for this user.
        temp(me.userPk, day(-1, 8, 0), "36.7");
        HealthBaogaoActivity report = start(HealthBaogaoActivity.class, new Intent().putExtra("userpk", me.userPk));
        View root = report.getWindow().getDecorView();
        // With no time extra, row 6 of the report's list shows yesterday's reading in its tv_date
        // view, with ℃ appended.
        assertTrue(waitFor(() -> "36.7℃".equals(text(row(report.findViewById(R.id.recycler_view), 6), R.id.tv_date))));
        assertEquals("--", text(root, R.id.tv_bmi));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_status).getVisibility());

        // Three days back has no readings, so asking for that day's report gives only a toast.
        start(HealthBaogaoActivity.class, new Intent().putExtra("userpk", me.userPk)
                .putExtra("time", LocalDate.now().minusDays(3).toString()));
        assertTrue(waitFor(() -> "这一天没有健康报告".equals(toast())));
    }
}
