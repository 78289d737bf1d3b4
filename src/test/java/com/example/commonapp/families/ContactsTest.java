/*
 * Robolectric tests for the Contacts screen and the flows around it: the friends and added-people
 * tabs, friend search, friend requests by QR code and by message, friend remarks and deletion, and
 * adding, editing and removing people without an account. Each test seeds accounts and relations
 * through the backend or its api helper and logs in verified. It then drives screens from Mine and
 * reads results back from both the screens and the backend. contacts and tab open the two lists,
 * contact goes one step further to the first row's profile, and idCard builds ID numbers whose
 * check digit is correct.
 */
package com.example.commonapp.families;

import static java.util.Arrays.asList;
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
import com.example.commonapp.fragment.MsgSystemFragment;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Model;
import backend.StandInBackend;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Contacts, friends and added people: G19-G31. */
public class ContactsTest extends FamilyTestBase {

    /** A valid ID number from its first 17 digits (the 17th: odd for a man). */
    static String idCard(String first17) {
        // Each of the 17 digits is multiplied by its weight and the products are summed; the sum
        // modulo 11 indexes "10X98765432". For 11010119800101123 the products add up to 120, and
        // 120 mod 11 is 10, so the check character is '2'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }


    /** Mine > Contacts. */
    private static ContactActivity contacts() throws Exception {
        // The tv_tongxunlu entry in Mine leads to this screen.
        return next(fromMine(R.id.tv_tongxunlu), ContactActivity.class).get();
    }

    /** The list of the friends (0) or added people (1) tab, shown. */
    private static RecyclerView tab(ContactActivity a, int n) {
        ((ViewPager) a.findViewById(R.id.main_viewPager)).setCurrentItem(n);
        // Selects page n before looking up its fragment's list, so the list returned is the one on
        // screen.
        return fragmentView(a, ContactFragment.class, n).findViewById(R.id.rv_contact);
    }

    /** Mine > Contacts > tab n > the first row, loaded (tv_nick or tv_name, by screen). */
    private static <T extends Activity> ActivityController<T> contact(int n, Class<T> screen, int loaded) throws Exception {
        ContactActivity a = contacts();
        RecyclerView list = tab(a, n);
        // Both screens load asynchronously. The wait covers the list before its first row is
        // tapped, and then the profile until its loaded field has text.
        await(() -> !names(list).isEmpty());
        tap(row(list, 0));
        ActivityController<T> c = next(a, screen);
        await(() -> !text(c.get(), loaded).isEmpty());
        return c;
    }

    /** G19: friends and added people A-Z; a remark names and sorts the row, and "#" comes last. */
    @Test
    public void g19_browseContacts() throws Exception {
        StandInBackend.User me = newUser("我");
        for (String name : new String[]{"赵六", "李四", "Lily"}) {
            befriend(newUser(name), me);
        }
        StandInBackend.User sun = newUser("孙七");
        befriend(sun, me);
        // The remark is set through the api before login. The list must show it in place of the
        // friend's name and sort by it.
        api(me, "setFriendNotes", "userPk", sun.userPk, "notes", "阿孙");
        addPerson(me, "9号", idCard("11010120100101123"));
        addPerson(me, "安安", idCard("11010120100101124"));
        loginVerified(me);
        ContactActivity a = contacts();
        RecyclerView friends = tab(a, 0);
        // The remark sorts ahead of the names filed under L and Z. Row 1 carries the "L" header,
        // and row 2, also under L, hides its header.
        await(() -> names(friends).equals(asList("阿孙", "李四", "Lily", "赵六")));
        assertEquals("L", text(row(friends, 1), R.id.tv_index));
        assertEquals(View.GONE, row(friends, 2).findViewById(R.id.tv_index).getVisibility());
        RecyclerView added = tab(a, 1);
        await(() -> names(added).equals(asList("安安", "9号")));
        // An added person whose name begins with a digit is filed under "#", which sorts after
        // every letter.
        assertEquals("#", text(row(added, 1), R.id.tv_index));
    }

    /** G20: from an empty friends tab, finding a user by phone and asking to be friends; a malformed number is refused. */
    @Test
    public void g20_searchAndAddFriend() throws Exception {
        StandInBackend.User me = newUser("独行");
        StandInBackend.User other = newUser("路人甲");
        loginVerified(me);
        ContactActivity a = contacts();
        RecyclerView friends = tab(a, 0);
        // With no friends, the list's only item is the empty view, whose button leads to search.
        await(() -> friends.getAdapter().getItemCount() == 1 && row(friends, 0).findViewById(R.id.btn_done) != null);
        tap(row(friends, 0).findViewById(R.id.btn_done));
        SearchFriendsActivity search = next(a, SearchFriendsActivity.class).get();
        EditText phone = search.findViewById(R.id.et_phone);
        // Setting the text alone triggers the check, with no button pressed: an 11-digit number
        // that is not a valid mobile number draws a toast.
        phone.setText("12345678901");
        awaitToast("请输入正确的手机号");

        phone.setText(other.userPhoneNumber);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> names(found).equals(asList("路人甲")));
        tap(row(found, 0).findViewById(R.id.btn_add));
        await(() -> "已发送".equals(text(row(found, 0), R.id.tv_status)));
        Model.Message m = lastMessageTo(other);
        // The request reaches the other account as a message with category and type "5", the
        // asker's account key as proposer, and parameter "0".
        assertEquals(asList("5", "5", me.userAccountPk, "0"), asList(m.messageCategory, m.messageType, m.proposerPk, m.messageParameter));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Mine > Scan, fed a QR code: the screen it leads to. */
    private static QrResultActivity scan(String code) throws Exception {
        grantCameraAndStorage();
        QRActivity scanner = next(fromMine(R.id.img_scan), QRActivity.class).get();
        // Encodes the code at 400 pixels and feeds it to the scanner's camera view, which is found
        // by type under the window's decor view.
        assertTrue(find(scanner.getWindow().getDecorView(), RemoteView.class).feedFrame(QRCodeEncoder.syncEncodeQRCode(code, 400)));
        return next(scanner, QrResultActivity.class).get();
    }

    /** G21: scanning a user's code to ask them to be friends; a friend's code only says so. */
    @Test
    public void g21_addFriendByQrCode() throws Exception {
        StandInBackend.User me = newUser("扫码人");
        StandInBackend.User friend = newUser("老朋友");
        StandInBackend.User other = newUser("新朋友");
        befriend(friend, me);
        loginVerified(me);
        QrResultActivity known = scan(friend.userQrCode);
        // For an existing friend, the result screen offers only a back button and says they are
        // already friends.
        await(() -> "返回".equals(text(known, R.id.btn_done)));
        assertTrue(text(known, R.id.tv_status).contains("已是好友关系"));

        QrResultActivity ask = scan(other.userQrCode);
        await(() -> "确认添加".equals(text(ask, R.id.btn_done)));
        assertTrue(text(ask, R.id.tv_status).contains("新朋友"));
        // Confirming sends a request to the scanned user and closes the screen; the existing
        // friend receives nothing.
        tap(ask, R.id.btn_done);
        await(ask::isFinishing);
        assertEquals(me.userAccountPk, lastMessageTo(other).proposerPk);
        assertNull(lastMessageTo(friend));
    }

    /** G22: accepting a friend request; both accounts then list each other. */
    @Test
    public void g22_acceptFriendRequest() throws Exception {
        StandInBackend.User asker = newUser("请求者");
        StandInBackend.User me = newUser("接受者");
        api(asker, "addFriend", "userPk", me.userPk);
        loginVerified(me);
        // Opens the system messages directly with type "5", the category that friend requests
        // carry (see g20).
        MsgSystemActivity msgs = Robolectric.buildActivity(MsgSystemActivity.class, new Intent().putExtra("type", "5")).setup().get();
        RecyclerView list = fragmentView(msgs, MsgSystemFragment.class, 0).findViewById(R.id.recyclerView);
        await(() -> names(list).equals(asList("请求者")));
        tap(row(list, 0).findViewById(R.id.tv_click));
        dialogButton("同意");
        await(() -> "已同意".equals(text(row(list, 0), R.id.tv_status)));
        // Accepting records the friendship in the backend, after which each account's contact list
        // shows the other.
        assertTrue(backend.friends.are(asker.userAccountPk, me.userAccountPk));

        RecyclerView mine = tab(contacts(), 0);
        await(() -> names(mine).equals(asList("请求者")));
        loginVerified(asker);
        RecyclerView theirs = tab(contacts(), 0);
        await(() -> names(theirs).equals(asList("接受者")));
    }

    /** G23: a friend's profile. */
    @Test
    public void g23_viewFriend() throws Exception {
        StandInBackend.User me = newUser("看客");
        StandInBackend.User friend = newUser("好友甲");
        befriend(friend, me);
        loginVerified(me);
        FriendsInfoActivity info = contact(0, FriendsInfoActivity.class, R.id.tv_nick).get();
        assertEquals(asList("好友甲", friend.userPhoneNumber), asList(text(info, R.id.tv_nick), text(info, R.id.et_phone)));
        // The route row becomes visible only after a later load, so the test waits for it
        // separately.
        await(() -> info.findViewById(R.id.lin_route).getVisibility() == View.VISIBLE);
    }

    /** G24: naming a friend; the profile and the contact list show the name; an emptied name can't be saved. */
    @Test
    public void g24_nameFriend() throws Exception {
        StandInBackend.User me = newUser("起名者");
        StandInBackend.User friend = newUser("好友乙");
        befriend(friend, me);
        loginVerified(me);
        ContactActivity a = contacts();
        RecyclerView friends = tab(a, 0);
        await(() -> !names(friends).isEmpty());
        tap(row(friends, 0));
        FriendsInfoActivity info = next(a, FriendsInfoActivity.class).get();
        tap(info, R.id.lin_remark);
        ActivityController<InfoMotifyActivity> edit = next(info, InfoMotifyActivity.class);
        ((EditText) edit.get().findViewById(R.id.et_name)).setText("");
        assertFalse(edit.get().findViewById(R.id.txt_right_2).isEnabled());
        save(edit, "乙哥");
        // Remarks are keyed by the viewer's account key and the friend's userPk, joined by a
        // colon.
        assertEquals("乙哥", backend.friends.notes.get(me.userAccountPk + ":" + friend.userPk));
        await(() -> "乙哥".equals(text(info, R.id.et_remark)));
        // The contact list left open behind the profile refreshes to show the remark.
        await(() -> names(friends).equals(asList("乙哥")));
    }

    /** G25: deleting a friend ends the friendship both ways. */
    @Test
    public void g25_deleteFriend() throws Exception {
        StandInBackend.User me = newUser("删除者");
        StandInBackend.User friend = newUser("好友丙");
        befriend(friend, me);
        loginVerified(me);
        ActivityController<FriendsInfoActivity> info = contact(0, FriendsInfoActivity.class, R.id.tv_nick);
        tap(info.get(), R.id.btn_delete);
        dialogButton("删除");
        // The profile closes after deletion, and the friendship must be gone in both directions.
        awaitClosed(info);
        assertFalse(backend.friends.are(friend.userAccountPk, me.userAccountPk));
        assertFalse(backend.friends.are(me.userAccountPk, friend.userAccountPk));
    }

    /**
     * G26: adding a person without an account from the added tab: the ID-card photo fills name and number;
     * Done waits for the photo; a sex that doesn't match the number is refused.
     */
    @Test
    public void g26_addPerson() throws Exception {
        StandInBackend.User me = newUser("添加者");
        loginVerified(me);
        ContactActivity a = contacts();
        RecyclerView added = tab(a, 1);
        tap(a, R.id.txt_right_2);
        CreatUserActivity c = next(a, CreatUserActivity.class).get();
        View done = c.findViewById(R.id.btn_done);

        tap(c, R.id.img_scan);
        // The scan button starts ID-card recognition for a result, with type 1. The test answers
        // with a name and a valid number whose 17th digit, 3, is odd, marking a man.
        ShadowActivity.IntentForResult ocr = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(OauthIdcardActivity.class.getName(), ocr.intent.getComponent().getClassName());
        assertEquals(1, ocr.intent.getIntExtra("type", -1));
        String id = idCard("11010119800101123");
        shadowOf(c).receiveResult(ocr.intent, Activity.RESULT_OK, new Intent().putExtra("name", "王小明").putExtra("idcard", id));
        assertEquals(asList("王小明", id), asList(text(c, R.id.et_name), text(c, R.id.et_idcard)));

        ((EditText) c.findViewById(R.id.et_nick_name)).setText("爷爷");
        ((EditText) c.findViewById(R.id.et_chronic_illness)).setText("高血压");
        // Choosing the woman's button makes the sex and the number disagree. Done stays disabled
        // until a photo is picked.
        tap(c, R.id.radio_girl);
        assertFalse(done.isEnabled());
        grantCameraAndStorage();
        tap(c, R.id.img_photo);
        pickPhoto(c);
        tap(done);
        // Once a photo is present, Done submits, and the mismatch is refused with a toast.
        awaitToast("身份证号与所选性别不符");

        tap(c, R.id.radio_boy);
        tap(done);
        // tv_ok marks success. The backend then holds the person with the entered fields, gender
        // "1" for the man chosen, and the photo stored as a base64 JPEG data URI.
        await(() -> c.findViewById(R.id.tv_ok).getVisibility() == View.VISIBLE);
        Model.Person p = addedBy(me);
        assertEquals(asList("爷爷", "王小明", id, "1", "高血压"),
                asList(p.userNickName, p.userRealName, p.userIdentityCard, p.userGender, p.userChronicDiseaseHistory));
        assertTrue(p.userAccountAvatar.startsWith("data:image/jpeg;base64,"));
        await(() -> names(added).equals(asList("爷爷")));
    }

    /** An added person needs a well-formed ID number: a wrong check digit is refused before anything is sent. */
    @Test
    public void addedPersonNeedsValidIdNumber() throws Exception {
        loginVerified(newUser("粗心人"));
        CreatUserActivity c = Robolectric.buildActivity(CreatUserActivity.class).setup().get();
        String id = idCard("11010119800101123");
        ((EditText) c.findViewById(R.id.et_name)).setText("王五");
        ((EditText) c.findViewById(R.id.et_idcard)).setText(id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        ((EditText) c.findViewById(R.id.et_nick_name)).setText("五叔");
        tap(c, R.id.radio_boy);
        grantCameraAndStorage();
        tap(c, R.id.img_photo);
        pickPhoto(c);
        // Calls made before the tap are skipped, so only the requests Done causes are searched.
        int calls = backend.calls.size();
        tap(c, R.id.btn_done);
        awaitToast("请输入正确的身份证号");
        assertFalse(backend.calls.subList(calls, backend.calls.size()).contains("addVirtualPerson"));
    }

    /** A person added by me who is in my family. */
    private static Model.Person inMyFamily(StandInBackend.User me, String nick, String id) throws Exception {
        Model.Person p = addPerson(me, nick, idCard(id));
        // The person is put into a family created for the user; being in a family is what g29 and
        // g30 rely on.
        Model.Family f = familyWith(me, me.accountNickName + "的家");
        api(me, "addFriendsToFamily", "familyPk", f.familyPk, "userPks", new String[]{p.userPk});
        return p;
    }

    /** G27: an added person's profile, with the number of families they are in. */
    @Test
    public void g27_viewAddedPerson() throws Exception {
        StandInBackend.User me = newUser("家长");
        inMyFamily(me, "囡囡", "11010120150101122");
        loginVerified(me);
        UserAddInfoActivity info = contact(1, UserAddInfoActivity.class, R.id.tv_name).get();
        // The expected values are the nickname, the real name the helper gives, female from the
        // even 17th digit 2, and a count of one family.
        assertEquals(asList("囡囡", "囡囡真名", "女", "1"),
                asList(text(info, R.id.tv_name), text(info, R.id.et_nick), text(info, R.id.et_sex), text(info, R.id.tv_family_count)));
    }

    /** G28: editing an added person's medical history, shown when the profile comes back. */
    @Test
    public void g28_editAddedPerson() throws Exception {
        StandInBackend.User me = newUser("照护人");
        Model.Person p = addPerson(me, "外公", idCard("11010119400101121"));
        loginVerified(me);
        ActivityController<UserAddInfoActivity> info = contact(1, UserAddInfoActivity.class, R.id.tv_name);
        tap(info.get(), R.id.lin_symptoms);
        ActivityController<InfoMotifyActivity> edit = next(info.get(), InfoMotifyActivity.class);
        // The profile is paused while the edit is saved and resumed afterwards, so it reloads on
        // resume as it would when the user comes back from the editor.
        info.pause();
        save(edit, "2019年骨折");
        info.resume();
        assertEquals("2019年骨折", p.userExistingMedicalHistory);
        await(() -> "2019年骨折".equals(text(info.get(), R.id.et_symptoms)));
    }

    /** G29: an added person's families, and taking them out of one. */
    @Test
    public void g29_addedPersonLeavesFamily() throws Exception {
        StandInBackend.User me = newUser("管家");
        inMyFamily(me, "小宝", "11010120180101123");
        loginVerified(me);
        UserAddInfoActivity info = contact(1, UserAddInfoActivity.class, R.id.tv_name).get();
        tap(info, R.id.lin_family);
        FamilyListActivity list = next(info, FamilyListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> names(rows).equals(asList("管家的家")));
        // The join time is shown after its label, with a year starting "20".
        assertTrue(text(row(rows, 0), R.id.tv_time).startsWith("加入时间: 20"));
        tap(row(rows, 0).findViewById(R.id.tv_exit));
        dialogButton("退出家庭");
        await(() -> names(rows).isEmpty());
        // Leaving removes the person from the family, so only the creator remains. The list screen
        // then starts a screen with type 8.
        assertEquals(asList(me.userPk), createdBy(me).memberPks);
        assertEquals(8, shadowOf(list).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** G30: deleting an added person; while they are in a family it is refused with a dialog. */
    @Test
    public void g30_deleteAddedPerson() throws Exception {
        StandInBackend.User me = newUser("清理者");
        Model.Person p = inMyFamily(me, "旧人", "11010119900101121");
        loginVerified(me);
        ActivityController<UserAddInfoActivity> info = contact(1, UserAddInfoActivity.class, R.id.tv_name);
        tap(info.get(), R.id.btn_delete);
        dialogButton("删除");
        // While the person is in a family, confirming the delete brings up a refusal dialog, and
        // the backend keeps the person.
        await(() -> "无法删除".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title)));
        assertTrue(backend.people.containsKey(p.userPk));

        // Taking the person out of the family through the api lets the second delete succeed. The
        // profile then closes and starts a screen with type 7.
        api(me, "leaveTheFamily", "userPk", p.userPk, "familyPk", createdBy(me).familyPk);
        tap(info.get(), R.id.btn_delete);
        dialogButton("删除");
        await(() -> info.get().isFinishing());
        assertFalse(backend.people.containsKey(p.userPk));
        assertEquals(7, shadowOf(info.get()).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** G31 (not reachable): choosing who may see; Confirm waits for a pick. */
    @Test
    public void g31_chooseWhoMaySee() throws Exception {
        FriendsActivity a = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Shown with no login or backend data, the list holds six items.
        assertEquals(6, list.getAdapter().getItemCount());
        View confirm = a.findViewById(R.id.txt_right_2);
        assertFalse(confirm.isEnabled());
        // Picking any row enables Confirm, and confirming closes the screen.
        tap(row(list, 2));
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertTrue(a.isFinishing());
    }
}
