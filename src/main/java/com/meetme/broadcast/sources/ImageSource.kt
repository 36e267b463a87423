/*
 * Image video source wrapper built from text data, a context and a frame rate that defaults to
 * one.
 */
package com.meetme.broadcast.sources

import android.content.Context

class ImageSource(
    textData: TextData,
    context: Context,
    fps: Int = 1
) : VideoSourceWrapper {
    /**
     * Plain text gets default TextData styling.
     */
    constructor(
        text: CharSequence,
        context: Context,
        fps: Int = 1
    ) : this(TextData(text), context, fps = fps)

    init {
        InternalImageSource(textData, context, fps)
    }
}
