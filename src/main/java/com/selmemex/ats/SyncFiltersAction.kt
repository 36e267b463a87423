package com.selmemex.ats

import com.selmemex.ats.callbacks.LRBloomFilterSyncCallback
import com.selmemex.ats.model.BloomFilterSyncStatus
import com.selmemex.ats.model.LREvent
import com.selmemex.ats.util.logD
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [syncFiltersInnerAction] on the IO dispatcher and reports any failure of the sync.
 */
internal suspend fun CoroutineScope.syncFiltersAction(callback: LRBloomFilterSyncCallback?) = try {
    // The whole sync runs on the IO dispatcher; the caller's context is restored afterwards.
    withContext(Dispatchers.IO) {
        syncFiltersInnerAction(callback)
    }
} catch (e: CancellationException) { // needs to be before handling Exception, otherwise e wont be CancellationException
    logD("Bloom filter sync has been canceled.")
    // The cancellation is swallowed, not rethrown, and it leaves the status and events unchanged.
    LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Error occurred while trying to sync bloom filters: ${e.message}"))
} catch (e: Exception) {
    // Matches the inner error paths, which set ERROR, dispatch the result, then emit SYNC_ERROR.
    LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR
    LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Error occurred while trying to sync bloom filters: ${e.message}"))
    LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
}
