package com.rensavik.android.features.location_share

import com.google.android.gms.maps.GoogleMap

/**
 * Map settings shared by the location screens of the chat.
 */
object LocationUtils {

    /**
     * Sets up a map that shows a shared location: rotation and tilt are off, so only the
     * position and the zoom of the camera change, and the map shows no zoom buttons.
     */
    fun setupMap(googleMap: GoogleMap) {
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
    }
}
