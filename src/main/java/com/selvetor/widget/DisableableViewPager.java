/*
 * A ViewPager whose swiping can be turned off through the canSwipe attribute or setCanSwipe. While
 * it is off, the pager neither intercepts nor handles touches. When it sits inside a pager of this
 * class, its canScroll reports it as unscrollable, so the outer pager can take the drag. It also
 * nests a Scroller subclass whose scrolls all run with zero duration.
 */
package com.selvetor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class DisableableViewPager extends ViewPager {
    public boolean mCanSwipe = true;

    /**
     * Both startScroll overloads pass a duration of 0, whatever the caller requests.
     */
    public static class FixedSpeedScroller extends Scroller {
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Always zero out the duration.
            super.startScroll(startX, startY, dx, dy, 0);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            // Always zero out the duration here too.
            super.startScroll(startX, startY, dx, dy, 0);
        }

        /**
         * Passes a null context to Scroller; only subclasses or code in this package can construct
         * it.
         */
        protected FixedSpeedScroller() {
            super(null);
        }
    }

    public DisableableViewPager(Context context) {
        this(context, null);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DisableableViewPager);
        mCanSwipe = ta.getBoolean(R.styleable.DisableableViewPager_canSwipe, true);
        ta.recycle();
    }

    /**
     * If v is a pager of this class with swiping off, the result is false; any other view falls
     * through to the normal check.
     */
    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A nested pager with swiping disabled never reports that it can scroll.
        return !(v instanceof DisableableViewPager) || ((DisableableViewPager) v).getCanSwipe() ? super.canScroll(v, checkV, dx, x, y) : false;
    }

    public boolean getCanSwipe() { return mCanSwipe; }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false while disabled lets touches pass on to child views, and the pager
            // never starts a drag.
            return mCanSwipe ? super.onInterceptTouchEvent(ev) : false;
        } catch (IllegalArgumentException e) {
            // Errors from the underlying pager are ignored.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // While disabled, no touch is consumed, so page changes come only from code.
            return mCanSwipe ? super.onTouchEvent(event) : false;
        } catch (IllegalArgumentException e) {
            // Errors from the underlying pager are ignored.
            return false;
        }
    }

    public void setCanSwipe(boolean canSwipe) {
        // Read on every touch event, so the change applies from the next event.
        mCanSwipe = canSwipe;
    }
}
