/*
 * Defines an image loading contract. Its main-thread calls load URLs or drawable resources into an
 * ImageView, cancel those loads, or fetch a Bitmap through a callback, and a worker-thread call
 * fetches a Bitmap by blocking. getImageSingle wraps that blocking fetch in an RxJava Single, and
 * the callback overload of loadImage falls back to the three-argument form. Options bundles the
 * display flags and an error drawable; it can be built from a Builder, taken from three shared
 * presets, or copied back into a Builder with buildUpon.
 */
package io.wondrous.sns

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import io.reactivex.Single
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback
import java.io.IOException

interface SnsImageLoader {
    @MainThread
    fun loadImage(imageView: ImageView, @DrawableRes resId: Int)
    @MainThread
    fun getBitmapAsync(url: String, callback: SnsOnBitmapLoadedCallback)
    @MainThread
    fun cancel(destination: ImageView)
    fun getImageSingle(imageUrl: String) = Single.create<Bitmap> { emitter ->
        try {
            emitter.onSuccess(getImageBlocking(imageUrl))
        } catch (e: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
    @WorkerThread
    @Throws(IOException::class)
    fun getImageBlocking(imageUrl: String): Bitmap
    @MainThread
    fun loadImage(imageUrl: String?, target: ImageView)
    @MainThread
    fun loadImage(imageUrl: String?, target: ImageView, options: Options?)
    /**
     * This default never runs callback; implementations that must signal completion have to
     * override it.
     */
    @MainThread
    fun loadImage(imageUrl: String?, target: ImageView, options: Options?, callback: Runnable?) {
        loadImage(imageUrl, target, options)
    }
    fun loadVideoProfileAvatar(imageUrl: String?, target: ImageView, options: Options?)

    /**
     * All flags are read-only vals, so an instance never changes after construction; use buildUpon
     * to derive a variant.
     */
    open class Options private constructor(
        @JvmField val centerCrop: Boolean,
        @JvmField val centerInside: Boolean,
        @JvmField val rounded: Boolean,
        @JvmField val noFade: Boolean,
        @JvmField @DrawableRes val errorDrawable: Int
    ) {
        constructor(builder: Builder) : this(
            centerCrop = builder.centerCrop,
            centerInside = builder.centerInside,
            rounded = builder.rounded,
            noFade = builder.noFade,
            errorDrawable = builder.errorDrawable
        )

        // Unlike Builder(), whose flags all start false, this no-argument form turns on
        // centerInside and rounded.
        constructor() : this(
            centerCrop = false,
            centerInside = true,
            rounded = true,
            noFade = false,
            errorDrawable = 0
        )

        // Copies all five fields into a new Builder. For example,
        // DEFAULT.buildUpon().rounded().build() gives centerCrop and rounded true, which matches
        // ROUNDED.
        fun buildUpon(): Builder = Builder(0).also {
            it.centerCrop = centerCrop
            it.centerInside = centerInside
            it.rounded = rounded
            it.errorDrawable = errorDrawable
            it.noFade = noFade
        }

        companion object {
            /**
             * The default [SnsImageLoader.Options].
             *
             * @see SnsImageLoader.Options.Builder
             */
            @JvmField
            val DEFAULT = Options(Builder().apply {
                centerCrop = true
            })
            /**
             * [SnsImageLoader.Options] with [SnsImageLoader.Options.rounded] set to true. [DEFAULT] has this set to false.
             *
             * @see SnsImageLoader.Options.Builder
             */
            @JvmField
            val ROUNDED = Options(Builder().apply {
                centerCrop = true
                rounded = true
            })
            /**
             * Options with all boolean options set to false.
             *
             * @see SnsImageLoader.Options.Builder
             */
            @JvmField
            val NONE = Options(Builder())
        }

        open class Builder {
            @JvmField
            var centerCrop: Boolean = false
            @JvmField
            var centerInside: Boolean = false
            @JvmField
            var rounded: Boolean = false
            @JvmField
            var noFade: Boolean = false
            @DrawableRes
            @JvmField
            var errorDrawable: Int = 0
            constructor()

            // The argument is ignored.
            constructor(ignored: Int)

            // Fluent setters for chained calls, e.g. DEFAULT.buildUpon().errorDrawable(res).build().
            fun centerCrop(): Builder = apply { centerCrop = true }

            fun centerInside(): Builder = apply { centerInside = true }

            fun rounded(): Builder = apply { rounded = true }

            fun noFade(): Builder = apply { noFade = true }

            fun errorDrawable(@DrawableRes resId: Int): Builder = apply { errorDrawable = resId }

            /**
             * Each call copies the current fields into a new Options, so later Builder changes
             * don't affect instances already built.
             */
            fun build(): Options = Options(this)
        }
    }
}
