/*
 * A GradientDrawable filled through a ColorStateList. When radiusAdjustBounds is set, every bounds
 * change resets the corner radius to half the shorter side, so the shape becomes a pill or circle.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A filled rounded rectangle. With radiusAdjustBounds the corners follow the bounds so the short
 * sides become half circles.
 */
public class RoundDrawable extends GradientDrawable {

    private boolean radiusAdjustBounds;

    public RoundDrawable(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }

    public void setSolidColors(ColorStateList colors) {
        setColor(colors);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            // Example: bounds 200 × 60 give radius 30. A square 80 × 80 gives 40, a full circle.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
