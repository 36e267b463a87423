package com.meetme.broadcast.sources

import android.graphics.Bitmap

/**
 * Draws [textData] onto each bitmap it is applied to.
 */
internal class TextBitmapTransformer(val textData: TextData) : Function1<Bitmap, Bitmap> {
  /**
   * Returns a copy when the input isn't a mutable ARGB_8888 bitmap.
   */
  override operator fun invoke(bitmap: Bitmap): Bitmap = bitmap.applyTextData(textData)
}
