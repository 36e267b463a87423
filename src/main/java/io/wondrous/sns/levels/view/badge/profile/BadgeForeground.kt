/*
 * Describes one gradient layer of a profile badge as read by Gson, exposing its stored hex strings
 * and degree angle as int colors and radians.
 */
package io.wondrous.sns.levels.view.badge.profile

import android.graphics.Color
import android.graphics.Rect

import com.google.gson.annotations.SerializedName

data class BadgeForeground (
    @SerializedName("colors")
    private val hexColors: Array<String>,
    @SerializedName("positions")
    val positions: FloatArray,
    @SerializedName("angle")
    private val angle: Double,
    @SerializedName("corner-radius")
    val cornerRadius: Int,
    @SerializedName("inset")
    val inset: Rect?
) {
    val angleRad: Float get() = Math.toRadians(angle).toFloat()

    /**
     * Reparsed on every read; a malformed entry makes Color.parseColor throw.
     */
    val colors: IntArray
        get() = hexColors.map {
            Color.parseColor(it)
        }.toIntArray()
}
