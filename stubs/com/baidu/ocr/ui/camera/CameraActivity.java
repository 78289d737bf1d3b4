// Stand-in for the Baidu OCR ocr_ui camera screen (not served by any registry): called members only.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no camera here: the screen does what its album button does. It asks the user to pick a photo of the
 * card (ACTION_PICK, images), copies the picked image to the requested output path and returns RESULT_OK with
 * the requested content type and output path. A cancelled pick, or one that can't be read, returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Intent request = getIntent();
        String output = request.getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (resultCode == RESULT_OK && data != null && data.getData() != null && output != null && copy(data, output)) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, request.getStringExtra(KEY_CONTENT_TYPE));
            result.putExtra(KEY_OUTPUT_FILE_PATH, output);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean copy(Intent data, String output) {
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(output)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
