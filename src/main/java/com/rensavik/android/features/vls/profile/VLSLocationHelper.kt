/*
 * Looks up a city name once, in the constructor, from coordinates stored as strings in private
 * shared preferences, using the platform Geocoder synchronously on the calling thread. city stays
 * null if the context, preferences or either coordinate is missing or unparsable, or if the lookup
 * finds nothing.
 */
package com.rensavik.android.features.vls.profile

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.firebase.Crashlytics
import java.io.IOException
import java.util.Locale

class VLSLocationHelper(private val context: Context? = HornetApplication.currentActivityReference?.get()) {

    /**
     * The file name is the class name plus a suffix; changing either reads a different, empty
     * store.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences(
        VLSLocationHelper::class.java.name.plus("-v.001"),
        Context.MODE_PRIVATE
    )
    /**
     * A stored value that is not numeric, such as "abc", parses to null and skips the lookup.
     */
    private val latitude = prefs?.getString("latitude", null)?.toDoubleOrNull()
    private val longitude = prefs?.getString("longitude", null)?.toDoubleOrNull()

    var city: String? = null

    init {
        // Only IOException and SecurityException are caught; any other exception propagates out of
        // the constructor.
        try {
            if (latitude != null && longitude != null && context != null) {
                val addresses = Geocoder(context, Locale.getDefault())
                    .getFromLocation(
                        latitude,
                        longitude,
                        1
                    )
                if (addresses?.isNotEmpty() == true) {
                    // Only the first result's locality is kept, and it may itself be null.
                    city = addresses[0].locality
                    addresses[0].subLocality
                    addresses[0].premises
                }
            }
        } catch (ioError: IOException) {
            Crashlytics.logException(ioError)
        } catch (secError: SecurityException) {
            Crashlytics.logException(secError)
        }
    }
}
