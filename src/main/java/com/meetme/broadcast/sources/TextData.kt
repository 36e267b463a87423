package com.meetme.broadcast.sources

import android.graphics.Color
import android.text.Layout

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

/**
 * Metadata for drawing text to a video frame
 */
data class TextData(
    val text: CharSequence,
    @ColorInt
    val color: Int = Color.WHITE,
    val textSizePx: Float = 18f,
    val padding: Int = 0,
    val alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
    @FloatRange(from = 0.0, to = 1.0)
    val xPosition: Float = 0.5f,
    @FloatRange(from = 0.0, to = 1.0)
    val yPosition: Float = 0.25f,
    @ColorInt
    val bitmapOverlayColor: Int? = null
)
