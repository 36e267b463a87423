/*
 * Shows one event in the discover list using the shared place-row layout. AndroidAnnotations
 * inflates item_discover_place and injects the views and the REST client. bind then fills the
 * title, category, distance, date and rating from an Events.Event and sends taps to the listener.
 * bind must run only after that injection, because the lateinit fields are empty before it.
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
import com.rensavik.android.fragments.discover.OnEventClickListener
import com.rensavik.android.models.net.response.Events
import com.rensavik.android.net.HornetRESTClient
import com.rensavik.android.utils.TextUtils

import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById

@EViewGroup(R.layout.item_discover_place)
open class DiscoverEventsListItemView : RelativeLayout {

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

    @ViewById(R.id.place_date_time)
    protected lateinit var dateTimeView: TextView

    @Bean
    protected lateinit var client: HornetRESTClient

    /**
     * Each branch sets text or visibility explicitly, so binding this view again keeps nothing
     * from the previous event.
     */
    fun bind(event: Events.Event, listener: OnEventClickListener) {
        Glide.with(context)
                .load(event.image.url)
                .into(imageView)

        titleView.text = event.title

        categoryTitleView.text = event.getCategoryTitle(resources)

        // Distance
        if (event.location.distance == null || event.location.distance == 0f) {
            // A missing or zero distance shows as blank text; for example 0f gives "", while 2.5f
            // is formatted by TextUtils.getDistance.
            distanceView.text = ""
        } else {
            // The null check above guarantees a value here, and the session kernel's metric flag
            // decides which unit system the text uses.
            distanceView.text = TextUtils.getDistance(event.location.distance!!, client.sessionKernel.usesMetricUnitsOfMeasure(), resources, true)
        }

        // Date
        if (event.hasDateToShow()) {
            dateTimeView.visibility = View.VISIBLE
            dateTimeView.text = event.getDateFormatted(context, resources)
        } else {
            // GONE rather than INVISIBLE, so the row gives up the date line's space.
            dateTimeView.visibility = View.GONE
        }

        // Rating
        val ratingStars = event.rating
        if (ratingStars != null) {
            ratingStarsView.visibility = View.VISIBLE
            ratingStarsView.rating = ratingStars
        } else {
            // A null rating hides the bar entirely instead of showing zero stars.
            ratingStarsView.visibility = View.GONE
        }

        // Setting a new listener replaces the old one, so a tap always reports the event from the
        // latest bind.
        rootItemView.setOnClickListener({
            listener.onEventClick(event)
        })
    }
}
