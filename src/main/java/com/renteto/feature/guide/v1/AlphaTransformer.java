/*
 * Fades ViewPager2 pages by distance from centre: alpha is 1 minus |position| within -1..1 and 0
 * beyond, so position 0.25 or -0.25 gives 0.75.
 */
package com.renteto.feature.guide.v1;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

public class AlphaTransformer implements ViewPager2.PageTransformer {
     @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
     public void transformPage(@NonNull @NotNull View page, float position) {
          page.setAlpha(0.0f <= position && position <= 1.0f ? 1 - position : -1.0f <= position && position < 0.0f ? position + 1 : 0.0f);
     }
}
