/*
 * Runs the app's main screen: a ViewPager2 of three fragments whose page is chosen only by the
 * bottom tab layouts, since swiping is turned off, plus a message-count badge and handling for
 * push notifications. On first launch onCreate hands off to GuideActivity; otherwise it builds the
 * pages, restarts push and routes any push that opened the activity, and onNewIntent routes later
 * pushes the same way. currentPosition is the shared tab state: tab clicks and TalkJumpEvent set
 * it, onSaveInstanceState stores it, and init reads it back to reselect a tab. Otto @Subscribe
 * methods take push, count, login and jump events, while network results reach handlMessage
 * through basehandler.
 */
package com.example.commonapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.activity.GuideActivity;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MsgTempActivity;
import com.example.commonapp.activity.MsgZanActivity;
import com.example.commonapp.bean.ApkInfo;
import com.example.commonapp.dialog.PopUtil;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.MsgCountEvent;
import com.example.commonapp.event.PushEvent;
import com.example.commonapp.event.TalkJumpEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.fragment.DuTieAllFragment;
import com.example.commonapp.fragment.HealthNewFragment;
import com.example.commonapp.fragment.MineFragment;
import com.example.commonapp.fragment.MyFragmentPager2Adapter;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.BasePojo;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.receiver.MyPushReceiver;
import com.example.commonapp.utils.AppUpateUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.CustomizeUtils;
import com.example.commonapp.utils.NotifyCheck;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushUtils;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.img_dutie)
    ImageView imgDutie;
    @BindView(R.id.tv_dutie)
    TextView tvDutie;
    @BindView(R.id.rel_dutie)
    RelativeLayout relDutie;
    @BindView(R.id.img_health)
    ImageView imgHealth;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.rel_health)
    RelativeLayout relHealth;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rel_shop)
    RelativeLayout relShop;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.rel_mine)
    RelativeLayout relMine;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;

    @BindView(R.id.view_permission_agree)
    View viewPermissionAgree;

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    /**
     * Page list given to the adapter: index 0 is DuTieAllFragment, 1 HealthNewFragment, 2
     * MineFragment, matching the positions set in onViewClicked; onTalkJumpEvent casts index 0, so
     * this order must hold.
     */
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Shared by both reminder popups, so while either one is showing, a new temperature or battery
     * reminder is dropped rather than stacked on top.
     */
    private PopupWindow popupWindow;

    @Override
    public void initDate() {

    }

    /**
     * 体温提醒弹窗
     */
    private void showTempDialog(HashMap<String, String> map) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup is built against the activity AppApplication returns from getTopActivity, not
        // against this activity.
        popupWindow = PopUtil.showTemp(AppApplication.getInstance().getTopActivity(), map);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // An id of 0 in AppCache under "soundid" means nothing to stop; any other id is
                // stopped on the shared SoundPool when the popup closes.
                if (AppCache.getInt("soundid") != 0) {
                    Constant.getSoundPool(mContext.getApplicationContext()).stop(AppCache.getInt("soundid"));
                }
            }
        });
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.TOP, 0, 0);
    }

    //设备电量提醒
    private void showBatteryPop(HashMap<String, String> map) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = PopUtil.showBatteryPop(AppApplication.getInstance().getTopActivity(), map);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (AppCache.getInt("soundid") != 0) {
                    Constant.getSoundPool(mContext.getApplicationContext()).stop(AppCache.getInt("soundid"));
                }
            }
        });
        // Unlike the temperature reminder, which is anchored at the top, the battery reminder is
        // centred.
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.CENTER, 0, 0);
    }

    @Subscribe
    public void onPushEvent(PushEvent event) {
        Constant.print("提醒");
        // Type "1" or "2" opens the temperature popup and "4" the battery popup; any other or
        // missing type, for example "3", does nothing.
        if ("1".equals(event.getPushEvent().get("type")) ||
                "2".equals(event.getPushEvent().get("type"))) {
            showTempDialog(event.getPushEvent());
        } else if ("4".equals(event.getPushEvent().get("type"))) {
            showBatteryPop(event.getPushEvent());
        }
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Case 101 is the message getMsgCount obtains; arg1 of 1 is taken as success, and the
        // count is posted as a MsgCountEvent (which onMsgCountEvent here receives to update the
        // badge) and cached under "msgcount".
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    BasePojo basePojo = (BasePojo) msg.obj;
                    BusProvider.getInstance().post(new MsgCountEvent(basePojo.response));
                    AppCache.save("msgcount", basePojo.response);
                }
                break;

            case 109:
                if (msg.arg1 == 1) {
                    ApkInfo apkInfo = (ApkInfo) msg.obj;
                    try {
                        // Only a strictly higher remote version code starts AppUpateUtil.update;
                        // if reading the installed version throws, the error is only printed and
                        // no update is offered.
                        if (apkInfo.appVersionNumber > Constant.getVersionCode(mContext)) {
                            AppUpateUtil.update(mContext, apkInfo);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }


    @Subscribe
    public void onMsgCountEvent(MsgCountEvent event) {
        // Logged out always hides the badge; logged in, any count other than exactly "0",
        // including null, shows it.
        if (!isLogin()) {
            tvMsgCount.setVisibility(View.GONE);
            return;
        }
        if ("0".equals(event.getCount())) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onLogInEvent(LogInEvent logInEvent) {
        reStartPush();
    }

    /**
     * Push is restarted, with a new MyPushReceiver, only when MobPush reports it stopped, so a
     * call while push is running adds no receiver; the alias is still reset to the cached userid
     * on every call while logged in.
     */
    private void reStartPush() {
        Constant.print("推送888");
        if (MobPush.isPushStopped()) {
            Constant.print("推送999");
            MobPush.restartPush();
            MobPush.addPushReceiver(new MyPushReceiver());
            Constant.print("推送000");
        }
        if (isLogin()) {
            Constant.print("推送666");
            MobPush.setAlias(AppCache.get("userid"));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First launch: the intro comes first, and its last page starts this screen again.
        if (AppCache.getBoolean(Macro.IS_FIRST_FLAG, true)) {
            jumpToActivity(GuideActivity.class);
            finish();
            // Returning here skips init and push setup, so nothing else in onCreate runs for this
            // finishing instance.
            return;
        }
        if (savedInstanceState != null) {
            // Restores the tab chosen before recreation; without saved state the field's initial
            // value of 1 selects the health tab.
            currentPosition = savedInstanceState.getInt("position");
            Constant.print("当前的页面" + currentPosition);
        }

        init();
        reStartPush();
        NotifyCheck.checkNotifySetting(this);
        Constant.getSoundPool(getApplicationContext());
        Constant.print("第一步周期onCreate" + getIntent().getStringExtra("type"));
        // Push routing runs only on a fresh start, because after recreation getIntent returns the
        // same intent and would open its target screen again.
        if (savedInstanceState == null) {
            dealPushResponse(getIntent());
        }
        // The update check runs only when checkPermisiion returns true for the storage group;
        // tapping viewPermissionAgree repeats the same check.
        if (Constant.checkPermisiion(viewPermissionAgree, new String[][]{Permission.Group.STORAGE})) {
            UrlRequest.getApkInfo(mContext, basehandler);//检测更新
        }
    }

    /**
     * Tab index in the range 0 to 2; init selects no tab for any other value.
     */
    private int currentPosition = 1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest push intent rather than the one that first
        // started the activity.
        setIntent(intent);
        Constant.print("第一步周期onNewIntent" + intent.getStringExtra("type"));
        dealPushResponse(intent);
    }

    /**
     * 处理推送点击后的跳转
     */
    private void dealPushResponse(Intent intent) {
        // Status 1 routes the intent as is, status 2 parses its payload with MobPushUtils, and a
        // missing status (-1) or any other value routes nothing.
        if (intent.getIntExtra("status", -1) == 1) {//在线推送
            notifyOpen(intent);
        } else if (intent.getIntExtra("status", -1) == 2) {//离线推送
            JSONArray array = MobPushUtils.parseMainPluginPushIntent(intent);
            Constant.print("离线" + array);
            // Every element with a non-null pushType copies pushType and type into the same intent
            // and routes it, so two such elements call notifyOpen twice, each overwriting the
            // extras.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (!jsonObject.isNull("pushType")) {
                            intent.putExtra("pushtype", jsonObject.getString("pushType"));
                            intent.putExtra("type", jsonObject.getString("type"));
                            notifyOpen(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 推送点击后的跳转
     */
    private void notifyOpen(Intent intent) {
        Constant.print("第一步notifyOpen" + intent.getStringExtra("pushtype"));
        // A missing pushtype becomes "99" and falls to default, which selects the health tab. The
        // incoming intent, with all its extras, is retargeted and started: for example pushtype
        // "13" opens MsgSystemActivity with type "6", and "0" opens it with type "4".
        switch (intent.getStringExtra("pushtype") == null ? "99" : intent.getStringExtra("pushtype")) {
            case "0":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;

            case "1":
                // The incoming String "2" becomes int 2 and anything else int 1, so here the type
                // extra leaves as an int, unlike the String values the other branches set.
                if ("2".equals(intent.getStringExtra("type"))) {
                    intent.setClass(AppApplication.getInstance().getTopActivity(), MsgTempActivity.class);
                    intent.putExtra("type", 2);
                } else {
                    intent.setClass(AppApplication.getInstance().getTopActivity(), MsgTempActivity.class);
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;

            case "8":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;

            case "3":
            case "4":
            case "5":
            case "9":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;

            case "12":
            case "13":
            case "14":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;

            case "10":
                // Uses the same click handler a user tap uses, so the icons, label colours and
                // page change together.
                relHealth.performClick();
                break;

            case "6":
            case "7":
            case "11":
                jumpToActivity(MsgZanActivity.class);
                break;

            default:
                relHealth.performClick();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Constant.print("碎片Mainactivity");
        // Each resume refreshes the badge count.
        if (mContext != null) {
            Constant.print("碎片Mainactivity2");
            getMsgCount();
        }
    }

    private void init() {
        // Clearing first keeps a second call from appending three more pages.
        mFragments.clear();

        mFragments.add(
                DuTieAllFragment.newInstance(null, null)
        );
        mFragments.add(
                HealthNewFragment.newInstance()
        );

        mFragments.add(
                MineFragment.newInstance(null, null)
        );
        MyFragmentPager2Adapter adapter = new MyFragmentPager2Adapter(this, mFragments);
        viewPager2.setAdapter(adapter);
        //禁止侧滑功能
        viewPager2.setUserInputEnabled(false);

        Constant.print("initDate当前的页面");
        // Selecting through performClick runs onViewClicked, so the page, icons, colours and
        // currentPosition stay in step; for position 0 it also fetches the message count.
        switch (currentPosition) {
            case 0:
                relDutie.performClick();
                break;
            case 1:
                relHealth.performClick();
                break;


            case 2:
                relMine.performClick();
                break;
        }

        CustomizeUtils.preLogin();
    }

    @Subscribe
    public void onTalkJumpEvent(TalkJumpEvent event) {
        // Repeats the dutie tab click without fetching the count, then puts 99 under "position" in
        // DuTieAllFragment's arguments and calls its changeTab(0).
        currentPosition = 0;
        change(imgDutie, tvDutie);
        imgDutie.setImageResource(R.drawable.icon_moudle_dutie_pre);
        ((DuTieAllFragment) mFragments.get(0)).getArguments().putInt("position", 99);
        viewPager2.setCurrentItem(0, false);
        ((DuTieAllFragment) mFragments.get(0)).changeTab(0);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.print("MainactivityonDestroy");
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its pages stay alive.
        moveTaskToBack(true);
    }

    @OnClick({R.id.rel_dutie, R.id.rel_health, R.id.rel_shop, R.id.rel_mine, R.id.view_permission_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_permission_agree:
                if (Constant.checkPermisiion(viewPermissionAgree, new String[][]{Permission.Group.STORAGE})) {
                    UrlRequest.getApkInfo(mContext, basehandler);
                }
                break;
            case R.id.rel_dutie:
                currentPosition = 0;
                change(imgDutie, tvDutie);
                imgDutie.setImageResource(R.drawable.icon_moudle_dutie_pre);
                viewPager2.setCurrentItem(0, false);
                getMsgCount();
                break;

            case R.id.rel_health:
                currentPosition = 1;
                change(imgHealth, tvHealth);
                imgHealth.setImageResource(R.drawable.icon_moudle_health_pre);
                viewPager2.setCurrentItem(1, false);

                break;


            case R.id.rel_mine:
                currentPosition = 2;
                change(imgMine, tvMine);
                imgMine.setImageResource(R.drawable.icon_moudle_mine_pre);
                viewPager2.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Resets all three tab icons to their normal drawables and all labels to bg_gray1, then
     * colours the given label font_color_blue2; each caller sets the pressed icon afterwards.
     */
    private void change(ImageView imageView, TextView textView) {
        imgDutie.setImageResource(R.drawable.icon_moudle_dutie_nm);
        imgHealth.setImageResource(R.drawable.icon_moudle_health_nm);

        imgMine.setImageResource(R.drawable.icon_moudle_mine_nm);

        tvDutie.setTextColor(ContextCompat.getColor(this, R.color.bg_gray1));
        tvHealth.setTextColor(ContextCompat.getColor(this, R.color.bg_gray1));

        tvMine.setTextColor(ContextCompat.getColor(this, R.color.bg_gray1));

        textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_blue2));
    }

    /**
     * Logged out hides the badge and sends nothing; with no network nothing is sent and the badge
     * is left as is.
     */
    private void getMsgCount() {
        if (!isLogin()) {
            tvMsgCount.setVisibility(View.GONE);
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            // Posts an empty map as JSON to "selectEngeleyeMessageNum" on the shared executor; the
            // BasePojo reply comes back to handlMessage as message 101.
            new AsyncTaskForPost("selectEngeleyeMessageNum", toJson(map), basehandler.obtainMessage(101),
                    BasePojo.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

}
