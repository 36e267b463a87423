/*
 * Turns the purchase-flow callbacks of IPurchaseController into analytics events. Each log method
 * builds the same attribute list through args, spreads it into an EventIn.Premium event and passes
 * that to analytics.log. The paygayteId and tier constructor values are fixed, but entrypoint and
 * previousTier are mutable and read at each call, so they must be set before the logs they should
 * tag.
 */
package com.rensavik.android.features.paygayte

import com.rensavik.android.analytics.AnalyticsImpl
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.PaygayteId
import com.rensavik.android.analytics.PreviewTier
import com.rensavik.android.analytics.ProductId
import com.rensavik.android.analytics.Receipt_Id
import com.rensavik.android.analytics.EntryPoint
import com.rensavik.android.analytics.Tier
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseController

class PaygayteEventLogger(
    val analytics: IAnalytics = AnalyticsImpl(),
    val paygayteId: Int? = null,
    val tier: Int? = null
) : IPurchaseController {

    /**
     * Stays null unless a caller sets it, and is read fresh by every args call.
     */
    var entrypoint: String? = null
    var previousTier: Int = 0

    /**
     * Tap and cancel pass a null receiptId; only a completed purchase passes its orderId here.
     */
    fun args(productId: String, paywall: String, receiptId: String?) =
        listOf(
            being(ProductId, productId),
            being(PaygayteId, paygayteId),
            being(Receipt_Id, receiptId),
            being(Paywall, paywall),
            being(EntryPoint, entrypoint),
            being(PreviewTier, previousTier),
            being(Tier, tier)
        )

    override fun logTapOnPurchase(productId: String, paywall: String) {
        analytics.log(EventIn.Premium.TapOnPurchase(*args(productId, paywall, null).toTypedArray()))
    }

    override fun logPurchaseCompleted(productId: String, paywall: String, orderId: String?) {
        debug("p>.. logPurchaseCompleted.orderId = $orderId", this)
        analytics.log(EventIn.Premium.PurchaseCompleted(*args(productId, paywall, orderId).toTypedArray()))
    }

    override fun logPurchaseCancelled(productId: String, paywall: String) {
        // A cancellation is reported as a TapOnCancel event.
        analytics.log(EventIn.Premium.TapOnCancel(*args(productId, paywall, null).toTypedArray()))
    }

    /**
     * Reports no entitlement for any paywall.
     */
    override fun isPaywallsEntitlement(paywall: String) = false

    /**
     * Gives the class name, not any of the instance's values.
     */
    override fun toString() = PaygayteEventLogger::class.java.name

}
