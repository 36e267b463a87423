package com.rensavik.android.utils.helpers

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * Height in pixels of the system navigation bar, read from the platform's own
 * "navigation_bar_height" dimension. 0 when the platform does not define it.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getNavigationBarHeightPixelSize(resources: Resources): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * Height in pixels of the system status bar, from the platform's "status_bar_height" dimension;
 * 0 when the platform does not define it.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getStatusBarHeightPixelSize(resources: Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Receiver form of [getStatusBarHeightPixelSize]. */
@JvmName("statusBarHeightPixelSizeOf")
fun Resources.getStatusBarHeightPixelSize(): Int = getStatusBarHeightPixelSize(this)

/** The window of this activity draws under a translucent status bar (false for other contexts). */
val android.content.Context.hasTranslucentStatusBar: Boolean
    get() = this is android.app.Activity &&
        (window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0

/** The window of this activity draws under a translucent navigation bar (false for other contexts). */
val android.content.Context.hasTranslucentNavigationBar: Boolean
    get() = hasTranslucentNavigationBar(this)

/** This value, or [value] when it is null: `saved default_ Nearby`. */
infix fun <T> T?.default_(value: T): T = this ?: value
