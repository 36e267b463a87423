/*
 * Chat event for the message at a position; the nested enum tells receivers which of five message
 * properties changed.
 */
package com.rensavik.android.bus.events

class ChatChangedMessageEvent(
    override val memberId: Long,
    val position: Int,
    val changedPropertyPayload: ChangedPropertyPayload
) : ChatEvent {
    enum class ChangedPropertyPayload {
        MESSAGE_STATE,
        MESSAGE_CLUSTERING_STATE,
        MESSAGE_EXPANDED,
        MESSAGE_PRIVATE_PHOTOS_CTA_AVAILABILITY,
        MESSAGE_PROFILE_FORWARD_AVAILABILITY
    }
}
