/*
 * Reports the display size in density-independent pixels as a pair of whole numbers.
 */
package com.rensavik.commons.utils

import android.content.Context

object ScreenDimUtils {
    fun getSize(context: Context): Pair<Int, Int> {
        val resources = context.resources
        val dm = resources.displayMetrics
        val width = dm.heightPixels / dm.density
        val height = dm.widthPixels / dm.density
        // The locals hold the opposite axes, so the pair comes out as width then height in dp;
        // 1080x1920 px at density 3 gives (360, 640).
        return Pair(height.toInt(), width.toInt())
    }
}
