/*
 * Lays out a horizontal row of top fans' photos and rebuilds the row on every setFans call. Photos
 * load through an optional image loader, using rounded options with a default-profile error image
 * unless replaced. Set imageSize and the loader before calling setFans, because they are read only
 * while the views are built.
 */
package io.wondrous.sns.livetools

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import io.wondrous.sns.SnsImageLoader
import sns.common.ui.R

class LiveToolsTopFansView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        val OPTIONS: SnsImageLoader.Options = SnsImageLoader.Options.ROUNDED.buildUpon()
                .errorDrawable(R.drawable.sns_ic_default_profile_38dp)
                .build()
    }

    /**
     * When null, photo views are still added but no image is loaded.
     */
    var imageLoader: SnsImageLoader? = null

    var imageLoaderOptions: SnsImageLoader.Options = OPTIONS

    /** Width and height of each fan's photo, in pixels. */
    var imageSize: Int = LayoutParams.WRAP_CONTENT

    init {
        orientation = HORIZONTAL
    }

    /**
     * Shows one photo per fan, in list order; a broadcasting fan's photo is marked activated.
     */
    fun setFans(fans: List<TopFan>) {
        // Clearing first makes repeated calls replace the row instead of appending to it, and an
        // empty list leaves the row empty.
        removeAllViews()
        fans.forEach { fan ->
            val photo = ImageView(context)
            photo.isActivated = fan.isBroadcasting
            addView(photo, LayoutParams(imageSize, imageSize))
            imageLoader?.loadImage(fan.photoUrl, photo, imageLoaderOptions)
        }
    }
}
