/*
 * Builds an OverlayScene when the last back-stack entry sets the overlay flag in its metadata and
 * at least one entry sits below it. In every other case it returns null to decline.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

/**
 * Strategy to display the latest two [NavEntry] overlaying each other if the latest entry
 * maps "OVERLAY_SCENE_KEY" to true in its metadata.
 */
class OverlaySceneStrategy<T : Any> : SceneStrategy<T> {
    override fun SceneStrategyScope<T>.calculateScene(
        entries: List<NavEntry<T>>,
    ): Scene<T>? {
        // A single entry has nothing to draw behind it.
        if (entries.size < 2) return null

        val lastEntry = entries.last()
        // A missing key or a non-Boolean value counts as false.
        val overlay  = lastEntry.metadata["OVERLAY_SCENE_KEY"] as? Boolean ?: false

        if (overlay) {
            val lastTwoEntries = entries.takeLast(2)
            val (foreground, background) = lastTwoEntries.last() to lastTwoEntries.first()
            // For example, with entries A, B, C where C is flagged, C is the foreground and B the
            // background. The key is (C.contentKey, B.contentKey) and previousEntries is A, B.
            val combinedKey = foreground.contentKey to background.contentKey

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
