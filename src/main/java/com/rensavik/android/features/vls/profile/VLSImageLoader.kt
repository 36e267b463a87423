/*
 * Implements an image-loading interface with two libraries. View loads go through one shared Glide
 * routine tied to the current activity. Async bitmap fetches use Picasso targets that stay in a
 * set until they finish. Blocking fetches read the URL stream directly. Most failures are
 * swallowed or logged rather than thrown.
 */
package com.rensavik.android.features.vls.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.rensavik.android.GlideRequests
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.firebase.Crashlytics
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback
import java.net.URL

class VLSImageLoader(private val context: Context) : SnsImageLoader {

    /**
     * Picasso keeps only a weak reference to a Target, so this set holds each one until its load
     * succeeds or fails.
     */
    private val pendingTargets = mutableSetOf<Target>()

    override fun loadVideoProfileAvatar(
        url: String?,
        imageView: ImageView,
        options: SnsImageLoader.Options?
    ) {
        load(url, imageView, options)
    }

    override fun loadImage(url: String?, imageView: ImageView) {
        load(url, imageView, null)
    }

    override fun loadImage(url: String?, imageView: ImageView, options: SnsImageLoader.Options?) {
        load(url, imageView, options)
    }

    override fun getImageBlocking(url: String): Bitmap {
        return try {
            val inputStream = URL(url).openConnection().getInputStream()
            // decodeStream returns null for undecodable data; the !! turns that into an exception,
            // which the catch below handles.
            inputStream.use { BitmapFactory.decodeStream(it)!! }
        } catch (e: Exception) {
            // Any failure yields a blank 100x100 bitmap, so callers always get a non-null result.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        }
    }

    override fun getBitmapAsync(url: String, callback: SnsOnBitmapLoadedCallback) {
        try {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    pendingTargets.remove(this)
                    // A null bitmap or a failed load never reaches the callback, so callers get no
                    // signal in those cases.
                    if (bitmap != null) {
                        callback.onBitmapLoaded(bitmap)
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }
            pendingTargets.add(target)
            Picasso.get().load(url).into(target)
        } catch (e: Exception) { }
    }

    override fun loadImage(imageView: ImageView, resId: Int) {
        try {
            imageView.setImageResource(resId)
        } catch (e: Exception) { }
    }

    override fun cancel(imageView: ImageView) {
        // Cancels any pending request for the view and clears the shown bitmap.
        Glide.with(context.applicationContext).clear(imageView)
        imageView.setImageBitmap(null)
    }

    companion object {
        /**
         * Does nothing when there is no current activity or the URL is null or empty, leaving the
         * view unchanged.
         */
        fun load(url: String?, imageView: ImageView, options: SnsImageLoader.Options?) {
            try {
                HornetApplication.currentActivityReference?.get()?.also { context ->
                    url?.takeIf {  it.isNotEmpty() }?.also { link ->
                        var request = (Glide.with(context.applicationContext) as GlideRequests).load(link)
                        // centerInside takes precedence: with both flags true, only centerInside
                        // applies, and centerCrop is checked only when centerInside is false.
                        // circleCrop is then added on top when rounded is set.
                        options?.takeIf { it.centerInside }?.run {
                            request = request.centerInside()
                        } ?: options?.run {
                            if (centerCrop) {
                                request = request.centerCrop()
                            }
                        }
                        (if (options?.rounded == true) request.circleCrop() else request).into(imageView)
                    }
                }
            } catch (ignored: Throwable) {
                // This also catches a failed cast of the Glide request type, so the view is simply
                // not loaded.
                Crashlytics.logException(ignored)
            }
        }
    }
}
