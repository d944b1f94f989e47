/*
 * Styles ViewPager pages by their distance from the current page without moving them sideways.
 * Pages one or more pages away are shrunk to 0.887 scale, with alpha 0.2 on the left and 0.4 on
 * the right. Nearer pages grow linearly back to full size as they approach the centre. position is
 * first shifted by the left padding's fraction of the content width, which is cached once it is
 * non-zero.
 */
package com.zallero.findmee.soul.view.xbanner;

import android.view.View;

import android.support.v4.view.ViewPager;

public class XBannerNoMoveTransformer implements ViewPager.PageTransformer {
    private ViewPager mViewPager;
    private float offsetPosition = 0;

    public XBannerNoMoveTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // shift position by the left padding's share of the page width
        if (offsetPosition == 0) {
            // With 40px padding on each side and a 1000px measured width, the offset is 40/920,
            // about 0.043.
            float pageMargin = mViewPager.getPaddingLeft();
            float pageWidth = mViewPager.getMeasuredWidth() - pageMargin - mViewPager.getPaddingRight();
            offsetPosition = pageMargin / pageWidth;
        }
        position = position - offsetPosition;
        if (position <= -1f) { // (-inf,-1]
            view.setScaleX(0.887f);
            view.setScaleY(0.887f);
            view.setAlpha(0.2f);
        } else if (position <= 1f) { // (-1,1]
            // At position 0.5 the factor is 0.5, which gives a scale of about 0.944 and alpha
            // 0.4+0.3=0.7. At -0.5 the alpha is 0.2+0.4=0.6.
            float scaleFactor = Math.abs(1f - Math.abs(position));
            float scaleX = scaleFactor * 0.112999976f;
            float paddingLeft = scaleFactor * 0.8f;
            float paddingRight = scaleFactor * 0.6f;
            if (position <= -0.5f) {
                view.setAlpha(0.2f + paddingLeft);
            } else if (position >= 0.5f) {
                view.setAlpha(0.4f + paddingRight);
            } else {
                view.setAlpha(0.2f + paddingLeft);
            }
            view.setScaleX(0.887f + scaleX);
            view.setScaleY(0.887f + scaleX);
        } else { // (1,+inf)
            view.setScaleX(0.887f);
            view.setScaleY(0.887f);
            view.setAlpha(0f);
            view.setAlpha(0.4f);
        }
    }

}
