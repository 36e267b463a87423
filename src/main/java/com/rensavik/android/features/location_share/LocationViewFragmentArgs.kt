/*
 * Navigation argument holder for the location view. fromBundle reads an optional LatLng under
 * "latlng" and yields null when the key is absent. LatLng is Parcelable, so the type check passes
 * and the value is cast straight from the bundle.
 */
package com.rensavik.android.features.location_share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

public data class LocationViewFragmentArgs(
  public val latlng: LatLng? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LocationViewFragmentArgs {
      // Lets the bundle find the LatLng class when it unmarshals the parcelled value.
      bundle.classLoader = LocationViewFragmentArgs::class.java.classLoader
      val __latlng : LatLng?
      if (bundle.containsKey("latlng")) {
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
      return LocationViewFragmentArgs(__latlng)
    }
  }
}
