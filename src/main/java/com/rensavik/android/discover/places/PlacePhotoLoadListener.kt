/*
 * Acts as the Glide listener for a single place photo. It hides the spinner when the image
 * arrives. On failure it shows a reload button whose click restarts the same load with this
 * listener attached. A repeated failure therefore brings the reload button back again.
 */
package com.rensavik.android.discover.places

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rensavik.android.GlideApp

class PlacePhotoLoadListener(private val holder: PlacePhotoViewHolder, private val photo: String) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressIndicatorView.visibility = View.GONE
        // Returning false lets Glide put the drawable into the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressIndicatorView.visibility = View.GONE
        holder.reloadPhotoButton.visibility = View.VISIBLE

        // The click handler is replaced on each failure, so the button only ever holds one retry.
        holder.reloadPhotoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                holder.reloadPhotoButton.visibility = View.GONE
                holder.progressIndicatorView.visibility = View.VISIBLE

                GlideApp.with(holder.itemView.context)
                    .load(photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(this@PlacePhotoLoadListener)
                    .priority(if (holder.adapterPosition == 0) Priority.IMMEDIATE else Priority.NORMAL)
                    .fitCenter()
                    .into(target)
            }
        })

        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling.
        return true
    }
}
