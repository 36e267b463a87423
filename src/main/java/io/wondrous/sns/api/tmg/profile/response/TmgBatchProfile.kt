package io.wondrous.sns.api.tmg.profile.response

/**
 * One entry of a profile batch: its HTTP status and, for 200, the profile.
 */
data class TmgBatchProfile(
    val status: Int,
    val body: ProfileResponse
)
