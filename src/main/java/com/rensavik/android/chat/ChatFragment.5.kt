package com.rensavik.android.chat

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.adapter.StickersAdapter
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.obtainSelectableItemBackground

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {

    /**
     * When the argument is absent this reads as 0L, so callers cannot tell a missing member id
     * from an id of zero.
     */
    val memberId: Long by fragmentLongArg(0L)

    /**
     * The sticker adapter and router are created on first use rather than at construction.
     */
    private val stickerAdapter: StickersAdapter by lazy { StickersAdapter() }

    override val router: Router by lazy { Router(this) }

    /**
     * Inherits all incoming text binding but looks up its own container id, because the gemoji
     * layout differs from the text layout.
     */
    class IncomingGemojiMessageViewHolder(itemView: View) : IncomingTextMessageViewHolder(itemView) {

        override val messageContainer: View? = itemView.findViewById(R.id.chatIncomingGemojiMessageContainer)

        // Gemoji messages get neither link handling nor clustering backgrounds.
        override fun linkifyHornet(presenter: ChatContract.Presenter) {
        }

        /**
         * Left empty so the inherited text clustering background is not applied to the gemoji
         * container.
         */
        override fun showClustering(clustering: MessageClusteringState) {
        }
    }

    override fun onRemoveChatFailure() {
    }

    /**
     * Base holder for every row type. Subclasses supply the container used for highlighting and
     * the view that receives clicks. Either may be null, and in that case the matching behavior is
     * skipped.
     */
    abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatContract.View.MessageView {

        abstract val messageContainer: View?

        abstract val clickableView: View?

        @get:DrawableRes
        val MessageClusteringState.incomingClusteringDrawableRes: Int
            get() {
                // This when is exhaustive over the enum, so adding a clustering state will not
                // compile until a drawable is chosen here and in the three functions below.
                val res = when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_incoming_text_single
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_first_in_cluster
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_middle_in_cluster
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_last_in_cluster
                }
                return res
            }

        @DrawableRes
        fun MessageClusteringState.getIncomingClusteringForegroundDrawableRes(context: Context): Int {
            // Below Lollipop the cluster-shaped foregrounds are not used, and the theme's
            // selectable item background is returned instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_start_first_foreground
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_start_middle_foreground
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_start_last_foreground
                }
            } else {
                context.obtainSelectableItemBackground()
            }
        }

        @DrawableRes
        fun MessageClusteringState.outgoingClusteringDrawableRes(error: Boolean): Int {
            // An outgoing message flagged with an error uses the matching _error background, so
            // the bubble keeps its cluster shape.
            if (!error) {
                return when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster
                }
            } else {
                return when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single_error
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster_error
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster_error
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster_error
                }
            }
        }

        @DrawableRes
        fun MessageClusteringState.getOutgoingClusteringForegroundDrawableRes(context: Context): Int {
            // Outgoing rows use the "end" foreground variants, while incoming rows use the "start"
            // ones. SINGLE uses the same drawable on both sides.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_end_first_foreground
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_end_middle_foreground
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_end_last_foreground
                }
            } else {
                context.obtainSelectableItemBackground()
            }
        }

        /**
         * A null value is treated as not highlighted. The transparent branch replaces any
         * background set earlier, so a recycled holder does not keep another row's selection.
         */
        fun setMessageHighlighted(highlighted: Boolean?) {
            if (highlighted == true) {
                messageContainer?.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.hornet_chat_message_selected_background))
            } else {
                messageContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    inner class ConversationMessagesAdapter : RecyclerView.Adapter<MessageViewHolder>() {
        override fun getItemCount(): Int {
            // The count and view types both come from the presenter, so they must describe the
            // same list at the same time.
            return presenter.itemsCount
        }

        override fun getItemViewType(position: Int): Int {
            return presenter.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            // Each type gets its own holder class, but some types share a layout resource, so a
            // layout name alone does not identify the type.
            val holder = when {
                viewType == ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_INCOMING.itemType -> {
                    // attachToRoot is false because RecyclerView attaches the view itself; parent
                    // is still passed so the layout params are resolved against it.
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_incoming, parent, false)
                    IncomingTextMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_outgoing, parent, false)
                    OutgoingTextMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_incoming, parent, false)
                    IncomingPhotoMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_outgoing, parent, false)
                    OutgoingPhotoMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_INCOMING.itemType -> {
                    // Location messages reuse the photo layouts and differ only in their holder
                    // class.
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_incoming, parent, false)
                    IncomingLocationMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_photo_outgoing, parent, false)
                    OutgoingLocationMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_sticker_incoming, parent, false)
                    IncomingStickerMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_sticker_outgoing, parent, false)
                    OutgoingStickerMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_heartsting_incoming, parent, false)
                    IncomingHeartstingMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_heartsting_outgoing, parent, false)
                    OutgoingHeartstingMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_permission_incoming, parent, false)
                    IncomingPrivatePhotosPermissionMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_permission_outgoing, parent, false)
                    OutgoingPrivatePhotosPermissionMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.FORWARDED_PROFILE_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_profile_forward_incoming, parent, false)
                    IncomingProfileForwardMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.FORWARDED_PROFILE_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_profile_forward_outgoing, parent, false)
                    OutgoingProfileForwardMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gemoji_incoming, parent, false)
                    IncomingGemojiMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gemoji_outgoing, parent, false)
                    OutgoingGemojiMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DATE_SEPARATOR_VIEW.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_date_divider, parent, false)
                    DateDividerView(inflateView)
                }
                viewType == ChatContract.ItemViewType.EXTRA_CTA.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_extra_cta, parent, false)
                    ExtraCtaViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_INCOMING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_deleted_incoming, parent, false)
                    IncomingDeletedMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_deleted_outgoing, parent, false)
                    OutgoingDeletedMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_INCOMING.itemType -> {
                    // Unsupported messages reuse the text layouts so they keep the ordinary bubble
                    // shape.
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_incoming, parent, false)
                    IncomingUnsupportedMessageViewHolder(inflateView)
                }
                viewType == ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_OUTGOING.itemType -> {
                    val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_outgoing, parent, false)
                    OutgoingUnsupportedMessageViewHolder(inflateView)
                }
                else -> {
                    // Every value the presenter returns from getItemViewType must have a branch
                    // above, or creating the row fails here.
                    throw IllegalArgumentException("Item view type $viewType is not known")
                }
            }

            // The click listener is attached once per holder, so the position is read at click
            // time through adapterPosition rather than captured here; a recycled holder may since
            // have been bound to a different row. During a pending layout change this can be
            // RecyclerView.NO_POSITION.
            holder.clickableView?.setOnClickListener { presenter.onMessageClicked(holder.adapterPosition) }
            // Returning true consumes the long press, so a regular click is not also delivered for
            // the same gesture.
            holder.clickableView?.setOnLongClickListener { presenter.onMessageLongClicked(holder.adapterPosition); true }

            return holder
        }

        override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
            // An empty payload list tells the presenter to do a full bind, so both overloads go
            // through the same presenter method.
            presenter.onBindViewHolder(viewHolder, position, listOf())
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: MutableList<Any>) {
            presenter.onBindViewHolder(holder, position, payloads)
        }
    }
}
