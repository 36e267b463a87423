/*
 * Payment record with provider and expiry, where storeSku defaults to null and isCancelled to
 * false.
 */
package sns.live.subs.data

data class SubscriptionPaymentStatus(
    val provider: String,
    val expiresAt: Long,
    val storeSku: String? = null,
    val isCancelled: Boolean = false
)
