/*
 * Keeps a local store of per-deal filters in step with the list the network provider reports as
 * active, and answers membership questions against the stored filter files. downloadBloomFilters
 * compares remote entries with local rows by deal ID and version, replaces changed rows, then asks
 * the network provider to fetch each file. The download callback records the file path and
 * rebuilds user-to-deal links on an IO coroutine. The status methods derive a sync state from the
 * same comparison, and the removal methods prune rows whose expiry has passed or whose deal is no
 * longer listed remotely.
 */
package com.selmemex.ats.bloomfilters

import com.selmemex.ats.model.BloomFilterData
import com.selmemex.ats.model.BloomFilterResponse
import com.selmemex.ats.model.BloomFilterSyncStatus
import com.selmemex.ats.model.DealIDStatus
import com.selmemex.ats.model.Identifier
import com.selmemex.ats.model.IdentifierDeal
import com.selmemex.ats.storage.ConfigurationStorage
import com.selmemex.identity.bloom.BloomFilterActual
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BloomFilterProvider(private val bloomFilterNetworkProvider: BloomFilterNetworkProvider?, private val bloomFilterCache : BloomFilterCache?, private val configurationStorage: ConfigurationStorage?) {
    /**
     * Returns null only when the remote list is null. Otherwise it returns true as soon as one
     * remote entry has no local row with its deal ID or has a different version. For example,
     * local {A v1} against remote [A v1, B v1] gives true because of B. Local rows missing
     * remotely are ignored, so an empty remote list gives false.
     */
    open suspend fun areNewBloomFiltersAvailable(remoteSavedBloomFilters: List<BloomFilterResponse?>?) : Boolean?{
        return remoteSavedBloomFilters?.let {
            val localSavedBloomFilters = getAllBloomFilters()

            for (remoteBloomFilter in remoteSavedBloomFilters) {
                val localBloomFilter = localSavedBloomFilters?.firstOrNull { data -> data.dealId == remoteBloomFilter?.dealId }
                if(localBloomFilter == null || localBloomFilter.version != remoteBloomFilter?.version){
                    return true
                }
            }

            false
        }
    }

    open suspend fun downloadBloomFilters() {
        val bloomFiltersData = bloomFilterNetworkProvider?.activeBloomFilters

        // Only a strict true continues, so a null remote list or an up-to-date cache downloads
        // nothing.
        if (areNewBloomFiltersAvailable(bloomFiltersData) != true) {
            return
        }

        // Identifiers are read once, before any download starts. Every callback matches against
        // this snapshot.
        val uniqueIdentifiers = bloomFilterCache?.databaseManager?.getUniqueIdentifiers()

        bloomFiltersData?.forEach {
            val localBloomFilter = getAllBloomFilters()?.firstOrNull { data -> data.dealId == it?.dealId }
            if(localBloomFilter == null || localBloomFilter.version != it?.version){

                // A stale row is deleted before the new metadata is saved. Its old file is removed
                // only when configurationStorage is non-null.
                if(localBloomFilter != null){
                    bloomFilterCache?.deleteBloomFilterForDeal(localBloomFilter.dealId)

                    if (configurationStorage != null) {
                        val oldFile = localBloomFilter.filePath?.let { it1 -> File(it1) }
                        if (oldFile != null) {
                            oldFile.delete()
                        }
                    }
                }
                // The row is saved with a null path until the download succeeds. Remote timestamps
                // are multiplied by 1000, so 1,000 becomes 1,000,000, matching the millisecond
                // clock used in removeExpiredBloomFilters. A missing dealId is stored as "".
                bloomFilterCache?.saveBloomFilter(
                    BloomFilterData(
                        dealId = it?.dealId ?: "",
                        filePath = null,
                        dealName = it?.dealName,
                        status = it?.status,
                        version = it?.version,
                        expiryDate = it?.expiryDate?.let { value -> value * 1000 },
                        salt = it?.salt,
                        inputSize = it?.inputSize,
                        sizeInBytes = it?.sizeInBytes,
                        dateCreated = it?.dateCreated?.let { value -> value * 1000 },
                        accuracy = it?.accuracy,
                        creator = it?.creator
                    )
                )
                // The file is requested by deal name, not deal ID. The callback may fire after
                // this loop has finished, so it works from the captured entry.
                this.bloomFilterNetworkProvider?.downloadFile("https://bloomfilters.example/bloom-filters-mobile/bloom-filter-binary/${it?.dealName}", object :
                    BloomFilterFileDownloadCallback {
                    override fun onDownloadFinished(filePath: String?, success: Boolean) {
                        val dealID = it?.dealId
                        // The work runs in a new IO scope that is not tied to the caller, so
                        // downloadBloomFilters returns without waiting for it.
                        CoroutineScope(Dispatchers.IO).launch {
                            // A failed download deletes the row saved above. The deal then reads
                            // as missing, and the next comparison will request it again.
                            if(!success){
                                bloomFilterCache?.deleteBloomFilterForDeal(dealID ?: "")
                                return@launch
                            }
                            // The path must be stored before matching, because updateCachedDeals
                            // reads salt, input size and accuracy from this row.
                            bloomFilterCache?.databaseManager?.lrAtsManagerDatabase?.bloomFilterDao()?.update(dealID ?: "", filePath ?: "")
                            updateCachedDeals(uniqueIdentifiers, dealID, filePath)
                        }
                    }
                })
            }
        }
    }

    /**
     * Rebuilds one deal's identifier links from its downloaded file. It does nothing when there
     * are no identifiers, the deal ID is blank, or the file is absent.
     */
    private suspend fun updateCachedDeals(userIdentifiers: List<Identifier>?, dealId: String?, filePath: String?) {
        if(userIdentifiers == null || userIdentifiers.isEmpty() || dealId == null || dealId.isBlank()){
            return
        }
        val file = if (filePath != null) {
            File(filePath)
        } else {
            null
        }
        if (file == null || !file.exists()) {
            return
        }

        val bloomFilterData = bloomFilterCache?.databaseManager?.lrAtsManagerDatabase?.bloomFilterDao()?.findBloomFilterForDeal(dealId)

        // A missing salt, input size or accuracy falls back to "", 0 or 0.0.
        val bloomFilter = BloomFilterActual(file.readBytes(), bloomFilterData?.salt?: "", bloomFilterData?.inputSize ?: 0, bloomFilterData?.accuracy ?: 0.0)

        // When an md5 is present and tests positive, a link is saved. When it misses or is null,
        // any existing link for that user and deal is deleted, so the links follow the current
        // filter only.
        userIdentifiers.forEach {
            if(it.md5 != null && bloomFilter.exists(it.md5)){
                bloomFilterCache?.databaseManager?.saveIdentifierDeal(
                    IdentifierDeal(
                        userId = it.userId,
                        dealId = dealId
                    )
                )
            } else {
                bloomFilterCache?.databaseManager?.lrAtsManagerDatabase?.identifierDealDao()?.deleteIdentifierDeal(dealId, it.userId)
            }
        }
    }

    open suspend fun getActiveDealIds(): List<String>? {
        // Null entries and blank IDs are filtered out first, so the !! cannot throw.
        return bloomFilterNetworkProvider?.getActiveBloomFiltersData()?.filterNotNull()?.filter { !it.dealId.isNullOrBlank() }?.map { it.dealId!! }
    }

    /**
     * The offline flag is checked only after both reads, and it forces ERROR. A null comparison
     * gives ERROR, and so does a true comparison with no local rows. True with rows gives PARTIAL.
     * False gives FULL if every local deal ID is listed remotely, otherwise PARTIAL. For example,
     * local {A, B} against remote [A] at the same version gives PARTIAL.
     */
    open suspend fun getBloomFilterSyncStatus(isOfflineTokenErrors: Boolean): BloomFilterSyncStatus {
        val remoteSavedBloomFilters = bloomFilterNetworkProvider?.activeBloomFilters
        val newBloomFiltersAreAvailable = areNewBloomFiltersAvailable(remoteSavedBloomFilters)
        val localSavedBloomFilters = getAllBloomFilters()
        val localBloomFilters = getDealIDsFromCachedBloomFilters()
        val remoteBloomFilters = remoteSavedBloomFilters?.map { bloomFilterData ->  bloomFilterData?.dealId }


        if(isOfflineTokenErrors){
            return BloomFilterSyncStatus.ERROR
        }
        if(newBloomFiltersAreAvailable != null && ((localSavedBloomFilters != null && localSavedBloomFilters.isNotEmpty()) || newBloomFiltersAreAvailable == false)){
            return if(newBloomFiltersAreAvailable == true){
                BloomFilterSyncStatus.PARTIAL
            } else if(remoteBloomFilters == null){
                BloomFilterSyncStatus.FULL
            } else if(remoteBloomFilters.containsAll(localBloomFilters)){
                BloomFilterSyncStatus.FULL
            } else {
                BloomFilterSyncStatus.PARTIAL
            }
        }
        return BloomFilterSyncStatus.ERROR
    }

    /**
     * This uses the same gate as getBloomFilterSyncStatus, but it does not check for local deals
     * that are missing remotely. False gives FULL, true with stored rows gives PARTIAL, and
     * anything else gives ERROR. The offline flag gives OFFLINE.
     */
    open suspend fun getDealIDStatus(isOfflineTokenErrors: Boolean): DealIDStatus {
        val remoteSavedBloomFilters = bloomFilterNetworkProvider?.activeBloomFilters
        val newBloomFiltersAreAvailable = areNewBloomFiltersAvailable(remoteSavedBloomFilters)
        val bloomFilters = getAllBloomFilters()

        if(isOfflineTokenErrors){
            return DealIDStatus.OFFLINE
        }

        if(newBloomFiltersAreAvailable != null && ((bloomFilters != null && bloomFilters.isNotEmpty()) || newBloomFiltersAreAvailable == false)){
            return  if(newBloomFiltersAreAvailable == false){
                DealIDStatus.FULL
            } else {
                DealIDStatus.PARTIAL
            }
        }
        return DealIDStatus.ERROR
    }

    /**
     * This is the only source of local rows. It yields null when any link in the chain is null.
     */
    open suspend fun getAllBloomFilters(): List<BloomFilterData>? { return bloomFilterCache?.databaseManager?.lrAtsManagerDatabase?.bloomFilterDao()?.findAll() }

    /**
     * Collects rows whose stored file exists and whose filter reports userId as present. Rows
     * without a path, whose download is pending or failed, are skipped. Every call reads and
     * rebuilds each filter from disk.
     */
    suspend fun getBloomFilterDataForUser(userId: String) : List<BloomFilterData> {
        val availableDealIds = mutableListOf<BloomFilterData>()
        getAllBloomFilters()?.forEach { bloomFilterData ->
            val bloomFilter = if (bloomFilterData.filePath != null) {
                File(bloomFilterData.filePath!!)
            } else {
                null
            }
            if (bloomFilter != null) {
                if (bloomFilter.exists()) {
                    if (BloomFilterActual(
                            bloomFilter.readBytes(),
                            bloomFilterData.salt ?: "",
                            bloomFilterData.inputSize ?: 0,
                            bloomFilterData.accuracy ?: 0.0
                        ).exists(userId)) {
                        availableDealIds.add(bloomFilterData)
                    }
                }
            }
        }

        return availableDealIds.toList()
    }

    /**
     * Includes every stored row, even those whose file has not arrived yet.
     */
    suspend fun getDealIDsFromCachedBloomFilters() : List<String?>{
        val dealIDs = mutableListOf<String?>()
        getAllBloomFilters()?.forEach {
            dealIDs.add(it.dealId)
        }
        return dealIDs
    }

    suspend fun removeExpiredBloomFilters() {
        // Expiry dates were stored in milliseconds, so they compare directly with this value. Rows
        // with no expiry are never removed here.
        val currentTime = Calendar.getInstance().timeInMillis
        val localSavedBloomFilters = getAllBloomFilters() ?: return
        localSavedBloomFilters.forEach {
            if (it.expiryDate != null) {
                if(currentTime > it.expiryDate!!){
                    bloomFilterCache?.deleteBloomFilterForDeal(it.dealId)

                    if (configurationStorage != null) {
                        val oldFile = it.filePath?.let { it1 -> File(it1) }
                        if (oldFile != null) {
                            oldFile.delete()
                        }
                    }
                }
            }
        }
    }

    suspend fun removeNonExistingBloomFilters() {
        // If either list is null, the method returns without deleting anything. An empty remote
        // list, however, removes every local row along with its file.
        val remoteDealIds = bloomFilterNetworkProvider?.activeBloomFilters?.map { it?.dealId } ?: return
        val localSavedBloomFilters = getAllBloomFilters() ?: return
        localSavedBloomFilters.filter { !remoteDealIds.contains(it.dealId) }.forEach {
            bloomFilterCache?.deleteBloomFilterForDeal(it.dealId)

            if (configurationStorage != null) {
                val oldFile = it.filePath?.let { it1 -> File(it1) }
                if (oldFile != null) {
                    oldFile.delete()
                }
            }
        }
    }
}
