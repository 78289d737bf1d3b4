package com.example.commonapp.families;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import backend.Model;
import backend.StandInBackend;

/** What the family and contact tests share: people and data of their own, and the user's gestures. */
public abstract class FamilyTestBase extends AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(13000000000L + (System.nanoTime() / 1000) % 900000000L);
    private static long lastTap;

    /**
     * Lets the screens' requests finish before the next test: a request still out would carry that test's
     * (new, empty) session and log it out.
     */
    @org.junit.After
    public void letRequestsFinish() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool = com.example.commonapp.utils.Constant.threadPoolExecutor;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 5000);
    }

    /** A new verified account with a phone number of its own. */
    protected static StandInBackend.User newUser(String nick) {
        StandInBackend.User u = backend.addUser(String.valueOf(PHONES.incrementAndGet()), "pwd123", nick);
        u.userAuthenticationStatus = true;
        return u;
    }

    /** Logs in as the app does, verified. */
    protected static void loginVerified(StandInBackend.User u) {
        login(u);
        AppCache.save("authentication", true);
    }

    /** Calls an endpoint as that user (to set up data the test is not about); fails unless it answers "0000". */
    protected static JsonObject api(StandInBackend.User u, String endpoint, Object body) throws Exception {
        if (u.token == null) {
            backend.issueToken(u);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(com.example.commonapp.Macro.BASE_API + "engeleye/app/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", u.token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = new Gson().fromJson(s.next(), JsonObject.class);
            assertTrue(endpoint + ": " + reply, "0000".equals(reply.get("code").getAsString()));
            return reply;
        }
    }

    protected static java.util.Map<String, Object> map(Object... kv) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The family the user created (live). */
    protected static Model.Family createdBy(StandInBackend.User u) {
        synchronized (backend.families) {
            for (Model.Family f : backend.families.values()) {
                if (f.creatorAccountPk.equals(u.userAccountPk) && !f.writtenOff) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Makes two accounts friends the way the app does: a request and its approval. */
    protected static void befriend(StandInBackend.User a, StandInBackend.User b) throws Exception {
        api(a, "addFriend", map("userPk", b.userPk));
        Model.Message m = lastMessageTo(b);
        api(b, "confirmFriendApplication", map("userAccountPk", a.userAccountPk, "infoId", m.id));
    }

    /** Adds a person without an account for the user; returns it. */
    protected static Model.Person addPerson(StandInBackend.User u, String nick, String idCard) throws Exception {
        api(u, "addVirtualPerson", map("userNickName", nick, "userIdentityCard", idCard, "userRealName", nick + "真名"));
        Model.Person found = null;
        synchronized (backend.people) {
            for (Model.Person p : backend.people.values()) {
                if (u.userAccountPk.equals(p.addedBy) && idCard.equals(p.userIdentityCard)) {
                    found = p;
                }
            }
        }
        return found;
    }

    protected static Model.Message lastMessageTo(StandInBackend.User u) {
        Model.Message last = null;
        synchronized (backend.messages) {
            for (Model.Message m : backend.messages) {
                if (m.toAccountPk.equals(u.userAccountPk)) {
                    last = m;
                }
            }
        }
        return last;
    }

    // ---- screens

    /** MainActivity on the Mine tab. */
    protected static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rel_mine));
        return main;
    }

    /** Taps a view the way a user does: later than the app's 500 ms double-tap guard. */
    protected static void tap(View v) throws InterruptedException {
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        click(v);
        lastTap = System.currentTimeMillis();
    }

    /** Starts the screen the activity just asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (ActivityController<T>) Robolectric.buildActivity(expected, intent).setup();
    }

    /** Closes a screen that finished itself, as Android would. */
    protected static void close(ActivityController<?> c) {
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** The view of a fragment of that class in the activity (the n-th of them). */
    protected static View fragmentView(FragmentActivity a, Class<? extends Fragment> cls, int n) {
        List<View> views = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                views.add(f.getView());
            }
        }
        return views.get(n);
    }

    /** Row n of a list, laid out so it can be read and tapped. */
    protected static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        assertNotNull("no row " + n, h);
        return h.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The names (tv_name) shown in a list, in order. */
    protected static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View tv = row(rv, i).findViewById(R.id.tv_name);
            if (tv != null) {
                names.add(((TextView) tv).getText().toString());
            }
        }
        return names;
    }

    /** Taps the button of the dialog now showing that carries this text. */
    protected static void dialogButton(String label) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            TextView b = d.findViewById(id);
            if (b != null && label.equals(b.getText().toString())) {
                tap(b);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the photo picker the activity opened with one picked photo. */
    protected static void pickPhoto(Activity a) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picker opened", started);
        } while (started.requestCode != 188);
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The bitmap an ImageView shows. */
    protected static Bitmap bitmapOf(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Finds the first view of that class under a view. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The message list (selectMessagePage) belongs to the messages area; while this branch's backend has no
     * such endpoint, the tests read the messages through this one: an account's messages of one category,
     * newest first.
     */
    protected static void readMessagesThroughBackend() {
        if (!backend.serves("selectMessagePage")) {
            backend.on("selectMessagePage", call -> {
                List<Model.Message> list = new ArrayList<>();
                synchronized (backend.messages) {
                    for (Model.Message m : backend.messages) {
                        if (m.toAccountPk.equals(call.user.userAccountPk) && m.messageCategory.equals(call.str("messageCategory"))) {
                            list.add(0, m);
                        }
                    }
                }
                return call.page(list);
            });
        }
    }
}
