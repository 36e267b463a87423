/*
 * Shows one place in the discover list. AndroidAnnotations inflates item_discover_place, the same
 * layout the event row uses, and injects the views and the REST client. bind then copies the
 * title, category, distance and star rating from a Places.Place and sends taps to the listener.
 * Unlike the event row, it fills no date line.
 */
package com.rensavik.android.views

import android.annotation.TargetApi
import android.content.Context
import android.support.annotation.StyleRes
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.rensavik.android.R
import com.rensavik.android.fragments.discover.OnPlaceClickListener
import com.rensavik.android.models.net.response.Places
import com.rensavik.android.net.HornetRESTClient
import com.rensavik.android.utils.TextUtils

import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById

@EViewGroup(R.layout.item_discover_place)
open class DiscoverPlacesListItemView : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    @ViewById(R.id.place_image)
    protected lateinit var imageView: ImageView

    @ViewById(R.id.root_view)
    protected lateinit var rootItemView: View

    @ViewById(R.id.place_title)
    protected lateinit var titleView: TextView

    @ViewById(R.id.place_category_title)
    protected lateinit var categoryTitleView: TextView

    @ViewById(R.id.place_distance)
    protected lateinit var distanceView: TextView

    @ViewById(R.id.place_rating_stars)
    protected lateinit var ratingStarsView: RatingBar

    @Bean
    protected lateinit var client: HornetRESTClient

    /**
     * Call only after injection. Glide loads imageUrl into imageView asynchronously, while the
     * text fields are set immediately.
     */
    fun bind(place: Places.Place, listener: OnPlaceClickListener) {
        Glide.with(context)
                .load(place.imageUrl)
                .into(imageView)

        titleView.text = place.title
        categoryTitleView.text = place.categoryTitle

        // Distance
        if (place.location.distance == null || place.location.distance == 0f) {
            // A null or 0f distance leaves the label blank rather than showing a zero distance.
            distanceView.text = ""
        } else {
            // The session kernel's metric flag picks the unit system, and the trailing true is
            // passed unchanged to TextUtils.getDistance.
            distanceView.text = TextUtils.getDistance(place.location.distance!!, client.sessionKernel.usesMetricUnitsOfMeasure(), resources, true)
        }

        // Rating
        val ratingStars = place.ratingStars
        if (ratingStars != null) {
            ratingStarsView.visibility = View.VISIBLE
            ratingStarsView.rating = ratingStars
        } else {
            // With no star rating the bar is set to GONE, and the VISIBLE branch restores it if
            // the view is bound again.
            ratingStarsView.visibility = View.GONE
        }

        // The lambda captures this place and replaces any listener from an earlier bind.
        rootItemView.setOnClickListener({
            listener.onPlaceClick(place)
        })
    }
}
