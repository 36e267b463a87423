/*
 * Animation callback that copies each animated integer into the held layout params' height and
 * requests a relayout, so a layout's height follows a ValueAnimator. Infeed$InfeedVast uses it to
 * shrink the ad to zero on close.
 */
package com.calsavex.ads.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    View layout;
    ViewGroup.LayoutParams layoutParams;

    public LayoutHeightUpdateListener(ViewGroup.LayoutParams layoutParams, RelativeLayout layout) {
        this.layoutParams = layoutParams;
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedValue = (int)valueAnimator.getAnimatedValue();
        this.layoutParams.height = animatedValue;
        this.layout.requestLayout();
    }
}
