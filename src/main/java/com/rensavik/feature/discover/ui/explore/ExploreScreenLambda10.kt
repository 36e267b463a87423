/*
 * Holds a camera state and a view model so that one parameterless Function0 class can stand in for
 * three map callbacks, each chosen by an integer fixed at construction.
 */
package com.rensavik.feature.discover.ui.explore

import com.google.maps.android.compose.CameraPositionState
import com.rensavik.feature.discover.ui.DiscoverViewModel

/**
 * Dispatches by [classId] to
 * `resetCameraToCurrentLocation`, `showLocationOnMap` or `focusMapOnSearch`.
 */
internal class ExploreScreenLambda10(
    private val state: CameraPositionState,
    private val model: DiscoverViewModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any classId other than 0 or 1, including negatives, falls through to focusMapOnSearch.
        when (classId) {
            0 -> resetCameraToCurrentLocation(state, model)
            1 -> showLocationOnMap(state, model)
            else -> focusMapOnSearch(state, model)
        }
    }
}
