/*
 * Converts between dp and pixels with the context's display metrics, and reads the theme's action
 * bar height.
 */
package com.rensavik.android.utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object ScreenUtils {

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.625 is 26.25, which gives 26.
     */
    @JvmStatic
    fun convertDIPToPixels(context: Context, dip: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), context.resources.displayMetrics).roundToInt()

    /**
     * Returns a float without rounding, so 25 px at density 2.0 is 12.5 dp.
     */
    @JvmStatic
    fun convertPixelsToDIP(context: Context, pixels: Int): Float = pixels / context.resources.displayMetrics.density

    /** The theme's action bar height in pixels, or 0 when the theme sets none. */
    @JvmStatic
    fun getActionBarHeight(context: Context?): Int {
        if (context == null) return 0
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            0
        }
    }
}
