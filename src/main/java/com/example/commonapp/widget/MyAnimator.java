/*
 * Shakes a view sideways once as a hint.
 */
package com.example.commonapp.widget;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 提示动画
 */
public class MyAnimator {

    /**
     * 协议未勾选时左右抖动协议栏
     */
    public static void startXieyiAm(View view) {
        if (view == null) {
            return;
        }
        float d = 8 * view.getResources().getDisplayMetrics().density;
        // Swings between ±8 dp, then ±6 dp and ±3.2 dp, and ends at 0 over 500 ms; a null view is
        // ignored.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, -d, d, -d * 0.75f, d * 0.75f, -d * 0.4f, d * 0.4f, 0);
        animator.setDuration(500);
        animator.start();
    }
}
