/*
 * Centres the camera on a given LatLng and keeps the current zoom, matching what moveToAddress
 * does for address data.
 */
package com.rensavik.feature.discover.ui.explore

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Animates the camera to [location].
 */
internal suspend fun moveToLocation(
    state: CameraPositionState,
    location: LatLng,
) {
    state.animate(CameraUpdateFactory.newLatLng(location), Int.MAX_VALUE)
}
