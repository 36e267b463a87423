/*
 * Holds a sellable product as an immutable data class that fulfils the Product contract for id,
 * cost text, image, purchase and exchange amounts and SKU. The remaining fields carry display,
 * offer and subscription details.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.payments.PaymentOffer
import io.wondrous.sns.data.model.payments.ProductSubscriptionInfo
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * When currency is omitted, it is taken from the JVM default locale at construction, and
 * Currency.getInstance throws if that locale has no supported country. The generated equals
 * compares every constructor property, including banner fields.
 */
data class PaymentProduct @JvmOverloads constructor(
    override val id: String,
    override val upsellText: String?,
    override val humanReadableCost: String = "",
    override val productImageUrl: String? = null,
    override val purchaseValue: CurrencyAmount,
    override val exchangeValue: CurrencyAmount,
    @Deprecated("Deprecated")
    val currency: Currency = Currency.getInstance(Locale.getDefault()),
    val active: Boolean,
    val name: String? = null,
    val isDefaultSelected: Boolean = false,
    val discountText: String? = null,
    val categories: List<String>? = null,
    val requirements: ProductRequirements? = null,
    override val productSku: String,
    val purchasable: Boolean,
    val purchasableUntilMs: Long? = null,
    val storeSku: String? = null,
    val offer: PaymentOffer? = null,
    val subscriptionInfo: ProductSubscriptionInfo? = null,
    val placements: List<String>? = null,
    val upsellColor: String? = null,
    val valueAddText: String? = null,
    val strikethroughAmount: String? = null,
    val lightningDealExpireAt: Date? = null,
    val hasIdleAnimation: Boolean = false,
    val bannerImageUrl: String? = null,
    val bannerLinkToInfo: String? = null
) : Product {
    /**
     * A null offer yields false rather than throwing, so only an offer with a non-null
     * rechargeMenu counts as promoted.
     */
    fun isPromoted() = offer?.rechargeMenu != null
}
