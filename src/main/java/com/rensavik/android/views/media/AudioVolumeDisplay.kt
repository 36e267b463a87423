/*
 * Draws a row of rounded vertical bars, centred vertically, whose heights follow volumeValues.
 * Callers set barCount, volumeValues and lineValues, which needs four floats per bar. onDraw
 * writes each bar's x0, y0, x1, y1 into lineValues and passes the whole array to drawLines.
 */
package com.rensavik.android.views.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class AudioVolumeDisplay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val barGap = 16f
    val barWidth = 12f

    var volumeValues: FloatArray? = null
    var lineValues: FloatArray? = null

    val barPaint = Paint().also {
        it.style = Paint.Style.STROKE
        it.strokeWidth = barWidth
        it.color = ContextCompat.getColor(context, R.color.primary)
        it.isDither = true
        it.strokeJoin = Paint.Join.ROUND
        it.strokeCap = Paint.Cap.ROUND
    }

    var barCount = 0
    var currentVolumeIndex = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Volumes are read as a ring starting at currentVolumeIndex. With barCount 10 and index 7,
        // bar 0 reads slot 7 and bar 3 reads slot 0. A negative value skips the bar and leaves its
        // earlier coordinates in place.
        volumeValues?.let { volumeValues ->
            repeat(barCount) { index ->
                val height =
                    volumeValues[(currentVolumeIndex + index) % barCount].takeIf { it >= 0 }
                        ?: return@repeat

                // Volumes are fractions of 85% of the height. For example, 0.5 on a 200px canvas
                // gives an 85px bar.
                val volumeHeight = (height * canvas.height * 0.85f)
                // For a width of 300 and 10 bars, bar 2 starts at 60 and its line sits at 60 + (12
                // + 16) / 2 = 74.
                val left = canvas.width / barCount.toFloat() * index
                val centerY = canvas.height.toFloat() / 2

                lineValues?.let { lines ->
                    lines[index * 4] = (barWidth + barGap) / 2 + left
                    lines[index * 4 + 1] = centerY - (volumeHeight / 2)
                    lines[index * 4 + 2] = (barWidth + barGap) / 2 + left
                    lines[index * 4 + 3] = centerY + (volumeHeight / 2)
                }
            }
        }

        lineValues?.let { canvas.drawLines(it, barPaint) }
    }
}
