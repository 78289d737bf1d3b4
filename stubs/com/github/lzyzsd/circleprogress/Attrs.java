// Stand-in for circleprogress (com.github.lzyzsd.circleprogress; the served 1.1.0 lacks members the app calls): called members only.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads one app attribute by name, when the app's resources declare it. */
final class Attrs {
    private Attrs() {
    }

    private static TypedArray array(Context context, AttributeSet set, String name) {
        if (set == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(set, new int[]{id});
    }

    static float number(Context context, AttributeSet set, String name, float def) {
        TypedArray a = array(context, set, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getFloat(0, def);
        } finally {
            a.recycle();
        }
    }

    static float dimension(Context context, AttributeSet set, String name, float def) {
        TypedArray a = array(context, set, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getDimension(0, def);
        } finally {
            a.recycle();
        }
    }

    static int color(Context context, AttributeSet set, String name, int def) {
        TypedArray a = array(context, set, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getColor(0, def);
        } finally {
            a.recycle();
        }
    }
}
