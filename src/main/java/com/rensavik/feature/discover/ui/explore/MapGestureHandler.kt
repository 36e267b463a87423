/*
 * Runs one gesture sequence: each pointer event's zoom, pan and rotation are read, a real change
 * clears an invalid-location error and moves the camera, and every event is consumed before the
 * loop waits for the next one while a pointer stays down.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.rensavik.feature.discover.domain.DiscoverException
import com.rensavik.feature.discover.ui.DiscoverAction
import com.rensavik.feature.discover.ui.DiscoverViewModel

/**
 * Pans and zooms the map camera from pointer gestures while any pointer is pressed,
 * consuming the events and tracking whether the camera is in motion.
 */
suspend fun AwaitPointerEventScope.handleMapGestures(
    viewModel: DiscoverViewModel,
    cameraPositionState: CameraPositionState,
    inMotion: MutableState<Boolean>,
) {
    // The Initial pass reaches this handler before its descendants, so consuming here marks the
    // events as used for them.
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        val zoom = event.calculateZoom()
        val pan = event.calculatePan()
        val rotation = event.calculateRotation()

        // Rotation only takes part in this check; it is never applied to the camera.
        if (zoom == 1f && pan == Offset.Zero && rotation == 0f) {
            inMotion.value = false
        } else {
            if (viewModel.sheetState.error.value is DiscoverException.InvalidLocation) {
                viewModel.onAction(DiscoverAction.ErrorCleared)
            }
            inMotion.value = true

            // The pan is negated for scrollBy, so a drag of 10 px to the right scrolls the camera
            // 10 px to the left.
            val panCameraUpdate = CameraUpdateFactory.scrollBy(-pan.x, -pan.y)
            cameraPositionState.move(panCameraUpdate)

            // calculateZoom returns a ratio, so a pinch ratio of 1.1 becomes zoomBy(0.1), one
            // tenth of a zoom level.
            val zoomCameraUpdate = CameraUpdateFactory.zoomBy(zoom - 1f)
            cameraPositionState.move(zoomCameraUpdate)
        }

        event.changes.forEach { it.consume() }

        // The loop ends on the first event in which no pointer is pressed, and that last event has
        // still been applied and consumed above.
        if (event.changes.any { it.pressed }) {
            event = awaitPointerEvent(PointerEventPass.Initial)
        } else {
            break
        }
    }
}
