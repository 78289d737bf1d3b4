/*
 * Listens to each global layout of the activity's content root. When more than a quarter of the
 * root height sits below the visible frame, the content height is cut to end at the visible
 * bottom; otherwise it is reset to MATCH_PARENT.
 */
package com.example.commonapp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不起作用时，软键盘弹出后把内容区高度缩到键盘上方，收起后恢复。
 */
public class SoftHideKeyBoardUtil {

    private final View content;
    /**
     * Last visible bottom seen. Unchanged values return early, so the requestLayout below doesn't
     * loop.
     */
    private int visibleBottomPrevious;

    public static void assistActivity(Activity activity) {
        // The listener registered in the constructor keeps the instance alive. Nothing is
        // returned, so the listener can't be removed later.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame == null ? null : frame.getChildAt(0);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    private void resizeContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        if (r.bottom == visibleBottomPrevious) {
            return;
        }
        visibleBottomPrevious = r.bottom;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Example: a root height of 2000 and a visible bottom of 1200 hide 800 px, which is more
        // than 500. With the content's top at 0, its height becomes 1200.
        if (fullHeight - r.bottom > fullHeight / 4) {
            // keyboard shown: end the content where the keyboard starts
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            params.height = r.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
    }
}
