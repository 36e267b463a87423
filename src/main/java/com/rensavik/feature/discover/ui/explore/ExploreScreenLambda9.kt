/*
 * Lets one Function0 class act either as a retry callback or as a forwarder to another callback,
 * with the untyped value cast to suit the selector.
 */
package com.rensavik.feature.discover.ui.explore

import com.rensavik.feature.discover.ui.DiscoverViewModel

/**
 * Dispatches by [classId] to
 * `onRetryClicked` or `invokeAction`.
 */
internal class ExploreScreenLambda9(
    private val value: Any?,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> onRetryClicked(value as DiscoverViewModel)
            else -> invokeAction(value as Function0<Unit>)
        }
    }
}
