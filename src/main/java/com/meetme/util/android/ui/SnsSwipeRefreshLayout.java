package com.meetme.util.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meetme.android.multistateview.MultiStateView;

import sns.common.ui.R;

/**
 * A SwipeRefreshLayout that gives up the pull gesture once the finger moves sideways past the
 * touch slop. It also ignores touches while disabled and stops refreshing when hidden or detached.
 */
public class SnsSwipeRefreshLayout extends SwipeRefreshLayout {
    @IdRes
    public int mScrollingDescendantId;
    public int mActivePointerId; // Used to track the active pointer (finger) that initiated onInterceptTouchEvent
    public float mInitialMotionX; // Used to track the start X coordinate used to determine if a change in X has occurred
    public final float mTouchSlop; // Minimum horizontal movement before touch intercept is disabled

    public boolean mDisablingTouchIntercept = false; // whether or not onInterceptTouchEvent needs to disable intercept

    public SnsSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 means no descendant is named. The value is replaced below only when the
        // scrollingDescendant attribute is set.
        mScrollingDescendantId = -1;
        mInitialMotionX = -1;

        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SnsSwipeRefreshLayout);
        int descendantId = ta.getResourceId(R.styleable.SnsSwipeRefreshLayout_scrollingDescendant, -1);
        if (descendantId != -1) {
            mScrollingDescendantId = descendantId;
        }
        ta.recycle();
    }

    /**
     * Allow non scroll views such as multistate/empty views to be considered in the check
     * will return true if child can be scrolled or false otherwise
     * @return true if the content can scroll up, or false otherwise
     */
    @Override
    public final boolean canChildScrollUp() {
        // Lookup order: the named descendant, else the first child, else that child's inner
        // content when the child is a MultiStateView that has content. If the named id is not
        // found, the result is false.
        View contentView = null;
        if (mScrollingDescendantId != -1) {
            contentView = findViewById(mScrollingDescendantId);
        } else if (getChildCount() > 0) {
            contentView = getChildAt(0);
            if (contentView instanceof MultiStateView) {
                View innerContent = ((MultiStateView)contentView).getContentView();
                if (innerContent != null) {
                    contentView = innerContent;
                }
            }
        }

        // Support adding non scrollable elements as a child such as an empty view
        return contentView != null && contentView.isShown() && ViewCompat.canScrollVertically(contentView, -1);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                    // -1 marks an unknown start point. The move check below then never releases
                    // the gesture for this touch.
                    mInitialMotionX = pointerIndex >= 0 ? MotionEventCompat.getX(ev, pointerIndex) : -1;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // Once a sideways move is seen, every move until the gesture ends is left to
                    // the children.
                    if (mDisablingTouchIntercept) {
                        return false; // Touch intercept is currently being disabled
                    }

                    // Both a start point and a pointer id are needed. A pointer missing from this
                    // event gives -1 and skips the check.
                    if (mInitialMotionX != -1 && mActivePointerId != -1) {
                        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                        final float x = pointerIndex < 0 ? -1 : MotionEventCompat.getX(ev, pointerIndex);
                        // Only disable touch to consider onScrollUp if a significant amount of horizontal scroll has occurred
                        if (x != -1 && Math.abs(x - mInitialMotionX) > mTouchSlop) {
                            mDisablingTouchIntercept = true;
                            return false;
                        }
                    }
                }
                break;
                // Any finger lifting, including a second finger, ends the sideways lock so that
                // the next gesture is judged afresh.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    mDisablingTouchIntercept = false;
                }
                break;
            }

            // Moves that arrive after the lock never reach this point, so the parent class sees
            // only the events let through here.
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Ignore touch interaction while disabled
     *
     * @param ev The input event
     * @return whether the event was handled
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping the refresh and clearing its animation keeps the spinner from running on after
        // the layout is detached.
        if (isRefreshing()) {
            setRefreshing(false);
            clearDisappearingChildren();
            clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Stops refreshing when the view is no longer visible.
     *
     * @param changedView The view whose visibility changed. Could be 'this' or a descendant view.
     * @param visibility The new visibility of changedView: {@link #VISIBLE}, {@link #INVISIBLE} or {@link #GONE}.
     */
    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Same teardown as on detach. It runs for both INVISIBLE and GONE.
        if (visibility != View.VISIBLE && isRefreshing()) {
            setRefreshing(false);
            clearDisappearingChildren();
            clearAnimation();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Also forward the request to the parent view.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Passing the request up makes outer parents also leave the gesture to the child, not only
        // this layout.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
