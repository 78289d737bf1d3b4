/*
 * Robolectric tests of the Mine tab in MainActivity: what it shows when logged out and when logged
 * in, and the help, feedback and health-worker entries it opens. Tests seed the shared backend and
 * its Mine store directly, open the tab, and use waitFor wherever the screen fills in from backend
 * replies.
 */
package com.example.commonapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.HelpCenterActivity;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.SuggestActivity;
import com.example.commonapp.activity.WebViewActivity;

import org.junit.Test;

import backend.MineApi;
import backend.OrgApi;
import backend.StandInBackend;
import backend.TalkApi;

import java.util.ArrayList;

/** The Mine tab itself and the entries it opens directly (C1, C18, C19, C20). */
public class MineTabTest extends MineTestBase {

    /** C1: profile, unverified badge and counters computed from what the backend holds; logged out, a login prompt (not a bounce to login). */
    @Test
    public void profileAndCounters() throws Exception {
        // Logged out, the contact count settles at 0 and no screen other than a permission request
        // is started, so the tab shows its prompt instead of sending the user to login.
        MainActivity out = mineTab();
        assertTrue(waitFor(() -> "0".equals(text(out, R.id.tv_contact_count))));
        nothingStarted(out);
        assertEquals(View.VISIBLE, out.findViewById(R.id.rl_login_no).getVisibility());
        tap(out, R.id.btn_login);
        // Only the login button opens the login screen.
        started(out, LoginOtherActivity.class);

        StandInBackend.User me = loggedIn();
        StandInBackend.User friend = backend.addUser(newPhone(), "x", "阿强");
        backend.friends.add(me.userAccountPk, friend.userAccountPk);
        TalkApi.Topic topic = TalkApi.of(backend).addTopic("散步", "", null);
        topic.followers.add(me.userAccountPk);
        TalkApi.of(backend).addPost(me, topic.id, "今天走了一万步", new ArrayList<String>());
        OrgApi.of(backend).addDutyGroup(me, "晨检");
        me.moduleName = "我的家";
        // A new MainActivity is built after seeding, so the tab loads with the seeded data.
        MainActivity main = mineTab();
        assertTrue(waitFor(() -> "1".equals(text(main, R.id.tv_contact_count))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login_yes).getVisibility());
        assertEquals("小明", text(main, R.id.tv_nick));
        assertEquals(me.userPhoneNumber, text(main, R.id.tv_phone));
        // The unverified badge shows because loggedIn never marks the account verified.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_verfy).getVisibility());
        assertEquals("1", text(main, R.id.tv_talk_count));
        assertEquals("1", text(main, R.id.tv_comment_count));
        assertEquals("1", text(main, R.id.tv_dutie_creat_count));
        assertEquals("0", text(main, R.id.tv_dutie_join_count));
        assertEquals("我的家", text(main, R.id.tv_family));
    }

    /** C18: the help centre (a guest's too) lists its groups, two questions folded, and opens an answer. */
    @Test
    public void helpCentre() throws Exception {
        // Replaces the help store with a single group of three questions; clearing it first keeps
        // groups from other tests out of the expected count of 1.
        store.help.clear();
        store.help.add(MineApi.Help.group("账号问题", null)
                .question("如何实名认证", "https://help.example/1")
                .question("如何修改手机号", "https://help.example/2")
                .question("忘记密码怎么办", "https://help.example/3"));
        MainActivity main = mineTab();
        tap(main, R.id.tv_help);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Waits for both the adapter count and a laid-out child, because the group's view is read
        // next.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        View group = list.getChildAt(0);
        RecyclerView questions = group.findViewById(R.id.recyclerView);
        assertEquals("账号问题", ((android.widget.TextView) group.findViewById(R.id.tv_name)).getText().toString());
        // Folded, the group lists two of its three questions; the expand icon reveals the third.
        assertEquals(2, questions.getAdapter().getItemCount());
        click(group.findViewById(R.id.img_expand));
        assertEquals(3, questions.getAdapter().getItemCount());
        // Measures and lays out the inner list by hand so that its third child exists to be
        // clicked.
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        click(questions.getChildAt(2));
        android.content.Intent answer = started(help, WebViewActivity.class);
        // The answer opens in WebViewActivity with type 7 and the chosen question's URL.
        assertEquals(7, answer.getIntExtra("type", 0));
        assertEquals("https://help.example/3", answer.getStringExtra("url"));
    }

    /** C19: feedback is sent and kept, a guest's too; an empty one is refused by the screen. */
    @Test
    public void feedback() throws Exception {
        // A guest's feedback is kept too, without an account.
        MainActivity guest = mineTab();
        tap(guest, R.id.tv_fankui);
        SuggestActivity asGuest = next(guest, SuggestActivity.class);
        type(asGuest, R.id.et_info, "游客的建议");
        tap(asGuest, R.id.btn_done);
        assertTrue(waitFor(() -> toastIs(string(R.string.suggest_ok))));
        // The newest feedback entry holds the guest's text and no account pk.
        assertEquals("游客的建议", store.feedback.get(store.feedback.size() - 1).content);
        assertNull(store.feedback.get(store.feedback.size() - 1).userAccountPk);

        StandInBackend.User me = loggedIn();
        MainActivity main = mineTab();
        tap(main, R.id.tv_fankui);
        SuggestActivity suggest = next(main, SuggestActivity.class);
        // Submitting with the field empty must show the suggest_empty message.
        tap(suggest, R.id.btn_done);
        assertTrue(toastIs(string(R.string.suggest_empty)));
        type(suggest, R.id.et_info, "希望增加夜间模式");
        tap(suggest, R.id.btn_done);
        // A valid submission finishes the screen; only then are the toast and the stored entry
        // checked.
        assertTrue(waitFor(suggest::isFinishing));
        assertTrue(toastIs(string(R.string.suggest_ok)));
        MineApi.Feedback f = store.feedback.get(store.feedback.size() - 1);
        assertEquals(me.userAccountPk, f.userAccountPk);
        assertEquals("希望增加夜间模式", f.content);
    }

    /** C20: the health-worker entry is not open yet. */
    @Test
    public void healthWorkerNotOpen() {
        MainActivity main = mineTab();
        // The entry only shows the noopen message.
        tap(main, R.id.tv_health_worker);
        assertTrue(toastIs(string(R.string.noopen)));
    }
}
