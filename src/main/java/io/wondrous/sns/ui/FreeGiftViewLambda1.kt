package io.wondrous.sns.ui

import android.graphics.Bitmap

/** Shows the loaded gift image and plays its entrance animation. */
internal class FreeGiftImageReveal(
    private val view: FreeGiftView,
    private val bitmap: Bitmap
) : Runnable {

    /**
     * The bitmap is set first so the entrance animation plays on the new image.
     */
    override fun run() {
        view.imageView.setImageBitmap(bitmap)
        view.scaleUpFadeIn()
    }
}
