package io.wondrous.sns.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meetme.util.android.Contexts;

/**
 * Utility class used to detect if keyboard (or IME) is currently open or not
 *
 * The main idea is that we listen for layout changes (OnGlobalLayoutListener) and check the visible
 * height, if it is more than (screenHeight / 3) smaller than the screen then it is a good bet that the IME is open.
 *
 * Each OnKeyboardChangedListener should be added having in mind its content View (root layout). A check
 * is performed to ensure listeners <-> content view is a one to one relationship.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static registry keyed by listener. Each entry keeps its views reachable until
     * removeOnKeyboardChangeListener is called.
     */
    public static final SimpleArrayMap<OnKeyboardChangedListener, KeyboardChangeListener> mKeyboardChangeListeners = new SimpleArrayMap<>();

    /**
     * Interface definition for a callback to be invoked when keyboard is opened/closed
     */
    public interface OnKeyboardChangedListener {
        /**
         * Called when the keyboard is opened or closed
         *
         * @param keyboardIsOpen flag indicating if the keyboard is visible
         */
        void onKeyboardChanged(boolean keyboardIsOpen);
    }

    public boolean mUseVisibleDisplayFrame;
    public boolean mKeyboardIsOpen;
    public int mSoftInputMode;

    public View mRootView;
    public View mContentView;
    public ViewTreeObserver mViewTreeObserver;
    public OnKeyboardChangedListener mOnKeyboardChangedListener;

    /**
     * Arguments must be non-null. Registering an already registered listener throws
     * IllegalStateException.
     */
    public static void addOnKeyboardChangeListener(@NonNull OnKeyboardChangedListener listener, @NonNull View contentView) {
        if (listener == null) {
            throw new NullPointerException("OnKeyboardChangedListener cannot be null");
        }

        if (contentView == null) {
            throw new NullPointerException("content View cannot be null");
        }

        if (mKeyboardChangeListeners.containsKey(listener)) {
            throw new IllegalStateException("Listener is already observing a View, call KeyboardChangeListener.removeOnKeyboardChangeListener first");
        }

        KeyboardChangeListener instance = new KeyboardChangeListener();
        // ADJUST_RESIZE stays the mode when no Activity can be found.
        instance.mSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        instance.mKeyboardIsOpen = false;
        instance.mUseVisibleDisplayFrame = false;
        instance.mOnKeyboardChangedListener = listener;
        instance.mContentView = contentView;
        instance.mRootView = contentView.getRootView();
        instance.mViewTreeObserver = contentView.getViewTreeObserver();

        View rootView = instance.mRootView;
        ViewTreeObserver viewTreeObserver = instance.mViewTreeObserver;

        if (rootView == null) {
            throw new NullPointerException("root View cannot be null");
        }

        Activity activity = null;

        // A listener that is a Context is tried first, then the view's own context.
        if (listener instanceof Context) {
            activity = Contexts.unwrapActivityFrom((Context) listener);
        }

        if (activity == null) {
            activity = Contexts.unwrapActivityFrom(contentView.getContext());
        }

        if (activity != null) {
            instance.mSoftInputMode = activity.getWindow().getAttributes().softInputMode;
        }

        // Registration happens only after every check has passed, so a throw leaves nothing
        // attached.
        viewTreeObserver.addOnGlobalLayoutListener(instance);
        instance.mUseVisibleDisplayFrame = contentView instanceof CoordinatorLayout;

        mKeyboardChangeListeners.put(listener, instance);
    }

    public static void removeOnKeyboardChangeListener(@NonNull OnKeyboardChangedListener listener) {
        if (listener != null) {
            KeyboardChangeListener instance = mKeyboardChangeListeners.remove(listener);
            if (instance != null) {
                // Both the observer saved at registration and the view's current one are removed,
                // since they may differ. A dead observer throws on remove, so isAlive is checked
                // first.
                ViewTreeObserver oldObserver = instance.mViewTreeObserver;
                View contentView = instance.mContentView;
                ViewTreeObserver newObserver = contentView.getViewTreeObserver();

                if(newObserver != null && newObserver.isAlive()) {
                    newObserver.removeOnGlobalLayoutListener(instance);
                }
                if(oldObserver != null && oldObserver.isAlive()) {
                    oldObserver.removeOnGlobalLayoutListener(instance);
                }
            }
        }
    }

    /**
     * True for every orientation except landscape, including undefined.
     */
    public static boolean shouldWatchForSoftInputMethod(Context context) {
        // only watch while not in landscape orientation
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public final void onGlobalLayout() {

        boolean oldSoftKeyboardOpen = mKeyboardIsOpen;

        // Reset on every layout and recomputed from the current frame.
        mKeyboardIsOpen = false;

        Rect rect = new Rect();
        View rootView = mRootView;
        rootView.getWindowVisibleDisplayFrame(rect);

        int screenHeight = rootView.getRootView().getHeight();

        // Rect.height() is bottom - top, so either branch measures the visible frame's height.
        int visibleHeight = (mUseVisibleDisplayFrame || (mSoftInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN ? rect.height() : rect.bottom - rect.top);

        // Example: screen 1920 with visible 1000 gives diff 920, above 640, so open. Visible 1500
        // gives 420, so closed.
        int heightDiff = screenHeight - visibleHeight;

        // if more than 1/3 of the screen its likely a keyboard is shown
        if (heightDiff > screenHeight / 3) {
            mKeyboardIsOpen = true;
        }

        // The listener fires only on a change of state, not on every layout pass.
        if (mKeyboardIsOpen != oldSoftKeyboardOpen) {
            mOnKeyboardChangedListener.onKeyboardChanged(mKeyboardIsOpen);
        }
    }
}
