/*
 * Builds the "mine" tab, which shows the user's profile, activity counters and the organization
 * they are acting as, and routes taps to other screens. Taps go through onViewClicked, which
 * checks the fast-click filter, then login, then ID authentication (and, for scanning,
 * permissions) before it starts an activity. Network results come back through handlMessage: code
 * 101 fills the counters and code 102 loads the organization list into the shared list, name,
 * orgId, type and photo fields. Those fields drive chagePart and the organization-picker popup
 * built in showPop. Otto subscriptions react to login, logout, user-info and organization changes
 * by redrawing the views or fetching the list again.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.AcountInfoActivity;
import com.example.commonapp.activity.ContactActivity;
import com.example.commonapp.activity.DeviceListDetailActivity;
import com.example.commonapp.activity.DuTieActivity;
import com.example.commonapp.activity.HealthRecordUsersActivity;
import com.example.commonapp.activity.HelpCenterActivity;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.MyCommentActivity;
import com.example.commonapp.activity.MyFamilyAndOrgActivity;
import com.example.commonapp.activity.MyHealthCodeActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.OrgContactActivity;
import com.example.commonapp.activity.OrgInfoActivity;
import com.example.commonapp.activity.QRActivity;
import com.example.commonapp.activity.SettingActivity;
import com.example.commonapp.activity.SuggestActivity;
import com.example.commonapp.activity.TalkRecommondListActivity;
import com.example.commonapp.adapter.PopMineAdapter;
import com.example.commonapp.bean.MineBean;
import com.example.commonapp.bean.OrgBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.OrgInfoEvent;
import com.example.commonapp.event.TalkJumpEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.UserInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The views are injected by ButterKnife from fragment_mine, so they can be used only after the
 * base class has bound the layout. The state fields further down (name, orgId, type, photo, list)
 * are shared between the click handlers, the popup and handlMessage.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_login_no)
    RelativeLayout rlLoginNo;
    @BindView(R.id.rl_login_yes)
    RelativeLayout rlLoginYes;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.img_part)
    ImageView imgPart;
    @BindView(R.id.ll_org)
    LinearLayout llOrg;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.tv_dutie)
    TextView tvDutie;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.img_dutie)
    ImageView imgDutie;
    @BindView(R.id.img_square)
    ImageView imgSquare;
    @BindView(R.id.lin_dutie_mine)
    LinearLayout linDutieMine;
    @BindView(R.id.tv_dutie_mine)
    TextView tvDutieMine;
    @BindView(R.id.lin_square)
    LinearLayout linSquare;
    @BindView(R.id.tv_talk_hot)
    TextView tvTalkHot;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.lin_dutie_creat)
    LinearLayout linDutieCreat;
    @BindView(R.id.tv_dutie_creat)
    TextView tvDutieCreat;
    @BindView(R.id.lin_dutie_join)
    LinearLayout linDutieJoin;
    @BindView(R.id.tv_dutie_sign)
    TextView tvDutieSign;
    @BindView(R.id.tv_dutie_creat_count)
    TextView tvDutieCreatCount;
    @BindView(R.id.tv_dutie_join_count)
    TextView tvDutieJoinCount;
    @BindView(R.id.tv_health_record)
    TextView tvHealthRecord;
    @BindView(R.id.tv_health_device)
    TextView tvHealthDevice;
    @BindView(R.id.tv_health_worker)
    TextView tvHealthWorker;
    @BindView(R.id.tv_health_code)
    TextView tvHealthCode;
    @BindView(R.id.lin_talk)
    LinearLayout linTalk;
    @BindView(R.id.tv_talk_count)
    TextView tvTalkCount;
    @BindView(R.id.lin_comment)
    LinearLayout linComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.card_org)
    CardView cardOrg;
    @BindView(R.id.img_verfy)
    ImageView imgVerfy;
    @BindView(R.id.lin_dutie)
    LinearLayout linDutie;
    @BindView(R.id.tv_dutie_join)
    TextView tvDutieJoin;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_contact_count)
    TextView tvContactCount;
    @BindView(R.id.tv_commend_status)
    TextView tvCommendStatus;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.tv_shop_pretalk)
    TextView tvShopPretalk;
    @BindView(R.id.tv_shop_presign)
    TextView tvShopPresign;
    @BindView(R.id.tv_shop_kefu)
    TextView tvShopKefu;
    @BindView(R.id.tv_shop_prepay)
    TextView tvShopPrepay;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.img_settings)
    ImageView imgSettings;

    /**
     * One handler serves all the listed ids. Each case applies its guards in the same order: login
     * first, then the "authentication" flag in AppCache, then any permission. A failed guard
     * returns before anything is launched.
     */
    @OnClick({R.id.tv_fankui, R.id.tv_help,R.id.tv_org_member,R.id.tv_set,R.id.tv_tongxunlu, R.id.img_org_info, R.id.tv_health_worker, R.id.tv_health_device, R.id.tv_health_record, R.id.tv_family, R.id.tv_health_code, R.id.tv_dutie_creat, R.id.tv_dutie_join, R.id.lin_dutie_creat, R.id.lin_dutie_join, R.id.img_scan, R.id.lin_comment, R.id.lin_talk, R.id.tv_talk_hot, R.id.tv_change, R.id.btn_login, R.id.lin_dutie, R.id.lin_square, R.id.lin_info, R.id.lin_dutie_mine, R.id.img_settings})
    public void onViewClicked(View view) {
        // When ClickUtil.isFastClick() reports true, the tap is dropped, so a double tap cannot
        // start two activities.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fankui:
                jumpToActivity(SuggestActivity.class);
                break;
            case R.id.tv_help:
                jumpToActivity(HelpCenterActivity.class);
                break;
            case R.id.tv_tongxunlu:
                // When isLogin() is false, the user is sent to login and the target screen is not
                // opened.
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                jumpToActivity(ContactActivity.class);
                break;
            case R.id.tv_org_member:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                // orgId is set when the organization list loads or by a popup pick; until then this
                // extra is null.
                startActivity(new Intent(mContext, OrgContactActivity.class).putExtra("id",orgId));
                break;
            case R.id.tv_set:
                jumpToActivity(SettingActivity.class);
                break;
            case R.id.img_settings:
                jumpToActivity(SettingActivity.class);
                break;
            case R.id.img_org_info:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                startActivity(new Intent(mContext, OrgInfoActivity.class).putExtra("id",orgId));
                break;
            case R.id.btn_login:
                jumpToActivity(LoginOtherActivity.class);
                break;
            case R.id.lin_comment:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                jumpToActivity(MyCommentActivity.class);
                break;
            case R.id.lin_dutie:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                // Switches the lower panel to the first tab (type 0). Only the visibility of the
                // views changes; nothing is loaded.
                change(0);
                break;
            case R.id.lin_square:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                change(1);
                break;
            case R.id.lin_info:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                jumpToActivity(AcountInfoActivity.class);
                break;
            case R.id.lin_talk:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                startActivity(new Intent(mContext, TalkRecommondListActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_talk_hot:
                // Logged-out taps on the hot-topics entry post a TalkJumpEvent on the bus instead
                // of going to login, so whoever subscribes to that event handles it.
                if (!isLogin()) {

                    BusProvider.getInstance().post(new TalkJumpEvent());
                    return;
                }
                startActivity(new Intent(mContext, TalkRecommondListActivity.class).putExtra("type", 2));
                break;
            case R.id.lin_dutie_mine:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                startActivity(new Intent(mContext, DuTieActivity.class).putExtra("type", 2));
                break;
            case R.id.lin_dutie_join:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                // Users without the cached "authentication" flag go to OauthIdcardActivity with
                // type 2 instead of the target. The same gate is repeated in each health, family
                // and scan case below.
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                startActivity(new Intent(mContext, DuTieActivity.class).putExtra("type", 0));
                break;
            case R.id.lin_dutie_creat:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                startActivity(new Intent(mContext, DuTieActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_health_code:

                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                jumpToActivity(MyHealthCodeActivity.class);
                break;
            case R.id.tv_health_worker:
                // This case has no login check; it only shows the R.string.noopen toast.
                Constant.showToast(R.string.noopen);
                break;
            case R.id.tv_health_device:

                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                jumpToActivity(DeviceListDetailActivity.class);
                break;
            case R.id.tv_health_record:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                jumpToActivity(HealthRecordUsersActivity.class);
                break;
            case R.id.img_scan:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                // If Constant.checkPermisiion returns false (storage and camera groups), nothing
                // is started, and the user must tap again once permission is granted.
                if (!Constant.checkPermisiion(imgScan, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    return;
                }
                startActivity(new Intent(mContext, QRActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_family:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                if (!AppCache.getBoolean("authentication", false)) {
                    startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                    return;
                }
                // bean.moduleName comes from the latest code-101 result. Before that result
                // arrives, bean is a freshly built MineBean, so the extra holds that object's
                // default.
                startActivity(new Intent(mContext, MyFamilyAndOrgActivity.class).putExtra("name", bean.moduleName));
                break;
            case R.id.tv_change:
                if (!isLogin()) {
                    jumptoLogin();
                    return;
                }
                // The flag must be set before getOrg() so that the code-102 branch of handlMessage
                // opens the popup once the list arrives. If the network check in getOrg fails, no
                // request is made and the flag stays set.
                showPopFlag = true;
                getOrg();
                break;
        }
    }

    /**
     * name and orgId describe the selected organization. They are written by the code-102 handler
     * and by popup item clicks, and read by chagePart, showPop and the organization-related
     * clicks.
     */
    private String name;
    private String orgId;
    /**
     * Shows the views for one tab: type 0 shows the creation and participation rows, type 1 shows
     * the topic and comment rows. The login state picks between the logged-in rows and the single
     * logged-out entry. For example, type 1 with a logged-in user shows linTalk and linComment and
     * hides tvTalkHot; logged out, only tvTalkHot is visible. Any other type skips both branches
     * and only restyles tvDutie.
     */
    private void change(int type) {
        boolean b = isLogin();
        if (type == 0) {
            linDutieMine.setVisibility(b ? View.GONE : View.VISIBLE);
            tvTalkHot.setVisibility(View.GONE);
            linDutieCreat.setVisibility(b ? View.VISIBLE : View.GONE);

            linDutieJoin.setVisibility(b ? View.VISIBLE : View.GONE);
            linTalk.setVisibility(View.GONE);
            linComment.setVisibility(View.GONE);
            imgDutie.setVisibility(View.VISIBLE);
            imgSquare.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            linDutieMine.setVisibility(View.GONE);
            tvTalkHot.setVisibility(b ? View.GONE : View.VISIBLE);
            linDutieCreat.setVisibility(View.GONE);
            linDutieJoin.setVisibility(View.GONE);
            linTalk.setVisibility(b ? View.VISIBLE : View.GONE);
            linComment.setVisibility(b ? View.VISIBLE : View.GONE);
            imgDutie.setVisibility(View.INVISIBLE);
            imgSquare.setVisibility(View.VISIBLE);
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from dp2px(16) is applied as
        // is. tvDutie turns black for type 0 and gray3 otherwise; tvSquare is not restyled here.
        tvDutie.setTextSize(0, Constant.dp2px(16));
        tvDutie.setTextColor(ContextCompat.getColor(mContext, type == 0 ? R.color.font_color_black : R.color.font_color_gray3));
    }

    /**
     * showPopFlag is true only between a tv_change tap and the next onResume. It tells the list
     * handler whether to open the picker.
     */
    private boolean showPopFlag;
    PopMineAdapter adapter;
    private PopupWindow popupWindow;
    private View view;
    /**
     * This same list instance is handed to the adapter and is refilled in place by the code-102
     * handler, so item-click positions index straight into it.
     */
    private List<OrgBean> list = new ArrayList<>();

    /**
     * The popup, its view and its adapter are built only the first time. Later calls reuse them
     * and just refresh the data, the header and the dim state.
     */
    private void showPop() {
        if (popupWindow == null) {
            view = View.inflate(mContext, R.layout.pop_mine_layout, null);
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dismissing restores the window brightness that lightoff() reduces at the end of
            // showPop, so the two calls stay paired.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A non-null background together with the focusable and outside-touchable flags lets a
            // tap outside the window or the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_anim);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter = new PopMineAdapter(R.layout.item_pop_mine));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clears every mark and then marks the tapped row, so exactly one entry is
                    // selected after a click.
                    for (OrgBean orgBean : list) {
                        orgBean.isSelect = false;
                    }
                    list.get(position).isSelect = true;
                    name = list.get(position).companyName;
                    orgId = list.get(position).comId;
                    popupWindow.dismiss();
                    // An entry type of 0 shows the personal layout; any other value shows the
                    // organization layout.
                    chagePart(list.get(position).type == 0 ? 0 : 1);
                    adapter.notifyDataSetChanged();
                    // The selected entry is saved as JSON under "minechoice". The code-102 handler
                    // reads it back to restore this choice the next time the list loads.
                    AppCache.save("minechoice", toJson(list.get(position)));
                }
            });
        }

        // The header shows name and photo. photo is assigned only in the code-102 handler, so a
        // row click updates name but not the header avatar.
        adapter.setNewData(list);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        GlideUtil.loadImage(mContext, photo, view.findViewById(R.id.img_photo));
        // Anchored to tvCenter's window with bottom and center gravity, so the sheet slides in at
        // the bottom of the screen.
        popupWindow.showAtLocation(tvCenter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        lightoff();
    }

    /**
     * bean holds the latest counters from code 101. type and photo mirror the selected
     * organization from code 102 and start as 0 (personal) and null.
     */
    private MineBean bean = new MineBean();
    private int type = 0;
    private String photo;

    /**
     * Only 0 selects the personal layout; any other value shows the organization card titled with
     * name. The organization branch also hides imgVerfy, which showCache and onUserInfoEvent
     * otherwise set from the authentication flag.
     */
    private void chagePart(int type) {//0个人 1组织机构
        if (type == 0) {
            tvCenter.setText(R.string.settings_center);
            imgPart.setImageResource(R.drawable.icon_mine_person3);
            llOrg.setVisibility(View.VISIBLE);
            tvOrg.setText(R.string.mine_contact);
            cardOrg.setVisibility(View.GONE);
            // A literal label is set here instead of a string resource, unlike the other texts in
            // this method.
            tvOrgName.setText("个人身份");
        } else {
            tvCenter.setText(name);
            imgPart.setImageResource(R.drawable.icon_mine_org3);
            imgVerfy.setVisibility(View.INVISIBLE);
            llOrg.setVisibility(View.VISIBLE);
            cardOrg.setVisibility(View.VISIBLE);

            tvOrgName.setText(name);
        }
    }

    /**
     * Handles the two request codes posted through basehandler. 101 carries counters and 102
     * carries the organization list. In both, arg1 == 1 marks a usable result.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        Object obj = msg.obj;
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    bean = (MineBean) obj;
                    tvDutieCreatCount.setText(bean.numberOfCreations);
                    tvDutieJoinCount.setText(bean.numberOfParticipation);
                    tvTalkCount.setText(bean.topicNum);
                    tvCommentCount.setText(bean.activityNum);
                    tvCommendStatus.setVisibility(bean.izNewComment ? View.VISIBLE : View.INVISIBLE);
                    tvContactCount.setText(bean.numberOfFriendsInAddressBook);
                    tvFamily.setText(bean.moduleName);
                    // A switch is stored as true only when the server value equals "Y" exactly;
                    // null or any other value stores false.
                    AppCache.save("notifydeviceswitch", "Y".equals(bean.equipmentPush));
                    AppCache.save("notifyhealthswitch", "Y".equals(bean.healthInformationPush));
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // Refills the list shared with the adapter instead of replacing it, so an
                    // already built popup sees the new entries when showPop calls setNewData.
                    list.clear();
                    list.addAll((List<OrgBean>) obj);

                    // A cached choice, if present, overrides the default of the first entry. It is
                    // matched by companyName, not comId, so if several entries share that name the
                    // last one stays selected. orgId always follows the selected entry.
                    OrgBean choice = Constant.g.fromJson(AppCache.get("minechoice"), OrgBean.class);
                    // With an empty list, nothing is selected, no popup opens even when requested,
                    // and chagePart runs with the type left from an earlier load.
                    if (list.size() > 0) {
                        list.get(0).isSelect = true;
                        type = list.get(0).type;
                        name = list.get(0).companyName;
                        photo = list.get(0).avatar;
                        orgId = list.get(0).comId;
                        // For example, if the entries are "A" (type 0) and "B" (type 1) and the
                        // saved choice is "B", then "A" is unmarked, "B" is marked, and type
                        // becomes 1. The values are copied from the saved choice, not from the
                        // list entry.
                        if (choice != null) {
                            for (OrgBean radioButton : list) {
                                if (radioButton.companyName.equals(choice.companyName)) {
                                    list.get(0).isSelect = false;
                                    radioButton.isSelect = true;
                                    type = choice.type;
                                    name = choice.companyName;
                                    photo = choice.avatar;
                                    orgId = choice.comId;
                                }
                            }
                        }
                        if (showPopFlag) {
                            showPop();
                        }
                    }
                    // Runs after every successful load, so the header always matches the restored
                    // or default selection.
                    chagePart(type);

                } else {
                    // On failure, the text of msg.obj is shown as the toast message.
                    Constant.showToast(msg.obj.toString());
                }
                break;

        }
    }

    /**
     * Requests the topic and activity counters with an empty JSON body. The result arrives as
     * message 101 in handlMessage. Without network, only a toast is shown and nothing is
     * requested.
     */
    private void getDate() {
        if (!IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Constant.showToast(R.string.no_netwowk);
            return;
        }
        HashMap params = new HashMap();
        new AsyncTaskForPost("getTopicsAndMyActivityNumber", toJson(params), basehandler.obtainMessage(101), MineBean.class).executeOnExecutor(Constant.threadPoolExecutor);
    }

    /**
     * Requests the organization list, which arrives as message 102. It uses the same network guard
     * as getDate, so offline taps on tv_change show a toast only.
     */
    private void getOrg() {
        if (!IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Constant.showToast(R.string.no_netwowk);
            return;
        }
        HashMap params = new HashMap();
        // The anonymous TypeToken subclass keeps the List<OrgBean> generic type at runtime, so the
        // response can be parsed into a typed list.
        new AsyncTaskForPost("selectOrganization", toJson(params), basehandler.obtainMessage(102), new TypeToken<List<OrgBean>>() {
        }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
    }

    /**
     * Reloads the list. showPopFlag is left as is, so the picker reopens only if a tv_change tap
     * set the flag and onResume has not run since.
     */
    @Subscribe
    public void onOrgInfoEvent(OrgInfoEvent event) {
        getOrg();
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    /**
     * Switches to the logged-in layout from cached user data and shows the type-1 tab. chagePart
     * uses whatever type the last list load left behind, because no new list is requested here.
     */
    @Subscribe
    public void onLogInEvent(LogInEvent event) {
        rlLoginYes.setVisibility(View.VISIBLE);
        llOrg.setVisibility(View.VISIBLE);
        rlLoginNo.setVisibility(View.GONE);
        showCache();

        change(1);
        chagePart(type);
    }


    /**
     * Shows the logged-out layout and hides the organization card. The cached name, orgId and type
     * fields are left untouched.
     */
    @Subscribe
    public void onLogOutEvent(LogOutEvent event) {
        rlLoginYes.setVisibility(View.GONE);
        rlLoginNo.setVisibility(View.VISIBLE);
        llOrg.setVisibility(View.VISIBLE);
        change(1);
        cardOrg.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constant.print("哈哈哈onResume");
        showPopFlag = false;
        getDate();
    }


    /**
     * Builds the fragment with an empty Bundle as its arguments.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment commentFragment = new MineFragment();
        Bundle args = new Bundle();

        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    public void onDestroy() {
        Constant.print("哈哈哈onDestroy");
        super.onDestroy();
    }

    /**
     * Refreshes the avatar, nickname and verification badge from AppCache. The phone number is set
     * only in showCache.
     */
    @Subscribe
    public void onUserInfoEvent(UserInfoEvent event) {
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        tvNick.setText(AppCache.get("nickname"));
        // The badge is visible only while the cached "authentication" flag is false.
        imgVerfy.setVisibility(AppCache.getBoolean("authentication", false) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Fills the profile header only from AppCache values, with no network call.
     */
    private void showCache() {
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        tvNick.setText(AppCache.get("nickname"));
        tvPhone.setText(AppCache.get("phone"));
        imgVerfy.setVisibility(AppCache.getBoolean("authentication", false) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void initDate() {
        ImmersionBar.with(this).statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
        Constant.print("哈哈哈onCreat");
        if (isLogin()) {
            showCache();
            getOrg();
        } else {
            rlLoginYes.setVisibility(View.GONE);
            rlLoginNo.setVisibility(View.VISIBLE);
            llOrg.setVisibility(View.VISIBLE);
        }
        change(1);

    }
}
