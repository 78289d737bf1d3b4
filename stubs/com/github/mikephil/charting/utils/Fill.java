// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/** A vertical gradient for a bar: startColor at the top, endColor at the bottom. */
public class Fill {
    private final int mStartColor;
    private final int mEndColor;

    public Fill(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    public int getEndColor() {
        return mEndColor;
    }

    public void fillRect(Canvas c, Paint paint, float left, float top, float right, float bottom) {
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(left, top, left, bottom, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        c.drawRect(left, top, right, bottom, paint);
        paint.setShader(null);
    }
}
