// Stand-in for the Baidu OCR ocr_ui camera screen (not served by any registry): called members only.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * There is no camera here: the screen returns at once with RESULT_OK, handing back the requested content
 * type and output path. Whatever file already sits at that path is "the photo".
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, request.getStringExtra(KEY_CONTENT_TYPE));
        result.putExtra(KEY_OUTPUT_FILE_PATH, request.getStringExtra(KEY_OUTPUT_FILE_PATH));
        setResult(RESULT_OK, result);
        finish();
    }
}
