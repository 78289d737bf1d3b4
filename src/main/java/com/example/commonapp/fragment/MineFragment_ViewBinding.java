/*
 * Connects a MineFragment to the views of an already-inflated layout and later disconnects it. The
 * constructor looks up each view by its resource id under the given root and stores most of them
 * into fields of the fragment. It attaches a debouncing click listener to 26 of them, and each
 * listener forwards the click to the fragment's single onViewClicked method, passing the tapped
 * view. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind may be called once; afterwards the fragment's view fields are null and
 * none of these listeners stays attached.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

/**
 * Holds the fragment and its clickable views between binding and unbinding. As an Unbinder it lets
 * the fragment release all of them through one unbind call without knowing which views were wired.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first and then treats a null value as
   * a sign of a second call.
   */
  private MineFragment target;

  /**
   * Each of these 26 fields keeps the exact View whose click listener was set, including eight
   * views the fragment has no field for. unbind nulls the fragment's own fields before it clears
   * listeners, so it reaches the views through these fields.
   */
  private View btnLoginRef;
  private View tvCenterRef;
  private View tvHealthRecordRef;
  private View tvHealthCodeRef;
  private View tvHealthDeviceRef;
  private View llOrgRef;
  private View tvHealthWorkerRef;
  private View tvTalkHotRef;
  private View imgScanRef;
  private View imgSettingsRef;
  private View linTalkRef;
  private View linCommentRef;
  private View linDutieCreatRef;
  private View linDutieJoinRef;
  private View linDutieMineRef;
  private View linDutieRef;
  private View linSquareRef;
  private View tvFamilyRef;
  private View linInfoRef;
  private View imgOrgInfoRef;
  private View tvOrgMemberRef;
  private View tvChangeRef;
  private View tvTongxunluRef;
  private View tvFankuiRef;
  private View tvHelpRef;
  private View tvSetRef;

  /**
   * source must be the root of an inflated layout that contains every listed id. The lookups run
   * in order, so the first missing or wrongly typed view throws and leaves every later field
   * unassigned and every later listener unset. target is final because each anonymous listener
   * captures it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It carries the lookup result from findRequiredView to
    // castView, then to the matching Ref field and to setOnClickListener, before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. ButterKnife throws
    // IllegalStateException, quoting the field description, when the id is absent, so a layout
    // without tv_login_title fails here rather than at some later use of the field.
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    // Clickable views are looked up first as plain View. The description names both the field and
    // the method, so an error message points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    // castView checks the found view against Button and throws with the field description if the
    // layout holds another type under btn_login, for example a TextView.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Kept separately because unbind nulls target.btnLogin before it removes listeners, and this
    // reference is the one it removes the listener through.
    btnLoginRef = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being debounced. A quick double tap on the login button therefore reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the one shared handler learns which of the 26 views
        // was clicked. Every listener in this constructor calls this same method.
        target.onViewClicked(v);
      }
    });
    // rl_login_no and rl_login_yes, bound a few lines below, are both required, so the layout must
    // contain both containers no matter which one the fragment shows.
    target.rlLoginNo = Utils.findRequiredViewAsType(source, R.id.rl_login_no, "field 'rlLoginNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler go through the one-step typed lookup and get no Ref field,
    // because unbind only has to null them on the fragment.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.rlLoginYes = Utils.findRequiredViewAsType(source, R.id.rl_login_yes, "field 'rlLoginYes'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_health_record, "field 'tvHealthRecord' and method 'onViewClicked'");
    target.tvHealthRecord = Utils.castView(view, R.id.tv_health_record, "field 'tvHealthRecord'", TextView.class);
    tvHealthRecordRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_code, "field 'tvHealthCode' and method 'onViewClicked'");
    target.tvHealthCode = Utils.castView(view, R.id.tv_health_code, "field 'tvHealthCode'", TextView.class);
    tvHealthCodeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_device, "field 'tvHealthDevice' and method 'onViewClicked'");
    target.tvHealthDevice = Utils.castView(view, R.id.tv_health_device, "field 'tvHealthDevice'", TextView.class);
    tvHealthDeviceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of these TextView lookups gets a listener, but a missing id still throws. Removing one
    // of these views from the layout therefore also means removing its binding here and its line
    // in unbind.
    target.tvDutieJoin = Utils.findRequiredViewAsType(source, R.id.tv_dutie_join, "field 'tvDutieJoin'", TextView.class);
    target.tvDutieCreat = Utils.findRequiredViewAsType(source, R.id.tv_dutie_creat, "field 'tvDutieCreat'", TextView.class);
    target.tvDutieSign = Utils.findRequiredViewAsType(source, R.id.tv_dutie_sign, "field 'tvDutieSign'", TextView.class);
    target.tvShopPrepay = Utils.findRequiredViewAsType(source, R.id.tv_shop_prepay, "field 'tvShopPrepay'", TextView.class);
    target.tvShopPresign = Utils.findRequiredViewAsType(source, R.id.tv_shop_presign, "field 'tvShopPresign'", TextView.class);
    target.tvShopPretalk = Utils.findRequiredViewAsType(source, R.id.tv_shop_pretalk, "field 'tvShopPretalk'", TextView.class);
    target.tvShopKefu = Utils.findRequiredViewAsType(source, R.id.tv_shop_kefu, "field 'tvShopKefu'", TextView.class);
    // The click target here is a LinearLayout container rather than a single text or image view,
    // so the listener is set on the ll_org container itself.
    view = Utils.findRequiredView(source, R.id.ll_org, "field 'llOrg' and method 'onViewClicked'");
    target.llOrg = Utils.castView(view, R.id.ll_org, "field 'llOrg'", LinearLayout.class);
    llOrgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.imgPart = Utils.findRequiredViewAsType(source, R.id.img_part, "field 'imgPart'", ImageView.class);
    target.imgVerfy = Utils.findRequiredViewAsType(source, R.id.img_verfy, "field 'imgVerfy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_worker, "field 'tvHealthWorker' and method 'onViewClicked'");
    target.tvHealthWorker = Utils.castView(view, R.id.tv_health_worker, "field 'tvHealthWorker'", TextView.class);
    tvHealthWorkerRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvDutie = Utils.findRequiredViewAsType(source, R.id.tv_dutie, "field 'tvDutie'", TextView.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.tvDutieMine = Utils.findRequiredViewAsType(source, R.id.tv_dutie_mine, "field 'tvDutieMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_talk_hot, "field 'tvTalkHot' and method 'onViewClicked'");
    target.tvTalkHot = Utils.castView(view, R.id.tv_talk_hot, "field 'tvTalkHot'", TextView.class);
    tvTalkHotRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    // The CardView type comes from androidx.cardview. castView throws if card_org in the layout is
    // some other view class.
    target.cardOrg = Utils.findRequiredViewAsType(source, R.id.card_org, "field 'cardOrg'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    imgScanRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_settings, "field 'imgSettings' and method 'onViewClicked'");
    target.imgSettings = Utils.castView(view, R.id.img_settings, "field 'imgSettings'", ImageView.class);
    imgSettingsRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTalkCount = Utils.findRequiredViewAsType(source, R.id.tv_talk_count, "field 'tvTalkCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_talk, "field 'linTalk' and method 'onViewClicked'");
    target.linTalk = Utils.castView(view, R.id.lin_talk, "field 'linTalk'", LinearLayout.class);
    linTalkRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_comment, "field 'linComment' and method 'onViewClicked'");
    target.linComment = Utils.castView(view, R.id.lin_comment, "field 'linComment'", LinearLayout.class);
    linCommentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", TextView.class);
    target.tvDutieCreatCount = Utils.findRequiredViewAsType(source, R.id.tv_dutie_creat_count, "field 'tvDutieCreatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_dutie_creat, "field 'linDutieCreat' and method 'onViewClicked'");
    target.linDutieCreat = Utils.castView(view, R.id.lin_dutie_creat, "field 'linDutieCreat'", LinearLayout.class);
    linDutieCreatRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDutieJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_dutie_join_count, "field 'tvDutieJoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_dutie_join, "field 'linDutieJoin' and method 'onViewClicked'");
    target.linDutieJoin = Utils.castView(view, R.id.lin_dutie_join, "field 'linDutieJoin'", LinearLayout.class);
    linDutieJoinRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvCommendStatus = Utils.findRequiredViewAsType(source, R.id.tv_commend_status, "field 'tvCommendStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_dutie_mine, "field 'linDutieMine' and method 'onViewClicked'");
    target.linDutieMine = Utils.castView(view, R.id.lin_dutie_mine, "field 'linDutieMine'", LinearLayout.class);
    linDutieMineRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgDutie = Utils.findRequiredViewAsType(source, R.id.img_dutie, "field 'imgDutie'", ImageView.class);
    target.imgSquare = Utils.findRequiredViewAsType(source, R.id.img_square, "field 'imgSquare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_dutie, "field 'linDutie' and method 'onViewClicked'");
    target.linDutie = Utils.castView(view, R.id.lin_dutie, "field 'linDutie'", LinearLayout.class);
    linDutieRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_square, "field 'linSquare' and method 'onViewClicked'");
    target.linSquare = Utils.castView(view, R.id.lin_square, "field 'linSquare'", LinearLayout.class);
    linSquareRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvFamily is the last view that both fills a fragment field and gets a listener. After it,
    // statusBarView is bound without a listener, and the rest are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_family, "field 'tvFamily' and method 'onViewClicked'");
    target.tvFamily = Utils.castView(view, R.id.tv_family, "field 'tvFamily'", TextView.class);
    tvFamilyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as plain View with no type check, so any view class under status_bar_view is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // From here on the views are bound for clicks only. The description names just the method, no
    // fragment field receives them, and the Ref field is the only reference this object keeps.
    view = Utils.findRequiredView(source, R.id.lin_info, "method 'onViewClicked'");
    linInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_org_info, "method 'onViewClicked'");
    imgOrgInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org_member, "method 'onViewClicked'");
    tvOrgMemberRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongxunlu, "method 'onViewClicked'");
    tvTongxunluRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onViewClicked'");
    tvFankuiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    tvHelpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup. Once it returns without throwing, all 26 listeners are attached and the
    // fragment can receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    tvSetRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: first the fragment's view fields are cleared, then the listeners on
   * the clickable views are removed.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared right away while the method keeps working on
    // the fragment.
    MineFragment target = this.target;
    // A second call throws IllegalStateException instead of touching the views again. The Ref
    // fields below are therefore never dereferenced after they have been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor filled is set back to null, in the same order, so the
    // fragment no longer holds views of a discarded layout. Fragment code that reads these fields
    // after unbind gets null.
    target.tvLoginTitle = null;
    target.btnLogin = null;
    target.rlLoginNo = null;
    target.tvCenter = null;
    target.imgPhoto = null;
    target.imgInfo = null;
    target.rlLoginYes = null;
    target.tvHealthRecord = null;
    target.tvHealthCode = null;
    target.tvHealthDevice = null;
    target.tvDutieJoin = null;
    target.tvDutieCreat = null;
    target.tvDutieSign = null;
    target.tvShopPrepay = null;
    target.tvShopPresign = null;
    target.tvShopPretalk = null;
    target.tvShopKefu = null;
    target.llOrg = null;
    target.tvNick = null;
    target.imgPart = null;
    target.imgVerfy = null;
    target.tvHealthWorker = null;
    target.llShop = null;
    target.imgTopBg = null;
    target.tvOrg = null;
    target.tvDutie = null;
    target.tvSquare = null;
    target.tvDutieMine = null;
    target.tvTalkHot = null;
    target.tvTalk = null;
    target.tvCommend = null;
    target.cardOrg = null;
    target.imgScan = null;
    target.imgSettings = null;
    target.tvPhone = null;
    target.tvTalkCount = null;
    target.linTalk = null;
    target.tvCommentCount = null;
    target.linComment = null;
    target.tvContactCount = null;
    target.tvDutieCreatCount = null;
    target.linDutieCreat = null;
    target.tvDutieJoinCount = null;
    target.linDutieJoin = null;
    target.tvOrgName = null;
    target.tvCommendStatus = null;
    target.linDutieMine = null;
    target.imgDutie = null;
    target.imgSquare = null;
    target.linDutie = null;
    target.linSquare = null;
    target.tvFamily = null;
    target.statusBarView = null;

    // Each clickable view has its listener removed before its reference is dropped. Without this,
    // the view would keep the anonymous listener, and through it the fragment, reachable.
    btnLoginRef.setOnClickListener(null);
    btnLoginRef = null;
    tvCenterRef.setOnClickListener(null);
    tvCenterRef = null;
    tvHealthRecordRef.setOnClickListener(null);
    tvHealthRecordRef = null;
    tvHealthCodeRef.setOnClickListener(null);
    tvHealthCodeRef = null;
    tvHealthDeviceRef.setOnClickListener(null);
    tvHealthDeviceRef = null;
    llOrgRef.setOnClickListener(null);
    llOrgRef = null;
    tvHealthWorkerRef.setOnClickListener(null);
    tvHealthWorkerRef = null;
    tvTalkHotRef.setOnClickListener(null);
    tvTalkHotRef = null;
    imgScanRef.setOnClickListener(null);
    imgScanRef = null;
    imgSettingsRef.setOnClickListener(null);
    imgSettingsRef = null;
    linTalkRef.setOnClickListener(null);
    linTalkRef = null;
    linCommentRef.setOnClickListener(null);
    linCommentRef = null;
    linDutieCreatRef.setOnClickListener(null);
    linDutieCreatRef = null;
    linDutieJoinRef.setOnClickListener(null);
    linDutieJoinRef = null;
    linDutieMineRef.setOnClickListener(null);
    linDutieMineRef = null;
    linDutieRef.setOnClickListener(null);
    linDutieRef = null;
    linSquareRef.setOnClickListener(null);
    linSquareRef = null;
    tvFamilyRef.setOnClickListener(null);
    tvFamilyRef = null;
    // The eight click-only views are cleared the same way. They are reachable only through these
    // fields, so this is the only place their listeners are removed.
    linInfoRef.setOnClickListener(null);
    linInfoRef = null;
    imgOrgInfoRef.setOnClickListener(null);
    imgOrgInfoRef = null;
    tvOrgMemberRef.setOnClickListener(null);
    tvOrgMemberRef = null;
    tvChangeRef.setOnClickListener(null);
    tvChangeRef = null;
    tvTongxunluRef.setOnClickListener(null);
    tvTongxunluRef = null;
    tvFankuiRef.setOnClickListener(null);
    tvFankuiRef = null;
    tvHelpRef.setOnClickListener(null);
    tvHelpRef = null;
    tvSetRef.setOnClickListener(null);
    tvSetRef = null;
  }
}
