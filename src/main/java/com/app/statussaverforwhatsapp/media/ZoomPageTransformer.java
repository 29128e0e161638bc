/*
 * ViewPager page transform that shrinks and fades pages as they move away from the centre, never
 * scaling below 85 percent and never fading below half opacity.
 */
package com.app.statussaverforwhatsapp.media;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {

        // Pages more than one page away keep whatever transform they last had.
        if (position < -1 || position > 1) {
            return;
        }

        float currentHeight = view.getHeight();
        float currentWidth = view.getWidth();
        // Scale falls with distance and stops at 0.85. Position 0.1 gives 0.9; any position of
        // 0.15 or more gives 0.85.
        float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
        float verticalMargin = currentHeight * (1 - scaleFactor) / 2f;
        float horizontalMargin = currentWidth * (1 - scaleFactor) / 2f;
        view.setPivotY(currentHeight * 0.5f);
        view.setPivotX(currentWidth * 0.5f);
        // Pages left of centre shift right and pages right of centre shift left. For a 1000 by
        // 2000 page at scale 0.85, the margins are 75 and 150, so the shift is 75 minus 75, which
        // is 0.
        if (position < 0) {
            view.setTranslationX(horizontalMargin - verticalMargin / 2);
        }
        else {
            view.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        // Maps scale 0.85 to 1 onto alpha 0.5 to 1. Scale 0.9 gives about 0.67.
        view.setAlpha(0.5f + (scaleFactor - 0.85f) / (1.0f - 0.85f) * (1.0f - 0.5f));
    }
}
