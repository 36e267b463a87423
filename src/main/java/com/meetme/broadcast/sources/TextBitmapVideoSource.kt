/*
 * Bitmap video source that draws styled text onto its frames and passes frameDelayMs, 3000 by
 * default, to BitmapVideoSource. The secondary constructor takes each TextData field as its own
 * argument, with the same defaults, and packs them into one TextData.
 */
package com.meetme.broadcast.sources

import android.graphics.Color
import android.text.Layout

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

/**
 * Bitmap video source that draws text onto its frames
 */
open class TextBitmapVideoSource(
    textData: TextData,
    frameDelayMs: Long = 3000L
) : BitmapVideoSource(frameDelayMs) {

    init {
        TextBitmapVideoSourceInternal(textData, frameDelayMs)
    }

    /**
     * xPosition and yPosition are fractions of the free space left of and above the text, so the
     * defaults centre it horizontally and place it a quarter of the way down; a null
     * bitmapOverlayColor means no tint.
     */
    constructor(
        text: CharSequence,
        @ColorInt
        color: Int = Color.WHITE,
        textSizePx: Float = 18f,
        padding: Int = 0,
        alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
        @FloatRange(from = 0.0, to = 1.0)
        xPosition: Float = 0.5f,
        @FloatRange(from = 0.0, to = 1.0)
        yPosition: Float = 0.25f,
        @ColorInt
        bitmapOverlayColor: Int? = null,
        frameDelayMs: Long = 3000L
    ) : this(
        TextData(
            text = text,
            color = color,
            textSizePx = textSizePx,
            padding = padding,
            alignment = alignment,
            xPosition = xPosition,
            yPosition = yPosition,
            bitmapOverlayColor = bitmapOverlayColor
        ),
        frameDelayMs = frameDelayMs
    )
}
