// Stand-in for the Baidu OCR Android SDK (not served by any registry): called members only.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/** The token is issued locally from the app's package name; see recognizeIDCard for what it reads. */
public class OCR {
    public static final int ERROR_IMAGE_UNREADABLE = 216201;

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

    /**
     * Reads the card from the picked image: there is no text recognition here, so the image must carry the
     * card's fields as a QR code (decoded with ZXing), one field a line: "姓名:<name>" and
     * "公民身份号码:<ID number>". An image without both answers as the SDK does for a picture that is not an ID
     * card: empty words and image status "non_idcard". A file that can't be read is an error.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        File file = params.getImageFile();
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            listener.onError(new OCRError(ERROR_IMAGE_UNREADABLE, "image can't be read: " + file));
            return;
        }
        String name = null;
        String idNumber = null;
        String text = decodeQr(bitmap);
        if (text != null) {
            for (String line : text.split("\\r?\\n")) {
                String[] kv = line.split("[:：]", 2);
                if (kv.length == 2 && "姓名".equals(kv[0].trim())) {
                    name = kv[1].trim();
                } else if (kv.length == 2 && "公民身份号码".equals(kv[0].trim())) {
                    idNumber = kv[1].trim();
                }
            }
        }
        boolean card = name != null && idNumber != null;
        listener.onResult(new IDCardResult(new Word(card ? name : ""), new Word(card ? idNumber : ""), 0,
                card ? "normal" : "non_idcard"));
    }

    private static String decodeQr(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(image, hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
