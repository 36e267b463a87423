package com.rensavik.android.chat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.widget.ForegroundAwareLinearLayout

// This file shows one part of ChatFragment: the nested holders for incoming and outgoing
// deleted messages and for incoming private-photos permission messages. The holders use
// these members declared in other parts of the class:
//   abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatContract.View.MessageView
class ChatFragment : LifecycleProvidingBaseFragment<
    ChatFragment, ChatContract.Presenter
>(),
    ChatContract.View,
    RouterProvider {

    // Holder for an incoming deleted message: a timestamp and a clickable frame, with no
    // clustering.
    class IncomingDeletedMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.IncomingDeletedMessageView {

        /**
         * Looked up once when the holder is built; null if the layout lacks this id.
         */
        override val clickableView: View? = itemView.findViewById<LinearLayout>(
            R.id.chatIncomingDeletedFrame
        )

        /**
         * This holder has no separate message container; only clickableView is exposed.
         */
        override val messageContainer: View? = null

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingDeletedTimestampView
                ).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // Calling this always throws, so the adapter must not apply clustering to
            // deleted-message holders.
            throw UnsupportedOperationException(
                "Heartsting message views do not visually show clustering"
            )
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingDeletedTimestampView
            ).visibility = View.GONE
        }
    }

    // Holder for an outgoing deleted message. It adds an error icon and a read-receipt indicator
    // to the timestamp.
    class OutgoingDeletedMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.OutgoingDeletedMessageView {

        override val messageContainer: View? = null

        override val clickableView: View? = itemView.findViewById<LinearLayout>(
            R.id.chatOutgoingDeletedFrame
        )

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatOutgoingTextTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatOutgoingTextTimestampView
                ).text = value
            }

        override fun showClustering(clustering: MessageClusteringState) {
            // Calling this always throws, so the adapter must not apply clustering to
            // deleted-message holders.
            throw UnsupportedOperationException(
                "Heartsting message views do not visually show clustering"
            )
        }

        /**
         * The text is read and written on chatOutgoingTextTimestampView, but visibility is toggled
         * on its container so the whole timestamp row collapses.
         */
        override fun showTimestampText() {
            itemView.findViewById<RelativeLayout>(
                R.id.chatOutgoingTextTimestampContainer
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(
                R.id.chatOutgoingTextTimestampContainer
            ).visibility = View.GONE
        }

        /**
         * Mirrors the error icon's visibility only while showError and hideError are the sole
         * writers.
         */
        override var isErrorShowing = false

        override fun showError() {
            isErrorShowing = true

            itemView.findViewById<ImageView>(
                R.id.chatOutgoingHeartstingErrorView
            ).visibility = View.VISIBLE
        }

        override fun hideError() {
            isErrorShowing = false

            itemView.findViewById<ImageView>(
                R.id.chatOutgoingHeartstingErrorView
            ).visibility = View.GONE
        }

        override var profileUrl: String? = null

        override var readIndicatorVisibility = ReadReceiptDisplay.NONE
            set(value) {
                // The field is stored before the views change. The initial NONE does not run this
                // setter, so the indicator keeps its layout visibility until the first assignment.
                field = value
                when (value) {
                    ReadReceiptDisplay.SENDING -> {
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).setImageResource(R.drawable.indicator_unread)

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.SENT -> {
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).setImageResource(R.drawable.indicator_read)

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.READ -> {
                        // profileUrl is read only at this moment, so it must be assigned before
                        // READ is set. Changing it afterwards does not reload the image.
                        GlideApp.with(itemView.context)
                            .load(profileUrl)
                            .placeholder(R.drawable.nav_profile_inactive)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .circleCrop()
                            .into(itemView.findViewById<ImageView>(R.id.chatReadReceiptIndicator))

                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.VISIBLE
                    }

                    ReadReceiptDisplay.NONE -> {
                        // GONE rather than INVISIBLE, so no space is reserved for the indicator.
                        itemView.findViewById<ImageView>(
                            R.id.chatReadReceiptIndicator
                        ).visibility = View.GONE
                    }
                }
            }
    }

    // Holder for an incoming private-photos permission message. It has text, a timestamp, an
    // optional call-to-action, a lock status icon and clustering backgrounds.
    class IncomingPrivatePhotosPermissionMessageViewHolder(
        itemView: View
    ) : MessageViewHolder(itemView),
            ChatContract.View.IncomingPrivatePhotosPermissionMessageView {

        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTextView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingPermissionTextView
                ).text = value
            }

        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).text

            set(value) {
                itemView.findViewById<TextView>(
                    R.id.chatIncomingPermissionTimestampView
                ).text = value
            }

        override fun showCta(
            cta: ChatContract.View.PrivatePhotosPermissionMessageView.Cta?
        ) {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionCtaView
            ).apply {
                when (cta) {
                    null -> {
                        // The text is cleared as well as hidden so that a recycled holder never
                        // keeps the previous message's label.
                        text = ""
                        visibility = View.GONE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.VIEW_PHOTOS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_view_photos
                        )
                        visibility = View.VISIBLE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_grant_access
                        )
                        visibility = View.VISIBLE
                    }

                    ChatContract.View.PrivatePhotosPermissionMessageView.Cta.REVOKE_ACCESS -> {
                        text = itemView.context.getString(
                            R.string.chat_permission_cta_revoke_access
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun showStatusIcon(
            statusIcon: ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon
        ) {
            itemView.findViewById<ImageView>(
                R.id.chatIncomingPermissionIconView
            ).setImageResource(
                when (statusIcon) {
                    ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED ->
                        R.drawable.ic_chat_permission_unlocked_incoming

                    ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED ->
                        R.drawable.ic_chat_permission_locked_incoming
                }
            )
        }

        /**
         * Cached at construction; showClustering casts it, so its runtime type must stay
         * ForegroundAwareLinearLayout.
         */
        override val clickableView: View? = itemView.findViewById<ForegroundAwareLinearLayout>(
            R.id.chatIncomingPermissionLayout
        )

        override val messageContainer: View? = null

        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<ForegroundAwareLinearLayout>(
                    R.id.chatIncomingPermissionLayout
            ).background = ContextCompat.getDrawable(
                    itemView.context, clustering.getIncomingClusteringDrawableRes()
            )

            (clickableView as ForegroundAwareLinearLayout).foreground = ContextCompat.getDrawable(
                    itemView.context, clustering.getIncomingClusteringForegroundDrawableRes(itemView.context)
            )
        }

        override fun showTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).visibility = View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<TextView>(
                R.id.chatIncomingPermissionTimestampView
            ).visibility = View.GONE
        }

    }

}
