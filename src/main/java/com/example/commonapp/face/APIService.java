// Stand-in for the online Baidu face service (not rebuilt here): the token is made locally from the ak, and policeVerify answers that the service is unavailable.
package com.example.commonapp.face;

import android.content.Context;
import android.text.TextUtils;

import com.example.commonapp.face.exception.FaceException;
import com.example.commonapp.face.model.AccessToken;
import com.example.commonapp.face.model.DynamicParams;
import com.example.commonapp.face.model.LivenessVsIdcardResult;

/**
 * 人脸在线服务。回调都在调用线程上同步执行。
 */
public class APIService {

    public static final int ERROR_NO_TOKEN = 110;
    public static final int ERROR_SERVICE_UNAVAILABLE = 503;

    private static APIService instance;

    private Context context;
    private String accessToken;

    private APIService() {
    }

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 用 ak/sk 获取 access_token
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            listener.onError(new FaceException(ERROR_NO_TOKEN, "ak/sk 不能为空"));
            return;
        }
        accessToken = "local." + ak;
        listener.onResult(new AccessToken(accessToken));
    }

    /**
     * 公安验证：人脸照片与姓名、身份证号比对
     */
    public void policeVerify(DynamicParams params, OnResultListener<LivenessVsIdcardResult> listener) {
        if (TextUtils.isEmpty(accessToken)) {
            listener.onError(new FaceException(ERROR_NO_TOKEN, "access_token 未获取"));
            return;
        }
        listener.onError(new FaceException(ERROR_SERVICE_UNAVAILABLE, "人脸核身服务不可用"));
    }
}
