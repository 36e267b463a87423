/*
 * Holds a subscription's display strings and month count; benefits and monthly price default to
 * null.
 */
package io.wondrous.sns.data.model.payments

data class ProductSubscriptionInfo(
    val benefits: List<String>? = null,
    val formattedPeriod: String,
    val formattedPrice: String,
    val durationInMonths: Int,
    val formattedPricePerMonth: String? = null
)
