// Stand-in backend (see StandInBackend): the endpoints of one area of the app: organisations and duty groups (度贴).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Organisations (department tree, posts, members, remarks, join requests, visitor check-ins) and duty groups
 * (creator, members, pinned state, join requests, a feed built from the members' stored temperature readings).
 * Organisations are set up outside the app (tests use addOrg); the app only reads and joins them.
 */
public class OrgApi {

    /** From this temperature (℃) a reading is a warning, and from HIGH a high temperature. */
    static final double WARN = 37.3, HIGH = 38.5;

    public static class Org {
        public String comId;
        public String companyName;
        public String avatar;
        /** The code the app routes to JoinOrgActivity ("organization...") and the visitor code ("organizationvisit..."). */
        public String organizationQrcode;
        public String visitQrcode;
        public final List<Dept> depts = new ArrayList<>();
        public final List<Post> posts = new ArrayList<>();
        /** By userAccountPk. */
        public final Map<String, Member> members = new LinkedHashMap<>();
        public final List<Request> requests = new ArrayList<>();
        public final List<Visit> visits = new ArrayList<>();
        transient StandInBackend b;

        /** A department under parent (null: top level). */
        public Dept addDept(Dept parent, String name) {
            Dept d = new Dept();
            d.deptId = b.newId();
            d.deptName = name;
            (parent == null ? depts : parent.children).add(d);
            return d;
        }

        public Post addPost(String name) {
            Post p = new Post();
            p.postId = b.newId();
            p.postName = name;
            posts.add(p);
            return p;
        }

        public Member addMember(StandInBackend.User user, Post post, Dept... in) {
            Member m = new Member();
            m.accountPk = user.userAccountPk;
            m.postId = post == null ? null : post.postId;
            for (Dept d : in) {
                m.deptIds.add(d.deptId);
            }
            members.put(m.accountPk, m);
            return m;
        }
    }

    public static class Dept {
        public String deptId;
        public String deptName;
        public final List<Dept> children = new ArrayList<>();
    }

    public static class Post {
        public String postId;
        public String postName;
    }

    public static class Member {
        public String accountPk;
        public final List<String> deptIds = new ArrayList<>();
        public String postId;
        /** The name I go by in the organisation (setNotes). */
        public String remark;
        /** Names I gave other members, by their userPk (setOrganizationUserNotes). */
        public final Map<String, String> notes = new LinkedHashMap<>();
    }

    /** An application to join an organisation; the organisation's staff decide on it outside the app. */
    public static class Request {
        public String accountPk;
        public List<String> deptIds;
        public String postId;
        public long time;
    }

    public static class Visit {
        public String accountPk;
        public long time;
    }

    public static class DutyGroup {
        public String postBarId;
        public String postBarName;
        public String creatorPk;
        public String postBarQrCode;
        public long createTime;
        public boolean dissolved;
        /** Members by userAccountPk (the creator first), with the time they joined. */
        public final Map<String, Long> members = new LinkedHashMap<>();
        public final Set<String> pinnedBy = new LinkedHashSet<>();
        /** Membership events of the feed. */
        public final List<Event> events = new ArrayList<>();
        public final List<JoinRequest> requests = new ArrayList<>();
    }

    public static class Event {
        public long time;
        public String text;
    }

    public static class JoinRequest {
        public String id;
        public String accountPk;
        public String messageId;
        public boolean done;
    }

    private static final Map<StandInBackend, OrgApi> INSTANCES = Collections.synchronizedMap(new IdentityHashMap<StandInBackend, OrgApi>());

    final StandInBackend b;
    public final Map<String, Org> orgs = new LinkedHashMap<>();
    public final Map<String, DutyGroup> dutyGroups = new LinkedHashMap<>();

    private OrgApi(StandInBackend b) {
        this.b = b;
    }

    /** The organisations and duty groups a backend keeps. */
    public static OrgApi of(StandInBackend b) {
        return INSTANCES.get(b);
    }

    /** An organisation, as its administrators set it up outside the app. */
    public synchronized Org addOrg(String name) {
        Org org = new Org();
        org.b = b;
        org.comId = b.newId();
        org.companyName = name;
        org.organizationQrcode = "organization:" + org.comId;
        org.visitQrcode = "organizationvisit:" + org.comId;
        orgs.put(org.comId, org);
        return org;
    }

    /** The organisations the account belongs to. */
    public synchronized List<Org> orgsOf(String accountPk) {
        List<Org> list = new ArrayList<>();
        for (Org org : orgs.values()) {
            if (org.members.containsKey(accountPk)) {
                list.add(org);
            }
        }
        return list;
    }

    /** The live duty groups the account created (created true) or joined without creating (false). */
    public synchronized List<DutyGroup> dutyGroupsOf(String accountPk, boolean created) {
        List<DutyGroup> list = new ArrayList<>();
        for (DutyGroup g : dutyGroups.values()) {
            if (!g.dissolved && g.members.containsKey(accountPk) && accountPk.equals(g.creatorPk) == created) {
                list.add(g);
            }
        }
        return list;
    }

    static void install(final StandInBackend b) {
        final OrgApi o = new OrgApi(b);
        INSTANCES.put(b, o);
        b.mine.counts.put("numberOfCreations", u -> o.dutyGroupsOf(u.userAccountPk, true).size());
        b.mine.counts.put("numberOfParticipation", u -> o.dutyGroupsOf(u.userAccountPk, false).size());
        // organisations
        b.on("selectOrganization", o::identities);
        b.on("institutionDetailsHome", o::orgHome);
        b.on("queryOrganizationJobList", o::posts);
        b.on("queryTheOrganizationTree", o::tree);
        b.on("updatePersonalInformation", o::updateMine);
        b.on("setNotes", o::setMyRemark);
        b.on("leaveTheOrganization", o::leave);
        b.on("queryOrganizationMembers", o::members);
        b.on("queryOrganizationMemberInformation", o::member);
        b.on("setOrganizationUserNotes", o::setNote);
        b.on("selectOrganizationByQrcode", o::orgByCode);
        b.on("applyToJoinTheOrganization", o::applyOrg);
        b.on("scanCodeVisitors", o::visit);
        // duty groups
        b.on("selectJoinList", o::dutyList);
        b.on("topPostBar", call -> o.pin(call, true));
        b.on("cancelTopPostBar", call -> o.pin(call, false));
        b.on("insertPostBar", o::createDuty);
        b.on("postBarInfoList", o::feed);
        b.on("selectDetails", o::dutyDetails);
        b.on("dissolveTemperaturePostBar", o::dissolve);
        b.on("selectScanCodeDetails", o::dutyByCode);
        b.on("applyToJoinPostBar", o::applyDuty);
        b.on("affirmJoin", o::affirmJoin);
    }

    // ---- organisations ----

    private synchronized Object identities(StandInBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> me = new LinkedHashMap<>();
        me.put("type", 0);
        me.put("companyName", "个人身份");
        me.put("avatar", call.user.accountAvatar);
        list.add(me);
        for (Org org : orgsOf(call.user.userAccountPk)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", 1);
            m.put("comId", org.comId);
            m.put("companyName", org.companyName);
            m.put("avatar", org.avatar);
            list.add(m);
        }
        return list;
    }

    private Org org(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = orgs.get(String.valueOf(call.str("comId")));
        if (org == null) {
            throw new StandInBackend.Fault("1111", "组织不存在");
        }
        return org;
    }

    private Member myMembership(StandInBackend.Call call, Org org) throws StandInBackend.Fault {
        Member m = org.members.get(call.user.userAccountPk);
        if (m == null) {
            throw new StandInBackend.Fault("1111", "您不是该组织成员");
        }
        return m;
    }

    private synchronized Object orgHome(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        Member m = myMembership(call, org);
        Model.Person p = b.personOf(call.user);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("comId", org.comId);
        r.put("companyName", org.companyName);
        r.put("avatar", org.avatar);
        r.put("organizationQrcode", org.organizationQrcode);
        r.put("userRealName", nameOf(call.user));
        r.put("userPhoneNumber", p == null ? call.user.userPhoneNumber : p.userPhoneNumber);
        r.put("remark", m.remark);
        r.put("deptName", deptNames(org, m.deptIds));
        Post post = post(org, m.postId);
        r.put("postName", post == null ? null : post.postName);
        return r;
    }

    private synchronized Object posts(StandInBackend.Call call) throws StandInBackend.Fault {
        return org(call).posts;
    }

    private synchronized Object tree(StandInBackend.Call call) throws StandInBackend.Fault {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Dept d : org(call).depts) {
            list.add(deptBean(d));
        }
        return list;
    }

    private static Map<String, Object> deptBean(Dept d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("deptId", d.deptId);
        m.put("deptName", d.deptName);
        m.put("name", d.deptName);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Dept c : d.children) {
            children.add(deptBean(c));
        }
        m.put("children", children);
        return m;
    }

    private synchronized Object updateMine(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        Member m = myMembership(call, org);
        List<String> depts = checkedDepts(call, org);
        m.deptIds.clear();
        m.deptIds.addAll(depts);
        m.postId = checkedPost(call, org).postId;
        return null;
    }

    /** The deptId list of the call: at least one, each a department of the organisation. */
    private List<String> checkedDepts(StandInBackend.Call call, Org org) throws StandInBackend.Fault {
        JsonElement e = call.body.get("deptId");
        List<String> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : (JsonArray) e) {
                ids.add(id.getAsString());
            }
        }
        if (ids.isEmpty()) {
            throw new StandInBackend.Fault("1111", "请选择部门");
        }
        for (String id : ids) {
            if (dept(org.depts, id) == null) {
                throw new StandInBackend.Fault("1111", "部门不存在");
            }
        }
        return ids;
    }

    private Post checkedPost(StandInBackend.Call call, Org org) throws StandInBackend.Fault {
        Post post = post(org, call.str("postId"));
        if (post == null) {
            throw new StandInBackend.Fault("1111", "请选择岗位");
        }
        return post;
    }

    private static Dept dept(List<Dept> in, String id) {
        for (Dept d : in) {
            Dept found = d.deptId.equals(id) ? d : dept(d.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Post post(Org org, String id) {
        for (Post p : org.posts) {
            if (p.postId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static String deptNames(Org org, List<String> ids) {
        StringBuilder s = new StringBuilder();
        for (String id : ids) {
            Dept d = dept(org.depts, id);
            if (d != null) {
                s.append(s.length() == 0 ? "" : "/").append(d.deptName);
            }
        }
        return s.toString();
    }

    private synchronized Object setMyRemark(StandInBackend.Call call) throws StandInBackend.Fault {
        myMembership(call, org(call)).remark = call.str("remark");
        return null;
    }

    private synchronized Object leave(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        myMembership(call, org);
        org.members.remove(call.user.userAccountPk);
        return null;
    }

    /** The other members of my organisation, as my contact list shows them. */
    private synchronized Object members(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        Member me = myMembership(call, org);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : org.members.values()) {
            if (!m.accountPk.equals(me.accountPk)) {
                list.add(contact(org, me, m, false));
            }
        }
        return list;
    }

    private Map<String, Object> contact(Org org, Member me, Member m, boolean details) {
        StandInBackend.User u = b.users.get(m.accountPk);
        Model.Person p = b.personOf(u);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("comId", org.comId);
        r.put("userPk", u.userPk);
        r.put("userNickName", u.accountNickName);
        r.put("userRealName", nameOf(u));
        r.put("userAccountAvatar", u.accountAvatar);
        String note = me.notes.get(u.userPk);
        r.put("remark", note != null ? note : m.remark);
        r.put("izFriend", b.friends.are(me.accountPk, m.accountPk) ? "Y" : "N");
        if (details) {
            r.put("userGender", p == null ? null : p.userGender);
            r.put("userPhoneNumber", u.userPhoneNumber);
            r.put("deptName", deptNames(org, m.deptIds));
        }
        return r;
    }

    private Member memberByUserPk(Org org, String userPk) throws StandInBackend.Fault {
        for (Member m : org.members.values()) {
            StandInBackend.User u = b.users.get(m.accountPk);
            if (u != null && u.userPk.equals(userPk)) {
                return m;
            }
        }
        throw new StandInBackend.Fault("1111", "该成员不在组织内");
    }

    private synchronized Object member(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        Member me = myMembership(call, org);
        return contact(org, me, memberByUserPk(org, call.str("userPk")), true);
    }

    private synchronized Object setNote(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        Member me = myMembership(call, org);
        memberByUserPk(org, call.str("userPk"));
        me.notes.put(call.str("userPk"), call.str("remark"));
        return null;
    }

    private Org orgByCode(String code, boolean visit) throws StandInBackend.Fault {
        for (Org org : orgs.values()) {
            if (code != null && code.equals(visit ? org.visitQrcode : org.organizationQrcode)) {
                return org;
            }
        }
        throw new StandInBackend.Fault("1111", "无效的二维码");
    }

    private synchronized Object orgByCode(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = orgByCode(call.str("organizationQrcode"), false);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("comId", org.comId);
        r.put("companyName", org.companyName);
        r.put("avatar", org.avatar);
        r.put("type", 1);
        return r;
    }

    private synchronized Object applyOrg(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = org(call);
        String me = call.user.userAccountPk;
        if (org.members.containsKey(me)) {
            throw new StandInBackend.Fault("1111", "您已是该组织成员");
        }
        for (Request r : org.requests) {
            if (r.accountPk.equals(me)) {
                throw new StandInBackend.Fault("1111", "您已提交申请，请等待审核");
            }
        }
        Request r = new Request();
        r.accountPk = me;
        r.deptIds = checkedDepts(call, org);
        r.postId = checkedPost(call, org).postId;
        r.time = System.currentTimeMillis();
        org.requests.add(r);
        return null;
    }

    private synchronized Object visit(StandInBackend.Call call) throws StandInBackend.Fault {
        Org org = orgByCode(call.str("organizationAccessQRCode"), true);
        Visit v = new Visit();
        v.accountPk = call.user.userAccountPk;
        v.time = System.currentTimeMillis();
        org.visits.add(v);
        return StandInBackend.response(org.companyName);
    }

    // ---- duty groups ----

    private DutyGroup group(String id, StandInBackend.Call call, boolean member) throws StandInBackend.Fault {
        DutyGroup g = dutyGroups.get(String.valueOf(id));
        if (g == null || g.dissolved) {
            throw new StandInBackend.Fault("1111", "该度贴已解散");
        }
        if (member && !g.members.containsKey(call.user.userAccountPk)) {
            throw new StandInBackend.Fault("1111", "您不是该度贴成员");
        }
        return g;
    }

    private synchronized Object dutyList(StandInBackend.Call call) {
        final String me = call.user.userAccountPk;
        String type = call.str("type");
        List<DutyGroup> list = new ArrayList<>();
        if (!"0".equals(type)) {
            list.addAll(dutyGroupsOf(me, true));
        }
        if (!"1".equals(type)) {
            list.addAll(dutyGroupsOf(me, false));
        }
        final Map<DutyGroup, List<Map<String, Object>>> feeds = new IdentityHashMap<>();
        for (DutyGroup g : list) {
            feeds.put(g, feed(g));
        }
        // pinned first, then the latest news first
        Collections.sort(list, new Comparator<DutyGroup>() {
            @Override
            public int compare(DutyGroup x, DutyGroup y) {
                int c = Boolean.compare(y.pinnedBy.contains(me), x.pinnedBy.contains(me));
                return c != 0 ? c : Long.compare(latest(feeds.get(y)), latest(feeds.get(x)));
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (DutyGroup g : list) {
            Map<String, Object> newest = feeds.get(g).get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("postBarId", g.postBarId);
            m.put("postBarName", g.postBarName);
            m.put("postBarMembers", String.valueOf(g.members.size()));
            m.put("finallyTime", newest.get("createTime"));
            m.put("info", newest.get("postBarContent"));
            m.put("izTop", g.pinnedBy.contains(me) ? "1" : "0");
            m.put("postBarState", feverNow(g) ? "1" : "0");
            m.put("izCreator", me.equals(g.creatorPk) ? "1" : "0");
            out.add(m);
        }
        return call.page(out);
    }

    private static long latest(List<Map<String, Object>> feed) {
        return Long.parseLong((String) feed.get(0).get("createTime"));
    }

    private synchronized Object pin(StandInBackend.Call call, boolean pin) throws StandInBackend.Fault {
        DutyGroup g = group(call.str("postBarId"), call, true);
        if (pin) {
            g.pinnedBy.add(call.user.userAccountPk);
        } else {
            g.pinnedBy.remove(call.user.userAccountPk);
        }
        return null;
    }

    private synchronized Object createDuty(StandInBackend.Call call) throws StandInBackend.Fault {
        String name = call.str("postBarName");
        if (name == null || name.trim().isEmpty()) {
            throw new StandInBackend.Fault("1111", "请输入度贴名称");
        }
        addDutyGroup(call.user, name);
        return null;
    }

    /** A duty group, as its creator makes it (insertPostBar). */
    public synchronized DutyGroup addDutyGroup(StandInBackend.User creator, String name) {
        DutyGroup g = new DutyGroup();
        g.postBarId = b.newId();
        g.postBarName = name;
        g.creatorPk = creator.userAccountPk;
        g.postBarQrCode = "postBar:" + g.postBarId;
        g.createTime = System.currentTimeMillis();
        g.members.put(g.creatorPk, g.createTime);
        addEvent(g, g.createTime, nameOf(creator) + "创建了度贴【" + name + "】");
        dutyGroups.put(g.postBarId, g);
        return g;
    }

    /** Someone joins the group, as the creator's approval makes them (affirmJoin). */
    public synchronized void addDutyMember(DutyGroup g, StandInBackend.User u) {
        long now = System.currentTimeMillis();
        g.members.put(u.userAccountPk, now);
        addEvent(g, now, nameOf(u) + "通过扫码加入【" + g.postBarName + "】 " + highest14Days(u));
    }

    private static void addEvent(DutyGroup g, long time, String text) {
        Event e = new Event();
        e.time = time;
        e.text = text;
        g.events.add(e);
    }

    private synchronized Object feed(StandInBackend.Call call) throws StandInBackend.Fault {
        return call.page(feed(group(call.str("postBarId"), call, true)));
    }

    /**
     * The group's feed, newest first: its membership events, and for each day on which members measured
     * themselves (after joining), a high-temperature entry and a warning entry listing the members concerned
     * with their highest reading, or one all-normal entry.
     */
    private List<Map<String, Object>> feed(DutyGroup g) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Event e : g.events) {
            feed.add(feedEntry("0", e.text, e.time, new ArrayList<Map<String, Object>>()));
        }
        // day -> member -> [highest temperature, time of the latest reading]
        Map<String, Map<String, double[]>> days = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Model.Reading r : memberReadings(g)) {
            String account = accountOf(r.userPk);
            Map<String, double[]> byMember = days.get(day.format(new Date(r.time)));
            if (byMember == null) {
                days.put(day.format(new Date(r.time)), byMember = new LinkedHashMap<>());
            }
            double t = Double.parseDouble(r.values.get("temperature"));
            double[] v = byMember.get(account);
            byMember.put(account, v == null ? new double[]{t, r.time} : new double[]{Math.max(v[0], t), Math.max(v[1], r.time)});
        }
        for (Map<String, double[]> byMember : days.values()) {
            List<Map<String, Object>> high = new ArrayList<>(), warn = new ArrayList<>();
            long highTime = 0, warnTime = 0, last = 0;
            for (Map.Entry<String, double[]> e : byMember.entrySet()) {
                double t = e.getValue()[0];
                long time = (long) e.getValue()[1];
                last = Math.max(last, time);
                if (t >= HIGH) {
                    high.add(detail(e.getKey(), t));
                    highTime = Math.max(highTime, time);
                } else if (t >= WARN) {
                    warn.add(detail(e.getKey(), t));
                    warnTime = Math.max(warnTime, time);
                }
            }
            if (!high.isEmpty()) {
                feed.add(feedEntry("2", "注意！圈内发现高温警报", highTime, high));
            }
            if (!warn.isEmpty()) {
                feed.add(feedEntry("1", "注意！圈内发现体温预警", warnTime, warn));
            }
            if (high.isEmpty() && warn.isEmpty()) {
                feed.add(feedEntry("0", "今日圈内" + byMember.size() + "人已测温，体温均正常", last, new ArrayList<Map<String, Object>>()));
            }
        }
        Collections.sort(feed, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                return Long.compare(Long.parseLong((String) y.get("createTime")), Long.parseLong((String) x.get("createTime")));
            }
        });
        return feed;
    }

    private static Map<String, Object> feedEntry(String type, String content, long time, List<Map<String, Object>> details) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("postBarType", type);
        m.put("postBarContent", content);
        m.put("createTime", String.valueOf(time));
        m.put("postBarDetails", details);
        return m;
    }

    private Map<String, Object> detail(String accountPk, double t) {
        StandInBackend.User u = b.users.get(accountPk);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userRealName", nameOf(u));
        m.put("userAccountAvatar", u.accountAvatar);
        m.put("temperature", String.format(java.util.Locale.ROOT, "%.1f", t));
        return m;
    }

    /** The temperature readings of the group's members taken since they joined, oldest first. */
    private List<Model.Reading> memberReadings(DutyGroup g) {
        List<Model.Reading> list = new ArrayList<>();
        synchronized (b.readings) {
            for (Model.Reading r : b.readings) {
                Long joined = "temperature".equals(r.kind) ? g.members.get(accountOf(r.userPk)) : null;
                if (joined != null && r.time >= joined) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    private String accountOf(String userPk) {
        Model.Person p = b.people.get(userPk);
        return p == null ? null : p.userAccountPk;
    }

    /** Whether the latest reading of some member is a warning or worse. */
    private boolean feverNow(DutyGroup g) {
        Map<String, Double> last = new LinkedHashMap<>();
        for (Model.Reading r : memberReadings(g)) {
            last.put(accountOf(r.userPk), Double.parseDouble(r.values.get("temperature")));
        }
        for (double t : last.values()) {
            if (t >= WARN) {
                return true;
            }
        }
        return false;
    }

    /** The account's highest temperature of the last 14 days, as the join notices tell it. */
    private String highest14Days(StandInBackend.User u) {
        double max = -1;
        long from = System.currentTimeMillis() - 14L * 24 * 3600 * 1000;
        synchronized (b.readings) {
            for (Model.Reading r : b.readings) {
                if ("temperature".equals(r.kind) && r.userPk.equals(u.userPk) && r.time >= from) {
                    max = Math.max(max, Double.parseDouble(r.values.get("temperature")));
                }
            }
        }
        if (max < 0) {
            return "近14天暂无体温记录";
        }
        return String.format(java.util.Locale.ROOT, "近14天最高体温：%.1f°C【%s】", max, max >= HIGH ? "高温" : max >= WARN ? "预警" : "正常");
    }

    private synchronized Object dutyDetails(StandInBackend.Call call) throws StandInBackend.Fault {
        DutyGroup g = group(call.str("postBarId"), call, true);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("postBarId", g.postBarId);
        r.put("postBarName", g.postBarName);
        r.put("createTime", String.valueOf(g.createTime));
        r.put("postBarQrCode", g.postBarQrCode);
        r.put("izCreator", call.user.userAccountPk.equals(g.creatorPk) ? "1" : "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String pk : g.members.keySet()) {
            StandInBackend.User u = b.users.get(pk);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userPk", u.userPk);
            m.put("userRealName", nameOf(u));
            m.put("userAccountAvatar", u.accountAvatar);
            list.add(m);
        }
        r.put("list", list);
        return r;
    }

    private synchronized Object dissolve(StandInBackend.Call call) throws StandInBackend.Fault {
        DutyGroup g = group(call.str("postBarId"), call, true);
        if (!call.user.userAccountPk.equals(g.creatorPk)) {
            throw new StandInBackend.Fault("1111", "只有创建人可以解散度贴");
        }
        g.dissolved = true;
        return null;
    }

    private synchronized Object dutyByCode(StandInBackend.Call call) throws StandInBackend.Fault {
        String code = call.str("postBarQrCode");
        for (DutyGroup g : dutyGroups.values()) {
            if (g.postBarQrCode.equals(code)) {
                group(g.postBarId, call, false);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("postBarId", g.postBarId);
                r.put("postBarName", g.postBarName);
                r.put("createTime", String.valueOf(g.createTime));
                r.put("postBarMembers", String.valueOf(g.members.size()));
                return r;
            }
        }
        throw new StandInBackend.Fault("1111", "无效的二维码");
    }

    private synchronized Object applyDuty(StandInBackend.Call call) throws StandInBackend.Fault {
        DutyGroup g = group(call.str("postBarId"), call, false);
        String me = call.user.userAccountPk;
        if (g.members.containsKey(me)) {
            throw new StandInBackend.Fault("1111", "您已是该度贴成员");
        }
        for (JoinRequest r : g.requests) {
            if (r.accountPk.equals(me) && !r.done) {
                throw new StandInBackend.Fault("1111", "您已申请，请等待创建人确认");
            }
        }
        requestToJoin(g, call.user);
        return null;
    }

    /** A join request, as applyToJoinPostBar makes it: a message of category 5, type 4 to the group's creator, who approves it (affirmJoin). */
    public synchronized Model.Message requestToJoin(DutyGroup g, StandInBackend.User u) {
        JoinRequest r = new JoinRequest();
        r.id = b.newId();
        r.accountPk = u.userAccountPk;
        Model.Message m = b.addMessage(g.creatorPk, "5", "4",
                nameOf(u) + "申请加入【" + g.postBarName + "】" + highest14Days(u));
        m.messageParameter = "0";
        m.messageAlternateParameters = r.id;
        m.informationOfApplicant = g.postBarName;
        m.proposerPk = u.userAccountPk;
        m.userNickName = u.accountNickName;
        m.userAccountAvatar = u.accountAvatar;
        r.messageId = m.id;
        g.requests.add(r);
        return m;
    }

    private synchronized Object affirmJoin(StandInBackend.Call call) throws StandInBackend.Fault {
        String id = call.str("postBarMemberId");
        for (DutyGroup g : dutyGroups.values()) {
            for (JoinRequest r : g.requests) {
                if (r.id.equals(id) && r.messageId.equals(call.str("infoId"))) {
                    if (!call.user.userAccountPk.equals(g.creatorPk)) {
                        throw new StandInBackend.Fault("1111", "只有创建人可以同意加入");
                    }
                    group(g.postBarId, call, true);
                    if (r.done) {
                        throw new StandInBackend.Fault("1111", "该申请已处理");
                    }
                    r.done = true;
                    addDutyMember(g, b.users.get(r.accountPk));
                    synchronized (b.messages) {
                        for (Model.Message m : b.messages) {
                            if (m.id.equals(r.messageId)) {
                                m.messageParameter = "1";
                            }
                        }
                    }
                    return null;
                }
            }
        }
        throw new StandInBackend.Fault("1111", "申请不存在");
    }

    /** The name a person goes by in groups: the real name once verified, else the nickname. */
    private String nameOf(StandInBackend.User u) {
        Model.Person p = b.personOf(u);
        return p != null && p.userRealName != null && !p.userRealName.isEmpty() ? p.userRealName : u.accountNickName;
    }
}
