/*
 * Abstraction over where the last known location comes from. The nested SingleLocationManager
 * returns the fixed, possibly null, location it was built with.
 */
package io.wondrous.sns.location

import android.location.Location

interface SnsLocationManager {
    fun getLastKnownLocation(): Location?

    companion object {
        internal data class SingleLocationManager(
            @JvmField val lastKnownLocation: Location?
        ) : SnsLocationManager {
            override fun getLastKnownLocation(): Location? {
                return lastKnownLocation
            }
        }
    }
}
