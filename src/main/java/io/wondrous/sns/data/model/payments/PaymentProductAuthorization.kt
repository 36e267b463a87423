/*
 * Ties an order's id, status, purchaser and destination strings to one ordered product.
 */
package io.wondrous.sns.data.model.payments

data class PaymentProductAuthorization(
    val orderId: String,
    val status: String,
    val purchaser: String,
    val destination: String,
    val paymentProduct: PaymentOrderProduct
)
