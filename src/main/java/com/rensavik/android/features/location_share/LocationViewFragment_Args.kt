/*
 * Rebuilds the location view's navigation arguments from a Bundle, giving a holder whose only
 * value, latlng, is null when the key is absent.
 */
package com.rensavik.android.features.location_share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class LocationViewFragment_Args(
    val latlng: LatLng? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationViewFragment_Args {
            // The class loader is set first so that the get call below can unpack the parcelled
            // LatLng.
            bundle.setClassLoader(LocationViewFragment_Args::class.java.classLoader)
            val __latlng : LatLng?
            if (bundle.containsKey("latlng")) {
                // Only Parcelable or Serializable types are read back; any other type raises
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    __latlng = bundle.get("latlng") as LatLng?
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __latlng = null
            }
            return LocationViewFragment_Args(__latlng)
        }
    }
}
