/*
 * Base RecyclerView holder that wraps one ChatMessageView and applies per-message styling to it.
 * It picks drawables from a MessageClusteringState in three ways. Clustering foregrounds depend on
 * whether the holder also implements the outgoing-message contract. Incoming backgrounds depend on
 * the buzz flag, and outgoing backgrounds depend on an error flag. setBuzzMessage and
 * setParentMessage record isBuzz and isReply and then forward to the wrapped view.
 * getIncomingClusteringDrawableRes reads isBuzz, so setBuzzMessage must run first to get the
 * matching set. Reactions are bound by looking up child views by id, and a missing view is
 * skipped.
 */
package com.rensavik.android.chat.messages.foundation

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.chat.ChatContract
import com.rensavik.android.chat.messages.types.ChatMessageView
import com.rensavik.android.chat.reactions.MessageReactionDisplayView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageClusteringState

abstract class MessageViewHolder(val messageView: ChatMessageView) : RecyclerView.ViewHolder(messageView),
    ChatContract.View.MessageView {

    /**
     * Only setBuzzMessage changes this, so it stays false until that is called.
     */
    var isBuzz: Boolean = false
        private set
    /**
     * True while a parent message is shown; only setParentMessage sets it.
     */
    var isReply: Boolean = false
        get() = field
        private set

    /**
     * Read once from the wrapped view when the holder is built, so a later change in the view's
     * getter result is not seen here.
     */
    val messageContainer: View? = messageView.chatMessageContainer

    val clickableView: View? = messageView.chatMessageClickableView

    fun applyClusteringForeground(
        clustering: MessageClusteringState,
        view: View
    ) {
        val context = messageView.context
        // Outgoing holders use the end-side variants and all others the start-side ones; SINGLE
        // maps to the same drawable on both sides.
        val foregroundResId = if (this is ChatContract.View.OutgoingMessageView) {
            when (clustering) {
                MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_end_first_foreground
                MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_end_middle_foreground
                MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_end_last_foreground
            }
        } else {
            when (clustering) {
                MessageClusteringState.SINGLE -> R.drawable.btn_cluster_single_foreground
                MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.btn_cluster_start_first_foreground
                MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.btn_cluster_start_middle_foreground
                MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.btn_cluster_start_last_foreground
            }
        }
        // Replaces any foreground already set on the view.
        view.foreground = ContextCompat.getDrawable(context, foregroundResId)
    }

    /**
     * For example, LAST_IN_CLUSTER gives bg_buzz_incoming_text_last_in_cluster when isBuzz is
     * true, otherwise bg_chat_incoming_text_last_in_cluster.
     */
    @DrawableRes
    fun MessageClusteringState.getIncomingClusteringDrawableRes(): Int {
        return if (!isBuzz) {
            when (this) {
                MessageClusteringState.SINGLE -> R.drawable.bg_chat_incoming_text_single
                MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_first_in_cluster
                MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_middle_in_cluster
                MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_incoming_text_last_in_cluster
            }
        } else {
            when (this) {
                MessageClusteringState.SINGLE -> R.drawable.bg_buzz_incoming_text_single
                MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_buzz_incoming_text_first_in_cluster
                MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_buzz_incoming_text_middle_in_cluster
                MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_buzz_incoming_text_last_in_cluster
            }
        }
    }

    /**
     * Stores the flag before forwarding it, so later background lookups match what the view shows.
     */
    fun setBuzzMessage(isBuzz: Boolean) {
        this.isBuzz = isBuzz
        messageView.setBuzz(isBuzz)
    }

    override fun setMessageReactions(
        timestampText: String,
        reactions: List<*>,
        onClickListener: () -> Unit
    ) {
        // Does nothing if the layout has no reaction container.
        messageView.findViewById<MessageReactionDisplayView>(R.id.messageReactionDisplayContainer)
            ?.apply {
                this.reactions = reactions
                updateReactionsDisplay()

                // An empty list shows the timestamp buffer. A non-empty one hides it and makes the
                // container clickable.
                if (reactions.isEmpty()) {
                    messageView.findViewById<View>(R.id.reactionTimestampBuffer)?.isVisible = true
                } else {
                    messageView.findViewById<View>(R.id.reactionTimestampBuffer)?.isVisible = false
                    setOnClickListener { onClickListener() }
                }
            }
    }

    /**
     * A null message hides the parent preview and clears isReply.
     */
    override fun setParentMessage(message: Message<*>?, displayName: String) {
        this.isReply = message != null
        message?.let {
            messageView.showParentMessage(it, displayName)
        } ?: messageView.hideParentMessage()
    }

    companion object {
        /**
         * Static for Java callers. isError selects the _error variants, so FIRST_IN_CLUSTER with
         * isError true gives bg_chat_outgoing_text_first_in_cluster_error.
         */
        @JvmStatic
        @DrawableRes
        fun MessageClusteringState.outgoingClusteringDrawableRes(isError: Boolean): Int {
            return if (!isError) {
                when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster
                }
            } else {
                when (this) {
                    MessageClusteringState.SINGLE -> R.drawable.bg_chat_outgoing_text_single_error
                    MessageClusteringState.FIRST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_first_in_cluster_error
                    MessageClusteringState.MIDDLE_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_middle_in_cluster_error
                    MessageClusteringState.LAST_IN_CLUSTER -> R.drawable.bg_chat_outgoing_text_last_in_cluster_error
                }
            }
        }
    }
}
