/*
 * Starts an app update download described by ApkInfo through the version-checker library. When
 * forcedUpdating is "N", a dialog shows the version name and release notes, and the download
 * begins only if the confirm button is pressed. Any other value, including null, starts the
 * download at once. getBuilder sets up a download-only task that saves the APK into the public
 * Downloads directory under the app's name.
 */
package com.example.commonapp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.commonapp.R;
import com.example.commonapp.bean.ApkInfo;
import com.example.commonapp.dialog.DialogUtil;

import java.io.File;

public class AppUpateUtil {

    public static void update(final Context mContext, final ApkInfo info) {
        // Calling equals on the literal "N" means a null forcedUpdating falls to the else branch
        // and forces the download.
        if ("N".equals(info.forcedUpdating)) {
            DialogUtil.showAppUpdate(mContext, "发现新版本" + info.versionNumberName, new SpannableString(info.imprint), mContext.getString(R.string.d_version_cancel),
                    mContext.getString(R.string.d_version_done), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getBuilder(mContext,info).executeMission(mContext);
                        }
                    });
        } else
            getBuilder(mContext,info).executeMission(mContext);

    }

    private static DownloadBuilder getBuilder(Context context,final ApkInfo info) {
        // The task is download-only, built from the download URL alone.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(info.downloadUrl)
                )
                ;
        builder.setDirectDownload(true);
        // Public Downloads directory; mkdir creates only this last folder if it is missing.
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_DOWNLOADS).getPath());
        if (!file.exists()) {
            file.mkdir();
        }
        builder.setDownloadAPKPath(file.getAbsolutePath());
        // The APK file is named after the app_name string resource.
        builder.setApkName(context.getResources().getString(R.string.app_name));
        builder.setShowDownloadingDialog(false);
        builder.setNewestVersionCode(info.appVersionNumber);
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(File file) {

            }

            @Override
            public void onDownloadFail() {

            }
        });
        return builder;
    }
}
