/*
 * Manages a foreground drawable for a TabsViewPager. setForeground detaches any previous drawable
 * and attaches the new one, with the view as its callback and the view's current drawable state.
 * It then updates the view's will-not-draw flag and requests layout and a redraw.
 */
package com.selvetor.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import io.wondrous.sns.util.fragments.views.TabsViewPager;

/**
 * Holds a foreground drawable on behalf of a target view.
 */
public class ForegroundViewDelegate {
    public final TabsViewPager mTargetView;
    public final Rect mSelfBounds = new Rect();
    public final Rect mOverlayBounds = new Rect();

    public Drawable mForeground;
    public int mForegroundGravity = Gravity.FILL;
    public boolean mForegroundInPadding = true;
    public boolean mForegroundBoundsChanged = false;

    public ForegroundViewDelegate(TabsViewPager targetView) {
        mTargetView = targetView;
    }

    public final void setForeground(Drawable newForeground) {
        // Passing the current drawable again does nothing, so it causes no relayout.
        if (mForeground != newForeground) {
            if (mForeground != null) {
                // Detaches the old drawable so it can no longer invalidate or schedule work on the
                // view.
                mForeground.setCallback(null);
                mTargetView.unscheduleDrawable(mForeground);
            }

            mForeground = newForeground;
            if (newForeground != null) {
                // The view must draw itself for the foreground to show.
                mTargetView.setWillNotDraw(false);
                newForeground.setCallback(mTargetView);
                if (newForeground.isStateful()) {
                    newForeground.setState(mTargetView.getDrawableState());
                }
                if (mForegroundGravity == Gravity.FILL) {
                    newForeground.getPadding(new Rect());
                }
            } else {
                // With no foreground left, the view's draw flag is cleared again.
                mTargetView.setWillNotDraw(true);
            }

            mTargetView.requestLayout();
            mTargetView.invalidate();
        }
    }
}
