/*
 * Draws a span's text twice in the same place: first as a stroke in the given color and width,
 * then filled in the paint's own color on top of it. getSize copies the paint's font metrics and
 * returns the plain text width, so the stroke's extra width is not counted in the span's size.
 */
package io.wondrous.sns.views.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

class OutlineSpan(
    @ColorInt private val strokeColor: Int,
    @Dimension private val strokeWidth: Float
) : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // A baseline shift from a TextPaint, if present, moves both passes equally.
        val baseline = y.toFloat() + ((paint as? TextPaint)?.baselineShift ?: 0)

        val originalForegroundColor = paint.color
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawText(text, start, end, x, baseline, paint)

        // Both passes share one paint, so the text color is put back before the fill pass.
        paint.color = originalForegroundColor
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x, baseline, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            fm.ascent = paint.fontMetricsInt.ascent
            fm.bottom = paint.fontMetricsInt.bottom
            fm.descent = paint.fontMetricsInt.descent
            fm.leading = paint.fontMetricsInt.leading
            fm.top = paint.fontMetricsInt.top
        }
        return (paint.measureText(text.toString().substring(start, end))).toInt()
    }
}
