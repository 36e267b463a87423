/*
 * Groups stream prompt settings; every field has a default, so an empty constructor call yields
 * prompts disabled.
 */
package sns.live.subs.data

/**
 * Both rate-limit intervals default to 60 * 60 * 24, which is 86400.
 */
data class StreamPromptConfig(
    val enabled: Boolean = false,
    val probabilityOfShowingOnGift: Int = 100,
    val probabilityOfShowingOnLongWatch: Int = 100,
    val longWatchDuration: Int = 120,
    val perUserRateLimitIntervalSec: Int = 60 * 60 * 24,
    val perUserRateLimit: Int = 20,
    val perStreamRateLimitIntervalSec: Int = 60 * 60 * 24,
    val perStreamRateLimit: Int = 1,
    val likesChanceTrigger: Int = 0,
    val likesCountTrigger:Int = 20,
)
