package com.rensavik.android.features.premium_plan.membership

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * A wrapper around Google's [ProductDetails] together with one of its subscription offers.
 * The [Purchase] is accepted but not kept.
 */
class LeveledMembership(
    @JvmField val productDetails: ProductDetails,
    @JvmField val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    purchase: Purchase? = null
) {
    /**
     * Only the first pricing phase is read, so an introductory phase decides the period. Any
     * string other than the three listed maps to None.
     */
    val billingPeriod: BillingPeriod
        get() = subscriptionOfferDetails.pricingPhases.pricingPhaseList.first().billingPeriod.run {
            when (this) {
                BillingPeriod.Monthly.value -> BillingPeriod.Monthly
                BillingPeriod.Quarterly.value -> BillingPeriod.Quarterly
                BillingPeriod.Yearly.value -> BillingPeriod.Yearly
                else -> BillingPeriod.None
            }
        }

    /** The store product this membership is sold as. */
    val product: ProductDetails
        get() = productDetails

    /** The store product id, which also names the member's current plan (PremiumPlan.productId). */
    val id: String
        get() = productDetails.productId

    /**
     * Three lines: the product id followed by a colon, then the title, then the first phase's
     * formatted price.
     */
    override fun toString(): String {
        return "${productDetails.productId}:\n${productDetails.title}\n${
            subscriptionOfferDetails.pricingPhases.pricingPhaseList.first()
                .formattedPrice
        }"
    }

    companion object
}
