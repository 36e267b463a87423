/*
 * Describes a paywall by id and looks up its remote-config honey shop product at construction
 * unless one is passed in. Every public property reads from that product and falls back to 0, an
 * empty string or false when the lookup gave null. upsellPaywall swaps UNLOCK_GRID for
 * UNLOCK_GRID_AGAIN only when that second id has a configured product; otherwise it returns
 * itself.
 */
package com.rensavik.android.models.net.product

import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import java.io.Serializable

class HoneyPaywall(val paywallId: String
  , val honeyShopProduct: FirebaseRemoteConfigHelper.HoneyShopProductPaywall? = FirebaseRemoteConfigHelper.HoneyShopConfig.getHoneyShopProduct(paywallId))
  : Serializable {

    val productId: Long
        get() = honeyShopProduct?.productId ?: 0

    val feature: String
        get() = honeyShopProduct?.entitlement ?: ""

    val name: String
        get() = honeyShopProduct?.paywallName ?: ""

    /**
     * Comes from the looked-up product, not the constructor's paywallId, so an unconfigured
     * paywall reports an empty id.
     */
    val id: String
        get() = honeyShopProduct?.paywallId ?: ""

    val enabled: Boolean
        get() = honeyShopProduct?.enabled ?: false

    private val fallbackPaywallId: String?
        get() = if (paywallId == UNLOCK_GRID_AGAIN) UNLOCK_GRID else null

    val upsellPaywall: HoneyPaywall
        get() {
            if (paywallId == UNLOCK_GRID) {
                // Upsell to the "unlock again" paywall only when it is configured
                val upsellPaywallId = UNLOCK_GRID_AGAIN
                return if (FirebaseRemoteConfigHelper.HoneyShopConfig.getHoneyShopProduct(upsellPaywallId) != null) HoneyPaywall(upsellPaywallId) else this
            }
            return this
        }

    companion object {
        val NEW_GUYS = "new_guys"
        val UNLOCK_GRID = "unlock_grid"
        val UNLOCK_GRID_AGAIN = "unlock_grid_again"
        val PROFILE = "profile"
        val WHO_CHECKED_YOU_OUT = "who_checked_you_out"
        /** The honey paywall shown when a live-video gift costs more than the balance. */
        val VLS_SEND_A_GIFT = "vls_send_a_gift"
    }
}
