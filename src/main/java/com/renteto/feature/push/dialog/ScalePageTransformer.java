/*
 * Scales ViewPager2 pages from full size at the center down to 0.85 at one page away. Each page's
 * horizontal pivot shifts toward its neighbor, and elevation drops with distance so the center
 * page draws on top.
 */
package com.renteto.feature.push.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;

    private static final float DEFAULT_CENTER = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Elevation becomes -|position|, so a page at 0.5 sits below the centered page at 0.
        page.setElevation(-Math.abs(position));
        float width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(width / 2f);

        if (position < -1) { // [-Infinity,-1)
            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);
            page.setPivotX(width);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                // Example: position -0.5 gives a scale of 0.5 * 0.15 + 0.85 = 0.925, with the
                // pivot at 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * (DEFAULT_CENTER + DEFAULT_CENTER * -position));
            } else { // [0,1]
                float scaleFactor = (1 - position) * (1 - DEFAULT_MIN_SCALE) + DEFAULT_MIN_SCALE;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Example: position 0.5 gives a scale of 0.925, with the pivot at 0.25 of the
                // width; at position 1 the pivot reaches 0.
                page.setPivotX(width * ((1 - position) * DEFAULT_CENTER));
            }
        } else { // (1,+Infinity]
            // This page is to the right of the center
            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);
            page.setPivotX(0);
        }
    }
}
