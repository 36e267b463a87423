/*
 * Finds a location for the device from the providers' cached fixes, without asking for a new fix.
 * The one method first checks runtime permissions, then compares the last fix of each enabled
 * provider by its accuracy.
 */
package com.rensavik.android.commons

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat

object LocationHelper {

    /**
     * Returns the most accurate last known location over all enabled providers,
     * or null when both location permissions are not granted.
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context, locationManager: LocationManager?): Location? {
        // Both fine and coarse permission must be granted. If either is missing, the method
        // returns null before it touches the location manager.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        var bestLocation: Location? = null
        val providers = locationManager?.getProviders(true)
        if (providers != null) {
            for (provider in providers) {
                val l: Location? = locationManager?.getLastKnownLocation(provider)
                // Accuracy is a radius in metres, so the smaller one wins: fixes of 50 and 20 keep
                // the 20 one. On a tie, the earlier provider stays. A null manager or no fixes
                // leaves the result null.
                if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = l
                }
            }
        }
        return bestLocation
    }
}
