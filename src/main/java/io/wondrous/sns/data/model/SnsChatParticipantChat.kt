package io.wondrous.sns.data.model

/**
 * The chat of a participant that knows none (SnsChatParticipantImpl): no name, not private.
 */
class SnsChatParticipantChat : SnsChat {
    override fun getName(): String = ""

    override fun isPrivate(): Boolean = false
}
