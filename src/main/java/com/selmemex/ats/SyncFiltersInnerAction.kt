/*
 * Runs one bloom filter sync. It first removes expired filters, then stops with an error if there
 * is no network handler or no internet. Otherwise it asks the provider for a deal ID status and
 * branches on it. Each error path sets the shared sync status to ERROR, reports an error result
 * and a SYNC_ERROR event, and returns early. The other paths store the fetched status and report
 * the current sync status with no error.
 */
package com.selmemex.ats

import com.selmemex.ats.callbacks.LRBloomFilterSyncCallback
import com.selmemex.ats.model.BloomFilterSyncStatus
import com.selmemex.ats.model.DealIDStatus
import com.selmemex.ats.model.LREvent
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import com.selmemex.ats.util.logI
import kotlinx.coroutines.CoroutineScope

/**
 * Contains the logic of the sync bloom filters action.
 */
internal suspend fun CoroutineScope.syncFiltersInnerAction(callback: LRBloomFilterSyncCallback?) {

    logD("Sync of the bloom filters started...")

    //Start each sync with removing all expired bloom filters.
    LRAtsManagerHelper.bloomFilterProvider?.removeExpiredBloomFilters()

    //Remember the list of deal ids that are active before fetching the metadata file.
    val activeDealIds = callback?.let {
        // Only looked up when a callback is given; without one, activeDealIds stays null.
        LRAtsManagerHelper.bloomFilterProvider?.getActiveDealIds()
    }

    //Check if the device is connected to the internet.
    if (LRAtsManagerHelper.networkHandler == null || !LRAtsManagerHelper.networkHandler!!.hasInternet()) {
        logE("Unable to sync bloom filters. No internet connection.")

        LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR
        LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Unable to sync bloom filters. No internet connection."))
        LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
        return
    }

    // After the check above, this flag is false unless hasInternet changes between the two calls.
    val dealIDStatus: DealIDStatus? = LRAtsManagerHelper.bloomFilterProvider?.getDealIDStatus(
        LRAtsManagerHelper.networkHandler != null && !LRAtsManagerHelper.networkHandler!!.hasInternet()
    )

    when (dealIDStatus) {
        DealIDStatus.OFFLINE -> {
            logE("Failed to sync bloom filters. No internet connection.")

            LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR
            LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Failed to sync bloom filters. No internet connection."))
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
            return
        }
        // A previously stored status makes this a failure; with none stored, the download is still
        // attempted.
        DealIDStatus.ERROR -> {
            // check if old dealids are still available
            if (LRAtsManagerHelper.dealIDStatus != null) {
                logE("Failed to sync bloom filters.")

                LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR
                LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Failed to sync bloom filters."))
                LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
                return
            } else {
                LRAtsManagerHelper.bloomFilterProvider?.downloadBloomFilters()
                //Check if the metadata has changed.
                LRAtsManagerHelper.dealIDStatus = LRAtsManagerHelper.checkIfDealIdStatusChanged()
            }
        }
        // The FULL status is reported both as an event here and through the result dispatched at
        // the end.
        DealIDStatus.FULL -> {
            LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.FULL
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_FULL)
        }

        else -> {
            // Also reached when the provider is absent and dealIDStatus is null; the sync status
            // is left as it was, so the final result repeats it.
            LRAtsManagerHelper.bloomFilterProvider?.downloadBloomFilters()
            //Check if the metadata has changed.
            LRAtsManagerHelper.dealIDStatus = LRAtsManagerHelper.checkIfDealIdStatusChanged()
        }
    }

    // Replaces the value assigned inside the branches with the status the provider returned.
    LRAtsManagerHelper.dealIDStatus = dealIDStatus

    logI("Bloom filter sync status: " + LRAtsManagerHelper.syncFiltersStatus)
    LRAtsManagerHelper.dispatchSyncFiltersResult(LRAtsManagerHelper.syncFiltersStatus, null)
}
