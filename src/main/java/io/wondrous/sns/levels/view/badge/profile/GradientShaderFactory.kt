/*
 * Builds a clamped linear gradient shader whose slope comes from an angle in radians and is
 * rebuilt on every resize.
 */
package io.wondrous.sns.levels.view.badge.profile

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import kotlin.math.cos
import kotlin.math.sin

class GradientShaderFactory(private val angleRad: Float,
                            private val colors: IntArray,
                            private val positions: FloatArray)
    : ShapeDrawable.ShaderFactory() {
    override fun resize(width: Int, height: Int): Shader {
        cos(angleRad.toDouble())
        // The end y is sin(angle) × height. For example, π/2 with height 100 gives (width, 100),
        // and 0 gives a horizontal gradient.
        val x = (sin(angleRad.toDouble()) * height).toFloat()
        // colors and positions must have equal lengths, or LinearGradient throws.
        return LinearGradient(0f, 0f, width.toFloat(), x, colors, positions, Shader.TileMode.CLAMP)
    }
}
