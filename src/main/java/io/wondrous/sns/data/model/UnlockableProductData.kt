/*
 * Holds one unlockable product as an immutable record for UnlockableProduct, combining price,
 * display, availability window, requirements and lock state. Only pathToDownloadedSource is a var,
 * so it can be filled in after the object is built.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.gifts.ProductRequirements

data class UnlockableProductData(
    override val id: String,
    override val purchaseValue: CurrencyAmount,
    override val exchangeValue: CurrencyAmount,
    override val productImageUrl: String?,
    override val productSku: String,
    override val displayName: String,
    override val productUrl: String,
    override val lockedProductImageUrl: String,

    override val liveDate: Long,
    override val expirationDate: Long,
    override val tags: Set<String>,
    override val requirements: ProductRequirements,

    override val requiresHint: UnlockableHint? = null,
    override val sortWeight: Int = -1,

    override val isPurchasable: Boolean,
    override val state: UnlockableProductState,

    override var pathToDownloadedSource: String?,

    override val humanReadableCost: String,
    override val upsellText: String? = null
) : UnlockableProduct {

    /**
     * Set once at construction, so it cannot drift from state; Hidden or any Locked state gives
     * false.
     */
    override val isUnlocked: Boolean = state == UnlockableProductState.Unlocked
}
