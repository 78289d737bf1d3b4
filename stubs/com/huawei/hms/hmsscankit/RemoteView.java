// Stand-in for Huawei Scan Kit (not served by any registry): called members only, plus a frame feed for tests.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.ml.scan.HmsScan;

/** The scan preview. There is no camera: frames come from feedFrame, and are decoded only while resumed. */
public class RemoteView extends View {
    private OnResultCallback callback;
    private boolean resumed;

    private RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        callback = null;
    }

    /** Test hook: one camera frame. Returns true when it held a code and the result callback was called. */
    public boolean feedFrame(Bitmap frame) {
        if (!resumed || callback == null) {
            return false;
        }
        HmsScan[] result = ScanUtil.decode(frame, false);
        if (result.length == 0) {
            return false;
        }
        callback.onResult(result);
        return true;
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The preview covers the given box; with no camera there is nothing to crop. */
        public Builder setBoundingBox(Rect box) {
            return this;
        }

        /** Format filter; every format ZXing reads is accepted. */
        public Builder setFormat(int format) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
