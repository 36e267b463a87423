package com.meetme.util.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Collection of utility methods for working on {@link View}
 */
public class Views {

    /**
     * Source-retention int constraint, so lint flags any value other than VISIBLE, INVISIBLE or
     * GONE passed where this annotation appears.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    public @interface Visibility {}

    /**
     * Detaches the view from its parent. A null view, or a parent that is not a ViewGroup, leaves
     * everything unchanged.
     */
    public static void removeFromParent(@Nullable View view) {
        ViewParent parent = view != null ? view.getParent() : null;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Sets the visibility on all views in the array
     * @param visibility one of {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}
     * @param views array of views to get visibility applied to
     */
    public static void setVisibility(@Visibility int visibility, View... views) {
        // Applied in array order; an empty array does nothing.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets the view visibility
     * @param visibility true or reference equal of {@link Boolean#TRUE} sets view visibility to
     *   {@link View#VISIBLE}, otherwise will set the view visibility to {@link View#GONE}
     * @param views array of views to change visibility
     */
    public static void setVisible(@Nullable Boolean visibility, View... views) {
        final int visibilityMode;
        // Comparing from the TRUE side means a null Boolean counts as false, so null hides the
        // views as GONE instead of throwing.
        if (Boolean.TRUE.equals(visibility)) {
            visibilityMode = View.VISIBLE;
        } else {
            visibilityMode = View.GONE;
        }

        setVisibility(visibilityMode, views);
    }

}
