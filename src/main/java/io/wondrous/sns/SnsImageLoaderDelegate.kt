/*
 * Wraps another SnsImageLoader and forwards each overridden call, with unchanged arguments, to
 * loader, so the wrapped loader's behaviour and threading rules apply. getImageSingle is not
 * overridden: it runs the interface default, which reaches loader only through getImageBlocking.
 */
package io.wondrous.sns

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback
import java.io.IOException

class SnsImageLoaderDelegate(val loader: SnsImageLoader) : SnsImageLoader {
    @MainThread
    override fun cancel(imageView: ImageView) {
        loader.cancel(imageView)
    }

    @MainThread
    override fun getBitmapAsync(url: String, callback: SnsOnBitmapLoadedCallback) {
        loader.getBitmapAsync(url, callback)
    }

    @WorkerThread
    @Throws(IOException::class)
    override fun getImageBlocking(url: String): Bitmap = loader.getImageBlocking(url)

    @MainThread
    override fun loadImage(imageView: ImageView, @DrawableRes resId: Int) {
        loader.loadImage(imageView, resId)
    }

    override fun loadVideoProfileAvatar(imageUrl: String?, target: ImageView, options: SnsImageLoader.Options?) {
        loader.loadVideoProfileAvatar(imageUrl, target, options)
    }

    @MainThread
    override fun loadImage(imageUrl: String?, imageView: ImageView) {
        loader.loadImage(imageUrl, imageView)
    }

    @MainThread
    override fun loadImage(imageUrl: String?, target: ImageView, options: SnsImageLoader.Options?) {
        loader.loadImage(imageUrl, target, options)
    }

    /**
     * Overridden so the callback reaches loader instead of being dropped by the interface default.
     */
    override fun loadImage(imageUrl: String?, target: ImageView, options: SnsImageLoader.Options?, callback: Runnable?) {
        loader.loadImage(imageUrl, target, options, callback)
    }
}
