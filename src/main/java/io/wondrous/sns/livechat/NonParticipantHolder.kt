/*
 * Renders a chat message as plain text in a single TextView and passes taps on the whole row to an
 * optional adapter callback.
 */
package io.wondrous.sns.livechat

import android.view.View
import android.widget.TextView
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.ui.adapters.IAdapterCallback
import sns.core.R

internal class NonParticipantHolder<T : ChatMessage>(
    view: View,
    callback: IAdapterCallback? = null
) : ChatHolder<T>(view) {

    val message: TextView = view.findViewById(R.id.message)

    init {
        // With no callback the click listener is still installed but does nothing.
        view.setOnClickListener { v -> callback?.onItemClicked(v) }
    }

    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        message.text = msg.message
    }
}
