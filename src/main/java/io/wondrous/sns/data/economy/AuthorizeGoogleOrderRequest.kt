package io.wondrous.sns.data.economy

/**
 * Carries the order, product, store SKU and optional session needed to authorize a Google order.
 */
data class AuthorizeGoogleOrderRequest(
    override val orderId: String,
    override val productId: String,
    val storeSku: String,
    override val sessionId: String? = null,
    override val inAppPurchase: Boolean = false
): AuthorizeOrderRequest
