/*
 * Draws a row of round-capped vertical bars from volume samples; the caller fills volumeValues,
 * currentVolumeIndex, barCount and a lineValues array of four floats per bar, which onDraw
 * rewrites and strokes in one call.
 */
package com.rensavik.commons.feature.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.rensavik.commons.R

class AudioVolumeDisplay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var volumeValues: FloatArray? = null
    var currentVolumeIndex: Int = 0
    var barCount: Int = 0

    val barPaint: Paint
    val barWidth: Float = 12f
    val barGap: Float = 16f

    var lineValues: FloatArray? = null

    init {
        barPaint = Paint()
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeWidth = barWidth
        barPaint.color = ContextCompat.getColor(context, R.color.flat_orange_01)
        barPaint.isDither = true
        barPaint.strokeJoin = Paint.Join.ROUND
        barPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (volumeValues != null) {
            for (i in 0 until barCount) {
                // Samples are read as a ring from currentVolumeIndex: with barCount 4 and index 2,
                // the bars show entries 2, 3, 0, 1.
                val volumeValue = volumeValues!![(currentVolumeIndex + i) % barCount]
                // A negative sample keeps that bar's previous coordinates in lineValues.
                if (volumeValue >= 0) {
                    // A sample of 0.5 on a 200-pixel canvas gives an 85-pixel bar from 57.5 to
                    // 142.5.
                    val barHeight = volumeValue * canvas.height * 0.85f
                    val barStart = (canvas.width.toFloat() / barCount) * i
                    val barVerticalCenter = canvas.height.toFloat() / 2

                    lineValues?.set(i * 4, barStart + (barWidth + barGap) / 2)
                    lineValues?.set((i * 4) + 1, barVerticalCenter - (barHeight / 2))
                    lineValues?.set((i * 4) + 2, barStart + (barWidth + barGap) / 2)
                    lineValues?.set((i * 4) + 3, barVerticalCenter + (barHeight / 2))
                }
            }
        }

        // Nothing is drawn while lineValues is null.
        lineValues?.let { lines ->
            canvas.drawLines(lines, barPaint)
        }

    }

}
