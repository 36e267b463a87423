/*
 * Turns stored address coordinates into a LatLng camera target.
 */
package com.rensavik.feature.discover.ui.explore

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.rensavik.commons.feature.explore.AddressData

/**
 * Animates the camera to the coordinates of [location].
 */
internal suspend fun moveToAddress(
    state: CameraPositionState,
    location: AddressData,
) {
    // newLatLng leaves the zoom unchanged, so only the centre moves, and the call suspends while
    // the animation runs.
    state.animate(CameraUpdateFactory.newLatLng(LatLng(location.lat, location.lng)), Int.MAX_VALUE)
}
