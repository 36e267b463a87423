package io.wondrous.sns

/**
 * trackingValue is not unique: UNEXPECTED_END and LOAD_ERROR both send "unexpected error", and
 * BLOCKED and BANNED both send "blocked". So a tracked value cannot be mapped back to one reason.
 */
enum class NextBroadcastReason(val trackingValue: String) {

    /** User clicked the "next" button  */
    REASON_NEXT_BUTTON("next button"),

    /** User swiped up in pager  */
    REASON_SWIPE("swipe"),

    /** Viewer came back to app with new broadcastId intent  */
    REASON_NEW_INTENT("new intent"),

    /** The current broadcast times out  */
    REASON_TIMED_OUT("timed out"),

    /** The broadcast is blocked  */
    REASON_BLOCKED("blocked"),

    /** Something unexpected went wrong with the broadcast, unknown reason  */
    REASON_UNEXPECTED_END("unexpected error"),

    /** Something unexpected went wrong with loading the broadcast  */
    REASON_LOAD_ERROR("unexpected error"),

    /** User moved to the next broadcast because current broadcaster is banned */
    REASON_BANNED("blocked"),

    REASON_UNKNOWN("unknown")
}
