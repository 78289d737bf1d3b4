// Stand-in for MobTech SecVerify one-tap sign-in (not served by any registry): called members only.
package com.mob.secverify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {
    private static final List<View> views = new ArrayList<>();
    private static CustomViewClickListener listener;

    /** Keeps the views for the authorization page; that page never opens here (one-tap is unsupported). */
    public static synchronized void addCustomizedUi(List<View> customViews, CustomViewClickListener clickListener) {
        views.clear();
        if (customViews != null) {
            views.addAll(customViews);
        }
        listener = clickListener;
    }
}
