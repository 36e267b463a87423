package io.wondrous.sns.data.model

/**
 * A gift the viewer may send once for free, known by its order and product.
 */
interface SnsFreeGift {
    val orderId: String?
    val productId: String?
}
