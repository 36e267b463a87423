/*
 * Chat participant plus a bouncer flag that is false unless given; @JvmOverloads lets Java callers
 * omit it.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.data.model.SnsChatParticipant

data class ParticipantToShow @JvmOverloads constructor(
    val participant: SnsChatParticipant,
    val isBouncer: Boolean = false
)
