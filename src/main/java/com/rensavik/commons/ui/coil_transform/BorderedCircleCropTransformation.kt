/*
 * Coil transformation that crops a bitmap to a circle and can wrap it in a sweep-gradient ring.
 * transform first draws an opaque disc, then draws the input with SRC_IN so only the pixels inside
 * the disc survive, and finally strokes the border on top. The cacheKey, equals and hashCode all
 * cover the same constructor values, so equal settings share cache entries.
 */
package com.rensavik.commons.ui.coil_transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.SweepGradient
import androidx.annotation.ColorInt
import androidx.core.graphics.createBitmap
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.min

class BorderedCircleCropTransformation(
    private val borderWidthPx: Float = 0f,
    @ColorInt private val colors: IntArray = intArrayOf(0),
    private val positions: FloatArray? = null,
    private val startAngleDegrees: Float = -90f,
) : Transformation() {

    /**
     * Built once at construction, with arrays joined by content, so two instances with the same
     * values produce the same key.
     */
    override val cacheKey: String = buildString {
        append(javaClass.name)
        append("_w=")
        append(borderWidthPx)
        append("_c=")
        append(colors.joinToString())
        append("_p=")
        append(positions?.joinToString() ?: "null")
        append("_a=")
        append(startAngleDegrees)
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val strokeBitmapConfig = input.config ?: Bitmap.Config.ARGB_8888
        // Despite the name this is the diameter: a 200x150 input with a 10f border gives a 160x160
        // output, since the border width is truncated to an Int and added.
        val circleRadiusPx = min(input.width, input.height)
        val output = createBitmap(
            circleRadiusPx + borderWidthPx.toInt(),
            circleRadiusPx + borderWidthPx.toInt(),
            strokeBitmapConfig
        )
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Half the output width serves as both centre and radius; for 160 that is 80.
        val centerCircle = output.width / 2f
        // circle clipping
        canvas.drawCircle(centerCircle, centerCircle, centerCircle, paint)
        // bitmap
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The input is centred without scaling: 200x150 lands at (-20, 5), so the overflowing
        // sides are clipped away by the disc.
        canvas.drawBitmap(
            input,
            centerCircle - input.width / 2f,
            centerCircle - input.height / 2f,
            paint
        )
        // gradient border
        if (borderWidthPx > 0f && colors.isNotEmpty()) {
            // The border must paint normally over the image, so SRC_IN is cleared.
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidthPx

            // SweepGradient needs at least two colours, so a single colour is doubled into a solid
            // ring and positions is ignored.
            val shader = if (colors.size > 1) {
                SweepGradient(centerCircle, centerCircle, colors, positions)
            } else {
                SweepGradient(centerCircle, centerCircle, intArrayOf(colors[0], colors[0]), null)
            }
            // SweepGradient starts at the 3 o'clock direction; the default -90 rotates the start
            // to the top.
            if (startAngleDegrees != 0f) {
                val matrix = Matrix()
                matrix.postRotate(startAngleDegrees, centerCircle, centerCircle)
                shader.setLocalMatrix(matrix)
            }
            paint.shader = shader
            // subtract half of the stroke width to compensate drawing offset
            canvas.drawCircle(centerCircle, centerCircle, centerCircle - borderWidthPx / 2f, paint)
            paint.shader = null
        }

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as BorderedCircleCropTransformation

        // Positions count as equal when both are null or both have the same content.
        return borderWidthPx == other.borderWidthPx &&
                colors.contentEquals(other.colors) &&
                positions?.contentEquals(other.positions) ?: (other.positions == null) &&
                startAngleDegrees == other.startAngleDegrees &&
                cacheKey == other.cacheKey
    }

    /**
     * Uses content hashes of the arrays so that instances equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = borderWidthPx.hashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + (positions?.contentHashCode() ?: 0)
        result = 31 * result + startAngleDegrees.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
