/*
 * Runs real-name verification by face. On creation it requests an API access token and, at the
 * same time, launches OfflineFaceLivenessActivity to capture a face image. When an image path
 * comes back, policeVerify sends the image as Base64, with the name and ID number, to APIService.
 * A score of at least 80 leads authen to post the identity to the server. The server's reply
 * arrives in handlMessage as message 101, which records success in AppCache, posts a UserInfoEvent
 * and switches between the success and failure layouts. The waitAccesstoken flag ties the token
 * request to the verification call.
 */
package com.example.commonapp.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.AcountInfoActivity;
import com.example.commonapp.activity.PersonalInfoActivity;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.event.UserInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.face.exception.FaceException;
import com.example.commonapp.face.model.AccessToken;
import com.example.commonapp.face.model.ConsoleConfig;
import com.example.commonapp.face.model.DynamicParams;
import com.example.commonapp.face.model.LivenessVsIdcardResult;
import com.example.commonapp.face.utils.Base64RequestBody;
import com.example.commonapp.face.utils.ConsoleJsonConfig;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;

import java.io.File;
import java.util.HashMap;

public class FaceOnlineVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the liveness capture; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    /**
     * btnClose, btnDone, linVerfyNo, linVerfyYes and tvTip are filled by
     * FaceOnlineVerifyActivity_ViewBinding; the remaining views come from findViewById in
     * onCreate.
     */
    @BindView(R.id.btn_close)
    Button btnClose;

    private ImageView btnLeft;


    private Button retBtn;
    private ImageView avatarIv;
    private boolean policeVerifyFinish = false;
    /**
     * Stays true until the token callback receives a non-empty token; while it is true,
     * policeVerify does nothing and a retry first requests a new token.
     */
    private boolean waitAccesstoken = true;

    /**
     * Path of the best image returned by the liveness screen; delete() removes this file after a
     * passing score or an error.
     */
    private String filePath;
    private TextView scoreTV;

    private TextView resultTipTV;
    @BindView(R.id.btn_done)
    Button btnDone;

    private String idnumber;
    private String username;
    @BindView(R.id.lin_verfy_no)
    LinearLayout linVerfyNo;
    @BindView(R.id.lin_verfy_yes)
    LinearLayout linVerfyYes;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private FamilyBean familyBean;
    /**
     * Mode passed in by the caller, 0 by default; 2 adds familyBean and 3 adds the name and ID
     * number to the intent built on success.
     */
    private int type;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Message 101 is the reply to the server post made in authen; an arg1 of 1 counts as
        // success, and any other value counts as failure, with message.obj shown as the text.
        if (message.what == 101) {//实名认证
            if (message.arg1 == 1) {
                // The flag is stored before UserInfoEvent is posted, so it is already set when the
                // event goes out.
                AppCache.save("authentication", true);
                BusProvider.getInstance().post(new UserInfoEvent());

                retBtn.setVisibility(View.GONE);
                linVerfyYes.setVisibility(View.VISIBLE);
                linVerfyNo.setVisibility(View.GONE);
            } else {
                retBtn.setVisibility(View.VISIBLE);
                linVerfyYes.setVisibility(View.GONE);
                linVerfyNo.setVisibility(View.VISIBLE);
                displayTip(tvTip, message.obj.toString());
                Constant.showToast(message.obj.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.oauth_title);
        btnLeft = findViewById(R.id.btn_left_1);

        btnLeft.setOnClickListener(this);
        // username and idnumber feed the verification and server calls; data and type only shape
        // the success intent.
        Intent intent = getIntent();
        if (intent != null) {
            username = intent.getStringExtra("username");
            idnumber = intent.getStringExtra("idnumber");
            familyBean = (FamilyBean) intent.getSerializableExtra("data");
            type = intent.getIntExtra("type", 0);
            Constant.print(username + "结果" + idnumber);
        }

        resultTipTV = findViewById(R.id.result_tip_tv);
        scoreTV = (TextView) findViewById(R.id.score_tv);
        avatarIv = (ImageView) findViewById(R.id.avatar_iv);
        retBtn = findViewById(R.id.retry_btn);
        retBtn.setOnClickListener(this);
        // These listeners use @BindView fields, so binding must have happened before this point or
        // the fields would still be null.
        btnClose.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // The token request and the liveness screen start together; verification goes ahead only
        // if the token has arrived by the time the image comes back.
        initAccessToken();
        startActivityForResult(new Intent(this, OfflineFaceLivenessActivity.class), OFFLINE_FACE_LIVENESS_REQUEST);

    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_face_online_check;
    }

    @Override
    public void initDate() {

    }

    @Override
    public void onClick(View v) {
        if (v == retBtn) {
            // A retry requests a token again only if none was obtained, then relaunches the
            // liveness capture.
            if (waitAccesstoken) {
                initAccessToken();
            }
            startActivityForResult(new Intent(this, OfflineFaceLivenessActivity.class), OFFLINE_FACE_LIVENESS_REQUEST);
        } else if (v == btnLeft) {
            // CLEAR_TOP brings an existing AcountInfoActivity forward and closes the activities
            // above it; the back arrow and the close button behave the same way.
            Intent intent = new Intent(this, AcountInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//注意本行的FLAG设置
            startActivity(intent);
            finish();
        } else if (v == btnClose) {
            Intent intent = new Intent(this, AcountInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//注意本行的FLAG设置
            startActivity(intent);
            finish();
        } else if (v == btnDone) {
            // Done closes this screen without opening another.
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; after a successful verification the account screen is
        // then opened with CLEAR_TOP, otherwise finish is called.
        super.onBackPressed();

        if (linVerfyYes.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, AcountInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//注意本行的FLAG设置
            startActivity(intent);

        } else {
            finish();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or null data, closes this screen, and so does an empty image
        // path.
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
            filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                finish();
            } else {
                // The captured face is shown before the verification call, which runs only if the
                // token is ready.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                avatarIv.setImageBitmap(bitmap);

                // wait the access_token request
                policeVerify(filePath);
            }
        } else {
            finish();
        }
    }

    /**
     * Initialises APIService with the application context and requests a token using Config.apiKey
     * and Config.secretKey; a token clears waitAccesstoken, and any failure shows a tip and the
     * retry button.
     */
    private void initAccessToken() {

        displayTip(resultTipTV, "加载中");
        APIService.getInstance().init(getApplicationContext());
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Constant.print("token获取" + result.getAccessToken());
                if (result != null && !TextUtils.isEmpty(result.getAccessToken())) {
                    waitAccesstoken = false;
                } else {
                    if (result != null) {
                        displayTip(resultTipTV, "token获取失败");
                        retBtn.setVisibility(View.VISIBLE);
                    } else {
                        displayTip(resultTipTV, "token获取失败");
                        retBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(FaceException e) {
                displayTip(resultTipTV, "token获取失败");
                retBtn.setVisibility(View.VISIBLE);
            }
        }, Config.apiKey, Config.secretKey);

    }

    private void policeVerify(String filePath) {
        // Returns without a request if there is no path, if the token is still pending, or if the
        // file no longer exists.
        if (TextUtils.isEmpty(filePath) || waitAccesstoken) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        displayTip(resultTipTV, "公安身份核实中...");
        final DynamicParams params = new DynamicParams();

        String base64 = "";
        // The image is sent as a single Base64 string without line breaks; if reading fails, the
        // exception is only printed and the request still goes out with the initial value.
        try {
            byte[] image = Base64RequestBody.readFile(file);
            base64 = new String(Base64.encode(image, Base64.NO_WRAP));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.setImgType("BASE64");
        params.setBase64Img(base64);
        params.putParam("name", username);
        params.putParam("id_card_number", idnumber);
        // The image-quality and liveness levels come from the console JSON config, with the given
        // strings passed to its getters.
        ConsoleConfig consoleConfig = ConsoleJsonConfig.getInstance(this).getConfig();
        params.setQualityControl(consoleConfig.getOnlineImageQuality("NONE"));
        params.setLivenessControl(consoleConfig.getOnlineLivenessQuality("NORMAL"));
        APIService.getInstance().policeVerify(params, new OnResultListener<LivenessVsIdcardResult>() {
            @Override
            public void onResult(LivenessVsIdcardResult result) {

                // A score of 80 or more passes: 80 succeeds, while 79 fails and shows the retry
                // button and the failure layout.
                if (result != null && result.getScore() >= 80) {

                    delete();
                    displayTip(resultTipTV, "核身成功");
                    displayTip(scoreTV, "公安验证分数：" + result.getScore());
                    Intent intent = new Intent(FaceOnlineVerifyActivity.this, PersonalInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//注意本行的FLAG设置
                    if (type == 2) {
                        intent.putExtra("data", familyBean);
                    } else if (type == 3) {
                        intent.putExtra("username", username);
                        intent.putExtra("idnumber", idnumber);
                    }
                    intent.putExtra("type", type);
                    // authen sends the identity to the server; its reply drives the success layout
                    // through handlMessage.
                    authen();


                } else {
                    displayTip(resultTipTV, "身份核实失败请重试");
                    displayTip(tvTip, "身份核实失败请重试");
                    displayTip(scoreTV, "公安验证分数过低：" + result.getScore());
                    retBtn.setVisibility(View.VISIBLE);
                    linVerfyYes.setVisibility(View.GONE);
                    linVerfyNo.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(FaceException error) {
                // The image is deleted on any error and a generic tip is shown; a few specific
                // error codes replace that tip with a more specific one.
                delete();
                Constant.print("身份核实失败啦" + error.getErrorCode());
                displayTip(resultTipTV, "身份核实失败请重试");
                displayTip(tvTip, "身份核实失败请重试");

                if (error.getErrorCode() == 222351 || error.getErrorCode() == 216601) {
                    Constant.showToast("身份证号码与姓名不匹配");
                    displayTip(resultTipTV, "请核实您的真实姓名与身份照是否匹配");
                    displayTip(tvTip, "请核实您的真实姓名与身份照是否匹配");
                } else if (error.getErrorCode() == 223114) {
                    displayTip(resultTipTV, "人脸模糊,拍摄时请不要晃动手机");
                    displayTip(tvTip, "人脸模糊,拍摄时请不要晃动手机");
                } else if (error.getErrorCode() == 223125) {
                    displayTip(resultTipTV, "请勿遮挡下巴");
                    displayTip(tvTip, "请勿遮挡下巴");
                }
                // Every error ends with the retry button and the failure layout visible.
                retBtn.setVisibility(View.VISIBLE);
                linVerfyYes.setVisibility(View.GONE);
                linVerfyNo.setVisibility(View.VISIBLE);

            }

        });
    }

    /**
     * Posts the ID number and real name as JSON on the shared thread pool, with basehandler
     * message 101 as the callback target, so the result reaches handlMessage; with no network,
     * only a toast is shown and nothing is sent.
     */
    private void authen() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap hashMap = new HashMap();
            hashMap.put("userIdentityCard", idnumber);
            hashMap.put("userRealName", username);
            new AsyncTaskForPost("userRealNameAuthentication", toJson(hashMap), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Removes the captured image file if it still exists.
     */
    private void delete() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Text updates go through runOnUiThread, so the API callbacks can call this from any thread; a
     * null view is skipped.
     */
    private void displayTip(final TextView textView, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (textView != null) {
                    textView.setText(text);
                }
            }
        });
    }
}
