/*
 * Pairs an AuthorizeOrderRequest with the non-null AuthorizeOrderError it produced.
 */
package io.wondrous.sns.data.model.payments

import io.wondrous.sns.data.economy.AuthorizeOrderRequest

data class AuthorizeOrderStatus(
    val request: AuthorizeOrderRequest,
    val result: AuthorizeOrderError
)
