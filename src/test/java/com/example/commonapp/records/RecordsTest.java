/*
 * Drives the health-record screens end to end under Robolectric. Each test seeds people and
 * readings into the backend through the RecordsBase helpers, starts a screen, and follows the
 * intents it fires with follow() and next(). Assertions read text from views found by id and from
 * rows laid out by row(), polling with waitFor wherever a screen fills itself after start. pause()
 * comes before any tap that follows an earlier tap closely, so the app's double-tap guard lets it
 * through. Screens opened with start() are destroyed after each test by RecordsBase.
 */
package com.example.commonapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.HealthRecordNewActivity;
import com.example.commonapp.activity.HealthRecordUsersActivity;
import com.example.commonapp.activity.HeartRateActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.HealthBaogaoActivity;
import com.example.commonapp.activity.HealthRecordActivity;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.zhy.view.flowlayout.TagFlowLayout;

import android.widget.PopupWindow;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import org.junit.Test;

import backend.Model;
import backend.StandInBackend;

/** E1–E6, E19: the people with a health record, a record, its medical history, reports and the old summary. */
public class RecordsTest extends RecordsBase {

    /**
     * Seeds four accounts, of which only three belong in the list: the user, a person the user
     * added (addedBy), and a member of a family the user created. The fourth has no tie to the
     * user, and the count of 3 checks that it is left out.
     */
    @Test
    public void mineListsMeAddedPeopleAndFamilyWithRecords() throws Exception {
        // account() plus login() rather than me() leaves the authentication flag unset, so the
        // first tap on the record entry is sent to verification instead.
        StandInBackend.User me = account("王小明");
        login(me);
        reading(me.userPk, "height", day(-1, 9, 0), "height", "170");
        reading(me.userPk, "weight", day(0, 9, 0), "bodyWeight", "65");
        Model.Person grandma = new Model.Person();
        grandma.userPk = backend.newId();
        grandma.addedBy = me.userAccountPk;
        grandma.userRealName = "王奶奶";
        backend.people.put(grandma.userPk, grandma);
        StandInBackend.User sister = account("王小红");
        Model.Family family = new Model.Family();
        family.familyPk = backend.newId();
        family.creatorAccountPk = me.userAccountPk;
        family.memberPks.add(me.userPk);
        family.memberPks.add(sister.userPk);
        backend.families.put(family.familyPk, family);
        account("路人甲");

        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rel_mine));
        click(main.findViewById(R.id.tv_health_record));
        // Not verified yet: the app asks for real-name verification first.
        assertEquals(OauthIdcardActivity.class.getName(), next(main).getComponent().getClassName());

        // Marking the cache as verified and pausing past the double-tap guard lets the second tap
        // reach the list of people.
        AppCache.save("authentication", true);
        pause();
        click(main.findViewById(R.id.tv_health_record));
        Activity users = follow(main);
        assertTrue(users instanceof HealthRecordUsersActivity);
        RecyclerView list = users.findViewById(R.id.recycler_view);
        // Rows arrive from the backend after start, so the count is polled. It settles at 3 only
        // if the unrelated account is not listed.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("王小明", text(row(list, 0), R.id.tv_name));
        // BMI comes from the latest height and weight: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49,
        // which is shown with one decimal as 22.5.
        assertEquals("22.5", text(row(list, 0), R.id.tv_bmi));
        assertEquals("王奶奶", text(row(list, 1), R.id.tv_name));
        // The added person has no readings at all, so the time field shows the no-record text.
        assertEquals("暂无记录", text(row(list, 1), R.id.tv_time));
        assertEquals("王小红", text(row(list, 2), R.id.tv_name));

        pause();
        click(row(list, 1));
        Intent record = next(users);
        assertEquals(HealthRecordNewActivity.class.getName(), record.getComponent().getClassName());
        // The tapped row opens the record with that row's person pk, not the logged-in user's.
        assertEquals(grandma.userPk, record.getStringExtra("userpk"));
    }

    /**
     * Seeds four temperatures, one of them eight days ago, plus one heart-rate and one
     * blood-pressure reading. Height is never recorded, so its row must show the empty variant.
     */
    @Test
    public void recordShowsTemperatureChartHighestAndMetricRows() throws Exception {
        StandInBackend.User me = me("李四");
        temp(me.userPk, day(-8, 10, 0), "39.0");
        temp(me.userPk, day(-2, 10, 0), "36.5");
        temp(me.userPk, day(-1, 21, 30), "38.2");
        temp(me.userPk, day(0, 8, 0), "37.0");
        reading(me.userPk, "heartRate", day(0, 8, 5), "heartRate", "72", "status", "0");
        reading(me.userPk, "bloodPressure", day(0, 8, 6), "hypertension", "120", "hypotension", "80");

        HealthRecordNewActivity record = start(HealthRecordNewActivity.class,
                new Intent().putExtra("userpk", me.userPk));
        // The highest temperature is taken over the last seven days: 36.5, 38.2 and 37.0 give
        // 38.2. The 39.0 from eight days ago would have won had it been counted. The value is
        // polled because it loads after start.
        assertTrue(waitFor(() -> "38.2".equals(text(record.getWindow().getDecorView(), R.id.tv_temp))));
        // The chart holds the last seven days: the reading of eight days ago is left out.
        LineChart chart = record.findViewById(R.id.linchart);
        assertEquals(3, chart.getData().getEntryCount());
        View root = record.getWindow().getDecorView();
        assertEquals("72", text(root, R.id.tv_xinlv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_xinlv_yes).getVisibility());
        assertEquals("120", text(root, R.id.tv_xueya_high));
        assertEquals("80", text(root, R.id.tv_xueya_low));
        // With no height reading, the no-data view is visible and the data view is gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_height_no).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_height_yes).getVisibility());

        click(record.findViewById(R.id.lin_xinlv));
        Intent next = next(record);
        assertEquals(HeartRateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.userPk, next.getStringExtra("userpk"));
        // The heart-rate row passes both the person's pk and the metric's name to the detail
        // screen.
        assertEquals("心率", next.getStringExtra("bodytype"));
    }

    /**
     * Fills both medical-history lists and one nested choice from a two-level wheel popup, then
     * saves. It then opens a second record screen for the same person to prove that each choice
     * comes back from the backend.
     */
    @Test
    public void medicalHistoryFromTagsAndWheelPopupIsSavedAndComesBack() throws Exception {
        StandInBackend.User me = me("赵六");
        HealthRecordNewActivity record = start(HealthRecordNewActivity.class, new Intent().putExtra("userpk", me.userPk));
        RecyclerView layered = record.findViewById(R.id.recyclerView);
        RecyclerView flat = record.findViewById(R.id.recyclerView2);
        // The layered list has two rows and the flat list three. Rows can only be found once both
        // adapters are filled.
        assertTrue(waitFor(() -> layered.getAdapter().getItemCount() == 2 && flat.getAdapter().getItemCount() == 3));

        // Row 0 of the flat list holds the personal-history tags. Child 0 is the none tag, as the
        // selections checked below show.
        TagFlowLayout history = row(flat, 0).findViewById(R.id.id_flowlayout);
        click(history.getChildAt(1));
        // "无" together with a disease: the app keeps only "无", and a disease tapped next replaces it.
        click(history.getChildAt(0));
        assertEquals(Collections.singleton(0), history.getSelectedList());
        click(history.getChildAt(2));
        assertEquals(Collections.singleton(2), history.getSelectedList());
        click(((TagFlowLayout) row(flat, 2).findViewById(R.id.id_flowlayout)).getChildAt(0)); // 无 of 家族病史
        // 过敏史: 其他, with a remark that JSON escapes
        TagFlowLayout allergies = row(flat, 1).findViewById(R.id.id_flowlayout);
        click(allergies.getChildAt(allergies.getChildCount() - 1));
        ((EditText) row(flat, 1).findViewById(R.id.et_other)).setText("海鲜&\"虾\"");

        // Tapping a layered row opens a popup. Its parent wheel picks a top-level answer, and its
        // child list then shows the follow-up questions for that answer.
        click(row(layered, 0));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        View pop = popup().getContentView();
        WheelView parents = row(pop.findViewById(R.id.rv_parent), 0).findViewById(R.id.wheelview);
        parents.setCurrentItem(1);
        // setCurrentItem alone does not notify listeners, so onItemSelected is called to make the
        // popup rebuild its child list for parent item 1.
        parents.onItemSelected();
        View quit = row(pop.findViewById(R.id.rv_child), 0);
        assertEquals("戒烟时长", text(quit, R.id.tv_name));
        // Same pattern for the follow-up: move its wheel to item 2 and fire the listener before
        // confirming with tv_ok.
        WheelView years = quit.findViewById(R.id.wheelview);
        years.setCurrentItem(2);
        years.onItemSelected();
        click(pop.findViewById(R.id.tv_ok));
        // The confirmed answer is written back into the content of the layered row.
        assertEquals("5年以上", text(row(layered, 0), R.id.tv_content));

        // The pause clears the double-tap guard, so the save tap is not dropped after the popup's
        // OK tap.
        pause();
        click(record.findViewById(R.id.btn_done));
        // toast() idles the main looper first, so a toast posted by the save callback is seen.
        assertTrue(waitFor(() -> "保存成功".equals(toast())));

        // A fresh screen reloads from the backend, so every check below is against stored data,
        // including the remark with & and quotes intact.
        HealthRecordNewActivity again = start(HealthRecordNewActivity.class, new Intent().putExtra("userpk", me.userPk));
        RecyclerView layered2 = again.findViewById(R.id.recyclerView);
        RecyclerView flat2 = again.findViewById(R.id.recyclerView2);
        assertTrue(waitFor(() -> layered2.getAdapter().getItemCount() == 2 && flat2.getAdapter().getItemCount() == 3));
        assertEquals("5年以上", text(row(layered2, 0), R.id.tv_content));
        assertEquals(Collections.singleton(2), ((TagFlowLayout) row(flat2, 0).findViewById(R.id.id_flowlayout)).getSelectedList());
        assertEquals("海鲜&\"虾\"", text(row(flat2, 1), R.id.et_other));
        assertEquals(Collections.singleton(0), ((TagFlowLayout) row(flat2, 2).findViewById(R.id.id_flowlayout)).getSelectedList());
    }

    /**
     * Seeds a reading for each of eight report rows and an identity card number. It then checks
     * the wristband figures on the record, the report grid and the share to friends.
     */
    @Test
    public void reportFromTheRecordShowsLatestValuesAndSharesToWechat() throws Exception {
        StandInBackend.User me = me("李四");
        person(me).userIdentityCard = "110101199001011234";
        reading(me.userPk, "height", day(-3, 9, 0), "height", "170");
        reading(me.userPk, "weight", day(-1, 9, 0), "bodyWeight", "65");
        reading(me.userPk, "bloodPressure", day(0, 8, 0), "hypertension", "120", "hypotension", "80");
        temp(me.userPk, day(0, 8, 30), "36.6");
        reading(me.userPk, "steps", day(0, 7, 0), "steps", "8000");
        reading(me.userPk, "sleep", day(0, 6, 0), "deepSleep", "300", "lightSleep", "150");
        reading(me.userPk, "sedentary", day(0, 7, 30), "minutes", "45");
        reading(me.userPk, "activity", day(0, 7, 40), "minutes", "30");

        HealthRecordNewActivity record = start(HealthRecordNewActivity.class, new Intent().putExtra("userpk", me.userPk));
        // The wristband's day figures, as the Health tab computes them: on the record and in its report.
        View rec = record.getWindow().getDecorView();
        assertTrue(waitFor(() -> "8000".equals(text(rec, R.id.tv_foot))));
        // Sleep is deep plus light minutes, shown in hours: (300 + 150) / 60 = 7.5. Sitting and
        // activity show their minutes as stored.
        assertEquals("7.5|45|30", text(rec, R.id.tv_sleep) + "|" + text(rec, R.id.tv_sit) + "|" + text(rec, R.id.tv_activity));
        click(record.findViewById(R.id.txt_right_2));
        Activity report = follow(record);
        assertTrue(report instanceof HealthBaogaoActivity);
        View root = report.getWindow().getDecorView();
        // The report shows the same BMI as the people list, 65 / 1.70² ≈ 22.5. It is polled
        // because the report loads after start.
        assertTrue(waitFor(() -> "22.5".equals(text(root, R.id.tv_bmi))));
        assertEquals("李四", text(root, R.id.tv_name));
        // The expected age is the whole years from 1 January 1990 to today, computed at run time
        // so the check holds on any date.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1990, 1, 1), java.time.LocalDate.now()).getYears()),
                text(root, R.id.tv_age));
        // The grid rows run in this order: 0 height, 2 steps, 3 activity, 4 sleep, 5 sedentary, 6
        // temperature, 8 blood pressure, each with its unit. Row 7 has no seeded reading and shows
        // --.
        RecyclerView grid = report.findViewById(R.id.recycler_view);
        assertEquals("170cm", text(row(grid, 0), R.id.tv_date));
        assertEquals("36.6℃", text(row(grid, 6), R.id.tv_date));
        assertEquals("120/80", text(row(grid, 8), R.id.tv_date));
        assertEquals("--", text(row(grid, 7), R.id.tv_date));
        assertEquals("8000|30分钟|7.5小时|45分钟", text(row(grid, 2), R.id.tv_date) + "|" + text(row(grid, 3), R.id.tv_date) + "|"
                + text(row(grid, 4), R.id.tv_date) + "|" + text(row(grid, 5), R.id.tv_date));

        click(report.findViewById(R.id.tv_share));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        click(popup().getContentView().findViewById(R.id.tv_wechat_friends));
        // The last entry of the share log is the share just made. Its platform, title, text and
        // link prefix are checked.
        java.util.HashMap<String, Object> share = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
        assertEquals(Wechat.NAME, share.get("platform"));
        assertEquals("健康报告", share.get("title"));
        assertEquals("李四的健康报告", share.get("text"));
        assertTrue(share.get("url").toString().startsWith("https://share.example/healthReport/"));
    }

    /**
     * Readings on three different days give the report history three dates. Opening the oldest
     * date shows that day's weight and an empty temperature.
     */
    @Test
    public void earlierReportShowsTheValuesOfThatDay() throws Exception {
        StandInBackend.User me = me("孙七");
        reading(me.userPk, "weight", day(-5, 9, 0), "bodyWeight", "70");
        temp(me.userPk, day(-2, 9, 0), "36.9");
        reading(me.userPk, "weight", day(0, 9, 0), "bodyWeight", "66");

        HealthBaogaoActivity report = start(HealthBaogaoActivity.class, new Intent().putExtra("userpk", me.userPk));
        RecyclerView grid = report.findViewById(R.id.recycler_view);
        // Row 1 is weight. Today's 66kg is the latest, so it is shown rather than the 70kg from
        // five days ago.
        assertTrue(waitFor(() -> "66kg".equals(text(row(grid, 1), R.id.tv_date))));
        click(report.findViewById(R.id.tv_history));
        Activity history = follow(report);
        RecyclerView dates = history.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> dates.getAdapter().getItemCount() == 3));
        String fiveDaysAgo = java.time.LocalDate.now().minusDays(5).toString();
        // Dates are listed newest first: today, two days ago, five days ago. That puts five days
        // ago in row 2.
        assertEquals("记录于 " + fiveDaysAgo, text(row(dates, 2), R.id.tv_time));

        click(row(dates, 2));
        Activity earlier = follow(history);
        // The chosen date reaches the earlier report as the time extra, in ISO form.
        assertEquals(fiveDaysAgo, earlier.getIntent().getStringExtra("time"));
        RecyclerView grid2 = earlier.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> "70kg".equals(text(row(grid2, 1), R.id.tv_date))));
        // Row 6, temperature, is empty because the only temperature reading came two days ago,
        // after the chosen day.
        assertEquals("--", text(row(grid2, 6), R.id.tv_date));
    }

    /**
     * The older summary screen gets no pk and shows the logged-in user's latest values. Today's
     * 36.8 beats yesterday's 37.1, steps show 5000, and sleep shows (300 + 150) / 60 = 7.5 hours.
     */
    @Test
    public void oldSummaryShowsLatestTemperatureAndActivity() throws Exception {
        StandInBackend.User me = me("周八");
        temp(me.userPk, day(-1, 9, 0), "37.1");
        temp(me.userPk, day(0, 9, 0), "36.8");
        reading(me.userPk, "steps", day(0, 10, 0), "steps", "5000");
        reading(me.userPk, "sleep", day(0, 6, 0), "deepSleep", "300", "lightSleep", "150");

        HealthRecordActivity summary = start(HealthRecordActivity.class, new Intent());
        View root = summary.getWindow().getDecorView();
        assertTrue(waitFor(() -> "36.8".equals(text(root, R.id.tv_temp))));
        assertEquals("5000", text(root, R.id.tv_foot));
        assertEquals("7.5", text(root, R.id.tv_sleep));
        // The right-hand icon opens a dialog titled with the tip_record_title string.
        click(summary.findViewById(R.id.img_right_2));
        assertEquals(summary.getString(R.string.tip_record_title),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    /**
     * Returns the latest popup that Robolectric recorded for the application. It may be one
     * already dismissed, so callers also check isShowing.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
