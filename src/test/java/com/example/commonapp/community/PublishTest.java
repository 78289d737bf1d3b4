/*
 * Robolectric tests drive publishing a post, listing and deleting the user's own posts, and
 * reading recommended articles, then check both the screens and the records held by the talk
 * backend (talk.posts, topic.followers, articles). Each test seeds users, topics, posts or
 * articles into talk before any screen starts, so the screens load what the test wrote. Moving
 * between screens works by reading the intent the current activity started (started, next) and
 * starting the target by hand. Results are handed back with receiveResult. RulesTest reuses the
 * static helpers grantPictures and postOf.
 */
package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.MyCommentActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkPushActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.bean.RecommendBean;
import com.example.commonapp.fragment.DuTieAllFragment;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.RecommendFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** Publishing, my posts and the recommended articles: J10-J12. */
public class PublishTest extends CommunityBase {

    /**
     * Grants storage and camera permissions on the Robolectric application, so a tap on the
     * add-picture tile reaches the picture selector. Call it before that tap.
     */
    static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Returns the first post in talk.posts whose authorPk equals the user's account key, or null
     * when there is none. With several such posts the pick follows the map's iteration order, so
     * callers use it after a single post by that user was sent.
     */
    static TalkApi.Post postOf(StandInBackend.User u) {
        return talk.posts.values().stream().filter(p -> p.authorPk.equals(u.userAccountPk)).findFirst().orElse(null);
    }

    /** J10: T0 > post (verified first): pick a followed topic, write, add two pictures, send; the result leads to the topic. */
    @Test
    public void publishPost() throws Exception {
        StandInBackend.User me = newUser("Publisher");
        login(me);
        // Suffixing the title with the user's key keeps this topic apart from the topics other
        // tests add.
        TalkApi.Topic topic = talk.addTopic("Publish" + me.userAccountPk, "", null);
        // Following is written straight into the backend; the picker later must list exactly this
        // one topic.
        topic.followers.add(me.userAccountPk);

        MainActivity main = startOnSquare();
        // The add button is looked up once and tapped twice: first without and then with the
        // authentication flag.
        View add = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.tv_add);
        tap(add);
        // Without the authentication flag the tap opens the ID check with type 2 instead of the
        // editor.
        Intent verify = started(main, OauthIdcardActivity.class);
        assertEquals(2, verify.getIntExtra("type", 0));

        // Once this cache flag is set, the same tap opens the editor.
        AppCache.save("authentication", true);
        tap(add);
        TalkPushActivity push = next(main, TalkPushActivity.class);
        View done = push.findViewById(R.id.tv_done);
        ((EditText) push.findViewById(R.id.tv_title)).setText("my first post");
        // Text alone does not enable sending; it turns on only after a topic is picked.
        assertFalse(done.isEnabled());

        tap(push.findViewById(R.id.lin_talk));
        // The editor starts the picker for a result; the test starts that intent itself and later
        // feeds the outcome back.
        Intent pick = shadowOf(push).getNextStartedActivityForResult().intent;
        TalkRecommondListActivity picker = start(TalkRecommondListActivity.class, pick);
        RecyclerView topics = list(picker);
        assertEquals(1, data(topics).size());
        tap(row(topics, 0));
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent back to the editor, which then shows the
        // chosen topic.
        shadowOf(push).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(topic.title, text(push, R.id.tv_name));
        assertTrue(done.isEnabled());

        grantPictures();
        // Row 0 of the picture list is the add tile; tapping it opens the selector after the
        // permissions above.
        tap(row(push.findViewById(R.id.recyclerView), 0));
        // Calls the selector's static listener directly with two pictures, as if the user had
        // picked them.
        PictureSelectionConfig.listener.onResult(Arrays.asList(picture("a.png"), picture("b.png")));
        tap(done);
        // Sending is asynchronous, so waitFor polls until the editor finishes.
        assertTrue(waitFor(push::isFinishing));
        Intent result = started(push, QrResultActivity.class);
        assertEquals(6, result.getIntExtra("type", 0));
        TalkApi.Post stored = postOf(me);
        assertEquals("my first post", stored.content);
        assertEquals(topic.id, stored.topicId);
        // Both uploads come back as PNG, so the stored post holds two copies of it.
        assertEquals(Collections.nCopies(2, PNG), stored.images);

        // The result screen's done button opens the chosen topic's detail, identified by its id
        // extra.
        QrResultActivity published = start(QrResultActivity.class, result);
        tap(published.findViewById(R.id.btn_done));
        assertEquals(topic.id, next(published, TalkDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** J10 from a topic: posting asks to follow it first; following from that dialog opens the editor on the topic. */
    @Test
    public void publishFromTopicNeedsFollowing() throws Exception {
        StandInBackend.User me = loggedIn("TopicWriter");
        TalkApi.Topic topic = talk.addTopic("FromTopic" + me.userAccountPk, "", null);
        TalkDetailActivity screen = start(TalkDetailActivity.class, intent(TalkDetailActivity.class).putExtra("id", topic.id));
        // The detail screen loads the topic asynchronously; its name shows with a leading "#".
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("#" + topic.title)));
        // The user does not follow the topic, so push shows a dialog instead of the editor.
        click(screen.findViewById(R.id.img_push));
        assertEquals("请先关注话题", text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        dialogButton(R.id.tv_ok);
        // Confirming in the dialog follows the topic; the label changes once the backend has
        // answered.
        assertTrue(waitFor(() -> "已关注".equals(text(screen, R.id.tv_attention))));
        assertTrue(topic.followers.contains(me.userAccountPk));
        // Now that the topic is followed, push opens the editor with the topic already chosen.
        click(screen.findViewById(R.id.img_push));
        assertEquals(topic.title, text(next(screen, TalkPushActivity.class), R.id.tv_name));
    }

    /** J11: Mine > square > my posts lists mine, opens one, and deletes one after confirming (cancel keeps it). */
    @Test
    public void myPostsAndDelete() throws Exception {
        StandInBackend.User me = loggedIn("Mine");
        TalkApi.Topic topic = talk.addTopic("MyPosts" + me.userAccountPk, "", null);
        // Two posts by the user and one by another user; the list must hold only the user's two.
        TalkApi.Post first = talk.addPost(me, topic.id, "first", Collections.singletonList(PNG));
        TalkApi.Post second = talk.addPost(me, topic.id, "second", SquareTest.NONE);
        talk.addPost(newUser("Else"), topic.id, "not mine", SquareTest.NONE);

        MainActivity main = start(MainActivity.class, new Intent());
        // Switches to the Mine tab; its fragment view exists only after this click.
        click(main.findViewById(R.id.rel_mine));
        View mine = fragment(main, MineFragment.class).getView();
        tap(mine.findViewById(R.id.lin_square));
        tap(mine.findViewById(R.id.lin_comment));
        MyCommentActivity screen = next(main, MyCommentActivity.class);
        RecyclerView rv = list(screen);
        assertEquals(2, data(rv).size());
        // Newest first: "second" sits in row 0 and "first" in row 1.
        assertEquals("second", text(row(rv, 0), R.id.tv_title));
        // Row 1 is the post with a picture, so its photo view shows.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.img_photo).getVisibility());
        tap(row(rv, 1));
        Intent open = started(screen, TalkCommentActivity.class);
        assertEquals(first.id, open.getStringExtra("id"));

        click(row(rv, 0).findViewById(R.id.tv_delete));
        // Cancelling the confirmation leaves the post in the backend.
        dialogButton(R.id.tv_cancel);
        assertTrue(talk.posts.containsKey(second.id));
        click(row(rv, 0).findViewById(R.id.tv_delete));
        dialogButton(R.id.tv_ok);
        // Deletion is asynchronous; the list shrinks once the backend has removed the post.
        assertTrue(waitFor(() -> data(rv).size() == 1));
        assertFalse(talk.posts.containsKey(second.id));
        assertEquals("first", text(row(rv, 0), R.id.tv_title));
    }

    /** J12: T0 > 推荐 lists the operator's articles, pinned first, and opens one; the tab asks for no login. */
    @Test
    public void recommendedArticles() throws Exception {
        // Three articles, only the middle one pinned; plain is added first, so it is the oldest.
        TalkApi.Information plain = talk.addInformation("Plain news", "<p>plain</p>", null, false);
        talk.addInformation("Pinned news", "<p>pinned</p>", null, true);
        talk.addInformation("Newest news", "<p>newest</p>", null, false);

        MainActivity main = startOnSquare();
        SlidingTabLayout tabs = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.tl_2);
        // The tab strip listens on the title's parent view, so the parent is tapped to select the
        // second tab.
        tap((View) tabs.getTitleView(1).getParent());
        // Logged out, selecting the tab starts no activity, so no login screen is asked for.
        assertNull(started(main));

        loggedIn("Reader");
        main = startOnSquare();
        tabs = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.tl_2);
        tap((View) tabs.getTitleView(1).getParent());
        RecyclerView rv = fragment(main, RecommendFragment.class).getView().findViewById(R.id.recyclerView);
        // At least three rows, since articles seeded elsewhere may also be listed.
        assertTrue(waitFor(() -> data(rv).size() >= 3));
        List<RecommendBean> list = data(rv);
        // The first row must carry item type 2, which the pinned article is expected to take.
        assertEquals(2, list.get(0).getItemType());
        int at = 0;
        // Scans for the plain article; an absent id runs past the end and throws.
        while (!list.get(at).informationId.equals(plain.informationId)) {
            at++;
        }
        // With the pinned and the newest article ahead of it, for example [pinned, newest, plain],
        // at is 2.
        assertTrue(at > 1);
        tap(row(rv, at));
        Intent web = started(main);
        assertEquals(2, web.getIntExtra("type", 0));
        // The "url" extra carries the article's HTML content, not an address.
        assertEquals("<p>plain</p>", web.getStringExtra("url"));
        assertEquals("Plain news", text(start(WebViewActivity.class, web), R.id.txt_title));
    }
}
