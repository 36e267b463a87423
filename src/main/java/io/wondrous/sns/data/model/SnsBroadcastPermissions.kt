package io.wondrous.sns.data.model

/**
 * Data class storing broadcast permissions-related info for the current user
 *
 * @property canStreamTimestampInSeconds
 *      The secs timestamp when a current user becomes allowed to stream
 *
 * @property guidelinesUrl URL for code of conduct  link
 * @property termsOfServicesUrl URL for TOS link
 */
data class SnsBroadcastPermissions(
        val canStreamTimestampInSeconds: Int,
        val guidelinesUrl: String,
        val termsOfServicesUrl: String?
) {
    constructor(
            canStreamTimestampInSeconds: Int,
            appName: String
    ) : this(
            canStreamTimestampInSeconds = canStreamTimestampInSeconds,
            guidelinesUrl = "https://terms.$appName.com/code-of-conduct",
            termsOfServicesUrl = null
    )
}
