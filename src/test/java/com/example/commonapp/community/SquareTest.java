/*
 * Robolectric tests cover the Square feed and the post screen: browsing, liking, reading,
 * commenting and replying, copying and deleting a comment, sharing, and the Mine tab's hot-posts
 * shortcut while logged out. Each test seeds users, topics, posts and comments into talk and
 * starts a screen. It then finds rows by id with rowOf and row, and checks both the views and the
 * backend: likers, comments, and messages delivered to a user through messagesTo. The logged-out
 * cases clear AppCache and save Macro.IS_FIRST_FLAG as false before starting. The feed's row 0 is
 * a header, so feed data index i matches row i + 1.
 */
package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.commonapp.AppCache;
import com.example.commonapp.Macro;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.fragment.DuTieAllFragment;
import com.example.commonapp.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Model;
import backend.StandInBackend;
import backend.TalkApi;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** The Square and a post: J1-J6, J19. */
public class SquareTest extends CommunityBase {

    /**
     * Shared empty picture list for posts without pictures; RulesTest uses it too.
     */
    static final List<String> NONE = Collections.emptyList();

    /** J1: followed topics (with the posts I have not seen), recommended topics, and hot posts most liked first. */
    @Test
    public void browseSquare() throws Exception {
        StandInBackend.User other = newUser("Writer");
        TalkApi.Topic walk = talk.addTopic("Walking" + other.userAccountPk, "walks", null);
        TalkApi.Topic sleep = talk.addTopic("Sleeping" + other.userAccountPk, "sleep", null);
        talk.addPost(other, walk.id, "quiet post", NONE);
        // The loud post is made the hottest so it is sure to show in the feed; the quiet one is in
        // the topic the user follows.
        TalkApi.Post loud = talk.addPost(other, sleep.id, "loud post", NONE);
        makeHottest(loud);
        // loggedIn returns the new user, who then follows only the walking topic.
        walk.followers.add(loggedIn("Me").userAccountPk);

        RecyclerView feed = feed(startOnSquare());
        View header = row(feed, 0);
        RecyclerView followed = header.findViewById(R.id.rv_attention);
        assertTrue(waitFor(() -> followed.getAdapter().getItemCount() == 1));
        // The walking topic has one post by someone else that the user has not seen.
        assertEquals("1", text(row(followed, 0), R.id.tv_msg_count));
        List<TalkBean> recommended = data(header.findViewById(R.id.rv_recommond));
        // Recommended topics carry isAttention set only for the followed one.
        assertTrue(recommended.stream().anyMatch(t -> t.id.equals(sleep.id) && !t.isAttention));
        assertTrue(recommended.stream().anyMatch(t -> t.id.equals(walk.id) && t.isAttention));
        View row = row(feed, rowOf(feed, loud.id));
        assertEquals("loud post", text(row, R.id.tv_title));
        assertEquals("#" + sleep.title, text(row, R.id.tv_talk_name));
        // The like count shown equals the backend's likers for that post.
        assertEquals(String.valueOf(loud.likers.size()), text(row, R.id.tv_collect_count));
        List<TalkBean> hot = data(feed);
        // Hot posts must be ordered by heat, never rising from one row to the next.
        for (int i = 1; i < hot.size(); i++) {
            assertTrue(heat(hot.get(i - 1)) >= heat(hot.get(i)));
        }

        // logged out: no followed topics, the rest as before
        AppCache.clearAllData();
        AppCache.save(Macro.IS_FIRST_FLAG, false);
        View guest = row(feed(startOnSquare()), 0);
        assertTrue(waitFor(() -> guest.findViewById(R.id.lin_recommond).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, guest.findViewById(R.id.lin_attention).getVisibility());
    }

    /**
     * Heat is likes plus comments, both parsed from strings; for example thumbup "3" and
     * commentCount "2" give 5. A non-numeric value throws NumberFormatException. Rows of equal
     * heat pass in either order.
     */
    static int heat(TalkBean t) {
        return Integer.parseInt(t.thumbup) + Integer.parseInt(t.commentCount);
    }

    /** J2: a like on the Square marks the post and tells its author; logged out the tap asks for login; a second like is refused. */
    @Test
    public void likePost() throws Exception {
        StandInBackend.User author = newUser("Author");
        TalkApi.Topic topic = talk.addTopic("Likes" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "like me", Collections.singletonList(PNG));
        TalkApi.Post p2 = talk.addPost(author, topic.id, "like me too", NONE);
        makeHottest(p);
        int likes = p.likers.size();

        MainActivity main = startOnSquare();
        // Logged out, the like tap opens the login screen and adds no like.
        click(row(feed(main), rowOf(feed(main), p.id)).findViewById(R.id.lin_collect));
        started(main, LoginOtherActivity.class);
        assertEquals(likes, p.likers.size());

        StandInBackend.User me = loggedIn("Fan");
        RecyclerView feed = feed(startOnSquare());
        int at = rowOf(feed, p.id);
        click(row(feed, at).findViewById(R.id.lin_collect));
        // Data index at - 1 matches row at, because row 0 of the feed is the header.
        assertTrue(waitFor(() -> ((TalkBean) data(feed).get(at - 1)).izThumbup));
        assertTrue(p.likers.contains(me.userAccountPk));
        // The author's first message of type "6" carries the liker's nickname, the post id and the
        // post's first picture.
        Model.Message told = messagesTo(author, "6").get(0);
        assertEquals("Fan", told.userNickName);
        assertEquals(p.id, told.messageAlternateParameters);
        assertEquals(PNG, told.messageParameter);
        // A second like is refused with a toast, and the like count stays at one more than at the
        // start.
        click(row(feed, at).findViewById(R.id.lin_collect));
        assertTrue(waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(likes + 1, p.likers.size());

        // in the post itself the count goes up by one
        TalkCommentActivity screen = openPost(p2);
        int before = p2.likers.size();
        tap(screen.findViewById(R.id.lin_collect));
        assertTrue(waitFor(() -> String.valueOf(before + 1).equals(text(screen, R.id.tv_collect_count))));
        assertTrue(p2.likers.contains(me.userAccountPk));
    }

    /** J3: a post shows its author, text, topic, pictures (1/n) and its comments with their replies. A deleted post closes. */
    @Test
    public void readPost() throws Exception {
        StandInBackend.User author = newUser("Poster");
        StandInBackend.User friend = newUser("Friend");
        TalkApi.Topic topic = talk.addTopic("Reading" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "two pictures", Arrays.asList(PNG, PNG));
        TalkApi.Comment top = talk.addComment(friend, p, "0", null, "nice");
        for (int i = 0; i < 4; i++) {
            talk.addComment(author, p, top.id, friend.userAccountPk, "thanks " + i);
        }
        loggedIn("Reader");

        TalkCommentActivity screen = openPost(p);
        assertEquals("Poster", text(screen, R.id.tv_name));
        assertEquals(topic.title, text(screen, R.id.tv_talk_name));
        // The picture pager starts on the first of two pictures.
        assertEquals("1/2", text(screen, R.id.tv_count));
        // Five comments in all: the top comment and its four replies.
        assertEquals("共5条评论", text(screen, R.id.tv_comment_count2));
        View comment = row(list(screen), 0);
        assertEquals("nice", text(comment, R.id.tv_content));
        assertEquals("展开 4 条回复", text(comment, R.id.tv_expand));
        RecyclerView replies = comment.findViewById(R.id.recyclerView);
        // Collapsed, the comment shows two of its four replies.
        assertEquals(2, replies.getAdapter().getItemCount());
        // The reply's writer is the post's author, so the author tag shows.
        assertEquals(View.VISIBLE, row(replies, 0).findViewById(R.id.tv_author).getVisibility());
        click(comment.findViewById(R.id.tv_expand));
        assertEquals(4, replies.getAdapter().getItemCount());

        // deleted before it is opened: the screen closes
        talk.posts.remove(p.id);
        TalkCommentActivity gone = start(TalkCommentActivity.class, intent(TalkCommentActivity.class).putExtra("id", p.id));
        // A like tapped before the post has loaded must not stop the screen from closing.
        tap(gone.findViewById(R.id.lin_collect)); // before the post has come: nothing to like
        assertTrue(waitFor(gone::isFinishing));
    }

    /** J4: a comment, then a reply to another's comment; each is told to the one it concerns. Send stays off while empty. */
    @Test
    public void commentAndReply() throws Exception {
        StandInBackend.User author = newUser("Owner");
        StandInBackend.User friend = newUser("Pal");
        TalkApi.Topic topic = talk.addTopic("Comments" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "talk to me", NONE);
        TalkApi.Comment palSays = talk.addComment(friend, p, "0", null, "hello");
        StandInBackend.User me = loggedIn("Commenter");

        TalkCommentActivity screen = openPost(p);
        EditText input = screen.findViewById(R.id.et_input);
        View send = screen.findViewById(R.id.tv_send);
        // Send stays disabled while the input is empty.
        assertFalse(send.isEnabled());
        input.setText("great post");
        assertTrue(send.isEnabled());
        tap(send);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The new comment is added after the existing one, as row 1.
        assertEquals("great post", text(row(list, 1), R.id.tv_content));
        assertEquals("great post", messagesTo(author, "7").get(0).messageContent);

        // Tapping another user's comment turns the next send into a reply to them, shown in the
        // hint.
        tap(row(list, 0));
        assertEquals("回复Pal:", input.getHint().toString());
        input.setText("hi Pal");
        tap(send);
        // The reply appears in row 0's nested reply list.
        assertTrue(waitFor(() -> ((RecyclerView) row(list, 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
        TalkApi.Comment reply = talk.comments.values().stream().filter(c -> "hi Pal".equals(c.content)).findFirst().get();
        // The reply's parent is Pal's comment, and replierPk names Pal as the user replied to.
        assertEquals(palSays.id, reply.parentId);
        assertEquals(friend.userAccountPk, reply.replierPk);
        // Pal gets a type "11" message naming the user as proposer.
        assertEquals(me.userAccountPk, messagesTo(friend, "11").get(0).proposerPk);
        // After sending, the hint returns to the plain comment prompt.
        assertEquals("来说几句", input.getHint().toString());
    }

    /** J5: my comment's popup copies it (one 已复制), and deletes it after a second confirmation (cancel keeps it). */
    @Test
    public void copyAndDeleteMyComment() throws Exception {
        StandInBackend.User author = newUser("Host");
        TalkApi.Topic topic = talk.addTopic("Delete" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "say something", NONE);
        TalkApi.Comment mine = talk.addComment(loggedIn("Talker"), p, "0", null, "my words");

        RecyclerView list = list(openPost(p));
        tap(row(list, 0));
        // The toast count is taken before the copy so the check proves exactly one toast.
        int shown = ShadowToast.shownToastCount();
        click(popup().getContentView().findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("my words", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("shown once", shown + 1, ShadowToast.shownToastCount());

        tap(row(list, 0));
        click(popup().getContentView().findViewById(R.id.tv_delete));
        // The first delete click relabels the button as a confirmation and does not delete yet.
        assertEquals("删除评论", text(popup().getContentView(), R.id.tv_delete));
        // Cancelling keeps the comment in the backend.
        click(popup().getContentView().findViewById(R.id.tv_cancle));
        assertTrue(talk.comments.containsKey(mine.id));

        tap(row(list, 0));
        click(popup().getContentView().findViewById(R.id.tv_delete));
        // The second click on the relabelled button confirms the delete.
        click(popup().getContentView().findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> data(list).isEmpty() && "已删除".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(talk.comments.containsKey(mine.id));
    }

    /** J6: sharing sends a WeChat mini-program card of the post, with its first picture (the logo when it has none). */
    @Test
    public void sharePost() throws Exception {
        StandInBackend.User author = newUser("Sharer");
        TalkApi.Topic topic = talk.addTopic("Share" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "share me", Collections.singletonList(PNG));
        TalkApi.Post plain = talk.addPost(author, topic.id, "no picture", NONE);
        loggedIn("Spreader");

        tap(openPost(p).findViewById(R.id.img_share));
        // The newest share log entry belongs to the tap just made.
        Map<String, Object> shared = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
        assertEquals("Wechat", shared.get("platform"));
        assertEquals(Platform.SHARE_WXMINIPROGRAM, shared.get("shareType"));
        // The card opens the mini-program page for this post by its id.
        assertEquals("pages/dynamic/square/townTalk/comment?id=" + p.id, shared.get("wxPath"));
        assertEquals(PNG, shared.get("imageUrl"));

        tap(openPost(plain).findViewById(R.id.img_share));
        shared = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
        assertEquals("no picture", shared.get("title"));
        // Without a picture, the card carries a bitmap in imageData instead of an imageUrl.
        assertTrue(shared.get("imageData") instanceof android.graphics.Bitmap);
    }

    /** J19: logged out, Mine's "hot posts" goes back to the Square's first page (no login asked). */
    @Test
    public void hotPostsWhileLoggedOut() throws Exception {
        AppCache.clearAllData();
        AppCache.save(Macro.IS_FIRST_FLAG, false);
        MainActivity main = startOnSquare();
        ViewPager community = fragment(main, DuTieAllFragment.class).getView().findViewById(R.id.main_viewPager);
        // The community pager is moved off its first page so the check below shows the shortcut
        // resets it.
        community.setCurrentItem(1);
        click(main.findViewById(R.id.rel_mine));
        ViewPager2 pages = main.findViewById(R.id.view_pager2);
        // The Mine tab is page 2 of the main pager.
        assertEquals(2, pages.getCurrentItem());
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.tv_talk_hot));
        // Hot posts returns the main pager to page 0 and the community pager to its first page.
        assertEquals(0, pages.getCurrentItem());
        assertEquals(0, community.getCurrentItem());
        // No activity is started, so no login is asked for.
        assertNull(started(main));
    }
}
