package com.rensavik.android.chat

import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.ForegroundAwareLinearLayout

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {
    class OutgoingPrivatePhotosPermissionMessageViewHolder(itemView: android.view.View) : MessageViewHolder(itemView), ChatContract.View.OutgoingPrivatePhotosPermissionMessageView {
        /**
         * Only the READ branch of readIndicatorVisibility reads this value.
         */
        override var profileUrl: String? = null

        override var messageText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionTextView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionTextView).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        // The setter only updates the indicator view; the stored value stays at its initial NONE.
        override var readIndicatorVisibility: ReadReceiptDisplay = ReadReceiptDisplay.NONE
            set(value) {
                when (value) {
                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_read)
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.READ -> {
                        // Loads whatever profileUrl holds at this moment, so profileUrl must be
                        // assigned before READ is set. Changing it later does not reload the
                        // image.
                        GlideApp.with(itemView.context).load(profileUrl)
                            .placeholder(R.drawable.nav_profile_inactive)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .circleCrop()
                            .into(itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator))

                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).setImageResource(R.drawable.indicator_unread)
                        itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.VISIBLE
                    }

                    ReadReceiptDisplay.NONE -> itemView.findViewById<android.widget.ImageView>(R.id.chatReadReceiptIndicator).visibility = android.view.View.GONE
                }
            }

        override fun showCta(cta: ChatContract.View.PrivatePhotosPermissionMessageView.Cta?) {
            val ctaView = itemView.findViewById<android.widget.TextView>(R.id.chatOutgoingPermissionCtaView)

            // A null cta, or any value without a branch below, ends in the hidden, empty state.
            if (cta != null) {
                when (cta) {
                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS -> {
                        ctaView.text = itemView.context.getString(R.string.chat_permission_cta_grant_access)
                        ctaView.visibility = android.view.View.VISIBLE
                        return
                    }
                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.REVOKE_ACCESS -> {
                        ctaView.text = itemView.context.getString(R.string.chat_permission_cta_revoke_access)
                        ctaView.visibility = android.view.View.VISIBLE
                        return
                    }
                    else -> { /* Fallthrough. */ }
                }
            }

            // The text is cleared as well as hidden, so a recycled holder never shows a previous
            // message's action.
            ctaView.text = ""
            ctaView.visibility = android.view.View.GONE
        }

        override fun showStatusIcon(statusIcon: ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon) {
            val iconView = itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionIconView)
            // The when is used as an expression, so adding a StatusIcon value fails to compile
            // until it gets a branch here.
            val iconResId = when (statusIcon) {
                ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED -> R.drawable.ic_chat_permission_unlocked_outgoing
                ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED -> R.drawable.ic_chat_permission_locked_outgoing
            }

            iconView.setImageResource(iconResId)
        }

        override fun showClustering(clustering: MessageClusteringState) {
            val layout = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingPermissionLayout)
            // The bubble background depends on isErrorShowing, so showError or hideError must run
            // before this call, or the bubble keeps the previous error state.
            layout.background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, isErrorShowing))

            // This cast holds only because init assigns a ForegroundAwareLinearLayout. The local
            // name shadows the property.
            val clickableView = clickableView as ForegroundAwareLinearLayout
            clickableView.foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            // This toggles the whole timestamp container, not just the timestamp text view.
            itemView.findViewById<android.widget.RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = android.view.View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<android.widget.RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility = android.view.View.GONE
        }

        override fun showError() {
            // Set before showClustering runs, which reads this flag to pick the bubble background.
            this.isErrorShowing = true
            itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionErrorView).visibility = android.view.View.VISIBLE
        }

        override fun hideError() {
            this.isErrorShowing = false
            itemView.findViewById<android.widget.ImageView>(R.id.chatOutgoingPermissionErrorView).visibility = android.view.View.GONE
        }

        /**
         * There is no initializer, so the init block below must assign this exactly once.
         */
        override val clickableView: android.view.View?

        override val messageContainer: android.view.View? = null

        override var isErrorShowing: Boolean = false

        /**
         * The same layout serves as the click target and the view whose foreground showClustering
         * sets.
         */
        init {
            clickableView = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatOutgoingPermissionLayout)
        }
    }
    class IncomingProfileForwardMessageViewHolder(itemView: android.view.View) : MessageViewHolder(itemView), ChatContract.View.IncomingProfileForwardMessageView {
        override var messageText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTextView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTextView).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).text
            set(value) {
                itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).text = value
            }

        override fun setIconUrl(url: String) {
            val request = GlideApp.with(itemView.context).load(url)
                .placeholder(R.drawable.placeholder_user)
                .transition(DrawableTransitionOptions.withCrossFade())

            // The placeholder stays visible until the load finishes. No crop is applied in this
            // request.
            request.into(itemView.findViewById<BezelImageView>(R.id.chatIncomingProfileForwardIconView))
        }

        override fun showClustering(clustering: MessageClusteringState) {
            val layout = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatIncomingProfileForwardLayout)
            // The background depends only on clustering, because this holder has no error state.
            layout.background = ContextCompat.getDrawable(itemView.context, getIncomingClusteringDrawableRes(clustering))

            // This cast holds only because init assigns a ForegroundAwareLinearLayout. The local
            // name shadows the property.
            val clickableView = clickableView as ForegroundAwareLinearLayout
            clickableView.foreground = ContextCompat.getDrawable(itemView.context, getIncomingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            // Unlike the outgoing holder, this toggles the timestamp text view itself rather than
            // a container.
            itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).visibility = android.view.View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<android.widget.TextView>(R.id.chatIncomingProfileForwardTimestampView).visibility = android.view.View.GONE
        }

        /**
         * There is no initializer, so the init block below must assign this exactly once.
         */
        override val clickableView: android.view.View?

        override val messageContainer: android.view.View? = null

        init {
            clickableView = itemView.findViewById<ForegroundAwareLinearLayout>(R.id.chatIncomingProfileForwardLayout)
        }
    }
}
