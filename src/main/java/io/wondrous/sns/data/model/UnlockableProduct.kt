/*
 * A product that can be locked or unlocked, with its state, sort order, hint, images, dates,
 * requirements and tags.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.gifts.ProductRequirements

interface UnlockableProduct : Product {
    val displayName: String
    val state: UnlockableProductState
    val sortWeight: Int
    val isPurchasable: Boolean
    val isUnlocked: Boolean
    val requiresHint: UnlockableHint?
    val productUrl: String
    val lockedProductImageUrl: String
    val expirationDate: Long
    val liveDate: Long
    val requirements: ProductRequirements
    /**
     * This is the only mutable property, so the path to a downloaded source can be set after
     * creation.
     */
    var pathToDownloadedSource: String?
    val tags: Set<String>
}
