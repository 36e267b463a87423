/*
 * Authorization error holding the store SKU that is already owned.
 */
package io.wondrous.sns.data.model.payments

data class AuthorizeOrderItemAlreadyOwned(
    val storeSku: String
) : AuthorizeOrderError()
