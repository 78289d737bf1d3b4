// Stand-in for MobTech MobTools (not served by any registry): called members only.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class ResHelper {
    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /** A folder for cached images under the app's cache dir, created when missing. */
    public static String getImageCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
