package com.example.commonapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.Macro;
import com.example.commonapp.R;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.fragment.SquareFragment2;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Model;
import backend.StandInBackend;
import backend.TalkApi;

/** Helpers of the community tests: the community state of the backend, users, screens, rows, dialogs. */
abstract class CommunityBase extends AppTestBase {

    static final TalkApi talk = TalkApi.of(backend);
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private static int phones = (int) (System.nanoTime() % 1000000);

    static StandInBackend.User newUser(String nick) {
        return backend.addUser("139" + String.format("%08d", ++phones), "pwd123456", nick);
    }

    /** A logged-in, verified user. */
    static StandInBackend.User loggedIn(String nick) {
        StandInBackend.User u = newUser(nick);
        login(u);
        AppCache.save("authentication", true);
        return u;
    }

    static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app from its start, on the community tab (T0). */
    static MainActivity startOnSquare() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rel_dutie));
        return main;
    }

    /** The next screen started (the system's permission dialogs are passed over), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && asksPermission(intent));
        return intent;
    }

    /** The next screen started, which must be of the type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = started(from);
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the given one started last, as Android would. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return start(type, started(from, type));
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f)) {
                return (F) f;
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The bound row at the adapter position (header rows count), laid out first. */
    static View row(RecyclerView rv, int position) throws Exception {
        assertTrue("no row " + position, waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
            return rv.findViewHolderForAdapterPosition(position) != null;
        }));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /** The list of a screen, once it has rows. */
    static RecyclerView list(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> !data(rv).isEmpty()));
        return rv;
    }

    /** A click after the pause a user makes (the app drops taps that follow another within 500 ms). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(520);
        click(view);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void dialogButton(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---- the Square and posts ----

    static RecyclerView feed(MainActivity main) throws Exception {
        RecyclerView feed = fragment(main, SquareFragment2.class).getView().findViewById(R.id.rv_talk);
        assertTrue(waitFor(() -> feed.getAdapter().getItemCount() > 1));
        return feed;
    }

    /** The feed row (the header is row 0) of a post. */
    static int rowOf(RecyclerView feed, String postId) {
        List<TalkBean> list = data(feed);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(postId)) {
                return i + 1;
            }
        }
        throw new AssertionError("post " + postId + " not in the feed");
    }

    /** Likes from made-up accounts, enough that the post heads the hot feed (the store is shared by all tests). */
    static void makeHottest(TalkApi.Post p) {
        int top = 0;
        for (TalkApi.Post other : talk.posts.values()) {
            top = Math.max(top, other.likers.size() + 50);
        }
        for (int i = 0; p.likers.size() <= top; i++) {
            p.likers.add("fan" + i);
        }
    }

    /** Opens the post from the Square's hot feed, as a user does. */
    static TalkCommentActivity openPost(TalkApi.Post p) throws Exception {
        makeHottest(p);
        MainActivity main = startOnSquare();
        RecyclerView feed = feed(main);
        tap(row(feed, rowOf(feed, p.id)));
        TalkCommentActivity screen = next(main, TalkCommentActivity.class);
        assertTrue(waitFor(() -> p.content.equals(text(screen, R.id.tv_title))));
        return screen;
    }

    /** A picture file on the device, as the picker returns it. */
    static LocalMedia picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(android.util.Base64.decode(PNG.substring(PNG.indexOf(',') + 1), 0));
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        return m;
    }

    // ---- messages ----

    static List<Model.Message> messagesTo(StandInBackend.User u, String type) {
        List<Model.Message> list = new ArrayList<>();
        for (Model.Message m : new ArrayList<>(backend.messages)) {
            if (m.messageType.equals(type) && u.userAccountPk.equals(m.toAccountPk)) {
                list.add(m);
            }
        }
        return list;
    }

    static Model.Message message(StandInBackend.User to, String category, String type, String content) {
        Model.Message m = backend.addMessage(to.userAccountPk, category, type, content);
        m.userNickName = "Sender";
        m.messageParameter = "";
        return m;
    }

    /** What another user's app sends (in their own session), straight to the backend. */
    static void send(StandInBackend.User as, String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Macro.BASE_API + "engeleye/app/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", as.token != null ? as.token : backend.issueToken(as));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }
}
