package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import com.example.commonapp.fragment.MsgSystemFragment;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import backend.Model;
import backend.StandInBackend;
import backend.TalkApi;

/** The message centre and the message lists: J13-J18. */
public class MessageTest extends CommunityBase {

    /** What another user's app sends (their own session), straight to the backend. */
    static void send(StandInBackend.User as, String endpoint, String json) throws Exception {
        String token = as.token != null ? as.token : backend.issueToken(as);
        HttpURLConnection c = (HttpURLConnection) new URL(com.example.commonapp.Macro.BASE_API + "engeleye/app/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    static MsgActivity openCentre() throws Exception {
        return openCentreController().get();
    }

    static org.robolectric.android.controller.ActivityController<MsgActivity> openCentreController() throws Exception {
        MainActivity main = startOnSquare();
        tap(fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.img_msg));
        Intent intent = started(main);
        assertEquals(MsgActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<MsgActivity> controller =
                org.robolectric.Robolectric.buildActivity(MsgActivity.class, intent).setup();
        MsgActivity centre = controller.get();
        RecyclerView rv = centre.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 7));
        return controller;
    }

    static RecyclerView list(android.app.Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0 && !SquareTest.data(rv).isEmpty()));
        return rv;
    }

    static Model.Message message(StandInBackend.User to, String category, String type, String content) {
        Model.Message m = backend.addMessage(to.userAccountPk, category, type, content);
        m.userNickName = "Sender";
        m.messageParameter = "";
        return m;
    }

    /** J13: T0 > messages shows each kind with its latest text and unread count; reading a kind clears its count. Unverified users verify first. */
    @Test
    public void messageCentre() throws Exception {
        StandInBackend.User me = newUser("Inbox");
        login(me);
        MainActivity main = startOnSquare();
        tap(fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.img_msg));
        assertEquals(OauthIdcardActivity.class.getName(), started(main).getComponent().getClassName());

        com.example.commonapp.AppCache.save("authentication", true);
        message(me, "2", "1", "older high temperature");
        message(me, "2", "1", "Li 38.5");
        message(me, "4", "0", "password changed");
        org.robolectric.android.controller.ActivityController<MsgActivity> controller = openCentreController();
        MsgActivity centre = controller.get();
        RecyclerView rv = centre.findViewById(R.id.recyclerView);
        View high = row(rv, 2);
        assertEquals("高温消息", text(high, R.id.tv_title));
        assertEquals("Li 38.5", text(high, R.id.tv_content));
        assertEquals("2", text(high, R.id.tv_msg_count));
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_msg_count).getVisibility());

        tap(high);
        Intent temp = started(centre);
        assertEquals(MsgTempActivity.class.getName(), temp.getComponent().getClassName());
        assertEquals(2, temp.getIntExtra("type", 0));
        list(start(MsgTempActivity.class, temp));
        tap(row(rv, 4));
        Intent system = started(centre);
        assertEquals(MsgSystemActivity.class.getName(), system.getComponent().getClassName());
        assertEquals("4", system.getStringExtra("type"));
        tap(row(rv, 3));
        assertEquals(MsgZanActivity.class.getName(), started(centre).getComponent().getClassName());

        // back on the centre: the high temperatures were read
        controller.pause().resume();
        assertTrue(waitFor(() -> "0".equals(((MsgBean) SquareTest.data(rv).get(2)).unreadQuantity)));
        assertEquals("1", ((MsgBean) SquareTest.data(rv).get(4)).unreadQuantity);
    }

    /** J14: warning and high-temperature messages open the person's readings, or the duty group's feed. */
    @Test
    public void temperatureMessages() throws Exception {
        StandInBackend.User me = loggedIn("Watcher");
        Model.Message group = message(me, "1", "2", "group warning");
        group.messageAlternateParameters = "bar-7";
        group.informationOfApplicant = "Office";
        Model.Message person = message(me, "1", "1", "Wang 37.6");
        person.proposerPk = "person-9";
        person.messageParameter = "37.6";
        MsgActivity centre = openCentre();
        tap(row(centre.findViewById(R.id.recyclerView), 1));
        MsgTempActivity screen = start(MsgTempActivity.class, started(centre));
        assertEquals("预警消息", text(screen.getWindow().getDecorView(), R.id.txt_title));
        RecyclerView rv = list(screen);
        assertEquals("37.6℃", text(row(rv, 0), R.id.tv_temp));
        tap(row(rv, 0).findViewById(R.id.lin_item));
        Intent readings = started(screen);
        assertEquals(TempListActivity.class.getName(), readings.getComponent().getClassName());
        assertEquals("person-9", readings.getStringExtra("userpk"));
        tap(row(rv, 1).findViewById(R.id.lin_item));
        Intent feed = started(screen);
        assertEquals(DutieMsgActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("bar-7", feed.getStringExtra("id"));
        assertEquals("Office", feed.getStringExtra("name"));
    }

    /** J15: likes, comments and replies others make on my post come in, and open the post. */
    @Test
    public void likeAndCommentMessages() throws Exception {
        StandInBackend.User me = loggedIn("Popular");
        StandInBackend.User fan = newUser("Fan2");
        TalkApi.Topic topic = talk.addTopic("Msgs" + me.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(me, topic.id, "look", Collections.singletonList(SquareTest.PNG));
        send(fan, "editArticle", "{\"articleId\":\"" + p.id + "\",\"type\":1}");
        send(fan, "saveComment", "{\"articleId\":\"" + p.id + "\",\"parentId\":\"0\",\"content\":\"wow\"}");
        send(me, "editArticle", "{\"articleId\":\"" + p.id + "\",\"type\":1}");

        MsgActivity centre = openCentre();
        assertEquals("2", text(row(centre.findViewById(R.id.recyclerView), 3), R.id.tv_msg_count));
        tap(row(centre.findViewById(R.id.recyclerView), 3));
        MsgZanActivity screen = start(MsgZanActivity.class, started(centre));
        RecyclerView rv = list(screen);
        assertEquals(2, SquareTest.data(rv).size());
        assertEquals("给您评论了", text(row(rv, 0), R.id.tv_status));
        assertEquals("wow", text(row(rv, 0), R.id.tv_content));
        assertEquals("给您点赞了", text(row(rv, 1), R.id.tv_status));
        assertEquals("Fan2", text(row(rv, 1), R.id.tv_name));
        click(row(rv, 1).findViewById(R.id.lin_item));
        Intent open = started(screen);
        assertEquals(TalkCommentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(p.id, open.getStringExtra("id"));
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
        MsgActivity centre = openCentre();

        tap(row(centre.findViewById(R.id.recyclerView), 0));
        MsgSystemActivity pushes = start(MsgSystemActivity.class, started(centre));
        assertEquals("推送消息", text(pushes.getWindow().getDecorView(), R.id.txt_title));
        RecyclerView rv = list(pushes);
        assertEquals("Read the news", text(row(rv, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_right).getVisibility());
        assertEquals("Welcome", text(row(rv, 1), R.id.tv_content));
        while (started(pushes) != null) {
        }
        click(row(rv, 1).findViewById(R.id.lin_item));
        assertNull(started(pushes));
        click(row(rv, 0).findViewById(R.id.lin_item));
        Intent web = started(pushes);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("type", 0));
        assertEquals("https://example.org/news", web.getStringExtra("url"));

        tap(row(centre.findViewById(R.id.recyclerView), 5));
        MsgSystemActivity applications = start(MsgSystemActivity.class, started(centre));
        assertEquals("申请消息", text(applications.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(View.VISIBLE, row(list(applications), 0).findViewById(R.id.tv_click).getVisibility());

        tap(row(centre.findViewById(R.id.recyclerView), 6));
        MsgSystemActivity devices = start(MsgSystemActivity.class, started(centre));
        assertEquals("设备消息", text(devices.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("Thermo-1", text(row(list(devices), 0), R.id.tv_name));
    }

    /** J18: a message is deleted after confirming, from each of the three lists; cancel keeps it. */
    @Test
    public void deleteMessages() throws Exception {
        StandInBackend.User me = loggedIn("Cleaner");
        Model.Message temp = message(me, "2", "1", "hot");
        Model.Message zan = message(me, "3", "6", "");
        Model.Message sys = message(me, "4", "0", "notice");
        Object[][] cases = {
                {MsgTempActivity.class, new Intent().putExtra("type", 2), temp},
                {MsgZanActivity.class, new Intent(), zan},
                {MsgSystemActivity.class, new Intent().putExtra("type", "4"), sys},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) c[0];
            android.app.Activity screen = start(type, ((Intent) c[1]).setClass(org.robolectric.RuntimeEnvironment.getApplication(), type));
            RecyclerView rv = list(screen);
            tap(row(rv, 0).findViewById(R.id.tv_delete));
            TopicTest.dialogButton(R.id.tv_cancel);
            assertTrue(backend.messages.contains(c[2]));
            tap(row(rv, 0).findViewById(R.id.tv_delete));
            TopicTest.dialogButton(R.id.tv_ok);
            assertTrue(waitFor(() -> SquareTest.data(rv).isEmpty()));
            assertFalse(backend.messages.contains(c[2]));
        }
    }
}
