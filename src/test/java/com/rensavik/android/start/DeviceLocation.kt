package com.rensavik.android.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's place (the step word "location" of [UserSteps], and the tests of the jobs that use it): the
 * device's location manager (Robolectric's) knows
 * where it is, and the user lets the app use it.
 */
object DeviceLocation {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The user allows the app the device's location, and the device is at [lat], [lng]. */
    fun at(lat: Double, lng: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
        })
    }
}

/**
 * Google Play services, which this machine lacks, counted as present on the device (what a phone
 * with them answers). Their location service is [FusedLocationFromDevice].
 */
@Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
class PlayServicesPresent {
    @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    @Implementation fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/**
 * Play services' fused location provider, answering as it does on a phone from the device's own
 * location manager: its last location, and its updates passed on to the app's callbacks.
 */
@Implements(LocationServices::class, isInAndroidSdk = false)
class FusedLocationFromDevice {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context.applicationContext)

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(activity.applicationContext)

        private val listeners = HashMap<LocationCallback, LocationListener>()

        private fun client(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            fun last(): Location? = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }.maxByOrNull { it.time }
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                when {
                    method.name == "getLastLocation" -> Tasks.forResult(last())
                    method.name == "getLocationAvailability" -> Tasks.forResult(null)
                    method.name == "requestLocationUpdates" && args.size == 3 && args[1] is LocationCallback -> {
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, args[2] as Looper)
                        last()?.let { location -> android.os.Handler(args[2] as Looper).post { callback.onLocationResult(LocationResult.create(listOf(location))) } }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "removeLocationUpdates" && args[0] is LocationCallback -> {
                        listeners.remove(args[0])?.let { manager.removeUpdates(it) }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "hashCode" -> System.identityHashCode(this)
                    method.name == "equals" -> false
                    method.name == "toString" -> "FusedLocationFromDevice"
                    else -> Tasks.forException<Any>(UnsupportedOperationException("fused location: ${method.name}"))
                }
            } as FusedLocationProviderClient
        }
    }
}
