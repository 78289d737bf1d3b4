// Stand-in for CheckVersionLib 2.x (com.allenliu.versionchecklib, not served by any registry): called members only.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;

/** No downloads here: executeMission logs the mission (AllenVersionChecker.getMissions) and reports the download as failed through the listener. */
public class DownloadBuilder {
    private final UIData uiData;
    /**
     * This field and the four below it are stored but never read in this stub, whereas the library
     * uses them to decide where the APK is saved and how its download is shown.
     */
    private boolean directDownload;
    private boolean showDownloadingDialog = true;
    private String downloadAPKPath;
    private String apkName;
    private int newestVersionCode;
    private APKDownloadListener apkDownloadListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setDirectDownload(boolean direct) {
        directDownload = direct;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadBuilder setNewestVersionCode(int versionCode) {
        newestVersionCode = versionCode;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        AllenVersionChecker.recordMission(uiData.getDownloadUrl());
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadFail();
        }
    }
}
