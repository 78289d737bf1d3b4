/*
 * Draws a round gauge in three layers: a pale disc, a blue liquid whose top edge is a sine wave at
 * a height set by progress and which is clipped to the disc, and a border ring. setProgress stores
 * the value and requests a redraw. onDraw rebuilds both paths from the current size and padding on
 * every pass, reusing the same Path objects.
 */
package com.example.commonapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度球：圆内从底部填充到 progress%（0-100），液面是一条正弦波纹。
 */
public class WaveProgressBar extends View {

    private static final int BG_COLOR = 0xFFE8F3FF;
    private static final int WAVE_COLOR = 0xFF4A9BFF;
    private static final int BORDER_COLOR = 0xFF4A9BFF;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private int progress;

    public WaveProgressBar(Context context) {
        this(context, null);
    }

    public WaveProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(BG_COLOR);
        wavePaint.setColor(WAVE_COLOR);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 2 dp converted to pixels, for example 6 px at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 0-100，超出范围按边界处理
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The whole stroke width is taken off the radius so the ring, which is centred on the
        // circle's edge, stays inside the padded area.
        float radius = Math.min(w, h) / 2 - borderPaint.getStrokeWidth();
        float top = cy - radius;
        float size = radius * 2;

        canvas.drawCircle(cx, cy, radius, bgPaint);

        // the liquid: a sine-topped area from the level down to the bottom, clipped to the circle
        float level = top + size * (1 - progress / 100f);
        // The surface is flat at 0 and 100, so an empty or full ball shows no ripple. Otherwise
        // the wave height is 3% of the diameter; at progress 25 the level sits three quarters of
        // the way down.
        float amplitude = progress <= 0 || progress >= 100 ? 0 : size * 0.03f;
        float left = cx - radius;
        wavePath.reset();
        wavePath.moveTo(left, level);
        // The loop places 41 points across the diameter, and i/20 gives two sine periods. Points
        // i=5 and i=25 lie amplitude below the level, and i=15 and i=35 lie amplitude above it.
        for (int i = 0; i <= 40; i++) {
            float x = left + size * i / 40f;
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * i / 20f);
            wavePath.lineTo(x, y);
        }
        // Closing the path down the right side and along the bottom makes the area reach past the
        // circle's curve; the clip trims the excess.
        wavePath.lineTo(left + size, top + size);
        wavePath.lineTo(left, top + size);
        wavePath.close();

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore confine the clip to the liquid, so the border drawn afterwards is not
        // cut.
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
