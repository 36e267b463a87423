package io.wondrous.sns.levels.view.badge.profile

import android.graphics.drawable.ShapeDrawable

/**
 * Builds the shader factories that paint the gradient layers of a profile level badge.
 */
class LevelProfileBadgeGradientFactory {

    /**
     * A linear gradient at [rad] through [colors] at [positions] (equal lengths).
     */
    fun create(rad: Float, colors: IntArray, positions: FloatArray): ShapeDrawable.ShaderFactory =
        LevelProfileBadgeShaderFactory(rad, colors, positions)
}
