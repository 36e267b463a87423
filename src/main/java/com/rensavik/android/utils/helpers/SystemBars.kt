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
