/*
 * Carries one optional info URL, which may be null.
 */
package sns.live.subs.data

data class StreamerSubsSettingsConfig(
    val infoUrl: String?
)
