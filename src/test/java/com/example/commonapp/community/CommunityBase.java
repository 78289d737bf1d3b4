package com.example.commonapp.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import backend.TalkApi;

/** Helpers of the community tests: the community state of the backend, and finding rows and screens. */
abstract class CommunityBase extends AppTestBase {

    static final TalkApi talk = TalkApi.of(backend);
    private static int phones = (int) (System.nanoTime() % 1000000);

    static StandInBackend.User newUser(String nick) {
        return backend.addUser("139" + String.format("%08d", ++phones), "pwd123456", nick);
    }

    /** A logged-in, verified user. */
    static StandInBackend.User loggedIn(String nick) {
        StandInBackend.User u = newUser(nick);
        login(u);
        com.example.commonapp.AppCache.save("authentication", true);
        return u;
    }

    /** The app from its start, on the community tab (T0). */
    static MainActivity startOnSquare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rel_dutie));
        return main;
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = started(from);
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen started (the system's permission dialogs are passed over), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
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

    /** A click after the pause a user makes (the app drops taps that follow another within 500 ms). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(520);
        click(view);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** All texts shown under a view. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
