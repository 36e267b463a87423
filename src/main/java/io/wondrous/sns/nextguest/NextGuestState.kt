/*
 * Models the phases of a next guest game as a sealed hierarchy. Every state except Unknown and
 * GameEnded carries a non-null gameId by overriding the base property.
 */
package io.wondrous.sns.nextguest

import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextguest.NextGuestContestantData

sealed class NextGuestState {
    /**
     * Defaults to null so callers can read gameId from any state without checking its type, and
     * get null for Unknown and GameEnded.
     */
    internal open val gameId: String? get() = null

    object Unknown : NextGuestState()

    data class Waiting(
        override val gameId: String
    ) : NextGuestState()

    data class Loading(
        override val gameId: String,
        val contestantData: NextGuestContestantData,
        val loadingTimeout: Int,
        val isCurrentUser: Boolean = false
    ) : NextGuestState()

    data class ContestantInBox(
        override val gameId: String,
        val contestantData: NextGuestContestantData,
        val isCurrentUser: Boolean = false
    ) : NextGuestState()

    /**
     * Identifies the departed contestant only by stream client id and end reason, not by full
     * contestant data.
     */
    data class ContestantLeftBox(
        override val gameId: String,
        val contestantStreamClientId: Int,
        val endReason: NextDateContestantEndReason
    ) : NextGuestState()

    data class ContestantEndAnimation(
        override val gameId: String,
        val contestantStreamClientId: Int,
        val endReason: NextDateContestantEndReason
    ) : NextGuestState()

    object GameEnded : NextGuestState()

    /**
     * An empty companion lets extension members be declared on NextGuestState.Companion.
     */
    companion object
}
