package com.rensavik.feature.chat.ui.input_bar

/**
 * The listener of the input bar's previews. Previews have nothing to reset, so reset does nothing;
 * the state argument is not kept.
 */
internal class ChatInputBarPreviewListener(@Suppress("UNUSED_PARAMETER") state: ChatInputBarState) : ChatInputListener {
    override fun reset() = Unit
}
