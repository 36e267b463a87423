/*
 * Shows each animation in its own overlay window. On attach, it wraps the animation view in a
 * fresh FrameLayout and adds that container to the window manager as a translucent full-screen
 * sub-panel. The window manager is fetched when a context is attached, and checkInitialized throws
 * until that has happened. Detach removes the container window and clears the window token, and
 * updateAnimationViewRect sizes and offsets the animation inside the current container. onDestroy
 * drops every reference.
 */
package io.wondrous.sns.ui.views.lottie;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public final class WindowAnimationsDisplayManager extends AnimationsDisplayManager {

    /**
     * Null until onAttachContext runs and again after onDestroy, and checkInitialized throws while
     * it is null.
     */
    public WindowManager mWindowManager;
    /**
     * Shared across attaches, so a rect applied through updateAnimationViewRect also governs the
     * next attached view.
     */
    public final FrameLayout.LayoutParams mViewLayoutParams;
    public final WindowManager.LayoutParams mOverlayLayoutParams;
    @Nullable public FrameLayout mCurrentContainerView;

    public WindowAnimationsDisplayManager(FragmentActivity activity) {
        super(activity);
        mViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mOverlayLayoutParams = new WindowManager.LayoutParams();
        mOverlayLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mOverlayLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mOverlayLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // Because the overlay is neither touchable nor focusable, touches and keys go to the
        // windows beneath it, and the no-limits flag lets it extend outside the screen bounds.
        mOverlayLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mOverlayLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The hash code in the title tells one manager's overlay apart from another's.
        mOverlayLayoutParams.setTitle("WindowAnimationsDisplay " + Integer.toHexString(hashCode()));
    }

    @Override
    public final void checkInitialized() {
        super.checkInitialized();
        if (mWindowManager == null) {
            throw new IllegalStateException("Calling method before WindowManager has been created");
        }
    }

    @Override
    public final void onAttachContext(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final void onAttachView(@NonNull SnsAnimationView animationView) throws WindowManager.BadTokenException {
        mCurrentContainerView = new FrameLayout(animationView.getContext());
        mCurrentContainerView.addView(animationView, mViewLayoutParams);
        // WindowManager throws BadTokenException here when the window cannot be added, for example
        // when the activity's window token is no longer valid.
        mWindowManager.addView(mCurrentContainerView, mOverlayLayoutParams);
    }

    @Override
    public final void onDetachView(@NonNull SnsAnimationView animationView) throws IllegalArgumentException {
        if (mWindowManager != null) {
            // The attached check skips removal for a container that never reached the window, as
            // when addView threw, since removing an unattached view throws
            // IllegalArgumentException.
            if (mCurrentContainerView != null && mCurrentContainerView.isAttachedToWindow()) {
                mWindowManager.removeView(mCurrentContainerView);
            }
            mOverlayLayoutParams.token = null;
        }
        if (mCurrentContainerView != null) {
            // Emptying the container leaves the animation view without a parent, so it can be
            // added to a new container later.
            mCurrentContainerView.removeAllViews();
        }
        mCurrentContainerView = null;
    }

    @Override
    public final void onDestroy() {
        if (mCurrentContainerView != null) {
            mCurrentContainerView.removeAllViews();
        }
        mCurrentContainerView = null;
        mWindowManager = null;
        mOverlayLayoutParams.token = null;
    }

    @Override
    public final void updateAnimationViewRect(Rect animationViewRect) {
        // Example: a rect of (10, 20, 110, 220) gives a 100 by 200 view offset 10 right and 20
        // down. An empty rect makes the view fill the container but still uses its left and top as
        // margins.
        mViewLayoutParams.width = animationViewRect.isEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : animationViewRect.width();
        mViewLayoutParams.height = animationViewRect.isEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : animationViewRect.height();
        mViewLayoutParams.leftMargin = animationViewRect.left;
        mViewLayoutParams.topMargin = animationViewRect.top;
        if (mCurrentContainerView != null) {
            // Child 0 is the animation view added in onAttachView, the container's only child.
            mCurrentContainerView.getChildAt(0).setLayoutParams(mViewLayoutParams);
        }
    }
}
