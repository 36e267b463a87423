/*
 * Stores identifiers and their deal links in a Room database, building one shared instance on
 * first use and routing lookups and inserts through its two DAOs. Each call goes through the
 * nullable database and DAO chain, so a missing instance gives null instead of throwing. Deal
 * lookups first turn a hash into an identifier id, then fetch that id's deals.
 */
package com.selmemex.ats.database

import android.content.Context
import androidx.room.Room
import com.selmemex.ats.model.Identifier
import com.selmemex.ats.model.IdentifierDeal
import com.selmemex.ats.util.logD

class DatabaseManager(val context: Context, useInMemoryDatabase: Boolean) {

    // Shared database instance, built once and reused by later managers
    val lrAtsManagerDatabase: LRAtsManagerDatabase? =
        LRAtsManagerDatabase.instance ?: run {
            // The in-memory flag only matters for the first manager; once the shared instance
            // exists, later managers reuse it whatever flag they pass.
            val builder = if (useInMemoryDatabase) {
                Room.inMemoryDatabaseBuilder(
                    context,
                    LRAtsManagerDatabase::class.java
                )
            } else {
                Room.databaseBuilder(
                    context,
                    LRAtsManagerDatabase::class.java,
                    "LRATsManager.db"
                )
            }
            // Destructive migration rebuilds the database on a schema mismatch, losing stored
            // rows.
            builder
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
                .also { LRAtsManagerDatabase.instance = it }
        }


    suspend fun getDealIDsForUser(hashIdentifier: String?): List<String>? {
        // Returns null when no identifier matches the hash; deals with an empty dealId are
        // dropped, so deals "a", "", "b" give ["a", "b"].
        return getIdentifierId(hashIdentifier)?.let { identifierId ->
            lrAtsManagerDatabase?.identifierDealDao()?.findDealsForUser(identifierId)
                ?.deals?.filter { it.dealId.isNotEmpty() }?.map { it.dealId }
        }
    }

    suspend fun getIdentifierId(hashIdentifier: String?): Long? =
        lrAtsManagerDatabase?.identifierDao()?.findIdentifierIdByHash(hashIdentifier).also {
            // Logs null as well when no identifier matches.
            logD(this, "User found with id: $it")
        }

    suspend fun getUniqueIdentifiers(): List<Identifier>? =
        lrAtsManagerDatabase?.identifierDealDao()?.findUniqueIdentifiers()
            ?.map { it.identifier }

    suspend fun saveIdentifier(identifier: Identifier) =
        lrAtsManagerDatabase?.identifierDao()?.insert(identifier).also {
            logD(this, "User added with id: $it")
        }

    suspend fun saveIdentifierDeal(identifierDeal: IdentifierDeal) {
        lrAtsManagerDatabase?.identifierDealDao()?.insert(identifierDeal).also {
            logD(this, "Inserted identifierDeal: $it")
        }
    }

    suspend fun saveIdentifierDeal(identifierDeals: ArrayList<IdentifierDeal>) {
        lrAtsManagerDatabase?.identifierDealDao()?.insert(identifierDeals).also {
            logD(this, "Inserted identifierDeals: $it")
        }
    }
}
