package com.rensavik.android.chat

import android.graphics.drawable.Drawable
import android.location.Location
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.RoundedEdgeMapView
import com.rensavik.android.widget.ForegroundAwareImageView

/**
 * Fragment controller for the chat view.
 */
class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(),
        ChatContract.View, RouterProvider {
    /**
     * RecyclerView adapter for a linear collection of chat messages.
     */
    private class ChatMessageCollectionAdapter(
            private val chatMessageListViewController: ChatMessageListViewController
    ) : RecyclerView.Adapter<MessageViewHolder>() {

        /**
         * This count bounds the positions passed to bindMessageAtIndex and
         * getMessageTypeAtPosition.
         */
        override fun getItemCount() = chatMessageListViewController.messageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The viewType comes from getMessageTypeAtPosition. Each of the eight constants maps
            // to exactly one holder class and layout, so a new message type needs a constant, a
            // branch here and a layout.
            return when (viewType)
            {
                /* Incoming */
                MESSAGE_TYPE_INCOMING_TEXT -> IncomingTextMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_incoming_text, parent, false))
                MESSAGE_TYPE_INCOMING_STICKER -> IncomingStickerMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_incoming_sticker, parent, false))
                MESSAGE_TYPE_INCOMING_PHOTO -> IncomingPhotoMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_incoming_photo, parent, false))
                MESSAGE_TYPE_INCOMING_LOCATION -> IncomingLocationMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_incoming_location, parent, false))


                /* Outgoing */
                MESSAGE_TYPE_OUTGOING_TEXT -> OutgoingTextMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_outgoing_text, parent, false))
                MESSAGE_TYPE_OUTGOING_STICKER -> OutgoingStickerMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_outgoing_sticker, parent, false))
                MESSAGE_TYPE_OUTGOING_PHOTO -> OutgoingPhotoMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_outgoing_photo, parent, false))
                MESSAGE_TYPE_OUTGOING_LOCATION -> OutgoingLocationMessageViewHolder(
                        inflater.inflate(R.layout.view_chat_message_outgoing_location, parent, false))

                else -> {
                    // Unknown types fail immediately rather than binding a message into a holder
                    // built for another type.
                    throw IllegalArgumentException("Unsupported view type: $viewType")
                }
            }
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // Holders are recycled across messages, so every view state a bind can change must be
            // set again on each bind.
            chatMessageListViewController.bindMessageAtIndex(position, holder)
        }

        /**
         * RecyclerView pools holders by this value, so a position must always report the type
         * whose holder can bind it.
         */
        override fun getItemViewType(position: Int): Int {
            return chatMessageListViewController.getMessageTypeAtPosition(position)
        }
    }

    /** Base class for chat message views. */
    abstract class MessageViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), ChatContract.View.MessageView {
        /**
         * GONE rather than INVISIBLE, so a hidden indicator takes no space in the row.
         */
        override fun setClusteringIndicatorVisibility(value: ClusteringIndicatorVisibility) {
            val visibility = when(value) {
                ClusteringIndicatorVisibility.GONE -> View.GONE
                ClusteringIndicatorVisibility.VISIBLE -> View.VISIBLE
            }
            // Every layout bound through this holder must contain chatClusteringIndicator, or this
            // lookup fails.
            itemView.findViewById<View>(R.id.chatClusteringIndicator).visibility = visibility
        }
    }

    /**
     * Base class for views representing outgoing messages.
     */
    abstract class OutgoingMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.OutgoingMessageView {
        /**
         * Stored in the row's tag, so anything else that writes itemView.tag replaces it. A
         * non-String tag reads as null.
         */
        override var profileUrl: String?
            get() = itemView.tag as? String
            set(value) {
                itemView.tag = value
            }

        override fun showTimestampText() {

            itemView.findViewById<TextView>(R.id.chatOutgoingTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            // GONE, so a hidden timestamp frees its space in the row.
            itemView.findViewById<TextView>(R.id.chatOutgoingTimestampView).visibility = View.GONE
        }

        override var timestampText: CharSequence?
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTimestampView).text = value
            }

        override fun invalidateTimestampTextGravity() {
        }
    }

    /**
     * Represents an incoming text message.
     */
    class IncomingTextMessageViewHolder(
            itemView: View

    ) : MessageViewHolder(itemView), ChatContract.View.IncomingTextMessageView {
        /**
         * toString drops any link spans, so the getter returns plain text.
         */
        override var messageText: CharSequence
            get() {
                with(itemView.findViewById<LinkifiedTextView>(R.id.chatIncomingTextView)) {
                    return text.toString()
                }
            }
            set(value) {
                // LinkMovementMethod makes link spans respond to taps, while long presses stay
                // enabled on the same view.
                with(itemView.findViewById<LinkifiedTextView>(R.id.chatIncomingTextView)) {
                    text = value
                    isClickable = true
                    movementMethod = LinkMovementMethod.getInstance()
                    isLongClickable = true
                    autoLinkMask = Linkify.WEB_URLS
                }
            }

        /**
         * Taps on the status target and on the text view are reported separately.
         */
        override fun getClickableView(): View {
            with(itemView.findViewById<View>(R.id.chatIncomingTextStatusClickTarget)) {
                return this
            }
        }

        override fun getSecondaryClickableView(): View {
            with(itemView.findViewById<View>(R.id.chatIncomingTextView)) {
                return this
            }
        }

        override fun getMessageContainer(): View {
            with(itemView.findViewById<View>(R.id.chatIncomingTextMessageContainer)) {
                return this
            }
        }

        override var timestampText: CharSequence?
            get() {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).let {
                    return it.text
                }
            }
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).let {
                    it.text = value
                }
            }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).let {
                it.visibility = View.VISIBLE
            }
        }

        override fun hideTimestampText() {
            itemView.findViewById<View>(R.id.chatIncomingTextTimestampView).let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Represents an outgoing text message.
     */
    class OutgoingTextMessageViewHolder(itemView: View) : OutgoingMessageViewHolder(itemView), ChatContract.View.OutgoingTextMessageView {
        override var messageText: CharSequence
            get() = itemView.findViewById<LinkifiedTextView>(R.id.chatOutgoingTextView).text.toString()
            set(value) {
                // Link spans are made tappable through LinkMovementMethod, and the view still
                // accepts long presses.
                with(itemView.findViewById<LinkifiedTextView>(R.id.chatOutgoingTextView)) {
                    text = value
                    isClickable = true
                    movementMethod = LinkMovementMethod.getInstance()
                    isLongClickable = true
                    autoLinkMask = Linkify.WEB_URLS
                }
            }

        override var clusteringIndicatorType: Int
            get() = TODO()
            set(value) {
                // Zero hides the indicator. Any other value, including a negative one, shows it.
                itemView.findViewById<View>(R.id.chatClusteringIndicator).visibility = when(value) {
                    0 -> View.GONE
                    else -> View.VISIBLE
                }
            }

        /**
         * Each read performs a fresh lookup, unlike the holders that resolve these views once in
         * initializers.
         */
        override val clickableView: View?
            get() = itemView.findViewById<View>(R.id.chatOutgoingTextStatusClickTarget)

        override val secondaryClickable: View?
            get() = itemView.findViewById<View>(R.id.chatOutgoingTextView)

        override val messageContainer: View?
            get() = itemView.findViewById<View>(R.id.chatOutgoingTextMessageContainer)
    }

    /**
     * Base class for outgoing image messages (photos and locations).
     */
    abstract class OutgoingImageMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.ImageMessageView, ChatContract.View.OutgoingMessageView {
    }

    /**
     * Represents an outgoing location message.
     */
    class OutgoingLocationMessageViewHolder(
            itemView: View
    ) : OutgoingImageMessageViewHolder(itemView), ChatContract.View.OutgoingLocationMessageView {
        /**
         * Image holders keep the URL in a plain field, not the tag. It persists across rebinds
         * until reassigned.
         */
        override var profileUrl: String? = null

        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                // The field is stored before the view is updated, so the getter reports the
                // requested state even for values that fall through to the empty branch.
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
                    // Loads whatever profileUrl holds at this moment, so profileUrl must be
                    // assigned before this state is set. With a null URL Glide shows the
                    // placeholder, because no error or fallback drawable is configured.
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.NONE -> {
                        // NONE removes the indicator from layout entirely instead of leaving an
                        // empty slot.
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                    else -> { }
                }
            }

        /**
         * Initialized once at construction. The location layout reuses the photo container id, so
         * both properties refer to the same view.
         */
        override val clickableView: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        override fun setLocation(location: Location) {
            // The outgoing location layout holds both a photo view and a map view. Only one is
            // shown, and setPhotoUrl reverses this toggle.
            itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView).visibility = View.GONE
            itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).visibility = View.VISIBLE
            with(itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView) as MapView) {
                // A MapView must receive onCreate before getMapAsync. Passing null restores no
                // saved map state. This runs on every bind of a recycled row.
                onCreate(null)
                // The map is configured once it has finished loading.
                getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(googleMap: GoogleMap) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                                LatLng(location.latitude, location.longitude)))
                        // The center and the zoom are separate camera updates. Each keeps the
                        // other's value, so their order does not matter.
                        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
                        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        // Scroll, tilt and rotate gestures are off, so the map stays fixed on the
                        // shared point. Zoom gestures keep their default.
                        googleMap.uiSettings.isScrollGesturesEnabled = false
                        googleMap.uiSettings.isTiltGesturesEnabled = false
                        googleMap.uiSettings.isRotateGesturesEnabled = false
                    }
                })
            }
        }
    }

    /**
     * Represents an outgoing photo message.
     */
    class OutgoingPhotoMessageViewHolder(
            itemView: View
    ) : OutgoingImageMessageViewHolder(itemView), ChatContract.View.OutgoingPhotoMessageView {

        /**
         * Kept in the holder and reused by the READ indicator until it is reassigned.
         */
        override var profileUrl: String? = null

        /**
         * Guards the progress indicator so that it is shown once per upload rather than on every
         * progress callback.
         */
        override var isUploading = false

        override fun setPhotoUrl(photoUrl: String) {

            with(itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView)) {
                visibility = View.VISIBLE
                // This shares a layout with location messages, so the map left visible by an
                // earlier location bind is hidden here.
                itemView.findViewById<RoundedEdgeMapView>(R.id.chatOutgoingLocationView).visibility = View.GONE
                // Clears failure state left by a previous message in this recycled holder before
                // the new load starts.
                didImageDownloadFail = false

                // DiskCacheStrategy.ALL caches both the source data and the center-cropped result.
                GlideApp.with(itemView.context)
                        .load(photoUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide set the drawable into the view as usual.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                progressIndicatorView.hide()
                                return false
                            }

                            // Returning false lets Glide go on to update the target normally. The
                            // retry view is only ever made visible on this path.
                            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                didImageDownloadFail = true
                                progressIndicatorView.hide()
                                itemView.findViewById<ImageView>(R.id.chatOutgoingPhotoRetryView).visibility = View.VISIBLE
                                return false
                            }
                        })
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }

        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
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
                    // Reads profileUrl when the state is set, so assign the URL first. A null URL
                    // leaves the placeholder in the indicator.
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE

                    }
                    ReadReceiptDisplay.NONE -> {
                        // NONE removes the indicator from layout.
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                    else -> { }
                }
        }

        override val clickableView: View? = itemView.findViewById<BezelImageView>(R.id.chatOutgoingPhotoView)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingPhotoMessageContainer)

        override fun hideUploadProgress() {
            // Resetting the flag lets the next upload's first progress callback show the indicator
            // again.
            isUploading = false
            progressIndicatorView.hide()
        }

        override fun setUploadProgress(progressPerCent: Int) {
            // Only the first progress callback after hideUploadProgress shows the indicator. Later
            // ones only log.
            if (!isUploading) {
                isUploading = true
                progressIndicatorView.show()
            }

            // The percentage goes only to the Crashlytics log at debug level. The indicator itself
            // does not receive it.
            com.rensavik.android.commons.firebase.Crashlytics.log(Log.DEBUG, "HornetApp", "Upload progress: $progressPerCent")
        }
    }

    /** Represents an incoming sticker message. */
    class IncomingStickerMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.IncomingStickerMessageView {
        override val clickableView: View? = itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingStickerView)

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatIncomingStickerMessageContainer)

        override fun setStickerUrl(stickerUrl: String) {
            itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingStickerView).apply {
                // Clears the previous sticker so a recycled row shows nothing until the new one
                // loads.
                setImageDrawable(null)
                GlideApp.with(itemView.context)
                        .load(stickerUrl)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException("Sticker message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingStickerTimestampView).visibility = View.GONE
        }
    }

    /** Represents an outgoing sticker message. */
    class OutgoingStickerMessageViewHolder(
            itemView: View
    ) : OutgoingMessageViewHolder(itemView), ChatContract.View.OutgoingStickerMessageView {
        override val clickableView: View
            get() = itemView.findViewById(R.id.chatOutgoingStickerView)

        override val messageContainer: View
            get() = itemView.findViewById(R.id.chatOutgoingStickerMessageContainer)

        /**
         * A null URL leaves the view empty after the clear, since no placeholder is set.
         */
        override fun setStickerUrl(stickerUrl: String?) {
            itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingStickerView).apply {
                setImageDrawable(null)
                GlideApp.with(itemView.context)
                        .load(stickerUrl)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
            }
        }

        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException()
        }
    }

    /** Represents an incoming photo message. */
    class IncomingPhotoMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.IncomingPhotoMessageView {
        override fun getClickableView(): View? {
            return itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView)
        }

        override fun getSecondaryClickableView(): View? {
            return itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView)
        }

        override fun getMessageContainer(): View? {
            return itemView.findViewById<FrameLayout>(R.id.chatIncomingPhotoMessageContainer)
        }

        override fun setTimestampText(value: CharSequence?) {
            itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text = value
        }

        override fun getTimestampText(): CharSequence {
            return itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).text
        }

        override fun showClustering(clustering: MessageClusteringState) {
            throw UnsupportedOperationException()
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingPhotoTimestampView).visibility = View.GONE
        }

        override fun setPhotoUrl(photoUrl: String?) {
            with(itemView.findViewById<BezelImageView>(R.id.chatIncomingPhotoView)) {
                visibility = View.VISIBLE
                // Resets failure state from an earlier bind of this recycled holder.
                didImageDownloadFail = false

                GlideApp.with(itemView.context)
                        .load(photoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                progressIndicatorView.hide()
                                return false
                            }

                            // Returning false keeps Glide's default target handling. Only this
                            // path shows the retry view.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                didImageDownloadFail = true
                                progressIndicatorView.hide()
                                itemView.findViewById<ImageView>(R.id.chatIncomingPhotoRetryView).visibility = View.VISIBLE
                                return false
                            }
                        })
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .signature(ObjectKey(photoUrl as Any))
                        .into(this)
            }
        }
    }

    /** Represents an incoming location message. */
    class IncomingLocationMessageViewHolder(
            itemView: View
    ) : MessageViewHolder(itemView), ChatContract.View.IncomingLocationMessageView {
        override fun getClickableView(): View? {
            return itemView.findViewById<FrameLayout>(R.id.chatIncomingLocationView)
        }

        override fun getSecondaryClickableView(): View? {
            return itemView.findViewById<FrameLayout>(R.id.chatIncomingLocationView)
        }

        override fun getMessageContainer(): View {
            with(itemView.findViewById<View>(R.id.chatIncomingLocationMessageContainer)) {
                return this
            }
        }

        override fun setTimestampText(value: CharSequence?) {
            itemView.findViewById<TextView>(R.id.chatIncomingLocationTimestampView).text = value
        }

        override fun getTimestampText(): CharSequence {
            return itemView.findViewById<TextView>(R.id.chatIncomingLocationTimestampView).text
        }

        override fun setLocation(location: Location) {
            with(itemView.findViewById<RoundedEdgeMapView>(R.id.chatIncomingLocationView)) {
                // The MapView needs onCreate before getMapAsync, and null means no saved state is
                // restored. This repeats on every bind.
                onCreate(null)
                getMapAsync(SetLocationCallback(location))
            }
        }

        override fun showClustering(clustering: MessageClusteringState) {
            // Clustering is not shown for location messages.
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingLocationTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingLocationTimestampView).visibility = View.GONE
        }

        /**
         * [OnMapReadyCallback] implementation for deferred MapView initialization.
         *
         * @see MapView.getMapAsync
         */
        private class SetLocationCallback(
                private val location: Location)
            : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                // Uses the location captured when the callback was created, with the same settings
                // as outgoing location messages.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                        LatLng(location.latitude, location.longitude)))
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
                googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                // Panning, tilting and rotating are disabled so the map stays on the given point.
                // Zoom gestures are left at their default.
                googleMap.uiSettings.isScrollGesturesEnabled = false
                googleMap.uiSettings.isTiltGesturesEnabled = false
                googleMap.uiSettings.isRotateGesturesEnabled = false
            }
        }
    }
}
