/*
 * Collects a person's name and ID number and passes them to FaceOnlineVerifyActivity, either typed
 * by hand or read by OCR from a photo of an ID card. onCreate binds the views, starts fetching an
 * OCR access token and asks for camera permission. On the manual path, one button toggles the
 * input area, checkStatus enables the next button only while both fields have text, and the next
 * button validates the fields, copies them into username and idnumber, and launches verification
 * with type 3. On the scan path, a token is required before CameraActivity starts, and
 * onActivityResult hands the saved photo to recIDCard. recIDCard's callback stores the recognised
 * values, launches verification with type 2 and closes this screen, and an OauthEvent also closes
 * it.
 */
package com.example.commonapp.face;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.event.OauthEvent;
import com.example.commonapp.face.utils.FileUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.IDCardUtil;
import com.squareup.otto.Subscribe;

import java.io.File;

public class IdCardActivity extends BaseActivity implements View.OnClickListener {

    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    /**
     * Request code sent with the camera permission request, both in onCreate and on the next
     * button.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    /**
     * Request code for the CameraActivity launch; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private AlertDialog.Builder alertDialog;
    private TextView tipTv;
    private EditText usernameEt, idcardEt;
    private LinearLayout inputLl;
    private Button mannulInputBtn, scanInputBtn, nextBtn;
    /**
     * username and idnumber hold what is sent to verification. They are filled from the text
     * fields (manual mode only) or from the OCR result, and start empty so that jumpToOnlineVerify
     * refuses until one path has set them.
     */
    private String username = "";
    private String idnumber = "";
    /**
     * Mirrors whether the manual input area is visible; the toggle branch of onClick keeps it in
     * step, and the next branch uses it to decide whether to copy the field text.
     */
    private boolean mannulInput = false;

    /**
     * These fields are assigned directly by IdCardActivity_ViewBinding when ButterKnife.bind runs,
     * so they cannot be private.
     */
    @BindView(R.id.lin_verfy_no)
    LinearLayout linVerfyNo;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.lin_verfy_yes)
    LinearLayout linVerfyYes;
    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    public void initDate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind and findView look views up in the window, so they come after
        // super.onCreate; addListener needs findView to have run first.
        ButterKnife.bind(this);
        this.setTitle("身份认证");
        alertDialog = new AlertDialog.Builder(this);
        findView();
        addListener();
        // The token fetch starts here so it is usually ready by the time the scan button is
        // tapped; the scan branch starts it again if it is not.
        initOCRSDK();
        if (ActivityCompat.checkSelfPermission( this, Manifest.permission.CAMERA )
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA );
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_idcard_layout;
    }

    private void findView() {
        mannulInputBtn = findViewById( R.id.mannul_input_btn );
        scanInputBtn = findViewById( R.id.scan_input_btn );
        nextBtn = findViewById( R.id.next_btn );
        usernameEt = findViewById( R.id.username_et );
        idcardEt = findViewById( R.id.idnumber_et );
        tipTv = findViewById( R.id.tip_tv );
        inputLl = findViewById( R.id.input_ll );
    }

    private void addListener() {
        mannulInputBtn.setOnClickListener( this );
        scanInputBtn.setOnClickListener( this );
        nextBtn.setOnClickListener( this );
        addTextchange( usernameEt );
        addTextchange( idcardEt );
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        if (!TextUtils.isEmpty( getTv( usernameEt ) ) && !TextUtils.isEmpty( getTv( idcardEt ) )) {
            nextBtn.setEnabled( true );
        } else {
            nextBtn.setEnabled( false );
        }
    }

    /**
     * Otto subscriber: any OauthEvent delivered to this activity simply closes it.
     */
    @Subscribe
    public void onOauthEvent(OauthEvent event) {
        finish();
    }

    /**
     * 初始化OCR并获取token
     */
    private void initOCRSDK() {
        OCR.getInstance(this).initAccessToken(new com.baidu.ocr.sdk.OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                //初始化OCR获取Token错误
            }
        }, getApplicationContext());
    }


    @Override
    public void onClick(View v) {
        if (v == mannulInputBtn) {
            // Toggle: if the area is GONE it becomes VISIBLE, mannulInput becomes true, the scan
            // button hides and next shows; tapping again reverses all four.
            inputLl.setVisibility( inputLl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE );
            mannulInput = inputLl.getVisibility() == View.VISIBLE ? true : false;
            scanInputBtn.setVisibility( mannulInput ? View.GONE : View.VISIBLE );
            nextBtn.setVisibility( mannulInput ? View.VISIBLE : View.GONE );
        } else if (v == scanInputBtn) {
            AccessToken token = OCR.getInstance( this ).getAccessToken();
            // Without a usable token the camera is not opened: the fetch is restarted and the user
            // is told to try again later.
            if (token == null || TextUtils.isEmpty( token.getAccessToken() )) {
                initOCRSDK();
                Toast.makeText( IdCardActivity.this, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT ).show();
                return;
            }

            // The extras tell CameraActivity where to write the photo, to capture the card's front
            // side, and to use native mode with the SDK license. onActivityResult rebuilds the
            // same path from FileUtil.getSaveFile, so both calls must resolve to the same file.
            Intent intent = new Intent( this, CameraActivity.class );
            intent.putExtra( "outputFilePath",
                    FileUtil.getSaveFile( getApplication() ).getAbsolutePath() );
            intent.putExtra( "contentType",
                    "IDCardFront" );
            intent.putExtra( "nativeToken",
                    OCR.getInstance( this ).getLicense() );
            intent.putExtra( "nativeEnable",
                    true );
            startActivityForResult( intent, REQUEST_CODE_CAMERA );
        } else if (v == nextBtn) {
            // The name is checked first, then the ID number; the first failure shows its toast and
            // stops the flow.
            if (!Constant.verifyName( getTv( usernameEt ) )) {
                Constant.showToast( getString( R.string.oauth_name_hint ) );
                return;
            }

            if (!IDCardUtil.IDCardValidate( getTv( idcardEt ) )) {
                Constant.showToast( getString( R.string.idcard_error ) );
                return;
            }
            // Outside manual mode the fields are not copied, so username and idnumber keep
            // whatever values they already hold.
            if (mannulInput) {
                username = usernameEt.getText().toString();
                idnumber = idcardEt.getText().toString();
            }
            // If the camera is still denied, the request is shown again and the flow stops;
            // tapping next after granting continues to verification.
            if (ActivityCompat.checkSelfPermission( this, Manifest.permission.CAMERA )
                    == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_CAMERA );
                return;
            }
            jumpToOnlineVerify();
        } else if (v == btnLeft1) {
            finish();
        }
    }

    /**
     * Refuses with a toast if either value is empty; otherwise starts verification with the two
     * values and type 3.
     */
    private void jumpToOnlineVerify() {
        if (TextUtils.isEmpty( username )) {
            Toast.makeText( IdCardActivity.this, "用户名不能为空", Toast.LENGTH_SHORT ).show();
            return;
        }
        if (TextUtils.isEmpty( idnumber )) {
            Toast.makeText( IdCardActivity.this, "身份证不能为空", Toast.LENGTH_SHORT ).show();
            return;
        }
        Intent intent = new Intent( this, FaceOnlineVerifyActivity.class );
        intent.putExtra( "username", username );
        intent.putExtra( "idnumber", idnumber );
        intent.putExtra( "type", 3 );
        startActivity( intent );
    }

    /**
     * Shows a progress tip and submits the photo at filePath for asynchronous recognition of the
     * given side ("front" or "back", as chosen in onActivityResult). UI updates in the callbacks
     * go through displayTip and displayToastTip, which post to the UI thread, so they work on
     * whatever thread the callback arrives on.
     */
    public void recIDCard(String idCardSide, String filePath) {
        displayTip( "识别中..." );

        IDCardParams param = new IDCardParams();
        param.setImageFile( new File( filePath ) );
        // 设置身份证正反面
        param.setIdCardSide( idCardSide );
        // 设置方向检测
        param.setDetectDirection( true );
        OCR.getInstance( this ).recognizeIDCard( param, new com.baidu.ocr.sdk.OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Constant.print( "状态" + result.getImageStatus() );
                    Word idNumber = result.getIdNumber();
                    Word name = result.getName();
                    // A missing Word or empty text for either the ID number or the name counts as
                    // a failed scan, so the user is asked to retry and nothing is stored.
                    String scannedId = idNumber != null ? idNumber.getWords() : null;
                    String scannedName = name != null ? name.getWords() : null;
                    if (TextUtils.isEmpty( scannedId ) || TextUtils.isEmpty( scannedName )) {
                        Constant.showToast( "识别失败请重试" );
                        displayTip( "" );
                        return;
                    }
                    idnumber = scannedId;
                    username = scannedName;
                    FamilyBean bean = new FamilyBean();
                    Intent intent = new Intent( IdCardActivity.this, FaceOnlineVerifyActivity.class );
                    intent.putExtra( "username", username );
                    intent.putExtra( "idnumber", idnumber );
                    // Verification gets an empty FamilyBean along with the values and type 2,
                    // which sets this path apart from the manual one.
                    intent.putExtra( "data", bean );
                    intent.putExtra( "type", 2 );
                    startActivity( intent );
                    // Finishing after the launch means returning from verification does not land
                    // back on this screen.
                    finish();

                }
                // Runs both after the success branch and when result is null, clearing the
                // progress tip either way.
                displayTip( "" );
            }

            @Override
            public void onError(OCRError error) {
                displayTip( "" );
                displayToastTip( "识别失败请重试" );
            }
        } );
    }

    /**
     * Shows exactly one of three panels: 1 shows the tip text, 2 shows the yes panel, 3 shows the
     * no panel. Any other value leaves visibility unchanged.
     */
    private void change(int type) {
        switch (type) {
            case 1:
                tipTv.setVisibility( View.VISIBLE );
                linVerfyYes.setVisibility( View.GONE );
                linVerfyNo.setVisibility( View.GONE );
                break;
            case 2:
                tipTv.setVisibility( View.GONE );
                linVerfyYes.setVisibility( View.VISIBLE );
                linVerfyNo.setVisibility( View.GONE );
                break;
            case 3:
                tipTv.setVisibility( View.GONE );
                linVerfyYes.setVisibility( View.GONE );
                linVerfyNo.setVisibility( View.VISIBLE );
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the single builder created in onCreate; each call overwrites its title and message
     * before show builds a new dialog. Pressing the positive button continues to
     * jumpToOnlineVerify.
     */
    private void alertText(final String title, final String message) {
        alertDialog.setTitle( title )
                .setMessage( message )
                .setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpToOnlineVerify();
                    }
                } )
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                String contentType = data.getStringExtra( "contentType" );
                String filePath = FileUtil.getSaveFile( getApplicationContext() ).getAbsolutePath();
                if (!TextUtils.isEmpty( contentType )) {
                    if ("IDCardFront".equals( contentType )) {
                        recIDCard( "front", filePath );
                    } else if ("IDCardBack".equals( contentType )) {
                        recIDCard( "back", filePath );
                    }
                }
            }
        }
    }

    /**
     * Posts the text change to the UI thread so OCR callbacks can call it directly.
     */
    private void displayTip(final String tip) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                tipTv.setText( tip );
            }
        } );
    }

    private void displayToastTip(final String tip) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Toast.makeText( IdCardActivity.this, tip, Toast.LENGTH_SHORT ).show();
            }
        } );
    }

}
