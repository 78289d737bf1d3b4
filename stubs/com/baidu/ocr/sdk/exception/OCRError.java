// Stand-in for the Baidu OCR Android SDK (not served by any registry): called members only.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
