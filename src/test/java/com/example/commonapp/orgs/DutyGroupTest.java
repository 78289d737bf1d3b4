/*
 * Tests duty groups: the lists of created and joined groups, pinning, creating, the temperature
 * feed with its paging, group details, the group QR code, dissolving, and joining by scan or
 * through a push-opened request. Each test signs in, seeds groups, members and readings straight
 * into orgs() and the backend, and then works the screens. list, feed and details each open one
 * screen from the one before and call settle, so the screen's backend load has finished before
 * rows are read. reading stores a temperature for a user at a given time, and the feed and list
 * tests build their expected alerts from those readings.
 */
package com.example.commonapp.orgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.CreatDutieActivity;
import com.example.commonapp.activity.DuTieActivity;
import com.example.commonapp.activity.DutieDetailActivity;
import com.example.commonapp.activity.DutieMsgActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MyQrCodeActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.receiver.MyPushReceiver;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.List;

import backend.Model;
import backend.OrgApi;
import backend.StandInBackend;

public class DutyGroupTest extends OrgsTestBase {

    /**
     * Stores the temperature, as a string, under the "temperature" key for the user's userPk at
     * the given time, through the base class's general reading overload.
     */
    static void reading(StandInBackend.User u, double temperature, long time) {
        reading(u.userPk, "temperature", time, "temperature", String.valueOf(temperature));
    }

    /** Mine > lin_dutie > lin_dutie_creat (created) or lin_dutie_join (joined). */
    DuTieActivity list(MainActivity main, int entry) throws Exception {
        // Tapping lin_dutie first is needed before the created or joined entry can be tapped; the
        // chosen list screen is started only after both taps.
        tap(main.findViewById(R.id.lin_dutie));
        tap(main.findViewById(entry));
        DuTieActivity list = next(main, DuTieActivity.class);
        settle();
        return list;
    }

    /**
     * Every screen these tests read keeps its main list under R.id.recyclerView, so one helper
     * serves lists, feeds, details and messages.
     */
    static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Mine > created list > the first group: its feed. */
    DutieMsgActivity feed() throws Exception {
        DuTieActivity list = list(mine(), R.id.lin_dutie_creat);
        // Opens the first row, so callers must have exactly the group they mean at the top of the
        // created list. Each caller creates only one group.
        tap(row(rows(list), 0).findViewById(R.id.lin_item));
        DutieMsgActivity feed = next(list, DutieMsgActivity.class);
        settle();
        return feed;
    }

    DutieDetailActivity details(DutieMsgActivity feed) throws Exception {
        tap(feed.findViewById(R.id.btn_right_2));
        DutieDetailActivity details = next(feed, DutieDetailActivity.class);
        settle();
        return details;
    }

    /** I1: the groups I created and those I joined; unverified, the lists send me to verification. */
    @Test
    public void i1_listCreatedAndJoined() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        StandInBackend.User other = user("乙");
        orgs().addDutyGroup(me, "我建的");
        OrgApi.DutyGroup theirs = orgs().addDutyGroup(other, "乙建的");
        orgs().addDutyMember(theirs, me);

        // With the cached flag false, the created entry does not open the list. It starts
        // OauthIdcardActivity with a "type" extra of 2 instead.
        AppCache.save("authentication", false);
        MainActivity main = mine();
        tap(main.findViewById(R.id.lin_dutie));
        tap(main.findViewById(R.id.lin_dutie_creat));
        Intent verify = shadowOf(main).getNextStartedActivity();
        assertEquals(OauthIdcardActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("type", 0));

        AppCache.save("authentication", true);
        DuTieActivity created = list(main, R.id.lin_dutie_creat);
        assertEquals("我创建的", text(created, R.id.txt_title));
        assertEquals(1, rows(created).getAdapter().getItemCount());
        assertEquals("我建的", text(row(rows(created), 0), R.id.tv_name));
        // "1人" counts only the creator. The joined group below shows "2人", its creator plus me.
        assertEquals("1人", text(row(rows(created), 0), R.id.tv_count));

        DuTieActivity joined = list(main, R.id.lin_dutie_join);
        assertEquals(1, rows(joined).getAdapter().getItemCount());
        assertEquals("乙建的", text(row(rows(joined), 0), R.id.tv_name));
        assertEquals("2人", text(row(rows(joined), 0), R.id.tv_count));
    }

    /** I2: pinning moves a group to the top (and the server keeps it there), unpinning to the end. */
    @Test
    public void i2_pinAndUnpin() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        OrgApi.DutyGroup older = orgs().addDutyGroup(me, "早的");
        // The pause gives the two groups different creation times, so the later "晚的" starts at the
        // top before any pinning.
        Thread.sleep(5);
        orgs().addDutyGroup(me, "晚的");
        MainActivity main = mine();
        DuTieActivity list = list(main, R.id.lin_dutie_creat);
        RecyclerView rv = rows(list);
        assertEquals("晚的", text(row(rv, 0), R.id.tv_name));
        // Pins the older group in row 1. It moves to row 0, and its button now reads 取消置顶.
        tap(row(rv, 1).findViewById(R.id.tv_top));
        settle();
        assertEquals("早的", text(row(rv, 0), R.id.tv_name));
        assertEquals("取消置顶", text(row(rv, 0), R.id.tv_top));
        assertTrue(older.pinnedBy.contains(me.userAccountPk));
        // A freshly opened list still shows the pinned group first, so the order comes from the
        // server and not only from the open adapter.
        assertEquals("早的", text(row(rows(list(main, R.id.lin_dutie_creat)), 0), R.id.tv_name));

        // rv still belongs to the first list screen. Unpinning there sends the group back to row
        // 1, and the server drops my account from pinnedBy.
        tap(row(rv, 0).findViewById(R.id.tv_top));
        settle();
        assertEquals("早的", text(row(rv, 1), R.id.tv_name));
        assertEquals("置顶", text(row(rv, 1), R.id.tv_top));
        assertFalse(older.pinnedBy.contains(me.userAccountPk));
    }

    /** I3: from the empty "created" list: a name (spaces dropped) is needed before 创建 can be tapped. */
    @Test
    public void i3_createGroup() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        DuTieActivity list = list(mine(), R.id.lin_dutie_creat);
        // With no groups, row 0 of the created list is a placeholder, and its btn_done opens the
        // create screen.
        tap(row(rows(list), 0).findViewById(R.id.btn_done));
        CreatDutieActivity create = next(list, CreatDutieActivity.class);
        tap(create.findViewById(R.id.lin_date));
        assertEquals(1, shadowOf(create).getNextStartedActivity().getIntExtra("type", 0));
        assertFalse(create.findViewById(R.id.btn_done).isEnabled());
        ((EditText) create.findViewById(R.id.et_name)).setText("晨检 小组");
        tap(create.findViewById(R.id.btn_done));
        settle();
        assertTrue(create.isFinishing());
        List<OrgApi.DutyGroup> mine = orgs().dutyGroupsOf(me.userAccountPk, true);
        assertEquals(1, mine.size());
        assertEquals("晨检小组", mine.get(0).postBarName);
        assertEquals("晨检小组", text(row(rows(list), 0), R.id.tv_name));
    }

    /** I4: the feed: a high-temperature and a warning entry from today's readings, newest first, then the joins. */
    @Test
    public void i4_readFeed() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        StandInBackend.User amy = user("Amy");
        StandInBackend.User bob = user("Bob");
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        // The pauses give the creation and the two joins distinct times, so Bob's join is newer
        // than Amy's in the feed.
        Thread.sleep(2);
        orgs().addDutyMember(g, amy);
        Thread.sleep(2);
        orgs().addDutyMember(g, bob);
        long now = System.currentTimeMillis();
        // Readings are dated one to three seconds after now, so they count as today and come after
        // every join. 36.5 is normal, 37.6 raises a warning entry and 38.9 raises a
        // high-temperature entry.
        reading(me, 36.5, now + 1000);
        reading(amy, 37.6, now + 2000);
        reading(bob, 38.9, now + 3000);

        DutieMsgActivity feed = feed();
        assertEquals("晨检", text(feed, R.id.txt_title));
        RecyclerView rv = rows(feed);
        assertEquals(5, rv.getAdapter().getItemCount());
        View high = row(rv, 0);
        assertEquals("注意！圈内发现高温警报", text(high, R.id.tv_name));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), text(high, R.id.tv_date));
        View who = row((RecyclerView) high.findViewById(R.id.recyclerView), 0);
        assertEquals("Bob", text(who, R.id.tv_name));
        assertEquals("38.9℃", text(who, R.id.tv_temp));
        View warn = row(rv, 1);
        assertEquals("注意！圈内发现体温预警", text(warn, R.id.tv_name));
        assertEquals(View.GONE, warn.findViewById(R.id.tv_date).getVisibility());
        assertEquals("37.6℃", text(row((RecyclerView) warn.findViewById(R.id.recyclerView), 0), R.id.tv_temp));
        // Row 2 is the newest join entry, Bob's, placed after the two alert entries.
        assertTrue(text(row(rv, 2), R.id.tv_name).startsWith("Bob通过扫码加入【晨检】"));
    }

    /** I5: details: name, members, and the dissolve button for the creator only. */
    @Test
    public void i5_details() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        StandInBackend.User amy = user("Amy");
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        orgs().addDutyMember(g, amy);
        DutieDetailActivity details = details(feed());
        // The title carries the member count in brackets: the creator plus Amy make 2.
        assertEquals("度贴详情 (2)", text(details, R.id.txt_title));
        assertEquals("晨检", text(details, R.id.et_name));
        RecyclerView members = rows(details);
        assertEquals("甲", text(row(members, 0), R.id.tv_name));
        assertEquals("Amy", text(row(members, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_done).getVisibility());

        signIn(amy);
        // Signed in as a plain member, the details screen is opened straight from the group's
        // postBarId. The dissolve button is hidden for anyone but the creator.
        DutieDetailActivity asMember = start(DutieDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DutieDetailActivity.class).putExtra("id", g.postBarId));
        settle();
        assertEquals("晨检", text(asMember, R.id.et_name));
        assertEquals(View.GONE, asMember.findViewById(R.id.btn_done).getVisibility());
    }

    /** I6: the group's QR code holds its join code. */
    @Test
    public void i6_groupQrCode() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        DutieDetailActivity details = details(feed());
        tap(details.findViewById(R.id.lin_dutie_code));
        MyQrCodeActivity code = next(details, MyQrCodeActivity.class);
        assertEquals("晨检", text(code, R.id.tv_tip_top));
        assertEquals(g.postBarQrCode, decode(code.findViewById(R.id.img_code)));

        // a group whose details don't come: its code has nothing to show
        DutieDetailActivity gone = start(DutieDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DutieDetailActivity.class).putExtra("id", "gone"));
        settle();
        tap(gone.findViewById(R.id.lin_dutie_code));
    }

    /** I7: dissolving asks first; confirmed, the group is gone, its feed closes and my list empties. */
    @Test
    public void i7_dissolve() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        DuTieActivity list = list(mine(), R.id.lin_dutie_creat);
        tap(row(rows(list), 0).findViewById(R.id.lin_item));
        DutieMsgActivity feed = next(list, DutieMsgActivity.class);
        settle();
        DutieDetailActivity details = details(feed);
        tap(details.findViewById(R.id.btn_done));
        // answer picks the dialog button with that text. 继续留下 cancels, so the group is not
        // dissolved.
        answer("继续留下");
        settle();
        assertFalse(g.dissolved);
        tap(details.findViewById(R.id.btn_done));
        answer("确认解散");
        settle();
        assertTrue(g.dissolved);
        assertTrue(details.isFinishing());
        assertTrue(feed.isFinishing());
        // Once dissolved, the details and feed screens both finish. The created list, still open,
        // falls back to its empty placeholder in row 0.
        assertEquals(View.VISIBLE, row(rows(list), 0).findViewById(R.id.img_empty).getVisibility());
    }

    /** I8: scanning a group's code shows it and applies to join; a dissolved group's code offers nothing. */
    @Test
    public void i8_applyFromQrCode() throws Exception {
        StandInBackend.User owner = user("群主");
        OrgApi.DutyGroup gone = orgs().addDutyGroup(owner, "旧群");
        // Marked dissolved directly in the backend, so its code still scans but leads to a group
        // that cannot be joined.
        gone.dissolved = true;
        OrgApi.DutyGroup g = orgs().addDutyGroup(owner, "晨检");
        StandInBackend.User me = signIn(user("乙"));
        MainActivity main = mine();

        Activity qr = scanner(main);
        scan(qr, gone.postBarQrCode);
        QrResultActivity result = next(qr, QrResultActivity.class);
        settle();
        // For a dissolved group the button reads 确认, and tapping it only closes the screen without
        // filing a request.
        assertEquals("确认", text(result, R.id.btn_done));
        tap(result.findViewById(R.id.btn_done));
        assertTrue(result.isFinishing());
        assertTrue(gone.requests.isEmpty());

        qr = scanner(main);
        scan(qr, g.postBarQrCode);
        result = next(qr, QrResultActivity.class);
        settle();
        assertEquals("【晨检】", text(result, R.id.tv_status));
        // The remarks end with the member count, 1, which is the owner only.
        assertTrue(text(result, R.id.tv_remarks).endsWith("成员:1"));
        tap(result.findViewById(R.id.btn_done));
        settle();
        assertTrue(result.isFinishing());
        Model.Message ask = OrganisationTest.lastMessageTo(owner);
        // The join request reaches the owner as a message of type "4", from me, carrying the
        // request's id in messageAlternateParameters.
        assertEquals("4", ask.messageType);
        assertEquals(me.userAccountPk, ask.proposerPk);
        assertEquals(g.requests.get(0).id, ask.messageAlternateParameters);
    }

    /** I9: the creator taps the push of a join request and agrees; the applicant is a member. */
    @Test
    public void i9_approveJoinRequest() throws Exception {
        StandInBackend.User me = signIn(user("群主"));
        StandInBackend.User amy = user("Amy");
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        orgs().requestToJoin(g, amy);
        MainActivity main = mine();
        // Clearing MobPush first leaves MyPushReceiver as the only receiver. The opened
        // notification with pushType "4" then leads to the system messages screen.
        MobPush.reset();
        MobPush.addPushReceiver(new MyPushReceiver());
        MobPush.deliverNotifyOpened(main, new MobPushNotifyMessage("度贴", "Amy申请加入", Collections.singletonMap("pushType", "4")));
        MsgSystemActivity messages = next(main, MsgSystemActivity.class);
        settle();
        RecyclerView rv = rows(messages);
        assertEquals("Amy", text(row(rv, 0), R.id.tv_name));
        tap(row(rv, 0).findViewById(R.id.tv_click));
        answer("同意");
        settle();
        assertTrue(g.members.containsKey(amy.userAccountPk));
        // After 同意, Amy is in members, the row shows 已同意, and its action button is hidden so the
        // request cannot be answered twice.
        assertEquals("已同意", text(row(rv, 0), R.id.tv_status));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_click).getVisibility());
    }

    /**
     * The feed counts members' readings from their joining on, a member once a day with their highest reading,
     * one all-normal entry for a day without alerts, and pages by 15.
     */
    @Test
    public void feedRulesAndPaging() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        StandInBackend.User amy = user("Amy");
        StandInBackend.User stranger = user("路人");
        OrgApi.DutyGroup g = orgs().addDutyGroup(me, "晨检");
        // day is one day in milliseconds. My membership is backdated 20 days, so all 16 daily
        // readings fall after my joining.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        g.members.put(me.userAccountPk, now - 20 * day);
        orgs().addDutyMember(g, amy);
        for (int d = 1; d <= 16; d++) {
            reading(me, 36.6, now - d * day);
        }
        reading(me, 37.5, now - day + 60000);
        reading(me, 37.4, now - day + 120000);
        // Amy joined just now, so her 39.0 from two days ago predates her membership. The stranger
        // is not a member at all, so neither reading may produce a high-temperature entry.
        reading(amy, 39.0, now - 2 * day);
        reading(stranger, 39.5, now);

        DutieMsgActivity feed = feed();
        RecyclerView rv = rows(feed);
        // The first page holds 15 entries.
        assertEquals(15, rv.getAdapter().getItemCount());
        View warn = row(rv, 2);
        assertEquals("注意！圈内发现体温预警", text(warn, R.id.tv_name));
        RecyclerView who = warn.findViewById(R.id.recyclerView);
        assertEquals(1, who.getAdapter().getItemCount());
        assertEquals("37.5℃", text(row(who, 0), R.id.tv_temp));
        assertEquals("今日圈内1人已测温，体温均正常", text(row(rv, 3), R.id.tv_name));
        // Binding row 14, the last loaded one, makes the feed fetch the next page. The total then
        // grows to the 18 entries written as 2 + 16.
        row(rv, 14);
        settle();
        assertEquals(2 + 16, rv.getAdapter().getItemCount());
        for (int i = 0; i < 18; i++) {
            // No entry among the 18 mentions 高温, which shows that both excluded readings were left
            // out.
            assertFalse(text(row(rv, i), R.id.tv_name).contains("高温"));
        }
    }

    /** The list marks a group whose member's latest reading is a warning, and tells its newest feed entry. */
    @Test
    public void listMarksFeverAndNewestEntry() throws Exception {
        StandInBackend.User me = signIn(user("甲"));
        OrgApi.DutyGroup calm = orgs().addDutyGroup(me, "平安");
        Thread.sleep(5);
        orgs().addDutyGroup(me, "发热");
        long now = System.currentTimeMillis();
        reading(me, 36.8, now + 1000);
        StandInBackend.User amy = user("Amy");
        // The test takes the second group returned by dutyGroupsOf as the fever group and adds Amy
        // to it.
        OrgApi.DutyGroup fever = orgs().dutyGroupsOf(me.userAccountPk, true).get(1);
        orgs().addDutyMember(fever, amy);
        reading(amy, 37.9, now + 3000);

        RecyclerView rv = rows(list(mine(), R.id.lin_dutie_creat));
        View first = row(rv, 0), second = row(rv, 1);
        assertEquals("发热", text(first, R.id.tv_name));
        assertEquals("注意！圈内发现体温预警", text(first, R.id.tv_remarks));
        // Both the remark text and the row's icon tell the group's state: icon_msg_high for a
        // warning, icon_dutie_nm for all normal.
        assertEquals(R.drawable.icon_msg_high, icon(first));
        assertEquals("平安", text(second, R.id.tv_name));
        assertEquals("今日圈内1人已测温，体温均正常", text(second, R.id.tv_remarks));
        assertEquals(R.drawable.icon_dutie_nm, icon(second));
        // The calm group still has only its creator, so Amy's warning cannot come from it.
        assertEquals(1, calm.members.size());
    }

    static int icon(View row) {
        // Reads, through the drawable's shadow, the resource id the row's ImageView drawable was
        // created from, so icons can be compared as R.drawable ids.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_photo)).getDrawable()).getCreatedFromResId();
    }

    /** Applying while a request waits, or as a member, is refused and the result screen stays. */
    @Test
    public void applyRefusals() throws Exception {
        StandInBackend.User owner = user("群主");
        OrgApi.DutyGroup g = orgs().addDutyGroup(owner, "晨检");
        StandInBackend.User me = signIn(user("乙"));
        // A pending request exists before the first pass, so the first refusal is the wait
        // message.
        orgs().requestToJoin(g, me);
        MainActivity main = mine();
        for (String refusal : new String[]{"您已申请，请等待创建人确认", "您已是该度贴成员"}) {
            Activity qr = scanner(main);
            scan(qr, g.postBarQrCode);
            QrResultActivity result = next(qr, QrResultActivity.class);
            settle();
            tap(result.findViewById(R.id.btn_done));
            settle();
            assertEquals(refusal, toast());
            assertFalse(result.isFinishing());
            orgs().addDutyMember(g, me);
        }
        // Neither refused tap filed a request, so only the seeded one remains.
        assertEquals(1, g.requests.size());
    }
}
