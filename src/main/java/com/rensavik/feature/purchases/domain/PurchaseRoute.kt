/*
 * Describes how a purchase should start: which paywall and products to show, which entitlements to
 * grant, whether to activate them automatically and whether to force the purchase. Custom lets the
 * caller set every field, while BoostProfile fixes activation and forcing.
 */
package com.rensavik.feature.purchases.domain

import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

sealed interface PurchaseRoute {
    val paywall: String?
    val products: List<String>?
    val autoActivate: Boolean
    val entitlements: List<EntitlementType>?
    val forcePurchase: Boolean

    /**
     * Only autoActivate has no default and must be passed; the other fields fall back to null or
     * false.
     */
    data class Custom(
        override val entitlements: List<EntitlementType>? = null,
        override val paywall: String? = null,
        override val products: List<String>? = null,
        override val autoActivate: Boolean,
        override val forcePurchase: Boolean = false,
    ) : PurchaseRoute

    data class BoostProfile(
        override val paywall: String? = null,
        override val products: List<String>? = null,
        val powerBoostEnabled: Boolean = false
    ) : PurchaseRoute {
        override val autoActivate = true
        override val forcePurchase = false
        /**
         * With powerBoostEnabled true this is [GridBoost, PowerBoost]; with false the null is
         * filtered out, leaving [GridBoost].
         */
        override val entitlements = listOf(
            EntitlementType.GridBoost,
            if (powerBoostEnabled) EntitlementType.PowerBoost else null
        ).filterNotNull()
    }
}
