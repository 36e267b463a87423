/*
 * Adapts the purchases feature's EntitlementsBridge contract to app-side classes. Counts come from
 * the EntitlementKernel, while product lookup and buying go straight to the PurchasesBridge.
 * Activation, requirement checks and help links are chosen per EntitlementType. Helpers such as
 * ProfileBoostController and PurchaseSheetEventLogger are created fresh on each call, so the only
 * state kept between calls is the constructor dependencies.
 */
package com.rensavik.android.features.bridge

import android.content.Context

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Durations
import com.rensavik.android.analytics.Entitlements
import com.rensavik.android.analytics.Method
import com.rensavik.android.analytics.PaygayteId
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.ProductIds
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_unbundling.purchase.EntitlementProductInteractor
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetEventLogger
import com.rensavik.android.features.profile.boost.ProfileBoostController
import com.rensavik.android.features.profile.boost.ProfileBoostInteractor
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import com.rensavik.feature.purchases.domain.EntitlementsBridge
import com.rensavik.feature.purchases.domain.Purchasable
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.PurchasesBridge
import com.rensavik.feature.purchases.domain.entitlements.EntitlementError
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

import java.util.Locale

import kotlinx.coroutines.flow.Flow

class EntitlementsBridgeImpl(
    private val context: Context,
    private val purchasesBridge: PurchasesBridge,
    private val entitlementsController: EntitlementKernel
) : EntitlementsBridge {
    override fun getEntitlementAvailableCount(entitlementType: EntitlementType): Int {
        // An entitlement the kernel does not know reports 0 rather than null, so callers always
        // get a count.
        return entitlementsController.getEntitlement(entitlementType)?.availableResource ?: 0
    }

    override fun purchaseEntitlement(
        productId: String,
        source: String?
    ): Flow<PlayStorePurchaseEvent>? {
        // Passes through unchanged; with PurchasesBridgeImpl the flow can be a single Invalid
        // event when no activity is current.
        return purchasesBridge.purchaseProduct(productId, source)
    }

    override fun activateEntitlement(entitlementType: EntitlementType): Unit? {
        when (entitlementType) {
            // All three callbacks passed are no-ops, so nothing about how the boost went reaches
            // this caller.
            EntitlementType.GridBoost -> ProfileBoostInteractor().boostProfile(
                {},
                {},
                {}
            )

            EntitlementType.PowerBoost -> ProfileBoostController().onPowerBoostProfileClicked()

            else -> {}
        }
        // Unit is returned for every type, including those the else branch ignores, so the result
        // never tells whether anything ran.
        return Unit
    }

    override fun verifyRequirements(entitlementType: EntitlementType): EntitlementError.InvisibleOnGrid? {
        return when (entitlementType) {
            EntitlementType.GridBoost, EntitlementType.PowerBoost -> {
                // Boosting needs a profile picture and a profile that is visible on the grid
                if (SimpleDi.getProfileAvatar() == null || SimpleDi.client()?.isVisible == false) {
                    EntitlementError.InvisibleOnGrid
                } else {
                    null
                }
            }
            else -> { null }
        }
    }

    override fun openPowerBoost() {
        ProfileBoostController().onPowerBoostProfileClicked()
    }

    override suspend fun getPurchasables(productsIds: List<String>): List<Purchasable> {
        // The result keeps neither the order of the requested ids nor that of the returned
        // details; it is sorted by ascending numeric price, cheapest first. Each name is cut at
        // its last '(', so "Grid Boost (App)" becomes "Grid Boost " with the trailing space kept,
        // and a title without '(' stays whole.
        return purchasesBridge.getProductDetails(productsIds).map {
            Purchasable(
                id = it.productId,
                name = it.title.substringBeforeLast("("),
                price = it.price,
                value = it.priceValue.toFloat()
            )
        }.sortedBy { it.value
        }
    }

    override fun entitlementReadMore(entitlementType: EntitlementType) {
        val locale = Locale.getDefault().language
        // Turkish-language devices get no prefix in the host, and every other language gets "app".
        // Unlisted types such as PowerBoost fall back to the general single-feature article.
        val prefix = if (locale == "tr") "" else "app"
        val postfix = when (entitlementType) {
            EntitlementType.GridBoost -> "/article/profile-boost"
            EntitlementType.MomentBoost -> "/article/moment-boost"
            EntitlementType.VideoChat -> "/article/video-chat"
            EntitlementType.VideoBoost -> "/article/video-story-boost"
            EntitlementType.TravelMode -> "/article/travel-boost"
            EntitlementType.BuzzMessage -> "/article/buzz-message"
            else -> "/article/single-feature-purchases"
        }
        // Nothing opens when no router is available.
        SimpleDi.getRouter()?.openUri("https://vendor$prefix.example/contributors/support${postfix}", null)
    }

    override fun entitlementPurchaseOpened(purchaseRoute: PurchaseRoute) {
        val logger = PurchaseSheetEventLogger()
        // A route without products logs empty lists, and a missing paywall is logged as an empty
        // string.
        val products = purchaseRoute.products ?: emptyList()
        logger.analytics.log(
            EventIn.ProductEntitlement.Opened(
                being(ProductIds, products),
                being(PaygayteId, logger.paygayteId),
                being(Paywall, purchaseRoute.paywall ?: ""),
                being(Entitlements, products.map {
                    // A product unknown to EntitlementProductInteractor leaves a null at its
                    // position, so this list and Durations stay index-aligned with ProductIds.
                    EntitlementProductInteractor.getProduct(it)?.entitlementName
                }
                ), being(
                    Durations, products.map {
                        EntitlementProductInteractor.getProduct(it)?.entitlementDurationInSeconds
                    }
                ), being(Method, logger.method)
            )
        )
    }
}
