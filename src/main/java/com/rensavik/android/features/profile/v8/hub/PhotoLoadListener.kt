/*
 * Hides the holder's progress loader once Glide finishes a photo request, whether it fails or
 * succeeds, and decides whether Glide's own target handling still runs.
 */
package com.rensavik.android.features.profile.v8.hub

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PhotoLoadListener(private val holder: ProfilePhotosAdapter.PhotoViewHolder) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.loader.visibility = View.GONE
        // Returning true marks the failure as handled, so Glide skips the target's failure
        // handling and no error drawable is set.
        return true // avoid glide default behaviour
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.loader.visibility = View.GONE
        return false // glide default behaviour
    }

}
