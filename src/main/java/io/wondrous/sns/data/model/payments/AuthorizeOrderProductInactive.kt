/*
 * Authorization error holding the store SKU and the inactive product's id.
 */
package io.wondrous.sns.data.model.payments

data class AuthorizeOrderProductInactive(
    val storeSku: String,
    val inactiveProductId: String
) : AuthorizeOrderError()
