/*
 * Closed set of states a live preview can report, from Initial through Removed. Only Loading and
 * Loaded carry the broadcast item, and only Loaded also carries the view that shows it. The other
 * states are singleton objects, so callers can compare them by identity.
 */
package io.wondrous.sns.livepreview

import android.view.View

import io.wondrous.sns.livepreview.data.LivePreviewVideoItem

import java.io.Serializable

sealed class LivePreviewState : Serializable {

    object Initial : LivePreviewState()

    object Empty : LivePreviewState()

    data class Loading(val broadcastData: LivePreviewVideoItem) : LivePreviewState()

    data class Loaded(val surfaceView: View, val broadcastData: LivePreviewVideoItem) : LivePreviewState()

    object Closed : LivePreviewState()

    object ConnectionError : LivePreviewState()

    object Paused : LivePreviewState()

    object Previewing : LivePreviewState()

    object Overtime : LivePreviewState()

    object Removed : LivePreviewState()
}
