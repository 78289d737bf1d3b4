package com.example.commonapp.health;

import static com.example.commonapp.health.HealthTabTest.HOUR;
import static com.example.commonapp.health.HealthTabTest.startApp;
import static com.example.commonapp.health.HealthTabTest.text;
import static com.example.commonapp.health.HealthTabTest.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppApplication;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.HealthInputActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Model;
import backend.StandInBackend;

/**
 * Tests run one after another against the shared backend, and each makes a fresh verified user so
 * its readings stay separate.
 */
public class BodyValuesTest extends com.example.commonapp.AppTestBase {

    /** Android reports the app's top screen as the running task's top (the app checks it before refreshing). */
    static void foreground() {
        // A single task whose top is the app's current top activity is enough for the check; any
        // earlier task list set on the shadow is replaced.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The class comes from the application's record of its top activity, so this must run
        // after the new screen has been set up, as follow does.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), AppApplication.getInstance().getTopActivity().getClass());
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Starts the screen the activity just asked for, with the intent it put. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        // The intent is taken from the shadow's queue of started activities, so each call consumes
        // one start; a second follow on the same activity sees the next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by the name the app put in the intent, so the caller's T must match
        // it or the unchecked cast fails at the use site.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume with the app's own intent, so
        // it reads its extras as on a device.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        foreground();
        return next;
    }

    /** Health > the body-value row (0 height ... 7 lipids) > its screen. */
    static <T extends Activity> T openMetric(int row) throws Exception {
        // Each call starts a new MainActivity, so tests that open several metrics (helpTexts) get
        // a fresh Health tab each time.
        MainActivity a = startApp();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // Rows are read by position before the list has its eight rows only at the risk of tapping
        // the wrong metric, so the wait comes first; order is 0 height, 1 weight, 2 heart rate, 3
        // blood pressure, 4 oxygen, 5 glucose, 6 uric acid, 7 lipids.
        assertTrue(waitFor(() -> rows.getChildCount() == 8));
        click(rows.getChildAt(row));
        return follow(a);
    }

    /** metric > tv_input: the entry screen. */
    static HealthInputActivity enter(Activity metric) throws Exception {
        // When a weight goal is missing this tap opens the goal dialog instead, so enter is only
        // used where no dialog is expected.
        click(metric.findViewById(R.id.tv_input));
        return follow(metric);
    }

    /** Types the values into the entry screen's fields and presses done. */
    static void type(Activity input, String... values) {
        // At most four values fit; a fifth would index past ids. Fields beyond values.length keep
        // their text.
        int[] ids = {R.id.et_input, R.id.et_input2, R.id.et_input3, R.id.et_input4};
        for (int i = 0; i < values.length; i++) {
            // Every field is cleared first by typeInto, which is why refuseThenSave can type good
            // values over the refused ones.
            typeInto(input.findViewById(ids[i]), values[i]);
        }
        // Done is pressed once all fields are filled, so validation sees every value of this call
        // together.
        click(input.findViewById(R.id.tv_done));
    }

    /** Types key by key (the app's number fields treat a longer change as a paste and clear it). */
    static void typeInto(EditText field, String value) {
        // Clearing is a single change, and each appended character is another change of length
        // one, which the fields accept as typing.
        field.setText("");
        for (char c : value.toCharArray()) {
            // For "175.5" this makes five changes: "1", "17", "175", "175.", "175.5".
            field.append(String.valueOf(c));
        }
    }

    /** Fills the open two-value dialog and presses done. */
    static Dialog dialog(String first, String second) {
        // Only the most recently shown dialog is filled, so the caller must have just opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        typeInto(d.findViewById(R.id.et_input), first);
        typeInto(d.findViewById(R.id.et_input2), second);
        click(d.findViewById(R.id.btn_done));
        // The dialog is returned so a test can check it is still showing after a refusal.
        return d;
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so waitFor can compare it before any
        // toast has appeared.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Model.Reading last(String userPk, String kind) {
        Model.Reading found = null;
        // The scan holds the list's lock, so a writer that also locks it cannot change the list
        // mid-iteration.
        synchronized (backend.readings) {
            for (Model.Reading r : backend.readings) {
                if (r.userPk.equals(userPk) && r.kind.equals(kind)) {
                    // No break: the last match in list order wins, i.e. the latest one appended
                    // for that user and kind.
                    found = r;
                }
            }
        }
        return found;
    }

    /** D9: height, median, sex, age and range, and the week chart. */
    @Test
    public void heightScreen() throws Exception {
        StandInBackend.User me = verifiedUser("高个");
        // The sex and age shown come from this identity card, which is why tv_age is only bounded
        // from below.
        backend.personOf(me).userIdentityCard = "110101199001011234";
        long now = System.currentTimeMillis();
        // Three readings, oldest first: 168, 172, 170. The latest (170) becomes tv_current, both
        // the mean and the median are 170, and the range runs from the lowest to the highest,
        // 168-172.
        reading(me.userPk, "height", now - 3 * HOUR, "height", "168");
        reading(me.userPk, "height", now - 2 * HOUR, "height", "172");
        reading(me.userPk, "height", now - HOUR, "height", "170");
        Activity h = openMetric(0);
        assertTrue(waitFor(() -> text(h, R.id.tv_current).equals("170")));
        assertEquals("平均数：170cm", text(h, R.id.tv_bottom));
        assertEquals("男", text(h, R.id.tv_sex));
        assertEquals("168-172", text(h, R.id.tv_range));
        assertTrue(Integer.parseInt(text(h, R.id.tv_age)) >= 36);
    }

    /** D10: weight, body fat and BMI (from the latest height). */
    @Test
    public void weightScreen() throws Exception {
        StandInBackend.User me = verifiedUser("体重者");
        // BMI uses the latest height: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, shown as 22.5.
        reading(me.userPk, "height", System.currentTimeMillis() - 2 * HOUR, "height", "170");
        reading(me.userPk, "weight", System.currentTimeMillis() - HOUR, "bodyWeight", "65", "bodyFatPercentage", "20");
        Activity w = openMetric(1);
        assertTrue(waitFor(() -> text(w, R.id.tv_current).equals("65")));
        assertEquals("体脂率： 20%", text(w, R.id.tv_tizhi));
        assertEquals("22.5", text(w, R.id.tv_bmi));
        assertEquals(View.VISIBLE, w.findViewById(R.id.lin_bmi).getVisibility());
    }

    /** D11: with no goal set, entering asks for initial and target weight first; zero is refused. */
    @Test
    public void setInitialAndTargetWeight() throws Exception {
        StandInBackend.User me = verifiedUser("减重者");
        reading(me.userPk, "weight", System.currentTimeMillis() - HOUR, "bodyWeight", "70");
        Activity w = openMetric(1);
        assertTrue(waitFor(() -> text(w, R.id.tv_current).equals("70")));
        // With no goal stored, this opens the two-value goal dialog (initial, target) and not the
        // entry screen.
        click(w.findViewById(R.id.tv_input));
        // A zero initial weight is refused with a toast and the dialog stays open for the second
        // try.
        Dialog d = dialog("0", "60");
        assertTrue(waitFor(() -> toast().equals("输入数值不能为0")));
        assertTrue(d.isShowing());
        dialog("75", "60");
        assertTrue(waitFor(() -> text(w, R.id.tv_three).equals("60")));
        // tv_two is current minus target: 70 − 60 = 10 (enterWeight checks the same rule with 65.5
        // − 60 = 5.5).
        assertEquals("75", text(w, R.id.tv_one));
        assertEquals("10", text(w, R.id.tv_two));
    }

    /** D12: heart rate. */
    @Test
    public void heartRateScreen() throws Exception {
        StandInBackend.User me = verifiedUser("心率者");
        // Status "0" is stored with the reading; only the rate itself is asserted.
        reading(me.userPk, "heartRate", System.currentTimeMillis() - HOUR, "heartRate", "72", "status", "0");
        Activity h = openMetric(2);
        assertTrue(waitFor(() -> text(h, R.id.tv_current).equals("72")));
        assertEquals("72次/分", text(h, R.id.tv_bmi));
    }

    /** D13: blood oxygen. */
    @Test
    public void bloodOxygenScreen() throws Exception {
        StandInBackend.User me = verifiedUser("血氧者");
        reading(me.userPk, "bloodOxygen", System.currentTimeMillis() - HOUR, "bloodOxygen", "97");
        Activity x = openMetric(4);
        // The update time shows first; the test then idles two more seconds before reading the
        // value, and checks it only by prefix.
        assertTrue(waitFor(() -> text(x, R.id.tv_time).endsWith("更新")));
        HealthTabTest.idleFor(2000);
        assertTrue(text(x, R.id.tv_current).startsWith("97"));
    }

    /** D14: blood glucose with the kind of its latest reading. */
    @Test
    public void bloodGlucoseScreen() throws Exception {
        StandInBackend.User me = verifiedUser("血糖者");
        // Status "2" labels the reading as after a meal, which names the screen's status line;
        // enterBloodGlucose shows an entry with no kind chosen as fasting.
        reading(me.userPk, "bloodGlucose", System.currentTimeMillis() - HOUR, "bloodGlucose", "7.2", "status", "2");
        Activity x = openMetric(5);
        assertTrue(waitFor(() -> text(x, R.id.tv_current).equals("7.2")));
        assertEquals("餐后血糖(mmol/L)", text(x, R.id.tv_status));
    }

    /** D15: a glucose target range; a value above 50 is refused. */
    @Test
    public void setGlucoseTarget() throws Exception {
        verifiedUser("控糖者");
        Activity x = openMetric(5);
        // With no reading, the status line has no kind: plain 血糖(mmol/L).
        assertTrue(waitFor(() -> text(x, R.id.tv_status).equals("血糖(mmol/L)")));
        click(x.findViewById(R.id.lin_target));
        // 60 is above the cap of 50, so the target is refused and the target row must be tapped
        // again to reopen the dialog.
        dialog("3.9", "60");
        assertTrue(waitFor(() -> toast().equals("输入的数值不能大于50")));
        click(x.findViewById(R.id.lin_target));
        dialog("3.9", "6.1");
        assertTrue(waitFor(() -> text(x, R.id.tv_target).equals("3.9-6.1")));
    }

    /** D16: uric acid in μmol/L, then switched to mg/dL. */
    @Test
    public void uricAcidScreenAndUnitSwitch() throws Exception {
        StandInBackend.User me = verifiedUser("尿酸者");
        // Uses a different identity card from heightScreen; the test checks only the value and
        // unit.
        backend.personOf(me).userIdentityCard = "11010119900101202X";
        reading(me.userPk, "uricAcid", System.currentTimeMillis() - HOUR, "uricAcid", "416");
        Activity n = openMetric(6);
        assertTrue(waitFor(() -> text(n, R.id.tv_current).equals("416")));
        assertEquals("尿酸(μmol/L)", text(n, R.id.tv_unit));
        click(n.findViewById(R.id.img_chart_change));
        // Switching units converts the shown value: 416 / 59.48 ≈ 6.994, shown as 6.99.
        assertTrue(waitFor(() -> text(n, R.id.tv_current).equals("6.99")));
        assertEquals("尿酸(mg/dL)", text(n, R.id.tv_unit));
    }

    /** D17: a uric-acid target range typed in mg/dL is kept in μmol/L; a low end above the top is refused. */
    @Test
    public void setUricAcidTarget() throws Exception {
        verifiedUser("控酸者");
        Activity n = openMetric(6);
        // "--" marks that no uric-acid target is stored yet.
        assertTrue(waitFor(() -> text(n, R.id.tv_one).equals("--")));
        // The target is typed in mg/dL, so the unit is switched before the dialog opens.
        click(n.findViewById(R.id.img_chart_change));
        click(n.findViewById(R.id.lin_one));
        // Low end 7 above top end 3 is refused; the dialog stays open.
        Dialog d = dialog("7", "3");
        assertTrue(waitFor(() -> toast().equals("最低值不能高于最高值")));
        assertTrue(d.isShowing());
        dialog("3", "7");
        // The mg/dL target shows with two decimals, 3.00-7.00.
        assertTrue(waitFor(() -> text(n, R.id.tv_one).equals("3.00-7.00")));
        click(n.findViewById(R.id.img_chart_change));
        // Back in μmol/L the stored target reads 3 × 59.48 = 178.44 and 7 × 59.48 = 416.36.
        assertTrue(waitFor(() -> text(n, R.id.tv_one).equals("178.44-416.36")));
    }

    /** D18: blood pressure. */
    @Test
    public void bloodPressureScreen() throws Exception {
        StandInBackend.User me = verifiedUser("血压者");
        // The older reading (200/120) sits a minute before the newer (125/82), so the newer one is
        // the current value.
        reading(me.userPk, "bloodPressure", System.currentTimeMillis() - HOUR - 60_000, "hypertension", "200", "hypotension", "120");
        reading(me.userPk, "bloodPressure", System.currentTimeMillis() - HOUR, "hypertension", "125", "hypotension", "82");
        Activity x = openMetric(3);
        // Current shows diastolic/systolic, 82/125.
        assertTrue(waitFor(() -> text(x, R.id.tv_current).equals("82/125")));
        // each day bar tops out at its systolic value
        BarChart bars = HealthTabTest.page((FragmentActivity) x, 0).findViewById(R.id.barchart);
        // Both readings are in the day page's chart, one bar entry each.
        assertTrue(waitFor(() -> bars.getData() != null && bars.getData().getEntryCount() == 2));
        for (int i = 0; i < 2; i++) {
            Entry bar = bars.getData().getDataSetByIndex(0).getEntryForIndex(i);
            // Each entry's data text is "diastolic/systolic", so index 1 after the split is the
            // systolic value, which must equal the bar's height.
            assertEquals(bar.getData().toString().split("/")[1], String.valueOf((int) bar.getY()));
        }
        // the chart stacks the diastolic value in orange and the rise to the systolic in blue: the legend says so
        android.view.ViewGroup legend = x.findViewById(R.id.lin_xueya);
        // Only children 1 and 3 of the legend row are read as labels.
        assertEquals("舒张压", ((TextView) legend.getChildAt(1)).getText().toString());
        assertEquals("收缩压", ((TextView) legend.getChildAt(3)).getText().toString());
    }

    /** D19: blood-pressure targets; systolic not above diastolic is refused. */
    @Test
    public void setBloodPressureTargets() throws Exception {
        verifiedUser("控压者");
        Activity x = openMetric(3);
        // No reading yet, so the current value is "--".
        assertTrue(waitFor(() -> text(x, R.id.tv_current).equals("--")));
        click(x.findViewById(R.id.lin_three));
        // The first value is systolic and the second diastolic; 80 below 90 is refused and the
        // dialog stays open.
        Dialog d = dialog("80", "90");
        assertTrue(waitFor(() -> toast().equals("收缩压不能低于舒张压")));
        assertTrue(d.isShowing());
        dialog("130", "85");
        // Systolic target shows in tv_three and diastolic in tv_one.
        assertTrue(waitFor(() -> text(x, R.id.tv_three).equals("130")));
        assertEquals("85", text(x, R.id.tv_one));
    }

    /** D20: blood lipids. */
    @Test
    public void bloodLipidsScreen() throws Exception {
        StandInBackend.User me = verifiedUser("血脂者");
        // The four lipid values map to tv_total, tv_zhi, tv_low and tv_high in this order.
        reading(me.userPk, "bloodFat", System.currentTimeMillis() - HOUR, "totalCholesterol", "5.2", "triglycerides", "1.7",
                "ldl", "3.1", "hdl", "1.2", "status", "0");
        Activity x = openMetric(7);
        assertTrue(waitFor(() -> text(x, R.id.tv_total).equals("5.2")));
        assertEquals("1.7", text(x, R.id.tv_zhi));
        assertEquals("3.1", text(x, R.id.tv_low));
        assertEquals("1.2", text(x, R.id.tv_high));
    }

    /** A refused entry (its toast), then a good one that is stored and shows on the metric screen. */
    static Model.Reading refuseThenSave(Activity metric, HealthInputActivity in, String refused, String[] bad, String[] good,
                                        String userPk, String kind) throws Exception {
        // Bad values must produce exactly the refused toast; its text is the only sign of which
        // check fired.
        type(in, bad);
        assertTrue(waitFor(() -> toast().equals(refused)));
        type(in, good);
        // The entry screen finishing is the sign the good values were accepted and sent.
        assertTrue(waitFor(in::isFinishing));
        // The stored reading is read back from the backend and not from the screen.
        return last(userPk, kind);
    }

    /** D21: a height reading; over 250 is refused. */
    @Test
    public void enterHeight() throws Exception {
        StandInBackend.User me = verifiedUser("量身高");
        Activity h = openMetric(0);
        // 260 is above 250 and refused; 175.5 is stored as typed, with its decimal.
        Model.Reading r = refuseThenSave(h, enter(h), "身高值不能超过250", new String[]{"260"}, new String[]{"175.5"}, me.userPk, "height");
        assertEquals("175.5", r.values.get("height"));
        assertTrue(waitFor(() -> text(h, R.id.tv_current).equals("175.5")));
    }

    /** D22: weight and body fat (after the goal the first entry asks for); body fat over 100 is refused. */
    @Test
    public void enterWeight() throws Exception {
        StandInBackend.User me = verifiedUser("称体重");
        Activity w = openMetric(1);
        // Waiting for "--" ensures the screen has loaded with no goal before the goal dialog is
        // opened.
        assertTrue(waitFor(() -> text(w, R.id.tv_one).equals("--")));
        click(w.findViewById(R.id.tv_input));
        // Goal: initial 70, target 60; only after this does tv_input lead to the entry screen.
        dialog("70", "60");
        assertTrue(waitFor(() -> text(w, R.id.tv_three).equals("60")));
        // Fields are weight then body fat; 120% body fat is refused even with a valid weight.
        Model.Reading r = refuseThenSave(w, enter(w), "体脂率不能超过100", new String[]{"65", "120"}, new String[]{"65.5", "18"}, me.userPk, "weight");
        assertEquals("18", r.values.get("bodyFatPercentage"));
        assertTrue(waitFor(() -> text(w, R.id.tv_current).equals("65.5")));
        // Remaining to goal: 65.5 − 60 = 5.5.
        assertEquals("5.5", text(w, R.id.tv_two));
    }

    /** D23: a resting heart rate; over 240 is refused. */
    @Test
    public void enterHeartRate() throws Exception {
        StandInBackend.User me = verifiedUser("测心率");
        Activity h = openMetric(2);
        HealthInputActivity in = enter(h);
        // Choosing rb2 is stored as status "1".
        click(in.findViewById(R.id.rb2));
        Model.Reading r = refuseThenSave(h, in, "心率值不能超过240", new String[]{"250"}, new String[]{"75"}, me.userPk, "heartRate");
        assertEquals("1", r.values.get("status"));
        assertTrue(waitFor(() -> text(h, R.id.tv_current).equals("75")));
    }

    /** D24: blood oxygen; under 50 is refused. */
    @Test
    public void enterBloodOxygen() throws Exception {
        StandInBackend.User me = verifiedUser("测血氧");
        Activity x = openMetric(4);
        // 45 is under the floor of 50 and refused; 98 is stored as typed.
        Model.Reading r = refuseThenSave(x, enter(x), "血氧值不能低于50", new String[]{"45"}, new String[]{"98"}, me.userPk, "bloodOxygen");
        assertEquals("98", r.values.get("bloodOxygen"));
    }

    /** D25: a fasting glucose; over 50 is refused. */
    @Test
    public void enterBloodGlucose() throws Exception {
        StandInBackend.User me = verifiedUser("测血糖");
        Activity x = openMetric(5);
        HealthInputActivity in = enter(x);
        ((android.widget.EditText) in.findViewById(R.id.et_remark)).setText("早饭前");
        // The remark was set directly with setText, as typeInto is only needed for number fields;
        // it survives the refused attempt and is stored with the good one.
        Model.Reading r = refuseThenSave(x, in, "血糖值不能超过50", new String[]{"55"}, new String[]{"5.6"}, me.userPk, "bloodGlucose");
        assertEquals("早饭前", r.values.get("remark"));
        // No kind was chosen on the entry screen, and the saved reading shows as fasting.
        assertTrue(waitFor(() -> text(x, R.id.tv_status).equals("空腹血糖(mmol/L)")));
        assertEquals("5.6", text(x, R.id.tv_current));
    }

    /** D26: uric acid typed in mg/dL is kept in μmol/L; over the limit is refused. */
    @Test
    public void enterUricAcid() throws Exception {
        StandInBackend.User me = verifiedUser("测尿酸");
        Activity n = openMetric(6);
        // Switch to mg/dL first so the entry screen takes mg/dL values.
        click(n.findViewById(R.id.img_chart_change));
        // 90 mg/dL is above the 84 mg/dL limit; 6.5 mg/dL is accepted.
        Model.Reading r = refuseThenSave(n, enter(n), "尿酸值不能超过84mg/dL", new String[]{"90"}, new String[]{"6.5"}, me.userPk, "uricAcid");
        // Stored in μmol/L: 6.5 × 59.48 = 386.62.
        assertEquals("386.62", r.values.get("uricAcid"));
        // Shown back in mg/dL with two decimals.
        assertTrue(waitFor(() -> text(n, R.id.tv_current).equals("6.50")));
    }

    /** D27: blood pressure; systolic not above diastolic is refused. */
    @Test
    public void enterBloodPressure() throws Exception {
        StandInBackend.User me = verifiedUser("测血压");
        Activity x = openMetric(3);
        // Entry fields are systolic then diastolic; 80 below 90 is refused.
        refuseThenSave(x, enter(x), "收缩压不能低于舒张压", new String[]{"80", "90"}, new String[]{"120", "80"}, me.userPk, "bloodPressure");
        // Saved 120/80 reads as diastolic/systolic on the screen, 80/120.
        assertTrue(waitFor(() -> text(x, R.id.tv_current).equals("80/120")));
    }

    /** D28: blood lipids; LDL over 10 is refused. */
    @Test
    public void enterBloodLipids() throws Exception {
        StandInBackend.User me = verifiedUser("测血脂");
        Activity x = openMetric(7);
        // Fields are total, triglycerides, LDL and HDL; the LDL of 12 is above 10.
        refuseThenSave(x, enter(x), "低密度脂蛋白胆固醇数值不能大于10", new String[]{"5", "1.5", "12", "1.1"},
                new String[]{"5", "1.5", "3", "1.1"}, me.userPk, "bloodFat");
        assertTrue(waitFor(() -> text(x, R.id.tv_low).equals("3")));
        assertEquals("1.5", text(x, R.id.tv_zhi));
    }

    /** D29: a metric's past readings, newest first, with a month header per month. */
    @Test
    public void browseHistory() throws Exception {
        StandInBackend.User me = verifiedUser("看历史");
        long now = System.currentTimeMillis();
        // 40 days is more than any month's length, so this reading is always in an earlier
        // calendar month than the one an hour ago.
        reading(me.userPk, "weight", now - 40 * 24 * HOUR, "bodyWeight", "68");
        reading(me.userPk, "weight", now - HOUR, "bodyWeight", "66", "bodyFatPercentage", "19", "remark", "晨起");
        Activity w = openMetric(1);
        click(w.findViewById(R.id.tv_more));
        Activity history = follow(w);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Two readings give two rows, newest first.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("体重  66kg    体脂率  19%", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("晨起", text(list.getChildAt(0), R.id.tv_remark));
        assertEquals("体重  68kg", text(list.getChildAt(1), R.id.tv_content));
        // The older reading opens a new month, so its row shows the month header.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_date).getVisibility());
    }

    /** The chart page (0 day, 1 week, 2 month) of a metric screen. */
    static View chartPage(androidx.fragment.app.FragmentActivity metric, int type) {
        // Metric screens keep their day, week and month charts as fragments; a chart page is one
        // whose arguments carry "bodytype", with the int "type" picking the page.
        for (androidx.fragment.app.Fragment f : metric.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().containsKey("bodytype") && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        // No page of that type is a test failure and not a null.
        throw new AssertionError("no page " + type);
    }

    static int chartPoints(View page) {
        com.github.mikephil.charting.charts.LineChart chart = page.findViewById(R.id.chart);
        // No chart data counts as zero points, so waitFor can poll before loading finishes.
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    /** Taps a day in a CalendarView showing that day's month. */
    static void tapDay(com.haibin.calendarview.CalendarView calendar, java.util.Calendar day) {
        // Touches go to the calendar's second child, where the month grid is laid out.
        View month = calendar.getChildAt(1);
        java.util.Calendar first = (java.util.Calendar) day.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Cell index: the weekday of the 1st (Sunday = column 0) plus the day minus one. For a
        // month starting on Wednesday (DAY_OF_WEEK 4) and day 10, index = 3 + 9 = 12.
        int index = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        // Cells are a seventh of the month view's width, so the view must already be laid out.
        float w = month.getWidth() / 7f;
        // Each week row is taken as 56 dp tall, scaled by screen density.
        float h = 56 * month.getResources().getDisplayMetrics().density;
        // The touch lands in the cell's centre: index 12 gives column 5 and row 1.
        float x = (index % 7) * w + w / 2;
        float y = (index / 7) * h + h / 2;
        // Down and up at the same point read as a tap on that day.
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static int monthsBetween(java.util.Calendar a, java.util.Calendar b) {
        // Whole months from b to a, with MONTH zero-based: a in February of year Y+1 and b in
        // December of year Y give 12 + 1 − 11 = 2.
        return (a.get(java.util.Calendar.YEAR) - b.get(java.util.Calendar.YEAR)) * 12 + a.get(java.util.Calendar.MONTH) - b.get(java.util.Calendar.MONTH);
    }

    /** D30: a member's weight chart jumps to a day, a week and a month picked in the calendars. */
    @Test
    public void jumpChartToChosenDayWeekAndMonth() throws Exception {
        StandInBackend.User me = verifiedUser("看日历");
        // The reading belongs to a person added by the user, not to the user, so the screen shows
        // a member's data.
        Model.Person dad = HealthTabTest.addedPerson(me, "爸爸");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -8);
        // The reading sits 8 days back at 10:00, so it falls on that date wherever the test runs
        // in the day.
        day.set(java.util.Calendar.HOUR_OF_DAY, 10);
        reading(dad.userPk, "weight", day.getTimeInMillis(), "bodyWeight", "72");
        // The weight screen is built directly with a body type and the member's userpk, without
        // going through the Health tab.
        androidx.fragment.app.FragmentActivity w = Robolectric.buildActivity(com.example.commonapp.activity.WeightActivity.class,
                new Intent().putExtra("bodytype", "体重").putExtra("userpk", dad.userPk)).setup().get();
        foreground();
        String ymd = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // Months back from now to the reading's month; as the reading is 8 days back this is 0 or
        // 1, used as the calendar list's position.
        int back = monthsBetween(java.util.Calendar.getInstance(), day);

        click(w.findViewById(R.id.img_rili));
        Activity days = follow(w);
        RecyclerView months = days.findViewById(R.id.recyclerView);
        // The day calendar lists three months, and the scroll position counts back from the
        // current month.
        assertTrue(waitFor(() -> months.getAdapter().getItemCount() == 3));
        months.scrollToPosition(back);
        // Scrolling only asks for a position; the frames let the list lay out the month before its
        // view holder is read.
        HealthTabTest.frames(days, 50);
        tapDay(months.findViewHolderForAdapterPosition(back).itemView.findViewById(R.id.calendarView), day);
        // Tapping a day closes the calendar screen at once.
        assertTrue(days.isFinishing());
        assertTrue(waitFor(() -> text(chartPage(w, 0), R.id.tv_date).equals(ymd)));
        // Only the one reading exists, so the day chart of that date has one point.
        assertEquals(1, chartPoints(chartPage(w, 0)));

        click(w.findViewById(R.id.lin_week));
        click(w.findViewById(R.id.img_rili));
        Activity weeks = follow(w);
        // Week label of the reading's day, as the week picker shows it.
        String span = HealthTabTest.weekOf(day, "MM.dd");
        RecyclerView groups = weeks.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> groups.getChildCount() > 0));
        View week = null;
        // Each group row holds an inner list of weeks; the search walks all groups until the week
        // labelled with span is found.
        for (int g = 0; g < groups.getChildCount() && week == null; g++) {
            RecyclerView inner = groups.getChildAt(g).findViewById(R.id.recyclerView);
            for (int i = 0; i < inner.getChildCount(); i++) {
                if (text(inner.getChildAt(i), R.id.tv_week).equals(span)) {
                    week = inner.getChildAt(i);
                }
            }
        }
        // A visible status mark tells the week has readings.
        assertEquals(View.VISIBLE, week.findViewById(R.id.img_status).getVisibility());
        click(week);
        // The week page then shows the same week in yyyy.MM.dd form.
        assertTrue(waitFor(() -> text(chartPage(w, 1), R.id.tv_date).equals(HealthTabTest.weekOf(day, "yyyy.MM.dd"))));
        assertEquals(1, chartPoints(chartPage(w, 1)));

        click(w.findViewById(R.id.lin_month));
        click(w.findViewById(R.id.img_rili));
        Activity years = follow(w);
        RecyclerView yearRows = years.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> yearRows.getAdapter().getItemCount() == 3));
        // Year rows count back from the current year; 0 or 1 here.
        int yearRow = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - day.get(java.util.Calendar.YEAR);
        yearRows.scrollToPosition(yearRow);
        HealthTabTest.frames(years, 50);
        RecyclerView monthGrid = yearRows.findViewHolderForAdapterPosition(yearRow).itemView.findViewById(R.id.recyclerView);
        // Months are in calendar order, so the zero-based MONTH is the child index in the year's
        // grid.
        View month = monthGrid.getChildAt(day.get(java.util.Calendar.MONTH));
        assertEquals(View.VISIBLE, month.findViewById(R.id.img_status).getVisibility());
        click(month);
        // The month page shows year and month, as in yyyy年MM月.
        assertTrue(waitFor(() -> text(chartPage(w, 2), R.id.tv_date).equals(new java.text.SimpleDateFormat("yyyy年MM月").format(day.getTime()))));
        assertEquals(1, chartPoints(chartPage(w, 2)));
    }

    /** D31: the help texts of blood pressure, oxygen, glucose, uric acid and lipids. */
    @Test
    public void helpTexts() throws Exception {
        verifiedUser("看说明");
        // Rows 3 to 7 are paired by index with titles, so both arrays must stay in the same order.
        int[] rows = {3, 4, 5, 6, 7};
        String[] titles = {"血压说明", "血氧说明", "血糖说明", "尿酸说明", "血脂说明"};
        for (int i = 0; i < rows.length; i++) {
            Activity x = openMetric(rows[i]);
            click(x.findViewById(R.id.img_help));
            Dialog d = ShadowDialog.getLatestDialog();
            // Each help icon opens a dialog whose title names the metric.
            assertEquals(titles[i], ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
            // The content is only checked to be more than 20 characters long, not for its wording.
            assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().length() > 20);
        }
    }

    /** D32 (not reachable: nothing opens the dialog): correcting a stored value in the Health tab's dialog. */
    @Test
    public void correctStoredValueInDialog() throws Exception {
        StandInBackend.User me = verifiedUser("改数据");
        // The reading returned here is the backend's own object, so a later update changes its
        // values in place.
        Model.Reading height = reading(me.userPk, "height", System.currentTimeMillis() - HOUR, "height", "170");
        MainActivity a = startApp();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // Row 0 shows the height value, 170, once the tab has loaded.
        assertTrue(waitFor(() -> rows.getChildCount() == 8 && text(rows.getChildAt(0), R.id.tv_data).equals("170")));
        com.example.commonapp.fragment.HealthNewFragment tab = null;
        // If several Health tab fragments exist, the last one found is used.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.commonapp.fragment.HealthNewFragment) {
                tab = (com.example.commonapp.fragment.HealthNewFragment) f;
            }
        }
        // showHealthDialog is private, so it is reached by reflection with its exact parameter
        // types.
        java.lang.reflect.Method open = tab.getClass().getDeclaredMethod("showHealthDialog", String.class, String.class, int.class);
        open.setAccessible(true);
        // Arguments: the metric name (height), its unit and row 0.
        open.invoke(tab, "身高", "cm", 0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("300");
        click(d.findViewById(R.id.btn_done));
        // The refusal is checked at once without waiting, so the toast is shown directly on the
        // tap.
        assertEquals("输入的数值不能大于250", toast());
        ((EditText) d.findViewById(R.id.et_input)).setText("171");
        click(d.findViewById(R.id.btn_done));
        // Success needs both the record time on screen and the backend's stored height changed to
        // 171.
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_record_time).getVisibility() == View.VISIBLE && "171".equals(height.values.get("height"))));
    }

    /** Someone else's values are refused unless the two share a family, are friends, or one added the other. */
    @Test
    public void othersValuesNeedARelation() throws Exception {
        // The stranger is made through addUser directly, with a 134 number built from the clock,
        // and is never logged in or verified.
        StandInBackend.User stranger = backend.addUser("134" + String.format("%08d", (int) (System.nanoTime() % 100000000)), "pwd123", "路人");
        reading(stranger.userPk, "height", System.currentTimeMillis() - HOUR, "height", "181");
        StandInBackend.User me = verifiedUser("好奇者");
        Intent intent = new Intent().putExtra("bodytype", "身高").putExtra("userpk", stranger.userPk);
        Activity h = Robolectric.buildActivity(com.example.commonapp.activity.HeightActivity.class, intent).setup().get();
        // Without a relation the screen shows the denial toast and keeps "--".
        assertTrue(waitFor(() -> toast().equals("无权查看该用户的数据")));
        assertEquals("--", text(h, R.id.tv_current));

        // Friendship is written straight into the backend, without the request and approval steps.
        backend.friends.add(me.userAccountPk, stranger.userAccountPk);
        // A new screen is needed, as the first one has already been denied and does not reload.
        Activity again = Robolectric.buildActivity(com.example.commonapp.activity.HeightActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> text(again, R.id.tv_current).equals("181")));
    }

    /** The glucose chart shows one kind at a time (fasting, before, after a meal), with that kind's low, high and mean. */
    @Test
    public void glucoseChartFiltersByKind() throws Exception {
        StandInBackend.User me = verifiedUser("分餐次");
        long now = System.currentTimeMillis();
        // Three readings: 5.5 fasting (status 0), then 8.1 and 7.5 after a meal (status 2).
        reading(me.userPk, "bloodGlucose", now - 3 * 60000, "bloodGlucose", "5.5", "status", "0");
        reading(me.userPk, "bloodGlucose", now - 2 * 60000, "bloodGlucose", "8.1", "status", "2");
        reading(me.userPk, "bloodGlucose", now - 60000, "bloodGlucose", "7.5", "status", "2");
        androidx.fragment.app.FragmentActivity x = openMetric(5);
        View day = chartPage(x, 0);
        // The day chart opens on the fasting kind: one point, and its low is 5.5.
        assertTrue(waitFor(() -> chartPoints(day) == 1));
        assertEquals("5.5", text(day, R.id.tv_low));
        // tv_three picks the after-meal kind.
        click(day.findViewById(R.id.tv_three));
        assertTrue(waitFor(() -> chartPoints(day) == 2));
        assertEquals("7.5", text(day, R.id.tv_low));
        assertEquals("8.1", text(day, R.id.tv_high));
        // The after-meal low 7.5, high 8.1 and mean (7.5 + 8.1) / 2 = 7.8.
        assertEquals("7.8", text(day, R.id.tv_middle));
    }

    /** The week chart has one point a day (the day's mean); with no height there is no BMI. */
    @Test
    public void weekChartAveragesEachDay() throws Exception {
        StandInBackend.User me = verifiedUser("周均值");
        long now = System.currentTimeMillis();
        reading(me.userPk, "weight", now - 2 * 60000, "bodyWeight", "60");
        reading(me.userPk, "weight", now - 60000, "bodyWeight", "62");
        androidx.fragment.app.FragmentActivity w = openMetric(1);
        // The day chart has one point for each reading, two here.
        assertTrue(waitFor(() -> chartPoints(chartPage(w, 0)) == 2));
        View week = chartPage(w, 1);
        assertTrue(waitFor(() -> chartPoints(week) == 1));
        // The week chart's one point is the day's mean, (60 + 62) / 2 = 61; its low, 60, comes
        // from the single readings, below that point.
        assertEquals("61", text(week, R.id.tv_middle));
        assertEquals("60", text(week, R.id.tv_low));
        // No height reading exists, so there is no BMI and its row is gone.
        assertEquals(View.GONE, w.findViewById(R.id.lin_bmi).getVisibility());
    }
}
