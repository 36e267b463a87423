/*
 * Pairs an enabled flag with a video profile name; both are required.
 */
package sns.live.subs.data

data class StreamerSubsHdStreamConfig(
    val enabled: Boolean,
    val videoProfile: String,
)
