/*
 * Pairs a product identifier with its store SKU, both non-null strings.
 */
package io.wondrous.sns.data.model.payments

data class PaymentOrderProduct(
    val productId: String,
    val storeSku: String
)
