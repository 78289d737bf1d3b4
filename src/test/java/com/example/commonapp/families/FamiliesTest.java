/*
 * Robolectric tests that drive the family screens end to end. Each test seeds users, families,
 * organisations and added people through the base-class helpers (newUser, api, familyWith,
 * addPerson), then logs one user in with loginVerified. It then moves through activities with tap
 * and next and checks both the rendered views and the backend model objects. The private helpers
 * families, familyInfo and memberInfo chain these navigation steps from the Mine screen, so they
 * are called after loginVerified. Screens load asynchronously, so tests await a visible condition
 * before reading views that depend on the load.
 */
package com.example.commonapp.families;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.commonapp.R;
import com.example.commonapp.activity.ApplyJoinFamilyActivity;
import com.example.commonapp.activity.FamilyInfoActivity;
import com.example.commonapp.activity.FamilyMembersAddActivity;
import com.example.commonapp.activity.FamilyMembersInfoActivity;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MyFamilyAndOrgActivity;
import com.example.commonapp.activity.MyQrCodeActivity;
import com.example.commonapp.activity.QRActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.UpdateFamilyActivity;
import com.example.commonapp.fragment.FamilyFragment;
import com.example.commonapp.fragment.FamilyMembersFragment;
import com.example.commonapp.fragment.MsgSystemFragment;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import backend.Model;
import backend.OrgApi;
import backend.StandInBackend;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.ShareSDK;

/** Families: G1-G18. */
public class FamiliesTest extends FamilyTestBase {

    /** Mine > Families. */
    private static ActivityController<MyFamilyAndOrgActivity> families() throws Exception {
        // Opens Families from Mine through its tv_family entry. Callers get the live activity from
        // the returned controller with get.
        return next(fromMine(R.id.tv_family), MyFamilyAndOrgActivity.class);
    }

    private static RecyclerView familyList(MyFamilyAndOrgActivity a) {
        // The list lives in the first FamilyFragment page (index 0). G1 shows that organisations
        // land in this same list.
        return fragmentView(a, FamilyFragment.class, 0).findViewById(R.id.recyclerView);
    }

    /** Mine > Families > the first family, loaded. */
    private static ActivityController<FamilyInfoActivity> familyInfo() throws Exception {
        MyFamilyAndOrgActivity families = families().get();
        RecyclerView list = familyList(families);
        // Rows arrive after a load, so this waits for at least one row; tapping row 0 earlier
        // would find nothing to tap.
        await(() -> list.getAdapter().getItemCount() > 0);
        tap(row(list, 0));
        ActivityController<FamilyInfoActivity> info = next(families, FamilyInfoActivity.class);
        // Returns only after the family name is filled in, so callers read a loaded screen rather
        // than an empty layout.
        await(() -> !text(info.get(), R.id.tv_family_name).isEmpty());
        return info;
    }

    private static RecyclerView grid(FamilyInfoActivity a) {
        // Member grid on the info screen: the viewer's own tile comes first and the add tile last,
        // as G5 and G11 check.
        return a.findViewById(R.id.recyclerView);
    }

    /** G1: my families, the one I created and the one I joined (with my name for it), and their sizes. */
    @Test
    public void g1_seeMyFamilies() throws Exception {
        StandInBackend.User me = newUser("小明");
        StandInBackend.User other = newUser("老王");
        // The user creates one family through the API and joins another, then sets a remark only
        // on the joined one.
        api(me, "createFamily", "familyName", "明的家");
        Model.Family joined = familyWith(other, "王的家", me);
        api(me, "updateFamilyRemarks", "familyPk", joined.familyPk, "familyRemarks", "朋友家");
        // Adds an organisation with one post and puts the user in it, so the list should end with
        // three rows.
        OrgApi.Org org = OrgApi.of(backend).addOrg("明光小学");
        org.addMember(me, org.addPost("教师"));
        loginVerified(me);

        MyFamilyAndOrgActivity families = families().get();
        RecyclerView list = familyList(families);
        // Expected order is the own family, then the joined family, then the organisation.
        await(() -> names(list).equals(asList("明的家", "王的家", "明光小学")));
        // the list holds the organisations too: the 组织 tab has no page of its own and stays on 家庭
        com.flyco.tablayout.SegmentTabLayout tabs = families.findViewById(R.id.tab_layout);
        // Taps the second segment. The current tab staying at 0 shows the organisation segment
        // does not switch pages.
        tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("成员:  1", text(row(list, 0), R.id.tv_count));
        // The own family has no remark, so its remarks view is INVISIBLE, which keeps its space.
        // The joined family counts two members and shows the remark, while its name in the list
        // stays the family's real name.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_remarks).getVisibility());
        assertEquals("成员:  2", text(row(list, 1), R.id.tv_count));
        assertEquals("备注:  朋友家", text(row(list, 1), R.id.tv_remarks));
    }

    /** G2: renaming the module title; a one-letter name is refused. */
    @Test
    public void g2_renameModuleTitle() throws Exception {
        StandInBackend.User me = newUser("小红");
        loginVerified(me);
        MyFamilyAndOrgActivity families = families().get();
        tap(families, R.id.txt_title);
        ActivityController<InfoMotifyActivity> edit = next(families, InfoMotifyActivity.class);
        ((EditText) edit.get().findViewById(R.id.et_name)).setText("家");
        tap(edit.get(), R.id.txt_right_2);
        awaitToast("名称长度为2~6位");
        // After the refusal the module name is still unset, so nothing reached the backend.
        assertNull(me.moduleName);

        // After saving, the title shows the saved name prefixed with 我的; for example, 亲人 becomes
        // 我的亲人.
        save(edit, "亲人");
        assertEquals("亲人", me.moduleName);
        assertEquals("我的亲人", text(families, R.id.txt_title));
    }

    /** G3: creating a family; Done stays off with no name; the family shows in the list; a second one is refused, the card then hidden. */
    @Test
    public void g3_createFamily() throws Exception {
        StandInBackend.User me = newUser("阿强");
        loginVerified(me);
        MyFamilyAndOrgActivity families = families().get();
        tap(families, R.id.cv_update);
        ActivityController<UpdateFamilyActivity> create = next(families, UpdateFamilyActivity.class);
        View done = create.get().findViewById(R.id.btn_next);
        // Done stays disabled while the name field is empty.
        assertFalse(done.isEnabled());
        ((EditText) create.get().findViewById(R.id.et_name)).setText("强的家");
        tap(done);
        // tv_ok becoming visible marks success. The backend family then holds only the creator as
        // a member.
        await(() -> create.get().findViewById(R.id.tv_ok).getVisibility() == View.VISIBLE);
        assertEquals("强的家", createdBy(me).familyName);
        assertEquals(asList(me.userPk), createdBy(me).memberPks);
        RecyclerView list = familyList(families);
        await(() -> names(list).equals(asList("强的家")));
        // Tapping Done again after success closes the screen.
        tap(done);
        awaitClosed(create);

        tap(families, R.id.cv_update);
        UpdateFamilyActivity again = next(families, UpdateFamilyActivity.class).get();
        ((EditText) again.findViewById(R.id.et_name)).setText("第二个家");
        tap(again, R.id.btn_next);
        // A user who already created a family is refused with a toast.
        awaitToast("您已创建过家庭");
        // Opened again, the screen hides the create card: the user has a family of their own.
        MyFamilyAndOrgActivity reopened = families().get();
        await(() -> reopened.findViewById(R.id.cv_update).getVisibility() == View.GONE);
    }

    /** G4 (not reachable): restoring my written-off family from the families screen; a second restore is refused. */
    @Test
    public void g4_restoreFamily() throws Exception {
        StandInBackend.User me = newUser("老周");
        Model.Family f = familyWith(me, "周家");
        // Sends an SMS first, so backend.smsCodes holds the code that writeOffFamily checks.
        api(me, "sendSms", "phoneNumber", me.userPhoneNumber, "smsType", "COMMON");
        api(me, "writeOffFamily", "loginPhone", me.userPhoneNumber, "familyPk", f.familyPk, "code", backend.smsCodes.get(me.userPhoneNumber));
        loginVerified(me);
        // Builds the activity directly with a name extra instead of navigating from Mine.
        MyFamilyAndOrgActivity a = Robolectric.buildActivity(MyFamilyAndOrgActivity.class,
                new Intent().putExtra("name", "我的家庭")).setup().get();
        RecyclerView list = familyList(a);
        // The list shows one row, but names() reads no family name from it.
        await(() -> list.getAdapter().getItemCount() == 1 && names(list).isEmpty());

        // Calls onClick directly with the txt_right_2 view rather than tapping it.
        a.onClick(a.findViewById(R.id.txt_right_2));
        await(() -> names(list).equals(asList("周家")));
        assertFalse(f.writtenOff);
        // A second restore gets the same refusal as creating a second family.
        a.onClick(a.findViewById(R.id.txt_right_2));
        awaitToast("您已创建过家庭");
    }

    /** G5: a family as its creator sees it: name, creator and masked phone, members and the add tile. */
    @Test
    public void g5_viewFamily() throws Exception {
        StandInBackend.User admin = newUser("张三");
        familyWith(admin, "张家", newUser("李四"));
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        assertEquals("张家", text(info, R.id.tv_family_name));
        assertEquals("张三", text(info, R.id.et_name));
        String phone = admin.userPhoneNumber;
        // Masking keeps the first three digits, inserts four stars, and keeps everything from
        // index 7 on. For example, 12345678901 shows as 123****8901.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(info, R.id.et_phone));
        // Shows the member count against the cap of 100.
        assertEquals("成员：2/100", text(info, R.id.tv_count));
        // The creator's own tile is labelled 我的 rather than with their name, and the add tile
        // comes last.
        assertEquals(asList("我的", "李四", "添加"), names(grid(info)));
        // The creator sees the creation time, while a member sees the join time (G8).
        assertTrue(text(info, R.id.tv_time).startsWith("创建时间："));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_manage).getVisibility());
    }

    /** G6: the creator changes the family photo; without camera and storage permissions they are asked for first. */
    @Test
    public void g6_changeFamilyPhoto() throws Exception {
        StandInBackend.User admin = newUser("孙悟");
        Model.Family f = familyWith(admin, "孙家");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info, R.id.img_photo);
        // The picker opens only after the permission request is granted, so grantAsked must come
        // before pickPhoto.
        grantAsked(); // the picker opens once the user grants
        pickPhoto(info);
        awaitToast("修改成功");
        // The avatar is stored as a base64 JPEG data URI.
        assertTrue(f.familyAvatar.startsWith("data:image/jpeg;base64,"));
    }

    /** G7: the creator renames the family; an emptied name can't be saved. */
    @Test
    public void g7_renameFamily() throws Exception {
        StandInBackend.User admin = newUser("周一");
        Model.Family f = familyWith(admin, "周一家");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info, R.id.lin_family_name);
        ActivityController<InfoMotifyActivity> edit = next(info, InfoMotifyActivity.class);
        EditText name = edit.get().findViewById(R.id.et_name);
        assertEquals("周一家", name.getText().toString());
        name.setText("");
        // Emptying the name disables save.
        assertFalse(edit.get().findViewById(R.id.txt_right_2).isEnabled());
        save(edit, "快乐老家");
        assertEquals("快乐老家", f.familyName);
        // The info screen updates after the editor returns, so this is awaited.
        await(() -> "快乐老家".equals(text(info, R.id.tv_family_name)));
    }

    /** G8: a member sets their own name for the family, which the family keeps apart from its name. */
    @Test
    public void g8_memberNamesFamily() throws Exception {
        StandInBackend.User admin = newUser("吴一");
        StandInBackend.User member = newUser("吴二");
        Model.Family f = familyWith(admin, "吴家", member);
        loginVerified(member);
        FamilyInfoActivity info = familyInfo().get();
        assertEquals("退出家庭", text(info, R.id.tv_delete));
        assertTrue(text(info, R.id.tv_time).startsWith("加入时间："));
        // The edit helper taps the row, types the text and saves.
        edit(info, R.id.lin_family_name, "岳父家");
        // The member's name is stored in remarks under their userAccountPk. The family's own name
        // is unchanged.
        assertEquals("岳父家", f.remarks.get(member.userAccountPk));
        assertEquals("吴家", f.familyName);
        // The member's name for the family shows in et_family_name, not in tv_family_name.
        await(() -> "岳父家".equals(text(info, R.id.et_family_name)));
    }

    /** G9: the family QR code holds the family's code; it can be saved and shared. */
    @Test
    public void g9_familyQrCode() throws Exception {
        StandInBackend.User admin = newUser("郑一");
        Model.Family f = familyWith(admin, "郑家");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info, R.id.lin_family_code);
        MyQrCodeActivity qr = next(info, MyQrCodeActivity.class).get();
        assertEquals("郑家", text(qr, R.id.tv_name));
        ImageView code = qr.findViewById(R.id.img_code);
        // Decodes the bitmap shown in img_code and compares the first result's value with the
        // family's familyQrCode.
        assertEquals(f.familyQrCode, ScanUtil.decodeWithBitmap(qr, ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap(), null)[0].getOriginalValue());

        // Lets the main looper run 400 ms of pending work before the buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        grantCameraAndStorage();
        tap(qr, R.id.tv_download);
        awaitToast("已保存至相册");
        tap(qr, R.id.tv_share);
        // The share menu is read as the latest PopupWindow the application showed.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.tv_wechat_circle));
        List<HashMap<String, Object>> log = ShareSDK.getShareLog();
        // The newest share-log entry must name the moments platform picked in the menu.
        assertEquals("WechatMoments", log.get(log.size() - 1).get("platform"));
    }

    /** G10: the creator adds a friend and an added person; a friend already in the family can't be picked. */
    @Test
    public void g10_addMembers() throws Exception {
        StandInBackend.User admin = newUser("钱一");
        StandInBackend.User joined = newUser("赵六");
        StandInBackend.User friend = newUser("钱多");
        Model.Family f = familyWith(admin, "钱家", joined);
        befriend(friend, admin);
        Model.Person added = addPerson(admin, "安安", "110101201001011234");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        // With the creator and one member, tile 2 is the add tile.
        tap(row(grid(info), 2));
        ActivityController<FamilyMembersAddActivity> add = next(info, FamilyMembersAddActivity.class);
        RecyclerView friends = fragmentView(add.get(), FamilyMembersFragment.class, 0).findViewById(R.id.rv_contact);
        // The friend list includes 赵六, who is already a member.
        await(() -> names(friends).equals(asList("钱多", "赵六")));
        tap(row(friends, 1));
        // Tapping the existing member leaves the selection bar GONE, so nothing was picked.
        assertEquals(View.GONE, add.get().findViewById(R.id.lin_select).getVisibility());

        tap(row(friends, 0));
        ((ViewPager) add.get().findViewById(R.id.main_viewPager)).setCurrentItem(1);
        RecyclerView people = fragmentView(add.get(), FamilyMembersFragment.class, 1).findViewById(R.id.rv_contact);
        await(() -> names(people).equals(asList("安安")));
        tap(row(people, 0));
        // Both the friend and the added person are in the chosen list.
        assertEquals(2, ((RecyclerView) add.get().findViewById(R.id.rv_choice)).getAdapter().getItemCount());
        tap(add.get(), R.id.btn_done);
        awaitClosed(add);
        // New members are appended after the existing ones: first the friend, then the added
        // person.
        assertEquals(asList(admin.userPk, joined.userPk, friend.userPk, added.userPk), f.memberPks);
        await(() -> "成员：4/100".equals(text(info, R.id.tv_count)));
    }

    /** G11: the creator removes a member (not themself); removing with nobody ticked only asks to tick someone. */
    @Test
    public void g11_removeMembers() throws Exception {
        StandInBackend.User admin = newUser("冯一");
        Model.Family f = familyWith(admin, "冯家", newUser("冯二"));
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        // Enters manage mode before removing.
        tap(info, R.id.tv_manage);
        tap(info, R.id.tv_remove);
        // Removing with nobody ticked only shows a toast.
        awaitToast("请至少选择一位成员");

        RecyclerView grid = grid(info);
        // Ticks the creator's tile and the member's tile. Only the member is removed, and the
        // creator stays.
        tap(row(grid, 0));
        tap(row(grid, 1));
        tap(info, R.id.tv_remove);
        dialogButton("确定");
        awaitToast("移除成功");
        assertEquals(asList(admin.userPk), f.memberPks);
        await(() -> names(grid).equals(asList("我的", "添加")));
    }

    /** G12: a member leaves the family, which then drops out of their list. */
    @Test
    public void g12_leaveFamily() throws Exception {
        StandInBackend.User admin = newUser("陈一");
        StandInBackend.User member = newUser("陈二");
        Model.Family f = familyWith(admin, "陈家", member);
        loginVerified(member);
        MyFamilyAndOrgActivity families = families().get();
        RecyclerView list = familyList(families);
        // Repeats familyInfo inline so the test keeps the families activity and can check its list
        // after leaving.
        await(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        ActivityController<FamilyInfoActivity> info = next(families, FamilyInfoActivity.class);
        await(() -> !text(info.get(), R.id.tv_family_name).isEmpty());
        tap(info.get(), R.id.tv_delete);
        dialogButton("确认退出");
        awaitClosed(info);
        assertEquals(asList(admin.userPk), f.memberPks);
        // The family drops out of the list after the info screen closes.
        await(() -> names(list).isEmpty());
    }

    /** G13: the creator dissolves the family with the SMS code; a wrong code is refused and the dialog stays. */
    @Test
    public void g13_dissolveFamily() throws Exception {
        StandInBackend.User admin = newUser("褚一");
        Model.Family f = familyWith(admin, "褚家");
        loginVerified(admin);
        ActivityController<FamilyInfoActivity> info = familyInfo();
        tap(info.get(), R.id.tv_delete);
        dialogButton("确认注销");
        // The first confirmation leads to a second dialog for the SMS code. The test waits until
        // that dialog shows edt_input.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_input) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        String code = backend.smsCodes.get(admin.userPhoneNumber);
        ((EditText) codeDialog.findViewById(R.id.edt_input)).setText(code.equals("000000") ? "111111" : "000000");
        dialogButton("确定");
        awaitToast("验证码错误");
        assertFalse(f.writtenOff);
        // After a wrong code the dialog stays open and the family is not written off.
        assertTrue(codeDialog.isShowing());

        ((EditText) codeDialog.findViewById(R.id.edt_input)).setText(code);
        dialogButton("确定");
        awaitClosed(info);
        assertTrue(f.writtenOff);
        // The right code writes the family off, closes the dialog and closes the info screen.
        assertFalse(codeDialog.isShowing());
    }

    /** G14: scanning a family's code from Mine and asking for my added person to join; Done waits for a pick. */
    @Test
    public void g14_joinFamilyByQrCode() throws Exception {
        StandInBackend.User admin = newUser("杨一");
        Model.Family f = familyWith(admin, "杨家");
        StandInBackend.User me = newUser("朱一");
        Model.Person mine = addPerson(me, "朱宝", "110101201501011236");
        loginVerified(me);
        // Grants the permissions before the scanner opens.
        grantCameraAndStorage();
        QRActivity scanner = next(fromMine(R.id.img_scan), QRActivity.class).get();
        // Feeds the scanner view a 400-pixel QR image of the family's code.
        assertTrue(find(scanner.getWindow().getDecorView(), RemoteView.class)
                .feedFrame(QRCodeEncoder.syncEncodeQRCode(f.familyQrCode, 400)));

        ActivityController<ApplyJoinFamilyActivity> apply = next(scanner, ApplyJoinFamilyActivity.class);
        RecyclerView people = apply.get().findViewById(R.id.recyclerView);
        // Offers the user first, then their added person.
        await(() -> names(people).equals(asList("朱一", "朱宝")));
        assertTrue(text(apply.get(), R.id.tv_name).contains("杨家"));
        View done = apply.get().findViewById(R.id.btn_done);
        assertFalse(done.isEnabled());
        tap(row(people, 1));
        // pulled to refresh, the list comes anew and the choice starts over
        apply.get().onRefresh();
        // A refresh reloads the list and clears the pick, so Done disables again.
        await(() -> !done.isEnabled());
        tap(row(people, 1));
        tap(done);
        // Done finishes the apply screen and opens a result screen that names the family.
        await(() -> apply.get().isFinishing());
        assertTrue(text(next(apply.get(), QrResultActivity.class).get(), R.id.tv_status).contains("杨家"));
        Model.Message m = lastMessageTo(admin);
        // The creator receives a message whose proposer is the picked added person, not the
        // logged-in user.
        assertEquals(asList("5", "3", mine.userPk, f.familyPk, "0"),
                asList(m.messageCategory, m.messageType, m.proposerPk, m.messageAlternateParameters, m.messageParameter));
        // Membership is unchanged until the creator approves.
        assertEquals(asList(admin.userPk), f.memberPks);
    }

    /** G15: the creator approves a join request from the application messages. */
    @Test
    public void g15_approveJoinRequest() throws Exception {
        StandInBackend.User admin = newUser("秦一");
        Model.Family f = familyWith(admin, "秦家");
        StandInBackend.User applicant = newUser("许一");
        // The applicant asks for themself alone.
        api(applicant, "applyToJoinTheFamily", "familyPk", f.familyPk, "peopleList", new String[]{applicant.userPk});
        loginVerified(admin);
        // The type extra is 5, the same value as the join-request messageCategory checked in G14.
        MsgSystemActivity msgs = Robolectric.buildActivity(MsgSystemActivity.class, new Intent().putExtra("type", "5")).setup().get();
        RecyclerView list = fragmentView(msgs, MsgSystemFragment.class, 0).findViewById(R.id.recyclerView);
        await(() -> names(list).equals(asList("许一")));
        tap(row(list, 0).findViewById(R.id.tv_click));
        dialogButton("同意");
        await(() -> "已同意".equals(text(row(list, 0), R.id.tv_status)));
        assertEquals(asList(admin.userPk, applicant.userPk), f.memberPks);
        // After approval the message parameter is 1, where the pending request in G14 had 0.
        assertEquals("1", lastMessageTo(admin).messageParameter);
    }

    /** Mine > Families > the family > member tile n. */
    private static ActivityController<FamilyMembersInfoActivity> memberInfo(int n) throws Exception {
        // Uses whoever is logged in. n is a grid index, where 0 is the viewer's own tile.
        FamilyInfoActivity info = familyInfo().get();
        tap(row(grid(info), n));
        return next(info, FamilyMembersInfoActivity.class);
    }

    /** G16: a family member's profile: a friend, with their phone and the route row. */
    @Test
    public void g16_viewMember() throws Exception {
        StandInBackend.User admin = newUser("蒋一");
        StandInBackend.User member = newUser("蒋二");
        familyWith(admin, "蒋家", member);
        loginVerified(admin);
        // Tile 1 is the first member after the viewer.
        FamilyMembersInfoActivity a = memberInfo(1).get();
        // The profile shows the full phone number, unlike the masked number on the family screen.
        assertEquals(asList("好友信息", "蒋二", member.userPhoneNumber),
                asList(text(a, R.id.txt_title), text(a, R.id.tv_nick), text(a, R.id.et_phone)));
        // The route row appears only after a later load, so the test waits for it.
        await(() -> a.findViewById(R.id.lin_route).getVisibility() == View.VISIBLE);
    }

    /** G17: naming a family member, shown on the profile. */
    @Test
    public void g17_nameMember() throws Exception {
        StandInBackend.User admin = newUser("沈一");
        StandInBackend.User member = newUser("沈二");
        Model.Family f = familyWith(admin, "沈家", member);
        loginVerified(admin);
        FamilyMembersInfoActivity profile = memberInfo(1).get();
        edit(profile, R.id.lin_remark, "二哥");
        // The note is keyed by the viewer's account pk and the member's pk joined with a colon, so
        // each viewer keeps their own note.
        assertEquals("二哥", f.notes.get(admin.userAccountPk + ":" + member.userPk));
        assertEquals("二哥", text(profile, R.id.et_remark));
    }

    /** G18: only the creator deletes a member from their profile; the family screen follows. */
    @Test
    public void g18_deleteMember() throws Exception {
        StandInBackend.User admin = newUser("韩一");
        StandInBackend.User member = newUser("韩二");
        Model.Family f = familyWith(admin, "韩家", member, newUser("韩三"));
        loginVerified(member);
        // A non-creator opens tile 2 (韩三) and tries to delete; the backend keeps all three
        // members.
        tap(memberInfo(2).get(), R.id.btn_delete);
        dialogButton("确认");
        awaitToast("只有家庭创建人可以操作");
        assertEquals(3, f.memberPks.size());

        // Logs in as the creator and opens the same tile 2.
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(row(grid(info), 2));
        ActivityController<FamilyMembersInfoActivity> profile = next(info, FamilyMembersInfoActivity.class);
        tap(profile.get(), R.id.btn_delete);
        dialogButton("确认");
        awaitClosed(profile);
        assertEquals(asList(admin.userPk, member.userPk), f.memberPks);
        // The grid drops the deleted member once the profile closes.
        await(() -> names(grid(info)).equals(asList("我的", "韩二", "添加")));
    }

    /** A family of 100 is full: the add tile only says so, and the count shows the cap. */
    @Test
    public void fullFamilyTakesNoMoreMembers() throws Exception {
        StandInBackend.User admin = newUser("满员");
        Model.Family f = familyWith(admin, "大家庭");
        // Ninety-nine added people plus the creator make exactly 100.
        String[] pks = new String[99];
        for (int i = 0; i < pks.length; i++) {
            // Each ID pads i to eight digits after a fixed prefix, so every value is distinct. For
            // example, i = 7 gives 110101200000000007.
            pks[i] = addPerson(admin, "成员" + i, String.format("1101012000%08d", i)).userPk;
        }
        // Adds all 99 people in a single call.
        api(admin, "addFriendsToFamily", "familyPk", f.familyPk, "userPks", pks);
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        assertEquals("成员：100/100", text(info, R.id.tv_count));
        // Tile 100 is the add tile, after the 100 member tiles.
        tap(row(grid(info), 100));
        assertEquals(info.getString(R.string.family_limit_title), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title));
        // Drains the started activities. Each one must be a permission request, so the add screen
        // never opened.
        for (Intent i; (i = shadowOf(info).getNextStartedActivity()) != null; ) {
            assertTrue(asksPermission(i));
        }
    }
}
