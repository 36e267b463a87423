/*
 * Names where a user profile action started: streamer profile, mini profile or unknown.
 */
package io.wondrous.sns.profileresult

enum class UserProfileActionSource {
    STREAMER_PROFILE,
    MINI_PROFILE,
    UNKNOWN
}
