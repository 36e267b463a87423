/*
 * Pairs each streamer profile section with its string value; TOP_FANS maps to "top3".
 */
package io.wondrous.sns.data.model

enum class StreamerProfileParams(val value: String) {
    TOP_FANS("top3"),
    BALANCE("balance"),
    BROADCAST("broadcast"),
    COUNTERS("counters"),
    LEVEL("level"),
    BATTLES("battles"),
    SOCIALS("socials")
}
