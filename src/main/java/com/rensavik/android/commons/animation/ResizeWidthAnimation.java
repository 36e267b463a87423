/*
 * Animates a view's layout width from the width it had at construction to a target width,
 * rewriting the layout params on every frame and requesting a new layout.
 */
package com.rensavik.android.commons.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {
    private int mWidth;
    private int mStartWidth;
    private View mView;

    public ResizeWidthAnimation(View view, int width) {
        mView = view;
        mWidth = width;
        // Read once here, so the view should already be laid out; before layout getWidth() returns
        // 0 and the animation grows from zero.
        mStartWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        // Linear blend by the interpolated time: start 100, target 300 and time 0.5 give 100 + 200
        // × 0.5 = 200.
        lp.width = mStartWidth + (int)((mWidth - mStartWidth) * interpolatedTime);
        mView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
