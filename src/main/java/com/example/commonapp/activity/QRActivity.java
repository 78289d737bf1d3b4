/*
 * Scans QR codes with the HMS scan kit RemoteView, from the live camera or from a picked gallery
 * image, and sends the decoded text to another screen or to a server check. initDate builds the
 * full-screen RemoteView, and onCreate then adds it to the frame; every lifecycle callback is
 * forwarded to the view. next() chooses a target by substring tests in a fixed order. Device and
 * visitor codes go out through AsyncTaskForPost with handler messages 101 and 102, which
 * handlMessage receives to resume the scanner, then open the next screen or show a toast and
 * finish. scanResult holds the scanned device code between the request and its reply so it can be
 * forwarded.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.DeviceBean;
import com.example.commonapp.event.DeviceBindEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.BasePojo;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 扫一扫（扫设备）
 */
public class QRActivity extends BaseActivity implements CancelAdapt {
    private RemoteView remoteView;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * 扫描预览容器
     */
    @BindView(R.id.rim)
    FrameLayout frameLayout;
    /**
     * 完成
     */
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * 二维码上的扫描线
     */
    @BindView(R.id.img_line_scan)
    ImageView imgLineScan;
    private int type;
    private String scanResult;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Resumes the scanner for every message before the switch, undoing the pause next()
        // applied when it sent the request.
        remoteView.onResume();
        switch (msg.what) {
            case 101:
                // arg1 of 1 marks a successful device check; obj then holds the DeviceBean,
                // otherwise its string is the message shown to the user.
                if (msg.arg1 == 1) {
                    DeviceBean deviceBean = (DeviceBean) msg.obj;
                    // Caches the device's grouping key under "devicetype" before
                    // DeviceAddUsersActivity opens, together with the code kept in scanResult and
                    // the caller's type.
                    AppCache.save("devicetype", deviceBean.equipmentGroupingPk);
                    startActivity(new Intent(mContext, DeviceAddUsersActivity.class)
                            .putExtra("num", scanResult)
                            .putExtra("type", type));
                    finish();
                } else {
                    BusProvider.getInstance().post(new ToastEvent(msg.obj.toString()));
                    finish();
                }
                break;
            // Reply to guestScan: shows either the sign-in toast or the server message, and closes
            // the scanner either way.
            case 102:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("签到成功"));
                } else {
                    BusProvider.getInstance().post(new ToastEvent(msg.obj.toString()));
                }
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_q_r;
    }


    /**
     * Request code sent with the gallery pick; onActivityResult only decodes results that come
     * back with it.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    /**
     * Same key that the intents in this class spell out as the literal "scanResult".
     */
    public static final String SCAN_RESULT = "scanResult";

    /**
     * Closes the scanner when a DeviceBindEvent is posted; QrResultActivity posts one after a
     * successful binding, so the scanner does not stay behind it.
     */
    @Subscribe
    public void onDeviceBindEvent(DeviceBindEvent event) {
        finish();
    }

    private void initQRImg() {

        // The cast needs the animation resource's root to be a translate animation, or it throws
        // ClassCastException.
        TranslateAnimation mAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext,
                R.anim.p_anim_qr_scan);
        imgLineScan.startAnimation(mAnimation);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before remoteView.onCreate, because initDate is where remoteView is created.
        initDate();

        // 绑定相机
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        //扫描线动画
        initQRImg();
    }

    @Override
    public void initDate() {
        // Defaults to -1 when the caller passes no type; the value decides how gallery images are
        // handled and is passed on to the next screens.
        type = getIntent().getIntExtra("type", -1);
        setTitle(R.string.scan_title);
        setRight1Btn(R.drawable.icon_album);
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // The bounding box spans the whole screen, so codes anywhere on the preview are analysed;
        // on a 1080x2340 display it is (0, 0, 1080, 2340).
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = mScreenWidth;
        rect.top = 0;
        rect.bottom = mScreenHeight;
        // 构造扫描视图
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        // 设置您的结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {

            // Every result batch goes to next(), whatever the value of type.
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否获取到分析结果
                if (type != 1) {
                    next(result);
                } else {
                    next(result);
                }
            }
        });


    }

    private void next(HmsScan[] result) {
        // 非空判断
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            // Keeps scanning paused while this code is routed; handlMessage, the offline branches
            // of isDevice and guestScan, or a later onResume start it again.
            remoteView.onPause();

            Intent intent = new Intent();
            intent.putExtra("scanResult", result[0].getOriginalValue());
            Constant.print("获取的" + result[0].getOriginalValue());
            // 加入家庭
            if (result[0].getOriginalValue().contains("family")) {
                intent.putExtra("scanResult", result[0].getOriginalValue());
                intent
                        .setClass(mContext,ApplyJoinFamilyActivity.class);
                startActivity(intent);
                finish();
            } else if (result[0].getOriginalValue().contains("organizationvisit")) {
                //扫描单位二维码之后
               guestScan(result[0].getOriginalValue());
            } else if (result[0].getOriginalValue().contains("organization")) {
                intent.putExtra("scanResult", result[0].getOriginalValue());
                intent
                        .setClass(mContext, JoinOrgActivity.class);
                startActivity(intent);
                finish();
            } else if (result[0].getOriginalValue().contains("postBar")) {
                // Type 3 makes QrResultActivity look up a post bar, and type 5 makes it look up a
                // friend.
                intent.putExtra("type", 3);
                intent.putExtra("scanResult", result[0].getOriginalValue());
                intent.setClass(mContext, QrResultActivity.class);
                startActivity(intent);
                finish();
            } else if (result[0].getOriginalValue().contains("userAccount")) {
                intent.putExtra("type", 5);
                intent.putExtra("scanResult", result[0].getOriginalValue());
                intent.setClass(mContext, QrResultActivity.class);
                startActivity(intent);
                finish();
            } else if (result[0].getOriginalValue().contains("imei")) {
                scanResult = result[0].getOriginalValue();
                isDevice(result[0].getOriginalValue());
            } else {
                scanResult = result[0].getOriginalValue();
                isDevice(result[0].getOriginalValue());
            }

        } else {
            Constant.showToast("请扫描正确的二维码");
        }
    }

    /**
     * Matches the whole string against "[0-9]*", so "" gives true, "0123" true and "12a" false.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    //check是否为设备
    private void isDevice(String scanResult) {
        // Sends the code as equipmentImei; the reply arrives as message 101 carrying a DeviceBean.
        // When offline it only shows a toast and resumes the paused scanner.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentImei", scanResult);
            new AsyncTaskForPost("checkImeiCompliesWithTheRules", toJson(map), basehandler.obtainMessage(101), DeviceBean.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
            remoteView.onResume();
        }
    }

    //访客扫码
    private void guestScan(String scanResult) {
        // Sends the organisation code as organizationAccessQRCode; the reply arrives as message
        // 102 and is parsed as BasePojo. When offline it shows a toast and resumes the scanner.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("organizationAccessQRCode", scanResult);
            new AsyncTaskForPost("scanCodeVisitors", toJson(map), basehandler.obtainMessage(102), BasePojo.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
            remoteView.onResume();
        }
    }

    @Override
    protected void doRight1() {
        super.doRight1();
        // Opens the gallery picker from the right title button; the chosen image comes back
        // through onActivityResult.
        Intent pictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pictureIntent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pictureIntent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片成功
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                // Reading the picked image can throw IOException; the catch shows a read-failure
                // toast and leaves the screen open.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // 调用 decodeWithBitmap 接口进行图片解码，setPhotoMode(true) 启用图片模式
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap,
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // 当解码失败时，返回空数组
                if (type != 1) {
                    if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null
                            && hmsScans[0].getOriginalValue() != null
                            && hmsScans[0].getOriginalValue().length() == 15) {
                        scanResult = hmsScans[0].getOriginalValue();
                        isDevice(hmsScans[0].getOriginalValue());
                    } else {
                        BusProvider.getInstance().post(new ToastEvent("请扫描正确的设备二维码"));
                        finish();
                    }
                } else {
                    next(hmsScans);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Constant.showToast("图片读取失败");
            }
        }

    }

    @Override
    protected void onStart() {
        // Each lifecycle callback forwards to remoteView so the camera starts, pauses and is
        // released together with the activity.
        super.onStart();
        // 启动扫描相机
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复扫描
        remoteView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停扫描
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁扫描
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭扫描相机
        remoteView.onStop();
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // Opens DeviceAddActivity with the same type; the scanner stays open underneath it.
        startActivity(new Intent(mContext, DeviceAddActivity.class)
                .putExtra("type",type));
    }
}
