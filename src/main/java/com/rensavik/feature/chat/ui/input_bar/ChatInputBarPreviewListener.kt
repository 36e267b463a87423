package com.rensavik.feature.chat.ui.input_bar

/**
 * The state argument is not kept as a property of this listener.
 */
class ChatInputBarPreviewListener(state: ChatInputBarState) : ChatInputListener {
    override fun reset() {
        TODO("Not yet implemented")
    }
}
