/*
 * Pairs a chat participant with the name of the group the click came from, which may be null.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.data.model.SnsChatParticipant

data class ParticipantClickEvent(
    val participant: SnsChatParticipant,
    val sourceGroupName: String?
)
