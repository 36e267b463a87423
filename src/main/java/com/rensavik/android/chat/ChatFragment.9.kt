package com.rensavik.android.chat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.widget.ForegroundAwareImageView

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {
    // Message view holders

    // Sticker messages
    class OutgoingStickerMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingStickerMessageView {
        override val clickableView: View
        override val messageContainer: View
        /**
         * Kept in step with the error view's visibility only through showError and hideError, so
         * set the view through those rather than assigning this flag.
         */
        override var isErrorShowing: Boolean = false
        override var profileUrl: String? = null

        /**
         * The initializer does not run this setter, so the indicator keeps its layout visibility
         * until the first assignment. Assign profileUrl before READ, because READ loads whatever
         * profileUrl holds at the moment of assignment.
         */
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                field = value
                // Values not listed below fall to an empty branch, which leaves the indicator
                // exactly as the previous value left it.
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
                        // A null profileUrl still reaches Glide, so the indicator goes visible
                        // with the placeholder rather than staying hidden.
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE ->
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    else -> {
                    }
                }
            }

        /**
         * Both views are found once here and never change, so the layout must contain these ids or
         * construction fails on the non-null properties.
         */
        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingStickerView)
            messageContainer = itemView.findViewById<LinearLayout>(R.id.chatOutgoingStickerMessageContainer)
        }

        override fun setStickerUrl(stickerUrl: String) {
            val imageView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingStickerView)

            // Clearing first keeps a recycled holder from showing its previous sticker while the
            // new URL loads.
            imageView.setImageDrawable(null)

            GlideApp.with(itemView.context).load(stickerUrl)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // Callers must not ask sticker holders for clustering; this always throws instead of
            // ignoring the state.
            throw UnsupportedOperationException("Sticker message views do not visually show clustering")
        }

        override fun showTimestampText() {
            // Toggles the whole container, not just the timestamp text view that timestampText
            // reads and writes.
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingStickerErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingStickerErrorView).visibility = View.GONE
        }
    }

    // Heartsting messages
    class IncomingHeartstingMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.IncomingHeartstingMessageView {
        override val clickableView: View
        override val messageContainer: View

        /**
         * The container is looked up as a LinearLayout here but as a RelativeLayout in the
         * outgoing heartsting holder, so each layout's root type must match its lookup.
         */
        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatIncomingHeartstingView)
            messageContainer = itemView.findViewById<LinearLayout>(R.id.chatIncomingHeartstingMessageContainer)
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // Always throws, so clustering must be skipped for incoming heartsting holders.
            throw UnsupportedOperationException("Heartsting message views do not visually show clustering")
        }

        override fun showTimestampText() {
            // Unlike the outgoing holders, this toggles the timestamp text view itself because no
            // container is used.
            itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingHeartstingTimestampView).visibility = View.GONE
        }
    }

    class OutgoingHeartstingMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingHeartstingMessageView {
        override val clickableView: View
        override val messageContainer: View
        override var isErrorShowing: Boolean = false
        override var profileUrl: String? = null

        /**
         * Same rules as the outgoing sticker holder: assign profileUrl first, and the initial NONE
         * is never applied to the view.
         */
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
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE ->
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    else -> {
                    }
                }
            }

        init {
            clickableView = itemView.findViewById<ForegroundAwareImageView>(R.id.chatOutgoingHeartstingView)
            messageContainer = itemView.findViewById<RelativeLayout>(R.id.chatOutgoingHeartstingMessageContainer)
        }

        /**
         * Uses the same timestamp view ids as the outgoing sticker holder, so both layouts must
         * define them.
         */
        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // Always throws, so clustering must be skipped for outgoing heartsting holders.
            throw UnsupportedOperationException("Heartsting message views do not visually show clustering")
        }

        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingHeartstingErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingHeartstingErrorView).visibility = View.GONE
        }
    }
}
