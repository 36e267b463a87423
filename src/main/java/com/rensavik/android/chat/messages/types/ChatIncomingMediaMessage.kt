/*
 * Renders an incoming media message inside the shared incoming wrapper, inflating its own layout
 * into it at construction. Reply previews are toggled by showParentMessage and hideParentMessage,
 * which pad or unpad the content container and fill or clear the parent view. setCorners builds a
 * gradient border shaped by the message's clustering and puts it in the buzz overlay. setBuzz only
 * shows or hides that overlay, so setCorners must run first for the overlay to have anything to
 * draw.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.getOutgoingCorners
import com.rensavik.commons.ui.components.GradientStrokeDrawable

class ChatIncomingMediaMessage(context: Context) : ChatIncomingMessageContainer(context, null, 0, R.layout.item_chat_media_incoming) {
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentIncomingMessageView)
    private val contentContainerView: View? get() = findViewById(R.id.incomingContentContainer)
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingMediaMessageContainer)
    override val chatMessageContainer: ViewGroup? get() = chatIncomingMessageContainer
    /**
     * Undoes showParentMessage's padding, clears the preview with a null message and empty text,
     * and drops the clickable view's background.
     */
    override fun hideParentMessage() {
        contentContainerView?.setPadding(0, 0, 0, 0)
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }

    override fun setBuzz(isBuzz: Boolean) {
        super.setBuzz(isBuzz)

        // Assumes the layout contains the buzz overlay; a missing view throws here instead of
        // being skipped.
        if(isBuzz) {
            findViewById<ImageView>(R.id.buzzMessageBorderOverlay).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.buzzMessageBorderOverlay).visibility = View.GONE
        }
    }

    internal fun setCorners(clustering: MessageClusteringState) {
        val borderSize = 8f
        // The radius is 80% of the outer corner dimension, so a 20 px dimension gives 16f, and a
        // corner factor of 1 yields a 16f corner.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.chat_message_corner_radius_outer) * 0.8f

        // topLeft, topRight, bottomRight, bottomLeft
        val outgoingCorners = getOutgoingCorners(clustering).map { it * cornerRadius }
        // Destructuring throws if getOutgoingCorners returns fewer than four factors.
        val (topLeft, topRight, bottomRight, bottomLeft) = outgoingCorners

        val buzzDrawable = GradientStrokeDrawable(
            borderSize,
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            intArrayOf(
                resources.getColor(R.color.flat_orange_01, null),
                resources.getColor(R.color.accent_purple_02, null),
                resources.getColor(R.color.accent_purple_01, null),
            )
        )

        findViewById<ImageView>(R.id.buzzMessageBorderOverlay).setImageDrawable(buzzDrawable)
    }

    override fun showParentMessage(message: Message<*>, messageText: String) {
        contentContainerView?.run {
            val margin = resources.getDimensionPixelSize(R.dimen.message_reply_margin_horizontal)
            setPadding(margin, margin, margin, margin)
        }
        parentMessageView?.setMessage(message, messageText)
    }
}
