/*
 * Intro settings; by default the intro is disabled and the cooldown is zero.
 */
package sns.live.subs.data

data class StreamerSubscriptionIntroConfig(
    val enabled: Boolean = false,
    val cooldownMs: Long = 0
)
