package com.selmemex.ats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete all locally saved identifiers from the database.
 */
internal suspend fun deleteAllIdentifiers() {
    // Runs on the IO dispatcher; without a database manager nothing is deleted.
    withContext(Dispatchers.IO) {
        LRAtsManagerHelper.databaseManager?.lrAtsManagerDatabase?.identifierDao()?.deleteAll()
    }
}
