// Stand-in for MobTech SecVerify one-tap sign-in (not served by any registry): called members only.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;

/** Answers like a device whose SIM does not support one-tap sign-in: every verification fails. */
public class SecVerify {
    public static final int CODE_UNSUPPORTED = 6119001;

    private static UiSettings uiSettings;
    private static UiSettings landUiSettings;
    private static boolean autoFinish = true;

    public static boolean isVerifySupport() {
        return false;
    }

    public static void preVerify(PreVerifyCallback callback) {
        callback.onFailure(unsupported("preVerify"));
    }

    public static void verify(VerifyCallback callback) {
        callback.onFailure(unsupported("verify"));
    }

    public static synchronized void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static synchronized void setLandUiSettings(UiSettings settings) {
        landUiSettings = settings;
    }

    public static synchronized void autoFinishOAuthPage(boolean finish) {
        autoFinish = finish;
    }

    /** No authorization page is ever shown, so there is nothing to close. */
    public static void finishOAuthPage() {
    }

    private static VerifyException unsupported(String call) {
        return new VerifyException(CODE_UNSUPPORTED, call + ": one-tap sign-in is not supported on this device");
    }
}
