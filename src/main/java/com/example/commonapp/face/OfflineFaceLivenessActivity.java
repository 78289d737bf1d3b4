// Stand-in for the face SDK's offline liveness capture (a camera device feature that can't be had here):
// it captures no face, so it returns at once without "bestimage_path" and the caller closes.
package com.example.commonapp.face;

import android.app.Activity;
import android.os.Bundle;

public class OfflineFaceLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
