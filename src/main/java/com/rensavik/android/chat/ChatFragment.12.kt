package com.rensavik.android.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.commons.components.LongClickSafeTextView
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.ForegroundAwareLinearLayout

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {

    lateinit var presenter: ChatContract.Presenter

    class OutgoingProfileForwardMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.OutgoingProfileForwardMessageView {
        override val clickableView: View? = itemView.findViewById(R.id.chatOutgoingProfileForwardLayout)
        /**
         * Nothing in this class assigns it, so it stays null.
         */
        override var messageContainer: View? = null
            private set
        /**
         * Assigning this directly does not show or hide the error icon; only showError and
         * hideError change both.
         */
        override var isErrorShowing = false
        override var profileUrl: String? = null

        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingProfileForwardTextView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingProfileForwardTextView).text = value
            }

        // The setter only updates the indicator view; the stored value keeps its initial state.
        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        // Each visible branch sets VISIBLE again because a NONE assigned earlier
                        // to this recycled holder may have left the indicator GONE.
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.READ -> {
                        // This reads profileUrl when READ is assigned, so set profileUrl first;
                        // changing it later does not reload the indicator.
                        GlideApp.with(itemView.context).load(profileUrl)
                                .placeholder(R.drawable.nav_profile_inactive)
                                .transition(withCrossFade())
                                .circleCrop().into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))
                        itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.VISIBLE
                    }
                    ReadReceiptDisplay.NONE -> itemView.findViewById<View>(R.id.chatReadReceiptIndicator).visibility = View.GONE
                }
            }

        override var timestampText: CharSequence
            get() {
                return itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            }
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        override fun setIconUrl(url: String) {
            GlideApp.with(itemView.context)
                    .load(url)
                    .placeholder(R.drawable.placeholder_user)
                    .transition(withCrossFade())
                    .into(itemView.findViewById<BezelImageView>(R.id.chatOutgoingProfileForwardIconView))
        }

        override fun showClustering(clustering: MessageClusteringState) {
            // The background depends on isErrorShowing, so call showError or hideError before
            // showClustering; toggling the error afterwards does not redraw the bubble.
            itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingProfileForwardLayout).background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, isErrorShowing))
            (clickableView as ForegroundAwareLinearLayout).foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            // Hides the whole timestamp container, whereas the incoming holder hides only the
            // timestamp text view.
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = View.GONE
        }

        override fun showError() {
            // Recorded so that showClustering picks the error variant of the outgoing background.
            isErrorShowing = true
            itemView.findViewById<ImageView>(R.id.chatOutgoingProfileForwardErrorView).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false
            itemView.findViewById<ImageView>(R.id.chatOutgoingProfileForwardErrorView).visibility = View.GONE
        }
    }

    class DateDividerView(itemView: View) : MessageViewHolder(itemView), ChatContract.View.DateDividerView {
        override var messageContainer: View? = null
            private set
        /**
         * Looked up once at construction, while the other holders look up their views on every
         * access.
         */
        val dateTextView = itemView.findViewById<TextView>(R.id.chatDateDividerTextView)

        override var dateText: CharSequence
            get() {
                return dateTextView.text
            }
            set(value) {
                dateTextView.text = value
            }

        /**
         * A divider offers no click target.
         */
        override val clickableView: View?
            get() = null
    }

    /**
     * Shows incoming messages whose content is not supported, reusing the incoming text layout.
     */
    class IncomingUnsupportedMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.UnsupportedMessageView {
        override val clickableView: View? = itemView.findViewById(R.id.chatIncomingTextFrame)

        override var messageContainer: View? = null
            private set

        override var messageText: CharSequence
            get() {
                return itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).text
            }
            set(value) {
                itemView.findViewById<LongClickSafeTextView>(R.id.chatIncomingTextView).text = value
            }


        override var timestampText: CharSequence
            get() {
                return itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text
            }
            set(value) {
                itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<FrameLayout>(R.id.chatIncomingTextFrame).background = ContextCompat.getDrawable(itemView.context, getIncomingClusteringDrawableRes(clustering))
            (clickableView as FrameLayout).foreground = ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(R.id.chatIncomingTextTimestampView).visibility = View.GONE
        }

        /**
         * Unsupported content gets no link handling and no text selection.
         */
        override fun linkifyHornet(presenter: ChatContract.Presenter) {}

        override fun selectText() {}
    }

}
