/*
 * Renders TextData onto a bitmap: it ensures a mutable ARGB_8888 target, optionally tints it, lays
 * out the text with StaticLayout and draws it at a spot set by the fractional x and y values.
 */
@file:JvmName("TextBitmapVideoSourceKt")

package com.meetme.broadcast.sources

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Draws [textData] onto this bitmap, first copying it if it is not a mutable ARGB_8888 bitmap
 */
fun Bitmap.applyTextData(textData: TextData): Bitmap {
    // The receiver is drawn on in place only when it is already mutable ARGB_8888; otherwise a
    // copy is returned and the original is untouched.
    val bitmap = if (isMutable && config == Bitmap.Config.ARGB_8888) {
        this
    } else {
        this.copy(Bitmap.Config.ARGB_8888, true)
            ?: throw IllegalArgumentException("Unable to create a Mutable/ARGB_8888 Bitmap")
    }

    val canvas = Canvas(bitmap)
    textData.bitmapOverlayColor?.also {
        // SRC_ATOP tints only existing pixels and keeps transparent areas transparent.
        canvas.drawColor(it, PorterDuff.Mode.SRC_ATOP)
    }

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    with(paint) {
        color = textData.color
        textSize = textData.textSizePx
    }

    val textWidth = canvas.width - textData.padding
    val staticLayout = StaticLayout(
        textData.text,
        paint,
        textWidth,
        textData.alignment,
        1f,
        0f,
        false
    )

    val textHeight = staticLayout.height
    // Example: width 1000, padding 40 gives textWidth 960; xPosition 0.5 gives left 20.
    val leftBound = (bitmap.width - textWidth) * textData.xPosition
    val topBound = (bitmap.height - textHeight) * textData.yPosition
    // Save and restore undo the translate after drawing.
    val checkpoint = canvas.save()
    canvas.translate(leftBound, topBound)
    staticLayout.draw(canvas)
    canvas.restoreToCount(checkpoint)

    return bitmap
}
