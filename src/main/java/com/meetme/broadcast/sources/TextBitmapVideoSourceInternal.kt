package com.meetme.broadcast.sources

import android.graphics.Bitmap

import io.reactivex.Observable

/**
 * Bitmap video source that draws [textData] onto every frame
 */
open class TextBitmapVideoSourceInternal(
    val textData: TextData,
    frameDelayMs: Long = 3000L
) : BitmapVideoSourceInternal(frameDelayMs = frameDelayMs) {
  /**
   * Final so subclasses cannot replace the text drawing; every frame passes through applyTextData.
   */
  final override fun transformBitmap(
      bitmap: Observable<Bitmap>): Observable<Bitmap> = bitmap.map(TextBitmapTransformer(textData))
}
