// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by any registry): called members only.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales the centred item to 1 and its neighbours down to the minimum scale. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
