/*
 * Logs each config lookup event from a ConfigContainer to Android logcat under one shared tag, as
 * a single injected instance: hits at verbose, misses at info, and unexpected values at warning
 * level with both actual and reconciled values.
 */
package io.wondrous.sns.data.config.internal

import android.util.Log
import io.wondrous.sns.data.config.ConfigContainer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DebugConfigContainerCallbacks @Inject constructor() : ConfigContainer.Callbacks {

    override fun onHit(name: String, value: Any?) {
        Log.v(TAG, "Config hit: $name => $value")
    }

    override fun onMiss(name: String, defValue: Any?) {
        Log.i(TAG, "Config miss: $name, default => $defValue")
    }

    override fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String) {
        Log.w(TAG, "Exception for $name: $comment (actual=$actualValue, reconciled=$reconciledValue)")
    }

    companion object {
        private const val TAG = "ConfigContainer"
    }
}
