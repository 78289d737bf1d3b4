// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Families, contacts, friends and added people (jobs G1-G31). Everyone is a Model.Person, named by userPk;
 * friendships are between accounts (Model.Friends); a family holds people (creator first). Join and friend
 * requests are messages of category "5" (MsgSystemFragment's applications): messageType "3" asks the family's
 * creator to let a person join (proposerPk = that person's userPk, messageAlternateParameters = familyPk),
 * "5" asks an account to become friends (proposerPk = the asking account); messageParameter "0" is pending and
 * "1" approved.
 */
class FamilyApi {

    /** Business answers the app shows or handles ("1111": not allowed / no data). */
    static final String REFUSED = "1111";
    /** A person or family that the caller may not see, or that does not exist. */
    static final String NOT_FOUND = "1001";
    static final int MAX_MEMBERS = 100;

    static void install(final StandInBackend b) {
        // ---- families (G1-G18)
        b.on("selectOrganizationList", call -> {
            if (!call.user.userAuthenticationStatus) {
                throw new StandInBackend.Fault(REFUSED, "请先进行实名认证");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Model.Family f : liveFamiliesOf(b, call.user.userPk)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", 1);
                row.put("familyPk", f.familyPk);
                row.put("familyName", f.familyName);
                row.put("familyAvatar", f.familyAvatar);
                row.put("created", f.creatorAccountPk.equals(call.user.userAccountPk));
                row.put("familyPersonSum", String.valueOf(f.memberPks.size()));
                row.put("familyComments", f.remarks.get(call.user.userAccountPk));
                rows.add(row);
            }
            for (OrgApi.Org org : OrgApi.of(b).orgsOf(call.user.userAccountPk)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", 0);
                row.put("comId", org.comId);
                row.put("companyName", org.companyName);
                row.put("avatar", org.avatar);
                row.put("organizationNum", String.valueOf(org.members.size()));
                row.put("remark", org.members.get(call.user.userAccountPk).remark);
                rows.add(row);
            }
            return rows;
        });
        b.mine.counts.put("moduleName", u -> u.moduleName);
        b.on("changeUserModuleName", call -> {
            String name = required(call, "moduleName", "名称不能为空");
            if (name.length() < 2 || name.length() > 6) {
                throw new StandInBackend.Fault(REFUSED, "名称长度为2~6位");
            }
            call.user.moduleName = name;
            return null;
        });
        b.on("createFamily", call -> {
            String name = required(call, "familyName", "家庭名称不能为空");
            if (createdFamily(b, call.user, false) != null) {
                throw new StandInBackend.Fault(REFUSED, "您已创建过家庭");
            }
            Model.Family f = new Model.Family();
            f.familyPk = b.newId();
            f.familyName = name;
            f.familyQrCode = "family:" + f.familyPk;
            f.creatorAccountPk = call.user.userAccountPk;
            f.createTime = String.valueOf(System.currentTimeMillis());
            join(f, call.user.userPk);
            b.families.put(f.familyPk, f);
            return null;
        });
        // The families screen's create card: shown while the user has no live family of their own.
        b.on("queryCreatedFamily", call -> StandInBackend.response(createdFamily(b, call.user, false) == null));
        b.on("restoreFamily", call -> {
            if (createdFamily(b, call.user, false) != null) {
                throw new StandInBackend.Fault(REFUSED, "您已创建过家庭");
            }
            Model.Family f = createdFamily(b, call.user, true);
            if (f == null) {
                throw new StandInBackend.Fault(REFUSED, "没有可恢复的家庭");
            }
            f.writtenOff = false;
            return null;
        });
        b.on("queryFamilyGroupInfo", call -> {
            Model.Family f = memberFamily(b, call);
            boolean admin = f.creatorAccountPk.equals(call.user.userAccountPk);
            StandInBackend.User creator = b.users.get(f.creatorAccountPk);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("familyPk", f.familyPk);
            info.put("familyName", f.familyName);
            info.put("familyAvatar", f.familyAvatar);
            info.put("familyRemarks", f.remarks.get(call.user.userAccountPk));
            info.put("familyCode", f.familyQrCode);
            info.put("accountNickName", creator.accountNickName);
            info.put("phoneNumber", creator.userPhoneNumber);
            // the creator sees when the family was made, a member when they joined it
            info.put("createTime", admin ? f.createTime : String.valueOf(f.joinedAt.get(call.user.userPk)));
            List<Map<String, Object>> members = new ArrayList<>();
            for (String pk : new ArrayList<>(f.memberPks)) {
                Model.Person p = b.people.get(pk);
                Map<String, Object> m = member(b, call.user, p);
                m.put("isSelf", pk.equals(call.user.userPk));
                String note = f.notes.get(call.user.userAccountPk + ":" + pk);
                if (note != null) {
                    m.put("userComments", note);
                }
                m.put("phoneNumber", p.userPhoneNumber);
                m.put("izFriend", isFriend(b, call.user, p) ? "Y" : "N");
                members.add(m);
            }
            info.put("userListInfo", members);
            return info;
        });
        b.on("changeFamilyPicture", call -> {
            Model.Family f = adminFamily(b, call);
            f.familyAvatar = "data:image/jpeg;base64," + required(call, "familyAvatar", "请选择图片");
            return StandInBackend.response(f.familyAvatar);
        });
        b.on("updateFamilyName", call -> {
            Model.Family f = adminFamily(b, call);
            f.familyName = required(call, "familyName", "家庭名称不能为空");
            return null;
        });
        b.on("updateFamilyRemarks", call -> {
            Model.Family f = memberFamily(b, call);
            f.remarks.put(call.user.userAccountPk, call.str("familyRemarks"));
            return null;
        });
        b.on("queryFriendsToFamily", call -> {
            Model.Family f = memberFamily(b, call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Model.Person p : contactsOf(b, call.user)) {
                Map<String, Object> row = contact(b, call.user, p);
                row.put("hasJoined", f.memberPks.contains(p.userPk));
                rows.add(row);
            }
            return rows;
        });
        b.on("addFriendsToFamily", call -> {
            Model.Family f = adminFamily(b, call);
            List<String> pks = strings(call, "userPks");
            if (pks.isEmpty()) {
                throw new StandInBackend.Fault(REFUSED, "请选择成员");
            }
            for (String pk : pks) {
                Model.Person p = b.people.get(pk);
                if (p == null || !(isFriend(b, call.user, p) || isAddedBy(call.user, p))) {
                    throw new StandInBackend.Fault(REFUSED, "只能添加好友或添加的人");
                }
            }
            if (f.memberPks.size() + pks.size() > MAX_MEMBERS) {
                throw new StandInBackend.Fault(REFUSED, "家庭人数已达上限");
            }
            for (String pk : pks) {
                join(f, pk);
            }
            return null;
        });
        b.on("removeFamilyMembers", call -> {
            Model.Family f = adminFamily(b, call);
            List<String> pks = strings(call, "userPks");
            if (pks.contains(call.user.userPk)) {
                throw new StandInBackend.Fault(REFUSED, "不能移除自己");
            }
            for (String pk : pks) {
                leave(f, pk);
            }
            return null;
        });
        b.on("userExitsTheFamily", call -> {
            Model.Family f = memberFamily(b, call);
            if (f.creatorAccountPk.equals(call.user.userAccountPk)) {
                throw new StandInBackend.Fault(REFUSED, "创建人不能退出家庭");
            }
            leave(f, call.user.userPk);
            return null;
        });
        b.on("writeOffFamily", call -> {
            Model.Family f = adminFamily(b, call);
            String phone = call.str("loginPhone");
            String code = call.str("code");
            if (!call.user.userPhoneNumber.equals(phone) || code == null || !code.equals(b.smsCodes.get(phone))) {
                throw new StandInBackend.Fault(REFUSED, "验证码错误");
            }
            b.smsCodes.remove(phone);
            f.writtenOff = true;
            return null;
        });
        b.on("scanTheQRCodeToJoinTheFamily", call -> {
            Model.Family f = null;
            String code = required(call, "familyQrCode", "二维码已失效");
            synchronized (b.families) {
                for (Model.Family x : b.families.values()) {
                    if (!x.writtenOff && code.equals(x.familyQrCode)) {
                        f = x;
                    }
                }
            }
            if (f == null) {
                throw new StandInBackend.Fault(REFUSED, "二维码已失效");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("familyPk", f.familyPk);
            info.put("familyName", f.familyName);
            List<Map<String, Object>> people = new ArrayList<>();
            for (Model.Person p : ownPeople(b, call.user)) {
                Map<String, Object> m = member(b, call.user, p);
                m.put("hasJoined", f.memberPks.contains(p.userPk));
                people.add(m);
            }
            info.put("userList", people);
            return info;
        });
        b.on("applyToJoinTheFamily", call -> {
            Model.Family f = liveFamily(b, call.str("familyPk"));
            List<String> pks = strings(call, "peopleList");
            if (pks.isEmpty()) {
                throw new StandInBackend.Fault(REFUSED, "请选择需要加入的成员");
            }
            for (String pk : pks) {
                Model.Person p = b.people.get(pk);
                if (p == null || !(pk.equals(call.user.userPk) || isAddedBy(call.user, p))) {
                    throw new StandInBackend.Fault(REFUSED, "只能为自己或添加的人申请");
                }
                if (f.memberPks.contains(pk)) {
                    throw new StandInBackend.Fault(REFUSED, name(p) + "已在该家庭中");
                }
            }
            for (String pk : pks) {
                if (pendingRequest(b, f.creatorAccountPk, "3", pk, f.familyPk) == null) {
                    Model.Person p = b.people.get(pk);
                    Model.Message m = b.addMessage(f.creatorAccountPk, "5", "3", "申请加入【" + f.familyName + "】");
                    m.messageParameter = "0";
                    m.proposerPk = pk;
                    m.messageAlternateParameters = f.familyPk;
                    m.informationOfApplicant = f.familyName;
                    m.userNickName = name(p);
                    m.userAccountAvatar = avatar(b, p);
                }
            }
            return null;
        });
        b.on("confirmPeopleJoin", call -> {
            Model.Message m = request(b, call, "3");
            Model.Family f = liveFamily(b, m.messageAlternateParameters);
            if (!m.proposerPk.equals(call.str("peopleId")) || !f.familyPk.equals(call.str("familyPk"))
                    || !f.creatorAccountPk.equals(call.user.userAccountPk)) {
                throw new StandInBackend.Fault(REFUSED, "申请不存在");
            }
            if (f.memberPks.size() >= MAX_MEMBERS) {
                throw new StandInBackend.Fault(REFUSED, "家庭人数已达上限");
            }
            if (b.people.containsKey(m.proposerPk)) {
                join(f, m.proposerPk);
            }
            m.messageParameter = "1";
            return null;
        });
        b.on("updateUserNotes", call -> {
            Model.Family f = memberFamily(b, call);
            if (!f.memberPks.contains(call.str("userPk"))) {
                throw new StandInBackend.Fault(NOT_FOUND, "该成员不在家庭中");
            }
            f.notes.put(call.user.userAccountPk + ":" + call.str("userPk"), call.str("userNotes"));
            return null;
        });
        b.on("whetherToQueryTrack", call -> {
            Model.Person p = b.people.get(call.str("userPk"));
            return StandInBackend.response(p != null && !p.userPk.equals(call.user.userPk) && related(b, call.user, p));
        });

        // ---- contacts, friends and added people (G19-G31)
        b.on("queryAllAddressBookUserInfo", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Model.Person p : contactsOf(b, call.user)) {
                rows.add(contact(b, call.user, p));
            }
            return rows;
        });
        b.on("queryAddressBookUserInfo", call -> {
            Model.Person p = b.people.get(call.str("userPk"));
            if (p == null || !related(b, call.user, p)) {
                throw new StandInBackend.Fault(NOT_FOUND, "该用户不存在");
            }
            Map<String, Object> row = contact(b, call.user, p);
            row.put("userRealName", p.userRealName);
            row.put("userGender", p.userGender);
            row.put("userPhoneNumber", p.userPhoneNumber);
            row.put("userExistingMedicalHistory", p.userExistingMedicalHistory);
            row.put("userChronicDiseaseHistory", p.userChronicDiseaseHistory);
            row.put("familyCount", String.valueOf(liveFamiliesOf(b, p.userPk).size()));
            return row;
        });
        b.on("findFriendByPhone", call -> {
            String phone = call.str("userPhoneNumber");
            StandInBackend.User u = null;
            synchronized (b.users) {
                for (StandInBackend.User x : b.users.values()) {
                    if (x.userPhoneNumber.equals(phone)) {
                        u = x;
                    }
                }
            }
            return found(b, call.user, u);
        });
        b.on("findFriendByUserQrCode", call -> found(b, call.user, byQrCode(b, call.str("userQrCode"))));
        b.on("addFriend", call -> {
            Model.Person p = b.people.get(call.str("userPk"));
            askFriend(b, call.user, p == null || p.userAccountPk == null ? null : b.users.get(p.userAccountPk));
            return null;
        });
        b.on("scanCodeToAddFriends", call -> {
            askFriend(b, call.user, byQrCode(b, call.str("userQrCode")));
            return null;
        });
        b.on("confirmFriendApplication", call -> {
            Model.Message m = request(b, call, "5");
            if (!m.proposerPk.equals(call.str("userAccountPk")) || !b.users.containsKey(m.proposerPk)) {
                throw new StandInBackend.Fault(REFUSED, "申请不存在");
            }
            b.friends.add(call.user.userAccountPk, m.proposerPk);
            m.messageParameter = "1";
            return null;
        });
        b.on("setFriendNotes", call -> {
            Model.Person p = contactOf(b, call);
            b.friends.notes.put(call.user.userAccountPk + ":" + p.userPk, call.str("notes"));
            return null;
        });
        b.on("deleteFriend", call -> {
            Model.Person p = contactOf(b, call);
            if (isAddedBy(call.user, p)) {
                if (!liveFamiliesOf(b, p.userPk).isEmpty()) {
                    throw new StandInBackend.Fault(REFUSED, "该用户存在于其他家庭中，请先退出家庭再删除");
                }
                b.people.remove(p.userPk);
            } else {
                b.friends.remove(call.user.userAccountPk, p.userAccountPk);
            }
            b.friends.notes.remove(call.user.userAccountPk + ":" + p.userPk);
            return null;
        });
        b.on("addVirtualPerson", call -> {
            String id = required(call, "userIdentityCard", "身份证号不能为空");
            required(call, "userRealName", "姓名不能为空");
            required(call, "userNickName", "昵称不能为空");
            for (Model.Person x : contactsOf(b, call.user)) {
                if (isAddedBy(call.user, x) && id.equalsIgnoreCase(x.userIdentityCard)) {
                    throw new StandInBackend.Fault(REFUSED, "该身份证号已添加过");
                }
            }
            Model.Person p = new Model.Person();
            p.userPk = b.newId();
            p.addedBy = call.user.userAccountPk;
            p.userNickName = call.str("userNickName");
            p.userRealName = call.str("userRealName");
            p.userIdentityCard = id;
            // the 17th digit of an ID number: odd for men ("1"), even for women ("2")
            p.userGender = id.length() >= 17 && Character.isDigit(id.charAt(16)) ? ((id.charAt(16) - '0') % 2 == 1 ? "1" : "2") : null;
            p.userExistingMedicalHistory = call.str("userExistingMedicalHistory");
            p.userChronicDiseaseHistory = call.str("userChronicDiseaseHistory");
            String photo = call.str("userAccountAvatar");
            p.userAccountAvatar = photo == null || photo.isEmpty() ? null : "data:image/jpeg;base64," + photo;
            b.people.put(p.userPk, p);
            return null;
        });
        b.on("updateVirtualUserInfo", call -> {
            Model.Person p = contactOf(b, call);
            if (!isAddedBy(call.user, p)) {
                throw new StandInBackend.Fault(REFUSED, "只能修改添加的人");
            }
            if (call.body.has("userExistingMedicalHistory")) {
                p.userExistingMedicalHistory = call.str("userExistingMedicalHistory");
            }
            if (call.body.has("userChronicDiseaseHistory")) {
                p.userChronicDiseaseHistory = call.str("userChronicDiseaseHistory");
            }
            return null;
        });
        b.on("queryJoinedFamiliesList", call -> {
            Model.Person p = contactOf(b, call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Model.Family f : liveFamiliesOf(b, p.userPk)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("familyPk", f.familyPk);
                row.put("familyName", f.familyName);
                row.put("familyAvatar", f.familyAvatar);
                row.put("joinTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.joinedAt.get(p.userPk))));
                rows.add(row);
            }
            return rows;
        });
        b.on("leaveTheFamily", call -> {
            Model.Person p = contactOf(b, call);
            if (!isAddedBy(call.user, p)) {
                throw new StandInBackend.Fault(REFUSED, "只能为添加的人退出家庭");
            }
            Model.Family f = liveFamily(b, call.str("familyPk"));
            if (!f.memberPks.contains(p.userPk)) {
                throw new StandInBackend.Fault(REFUSED, "该成员不在家庭中");
            }
            leave(f, p.userPk);
            return null;
        });
    }

    // ---- families

    private static void join(Model.Family f, String userPk) {
        if (!f.memberPks.contains(userPk)) {
            f.memberPks.add(userPk);
            f.joinedAt.put(userPk, System.currentTimeMillis());
        }
    }

    private static void leave(Model.Family f, String userPk) {
        f.memberPks.remove(userPk);
        f.joinedAt.remove(userPk);
    }

    /** The live families a person is in, in the order they were made. */
    static List<Model.Family> liveFamiliesOf(StandInBackend b, String userPk) {
        List<Model.Family> list = new ArrayList<>();
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                if (!f.writtenOff && f.memberPks.contains(userPk)) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The family the user created that is (writtenOff false) live or (true) written off, latest first. */
    private static Model.Family createdFamily(StandInBackend b, StandInBackend.User user, boolean writtenOff) {
        Model.Family found = null;
        synchronized (b.families) {
            for (Model.Family f : b.families.values()) {
                if (f.creatorAccountPk.equals(user.userAccountPk) && f.writtenOff == writtenOff) {
                    found = f;
                }
            }
        }
        return found;
    }

    private static Model.Family liveFamily(StandInBackend b, String familyPk) throws StandInBackend.Fault {
        Model.Family f = familyPk == null ? null : b.families.get(familyPk);
        if (f == null || f.writtenOff) {
            throw new StandInBackend.Fault(NOT_FOUND, "该家庭不存在或已注销");
        }
        return f;
    }

    /** The call's family (familyPk), which the caller must be in. */
    private static Model.Family memberFamily(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Family f = liveFamily(b, call.str("familyPk"));
        if (!f.memberPks.contains(call.user.userPk)) {
            throw new StandInBackend.Fault(REFUSED, "您不在该家庭中");
        }
        return f;
    }

    /** The call's family (familyPk), which the caller must have created. */
    private static Model.Family adminFamily(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Family f = liveFamily(b, call.str("familyPk"));
        if (!f.creatorAccountPk.equals(call.user.userAccountPk)) {
            throw new StandInBackend.Fault(REFUSED, "只有家庭创建人可以操作");
        }
        return f;
    }

    // ---- people

    private static boolean isAddedBy(StandInBackend.User user, Model.Person p) {
        return p.userAccountPk == null && user.userAccountPk.equals(p.addedBy);
    }

    private static boolean isFriend(StandInBackend b, StandInBackend.User user, Model.Person p) {
        return p.userAccountPk != null && b.friends.are(user.userAccountPk, p.userAccountPk);
    }

    /** Whether the user may see the person: themself, a friend, their added person or someone in a family with them. */
    private static boolean related(StandInBackend b, StandInBackend.User user, Model.Person p) {
        if (p.userPk.equals(user.userPk) || isFriend(b, user, p) || isAddedBy(user, p)) {
            return true;
        }
        for (Model.Family f : liveFamiliesOf(b, user.userPk)) {
            if (f.memberPks.contains(p.userPk)) {
                return true;
            }
        }
        return false;
    }

    /** The user's friends and added people. */
    private static List<Model.Person> contactsOf(StandInBackend b, StandInBackend.User user) {
        List<Model.Person> list = new ArrayList<>();
        synchronized (b.people) {
            for (Model.Person p : b.people.values()) {
                if (isFriend(b, user, p) || isAddedBy(user, p)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** The user and the people they added: whom they may ask into a family. */
    private static List<Model.Person> ownPeople(StandInBackend b, StandInBackend.User user) {
        List<Model.Person> list = new ArrayList<>();
        synchronized (b.people) {
            for (Model.Person p : b.people.values()) {
                if (p.userPk.equals(user.userPk) || isAddedBy(user, p)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** The call's userPk, which must be a friend or an added person of the caller. */
    private static Model.Person contactOf(StandInBackend b, StandInBackend.Call call) throws StandInBackend.Fault {
        Model.Person p = b.people.get(call.str("userPk"));
        if (p == null || !(isFriend(b, call.user, p) || isAddedBy(call.user, p))) {
            throw new StandInBackend.Fault(NOT_FOUND, "该联系人不存在");
        }
        return p;
    }

    private static String name(Model.Person p) {
        return p.userNickName != null ? p.userNickName : p.userRealName;
    }

    private static String avatar(StandInBackend b, Model.Person p) {
        if (p.userAccountAvatar == null && p.userAccountPk != null && b.users.containsKey(p.userAccountPk)) {
            return b.users.get(p.userAccountPk).accountAvatar;
        }
        return p.userAccountAvatar;
    }

    /** A person as member lists show them (MembersBean). */
    private static Map<String, Object> member(StandInBackend b, StandInBackend.User viewer, Model.Person p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPk", p.userPk);
        m.put("userNickName", name(p));
        m.put("userAccountAvatar", avatar(b, p));
        m.put("userGender", p.userGender);
        m.put("userComments", b.friends.notes.get(viewer.userAccountPk + ":" + p.userPk));
        return m;
    }

    /** A person as the address book shows them (ContactBean): userType "2" a friend, "1" an added person. */
    private static Map<String, Object> contact(StandInBackend b, StandInBackend.User viewer, Model.Person p) {
        Map<String, Object> m = member(b, viewer, p);
        m.put("userType", isAddedBy(viewer, p) ? "1" : "2");
        m.put("izFriend", isFriend(b, viewer, p) ? "Y" : "N");
        return m;
    }

    // ---- friend requests

    private static StandInBackend.User byQrCode(StandInBackend b, String code) {
        synchronized (b.users) {
            for (StandInBackend.User u : b.users.values()) {
                if (u.userQrCode != null && u.userQrCode.equals(code)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A found account as the add-friend screens show it (MembersBean). */
    private static Map<String, Object> found(StandInBackend b, StandInBackend.User me, StandInBackend.User u) throws StandInBackend.Fault {
        if (u == null) {
            throw new StandInBackend.Fault(REFUSED, "该用户不存在");
        }
        Model.Person p = b.personOf(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userPk", u.userPk);
        m.put("userNickName", u.accountNickName);
        m.put("userPhoneNumber", u.userPhoneNumber);
        m.put("userAccountAvatar", avatar(b, p));
        m.put("friendRelationship", u == me || b.friends.are(me.userAccountPk, u.userAccountPk));
        return m;
    }

    private static void askFriend(StandInBackend b, StandInBackend.User me, StandInBackend.User u) throws StandInBackend.Fault {
        if (u == null) {
            throw new StandInBackend.Fault(REFUSED, "该用户不存在");
        }
        if (u == me) {
            throw new StandInBackend.Fault(REFUSED, "不能添加自己为好友");
        }
        if (b.friends.are(me.userAccountPk, u.userAccountPk)) {
            throw new StandInBackend.Fault(REFUSED, "你们已是好友");
        }
        if (pendingRequest(b, u.userAccountPk, "5", me.userAccountPk, null) == null) {
            Model.Message m = b.addMessage(u.userAccountPk, "5", "5", "申请添加你为好友");
            m.messageParameter = "0";
            m.proposerPk = me.userAccountPk;
            m.userNickName = me.accountNickName;
            m.userAccountAvatar = me.accountAvatar;
        }
    }

    private static Model.Message pendingRequest(StandInBackend b, String to, String type, String proposer, String familyPk) {
        synchronized (b.messages) {
            for (Model.Message m : b.messages) {
                if (m.toAccountPk.equals(to) && "5".equals(m.messageCategory) && type.equals(m.messageType)
                        && proposer.equals(m.proposerPk) && "0".equals(m.messageParameter)
                        && (familyPk == null || familyPk.equals(m.messageAlternateParameters))) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The pending request (infoId) of that type sent to the caller. */
    private static Model.Message request(StandInBackend b, StandInBackend.Call call, String type) throws StandInBackend.Fault {
        String id = call.str("infoId");
        synchronized (b.messages) {
            for (Model.Message m : b.messages) {
                if (m.id.equals(id) && m.toAccountPk.equals(call.user.userAccountPk) && type.equals(m.messageType)) {
                    if (!"0".equals(m.messageParameter)) {
                        throw new StandInBackend.Fault(REFUSED, "该申请已处理");
                    }
                    return m;
                }
            }
        }
        throw new StandInBackend.Fault(REFUSED, "申请不存在");
    }

    // ---- request fields

    private static String required(StandInBackend.Call call, String key, String msg) throws StandInBackend.Fault {
        String s = call.str(key);
        if (s == null || s.trim().isEmpty()) {
            throw new StandInBackend.Fault(REFUSED, msg);
        }
        return s.trim();
    }

    private static List<String> strings(StandInBackend.Call call, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = call.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                list.add(x.getAsString());
            }
        }
        return list;
    }
}
