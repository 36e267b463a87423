/*
 * Carries a queue position, which callers must always supply, plus a participant flag defaulting
 * to false.
 */
package io.wondrous.sns.data.model

data class SnsNextDateClientStatus(
        val wasParticipant: Boolean = false,
        val personalNumberInQueue: Int
)
