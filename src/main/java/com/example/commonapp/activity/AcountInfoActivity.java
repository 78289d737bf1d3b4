/*
 * Shows the account profile (avatar, nickname, phone and rows that depend on verification) and
 * lets the user change the avatar or open the nickname, ID card, QR code, personal info and
 * organisation screens. The avatar flow starts at the photo row and continues in onActivityResult,
 * where the picked image is Base64-encoded and posted by updatePhoto. It ends in handlMessage with
 * code 101, which caches the returned avatar and posts a UserInfoEvent. onUserInfoEvent and
 * initDate both refresh the views from AppCache, and isAuthen uses the authentication flag to
 * choose which rows are visible.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.UserInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.face.FaceOnlineVerifyActivity;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.BasePojo;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.PhotoUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.otto.Subscribe;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AcountInfoActivity extends BaseActivity {
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.lin_nick)
    LinearLayout linNick;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.lin_card)
    LinearLayout linCard;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.lin_org)
    LinearLayout linOrg;
    @BindView(R.id.lin_code)
    LinearLayout linCode;

    /**
     * Refilled on each picker result; only the first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.lin_info)
    LinearLayout linInfo;



    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // The dialog is dismissed for every message, before the code is checked, because
        // updatePhoto shows it before posting.
        mProgressLoadingDialog.dismiss();
        switch (message.what) {
            case 101: {
                if (message.arg1 == 1) {
                    BasePojo m = (BasePojo) message.obj;
                    // The server's response string becomes the cached avatar, which
                    // onUserInfoEvent then loads into imgPhoto.
                    AppCache.save("photo", m.response);
                    BusProvider.getInstance().post(new UserInfoEvent());
                    Constant.showToast("修改成功");
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            }
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_acount_info;
    }


    @Subscribe
    public void onUserInfoEvent(UserInfoEvent event) {
        // Re-reads the avatar and nickname from AppCache and reapplies visibility, so any
        // UserInfoEvent, including the one this screen posts after an avatar change, refreshes the
        // view.
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        tvNick.setText(AppCache.get("nickname"));
        isAuthen();
    }


    @Override
    public void initDate() {
        setTitle(R.string.acount_title);
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        tvNick.setText(AppCache.get("nickname"));
        tvPhone.setText(AppCache.get("phone"));
        isAuthen();
    }

    @OnClick({R.id.lin_nick, R.id.lin_phone, R.id.lin_card, R.id.lin_org, R.id.lin_photo, R.id.lin_info, R.id.lin_code})
    public void onViewClicked(View view) {
        // When ClickUtil.isFastClick reports a rapid repeat, the click is dropped before any row
        // is handled.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_card: {
                startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                break;
            }
            case R.id.lin_code: {
                startActivity(new Intent(AcountInfoActivity.this, MyQrCodeActivity.class).putExtra("type", 1).putExtra("qrcode", AppCache.get("qrcode")));
                break;
            }
            case R.id.lin_info: {
                jumpToActivity(PersonalInfoActivity.class);
                break;
            }
            case R.id.lin_nick: {
                // The current nickname text is passed along with type 7 so the editor starts from
                // it.
                startActivity(new Intent(mContext, InfoMotifyActivity.class).putExtra("type", 7).putExtra("name", getTv(tvNick)));
                break;
            }
            case R.id.lin_org: {
                jumpToActivity(MyFamilyAndOrgActivity.class);
                break;
            }
            case R.id.lin_photo: {
                // The camera opens only if checkPermisiion returns true for the storage and camera
                // groups; otherwise this click does nothing further.
                if (Constant.checkPermisiion(linPhoto, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    PhotoUtil photoUtil = new PhotoUtil();
                    photoUtil.gotoSingleCamera(mContext);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // verified accounts see their info and QR code; others are offered ID card verification
    private void isAuthen() {
        // linOrg is hidden in both branches, and viewLine shows only for verified accounts.
        if (AppCache.getBoolean("authentication", false)) {
            linInfo.setVisibility(View.VISIBLE);
            linCode.setVisibility(View.VISIBLE);
            linCard.setVisibility(View.GONE);
            linOrg.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            linInfo.setVisibility(View.GONE);
            linCard.setVisibility(View.VISIBLE);
            linOrg.setVisibility(View.GONE);
            linCode.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // A compressed copy is preferred; for an uncompressed pick the real path is encoded
            // instead, so the upload is the picked file itself.
            if (selectList.get(0).isCompressed()) {
                updatePhoto(GlideUtil.imageToBase64(selectList.get(0).getCompressPath()));
            } else {
                updatePhoto(GlideUtil.imageToBase64(selectList.get(0).getRealPath()));
            }
        }
        // A successful result for request 102 opens FaceOnlineVerifyActivity.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            startActivity(new Intent(mContext, FaceOnlineVerifyActivity.class));
        }
    }

    private void updatePhoto(String path) {
        // Without network the dialog is not shown and nothing is posted, so no 101 message
        // arrives.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("accountAvatar", path);
            // Passing BasePojo.class matches the cast in handlMessage's success branch, which
            // reads the response field.
            AsyncTaskForPost post = new AsyncTaskForPost("changeUserAccountAvatar", toJson(params), basehandler.obtainMessage(101), BasePojo.class);
            post.setLogNo();
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

}
