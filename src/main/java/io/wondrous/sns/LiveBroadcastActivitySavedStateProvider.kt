/*
 * Hands a SavedStateRegistry the bundle built by the helper's onSaveInstanceState whenever the
 * registry saves state.
 */
package io.wondrous.sns

import android.os.Bundle

import androidx.savedstate.SavedStateRegistry

class LiveBroadcastActivitySavedStateProvider(val helper: LiveBroadcastActivityHelperKt): SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        return helper.onSaveInstanceState()
    }
}
