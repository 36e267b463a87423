package io.wondrous.sns.data.economy.purchases

import io.wondrous.sns.data.model.SnsPurchaseInfo

/**
 * Where the purchases not yet confirmed with the gateway are kept between app runs.
 */
interface TmgLocalPurchaseInfoPersistenceLayer {
    fun load(): List<SnsPurchaseInfo>

    fun save(purchaseInfos: List<SnsPurchaseInfo>)
}
