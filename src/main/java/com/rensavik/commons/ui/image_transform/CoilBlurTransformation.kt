package com.rensavik.commons.ui.image_transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import coil3.size.Size
import coil3.transform.Transformation
import com.rensavik.android.utils.transformation.FastBlur

/**
 * Coil's image blur: the bitmap is scaled down by [sampling], blurred by [radius] (1..25) and
 * handed back at that reduced size (Coil scales it up to the view).
 */
class CoilBlurTransformation @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context? = null,
    private val radius: Int = 25,
    private val sampling: Int = 1,
) : Transformation() {

    override val cacheKey: String = "${CoilBlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val scale = sampling.coerceAtLeast(1)
        val width = (input.width / scale).coerceAtLeast(1)
        val height = (input.height / scale).coerceAtLeast(1)
        val scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(scaled).apply {
            scale(1f / scale, 1f / scale)
            drawBitmap(input, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return FastBlur.blur(scaled, radius.coerceIn(1, 25), true) ?: scaled
    }
}
