package com.selmemex.ats

import com.selmemex.ats.callbacks.LRDealIDCallback
import com.selmemex.ats.model.DealIDResult
import com.selmemex.ats.model.LRDealIdentifier
import com.selmemex.ats.model.LREvent
import com.selmemex.ats.util.logD
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.fetchDealIds(
    identifier: LRDealIdentifier,
    dealIDCallback: LRDealIDCallback
) {
    try {
        val sha256Email = identifier.sha256 ?: ""
        // Return early if dealIDs were already requested for this identifier.
        if (LRAtsManagerHelper.isDealIDAlreadyRequestedForIdentifier(sha256Email, dealIDCallback)) return

        // a list of dealIDs
        val dealIDs = mutableListOf<String>()
        if (LRAtsManagerHelper.dealIDProvider != null) {
            LRAtsManagerHelper.dealIDProvider?.getCachedDealIDsForUser(sha256Email)
                ?.let { dealIDs.addAll(it) }
        }
        // Expired filters are removed before the lookup so they are never searched.
        LRAtsManagerHelper.bloomFilterProvider?.removeExpiredBloomFilters()

        // The bloom filter search runs only when the cache returns nothing, so cached IDs take
        // precedence.
        if (dealIDs.isEmpty()) {
            try {
                // If no dealIDs cached
                //   - Access bloom filters in background
                //   - Perform a local search in the bloom filter
                //   - If found, add the dealID to the list
                withContext(Dispatchers.IO) {
                    val bloomFilterData = LRAtsManagerHelper.bloomFilterProvider
                        ?.getBloomFilterDataForUser(sha256Email)
                        ?.filter { it.dealId.isNotEmpty() }
                    bloomFilterData?.let { data ->
                        dealIDs.addAll(data.map { it.dealId })
                    }
                    // withContext returns only after this child finishes, so the result below
                    // waits for syncDealIds, and its failure reaches the catch below.
                    launch { syncDealIds(sha256Email, bloomFilterData) }
                }
            } catch (exception: Exception) {
                // Only this error is dispatched for the identifier; execution stops here.
                LRAtsManagerHelper.dispatchGenerateDealIDResult(
                    null,
                    LRError("Error occurred while getting the dealID list: ${exception.message}"),
                    sha256Email
                )
                return
            }
        }
        if (LRAtsManagerHelper.networkHandler?.hasInternet() == true) {
            LRAtsManagerHelper.bloomFilterProvider?.removeNonExistingBloomFilters()

            // If the filters need refreshing, sync them automatically or dispatch SHOULD_SYNCHRONIZE
            if (LRAtsManagerHelper.needToRefreshBloomFilters()) {
                if (LRAtsManagerHelper.configurationProvider?.configuration?.syncConfiguration?.isAutomaticSyncEnabled == true) {
                    // Runs in the caller's scope without waiting, so the result is dispatched
                    // before the sync completes.
                    launch {
                        LRAtsManagerHelper.syncFilters()
                    }
                } else {
                    LRAtsManagerHelper.dispatchEvent(LREvent.SHOULD_SYNCHRONIZE)
                }
            }
            LRAtsManagerHelper.dealIDStatus =
                LRAtsManagerHelper.bloomFilterProvider?.getDealIDStatus(false)
        } else {
            // Without internet access, get the status from the local bloom filters
            LRAtsManagerHelper.dealIDStatus =
                LRAtsManagerHelper.bloomFilterProvider?.getDealIDStatus(true)
        }

        // Send the appropriate notifications to publisher
        LRAtsManagerHelper.dispatchGenerateDealIDResult(
            DealIDResult(dealIDs, LRAtsManagerHelper.dealIDStatus),
            null,
            sha256Email
        )
    } catch (cancelException: CancellationException) {
        logD(this, "Generating dealIDs has been canceled.")
        // This error is dispatched with a null identifier.
        LRAtsManagerHelper.dispatchGenerateDealIDResult(
            null,
            LRError("Generating dealIDs has been canceled."),
            null
        )
    }
}
