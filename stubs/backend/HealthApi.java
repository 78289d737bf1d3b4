// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Health tab and the body values: the selected person's latest temperature with its 24-hour
 * curve, a measurement by the thermometer (a plain stand-in for the device), the groups and
 * members to choose from, activity data, and the eight body values with their targets.
 *
 * <p>Everything is kept in {@code backend.readings} (Model.Reading), one reading per measurement:
 * <ul>
 * <li>{@code temperature}: values temperature (℃), and from the thermometer also batteryLevel
 * (0-100) and wearState (0 not worn, 1 worn, 2 weak signal); an optional status
 * (0 normal, 1 warning, 2 high) is used as it is;</li>
 * <li>body values, by the {@code type} the app sends (1-8): {@code height} (height cm),
 * {@code weight} (bodyWeight kg, bodyFatPercentage %), {@code heartRate} (heartRate, status
 * 0 normal / 1 resting / 2 exercise), {@code bloodOxygen} (bloodOxygen %), {@code bloodGlucose}
 * (bloodGlucose mmol/L, status 0 fasting / 1 before / 2 after a meal), {@code uricAcid} (uricAcid,
 * always μmol/L), {@code bloodPressure} (hypertension, hypotension mmHg), {@code bloodFat}
 * (totalCholesterol, triglycerides, ldl, hdl mmol/L, status); each may carry a remark;</li>
 * <li>activity, as the wristband would upload it: {@code steps} (steps, distance km, calories
 * kcal), {@code sleep} (deepSleep, lightSleep minutes), {@code sedentary} (minutes),
 * {@code activity} (minutes).</li>
 * </ul>
 * Targets (initial and target weight, glucose, uric acid and blood-pressure targets) are kept per
 * person here.
 */
class HealthApi {

    static final String[] BODY_KINDS = {null, "height", "weight", "heartRate", "bloodOxygen", "bloodGlucose",
            "uricAcid", "bloodPressure", "bloodFat"};
    /** The values of each body kind as the app sends them; the first is the one a calendar day shows. */
    static final String[][] BODY_VALUES = {null, {"height"}, {"bodyWeight", "bodyFatPercentage"}, {"heartRate"},
            {"bloodOxygen"}, {"bloodGlucose"}, {"uricAcid"}, {"hypotension", "hypertension"},
            {"totalCholesterol", "triglycerides", "ldl", "hdl"}};
    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;
    /** μmol/L per mg/dL of uric acid, as the app converts it. */
    static final double URIC_ACID_FACTOR = 59.48;

    static void install(final StandInBackend b) {
        final Map<String, Map<String, String>> targets = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

        // ---- Health tab ----
        b.open("healthFileDataV", call -> temperatureFile(b, call));
        b.on("twbTakeATestV", call -> {
            Model.Person person = person(b, call);
            Model.Reading last = latest(b, person.userPk, "temperature");
            // The thermometer answers only for someone who wears one, i.e. whose device has reported before.
            if (last == null) {
                return response(false);
            }
            Model.Reading reading = add(b, person.userPk, "temperature", System.currentTimeMillis());
            reading.values.putAll(last.values);
            reading.values.remove("status");
            return response(true);
        });
        b.on("showGroupList", call -> {
            Model.Person me = b.personOf(call.user);
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, Object> own = new LinkedHashMap<>();
            own.put("groupId", me.userPk);
            own.put("groupName", "个人组");
            own.put("groupImage", me.userAccountAvatar);
            own.put("groupType", "0");
            groups.add(own);
            for (Model.Family f : families(b, call.user)) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("groupId", f.familyPk);
                g.put("groupName", f.familyName);
                g.put("groupRemark", f.familyRemarks);
                g.put("groupImage", f.familyAvatar);
                g.put("groupType", "1");
                groups.add(g);
            }
            return groups;
        });
        b.on("showUserList", call -> {
            List<String> pks = new ArrayList<>();
            if (call.user.userPk.equals(call.str("groupId"))) {
                // the personal group: the user and the people the user added
                pks.add(call.user.userPk);
                synchronized (b.people) {
                    for (Model.Person p : b.people.values()) {
                        if (call.user.userAccountPk.equals(p.addedBy)) {
                            pks.add(p.userPk);
                        }
                    }
                }
            } else {
                Model.Family family = b.families.get(String.valueOf(call.str("groupId")));
                if (family == null || family.writtenOff || !families(b, call.user).contains(family)) {
                    throw new StandInBackend.Fault("1111", "家庭不存在");
                }
                pks.addAll(family.memberPks);
            }
            List<Map<String, Object>> members = new ArrayList<>();
            // The user comes first: the picker starts at the first member.
            if (pks.remove(call.user.userPk)) {
                pks.add(0, call.user.userPk);
            }
            for (String pk : pks) {
                Model.Person p = b.people.get(pk);
                if (p == null) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userPk", p.userPk);
                m.put("userName", name(p));
                m.put("userAvatar", p.userAccountAvatar);
                // 0 the user, 1 a person added without an account, 2 another account holder.
                m.put("userType", p.userPk.equals(call.user.userPk) ? "0" : p.userAccountPk == null ? "1" : "2");
                boolean bound = false;
                synchronized (b.devices) {
                    for (Model.Device d : b.devices.values()) {
                        bound |= p.userPk.equals(d.userPk);
                    }
                }
                m.put("bindingStatus", bound);
                members.add(m);
            }
            return members;
        });
        b.on("stepCount", call -> activity(b, call, 0));
        b.on("querySleepTime", call -> activity(b, call, 1));
        b.on("querySedentaryTime", call -> activity(b, call, 2));
        b.on("queryActivityDuration", call -> activity(b, call, 3));

        // ---- body values ----
        b.on("insertStatureData", call -> insert(b, call, 1));
        b.on("insertWeightData", call -> insert(b, call, 2));
        b.on("insertHeartRateData", call -> insert(b, call, 3));
        b.on("insertBloodOxygenData", call -> insert(b, call, 4));
        b.on("insertBloodGlucoseData", call -> insert(b, call, 5));
        b.on("insertUricAcidData", call -> insert(b, call, 6));
        b.on("insertBloodPressureData", call -> insert(b, call, 7));
        b.on("insertBloodFatData", call -> insert(b, call, 8));
        b.on("queryBodyData", call -> bodyData(b, call, targets));
        b.on("queryBodyDataByDate", call -> bodyDataByDate(b, call));
        b.on("queryBodyDataPage", call -> {
            Model.Person person = person(b, call);
            int type = type(call);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Model.Reading> readings = readings(b, person.userPk, BODY_KINDS[type], Long.MIN_VALUE, Long.MAX_VALUE);
            Collections.reverse(readings);
            for (Model.Reading r : readings) {
                Map<String, Object> row = new LinkedHashMap<String, Object>(r.values);
                row.put("id", r.id);
                row.put("userPk", r.userPk);
                row.put("uploadTime", String.valueOf(r.time));
                list.add(row);
            }
            return call.page(list);
        });
        b.on("queryBodyDataMonths", call -> bodyCalendar(b, call));
        b.on("updateWeightData", call -> setTargets(b, call, targets, "initialWeight", "targetWeight"));
        b.on("updateBloodGlucoseData", call -> {
            String range = call.str("targetBloodGlucose");
            String[] ends = range == null ? new String[0] : range.split("-");
            if (ends.length != 2 || number(ends[0]) == null || number(ends[1]) == null) {
                throw new StandInBackend.Fault("1111", "目标血糖格式不正确");
            }
            if (number(ends[0]) > number(ends[1])) {
                throw new StandInBackend.Fault("1111", "最低值不能高于最高值");
            }
            return setTargets(b, call, targets, "targetBloodGlucose");
        });
        b.on("updateUricAcidData", call -> {
            Model.Person person = person(b, call);
            Double min = number(call.str("minTargetUricAcid"));
            Double max = number(call.str("maxTargetUricAcid"));
            if (min == null || max == null) {
                throw new StandInBackend.Fault("1111", "请输入目标尿酸");
            }
            if (min > max) {
                throw new StandInBackend.Fault("1111", "最低值不能高于最高值");
            }
            // Kept in μmol/L; status "0" means the values came in mg/dL.
            boolean mg = "0".equals(call.str("status"));
            Map<String, String> t = targetsOf(targets, person.userPk);
            t.put("minTargetUricAcid", format(mg ? min * URIC_ACID_FACTOR : min));
            t.put("maxTargetUricAcid", format(mg ? max * URIC_ACID_FACTOR : max));
            return null;
        });
        b.on("updateBloodPressureData", call -> {
            Double high = number(call.str("targetHypertension"));
            Double low = number(call.str("targetHypotension"));
            if (high != null && low != null && high <= low) {
                throw new StandInBackend.Fault("1111", "收缩压不能低于舒张压");
            }
            return setTargets(b, call, targets, "targetHypertension", "targetHypotension");
        });
        b.on("modifyBodyData", call -> {
            Model.Person person = person(b, call);
            long now = System.currentTimeMillis();
            String[][] fields = {{"userStature", "height", "height"}, {"userWeight", "weight", "bodyWeight"},
                    {"bodyFat", "weight", "bodyFatPercentage"}, {"heartTate", "heartRate", "heartRate"},
                    {"bloodOxygen", "bloodOxygen", "bloodOxygen"}, {"bloodGlucose", "bloodGlucose", "bloodGlucose"},
                    {"lithicAcid", "uricAcid", "uricAcid"}, {"hypertension", "bloodPressure", "hypertension"},
                    {"hypotension", "bloodPressure", "hypotension"}, {"bloodFat", "bloodFat", "triglycerides"},
                    {"cholesterol", "bloodFat", "totalCholesterol"}};
            for (String[] f : fields) {
                String value = call.str(f[0]);
                if (value == null || value.isEmpty()) {
                    continue;
                }
                if (number(value) == null) {
                    throw new StandInBackend.Fault("1111", "数值不正确");
                }
                // A stored value is corrected in its latest reading; a value never stored starts a reading.
                Model.Reading r = latest(b, person.userPk, f[1]);
                if (r == null) {
                    r = add(b, person.userPk, f[1], now);
                }
                if (!value.equals(r.values.get(f[2]))) {
                    r.values.put(f[2], value);
                    r.values.put("updateTime", String.valueOf(now));
                }
            }
            Map<String, Object> report = physicalData(b, person.userPk);
            return report == null ? new LinkedHashMap<String, Object>() : report;
        });
    }

    // ---- Health tab ----

    private static Object temperatureFile(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Map<String, Object> file = new LinkedHashMap<>();
        // The tab reads these two without a null check.
        file.put("tempDataList", new ArrayList<Object>());
        file.put("temperatureStatus", "");
        file.put("userPk", "");
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        String greeting = hour < 11 ? "早上好" : hour < 13 ? "中午好" : hour < 18 ? "下午好" : "晚上好";
        if (call.user == null) {
            // Logged out: nobody's data, only the greeting.
            file.put("greetings", greeting);
            return file;
        }
        Model.Person person = person(b, call);
        file.put("userPk", person.userPk);
        file.put("greetings", greeting + "，" + name(person));
        Model.Reading last = latest(b, person.userPk, "temperature");
        if (last != null) {
            file.put("temperature", last.values.get("temperature"));
            file.put("temperatureStatus", temperatureStatus(person, last));
            file.put("uploadTime", String.valueOf(last.time));
            file.put("batteryLevel", last.values.get("batteryLevel"));
            file.put("wearState", last.values.get("wearState"));
        }
        List<Map<String, Object>> curve = new ArrayList<>();
        long to = System.currentTimeMillis();
        for (Model.Reading r : readings(b, person.userPk, "temperature", to - DAY, to + 1)) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("temp", r.values.get("temperature"));
            point.put("status", temperatureStatus(person, r));
            point.put("time", String.valueOf(r.time));
            curve.add(point);
        }
        file.put("tempDataList", curve);
        file.putAll(dayFigures(b, person.userPk, 0));
        file.put("userPhysicalData", physicalData(b, person.userPk));
        return file;
    }

    /** A day's wristband figures (0 today, -1 yesterday): steps, sleep hours, sedentary and activity minutes. */
    static Map<String, Object> dayFigures(StandInBackend b, String userPk, int offset) {
        long[] day = period(0, offset, null);
        Map<String, Object> figures = new LinkedHashMap<>();
        figures.put("stepNumber", format(sum(b, userPk, "steps", "steps", day[0], day[1])));
        figures.put("sleepTime", format(sleepMinutes(b, userPk, offset) / 60));
        figures.put("sedentaryTime", format(sum(b, userPk, "sedentary", "minutes", day[0], day[1])));
        figures.put("activityTime", format(sum(b, userPk, "activity", "minutes", day[0], day[1])));
        return figures;
    }

    /** The status a temperature reading shows: its own, or from the person's thresholds (RecordApi). */
    static String temperatureStatus(Model.Person person, Model.Reading r) {
        String status = r.values.get("status");
        if (status != null && !status.isEmpty()) {
            return status;
        }
        Double t = number(r.values.get("temperature"));
        if (t == null) {
            return "NO_TEMP";
        }
        return RecordApi.status(person, t);
    }

    /** The latest of each body value, as the Health tab's rows and HealthReportBean read them; null with none. */
    static Map<String, Object> physicalData(StandInBackend b, String userPk) {
        Map<String, Object> report = new LinkedHashMap<>();
        long updated = 0;
        String[][] fields = {{"userStature", "height", "height"}, {"userWeight", "weight", "bodyWeight"},
                {"bodyFat", "weight", "bodyFatPercentage"}, {"heartTate", "heartRate", "heartRate"},
                {"hypertension", "bloodPressure", "hypertension"}, {"hypotension", "bloodPressure", "hypotension"},
                {"bloodOxygen", "bloodOxygen", "bloodOxygen"}, {"bloodGlucose", "bloodGlucose", "bloodGlucose"},
                {"lithicAcid", "uricAcid", "uricAcid"}, {"bloodFat", "bloodFat", "triglycerides"},
                {"cholesterol", "bloodFat", "totalCholesterol"}};
        for (String[] f : fields) {
            Model.Reading r = latest(b, userPk, f[1]);
            if (r != null) {
                report.put(f[0], r.values.get(f[2]));
                updated = Math.max(updated, Math.max(r.time, r.values.containsKey("updateTime") ? Long.parseLong(r.values.get("updateTime")) : 0));
            }
        }
        if (report.isEmpty()) {
            return null;
        }
        report.put("userPk", userPk);
        report.put("recordPk", userPk);
        report.put("updateTime", String.valueOf(updated));
        return report;
    }

    /** stepCount, querySleepTime, querySedentaryTime, queryActivityDuration: kind 0-3 for a day, week or month. */
    private static Object activity(StandInBackend b, StandInBackend.Call call, int kind) throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        int timeType = call.integer("timeType", 0);
        int offset = Math.min(0, call.integer("timeStamp", 0));
        long[] p = period(timeType, offset, null);
        String pk = person.userPk;
        Map<String, Object> bean = new LinkedHashMap<>();
        List<Map<String, Object>> bars = new ArrayList<>();
        SimpleDateFormat md = new SimpleDateFormat("MM-dd", Locale.US);
        String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        if (timeType == 0) {
            // One bar an hour; sleep's day runs from 20:00 the evening before to 20:00.
            long start = kind == 1 ? p[0] - 4 * HOUR : p[0];
            for (int i = 0; i < 24; i++) {
                long from = start + i * HOUR;
                Map<String, Object> bar = new LinkedHashMap<>();
                if (kind == 1) {
                    bar.put("deepSleepTime", format(sum(b, pk, "sleep", "deepSleep", from, from + HOUR)));
                    bar.put("lightSleepTime", format(sum(b, pk, "sleep", "lightSleep", from, from + HOUR)));
                } else {
                    bar.put("data", format(sum(b, pk, ACTIVITY_KINDS[kind], ACTIVITY_VALUES[kind], from, from + HOUR)));
                }
                bar.put("time", String.format(Locale.US, "%02d:00", (kind == 1 ? 20 + i : i) % 24));
                bars.add(bar);
            }
        } else {
            // One bar a day, in hours for the durations.
            int i = 0;
            for (long from = p[0]; from < p[1]; from = nextDay(from), i++) {
                long to = nextDay(from);
                Map<String, Object> bar = new LinkedHashMap<>();
                if (kind == 1) {
                    bar.put("deepSleepTime", format(sum(b, pk, "sleep", "deepSleep", from - 4 * HOUR, to - 4 * HOUR) / 60));
                    bar.put("lightSleepTime", format(sum(b, pk, "sleep", "lightSleep", from - 4 * HOUR, to - 4 * HOUR) / 60));
                } else {
                    double v = sum(b, pk, ACTIVITY_KINDS[kind], ACTIVITY_VALUES[kind], from, to);
                    bar.put("data", format(kind == 0 ? v : v / 60));
                }
                bar.put("time", timeType == 1 ? weekDays[i % 7] : md.format(from));
                bar.put("displayTime", md.format(from));
                bars.add(bar);
            }
        }
        bean.put("exerciseList", bars);
        bean.put("statisticsTime", statisticsTime(timeType, p));
        // Totals: durations in minutes for a day and in hours for a week or a month (sleep always in hours).
        double unit = timeType == 0 ? 1 : 60;
        switch (kind) {
            case 0:
                bean.put("totalSteps", format(sum(b, pk, "steps", "steps", p[0], p[1])));
                bean.put("distance", format(sum(b, pk, "steps", "distance", p[0], p[1])));
                bean.put("calories", format(sum(b, pk, "steps", "calories", p[0], p[1])));
                break;
            case 1:
                double deep = sum(b, pk, "sleep", "deepSleep", p[0] - 4 * HOUR, p[1] - 4 * HOUR) / 60;
                double light = sum(b, pk, "sleep", "lightSleep", p[0] - 4 * HOUR, p[1] - 4 * HOUR) / 60;
                bean.put("sleepTime", format(deep + light));
                bean.put("deepSleepTime", format(deep));
                bean.put("lightSleepTime", format(light));
                break;
            case 2:
                bean.put("sedentaryTime", format(sum(b, pk, "sedentary", "minutes", p[0], p[1]) / unit));
                break;
            default:
                bean.put("totalActivity", format(sum(b, pk, "activity", "minutes", p[0], p[1]) / unit));
                break;
        }
        return bean;
    }

    static final String[] ACTIVITY_KINDS = {"steps", "sleep", "sedentary", "activity"};
    static final String[] ACTIVITY_VALUES = {"steps", null, "minutes", "minutes"};

    /** Minutes slept in the sleep day (20:00 to 20:00) ending today, offset by days. */
    private static double sleepMinutes(StandInBackend b, String userPk, int offset) {
        long[] day = period(0, offset, null);
        return sum(b, userPk, "sleep", "deepSleep", day[0] - 4 * HOUR, day[1] - 4 * HOUR)
                + sum(b, userPk, "sleep", "lightSleep", day[0] - 4 * HOUR, day[1] - 4 * HOUR);
    }

    // ---- body values ----

    private static Object insert(StandInBackend b, StandInBackend.Call call, int type) throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        long time;
        try {
            time = call.str("uploadTime") == null ? System.currentTimeMillis() : Long.parseLong(call.str("uploadTime"));
        } catch (NumberFormatException e) {
            throw new StandInBackend.Fault("1111", "时间格式不正确");
        }
        if (time > System.currentTimeMillis()) {
            throw new StandInBackend.Fault("1111", "不能选择未来时间");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < BODY_VALUES[type].length; i++) {
            String key = BODY_VALUES[type][i];
            String value = call.str(key);
            // Body fat is the one value that may be left out.
            if ((value == null || value.isEmpty()) && "bodyFatPercentage".equals(key)) {
                continue;
            }
            Double n = number(value);
            if (n == null || n <= 0) {
                throw new StandInBackend.Fault("1111", "请输入正确的数值");
            }
            // Uric acid is kept in μmol/L; status "0" means it came in mg/dL.
            values.put(key, type == 6 && "0".equals(call.str("status")) ? format(n * URIC_ACID_FACTOR) : value);
        }
        if (type == 7 && number(values.get("hypertension")) <= number(values.get("hypotension"))) {
            throw new StandInBackend.Fault("1111", "收缩压不能低于舒张压");
        }
        if (type == 3 || type == 5 || type == 8) {
            values.put("status", String.valueOf(call.integer("status", 0)));
        }
        String remark = call.str("remark");
        if (remark != null && !remark.isEmpty()) {
            values.put("remark", remark);
        }
        add(b, person.userPk, BODY_KINDS[type], time).values.putAll(values);
        return null;
    }

    private static Object bodyData(StandInBackend b, StandInBackend.Call call, Map<String, Map<String, String>> targets)
            throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        int type = type(call);
        String kind = BODY_KINDS[type];
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userPk", person.userPk);
        String[] sexAge = sexAndAge(person);
        bean.put("sex", sexAge[0]);
        bean.put("age", sexAge[1]);
        Model.Reading last = latest(b, person.userPk, kind);
        if (last != null) {
            bean.putAll(last.values);
            bean.put("uploadTime", String.valueOf(last.time));
        }
        Map<String, String> t = targetsOf(targets, person.userPk);
        switch (type) {
            case 1:
                List<Double> heights = new ArrayList<>();
                for (Model.Reading r : readings(b, person.userPk, kind, Long.MIN_VALUE, Long.MAX_VALUE)) {
                    heights.add(number(r.values.get("height")));
                }
                if (!heights.isEmpty()) {
                    Collections.sort(heights);
                    int n = heights.size();
                    bean.put("median", format(n % 2 == 1 ? heights.get(n / 2) : (heights.get(n / 2 - 1) + heights.get(n / 2)) / 2));
                    bean.put("intervalValue", format(heights.get(0)) + "-" + format(heights.get(n - 1)));
                }
                break;
            case 2:
                bean.put("initialWeight", t.get("initialWeight"));
                bean.put("targetWeight", t.get("targetWeight"));
                Model.Reading height = latest(b, person.userPk, "height");
                if (last != null && height != null) {
                    double m = number(height.values.get("height")) / 100;
                    double bmi = number(last.values.get("bodyWeight")) / (m * m);
                    bean.put("bmi", format(bmi));
                    bean.put("bmiType", bmi < 18.5 ? "0" : bmi < 24 ? "1" : bmi < 28 ? "2" : "3");
                }
                if (last != null && t.get("targetWeight") != null) {
                    bean.put("distanceTarget", format(Math.abs(number(last.values.get("bodyWeight")) - number(t.get("targetWeight")))));
                }
                break;
            case 5:
                bean.put("targetBloodGlucose", t.get("targetBloodGlucose"));
                if (last == null) {
                    bean.put("status", "");
                }
                break;
            case 6:
                bean.put("minTargetUricAcid", t.get("minTargetUricAcid"));
                bean.put("maxTargetUricAcid", t.get("maxTargetUricAcid"));
                break;
            case 7:
                bean.put("targetHypertension", t.get("targetHypertension"));
                bean.put("targetHypotension", t.get("targetHypotension"));
                break;
            default:
                break;
        }
        return bean;
    }

    /** The values of one day, week or month for a metric's chart, with its lowest, highest and mean. */
    private static Object bodyDataByDate(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        int type = type(call);
        int timeType = call.integer("timeType", 0);
        long[] p = period(timeType, Math.min(0, call.integer("timeStamp", 0)), call.str("localTime"));
        String status = type == 3 || type == 5 || type == 8 ? String.valueOf(call.integer("status", 0)) : null;
        List<Model.Reading> readings = new ArrayList<>();
        for (Model.Reading r : readings(b, person.userPk, BODY_KINDS[type], p[0], p[1])) {
            if (status == null || status.equals(r.values.get("status"))) {
                readings.add(r);
            }
        }
        String[] keys = BODY_VALUES[type];
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat md = new SimpleDateFormat("MM-dd", Locale.US);
        List<Map<String, Object>> points = new ArrayList<>();
        if (timeType == 0) {
            // Every reading of the day.
            for (Model.Reading r : readings) {
                points.add(point(type, keys, Collections.singletonList(r), hm.format(r.time)));
            }
        } else {
            // A day's mean for each day with readings.
            for (long from = p[0]; from < p[1]; from = nextDay(from)) {
                List<Model.Reading> day = new ArrayList<>();
                for (Model.Reading r : readings) {
                    if (r.time >= from && r.time < nextDay(from)) {
                        day.add(r);
                    }
                }
                if (!day.isEmpty()) {
                    points.add(point(type, keys, day, md.format(from)));
                }
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("exerciseList", points);
        bean.put("statisticsTime", statisticsTime(timeType, p));
        bean.put("timeStamp", offsetOf(timeType, p[0]));
        String[][] names = {null, null, {"minimumWeight", "highestWeight", "averageWeight"}, {"minHeartRate", "maxHeartRate", null},
                {"minBloodOxygen", "maxBloodOxygen", "averageBloodOxygen"}, {"minBloodGlucose", "maxBloodGlucose", "averageBloodGlucose"},
                {"minUricAcid", "maxUricAcid", "averageUricAcid"}, {"minHypotension", "maxHypotension", null}, null};
        if (names[type] != null && !readings.isEmpty()) {
            stats(bean, readings, keys[0], names[type]);
            if (type == 7) {
                stats(bean, readings, "hypertension", new String[]{"minHypertension", "maxHypertension", null});
            }
        }
        return bean;
    }

    private static Map<String, Object> point(int type, String[] keys, List<Model.Reading> readings, String time) {
        Map<String, Object> point = new LinkedHashMap<>();
        for (String key : keys) {
            Double mean = mean(readings, key);
            if (mean != null) {
                point.put(key, format(mean));
            }
        }
        if (type == 7) {
            point.put("minData", point.get("hypotension"));
            point.put("maxData", point.get("hypertension"));
        } else {
            point.put("data", point.get(keys[0]));
        }
        point.put("time", time);
        point.put("displayTime", time);
        return point;
    }

    private static void stats(Map<String, Object> bean, List<Model.Reading> readings, String key, String[] names) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Model.Reading r : readings) {
            double v = number(r.values.get(key));
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        bean.put(names[0], format(min));
        bean.put(names[1], format(max));
        if (names[2] != null) {
            bean.put(names[2], format(mean(readings, key)));
        }
    }

    /** queryBodyDataMonths: the days (0), weeks (1) or months (2) that hold readings of a metric. */
    private static Object bodyCalendar(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        int type = type(call);
        int timeType = call.integer("timeType", 0);
        List<Model.Reading> readings = readings(b, person.userPk, BODY_KINDS[type], Long.MIN_VALUE, Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM", Locale.US);
        SimpleDateFormat md = new SimpleDateFormat("MM.dd", Locale.US);
        SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月", Locale.US);
        if (timeType == 0) {
            // Each day's latest value.
            Map<String, Model.Reading> days = new LinkedHashMap<>();
            for (Model.Reading r : readings) {
                days.put(ymd.format(r.time), r);
            }
            for (Map.Entry<String, Model.Reading> e : days.entrySet()) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("dateTime", e.getKey());
                String[] keys = BODY_VALUES[type];
                day.put("temperatureStatus", type == 7 ? e.getValue().values.get(keys[0]) + "/" + e.getValue().values.get(keys[1])
                        : e.getValue().values.get(keys[0]));
                list.add(day);
            }
        } else if (timeType == 1) {
            // The weeks (Monday to Sunday) starting in this month and the two before, newest month first.
            long thisWeek = period(1, 0, null)[0];
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(period(2, 0, null)[0]);
            for (int m = 0; m < 3; m++) {
                long monthStart = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                long monthEnd = c.getTimeInMillis();
                c.add(Calendar.MONTH, -2);
                for (long w = period(1, 0, ymd.format(monthStart))[0]; w < monthEnd && w <= thisWeek; w = period(1, 0, ymd.format(w + 8 * DAY))[0]) {
                    if (w < monthStart) {
                        continue;
                    }
                    long end = period(1, 0, ymd.format(w))[1];
                    boolean any = false;
                    for (Model.Reading r : readings) {
                        any |= r.time >= w && r.time < end;
                    }
                    Map<String, Object> week = new LinkedHashMap<>();
                    week.put("remark", month.format(monthStart));
                    week.put("dateTime", md.format(w) + "-" + md.format(end - 1));
                    week.put("temperatureStatus", any ? "1" : "0");
                    week.put("value", ymd.format(w));
                    list.add(week);
                }
            }
        } else {
            List<String> months = new ArrayList<>();
            for (Model.Reading r : readings) {
                if (!months.contains(ym.format(r.time))) {
                    months.add(ym.format(r.time));
                }
            }
            for (String m : months) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("dateTime", m);
                list.add(entry);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("temperatureStatusList", list);
        return bean;
    }

    private static Object setTargets(StandInBackend b, StandInBackend.Call call, Map<String, Map<String, String>> targets, String... keys)
            throws StandInBackend.Fault {
        Model.Person person = person(b, call);
        for (String key : keys) {
            String value = call.str(key);
            if (value == null || value.isEmpty() || (!key.equals("targetBloodGlucose") && number(value) == null)) {
                throw new StandInBackend.Fault("1111", "请输入正确的数值");
            }
        }
        Map<String, String> t = targetsOf(targets, person.userPk);
        for (String key : keys) {
            t.put(key, call.str(key));
        }
        return null;
    }

    private static Map<String, String> targetsOf(Map<String, Map<String, String>> targets, String userPk) {
        synchronized (targets) {
            Map<String, String> t = targets.get(userPk);
            if (t == null) {
                t = new HashMap<>();
                targets.put(userPk, t);
            }
            return t;
        }
    }

    // ---- people ----

    /** The person a call is about: its userPk, or the caller when empty; only someone the caller may see. */
    static Model.Person person(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        String pk = call.str("userPk");
        Model.Person me = b.personOf(call.user);
        if (pk == null || pk.isEmpty() || pk.equals(me.userPk)) {
            return me;
        }
        Model.Person p = b.people.get(pk);
        if (p == null) {
            throw new StandInBackend.Fault("1111", "用户不存在");
        }
        if (call.user.userAccountPk.equals(p.addedBy)
                || (p.userAccountPk != null && b.friends.are(call.user.userAccountPk, p.userAccountPk))) {
            return p;
        }
        for (Model.Family f : families(b, call.user)) {
            if (f.memberPks.contains(pk)) {
                return p;
            }
        }
        throw new StandInBackend.Fault("1111", "无权查看该用户的数据");
    }

    /** The families the user belongs to or created, oldest first. */
    static List<Model.Family> families(StandInBackend b, StandInBackend.User user) {
        List<Model.Family> list = new ArrayList<>();
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                if (!f.writtenOff && (f.memberPks.contains(user.userPk) || user.userAccountPk.equals(f.creatorAccountPk))) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    static String name(Model.Person p) {
        return p.userNickName != null && !p.userNickName.isEmpty() ? p.userNickName : p.userRealName;
    }

    /** Sex ("1" male, "0" female) and age from the identity card, else the stated gender; "" where unknown. */
    static String[] sexAndAge(Model.Person p) {
        String sex = p.userGender == null ? "" : p.userGender;
        String age = "";
        String id = p.userIdentityCard;
        if (id != null && id.length() == 18) {
            try {
                Calendar birth = Calendar.getInstance();
                birth.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(id.substring(6, 14)));
                Calendar now = Calendar.getInstance();
                int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                    years--;
                }
                age = String.valueOf(years);
                if (sex.isEmpty()) {
                    sex = (id.charAt(16) - '0') % 2 == 1 ? "1" : "0";
                }
            } catch (ParseException | NumberFormatException e) {
                // not a valid card: age stays unknown
            }
        }
        return new String[]{sex, age};
    }

    // ---- readings ----

    static Model.Reading add(StandInBackend b, String userPk, String kind, long time) {
        Model.Reading r = new Model.Reading();
        r.id = b.newId();
        r.userPk = userPk;
        r.kind = kind;
        r.time = time;
        // Kept oldest first.
        synchronized (b.readings) {
            int i = b.readings.size();
            while (i > 0 && b.readings.get(i - 1).time > time) {
                i--;
            }
            b.readings.add(i, r);
        }
        return r;
    }

    /** A person's readings of a kind in [from, to), oldest first. */
    static List<Model.Reading> readings(StandInBackend b, String userPk, String kind, long from, long to) {
        List<Model.Reading> list = new ArrayList<>();
        synchronized (b.readings) {
            for (Model.Reading r : b.readings) {
                if (r.userPk.equals(userPk) && kind.equals(r.kind) && r.time >= from && r.time < to) {
                    list.add(r);
                }
            }
        }
        list.sort((x, y) -> Long.compare(x.time, y.time));
        return list;
    }

    static Model.Reading latest(StandInBackend b, String userPk, String kind) {
        List<Model.Reading> list = readings(b, userPk, kind, Long.MIN_VALUE, Long.MAX_VALUE);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static double sum(StandInBackend b, String userPk, String kind, String key, long from, long to) {
        double sum = 0;
        for (Model.Reading r : readings(b, userPk, kind, from, to)) {
            Double v = number(r.values.get(key));
            sum += v == null ? 0 : v;
        }
        return sum;
    }

    static Double mean(List<Model.Reading> readings, String key) {
        double sum = 0;
        int n = 0;
        for (Model.Reading r : readings) {
            Double v = number(r.values.get(key));
            if (v != null) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? null : sum / n;
    }

    // ---- periods ----

    /**
     * [start, end) of a day (0), a Monday-to-Sunday week (1) or a month (2): the one holding the date
     * "yyyy-MM-dd" when given, else the current one moved by offset periods.
     */
    static long[] period(int timeType, int offset, String date) {
        Calendar c = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            } catch (ParseException e) {
                // an unreadable date shows the current period
            }
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int field;
        if (timeType == 1) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
            c.add(Calendar.WEEK_OF_YEAR, offset);
            field = Calendar.WEEK_OF_YEAR;
        } else if (timeType == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, offset);
            field = Calendar.MONTH;
        } else {
            c.add(Calendar.DAY_OF_MONTH, offset);
            field = Calendar.DAY_OF_MONTH;
        }
        long start = c.getTimeInMillis();
        c.add(field, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    /** How many periods before the current one the period starting at start lies (0 or negative). */
    static int offsetOf(int timeType, long start) {
        int offset = 0;
        while (period(timeType, offset, null)[0] > start && offset > -1200) {
            offset--;
        }
        return offset;
    }

    static String statisticsTime(int timeType, long[] p) {
        if (timeType == 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(p[0]);
        }
        if (timeType == 1) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
            return f.format(p[0]) + "-" + f.format(p[1] - 1);
        }
        return new SimpleDateFormat("yyyy年MM月", Locale.US).format(p[0]);
    }

    static long nextDay(long dayStart) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    // ---- values ----

    private static int type(StandInBackend.Call call) throws StandInBackend.Fault {
        int type = call.integer("type", 0);
        if (type < 1 || type > 8) {
            throw new StandInBackend.Fault("1111", "未知的健康数据类型");
        }
        return type;
    }

    static Double number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String format(double v) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(v);
    }

    private static Map<String, Object> response(Object value) {
        return StandInBackend.response(value);
    }
}
