package com.rensavik.feature.chat.ui.input_bar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

@Composable
fun VoiceNoteDisplay(
    modifier: Modifier?,
    brush: Brush,
    amplitudeData: FloatArray
) {
    // A null modifier falls back to the empty Modifier.
    Box(
        modifier = modifier ?: Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Draws one rounded bar per amplitude sample, right-aligned when there are several.
        val onDraw = remember(amplitudeData, brush) {
            { drawScope: DrawScope ->
                val canvasWidth = drawScope.size.width
                val canvasHeight = drawScope.size.height

                val amplitudesLength = amplitudeData.size

                // The spacing is counted n+1 times. For example, with 2 px spacing, 4 samples
                // reserve 10 px.
                val totalSpacing = ((amplitudesLength+1) *
                        VOICE_NOTE_LINES_SPACING_PX).toFloat()
                val totalLinePercentage = amplitudesLength * VOICE_NOTE_LINES_WIDTH_PERCENTAGE
                val lineWidthSum = (totalLinePercentage * canvasWidth) / 100f
                // For example, a 100 px canvas with 10 px reserved and 4 samples gives 22.5 px per
                // bar. With no samples this divides by zero, but forEach then draws nothing.
                val lineWidth = (canvasWidth - totalSpacing) / (amplitudesLength)

                // Several bars are capped at MAX_VOICE_NOTE_LINES_WIDTH_PX; a single bar keeps its
                // computed width and starts at x = 0.
                val limitedLineWidth = if (amplitudesLength > 1) {
                    min(a = lineWidth.toDouble(), b = MAX_VOICE_NOTE_LINES_WIDTH_PX)
                        .toFloat()
                } else lineWidth

                var currentX = if (amplitudesLength > 1) {
                    (canvasWidth  - (amplitudesLength * (limitedLineWidth + VOICE_NOTE_LINES_SPACING_PX))).toFloat()
                } else 0f

                // Each sample scales the canvas height as a fraction, and the floor keeps silent
                // samples visible.
                amplitudeData.forEach { audioAmplification ->
                    val lineHeight = canvasHeight * audioAmplification
                        .coerceAtLeast(VOICE_NOTE_LINES_HEIGHT_MIN_PERCENTAGE)
                    // Centres the bar vertically.
                    val y = (canvasHeight - lineHeight) / 2f

                    drawScope.drawRoundRect(
                        topLeft = Offset(currentX, y),
                        size = Size(limitedLineWidth, lineHeight),
                        brush = brush,
                        cornerRadius = CornerRadius((lineWidthSum / 100f)),
                        alpha = 1f
                    )

                    currentX += limitedLineWidth + VOICE_NOTE_LINES_SPACING_PX
                }
            }
        }
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = onDraw
        )
    }
}

/** Gap between two amplitude bars, in pixels. */
private const val VOICE_NOTE_LINES_SPACING_PX: Int = 4

/** Share of the canvas width (in percent) a bar counts for when sizing the bars' corner radius. */
private const val VOICE_NOTE_LINES_WIDTH_PERCENTAGE: Float = 2f

/** Widest a bar may get when several are drawn, in pixels. */
private const val MAX_VOICE_NOTE_LINES_WIDTH_PX: Double = 8.0

/** Lowest bar, as a fraction of the canvas height, so silence still shows a dot. */
private const val VOICE_NOTE_LINES_HEIGHT_MIN_PERCENTAGE: Float = 0.1f
