package com.rensavik.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import java.io.IOException

/**
 * Reactive access to the device location through Google Play services' fused location provider,
 * the location settings check and the platform geocoder.
 *
 * Errors reach subscribers as:
 *  - [RxLocationConnectionFailed] when Play services are missing or out of date (the
 *    [ConnectionResult] may offer a resolution),
 *  - [RxLocationStatusException] when the location settings do not satisfy a request (the
 *    [Status] may offer a resolution dialog),
 *  - [RxLocationProvidersDisabled] when every location provider of the device is off,
 *  - [GeocoderNotAvailable] when the device has no geocoder backend.
 *
 * The caller must hold a location permission; without one the calls fail with a SecurityException.
 */
class RxLocation private constructor(val context: Context) {

    /** Last known location, updates and availability. */
    val location: LocationApi by lazy { LocationApi(this) }

    /** The location settings check. */
    val locationSettings: SettingsApi by lazy { SettingsApi(this) }

    /** Address lookups. */
    val geocoding: Geocoding by lazy { Geocoding(context) }

    internal val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /** Null when Play services can be used; otherwise the failure to report. */
    internal fun playServicesProblem(): Throwable? {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return if (code == ConnectionResult.SUCCESS) null else RxLocationConnectionFailed(ConnectionResult(code))
    }

    companion object {
        @JvmStatic
        fun with(context: Context): RxLocation = RxLocation(context.applicationContext ?: context)

        /** True while the GPS or the network location provider is enabled. */
        @JvmStatic
        fun hasAnyLocationProviderEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }
}

/** Fused location calls, in RxJava 2 and (for [updates] and [isLocationAvailableRx3]) RxJava 3 form. */
@SuppressLint("MissingPermission")
class LocationApi internal constructor(val rxLocation: RxLocation) {

    private val client get() = rxLocation.fusedClient

    /** The device's last known location; completes empty when there is none. */
    fun lastLocation(): io.reactivex.Maybe<Location> = io.reactivex.Maybe.create { emitter ->
        rxLocation.playServicesProblem()?.let { emitter.onError(it); return@create }
        client.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) emitter.onSuccess(location) else emitter.onComplete()
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    /**
     * True when a location can be had now (the fused provider reports it available, or at least
     * one device provider is on). Fails with [RxLocationProvidersDisabled] when every provider
     * is off.
     */
    val isLocationAvailable: io.reactivex.Single<Boolean>
        get() = io.reactivex.Single.create { emitter ->
            queryAvailability({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        }

    /** [isLocationAvailable] for RxJava 3 callers. */
    val isLocationAvailableRx3: io.reactivex.rxjava3.core.Single<Boolean>
        get() = io.reactivex.rxjava3.core.Single.create { emitter ->
            queryAvailability({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        }

    internal fun queryAvailability(onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        rxLocation.playServicesProblem()?.let { onError(it); return }
        if (!RxLocation.hasAnyLocationProviderEnabled(rxLocation.context)) {
            onError(RxLocationProvidersDisabled())
            return
        }
        client.locationAvailability
            .addOnSuccessListener { availability: LocationAvailability? ->
                // A null answer counts as available: a provider is on, so a fix can come.
                onResult(availability?.isLocationAvailable ?: true)
            }
            .addOnFailureListener { onError(it) }
    }

    /** Location updates for the provider's request, delivered on [looper] (RxJava 2). */
    fun updates(
        provider: LocationRequestProvider,
        looper: Looper,
        strategy: io.reactivex.BackpressureStrategy,
    ): io.reactivex.Flowable<Location> = io.reactivex.Flowable.create({ emitter ->
        val callback = startUpdates(provider.locationRequest, looper, { emitter.onNext(it) }, { emitter.tryOnError(it) })
        emitter.setCancellable { callback?.let { client.removeLocationUpdates(it) } }
    }, strategy)

    /** Location updates for the provider's request, delivered on [looper] (RxJava 3). */
    fun updates(
        provider: LocationRequestProvider,
        looper: Looper,
        strategy: io.reactivex.rxjava3.core.BackpressureStrategy,
    ): io.reactivex.rxjava3.core.Flowable<Location> = io.reactivex.rxjava3.core.Flowable.create({ emitter ->
        val callback = startUpdates(provider.locationRequest, looper, { emitter.onNext(it) }, { emitter.tryOnError(it) })
        emitter.setCancellable { callback?.let { client.removeLocationUpdates(it) } }
    }, strategy)

    private fun startUpdates(
        request: LocationRequest,
        looper: Looper,
        onLocation: (Location) -> Unit,
        onError: (Throwable) -> Unit,
    ): LocationCallback? {
        rxLocation.playServicesProblem()?.let { onError(it); return null }
        if (!RxLocation.hasAnyLocationProviderEnabled(rxLocation.context)) {
            onError(RxLocationProvidersDisabled())
            return null
        }
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.locations.forEach(onLocation)
            }
        }
        client.requestLocationUpdates(request, callback, looper)
            .addOnFailureListener { onError(it) }
        return callback
    }
}

/** The location settings check. */
class SettingsApi internal constructor(private val rxLocation: RxLocation) {

    /**
     * Checks whether the device settings satisfy [request]. Succeeds with a result whose status is
     * SUCCESS, or RESOLUTION_REQUIRED (with the resolution in the status) or
     * SETTINGS_CHANGE_UNAVAILABLE when they do not.
     */
    fun check(request: LocationRequest): io.reactivex.Single<LocationSettingsResult> = io.reactivex.Single.create { emitter ->
        rxLocation.playServicesProblem()?.let { emitter.onError(it); return@create }
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        LocationServices.getSettingsClient(rxLocation.context)
            .checkLocationSettings(settingsRequest)
            .addOnCompleteListener { task: Task<com.google.android.gms.location.LocationSettingsResponse> ->
                if (task.isSuccessful) {
                    emitter.onSuccess(LocationSettingsResult(Status.RESULT_SUCCESS, task.result?.locationSettingsStates))
                } else {
                    when (val error = task.exception) {
                        is ResolvableApiException -> emitter.onSuccess(LocationSettingsResult(error.status, null))
                        is ApiException -> emitter.onSuccess(LocationSettingsResult(error.status, null))
                        else -> emitter.tryOnError(error ?: IOException("location settings check failed"))
                    }
                }
            }
    }

    /** Like [check], but fails with [RxLocationStatusException] unless the settings are satisfied. */
    fun checkAndHandleResolution(request: LocationRequest): io.reactivex.Single<Boolean> =
        check(request).flatMap { result ->
            if (result.status.statusCode == LocationSettingsStatusCodes.SUCCESS) {
                io.reactivex.Single.just(true)
            } else {
                io.reactivex.Single.error(RxLocationStatusException(result.status))
            }
        }
}

/** Address lookups through the platform [Geocoder]; each call blocks, so subscribe on io. */
class Geocoding(val context: Context) {

    /** The best address for [location]; completes empty when there is none. */
    fun fromLocation(location: Location): io.reactivex.Maybe<Address> =
        fromLocation(location.latitude, location.longitude)

    fun fromLocation(latitude: Double, longitude: Double): io.reactivex.Maybe<Address> = io.reactivex.Maybe.create { emitter ->
        if (!Geocoder.isPresent()) {
            emitter.onError(GeocoderNotAvailable())
            return@create
        }
        try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            if (address != null) emitter.onSuccess(address) else emitter.onComplete()
        } catch (e: IOException) {
            emitter.tryOnError(e)
        } catch (e: IllegalArgumentException) {
            emitter.tryOnError(e)
        }
    }

    /** The best match for [locationName]; completes empty when nothing matches. */
    fun fromLocationName(locationName: String): io.reactivex.Maybe<Address> = io.reactivex.Maybe.create { emitter ->
        if (!Geocoder.isPresent()) {
            emitter.onError(GeocoderNotAvailable())
            return@create
        }
        try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context).getFromLocationName(locationName, 1)?.firstOrNull()
            if (address != null) emitter.onSuccess(address) else emitter.onComplete()
        } catch (e: IOException) {
            emitter.tryOnError(e)
        } catch (e: IllegalArgumentException) {
            emitter.tryOnError(e)
        }
    }
}

/** Supplies the request used for location updates and for the settings check. */
interface LocationRequestProvider {
    val locationRequest: LocationRequest
}

/** High-accuracy updates: every 30 s at most, at least every 10 s when others ask, 50 m apart. */
object PreciseLocationRequestProvider : LocationRequestProvider {
    override val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 30_000L)
            .setMinUpdateIntervalMillis(10_000L)
            .setMinUpdateDistanceMeters(50f)
            .build()
}

/** Emits whether a location is available now (see [LocationApi.isLocationAvailable]), for RxJava 3. */
class LocationAvailabilityOnSubscribe(private val rxLocation: RxLocation) :
    io.reactivex.rxjava3.core.SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Boolean>) {
        rxLocation.location.queryAvailability({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
    }
}

/** Play services cannot be used; [connectionResult] may offer a resolution. */
class RxLocationConnectionFailed(val connectionResult: ConnectionResult) :
    Exception("Google Play services connection failed: ${connectionResult.errorCode}")

/** The Play services connection was suspended ([causeCode] as reported by Play services). */
class RxLocationConnectionSuspended(val causeCode: Int = 0) :
    Exception("Google Play services connection suspended: $causeCode")

/** The location settings do not satisfy the request; [status] may offer a resolution. */
class RxLocationStatusException(val status: Status) :
    Exception("Location settings not satisfied: ${status.statusCode}")

/** Every location provider of the device is off. */
class RxLocationProvidersDisabled : Exception("All location providers are disabled")

/** The device has no geocoder backend. */
class GeocoderNotAvailable : Exception("Geocoder not available")
