/*
 * Defines the common base for chat message rows as a ConstraintLayout. Each subclass supplies its
 * own container, clickable area and parent-message view, along with buzz styling.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

@StabilityInferred(parameters = 0)
abstract class ChatMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Defaults to a no-op so subclasses can call it unconditionally; the Int identifies the
     * action, and the Any is the sender.
     */
    var onActionListener: ((action: Int, Any) -> Unit) = { i, o -> }
    /**
     * Paired with hideParentMessage to show or clear the quoted reply.
     */
    abstract fun showParentMessage(message: Message<*>, userId: String)
    abstract val chatMessageContainer: View?
    abstract val chatMessageClickableView: View?
    abstract val parentMessageView: ParentMessageView?
    abstract fun hideParentMessage()
    abstract fun setBuzz(isBuzz: Boolean)

    companion object
}
