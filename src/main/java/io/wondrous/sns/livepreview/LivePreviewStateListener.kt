/*
 * Single-method callback for live preview state changes, which a Kotlin lambda can implement.
 */
package io.wondrous.sns.livepreview

fun interface LivePreviewStateListener {

    fun onLivePreviewStateChanged(state: LivePreviewState)
}
