package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.TalkDetailActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.TalkDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** Topics: J7-J9. */
public class TopicTest extends CommunityBase {

    static void dialogButton(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /** Opens a topic from the Square's recommended cards. */
    static TalkDetailActivity openTopic(TalkApi.Topic topic) throws Exception {
        MainActivity main = startOnSquare();
        RecyclerView feed = SquareTest.feed(main);
        RecyclerView cards = row(feed, 0).findViewById(R.id.rv_recommond);
        assertTrue(waitFor(() -> !SquareTest.data(cards).isEmpty()));
        List<TalkBean> list = SquareTest.data(cards);
        int at = 0;
        while (!list.get(at).id.equals(topic.id)) {
            at++;
        }
        // the strip scrolls sideways to the card
        ((androidx.recyclerview.widget.LinearLayoutManager) cards.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        tap(row(cards, at));
        TalkDetailActivity screen = next(main, TalkDetailActivity.class);
        assertTrue(waitFor(() -> ("#" + topic.title).equals(text(screen.getWindow().getDecorView(), R.id.tv_name))));
        return screen;
    }

    /** J7: a topic shows its header, its newest and its hottest posts, and recommended topics below the last page. */
    @Test
    public void viewTopic() throws Exception {
        StandInBackend.User a = newUser("Ann");
        StandInBackend.User b = newUser("Bob");
        TalkApi.Topic topic = talk.addTopic("Running" + a.userAccountPk, "run every day", null);
        TalkApi.Post old = talk.addPost(a, topic.id, "old and liked", Collections.<String>emptyList());
        old.likers.add(b.userAccountPk);
        TalkApi.Post fresh = talk.addPost(b, topic.id, "fresh", Collections.<String>emptyList());
        loggedIn("Viewer");

        TalkDetailActivity screen = openTopic(topic);
        assertEquals("run every day", text(screen.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("关注话题", text(screen.getWindow().getDecorView(), R.id.tv_attention));
        List<TalkDetailFragment> pages = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkDetailFragment) {
                pages.add((TalkDetailFragment) f);
            }
        }
        assertEquals(2, pages.size());
        RecyclerView newest = pages.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView hottest = pages.get(1).getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(newest).size() == 2 && SquareTest.data(hottest).size() == 2));
        assertEquals(fresh.id, ((TalkBean) SquareTest.data(newest).get(0)).id);
        assertEquals(old.id, ((TalkBean) SquareTest.data(hottest).get(0)).id);
        // one page only: the recommended topics follow it
        View footer = row(newest, 2);
        assertTrue(waitFor(() -> ((RecyclerView) footer.findViewById(R.id.rv_recommond)).getAdapter().getItemCount() > 0));
    }

    /** J8: follow a topic from its page and from the recommended list; unfollowing asks first, and "keep" keeps it. */
    @Test
    public void followAndUnfollow() throws Exception {
        StandInBackend.User a = newUser("Cat");
        TalkApi.Topic topic = talk.addTopic("Cooking" + a.userAccountPk, "", null);
        StandInBackend.User me = loggedIn("Follower");

        TalkDetailActivity screen = openTopic(topic);
        View attention = screen.findViewById(R.id.tv_attention);
        click(attention);
        assertTrue(waitFor(() -> "已关注".equals(text(screen.getWindow().getDecorView(), R.id.tv_attention))));
        assertTrue(topic.followers.contains(me.userAccountPk));
        click(attention);
        dialogButton(R.id.tv_cancel);
        assertTrue(topic.followers.contains(me.userAccountPk));
        click(attention);
        dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> "关注话题".equals(text(screen.getWindow().getDecorView(), R.id.tv_attention))));
        assertFalse(topic.followers.contains(me.userAccountPk));

        // the recommended list (T0 > more): follow, then unfollow after confirming
        MainActivity main = startOnSquare();
        tap(row(SquareTest.feed(main), 0).findViewById(R.id.tv_recommond_more));
        TalkRecommondListActivity list = next(main, TalkRecommondListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(rv).size() > 0));
        int at = indexOf(SquareTest.data(rv), topic.id);
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        tap(row(rv, at).findViewById(R.id.tv_attention));
        assertTrue(waitFor(() -> ((TalkBean) SquareTest.data(rv).get(at)).isAttention));
        assertTrue(topic.followers.contains(me.userAccountPk));
        tap(row(rv, at).findViewById(R.id.tv_attentioned));
        dialogButton(R.id.tv_ok);
        assertTrue(waitFor(() -> !((TalkBean) SquareTest.data(rv).get(at)).isAttention));
        assertFalse(topic.followers.contains(me.userAccountPk));
    }

    static int indexOf(List<TalkBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        throw new AssertionError(id + " not listed");
    }

    /** J9: Mine > square > topics lists what I follow; with nothing followed it shows the empty view. */
    @Test
    public void listFollowedTopics() throws Exception {
        StandInBackend.User me = loggedIn("Lister");
        MainActivity main = start(MainActivity.class, new android.content.Intent());
        click(main.findViewById(R.id.rel_mine));
        MineFragment mine = fragment(main, MineFragment.class);
        tap(mine.getView().findViewById(R.id.lin_square));
        tap(mine.getView().findViewById(R.id.lin_talk));
        TalkRecommondListActivity empty = next(main, TalkRecommondListActivity.class);
        RecyclerView rv = empty.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 1 && row(rv, 0).findViewById(R.id.img_empty) != null));

        TalkApi.Topic t1 = talk.addTopic("Tea" + me.userAccountPk, "", null);
        TalkApi.Topic t2 = talk.addTopic("Coffee" + me.userAccountPk, "", null);
        t1.followers.add(me.userAccountPk);
        t2.followers.add(me.userAccountPk);
        tap(mine.getView().findViewById(R.id.lin_talk));
        TalkRecommondListActivity list = next(main, TalkRecommondListActivity.class);
        RecyclerView rv2 = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> SquareTest.data(rv2).size() == 2));
        assertEquals("#" + t1.title, text(row(rv2, 0), R.id.tv_name));
        tap(row(rv2, 1));
        assertEquals(t2.id, started(list).getStringExtra("id"));
    }
}
