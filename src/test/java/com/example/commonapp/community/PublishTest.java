package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.MyCommentActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkPushActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.bean.RecommendBean;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.fragment.DuTieAllFragment;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.RecommendFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** Publishing, my posts and the recommended articles: J10-J12. */
public class PublishTest extends CommunityBase {

    /** A picture file on the device, as the picker returns it. */
    static LocalMedia picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(android.util.Base64.decode(SquareTest.PNG.substring(SquareTest.PNG.indexOf(',') + 1), 0));
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        return m;
    }

    /** J10: T0 > post: pick a followed topic, write, add two pictures, send; the post is stored and the result offers the topic. */
    @Test
    public void publishPost() throws Exception {
        StandInBackend.User me = newUser("Publisher");
        login(me);
        TalkApi.Topic topic = talk.addTopic("Publish" + me.userAccountPk, "", null);
        topic.followers.add(me.userAccountPk);

        // not verified yet: verification comes first
        MainActivity main = startOnSquare();
        DuTieAllFragment community = fragment(main, DuTieAllFragment.class);
        tap(community.getView().findViewById(R.id.tv_add));
        Intent verify = started(main);
        assertEquals(OauthIdcardActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("type", 0));

        AppCache.save("authentication", true);
        tap(community.getView().findViewById(R.id.tv_add));
        TalkPushActivity push = next(main, TalkPushActivity.class);
        View done = push.findViewById(R.id.tv_done);
        ((EditText) push.findViewById(R.id.tv_title)).setText("my first post");
        assertFalse(done.isEnabled());

        tap(push.findViewById(R.id.lin_talk));
        Intent pick = shadowOf(push).getNextStartedActivityForResult().intent;
        TalkRecommondListActivity picker = start(TalkRecommondListActivity.class, pick);
        RecyclerView topics = picker.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(topics).size() == 1));
        tap(row(topics, 0));
        assertTrue(picker.isFinishing());
        shadowOf(push).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(topic.title, ((android.widget.TextView) push.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(done.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView pictures = push.findViewById(R.id.recyclerView);
        tap(row(pictures, 0));
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picture("a.png"));
        chosen.add(picture("b.png"));
        PictureSelectionConfig.listener.onResult(chosen);
        assertEquals(3, pictures.getAdapter().getItemCount());

        tap(done);
        assertTrue(waitFor(push::isFinishing));
        Intent result = started(push);
        assertEquals(QrResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("type", 0));
        assertEquals(topic.id, result.getStringExtra("id"));
        TalkApi.Post stored = null;
        for (TalkApi.Post p : talk.posts.values()) {
            if (p.authorPk.equals(me.userAccountPk)) stored = p;
        }
        assertEquals("my first post", stored.content);
        assertEquals(topic.id, stored.topicId);
        assertEquals(Collections.nCopies(2, SquareTest.PNG), stored.images);

        QrResultActivity done2 = start(QrResultActivity.class, result);
        tap(done2.findViewById(R.id.btn_done));
        assertEquals(topic.id, next(done2, TalkDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** J10 from a topic: publishing asks to follow it first; following from that dialog then opens the editor on the topic. */
    @Test
    public void publishFromTopicNeedsFollowing() throws Exception {
        StandInBackend.User me = loggedIn("TopicWriter");
        TalkApi.Topic topic = talk.addTopic("FromTopic" + me.userAccountPk, "", null);
        TalkDetailActivity screen = start(TalkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkDetailActivity.class).putExtra("id", topic.id));
        assertTrue(waitFor(() -> "关注话题".equals(text(screen.getWindow().getDecorView(), R.id.tv_attention))));
        click(screen.findViewById(R.id.img_push));
        assertEquals("请先关注话题", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        TopicTest.dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> "已关注".equals(text(screen.getWindow().getDecorView(), R.id.tv_attention))));
        assertTrue(topic.followers.contains(me.userAccountPk));
        click(screen.findViewById(R.id.img_push));
        TalkPushActivity push = next(screen, TalkPushActivity.class);
        assertEquals(topic.title, ((android.widget.TextView) push.findViewById(R.id.tv_name)).getText().toString());
    }

    /** J11: Mine > square > my posts lists mine, opens one, and deletes one after confirming (cancel keeps it). */
    @Test
    public void myPostsAndDelete() throws Exception {
        StandInBackend.User me = loggedIn("Mine");
        TalkApi.Topic topic = talk.addTopic("MyPosts" + me.userAccountPk, "", null);
        TalkApi.Post first = talk.addPost(me, topic.id, "first", Collections.singletonList(SquareTest.PNG));
        TalkApi.Post second = talk.addPost(me, topic.id, "second", Collections.<String>emptyList());
        talk.addPost(newUser("Else"), topic.id, "not mine", Collections.<String>emptyList());

        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rel_mine));
        MineFragment mine = fragment(main, MineFragment.class);
        tap(mine.getView().findViewById(R.id.lin_square));
        tap(mine.getView().findViewById(R.id.lin_comment));
        MyCommentActivity screen = next(main, MyCommentActivity.class);
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(rv).size() == 2));
        assertEquals("second", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.img_photo).getVisibility());

        tap(row(rv, 1));
        Intent open = started(screen);
        assertEquals(TalkCommentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getStringExtra("id"));

        click(row(rv, 0).findViewById(R.id.tv_delete));
        TopicTest.dialogButton(R.id.tv_cancel);
        assertTrue(talk.posts.containsKey(second.id));
        click(row(rv, 0).findViewById(R.id.tv_delete));
        TopicTest.dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> SquareTest.data(rv).size() == 1));
        assertFalse(talk.posts.containsKey(second.id));
        assertEquals("first", text(row(rv, 0), R.id.tv_title));
    }

    /** J12: T0 > 推荐 lists the operator's articles, pinned first, and opens one; logged out the tab asks for login. */
    @Test
    public void recommendedArticles() throws Exception {
        TalkApi.Information plain = talk.addInformation("Plain news", "<p>plain</p>", null, false);
        TalkApi.Information pinned = talk.addInformation("Pinned news", "<p>pinned</p>", null, true);
        talk.addInformation("Newest news", "<p>newest</p>", null, false);

        MainActivity main = startOnSquare();
        SlidingTabLayout tabs = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.tl_2);
        tap((View) tabs.getTitleView(1).getParent());
        assertEquals(LoginOtherActivity.class.getName(), started(main).getComponent().getClassName());

        loggedIn("Reader");
        main = startOnSquare();
        tabs = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.tl_2);
        tap((View) tabs.getTitleView(1).getParent());
        RecyclerView rv = fragment(main, RecommendFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(rv).size() >= 3));
        List<RecommendBean> list = SquareTest.data(rv);
        assertEquals("1", list.get(0).izTop);
        assertEquals(2, list.get(0).getItemType());
        int at = 0;
        while (!list.get(at).informationId.equals(plain.informationId)) {
            at++;
        }
        assertTrue(at > 1);
        tap(row(rv, at));
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("type", 0));
        assertEquals("<p>plain</p>", web.getStringExtra("url"));
        WebViewActivity page = start(WebViewActivity.class, web);
        assertEquals("Plain news", text(page.getWindow().getDecorView(), R.id.txt_title));
    }
}
