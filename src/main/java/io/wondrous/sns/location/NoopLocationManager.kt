/*
 * Location source that always reports no known location.
 */
package io.wondrous.sns.location

import android.location.Location

object NoopLocationManager : SnsLocationManager {
    override fun getLastKnownLocation(): Location? {
        return null
    }
}
