/*
 * Display manager that shows each animation view in its own floating window above the activity.
 * onAttachContext fetches the WindowManager, which checkInitialized then requires. Each attach
 * wraps the view in a new FrameLayout container and adds that container as a window. Detach
 * removes the window and empties the container. Both layout param objects are reused across
 * attaches, so rect changes and token resets carry over to the next view.
 */
package sns.anim;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

public class WindowAnimationsDisplayManager extends AnimationsDisplayManager {

    /**
     * The layout params being applied to the {@link SnsAnimationView}
     * inside the {@link #mCurrentContainerView}
     */
    public final FrameLayout.LayoutParams mViewLayoutParams;

    /**
     * The layout params being applied to the {@link #mCurrentContainerView} on the {@link #mWindowManager}
     */
    public final WindowManager.LayoutParams mOverlayLayoutParams;

    public WindowManager mWindowManager;

    @Nullable
    public FrameLayout mCurrentContainerView;

    @Inject
    public WindowAnimationsDisplayManager(FragmentActivity activity) {
        super(activity);

        // Full-screen translucent sub-panel that takes neither focus nor touches, so input still
        // reaches the activity beneath. FLAG_LAYOUT_NO_LIMITS lets it extend past the screen
        // edges.
        mOverlayLayoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);

        mOverlayLayoutParams.setTitle("WindowAnimationsDisplay " + Integer.toHexString(this.hashCode()));

        mViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onAttachContext(Context context) {
        // The window manager must be fetched before any attach, because checkInitialized throws
        // until it is set.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final void checkInitialized() {
        super.checkInitialized();

        if (mWindowManager == null) {
            throw new IllegalStateException("Calling method before WindowManager has been created");
        }
    }

    @Override
    public final void onAttachView(@NonNull SnsAnimationView view) throws WindowManager.BadTokenException {
        // A fresh container is made for each attach and the previous reference is overwritten, so
        // onDetachView must run between two attaches.
        mCurrentContainerView = new FrameLayout(view.getContext());
        mCurrentContainerView.addView(view, mViewLayoutParams);

        // The container is added last, after the view is inside it. A BadTokenException here
        // leaves the container off the window.
        mWindowManager.addView(mCurrentContainerView, mOverlayLayoutParams);
    }

    @Override
    public final void onDetachView(@NonNull SnsAnimationView view) throws IllegalArgumentException {
        // Remove the container view
        if (mWindowManager != null && mCurrentContainerView != null && ViewCompat.isAttachedToWindow(mCurrentContainerView)) {
            mWindowManager.removeView(mCurrentContainerView);
        }

        if (mCurrentContainerView != null) {
            // Emptied even when it never reached the window (addView threw), so the animation
            // view has no parent and the next attach can add it to a new container.
            mCurrentContainerView.removeAllViews();
        }

        if (mWindowManager != null) {
            // Clears any window token filled into the reused params, so the next container is not
            // added with a stale one.
            mOverlayLayoutParams.token = null;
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
        // After this, checkInitialized fails because the WindowManager is gone.
        mOverlayLayoutParams.token = null;
    }

    @Override
    public final void updateAnimationViewRect(Rect newRect) {
        // An empty rect means the view fills the container; otherwise the size comes from the
        // rect. For example, Rect(10, 20, 110, 220) gives width 100, height 200, left margin 10
        // and top margin 20. The margins are copied even for an empty rect.
        mViewLayoutParams.width = newRect.isEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : newRect.width();
        mViewLayoutParams.height = newRect.isEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : newRect.height();
        mViewLayoutParams.leftMargin = newRect.left;
        mViewLayoutParams.topMargin = newRect.top;

        if (mCurrentContainerView != null) {
            // The container's only child is the animation view. With no container, the updated
            // params still apply at the next attach.
            mCurrentContainerView.getChildAt(0).setLayoutParams(mViewLayoutParams);
        }
    }
}
