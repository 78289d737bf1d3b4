/*
 * Recomputes a horizontal text shader on every layout, running from the current text colour to a
 * fixed blue.
 */
package com.example.commonapp.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色文字：从当前文字颜色水平渐变到蓝色。
 */
public class GradientColorTextView extends AppCompatTextView {

    private static final int END_COLOR = 0xFF1E90FF;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient spans the measured text width, not the view, so its end colour lands on the
        // last character. Empty text falls back to the view width, and Math.max keeps the span at
        // least 1 px.
        float width = getPaint().measureText(getText().toString());
        if (width <= 0) {
            width = getWidth();
        }
        getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1), 0,
                getCurrentTextColor(), END_COLOR, Shader.TileMode.CLAMP));
    }
}
