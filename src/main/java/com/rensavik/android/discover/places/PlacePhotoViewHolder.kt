/*
 * Holds the views for one photo row: the image, a progress spinner and a reload button. Each is
 * looked up by id in the item view unless it is passed in.
 */
package com.rensavik.android.discover.places

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R

class PlacePhotoViewHolder(
    itemView: View,
    val photoView: ImageView = itemView.findViewById(R.id.photoView),
    val progressIndicatorView: View = itemView.findViewById(R.id.progressIndicatorView),
    val reloadPhotoButton: View = itemView.findViewById(R.id.reloadPhotoButton)
) :
    RecyclerView.ViewHolder(itemView)
