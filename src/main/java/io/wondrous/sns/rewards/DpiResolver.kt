/*
 * Picks the smallest supported density bucket at or above the device's densityDpi, falling back to
 * XXXHIGH; for example, 400 dpi resolves to DENSITY_XXHIGH (480).
 */
package io.wondrous.sns.rewards

import android.content.Context
import android.util.DisplayMetrics

data class DpiResolver(val context: Context) {

    val targetDpi = context.applicationContext.resources.displayMetrics.densityDpi

    val availableDpi = intArrayOf(
        DisplayMetrics.DENSITY_MEDIUM,
        DisplayMetrics.DENSITY_HIGH,
        DisplayMetrics.DENSITY_XHIGH,
        DisplayMetrics.DENSITY_XXHIGH,
        DisplayMetrics.DENSITY_XXXHIGH
    )

    /**
     * Lazy, so the search runs once, on first read.
     */
    val dpi by lazy {
        availableDpi.firstOrNull {
            targetDpi <= it
        } ?: DisplayMetrics.DENSITY_XXXHIGH
    }
}
