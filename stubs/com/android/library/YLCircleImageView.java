// Stand-in for YLCircleImageView (com.android.library, not served by any registry): called members only.
package com.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle, or to rounded corners once a radius is given (the layout
 * attribute {@code radius}, a dimension, or setRadius in px). Radius 0 leaves it square.
 */
public class YLCircleImageView extends ImageView {
    private static final int CIRCLE = -1;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius = CIRCLE;

    public YLCircleImageView(Context context) {
        this(context, null);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = context.getResources().getIdentifier("radius", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            mRadius = a.getDimensionPixelSize(0, CIRCLE);
            a.recycle();
        }
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius == 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mRadius < 0) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
