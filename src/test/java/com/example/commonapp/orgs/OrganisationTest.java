/*
 * Tests organisations as seen from the Mine tab: switching identity, my membership, changing
 * department and post, my own name, the QR code, leaving, browsing and naming members, friend
 * requests, search, applying by scan and visitor check-in. Fixture builds a fresh organisation of
 * known shape for each test, and chosen() signs in and caches "minechoice" so Mine opens in that
 * organisation's identity. Department choices go through a popup and then TreeNodeActivity. The
 * tests start the tree from the intent the caller asked for and hand its result back themselves.
 * node and find locate tree rows by their text, and lastMessageTo reads the newest backend message
 * sent to a user.
 */
package com.example.commonapp.orgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.activity.JoinOrgActivity;
import com.example.commonapp.activity.MyQrCodeActivity;
import com.example.commonapp.activity.OrgContactActivity;
import com.example.commonapp.activity.OrgInfoActivity;
import com.example.commonapp.activity.OrgMembersInfoActivity;
import com.example.commonapp.activity.SearchOrgMemberActivity;
import com.example.commonapp.activity.TreeNodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Model;
import backend.OrgApi;
import backend.StandInBackend;

public class OrganisationTest extends OrgsTestBase {

    /** An organisation with departments 行政部 (leaf) and 技术部 > 前端组, 后端组, posts 职员 and 经理, and me in 行政部 as 职员. */
    static class Fixture {
        final StandInBackend.User me = user("张三");
        /**
         * The organisation's name includes the new user's account pk, so fixtures from different
         * tests never share a name.
         */
        final OrgApi.Org org = orgs().addOrg("示例科技" + me.userAccountPk);
        final OrgApi.Dept admin = org.addDept(null, "行政部");
        final OrgApi.Dept tech = org.addDept(null, "技术部");
        final OrgApi.Dept front = org.addDept(tech, "前端组");
        final OrgApi.Dept back = org.addDept(tech, "后端组");
        final OrgApi.Post staff = org.addPost("职员");
        final OrgApi.Post boss = org.addPost("经理");
        final OrgApi.Member mine = org.addMember(me, staff, admin);

        /** Logged in with the organisation as the Mine tab's last chosen identity. */
        Fixture chosen() {
            signIn(me);
            // Writes the Mine tab's cached choice as JSON with type 1 plus the organisation's
            // comId and name. This is the form the app reads back to open in organisation
            // identity.
            AppCache.save("minechoice", "{\"type\":1,\"comId\":\"" + org.comId + "\",\"companyName\":\"" + org.companyName + "\"}");
            return this;
        }
    }

    /** Mine (organisation identity) > img_org_info. */
    OrgInfoActivity orgInfo(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.img_org_info));
        OrgInfoActivity info = next(main, OrgInfoActivity.class);
        settle();
        return info;
    }

    /** H1: the identity popup switches the Mine tab to an organisation and back to me. */
    @Test
    public void h1_switchIdentity() throws Exception {
        Fixture f = new Fixture();
        signIn(f.me);
        MainActivity main = mine();
        assertEquals("个人身份", text(main, R.id.tv_org_name));
        assertEquals(View.GONE, main.findViewById(R.id.card_org).getVisibility());

        tap(main.findViewById(R.id.tv_change));
        settle();
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        RecyclerView rows = pop.getContentView().findViewById(R.id.recycler_view);
        // The popup offers two rows: row 0 is my personal identity and row 1 the organisation.
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(row(rows, 1));
        assertFalse(pop.isShowing());
        assertEquals(f.org.companyName, text(main, R.id.tv_center));
        assertEquals(f.org.companyName, text(main, R.id.tv_org_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_org).getVisibility());
        // The choice is saved to the cache as well, so it carries over to later launches of the
        // tab.
        assertTrue(AppCache.get("minechoice").contains(f.org.comId));

        tap(main.findViewById(R.id.tv_change));
        settle();
        // Row 0 switches back to the personal identity and hides the organisation card again.
        tap(row(rows, 0));
        assertEquals("个人身份", text(main, R.id.tv_org_name));
        assertEquals(View.GONE, main.findViewById(R.id.card_org).getVisibility());
    }

    /** H2: my membership: name, real name, phone, department. */
    @Test
    public void h2_viewMembership() throws Exception {
        Fixture f = new Fixture().chosen();
        OrgInfoActivity info = orgInfo(mine());
        assertEquals(f.org.companyName, text(info, R.id.tv_org_name));
        assertEquals("张三", text(info, R.id.et_name));
        assertEquals(f.me.userPhoneNumber, text(info, R.id.et_phone));
        assertEquals("行政部", text(info, R.id.et_org_jiegou));

        // an organisation whose details don't come: its code has nothing to show
        OrgInfoActivity other = start(OrgInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrgInfoActivity.class).putExtra("id", "none"));
        settle();
        tap(other.findViewById(R.id.img_code));
    }

    /** H3: post popup > department tree > done; Done with nothing ticked is refused. */
    @Test
    public void h3_changeDepartmentAndPost() throws Exception {
        Fixture f = new Fixture().chosen();
        OrgInfoActivity info = orgInfo(mine());
        tap(info.findViewById(R.id.et_org_jiegou));
        settle();
        PopupWindow pop = popup();
        RecyclerView posts = pop.getContentView().findViewById(R.id.recycler_view);
        tap(row(posts, 1));
        tap(pop.getContentView().findViewById(R.id.tv_next));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        TreeNodeActivity tree = start(TreeNodeActivity.class, request.intent);

        tap(tree.findViewById(R.id.btn_done));
        assertEquals("请至少选择一项", toast());
        tap(node(tree, "后端组"));
        tap(tree.findViewById(R.id.btn_done));
        assertTrue(tree.isFinishing());
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        settle();
        // The new department replaces the old one, so 后端组 is the only department left.
        assertEquals(Arrays.asList(f.back.deptId), f.mine.deptIds);
        assertEquals(f.boss.postId, f.mine.postId);
        assertEquals("后端组", text(info, R.id.et_org_jiegou));
    }

    /** H4: my own name in the organisation, through the one-field editor; an empty name cannot be sent. */
    @Test
    public void h4_setOwnName() throws Exception {
        Fixture f = new Fixture().chosen();
        OrgInfoActivity info = orgInfo(mine());
        tap(info.findViewById(R.id.et_remark));
        InfoMotifyActivity edit = next(info, InfoMotifyActivity.class);
        EditText name = edit.findViewById(R.id.et_name);
        name.setText("");
        // The save button stays disabled while the name is empty, so an empty name cannot be sent.
        assertFalse(edit.findViewById(R.id.txt_right_2).isEnabled());
        name.setText("小张");
        tap(edit.findViewById(R.id.txt_right_2));
        settle();
        assertEquals("小张", f.mine.remark);
        assertTrue(edit.isFinishing());
        assertEquals("小张", text(info, R.id.et_remark));
    }

    /** H5: the organisation's QR code holds the code that joins it. */
    @Test
    public void h5_showOrgQrCode() throws Exception {
        Fixture f = new Fixture().chosen();
        OrgInfoActivity info = orgInfo(mine());
        tap(info.findViewById(R.id.img_code));
        MyQrCodeActivity code = next(info, MyQrCodeActivity.class);
        assertEquals(f.org.companyName, text(code, R.id.tv_name));
        assertEquals(f.org.organizationQrcode, decode(code.findViewById(R.id.img_code)));
    }

    /** H6: leaving asks first; 继续留下 keeps me in, 确认退出 leaves and the Mine tab falls back to me. */
    @Test
    public void h6_leaveOrg() throws Exception {
        Fixture f = new Fixture().chosen();
        MainActivity main = mine();
        OrgInfoActivity info = orgInfo(main);
        tap(info.findViewById(R.id.tv_delete));
        answer("继续留下");
        settle();
        assertTrue(f.org.members.containsKey(f.me.userAccountPk));
        tap(info.findViewById(R.id.tv_delete));
        answer("确认退出");
        settle();
        assertFalse(f.org.members.containsKey(f.me.userAccountPk));
        assertTrue(info.isFinishing());
        assertEquals("个人身份", text(main, R.id.tv_org_name));
    }

    /** The organisation's other members, in my contact list (Mine > tv_org_member). */
    OrgContactActivity contacts(Fixture f) throws Exception {
        MainActivity main = mine();
        tap(main.findViewById(R.id.tv_org_member));
        OrgContactActivity list = next(main, OrgContactActivity.class);
        settle();
        return list;
    }

    /**
     * Adds a user to the organisation as 职员 in 前端组. A realName, when given, is set on the user's
     * person record before joining.
     */
    StandInBackend.User member(Fixture f, String nick, String realName) {
        StandInBackend.User u = user(nick);
        backend.personOf(u).userRealName = realName;
        f.org.addMember(u, f.staff, f.front);
        return u;
    }

    /** H7: members sorted A-Z by the pinyin of their nicknames, a letter heading on the first of each letter. */
    @Test
    public void h7_browseMembers() throws Exception {
        Fixture f = new Fixture().chosen();
        member(f, "王五", null);
        member(f, "李四", null);
        member(f, "zoe", null);
        member(f, "刘备", null);
        member(f, "Amy", null);
        RecyclerView rv = contacts(f).findViewById(R.id.rv_contact);
        String[] order = {"Amy", "李四", "刘备", "王五", "zoe"};
        String[] heads = {"A", "L", null, "W", "Z"};
        assertEquals(order.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < order.length; i++) {
            View r = row(rv, i);
            assertEquals(order[i], text(r, R.id.tv_name));
            assertEquals(heads[i] == null ? View.GONE : View.VISIBLE, r.findViewById(R.id.tv_index).getVisibility());
            if (heads[i] != null) {
                assertEquals(heads[i], text(r, R.id.tv_index));
            }
        }
    }

    /** H8: a member's profile; a friend's shows the phone, a stranger's hides it and offers to add. */
    @Test
    public void h8_viewMember() throws Exception {
        Fixture f = new Fixture().chosen();
        StandInBackend.User friend = member(f, "Amy", "艾米");
        member(f, "Bob", "鲍勃");
        // Only Amy is made my friend. Her profile shows the phone and hides the add button, while
        // Bob's does the reverse.
        backend.friends.add(f.me.userAccountPk, friend.userAccountPk);
        OrgContactActivity list = contacts(f);
        RecyclerView rv = list.findViewById(R.id.rv_contact);

        tap(row(rv, 0));
        OrgMembersInfoActivity amy = next(list, OrgMembersInfoActivity.class);
        settle();
        assertEquals("Amy", text(amy, R.id.tv_nick));
        assertEquals(friend.userPhoneNumber, text(amy, R.id.et_contact_phone));
        assertEquals("前端组", text(amy, R.id.et_info));
        assertEquals(View.VISIBLE, amy.findViewById(R.id.lin_phone).getVisibility());
        assertEquals(View.GONE, amy.findViewById(R.id.btn_add).getVisibility());

        tap(row(rv, 1));
        OrgMembersInfoActivity bob = next(list, OrgMembersInfoActivity.class);
        settle();
        assertEquals(View.GONE, bob.findViewById(R.id.lin_phone).getVisibility());
        assertEquals(View.VISIBLE, bob.findViewById(R.id.btn_add).getVisibility());
    }

    /** H9: naming a member (保存); an empty name is refused; the list shows the name. */
    @Test
    public void h9_nameMember() throws Exception {
        Fixture f = new Fixture().chosen();
        StandInBackend.User amy = member(f, "Amy", null);
        OrgContactActivity list = contacts(f);
        RecyclerView rv = list.findViewById(R.id.rv_contact);
        tap(row(rv, 0));
        OrgMembersInfoActivity info = next(list, OrgMembersInfoActivity.class);
        settle();
        tap(info.findViewById(R.id.txt_right_2));
        assertEquals("备注不能为空", toast());
        ((EditText) info.findViewById(R.id.et_remark)).setText("前端小艾");
        tap(info.findViewById(R.id.txt_right_2));
        settle();
        // The note is stored in my membership's notes, keyed by Amy's userPk, and the list row
        // shows it after a "备注: " prefix.
        assertEquals("前端小艾", f.mine.notes.get(amy.userPk));
        assertTrue(info.isFinishing());
        assertEquals("备注: 前端小艾", text(row(rv, 0), R.id.tv_remarks));
    }

    /** H10: adding a member as a friend sends them a friend request. */
    @Test
    public void h10_addMemberAsFriend() throws Exception {
        Fixture f = new Fixture().chosen();
        StandInBackend.User bob = member(f, "Bob", null);
        OrgContactActivity list = contacts(f);
        tap(row((RecyclerView) list.findViewById(R.id.rv_contact), 0));
        OrgMembersInfoActivity info = next(list, OrgMembersInfoActivity.class);
        settle();
        tap(info.findViewById(R.id.btn_add));
        settle();
        assertEquals(info.getString(R.string.friends_add_tip), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        Model.Message request = lastMessageTo(bob);
        // A friend request is a message whose category and type are both "5", from my account.
        assertEquals("5", request.messageCategory);
        assertEquals("5", request.messageType);
        assertEquals(f.me.userAccountPk, request.proposerPk);
    }

    /**
     * Scans the whole list and keeps overwriting last, so the newest matching message wins. It
     * returns null if the user has none.
     */
    static Model.Message lastMessageTo(StandInBackend.User u) {
        Model.Message last = null;
        // Holds the list's monitor during the loop, so writers that lock the same list cannot
        // change it mid-iteration.
        synchronized (backend.messages) {
            for (Model.Message m : backend.messages) {
                if (m.toAccountPk.equals(u.userAccountPk)) {
                    last = m;
                }
            }
        }
        return last;
    }

    /** H11 (and H10 from a result): finding members by their exact real name; an empty or unknown name is told. */
    @Test
    public void h11_findMembersByName() throws Exception {
        Fixture f = new Fixture().chosen();
        member(f, "Amy", "王伟");
        member(f, "Bob", "李雷");
        StandInBackend.User second = member(f, "Cat", "王伟");
        OrgContactActivity list = contacts(f);
        tap(list.findViewById(R.id.et_search));
        SearchOrgMemberActivity search = next(list, SearchOrgMemberActivity.class);
        EditText name = search.findViewById(R.id.et_phone);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入姓名", toast());
        name.setText("王");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "王" alone finds no one, which shows the search needs the exact real name.
        assertEquals("组织内暂无此人信息", toast());
        name.setText("王伟");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());

        // Row 1 is Cat, the second 王伟, so the request goes to second. Only that row turns to 已发送,
        // and Amy's add button in row 0 stays visible.
        tap(row(rv, 1).findViewById(R.id.btn_add));
        settle();
        assertEquals(f.me.userAccountPk, lastMessageTo(second).proposerPk);
        assertEquals("已发送", text(row(rv, 1), R.id.tv_status));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.btn_add).getVisibility());
    }

    /** Mine > Scan > the code > post (the first unless told) > departments > 申请加入. */
    JoinOrgActivity apply(MainActivity main, String code, int post, String... depts) throws Exception {
        // btn_done stays disabled until both a post and departments are chosen. post is the popup
        // row to tap, and depts are the tree rows to tick in order.
        Activity qr = scanner(main);
        scan(qr, code);
        JoinOrgActivity join = next(qr, JoinOrgActivity.class);
        settle();
        assertFalse(join.findViewById(R.id.btn_done).isEnabled());
        tap(join.findViewById(R.id.lin_role));
        PopupWindow pop = popup();
        tap(row((RecyclerView) pop.getContentView().findViewById(R.id.recycler_view), post));
        tap(pop.getContentView().findViewById(R.id.tv_next));
        ShadowActivity.IntentForResult request = shadowOf(join).getNextStartedActivityForResult();
        TreeNodeActivity tree = start(TreeNodeActivity.class, request.intent);
        for (String d : depts) {
            tap(node(tree, d));
        }
        tap(tree.findViewById(R.id.btn_done));
        // The tree's result is handed back under the requesting intent before applying. Callers
        // then read the toast or the stored request.
        shadowOf(join).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        tap(join.findViewById(R.id.btn_done));
        settle();
        return join;
    }

    /** H12: scan an organisation's code, pick a post and departments, apply; applying twice is refused. */
    @Test
    public void h12_applyToJoinFromQrCode() throws Exception {
        Fixture f = new Fixture();
        StandInBackend.User me = signIn(user("李四"));
        MainActivity main = mine();
        JoinOrgActivity join = apply(main, f.org.organizationQrcode, 1, "行政部", "前端组");
        assertEquals(f.org.companyName, text(join, R.id.tv_name));
        // The role line joins the post and the departments, in tree order, with three spaces
        // between them.
        assertEquals("经理   行政部/前端组", text(join, R.id.tv_role));
        assertTrue(join.isFinishing());
        OrgApi.Request applied = f.org.requests.get(0);
        assertEquals(me.userAccountPk, applied.accountPk);
        assertEquals(Arrays.asList(f.admin.deptId, f.front.deptId), applied.deptIds);
        assertEquals(f.boss.postId, applied.postId);

        // Applying again while the first request is pending is refused, the screen stays open, and
        // no second request is stored.
        JoinOrgActivity again = apply(main, f.org.organizationQrcode, 0, "行政部");
        assertEquals("您已提交申请，请等待审核", toast());
        assertFalse(again.isFinishing());
        assertEquals(1, f.org.requests.size());
    }

    /** A member applying to their own organisation is told so; nothing is stored. */
    @Test
    public void memberCannotApplyAgain() throws Exception {
        Fixture f = new Fixture();
        signIn(f.me);
        // f.me already belongs to the organisation, so the application is refused before any
        // request is filed.
        JoinOrgActivity join = apply(mine(), f.org.organizationQrcode, 0, "行政部");
        assertEquals("您已是该组织成员", toast());
        assertFalse(join.isFinishing());
        assertTrue(f.org.requests.isEmpty());
    }

    /**
     * The department tree: one ticked department per top-level department (ticking 后端组 unticks 前端组),
     * Done only while something is ticked, and the result in tree order.
     */
    @Test
    public void treeKeepsOneDepartmentPerTopLevel() throws Exception {
        new Fixture().chosen();
        OrgInfoActivity info = orgInfo(mine());
        tap(info.findViewById(R.id.et_org_jiegou));
        settle();
        tap(popup().getContentView().findViewById(R.id.tv_next));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        TreeNodeActivity tree = start(TreeNodeActivity.class, request.intent);
        tap(node(tree, "前端组"));
        // 前端组 and 后端组 share the top-level 技术部, so ticking one unticks the other. 行政部 is a separate
        // top level and leaves 后端组 ticked.
        tap(node(tree, "后端组"));
        assertFalse(ticked(tree, "前端组"));
        assertTrue(ticked(tree, "后端组"));
        tap(node(tree, "行政部"));
        assertTrue(ticked(tree, "后端组"));
        tap(node(tree, "后端组"));
        tap(node(tree, "行政部"));
        // With both ticks removed, Done is disabled.
        assertFalse(tree.findViewById(R.id.btn_done).isEnabled());
        tap(node(tree, "后端组"));
        tap(node(tree, "行政部"));
        tap(tree.findViewById(R.id.btn_done));
        Intent result = shadowOf(tree).getResultIntent();
        // 后端组 was ticked before 行政部, yet the name lists 行政部 first, so the result follows tree
        // order, not tick order.
        assertEquals("行政部/后端组", result.getStringExtra("name"));
    }

    static boolean ticked(Activity tree, String dept) {
        return ((android.widget.CheckBox) node(tree, dept).findViewById(R.id.checkbox)).isChecked();
    }

    /** H13: scanning an organisation's visitor code checks me in; a code it does not know is told. */
    @Test
    public void h13_visitorCheckIn() throws Exception {
        Fixture f = new Fixture();
        StandInBackend.User me = signIn(user("访客"));
        MainActivity main = mine();
        Activity qr = scanner(main);
        // Appending "x" makes a code the organisation does not know. The scanner still finishes,
        // the toast says it is invalid, and no visit is stored.
        scan(qr, f.org.visitQrcode + "x");
        settle();
        assertTrue(qr.isFinishing());
        // The message is read with busToast after the scanner is closed, not from the scanner
        // screen itself.
        close(qr);
        assertEquals("无效的二维码", busToast());
        assertTrue(f.org.visits.isEmpty());

        qr = scanner(main);
        scan(qr, f.org.visitQrcode);
        settle();
        close(qr);
        assertEquals("签到成功", busToast());
        // The real visitor code records a visit under my account.
        assertEquals(me.userAccountPk, f.org.visits.get(0).accountPk);
    }

    /** The row of a department in the tree. */
    static View node(Activity tree, String name) {
        // The name must be present in the tree. If it is not, found is null and the loop throws.
        View found = find(tree.findViewById(R.id.container), name);
        // Climbs from the matched text up to the enclosing lin_item row, which holds the checkbox
        // and takes the taps.
        while (found.getId() != R.id.lin_item) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Depth-first, in child order: it returns the first TextView whose text equals the string, or
     * null. contentEquals compares characters only, so styled text still matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
