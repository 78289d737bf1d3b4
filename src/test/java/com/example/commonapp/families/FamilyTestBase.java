package com.example.commonapp.families;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.Macro;
import com.example.commonapp.R;
import com.example.commonapp.activity.InfoMotifyActivity;
import com.example.commonapp.fragment.MineFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import backend.Model;
import backend.StandInBackend;

/** What the family and contact tests share: people and data of their own, and the user's gestures. */
public abstract class FamilyTestBase extends AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(13000000000L + (System.nanoTime() / 1000) % 900000000L);
    private static long lastTap;

    /** A request still out when a test ends would carry the next test's (empty) session and log it out. */
    // ---- data of the test's own, set up through the backend's endpoints

    /** A new verified account with a phone number of its own. */
    static StandInBackend.User newUser(String nick) {
        StandInBackend.User u = backend.addUser(String.valueOf(PHONES.incrementAndGet()), "pwd123", nick);
        u.userAuthenticationStatus = true;
        return u;
    }

    static void loginVerified(StandInBackend.User u) {
        login(u);
        AppCache.save("authentication", true);
    }

    /** Calls an endpoint as that user; fails unless it answers "0000". */
    static void api(StandInBackend.User u, String endpoint, Object... body) throws Exception {
        if (u.token == null) {
            backend.issueToken(u);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < body.length; i += 2) {
            map.put((String) body[i], body[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Macro.BASE_API + "engeleye/app/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", u.token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(new Gson().toJson(map).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = new Gson().fromJson(s.next(), JsonObject.class);
            assertEquals(endpoint + ": " + reply, "0000", reply.get("code").getAsString());
        }
    }

    /** The live family the user created. */
    static Model.Family createdBy(StandInBackend.User u) {
        for (Model.Family f : new ArrayList<>(backend.families.values())) {
            if (f.creatorAccountPk.equals(u.userAccountPk) && !f.writtenOff) {
                return f;
            }
        }
        return null;
    }

    /** A family made by admin with the given accounts in it (made friends first). */
    static Model.Family familyWith(StandInBackend.User admin, String name, StandInBackend.User... members) throws Exception {
        api(admin, "createFamily", "familyName", name);
        Model.Family f = createdBy(admin);
        for (StandInBackend.User m : members) {
            befriend(admin, m);
            api(admin, "addFriendsToFamily", "familyPk", f.familyPk, "userPks", new String[]{m.userPk});
        }
        return f;
    }

    /** Makes two accounts friends: a request and its approval. */
    static void befriend(StandInBackend.User a, StandInBackend.User b) throws Exception {
        api(a, "addFriend", "userPk", b.userPk);
        api(b, "confirmFriendApplication", "userAccountPk", a.userAccountPk, "infoId", lastMessageTo(b).id);
    }

    /** Adds a person without an account for the user. */
    static Model.Person addPerson(StandInBackend.User u, String nick, String idCard) throws Exception {
        api(u, "addVirtualPerson", "userNickName", nick, "userIdentityCard", idCard, "userRealName", nick + "真名");
        return addedBy(u);
    }

    /** The person the user added last. */
    static Model.Person addedBy(StandInBackend.User u) {
        Model.Person found = null;
        for (Model.Person p : new ArrayList<>(backend.people.values())) {
            if (u.userAccountPk.equals(p.addedBy)) {
                found = p;
            }
        }
        return found;
    }

    static Model.Message lastMessageTo(StandInBackend.User u) {
        Model.Message last = null;
        for (Model.Message m : new ArrayList<>(backend.messages)) {
            if (m.toAccountPk.equals(u.userAccountPk)) {
                last = m;
            }
        }
        return last;
    }

    // ---- the user's gestures

    /** MainActivity on the Mine tab, with the entry of that id tapped. */
    static MainActivity fromMine(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rel_mine));
        tap(fragmentView(main, MineFragment.class, 0).findViewById(entry));
        return main;
    }

    /** Taps a view the way a user does: later than the app's 500 ms double-tap guard. */
    static void tap(View v) throws InterruptedException {
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        click(v);
        lastTap = System.currentTimeMillis();
    }

    static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    static void await(Callable<Boolean> condition) throws Exception {
        assertTrue(waitFor(condition));
    }

    static void awaitToast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    /** Starts the screen the activity just asked for, as Android would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Waits for a screen to finish itself and closes it, as Android would. */
    static void awaitClosed(ActivityController<?> c) throws Exception {
        await(() -> c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Opens the editor from that row, and saves the value there. */
    static void edit(Activity from, int row, String value) throws Exception {
        tap(from, row);
        save(next(from, InfoMotifyActivity.class), value);
    }

    static void save(ActivityController<InfoMotifyActivity> editor, String value) throws Exception {
        ((EditText) editor.get().findViewById(R.id.et_name)).setText(value);
        tap(editor.get(), R.id.txt_right_2);
        awaitClosed(editor);
    }

    /** The view of the n-th fragment of that class in the activity. */
    static View fragmentView(FragmentActivity a, Class<? extends Fragment> cls, int n) {
        List<View> views = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                views.add(f.getView());
            }
        }
        return views.get(n);
    }

    /** Row n of a list, laid out so it can be read and tapped. */
    static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        assertNotNull("no row " + n, h);
        return h.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The names (tv_name) a list shows, in order. */
    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View tv = row(rv, i).findViewById(R.id.tv_name);
            if (tv != null) {
                names.add(((TextView) tv).getText().toString());
            }
        }
        return names;
    }

    /** Taps the button with that text in the dialog now showing. */
    static void dialogButton(String label) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            TextView b = d.findViewById(id);
            if (label.equals(b.getText().toString())) {
                tap(b);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Answers the photo picker (request 188) the activity opened with one picked photo. */
    static void pickPhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picker opened", started);
        } while (started.requestCode != 188);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The first view of that class under a view. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = find(((ViewGroup) root).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
