/*
 * Blurs bitmaps off the main thread and delivers the results on the main thread. It caches the
 * last input bitmap and its blurred output in two fields. renderDrawable turns a drawable into a
 * bitmap and forwards it to renderBitmap. rerender replays the cached input with a new blur flag.
 * Every renderBitmap call first clears pending subscriptions, so only the latest request can reach
 * its callbacks. clean also drops both cached bitmaps.
 */
package io.wondrous.sns.views.blur

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.ceil
import kotlin.math.roundToInt
import sns.mixins.RxDisposables
import sns.renderscript.BitmapBlurrer

internal class BitmapBlurRenderer(
    imageView: ImageView
) : BlurRenderer(imageView), RxDisposables by RxDisposables.Mixin() {

    private val blurrer by lazy { BitmapBlurrer(imageView.context) }

    private var normalImage : Bitmap? = null
    private var blurredImage : Bitmap? = null

    override fun clean() {
        disposables.clear()
        normalImage = null
        blurredImage = null
    }

    override fun renderBitmap(
        normalImage: Bitmap,
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        disposables.clear()

        // A different input resets the cached blur, so a result for an older bitmap is never
        // returned.
        if (!normalImage.equals(this.normalImage)) {
            this.normalImage = normalImage
            this.blurredImage = null
        }

        // The input stays cached even when no blur is wanted, so a later rerender(blur = true) can
        // blur it.
        if (!blur) {
            onError(AbortBlurException)
            return
        }

        val normalImage = this.normalImage
        val blurredImage = this.blurredImage
        when {
            // The cache ignores radius: a repeat call with the same bitmap returns the earlier
            // blur synchronously, whatever radius is passed.
            blurredImage != null -> onSuccess(blurredImage)
            normalImage != null -> {
                Observable
                    .fromCallable {
                        // Radii above 25 are emulated by downscaling the image and blurring it at 25
                        val scaleFactor = 1.5f
                        if (radius > 25f) {
                            // Example: width 1000 and radius 50 give a divisor of 50/25*1.5 = 3,
                            // so 1000/3 = 333.3 rounds up to 334 pixels wide, then blurred at 25.
                            val widthAdjustment = ceil(normalImage.width.toFloat() / (radius / 25f * scaleFactor)).roundToInt()
                            val heightAdjustment = ceil(normalImage.height.toFloat() / (radius / 25f * scaleFactor)).roundToInt()
                            val resized = Bitmap.createScaledBitmap(normalImage, widthAdjustment, heightAdjustment, false)
                            val blurred = blurrer.blur(resized, 25f)
                            resized.recycle()
                            blurred
                        } else {
                            blurrer.blur(normalImage, radius)
                        }
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Stored before the callback, so a call from inside onSuccess already
                            // sees the cache.
                            this.blurredImage = it
                            onSuccess(it)
                        },
                        {
                            onError(it)
                        }
                    )
                    .also { disposables += it }
            }
            else -> onError(AbortBlurException)
        }
    }

    override fun renderDrawable(
        drawable: Drawable?,
        blur: Boolean,
        radius: Float,
        onSuccess: (drawable: Drawable) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A BitmapDrawable's own bitmap is reused, so repeat calls can hit the cache. Other
        // drawables are drawn into a new ARGB_8888 bitmap on every call.
        val bitmap = when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            null -> null
            else -> drawable.toBitmap(config = Bitmap.Config.ARGB_8888)
        }

        if (bitmap != null) {
            renderBitmap(
                bitmap,
                blur,
                radius,
                {
                    onSuccess(BitmapDrawable(imageView.resources, it))
                },
                onError
            )
        } else {
            onError(AbortBlurException)
        }
    }

    override fun rerender(
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Runs only when the requested state has a cached bitmap. blur=true with a cached blur
        // returns it at once. blur=false reaches renderBitmap's AbortBlurException path.
        val initialBitmap = if (blur) blurredImage else normalImage
        if (initialBitmap != null) {
            renderBitmap(normalImage ?: return, blur, radius, onSuccess, onError)
        }
    }

    companion object
}
