/*
 * Holds a currency and subscriber bounds; the defaults span 1 to 500, start at 100 and step by 1.
 */
package sns.live.subs.data

data class StreamerSubscriptionCalcConfig(
    val currencyCode: String,
    val currencyPerSubscription: Float,
    val subscribersMin: Int = 1,
    val subscribersMax: Int = 500,
    val subscribersDefault: Int = 100,
    val subscribersScaleStep: Int = 1,
    val subscribersScaleSize: Int = 5,
)
