/*
 * Draws a rounded-rectangle outline whose colors run as a top-to-bottom gradient. The class is
 * itself a (DrawScope) -> Unit, so an instance can be passed straight to a draw-behind call. Each
 * call builds the brush and converts the stroke width and corner radius from Dp to pixels for the
 * scope's density.
 */
package com.rensavik.android.features.profile.boost

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ProfileBoostDrawBehind(private val list: List<Color>,
                             private val width: Dp,
                             private val radius: Dp): (DrawScope) -> Unit{
    override fun invoke(drawScope: DrawScope) {
        val brush = Brush.verticalGradient(list)
        drawScope.apply {
            val stroke = width.toPx()
            val cornerRadiusInPx = radius.toPx()
            // A stroke is centred on its path, so the rectangle is moved in by half a stroke and
            // shrunk by a full stroke. For example, a 4px stroke on a 100x50 area draws a 96x46
            // rect at (2,2), and the outer edge meets the bounds without clipping.
            val strokeHalf = stroke / 2
            drawRoundRect(
                brush = brush,
                topLeft = Offset(strokeHalf, strokeHalf),
                size = Size(size.width - stroke, size.height - stroke),
                cornerRadius = CornerRadius(cornerRadiusInPx),
                style = Stroke(width = stroke),
            )
        }
    }
}
