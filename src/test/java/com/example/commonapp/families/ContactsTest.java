package com.example.commonapp.families;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.ContactActivity;
import com.example.commonapp.activity.CreatUserActivity;
import com.example.commonapp.activity.FamilyListActivity;
import com.example.commonapp.activity.FriendsActivity;
import com.example.commonapp.activity.FriendsInfoActivity;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.QRActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.SearchFriendsActivity;
import com.example.commonapp.activity.UserAddInfoActivity;
import com.example.commonapp.fragment.ContactFragment;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.MsgSystemFragment;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Model;
import backend.StandInBackend;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Contacts, friends and added people: G19-G31. */
public class ContactsTest extends FamilyTestBase {

    /** A valid ID number from its first 17 digits (the 17th: odd for a man). */
    static String idCard(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }


    /** Mine > Contacts. */
    private static ActivityController<ContactActivity> contacts() throws Exception {
        MainActivity main = mineTab();
        tap(fragmentView(main, MineFragment.class, 0).findViewById(R.id.tv_tongxunlu));
        return next(main, ContactActivity.class);
    }

    /** The list of the friends (0) or added people (1) tab. */
    private static RecyclerView tab(ContactActivity a, int n) {
        ((ViewPager) a.findViewById(R.id.main_viewPager)).setCurrentItem(n);
        return fragmentView(a, ContactFragment.class, n).findViewById(R.id.rv_contact);
    }

    /** G19: friends and added people A-Z; a remark names and sorts the row, and "#" comes last. */
    @Test
    public void g19_browseContats() throws Exception {
        StandInBackend.User me = newUser("我");
        for (String name : new String[]{"赵六", "李四", "Lily", "孙七"}) {
            befriend(newUser(name), me);
        }
        addPerson(me, "9号", idCard("11010120100101123"));
        addPerson(me, "安安", idCard("11010120100101124"));
        Model.Person sun = null;
        for (Model.Person p : backend.people.values()) {
            if ("孙七".equals(p.userNickName)) {
                sun = p;
            }
        }
        api(me, "setFriendNotes", map("userPk", sun.userPk, "notes", "阿孙"));
        loginVerified(me);
        ContactActivity a = contacts().get();
        RecyclerView friends = tab(a, 0);
        assertTrue(waitFor(() -> names(friends).equals(Arrays.asList("阿孙", "李四", "Lily", "赵六"))));
        assertEquals("L", text(row(friends, 1), R.id.tv_index));
        assertEquals(View.GONE, row(friends, 2).findViewById(R.id.tv_index).getVisibility());
        RecyclerView added = tab(a, 1);
        assertTrue(waitFor(() -> names(added).equals(Arrays.asList("安安", "9号"))));
        assertEquals("#", text(row(added, 1), R.id.tv_index));
    }

    /** G20: from an empty friends tab, finding a user by phone and asking to be friends; a malformed number is refused. */
    @Test
    public void g20_searchAndAddFriend() throws Exception {
        StandInBackend.User me = newUser("独行");
        StandInBackend.User other = newUser("路人甲");
        loginVerified(me);
        ContactActivity a = contacts().get();
        RecyclerView friends = tab(a, 0);
        assertTrue(waitFor(() -> friends.getAdapter().getItemCount() == 1 && row(friends, 0).findViewById(R.id.btn_done) != null));
        tap(row(friends, 0).findViewById(R.id.btn_done));
        SearchFriendsActivity search = next(a, SearchFriendsActivity.class).get();
        EditText phone = search.findViewById(R.id.et_phone);
        phone.setText("12345678901");
        assertTrue(waitFor(() -> ShadowToast.showedToast("请输入正确的手机号")));

        phone.setText(other.userPhoneNumber);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> names(found).equals(Arrays.asList("路人甲"))));
        tap(row(found, 0).findViewById(R.id.btn_add));
        assertTrue(waitFor(() -> "已发送".equals(text(row(found, 0), R.id.tv_status))));
        Model.Message m = lastMessageTo(other);
        assertEquals(Arrays.asList("5", "5", me.userAccountPk, "0"),
                Arrays.asList(m.messageCategory, m.messageType, m.proposerPk, m.messageParameter));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Mine > Scan, fed one QR code. */
    private static QRActivity scan(String code) throws Exception {
        grantCameraAndStorage();
        MainActivity main = mineTab();
        tap(fragmentView(main, MineFragment.class, 0).findViewById(R.id.img_scan));
        QRActivity scanner = next(main, QRActivity.class).get();
        assertTrue(find(scanner.getWindow().getDecorView(), RemoteView.class).feedFrame(QRCodeEncoder.syncEncodeQRCode(code, 400)));
        return scanner;
    }

    /** G21: scanning a user's code to ask them to be friends; a friend's code only says so. */
    @Test
    public void g21_addFriendByQrCode() throws Exception {
        StandInBackend.User me = newUser("扫码人");
        StandInBackend.User friend = newUser("老朋友");
        StandInBackend.User other = newUser("新朋友");
        befriend(friend, me);
        loginVerified(me);
        QrResultActivity known = next(scan(friend.userQrCode), QrResultActivity.class).get();
        assertTrue(waitFor(() -> "返回".equals(text(known.findViewById(android.R.id.content), R.id.btn_done))));
        assertTrue(text(known.findViewById(android.R.id.content), R.id.tv_status).contains("已是好友关系"));

        QrResultActivity ask = next(scan(other.userQrCode), QrResultActivity.class).get();
        View root = ask.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> "确认添加".equals(text(root, R.id.btn_done))));
        assertTrue(text(root, R.id.tv_status).contains("新朋友"));
        tap(root.findViewById(R.id.btn_done));
        assertTrue(waitFor(ask::isFinishing));
        assertEquals(me.userAccountPk, lastMessageTo(other).proposerPk);
        assertNull(lastMessageTo(friend));
    }

    /** G22: accepting a friend request; both accounts then list each other. */
    @Test
    public void g22_acceptFriendRequest() throws Exception {
        StandInBackend.User asker = newUser("请求者");
        StandInBackend.User me = newUser("接受者");
        api(asker, "addFriend", map("userPk", me.userPk));
        readMessagesThroughBackend();
        loginVerified(me);
        MsgSystemActivity msgs = Robolectric.buildActivity(MsgSystemActivity.class, new Intent().putExtra("type", "5")).setup().get();
        RecyclerView list = fragmentView(msgs, MsgSystemFragment.class, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("请求者"))));
        tap(row(list, 0).findViewById(R.id.tv_click));
        dialogButton("同意");
        assertTrue(waitFor(() -> "已同意".equals(text(row(list, 0), R.id.tv_status))));
        assertTrue(backend.friends.are(asker.userAccountPk, me.userAccountPk));

        RecyclerView mine = tab(contacts().get(), 0);
        assertTrue(waitFor(() -> names(mine).equals(Arrays.asList("请求者"))));
        loginVerified(asker);
        RecyclerView theirs = tab(contacts().get(), 0);
        assertTrue(waitFor(() -> names(theirs).equals(Arrays.asList("接受者"))));
    }

    /** Mine > Contacts > a friend's profile (the only friend). */
    private static ActivityController<FriendsInfoActivity> friendInfo() throws Exception {
        ContactActivity a = contacts().get();
        RecyclerView friends = tab(a, 0);
        assertTrue(waitFor(() -> !names(friends).isEmpty()));
        tap(row(friends, 0));
        ActivityController<FriendsInfoActivity> info = next(a, FriendsInfoActivity.class);
        assertTrue(waitFor(() -> !text(info.get().findViewById(android.R.id.content), R.id.tv_nick).isEmpty()));
        return info;
    }

    /** G23: a friend's profile. */
    @Test
    public void g23_viewFriend() throws Exception {
        StandInBackend.User me = newUser("看客");
        StandInBackend.User friend = newUser("好友甲");
        befriend(friend, me);
        loginVerified(me);
        FriendsInfoActivity info = friendInfo().get();
        View root = info.findViewById(android.R.id.content);
        assertEquals("好友甲", text(root, R.id.tv_nick));
        assertEquals(friend.userPhoneNumber, text(root, R.id.et_phone));
        assertTrue(waitFor(() -> info.findViewById(R.id.lin_route).getVisibility() == View.VISIBLE));
    }

    /** G24: naming a friend; the profile and the contact list show the name; an emptied name can't be saved. */
    @Test
    public void g24_nameFriend() throws Exception {
        StandInBackend.User me = newUser("起名者");
        StandInBackend.User friend = newUser("好友乙");
        befriend(friend, me);
        loginVerified(me);
        ContactActivity a = contacts().get();
        RecyclerView friends = tab(a, 0);
        assertTrue(waitFor(() -> !names(friends).isEmpty()));
        tap(row(friends, 0));
        FriendsInfoActivity info = next(a, FriendsInfoActivity.class).get();
        tap(info.findViewById(R.id.lin_remark));
        ActivityController<InfoMotifyActivity> edit = next(info, InfoMotifyActivity.class);
        EditText name = edit.get().findViewById(R.id.et_name);
        name.setText("");
        assertFalse(edit.get().findViewById(R.id.txt_right_2).isEnabled());
        name.setText("乙哥");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        close(edit);
        assertEquals("乙哥", backend.friends.notes.get(me.userAccountPk + ":" + friend.userPk));
        assertTrue(waitFor(() -> "乙哥".equals(text(info.findViewById(android.R.id.content), R.id.et_remark))));
        assertTrue(waitFor(() -> names(friends).equals(Arrays.asList("乙哥"))));
    }

    /** G25: deleting a friend ends the friendship both ways. */
    @Test
    public void g25_deleteFriend() throws Exception {
        StandInBackend.User me = newUser("删除者");
        StandInBackend.User friend = newUser("好友丙");
        befriend(friend, me);
        loginVerified(me);
        ContactActivity a = contacts().get();
        RecyclerView friends = tab(a, 0);
        assertTrue(waitFor(() -> !names(friends).isEmpty()));
        tap(row(friends, 0));
        ActivityController<FriendsInfoActivity> info = next(a, FriendsInfoActivity.class);
        tap(info.get().findViewById(R.id.btn_delete));
        dialogButton("删除");
        assertTrue(waitFor(() -> info.get().isFinishing()));
        assertFalse(backend.friends.are(friend.userAccountPk, me.userAccountPk));
        assertFalse(backend.friends.are(me.userAccountPk, friend.userAccountPk));
        assertTrue(waitFor(() -> names(friends).isEmpty()));
    }

    /**
     * G26: adding a person without an account from the added tab: the ID-card photo fills name and number,
     * a sex that doesn't match the number is refused.
     */
    @Test
    public void g26_addPerson() throws Exception {
        StandInBackend.User me = newUser("添加者");
        loginVerified(me);
        ContactActivity a = contacts().get();
        RecyclerView added = tab(a, 1);
        tap(a.findViewById(R.id.txt_right_2));
        ActivityController<CreatUserActivity> create = next(a, CreatUserActivity.class);
        CreatUserActivity c = create.get();
        View done = c.findViewById(R.id.btn_done);

        tap(c.findViewById(R.id.img_scan));
        org.robolectric.shadows.ShadowActivity.IntentForResult ocr = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(OauthIdcardActivity.class.getName(), ocr.intent.getComponent().getClassName());
        assertEquals(1, ocr.intent.getIntExtra("type", -1));
        String id = idCard("11010119800101123");
        shadowOf(c).receiveResult(ocr.intent, Activity.RESULT_OK, new Intent().putExtra("name", "王小明").putExtra("idcard", id));
        assertEquals("王小明", ((EditText) c.findViewById(R.id.et_name)).getText().toString());
        assertEquals(id, ((EditText) c.findViewById(R.id.et_idcard)).getText().toString());

        ((EditText) c.findViewById(R.id.et_nick_name)).setText("爷爷");
        ((EditText) c.findViewById(R.id.et_chronic_illness)).setText("高血压");
        tap(c.findViewById(R.id.radio_girl));
        assertFalse(done.isEnabled());
        grantCameraAndStorage();
        tap(c.findViewById(R.id.img_photo));
        pickPhoto(c);
        assertTrue(done.isEnabled());
        tap(done);
        assertTrue(waitFor(() -> ShadowToast.showedToast("身份证号与所选性别不符")));

        tap(c.findViewById(R.id.radio_boy));
        tap(done);
        assertTrue(waitFor(() -> c.findViewById(R.id.tv_ok).getVisibility() == View.VISIBLE));
        Model.Person p = null;
        for (Model.Person x : backend.people.values()) {
            if (me.userAccountPk.equals(x.addedBy)) {
                p = x;
            }
        }
        assertEquals(Arrays.asList("爷爷", "王小明", id, "1", "高血压"),
                Arrays.asList(p.userNickName, p.userRealName, p.userIdentityCard, p.userGender, p.userChronicDiseaseHistory));
        assertTrue(p.userAccountAvatar.startsWith("data:image/jpeg;base64,"));
        assertTrue(waitFor(() -> names(added).equals(Arrays.asList("爷爷"))));
    }

    /** Mine > Contacts > added tab > the only added person. */
    private static ActivityController<UserAddInfoActivity> addedInfo() throws Exception {
        ContactActivity a = contacts().get();
        RecyclerView added = tab(a, 1);
        assertTrue(waitFor(() -> !names(added).isEmpty()));
        tap(row(added, 0));
        ActivityController<UserAddInfoActivity> info = next(a, UserAddInfoActivity.class);
        assertTrue(waitFor(() -> !text(info.get().findViewById(android.R.id.content), R.id.tv_name).isEmpty()));
        return info;
    }

    /** G27: an added person's profile, with the number of families they are in. */
    @Test
    public void g27_viewAddedPerson() throws Exception {
        StandInBackend.User me = newUser("家长");
        Model.Person p = addPerson(me, "囡囡", idCard("11010120150101122"));
        api(me, "createFamily", map("familyName", "家长的家"));
        api(me, "addFriendsToFamily", map("familyPk", createdBy(me).familyPk, "userPks", new String[]{p.userPk}));
        loginVerified(me);
        View root = addedInfo().get().findViewById(android.R.id.content);
        assertEquals(Arrays.asList("囡囡", "囡囡真名", "女", "1"), Arrays.asList(text(root, R.id.tv_name),
                text(root, R.id.et_nick), text(root, R.id.et_sex), text(root, R.id.tv_family_count)));
    }

    /** G28: editing an added person's medical history, shown when the profile comes back. */
    @Test
    public void g28_editAddedPerson() throws Exception {
        StandInBackend.User me = newUser("照护人");
        Model.Person p = addPerson(me, "外公", idCard("11010119400101121"));
        loginVerified(me);
        ActivityController<UserAddInfoActivity> info = addedInfo();
        tap(info.get().findViewById(R.id.lin_symptoms));
        ActivityController<InfoMotifyActivity> edit = next(info.get(), InfoMotifyActivity.class);
        info.pause();
        ((EditText) edit.get().findViewById(R.id.et_name)).setText("2019年骨折");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        close(edit);
        info.resume();
        assertEquals("2019年骨折", p.userExistingMedicalHistory);
        assertTrue(waitFor(() -> "2019年骨折".equals(text(info.get().findViewById(android.R.id.content), R.id.et_symptoms))));
    }

    /** G29: an added person's families, and taking them out of one. */
    @Test
    public void g29_addedPersonLeavesFamily() throws Exception {
        StandInBackend.User me = newUser("管家");
        Model.Person p = addPerson(me, "小宝", idCard("11010120180101123"));
        api(me, "createFamily", map("familyName", "管家的家"));
        Model.Family f = createdBy(me);
        api(me, "addFriendsToFamily", map("familyPk", f.familyPk, "userPks", new String[]{p.userPk}));
        loginVerified(me);
        UserAddInfoActivity info = addedInfo().get();
        tap(info.findViewById(R.id.lin_family));
        FamilyListActivity list = next(info, FamilyListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("管家的家"))));
        assertTrue(text(row(rows, 0), R.id.tv_time).startsWith("加入时间: 20"));
        tap(row(rows, 0).findViewById(R.id.tv_exit));
        dialogButton("退出家庭");
        assertTrue(waitFor(() -> names(rows).isEmpty()));
        assertEquals(Arrays.asList(me.userPk), f.memberPks);
        assertEquals(8, shadowOf(list).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** G30: deleting an added person; while they are in a family it is refused with a dialog. */
    @Test
    public void g30_deleteAddedPerson() throws Exception {
        StandInBackend.User me = newUser("清理者");
        Model.Person p = addPerson(me, "旧人", idCard("11010119900101121"));
        api(me, "createFamily", map("familyName", "清理者的家"));
        Model.Family f = createdBy(me);
        api(me, "addFriendsToFamily", map("familyPk", f.familyPk, "userPks", new String[]{p.userPk}));
        loginVerified(me);
        ActivityController<UserAddInfoActivity> info = addedInfo();
        tap(info.get().findViewById(R.id.btn_delete));
        dialogButton("删除");
        assertTrue(waitFor(() -> "无法删除".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title))));
        assertTrue(backend.people.containsKey(p.userPk));

        api(me, "leaveTheFamily", map("userPk", p.userPk, "familyPk", f.familyPk));
        tap(info.get().findViewById(R.id.btn_delete));
        dialogButton("删除");
        assertTrue(waitFor(() -> info.get().isFinishing()));
        assertFalse(backend.people.containsKey(p.userPk));
        assertEquals(7, shadowOf(info.get()).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** G31 (not reachable): choosing who may see; Confirm waits for a pick. */
    @Test
    public void g31_chooseWhoMaySee() throws Exception {
        FriendsActivity a = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        View confirm = a.findViewById(R.id.txt_right_2);
        assertFalse(confirm.isEnabled());
        tap(row(list, 2));
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertTrue(a.isFinishing());
    }

    /** An added person needs a well-formed ID number: a wrong check digit is refused before anything is sent. */
    @Test
    public void addedPersonNeedsValidIdNumber() throws Exception {
        StandInBackend.User me = newUser("粗心人");
        loginVerified(me);
        CreatUserActivity c = Robolectric.buildActivity(CreatUserActivity.class).setup().get();
        String id = idCard("11010119800101123");
        ((EditText) c.findViewById(R.id.et_name)).setText("王五");
        ((EditText) c.findViewById(R.id.et_idcard)).setText(id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        ((EditText) c.findViewById(R.id.et_nick_name)).setText("五叔");
        tap(c.findViewById(R.id.radio_boy));
        grantCameraAndStorage();
        tap(c.findViewById(R.id.img_photo));
        pickPhoto(c);
        int calls = backend.calls.size();
        tap(c.findViewById(R.id.btn_done));
        assertTrue(waitFor(() -> ShadowToast.showedToast("请输入正确的身份证号")));
        assertFalse(backend.calls.subList(calls, backend.calls.size()).contains("addVirtualPerson"));
    }
}
