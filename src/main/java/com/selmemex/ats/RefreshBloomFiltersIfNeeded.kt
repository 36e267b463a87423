/*
 * Decides after startup how to sync the bloom filters: filters needing a refresh are synced
 * directly if automatic sync is on, otherwise SHOULD_SYNCHRONIZE is sent.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LREvent
import com.selmemex.ats.util.logI
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshBloomFiltersIfNeeded() {
    val shouldRefreshBloomFilters = LRAtsManagerHelper.needToRefreshBloomFilters()
    logI("Should refresh bloom filters: $shouldRefreshBloomFilters")

    when {
        shouldRefreshBloomFilters -> {
            // Comparing with true treats a missing provider, configuration or sync settings as
            // automatic sync being off.
            if (LRAtsManagerHelper.configurationProvider?.configuration?.syncConfiguration?.isAutomaticSyncEnabled == true) {
                LRAtsManagerHelper.syncFilters()
            } else {
                LRAtsManagerHelper.dispatchEvent(LREvent.SHOULD_SYNCHRONIZE)
            }
        }
        // Reached only when no refresh is needed; with neither test mode nor an API key, nothing
        // is sent.
        LRAtsManagerHelper.isTestModeActive() || LRAtsManagerHelper.isApiKeyProvided() -> {
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_FULL)
        }
    }
}
