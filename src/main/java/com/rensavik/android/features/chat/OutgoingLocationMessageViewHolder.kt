/*
 * Renders an outgoing chat message that shares a location by reusing the outgoing image holder's
 * layout and swapping its photo view for a map view. Callers pass the coordinates through
 * setLocation and the delivery state through setReadIndicatorVisibility. profileUrl has to be set
 * before a READ state is shown, because that branch loads the profile picture from it. Taps and
 * long taps on the map go to the same listeners held in the message view's parameters, with this
 * holder as the argument.
 */
package com.rensavik.android.features.chat

import android.location.Location
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.chat.ChatContract
import com.rensavik.android.chat.ChatFragment
import com.rensavik.android.chat.chatReadReceiptIndicator
import com.rensavik.android.chat.messages.types.ChatOutgoingLocationMessage
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.RoundedEdgeMapView

class OutgoingLocationMessageViewHolder(
    messageView: ChatOutgoingLocationMessage,
) :
    ChatFragment.OutgoingImageMessageViewHolder(messageView), ChatContract.View.OutgoingLocationMessageView {
    init {
        debug("init", this)
        val readReceiptDisplay = ReadReceiptDisplay.SENDING
    }

    // region ChatContract.View.OutgoingLocationMessageView
    override fun setLocation(location: Location) {
        // The layout contains both a photo view and a map view, so hiding the photo and showing
        // the map turns the image bubble into a location bubble.
        messageView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView).visibility = View.GONE
        messageView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).visibility = View.VISIBLE
        messageView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).apply {
            // A MapView needs onCreate before getMapAsync, and passing null restores no saved
            // instance state.
            onCreate(null)
            // This callback runs only once the map is ready, so the marker, camera position and
            // listeners are set here rather than right away.
            getMapAsync { googleMap ->
                // Add a marker at the shared location and move the camera there
                val myPos = LatLng(location.latitude, location.longitude)
                googleMap.addMarker(MarkerOptions().position(myPos))
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(myPos))

                // Map taps are sent to the message's click listeners. If parameters or a listener
                // is null, the tap does nothing.
                googleMap.setOnMapClickListener {
                    messageView.parameters?.onMessageClickedListener?.invoke(this@OutgoingLocationMessageViewHolder)
                }

                googleMap.setOnMapLongClickListener {
                    messageView.parameters?.onMessageLongClickedListener?.invoke(this@OutgoingLocationMessageViewHolder)
                }

                // The progress indicator stays visible until the map is ready and centred on the
                // marker.
                progressIndicatorView.hide()
            }
        }
    }

    override var profileUrl: String? = null
        set(value) {
            field = value
        }
    // endregion

    override fun setReadIndicatorVisibility(value: ReadReceiptDisplay) {
        // SENDING and SENT show fixed icons, READ shows the picture at profileUrl, and NONE
        // removes the indicator from the layout.
        when (value) {
            ReadReceiptDisplay.SENDING -> {
                messageView.chatReadReceiptIndicator.setImageResource(R.drawable.indicator_unread)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }

            ReadReceiptDisplay.SENT -> {
                messageView.chatReadReceiptIndicator.setImageResource(R.drawable.indicator_read)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }

            // Loads profileUrl cropped to a circle with a cross-fade, and shows the inactive
            // profile drawable as a placeholder until the image arrives.
            ReadReceiptDisplay.READ -> {
                (Glide.with(messageView.context) as GlideRequests).load(profileUrl)
                    .placeholder(R.drawable.nav_profile_inactive)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(messageView.chatReadReceiptIndicator)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }

            ReadReceiptDisplay.NONE -> {
                messageView.chatReadReceiptIndicator.visibility = View.GONE
            }
        }
    }
}
