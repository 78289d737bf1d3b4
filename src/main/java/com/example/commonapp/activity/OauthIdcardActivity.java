/*
 * Lets the user photograph the front of an ID card and reads the name and number from it with the
 * OCR SDK. It then either hands them back to the caller or checks them with the server before face
 * verification. The intent extra "type" read in initDate picks the path. With 1, the next button
 * returns the result through setResult. With 2, it posts "whetherTheIDCardIsUsed", and a success
 * reply arriving in handlMessage as message 101 opens FaceOnlineVerifyActivity. Capture goes
 * through CameraActivity with request code 106, and onActivityResult passes the saved file to
 * recIDCard, whose callback fills username, idnumber and idCardResult.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.commonapp.AppApplication;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.face.FaceOnlineVerifyActivity;
import com.example.commonapp.face.utils.FileUtil;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */

public class OauthIdcardActivity extends BaseActivity {
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    private int type;//1返回识别结果 2继续人脸认证
    /**
     * Set only by a recognition that produced both a name and a number; the type-1 branch of the
     * next button reads both values from it.
     */
    private IDCardResult idCardResult;
    /**
     * username and idnumber start empty and are overwritten only by a full recognition, so
     * cardIsuse and gotoFace always use the last card that gave both fields.
     */
    private String username="";
    private String idnumber="";

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Message 101 is the reply to the in-use check from cardIsuse: arg1 of 1 lets the flow go
        // on, any other value shows obj as a toast.
        if (msg.what == 101){
            if (msg.arg1 == 1) {
                // Face verification goes ahead only when checkPermisiion returns true for both the
                // storage and camera groups; otherwise the flow stops here.
                if (Constant.checkPermisiion(btnNext, Permission.Group.STORAGE, Permission.Group.CAMERA)){
                    gotoFace();
                }
            } else {
                Constant.showToast(msg.obj.toString());
            }
        }
    }


    @Override
    public void initDate() {
        setTitle(R.string.oauth_title);
        // Defaults to -1 when the extra is absent; then neither branch below runs and the layout's
        // own visibility and button text stay.
        type = getIntent().getIntExtra("type",-1);
        if (type == 1){
            linBottom.setVisibility(View.GONE);
            btnNext.setText(R.string.confirm1);
        }else if (type == 2){
            linBottom.setVisibility(View.VISIBLE);
            btnNext.setText(R.string.next);
        }
    }

    @OnClick({R.id.img_photo, R.id.btn_next,R.id.tv_input
    })
    public void onViewClicked(View view) {
        // Repeated taps inside ClickUtil's interval are dropped, so the camera or the server check
        // is not started twice.
        if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.btn_next://按钮操作
                   if (type == 1)
                   {
                       // Name and number go back as extras "name" and "idcard", taken from the
                       // idCardResult that recIDCard stores when it enables this button.
                       setResult(RESULT_OK,new Intent().putExtra("name",idCardResult.getName().getWords()).putExtra("idcard",idCardResult.getIdNumber().getWords()));
                       finish();
                   }else if (type == 2){
                       // Type 2 asks the server first; the answer continues in handlMessage, not
                       // here.
                       cardIsuse();
                   }
                    break;
                case R.id.img_photo://相机
                    if (Constant.checkPermisiion(imgPhoto, Permission.Group.STORAGE, Permission.Group.CAMERA)){
                        gotoCamera();
                    }
                    break;
                case R.id.tv_input://手动输入
                    // Manual entry is a separate screen started without a result request, so
                    // nothing recognized here is passed to it.
                    jumpToActivity(OauthIdcardInputActivity.class);
                    break;
            }
    }

    //验证身份证是否被使用
    private void cardIsuse() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("userIdentityCard", idnumber);
            map.put("userRealName", username);
            // The message obtained with what 101 is given to the task, which is how handlMessage
            // receives the answer; the request runs on the shared Constant.threadPoolExecutor.
            new AsyncTaskForPost("whetherTheIDCardIsUsed", toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        }else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
    //去相机识别
    private void gotoCamera() {
        AccessToken accessToken = OCR.getInstance(this).getAccessToken();
        // Recognition needs an OCR access token. If none is loaded yet, initOCRSDK is asked to
        // fetch one and the user is told to retry, so the camera opens only once a token exists.
        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())){
            AppApplication.getInstance().initOCRSDK();
            Toast.makeText(this, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(OauthIdcardActivity.this, CameraActivity.class);
        // The camera writes the photo to the file from FileUtil.getSaveFile, which
        // onActivityResult later asks for again.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        intent.putExtra("nativeToken", OCR.getInstance(this).getLicense());
        intent.putExtra("nativeEnable", true);
        // Request code 106 is the value onActivityResult matches.
        startActivityForResult(intent, 106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 识别成功回调，相机识别 IDCARD_BACK为身份证反面拍照
        if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The path comes from the same FileUtil.getSaveFile call that chose the camera's
            // output, not from data.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            // Only the front and back content types reach recognition; an empty or other type is
            // ignored.
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                }
            }
        }
    }

    /**
     * Sends the image to the OCR service with direction detection on. A result counts only if both
     * the ID number and the name words are non-empty; only then are the stored fields, the preview
     * and the button updated.
     */
    public void recIDCard(String idCardSide, String filePath) {
        // 设置请求参数
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        // 调用身份证识别服务
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Constant.print(result.getDirection()+"状态"+result.getImageStatus());
                    Word words = result.getIdNumber();
                    Word words1 = result.getName();
                    // Either Word can be null when the SDK found no such field, so both are
                    // checked before their text is used.
                    String scannedId = words != null ? words.getWords() : null;
                    String scannedName = words1 != null ? words1.getWords() : null;
                    if (TextUtils.isEmpty(scannedId) || TextUtils.isEmpty(scannedName)){
                        // getTip turns the image status into a hint, e.g. "blurred" gives the blur
                        // message; the button state and earlier values are left as they were.
                        Constant.showToast(getTip(result.getImageStatus()));
                        return;
                    }
                    idnumber = scannedId;
                    username = scannedName;

                    // Caching is skipped because every capture reuses the same file path, and a
                    // cached copy under that key would show the previous photo.
                    Glide.with(mContext).load(filePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgPhoto);
                    btnNext.setEnabled(true);
                    idCardResult = result;
                } else {
                    // An empty status matches no case in getTip, so the user sees the generic
                    // retry message.
                    Constant.showToast(getTip(""));
                    btnNext.setEnabled(false);
                }
            }
            @Override
            public void onError(OCRError error) {
                // Any SDK error disables the next button, so no submit can follow a failed
                // attempt.
                Constant.showToast(getTip(""));
                btnNext.setEnabled(false);
            }
        });
    }

    /**
     * Opens face verification with the recognized name and number, an empty FamilyBean as "data",
     * and type 2.
     */
    private void gotoFace(){
        FamilyBean data = new FamilyBean();
        Intent intent = new Intent(mContext, FaceOnlineVerifyActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("idnumber", idnumber);
        intent.putExtra("data",data);
        intent.putExtra("type",2);
        startActivity(intent);
    }

    /**
     * Returns the generic retry message for null, empty, "unknown" or any status not listed; only
     * "normal" yields an empty string.
     */
    private String getTip(String imageStatus){
        String tip = "识别失败请重新上传";
        if ("normal".equals(imageStatus)){
            tip = "";
        }else if ("reversed_side".equals(imageStatus)){
            tip = "请上传身份证正面";
        }else if ("non_idcard".equals(imageStatus)
                || "other_type_card".equals(imageStatus)){
            tip = "请上传身份证照片";
        }else if ("blurred".equals(imageStatus)){
            tip = "身份证模糊请重新上传";
        }else if ("over_exposure".equals(imageStatus)
                || "over_dark".equals(imageStatus)){
            tip = "请保持环境亮度适中";
        }else if ("unknown".equals(imageStatus)){
        }
        return tip;
    }
    @Override
    public int getLayoutID() {
        return R.layout.activity_oaunth_idcard;
    }
}
