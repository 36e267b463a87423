package io.wondrous.sns.data

/**
 * Additional data that can be included when fetching a broadcast.
 */
enum class SnsBroadcastIncludeData {
    /**
     * Includes the guest broadcaster, if there is one.
     */
    GUEST,
}
