/*
 * Robolectric tests check the rules several community screens share: message paging, unread counts
 * on followed topics, deleting a comment together with its replies, refusals after a post is
 * deleted while it is open, and the six-picture limit in the editor. Each test seeds the talk
 * backend, opens one screen and drives it through taps, popups or the picture selector's listener.
 * Asynchronous loads are awaited with waitFor. Helpers such as message, send, openPost and popup
 * are inherited from CommunityBase, and PublishTest provides grantPictures and postOf.
 */
package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.MsgZanActivity;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkPushActivity;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.bean.TalkBean;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** The rules the jobs rest on: paging, unread counts, comment threads, picture limits, and posts gone meanwhile. */
public class RulesTest extends CommunityBase {

    /** A message list pages by 15, newest first; the end of page 1 loads page 2, and the last page ends loading. */
    @Test
    public void messageListsPage() throws Exception {
        StandInBackend.User me = loggedIn("Paged");
        // Sixteen messages, one more than a page of 15, so page 2 holds exactly one.
        for (int i = 1; i <= 16; i++) {
            message(me, "3", "7", "comment " + i);
        }
        MsgZanActivity screen = start(MsgZanActivity.class, intent(MsgZanActivity.class));
        RecyclerView rv = list(screen);
        assertEquals(15, data(rv).size());
        // Newest first: the last message written, "comment 16", heads page 1.
        assertEquals("comment 16", ((MsgBean) data(rv).get(0)).messageContent);
        // Binding the last row of page 1 (index 14) triggers the load of page 2.
        row(rv, 14);
        assertTrue(waitFor(() -> data(rv).size() == 16));
        assertEquals("comment 1", ((MsgBean) data(rv).get(15)).messageContent);
        // Binding the last row of the last page must not add rows.
        row(rv, 15);
        // Waits with a condition that never holds, giving any further load time to arrive before
        // the count is checked.
        waitFor(() -> false, 300);
        assertEquals(16, data(rv).size());
    }

    /** A followed topic counts others' posts I have not seen; opening the topic clears the count. */
    @Test
    public void topicUnreadCount() throws Exception {
        StandInBackend.User me = loggedIn("Unread");
        StandInBackend.User other = newUser("Poster2");
        TalkApi.Topic topic = talk.addTopic("Unread" + me.userAccountPk, "", null);
        topic.followers.add(me.userAccountPk);
        // Two posts by the other user and one of the user's own; the count must show 2, so the
        // user's own post is not counted.
        talk.addPost(other, topic.id, "one", Collections.<String>emptyList());
        talk.addPost(other, topic.id, "two", Collections.<String>emptyList());
        talk.addPost(me, topic.id, "mine", Collections.<String>emptyList());

        // Row 0 of the feed is the header that holds the list of followed topics.
        RecyclerView followed = row(feed(startOnSquare()), 0).findViewById(R.id.rv_attention);
        assertTrue(waitFor(() -> followed.getAdapter().getItemCount() == 1));
        assertEquals("2", text(row(followed, 0), R.id.tv_msg_count));
        // The nested list's context is the main activity, which is needed to find the started
        // detail screen.
        MainActivity main = (MainActivity) followed.getContext();
        tap(row(followed, 0));
        TalkDetailActivity detail = next(main, TalkDetailActivity.class);
        // Waiting until the detail has loaded lets opening the topic clear the count before the
        // Square is started again.
        assertTrue(waitFor(() -> text(detail, R.id.tv_name).equals("#" + topic.title)));

        RecyclerView again = row(feed(startOnSquare()), 0).findViewById(R.id.rv_attention);
        assertTrue(waitFor(() -> again.getAdapter().getItemCount() == 1));
        // The badge is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(again, 0).findViewById(R.id.tv_msg_count).getVisibility());
    }

    /** Deleting my comment takes the replies to it along; the count follows. */
    @Test
    public void deletingACommentTakesItsReplies() throws Exception {
        StandInBackend.User author = newUser("Thread");
        TalkApi.Topic topic = talk.addTopic("Thread" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "thread", Collections.<String>emptyList());
        StandInBackend.User me = loggedIn("Starter");
        TalkApi.Comment mine = talk.addComment(me, p, "0", null, "start");
        // The reply's parent is the user's comment, so the header counts 2: the comment and its
        // reply.
        TalkApi.Comment reply = talk.addComment(author, p, mine.id, me.userAccountPk, "answer");

        TalkCommentActivity screen = openPost(p);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("共2条评论", text(screen, R.id.tv_comment_count2));
        tap(row(list, 0));
        // The first click on delete asks for confirmation; the second click confirms.
        click(popup().getContentView().findViewById(R.id.tv_delete));
        click(popup().getContentView().findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> "共0条评论".equals(text(screen, R.id.tv_comment_count2))));
        // The reply is removed from the backend along with the comment it answered.
        assertFalse(talk.comments.containsKey(reply.id));
    }

    /** A post deleted while it is open: commenting and liking are refused with the backend's word. */
    @Test
    public void postGoneWhileOpen() throws Exception {
        StandInBackend.User author = newUser("Vanisher");
        TalkApi.Topic topic = talk.addTopic("Gone" + author.userAccountPk, "", null);
        TalkApi.Post p = talk.addPost(author, topic.id, "soon gone", Collections.<String>emptyList());
        loggedIn("Late");
        TalkCommentActivity screen = openPost(p);
        // The author deletes the post through the backend after the screen has loaded it, so the
        // screen still shows the post.
        send(author, "deleteArticle", "{\"articleId\":\"" + p.id + "\"}");

        EditText input = screen.findViewById(R.id.et_input);
        input.setText("too late");
        tap(screen.findViewById(R.id.tv_send));
        assertTrue(waitFor(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast())));
        // The input is cleared even though the comment was refused.
        assertEquals("", input.getText().toString());
        // Resetting the toast keeps the next wait from matching the comment's refusal.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.lin_collect));
        assertTrue(waitFor(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Six pictures take the add tile away; removing one brings it back, and what is sent matches what is shown. */
    @Test
    public void pictureLimit() throws Exception {
        StandInBackend.User me = loggedIn("Pictures");
        TalkApi.Topic topic = talk.addTopic("Pics" + me.userAccountPk, "", null);
        TalkBean chosen = new TalkBean();
        chosen.id = topic.id;
        chosen.title = topic.title;
        // Passing the topic as the "data" extra opens the editor with the topic already chosen,
        // skipping the picker.
        TalkPushActivity push = start(TalkPushActivity.class, intent(TalkPushActivity.class).putExtra("data", chosen));
        PublishTest.grantPictures();
        RecyclerView pictures = push.findViewById(R.id.recyclerView);
        tap(row(pictures, 0));
        List<LocalMedia> six = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            six.add(picture("p" + i + ".png"));
        }
        PictureSelectionConfig.listener.onResult(six);
        // Six pictures fill all six slots, so the add tile is gone.
        assertEquals(6, pictures.getAdapter().getItemCount());
        click(row(pictures, 0).findViewById(R.id.img_choice));
        // One picture is removed: 5 pictures plus the returned add tile still make 6 items.
        assertEquals(6, pictures.getAdapter().getItemCount());
        assertEquals(5, data(pictures).size());

        ((EditText) push.findViewById(R.id.tv_title)).setText("five pictures");
        tap(push.findViewById(R.id.tv_done));
        assertTrue(waitFor(push::isFinishing));
        // The sent post carries the 5 pictures still shown.
        assertEquals(5, PublishTest.postOf(me).images.size());
    }
}
