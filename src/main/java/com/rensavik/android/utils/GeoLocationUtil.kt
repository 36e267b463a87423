package com.rensavik.android.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rensavik.android.commons.LocationHelper
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.response.LocationInfo
import com.rensavik.android.net.HornetApiClientImpl

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.math.pow
import kotlin.math.sqrt

class GeoLocationUtil {

    companion object {

        /**
         * A method that requests the location info to determine whether the
         * public IP address and location match.
         */
        fun requestLocationInfo(context: Context, prefs: PrefsDecorator): Completable {
            return Completable.create { emitter ->
                HornetApiClientImpl.getInstance(context).getLocationInfo
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { error ->
                                    Crashlytics.logException(error)
                                    emitter.onError(error)
                                },
                                onSuccess = {
                                    // Save location info and return
                                    setLocationInfo(prefs, it)
                                    emitter.onComplete()
                                }
                        )
            }

        }

        /**
         * A method that checks if public IP has change since last time app was opened.
         */
        private fun requestPublicIP(context: Context, prefs: PrefsDecorator): Completable {
            return Completable.create { emitter ->
                HornetApiClientImpl.getInstance(context).getPublicIp
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { error ->
                                    Crashlytics.logException(error)
                                    emitter.onError(error)
                                },
                                onSuccess = {
                                    val previousIp = getSavedIP(prefs)
                                    if (hasPublicIpChanged(prefs, it.ip)) {
                                        // Make request for location info data
                                        requestLocationInfo(context, prefs)
                                                .subscribeBy(
                                                        onError = {
                                                            setSavedIP(prefs, previousIp)
                                                            emitter.onError(it)
                                                        },
                                                        onComplete = {
                                                            // Success, return
                                                            emitter.onComplete()
                                                        }
                                                )
                                    } else {
                                        // No action required, return
                                        emitter.onComplete()
                                    }
                                }
                        )
            }

        }

        fun setLocationInfo(prefs: PrefsDecorator, locationInfo: LocationInfo) {
            setSavedGPSCountry(prefs, locationInfo.latLongCountry)
            setIpAndLocationMatch(prefs, locationInfo.matches)
            // A missing params value is stored as an empty string, so ipqScore is written on every
            // successful response.
            setIPQScore(prefs, locationInfo.getSerialisedParams().orEmpty())
        }

        /**
         * A method that works out what action to take based on the current state of
         * the app's storage.
         */
        fun performAdGeo(context: Context, prefs: PrefsDecorator): Completable {
            // Without the permission, this completes at once with no network calls and no
            // preference writes.
            return Completable.create {
                // Get current location
                if (hasGPSPermission(context)) {
                    /* Has permission so we can access the current device lat and long.
                     * This may be null if no location could be determined. */
                    val currentLatLong = getCurrentDeviceLatLong(context)

                    /* Now that the current lat/long has been determined, we can work out what
                     * actions are needed. */
                    if (hasLatLongSaved(prefs)) {
                        /* This is not the first time the app has been opened so something already
                         * exists in SharedPreferences. */
                        if (currentLatLong == null || currentLatLong.hasChanged(getLatLong(prefs))) {
                            /* The lat/long has changed or a new one couldn't be determined.
                             * Therefore we need to request the location info. */
                            requestLocationInfo(context, prefs).subscribeBy(
                                    onError = { t -> it.onError(t) },
                                    onComplete = { it.onComplete() }
                            )
                        } else {
                            // Lat/long hasn't changed so check to see if the IP is the same
                            requestPublicIP(context, prefs).subscribeBy(
                                    onError = { t -> it.onError(t) },
                                    onComplete = { it.onComplete() }
                            )
                        }
                    } else {
                        // There is nothing saved in SharedPreferences
                        // Request the location info
                        requestLocationInfo(context, prefs).subscribeBy(
                                onError = { t -> it.onError(t) },
                                onComplete = { it.onComplete() }
                        )
                    }

                    // Update LatLong stored in preferences
                    if (currentLatLong != null) {
                        // This runs straight after the request is subscribed, not after it
                        // finishes. The comparison above must read the saved lat/long before this
                        // overwrites it, or hasChanged would always compare a location with
                        // itself.
                        setLatLong(currentLatLong, prefs)
                    }
                } else {
                    // No GPS permissions
                    it.onComplete()
                }
            }
        }

        /**
         * A method that determines whether the location info and public IP address needs
         * requesting by the application.
         */
        private fun hasSavedLocationInfo(prefs: PrefsDecorator): Boolean {
            return hasIPQScore(prefs)
        }

        fun hasGPSPermission(context: Context): Boolean {
            // Only ACCESS_FINE_LOCATION is checked; coarse permission alone returns false.
            val hasGPSPermission: Int = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            if (hasGPSPermission == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            return false
        }

        fun getSavedGPSCountry(prefs: PrefsDecorator): String {
            return prefs.GPSCountry().get()
        }

        fun setSavedGPSCountry(prefs: PrefsDecorator, country: String) {
            prefs.GPSCountry().put(country)
        }

        fun hasPublicIpChanged(prefs: PrefsDecorator, newPublicIp: String): Boolean {
            val previousIpAddress = getSavedIP(prefs)

            // Store new IP
            setSavedIP(prefs, newPublicIp)

            // Determine if stored IP changed
            return newPublicIp != previousIpAddress
        }

        fun hasSavedIP(prefs: PrefsDecorator): Boolean {
            return getSavedIP(prefs) != null
        }

        fun getSavedIP(prefs: PrefsDecorator): String {
            return prefs.storedIP().get()
        }

        fun setSavedIP(prefs: PrefsDecorator, ip: String) {
            prefs.storedIP().put(ip)
        }

        fun setIpAndLocationMatch(prefs: PrefsDecorator, matches: Boolean) {
            prefs.ipAndLocationMatch().put(matches)
        }

        fun isIpAndLocationMatch(prefs: PrefsDecorator): Boolean {
            return prefs.ipAndLocationMatch().get()
        }

        fun hasIPQScore(prefs: PrefsDecorator): Boolean {
            return prefs.ipqScore().get() != null
        }

        fun setIPQScore(prefs: PrefsDecorator, params: String) {
            prefs.ipqScore().put(params)
        }

        /**
         * Returns the stored params as a HashMap.
         */
        fun getIPQScore(prefs: PrefsDecorator): HashMap<String, Any> {
            // This reads the JSON written by setLocationInfo from serialisedParams.
            val jsonParams = prefs.ipqScore().get()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type that
            // erasure would otherwise drop, so Gson builds the right map type.
            val type = object : TypeToken<HashMap<String, Any>>() {

            }.type
            return gson.fromJson<HashMap<String, Any>>(jsonParams, type) ?: HashMap()
        }

        fun getCurrentDeviceLatLong(context: Context): LatLong? {
            val service = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val location = LocationHelper.getLastKnownLocation(context, service)
            return if (location != null) {
                // Coordinates are truncated toward zero to whole degrees, so every stored or
                // compared value is in degree units. For example, 51.9, -0.7 becomes LatLong(51,
                // 0).
                LatLong(location.latitude.toLong(), location.longitude.toLong())
            } else null
        }

        fun hasLatLongSaved(prefs: PrefsDecorator): Boolean {
            // 4000 works as a "never saved" marker because no truncated latitude can reach it, as
            // real values stay within -90 to 90.
            val lat = prefs.latitudeValue().getOr(4000L)
            return lat != 4000L
        }

        fun setLatLong(location: LatLong, prefs: PrefsDecorator) {
            prefs.longitudeValue().put(location.longtitude)
            prefs.latitudeValue().put(location.lattitude)
        }

        fun getLatLong(prefs: PrefsDecorator): LatLong {
            // Either value can still be the 4000 marker when nothing has been saved. Callers check
            // hasLatLongSaved first.
            val latitudeValue = prefs.latitudeValue().getOr(4000L)
            val longtitudeValue = prefs.longitudeValue().getOr(4000L)
            return LatLong(latitudeValue, longtitudeValue)
        }

        /**
         * This function compares stored latitude and longitude with passed in values and compares
         * them. If coordinates aren't the same then new ones get saved and function returns true.
         * @return Boolean Have coordinates changed
         */
        fun locationChanged(latitude: Long, longitude: Long, prefs: PrefsDecorator): Boolean {
            // With nothing saved, the distance is measured from (4000, 4000), so a first call
            // reports movement.
            val savedLatitude = prefs.latitudeValue().getOr(4000L)
            val savedLongitude = prefs.longitudeValue().getOr(4000L)

            val movementDistance = distance(latitude, longitude, savedLatitude, savedLongitude)

            // allow a radius of 100
            val hasMovement = movementDistance > 100

            // Store the lat and long anyway
            prefs.longitudeValue().put(longitude)
            prefs.latitudeValue().put(latitude)

            return hasMovement
        }

        /**
         * Plain Euclidean distance over the degree values, truncated to Long. For example, (10,
         * 20) to (13, 24) gives sqrt(9 + 16) = 5.
         */
        private fun distance(firstLat: Long, firstLong: Long, secondLat: Long, secondLong: Long): Long {
            val latOne = firstLat.toDouble()
            val longOne = firstLong.toDouble()
            val latTwo = secondLat.toDouble()
            val longTwo = secondLong.toDouble()
            return sqrt((latOne - latTwo).pow(2.0) + (longOne - longTwo).pow(2.0)).toLong()
        }

        /**
         * A class for storing latitude and longtitude values together
         */
        class LatLong(val lattitude: Long, val longtitude: Long) {

            /**
             * Compares the current coordinates to the passed in parameter.
             */
            fun hasChanged(newLocation: LatLong): Boolean =
                    distance(lattitude, longtitude, newLocation.lattitude, newLocation.longtitude) > 0

        }

        /**
         * A small enum class for describing the current state of the app's storage when
         * using the GeoLocationUtil.
         */
        enum class AdGeoState {
            REQUEST_INFO,
            CHECK_IP,
            NO_ACTION
        }
    }
}
