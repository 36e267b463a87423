/*
 * Authorization error holding the pending order's id and its store SKU.
 */
package io.wondrous.sns.data.model.payments

data class AuthorizeOrderPending(
    val orderId: String,
    val storeSku: String
) : AuthorizeOrderError()
