package com.rensavik.feature.purchases.ui.entitlements

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.Scene
import androidx.navigation3.ui.SceneStrategy

/**
 * Strategy to display the latest two [NavEntry] overlaying each other if the latest entry
 * maps "OVERLAY_SCENE_KEY" to true in its metadata.
 */
class OverlaySceneStrategy<T : Any> : SceneStrategy<T> {
    @Composable
    override fun calculateScene(
        entries: List<NavEntry<T>>,
        onBack: (count: Int) -> Unit
    ): Scene<T>? {
        // An overlay needs a background entry; returning null leaves the entries to another
        // strategy.
        if (entries.size < 2) return null

        val lastEntry = entries.last()
        // A missing key or a non-Boolean value counts as false.
        val overlay  = lastEntry.metadata["OVERLAY_SCENE_KEY"] as? Boolean ?: false

        if (overlay) {
            val lastTwoEntries = entries.takeLast(2)
            val (foreground, background) = lastTwoEntries.last() to lastTwoEntries.first()
            val combinedKey = foreground.key to background.key

            // Only the foreground is dropped, so previousEntries still ends with the background
            // entry.
            return OverlayScene(
                key = combinedKey,
                previousEntries = entries.dropLast(1),
                foreground = foreground,
                background = background
            )
        }

        return null
    }

    companion object
}
