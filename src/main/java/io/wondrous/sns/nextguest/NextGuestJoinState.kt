/*
 * Closed set of join-button states. Only InQueue carries data, its queue position.
 */
package io.wondrous.sns.nextguest

sealed class NextGuestJoinState {
    object Gone : NextGuestJoinState()
    object CanJoin : NextGuestJoinState()
    data class InQueue(val position: Int) : NextGuestJoinState()
    object WasParticipant : NextGuestJoinState()
    object StreamingNow : NextGuestJoinState()
}
