package io.wondrous.sns.conversation

/**
 * What the user is composing in the conversation input: nothing, text, a photo, a gift or a
 * sticker. The CHAT_* and TEXT_CHAT* values are the typing states of the chat-gift input.
 */
enum class ConversationMessageType {
    NONE,
    TEXT,
    PHOTO,
    GIFT,
    STICKER,
    CHAT_STICKERS,
    TEXT_CHAT,
    TEXT_CHAT_GIFT
}
