package com.selmemex.ats.testmode

import com.selmemex.ats.database.DatabaseManager
import com.selmemex.ats.deal.DealIDProvider

/**
 * The TestModeDealIDProvider is an implementation of
 * the abstract [DealIDProvider] that is used to assist us
 * to test the SDK in isolated scenarios.
 *
 * [getCachedDealIDsForUser] always returns an empty list and
 * [saveIdentifierDeals] does nothing.
 *
 * @param databaseManager [DatabaseManager] is passed to [DealIDProvider].
 */
internal class TestModeDealIDProvider(databaseManager: DatabaseManager?)
    : DealIDProvider(databaseManager) {
    /**
     * Nothing is read from databaseManager, so every user appears to have no cached deals.
     */
    override suspend fun getCachedDealIDsForUser(userId: String?): List<String> {
        return emptyList()
    }

    override suspend fun saveIdentifierDeals(identifierId: Long, deals: ArrayList<String>?) {
        // Deals are discarded, which keeps the empty cache above consistent.
        return
    }
}
