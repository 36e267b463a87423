package io.wondrous.sns.data.model.payments

/**
 * Why the gateway refused to authorize a store order (the SKU is owned already, pending,
 * inactive, used by another order, or the provider conflicts).
 */
sealed class AuthorizeOrderError : Exception()
