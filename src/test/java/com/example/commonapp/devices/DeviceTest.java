/*
 * Robolectric tests for device binding and the QR scanner: listing and unbinding thermometers,
 * scanning codes or picking them from the album, typing a device number, and choosing a member and
 * confirming with a security code. Each test seeds the backend with new users and devices numbered
 * from one shared serial counter. It drives screens by clicking and follows each recorded start
 * with next and open, because Robolectric records started activities rather than launching them.
 * Lists are laid out on a fixed 1080 by 4000 area before rows are read. tap clears the app's click
 * throttle so that repeated taps within one test are not dropped. The AlbumPictures shadow decodes
 * album images from their real bytes, which lets a picked picture carry a QR code.
 */
package com.example.commonapp.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.AppTestBase;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.ApplyJoinFamilyActivity;
import com.example.commonapp.activity.CreatUserActivity;
import com.example.commonapp.activity.DeviceAddActivity;
import com.example.commonapp.activity.DeviceAddUsersActivity;
import com.example.commonapp.activity.DeviceListActivity;
import com.example.commonapp.activity.DeviceListDetailActivity;
import com.example.commonapp.activity.DeviceVerfyActivity;
import com.example.commonapp.activity.JoinOrgActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.QrResultActivity;
import com.example.commonapp.activity.QRActivity;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.ClickUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import backend.Model;
import backend.StandInBackend;

/** Devices and QR codes (jobs F1-F7). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceTest.AlbumPictures.class)
public class DeviceTest extends AppTestBase {

    /** Album pictures decode from their content as on a phone (Robolectric's own getBitmap makes a blank picture). */
    @Implements(MediaStore.Images.Media.class)
    public static class AlbumPictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Seeded from the last six digits of the clock, then incremented for every phone number, IMEI
     * and album URI. Values therefore differ within a run and from one run to the next.
     */
    private static final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 1000000);

    /** A new account, logged in and verified. */
    private static StandInBackend.User user(String nick) {
        // Builds an 11-digit phone number: "139" plus the serial modulo 10^8, padded to 8 digits.
        // For example, serial 345678 gives 13900345678.
        StandInBackend.User u = backend.addUser("139" + String.format("%08d", serial.incrementAndGet() % 100000000), "pwd123", nick);
        login(u);
        // Marks the account as verified. The device entry checks this before opening the list (see
        // f1).
        AppCache.save("authentication", true);
        return u;
    }

    /** A new thermometer in the registry (15-digit IMEI), free to bind. */
    private static Model.Device device(String group, String code, int battery) {
        // "869" plus the serial padded to 12 digits gives the 15-digit IMEI that the device checks
        // use. The serial stays far below 10^12, so the width never grows.
        String imei = "869" + String.format("%012d", serial.incrementAndGet());
        // The device is registered unbound. group selects the model ("1" shows as the basic model
        // and "2" as the Pro, per f1 and f7), and code is the security code asked for at binding
        // (f6).
        Model.Device d = new Model.Device(imei, group, code, battery);
        backend.devices.put(imei, d);
        return d;
    }

    private static void bind(Model.Device d, StandInBackend.User by, String userPk) {
        // Binding is written straight into the device record. by is the account that bound it and
        // userPk is the person it belongs to; the two may differ, as in f1.
        d.userPk = userPk;
        d.boundByAccountPk = by.userAccountPk;
        d.bindTime = 1700000000000L;
    }

    private static MainActivity mineTab() {
        // Builds the main screen with setup, then opens the Mine tab, where most journeys here
        // begin.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rel_mine));
        return main;
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Resolves the class from the intent's component, so any recorded intent can be started
        // with its extras, as the system would start it.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Takes and removes the next recorded start. Two calls in a row therefore return two
        // different starts, and null means nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 300 by 300 QR matrix, then paints it in row-major order at
        // y*300+x: set modules black, all others white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] px = new int[300 * 300];
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                px[y * 300 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888);
    }

    private static RemoteView camera(QRActivity qr) {
        // The scanner puts its camera view as the first child of the rim frame. feedFrame passes
        // it a bitmap and returns whether a code was read.
        return (RemoteView) ((FrameLayout) qr.findViewById(R.id.rim)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Measuring and laying out on a fixed area makes the list create view holders; without
        // layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Taps a view whose handler drops a tap within 500 ms of the last (ClickUtil): as a user's, this one comes later. */
    private static void tap(View view) throws Exception {
        // Uses reflection to reset ClickUtil's static lastClickTime to 0, so the next click always
        // counts as more than 500 ms after the last one.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        click(view);
    }

    /** The screen's own view with this id, not one in a list row or its empty view. */
    private static View own(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // Searches depth-first but never enters a RecyclerView. An id that also occurs in list
        // rows or the empty view thus resolves to the screen's own view, and the result is null
        // when nothing matches.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View own(Activity a, int id) {
        return own(a.getWindow().getDecorView(), id);
    }

    /** The row at position, laid out. */
    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        // Looks the row up by adapter position after layout; a position beyond what fits in 4000
        // pixels has no holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> data(Activity a) {
        // Returns the adapter's backing list, so a wait can poll its size as data arrives.
        return ((BaseQuickAdapter) list(a).getAdapter()).getData();
    }

    /** F1: Mine > my devices lists the devices with the bound person, IMEI and battery (after verification). */
    @Test
    public void f1ListsMyDevicesWithBatteryAndBoundUser() throws Exception {
        StandInBackend.User u = user("阿明");
        // The account starts unverified, so the first tap must lead to ID verification rather than
        // to the list.
        AppCache.save("authentication", false);
        backend.personOf(u).userRealName = "王明";
        Model.Device mine = device("2", "654321", 37);
        bind(mine, u, u.userPk);
        // A second account binds one device to this user's person and one to its own person; only
        // the first belongs in this user's list.
        StandInBackend.User other = backend.addUser("137" + serial.incrementAndGet() % 100000000, "p", "他人");
        Model.Device forMe = device("1", "111111", 80);
        bind(forMe, other, u.userPk);
        bind(device("1", "222222", 50), other, other.userPk);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_health_device));
        assertEquals(OauthIdcardActivity.class.getName(), next(main).getComponent().getClassName());
        AppCache.save("authentication", true);
        tap(main.findViewById(R.id.tv_health_device));
        DeviceListDetailActivity list = open(next(main));
        assertTrue(waitFor(() -> data(list).size() == 2));
        View row = row(list, 0);
        // The name joins the person's real name with the model name, and group "2" gives the Pro
        // model. Row 0 is the device the user bound for themself; row 1 is the one another account
        // bound for them.
        assertEquals("王明的惕温宝Pro", text(row, R.id.tv_name));
        assertEquals("IMEI:  " + mine.equipmentImei, text(row, R.id.tv_number));
        assertEquals("37%", text(row, R.id.tv_battery));
        assertEquals("王明的惕温宝", text(row(list, 1), R.id.tv_name));
        assertEquals("80%", text(row(list, 1), R.id.tv_battery));

        // The thermometer's reading carries its own battery level: the list answers it.
        reading(u.userPk, "temperature", System.currentTimeMillis(), "temperature", "36.6", "batteryLevel", "40");
        tap(main.findViewById(R.id.tv_health_device));
        DeviceListDetailActivity again = open(next(main));
        assertTrue(waitFor(() -> data(again).size() == 2));
        assertEquals("40%", text(row(again, 0), R.id.tv_battery));
    }

    /** F2: unbind after confirming; "再想想" keeps it; a device unbound elsewhere meanwhile is refused. */
    @Test
    public void f2UnbindsADeviceAfterConfirming() throws Exception {
        StandInBackend.User u = user("小红");
        Model.Device d = device("1", "123456", 64);
        bind(d, u, u.userPk);
        Model.Device d2 = device("2", "123457", 64);
        bind(d2, u, u.userPk);
        DeviceListDetailActivity list = open(new Intent(RuntimeEnvironment.getApplication(), DeviceListDetailActivity.class));
        assertTrue(waitFor(() -> data(list).size() == 2));
        click(row(list, 0).findViewById(R.id.tv_unbind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation text names the IMEI of the device about to be unbound.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains(d.equipmentImei));
        click(dialog.findViewById(R.id.tv_cancel));
        assertEquals(u.userPk, d.userPk);
        click(row(list, 0).findViewById(R.id.tv_unbind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(waitFor(() -> data(list).size() == 1));
        assertNull(d.userPk);
        assertEquals("已解绑", ShadowToast.getTextOfLatestToast());

        // d2 is unbound in the backend while the list still shows it, so confirming its unbind
        // must be refused with a toast.
        d2.userPk = null;
        click(row(list, 0).findViewById(R.id.tv_unbind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(waitFor(() -> "该设备未绑定此成员".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** F3: Mine > Scan (needs camera and storage) reads a device code from the camera and goes on to pick a member. */
    @Test
    public void f3ScanningADeviceCodeGoesOnToPickAMember() throws Exception {
        user("扫码");
        Model.Device d = device("2", "909090", 70);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.img_scan));
        // The scanner's start is recorded only after the permission request is granted.
        grantAsked(); // the scanner opens once the user grants
        Intent scan = next(main);
        ActivityController<QRActivity> scanner = Robolectric.buildActivity(QRActivity.class, scan).setup();
        QRActivity qr = scanner.get();
        // A blank frame carries no code, so feedFrame reports that nothing was read.
        assertFalse(camera(qr).feedFrame(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // A well-formed 15-digit number that is not in the registry: the scanner finishes and
        // starts nothing.
        assertTrue(camera(qr).feedFrame(qr("869999999999999")));
        assertTrue(waitFor(qr::isFinishing));
        assertNull(next(qr));
        // The refusal toast is read only after the scanner is torn down and the main looper has
        // run 600 ms further.
        scanner.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("设备号不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());

        QRActivity q = open(scan);
        assertTrue(camera(q).feedFrame(qr(d.equipmentImei)));
        assertTrue(waitFor(q::isFinishing));
        Intent pick = next(q);
        assertEquals(DeviceAddUsersActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(d.equipmentImei, pick.getStringExtra("num"));
        // The device's group is saved in AppCache as devicetype for the member and bind screens
        // that follow.
        assertEquals("2", AppCache.get("devicetype"));
    }

    /** F3: the scanner sends each other kind of code to its screen with the code. */
    @Test
    public void f3RoutesEachKindOfCodeToItsScreen() throws Exception {
        user("路由");
        // Each row holds the scanned text, the expected screen, and the expected "type" extra, or
        // null when that screen gets none.
        String[][] routes = {
                {"family:12", ApplyJoinFamilyActivity.class.getName(), null},
                {"organization:7", JoinOrgActivity.class.getName(), null},
                {"postBar:3", QrResultActivity.class.getName(), "3"},
                {"userAccount:9", QrResultActivity.class.getName(), "5"}};
        for (String[] r : routes) {
            // A new scanner is opened for each code, because every successful scan finishes the
            // scanner (checked below).
            QRActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtra("type", 1));
            assertTrue(camera(qr).feedFrame(qr(r[0])));
            Intent to = next(qr);
            assertEquals(r[1], to.getComponent().getClassName());
            assertEquals(r[0], to.getStringExtra("scanResult"));
            if (r[2] != null) {
                assertEquals(Integer.parseInt(r[2]), to.getIntExtra("type", -1));
            }
            assertTrue(qr.isFinishing());
        }
        QRActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtra("type", 1));
        // A visit code starts no screen; its only effect is one more scanCodeVisitors call on the
        // backend.
        int visits = calls("scanCodeVisitors");
        assertTrue(camera(qr).feedFrame(qr("organizationvisit:5")));
        assertTrue(waitFor(qr::isFinishing));
        assertEquals(visits + 1, calls("scanCodeVisitors"));
        assertNull(next(qr));
    }

    private static int calls(String endpoint) {
        // Counts while holding the list's monitor, so the count stays consistent with any writer
        // that synchronizes on the same list.
        synchronized (backend.calls) {
            return Collections.frequency(backend.calls, endpoint);
        }
    }

    /** Puts a picture in the album and picks it in the scanner. */
    private static void pickFromAlbum(QRActivity qr, Bitmap picture) throws Exception {
        // The album button must ask for an image with ACTION_PICK.
        click(qr.findViewById(R.id.btn_right_1));
        Intent pick = next(qr);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each picture gets a new URI, so bytes registered for an earlier picture are never read
        // again.
        Uri uri = Uri.parse("content://media/external/images/media/" + serial.incrementAndGet());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the PNG bytes for the URI. AlbumPictures decodes them when the scanner asks
        // MediaStore for the bitmap.
        shadowOf(qr.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the URI as the result of the pick request, as the album would.
        shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** F4: an album picture is read like a camera frame; from the device list only a 15-digit device code is taken. */
    @Test
    public void f4ReadsACodeFromAnAlbumPicture() throws Exception {
        user("相册");
        QRActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtra("type", 1));
        pickFromAlbum(qr, qr("userAccount:42"));
        Intent to = next(qr);
        assertEquals(QrResultActivity.class.getName(), to.getComponent().getClassName());
        assertEquals(5, to.getIntExtra("type", -1));

        grantCameraAndStorage();
        DeviceListDetailActivity list = open(new Intent(RuntimeEnvironment.getApplication(), DeviceListDetailActivity.class));
                // own finds the screen's own btn_done, since that id can also occur inside list
                // rows or the empty view.
                tap(own(list, R.id.btn_done));
        Intent scan = next(list);
        // From the device list, the scanner is started with type -1, the mode that takes only
        // device codes.
        assertEquals(-1, scan.getIntExtra("type", 0));
        qr = open(scan);
        pickFromAlbum(qr, qr("family:1"));
        // In this mode a family code closes the scanner and starts nothing.
        assertTrue(qr.isFinishing());
        assertNull(next(qr));

        Model.Device d = device("1", "565656", 90);
        qr = open(scan);
        pickFromAlbum(qr, qr(d.equipmentImei));
        QRActivity q = qr;
        assertTrue(waitFor(q::isFinishing));
        assertEquals(d.equipmentImei, next(qr).getStringExtra("num"));
    }

    /** F5: the number typed instead of scanning is checked; a wrong one is refused. */
    @Test
    public void f5TypesADeviceNumber() throws Exception {
        user("手输");
        Model.Device d = device("1", "343434", 90);
        QRActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtra("type", 1));
        click(qr.findViewById(R.id.btn_done));
        DeviceAddActivity add = open(next(qr));
        TextView number = add.findViewById(R.id.et_device_number);
        View nextButton = add.findViewById(R.id.btn_next);
        // Next stays disabled while the field is empty. Any text enables it, and the number itself
        // is checked by the backend.
        assertFalse(nextButton.isEnabled());
        number.setText("123");
        assertTrue(nextButton.isEnabled());
        tap(nextButton);
        assertTrue(waitFor(() -> "设备号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next(add));
        number.setText(d.equipmentImei);
        tap(nextButton);
        assertTrue(waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
        assertEquals(d.equipmentImei, next(add).getStringExtra("num"));
        // A typed number records its device's group just as a scan does: "1" for this device.
        assertEquals("1", AppCache.get("devicetype"));
    }

    /** F6: pick a member not yet bound to such a device, give the security code (a wrong one is refused): bound,
     *  the scanner and number screens close and the device list shows it. */
    @Test
    public void f6BindsANewDeviceToAChosenMember() throws Exception {
        StandInBackend.User u = user("绑定人");
        Model.Person kid = new Model.Person();
        kid.userPk = backend.newId();
        kid.addedBy = u.userAccountPk;
        kid.userNickName = "儿子";
        backend.people.put(kid.userPk, kid);
        // The user already holds a model-1 device, so the user's own row shows as bound and cannot
        // be picked.
        bind(device("1", "000001", 50), u, u.userPk);
        Model.Device d = device("1", "246810", 77);

        DeviceListDetailActivity list = open(new Intent(RuntimeEnvironment.getApplication(), DeviceListDetailActivity.class));
        assertTrue(waitFor(() -> data(list).size() == 1));
        grantCameraAndStorage();
        tap(own(list, R.id.btn_done));
        QRActivity qr = open(next(list));
        click(qr.findViewById(R.id.btn_done));
        DeviceAddActivity add = open(next(qr));
        ((TextView) add.findViewById(R.id.et_device_number)).setText(d.equipmentImei);
        tap(add.findViewById(R.id.btn_next));
        assertTrue(waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
        DeviceAddUsersActivity users = open(next(add));
        assertTrue(waitFor(() -> data(users).size() == 2));
        assertEquals("绑定人", text(row(users, 0), R.id.tv_name));
        View done = users.findViewById(R.id.btn_done);
        // Picking the bound row leaves Done disabled; picking the person who is free enables it.
        click(row(users, 0));
        assertFalse(done.isEnabled());
        click(row(users, 1));
        assertTrue(done.isEnabled());
        // The right header button opens the screen for adding a person.
        click(users.findViewById(R.id.btn_right_2));
        assertEquals(CreatUserActivity.class.getName(), next(users).getComponent().getClassName());
        tap(done);
        Intent verify = next(users);
        assertEquals(kid.userPk, verify.getStringExtra("userpk"));
        DeviceVerfyActivity code = open(verify);
        TextView input = code.findViewById(R.id.edt_input);
        View ok = code.findViewById(R.id.btn_done);
        // Five digits keep OK disabled. Six wrong digits pass that check, but the backend refuses
        // them.
        input.setText("24681");
        assertFalse(ok.isEnabled());
        input.setText("135790");
        click(ok);
        assertTrue(waitFor(() -> "安全码错误，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast())));
        // The correct code is the code given to device() above.
        input.setText("246810");
        click(ok);
        assertTrue(waitFor(code::isFinishing));
        assertEquals(kid.userPk, d.userPk);
        QrResultActivity result = open(next(code));
        assertEquals("设备绑定成功", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        // The device list opened at the start refreshes by itself to show the new device, and the
        // successful bind has closed both the scanner and the number screen.
        assertTrue(waitFor(() -> data(list).size() == 2));
        assertTrue(qr.isFinishing() && add.isFinishing());
        click(result.findViewById(R.id.btn_done));
        assertEquals(DeviceListDetailActivity.class.getName(), next(result).getComponent().getClassName());
    }

    /** F7 (not reachable): device counts per model; a row opens that model's devices. */
    @Test
    public void f7CountsDevicesPerType() throws Exception {
        StandInBackend.User u = user("计数");
        // Both devices are model 2: one bound to the user's own person and one to a new id. Both
        // count toward the Pro model, so the basic model shows 0.
        bind(device("2", "1", 1), u, u.userPk);
        bind(device("2", "2", 2), u, backend.newId());
        DeviceListActivity counts = open(new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class));
        assertTrue(waitFor(() -> data(counts).size() == 2));
        assertEquals("惕温宝", text(row(counts, 0), R.id.tv_name));
        assertEquals("0", text(row(counts, 0), R.id.tv_count));
        assertEquals("惕温宝Pro", text(row(counts, 1), R.id.tv_name));
        assertEquals("2", text(row(counts, 1), R.id.tv_count));
        tap(row(counts, 1));
        Intent detail = next(counts);
        assertEquals("2", detail.getStringExtra("id"));
        // Opening a model's devices passes the model's group in the "id" extra, along with type 3.
        assertEquals(3, detail.getIntExtra("type", -1));
    }

    /**
     * Creates a person without an account, owned by addedBy and registered in the backend.
     */
    private static Model.Person person(String nick, String addedBy) {
        Model.Person p = new Model.Person();
        p.userPk = backend.newId();
        p.addedBy = addedBy;
        p.userNickName = nick;
        backend.people.put(p.userPk, p);
        return p;
    }

    /** A device binds to the user, people the user added, members of the user's families and friends, no one else;
     *  a member already holding that model is shown bound, a member holding the other model is free. */
    @Test
    public void membersAreThePeopleTheUserSeesMarkedByModel() throws Exception {
        StandInBackend.User u = user("本人");
        Model.Person added = person("母亲", u.userAccountPk);
        // The cousin can be seen only through a shared family, which the cousin created.
        StandInBackend.User cousin = backend.addUser("136" + serial.incrementAndGet() % 100000000, "p", "表哥");
        Model.Family family = new Model.Family();
        family.familyPk = backend.newId();
        family.creatorAccountPk = cousin.userAccountPk;
        family.memberPks.add(cousin.userPk);
        family.memberPks.add(u.userPk);
        backend.families.put(family.familyPk, family);
        StandInBackend.User friend = backend.addUser("135" + serial.incrementAndGet() % 100000000, "p", "朋友");
        backend.friends.add(u.userAccountPk, friend.userAccountPk);
        StandInBackend.User stranger = backend.addUser("134" + serial.incrementAndGet() % 100000000, "p", "路人");
        // A person added by an unrelated account, who must not appear among the members.
        person("别人家的", stranger.userAccountPk);
        bind(device("2", "1", 1), u, added.userPk);
        bind(device("1", "2", 2), u, u.userPk);
        // The screen reads the model from AppCache. With model 2 set, only members holding a
        // model-2 device are marked bound.
        AppCache.save("devicetype", "2");
        DeviceAddUsersActivity users = open(new Intent(RuntimeEnvironment.getApplication(), DeviceAddUsersActivity.class)
                .putExtra("num", device("2", "3", 3).equipmentImei));
        assertTrue(waitFor(() -> data(users).size() == 4));
        String[] names = {"本人", "母亲", "表哥", "朋友"};
        // Only the added person holds a model-2 device; the user's model-1 device does not count.
        boolean[] bound = {false, true, false, false};
        for (int i = 0; i < 4; i++) {
            MembersBean m = (MembersBean) data(users).get(i);
            assertEquals(names[i], m.userNickName);
            assertEquals(bound[i], m.izBindEquipment);
        }
    }

    /** A device bound by someone else meanwhile is refused at the number check and at the bind. */
    @Test
    public void aDeviceBoundMeanwhileIsRefused() throws Exception {
        StandInBackend.User u = user("晚到");
        Model.Device d = device("1", "777777", 40);
        // The device is bound to an unknown person, by this same account, and is still refused at
        // the number check.
        bind(d, u, backend.newId());
        DeviceAddActivity add = open(new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class));
        ((TextView) add.findViewById(R.id.et_device_number)).setText(d.equipmentImei);
        tap(add.findViewById(R.id.btn_next));
        assertTrue(waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next(add));

        Model.Device d2 = device("1", "888888", 40);
        // The verify screen is opened while d2 is still free and d2 is bound afterwards, so only
        // the bind request itself can catch the conflict.
        DeviceVerfyActivity code = open(new Intent(RuntimeEnvironment.getApplication(), DeviceVerfyActivity.class)
                .putExtra("num", d2.equipmentImei).putExtra("userpk", u.userPk));
        bind(d2, u, backend.newId());
        ((TextView) code.findViewById(R.id.edt_input)).setText("888888");
        // The same refusal text was already shown above, so the test waits for a new toast by
        // count rather than by its text.
        int toasts = ShadowToast.shownToastCount();
        click(code.findViewById(R.id.btn_done));
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("该设备已被绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertNull(next(code));
    }
}
