/*
 * Builds gradient brushes from color lists, and supplies one three-color gradient read from
 * Android color resources. Callers pass that list, or any other, to brush to get a mirrored linear
 * gradient.
 */
package com.rensavik.commons.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import com.rensavik.commons.R

fun List<Color>.brush(
    isVertical: Boolean = false,
    startX: Float = 0f,
    endX: Float = Float.POSITIVE_INFINITY
): Brush {
    return if (isVertical) {
        // In vertical mode the startX and endX arguments are used as the y range. With the
        // defaults 0 to infinity, the gradient spans the whole drawn area.
        Brush.verticalGradient(
            colors = this,
            startY = startX,
            endY = endX,
            tileMode = TileMode.Mirror
        )
    } else {
        Brush.horizontalGradient(
            colors = this,
            startX = startX,
            endX = endX,
            tileMode = TileMode.Mirror
        )
    }
}

/**
 * The colors are resolved through colorResource on every read, so the getter can only be called
 * inside a composable.
 */
val boostGradient: List<Color>
    @Composable
    get() = listOf(
        colorResource(R.color.accent_purple_01),
        colorResource(R.color.accent_purple_02),
        colorResource(R.color.flat_orange_02)
    )
