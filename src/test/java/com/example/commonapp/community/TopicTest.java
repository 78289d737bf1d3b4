/*
 * Robolectric UI tests for topic pages: opening a topic from the Square's recommended cards,
 * following and unfollowing it from its page and from the full recommended list, and listing
 * followed topics from the Mine tab. Topics and posts are created directly in the backend's talk
 * store. Each test checks the screen and then those same topic objects, so whatever the UI wrote
 * is read back from them. openTopic builds on topicRow, which builds on indexOf, and each waits
 * for asynchronous loading before touching rows.
 */
package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.TalkDetailFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** Topics: J7-J9. */
public class TopicTest extends CommunityBase {

    /**
     * Searches the loaded list by id. An absent id fails the test with an AssertionError instead
     * of returning -1, so callers can use the result as an index directly.
     */
    static int indexOf(List<TalkBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        throw new AssertionError(id + " not listed");
    }

    /** The row of a topic in a topic list, scrolled to. */
    static View topicRow(RecyclerView rv, String id) throws Exception {
        // The list fills after an asynchronous load, so this waits for data first; indexOf would
        // otherwise fail on an empty list.
        assertTrue(waitFor(() -> !data(rv).isEmpty()));
        int at = indexOf(data(rv), id);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        return row(rv, at);
    }

    /** Opens a topic from the Square's recommended cards. */
    static TalkDetailActivity openTopic(TalkApi.Topic topic) throws Exception {
        MainActivity main = startOnSquare();
        // The first feed row carries the horizontal list of recommended topics, and the topic is
        // found in it by id rather than by position.
        tap(topicRow(row(feed(main), 0).findViewById(R.id.rv_recommond), topic.id));
        TalkDetailActivity screen = next(main, TalkDetailActivity.class);
        // The header is ready once its name reads "#" followed by the title, which is the form the
        // screen shows.
        assertTrue(waitFor(() -> ("#" + topic.title).equals(text(screen, R.id.tv_name))));
        return screen;
    }

    /** J7: a topic shows its header, its newest and its hottest posts, and recommended topics after the last page. */
    @Test
    public void viewTopic() throws Exception {
        StandInBackend.User a = newUser("Ann");
        StandInBackend.User b = newUser("Bob");
        // Appending the account key keeps the title distinct from topics made by other tests that
        // share the backend.
        TalkApi.Topic topic = talk.addTopic("Running" + a.userAccountPk, "run every day", null);
        TalkApi.Post old = talk.addPost(a, topic.id, "old and liked", Collections.<String>emptyList());
        // One like makes the older post the hottest while the newer one stays newest, so the two
        // tabs must put them in opposite order.
        old.likers.add(b.userAccountPk);
        TalkApi.Post fresh = talk.addPost(b, topic.id, "fresh", Collections.<String>emptyList());
        loggedIn("Viewer");

        TalkDetailActivity screen = openTopic(topic);
        assertEquals("run every day", text(screen, R.id.tv_content));
        assertEquals("关注话题", text(screen, R.id.tv_attention));
        List<RecyclerView> pages = new ArrayList<>();
        // The screen holds one TalkDetailFragment per tab. Their lists are collected in
        // fragment-manager order, and the asserts below take that order as newest first, then
        // hottest.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkDetailFragment) {
                pages.add(f.getView().findViewById(R.id.recyclerView));
            }
        }
        assertEquals(2, pages.size());
        assertTrue(waitFor(() -> data(pages.get(0)).size() == 2 && data(pages.get(1)).size() == 2));
        assertEquals(fresh.id, ((TalkBean) data(pages.get(0)).get(0)).id);
        assertEquals(old.id, ((TalkBean) data(pages.get(1)).get(0)).id);
        // Position 2 comes after the two posts: it is the footer shown after the last page, and
        // its recommended-topics list fills by a further load.
        View footer = row(pages.get(0), 2);
        assertTrue(waitFor(() -> ((RecyclerView) footer.findViewById(R.id.rv_recommond)).getAdapter().getItemCount() > 0));
    }

    /** J8: follow a topic from its page and from the recommended list; unfollowing asks first, and "keep" keeps it. */
    @Test
    public void followAndUnfollow() throws Exception {
        TalkApi.Topic topic = talk.addTopic("Cooking" + System.nanoTime(), "", null);
        StandInBackend.User me = loggedIn("Follower");

        TalkDetailActivity screen = openTopic(topic);
        View attention = screen.findViewById(R.id.tv_attention);
        click(attention);
        // The label changes to the followed text only after the request returns, and the backend's
        // follower set must then hold the viewer.
        assertTrue(waitFor(() -> "已关注".equals(text(screen, R.id.tv_attention))));
        assertTrue(topic.followers.contains(me.userAccountPk));
        // Clicking a followed topic asks for confirmation first; cancel leaves the follow in
        // place.
        click(attention);
        dialogButton(R.id.tv_cancel);
        assertTrue(topic.followers.contains(me.userAccountPk));
        click(attention);
        dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> "关注话题".equals(text(screen, R.id.tv_attention))));
        assertFalse(topic.followers.contains(me.userAccountPk));

        // T0 > recommended topics > more: follow, then unfollow after confirming
        MainActivity main = startOnSquare();
        // "More" on the recommended card opens the full list of recommended topics.
        tap(row(feed(main), 0).findViewById(R.id.tv_recommond_more));
        RecyclerView rv = next(main, TalkRecommondListActivity.class).findViewById(R.id.recyclerView);
        // List rows use two separate views, tv_attention to follow and tv_attentioned to unfollow,
        // so each tap targets the view that the current state shows.
        tap(topicRow(rv, topic.id).findViewById(R.id.tv_attention));
        // The row's bean is looked up again by id inside the wait, because a reload may replace
        // the list's data.
        assertTrue(waitFor(() -> ((TalkBean) data(rv).get(indexOf(data(rv), topic.id))).isAttention));
        assertTrue(topic.followers.contains(me.userAccountPk));
        tap(topicRow(rv, topic.id).findViewById(R.id.tv_attentioned));
        dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> !((TalkBean) data(rv).get(indexOf(data(rv), topic.id))).isAttention));
        assertFalse(topic.followers.contains(me.userAccountPk));
    }

    /** J9: Mine > square > topics lists what I follow and opens one; with nothing followed it shows the empty view. */
    @Test
    public void listFollowedTopics() throws Exception {
        StandInBackend.User me = loggedIn("Lister");
        MainActivity main = start(MainActivity.class, new android.content.Intent());
        click(main.findViewById(R.id.rel_mine));
        View mine = fragment(main, MineFragment.class).getView();
        tap(mine.findViewById(R.id.lin_square));
        tap(mine.findViewById(R.id.lin_talk));
        RecyclerView empty = next(main, TalkRecommondListActivity.class).findViewById(R.id.recyclerView);
        // With nothing followed, the adapter's single item is the empty view, so a count of one is
        // not enough on its own; the img_empty check confirms the empty state.
        assertTrue(waitFor(() -> empty.getAdapter().getItemCount() == 1 && row(empty, 0).findViewById(R.id.img_empty) != null));

        TalkApi.Topic t1 = talk.addTopic("Tea" + me.userAccountPk, "", null);
        TalkApi.Topic t2 = talk.addTopic("Coffee" + me.userAccountPk, "", null);
        // Followers are added directly in the backend after the first visit. Tapping the entry
        // again opens a new list, which must load both topics.
        t1.followers.add(me.userAccountPk);
        t2.followers.add(me.userAccountPk);
        tap(mine.findViewById(R.id.lin_talk));
        TalkRecommondListActivity list = next(main, TalkRecommondListActivity.class);
        RecyclerView rv = list(list);
        assertEquals(2, data(rv).size());
        assertEquals("#" + t1.title, text(row(rv, 0), R.id.tv_name));
        tap(row(rv, 1));
        // Tapping a row starts the topic's screen with the topic id in the "id" extra.
        assertEquals(t2.id, started(list).getStringExtra("id"));
    }
}
