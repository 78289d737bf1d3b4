// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
// Health records, reports, temperature lists and thresholds, route, sedentary reminders.
// Everything is computed from the stored readings (Model.Reading; temperature readings have kind "temperature"
// and the value "temperature" in ℃; body values are read by the field names the app sends them with) and from
// the settings kept here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RecordApi {

    static final String DEFAULT_WARN = "37.3";
    static final String DEFAULT_HIGH = "38.0";

    /** The threshold choices offered: warning 37.0–38.0 ℃ and high 37.3–39.0 ℃, by 0.1. */
    static final List<String> WARN_CHOICES = range(370, 380);
    static final List<String> HIGH_CHOICES = range(373, 390);

    /** Report frequencies by temperature state ("0" normal, "1" warning, "2" high): shown value, value sent. */
    static final String[][][] FREQUENCIES = {
            {{"1", "0060"}, {"2", "0120"}, {"4", "0240"}},
            {{"10", "0010"}, {"20", "0020"}, {"30", "0030"}},
            {{"5", "0005"}, {"10", "0010"}, {"15", "0015"}}};

    static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Sedentary reminder intervals: value sent, shown. */
    static final String[][] SIT_INTERVALS = {{"30", "30分钟"}, {"60", "60分钟"}, {"90", "90分钟"}, {"120", "120分钟"}};

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("MM-dd HH:mm");

    private final StandInBackend b;
    /** Report frequencies per person: [normal, normalSend, warning, warningSend, high, highSend, createTime]. */
    private final Map<String, String[]> frequencies = Collections.synchronizedMap(new HashMap<String, String[]>());
    /** Medical history per person: condition id to its remark. */
    private final Map<String, Map<String, String>> conditions = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** Sedentary reminders per person. */
    private final Map<String, SitSetting> sitSettings = Collections.synchronizedMap(new HashMap<String, SitSetting>());
    /** Reports shared, by share id. */
    final Map<String, JsonObject> sharedReports = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    private final Condition catalogue = catalogue();

    static class SitSetting {
        final Set<String> weeks = new LinkedHashSet<>(Arrays.asList("1", "2", "3", "4", "5"));
        final List<String[]> times = new ArrayList<>(Arrays.asList(new String[]{"09:00", "12:00"}, new String[]{"14:00", "18:00"}));
        String interval = "60";
    }

    private RecordApi(StandInBackend b) {
        this.b = b;
    }

    static void install(final StandInBackend b) {
        final RecordApi api = new RecordApi(b);
        b.on("electronicHealthFileQueryUser", call -> api.recordUsers(call));
        b.on("electronicHealthFile", call -> api.record(call));
        b.on("getHistoricalConditions", call -> api.conditions(call));
        b.on("getHistoricalConditionsByParentId", call -> api.conditionOptions(call));
        b.on("saveHistoricalConditionsUser", call -> api.saveConditions(call));
        b.on("healthReport", call -> api.report(call));
        b.on("shareHealthReport", call -> api.share(call));
        b.on("healthReportHistory", call -> api.reportHistory(call));
        b.on("selectTemperatureSetList", call -> api.thresholdChoices());
        b.on("selectUserHistoricalData", call -> api.tempSetting(call));
        b.on("selectReportTimeSetList", call -> api.frequencyChoices());
        b.on("temperatureMeasurementFrequencySetting", call -> api.saveTempSetting(call));
        b.on("showTempListByUser", call -> api.dayList(call));
        b.on("queryUserTemperatureStatusForThreeMonths", call -> api.calendar(call));
        b.on("queryActionTrack", call -> api.route(call));
        b.on("querySedentaryTimeSetUpByUserPk", call -> api.sitSetting(call));
        b.on("sedentaryTimeSetUp", call -> api.saveSitSetting(call));
        b.on("getDateAndWeekCollection", call -> api.pastWeek());
        b.on("showTempList", call -> api.dashboard(call, true));
        b.on("showTempListByLineChar", call -> api.dashboard(call, false));
        b.on("takeATest", call -> api.takeATest(call));
        b.on("healthFile", call -> api.healthFile(call));
    }

    // ---- people ----

    /** The person a call names by userPk ("" or none: the caller), if the caller may see them. */
    private Model.Person target(StandInBackend.Call call) throws StandInBackend.Fault {
        String pk = call.str("userPk");
        Model.Person p = pk == null || pk.isEmpty() ? b.personOf(call.user) : b.people.get(pk);
        if (p == null || !visible(call.user, p)) {
            throw new StandInBackend.Fault("1111", "没有该用户的数据");
        }
        return p;
    }

    /** The caller, people the caller added, and people in a family with the caller. */
    private boolean visible(StandInBackend.User user, Model.Person p) {
        return user.userPk.equals(p.userPk) || user.userAccountPk.equals(p.addedBy) || inFamilyWith(user, p.userPk);
    }

    private boolean inFamilyWith(StandInBackend.User user, String userPk) {
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                boolean mine = user.userAccountPk.equals(f.creatorAccountPk) || f.memberPks.contains(user.userPk);
                boolean theirs = f.memberPks.contains(userPk) || userPk.equals(creatorPk(f));
                if (!f.writtenOff && mine && theirs) {
                    return true;
                }
            }
        }
        return false;
    }

    private String creatorPk(Model.Family f) {
        StandInBackend.User creator = f.creatorAccountPk == null ? null : b.users.get(f.creatorAccountPk);
        return creator == null ? null : creator.userPk;
    }

    /** Everyone with a record the caller sees: the caller, the people the caller added, family members. */
    private List<Model.Person> recordPeople(StandInBackend.User user) {
        Set<String> pks = new LinkedHashSet<>();
        pks.add(user.userPk);
        synchronized (b.people) {
            for (Model.Person p : b.people.values()) {
                if (user.userAccountPk.equals(p.addedBy)) {
                    pks.add(p.userPk);
                }
            }
        }
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                if (!f.writtenOff && (user.userAccountPk.equals(f.creatorAccountPk) || f.memberPks.contains(user.userPk))) {
                    pks.addAll(f.memberPks);
                }
            }
        }
        List<Model.Person> list = new ArrayList<>();
        for (String pk : pks) {
            Model.Person p = b.people.get(pk);
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    // ---- readings ----

    /** The person's readings at or before the time, oldest first (all kinds). */
    private List<Model.Reading> readings(String userPk, long until) {
        List<Model.Reading> list = new ArrayList<>();
        synchronized (b.readings) {
            for (Model.Reading r : b.readings) {
                if (userPk.equals(r.userPk) && r.time <= until) {
                    list.add(r);
                }
            }
        }
        Collections.sort(list, (x, y) -> Long.compare(x.time, y.time));
        return list;
    }

    private static boolean isTemperature(Model.Reading r) {
        return "temperature".equals(r.kind) && r.values.get("temperature") != null;
    }

    /** Temperature readings of the person in [from, to), oldest first. */
    private List<Model.Reading> temperatures(String userPk, long from, long to) {
        List<Model.Reading> list = new ArrayList<>();
        for (Model.Reading r : readings(userPk, to - 1)) {
            if (r.time >= from && isTemperature(r)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The newest reading up to the time that carries the value. */
    private static Model.Reading latest(List<Model.Reading> readings, String key) {
        for (int i = readings.size() - 1; i >= 0; i--) {
            String v = readings.get(i).values.get(key);
            if (v != null && !v.isEmpty()) {
                return readings.get(i);
            }
        }
        return null;
    }

    private static String value(List<Model.Reading> readings, String key) {
        Model.Reading r = latest(readings, key);
        return r == null ? null : r.values.get(key);
    }

    private static double temp(Model.Reading r) {
        return Double.parseDouble(r.values.get("temperature"));
    }

    private static String format(double t) {
        return new DecimalFormat("0.0").format(t);
    }

    // ---- thresholds ----

    static String warnOf(Model.Person p) {
        return p.warnTemperature == null ? DEFAULT_WARN : p.warnTemperature;
    }

    static String highOf(Model.Person p) {
        return p.highTemperature == null ? DEFAULT_HIGH : p.highTemperature;
    }

    /** A temperature's state for the person: "2" high, "1" warning, "3" low (under 35 ℃), "0" normal. */
    static String status(Model.Person p, double t) {
        if (t >= Double.parseDouble(highOf(p))) {
            return "2";
        }
        if (t >= Double.parseDouble(warnOf(p))) {
            return "1";
        }
        return t < 35 ? "3" : "0";
    }

    /** The worse of two states: high over warning over the rest. */
    private static String worse(String a, String b) {
        return rank(b) > rank(a) ? b : a;
    }

    private static int rank(String s) {
        return "2".equals(s) ? 3 : "1".equals(s) ? 2 : s == null ? 0 : 1;
    }

    // ---- days ----

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static LocalDate dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long start(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The day a call names: localTime "yyyy-MM-dd" if given, else timeStamp days from today (0 = today). */
    private static LocalDate dayOf(StandInBackend.Call call) throws StandInBackend.Fault {
        String local = call.str("localTime");
        LocalDate day;
        try {
            day = local != null && !local.isEmpty() ? LocalDate.parse(local, DAY) : today().plusDays(call.integer("timeStamp", 0));
        } catch (RuntimeException e) {
            throw new StandInBackend.Fault("1111", "日期格式不正确");
        }
        if (day.isAfter(today())) {
            throw new StandInBackend.Fault("1111", "还没有这一天的数据");
        }
        return day;
    }

    // ---- records and reports ----

    private static String age(Model.Person p, LocalDate on) {
        String id = p.userIdentityCard;
        if (id == null || id.length() != 18) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return String.valueOf(ChronoUnit.YEARS.between(birth, on));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String gender(Model.Person p) {
        if (p.userGender != null || p.userIdentityCard == null || p.userIdentityCard.length() != 18) {
            return p.userGender;
        }
        return (p.userIdentityCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    /** The person's values as of the time, in HealthReportBean's fields. */
    private Map<String, Object> values(Model.Person p, long until) {
        List<Model.Reading> rs = readings(p.userPk, until);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPk", p.userPk);
        m.put("userNickName", p.userNickName);
        m.put("userRealName", p.userRealName);
        m.put("userAccountAvatar", p.userAccountAvatar);
        m.put("userGender", gender(p));
        m.put("age", age(p, until == Long.MAX_VALUE ? today() : dayOf(until)));
        String height = value(rs, "height");
        String weight = value(rs, "bodyWeight");
        m.put("userStature", height);
        m.put("userWeight", weight);
        String bmi = null;
        String bmiType = null;
        if (height != null && weight != null) {
            double h = Double.parseDouble(height) / 100;
            double v = Double.parseDouble(weight) / (h * h);
            bmi = format(v);
            bmiType = v < 18.5 ? "0" : v < 24 ? "1" : v < 28 ? "2" : "3";
        }
        m.put("bmi", bmi);
        // No bmi: no type either (the report shows no BMI class then).
        m.put("bmiType", bmiType);
        m.put("heartTate", value(rs, "heartRate"));
        m.put("hypertension", value(rs, "hypertension"));
        m.put("hypotension", value(rs, "hypotension"));
        m.put("bloodOxygen", value(rs, "bloodOxygen"));
        m.put("bloodGlucose", value(rs, "bloodGlucose"));
        m.put("lithicAcid", value(rs, "uricAcid"));
        m.put("bodyFat", value(rs, "bodyFatPercentage"));
        m.put("bloodFat", value(rs, "triglycerides"));
        m.put("cholesterol", value(rs, "totalCholesterol"));
        m.putAll(HealthApi.dayFigures(b, p.userPk, until == Long.MAX_VALUE ? 0 : (int) ChronoUnit.DAYS.between(today(), dayOf(until))));
        m.put("temperature", value(rs, "temperature"));
        m.put("uploadTime", rs.isEmpty() ? null : String.valueOf(rs.get(rs.size() - 1).time));
        return m;
    }

    private Object recordUsers(StandInBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Person p : recordPeople(call.user)) {
            list.add(values(p, Long.MAX_VALUE));
        }
        return list;
    }

    private Object record(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        Map<String, Object> m = values(p, Long.MAX_VALUE);
        // The chart: the temperatures of the last seven days, and the highest of them.
        List<Map<String, Object>> points = new ArrayList<>();
        Double highest = null;
        for (Model.Reading r : temperatures(p.userPk, start(today().minusDays(6)), Long.MAX_VALUE)) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("data", format(temp(r)));
            point.put("time", Instant.ofEpochMilli(r.time).atZone(ZoneId.systemDefault()).format(LABEL));
            point.put("status", status(p, temp(r)));
            points.add(point);
            highest = highest == null ? temp(r) : Math.max(highest, temp(r));
        }
        m.put("tempDataList", points);
        m.put("highestTemperature", highest == null ? null : format(highest));
        return m;
    }

    private Object report(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        String local = call.str("localTime");
        long until = Long.MAX_VALUE;
        if (local != null && !local.isEmpty()) {
            try {
                until = start(LocalDate.parse(local, DAY).plusDays(1)) - 1;
            } catch (RuntimeException e) {
                throw new StandInBackend.Fault("1111", "日期格式不正确");
            }
            if (!reportDays(p).contains(local)) {
                throw new StandInBackend.Fault("1111", "这一天没有健康报告");
            }
        }
        return values(p, until);
    }

    /** The days with readings of the person, newest first: one report each. */
    private List<String> reportDays(Model.Person p) {
        Set<String> days = new LinkedHashSet<>();
        List<Model.Reading> rs = readings(p.userPk, Long.MAX_VALUE);
        for (int i = rs.size() - 1; i >= 0; i--) {
            days.add(dayOf(rs.get(i).time).format(DAY));
        }
        return new ArrayList<>(days);
    }

    private Object reportHistory(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPk", p.userPk);
        m.put("userNickName", p.userNickName);
        m.put("userAccountAvatar", p.userAccountAvatar);
        m.put("localTime", reportDays(p));
        return m;
    }

    private Object share(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        String id = b.newId();
        sharedReports.put(id, call.body);
        Map<String, Object> m = new LinkedHashMap<>();
        String name = call.str("userNickName") == null ? p.userNickName : call.str("userNickName");
        m.put("title", name + "的健康报告");
        m.put("imgUrl", p.userAccountAvatar);
        m.put("url", "https://share.example/healthReport/" + id);
        return m;
    }

    private Object healthFile(StandInBackend.Call call) {
        Model.Person p = b.personOf(call.user);
        Map<String, Object> all = values(p, Long.MAX_VALUE);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"temperature", "stepNumber", "sleepTime", "sedentaryTime", "activityTime", "uploadTime"}) {
            m.put(key, all.get(key));
        }
        return m;
    }

    // ---- medical history ----

    /** A condition: a category, an option, or an option's row of choices. */
    static class Condition {
        final String id;
        final String name;
        boolean multilayer;
        boolean none;
        boolean withRemark;
        final List<Condition> children = new ArrayList<>();

        Condition(String id, String name) {
            this.id = id;
            this.name = name;
        }

        Condition add(Condition c) {
            children.add(c);
            return c;
        }

        Condition find(String id) {
            if (this.id.equals(id)) {
                return this;
            }
            for (Condition c : children) {
                Condition f = c.find(id);
                if (f != null) {
                    return f;
                }
            }
            return null;
        }
    }

    private static Condition catalogue() {
        Condition root = new Condition("0", "root");
        Condition smoke = root.add(new Condition("100", "吸烟情况"));
        smoke.multilayer = true;
        Condition smoking = smoke.add(new Condition("110", "吸烟"));
        choices(smoking.add(new Condition("111", "每日吸烟量")), "112", "1-5支", "6-10支", "11-20支", "20支以上");
        choices(smoking.add(new Condition("120", "烟龄")), "121", "1年以下", "1-5年", "5-10年", "10年以上");
        Condition quit = smoke.add(new Condition("130", "已戒烟"));
        choices(quit.add(new Condition("131", "戒烟时长")), "132", "1年以下", "1-5年", "5年以上");
        smoke.add(new Condition("140", "从不吸烟"));
        Condition drink = root.add(new Condition("200", "饮酒情况"));
        drink.multilayer = true;
        Condition drinking = drink.add(new Condition("210", "饮酒"));
        choices(drinking.add(new Condition("211", "饮酒频率")), "212", "偶尔", "每周1-3次", "每天");
        drink.add(new Condition("220", "从不饮酒"));
        flat(root.add(new Condition("300", "既往病史")), "30", "高血压", "糖尿病", "心脏病", "哮喘");
        flat(root.add(new Condition("400", "过敏史")), "40", "青霉素", "磺胺", "海鲜", "花粉");
        flat(root.add(new Condition("500", "家族病史")), "50", "高血压", "糖尿病", "肿瘤");
        return root;
    }

    private static void choices(Condition row, String idPrefix, String... names) {
        for (int i = 0; i < names.length; i++) {
            row.add(new Condition(idPrefix + i, names[i]));
        }
    }

    /** A category of tags: "无" (clears the others), the names, and "其他" with a remark. */
    private static void flat(Condition category, String idPrefix, String... names) {
        category.add(new Condition(idPrefix + "8", "无")).none = true;
        for (int i = 0; i < names.length; i++) {
            category.add(new Condition(idPrefix + (i + 1), names[i]));
        }
        category.add(new Condition(idPrefix + "9", "其他")).withRemark = true;
    }

    private Map<String, String> chosen(Model.Person p) {
        Map<String, String> m = conditions.get(p.userPk);
        return m == null ? new HashMap<String, String>() : m;
    }

    /** A condition as HealthReportBean; depth levels of children below it. */
    private Map<String, Object> node(Condition c, Map<String, String> chosen, String title, int depth) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("title", title);
        m.put("whetherMultilayer", c.multilayer ? "Y" : "N");
        m.put("multipleChoice", "N");
        m.put("notAvailable", c.none ? "Y" : "N");
        m.put("remarkStatus", c.withRemark ? "Y" : "N");
        m.put("whetherSelected", chosen.containsKey(c.id) ? "Y" : "N");
        m.put("remark", chosen.get(c.id));
        List<Map<String, Object>> children = new ArrayList<>();
        if (depth > 0) {
            for (Condition child : c.children) {
                children.add(node(child, chosen, c.name, depth - 1));
            }
        }
        m.put("children", children);
        return m;
    }

    private Object conditions(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        Map<String, String> chosen = chosen(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Condition category : catalogue.children) {
            Map<String, Object> m = node(category, chosen, null, 1);
            // A category's remark: what was chosen under it.
            for (Condition option : category.children) {
                if (category.multilayer && chosen.containsKey(option.id)) {
                    m.put("remark", chosen.get(option.id));
                }
            }
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("children", list);
        return m;
    }

    private Object conditionOptions(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        Condition category = catalogue.find(call.str("historicalConditionsId"));
        if (category == null || !category.multilayer) {
            throw new StandInBackend.Fault("1111", "没有该选项");
        }
        Map<String, Object> m = node(category, chosen(p), null, 3);
        return m;
    }

    private Object saveConditions(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        Map<String, String> chosen = new LinkedHashMap<>();
        JsonElement list = call.body.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = o.has("historicalConditionsId") && !o.get("historicalConditionsId").isJsonNull()
                        ? o.get("historicalConditionsId").getAsString() : null;
                Condition c = id == null ? null : catalogue.find(id);
                if (c == null || catalogue.children.contains(c)) {
                    throw new StandInBackend.Fault("1111", "没有该选项");
                }
                chosen.put(id, o.has("remark") && !o.get("remark").isJsonNull() ? o.get("remark").getAsString() : null);
            }
        }
        conditions.put(p.userPk, chosen);
        return null;
    }

    // ---- thresholds and report frequencies ----

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i / 10 + "." + i % 10);
        }
        return list;
    }

    private Object thresholdChoices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String t : WARN_CHOICES) {
            list.add(choice("1", t));
        }
        for (String t : HIGH_CHOICES) {
            list.add(choice("2", t));
        }
        return list;
    }

    private static Map<String, Object> choice(String status, String t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("twbTemperature", t);
        return m;
    }

    private Object frequencyChoices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int s = 0; s < FREQUENCIES.length; s++) {
            for (String[] f : FREQUENCIES[s]) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("animalHeatStatus", String.valueOf(s));
                m.put("twbFrequency", f[0]);
                m.put("twbFrequencySend", f[1]);
                list.add(m);
            }
        }
        return list;
    }

    private String[] frequenciesOf(Model.Person p) {
        String[] f = frequencies.get(p.userPk);
        if (f == null) {
            f = new String[]{FREQUENCIES[0][0][0], FREQUENCIES[0][0][1], FREQUENCIES[1][1][0], FREQUENCIES[1][1][1],
                    FREQUENCIES[2][1][0], FREQUENCIES[2][1][1], null};
        }
        return f;
    }

    private Object tempSetting(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        String[] f = frequenciesOf(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPk", p.userPk);
        m.put("equipmentGroupingPk", "1");
        m.put("userHistoricalData", f[6] == null ? "N" : "Y");
        m.put("userTemperatureZero", warnOf(p));
        m.put("userTemperatureWarningZero", highOf(p));
        m.put("normalFrequency", f[0]);
        m.put("normalFrequencySend", f[1]);
        m.put("warningFrequency", f[2]);
        m.put("warningFrequencySend", f[3]);
        m.put("hyperthermyFrequency", f[4]);
        m.put("hyperthermyFrequencySend", f[5]);
        m.put("createTime", f[6]);
        return m;
    }

    /** Stores thresholds and frequencies; answers false for a high threshold not above the warning one. */
    private Object saveTempSetting(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        String warn = call.str("userTemperatureZero");
        String high = call.str("userTemperatureWarningZero");
        if (!WARN_CHOICES.contains(warn) || !HIGH_CHOICES.contains(high)) {
            throw new StandInBackend.Fault("1111", "请选择预警温度和高温温度");
        }
        if (Double.parseDouble(high) <= Double.parseDouble(warn)) {
            return StandInBackend.response(false);
        }
        String[] f = frequenciesOf(p).clone();
        String[] keys = {"normalFrequency", "warningFrequency", "hyperthermyFrequency"};
        for (int s = 0; s < keys.length; s++) {
            String shown = call.str(keys[s]);
            String sent = call.str(keys[s] + "Send");
            if (shown == null && sent == null) {
                continue;
            }
            if (!Arrays.asList(FREQUENCIES[s]).stream().anyMatch(o -> o[0].equals(shown) && o[1].equals(sent))) {
                throw new StandInBackend.Fault("1111", "上报频率不正确");
            }
            f[2 * s] = shown;
            f[2 * s + 1] = sent;
        }
        f[6] = f[6] == null ? String.valueOf(Instant.now().toEpochMilli()) : f[6];
        frequencies.put(p.userPk, f);
        p.warnTemperature = warn;
        p.highTemperature = high;
        return StandInBackend.response(true);
    }

    // ---- temperature lists and calendar ----

    private static Map<String, Object> point(Model.Person p, Model.Reading r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temp", format(temp(r)));
        m.put("status", status(p, temp(r)));
        m.put("time", String.valueOf(r.time));
        return m;
    }

    private Object dayList(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        LocalDate day = dayOf(call);
        List<Map<String, Object>> points = new ArrayList<>();
        Double low = null;
        Double high = null;
        for (Model.Reading r : temperatures(p.userPk, start(day), start(day.plusDays(1)))) {
            points.add(point(p, r));
            low = low == null ? temp(r) : Math.min(low, temp(r));
            high = high == null ? temp(r) : Math.max(high, temp(r));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("localTime", day.format(DAY));
        m.put("timeStamp", (int) ChronoUnit.DAYS.between(today(), day));
        m.put("lowestTemperature", low == null ? "--" : format(low));
        m.put("maximumTemperature", high == null ? "--" : format(high));
        m.put("tempDataList", points);
        return m;
    }

    /** Each day of this month and the two before that has readings: its worst state. */
    private Object calendar(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        LocalDate from = today().withDayOfMonth(1).minusMonths(2);
        Map<String, String> days = new LinkedHashMap<>();
        for (Model.Reading r : temperatures(p.userPk, start(from), start(today().plusDays(1)))) {
            String day = dayOf(r.time).format(DAY);
            days.put(day, worse(days.get(day), status(p, temp(r))));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : days.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dateTime", e.getKey());
            m.put("temperatureStatus", e.getValue());
            m.put("remark", "2".equals(e.getValue()) ? "高温" : "1".equals(e.getValue()) ? "预警" : "正常");
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temperatureStatusList", list);
        return m;
    }

    // ---- route ----

    /** The places of one day: the temperature readings that carry a location, oldest first. */
    private Object route(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        LocalDate day = dayOf(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Reading r : temperatures(p.userPk, start(day), start(day.plusDays(1)))) {
            String location = r.values.get("location");
            if (location != null && !location.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("location", location);
                m.put("temperature", format(temp(r)));
                m.put("temperatureStatus", status(p, temp(r)));
                m.put("uploadTime", String.valueOf(r.time));
                list.add(m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("localTime", day.format(DAY));
        m.put("timeStamp", (int) ChronoUnit.DAYS.between(today(), day));
        m.put("list", list);
        return m;
    }

    // ---- sedentary reminders ----

    private Object sitSetting(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        SitSetting s = sitSettings.containsKey(p.userPk) ? sitSettings.get(p.userPk) : new SitSetting();
        List<Map<String, Object>> weeks = new ArrayList<>();
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weekSend", String.valueOf(i + 1));
            m.put("weekReveal", WEEK_NAMES[i]);
            m.put("acquiesce", s.weeks.contains(String.valueOf(i + 1)) ? "Y" : "N");
            weeks.add(m);
        }
        List<Map<String, Object>> times = new ArrayList<>();
        for (String[] t : s.times) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("startingTime", t[0]);
            m.put("endTime", t[1]);
            times.add(m);
        }
        List<Map<String, Object>> intervals = new ArrayList<>();
        for (String[] i : SIT_INTERVALS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sedentaryTimeSend", i[0]);
            m.put("sedentaryTimeShow", i[1]);
            m.put("acquiesce", i[0].equals(s.interval) ? "Y" : "N");
            intervals.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("weekList", weeks);
        m.put("timeList", times);
        m.put("sedentaryTimeList", intervals);
        return m;
    }

    private Object saveSitSetting(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        SitSetting s = new SitSetting();
        s.weeks.clear();
        s.times.clear();
        JsonArray weeks = call.body.has("weekList") ? call.body.getAsJsonArray("weekList") : new JsonArray();
        for (JsonElement e : weeks) {
            int day = Integer.parseInt(e.getAsString());
            if (day < 1 || day > 7) {
                throw new StandInBackend.Fault("1111", "提醒日期不正确");
            }
            s.weeks.add(String.valueOf(day));
        }
        JsonArray times = call.body.has("timeList") ? call.body.getAsJsonArray("timeList") : new JsonArray();
        for (JsonElement e : times) {
            JsonObject o = e.getAsJsonObject();
            String from = o.get("startingTime").getAsString();
            String to = o.get("endTime").getAsString();
            if (from.compareTo(to) >= 0) {
                throw new StandInBackend.Fault("1111", "结束时间须晚于开始时间");
            }
            s.times.add(new String[]{from, to});
        }
        s.interval = call.str("sedentaryTime");
        boolean known = false;
        for (String[] i : SIT_INTERVALS) {
            known |= i[0].equals(s.interval);
        }
        if (s.weeks.isEmpty() || s.times.isEmpty() || !known) {
            throw new StandInBackend.Fault("1111", "请选择提醒日期、时间段和间隔");
        }
        sitSettings.put(p.userPk, s);
        return null;
    }

    // ---- the thermometer dashboard ----

    private Object pastWeek() {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today().minusDays(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", d.format(DAY));
            m.put("week", WEEK_NAMES[d.getDayOfWeek().getValue() - 1]);
            m.put("isSelect", false);
            days.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pastWeek", days);
        return m;
    }

    /** One day on the dashboard: the latest temperature, battery and wear state; hourly highs or every reading. */
    private Object dashboard(StandInBackend.Call call, boolean hourly) throws StandInBackend.Fault {
        Model.Person p = target(call);
        LocalDate day = dayOf(call);
        List<Model.Reading> temps = temperatures(p.userPk, start(day), start(day.plusDays(1)));
        Map<String, Object> m = new LinkedHashMap<>();
        if (temps.isEmpty()) {
            m.put("localTempStatus", "NO_TEMP");
        } else {
            Model.Reading last = temps.get(temps.size() - 1);
            m.put("localTemp", format(temp(last)));
            m.put("localTime", String.valueOf(last.time));
            m.put("localTempStatus", status(p, temp(last)));
        }
        List<Model.Reading> upToDay = readings(p.userPk, start(day.plusDays(1)) - 1);
        String battery = value(upToDay, "batteryLevel");
        String wear = value(upToDay, "wearState");
        m.put("localBatteryLevel", battery == null ? "NO_BATTERYLEVEL" : battery);
        m.put("wearState", wear == null ? "1" : wear);
        List<Map<String, Object>> points = new ArrayList<>();
        if (hourly) {
            for (int h = 0; h < 24; h++) {
                Model.Reading top = null;
                for (Model.Reading r : temps) {
                    if (Instant.ofEpochMilli(r.time).atZone(ZoneId.systemDefault()).getHour() == h && (top == null || temp(r) > temp(top))) {
                        top = r;
                    }
                }
                Map<String, Object> point = top == null ? new LinkedHashMap<String, Object>() : point(p, top);
                if (top == null) {
                    point.put("temp", "0");
                    point.put("status", "NO_TEMP");
                    point.put("time", String.valueOf(start(day) + h * 3600000L));
                }
                points.add(point);
            }
        } else {
            for (Model.Reading r : temps) {
                points.add(point(p, r));
            }
        }
        m.put("tempDataList", points);
        return m;
    }

    /**
     * Asks the person's thermometer to measure now. The stand-in thermometer repeats its last reading (same
     * temperature, location, battery and wear state) as a new one; one that never reported answers false.
     */
    private Object takeATest(StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = target(call);
        List<Model.Reading> temps = temperatures(p.userPk, 0, Long.MAX_VALUE);
        if (temps.isEmpty()) {
            return StandInBackend.response(false);
        }
        Model.Reading last = temps.get(temps.size() - 1);
        Model.Reading r = new Model.Reading();
        r.id = b.newId();
        r.userPk = p.userPk;
        r.kind = "temperature";
        r.time = Math.max(Instant.now().toEpochMilli(), last.time + 1);
        r.values.putAll(last.values);
        b.readings.add(r);
        return StandInBackend.response(true);
    }
}
