package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.views.BezelImageView

/**
 * [ChatMessageView] for an incoming award message.
 */
open class ChatIncomingAwardMessage(
    context: Context,
    @LayoutRes layoutResId: Int = R.layout.item_chat_award_incoming
) : ChatIncomingMessageContainer(context, layout = layoutResId) {

    /**
     * Text view for the inner text content of an award message.
     */
    public open fun getMessageTextView(): TextView? = findViewById(R.id.chatIncomingTextView)

    /**
     * Null when the given layout has no chatIncomingAwardView.
     */
    public open fun getMessageAwardView(): BezelImageView? = findViewById(R.id.chatIncomingAwardView)

    /**
     * Text view to display the number of hornet points for this gift/award
     */
    public open fun getHornetPointsView(): TextView? = findViewById(R.id.chatIncomingHornetPointsView)
        
    /**
     * These getters search the view tree on every access, so a subclass passing another layout
     * with the same ids still works.
     */
    public override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatIncomingTextFrame)

    public override val chatMessageContainer: View?
        get() = findViewById(R.id.chatIncomingMessageContainer)


    // region Parent Messages

    /**
     * [ParentMessageView] for the parent message displayed above the main message content.
     */
    public override val parentMessageView: ParentMessageView?
        get() = findViewById(R.id.parentIncomingMessageView)

    /**
     * Final, so subclasses change only which parentMessageView is used, not how it is filled.
     */
    public final override fun showParentMessage(message: Message<*>, displayName: String) {
        parentMessageView?.setMessage(message, displayName)
    }

    public final override fun hideParentMessage() {
        // Hiding passes null and an empty name to the same setter instead of changing visibility
        // here.
        parentMessageView?.setMessage(null, "")
    }

    // endregion
}
