/*
 * Models three kinds of subscription that all expose sku and expiresAt, so callers can test expiry
 * without knowing the kind. Premium and DailyDough carry the same fields, and Streamer adds the
 * streamer id. When not given, duration defaults to 0 and badgeType to null.
 */
package sns.live.subs.data

sealed class SubscriptionInfo {

    abstract val sku: String
    /**
     * Read in milliseconds by SubscriptionStatus.subscribed against the computation scheduler
     * clock.
     */
    abstract val expiresAt: Long

    data class Premium(
        override val sku: String,
        override val expiresAt: Long,
        val duration: Long = 0,
        val badgeType: String? = null
    ) : SubscriptionInfo()

    data class DailyDough(
        override val sku: String,
        override val expiresAt: Long,
        val duration: Long = 0,
        val badgeType: String? = null
    ) : SubscriptionInfo()

    data class Streamer(
        val streamerId: String,
        override val sku: String,
        override val expiresAt: Long,
        val duration: Long = 0,
        val badgeType: String? = null
    ) : SubscriptionInfo()
}
