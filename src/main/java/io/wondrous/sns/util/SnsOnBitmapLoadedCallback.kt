package io.wondrous.sns.util

import android.graphics.Bitmap

/**
 * Told when an image asked for with SnsImageLoader.getBitmapAsync has loaded.
 */
fun interface SnsOnBitmapLoadedCallback {

    fun onBitmapLoaded(bitmap: Bitmap)
}
