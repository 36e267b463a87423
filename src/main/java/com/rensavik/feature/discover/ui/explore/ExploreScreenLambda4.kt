/*
 * Wraps one state holder and an integer selector so that a single Function1 class serves five
 * change callbacks, casting both the held state and the incoming argument to the types the chosen
 * handler expects.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import com.google.maps.android.compose.CameraPositionState

/**
 * Dispatches by [classId] to
 * `onCameraPositionChanged`, `onSearchTextChanged`, `onLocationNameChanged`,
 * `onSearchFocusChanged` or `onOverlayPositioned`.
 */
internal class ExploreScreenLambda4(
    private val state: MutableState<*>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Selectors 0 to 3 need a MutableState, and any other value needs a MutableIntState, so the
     * state given at construction must match classId or the cast throws.
     */
    override fun invoke(p: Any?): Any? = when (classId) {
        // The MutableState casts are unchecked generics, so a mismatched value type only fails
        // inside the handler.
        0 -> onCameraPositionChanged(state as MutableState<Any?>, p as CameraPositionState)
        1 -> onSearchTextChanged(state as MutableState<Any?>, p as String)
        2 -> onLocationNameChanged(state as MutableState<Any?>, p as String)
        3 -> onSearchFocusChanged(state as MutableState<Any?>, p as FocusState)
        else -> onOverlayPositioned(state as MutableIntState, p as LayoutCoordinates)
    }
}
