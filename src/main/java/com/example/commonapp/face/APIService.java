// Stand-in for the online Baidu face service (not rebuilt here): the token is made locally from the ak, and policeVerify
// answers from the name and ID number it is given (there is no police database here to compare the face with).
package com.example.commonapp.face;

import android.content.Context;
import android.text.TextUtils;

import com.example.commonapp.face.exception.FaceException;
import com.example.commonapp.face.model.AccessToken;
import com.example.commonapp.face.model.DynamicParams;
import com.example.commonapp.face.model.LivenessVsIdcardResult;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.IDCardUtil;

/**
 * 人脸在线服务。回调都在调用线程上同步执行。
 */
public class APIService {

    public static final int ERROR_NO_TOKEN = 110;
    public static final int ERROR_NO_FACE = 222202;
    public static final int ERROR_ID_NAME_MISMATCH = 222351;
    /** The score given when name and ID number match (80 or more passes). */
    public static final double MATCH_SCORE = 90;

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
     * 公安验证：人脸照片与姓名、身份证号比对。这里没有公安库可比对：照片为空时答无人脸；姓名为合规中文姓名且身份证号
     * 通过 IDCardUtil 校验时给出通过的分数，否则答身份证号与姓名不匹配。
     */
    public void policeVerify(DynamicParams params, OnResultListener<LivenessVsIdcardResult> listener) {
        if (TextUtils.isEmpty(accessToken)) {
            listener.onError(new FaceException(ERROR_NO_TOKEN, "access_token 未获取"));
            return;
        }
        if (TextUtils.isEmpty(params.getParam("image"))) {
            listener.onError(new FaceException(ERROR_NO_FACE, "图片中没有人脸"));
            return;
        }
        if (!Constant.verifyName(params.getParam("name")) || !IDCardUtil.IDCardValidate(params.getParam("id_card_number"))) {
            listener.onError(new FaceException(ERROR_ID_NAME_MISMATCH, "身份证号码与姓名不匹配"));
            return;
        }
        listener.onResult(new LivenessVsIdcardResult(MATCH_SCORE));
    }
}
