/*
 * Holds the views of one places-list row, each looked up once when the holder is built, so
 * PlacesAdapter can fill them on every bind without searching the layout again.
 */
package com.rensavik.android.discover.places.index

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

/**
 * PlacesAdapter inflates R.layout.item_discover_place for this holder, so that layout supplies
 * every ID read below.
 */
class PlaceViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {
    val placeImageView: ImageView = itemView.findViewById(R.id.placeImageView)
    val placeTitleTextView: TextView = itemView.findViewById(R.id.placeTitleTextView)
    val placeCategoryTextView: TextView = itemView.findViewById(R.id.placeCategoryTextView)
    val placeDistanceTextView: TextView = itemView.findViewById(R.id.placeDistanceTextView)
    val placeDateTimeTextView: TextView = itemView.findViewById(R.id.placeDateTimeTextView)
    val placeRatingView: RatingBar = itemView.findViewById(R.id.placeRatingView)
}
