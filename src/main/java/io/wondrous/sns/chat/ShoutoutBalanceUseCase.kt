package io.wondrous.sns.chat

import androidx.annotation.RestrictTo
import io.wondrous.sns.data.InventoryRepository
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ShoutoutBalanceUseCase @Inject constructor(val inventoryRepository: InventoryRepository) {

    /**
     * Emits zero when balanceInfo or its singleMessageLimit is null, so subscribers always get a
     * number.
     */
    internal fun getBalance() = inventoryRepository
        .userInventory
        .map { it.first.balanceInfo?.singleMessageLimit ?: 0 }

    companion object
}
