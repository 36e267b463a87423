/*
 * Links the deal IDs in the given bloom filter data to the identifier row for an email hash,
 * creating that row when none exists.
 */
package com.selmemex.ats

import com.selmemex.ats.model.BloomFilterData
import com.selmemex.ats.model.Identifier

/**
 * Save deal id in the DB, based on its related SHA256.
 */
internal suspend fun saveDealIds(emailHash: String, deals: List<BloomFilterData>?) {
    val id = (LRAtsManagerHelper.databaseManager?.getIdentifierId(emailHash)
        ?: LRAtsManagerHelper.databaseManager?.saveIdentifier(Identifier(null, emailHash, null, null, null, 0, 1)))
    // Without a database manager, id stays null and nothing is saved.
    id?.let {
        LRAtsManagerHelper.dealIDProvider?.saveIdentifierDeals(
            it,
            deals?.map { bloomFilterData -> bloomFilterData.dealId }
        )
    }
}
