/*
 * Names the string values allowed for DiscoverTrackingItem.transitionContext.
 */
package io.wondrous.sns.data.model.discover

import androidx.annotation.StringDef

/**
 * Android lint flags strings under this annotation that are not one of these constants.
 */
@StringDef(
    DiscoverTransitionContext.TRANSITION_CONTEXT_MORE,
    DiscoverTransitionContext.TRANSITION_CONTEXT_VIEW_ALL
)
annotation class DiscoverTransitionContext {
    companion object {
        const val TRANSITION_CONTEXT_MORE = "more"
        const val TRANSITION_CONTEXT_VIEW_ALL = "viewAll"
    }
}
