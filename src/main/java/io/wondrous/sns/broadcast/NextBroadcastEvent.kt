/*
 * Pairs a NextBroadcastReason with an auto-next flag and derives a NextBroadcastDestination from
 * the two of them.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.NextBroadcastDestination
import io.wondrous.sns.NextBroadcastReason

class NextBroadcastEvent(
        val reason: NextBroadcastReason,
        val isAutoNextEnabled: Boolean
) {
    /**
     * Auto-next enabled overrides every reason. With it off, REASON_BANNED gives EXIT,
     * REASON_TIMED_OUT gives END_SCREEN, and any unlisted reason falls back to AUTO_NEXT.
     */
    val nextDestination = when {
        isAutoNextEnabled -> NextBroadcastDestination.AUTO_NEXT
        else -> when (reason) {
            NextBroadcastReason.REASON_TIMED_OUT,
            NextBroadcastReason.REASON_UNEXPECTED_END,
            NextBroadcastReason.REASON_LOAD_ERROR,
            NextBroadcastReason.REASON_UNKNOWN -> NextBroadcastDestination.END_SCREEN
            NextBroadcastReason.REASON_BLOCKED,
            NextBroadcastReason.REASON_BANNED -> NextBroadcastDestination.EXIT
            else -> NextBroadcastDestination.AUTO_NEXT
        }
    }

    /**
     * Compares only reason and isAutoNextEnabled, which is enough because nextDestination is
     * computed from them alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextBroadcastEvent) return false
        if (reason != other.reason) return false
        if (isAutoNextEnabled != other.isAutoNextEnabled) return false
        return true
    }


    /**
     * Hashes the same two fields that equals compares, so equal events always share a hash.
     */
    override fun hashCode() = 31 * reason.hashCode() + isAutoNextEnabled.hashCode()

    override fun toString() = "NextBroadcastEvent(reason=$reason, isAutoNextEnabled=$isAutoNextEnabled)"
}
