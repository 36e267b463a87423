package io.wondrous.sns.broadcast.view

import androidx.fragment.app.FragmentContainerView
import sns.live.LiveViewerButton

/**
 * Carries a viewer button container and its button.
 */
internal data class ViewerButtonExtension(
    val container: FragmentContainerView,
    val button: LiveViewerButton,
)
