/*
 * Scales and fades ViewPager pages by their padding-adjusted distance, like the no-move
 * transformer, and also slides each page sideways by reduceX. reduceX is half the width a page
 * loses when it shrinks from scale 1 to 0.887. It is taken from the first page with a non-zero
 * width and then cached, as offsetPosition is.
 */
package com.zallero.findmee.soul.view.xbanner;

import android.view.View;

import android.support.v4.view.ViewPager;

public class XBannerTransformer implements ViewPager.PageTransformer {

    private float reduceX = 0, itemWidth = 0, offsetPosition = 0;
    private ViewPager mViewPager;

    public XBannerTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // shift position by the left padding's share of the page width
        if (offsetPosition == 0) {
            float pageMargin = mViewPager.getPaddingLeft();
            float pageWidth = mViewPager.getMeasuredWidth() - pageMargin - mViewPager.getPaddingRight();
            offsetPosition = pageMargin / pageWidth;
        }
        position = position - offsetPosition;
        if (itemWidth == 0) {
            itemWidth = view.getWidth();
            // For a 600px page this gives 600 × 0.113 / 2 ≈ 33.9px.
            reduceX = (itemWidth * 0.112999976f) / 2; //总共需要减去的宽度
        }
        if (position <= -1f) { // (-inf,-1]
            view.setTranslationX(reduceX + 0);
            view.setScaleX(0.887f);
            view.setScaleY(0.887f);
            view.setAlpha(0.2f);
        } else if (position <= 1f) { // (-1,1]
            float scaleFactor = Math.abs(1f - Math.abs(position));
            float scaleX = scaleFactor * 0.112999976f;
            float paddingLeft = scaleFactor * 0.8f;
            float paddingRight = scaleFactor * 0.6f;
            // rX is linear in position, so it meets the outer branches: at -1 it gives +reduceX
            // and at 1 it gives -reduceX, which are the values set there.
            float rX = -reduceX * position;
            float rX_plus = 0 * (Math.abs(Math.abs(position) - 0.5f)) / 0.5f;
            if (position <= -0.5f) {
                view.setTranslationX(rX + rX_plus);
                view.setAlpha(0.2f + paddingLeft);
            } else if (position >= 0.5f) {
                view.setTranslationX(rX - rX_plus);
                view.setAlpha(0.4f + paddingRight);
            } else {
                view.setTranslationX(rX);
                view.setAlpha(0.2f + paddingLeft);
            }
            view.setScaleX(0.887f + scaleX);
            view.setScaleY(0.887f + scaleX);
        } else { // (1,+inf)
            view.setScaleX(0.887f);
            view.setScaleY(0.887f);
            view.setTranslationX(-reduceX - 0);
            view.setAlpha(0.4f);
        }
    }

}
