/*
 * Picks the first listed density not below the target, else the last.
 */
package com.meetme.util.android

data class DpiResolver(
    val targetDpi: Int,
    val densities: IntArray = intArrayOf(160, 240, 320, 480, 640)
) {
    private val dpi by lazy {
        densities.firstOrNull { targetDpi <= it } ?: densities.last()
    }
}
