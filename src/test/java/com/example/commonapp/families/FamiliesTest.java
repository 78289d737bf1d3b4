package com.example.commonapp.families;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.ApplyJoinFamilyActivity;
import com.example.commonapp.activity.FamilyInfoActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.QRActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.FamilyMembersAddActivity;
import com.example.commonapp.activity.FamilyMembersInfoActivity;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.activity.MyFamilyAndOrgActivity;
import com.example.commonapp.activity.UpdateFamilyActivity;
import com.example.commonapp.fragment.FamilyFragment;
import com.example.commonapp.fragment.FamilyMembersFragment;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.MsgSystemFragment;
import com.huawei.hms.hmsscankit.RemoteView;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import backend.Model;
import backend.StandInBackend;

/** Families: G1-G18. */
public class FamiliesTest extends FamilyTestBase {

    /** Mine > Families, as the user reaches it. */
    private static ActivityController<MyFamilyAndOrgActivity> families() throws Exception {
        MainActivity main = mineTab();
        tap(fragmentView(main, MineFragment.class, 0).findViewById(R.id.tv_family));
        return next(main, MyFamilyAndOrgActivity.class);
    }

    private static RecyclerView familyList(MyFamilyAndOrgActivity a) {
        return fragmentView(a, FamilyFragment.class, 0).findViewById(R.id.recyclerView);
    }

    /** G1: my families, the one I created and the one I joined, with their member counts. */
    @Test
    public void g1_seeMyFamilies() throws Exception {
        StandInBackend.User me = newUser("小明");
        StandInBackend.User other = newUser("老王");
        api(me, "createFamily", map("familyName", "明的家"));
        api(other, "createFamily", map("familyName", "王的家"));
        befriend(other, me);
        api(other, "addFriendsToFamily", map("familyPk", createdBy(other).familyPk, "userPks", new String[]{me.userPk}));
        api(me, "updateFamilyRemarks", map("familyPk", createdBy(other).familyPk, "familyRemarks", "朋友家"));
        loginVerified(me);

        MyFamilyAndOrgActivity a = families().get();
        RecyclerView list = familyList(a);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("明的家", "王的家"), names(list));
        assertEquals("成员:  1", text(row(list, 0), R.id.tv_count));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_remarks).getVisibility());
        assertEquals("成员:  2", text(row(list, 1), R.id.tv_count));
        assertEquals("备注:  朋友家", text(row(list, 1), R.id.tv_remarks));
    }

    /** G2: renaming the module title; a one-letter name is refused. */
    @Test
    public void g2_renameModuleTitle() throws Exception {
        StandInBackend.User me = newUser("小红");
        loginVerified(me);
        ActivityController<MyFamilyAndOrgActivity> families = families();
        tap(families.get().findViewById(R.id.txt_title));
        ActivityController<InfoMotifyActivity> edit = next(families.get(), InfoMotifyActivity.class);
        EditText name = edit.get().findViewById(R.id.et_name);

        name.setText("家");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> ShadowToast.showedToast("名称长度为2~6位")));
        assertEquals(null, me.moduleName);

        name.setText("亲人");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        assertEquals("亲人", me.moduleName);
        assertEquals("我的亲人", text(families.get().getWindow().getDecorView(), R.id.txt_title));
    }

    /** G3: creating a family; Done stays off with no name, and the new family shows in the list. */
    @Test
    public void g3_createFamily() throws Exception {
        StandInBackend.User me = newUser("阿强");
        loginVerified(me);
        ActivityController<MyFamilyAndOrgActivity> families = families();
        tap(families.get().findViewById(R.id.cv_update));
        ActivityController<UpdateFamilyActivity> create = next(families.get(), UpdateFamilyActivity.class);
        View done = create.get().findViewById(R.id.btn_next);
        assertFalse(done.isEnabled());

        ((EditText) create.get().findViewById(R.id.et_name)).setText("强的家");
        assertTrue(done.isEnabled());
        tap(done);
        assertTrue(waitFor(() -> create.get().findViewById(R.id.tv_ok).getVisibility() == View.VISIBLE));
        Model.Family f = createdBy(me);
        assertEquals("强的家", f.familyName);
        assertEquals(Arrays.asList(me.userPk), f.memberPks);
        RecyclerView list = familyList(families.get());
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("强的家"))));
        tap(done);
        close(create);
    }

    /** G5: a family as its creator sees it, and as a member sees it. */
    @Test
    public void g5_viewFamily() throws Exception {
        StandInBackend.User admin = newUser("张三");
        StandInBackend.User member = newUser("李四");
        api(admin, "createFamily", map("familyName", "张家"));
        befriend(admin, member);
        api(admin, "addFriendsToFamily", map("familyPk", createdBy(admin).familyPk, "userPks", new String[]{member.userPk}));
        loginVerified(admin);

        ActivityController<MyFamilyAndOrgActivity> families = families();
        RecyclerView list = familyList(families.get());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        tap(row(list, 0));
        FamilyInfoActivity info = next(families.get(), FamilyInfoActivity.class).get();
        assertTrue(waitFor(() -> "张家".equals(text(info.findViewById(android.R.id.content), R.id.tv_family_name))));
        View root = info.findViewById(android.R.id.content);
        assertEquals("张三", text(root, R.id.et_name));
        String phone = admin.userPhoneNumber;
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(root, R.id.et_phone));
        assertEquals("成员：2/100", text(root, R.id.tv_count));
        RecyclerView grid = info.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("我的", "李四", "添加"), names(grid));
        assertTrue(text(root, R.id.tv_time).startsWith("创建时间："));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_manage).getVisibility());
    }

    /** Mine > Families > the first family, loaded. */
    private static ActivityController<FamilyInfoActivity> familyInfo() throws Exception {
        ActivityController<MyFamilyAndOrgActivity> families = families();
        RecyclerView list = familyList(families.get());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        tap(row(list, 0));
        ActivityController<FamilyInfoActivity> info = next(families.get(), FamilyInfoActivity.class);
        assertTrue(waitFor(() -> !text(info.get().findViewById(android.R.id.content), R.id.tv_family_name).isEmpty()));
        return info;
    }

    /** A family made by admin with the given accounts in it (made friends first). */
    private static Model.Family familyWith(StandInBackend.User admin, String name, StandInBackend.User... members) throws Exception {
        api(admin, "createFamily", map("familyName", name));
        Model.Family f = createdBy(admin);
        for (StandInBackend.User m : members) {
            befriend(admin, m);
            api(admin, "addFriendsToFamily", map("familyPk", f.familyPk, "userPks", new String[]{m.userPk}));
        }
        return f;
    }

    private static RecyclerView grid(FamilyInfoActivity a) {
        return a.findViewById(R.id.recyclerView);
    }


    /** G4 (not reachable): restoring my written-off family from the families screen; a second restore is refused. */
    @Test
    public void g4_restoreFamily() throws Exception {
        StandInBackend.User me = newUser("老周");
        Model.Family f = familyWith(me, "周家");
        api(me, "sendSms", map("phoneNumber", me.userPhoneNumber, "smsType", "COMMON"));
        api(me, "writeOffFamily", map("loginPhone", me.userPhoneNumber, "familyPk", f.familyPk, "code", backend.smsCodes.get(me.userPhoneNumber)));
        loginVerified(me);
        MyFamilyAndOrgActivity a = org.robolectric.Robolectric.buildActivity(MyFamilyAndOrgActivity.class,
                new android.content.Intent().putExtra("name", "我的家庭")).setup().get();
        RecyclerView list = familyList(a);
        assertTrue(waitFor(() -> !backend.calls.isEmpty() && list.getAdapter().getItemCount() == 1 && names(list).isEmpty()));

        a.onClick(a.findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("周家"))));
        assertFalse(f.writtenOff);
        a.onClick(a.findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> ShadowToast.showedToast("您已创建过家庭")));
    }

    /** G6: the creator changes the family photo; without camera and storage permissions no picker opens. */
    @Test
    public void g6_changeFamilyPhoto() throws Exception {
        StandInBackend.User admin = newUser("孙悟");
        Model.Family f = familyWith(admin, "孙家");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info.findViewById(R.id.img_photo));
        boolean askedForCamera = false;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i;
             (i = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult()) != null; ) {
            assertFalse(String.valueOf(i.intent.getComponent()).contains("picture"));
            String[] asked = i.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            askedForCamera |= asked != null && Arrays.asList(asked).contains(android.Manifest.permission.CAMERA);
        }
        assertTrue(askedForCamera);

        grantCameraAndStorage();
        tap(info.findViewById(R.id.img_photo));
        pickPhoto(info);
        assertTrue(waitFor(() -> ShadowToast.showedToast("修改成功")));
        assertTrue(f.familyAvatar.startsWith("data:image/jpeg;base64,"));
    }

    /** G7: the creator renames the family; an emptied name can't be saved. */
    @Test
    public void g7_renameFamily() throws Exception {
        StandInBackend.User admin = newUser("周一");
        Model.Family f = familyWith(admin, "周一家");
        loginVerified(admin);
        ActivityController<FamilyInfoActivity> info = familyInfo();
        tap(info.get().findViewById(R.id.lin_family_name));
        ActivityController<InfoMotifyActivity> edit = next(info.get(), InfoMotifyActivity.class);
        EditText name = edit.get().findViewById(R.id.et_name);
        assertEquals("周一家", name.getText().toString());
        name.setText("");
        assertFalse(edit.get().findViewById(R.id.txt_right_2).isEnabled());

        name.setText("快乐老家");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        close(edit);
        assertEquals("快乐老家", f.familyName);
        assertTrue(waitFor(() -> "快乐老家".equals(text(info.get().findViewById(android.R.id.content), R.id.tv_family_name))));
    }

    /** G8: a member sets their own name for the family, which only they see. */
    @Test
    public void g8_memberNamesFamily() throws Exception {
        StandInBackend.User admin = newUser("吴一");
        StandInBackend.User member = newUser("吴二");
        Model.Family f = familyWith(admin, "吴家", member);
        loginVerified(member);
        ActivityController<FamilyInfoActivity> info = familyInfo();
        View root = info.get().findViewById(android.R.id.content);
        assertEquals("退出家庭", text(root, R.id.tv_delete));
        assertTrue(text(root, R.id.tv_time).startsWith("加入时间："));
        tap(info.get().findViewById(R.id.lin_family_name));
        ActivityController<InfoMotifyActivity> edit = next(info.get(), InfoMotifyActivity.class);
        ((EditText) edit.get().findViewById(R.id.et_name)).setText("岳父家");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        close(edit);
        assertEquals("岳父家", f.remarks.get(member.userAccountPk));
        assertEquals("吴家", f.familyName);
        assertTrue(waitFor(() -> "岳父家".equals(text(root, R.id.et_family_name))));
    }

    /** G9: the family QR code holds the family's code and can be saved. */
    @Test
    public void g9_familyQrCode() throws Exception {
        StandInBackend.User admin = newUser("郑一");
        Model.Family f = familyWith(admin, "郑家");
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info.findViewById(R.id.lin_family_code));
        com.example.commonapp.activity.MyQrCodeActivity qr = next(info, com.example.commonapp.activity.MyQrCodeActivity.class).get();
        assertEquals("郑家", text(qr.findViewById(android.R.id.content), R.id.tv_name));
        com.huawei.hms.ml.scan.HmsScan[] scan = com.huawei.hms.hmsscankit.ScanUtil.decodeWithBitmap(qr,
                bitmapOf(qr.findViewById(R.id.img_code)), null);
        assertEquals(f.familyQrCode, scan[0].getOriginalValue());

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        grantCameraAndStorage();
        tap(qr.findViewById(R.id.tv_download));
        assertTrue(waitFor(() -> ShadowToast.showedToast("已保存至相册")));
        tap(qr.findViewById(R.id.tv_share));
        android.widget.PopupWindow share = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.tv_wechat_circle));
        java.util.List<java.util.HashMap<String, Object>> log = cn.sharesdk.framework.ShareSDK.getShareLog();
        assertEquals("WechatMoments", log.get(log.size() - 1).get("platform"));
        assertFalse(share.isShowing());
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
        ActivityController<FamilyInfoActivity> info = familyInfo();
        RecyclerView grid = grid(info.get());
        tap(row(grid, grid.getAdapter().getItemCount() - 1));
        ActivityController<FamilyMembersAddActivity> add = next(info.get(), FamilyMembersAddActivity.class);
        RecyclerView friends = fragmentView(add.get(), FamilyMembersFragment.class, 0).findViewById(R.id.rv_contact);
        assertTrue(waitFor(() -> names(friends).equals(Arrays.asList("钱多", "赵六"))));
        tap(row(friends, 1));
        assertEquals(View.GONE, add.get().findViewById(R.id.lin_select).getVisibility());

        tap(row(friends, 0));
        ((ViewPager) add.get().findViewById(R.id.main_viewPager)).setCurrentItem(1);
        RecyclerView people = fragmentView(add.get(), FamilyMembersFragment.class, 1).findViewById(R.id.rv_contact);
        assertTrue(waitFor(() -> names(people).equals(Arrays.asList("安安"))));
        tap(row(people, 0));
        assertEquals(2, ((RecyclerView) add.get().findViewById(R.id.rv_choice)).getAdapter().getItemCount());
        tap(add.get().findViewById(R.id.btn_done));
        assertTrue(waitFor(() -> add.get().isFinishing()));
        close(add);
        assertEquals(Arrays.asList(admin.userPk, joined.userPk, friend.userPk, added.userPk), f.memberPks);
        assertTrue(waitFor(() -> "成员：4/100".equals(text(info.get().findViewById(android.R.id.content), R.id.tv_count))));
    }

    /** G11: the creator removes a member; removing with nobody ticked only asks to tick someone. */
    @Test
    public void g11_removeMembers() throws Exception {
        StandInBackend.User admin = newUser("冯一");
        StandInBackend.User member = newUser("冯二");
        Model.Family f = familyWith(admin, "冯家", member);
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(info.findViewById(R.id.tv_manage));
        tap(info.findViewById(R.id.tv_remove));
        assertTrue(waitFor(() -> ShadowToast.showedToast("请至少选择一位成员")));

        RecyclerView grid = grid(info);
        tap(row(grid, 0));
        tap(row(grid, 1));
        tap(info.findViewById(R.id.tv_remove));
        dialogButton("确定");
        assertTrue(waitFor(() -> ShadowToast.showedToast("移除成功")));
        assertEquals(Arrays.asList(admin.userPk), f.memberPks);
        assertTrue(waitFor(() -> names(grid).equals(Arrays.asList("我的", "添加"))));
    }

    /** G12: a member leaves the family, which then drops out of their list. */
    @Test
    public void g12_leaveFamily() throws Exception {
        StandInBackend.User admin = newUser("陈一");
        StandInBackend.User member = newUser("陈二");
        Model.Family f = familyWith(admin, "陈家", member);
        loginVerified(member);
        ActivityController<MyFamilyAndOrgActivity> families = families();
        RecyclerView list = familyList(families.get());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        tap(row(list, 0));
        ActivityController<FamilyInfoActivity> info = next(families.get(), FamilyInfoActivity.class);
        assertTrue(waitFor(() -> !text(info.get().findViewById(android.R.id.content), R.id.tv_family_name).isEmpty()));
        tap(info.get().findViewById(R.id.tv_delete));
        dialogButton("确认退出");
        assertTrue(waitFor(() -> info.get().isFinishing()));
        close(info);
        assertEquals(Arrays.asList(admin.userPk), f.memberPks);
        assertTrue(waitFor(() -> names(list).isEmpty()));
    }

    /** G13: the creator dissolves the family with the SMS code; a wrong code is refused and the dialog stays. */
    @Test
    public void g13_dissolveFamily() throws Exception {
        StandInBackend.User admin = newUser("褚一");
        Model.Family f = familyWith(admin, "褚家");
        loginVerified(admin);
        ActivityController<FamilyInfoActivity> info = familyInfo();
        tap(info.get().findViewById(R.id.tv_delete));
        dialogButton("确认注销");
        assertTrue(waitFor(() -> backend.smsCodes.containsKey(admin.userPhoneNumber)
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_input) != null));
        android.app.Dialog codeDialog = ShadowDialog.getLatestDialog();
        String code = backend.smsCodes.get(admin.userPhoneNumber);
        ((EditText) codeDialog.findViewById(R.id.edt_input)).setText(code.equals("000000") ? "111111" : "000000");
        dialogButton("确定");
        assertTrue(waitFor(() -> ShadowToast.showedToast("验证码错误")));
        assertFalse(f.writtenOff);
        assertTrue(codeDialog.isShowing());

        ((EditText) codeDialog.findViewById(R.id.edt_input)).setText(code);
        dialogButton("确定");
        assertTrue(waitFor(() -> info.get().isFinishing()));
        assertTrue(f.writtenOff);
        assertFalse(codeDialog.isShowing());
    }

    /** Mine > Families > the family > member tile n. */
    private static ActivityController<FamilyMembersInfoActivity> memberInfo(int n) throws Exception {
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
        FamilyMembersInfoActivity a = memberInfo(1).get();
        View root = a.findViewById(android.R.id.content);
        assertEquals("好友信息", text(root, R.id.txt_title));
        assertEquals("蒋二", text(root, R.id.tv_nick));
        assertEquals(member.userPhoneNumber, text(root, R.id.et_phone));
        assertTrue(waitFor(() -> a.findViewById(R.id.lin_route).getVisibility() == View.VISIBLE));
    }

    /** G17: naming a family member, shown on the profile and in the family. */
    @Test
    public void g17_nameMember() throws Exception {
        StandInBackend.User admin = newUser("沈一");
        StandInBackend.User member = newUser("沈二");
        Model.Family f = familyWith(admin, "沈家", member);
        loginVerified(admin);
        ActivityController<FamilyMembersInfoActivity> profile = memberInfo(1);
        tap(profile.get().findViewById(R.id.lin_remark));
        ActivityController<InfoMotifyActivity> edit = next(profile.get(), InfoMotifyActivity.class);
        ((EditText) edit.get().findViewById(R.id.et_name)).setText("二哥");
        tap(edit.get().findViewById(R.id.txt_right_2));
        assertTrue(waitFor(() -> edit.get().isFinishing()));
        close(edit);
        assertEquals("二哥", f.notes.get(admin.userAccountPk + ":" + member.userPk));
        assertEquals("二哥", text(profile.get().findViewById(android.R.id.content), R.id.et_remark));
    }

    /** G18: only the creator deletes a member from their profile; the family list follows. */
    @Test
    public void g18_deleteMember() throws Exception {
        StandInBackend.User admin = newUser("韩一");
        StandInBackend.User member = newUser("韩二");
        StandInBackend.User third = newUser("韩三");
        Model.Family f = familyWith(admin, "韩家", member, third);
        loginVerified(member);
        ActivityController<FamilyMembersInfoActivity> asMember = memberInfo(2);
        tap(asMember.get().findViewById(R.id.btn_delete));
        dialogButton("确认");
        assertTrue(waitFor(() -> ShadowToast.showedToast("只有家庭创建人可以操作")));
        assertEquals(3, f.memberPks.size());

        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        tap(row(grid(info), 2));
        ActivityController<FamilyMembersInfoActivity> profile = next(info, FamilyMembersInfoActivity.class);
        tap(profile.get().findViewById(R.id.btn_delete));
        dialogButton("确认");
        assertTrue(waitFor(() -> profile.get().isFinishing()));
        close(profile);
        assertEquals(Arrays.asList(admin.userPk, member.userPk), f.memberPks);
        assertTrue(waitFor(() -> names(grid(info)).equals(Arrays.asList("我的", "韩二", "添加"))));
    }

    /** G14: scanning a family's code from Mine and asking for me and my added person to join; Done waits for a pick. */
    @Test
    public void g14_joinFamilyByQrCode() throws Exception {
        StandInBackend.User admin = newUser("杨一");
        Model.Family f = familyWith(admin, "杨家");
        StandInBackend.User me = newUser("朱一");
        Model.Person mine = addPerson(me, "朱宝", "110101201501011236");
        loginVerified(me);
        grantCameraAndStorage();
        MainActivity main = mineTab();
        tap(fragmentView(main, MineFragment.class, 0).findViewById(R.id.img_scan));
        QRActivity scanner = next(main, QRActivity.class).get();
        assertTrue(find(scanner.getWindow().getDecorView(), RemoteView.class)
                .feedFrame(QRCodeEncoder.syncEncodeQRCode(f.familyQrCode, 400)));

        ActivityController<ApplyJoinFamilyActivity> apply = next(scanner, ApplyJoinFamilyActivity.class);
        RecyclerView people = apply.get().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> names(people).equals(Arrays.asList("朱一", "朱宝"))));
        assertTrue(text(apply.get().findViewById(android.R.id.content), R.id.tv_name).contains("杨家"));
        View done = apply.get().findViewById(R.id.btn_done);
        assertFalse(done.isEnabled());
        tap(row(people, 1));
        assertTrue(done.isEnabled());
        tap(done);
        assertTrue(waitFor(() -> apply.get().isFinishing()));
        QrResultActivity result = next(apply.get(), QrResultActivity.class).get();
        assertTrue(text(result.findViewById(android.R.id.content), R.id.tv_status).contains("杨家"));
        Model.Message m = lastMessageTo(admin);
        assertEquals(Arrays.asList("5", "3", mine.userPk, f.familyPk, "0"),
                Arrays.asList(m.messageCategory, m.messageType, m.proposerPk, m.messageAlternateParameters, m.messageParameter));
        assertEquals(Arrays.asList(admin.userPk), f.memberPks);
    }

    /** G15: the creator approves a join request from the application messages. */
    @Test
    public void g15_approveJoinRequest() throws Exception {
        StandInBackend.User admin = newUser("秦一");
        Model.Family f = familyWith(admin, "秦家");
        StandInBackend.User applicant = newUser("许一");
        api(applicant, "applyToJoinTheFamily", map("familyPk", f.familyPk, "peopleList", new String[]{applicant.userPk}));
        readMessagesThroughBackend();
        loginVerified(admin);
        MsgSystemActivity msgs = Robolectric.buildActivity(MsgSystemActivity.class,
                new Intent().putExtra("type", "5")).setup().get();
        RecyclerView list = fragmentView(msgs, MsgSystemFragment.class, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("许一"))));
        tap(row(list, 0).findViewById(R.id.tv_click));
        dialogButton("同意");
        assertTrue(waitFor(() -> "已同意".equals(text(row(list, 0), R.id.tv_status))));
        assertEquals(Arrays.asList(admin.userPk, applicant.userPk), f.memberPks);
        assertEquals("1", lastMessageTo(admin).messageParameter);
    }

    /** A family of 100 is full: the add tile only says so, and the count shows the cap. */
    @Test
    public void fullFamilyTakesNoMoreMembers() throws Exception {
        StandInBackend.User admin = newUser("满员");
        Model.Family f = familyWith(admin, "大家庭");
        String[] pks = new String[99];
        for (int i = 0; i < pks.length; i++) {
            pks[i] = addPerson(admin, "成员" + i, String.format("1101012000%08d", i)).userPk;
        }
        api(admin, "addFriendsToFamily", map("familyPk", f.familyPk, "userPks", pks));
        loginVerified(admin);
        FamilyInfoActivity info = familyInfo().get();
        assertEquals("成员：100/100", text(info.findViewById(android.R.id.content), R.id.tv_count));
        RecyclerView grid = grid(info);
        tap(row(grid, grid.getAdapter().getItemCount() - 1));
        assertEquals(info.getString(R.string.family_limit_title), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title));
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent());
        }
    }
}
