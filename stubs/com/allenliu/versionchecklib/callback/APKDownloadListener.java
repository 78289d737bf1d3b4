// Stand-in for CheckVersionLib 2.x (com.allenliu.versionchecklib, not served by any registry): called members only.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
