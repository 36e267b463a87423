package com.rensavik.android.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.commons.components.LongClickSafeTextView
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.CustomLinkMovementMethod

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(),
        ChatContract.View, RouterProvider {

    override lateinit var presenter: ChatContract.Presenter

    open class IncomingTextMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.IncomingTextMessageView {

        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame)
                .background = ContextCompat.getDrawable(
                    itemView.context,
                    getIncomingClusteringDrawableRes(clustering)
            )

            (clickableView as FrameLayout).foreground =
                ContextCompat.getDrawable(itemView.context,
                        getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text = value
            }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.GONE
        }

        override fun selectText() {
            itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).isCursorVisible = true
            itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).isSelected = true
        }

        /**
         * These initializers run while the base class is being constructed. A subclass override
         * still runs its own lookup afterwards, and a missing id yields null here.
         */
        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatIncomingTextMessageContainer)

        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame)

        override var messageText: CharSequence
            get() = messageTextView.text
            set(value) =
                    messageTextView.setText(value, TextView.BufferType.SPANNABLE).also {
                        // The movement method is set again on every text change, so taps on the
                        // link spans are always handled.
                        messageTextView.movementMethod = CustomLinkMovementMethod
                    }

        private val messageTextView: TextView = itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView)

        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            ChatHelper.linkify(presenter).into(messageTextView)
        }
    }

    /**
     * Reuses the text holder but points messageContainer at the gemoji container. Linkify and
     * clustering are disabled, so no bubble or link spans are applied.
     */
    class IncomingGemojiMessageViewHolder(itemView: View) : IncomingTextMessageViewHolder(itemView) {

        override val messageContainer: View? = itemView.findViewById<View>(R.id.chatIncomingGemojiMessageContainer)

        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override fun showClustering(clustering: MessageClusteringState) {}

    }

    open class OutgoingTextMessageViewHolder(itemView: View) : MessageViewHolder(itemView),
            ChatContract.View.OutgoingTextMessageView {

        /**
         * Read by showClustering when it picks the bubble background. It is changed only through
         * showError and hideError.
         */
        override var isErrorShowing: Boolean = false

        override fun showClustering(clustering: MessageClusteringState) {
            // The background depends on isErrorShowing, so showError or hideError must run before
            // this call. Neither of them redraws the background, so calling them afterwards leaves
            // the old bubble shape and colour.
            clickableView!!.background = ContextCompat.getDrawable(
                    itemView.context,
                    outgoingClusteringDrawableRes(clustering, isErrorShowing))

            (clickableView as FrameLayout).foreground =
                    ContextCompat.getDrawable(itemView.context,
                            getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun showTimestampText() {
            // This hides the whole timestamp container, not just the TextView as the incoming
            // holder does.
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    // SENDING and SENT replace the image with a static resource. This matters when
                    // a recycled holder still shows an avatar from an earlier READ bind.
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    // The avatar is read from profileUrl at the moment READ is assigned, so
                    // profileUrl must be set first. Setting it later does not reload the image.
                    ReadReceiptDisplay.READ -> {
                        GlideApp.with(itemView.context)
                                .load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .circleCrop()
                                .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    // Only the visibility changes here. The old image stays on the view until a
                    // later state sets a new one.
                    ReadReceiptDisplay.NONE -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                    }
                }
            }

        override var profileUrl: String? = null

        /**
         * The text is greyed while the error icon shows, and hideError restores white. The
         * background only follows after the next showClustering call.
         */
        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.VISIBLE
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.hornet_dark_grey))
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.GONE
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
        }

        override fun selectText() {
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).isCursorVisible = true
            itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).isSelected = true
        }

        override val messageContainer: View? = itemView.findViewById<LinearLayout>(R.id.chatOutgoingTextMessageContainer)

        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)

        override var messageText: CharSequence
            get() = messageTextView.text
            set(value) =
                    messageTextView.setText(value, TextView.BufferType.SPANNABLE).also {
                        messageTextView.movementMethod = CustomLinkMovementMethod
                    }

        private val messageTextView: TextView = itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView)

        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            ChatHelper.linkify(presenter).into(messageTextView)
        }
    }

    /**
     * Inherits the read-receipt and timestamp handling from the outgoing text holder, including
     * the ids those rely on.
     */
    class OutgoingGemojiMessageViewHolder(itemView: View) : OutgoingTextMessageViewHolder(itemView) {

        // Gemoji messages have no text bubble, so only the error icon is toggled
        override fun showError() {
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingTextErrorView).visibility = View.GONE
        }

        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override val messageContainer: View? = itemView.findViewById<View>(R.id.chatOutgoingGemojiMessageContainer)

        override fun showClustering(clustering: MessageClusteringState) {}

    }
}
