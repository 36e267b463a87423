package com.google.maps.android.compose.internal

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.maps.MapsApiSettings
import com.google.android.gms.maps.MapsInitializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Object used to coordinate and ensure that the initialization of the Google Maps SDK occurs only
 * once.
 */
internal object GoogleMapsInitializer {
    private val _state = mutableStateOf(InitializationState.UNINITIALIZED)
    val state: State<InitializationState> = _state
    private val mutex = Mutex()
    private val attributionId = "gmp_git_androidmapscompose_v6.10.0"

    /** Initializes the MapsSDK in a thread safe manner on a background thread. */
    suspend fun initialize(context: Context) {
        // Don't initialize while not uninitialized
        if (state.value != InitializationState.UNINITIALIZED) return

        // Thread safe
        mutex.withLock {
            // Check again
            if (state.value != InitializationState.UNINITIALIZED) return

            // Claiming INITIALIZING under the lock means only one caller goes on to the background
            // work; the others return at the checks.
            _state.value = InitializationState.INITIALIZING
        }

        // Run on background thread
        try {
            withContext(Dispatchers.IO) {
                // Any result other than SUCCESS sets FAILURE, and later initialize calls then
                // return early until reset runs.
                when (MapsInitializer.initialize(context)) {
                    SUCCESS -> {
                        // The attribution ID is added before SUCCESS is published, so observers
                        // only see SUCCESS after it is set.
                        MapsApiSettings.addInternalUsageAttributionId(context, attributionId)
                        _state.value = InitializationState.SUCCESS
                    }
                    else -> {
                        _state.value = InitializationState.FAILURE
                    }
                }
            }
        } catch (e: CancellationException) {
            _state.value = InitializationState.UNINITIALIZED
            throw e
        } catch (_: Exception) {
            _state.value = InitializationState.FAILURE
        }
    }

    /**
     * Returns to UNINITIALIZED, even after FAILURE, so the next initialize runs again. The lock
     * keeps this from interleaving with the check-and-claim step.
     */
    suspend fun reset() {
        mutex.withLock { this._state.value = InitializationState.UNINITIALIZED }
    }
}
