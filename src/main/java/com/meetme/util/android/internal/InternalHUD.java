/*
 * A static initializer runs once, when the class first loads. It builds wrap-content FrameLayout
 * params with top-end gravity and copies them into RelativeLayout params, keeping neither.
 */
package com.meetme.util.android.internal;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public class InternalHUD {

    static {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        new RelativeLayout.LayoutParams(frameParams);
    }
}
