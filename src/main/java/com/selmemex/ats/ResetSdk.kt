package com.selmemex.ats

import com.selmemex.ats.model.LREvent
import com.selmemex.ats.model.SdkStatus
import com.selmemex.ats.util.logW
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.resetSdk() {

    // Coroutines are cancelled first so no running task writes state after the reset. Deletion
    // runs while the database manager and storages are still set, before they are nulled.
    LRAtsManagerHelper.apply {

        // Stops all the ongoing tasks in different threads
        cancelCoroutines()

        // Resets the SDK state
        sdkStatus = SdkStatus.NOT_INITIALIZED
        legalRule = null
        dealIDStatus = null
        hasConsentForNoLegislation = false

        // Clear data from database and Shared Preferences
        deleteSDKData()

        // Reset all providers
        bloomFilterProvider = null
        dealIDProvider = null
        eCSTProvider = null
        envelopeProvider = null
        configurationProvider = null
        geolocationProvider = null

        // Removes the instances of handlers
        consentHandler = null
        consentTypeProvider = null
        databaseManager = null
        networkHandler = null

        // Clears the provided storages
        configurationStorage = null
        sharedPreferencesStorage = null

        // Dispatched last, so listeners see the fully cleared state.
        dispatchEvent(LREvent.RESET)
    }

    logW("LRAts SDK has been reset. Please initialize it in order to start using it again.")
}
