/*
 * Builds a clamped linear gradient for a ShapeDrawable each time it is sized, running from the
 * top-left corner to the right edge at a height set by the angle.
 */
package io.wondrous.sns.levels.view.badge.profile

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

import kotlin.math.cos
import kotlin.math.sin

class LevelProfileBadgeShaderFactory(
    private val angleRad: Float,
    private val colors: IntArray,
    private val positions: FloatArray
) : ShapeDrawable.ShaderFactory() {
    override fun resize(width: Int, height: Int): Shader {
        val offset = height * cos(angleRad)
        // The end y is height times sin(angle): at 0 rad the gradient is horizontal, and at π/6
        // with height 40 it ends 20 px down.
        val dimOffset = sin(angleRad.toDouble()) * height

        return LinearGradient(
            0f,
            0f,
            width.toFloat(),
            dimOffset.toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
    }
}
