/*
 * Draws two navigation entries as one scene: the background entry at half opacity, with the
 * foreground entry on top. Both sit inside a full-width box that centers them. Both entries are
 * kept as fields, and the entries list and content lambda are rebuilt from them on each access.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene

/**
 * A scene that shows two NavEntries on the screen: the [foreground] entry drawn on top of
 * the [background] entry, which is drawn at half opacity.
 */
class OverlayScene<T : Any>(
    override val key: Any,
    override val previousEntries: List<NavEntry<T>>,
    private val foreground: NavEntry<T>,
    private val background: NavEntry<T>,
) : Scene<T> {

    /**
     * The foreground entry is listed first, even though it is drawn last.
     */
    override val entries: List<NavEntry<T>>
        get() = listOf(foreground, background)

    override val content: @Composable () -> Unit
        get() = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // This box is emitted before the foreground box, so the background sits
                // underneath, and alpha(0.5f) dims it and all of its content.
                Box(
                    modifier = Modifier.alpha(0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    background.Content()
                }

                // This box has no alpha, so the foreground draws at full opacity over the dimmed
                // background.
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    foreground.Content()
                }
            }
        }
}
