/*
 * Describes an order to authorize: order, product, optional session and purchase type.
 */
package io.wondrous.sns.data.economy

interface AuthorizeOrderRequest {

    val orderId: String
    val productId: String
    val sessionId: String?
    val inAppPurchase: Boolean
}
