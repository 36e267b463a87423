/*
 * Displays a single gallery image, which Glide loads into the injected ImageView.
 */
package com.rensavik.android.views

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.R

import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById

/**
 * Gallery item view.
 */
@EViewGroup(R.layout.item_gallery)
open class GalleryItem(context: Context) : LinearLayout(context) {

    @ViewById(R.id.image)
    lateinit var image: ImageView

    /**
     * A null url becomes an empty string so Glide gets a non-null model, and placeholder_user
     * covers both loading and error, with a cross-fade to the result.
     */
    fun bind(url: String?) {
        Glide.with(context)
            .load(url ?: "")
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
    }

}
