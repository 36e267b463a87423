package com.rensavik.android.chat

import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.RoundedEdgeMapView
import com.rensavik.android.widget.ForegroundAwareImageView

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {

    abstract class IncomingImageMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.ImageMessageView {
        /**
         * Set when a photo load fails and cleared at the start of each new load.
         */
        override var didImageDownloadFail = false

        protected val progressIndicatorView: ContentLoadingProgressBar = itemView.findViewById(R.id.chatIncomingPhotoProgressView)

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView).setMaskDrawableResource(getIncomingClusteringDrawableRes(clustering))
            when (clickableView) {
                is ForegroundAwareImageView -> (clickableView as ForegroundAwareImageView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
                is MapView -> (clickableView as MapView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
            }
        }

        override fun showTimestampText() {
            itemView.findViewById<View>(R.id.chatIncomingPhotoTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<View>(R.id.chatIncomingPhotoTimestampView).visibility = View.GONE
        }
    }

    abstract class OutgoingImageMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.ImageMessageView,
            ChatContract.View.OutgoingMessageView {

        override var didImageDownloadFail = false

        override var isErrorShowing = false

        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                // The value is stored before the view is updated, so reading it back always gives
                // the last requested state even while the avatar is still loading.
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        // Read messages show the recipient's avatar as the indicator
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE -> {
                        // GONE rather than INVISIBLE, so a message with no indicator takes no
                        // space for it.
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                }
            }

        protected val progressIndicatorView: ContentLoadingProgressBar = itemView.findViewById(R.id.chatOutgoingPhotoProgressView)

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // The mask depends on isErrorShowing, so showError or hideError must run before this;
            // they change only the error view, not the mask.
            itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView).setMaskDrawableResource(outgoingClusteringDrawableRes(clustering, isErrorShowing))
            // For location holders the clickable view is a LinearLayout, which matches neither
            // branch, so no foreground is set.
            when (clickableView) {
                is ForegroundAwareImageView -> (clickableView as ForegroundAwareImageView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
                is MapView -> (clickableView as MapView).foreground =
                    ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
            }
        }

        override fun showTimestampText() {
            // The whole timestamp container is toggled here, while the incoming holder toggles
            // only the text view.
            itemView.findViewById<View>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<View>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<View>(R.id.chatOutgoingPhotoErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<View>(R.id.chatOutgoingPhotoErrorView).visibility = View.GONE
        }
    }

    class IncomingPhotoMessageViewHolder(itemView: View) : IncomingImageMessageViewHolder(itemView), ChatContract.View.IncomingPhotoMessageView {
        override val clickableView: View = itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView)
        override val messageContainer: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)

        override fun setPhotoUrl(photoUrl: String) {
            // Photo and location holders share one layout, so each bind shows its own view and
            // hides the other.
            itemView.findViewById<View>(R.id.chatIncomingPhotoView).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.chatIncomingLocationView).visibility = View.GONE

            // Reset before every load because holders are recycled, so a failure from an earlier
            // bound photo must not carry over.
            didImageDownloadFail = false

            GlideApp.with(itemView.context)
                    .load(photoUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // The spinner is hidden on both success and failure, so it never stays
                            // up after a request finishes.
                            progressIndicatorView.hide()
                            // Returning false lets Glide still set the drawable on the view with
                            // the cross-fade; returning true would leave it empty.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            didImageDownloadFail = true
                            progressIndicatorView.hide()
                            itemView.findViewById<ImageView>(R.id.chatIncomingPhotoRetryView).visibility = View.VISIBLE
                            // Returning false lets Glide still deliver the failure to the target,
                            // so the view's own error handling is not skipped.
                            return false
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView))
        }
    }

    class IncomingLocationMessageViewHolder(itemView: View) : IncomingImageMessageViewHolder(itemView), ChatContract.View.IncomingLocationMessageView {
        /**
         * Clicks go to the whole container rather than the map view, unlike the photo holder.
         */
        override val clickableView: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)
        override val messageContainer: View = itemView.findViewById<LinearLayout>(R.id.chatIncomingPhotoMessageContainer)

        override fun setLocation(location: Location) {
            itemView.findViewById<View>(R.id.chatIncomingPhotoView).visibility = View.GONE
            itemView.findViewById<View>(R.id.chatIncomingLocationView).visibility = View.VISIBLE

            // Local to this call, so every setLocation gets its own flag and its callback runs the
            // setup at most once.
            var isMapSetUp = false
            val mapView = itemView.findViewById<RoundedEdgeMapView>(R.id.chatIncomingLocationView) as MapView
            // A null bundle means no saved map state is restored; the map is rebuilt from the
            // bound location.
            mapView.onCreate(null)
            mapView.getMapAsync { map ->
                // Place the marker and camera only once per bound location
                if (!isMapSetUp) {
                    isMapSetUp = true
                    val position = LatLng(location.latitude, location.longitude)
                    map.addMarker(MarkerOptions().position(position))
                    // newLatLng only recenters, so the map keeps its current zoom.
                    map.moveCamera(CameraUpdateFactory.newLatLng(position))
                }
            }
        }
    }

}
