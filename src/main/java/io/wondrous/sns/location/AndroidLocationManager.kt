/*
 * Location source backed by the platform LocationManager. It returns the passive provider's cached
 * last fix, or null if there is none, and callers need coarse location permission.
 */
package io.wondrous.sns.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.location.Location
import android.location.LocationManager

import androidx.annotation.RequiresPermission

import javax.inject.Inject

class AndroidLocationManager @Inject @RequiresPermission(ACCESS_COARSE_LOCATION) constructor(
    val service: LocationManager
) : SnsLocationManager {

    @RequiresPermission(ACCESS_COARSE_LOCATION)
    override fun getLastKnownLocation(): Location? {
        return service.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
    }
}
