// Stand-in for the Baidu OCR Android SDK (not served by any registry): called members only.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/** The token is issued locally from the app's package name; ID-card recognition cannot run here and always reports an error. */
public class OCR {
    public static final int ERROR_UNAVAILABLE = 283501;

    private static OCR instance;
    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        AccessToken token = new AccessToken("local-ocr-" + context.getPackageName());
        synchronized (this) {
            accessToken = token;
        }
        listener.onResult(token);
    }

    public synchronized AccessToken getAccessToken() {
        return accessToken;
    }

    /** The licence handed to the camera's native quality check: the local token, or null before initAccessToken. */
    public synchronized String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(ERROR_UNAVAILABLE, "ID card recognition is unavailable here (side "
                + params.getIdCardSide() + ", image " + params.getImageFile() + ")"));
    }
}
