// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAImageView.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView that "plays" its SVGADrawable; with no frames parsed, an animation ends as soon as it starts.
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /**
     * Only stored here; SVGAPlayer repeats the animation this many times, with 0 meaning forever.
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        // Zero frames to show: the animation is over at once.
        stopAnimation();
    }

    public void stopAnimation() {
        animating = false;
    }
}
