/*
 * Sends analytics events for the entitlement purchase sheet: a tap on purchase, a completed
 * purchase and a cancel. Each event carries the product ID, the current paygayteId, the paywall
 * and the method. The entitlement name and duration are looked up from
 * EntitlementProductInteractor at the moment each event is logged. paygayteId has to be set before
 * logging if the events should carry it.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.analytics.AnalyticsImpl
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Entitlement
import com.rensavik.android.analytics.DurationLong
import com.rensavik.android.analytics.Method
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.PaygayteId
import com.rensavik.android.analytics.ProductId
import com.rensavik.android.analytics.Receipt_Id
import com.rensavik.android.analytics.IAnalytics
import com.rensavik.android.analytics.being

/**
 * The method defaults to "iap", and the analytics sink can be replaced, for example in tests.
 */
class PurchaseSheetEventLogger(
	val analytics: IAnalytics = AnalyticsImpl(),
	val method: String = "iap"
) : IPurchaseController {
	
	/**
	 * Remains null until a caller sets it, and while null every event reports an empty paygayte
	 * ID.
	 */
	var paygayteId: Int? = null

	/**
	 * The product is looked up twice per event; an unknown product ID logs a null entitlement and
	 * duration.
	 */
	override fun logTapOnPurchase(productId: String, paywall: String) {
		analytics.log(
			EventIn.ProductEntitlement.TapOnPurchase(
				being(ProductId, productId),
				being(PaygayteId, paygayteId),
				being(Paywall, paywall),
				being(Entitlement, EntitlementProductInteractor.getProduct(productId)?.entitlementName),
				being(DurationLong, EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds),
				being(Method, method),
			)
		)
	}
	
	/**
	 * receiptId may be null, for example when no receipt is available.
	 */
	override fun logPurchaseCompleted(productId: String, paywall: String, receiptId: String?) {
		analytics.log(
			EventIn.ProductEntitlement.PurchaseCompleted(
				being(ProductId, productId),
				being(PaygayteId, paygayteId),
				being(Receipt_Id, receiptId),
				being(Paywall, paywall),
				being(Entitlement, EntitlementProductInteractor.getProduct(productId)?.entitlementName),
				being(DurationLong, EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds),
				being(Method, method),
			)
		)
	}
	
	/**
	 * A cancelled purchase is recorded as a TapOnCancel event.
	 */
	override fun logPurchaseCancelled(productId: String, paywall: String) {
		analytics.log(
			EventIn.ProductEntitlement.TapOnCancel(
				being(ProductId, productId),
				being(PaygayteId, paygayteId),
				being(Paywall, paywall),
				being(Entitlement, EntitlementProductInteractor.getProduct(productId)?.entitlementName),
				being(DurationLong, EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds),
				being(Method, method),
			)
		)
	}
	
	/**
	 * Returns true for every paywall, whatever its value.
	 */
	override fun isPaywallsEntitlement(paywall: String): Boolean = true
	
}
