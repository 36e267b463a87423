/*
 * Enumerates the values a Challenge's group field can take.
 */
package io.wondrous.sns.data.challenges.catalog

enum class ChallengeGroup {
    VIEWER,
    STREAMER,
    ALL,
    UNKNOWN
}
