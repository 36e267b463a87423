/*
 * Groups offers and subscriptions settings with a catalog cache lifetime that can be omitted.
 */
package io.wondrous.sns.data.config

data class PurchaseConfig(
    val offersConfig: OffersConfig,
    val catalogCacheTtl: Long = DEFAULT_CATALOG_CACHE_TTL,
    val subscriptionsConfig: SubscriptionsConfig
) {
    companion object {
        /**
         * 5 * 60 * 1000 = 300000, five minutes when read as milliseconds; the L suffix makes the
         * constant a Long.
         */
        const val DEFAULT_CATALOG_CACHE_TTL = 5 * 60 * 1000L
    }
}
