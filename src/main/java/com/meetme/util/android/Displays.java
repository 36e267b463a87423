package com.meetme.util.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/**
 * Screen size and density helpers.
 */
public final class Displays {

    private Displays() {
    }

    /**
     * Converts density-independent pixels to pixels for the context's display.
     */
    public static float dpToPixel(@NonNull Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPixel(@NonNull Context context, int dp) {
        return dpToPixel(context, (float) dp);
    }

    /**
     * Height of the screen in pixels, from the system display metrics.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the screen in pixels, from the system display metrics.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the status bar in pixels, or 0 when the system declares none.
     */
    public static int getStatusBarHeight(@NonNull Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
