/*
 * Collects a family member's real name, ID card number, nickname, sex, health history and photo,
 * then submits them to the server. Name and ID can be filled in by a scan screen whose result
 * arrives in onActivityResult. The photo comes from PictureSelector and is kept as Base64 text in
 * path. checkStatus reruns on text changes, on sex taps and after a photo is picked, and it
 * enables done only when nickname, name, ID, sex and photo are all present. Done checks the ID and
 * its sex before addUser posts the JSON. On a successful 101 reply the form is hidden and done
 * becomes a back button.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ContactInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.IDCardUtil;
import com.example.commonapp.utils.InputFilterUtil;
import com.example.commonapp.utils.PhotoUtil;
import com.example.commonapp.widget.CleanableEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreatUserActivity extends BaseActivity {

    @BindView(R.id.et_name)
    CleanableEditText etName;
    @BindView(R.id.et_idcard)
    CleanableEditText etIdcard;
    @BindView(R.id.radio_boy)
    RadioButton radioBoy;
    @BindView(R.id.radio_girl)
    RadioButton radioGirl;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_nick_name)
    CleanableEditText etNickName;
    @BindView(R.id.et_symptoms)
    CleanableEditText etSymptoms;
    @BindView(R.id.et_chronic_illness)
    CleanableEditText etChronicIllness;
    @BindView(R.id.btn_done)
    Button btnDone;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    /**
     * Base64 text of the chosen photo, sent as the avatar; it stays null until a photo is picked,
     * which keeps done disabled.
     */
    private String path;

    /**
     * Stays empty until a radio button is tapped, and must later equal what IDCardUtil.getSex
     * returns for the entered ID number.
     */
    private String sex = "";
    /**
     * Holds the picker's latest result, and only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // On success the same screen turns into a confirmation view, and a visible
                    // tvOk is the flag onViewClicked checks to close instead of submitting again.
                    tvOk.setVisibility(View.VISIBLE);
                    btnDone.setText("返回");
                    contentLl.setVisibility(View.GONE);
                    BusProvider.getInstance().post(new ContactInfoEvent(1));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_creat_user;
    }

    @Override
    public void initDate() {
        setTitle(R.string.family_add_title);
        // initEvents is called from here, so the text watchers and input filters are set up as
        // part of initDate.
        initEvents();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        addTextchange(etName);
        addTextchange(etIdcard);
        addTextchange(etNickName);
        etName.setFilters(InputFilterUtil.inputFilter);
        InputFilterUtil.setInputSpace(etNickName, 10);
        etName.setNoClear();
        etNickName.setNoClear();
        etIdcard.setNoClear();
        etSymptoms.setNoClear();
        etChronicIllness.setNoClear();
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Symptoms and chronic illness are optional, and the other five values must be non-empty.
        // Example: with every field filled but no photo, path is null, TextUtils.isEmpty returns
        // true and the button stays disabled.
        if (!TextUtils.isEmpty(getTv(etNickName)) && !TextUtils.isEmpty(getTv(etName)) && !TextUtils.isEmpty(getTv(etIdcard)) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(path)) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }


    @OnClick({R.id.img_scan, R.id.radio_boy, R.id.radio_girl, R.id.btn_done, R.id.img_photo})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_scan:
                // Request code 1 is the value onActivityResult checks before copying the scanned
                // name and ID number into the fields.
                startActivityForResult(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 1), 1);
                break;
            case R.id.img_photo:
                // The camera opens only when Constant.checkPermisiion reports the storage and
                // camera groups as granted; otherwise this tap does nothing more here.
                if (Constant.checkPermisiion(imgPhoto, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    new PhotoUtil().gotoSingleCamera(mContext);
                }
                break;
            case R.id.radio_boy:
                sex = "男";
                // A radio tap is not a text change, so checkStatus is called directly to refresh
                // the button.
                checkStatus();
                break;
            case R.id.radio_girl:
                sex = "女";
                checkStatus();
                break;
            case R.id.btn_done:
                // After a successful submit the button serves as a return button, and a tap only
                // closes the screen.
                if (tvOk.getVisibility() == View.VISIBLE) {
                    finish();
                    return;
                }
                // The ID number is validated first and its sex compared with the radio choice
                // second, and addUser runs only if both checks pass. Example: a valid ID whose sex
                // differs from the chosen radio shows the sex-mismatch toast and sends nothing.
                if (!IDCardUtil.IDCardValidate(getTv(etIdcard))) {
                    Constant.showToast(getString(R.string.idcard_error));
                    return;
                } else if (!sex.equals(IDCardUtil.getSex(getTv(etIdcard)))) {
                    Constant.showToast(getString(R.string.idcard_sex_error));
                    return;
                } else {
                    addUser();
                    return;
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is applied only for an OK result with data present, so a cancelled scan
        // leaves the typed text unchanged.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            etName.setText(data.getStringExtra("name"));
            etIdcard.setText(data.getStringExtra("idcard"));
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            GlideUtil.loadImage(mContext, selectList.get(0).getRealPath(), imgPhoto);
            // The compressed file is encoded when the picker produced one, otherwise the original
            // file, while the preview always loads the original path.
            if (selectList.get(0).isCompressed()) {
                path = GlideUtil.imageToBase64(selectList.get(0).getCompressPath());
            } else {
                path = GlideUtil.imageToBase64(selectList.get(0).getRealPath());
            }
            checkStatus();
        }
    }

    private void addUser() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap<String, String> p = new HashMap<>();
            p.put("userNickName", getTv(etNickName));
            p.put("userIdentityCard", getTv(etIdcard));
            p.put("userRealName", getTv(etName));
            p.put("userExistingMedicalHistory", getTv(etSymptoms));
            p.put("userChronicDiseaseHistory", getTv(etChronicIllness));
            p.put("userAccountAvatar", path);
            AsyncTaskForPost task = new AsyncTaskForPost("addVirtualPerson", Constant.g.toJson(p),
                    basehandler.obtainMessage(101), null);
            task.setLogNo();
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

}
