/*
 * Base view for an outgoing chat bubble. Construction inflates a shared outer layout into this
 * view and keeps references to its container, error icon, reaction display and timestamp spacer.
 * It then inflates the subclass's layout into that container. Subclasses choose the layout through
 * the constructor and override the view accessors and parent-message hooks; by default, parent
 * messages are ignored and the buzz marker is toggled by id lookup.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.chat.reactions.MessageReactionDisplayView
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.net.conversation.Message

abstract class ChatOutgoingMessageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes val layout: Int?
) : ChatMessageView(context, attrs, defStyleAttr) {
    val chatOutgoingMessageContainer: ViewGroup
    val chatOutgoingMessageErrorView: ImageView
    val messageReactionDisplayContainer: MessageReactionDisplayView
    val reactionTimestampBuffer: View

    init {
        debug("exp> init", this)
        // Because this view is passed as the root, inflate returns this container itself, and the
        // lookups below search its whole tree.
        val view = View.inflate(context, R.layout.item_chat_outgoing_container, this)
        chatOutgoingMessageContainer = view.findViewById(R.id.chatOutgoingMessageContainer)
        chatOutgoingMessageErrorView = view.findViewById(R.id.chatOutgoingMessageErrorView)
        messageReactionDisplayContainer =
            view.findViewById(R.id.messageReactionDisplayContainer)
        reactionTimestampBuffer = view.findViewById(R.id.reactionTimestampBuffer)
        // Since view is this, the bubble's own layout params become full width and content height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null layout leaves the container empty; otherwise the subclass layout is added inside
        // it after the outer lookups are done.
        layout?.let {
            View.inflate(context, it, chatOutgoingMessageContainer)
        }
    }

    override val parentMessageView: ParentMessageView?
        get() = null

    override fun hideParentMessage() = Unit
    override fun showParentMessage(message: Message<*>, myMyProfileId: String) = Unit
    /**
     * The ?. skips layouts without a messageBuzzDisplay view.
     */
    override fun setBuzz(isBuzz: Boolean) {
        findViewById<View>(R.id.messageBuzzDisplay)?.visibility = if (isBuzz) View.VISIBLE else View.GONE
    }
}
