/*
 * Shows a list of photo strings, one row each, and loads each through Glide with every kind of
 * data cached on disk. Each bind creates a PlacePhotoLoadListener that handles that row's spinner
 * and reload button. Every row click goes to the same callback, which receives no position.
 */
package com.rensavik.android.discover.places

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.inflateLayout

class PlacePhotosAdapter(
    val storyPhotos: List<String>,
    val photoClickListener: () -> Unit
) : RecyclerView.Adapter<PlacePhotoViewHolder>() {
    override fun getItemCount(): Int {
        return storyPhotos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacePhotoViewHolder {
        return PlacePhotoViewHolder(
            parent.inflateLayout(
                R.layout.item_discover_simple_vertical_photo,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PlacePhotoViewHolder, position: Int) {
        val photo = storyPhotos[position]
        // A recycled holder may still show the last photo's failure: spinner back, reload hidden.
        holder.reloadPhotoButton.visibility = View.GONE
        holder.progressIndicatorView.visibility = View.VISIBLE
        // A new listener on each bind ties any retry to this row's photo rather than to the one a
        // recycled holder showed before.
        val photoLoadListener = PlacePhotoLoadListener(holder, photo)
        GlideApp.with(holder.itemView.context)
            .load(photo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(photoLoadListener)
            .priority(if (position == 0) Priority.IMMEDIATE else Priority.NORMAL)
            .fitCenter()
            .into(holder.photoView)

        // The click listener is reset on each bind, but the callback is given no position, so it
        // cannot tell which photo was tapped.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photoClickListener.invoke()
            }
        })

    }

}
