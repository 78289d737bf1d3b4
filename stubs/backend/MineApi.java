// Stand-in backend (see StandInBackend): the endpoints of one area of the app: the Mine tab, settings and the
// own account (profile, avatar, nickname, real-name verification, personal details, health code, password,
// phone number, WeChat binding, push settings, help centre, feedback).
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;

public class MineApi {

    /** Temperatures (℃) at which the health code turns to warning and to high. */
    /** The days of readings the health code looks at. */
    static final long HEALTH_CODE_DAYS = 14;

    /** Personal details of an account that only this area keeps ("" until given, as the app expects). */
    public static class Details {
        public String detailedAddress = "";
        public String emergencyContact = "";
        public String emergencyContactPhone = "";
    }

    /** A question of the help centre, or a group of questions (typeCount is the group's name, url its icon). */
    public static class Help {
        public String typeCount;
        public String title;
        public String url;
        public final List<Help> list = new ArrayList<>();

        public static Help group(String name, String iconUrl) {
            Help h = new Help();
            h.typeCount = name;
            h.url = iconUrl;
            return h;
        }

        public Help question(String title, String url) {
            Help q = new Help();
            q.title = title;
            q.url = url;
            list.add(q);
            return this;
        }
    }

    /** A feedback sent from the app (userAccountPk null: from a guest). */
    public static class Feedback {
        public String userAccountPk;
        public String content;
        public long time;
    }

    /** A value of an account that the Mine tab shows and another area holds. */
    public interface AccountValue {
        Object of(StandInBackend.User user);
    }

    /** What this area keeps (StandInBackend.mine). */
    public static class Store {
        /** Details by userAccountPk. */
        public final Map<String, Details> details = Collections.synchronizedMap(new HashMap<String, Details>());
        /** The help centre, as its groups. */
        public final List<Help> help = Collections.synchronizedList(new ArrayList<Help>());
        public final List<Feedback> feedback = Collections.synchronizedList(new ArrayList<Feedback>());
        /**
         * The Mine tab's counters that other areas hold, by MineBean field name (numberOfCreations,
         * numberOfParticipation, topicNum, activityNum, izNewComment, moduleName): an area registers how to read
         * its value of an account. A counter nobody registers counts nothing held here: 0 (false; no moduleName).
         */
        public final Map<String, AccountValue> counts = Collections.synchronizedMap(new LinkedHashMap<String, AccountValue>());
        /** Accounts that proved the old number by SMS and may now move to a new one. */
        final Set<String> oldPhoneVerified = Collections.synchronizedSet(new HashSet<String>());

        Details of(StandInBackend.User user) {
            synchronized (details) {
                Details d = details.get(user.userAccountPk);
                if (d == null) {
                    d = new Details();
                    details.put(user.userAccountPk, d);
                }
                return d;
            }
        }
    }

    private static final Random random = new Random();

    static void install(final StandInBackend b) {
        final Store store = b.mine;

        // Open: the Mine tab asks on every resume, logged in or not; a guest has nothing to count.
        b.open("getTopicsAndMyActivityNumber", call -> {
            StandInBackend.User u = call.user;
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null) {
                for (String key : new String[]{"numberOfCreations", "numberOfParticipation", "topicNum", "activityNum",
                        "numberOfFriendsInAddressBook"}) {
                    m.put(key, "0");
                }
                m.put("equipmentPush", "Y");
                m.put("healthInformationPush", "Y");
                return m;
            }
            for (String key : new String[]{"numberOfCreations", "numberOfParticipation", "topicNum", "activityNum"}) {
                AccountValue v = store.counts.get(key);
                m.put(key, String.valueOf(v == null ? 0 : v.of(u)));
            }
            AccountValue comment = store.counts.get("izNewComment");
            m.put("izNewComment", comment != null && Boolean.TRUE.equals(comment.of(u)));
            AccountValue module = store.counts.get("moduleName");
            if (module != null && module.of(u) != null) {
                m.put("moduleName", String.valueOf(module.of(u)));
            }
            int friends = 0;
            synchronized (b.users) {
                for (StandInBackend.User other : b.users.values()) {
                    if (other != u && b.friends.are(u.userAccountPk, other.userAccountPk)) {
                        friends++;
                    }
                }
            }
            m.put("numberOfFriendsInAddressBook", String.valueOf(friends));
            m.put("equipmentPush", u.equipmentPush);
            m.put("healthInformationPush", u.healthInformationPush);
            return m;
        });

        b.on("changeUserAccountAvatar", call -> {
            String base64 = call.str("accountAvatar");
            if (base64 == null || base64.trim().isEmpty()) {
                throw new StandInBackend.Fault("1111", "请选择头像图片");
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                throw new StandInBackend.Fault("1111", "图片格式不正确");
            }
            String type = image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P' ? "image/png"
                    : image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 ? "image/jpeg" : null;
            if (type == null) {
                throw new StandInBackend.Fault("1111", "图片格式不正确");
            }
            String url = "data:" + type + ";base64," + Base64.getEncoder().encodeToString(image);
            call.user.accountAvatar = url;
            b.personOf(call.user).userAccountAvatar = url;
            return StandInBackend.response(url);
        });

        b.on("changeUserNickname", call -> {
            String nick = call.str("nickName");
            if (nick == null || nick.trim().isEmpty()) {
                throw new StandInBackend.Fault("1111", "昵称不能为空");
            }
            call.user.accountNickName = nick;
            b.personOf(call.user).userNickName = nick;
            return null;
        });

        b.on("whetherTheIDCardIsUsed", call -> {
            idCardFree(b, call);
            return null;
        });

        b.on("userRealNameAuthentication", call -> {
            idCardFree(b, call);
            String name = call.str("userRealName");
            String idCard = call.str("userIdentityCard").toUpperCase();
            if (name == null || name.trim().isEmpty()) {
                throw new StandInBackend.Fault("1111", "姓名不能为空");
            }
            Model.Person p = b.personOf(call.user);
            p.userRealName = name;
            p.userIdentityCard = idCard;
            p.userGender = gender(idCard);
            call.user.userAuthenticationStatus = true;
            return null;
        });

        b.on("queryUserAccountInfo", call -> accountInfo(b, call.user));

        b.on("updateUserAccountInfo", call -> {
            Details d = store.of(call.user);
            if (call.body.has("detailedAddress")) {
                d.detailedAddress = orEmpty(call.str("detailedAddress"));
            }
            if (call.body.has("emergencyContact")) {
                d.emergencyContact = orEmpty(call.str("emergencyContact"));
            }
            if (call.body.has("emergencyContactPhone")) {
                String phone = orEmpty(call.str("emergencyContactPhone"));
                if (!phone.isEmpty() && !phone.matches("1[3-9]\\d{9}")) {
                    throw new StandInBackend.Fault("1111", "手机号格式不正确");
                }
                d.emergencyContactPhone = phone;
            }
            return accountInfo(b, call.user);
        });

        b.on("queryHealthCode", call -> healthCode(b, call.user));

        b.on("setTrackQuery", call -> {
            String check = call.str("checkTrack");
            if (!"Y".equals(check) && !"N".equals(check)) {
                throw new StandInBackend.Fault("1111", "参数错误");
            }
            call.user.checkTrack = check;
            return StandInBackend.response(check);
        });

        b.on("securitySettings", call -> {
            String pwd = call.str("newPassword");
            if (pwd == null || pwd.isEmpty()) {
                throw new StandInBackend.Fault("1111", "密码不能为空");
            }
            call.user.password = pwd;
            return null;
        });

        b.on("sendSms2OldPhone", call -> {
            sendCode(b, call.user.userPhoneNumber);
            return null;
        });

        b.on("verifyOriginalPhone", call -> {
            checkCode(b, call.user.userPhoneNumber, call.str("code"));
            store.oldPhoneVerified.add(call.user.userAccountPk);
            return null;
        });

        b.on("addNewPhone", call -> {
            String phone = call.str("loginPhone");
            if (!store.oldPhoneVerified.contains(call.user.userAccountPk)) {
                throw new StandInBackend.Fault("1111", "请先验证原手机号");
            }
            if (phone == null || accountByPhone(b, phone) != null) {
                throw new StandInBackend.Fault("1111", "该手机号已注册");
            }
            checkCode(b, phone, call.str("code"));
            store.oldPhoneVerified.remove(call.user.userAccountPk);
            call.user.userPhoneNumber = phone;
            b.personOf(call.user).userPhoneNumber = phone;
            return null;
        });

        b.on("bindWechatOpenId", call -> {
            String openId = call.str("wechatOpenId");
            if (openId == null || openId.isEmpty()) {
                throw new StandInBackend.Fault("1111", "微信授权失败");
            }
            synchronized (b.users) {
                for (StandInBackend.User other : b.users.values()) {
                    if (other != call.user && openId.equals(other.wechatOpenId)) {
                        throw new StandInBackend.Fault("1111", "该微信已绑定其他账号");
                    }
                }
            }
            call.user.wechatOpenId = openId;
            call.user.wechatBindStatus = true;
            return null;
        });

        b.on("unbundlingWechatOpenId", call -> {
            if (!call.user.wechatBindStatus) {
                throw new StandInBackend.Fault("1111", "未绑定微信");
            }
            call.user.wechatOpenId = null;
            call.user.wechatBindStatus = false;
            return null;
        });

        b.on("pushPermissionSettings", call -> {
            String device = call.str("equipmentPush");
            String health = call.str("healthInformationPush");
            if (!("Y".equals(device) || "N".equals(device)) || !("Y".equals(health) || "N".equals(health))) {
                throw new StandInBackend.Fault("1111", "参数错误");
            }
            call.user.equipmentPush = device;
            call.user.healthInformationPush = health;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("equipmentPush", device);
            m.put("healthInformationPush", health);
            return m;
        });

        // Open: the Mine tab opens the help centre and feedback for guests too.
        b.open("problemCenterList", call -> {
            synchronized (store.help) {
                return new ArrayList<>(store.help);
            }
        });

        b.open("adviceFeedbackV", call -> {
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StandInBackend.Fault("1111", "反馈内容不能为空");
            }
            Feedback f = new Feedback();
            f.userAccountPk = call.user == null ? null : call.user.userAccountPk;
            f.content = content;
            f.time = System.currentTimeMillis();
            store.feedback.add(f);
            return null;
        });
    }

    /** Fails when another verified account holds the ID card. */
    private static void idCardFree(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        String idCard = call.str("userIdentityCard");
        if (idCard == null || idCard.isEmpty()) {
            throw new StandInBackend.Fault("1111", "身份证号不能为空");
        }
        synchronized (b.users) {
            for (StandInBackend.User other : b.users.values()) {
                Model.Person p = b.personOf(other);
                if (other != call.user && other.userAuthenticationStatus && p != null && idCard.equalsIgnoreCase(p.userIdentityCard)) {
                    throw new StandInBackend.Fault("1111", "该身份证已被其他账号认证");
                }
            }
        }
    }

    private static StandInBackend.User accountByPhone(StandInBackend b, String phone) {
        synchronized (b.users) {
            for (StandInBackend.User u : b.users.values()) {
                if (phone.equals(u.userPhoneNumber)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * In this stub, sendCode only stores a random six-digit code in b.smsCodes under the phone
     * number, for checkCode to compare and then remove. It sends no text message to the phone, and
     * it applies no expiry or resend limit.
     */
    private static void sendCode(StandInBackend b, String phone) {
        b.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    private static void checkCode(StandInBackend b, String phone, String code) throws StandInBackend.Fault {
        if (code == null || !code.equals(b.smsCodes.get(phone))) {
            throw new StandInBackend.Fault("1111", "验证码错误");
        }
        b.smsCodes.remove(phone);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** "1" male, "0" female, from the 17th digit of the ID number. */
    static String gender(String idCard) {
        return idCard.length() < 17 ? null : (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "0";
    }

    private static final String[] PROVINCES = {"11北京", "12天津", "13河北", "14山西", "15内蒙古", "21辽宁", "22吉林",
            "23黑龙江", "31上海", "32江苏", "33浙江", "34安徽", "35福建", "36江西", "37山东", "41河南", "42湖北", "43湖南",
            "44广东", "45广西", "46海南", "50重庆", "51四川", "52贵州", "53云南", "54西藏", "61陕西", "62甘肃", "63青海",
            "64宁夏", "65新疆", "71台湾", "81香港", "82澳门"};

    /** The province the ID number was issued in (its first two digits). */
    static String province(String idCard) {
        if (idCard == null || idCard.length() < 2) {
            return null;
        }
        for (String p : PROVINCES) {
            if (p.startsWith(idCard.substring(0, 2))) {
                return p.substring(2);
            }
        }
        return null;
    }

    private static Map<String, Object> accountInfo(StandInBackend b, StandInBackend.User u) {
        Model.Person p = b.personOf(u);
        Details d = b.mine.of(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccountPk", u.userAccountPk);
        m.put("userPk", u.userPk);
        m.put("userPhoneNumber", u.userPhoneNumber);
        m.put("accountNickName", u.accountNickName);
        m.put("userAuthenticationStatus", u.userAuthenticationStatus);
        m.put("userRealName", p.userRealName);
        m.put("userGender", p.userGender);
        m.put("userIdentityCard", p.userIdentityCard);
        m.put("localProvince", province(p.userIdentityCard));
        m.put("detailedAddress", d.detailedAddress);
        m.put("emergencyContact", d.emergencyContact);
        m.put("emergencyContactPhone", d.emergencyContactPhone);
        return m;
    }

    /**
     * The health code from the account holder's temperatures of the last days: "2" when one reached the person's high threshold,
     * "1" when one reached the warning one, "0" otherwise; no status without readings. The reason names the highest
     * reading.
     */
    private static Map<String, Object> healthCode(StandInBackend b, StandInBackend.User u) {
        Model.Person p = b.personOf(u);
        long since = System.currentTimeMillis() - HEALTH_CODE_DAYS * 24 * 3600 * 1000L;
        Model.Reading highest = null;
        double max = 0;
        synchronized (b.readings) {
            for (Model.Reading r : b.readings) {
                String t = r.values.get("temperature");
                if (u.userPk.equals(r.userPk) && "temperature".equals(r.kind) && r.time >= since && t != null) {
                    double v = Double.parseDouble(t);
                    if (highest == null || v > max) {
                        highest = r;
                        max = v;
                    }
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userRealName", p.userRealName);
        if (highest != null) {
            String status = max >= Double.parseDouble(RecordApi.highOf(p)) ? "2" : max >= Double.parseDouble(RecordApi.warnOf(p)) ? "1" : "0";
            m.put("status", status);
            if (!"0".equals(status)) {
                m.put("reasonContent", String.format("%1$tm-%1$td %1$tH:%1$tM 测得体温%2$s℃", highest.time, highest.values.get("temperature")));
            }
        }
        return m;
    }
}
