/*
 * Scales each item uniformly about its centre by how close it is to the middle: scale = minScale +
 * maxMinDiff × closeness. closeness falls from 1 at position 0 to 0 at |position| 1 and beyond.
 */
package com.bramemex.ziya.personal.widget.discretescrollview.transform;

import android.view.View;

/**
 * Shrinks an item the further it is from the centre: full size at position 0, minScale at one
 * item's width away and beyond.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        // E.g. position -0.5 gives closeness 0.5 and scale 0.8 + 0.2 × 0.5 = 0.9.
        float closeness = 1f - Math.min(Math.abs(position), 1f);
        float scale = minScale + maxMinDiff * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        /**
         * The builder changes this one instance, so every build call returns the same object.
         */
        private ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            // maxMinDiff follows the new minimum so that the centred item stays at scale 1.
            transformer.maxMinDiff = 1f - scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
