/*
 * Drives the message centre and its three list screens, checking row text, unread counts, the
 * extras of the screens they open, and deletion. Each test creates a fresh user and seeds
 * messages, either directly in the backend's store or through requests sent in another user's
 * session. It then reaches the centre through openCentre, which taps the message icon on the
 * community tab and waits for the centre's rows. Rows are tapped and the started intents are
 * checked, or started in turn.
 */
package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.DutieMsgActivity;
import com.example.commonapp.activity.MsgActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MsgTempActivity;
import com.example.commonapp.activity.MsgZanActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.activity.TempListActivity;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.fragment.DuTieAllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.Model;
import backend.StandInBackend;
import backend.TalkApi;

/** The message centre and the message lists: J13-J18. */
public class MessageTest extends CommunityBase {

    /** T0 > messages, as a user opens it. */
    static ActivityController<MsgActivity> openCentre() throws Exception {
        MainActivity main = startOnSquare();
        tap(fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.img_msg));
        Intent intent = started(main, MsgActivity.class);
        // The controller is returned instead of the activity so a caller can later pause and
        // resume the centre, as messageCentre does.
        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class, intent).setup();
        RecyclerView rv = controller.get().findViewById(R.id.recyclerView);
        // Row indices 0 to 6 are used below; waiting for seven items means the centre's response
        // has been bound.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 7));
        return controller;
    }

    /** J13: T0 > messages shows each kind with its latest text and unread count; reading a kind clears its count. Unverified users verify first. */
    @Test
    public void messageCentre() throws Exception {
        // This user is not yet verified, so the message icon leads to ID verification instead of
        // the centre.
        StandInBackend.User me = newUser("Inbox");
        login(me);
        MainActivity main = startOnSquare();
        tap(fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.img_msg));
        started(main, OauthIdcardActivity.class);

        // Marking the cache as verified lets the same user through on the next attempt.
        AppCache.save("authentication", true);
        // Two messages of one kind: the row must show the later text and a count of 2.
        message(me, "2", "1", "older high temperature");
        message(me, "2", "1", "Li 38.5");
        message(me, "4", "0", "<b>系统维护</b>通知");
        ActivityController<MsgActivity> controller = openCentre();
        MsgActivity centre = controller.get();
        RecyclerView rv = centre.findViewById(R.id.recyclerView);
        View high = row(rv, 2);
        assertEquals("高温消息", text(high, R.id.tv_title));
        assertEquals("Li 38.5", text(high, R.id.tv_content));
        assertEquals("2", text(high, R.id.tv_msg_count));
        // Row 3 has no messages in this test, so its badge is hidden rather than showing 0.
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_msg_count).getVisibility());
        assertEquals("系统维护通知", text(row(rv, 4), R.id.tv_content)); // the markup is rendered, as in the list it opens

        tap(high);
        Intent temp = started(centre, MsgTempActivity.class);
        // The temperature list receives its kind as an int extra, while the system list below gets
        // it as a string.
        assertEquals(2, temp.getIntExtra("type", 0));
        // Loading the list is the step after which the later count for this kind reads 0.
        list(start(MsgTempActivity.class, temp));
        tap(row(rv, 4));
        Intent system = started(centre, MsgSystemActivity.class);
        assertEquals("4", system.getStringExtra("type"));
        tap(row(rv, 3));
        started(centre, MsgZanActivity.class);

        // back on the centre: the high temperatures were read
        controller.pause().resume();
        assertTrue(waitFor(() -> "0".equals(((MsgBean) data(rv).get(2)).unreadQuantity)));
        // The system kind stays at 1 because its list was only requested as an intent and never
        // opened.
        assertEquals("1", ((MsgBean) data(rv).get(4)).unreadQuantity);
    }

    /** J14: warning and high-temperature messages open the person's readings, or the duty group's feed. */
    @Test
    public void temperatureMessages() throws Exception {
        StandInBackend.User me = loggedIn("Watcher");
        // Category 1 is warnings. Type 2 names a duty group through messageAlternateParameters and
        // informationOfApplicant, and type 1 names a person through proposerPk.
        Model.Message group = message(me, "1", "2", "group warning");
        group.messageAlternateParameters = "bar-7";
        group.informationOfApplicant = "Office";
        Model.Message person = message(me, "1", "1", "Wang 37.6");
        person.proposerPk = "person-9";
        person.messageParameter = "37.6";
        MsgActivity centre = openCentre().get();
        tap(row(centre.findViewById(R.id.recyclerView), 1));
        MsgTempActivity screen = start(MsgTempActivity.class, started(centre));
        assertEquals("预警消息", text(screen, R.id.txt_title));
        RecyclerView rv = list(screen);
        // Row 0 is the person message added last, and its reading is messageParameter with ℃
        // appended.
        assertEquals("37.6℃", text(row(rv, 0), R.id.tv_temp));
        tap(row(rv, 0).findViewById(R.id.lin_item));
        Intent readings = started(screen, TempListActivity.class);
        assertEquals("person-9", readings.getStringExtra("userpk"));
        tap(row(rv, 1).findViewById(R.id.lin_item));
        Intent feed = started(screen, DutieMsgActivity.class);
        assertEquals("bar-7", feed.getStringExtra("id"));
        assertEquals("Office", feed.getStringExtra("name"));
    }

    /** J15: likes, comments and replies others make on my post come in, and open the post. */
    @Test
    public void likeAndCommentMessages() throws Exception {
        StandInBackend.User me = loggedIn("Popular");
        StandInBackend.User fan = newUser("Fan2");
        TalkApi.Topic topic = talk.addTopic("Msgs" + me.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(me, topic.id, "look", Collections.singletonList(PNG));
        // editArticle with type 1 likes the post in the fan's session, and saveComment with
        // parentId 0 adds a top-level comment.
        send(fan, "editArticle", "{\"articleId\":\"" + p.id + "\",\"type\":1}");
        send(fan, "saveComment", "{\"articleId\":\"" + p.id + "\",\"parentId\":\"0\",\"content\":\"wow\"}");
        // The author also likes the post; the count of 2 below shows that this adds no message for
        // the author.
        send(me, "editArticle", "{\"articleId\":\"" + p.id + "\",\"type\":1}");

        MsgActivity centre = openCentre().get();
        assertEquals("2", text(row(centre.findViewById(R.id.recyclerView), 3), R.id.tv_msg_count));
        tap(row(centre.findViewById(R.id.recyclerView), 3));
        MsgZanActivity screen = start(MsgZanActivity.class, started(centre));
        RecyclerView rv = list(screen);
        // Newest first: the comment row, then the like row.
        assertEquals(2, data(rv).size());
        assertEquals("给您评论了", text(row(rv, 0), R.id.tv_status));
        assertEquals("wow", text(row(rv, 0), R.id.tv_content));
        assertEquals("给您点赞了", text(row(rv, 1), R.id.tv_status));
        assertEquals("Fan2", text(row(rv, 1), R.id.tv_name));
        click(row(rv, 1).findViewById(R.id.lin_item));
        Intent open = started(screen, TalkCommentActivity.class);
        assertEquals(p.id, open.getStringExtra("id"));
        // The post opens with type 1 and the post id taken from the message.
        assertEquals(1, open.getIntExtra("type", 0));
    }

    /** J16 and J17: system messages by kind; a push message with a link opens it, one without does nothing. */
    @Test
    public void systemMessagesAndLinks() throws Exception {
        StandInBackend.User me = loggedIn("Notified");
        Model.Message plain = message(me, "0", "8", "<b>Welcome</b>");
        Model.Message linked = message(me, "0", "8", "Read the news");
        linked.messageParameter = "https://example.org/news";
        Model.Message apply = message(me, "5", "5", "wants to be your friend");
        apply.messageParameter = "0";
        Model.Message device = message(me, "6", "12", "thermometer seated");
        device.messageAlternateParameters = "Thermo-1";
        MsgActivity centre = openCentre().get();

        tap(row(centre.findViewById(R.id.recyclerView), 0));
        MsgSystemActivity pushes = start(MsgSystemActivity.class, started(centre));
        assertEquals("推送消息", text(pushes, R.id.txt_title));
        RecyclerView rv = list(pushes);
        // The linked message was added later and is listed first. The markup in the plain one is
        // rendered, leaving only its text.
        assertEquals("Read the news", text(row(rv, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_right).getVisibility());
        assertEquals("Welcome", text(row(rv, 1), R.id.tv_content));
        // Drains the intents already recorded, so the null check below sees only what the click on
        // the plain row starts.
        while (started(pushes) != null) {
        }
        click(row(rv, 1).findViewById(R.id.lin_item));
        assertNull(started(pushes));
        click(row(rv, 0).findViewById(R.id.lin_item));
        Intent web = started(pushes, WebViewActivity.class);
        assertEquals(1, web.getIntExtra("type", 0));
        assertEquals("https://example.org/news", web.getStringExtra("url"));

        // Row 5 opens applications and row 6 opens device messages, each with its own title.
        tap(row(centre.findViewById(R.id.recyclerView), 5));
        MsgSystemActivity applications = start(MsgSystemActivity.class, started(centre));
        assertEquals("申请消息", text(applications, R.id.txt_title));
        // An application whose messageParameter is 0 shows its tv_click view.
        assertEquals(View.VISIBLE, row(list(applications), 0).findViewById(R.id.tv_click).getVisibility());

        tap(row(centre.findViewById(R.id.recyclerView), 6));
        MsgSystemActivity devices = start(MsgSystemActivity.class, started(centre));
        assertEquals("设备消息", text(devices, R.id.txt_title));
        assertEquals("Thermo-1", text(row(list(devices), 0), R.id.tv_name));
    }

    /** J18: a message is deleted after confirming, from each of the three lists; cancel keeps it. */
    @Test
    public void deleteMessages() throws Exception {
        StandInBackend.User me = loggedIn("Cleaner");
        Model.Message temp = message(me, "2", "1", "hot");
        Model.Message zan = message(me, "3", "6", "");
        Model.Message sys = message(me, "4", "0", "notice");
        // Each case gives the screen, the intent carrying the kind in the form that screen reads
        // it, and the message it must list first.
        Object[][] cases = {
                {MsgTempActivity.class, new Intent().putExtra("type", 2), temp},
                {MsgZanActivity.class, new Intent(), zan},
                {MsgSystemActivity.class, new Intent().putExtra("type", "4"), sys},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) c[0];
            // The component of the case's screen is set on the prepared intent so Robolectric
            // starts that class with those extras.
            android.app.Activity screen = start(type, ((Intent) c[1]).setComponent(intent(type).getComponent()));
            RecyclerView rv = list(screen);
            tap(row(rv, 0).findViewById(R.id.tv_delete));
            dialogButton(R.id.tv_cancel);
            // Cancel leaves the message in the backend's store.
            assertTrue(backend.messages.contains(c[2]));
            tap(row(rv, 0).findViewById(R.id.tv_delete));
            dialogButton(R.id.tv_ok);
            // Waiting for the list to empty means the delete request and reload have finished
            // before the store is checked.
            assertTrue(waitFor(() -> data(rv).isEmpty()));
            assertFalse(backend.messages.contains(c[2]));
        }
    }
}
