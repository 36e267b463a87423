package io.wondrous.sns.data.model

/**
 * Lists five values naming why a product is locked.
 */
enum class ProductLockReason {
    INVENTORY,
    VIP_TIER,
    NOT_PURCHASABLE,
    SUBSCRIPTION,
    NOT_AVAILABLE
}
